/*
 * Jackson bean for one add or withdraw fund request in a history list: date, requestType, amount
 * and status, all kept as Strings.
 */
package in.dortaren.dortaren.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class FundTransaction {
    private String date;
    /**
     * Holds a TransactionType id as text, for example "1" for ADD or "2" for WITHDRAW.
     */
    private String requestType;
    private String amount;
    private String status;

    public FundTransaction() {
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getRequestType() {
        return requestType;
    }

    public void setRequestType(String requestType) {
        this.requestType = requestType;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
