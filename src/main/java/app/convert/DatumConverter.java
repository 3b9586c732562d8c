package app.convert;

import app.geo.Datum;
import app.geo.Ellipsoid;
import app.geo.GeoPoint;
import app.geo.UtmProjection;

/**
 * Moves a WGS84 point onto the projection's datum and ellipsoid. Angles are in radians, heights in metres.
 */
public final class DatumConverter {
    private static final double WGS84_A = 6378137.0;
    private static final double WGS84_F = 1 / 298.257223563;
    private static final double ARC_SECOND = Math.PI / 648000.0;

    private DatumConverter() {
    }

    public static GeoPoint convert(UtmProjection proj, GeoPoint p) {
        // WGS84 geodetic to earth-centred coordinates.
        double e2 = WGS84_F * (2 - WGS84_F);
        double sinLat = Math.sin(p.latitude);
        double n = WGS84_A / Math.sqrt(1 - e2 * sinLat * sinLat);
        double x = (n + p.height) * Math.cos(p.latitude) * Math.cos(p.longitude);
        double y = (n + p.height) * Math.cos(p.latitude) * Math.sin(p.longitude);
        double z = (n * (1 - e2) + p.height) * sinLat;

        // The datum's parameters take it to WGS84, so they are applied in reverse.
        Datum d = proj.system.datum;
        double rx = d.wx * ARC_SECOND;
        double ry = d.wy * ARC_SECOND;
        double rz = d.wz * ARC_SECOND;
        double s = 1 + d.m * 1e-6;
        double vx = x - d.dx;
        double vy = y - d.dy;
        double vz = z - d.dz;
        double tx = (vx + rz * vy - ry * vz) / s;
        double ty = (-rz * vx + vy + rx * vz) / s;
        double tz = (ry * vx - rx * vy + vz) / s;

        // Earth-centred coordinates to geodetic on the target ellipsoid, iterating the latitude.
        Ellipsoid el = proj.system.ellipsoid;
        double a = el.semiMajorAxis;
        double f = 1 / el.inverseFlattening;
        e2 = f * (2 - f);
        double lon = Math.atan2(ty, tx);
        double r = Math.hypot(tx, ty);
        double lat = Math.atan2(tz, r * (1 - e2));
        double h = 0;
        for (int i = 0; i < 100; i++) {
            sinLat = Math.sin(lat);
            n = a / Math.sqrt(1 - e2 * sinLat * sinLat);
            h = r * Math.cos(lat) + tz * sinLat - a * a / n;
            double next = Math.atan2(tz, r * (1 - e2 * n / (n + h)));
            boolean done = Math.abs(next - lat) < 1e-12;
            lat = next;
            if (done) {
                break;
            }
        }
        return new GeoPoint(lat, lon, h);
    }
}
