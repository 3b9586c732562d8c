package app.compass;

/**
 * An empty callback for calls that require one but need no action.
 */
public final class NoOpCallback implements o2.c_2 {
    @Override
    public final void a() {
    }
}
