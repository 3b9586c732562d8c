/*
 * Fills a map marker's info-window popup with coordinates when the map service makes an
 * info-window binder call. For call 1 it reads the marker's position. It then rebuilds an
 * ellipsoid, a datum and a projection from the MyPrefsFile preferences, on every call. It writes
 * either latitude/longitude or projected X/Y into the holder's text views and returns the holder's
 * root view wrapped in the reply. Call 2 replies with a wrapper around null, and any other code
 * returns false. The instance must be an InfoWindowAdapterWrapper whose adapter is an
 * InfoWindowView with its activity and rootView set.
 */
package app.maps;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Parcel;
import android.os.RemoteException;
import android.view.View;

import com.cyrotor.compassforandroid.R;
import com.google.android.gms.maps.model.LatLng;

import java.util.Date;
import java.util.Locale;

import app.compass.InfoWindowView;
import app.convert.DatumConverter;
import app.geo.CoordinateSystem;
import app.geo.Datum;
import app.geo.DmsAngle;
import app.geo.Ellipsoid;
import app.geo.GeoPoint;
import app.geo.UtmProjection;

public abstract class InfoWindowAdapterStub extends binder.BinderStub {
    public InfoWindowAdapterStub() {
        // The descriptor names the interface this stub answers for.
        super("com.google.android.gms.maps.internal.IInfoWindowAdapter");
    }

