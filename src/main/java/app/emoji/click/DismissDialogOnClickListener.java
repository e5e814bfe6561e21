/*
 * Dismisses the AlertDialog supplied by the caller each time the attached view is clicked, doing
 * the same single step as DismissDialogListener in this package.
 */
package app.emoji.click;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.zendavik.ini_sinhala_emoji_maker.activity.EmojiCreationActivity;

public class DismissDialogOnClickListener implements View.OnClickListener {

    public final EmojiCreationActivity activity;
    public final AlertDialog dialog;

    public DismissDialogOnClickListener(EmojiCreationActivity emojiActivity, AlertDialog dialog){
        this.activity = emojiActivity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
