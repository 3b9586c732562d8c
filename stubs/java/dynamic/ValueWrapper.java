// Stand-in for the Play services object-wrapper interface (IObjectWrapper).
package dynamic;

import android.os.IInterface;

public interface ValueWrapper extends IInterface {
}
