/*
 * Rebuilds an EventParcel from a safe-parcel object: it reads the header to find where the object
 * ends, then reads one tagged field per step, choosing the reader by field id, and passes all
 * eight values to the constructor. Field order does not matter, and a repeated id overwrites the
 * earlier value.
 */
package measurement;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import safeparcel.ParcelReader;

/**
 * Reads the tagged fields EventParcel writes. A missing field keeps 0, false or null; an unknown
 * id is skipped.
 */
public final class EventParcelCreator implements Parcelable.Creator<EventParcel> {
  @Override
  public final EventParcel createFromParcel(Parcel parcel) {
    int end = ParcelReader.beginObjectHeader(parcel);
    long timestamp = 0L;
    long previousTimestamp = 0L;
    boolean enabled = false;
    String name = null;
    String origin = null;
    String value = null;
    Bundle params = null;
    String appId = null;
    // Stops at the end offset from the object header, so fields of a following object are not
    // read.
    while (parcel.dataPosition() < end) {
      // The cast to char keeps the low 16 bits, which carry the field id; the full header goes on
      // to each reader.
      int header = parcel.readInt();
      switch ((char) header) {
        case 1:
          timestamp = ParcelReader.readLongField(parcel, header);
          break;
        case 2:
          previousTimestamp = ParcelReader.readLongField(parcel, header);
          break;
        case 3:
          enabled = ParcelReader.readBooleanField(parcel, header);
          break;
        case 4:
          name = ParcelReader.readStringField(parcel, header);
          break;
        case 5:
          origin = ParcelReader.readStringField(parcel, header);
          break;
        case 6:
          value = ParcelReader.readStringField(parcel, header);
          break;
        case 7:
          params = ParcelReader.readBundleField(parcel, header);
          break;
        case 8:
          appId = ParcelReader.readStringField(parcel, header);
          break;
        default:
          ParcelReader.skipUnknownField(parcel, header);
          break;
      }
    }
    // Called only after the loop reaches the end offset.
    ParcelReader.finishObjectHeader(parcel, end);
    return new EventParcel(timestamp, previousTimestamp, enabled, name, origin, value, params, appId);
  }

  @Override
  public final EventParcel[] newArray(int size) {
    return new EventParcel[size];
  }
}
