/*
 * Base for clients bound to a remote service interface. It wires every instance to one shared
 * supervisor and the shared API availability instance.
 */
package app.service;

import android.content.Context;
import android.os.IInterface;
import android.os.Looper;

import availability.ApiAvailability;
import client.BaseClient;
import client.Checks;
import client.ClientSupervisor;
import client.ClientSupervisorImpl;

public abstract class ServiceClient<T extends IInterface> extends BaseClient<T> {

    public ServiceClient(
            Context context, Looper looper,
            int clientSettingsIdentifier,
            BaseClient.ConnectionCallbacks connectionCallbacks,
            BaseClient.OnConnectionFailedListener connectionFailedListener)
    {
        // Both callbacks are null-checked before the base constructor runs, so a missing one fails
        // at construction.
        super(context, looper, store(context), ApiAvailability.instance, clientSettingsIdentifier,
                Checks.checkNotNull(connectionCallbacks), Checks.checkNotNull(connectionFailedListener), null);
    }

    // Lazily creates the shared supervisor from the application context.
    private static ClientSupervisorImpl store(Context context) {
        synchronized (ClientSupervisor.lock) {
            // The first caller's application context creates the instance; later calls reuse it
            // whatever context they pass.
            if (ClientSupervisor.instance == null) {
                ClientSupervisor.instance = new ClientSupervisorImpl(context.getApplicationContext());
            }
        }
        return ClientSupervisor.instance;
    }

}
