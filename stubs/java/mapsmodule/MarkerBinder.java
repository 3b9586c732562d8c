// Stand-in for the Play services maps module's marker (IMarkerDelegate): keeps the marker's state and shows its
// info window through the client's info-window adapter.
package mapsmodule;

import android.graphics.Bitmap;
import android.os.Parcel;
import android.os.RemoteException;
import android.view.View;

import com.google.android.gms.maps.model.LatLng;

import binder.ParcelUtils;
import mapmodel.MarkerOptions;
import wrapper.ObjectWrapperUtil;

public final class MarkerBinder extends ModuleBinder {
    private final MapBinder map;
    public LatLng position;
    public String title;
    public Bitmap icon;
    public final float anchorU;
    public final float anchorV;
    public final float infoWindowAnchorU;
    public final float infoWindowAnchorV;
    public float alpha = 1f;
    public final boolean visible;
    public boolean infoWindowShown;
    public View infoView;

    MarkerBinder(MapBinder map, MarkerOptions options) {
        super("com.google.android.gms.maps.model.internal.IMarkerDelegate");
        this.map = map;
        position = options.position;
        title = options.title;
        icon = options.icon == null ? null : (Bitmap) ObjectWrapperUtil.unwrap(options.icon);
        anchorU = options.anchorU;
        anchorV = options.anchorV;
        infoWindowAnchorU = options.infoWindowAnchorU;
        infoWindowAnchorV = options.infoWindowAnchorV;
        visible = options.visible;
    }

    @Override
    protected boolean dispatch(int code, Parcel data, Parcel reply) throws RemoteException {
        switch (code) {
            case 1:
                hideInfoWindow();
                map.markers.remove(this);
                break;
            case 2:
                position = ParcelUtils.readParcelable(data, LatLng.CREATOR);
                map.relayout();
                break;
            case 3:
                reply.writeNoException();
                ParcelUtils.writeParcelable(reply, position);
                return true;
            case 4:
                title = data.readString();
                break;
            case 5:
                reply.writeNoException();
                reply.writeString(title);
                return true;
            case 6:
                showInfoWindow();
                break;
            case 7:
                hideInfoWindow();
                break;
            case 8:
                icon = (Bitmap) ObjectWrapperUtil.unwrap(data.readStrongBinder());
                break;
            case 9:
                alpha = data.readFloat();
                break;
            case 10:
                if (infoWindowShown) {
                    showInfoWindow();
                }
                break;
            default:
                return false;
        }
        reply.writeNoException();
        return true;
    }

    /** Asks the adapter for the whole window (code 1), then for its contents (code 2); no adapter: title only. */
    void showInfoWindow() throws RemoteException {
        if (map.shownMarker != null && map.shownMarker != this) {
            map.shownMarker.hideInfoWindow();
        }
        View view = null;
        for (int code = 1; code <= 2 && view == null && map.infoWindowAdapter != null; code++) {
            Parcel reply = callListener(map.infoWindowAdapter, code, this);
            view = (View) ObjectWrapperUtil.unwrap(reply.readStrongBinder());
            reply.recycle();
        }
        if (infoView != null && infoView != view && map.surface != null) {
            map.surface.removeView(infoView);
        }
        // With no adapter, or a null view from both calls, infoView stays null and nothing is
        // drawn, whereas the public Marker then shows its default window with the title.
        infoView = view;
        infoWindowShown = true;
        map.shownMarker = this;
        if (map.surface != null) {
            map.surface.showInfoWindow(this);
        }
    }

    void hideInfoWindow() {
        if (infoView != null && map.surface != null) {
            map.surface.removeView(infoView);
        }
        infoView = null;
        infoWindowShown = false;
        if (map.shownMarker == this) {
            map.shownMarker = null;
        }
    }
}
