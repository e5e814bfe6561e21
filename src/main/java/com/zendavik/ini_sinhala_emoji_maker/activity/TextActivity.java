/*
 * Lets the user type a sticker text, style it in panels shown below it, and turn it into a
 * sticker. Each toolbar button swaps one panel fragment into the same container. Done draws the
 * EditText into a bitmap, wraps it as a StickerItem in the static createdSticker and finishes with
 * RESULT_OK. Cancel finishes with RESULT_CANCELED.
 */
package com.zendavik.ini_sinhala_emoji_maker.activity;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.sinhala.voice.typing.keyboard.R;

import app.emoji.maker.sticker.core.item.StickerItem;
import app.fragment.ShadowFragment;
import app.fragment.TextColorFragment;
import app.fragment.TypefaceFragment;

/**
 * Edits the text of a text sticker: font, colour and shadow panels under the text. Done draws the
 * text into createdSticker and returns RESULT_OK to EmojiCreationActivity.
 */
public class TextActivity extends AppCompatActivity {

    /**
     * The sticker made by the last Done; EmojiCreationActivity reads it on RESULT_OK.
     */
    public static StickerItem createdSticker;
    public EditText textView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_text);
        textView = findViewById(R.id.et_sticker_text);

        findViewById(R.id.btn_text_font).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPanel(new TypefaceFragment());
            }
        });
        findViewById(R.id.btn_text_color).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPanel(new TextColorFragment());
            }
        });
        findViewById(R.id.btn_text_shadow).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPanel(new ShadowFragment());
            }
        });
        findViewById(R.id.btn_text_done).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onDone();
            }
        });
        findViewById(R.id.btn_text_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setResult(RESULT_CANCELED);
                finish();
            }
        });
        // This runs only on first creation. After a recreation the fragment manager restores the
        // panel that was showing, and adding one here would replace it with the font panel.
        if (savedInstanceState == null) {
            showPanel(new TypefaceFragment());
        }
    }

    public void showPanel(Fragment fragment) {
        // replace drops whatever panel the container held, so at most one panel is shown at a
        // time.
        getSupportFragmentManager().beginTransaction().replace(R.id.text_panel_container, fragment).commit();
    }

    /**
     * Shadow offset and blur radius are both size; size 0 removes the shadow.
     */
    public void setShadow(int size, int color) {
        // One value serves as the blur radius and as both offsets, so size 4 gives a shadow
        // blurred by 4 and shifted 4 right and 4 down.
        textView.setShadowLayer(size, size, size, color);
    }

    /**
     * An empty text or a text not laid out yet returns RESULT_CANCELED.
     */
    public void onDone() {
        // Bitmap.createBitmap rejects a zero width or height, so a view that is not laid out yet
        // is treated like an empty text.
        if (textView.getText().toString().trim().isEmpty() || textView.getWidth() == 0 || textView.getHeight() == 0) {
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        // Cursor and focus are cleared first so the caret is not drawn into the bitmap.
        textView.setCursorVisible(false);
        textView.clearFocus();
        // The bitmap takes the view's full size, padding and background included, with an alpha
        // channel.
        Bitmap bitmap = Bitmap.createBitmap(textView.getWidth(), textView.getHeight(), Bitmap.Config.ARGB_8888);
        textView.draw(new Canvas(bitmap));
        createdSticker = new StickerItem(new BitmapDrawable(getResources(), bitmap));
        setResult(RESULT_OK);
        finish();
    }
}
