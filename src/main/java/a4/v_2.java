package a4;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.maps.GoogleMapOptions;

/**
 * Client proxy for the map fragment delegate. Each method sends one transaction whose number must
 * match the numbering on the remote side.
 */
public final class v_2 extends v3.a_2 implements c_2 {
    public v_2(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.maps.internal.IMapFragmentDelegate");
    }

    @Override
    public final void m0() throws RemoteException {
        o1(o(), 15);
    }

    @Override
    public final n3.b_2 p4(n3.d_2 firstWrapper, n3.d_2 secondWrapper, Bundle bundle) throws RemoteException {
        Parcel parcel = o();
        // Arguments are written in the order the remote reads them, and reordering these calls
        // corrupts the transaction.
        v3.e_2.b(parcel, firstWrapper);
        v3.e_2.b(parcel, secondWrapper);
        v3.e_2.c(parcel, bundle);
        return o3.d_2.a(T(parcel, 4));
    }

    @Override
    public final void onDestroy() throws RemoteException {
        o1(o(), 8);
    }

    @Override
    public final void M2(n3.d_2 wrapper, GoogleMapOptions googleMapOptions, Bundle bundle) throws RemoteException {
        Parcel parcel = o();
        v3.e_2.b(parcel, wrapper);
        v3.e_2.c(parcel, googleMapOptions);
        v3.e_2.c(parcel, bundle);
        o1(parcel, 2);
    }

    @Override
    public final void onLowMemory() throws RemoteException {
        o1(o(), 9);
    }

    @Override
    public final void onPause() throws RemoteException {
        o1(o(), 6);
    }

    @Override
    public final void onResume() throws RemoteException {
        o1(o(), 5);
    }

    @Override
    public final void n0(Bundle bundle) throws RemoteException {
        Parcel parcel = o();
        v3.e_2.c(parcel, bundle);
        o1(parcel, 3);
    }

    @Override
    public final void B() throws RemoteException {
        o1(o(), 16);
    }

    @Override
    public final void j0() throws RemoteException {
        o1(o(), 7);
    }

    @Override
    public final void l0(Bundle bundle) throws RemoteException {
        Parcel parcel = o();
        v3.e_2.c(parcel, bundle);
        Parcel reply = T(parcel, 10);
        // The reply starts with a flag. Only a nonzero flag is followed by a bundle, whose
        // contents are read into the caller's bundle, which must then be non-null.
        if (reply.readInt() != 0) {
            bundle.readFromParcel(reply);
        }
        // The reply parcel is recycled once it has been read.
        reply.recycle();
    }

    @Override
    public final void I0(i_2 callback) throws RemoteException {
        Parcel parcel = o();
        v3.e_2.b(parcel, callback);
        o1(parcel, 12);
    }
}
