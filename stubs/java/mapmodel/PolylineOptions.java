// Stand-in for the maps client's PolylineOptions: a new polyline's width, colour and points.
package mapmodel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps and parcels only width, colour and points, untagged; the real class has more options in
 * safe-parcel form.
 */
public final class PolylineOptions implements Parcelable {
    public static final Creator<PolylineOptions> CREATOR = new Creator<PolylineOptions>() {
        @Override
        public PolylineOptions createFromParcel(Parcel in) {
            PolylineOptions o = new PolylineOptions();
            o.width = in.readFloat();
            o.color = in.readInt();
            o.points = in.createTypedArrayList(LatLng.CREATOR);
            return o;
        }

        @Override
        public PolylineOptions[] newArray(int size) {
            return new PolylineOptions[size];
        }
    };

    public float width = 10f;
    public int color = 0xff000000;
    public List<LatLng> points = new ArrayList<>();

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeFloat(width);
        out.writeInt(color);
        out.writeTypedList(points);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
