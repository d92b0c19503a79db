package com.google.android.gms.internal.measurement;

import java.io.IOException;

/** Stand-in for the play-services measurement parse exception of this name. */
public class zzmq extends IOException {
}
