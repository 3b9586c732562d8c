package model;

/**
 * One entry of the theme grid: the thumbnail drawable of a compass dial.
 */
public final class CompassTheme {
    public final int imageRes;

    public CompassTheme(int imageRes) {
        this.imageRes = imageRes;
    }
}
