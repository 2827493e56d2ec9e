/*
 * Holds a severity label; the field is not final, so any caller can reassign it.
 */
package oracle.apps.fnd.oam.patch.uibeans.compat;

public class LogFormat {

  public static final String RCS_ID = "$Header: LogFormat.java 120.0 2005/05/07 10:26:37 devuser1 noship $";

  public static String ERROR = "ERROR";

}
