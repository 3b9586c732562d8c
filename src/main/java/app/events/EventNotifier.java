/*
 * Declares an empty nested Listener interface; the outer class has no members of its own.
 */
package app.events;

public class EventNotifier {
    public interface Listener {
    }
}
