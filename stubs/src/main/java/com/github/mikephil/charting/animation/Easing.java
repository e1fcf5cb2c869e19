// Stand-in for MPAndroidChart (animation.Easing), which no registry here serves (JitPack only). Written
// from the app's calls: it keeps what it is given.
package com.github.mikephil.charting.animation;

/** Easing curves for the chart's appear animation. */
public class Easing {
    /**
     * Only these curves exist here; the library's options also include the Expo, Circ, Elastic,
     * Back and Bounce families.
     */
    public enum EasingOption {
        Linear, EaseInQuad, EaseOutQuad, EaseInOutQuad, EaseInCubic, EaseOutCubic, EaseInOutCubic,
        EaseInQuart, EaseOutQuart, EaseInOutQuart, EaseInSine, EaseOutSine, EaseInOutSine
    }

    /** The curve's value (0..1) at time t (0..1). */
    public static float apply(EasingOption option, float t) {
        if (option == null) return t;
        switch (option) {
            case EaseInQuad: return t * t;
            case EaseOutQuad: return -t * (t - 2);
            case EaseInOutQuad: return t < 0.5f ? 2 * t * t : -2 * t * t + 4 * t - 1;
            case EaseInCubic: return t * t * t;
            case EaseOutCubic: { float u = t - 1; return u * u * u + 1; }
            case EaseInOutCubic: return t < 0.5f ? 4 * t * t * t : 1 + 4 * (t - 1) * (t - 1) * (t - 1);
            case EaseInQuart: return t * t * t * t;
            case EaseOutQuart: { float u = t - 1; return 1 - u * u * u * u; }
            case EaseInOutQuart: return t < 0.5f ? 8 * t * t * t * t : 1 - 8 * (t - 1) * (t - 1) * (t - 1) * (t - 1);
            case EaseInSine: return (float) (1 - Math.cos(t * Math.PI / 2));
            case EaseOutSine: return (float) Math.sin(t * Math.PI / 2);
            case EaseInOutSine: return (float) (-0.5 * (Math.cos(Math.PI * t) - 1));
            default: return t;
        }
    }
}
