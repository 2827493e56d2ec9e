/*
 * Signals that an incident alert could not be raised, carrying a numeric cause code plus an
 * exception object that callers can inspect instead of relying on the Java cause chain.
 */
package oracle.apps.fnd.oam.diag.alerts;

/**
 * An <code>IncompleteIncidentException</code> is thrown
 * when required inforamtion has not been provided before
 * trying to raise an Incident Alert.</P>
 * 
 */
public final class IncompleteIncidentException 
extends Exception
{
  /** Source Control */
  public final static String RCS_ID="$Header: IncompleteIncidentException.java 120.0 2005/05/07 10:25:58 appldev noship $";
    
  /**
   * INCOMPLETE_REPORT comes from the checkComplete methods, ALERT_DISABLED and LOGGING_FAILED from
   * OAIncidentReport.raiseUserAlert, and UNHANDLED_EXCEPTION from the wrapping constructor.
   */
  public static final int INCOMPLETE_REPORT = 0;
  public static final int ALERT_DISABLED = 1;
  public static final int LOGGING_FAILED = 2;
  public static final int UNHANDLED_EXCEPTION = 3;
  
  public int  code = UNHANDLED_EXCEPTION;
  public Exception unhandled_exception = new Exception("Incomplete Incident Exception");

  IncompleteIncidentException(String msg, int code)
  {
    super(msg);
    this.code=code;
    this.unhandled_exception = new Exception(msg);
  }

  /**
   * Only the message goes to super, so the original exception is reachable through
   * unhandled_exception, not getCause().
   */
  IncompleteIncidentException(Exception unhandled_exception)
  {
    super(unhandled_exception.getMessage());
    this.code = UNHANDLED_EXCEPTION;
    this.unhandled_exception = unhandled_exception;
  }

}
