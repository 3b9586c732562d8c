/*
 * Binder receiver that unpacks a bundle from transaction code 1 and passes it to the subclass's
 * callback. Other codes return false to the base class.
 */
package measurement;

import android.os.Bundle;
import android.os.Parcel;
import binder.BinderStubBase;

public abstract class BundleReceiverStub extends BinderStubBase {
  @Override
  public final boolean dispatchTransaction(int code, Parcel data, Parcel reply, int flags) {
    if (code == 1) {
      Bundle bundle = ParcelUtil.readParcelable(data, Bundle.CREATOR);
      ((BundleCallback) this).onResult(bundle);
      reply.writeNoException();
      return true;
    }
    return false;
  }

  public BundleReceiverStub() {
    super("com.google.android.gms.measurement.api.internal.IBundleReceiver", 1);
  }
}
