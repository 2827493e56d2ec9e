/*
 * Checked exception that NLSParamsList.retrieveList throws, carrying the formatted SQL error
 * message.
 */
package oracle.apps.fnd.oam.bobj.database;

public class NLSParamsException extends Exception {
  public static final String RCS_ID =
      "$Header: NLSParamsException.java 120.0 2005/05/07 10:17:15 appldev noship $";

  public NLSParamsException() {
    super();
  }

  public NLSParamsException(String message) {
    super(message);
  }
}
