package com.google.android.gms.measurement.internal;

import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;

import com.snowplowanalytics.core.Controller;

import java.util.List;

/** Stand-in for the play-services measurement store of this name. */
public class zzav extends Controller {
    public zzpf zzg;

    public void zzay() {
    }

    public SQLiteDatabase zze() {
        return null;
    }

    public List zzC(String appId, zzon options, Integer limit) {
        return null;
    }

    public long zzaB(String query, String[] args, long defaultValue) {
        return defaultValue;
    }

    public void zzY(String appId, long timestamp, String origin, Bundle bundle) {
    }
}
