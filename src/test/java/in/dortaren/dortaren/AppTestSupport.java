package in.dortaren.dortaren;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.widget.ExpandableListView;

import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Random;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

import com.android.volley.NoConnectionError;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.NoCache;
import com.squareup.picasso.PicassoProvider;

import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import in.dortaren.dortaren.model.User;
import in.dortaren.dortaren.repositories.AppController;
import in.dortaren.dortaren.services.SharedPrefUtil;
import in.dortaren.dortaren.utility.JsonUtil;
import in.dortaren.dortaren.view.UserDashboardActivity;

import stubs.server.AppServer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Starts the server stand-in once for the test run and points HttpApis.BASE_URL at it. */
public final class AppTestSupport {
    public static final AppServer SERVER = AppServer.start(0, "stubs/server-data.json");

    static {
        System.setProperty("app.server.url", SERVER.baseUrl());
        // Robolectric does not create the manifest's providers; Picasso.get() needs its own.
        Robolectric.buildContentProvider(PicassoProvider.class).create();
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

    /** Makes the app's later requests fail as they do with no network. */
    public static void offline() throws Exception {
        RequestQueue failing = new RequestQueue(new NoCache(), request -> {
            throw new NoConnectionError();
        });
        failing.start();
        Field queue = AppController.class.getDeclaredField("mRequestQueue");
        queue.setAccessible(true);
        queue.set(AppController.getInstance(), failing);
    }

    /** The TextInputLayout that holds the given field. */
    public static TextInputLayout inputLayout(View field) {
        View view = field;
        while (!(view instanceof TextInputLayout)) {
            view = (View) view.getParent();
        }
        return (TextInputLayout) view;
    }

    /** Waits until the app starts its next screen, checks its type, then creates and shows it. */
    public static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(from).getNextStartedActivity()) != null);
        assertEquals(type.getName(), next[0].getComponent().getClassName());
        return Robolectric.buildActivity(type, next[0]).setup().get();
    }

    /** Starts the dashboard for the stored user and waits until all its requests are answered and its drawer is built. */
    public static UserDashboardActivity dashboard() {
        AtomicInteger open = new AtomicInteger();
        AppController.getInstance().getRequestQueue().addRequestEventListener((request, event) -> {
            if (event == RequestQueue.RequestEvent.REQUEST_QUEUED) open.incrementAndGet();
            if (event == RequestQueue.RequestEvent.REQUEST_FINISHED) open.decrementAndGet();
        });
        UserDashboardActivity dashboard = Robolectric.setupActivity(UserDashboardActivity.class);
        ExpandableListView drawer = dashboard.findViewById(R.id.elv_drawer);
        waitFor(() -> open.get() == 0 && drawer.getExpandableListAdapter() != null);
        return dashboard;
    }

    /** Taps the drawer entries with these titles in turn (a group, then a child) and returns the screen it started. */
    public static Intent drawer(UserDashboardActivity dashboard, String... titles) {
        ExpandableListView drawer = dashboard.findViewById(R.id.elv_drawer);
        for (int i = 0; i < titles.length; i++) {
            waitFor(() -> true);
            int position = 0;
            while (!titles[i].equals(drawer.getAdapter().getItem(position))) {
                position++;
            }
            // a group already open stays open on the way to its child
            int group = ExpandableListView.getPackedPositionGroup(drawer.getExpandableListPosition(position));
            if (i == titles.length - 1 || !drawer.isGroupExpanded(group)) {
                drawer.performItemClick(null, position, 0);
            }
        }
        return shadowOf(dashboard).getNextStartedActivity();
    }

    /** Starts the screen the intent names, as the system would. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T start(Intent intent) throws Exception {
        Class<T> screen = (Class<T>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** Posts a form to the stand-in as the app does and returns its answer. */
    public static JSONObject post(String path, String... keysAndValues) throws Exception {
        StringBuilder body = new StringBuilder();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            body.append(i == 0 ? "" : "&").append(keysAndValues[i]).append('=').append(URLEncoder.encode(keysAndValues[i + 1], "UTF-8"));
        }
        HttpURLConnection c = (HttpURLConnection) new URL(SERVER.baseUrl() + path).openConnection();
        c.setDoOutput(true);
        c.getOutputStream().write(body.toString().getBytes("UTF-8"));
        return new JSONObject(new String(c.getInputStream().readAllBytes(), "UTF-8"));
    }

    /** Registers and verifies a new user, logs in and stores the user as LoginViewModel does. */
    public static User loginNewUser(String fullName) throws Exception {
        String contact = String.format("7%09d", new Random().nextInt(1000000000));
        post("user_api/registration", "fullName", fullName, "userName", "u" + contact, "contact", contact, "password", "secret");
        post("user_api/otp_verify", "loginId", contact, "otp", SERVER.otpFor(contact));
        User user = (User) JsonUtil.jsonToObject(post("user_api/login", "loginId", contact, "password", "secret").getString("result"), User.class);
        SharedPrefUtil.storeInSharedPref(user, RuntimeEnvironment.getApplication());
        return user;
    }
}
