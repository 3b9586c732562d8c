/*
 * Handles a tap on a theme row by returning the row's compass type to the theme activity as its
 * result and then closing that activity.
 */
package com.cyrotor.compassforandroid;

import android.content.Intent;
import android.view.View;

public final class CompassTypeClickListener implements View.OnClickListener {
	
	public final CompassThemeAdapter adapter;
	public final int compassType;

	public CompassTypeClickListener(CompassThemeAdapter adapter, int compassType) {
		this.adapter = adapter;
		this.compassType = compassType;
	}
	
	
	@Override
	public final void onClick(View view) {
		// trả loại la bàn đã chọn về cho activity rồi đóng activity
		CompassThemeActivity.CompassClickListener clickListener = (CompassThemeActivity.CompassClickListener) adapter.listener;
		Intent intent = new Intent();
		intent.putExtra("COMPASS_TYPE2", compassType);
		// Whatever reads this result must look for result code 204 and the extra COMPASS_TYPE2.
		clickListener.activity.setResult(204, intent);
		clickListener.activity.finish();
	}

}
