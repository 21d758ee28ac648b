/*
 * Jackson bean for one bazaar: its id, name, a numeric status, open and close times as strings,
 * and its result text. It is Serializable, so the object can travel in an Intent or a Bundle, and
 * unknown JSON fields are ignored.
 */
package in.dortaren.dortaren.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

@JsonIgnoreProperties(ignoreUnknown = true)
public class Bazaar implements Serializable {
    private String id;
    private String bazaarName;
    /**
     * The only int field: a missing JSON value leaves it 0, while missing String fields stay null.
     */
    private int bazaarStatus;
    private String openTime;
    private String closeTime;
    /**
     * The JSON key is "bazzarResult", spelled as here, because Jackson takes the property name
     * from getBazzarResult and setBazzarResult.
     */
    private String bazzarResult;

    public Bazaar() {
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getBazaarName() {
        return bazaarName;
    }

    public void setBazaarName(String bazaarName) {
        this.bazaarName = bazaarName;
    }

    public int getBazaarStatus() {
        return bazaarStatus;
    }

    public void setBazaarStatus(int bazaarStatus) {
        this.bazaarStatus = bazaarStatus;
    }

    public String getOpenTime() {
        return openTime;
    }

    public void setOpenTime(String openTime) {
        this.openTime = openTime;
    }

    public String getCloseTime() {
        return closeTime;
    }

    public void setCloseTime(String closeTime) {
        this.closeTime = closeTime;
    }

    public String getBazzarResult() {
        return bazzarResult;
    }

    public void setBazzarResult(String bazzarResult) {
        this.bazzarResult = bazzarResult;
    }
}
