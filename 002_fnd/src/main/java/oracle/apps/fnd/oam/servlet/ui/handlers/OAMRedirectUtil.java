/*
 * Turns a short link key into a navigation target in the management console, using a static table
 * that maps each key to a page path plus fixed request parameters. redirectToNewPage handles
 * events: it builds a redirect page from the event's parameters. getRedirectURL handles rendering:
 * it builds a URL from the current page's properties and returns it as data. Both look up the same
 * table ignoring case. When no row matches, both send the user to oam/functionMap with only the
 * target parameter.
 */
package oracle.apps.fnd.oam.servlet.ui.handlers;

import java.util.Dictionary;
import java.util.Enumeration;
import java.util.Hashtable;

import oracle.apps.fnd.oam.sdk.common.OAMHandler;
import oracle.apps.fnd.oam.sdk.util.PageUtil;
import oracle.apps.fnd.oam.sdk.util.logger.Logger;
import oracle.cabo.servlet.BajaContext;
import oracle.cabo.servlet.Page;
import oracle.cabo.servlet.event.EventResult;
import oracle.cabo.servlet.event.PageEvent;
import oracle.cabo.servlet.ui.BajaRenderingContext;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.data.DataObject;
import oracle.cabo.ui.data.DictionaryData;

public class OAMRedirectUtil extends OAMHandler {
    public static final String RCS_ID =
        "$Header: OAMRedirectUtil.java 120.0 2005/05/07 10:04:14 appldev noship $";
    public static String packageName = "oracle.apps.fnd.oam.handlers";
    public static String clNm =
        "oracle.apps.fnd.oam.handlers.OAMRedirectUtil";
    /**
     * Name of the event parameter in getRedirectPage and of the page property in getRedirectURL
     * that carries the table key; the key itself is never passed on to the target page.
     */
    public static String redirectPageKey = "redirectPageKey";
    /**
     * Each row holds a key, a label, a second key, a page path, and then optional name/value pairs
     * from index 4 onward. The pair loops read two entries at a time, so every row must have an
     * even length. Only column 0, column 3 and the pairs are read here.
     */
    private static final String[][] oamlinks =
    { { /*page name*/ "name11", /*component name */"Overview", /*page key name*/"link11", /*page path */"oam/config/oamConfig" }, 
      { "name12", "Application Context Editor", "link12", "oam/adconfig/adAppsCtxtFilesTable" },
      { "name13", "Products Installed", "link13", "oam/config/oamInstallInfo" },
      { "name14", "Site Level Profile Settings", "link14", "oam/config/oamProfiles" },
      { "name15", "Init.ora Parameters", "link15", "oam/config/oamInitParams" },
      { "name16", "Invalid Objects", "link16", "oam/config/invalidObj" },
      { "name17", "Internal Manager Environment", "link17", "oam/config/oamIcmEnv" },
      { "name18", "Work Shifts", "link18", "oam/service/workshifts"  },
      { "name21", "Activity Monitors", "link21", "oam/components", "showChart","true" },
      { "name22", "Form Sessions", "link22", "oam/activity/forms" },
      { "name23", "Forms Runtime Processes", "link23", "oam/service/formsRTProc" },
      { "name24", "System Exceptions", "link24", "oam/kbf/BFDashboard" },
      { "name25", "Database Status", "link25", "oam/activity/DBstatusDetails" },
      { "name26", "Current Processing", "link26", "oam/activity/cpOverview" },
      { "name27", "Applications Usage", "link27", "oam/lms/lmsOverview" },      
      { "name31", "Pending Requests", "link31", "oam/request/pendingRequests" },
      { "name32", "Running Requests", "link32", "oam/request/runningRequests" },
      { "name33", "Inactive", "link33", "oam/request/inactiveRequests" },
      { "name34", "Completed Requests(Last Hour)", "link34", "oam/request/completedRequests" },
      { "name35", "Search", "link35", "oam/request/advancedSearchRequests","CR","c", "showResult","false" },
      { "name41", "Status Overview", "link41", "oam/components", "showChart","false" },
      { "name42", "Request Processing Managers", "link42", "oam/service/serviceInst","crtHnd", "FNDCP", "service_handle","FNDRPM","id", "1","DCA", "Y","ac", "Y","ae", "Y","SRSV", "YYNN"},
      { "name43", "Transaction Managers", "link43", "oam/service/serviceInst","crtHnd", "FNDCP", "service_handle","FNDTM","id", "3","DCA", "Y","ac", "Y","ae", "Y","SRSV", "YYNN" },
      { "name44", "Workflow", "link44", "oam/wfm/sysStatu" },
      { "name45", "Service Fulfillment Manager", "link45", "oam/sfm/marketing" },
      { "name51", "Search Patch History", "link51", "oam/patch/history/SearchPatches" },
      { "name52", "Search Files History", "link52", "oam/patch/history/SimpleSearchFiles" },
      { "name53", "Patch Advisor", "link53", "oam/patch/history/SearchPatches" },
      { "name61", "OAM Dashboard", "link61", "oam/oamApps" },
      { "name62", "OAM Sitemap", "link62", "oam/functionMap" },
      { "name63", "Oracle Applications Manager Log", "link63", "oam/oamLog" },
      { "name71", "Oracle Applications System Status (CP)", "link71", "oam/systems/appSysStatus","sv", "cp" },
      { "name72", "Oracle Applications System Status (DB)", "link72", "oam/systems/appSysStatus","sv", "db" },
      { "name73", "Oracle Applications System Status (WEB)", "link73", "oam/systems/appSysStatus","sv", "wb" },
      { "name74", "Oracle Applications System Status (FORM)", "link74", "oam/systems/appSysStatus","sv", "fm" },
      { "name101", "Service InstancesService Instances", "link101", "oam/service/serviceInst" } };
    
