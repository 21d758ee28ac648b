package in.dortaren.dortaren.enums;

/**
 * Kind of a fund request; the id matches the "requestType" of a fund transaction.
 */
public enum TransactionType {
    ADD("1"),
    WITHDRAW("2");

    private final String id;

    TransactionType(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }
}
