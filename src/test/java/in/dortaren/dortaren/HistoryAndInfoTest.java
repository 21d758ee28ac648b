/*
 * Tests the history, notification and information screens against data placed on SERVER through
 * direct requests, not through the bidding screens. storeWinner builds one shared winner once,
 * with bids in two bazaars, an approved add fund request and a declared result. It then stores
 * that user in shared preferences so screens read it as the logged-in user. Screens are opened the
 * way AppNavigator starts them from a bare host activity, and rows are read after forcing a layout
 * of the list.
 */
package in.dortaren.dortaren;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TextView;
import android.widget.VideoView;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.Consumer;

import in.dortaren.dortaren.model.User;
import in.dortaren.dortaren.services.SharedPrefUtil;
import in.dortaren.dortaren.utility.AppNavigator;
import in.dortaren.dortaren.view.*;

import static in.dortaren.dortaren.AppTestSupport.SERVER;
import static in.dortaren.dortaren.AppTestSupport.loginNewUser;
import static in.dortaren.dortaren.AppTestSupport.post;
import static in.dortaren.dortaren.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HistoryAndInfoTest {
    /**
     * The date in the dd-MM-yyyy form the rows show, fixed once when the class loads.
     */
    static final String TODAY = LocalDate.now().format(DateTimeFormatter.ofPattern("dd-MM-yyyy"));
    /**
     * Static so storeWinner builds the winner data only while winner is null, and later tests
     * reuse it along with the bazaar id and name.
     */
    static User winner;
    static String winBazaar, winBazaarName;

    @Test
    public void bidHistoryFromBottomBarPagesThroughBids() throws Exception {
        User user = loginNewUser("History User");
        List<String> bids = new ArrayList<>();
        // Twenty-five 10-point bids sent as one request, enough to fill three pages of ten.
        for (int i = 0; i < 25; i++) {
            bids.addAll(Arrays.asList(String.valueOf(11 + i), "10")); // Jodi 00 to 24
        }
        // The session is empty for Jodi, as storeWinner also sends it.
        bid(user, freeBazaar(user, false).getString("id"), "2", "", bids.toArray(new String[0]));
        UserDashboardActivity dashboard = Robolectric.setupActivity(UserDashboardActivity.class);
        dashboard.findViewById(R.id.navigation).findViewById(R.id.history).performClick();
        ActivityBidHistory history = Robolectric.buildActivity(ActivityBidHistory.class,
                next(dashboard, ActivityBidHistory.class)).setup().get();
        LinearLayout footer = history.findViewById(R.id.layoutFooter);
        TableLayout table = history.findViewById(R.id.layoutData);
        waitFor(() -> footer.getChildCount() == 3);
        // Ten bids per page: one header plus a divider and a row for each gives 1 + 2 × 10 = 21
        // children, and 25 bids need the three footer pages waited for above.
        assertEquals(21, table.getChildCount()); // header, then a divider and a row per bid
        // Child 1 is a divider, so child 2 is the first row, the newest bid.
        assertRow(table.getChildAt(2), "Jodi", "24", "Bid", "10");
        // The third footer entry is the last page, holding the remaining 5 bids: 1 + 2 × 5 = 11
        // children, from 04 down to 00.
        footer.getChildAt(2).performClick();
        waitFor(() -> table.getChildCount() == 11);
        assertRow(table.getChildAt(2), "Jodi", "04", "Bid", "10");
        assertRow(table.getChildAt(10), "Jodi", "00", "Bid", "10");
        // The chosen page's footer entry turns blue while the others stay white.
        assertEquals(history.getResources().getColor(R.color.blue), ((ColorDrawable) footer.getChildAt(2).getBackground()).getColor());
        assertEquals(history.getResources().getColor(R.color.white), ((ColorDrawable) footer.getChildAt(0).getBackground()).getColor());
    }

    @Test
    public void bidHistoryRowsShowSessionAndWinsOrUnknownUser() throws Exception {
        storeWinner();
        TableLayout table = Robolectric.setupActivity(ActivityBidHistory.class).findViewById(R.id.layoutData);
        // storeWinner's four bids give 1 + 2 × 4 = 9 children.
        waitFor(() -> table.getChildCount() == 9);
        assertRow(table.getChildAt(2), "Jodi", "15", "Bid", "10");
        assertRow(table.getChildAt(6), "Single Ank\nOpen", "5", "Bid", "20");
        // The 10-point Single Ank bid on number 1 shows as Won with 95 points once the result is
        // declared.
        assertRow(table.getChildAt(8), "Single Ank\nOpen", "1", "Won", "95");

        User stranger = new User();
        stranger.setId("unknown");
        // Replaces the stored user with an id SERVER does not know, so the screen gets a refusal
        // shown as a toast.
        SharedPrefUtil.storeInSharedPref(stranger, RuntimeEnvironment.getApplication());
        Robolectric.setupActivity(ActivityBidHistory.class);
        waitFor(() -> "Unknown user".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void bazaarBidsListOnlyThatBazaar() throws Exception {
        storeWinner();
        // Opened for one bazaar, so only its three bids appear and the Jodi bid in the other
        // bazaar does not.
        RecyclerView list = open(ActivityBidHistoryDetails.class,
                host -> AppNavigator.openBidHistoryActivity(host, winBazaar, winner.getId())).findViewById(R.id.rvBidHistory);
        waitFor(() -> list.getAdapter().getItemCount() == 3);
        // Newest first: the Jodi bid sent last sits at row 0 and the first Single Ank bid at row
        // 2.
        assertEquals("Game Type - Jodi", text(row(list, 0), R.id.tvGameType));
        assertEquals("Game Type - Single Ank", text(row(list, 2), R.id.tvGameType));
        assertEquals("Date - " + TODAY, text(row(list, 2), R.id.tvDate));
        assertEquals("Bid point - 10", text(row(list, 2), R.id.tvBidAmount));
        assertEquals("Bid Number - 1", text(row(list, 2), R.id.tvBidNumber));
    }

    @Test
    public void winningHistoryListsWonBazaarAndItsWinningBids() throws Exception {
        storeWinner();
        ActivityWiningHistory wins = open(ActivityWiningHistory.class, AppNavigator::openWinningHistory);
        RecyclerView bazaars = wins.findViewById(R.id.rvWinningHistory);
        // Only the bazaar with a declared result and a winning bid is listed.
        waitFor(() -> bazaars.getAdapter().getItemCount() == 1);
        assertEquals(winBazaarName, text(row(bazaars, 0), R.id.tvBazarName));
        row(bazaars, 0).performClick();
        // Clicking the bazaar row starts the details screen, built here from the recorded intent
        // so its extras reach it.
        RecyclerView list = Robolectric.buildActivity(ActivityWinningHistoryDetails.class,
                next(wins, ActivityWinningHistoryDetails.class)).setup().get().findViewById(R.id.rvBidHistory);
        // Of the bazaar's three bids, only the winning one is listed.
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        assertEquals("Game Type - Single Ank", text(row(list, 0), R.id.tvGameType));
        assertEquals("Bid Number - 1", text(row(list, 0), R.id.tvBidNumber));
    }

    @Test
    public void notificationsListBidsFundsAndWins() throws Exception {
        storeWinner();
        RecyclerView list = open(ActivityNotification.class, AppNavigator::openNotification).findViewById(R.id.rvNotifications);
        // Three bid requests, the fund approval and the win make five, newest first. The win sits
        // at row 0, and the first bid request of 10 + 20 = 30 points at row 4.
        waitFor(() -> list.getAdapter().getItemCount() == 5);
        assertEquals("You won 95 points on " + winBazaarName + " Single Ank 1", text(row(list, 0), R.id.tvMessage));
        assertEquals("Add fund request of 100 points approved", text(row(list, 1), R.id.tvMessage));
        assertEquals("2 bid(s) placed on " + winBazaarName + ", 30 points debited", text(row(list, 4), R.id.tvMessage));
        assertEquals(TODAY, text(row(list, 4), R.id.tvDate));
    }

    @Test
    public void gameRatesShowMessageAndRates() {
        ActivityGamesRate screen = open(ActivityGamesRate.class, AppNavigator::openGameRateActivity);
        RecyclerView list = screen.findViewById(R.id.rvGameRates);
        waitFor(() -> list.getAdapter().getItemCount() == 7);
        // The message sits outside the list, so it is looked up from the content root.
        assertEquals("Points won for every 10 points bid.", text(screen.findViewById(android.R.id.content), R.id.tvMessage));
        assertEquals("Jodi", text(row(list, 1), R.id.tvGameName));
        assertEquals("10 - 950", text(row(list, 1), R.id.tvGameRate));
    }

    @Test
    public void noticeBoardShowsOnceLoadedAndContactOpensWhatsApp() {
        ActivityNoticeBoard screen = open(ActivityNoticeBoard.class, AppNavigator::openNoticeBoard);
        View data = screen.findViewById(R.id.layoutData);
        // The data block stays hidden until the notice board has loaded.
        waitFor(() -> data.getVisibility() == View.VISIBLE);
        assertEquals("Notice Board", text(data, R.id.tvHeading));
        assertTrue(text(data, R.id.tvNotice).startsWith("Bids close") && text(data, R.id.tvWithdrawal).startsWith("Withdraw requests"));
        assertEquals("9000000000", text(data, R.id.tvContact));
        // Tapping the contact starts a view intent for the WhatsApp send link with that number.
        data.findViewById(R.id.tvContact).performClick();
        Intent whatsApp = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, whatsApp.getAction());
        assertEquals("https://api.whatsapp.com/send?phone=9000000000", whatsApp.getDataString());
    }

    @Test
    public void howToPlayShowsTextAndLinks() {
        ActivityHowToPlay screen = open(ActivityHowToPlay.class, AppNavigator::openHowToPlay);
        TextView detail = screen.findViewById(R.id.tvPlayDetail);
        waitFor(() -> detail.getText().toString().startsWith("Pick an open bazaar"));
        RecyclerView links = screen.findViewById(R.id.rvLinks);
        // Read only after the detail text has loaded, by which time both links are in the adapter.
        assertEquals(2, links.getAdapter().getItemCount());
        assertEquals("https://videos.example/how-to-play-sangam", text(row(links, 1), R.id.tvLink));
    }

    @Test
    public void playVideoPlaysUrlAndBackArrowCloses() {
        String url = "https://videos.example/how-to-play-single-ank";
        ActivityPlayVideo screen = open(ActivityPlayVideo.class, host -> AppNavigator.playVideo(host, url));
        VideoView video = screen.findViewById(R.id.videoView);
        // Robolectric's shadow records the URI given to the view, and the screen also starts
        // playback at once.
        assertEquals(url, shadowOf(video).getVideoURIString());
        assertTrue(video.isPlaying());
        screen.findViewById(R.id.ic_back_arrow).performClick();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void sangamScreenShowsItsLayout() {
        ActivityGameSangam screen = Robolectric.setupActivity(ActivityGameSangam.class);
        // The layout is the first child of the content root, and its first child holds the title.
        ViewGroup layout = (ViewGroup) ((ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals("Sangam", ((TextView) layout.getChildAt(0)).getText().toString());
    }

    // ---- helpers ----

    /** Stores the winner, made once: bids in two bazaars, an approved fund request, then open result 128 (ank 1). */
    static void storeWinner() throws Exception {
        // Only the first call builds the data; later calls just restore the stored user.
        if (winner == null) {
            User user = loginNewUser("History User");
            // The last eligible bazaar takes the result and the first one takes another bid, so
            // two bazaars are used when at least two are open and undeclared.
            JSONObject bazaar = freeBazaar(user, true);
            winBazaar = bazaar.getString("id");
            winBazaarName = bazaar.getString("bazaarName");
            String other = freeBazaar(user, false).getString("id");
            // Single Ank in session 1: two bids of 10 and 20, sent with a total of 30.
            bid(user, winBazaar, "1", "1", "2", "10", "6", "20");
            bid(user, winBazaar, "2", "", "26", "10");
            bid(user, other, "2", "", "26", "10");
            // Request type 1 shows later as an add fund request of 100 points, and approving it
            // gives the notification checked in notificationsListBidsFundsAndWins.
            post("request_api/fundRequest", "requestType", "1", "userId", user.getId(), "amount", "100");
            SERVER.approveFundRequest(user.getContact());
            // Declared after the bids, so the Single Ank bid shown as 1 turns into a win of 95.
            SERVER.declareResult(winBazaar, "128");
            winner = user;
        }
        // Runs on every call because other tests store a different user, such as the stranger in
        // bidHistoryRowsShowSessionAndWinsOrUnknownUser.
        SharedPrefUtil.storeInSharedPref(winner, RuntimeEnvironment.getApplication());
    }

    /** Starts the screen the way the given AppNavigator call does from a host activity. */
    static <T extends Activity> T open(Class<T> screen, Consumer<Activity> navigate) {
        // A bare activity is enough as host, since the navigator call only has to start an intent.
        Activity host = Robolectric.setupActivity(Activity.class);
        navigate.accept(host);
        // Building from the recorded intent passes its extras to the screen, and next also checks
        // that the intended screen was started.
        return Robolectric.buildActivity(screen, next(host, screen)).setup().get();
    }

    static Intent next(Activity from, Class<?> screen) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    static void assertRow(View row, String game, String number, String won, String amount) {
        // Columns in screen order: game, date, number, won or bid, and points.
        assertEquals(Arrays.asList(game, TODAY, number, won, amount), Arrays.asList(text(row, R.id.tvGameType),
                text(row, R.id.tvDate), text(row, R.id.tvDigit), text(row, R.id.tvWon), text(row, R.id.tvBidNumber)));
    }

    static View row(RecyclerView list, int position) {
        // Forcing measure and layout at 1080 × 10000 makes the list bind view holders for rows
        // within that height; a row below it would give a null holder.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(10000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 10000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /** Places bids as the game screens send them; idsAndPoints is ankId, bidAmount, ... */
    static void bid(User user, String bazaarId, String game, String session, String... idsAndPoints) throws Exception {
        // Keys and values alternate, the way post takes its form.
        List<String> form = new ArrayList<>(Arrays.asList("userId", user.getId(), "gameType", game, "bazaarId", bazaarId, "bazaarTime", session));
        int total = 0;
        for (int i = 0; i < idsAndPoints.length; i += 2) {
            // i steps by two, so i / 2 numbers the bids 0, 1, 2; for example "2","10","6","20"
            // becomes bids[0] and bids[1].
            form.addAll(Arrays.asList("bids[" + i / 2 + "][ankId]", idsAndPoints[i], "bids[" + i / 2 + "][bidAmount]", idsAndPoints[i + 1]));
            // The total is the sum of the points, 10 + 20 = 30 for that example.
            total += Integer.parseInt(idsAndPoints[i + 1]);
        }
        form.addAll(Arrays.asList("total", String.valueOf(total)));
        assertEquals("success", post("bid_api/getBidData", form.toArray(new String[0])).getString("status"));
    }

    /** The first (or last) open bazaar of the dashboard data whose open result is not declared yet. */
    static JSONObject freeBazaar(User user, boolean last) throws Exception {
        JSONArray list = post("user_api/get_dashboard_data", "userId", user.getId()).getJSONObject("result").getJSONArray("bazaarList");
        JSONObject found = null;
        for (int i = 0; i < list.length(); i++) {
            JSONObject b = list.getJSONObject(i);
            // A result starting with *** marks one not yet declared. With last false, the first
            // match is kept because found is no longer null; with last true, each match overwrites
            // it, leaving the last.
            if (b.getInt("bazaarStatus") == 1 && b.getString("bazzarResult").startsWith("***") && (found == null || last)) {
                found = b;
            }
        }
        return found;
    }
}
