package app.common.core.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.util.Log;
import android.view.View;

import androidx.core.content.FileProvider;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Random;

import app.database.DatabaseManager;

/**
 * Helpers of the emoji maker: click animation, random numbers, saving and sharing a view as an
 * image, and reading rows into model objects.
 */
public class Utils {

    public static Random random = new Random();

    /**
     * Shrinks the view to the given scale and back, in duration ms overall.
     */
    public static void animateClick(View view, int duration, float scaleX, float scaleY) {
        view.animate().scaleX(scaleX).scaleY(scaleY).setDuration(duration / 2)
                .withEndAction(() -> view.animate().scaleX(1f).scaleY(1f).setDuration(duration / 2).start())
                .start();
    }

    /**
     * A random number from min to max, both included.
     */
    public static int randomInt(int min, int max) {
        return min + random.nextInt(max - min + 1);
    }

    /**
     * Draws the view into a PNG file in the folder. Returns the file, or null when the view has no
     * size or the file cannot be written.
     */
    public static File saveViewToFile(Context context, View view, String folderPath) {
        if (view.getWidth() <= 0 || view.getHeight() <= 0) {
            return null;
        }
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        File folder = new File(folderPath);
        folder.mkdirs();
        File file = new File(folder, "emoji_" + System.currentTimeMillis() + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            return file;
        } catch (Exception e) {
            Log.e("Utils", "saveViewToFile", e);
            return null;
        }
    }

    /**
     * Opens a chooser to send the image file, through this app's FileProvider.
     */
    public static void shareFile(Activity activity, File file) {
        Uri uri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", file);
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("image/png");
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        activity.startActivity(Intent.createChooser(intent, "Share Emoji"));
    }

    /**
     * Reads the table's rows that match the where clause into objects of the given class. A column
     * fills the field of the same name in lower camel case (FileName fills fileName), or the field
     * whose @SerializedName is the column.
     */
    public static <T> ArrayList<T> findWithQuery(String table, String whereClause, Class<T> type) {
        ArrayList<T> result = new ArrayList<>();
        Gson gson = new GsonBuilder().setFieldNamingPolicy(FieldNamingPolicy.UPPER_CAMEL_CASE).create();
        DatabaseManager manager = DatabaseManager.getInstance();
        try (Cursor cursor = manager.acquireDatabase().rawQuery("SELECT * FROM " + table + whereClause, null)) {
            while (cursor.moveToNext()) {
                JsonObject row = new JsonObject();
                for (int i = 0; i < cursor.getColumnCount(); i++) {
                    String column = cursor.getColumnName(i);
                    switch (cursor.getType(i)) {
                        case Cursor.FIELD_TYPE_INTEGER:
                            row.addProperty(column, cursor.getLong(i));
                            break;
                        case Cursor.FIELD_TYPE_FLOAT:
                            row.addProperty(column, cursor.getDouble(i));
                            break;
                        case Cursor.FIELD_TYPE_STRING:
                            row.addProperty(column, cursor.getString(i));
                            break;
                        default:
                            break;
                    }
                }
                result.add(gson.fromJson(row, type));
            }
        } finally {
            manager.release();
        }
        return result;
    }
}
