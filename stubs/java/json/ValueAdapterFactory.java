// Stand-in for the JSON library's adapter factory interface (TypeBoundAdapterFactory implements it).
package json;

import reflect.TypeDescriptor;

public interface ValueAdapterFactory {
    <T> ValueAdapter<T> create(JsonMapper mapper, TypeDescriptor<T> type);
}
