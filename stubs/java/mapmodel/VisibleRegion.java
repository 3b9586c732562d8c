// Stand-in for the maps client's VisibleRegion: the bounds of the area the map view shows.
package mapmodel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.maps.model.LatLngBounds;

public final class VisibleRegion implements Parcelable {
    public static final Creator<VisibleRegion> CREATOR = new Creator<VisibleRegion>() {
        @Override
        public VisibleRegion createFromParcel(Parcel in) {
            return new VisibleRegion(LatLngBounds.CREATOR.createFromParcel(in));
        }

        @Override
        public VisibleRegion[] newArray(int size) {
            return new VisibleRegion[size];
        }
    };

    /**
     * Only the bounds are kept; the maps client's VisibleRegion also has the corners nearLeft,
     * nearRight, farLeft and farRight.
     */
    public final LatLngBounds latLngBounds;

    public VisibleRegion(LatLngBounds latLngBounds) {
        this.latLngBounds = latLngBounds;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        latLngBounds.writeToParcel(out, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
