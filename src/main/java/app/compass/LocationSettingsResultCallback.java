/*
 * Handles the result of a location-settings check. Status 0 posts a no-op task 2000 ms later.
 * Status 6 launches the system resolution dialog through the fragment's activity with request code
 * 111. Every other status, and a failed launch, ends without further action.
 */
package app.compass;

import android.app.PendingIntent;
import android.content.IntentSender;
import android.os.Handler;

import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.LocationSettingsResult;

import common.IntentUtils;

/**
 * Result callback for location settings requests
 */
public final class LocationSettingsResultCallback implements ResultCallback<LocationSettingsResult> {

    public final CompassFragment fragment;

    public LocationSettingsResultCallback(CompassFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onResult(LocationSettingsResult response) {
        Status status = response.getStatus();
        switch (status.getStatusCode()) {
            case 0:
                // Handler() binds to the calling thread's looper, so this callback must run on a
                // looper thread such as the main thread.
                new Handler().postDelayed(new NoOpRunnable(), 2000);
                return;
            case 6:
                try {
                    CompassFragment fragment = this.fragment;

                    PendingIntent pendingIntent = status.getResolution();

                    // A null resolution ends the handler silently through the return below.
                    if (pendingIntent != null) {
                        IntentUtils.checkNotNull(pendingIntent);

                        // The intent is started from the activity, so request code 111 arrives in
                        // the activity's onActivityResult, not the fragment's.
                        fragment.getActivity().startIntentSenderForResult(
                                pendingIntent.getIntentSender(),
                                111,
                                null, 0, 0, 0
                        );
                    }
                    return;
                } catch (IntentSender.SendIntentException sendEx) {
                    sendEx.printStackTrace();
                    // Breaking out of the switch ends the method, the same as the returns in the
                    // other cases.
                    break;
                }
            default:
                return;
        }
    }
}
