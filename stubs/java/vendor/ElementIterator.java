// Stand-in for the collection library's empty list iterator (only its type is used).
package vendor;

public final class ElementIterator {
}
