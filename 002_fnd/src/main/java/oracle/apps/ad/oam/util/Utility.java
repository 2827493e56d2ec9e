package oracle.apps.ad.oam.util;

/**
 * Helpers of the applications manager pages.
 */
public class Utility {

    /** Filter operators of the list pages. */
    public static final String OP_CONTAINS = "0";
    public static final String OP_IS = "1";
    public static final String OP_STARTS_WITH = "2";
    public static final String OP_ENDS_WITH = "3";

    public Utility() {
    }

    /**
     * The upper-cased LIKE pattern for the filter value and operator: contains (the default),
     * is, starts with or ends with.
     */
    public static String getParamBaseOperator(String value, String op) {
        String v = (value == null) ? "" : value.toUpperCase();
        if (OP_IS.equals(op))
            return v;
        if (OP_STARTS_WITH.equals(op))
            return v + "%";
        if (OP_ENDS_WITH.equals(op))
            return "%" + v;
        return "%" + v + "%";
    }
}
