/*
 * Recomputes the route length when the polyline editor reports a change. It sums
 * Location.distanceBetween over consecutive points, cuts the total to two decimals, stores it on
 * the map activity and refreshes its display, then shows the selected point's name or hides that
 * label.
 */
package app.compass;

import android.location.Location;

import com.cyrotor.compassforandroid.Map4DistanceMapActivity;

import app.mapedit.DataChangeListener;
import route.RoutePoint;

import java.util.List;

public final class DistanceUpdater implements DataChangeListener {
    public final Map4DistanceMapActivity activity;

    @Override
    public void updateDistance() {
        if (this.activity.polylineEditView != null) {
            List<RoutePoint> points = this.activity.polylineEditView.getPoints();
            double total = 0.0d;
            // A null or single-point list gives 0, and an empty list also gives 0 because the loop
            // does not run.
            if (!(points == null || points.size() == 1)) {
                float[] results = new float[1];
                for (int index = 0; index < points.size() - 1; ) {
                    double latitude = points.get(index).latitude;
                    double longitude = points.get(index).longitude;
                    index++;
                    Location.distanceBetween(latitude, longitude, points.get(index).latitude, points.get(index).longitude, results);
                    total += (double)results[0];
                }
                // Truncates rather than rounds to hundredths: 1234.5678 becomes 123456 and then
                // 1234.56.
                total = ((double) ((int)(total * 100))) / 100.0d;
            }
            this.activity.totalDistance = (float) total;
            this.activity.updateDisplay();
            int selectedIndex = this.activity.polylineEditView.getSelectedIndex();
            // Index 0 is excluded. A later selected point shows its name (VISIBLE, 0); otherwise
            // the text view is GONE (8).
            if (selectedIndex > 0) {
                RoutePoint selectedPoint = (RoutePoint) this.activity.polylineEditView.getPoints().get(selectedIndex);
                this.activity.distanceText.setVisibility(0);
                this.activity.distanceText.setText(selectedPoint.name);
                return;
            }
            this.activity.distanceText.setVisibility(8);
        }
    }

    public DistanceUpdater(Map4DistanceMapActivity activity) {
        this.activity = activity;
    }
}
