/*
 * Checked exception that holds nothing but an optional detail message, so any method throwing it
 * must declare it.
 */
package oracle.apps.fnd.oam.bobj.manager.icm;

public class InvalidPMONValueException extends java.lang.Exception{

  public static final String RCS_ID = "$Header: InvalidPMONValueException.java 120.0 2005/05/07 10:19:07 appldev noship $";

  /**
   * Leaves the message null, so getMessage returns null.
   */
  public InvalidPMONValueException(){
    super();
  }

  public InvalidPMONValueException(String message){
    super(message);
  }
}/* InvalidPMONValueException */
