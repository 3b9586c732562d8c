/*
 * Hosts the single compass tab in a pager that cannot be swiped. On launch it checks location
 * permission, network state, upgrade status and a launch counter. The pager and tabs are built
 * only once fine location is granted, either at once or later in the permission callback. The
 * launch counter in the COMPP_PASS preferences decides whether the compass fragment gets RATE as
 * true and a rate dialog appears. The back button reads the RATED_IN_STORE flag from the same
 * file.
 */
package com.cyrotor.compassforandroid;

import android.Manifest;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.tabs.TabLayout;

import app.compass.CompassFragment;
import app.compass.TabPagerAdapter;

import dialog.NoConnectionDialog;
import dialog.RateDialog;
import dialog.UpgradeDialog;
import dialog.UpgradeDialogListener;

import androidx.core.app.ActivityCompat;


import app.compass.AppState;

import androidx.core.content.ContextCompat;

public class MainActivity extends AppCompatActivity implements UpgradeDialogListener {
	public TabLayout tabLayout;
	public ViewPaperMy viewPager;
	public static final int TAB_POSITION = 0;
	public SharedPreferences preferences;
	public CompassFragment compassFragment;
	public boolean shouldRate;
	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		
		tabLayout = findViewById(R.id.tab_layout);
		viewPager = findViewById(R.id.view_pager_map);
		compassFragment = new CompassFragment();
		// If the permission is not yet granted, setupViewPager and setupTabs wait for
		// onRequestPermissionsResult. If the user denies it, neither runs and the screen has no
		// tab.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			int hasFineLocationPermission = ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION);
			if (hasFineLocationPermission != PackageManager.PERMISSION_GRANTED) {
				String[] permissions = {Manifest.permission.ACCESS_FINE_LOCATION };
				int requestCode = 123;
				
				// Gọi requestPermissions
				ActivityCompat.requestPermissions(this, permissions, requestCode);
			} else {
				// Quyền đã được cấp
				setupViewPager();
    		    setupTabs();
			}
		} else {
			// Đối với phiên bản Android cũ hơn Marshmallow, không cần requestPermissions
			setupViewPager();
		    setupTabs();
		}
	
		
		ConnectivityManager cm = (ConnectivityManager)getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
		// Only Wi-Fi (1) and mobile (2) avoid the dialog. No active network, or any other network
		// type such as Ethernet, leaves the value at 0 and shows NoConnectionDialog.
		int connectionState = 0;
		if (activeNetwork != null) {
			if(activeNetwork.getType() == ConnectivityManager.TYPE_WIFI) {
				connectionState = 1;
			} else if(activeNetwork.getType() == ConnectivityManager.TYPE_MOBILE) {
				connectionState = 2;
			}
		}else {
			connectionState = 0;
		}
		if (connectionState==0) {
			NoConnectionDialog connectionDialog = new NoConnectionDialog(this);
			connectionDialog.show();
		}
		
		if (!AppState.isUpgraded) {
		    UpgradeDialog upgradeDialog = new UpgradeDialog(this, this);
            upgradeDialog.show();
        }
		preferences = getSharedPreferences("COMPP_PASS",Context.MODE_PRIVATE);
		int numTimesIntoApp = preferences.getInt("TIME_INTO_APP",0);
		// Counts launches: stored values 0 and 1 become 1 and 2, and the method returns with
		// shouldRate false. The rate prompt therefore first appears on the third launch, and once
		// the value reaches 2 it is never written again.
		if (numTimesIntoApp<2) {
			shouldRate = false;
			preferences.edit().putInt("TIME_INTO_APP",(numTimesIntoApp+1)).apply();
			return;
		}
		boolean ratedInStore = preferences.getBoolean("RATED_IN_STORE", false);
		if (!ratedInStore) {
			shouldRate = true;
			// The pager may be set up already; its compass tab reads the flag when its view is made.
			Bundle rateArgs = new Bundle();
			rateArgs.putBoolean("RATE", shouldRate);
			compassFragment.setArguments(rateArgs);
			RateDialog rateDialog = new RateDialog(this);
			rateDialog.show();
		}
	}

	// Xử lý kết quả yêu cầu quyền
	@Override
	public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);

		// Only the request made in onCreate with code 123 is handled here. The first result
		// decides, and a denial leaves the pager unbuilt.
		if (requestCode == 123) {
			if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
				// Quyền đã được cấp
				setupViewPager();
				setupTabs();
			}
		}
	}
	public boolean exitPending = false;
	public final void setupViewPager() {
		TabPagerAdapter adapter = new TabPagerAdapter(getSupportFragmentManager());
		Bundle compassPagerFragmentArgs = new Bundle();
		// When this runs from onCreate, shouldRate is still false because the rate check comes
		// later. That is why onCreate sets the fragment arguments a second time.
		compassPagerFragmentArgs.putBoolean("RATE", shouldRate);
		compassFragment.setArguments(compassPagerFragmentArgs);
		String tabTitle = getString(R.string.compass_tab);
		adapter.fragments.add(compassFragment);
		adapter.titles.add(tabTitle);
		viewPager.setAdapter(adapter);
		// Paging is disabled, so ViewPaperMy ignores swipes and the single page is reached only
		// through its tab.
		viewPager.setOffscreenPageLimit(3);
		viewPager.setPagingEnabled(false);
	}
	@Override
	public final void onBackPressed() {
		// Until RATED_IN_STORE is true, each back press shows the rate dialog and returns, so back
		// never leaves the activity.
		SharedPreferences preferences = getSharedPreferences("COMPP_PASS",Context.MODE_PRIVATE);
		boolean ratedInStore = preferences.getBoolean("RATED_IN_STORE", false);
		if (!ratedInStore) {
			RateDialog rateDialog = new RateDialog(this);
			rateDialog.show();
			return;
		}
		// Once the user has rated, a first press sets exitPending and shows a toast. A second
		// press within 2000 ms exits; after that delay the posted runnable clears the flag.
		if (exitPending) {
			super.onBackPressed();
			return;
		}
		this.exitPending = true;
		Toast.makeText(MainActivity.this, getString(R.string.back_again), Toast.LENGTH_SHORT).show();
		new Handler().postDelayed(new Runnable() {
				@Override
				public void run() {
					MainActivity.this.exitPending = false;
				}
			}, 2000L);
	}
