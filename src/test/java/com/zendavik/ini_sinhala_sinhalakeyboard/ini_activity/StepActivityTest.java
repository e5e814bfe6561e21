/*
 * Drives the setup wizard: the enable button that asks for permissions and then opens input method
 * settings, the picker button, and the step views that follow which keyboards are enabled and
 * which is the default. A custom InputMethodManager shadow counts picker openings. setUp resets
 * shared statics before each test, including SplashActivity.launchOrigin, which decides whether
 * reaching the default keyboard moves on to home. Tests change the enabled list and the default,
 * then call onWindowFocusChanged(true) so the wizard reads them again.
 */
package com.zendavik.ini_sinhala_sinhalakeyboard.ini_activity;

import static android.Manifest.permission.READ_CONTACTS;
import static android.Manifest.permission.RECORD_AUDIO;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static com.zendavik.ini_sinhala_sinhalakeyboard.ini_activity.ShellTestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.provider.Settings;
import android.view.View;
import android.view.inputmethod.InputMethodInfo;
import android.view.inputmethod.InputMethodManager;

import com.sinhala.voice.typing.keyboard.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowInputMethodManager;

import java.util.Collections;

/** The setup wizard: enable, choose, the steps' state, the move on to the home screen, skip. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = StepActivityTest.PickerShadow.class)
public class StepActivityTest {

    /** Records the input-method picker the wizard opens. */
    @Implements(InputMethodManager.class)
    public static class PickerShadow extends ShadowInputMethodManager {
        /**
         * Static, so it counts across activities and is reset in setUp.
         */
        static int shown;

        @Implementation
        protected void showInputMethodPicker() {
            // Counts calls instead of opening anything, so the test can check the picker was
            // requested.
            shown++;
        }
    }

    @Before
    public void setUp() {
        // Each test starts from the splash origin with another keyboard as default. Tests that
        // need otherwise change these statics themselves.
        PickerShadow.shown = 0;
        // launchOrigin is static and shared with the splash, so a value left from another test
        // would change the wizard's route.
        SplashActivity.launchOrigin = "splash_act";
        defaultIme(OTHER_IME);
    }

    private void enabled(String pkg, String cls) {
        InputMethodManager imm = (InputMethodManager) app().getSystemService(Context.INPUT_METHOD_SERVICE);
        // Replaces the whole enabled list with one entry, so a later call drops the keyboard an
        // earlier call enabled.
        shadowOf(imm).setEnabledInputMethodInfoList(Collections.singletonList(new InputMethodInfo(pkg, cls, "ime", null)));
    }

    private void ourKeyboardEnabled() {
        enabled("com.sinhala.voice.typing.keyboard", "com.zendavik.ini_sinhala_sinhalakeyboard.SinhalaSimpleIME");
    }

    private StepActivity start() {
        return Robolectric.buildActivity(StepActivity.class).setup().get();
    }

    @Test
    public void enableKeyboardAsksPermissionsThenOpensInputMethodSettings() {
        // Contacts granted changes nothing: audio and storage are still asked for.
        shadowOf(app()).grantPermissions(READ_CONTACTS);
        StepActivity step = start();
        step.findViewById(R.id.configure_imes_setup_btn).performClick();
        // Only the permissions not yet granted are asked for: audio and storage, in that order.
        assertArrayEquals(new String[]{RECORD_AUDIO, WRITE_EXTERNAL_STORAGE},
                shadowOf(step).getLastRequestedPermission().requestedPermissions);
        // The request for the permission is itself recorded as a start for result with the
        // wizard's request code. Seeing that code here shows the settings screen was not the next
        // start.
        assertEquals("no settings before the permission", step.permissionRequestCode,
                shadowOf(step).getNextStartedActivityForResult().requestCode);

        shadowOf(step.getApplication()).grantPermissions(WRITE_EXTERNAL_STORAGE);
        // With storage granted, though audio still is not, this click goes straight to the input
        // method settings.
        step.findViewById(R.id.configure_imes_setup_btn).performClick();
        assertEquals(Settings.ACTION_INPUT_METHOD_SETTINGS,
                shadowOf(step).getNextStartedActivityForResult().intent.getAction());
    }

    @Test
    public void chooseInputMethodOpensThePicker() {
        StepActivity step = start();
        step.findViewById(R.id.setup_input_lang).performClick();
        // One click gives exactly one picker request.
        assertEquals(1, PickerShadow.shown);
    }

    @Test
    public void stepsFollowTheEnabledAndDefaultInputMethods() {
        enabled("com.other.keyboard", "com.other.keyboard.Ime");
        StepActivity step = start();
        assertEquals(View.VISIBLE, step.unfollowView.getVisibility());
        assertEquals(View.GONE, step.followView.getVisibility());

        ourKeyboardEnabled();
        // The wizard reads the enabled and default keyboards again when focus returns, which is
        // how it notices changes made in system settings.
        step.onWindowFocusChanged(true);
        assertEquals(View.GONE, step.unfollowView.getVisibility());
        assertEquals(View.VISIBLE, step.followView.getVisibility());
        assertEquals(View.VISIBLE, step.enableKeyboardIcon.getVisibility());
        // Enabled but not yet the default: the enable icon stays visible and the done icon stays
        // invisible, so the view keeps its space.
        assertEquals(View.INVISIBLE, step.stepDoneIcon.getVisibility());
        assertNull(next(step));

        SplashActivity.launchOrigin = "main_act";
        defaultIme(OUR_IME);
        step.onWindowFocusChanged(true);
        assertEquals(View.VISIBLE, step.stepDoneIcon.getVisibility());
        // With origin main_act, reaching the default only marks the step done and starts nothing.
        assertNull("reached from the home screen it stays", next(step));
        assertFalse(step.isFinishing());
    }

    @Test
    public void defaultKeyboardReachedFromTheSplashMovesToHome() {
        ourKeyboardEnabled();
        defaultIme(OUR_IME);
        // With the splash origin and this keyboard both enabled and default at creation, the
        // wizard moves to home at once and finishes.
        StepActivity step = start();
        assertEquals(name(MainActvity.class), next(step));
        assertTrue(step.isFinishing());
    }

    @Test
    public void skipOpensHome() {
        StepActivity step = start();
        step.findViewById(R.id.tv_skip).performClick();
        assertEquals(name(MainActvity.class), next(step));
        assertTrue(step.isFinishing());
    }
}
