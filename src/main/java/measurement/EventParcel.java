/*
 * Parcelable event record holding two timestamps, an enabled flag, name, origin, value, a
 * parameter bundle and an app id. writeToParcel writes each field under a numbered id inside one
 * header block, and CREATOR rebuilds instances from that layout.
 */
package measurement;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import safeparcel.ParcelWriter;
import safeparcel.SafeParcelableBase;

public final class EventParcel extends SafeParcelableBase {
  public static final Parcelable.Creator<EventParcel> CREATOR = new EventParcelCreator();
  public final long timestamp;
  public final long previousTimestamp;
  public final boolean enabled;
  public final String name;
  public final String origin;
  public final String value;
  public final Bundle params;
  public final String appId;

  @Override
  public final void writeToParcel(Parcel parcel, int flags) {
    // The returned position is handed to finishHeader after the last field, so every field write
    // must fall between these two calls.
    int header = ParcelWriter.beginHeader(parcel, 20293);
    // Field ids 1 to 8 are the contract with the reader. Renumbering or reusing an id breaks
    // reading on the other side.
    ParcelWriter.writeLong(parcel, 1, this.timestamp);
    ParcelWriter.writeLong(parcel, 2, this.previousTimestamp);
    ParcelWriter.writeBoolean(parcel, 3, this.enabled);
    ParcelWriter.writeString(parcel, 4, this.name);
    ParcelWriter.writeString(parcel, 5, this.origin);
    ParcelWriter.writeString(parcel, 6, this.value);
    ParcelWriter.writeBundle(parcel, 7, this.params);
    ParcelWriter.writeString(parcel, 8, this.appId);
    ParcelWriter.finishHeader(parcel, header);
  }

  public EventParcel(long timestamp, long previousTimestamp, boolean enabled, String name, String origin, String value, Bundle params, String appId) {
    this.timestamp = timestamp;
    this.previousTimestamp = previousTimestamp;
    this.enabled = enabled;
    this.name = name;
    this.origin = origin;
    this.value = value;
    this.params = params;
    this.appId = appId;
  }
}
