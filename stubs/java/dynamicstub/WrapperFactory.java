// Stand-in for the Play services object-wrapper stub helper: reads the wrapper binder a reply carries.
package dynamicstub;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

import dynamic.ObjectWrapper;
import dynamic.ValueWrapper;

public final class WrapperFactory {
    private WrapperFactory() {
    }

    /** Reads one strong binder from the reply and recycles the reply. */
    public static ValueWrapper asInterface(Parcel reply) {
        IBinder binder = reply.readStrongBinder();
        reply.recycle();
        if (binder == null) {
            return null;
        }
        IInterface local = binder.queryLocalInterface(ObjectWrapper.DESCRIPTOR);
        return local instanceof ValueWrapper ? (ValueWrapper) local : () -> binder;
    }
}
