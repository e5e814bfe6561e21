/*
 * Stores the placement of a StickerView's first sticker as one Sticker row. It splits the
 * sticker's matrix into scale, rotation in degrees and translation, borrows a connection from
 * DatabaseManager for the insert and releases it right after. A null view, or a view with no
 * stickers, writes nothing.
 */
package app.database;

import android.content.ContentValues;
import android.graphics.Matrix;
import android.util.Log;

import com.zendavik.ini_sinhala_emoji_maker.xiaopo.flying.sticker.StickerView;

import app.emoji.maker.sticker.core.item.StickerItem;

public class StickerSaver {

    public static void saveSticker(String folder, StickerView view, String type, int random) {
        if (view == null || view.getAllStickers().isEmpty())
            return;
        StickerItem stickerItem = view.getAllStickers().get(0);
        float[] values = new float[9];
        stickerItem.matrix.getValues(values);
        // For a matrix scaled by s and rotated by θ, MSKEW_X is -s·sinθ and MSCALE_X is s·cosθ, so
        // atan2 yields -θ in radians.
        double rotation = Math.atan2(values[Matrix.MSKEW_X], values[Matrix.MSCALE_X]);
        // Gives s, because (s·cosθ)² + (s·sinθ)² = s²; for example, s = 2 at 90° gives MSCALE_X 0,
        // MSKEW_Y 2 and a scale of 2.
        float scale = (float) Math.sqrt((values[Matrix.MSCALE_X] * values[Matrix.MSCALE_X] + values[Matrix.MSKEW_Y] * values[Matrix.MSKEW_Y]));
        float x = values[Matrix.MTRANS_X];
        float y = values[Matrix.MTRANS_Y];
        ContentValues contentValues = new ContentValues();
        contentValues.put("FileName", folder);
        contentValues.put("ImageName", stickerItem.imageName);
        contentValues.put("Type", type);
        contentValues.put("Scale", scale);
        // Negation turns -θ back into θ, rounded to whole degrees; for example, -0.5236 rad
        // becomes -30 and is stored as 30.
        float rot = -Math.round(rotation * (180.0 / Math.PI));
        contentValues.put("Rotation", rot);
        contentValues.put("X", x);
        contentValues.put("Y", y);
        contentValues.put("Random", random);
        contentValues.put("Flip", stickerItem.flipped ? 1 : 0);
        contentValues.put("Status", 0);
        // Inserting Row
        int id = (int) DatabaseManager.getInstance().acquireDatabase().insert("Sticker", null, contentValues);
        DatabaseManager.getInstance().release(); // Releasing database connection
        // The row is logged only when the insert succeeded.
        if (id != -1)
            Log.v("Save", contentValues.toString());
    }
}
