package app.geo;

/**
 * Reference ellipsoid given by its semi-major axis (metres) and inverse flattening.
 */
public final class Ellipsoid {
    public final double semiMajorAxis;
    public final double inverseFlattening;

    public Ellipsoid(double semiMajorAxis, double inverseFlattening) {
        this.semiMajorAxis = semiMajorAxis;
        this.inverseFlattening = inverseFlattening;
    }
}
