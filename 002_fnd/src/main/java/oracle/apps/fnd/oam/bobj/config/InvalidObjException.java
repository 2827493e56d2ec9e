/*
 * Checked exception with an optional message; both constructors pass straight to Exception and add
 * no state.
 */
package oracle.apps.fnd.oam.bobj.config;

public class InvalidObjException extends Exception
{

  // For source control
   public static final String RCS_ID =
         "$Header: InvalidObjException.java 120.0 2005/05/07 10:16:31 builduser noship $";

  public InvalidObjException()
  {
    super();
  }

  public InvalidObjException(String et) 
  {
    super(et);
  }
}
