package in.dortaren.dortaren.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * One bazaar time choice such as "Open 10:00 AM". The label is what spinners show, and callers
 * decide open or close from it; status -1 marks the "Select Bazar Type" placeholder.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class BazzarTime {
    private String name;
    private int status;

    public BazzarTime() {
    }

    public BazzarTime(String name, int status) {
        this.name = name;
        this.status = status;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    @Override
    public String toString() {
        return name;
    }
}
