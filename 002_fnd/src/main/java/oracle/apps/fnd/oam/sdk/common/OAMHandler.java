package oracle.apps.fnd.oam.sdk.common;
import java.sql.Connection;
import java.sql.SQLException;
import java.text.ParseException;
import java.util.Date;
import java.util.Hashtable;
import java.util.ResourceBundle;

import javax.servlet.Servlet;
import javax.servlet.ServletConfig;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;
import oracle.apps.fnd.i18n.text.AppsDateFormatter;
import oracle.apps.fnd.oam.sdk.bridge.OAMUserData;
import oracle.apps.fnd.oam.sdk.connection.CpConnectInfo;
import oracle.apps.fnd.oam.sdk.connection.CpInvalidLoginException;
import oracle.apps.fnd.oam.sdk.connection.SQLInvalidCredentialsException;
import oracle.apps.fnd.oam.sdk.srvc.cache.CacheManager;
import oracle.apps.fnd.oam.sdk.srvc.connection.database.OAMDBConnectionException;
import oracle.apps.fnd.oam.sdk.srvc.connection.database.OAMDBConnectionService;
import oracle.apps.fnd.oam.sdk.srvc.container.ContainerManager;
import oracle.apps.fnd.oam.sdk.srvc.nav.NavManager;
import oracle.apps.fnd.oam.sdk.util.BajaUtil;
import oracle.apps.fnd.oam.sdk.util.JavaUtil;
import oracle.apps.fnd.oam.sdk.util.PageUtil;
import oracle.apps.fnd.oam.sdk.util.logger.Logger;
import oracle.apps.fnd.oam.sdk.util.support.OAMSupportUtil;
import oracle.bali.share.collection.ArrayMap;
import oracle.cabo.servlet.BajaContext;
import oracle.cabo.servlet.Page;
import oracle.cabo.servlet.event.EventResult;
import oracle.cabo.servlet.ui.BajaRenderingContext;
import oracle.cabo.servlet.util.RedirectUtils;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.data.DataObject;
import oracle.cabo.ui.data.DictionaryData;
import oracle.cabo.ui.validate.DateValidater;

/**
 * Static helper for OAM pages. It keeps a per-servlet service registry, session state for the
 * currently selected Apps system, date formatting, status icons and database connection lookup.
 * All state is static, so every servlet loaded by the same class loader shares it.
 */
public class OAMHandler implements OAMConstants
{

    /**
     * The top-level map holds servlet name to a Hashtable of that servlet's services. It also
     * holds one global CacheManager stored directly under CACHE_SERVICE.
     */
    private static Hashtable sServiceUtil = new Hashtable();
    public static String OAM_RB =
        "oracle.apps.fnd.oam.resources.OAMResourceBundle";

    public static final String RCS_ID =
        "$Header: OAMHandler.java 120.12.12020000.23 2021/06/14 21:04:08 devuser ship $";
    public static final String clNm =
        "oracle.apps.fnd.oam.sdk.common.OAMHandler";

    public static final boolean DEBUG = false;

    public static final String _OAM_USER_DATA_KEY =
        "oracle.apps.fnd.oam.oamUserData";
    public static final String _OAM_DEFAULT_FORWARD_PAGE =
            "clNm._OAM_DEFAULT_FORWARD_PAGE";

    public static final
    String CACHE_SERVICE = "oracle.apps.fnd.oam.sdk.srvc.cache.CacheManager";
    /**
     * One NavManager is shared by all servlets. The first initServices call creates and
     * initializes it.
     */
    private static NavManager sNavManager;
    private static ArrayMap sAppSysMap;

    public static final String DATA_OBJECT = "DATA_OBJECT";

