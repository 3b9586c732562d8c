/*
 * Builds a tagged parcel by hand with ParcelWriter and checks that GoogleSignInAccountCreator
 * reads it back. Known fields land in the account, an unknown field is skipped, and fields never
 * written stay at their defaults. The object header opened first must be finished last so the
 * reader can find where the object ends.
 */
package signin.parcel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.net.Uri;
import android.os.Parcel;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Scope;
import java.util.Arrays;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import safeparcel.ParcelWriter;

@RunWith(RobolectricTestRunner.class)
public class GoogleSignInAccountCreatorTest {
    @Test
    public void readsTaggedFieldsSkipsUnknownAndKeepsDefaults() {
        Parcel parcel = Parcel.obtain();
        int object = ParcelWriter.beginHeader(parcel, 20293);
        // A hand-packed field header, (4 << 16) | 1, followed by the int 3 that the test expects
        // as versionCode.
        parcel.writeInt((4 << 16) | 1);
        parcel.writeInt(3);
        ParcelWriter.writeString(parcel, 2, "id");
        // Field 99 is not one the creator reads. It must be skipped without throwing reads of the
        // later fields 6, 8, 10 and 12 off position.
        ParcelWriter.writeString(parcel, 99, "unknown");
        int uri = ParcelWriter.beginHeader(parcel, 6);
        Uri.writeToParcel(parcel, Uri.parse("http://127.0.0.1/photo"));
        ParcelWriter.finishHeader(parcel, uri);
        ParcelWriter.writeLong(parcel, 8, 1234L);
        int scopes = ParcelWriter.beginHeader(parcel, 10);
        parcel.writeTypedList(Arrays.asList(new Scope("email"), new Scope("profile")));
        ParcelWriter.finishHeader(parcel, scopes);
        ParcelWriter.writeString(parcel, 12, "last");
        ParcelWriter.finishHeader(parcel, object);
        parcel.setDataPosition(0);

        GoogleSignInAccountCreator creator = new GoogleSignInAccountCreator();
        GoogleSignInAccount account = (GoogleSignInAccount) creator.createFromParcel(parcel);
        assertEquals(3, account.versionCode);
        assertEquals("id", account.field2);
        assertEquals("http://127.0.0.1/photo", account.field6.toString());
        assertEquals(1234L, account.field8);
        assertEquals("profile", account.field10.get(1).scopeUri);
        assertEquals("last", account.field12);
        // Fields 3 and 11 are never written, so they are expected to keep their null defaults.
        assertNull(account.field3);
        assertNull(account.field11);
        assertEquals(parcel.dataSize(), parcel.dataPosition());
        assertEquals(3, creator.newArray(3).length);
        parcel.recycle();
    }
}
