/*
 * Holds what the registration form collected: name, mobile, email, address, a confirm-password
 * value and the terms flag. It has no no-arg constructor, so it is created from the screen's
 * inputs and then read or changed through its accessors.
 */
package in.dortaren.dortaren.model;

/**
 * Form values of the registration screen.
 */
public class UserRegistration {
    private String fullName;
    private String mobile;
    private String email;
    private String address;
    /**
     * The constructor does not take this value, so it stays null until setConfPassword is called.
     */
    private String confPassword;
    /**
     * A primitive, so it is never null; isTerms reports whether the terms were accepted.
     */
    private boolean terms;

    public UserRegistration(String fullName, String mobile, String email, String address, boolean terms) {
        this.fullName = fullName;
        this.mobile = mobile;
        this.email = email;
        this.address = address;
        this.terms = terms;
    }

    public String getFullName() {
        return fullName;
    }

    public void setFullName(String fullName) {
        this.fullName = fullName;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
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

    public String getConfPassword() {
        return confPassword;
    }

    public void setConfPassword(String confPassword) {
        this.confPassword = confPassword;
    }

    public boolean isTerms() {
        return terms;
    }

    public void setTerms(boolean terms) {
        this.terms = terms;
    }
}
