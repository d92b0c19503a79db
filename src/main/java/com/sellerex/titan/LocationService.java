/*
 * Connects Android location updates to a caller identified by the pointer set in init.
 * startUpdatingLocation checks or requests fine location permission on the UI thread, then
 * subscribes. onLocationChanged stores each fix in the static smLocation, which the start task
 * also reads, and forwards it through runOnView. stopUpdatingLocation unsubscribes.
 * isBetterLocation decides whether a cached fix replaces smLocation.
 */
package com.sellerex.titan;

import protection.StringTable;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.provider.Settings;

import com.android.billingclient.api.zzay;
import com.helpshift.Helpshift$16;

import io.sentry.android.core.ContextUtils;

import java.util.concurrent.FutureTask;

public class LocationService implements GameApp.ActivityEventListener, LocationListener {
    /**
     * Static, so it is shared across instances and read by the start task; null until any fix is
     * known.
     */
    public static Location smLocation = null;
    public static native void locationChanged(long csideInstancePointer, double latitude, double longitude);

    public final String[] requiredPermissions = new String[] { Manifest.permission.ACCESS_FINE_LOCATION };
    public final GameApp mActivity = GameApp.getInstance();
    public final LocationManager locationManager = (LocationManager) mActivity.getSystemService(Context.LOCATION_SERVICE);
    public long mCsideInstancePointer;

    /**
     * A non-null fix beats a null best, and a null fix never beats anything; otherwise time is
     * checked first, then accuracy and provider.
     */
    public static boolean isBetterLocation(Location location, Location currentBestLocation) {
        if (currentBestLocation == null) {
            return location != null;
        }

        if (location == null) {
            return false;
        }

        // Two minutes in milliseconds
        int fixTimeThreshold = 120000;
        // Compared with getAccuracy differences, which are in metres.
        int accuracyThreshold = 200;

        // Example: a fix 30 s newer (delta 30000) at 50 m against 20 m is neither significantly
        // newer nor older; accuracyDelta is 30, so it is less accurate but within 200 and wins
        // only from the same provider.
        long timeDelta = location.getTime() - currentBestLocation.getTime();
        boolean isSignificantlyNewer = timeDelta > fixTimeThreshold;
        boolean isSignificantlyOlder = timeDelta < -fixTimeThreshold;
        boolean isNewer = timeDelta > 0;

        if (isSignificantlyNewer) {
            return true;
        }
        if (isSignificantlyOlder) {
            return false;
        }

        // The cast truncates, so a difference of 0.7 m becomes 0 and counts as neither more nor
        // less accurate.
        int accuracyDelta = (int) (location.getAccuracy() - currentBestLocation.getAccuracy());
        boolean isLessAccurate = accuracyDelta > 0;
        boolean isMoreAccurate = accuracyDelta < 0;
        boolean isSignificantlyLessAccurate = accuracyDelta > accuracyThreshold;

        String locationProvider = location.getProvider();
        boolean isFromSameProvider;
        // Null providers match only when both are null.
        if (locationProvider == null) {
            isFromSameProvider = currentBestLocation.getProvider() == null;
        } else {
            isFromSameProvider = locationProvider.equals(currentBestLocation.getProvider());
        }

        // && binds tighter than ||, so a more accurate fix wins even if it is up to two minutes
        // older.
        return isMoreAccurate ||
                isNewer && !isLessAccurate ||
                isNewer && !isSignificantlyLessAccurate && isFromSameProvider;
    }

    public void init(long csideInstancePointer) {
        mCsideInstancePointer = csideInstancePointer;
    }

    /**
     * A missing setting leaves status at 0, so the service reports disabled.
     */
    public boolean isEnabled() {
        int status = 0;
        try {
            status = Settings.Secure.getInt(mActivity.getContentResolver(), StringTable.get(907));
        } catch (Settings.SettingNotFoundException e) {
            ContextUtils.w(StringTable.get(908), StringTable.get(909), e);
        }

        return status != 0;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == 1) {
            // Unregistered first so that only one result is handled per request. Posted, since
            // GameApp is still iterating its listeners (a removal now throws there).
            mActivity.mainHandler.post(() -> mActivity.removeActivityEventListener(this));

            // Each required permission counts as granted only if listed in the result with
            // PERMISSION_GRANTED; an empty result, as on a cancelled request, leaves it not
            // granted.
            for (String requiredPermission : requiredPermissions) {
                boolean granted = false;
                for (int j = 0; j < permissions.length; ++j) {
                    if (permissions[j].equals(requiredPermission) && grantResults[j] == PackageManager.PERMISSION_GRANTED) {
                        granted = true;
                        break;
                    }
                }
                if (granted) {
                    // Posted once per granted entry; requiredPermissions has one entry, so at most
                    // one start task runs per result.
                    GameApp.getInstance().runOnUiThread(new LocationService$2(0, this, this));
                } else {
                    ContextUtils.w(StringTable.get(911), StringTable.get(910));
                    ContextUtils.w(StringTable.get(911), requiredPermission);
                }
            }
        }
    }

    public boolean showSystemSettings() {
        try {
            // The zzay work runs on the UI thread while the caller blocks in get until it
            // finishes.
            final FutureTask task = new FutureTask<>(new zzay(this, 6));

            mActivity.runOnUiThread(task);
            try {
                // A failure inside the task surfaces here wrapped, so its cause is logged and the
                // method falls through to false.
                return (Boolean) task.get();
            } catch (Exception e) {
                Throwable cause = e.getCause();
                ContextUtils.e(StringTable.get(912), StringTable.get(913), cause);
            }
        } catch (Exception ignored) {
        }

        return false;
    }

    public void startUpdatingLocation() {
        GameApp.getInstance().runOnUiThread(new LocationService$1(this, this));
    }

    @SuppressLint("MissingPermission")
    public void stopUpdatingLocation() {
        GameApp.getInstance().runOnUiThread(new LocationService$3(this, this));
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
    }

    @Override
    public void onProviderEnabled(String provider) {
    }

    @Override
    public void onProviderDisabled(String provider) {
    }

    @Override
    public void onLocationChanged(final Location location) {
        // Stored before forwarding so later start tasks compare cached fixes against this one.
        smLocation = location;

        mActivity.runOnView(new Helpshift$16(28, this, location, false));
    }
}
