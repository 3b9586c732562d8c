/*
 * Base view for editing a route polyline. It keeps the point list and the editable and addable
 * flags, while subclasses report the selection and take the change listener.
 */
package app.mapedit;

import android.content.Context;
import android.widget.RelativeLayout;

import com.google.android.gms.maps.model.LatLng;

import java.util.List;

import route.RoutePoint;

public abstract class PolylineEditView extends RelativeLayout {
    public boolean addable = true;
    /**
     * Held by reference: setPoints stores the caller's list and getPoints returns that same list.
     */
    public List<RoutePoint> points;
    public boolean editable = true;

    public PolylineEditView(Context context) {
        super(context);
    }

    public int getCount() {
        // A view with no list set reports zero points.
        if (points == null) {
            return 0;
        }
        return points.size();
    }

    public void setEditable(boolean editable) {
        this.editable = editable;
    }

    public void setAddable(boolean addable) {
        this.addable = addable;
    }

    public void setPoints(List<RoutePoint> collection) {
        points = collection;
    }

    public List<RoutePoint> getPoints() {
        return points;
    }

    public abstract int getSelectedIndex();

    public abstract LatLng getLatLongiSelected();

    public abstract void setDataChangeListener(DataChangeListener dataChangeListener);

    /**
     * Averages latitude and longitude separately; (10, 20) and (20, 40) give (15, 30).
     */
    public static LatLng midpoint(LatLng a, LatLng b) {
        return new LatLng(a.latitude + ((b.latitude - a.latitude) / 2.0d), a.longitude + ((b.longitude - a.longitude) / 2.0d));
    }
}
