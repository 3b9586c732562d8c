package measurement;

import android.os.IBinder;
import java.time.Clock;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The analytics host the tasks run against. Its service is a proxy over the measurement service's
 * binder, so every call crosses a parcel. Tasks queued with execute run in order on one thread.
 */
public final class ServiceHost {
  public volatile DynamiteService service;
  public volatile boolean disabled;
  public final Clock clock = Clock.systemUTC();
  public final ExecutorService executor = Executors.newSingleThreadExecutor(new NamedThreadFactory());

  public ServiceHost(IBinder binder) {
    this.service = binder == null ? null : new DynamiteServiceProxy(binder);
  }

  public void execute(ServiceTask task) {
    executor.execute(task);
  }

  /**
   * A task whose call failed lands here. The error is sent on to the service only when the task
   * asks for it; LogErrorTask does not, so its own failure stops here.
   */
  public void reportError(Exception e, boolean disable, boolean logErrors) {
    if (disable) {
      disabled = true;
    }
    if (logErrors) {
      execute(new LogErrorTask(this, e));
    }
  }
}
