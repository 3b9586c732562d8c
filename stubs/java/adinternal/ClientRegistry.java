// Stand-in for the mobile ads client registry: the one in-process client factory.
package adinternal;

public final class ClientRegistry {
    public static final ClientRegistry instance = new ClientRegistry();

    public final RemoteClientFactory clientFactory = new RemoteClientFactory();

    private ClientRegistry() {
    }
}
