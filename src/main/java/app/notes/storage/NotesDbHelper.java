/*
 * Creates and opens the SQLite store for notes: one save_data table keyed by an integer, with a
 * text column. The constructor opens it at once, so the table exists before any caller queries it.
 */
package app.notes.storage;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class NotesDbHelper extends SQLiteOpenHelper {
    private static final String DATABASE_NAME = "userInfo";
    private static final int DATABASE_VERSION = 1;

    public NotesDbHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
        this.getWritableDatabase();
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE save_data (" +
                "NOTE_NO INTEGER PRIMARY KEY," +
                "NOTE_TEXT TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // A schema change discards every stored note; the table is dropped and rebuilt with the
        // same columns onCreate uses.
        db.execSQL("DROP TABLE IF EXISTS save_data");

        db.execSQL("CREATE TABLE save_data (" +
                "NOTE_NO INTEGER PRIMARY KEY," +
                "NOTE_TEXT TEXT)");
    }
}
