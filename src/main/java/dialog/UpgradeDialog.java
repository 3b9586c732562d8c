package dialog;

import android.content.Context;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import com.cyrotor.compassforandroid.R;

/**
 * Offers the full version: Upgrade opens the store page of the package kept in
 * COMPP_PASS/PACKAGE_NAME_RAPLACE; Cancel closes it. Nothing is bought or granted here.
 */
public class UpgradeDialog extends AlertDialog {
    public final UpgradeDialogListener listener;

    public UpgradeDialog(final Context context, UpgradeDialogListener listener) {
        super(context);
        this.listener = listener;
        setTitle(context.getString(R.string.upgrade_title));
        setMessage(context.getString(R.string.upgrade_message));
        setButton(BUTTON_POSITIVE, context.getString(R.string.upgrade), new OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                String packageName = context.getSharedPreferences("COMPP_PASS", Context.MODE_PRIVATE)
                        .getString("PACKAGE_NAME_RAPLACE", context.getPackageName());
                RateDialog.openStorePage(context, packageName);
            }
        });
        setButton(BUTTON_NEGATIVE, context.getString(R.string.cancel), (OnClickListener) null);
    }
}
