// Stand-in for the maps client's marker delegate stub helper: turns a marker binder into a MarkerDelegate.
package binder;

import android.os.IBinder;
import android.os.IInterface;

public final class MarkerDelegateFactory {
    private MarkerDelegateFactory() {
    }

    public static MarkerDelegate asInterface(IBinder binder) {
        if (binder == null) {
            return null;
        }
        IInterface local = binder.queryLocalInterface(MarkerDelegate.DESCRIPTOR);
        return local instanceof MarkerDelegate ? (MarkerDelegate) local : new MarkerDelegate.Proxy(binder);
    }
}
