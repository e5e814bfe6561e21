package app.core.util.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Environment;
import android.view.View;

import com.sinhala.voice.typing.keyboard.R;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Turns a quote card into an image file; savedFile is the last file written.
 */
public class ImageUtils {

    public static File savedFile;

    public static Bitmap captureView(View view) {
        int width = Math.max(view.getWidth(), 1);
        int height = Math.max(view.getHeight(), 1);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    /**
     * Writes the bitmap as a JPEG into the shared Pictures folder, in a folder named after the app
     * (needs the storage permission); false when it can't be written.
     */
    public static boolean saveBitmap(Bitmap bitmap, Context context) {
        File dir = new File(new File(Environment.getExternalStorageDirectory(), Environment.DIRECTORY_PICTURES),
                context.getString(R.string.app_name));
        if (!dir.exists() && !dir.mkdirs()) {
            return false;
        }
        File file = new File(dir, "quote_" + System.currentTimeMillis() + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            if (!bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out)) {
                return false;
            }
        } catch (Exception e) {
            return false;
        }
        savedFile = file;
        return true;
    }
}
