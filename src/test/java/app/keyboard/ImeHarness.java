/*
 * Builds the keyboard service under Robolectric with its input view installed, and binds it to a
 * plain EditText through start. After that, tests send key codes through keys and read the
 * editor's text back. Construction first waits out any in-flight promo network calls. Tests that
 * change saved settings call start again so the service reads them.
 */
package app.keyboard;

import static org.robolectric.Shadows.shadowOf;

import android.inputmethodservice.InputMethodService;
import android.inputmethodservice.KeyboardView;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.zendavik.ini_sinhala_sinhalakeyboard.SinhalaSimpleIME;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import app.FreshFiles;
import app.promo.api.PromoClient;
import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;

/** Binds the keyboard service to an editor the way the platform does: input view, then start input. */
public class ImeHarness {
    public SinhalaSimpleIME ime;
    public EditText editor = new EditText(RuntimeEnvironment.getApplication());
    public EditorInfo info = new EditorInfo();

    public ImeHarness() {
        FreshFiles.reset();
        settleStartupRequests();
        ime = Robolectric.buildService(SinhalaSimpleIME.class).create().get();
        // Robolectric's create() only runs onCreate, so the input view the platform would install
        // is created and set here; tests reach ime.inputView and ime.keyboardView after this.
        ime.setInputView(ime.onCreateInputView());
    }

    /** starts input on the editor through its InputConnection (ic may wrap it) */
    public ImeHarness start(InputConnection ic) {
        // With no wrapper given, the editor's own connection is used; onCreateInputConnection also
        // fills info from the editor.
        if (ic == null) ic = editor.onCreateInputConnection(info);
        // doStartInput is not public API, so it is called by reflection with restarting false, as
        // on a first bind; onStartInputView follows with the same info.
        ReflectionHelpers.callInstanceMethod(InputMethodService.class, ime, "doStartInput",
                ClassParameter.from(InputConnection.class, ic), ClassParameter.from(EditorInfo.class, info),
                ClassParameter.from(boolean.class, false));
        ime.onStartInputView(info, false);
        return this;
    }

    /** lets the app's own start-up request (GIF categories and link) finish before a test sets its own */
    public static void settleStartupRequests() {
        Retrofit retrofit = ReflectionHelpers.getStaticField(PromoClient.class, "retrofit");
        if (retrofit != null) {
            Dispatcher dispatcher = ((OkHttpClient) retrofit.callFactory()).dispatcher();
            // Polls every 10 ms for at most 500 rounds, about 5 s, until the OkHttp dispatcher has
            // no running or queued calls; on timeout it goes on without failing.
            for (int i = 0; i < 500 && dispatcher.runningCallsCount() + dispatcher.queuedCallsCount() > 0; i++) {
                try {
                    Thread.sleep(10);
                } catch (InterruptedException e) {
                    throw new AssertionError(e);
                }
            }
        }
        // Runs the main-thread callbacks that the finished calls posted.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** lays the input view out 1080 px wide, as drawn on a phone */
    public void layout() {
        // Width is exactly 1080 and height is capped at 1920, so the panels' RecyclerViews lay out
        // their cells as children for getChildAt.
        ime.inputView.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        ime.inputView.layout(0, 0, 1080, ime.inputView.getMeasuredHeight());
    }

    public void keys(int... codes) {
        // The listener is read back from the view, so codes take the same path as key taps, though
        // without onPress or onRelease.
        KeyboardView.OnKeyboardActionListener listener = ReflectionHelpers.callInstanceMethod(
                KeyboardView.class, ime.keyboardView, "getOnKeyboardActionListener");
        for (int code : codes) listener.onKey(code, null);
    }

    public String text() {
        return editor.getText().toString();
    }
}
