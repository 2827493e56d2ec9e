/*
 * Wraps a pooled UCP database connection so that pool listeners control whether the pool may
 * harvest it. Adding the first listener registers this object as the connection's harvesting
 * callback, and removing the last one unregisters it. setReleaseLevel decides whether the
 * connection is harvestable at all. When UCP harvests, it calls cleanup, which passes the current
 * release level to the listeners. The listener list and the registration flag belong to each
 * object, while the harvestable counter is shared by all instances and, in this class, feeds only
 * debug messages.
 */
package oracle.apps.fnd.security;

import java.io.PrintStream;
import java.sql.Connection;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import oracle.apps.fnd.common.AppsContext;
import oracle.apps.fnd.common.EnvironmentStore;
import oracle.apps.fnd.common.PoolException;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.common.pool.event.PoolListener;
import oracle.ucp.ConnectionHarvestingCallback;
import oracle.ucp.jdbc.HarvestableConnection;

public class DBConnObjDS extends DBConnObj implements ConnectionHarvestingCallback
{

  public static final String RCS_ID = "$Header: DBConnObjDS.java 120.3.12020000.3 2022/04/17 03:52:29 jsmith ship $";
  public static final String RCS_ID_RECORDED = VersionInfo.recordVersion(RCS_ID, DBConnObjDS.class );
  
  /**
   * Shared by all instances and incremented on each setReleaseLevel call with a non-zero level;
   * for example, levels 1, 0, 2 on one object raise it by two.
   */
  static AtomicInteger harvestableCount = new AtomicInteger(0);
  /**
   * True once this object is the connection's harvesting callback; addListener and removeCallback
   * keep it in step with the registration.
   */
  private boolean isCallbackRegistered=false;
  /**
   * Listeners known to this object, kept beside the superclass registry so that an empty list can
   * trigger callback removal.
   */
  private List<PoolListener> listeners = new ArrayList<PoolListener>();


  public DBConnObjDS()
  {
    // First Constructor
    super((Connection)null);
    log("DBConnObjDS()==============constructor=============");
  }


  public DBConnObjDS(Hashtable pAttributes) throws PoolException
  {

    // Second Constructor
    super(pAttributes);
    mNew = false;
    log("DBConnObjDS(Hashtable pAttributes)==============created constructor=============");
  }

  public DBConnObjDS(Connection pConnection, String pPrivateConnectionName, long pOwnerSessionId, String pPoolInstanceName, EnvironmentStore pTraceState)
  {
    super(pConnection,pPrivateConnectionName,pOwnerSessionId,pPoolInstanceName,pTraceState);
     log("DBConnObjDS(Connection, String, long, String, EnvironmentStore)=====created constructor=======");
  }

  /**
   * Overrides the super class implementation
   */
  Connection getLabelledConnection(AppsConnectionManager pConnectionManager, Hashtable pAttributes)
  {

     // The manager is required; a null one fails before either flag is changed.
     if (null == pConnectionManager)
     {
         throw new NullPointerException("null CONNECTION_MANAGER attribute");
     }

     // Both flags stay cleared while the guest connection is made and are set from the attribute
     // table only afterwards.
     setNeedAppInit(false);
     setNeedAltSession(false);

     Connection returnValue = pConnectionManager.makeGuestConnection(pAttributes);

     // The Boolean entries are removed, so this call consumes them; a missing entry makes the
     // unboxing throw NullPointerException.
     boolean needAppInit = ((Boolean) pAttributes.remove("DBCONNOBJ_NEED_APP_INIT")).booleanValue();
     log("DBConnObjDS.getLabelledConnection() method: needAppInit set to " + needAppInit);

     boolean needAltSess = ((Boolean) pAttributes.remove("DBCONNOBJ_NEED_ALT_SESS")).booleanValue();
     log("DBConnObjDS.getLabelledConnection() method: needAltSess set to " + needAltSess);

     setNeedAppInit(needAppInit);
     setNeedAltSession(needAltSess);

     return returnValue;

  }

