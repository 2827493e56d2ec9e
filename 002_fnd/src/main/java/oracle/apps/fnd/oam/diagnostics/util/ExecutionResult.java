package oracle.apps.fnd.oam.diagnostics.util;

/**
 * Class lists out different types of execution results.
 *
 */

public class ExecutionResult {

    /**
     * Codes are not contiguous: 2 is unused, and error codes are negative.
     */
    public static final String RCS_ID = "$Header: ExecutionResult.java 120.2 2007/07/04 11:54:46 devtwo noship $";

    /**
     * The execution was successful.
     **/
    public static final int SUCCESS = 0;

    /**
     * The execution was not successful.
     **/
    public static final int FAIL = 1;

    /**
     * The execution was successful but there were non fatal errors.
     */
    public static final int SUCCESS_WITH_WARNINGS = 3;

    /**
     * Represents serious errors.
     **/
    public static final int SEVERE_ERR = -1;

    /**
     * Represents normal errors that might occur during execution.
     **/
    public static final int NORMAL_ERR = -2;
}
