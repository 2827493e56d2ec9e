/*
 * Unchecked exception that wraps a cause. The constructor captures the cause's stack trace as text
 * once. Both printStackTrace overrides append that text after a ":Nested Exception -->" marker,
 * and getMessage joins this exception's message with the cause's.
 */
package oracle.apps.fnd.oam.concprogs.catalogueupdater;

import java.io.PrintWriter;
import java.io.StringWriter;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.oam.sdk.util.logger.Logger;

public class DBException extends RuntimeException 
{
  public static final String RCS_ID = "$Header: DBException.java 120.0 2005/05/07 09:48:54 developer3 noship $";

  public static final boolean RCS_ID_RECORDED = VersionInfo.
                                                recordClassVersion(RCS_ID,
    "oracle.apps.fnd.oam.concprogs.catalogueupdater");

  private Throwable m_cause;
  private String m_stackTraceString;
  /**
   * With a null cause, m_stackTraceString stays null, and every override falls back to the plain
   * RuntimeException behaviour.
   */
  public DBException(String msg, Throwable cause) {
    super(msg);
    m_cause = cause;
    if (m_cause != null)
    {
      StringWriter sw = new StringWriter();
      m_cause.printStackTrace(new PrintWriter(sw));
      m_stackTraceString = sw.toString();
    }
  }

  public Throwable getRootCause()
  {
    return m_cause;
  }

  /**
   * Prints this exception's own trace first, then the stored cause trace through Logger.
   */
  public void printStackTrace()
  {
    super.printStackTrace();
    if (m_cause != null)
    {
      Logger.systemOutPrintln(":Nested Exception -->\n");
      Logger.systemOutPrintln(m_stackTraceString);
    }
  }

  /**
   * Writes the stored cause text to the same writer, after this exception's trace.
   */
  public void printStackTrace(PrintWriter writer)
  {
    super.printStackTrace(writer);
    if (m_cause != null)
    {
      writer.write(":Nested Exception -->\n");
      writer.write(m_stackTraceString);
    }
  }
  
  /**
   * For example, "insert failed" with a cause message "timeout" gives "insert failed: timeout". A
   * null message gives only the cause's message, which may itself be null.
   */
  public String getMessage()
  {
      String msg = super.getMessage();
      if( getRootCause()==null ) {
          return msg;
      }
      StringBuffer buffer = new StringBuffer();
      String rootMsg = getRootCause().getMessage(); 
      if( msg!=null ) {
          buffer.append(msg).append(": ").append(rootMsg);
      } else {
          buffer.append(rootMsg);
      }
      return buffer.toString();
  }
}
