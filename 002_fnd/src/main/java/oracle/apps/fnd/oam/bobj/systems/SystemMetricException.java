/*
 * Checked exception with an optional message; the refresh methods rethrow caught failures as it,
 * keeping only the message.
 */
package oracle.apps.fnd.oam.bobj.systems;

public class SystemMetricException
   extends Exception
{
   public final static String RCS_ID = "$Header: SystemMetricException.java 120.0 2005/05/07 10:22:58 relbuild noship $";

   public SystemMetricException()
   {
      super();
   }

   public SystemMetricException(String message)
   {
      super(message);
   }
}