    /**
     * Registers the cache, navigation and container services under this servlet's name. A repeated
     * call for the same servlet adds only the services still missing. Throws NullPointerException
     * when the servlet name comes from neither the init parameter nor the context attribute.
     */
    public static void initServices(ServletConfig sc)
    {
        String key = getServiceContainerKey(sc);
        if (key == null)
            throw new NullPointerException("Servlet parameter oracle.apps.oam.servletName is null.");
        Object cacheService = (CacheManager)getService(sc, CACHE_SERVICE);
        if (cacheService == null)
            setService(sc, key, CACHE_SERVICE, new CacheManager());
        //Initialize Navigation Service.
        if (sNavManager == null)
        {
            // Only the first servlet to reach this point creates the shared manager and registers
            // it under its own key.
            sNavManager= new NavManager();
            sNavManager.initialize(sc);
            setService(sc, key, "oracle.sysman.emSDK.eml.srvc.Nav.NavManager", sNavManager);
        }
        // A later servlet skips the block above because sNavManager is already set. The shared
        // instance is registered under that servlet's key here instead.
        if ((NavManager)getService(sc, "oracle.sysman.emSDK.eml.srvc.Nav.NavManager") == null)
        {
            setService(sc, key, "oracle.sysman.emSDK.eml.srvc.Nav.NavManager", sNavManager);
        }
        //Initialzie Container Service.
        if ((ContainerManager)getService(sc, "oracle.apps.fnd.oam.sdk.srvc.container.ContainerManager") == null)
        {
            // Each servlet gets its own ContainerManager, unlike the shared NavManager.
            setService(sc, key, "oracle.apps.fnd.oam.sdk.srvc.container.ContainerManager", new ContainerManager());
        }
    }


    /**
     * The init parameter wins over the servlet context attribute. A null config, or neither value
     * set, gives null.
     */
    private static String getServiceContainerKey(ServletConfig sc)
    {
        if (sc == null)
        return null;

        //Servlet name from the init parameter, else from the servlet context.
        String servletNameKey = sc.getInitParameter("oracle.apps.oam.servletName");
        if (servletNameKey == null)
        servletNameKey =
            (String)sc.getServletContext().getAttribute("oracle.apps.oam.servletName");

        return servletNameKey;
    }



    /**
     * Returns the service table registered for a servlet name, or null if nothing has been
     * registered under it yet.
     */
    public static Object getServiceContainer(String key) {
        return (Hashtable)sServiceUtil.get(key);}

    /**
     * Expects the NavManager to be registered for this servlet. The session must already hold the
     * user data and the map written by setCurrentAppsRealName, because the time-difference step
     * opens a database connection.
     */
    public static void initForNewSession(BajaContext bajaContext,
                                  Page page,
                                  String apps_real_name) throws Exception
    {
        final String METHOD_NAME =
            "oracle.apps.fnd.oam.sdk.common.OAMHandler" + "initForNewSession";
        Logger.println(METHOD_NAME, "In", 0);

        NavManager navManager = (NavManager)getService(bajaContext, "oracle.sysman.emSDK.eml.srvc.Nav.NavManager");
        // The shared navigation service is re-initialized when it reports itself down. The UIX
        // path is taken from the init parameter, then the context attribute, then the OA_HTML
        // system property.
        if (!navManager.isInitialized())
        {
            Logger.println("Trying to reInititialze navigation service. It is down.", 3);
            ServletConfig sc = BajaUtil.getServletConfig(bajaContext);

            //We can pass either sc or uixpath.
            String uixPath =
                sc.getInitParameter("oracle.cabo.servlet.xml.UIXPATH");
            if (uixPath == null)
                uixPath =
                        (String)sc.getServletContext().getAttribute("oracle.cabo.servlet.xml.UIXPATH");
            if (uixPath == null) uixPath = System.getProperty("OA_HTML");
            navManager.initialize(uixPath);
        }

        //Middletier and Database Time difference :
        setTIMEDIFFF_MIDTIER_DB(bajaContext, apps_real_name);
        Logger.println(METHOD_NAME, "Out", 0);

    }


