/*
 * getMessage falls back to the cause's message. getAllInfo joins the class name, the message, the
 * SQL state and error code of a SQLException cause, and the detail into one line. getWholeStack
 * returns the printed stack.
 */
package oracle.apps.jtf.base.resources;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.sql.SQLException;

/**
 * Unchecked exception of the JTF framework. It may wrap a lower-level cause (usually a
 * SQLException) together with extra detail.
 */
public class FrameworkException extends RuntimeException {

    private Object mDetail;

    public FrameworkException() {
        super();
    }

    public FrameworkException(String msg) {
        super(msg);
    }

    public FrameworkException(SQLException e, Object detail) {
        // A null SQLException gives neither a message nor a cause.
        super(e == null ? null : e.getMessage(), e);
        mDetail = detail;
    }

    /**
     * The message, followed by the wrapped cause's message and the extra detail when present.
     */
    public String getAllInfo() {
        StringBuffer sb = new StringBuffer();
        sb.append(getClass().getName());
        if (getMessage() != null)
            sb.append(": ").append(getMessage());
        Throwable cause = getCause();
        // Example: message m, a SQLException cause and detail JTF.X give "...FrameworkException: m
        // [SQLState=..., ErrorCode=...] (JTF.X)". A subclass shows its own class name.
        if (cause instanceof SQLException) {
            SQLException se = (SQLException) cause;
            sb.append(" [SQLState=").append(se.getSQLState())
              .append(", ErrorCode=").append(se.getErrorCode()).append(']');
        }
        if (mDetail != null)
            sb.append(" (").append(mDetail).append(')');
        return sb.toString();
    }

    public String getMessage() {
        String msg = super.getMessage();
        if (msg == null && getCause() != null)
            msg = getCause().getMessage();
        return msg;
    }

    /**
     * The stack trace of this exception, including its causes.
     */
    public String getWholeStack() {
        StringWriter sw = new StringWriter();
        PrintWriter pw = new PrintWriter(sw);
        // printStackTrace adds a "Caused by" section for each chained cause, which is how the
        // causes get into the text.
        super.printStackTrace(pw);
        pw.flush();
        return sw.toString();
    }

    public void printStackTrace() {
        super.printStackTrace();
    }
}
