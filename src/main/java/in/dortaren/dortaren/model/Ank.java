/*
 * Jackson bean for one number entry with its id and points. It is Serializable, so it can be put
 * into an Intent or a Bundle.
 */
package in.dortaren.dortaren.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

/**
 * ignoreUnknown stops parsing from failing when the server sends fields this class lacks.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class Ank implements Serializable {
    private String numberId;
    private String number;
    private String point;

    public Ank() {
    }

    public String getNumberId() {
        return numberId;
    }

    public void setNumberId(String numberId) {
        this.numberId = numberId;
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

    /**
     * The number text, so list adapters show it and a chosen entry can be matched with getNumber.
     */
    @Override
    public String toString() {
        return number;
    }
}
