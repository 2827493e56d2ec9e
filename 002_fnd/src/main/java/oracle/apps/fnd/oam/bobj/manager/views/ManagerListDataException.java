/*
 * Checked exception with an optional message; both constructors defer to Exception.
 */
package oracle.apps.fnd.oam.bobj.manager.views;

public class ManagerListDataException extends Exception {
  
  static public final String RCS_ID = "$Header: ManagerListDataException.java 120.0 2005/05/07 10:19:51 appldev noship $";
  
  public ManagerListDataException() {}

  public ManagerListDataException(String message) {
    super(message);
  }
  
}
