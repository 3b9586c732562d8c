// Stand-in for the JSON library's type token: the requested type and its raw class.
package reflect;

public final class TypeDescriptor<T> {
    public final Class<? super T> rawType;

    public TypeDescriptor(Class<T> type) {
        this.rawType = type;
    }
}
