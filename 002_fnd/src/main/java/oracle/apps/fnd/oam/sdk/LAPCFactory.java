/*
 * Hands out LAPConnection objects from two shared factories that differ only in whether the
 * connections they make are persistent. A connection comes from the applications context's extra
 * JDBC connection, is logged, and is wrapped in a Handler that carries the persistence flag and
 * the numeric session id; the Handler is added to Monitor before its connection is returned.
 * isEnabled is separate: it checks system properties and logs why LAPC is off.
 */
package oracle.apps.fnd.oam.sdk;

import java.sql.Connection;

import javax.servlet.http.HttpServletRequest;

import oracle.apps.fnd.common.Context;
import oracle.apps.fnd.common.WebAppsContext;
import oracle.apps.fnd.oam.sdk.lap.Handler;
import oracle.apps.fnd.oam.sdk.lap.Monitor;
import oracle.apps.fnd.oam.sdk.util.logger.Logger;

public class LAPCFactory
{
   public static final String RCS_ID = "$Header: LAPCFactory.java 120.0.12020000.6 2020/06/08 20:28:52 asmith noship $";

   public static final String ENABLE_PROPERTY_NAME = "oracle.apps.fnd.oam.lapc";
   public static final String ENABLE_PROPERTY_DEFAULT = "N";

   private final boolean persistent;
   /**
    * Private, so the two static instances below are the only factories.
    */
   private LAPCFactory(boolean persistent){this.persistent=persistent;}

   private static LAPCFactory persistentFactory=new LAPCFactory(true);
   private static LAPCFactory nonPersistentFactory=new LAPCFactory(false);

   /**
    * @return non persistent connection factory
    */
   public static LAPCFactory nonpersistent(){return nonPersistentFactory;}
   
   /**
    * @return persistent connection factory
    */
   public static LAPCFactory persistent(){return persistentFactory;}

   /**
    * @param context applications context supplying the jdbc connection and session id
    * @return jdbc connection extended with vendor connection methods
    * @throws LAPException
    */
   public LAPConnection getConnection(Context context) throws LAPException {
	   
        Connection connection = context.getExtraJDBCConnection();
        Monitor.logCreation(connection);

        long contextId;
        try
          {
          // A missing or non-numeric session id becomes -1, e.g. "abc" throws
          // NumberFormatException and yields -1.
          contextId=Long.parseLong(context.getSessionId());
          }
        catch (Exception e)
          {
            contextId=-1L;
          }

        final Handler handler = new Handler(connection, this.persistent, contextId);
        // Registered with Monitor before the caller can use the connection.
        Monitor.add(handler);
        return handler.getConnection();
    
    }

   /** 
    * @param httpServletRequest
    * @return jdbc connection extended with vendor connection methods
    * @throws LAPException
    */
   public LAPConnection getConnection(HttpServletRequest httpServletRequest) throws LAPException {
      WebAppsContext contextPassed = null;
      WebAppsContext contextReal = null;
      try
        {
         String iCookie=  WebAppsContext.getICXSessionCookieValue(httpServletRequest);
         contextPassed = new WebAppsContext();
         // If the cookie does not validate, a second, fresh WebAppsContext is used instead of the
         // one that failed validation.
         if (!contextPassed.validateSession(iCookie,true)) {
            contextReal = new WebAppsContext();
         }
         return getConnection((contextReal==null) ? contextPassed : contextReal);
        }
      finally
        {
          // Both contexts are freed on every path, including when getConnection throws, after the
          // connection has been obtained.
          if (contextReal!=null)
            {
              contextReal.freeWebAppsContext();
            }
          if (contextPassed!=null)
            {
              contextPassed.freeWebAppsContext();
            }
        }
    }
   private LAPConnection wrap(Connection jdbc) {
      return null;
   }

   /**
    * LAPC is enabled unless oracle.apps.fnd.oam.lapc is N/NO/F/FALSE, and it
    * requires the datasource connection mode with a connection reference set.
    * @return true if LAPConnection is enabled
    */
   public static boolean isEnabled()
     {
       String value = System.getProperty(ENABLE_PROPERTY_NAME, ENABLE_PROPERTY_DEFAULT);
       // Trimmed and uppercased, so " false " or "No" disable it; unset falls back to "N", so LAPC
       // is off unless the property is set to some other value.
       value = (value == null) ? ENABLE_PROPERTY_DEFAULT : value.trim().toUpperCase();
       if (value.length() == 0)
         {
           value = ENABLE_PROPERTY_DEFAULT;
         }
       if (value.equals("N") || value.equals("NO") || value.equals("F") || value.equals("FALSE"))
         {
           Logger.println("LAPConnection disabled " + ENABLE_PROPERTY_NAME + "=" + value, 3);
           return false;
         }
       // The mode must equal "datasource" exactly, case included; unset reads as " not set " and
       // disables it.
       String mode = System.getProperty("oracle.apps.fnd.jdbc.connection.mode", " not set ");
       if (!"datasource".equals(mode))
         {
           Logger.println("LAPConnection disabled oracle.apps.fnd.jdbc.connection.mode=" + mode
                   + ". LAPConnection requires datasource option", 3);
           return false;
         }
       // Any value, even an empty one, counts as set; only an absent property returns the " not
       // set " default.
       if (" not set ".equals(System.getProperty("oracle.apps.fnd.jdbc.connection.reference", " not set ")))
         {
           Logger.println("LAPConnection disabled oracle.apps.fnd.jdbc.connection.reference not set", 3);
           return false;
         }
       System.getProperty("oracle.apps.fnd.oam.sdk.poolName", "EBSDataSource");
       Logger.println("LAPConnection enabled", 1);
       return true;
     }
}
