/*
 * Closes the AlertDialog passed at construction whenever the view it is attached to is clicked;
 * the dialog must be non-null, since onClick calls dismiss on it directly.
 */
package app.emoji.click;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.zendavik.ini_sinhala_emoji_maker.activity.EmojiCreationActivity;

public class DismissDialogListener implements View.OnClickListener {

    public final EmojiCreationActivity activity;
    public final AlertDialog dialog;

    public DismissDialogListener (EmojiCreationActivity activity, AlertDialog dialog){
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
