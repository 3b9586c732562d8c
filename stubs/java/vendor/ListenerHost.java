// Stand-in for the ads SDK's listener holder; it is also the lock its listener is set under.
package vendor;

public class ListenerHost {
    public SessionListener listener;
}
