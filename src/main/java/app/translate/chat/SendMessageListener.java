/*
 * Opens the typing popup for a new message: hides the bottom buttons, clears and focuses the
 * input, shows the soft keyboard, then wires the popup's send and back buttons. Send passes
 * non-empty text to the activity's translate and restores the bottom buttons. Back only closes the
 * keyboard and popup.
 */
package app.translate.chat;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.Toast;

import com.zendavik.ini_sinhala_translate.ConversationActivity;
import com.sinhala.voice.typing.keyboard.R;

public class SendMessageListener implements View.OnClickListener {
    public final ConversationActivity activity;

    public SendMessageListener(ConversationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final View view) {
        activity.keyboardPopup.setVisibility(View.VISIBLE);
        activity.bottomView.setVisibility(View.GONE);//hide bottom buttons
        final ImageView btn_send = activity.findViewById(R.id.image_send);
        final ImageView btn_back = activity.findViewById(R.id.image_back);
        activity.keyboardInput.setText("");//clear
        activity.keyboardInput.requestFocus();

        final InputMethodManager imm = (InputMethodManager)
                activity.getSystemService(Context.INPUT_METHOD_SERVICE);

        imm.showSoftInput(activity.keyboardInput, InputMethodManager.SHOW_IMPLICIT);

        // These handlers are set again on every open; setOnClickListener replaces the previous
        // ones, so only one handler per button is active.
        btn_send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //check empty
                String check = activity.keyboardInput.getText().toString();
                // Only the empty string is rejected; input made of spaces passes and is sent to
                // translate.
                if (!check.equalsIgnoreCase("")) {
                    imm.hideSoftInputFromWindow(activity.keyboardInput.getWindowToken(), 0);
                    activity.keyboardPopup.setVisibility(View.GONE);
                    // inputText and isSourceFirst are set before translate is called, so the
                    // activity's state holds the new text and flag when it runs.
                    activity.inputText = activity.keyboardInput.getText().toString();
                    activity.isSourceFirst = true;

                    activity.translate(activity.inputText);
                    activity.bottomView.setVisibility(View.VISIBLE);//show bottom buttons
                } else
                {
                    Toast.makeText(activity, "Enter text", Toast.LENGTH_SHORT).show();
                }
            }
        });

        btn_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                imm.hideSoftInputFromWindow(activity.keyboardInput.getWindowToken(), 0);
                activity.keyboardPopup.setVisibility(View.GONE);
            }
        });
    }
}
