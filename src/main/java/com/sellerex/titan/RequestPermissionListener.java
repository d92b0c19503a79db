package com.sellerex.titan;

/**
 * Answer to PushMessageService.requestPermission: whether the notification permission is held.
 */
public interface RequestPermissionListener {
    void onPermissionResult(boolean granted);
}
