/*
 * Robolectric tests of UserDashboardActivity against the HTTP server reached through
 * AppTestSupport. Before each test, a fresh user logs in and a listener on the app's Volley queue
 * keeps open as queued minus finished requests. dashboard and the refresh tests wait for that
 * count to reach zero, so assertions run after the requests so far have finished. SERVER switches
 * such as setShowStatus, deactivate and approveFundRequest change later replies; tests that set
 * show status to "0" reset it in finally, so the following tests see "1" again. Helper methods
 * read views as joined strings and turn the next started intent into a short screen name.
 */
package in.dortaren.dortaren;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.RequestQueue;

import java.time.Duration;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import in.dortaren.dortaren.model.Bazaar;
import in.dortaren.dortaren.model.User;
import in.dortaren.dortaren.repositories.AppController;
import in.dortaren.dortaren.services.SharedPrefUtil;
import in.dortaren.dortaren.view.GameTypeActivity;
import in.dortaren.dortaren.view.UserDashboardActivity;

import static in.dortaren.dortaren.AppTestSupport.SERVER;
import static in.dortaren.dortaren.AppTestSupport.loginNewUser;
import static in.dortaren.dortaren.AppTestSupport.post;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The dashboard's jobs for a newly registered, logged-in user (a tall screen so every row is laid out). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h1500dp")
public class UserDashboardActivityTest {
    /**
     * Expected in both the app title and the banner name views.
     */
    private static final String BANNER = "Welcome to Dortaren - play responsibly";
    /**
     * Number of requests queued on the app's Volley queue but not yet finished; zero means the
     * queue is idle.
     */
    private final AtomicInteger open = new AtomicInteger();
    private User user;

    /** Registers, verifies and logs in a new user over the stand-in's API and stores it as LoginViewModel does. */
    @Before
    public void logIn() throws Exception {
        user = loginNewUser("Dash User");
        // Each request adds one when queued and removes one when finished, so a balanced pair
        // leaves the count where it was.
        AppController.getInstance().getRequestQueue().addRequestEventListener((request, event) -> {
            if (event == RequestQueue.RequestEvent.REQUEST_QUEUED) open.incrementAndGet();
            if (event == RequestQueue.RequestEvent.REQUEST_FINISHED) open.decrementAndGet();
        });
    }

    @Test
    public void dashboardShowsUserBazaarsAndBanner() throws Exception {
        UserDashboardActivity a = dashboard();
        // Pipe-joined expectation: name, mobile, a new account's wallet of 500, the banner text
        // twice, then the contact number in formatted and bare forms.
        assertEquals("Dash User|" + user.getContact() + "|500|" + BANNER + "|" + BANNER + "|+91 9000000000|9000000000",
                texts(a.getWindow().getDecorView(), R.id.tvUserName, R.id.tvUserMobile, R.id.tv_wallet, R.id.tvAppTitleText,
                        R.id.banner_name, R.id.tvContact, R.id.whatapptext));
        // 0 is View.VISIBLE: with the default show status, the wallet and both link buttons show.
        assertEquals("0 0 0", visibility(a, R.id.tv_wallet, R.id.whatsappButton, R.id.addPointButton));
        // Results are the stand-in's current ones (other tests may declare some).
        JSONArray bazaars = post("user_api/get_dashboard_data", "userId", user.getId()).getJSONObject("result").getJSONArray("bazaarList");
        // Rows 0 and 1 are bazaars still open for the day and row 2 is closed; the status texts
        // are compared exactly as given.
        String[] rows = {"Kalyan Morning|Batting is running for today|Open Time- 10:00 AM|Close Time- 11:00 AM",
                "Milan Day|Batting is running for today|Open Time- 03:00 PM|Close Time- 05:00 PM",
                "Rajdhani Night|Betting is closed for today|Open Time- 09:30 PM|Close Time- 11:30 PM"};
        for (int i = 0; i < 3; i++) {
            View row = row(a, i);
            assertEquals(rows[i] + "|" + bazaars.getJSONObject(i).getString("bazzarResult"),
                    texts(row, R.id.tvBazarName, R.id.tvBazarOpen, R.id.tvOpenTime, R.id.tvCloseTime, R.id.tvBazarResult));
            // The status text is green for rows 0 and 1 and red for row 2.
            assertEquals(a.getResources().getColor(i < 2 ? R.color.green : R.color.red),
                    ((TextView) row.findViewById(R.id.tvBazarOpen)).getCurrentTextColor());
            // A closed row's play card is INVISIBLE rather than GONE, so it keeps its place in the
            // layout.
            assertEquals(i < 2 ? View.VISIBLE : View.INVISIBLE, row.findViewById(R.id.cardPlayNow).getVisibility());
        }
    }

