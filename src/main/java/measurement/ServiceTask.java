/*
 * Base for queued service calls. The constructor stamps wall-clock and elapsed-realtime times. run
 * then either skips when the host is disabled, or calls execute and, if it throws, reports the
 * exception through the host and calls onSkipped.
 */
package measurement;

import android.os.SystemClock;

public abstract class ServiceTask implements Runnable {
  public final boolean logErrors;
  public final long wallTime;
  public final long elapsedTime;
  public final ServiceHost host;

  public abstract void execute();

  public void onSkipped() {
  }

  @Override
  public final void run() {
    if (host.disabled) {
      onSkipped();
      return;
    }
    try {
      execute();
    } catch (Exception e) {
      host.reportError(e, false, logErrors);
      onSkipped();
    }
  }

  public ServiceTask(ServiceHost serviceHost, boolean logErrors) {
    this.host = serviceHost;
    // Dereferences the host clock, so a host without a clock fails here with NullPointerException.
    serviceHost.clock.getClass();
    this.wallTime = System.currentTimeMillis();
    serviceHost.clock.getClass();
    this.elapsedTime = SystemClock.elapsedRealtime();
    this.logErrors = logErrors;
  }
}
