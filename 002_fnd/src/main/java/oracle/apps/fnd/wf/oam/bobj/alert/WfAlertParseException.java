package oracle.apps.fnd.wf.oam.bobj.alert;

/**
 * Thrown when something goes wrong in parsing for the alerts.
 */
public class WfAlertParseException extends Exception {
  /**
   * Thrown by WfAlertParser.parseAlerts for any failure reading or parsing the file, carrying only
   * the original message.
   */
  public static final String RCS_ID = "$Header: WfAlertParseException.java 120.0 2005/05/07 11:24:58 cdev noship $";
  /**
   * Constructor with no message argument.
   */
  public WfAlertParseException() {
    super();
  }

  /**
   * Constructor with a message argument.
   */
  public WfAlertParseException(String msg) {
    super(msg);
  }
}
