package com.google.android.gms.measurement.internal;

import com.snowplowanalytics.core.Controller;

/** Stand-in for the play-services measurement component of this name. */
public class zzli extends Controller {
}
