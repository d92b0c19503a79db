package com.google.android.gms.fido.sourcedevice;

import android.accounts.Account;

import java.util.List;

/** Stand-in for the play-services FIDO class of this name. */
public final class SourceStartDirectTransferOptions {
    public int zza;
    public boolean zzb;
    public List<Account> zzc;
    public boolean zzd;
    public String zze;
}
