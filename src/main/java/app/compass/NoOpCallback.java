package app.compass;

/**
 * Ad SDK initialization listener that ignores the completion notice.
 */
public final class NoOpCallback implements com.google.android.gms.ads.initialization.OnInitializationCompleteListener {
    @Override
    public final void onInitializationComplete() {
    }
}
