/*
 * Queued event log that sends the name, origin and parameter bundle with the internal and realtime
 * flags both set.
 */
package measurement;

import android.os.Bundle;
import common.IntentUtils;

public final class LogEventTask extends ServiceTask {
  public final String name;
  public final String origin;
  public final Bundle params;
  public final boolean internal;
  public final boolean realtime;
  public final Long timestamp;
  public final ServiceHost serviceHost;

  @Override
  public final void execute() {
    long time;
    Long value = timestamp;
    // The only constructor sets timestamp to null, so this branch always runs and the wall-clock
    // time captured at construction is used. For example, a task built at 1000 ms and run at 1500
    // ms logs 1000.
    if (value == null) {
      time = wallTime;
    } else {
      time = value.longValue();
    }
    DynamiteService dynamiteService = serviceHost.service;
    IntentUtils.checkNotNull(dynamiteService);
    dynamiteService.logEvent(name, origin, params, internal, realtime, time);
  }

  public LogEventTask(ServiceHost serviceHost, String name, String origin, Bundle bundle) {
    super(serviceHost, true);
    this.serviceHost = serviceHost;
    this.timestamp = null;
    this.name = name;
    this.origin = origin;
    this.params = bundle;
    this.internal = true;
    this.realtime = true;
  }
}
