package oracle.apps.fnd.wf.oam.bobj.mailer;

/**
 * <p>This class represents exceptions to Oracle Workflow Notification operations.
 *
 *
 */
public class WfNotifyException extends Exception
{
  public  static final String RCS_ID = "$Header: WfNotifyException.java 120.0 2005/05/07 11:25:32 devuser3 noship $";

  /**
   * Constructs a WfNotifyException instance.
   *
   */
  public WfNotifyException() {}

  /**
   * Constructs a WfNotifyException instance.
   *
   */
  public WfNotifyException(String msg)
  {
    // Callers pass only the SQLException message text; the original exception is not attached.
    super(msg);
  }
}
