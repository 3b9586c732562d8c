/*
 * Thread factory that delegates to the default factory and gives every thread the same fixed name,
 * so thread names do not tell threads apart.
 */
package measurement;

import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

public final class NamedThreadFactory implements ThreadFactory {
  public final ThreadFactory defaultFactory = Executors.defaultThreadFactory();

  @Override
  public final Thread newThread(Runnable runnable) {
    Thread thread = defaultFactory.newThread(runnable);
    thread.setName("ScionFrontendApi");
    return thread;
  }
}
