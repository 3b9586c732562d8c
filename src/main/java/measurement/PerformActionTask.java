/*
 * Queued request that passes an extras bundle and a callback to the service's performAction,
 * together with the wall-clock time captured at construction. A skipped or failed task answers the
 * callback with null.
 */
package measurement;

import android.os.Bundle;
import common.IntentUtils;

public final class PerformActionTask extends ServiceTask {
  public final Bundle extras;
  public final BundleCallback callback;
  public final ServiceHost serviceHost;

  @Override
  public final void execute() {
    DynamiteService dynamiteService = serviceHost.service;
    IntentUtils.checkNotNull(dynamiteService);
    dynamiteService.performAction(extras, callback, wallTime);
  }

  public PerformActionTask(ServiceHost serviceHost, Bundle bundle, BundleCallback bundleCallback) {
    super(serviceHost, true);
    this.serviceHost = serviceHost;
    this.extras = bundle;
    this.callback = bundleCallback;
  }

  @Override
  public final void onSkipped() {
    callback.onResult(null);
  }
}
