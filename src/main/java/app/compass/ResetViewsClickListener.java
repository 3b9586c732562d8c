/*
 * On click, puts the map activity into mode 2 and restyles its menu so the area entry looks
 * selected. The extra panel and both sub-panels are hidden. The area label turns colorPrimary, and
 * its icon turns white on the selected oval background. The second through fifth entries get black
 * labels and icons on the plain oval background. Text colors and backgrounds are set through the
 * TextColors and ViewBackgrounds helpers, and icon colors through ColorStyler.
 */
package app.compass;

import android.view.View;

import styling.ColorStyler;
import com.cyrotor.compassforandroid.Map4DistanceMapActivity;
import com.cyrotor.compassforandroid.R;

public final class ResetViewsClickListener implements View.OnClickListener {
    public final Map4DistanceMapActivity activity;

    public ResetViewsClickListener(Map4DistanceMapActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.setMode(2);

        // Both sub-panels are hidden below as well, so after this click no extra panel is shown.
        activity.extraPanel.setVisibility(View.GONE);

        TextColors.applyTextColor(activity, R.color.colorPrimary, this.activity.areaLabel);

        ColorStyler.applyColor(activity, R.color.white, this.activity.areaIcon);

        this.activity.firstSubPanel.setVisibility(View.GONE);
        this.activity.secondSubPanel.setVisibility(View.GONE);

        TextColors.applyTextColor(activity, R.color.black, this.activity.secondMenuLabel);

        ColorStyler.applyColor(activity, R.color.black, this.activity.secondMenuIcon);

        TextColors.applyTextColor(activity, R.color.black, this.activity.thirdMenuLabel);

        ColorStyler.applyColor(activity, R.color.black, this.activity.thirdMenuIcon);

        TextColors.applyTextColor(activity, R.color.black, this.activity.fourthMenuLabel);

        ColorStyler.applyColor(activity, R.color.black, this.activity.fourthMenuIcon);

        TextColors.applyTextColor(activity, R.color.black, this.activity.fifthMenuLabel);

        ColorStyler.applyColor(activity, R.color.black, this.activity.fifthMenuIcon);


        // Backgrounds are set after all the colors: the area icon alone gets the selected oval,
        // and every other menu icon gets the plain one.
        ViewBackgrounds.applyBackground(activity, R.drawable.oval_erea_selected, this.activity.areaIcon);

        ViewBackgrounds.applyBackground(activity, R.drawable.oval_menu, this.activity.secondMenuIcon);

        ViewBackgrounds.applyBackground(activity, R.drawable.oval_menu, this.activity.thirdMenuIcon);

        ViewBackgrounds.applyBackground(activity, R.drawable.oval_menu, this.activity.fourthMenuIcon);

        ViewBackgrounds.applyBackground(activity, R.drawable.oval_menu, this.activity.fifthMenuIcon);
    }
}
