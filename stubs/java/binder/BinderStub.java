// Stand-in for the Play services binder stub of the maps client: a BinderStubBase that hands code, data
// and reply to the subclass.
package binder;

import android.os.Parcel;

public abstract class BinderStub extends BinderStubBase {
    protected BinderStub(String descriptor) {
        super(descriptor, 1);
    }

    public abstract boolean onTransact(int code, Parcel data, Parcel reply);

    @Override
    public final boolean dispatchTransaction(int code, Parcel data, Parcel reply, int flags) {
        return onTransact(code, data, reply);
    }
}
