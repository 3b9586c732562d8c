// Stand-in for the mobile ads internal request builder: the test device ids of a request.
package adinternal;

import java.util.ArrayList;
import java.util.List;

public final class RequestBuilder {
    public final List<String> testDeviceIds = new ArrayList<>();

    public RequestBuilder() {
    }
}
