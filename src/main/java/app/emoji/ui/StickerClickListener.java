/*
 * Handles a click on one StickerAdapter cell by comparing the stored position with the adapter's
 * current file count. The trailing cell launches EmojiCreationActivity in a new task from the
 * adapter's context; any other cell commits that file as an image through SinhalaSimpleIME using
 * its static editor, connection and target fields.
 */
package app.emoji.ui;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.zendavik.ini_sinhala_emoji_maker.activity.EmojiCreationActivity;
import com.zendavik.ini_sinhala_sinhalakeyboard.SinhalaSimpleIME;

import java.io.File;

public class StickerClickListener implements View.OnClickListener{

    public final int position;
    public final StickerAdapter adapter;

    public StickerClickListener (StickerAdapter adapter, int position){
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // The extra last item opens the emoji maker; the others send the sticker from the keyboard
        if(position == adapter.files.size()){
            Intent intent = new Intent(adapter.context, EmojiCreationActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            adapter.context.startActivity(intent);
        } else {
            StickerAdapter.StickerItemListener listener = adapter.itemListener;
            File file = adapter.files.get(position);
            // The adapter's itemListener must be the running SinhalaSimpleIME; any other listener
            // makes this cast throw, and a null one fails at getApplicationContext below.
            SinhalaSimpleIME ime = (SinhalaSimpleIME) listener;
            Uri uri = Uri.parse(file.getAbsolutePath());
            new SinhalaSimpleIME()
                    .commitImage(uri, "image/*", ime.getApplicationContext(), SinhalaSimpleIME.editorInfo,
                    SinhalaSimpleIME.inputConnection, SinhalaSimpleIME.targetPackage, SinhalaSimpleIME.targetActivity);
        }
    }
}
