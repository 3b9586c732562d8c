/*
 * Declares conversions between map coordinates and screen points, plus a query for the part of the
 * map currently visible.
 */
package app.maps;

import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.maps.model.LatLng;

import mapmodel.VisibleRegion;

import dynamic.ObjectWrapper;
import dynamic.ValueWrapper;

public interface ProjectionApi extends IInterface {
   VisibleRegion getVisibleRegion() throws RemoteException;

   ValueWrapper toScreenLocation(LatLng latLng) throws RemoteException;

   LatLng fromScreenLocation(ObjectWrapper objectWrapper) throws RemoteException;
}
