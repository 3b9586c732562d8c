// Stand-in for the ads SDK's source supplier callback.
package vendor;

public interface SourceSupplier {
    Source getSource();
}
