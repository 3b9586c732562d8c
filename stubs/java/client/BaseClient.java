// Stand-in for the Play services base client: it keeps what a service client is built with; no service
// is bound here.
package client;

import android.content.Context;
import android.os.IInterface;
import android.os.Looper;

import availability.ApiAvailability;

public abstract class BaseClient<T extends IInterface> {
    /**
     * Declares no methods in this stub, unlike the Play services base client's connection
     * callbacks, which receive onConnected and onConnectionSuspended.
     */
    public interface ConnectionCallbacks {
    }

    public interface OnConnectionFailedListener {
    }

    public final Context context;
    public final Looper looper;
    public final ClientSupervisor supervisor;
    public final ApiAvailability availability;
    public final int clientSettingsIdentifier;
    public final ConnectionCallbacks connectionCallbacks;
    public final OnConnectionFailedListener connectionFailedListener;
    public final String clientName;

    protected BaseClient(Context context, Looper looper, ClientSupervisor supervisor, ApiAvailability availability,
            int clientSettingsIdentifier, ConnectionCallbacks connectionCallbacks,
            OnConnectionFailedListener connectionFailedListener, String clientName) {
        this.context = context;
        this.looper = looper;
        this.supervisor = supervisor;
        this.availability = availability;
        this.clientSettingsIdentifier = clientSettingsIdentifier;
        this.connectionCallbacks = connectionCallbacks;
        this.connectionFailedListener = connectionFailedListener;
        this.clientName = clientName;
    }
}