    /**
     * Name and DBSID are stored together in one session map, so replacing it switches both at
     * once. getCurrentAppsName, getCurrentDataBaseSID and the connection lookup all read this map.
     */
    public static void setCurrentAppsRealName(BajaContext bajaContext,
                                       String sdbsid,
                                       String apps_real_name)
    {
        ArrayMap map = new ArrayMap();
        map.put("APPS_NAME_KEY", apps_real_name);
        map.put("DBSID_KEY", sdbsid);
        setSessionObject(bajaContext, "oracle.apps.fnd.oam.sdk.common.OAMHandler.CURRENT_APPS_INFO_KEY", map);
    }

    /**
     * The result is stored in the session as a Long. It is computed from a connection for the
     * DBSID held in the session.
     */
    private static void setTIMEDIFFF_MIDTIER_DB(BajaContext bajaContext,
                                         String apps_real_name) throws Exception
    {
        long tdiff =
            JavaUtil.getJVMtoDBTimeDiff(getAppsDatabaseConnection(bajaContext,
                                                                  apps_real_name));
        setSessionObject(bajaContext, "oracle.apps.fnd.oam.sdk.common.OAMHandler.TIMEZONE_DIFF_MIDTIER_DB",
                         new Long(tdiff));

    }

    /**
     * Silently ignores a null or empty key, a null or empty servlet name, or a null object.
     * Creates the servlet's table on first use and overwrites any earlier entry with the same key.
     */
    public static void setService(ServletConfig sc, String servletNameKey,
                                  String key, Object obj)
    {
        if (JavaUtil.isNullOrEmpty(key) ||
            JavaUtil.isNullOrEmpty(servletNameKey) || obj == null)
        return;
        Hashtable servletServiceHash = (Hashtable)sServiceUtil.get(servletNameKey);
        if (servletServiceHash == null)
        {
            servletServiceHash = new Hashtable();
            sServiceUtil.put(servletNameKey, servletServiceHash);
        }
        servletServiceHash.put(key, obj);
    }

    /**
     * Looks in the top-level map directly. The key is therefore matched against servlet names and
     * CACHE_SERVICE, not against per-servlet service keys. For CACHE_SERVICE the global cache is
     * created on first use. Any other miss logs a level-3 warning and returns null.
     */
    public static Object getService(String key) {
        Object obj = sServiceUtil.get(key);
        if(obj == null && JavaUtil.areEqual(key, CACHE_SERVICE))
            obj = getGlobalCacheService();
        if(obj == null)
            Logger.println("Warning! .. No Service Exist for name="+key, 3);

        return obj;
    }

    /**
     * This global cache is separate from the per-servlet CacheManager instances that initServices
     * registers.
     */
    public static Object getGlobalCacheService()
    {
        Object obj = sServiceUtil.get(CACHE_SERVICE);
        if(obj == null)
        {
            obj = new CacheManager();
            sServiceUtil.put(CACHE_SERVICE, obj);
        }
        return obj;
    }

    /**
     * Returns null with a level-3 warning when the servlet name cannot be resolved or the service
     * is not registered for it.
     */
    public static Object getService(ServletConfig ap_servletConfig, String pkey)
    {
        final String _FUNCNAME =
            "oracle.apps.fnd.oam.sdk.common.OAMHandler.getService(ServletConfig pC, String pkey)";


        Object obj = null;
        String servletNameKey = getServiceContainerKey(ap_servletConfig);
        if (JavaUtil.isNullOrEmpty(servletNameKey))
        Logger.println("Warning!....Servlet init parameter oracle.apps.oam.servletName is null.", 3);
        else
        {
            Hashtable servletServiceHash =
            (Hashtable)sServiceUtil.get(servletNameKey);
            if (servletServiceHash == null)
            obj = null;
            else
            obj = servletServiceHash.get(pkey);
            if(obj == null){
                Logger.println("Warning! .. No Service Exist for name="+pkey, 3);
            }
        }
        return obj;
    }

