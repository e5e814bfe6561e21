package app.promo;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.function.BooleanSupplier;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * Test server answering the promo and game paths from the stand-in server's data files
 * (stubs/data), with "{base}" replaced by this server's address; or failing every request.
 */
public final class PromoServer {

    public static MockWebServer start(final boolean failing) throws IOException {
        final MockWebServer server = new MockWebServer();
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String path = request.getRequestUrl().encodedPath().substring(1);
                Path file = Paths.get("stubs/data", path.endsWith(".json") ? path : path + ".json");
                if (failing || !Files.isRegularFile(file)) {
                    return new MockResponse().setResponseCode(failing ? 500 : 404);
                }
                return new MockResponse().setBody(data(path.endsWith(".json") ? path : path + ".json",
                        server.url("/").toString()));
            }
        });
        server.start();
        return server;
    }

    /** A data file of stubs/data with its links pointing at base. */
    public static String data(String name, String base) {
        try {
            return new String(Files.readAllBytes(Paths.get("stubs/data", name)), StandardCharsets.UTF_8)
                    .replace("{base}", base);
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    /** Runs the main looper until done holds (Retrofit's callbacks arrive there), at most 10 s. */
    public static void await(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        throw new AssertionError("timed out");
    }

    /** Lays the list out 480 wide and height tall, and returns the holder at position. */
    @SuppressWarnings("unchecked")
    public static <T extends RecyclerView.ViewHolder> T holder(RecyclerView list, int height, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, height);
        return (T) list.findViewHolderForAdapterPosition(position);
    }

    private PromoServer() {
    }
}
