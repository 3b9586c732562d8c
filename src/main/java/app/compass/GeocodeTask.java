/*
 * Background geocoding task for the map-distance activity. doInBackground looks up a place name
 * and returns the first Address or null. onPostExecute then either shows a "no location found"
 * toast or animates the map camera to that address.
 */
package app.compass;

import android.location.Address;
import android.location.Geocoder;
import android.os.AsyncTask;
import android.widget.Toast;

import com.cyrotor.compassforandroid.Map4DistanceMapActivity;
import com.cyrotor.compassforandroid.R;
import com.google.android.gms.maps.model.LatLng;

import java.io.IOException;
import java.util.List;

public final class GeocodeTask extends AsyncTask {

    public final Map4DistanceMapActivity activity;

    public GeocodeTask(Map4DistanceMapActivity activity) {
        this.activity = activity;
    }

    @Override
    public final Object doInBackground(Object[] params) {
        String[] strings = (String[]) params;
        List<Address> results = null;
        try {
            // params[0] must be the place text; only one match is requested, so ambiguous names
            // resolve to whichever result the Geocoder ranks first.
            results = new Geocoder(this.activity.getApplicationContext()).getFromLocationName(strings[0], 1);
        } catch (IOException e) {
            e.printStackTrace();
        }
        // An IOException, a null list and an empty list all end here as null, which onPostExecute
        // turns into the toast.
        return (results == null || results.isEmpty()) ? null : results.get(0);
    }

    @Override
    public final void onPostExecute(Object result) {
        Address address = (Address) result;
        if (address == null) {
            Toast.makeText(this.activity.getApplicationContext(), R.string.no_location_found, Toast.LENGTH_SHORT).show();
        } else {
            // The zoom never drops below 10 but keeps a closer view: current zoom 5 becomes 10,
            // while current zoom 15 stays 15.
            this.activity.googleMap.animateCamera(camera.ApiHolder.newLatLngZoom(
                    new LatLng(address.getLatitude(), address.getLongitude()),
                    Math.max(10.0f, this.activity.googleMap.getCameraPosition().zoom)));
        }
    }
}
