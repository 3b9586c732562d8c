package app.service;

import android.content.Context;

/**
 * The settings, context and logger that signal collection starts from and reports to.
 */
public final class SignalService {
    /** Receives the service's events, durations and errors; handed in by the caller. */
    public interface Logger {
        void logEvent(int code, long elapsedMs, Object first, Object second, String message);

        void logDuration(int code, long elapsedMs);

        void logError(int code, long elapsedMs, Throwable error);
    }

    public static final class Settings {
        public final String id;

        public Settings(String id) {
            this.id = id;
        }
    }

    public final Context context;
    public final Settings settings;
    public final boolean secondary;
    public final Logger logger;

    public SignalService(Context context, Settings settings, boolean secondary, Logger logger) {
        this.context = context;
        this.settings = settings;
        this.secondary = secondary;
        this.logger = logger;
    }
}