    @Test
    public void bannerSliderShowsEachBanner() {
        UserDashboardActivity a = dashboard();
        // The slider's first child is taken to be its RecyclerView of slides.
        RecyclerView slides = (RecyclerView) ((ViewGroup) a.findViewById(R.id.banner_slider)).getChildAt(0);
        // Two banners are expected, and each one is checked in turn.
        assertEquals(2, slides.getAdapter().getItemCount());
        for (int i = 0; i < 2; i++) {
            slides.scrollToPosition(i);
            // The condition is true at once; the call is used only for the idling waitFor does, so
            // the scrolled row is laid out before its holder is looked up.
            AppTestSupport.waitFor(() -> true);
            ImageView slide = (ImageView) slides.findViewHolderForAdapterPosition(i).itemView;
            // Picasso batches its deliveries with a delay on its own thread: let the clock run
            AppTestSupport.waitFor(() -> {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
                return slide.getDrawable() != null;
            });
            // the 6x2 placeholder PNG served from stubs/images/
            assertEquals(6, ((BitmapDrawable) slide.getDrawable()).getBitmap().getWidth());
        }
    }

    @Test
    public void walletRefreshesOnResumeAndOpensWalletScreen() throws Exception {
        // 100 points are requested and approved before the screen exists, so the stored wallet
        // still says 500 at create and only the refresh can show 500+100=600.
        post("request_api/fundRequest", "requestType", "1", "amount", "100", "userId", user.getId());
        SERVER.approveFundRequest(user.getContact());
        // Only create runs here, so the resume refresh has not happened yet.
        ActivityController<UserDashboardActivity> controller = Robolectric.buildActivity(UserDashboardActivity.class).create();
        UserDashboardActivity a = controller.get();
        assertEquals("500", texts(a.getWindow().getDecorView(), R.id.tv_wallet));
        controller.start().resume().visible();
        AppTestSupport.waitFor(() -> open.get() == 0);
        assertEquals("600", texts(a.getWindow().getDecorView(), R.id.tv_wallet));
        // The refresh also writes the new wallet into the stored user.
        assertEquals("600", SharedPrefUtil.getUser(a).getWallet());
        a.findViewById(R.id.tv_wallet).performClick();
        assertEquals("ActivityWallet", started(a));
    }

    @Test
    public void deactivatedUserIsLoggedOutToLogin() {
        // The account is deactivated before the dashboard opens, so its first load gets the
        // deactivated reply.
        SERVER.deactivate(user.getContact());
        UserDashboardActivity a = dashboard();
        assertEquals("User is deactivated", ShadowToast.getTextOfLatestToast());
        assertNull(SharedPrefUtil.getUser(a));
        // The deactivated reply clears the stored user, finishes the dashboard and starts login.
        assertTrue(a.isFinishing());
        assertEquals("LoginActivity", started(a));
    }

