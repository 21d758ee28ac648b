/*
 * Checks the date helpers in three ways: dd-MM-yyyy parsing, day arithmetic across month ends, and
 * 24 to 12 hour conversion. Also checks the JSON helpers' mapping into model objects and lists.
 * Empty, null or malformed input gives null instead of an exception.
 */
package in.dortaren.dortaren;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Date;
import java.util.List;

import in.dortaren.dortaren.model.BidHistoryDetails;
import in.dortaren.dortaren.model.NoticeBoard;
import in.dortaren.dortaren.utility.DateUtility;
import in.dortaren.dortaren.utility.JsonUtil;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/** Runs under Robolectric because both utilities log through android.util.Log. */
@RunWith(RobolectricTestRunner.class)
public class DateAndJsonUtilTest {

    @Test
    public void datesParseAsDayMonthYearAndMoveAcrossMonthEnds() {
        Date lastOfJanuary = DateUtility.stringToDate("31-01-2024");
        assertEquals("2024-01-31", DateUtility.dateToString(lastOfJanuary, "yyyy-MM-dd"));
        assertEquals("01-02-2024", DateUtility.dateToString(DateUtility.getNextDate(lastOfJanuary, 1), "dd-MM-yyyy"));
        // One day before 01-03-2024 is 29-02-2024 because 2024 is a leap year, so the helper must
        // step by calendar days.
        assertEquals("29-02-2024", DateUtility.dateToString(DateUtility.getNextDate(DateUtility.stringToDate("01-03-2024"), -1), "dd-MM-yyyy"));
        // A slash does not fit the dd-MM-yyyy pattern, so parsing fails and yields null, as does
        // null input.
        assertNull(DateUtility.stringToDate("31/01/2024"));
        assertNull(DateUtility.stringToDate(null));
    }

    @Test
    public void timeFrom24To12() {
        // The result starts with a space, pads the hour to two digits and drops the seconds; hour
        // 13 becomes 01 PM.
        assertEquals(" 01:28 PM", DateUtility.timeFrom24To12("13:28:40"));
        assertEquals(" 09:05 AM", DateUtility.timeFrom24To12("9:05:00"));
        // Hour 0 maps to 12 AM, while an input without seconds does not parse and gives null.
        assertEquals(" 12:15 AM", DateUtility.timeFrom24To12("0:15:00"));
        assertNull(DateUtility.timeFrom24To12("13:28"));
    }

    @Test
    public void jsonBecomesObjectOrListAndEmptyOrBadJsonGivesNull() {
        NoticeBoard board = (NoticeBoard) JsonUtil.jsonToObject("{\"boardHeading\":\"Notice\",\"contact\":\"9000000000\"}", NoticeBoard.class);
        assertEquals("Notice", board.getBoardHeading());
        assertEquals("9000000000", board.getContact());
        List<BidHistoryDetails> bids = JsonUtil.jsonToList("[{\"number\":\"1\",\"winAmount\":\"95\"},{\"number\":\"15\"}]", BidHistoryDetails.class);
        assertEquals(2, bids.size());
        assertEquals("95", bids.get(0).getWinAmount());
        // The second object has no winAmount key, so that field stays null.
        assertNull(bids.get(1).getWinAmount());
        assertNull(JsonUtil.jsonToObject("", NoticeBoard.class));
        assertNull(JsonUtil.jsonToObject(null, NoticeBoard.class));
        assertNull(JsonUtil.jsonToObject("{\"boardHeading\":", NoticeBoard.class));
        assertNull(JsonUtil.jsonToList("", BidHistoryDetails.class));
        // A single object is not a JSON array, so the list helper returns null.
        assertNull(JsonUtil.jsonToList("{\"number\":\"1\"}", BidHistoryDetails.class));
    }
}
