// Stand-in for the ads SDK's callback type (only its type is used).
package vendor;

public interface Callback {
}
