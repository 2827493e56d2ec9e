package oracle.apps.fnd.framework;

import java.util.Hashtable;

import oracle.apps.fnd.common.VersionInfo;
import oracle.jbo.ApplicationModule;
import oracle.jbo.Transaction;
import oracle.jbo.common.ampool.DefaultConnectionStrategy;
import oracle.jbo.common.ampool.EnvInfoProvider;
import oracle.jbo.common.ampool.SessionCookie;

/**
  * The OAConnectionStrategy is responsible for making the actual
  * connection to the database. After a new connection is made, it marks
  * the session cookie with the "_oaNewConn" flag.
  */
public class OAConnectionStrategy extends DefaultConnectionStrategy 
{

    public static final String RCS_ID = "$Header: OAConnectionStrategy.java 120.4 2005/07/12 10:37:32 builduser noship $";
    public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID,
                                                                                 "oracle.apps.fnd.framework");

    /**
     * After super connects, the new-connection flag is cleared from the session environment and
     * placed on the cookie's user data.
     */
    public void connect(ApplicationModule am, SessionCookie cookie, EnvInfoProvider eip) 
    {
        super.connect(am, cookie, eip);
        Hashtable amEnv = am.getSession().getEnvironment();
        
        // Remove any new connection flag left in the environment.
        amEnv.remove("_oaNewConn");
        // Set the new connection flag in the sessionCookie instead.
        cookie.getUserData().put("_oaNewConn", "Y");
    }
    
    public void reconnect(ApplicationModule am, SessionCookie cookie, EnvInfoProvider eip) 
    {
        // The environment table is fetched before super.reconnect. The flag check afterwards reads
        // that same table.
        Hashtable amEnv = am.getSession().getEnvironment();
        super.reconnect(am, cookie, eip);
        // If the environment still carried the new connection flag,
        // move it over to the sessionCookie.
        if ("Y".equals(amEnv.get("_oaNewConn")))
        {
          amEnv.remove("_oaNewConn");
          cookie.getUserData().put("_oaNewConn", "Y");
        }
    }
    
    
    /**
     * The "_oaDisconn" flag is removed only when the transaction is already connected. After
     * t.reconnect the flag stays set.
     */
    static void reconnectReservedApplicationModule(ApplicationModule am)
    {
       Hashtable reservedHash = am.getSession().getEnvironment();
       
       //only need to reconnect when the transaction had been disconnected
       if ("Y".equals(reservedHash.get("_oaDisconn")))
       {
          Transaction t = am.getTransaction();
          
          //only need to reconnect when the transaction is not connected
          if (!t.isConnected())
            t.reconnect();
          else
            reservedHash.remove("_oaDisconn");
       }
    }
    
}
