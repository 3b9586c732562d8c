/*
 * Queued registration of a callback with the service. If the host is disabled or the call throws,
 * the same callback is invoked once with null instead, so the caller still hears back.
 */
package measurement;

import common.IntentUtils;

public final class RegisterCallbackTask extends ServiceTask {
  public final BundleCallback callback;
  public final ServiceHost serviceHost;

  @Override
  public final void execute() {
    DynamiteService dynamiteService = serviceHost.service;
    IntentUtils.checkNotNull(dynamiteService);
    dynamiteService.registerCallback(callback);
  }

  public RegisterCallbackTask(ServiceHost serviceHost, BundleCallback bundleCallback) {
    super(serviceHost, true);
    this.serviceHost = serviceHost;
    this.callback = bundleCallback;
  }

  @Override
  public final void onSkipped() {
    callback.onResult(null);
  }
}
