/*
 * Opens the app's SQLite database at schema version 1 and creates its Sticker table. getInstance
 * builds one process-wide helper on the first call and opens a writable database right away,
 * keeping it in the static field that close closes. Later calls return that helper and ignore
 * their arguments.
 */
package app.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class StickerDbHelper extends SQLiteOpenHelper {

    public static StickerDbHelper instance;
    public static SQLiteDatabase database;

    public StickerDbHelper(Context context, String databaseName) {
        super(context, databaseName, null, 1);
    }

    public static synchronized StickerDbHelper getInstance(Context context, String databaseName){
        if (instance == null){
            instance = new StickerDbHelper(context, databaseName);
            database = instance.getWritableDatabase();
        }
        return instance;
    }

    @Override
    public synchronized void close() {
        if (instance != null && instance != null)
            database.close();
    }

    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {
        // IF NOT EXISTS lets the statement run without error when the table is already there;
        // StickerSaver writes one row into these columns for each saved sticker.
        String createStickerTable = "CREATE TABLE IF NOT EXISTS  Sticker (" +
                "FileName VARCHAR, ImageName VARCHAR, Type VARCHAR, Scale FLOAT, Rotation FLOAT, X FLOAT, Y FLOAT, " +
                "Random INTEGER, Flip INTEGER, Status INTEGER" +
                ")";
        sqLiteDatabase.execSQL(createStickerTable);
    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {

    }
}
