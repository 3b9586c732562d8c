package measurement;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import binder.BinderStubBase;

/**
 * Subclasses must also implement BundleCallback, because dispatch casts this to it.
 */
public abstract class BundleReceiverStub extends BinderStubBase {
  @Override
  public final boolean dispatchTransaction(int code, Parcel data, Parcel reply, int flags) {
    // Only code 1 is handled; other codes return false.
    if (code == 1) {
      Parcelable.Creator<Bundle> creator = Bundle.CREATOR;
      int marker = ParcelUtil.marker;
      // A leading 0 means the sender wrote a null bundle.
      Bundle bundle = (Bundle) (data.readInt() == 0 ? null : (Parcelable) creator.createFromParcel(data));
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
