// Stand-in for the mobile ads load failure of an app-open ad: the type a failed load would report
// (stand-in loads never fail).
package adcore;

public final class AdLoadFailure {
    private AdLoadFailure() {
    }
}
