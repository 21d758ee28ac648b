/*
 * Jackson bean for one number a bazaar offers, with its id, points and an err string. Each value
 * stays null when the JSON omits it, and unknown keys are ignored.
 */
package in.dortaren.dortaren.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class BazaarNumber {
    private String singleNumberId;
    private String number;
    private String point;
    /**
     * Kept as received; nothing in this class reads or checks it.
     */
    private String err;

    public BazaarNumber() {
    }

    public String getSingleNumberId() {
        return singleNumberId;
    }

    public void setSingleNumberId(String singleNumberId) {
        this.singleNumberId = singleNumberId;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getPoint() {
        return point;
    }

    public void setPoint(String point) {
        this.point = point;
    }

    public String getErr() {
        return err;
    }

    public void setErr(String err) {
        this.err = err;
    }
}
