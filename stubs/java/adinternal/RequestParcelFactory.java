// Stand-in for the mobile ads request parcel factory: in process the request goes to the ad manager as
// it is.
package adinternal;

import android.content.Context;

public final class RequestParcelFactory {
    private RequestParcelFactory() {
    }

    public static RequestData create(Context context, RequestData request) {
        return request;
    }
}