    /**
     * The servlet config comes from the Servlet service held by the Baja context.
     */
    public static Object getService(BajaContext baja, String pkey)
    {
        return getService( ((Servlet)baja.getService(Servlet.class,
                                                    null)).getServletConfig(),
                            pkey);
    }

    /**
     * Falls back to MM/dd/yyyy when the session has no user data. Otherwise it uses the bridge's
     * client pattern for the page's decoded "target" property.
     */
    public static String getDatePattern(BajaContext context, final Page page)
    {
        final String REAL_NAME = PageUtil.getDecodedPageProperty(context, page, "target");
        String pattern = "MM/dd/yyyy";
        OAMUserData userData =(OAMUserData)getSessionObject(context, _OAM_USER_DATA_KEY);
        if (userData != null)
            pattern = userData.getOAMLogin().getBridge().getClientDateFormate(REAL_NAME);
        Logger.println("PATTERN=" + pattern, 0);
        return pattern;
    }

    /**
     * The returned data holds the validator and a hint built from the pattern. A failure to save
     * it is only logged, and the data is still returned.
     */
    public static DataObject getDateFormat(final RenderingContext renderingContext,
                                          final String name, String label)
    {
        final Page page = BajaRenderingContext.getPage(renderingContext);

        final String REAL_NAME = getDatePattern( BajaRenderingContext.getBajaContext(renderingContext), page);


        final DateValidater v = new DateValidater(REAL_NAME);

        final DictionaryData data = new DictionaryData();

        data.put("dateValidater",v);
        // For the default pattern the message reads "(MM/dd/yyyy)".
        data.put("message", "(" + REAL_NAME + ")");

        String key = "oracle.apps.fnd.oam.sdk.common.OAMHandler.getDateFormat";
        try
        {
            OAMSupportUtil.savePage(renderingContext,key, data);
        }
        catch (Exception e)
        {
            Logger.println(e, 3);
        }

        return data;
    }

    /**
     *
     * @param date
     * @param page
     * @param baCtx
     * @return
     * Format date for a given page instance.
     */
    public static String format(final Date date, final Page page,
                                final BajaContext baCtx)
    {
        // The formatter depends only on baCtx; the page argument is not consulted.
        return getDateFormatter(baCtx).format(date);
    }

    /**
     *
     * @param context
     * @param page
     * @param dateStr
     * @return
     * @throws ParseException
     * Convert String to Date based on the Date Pattern of a given page instance.
     *
     */
    public static Date getDateFromStr(final BajaContext context,
                                      final Page page, final String dateStr)
    throws ParseException
    {
        AppsDateFormatter df = getDateFormatter(context);
        Date date = null;

        // A null string returns null without parsing. Unparseable text throws ParseException.
        if (dateStr != null)
            date = df.parse(dateStr);
        return date;
    }

    /**
     * Status codes run from 0 to 10, and codes 3 and 4 share unknown.gif. Any other code yields an
     * empty string.
     */
    public static String getStatusImage(BajaContext bajaContext, int statusInd) {

       String statusImage = "";
       switch (statusInd) {
       case 0:
           statusImage = BajaUtil.getPathForMedia(bajaContext, "criticalind_active.gif");
           break;

       case 1:
           statusImage = BajaUtil.getPathForMedia(bajaContext, "warningind_active.gif");
           break;

       case 2:
           statusImage = BajaUtil.getPathForMedia(bajaContext, "okind_active.gif");
           break;

       case 3:
           statusImage = BajaUtil.getPathForMedia(bajaContext, "unknown.gif");
           break;

       case 4:
           statusImage = BajaUtil.getPathForMedia(bajaContext, "unknown.gif");
           break;

       case 5:
           statusImage = BajaUtil.getPathForMedia(bajaContext, "notstartedind_active.gif");
           break;

       case 6:
           statusImage = BajaUtil.getPathForMedia(bajaContext, "Running.gif");
           break;

       case 7:
           statusImage = BajaUtil.getPathForMedia(bajaContext, "cancelind_active.gif");
           break;

       case 8:
           statusImage = BajaUtil.getPathForMedia(bajaContext, "inprogressind_active.gif");
           break;

       case 9:
           statusImage = BajaUtil.getPathForMedia(bajaContext,"unmonitored_active.gif");
           break;

       case 10:
           statusImage = BajaUtil.getPathForMedia(bajaContext,"changeditemicon_status.gif");
           break;
        }

       return statusImage;
   }

