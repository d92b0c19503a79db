package com.google.android.gms.measurement.internal;

/** Stand-in for the play-services measurement flag registry of this name. */
public class zzfx {
    public static final Flag zzw = new Flag();
    public static final Flag zzx = new Flag();
    public static final Flag zzy = new Flag();
    public static final Flag zzA = new Flag();
    public static final Flag zzaV = new Flag();

    public boolean zzp(String appId, Flag flag) {
        return false;
    }

    /** One flag; its value is read with zzb. */
    public static final class Flag {
        public Object zzb(Object defaultValue) {
            return defaultValue;
        }
    }
}
