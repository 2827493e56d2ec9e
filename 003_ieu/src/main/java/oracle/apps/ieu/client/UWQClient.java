/*
 * Coordinates the agent side of a work queue client. It keeps tables that map bean instance IDs,
 * work item IDs and media item IDs to UWQCBeanWrapper objects. It sends login, work, break,
 * refresh and media requests to the server through ProviderCallWrapper, and routes incoming media
 * events and commands to a bound UWQClientBean, a plugin or the default bean. The constructor runs
 * init, then registers one bean. launchWorkController starts the controller on the shared pool,
 * and calls through getControllerInstance block until that launch ends. dispose tears all of this
 * down, including static defaults shared with other instances.
 */
package oracle.apps.ieu.client;

import java.applet.AppletContext;
import java.io.Serializable;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Properties;
import java.util.Vector;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.formsClient.UserAreaSender;
import oracle.apps.ieu.client.provider.ClientProviderAgent;
import oracle.apps.ieu.client.state.BreakState;
import oracle.apps.ieu.client.state.BreakStateEvent;
import oracle.apps.ieu.client.state.ClientInteraction;
import oracle.apps.ieu.client.state.ClientStateController;
import oracle.apps.ieu.client.state.LogoutEvent;
import oracle.apps.ieu.client.state.MediaFlowState;
import oracle.apps.ieu.client.state.MediaNode;
import oracle.apps.ieu.client.state.MediaStateEvent;
import oracle.apps.ieu.client.state.WorkListControlEvent;
import oracle.apps.ieu.common.MediaCommand;
import oracle.apps.ieu.common.MediaProviderEventListenerIF;
import oracle.apps.ieu.common.MediaTypeUUID;
import oracle.apps.ieu.common.ServerEventListenerIF;
import oracle.apps.ieu.common.UWQDataNode;
import oracle.apps.ieu.common.UWQEvent;
import oracle.apps.ieu.common.UWQMediaCommand;
import oracle.apps.ieu.common.UWQMediaEvent;
import oracle.apps.ieu.common.UWQMediaEventListenerIF;
import oracle.apps.ieu.common.UWQWorkItemRequest;
import oracle.apps.ieu.ui.controller.ClientControllerLauncher;
import oracle.apps.ieu.ui.controller.LoadProgressManager;
import oracle.apps.ieu.ui.controller.UWQClientController;
import oracle.apps.ieu.util.CommonUtils;
import oracle.apps.ieu.util.CustomTokenizer;
import oracle.apps.ieu.util.ThreadPool;
import oracle.apps.ieu.util.UUID;
import oracle.apps.ieu.util.UWQLocale;
import oracle.ewt.thread.Task;
import oracle.ewt.thread.TaskEvent;
import oracle.ewt.thread.TaskScheduler;

public class UWQClient implements UWQControllerAdapter, Serializable {
    public static final String RCS_ID = "$Header: UWQClient.java 120.2.12020000.2 2012/07/09 16:32:54 devuser ship $";
    /**
     * Evaluated once at class load: the header string is registered with VersionInfo under the
     * package name, and the field keeps the boolean that call returns.
     */
    public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.ieu.client");

    /**
     * Fixed serialization ID; changing it makes streams written with the old value fail to
     * deserialize into this class.
     */
    static final long serialVersionUID = -4107494596892284016L;

    /**
     * Agent resource ID. setUserInfo reads it from IEU_UWQ_RESOURCE_ID and setConnectionData
     * overwrites it; runDistributionCleanup passes it to the database layer.
     */
    String m_agentID = null;
    /**
     * Set by the constructor even when an application sender is used, so it may be null. dispose
     * disposes and clears it, and getAppletContext, launchBreakDialogue and
     * dispatchGenericEventToForms read it.
     */
    UserAreaSenderWrapper m_sender = null;

    private UWQClientExHandler m_errorHandler = null;
    private ProviderCallWrapper m_providerWrapper = null;
    /**
     * Activated with the login data after login() and deactivated with the same data in dispose.
     */
    private LoginWaiter m_loginWaiter = new LoginWaiter(this);

    /**
     * True only while login(boolean) is running; clientSideRefresh checks it to defer a refresh,
     * and the finally block of login resumes the deferred refresh.
     */
    private boolean m_loginInProgress = false;
    /**
     * Set at the start of dispose and never cleared; reported through disposeInProgress().
     */
    private boolean m_disposeInProgress = false;

    /**
     * Every registered UWQClientBean keyed by its object ID, whether or not it is bound; filled by
     * initBean and initApp and read by bindBean, checkAnyAppUp and the fallback lookups.
     */
    private Hashtable m_uwqObjects = null;
    /**
     * Instance ID to the wrapper that has that bean bound; filled by initApp for the first
     * application, by setDefaultBeanInstance and by bindBean. getBean and isEmpty consult only
     * this table.
     */
    private Hashtable m_beanIDDataXref = null;
    /**
     * Work item ID to wrapper. startInteraction and addNewBeanWrapperMapping add entries,
     * completeWorkItemRequest removes the one it completes, and resetInteractionState clears it.
     */
    private Hashtable m_workItemIDBeanDataXref = null;
    /**
     * Media item ID to wrapper. Filled on media item delivery and by addNewBeanWrapperMapping;
     * non-delivery events for a mapped media item are queued on its wrapper until bindBean replays
     * them.
     */
    private Hashtable m_mediaItemIDBeanDataXref = null;
    /**
     * Key/value user settings given to setUserInfo. setLocale adds MODULE_NLS_LANG to it, and
     * getProps copies all of it into the properties handed to the controller launcher.
     */
    private Hashtable m_uwqUserInfoHash = null;

    /**
     * Static defaults shared by every instance in the class loader. initApp sets them only when
     * none is set, setDefaultBeanInstance always overwrites them and dispose clears them; the
     * publish methods, receiveGenericEvent and callGenericFunction use s_defaultBean without a
     * null check, so a default must exist before they are called.
     */
    private static String s_defaultBeanInstID = null;
    private static UWQCBeanWrapper s_defaultWrapper = null;
    private static UWQClientBean s_defaultBean = null;

    /**
     * Set by setLoginData; login(boolean) refuses to run while it is null or empty, and
     * getLoginParam waits briefly for it.
     */
    private UWQDataNode[] m_loginData = null;
    /**
     * Set by notifyPluginsLoaded and cleared by dispose; once true, launchWorkController ignores
     * further calls.
     */
    private boolean m_pluginsLoaded = false;
    /**
     * Plugins that pluginControlMethod offers commands to, in insertion order; setPlugins replaces
     * the vector while addPlugin and addPlugins append under its monitor.
     */
    private Vector m_pluginsVec = null;
    /**
     * Returned by getLoadedPlugins and emptied by dispose.
     */
    private Vector m_loadedPlugins = null;

    /**
     * Transport that holds all listener registrations and receives published events. init leaves
     * it null if construction throws, and that null is passed to the ProviderCallWrapper.
     */
    private UWQTransportImpl m_clientEventListener = null;

    /**
     * Static pool shared by every instance. init creates it through ThreadPool.getThreadPool with
     * arguments 2 and 6 only when it is null; dispose flushes it and sets it back to null so the
     * next init builds a fresh one.
     */
    private static ThreadPool s_threadPool = null;
    /**
     * Held across the server call and startInteraction in the three work request methods, so one
     * request's interaction is started before another request reaches the server.
     */
    Object m_requestSync = new Object();
    /**
     * Monitor that setLoginData notifies to wake a getLoginParam call waiting for login data.
     */
    Object m_loginSync = new Object();

    private Hashtable m_mediaTypePopMap = null;

    /**
     * One reusable Runnable; each refresh() call queues this same instance on the pool.
     */
    private RefreshWorker m_refreshWorker = new RefreshWorker();

    public static final String SOFTPHONE_NAME_KLUDGE =
        "oracle.apps.cct.softphone.SoftphoneWrap";
    /**
     * Constant true, so login always waits in waitProviderPluginsLoaded before calling the server.
     */
    public static
       final boolean WAIT_FOR_SOFTPHONE_INIT_KLUDGE = true;

    /**
     * Launch state guarded by this object's monitor: launchWorkController sets
     * m_controllerLaunching, ControllerLauncher sets m_controllerLaunched only on success and
     * clears m_controllerLaunching in its finally block, then calls notifyAll to release waiters.
     */
    private boolean m_controllerLaunched = false;
    private boolean m_controllerLaunching = false;
    /**
     * Reconnect task; notifyServerConnector queues it on the pool on the first rebind request and
     * wakes it on later ones, and dispose flushes it.
     */
    private ServerConnector m_svrConnector =
        new ServerConnector(ServerConnector.RECONNECT_INTERVAL);
    /**
     * Last event passed to publishMediaStateEvt, returned by getMediaStateEvent.
     */
    private MediaStateEvent m_mediaEvent = null;
    /**
     * Listener lists notified by publishBreakEvt, publishMediaStateEvt and publishWorkListEvt, in
     * insertion order and before the default bean; the add and remove methods ignore null.
     */
    Vector m_breakEvtListeners = new Vector(5);
    Vector m_mediaEvtListeners = new Vector(5);
    Vector m_workListEvtListeners = new Vector(5);

    /**
     * Parsed from IEU_UWQ_MEDIA_ENABLED in setUserInfo; login(boolean) forces it to true.
     */
    private boolean m_mediaEnabled = false;

    /**
     * Runnable queued on the pool by init; clientSideRefresh gives it refresh data and wakes its
     * thread.
     */
    private ClientSideRefresher m_clientSideRefresher = null;
    /**
     * True when a refresh was accepted during a login. While it is true clientSideRefresh ignores
     * new refreshes, and the finally block of login wakes the refresher and clears it.
     */
    private boolean m_refreshPending = false;

    private UWQLocale m_locale = null;
    /**
     * Parsed with Long.parseLong in setLocale from IEU_UWQ_RESP_APPL_ID, IEU_UWQ_RESPID and
     * IEU_UWQ_ICW_USERID; each stays 0 when its key is absent.
     */
    long m_applicationID, m_respID, m_userID;

        /**
         * Set under m_providerPluginsLoadSync by notifyProviderPluginsLoaded;
         * waitProviderPluginsLoaded waits on the same monitor until it is set or the wait times
         * out.
         */
        private boolean m_providerPluginsLoaded = false;
        private Object m_providerPluginsLoadSync = new Object();

        /**
         * Name of the entry in the load data array whose following entry decides whether progress
         * is shown.
         */
        private static final String IEU_LOAD_PROGRESS_PROFILE = "IEU_UI_SHOW_PROGRESS_BAR";


        /**
         * Null until launchWorkController builds a manager; stays null when no load data is given
         * or the progress option is off.
         */
        public LoadProgressManager getLoadManager() {
                return m_loadManager;
        }

        private LoadProgressManager m_loadManager;
        private TaskScheduler m_scheduler;
        /**
         * Set only by getLoadProgressParams and never reset there when the profile entry is
         * missing.
         */
        private boolean m_shouldShowProgress = false;


    /**
     * Passes no sender, an empty object ID and no application sender, so the initBean path
     * registers one bean under the empty ID with a null form sender.
     */
    public UWQClient() {
        this(null, "", null);
    }

    ThreadPool getThreadPool() {
        return s_threadPool;
    }

    LoginWaiter getLoginWaiter() {
        return m_loginWaiter;
    }

    public UWQLocale getLocale() {
        return m_locale;
    }

    Vector getLoadedPlugins() {
        return m_loadedPlugins;
    }

    boolean pluginsLoaded() {
        return m_pluginsLoaded;
    }

    static String getDefaultBeanInstID() {
        return s_defaultBeanInstID;
    }

    static UWQCBeanWrapper getDefaultWrapper() {
        return s_defaultWrapper;
    }

    public ProviderCallWrapper getProviderWrapper(){
        return m_providerWrapper;
    }


    static UWQClientBean getDefaultBean() {
        return s_defaultBean;
    }

    /**
     * Synchronized on this instance while storing the data, then on m_loginSync to notify; notify
     * wakes at most one thread waiting in getLoginParam.
     */
    public synchronized void setLoginData(UWQDataNode[] data) {
        m_loginData = data;
        synchronized (m_loginSync) {
            m_loginSync.notify();
        }
    }

    UWQDataNode[] getLoginData() {
        return m_loginData;
    }

    public UWQTransportImpl getClientEventListener() {
        return m_clientEventListener;
    }

    ClientSideRefresher getClientSideRefresher() {
        return m_clientSideRefresher;
    }

    boolean isMediaEnabled() {
        return m_mediaEnabled;
    }

