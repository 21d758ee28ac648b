/*
 * Jackson bean for one rate row: the game name, its bid value and its prize value, each kept as
 * the String the server sent.
 */
package in.dortaren.dortaren.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class GameRate {
    private String gameName;
    private String gameBid;
    /**
     * The JSON key is "prizeRupess", spelled as the accessor names spell it, because Jackson takes
     * the property name from them.
     */
    private String prizeRupess;

    public GameRate() {
    }

    public String getGameName() {
        return gameName;
    }

    public void setGameName(String gameName) {
        this.gameName = gameName;
    }

    public String getGameBid() {
        return gameBid;
    }

    public void setGameBid(String gameBid) {
        this.gameBid = gameBid;
    }

    public String getPrizeRupess() {
        return prizeRupess;
    }

    public void setPrizeRupess(String prizeRupess) {
        this.prizeRupess = prizeRupess;
    }
}
