package typeadapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import json.JsonFormatException;
import json.JsonMapper;
import json.ValueAdapter;
import org.junit.Test;
import reflect.TypeDescriptor;
import stream.TokenReader;

public class TypeBoundAdapterFactoryTest {
    static final class Fixed extends ValueAdapter<Object> {
        Object value;

        @Override
        public Object read(TokenReader reader) {
            return value;
        }

        @Override
        public String toString() {
            return "inner";
        }
    }

    @Test
    public void subtypesGetTheAdapterAndEachValueIsChecked() {
        Fixed inner = new Fixed();
        TypeBoundAdapterFactory factory = new TypeBoundAdapterFactory(Number.class, inner);
        ValueAdapter<Integer> adapter = factory.create(new JsonMapper(), new TypeDescriptor<>(Integer.class));
        inner.value = 7;
        assertEquals(7, (int) adapter.read(new TokenReader()));
        inner.value = null;
        assertNull(adapter.read(new TokenReader()));
        inner.value = 2.5;
        try {
            adapter.read(new TokenReader());
            fail();
        } catch (JsonFormatException e) {
            assertEquals("Expected a java.lang.Integer but was java.lang.Double", e.getMessage());
        }
        assertNull(factory.create(new JsonMapper(), new TypeDescriptor<>(String.class)));
        assertEquals("Factory[typeHierarchy=java.lang.Number,adapter=inner]", factory.toString());
    }
}
