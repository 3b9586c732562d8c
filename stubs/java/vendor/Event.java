// Stand-in for the ads SDK's event type (only its type is checked).
package vendor;

public interface Event {
}
