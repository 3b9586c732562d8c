/*
 * Queued query for user properties filtered by origin and name, with the boolean flag passed
 * through unchanged. Results come back through the callback. If the host is disabled or the call
 * throws, the callback receives null instead.
 */
package measurement;

import common.IntentUtils;

public final class GetUserPropertiesTask extends ServiceTask {
  public final String origin;
  public final String name;
  public final boolean enabled;
  public final BundleCallback callback;
  public final ServiceHost serviceHost;

  @Override
  public final void execute() {
    DynamiteService service = serviceHost.service;
    IntentUtils.checkNotNull(service);
    service.getUserProperties(origin, name, enabled, callback);
  }

  public GetUserPropertiesTask(ServiceHost serviceHost, String origin, String name, boolean enabled, BundleCallback callback) {
    super(serviceHost, true);
    this.serviceHost = serviceHost;
    this.origin = origin;
    this.name = name;
    this.enabled = enabled;
    this.callback = callback;
  }

  @Override
  public final void onSkipped() {
    callback.onResult(null);
  }
}
