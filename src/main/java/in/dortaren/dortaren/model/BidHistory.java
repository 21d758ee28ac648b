/*
 * Jackson bean for one bid-history row that holds only an id and the bazaar name; extra JSON
 * fields are dropped instead of failing the parse.
 */
package in.dortaren.dortaren.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class BidHistory {
    private String id;
    private String bazaarName;

    public BidHistory() {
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
}