    /**
     * Copies every event parameter except the key into a table, then looks for the matching row.
     * The target and the row's pairs are added after the event values, so they win on a clash. For
     * example, key NAME41 with showChart=true in the event gives path oam/components with
     * showChart=false.
     */
    private static Page getRedirectPage(BajaContext ctx, Page page,
                                        PageEvent pageEvent) throws Exception {
        Page newPage = null;
        String nameKey = null;
        Enumeration e = pageEvent.getParameterNames();
        Hashtable ht = new Hashtable();
        while (e != null && e.hasMoreElements()) {
            String pr = (String)e.nextElement();
            String prValue = pageEvent.getParameter(pr);
            // The key parameter's name is matched ignoring case. If no such parameter exists,
            // nameKey stays null and no row matches, because equalsIgnoreCase(null) returns false.
            if (pr.equalsIgnoreCase(redirectPageKey))
                nameKey = prValue;
            else
                ht.put(pr,prValue);
            Logger.println("event(" + pr + ")=" + prValue, 3);
        }
        if (oamlinks != null)
            for (int j = 0; j < oamlinks.length; j++) {
                if (oamlinks[j][0].equalsIgnoreCase(nameKey)) {
                    String newPagePath = oamlinks[j][3];
                    ht.put("target", getAppsName(ctx));
                    for (int i = 4; i < oamlinks[j].length; i = i + 2)
                        ht.put(oamlinks[j][i], oamlinks[j][i + 1]);
                    newPage =
                            PageUtil.generateRedirectPage(ctx, newPagePath, ht,
                                                          null, null);
                    break;
                }
            }
            // Runs when no row matched or when page generation returned null. The table is
            // replaced, so event parameters are not carried to the function map.
            if (newPage==null){
                String newPagePath = "oam/functionMap";
                ht = new Hashtable();
                ht.put("target", getAppsName(ctx));
                newPage = PageUtil.generateRedirectPage(ctx, newPagePath, ht);
            }
        return newPage;
    }

    /**
     * Any Exception from the lookup or page building is logged and turned into an error page that
     * shows its message. The Invalid Page branch is reached only when page generation yields null,
     * even for the function-map fallback.
     */
    public static EventResult redirectToNewPage(BajaContext ctx, Page page,
                                                PageEvent pageEvent) throws
                                                                     Throwable {
        Page newPage = null;
        EventResult ev = null;
        try {
            newPage = getRedirectPage(ctx, page, pageEvent);
            if (newPage != null) {
                Logger.println("newPage=" + newPage, 3);
                ev = new EventResult(newPage);
            } else {
                ev = createErrorPage(ctx, "Invalid Page!");
            }
        }catch (Exception ex) {
                Logger.println(ex,3);
                ev = createErrorPage(ctx, ex.getMessage());
        }
        return ev;
    }

    /**
     * Rendering-time counterpart that reads the key from the current page's properties instead of
     * an event. The order is reversed here: the row's pairs go in first and page properties are
     * added afterwards. A page property therefore overrides a row's fixed value of the same name.
     */
    public static DataObject getRedirectURL(RenderingContext rc,
                                            String id1, String id2) {
        Logger.println("In:" + clNm + "." +"getRedirectURL",3);
        DictionaryData data = new DictionaryData();
        BajaContext ctx = BajaRenderingContext.getBajaContext(rc);
        Page p = BajaRenderingContext.getPage(rc);
        String nameKey = p.getProperty(redirectPageKey);
        Dictionary dc = p.getProperties();
        String newPageURL = null;
        Hashtable ht = new Hashtable();
        // Without a key property the loop is skipped and the function-map URL is produced.
        if (nameKey!=null && oamlinks != null )
            for (int j = 0; j < oamlinks.length; j++) {
                if (oamlinks[j][0].equalsIgnoreCase(nameKey)) {
                    String newPagePath = oamlinks[j][3];
                    ht.put("target", getAppsName(ctx));
                    for (int i = 4; i < oamlinks[j].length; i = i + 2)
                        ht.put(oamlinks[j][i], oamlinks[j][i + 1]);
                    if (dc != null) {
                        Enumeration e = dc.keys();
                        while (e != null && e.hasMoreElements()) {
                            String pr = (String)e.nextElement();
                            String prValue = (String)dc.get(pr);
                            // The key property is excluded with a case-sensitive comparison,
                            // unlike the case-insensitive check on event parameters. Other names
                            // pass through getMappedKey before being stored.
                            if (!pr.equals(redirectPageKey))
                                ht.put(getMappedKey(pr),prValue);
                        }
                    }
                    newPageURL = PageUtil.generatePageURL(ctx, newPagePath, ht);
                    break;
                }
            }
        if (newPageURL==null){
            String newPagePath = "oam/functionMap";
            ht = new Hashtable();
            ht.put("target", getAppsName(ctx));
            newPageURL = PageUtil.generatePageURL(ctx, newPagePath,ht);
        }
        data.put("url", newPageURL);
        // Refresh-header form: load the URL after five seconds.
        data.put("autoRefreshURL","5;URL="+newPageURL);
        Logger.println("newPageURL=" + newPageURL, 3);
        return data;
    }
    
    /**
     * Renames servicehandle, in any casing, to service_handle, the parameter name the serviceInst
     * rows in the table use. Every other key is returned unchanged.
     */
    private static String getMappedKey(String sKey){
        if(sKey.equalsIgnoreCase("servicehandle"))
             sKey = "service_handle";
        return sKey;
    }
}
