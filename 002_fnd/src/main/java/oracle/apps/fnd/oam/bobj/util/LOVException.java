/*
 * Checked exception that passes its optional message on to the Exception superclass.
 */
package oracle.apps.fnd.oam.bobj.util;

public class LOVException extends Exception
{
  public static final String RCS_ID = "$Header: LOVException.java 120.0 2005/05/07 10:23:26 appldev noship $";

  public LOVException()
  {
  }

  public LOVException(String arg)
  {
    super(arg);
  }

}
