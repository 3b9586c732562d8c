// Stand-in for the Play services client supervisor implementation: it keeps the context it was made from.
package client;

import android.content.Context;

public final class ClientSupervisorImpl extends ClientSupervisor {
    public final Context context;

    public ClientSupervisorImpl(Context context) {
        this.context = context;
    }
}
