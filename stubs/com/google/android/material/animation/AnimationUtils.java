package com.google.android.material.animation;

/** Stand-in for the material components class of this name (interpolation helpers). */
public class AnimationUtils {
    public static int lerp(int startValue, float fraction, int endValue) {
        return startValue + Math.round(fraction * (endValue - startValue));
    }
}