   public static String getStatusImageShortDesc(RenderingContext ac, int statusInd) {

       return getStatusImageShortDesc(BajaRenderingContext.getBajaContext(ac), statusInd);
   }

    /**
     * Uses the same codes as the icon methods. Any other code yields an empty string.
     */
    public static String getStatusImageShortDesc(BajaContext bajaContext, int statusInd) {

        String shortDesc ="";
        switch (statusInd) {

        case 0:
            shortDesc = BajaUtil.getResourceBundleString("STATUS_DOWN_TEXT",OAM_RB, bajaContext);
            break;

        case 1:
            shortDesc = BajaUtil.getResourceBundleString("STATUS_WARNING_TEXT",OAM_RB, bajaContext);
            break;

        case 2:
            shortDesc = BajaUtil.getResourceBundleString("STATUS_UP_TEXT",OAM_RB, bajaContext);
            break;

        case 3:
            shortDesc = BajaUtil.getResourceBundleString("STATUS_NA_TEXT",OAM_RB, bajaContext);
            break;

        case 4:
            shortDesc = BajaUtil.getResourceBundleString("STATUS_ERROR_TEXT",OAM_RB, bajaContext);
            break;

        case 5:
            shortDesc = BajaUtil.getResourceBundleString("STATUS_NOT_STARTED_TEXT",OAM_RB, bajaContext);
            break;

        case 6:
            shortDesc = BajaUtil.getResourceBundleString("STATUS_RUNNING_TEXT",OAM_RB, bajaContext);
            break;

        case 7:
            shortDesc = BajaUtil.getResourceBundleString("STATUS_CANCEL_TEXT",OAM_RB, bajaContext);
            break;

        case 8:
            shortDesc = BajaUtil.getResourceBundleString("STATUS_IN_PROGRESS_TEXT",OAM_RB, bajaContext);
            break;

        case 9:
            shortDesc = BajaUtil.getResourceBundleString("STATUS_UNMONITORED_TEXT",OAM_RB, bajaContext);
            break;

        case 10:
            shortDesc = BajaUtil.getResourceBundleString("STATUS_CHANGED_TEXT",OAM_RB, bajaContext);
            break;
         }

        return shortDesc;
    }

   public static String getStatusImage(RenderingContext ac, int statusInd) {

       return getStatusImage(BajaRenderingContext.getBajaContext(ac), statusInd);
   }

    /**
     * Uses the same codes but the "_status" icons. Code 9 has no case here, so it yields an empty
     * string, as does any code outside 0 to 10.
     */
    public static String getStatusImageNoClick(BajaContext bajaContext, int statusInd) {

           String statusImage = "";
           switch (statusInd) {
           case 0:
               statusImage = BajaUtil.getPathForMedia(bajaContext, "criticalind_status.gif");
               break;

           case 1:
               statusImage = BajaUtil.getPathForMedia(bajaContext, "warningind_status.gif");
               break;

           case 2:
               statusImage = BajaUtil.getPathForMedia(bajaContext, "okind_status.gif");
               break;

           case 3:
               statusImage = BajaUtil.getPathForMedia(bajaContext, "unknown.gif");
               break;

           case 4:
               statusImage = BajaUtil.getPathForMedia(bajaContext, "unknown.gif");
               break;

           case 5:
               statusImage = BajaUtil.getPathForMedia(bajaContext, "notstartedind_status.gif");
               break;

           case 6:
               statusImage = BajaUtil.getPathForMedia(bajaContext, "Running.gif");
               break;

           case 7:
               statusImage = BajaUtil.getPathForMedia(bajaContext, "cancelind_status.gif");
               break;

           case 8:
               statusImage = BajaUtil.getPathForMedia(bajaContext, "inprogressind_status.gif");
               break;

           case 10:
               statusImage = BajaUtil.getPathForMedia(bajaContext,"changeditemicon_status.gif");
               break;
            }

           return statusImage;
    }

