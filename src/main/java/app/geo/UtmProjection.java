package app.geo;

/**
 * Transverse Mercator settings: central meridian, zone width ("3", "6" or a scale factor), false offsets, whether
 * X/Y is shown instead of latitude/longitude, and the coordinate system.
 */
public final class UtmProjection {
    public final DmsAngle centralMeridian;
    public final String zoneWidth;
    public final float offsetX;
    public final float offsetY;
    public final boolean displayXY;
    public final CoordinateSystem system;

    public UtmProjection(DmsAngle centralMeridian, String zoneWidth, float offsetX, float offsetY, boolean displayXY, CoordinateSystem system) {
        this.centralMeridian = centralMeridian;
        this.zoneWidth = zoneWidth;
        this.offsetX = offsetX;
        this.offsetY = offsetY;
        this.displayXY = displayXY;
        this.system = system;
    }
}
