package oracle.apps.fnd.functionSecurity;

import java.util.Vector;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.common.WebAppsContext;
import oracle.apps.fnd.util.OneTimeUse;

/**
 * Records tickets put into OneTimeUse and frees their WebAppsContext once they are older than
 * ENTRY_LIFESPAN. Loading the class starts one cleanup thread that loops forever.
 */
class RunFunctionOneTimeUse implements Runnable
{

   public static final String RCS_ID                 = "$Header: RunFunctionOneTimeUse.java 120.0 2005/05/07 09:32:18 appldev ship $";
   public static final boolean RCS_ID_RECORDED       = VersionInfo
                                                           .recordClassVersion(
                                                                 RCS_ID,
                                                                 "oracle.apps.fnd.functionSecurity");

   private static final int CLEANUP_INTERVAL         = 1 * 60 * 1000;  // 1 minute in milliseconds
   private static final int ENTRY_LIFESPAN           = 1 * 60 * 1000;  // 1 minute in milliseconds

   private static Vector s_tickets                   = new Vector();
   private static Thread s_cleanupThread             = new Thread(new RunFunctionOneTimeUse());

   static
   {
      s_cleanupThread.start();

   }

   /**
    * Runs on the cleanup thread, periodically freeing the contexts of
    * tickets that have expired
    */
   public void run()
   {
      while(true)
      {
         cleanup();
         try
         {
            Thread.sleep(CLEANUP_INTERVAL);
         }
         catch(Exception e){} // absorb interruption exceptions
      }
   }

   /**
    * Stores the context under the given ticket and records the ticket
    * so that <code>cleanup</code> can free it later
    */
   static void put(String ticket, WebAppsContext webAppsContext)
   {
      OneTimeUse.put(ticket, webAppsContext);
      // Entries are appended in time order, so cleanup can stop at the first entry that is still
      // young.
      Object[] item = new Object[] {ticket, new Long(System.currentTimeMillis())};
      s_tickets.addElement(item);
   }

   /**
    * Cleans up tickets that were stored longer than ENTRY_LIFESPAN ago
    */
   private void cleanup()
   {
      long currentTime = System.currentTimeMillis();
      while(s_tickets.size() != 0)
      {
         Object[] item = (Object[]) s_tickets.firstElement();
         String ticket = (String)item[0];
         long timestamp = ((Long)item[1]).longValue();
         // An entry can live up to ENTRY_LIFESPAN plus CLEANUP_INTERVAL, about two minutes, before
         // it is freed.
         if(currentTime - timestamp > ENTRY_LIFESPAN)
         {
            WebAppsContext ctx = (WebAppsContext) OneTimeUse.getObject(ticket);
            // When no context is found for the ticket, freeing is skipped, but the record is still
            // removed.
            if(ctx != null)
            {
               ctx.freeWebAppsContext();
            }
            s_tickets.removeElementAt(0);
            //have to double-check timestamp of new first element
         }
         else break;
      }
   }

   public static void main(String[] args)
   {
   }
}
