/*
 * Stand-in for TedPermission 2.x (com.gun0912.tedpermission), which no registry here serves: only
 * the members that the app calls. It checks the permissions as they stand and does not raise the
 * device's permission prompt.
 */
package com.gun0912.tedpermission;

import android.app.AlertDialog;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;

public class TedPermission {

    private TedPermission() {
    }

    public static Builder with(Context context) {
        return new Builder(context);
    }

    public static class Builder {
        private final Context context;
        private PermissionListener listener;
        private CharSequence deniedMessage;
        private String[] permissions = new String[0];

        private Builder(Context context) {
            this.context = context;
        }

        public Builder setPermissionListener(PermissionListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder setDeniedMessage(CharSequence deniedMessage) {
            this.deniedMessage = deniedMessage;
            return this;
        }

        public Builder setPermissions(String... permissions) {
            this.permissions = permissions;
            return this;
        }

        /**
         * Calls onPermissionGranted when every permission is granted. Otherwise shows the denied
         * message, and calls onPermissionDenied with the missing ones once it is closed.
         */
        public void check() {
            ArrayList<String> denied = new ArrayList<>();
            for (String permission : permissions) {
                if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                    denied.add(permission);
                }
            }
            if (denied.isEmpty()) {
                listener.onPermissionGranted();
                return;
            }
            new AlertDialog.Builder(context)
                    .setMessage(deniedMessage)
                    .setPositiveButton(android.R.string.ok, null)
                    .setOnDismissListener(dialog -> listener.onPermissionDenied(denied))
                    .show();
        }
    }
}
