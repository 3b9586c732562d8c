// Stand-in for the base of the Play services maps module's binders: like a remote module's binder it attaches no
// local interface (queryLocalInterface gives null), checks the caller's token and hands each call on; it also calls
// the client's listener binders.
package mapsmodule;

import android.os.Binder;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;

import binder.ParcelUtils;

public abstract class ModuleBinder extends Binder {
    private final String descriptor;

    protected ModuleBinder(String descriptor) {
        this.descriptor = descriptor;
    }

    @Override
    protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        if (code > LAST_CALL_TRANSACTION) {
            return super.onTransact(code, data, reply, flags);
        }
        data.enforceInterface(descriptor);
        return dispatch(code, data, reply);
    }

    /** Handles one call: writes the no-exception header and the result, or returns false for an unknown code. */
    protected abstract boolean dispatch(int code, Parcel data, Parcel reply) throws RemoteException;

    /**
     * Calls a client listener with no argument, a binder or a parcelable; returns the reply after its exception
     * header (the caller recycles it).
     */
    static Parcel callListener(IBinder listener, int code, Object arg) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken(listener.getInterfaceDescriptor());
            if (arg instanceof IBinder) {
                data.writeStrongBinder((IBinder) arg);
            } else if (arg != null) {
                ParcelUtils.writeParcelable(data, (Parcelable) arg);
            }
            if (listener.transact(code, data, reply, 0)) {
                reply.readException();
            }
            return reply;
        } finally {
            data.recycle();
        }
    }

    /** Calls a listener, if one is set, and drops the reply. */
    static void tell(IBinder listener, int code, Object arg) throws RemoteException {
        if (listener != null) {
            callListener(listener, code, arg).recycle();
        }
    }
}
