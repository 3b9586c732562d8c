// Stand-in for the Play services object wrapper: a local binder that carries one object across a parcel
// within this process.
package dynamic;

import android.os.Binder;
import android.os.IBinder;

public class ObjectWrapper<T> extends Binder implements ValueWrapper {
    public static final String DESCRIPTOR = "com.google.android.gms.dynamic.IObjectWrapper";

    public final T value;

    public ObjectWrapper(T value) {
        this.value = value;
        attachInterface(this, DESCRIPTOR);
    }

    @Override
    public IBinder asBinder() {
        return this;
    }
}
