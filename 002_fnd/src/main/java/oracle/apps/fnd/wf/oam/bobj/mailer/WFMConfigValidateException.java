/*
 * Checked exception with an optional message; it extends Exception directly, not
 * WFMConfigException, so callers can catch each separately.
 */
package oracle.apps.fnd.wf.oam.bobj.mailer;

public class WFMConfigValidateException extends Exception 
{
  public static final String RCS_ID = 
        "$Header: WFMConfigValidateException.java 120.0 2005/05/07 11:25:25 appldev noship $";                 

   public WFMConfigValidateException() {}

  public WFMConfigValidateException(String message)
  {
    super(message);
  }
}
