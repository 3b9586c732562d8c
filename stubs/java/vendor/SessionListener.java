// Stand-in for the ads SDK's session listener.
package vendor;

public interface SessionListener {
    void onReady();
}
