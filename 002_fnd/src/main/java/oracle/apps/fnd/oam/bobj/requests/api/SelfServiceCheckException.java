/*
 * Checked exception thrown when the self-service framework or its prerequisite database patches
 * are not available.
 */
package oracle.apps.fnd.oam.bobj.requests.api;

public class SelfServiceCheckException extends Exception {
  public static final String RCS_ID = "$Header: SelfServiceCheckException.java 120.0 2005/05/07 10:20:18 builder noship $";

  public SelfServiceCheckException() {
    super();
  }

  public SelfServiceCheckException(String message) {
    super(message);
  }
}