    /**
     * A lookup that throws, for example Hashtable.get with a null key, is swallowed and treated as
     * a miss; every miss is logged and returns null.
     */
    public UWQCBeanWrapper getBeanWrapperFromWorkXRef(String workItemID) {
        String mn = "UWQClient.getBeanWrapperFromWorkXRef() ";
        UWQCBeanWrapper wrapper = null;
        try {
            wrapper = (UWQCBeanWrapper) m_workItemIDBeanDataXref.get(workItemID);
        } catch (java.lang.Exception eGet) {
            // do nothing
        }
        if (wrapper == null)
            Logger.writeError(mn, "No Wrapper found for [" + workItemID + "]");
        return wrapper;
    }

    /**
     * Matches beanID against the ID of each wrapper's ClientInteraction rather than against the
     * table keys; a wrapper with no interaction or a different ID is reset to null, so the loop
     * ends with null when nothing matches.
     */
    UWQCBeanWrapper getBeanWrapperFromBeanIDData(String beanID) {
        UWQCBeanWrapper wrapper = null;
        String mn = "UWQClient.getBeanWrapperFromBeanIDData() ";

        Enumeration mediaItemIDEnum = m_beanIDDataXref.elements();
        while (mediaItemIDEnum.hasMoreElements()) {
            wrapper = (UWQCBeanWrapper) mediaItemIDEnum.nextElement();
            try {
                ClientInteraction theInteraction =
                    wrapper.getClientInteraction();
                if (theInteraction != null &&
                    beanID.equals(theInteraction.getID())) {
                    break;
                } else {
                    wrapper = null;
                    continue;
                }
            } catch (java.lang.Exception eGet) {
                // do nothing
            }
        }
        if (wrapper == null)
            Logger.writeError(mn, "No Wrapper found for [" + beanID + "]");
        return wrapper;
    }

    /**
     * Ensures a wrapper exists for the event's work item ID and returns 1 if it had to create one,
     * or 2 if one already existed. Example: first event for work item W1 creates a wrapper, sh
     * goes from 2 to 1 and W1 maps to it; a second event for W1 finds it, unbinds its bean and
     * returns 2. The media item ID maps to the same wrapper only if that ID has no mapping yet, so
     * the first mapping is kept.
     */
    int addNewBeanWrapperMapping(UWQMediaEvent evt) {
        String mn = "UWQClient.addNewBeanWrapper() ";
        Logger.writeLog(mn, "entering");
        String mediaItemID = "", workItemID = "";
        int sh = 2;
        workItemID = evt.getWorkItemID();
        mediaItemID = evt.getMediaItemID();

        UWQCBeanWrapper wrapper =
            (UWQCBeanWrapper) m_workItemIDBeanDataXref.get(workItemID);

        if (wrapper == null) {
            // no crossrefed item, create new one
            wrapper = new UWQCBeanWrapper();
            UWQWorkItemRequest workItem = new UWQWorkItemRequest();

            Logger.writeInfo(mn, "WorkItemID absent in cross reference");
                UWQDataNode[] nodes = evt.getEventData();
                for (int ii = 0; ii < nodes.length; ++ii) {
                    // The media type is taken from the first node named occtMediaType and cast to
                    // UUID; a node of another value type makes the cast throw out of this method.
                    if (nodes[ii].m_szName.equals("occtMediaType")) {
                        workItem.setMediaItemType((UUID) nodes[ii].m_CValue);
                        break;
                    }
                }
            wrapper.setWorkItemRequest(workItem);
            m_workItemIDBeanDataXref.put(workItemID, wrapper);
            // Marks creation: 2 becomes 1 for the return value.
            sh--;
        } else {
            Logger.writeInfo(mn, "crossReference found in table");
            if (wrapper.getBean() != null) {
                Logger.writeInfo(mn,
                                 "Removing previously bound bean from workItemID: " +
                                 workItemID);
                // Detaching the old bean is needed because bindBean refuses to bind a wrapper that
                // already holds a bean.
                wrapper.setBean(null, null);
            }
        }
        if (!m_mediaItemIDBeanDataXref.containsKey(mediaItemID)) {
            m_mediaItemIDBeanDataXref.put(mediaItemID, wrapper);
        }
        Logger.writeLog(mn, "leaving sh = [" + sh + "]");
        return sh;
    }

    /**
     * Returns null when no user info has been set or the key is absent; values are cast to String.
     */
    public String getUserInfo(String id) {
        String info = null;
        if (m_uwqUserInfoHash != null && m_uwqUserInfoHash.containsKey(id)) {
            info = (String) m_uwqUserInfoHash.get(id);
        }
        return info;
    }

    /**
     * When login data is missing this waits at most 3000 ms for setLoginData to notify, then
     * checks again; after a timeout, or if the key is absent, it returns null. Values are cast to
     * String.
     */
    public String getLoginParam(String id) {
        String info = null;
        if (m_loginData == null) {
            synchronized (m_loginSync) {
                try {
                    m_loginSync.wait(3000);
                } catch (Exception e) {
                }
            }
        }
        if (m_loginData != null) {
            Hashtable ht = UWQDataNode.getHashtable(m_loginData);
            if (ht != null && ht.containsKey(id)) {
                info = (String) ht.get(id);
            }
        }
        return info;
    }

    /**
     * Updates Logger settings first so the following log calls use them. Steps then run in order:
     * database layer from icw.base.url, locale and IDs, agent ID, media flag. An exception in the
     * outer try ends those steps silently and leaves the later fields unchanged. With null info
     * only the logger update and version print happen.
     */
    public void setUserInfo(Hashtable info) {
        Logger.updateProps(info);
        String mn = "UWQClient.setUserInfo(): ";
        Logger.writeLog(mn, "Entering");
        Logger.printVersion();

        if (info != null) {
            m_uwqUserInfoHash = info;
            try {
                String databaseURL =
                    (String) m_uwqUserInfoHash.get("icw.base.url");

                if (databaseURL != null) {
                    ClientDBUtils.initDBLayer(databaseURL);
                } else {
                    Logger.writeError(mn,
                                      "Cannot init DB Layer as value for icw.base.url is NULL !!!!");
                }
                try {
                    // Failures inside setLocale, such as a non-numeric ID, are caught here so the
                    // agent ID and media flag are still read.
                    setLocale();
                } catch (Exception exLoc) {
                    Logger.writeError(mn, "unable to set locale " + exLoc);
                }
                m_agentID =
                        (String) m_uwqUserInfoHash.get("IEU_UWQ_RESOURCE_ID");
                String enableMedia =
                    (String) m_uwqUserInfoHash.get("IEU_UWQ_MEDIA_ENABLED");
                m_mediaEnabled = CommonUtils.getBoolean(enableMedia);
            } catch (Exception eInit) {
            }
            Logger.writeInfo(mn,
                             "user info: resource id = :" + m_agentID +
                             ": user id = :" + m_userID + ": app id = :" +
                             m_applicationID + ":resp id =:" + m_respID);

            // Runs after m_agentID is set because the cleanup is keyed by that ID.
            runDistributionCleanup();
        }
    Logger.writeLog(mn, "Exiting");
    }

    /**
     * Cleanup runs only when IEU_QEN_WORKLIST is present and CommonUtils.getBoolean accepts it as
     * true; it is handed the shared pool, and any exception is logged as a warning.
     */
    private void runDistributionCleanup() {
        String mn = "UWQClient.runDistributionCleanup: ";
        String worklistParam = "IEU_QEN_WORKLIST";
        try {
            String onOff = (String)m_uwqUserInfoHash.get(worklistParam);
            if (onOff != null) {
                if (CommonUtils.getBoolean(onOff)) {
                    ClientDBUtils.distributionCleanup(m_agentID, s_threadPool);
                }
            } else {
                Logger.writeInfo(mn, "Won't run distribution cleanup, : " + worklistParam + ", not set");
            }
        } catch (Exception e) {
            Logger.writeWarn(mn, "Error retrieving param: " + worklistParam);
        }

    }

    /**
     * System.getProperties returns the JVM's live system Properties object, so each user info
     * entry is written into the global system properties. If reading them throws, an empty
     * Properties is used instead; a key whose put throws is logged and skipped.
     */
    private Hashtable getProps() {
        Hashtable props = null;
        String mn = "UWQClient.getProps()";
        try {
            props = System.getProperties();
        } catch (Exception eDefault) {
            props = new Properties(); // we must at least have an empty hash
        }
        if (m_uwqUserInfoHash == null) {
            Logger.writeError(mn, "Warning user info not initialized!");
        } else {
            Enumeration keys = m_uwqUserInfoHash.keys();
            while ( keys != null && keys.hasMoreElements()) {
                String key = null;
                try {
                    key = (String)keys.nextElement();
                    props.put(key, m_uwqUserInfoHash.get(key));
                } catch (Exception eKey) {
                    Logger.writeError(mn, "Error retrieving value for: " + key);
                }
            }
        }
        return props;
    }

    /**
     * init must run before initBean or initApp because those write into the tables it creates. A
     * null appSender registers a form-sender bean; otherwise the application path casts appSender
     * to UWQMediaEventListenerIF.
     */
    UWQClient(UserAreaSenderWrapper sender, String objectID, Object appSender) {
        Logger.writeInfo("UWQClient<init( 1, 2, 3)> ", "entering");
        init();
        m_sender = sender;
        if (appSender == null) {
            initBean(sender, objectID);
        } else {
            initApp(objectID, appSender);
        }
    }

    /**
     * Builds per-instance state and the static pool when missing. The transport is created before
     * ProviderCallWrapper because the wrapper receives it, and the refresher is queued last
     * because it needs the pool.
     */
    private void init() {
        Logger.writeLog("UWQClient.init() ", "entering");
        if (s_threadPool == null) {
            s_threadPool = ThreadPool.getThreadPool(2, 6);
        }
        try {
            m_clientEventListener = new UWQTransportImpl(0, this);
        } catch (Exception eListener) {
            Logger.writeWarn("UWQClient<init> cannot create Client Listener",
                             null);
        }

        m_errorHandler = new UWQClientExHandler(this);
        // Installs this client's handler as the static handler of ClientDBUtils, so the last
        // constructed client's handler is the one in use.
        ClientDBUtils.s_errorHandler = m_errorHandler;

        m_providerWrapper = new ProviderCallWrapper(this, m_clientEventListener);

        m_uwqObjects = new Hashtable();
        m_beanIDDataXref = new Hashtable();
        m_pluginsVec = new Vector();
        m_loadedPlugins = new Vector();
        m_workItemIDBeanDataXref = new Hashtable();
        m_mediaItemIDBeanDataXref = new Hashtable();
        m_beanIDDataXref = new Hashtable();

        m_clientSideRefresher = new ClientSideRefresher(this);
        s_threadPool.addRunnable(m_clientSideRefresher, false);
    }

    /**
     * Shuts down in a fixed order: flag, sender, static defaults, transport broadcasters and
     * listeners, reconnector, server connection, plugins and tables, error handler, refresher,
     * login waiter, controller, pool, logger, database. Most steps sit in their own try so a
     * failure does not stop the later ones.
     */
    public void dispose() {
        String mn = "UWQClient.dispose() ";
        Logger.writeInfo(mn, "entering");
        m_disposeInProgress = true;
        if (m_sender != null) {
            m_sender.dispose();
            m_sender = null;
        }
        s_defaultBeanInstID = null;
        s_defaultWrapper = null;
        s_defaultBean = null;
        Logger.writeInfo(mn, "stopping provider broadcaster");
        m_clientEventListener.flushBroadcasters();

        Logger.writeInfo(mn, "removing all listeners");
        m_clientEventListener.removeListeners();

        Logger.writeInfo(mn, "stopping reconnector thread");
        m_svrConnector.immediateFlush();

        Logger.writeInfo(mn, "closing network connection with UWQ Server");
        try {
            m_providerWrapper.close();
        } catch (Exception e) {
        }

        Logger.writeInfo(mn, "closing plugins");
        try {
            closePlugins();
            m_pluginsVec.removeAllElements();
            m_loadedPlugins.removeAllElements();
            m_pluginsLoaded = false;
            Logger.writeInfo(mn, "clearing bean wrapper mappings");
            m_uwqObjects.clear();
            m_beanIDDataXref.clear();
            m_workItemIDBeanDataXref.clear();
            m_mediaItemIDBeanDataXref.clear();
            m_errorHandler.dispose();
            Logger.writeInfo(mn, "flushing client side refresher");
            m_clientSideRefresher.immediateFlush();
            m_loginWaiter.deactivate(m_loginData);
        } catch (Exception e) {
        }
        Logger.writeInfo(mn, "disposing ICW");
        try {
            // Goes through getControllerInstance, so it blocks first if a controller launch is
            // still in progress.
            getControllerInstance().dispose();
        } catch (Exception eICW) {
        }
        try {
            Logger.writeInfo(mn, "flushing ThreadPool");
            if (s_threadPool != null) {
                // The pool is static, so flushing it affects every instance sharing it; clearing
                // the field lets the next init create a new one.
                s_threadPool.flush();
                s_threadPool = null;
            }
        } catch (Exception e) {
        }
        Logger.writeInfo(mn, "disposing Logger");
        Logger.dispose();
        Logger.writeInfo(mn, "disposing database connection");
        ClientDBUtils.dispose();
    }