    @Override
    public final boolean onTransact(int transactionId, Parcel data, Parcel reply) {
        switch (transactionId) {
            case 1: {
                binder.MarkerDelegate markerDelegate = binder.MarkerDelegateFactory.asInterface(data.readStrongBinder());
                // This must be an InfoWindowAdapterWrapper around an InfoWindowView, otherwise the casts
                // throw ClassCastException.
                googlemap.GoogleMapWrapper.InfoWindowAdapter adapter = ((googlemap.InfoWindowAdapterWrapper) this).adapter;
                common.IntentUtils.checkNotNull(markerDelegate);
                InfoWindowView holder = (InfoWindowView) adapter;
                // The four views are looked up again on every call and stored on the holder. Only
                // tv_lat and tv_lng receive text below, so both must exist in rootView or setText
                // fails.
                holder.xView = holder.rootView.findViewById(R.id.tv_x);
                holder.yView = holder.rootView.findViewById(R.id.tv_y);
                holder.titleView = holder.rootView.findViewById(R.id.tv_lat);
                holder.subtitleView = holder.rootView.findViewById(R.id.tv_lng);
                LatLng position;
                try {
                    // onTransact declares no checked exceptions, so a remote failure is rethrown
                    // unchecked as mapmodel.RuntimeRemoteException.
                    position = markerDelegate.getPosition();
                } catch (RemoteException re) {
                    throw new mapmodel.RuntimeRemoteException(re);
                }
                String systemName;
                String e;
                Context activity = holder.activity;
                SharedPreferences sharedPreferences = activity.getSharedPreferences("MyPrefsFile", Context.MODE_PRIVATE);
                float mocCanTimX = sharedPreferences.getFloat("moccantimX", 0);
                float mocCanTimY = sharedPreferences.getFloat("moccantimY", 0);
                float mocCanTimB = sharedPreferences.getFloat("moccantimB", 0);
                float mocCanTimL = sharedPreferences.getFloat("moccantimL", 0);
                // The central meridian defaults to 105°0'0". A stored string that is not numeric
                // makes parseInt or parseDouble throw NumberFormatException out of onTransact.
                int kinhTuyenTrucDo = Integer.parseInt(sharedPreferences.getString("kinhtuyentrucDo", "105"));
                int kinhTuyenTrucPhut = Integer.parseInt(sharedPreferences.getString("kinhtuyentrucPhut", "0"));
                double kinhTuyenTrucGiay = Double.parseDouble(sharedPreferences.getString("kinhtuyentrucGiay", "0"));
                DmsAngle kinhtuyestruc = new DmsAngle(kinhTuyenTrucDo, kinhTuyenTrucPhut, kinhTuyenTrucGiay);
                // The zone width stays a string. The X/Y branch below compares it against "3" and
                // "6" to pick a scale factor.
                String muichieu = sharedPreferences.getString("muichieu", "3");
                float docao = sharedPreferences.getFloat("docaomuocnuocbien", 0);
                float dolechX = sharedPreferences.getFloat("dolechx", 0);
                // With the default of 500000, a point on the central meridian gets Y = 500000.
                float dolechY = sharedPreferences.getFloat("dolechy", 500000);
                boolean bh = sharedPreferences.getBoolean("kieuhhienthiXY", false);
                SharedPreferences sharedPreferences1 = activity.getSharedPreferences("MyPrefsFile", Context.MODE_PRIVATE);
                systemName = sharedPreferences1.getString("hequychieuelipsoid", "WGS84");
                // Double.parseDouble accepts a trailing f type suffix, so the default "6378137.0f"
                // parses to 6378137.0.
                e = sharedPreferences1.getString("configelipsoida", "6378137.0f");
                double casoa = Double.parseDouble(e);
                e = sharedPreferences1.getString("configelipsoidf", "298.257223563f");
                double casof = Double.parseDouble(e);
                Ellipsoid elipsoid = new Ellipsoid(casoa, casof);
                SharedPreferences sharedPreferences2 = activity.getSharedPreferences("MyPrefsFile", Context.MODE_PRIVATE);
                // systemName is overwritten here, so only the hequychieudatum value reaches the
                // Datum. That value is the name the WGS84 test below checks.
                systemName = sharedPreferences2.getString("hequychieudatum", "WGS84");
                e = sharedPreferences2.getString("configdatumdx", "0");
                double datumdx = Double.parseDouble(e);
                e = sharedPreferences2.getString("configdatumdy", "0");
                double datumdy = Double.parseDouble(e);
                e = sharedPreferences2.getString("configdatumdz", "0");
                double datumdz = Double.parseDouble(e);
                e = sharedPreferences2.getString("configdatumwx", "0");
                double datumwx = Double.parseDouble(e);
                e = sharedPreferences2.getString("configdatumwy", "0");
                double datumwy = Double.parseDouble(e);
                e = sharedPreferences2.getString("configdatumwz", "0");
                double datumwz = Double.parseDouble(e);
                e = sharedPreferences2.getString("configdatumm", "0");
                double datumm = Double.parseDouble(e);
                Datum datum = new Datum(systemName, datumdx, datumdy, datumdz, datumwx, datumwy, datumwz, datumm);
                CoordinateSystem hequytoadoChieu = new CoordinateSystem(elipsoid, datum);
                UtmProjection hequyUTM = new UtmProjection(kinhtuyestruc, muichieu, dolechX, dolechY, bh, hequytoadoChieu);
                String donvigoc = sharedPreferences.getString("unitgocname", "-");
                String donvidai = sharedPreferences.getString("unitdainame", "m");
                String projectName = sharedPreferences.getString("projcsname", "-");
                float scalefactor = sharedPreferences.getFloat("scalefactor", 0);
                float unitgocvalue = sharedPreferences.getFloat("unitgocvalue", 1);
                float unitdaivalue = sharedPreferences.getFloat("unitdaivalue", 1);
                // Raw GPS latitude/longitude are shown only when X/Y display is off and the datum
                // is named "WGS84" or "WGS 84". For any other datum the point is converted first.
                if (!hequyUTM.displayXY && ("WGS84".equals(hequyUTM.system.datum.name) || "WGS 84".equals(hequyUTM.system.datum.name))) {
                    holder.titleView.setText(String.format(Locale.US, "Lat: %f", position.latitude));
                    holder.subtitleView.setText(String.format(Locale.US, "Lng: %f", position.longitude));
                } else if (!hequyUTM.displayXY) {
                    // Here the point goes to DatumConverter in degrees, and the result is printed
                    // directly as degrees.
                    GeoPoint converted = DatumConverter.convert(hequyUTM, new GeoPoint(position.latitude, position.longitude, 0.0));
                    holder.titleView.setText(String.format(Locale.US, "Lat: %f", Double.valueOf(converted.latitude)));
                    holder.subtitleView.setText(String.format(Locale.US, "Lng: %f", Double.valueOf(converted.longitude)));
                } else {
                    // Here the point goes in radians, because the series below feeds p.latitude
                    // and p.longitude straight into sin, cos and tan.
                    GeoPoint p = DatumConverter.convert(hequyUTM, new GeoPoint(position.latitude * Math.PI / 180.0D, position.longitude * Math.PI / 180.0D, 0.0));
                    double stk = 0;
                    // "3" gives scale 0.9999 and "6" gives 0.9996. Any other string is parsed as
                    // the scale itself, so "0.9996" yields 0.9996. Zero or an unparsable string
                    // falls back to 0.9999.
                    if ("3".equals(hequyUTM.zoneWidth)) {
                        stk = 0.9999;
                    } else {
                        if ("6".equals(hequyUTM.zoneWidth)) stk = 0.9996;
                        else {
                            try {
                                stk = Double.parseDouble(hequyUTM.zoneWidth);
                                if (stk == 0) stk = 0.9999;
                            } catch (Exception ex) {
                                stk = 0.9999;
                            }
                        }
                    }

                    DmsAngle km = hequyUTM.centralMeridian;
                    // A zero central meridian is replaced by the converted longitude truncated to
                    // whole degrees. For example, 1.8 rad is 103.13°, which becomes 103, and the
                    // stored minutes and seconds are kept.
                    if (km.degrees == 0) {
                        km.degrees = (int) (p.longitude * 180 / Math.PI);
                    }
                    Ellipsoid es = hequyUTM.system.ellipsoid;
                    double dE = hequyUTM.offsetX;
                    double dN = hequyUTM.offsetY;

                    // Transverse Mercator projection of the converted point
                    double L0 = (km.degrees + (km.minutes / 60.0) + (km.seconds / 3600.0)) * Math.PI / 180;
                    // alfa1 is the flattening. alfa2 is the semi-major axis times the scale, and
                    // alfa3 is the semi-minor axis a(1−f) times the scale, so the scale is built
                    // into every length below.
                    double alfa1 = 1 / es.inverseFlattening;
                    double alfa2 = es.semiMajorAxis * stk;
                    double alfa3 = es.semiMajorAxis * (1 - alfa1) * stk;
                    double squaredeletan = alfa2 * alfa2;
                    // This is the squared eccentricity (a²−b²)/a². The scale factor cancels, so
                    // for WGS84 it stays about 0.0066944.
                    double squaredeletam = (squaredeletan - (alfa3 * alfa3)) / squaredeletan;
                    // n is (a−b)/(a+b), about 0.0016792 for WGS84. The meridian-arc series is a
                    // power series in n.
                    double n = (alfa2 - alfa3) / (alfa2 + alfa3);
                    double n2 = n * n;
                    double n3 = n * n2;
                    double sinb = Math.sin(p.latitude);
                    double cosb = Math.cos(p.latitude);
                    double tanb = Math.tan(p.latitude);
                    double cos2b = cosb * cosb;
                    double cos3b = cos2b * cosb;
                    double cos5b = cos2b * cos3b;
                    double tan2b = tanb * tanb;
                    double tan4b = tan2b * tan2b;
                    double w2 = 1.0 - sinb * sinb * squaredeletam;
                    // N is the scaled radius of curvature in the prime vertical at latitude φ.
                    double N = alfa2 / Math.sqrt(w2);
                    // This reduces to w2/(1−e²) = 1 + e'²cos²φ, so eta2 is the usual η² used in
                    // the higher-order terms.
                    double squareeta = N / ((1.0 - squaredeletam) * N / w2);
                    double eta2 = squareeta - 1.0;
                    double lat = p.latitude;
                    double l1 = p.longitude - L0;
                    double l2 = l1 * l1;
                    double l4 = l2 * l2;
                    double term3 = (squareeta - tan2b) * (N / 6.0 * cos3b);

                    // meridian arc length from the equator
                    double dLat = lat - 0.0;
                    double sLat = lat + 0.0;
                    double arc1 = Math.sin(dLat) * (21.0 * n3 / 8.0 + (n2 * 3.0 + n * 3.0));
                    double arc = (n3 * 5.0 / 4.0 + (n2 * 5.0 / 4.0 + (n + 1.0))) * dLat - Math.cos(sLat) * arc1;
                    double arc2 = Math.sin(dLat * 2.0) * (15.0 * n3 / 8.0 + n2 * 15.0 / 8.0);
                    arc = Math.cos(sLat * 2.0) * arc2 + arc;
                    double arc3 = Math.sin(dLat * 3.0) * (n3 * 35.0 / 24.0);
                    // Multiplying by alfa3 turns the dimensionless series into a length that
                    // already includes the scale factor.
                    double Sb = (arc - Math.cos(sLat * 3.0) * arc3) * alfa3;
                    double tan2b58 = 58.0 * tan2b;
                    new Date();

                    // X follows the northing series: Sb plus offsetX plus the l², l⁴ and l⁶ terms.
                    // On the central meridian l1 = 0, so X = Sb + offsetX.
                    double X = (61.0 - tan2b58 + tan4b) * (N / 720.0 * (l2 * l4) * sinb * cos5b)
                            + ((9.0 * eta2 + (5.0 - tan2b)) * (N / 24.0 * l4 * sinb * cos3b)
                            + (N / 2.0 * l2 * sinb * cosb + (Sb + dE)));
                    // Y follows the easting series: offsetY plus the odd powers of l1. On the
                    // central meridian Y is exactly offsetY.
                    double Y = (14.0 * eta2 + (5.0 - tan2b * 18.0 + tan4b) - tan2b58 * eta2)
                            * (N / 120.0 * (l4 * l1) * cos5b) + (l2 * l1 * term3 + (N * l1 * cosb + dN));

                    // Locale.US keeps a '.' decimal separator whatever the device locale is.
                    String s = String.format(Locale.US,
                            "X: %f",
                            X);

                    holder.titleView.setText(s);
                    s = String.format(Locale.US,
                            "Y: %f",
                            Y);

                    holder.subtitleView.setText(s);
                }
                // The same rootView object is returned on every call, after its text has been
                // updated in place.
                View rootView = holder.rootView;
                dynamic.ObjectWrapper res = new dynamic.ObjectWrapper<>(rootView);
                // The exception header must be written before the result, because the caller reads
                // the reply in that order.
                reply.writeNoException();
                binder.ParcelUtils.writeWrapper(reply, res);
                return true;
            }
            case 2: {
                binder.MarkerDelegate markerDelegate = binder.MarkerDelegateFactory.asInterface(data.readStrongBinder());
                common.IntentUtils.checkNotNull(markerDelegate);
                // Call 2 answers with a wrapper around null and never touches the holder's views.
                dynamic.ObjectWrapper res = new dynamic.ObjectWrapper<>(null);
                reply.writeNoException();
                binder.ParcelUtils.writeWrapper(reply, res);
                return true;
            }
            default:
                // Unknown codes return false without writing to the reply.
                return false;
        }
    }
}
