/*
 * A Gson adapter factory that applies one TypeAdapter to a base class and every subtype of it.
 * create accepts a requested type only when it is the base class or one of its subclasses. It then
 * wraps the adapter so that each value read is checked against the requested type, while writes
 * pass straight through.
 */
package typeadapter;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;

import com.google.gson.reflect.TypeToken;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public final class TypeBoundAdapterFactory implements TypeAdapterFactory {
    public final Class baseType;
    public final TypeAdapter typeAdapter;

    public TypeBoundAdapterFactory(Class cls, TypeAdapter typeAdapter) {
        this.baseType = cls;
        this.typeAdapter = typeAdapter;
    }

    // Only types assignable to the base type get the adapter; each read value is checked against the requested type
    @Override
    public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
        Class<? super T> cls = type.getRawType();
        // Example: with baseType Number, a request for Integer passes, while a request for String
        // gets null, which under Gson's factory rules lets a later factory handle it.
        if (!this.baseType.isAssignableFrom(cls)) {
            return null;
        }
        return (TypeAdapter<T>) new TypeAdapter<Object>() {
            @Override
            public final Object read(JsonReader reader) throws IOException {
                Object value = typeAdapter.read(reader);
                // A null read passes unchecked. Example: if Integer was requested but the adapter
                // returned a Long, this throws "Expected a java.lang.Integer but was
                // java.lang.Long".
                if (value == null || cls.isInstance(value)) {
                    return value;
                }
                StringBuilder message = new StringBuilder("Expected a ");
                message.append(cls.getName());
                message.append(" but was ");
                message.append(value.getClass().getName());
                throw new JsonSyntaxException(message.toString());
            }

            @Override
            public final void write(JsonWriter writer, Object value) throws IOException {
                // Writes are not checked; every value goes straight to the shared adapter,
                // whatever its runtime class.
                typeAdapter.write(writer, value);
            }
        };
    }

    @Override
    public String toString() {
        // Example output: Factory[typeHierarchy=java.lang.Number,adapter=<adapter.toString()>].
        StringBuilder message = new StringBuilder("Factory[typeHierarchy=");
        message.append(this.baseType.getName());
        message.append(",adapter=");
        message.append(this.typeAdapter);
        message.append("]");
        return message.toString();
    }
}
