package com.google.android.gms.internal.measurement;

/** Stand-in for the play-services measurement result receiver of this name. */
public class zzcu {
}
