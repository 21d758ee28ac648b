/*
 * Jackson bean that pairs a game's number choices (BazaarNumber) with its bazaar time options
 * (BazzarTime).
 */
package in.dortaren.dortaren.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.ArrayList;
import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class GameType {
    /**
     * Unlike bazzarTime this has no default, so it stays null when the JSON omits "number".
     */
    private List<BazaarNumber> number;
    private List<BazzarTime> bazzarTime = new ArrayList<>();

    public GameType() {
    }

    public List<BazaarNumber> getNumber() {
        return number;
    }

    public void setNumber(List<BazaarNumber> number) {
        this.number = number;
    }

    public List<BazzarTime> getBazzarTime() {
        return bazzarTime;
    }

    public void setBazzarTime(List<BazzarTime> bazzarTime) {
        this.bazzarTime = bazzarTime;
    }
}