    /** Constructs and initializes a connection to the UWQ server
     * @param soTimeOutMillis Socket Timeout in milliseconds
     * @param maxConnections Max Connections before throttling policy
     * @param serverName UWQ Server Host name or IP address.
     * @param portNumber UWQ Server listener port
     * @param immediate true to startup network prior to Client Proxy
     *                  false to lazily instantiate network stack on first call
     */
    public synchronized void initNetwork(int soTimeOutMillis,
                          int maxConnections,
                          String serverName,
                          short portNumber,
                          boolean immediate){
        // Synchronized on this instance; all network setup is delegated to the
        // ProviderCallWrapper.
        m_providerWrapper.initNetwork(soTimeOutMillis, maxConnections, serverName, portNumber, immediate);
    }

    /**
     * Stores the resource ID, then hands the data to the reconnector before the provider wrapper
     * so a later rebind can reconnect with it; a ClientException from either call propagates to
     * the caller.
     */
    public synchronized void setConnectionData( String resourceID,
                                   ConnectionData connData) throws ClientException{
        m_agentID = resourceID;
        m_svrConnector.setData(resourceID, this, connData);
        m_providerWrapper.setConnectionData(resourceID, connData);
    }

    /**
     * Registers the bean only in m_uwqObjects, so getBean cannot find it until bindBean or
     * setDefaultBeanInstance puts a wrapper for it in m_beanIDDataXref. An existing entry with the
     * same ID is replaced.
     */
    public synchronized void initBean(UserAreaSenderWrapper sender,
                                      String objectID) {
        String mn = "UWQClient.initBean() ";
        Logger.writeLog(mn, "entering");
        UWQClientBean bean = new UWQClientBean();
        bean.setFormSender(sender);
        bean.setObjectID(objectID);
        m_uwqObjects.put(objectID, bean);
        Logger.writeLog(mn, "leaving");
    }

    /**
     * The first application registered becomes the static default and gets a wrapper in
     * m_beanIDDataXref; later ones are only added to m_uwqObjects.
     */
    public synchronized void initApp(String objectID, Object sender) {
        String mn = "UWQClient.initApp() ";
        Logger.writeLog(mn, "entering");
        UWQClientBean bean = new UWQClientBean();
        bean.setAppSender((UWQMediaEventListenerIF) sender);
        bean.setObjectID(objectID);
        if (s_defaultBeanInstID == null) {
            UWQCBeanWrapper mBeanWrapper = new UWQCBeanWrapper();
            mBeanWrapper.setBean(objectID, bean);
            m_beanIDDataXref.put(objectID, mBeanWrapper);

            s_defaultBeanInstID = objectID;
            s_defaultWrapper = mBeanWrapper;
            s_defaultBean = bean;
        }
        m_uwqObjects.put(objectID, bean);
        Logger.writeLog(mn, "leaving");
    }

    /**
     * True when some bean other than objectID is registered. Examples: two beans gives true; none
     * gives false; exactly one keyed by objectID gives false; exactly one under another key gives
     * true.
     */
    public boolean checkAnyAppUp(String objectID) {
        boolean sh = true;
        String mn = "UWQClient.checkAnyAppUp() ";
        Logger.writeLog(mn, "entering");
        if (m_uwqObjects.size() > 1) {
            sh = true;
        } else if (m_uwqObjects.size() < 1) {
            sh = false;
        } else if (m_uwqObjects.containsKey(objectID)) {
            sh = false;
        } else {
            sh = true;
        }
        return sh;
    }

    /**
     * Looks only in m_beanIDDataXref, so a bean registered by initBean but never bound or made
     * default yields null and a warning.
     */
    public UWQClientBean getBean(String uwqInstID) {
        UWQCBeanWrapper beanWrapper = null;
        UWQClientBean bean = null;
        String mn = "UWQClient.getBean() ";
        String c = "Bean ID = [" + uwqInstID + "] ";
        Logger.writeLog(mn + c, "entering");
        beanWrapper = (UWQCBeanWrapper) m_beanIDDataXref.get(uwqInstID);
        if (beanWrapper != null) {
            bean = beanWrapper.getBean();
        }
        if (bean == null) {
            Logger.writeWarn(mn, "could not find bean");
        }
        Logger.writeLog(mn, "leaving");
        return bean;
    }

    /**
     * Looks for the bean through its wrapper first; a missing wrapper throws inside the try and
     * falls back to m_uwqObjects. A found bean is unregistered as server and media listener, then
     * removed from both ID tables; work and media item mappings are left as they are.
     */
    public synchronized void removeClientBean(String beanID) {
        UWQCBeanWrapper beanWrapper = null;
        UWQClientBean bean = null;
        String mn = "UWQClient.removeClientBean() ";
        String c = "Bean ID = [" + beanID + "]";
        Logger.writeLog(mn + c, "entering");

        try {
            Logger.writeLog(mn, "Getting the Bean from the BeanIDXref table");
            beanWrapper = (UWQCBeanWrapper) m_beanIDDataXref.get(beanID);
            bean = beanWrapper.getBean();
        } catch (Exception e) {
            Logger.writeWarn(mn, "Exception getting Bean from table: " + e);
        }
        if (bean == null) {
            // try the wrapped Bean Object
            try {
                Logger.writeLog(mn, "Getting the Bean from the bean list");
                bean = (UWQClientBean) m_uwqObjects.get(beanID);
            } catch (Exception e) {
                Logger.writeWarn(mn, "Exception getting bean from list: " + e);
            }
        }
        if (bean != null) {
            try {
                removeUWQServerListener(bean);
                removeUWQMediaListener(bean);
                m_beanIDDataXref.remove(beanID);
                m_uwqObjects.remove(beanID);
            } catch (Exception e) {
                Logger.writeWarn(mn, "Exception removing bean from cache: " + e);
            }
        } else {
            Logger.writeWarn(mn, "Could not find bean for removal");
        }
        Logger.writeLog(mn, "Leaving");
    }

    /**
     * Binds a registered bean to the wrapper found for a work or media item, then maps the
     * instance ID to that wrapper. Any Throwable is logged rather than thrown.
     */
    public void bindBean(String uwqInstID, String mediaItemID, String workItemID) {
        String mn = "UWQClient.bindBean() ";
        UWQCBeanWrapper beanWrapper = null;
        UWQClientBean bean = null;
        UWQMediaEvent event = null;
        Enumeration eEnum = null;

        boolean sh = false;
        try {
            StringBuilder sb = new StringBuilder();
            sb.append("ID = [");
            sb.append(uwqInstID);
            sb.append("]\n");
            sb.append("mediaItemID = [");
            sb.append(mediaItemID);
            sb.append("]\n");
            sb.append("workItemID = [");
            sb.append(workItemID);
            sb.append("] ");

            Logger.writeInfo(mn + sb.toString(), "entering");

            // ensure we have real params so lookups do not fail
            if (uwqInstID != null) {
                // get the bean
                bean = (UWQClientBean) m_uwqObjects.get(uwqInstID);
                // The bean must be registered in m_uwqObjects first; an unknown ID ends the call
                // with an error log.
                if (bean == null) {
                    // log unknown beanid
                    Logger.writeError(mn,
                                      "No ClientBean set for ID: " + uwqInstID +
                                      "Bind will be ignored!");
                    return;
                }
                // prioritize lookup via work item ID
                if (null != workItemID) {
                    beanWrapper =
                            (UWQCBeanWrapper) m_workItemIDBeanDataXref.get(workItemID);
                } else if (null != mediaItemID) {
                    // Reached only when workItemID is null; a non-null work item ID that is not in
                    // the table does not fall back to the media item lookup.
                    beanWrapper =
                            (UWQCBeanWrapper) m_mediaItemIDBeanDataXref.get(mediaItemID);
                }
                // check that we have the previous wrapper mapping registered
                if (null != beanWrapper) {
                    // bind only if no bean is bound to that ID already
                    try {
                        // A wrapper that already holds a bean is left untouched, so only the first
                        // bind for an item succeeds until addNewBeanWrapperMapping detaches it.
                        if (beanWrapper.getBean() != null) {
                            sh = true;
                        }
                    } catch (java.lang.Exception eOccupied) {
                        // do nothing
                    }
                    if (sh) {
                        Logger.writeWarn(mn,
                                         "A bean has already bound to this ID!" +
                                         "This subsequent Bind attempt will be ignored!");
                        return;
                    }
                    // set the bean, and link by media Item ID
                    beanWrapper.setBean(uwqInstID,
                                                bean);
                    // Recording the media item ID lets clientControlMethod find this wrapper when
                    // it scans by media item.
                    beanWrapper.setMediaItemID(mediaItemID);
                    m_beanIDDataXref.put(uwqInstID, beanWrapper);

                    // play back any deferred events buffered before the bind
                    try {
                        Vector pendingWrapperEvts =
                            beanWrapper.getPendingEvents();
                        if (null != pendingWrapperEvts) {
                            eEnum = pendingWrapperEvts.elements();
                            while (null != eEnum &&
                                   eEnum.hasMoreElements()) {
                                event = (UWQMediaEvent) eEnum.nextElement();
                                // Pending events are replayed to the newly bound bean in the order
                                // they were queued; an exception stops the replay.
                                bean.mediaItemEvent(event);
                            }
                        }
                    } catch (java.lang.Exception ePending) {
                        // do nothing
                    }
                } else {
                    Logger.writeInfo(mn,
                                     "There is no Bean Wrapper cross reference for the supplied ID!");
                }
            }
        } catch (Throwable t) {
            Logger.writeError(mn, "Unexpected exception in bindBean!");
            Logger.printStackTrace(t);
        }
        Logger.writeInfo(mn, "leaving");
    }

    /**
     * Always replaces the static defaults and creates a new wrapper, even when one already exists
     * for this ID, then registers the bean as both server and media listener. Exceptions are
     * logged and the call returns normally.
     */
    public void setDefaultBeanInstance(String uwqInstID) {
        UWQClientBean bean = null;
        UWQCBeanWrapper beanWrapper = null;
        String mn = "UWQClient.setDefaultBeanInstance() ";
        String d = "uwqInstID = [" + uwqInstID + "] ";
        Logger.writeLog(mn, "entering");
        try {
            // set default instance ID
            s_defaultBeanInstID = uwqInstID;
            bean = (UWQClientBean) m_uwqObjects.get(uwqInstID);
            beanWrapper = new UWQCBeanWrapper();
            // assign static data for lookups later
            s_defaultBean = bean;
            s_defaultWrapper = beanWrapper;
            beanWrapper.setBean(uwqInstID, bean);
            m_beanIDDataXref.put(uwqInstID, beanWrapper);
            addUWQServerListener(bean);
            addUWQMediaListener(bean);
        } catch (Exception e) {
            Logger.writeError(mn, "exception occurred");
            Logger.printStackTrace(e);
        }
        Logger.writeLog(mn, "leaving");
    }

    public boolean isEmpty() {
        return m_beanIDDataXref.isEmpty();
    }

    /**
     * The instance ID is only logged; the mode is set on the controller's state controller, which
     * may block until a pending launch finishes.
     */
    public void setWorkContinousMode(String uwqInstID, boolean mode) {
        String mn = "UWQClient.setWorkContinousMode() ";
        String c = "mode = [" + mode + "] ";
        Logger.writeLog(mn + c, "entering");
        getControllerInstance().getStateController().setWorkContinuousMode(mode);
    }

    public void publishWorkContinousMode(boolean continousMode) {
        // Forwards the mode to the default bean, which must already be set.
        s_defaultBean.setContinousMode(continousMode);
    }

    public void setWorkBlockMode(String uwqInstID, boolean blockMode) {
        String mn = "UWQClient.setWorkBlockMode() ";
        String c = "mode = [" + blockMode + "] ";
        Logger.writeLog(mn + c, " entering");
        getControllerInstance().getStateController().setWorkBlockMode(blockMode);
    }

    public void publishWorkBlockMode(boolean blockMode) {
        m_clientEventListener.setWorkBlockMode(blockMode);
    }

