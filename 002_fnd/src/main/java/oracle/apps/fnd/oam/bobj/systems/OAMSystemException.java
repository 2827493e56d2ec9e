/*
 * Checked exception that OAMSystemList.retrieveList throws when no system names come back or any
 * step fails, carrying that failure's message.
 */
package oracle.apps.fnd.oam.bobj.systems;

public class OAMSystemException
  extends Exception
{
  public final static String RCS_ID =
    "$Header: OAMSystemException.java 120.0 2005/05/07 10:22:41 buildacct noship $";
  
  /**
   * Default Constructor
   */
  public OAMSystemException ()
    {
    }
  /**
   * Constructor with detailed message
   */
  public OAMSystemException (String msg)
    {
      super (msg);
    }
}
