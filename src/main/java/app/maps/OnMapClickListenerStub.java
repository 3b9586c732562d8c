/*
 * Receives map taps from the remote map and applies them to a route editor reached through the
 * subclass's listener. A tap clears an active selection; otherwise it appends a point when the
 * editor allows adding.
 */
package app.maps;

import android.os.Parcel;

import com.google.android.gms.maps.model.LatLng;

import app.mapedit.RouteEditor;
import app.mapedit.RouteEditor.ClickHandler;

import route.RoutePoint;

import binder.BinderStub;
import binder.ParcelUtils;

import listeners.OnMapClickListener;

public abstract class OnMapClickListenerStub extends BinderStub {
   public OnMapClickListenerStub() {
      super("com.google.android.gms.maps.internal.IOnMapClickListener");
   }

   @Override
   public final boolean onTransact(int transactionId, Parcel data, Parcel reply) {
      if (transactionId == 1) {
         LatLng latLng = ParcelUtils.readParcelable(data, LatLng.CREATOR);
         // Requires this to be an OnMapClickListener whose listener is a ClickHandler; anything
         // else throws ClassCastException.
         RouteEditor editor = ((ClickHandler) ((OnMapClickListener) this).listener).editor;
         if (editor.selected != 0) {
            editor.clearSelection();
         } else if (editor.addable) {
            try {
               // Index count appends, so with 3 points the new one lands at index 3. A null LatLng
               // also fails inside this try.
               int count = editor.getCount();
               RoutePoint point = new RoutePoint(latLng.latitude, latLng.longitude);
               editor.undoStack.push(editor.new InsertPointAction(count, point));
            } catch (Exception e) {
               // the point is simply not added
            }
         }
         reply.writeNoException();
         return true;
      }
      return false;
   }
}
