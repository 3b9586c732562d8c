/*
 * Builds a SignalInitializer from the owning service's id, context and secondary flag, then starts
 * it. A null-pointer failure is logged rather than allowed to escape.
 */
package app.service;

import android.content.Context;

import java.util.concurrent.Executors;

import vendor.SignalInitializer;

/**
 * Creates and starts the {@link SignalInitializer} of a {@link SignalService}.
 */
public final class AsyncInitTask implements Runnable {
    public final SignalService service;
    public final boolean forced;

    @Override
    public final void run() {
        SignalService service = this.service;
        boolean forced = this.forced;
        long currentTimeMillis = System.currentTimeMillis();
        try {
            String id = service.settings.id;
            Context context = service.context;
            // Falls back to the service's own context when getApplicationContext returns null.
            Context applicationContext = context.getApplicationContext();
            if (applicationContext != null) {
                context = applicationContext;
            }
            boolean secondary = service.secondary;
            SignalInitializer initializer;
            // Creation is serialized on the SignalInitializer class, so two tasks never run create
            // at the same time; start runs outside that lock.
            synchronized (SignalInitializer.class) {
                initializer = SignalInitializer.create(id, context, Executors.newCachedThreadPool(), forced, secondary);
            }
            initializer.start();
        } catch (NullPointerException e) {
            // Logged under code 2027 with the milliseconds elapsed since run began.
            service.logger.logError(2027, System.currentTimeMillis() - currentTimeMillis, e);
        }
    }

    public AsyncInitTask(SignalService service, boolean forced) {
        this.service = service;
        this.forced = forced;
    }
}
