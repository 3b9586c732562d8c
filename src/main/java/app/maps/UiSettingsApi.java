/*
 * Declares switches for map controls and gestures; all but setZoomControlsEnabled and
 * setAllGesturesEnabled take no flag.
 */
package app.maps;

import android.os.IInterface;
import android.os.RemoteException;

public interface UiSettingsApi extends IInterface {

   /**
    * Parameterless setters can only turn their feature on, because UiSettingsProxy sends 1 for
    * each of them.
    */
   void setCompassEnabled() throws RemoteException;

   void setMyLocationButtonEnabled() throws RemoteException;

   void setZoomControlsEnabled(boolean isEnabled) throws RemoteException;

   void setRotateGesturesEnabled() throws RemoteException;

   void setTiltGesturesEnabled() throws RemoteException;

   void setZoomGesturesEnabled() throws RemoteException;

   void setScrollGesturesEnabled();

   void setAllGesturesEnabled(boolean isEnabled) throws RemoteException;
}
