// Stand-in for the ads SDK's component type (only its type is used).
package vendor;

public interface Component {
}
