package app.compass;

import android.app.PendingIntent;
import android.content.IntentSender;
import android.os.Handler;

import com.google.android.gms.common.api.Status;

/**
 * Result callback for location settings requests
 */
public final class LocationSettingsResultCallback implements e3.j_2 {

    public final CompassFragment fragment;

    public LocationSettingsResultCallback(CompassFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void a(e3.i_2 response) {
        Status status = ((y3.g_2) response).g;
        // Status 0 only schedules a no-op after 2000 ms, so nothing visible follows. Status 6
        // launches the resolution, and any other code is ignored.
        switch (status.h) {
            case 0:
                new Handler().postDelayed(new NoOpRunnable(), 2000);
                return;
            case 6:
                try {
                    CompassFragment fragment = this.fragment;

                    PendingIntent pendingIntent = status.j;

                    // Without a resolution intent, nothing is shown.
                    if (pendingIntent != null) {
                        g3.o_2.g(pendingIntent);

                        // This is started from the hosting activity, so the result with request
                        // code 111 reaches the activity, not this fragment.
                        fragment.getActivity().startIntentSenderForResult(
                                pendingIntent.getIntentSender(),
                                111,
                                null, 0, 0, 0
                        );
                    }
                    return;
                } catch (IntentSender.SendIntentException sendEx) {
                    // A failed launch is only logged. The switch then exits as in the other cases.
                    sendEx.printStackTrace();
                    break;
                }
            default:
                return;
        }
    }
}
