package app.convert;

import static org.junit.Assert.assertEquals;

import app.geo.CoordinateSystem;
import app.geo.Datum;
import app.geo.DmsAngle;
import app.geo.Ellipsoid;
import app.geo.GeoPoint;
import app.geo.UtmProjection;
import org.junit.Test;

public class DatumConverterTest {
    private static GeoPoint convert(double lat, double lng, double dx, double wz, double scale) {
        Datum datum = new Datum("test", dx, 0, 0, 0, 0, wz, scale);
        CoordinateSystem system = new CoordinateSystem(new Ellipsoid(6378137, 298.257223563), datum);
        return DatumConverter.convert(new UtmProjection(new DmsAngle(105, 0, 0), "3", 0, 500000, true, system), new GeoPoint(lat, lng, 0));
    }

    @Test
    public void shiftsOntoTheDatumByTheInverseHelmertTransform() {
        GeoPoint same = convert(0.5, 1.2, 0, 0, 0);
        assertEquals(0.5, same.latitude, 1e-12);
        assertEquals(1.2, same.longitude, 1e-12);
        assertEquals(0, same.height, 1e-6);
        // On the equator at 0 E the point is (a, 0, 0): a datum 100 m further out in X leaves it 100 m lower.
        assertEquals(-100, convert(0, 0, 100, 0, 0).height, 1e-6);
        // A 1" turn about Z moves it 1" west; 1 ppm of scale lowers it by a / 1e6.
        assertEquals(-Math.PI / 648000, convert(0, 0, 0, 1, 0).longitude, 1e-15);
        assertEquals(-6378137 / (1 + 1e6), convert(0, 0, 0, 0, 1).height, 1e-6);
    }
}
