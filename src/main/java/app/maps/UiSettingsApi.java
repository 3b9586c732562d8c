package app.maps;

import android.os.IInterface;

public interface UiSettingsApi extends IInterface {

   /**
    * Setters without a parameter always enable; UiSettingsProxy sends 1 for each.
    */
   void setCompassEnabled();

   void setMyLocationButtonEnabled();

   void setZoomControlsEnabled(boolean isEnabled);

   void setRotateGesturesEnabled();

   void setTiltGesturesEnabled();

   void setZoomGesturesEnabled();

   void setScrollGesturesEnabled();

   void setAllGesturesEnabled(boolean isEnabled);
}