  /**
   * Public method to clean up a connection before releasing.
   *
   * @return True if the operation succeeds.
   */
  public boolean cleanup()
  {
    // UCP calls this before it harvests the connection; if notifying the listeners throws, the
    // stack trace is printed and false is returned instead of the exception propagating.
    boolean isSuccess = false;
        for (PoolListener listener : listeners)
        {
          log("Notifying listerner ::" + listener);
        }
        try
        {
          notifyListeners(getReleaseLevel());
          isSuccess = true;
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
      return isSuccess;
    }

  @Override
  public PoolListener addListener(AppsContext context, PoolListener listener)
  {
    PoolListener b = null;
    // With a null context or listener nothing is registered and null is returned.
    if (context != null && listener != null)
      {
        // A listener already in the list is returned at once, so repeated adds neither duplicate
        // it nor reach the superclass again.
        if (listeners.contains(listener))
        {
          return listener;
        }
          Connection con = this.getConnection();
          // Without an underlying connection no callback is set up and the listener is not put in
          // the local list, but the superclass still records it.
          if (con != null)
          {
            synchronized (this)
            {
             HarvestableConnection hConnection = (HarvestableConnection) con;
              try
              {
                if (!isCallbackRegistered)
                {
                  try
                  {
                    // Any earlier callback on the connection is cleared first; the SQLException
                    // raised when none is set is ignored.
                    hConnection.removeConnectionHarvestingCallback();
                  }
                  catch (SQLException e)
                  {
                  }
                  hConnection.registerConnectionHarvestingCallback(this);
                  isCallbackRegistered = true;
                  log("ConnectionHarvestingCallback is registered for ctx=" + context + " & poolListener=" + listener);
                }
                listeners.add(listener);
              }
              catch (SQLException e)
              {
                // A failed registration is not fatal; the trace is only logged for debugging
                log("Ignore the below stack trace---logging only for debug purpose--");
                e.printStackTrace(System_out);
                // Left false so that the next addListener tries to register again.
                isCallbackRegistered = false;
              }
            }
          }
              b=super.addListener(context, listener);
        }
          return b;
      }

@Override
public void setReleaseLevel(int releaseLevel)
{
  // The superclass stores the level first; the harvestable flag is only a side effect, and any
  // failure in setting it, such as a connection that is not a HarvestableConnection, is ignored.
  super.setReleaseLevel(releaseLevel);
  try
  {
    HarvestableConnection hConnection = (HarvestableConnection) this.getConnection();
    if (hConnection != null)
    {
      // Level 0 pins the connection; every other value, including negative ones, lets UCP harvest
      // it.
      switch (releaseLevel)
      {
      case 0:
          hConnection.setConnectionHarvestable(false);
          break;
        case 1:
          hConnection.setConnectionHarvestable(true);
          log("Harvestable connection count after setReleaseLevel(RELEASE_PRIORITY_LOW)="
              + harvestableCount.incrementAndGet());
          break;
        case 2:
          hConnection.setConnectionHarvestable(true);
          log("Harvestable connection count after setReleaseLevel(RELEASE_PRIORITY_HIGH)="
              + harvestableCount.incrementAndGet());
          break;
        default:
          hConnection.setConnectionHarvestable(true);
          log("Harvestable connection count after default setReleaseLevel(" + releaseLevel + ")="
              + harvestableCount.incrementAndGet());
        break;
      }
    }
  }
  catch (Exception e)
  {
  }
}


@Override
public synchronized PoolListener removeListener(PoolListener listener)
{
  if (listener == null)
  {
    return null;
  }
      // Removing the last local listener also drops the callback, so harvesting no longer calls
      // cleanup on this object.
      listeners.remove(listener);
      // If all listeners are deregistered, callback is also removed
      if (listeners.isEmpty())
      {
        removeCallback();
      }
  // The superclass removal runs even for listeners this object never held.
  return super.removeListener(listener);
}

/**
   * Will remove the connection callback if any
   */
  private void removeCallback()
  {
    Connection con = this.getConnection();
    if (con != null)
    {
      try
      {
        ((HarvestableConnection) con).removeConnectionHarvestingCallback();
        // Reset only when removal succeeds; on any exception the flag keeps its old value.
        isCallbackRegistered = false;
      }
      catch (SQLException e)
      {
        // Exceptions should be silently ignored because callback is not yet registered
      }
      catch (Exception e)
      {
        // Possible in case of software error like class not found to a poor implementation of harvestable connection
      }
    }
  }
  @Override
  protected void finalize() throws Throwable {
    super.finalize();
    // Listeners are handed to the superclass one by one before the list is cleared, and the
    // callback is then dropped only if it was registered.
    for (PoolListener listener : listeners)
    {
      super.removeListener(listener);
    }
    listeners.clear();
 // For safety's sake
    if (isCallbackRegistered)
    {
      try
      {
        removeCallback();
      }
      catch (Exception e)
      {
        // Nothing to do as the object is being finalized.
      }
    }
  }

  static PrintStream System_out = System.err;
  private void log(String str)
  {
    if ( (str != null) && (!str.isEmpty()))
    {
      // The property is read on every call, so setting DSDEBUG to true, in any letter case, at run
      // time turns on output to System.err without a restart.
      String debugOn = System.getProperty("DSDEBUG", "false");
      if( debugOn.equalsIgnoreCase("true"))
      {
        System_out.println(this.getClass().getName() + " :: " + str);
      }
    }
  }

}
