/*
 * Forwards an activity-resumed event to the host's measurement service from a queued task. The
 * time sent is the elapsed-realtime value captured when the task was built, not when it runs.
 */
package measurement;

import android.app.Activity;
import common.IntentUtils;
import dynamic.WrappedObject;

public final class ActivityResumedTask extends ServiceTask {
  public final Activity activity;
  public final ScreenTracker tracker;

  @Override
  public final void execute() {
    // The service is read from the tracker's host at run time. A missing service ends in an
    // exception that ServiceTask.run reports.
    DynamiteService dynamiteService = tracker.host.service;
    IntentUtils.checkNotNull(dynamiteService);
    Activity activity = this.activity;
    dynamiteService.onActivityResumed(new WrappedObject<>(activity), elapsedTime);
  }

  public ActivityResumedTask(ScreenTracker screenTracker, Activity activity) {
    super(screenTracker.host, true);
    this.tracker = screenTracker;
    this.activity = activity;
  }
}
