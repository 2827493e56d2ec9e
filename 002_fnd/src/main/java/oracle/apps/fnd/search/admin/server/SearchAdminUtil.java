/*
 * Wraps administrative calls to an SES search server in static methods, so callers need only a
 * WebAppsContext and, for session-bound work, an SESSessionObject. The schedule, deploy, crawl and
 * index methods each build a fresh SearchContextImpl from the WebAppsContext, bind the session to
 * it, and hand it to SESAdmin. The proxy, endpoint and version methods pass the WebAppsContext
 * straight to static SESAdmin calls. No state is kept between calls, and any SearchException from
 * SESAdmin reaches the caller unchanged.
 */
package oracle.apps.fnd.search.admin.server;

import java.sql.SQLException;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.common.WebAppsContext;
import oracle.apps.fnd.search.SearchException;
import oracle.apps.fnd.search.impl.SearchContextImpl;
import oracle.apps.fnd.search.ses.admin.ProxyInfo;
import oracle.apps.fnd.search.ses.admin.SESAdmin;
import oracle.apps.fnd.search.ses.admin.Schedule;
import oracle.apps.fnd.search.ses.impl.SESSessionObject;

public class SearchAdminUtil
{
  public static final String RCS_ID = "$Header: SearchAdminUtil.java 120.9 2011/03/02 09:39:05 devuser ship $";
	/**
	 * Evaluated during class initialization, so the header string is recorded with VersionInfo the
	 * first time the class is loaded.
	 */
	public static final boolean RCS_ID_RECORDED =
			VersionInfo.recordClassVersion(RCS_ID, "%packagename%");


    /**
     * Returns whatever array SESAdmin.getSchedules yields for the bound session; no copy or null
     * check is made here.
     */
    public static Schedule[] getSchedules(WebAppsContext wCtx,
                                          SESSessionObject session) throws SearchException
    {
                SearchContextImpl searchContext=null;
                Schedule[] scheduleArray=null;
                SESAdmin searchAdminClient = new SESAdmin();
                 searchContext =
                    new SearchContextImpl(wCtx);
                 // The session must be bound before the SESAdmin call, because the context passed
                 // on is what carries it.
                 searchContext.bindSession(session);

                scheduleArray = searchAdminClient.getSchedules(searchContext);

                return scheduleArray;

    }

    public static void startSchedule(WebAppsContext wCtx,
                                     SESSessionObject session, String scheduleName) throws SearchException
    {
            

                SearchContextImpl searchContext;           
                SESAdmin searchAdminClient = new SESAdmin();
                searchContext = new SearchContextImpl(wCtx);
                searchContext.bindSession(session);
                // Uses the two-argument startSchedule with the name first; forceCrawlSchedule
                // below calls a different overload with a trailing true flag.
                searchAdminClient.startSchedule(scheduleName, searchContext);


        
    }

    public static void stopSchedule(WebAppsContext wCtx,
                                    SESSessionObject session, String scheduleName) throws SearchException
    {
        SearchContextImpl searchContext;           

        SESAdmin searchAdminClient = new SESAdmin();
        searchContext = new SearchContextImpl(wCtx);
        searchContext.bindSession(session);
        searchAdminClient.stopSchedule(scheduleName, searchContext);

    }

    /**
     * The groupName goes to the static deploySearchObjectGroup together with a fixed true flag;
     * the bound context is its only link to the session.
     */
    public static void deployObject(WebAppsContext wCtx,
                                    SESSessionObject session, String groupName) throws SearchException
    {
            

                SearchContextImpl searchContext;    

        SESAdmin searchAdminClient = new SESAdmin();
        searchContext = new SearchContextImpl(wCtx);
        searchContext.bindSession(session);
        SESAdmin.deploySearchObjectGroup(searchContext, groupName, true);

    }

