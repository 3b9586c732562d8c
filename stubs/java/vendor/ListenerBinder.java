// Stand-in for the ads SDK's listener binding callback.
package vendor;

public interface ListenerBinder {
    void setListener(Object listener);

    void clearListener();
}
