/*
 * Pairs a reference ellipsoid with a datum; DatumConverter reads both through a projection's
 * system field.
 */
package app.geo;

public final class CoordinateSystem {
    public final Ellipsoid ellipsoid;
    public final Datum datum;

    public CoordinateSystem(Ellipsoid ellipsoid, Datum datum) {
        this.ellipsoid = ellipsoid;
        this.datum = datum;
    }
}
