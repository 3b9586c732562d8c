/*
 * Click handler that opens the menu panel and marks the menu tab as selected. It hides the result
 * overlay and result panel, then gives each other tab black text and a black-tinted icon on
 * oval_menu. The menu tab gets colorPrimary text and a white icon on the oval_erea_selected
 * background. Unlike the mode listeners, it does not call setMode, so the activity's current mode
 * is left unchanged.
 */
package app.compass;

import android.view.View;

import com.cyrotor.compassforandroid.Map4DistanceMapActivity;
import com.cyrotor.compassforandroid.R;

import styling.ColorStyler;

public final class MenuShowListener implements View.OnClickListener {
    public final Map4DistanceMapActivity activity;

    @Override
    public final void onClick(View view) {
        // 0 is View.VISIBLE and 8 is View.GONE: the menu opens in place of any result view that
        // was showing, so the two never appear together.
        this.activity.menuLayout.setVisibility(0);
        this.activity.resultOverlay.setVisibility(8);
        this.activity.resultPanel.setVisibility(8);
        TextColors.applyTextColor(this.activity, R.color.black, this.activity.firstTabText);
        ColorStyler.applyTint(this.activity, R.color.black, this.activity.firstTabIcon);
        TextColors.applyTextColor(this.activity, R.color.black, this.activity.distanceTabText);
        ColorStyler.applyTint(this.activity, R.color.black, this.activity.distanceTabIcon);
        TextColors.applyTextColor(this.activity, R.color.black, this.activity.resultTabText);
        ColorStyler.applyTint(this.activity, R.color.black, this.activity.resultTabIcon);
        TextColors.applyTextColor(this.activity, R.color.black, this.activity.areaTabText);
        ColorStyler.applyTint(this.activity, R.color.black, this.activity.areaTabIcon);
        // Highlighted tab: colorPrimary text and a white icon, set against the selected background
        // applied below.
        TextColors.applyTextColor(this.activity, R.color.colorPrimary, this.activity.menuTabText);
        ColorStyler.applyTint(this.activity, R.color.white, this.activity.menuTabIcon);
        ViewBackgrounds.applyBackground(this.activity, R.drawable.oval_menu, this.activity.firstTabIcon);
        ViewBackgrounds.applyBackground(this.activity, R.drawable.oval_menu, this.activity.distanceTabIcon);
        ViewBackgrounds.applyBackground(this.activity, R.drawable.oval_menu, this.activity.resultTabIcon);
        ViewBackgrounds.applyBackground(this.activity, R.drawable.oval_menu, this.activity.areaTabIcon);
        ViewBackgrounds.applyBackground(this.activity, R.drawable.oval_erea_selected, this.activity.menuTabIcon);
    }

    public MenuShowListener(Map4DistanceMapActivity map4DistanceMapActivity) {
        this.activity = map4DistanceMapActivity;
    }
}
