/*
 * Lower-case string labels for three error severities, fatal, warning and normal, kept as static
 * fields.
 */
package oracle.apps.fnd.oam.diagnostics.util;

public class ErrorType {

    public static final String RCS_ID = "$Header: ErrorType.java 120.0 2008/04/03 09:12:58 devtwo noship $";

    //Constants indicating different types of errors
    public static String FATAL = "fatal";
    public static String WARNING = "warning";
    public static String NORMAL = "normal";

}
