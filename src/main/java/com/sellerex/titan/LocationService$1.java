/*
 * Runs on the UI thread to start location updates. If the permission is already granted it posts
 * the update-start task (LocationService$2 with id 0); otherwise it registers the service as an
 * activity event listener and requests requiredPermissions, so the result arrives in
 * onRequestPermissionsResult.
 */
package com.sellerex.titan;

import protection.StringTable;

import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

public final class LocationService$1 implements Runnable {
    public final LocationService this$0;
    public final LocationService val$self;

    public LocationService$1(LocationService locationService, LocationService self) {
        this.this$0 = locationService;
        this.val$self = self;
    }

    @Override
    public final void run() {
        LocationService locationService = this.this$0;
        GameApp gameApp = locationService.mActivity;
        // If the permission is already held, updates start without prompting.
        boolean granted = ContextCompat.checkSelfPermission(gameApp, StringTable.get(840)) == PackageManager.PERMISSION_GRANTED;
        if (granted) {
            GameApp.getInstance().runOnUiThread(new LocationService$2(0, this.this$0, this.this$0));
            return;
        } else {
            // Registered before the request so the permission result reaches the service;
            // onRequestPermissionsResult removes it again afterwards.
            gameApp.addActivityEventListener(this.val$self);
            // Request code 1 must match the check in onRequestPermissionsResult, or the result is
            // ignored there.
            ActivityCompat.requestPermissions(gameApp, locationService.requiredPermissions, 1);
            return;
        }
    }
}
