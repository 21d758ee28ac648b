package in.dortaren.dortaren.enums;

/**
 * Which part of the profile a form updates; the id is sent as "requestType".
 */
public enum ProfileUpdateType {
    ADDRESS("1"),
    BANK("2"),
    PAYTM("3"),
    GOOGLEPAY("4"),
    PHONEPE("5");

    private final String id;

    ProfileUpdateType(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }
}