    /**
     * Notifies listeners first, then records the event for getMediaStateEvent, then returns the
     * default bean's result.
     */
    public boolean publishMediaStateEvt(MediaStateEvent evt) {
        for (int i = 0; i < m_mediaEvtListeners.size(); ++i)
            ((MediaEventListener) m_mediaEvtListeners.elementAt(i)).receiveMediaEvent(evt);
        m_mediaEvent = evt;

        return s_defaultBean.receiveGenericEvent(evt);
    }

    public boolean publishWorkListEvt(WorkListControlEvent evt) {

        for (int i = 0; i < m_workListEvtListeners.size(); ++i)
            ((WorkListEventListener) m_workListEvtListeners.elementAt(i)).receiveWorkListEvent(evt);

        return s_defaultBean.receiveGenericEvent(evt);
    }

    public boolean publishBreakEvt(BreakStateEvent evt) {

        for (int i = 0; i < m_breakEvtListeners.size(); ++i)
            ((BreakEventListener) m_breakEvtListeners.elementAt(i)).receiveBreakEvent(evt);

        return s_defaultBean.receiveGenericEvent(evt);
    }


    public boolean receiveGenericEvent(UWQEvent evt) {
        return s_defaultBean.receiveGenericEvent(evt);
    }

    public boolean isWorkContinousMode() {
        return getControllerInstance().getStateController().isWorkContinuousMode();
    }

    public boolean isWorkBlockMode() {
        return getControllerInstance().getStateController().isWorkBlockMode();
    }


    /**
     * Requires non-empty login data. It marks media enabled and the login in progress, waits for
     * provider plugins (up to 120 seconds), then calls the server. The finally block runs whether
     * the call returns or throws; it holds this object's monitor, the same lock clientSideRefresh
     * uses, so a refresh cannot be deferred after the pending flag is checked here.
     */
    public void login(boolean setLogoutEnabled) {
        String mn = "UWQClient.login() ";
        if (m_loginData == null || m_loginData.length == 0) {
            // verify we have good data
            throw new IllegalStateException("Invalid Login parameters");
        }

        try {

                m_mediaEnabled = true;
            // any refresh is postponed while the login is in progress
            m_loginInProgress = true;

            if (WAIT_FOR_SOFTPHONE_INIT_KLUDGE) {
                // wait for plugins to finish loading before posting the login
                // call to the server
                waitProviderPluginsLoaded();
            }
            // call the server
            m_providerWrapper.login(m_loginData, setLogoutEnabled);
        } catch (Throwable eServer) {
        } finally {
            synchronized (this) {
                m_loginInProgress = false;
                if (m_refreshPending) {
                    Logger.writeInfo(mn, "resuming refresh");
                    m_clientSideRefresher.notifyThread();
                }
                m_refreshPending = false;
            }
        }
    }

    /**
     * If login(true) throws because login data is missing, the login waiter is not activated.
     */
    public void login() {
        login(true);
        m_loginWaiter.activate(m_loginData);

    }

    /**
     * Builds the locale and numeric IDs from user info. The country comes from IEU_UWQ_LOCALEID
     * unchanged; the locale also gets the full IEU_UWQ_LANGUAGEID value, while only its first
     * token is stored as MODULE_NLS_LANG. Missing keys leave empty codes and zero IDs.
     */
    private void setLocale() {
        String cCode = "";
        String lCode = "";
        String mn = "UWQClient.setLocale() ";
        Object oLang = null;
        try {
            oLang = m_uwqUserInfoHash.get("IEU_UWQ_LOCALEID");
            if (oLang != null) {
                cCode = (String) oLang;
            } else {
                Logger.writeLog(mn, "Country code missing from login data");
            }
            oLang = m_uwqUserInfoHash.get("IEU_UWQ_LANGUAGEID");
            if (oLang != null) {
                // the language code is expected as "lang_TERR...", the part
                // before the first "_" is used as the NLS language
                lCode = (String) oLang;
                // Example: a language value "en_US" has two tokens, so MODULE_NLS_LANG becomes
                // "en"; a value "en" has one token and is logged as an unexpected format.
                try {
                    CustomTokenizer st = new CustomTokenizer(lCode, "_");
                    if (st.countTokens() > 1) {
                        String lang = st.nextToken();
                        Object oldVal =
                            m_uwqUserInfoHash.put("MODULE_NLS_LANG", lang);
                        Logger.writeInfo(mn,
                                         "Replaced old value: " + oldVal +
                                         " for " + "MODULE_NLS_LANG" +
                                         " with new value: " + lang);
                    } else {
                        Logger.writeError(mn,
                                          "Error setting " + "MODULE_NLS_LANG" +
                                          " Unexpected format for " +
                                          "IEU_UWQ_LANGUAGEID" +
                                          " Unable to retrieve " +
                                          "NLS_LANGUAGE" + " component");
                    }
                } catch (Exception st) {
                    Logger.writeError(mn,
                                      "Exception retrieving " + "NLS_LANGUAGE" +
                                      " from: " + lCode);
                    Logger.printStackTrace(st);
                }
            } else {
                Logger.writeLog(mn, "Language code missing from login data");
            }
        } catch (Exception e) {
            // do nothing
        }
        Logger.writeInfo(mn, "lang =:" + lCode + ": country =:" + cCode);
        m_locale = new UWQLocale(lCode, cCode);
        oLang = m_uwqUserInfoHash.get("IEU_UWQ_RESP_APPL_ID");
        if (oLang != null) {
            // Long.parseLong throws NumberFormatException on a non-numeric value; that leaves this
            // method, and setUserInfo catches and logs it.
            m_applicationID = Long.parseLong((String) oLang);
        }
        oLang = m_uwqUserInfoHash.get("IEU_UWQ_RESPID");
        if (oLang != null) {
            m_respID = Long.parseLong((String) oLang);
        }

           oLang = m_uwqUserInfoHash.get("IEU_UWQ_ICW_USERID");
            if (oLang != null) {
                    m_userID = Long.parseLong((String) oLang);
            }
    }

    /**
     * Every Throwable from the server call is ignored, so logout never reports failure.
     */
    public void logout() {
        try {
            m_providerWrapper.logout();
        } catch (Throwable eLogout) {
            // do nothing
        }
    }

    /**
     * Repeats the last request stored on the default wrapper: a blended type goes to
     * requestBlendedWorkItem, a request carrying data goes to requestMultipleWorkItem and anything
     * else goes to requestWorkItem. It needs a default wrapper and a request whose media type is
     * set.
     */
    public String requestLastWorkItem(String uwqInstID) throws
        ClientException {
        String mn = "UWQClient.requestLastWorkItem() ";
        String c = "UWQ Instance ID [" + uwqInstID + "]";
        Logger.writeLog(mn + c, " entering");
        UWQWorkItemRequest workItem = null;
        String workItemID = null;

        workItem = s_defaultWrapper.getWorkItemRequest();
        if (workItem == null) {
            Logger.writeError(mn, "Could not determine last work request!!!");
            return null;
        }
        String[] data = workItem.getData();
        UUID uuid = workItem.getMediaItemType();
        if (uuid.equals(MediaTypeUUID.WORK_BLENDED)) {
            workItemID = requestBlendedWorkItem(uwqInstID);
        } else if (data != null && data.length > 0) {
            workItemID = requestMultipleWorkItem(uwqInstID, workItem);
        } else {
            workItemID = requestWorkItem(uwqInstID, workItem);
        }
        Logger.writeLog(mn + c, " entering");
        return workItemID;
    }

    /**
     * A null, empty or blank ID reports a failed request to the state controller. Otherwise the ID
     * is mapped to the wrapper and the interaction started on a media node: the global node when
     * its media type equals the request's, else a new node built from the request's type and
     * classification.
     */
    private void startInteraction(UWQCBeanWrapper wrapper,
                                  UWQWorkItemRequest workItem,
                                  String workItemID) {
        String mn = "UWQClient.startInteraction() ";

        ClientStateController theController = null;
        theController = getControllerInstance().getStateController();


        if (workItemID == null || workItemID.trim().equals("")) {

                {
                Logger.writeError(mn,
                                          "!!!!!error requesting work.. interaction failure!!!!!!!!!!");
                theController.interactionRequestFailed();
                }
        } else {
            Logger.writeLog(mn,
                            "starting interaction for ID [" + workItemID + "]");
            m_workItemIDBeanDataXref.put(workItemID, wrapper);
            MediaNode node = theController.getGlobalMediaNode();
            UUID mediaTypeID = workItem.getMediaItemType();
            if (node == null || mediaTypeID == null ||
                !mediaTypeID.equals(node.getMediaType())) {
                // no matching media cycle, so a new media node is built for
                // this interaction
                Logger.writeWarn(mn, "Interaction is out of media cycle");
                node =
                        new MediaNode(workItem.getMediaItemType(), workItem.getClassification(),
                                      null);
            }
            wrapper.setClientInteraction(theController.startInteraction(workItemID,
                    true, node));
        }
    }

    /**
     * Each request gets a new wrapper, and the request is also stored on the default wrapper so
     * requestLastWorkItem can repeat it. A ClientException is rethrown after the cleanup below;
     * any other Throwable is only logged through handleException, and the method returns null.
     */
    public String requestWorkItem(String uwqInstID,
                                  UWQWorkItemRequest workItem) throws
        ClientException {
        String workItemID = null;
        String mn = "UWQClient.requestWorkItem()";
        ClientException ce = null;
        UWQCBeanWrapper wrapper = new UWQCBeanWrapper();
        StringBuilder sb = new StringBuilder();

        sb.append("uwqInstID [");
        sb.append(uwqInstID);
        sb.append("] ");
        sb.append("+ \n\t");
        sb.append("workRequest [");
        sb.append(workItem);
        sb.append("]");
        Logger.writeInfo(mn + sb.toString(), "entering");
        wrapper.setWorkItemRequest(workItem);

        s_defaultWrapper.setWorkItemRequest(workItem);
        try {
            // register the request with the server
            synchronized (m_requestSync) {
                // Server call and interaction start run under one lock so concurrent requests
                // cannot interleave their mappings.
                workItemID = m_providerWrapper.requestWorkItem(workItem);
                startInteraction(wrapper, workItem, workItemID);
            }
        } catch (Throwable eRequest) {
            ce = handleException(eRequest);
        }
        if (workItemID == null || workItemID.equals("")) {
            // Covers the case where the server call threw before startInteraction ran, so the
            // state controller still learns the request failed.
            startInteraction(wrapper, workItem, workItemID);
        }
        if (ce != null) {
            throw ce;
        }
        Logger.writeLog(mn, "leaving workItemID = [" + workItemID + "]");
        return workItemID;
    }

    /**
     * Builds its own request with the blended media type and no data, stores it on the default
     * wrapper, then follows the same request, interaction and exception steps as requestWorkItem.
     */
    public String requestBlendedWorkItem(String uwqInstID) throws
        ClientException {
        String workItemID = null;
        String mn = "UWQClient.requestBlendedWorkItem() ";
        String c = "UWQ Instance ID [" + uwqInstID + "]";
        Logger.writeInfo(mn + c, "entering");
        ClientException ce = null;
        UWQCBeanWrapper wrapper = new UWQCBeanWrapper();

        UWQWorkItemRequest workRequest = new UWQWorkItemRequest();

        workRequest.setMediaItemType(MediaTypeUUID.WORK_BLENDED);
        wrapper.setWorkItemRequest(workRequest);
        s_defaultWrapper.setWorkItemRequest(workRequest);
        try {
            // register the request with the server
            synchronized (m_requestSync) {
                workItemID = m_providerWrapper.requestBlendedWorkItem();
                startInteraction(wrapper, workRequest, workItemID);
            }
        } catch (Throwable eRequest) {
            ce = handleException(eRequest);
        }
        if (workItemID == null || workItemID.equals("")) {
            startInteraction(wrapper, workRequest, workItemID);
        }

        if (ce != null) {
            throw ce;
        }
        Logger.writeLog(mn, "leaving workItemID = [" + workItemID + "]");
        return workItemID;
    }


   /**
    * Asks the state controller for the next media and always returns "1". It calls
    * UWQClientController.getInstance directly, so unlike getControllerInstance it does not wait
    * for a pending launch.
    */
   public String getNextMedia()
             throws ClientException
  {
    String id = "1";
    String mn = "UWQClient.getNextMedia: ";
    UWQClientExHandler tempE = null;
    UWQClientController controller = UWQClientController.getInstance();
    controller.getStateController().getNextMedia();
    return id;
  }


   /**
    * Same pattern as getNextMedia: stops media through the state controller and always returns
    * "1", without waiting for a pending launch.
    */
   public String stopMedia()
    throws ClientException
  {
    String id = "1";
    String mn = "UWQClient.stopMedia: ";
    UWQClientExHandler tempE = null;
    UWQClientController controller = UWQClientController.getInstance();
    controller.getStateController().stopMedia();
    return id;
  }


