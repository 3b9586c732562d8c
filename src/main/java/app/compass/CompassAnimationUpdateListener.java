/*
 * Animator update listener that copies four animated values into the compass view's camera
 * rotation and canvas translation fields on each frame.
 */
package app.compass;

import android.animation.ValueAnimator;

import com.cyrotor.compassforandroid.CompassSmartMasterview;

public final class CompassAnimationUpdateListener implements ValueAnimator.AnimatorUpdateListener {

    public final CompassSmartMasterview view;

    public CompassAnimationUpdateListener(CompassSmartMasterview view) {
        this.view = view;
    }

    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        // Each name must match a property holder in the driving animator and hold a Float; a
        // missing name yields null instead of a number.
        this.view.cameraRotateX = (Float) valueAnimator.getAnimatedValue("cameraRotateX");
        this.view.cameraRotateY = (Float) valueAnimator.getAnimatedValue("cameraRotateY");
        this.view.canvasTranslateX = (Float) valueAnimator.getAnimatedValue("canvasTranslateX");
        this.view.canvasTranslateY = (Float) valueAnimator.getAnimatedValue("canvasTranslateY");
    }
}
