package app.compass;

/**
 * Runnable whose run method does nothing when executed.
 */
public final class NoOpRunnable implements Runnable {
    public final void run() {}
}
