/*
 * Checked exception carrying just an optional detail message; as a subclass of Exception it must
 * be caught or declared.
 */
package oracle.apps.fnd.oam.bobj.manager.icm;

public class InvalidSleepValueException extends java.lang.Exception{

  public static final String RCS_ID = "$Header: InvalidSleepValueException.java 120.0 2005/05/07 10:19:09 appldev noship $";

  /**
   * No message is stored here, so getMessage yields null.
   */
  public InvalidSleepValueException(){
    super();
  }

  public InvalidSleepValueException(String message){
    super(message);
  }
}/* InvalidSleepValueException */
