// Stand-in for the mobile ads SDK entry point: there is nothing to start without a network, so
// initialization completes at once.
package ads;

import android.content.Context;

import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public final class AdSdk {
    private AdSdk() {
    }

    public static void initialize(Context context, OnInitializationCompleteListener listener) {
        listener.onInitializationComplete();
    }
}
