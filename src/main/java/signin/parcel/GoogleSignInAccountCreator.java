/*
 * Rebuilds a GoogleSignInAccount from a parcel in the field-tagged safe-parcel layout.
 * ParcelReader.beginObjectHeader yields the end position of the object. The loop reads one field
 * header at a time and dispatches on its field id to the matching typed reader. It stops once the
 * parcel position reaches that end, then builds the account from whatever was collected. Fields
 * absent from the parcel keep their defaults, and a repeated id overwrites the earlier value.
 */
package signin.parcel;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Scope;

import safeparcel.ParcelReader;

import java.util.ArrayList;

public final class GoogleSignInAccountCreator implements Parcelable.Creator
{
    @Override
    public final Object createFromParcel(Parcel parcel)
    {
        int end = ParcelReader.beginObjectHeader(parcel);
        // Defaults for absent fields are 0 for numbers and null for objects.
        int versionCode = 0;
        String field2 = null;
        String field3 = null;
        String field4 = null;
        String field5 = null;
        Uri uri = null;
        String field7 = null;
        long field8 = 0L;
        String field9 = null;
        ArrayList scopes = null;
        String field11 = null;
        String field12 = null;
        do
        {
            if(parcel.dataPosition() >= end)
            {
                // An empty object reaches here at once and yields an account with every field at
                // its default.
                ParcelReader.finishObjectHeader(parcel, end);
                return new GoogleSignInAccount(versionCode, field2, field3, field4, field5, uri, field7, field8, field9, scopes, field11, field12);
            }
            int header = parcel.readInt();
            // The char cast keeps the low 16 bits as the field id, so header 0x0004000A selects
            // 10; the full header still goes to the readers.
            switch((char)header)
            {
            default:
                // Ids outside 1 to 12 are skipped, so extra fields do not stop the read.
                ParcelReader.skipUnknownField(parcel, header);
                break;

            case 1:
                versionCode = ParcelReader.readIntField(parcel, header);
                break;

            case 2:
                field2 = ParcelReader.readStringField(parcel, header);
                break;

            case 3:
                field3 = ParcelReader.readStringField(parcel, header);
                break;

            case 4:
                field4 = ParcelReader.readStringField(parcel, header);
                break;

            case 5:
                field5 = ParcelReader.readStringField(parcel, header);
                break;

            case 6:
                uri = ParcelReader.readParcelableField(parcel, header, Uri.CREATOR);
                break;

            case 7:
                field7 = ParcelReader.readStringField(parcel, header);
                break;

            case 8:
                field8 = ParcelReader.readLongField(parcel, header);
                break;

            case 9:
                field9 = ParcelReader.readStringField(parcel, header);
                break;

            case 10:
                scopes = ParcelReader.readTypedListField(parcel, header, Scope.CREATOR);
                break;

            case 11:
                field11 = ParcelReader.readStringField(parcel, header);
                break;

            case 12:
                field12 = ParcelReader.readStringField(parcel, header);
                break;
            }
        } while(true);
    }

    @Override
    public final Object[] newArray(int size)
    {
        // A negative size throws NegativeArraySizeException.
        return new GoogleSignInAccount[size];
    }
}
