package dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import androidx.appcompat.app.AlertDialog;

import com.cyrotor.compassforandroid.R;

/**
 * Asks for a store rating. Rate now records RATED_IN_STORE (which ends the rate prompts and lets
 * back exit) and opens the app's store page; Later closes it.
 */
public class RateDialog extends AlertDialog {
    public RateDialog(final Context context) {
        super(context);
        setTitle(context.getString(R.string.rate_title));
        setMessage(context.getString(R.string.rate_message));
        setButton(BUTTON_POSITIVE, context.getString(R.string.rate_now), new OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                context.getSharedPreferences("COMPP_PASS", Context.MODE_PRIVATE).edit().putBoolean("RATED_IN_STORE", true).apply();
                openStorePage(context, context.getPackageName());
            }
        });
        setButton(BUTTON_NEGATIVE, context.getString(R.string.later), (OnClickListener) null);
    }

    /** Opens the store page of the package; a failure (no store app) is swallowed. */
    static void openStorePage(Context context, String packageName) {
        try {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
        } catch (Exception e) {
        }
    }
}
