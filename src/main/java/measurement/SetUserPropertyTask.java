/*
 * Queued request that sets a user property. The value object is wrapped for binder and sent with
 * enabled set to true and the wall-clock time captured at construction.
 */
package measurement;

import common.IntentUtils;
import dynamic.WrappedObject;

public final class SetUserPropertyTask extends ServiceTask {
  public final String name;
  public final String origin;
  public final Object value;
  public final boolean enabled;
  public final ServiceHost serviceHost;

  @Override
  public final void execute() {
    DynamiteService dynamiteService = serviceHost.service;
    IntentUtils.checkNotNull(dynamiteService);
    String name = this.name;
    String origin = this.origin;
    Object value = this.value;
    dynamiteService.setUserProperty(name, origin, new WrappedObject<>(value), enabled, wallTime);
  }

  public SetUserPropertyTask(ServiceHost serviceHost, String name, String origin, Object value) {
    super(serviceHost, true);
    this.serviceHost = serviceHost;
    this.name = name;
    this.origin = origin;
    this.value = value;
    // The only constructor fixes enabled to true.
    this.enabled = true;
  }
}
