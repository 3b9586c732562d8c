/*
 * Shows ten compass theme images in a two-column grid, with an up arrow in the toolbar that closes
 * the screen. onCreate builds the theme list in drawable order s1_60 to s10_60. It passes that
 * list and a click listener holding this activity to CompassThemeAdapter. The fields keep the grid
 * view and the list for the life of the screen.
 */
package com.cyrotor.compassforandroid;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;

import model.CompassTheme;

public class CompassThemeActivity extends AppCompatActivity {
    public RecyclerView recyclerView;
    /**
     * Holds the same list object the adapter receives, in the order the themes were added.
     */
    public ArrayList<CompassTheme> themes;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_compass_theme);
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        // getSupportActionBar is not null here because the toolbar was set as the action bar on
        // the line above.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        this.recyclerView = recyclerView;
        // With two columns, the ten themes fill five rows.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        ArrayList<CompassTheme> arrayList = new ArrayList<>();
        this.themes = arrayList;
        CompassTheme theme1 = new CompassTheme(R.drawable.s1_60);
        CompassTheme theme2 = new CompassTheme(R.drawable.s2_60);
        CompassTheme theme3 = new CompassTheme(R.drawable.s3_60);
        CompassTheme theme4 = new CompassTheme(R.drawable.s4_60);
        CompassTheme theme5 = new CompassTheme(R.drawable.s5_60);
        CompassTheme theme6 = new CompassTheme(R.drawable.s6_60);
        CompassTheme theme7 = new CompassTheme(R.drawable.s7_60);
        CompassTheme theme8 = new CompassTheme(R.drawable.s8_60);
        CompassTheme theme9 = new CompassTheme(R.drawable.s9_60);
        CompassTheme theme10 = new CompassTheme(R.drawable.s10_60);
        // arrayList and this.themes are the same list, so the first add through the local name and
        // the rest through the field all land in one list.
        arrayList.add(theme1);
        this.themes.add(theme2);
        this.themes.add(theme3);
        this.themes.add(theme4);
        this.themes.add(theme5);
        this.themes.add(theme6);
        this.themes.add(theme7);
        this.themes.add(theme8);
        this.themes.add(theme9);
        this.themes.add(theme10);
        ArrayList<CompassTheme> arrayList2 = this.themes;
        // The anonymous subclass adds nothing, so it acts just like a plain CompassClickListener
        // bound to this activity.
        CompassClickListener listener = new CompassClickListener(this){

        };
        CompassThemeAdapter compassThemeAdapter = new CompassThemeAdapter(this, arrayList2, listener);
        this.recyclerView.setAdapter(compassThemeAdapter);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        // The toolbar up arrow arrives as android.R.id.home and closes the screen; every other
        // item also returns true, so it counts as handled without any action.
        if (menuItem.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return true;
    }

    /**
     * The theme grid's click listener: holds this screen so a row tap can set the result and close it.
     */
    public static class CompassClickListener implements CompassThemeAdapter.OnThemeClickListener {
        /**
         * Kept final so the listener always refers to the screen that created it.
         */
        public final CompassThemeActivity activity;

        public CompassClickListener(CompassThemeActivity activity) {
            this.activity = activity;
        }
    }

}
