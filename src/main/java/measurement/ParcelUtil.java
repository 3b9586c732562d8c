package measurement;

import android.os.IInterface;
import android.os.Parcel;
import binder.ParcelUtils;

/**
 * The measurement side's name for the binder parcel helpers.
 */
public final class ParcelUtil extends ParcelUtils {
  private ParcelUtil() {
  }

  /** Writes the interface's binder, or a null binder. */
  public static void writeInterface(Parcel parcel, IInterface value) {
    writeWrapper(parcel, value);
  }
}
