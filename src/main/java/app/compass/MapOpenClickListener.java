/*
 * Handles taps on the map row: it asks the shared interstitial manager to show an ad, and once
 * that ad's closed callback runs it starts the compass map activity from the held fragment.
 */
package app.compass;

import android.content.Intent;
import android.view.View;

import com.cyrotor.compassforandroid.MapsCompassActivity;

public final class MapOpenClickListener implements View.OnClickListener {

    public final CompassFragment fragment;

    public MapOpenClickListener(CompassFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        InterstitialAdManager.getInstance().showAd(new InterstitialAdManager.AdClosedCallback() {
            @Override
            public void onAdClosed() {
                fragment.startActivity(new Intent(fragment.getActivity(), MapsCompassActivity.class));
            }
        }, fragment.getActivity());
    }
}
