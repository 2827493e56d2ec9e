/*
 * Checked exception that can be built with a message or without one, and holds no state beyond
 * what Exception keeps.
 */
package oracle.apps.fnd.oam.servlet.ui.handlers;

public class InvalidOAMAccessMode extends Exception
{
   public static final String RCS_ID =
      "$Header: InvalidOAMAccessMode.java 120.0 2005/05/07 10:04:01 builduser noship $";
   public InvalidOAMAccessMode(String message)
   {
      super(message);
   }

   // Default Exception for InvalidOAMAccessMode
   public InvalidOAMAccessMode()
   {
      super();
   }
}
