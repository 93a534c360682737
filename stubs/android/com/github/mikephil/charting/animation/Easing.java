// Stand-in for MPAndroidChart's Easing (MPAndroidChart is not served by any registry here).
package com.github.mikephil.charting.animation;

import android.animation.TimeInterpolator;

/**
 * Easing curves for chart animations.
 */
public class Easing {

    public interface EasingFunction extends TimeInterpolator {
    }

    public enum EasingOption {
        Linear
    }

    public static final EasingFunction Linear = input -> input;

    public static EasingFunction getEasingFunctionFromOption(EasingOption easing) {
        switch (easing) {
            case Linear:
            default:
                return Linear;
        }
    }
}
