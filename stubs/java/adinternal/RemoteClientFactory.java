// Stand-in for the mobile ads remote client factory: builds in-process ad managers (no ad service is
// bound).
package adinternal;

public final class RemoteClientFactory {
    RemoteClientFactory() {
    }

    RemoteAdManager createAdManager(AdSizeSpec adSize, String adUnitId) {
        return new RemoteAdManager(adSize.format, adUnitId);
    }
}
