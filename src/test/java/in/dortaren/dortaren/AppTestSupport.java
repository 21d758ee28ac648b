package in.dortaren.dortaren;

import android.os.Looper;
import android.support.design.widget.TextInputLayout;
import android.view.View;

import java.util.function.BooleanSupplier;

import stubs.server.AppServer;

import static org.robolectric.Shadows.shadowOf;

/** Starts the server stand-in once for the test run and points HttpApis.BASE_URL at it. */
public final class AppTestSupport {
    public static final AppServer SERVER = AppServer.start(0, "stubs/server-data.json");

    static {
        System.setProperty("app.server.url", SERVER.baseUrl());
    }

    private AppTestSupport() {
    }

    /** Runs the main looper until the condition holds (Volley answers on its own threads). */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not met in time");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** The TextInputLayout that holds the given field. */
    public static TextInputLayout inputLayout(View field) {
        View view = field;
        while (!(view instanceof TextInputLayout)) {
            view = (View) view.getParent();
        }
        return (TextInputLayout) view;
    }
}
