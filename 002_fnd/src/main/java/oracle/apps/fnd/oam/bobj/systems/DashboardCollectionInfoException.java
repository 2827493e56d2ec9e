/*
 * Checked exception whose message is either an error key such as VE_INVALID_WEB_PING_TIMEOUT or a
 * SQL error text.
 */
package oracle.apps.fnd.oam.bobj.systems;

public class DashboardCollectionInfoException extends Exception
{
   public final static String RCS_ID 
        = "$Header: DashboardCollectionInfoException.java 120.0 2005/05/07 10:22:32 appldev noship $";     

   public DashboardCollectionInfoException()
   {
      
   }

   public DashboardCollectionInfoException(String pWhat)
   {
      super(pWhat);
   }
   

}
