/*
 * Checks that TypeBoundAdapterFactory hands its adapter out only for types within the bound
 * hierarchy, and that the adapter rejects any value read that is not an instance of the requested
 * type. Fixed ignores the reader and returns a preset value, so an empty input is enough to drive
 * each case.
 */
package typeadapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;
import java.io.StringReader;
import org.junit.Test;

public class TypeBoundAdapterFactoryTest {
    static final class Fixed extends TypeAdapter<Object> {
        Object value;

        @Override
        public void write(JsonWriter writer, Object value) {
        }

        @Override
        public Object read(JsonReader reader) {
            // The reader is never touched, which is why an empty StringReader is enough.
            return value;
        }

        @Override
        public String toString() {
            return "inner";
        }
    }

    @Test
    public void subtypesGetTheAdapterAndEachValueIsChecked() throws Exception {
        Fixed inner = new Fixed();
        TypeBoundAdapterFactory factory = new TypeBoundAdapterFactory(Number.class, inner);
        // Integer is a subclass of Number, so an adapter is expected here.
        TypeAdapter<Integer> adapter = factory.create(new Gson(), TypeToken.get(Integer.class));
        inner.value = 7;
        assertEquals(7, (int) adapter.read(new JsonReader(new StringReader(""))));
        inner.value = null;
        assertNull(adapter.read(new JsonReader(new StringReader(""))));
        // 2.5 autoboxes to Double, which is a Number but not an Integer, so the read is expected
        // to fail with the message below.
        inner.value = 2.5;
        try {
            adapter.read(new JsonReader(new StringReader("")));
            fail();
        } catch (JsonSyntaxException e) {
            assertEquals("Expected a java.lang.Integer but was java.lang.Double", e.getMessage());
        }
        // String lies outside the Number hierarchy, so the factory is expected to return null.
        assertNull(factory.create(new Gson(), TypeToken.get(String.class)));
        assertEquals("Factory[typeHierarchy=java.lang.Number,adapter=inner]", factory.toString());
    }
}
