// Stand-in for the collection library's immutable list base.
package vendor;

import java.util.AbstractList;

public abstract class ImmutableSeq<E> extends AbstractList<E> {
    public static final ElementIterator EMPTY_ITERATOR = new ElementIterator();
}
