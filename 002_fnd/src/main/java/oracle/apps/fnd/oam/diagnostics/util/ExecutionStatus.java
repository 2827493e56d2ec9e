package oracle.apps.fnd.oam.diagnostics.util;

/**
 * Class lists out the different statuses of a test run
 *
 */

public class ExecutionStatus {

    public static final String RCS_ID = "$Header: ExecutionStatus.java 120.2 2007/10/25 12:54:26 devtwo noship $";

    /**
     * Numbering starts at 1; 0 is not a status.
     */
    public static final int RUNNING = 1;
    public static final int COMPLETED = 2;
    public static final int CANCELLED = 3;
    public static final int ABORTED = 4;
    public static final int QUEUED = 5;
}
