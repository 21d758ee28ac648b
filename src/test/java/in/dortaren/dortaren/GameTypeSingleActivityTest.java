/*
 * Tests the bidding screen for several game types through GameScreens. open picks a game of bazaar
 * 1 and a session, then sums up the title, first number, session choices and number count as one
 * string. Tests type points into number rows, open the review sheet and submit, then check totals,
 * the wallet debit and the bid SERVER recorded. Other tests cover the review checks, a refused
 * submission and the view model on its own.
 */
package in.dortaren.dortaren;

import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Spinner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import in.dortaren.dortaren.model.User;
import in.dortaren.dortaren.view.GameTypeSingleActivity;
import in.dortaren.dortaren.view.LoginActivity;
import in.dortaren.dortaren.viewmodel.GameTypeViewModel;

import static in.dortaren.dortaren.AppTestSupport.*;
import static in.dortaren.dortaren.GameScreens.*;
import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class GameTypeSingleActivityTest {

    /**
     * Set by open and read by number, so open must run first in each test.
     */
    private GameTypeSingleActivity screen;

    /** Opens the game, picks the bazaar time and returns the title, first number, times and count of numbers. */
    private String open(String gameId, int time) {
        screen = GameScreens.open(GameTypeSingleActivity.class, gameId);
        waitFor(() -> screen.findViewById(R.id.layoutReview).getVisibility() == View.VISIBLE);
        selectTime(screen, time);
        Spinner spinner = screen.findViewById(R.id.spSelectBazar);
        String shown = texts(screen, R.id.tvTitle) + " " + texts(number(0), R.id.tvNumber);
        for (int i = 0; i < spinner.getCount(); i++) {
            shown += ";" + spinner.getItemAtPosition(i);
        }
        return shown + ";" + ((RecyclerView) screen.findViewById(R.id.rvGameNumbers)).getAdapter().getItemCount();
    }

    private View number(int position) {
        return row(screen.findViewById(R.id.rvGameNumbers), position);
    }

    @Test
    public void singleAnkBidsArePlacedAndDebited() throws Exception {
        User user = loginNewUser("Test User");
        // Single Ank offers a prompt plus open and close, so position 1 picks Open 10:00 AM; its
        // ten numbers start at 0.
        assertEquals("Single Ank 0;Select Bazar Type;Open 10:00 AM;Close 11:00 AM;10", open("1", 1));
        type(number(3), R.id.etPoint, "20");
        type(number(7), R.id.etPoint, "30");
        Dialog sheet = click(screen, R.id.btnReview);
        // Two bids of 20 + 30 = 50 from a 500 wallet leave 450.
        assertEquals("2 50 500 450", texts(sheet, SHEET));
        assertEquals("7 30 open", texts(row(sheet.findViewById(R.id.rvSelectedGames), 1), R.id.tvOpen, R.id.tvPoint, R.id.tvClose));
        // The last field is the number of the first entry in the user's bid history for bazaar 1,
        // here the 7 typed second.
        assertEquals("2 bid(s) placed, 50 points debited;450;7", submit(screen, sheet, user));
    }

    @Test
    public void jodiKeepsOnlyTheOpenTimeAndTriplePanaListsTheTriplePanas() throws Exception {
        User user = loginNewUser("Test User");
        // Jodi lists only the open time, so position 0 is Open; its hundred numbers run from 00,
        // making row 5 number 05.
        assertEquals("Jodi 00;Open 10:00 AM;100", open("2", 0));
        type(number(5), R.id.etPoint, "40");
        assertEquals("1 bid(s) placed, 40 points debited;460;05", submit(screen, click(screen, R.id.btnReview), user));
        assertEquals("Triple Pana 111;Select Bazar Type;Open 10:00 AM;Close 11:00 AM;10", open("5", 2));
        type(number(0), R.id.etPoint, "60");
        // The same user's wallet carries over: 460 - 60 = 400.
        assertEquals("1 bid(s) placed, 60 points debited;400;111", submit(screen, click(screen, R.id.btnReview), user));
    }

    @Test
    public void reviewChecksTimeThenPointsThenWallet() throws Exception {
        loginNewUser("Test User");
        open("1", 0);
        // Each check fires in turn. With 5 points and no session, the time check comes first.
        // After choosing Open, 5 fails the minimum of 10, and an empty amount fails the need for
        // one bid. Then 300 + 201 = 501 exceeds the 500 wallet. No toast is shown, hence null.
        assertEquals("Please select bazar type;Bid amount must be at least 10;Please enter at least one bid amount;"
                + "Bid point is greater than Wallet point;null", reviewChecks(screen, (i, points) -> type(number(i), R.id.etPoint, points)));
    }

    @Test
    public void refusedSubmissionToastsTheMessageStaysAndCanBeSentAgain() throws Exception {
        User user = loginNewUser("Test User");
        open("1", 1);
        type(number(0), R.id.etPoint, "10");
        // Both attempts get the same toast and the screen stays open, so a refusal leaves the
        // sheet usable for another try.
        assertEquals("Failed to submit Game : User is deactivated;Failed to submit Game : User is deactivated;false",
                refusedTwice(screen, click(screen, R.id.btnReview), user));
    }

    @Test
    public void viewModelFetchesTheNumbersAndSelectsOne() {
        GameTypeViewModel viewModel = new GameTypeViewModel();
        viewModel.init(Robolectric.setupActivity(LoginActivity.class), "2", "1");
        viewModel.fetchList();
        waitFor(() -> viewModel.getBazaarNumbers().getValue() != null);
        viewModel.onItemClick(42);
        // The hundred fetched numbers run in order, so clicking position 42 selects number 42.
        assertEquals("100 42", viewModel.getBazaarNumbers().getValue().size() + " " + viewModel.getSelected().getValue().getNumber());
    }
}
