package oracle.apps.fnd.oam.diagnostics.util;

import java.util.ArrayList;

import oracle.apps.fnd.oam.diagnostics.exception.DiagnosticsException;
import oracle.apps.fnd.oam.sdk.util.JavaUtil;

/**
 * <p>Description: Class implements Utility functions relating to comparing values.Defines Valid Logical
 * Expressions and provides methods to validate the logical expressions
 *
 */

public class ComparisonUtil {

    public static final String RCS_ID = "$Header: ComparisonUtil.java 120.1 2008/04/03 11:58:16 devtwo noship $";

    // List containing all valid logical Expressions
    private static ArrayList validExpression = new ArrayList();

    static {
        // The order here is relied on by index below: 0 "=", 1 "<>", 2 ">", 3 ">=", 4 "<", 5 "<=".
        validExpression.add("=");
        validExpression.add("<>");
        validExpression.add(">");
        validExpression.add(">=");
        validExpression.add("<");
        validExpression.add("<=");

    }

    //Method to check for null or empty string logical expression and invalid expressions provided
    public static void validateExpression(String expr) throws DiagnosticsException {

        // Null and empty are reported as a separate error before the membership check.
        if (JavaUtil.isNullOrEmpty(expr)) {
            throw new DiagnosticsException("NULL_EXP_ERROR",
                                           "logical expression for a declarative test can not be null or empty");
        }
        // The match is exact, so surrounding spaces make an operator invalid.
        if (!validExpression.contains(expr))
            throw new DiagnosticsException("INVALID_LOGICAL_EXPR",
                                           "Logical Expression provided is not valid");
    }

    //Method to compare two strings based on the logical expression provided
    public static boolean compare(String string1, String string2, String expr) throws DiagnosticsException {
        // Strings support only equality, so only "=" (index 0) and "<>" (index 1) are accepted.
        boolean result = false;

        // There is no null check here, so a null expr, or a null string1, throws
        // NullPointerException rather than DiagnosticsException.
        if (!expr.equals(validExpression.get(0)) && !expr.equals(validExpression.get(1)))
            throw new DiagnosticsException("INVALID_LOGICAL_EXPR",
                                           "Logical Expression provided is not valid");

        if (expr.equals(validExpression.get(0))) {

            result = string1.equals(string2) ? true : false;
        } else

            result = !string1.equals(string2) ? true : false;

        return result;
    }


    //Method to compare two numbers based on a relational operator
    public static boolean compare(double value1, double value2, String expr) throws DiagnosticsException {

        // Validation runs first, so null, empty or unknown operators raise DiagnosticsException
        // before any comparison.
        validateExpression(expr); //validate the logical expression

        boolean result = false;

        //perform the appropriate comparison
        if (expr.equalsIgnoreCase((String)validExpression.get(4))) {

            result = value1 < value2 ? true : false;
        } else if (expr.equalsIgnoreCase((String)validExpression.get(5))) {
            result = value1 <= value2 ? true : false;
        } else if (expr.equalsIgnoreCase((String)validExpression.get(2))) {
            result = value1 > value2 ? true : false;
        } else if (expr.equalsIgnoreCase((String)validExpression.get(3))) {
            result = value1 >= value2 ? true : false;
        } else if (expr.equalsIgnoreCase((String)validExpression.get(0))) {
            // Exact double equality applies here, and NaN never equals anything, including itself.
            result = value1 == value2 ? true : false;
        } else if (expr.equalsIgnoreCase((String)validExpression.get(1))) {
            result = value1 != value2 ? true : false;
        }

        return result;
    }


    //method to get the string description of a logical expression
    public static String getDescription(String expression) {

        // An unrecognised operator falls through and returns this empty string.
        String desc = "";

        // BETWEEN is not in the operator list but is still described, and it is matched
        // case-insensitively.
        if (expression.equalsIgnoreCase("BETWEEN")) {
            return "BETWEEN";
        }

        if (expression.equalsIgnoreCase((String)validExpression.get(4))) {

            desc = "LESS THAN";
        } else if (expression.equalsIgnoreCase((String)validExpression.get(5))) {
            desc = "LESS THAN EQUAL TO";
        } else if (expression.equalsIgnoreCase((String)validExpression.get(2))) {
            desc = "GREATER THAN";
        } else if (expression.equalsIgnoreCase((String)validExpression.get(3))) {
            desc = "GREATER THAN EQUAL TO";
        } else if (expression.equalsIgnoreCase((String)validExpression.get(0))) {
            desc = "EQUALS TO";
        } else if (expression.equalsIgnoreCase((String)validExpression.get(1))) {
            desc = "NOT EQUAL TO";
        }

        return desc;

    }


}
