// Stand-in for the ads SDK's event and duration logging callback.
package vendor;

public interface DurationLogger {
    void logEvent(int code, long startMs, String message);

    void logDuration(int code, long startMs);
}
