package dialog;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;

import com.cyrotor.compassforandroid.R;

/**
 * Tells the user that no network is active; OK closes it.
 */
public class NoConnectionDialog extends AlertDialog {
    public NoConnectionDialog(Context context) {
        super(context);
        setTitle(context.getString(R.string.no_connection_title));
        setMessage(context.getString(R.string.no_connection_message));
        setButton(BUTTON_POSITIVE, context.getString(R.string.ok), (OnClickListener) null);
    }
}
