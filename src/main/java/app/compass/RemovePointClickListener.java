package app.compass;

import android.view.View;
import android.widget.Toast;

import com.cyrotor.compassforandroid.Map4DistanceMapActivity;
import com.cyrotor.compassforandroid.R;

import app.mapedit.RouteEditor;
import route.RoutePoint;

/**
 * Click handler that turns the route editor's selected point into a RemovePointAction and pushes
 * it onto the editor's undo stack. With no selection, a negative index, it shows a "no selection"
 * toast and stops. Out-of-range indexes and exceptions end silently.
 */
public final class RemovePointClickListener implements View.OnClickListener {

    public final Map4DistanceMapActivity activity;

    public RemovePointClickListener(Map4DistanceMapActivity activity) {
        this.activity = activity;
    }

    public final void onClick(View v) {
        if (this.activity.routeEditor != null) {
            int selectedIndex = this.activity.routeEditor.getSelectedIndex();
            // A negative index from getSelectedIndex stands for no selection, so nothing is
            // pushed.
            if (selectedIndex < 0) {
                Toast.makeText(this.activity.getApplicationContext(),
                        this.activity.getString(R.string.no_selected),
                        Toast.LENGTH_SHORT).show();
                return;
            }
            try {
                RouteEditor routeEditor = this.activity.routeEditor;
                if (selectedIndex >= 0) {
                    // An index past the end, for example 5 with a five-point list, skips the push
                    // with no message.
                    if (selectedIndex < routeEditor.getPoints().size()) {
                        // The action records both the index and the point currently at that index.
                        routeEditor.undoStack.push(routeEditor.new RemovePointAction(selectedIndex,
                                (RoutePoint) routeEditor.getPoints().get(selectedIndex)));
                    }
                }
            } catch (Exception e) {
            }
        }
    }
}
