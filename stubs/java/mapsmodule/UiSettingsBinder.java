// Stand-in for the Play services maps module's ui settings (IUiSettingsDelegate): keeps each setting.
package mapsmodule;

import android.os.Parcel;

public final class UiSettingsBinder extends ModuleBinder {
    public boolean zoomGestures = true;
    public boolean scrollGestures = true;
    public boolean allGestures = true;
    public boolean rotateGestures = true;
    /**
     * This and zoomControls start false; the real map turns on both the my-location button and the
     * zoom controls by default.
     */
    public boolean myLocationButton;
    public boolean tiltGestures = true;
    public boolean zoomControls;
    public boolean compass = true;

    UiSettingsBinder() {
        super("com.google.android.gms.maps.internal.IUiSettingsDelegate");
    }

    @Override
    protected boolean dispatch(int code, Parcel data, Parcel reply) {
        if (code < 1 || code > 8) {
            return false;
        }
        boolean on = data.readInt() != 0;
        switch (code) {
            case 1: zoomGestures = on; break;
            case 2: scrollGestures = on; break;
            case 3: allGestures = on; break;
            case 4: rotateGestures = on; break;
            case 5: myLocationButton = on; break;
            case 6: tiltGestures = on; break;
            case 7: zoomControls = on; break;
            default: compass = on; break;
        }
        reply.writeNoException();
        return true;
    }
}
