// Stand-in for the collection library's array-backed immutable list.
package vendor;

import java.util.AbstractList;

public final class ArraySeq<E> extends AbstractList<E> {
    public static final ArraySeq EMPTY = new ArraySeq<>(new Object[0]);

    private final Object[] elements;

    private ArraySeq(Object[] elements) {
        this.elements = elements;
    }

    @Override
    @SuppressWarnings("unchecked")
    public E get(int index) {
        return (E) elements[index];
    }

    @Override
    public int size() {
        return elements.length;
    }
}