    @Test
    public void drawerOpensTheScreenOfEachGroupAndChild() {
        UserDashboardActivity a = dashboard();
        // Each row lists the group title, the screen a tap opens (null for groups with children),
        // then pairs of child title and screen. Bank Detail's children open one screen with
        // different profileUpdateType values, which started appends.
        String[][] menu = {{"My Profile", "ActivityProfile"},
                {"Fund Detail", null, "Add Fund", "ActivityRequestFund", "Withdraw Fund", "ActivityWithdrawFund",
                        "Fund History", "ActivityFundTransactionHistory"},
                {"Transaction History", "ActivityTransactionHistory"}, {"Bid History", "ActivityBidHistory"},
                {"Bank Detail", null, "Add Address Detail", "ActivityBankDetail ADDRESS", "Add Bank Detail", "ActivityBankDetail BANK",
                        "Add Paytm Number", "ActivityBankDetail PAYTM", "Add Google Pay", "ActivityBankDetail GOOGLEPAY",
                        "Add PhonePe", "ActivityBankDetail PHONEPE"},
                {"Game Rate", "ActivityGamesRate"}, {"How To Play", "ActivityHowToPlay"}, {"Notice Board", "ActivityNoticeBoard"},
                {"Change Password", "ActivityChangePassword"}};
        ExpandableListView drawer = a.findViewById(R.id.elv_drawer);
        // The extra group is Logout, which comes last and is tested on its own.
        assertEquals(menu.length + 1, drawer.getExpandableListAdapter().getGroupCount());
        for (int g = 0; g < menu.length; g++) {
            assertEquals(menu[g][0], title(drawer.getExpandableListAdapter().getGroupView(g, false, null, drawer)));
            // a tap expands or collapses the group; either opens a childless group's screen
            clickGroup(drawer, g);
            // A group with children starts nothing when tapped, so started gives null, matching
            // the null in menu.
            assertEquals(menu[g][1], started(a));
            if (menu[g][1] != null) {
                clickGroup(drawer, g);
                assertEquals(menu[g][1], started(a));
            }
            // c walks the pairs: child c's title is at 2+2c and its screen at 3+2c. Fund Detail
            // has 8 entries, so c runs 0, 1, 2.
            for (int c = 0; 2 + 2 * c < menu[g].length; c++) {
                assertEquals(menu[g][2 + 2 * c], title(drawer.getExpandableListAdapter().getChildView(g, c, false, null, drawer)));
                // The single tap above leaves a parent group expanded, and the child's flat
                // position is taken from that expanded list.
                drawer.performItemClick(null, drawer.getFlatListPosition(ExpandableListView.getPackedPositionForChild(g, c)), 0);
                assertEquals(menu[g][3 + 2 * c], started(a));
            }
        }
    }

    @Test
    public void showStatusZeroHidesWalletLinksPlayAndFundMenus() {
        // Show status "0" makes the dashboard hide money features; finally restores "1" for the
        // other tests.
        SERVER.setShowStatus("0");
        try {
            UserDashboardActivity a = dashboard();
            // 8 is View.GONE.
            assertEquals("8 8 8", visibility(a, R.id.tv_wallet, R.id.whatsappButton, R.id.addPointButton));
            // The play cards are hidden even on the bazaars that are still open.
            for (int i = 0; i < 3; i++) assertEquals(View.INVISIBLE, row(a, i).findViewById(R.id.cardPlayNow).getVisibility());
            ExpandableListView drawer = a.findViewById(R.id.elv_drawer);
            StringBuilder groups = new StringBuilder();
            for (int g = 0; g < drawer.getExpandableListAdapter().getGroupCount(); g++)
                groups.append(title(drawer.getExpandableListAdapter().getGroupView(g, false, null, drawer))).append('|');
            // Fund Detail, Transaction History, Bid History, Bank Detail and Game Rate are
            // dropped, and Logout stays last.
            assertEquals("My Profile|How To Play|Notice Board|Change Password|Logout|", groups.toString());
        } finally {
            SERVER.setShowStatus("1");
        }
    }

    @Test
    public void logoutPopupCancelsOrLogsOut() {
        UserDashboardActivity a = dashboard();
        ExpandableListView drawer = a.findViewById(R.id.elv_drawer);
        int logout = drawer.getExpandableListAdapter().getGroupCount() - 1;
        // getGroup returns the title string itself, which places Logout at the last index.
        assertEquals("Logout", drawer.getExpandableListAdapter().getGroup(logout));
        clickGroup(drawer, logout);
        Dialog popup = ShadowDialog.getLatestDialog();
        assertTrue(popup.isShowing());
        popup.findViewById(R.id.btnCancel).performClick();
        // Cancel only closes the popup: the user stays stored and the dashboard keeps running.
        assertFalse(popup.isShowing());
        assertEquals(user.getId(), SharedPrefUtil.getUser(a).getId());
        assertFalse(a.isFinishing());
        clickGroup(drawer, logout);
        // The second tap shows a new popup, so the latest dialog is fetched again.
        ShadowDialog.getLatestDialog().findViewById(R.id.btnLogout).performClick();
        assertNull(SharedPrefUtil.getUser(a));
        assertTrue(a.isFinishing());
        assertEquals("LoginActivity", started(a));
    }

