package in.dortaren.dortaren.utility;

public class StringUtility {

    /**
     * Null, "" and whitespace-only strings count as empty.
     */
    public static boolean isEmpty(String value) {
        return value == null || value.trim().isEmpty();
    }

    public static boolean isNotEmpty(String value) {
        return !isEmpty(value);
    }
}
