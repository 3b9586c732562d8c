/*
 * Click handler that shows an interstitial ad through the shared manager and, once it closes,
 * opens the compass theme screen with request code 203.
 */
package app.compass;

import android.content.Intent;
import android.view.View;

import com.cyrotor.compassforandroid.CompassThemeActivity;

public final class ThemeOpenClickListener implements View.OnClickListener {
    public final CompassFragment fragment;

    public ThemeOpenClickListener(CompassFragment fragment) { this.fragment = fragment; }

    public final void onClick(View v) {
        InterstitialAdManager.getInstance().showAd(new InterstitialAdManager.AdClosedCallback() {
            @Override
            public final void onAdClosed() {
                Intent intent = new Intent(fragment.getActivity(), CompassThemeActivity.class);
                // Started from the fragment, so code 203 returns to the fragment's
                // onActivityResult; with no ad loaded, this runs at once.
                fragment.startActivityForResult(intent, 203);
            }
        }, fragment.getActivity());
    }
}
