package app.translate;

import android.os.Handler;
import android.os.Looper;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.concurrent.Executor;

/**
 * Test shadow: on a device Retrofit's platform hands callbacks to the main thread; on the JVM it
 * runs them on OkHttp's thread, where the views refuse to be touched. With this shadow (named with
 * instrumentedPackages=retrofit2 in robolectric.properties, for every test and the start run) they
 * are posted to the main looper, as on a device.
 */
@Implements(className = "retrofit2.Platform", isInAndroidSdk = false)
public class ShadowRetrofitPlatform {

    @Implementation
    protected Executor defaultCallbackExecutor() {
        final Handler handler = new Handler(Looper.getMainLooper());
        return new Executor() {
            @Override
            public void execute(Runnable command) {
                handler.post(command);
            }
        };
    }
}
