package com.zendavik.ini_sinhala_sinhalakeyboard.ini_activity;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.provider.Settings;

import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/** Shared setup of the app-shell tests: the default input method, the network, started screens. */
public final class ShellTestSupport {
    public static final String OUR_IME =
            "com.sinhala.voice.typing.keyboard/com.zendavik.ini_sinhala_sinhalakeyboard.SinhalaSimpleIME";
    public static final String OTHER_IME = "com.android.inputmethod.latin/.LatinIME";

    private ShellTestSupport() {
    }

    public static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** A device always has a default input method: set it as the system would. */
    public static void defaultIme(String id) {
        Settings.Secure.putString(app().getContentResolver(), Settings.Secure.DEFAULT_INPUT_METHOD, id);
    }

    public static void offline(Context context) {
        shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
    }

    public static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** The class name of the next activity the given one started, or null. */
    public static String next(Activity activity) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        return intent == null || intent.getComponent() == null ? null : intent.getComponent().getClassName();
    }

    public static String name(Class<?> c) {
        return c.getName();
    }
}
