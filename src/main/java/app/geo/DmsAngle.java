package app.geo;

/**
 * An angle in degrees, minutes and seconds, such as a central meridian.
 */
public final class DmsAngle {
    public int degrees;
    public int minutes;
    public double seconds;

    public DmsAngle(int degrees, int minutes, double seconds) {
        this.degrees = degrees;
        this.minutes = minutes;
        this.seconds = seconds;
    }
}
