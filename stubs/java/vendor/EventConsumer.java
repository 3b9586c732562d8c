// Stand-in for the ads SDK's event consumer callback.
package vendor;

public interface EventConsumer {
    void handleEvent(Object event);
}
