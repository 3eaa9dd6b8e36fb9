package com.braberia.Shure.activity.mime;

import androidx.annotation.NonNull;

import java.lang.ref.WeakReference;

import permissions.dispatcher.GrantableRequest;
import permissions.dispatcher.PermissionUtils;

/**
 * Maps permission request codes to the action to run once the permission result arrives.
 */
final class UseSetActivityPermissionsDispatcher {

    /**
     * Holds the activity weakly, so a pending request does not keep a destroyed screen alive. a()
     * passes requestCode to pickImage as the image source.
     */
    public static final class UseSetActivityPictureSelectorPermissionRequest implements GrantableRequest {

        public WeakReference<UseSetActivity> activityRef;
        public int requestCode;

        @Override
        public void a() {
            UseSetActivity target = activityRef.get();
            if (target == null) return;
            target.pickImage(requestCode);
        }
    }

    public static final String[] VIBRATE_PERMISSIONS = new String[]{
            "android.permission.VIBRATE"};

    /**
     * These codes must match the ones used when the permissions were requested, or results fall
     * into default and are dropped.
     */
    private static final int PERMISSION_VIBRATE = 0;

    public static GrantableRequest pendingRequest;

    public static final String[] STORAGE_PERMISSIONS = new String[]{
            "android.permission.WRITE_EXTERNAL_STORAGE"};

    private static final int PERMISSION_PICKIMAGE = 1;

    public UseSetActivityPermissionsDispatcher() {}

    public static void dispatchPermissionResult(@NonNull UseSetActivity target, int requestCode, int[] grantResults) {
        switch (requestCode) {
            case PERMISSION_VIBRATE:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.startVibrate();
                }
                break;
            case PERMISSION_PICKIMAGE:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    GrantableRequest request = pendingRequest;
                    if (request != null) {
                        request.a();
                    }
                }
                // Cleared whether or not permission was granted, so a stale request can never run
                // on a later result.
                pendingRequest = null;
                break;
            default:
                break;
        }
    }
}
