// Stand-in for the mobile ads load error: the type a failed load would report (stand-in loads never fail).
package com.google.android.gms.ads;

public final class LoadAdError {
    private LoadAdError() {
    }
}
