/*
 * Shows the splash screen, starts the ad SDK and an interstitial load, and writes a set of
 * settings to the COMPP_PASS preferences. It moves on to MainActivity once fine location is
 * granted. The permission check runs once in onCreate and again on each tap of the start area.
 * checkPermissions either shows a rationale dialog or requests the permission with code 99, and
 * returns false in both cases. onRequestPermissionsResult then opens MainActivity when the grant
 * arrives.
 */
package com.cyrotor.compassforandroid;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import ads.AdSdk;

import androidx.appcompat.app.AppCompatActivity;

import app.compass.DialogOkListener;
import app.compass.InterstitialAdManager;
import app.compass.NoOpCallback;

import androidx.core.app.ActivityCompat;

import androidx.core.content.ContextCompat;

public class SplashActivity extends AppCompatActivity {
    public TextView startButton;
    public LinearLayout startLayout;
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.splash_activity);
        // The ad SDK and the interstitial load use the application context, so they are not tied
        // to this activity, which finishes as soon as MainActivity opens.
        InterstitialAdManager adManager = InterstitialAdManager.getInstance();
        Context applicationContext = getApplicationContext();
        AdSdk.initialize(applicationContext, new NoOpCallback());
        adManager.loadAd(applicationContext);
        TextView mVersion = (TextView) findViewById(R.id.tv_version);
        TextView mPrivacyPolicies = findViewById(R.id.tv_privacy_policy);
        startLayout = findViewById(R.id.ll_start_app);
        mVersion.setText(getString(R.string.version) + "1.2.1");
        SpannableString content = new SpannableString(getString(R.string.privacy_policy));
        content.setSpan(new UnderlineSpan(), 0, content.length(), 0);
        mPrivacyPolicies.setText(content);
        // Opens the privacy policy page through an ACTION_VIEW intent, handled by whichever app
        // takes web links.
        mPrivacyPolicies.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view)
                {
                    try
                    {
                        Intent i = new Intent(Intent.ACTION_VIEW);
                        i.setData(Uri.parse("https://privacy.example/digital-compass-free/"));
                        startActivity(i);
                    }
                    catch (Exception e)
                    {

                    }
                }
            });
        startButton = findViewById(R.id.btn_start_app);
        SpannableString content2 = new SpannableString(getString(R.string.start_app));
        content2.setSpan(new UnderlineSpan(), 0, content2.length(), 0);
        startButton.setText(content2);
        // The tap target is the whole start layout, not just the underlined label. Each tap
        // repeats the permission check, so a user who cancelled the rationale dialog or denied the
        // request can try again.
        startLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view)
                {
                    // Kiểm tra phiên bản Android của thiết bị
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                    {
                        // Nếu thiết bị có Android 6.0 trở lên
                        if (checkPermissions())
                        {
                            openMainActivity();
                        }
                    }
                    else
                    {
                        // Nếu thiết bị có Android dưới 6.0
                        openMainActivity();
                    }
                }
            });
        // These values are written on every launch and replace whatever was stored. Each edit()
        // call makes its own write, and apply() saves it asynchronously.
        SharedPreferences preferences = getSharedPreferences("COMPP_PASS", Context.MODE_PRIVATE);
        preferences.edit().putBoolean("IS_ON_IN_STORE", true).apply();
        preferences.edit().putInt("AD_PRIORITY", 2).apply();
        preferences.edit().putInt("TIME_SHOW_BETTWEN_IN_APP", 35).apply();
        preferences.edit().putInt("TIME_SHOW_BETTWEN_IN_APP2", 35).apply();
        preferences.edit().putString("PACKAGE_NAME_RAPLACE", "com.directionalcompass.compassmaps").apply();
        // Kiểm tra phiên bản Android của thiết bị
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
        {
            // Nếu thiết bị có Android 6.0 trở lên
            if (checkPermissions())
            {
                // When location is already granted, MainActivity opens straight from onCreate and
                // the start button is never needed.
                openMainActivity();
            }
        }
        else
        {
            // Nếu thiết bị có Android dưới 6.0
            openMainActivity();
        }
    }
    // hàm kiểm tra quyền truy cập vị trí, trả về true nếu đã được cấp
    public final boolean checkPermissions() {
        // Returns true only when fine location is already held. Otherwise it starts a request path
        // and returns false, leaving navigation to the dialog or the permission callback.
        if (ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            // The rationale branch is taken after an earlier denial that still allows asking
            // again. The continue button hands the permission list to DialogOkListener, and cancel
            // only closes the dialog.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                    && shouldShowRequestPermissionRationale(Manifest.permission.ACCESS_FINE_LOCATION)) {
                // Hiển thị thông báo giải thích quyền truy cập
                String grantText = getResources().getString(R.string.request_grant);
                String[] permissions = new String[]{ Manifest.permission.ACCESS_FINE_LOCATION };
                String permissionRationale = getResources().getString(R.string.request_permission);
                AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
                // tiêu đề và nội dung của hộp thoại
                alertDialogBuilder.setTitle(permissionRationale);
                alertDialogBuilder.setMessage(grantText);
                // nút hủy
                alertDialogBuilder.setNegativeButton(getResources().getString(R.string.cancel), null);
                // nút tiếp tục
                String continueText = getResources().getString(R.string.dialog_continue);
                DialogOkListener okListener = new DialogOkListener(this, permissions);
                alertDialogBuilder.setPositiveButton(continueText, okListener);
                AlertDialog alertDialog = alertDialogBuilder.create();
                alertDialog.show();

            } else {
                // Code 99 must match the case in onRequestPermissionsResult, which is the only
                // request code handled there.
                int requestCode = 99;
                // Requesting the permission
                ActivityCompat.requestPermissions(this, new String[]{ Manifest.permission.ACCESS_FINE_LOCATION }, requestCode);
            }
            return false;
        }
        return true;
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Results with any other request code are ignored.
        switch (requestCode){
            case 99:{
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0
                    && grantResults[0]== PackageManager.PERMISSION_GRANTED) {

                    // check nếu quyền cấp truy cập đã được cấp thì chuyển qua MainActivity
                    if(ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION)== PackageManager.PERMISSION_GRANTED) {
                        openMainActivity();
                    }
                } else {
                    // permission denied
                    Toast.makeText(this, getResources().getString(R.string.permission_denied),Toast.LENGTH_LONG).show();
                }
                return;
            }
        }
    }

    public final void openMainActivity() {
        // finish() takes the splash off the back stack, so back from MainActivity does not return
        // here.
        startActivity(new Intent(SplashActivity.this, MainActivity.class));
        finish();
    }
}
