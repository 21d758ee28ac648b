/*
 * Jackson bean for the game-rate response: a list of GameRate rows and a message string.
 */
package in.dortaren.dortaren.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.ArrayList;
import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class GameBidRate {
    /**
     * Empty by default, so a response without "gameBids" gives an empty list rather than null.
     */
    private List<GameRate> gameBids = new ArrayList<>();
    private String message;

    public GameBidRate() {
    }

    public List<GameRate> getGameBids() {
        return gameBids;
    }

    public void setGameBids(List<GameRate> gameBids) {
        this.gameBids = gameBids;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
