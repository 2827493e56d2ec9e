/*
 * String keys and uppercase identifiers for diagnostic tests, held as static final constants that
 * other classes read directly.
 */
package oracle.apps.fnd.oam.diagnostics.keys;

/**
 * This class contains the static fields that are used for diagnostic tests.
 */
public class TestKeys
{
    public static final String RCS_ID =
            "$Header: TestKeys.java 120.5.12020000.2 2013/05/08 20:53:39 dlee ship $";

    public static final String TEST_NAME         = "testName"       ;

    public static final String PROGRAM_NAME      = "programName"    ;

    public static final String TEST_TYPE         = "testType"       ;

    public static final String ALERT_TYPE        = "alertType"      ;

    public static final String ALERT_LEVEL       = "alertLevel"     ;

    public static final String TEST_LIST         = "testList"       ;

    /**
     * Same value as GroupKeys.SENSITIVITY.
     */
    public static final String SENSITIVITY       = "sensitivity"    ;

    /**
     * TYPE_NAME and TYPE_ID hold uppercase values equal to their own names, unlike the camelCase
     * keys around them.
     */
    public static final String TYPE_NAME         = "TYPE_NAME"      ;

    public static final String TYPE_ID           = "TYPE_ID"        ;

    public static final String CANT_LOAD_CLASS   = "CANT_LOAD_CLASS";

    /**
     * Same name and value as CommonKeys.INVALID_TEST_TYPE.
     */
    public static final String INVALID_TEST_TYPE = "INVALID_TEST_TYPE";

    public static final String CANT_INSTANTIATE_IN_CP = "CANT_INSTANTIATE_IN_CP";
    public static final String CORRUPTED_TEST  = "CORRUPTED_TEST";
    
    public static final String END_DATE = "endDate";
}
