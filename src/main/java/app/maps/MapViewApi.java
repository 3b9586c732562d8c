package app.maps;

import android.os.Bundle;
import android.os.IInterface;

import com.google.android.gms.maps.GoogleMapOptions;

import dynamic.ObjectWrapper;
import dynamic.ValueWrapper;

/**
 * Methods named after lifecycle callbacks, forwarded to the remote map view.
 */
public interface MapViewApi extends IInterface {
   void onStart();

   /**
    * The callback stub hands onMapReady the map delegate, or null.
    */
   void getMapAsync(OnMapReadyCallbackStub onMapReadyCallbackStub);

   void initialize(ObjectWrapper objectWrapper, GoogleMapOptions GoogleMapOptions, Bundle bundle);

   void onStop();

   void onCreateView(Bundle bundle);

   void onCreate();

   void onDestroy();

   void onSaveInstanceState(Bundle outState);

   void onLowMemory();

   void onPause();

   void onResume();

   /**
    * Inflater and parent travel as ObjectWrappers.
    */
   ValueWrapper onCreateView(ObjectWrapper layoutInflaterObjectWrapper, ObjectWrapper viewGroupObjectWrapper, Bundle bundle);

}