    /**
     * Identical flow to requestWorkItem, but the server is asked through requestMultipleWorkItems,
     * which requestLastWorkItem chooses when the request carries data.
     */
    public String requestMultipleWorkItem(String uwqInstID,
                                          UWQWorkItemRequest workItem) throws
        ClientException {
        String workItemID = null;
        ClientException ce = null;
        String mn = "UWQClient.requestMultipleWorkItem()";
        UWQCBeanWrapper wrapper = new UWQCBeanWrapper();
        StringBuilder sb = new StringBuilder();

        sb.append("uwqInstID [");
        sb.append(uwqInstID);
        sb.append("] ");
        sb.append("+ \n\t");
        sb.append("workRequest [");
        sb.append(workItem);
        sb.append("]");

        Logger.writeInfo(mn + sb.toString(), " entering");
        wrapper.setWorkItemRequest(workItem);
        s_defaultWrapper.setWorkItemRequest(workItem);
        try {
            // register the request with the server
            synchronized (m_requestSync) {
                workItemID = m_providerWrapper.requestMultipleWorkItems(workItem);
                startInteraction(wrapper, workItem, workItemID);
            }
        } catch (Throwable eRequest) {
            ce = handleException(eRequest);
        }
        if (workItemID == null || workItemID.equals("")) {
            startInteraction(wrapper, workItem, workItemID);
        }
        if (ce != null) {
            throw ce;
        }
        Logger.writeLog(mn, "leaving workItemID = [" + workItemID + "]");
        return workItemID;
    }

    /**
     * Finds the wrapper by work item ID, or by media item ID only when that fails. The caller's
     * instance ID must equal the wrapper's bean instance ID; a match removes that mapping, a
     * mismatch or a missing wrapper returns without contacting the server. The continuous mode
     * flag is copied onto the event, and the worker runs on the calling thread, not the pool.
     */
    public void completeWorkItemRequest(String uwqInstID,
                                        UWQMediaEvent event) {
        String mn = "UWQClient.completeWorkItemRequest() ";
        String mediaItemID = event.getMediaItemID();
        String workItemID = event.getWorkItemID();
        StringBuilder sb = new StringBuilder();

        sb.append("mediaItemID [");
        sb.append(mediaItemID);
        sb.append("] \n");
        sb.append("   workItemID [") ;
        sb.append(workItemID);
        sb.append("]");

        Logger.writeLog(mn + sb.toString(), "entering");

        ClientInteraction activeInteraction = null;
        UWQCBeanWrapper wrapper = null;
        boolean reject = false;
        try {
            wrapper =
                    (UWQCBeanWrapper) m_workItemIDBeanDataXref.get(workItemID);
            if (wrapper != null) {
                if (!uwqInstID.equals(wrapper.getBeanInstID())) {
                    // this item does not belong to the caller
                    Logger.writeWarn(mn,
                                     "Ignoring, the caller id does NOT match Xref!");
                    reject = true;
                } else {
                    Logger.writeLog(mn, "Clearing workItemIDBeanDataXref TABLE");
                    m_workItemIDBeanDataXref.remove(workItemID);
                }
            }
        } catch (Exception e) {
               Logger.printStackTrace(e);
        }
        try {
            if (wrapper == null) {
                wrapper =
                        (UWQCBeanWrapper) m_mediaItemIDBeanDataXref.get(mediaItemID);
                if (wrapper != null) {
                    if (!uwqInstID.equals(wrapper.getBeanInstID())) {
                        // this item does not belong to the caller
                        Logger.writeWarn(mn,
                                         "Ignoring, the caller id does NOT match Xref!");
                        reject = true;
                    } else {
                        Logger.writeLog(mn,
                                        "Clearing mediaItemIDBeanDataXref TABLE");
                        m_mediaItemIDBeanDataXref.remove(mediaItemID);
                    }
                }
            }
        } catch (Exception e) {
        Logger.printStackTrace(e);
        }
        if (wrapper == null) {
            Logger.writeError(mn, "COULD NOT FIND WRAPPER. RETURNING.. ");
            return;
        }
        if (reject) {
            return;
        }
        // Read before the worker runs so the completion event carries the current mode.
        boolean wcm = getControllerInstance().getStateController().isWorkContinuousMode();
        Logger.writeLog(mn, "Continuous Mode :" + wcm);
        event.setContinuousMode(wcm);

        CompleteWorkWorker completeWork = new CompleteWorkWorker();
        completeWork.setCBWrapper(wrapper);
        completeWork.setEvent(event);
        completeWork.run();
    }

    /**
     * The work item ID is only used for logging; the state controller cancels its current request,
     * and null is returned if that throws.
     */
    public Integer cancelRequestWork(String workItemID) {
        Integer sh = null;
        String mn = "UWQClient.cancelRequestWork() ";
        String c = "workItemID [" + workItemID + "]";
        Logger.writeLog(mn, "entering");

        try {
            sh = UWQClientController.getInstance().getStateController().cancelCurrentRequest();
        } catch (Exception e) {
            Logger.printStackTrace(e);
        }
        Logger.writeLog(mn, "Leaving");
        return sh;
    }

    /**
     * A ClientException from the cancel call is rethrown; any other Throwable is logged and null
     * returned.
     */
    public Integer sendCancelSvrStatus(ClientInteraction interact,
                                       String workItemID) throws
        ClientException {
        Integer sh = null;
        ClientException ce = null;
        try {
            sh = m_providerWrapper.cancelWorkRequest(interact, workItemID);
        } catch (Throwable eCancel) {
            ce = handleException(eCancel);
        }
        if (ce != null)
            throw ce;
        return sh;
    }

    /**
     * Queues the shared RefreshWorker so the server call runs off the caller's thread; if queuing
     * throws, for example after dispose cleared the pool, it is logged and nothing runs.
     */
    public void refresh() throws ClientException {
        try {
            s_threadPool.addRunnable(m_refreshWorker, false);
            Logger.writeLog("UWQClient.refresh() ", "refresh was scheduled");
        } catch (Exception e) {
            Logger.printStackTrace(e);
        }
    }

    // a refresh requested during login is deferred until the login completes
    public synchronized void clientSideRefresh(String softphoneState,
                                               String interactionCode,
                                               String predictiveAgent) throws
        ClientException {
        String mn = "UWQClient.refresh() ";
        boolean success = false;
        // Only one refresh can be pending at a time; the refresher's setRefreshData decides
        // whether the data is accepted, and a rejected refresh does nothing.
        if (!m_refreshPending) {
            success =
                    m_clientSideRefresher.setRefreshData(softphoneState, interactionCode,
                                                         predictiveAgent);
            if (success) {
                if (!m_loginInProgress) {
                    m_clientSideRefresher.notifyThread();
                } else {
                    m_refreshPending = true;
                }
            }
        }
    }

    /**
     * Resets controller state first, then clears the work and media item tables even if that reset
     * threw; the bean ID table is kept, so bound beans stay registered.
     */
    public void resetInteractionState() {
        ClientStateController controller =
            UWQClientController.getInstance().getStateController();
        try {
            controller.resetInteractionState();
        } catch (Exception e) {
            Logger.printStackTrace(e);
        }
        m_workItemIDBeanDataXref.clear();
        m_mediaItemIDBeanDataXref.clear();
    }


    /**
     * A ClientException from the server reset is rethrown; other failures are logged only.
     */
    public void sendResetSvrStatus() throws ClientException {
        ClientException ce = null;
        try {
            m_providerWrapper.resetInteractionState();
        } catch (Throwable eReset) {
            ce = handleException(eReset);
        }
        if (ce != null)
            throw ce;
    }

    /**
     * Notifies the controller with null, an empty string and zero; exceptions are logged, not
     * thrown.
     */
    public void agentOnBreak() {
        try {
            UWQClientController.getInstance().getStateController().notifyOnBreak(null,
                    "", (short) 0);
        } catch (Exception e) {
            Logger.printStackTrace(e);
        }
    }

    /**
     * A ClientException from the server is rethrown after handleException logs it and may start a
     * reconnect.
     */
    public void sendOnBreak(BreakState breakData) throws ClientException {
        ClientException ce = null;
        try {
            m_providerWrapper.agentOnBreak(breakData);
        } catch (Throwable eOnBreak) {
            ce = handleException(eOnBreak);
        }
        if (ce != null)
            throw ce;
    }


    public void agentOffBreak() {
        // Runs on the pool so the caller does not wait for the controller's off-break handling and
        // next-media request.
        s_threadPool.addRunnable(new OffBreakWorker(), false);
    }

    public void sendOffBreak() throws ClientException {
        ClientException ce = null;
        try {
            m_providerWrapper.agentOffBreak();
        } catch (Throwable eOffBreak) {
            ce = handleException(eOffBreak);
        }
        if (ce != null)
            throw ce;
    }


     /**
      * Failures are passed to handleException, which may start a reconnect, and are not rethrown.
      */
     public void endMediaCycle( MediaNode node) {
      ClientException ce=null;
      try
      {
        m_providerWrapper.endMediaCycle(node);
      }
      catch (Throwable eEndCycle)
      {
        ce = handleException(eEndCycle);
      }

    }



    // Logs the exception, returns it as a ClientException if it is one and
    // notifies the server connector when a rebind is required
    public ClientException handleException(Throwable eSwap) {
        String mn = "UWQClient.handleException() ";
        Logger.writeError(mn, "!!!!!!EXCEPTION!!!!!!");
        Logger.printStackTrace(eSwap);
        ClientException ce = null;
        // Only a ClientException asking for rebind starts the reconnect path; any other Throwable
        // gives null.
        if (null != eSwap && eSwap instanceof ClientException) {
            ce = (ClientException) eSwap;
            if (ce.isRebindRequired()) {
                notifyServerConnector();
            }
        } else {
            Logger.writeInfo(mn, "reconnection to UWQ Server not reqd");
        }
        return ce;
    }

    /**
     * The first call queues the connector on the pool and marks it started; later calls only wake
     * its thread. Locking on the connector makes the check and the start one step, so it is queued
     * once.
     */
    public void notifyServerConnector() {
        Logger.writeInfo("UWQClient.notifyServerConnector() ",
                         "reconnecting to UWQ Server");
        synchronized (m_svrConnector) {
            if (!m_svrConnector.m_started) {
                s_threadPool.addRunnable(m_svrConnector, false);
                m_svrConnector.m_started = true;
            } else {
                m_svrConnector.notifyThread();
            }
        }
    }

    /**
     * Registration for all listener kinds below is delegated to the transport, which holds the
     * lists.
     */
    public void addUWQMediaListener(UWQMediaEventListenerIF uwqMediaEvtLstnr) {
        m_clientEventListener.addUWQMediaListener(uwqMediaEvtLstnr);
    }

    public void removeUWQMediaListener(UWQMediaEventListenerIF uwqMediaEvtLstnr) {
        m_clientEventListener.removeUWQMediaListener(uwqMediaEvtLstnr);
    }

    public void addWorkBlockListener(UWQBlockListenerIF uwqBlockLstnr) {
        m_clientEventListener.addWorkBlockListener(uwqBlockLstnr);
    }

    public void removeWorkBlockListener(UWQBlockListenerIF uwqBlockLstnr) {
        m_clientEventListener.removeWorkBlockListener(uwqBlockLstnr);
    }


    public void addUWQServerListener(ServerEventListenerIF uwqServerLstnr) {
        m_clientEventListener.addUWQServerListener(uwqServerLstnr);
    }

    public void removeUWQServerListener(ServerEventListenerIF uwqServerLstnr) {
        m_clientEventListener.removeUWQServerListener(uwqServerLstnr);
    }

    public void addMediaProviderListener(MediaProviderEventListenerIF uwqMediaProviderEvtLstnr) {
        m_clientEventListener.addMediaProviderListener(uwqMediaProviderEvtLstnr);
    }

    public void removeMediaProviderListener(MediaProviderEventListenerIF uwqMediaProviderEvtLstnr) {
        m_clientEventListener.removeMediaProviderListener(uwqMediaProviderEvtLstnr);
    }

