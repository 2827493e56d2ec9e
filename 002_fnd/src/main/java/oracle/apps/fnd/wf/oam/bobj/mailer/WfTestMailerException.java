/*
 * Checked exception that WfTestMailer throws, carrying a wrapped database error message, a
 * translated bundle text, or fixed English text.
 */
package oracle.apps.fnd.wf.oam.bobj.mailer;

public class WfTestMailerException extends Exception
{
  /**
   * Header (RCS ID) String.
   */
  public static final String RCS_ID = "$Header: WfTestMailerException.java 120.0 2005/05/07 11:25:36 builder noship $";

  public WfTestMailerException() {}

  public WfTestMailerException(String errorMessage) 
  {
    super(errorMessage);
  }
  
}
