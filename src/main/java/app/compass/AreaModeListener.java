/*
 * Click handler that switches the map activity into mode 3 and restyles the five-tab bar so that
 * only the area tab looks selected. It hides the menu, result overlay and result panel. It then
 * gives every other tab black text and a black-tinted icon on the oval_menu background. The area
 * tab instead gets colorPrimary text and a white icon on the oval_erea_selected background.
 */
package app.compass;

import android.view.View;

import com.cyrotor.compassforandroid.Map4DistanceMapActivity;
import com.cyrotor.compassforandroid.R;

import styling.ColorStyler;

public final class AreaModeListener implements View.OnClickListener {
    public final Map4DistanceMapActivity activity;

    @Override
    public final void onClick(View view) {
        int stateCode = Map4DistanceMapActivity.stateCode;
        this.activity.setMode(3);
        // 8 is View.GONE; closing the menu and both result views keeps them from covering the map
        // while the user works in the new mode.
        this.activity.menuLayout.setVisibility(8);
        this.activity.resultOverlay.setVisibility(8);
        this.activity.resultPanel.setVisibility(8);
        TextColors.applyTextColor(this.activity, R.color.black, this.activity.firstTabText);
        ColorStyler.applyTint(this.activity, R.color.black, this.activity.firstTabIcon);
        TextColors.applyTextColor(this.activity, R.color.black, this.activity.distanceTabText);
        ColorStyler.applyTint(this.activity, R.color.black, this.activity.distanceTabIcon);
        TextColors.applyTextColor(this.activity, R.color.black, this.activity.resultTabText);
        ColorStyler.applyTint(this.activity, R.color.black, this.activity.resultTabIcon);
        // Highlighted tab: text in colorPrimary and icon tinted white, to stand out against the
        // selected oval background set below.
        TextColors.applyTextColor(this.activity, R.color.colorPrimary, this.activity.areaTabText);
        ColorStyler.applyTint(this.activity, R.color.white, this.activity.areaTabIcon);
        TextColors.applyTextColor(this.activity, R.color.black, this.activity.menuTabText);
        ColorStyler.applyTint(this.activity, R.color.black, this.activity.menuTabIcon);
        ViewBackgrounds.applyBackground(this.activity, R.drawable.oval_menu, this.activity.firstTabIcon);
        ViewBackgrounds.applyBackground(this.activity, R.drawable.oval_menu, this.activity.distanceTabIcon);
        ViewBackgrounds.applyBackground(this.activity, R.drawable.oval_menu, this.activity.resultTabIcon);
        ViewBackgrounds.applyBackground(this.activity, R.drawable.oval_erea_selected, this.activity.areaTabIcon);
        ViewBackgrounds.applyBackground(this.activity, R.drawable.oval_menu, this.activity.menuTabIcon);
    }

    public AreaModeListener(Map4DistanceMapActivity activity2) {
        this.activity = activity2;
    }
}
