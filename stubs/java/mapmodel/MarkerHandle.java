// Stand-in for the maps client's Marker: a handle on a marker delegate that turns failed calls unchecked.
package mapmodel;

import android.os.RemoteException;

import com.google.android.gms.maps.model.LatLng;

import binder.MarkerDelegate;
import dynamic.ValueWrapper;

public final class MarkerHandle {
    public final MarkerDelegate delegate;

    public MarkerHandle(MarkerDelegate delegate) {
        this.delegate = delegate;
    }

    public LatLng getPosition() {
        try {
            return delegate.getPosition();
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    /**
     * No null check here, unlike the maps client's Marker.setPosition, which throws
     * IllegalArgumentException for a null position.
     */
    public void setPosition(LatLng position) {
        try {
            delegate.setPosition(position);
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    public void setTitle(String title) {
        try {
            delegate.setTitle(title);
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    public void setIcon(ValueWrapper icon) {
        try {
            delegate.setIcon(icon);
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    public void setAlpha(float alpha) {
        try {
            delegate.setAlpha(alpha);
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    public void remove() {
        try {
            delegate.remove();
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }
}
