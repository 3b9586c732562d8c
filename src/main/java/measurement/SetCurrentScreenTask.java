/*
 * Queued request that sets the current screen for an activity. It forwards only a nested
 * screen-service bundle from the caller's extras, plus the elapsed-realtime time captured at
 * construction.
 */
package measurement;

import android.app.Activity;
import android.os.Bundle;
import common.IntentUtils;
import dynamic.WrappedObject;

public final class SetCurrentScreenTask extends ServiceTask {
  public final Activity activity;
  public final Bundle extras;
  public final ScreenTracker tracker;

  @Override
  public final void execute() {
    Bundle bundle;
    // Non-null extras always produce a fresh bundle. If the screen-service key holds a Bundle,
    // that Bundle is copied over. Otherwise the bundle sent is empty, so a String stored under
    // that key is dropped. Null extras send null.
    if (extras != null) {
      bundle = new Bundle();
      if (extras.containsKey("com.google.app_measurement.screen_service")) {
        Object obj = extras.get("com.google.app_measurement.screen_service");
        if (obj instanceof Bundle) {
          bundle.putBundle("com.google.app_measurement.screen_service", (Bundle) obj);
        }
      }
    } else {
      bundle = null;
    }
    DynamiteService dynamiteService = tracker.host.service;
    IntentUtils.checkNotNull(dynamiteService);
    Activity activity = this.activity;
    dynamiteService.setCurrentScreen(new WrappedObject<>(activity), bundle, elapsedTime);
  }

  public SetCurrentScreenTask(ScreenTracker screenTracker, Bundle bundle, Activity activity) {
    super(screenTracker.host, true);
    this.tracker = screenTracker;
    this.extras = bundle;
    this.activity = activity;
  }
}
