package com.cyrotor.compassforandroid;

/**
 * The camera rotation and canvas shift that CompassAnimationUpdateListener writes on each
 * animation frame.
 */
public class CompassSmartMasterview {
    public float cameraRotateX;
    public float cameraRotateY;
    public float canvasTranslateX;
    public float canvasTranslateY;
}
