#!/usr/bin/env bash
# Unpacks each AAR in the given folder into a folder of its own name beside it (the app links their
# resources), and puts the classes of all of them into the given classes folder.
set -euo pipefail
aars=$(cd "$1" && pwd)
mkdir -p "$2"
classes=$(cd "$2" && pwd)
for aar in "$aars"/*.aar; do
    rm -rf "${aar%.aar}" && mkdir "${aar%.aar}"
    (cd "${aar%.aar}" && jar xf "$aar")
done
cd "$classes"
for jar in "$aars"/*/classes.jar "$aars"/*/libs/*.jar; do
    if [ -f "$jar" ]; then jar xf "$jar"; fi
done
