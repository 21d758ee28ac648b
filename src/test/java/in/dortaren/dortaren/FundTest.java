/*
 * Drives the fund screens of a newly logged-in user against SERVER. It covers the wallet, add and
 * withdraw requests, the fund request history, the transaction list, and the refusal toast of a
 * deactivated user. Requests go through the screens and are then approved on SERVER, and lists and
 * wallet are read back from the screens. The three helpers open the wallet from the dashboard,
 * submit an amount and wait for the request screen to close, and collect one text per row of a
 * fully laid out list. The expected figures imply a new user starts with 500 points.
 */
package in.dortaren.dortaren;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import in.dortaren.dortaren.model.User;
import in.dortaren.dortaren.view.ActivityFundTransactionHistory;
import in.dortaren.dortaren.view.ActivityProfile;
import in.dortaren.dortaren.view.ActivityRequestFund;
import in.dortaren.dortaren.view.ActivityTransactionHistory;
import in.dortaren.dortaren.view.ActivityWallet;
import in.dortaren.dortaren.view.ActivityWithdrawFund;
import in.dortaren.dortaren.view.UserDashboardActivity;

import static in.dortaren.dortaren.AppTestSupport.SERVER;
import static in.dortaren.dortaren.AppTestSupport.drawer;
import static in.dortaren.dortaren.AppTestSupport.start;
import static in.dortaren.dortaren.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class FundTest {

    @Test
    public void walletShowsPointsAndOpensAddAndWithdraw() throws Exception {
        AppTestSupport.loginNewUser("Wallet User");
        ActivityWallet wallet = openWallet(AppTestSupport.dashboard());
        wallet.findViewById(R.id.btnAddFund).performClick();
        // Each click only records the started intent, and getNextStartedActivity takes them in
        // order, so each click's intent is checked right after it.
        assertEquals(ActivityRequestFund.class.getName(), shadowOf(wallet).getNextStartedActivity().getComponent().getClassName());
        wallet.findViewById(R.id.btnWithdrawFund).performClick();
        assertEquals(ActivityWithdrawFund.class.getName(), shadowOf(wallet).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void addFundNeedsAnAmountThenSendsTheRequest() throws Exception {
        AppTestSupport.loginNewUser("Add Fund");
        ActivityRequestFund screen = start(drawer(AppTestSupport.dashboard(), "Fund Detail", "Add Fund"));
        screen.findViewById(R.id.btnRequest).performClick();
        // An empty amount must stop at the field's Required error without sending anything, so no
        // toast may appear.
        waitFor(() -> true);
        assertEquals("Required", ((EditText) screen.findViewById(R.id.etPoint)).getError().toString());
        assertNull(ShadowToast.getLatestToast());
        submit(screen, "500");
        assertEquals("Add fund request of 500 points sent", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void withdrawFundSendsItsTypeAndStaysOpenWhenRefused() throws Exception {
        AppTestSupport.loginNewUser("Withdraw Fund");
        UserDashboardActivity dashboard = AppTestSupport.dashboard();
        ActivityWithdrawFund screen = start(drawer(dashboard, "Fund Detail", "Withdraw Fund"));
        assertEquals("Withdraw Fund", ((TextView) screen.findViewById(R.id.tvTitle)).getText().toString());
        ((EditText) screen.findViewById(R.id.etPoint)).setText("900");
        screen.findViewById(R.id.btnRequest).performClick();
        waitFor(() -> ShadowToast.getLatestToast() != null);
        // 900 is over the starting 500 points, so SERVER refuses, and the screen must stay open
        // for a new amount.
        assertEquals("Withdraw amount is more than the wallet balance", ShadowToast.getTextOfLatestToast());
        assertFalse(screen.isFinishing());
        submit(screen, "300");
        assertEquals("Withdraw request of 300 points sent", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void fundHistoryTurnsCompletedWhenApproved() throws Exception {
        User user = AppTestSupport.loginNewUser("Fund History");
        UserDashboardActivity dashboard = AppTestSupport.dashboard();
        submit(start(drawer(dashboard, "Fund Detail", "Add Fund")), "500");
        submit(start(drawer(dashboard, "Fund Detail", "Withdraw Fund")), "200");
        // Rows run newest first, so the withdrawal sent second heads the list; the doubled space
        // is part of the displayed text.
        assertEquals(Arrays.asList("Request to  withdraw fund of fund. 200/- is pending.", "Request to add fund of fund. 500/- is pending."),
                rows(start(drawer(dashboard, "Fund Detail", "Fund History")), R.id.rvTransactionHistory, R.id.tvText));
        // Approved twice, once for each pending request.
        SERVER.approveFundRequest(user.getContact());
        SERVER.approveFundRequest(user.getContact());
        assertEquals(Arrays.asList("Request to  withdraw fund of fund. 200/- is completed.", "Request to add fund of fund. 500/- is completed."),
                rows(start(drawer(dashboard, "Fund Detail", "Fund History")), R.id.rvTransactionHistory, R.id.tvText));
        // 500 starting points plus the 500 added minus the 200 withdrawn gives 800.
        assertEquals("800", ((TextView) openWallet(dashboard).findViewById(R.id.tvWallet)).getText().toString());
    }

    @Test
    public void transactionsListCreditsAndDebits() throws Exception {
        User user = AppTestSupport.loginNewUser("Transactions");
        UserDashboardActivity dashboard = AppTestSupport.dashboard();
        submit(start(drawer(dashboard, "Fund Detail", "Withdraw Fund")), "100");
        SERVER.approveFundRequest(user.getContact());
        Activity screen = start(drawer(dashboard, "Transaction History"));
        String today = LocalDate.now().format(DateTimeFormatter.ofPattern("dd-MM-yyyy"));
        // Rows run newest first, and the wallet column shows the balance after each entry: 500
        // after the credit, 400 after the 100 debit.
        assertEquals(Arrays.asList("Rs 100/- is  debited on " + today, "Rs 500/- is  credited on " + today),
                rows(screen, R.id.rvTransactions, R.id.tvText));
        assertEquals(Arrays.asList("Wallet point : fund.400/-", "Wallet point : fund.500/-"), rows(screen, R.id.rvTransactions, R.id.tvWallet));
    }

    @Test
    public void screensShowTheServerMessageWhenRefused() throws Exception {
        User user = AppTestSupport.loginNewUser("Deactivated");
        SERVER.deactivate(user.getContact());
        for (Class<? extends Activity> screen : Arrays.asList(ActivityWallet.class, ActivityFundTransactionHistory.class,
                ActivityTransactionHistory.class, ActivityProfile.class)) {
            // Cleared per screen, so the wait below sees this screen's toast and not the previous
            // one's.
            ShadowToast.reset();
            Robolectric.setupActivity(screen);
            waitFor(() -> ShadowToast.getLatestToast() != null);
            // The screen's name is the failure message, telling which of the four screens showed
            // no toast or a different one.
            assertEquals(screen.getSimpleName(), "User is deactivated", ShadowToast.getTextOfLatestToast());
        }
    }

    private static ActivityWallet openWallet(UserDashboardActivity dashboard) throws Exception {
        dashboard.findViewById(R.id.tv_wallet).performClick();
        // The dashboard only records the intent; building the activity from it runs the wallet
        // screen.
        ActivityWallet wallet = start(shadowOf(dashboard).getNextStartedActivity());
        TextView points = wallet.findViewById(R.id.tvWallet);
        // Returning only once the label has text lets callers read the loaded balance.
        waitFor(() -> points.getText().length() > 0);
        return wallet;
    }

    private static void submit(ActivityRequestFund screen, String amount) {
        ((EditText) screen.findViewById(R.id.etPoint)).setText(amount);
        screen.findViewById(R.id.btnRequest).performClick();
        // The screen finishes only after a successful request, as the refused withdrawal shows by
        // staying open, so this wait also confirms success.
        waitFor(screen::isFinishing);
    }

    private static List<String> rows(Activity screen, int listId, int textId) {
        RecyclerView list = screen.findViewById(listId);
        // Waits until the list has items and every item is laid out as a child, so reading the
        // children covers the whole list in order.
        waitFor(() -> list.getAdapter().getItemCount() > 0 && list.getChildCount() == list.getAdapter().getItemCount());
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            texts.add(((TextView) list.getChildAt(i).findViewById(textId)).getText().toString());
        }
        return texts;
    }
}
