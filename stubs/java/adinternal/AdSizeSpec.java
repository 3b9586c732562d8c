// Stand-in for the mobile ads internal ad size parcel: keeps the ad format name.
package adinternal;

public final class AdSizeSpec {
    public final String format;

    public AdSizeSpec(String format, int height, int heightPixels, boolean isInterstitial, int width, int widthPixels,
                      AdSizeSpec[] supportedSizes, boolean isNative, boolean isFluid, boolean isFullWidth,
                      boolean isAnchored, boolean isAppOpen, boolean isInlineAdaptive, boolean isBanner,
                      boolean isRewarded) {
        this.format = format;
    }
}
