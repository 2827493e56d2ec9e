package oracle.apps.fnd.oam.diagnostics.util;

/**
 * <p>Description: Defines the type of Declarative Test like COUNT,COLUMN,RECORD etc
 * This means if a test is a count test, a column test etc.
 *
 */

public class DeclarativeTestType {

    public static final String RCS_ID = "$Header: DeclarativeTestType.java 120.0 2008/04/03 09:20:04 devtwo noship $";

    //Constants indicating type of decl test
    public static String COUNT = "COUNT";
    public static String COLUMN = "COLUMN";
    public static String RECORD = "RECORD";
    /**
     * This value contains a space, unlike the others.
     */
    public static String NO_RECORD = "NO RECORD";
    public static String JAVA_SYSTEM_PARAM = "SYSTEM PARAMETER";

}
