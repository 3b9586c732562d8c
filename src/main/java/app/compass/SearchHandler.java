/*
 * Handles action callbacks for the map activity's search; any action id other than 4 is ignored.
 * For action 4, it trims the search field text and, if the result is non-empty, starts a new
 * GeocodeTask with it and hides the soft keyboard.
 */
package app.compass;

import android.view.inputmethod.InputMethodManager;

import com.cyrotor.compassforandroid.Map4DistanceMapActivity;

public final class SearchHandler implements ActionCallback {
    public final Map4DistanceMapActivity activity;

    public SearchHandler(Map4DistanceMapActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAction(int actionId) {
        switch (actionId) {
            // action 4 runs the search for the typed text
            case 4 -> {
                String displayName = this.activity.searchInput.getText().toString().trim();
                // Whitespace-only input trims to an empty string, so no task starts and the
                // keyboard stays up.
                if (displayName != null && !displayName.equals("")) {
                    GeocodeTask task = new GeocodeTask(this.activity);
                    task.execute(new String[]{displayName});
                    InputMethodManager mgr = (InputMethodManager) this.activity.getSystemService(this.activity.getApplicationContext().INPUT_METHOD_SERVICE);
                    mgr.hideSoftInputFromWindow(this.activity.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                }
            }
        }
    }
}
