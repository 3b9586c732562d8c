// Stand-in for the ads SDK's signal collector start-up: it keeps its arguments and, on start, runs one
// task on the given executor that logs them. No ad service exists here.
package vendor;

import android.content.Context;
import android.util.Log;

import java.util.Objects;
import java.util.concurrent.Executor;

public final class SignalInitializer {
    public final String id;
    public final Context context;
    public final Executor executor;
    public final boolean forced;
    public final boolean secondary;

    private SignalInitializer(String id, Context context, Executor executor, boolean forced, boolean secondary) {
        this.id = id;
        this.context = context;
        this.executor = executor;
        this.forced = forced;
        this.secondary = secondary;
    }

    public static SignalInitializer create(String id, Context context, Executor executor, boolean forced,
            boolean secondary) {
        Objects.requireNonNull(id);
        Objects.requireNonNull(context);
        return new SignalInitializer(id, context, executor, forced, secondary);
    }

    public void start() {
        executor.execute(() -> Log.i("SignalInitializer", "start " + id + " for " + context.getPackageName()
                + " forced=" + forced + " secondary=" + secondary));
    }
}
