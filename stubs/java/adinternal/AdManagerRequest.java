// Stand-in for the mobile ads ad manager request: asks the client factory for the ad manager of one ad
// unit.
package adinternal;

import android.content.Context;

public final class AdManagerRequest {
    private final RemoteClientFactory clientFactory;
    private final AdSizeSpec adSize;
    private final String adUnitId;

    public AdManagerRequest(RemoteClientFactory clientFactory, Context context, AdSizeSpec adSize, String adUnitId,
                            MediationAdapterCreator adapterCreator) {
        this.clientFactory = clientFactory;
        this.adSize = adSize;
        this.adUnitId = adUnitId;
    }

    public Object execute(Context context, boolean remote) {
        return clientFactory.createAdManager(adSize, adUnitId);
    }
}
