package app.keyboard.voice;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * The voice panel's line of text: what is being heard while listening, its hint when idle.
 */
public class VoiceInputView extends TextView {

    public VoiceInputView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /*** back to the idle hint */
    public void reset() {
        setText("");
    }
}
