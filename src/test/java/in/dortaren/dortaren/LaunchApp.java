/*
 * Drives the app by hand on the JVM: one Robolectric test registers Picasso's provider, starts
 * LoginActivity, prints the visible view tree, then reads commands from standard input line by
 * line. Each accepted command acts on a view found by its resource entry name. After the command,
 * settle runs the main looper and real time, follows any activity that was started, and show
 * prints the resulting screen. The field current is shared by find, settle, show and print, and
 * settle replaces it on navigation, so each command acts on the screen reached last.
 */
package in.dortaren.dortaren;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.squareup.picasso.PicassoProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.time.Duration;

import in.dortaren.dortaren.view.LoginActivity;

import static org.robolectric.Shadows.shadowOf;

/**
 * The app's start on this machine (tools/start-app.sh, not part of the test run): opens the
 * launcher activity under Robolectric on a tall phone screen, so that whole lists show, prints
 * what the screen shows, then takes commands from standard input: "type <view id> <text>",
 * "click <view id>", "show", "quit".
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class LaunchApp {
    /**
     * Screen that commands act on; it starts as LoginActivity and settle replaces it each time it
     * follows a started activity.
     */
    private Activity current;

    /**
     * Runs as a JUnit test so Robolectric's runner can host it; it blocks on standard input until
     * a quit line or end of input.
     */
    @Test
    public void run() throws Exception {
        // Robolectric does not create the manifest's providers; Picasso.get() needs its own.
        Robolectric.buildContentProvider(PicassoProvider.class).create();
        // setupActivity drives the activity through create, start, resume and visible, so the
        // decor view exists before the first show.
        current = Robolectric.setupActivity(LoginActivity.class);
        show();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        String line;
        while ((line = in.readLine()) != null && !line.trim().equals("quit")) {
            // The limit of 3 keeps spaces in typed text: "type etName Asha Rao" splits into
            // "type", "etName" and "Asha Rao".
            String[] words = line.trim().split(" ", 3);
            // A line holding only a command word gets no view, so a bare "type" or "click" falls
            // through to the "?" branch.
            View view = words.length > 1 ? find(words[1]) : null;
            // A "type" aimed at a view that is not an EditText, or at an id that does not resolve,
            // also ends up printed with "?".
            if (words[0].equals("type") && view instanceof EditText) {
                ((EditText) view).setText(words.length > 2 ? words[2] : "");
            } else if (words[0].equals("click") && view != null) {
                view.performClick();
            } else if (!words[0].equals("show")) {
                System.out.println("? " + line);
                // continue skips settle and show, so an unrecognised line uses no clock time and
                // prints only the echo.
                continue;
            }
            // Settling before show lets the printout include server replies and any screen switch
            // the action caused.
            settle();
            show();
        }
    }

    private View find(String idName) {
        // getIdentifier gives 0 when the package has no id resource of that name, and 0 is turned
        // into null here. An id that exists but is absent from the current layout also yields null
        // from findViewById.
        int id = current.getResources().getIdentifier(idName, "id", current.getPackageName());
        return id == 0 ? null : current.findViewById(id);
    }

    /** Lets the server answer, then follows to the screen the app started, if any. */
    private void settle() throws Exception {
        // 40 rounds of 50 ms advance the looper clock and also sleep real time, about 2 seconds in
        // total, so replies from other threads can post back and run.
        for (int i = 0; i < 40; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(50);
        }
        // Starts made by the screen itself are checked first, then starts made through the
        // application.
        Intent next = shadowOf(current).getNextStartedActivity();
        if (next == null) {
            next = shadowOf(current.getApplication()).getNextStartedActivity();
        }
        // Intents without a component, such as implicit ones, are not followed, and current stays
        // as it was.
        if (next != null && next.getComponent() != null) {
            Class<? extends Activity> type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
            // Passing the intent hands its extras to the new screen; setup brings it to the
            // resumed state.
            current = Robolectric.buildActivity(type, next).setup().get();
            // The recursion follows chains: a new screen that at once starts another is followed
            // too, and each level waits another 2 seconds.
            settle();
        }
    }

    private void show() {
        System.out.println("== " + current.getClass().getSimpleName());
        print(current.getWindow().getDecorView());
        // The latest toast is never cleared here, so an older toast prints again until a newer one
        // appears.
        if (ShadowToast.getTextOfLatestToast() != null) {
            System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
        }
    }

    private void print(View view) {
        // Hidden and gone views are skipped together with their whole subtree.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Ids of 0 or less, such as View.NO_ID, print as empty brackets instead of being looked
        // up.
        String id = view.getId() > 0 ? current.getResources().getResourceEntryName(view.getId()) : "";
        // A TextInputLayout's error prints before its child field, so the message appears above
        // the field it belongs to.
        if (view instanceof TextInputLayout && ((TextInputLayout) view).getError() != null) {
            System.out.println("  error: " + ((TextInputLayout) view).getError());
        }
        // EditText is tested before TextView because it is a subclass; fields print their hint and
        // content even when empty.
        if (view instanceof EditText) {
            System.out.println("  [" + id + "] field " + ((EditText) view).getHint() + ": " + ((EditText) view).getText());
        } else if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            // TextViews with no text are skipped; clickable ones are marked as buttons.
            System.out.println("  [" + id + "] " + (view.isClickable() ? "button " : "") + ((TextView) view).getText());
        }
        // Children are walked depth-first in order, so the output follows the layout from top to
        // bottom.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
