/*
 * Routes runtime permission checks for UseSetActivity. pickImageWithPermissionCheck calls
 * pickImage at once when storage permission is held. Otherwise it stores a request holding the
 * activity and image source in the static pendingRequest and asks for the permission with code 1.
 * The activity forwards the result to dispatchPermissionResult, which runs the pending request on
 * a grant and clears it either way; code 0 starts vibration when granted.
 */
package com.braberia.Shure.activity.mime;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;

import java.lang.ref.WeakReference;

import permissions.dispatcher.GrantableRequest;
import permissions.dispatcher.PermissionUtils;

final class UseSetActivityPermissionsDispatcher {

    /**
     * Holds the activity weakly, so a pending request does not keep a destroyed screen alive.
     * grant() passes requestCode to pickImage as the image source.
     */
    public static final class UseSetActivityPictureSelectorPermissionRequest implements GrantableRequest {

        public WeakReference<UseSetActivity> activityRef;
        public int requestCode;

        @Override
        public void grant() {
            UseSetActivity target = activityRef.get();
            // The activity may have been collected while the system prompt was up; in that case
            // nothing happens.
            if (target == null) return;
            target.pickImage(requestCode);
        }

        @Override
        public void proceed() {
            UseSetActivity target = activityRef.get();
            if (target == null) return;
            // Uses code 1 so that dispatchPermissionResult routes the answer to the pick-image
            // branch.
            ActivityCompat.requestPermissions(target, STORAGE_PERMISSIONS, PERMISSION_PICKIMAGE);
        }

        /**
         * Nothing is held that needs undoing when the request is cancelled.
         */
        @Override
        public void cancel() {
        }
    }

    public static final String[] VIBRATE_PERMISSIONS = new String[]{
            "android.permission.VIBRATE"};

    private static final int PERMISSION_VIBRATE = 0;

    /**
     * Only one request waits at a time; a new check that has to ask replaces any earlier one.
     */
    public static GrantableRequest pendingRequest;

    public static final String[] STORAGE_PERMISSIONS = new String[]{
            "android.permission.WRITE_EXTERNAL_STORAGE"};

    private static final int PERMISSION_PICKIMAGE = 1;

    public UseSetActivityPermissionsDispatcher() {}

    /**
     * Picks at once when storage may be written, else asks for it and picks once it is granted.
     */
    public static void pickImageWithPermissionCheck(@NonNull UseSetActivity target, int source) {
        if (PermissionUtils.hasSelfPermissions(target, STORAGE_PERMISSIONS)) {
            target.pickImage(source);
            return;
        }
        UseSetActivityPictureSelectorPermissionRequest request = new UseSetActivityPictureSelectorPermissionRequest();
        request.activityRef = new WeakReference<>(target);
        request.requestCode = source;
        // Stored before asking so that the result callback can find the saved source.
        pendingRequest = request;
        request.proceed();
    }

    public static void dispatchPermissionResult(@NonNull UseSetActivity target, int requestCode, int[] grantResults) {
        switch (requestCode) {
            case PERMISSION_VIBRATE:
                // Vibrates only when verifyPermissions accepts the results.
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.startVibrate();
                }
                break;
            case PERMISSION_PICKIMAGE:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    GrantableRequest request = pendingRequest;
                    if (request != null) {
                        request.grant();
                    }
                }
                // Cleared whether the permission was granted or denied, so an old request cannot
                // run on a later result.
                pendingRequest = null;
                break;
            default:
                break;
        }
    }
}
