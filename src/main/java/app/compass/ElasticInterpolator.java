/*
 * Maps animation progress to a sine wave that decays toward 1: input 0 gives 0, and input 1 gives
 * 1.
 */
package app.compass;

import android.animation.TimeInterpolator;

public final class ElasticInterpolator implements TimeInterpolator {

    public final float getInterpolation(float input) {
        return (float) ((Math.pow(2.0d, (double) (-2.0f * input)) * Math.sin((((double) (input - 0.14285725f)) * 6.283185307179586d) / 0.5714290142059326d)) + 1.0d);
    }
}
