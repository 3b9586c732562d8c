/*
 * Asks the system for the given permissions on behalf of the splash activity when the dialog
 * button it listens to is clicked, always with request code 99.
 */
package app.compass;

import android.content.DialogInterface;

import com.cyrotor.compassforandroid.SplashActivity;
import androidx.core.app.ActivityCompat;

public final class DialogOkListener implements DialogInterface.OnClickListener {
    public final SplashActivity activity;

    public final String[] permissions;

    public final int requestCode;

    public DialogOkListener(SplashActivity appCompatActivity, String[] arrayPermissions) {
        this.activity = appCompatActivity;
        this.permissions = arrayPermissions;
        // The activity's onRequestPermissionsResult receives this same code, which lets it match
        // the result to this request.
        this.requestCode = 99;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        ActivityCompat.requestPermissions(activity, permissions, requestCode);
    }
}
