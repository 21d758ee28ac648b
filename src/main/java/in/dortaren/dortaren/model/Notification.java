/*
 * Jackson bean for one notification: its message and date, both kept as the raw strings from the
 * response; unknown keys are skipped.
 */
package in.dortaren.dortaren.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class Notification {
    private String message;
    private String date;

    public Notification() {
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }
}
