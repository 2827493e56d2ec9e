/*
 * SQLException that can carry a nested cause in m_detail. getMessage appends the cause's toString,
 * and both printStackTrace overloads print this exception's own line followed by the cause's full
 * trace, in place of this exception's frames.
 */
package oracle.apps.ieu.servlet.dbAccess;

import java.io.PrintStream;
import java.io.PrintWriter;
import java.sql.SQLException;

import oracle.apps.fnd.common.VersionInfo;

public class DALException
  extends SQLException
{
  //
  // Constants
  // // --------------------------------
  public  static final String RCS_ID
  = "$Header: DALException.java 120.0 2005/06/02 15:54:46 builder noship $"; //$NON-NLS-1$

  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.ieu.servlet.dbAccess");

  protected Throwable m_detail = null;

  //
  // Constructor
  // //
  public DALException()
  {
    super();
  }

  public DALException(String message) {
    super(message);
  }

  /**
   * The cause is kept in m_detail and not passed to SQLException, so getCause does not see it;
   * getNextedException is the way to reach it.
   */
  public DALException(String description, Throwable exception) {
    super(description);
    m_detail = exception;
  }

  public String getMessage() {
    if ( m_detail == null )
      return super.getMessage();
    // For example, DALException("Register Exception", e) yields "Register Exception", then the
    // nested-exception separator with a newline and a tab, then e.toString().
    return super.getMessage()+ "; nested exception is: \n\t" + m_detail.toString();
  }

  public Throwable getNextedException() {
    return m_detail;
  }


  public void printStackTrace(PrintStream ps) {
    if ( m_detail == null )
      super.printStackTrace(ps);
    else {
      // Locks the stream so that this line and the cause's trace are not interleaved with other
      // threads' output on the same stream.
      synchronized(ps) {
        ps.println(this);
        m_detail.printStackTrace(ps);
      }
    }
  }

  public void printStackTrace(PrintWriter pw) {
   if ( m_detail == null )
      super.printStackTrace(pw);
    else
      synchronized(pw) {
        pw.println(this);
        m_detail.printStackTrace(pw);
      }
  }
}
