// Stand-in for the mobile ads app-open option parcel: keeps its value (the orientation).
package adinternal;

public final class AdOption {
    public final int value;

    public AdOption(int value) {
        this.value = value;
    }
}
