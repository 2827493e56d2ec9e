/*
 * Carries an SQLException out of code that cannot throw checked exceptions. It keeps the
 * SQLException as the cause and its message as this message, together with the ErrorStack that
 * holds the messages recorded for it.
 */
package oracle.apps.fnd.common;

import java.sql.SQLException;

/**
 * An SQLException met while a context did its work, handed on unchecked together with the error
 * stack that describes it.
 */
public class AppsSQLException extends RuntimeException
{
  public static final String RCS_ID = "$Header: AppsSQLException.java 120.0 2005/05/07 09:27:30 appldev ship $";
  public static final boolean RCS_ID_RECORDED =
         VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.common");

  private ErrorStack mErrorStack;

  /**
   * Leaves the message, the cause and the error stack all null.
   */
  public AppsSQLException()
  {
  }

  public AppsSQLException(SQLException s, ErrorStack erstack)
  {
    super(s == null ? null : s.getMessage(), s);
    mErrorStack = erstack;
  }

  public ErrorStack getErrorStack()
  {
    return mErrorStack;
  }
}
