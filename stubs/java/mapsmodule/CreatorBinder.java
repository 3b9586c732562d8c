// Stand-in for the Play services maps module's creator (ICreator): makes map fragment delegates and map delegates
// and hands out the camera-update factory.
package mapsmodule;

import android.content.Context;
import android.os.Parcel;

import java.util.ArrayList;
import java.util.List;

import wrapper.ObjectWrapperUtil;

public final class CreatorBinder extends ModuleBinder {
    private static final CameraFactoryBinder CAMERA_FACTORY = new CameraFactoryBinder();

    public final List<MapBinder> mapViews = new ArrayList<>();

    CreatorBinder() {
        super("com.google.android.gms.maps.internal.ICreator");
    }

    @Override
    protected boolean dispatch(int code, Parcel data, Parcel reply) {
        switch (code) {
            case 1:
                FragmentDelegateBinder fragment = new FragmentDelegateBinder((Context) ObjectWrapperUtil.unwrap(data.readStrongBinder()));
                reply.writeNoException();
                reply.writeStrongBinder(fragment);
                return true;
            case 2:
                ObjectWrapperUtil.unwrap(data.readStrongBinder());
                mapViews.add(new MapBinder());
                reply.writeNoException();
                return true;
            case 3:
                reply.writeNoException();
                reply.writeStrongBinder(CAMERA_FACTORY);
                return true;
            case 4:
                reply.writeNoException();
                reply.writeStrongBinder(this);
                return true;
            default:
                return false;
        }
    }
}
