package com.android.billingclient.api;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.provider.Settings;

import com.sellerex.titan.LocationService;

import java.util.concurrent.Callable;

/**
 * Shrinker-merged task under a library name: the int id picks which task call performs.
 */
public final class zzay implements Callable<Boolean> {
    public final Object zza;
    public final int zzb;

    public zzay(Object outer, int classId) {
        this.zza = outer;
        this.zzb = classId;
    }

    @Override
    public final Boolean call() {
        switch (this.zzb) {
            case 6: {
                // LocationService.showSystemSettings, on the UI thread: opens the location
                // settings and answers whether that was possible.
                LocationService service = (LocationService) this.zza;
                try {
                    service.mActivity.startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
                    return true;
                } catch (ActivityNotFoundException e) {
                    return false;
                }
            }
            default:
                return false;
        }
    }
}