    public static String getStatusImageNoClick(RenderingContext ac, int statusInd) {

        return getStatusImageNoClick(BajaRenderingContext.getBajaContext(ac), statusInd);
    }


   public static String getStatusImage(RenderingContext ac, int statusInd, boolean isLink) {

       return getStatusImage(BajaRenderingContext.getBajaContext(ac), statusInd, isLink);
   }

   /**
    * isLink true picks the "_active" icons; false picks the "_status" icons.
    */
   public static String getStatusImage(BajaContext bajaContext, int statusInd, boolean isLink) {

       return (isLink)?getStatusImage(bajaContext, statusInd):getStatusImageNoClick(bajaContext, statusInd);
    }

   public static Connection getOEMConnection(RenderingContext ac)
        throws java.sql.SQLException
    {
        // No OEM connection is provided.
        return (Connection)null;
    }

    public static EventResult showURLInNewWindow(String url)
    {
        Page p = RedirectUtils.getRedirectPage(url);
        EventResult result = new EventResult(p);
        return result;
    }

    /**
     * A whitespace-only name passes. The message comes from OAMResourceBundle for the context's
     * locale. A missing NO_APPS_NAME key makes getString throw MissingResourceException instead.
     */
    public static void checkAppsName(String pAppsName, BajaContext bc) throws
    AppsNameException

    {
    if( (pAppsName != null) && (!pAppsName.equals("")) )
    return;
    else
    {
    //Get the bundle containing the translated message
    ResourceBundle rb = ResourceBundle.getBundle("oracle.apps.fnd.oam.resources.OAMResourceBundle",
    bc.getLocaleContext().getLocale());
    //Get the error message
    String errorMessage = rb.getString("NO_APPS_NAME");
    throw new AppsNameException(errorMessage);
    }
    }

    public static void checkAppsName(String pAppsName, RenderingContext rc) throws
    AppsNameException
    {
    if( (pAppsName != null) && (!pAppsName.equals("")) )
    return;
    else
    {
    //Get the bundle containing the translated message
    ResourceBundle rb = ResourceBundle.getBundle("oracle.apps.fnd.oam.resources.OAMResourceBundle",
    BajaRenderingContext.getBajaContext(rc).getLocaleContext().getLocale());
    //Get the error message
    String errorMessage = rb.getString("NO_APPS_NAME");
    throw new AppsNameException(errorMessage);
    }
    }

    /**
     * The current name changes only through setCurrentAppsRealName.
     */
    public static void setCurrentAppsName(BajaContext bajaContext,
    String appsName)
    {
        // Does nothing.
    }

    public static String getCurrentAppsName(BajaContext bajaContext)
    {

        // Check for an existing session first so that no new session is created.
        String apps_name=null;
        if(getSession(bajaContext, false) != null)
        {
            ArrayMap sessionMap = (ArrayMap)getSessionObject(bajaContext,
                                                             "oracle.apps.fnd.oam.sdk.common.OAMHandler.CURRENT_APPS_INFO_KEY");
           // Stays null until a system has been selected in this session.
           if(sessionMap != null)
                apps_name = (String)sessionMap.get("APPS_NAME_KEY");

        }
        return apps_name;
    }

