// Stand-in for the maps client's SupportMapFragment: gets a map fragment delegate from the maps module, forwards
// its lifecycle to it and hands a GoogleMapWrapper to each OnMapReadyCallback.
package com.google.android.gms.maps;

import android.content.Context;
import android.os.Bundle;
import android.os.RemoteException;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;

import app.maps.GoogleMapApi;
import app.maps.MapCreatorApi;
import app.maps.MapCreatorProxy;
import app.maps.MapViewApi;
import app.maps.OnMapReadyCallbackStub;
import camera.ApiHolder;
import dynamic.ObjectWrapper;
import googlemap.GoogleMapWrapper;
import mapmodel.RuntimeRemoteException;
import mapsmodule.MapsModule;
import wrapper.ObjectWrapperUtil;

public class SupportMapFragment extends Fragment {
    private interface Call {
        void run() throws RemoteException;
    }

    private MapViewApi delegate;
    private final List<OnMapReadyCallback> pendingCallbacks = new ArrayList<>();

    public SupportMapFragment() {
    }

    private static void call(Call call) {
        try {
            call.run();
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    private void ensureDelegate(Context context) {
        if (delegate != null) {
            return;
        }
        MapCreatorApi creator = new MapCreatorProxy(MapsModule.creator());
        if (ApiHolder.cameraUpdateFactory == null) {
            ApiHolder.cameraUpdateFactory = creator.getCameraUpdateFactoryDelegate();
        }
        delegate = creator.newMapFragmentDelegate(new ObjectWrapper<>(context));
        for (OnMapReadyCallback callback : pendingCallbacks) {
            getMapAsync(callback);
        }
        pendingCallbacks.clear();
    }

    /**
     * Has no main-thread check, unlike the maps SDK's SupportMapFragment, which throws
     * IllegalStateException when called off the main thread.
     */
    public void getMapAsync(OnMapReadyCallback callback) {
        if (delegate == null) {
            pendingCallbacks.add(callback);
            return;
        }
        call(() -> delegate.getMapAsync(new OnMapReadyCallbackStub() {
            @Override
            public void onMapReady(GoogleMapApi googleMapApi) {
                callback.onMapReady(new GoogleMapWrapper(googleMapApi));
            }
        }));
    }

    @Override
    public void onInflate(Context context, AttributeSet attrs, Bundle savedInstanceState) {
        super.onInflate(context, attrs, savedInstanceState);
        ensureDelegate(context);
        // Passes empty options and ignores the layout attributes, while the maps SDK's fragment
        // builds its options from those attributes.
        call(() -> delegate.initialize(new ObjectWrapper<>(context), new GoogleMapOptions(), savedInstanceState));
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        ensureDelegate(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        call(() -> delegate.onCreate(savedInstanceState));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View[] view = new View[1];
        call(() -> view[0] = (View) ObjectWrapperUtil.unwrap(delegate.onCreateView(new ObjectWrapper<>(inflater), new ObjectWrapper<>(container), savedInstanceState)));
        return view[0];
    }

    @Override
    public void onStart() {
        super.onStart();
        call(delegate::onStart);
    }

    @Override
    public void onResume() {
        super.onResume();
        call(delegate::onResume);
    }

    @Override
    public void onPause() {
        call(delegate::onPause);
        super.onPause();
    }

    @Override
    public void onStop() {
        call(delegate::onStop);
        super.onStop();
    }

    /**
     * No onDestroyView is forwarded in this stub, while the maps SDK's fragment passes
     * onDestroyView to its delegate.
     */
    @Override
    public void onDestroy() {
        call(delegate::onDestroy);
        super.onDestroy();
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        call(delegate::onLowMemory);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        call(() -> delegate.onSaveInstanceState(outState));
    }
}
