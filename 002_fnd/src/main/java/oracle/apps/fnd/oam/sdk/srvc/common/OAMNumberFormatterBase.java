package oracle.apps.fnd.oam.sdk.srvc.common;

import java.math.BigDecimal;
import java.math.BigInteger;

/**
 * Plain Java conversion with no locale or mask, so output matches toString of the value.
 */
public class OAMNumberFormatterBase implements OAMNumberFormatter
{
    // RCS constant
    public static final String    RCS_ID = "$Header: OAMNumberFormatterBase.java 120.0 2005/05/07 10:31:39 appldev noship $";

    /**
     * Return a string representation of the specified double
     * @param x
     */
    public String format(double x) {
        // Doubles may come out in exponent form, e.g. 10000000.0 gives "1.0E7".
        return String.valueOf(x);
    }


    /**
     * Return a string representation of the specified long
     * @param x
     */
    public String format(long x) {
        return String.valueOf(x);
    }

    /**
     * Return a string representation of the specified BigDecimal,
     * or null if it is null.
     *
     * @param x
     *
     * @return String
     */
    public String format(BigDecimal x) {
        return (x != null) ? x.toString() : null;
    }

    /**
     * Return a string representation of the specified BigInteger,
     * or null if it is null.
     *
     * @param x
     *
     * @return String
     */
    public String format(BigInteger x) {
        return (x != null) ? x.toString() : null;
    }

    /**
     * Return a string representation of the specified Number,
     * or null if it is null.
     *
     * @param x
     *
     * @return String
     */
    public String format(Number x) {
        return (x != null) ? x.toString() : null;
    }

    /**
     * BigDecimal throws NumberFormatException for text that is not a plain decimal number and
     * NullPointerException for null.
     */
    public Number parse( String sNum ){
        return new BigDecimal( sNum );
    }
}
