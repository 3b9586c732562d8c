/*
 * Declares the remote map view: lifecycle calls forwarded from the hosting screen, view creation
 * from wrapped inflater and parent objects, state saving, and asynchronous delivery of the map
 * through an OnMapReadyCallbackStub, whose onTransact passes a GoogleMapApi to onMapReady.
 */
package app.maps;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.maps.GoogleMapOptions;

import dynamic.ObjectWrapper;
import dynamic.ValueWrapper;

public interface MapViewApi extends IInterface {
   void onStart() throws RemoteException;

   void getMapAsync(OnMapReadyCallbackStub onMapReadyCallbackStub) throws RemoteException;

   void initialize(ObjectWrapper objectWrapper, GoogleMapOptions googleMapOptions, Bundle bundle) throws RemoteException;

   void onStop() throws RemoteException;

   void onCreate(Bundle bundle) throws RemoteException;

   /**
    * Overload without a saved-state Bundle.
    */
   void onCreate() throws RemoteException;

   void onDestroy() throws RemoteException;

   void onSaveInstanceState(Bundle outState) throws RemoteException;

   void onLowMemory() throws RemoteException;

   void onPause() throws RemoteException;

   void onResume() throws RemoteException;

   ValueWrapper onCreateView(ObjectWrapper layoutInflaterObjectWrapper, ObjectWrapper viewGroupObjectWrapper, Bundle bundle) throws RemoteException;

}
