package com.cyrotor.compassforandroid;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import androidx.core.app.ActivityCompat;

import androidx.core.content.ContextCompat;

//quản lý các Permission quyền truy cập vào các thiết bị của máy
public class PermissionActivity extends AppCompatActivity {
	
	/**
	 * Must match the request code checked in onRequestPermissionsResult.
	 */
	public int permissionRequestCode = 11;

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_permission);
		
		// kiểm tra xem thiết bị xem chạy phiên bản android 6 trở lên
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			
			int hasLocationPermission = ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION);
			int hasCoarseLocationPermission = ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION);
			
			// A request is made only when neither fine nor coarse location is granted. Either one
			// alone goes straight to MainActivity.
			if (hasLocationPermission != PackageManager.PERMISSION_GRANTED && hasCoarseLocationPermission != PackageManager.PERMISSION_GRANTED) {
				final String[] permissions = new String[]{ Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION };
				
				// gán requestCode cho yêu cầu cấp quyền truy cập
				ActivityCompat.requestPermissions(this, permissions, permissionRequestCode);
				
			}else {
				
				startActivity(new Intent(PermissionActivity.this, MainActivity.class));
			}
		} else {
			// Với việc thấp hơn android 6 thì thực hiện chuyển về trang chính thôi
			startActivity(new Intent(PermissionActivity.this, MainActivity.class));
			
		}
	}

	@Override
	public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		
		if(requestCode == permissionRequestCode) {
			// check nếu quyền cấp truy cập đã được cấp thì chuyển qua MainActivity
			if(grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
				startActivity(new Intent(PermissionActivity.this, MainActivity.class));
			}
		}
	}	

}
