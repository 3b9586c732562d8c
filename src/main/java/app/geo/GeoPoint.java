/*
 * Immutable point; DatumConverter treats latitude and longitude as radians and height as metres,
 * and returns the same kind of point.
 */
package app.geo;

public final class GeoPoint {
    public final double latitude;
    public final double longitude;
    public final double height;

    public GeoPoint(double latitude, double longitude, double height) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.height = height;
    }
}
