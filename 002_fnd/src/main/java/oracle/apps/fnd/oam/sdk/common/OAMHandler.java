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
import java.text.MessageFormat;
import java.util.Locale;
import oracle.apps.fnd.oam.sdk.bridge.Bridge;
import oracle.apps.fnd.oam.sdk.srvc.common.CommonService;
import oracle.apps.fnd.oam.sdk.srvc.common.OAMDateTimeInfo;
import oracle.apps.fnd.oam.sdk.srvc.common.OAMNumberFormatter;
import oracle.apps.fnd.oam.sdk.util.CpDbQuery;
import oracle.apps.fnd.oam.sdk.util.TimeZoneInfo;
import oracle.apps.fnd.oam.sdk.util.TimeZoneUtil;
import java.util.ArrayList;
import java.util.Dictionary;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Vector;
import oracle.apps.fnd.oam.sdk.srvc.functSecurity.FunctionSecurityService;
import oracle.cabo.servlet.event.PageEvent;
import java.util.Iterator;
import java.util.Set;
import oracle.apps.fnd.oam.sdk.srvc.nav.OAMPage;
import oracle.cabo.ui.data.ListDataObjectList;
import java.net.URLEncoder;
import java.rmi.server.UID;
import java.text.Collator;
import oracle.apps.fnd.oam.sdk.util.StringComparator;
import oracle.cabo.share.config.Configuration;
import oracle.cabo.ui.data.ArrayDataSet;
import oracle.cabo.ui.laf.base.BaseLafUtils;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.Calendar;
import java.util.StringTokenizer;
import oracle.cabo.share.agent.Agent;
import oracle.cabo.ui.data.MessageData;
import oracle.apps.fnd.oam.sdk.srvc.login.OAMLoginService;
import oracle.apps.fnd.oam.sdk.util.ssf.api.SelfServiceURL;
import oracle.apps.fnd.common.ThreadContext;
import oracle.apps.fnd.oam.sdk.util.URLUtil;
import oracle.apps.fnd.oam.sdk.util.lov.bobj.CpLOVUtil;
import oracle.apps.fnd.oam.sdk.util.regexp.RegExpUtil;
import oracle.apps.fnd.oam.servlet.ui.handlers.sql.SQLConfigFileParser;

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
        Connection conn = getAppsDatabaseConnection(bajaContext, apps_real_name);
        long tdiff;
        try {
            tdiff = JavaUtil.getJVMtoDBTimeDiff(conn);
        } finally {
            returnAppsDatabaseConnection(bajaContext, conn);
        }
        setSessionObject(bajaContext, "oracle.apps.fnd.oam.sdk.common.OAMHandler.TIMEZONE_DIFF_MIDTIER_DB",
                         new Long(tdiff));

    }

    /**
     * Silently ignores a null or empty key, a null or empty servlet name, or a null object.
     * Creates the servlet's table on first use and overwrites any earlier entry with the same key.
     */
    public static void setService(ServletConfig sc, String servletNameKey,
                                  String key, Object service)
    {
        if (JavaUtil.isNullOrEmpty(key) ||
            JavaUtil.isNullOrEmpty(servletNameKey) || service == null)
        return;
        Hashtable servletServiceHash = (Hashtable)sServiceUtil.get(servletNameKey);
        if (servletServiceHash == null)
        {
            servletServiceHash = new Hashtable();
            sServiceUtil.put(servletNameKey, servletServiceHash);
        }
        servletServiceHash.put(key, service);
    }

    /**
     * Looks in the top-level map directly. The key is therefore matched against servlet names and
     * CACHE_SERVICE, not against per-servlet service keys. For CACHE_SERVICE the global cache is
     * created on first use. Any other miss logs a level-3 warning and returns null.
     */
    public static Object getService(String key) {
        Object service = sServiceUtil.get(key);
        if(service == null && JavaUtil.areEqual(key, CACHE_SERVICE))
            service = getGlobalCacheService();
        if(service == null)
            Logger.println("Warning! .. No Service Exist for name="+key, 3);

        return service;
    }

    /**
     * This global cache is separate from the per-servlet CacheManager instances that initServices
     * registers.
     */
    public static Object getGlobalCacheService()
    {
        Object service = sServiceUtil.get(CACHE_SERVICE);
        if(service == null)
        {
            service = new CacheManager();
            sServiceUtil.put(CACHE_SERVICE, service);
        }
        return service;
    }

    /**
     * Returns null with a level-3 warning when the servlet name cannot be resolved or the service
     * is not registered for it.
     */
    public static Object getService(ServletConfig ap_servletConfig, String pkey)
    {
        final String _FUNCNAME =
            "oracle.apps.fnd.oam.sdk.common.OAMHandler.getService(ServletConfig pC, String pkey)";


        Object service = null;
        String servletNameKey = getServiceContainerKey(ap_servletConfig);
        if (JavaUtil.isNullOrEmpty(servletNameKey))
        Logger.println("Warning!....Servlet init parameter oracle.apps.oam.servletName is null.", 3);
        else
        {
            Hashtable servletServiceHash =
            (Hashtable)sServiceUtil.get(servletNameKey);
            if (servletServiceHash == null)
            service = null;
            else
            service = servletServiceHash.get(pkey);
            if(service == null){
                Logger.println("Warning! .. No Service Exist for name="+pkey, 3);
            }
        }
        return service;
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
        return new EventResult(p);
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
        return getCurrentAppsName(bc);
    }
    
    public static Object getCurrentAppsObject(BajaContext bajaContext,
    String attributeName) throws NullPointerException
    { 
        Object value = null;
        String appsRealName = getCurrentAppsName(bajaContext);
        // The session key is the attribute name plus ":" plus the current name. For example,
        // "filters" with system "PROD" gives "filters:PROD". With no system selected it gives
        // "filters:null", so such values share one slot.
        value = getSessionObject(bajaContext, attributeName + ":" + appsRealName);
        
        return value;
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
        return null;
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

    /**
     * Message of the NullPointerException thrown by the session helpers when the request has no
     * session.
     */
    private static String NULL_SESSION = "Null Sesssion";
    
    
    /* Gets the AppsWare login credential of a specified Oracle Applications
    * instance (data base) from an application session
    *
    * @param  context application context (BajaContext)
    * @param  appsName name of the applications instance (data base) which
    *         login credential is gotten for.
    * @return the AppsWare login credential of the specified Oracle Applications
    *         instance.
    * @throws NullPointerException when no session exists or there is no
    *         corresponding value for the specified appsName
    */
   public static CpConnectInfo getCpConnectInfo(BajaContext context, String appsName) throws NullPointerException {
      CpConnectInfo appsDBCredentials = null;
      OAMUserData oAMUserData = null;
      Bridge bridge = null;
      String currentDataBaseSID = null;
      ArrayMap dataMap = null;
      // Throws NullPointerException with NULL_SESSION when the request has no session, because
      // getSessionObject never creates one.
      oAMUserData =(OAMUserData)getSessionObject(context, "oracle.apps.fnd.oam.oamUserData");
      bridge = oAMUserData.getOAMLogin().getBridge();
      // The database SID comes from the session's current-apps map, not from appsName. appsName is
      // used only in the error message below.
      dataMap = (ArrayMap)getSessionObject(context, "oracle.apps.fnd.oam.sdk.common.OAMHandler.CURRENT_APPS_INFO_KEY");
      currentDataBaseSID = (String)dataMap.get("DBSID_KEY");
      
      appsDBCredentials = bridge.getAppsDBCredentials(currentDataBaseSID); 
      
      String ssId =null;
      // A session exists at this point, because the lookups above throw when there is none.
      ssId = (getSession(context, false)).getId();
      
      
      String msg = null;
      if (appsDBCredentials == null) {
         msg = ResourceBundle.getBundle("oracle.apps.fnd.oam.resources.OAMResourceBundle", context.getLocaleContext().getLocale()).getString("APPS_NAME_INVALID");
         throw new NullPointerException(MessageFormat.format(msg, new String[] {appsName}));
      }
      // The fields set below go to the clone, so the object held by the bridge keeps its own
      // values for service, locale, session id and the ids cleared here.
      CpConnectInfo connectInfo = (CpConnectInfo)appsDBCredentials.clone();
      connectInfo.encoding = appsDBCredentials.encoding;
      bridge.getAppDatabaseURL(currentDataBaseSID);
      Locale locale = context.getLocaleContext().getLocale();          
      connectInfo.service = bridge.getAppDatabaseURL(currentDataBaseSID);
      connectInfo.clientLocale = locale;
      connectInfo.sessionID=ssId;    
      // respId, applId and applUid are always cleared on the returned info, whatever the bridge
      // held.
      connectInfo.respId = null; 
      connectInfo.applId = null;
      connectInfo.applUid = null;    

      // session tracing is switched by a system property
      String toTrace = (String) System.getProperties().get("oracle.apps.oam.trace");
      // Only "on" or "off", in any case, change the trace flag. Any other value, or no property at
      // all, leaves the flag the clone came with.
      if(toTrace!=null){
         if(toTrace.equalsIgnoreCase("on")){
            connectInfo.setSessionTrace(true);
         }else if(toTrace.equalsIgnoreCase("off")){
            connectInfo.setSessionTrace(false);
         }
      }
      

      return connectInfo;
   }
  
  
  
   /** Gets the AppsWare login credential by a specified Oracle Applications
    * instance (data base) from an application session
    *
    * @param  context application context (RenderingContext)
    * @param  appsName name of the applications instance (data base) which
    *         login credential is gotten for.
    * @return the AppsWare login credential for the specified Oracle Applications
    *         instance.
    * @throws NullPointerException when no session exists or there is no
    *         corresponding value for the specified appsName
    */
   public static CpConnectInfo getCpConnectInfo( RenderingContext context, String appsName) throws NullPointerException {
     // Unwraps the Baja context and uses the same lookup, with the same exceptions.
     return getCpConnectInfo(BajaRenderingContext.getBajaContext(context), appsName);
   }


   /** Gets gateway login information for the current Oracle Applications
    * instance (data base(SID)) from an application session
    *
    * @param  context application context (BajaContext)
    * @param  appsName name of the applications instance (data base) which
    *         login credential is gotten for.
    * @return current Oracle Applications instance gateway information.
    * @throws NullPointerException when no session exists or there is no
    *         corresponding value for the specified appsName
    */
   public static String[] getGateWayInfo(BajaContext context, String appsName) {
     CpConnectInfo connectInfo = getCpConnectInfo(context, appsName);
     // Returns gateway user name and password, in that order.
     return new String[] {connectInfo.gwUsrName, connectInfo.gwPwd};
   }


   /** Gets the AppsWare login information for a specified Oracle Applications
    * instance (data base) from an application session
    *
    * @param  context application context (BajaContext)
    * @param  appsName name of the applications instance (data base) which
    *         login credential is gotten for.
    * @return current Oracle Applications instance AppsWare login information.
    * @throws NullPointerException when no session exists or there is no
    *         corresponding value for the specified appsName
    */
   public static String[] getAppsUserInfo(BajaContext context, String appsName) {
     CpConnectInfo connectInfo = getCpConnectInfo(context, appsName);
     // Returns AppsWare user name and password, in that order. getAppsUserID relies on element 0
     // being the user name.
     return new String[] {connectInfo.applUsrName, connectInfo.applPwd};
   }


   /** Gets the User_ID for a specified Oracle Applications
    * instance (data base) from an application session
    *
    * @param  context application context (BajaContext)
    * @param  appsName name of the applications instance (data base) which
    *         login credential is gotten for.
    * @return User_ID of the specified Oracle Applications instance.
    * @throws Exception when no connection exists for the specified appsName
    */
   public static int getAppsUserID(BajaContext context, String appsName) throws Exception {
     Integer userID = null;
    
     // The user id is cached per appsName. The key is the prefix with appsName appended and no
     // separator, so "PROD" gives "oracle.apps.fnd.oam.sdk.common.OAMHandlerUSER_IDPROD".
     String sessionKey = "oracle.apps.fnd.oam.sdk.common.OAMHandlerUSER_ID" + appsName;
     userID = (Integer)getSessionObject(context, sessionKey);
     // Only the first call for an appsName queries the database. Later calls in the same session
     // are answered from the session.
     if ( userID == null ) {
        String[] loginCred;
        Connection conn = getAppsDatabaseConnection(context, appsName);
        try {
        loginCred = getAppsUserInfo(context, appsName);
        // The id is looked up by the AppsWare user name, which is the first element of
        // getAppsUserInfo.
        userID = new Integer(CpDbQuery.queryUserID( conn, loginCred[0] ));
        } finally {
        returnAppsDatabaseConnection(context, conn);
        }
        setSessionObject(context,sessionKey, userID);
     }
     return userID.intValue();
   }


  protected static String getDBCFilePath(BajaContext context, String appsName) {
    OAMUserData oAMUserData = OAMUserData.getOAMUserData(context);
    
    // The path comes from the session's login data; appsName does not affect it.
    return oAMUserData.getOAMLogin().getDBCFilePath();
  }


  /**
   * Gets a sql.Connection associated with the current session.
   *
   * @param context context object to get session object and service object.
   * @param appsName current Applications name
   * @return Connection
   * @throws NullPointerException when no session exists or there is no
   *         corresponding value for the specified appsName
   * @throws CpInvalidLoginException unable to connect due to invalid login
   * @throws SQLException SQL errors
   */
  public static Connection getAppsDatabaseConnection(RenderingContext context, String appsName) 
        throws CpInvalidLoginException, SQLInvalidCredentialsException, SQLException, NullPointerException {
    return getAppsDatabaseConnection( BajaRenderingContext.getBajaContext(context), appsName);
  }  


  /**
   * Gets a sql.Connection associated with the current session.
   *
   * @param context context object to get session object and service object.
   * @return Connection
   * @throws NullPointerException when no session exists or there is no
   *         corresponding value for the specified appsName
   * @throws CpInvalidLoginException unable to connect due to invalid login
   * @throws SQLException SQL errors
   */
  public static Connection getAppsDatabaseConnection(BajaContext context) 
    throws CpInvalidLoginException,SQLInvalidCredentialsException, SQLException, NullPointerException {
    // Uses the current apps name from the session.
    return getAppsDatabaseConnection(context, getCurrentAppsName(context));
  }


  /**
   * Gets a sql.Connection associated with the current session.
   *
   * @param context context object (RenderingContext) to get session object and 
   * service object.
   * @return Connection
   * @throws NullPointerException when no session exists or there is no
   *         corresponding value for the specified appsName
   * @throws CpInvalidLoginException unable to connect due to invalid login
   * @throws SQLException SQL errors
   */
  public static Connection getAppsDatabaseConnection(RenderingContext context) 
    throws CpInvalidLoginException,SQLInvalidCredentialsException, SQLException, NullPointerException {
    return getAppsDatabaseConnection(BajaRenderingContext.getBajaContext(context));
  }


  /**
   * Returns a sql.Connection to database connection to connection pool.
   *
   * @param context application context. (companion method with getAppsDatabaseConnection
   *        so that get and return connection from same context.)
   * @param conn connection
   * @throws NullPointerException when no session exists or there is no
   *         corresponding value for the specified appsName
   * @throws SQLInvalidCredentialsException credentials for the database connection 
   *         are not valid
   * @throws SQLException SQL errors
   */
  public static void returnAppsDatabaseConnection(BajaContext context, Connection conn) 
        throws SQLInvalidCredentialsException, SQLException, NullPointerException {
     
     OAMDBConnectionService oAMDBConnectionService = null;

     // When no connect info is found for the current apps name, nothing is done with conn.
     CpConnectInfo info =  getCpConnectInfoOrg(context, getAppsName(context));
     
     if(info != null){
        try{
            oAMDBConnectionService = (OAMDBConnectionService)getService(context,"oracle.apps.fnd.oam.sdk.srvc.connection.OAMDBConnectionService");
            oAMDBConnectionService.returnConnection(conn,context,info);
       }catch(OAMDBConnectionException oce){
            Logger.println(oce, 3);
            // A pool error is logged at level 3 and rethrown as SQLInvalidCredentialsException
            // with code 0, so callers see it as a credentials failure.
            throw new SQLInvalidCredentialsException(oce.getMessage(), 0);
       }
     }
  }    


    /** Returns a sql.Connection to database connection to connection pool.
    *
    * @param context application context (RenderingContext). (companion method with getAppsDatabaseConnection
    *        so that get and return connection from same context.)
    * @param conn connection
    * @throws NullPointerException when no session exists or there is no
    *         corresponding value for the specified appsName
    * @throws SQLInvalidCredentialsException credentials for the database connection 
    *         are not valid
    * @throws SQLException SQL errors
    */
   public static void returnAppsDatabaseConnection(RenderingContext context, Connection conn) 
     throws SQLInvalidCredentialsException, SQLException, NullPointerException {
     returnAppsDatabaseConnection(BajaRenderingContext.getBajaContext(context), conn);
   }


   /** Does nothing.
    *
    * @param request HttpServletRequest object
    * @param response HttpServletResponse object
    * @param conn connection
    */
   public static void returnAppsDatabaseConnection(HttpServletRequest request, HttpServletResponse response, Connection conn) 
        throws SQLInvalidCredentialsException, SQLException, NullPointerException {
   }

  /**
   * Does nothing.
   */
  public static void destroyAllConnections() {
  }



  ////////////////////////////////////////////////////////////////////
  //  Handle Locale, Currency, Date/Time format  issues
  ////////////////////////////////////////////////////////////////////

  /**
   * Returns the TimeZoneInfo cached in the session for a profile option.
   * When none is cached, it is looked up through the profile option value;
   * if that gives nothing, an empty TimeZoneInfo is stored in the session.
   *
   * @param context - instance of BajaContext
   * @param connection
   * @param applName
   * @exception SQLException jdbc exceptions
   */
   private TimeZoneInfo getTimeZoneInfo(BajaContext context, Connection connection, String applName) throws SQLException {
     String sessionKey = "oracle.apps.fnd.oam.sdk.common.OAMHandler." + applName;
     String timezoneId = null;
     // Caches per applName under the key prefix plus applName, for example "XYZ" gives
     // "oracle.apps.fnd.oam.sdk.common.OAMHandler.XYZ".
     TimeZoneInfo represents = (TimeZoneInfo)getSessionObject(context, sessionKey);
     if ( represents == null ) {
       timezoneId = CpDbQuery.getProfileOptionValue(connection, applName);
       if ( !JavaUtil.isNullOrEmpty(timezoneId) ) {
         // The profile value must be a decimal integer id; any other non-empty text makes
         // Integer.parseInt throw NumberFormatException.
         represents = TimeZoneUtil.getTimezoneInfo(connection, Integer.parseInt(timezoneId) );
       }
       // When no time zone is found, an empty TimeZoneInfo is stored but null is still returned on
       // this call. Later calls find that placeholder and return it without querying the profile
       // option again.
       if ( represents == null ) {
          setSessionObject(context, sessionKey, new TimeZoneInfo());
       }
     }
     return represents;
   }




    /**
     * Converts User to Server Timezone
     */

    public static java.util.Date convertUserToServerTimezone( BajaContext context, java.util.Date in )
        throws SQLInvalidCredentialsException, SQLException, CpInvalidLoginException {
        // The SID and connection both come from the current apps selection in the session. The
        // conversion is then delegated to CommonService.
        String sid= getCurrentDataBaseSID(context);
        Connection connection = getAppsDatabaseConnection(context, getCurrentAppsName(context));
        try {
        CommonService service= (CommonService)getService(context, "oracle.apps.fnd.oam.sdk.srvc.common.CommonService");
	return service.convertUserToServerTimezone(context, in, sid, connection);
        } finally {
            returnAppsDatabaseConnection(context, connection);
        }
    }

   /*
   * Converts Server to User Timezone
   */

   public static java.util.Date convertServerToUserTimezone(BajaContext context, java.util.Date in)
       throws SQLInvalidCredentialsException, SQLException, CpInvalidLoginException {
       String sid= getCurrentDataBaseSID(context);
       Connection connection = getAppsDatabaseConnection(context, getCurrentAppsName(context));
       try {
       CommonService service= (CommonService)getService(context, "oracle.apps.fnd.oam.sdk.srvc.common.CommonService");
       return service.convertServerToUserTimezone(context, in, sid, connection);
       } finally {
           returnAppsDatabaseConnection(context, connection);
       }
   }


    /*
   * Converts Server to User Timezone  and formats to user format
   */

    public static String convertServerToUserTimezoneString( BajaContext context, java.util.Date in)
        throws SQLInvalidCredentialsException, SQLException, CpInvalidLoginException {
        // Converts with the current apps SID and connection, then formats the result in the user's
        // format through CommonService.
        String sid= getCurrentDataBaseSID(context);
        Connection connection = getAppsDatabaseConnection(context, getCurrentAppsName(context));
        try {
        CommonService service= (CommonService)getService(context, "oracle.apps.fnd.oam.sdk.srvc.common.CommonService");
	return service.convertServerToUserTimezoneString(context, in, sid, connection);
        } finally {
            returnAppsDatabaseConnection(context, connection);
        }
    }


/*
   * Converts Server to User Timezone  and formats to user format
   */

 public static OAMDateTimeInfo convertServerToUserTimezoneAsOAMDateTimeInfo( BajaContext context, java.util.Date in)
     throws SQLInvalidCredentialsException, SQLException, CpInvalidLoginException {
     String sid= getCurrentDataBaseSID(context);
     Connection connection = getAppsDatabaseConnection(context, getCurrentAppsName(context));
     try {
     CommonService service= (CommonService)getService(context, "oracle.apps.fnd.oam.sdk.srvc.common.CommonService");
     return service.convertServerToUserTimezoneAsOAMDateTimeInfo(context, in, sid, connection);
     } finally {
         returnAppsDatabaseConnection(context, connection);
     }
 }


   /**
    * Return a string of formatted date - in User Date/Time format and locale.
    * Uses the session's date formatter when there is one, otherwise the
    * common service; on error the exception message is returned.
    *
    * @param context BajaContext object
    * @param inDate time needs to be formated in client's Date Time Format
    * @return String
    */
   private static String formatInUserDateAndTimeFormat(BajaContext context, java.util.Date inDate) {
      final String iProcess = "oracle.apps.fnd.oam.sdk.common.OAMHandler.formatInUserDateAndTimeFormat";
      String retString="";
      AppsDateFormatter dateFormat=null;
      // The session's date formatter takes precedence. The common service, which needs a database
      // connection, is used only when there is no formatter.
      dateFormat = getDateFormatter(context);
      if (dateFormat == null) {


        try{
        
        String sid= getCurrentDataBaseSID(context);
        Connection connection = getAppsDatabaseConnection(context, getCurrentAppsName(context));
        try {
        CommonService service= (CommonService)getService(context, "oracle.apps.fnd.oam.sdk.srvc.common.CommonService");
        retString=service.formatInUserDateAndTimeFormat(context, inDate, sid, connection);
        } finally {
            returnAppsDatabaseConnection(context, connection);
        }
        }catch(Exception e){
        Logger.println(e, 3);  
        retString=e.getMessage();
        }
        
      }else{
          retString = dateFormat.format(inDate);
      }      
      // Logged at level 0 with the input and the result, for tracing.
      Logger.println(iProcess, "InDate="+inDate+" retu="+retString, 0);
      return retString;
   }



     /**
     * Returns Number formatter
     *
     * @param  context (BajaContext)
     * @param  applName name of product
     * @return number formatter of the current applications instance
     * @exception Exception exception to service error
     */
    public static OAMNumberFormatter getOAMNumberFormatter(BajaContext context, String applName) throws Exception {
          // The formatter is always for the current applications instance; applName does not
          // select it.
          String sid = getCurrentDataBaseSID(context);
          Connection connection = getAppsDatabaseConnection(context, getCurrentAppsName(context));
          try {
          CommonService service = (CommonService)getService(context, "oracle.apps.fnd.oam.sdk.srvc.common.CommonService");
          return service.getOAMNumberFormatter(context, sid, connection);
          } finally {
              returnAppsDatabaseConnection(context, connection);
          }

    }

    /**
     * Returns Number formatter
     *
     * @param  applName name of product
     * @param  decimalPlaces number of decimalPlaces to retrieve
     * @return number formatter of the current applications instance
     * @exception Exception exception to service error
    */
    public static OAMNumberFormatter getOAMNumberFormatter(BajaContext context, String applName, String decimalPlaces) throws Exception {

          // As above, applName does not select the formatter; only decimalPlaces is passed on to
          // the service.
          String sid = getCurrentDataBaseSID(context);
          Connection connection = getAppsDatabaseConnection(context, getCurrentAppsName(context));
          try {
          CommonService service = (CommonService)getService(context, "oracle.apps.fnd.oam.sdk.srvc.common.CommonService");
          return  service.getOAMNumberFormatter(context, sid, connection, decimalPlaces);
          } finally {
              returnAppsDatabaseConnection(context, connection);
          }

    }

    /**
     * Gets the value associated with the given key.
     *
     * @param context RenderingContext object
     * @param key the key value of the attribute
     *
     * @return value object
     */
    public static Object getPageProperty(RenderingContext context, String key) {
        return (BajaRenderingContext.getPage(context)).getProperty(key);
    }

    /**
     * Gets the header information
     *
     * @param context RenderingContext object
     * @param headerId the header id
     * @param headerResource the header resource value
     * @return DataObject
     */
  public static DataObject getPageHeader( RenderingContext context,
                                          String headerId,
                                          String headerResource ) {
    BajaContext bContext = BajaRenderingContext.getBajaContext( context );
    Page page = BajaRenderingContext.getPage( context );
    String message = BajaUtil.getResourceBundleString( headerResource,
                                                       headerId,
                                                       bContext );
    // get target info
    String target = page.getProperty( "target" );
    // The page's "target" property fills placeholder {0} of the resource message. For example,
    // "Status of {0}" with target "PROD" gives "Status of PROD". A missing property is formatted
    // as "null".
    String[] targets = new String[] { target };
    String valuesArray = MessageFormat.format( message, targets );
    DictionaryData dictionary = new DictionaryData();
    dictionary.put("header", valuesArray);
    return dictionary;
  }


   /**
    * Returns HttpSession of a web browser (client) in a specified context.
    *
    * @param context RenderingContext object
    * @param create true if a new session should be created when no session exists;
    *               false to do nothing and return null.
    * @return  HttpSession object
    */
   public static HttpSession getSession(RenderingContext context, boolean create) {

      BajaContext baja_context = BajaRenderingContext.getBajaContext(context);
      // With create false, this returns null when the request has no session.
      return baja_context.getServletRequest().getSession(create);
   }


   /**
    * Returns HttpSession of a web browser (client) in a specified context.
    *
    * @param context BajaContext object
    * @param create true if a new session should be created when no session exists;
    *               false to do nothing and return null.
    * @return  HttpSession object
    */
   public static HttpSession getSession(BajaContext context, boolean create) {

      return context.getServletRequest().getSession(create);
   }



   ////////////////////////////////////////////////////////////////////
   //  These methods operate on HttpSession or session object.
   ////////////////////////////////////////////////////////////////////

   /**
    * Returns the object associated with the specified key, from a session,
    * in a specified context.
    *
    * @param context RenderingContext object which has the session.
    * @param key name of the key associated with the object
    * @return the object associated with the specified key.
    * @throws NullPointerException no session exists in the context
    */
   public static Object getSessionObject(RenderingContext context, String key)
         throws NullPointerException {
      return getSessionObject(BajaRenderingContext.getBajaContext(context), key);
   }


   /**
    * Removes the object associated with specified key
    *
    * @param context BajaContext object
    * @param key name of the key associated with the object
    * @throws NullPointerException no session exists in the context
    */
   public static void removeCurrentAppsObject(BajaContext context, String key)
         throws NullPointerException {
      String appsName = getCurrentAppsName( context);
      // The stored key is key + ":" + current apps name, for example "filter" and "PROD" give
      // "filter:PROD". Objects must be stored under the same composite key for this to remove
      // them.
      removeSessionObject(context, key + ":" + appsName);
   }


   /**
    * Removes the object associated with specified key
    *
    * @param context RenderingContext object
    * @param key name of the key associated with the object
    * @throws NullPointerException no session exists in the context
    */
   public static void removeCurrentAppsObject(RenderingContext context, String key)
         throws NullPointerException {
      BajaContext baja_context = BajaRenderingContext.getBajaContext(context);
      removeCurrentAppsObject(baja_context, key);
   }


   /**
    * Removes the object associated with specified key from a session,
    * in a specified baja context.
    *
    * @param context BajaContext object
    * @param key name of the key associated with the object
    * @throws NullPointerException no session exists in the context
    */
   public static void removeSessionObject(BajaContext context, String key)
         throws NullPointerException {
      // get session. Will not create new one if there is no session
      HttpSession session =  getSession(context, false);
      if (session == null) {
         throw new NullPointerException(NULL_SESSION);
      }
      removeAttribute(session, key);
   }


   /**
    * Removes the object associated with specified key from a session,
    * in a specified RenderingContext.
    *
    * @param context RenderingContext object
    * @param key name of the key associated with the object
    * @throws NullPointerException no session exists in the context
    */
   public static void removeSessionObject(RenderingContext context, String key)
         throws NullPointerException {
      BajaContext baja_context = BajaRenderingContext.getBajaContext(context);
      removeSessionObject(baja_context, key);
   }


   /**
    * Stores the object associated with specified key into a session,
    * in a specified context.
    *
    * @param context RenderingContext object
    * @param key name of the key associated with the object
    * @param object the object
    * @throws NullPointerException no session exists in the context
    */
   public static void setSessionObject(RenderingContext context, String key, Object object)
         throws NullPointerException {
      setSessionObject(BajaRenderingContext.getBajaContext(context), key, object);
   }


   /**
    * Returns the object associated with the specified key, from a session,
    * in a specified baja context.
    *
    * @param context BajaContext object which has the session
    * @param key name of the key associated with the object
    * @return the object associated with the specified key.
    * @throws NullPointerException no session exists in the context
    */
   public static Object getSessionObject(BajaContext context, String key)
         throws NullPointerException {
      // get session. Will not create new one if there is no session
      HttpSession session =  getSession(context, false);
      // The session is never created here. A missing session is reported as NullPointerException
      // with NULL_SESSION, so callers cannot tell it apart from other null errors except by the
      // message.
      if (session == null) {
         throw new NullPointerException(NULL_SESSION);
      }
      return getAttribute(session, key);
   }


   /**
    * Stores the object associated with specified key into a session,
    * in a specified baja context.
    *
    * @param context BajaContext object
    * @param key name of the key associated with the object
    * @param object the object
    * @throws NullPointerException no session exists in the context
    */
   public static void setSessionObject(BajaContext context, String key, Object object)
         throws NullPointerException {
      // get session. Will not create new one if there is no session
      HttpSession session = getSession(context, false);
      if (session == null) {
         throw new NullPointerException(NULL_SESSION);
      }
      setAttribute(session, key, object);
   }




  public static DictionaryData getTableDataMap(Exception ex, DataObject currentTable,
          DataObject sortState) throws NullPointerException {
          ArrayMap members = new ArrayMap(3, 3);
          // "node" selects which subtree the page renders. On error only the message is kept, and
          // currentTable and sortState are dropped. ex.toString() includes the exception class
          // name.
          if (ex != null) {
              members.put("node", "errNode");
              members.put("errMsg", ex.toString());
          } else {
              members.put("node", "okNode");
              members.put("currentTable", currentTable);
              members.put("sortState", sortState);
          }
          return new DictionaryData(members);
  }

    /**
     * Gets DictionaryData objects for servlet in user's context.
     * Depending on the success of the method or not, puts method's parameter
     * DataObjects into the DictionaryData in different names or an error message.
     *
     * @param ex the exception when execution of the method hits error.
     * @param currentTable DataObject object which is table (list of data) to display
     * @param sortState DataObject object which is state of sorting for the table
     * @return DictionaryData object to render in servlet page for table.
     *
     * @throws NullPointerException no session exist in the context
     */
    public static DictionaryData getTableDataMap(Exception ex,
               String header,
            DataObject currentTable,
            DataObject sortState) throws NullPointerException {
          ArrayMap members = new ArrayMap(4, 4);
          if (ex != null) {
              members.put("node", "errNode");
              members.put("errMsg", ex.toString());
          } else {
              members.put("node", "okNode");
              members.put("header", header);
              members.put("currentTable", currentTable);
              members.put("sortState", sortState);
          }
          return new DictionaryData(members);

    }

    /** Converts an array of ArrayMaps to an array of DataObjects.
     *
     * @param arrayMaps the maps to convert
     * @return DataObject[], or null when arrayMaps is null
     */
    public static DataObject[] toDataObjectsArray(ArrayMap[] arrayMaps) {
            DataObject[] returns = null;
            // A null input gives null, and an empty input gives an empty array. Each map is
            // wrapped in its own DictionaryData.
            if (arrayMaps != null) {
                int len = arrayMaps.length;
                returns = new DataObject[len];
                for (int i=0; i<len; i++) {
                     returns[i] = new DictionaryData(arrayMaps[i]);
                }
            }
            return returns;
    }



    /**
     * Gets DictionaryData objects for servlet in user's context.
     * Depending on the success of the method or not, puts method's parameter
     * DataObjectinto the DictionaryData in different names or an error message.
     *
     * @param ex the exception when execution of the method hits error.
     * @param dataObject the data object
     * @return DictionaryData object to render in servlet page for table.
     */
    public static DictionaryData getDataMap(Exception ex, DataObject dataObject) {
          ArrayMap members = new ArrayMap(2, 2);
          if (ex != null) {
              members.put("node", "errNode");
              members.put("errMsg", ex.toString());
          } else {
              members.put("node", "okNode");
              members.put("DATA_OBJECT", dataObject);
          }
          return new DictionaryData(members);

    }

 /**
     * Gets DictionaryData objects for servlet in user's context.
     * Depending on the success of the method or not, puts method's parameter
     * DataObjects into the DictionaryData in different names or an error message.
     *
     * @param ex the exception when execution of the method hits error.
     * @param currentTable DataObject object which is table (list of data) to display
     * @param sortState DataObject object which is state of sorting for the table
     * @return DictionaryData object to render in servlet page for table.
     *
     * @throws NullPointerException no session exist in the context
     */
    public static DictionaryData getTableDataMap(Exception ex,
               String header,
               String tableDest,
            DataObject currentTable,
            DataObject sortState) throws NullPointerException {
          ArrayMap members = new ArrayMap(4, 4);
          if (ex != null) {
              members.put("node", "errNode");
              members.put("errMsg", ex.toString());
          } else {
              members.put("node", "okNode");
              members.put("header", header);
              members.put("tableDest", tableDest);
              members.put("currentTable", currentTable);
              members.put("sortState", sortState);
          }
          return new DictionaryData(members);

    }

     /**
     * Returns DataObject[] from master DataObject[] given starting index and row count.
     * Used for paging a table.
     *
     * @param bigDataTable an array holding the original set of rows.
     * @param startingRow the starting row of the returned range.
     * @param rowCount the maximum number of rows to return.
     * @return DataObject[] part of the data, or null when startingRow is out of range.
     */
    public static DataObject[] getDataObjectForTable(DataObject[] bigDataTable, int startingRow, int rowCount) {
              // Extracts one page of rows for a table. A startingRow outside 0..length-1,
              // including any start on an empty table, gives null rather than an empty array; a
              // null bigDataTable throws NullPointerException. For example, with 10 rows,
              // startingRow 8 and rowCount 5, the result holds rows 8 and 9 only.
              DataObject[] resultTable = null;
              int originalLength = bigDataTable.length;
              int roiStartingRow = startingRow;
              int roiLastRow = startingRow + rowCount;
              if (roiStartingRow >= 0 && roiStartingRow < originalLength) {
                 int roiLenth = rowCount;
                  //make sure roiEndingRow does not exceed original data total rows.
                  if (roiLastRow+1 > originalLength) {
                     roiLenth = originalLength - roiStartingRow;
                  }
                  //initialize returned array holding region of interest (roi) part of the data.
                  resultTable = new DataObject[roiLenth];
                  //collecting part of rows from the master data and put them into ROI array, then
                  //return this array.
                  for (int j=0; j<rowCount; j++) {
                      if (j + roiStartingRow < originalLength) {
                            resultTable[j] = bigDataTable[j + roiStartingRow];
                      } else {
                           // Pushing j past rowCount ends the loop at the first index beyond the
                           // source rows, so no slot past roiLenth is written.
                           j = rowCount + 1;
                      }
                  }
              }
          return resultTable;
    }





  public static DataObject getUpDateTime(RenderingContext context,
                                         String type,
                                         String label) {
        ArrayMap members = new ArrayMap(1, 1);        
        members.put("updateTime",getUpdateTimeWithTZCorrection(BajaRenderingContext.getBajaContext(context)));      
        DictionaryData returnData = new DictionaryData(members);
        // The result is saved under this method's name through OAMSupportUtil. type and label do
        // not affect the output.
        OAMSupportUtil.savePage(context,"oracle.apps.fnd.oam.sdk.common.OAMHandler.getUpDateTime",returnData);
        return returnData;

  }

  public static String geCurrentDateTimeStringInUserTZ(BajaContext context,
                                          Page parent) {
                                          
     
     
      return getUpdateTimeWithTZCorrection(context);

  }

  public static java.util.Date geCurrentDateTimeInUserTZ(BajaContext context,
                                          Page parent) throws Exception {
                                          
     OAMHandler.getContainer(context);  
     java.util.Date date = new Date();
     long currentTime = date.getTime();
     // Subtracts the stored mid-tier/database time difference, so "now" follows the database clock
     // before it is converted to the user's time zone. For example, a stored 3600000 ms moves the
     // time one hour back. With no value stored, the mid-tier clock is used as is.
     Long diffLong = (Long)OAMHandler.getSessionObject(context, "oracle.apps.fnd.oam.sdk.common.OAMHandler.TIMEZONE_DIFF_MIDTIER_DB");
     
     if(diffLong!=null){
        currentTime = currentTime - diffLong.longValue();
     }
     Date updatetime = new Date(currentTime);
     return convertServerToUserTimezone(context,updatetime); 

  }






  public static DataObject getUpDateTimeWithLabel(RenderingContext context,
                                         String type,
                                         String label) {
        ArrayMap members = new ArrayMap(1, 1);
        BajaContext baja_context = BajaRenderingContext.getBajaContext(context);
        ResourceBundle rBundle = ResourceBundle.getBundle( "oracle.apps.fnd.oam.resources.OAMResourceBundle",
                                                    baja_context.getLocaleContext().getLocale() );
          
        String labelMsg = rBundle.getString( "LAST_UPDATE_TIME" );
        String updateTime =  getUpdateTimeWithTZCorrection(baja_context);
        Object[] arr = {updateTime};
        // The resource label becomes part of a MessageFormat pattern. Apostrophes or braces in the
        // label are therefore read as pattern syntax, not literal text. For example, "Last Update
        // Time" gives "Last Update Time : <time>".
        String msg = labelMsg + " : "+"{0}";
        MessageFormat form = new MessageFormat(msg);
        String output = form.format(arr);
        members.put("updateTime",output);      
        DictionaryData returnData = new DictionaryData(members);
        // Saved under this method's own name, separate from getUpDateTime's entry.
        OAMSupportUtil.savePage(context,"oracle.apps.fnd.oam.sdk.common.OAMHandler.getUpDateTimeWithLabel",returnData);
        return returnData;

    }

   /**
    * Returns the current time, corrected by the session's mid-tier/database difference, as a
    * string in the user's time zone and format.
    */
   private static final String getUpdateTimeWithTZCorrection(BajaContext baja_context){
        OAMHandler.getContainer(baja_context);  
        java.util.Date date = new java.util.Date();
        long currentTime = date.getTime();
        // Same correction as geCurrentDateTimeInUserTZ: the session's mid-tier/database difference
        // in milliseconds is subtracted from the mid-tier clock when it is present.
        Long diffLong = (Long)OAMHandler.getSessionObject(baja_context, "oracle.apps.fnd.oam.sdk.common.OAMHandler.TIMEZONE_DIFF_MIDTIER_DB");
        if(diffLong!=null){
                currentTime = currentTime - diffLong.longValue();
        }
        date = new java.util.Date(currentTime);    
        String updateTime = null;
        // A conversion failure is logged, and its message is returned in place of the time, so the
        // page still renders. The message may be null.
        try{
                updateTime = convertServerToUserTimezoneString(baja_context,date);
        }catch(Exception e){
                Logger.println(e, 3);  
                updateTime = e.getMessage();
        }
        return updateTime;
    }

    /*
    * @return formated String for Date
    * @param locale user's locale (not used)
    * @param date date to be formated
    */
   public static String getDateTime(Locale locale, Date date) {
      // The locale is ignored; every caller gets the same shared format.
      return OAM_DATE_FORMAT.format(date);
   }

   /** Returns the opposite sort order of "ascending" or "descending",
    * or null for any other value.
    */
   public static String reverseSortOrder(String sortOrder) {
      String value = null;
      if (sortOrder != null) {
         // The comparison is case sensitive, so "Ascending" is treated as unknown and gives null.
         if (sortOrder.equals("ascending")) {
            value = "descending";
         } else if (sortOrder.equals("descending")) {
            value = "ascending";
         }
      }
      return value;
   }
   
   
   /**
    * Tells whether the reversed sorting order is ascending.
    *
    * @param sortOrder is the current state of sorting order.
    * @return false for "ascending", true for "descending" or any other value.
    */
   public static boolean reverseSortOrderB(String sortOrder) {
      boolean value = false;
     String strValue = reverseSortOrder(sortOrder);
     // A null, unknown or "null" order counts as reversing to ascending, so the first click on an
     // unsorted column sorts ascending.
     if (strValue == null) {
         value = true;
      } else {
            value = strValue.equals("ascending");
      }
      return value;
   }
   
   
   /**
    * Returns sort states for the table
    *
    * @param currentSortColumn the column being sorted
    * @param newSortOrder new order to be applied on the column
    * @param tableFields fields of the columns
    * @return table sort states
    */
   public static DataObject getSortStates(String currentSortColumn, String newSortOrder, String[] tableFields) {
     if ((tableFields == null) || (tableFields.length == 0)) {
       return null;
     }
     int len = tableFields.length;
     ArrayMap map = new ArrayMap(len, len);
     for (int index=0; index<len; index++) {
       String field = tableFields[index];
       // A null currentSortColumn only matches a null field, and only if JavaUtil.areEqual treats
       // two nulls as equal.
       if (JavaUtil.areEqual(currentSortColumn, field)) {
         map.put(field, newSortOrder);
       } else {
         // Unsorted columns get the string "null", not a null reference. reverseSortOrder treats
         // that string as unknown, so such a column reverses to ascending.
         map.put(field, "null");
       }
     }
     return new DictionaryData(map);
   }

   
  /**
    * Returns states for a table of data.
    *
    * @param currentSortColumn column for which sorting order applies
    * @param newSortOrder the new sorting order of the column
    * @param numCols number of columns
    *
    * @return states
    */
   public static DataObject getSortStates(int currentSortColumn, String newSortOrder, int numCols) {
      // Columns are named "column0" to "column" + (numCols - 1). A currentSortColumn outside that
      // range leaves every column as "null".
      ArrayMap map = new ArrayMap (numCols, numCols);
      String columnName;
      for (int i=0; i<numCols; i++) {
        columnName = "column" + i;
        if (i == currentSortColumn) {
          map.put(columnName, newSortOrder);
        } else {
          map.put(columnName, "null");
        }
      }
      return new DictionaryData(map);
   }
   
   
     protected static void setFILTER_CONDITION( RenderingContext context, 
                                               String key,String filterField, String optValue, String filterText) {
        setFILTER_CONDITION( BajaRenderingContext.getBajaContext(context), key, filterField, optValue, filterText );

  }

     protected static void setFILTER_CONDITION( BajaContext context, 
                                               String key,String filterField, String optValue, String filterText) {
    
       // Readers of this key depend on the order: field, operator, then text. The key is used
       // exactly as given and is not made per apps instance.
       String[] currentFilters = {filterField, optValue,  filterText};
      setSessionObject(context,key, currentFilters);

  }

  private static String BREAD_CRUMBS_KEY = OAMHandler.class.getName()
                                           + ".BREAD_CRUMBS_KEY";

  public static String APPS_SYSTEM_KEY   = "APP_SYSTEM";

  public static String SITE_MAP_KEY      = "FUNCTION_MAP";

  protected static void setFILTER_CONDITION(BajaContext pBajaContext,
                                            String pKey,
                                            String FILTER_COLUMN_NAME,
                                            String FILTER_CONDITION_NAME) 
  {
    String[] lFilter = new String[2];
    lFilter[0] = FILTER_COLUMN_NAME;
    lFilter[1] = FILTER_CONDITION_NAME;

    setSessionObject(pBajaContext, pKey, lFilter);
  }

  protected static void setFILTER_CONDITION(RenderingContext pContext,
                                            String pKey,
                                            String FILTER_COLUMN_NAME,
                                            String FILTER_CONDITION_NAME)
                                          {

    String[] lFilter = new String[2];
    lFilter[0] = FILTER_COLUMN_NAME;
    lFilter[1] = FILTER_CONDITION_NAME;

    setSessionObject(pContext, pKey, lFilter);
  }

  protected static String[] getFILTER_CONDITION(BajaContext pBajaContext,
                                                String pKey) 
  {
    return (String[]) getSessionObject(pBajaContext, pKey);
  }

  protected static String[] getFILTER_CONDITION(RenderingContext pContext,
                                                String pKey) 
  {
    return (String[]) getSessionObject(pContext, pKey);
  }

  protected static int getSTART_INDEX(String pSTART_INDEX, BajaContext context) 
  {
    String lStartIndex = (String) getSessionObject(context, pSTART_INDEX);

    int lStarIndexInt = 0;

    if (lStartIndex != null) 
    {
      lStarIndexInt = Integer.parseInt(lStartIndex) - 1;
    }

    if (lStarIndexInt < 0) 
    {
      lStarIndexInt = 0;
    }

    return lStarIndexInt;

  }

  public static String getPageKey(String pFileName) 
  {
    return sNavManager.getKey(pFileName);

  }

  public static String getFileName(String pPageKey) 
  {
    return sNavManager.getFileName(pPageKey);
  }

  public static String getNavLinkURL(BajaContext pBajaContext,
                                     Page pPage,
                                     String pFileName,
                                     Dictionary pProp) 
  {

    Dictionary lPProp = JavaUtil.clone(pProp);
    lPProp.put("page", pFileName);

    String lURL = PageUtil.generatePageURL(true, pBajaContext, pPage, "link",
                                           lPProp);
    Logger.println("**********", "getNavLinkURL:" + lURL, 0);

    return lURL;
  }

  public static String getNavLinkURL(BajaContext pBajaContext,
                                     Page pPage,
                                     String pFileName,
                                     String pFnctNm,
                                     Dictionary pProp) 
  {
    return getNavLinkURL(pBajaContext, pPage, pFileName,
                         createPagePropWithFuncSecurity(pProp, pFnctNm));
  }

  public static String getNavLinkURL(BajaContext pContext,
                                     Page pPage,
                                     String pFileName,
                                     String pFnctNm,
                                     Dictionary pProp,
                                     String pPageEvent,
                                     Dictionary pEventProp) 
  {
    return getNavLinkURL(pContext, pPage, pFileName,
                         createPagePropWithFuncSecurity(pProp, pFnctNm),
                         pPageEvent, pEventProp);
  }

  public static String getNavLinkURL(BajaContext pContext,
                                     Page pPage,
                                     String pFileName,
                                     Dictionary pProp,
                                     String pPageEvent,
                                     Dictionary pEventProp) 
  {

    // Copy the event properties
    Dictionary lEventProp = JavaUtil.clone(pEventProp);

    // Create target
    ArrayMap lProp = new ArrayMap();

    // Add PageEvent and fileName
    lEventProp.put("pageEvent", pPageEvent);
    lEventProp.put("page", pFileName);

    // Split target and funcitonNm
    if (pProp != null) 
    {
      Enumeration lKeys = pProp.keys();
      String lFnctNm = (String) pProp.get("fnctNm");

      // If function name is not null added it to pEventProp
      if (lFnctNm != null) 
      {
        lEventProp.put("fnctNm", lFnctNm);
      }

      // Add rest properties to lProp
      while (lKeys != null && lKeys.hasMoreElements()) 
      {
        String lKey = (String) lKeys.nextElement();
        String lValue = (String) pProp.get(lKey);

        if (!"fnctNm".equals(lKey)) 
        {
          lProp.put(lKey, lValue);
        }
      }

    }

    String lURL = PageUtil.generatePageURL(true, pContext, pPage.getName(),
                                           lProp, "linkWithEvent", lEventProp);

    Logger.println("getNavLinkURL:" + lURL, 0);

    return lURL;
  }

  public static EventResult goToPreviousPage(BajaContext pContext,
                                             Page pPage,
                                             PageEvent pEvent)
    throws Throwable 
  {
    String lMethodName = "gotToPreviousPage";
    String lFullClassName = oamLogCntx(OAMHandler.class.getName(),
                                       lMethodName, pContext);

    Logger.println(lFullClassName, "In", 0);

    EventResult result = null;
    Page lPage = null;

    removeContainer(pContext);

    Vector lNavRoute = upDateNavRoute(pContext, pPage);

    if (lNavRoute != null) 
    {
      int lNavRouteVectorSize = lNavRoute.size();

      if (lNavRouteVectorSize >= 2) 
      {
        // Get the previous page
        ArrayMap lPrevArrayMap = (ArrayMap) lNavRoute
            .get(lNavRouteVectorSize - 2);
        NavManager lNavManager = sNavManager;

        lPage = (Page) lPrevArrayMap.get("urlPage");

        if (lPage == null) 
        {
          String lPageFileName = (String) lPrevArrayMap.get("url");

          if (lPageFileName != null) 
          {
            lPage = RedirectUtils.getRedirectPage(lPageFileName);
          }
        }
      }
    }

    // No previous page found: fall back to the site map page
    if (lPage == null) 
    {
      String targetURL = sNavManager.getFileName(SITE_MAP_KEY);
      ArrayMap lProps = new ArrayMap(1);
      String lAppsName = getAppsName(pContext);
      lProps.put("target", lAppsName);      
      lPage = PageUtil.generateRedirectPage(pContext, targetURL, lProps);
    }

    result = new EventResult(lPage);

    Logger.println(lFullClassName, "Out", 0);
    return result;
  }

  public static EventResult goToAppsPage(BajaContext pContext, Page pPage,
      PageEvent pEvent) throws Throwable 
  {
    String lMethodName = "gotToAppsPage";
    String lFullClassName = oamLogCntx(OAMHandler.class.getName(),
                                       lMethodName, pContext);
    Logger.println(lFullClassName, "In", 0);

    EventResult result = null;
    Page lPage             = null;
    String lAppsPageURL = sNavManager.getFileName(APPS_SYSTEM_KEY);

    String lPageURL = PageUtil.generatePageURL(true, pContext,
                                               lAppsPageURL,
                                               null, "loadDummySession",
                                               null);
    lPage           = RedirectUtils.getRedirectPage(lPageURL);
    result          = new EventResult(lPage);

    Logger.println(lFullClassName, "Out", 0);
    return result;
  }

  public static EventResult goToSiteMapPage(BajaContext pContext, Page pPage,
      PageEvent pEvent) throws Throwable 
  {
    String lMethodName = "gotToAppsPage";
    String lFullClassName = oamLogCntx(OAMHandler.class.getName(),
                                       lMethodName, pContext);
    Logger.println(lFullClassName, "In", 0);

    EventResult result = null;
    Page lPage = null;

    String lSiteMapFileName = sNavManager.getFileName(SITE_MAP_KEY);
    String lPageURL = PageUtil.generatePageURL(true, pContext,
                                               lSiteMapFileName,
                                               null, null, null);
    lPage = RedirectUtils.getRedirectPage(lPageURL);
    result = new EventResult(lPage);

    Logger.println(lFullClassName, "Out", 0);
    return result;
  }

  public static EventResult getNoDataChangedPage(BajaContext pContext) 
  {

    ResourceBundle lResourceBundle = ResourceBundle.getBundle("oracle.apps.fnd.oam.resources.OAMResourceBundle",
                                                              pContext
                                                                  .getLocaleContext()
                                                                  .getLocale());

    ArrayList lMsgArray = new ArrayList();
    lMsgArray.add(lResourceBundle.getString("NO_DATA_CHANGE"));

    String lRecoveryKey = BajaUtil.getRequestURLWithPageProp(pContext);

    OAMMessages lMessages = new OAMMessages("info",
                                            lMsgArray, lRecoveryKey);

    return createMessagePage(pContext, lMessages);
  }

  /**
   * Redirects to the site map page when no bread crumbs are stored in the
   * session; otherwise returns null.
   */
  public static EventResult loadAppsPageIfNullRoute(BajaContext pContext,
                                                    Page pPage,
                                                    PageEvent pEvent)
    throws Throwable 
  {
    String lMethodName = "loadAppsPageIfNullRoute";
    String lFullClassName = oamLogCntx(OAMHandler.class.getName(),
                                       lMethodName, pContext);
    Logger.println(lFullClassName, "In", 0);

    EventResult lEventResult = null;

    Vector lBreadCrumbs = (Vector) getSessionObject(pContext, BREAD_CRUMBS_KEY);

    if ((lBreadCrumbs == null) || (lBreadCrumbs.size() < 1)) 
    {
      lEventResult = goToSiteMapPage(pContext, pPage, pEvent);
    }

    Logger.println(lFullClassName, "Out", 0);

    return lEventResult;
  }

  public static EventResult doLink(BajaContext pContext,
                                   Page pPage,
                                   PageEvent pEvent)
    throws Throwable 
  {
    String lMethodName = "doLink";
    String lFullClassName = oamLogCntx(OAMHandler.class.getName(),
                                       lMethodName, pContext);
    Logger.println(lFullClassName, "In", 0);

    EventResult result = null;
    Page lPage = null;

    // Get Parameters from EVENT
    ArrayMap lPrams = PageUtil.toArrayMap(pContext, pEvent);
    String lFileName = (String) lPrams.remove("page");
    String lBreadCrumbName = (String) lPrams.remove("pageName");
    String lFnctNm = (String) lPrams.get("fnctNm");

    lPage = setNavRoute(pContext, pPage, lFileName, lFnctNm, lPrams,
                        lBreadCrumbName);

    result = new EventResult(lPage);

    Logger.println(lFullClassName, "Out", 0);
    return result;
  }

  public static EventResult doLinkWithEvent(BajaContext pContext,
                                            Page pPage,
                                            PageEvent pEvent)
    throws Throwable 
  {
    String lMethodName = "doLinkWithEvent";
    String lFullClassName = oamLogCntx(OAMHandler.class.getName(),
                                       lMethodName, pContext);
    Logger.println(lFullClassName, "In", 0);

    EventResult result = null;
    Page lPage = null;

    // Get Parameters from PAGE
    ArrayMap lPrams = PageUtil.toArrayMap(pContext, pPage);

    // Get Parameters from EVENT
    ArrayMap lEventParams = PageUtil.toArrayMap(pContext, pEvent);
      
    String pEventPageName = (String) lEventParams.remove("pageEvent");
    String lFileName = (String) lEventParams.remove("page");
    String lBreadCrumbName = (String) lEventParams.remove("pageName");
    String lFnctNm = (String) lEventParams.remove("fnctNm");

    lPage = setNavRoute(pContext, pPage, lFileName, lFnctNm, lPrams,
                        lBreadCrumbName, pEventPageName, lEventParams);

    result = new EventResult(lPage);

    Logger.println(lFullClassName, "Out", 0);
    return result;
  }


  /**
   * Marks the page, optionally qualified by the event's refresh key, as to be
   * refreshed by storing a flag in the session.
   */
  public static EventResult doRefresh(BajaContext pContext, Page pPage,
      PageEvent pEvent) throws Throwable 
  {
    String methodName = "doRefresh";

    String sessionKey = pPage.getName() + ":REFRESH";

    String pRefeshkey = pEvent
        .getParameter("refreshKey");

    if (pRefeshkey != null) 
    {
      sessionKey = sessionKey + pRefeshkey;
    }

    setSessionObject(pContext, sessionKey, "TRUE");

    return null;
  }

  public static String getPageURL(BajaContext context, String pFuncKey,
      Dictionary pDest, Dictionary pProp) 
  {
    String fileName = getFileName(pFuncKey);

    return PageUtil.getDestination(context, fileName, pDest, pProp);
  }

  public static DataObject getNavData(RenderingContext pRenderingContext,
                                      String pApp, String pLevel) {

    String lMethodName = "getNavData(" + pLevel + ")";
    Logger.println(OAMHandler.class.getName(), lMethodName, "In", 0);
      
    //    Get current Page instance from current Rendering Context if exists
    Page lPage = BajaRenderingContext.getPage(pRenderingContext);
      
    // Get current page name
    String lPageName = lPage.getName();
    Logger.println("OAM:", "Page:" + lPageName, 0);

    //Get current Baja Context form current Rendering Context if exits
    BajaContext lBajaContext =
      BajaRenderingContext.getBajaContext(pRenderingContext);
      
    Vector lNavigationVector = upDateNavRoute(lBajaContext, lPage);

    if (lNavigationVector == null) 
    {
        
      // No route yet: start one if the current page is a root page
      String lPageKey = sNavManager.getKey(lPageName);
        
      if (sNavManager.isRoot(lPageKey)) 
      {
          
        String lRoot = lPageKey;
          
        lNavigationVector = setFirstBreadCrumb(lBajaContext, lRoot);
      }

    }

    DataObject lNavData = createNavDataObject(lBajaContext, lNavigationVector,
                                              lPageName);

    Logger.println(OAMHandler.class.getName(), lMethodName, "Out", 0);
        
    return lNavData;
  }

  /**
   * Stores the navigation route to the page of the given key and returns the
   * page to redirect to.
   */
  public static Page setNavRoute(BajaContext pContext, Page pPage,
                                 String pRdPageKey, Dictionary pDestProp) 
  {
    String functionName = "setNavRoute(BC, P, " + pRdPageKey + ",D, D)";
    String lFullMethodName = oamLogCntx(OAMHandler.class.getName(),
                                        functionName, pContext);
    Logger.println(lFullMethodName, "In", 0);

    String lPageName = pPage.getName();
    Logger.println(lFullMethodName, "pPage Name:" + lPageName, 0);

    Dictionary lPagePropNavDet = null;
    String lBreadCrumbName = null;

    if (pDestProp != null) 
    {
      lBreadCrumbName = (String) pDestProp.get("pageName");

      if (lBreadCrumbName != null) {
        lPagePropNavDet = JavaUtil.clone(pDestProp);
        lPagePropNavDet.remove("pageName");
      }
      else 
      {
        // Rely on sNavManager defined name
        lPagePropNavDet = pDestProp;
      }
    }

    Page lPage = setNavRoute(pContext, pPage, pRdPageKey, null,
                             lPagePropNavDet, lBreadCrumbName);

    Logger.println(lFullMethodName, "Out", 0);

    return lPage;
  }

  /**
   * Stores the navigation route to the page of the given key, with the given
   * function name for function security, and returns the page to redirect to.
   */
  public static Page setNavRoute(BajaContext pContext, Page pPage,
                                 String pRdPageKey, String pFnctNm,
                                 Dictionary pDestProp) 
  {
    String functionName = "setNavRoute(BC, P, " + pRdPageKey + "," + pFnctNm
                          + ",D, D)";
    String lFullMethodName = oamLogCntx(OAMHandler.class.getName(),
                                        functionName, pContext);
    Logger.println(lFullMethodName, "In", 0);

    String lPageName = pPage.getName();
      
    Logger.println(lFullMethodName, "pPage Name:" + lPageName, 0);

    Dictionary lPagePropNavDet = null;
    String lBreadCrumbName = null;

    if (pDestProp != null) 
    {
      // An explicit bread crumb name is taken from the page properties
      lBreadCrumbName = (String) pDestProp.get("pageName");

      if (lBreadCrumbName != null) {
        lPagePropNavDet = JavaUtil.clone(pDestProp);
        lPagePropNavDet.remove("pageName");
      }
      else 
      {
        // Rely on sNavManager defined name
        lPagePropNavDet = pDestProp;
      }
    }

    Page lPage = setNavRoute(pContext, pPage, pRdPageKey, pFnctNm,
                             lPagePropNavDet, lBreadCrumbName);

    Logger.println(lFullMethodName, "Out", 0);
    return lPage;
  }

  /**
   * Extend the function security rules to implicitly allow acces to include
   * other function.
   * 
   * @param pContext
   *          BajaContext
   * @param pPage
   *          Page
   * @param pFromFromFunction
   *          String - Name of the definition to apply on the function
   * @param pExtendedToFunction
   *          String - Name of the definition to extend on the function
   */
  private static void extendFunctionAccess(BajaContext pContext, Page pPage,
                                           String pFromFromFunction,
                                           String pExtendedToFunction) 
  {
    String lMethodName = "extendFunctionAccess";
    String lFullMethodName = oamLogCntx(OAMHandler.class.getName(),
                                        lMethodName, pContext);

    String lErrorMsg = null;
    Connection lConnection = null;

    if (JavaUtil.isNullOrEmpty(pFromFromFunction))
      lErrorMsg = "Parameter pFromFunction";

    if (JavaUtil.isNullOrEmpty(pExtendedToFunction))
      lErrorMsg = lErrorMsg + "  Parameter pExtendedFunction";

    if (!JavaUtil.isNullOrEmpty(lErrorMsg)) 
    {
      Logger.println(lFullMethodName, "Warning! " + lErrorMsg + " are null.",
                     0);
      return;
    }

    try 
    {

      String lTarget = pPage.getProperty("target");

      lConnection = getAppsDatabaseConnection(pContext, lTarget);

      FunctionSecurityService lFuncSecService = (FunctionSecurityService) getService(pContext,
                      "oracle.apps.fnd.oam.sdk.srvc.functSecurity.FunctionSecurityService");

      String lAppsSid = getCurrentDataBaseSID(pContext);

      lFuncSecService.extendAccess(pContext, pFromFromFunction,
                                   pExtendedToFunction, lAppsSid, lConnection);
    }
    catch (Exception e) 
    {
      Logger.println(e, 3);
    }
    finally
    {
      try
      {
        if (lConnection != null)
          returnAppsDatabaseConnection(pContext, lConnection);
      }
      catch (Exception e)
      {
        Logger.println(e, 3);
      }
    }
  }

  private static Dictionary createPagePropWithFuncSecurity(Dictionary pDestProp,
                                                           String pFnctNm) 
  {
    Dictionary lPagePropNavDet = null;

    if (pDestProp != null) 
    {
      lPagePropNavDet = JavaUtil.clone(pDestProp);
      lPagePropNavDet.put("fnctNm", pFnctNm);
    }

    return lPagePropNavDet;
  }

  private static Page setNavRoute(BajaContext pContext, Page pPage,
                                  String pRdPageKey, String pFnctNm,
                                  Dictionary pDestProp,
                                  String pBreadCrumbName) 
  {
    String functionName = "setNavRoute(" + pRdPageKey + ")";
    String lClassName = OAMHandler.class.getName();
    String lFullMethodName = lClassName + "." + functionName;
    Logger.println(lClassName, functionName, "In", 0);

    // Extend function security rule for destination
    extendFunctionAccess(pContext, pPage, pFnctNm, pRdPageKey);
    Dictionary lPagePropNavDet = createPagePropWithFuncSecurity(pDestProp,
                                                                pFnctNm);

    boolean lErrorFound = logNullObject(pContext, "BajaContext",
                                        lClassName, functionName);
    lErrorFound = lErrorFound
                  || logNullObject(pPage, "Page",
                                   lClassName, functionName);

    if (lErrorFound
        || logNullObject(pRdPageKey, "String pRdPageKey",
                         lClassName, functionName)) 
    {
      Logger.println(lClassName, functionName, "Out", 0);
      return null;
    }

    String lPageKey = sNavManager.getKey(pPage.getName());

    Vector lNavigationVector = upDateNavRoute(pContext, pPage);

    String pRoot = pPage.getProperty("route");

    if (pRoot == null) 
    {
      if (!sNavManager.isRoot(lPageKey))
        Logger.println("error", lFullMethodName + " Route is null ", 0);
    }

    HashMap lBreadcrumbDetailsMapReference = new HashMap();
    lNavigationVector = sNavManager.setNavigationMap(pContext, pRdPageKey,
                                                     pRoot, lPagePropNavDet,
                                                     lNavigationVector,
                                                     lBreadcrumbDetailsMapReference,
                                                     pBreadCrumbName);

    Logger.println(lClassName, functionName,
                   "***Print vector Aftert sNavManager.setNavigationMap", 0);

    sNavManager.print(lNavigationVector);

    // Update the navigation data
    updateNavData(pContext, lNavigationVector,
                  lBreadcrumbDetailsMapReference);

    Logger.println(lClassName, functionName,
                   "***Print vector Aftert updateNavData", 0);

    sNavManager.print(lNavigationVector);

    Page lGenRdPage = PageUtil.generateRedirectPage(pContext,
                                                    sNavManager
                                                        .getFileName(pRdPageKey),
                                                    lPagePropNavDet);

    return lGenRdPage;
  }

  private static Page setNavRoute(BajaContext pContext, Page pPage,
                                  String pRdPageKey, String pFnctNm,
                                  Dictionary pDestProp,
                                  String pBreadCrumbName,
                                  String pPageEventName,
                                  Dictionary pEventparams) 
  {
    String functionName = "setNavRoute(" + pRdPageKey + ")";
    String lClassName = OAMHandler.class.getName();
    String lFullMethodName = lClassName + "." + functionName;
    Logger.println(lClassName, functionName, "In", 0);

    // Extend function security rule for destination
    extendFunctionAccess(pContext, pPage, pFnctNm, pRdPageKey);
    Dictionary lPagePropNavDet = createPagePropWithFuncSecurity(pDestProp,
                                                                pFnctNm);

    boolean lErrorFound = logNullObject(pContext, "BajaContext",
                                        lClassName, functionName);
    lErrorFound = lErrorFound
                  || logNullObject(pPage, "Page",
                                   lClassName, functionName);

    if (lErrorFound
        || logNullObject(pRdPageKey, "String pRdPageKey",
                         lClassName, functionName)) 
    {
      Logger.println(lClassName, functionName, "Out", 0);
      return null;
    }

    String lPageKey = sNavManager.getKey(pPage.getName());

    Vector lNavigationVector = upDateNavRoute(pContext, pPage);

    String pRoot = pPage.getProperty("route");

    if (pRoot == null) 
    {
      if (!sNavManager.isRoot(lPageKey))
        Logger.println("error", lFullMethodName + " Route is null ", 0);
    }

    HashMap lBreadcrumbDetailsMapReference = new HashMap();
    lNavigationVector = sNavManager.setNavigationMap(pContext, pRdPageKey,
                                                     pRoot, lPagePropNavDet,
                                                     lNavigationVector,
                                                     lBreadcrumbDetailsMapReference,
                                                     pBreadCrumbName);

    Logger.println(lClassName, functionName,
                   "***Print vector Aftert sNavManager.setNavigationMap", 0);

    sNavManager.print(lNavigationVector);

    // Update the navigation data
    updateNavData(pContext, lNavigationVector,
                  lBreadcrumbDetailsMapReference);

    Logger.println(lClassName, functionName,
                   "***Print vector Aftert updateNavData", 0);

    sNavManager.print(lNavigationVector);

    Page lGenRdPage = PageUtil.generateRedirectPage(pContext,
                                                    sNavManager
                                                        .getFileName(pRdPageKey),
                                                    lPagePropNavDet,
                                                    pPageEventName,
                                                    pEventparams);

    return lGenRdPage;
  }

  public static boolean logNullObject(Object pObject, String pObjectName,
                                      String pClassName, String pMethodName) 
  {

    if (pObject == null) 
    {
      Logger
          .println("error", pClassName + "." + pMethodName + ":" + "NUll - "
                            + pObjectName, 1);
      return true;
    }
    return false;
  }

  /**
   * Creates the first bread crumb for the given page key and stores the route
   * in the session.
   * 
   * @param pContext
   *          BajaContext
   * 
   * @param pPageKey
   *          key of the page of the first bread crumb
   * 
   * @return Vector of NavigationMaps
   */
  protected static Vector setFirstBreadCrumb(BajaContext pContext,
                                             String pPageKey) 
  {
    String lMethodName = "setFirstBreadCrumb";
    Logger.println(OAMHandler.class.getName(), lMethodName, "In", 0);
      
    Vector lNavigationVector = new Vector();

    String lFileName = sNavManager.getFileName(pPageKey);
    ArrayMap lArrayMap = new ArrayMap(1);
  
    String lAppsSytmName = getAppsName(pContext);
    lArrayMap.put("target", lAppsSytmName);

    String lFirstBreadCrumbURL = PageUtil.generatePageURL(true, pContext,
                                                          lFileName, lArrayMap,
                                                          null, null);

    Page lRedirectPage = PageUtil.generateRedirectPage(pContext, lFileName,
                                                       lArrayMap);

    lNavigationVector = sNavManager.setNavigationMap(pContext, pPageKey,
                                                     lFirstBreadCrumbURL,
                                                     lRedirectPage);

    // Outside Workflow standalone mode the first bread crumb of the
    // applications system and site map pages shows the applications name
    boolean lWFStandaloneOn = false;

    Object tWFRootUrl = getSessionObject(pContext,
                                         "oracle.apps.fnd.wf.oam.stdalone.WF_ROOT_NAME");

    if (tWFRootUrl != null) 
    {
      lWFStandaloneOn = true;
    }

    if ((lWFStandaloneOn == false)
        && ((JavaUtil.areEqual(pPageKey, APPS_SYSTEM_KEY)) || JavaUtil
            .areEqual(pPageKey, "FUNCTION_MAP"))) 
    {
      ArrayMap firstBreadCrumb = (ArrayMap) lNavigationVector.firstElement();
      String lAppsNameBreadCrumb = getAppsSystemBreadCrumbName(pContext);
      firstBreadCrumb.put("pageName", lAppsNameBreadCrumb);
    }

    setSessionObject(pContext, BREAD_CRUMBS_KEY, lNavigationVector);

    Logger.println(OAMHandler.class.getName(), lMethodName, "Out", 0);    
    return lNavigationVector;
  }

  protected static String getAppsSystemBreadCrumbName(BajaContext pContext) 
  {

    String lAppsName = getAppsName(pContext);

    String keys[] = new String[1];
    keys[0] = lAppsName;

    String lAppsNameBreadCrumb = BajaUtil
        .getResourceBundleString("FIRTS_BREAD_CRUMB", OAM_RB,
                                 keys, pContext);

    return lAppsNameBreadCrumb;
  } 
  private static String NAV_PATH_KEY = "NAV_PATH_KEY";

  /**
   * Finds the stored route for the current request. The lookups run in this order: the raw request
   * URL, the decoded request URL, then (except on the error page) the full page name, the last
   * path segment of the page name, and finally each stored key after decoding. Returns null when
   * there is no request URL or no match.
   */
  private static Vector getNavFromHistory(BajaContext context, String pageName)
  {
    Vector retVector = null;
    String METHOD_NAME = "getNavFromHistory("+pageName+")";
    Logger.println("oracle.apps.fnd.oam.sdk.common.OAMHandler",METHOD_NAME,"In",0);
    //1) Get History
    Hashtable navHistoryHash = (Hashtable)getSessionObject(context, "oracle.apps.fnd.oam.sdk.common.OAMHandler.NAV_HISTORY_KEY");
    if(navHistoryHash == null)
    {
      navHistoryHash = new Hashtable();
      setSessionObject(context, "oracle.apps.fnd.oam.sdk.common.OAMHandler.NAV_HISTORY_KEY", navHistoryHash);
    }
    //2) Loop thru the hash and check the url in hastable with current req url
    //2.1) same as normal case look at pageName-oam/error.jspx
    //     check in nav routes for this page
    String lReqURL = BajaUtil.getRequestURLRelativeToHost(context);
    if(lReqURL == null)
    {
            Logger.println("error", "lReqURL == null", 1);
            Logger.println("oracle.apps.fnd.oam.sdk.common.OAMHandler",METHOD_NAME,"Out",0);
      return null;
    }

    Logger.println("OAM:", "ReqUrl:"+lReqURL, 0);
    Logger.println("OAM:", "ReqUrl:decoded="+PageUtil.decode(context, lReqURL), 0);
    String lHashKey = null;
   //Before employing any aggressive search, see if we can directly lookup by 
    //real request url ,  decoded url and stored pagename
    if(navHistoryHash.containsKey(lReqURL))
    {
      lHashKey = lReqURL;
    }
    else if (navHistoryHash.containsKey(PageUtil.decode(context, lReqURL)))
    {
      Logger.println("OAM:", "Found after decode", 0);
      lHashKey = PageUtil.decode(context, lReqURL);
    }
    else
    {

      // On the error page only an exact URL match restores a route, so an error never takes
      // another page's route by name.
      if(lReqURL != null && !(lReqURL.indexOf("oam/oamErrorPage") >=0))
      {
        if(navHistoryHash.containsKey(pageName))
        {
          lHashKey = pageName;
        }
        else
        {
          // Example: "oam/foo" gives "foo". A name without "/" gives lastIndexOf -1, so
          // substring(0) is the whole name again.
          String lTemp = pageName.substring(pageName.lastIndexOf("/")+1);
          if(navHistoryHash.containsKey(lTemp))
          {
            lHashKey = lTemp;
          }
        }
        //Try to decode all the pages in history
        if(lHashKey == null)
        {
            Logger.println("OAM:", " Checking each individual key with decode", 0);
          Enumeration historyKeys = navHistoryHash.keys();
          if(historyKeys != null)
          {
            // Stops at the first key that decodes to the request URL. Hashtable enumeration order
            // is not defined, so if several keys decode to the same URL, the one chosen is not
            // fixed.
            while(lHashKey == null && historyKeys.hasMoreElements())
            {
              String lTempURL = (String)historyKeys.nextElement();
              if(lTempURL != null)
              {
                Logger.println("OAM:", "Before Decode lTempURL:"+lTempURL, 0);
                Logger.println("OAM:", "After Decode lTempURL:"+PageUtil.decode(context, lTempURL), 0);
                if(lReqURL.equals(PageUtil.decode(context, lTempURL)))
                {
                  lHashKey = lTempURL;
                }
              }
            }
          }
        }
      }
    }
    //3) restore all the navigation for all pages referred by Url
    //3.1) both History and Nav Manager
    if(lHashKey != null)
    {
      Logger.println("OAM:", "Restoring Bread Crubms for Url: "+lReqURL, 0);
      retVector = (Vector)navHistoryHash.get(lHashKey);
      if(retVector == null)
      {
        Logger.println("error", " Returned Vector is null ", 0);
        printNavHistory(navHistoryHash);
      }
      else
      {
        // A route taken from history is checked against the navigation map for the current page
        // before it is returned.
        retVector = sNavManager.checkNavigationMap(pageName, retVector, null);
      }
    }
    else
    {
      //No history entry matches this request; log the stored urls
      Enumeration historyKeys = navHistoryHash.keys();
      Logger.println("OAM:", " Printing History Start", 0);
      if(historyKeys != null)
      {
        while(historyKeys.hasMoreElements())
        {
          Object  lURL = historyKeys.nextElement();
          Logger.println("OAM:", " URL:"+lURL, 0);
        }
      }
      Logger.println("OAM:", " Printing History End", 0);
    }
    Logger.println("oracle.apps.fnd.oam.sdk.common.OAMHandler",METHOD_NAME,"Out",0);
    return retVector;
  }

  /**
   * Replaces the session breadcrumbs with vector, then copies every entry of map into the
   * navigation history. Existing history under the same key is overwritten, not merged. A null map
   * still replaces the breadcrumbs.
   */
  private static void updateNavData(BajaContext context, Vector vector, HashMap map)
  {
    final String METHOD_NAME = "updateNavData";
    Logger.println("oracle.apps.fnd.oam.sdk.common.OAMHandler",METHOD_NAME,"In",0);
    Hashtable navHistoryHash = (Hashtable)getSessionObject(context, "oracle.apps.fnd.oam.sdk.common.OAMHandler.NAV_HISTORY_KEY");
    if(navHistoryHash == null)
    {
      navHistoryHash = new Hashtable();
      setSessionObject(context, "oracle.apps.fnd.oam.sdk.common.OAMHandler.NAV_HISTORY_KEY", navHistoryHash);
    }
    // Breadcrumbs are stored before the null-map early return, so they are set on both paths.
    removeSessionObject(context, BREAD_CRUMBS_KEY);
    setSessionObject(context, BREAD_CRUMBS_KEY, vector);
    if(map == null)
    {
      Logger.println("OAM:", "HashMap == null", 0);
      return;
    }
    else
    {
      Set lSet = map.keySet();
      Iterator lIter = lSet.iterator();
      while(lIter.hasNext() )
      {
        String key = (String)lIter.next();
        {
          if(navHistoryHash.containsKey(key))
          {
            navHistoryHash.remove(key);
          }
          navHistoryHash.put(key, map.get(key));
        }
      }
    }

    Logger.println("oracle.apps.fnd.oam.sdk.common.OAMHandler",METHOD_NAME,"Out",0);
  }

  //Bread Crunb stuff
  //Sets the first Bread Crumb for in case all the previous pages are not there
  private static Vector getFirstBreadCrumb(BajaContext context, Page page)
  {
    // Builds a fresh route when there is nothing to restore. A root page starts the route at
    // itself. Otherwise only the first listed parent is tried, and only if it is a root. Any other
    // case returns null.
    final String METHOD_NAME = "getFirtBreadCrumb";
    Logger.println("oracle.apps.fnd.oam.sdk.common.OAMHandler",METHOD_NAME,"In",0);
    String pageName = getPageKey(page.getName());
    Vector lRetVector  = null;
    //Check if newly come page is root
    if(sNavManager.isRoot(pageName))
    {
      lRetVector = setFirstBreadCrumb(context, pageName);
    }
    else
    {
      Logger.println("oracle.apps.fnd.oam.sdk.common.OAMHandler",METHOD_NAME,
        "Setting firstBread Crumb to app system "+pageName+" is not root.",0);
      OAMPage oamPage = sNavManager.getPage(pageName);
      ArrayList parents = oamPage.getParents();
      if(parents != null && parents.size() > 0)
      {
        String parent = (String)parents.get(0);
        if(sNavManager.isRoot(parent))
        {
          lRetVector = setFirstBreadCrumb(context, parent);
          String destination = PageUtil.getDestination(context, page);
          lRetVector.addAll(sNavManager.setNavigationMap(context, pageName, destination, page));
        }
      }
    }
    Logger.println("oracle.apps.fnd.oam.sdk.common.OAMHandler",METHOD_NAME,"Out",0);
    return lRetVector;
  }

  private static DataObject createNavDataObject(BajaContext context, Vector navPath, String pageName)
  {
    final String METHOD_NAME = "createNavDataObject";
    Logger.println("oracle.apps.fnd.oam.sdk.common.OAMHandler",METHOD_NAME,"In",0);

    String errorInfo = "oracle.apps.fnd.oam.sdk.common.OAMHandler" + ":" + METHOD_NAME
                     + " Page: " + pageName
                     + "-Unable to create dataObject. Route is null. Probably this page is accessed "
                     + "after session timed out or via book mark. ";

    ListDataObjectList lMainList = new ListDataObjectList();
    ArrayMap am = null;
    int lIndex = 0;
    /*
     * 1) Check null condition and if null then only return empty object else
     * o Start Looping
     * 1)   Check for root then add more objects
     */
    removeSessionObject(context, BREAD_CRUMBS_KEY);
    if(navPath == null || navPath.size() < 1)
    {
      Logger.println("Warning",errorInfo+" Route is null ", 1);
    }
    else
    {     
      ArrayMap firstEntry = (ArrayMap)(navPath.firstElement());
      if(sNavManager.isRoot(firstEntry) )
      {
        //put back so ready to use for rest of app
        setSessionObject(context, BREAD_CRUMBS_KEY, navPath);
        {
          //Generate oamData
          int lCurrIndx = 0;
          //Check any additional nav data is there
          Object externalPageNameObj = getSessionObject(context, "oracle.apps.fnd.wf.oam.stdalone.WF_ROOT_NAME");
          Object externalPageURLObj =  getSessionObject(context, "oracle.apps.fnd.wf.oam.stdalone.WF_ROOT_URL");
          // Standalone workflow launch: when both session values are set, the first route node is
          // always skipped. A usable external name takes its place; an empty name or the
          // "$WF_ROOT_NO_EXTERNAL_NAME$" placeholder drops it with no replacement. Example: for
          // the route [root, A, B], an external name gives [external, A, B] and the placeholder
          // gives [A, B].
          if(externalPageNameObj != null && externalPageURLObj != null)
          {
            Logger.println("WF Standalone em alunch", 0);
            Logger.println("lObjName:"+externalPageNameObj, 0);
            Logger.println("lObjUrl:"+externalPageURLObj, 0);
            String lExternalPageName = externalPageNameObj.toString();
            String lExternalPageURL = externalPageURLObj.toString();
            if(!JavaUtil.isNullOrEmpty(lExternalPageName)
               && !JavaUtil.isNullOrEmpty(lExternalPageURL)
               &&! "$WF_ROOT_NO_EXTERNAL_NAME$".equals(lExternalPageName))
            {
              ArrayMap additinalLevelData = new ArrayMap();
              additinalLevelData.put("pageName", externalPageNameObj);
              additinalLevelData.put("url", externalPageURLObj);
              lMainList.addItem(new DictionaryData(additinalLevelData));
            }
            lCurrIndx ++;
          }

          //print
          sNavManager.print(navPath);
          for(int i=lCurrIndx, size =navPath.size(); i<size; i++)
          {
            ArrayMap lTempNodeData = (ArrayMap) navPath.get(i);
            lMainList.addItem(new DictionaryData(lTempNodeData));
          }
        }
      }
      else
      {
        Logger.println("error",errorInfo+" Route doesn't have Root",1);
        sNavManager.print(navPath);
      }

    }

    // The result always holds NAV_PATH_KEY, with an empty list when the route was null, empty or
    // rootless, so renderers never get a missing entry.
    am = new ArrayMap(1);

    am.put(NAV_PATH_KEY, lMainList);
    Logger.println("oracle.apps.fnd.oam.sdk.common.OAMHandler",METHOD_NAME,"Out",0);
    return new DictionaryData(am);
  }
  /**
   * Caches a diagnostic under a new key and returns the message page URL, in the form "<context
   * path>oam/oamMessagePage$key=<key>". Any failure while building or caching is swallowed and the
   * URL is still returned. The message page then finds no entry for that key.
   */
  static String createErrorMessageForBreadCrumbs(BajaContext context,String pageName)
  {
    String key = getNextErrorKey();
    try
    {
      ArrayList lAM = new ArrayList();
      String pageKey = sNavManager.getKey(pageName);
      OAMPage oamPage = sNavManager.getPage(pageKey);
      lAM.add("Bread Crumb Error ..");
      lAM.add("Page (Key:"+pageKey+")"+pageName);
      lAM.add("Reason: Page doesn't exist in Route");
      lAM.add("Parents: "+oamPage.getParentsAsString());
      lAM.add("Possible Causes:");
      lAM.add("1. OAMPageNavMap does not have route where some of previous pages and this pages are present.");
      lAM.add("...Example: Page Route in OAMPageNavMap is   HWY001, A;B;C");
      lAM.add("..........: Page 'D' can be accessed from PAge 'C' on Pressing a button.");
      lAM.add("..........: Then user will see this behavior when he/she accesses page 'D' from 'C'.");
      lAM.add("..........: Correction - A) Put Page D on HWY001 as A;D;B;C or A;B;C;D (depends on product architecture)");
      lAM.add("..........: Correction - B) Don't allow access to D from C");
      lAM.add("2. C is not calling method setNavData/getNavData");
      lAM.add("3. Previous Bread Crumb Error");
      lAM.add("4. Bug in NavigationService:) Oooops ...Sorry! Please log a bug and thanks for making my life difficult:)");
      lAM.add("..........For more details check the weboam Log file for WARNING/ERROR/Failed messages from NavManager for this page.");
      // The entry expires after 120000, the same expiry used by the other message pages here.
      setCachedObject(context, key, new OAMMessages("error", lAM) ,120000);
    }
    catch(NullPointerException e)
    {
      // the message page url is returned even when the messages could not be cached
    }
    catch(Throwable t )
    {
      // the message page url is returned even when the messages could not be cached
    }
    String lURL = BajaUtil.getServletContextPath(context, "oam/oamMessagePage");
    return lURL+"$"+"key"+"="+key;
  }
/**
 * Picks the breadcrumb route for thisPage. Error and message pages and pages without a navigation
 * key keep the previous route unchanged. With no stored route, history is tried first and then a
 * first breadcrumb. Otherwise the current route is checked against the map and falls back to root
 * or history when nothing remains.
 */
private static Vector upDateNavRoute(BajaContext context, Page thisPage)
  {
    Vector navPath = null;

    final String METHOD_NAME = "upDateNavRoute";
    Logger.println("oracle.apps.fnd.oam.sdk.common.OAMHandler",METHOD_NAME,"In",0);

    String thisPageName = thisPage.getName();
    String errorInfo = "oracle.apps.fnd.oam.sdk.common.OAMHandler" + ":" + METHOD_NAME
                     + " Page: " + thisPageName + "-";
    
    String key = null;
    Vector routeVector = null;

    routeVector = (Vector) getSessionObject(context, BREAD_CRUMBS_KEY);
    key = sNavManager.getKey(thisPageName);    

    //Check for exception pages like error page and add this page without checking anything

    if( (thisPageName.equals("oam/oamErrorPage"))
      || (thisPageName.equals("oam/oamMessagePage"))
      )
    {
      //Just reuse the vector that was set in previous page
      navPath = routeVector;
    }
    else if(key == null)
    {
      navPath = routeVector;
      Logger.println("OAM::error",
        errorInfo + " Key not found ", 1);
    }
    else if(routeVector == null)
    {
      Logger.println("OAM:",
      errorInfo + " Route Is Null. ", 1);
      Hashtable navHistoryHash = (Hashtable)getSessionObject(context, "oracle.apps.fnd.oam.sdk.common.OAMHandler.NAV_HISTORY_KEY");        
      // If no history was ever recorded in this session, it goes straight to a first breadcrumb.
      if(navHistoryHash == null)
      {
        navPath = getFirstBreadCrumb(context, thisPage);
      }
      else
      {
        Logger.println("OAM:",
         errorInfo + " Route vector is null. Restoring from Navigation History. ", 1);
         navPath = getNavFromHistory(context, thisPageName);
         if(navPath == null)
         {
           navPath = getFirstBreadCrumb(context, thisPage);
         }
      }
    }
    else 
    {
      HashMap lHash = new HashMap();
      navPath = sNavManager.checkNavigationMap(thisPageName, routeVector, lHash);
      // Runs before the empty check below, so an empty or null result is written to the session
      // breadcrumbs and the new routes in lHash enter history even when a fallback route is chosen
      // next.
      updateNavData(context, navPath, lHash);
     
      if(navPath == null || navPath.size() == 0)
      {
        // A root page with no surviving route starts over at itself.
        if(sNavManager.isRoot(key))
        {
          navPath = getFirstBreadCrumb(context, thisPage);
        }
        else
        {
          //Check the session if there are any navigation routes for this page got set in previous page visit
          Logger.println("OAM:",
            errorInfo+ " No Parent in current route. Restoring from Navigation History. ", 1);
          Vector newNavPath = getNavFromHistory(context, thisPageName);
          //add any new nodes come up in current page to this route
          navPath = sNavManager.checkNavigationMap(thisPageName, newNavPath, lHash);
        }
      }
    }
    Logger.println("oracle.apps.fnd.oam.sdk.common.OAMHandler",METHOD_NAME,"Out",0);
    return navPath;
  }
  /**
   * Saves the object in the Session Cache with provided key. 
   * The caller can remove this object any time when it does not need the object. 
   * Typical use case:
   * ->Say A is page and A has a button to create B (Page) and has a secondary window.
   * ->A will setCachedObject(context, A.class.getName(), data, expiryTime) to store the object
   * ->If you have two or more secondary windows then use Differentiate the keys
   * ->A will now call B->Here B is a detail page
   * ->B (JSPX page class) will call OAMHandler.getCachedObject(A.class.getName()) to get the data
   * ->Now B will use this data to fill out the data and remove the data using OAMHandler.removeCachedObject(A.class.getName())
   * ->Now A will get back the request on secondary window closure
   * ->A will use this data to update the table
   * @param context BajaContext
   * @param key Key to cache the object
   * @param obj Object to cache against the key
   * @param lExpiryTime expiry time of the cached object
   * @throws NullPointerException if there is no session
   */
  public static void setCachedObject(BajaContext context, String key, Object obj, long lExpiryTime)
    throws   NullPointerException, IllegalArgumentException
  {
    HttpSession       lHSession = null;
    // The session is requested with false. When none is returned, the method throws
    // NullPointerException(NULL_SESSION) rather than caching.
    lHSession = getSession(context, false);
    CacheManager lCM  = null;
    if (lHSession != null)
    {
      // The CacheManager is looked up per call from the context's services and stores the entry
      // inside this session.
      Object o = getService(context, CacheManager.class.getName());
      lCM = (CacheManager)o;
      lCM.setCachedObject(lHSession, key, obj, lExpiryTime);
    }
    else
    {
      throw new NullPointerException(NULL_SESSION);
    }
  }
  /**
   * gets the object in the Session Cache with provided key
   * Typical use case:
   * ->Say A is page and A has a button to create B (Page) and has a secondary window.
   * ->A will setCachedObject(context, A.class.getName(), data, expiryTime) to store the object
   * ->If you have two or more secondary windows then use Differentiate the keys
   * ->A will now call B->Here B is a detail page
   * ->B (JSPX page class) will call OAMHandler.getCachedObject(A.class.getName()) to get the data
   * ->Now B will use this data to fill out the data and remove the data using OAMHandler.removeCachedObject(A.class.getName())
   * ->Now A will get back the request on secondary window closure
   * ->A will use this data to update the table
   * @param context BajaContext
   * @param key Key to cache the object
   * @return Object Object 
   * @throws NullPointerException if there is no session
   */
  public static Object getCachedObject(BajaContext context, String key)
    throws   NullPointerException, IllegalArgumentException
  {
    HttpSession       lHSession = null;
    Object            lObj      = null;
    lHSession = getSession(context, false);
    CacheManager lCM  = null;
    if (lHSession != null)
    {
      Object o = getService(context, CacheManager.class.getName());
      lCM = (CacheManager)o;
      lObj = lCM.getCachedObject(lHSession, key);
    }
    else
    {
      throw new NullPointerException(NULL_SESSION);
    }
    return lObj;
  }
  /**
   * removes the object in the Session Cache with provided key
   * Typical use case:
   * ->Say A is page and A has a button to create B (Page) and has a secondary window.
   * ->A will setCachedObject(context, A.class.getName(), data, expiryTime) to store the object
   * ->If you have two or more secondary windows then use Differentiate the keys
   * ->A will now call B->Here B is a detail page
   * ->B (JSPX page class) will call OAMHandler.getCachedObject(A.class.getName()) to get the data
   * ->Now B will use this data to fill out the data and remove the data using OAMHandler.removeCachedObject(A.class.getName())
   * ->Now A will get back the request on secondary window closure
   * ->A will use this data to update the table
   * @param context BajaContext
   * @param key Key till then the object is cached
   * @return Object Object that was retrieved with the said Key
   * @throws NullPointerException if there is no session
   */
  public static Object removeCachedObject(BajaContext context, String key)
   throws NullPointerException, IllegalArgumentException
  {
    HttpSession       lHSession = null;
    Object            lObj      = null;
    lHSession = getSession(context, false);
    CacheManager lCM  = null;
    if (lHSession != null)
    {
      Object o = getService(context, CacheManager.class.getName());
      lCM  = (CacheManager)o;
      lObj = lCM.removeCachedObject(lHSession, key);
    }
    else
    {
      throw new NullPointerException(NULL_SESSION);
    }
    return lObj;
  }
  /**
   * removes the object in the Session Cache with provided key
   * Typical use case:
   * ->Say A is page and A has a button to create B (Page) and has a secondary window.
   * ->A will setCachedObject(context, A.class.getName(), data, expiryTime) to store the object
   * ->If you have two or more secondary windows then use Differentiate the keys
   * ->A will now call B->Here B is a detail page
   * ->B (JSPX page class) will call OAMHandler.getCachedObject(A.class.getName()) to get the data
   * ->Now B will use this data to fill out the data and remove the data using OAMHandler.removeCachedObject(A.class.getName())
   * ->Now A will get back the request on secondary window closure
   * ->A will use this data to update the table
   * @param context RenderingContext
   * @param key Key till then the object is cached
   */
  public static void removeCachedObject(RenderingContext context, String key)
    throws NullPointerException
  {
    removeCachedObject(BajaRenderingContext.getBajaContext(context), key);
  }
  /**
   * Saves the object in the Session Cache with provided key. 
   * The caller can remove this object any time when it does not need the object. 
   * Typical use case:
   * ->Say A is page and A has a button to create B (Page) and has a secondary window.
   * ->A will setCachedObject(context, A.class.getName(), data, expiryTime) to store the object
   * ->If you have two or more secondary windows then use Differentiate the keys
   * ->A will now call B->Here B is a detail page
   * ->B (JSPX page class) will call OAMHandler.getCachedObject(A.class.getName()) to get the data
   * ->Now B will use this data to fill out the data and remove the data using OAMHandler.removeCachedObject(A.class.getName())
   * ->Now A will get back the request on secondary window closure
   * ->A will use this data to update the table
   * @param context RenderingContext
   * @param key Key to cache the object
   * @param obj Object to cache against the key
   * @param lExpiryTime expiry time of the cached object
   */
  public static void setCachedObject(RenderingContext context, String key, Object obj, long lExpiryTime)
   throws   NullPointerException, IllegalArgumentException
  {
    setCachedObject(BajaRenderingContext.getBajaContext(context), key, obj, lExpiryTime);
  }
  /**
   * gets the object in the Session Cache with provided key
   * Typical use case:
   * ->Say A is page and A has a button to create B (Page) and has a secondary window.
   * ->A will setCachedObject(context, A.class.getName(), data, expiryTime) to store the object
   * ->If you have two or more secondary windows then use Differentiate the keys
   * ->A will now call B->Here B is a detail page
   * ->B (JSPX page class) will call OAMHandler.getCachedObject(A.class.getName()) to get the data
   * ->Now B will use this data to fill out the data and remove the data using OAMHandler.removeCachedObject(A.class.getName())
   * ->Now A will get back the request on secondary window closure
   * ->A will use this data to update the table
   * @param context RenderingContext
   * @param key Key to cache the object
   * @return Object Object 
   */
  public static Object getCachedObject(RenderingContext context, String key)
   throws   NullPointerException
  {
    return getCachedObject(BajaRenderingContext.getBajaContext(context), key);
  }

  /**
   * Creates a ready-to-go Page with the message popped
   * @param pContext Baja Context
   * @param message Message that needs to be sent
   * @param destination Destination URL to go back
   */
  public static EventResult createMessagePage(BajaContext pContext, String message, String destination)
   throws NullPointerException
  {
    String lURL = BajaUtil.getServletContextPath(pContext, "oam/oamMessagePage");
    String nextKey = getNextErrorKey();
    // The key is drawn before this check, so a rejected call still uses one key.
    if(message==null || destination ==null)
    {
            throw new NullPointerException();
    }
    ArrayList lAM = new ArrayList();
    lAM.add(message);
    // The message, plus the destination used to return, lives in the session cache for 120000, and
    // the redirect carries only its key.
    setCachedObject(pContext, nextKey,new OAMMessages("info", lAM, destination), 120000);
    ArrayMap lUpdatedAM = null;
    EventResult lEvResult = null;
    lUpdatedAM = new ArrayMap(1);
    lUpdatedAM.put("key", nextKey);
    String target = getCurrentAppsName(pContext);
    // "target" is added only when a current application name is known.
    if(target !=null)
    {
        lUpdatedAM.put("target", target);
    } 
    Page page = PageUtil.generateRedirectPage(pContext, "oam/oamMessagePage", lUpdatedAM);
    lEvResult = new EventResult(page);
    return lEvResult;
  }
  /**
   * Always returns a redirect to the message page carrying the key. If caching fails for any
   * reason, the redirect still happens and the page finds nothing under that key.
   */
  public static EventResult createMessagePage(BajaContext context, OAMMessages pOAMMessages)
  {
    EventResult lEventResult = null;
    String lNextErrorKey  = getNextErrorKey();
    try
    {
      setCachedObject(context, lNextErrorKey, pOAMMessages, 120000);
    }
    catch(NullPointerException e)
    {
      ArrayMap lUpdatedAM = new ArrayMap();
      lUpdatedAM.put("key", lNextErrorKey);
      String target = getCurrentAppsName(context);
      if(target !=null)
      {
        lUpdatedAM.put("target", target);
      }
      Page page = PageUtil.generateRedirectPage(context, "oam/oamMessagePage", lUpdatedAM);
      lEventResult = new EventResult(page);
      return lEventResult;
    }
    catch(Throwable t )
    {
      ArrayMap lUpdatedAM = new ArrayMap();
      lUpdatedAM.put("key", lNextErrorKey);
      String target = getCurrentAppsName(context);
      if(target !=null)
      {
        lUpdatedAM.put("target", target);
      }
      Page page = PageUtil.generateRedirectPage(context, "oam/oamMessagePage", lUpdatedAM);
      lEventResult = new EventResult(page);
      return lEventResult;
    }
    ArrayMap lUpdatedAM = new ArrayMap();
    lUpdatedAM.put("key", lNextErrorKey);
    String target = getCurrentAppsName(context);
    if(target !=null)
    {
      lUpdatedAM.put("target", target);
    }
    Page page = PageUtil.generateRedirectPage(context, "oam/oamMessagePage", lUpdatedAM);
    lEventResult = new EventResult(page);
    return lEventResult;
  }
  /**
   * Returns the message dataObject and saves the page
   * @param context Baja RenderingContext
   * @param title Title Message to be displayed
   * @param Summary Summary Message to be displayed
   */
  public static DataObject getMessage(RenderingContext context, String title, String Summary)
  {
    DataObject retDataObject = null;
    BajaContext lBajaContext = BajaRenderingContext.getBajaContext(context);
    Page lPage = BajaRenderingContext.getPage(context);
    // Get the page request parameters here.
    PageUtil.decodePageProperties(lBajaContext, lPage);
    // "key" is the parameter that createMessagePage puts on the redirect. It is decoded from the
    // page properties just above.
    String lKey = lPage.getProperty("key");
    Object lReqObject = getCachedObject(context, lKey);
    retDataObject = (DataObject)lReqObject;
    OAMSupportUtil.savePage(context, "oracle.apps.fnd.oam.sdk.common.OAMHandler" + ".getMessage", retDataObject);
    return retDataObject; 
  }
  /**
   * Returns the messages dataObject and saves the page
   * @param context Baja RenderingContext
   * @param title Title Message to be displayed
   * @param Summary Summary Message to be displayed
   */
  public static DataObject getMessages(RenderingContext context, String title, String Summary)
  {
    DataObject retDataObject = null;
    BajaContext lBajaContext = BajaRenderingContext.getBajaContext(context);
    Page lPage = BajaRenderingContext.getPage(context);
    // Get the page request parameters here.
    PageUtil.decodePageProperties(lBajaContext, lPage);
    String lKey = lPage.getProperty("key");
    String exceptionMessage = null;
    OAMMessages lOAMMessages = null;
    try
    {
      // Any failure to read the cache is turned into an error message list. A missing session gets
      // the localized NULL_SESSION text, and other exceptions use their own message.
      lOAMMessages = (OAMMessages)getCachedObject(context, lKey);
    }
    catch(NullPointerException e)
    {
      Logger.println(e, 3);
      ResourceBundle rb = ResourceBundle.getBundle("oracle.apps.fnd.oam.resources.OAMResourceBundle",lBajaContext.getLocaleContext().getLocale());
      exceptionMessage = rb.getString(NULL_SESSION);
    }
    catch(Exception e)
    {
      Logger.println(e, 3);
      exceptionMessage = e.getMessage();
    }
    finally
    {
      if(exceptionMessage != null)
      {
        ArrayList msgs = new ArrayList();
        msgs.add(exceptionMessage);
        //the cached messages could not be read, so they are built from the error
        if(lOAMMessages == null)
        {
          lOAMMessages = new OAMMessages("error", msgs);
        }
        else
        {
          lOAMMessages.setMessages(msgs);
        }
        retDataObject = lOAMMessages.toDataObject();
      }
      else if (lOAMMessages != null)
      {
        retDataObject = lOAMMessages.toDataObject();
      }
      // The page is saved and returned from finally, so this runs on every path through the try.
      OAMSupportUtil.savePage(context, "oracle.apps.fnd.oam.sdk.common.OAMHandler" + ".getMessages", retDataObject);
      return retDataObject; 
    }
  }
  public static EventResult createConfirmationPage(BajaContext context, Page requestPage, String message, ArrayMap urlParams)
  {
    ArrayList lAM = new ArrayList();
    lAM.add(message);
    // The destination is rebuilt from the request page's name, its current properties and
    // urlParams, so the message page can return to the same page with the same state.
    String destination = PageUtil.getDestination(context, requestPage.getName(), PageUtil.toArrayMap(context, requestPage),urlParams);
    return createMessagePage(context, new OAMMessages("confirmation", lAM, destination));
  }
  /**
   * Same as createConfirmationPage, but the message type is "info".
   */
  public static EventResult createInformationPage(BajaContext context, Page requestPage, String message, ArrayMap urlParams)
  {
    ArrayList lAM = new ArrayList();
    lAM.add(message);
    String destination = PageUtil.getDestination(context, requestPage.getName(), PageUtil.toArrayMap(context, requestPage),urlParams);
    return createMessagePage(context, new OAMMessages("info", lAM, destination));
  }
  
  public static EventResult createErrorPage(BajaContext pc, String pErrorDescr, Boolean canLogToFile)
  {
      String pErr = "Validation Error: "+pErrorDescr;
      Logger.println(pErr,3);
      // Without detailed logging the page points to the log level setting instead of the details

      if (canLogToFile && !Logger.getPolicy().logsForLevel(0))
      {
        pErr = BajaUtil.getResourceBundleString("CHANGE_LOG_LEVEL_FOR_ERROR_DETAILS", "oracle.apps.fnd.oam.resources.OAMResourceBundle", pc );
      }     


      return createErrorPage(pc,pErr);
  }

  public static EventResult createErrorPage(BajaContext pc, String pErrorDescr)
  {
    String key = getNextErrorKey();
    try
    {
      // The message is cached for 120000 ms (two minutes) under the next "errorN" key. Only the
      // key travels in the redirect, and the error page reads the text back by it.
      setCachedObject(pc,key,pErrorDescr, 120000L);
    }
    catch(NullPointerException ne)
    {
      // A failed cache write still redirects with the same key, so the user always reaches the
      // error page, which then shows whatever the read of that key yields.
      ArrayMap errParms = new ArrayMap(1);
      errParms.put("key", key);
      String appName = getCurrentAppsName(pc);
      if(appName!=null)
        errParms.put("target",appName);
      Page p = PageUtil.generateRedirectPage(pc, "oam/oamErrorPage", errParms);
      return new EventResult(p); 
    }
    catch(Throwable e)
    {
      ArrayMap errParms = new ArrayMap(1);
      errParms.put("key", key);
      String appName = getCurrentAppsName(pc);
      if(appName!=null)
        errParms.put("target",appName);
      Page p = PageUtil.generateRedirectPage(pc, "oam/oamErrorPage", errParms);
      return new EventResult(p); 
    }

    ArrayMap errParms = new ArrayMap(1);
    errParms.put("key", key);
    String appName = getCurrentAppsName(pc);  
    if(appName!=null)
      errParms.put("target",appName);
    Page p = PageUtil.generateRedirectPage(pc, "oam/oamErrorPage", errParms);
    return new EventResult(p);    
  }

  public static EventResult createErrorPage(BajaContext pc, Page pageName, String pErrorDescr, ArrayMap params)
  {
    ArrayList list = new ArrayList();
    list.add(pErrorDescr);
    // The destination combines the page name, the page's own state and the extra params, so the
    // message page can lead back to it.
    String lastPage = PageUtil.getDestination(pc,pageName.getName(), PageUtil.toArrayMap(pc,pageName), params);

    return createMessagePage(pc,new OAMMessages("error", list,lastPage));
  }

  public static boolean isOAMMessagePage(BajaContext context, Page targetPage)
  {
      // A null page gives false; only the error page and message page names match.
      boolean isMsgPage = false;
      if(targetPage != null)
      {
          String targetPageName = targetPage.getName();
          if(JavaUtil.areEqual(targetPageName,"oam/oamErrorPage")||
               JavaUtil.areEqual(targetPageName,"oam/oamMessagePage"))
              isMsgPage = true;
      }

    return isMsgPage;
  }

    /**
     * This function is used to retrieve the error message from the session
     * based on a encoded request parameter. The page decoder is asked for the
     * page itself along with the encoded request parameters.
     *
     * @param renderContext RenderingContext
     * @param pageProperty String
     * @param pageName String
     * @return DataObject errorMessage
     * @see RenderingContext
     * @see DataObject
     */

    public static DataObject getErrorMessage(RenderingContext renderContext, String pageProperty, String pageName)
{
    DictionaryData errorMessage = null;

        ArrayMap pageErrorMessage;

        BajaContext bcontext;
        bcontext = BajaRenderingContext.getBajaContext(renderContext);

        Page thisPage;
        thisPage = BajaRenderingContext.getPage (renderContext);

        // Page properties are decoded before "key" is read, since the error key arrives encoded in
        // the request.
        PageUtil.decodePageProperties(bcontext, thisPage);

        String sStrErrorMessage = null;
        String sErrorID = thisPage.getProperty("key");

        try
        {
            try
            {
                // A NullPointerException while reading is reported with the NULL_SESSION bundle
                // message; any other exception shows its own message.
                sStrErrorMessage = (String)OAMHandler.getCachedObject(renderContext, sErrorID);
            }
            catch(NullPointerException npe)
            {
                ResourceBundle resource = ResourceBundle.getBundle("oracle.apps.fnd.oam.resources.OAMResourceBundle", bcontext.getLocaleContext().getLocale());
                sStrErrorMessage = resource.getString(OAMHandler.NULL_SESSION);
            }
            catch (Exception e)
            {
                sStrErrorMessage = e.getMessage();
            }
        }
        catch(Throwable t)
        {
            // the message stays as far as it could be read
        }

        pageErrorMessage = new ArrayMap(1);
        pageErrorMessage.put("errMsg", sStrErrorMessage);
        errorMessage = new DictionaryData( pageErrorMessage );

        // Write the returning object to the support page under the method name
        OAMSupportUtil.savePage(renderContext, "oracle.apps.fnd.oam.sdk.common.OAMHandler.getErrorMessage", errorMessage);
        return errorMessage;
    }

    private static long sErrorCount = 0;
  private static String getNextErrorKey()
  {
    // The counter is static and shared by all sessions, so keys run error0, error1, ... for the
    // life of the JVM.
    return "error" + sErrorCount++;
  }



  public static String getUniqueKey()
  {
    // A UID is unique only with respect to the host that generates it.
    UID uid = new UID();
    return uid.toString();
  }

  public static oracle.cabo.ui.data.DataObject getWeekDays(oracle.cabo.ui.RenderingContext context, String namespace, String name)
  {
    BajaContext pc = BajaRenderingContext.getBajaContext(context);
    ResourceBundle resource = ResourceBundle.getBundle("oracle.apps.fnd.oam.resources.OAMResourceBundle", pc.getLocaleContext().getLocale());
    int i=0;
    int nDays = 7;
    String[] dayArr = {resource.getString("SUNDAY"), resource.getString("MONDAY"), resource.getString("TUESDAY"), resource.getString("WEDNESDAY"), resource.getString("THURSDAY"), resource.getString("FRIDAY"), resource.getString("SATURDAY")};

    DataObject[] values = new DataObject[nDays];

    // Codes 0..6 start at Sunday, matching the cases of getWeekDayName.
    for (i=0;i<nDays;i++)
    {
    ArrayMap vvals = new ArrayMap(2);
    vvals.put("day",dayArr[i]);
    vvals.put("code",String.valueOf(i));

    DataObject slot = new DictionaryData(vvals);
    values[i] = slot;
   }

    ArrayDataSet navTree = new ArrayDataSet(values);

    ArrayMap valVec = new ArrayMap(1);
    valVec.put("days",navTree);

    return new DictionaryData(valVec);
  }


  public static String getWeekDayName(int day, BajaContext pc)
  {
    ResourceBundle resource = ResourceBundle.getBundle("oracle.apps.fnd.oam.resources.OAMResourceBundle", pc.getLocaleContext().getLocale());
    String dayStr=null;
    // A day outside 0..6 returns null.
    switch(day)
    {
      case 0:
        dayStr=resource.getString("SUNDAY");
        break;
      case 1:
        dayStr=resource.getString("MONDAY");
        break;
      case 2:
        dayStr=resource.getString("TUESDAY");
        break;
      case 3:
        dayStr=resource.getString("WEDNESDAY");
        break;
      case 4:
        dayStr=resource.getString("THURSDAY");
        break;
      case 5:
        dayStr=resource.getString("FRIDAY");
        break;
      case 6:
        dayStr=resource.getString("SATURDAY");
        break;
    }
    return dayStr;
  }

  public static oracle.cabo.ui.data.DataObject getHourMinutes(oracle.cabo.ui.RenderingContext context, String namespace, String name)
  {
    BajaContext pc = BajaRenderingContext.getBajaContext(context);

    int i=0;
    int nMinutes = 60;

    DataObject[] values = new DataObject[nMinutes];

    for (i=0;i<nMinutes;i++)
    {
    ArrayMap vvals = new ArrayMap(2);
    String sMinute;
    // Labels are zero-padded to two digits while codes are not, so minute 5 has label "05" and
    // code "5".
    if (i < 10)
    {
        sMinute = "0"+String.valueOf(i);
    }
    else
    {
        sMinute = String.valueOf(i);
    }
    vvals.put("minute",sMinute);
    vvals.put("code",String.valueOf(i));

    DataObject slot = new DictionaryData(vvals);
    values[i] = slot;
   }

    ArrayDataSet navTree = new ArrayDataSet(values);


    ArrayMap valVec = new ArrayMap(1);
    valVec.put("minutes",navTree);

    return new DictionaryData(valVec);
  }


    public static oracle.cabo.ui.data.DataObject getDayHoursHHFormat(oracle.cabo.ui.RenderingContext context, String namespace, String name)
  {
    BajaContext pc = BajaRenderingContext.getBajaContext(context);

    int i=0;
    int nHours = 24;

    DataObject[] values = new DataObject[nHours];

    for (i=0;i<nHours;i++)
    {
    ArrayMap vvals = new ArrayMap(2);
    String sHour;
    // Hours 0..23 are padded the same way: hour 7 has label "07" and code "7".
    if (i < 10)
    {
        sHour = "0"+String.valueOf(i);
    }
    else
    {
        sHour = String.valueOf(i);
    }
    vvals.put("hour",sHour);
    vvals.put("code",String.valueOf(i));

    DataObject slot = new DictionaryData(vvals);
    values[i] = slot;
   }

    ArrayDataSet navTree = new ArrayDataSet(values);


    ArrayMap valVec = new ArrayMap(1);
    valVec.put("hours",navTree);

    return new DictionaryData(valVec);
  }

  public static boolean refreshPage(oracle.cabo.ui.RenderingContext pContext, String sSuffix)
  {
      boolean bRefresh = false;

      Page currentPage = BajaRenderingContext.getPage(pContext);

      // a refresh request is flagged by a session entry named after the page
      String sSessionKey = currentPage.getName() + ":REFRESH";
      if (sSuffix != null) sSessionKey += sSuffix;

      // The flag is one-shot: it is removed when found, so only the first check after it is set
      // returns true. For page "oam/x" and suffix "A" the session key is "oam/x:REFRESHA".
      if (OAMHandler.getSessionObject(pContext, sSessionKey) != null)
      {
          bRefresh = true;
          OAMHandler.removeSessionObject(pContext, sSessionKey);
      }
      return bRefresh;
  }

    /**
     * isPageReloaded
     *
     * This method checks whether any request header holds a "no-cache"
     * option to determine if the document should be reloaded.
     */

  public static boolean isPageReloaded(BajaContext baja)
  {
      HttpServletRequest request = baja.getServletRequest();
      Enumeration headerNames = request.getHeaderNames();
      String headerName = "";
      String headerValue = "";
      boolean bRefresh = false;
      while (headerNames.hasMoreElements())
      {
          headerName = (String)headerNames.nextElement();
          headerValue = request.getHeader(headerName);
          // Any header whose value contains "no-cache" counts, whatever its name. The loop reads
          // all headers rather than stopping at the first match.
          if (headerValue != null && headerValue.indexOf("no-cache") >= 0)
          {
              bRefresh = true;
          }
      }
      return bRefresh;
  }

    public static boolean isPageReloaded(RenderingContext rCtx)
  {
      BajaContext pc = BajaRenderingContext.getBajaContext(rCtx);
      return isPageReloaded(pc);
  }



  public static String getLaunchLovURI(RenderingContext pc, Page reqPage, String url, String srcForm)
  {
    BajaContext baja = BajaRenderingContext.getBajaContext(pc);
    String encodedPage = baja.getPageEncoder().encodePage(reqPage);
    return getLaunchLovURI(pc,encodedPage,url,srcForm);
  }

  public static String getLaunchLovURI(RenderingContext pc, Page reqPage, String url, String srcForm,String stringProp,String boolProp)
  {
    BajaContext baja = BajaRenderingContext.getBajaContext(pc);
    String encodedPage = baja.getPageEncoder().encodePage(reqPage);
    return getLaunchLovURI(pc,encodedPage,url,srcForm,stringProp,boolProp);
  }

  public static String getLaunchLovURI(RenderingContext pc, String encodedPage, String url, String srcForm)
  {
    BajaContext baja = BajaRenderingContext.getBajaContext(pc);
    String message = BajaUtil.getServletContextPath(baja,encodedPage);
    // The current time in milliseconds makes each generated URL differ:
    // "frameRedirect.jsp?uid=<millis>&redirect=<path>".
    String uid = String.valueOf((new Date()).getTime());

    String jspsDir = BaseLafUtils.getConfiguredURL(pc,Configuration.JSPS_DIRECTORY);
    String redirectToStart  = jspsDir + "frameRedirect.jsp"+
                              "?"+"uid"+"="+uid+
                              "&"+"redirect"+"=";

    String appFrame = redirectToStart + message;

    String retUrl = "javascript:launchLov('" + appFrame + "','" + url + "','" + srcForm + "')";

    return retUrl;

  }

  public static String getLaunchLovURI(RenderingContext pc, String encodedPage, String url, String srcForm,String stringProp,String boolProp)
  {
    BajaContext baja = BajaRenderingContext.getBajaContext(pc);
    String message = BajaUtil.getServletContextPath(baja,encodedPage);
    // The same URL is built as in the four-argument form; only the JavaScript call and its two
    // extra arguments differ.
    String uid = String.valueOf((new Date()).getTime());

    String jspsDir = BaseLafUtils.getConfiguredURL(pc,Configuration.JSPS_DIRECTORY);
    String redirectToStart  = jspsDir + "frameRedirect.jsp"+
                              "?"+"uid"+"="+uid+
                              "&"+"redirect"+"=";

    String appFrame = redirectToStart + message;

    String retUrl = "javascript:launchLov2('" + appFrame + "','" + url + "','" + srcForm + "','"+ stringProp +"','"+boolProp+"')";

    return retUrl;

  }
  public static String getHelpLinkHtml(RenderingContext pc)
  {
    BajaContext pContext = BajaRenderingContext.getBajaContext(pc);

    String message = BajaUtil.getRelativePathForOAM(pContext,"oam/helpdoc/Oracle_Applications_Manager.htm");

     message = "'" + message + "'";

     String helpLnk = "javascript:show_help(" + message + ")";

    return helpLnk;
  }


  public static String getHelpSystemURL(RenderingContext pc, String topic)
  {
    BajaContext pContext = BajaRenderingContext.getBajaContext(pc);
    String helpURL = BajaUtil.getContextPath(pContext, "");

    helpURL = helpURL + "ohw/";
    // the topic is not used

    helpURL = "'" + helpURL + "'" ;

    helpURL = "javascript:show_help(" + helpURL + ")";

    return helpURL;
  }

  public static String getHelpTopicURL(RenderingContext pc, String topic)
  {
    BajaContext pContext = BajaRenderingContext.getBajaContext(pc);
    String helpPath = BajaUtil.getContextPath(pContext, "");
    // A context path containing "/em/" yields "/ohw/ohw/"; any other context path gets
    // "servlets/ohw/" appended.
    if (helpPath.indexOf("/em/") >= 0)
    {
        helpPath = "/ohw/";
    }
    else
    {
        helpPath = helpPath + "servlets/";
    }
    helpPath = helpPath + "ohw/";

    // the topic is not used

    helpPath = "'" + helpPath + "'" ;

    helpPath = "javascript:show_help(" + helpPath + ")";

    return helpPath;
  }


    public static DataObject getHelpURL(RenderingContext pc,  String namespace, String name)
  {
      DictionaryData helpInfo = new DictionaryData();
      // Every topic gets the same link, since getHelpTopicURL does not use the topic.
      for (int i=0; i < OAMConstants.HELP_TOPICS.length; i++)
      {
          helpInfo.put(OAMConstants.HELP_TOPICS[i], getHelpTopicURL(pc, OAMConstants.HELP_TOPICS[i]));
      }

      return helpInfo;
  }

    public static String getRequestPageURL(String pagePath, String reqId, Page pageObj, BajaContext bContext)
  {
    String urlString = null;

    // Parsing only checks that the id is numeric. On failure, or on any error while building the
    // link, the exception is logged and null is returned.
    try
    {
         // the request id has to be a number
         Integer.parseInt(reqId);
            ArrayMap aMap=new ArrayMap();
        aMap.put("target",pagePath);
        aMap.put("a",reqId);
        aMap.put("showResult","true");
        urlString = getNavLinkURL(bContext, pageObj, "ADV_REQUEST_SEARCH",aMap);
    }
    catch (Exception e)
    {
        Logger.println(e,3);
    }
    return urlString;
  }

/**
 * Retrieve the container of the requested page that resides in session.
 * @param pc BajaContext
 * @return Java Hashtable.
 */
   public static Hashtable getContainer(BajaContext pc){
      // The container is chosen by the requested page and its parameters, so each distinct page
      // state has its own container.
      String key   = createContainerKey(pc);
      Object object  = getService(pc ,"oracle.apps.fnd.oam.sdk.srvc.container.ContainerManager");
      ContainerManager  containerMgr =  (ContainerManager) object;

      return containerMgr.getContainer(getSession(pc, false),key);
    }

/**
 * Retrieve the container of the requested page that resides in session.
 * @param pc BajaContext
 * @param context Page
 * @return Java Hashtable.
 */
   public static Hashtable getContainer(BajaContext pc, Page context){
      String key   = createContainerKey(pc);
      Object object  = getService(pc ,"oracle.apps.fnd.oam.sdk.srvc.container.ContainerManager");
      ContainerManager  containerMgr =  (ContainerManager) object;

      return containerMgr.getContainer(getSession(pc, false),key,context);
     }


 /**
  * Remove the container of the requested page that resides in session.
  * @param pc BajaContext
  */

  public static void removeContainer(BajaContext pc){
      String key   = createContainerKey(pc);
      Object object  = getService(pc ,"oracle.apps.fnd.oam.sdk.srvc.container.ContainerManager");
      ContainerManager  containerMgr =  (ContainerManager) object;

      containerMgr.removeContainer(getSession(pc, false),key);
  }

  /**
   * Move the session object to the container
   * and remove it from the session.
   * @param pc          BajaContext
   * @param keyString   String
   * @return the moved object
   */

    public static Object moveSessionToContainer(BajaContext pc,String keyString)throws NullPointerException{
        // If the session holds nothing under the key, nothing moves and null is returned.
        // Otherwise the object is stored in the current page's container under the same key and
        // only then removed from the session.
        Object objFromSession = getSessionObject(pc, keyString);
        if (objFromSession != null)
        {
            	getSessionObject(pc, keyString);

            Hashtable secureContainer = getContainer(pc);
            secureContainer.put(keyString,objFromSession);
            removeSessionObject(pc, keyString);
        }

            return  objFromSession;
    }

  /**
   * Key is made of the page name and the request parameters sorted alphabetically.
   * @param pc BajaContext
   * @return String
   */

  private static String createContainerKey(BajaContext pc){
    // Builds the container key from the page name plus every page parameter as "_name_value", with
    // names sorted by an en_US collator and values URL-encoded, so the same state in any order
    // gives the same key. For page "oam/x" with b=2 and a=1 the key is "oam/x_a_1_b_2"; a page
    // without state uses its name alone.
    String key=null;
      Page pageObj = pc.getPageDecoder().decodeRequestedPage();
      ArrayMap pageState = PageUtil.toArrayMap(pc,pageObj);
      
      Collator  collator = Collator.getInstance(new Locale("en", "US", ""));

    StringComparator c = new StringComparator(collator);
    key = pageObj.getName();
    if(pageState!=null && !pageState.isEmpty())
    {
       String val ;
      //if the page has state, append its parameters to the page name.
     Enumeration keys = pageState.keys();
     ArrayList values= new ArrayList();
     //populate the Java Array list from the Array map that holds the params.
      while(keys.hasMoreElements())values.add( keys.nextElement());
       //  Sort values alphabetically
      ArrayList sortedList = new ArrayList(JavaUtil.sortList(values, c, true));
      int sz = sortedList.size();
      for(int i =0; i <sz; i++){
        String k =(String) sortedList.get(i);
         val = URLEncoder.encode((String)pageState.get(k));
         key+="_"+k+"_"+val;
      }

        }
     return key;
  }

  /**
   * This method is used by client classes to append a key to a specified prefix.
   * @param keyPrfix String
   * @param key String
   * @return String
   */
  public static String append(String keyPrfix,String key){
    // For prefix "A" and key "B" the result is "A_B".
    keyPrfix+="_"+key;
    return keyPrfix;
  }

  /**
   * Reads the start index stored in the container under "START_INDEX_<keyPrefix>"; a missing entry
   * gives 0.
   */
  protected static int getSTART_INDEX(Hashtable secureContainer,String keyPrefix){
      Integer i = (Integer)secureContainer.get(append("START_INDEX",keyPrefix));
      int start_page_index =0;
      if(i==null){
        start_page_index = 0;
      }
      else{
        start_page_index =(int)i;
        // A stored value of -100 is returned unchanged; any other value is lowered by one and
        // floored at 0, so 11 gives 10, while 0 or 1 give 0.
        if(start_page_index!=-100 && --start_page_index <0)start_page_index = 0;
       }
   return start_page_index;
  }
   protected static int getSTART_INDEX(BajaContext pc,String keyPrefix){
       Hashtable secureContainer = getContainer(pc);
      return  getSTART_INDEX(secureContainer,keyPrefix);
   }
  protected static int getSELECTED_INDEX(BajaContext pc,PageEvent eventObj,String keyPrefix){
    Hashtable secureContainer = getContainer(pc);
    int sIndex=0;
    String si    = eventObj.getParameter(keyPrefix + ":selected");

    // A missing or non-numeric "<prefix>:selected" parameter makes parseInt throw
    // NumberFormatException.
    sIndex    =Integer.parseInt(si);
    // Get start index from the container
    int startIndx= getSTART_INDEX(secureContainer,keyPrefix);

    // The selected value is an offset within the shown rows, and adding the start index gives the
    // absolute row. For example, start 10 and selected 3 give 13.
    return (startIndx + sIndex);
  }
  protected static ArrayMap getSelectedRowKey(BajaContext pc,PageEvent pEvent,String keyPrefix){
      String si       = pEvent.getParameter(keyPrefix + ":selected");
      // The selected index is used as given, without adding the start index from the container.
      int selectedIndx =Integer.parseInt(si);
   return  getSelectedRowKey( pc, pEvent, keyPrefix,selectedIndx);
  }

      protected static ArrayMap getSelectedRow(BajaContext pc,PageEvent pEvent,String keyPrefix){
          String sKey = keyPrefix + ":selected";
          String sSelectedRow = pEvent.getParameter(sKey);
          // Looks up the row key parameter "<prefix>:key:<selected>" and returns both entries; a
          // missing selection yields the name "<prefix>:key:null".
          String sSelectedRowKeyName = keyPrefix + ":key" + ":" + sSelectedRow;
          String sSelectedRowKeyValue = pEvent.getParameter(sSelectedRowKeyName);

          ArrayMap returnMap = new ArrayMap(2);
          returnMap.put(sKey, sSelectedRow);
          returnMap.put(sSelectedRowKeyName, sSelectedRowKeyValue);        	

          return returnMap;
  } 

      protected static ArrayMap removeUnselectedRows(BajaContext pc,PageEvent pEvent,String keyPrefix)throws Throwable{
          ArrayMap arrMap = PageUtil.toArrayMap(pc,pEvent);
          String sKey = keyPrefix + ":selected";
          String sSelectedRow = pEvent.getParameter(sKey);
          String sSelectedRowKeyName = keyPrefix + ":key" + ":" + sSelectedRow;
          String sSelectedRowKeyValue = pEvent.getParameter(sSelectedRowKeyName);
          String sKeys = keyPrefix + ":key";
        Enumeration keyNames = arrMap.keys();
        while (keyNames.hasMoreElements())
        {
            String sKeyName = (String)keyNames.nextElement();
            if (sKeyName.indexOf(sKeys) > -1)
            {
                // Every parameter whose name contains "<prefix>:key" is dropped, for all rows. The
                // selected row's key is put back below, so the result keeps only that one.
                arrMap.remove(sKeyName); // remove the key altogether
                Logger.println("OAM:", "removed: "+sKeyName, 0);
            }
        }
        arrMap.put(sSelectedRowKeyName,sSelectedRowKeyValue);
        return arrMap;
  }


      protected static ArrayMap getSelectedRowKey(BajaContext pc,PageEvent pEvent,String keyPrefix, int rowNum){
        String keyName = keyPrefix + ":key" + ":" + rowNum;
        String keyValue = pEvent.getParameter(keyName);
          // the value holds the type, the delimiter and the key values
          int nDelimit = keyValue.indexOf("DELIM");
           // The parameter value must be "<type>DELIM<key values>" and is split at the first
           // DELIM, so "T1DELIMk=v" gives type "T1" and values "k=v". Without DELIM, indexOf
           // returns -1 and substring throws; a missing parameter throws NullPointerException at
           // indexOf.
           String sType = keyValue.substring(0,nDelimit);
          String sKeyValues = keyValue.substring(nDelimit+"DELIM".length());
          return JavaUtil.toArrayMap(sKeyValues,sType);
  }
  //returns the selected rows index list
  protected static ArrayList getSelectedRowsIndexs(BajaContext pc,PageEvent pEvent,String keyPrefix){
    return getParamNamesAs(pc,pEvent,keyPrefix + ":selected");
  }

  /**
   * Returns the selected rows index list as a com.sun.java.util.collections list.
   */
  protected static com.sun.java.util.collections.ArrayList getSelectedRowsIndexs118(BajaContext pc,PageEvent pEvent,String keyPrefix){
    return getParamNamesAs118(pc,pEvent,keyPrefix + ":selected");
  }


  protected static ArrayMap getSelectedRowKeys(BajaContext pc,PageEvent pEvent,String keyPrefix){
    String methodName = "getSelectedRowKeys";
    String loggingContext = oamLogCntx("oracle.apps.fnd.oam.sdk.common.OAMHandler", methodName, pc);
      Logger.println(loggingContext,"In", 0);
      ArrayMap keys=null;
    ArrayList selRowsInd = getParamNamesAs(pc,pEvent,keyPrefix + ":selected");
      Logger.println(loggingContext,"pSrc:"+keyPrefix, 0);
      // The result maps each selected row index, as a string, to that row's decoded key map. It is
      // null when no row is selected.
      if(selRowsInd!=null && selRowsInd.size()>0){
        String key   =    null;
         int sz = selRowsInd.size();
        keys = new ArrayMap(sz);
        for(int i=0;i<sz; i++){
         key = (String)selRowsInd.get(i);
                    keys.put(key,getSelectedRowKey(pc,pEvent,keyPrefix,Integer.parseInt(key)));
          }
      }
      Logger.println(loggingContext,"Out", 0);
      return keys;
    }

  protected static ArrayList getParamNamesAs(BajaContext pc,PageEvent pEvent,String pNameAs){
    String methodName = "getParamNames";
    String loggingContext = oamLogCntx("oracle.apps.fnd.oam.sdk.common.OAMHandler", methodName, pc);
      Logger.println(loggingContext,"In", 0);
      Logger.println(loggingContext,"pNameAs:"+pNameAs,0);
      ArrayList list = null;
    Enumeration names = pEvent.getParameterNames();
    String eleNm=null;

    // Names are matched by substring, not exactly, and the parameter values, not the names, are
    // collected. A null or empty pattern returns null rather than an empty list; no match gives an
    // empty list.
    if(!JavaUtil.isNullOrEmpty(pNameAs)){
      list = new ArrayList();
    while(names.hasMoreElements()){
        eleNm = (String)names.nextElement();
        if(eleNm.indexOf(pNameAs)>-1){
                Logger.println(loggingContext,"Parameter Name:"+eleNm,0);
                Logger.println(loggingContext,"Parameter Value:"+pEvent.getParameter(eleNm),0);
        list.add(pEvent.getParameter(eleNm));
          }
        }
      }
      Logger.println(loggingContext,"Out", 0);
      return list;
    }

      /**
       * Same as getParamNamesAs, returning a com.sun.java.util.collections list.
       */
      protected static com.sun.java.util.collections.ArrayList getParamNamesAs118(BajaContext pc,PageEvent pEvent,String pNameAs){
              String methodName = "getParamNames118";
              String loggingContext = oamLogCntx("oracle.apps.fnd.oam.sdk.common.OAMHandler", methodName, pc);
                Logger.println(loggingContext,"In", 0);
                Logger.println(loggingContext,"pNameAs:"+pNameAs,0);
                com.sun.java.util.collections.ArrayList list = null;
              Enumeration names = pEvent.getParameterNames();
              String eleNm=null;

              // Same matching rules as getParamNamesAs: substring match, values collected, null
              // for a null or empty pattern.
              if(!JavaUtil.isNullOrEmpty(pNameAs)){
                list = new com.sun.java.util.collections.ArrayList();
              while(names.hasMoreElements()){
                  eleNm = (String)names.nextElement();
                  if(eleNm.indexOf(pNameAs)>-1){
                            Logger.println(loggingContext,"Parameter Name:"+eleNm,0);
                            Logger.println(loggingContext,"Parameter Value:"+pEvent.getParameter(eleNm),0);
                  list.add(pEvent.getParameter(eleNm));
                    }
                  }
                }
                Logger.println(loggingContext,"Out", 0);
                return list;
              }

	/**
	 * Collects every parameter whose name contains pNameAs, keyed by the part after the prefix and
	 * one separator. Returns null, not an empty map, when pNameAs is null or empty.
	 */
	protected static ArrayMap getParamsValuesByNamesAs(
		BajaContext context, PageEvent event
		,String pNameAs )
	{
		String method = "getParamNames";
		method = OAMHandler.oamLogCntx("oracle.apps.fnd.oam.sdk.common.OAMHandler",method,context);
		Logger.println(method, "In", 0);
		Logger.println(method, "pNameAs:" + pNameAs, 0);

		ArrayMap values = null;
		
		Enumeration enumRequestInfo = event.getParameterNames();
		if (JavaUtil.isNullOrEmpty(pNameAs)==false)
		{
			values = new ArrayMap();
			while (enumRequestInfo.hasMoreElements()) {
				String key = (String) enumRequestInfo.nextElement();
				// indexOf matches the prefix anywhere in the name, not only at its start.
				if(key.indexOf(pNameAs)>-1)
				{
					// A name that ends at the separator yields a null index key.
					String index = getParamIndexPart(pNameAs,key);
					Logger.println(method, "Parameter Name:" + key, 0);
					Logger.println(method, "Parameter Value:" + event.getParameter(key), 0);
					values.put(index, event.getParameter(key));
				}
			}
		}
		Logger.println(method, "Out", 0);
		return values;
	}
	
	/**
	 * Get part of parameter name string after p_pParamPrefix and one separator character.
	 * @param p_pParamPrefix
	 * @param pParamName
	 * @return the index part, or null if there is none
	 */
	public static String getParamIndexPart(String p_pParamPrefix,String pParamName )
	{
		String index = null;
		if( (JavaUtil.isNullOrEmpty(p_pParamPrefix)==false)
			&& (JavaUtil.isNullOrEmpty(pParamName)==false)
			)
		{
			// The separator after the prefix is skipped whatever character it is. Prefix "row"
			// with name "row_12" gives 0+3+1 = 4, so the index is "12"; the names "row" and "row_"
			// give null. Callers pass a name that contains the prefix, as getParamsValuesByNamesAs
			// does.
			int i = pParamName.indexOf(p_pParamPrefix) ;
			i = i + p_pParamPrefix.length() + 1;
			if(i < pParamName.length() )
			{
				index = pParamName.substring(i);
			}				
		}
		return index;
	}
	
	// Builds "<delim>DELIM<delim>key=value..." using a delimiter that occurs in no key or value
	protected static String toStringForRowKey(BajaContext context , ArrayMap map)
	{
		String pmethod = "toStringForRowKey";
		String delim = ";";
		Enumeration enumAr = map.keys();
		// The delimiter must be final before any pair is written, so this pass over all keys and
		// non-null values runs first. For {a="x;y"} it ends at ";;", which gives ";;DELIM;;a=x;y".
		// An empty map gives ";DELIM". Keys must be Strings or the cast throws ClassCastException.
		while (enumAr.hasMoreElements())
		{
			String eKey = (String)enumAr.nextElement();
			delim = getUniqueDelimiter(delim, eKey);
			Object vAr = map.get(eKey);
			if(vAr != null)
			{
				delim = getUniqueDelimiter(delim, vAr.toString());
			}
		}
		// Writing the delimiter ahead of "DELIM" records in the string itself which delimiter
		// separates its pairs.
		String st = delim+"DELIM";
		enumAr = map.keys();
		while (enumAr.hasMoreElements())
		{
			String eKey = (String)enumAr.nextElement();
			Object vAr = map.get(eKey);
			String vArString = "";
			// A null value is written as an empty text after "=" and never affects the choice of
			// delimiter.
			if(vAr != null)
			{
				vArString = vAr.toString();
			}
			st = st + delim + eKey + "=" + vArString;
		}
		
		return st;
	} //toStringForRowKey

	/**
	 * get delimiter string; if delimiter is part of value, double it until it is not part of the value.
	 * @param dlm - initial delimiter
	 * @param value - value 
	 * @return
	 */
	private static String getUniqueDelimiter(String dlm, String value)
	{
		String deliminator = dlm;
		// Doubling stops once the delimiter no longer occurs in the value. For "a;;b" it goes ";"
		// then ";;" then ";;;;". The value must not be null, which is why toStringForRowKey skips
		// null values.
		if(value.indexOf(deliminator) > -1)
		{
		  deliminator = deliminator+deliminator;
		  deliminator = getUniqueDelimiter( deliminator, value);
		}
		return deliminator;
	}  // end of getUniqueDelimiter
	
	/* -------- GENERAL SUPPORT FUNCTIONS ---------------------- */

	public static String getSORT_COLUMN(Hashtable container
				, String p_SourceForColumn
				, String p_DefaultSort)
	{
		// The key is built with append the same way doSort writes it, so the source must match the
		// one sent with the sort event.
		String sortCol = (String) container.get(append("SORT_COLUMN", p_SourceForColumn));
		if (sortCol == null)
		{
			sortCol = p_DefaultSort;
		}		
		return sortCol;
	}
	
	protected static boolean getSORT_ORDER(Hashtable container
			, String p_SourceForOder
			, boolean pAscending)
	{
		String ascDesc = (String) container.get(append("SORT_ORDER", p_SourceForOder));
		boolean bAscending = pAscending;
		if (ascDesc != null)
		{
			// Any stored value other than "ascending" means descending.
			bAscending = JavaUtil.areEqual(ascDesc, "ascending");
		}		
		return bAscending;		
	}	
	
	public static EventResult doSort(BajaContext context
									 , Page page, PageEvent event)
	throws Throwable
	{
		String method = "doSort";
		Logger.println("oracle.apps.fnd.oam.sdk.common.OAMHandler", method, "In", 0);
	
		Hashtable container = getContainer(context);
		Object o = null;
		String sortCol = event.getParameter("value");
		String order = event.getParameter("state");	
		// "state" carries the order currently shown, so reversing it makes each click toggle. A
		// null result removes the stored order, and getSORT_ORDER then falls back to its default.
		order = reverseSortOrder(order);
		String source = event.getParameter("source");	
			
		container.put(append("SORT_COLUMN", source), sortCol);
		if (order != null)
		{
			container.put(append("SORT_ORDER", source), order);
		}
		else
		{
			container.remove(append("SORT_ORDER", source));
		}			
		
		// Start index 0 and the RESORT flag are set together on every sort, so paging begins again
		// from the first range.
		container.put(append("START_INDEX", source), new Integer(0));
		container.put(append("RESORT", source), "true");
			
		Logger.println("oracle.apps.fnd.oam.sdk.common.OAMHandler", method, "Out", 0);
		
		return new EventResult(page);
	}
	public static EventResult doNext(BajaContext context
									 , Page page, PageEvent event)
	throws Throwable
	{
		String method = "public doGo";
		Logger.println("oracle.apps.fnd.oam.sdk.common.OAMHandler", method, "In", 0);
		
		String paging = event.getParameter("value");
		String source = event.getParameter("source");			
		Hashtable container = getContainer(context);
		// "all" is stored as the sentinel -100. Any other value must be an integer string: new
		// Integer throws NumberFormatException for non-numeric text and for null.
		if (JavaUtil.areEqual(paging, "all"))
		{
			container.put(append("START_INDEX", source), new Integer(-100));
		}
		else
		{
			container.put(append("START_INDEX", source), new Integer(paging));
		}	
		Logger.println("oracle.apps.fnd.oam.sdk.common.OAMHandler", method, "Out", 0);
		
		return new EventResult(page);
	}
	
	
	/**
	 * Returns the current request URL including the page properties, under the key "url".
	 * @param context
	 * @param namespace
	 * @param name
	 * @return
	 */
	public static DataObject getPageURLWithPageProp(RenderingContext context, String namespace, String name )
	{
		String method = "getPageURL";
		method = oamLogCntx("oracle.apps.fnd.oam.sdk.common.OAMHandler", method, context);
		Logger.println(method, "In", 0);
		
		final BajaContext bajaContext = BajaRenderingContext.getBajaContext(context);
		final String requestURLWithPP = BajaUtil.getRequestURLWithPageProp(bajaContext);

		Logger.println(method, " URL- " + requestURLWithPP , 0);
		
		ArrayMap values = new ArrayMap(1);
		values.put("url", requestURLWithPP);
		Logger.println(method, "Out", 0);
		DictionaryData urlDO = new DictionaryData(values);
		OAMSupportUtil.savePage(context, "oracle.apps.fnd.oam.sdk.common.OAMHandler.getPageURLWithPageProp", urlDO);
		return urlDO;		
	} //end of method getPageURLWithPageProp
	
	/**
	 * This method checks whether the request URL was forwarded from the login page.
	 *@param bajaContext
	 */	
	public static boolean isRedirectedRequest(BajaContext bajaContext)
	{
		String bajaUrl = null;
		boolean redirectPage = false;
		bajaUrl = BajaUtil.getRequestURLWithPageProp(bajaContext);
		// The marker is matched anywhere in the URL, including its page properties.
		if((bajaUrl != null) && (bajaUrl.indexOf("oamLogin$forward") > -1)) {
			redirectPage = true;
		}
		return redirectPage;
	}
	
	public static String oamLogCntx(final String className, final String methodName, final BajaContext context)
	{
		String logCntx = "NULL_SESSION";
		// The session id ties log lines to a user, as in "OAM:*<id>*pkg.Class.method".
		// "NULL_SESSION" appears when no session is returned.
		HttpSession userSession = getSession(context, false); 
		if (userSession != null )
		{
			logCntx = userSession.getId();
		}

		return "OAM:" +  "*" + logCntx + "*" + className + "." + methodName; 
	}
	
	public static String oamLogCntx(final String className, final String methodName, final RenderingContext context)
	{
		return oamLogCntx(className, methodName
				          , BajaRenderingContext.getBajaContext(context));
	}
	
	
	public static void putErrData(BajaContext context, String timeStamp,  String errCode)
	{
		Hashtable container = getContainer(context);
		MessageData errData = (MessageData)container.get("errData");
		if(errData == null)
		{
			errData = new MessageData();
			container.put("errData", errData);
		}
		// A null errCode is recorded as "NULL_VALUE", so every call adds an entry.
		if(errCode != null)
		{
			errData.addError(timeStamp, errCode, null);
		}
		else
		{
			errData.addError(timeStamp, "NULL_VALUE", null);				
		}
		container.put("errData", errData);
	}
	
	public static DataObject getErrorData(RenderingContext context, String namespace, String name)
	{
		String method = "getCreateWorkShiftData";
		method = oamLogCntx("oracle.apps.fnd.oam.sdk.common.OAMHandler", method, context);
		Logger.println(method, "In", 0);
		
		BajaContext bajaContext = BajaRenderingContext.getBajaContext(context);
		Hashtable container = OAMHandler.getContainer(bajaContext);
		// Returns null when putErrData has not run since the last removeErrDataContainer.
		return (MessageData)container.get("errData");
	}
	
	public static void removeErrDataContainer(BajaContext context)
	{
		Hashtable container = getContainer(context);
		container.remove("errData");
		MessageData errData = (MessageData)container.get("errData");
	}

	public static EventResult initLovPara(BajaContext bajaContext, Page page, PageEvent pageEvent ) throws Throwable
	{
		String pageName = page.getName();
		String value = null;
		Enumeration enumRequestInfo = null;
		try
		{
			enumRequestInfo = pageEvent.getParameterNames();
			while (enumRequestInfo.hasMoreElements()) {
				String key = (String) enumRequestInfo.nextElement();
				// If several parameters start with "value", the last one enumerated wins.
				// Exceptions during the scan are ignored, and whatever was found before them is
				// kept.
				if(key.startsWith("value"))
				{ 
					value = pageEvent.getParameter(key);
				}
			}
		} catch(Exception e){
		}
		if(value != null)
		{
			// The value is stored per page under pageName + "lovKey".
			OAMHandler.setSessionObject(bajaContext,  pageName + "lovKey", value);
		}
		// Returns null rather than an EventResult.
		return null;
	}
	
	public static String getLovInputParameter(RenderingContext context)
	{
		BajaRenderingContext.getBajaContext(context);
		Page page = BajaRenderingContext.getPage(context);
		// Returns the raw property; the BajaContext overload returns it decoded through PageUtil.
		return page.getProperty("searchFor");
	}
	
	public static EventResult getLovList(BajaContext bajaContext, Page page, PageEvent pageEvent)
	throws Throwable
	{
	    page.setProperty("searchFor", pageEvent.getParameter("searchFor"));
	    return new EventResult(page);
	}

	
	public static DataObject getSearchField(final RenderingContext context
											, final String param
											, final String param2)
	{
		DictionaryData searchField = new DictionaryData();
		String keyValue = getLovInputParameter(context);
		// A missing search term is shown as an empty field.
		if(keyValue == null)
		{
			keyValue = "";
		}
		searchField.put("searchFor", keyValue);
		return searchField;	
		
	}
	
	public static DataObject getLoginMode(final RenderingContext context
			                              , final String param
			                              , final String param2)
	{
		DictionaryData loginMode = new DictionaryData();
		OAMUserData userData = (OAMUserData) OAMHandler.getSessionObject(context, "oracle.apps.fnd.oam.oamUserData");
		// Expects the user data object in the session under this key; without it this line throws
		// NullPointerException.
		loginMode.put("loginmode", userData.getOAMLogin().getMode());
		return loginMode;
	}
	
    public static boolean isGSMSupportedAppsVersion(Connection dbConn)
    {
    	boolean isGSMSupportedVersion = false;
    	String appsVersion = getAppsVersion(dbConn);
    	// This is a plain string comparison, not a numeric one. "11.5.10" passes because its sixth
    	// character '1' exceeds '0'. A null or empty version, including one lost to an SQL error,
    	// gives false.
    	if( JavaUtil.isNullOrEmpty(appsVersion) == false 
    		&& appsVersion.compareTo("11.5.0") >= 0
    	  )
    	{
    		isGSMSupportedVersion = true;
    	}
    	return isGSMSupportedVersion;
    	
    }
    
    public static String getAppsVersion(Connection dbConn)
    {
    	String appsVersion = null;
    	if(dbConn != null)
    	{
    		appsVersion = getAppsVersionFromOracleConnection(dbConn); 
    	}
	    return appsVersion;
    }
    
    private static String getAppsVersionFromOracleConnection(Connection oraConn)
    {
    	String appsVersion = null;
    	final String sqlString = "SELECT product_version FROM fnd_product_installations WHERE application_id = 0";
    	try
    	{
			Statement sttnmt = oraConn.createStatement();
			ResultSet rslt = sttnmt.executeQuery(sqlString);
			// Only the first row is read; if there is no row the version stays null.
			if( rslt.next() )
			{
				appsVersion = rslt.getString(1);
			}
			rslt.close();
			sttnmt.close();
		} catch (SQLException e)
		{
			Logger.println(e, 3);
			appsVersion = null;
		}	    	
    	return appsVersion;
    }

	/**
	 * Get the url stored in the page property "url" by RedirectToDummyPage,
	 * with the encoded question mark decoded again.
	 * @return DataObject with the url under key "url"
	 */
	public static DataObject getURLToRedirectForClient(RenderingContext context, String namespace, String name)
	{
		BajaContext bajaContext = BajaRenderingContext.getBajaContext(context);
		Page page = BajaRenderingContext.getPage(context);
		Page decPage = PageUtil.getDecodedPage(bajaContext, page);
		String bajaUrl = decPage.getProperty("url");
		// Reverses the encoding applied in RedirectToDummyPage.
		bajaUrl = JavaUtil.decodeForQuestionMark(bajaUrl);
		DictionaryData urlDo = new DictionaryData();
		urlDo.put("url", bajaUrl);
		return urlDo;
	}

	/**
	 * Redirect to a dummy page that passes the url to the client.
	 * Steps:
	 * 1. Encode ? in supplied url
	 * 2. redirect page gets the url as page property "url"
	 * 3. getURLToRedirectForClient is called at dummy page to set url on client
	 */
	public static EventResult RedirectToDummyPage(String bajaUrl)
	{
		Page finalTargetPage = new Page("oam/common/redirectPage");
		// The "?" is encoded here and decoded in getURLToRedirectForClient. The two calls must
		// stay paired, or the client receives the url still encoded.
		bajaUrl = JavaUtil.encodeForQuestionMark(bajaUrl);
		finalTargetPage.setProperty("url", bajaUrl);
		return new EventResult(finalTargetPage);
	}

	/**
	 * Get the decoded "searchFor" property of the page.
	 * @param context
	 * @param page
	 * @return
	 */
	public static String getLovInputParameter(BajaContext context, Page page)
	{
		return PageUtil.getDecodedProperty(context, page
				                           , "searchFor");
	}

	public static Object getAttribute(HttpSession session, String key)
	{
		Object value = null;
		String method = "getAttribute";
		BajaUtil.methodExistsInClass(session.getClass(), method);
		// Uses the older value-named session methods, which read and write the same attributes as
		// getAttribute and setAttribute.
		return session.getValue(key);
	}
    /**
     * 
     * @param session
     * @param key
     * @param value
     */
	public static void setAttribute(HttpSession session, String key, Object value)
	{
		String method = "setAttribute";
		BajaUtil.methodExistsInClass(session.getClass(), method);
		session.putValue(key, value);
	}
	
	/**
	 * 
	 * @param session
	 * @param key
	 */
	public static void removeAttribute(HttpSession session, String key)
	{
		String method = "removeAttribute";
		BajaUtil.methodExistsInClass(session.getClass(), method);
		session.removeValue(key);
	}
	
	/** 
	 * 
	 * @param rContext
	 * @param param
	 * @param param2
	 * @return the media paths of the image links
	 */
	public static DataObject getImageLinks(RenderingContext rContext
                                           , final String param, String param2)
	{
		BajaContext context = BajaRenderingContext.getBajaContext(rContext);
		context.getServletRequest();
		DictionaryData urlDo = new DictionaryData();
		Agent agent = context.getAgent();
		for(int index = 0; index< IMAGE_LINKS.length; index++)
		{
			String imgSrcVl;
			// The large logo becomes FNDSSCORP.gif for the "swan" look and feel, or when the agent
			// application is 2 with a major version up to 7. Otherwise its path goes through the
			// themed icon lookup.
			if("ORACLE_LOGO_LARGE".equals(IMAGE_LINKS[index][0]) 
				&& 
				(getLookAndFeelProfileValue(context).equals("swan") 
				|| ((agent.getAgentApplication() == 2)&&(agent.getAgentMajorVersion() <= 7)) )
				)
			{
				imgSrcVl = BajaUtil.getPathForMedia(context, "FNDSSCORP.gif");
			}
			else
			{
				imgSrcVl = BajaUtil.getPathForMedia(context, IMAGE_LINKS[index][1]);
				if("ORACLE_LOGO_LARGE".equals(IMAGE_LINKS[index][0]))
				{
					imgSrcVl = BaseLafUtils.getThemedIconPath(rContext, imgSrcVl);
				}
			}
			urlDo.put(IMAGE_LINKS[index][0], imgSrcVl);
		}
		// The data object is saved only when a session already exists.
		HttpSession userSession = getSession(rContext, false);
		if(userSession != null)
		{
			OAMSupportUtil.savePage(rContext, "oracle.apps.fnd.oam.sdk.common.OAMHandler.getImageLinks", urlDo);
		}
		return urlDo;
	}
	//---------------------------------------------------------------------------------------
	//	Multi-Language Last Updated
	//---------------------------------------------------------------------------------------
	
	/**
	 * This sets the last update time
	 * @param context is the BajaContext
	 * @return the last update time string
	 */
	protected static String setLastUpdateDateTime(BajaContext context){
		return setLastUpdateDateTime(context, null);
	}

	/**
	 * This sets the last update time
	 * @param context is the BajaContext
	 * @param suffix is the suffix of the key in the hash table container
	 * @return the last update time string
	 */
	protected static String setLastUpdateDateTime(BajaContext context, String suffix)
	{
		// Current time in milliseconds, minus the offset stored in the session when there is one.
		// An offset of 3600000 moves the stamp one hour back; without an offset the server time is
		// used as is.
		long t = Calendar.getInstance().getTime().getTime();
	
		Long off = 
			(Long) getSessionObject (
					context, 
					"oracle.apps.fnd.oam.sdk.common.OAMHandler.TIMEZONE_DIFF_MIDTIER_DB");

		if(off != null)
			t -= (off).longValue();

		Date cDate = new Date(t);
		Hashtable container = getContainer(context);
		String updateTimeFinal = null;

		// A null or empty suffix uses the plain "updateTime" key, the same rule the getters apply.
		if (JavaUtil.isNullOrEmpty(suffix)) {
			container.put("updateTime", cDate);
		}
		else
		{
			container.put("updateTime" + suffix, cDate);
		}

		// If conversion fails, the exception message is returned in place of the time text.
		try { updateTimeFinal = convertServerToUserTimezoneString(context, cDate); }
		catch(Exception e) 
		{ 
			Logger.println(e, 3);
			updateTimeFinal = e.getMessage();
		}

		Logger.println ("**SETTING LUT: " + updateTimeFinal, 0 );

		return updateTimeFinal;
	}

	/**
	 * This gets the last update time
	 * This method calls the setLastUpdateDateTime(BajaContext, String) if the last 
	 * update time is Null, thereby setting and returning the LUT.
	 * @param context is the BajaContext
	 * @return the last update time string
	 */
	protected static String getLastUpdateDateTime(BajaContext context){
		return getLastUpdateDateTime(context, "", true);
	}

	/**
	 * This gets the last update time
	 * This method calls the setLastUpdateDateTime(BajaContext, String) if the last 
	 * update time is Null, thereby setting and returning the LUT.
	 * @param context is the BajaContext
	 * @param suffix is the suffix of the keu in the hash table container
	 * @return 
	 * @See setLastUpdateDateTime method in OAMHandler.java for use of the suffix parameter
	 */
	protected static String getLastUpdateDateTime(BajaContext context, String suffix){
		return getLastUpdateDateTime(context, suffix, true);
	}
	
	/**
	 * This gets the last update time
	 * This method calls the setLastUpdateDateTime(BajaContext, String) if the last 
	 * update time is Null, thereby setting and returning the LUT.
	 * @param context is the BajaContext
	 * @return the last update time string
	 */	
	protected static String getLastUpdateDateTime(BajaContext context, String suffix, boolean makeStampUp2Date)
	{
		String updateTimeFinal = null;
		Hashtable container = getContainer(context);
		Object time = null;
		Date cDate = null;
		// The stored stamp is cast to Date. If setLastUpdateTime wrote a String under the same
		// key, this cast throws ClassCastException.
		if (JavaUtil.isNullOrEmpty(suffix)) {
			cDate = (Date) container.get("updateTime");
		}
		else {
			cDate = (Date) container.get("updateTime" + suffix);
		}
		
		// An absent stamp is created now, so the first read also sets it.
		if(cDate == null){
			updateTimeFinal = setLastUpdateDateTime(context, suffix);
		}else{
			try { updateTimeFinal = convertServerToUserTimezoneString(context, cDate); }
			catch(Exception e) 
			{ 
				Logger.println(e, 3);
				updateTimeFinal = e.getMessage();
			}
		}
		
		Logger.println ("**GETTING LUT: " + updateTimeFinal, 0 );

		// When makeStampUp2Date is true the time is wrapped in the LAST_UPDATED message; false
		// returns the bare time text.
		if (makeStampUp2Date)
			return getFormattedLUDString(context, updateTimeFinal);
		else
			return updateTimeFinal;
	}
	
	
	protected static String getPageLastUpdatedDateTime(BajaContext context)
	{
		return getPageLastUpdatedDateTime(context, "");
	}
	
	
	protected static String getPageLastUpdatedDateTime(BajaContext context, String suffix)
	{
		String updateTimeFinal = null;
		Hashtable container = getContainer(context);
		Object time = null;
		Date cDate = null;
		if (JavaUtil.isNullOrEmpty(suffix)) {
			cDate = (Date) container.get("updateTime");
		}
		else {
			cDate = (Date) container.get("updateTime" + suffix);
		}
		
		if(cDate == null){
			updateTimeFinal = setLastUpdateDateTime(context, suffix);
		}else{
			try { updateTimeFinal = convertServerToUserTimezoneString(context, cDate); }
			catch(Exception e) 
			{ 
				Logger.println(e, 3);
				updateTimeFinal = e.getMessage();
			}
		}
		
		Logger.println ("**GETTING LUT: " + updateTimeFinal, 0 );

		return updateTimeFinal;
	}
	
	
	
protected static String setLastUpdateTime(BajaContext context){
		return setLastUpdateTime(context, null);
	}
	
	
	protected static String setLastUpdateTime(BajaContext context, String suffix)
	{
		Hashtable container = getContainer(context);
		String updateTime = getUpdateTimeWithTZCorrection(context);
		if (JavaUtil.isNullOrEmpty(suffix)) {
			container.put("updateTime", updateTime);
		}
		else
		{
			container.put("updateTime" + suffix, updateTime);
		}
		Logger.println ("**SETTING LUT: " + updateTime, 0 );
		return updateTime;
	}

	
	
	protected static String getLastUpdateTime(BajaContext context, Date cDate)
	{
		String updateTimeFinal = null;
		updateTimeFinal = formatInUserDateAndTimeFormat(context, cDate);
		Logger.println ("**GETTING LUT: " + updateTimeFinal, 0 );
		return getFormattedLUDString(context, updateTimeFinal);
	}
	
	
	protected static String getDataRetrievedTime(BajaContext context, Date cDate){
		return getDataRetrievedTime(context, cDate, true);
	}
	

	protected static String getDataRetrievedTime(BajaContext context, Date cDate, boolean displayMsg)
	{
		String updateTimeFinal = "N/A";

		// If conversion fails the result stays "N/A", unlike the other readers, which return the
		// exception message.
		try { updateTimeFinal = convertServerToUserTimezoneString(context, cDate); }
		catch(Exception e) 
		{ 
			Logger.println(e, 3);
		}
		
		Logger.println ("**GETTING LUT: " + updateTimeFinal, 0 );

		if (displayMsg)
			return getFormattedDRString(context, updateTimeFinal);
		else
			return updateTimeFinal;
	}

	
	/**
	 * This gets the last update time
	 * This method calls the setLastUpdateTime(BajaContext) if the last 
	 * update time is Null, thereby setting and returning the LUT.
	 * @param context is the BajaContext
	 * @return the last update time string
	 */
	protected static String getLastUpdateTime(BajaContext context){
		return getLastUpdateTime(context, "", true);
	}

	/**
	 * This gets the last update time
	 * This method calls the setLastUpdateTime(BajaContext) if the last 
	 * update time is Null, thereby setting and returning the LUT.
	 * @param context is the BajaContext
	 * @param suffix is the suffix of the keu in the hash table container
	 * @return 
	 * @See setLastUpdateDateTime method in OAMHandler.java for use of the suffix parameter
	 */
	protected static String getLastUpdateTime(BajaContext context, String suffix){
		return getLastUpdateTime(context, suffix, true);
	}
	
	/**
	 * This gets the last update time
	 * This method calls the setLastUpdateTime(BajaContext) if the last 
	 * update time is Null, thereby setting and returning the LUT.
	 * @param context is the BajaContext
	 * @return the last update time string
	 */	
	protected static String getLastUpdateTime(BajaContext context, String suffix, boolean makeStampUp2Date)
	{
		String updateTimeFinal = null;
		Hashtable container = getContainer(context);
		Object time = null;

		if (JavaUtil.isNullOrEmpty(suffix))
		{
			// Accepts either type, because setLastUpdateTime stores a String and
			// setLastUpdateDateTime stores a Date under the same keys.
			if(container.get("updateTime") instanceof java.lang.String)
			{
				updateTimeFinal = (String) container.get("updateTime");
			}
			else if(container.get("updateTime") instanceof java.util.Date)
			{
				updateTimeFinal = formatInUserDateAndTimeFormat(context, (Date)container.get("updateTime"));
			}
		}
		else
		{
			if(container.get("updateTime" + suffix) instanceof java.lang.String)
			{
				updateTimeFinal = (String) container.get("updateTime" + suffix);
			}
			else if(container.get("updateTime" + suffix) instanceof java.util.Date)
			{
				updateTimeFinal = formatInUserDateAndTimeFormat(context, (Date)container.get("updateTime" + suffix));
			}
		}
		
		if(JavaUtil.isNullOrEmpty(updateTimeFinal)){
			updateTimeFinal = setLastUpdateTime(context, suffix);
		}
		
		Logger.println ("**GETTING LUT: " + updateTimeFinal, 0 );

		if (makeStampUp2Date)
			return getFormattedLUDString(context, updateTimeFinal);
		else
			return updateTimeFinal;
	}

	private static String getFormattedLUDString(BajaContext context, String updateTimeFinal)
	{
		String bundleKey = "LAST_UPDATED";
		ResourceBundle resbundl = 
			ResourceBundle.getBundle("oracle.apps.fnd.oam.resources.OAMResourceBundle", context.getLocaleContext().getLocale());
		
		// The pattern receives the time text as {0}. MessageFormat treats single quotes in a
		// pattern as quoting, so translations need doubled apostrophes.
		String pattern = resbundl.getString(bundleKey);
		Object [] args = new Object[1];
		args[0] = updateTimeFinal;
		MessageFormat formatter = new MessageFormat(pattern);
		return formatter.format(args);
	}
	
	protected static String getTableRowNumberLabel(BajaContext context, String keySrch, final String rowNo)
	{
		String srchRsrcBundl = "oracle.apps.fnd.oam.resources.OAMResourceBundle";
		String key = keySrch;
		// "key@bundle" selects a resource bundle other than the default one
		if(key != null && key.indexOf('@') > 0)
		{
			// The limit of 2 keeps any further '@' in the bundle name. Because the check requires
			// an index above 0, a key starting with '@' is not split.
			String [] keys = key.split("@", 2);
			key = keys[0];
			srchRsrcBundl = keys[1];
		}
		
		ResourceBundle resbundl = 
			ResourceBundle.getBundle(srchRsrcBundl, context.getLocaleContext().getLocale());
		
		// ROW_NUMBER and the key are both read from the chosen bundle, so both must exist there;
		// getString throws MissingResourceException for a missing key. {0} receives the label and
		// {1} the row number.
		String pattern = resbundl.getString("ROW_NUMBER");
		if(key == null)
		{
			key = "";	
		}
		
		String keyVal = resbundl.getString(key);
		if(keyVal == null)
		{
			keyVal = "";	
		}
		Object [] args = new Object[2];
		args[0] = keyVal;
		args[1] = rowNo;

		MessageFormat formatter = new MessageFormat(pattern);
		return formatter.format(args);
	}
	
	private static String getFormattedDRString(BajaContext context, String updateTimeFinal)
	{
		String bundleKey = "DATA_RETRIEVED";
		ResourceBundle resbundl = 
			ResourceBundle.getBundle("oracle.apps.fnd.oam.resources.OAMResourceBundle", context.getLocaleContext().getLocale());
		
		String pattern = resbundl.getString(bundleKey);
		Object [] args = new Object[1];
		args[0] = updateTimeFinal;
		MessageFormat formatter = new MessageFormat(pattern);
		return formatter.format(args);
	}
	
	/* ---------------   shuttle list support  --------------------- */
	
    /**
    * Reads the parameter pLeadListID + ":leading:items".
    * @return Values for the leading list of a shuttle list as an ArrayList
    * @param pageEvent PageEvent
    * @param pLeadListID Assigned string ID of Leading list of shuttle. 
    */
    public static ArrayList getShuttleLeadingListValues (final BajaContext bctx, final PageEvent pageEvent,
                                                         final String pLeadListID)
    {
        return getShuttleListValues(bctx, pageEvent, pLeadListID, "leading");
    }

    /**
    * Reads the parameter pTrailListID + ":trailing:items".
    * @return Values for the trailing list of a shuttle list as an ArrayList
    * @param pageEvent PageEvent
    * @param pTrailListID Assigned string ID of Trailing list of shuttle
    */
    public static ArrayList getShuttleTrailingListValues (final BajaContext bctx, final PageEvent pageEvent,
                                                          final String pTrailListID)
    {
        return getShuttleListValues(bctx, pageEvent, pTrailListID, "trailing");
    }

    /**
    * Reads the parameter pListID + ":" + pLeadOrTrail + ":items" and splits it at ";".
    * @return Values of the list of a shuttle list as an ArrayList
    * @param pageEvent PageEvent
    * @param pListID ID of Leading or Trailing list of shuttle
    * @param pLeadOrTrail "leading" or "trailing"; "leading" if null or empty
    */
    private static ArrayList getShuttleListValues (final BajaContext bctx,final PageEvent pageEvent
                                                  , final String pListID, final String pLeadOrTrail)
    {
        ArrayList shuttleValues = new ArrayList();
        Enumeration enumRequestInfo = pageEvent.getParameterNames();
        
        String leadOrTrailValue = "leading";
        if(  !JavaUtil.isNullOrEmpty(pLeadOrTrail)  )
        	leadOrTrailValue = pLeadOrTrail;
        String shuttlePStr = 
    		":" + 
    		leadOrTrailValue + 
    		":" + 
    		"items";

        // A null or empty list id returns an empty list.
        if( JavaUtil.isNullOrEmpty(pListID)==false)
        {
            // With list id "roles" and "trailing" the parameter name is "roles:trailing:items".
            // The parameter must be present, since StringTokenizer throws NullPointerException on
            // null.
            String shuttleStr = pageEvent.getParameter(pListID+shuttlePStr);
            //tokenize the values and store it into array list
            StringTokenizer st = new StringTokenizer(shuttleStr, ";");
            // Empty entries between ";" are dropped: "a;;b" yields [a, b].
            while (st.hasMoreTokens()) {
                shuttleValues.add(st.nextToken());
            }
        }
        return shuttleValues;
    }
  
  /**
   * Returns null when required_function_name is accessible. Otherwise it returns an error page: on
   * denial, when the security lookup yields null, or on any exception.
   */
  public static EventResult doDisableEvent(BajaContext context, Page page,
                                         PageEvent event, String required_function_name)
  {
    String func = OAMHandler.oamLogCntx("oracle.apps.fnd.oam.sdk.common.OAMHandler", "doDisableEvent", context);
    Logger.println(func, "In", 0);
    
    EventResult eventResult = null;
    
		String errStr = null ;
		
    try
    {
      Boolean Ret[] = canAccessFunctions(context, page, 
                                                    new String[]{required_function_name});
      if (Ret == null || Ret[0]==null || !Ret[0].booleanValue())
      {
        errStr = BajaUtil.getResourceBundleString("INVALID_PAGE_ACCESS_MSG",
                                                  "oracle.apps.fnd.oam.resources.OAMResourceBundle", context);
      }
    
    }
    catch (Exception e)
    {
			// A null exception message becomes "" so the error page is still built; errStr != null
			// is the only trigger for it.
			errStr = e.getMessage();
			if ( errStr == null )
			  errStr = "";
    }
		finally
		{
      if (errStr != null)
        eventResult = OAMHandler.createErrorPage(context, errStr);
    
			Logger.println(func, "Out", 0);
      return eventResult;
		}
  }
  
  
  /**
   * Builds render/disable flags for each name in reqFuncs: "<name>_R" and "<name>_D". Returns null
   * for a null or empty array, or if anything throws.
   */
  public static DataObject getFunctionsCustomization(RenderingContext rctx, String id, String p, 
                                                        String[] reqFuncs)
  {
    String func = OAMHandler.oamLogCntx("oracle.apps.fnd.oam.sdk.common.OAMHandler", "getFunctionsCustomization", rctx);
    Logger.println(func, "In", 0);
    
    Boolean falseVal = Boolean.FALSE;
    Boolean trueVal = Boolean.TRUE;
    
    DictionaryData dd = null;
    if (reqFuncs==null || reqFuncs.length<=0)
    {
      return null;
    }
    try
    {
      Page page = BajaRenderingContext.getPage(rctx);
      Boolean Ret[] = canAccessFunctions(BajaRenderingContext.getBajaContext(rctx), page, reqFuncs);
      int cnt = reqFuncs.length;
    
      // Sized for two entries per function; for example, 3 functions give 6 keys.
      ArrayMap am = new ArrayMap(cnt * 2);
    
      String nonAccessibaleFuncs =  "";
      // With no security data at all, every function is hidden and disabled.
      if (Ret == null)
      {
        for (int i=0; i<cnt; i++)
        {
          am.put(makeFunctionRenderKey(reqFuncs[i]), falseVal );
          am.put(makeFunctionDisableKey(reqFuncs[i]), trueVal );
          nonAccessibaleFuncs += (" " + reqFuncs[i]);
        }
        Logger.println(func, "No function security data found for:" + nonAccessibaleFuncs, 0);
      }
      else
      {
        for (int i=0; i<cnt; i++)
        {
          Boolean shallRender = Boolean.FALSE;
          Boolean shallDisable = Boolean.TRUE;
          
          // A null entry counts as no access. Ret is indexed up to reqFuncs.length, so it must be
          // at least that long.
          if ((Ret[i] != null) && Ret[i].booleanValue())
          {
            shallRender = Boolean.TRUE;
            shallDisable = Boolean.FALSE;
          }
          
          am.put(makeFunctionRenderKey(reqFuncs[i]), shallRender);
          am.put(makeFunctionDisableKey(reqFuncs[i]), shallDisable);
        }
      }
      
      dd = new DictionaryData( am );
    }
    catch ( Exception e)
    {
			Logger.println(e, 3);
    }
    
    Logger.println(func, "Out", 0);
		return dd;
  }
  
  /**
   * Hides and disables only when the session responsibility equals "2". Any other value, including
   * a missing one, renders and enables. If the lookup throws, the hidden/disabled defaults stay.
   */
  public static DataObject getFunctionsCustomizationForPatch(RenderingContext rctx, String id, String p)
  {
    String func = OAMHandler.oamLogCntx("oracle.apps.fnd.oam.sdk.common.OAMHandler", "getFunctionsCustomizationForPatch", rctx);
    Logger.println(func, "In", 1);
    Boolean shallRender = Boolean.FALSE;
    Boolean shallDisable = Boolean.TRUE;
    
    try
    {
      String lResId = (String)getSessionObject(rctx, "oracle.apps.fnd.oam.sdk.common.OAMHandler.RESPONSIBILITY");
      Logger.println(func, "lResId:"+lResId, 1);
      if (!JavaUtil.areEqual(lResId, "2"))
      {
        shallRender = Boolean.TRUE;
        shallDisable = Boolean.FALSE;
      }
    }
    catch ( Exception e)
    {
      Logger.println(e, 3);
    }
    ArrayMap am = null;
    am = new ArrayMap(2);
    am.put("shallRender", shallRender );
    am.put("shallDisable", shallDisable );
    DictionaryData dd = new DictionaryData( am );
    Logger.println(func, "Out", 1);
    return dd;
  }

  /**
   * Checks run in this order, and the first grant wins: the session's always-allowed page names,
   * then the user's own temp directory, then the page key. A page without a key is denied. A key
   * that is not secure is allowed. If the page has fnctNm, the extended-function check is made.
   * Last comes the plain function check on the key.
   */
  public static boolean canAccessPage(BajaContext context, Page requestedPage) throws Exception
  {
    String func = OAMHandler.oamLogCntx("oracle.apps.fnd.oam.sdk.common.OAMHandler", "canAccessPage", context);
    Logger.println(func, "In", 0);
  
    boolean accessible = false;
    
    
    String pname = requestedPage.getName();
    Logger.println(func, "Page Name="+pname, 0);
    
    HashMap allRespPageMap = getAllRespPages(context);
    if (allRespPageMap.containsKey(pname))
      return true;
    
      accessible = isOAMTempDirPage(context, requestedPage, pname);
      if (accessible == true)
        return true;
    
    String pkey = getPageKey(pname);
    
    Logger.println(func, "Page Key="+pkey, 0);
    // accessible is still false here, so a page with no key is denied.
    if (JavaUtil.isNullOrEmpty(pkey))
      return accessible;
    
    if (!sNavManager.isSecure(pkey))
    {
      Logger.println(func, "isSecure false - Page Name="+pname+" Key="+pkey, 0);
      return true;
    }
    
    String pfctnm = requestedPage.getProperty("fnctNm");
    if (JavaUtil.isNullOrEmpty(pfctnm))
    {
      // No extended check is made in this case; access falls through to canAccessFunctions with
      // the page key below.
      Logger.println(func, "page prop fnctNm is null. Using Page Key for Function Name:" + pkey, 0);
    }
    else
    {
      String pTarget = requestedPage.getProperty("target");
      if (JavaUtil.isNullOrEmpty(pTarget))
      {
        pTarget = getCurrentAppsName(context);
      }
      
      Connection conn = OAMHandler.getAppsDatabaseConnection(context, pTarget);
      Exception caughtException = null;
      try
      {
        FunctionSecurityService fnctSSrvc = (FunctionSecurityService)
                    getService(context, "oracle.apps.fnd.oam.sdk.srvc.functSecurity.FunctionSecurityService");
        
        String sidName = getCurrentDataBaseSID(context);
        
        accessible = fnctSSrvc.canAccessAsExtendedFunction(context, pfctnm, pkey, 
                                                                sidName, conn);
        if (accessible == false)
        {
          // For oam/oamApps only, FNDOAMLAUNCH is a second key that can grant access.
          if (pname.equals("oam/oamApps"))
          {
            accessible = fnctSSrvc.canAccessAsExtendedFunction(context, pfctnm, "FNDOAMLAUNCH", 
                                                                sidName, conn);
          }
        }
        
      }
      catch ( Exception e)
      {
        caughtException = e;
        Logger.println(e, 3);
      }
      finally
      {
        // The connection goes back before any caught exception is rethrown, so a failed check
        // never keeps it.
        OAMHandler.returnAppsDatabaseConnection(context, conn);
        if (caughtException != null)
        {
          throw caughtException;
        }
      }
    }
    
    if (accessible == false)
    {
      // A null result or a null entry leaves the page denied.
      Boolean Ret[] = canAccessFunctions(context, requestedPage,
							  	                                      new String[]{pkey});
      if (Ret != null && Ret[0]!=null)
        accessible = Ret[0].booleanValue();
    }
    
    Logger.println(func, "Out", 0);
    
    return accessible;
  }
  
  /**
   * Only files under the current user's own temp directory pass. The trailing "/" keeps prefixes
   * apart: for tmpDirName "ab", "oam/tmp/abc/x" fails and "oam/tmp/ab/x" passes.
   */
  private static boolean isOAMTempDirPage(BajaContext context, 
                                          Page activePage, String pfileName) throws Exception
  {
    boolean retVal = false;
    final String fName = "isOAMTempDirPage";
    final String func = OAMHandler.oamLogCntx("oracle.apps.fnd.oam.sdk.common.OAMHandler", fName, context);
    
    if (pfileName.startsWith("oam/tmp"))
    {
      String tmpDirName = 
          OAMSupportUtil.getTmpDirName(context, activePage);

      String lUserTempDir = "oam/tmp/" + tmpDirName + "/";
      retVal = pfileName.startsWith(lUserTempDir);
  
      Logger.println(func, "Return " + retVal +
                          "..lUserTempDir "+lUserTempDir + "..pFileName "+pfileName,
                          1);
    }
    return retVal;
  }
  
  /**
   * Returns false when the function security service is unavailable. Errors are logged and
   * rethrown after the connection is returned.
   */
  public static boolean canAccessNonOAMFunction(BajaContext context, Page activePage,
                                                        String functionName) throws Exception
  {
    String func = OAMHandler.oamLogCntx("oracle.apps.fnd.oam.sdk.common.OAMHandler", "canAccessNonOAMFunction("+functionName+")", context);
    Logger.println(func, "In", 0);
    
    
    boolean retVal = false;
    
    FunctionSecurityService fnctSSrvc = (FunctionSecurityService)
    					                      getService(context, "oracle.apps.fnd.oam.sdk.srvc.functSecurity.FunctionSecurityService");
    
    if (fnctSSrvc != null)
    {
      String pTarget = activePage.getProperty("target");
      if (JavaUtil.isNullOrEmpty(pTarget))
      {
        pTarget = getCurrentAppsName(context);
      }
      
      Connection conn = OAMHandler.getAppsDatabaseConnection(context, pTarget);
      Exception caughtException = null;
      try
      {
        String sidName = getCurrentDataBaseSID(context);
        
        retVal = fnctSSrvc.canAccessNonOAMFunction(context, functionName, sidName,
                                                        conn);
        
      }
      catch ( Exception e)
      {
        caughtException = e;
        Logger.println(e, 3);
      }
      finally
      {
        OAMHandler.returnAppsDatabaseConnection(context, conn);
        if (caughtException != null)
        {
          throw caughtException;
        }
      }
    }
    
    Logger.println(func, "Out", 0);
    return retVal;
  }
  
  
  /**
   * Returns null, not an array of false, when the service is unavailable. Callers treat null as no
   * access.
   */
  private static Boolean[] canAccessFunctions(BajaContext context, Page activePage,
                                             String[] functionNames) throws Exception
  {
    String func = OAMHandler.oamLogCntx("oracle.apps.fnd.oam.sdk.common.OAMHandler", "canAccessFunctions", context);
    Logger.println(func, "In", 0);
  
    Boolean retVal[] = null;
    
    FunctionSecurityService fnctSSrvc = (FunctionSecurityService)
					                      getService(context, "oracle.apps.fnd.oam.sdk.srvc.functSecurity.FunctionSecurityService");
    
    if (fnctSSrvc != null)
    {
      // The page's "target" property picks the database; when it is empty, the current apps name
      // is used.
      String pTarget = activePage.getProperty("target");
      if (JavaUtil.isNullOrEmpty(pTarget))
      {
        pTarget = getCurrentAppsName(context);
      }
      
      Connection conn = OAMHandler.getAppsDatabaseConnection(context, pTarget);
      Exception caughtException = null;
      try
      {
        String sidName = getCurrentDataBaseSID(context);
        
        retVal = fnctSSrvc.canAccessFunctions(context, functionNames, sidName,
                                                        conn);
        
      }
      catch ( Exception e)
      {
        caughtException = e;
        Logger.println(e, 3);
      }
      finally
      {
        OAMHandler.returnAppsDatabaseConnection(context, conn);
        if (caughtException != null)
        {
          throw caughtException;
        }
      }
    }
    
    Logger.println(func, "Out", 0);
		return retVal;
  }
  
  /**
   * Built once per session and stored there. Only the keys matter, because callers test with
   * containsKey and every value is null.
   */
  private static HashMap getAllRespPages(BajaContext context)
  {
    HashMap pageNames = (HashMap) 
        getSessionObject(context, "oracle.apps.fnd.oam.sdk.common.OAMHandler.ALL_RESP_PAGES");
    if (pageNames==null)
    {
          //Unsecure Files
          pageNames = new HashMap();
          pageNames.put("redirectURL", null);
          pageNames.put("oam/oamErrorPage", null);
          pageNames.put("oam/oamMessagePage", null);
          pageNames.put("oam/support/oamSupportFileList", null);
          pageNames.put("oam/support/oamSupportUpload", null);
          pageNames.put("oam/support/saveConfirmPage", null);
          pageNames.put("oam/support/supportConfirmPage", null);
          pageNames.put("oam/support/supportJs", null);
          pageNames.put("oam/support/tableFilter", null);          
          pageNames.put("oam/support/fileReader", null);
          pageNames.put("_ui", null); 
          setSessionObject(context, "oracle.apps.fnd.oam.sdk.common.OAMHandler.ALL_RESP_PAGES", pageNames);
    }
    
    return pageNames;
  }
  
  /**
   * Built once per session; later calls return the stored list.
   */
  private static ArrayList getPatchRespPages(BajaContext context)
  {
    ArrayList pageNames = (ArrayList) 
        getSessionObject(context, "oracle.apps.fnd.oam.sdk.common.OAMHandler.PATCH_RESP_PAGES");
    if (pageNames==null)
    {
          // PATCH responsibility has access to only these files.
          pageNames = new ArrayList();
          pageNames.add("oam/request/advancedSearchRequests");
          pageNames.add("oam/request/requestDiagnostics");
          pageNames.add("oam/activity/userDetails");
          setSessionObject(context, "oracle.apps.fnd.oam.sdk.common.OAMHandler.PATCH_RESP_PAGES", pageNames);
    }
    
    return pageNames;
  }
  
  /**
   * Page keys are resolved to file names through the nav manager. The resulting set is cached in
   * the session, so it reflects the mapping at first use.
   */
  private static HashMap getSysAdminPages(BajaContext context)
  {
    HashMap pageNames = (HashMap) 
        getSessionObject(context, "oracle.apps.fnd.oam.sdk.common.OAMHandler.SYS_ADMIN_PAGES");
    if (pageNames==null)
    {
          String[] pnmkeys =  new String [] 
          {
              "OAM_SRVC_CE",
              "OAM_SRVC_CE_WS",
              "OAM_SRVC_CE_RULES",
              "OAM_SRVC_CE_CONFIG_RULE",
              "OAMD_EDIT_MONITORED_LIST",
              "OAMD_UPDATE_FREQ",
              "WF_MLR_CONF_WIZ",
              "GSC_CE_WIZARD",
              "WF_GSC_MLR_CE_WIZ",
              "LM_PROD",
              "LM_LSUITE",
              "LM_LFAM",
              "LM_LPROD",
              "LM_LCON",
              "LM_LLANG",
              "BF_NOTIF_SLCT_CE",
              "BF_NOTIF_CE_A",
              "BF_NOTIF_CE"
          };
          pageNames = new HashMap();
          int l = pnmkeys.length;
          for (int i=0; i<l; i++)
          {
            String pname = sNavManager.getFileName(pnmkeys[i]);
            pageNames.put(pname, null);
          }
          setSessionObject(context, "oracle.apps.fnd.oam.sdk.common.OAMHandler.SYS_ADMIN_PAGES", pageNames);
    }
    
    return pageNames;
  }
  
  /**
   * For example, "FOO" becomes "FOO_R". These keys must match what getFunctionsCustomization puts
   * in its map.
   */
  public static String makeFunctionRenderKey(String funcName)
  {
    return funcName + "_R";
  }
  public static String makeFunctionDisableKey(String funcName)
  {
    return funcName + "_D";
  }
  
  
  /**
   * Clears paging state only on a plain page request (no event) and only when the container
   * already exists. Event requests keep their start indexes.
   */
  public static void checkAndResetCache(BajaContext context, Page requestedPage, PageEvent event)
  {
    // false avoids creating a session just to clear a cache.
    HttpSession session = getSession(context, false);
    if (session == null)
    { /* nothing to destroy */
      return;
    }
    
    String cNm = createContainerKey(context); 
    ContainerManager cMgr = (ContainerManager) OAMHandler.getService(context, "oracle.apps.fnd.oam.sdk.srvc.container.ContainerManager");
    
    if ( ContainerManager.getContainer(session, cNm, false) != null ) 
    {  
      if (event == null)
      {
        resetUICache(context, requestedPage);
      }
    }
  }
  
  
  /**
   * Removes every container entry whose key starts with the START_INDEX name, which resets table
   * paging for this container.
   */
  public static void resetUICache(BajaContext context, Page requestedPage)
  {
    HttpSession session = getSession(context, false);
    if (session == null)
    { /* nothing to destroy */
      return;
    }
    
    String cNm = createContainerKey(context); 
    ContainerManager cMgr = (ContainerManager) OAMHandler.getService(context, "oracle.apps.fnd.oam.sdk.srvc.container.ContainerManager");
    
    Hashtable cntr = ContainerManager.getContainer(session, cNm, false);
    if ( cntr != null )
    { 
      String stIndexName = append("START_INDEX", "");
      
      // Hashtable key enumerations are not fail-fast, so removing entries inside this loop does
      // not throw.
      Enumeration e = cntr.keys();
      while ( e.hasMoreElements() )
      {
        String elemK = e.nextElement().toString();
        if (elemK.indexOf(stIndexName)==0)
        {
          cntr.remove(elemK);
        }
      }
    }
  }
  
  
  private static void resetUICache(BajaContext context)
  {
    HttpSession session = getSession(context, false);
    if (session == null)
    { /* nothing to destroy */
      return;
    }
    
    String cNm = createContainerKey(context); 
    ContainerManager cMgr = (ContainerManager) OAMHandler.getService(context, "oracle.apps.fnd.oam.sdk.srvc.container.ContainerManager");
    
    Hashtable cntr = ContainerManager.getContainer(session, cNm, false);
    if ( cntr != null )
    { 
      String stIndexName = append("START_INDEX", "");
      
      Enumeration e = cntr.keys();
      while ( e.hasMoreElements() )
      {
        String elemK = e.nextElement().toString();
        if (elemK.indexOf(stIndexName)==0)
        {
          cntr.remove(elemK);
        }
      }
      
    }
  }
  
  
  
  protected static String getShortDescRowSelection(BajaContext bCtx, int rowIndex)
  {
    // The description is just the index as text, for example 3 gives "3".
    return String.valueOf( rowIndex );
  }
  
  protected static String getShortDescRowSelection(RenderingContext rCtx, int rowIndex)
  {
    return getShortDescRowSelection(BajaRenderingContext.getBajaContext(rCtx), rowIndex);
  }
  
  
  /** 
   * return data whose "url" entry is a javascript_url_String: javascript: js_function_name(arg1,arg2,..)
   **/
  public static DataObject getGeneralReqSubmissionURIData(RenderingContext rctx, 
                                                            String id, String p)
  {
    BajaContext bCtx = BajaRenderingContext.getBajaContext(rctx);
    Page activePage = BajaRenderingContext.getPage(rctx);
    
    
    ArrayMap am = new ArrayMap(1);
    am.put("target", 
              PageUtil.getDecodedPageProperty(bCtx, activePage, "target"));
    
    ArrayMap nVParamap = new ArrayMap(1);
    nVParamap.put("event", "launchSSF");
    
    Object target = PageUtil.getDestination(bCtx, "oam/common/redirectPage", am, nVParamap );
    target = "javascript:launch_new_window('" + target + "')";
    
    DictionaryData returnedDictData = new DictionaryData();
    returnedDictData.put("url", target);
    return returnedDictData;
  }
  
  /** 
   * return String like javascript_url_String: javascript: js_function_name(arg1,arg2,..)
   **/ 
  public static String getReqSubmissionURI(BajaContext bCtx, Page activePage,
                                              String parentRid, String currentRid)
  {
    ArrayMap am = new ArrayMap(1);
    am.put("target", 
              PageUtil.getDecodedPageProperty(bCtx, activePage, "target"));
    
    ArrayMap nVParamap = new ArrayMap(1);
    nVParamap.put("event", "launchSSF");
    nVParamap.put("p", parentRid);
    nVParamap.put("pa", currentRid);
    
    Object target = PageUtil.getDestination(bCtx, "oam/common/redirectPage", am, nVParamap );
    target = "javascript:launch_new_window('" + target + "')";
    
    return (String)target;
  }
  
  
  
  /** 
   * return String like javascript_url_String: javascript: js_function_name(arg1,arg2,..)
   **/
  public static String getLaunchFunctionURI(BajaContext bCtx, Page activePage, 
                                                String functionName, ArrayMap uriParams)
  {
    ArrayMap am = new ArrayMap(1);
    am.put("target", 
              PageUtil.getDecodedPageProperty(bCtx, activePage, "target"));
    
    ArrayMap nVParamap;
    
    if (uriParams != null)
    {
      nVParamap = new ArrayMap(uriParams);
    }
    else
    {
      nVParamap = new ArrayMap(2);
    }
    
    // event and f are put last, so they replace any same-named entries from uriParams.
    nVParamap.put("event", "launchSSF");
    nVParamap.put("f", functionName);
    
    Object target = PageUtil.getDestination(bCtx, "oam/common/redirectPage", am, nVParamap );
    target = "javascript:launch_new_window('" + target + "')";
    
    return (String)target;
  }
  
  
  
  /**
   * The result, found or not, is cached in the session under "CLASS_KEY" plus the class name. A
   * class that becomes loadable later is not seen again in the same session. Only
   * ClassNotFoundException is caught; other loading errors propagate and nothing is cached.
   */
  public static boolean doesClassExist(BajaContext bCtx, Page requestedPage, 
                                                              String className)
  {
    String cNmVarKye = "CLASS_KEY" + className;
    
    Boolean clFound = (Boolean) getSessionObject(bCtx, cNmVarKye);
    if (clFound == null)
    {
        try
        {
          Logger.println("Attempting To LOAD class: " + className, 0);
          Class.forName(className);
          clFound = Boolean.TRUE;
          
          Logger.println("Class " + className +  " Found!", 3);
        }
        catch ( ClassNotFoundException ce )
        { 
          Logger.println("Class " + className +  " Not Found.", 3);
          clFound = Boolean.FALSE;
        }
        
        setSessionObject(bCtx, cNmVarKye, clFound);
    }
    
    return (clFound!=null ? clFound.booleanValue() : false);
  }
  
  
  public static SelfServiceURL getSelfServiceURLObject(BajaContext bajaCtx, String dbName)
  {
    // The URL object follows the request locale, not a server default.
    Locale reqLoc = bajaCtx.getLocaleContext().getLocale();
    CpConnectInfo cpCInfo = getCpConnectInfoOrg(bajaCtx, dbName);
    
    return new SelfServiceURL(cpCInfo.getFunctionSecurity(), reqLoc);
  }
  
  
  /**
   * With a session, the stored mode is returned, which may be null. Without one, the login service
   * is asked, and no session is created.
   */
  public static String getLoginMode(BajaContext context)
  {
    String lMode = null;
    HttpSession session = OAMHandler.getSession(context, false);
    if ( session != null)  
    {
      lMode = (String) getSessionObject(context, "oracle.apps.fnd.oam.sdk.common.OAMHandler.OAM_LOGIN_MODE_KEY");
    }
    else
    { // when session is not available
      OAMLoginService loginService = 
        (OAMLoginService) getService(context, 
                                     "oracle.apps.fnd.oam.sdk.srvc.login.OAMLoginService");
      lMode = loginService.getLoginMode(context);
    }
    
    return lMode;
  }
  
  
  /** Whether the login mode is Applications or Restricted Mode */
  public static boolean isLoginModeAppsOrRestricted(BajaContext context)
  {
    final String methodName = "isLoginModeAppsOrRestricted";
    final String func = OAMHandler.oamLogCntx("oracle.apps.fnd.oam.sdk.common.OAMHandler", methodName, context);
    
    boolean retu = false;
    
    String lLoginMode = getLoginMode(context);
    Logger.println(func, "lLoginMode="+lLoginMode, 0);
    // Only "rm" and "sm" count; null or any other mode gives false.
    if (lLoginMode != null &&
         (lLoginMode.equals("rm") ||
          lLoginMode.equals("sm") ))
    {
      retu = true;
    }
    
    Logger.println(func, "retu="+retu, 0);
    return retu;
  }
  
  protected static String getTitleString(BajaContext bCtx, Page activePage)
  {
    String titleString = BajaUtil.getResourceBundleString("PRODUCT_TITLE_STRING", 
                                                     OAM_RB, bCtx);
    return titleString;
  }
  
  
  public static DataObject getHeadData(RenderingContext rctx, String id, String p)
  {
    Logger.println("OAMHANDLER:  getHeadData() IN", 0);
    
    BajaContext bCtx = BajaRenderingContext.getBajaContext(rctx);
    Page activePage = BajaRenderingContext.getPage(rctx);
    
    // indexOf > 0 requires the word after the first character. "oam/diagnostics/x" matches at 4
    // and gets no head data; a name starting with "diagnostics" does not match.
    if (activePage.getName().indexOf("diagnostics") > 0 )
    {
        return null;
    }
    
    if (activePage.getName().indexOf("config") > 0 )
    {
        return null;
    }
    
    if (activePage.getName().indexOf("gsc") > 0 )
    {
        return null;
    }
    
    
    DictionaryData returnedDictData = new DictionaryData();
    returnedDictData.put("title", getTitleString(bCtx, activePage));
    
    // The head data is saved for support only when a session already exists; none is created here.
    HttpSession  httpSession =  OAMHandler.getSession(rctx, false);
    if(null != httpSession)
    {
        OAMSupportUtil.savePage(rctx, "oracle.apps.fnd.oam.sdk.common.OAMHandler.getHeadData", returnedDictData);
    }
    
    Logger.println("OAMHANDLER:  getHeadData() OUT", 0);
    return returnedDictData;
  }
  
  
  public static DataObject getNoScriptData(RenderingContext rctx, String id, String p)
  {
    Logger.println("OAMHANDLER:  getNoScriptData() IN", 0);
    
    BajaContext bCtx = BajaRenderingContext.getBajaContext(rctx);
    Page activePage = BajaRenderingContext.getPage(rctx);
    String message = BajaUtil.getResourceBundleString("JS_ENABLED_REQUIRED", 
                                                      OAM_RB, bCtx);
    // The localized message is shown only to browsers with scripting off.
    String theNoScript = "<NOSCRIPT>" + message + "</NOSCRIPT>"; 
    DictionaryData returnedDictData = new DictionaryData();
    returnedDictData.put("noscript", theNoScript);
 
    HttpSession  httpSession =  OAMHandler.getSession(rctx, false);
    if(null != httpSession)
    {
        OAMSupportUtil.savePage(rctx, "oracle.apps.fnd.oam.sdk.common.OAMHandler.getNoScriptData", returnedDictData);
    }
    
    Logger.println("OAMHANDLER:  getNoScriptData() OUT", 0);
    return returnedDictData;
  }

  public static DataObject getRegExpPatternData(RenderingContext rc, String viewNameInfo, String pUserName) {
    DictionaryData result = new DictionaryData();
    // Column 0 of each pattern row is the key and column 1 the value; a later row with the same
    // key overwrites an earlier one.
    for (int lIndex = 0; lIndex < RegExpUtil.ALL_PATTERNS.length; lIndex++) {
      result.put(RegExpUtil.ALL_PATTERNS[lIndex][0], RegExpUtil.ALL_PATTERNS[lIndex][1]);
    }
    return result;
  }

  public static final String WF_STDALONE_KEY = "oracle.apps.fnd.wf.oam.stdalone";
  /**
   * This resolves to "oracle.apps.fnd.wf.oam.stdalone.WF_ROOT_NAME"; WF_ROOT_URL is built from the
   * same prefix.
   */
  public static final String WF_ROOT_NAME = WF_STDALONE_KEY + ".WF_ROOT_NAME";

  public static final String WF_ROOT_NO_EXTERNAL_NAME = "$WF_ROOT_NO_EXTERNAL_NAME$";

  public static final String WF_ROOT_URL = WF_STDALONE_KEY + ".WF_ROOT_URL";

  public static final String NAV_HISTORY_KEY = "oracle.apps.fnd.oam.sdk.common.OAMHandler.NAV_HISTORY_KEY";
  public static final String USER_DATE_FORMAT = "oracle.apps.fnd.oam.sdk.common.OAMHandler.USER_DATE_FORMAT";
  public static final String USER_DATE_TIME_FORMAT = "oracle.apps.fnd.oam.sdk.common.OAMHandler.USER_DATE_TIME_FORMAT";
  public static final String OAM_ERROR_PAGE = "oam/oamErrorPage";
  public static final String OAM_MESSAGE_PAGE = "oam/oamMessagePage";
  public static final String MESSAGE = "message";
  private static final String DELIM = "DELIM";


  private static final String LGR_PAGE_ABSENT = " Page doesn't exist in Route";
  private static final String LGR_APP_SYSTEM_ABSENT = " Route doesn't have APP_SYSTEM";
  private static final String LGR_ROOT_ABSENT = " Route doesn't have Root";
  private static final String LGR_KEY_NOT_FOUND = " Key not found ";
  private static final String LGR_NULL_ROUTE = " Route is null ";
  private static final String LGR_RSETORING_FROM_HISTORY_NULL_VECTOR =
      " Route vector is null. Restoring from Navigation History. ";
  private static final String LGR_RSETORING_FROM_HISTORY_NO_PARENT =
      " No Parent in current route. Restoring from Navigation History. ";

  public static final String OAM_ERROR = "OAM::error";

  public static final String PAGE_PROP_FUNCTION_SECURITY = "fnctNm";

  public static final String LOGIN_FROM_SSF = "oracle.apps.fnd.oam.sdk.common.OAMHandlerloggedInFromSSF";

  public static final String RESPONSIBILITY = "oracle.apps.fnd.oam.sdk.common.OAMHandler.RESPONSIBILITY";
  public static final String ALL_RESP_PAGES = "oracle.apps.fnd.oam.sdk.common.OAMHandler.ALL_RESP_PAGES";
  public static final String PATCH_RESP_PAGES = "oracle.apps.fnd.oam.sdk.common.OAMHandler.PATCH_RESP_PAGES";
  public static final String SYS_ADMIN_PAGES = "oracle.apps.fnd.oam.sdk.common.OAMHandler.SYS_ADMIN_PAGES";
  // RESPONSIBILITY session Objects value
  public static final String OAM_RES_SYS_ADMIN = "0";
  /**
   * OAM_RES_SYS_ADMIN, this and OAM_RES_PATCH_HISTORY must stay distinct, since they are compared
   * as values of one session object.
   */
  public static final String OAM_RES_READONLY_MODE = "1";

  public static final String OAM_RES_PATCH_HISTORY = "2";

  public static final String RESET = "RESET";

  /** This is the tempory page url prifix. */
  public static final String OAM_TEMP_PAGES_PREFIX = "oam/tmp";

  public static final String TIMEZONE_DIFF_MIDTIER_DB = "oracle.apps.fnd.oam.sdk.common.OAMHandler.TIMEZONE_DIFF_MIDTIER_DB";
  public static final String DBSID_KEY = "DBSID_KEY";
  private static final String APPS_NAME_KEY = "APPS_NAME_KEY";
  public static final String CURRENT_APPS_INFO_KEY = "oracle.apps.fnd.oam.sdk.common.OAMHandler.CURRENT_APPS_INFO_KEY";
  public static final String OAM_LOGIN_MODE_KEY = "oracle.apps.fnd.oam.sdk.common.OAMHandler.OAM_LOGIN_MODE_KEY";
  public static final String UIX_VAR_LOGIN_MODE = "loginmode";
  public static final String ICX_ACCESIBILITY_MODE = "ICX_ACCESIBILITY_MODE";

  private static final String WF_LOOKUP_TYPE_LOV_ML_KEY =
      "oracle.apps.fnd.oam.sdk.common.OAMHandlerWF_LOOKUP_TYPE_LOV_ML_KEY";


  public static void print(PageEvent pPageEvent) {
    try {

      Logger.println("OAM:", "Printing Event: Start", 0);
      if (pPageEvent == null) {
        Logger.println("OAM:", " event: is null: END", 0);
        return;
      }

      String lName = pPageEvent.getName();
      Logger.println("OAM:", " Name=" + lName, 0);

      Enumeration eKeys = pPageEvent.getParameterNames();
      if (eKeys == null) {
        Logger.println("OAM:", " no event parameters is null: END", 0);
        return;
      }
      while (eKeys.hasMoreElements()) {
        String lKey = (String)eKeys.nextElement();
        String lValue = pPageEvent.getParameter(lKey);
        Logger.println("OAM:", lKey + ":" + lValue, 0);
      }
      Logger.println("OAM:", "Printing Event: END", 0);

    } catch (Exception ex) {
      final String lErrorMessage = "Error in printing event: END";
      Logger.println("OAM:", lErrorMessage, 0);
      Logger.println(ex, 0);
    }

  }

  public static void printNavHistory(Hashtable pHistory) {
    Logger.println("OAM:", "printNavHistory: Start", 0);

    if (pHistory == null) {
      Logger.println("OAM:", " Hashtable: is null: END", 0);
      return;
    }
    Enumeration eKeys = pHistory.keys();
    if (eKeys == null) {
      Logger.println("OAM:", " Hashtable: Keys are null: END", 0);
      return;
    }

    while (eKeys.hasMoreElements()) {
      String lKey = (String)eKeys.nextElement();
      Logger.println("OAM:", "lKey=" + lKey, 0);
      // Each history entry maps a String key to a Vector route.
      Vector lVector = (Vector)pHistory.get(lKey);
      NavManager.print(lVector);
    }
    Logger.println("OAM:", "printNavHistory: END", 0);
  }

  /**
   * prints the arraymap for debugging
   */

  public static void print(ArrayMap pArgMap) {

    Logger.println("OAM:", "Printing ArrayMap: Start", 0);

    if (pArgMap == null) {
      Logger.println("OAM:", " ArrayMap: is null: END", 0);
      return;
    }
    Enumeration lKeys = pArgMap.keys();
    String lKey = null;
    String lValue = null;
    if (lKeys == null) {
      Logger.println("OAM:", " No Keys: END", 0);
      return;
    }
    while (lKeys.hasMoreElements()) {
      lKey = (String)lKeys.nextElement();
      // Values are cast to String, so a map holding other value types throws ClassCastException
      // here.
      lValue = (String)pArgMap.get(lKey);
      Logger.println("OAM:", lKey + ":" + lValue, 0);
    }
    Logger.println("OAM:", "Printing ArrayMap: End", 0);
  }

  /**
   * prints the current page for debugging
   */

  public static void print(Page pPage) {

    Logger.println("OAM:", "Printing Page: Start", 0);

    if (pPage == null) {
      Logger.println("OAM:", " page: is null: END", 0);
      return;
    }
    Logger.println("OAM:", "Name: " + pPage.getName(), 0);
    Logger.println("OAM:", "BooleanProperty: " + pPage.getProperties(), 0);
    Dictionary lDict = pPage.getProperties();
    if (lDict == null) {
      Logger.println("OAM:", "No Property", 0);
    } else {
      Enumeration lKeys = lDict.keys();
      String lKey = null;
      String lValue = null;
      while (lKeys.hasMoreElements()) {
        lKey = (String)lKeys.nextElement();
        lValue = pPage.getProperty(lKey);
        Logger.println("OAM:", lKey + ":" + lValue, 0);
      }
    }
    Logger.println("OAM:", "Printing Page: End", 0);
  }


  /**
   * Builds the link that doLinkURLKey handles, for example ("/oam", "k1", "u1") gives
   * "/oam?event=link&page=k1&url=u1". The parts are concatenated without encoding.
   */
  public static String getNavLinkURL(String lServlet, String lKey, String lSubURL) {
    String lURL =
        lServlet + "?event=" + "link" + "&" + "page" + "=" + lKey + "&" + "url" + "=" + lSubURL;
    return lURL;
  }


  /**
   * Adds the page URL to the navigation route of the given page and returns the decoded URL of the
   * last page in that route.
   *
   * @param pBajaContext
   * @param pPage
   * @param pKey  key the page
   * @param pPageURL  url to add
   * @param pPageTitle  title of the page
   * @return url that is added to the Navigation map
   */
  private static String setNavData(BajaContext pBajaContext, Page pPage, String pKey, String pPageURL,
                                   String pPageTitle) {
    final String lMethodName = "setNavData(bc, pg, " + pKey + "," + pPageURL + ", title)";
    final String lPkgName = "oracle.apps.fnd.oam.sdk.common.OAMHandler." + lMethodName;
    Logger.println("oracle.apps.fnd.oam.sdk.common.OAMHandler", lMethodName, "In", 0);

    // check input
    if (logNullObject(pBajaContext, "BajaContext", "oracle.apps.fnd.oam.sdk.common.OAMHandler", lMethodName)
        || logNullObject(pPage, "Page", "oracle.apps.fnd.oam.sdk.common.OAMHandler", lMethodName)
        || logNullObject(pKey, "String pPageKey", "oracle.apps.fnd.oam.sdk.common.OAMHandler", lMethodName)
        || logNullObject(pPageURL, "String pSubUrl", "oracle.apps.fnd.oam.sdk.common.OAMHandler", lMethodName)) {
      Logger.println("oracle.apps.fnd.oam.sdk.common.OAMHandler", lMethodName, "Out", 0);
      return null;
    }

    // The route must be updated before setNavigationMap, which receives that route and returns it
    // with the current page appended.
    String lPageKey = OAMHandler.sNavManager.getKey(pPage.getName());
    Vector lRoute = upDateNavRoute(pBajaContext, pPage);

    String lRouteName = pPage.getProperty("route");

    // A missing "route" property is only logged, and only for non-root pages; navigation continues
    // with a null route name.
    if (lRouteName == null && !OAMHandler.sNavManager.isRoot(lPageKey)) {
      Logger.println("error", lPkgName + LGR_NULL_ROUTE, 1);
    }

    HashMap lNavHashMap = new HashMap();
    String lServletPath = BajaUtil.getServletContextPath(pBajaContext, "");
    // sets the Navigation map and returns the route with the current page
    Vector lRouteWithCurrPage = sNavManager.setNavigationMap(pBajaContext, pKey, lServletPath, lRouteName,
                                                             pPageURL, lRoute, lNavHashMap, pPageTitle);
    Logger.println("oracle.apps.fnd.oam.sdk.common.OAMHandler", lMethodName,
                   "***Print vector Aftert sNavManager.setNavigationMap", 0);
    NavManager.print(lRouteWithCurrPage);

    updateNavData(pBajaContext, lRouteWithCurrPage, lNavHashMap);
    Logger.println("oracle.apps.fnd.oam.sdk.common.OAMHandler", lMethodName,
                   "***Print vector Aftert updateNavData", 0);
    NavManager.print(lRouteWithCurrPage);

    // The last element of the route is the current page, so its "url" entry is the one returned,
    // first enabled, then decoded.
    ArrayMap lPageMap = (ArrayMap)lRouteWithCurrPage.lastElement();
    String lPageURL = (String)lPageMap.get("url");
    lPageURL = sNavManager.enableURL(lPageURL);

    Logger.println("oracle.apps.fnd.oam.sdk.common.OAMHandler", lMethodName, "Out", 0);
    return URLUtil.decode(lPageURL);
  }

  /**
   * Deprecated: only logs that it should not be used.
   *
   * @param pBajaContext
   * @param pKey  key the page
   * @param pURL  url
   */
  public static void setNavData(BajaContext pBajaContext, String pKey, String pURL) {
    final String lMethodName = "setNavData(" + pKey + "," + pURL + ")";
    Logger.println("oracle.apps.fnd.oam.sdk.common.OAMHandler", lMethodName, "In", 0);

    Logger.println("error", "Don't use this method. deprecated", 0);
    Logger.println("oracle.apps.fnd.oam.sdk.common.OAMHandler", lMethodName, "Out", 0);
  }

  /**
   * Sets the navigation data for the page; a "pageName" entry in the properties is used as the page title.
   *
   * @param pBajaContext
   * @param pPage page
   * @param pPageKey key of the page that is used
   * @param pProp properties from navigation link
   */

  public static String setNavData(BajaContext pBajaContext, Page pPage, String pPageKey, Dictionary pProp) {
    final String lMethodName = "setNavData(BC, pg, " + pPageKey + ",prop)";
    final String lPkgName = oamLogCntx("oracle.apps.fnd.oam.sdk.common.OAMHandler", lMethodName, pBajaContext);
    Logger.println(lPkgName, "In", 0);
    Logger.println(lPkgName, "pPage Name:" + pPage.getName(), 0);
    String lPageTitle = null;
    Dictionary lProp = null;
    // "pageName" is removed from a clone, so the caller's dictionary is left unchanged and the
    // title does not end up in the destination URL. When there is no "pageName", the original
    // dictionary is passed on, and a null pProp stays null.
    if (pProp != null) {
      String lTitle = (String)pProp.get("pageName");
      if (lTitle != null) {
        lPageTitle = lTitle;
        lProp = JavaUtil.clone(pProp);
        lProp.remove("pageName");
      } else {
        lProp = pProp;
      }
    }
    String result = setNavData(pBajaContext, pPage, pPageKey, lProp, lPageTitle);
    Logger.println(lPkgName, "Out", 0);
    return result;

  }

  /**
   * Sets the navigation data for the page with the given title.
   *
   * @param pBajaContext
   * @param pPage
   * @param pPageKey
   * @param pProp
   * @param pPageTitle
   */
  public static String setNavData(BajaContext pBajaContext, Page pPage, String pPageKey, Dictionary pProp,
                                  String pPageTitle) {
    final String lMethodName = "setNavData(BC, pg, " + pPageKey + ",prop, title)";
    final String lPkgName = oamLogCntx("oracle.apps.fnd.oam.sdk.common.OAMHandler", lMethodName, pBajaContext);
    Logger.println(lPkgName, "In", 0);
    Logger.println(lPkgName, "pPage Name:" + pPage.getName(), 0);

    // The page URL is built from the remaining properties, and the title travels separately to the
    // private overload.
    String lPageURL = PageUtil.getDestination(pBajaContext, "", pProp, null);
    String result = setNavData(pBajaContext, pPage, pPageKey, lPageURL, pPageTitle);
    Logger.println(lPkgName, "Out", 0);
    return result;

  }


  /**
   * Redirects to the URL stored in the session under the event's url parameter.
   *
   * @param pBajaContext
   * @param pPage
   * @param pEvent
   * @return EventResult for the redirect page
   */

  public static EventResult doLinkURLKey(BajaContext pBajaContext, Page pPage,
                                         final PageEvent pEvent) throws Throwable {
    EventResult lResult = null;
    Page lPage = null;
    //get new page name and properties
    String lURL = pEvent.getParameter("url");
    String lPageKey = pEvent.getParameter("page");
    String lDecodedURL = (String)getSessionObject(pBajaContext, lURL);
    if (lDecodedURL != null) {
      lPage = RedirectUtils.getRedirectPage(lDecodedURL);
      lResult = new EventResult(lPage);
    }


    // This overload only logs, so the page key has no effect on navigation.
    if (lPageKey != null) {
      setNavData(pBajaContext, lPageKey, lDecodedURL);
    }
    // The result is built again here; when the session has no entry for the key, it holds a null
    // page.
    lResult = new EventResult(lPage);
    return lResult;
  }


  /**
   * Builds a string out of the input ArrayMap to be used as the Unique key of the page element in the bread
   * crumbs tree. It also declares the delimiter character used in separating the individual values in the
   * string and the characters in the (attribute,value) pairing.
   *
   * @param pInput page properties
   * @return String input map as a string
   */
  protected static String toStringForRowKey(ArrayMap pInput) {
    // Builds the row key in two passes: first pick a delimiter that occurs in no key and no
    // encoded value, then join the entries with it, so the key can be split apart again without
    // ambiguity.
    String StringKeyDelim = ";";
    String lDelim = StringKeyDelim;

    String lValuesOnly = "";

    // Loop and get Unique separator from both keys and values:
    Enumeration lEnum = pInput.keys();
    String lKey = null;
    String lValue = null;
    while (lEnum.hasMoreElements()) {
      lKey = (String)lEnum.nextElement();
      lDelim = getUniqueDelimiter(lDelim, lKey);

      Object oVal = pInput.get(lKey);
      if (oVal != null) {
        lValue = oVal.toString();
        // Values are checked in encoded form because that is how they are written into the key;
        // keys are written as they are, so they are checked raw.
        lDelim = getUniqueDelimiter(lDelim, URLUtil.encode(lValue));
      }
    }
    // The key starts with the chosen delimiter followed by "DELIM", so a reader can tell which
    // delimiter separates the entries. If the delimiter stays ";" and encoding leaves the values
    // unchanged, {a=1, b=2} becomes ";DELIM;a=1;b=2".
    lValuesOnly = lDelim + DELIM;

    // Use the Unique Delimiter and build the String Key:


    lEnum = pInput.keys();
    while (lEnum.hasMoreElements()) {
      lKey = (String)lEnum.nextElement();

      Object oVal = pInput.get(lKey);

      // A null value is written as an empty string, so "a=" stands for both a null and an empty
      // value.
      lValue = "";
      if (oVal != null)
        lValue = URLUtil.encode(oVal.toString());

      lValuesOnly += lDelim + lKey + "=" + lValue;
    }

    return (lValuesOnly);
  }

  protected static String lookupMeaningForWfLookup(BajaContext pBajaContext, Page pPage,
                                                   String pWfLookupType, String pWfLookupCode) throws Exception {
    // first look in the cached lookups
    String lMeaning = (String)getWfLookupTypeLOVML(pBajaContext, pPage, pWfLookupType, false).get(pWfLookupCode);
    if (lMeaning == null) {
      // then reload the lookups from the database
      lMeaning = (String)getWfLookupTypeLOVML(pBajaContext, pPage, pWfLookupType, true).get(pWfLookupCode);
    }
    return lMeaning;
  }

  /**
   * Gets all the workflow lookupcodes and corresponding meaning for the specified pwfLookupType
   *
   * @param pBajaContext
   * @param pPage
   * @param pWfLookupType
   * @param pWithWorkFlowID when true, the lookups are reloaded even if cached
   * @return Hashtable
   * @throws Exception
   */
  private static Hashtable getWfLookupTypeLOVML(BajaContext pBajaContext, Page pPage, String pWfLookupType,
                                                boolean pWithWorkFlowID) throws Exception {
    final String lTargetName = PageUtil.getDecodedPageProperty(pBajaContext, pPage, "target");
    Hashtable lWfLookupTypelovMLMap = null;
    // There is one cache entry per lookup type, so different types never share a map.
    String lWfLookupTypeLOVMLKey = WF_LOOKUP_TYPE_LOV_ML_KEY + pWfLookupType;
    lWfLookupTypelovMLMap = (Hashtable)getCachedObject(pBajaContext, lWfLookupTypeLOVMLKey);
    // Queries the database when nothing is cached or when the caller forces a reload; otherwise
    // the cached map is returned as it is.
    if (lWfLookupTypelovMLMap == null || pWithWorkFlowID) {
      Connection lAppsDBInfo = null;
      // get connection from session
      lAppsDBInfo = getAppsDatabaseConnection(pBajaContext, lTargetName);
      try {
      // invoking lov utility
      String[][] lReturn = CpLOVUtil.getWfLookupLOV("", lAppsDBInfo, pWfLookupType);
      // Convert String[][] to Hashtable
      lWfLookupTypelovMLMap = new Hashtable(lReturn.length);
      if ((lReturn != null) && (lReturn.length > 0)) {
        for (int i = 0; i < lReturn.length; i++) {
          String lLookupCode = lReturn[i][0];
          String lMeaning = lReturn[i][1];

          // Rows with a null or empty code or meaning are dropped, so a lookup for such a code
          // always misses and triggers a reload.
          if (JavaUtil.isNullOrEmpty(lLookupCode) || JavaUtil.isNullOrEmpty(lMeaning))
            continue;

          lWfLookupTypelovMLMap.put(lLookupCode, lMeaning);
        }
      }
      // cached for ten minutes
      setCachedObject(pBajaContext, lWfLookupTypeLOVMLKey, lWfLookupTypelovMLMap, 600000L);
      } finally {
      // return connection
      returnAppsDatabaseConnection(pBajaContext, lAppsDBInfo);
      }
    }
    return lWfLookupTypelovMLMap;
  }

  /**
   * get formatter for displaying user/locale specific dates
   * @param pBajaContext
   * @return AppsDateFormatter
   */
  public static AppsDateFormatter getDateFormatter(BajaContext pBajaContext) {
    AppsDateFormatter lDateFormatter =
        (AppsDateFormatter)getSessionObject(pBajaContext, OAMHandler.USER_DATE_FORMAT);

    // The formatter is built once per session and reused; the user's date format is read through
    // the login bridge only on the first call.
    if (lDateFormatter == null) {
      String lAppsName = getCurrentAppsName(pBajaContext);
      OAMUserData lUserData = (OAMUserData)getSessionObject(pBajaContext, "oracle.apps.fnd.oam.oamUserData");
      String lDateFormat =
          lUserData.getOAMLogin().getBridge().getClientDateFormate(lAppsName);
      lDateFormatter =
          new AppsDateFormatter(10, lDateFormat, 9,
                                pBajaContext.getLocaleContext().getLocale());
      setSessionObject(pBajaContext, OAMHandler.USER_DATE_FORMAT, lDateFormatter);
    }
    return lDateFormatter;
  }

  /**
   * get formatter for displaying user/locale specific dates with time
   * @param pBajaContext
   * @return AppsDateFormatter
   */
  public static AppsDateFormatter getDateFormatterWithTime(BajaContext pBajaContext) {
    AppsDateFormatter lDateFormatter =
        (AppsDateFormatter)getSessionObject(pBajaContext, OAMHandler.USER_DATE_TIME_FORMAT);

    if (lDateFormatter == null) {
      String lAppsName = getCurrentAppsName(pBajaContext);
      OAMUserData lUserData = (OAMUserData)getSessionObject(pBajaContext, "oracle.apps.fnd.oam.oamUserData");
      String lDateFormat =
          lUserData.getOAMLogin().getBridge().getClientDateFormate(lAppsName);
      lDateFormatter =
          new AppsDateFormatter(10, lDateFormat + " HH24:MI:SS",
                                9, pBajaContext.getLocaleContext().getLocale());
      setSessionObject(pBajaContext, OAMHandler.USER_DATE_TIME_FORMAT, lDateFormatter);
    }
    return lDateFormatter;
  }

  /**
   * Reads the APPS_LOOK_AND_FEEL profile in lower case, or "skyros.desktop" when it is not available.
   */
  private static String getLookAndFeelProfileValue(BajaContext pBajaContext) {
    String lLookAndFeel = null;
    String lAppsName = getCurrentAppsName(pBajaContext);
    Connection lConnection = null;
    try {
      lConnection = getAppsDatabaseConnection(pBajaContext, lAppsName);
      lLookAndFeel = CpDbQuery.getProfileOptionValue(lConnection, "APPS_LOOK_AND_FEEL");
    } catch (Exception e) {
      lLookAndFeel = null;
    } finally {
      // The connection is handed back in finally, so it is returned even when the query fails; an
      // error while returning it is only logged.
      try {
        returnAppsDatabaseConnection(pBajaContext, lConnection);
      } catch (Exception e) {
        Logger.println(e, 3);
      }

    }

    if (lLookAndFeel == null) {
      String lMethodName = "OAMHandler.getLookAndFeelProfileValue";
      lMethodName += ": APPS_LOOK_AND_FEEL is NULL";
      Logger.println(lMethodName, 0);
      // An unset profile falls back to "skyros.desktop"; a set value is lower-cased so callers can
      // compare it without regard to case.
      lLookAndFeel = "skyros.desktop";
    } else {
      lLookAndFeel = lLookAndFeel.toLowerCase();
    }
    return lLookAndFeel;
  }

  private static String getProfile(BajaContext pBajaContext, String pProfileName) {
    ThreadContext lTxnCtx = ThreadContext.getCurrent();
    lTxnCtx.getICXSessionIdFromRequest();

    String lProfileValue = null;
    lProfileValue = lTxnCtx.getWebAppsContext().getProfileStore().getProfile(pProfileName);
    return lProfileValue;
  }

  public static boolean requiresAccesibility(BajaContext pbc) {
    String lIsAccesibilityModeON = (String)getSessionObject(pbc, ICX_ACCESIBILITY_MODE);

    // The flag is read from the profile only once per session and then cached in upper case.
    if (lIsAccesibilityModeON == null) {
      lIsAccesibilityModeON = getProfile(pbc, ICX_ACCESIBILITY_MODE);
      // An unset profile counts as "N", meaning accessibility is off.
      if (lIsAccesibilityModeON == null)
        lIsAccesibilityModeON = "N";

      lIsAccesibilityModeON = lIsAccesibilityModeON.toUpperCase();
      setSessionObject(pbc, ICX_ACCESIBILITY_MODE, lIsAccesibilityModeON);
    }

    // Any value other than "N" turns accessibility on, so "Y" and any other non-"N" value both
    // count; "n" was upper-cased above and counts as off.
    return !"N".equals(lIsAccesibilityModeON);
  }

  /**
   * This method is used for getting document id for a given file. If the file is having matching ID then
   * returns the ID. Otherwise returns same name which is passed as input parameter.
   * @param pbc
   * @param pInputName
   */
  public static String getScriptId(BajaContext pbc, String pInputName) {
    String lId = SQLConfigFileParser.getId(pbc, pInputName);
    // When the file has no matching ID, the input name itself serves as the ID.
    if (lId == null) {
      lId = pInputName;
    }
    return lId;
  }



}