    public static String getCurrentDataBaseSID(BajaContext bajaContext)
    {

        String sdbsid = null;
        // Expects setCurrentAppsRealName to have stored the map. Without it the next line throws
        // NullPointerException.
        ArrayMap sessionMap = (ArrayMap)getSessionObject(bajaContext,
                                                             "oracle.apps.fnd.oam.sdk.common.OAMHandler.CURRENT_APPS_INFO_KEY");
        sdbsid = (String)sessionMap.get("DBSID_KEY");
        return sdbsid;
    }

    public static void setCurrentAppsName(RenderingContext rc, String appsName)
    {
    setCurrentAppsName(BajaRenderingContext.getBajaContext(rc), appsName);
    }

    public static String getCurrentAppsName(RenderingContext ac)
    {
    return getCurrentAppsName(BajaRenderingContext.getBajaContext(ac));
    }

    public final static String getAppsName(BajaContext bc)
    {
        String appsName = getCurrentAppsName(bc);
        return appsName;
    }
    
    public static Object getCurrentAppsObject(BajaContext bajaContext,
    String attributeName) throws NullPointerException
    { 
        Object obj = null;
        String appsRealName = getCurrentAppsName(bajaContext);
        // The session key is the attribute name plus ":" plus the current name. For example,
        // "filters" with system "PROD" gives "filters:PROD". With no system selected it gives
        // "filters:null", so such values share one slot.
        obj = getSessionObject(bajaContext, attributeName + ":" + appsRealName);
        
        return obj;
    }
        
    public static void setCurrentAppsObject(BajaContext bajaContext,
                                                   String attributeName,
                                                   Object attributeValue) throws NullPointerException
    {
        String appsRealName = getCurrentAppsName(bajaContext);
        setSessionObject(bajaContext, attributeName + ":" + appsRealName, attributeValue);
    }
    
    public static Object getCurrentAppsObject(RenderingContext rc,
                                              String attributeName) throws NullPointerException
    {
    return getCurrentAppsObject(BajaRenderingContext.getBajaContext(rc),
                                attributeName);
    }

    public static void setCurrentAppsObject(RenderingContext rc,
                                            String attributeName,
                                            Object attributeValue) throws NullPointerException
    {
    setCurrentAppsObject(BajaRenderingContext.getBajaContext(rc), attributeName,
                         attributeValue);
    }

    /**
     * Method getAppsDatabaseConnection
     * @param baContext
     * @param appsRealName
     * @return java.sql.Connection
     * @throws CpInvalidLoginException
     * @throws SQLInvalidCredentialsException
     * @throws NullPointerException
     * Returns a database connection for the Apps system currently selected in the session.
     */
    public static Connection getAppsDatabaseConnection(BajaContext baContext, String appsRealName)
                                    throws CpInvalidLoginException,
                                    SQLInvalidCredentialsException, SQLException, NullPointerException
    {
        // Credentials are chosen by the DBSID in the session. The appsRealName argument does not
        // select the system.
        CpConnectInfo info = getCpConnectInfoOrg(baContext, getAppsName(baContext));
        Connection conn = null;
        // Returns null when the bridge gives no credentials for that DBSID.
        if (info != null) {
            try {
                // The connection service must be registered for this servlet under this key via
                // setService.
                OAMDBConnectionService connMgr = (OAMDBConnectionService)getService(baContext, "oracle.apps.fnd.oam.sdk.srvc.connection.OAMDBConnectionService");
                conn = connMgr.getConnection(baContext, info);
            } catch (OAMDBConnectionException dbce) {
                Logger.println(dbce, 3);
                throw new CpInvalidLoginException(dbce.getMessage());
            }
        }
        return conn;
    }
    
    
                                    