    @Test
    public void bothBottomBarsOpenProfileAndHistoryAndRefresh() throws Exception {
        UserDashboardActivity a = dashboard();
        try {
            // With show status "1", the main bar shows and the secondary bar is gone.
            assertEquals("0 8", visibility(a, R.id.navigation, R.id.navigation_sec));
            View bar = a.findViewById(R.id.navigation);
            bar.findViewById(R.id.profile).performClick();
            assertEquals("ActivityProfile", started(a));
            bar.findViewById(R.id.history).performClick();
            assertEquals("ActivityBidHistory", started(a));
            // the operator hides the wallet and 100 points are added; refresh reloads dashboard and wallet
            SERVER.setShowStatus("0");
            post("request_api/fundRequest", "requestType", "1", "amount", "100", "userId", user.getId());
            SERVER.approveFundRequest(user.getContact());
            bar.findViewById(R.id.refresh).performClick();
            AppTestSupport.waitFor(() -> open.get() == 0);
            // Under show status "0" the two bars swap; both carry profile and history items with
            // the same ids.
            assertEquals("8 0", visibility(a, R.id.navigation, R.id.navigation_sec));
            assertEquals("600", texts(a.getWindow().getDecorView(), R.id.tv_wallet));
            bar = a.findViewById(R.id.navigation_sec);
            bar.findViewById(R.id.profile).performClick();
            assertEquals("ActivityProfile", started(a));
            bar.findViewById(R.id.history).performClick();
            assertEquals("ActivityBidHistory", started(a));
        } finally {
            SERVER.setShowStatus("1");
        }
    }

    @Test
    public void linksOpenWhatsAppAndDialer() {
        UserDashboardActivity a = dashboard();
        String whatsApp = "android.intent.action.VIEW https://api.whatsapp.com/send?phone=";
        int[] ids = {R.id.whatsappButton, R.id.whatapptext, R.id.addPointButton, R.id.tvContact, R.id.tvAddPoint};
        // Expected action and URI for each id, in the same order: the first three share one
        // WhatsApp link, tvContact dials, and tvAddPoint uses the +91 form of the number.
        String[] sent = {whatsApp + "9000000000\u202C", whatsApp + "9000000000\u202C", whatsApp + "9000000000\u202C",
                "android.intent.action.DIAL tel:9000000000", whatsApp + "+919000000000"};
        for (int i = 0; i < ids.length; i++) {
            a.findViewById(ids[i]).performClick();
            // getNextStartedActivity removes the intent it returns, so each click is checked only
            // against its own start.
            Intent intent = shadowOf(a).getNextStartedActivity();
            assertEquals(sent[i], intent.getAction() + " " + intent.getData());
        }
    }

    @Test
    public void playOpensGameTypesWhichStartEachGameAndClosedBazaarSaysSo() {
        UserDashboardActivity a = dashboard();
        row(a, 0).findViewById(R.id.btnPlayNow).performClick();
        Intent play = shadowOf(a).getNextStartedActivity();
        assertEquals("Kalyan Morning", ((Bazaar) play.getSerializableExtra("bazaar")).getBazaarName());
        // The captured intent is passed into GameTypeActivity, so it receives the same bazaar
        // extra.
        GameTypeActivity games = Robolectric.buildActivity(GameTypeActivity.class, play).setup().get();
        assertEquals("Kalyan Morning", texts(games.getWindow().getDecorView(), R.id.tvTitle));
        // Each entry is a game name followed by its target screen; gameId is expected to be the
        // 1-based position.
        String[] opened = {"Single Ank GameTypeSingleActivity", "Jodi GameTypeSingleActivity", "Single Pana ActivityGameSingleDoublePana",
                "Double Pana ActivityGameSingleDoublePana", "Triple Pana GameTypeSingleActivity",
                "Half Sangam ActivityGameHalfFullSangam", "Full Sangam ActivityGameHalfFullSangam"};
        RecyclerView list = games.findViewById(R.id.rvGameTypes);
        assertEquals(7, list.getAdapter().getItemCount());
        for (int i = 0; i < 7; i++) {
            View game = list.findViewHolderForAdapterPosition(i).itemView;
            game.performClick();
            // peek leaves the intent queued, so started can still take it below and read its
            // class.
            Intent intent = shadowOf(games).peekNextStartedActivity();
            assertEquals(opened[i], texts(game, R.id.tvGameName) + " " + started(games));
            assertEquals(String.valueOf(i + 1), intent.getStringExtra("gameId"));
            // Every game carries the bazaar passed on from the first dashboard row.
            assertEquals("1", ((Bazaar) intent.getSerializableExtra("bazaar")).getId());
        }
        // the adapter gives a closed bazaar's (invisible) play button no listener; the listener itself refuses it
        a.onPlayClickedListener((Bazaar) row(a, 2).findViewById(R.id.btnPlayNow).getTag());
        assertNull(shadowOf(a).getNextStartedActivity());
        assertEquals("Bazaar is closed|Bazaar is closed right now.",
                texts(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.alertTitle, android.R.id.message));
    }

