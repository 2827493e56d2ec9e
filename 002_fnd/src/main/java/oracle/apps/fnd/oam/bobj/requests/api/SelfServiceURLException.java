/*
 * Checked exception for failures in obtaining the self-service URL and cookie, carrying the error
 * text.
 */
package oracle.apps.fnd.oam.bobj.requests.api;

public class SelfServiceURLException extends Exception {
  public static final String RCS_ID = "$Header: SelfServiceURLException.java 120.0 2005/05/07 10:20:21 builder noship $";

  public SelfServiceURLException() {
    super();
  }

  public SelfServiceURLException(String message) {
    super(message);
  }

}
