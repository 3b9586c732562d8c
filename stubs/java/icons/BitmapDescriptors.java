// Stand-in for the maps client's BitmapDescriptorFactory: a marker icon is its bitmap in an object wrapper.
package icons;

import android.graphics.Bitmap;

import dynamic.ObjectWrapper;
import dynamic.ValueWrapper;

public final class BitmapDescriptors {
    private BitmapDescriptors() {
    }

    public static ValueWrapper fromBitmap(Bitmap bitmap) {
        return new ObjectWrapper<>(bitmap);
    }
}