    /**
     * The instance ID is only logged. A delivery event creates a wrapper for an unknown media
     * item, then goes to the default bean at once; any other event for a known media item is
     * queued on its wrapper and the method returns without the leaving log. Any Throwable is
     * logged.
     */
    public void clientMediaItemEvent(String uwqInstID, UWQMediaEvent event) {
        String mediaItemID, workItemID, mn =
            "UWQClient.clientMediaItemEvent() ";
        UWQDataNode[] nodes = null;


        String sID = "";
        try {
                mediaItemID = event.getMediaItemID();
                workItemID = event.getWorkItemID();
                sID = UWQClient.s_defaultBeanInstID;

            StringBuilder sb = new StringBuilder();
            sb.append("uwqInstID  [");
            sb.append(uwqInstID);
            sb.append("]\n");
            sb.append("mediaItemID [");
            sb.append(mediaItemID);
            sb.append("]\n");
            sb.append("workItemID = [");
            sb.append(workItemID);
            sb.append("] ");

            Logger.writeLog(mn + sb.toString(), "entering");

            String eventName = event.getEventName();

            Logger.writeLog(mn, "Event Name = " + eventName);

            nodes = event.getEventData();

            if (null != mediaItemID) {
                if (
                    eventName.equals("IEU_UWQ_MEDIA_ITEM_DELIVERY")) {
                    UWQCBeanWrapper wrapper = null;
                    if (!m_mediaItemIDBeanDataXref.containsKey(mediaItemID)) {
                        // no wrapper registered for this media item yet
                        wrapper = new UWQCBeanWrapper();
                        UWQWorkItemRequest workItem =
                            new UWQWorkItemRequest();
                        // The loop does not break, so if several nodes carry
                        // IEU_UWQ_MEDIA_TYPE_CODE the last one sets the type.
                        for (int ii = 0; ii < nodes.length; ++ii) {
                            if (nodes[ii].m_szName.toString().equals("IEU_UWQ_MEDIA_TYPE_CODE")) {
                                workItem.setMediaItemType(new UUID(nodes[ii].m_CValue.toString()));
                            }
                        }
                        wrapper.setWorkItemRequest(workItem);
                        wrapper.setMediaItemID(mediaItemID);
                        m_mediaItemIDBeanDataXref.put(mediaItemID,
                                                       wrapper);
                    }

                    try {
                        s_defaultBean.mediaItemEvent(event);
                    } catch (Exception eE) {
                        eE.printStackTrace();
                    }
                } else {
                    // other events are buffered on the wrapper until a bean
                    // is bound
                    ((UWQCBeanWrapper) m_mediaItemIDBeanDataXref.get(mediaItemID)).addEvent(event);
                    return;
                }
            } else {
                Logger.writeWarn(mn, "Media Item ID is not present.");
            }
        } catch (Throwable eId) {
            Logger.printStackTrace(eId);
        }
        Logger.writeLog(mn, "Leaving");
    }

    /**
     * Picks the bean in this order: the wrapper bound to the instance ID, a wrapper whose media
     * item ID matches, a registered bean under the instance ID, then the default wrapper's bean.
     * Example: instance A not bound, media item M1 held by wrapper W, so W's bean gets the
     * command. Returns false only when the bean's clientControlMethod throws an Exception.
     */
    public boolean clientControlMethod(String uwqInstID,String mediaItemID, UWQMediaCommand uwqMediaCmd) {
        boolean sh = true;
        String mn = "UWQClient.clientControlMethod() ";
        Enumeration eEnum = null;
        UWQCBeanWrapper wrapper = null;
        UWQClientBean bean = null;
        boolean beanExists = false;
        String c = null;

        try {

            StringBuilder sb = new StringBuilder();
            sb.append("uwqInstID = [");
            sb.append(uwqInstID);
            sb.append("]\n");
            sb.append("mediaItemID = [");
            sb.append(mediaItemID);
            sb.append("]\n");
            sb.append("mCommand = [");
            sb.append(uwqMediaCmd.getCmd().getCommandName());
            sb.append("] ");

            Logger.writeInfo(mn + sb.toString() , "entering");

            wrapper = null;

            c = uwqInstID;

            if (null == c || !m_beanIDDataXref.containsKey(c)) {
                // look the bean up by media item ID
                eEnum = m_beanIDDataXref.elements();
                // If the scan finds no match, wrapper ends as the last element but beanExists
                // stays false, so it is not used.
                while (null != eEnum && eEnum.hasMoreElements()) {
                    wrapper = (UWQCBeanWrapper) eEnum.nextElement();
                    try {
                        if (mediaItemID.equals(wrapper.getMediaItemID())) {
                            beanExists = true;
                            Logger.writeLog(mn, "Found Bean...");
                            try {
                                Logger.writeLog(mn,
                                                "XFERTEST: SUCCESS, Routing cmd to  App ID: " +
                                                wrapper.getBeanInstID());
                            } catch (java.lang.Exception e) {
                                Logger.writeError(mn, "XFERTEST routing cmd to unknown app!!!");
                            }
                            break;
                        }
                    } catch (java.lang.Exception e) {
                        // do nothing
                    }
                }
            } else {
                Logger.writeLog(mn, "Found Bean");
                beanExists = true;
                wrapper = (UWQCBeanWrapper) m_beanIDDataXref.get(c);
            }
            bean = null;
            if (!beanExists) {
                try {
                    // Hashtable.get throws on a null instance ID; the catch logs it and the
                    // default bean is used.
                    bean = (UWQClientBean) m_uwqObjects.get(uwqInstID);
                    if (bean != null)
                        beanExists = true;
                } catch (Exception e) {
                    Logger.writeError(mn, "Exception in Client Control Method " + e);
                }
            }
            if (!beanExists) {
                Logger.writeWarn(mn,
                                 "XFERTEST: Routing cmd to The DEFAULT BEAN");
                bean = s_defaultWrapper.getBean();
            } else {
                // set the reference if we had a wrapper match and not a
                // direct bean match
                if (bean == null)
                    bean = wrapper.getBean();
            }
            try {
                bean.clientControlMethod(mediaItemID, uwqMediaCmd);
            } catch (Exception e) {
                Logger.printStackTrace(e);
                sh = false;
            }
        } catch (Throwable t) {
            Logger.printStackTrace(t);
        }
        Logger.writeLog(mn, "Leaving");
        return sh;
    }

    public void mediaControlMethod( UWQMediaCommand cmd) {
        String c = null;
        String mn = "UWQClient.mediaControlMethod() ";
        try {
            c = "mCommand = [" + cmd.getCmd().getCommandName() + "]";
        } catch (Exception e) {
            // just in case the debug call fails
        }
        Logger.writeLog(mn + c, "Entering");
        try {
            m_providerWrapper.mediaControlMethod(cmd);
        } catch (Throwable eMedia) {
            handleException(eMedia);
        }
        Logger.writeLog(mn, "Leaving");
    }

    /**
     * Parameter values become the command's argument array in the hashtable's enumeration order,
     * and the table itself is attached to the command. Plugins are tried in list order; for each
     * one a matching plugin UID wins, otherwise a supported media type does, and the first plugin
     * that takes the command ends the scan. A plugin exception is logged and the scan goes on.
     */
    public void pluginControlMethod(String uwqInstID, String sommand,
                                    String mediaType, String pluginUID,
                                    Hashtable params) {
        String mn = "UWQClient.pluginControlMethod() ";
        Logger.writeLog(mn, "entering");
        UWQClientPluginIF plugin = null;
        int mediaTypeCount;
        boolean done = false;
        Enumeration eEnum = null;
        UUID myUUID = new UUID(mediaType);
        // load the hashtable values into an object array
        Object[] hash = new Object[params.size()];
        Enumeration keys = params.keys();
        int ii = 0;
        while (keys.hasMoreElements()) {
            String key = (String) keys.nextElement();
            hash[ii++] = params.get(key);
        }
        MediaCommand cmd = new MediaCommand(myUUID, sommand, hash);
        UWQMediaCommand uwqCommand = new UWQMediaCommand(cmd);
        uwqCommand.setHashparams(params);
        eEnum = m_pluginsVec.elements();
        while (!done && eEnum.hasMoreElements()) {
            try {
                Logger.writeLog(mn,
                                "Sending Plugin command: " + uwqCommand);
                plugin = (UWQClientPluginIF) eEnum.nextElement();
                // The UID test is made plugin by plugin, so an earlier plugin supporting the media
                // type takes the command before a later plugin whose UID matches.
                if (pluginUID != null &&
                    plugin.getPluginUID().equals(pluginUID)) {
                    plugin.pluginControlMethod(uwqInstID,
                                               uwqCommand);
                    done = true;
                    break;
                } else {

                    // dispatch to the plugin if it supports the media type

                    mediaTypeCount =
                            plugin.getSupportedMediaTypes().length;
                    String[] supportedMediaTypes = new String[mediaTypeCount];
                    supportedMediaTypes = plugin.getSupportedMediaTypes();

                    Logger.writeLog(mn,
                                    "Supported Media Types - Count " + mediaTypeCount);

                    for (int i = 0; i < mediaTypeCount; i++) {
                        Logger.writeLog(mn,
                                        "Media Type" + mediaType + "\n" +
                                        "Supported Media Types" +
                                        supportedMediaTypes[i]);

                        if (supportedMediaTypes[i].equals(mediaType)) {
                            Logger.writeLog(mn, "media types are equal");
                            plugin.pluginControlMethod(uwqInstID,
                                                       uwqCommand);
                            done = true;
                            break;
                        }
                    }
                }
            } catch (Exception e) {
                Logger.writeError(mn, "exception occurred");
                Logger.printStackTrace(e);
            }
        }
        if (!done) {
            // no plugin took the command, send it to the provider
            try {
                // Runs only when no plugin took the command; known dial and associate-data
                // commands are rebuilt before going to the server.
                reformatSoftphoneCommand(uwqCommand);
                m_providerWrapper.mediaControlMethod(uwqCommand);
            } catch (Exception e) {
                Logger.writeError(mn, "exception occurred");
                Logger.printStackTrace(e);
            }
        }
        Logger.writeLog(mn, "leaving");
    }

    /**
     * Unlike the hashtable overload, every plugin supporting the media type receives a fresh
     * command, the scan never stops early and there is no fallback to the server. A plugin listing
     * the same type twice receives the command twice.
     */
    public void pluginControlMethod(String uwqInstID, String sommand,
                                    String mediaType, Vector params) {
        String mn = "UWQClient.pluginControlMethod() ";
        Logger.writeLog(mn, "entering");
        UWQClientPluginIF plugin = null;
        int mediaTypeCount;

        Enumeration eEnum = null;
        eEnum = m_pluginsVec.elements();
        while (eEnum.hasMoreElements()) {
            UUID myUUID = new UUID(mediaType);
            Object[] hash = new Object[params.size()];
            for (int i = 0; i < params.size(); i++)
                hash[i] = params.elementAt(i);

            MediaCommand cmd = new MediaCommand(myUUID, sommand, hash);
            UWQMediaCommand uwqCommand = new UWQMediaCommand(cmd);
            try {
                plugin = (UWQClientPluginIF) eEnum.nextElement();
                // dispatch to the plugin if it supports the media type

                mediaTypeCount =
                        plugin.getSupportedMediaTypes().length;
                String[] supportedMediaTypes = new String[mediaTypeCount];
                supportedMediaTypes = plugin.getSupportedMediaTypes();

                for (int i = 0; i < mediaTypeCount; i++) {
                    if (supportedMediaTypes[i].equals(mediaType)) {
                        Logger.writeLog(mn, "Got plugin...");
                        plugin.pluginControlMethod(uwqInstID,
                                                   uwqCommand);
                    }
                }
            } catch (Exception e) {
                Logger.writeError(mn, "exception occurred");
                Logger.printStackTrace(e);
            }
        }
        Logger.writeLog(mn, "leaving");
    }


    /**
     * Null when no sender is set, for example after dispose.
     */
    public AppletContext getAppletContext() {
        AppletContext applCntxt = null;
        String mn = "UWQClient.getAppletContext() ";
        Logger.writeLog(mn, "entering");
        if (m_sender == null) {
            Logger.writeError(mn, "UserAreaSender NULL");
        } else {
            applCntxt = m_sender.getAppletContext();
        }
        return applCntxt;
    }

    /**
     * Delegated to the default bean, which must be set.
     */
    public boolean callGenericFunction(String listenerName, String methodName,
                                       String params) {
        return s_defaultBean.callGenericFunction(listenerName, methodName,
                                                 params);
    }

    public UWQClientExHandler getErrorHandler() {
        return m_errorHandler;
    }

    public boolean disposeInProgress() {
        return m_disposeInProgress;
    }

    /**
     * Replaces the whole list; null is ignored. It does not mark plugins as loaded, unlike
     * addPlugins.
     */
    public void setPlugins(Vector plugins) {
        String mn = "UWQClient.setPlugins() ";
        Logger.writeLog(mn, "entering");
        if (plugins == null) {
            return;
        } else {
            m_pluginsVec = plugins;
        }
        Logger.writeLog(mn, "leaving");
        return;
    }

    public void addPlugin(UWQClientPluginIF plugin) {
        synchronized (m_pluginsVec) {
            // Appends under the list's monitor; it does not call notifyPluginsLoaded.
            m_pluginsVec.addElement(plugin);
        }
    }

