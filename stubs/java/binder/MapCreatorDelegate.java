// Stand-in for the maps client's creator interface (ICreator) as the type of a handed-out creator.
package binder;

import android.os.IInterface;

public interface MapCreatorDelegate extends IInterface {
}
