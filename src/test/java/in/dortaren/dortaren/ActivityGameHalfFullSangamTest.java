/*
 * Runs the sangam game screen under Robolectric for game id "6" (Half Sangam) and "7" (Full
 * Sangam), each time with a fresh user that loginNewUser registers and stores. The tests fill the
 * three fields and tap Add to build rows, then check the validation errors and the rows list, open
 * the review sheet and submit through GameScreens helpers. Wallet figures start at 500, so each
 * expected string holds the balance left after a bid.
 */
package in.dortaren.dortaren;

import android.app.Dialog;
import android.support.design.widget.TextInputLayout;
import android.support.v7.widget.RecyclerView;
import android.widget.AutoCompleteTextView;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import in.dortaren.dortaren.model.User;
import in.dortaren.dortaren.view.ActivityGameHalfFullSangam;

import static in.dortaren.dortaren.AppTestSupport.*;
import static in.dortaren.dortaren.GameScreens.*;
import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class ActivityGameHalfFullSangamTest {

    private ActivityGameHalfFullSangam screen;

    private void open(String gameId) {
        screen = GameScreens.open(ActivityGameHalfFullSangam.class, gameId);
        // The spinner gains entries only after the bazaar list arrives from the server, so adding
        // before this would race that request.
        waitFor(() -> ((Spinner) screen.findViewById(R.id.spSelectBazar)).getCount() > 0);
    }

    /**
     * Field triples for the two layouts: open ank, close pana and points, or open pana, close ank
     * and points; btnChange switches between them.
     */
    private static final int[] FIRST = {R.id.actvOpenAnk, R.id.actvClosePana, R.id.actvPoint};
    private static final int[] SECOND = {R.id.actvOpenPana, R.id.actvCloseAnk, R.id.actvPoint2};

    /** Fills open, close and points, clicks Add and returns the errors shown on the three fields. */
    private String add(int[] fields, String... values) {
        String errors = "";
        for (int i = 0; i < 3; i++) {
            type(screen, fields[i], values[i]);
        }
        click(screen, R.id.btnAdd);
        for (int id : fields) {
            errors += ((TextView) screen.findViewById(id)).getError() + ";";
        }
        return errors;
    }

    /** The rows added so far. */
    private String rows() {
        RecyclerView rows = screen.findViewById(R.id.rvGameSelected);
        String shown = "" + rows.getAdapter().getItemCount();
        for (int i = 0; i < rows.getAdapter().getItemCount(); i++) {
            shown += ";" + texts(row(rows, i), R.id.tvSelectedOpen, R.id.tvSelectedClose, R.id.tvSelectedPoint);
        }
        return shown;
    }

    @Test
    public void halfSangamRowsAreAddedDeletedChangedAndPlaced() throws Exception {
        User user = loginNewUser("Test User");
        open("6");
        // The title plus the number of suggestions offered for the open ank.
        assertEquals("Half Sangam 10", texts(screen, R.id.tvTitle) + " " + ((AutoCompleteTextView) screen.findViewById(R.id.actvOpenAnk)).getAdapter().getCount());
        add(FIRST, "3", "128", "50");
        // A successful add clears all three fields, so their joined texts are two spaces.
        assertEquals("  ", texts(screen, FIRST));
        add(FIRST, "7", "450", "20");
        assertEquals("2;3 128 50;7 450 20", rows());
        click(row(screen.findViewById(R.id.rvGameSelected), 0), R.id.ivDelete);
        assertEquals("1;7 450 20", rows());
        Dialog sheet = click(screen, R.id.btnReview);
        // The one remaining row of 20 against a 500 wallet leaves 480 after the bid, and the row
        // is of type "open".
        assertEquals("1 20 500 480 open", texts(sheet, SHEET) + " " + texts(row(sheet.findViewById(R.id.rvSelectedGames), 0), R.id.tvGameType));
        click(sheet, R.id.btnCancel);
        click(screen, R.id.btnChange);
        // Change empties the rows and swaps the layouts: first hidden (8), second shown (0).
        assertEquals("0 8 0", rows() + " " + screen.findViewById(R.id.layoutGame1).getVisibility() + " " + screen.findViewById(R.id.layoutGame2).getVisibility());
        add(SECOND, "128", "5", "30");
        assertEquals("1;128 5 30", rows());
        // Submitting 30 leaves 500 - 30 = 470, and the placed bid reads as open pana then close
        // ank.
        assertEquals("1 bid(s) placed, 30 points debited;470;128-5", submit(screen, click(screen, R.id.btnReview), user));
    }

    @Test
    public void fullSangamTakesTwoPanasAndTheWholeWallet() throws Exception {
        User user = loginNewUser("Test User");
        open("7");
        // Full sangam labels both fields as panas and hides btnChange (visibility 8).
        assertEquals("Full Sangam Open Pana Close Pana 8", texts(screen, R.id.tvTitle) + " " + ((TextInputLayout) screen.findViewById(R.id.ilOpen)).getHint()
                + " " + ((TextInputLayout) screen.findViewById(R.id.ilClose)).getHint() + " " + screen.findViewById(R.id.btnChange).getVisibility());
        add(FIRST, "140", "679", "500");
        Dialog sheet = click(screen, R.id.btnReview);
        assertEquals("1 500 500 0", texts(sheet, SHEET));
        // A bid of the whole 500 is allowed and leaves 0.
        assertEquals("1 bid(s) placed, 500 points debited;0;140-679", submit(screen, sheet, user));
    }

    @Test
    public void addAndReviewChecks() throws Exception {
        loginNewUser("Test User");
        open("6");
        assertEquals("Please enter at least one bid amount", review(screen));
        assertEquals("required;required;required;", add(FIRST, "", "", ""));
        // "12" and "321" are rejected as invalid and the empty points field as required, so no row
        // is added.
        assertEquals("invalid;invalid;required;", add(FIRST, "12", "321", ""));
        assertEquals("0", rows());
        assertEquals("null;null;null;", add(FIRST, "1", "123", "300"));
        // 300 + 201 = 501 points is more than the 500 wallet, so review refuses even though each
        // row was accepted.
        add(FIRST, "2", "129", "201");
        assertEquals("2;1 123 300;2 129 201", rows());
        assertEquals("Bid amount is greater than Wallet amount", review(screen));
    }

    @Test
    public void refusedSubmissionCanBeSentAgain() throws Exception {
        User user = loginNewUser("Test User");
        open("7");
        add(FIRST, "140", "679", "50");
        assertEquals("Failed to submit Game : User is deactivated;Failed to submit Game : User is deactivated;false",
                refusedTwice(screen, click(screen, R.id.btnReview), user));
    }
}
