package com.google.android.gms.measurement.internal;

import android.os.RemoteException;

/** Stand-in for the play-services measurement upload callback interface of this name. */
public interface zzgg {
    void zze(zzop response) throws RemoteException;
}
