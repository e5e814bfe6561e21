/*
 * Checks the test screen: its text field accepts text committed through an input connection as a
 * keyboard would, and back opens home and finishes.
 */
package com.zendavik.ini_sinhala_sinhalakeyboard.ini_activity;

import static com.zendavik.ini_sinhala_sinhalakeyboard.ini_activity.ShellTestSupport.*;
import static org.junit.Assert.*;

import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.widget.EditText;

import com.sinhala.voice.typing.keyboard.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The test screen: a text field that takes what a keyboard commits; back opens home. */
@RunWith(RobolectricTestRunner.class)
public class TestActivityTest {

    @Test
    public void theFieldTakesKeyboardTextAndBackOpensHome() {
        TestActivity test = Robolectric.buildActivity(TestActivity.class).setup().get();
        EditText field = test.findViewById(R.id.et_test);
        // Focus is required first, or the field would not be the target of keyboard input.
        assertTrue(field.requestFocus());
        InputConnection connection = field.onCreateInputConnection(new EditorInfo());
        // A cursor position of 1 places the cursor after the committed text, which then becomes
        // the field's whole content.
        connection.commitText("ආයුබෝවන්", 1);
        assertEquals("ආයුබෝවන්", field.getText().toString());

        test.onBackPressed();
        // Back starts MainActvity rather than only closing the screen.
        assertEquals(name(MainActvity.class), next(test));
        assertTrue(test.isFinishing());
    }
}