    /**
     * Differs from startSchedule only in the SESAdmin overload it uses, which takes the context
     * first, then the name and a true flag; it is also the only method here that declares
     * SQLException.
     */
    public static void forceCrawlSchedule(WebAppsContext wCtx,
                                          SESSessionObject session,
                                          String scheduleName) throws SearchException,
                                                                      SQLException
    {
        SearchContextImpl searchContext;     

        SESAdmin searchAdminClient = new SESAdmin();
        searchContext = new SearchContextImpl(wCtx);
        searchContext.bindSession(session);

        searchAdminClient.startSchedule(searchContext, scheduleName, true);
    }

    //------------------------------------------------------------------------------
    //  SES CONFIG
    //------------------------------------------------------------------------------

    public static void setAdminProxyInfo(WebAppsContext wCtx, String hostName,
                                         String userName,
                                         String port) throws SearchException
    {
            SESAdmin searchAdminClient = new SESAdmin();
        // Integer.parseInt throws NumberFormatException for a null, blank or non-numeric port such
        // as "80a" before SESAdmin is reached, while "8080" becomes the int 8080.
        SESAdmin.setAdminProxyInfo(hostName, userName,
                                   Integer.parseInt(port), wCtx);
    }

    /**
     * Needs no session: the proxy settings are read through the WebAppsContext alone.
     */
    public static ProxyInfo getAdminProxyInfo(WebAppsContext wCtx) throws SearchException
    {
        SESAdmin searchAdminClient = new SESAdmin();
        return SESAdmin.getAdminProxyInfo(wCtx);
    }

    public static void setQueryProxyInfo(WebAppsContext wCtx,
                                         String hostName, String userName,
                                         String port) throws SearchException
    {
        SESAdmin searchAdminClient = new SESAdmin();
        // Converts the port the same way as setAdminProxyInfo, with the same NumberFormatException
        // on a bad port string.
        SESAdmin.setQueryProxyInfo(hostName, userName,
                                   Integer.parseInt(port), wCtx);
    }

    public static ProxyInfo getQueryProxyInfo(WebAppsContext wCtx) throws SearchException
    {
        SESAdmin searchAdminClient = new SESAdmin();
        return SESAdmin.getQueryProxyInfo(wCtx);
    }

    /**
     * The endpoint and version setters and getters pair up, and each forwards its value and the
     * WebAppsContext to the matching static SESAdmin method.
     */
    public static void setSESEndPoint(WebAppsContext wCtx,
                                      String endPoint) throws SearchException
    {
        SESAdmin searchAdminClient = new SESAdmin();
        SESAdmin.setSESEndpoint(endPoint, wCtx);
    }

    public static String getSESEndPoint(WebAppsContext wCtx) throws SearchException
    {
        SESAdmin searchAdminClient = new SESAdmin();
        return SESAdmin.getSESEndpoint(wCtx);
    }

    public static void setSESVersion(WebAppsContext wCtx,
                                     String version) throws SearchException
    {
        SESAdmin searchAdminClient = new SESAdmin();
        SESAdmin.setSESVersion(version, wCtx);
    }

    public static String getSESVersion(WebAppsContext wCtx) throws SearchException
    {
        SESAdmin searchAdminClient = new SESAdmin();
        return SESAdmin.getSESVersion(wCtx);
    }

    //------------------------------------------------------------------------------
    //  Index - optimize
    //------------------------------------------------------------------------------

    public static void optimizeIndex(WebAppsContext wCtx,
                                     SESSessionObject session) throws SearchException
    {
        SearchContextImpl searchContext;

            SESAdmin searchAdminClient = new SESAdmin();
            searchContext = new SearchContextImpl(wCtx);
            searchContext.bindSession(session);

            // Optimization runs against the session bound to the context just above.
            searchAdminClient.optimizeIndex(searchContext);   
    }

    //------------------------------------------------------------------------------
    //  IR OBJECTS
    //------------------------------------------------------------------------------

    public static void deployAllObjects(WebAppsContext appsContext, SESSessionObject session) throws Exception
    {
        SearchContextImpl searchContext = null;

        SESAdmin searchAdminClient = new SESAdmin();
        searchContext = new SearchContextImpl(appsContext);
        searchContext.bindSession(session);

        // Declared to throw Exception, so callers must handle any checked exception, not only
        // SearchException; synchSES receives the bound context.
        SESAdmin.synchSES(searchContext);
    }


}
