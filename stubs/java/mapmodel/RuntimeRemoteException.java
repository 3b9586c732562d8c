// Stand-in for the maps client's unchecked wrapper of a failed remote call.
package mapmodel;

import android.os.RemoteException;

public final class RuntimeRemoteException extends RuntimeException {
    public RuntimeRemoteException(RemoteException cause) {
        super(cause);
    }
}
