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

/**
 * Handler for warning page.
 * Offers links back to the previous page that either ignore or accept
 * the warning.
 *
 */
public class WarningPageHandler extends OAMHandler{
   public final static java.lang.String RCS_ID = "$Header: WarningPageHandler.java 120.3 2007/10/23 13:27:06 nandral ship $";

   private static final String CLASS_NAME= "oam.diagnostics.handlers.WarningPageHandler";

   private static final String HIDDEN_DATA     =
      "oam.diagnostics.handlers.WarningPageHandler_hiddenData";

   private static final String DISPLAY_DATA    =
      "oam.diagnostics.handlers.WarningPageHandler_displayData";

   private static final String DEL_CLASS_NAME= "CLASS_NAME";

   public static final String PAGE_KEY = "WARNING_PAGE";

   private static final String YES_URL = "yesUrl";

   private static final String NO_URL = "noUrl";

   /**
     * Sets the page data, clones the display data
     * and returns it as a DataObject.
     *
     * @param   rctx           Rendering Context
     * @param   binding        String
     * @param   path           String
     * @return  DataObject     Returns the display data
     */
    public static DataObject getData(RenderingContext rctx, String binding, String path)
                               throws Throwable
    {
        BajaContext bctx = BajaRenderingContext.getBajaContext(rctx);
        Page page = BajaRenderingContext.getPage( rctx );

        // No cleanup runs after rendering, so the message and links stay in the session until the
        // next call to setData overwrites them.
        setData(bctx, page);
        Hashtable displayData = getDisplayData(bctx);
        // The clone gives the renderer its own copy of the table, so later changes to the session
        // display data do not alter this render.
        return new DictionaryData((Hashtable)displayData.clone());
    }



   /**
    * Initializes data with the Default parameters.
    *
    * @param bctx   Baja Context
    *
    * @return  displayData Hashtable
    */
   private static Hashtable initDisplayData(BajaContext bctx)
   {
      Hashtable displayData;
      Hashtable hiddenData;

      // Hidden data is created together with the display data, so after getDisplayData the hidden
      // data also exists.
      initHiddenData(bctx);

      hiddenData = getHiddenData(bctx);

      displayData = new Hashtable();

      String selectLink = PageUtil.generatePageURL(bctx, "oam/diagnostics/selectTest", null );
      String viewLink = PageUtil.generatePageURL(bctx, "oam/diagnostics/viewReports", null );
      String configurationLink = PageUtil.generatePageURL(bctx, "oam/diagnostics/viewRegisteredApps", null );

      displayData.put("selectLink", selectLink);
      displayData.put("viewLink", viewLink);
      displayData.put("configurationLink", configurationLink);

      setSessionObject(bctx, DISPLAY_DATA, displayData);

      return displayData;
   } // initDisplayData(BajaContext bctx)


    /**
    * Initializes the hidden data variables in the session
    *
    * @param bctx   BajaContext
    */
   private static void initHiddenData(BajaContext bctx)
   {
         Hashtable hiddenData = new Hashtable();
         setSessionObject(bctx, HIDDEN_DATA, hiddenData);
   } // initHiddenData(BajaContext bctx)



   /**
    * Retrieves the hidden data variables from the session
    * and returns the variable
    *
    * @param bctx     BajaContext variable
    *
    * @return  Hashtable variable
    */
   private static Hashtable getHiddenData( BajaContext bctx )
   {
      Object o = (Hashtable)getSessionObject(bctx, HIDDEN_DATA);
      if (o != null)
         return (Hashtable) o;
      else
         return null;

   } // getHiddenData(BajaContext bctx)


   /**
    * Retrieves the display data variables from the session
    *
    * @param   bctx     BajaContext
    *
    * @return  Hashtable Returns the display data variable from the session
    */
   private static Hashtable getDisplayData( BajaContext bctx )
   {
      Hashtable displayData =
         (Hashtable)getSessionObject(bctx, DISPLAY_DATA);

      if( displayData == null )
      {
         displayData = initDisplayData(bctx);
      }
      return displayData;

   } // getDisplayData(BajaContext bctx)


   /**
    * Removes the session variables.
    *
    * @param bctx   Baja Context
    *
    * @return       void
    */
   private static void reset( BajaContext bctx )
   {
      removeSessionObject(bctx, DISPLAY_DATA);
      removeSessionObject(bctx, HIDDEN_DATA);

   } // reset(BajaContext bctx)

   /**
    * Stores the warning message and the yes and no links in the display data.
    */
   private static void setData(BajaContext bctx, Page page){

      Hashtable displayData = getDisplayData(bctx);
      Hashtable hiddenData = getHiddenData(bctx);

      // The page must carry a "message" property, because Hashtable rejects null values.
      displayData.put("message", page.getProperty("message"));
      createYesUrl(bctx, page);
      createNoUrl(bctx, page);

   }// end setData method

   // Link back to the previous page raising the "ignoreWarning" event.
   private static void createYesUrl(BajaContext bctx, Page page){
      // "Yes" returns to prevPageName with all current page properties and raises the
      // "ignoreWarning" event there.
      String yesUrl =
             PageUtil.generatePageURL(true, bctx,page.getProperty("prevPageName"),
                                          page.getProperties(), "ignoreWarning", null);

      Hashtable displayData = getDisplayData(bctx);

      displayData.put(YES_URL, yesUrl);
   }


   // Link back to the previous page raising the "acceptWarning" event.
   private static void createNoUrl(BajaContext bctx, Page page){
      // "No" returns to the same page with the same properties and raises the "acceptWarning"
      // event instead.
      String noUrl =
         PageUtil.generatePageURL(true, bctx, page.getProperty("prevPageName"),
                                       page.getProperties(), "acceptWarning", null);

      Hashtable displayData = getDisplayData(bctx);

      displayData.put(NO_URL, noUrl);
   }
}// end WarningPageHandler class
