// Stand-in for the mobile ads internal request: a fixed copy of the builder's test device ids.
package adinternal;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class RequestData {
    public final List<String> testDeviceIds;

    public RequestData(RequestBuilder builder) {
        this.testDeviceIds = Collections.unmodifiableList(new ArrayList<>(builder.testDeviceIds));
    }
}
