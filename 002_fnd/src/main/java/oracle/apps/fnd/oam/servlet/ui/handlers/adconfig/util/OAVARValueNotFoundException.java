/*
 * Checked exception for a value that was not found, created either with a message or with none.
 */
package oracle.apps.fnd.oam.servlet.ui.handlers.adconfig.util;

public class OAVARValueNotFoundException extends Exception
{
  public static final String RCS_ID="$Header: OAVARValueNotFoundException.java 120.0 2005/05/07 09:51:34 appldev noship $";


  public OAVARValueNotFoundException(String s)
    {
      super(s);
    }

  public OAVARValueNotFoundException()
    {
      super();
    }

}
