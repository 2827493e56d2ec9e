/*
 * Prepares the data for a warning page that lets the user either go back to the previous page or
 * carry on past the warning. On each render, getData copies the page's "message" and
 * "SELECTED_TAB" properties into a display map held in the session. It then builds two links back
 * to the page named by "prevPageName", each carrying all current page properties, and returns a
 * copy of that map. The display map and a hidden map live in the session under keys built from
 * CLASS_NAME, and both are created the first time they are needed.
 */
package oracle.apps.fnd.oam.diagnostics.handlers;

import java.util.Hashtable;

import oracle.apps.fnd.oam.sdk.common.OAMHandler;
import oracle.apps.fnd.oam.sdk.util.PageUtil;
import oracle.cabo.servlet.BajaContext;
import oracle.cabo.servlet.Page;
import oracle.cabo.servlet.ui.BajaRenderingContext;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.data.DataObject;
import oracle.cabo.ui.data.DictionaryData;

public class DiagWarningPageHandler extends OAMHandler 
{
    public static final String  RCS_ID = "$Header: DiagWarningPageHandler.java 120.1 2007/07/11 02:59:50 jsmith noship $";
    private static final String CLASS_NAME="oam.diagnostics.handlers.DiagWarningPageHandler";
    /**
     * Session keys for the two maps are built from CLASS_NAME, which keeps them apart from keys
     * that other handlers build the same way.
     */
    private static final String HIDDEN_DATA = CLASS_NAME + "_hiddenData";
    private static final String DISPLAY_DATA = CLASS_NAME + "_displayData";
    public static final String  PAGE_KEY = "DIAG_WARNING_PAGE";

    private static final String YES_URL = "yesUrl";
    private static final String NO_URL = "noUrl";

    public static final String  UIX_PAGE_NAME = "oam/diagnostics/diagWarningPage";

   /**
    * Retrieves the data associated with a page
    * @param ctx The rendering context for the page.
    * @param componentId The id of the component in which the data belongs to
    * @param property The name of the property being retrieved
    * @return DataObject Data for the property requested.
    */
   public static DataObject getData(RenderingContext ctx, String componentId, String property) 
   throws Throwable 
   { 
       BajaContext bajaContext = BajaRenderingContext.getBajaContext(ctx);
       Page page = BajaRenderingContext.getPage(ctx);
       // setData runs on every render, so values from an earlier visit in the same session are
       // overwritten with the current page's properties.
       setData(bajaContext, page);

       Hashtable displayMap = getDisplayData(bajaContext);
       // The map is cloned, a shallow copy, so the returned data stays a snapshot even if the
       // session map changes later.
       DictionaryData pageData = new DictionaryData((Hashtable) displayMap.clone());

       return pageData;
   }


    /**
     * Creating the display map also replaces the hidden map with a new empty one, so the two
     * always start together.
     */
    private static Hashtable initDisplayData(BajaContext bajaContext)
    {
        initHiddenData(bajaContext);
        Hashtable hiddenMap = getHiddenData(bajaContext);

        Hashtable map = new Hashtable();

        setSessionObject(bajaContext, DISPLAY_DATA, map);
        return map;
    }


    private static void initHiddenData(BajaContext bajaContext)
    {
           // initialize and persist the hidden data
        Hashtable map = new Hashtable();
        setSessionObject(bajaContext, HIDDEN_DATA, map);
    }


    private static Hashtable getHiddenData(BajaContext bajaContext)
    {
        return (Hashtable) getSessionObject(bajaContext, HIDDEN_DATA);
    }


    /**
     * The display map is created lazily, so callers never receive null; any method that needs the
     * hidden map should call this first.
     */
    private static Hashtable getDisplayData(BajaContext bajaContext)
    {
        Hashtable map =
            (Hashtable) getSessionObject(bajaContext, DISPLAY_DATA);

        if (map == null)
        {
            map = initDisplayData(bajaContext);
        }

        return map;
    }

   
    private static void reset(BajaContext bajaContext) 
    {
        removeSessionObject(bajaContext, DISPLAY_DATA);
        removeSessionObject(bajaContext, HIDDEN_DATA);
    }


    private static void setData(BajaContext bajaContext, Page page) 
    {
        Hashtable displayMap = getDisplayData(bajaContext);
        Hashtable hiddenMap = getHiddenData(bajaContext);

        displayMap.put("message", page.getProperty("message"));
        displayMap.put("SELECTED_TAB", page.getProperty("SELECTED_TAB"));

        createYesUrl(bajaContext, page);
        createNoUrl(bajaContext, page);
    }


    /**
     * Both links point to the same previous page with the same properties and differ only in event
     * name; this one sends "ignoreWarning" and is stored under YES_URL.
     */
    private static void createYesUrl(BajaContext bajaContext, Page page)
    {
        String yesUrl = 
            PageUtil.generatePageURL(true, bajaContext, page.getProperty("prevPageName"),
                                     page.getProperties(), "ignoreWarning", null);

        Hashtable displayMap = getDisplayData(bajaContext);
        displayMap.put(YES_URL, yesUrl);
    }


    /**
     * This link sends "acceptWarning" and is stored under NO_URL.
     */
    private static void createNoUrl(BajaContext bajaContext, Page page)
    {
        String noUrl = 
            PageUtil.generatePageURL(true, bajaContext, page.getProperty("prevPageName"),
                                     page.getProperties(), "acceptWarning", null);

        Hashtable displayMap = getDisplayData(bajaContext);
        displayMap.put(NO_URL, noUrl);
    }
}
