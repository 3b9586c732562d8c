/*
 * Saves the map activity's current location as a history row when the view is clicked, then trims
 * the history and confirms with a toast. Latitude and longitude are stored as decimal strings in
 * the name and time columns of history2, written through the activity's history store helper.
 * After a successful insert, it counts the rows of the history table. When that count is above 60,
 * it deletes the history2 row whose _id matches the lowest _id in history.
 */
package app.compass;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;
import android.widget.Toast;

import com.cyrotor.compassforandroid.Map4DistanceMapActivity;

public final class SaveLocationClickListener implements View.OnClickListener {
    public final Map4DistanceMapActivity activity;

    public SaveLocationClickListener(Map4DistanceMapActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        // With no current location, the click does nothing: no row is written and no toast is
        // shown.
        if (this.activity.currentLocation != null) {

            double latitude = 0;
            double longitude = 0;

            latitude = this.activity.currentLocation.getLatitude();
            longitude = this.activity.currentLocation.getLongitude();

            // String.valueOf gives Java's default double text; for example, 51.5 becomes "51.5".
            String latitudeT = String.valueOf(latitude);
            String longitudeT = String.valueOf(longitude);
            SQLiteDatabase writeDb = this.activity.historyStore.helper.getWritableDatabase();
            ContentValues values = new ContentValues();
            values.put("name", latitudeT);
            values.put("time", longitudeT);
            // insert returns the new row id, or -1 when it fails, so both the trimming and the
            // toast run only after a successful write.
            long i = writeDb.insert("history2", null, values);
            if (i > -1L) {
                SQLiteDatabase countDb = this.activity.historyStore.helper.getReadableDatabase();
                long totalC = DatabaseUtils.queryNumEntries(countDb, "history");
                countDb.close();
                // A count of 61 or more selects the single row with the smallest _id, so at most
                // one row is deleted per click; at 60 or fewer, nothing is deleted.
                if (totalC > 60L) {
                    SQLiteDatabase db = this.activity.historyStore.helper.getReadableDatabase();
                    String selectQuery = "SELECT * FROM history ORDER BY _id ASC LIMIT 1";
                    Cursor cursor = db.rawQuery(selectQuery, null);

                    SQLiteDatabase db2 = this.activity.historyStore.helper.getWritableDatabase();
                    // Errors while deleting are swallowed, so the cursor is still closed and the
                    // toast still shows.
                    try {
                        while (cursor.moveToNext()) {
                            db2.delete("history2", "_id = ?",
                                    new String[]{
                                            String.valueOf(cursor.getString(cursor.getColumnIndex("_id")))
                                    }
                            );
                        }
                    } catch (Exception e) {}
                    cursor.close();
                }
            }
            if (i > -1L) {
                // The toast shows the raw doubles, for example "Add 51.5,-0.12".
                Toast.makeText(this.activity.getApplicationContext(), "Add " + latitude + "," + longitude, Toast.LENGTH_LONG).show();
            }
        }
    }
}
