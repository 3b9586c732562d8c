// Stand-in for the ads SDK's event source type (only its type is used).
package vendor;

public interface EventSource {
}
