package oracle.apps.fnd.wf.bes.sample;

import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Statement;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.wf.bes.BusinessEvent;
import oracle.apps.fnd.wf.bes.BusinessEventException;
import oracle.apps.fnd.wf.bes.SubscriptionInterface;
import oracle.apps.fnd.wf.bes.server.Subscription;
import oracle.apps.fnd.wf.common.WorkflowContext;

/**
 * Business Event Subscription Handler used in the examples.
 * Demonstrates how to access the transaction to perform DML operations.
 *
 */
public class TestSubscription implements SubscriptionInterface {
    public static final String RCS_ID = "$Header: TestSubscription.java 120.0 2006/08/18 12:45:37 builduser noship $";
    public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID,
                                                                                 "oracle.apps.fnd.wf.bes.sample");

    // String constants for controlling the flow of this subscription sample.

    // This subscription sample can be made to throw exceptions for testing purposes. The
    // exception thrown is a custom one, a null pointer exception is thrown etc.
    public static String BE_EXCEPTION = "BE_EXCEPTION";
    public static String ERROR = "ERROR";

    // Perform a SUCCESS throughout the subscription processing.
    public static String SUCCESS = "SUCCESS";

    /* Perform a table update with no exception.
     */
    public static String TABLE_UPDATE = "TABLE_UPDATE";

    /* Perform a table update but follow it up with an exception.
     */
    public static String TABLE_UPDATE_ERROR = "TABLE_UPDATE_ERROR";

    /**
     * returnType is static, so one assignment picks the branch for every instance. A value that
     * matches no constant falls through every branch and the event succeeds.
     */
    public static String returnType = SUCCESS;

    /**
     * No column list is given, so TEST_TABLE must have exactly two character columns in this
     * order. Each run inserts the same row again.
     */
    private static final String INSERT_QUERY1 = "insert into TEST_TABLE" +
                                                " values('param', 'value1')";

    public TestSubscription() {
    }

    /**
     * Process a subscribed event.
     */
    @Override
    public void onBusinessEvent(Subscription subscription, BusinessEvent event,
                                WorkflowContext context) throws BusinessEventException {
        if (returnType.equals(BE_EXCEPTION)) {
            throw new BusinessEventException("Custom Exception occurred!");
        } else if (returnType.equals(ERROR)) {
            String test = null;
            if (test.equals("")) {
                // For a test, a null pointer exception
            }
        } else if (returnType.equals(SUCCESS)) {
            // return for success
        } else if (returnType.equals(TABLE_UPDATE)) {
            // insert some data into a table.
            try {
                insertData(context.getJDBCConnection());
            } catch (SQLException sqe) {
                // Only the message of the SQLException is carried over; its stack trace and SQL
                // state are not kept.
                throw new BusinessEventException(sqe.getMessage());
            }
        } else if (returnType.equals(TABLE_UPDATE_ERROR)) {
            // insert some data into a table.
            try {
                insertData(context.getJDBCConnection());
            } catch (SQLException sqe) {
                throw new BusinessEventException(sqe.getMessage());
            }
            // The insert has already run on the context's connection when this is thrown, and
            // nothing here commits or rolls it back.
            throw new BusinessEventException("Exception from TestSubscription");
        }
    }

    /**
     * Runs on the caller's connection. The statement is closed in finally, so it is also closed
     * when executeUpdate fails. The connection belongs to the context and is left open.
     */
    private void insertData(Connection conn) throws SQLException {
        Statement sSt = null;
        try {
            sSt = conn.createStatement();
            sSt.executeUpdate(INSERT_QUERY1);
        } finally {
            if (sSt != null)
                sSt.close();
        }

    }

}
