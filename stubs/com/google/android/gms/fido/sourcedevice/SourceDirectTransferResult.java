package com.google.android.gms.fido.sourcedevice;

/** Stand-in for the play-services FIDO class of this name. */
public final class SourceDirectTransferResult {
    public SourceDirectTransferResult(com.google.android.gms.common.api.Status p0, int p1) {
    }
}
