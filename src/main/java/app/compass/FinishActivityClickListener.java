/*
 * Click handler that closes the map-distance activity by calling finish on it, whatever view was
 * clicked.
 */
package app.compass;

import android.view.View;

import com.cyrotor.compassforandroid.Map4DistanceMapActivity;

public final class FinishActivityClickListener implements View.OnClickListener {

    public final Map4DistanceMapActivity activity;

    public FinishActivityClickListener(Map4DistanceMapActivity activity) {
        this.activity = activity;
    }

    public final void onClick(View v) {
        this.activity.finish();
    }
}
