#!/usr/bin/env bash
# Links the app's resources with those of the unpacked AARs through Debian's aapt (v1): R.java for
# com.vallara and for every library package, the resources apk, and the test_config.properties
# by which Robolectric finds them.
# Usage: link-resources.sh <unpacked AARs> <R.java folder> <build folder>
set -euo pipefail
aars=$1 gen=$2 out=$3
args=() packages=()
for aar in "$aars"/*/; do
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$aar/AndroidManifest.xml" | head -n 1)")
    if [ -d "$aar/res" ]; then
        # aapt v1 knows no <id name="..."/> (lifecycle 2.3.1, savedstate 1.1.0 write it).
        values="$aar/res/values/values.xml"
        if [ -f "$values" ]; then
            sed -i 's/<id name="\([^"]*\)" *\/>/<item type="id" name="\1"\/>/g' "$values"
        fi
        args+=(-S "$aar/res")
    fi
done
mkdir -p "$gen" "$out/test-classes/com/android/tools"
aapt package -f -m --auto-add-overlay \
    -M src/main/AndroidManifest.xml -S src/main/res "${args[@]}" \
    -I /usr/share/android-framework-res/framework-res.apk \
    -J "$gen" -F "$out/resources.apk" \
    --extra-packages "$(IFS=:; echo "${packages[*]}")"
cat > "$out/test-classes/com/android/tools/test_config.properties" <<PROPERTIES
android_resource_apk=$(cd "$out" && pwd)/resources.apk
android_merged_manifest=$(pwd)/src/main/AndroidManifest.xml
android_custom_package=com.vallara
PROPERTIES
