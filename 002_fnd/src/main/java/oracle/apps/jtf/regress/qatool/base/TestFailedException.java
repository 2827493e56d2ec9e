/*
 * Unchecked exception that ends a support test early.
 */
package oracle.apps.jtf.regress.qatool.base;

import java.sql.SQLException;

/**
 * Ends a support test early; the test fails with the cause as its error.
 */
public class TestFailedException extends RuntimeException {

    public TestFailedException() {
        super();
    }

    public TestFailedException(String msg) {
        super(msg);
    }

    public TestFailedException(SQLException sqle) {
        // Keeps the SQL message and the SQLException as cause; a null argument gives neither.
        super(sqle == null ? null : sqle.getMessage(), sqle);
    }
}
