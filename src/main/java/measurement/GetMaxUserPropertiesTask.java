/*
 * Queued getMaxUserProperties query for the given name. The service replies through the callback.
 * If the host is disabled or the call throws, onSkipped answers the callback with null so the
 * caller is not left without a result.
 */
package measurement;

import common.IntentUtils;

public final class GetMaxUserPropertiesTask extends ServiceTask {
  public final String name;
  public final BundleCallback callback;
  public final ServiceHost serviceHost;

  @Override
  public final void execute() {
    DynamiteService dynamiteService = serviceHost.service;
    IntentUtils.checkNotNull(dynamiteService);
    dynamiteService.getMaxUserProperties(name, callback);
  }

  public GetMaxUserPropertiesTask(ServiceHost serviceHost, String name, BundleCallback bundleCallback) {
    super(serviceHost, true);
    this.serviceHost = serviceHost;
    this.name = name;
    this.callback = bundleCallback;
  }

  @Override
  public final void onSkipped() {
    callback.onResult(null);
  }
}
