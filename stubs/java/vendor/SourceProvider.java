// Stand-in for the ads SDK's source provider (the same call as SourceSupplier).
package vendor;

public interface SourceProvider extends SourceSupplier {
}
