// Stand-in for the Play services safe-parcel reader: reads what ParcelWriter writes.
package safeparcel;

import android.os.BadParcelableException;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public final class ParcelReader {
    private static final int OBJECT_HEADER = 20293;

    private ParcelReader() {
    }

    private static int size(Parcel parcel, int header) {
        return (header & 0xFFFF0000) != 0xFFFF0000 ? header >>> 16 : parcel.readInt();
    }

    /** Reads the object header and returns the position where the object's fields end. */
    public static int beginObjectHeader(Parcel parcel) {
        int header = parcel.readInt();
        int size = size(parcel, header);
        int start = parcel.dataPosition();
        if ((char) header != OBJECT_HEADER) {
            throw new BadParcelableException("Expected object header, got 0x" + Integer.toHexString(header));
        }
        int end = start + size;
        if (end < start || end > parcel.dataSize()) {
            throw new BadParcelableException("Size read is invalid start=" + start + " end=" + end);
        }
        return end;
    }

    public static void finishObjectHeader(Parcel parcel, int end) {
        if (parcel.dataPosition() != end) {
            throw new BadParcelableException("Overread allowed size end=" + end);
        }
    }

    /**
     * The size is read but ignored here, whereas the Play services reader throws when an int
     * field's size is not 4.
     */
    public static int readIntField(Parcel parcel, int header) {
        size(parcel, header);
        return parcel.readInt();
    }

    public static boolean readBooleanField(Parcel parcel, int header) {
        return readIntField(parcel, header) != 0;
    }

    /**
     * The size is not checked here either; the Play services reader requires it to be 8 for a long
     * field.
     */
    public static long readLongField(Parcel parcel, int header) {
        size(parcel, header);
        return parcel.readLong();
    }

    public static String readStringField(Parcel parcel, int header) {
        int size = size(parcel, header);
        if (size == 0) {
            return null;
        }
        int start = parcel.dataPosition();
        String value = parcel.readString();
        parcel.setDataPosition(start + size);
        return value;
    }

    public static Bundle readBundleField(Parcel parcel, int header) {
        int size = size(parcel, header);
        if (size == 0) {
            return null;
        }
        int start = parcel.dataPosition();
        Bundle value = parcel.readBundle();
        parcel.setDataPosition(start + size);
        return value;
    }

    public static <T extends Parcelable> T readParcelableField(Parcel parcel, int header, Parcelable.Creator<T> creator) {
        int size = size(parcel, header);
        if (size == 0) {
            return null;
        }
        int start = parcel.dataPosition();
        T value = creator.createFromParcel(parcel);
        parcel.setDataPosition(start + size);
        return value;
    }

    public static <T> ArrayList<T> readTypedListField(Parcel parcel, int header, Parcelable.Creator<T> creator) {
        int size = size(parcel, header);
        if (size == 0) {
            return null;
        }
        int start = parcel.dataPosition();
        ArrayList<T> value = parcel.createTypedArrayList(creator);
        parcel.setDataPosition(start + size);
        return value;
    }

    public static void skipUnknownField(Parcel parcel, int header) {
        int size = size(parcel, header);
        parcel.setDataPosition(parcel.dataPosition() + size);
    }
}