@Override
public final void onPause() {
	super.onPause();
}
@Override
public final void onResume() {
	super.onResume();
}

@Override
public final void onDestroy() {
	super.onDestroy();
}

	public final void setupTabs() {
		// Linking the tabs to the pager creates them from the adapter titles. setupViewPager must
		// run first, or getTabAt(0) finds no tab.
		tabLayout.setupWithViewPager(viewPager);
		// Gán icon cho tab rồi cập nhật lại view của tab
		TabLayout.Tab tab = tabLayout.getTabAt(TAB_POSITION);
		tab.setIcon(R.drawable.ic_compass_tab);
		// Tab 0 starts tinted green as the selected tab. When it is unselected its icon turns
		// white, and the selected and reselected callbacks leave the tint as it is.
		tabLayout.getTabAt(TAB_POSITION).getIcon().setColorFilter(Color.parseColor("#74c23b"), PorterDuff.Mode.SRC_IN);
		TabLayout.OnTabSelectedListener listener = new TabLayout.OnTabSelectedListener() {
				@Override
				public void onTabUnselected(TabLayout.Tab tab) {
					tab.getIcon().setColorFilter(Color.parseColor("#FFFFFF"), PorterDuff.Mode.SRC_IN);
				}

				@Override
				public void onTabReselected(TabLayout.Tab tab) {}

				@Override
				public void onTabSelected(TabLayout.Tab tab) {}
			};
		// Chỉ thêm listener nếu chưa được đăng ký
		tabLayout.addOnTabSelectedListener(listener);
	}
}
