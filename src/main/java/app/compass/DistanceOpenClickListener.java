/*
 * Handles taps on the distance row: it asks the shared interstitial manager to show an ad, and its
 * closed callback starts the distance map activity from the held fragment.
 */
package app.compass;

import android.content.Intent;
import android.view.View;

import com.cyrotor.compassforandroid.Map4DistanceMapActivity;

public final class DistanceOpenClickListener implements View.OnClickListener {

    public final CompassFragment fragment;

    public DistanceOpenClickListener(CompassFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // The activity starts only when onAdClosed is called back.
        InterstitialAdManager.getInstance().showAd(new InterstitialAdManager.AdClosedCallback() {
            @Override
            public void onAdClosed() {
                fragment.startActivity(new Intent(fragment.getActivity(), Map4DistanceMapActivity.class));
            }
        }, fragment.getActivity());
    }
}
