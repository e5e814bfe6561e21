/*
 * Starts a local server, points the translator at it, sets the default input method, then launches
 * SplashActivity. start() then repeatedly runs the main looper and follows each activity the
 * current screen starts, building it with that intent. print() and collect() walk each new
 * screen's view tree and print the non-empty text of its visible TextViews.
 */
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import app.translate.chat.TranslateConfig;
import com.zendavik.ini_sinhala_sinhalakeyboard.ini_activity.SplashActivity;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start command (README): runs the app in Robolectric as a user starts it, the launcher activity
 * with MyApp and the stand-in server of stubs/ on 127.0.0.1:8080 (PromoClient's default base URL), and
 * prints each screen the app opens by itself. -Dkeyboard_view_to_click=NAME starts the splash with that
 * extra, with this keyboard as the default input method.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        // A failed start, such as port 8080 already in use, is only printed; the run carries on
        // without the server.
        try {
            StandInServer.start(8080);
        } catch (Exception e) {
            System.out.println("stand-in server not started: " + e);
        }
        // Set before any activity starts, and TranslationActivity.translate() reads it on every
        // request.
        TranslateConfig.baseUrl = "http://127.0.0.1:8080/";
        String extra = System.getProperty("keyboard_view_to_click");
        // DEFAULT_INPUT_METHOD takes a "package/class" component string: the platform LatinIME
        // when no property is given, otherwise this app's SinhalaSimpleIME.
        String ime = extra == null ? "com.android.inputmethod.latin/.LatinIME"
                : RuntimeEnvironment.getApplication().getPackageName()
                + "/com.zendavik.ini_sinhala_sinhalakeyboard.SinhalaSimpleIME";
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(),
                Settings.Secure.DEFAULT_INPUT_METHOD, ime);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SplashActivity.class);
        if (extra != null) {
            intent.putExtra("keyboard_view_to_click", extra);
        }
        // setup() takes the activity through create, start, resume and becoming visible.
        Activity activity = Robolectric.buildActivity(SplashActivity.class, intent).setup().get();
        print(activity);
        // Stops after 4 further screens, or after 10 rounds in a row with no new activity; waited
        // is reset to 0 on each new screen.
        for (int screens = 0, waited = 0; screens < 4 && waited < 10; ) {
            // Each round moves the looper clock 1 s ahead, so delayed splash work comes due. The
            // 200 ms real sleep gives background threads time to post results, and idle() runs
            // them.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            Thread.sleep(200);
            shadowOf(Looper.getMainLooper()).idle();
            Intent next = shadowOf(activity).getNextStartedActivity();
            // A started intent without a component cannot be built here, so it counts as a wait
            // and is dropped.
            if (next == null || next.getComponent() == null) {
                waited++;
                continue;
            }
            @SuppressWarnings("unchecked")
            Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(next.getComponent().getClassName());
            // Built with the started intent so its extras arrive; the previous activity is left as
            // it is.
            activity = Robolectric.buildActivity(cls, next).setup().get();
            print(activity);
            screens++;
            waited = 0;
        }
    }

    private static void print(Activity activity) {
        StringBuilder texts = new StringBuilder();
        collect(activity.getWindow().getDecorView(), texts);
        // Output has the form "SCREEN SplashActivity: [text] [text]".
        System.out.println("SCREEN " + activity.getClass().getSimpleName() + ":" + texts);
    }

    private static void collect(View view, StringBuilder texts) {
        // An invisible or gone view is skipped with all its children, even children that are
        // themselves visible.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Buttons and EditTexts are TextViews, so their text is collected too; the tree is walked
        // depth-first in child order.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.append(" [").append(((TextView) view).getText()).append(']');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
