/*
 * Click handler for the result tab. It computes the area enclosed by the activity's points list
 * and formats that area and totalDistance in metric and imperial units into two text views. It
 * shows them in the result panel along with a metric checkbox and a close button, creating both
 * inner listeners anew on each click. It ends by restyling the tab bar so only the result tab
 * looks selected.
 */
package app.compass;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyrotor.compassforandroid.Map4DistanceMapActivity;
import com.cyrotor.compassforandroid.R;
import com.google.android.gms.maps.model.LatLng;

import styling.ColorStyler;

import java.text.NumberFormat;
import java.util.Iterator;
import java.util.List;

public final class MeasureResultListener implements View.OnClickListener {
    public final Map4DistanceMapActivity activity;

    @Override
    public final void onClick(View view) {
        double area;
        this.activity.menuLayout.setVisibility(8);
        CheckBox checkBox = (CheckBox) this.activity.findViewById(R.id.metric);
        checkBox.setChecked(Map4DistanceMapActivity.useMetric);
        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                Map4DistanceMapActivity.useMetric = !Map4DistanceMapActivity.useMetric;
                // The checked state is saved under "metric" in the private "settings" preferences;
                // commit writes synchronously on the UI thread.
                MeasureResultListener.this.activity.getSharedPreferences("settings", Context.MODE_PRIVATE).edit().putBoolean("metric", isChecked).commit();
                // Only redraw the measurement when a measure line exists; with nothing drawn there
                // is nothing to update.
                if (MeasureResultListener.this.activity.measureLine != null) {
                    MeasureResultListener.this.activity.updateMeasurement();
                }
            }
        });
        List points = this.activity.points;
        int size = points.size();
        // Fewer than three points cannot enclose an area, so a single point or a line reports 0.
        if (size < 3) {
            area = 0.0d;
        } else {
            // The walk starts with the last point as the previous vertex, so the first edge runs
            // from the last point back to the first, closing the polygon, and every edge is
            // counted once.
            size--;
            LatLng latLng = (LatLng) points.get(size);
            // Each latitude becomes the tangent of half its colatitude, (π/2 − lat)/2: a point on
            // the equator gives tan(π/4) = 1, and a point near the north pole gives nearly 0.
            double tan = Math.tan((1.5707963267948966d - Math.toRadians(latLng.latitude)) / 2.0d);
            double radians = Math.toRadians(latLng.longitude);
            Iterator it = points.iterator();
            double total = 0.0d;
            // Spherical polygon area: sum of edge excess angles, scaled by the squared earth radius
            while (it.hasNext()) {
                LatLng latLng2 = (LatLng) it.next();
                double tan2 = Math.tan((1.5707963267948966d - Math.toRadians(latLng2.latitude)) / 2.0d);
                double radians2 = Math.toRadians(latLng2.longitude);
                double delta = radians2 - radians;
                double product = tan * tan2;
                // Each edge adds 2·atan2(sin Δλ·t1·t2, 1 + cos Δλ·t1·t2); for two equator points
                // (t1 = t2 = 1) that are 0.1 rad apart, this is 2·atan2(sin 0.1, 1 + cos 0.1) =
                // 2·0.05 = 0.1.
                total += Math.atan2(Math.sin(delta) * product, Math.cos(delta) * product + 1.0d) * 2.0d;
                radians = radians2;
                tan = tan2;
            }
            area = 4.0589755678081E13d * total;
        }
        // The sign of the sum follows the vertex order, clockwise or counterclockwise, so only the
        // magnitude is displayed.
        double abs = Math.abs(area);
        TextView distanceUnitText = this.activity.findViewById(R.id.distance_unit);
        TextView areaText = this.activity.findViewById(R.id.area);
        ((ImageView) this.activity.findViewById(R.id.img_close)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                MeasureResultListener.this.activity.resultPanel.setVisibility(8);
                MeasureResultListener.this.activity.resultOverlay.setVisibility(8);
                checkBox.setVisibility(8);
            }
        });
        this.activity.resultPanel.setVisibility(0);
        this.activity.resultOverlay.setVisibility(0);
        checkBox.setVisibility(0);
        NumberFormat numberFormat = Map4DistanceMapActivity.numberFormat;
        StringBuilder sb = new StringBuilder();
        // Distance block: metres and kilometres, a blank line, then feet, yards, statute miles and
        // nautical miles. A totalDistance of 1000 m gives 1 km, about 3280.84 ft, 1093.61 yd,
        // 0.621 mi and 0.540 nautical miles before numberFormat rounding.
        sb.append(numberFormat.format(Math.max(0.0f, this.activity.totalDistance)));
        sb.append(" m");
        sb.append("\n");
        sb.append(numberFormat.format(this.activity.totalDistance / 1000.0f));
        sb.append(" km");
        String sb2 = sb.toString() + "\n\n";
        StringBuilder sb3 = new StringBuilder();
        sb3.append(sb2);
        sb3.append(numberFormat.format(Math.max(0.0f, this.activity.totalDistance / 0.3048f)));
        sb3.append(" ft");
        String sb4 = sb3.toString() + "\n";
        float f = this.activity.totalDistance;
        StringBuilder sb5 = new StringBuilder();
        sb5.append(sb4);
        sb5.append(numberFormat.format(Math.max(0.0d, f / 0.9144d)));
        sb5.append(" yd");
        String sb6 = sb5.toString() + "\n";
        StringBuilder sb7 = new StringBuilder();
        sb7.append(sb6);
        sb7.append(numberFormat.format(this.activity.totalDistance / 1609.344f));
        sb7.append(" mi");
        String sb8 = sb7.toString() + "\n";
        StringBuilder sb9 = new StringBuilder();
        sb9.append(sb8);
        sb9.append(numberFormat.format(this.activity.totalDistance / 1852.0f));
        sb9.append(" nautical miles");
        String sb10 = sb9.toString();
        distanceUnitText.setText(sb10);
        StringBuilder sb11 = new StringBuilder();
        // Area block from the unsigned area in square metres: m², ha (÷10,000) and km²
        // (÷1,000,000), a blank line, then ft² (÷0.09290304), U.S. survey acres and mi². For
        // 10,000 m² this gives 1 ha, 0.01 km², about 107,639 ft², 2.471 ac and 0.00386 mi².
        sb11.append(numberFormat.format(Math.max(0.0d, abs)));
        sb11.append(" m");
        sb11.append("²");
        sb11.append("\n");
        sb11.append(numberFormat.format(abs / 10000.0d));
        sb11.append(" ha");
        String sb12 = sb11.toString() + "\n";
        StringBuilder sb13 = new StringBuilder();
        sb13.append(sb12);
        sb13.append(numberFormat.format(abs / 1000000.0d));
        sb13.append(" km");
        sb13.append("²");
        String sb14 = sb13.toString() + "\n\n";
        StringBuilder sb15 = new StringBuilder();
        sb15.append(sb14);
        sb15.append(numberFormat.format(Math.max(0.0d, abs / 0.09290304d)));
        sb15.append(" ft");
        sb15.append("²");
        String sb16 = sb15.toString() + "\n";
        StringBuilder sb17 = new StringBuilder();
        sb17.append(sb16);
        sb17.append(numberFormat.format(abs / 4046.8726099d));
        sb17.append(" ac (U.S. Survey)");
        String sb18 = sb17.toString() + "\n";
        StringBuilder sb19 = new StringBuilder();
        sb19.append(sb18);
        sb19.append(numberFormat.format(abs / 2589988.110336d));
        sb19.append(" mi");
        sb19.append("²");
        String sb20 = sb19.toString();
        areaText.setText(sb20);
        // Tab styling follows the same scheme as the other tab listeners: the result tab gets
        // colorPrimary text and a white icon on the selected oval, and the rest get black on
        // oval_menu.
        TextColors.applyTextColor(this.activity, R.color.black, this.activity.firstTabText);
        ColorStyler.applyTint(this.activity, R.color.black, this.activity.firstTabIcon);
        TextColors.applyTextColor(this.activity, R.color.black, this.activity.distanceTabText);
        ColorStyler.applyTint(this.activity, R.color.black, this.activity.distanceTabIcon);
        TextColors.applyTextColor(this.activity, R.color.colorPrimary, this.activity.resultTabText);
        ColorStyler.applyTint(this.activity, R.color.white, this.activity.resultTabIcon);
        TextColors.applyTextColor(this.activity, R.color.black, this.activity.areaTabText);
        ColorStyler.applyTint(this.activity, R.color.black, this.activity.areaTabIcon);
        TextColors.applyTextColor(this.activity, R.color.black, this.activity.menuTabText);
        ColorStyler.applyTint(this.activity, R.color.black, this.activity.menuTabIcon);
        ViewBackgrounds.applyBackground(this.activity, R.drawable.oval_menu, this.activity.firstTabIcon);
        ViewBackgrounds.applyBackground(this.activity, R.drawable.oval_menu, this.activity.distanceTabIcon);
        ViewBackgrounds.applyBackground(this.activity, R.drawable.oval_erea_selected, this.activity.resultTabIcon);
        ViewBackgrounds.applyBackground(this.activity, R.drawable.oval_menu, this.activity.areaTabIcon);
        ViewBackgrounds.applyBackground(this.activity, R.drawable.oval_menu, this.activity.menuTabIcon);
    }

    public MeasureResultListener(Map4DistanceMapActivity activity2) {
        this.activity = activity2;
    }
}
