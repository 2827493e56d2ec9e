package oracle.apps.fnd.wf.oam.bobj.agent;

/**
 * Thrown by retrieveQueueDetail when owner or name is null or empty, or when a SQL call fails.
 */
public class WfQueueDetailException extends Exception {
  public static final String RCS_ID = "$Header: WfQueueDetailException.java 120.0 2005/05/07 11:24:53 cdev noship $";
  /**
   * Constructor with no message argument.
   */
  public WfQueueDetailException() {
    super();
  }

  /**
   * Constructor with a message argument.
   */
  public WfQueueDetailException(String msg) {
    super(msg);
  }
}