    /**
     * Appends under the list's monitor and then marks plugins loaded, which also makes later
     * launchWorkController calls return early. A null list returns without that notification.
     */
    public void addPlugins(Vector plugins) {
        String mn = "UWQClient.addPlugins() ";
        if (plugins == null) {
            return;
        } else {
            Logger.writeLog(mn,
                            "adding [" + plugins.size() + "] plugins");
        }
        synchronized (m_pluginsVec) {
            for (int i = 0;
                 plugins != null && i < plugins.size(); ++i) {
                m_pluginsVec.addElement(plugins.elementAt(i));
            }
        }
        Logger.writeLog(mn, "added plugins");
        notifyPluginsLoaded();
    }

    /**
     * Each ClientProviderAgent is registered with the provider wrapper and others are logged as
     * invalid; none are added to m_pluginsVec, and provider plugins are not marked loaded here.
     */
    public void addClientProviderPlugins(Vector plugins) {
        String mn = "UWQClient.addControllerPlugins() ";
        Logger.writeLog(mn, "adding plugins");
        Object o = null;
        ClientProviderAgent cp = null;
        synchronized (m_pluginsVec) {
            for (int ii = 0; plugins != null && ii < plugins.size(); ++ii) {
                o = plugins.elementAt(ii);
                if (o != null && o instanceof ClientProviderAgent) {
                    cp = (ClientProviderAgent) o;
                    m_providerWrapper.addClientProviderAgent(cp);
                } else {
                    Logger.writeError(mn, "Invalid client provider Agent");
                }
            }
        }
        Logger.writeLog(mn, "added plugins");
    }

    /**
     * notifyAll releases every thread blocked in waitProviderPluginsLoaded.
     */
    public void notifyProviderPluginsLoaded() {
        Logger.writeLog("UWQClient.notifyProviderPluginsLoaded() ",
                        "provider plugins have been loaded");
        synchronized (m_providerPluginsLoadSync) {
            m_providerPluginsLoaded = true;
            m_providerPluginsLoadSync.notifyAll();
        }
    }

    /**
     * Returns at once when provider plugins are loaded; otherwise waits once for at most 120000 ms
     * (two minutes) and returns after a notify, a timeout or an interrupt, whether or not the flag
     * was set.
     */
    public void waitProviderPluginsLoaded() {
        try {
            synchronized (m_providerPluginsLoadSync) {
                if (!m_providerPluginsLoaded) {
                    m_providerPluginsLoadSync.wait(120000);
                }
            }
        } catch (Exception eWait) {
            // do nothing
        }
    }

    /**
     * Sets the flag before telling the transport, so code reacting to the transport already sees
     * plugins as loaded.
     */
    public void notifyPluginsLoaded() {
        m_pluginsLoaded = true;
        m_clientEventListener.notifyPluginsLoaded();
    }

    /**
     * Each plugin is closed in its own try so one failure does not stop the rest.
     */
    public void closePlugins() {
        String mn = "UWQClient.closePlugins() ";
        Logger.writeLog(mn, "entering");
        Enumeration eEnum = null;
        if (m_pluginsVec.size() > 0) {
            eEnum = m_pluginsVec.elements();
            while (eEnum.hasMoreElements()) {
                try {
                    UWQClientPluginIF plugin =
                        (UWQClientPluginIF) eEnum.nextElement();
                    plugin.closePlugin();
                } catch (Throwable eClosePlugins) {
                    Logger.printStackTrace(eClosePlugins);
                }
            }
        }
        Logger.writeLog(mn, "leaving");
    }

    /**
     * Starts the controller once: the check and the launching flag are set under this object's
     * monitor, then the launcher runs on the pool and this method returns without waiting. Load
     * data then decides whether a progress manager is built; with the option off it returns early
     * and m_loadManager stays null.
     */
    public void launchWorkController(String[] loadData) throws
        java.lang.ClassNotFoundException {
        String mn = "UWQClient.launchWorkController() ";
        Logger.writeLog(mn, "entering");

            if(loadData != null)
                Logger.writeInfo(mn, "Supplied String is of length: "+loadData.length);


        synchronized (this) {
            if (m_controllerLaunched || m_pluginsLoaded ||
                m_controllerLaunching) {
                Logger.writeWarn(mn, "Ignoring call, plugins are already loaded!");
                return;
            }
            m_controllerLaunching = true;
        }
        ControllerLauncher ctrlLauncher = new ControllerLauncher(this);
        s_threadPool.addRunnable(ctrlLauncher, false);

        m_scheduler = new TaskScheduler();

            if(loadData != null)
            {
            Hashtable loadDataHash = null;
            try{
                    // Also sets m_shouldShowProgress, which the next test reads.
                    loadDataHash = getLoadProgressParams(loadData);
            }catch(Exception e)
            {
                    Logger.writeError(mn, "Exception retrieving Load progress params");
            }
            if(!m_shouldShowProgress)
            {
                     Logger.writeInfo(mn, "Profile option for showing progress is turned off");
                     Logger.writeLog(mn, "leaving early");
                         return;

            }
            if(loadDataHash != null && !loadDataHash.isEmpty())
                m_loadManager = new LoadProgressManager(loadDataHash, m_scheduler);
            else{
                Logger.writeError(mn, "Returned hashtable is empty. Using local (English) translations for loadProgress !!!!");
                m_loadManager = new LoadProgressManager(m_scheduler);
            }
            // Sends the first progress update with arguments 0 and 40 as soon as the manager
            // exists.
            m_loadManager.notifyProgress(0, 40);
            }else{
                Logger.writeWarn(mn, "Supplied String is null. Assuming  profile option for showing progress is off !!");
            }

        Logger.writeLog(mn, "leaving");
    }

    /**
     * Finds IEU_UI_SHOW_PROGRESS_BAR, reads its value from the next entry, then reads the rest as
     * key/value pairs. Example: ["X","1",name,"Y","k1","v1","k2","v2"] stops at index 2; since 2 <
     * 5 the value is "Y"; if getBoolean accepts it, pairs k1=v1 and k2=v2 are stored. When the
     * name is absent the search runs past the end, the exception is caught and an empty table
     * returned.
     */
    private Hashtable getLoadProgressParams(String[] loadData) {
        String mn = "UWQClient: getLoadProgressParams()";
        Hashtable propertiesHt = new Hashtable();
        String value = null;
        String key = null;
        try {
            int index = 0;
            String name = loadData[index];
            while (index < (loadData.length) &&
                   !name.equals(IEU_LOAD_PROGRESS_PROFILE)) {
                name = loadData[++index];
            }
            /*The value of the profile follows its name */
            if (index < loadData.length - 3) {
                // The value is read only when at least three entries follow the name, that is the
                // value and one pair.
                value = loadData[++index];
                m_shouldShowProgress = CommonUtils.getBoolean(value);
                Logger.writeInfo(mn, "Show Progress Bar: " + m_shouldShowProgress);
            }
            if(m_shouldShowProgress)
            {
               StringBuffer sb = new StringBuffer();
               // Pairs are read while at least two entries remain after the index, so a trailing
               // unpaired entry is skipped.
               while(index < loadData.length - 2){
                   key = loadData[++index];
                   value = loadData[++index];
                   sb.append("Pair "+index+": "+key+"="+value+" ");
                   propertiesHt.put(key,value);
               }
               Logger.writeLog(mn, "Key-value pairs supplied: "+sb.toString());
            }
        } catch (Exception e) {
            Logger.writeError(mn,"Exception retrieving array for loadprogress ");
            Logger.printStackTrace(e);
        }
        return propertiesHt;
    }

    public boolean getShowProgess(){
                return m_shouldShowProgress;
        }

    /**
     * Blocks only while a launch is in progress and not finished, then returns the controller
     * singleton whether or not the launch succeeded or was ever started.
     */
    UWQClientController getControllerInstance() {
        if (!isControllerLaunched() && isControllerLaunching()) {
            waitForControllerToLoad();
        }
        return UWQClientController.getInstance();
    }

    protected synchronized boolean isControllerLaunched() {
        return m_controllerLaunched;
    }

    protected synchronized boolean isControllerLaunching() {
        return m_controllerLaunching;
    }

    /**
     * The unlocked check avoids taking the monitor when no launch is running; the check is
     * repeated under the lock because the launcher may have finished in between. The wait has no
     * timeout and relies on the launcher's notifyAll in its finally block.
     */
    protected void waitForControllerToLoad() {
        // wait for controller to start
        final String mn = "UWQClient.waitForControllerToLoad() ";

        if (m_controllerLaunching) {
            synchronized (this) {
                if (m_controllerLaunching) {
                    Logger.writeInfo(mn,
                                     "Waiting for controller to launch...");
                    try {
                        this.wait();
                    } catch (Exception wException) {
                        // do nothing
                    }
                }
            }
        }
    }

    /**
     * Waits for the launch like waitForControllerToLoad, then, only if the launch succeeded,
     * blocks until the controller's plugins finish loading; failures of that wait are logged.
     */
    protected void waitForControllerPluginsToLoad() {
        // wait for controller to start
        final String mn = "UWQClient.waitForControllerPluginsToLoad() ";

        if (m_controllerLaunching) {
            synchronized (this) {
                if (m_controllerLaunching) {
                    Logger.writeInfo(mn,
                                     "Waiting for controller to launch...");
                    try {
                        this.wait();
                    } catch (Exception wException) {
                        // do nothing
                    }
                }
            }
        }
        if (m_controllerLaunched) {
            try {
                Logger.writeInfo(mn,
                                 "Waiting for controller plugins to initialize...");
                UWQClientController.getInstance().getPluginController().blockWhilePluginsLoad();
            } catch (Exception eWait) {
                Logger.writeError(mn,
                                  "Exception waiting for controller plugins to initialize: " +
                                  eWait);
            }
        }
    }

    /**
     * Registers the sender as a logout listener and publishes a logout event before asking for a
     * break with argument 1. If the state controller accepts, this blocks in waitBreakResult;
     * otherwise, or on an exception, it returns an empty string.
     */
    public String launchBreakDialogue() {
        String result = "";
        String mn = "UWQClient.launchBreakDialogue() ";
        Logger.writeLog(mn, "entering");
        ClientStateController controller = null;
        try {
                    UWQClientController theClientController =  UWQClientController.getInstance();
            controller =
                    theClientController.getStateController();
                    theClientController.addLogoutEventListener(m_sender);
            theClientController.publishLogoutEvent(new LogoutEvent(true));
            if (controller.requestBreak((short) 1)) {
                // wait for result
                Logger.writeLog(mn, "waiting break result");
                result = controller.waitBreakResult();
            }
        } catch (Exception eInit) {
            if (controller == null) {
                Logger.writeError(mn,
                                  "FATAL ERROR: Aborting because " +
                                  "ClientStateController has not been initialized.");
            } else {
                Logger.writeError(mn, "Unknown Exception");
                Logger.printStackTrace(eInit);
            }
        }
        Logger.writeLog(mn, "leaving");
        return result;
    }

    /**
     * Exceptions from the transport are dropped so server error delivery never fails the caller.
     */
    public void publishServerError(UWQEvent evt) {
        try {
            m_clientEventListener.receiveServerError(evt);
        } catch (Exception e) {
            // do nothing
        }
    }

    public void publishServerEvent(UWQEvent evt) {
        try {
            m_clientEventListener.receiveServerEvent(evt);
        } catch (Exception e) {
            // do nothing
        }
    }

    public boolean isServerConnected() {
        return m_providerWrapper.isConnected();
    }

    /**
     * Duplicates are allowed, so a listener added twice is notified twice; removeElement removes
     * one occurrence.
     */
    public void addBreakEventListener(BreakEventListener listener) {
        if (null != listener)
            m_breakEvtListeners.addElement(listener);
    }

    public void removeBreakEventListener(BreakEventListener listener) {
        if (null != listener)
            m_breakEvtListeners.removeElement(listener);

    }

    public void addMediaEventListener(MediaEventListener listener) {
        if (null != listener)
            m_mediaEvtListeners.addElement(listener);

    }

    public void removeMediaEventListener(MediaEventListener listener) {
        if (null != listener)
            m_mediaEvtListeners.removeElement(listener);

    }

    public void addWorkListEventListener(WorkListEventListener listener) {
        if (null != listener)
            m_workListEvtListeners.addElement(listener);

    }

    public void removeWorkListEventListener(WorkListEventListener listener) {
        if (null != listener)
            m_workListEvtListeners.removeElement(listener);

    }

    /**
     * Returns false when no default bean exists.
     */
    public boolean getNextFromWorkList() {
        if (s_defaultBean == null)
            return false;
        return s_defaultBean.getNextFromWorkList();
    }

