/*
 * Declares the entry points that create a map view delegate from an ObjectWrapper and hand out the
 * camera-update factory and map creator delegates.
 */
package app.maps;

import android.os.IInterface;

import dynamic.ObjectWrapper;

import binder.MapCreatorDelegate;

public interface MapCreatorApi extends IInterface {
   MapViewApi newMapFragmentDelegate(ObjectWrapper objectWrapper);

   void newMapViewDelegate(ObjectWrapper objectWrapper);

   CameraUpdateFactoryApi getCameraUpdateFactoryDelegate();

   MapCreatorDelegate getMapCreator();
}
