// Stand-in for the Play services binder proxy base: writes the interface token, sends one transaction to the
// remote binder and checks the reply's exception header.
package binder;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import mapmodel.RuntimeRemoteException;

public class BinderProxy implements IInterface {
    private final IBinder remote;
    private final String descriptor;

    protected BinderProxy(IBinder remote, String descriptor) {
        this.remote = remote;
        this.descriptor = descriptor;
    }

    @Override
    public IBinder asBinder() {
        return remote;
    }

    protected Parcel obtainParcel() {
        Parcel data = Parcel.obtain();
        data.writeInterfaceToken(descriptor);
        return data;
    }

    /** Sends the call and returns the reply after its exception header; the caller reads and recycles it. */
    protected Parcel transactAndRead(Parcel data, int code) {
        Parcel reply = Parcel.obtain();
        try {
            remote.transact(code, data, reply, 0);
            reply.readException();
        } catch (RemoteException e) {
            reply.recycle();
            throw new RuntimeRemoteException(e);
        } finally {
            data.recycle();
        }
        return reply;
    }

    /** Sends the call and reads no result. */
    protected void transactOneWay(Parcel data, int code) {
        transactAndRead(data, code).recycle();
    }
}
