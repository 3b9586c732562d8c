/*
 * Queued request for the cached app instance id. The service answers through the callback. A task
 * that is skipped because the host is disabled, or that throws, passes null to the callback
 * instead.
 */
package measurement;

import common.IntentUtils;

public final class GetCachedAppInstanceIdTask extends ServiceTask {
  public final BundleCallback callback;
  public final ServiceHost serviceHost;

  @Override
  public final void execute() {
    DynamiteService dynamiteService = serviceHost.service;
    IntentUtils.checkNotNull(dynamiteService);
    dynamiteService.getCachedAppInstanceId(callback);
  }

  public GetCachedAppInstanceIdTask(ServiceHost serviceHost, BundleCallback bundleCallback) {
    super(serviceHost, true);
    this.serviceHost = serviceHost;
    this.callback = bundleCallback;
  }

  @Override
  public final void onSkipped() {
    callback.onResult(null);
  }
}
