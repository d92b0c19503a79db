package com.google.android.gms.internal.measurement;

/** Stand-in for the play-services measurement bundle builder of this name. */
public class zzhz {
    public int zzb() {
        return 0;
    }

    public zzkr zzc(int index) {
        return null;
    }

    public void zzd(int index, zzic item) {
    }

    public Object zzbc() {
        return null;
    }
}
