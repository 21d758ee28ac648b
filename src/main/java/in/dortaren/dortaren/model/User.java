/*
 * Jackson bean for the logged-in user, which SharedPrefUtil also writes to and reads back from
 * preferences as JSON. The identity fields (id, wallet, contact, fullName) start null. The
 * address, bank and payment-app fields start as empty strings. Unknown JSON keys are ignored, so a
 * user taken from a wider response still parses.
 */
package in.dortaren.dortaren.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class User {
    private String id;
    /**
     * The balance is kept as a String, so any arithmetic must parse it first.
     */
    private String wallet;
    private String contact;
    private String fullName;
    /**
     * Defaults to "" so that text views and string checks get an empty value rather than null when
     * the server omits the key. StringUtility.isEmpty treats "" and null alike.
     */
    private String email = "";
    private String address = "";
    private String city = "";
    private String pinCode = "";
    /**
     * As with the other defaulted fields, an explicit null in the JSON still replaces this ""
     * through the setter.
     */
    private String bankName = "";
    private String holderName = "";
    private String accNo = "";
    private String ifsc = "";
    private String paytmNo = "";
    private String googleNo = "";
    private String phonePayNo = "";

    public User() {
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getWallet() {
        return wallet;
    }

    public void setWallet(String wallet) {
        this.wallet = wallet;
    }

    public String getContact() {
        return contact;
    }

    public void setContact(String contact) {
        this.contact = contact;
    }

    public String getFullName() {
        return fullName;
    }

    public void setFullName(String fullName) {
        this.fullName = fullName;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getPinCode() {
        return pinCode;
    }

    public void setPinCode(String pinCode) {
        this.pinCode = pinCode;
    }

    public String getBankName() {
        return bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public String getHolderName() {
        return holderName;
    }

    public void setHolderName(String holderName) {
        this.holderName = holderName;
    }

    public String getAccNo() {
        return accNo;
    }

    public void setAccNo(String accNo) {
        this.accNo = accNo;
    }

    public String getIfsc() {
        return ifsc;
    }

    public void setIfsc(String ifsc) {
        this.ifsc = ifsc;
    }

    public String getPaytmNo() {
        return paytmNo;
    }

    public void setPaytmNo(String paytmNo) {
        this.paytmNo = paytmNo;
    }

    public String getGoogleNo() {
        return googleNo;
    }

    public void setGoogleNo(String googleNo) {
        this.googleNo = googleNo;
    }

    public String getPhonePayNo() {
        return phonePayNo;
    }

    public void setPhonePayNo(String phonePayNo) {
        this.phonePayNo = phonePayNo;
    }
}
