package oracle.apps.fnd.wf;

/**
 * WFFunctionException extends the class Exception. It is an
 * exception for a function activity.
 */

public class WFFunctionException extends java.lang.Exception
{
  public final static String RCS_ID =
   "$Header: WFFunctionException.java 120.0 2005/05/07 11:32:17 builduser ship $";

/**
 * Constructor<p>
 * Initializes the error string.
 *
 * @param error error message
 */
  public WFFunctionException(String error)
  {
    // The message passed here is available only through getMessage(). toString() always returns
    // the fixed text below.
    super(error);
  }

/**
 * Returns string.<p>
 * @return string
 */

  public String toString()
  {
    return "Workflow Function Activity Exception";
  }
}
