/*
 * Runs the single and double pana screens for game ids "3" and "4". Each screen lists one header
 * per ank, each holding a grid of panas with a points field. A fresh user with a 500 wallet places
 * bids through review and submit. The last test checks AnkListRVAdapter alone, to show a recycled
 * row writes points to the pana it is bound to.
 */
package in.dortaren.dortaren;

import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import in.dortaren.dortaren.adapter.AnkListRVAdapter;
import in.dortaren.dortaren.model.Ank;
import in.dortaren.dortaren.model.User;
import in.dortaren.dortaren.view.ActivityGameSingleDoublePana;

import static in.dortaren.dortaren.AppTestSupport.*;
import static in.dortaren.dortaren.GameScreens.*;
import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class ActivityGameSingleDoublePanaTest {

    private ActivityGameSingleDoublePana screen;

    /** Opens the game, picks the bazaar time and returns the title, the third ank, the count of anks and of its panas. */
    private String open(String gameId, int time) {
        // Waits for the headers to be built from the server's data before selecting a time. For
        // "Single Pana 2 10 12" the summary reads: third header's ank is 2, there are 10 headers,
        // and 12 panas sit under it.
        screen = GameScreens.open(ActivityGameSingleDoublePana.class, gameId);
        LinearLayout headers = screen.findViewById(R.id.rvGameNumbers);
        waitFor(() -> headers.getChildCount() > 0);
        selectTime(screen, time);
        return texts(screen, R.id.tvTitle) + " " + texts(headers.getChildAt(2), R.id.tvNumber) + " " + headers.getChildCount()
                + " " + panas(2).getAdapter().getItemCount();
    }

    private RecyclerView panas(int header) {
        return ((LinearLayout) screen.findViewById(R.id.rvGameNumbers)).getChildAt(header).findViewById(R.id.gvAnk);
    }

    /** Types points on a pana under the header's ank and returns the pana. */
    private String point(int header, int pana, String points) {
        View row = row(panas(header), pana);
        type(row, R.id.etPoint, points);
        return texts(row, R.id.tvNumber);
    }

    @Test
    public void singlePanaBidsUnderSeveralAnksArePlaced() throws Exception {
        User user = loginNewUser("Test User");
        assertEquals("Single Pana 2 10 12", open("3", 1));
        point(0, 0, "20");
        point(0, 5, "30");
        // Points 20 + 30 + 40 = 90 over three bids, leaving 500 - 90 = 410.
        String last = point(4, 11, "40");
        Dialog sheet = click(screen, R.id.btnReview);
        assertEquals("3 90 500 410", texts(sheet, SHEET));
        // The third sheet row joins the header's ank with the chosen pana, as in "4-" followed by
        // that pana.
        assertEquals("4-" + last + " 40 open", texts(row(sheet.findViewById(R.id.rvSelectedGames), 2), R.id.tvOpen, R.id.tvPoint, R.id.tvClose));
        assertEquals("3 bid(s) placed, 90 points debited;410;" + last, submit(screen, sheet, user));
    }

    @Test
    public void doublePanaBidOfTheWholeWalletIsPlaced() throws Exception {
        User user = loginNewUser("Test User");
        // Double pana has 9 panas under ank 2, and the bid of 500 uses the whole wallet.
        assertEquals("Double Pana 2 10 9", open("4", 2));
        String pana = point(3, 1, "500");
        Dialog sheet = click(screen, R.id.btnReview);
        assertEquals("1 500 500 0", texts(sheet, SHEET));
        assertEquals("1 bid(s) placed, 500 points debited;0;" + pana, submit(screen, sheet, user));
    }

    @Test
    public void reviewChecksTimeThenPointsThenWallet() throws Exception {
        loginNewUser("Test User");
        open("3", 0);
        // The expected messages, in the order reviewChecks produces them, show time checked first,
        // then points, then the wallet.
        assertEquals("Please select bazar type;Bid amount must be at least 10;Please enter at least one bid amount;"
                + "Please enter at least one bid amount;Bid point is greater than Wallet point", reviewChecks(screen, (i, points) -> point(i, 0, points)));
    }

    @Test
    public void refusedSubmissionCanBeSentAgain() throws Exception {
        User user = loginNewUser("Test User");
        open("3", 1);
        point(0, 0, "20");
        assertEquals("Failed to submit Game : User is deactivated;Failed to submit Game : User is deactivated;false",
                refusedTwice(screen, click(screen, R.id.btnReview), user));
    }

    @Test
    public void rowReboundToAnotherPanaKeepsEachPoint() {
        Ank first = new Ank();
        first.setPoint("20");
        Ank second = new Ank();
        AnkListRVAdapter adapter = new AnkListRVAdapter(Arrays.asList(first, second));
        AnkListRVAdapter.AnkViewHolder row = adapter.onCreateViewHolder(new LinearLayout(RuntimeEnvironment.getApplication()), 0);
        adapter.onBindViewHolder(row, 0);
        adapter.onBindViewHolder(row, 1);
        row.etPoint.setText("30");
        assertEquals("20 30", first.getPoint() + " " + second.getPoint());
    }
}
