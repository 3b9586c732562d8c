/*
 * Wraps an SQLiteOpenHelper for the "location_history" database, version 4. It creates a table of
 * named, timed entries and a table of start and end addresses with their coordinates. Any version
 * change recreates both tables.
 */
package app.compass;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public final class LocationHistoryDatabase {
    public HistoryDbHelper helper;

    public LocationHistoryDatabase(Context context) {
        this.helper = new HistoryDbHelper(context);
    }

    public final class HistoryDbHelper extends SQLiteOpenHelper {
        public HistoryDbHelper(Context context) {
            // Version 4; raising this number makes the next open run onUpgrade.
            super(context, "location_history", null, 4);
        }

        @Override
        public final void onCreate(SQLiteDatabase sQLiteDatabase) {
            // Exceptions are swallowed, so a failed CREATE leaves the database open without that
            // table and gives no error to the caller.
            try {
                sQLiteDatabase.execSQL("CREATE TABLE history2 (_id INTEGER PRIMARY KEY AUTOINCREMENT,name TEXT,time TEXT)");
                // Coordinates are stored as text of up to 100 characters and must not be null; the
                // address columns may be null.
                sQLiteDatabase.execSQL("CREATE TABLE HISTORY(_id INTEGER PRIMARY KEY AUTOINCREMENT,START_ADDRESS text,END_ADDRESS text,START_LATITUDE varchar(100) not null,START_LONGITUDE varchar(100) not null,END_LATITUDE varchar(100) not null,END_LONGITUDE varchar(100) not null)");
            } catch (Exception e) {
            }
        }

        @Override
        public final void onUpgrade(SQLiteDatabase sQLiteDatabase, int oldVersion, int newVersion) {
            // Drops both tables on any version change, discarding all saved history, and creates
            // them anew.
            try {
                sQLiteDatabase.execSQL("DROP TABLE IF EXISTS HISTORY");
                sQLiteDatabase.execSQL("DROP TABLE IF EXISTS history2");
            } catch (Exception e) {
            }
            onCreate(sQLiteDatabase);
        }
    }
}
