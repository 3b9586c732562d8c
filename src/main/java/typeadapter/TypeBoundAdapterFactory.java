package typeadapter;

import json.JsonFormatException;
import json.JsonMapper;
import json.ValueAdapter;
import json.ValueAdapterFactory;

import reflect.TypeDescriptor;

import stream.TokenReader;

import text.StringBuilders;

/**
 * Adapter factory bound to one base type: any requested type assignable to it is read by the same
 * adapter.
 */
public final class TypeBoundAdapterFactory implements ValueAdapterFactory {
    public final Class baseType;
    public final ValueAdapter typeAdapter;

    public TypeBoundAdapterFactory(Class cls, ValueAdapter typeAdapter) {
        this.baseType = cls;
        this.typeAdapter = typeAdapter;
    }

    // Only types assignable to the base type get the adapter; each read value is checked against the requested type
    @Override
    public <T> ValueAdapter<T> create(JsonMapper mapper, TypeDescriptor<T> type) {
        Class<? super T> cls = type.rawType;
        if (!this.baseType.isAssignableFrom(cls)) {
            return null;
        }
        // The cast is unchecked, so read() checks each value against the requested class at run
        // time.
        return (ValueAdapter<T>) new ValueAdapter<Object>() {
            @Override
            public final Object read(TokenReader reader) {
                Object value = typeAdapter.read(reader);
                // Null is returned unchecked. A subtype also passes, e.g. requesting Number
                // accepts an Integer.
                if (value == null || cls.isInstance(value)) {
                    return value;
                }
                StringBuilder message = StringBuilders.newBuilder("Expected a ");
                message.append(cls.getName());
                message.append(" but was ");
                message.append(value.getClass().getName());
                throw new JsonFormatException(message.toString());
            }
        };
    }

    @Override
    public String toString() {
        // Gives e.g. "Factory[typeHierarchy=java.lang.Number,adapter=…]".
        StringBuilder message = StringBuilders.newBuilder("Factory[typeHierarchy=");
        message.append(this.baseType.getName());
        message.append(",adapter=");
        message.append(this.typeAdapter);
        message.append("]");
        return message.toString();
    }
}
