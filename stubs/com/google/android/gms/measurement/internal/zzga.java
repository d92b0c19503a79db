package com.google.android.gms.measurement.internal;

import android.os.Bundle;
import android.os.RemoteException;

/** Stand-in for the play-services measurement remote service interface of this name. */
public interface zzga {
    byte[] zzk(zzbg event, String appId) throws RemoteException;

    void zzD(zzr appInfo, Bundle bundle, zzmd callback) throws RemoteException;

    void zzB(zzr appInfo, zzon options, zzme callback) throws RemoteException;
}
