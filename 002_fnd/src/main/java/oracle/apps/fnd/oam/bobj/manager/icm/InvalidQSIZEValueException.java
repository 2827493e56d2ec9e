/*
 * Checked exception whose only state is the optional detail message kept by Exception; throwing
 * methods must declare it.
 */
package oracle.apps.fnd.oam.bobj.manager.icm;

public class InvalidQSIZEValueException extends java.lang.Exception{

  public static final String RCS_ID = "$Header: InvalidQSIZEValueException.java 120.0 2005/05/07 10:19:08 appldev noship $";
  /**
   * With no message, getMessage on this exception returns null.
   */
  public InvalidQSIZEValueException(){
    super();
  }

  public InvalidQSIZEValueException(String message){
    super(message);
  }
}/* InvalidQSIZEValueException */
