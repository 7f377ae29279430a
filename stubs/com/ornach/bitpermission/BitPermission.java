// Stand-in for BitPermission (com.ornach.bitpermission, runtime permission requests; not served by
// any registry). request() reports granted at once when every permission is held; otherwise it
// asks for the missing ones through PermissionActivity, which reports the answer.
package com.ornach.bitpermission;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.Arrays;

public class BitPermission {
    private final Context context;
    private final PermissionListener listener;
    private final ArrayList<String> permissions;

    private BitPermission(Builder b) {
        context = b.context;
        listener = b.listener;
        permissions = b.permissions;
    }

    public static Builder with(Context context) {
        return new Builder(context);
    }

    public void request() {
        ArrayList<String> missing = new ArrayList<>();
        for (String p : permissions) {
            if (ContextCompat.checkSelfPermission(context, p) != PackageManager.PERMISSION_GRANTED) missing.add(p);
        }
        if (missing.isEmpty()) {
            listener.onPermissionGranted();
            return;
        }
        PermissionActivity.listener = listener;
        Intent intent = new Intent(context, PermissionActivity.class);
        intent.putExtra(PermissionActivity.EXTRA_PERMISSIONS, missing.toArray(new String[0]));
        context.startActivity(intent);
    }

    public static class Builder {
        private final Context context;
        private PermissionListener listener;
        private ArrayList<String> permissions = new ArrayList<>();

        Builder(Context context) {
            this.context = context;
        }

        public Builder setPermissionListener(PermissionListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder setPermissions(String... permissions) {
            this.permissions = new ArrayList<>(Arrays.asList(permissions));
            return this;
        }

        public Builder setPermissions(ArrayList<String> permissions) {
            this.permissions = new ArrayList<>(permissions);
            return this;
        }

        public BitPermission build() {
            return new BitPermission(this);
        }
    }
}
