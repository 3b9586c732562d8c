package measurement;

import android.os.Bundle;
import android.os.IInterface;

/**
 * Receives a service answer. The caller hands in a BundleReceiverStub subclass that implements it;
 * the proxy sends its binder.
 */
public interface BundleCallback extends IInterface {
  void onResult(Bundle bundle);
}
