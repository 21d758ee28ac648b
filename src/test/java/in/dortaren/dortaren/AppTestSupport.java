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

    /** Posts a form to the stand-in as the app does and returns its answer. */
    public static org.json.JSONObject post(String path, String... keysAndValues) throws Exception {
        StringBuilder body = new StringBuilder();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            body.append(i == 0 ? "" : "&").append(keysAndValues[i]).append('=').append(java.net.URLEncoder.encode(keysAndValues[i + 1], "UTF-8"));
        }
        java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL(SERVER.baseUrl() + path).openConnection();
        c.setDoOutput(true);
        c.getOutputStream().write(body.toString().getBytes("UTF-8"));
        return new org.json.JSONObject(new String(c.getInputStream().readAllBytes(), "UTF-8"));
    }

    /** Registers and verifies a new user, logs in and stores the user as LoginViewModel does. */
    public static in.dortaren.dortaren.model.User logIn() throws Exception {
        String contact = String.format("7%09d", new java.util.Random().nextInt(1000000000));
        post("user_api/registration", "fullName", "Test User", "userName", "u" + contact, "contact", contact, "password", "secret");
        post("user_api/otp_verify", "loginId", contact, "otp", SERVER.otpFor(contact));
        in.dortaren.dortaren.model.User user = (in.dortaren.dortaren.model.User) in.dortaren.dortaren.utility.JsonUtil.jsonToObject(
                post("user_api/login", "loginId", contact, "password", "secret").getString("result"), in.dortaren.dortaren.model.User.class);
        in.dortaren.dortaren.services.SharedPrefUtil.storeInSharedPref(user, org.robolectric.RuntimeEnvironment.getApplication());
        return user;
    }
}
