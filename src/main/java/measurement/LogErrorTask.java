/*
 * Queued report of lost collected data. It sends a fixed message, with the given data wrapped as
 * the first of three objects and null wrapped in the other two.
 */
package measurement;

import common.IntentUtils;
import dynamic.WrappedObject;

public final class LogErrorTask extends ServiceTask {
  public final String message;
  public final Object data;
  public final ServiceHost serviceHost;

  @Override
  public final void execute() {
    DynamiteService dynamiteService = serviceHost.service;
    IntentUtils.checkNotNull(dynamiteService);
    String message = this.message;
    Object data = this.data;
    dynamiteService.logError(message, new WrappedObject<>(data), new WrappedObject<>(null), new WrappedObject<>(null));
  }

  public LogErrorTask(ServiceHost serviceHost, Object data) {
    // Passes false for logErrors, so a failure in this task reaches reportError with that flag
    // off.
    super(serviceHost, false);
    this.serviceHost = serviceHost;
    this.message = "Error with data collection. Data lost.";
    this.data = data;
  }
}
