package in.dortaren.dortaren;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BiConsumer;

import in.dortaren.dortaren.model.Bazaar;
import in.dortaren.dortaren.model.User;
import in.dortaren.dortaren.view.GameTypeActivity;

import static in.dortaren.dortaren.AppTestSupport.*;
import static org.robolectric.Shadows.shadowOf;

/** Steps shared by the bidding screens' tests. */
final class GameScreens {
    /** The review sheet's count, total, wallet before and wallet after. */
    static final int[] SHEET = {R.id.tvTotalBids, R.id.tvTotalBidAmount, R.id.tvWalletBeforeDeduction, R.id.tvCurrentWalletAmount};

    private GameScreens() {
    }

    /** Picks game gameId of bazaar 1 (Kalyan Morning) in GameTypeActivity and starts the screen it opens. */
    static <T extends Activity> T open(Class<T> screen, String gameId) {
        Bazaar bazaar = new Bazaar();
        bazaar.setId("1");
        bazaar.setBazaarName("Kalyan Morning");
        Activity games = Robolectric.buildActivity(GameTypeActivity.class, new Intent().putExtra("bazaar", bazaar)).setup().get();
        RecyclerView rvGameTypes = games.findViewById(R.id.rvGameTypes);
        int position = Integer.parseInt(gameId) - 1;
        rvGameTypes.scrollToPosition(position);
        row(rvGameTypes, position).performClick();
        return Robolectric.buildActivity(screen, shadowOf(games).getNextStartedActivity()).setup().get();
    }

    static View find(Object root, int id) {
        return root instanceof Activity ? ((Activity) root).findViewById(id) : root instanceof Dialog ? ((Dialog) root).findViewById(id) : ((View) root).findViewById(id);
    }

    /** The texts of the views under root (an activity, a dialog or a view), joined by spaces. */
    static String texts(Object root, int... ids) {
        List<String> texts = new ArrayList<>();
        for (int id : ids) {
            texts.add(String.valueOf(((TextView) find(root, id)).getText()));
        }
        return String.join(" ", texts);
    }

    static void type(Object root, int id, String text) {
        ((TextView) find(root, id)).setText(text);
    }

    static View row(RecyclerView list, int position) {
        waitFor(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Clicks the view and returns the dialog shown last. */
    static Dialog click(Object root, int id) {
        find(root, id).performClick();
        waitFor(() -> true);
        return ShadowDialog.getLatestDialog();
    }

    /** Clicks Review and returns the message of the dialog shown last. */
    static String review(Activity screen) {
        return texts(click(screen, R.id.btnReview), android.R.id.message);
    }

    /** Review's checks in order (no time, a point under 10, no point, over the wallet): each message, then the last toast. */
    static String reviewChecks(Activity screen, BiConsumer<Integer, String> point) {
        point.accept(0, "5");
        String shown = review(screen);
        selectTime(screen, 1);
        shown += ";" + review(screen);
        point.accept(0, "");
        shown += ";" + review(screen);
        point.accept(0, "300");
        point.accept(1, "201");
        return shown + ";" + review(screen) + ";" + ShadowToast.getTextOfLatestToast();
    }

    static void selectTime(Activity screen, int position) {
        ((Spinner) screen.findViewById(R.id.spSelectBazar)).setSelection(position);
    }

    /** Submits twice after the server has deactivated the user: each refusal's toast, and whether the screen closed. */
    static String refusedTwice(Activity screen, Dialog sheet, User user) {
        SERVER.deactivate(user.getContact());
        String shown = "";
        for (int i = 0; i < 2; i++) {
            ShadowToast.reset();
            click(sheet, R.id.btnSubmit);
            waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
            shown += ShadowToast.getTextOfLatestToast() + ";";
        }
        return shown + screen.isFinishing();
    }

    /** The toast, the server's wallet and the user's last bid on bazaar 1 after Submit closed the screen. */
    static String submit(Activity screen, Dialog sheet, User user) throws Exception {
        click(sheet, R.id.btnSubmit);
        waitFor(() -> screen.isFinishing());
        return ShadowToast.getTextOfLatestToast() + ";" + post("user_api/getWallet", "userId", user.getId()).getJSONObject("result").getString("wallet")
                + ";" + post("request_api/bidsHistory", "userId", user.getId(), "bazaarId", "1").getJSONArray("result").getJSONObject(0).getString("number");
    }
}