    /**
     * Null when the controller or its active interaction is missing, since any exception is
     * swallowed.
     */
    public String getLastRequestedWorkItemID() {
        String id = null;
        try {
            id =
                    getControllerInstance().getStateController().getActiveInteraction().getID();
        } catch (Exception e) {
            // do nothing
        }
        return id;
    }

    public boolean isMediaItemDelivered() {
        return true;
    }

    /**
     * Always takes the controller off break first. A blended request activates the blended media
     * node with no queue; a media request activates the node for its media ID and queue; any other
     * request sets the work list item only when it has an ID. If the controller lookup failed,
     * each later call throws and is logged.
     */
    public void notifyControllerOfWork(ClientRequest request) {
        String mn = "UWQClient.notifyControllerOfWork() ";
        ClientStateController controller = null;
        try {
            controller = UWQClientController.getInstance().getStateController();
            controller.notifyOffBreak();
        } catch (Throwable eStoredController) {
            Logger.writeError(mn, "Exception getting StateController ref");
            Logger.printStackTrace(eStoredController);
        }
        if (!request.m_isBlended) {

                    if(request.m_isMediaRequest){
                    try {
                        controller.setActiveGlobalMediaNode(request.m_mediaID, request.m_queue);
                    } catch (Throwable eSetActive) {
                        Logger.writeError(mn, "Exception setting active media");
                        Logger.printStackTrace(eSetActive);
                    }
                        }else{
                    try {
                        if (null != request.m_workItemID) {
                            controller.setGlobalWorkListItem(request.m_workItemID, request.m_workItemType, request.m_workItemTitle);
                        }
                    } catch (Throwable eSetWork) {
                        Logger.writeError(mn,"Exception setting Work List Item: " + "Details: " +request.toString());
                        Logger.printStackTrace(eSetWork);
                    }
                        }
        } else {

            try {
                controller.setActiveGlobalMediaNode(MediaTypeUUID.WORK_BLENDED, null);
            } catch (Throwable eBlended) {
                Logger.writeError(mn, "Exception setting Active Media Node");
                Logger.printStackTrace(eBlended);
            }
        }

    }

    public MediaStateEvent getMediaStateEvent() {
        return m_mediaEvent;
    }

    /**
     * Returns null and logs when the controller or its state controller cannot be reached.
     */
    public MediaFlowState getMediaFlowState()
    {
      String mn = "UWQClient.getMediaFlowState";
      MediaFlowState mediaFlowState = null;
      UWQClientController controller = null;
      try
      {
        controller = UWQClientController.getInstance();
        mediaFlowState =  controller.getStateController().getMediaFlowState();

      }
      catch (Throwable eStoredController)
      {
        Logger.writeError(mn, "Exception getting StateController ref");
        Logger.printStackTrace(eStoredController);
      }

      return mediaFlowState;
    }

    /*
     * **************************************************************************
     * ************************* Inner Classes
     */

    private class CompleteWorkWorker implements Runnable {
        /**
         * Both fields must be set through the setters before run; completeWorkItemRequest creates
         * one worker per completion and runs it on its own thread.
         */
        private UWQMediaEvent m_event = null;
        private UWQCBeanWrapper m_cbWrapper = null;

        CompleteWorkWorker() {
        }

        public void setCBWrapper(UWQCBeanWrapper wrapper) {
            m_cbWrapper = wrapper;
        }

        public void setEvent(UWQMediaEvent evt) {
            m_event = evt;
        }

        /**
         * Calls the server, then in finally renames the event to IEU_UWQ_MEDIA_ITEM_COMPLETE,
         * publishes it through the transport and ends the interaction, so listeners and the state
         * controller see completion even when the server call failed. Failures go to
         * handleException only and are not thrown to the caller.
         */
        public void run() {
            ClientInteraction clientInteract = null;
            String mn = "CompleteWorkWorker.run() ";
            ClientException ce = null;
            Logger.writeLog(mn, "calling server!!!");
            clientInteract = m_cbWrapper.getClientInteraction();
            try {
                m_providerWrapper.completeWorkRequest(clientInteract, m_event);
            } catch (Throwable eCompleteWork) {
                ce = handleException(eCompleteWork);
            } finally {
                m_event.setEventName("IEU_UWQ_MEDIA_ITEM_COMPLETE");
                try {
                    m_clientEventListener.mediaItemEvent(m_event);
                } catch (Exception e) {
                }
                // the interaction is ended whether or not the server call
                // succeeded
                if (null != clientInteract) {
                    clientInteract.end();
                } else {
                    Logger.writeLog(mn,
                                    "Interaction is null!");
                }
            }
            Logger.writeLog(mn, "Leaving");
        }
    }


    /**
     * Runs on a pool thread queued by refresh(); failures go to handleException, which may start a
     * reconnect.
     */
    private class RefreshWorker implements Runnable {

        public void run() {
            // Renames the pool thread, and the name stays on that thread after run returns.
            Thread.currentThread().setName("RefreshWorker");
            String mn = "RefreshWorker.run() ";
            Logger.writeLog(mn, "calling server...");
            try {
                m_providerWrapper.refresh();
            } catch (Throwable eRefresh) {
                handleException(eRefresh);
            }
            Logger.writeLog(mn, "done calling server...");
        }
    }


    /**
     * Runs on a pool thread queued by agentOffBreak: takes the controller off break, then asks for
     * the next media; an exception from either is logged.
     */
    private class OffBreakWorker implements Runnable {

        OffBreakWorker() {
        }

        public void run() {
            String mn = "OffBreakWorker.run() ";
            Thread.currentThread().setName("OffBreakWorker");
            Logger.writeLog(mn, "Entering");
            ClientStateController controller =
                    UWQClientController.getInstance().getStateController();
            try {
                controller.notifyOffBreak();
                controller.getNextMedia();
            } catch (Exception eOffBreak) {
                Logger.printStackTrace(eOffBreak);
            }
            Logger.writeLog(mn, "Leaving");
        }
    }

    /**
     * Implements both Task and Runnable so it can run through a TaskScheduler or the thread pool;
     * launchWorkController queues it on the pool. It reads getProps at run time, so user info set
     * before the launch reaches the controller.
     */
    private class ControllerLauncher implements Task,
        Runnable {
        /** Instance of UWQClient using this runnable */
        UWQClient m_owner = null;

        /**
         * Launches the work controller for the given owner.
         *
         * @param owner Instance of UWQClient which uses this Runnable.
         */
        ControllerLauncher(UWQClient owner) {
            m_owner = owner;
        }

        public void runTask(TaskEvent e) {
            run();
        }

        public void run() {
            final String mn = "ControllerLauncher.run() ";
            try {
                Logger.writeLog(mn, "launching controller");
                Hashtable props = getProps();
                ClientControllerLauncher startup =
                    new ClientControllerLauncher(props, m_owner);
                startup.launchController();
                synchronized (m_owner) {
                    // Set only when launchController returns normally, so a failed launch leaves
                    // it false.
                    m_controllerLaunched = true;
                    Logger.writeLog(mn, "Work Controller Launched!");
                }
            } catch (Throwable eControllerLauncher) {
                Logger.writeError(mn, "Fatal Error Launching Work Controller!");
                Logger.printStackTrace(eControllerLauncher);
            } finally {
                // This runs on success and on failure, so threads in waitForControllerToLoad are
                // always released. notifyAll wakes every thread waiting on the owner's monitor.
                synchronized (m_owner) {
                    m_controllerLaunching = false;
                    m_owner.notifyAll(); // wake the threads waiting on the
                                      // controller
                }
            }
            Logger.writeLog(mn, "leaving");
        }
    }

    /**
     * Parameters are read as name, value pairs and added to the sender under the sender's monitor,
     * so concurrent dispatches do not mix their pairs. Example: ["a","1","b"] adds a=1, then the
     * missing value for b throws and is logged, and send still runs with the pairs added so far.
     */
    public void dispatchGenericEventToForms(String paramName,
                                            String[] parameters) {
        String mn = "UWQClient.dispatchGenericEventToForms() ";
        StringBuffer sb = new StringBuffer();

        for (int ii = 0; ii < parameters.length; ++ii) {
            sb.append("Parameter [" + ii + "] : " + parameters[ii] + "\n");
        }
        Logger.writeLog(mn + paramName + "\n" + sb.toString(), "entering ");

        if (null != m_sender) {
            UserAreaSender sender = m_sender.getFormsSender();
            if (sender != null) {
                // lock on the sender while the parameters are added and sent
                synchronized (sender) {
                    // parameters are passed as name,value pairs
                    try {
                        for (int ii = 0; ii < parameters.length; ii += 2) {
                            m_sender.addToSender(parameters[ii],
                                                 parameters[ii + 1], "String");
                        }
                    } catch (ArrayIndexOutOfBoundsException eBounds) {
                        Logger.writeError(mn, "ArrayIndexOutofBoundsException: incorrect no of parameters in " + sb.toString());
                    } catch (Exception ePair) {
                        Logger.writeError(mn, "Exception while sending parameters: " + sb.toString());
                        Logger.printStackTrace(ePair);
                    }
                    m_sender.send(paramName);
                }
            } else {
                Logger.writeError(mn, "Forms Sender not set for this bean");
            }
        } else {
            Logger.writeError(mn, "No Sender set for this bean!");
        }
    }

    /**
     * Command name to an ordered argument spec; built lazily by loadCommandArgumentList on first
     * use.
     */
    private Hashtable m_cmdArgsToReformat = null;

    /**
     * Rebuilds the positional arguments of known commands from the command's hashtable, which
     * pluginControlMethod always sets. occtLineIndex is forced to "0" first, so it is always
     * present. Example: occtDial with occtDestination "100" becomes [Integer 0, "100"]. A missing
     * key or failed conversion stops filling, leaving the remaining slots null, and setArgs still
     * applies the array.
     */
    private void reformatSoftphoneCommand(UWQMediaCommand command) {
        String mn = "UWQClient.reformatSoftphoneCommand: ";
        MediaCommand cmd = command.getCmd();
        String name = cmd.getCommandName();
        if (m_cmdArgsToReformat == null) {
            loadCommandArgumentList();
        }
        if (m_cmdArgsToReformat.containsKey(name)) {
            Logger.writeLog(mn, "reformatting command " + name);
            // address argument list for reformat
            Hashtable  args = command.getHashparams();
            args.put("occtLineIndex", "0");
            Object[] keys = (Object[])m_cmdArgsToReformat.get(name);

            Object[] args2 = new Object[keys.length];
            for (int ii=0; ii < keys.length; ++ii) {
            int jj = ii;
                UWQDataNode node = (UWQDataNode)keys[ii];
                String key = node.m_szName;
                String type = node.m_szType;
                Logger.writeLog(mn, "processing key: " + key);
                if (!type.equalsIgnoreCase("hashtable") && !args.containsKey(key)) {
                    Logger.writeError(mn, "Aborting reformat, missing expected key " + key);
                    break;
                }
                try {
                    if (type.equalsIgnoreCase("int")) {
                        args2[jj] = Integer.valueOf(args.get(key).toString());
                    } else if (type.equalsIgnoreCase("string")) {
                        args2[jj] = (String)args.get(key);
                    } else if (type.equalsIgnoreCase("hashtable")) {
                        // A hashtable slot receives a shallow clone of the whole parameter table,
                        // including occtLineIndex.
                        args2[jj] = (Hashtable)args.clone();
                    }
                } catch (Exception eCast) {
                 break;
                }
            }
            cmd.setArgs(args2);
        } else {
            Logger.writeLog(mn, "Assume no reformat required for command: " + name);
        }

    }

    /**
     * Each spec lists argument name and type in the order the rebuilt argument array must have;
     * the null value in each node is unused here.
     */
    private void loadCommandArgumentList() {
        if (m_cmdArgsToReformat != null)
            return;
        Object[] args = null;
        m_cmdArgsToReformat = new Hashtable();
        args = new Object[]{new UWQDataNode("occtLineIndex",null, "int"), 
                                 new UWQDataNode("occtDestination",null, "string")};
        m_cmdArgsToReformat.put("occtDial", args);
        
        args = new Object[]{new UWQDataNode("occtLineIndex",null, "int"), 
                                 new UWQDataNode("occtDestination",null, "string"), 
                                 new UWQDataNode("occtMediaItemID",null, "string")};
        m_cmdArgsToReformat.put("occtDialExternal", args);
        
        args = new Object[]{new UWQDataNode("occtMediaItemID",null, "string"), 
                                 new UWQDataNode("occtAssociateData",null, "hashtable")};
        m_cmdArgsToReformat.put("occtAssociateData", args);
    } 

    /**
     * Only prints the logger's version information.
     */
    public static void main(String[] args) {
        Logger.printVersion();
    }

}
