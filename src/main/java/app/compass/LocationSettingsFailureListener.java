package app.compass;

import android.app.PendingIntent;
import android.content.IntentSender;
import android.util.Log;

import com.cyrotor.compassforandroid.Map4DistanceMapActivity;

/**
 * Listener for location settings check failure
 */
public final class LocationSettingsFailureListener implements com.google.android.gms.tasks.OnFailureListener {

    public final Map4DistanceMapActivity activity;

    public LocationSettingsFailureListener(Map4DistanceMapActivity activity) {
        this.activity = activity;
    }

    /**
     * Only status codes 6 and 8502 are handled; any other value is ignored. The exception must be
     * an ApiException, or the cast throws.
     */
    @Override
    public final void onFailure(Exception exception) {
        int statusCode = ((com.google.android.gms.common.api.ApiException) exception).getStatusCode();

        if (statusCode != 6) {
            if (statusCode == 8502) {
                Log.e("GPS", "Location settings are inadequate, and cannot be fixed here. Fix in Settings.");
            }
        } else {
            String errorMsg = "Unable to execute request.";
            try {
                // For status 6 the exception must also be a ResolvableApiException. Without an intent the handler
                // ends silently.
                PendingIntent pendingIntent = ((com.google.android.gms.common.api.ResolvableApiException) exception).getResolution();

                if (!(pendingIntent != null)) return;

                common.IntentUtils.checkNotNull(pendingIntent);

                // Request code 214 is what the activity's result handler must match.
                activity.startIntentSenderForResult(
                        pendingIntent.getIntentSender(),
                        214,
                        null, 0, 0, 0
                );
            } catch (IntentSender.SendIntentException sendEx) {
                Log.e("GPS", errorMsg);
            }
        }
    }
}
