/*
 * Picks a remote server connector for work requests of one media provider plugin. It keeps
 * connectors in a sorted list that is rebuilt from ServerDataLoader data once the refresh interval
 * passes. Each selection first runs loadServerData, then, under the list's lock, either looks for
 * a server the resource is bound to in the manager's binding map or round-robins over neighboring
 * entries that compare equal, falling back to the first entry active in the database. A shared
 * cursor, m_listIterator, carries the round-robin position between calls and is reset on every
 * refresh. A timestamp, an in-progress flag and the m_refreshSynch monitor coordinate threads so
 * callers facing an empty list wait for a running refresh.
 */
package oracle.apps.ieu.server.mediaExtensionLayer;

import java.util.Vector;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.ieu.util.Trace;
import oracle.apps.ieu.util.collections.Iterator;
import oracle.apps.ieu.util.collections.SortedList;
import oracle.apps.ieu.util.dbAccess.DBConnection;

/**
 * This  class  handles  the  runtime  selection  of servers. It has routines to load server
 * information as well as select a server to target a work request.
 */
public class ServerSelector
{
    public static final String RCS_ID = "$Header: ServerSelector.java 120.0 2005/10/27 11:07:42 devuser noship $";
    /**
     * Evaluated at class load, registering the header string with VersionInfo under this package.
     */
    public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID,"oracle.apps.ieu.server.mediaExtensionLayer");

    /**
     * Seconds taken off the plugin's refresh rate, so a refresh of a non-empty list falls due that
     * many seconds early.
     */
    static final long REFRESH_OFFSET=5;
    /**
     * Longest wait, in milliseconds, for a running refresh when the list is empty; notifyAll from
     * refreshServerList ends the wait sooner.
     */
    private static final long REFRESH_WAIT_TIME = 10000;


    public ServerSelector(MediaProviderPluginInfo mediaProviderPlugin)
    {
        // The list is still empty here; the first refresh replaces this cursor.
        m_listIterator = m_connectorList.getIterator();
        m_mediaProviderPluginInfo = mediaProviderPlugin;

        DBConnection dbConnection = ServerSelectorManager.dbAccess.getDBConnection(10);
        // With no plugin or no connection obtained, server type data is not loaded and
        // construction still completes.
        if (mediaProviderPlugin != null && dbConnection != null)
        {
            mediaProviderPlugin.loadServerTypeData(dbConnection.getConnection());
            dbConnection.releaseConnection();
        }

    }

    public MediaProviderPluginInfo getMediaProviderPluginInfo()
    {
        return m_mediaProviderPluginInfo;
    }

    /**
     * returns the least loaded server.
     * returns null if no server is available.
     */
    protected RemoteServerConnector getLeastLoadedServer()
    {
        Trace trace = ServerSelectorManager.trace;
        String signature="ServerSelectorManager.getLeastLoadedServer() ";

        if(trace.doTrace(Trace.LEVEL_TRACE))
        {
            trace.write(Trace.LEVEL_TRACE, signature+"Entering..");
        }

        return getLeastLoadedServer(ServerSelectorManager.NULL_RESOURCE);
    }


    /**
     * returns the least loaded server
     * for a particular resource.
     * returns null if no server is available
     * for the specified resource
     */
    protected RemoteServerConnector getLeastLoadedServer(long resourceId)
    {
        Trace trace = ServerSelectorManager.trace;
        String signature="ServerSelectorManager.getLeastLoadedServer(l) ";

        if(trace.doTrace(Trace.LEVEL_TRACE))
        {
            trace.write(Trace.LEVEL_TRACE, signature+"Entering..");
        }


        RemoteServerConnector connector = null;
        // Runs before the lock is taken and may swap m_connectorList for a rebuilt list.
        loadServerData();
        long serverId = -1;
        // Holding the list's monitor keeps the pick from interleaving with a rebuild's reads and
        // removals on the same list object.
        synchronized(m_connectorList)
        {
            try
            {
                if(resourceId == ServerSelectorManager.NULL_RESOURCE)
                {
                    connector = getNextServer();
                }
                else
                {
                    connector = getNextServer(resourceId);
                }

                // When no server was found, connector is null and this throws; the empty catch
                // turns that into a null return, with serverId left at -1 for the trace.
                serverId=connector.getServerID();
            }
            catch(Exception ex)
            {

            }
        }

        if(trace.doTrace(Trace.LEVEL_TRACE))
        {
            trace.write(Trace.LEVEL_TRACE, signature+"returning server "+serverId);
        }

        return connector;
    }


    /**
     * Returns the the next candidate.  Does a round robin if the load is the same.
     * Returns null is there are no servers.
     */
    protected RemoteServerConnector getNextServer()
    {
      Trace trace = ServerSelectorManager.trace;
      String signature="RemoteServerConnector.getNextServer() ";

      if(trace.doTrace(Trace.LEVEL_TRACE))
        {
            trace.write(Trace.LEVEL_TRACE, signature+"entering");
        }

      RemoteServerConnector connector = null;

      Iterator m_listIterator = this.m_listIterator;
      try
      {
        // Entry under the shared cursor from the previous pick. Example: order A, B, C with A and
        // B comparing equal and the cursor on A: B is returned and the cursor stays on B; on the
        // next call B and C differ, so the scan below restarts and returns A if it is active.
        RemoteServerConnector lastPick = (RemoteServerConnector) m_listIterator.getElement();

        // Advances the shared cursor itself, not a copy; when the neighbor does not qualify, the
        // scan below replaces the cursor if it finds a server.
        m_listIterator.next();
        RemoteServerConnector firstPick = (RemoteServerConnector)m_listIterator.getElement();

        // Any exception here, such as running past the end or a null entry, drops through to the
        // full scan below.
        ServerInstanceInfo serverInfo = firstPick.getServerInstanceInfo();

        if(firstPick!=null && firstPick.compareTo(lastPick) == 0 && isServerActiveInDB(serverInfo))
        {
          if(trace.doTrace(Trace.LEVEL_TRACE))
            {
                trace.write(Trace.LEVEL_TRACE, signature+"found server with equal load. Doing a Round Robin ");
            }

          connector = firstPick;
          this.m_listIterator = m_listIterator;
        }
      }
      catch (Exception ex)
      {
      }

      if(connector == null)
      {
          // Walks from the list head and takes the first entry active in the database, storing
          // this iterator as the new cursor so the next call's round robin starts at the chosen
          // entry.
          Iterator iter = m_connectorList.getIterator();
          iter.reset();
          while(!iter.end())
          {
              RemoteServerConnector temp = (RemoteServerConnector)iter.getElement();
              if(isServerActiveInDB(temp.getServerInstanceInfo()))
              {
                   connector = temp;
                   this.m_listIterator = iter;

                   if(trace.doTrace(Trace.LEVEL_TRACE))
                    {
                        trace.write(Trace.LEVEL_TRACE, signature+"found server in list ");
                    }

                  break;
              }

              iter.next();
          }

      }

        if(connector == null)
        {
            if(trace.doTrace(Trace.LEVEL_WARN))
            {
                trace.write(Trace.LEVEL_TRACE, signature+"Could not find server");
            }
        }

      return connector;
    }

    /**
     * Returns the next candidate for the specified resource.
     * Falls back to getNextServer() if no bound server is found.
     */
    protected RemoteServerConnector getNextServer(long resourceId)
    {
        Trace trace = ServerSelectorManager.trace;
        String signature="RemoteServerConnector.getNextServer(l) ";

        if(trace.doTrace(Trace.LEVEL_TRACE))
        {
            trace.write(Trace.LEVEL_TRACE, signature+"entering");
        }

        ServerSelectorManager selectorMgr = ServerSelectorManager.getInstance();
        RemoteServerConnector connector = null;
        // Uses its own iterator, so this path leaves the round-robin cursor untouched.
        Iterator iter = m_connectorList.getIterator();
        try
        {
           iter.reset();
            while(!iter.end())
            {
                RemoteServerConnector temp = (RemoteServerConnector)iter.getElement();
                ServerInstanceInfo serverInfo=temp.getServerInstanceInfo();

                if(isServerActiveInDB(serverInfo))
                {
                    long serverId=serverInfo.getServerID();
                    // Takes the first entry in list order that is both active and bound to this
                    // resource; bound but inactive servers are passed over.
                    if(selectorMgr.m_bindingMap.isAgentBoundToServer(resourceId, serverId))
                    {
                        connector = temp;
                        if(trace.doTrace(Trace.LEVEL_TRACE))
                        {
                            trace.write(Trace.LEVEL_TRACE, signature+"found active server in list ["+serverId+"]");
                        }

                        break;
                    }
                }

                iter.next();
            }

        }
        catch(Exception ex)
        {

        }

        if(connector == null)
        {
            // With no active bound server, or if the scan threw, selection falls back to plain
            // round robin, so the resource may get a server it is not bound to.
            connector = getNextServer();
        }

        if(connector == null)
        {
            if(trace.doTrace(Trace.LEVEL_WARN))
            {
                trace.write(Trace.LEVEL_TRACE, signature+"Could not find server");
            }
        }

        return connector;
    }

    /**
     *Loads the server data by calling ServerDataLoader when a refresh is required. Also calls
     *refreshServerList() to refresh the server list.
     */
    protected void loadServerData()
    {
        Trace trace = ServerSelectorManager.trace;

        try {
            if(isRefreshRequired())
            {
                // Passes this selector to the loader; when no refresh is due, the current list is
                // used as is.
                Vector serverData = ServerDataLoader.loadAllServerData(this);
                refreshServerList(serverData);
            }
        }
        catch(Exception ex)
        {
            // A failed load or rebuild is only traced; the existing list stays and the pick
            // proceeds on it.
            if(trace.doTrace(Trace.LEVEL_ERROR))
            {
                trace.printStackTrace(ex);
            }
        }
    }

    /**
     * Decides whether the server list must be reloaded; waits for a running refresh
     * when the list is still empty.
     */
    protected synchronized boolean isRefreshRequired()
    {
        Trace trace = ServerSelectorManager.trace;
        String signature="ServerSelector.isRefreshRequired() ";
        boolean retVal=false;
        long currentTime=System.currentTimeMillis();

        // Empty list: each call asks for a refresh, without setting m_refreshInProgress, unless a
        // refresh started from the timed branch is running, in which case the caller waits and
        // gets false.
        if (m_connectorList.isEmpty())
        {
            retVal = true;
            // Records the time only on the first attempt, so the timed branch measures from it.
            if(m_lastRefreshTime==0)
            {
                m_lastRefreshTime=currentTime;
            }
            if(m_refreshInProgress)
            {
                retVal = false;
                if(trace.doTrace(Trace.LEVEL_TRACE))
                {
                    trace.write(Trace.LEVEL_TRACE, signature+"refresh in progress.. waiting");
                }
                // Waiting releases m_refreshSynch but not this object's monitor, so other callers
                // of this synchronized method block until the wait ends; refreshServerList does
                // not need this monitor to notify.
                synchronized(m_refreshSynch)
                {
                    try
                    {
                        m_refreshSynch.wait(REFRESH_WAIT_TIME);
                    }
                    catch (Exception e)
                    {
                    }
                }
            }
        }
        else
        {
            // Due when elapsed milliseconds reach the plugin rate, taken as seconds, less
            // REFRESH_OFFSET. Example: rate 30 gives 30000 - 5000 = 25000 ms, so a list refreshed
            // at t=0 reloads on the first call at or after t=25000.
            if(m_lastRefreshTime==0 || (currentTime-m_lastRefreshTime)>=(m_mediaProviderPluginInfo.m_rtRefreshRate*1000-REFRESH_OFFSET*1000))
            {
                // Set before returning so callers that then find the list empty wait;
                // refreshServerList clears it.
                m_refreshInProgress = true;
                m_lastRefreshTime   = currentTime;
                retVal = true;
            }
        }
        if(trace.doTrace(Trace.LEVEL_TRACE))
        {
            trace.write(Trace.LEVEL_TRACE, signature+retVal+" leaving");
        }

        return retVal;
    }
    /**
     * Refreshes the server list after adding the new servers and removing old ones.
     */
    protected void refreshServerList(Vector serverData)
    {
        Trace trace = ServerSelectorManager.trace;
        String signature="ServerSelector.refreshServerList() ";
        if(trace.doTrace(Trace.LEVEL_TRACE))
        {
            trace.write(Trace.LEVEL_TRACE, signature+"entering ");
        }

        if(serverData == null)
        {
            return;
        }

        // Connector class registered for this plugin through addConnectorMapping; if there is
        // none, newInstance below throws, the catch swallows it, and new servers are skipped.
        Class connectorClass = (Class)ServerSelectorManager.getInstance().m_serverTypeConnectorMap.get(this.m_mediaProviderPluginInfo);
        SortedList tempConnectorList = new SortedList();

        synchronized(m_connectorList)
        {

            for(int i =0; i<serverData.size(); i++)
            {
                ServerInstanceInfo serverInstanceInfo = (ServerInstanceInfo)serverData.elementAt(i);

                // Matches by ServerInstanceInfo equality, so a reloaded record for a known server
                // reuses its existing connector.
                RemoteServerConnector connector = findInList(serverInstanceInfo);

                if (connector == null)
                {
                    try
                    {
                        // Only servers active in the database get new connectors; an existing
                        // connector is carried over whatever its state, and selection filters it
                        // later.
                        if(isServerActiveInDB(serverInstanceInfo))
                        {
                            connector = (RemoteServerConnector)connectorClass.newInstance();
                            connector.setServerSelector(this);
                            if(trace.doTrace(Trace.LEVEL_TRACE))
                            {
                                trace.write(Trace.LEVEL_TRACE, signature+"added new RemoteConnector ");
                            }

                        }

                    }

                    catch(Exception ex)
                    {
                    }
                }

                else
                {
                    if(trace.doTrace(Trace.LEVEL_TRACE))
                    {
                        trace.write(Trace.LEVEL_TRACE, signature+"Connector Exists");
                    }

                    // Removing each match leaves in the old list only servers missing from the new
                    // data, which are dropped when the list is swapped.
                    m_connectorList.remove(connector);
                }

                if(connector!=null)
                {

                      // Each kept connector gets the freshly loaded info before it goes into the
                      // new sorted list.
                      connector.setServerInstanceInfo(serverInstanceInfo);
                      tempConnectorList.insert(connector);
                }
            }

            if(trace.doTrace(Trace.LEVEL_TRACE))
            {
                trace.write(Trace.LEVEL_TRACE, signature+"\nNew List contains "+tempConnectorList.size() + " items"+"\nOld list had "+m_connectorList.size()+" items");
            }

            // A load with zero records keeps the old list rather than leaving no servers.
            if(serverData.size()>0)
            {
                m_connectorList.clear();
                m_connectorList = tempConnectorList;
            }
            // The cursor moves to the start of whichever list is now current, so round robin
            // restarts after every refresh.
            m_listIterator = m_connectorList.getIterator();

        }

        // Cleared, and waiters notified, only after the swap, so woken callers see the new list.
        m_refreshInProgress = false;
        synchronized(m_refreshSynch)
        {
            m_refreshSynch.notifyAll();
        }
    }

    protected RemoteServerConnector findInList(ServerInstanceInfo serverInfo)
    {
          // find the server based on the values not the references.
          RemoteServerConnector connector = null;

          Iterator iter = m_connectorList.getIterator();
          iter.reset();
          while (!iter.end())
          {

            try
            {
              RemoteServerConnector temp = (RemoteServerConnector) iter.getElement();

              ServerInstanceInfo info = temp.getServerInstanceInfo();

              // Compares by value through equals; an entry whose info is null throws, is ignored,
              // and the scan moves on. Returns null when nothing matches.
              if (info.equals(serverInfo))
                return temp;
            }
            catch (Exception ex)
            {
                //ignore
            }
            iter.next();
          }

          return connector;
    }


    protected boolean isServerActiveInDB(ServerInstanceInfo info)
    {
        if(info.isActiveInDB())
        {
            return true;
        }
        return false;
    }

    // Data Members
    private long m_lastRefreshTime=0;
    /**
     * Replaced rather than refilled on each non-empty refresh; selection and rebuild synchronize
     * on whichever object it holds at the time.
     */
    private SortedList m_connectorList=new SortedList();
    /**
     * Shared round-robin cursor, reassigned by getNextServer and refreshServerList.
     */
    private Iterator m_listIterator;
    private MediaProviderPluginInfo m_mediaProviderPluginInfo;
    DBConnection m_dbConnection = null;
    /**
     * Monitor for waiting on a running refresh, notified at the end of refreshServerList.
     */
    Object m_refreshSynch = new Object();
    /**
     * Set by the timed branch of isRefreshRequired and cleared by refreshServerList.
     */
    boolean m_refreshInProgress = false;
}
