/*
 * Starts a geocoding search when the search field's editor action fires, whatever the action id or
 * key event. The field's text is trimmed and, if non-empty, handed to a new GeocodeTask. The soft
 * keyboard is then hidden from the focused window.
 */
package app.compass;

import android.view.KeyEvent;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.cyrotor.compassforandroid.Map4DistanceMapActivity;

public final class SearchEditorListener implements TextView.OnEditorActionListener {
    public final Map4DistanceMapActivity activity;

    public SearchEditorListener(Map4DistanceMapActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        String title = this.activity.searchInput.getText().toString().trim();
        // The empty check and the search both use the trimmed field text.
        if (title != null && !title.equals("")) {
            GeocodeTask task = new GeocodeTask(this.activity);
            task.execute(new String[]{title});
            InputMethodManager mgr = (InputMethodManager) this.activity.getSystemService(this.activity.getApplicationContext().INPUT_METHOD_SERVICE);
            mgr.hideSoftInputFromWindow(this.activity.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
        // Returning true reports every action as handled, even for empty text, so the editor's
        // default action does not run.
        return true;
    }
}
