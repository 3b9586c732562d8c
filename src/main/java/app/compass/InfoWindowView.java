/*
 * Info-window adapter for the map wrapper that inflates the point layout once in its constructor;
 * the four text view fields are left unset by the constructor.
 */
package app.compass;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.cyrotor.compassforandroid.R;

public final class InfoWindowView implements googlemap.GoogleMapWrapper.InfoWindowAdapter {
    public Activity activity;
    public View rootView;
    public TextView titleView;
    public TextView subtitleView;
    public TextView xView;
    public TextView yView;

    public InfoWindowView(Activity activity) {
        this.activity = activity;
        // Inflating with a null parent gives a detached view that the map can take as window
        // content.
        this.rootView = activity.getLayoutInflater().inflate(R.layout.infowindow_point_layout, null);
    }
}
