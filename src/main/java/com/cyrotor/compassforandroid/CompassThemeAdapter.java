/*
 * Shows a list of compass themes, one thumbnail per row, and turns a tap on a row into a choice of
 * that theme. Each bound row gets a new CompassTypeClickListener that carries the row position.
 * That listener reaches the hosting activity through the listener field stored here.
 */
package com.cyrotor.compassforandroid;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import model.CompassTheme;

import androidx.core.content.ContextCompat;

public final class CompassThemeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
	
	public Context context;
	public ArrayList<CompassTheme> themes;
	public final CompassThemeAdapter.OnThemeClickListener listener;
	
	public CompassThemeAdapter(Context context, ArrayList<CompassTheme> themes, CompassThemeActivity.CompassClickListener listener) {
		this.context = context;
		this.themes = themes;
		// The field's type is OnThemeClickListener, so the CompassClickListener passed in must
		// implement it. CompassTypeClickListener later casts it back to reach its activity.
		this.listener = listener;
	}
	
	
	@Override
	public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View itemView;
		
		itemView = LayoutInflater.from(context).inflate(R.layout.row_comass_theme, parent, false);
		return new ThemeViewHolder(itemView);
	}
	
	@Override
	public final void onBindViewHolder(RecyclerView.ViewHolder holder, int index) {

		ThemeViewHolder themeHolder = (ThemeViewHolder)holder;
		CompassTheme compassTheme = themes.get(index);
		themeHolder.thumbnail.setImageDrawable(ContextCompat.getDrawable(context, compassTheme.imageRes));
		// The row position, not a value taken from the theme, is returned as the chosen compass
		// type, so list order defines the type values; tapping row 0 returns 0.
		themeHolder.itemView.setOnClickListener(new CompassTypeClickListener(this, index));
		
	}

	@Override
	public final int getItemCount() {
		return themes.size();
	}

	public final class ThemeViewHolder extends RecyclerView.ViewHolder {
		public ImageView thumbnail;

		public ThemeViewHolder(View itemView) {
			super(itemView);
			thumbnail = itemView.findViewById(R.id.img_compass);
		}
	}

	public interface OnThemeClickListener {
		
	}
	
	
}
