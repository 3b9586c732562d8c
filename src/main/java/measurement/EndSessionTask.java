/*
 * Queued request that ends a session by name on the host's measurement service. It uses the
 * elapsed-realtime value captured when the task was created.
 */
package measurement;

import common.IntentUtils;

public final class EndSessionTask extends ServiceTask {
  public final String name;
  public final ServiceHost serviceHost;

  @Override
  public final void execute() {
    DynamiteService dynamiteService = serviceHost.service;
    IntentUtils.checkNotNull(dynamiteService);
    dynamiteService.endSession(elapsedTime, name);
  }

  public EndSessionTask(ServiceHost serviceHost, String name) {
    super(serviceHost, true);
    this.serviceHost = serviceHost;
    this.name = name;
  }
}
