/*
 * Keeps one shared writable SQLite connection and counts how many callers hold it. initialize must
 * run before getInstance, which otherwise throws IllegalStateException; it stores the singleton
 * and the helper from StickerDbHelper.getInstance. Each acquireDatabase needs a matching release:
 * the first acquire opens the database, and the release that brings the count back to zero closes
 * it, so the next acquire opens it again.
 */
package app.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.concurrent.atomic.AtomicInteger;

public class DatabaseManager {
    public static DatabaseManager instance;
    public static SQLiteOpenHelper openHelper;

    /**
     * Holds the number of acquireDatabase calls not yet matched by release; for example, two
     * acquires and one release leave 1 and the connection stays open.
     */
    public AtomicInteger refCount = new AtomicInteger();
    public SQLiteDatabase database;

    public static DatabaseManager getInstance() {
        synchronized (DatabaseManager.class) {
            synchronized (DatabaseManager.class) {
                if (instance == null)
                    throw new
                            IllegalStateException(DatabaseManager.class.getSimpleName() + " is not initialized, call initializeInstance(..) method first.");
            }
            return instance;
        }
    }

    /**
     * Only the first call takes effect, so a later call with another context or database name
     * changes nothing.
     */
    public static void initialize(Context context, String databaseName) {
        synchronized (DatabaseManager.class) {
            synchronized (DatabaseManager.class) {
                if (instance == null) {
                    instance = new DatabaseManager();
                    openHelper = StickerDbHelper.getInstance(context, databaseName);
                }
            }
        }
    }

    public synchronized void release() {
        if (refCount.decrementAndGet() == 0)
            database.close();
    }


    /**
     * Both this and release are synchronized on the manager, so a count change and its open or
     * close happen together.
     */
    public synchronized SQLiteDatabase acquireDatabase() {
        if (refCount.incrementAndGet() == 1) {
            database = openHelper.getWritableDatabase();
        }
        return database;
    }
}
