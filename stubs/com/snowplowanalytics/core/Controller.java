package com.snowplowanalytics.core;

/**
 * Stand-in for the analytics tracker's controller base class of this name; the shrinker merged the
 * play-services measurement component base (its service provider and thread check) into it.
 */
public class Controller {
    public Object serviceProvider;

    public void zzg() {
    }
}
