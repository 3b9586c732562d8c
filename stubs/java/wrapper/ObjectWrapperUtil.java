// Stand-in for the Play services object-wrapper helper: gives back the object an ObjectWrapper carries.
package wrapper;

import android.os.IBinder;
import android.os.IInterface;

import dynamic.ObjectWrapper;
import dynamic.ValueWrapper;

public final class ObjectWrapperUtil {
    private ObjectWrapperUtil() {
    }

    public static Object unwrap(ValueWrapper wrapper) {
        return wrapper == null ? null : unwrap(wrapper.asBinder());
    }

    public static Object unwrap(IBinder binder) {
        if (binder == null) {
            return null;
        }
        IInterface local = binder.queryLocalInterface(ObjectWrapper.DESCRIPTOR);
        if (local instanceof ObjectWrapper) {
            return ((ObjectWrapper<?>) local).value;
        }
        // Play services reads another wrapper's single field by reflection; this stub throws.
        throw new IllegalArgumentException("Not an ObjectWrapper of this process");
    }
}
