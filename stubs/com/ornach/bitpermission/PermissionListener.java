// Stand-in for PermissionListener of the BitPermission library (com.ornach.bitpermission, not
// served by any registry): the answer to a permission request.
package com.ornach.bitpermission;

import java.util.ArrayList;

public interface PermissionListener {
    void onPermissionGranted();

    void onPermissionDenied(ArrayList<String> deniedPermissions);
}
