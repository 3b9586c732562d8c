/*
 * Callbacks for a view's attachment to a parent and for its pause and resume.
 */
package app.service;

import android.view.View;

public interface ViewLifecycleListener {
    void onViewAttached(View parent);

    void onPause();

    void onResume();
}
