/*
 * Jackson bean for one detailed bid record: bazaar id, game type, bazaar type, date, win and bid
 * amounts, and the number played. Every field is a String, so amounts and dates stay exactly as
 * the server sent them. Any arithmetic or date handling must parse them first. Unknown keys are
 * ignored.
 */
package in.dortaren.dortaren.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class BidHistoryDetails {
    private String bazaarId;
    private String gameType;
    private String bazaarType;
    private String date;
    /**
     * Null when the JSON omits it, so display code cannot assume a value is present.
     */
    private String winAmount;
    private String bidAmount;
    private String number;

    public BidHistoryDetails() {
    }

    public String getBazaarId() {
        return bazaarId;
    }

    public void setBazaarId(String bazaarId) {
        this.bazaarId = bazaarId;
    }

    public String getGameType() {
        return gameType;
    }

    public void setGameType(String gameType) {
        this.gameType = gameType;
    }

    public String getBazaarType() {
        return bazaarType;
    }

    public void setBazaarType(String bazaarType) {
        this.bazaarType = bazaarType;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getWinAmount() {
        return winAmount;
    }

    public void setWinAmount(String winAmount) {
        this.winAmount = winAmount;
    }

    public String getBidAmount() {
        return bidAmount;
    }

    public void setBidAmount(String bidAmount) {
        this.bidAmount = bidAmount;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }
}
