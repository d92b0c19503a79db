/*
 * Runs on the UI thread to stop location updates: it removes the service as a LocationManager
 * listener and as a GameApp activity event listener. A SecurityException is logged, not thrown.
 */
package com.sellerex.titan;

import protection.StringTable;

import io.sentry.android.core.ContextUtils;

public final class LocationService$3 implements Runnable {
    public final LocationService this$0;
    public final LocationService val$self;

    public LocationService$3(LocationService locationService, LocationService self) {
        this.this$0 = locationService;
        this.val$self = self;
    }

    @Override
    public final void run() {
        LocationService listener = this.val$self;
        LocationService locationService = this.this$0;
        try {
            locationService.locationManager.removeUpdates(listener);
            locationService.mActivity.removeActivityEventListener(listener);
            return;
        } catch (SecurityException e) {
            ContextUtils.w(StringTable.get(850), StringTable.get(851), e);
            return;
        }
    }
}
