// Stand-in for the Play services maps module's map fragment delegate (IMapFragmentDelegate): makes the map view
// and its map, answers getMapAsync once the view exists and keeps the camera in the saved state.
package mapsmodule;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Parcel;
import android.os.RemoteException;
import android.view.LayoutInflater;

import com.google.android.gms.maps.GoogleMapOptions;
import com.google.android.gms.maps.model.CameraPosition;

import java.util.ArrayList;
import java.util.List;

import binder.ParcelUtils;
import dynamic.ObjectWrapper;
import wrapper.ObjectWrapperUtil;

public final class FragmentDelegateBinder extends ModuleBinder {
    public Context context;
    public MapBinder map;
    public MapSurface view;
    public CameraPosition savedCamera;
    /**
     * Lifecycle calls only set these flags; a real map view pauses, resumes and trims memory on
     * them instead.
     */
    public boolean created;
    public boolean started;
    public boolean resumed;
    public boolean lowMemory;
    private final List<IBinder> pendingCallbacks = new ArrayList<>();

    FragmentDelegateBinder(Context context) {
        super("com.google.android.gms.maps.internal.IMapFragmentDelegate");
        this.context = context;
    }

    @Override
    protected boolean dispatch(int code, Parcel data, Parcel reply) {
        switch (code) {
            case 2:
                Object activity = ObjectWrapperUtil.unwrap(data.readStrongBinder());
                if (activity != null) {
                    context = (Context) activity;
                }
                // The options are read and dropped, so layout attributes such as the starting
                // camera never reach the map, unlike the module.
                ParcelUtils.readParcelable(data, GoogleMapOptions.CREATOR);
                ParcelUtils.readParcelable(data, Bundle.CREATOR);
                break;
            case 3:
                Bundle state = ParcelUtils.readParcelable(data, Bundle.CREATOR);
                if (state != null) {
                    state.setClassLoader(CameraPosition.class.getClassLoader());
                    if (state.containsKey("camera")) {
                        savedCamera = state.getParcelable("camera");
                    }
                }
                break;
            case 4:
                LayoutInflater inflater = (LayoutInflater) ObjectWrapperUtil.unwrap(data.readStrongBinder());
                ObjectWrapperUtil.unwrap(data.readStrongBinder());
                ParcelUtils.readParcelable(data, Bundle.CREATOR);
                if (map == null) {
                    map = new MapBinder();
                }
                if (savedCamera != null) {
                    map.camera = savedCamera;
                    savedCamera = null;
                }
                view = new MapSurface(inflater.getContext(), map);
                reply.writeNoException();
                reply.writeStrongBinder(new ObjectWrapper<>(view));
                for (IBinder callback : pendingCallbacks) {
                    post(callback);
                }
                pendingCallbacks.clear();
                return true;
            case 5: resumed = true; break;
            case 6: resumed = false; break;
            case 7: created = true; break;
            case 8:
                if (map != null) {
                    map.clearListeners();
                }
                break;
            case 9: lowMemory = true; break;
            case 10:
                Bundle in = ParcelUtils.readParcelable(data, Bundle.CREATOR);
                Bundle out = in == null ? new Bundle() : new Bundle(in);
                if (map != null) {
                    out.putParcelable("camera", map.camera);
                }
                reply.writeNoException();
                reply.writeInt(1);
                out.writeToParcel(reply, 0);
                return true;
            case 12:
                IBinder callback = data.readStrongBinder();
                if (view != null) {
                    post(callback);
                } else {
                    pendingCallbacks.add(callback);
                }
                break;
            case 15: started = true; break;
            case 16: started = false; break;
            default: return false;
        }
        reply.writeNoException();
        return true;
    }

    /** Tells the client's ready callback on the main thread, as the module does once the map is made. */
    private void post(IBinder callback) {
        new Handler(Looper.getMainLooper()).post(() -> {
            try {
                tell(callback, 1, map);
            } catch (RemoteException e) {
                throw new IllegalStateException(e);
            }
        });
    }
}
