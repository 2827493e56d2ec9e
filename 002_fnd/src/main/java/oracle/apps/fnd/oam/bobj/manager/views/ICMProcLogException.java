/*
 * Checked exception carrying a message for failures while ICMProcessLog resolves an ICM log URL.
 */
package oracle.apps.fnd.oam.bobj.manager.views;

public class ICMProcLogException extends Exception {
  
  static public final String RCS_ID = "$Header: ICMProcLogException.java 120.0 2005/05/07 10:19:44 appldev noship $";
  
  public ICMProcLogException() {}

  public ICMProcLogException(String message) {
    super(message);
  }
  
}
