package app.maps;

import android.os.IInterface;

import com.google.android.gms.maps.model.LatLng;

import mapmodel.VisibleRegion;

import dynamic.ObjectWrapper;
import dynamic.ValueWrapper;

public interface ProjectionApi extends IInterface {
   VisibleRegion getVisibleRegion();

   ValueWrapper toScreenLocation(LatLng latLng);

   /**
    * Takes a wrapped screen point but returns a plain LatLng.
    */
   LatLng fromScreenLocation(ObjectWrapper objectWrapper);
}