    public static Connection getAppsDatabaseExtraConnection (BajaContext baContext, String appsRealName)
                                    throws CpInvalidLoginException,
                                    SQLInvalidCredentialsException, SQLException, NullPointerException {
        // The exception is logged at level 3 only to record the caller's stack trace; it is never
        // thrown.
        Logger.println(new OAMException("It is not a Error. For tracing logging Information of Usage of API- getAppsDatabaseExtraConnection"), 3);
        Connection conn = null;
        CpConnectInfo info = getCpConnectInfoOrg(baContext, appsRealName);
        if (info != null) {
            try {
                OAMDBConnectionService connMgr = (OAMDBConnectionService)getService(baContext, "oracle.apps.fnd.oam.sdk.srvc.connection.OAMDBConnectionService");
                // Hand the connection back through returnAppsDatabaseExtraConnection with the same
                // context.
                conn = connMgr.getExtraConnection(baContext, info);
            } catch (OAMDBConnectionException dbce) {
                Logger.println(dbce, 3);
                throw new CpInvalidLoginException(dbce.getMessage());
            }
        }
        return conn;
    }
                                    
    public static Connection getAppsDatabaseConnection(HttpServletRequest request, HttpServletResponse response, String appsRealName)
                                    throws CpInvalidLoginException,
                                    SQLInvalidCredentialsException, SQLException, NullPointerException
    {
        // Always returns null; no connection is opened for request-based callers.
        Connection conn = null;
        return conn ;
    }
            
    public static void returnAppsDatabaseExtraConnection(BajaContext baContext, String appsRealName, Connection conn)
                                    throws CpInvalidLoginException,
                                    SQLInvalidCredentialsException, SQLException, NullPointerException 
    {
        Logger.println(new OAMException("It is not a Error. For tracing logging Information of Usage of API- returnAppsDatabaseExtraConnection"), 1);
        CpConnectInfo info = getCpConnectInfoOrg(baContext, appsRealName);
        if (info != null) {
            try {
                OAMDBConnectionService connMgr = (OAMDBConnectionService)getService(baContext, "oracle.apps.fnd.oam.sdk.srvc.connection.OAMDBConnectionService");
                connMgr.releaseExtraConnection(conn, baContext, info);
            } catch (OAMDBConnectionException dbce) {
                Logger.println(dbce, 3);
                throw new CpInvalidLoginException(dbce.getMessage());
            }
        }
    }


    /**
     * The first parameter is the Baja context despite its name, and the second is not used. The
     * session must hold both the user data and the current-apps map; either one missing throws
     * NullPointerException.
     */
    private static CpConnectInfo getCpConnectInfoOrg(BajaContext appsRealName,String appsRealName1)
    throws NullPointerException
    {
        CpConnectInfo orgConnectInfo = null;
        String key = OAMHandler._OAM_USER_DATA_KEY;
        Object value = null;
        //User data from the session
        value = getSessionObject(appsRealName, key);

        OAMUserData oduData = (OAMUserData) value;
        orgConnectInfo = oduData.getOAMLogin().getBridge().getAppsDBCredentials(
            (String)((ArrayMap)getSessionObject(appsRealName,
                "oracle.apps.fnd.oam.sdk.common.OAMHandler.CURRENT_APPS_INFO_KEY")).get("DBSID_KEY"));
        return orgConnectInfo;
    }


    /**
     * Reads the same two session keys directly from the HttpSession.
     */
    private static CpConnectInfo getCpConnectInfoOrg(HttpSession session,String appsRealName1)
    throws NullPointerException
    {
        CpConnectInfo orgConnectInfo = null;
        String key = OAMHandler._OAM_USER_DATA_KEY;
        Object value = null;
        //User data from the session
        value = getAttribute(session, key);

        OAMUserData oduData = (OAMUserData) value;
        orgConnectInfo = oduData.getOAMLogin().getBridge().getAppsDBCredentials(
            (String) ((ArrayMap) getAttribute(session,
                "oracle.apps.fnd.oam.sdk.common.OAMHandler.CURRENT_APPS_INFO_KEY")).get("DBSID_KEY"));
        return orgConnectInfo;
    }



}
