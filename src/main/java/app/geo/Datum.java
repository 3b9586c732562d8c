package app.geo;

/**
 * Datum with its seven shift parameters to WGS84: translations dx, dy, dz in metres, rotations wx, wy, wz in
 * arc-seconds and scale m in parts per million.
 */
public final class Datum {
    public final String name;
    public final double dx;
    public final double dy;
    public final double dz;
    public final double wx;
    public final double wy;
    public final double wz;
    public final double m;

    public Datum(String name, double dx, double dy, double dz, double wx, double wy, double wz, double m) {
        this.name = name;
        this.dx = dx;
        this.dy = dy;
        this.dz = dz;
        this.wx = wx;
        this.wy = wy;
        this.wz = wz;
        this.m = m;
    }
}
