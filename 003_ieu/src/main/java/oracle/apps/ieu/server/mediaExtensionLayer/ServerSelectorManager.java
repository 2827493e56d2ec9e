package oracle.apps.ieu.server.mediaExtensionLayer;

import java.util.Hashtable;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.ieu.common.MediaProviderUUID;
import oracle.apps.ieu.util.Trace;
import oracle.apps.ieu.util.dbAccess.DBAccess;

/**
 * This  class  handles  the  runtime  selection  of servers for all servers that register with it.
 * 1) It has routines to select a server to target a work request.
 * 2) It has routines to bind agents to servers.
 */
public class ServerSelectorManager
{
    public static final String RCS_ID = "$Header: ServerSelectorManager.java 120.0 2005/06/02 15:55:32 appldev noship $";
    public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID,"oracle.apps.ieu.server.mediaExtensionLayer");

    /**
     * This resource id means no resource, and selection then ignores agent bindings. A resource
     * whose real id is -1 is never selected by binding.
     */
    public static final long NULL_RESOURCE=-1;

    public static ServerSelectorManager getInstance()
    {
      // Lazy singleton. Creation is guarded so concurrent first calls share one instance.
      synchronized(s_instanceSynch)
      {
        if(s_instance==null)
        {
            s_instance=new ServerSelectorManager();
        }
      }
      return s_instance;
    }


    /**
     * These are static and shared by every selector. They must be set before any ServerSelector is
     * built, because its constructor takes a connection from dbAccess. They must also be set
     * before methods here trace, since trace is used without a null check.
     */
    public void setUtilities(Trace trace, DBAccess dbAccess)
    {
        ServerSelectorManager.trace=trace;
        ServerSelectorManager.dbAccess=dbAccess;
    }

    // APIs for adding servers and bindings and for making runtime server selections

    /**
     * Stores the Server Selector in a map against the server type
     *
     * @param mediaProviderPlugin .
     * @param serverSelector.
     */
    public void addSelectorMapping(MediaProviderPluginInfo mediaProviderPlugin, ServerSelector serverSelector)
    {
        if (mediaProviderPlugin == null || serverSelector == null)
        {
            throw new IllegalArgumentException("ServerSelectorManager.addSelectorMapping(), Arguments cannot be null");
        }

        // Keyed by the plugin object, so MediaProviderPluginInfo's equals and hashCode decide
        // matches. A second call for the same plugin replaces the selector.
        m_serverTypeSelectorMap.put(mediaProviderPlugin, serverSelector);
    }



    /**
     * Loads the named connector class and stores it in a map against the server type.
     *
     * @param mediaProviderPlugin.
     * @param serverSelectorClass connector class name.
     */
    public void addConnectorMapping(MediaProviderPluginInfo mediaProviderPlugin, String serverSelectorClass)
    {
        final String signature="ServerSelectorManager.addConnectorMapping() ";
        if (mediaProviderPlugin == null || serverSelectorClass == null)
        {
            throw new IllegalArgumentException(signature+"Arguments cannot be null");
        }
        try
        {

            // The class must be a RemoteServerConnector with a public no-arg constructor, because
            // ServerSelector creates connectors with newInstance and a cast. A class that fails to
            // load is only printed and leaves no mapping, so no new connectors are made for this
            // type.
            Class serverSelectorClz = Class.forName(serverSelectorClass);
            m_serverTypeConnectorMap.put(mediaProviderPlugin, serverSelectorClz);

            String sUUID = MediaProviderUUID.uuidToString(mediaProviderPlugin.m_serverTypeUUID);

            if(trace.doTrace(Trace.LEVEL_TRACE))
            {
                trace.write(Trace.LEVEL_TRACE, signature+sUUID +":"+serverSelectorClass);
            }
        }
        catch(Exception ex)
        {
            ex.printStackTrace();
        }
    }



    /**
     * Returns the least loaded server.
     *
     * @param mediaProviderPlugin.
     * @return if server is found returns that server if not then return null. Check for null pointer
     *         when calling the function.
     */
    public RemoteServerConnector getLeastLoadedServer(MediaProviderPluginInfo mediaProviderPlugin)
    {
        return getLeastLoadedServer(NULL_RESOURCE, mediaProviderPlugin);
    }


    /**
     * Returns the least loaded server for this resource.
     *
     * @param resourceId . resource Id.
     * @param mediaProviderPlugin.
     * @return if server are found returns the servers according to the provided resource id. else
     *         return null. Check for null pointer when calling the function.
     */
     public RemoteServerConnector getLeastLoadedServer(long resourceId, MediaProviderPluginInfo mediaProviderPlugin)
     {
         String signature="ServerSelectorManager.getLeastLoadedServer() ";

         if (mediaProviderPlugin == null)
         {
            throw new IllegalArgumentException(signature+"Arguments cannot be null");
         }

         RemoteServerConnector retVal=null;
         ServerSelector       serverSelector=null;

         try
         {
           // An unregistered plugin gives a null selector. The resulting exception is swallowed
           // and null is returned, with a level 3 trace naming the UUID.
           serverSelector = (ServerSelector) m_serverTypeSelectorMap.get(mediaProviderPlugin);
           retVal = serverSelector.getLeastLoadedServer(resourceId);

         } catch (Exception e)
         {

         }

         if (serverSelector == null || retVal == null)
         {
            String sUUID = MediaProviderUUID.uuidToString(mediaProviderPlugin.getUUID());
            if (serverSelector == null)
            {
              if (trace.doTrace(Trace.LEVEL_WARN))
              {
                trace.write(Trace.LEVEL_WARN,signature+" could not find selector for "+sUUID+" server");
              }
            }
            else if (retVal == null)
            {
                if (trace.doTrace(Trace.LEVEL_WARN))
                {
                  trace.write(Trace.LEVEL_WARN,signature+" could not find "+sUUID+" server instance");
                }
            }
        }

         return retVal;
     }



    /**
     * Adds a binding to the bindingMap.
     *
     * @param resourceId . resource Id.
     * @param serverIds . server Ids of the servers.
     */
    public void addAgentBinding(long resourceId, long[] serverIds)
    {
        String signature="addAgentBinding() ";

        if(trace.doTrace(Trace.LEVEL_TRACE))
        {
            trace.write(Trace.LEVEL_TRACE, signature+" adding ["+resourceId+"] bindings");
        }

        // Bindings go into the one shared map that ServerSelector.getNextServer(long) reads for
        // every plugin.
        m_bindingMap.addBinding(resourceId, serverIds);
    }


    /**
     * Removes some binding.
     *
     * @param resourceId . resource Id.
     * @param serverId . server Id of the server.
     */
    public void removeAgentBinding(long resourceId, long serverId)
    {
        String signature="removeAgentBinding ";

        if(trace.doTrace(Trace.LEVEL_TRACE))
        {
            trace.write(Trace.LEVEL_TRACE, signature+" removing ["+resourceId+":"+serverId+"] bindings");
        }

        m_bindingMap.removeBinding(resourceId, serverId);
    }


    /**
     * Removes all server bindings for this agent.
     *
     * @param resourceId . resource Id.
     */
    public void removeAllAgentBindings(long resourceId)
    {
        String signature="removeAllAgentBindings ";

        if(trace.doTrace(Trace.LEVEL_TRACE))
        {
            trace.write(Trace.LEVEL_TRACE, signature+" removing all ["+resourceId+"] bindings");
        }

        m_bindingMap.removeAllBindings(resourceId);
    }


    /**
     * Adds a binding in bindingMap.
     *
     * @param resourceId . Resource Id.
     * @param serverId . Server Id of the server.
     */
    public void addAgentBinding(long resourceId, long serverId)
    {
        String signature="addAgentBinding(1) ";

        if(trace.doTrace(Trace.LEVEL_TRACE))
        {
            trace.write(Trace.LEVEL_TRACE, signature+" adding ["+resourceId+":"+serverId+"] bindings");
        }

        m_bindingMap.addBinding(resourceId, serverId);
    }


        // Data Members
    static Trace trace = null;
    static DBAccess dbAccess = null;

    protected Hashtable m_serverTypeConnectorMap = new Hashtable(5);
    protected Hashtable m_serverTypeSelectorMap = new Hashtable(5);

    protected static Object s_instanceSynch = new Object();
    protected static ServerSelectorManager s_instance = null;

    protected AgentBindingMap m_bindingMap = new AgentBindingMap();

}