    @Test
    public void failedLoadSaysSoAndContactLinksWaitForTheDashboard() throws Exception {
        // Requests fail from here on, so the dashboard load cannot succeed.
        AppTestSupport.offline();
        UserDashboardActivity a = Robolectric.setupActivity(UserDashboardActivity.class);
        // Waits until every dialog shown so far has closed, which marks the failed load as
        // handled.
        AppTestSupport.waitFor(() -> ShadowDialog.getShownDialogs().stream().noneMatch(Dialog::isShowing));
        assertEquals(a.getString(R.string.network_error), ShadowToast.getTextOfLatestToast());
        a.findViewById(R.id.tvContact).performClick();
        a.findViewById(R.id.tvAddPoint).performClick();
        // Without a loaded dashboard, the contact links start nothing.
        assertNull(shadowOf(a).getNextStartedActivity());
    }

    private UserDashboardActivity dashboard() {
        UserDashboardActivity a = Robolectric.setupActivity(UserDashboardActivity.class);
        // Returns only after the queue has gone idle, so every dashboard view is filled.
        AppTestSupport.waitFor(() -> open.get() == 0);
        return a;
    }

    private static View row(UserDashboardActivity a, int position) {
        // The position is the adapter position, 0 being the first bazaar.
        return ((RecyclerView) a.findViewById(R.id.rvSattaResult)).findViewHolderForAdapterPosition(position).itemView;
    }

    private static void clickGroup(ExpandableListView drawer, int group) {
        // Group rows are clicked by their flat position in the list as it is currently expanded.
        drawer.performItemClick(null, drawer.getFlatListPosition(ExpandableListView.getPackedPositionForGroup(group)), 0);
    }

    private static String title(View row) {
        // Drawer group and child rows are read from their android.R.id.text1 view.
        return ((TextView) row.findViewById(android.R.id.text1)).getText().toString();
    }

    private static String texts(View parent, int... ids) {
        StringBuilder s = new StringBuilder();
        // Texts are joined with "|" and no leading separator, so ids A and B give "a|b"; each id
        // must name a TextView under parent.
        for (int id : ids) s.append(s.length() == 0 ? "" : "|").append(((TextView) parent.findViewById(id)).getText());
        return s.toString();
    }

    private static String visibility(Activity a, int... ids) {
        StringBuilder s = new StringBuilder();
        // Visibility numbers are joined with spaces: 0 visible, 4 invisible, 8 gone.
        for (int id : ids) s.append(s.length() == 0 ? "" : " ").append(a.findViewById(id).getVisibility());
        return s.toString();
    }

    /** The simple name of the screen last asked for (plus its profileUpdateType), or null. */
    private static String started(Activity a) {
        Intent intent = shadowOf(a).getNextStartedActivity();
        if (intent == null) return null;
        // Everything up to the last dot is removed, so ".view.ActivityWallet" becomes
        // "ActivityWallet".
        String name = intent.getComponent().getShortClassName().replaceFirst(".*\\.", "");
        // profileUpdateType is appended after a space, giving for example "ActivityBankDetail
        // PAYTM".
        return intent.hasExtra("profileUpdateType") ? name + " " + intent.getSerializableExtra("profileUpdateType") : name;
    }
}
