/*
 * Checked exception that wraps a cause, with the same behaviour as DBException: the cause's trace
 * is saved as text at construction and appended by both printStackTrace overrides, and getMessage
 * combines both messages. MetalinkInfoUpdater.update throws it when a file cannot be read as a
 * zip.
 */
package oracle.apps.fnd.oam.concprogs.catalogueupdater;

import java.io.PrintWriter;
import java.io.StringWriter;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.oam.sdk.util.logger.Logger;

public class InvalidMetalinkInfoException extends Exception
{
  public static final String RCS_ID = "$Header: InvalidMetalinkInfoException.java 120.0 2005/05/07 09:48:55 developer3 noship $";

  public static final boolean RCS_ID_RECORDED = VersionInfo.
                                                recordClassVersion(RCS_ID,
    "oracle.apps.fnd.oam.concprogs.catalogueupdater");

  private Throwable m_cause;
  private String m_stackTraceString;
  /**
   * The cause's trace is captured here once; a null cause leaves it null, and the overrides then
   * act like plain Exception.
   */
  public InvalidMetalinkInfoException(String msg, Throwable cause)
  {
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
   * Prints the nested part through Logger, after the marker line.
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
   * Appends the stored cause trace to the caller's writer, after this exception's own trace.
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
   * Combines the messages as "msg: rootMsg", for example "Invalid ZIP file format: error in
   * opening zip file"; a null msg yields the cause message alone.
   */
  public String getMessage()
  {
    String msg = super.getMessage();
    if (getRootCause() == null)
    {
      return msg;
    }
    StringBuffer buffer = new StringBuffer();
    String rootMsg = getRootCause().getMessage();
    if (msg != null)
    {
      buffer.append(msg).append(": ").append(rootMsg);
    }
    else
    {
      buffer.append(rootMsg);
    }
    return buffer.toString();
  }

}
