// Stand-in for the maps client's MarkerOptions: a new marker's position, title, icon, anchors and visibility.
package mapmodel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.maps.model.LatLng;

import binder.ParcelUtils;
import dynamic.ValueWrapper;

public final class MarkerOptions implements Parcelable {
    public static final Creator<MarkerOptions> CREATOR = new Creator<MarkerOptions>() {
        @Override
        public MarkerOptions createFromParcel(Parcel in) {
            MarkerOptions o = new MarkerOptions();
            o.position = ParcelUtils.readParcelable(in, LatLng.CREATOR);
            o.title = in.readString();
            android.os.IBinder icon = in.readStrongBinder();
            o.icon = icon == null ? null : () -> icon;
            o.anchorU = in.readFloat();
            o.anchorV = in.readFloat();
            o.infoWindowAnchorU = in.readFloat();
            o.infoWindowAnchorV = in.readFloat();
            o.visible = in.readInt() != 0;
            return o;
        }

        @Override
        public MarkerOptions[] newArray(int size) {
            return new MarkerOptions[size];
        }
    };

    public LatLng position;
    public String title;
    public ValueWrapper icon;
    public float anchorU = .5f;
    public float anchorV = 1f;
    public float infoWindowAnchorU = .5f;
    public float infoWindowAnchorV = 0f;
    public boolean visible = true;

    /**
     * Takes null without complaint, while the maps client's MarkerOptions.position throws
     * IllegalArgumentException for a null LatLng.
     */
    public MarkerOptions position(LatLng position) {
        this.position = position;
        return this;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        ParcelUtils.writeParcelable(out, position);
        out.writeString(title);
        ParcelUtils.writeWrapper(out, icon);
        out.writeFloat(anchorU);
        out.writeFloat(anchorV);
        out.writeFloat(infoWindowAnchorU);
        out.writeFloat(infoWindowAnchorV);
        out.writeInt(visible ? 1 : 0);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
