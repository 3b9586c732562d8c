/*
 * Lets the user drag a route point's marker on the map. A touch-down records where inside the
 * touched view the finger landed. Each move repositions the owner's finger view, converts its
 * screen point to a map position through the projection and hands that position to the owner's
 * movePoint. All state lives on the owning RouteEditor, which the listener reads and writes
 * directly.
 */
package app.mapedit;

import android.graphics.Point;
import android.os.RemoteException;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.google.android.gms.maps.model.LatLng;

import dynamic.ObjectWrapper;
import mapmodel.MarkerHandle;
import mapmodel.RuntimeRemoteException;
import app.maps.ProjectionApi;
import projection.ProjectionHolder;

public final class MarkerDragListener implements View.OnTouchListener {
    public final RouteEditor owner;

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        // Returning false leaves the touch unconsumed while the editor is locked; every other path
        // returns true.
        if (!owner.editable) {
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // getX/getY are relative to the touched view, so the move step can subtract them
                // from the raw screen coordinates and keep the grab point under the finger.
                owner.offsetX = event.getX();
                owner.offsetY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                if (owner.finger.getParent() != null) {
                    try {
                        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) owner.finger.getLayoutParams();
                        // Example: rawX 500, offsetX 20 and fingerX 10 give a left margin of 470.
                        layoutParams.leftMargin = (int) (event.getRawX() - owner.offsetX) - owner.fingerX;
                        layoutParams.topMargin = (int) (event.getRawY() - owner.offsetY) - owner.fingerY;
                        owner.finger.setLayoutParams(layoutParams);

                        // quick save point to undo
                        if (owner.selected < 0) {
                            int index = -owner.selected - 1;
                            try {
                                owner.undoStack.push(owner.new MidpointAction(index));
                            } catch (Exception ignored) {
                            }
                        }

                        ProjectionHolder projection = owner.map.getProjection();
                        Point finger = owner.getFinger();
                        LatLng fingerPosition;
                        try {
                            fingerPosition = ((ProjectionApi) projection.delegate).fromScreenLocation(new ObjectWrapper<>(finger));
                        } catch (RemoteException e) {
                            throw new RuntimeRemoteException(e);
                        }
                        // Positive selections are one-based, so selection 1 addresses marker 0.
                        MarkerHandle marker = (MarkerHandle) owner.markers.get(owner.selected - 1);
                        try {
                            marker.delegate.invalidate();
                        } catch (RemoteException e) {
                            throw new RuntimeRemoteException(e);
                        }
                        // Any failure in this move, including a remote error rethrown above, is
                        // swallowed by the outer catch, and the event still counts as handled.
                        owner.movePoint(owner.selected - 1, fingerPosition);
                    } catch (Exception ignored) {
                    }
                }
                break;
            default:
                break;
        }
        return true;
    }

    public MarkerDragListener(RouteEditor routeEditor) {
        this.owner = routeEditor;
    }
}
