/*
 * Ignores every click; attaching it makes a view clickable with no effect.
 */
package app.compass;

import android.view.View;

public final class NoOpClickListener implements View.OnClickListener {
    @Override
    public void onClick(View v) {
    }
}
