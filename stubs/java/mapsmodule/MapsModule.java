// Stand-in for the Play services maps module's entry point: gives the creator binder that the client's
// MapCreatorProxy talks to.
package mapsmodule;

import android.os.IBinder;

public final class MapsModule {
    private static CreatorBinder creator;

    private MapsModule() {
    }

    public static synchronized IBinder creator() {
        if (creator == null) {
            creator = new CreatorBinder();
        }
        return creator;
    }
}
