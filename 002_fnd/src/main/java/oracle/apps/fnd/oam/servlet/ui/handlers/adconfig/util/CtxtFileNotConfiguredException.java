/*
 * Checked exception with an optional message; it adds no fields or behaviour beyond Exception.
 */
package oracle.apps.fnd.oam.servlet.ui.handlers.adconfig.util;

public class CtxtFileNotConfiguredException extends Exception
{
  public static final String  RCS_ID = "$Header: CtxtFileNotConfiguredException.java 120.0 2005/05/07 09:51:25 appldev noship $";
  
  public CtxtFileNotConfiguredException()
  {
  }
  
  public CtxtFileNotConfiguredException(String msg)
   {
     super(msg);
   }

}
