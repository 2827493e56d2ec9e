/*
 * Runs a two-station wizard for choosing which business flows are monitored: an edit station
 * (index 0) and a review station (index 1). The current station is held by a TrainNavigator in the
 * session, under a key built from the handler container's "key" entry. Continue and Back move that
 * train and redirect to the same page; the header and button data methods read the train again on
 * each render. Finish writes the monitored flags and submits a refresh request on one apps
 * connection with manual commits, then clears the wizard state and redirects to the summary page
 * with a confirmation. The link data methods gate the loader links on submit-request access, a
 * profile option, registered KBF catalog categories and stored Metalink credentials.
 */
package oracle.apps.fnd.oam.bizflow.handlers;

import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Types;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.ResourceBundle;

import oracle.apps.fnd.oam.bobj.kb.CatalogCategoryTypeList;
import oracle.apps.fnd.oam.sdk.bobj.Criteria;
import oracle.apps.fnd.oam.sdk.common.OAMException;
import oracle.apps.fnd.oam.sdk.common.OAMHandler;
import oracle.apps.fnd.oam.sdk.srvc.patch.MetalinkCred;
import oracle.apps.fnd.oam.sdk.util.BajaUtil;
import oracle.apps.fnd.oam.sdk.util.CpDbQuery;
import oracle.apps.fnd.oam.sdk.util.JavaUtil;
import oracle.apps.fnd.oam.sdk.util.PageUtil;
import oracle.apps.fnd.oam.sdk.util.TrainNavigator;
import oracle.apps.fnd.oam.sdk.util.logger.Logger;
import oracle.apps.fnd.oam.sdk.util.ssf.SubmitRequestURLProvider;
import oracle.bali.share.collection.ArrayMap;
import oracle.cabo.servlet.BajaContext;
import oracle.cabo.servlet.Page;
import oracle.cabo.servlet.event.EventResult;
import oracle.cabo.servlet.event.PageEvent;
import oracle.cabo.servlet.ui.BajaRenderingContext;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.data.DataObject;
import oracle.cabo.ui.data.DictionaryData;
import oracle.cabo.ui.data.tree.ClientStateHGridDataProxy;

/**
 * Every member is static, so per-user state lives outside the class: the session (train, access
 * flag), the handler container (HGrid proxies, wizard key) and the timed object cache
 * (credentials, categories).
 */
public class KBFMonitorSetupHandler extends OAMHandler {
   // constants
   public final static String RCS_ID="$Header: KBFMonitorSetupHandler.java 120.0 2005/05/07 10:38:50 devuser noship $";
   /**
    * Gates the entry trace in getHeaderData; it is non-final and set to true, so that trace is
    * printed on every header render.
    */
   private static boolean DEBUG= true;
   /**
    * Prefixed onto each session and cache key below, and passed as the class part of log context
    * strings.
    */
   public static final String clNm = "oracle.apps.fnd.oam.bizflow.handlers.KBFMonitorSetupHandler";

   /**
    * train source for train nav. wiz.
    */
   private static final String TRAIN_SOURCE="kbfSetupWiz";
   /**
    * edit step for this wizard
    */
   private static final int D_STEP_EDIT       = 0x0;
   /**
    * review step for this wizard.
    */
   private static final int D_STEP_REVIEW     = 0x1;
   /**
    * one off for total train stations.
    */
   private static final int TRAIN_STOP_COUNT = D_STEP_REVIEW+1;
   /**
    * kbf summary page.
    */
   private static final String KBF_VIEW_MONITORED_TOP_PAGE    = "oam/bizflow/kbfViewMonitoredTop";
   /**
    * kbf edit monitored page.
    */
   private static final String KBF_EDIT_MONITORED_PAGE        = "oam/bizflow/kbfEditMonitored";

   /** page key of kbf summary page. **/
   private static final String KBF_VIEW_MONITORED_TOP_PAGE_KEY   = "KBF_VIEW_MONITORED_TOP";
   /** page key of kbf Edit Monitored page.**/
   private static final String KBF_EDIT_MONITORED_PAGE_KEY       = "KBF_EDIT_MONITORED";

   /** unique id identifying sating data proxy for this table, **/
   private static final String TBL_ID              = "tbl_id";
   /**
    * TRAIN nav. wizard key
    */
   private static final String TRAIN_NAVIGATOR_KEY          = clNm + "TRAIN_NAVIGATOR_KEY";
   /**
    * key for caching access to submit request.
    */
   private static final String KEY_CAN_ACCESS_SUBMIT_REQ = clNm + "KEY_CAN_ACCESS_SUBMIT_REQ";
   /**
    * Stored Metalink credentials
    */
   private static final String SM_KEY_METALINK_CRED=clNm + "SM_KEY_METALINK_CRED";
   /**
    * Stored Catalog Categories
    */
   private static final String SM_KEY_CATALOG_CATEGORY_TYPE=clNm + "SM_KEY_CATALOG_CATEGORY_TYPE";


   /**
    * Event handler for Finish. It does the database work in two committed steps, then clears the
    * wizard state, sets the summary reload flags and builds a confirmation page that redirects to
    * the summary page. Any Exception or other Throwable becomes an error page instead of
    * propagating.
    */
   public static EventResult doFinish(BajaContext context, Page page, PageEvent event) throws Throwable {

      EventResult evtResult=null;
      Connection conn=null;
      try
      {
          // Target is the decoded "target" page property; the same connection serves both the flag
          // update and the refresh submission.
          conn=getAppsDatabaseConnection(context, PageUtil.getDecodedPageProperty(context, page, "target"));
          String message=null;
          // The -1 is replaced by submitRefreshRequest before it is used; on failure the method
          // leaves through the catch below and count is never shown.
          int count = -1;
          try
          {
                // set auto commit to false
                conn.setAutoCommit(false);
                Logger.println ("Updating Business Flows Monitored Flag Info .... ",1);
                KBFDetailsHandler.updateMonitoredFlags(context, page, conn);
                // Commits the flag update on its own before the request is submitted, so if
                // submitRefreshRequest then fails, the rollback below undoes only work done since
                // this commit and the new flags stay saved.
                conn.commit();
                Logger.println ("Update Successful!",1);

                count=KBFDetailsHandler.submitRefreshRequest(context, page, conn);
                conn.commit();
          }

          catch (Exception e)
          {
                Logger.println("Error while updating database",3);
                Logger.println(e,3);
                // A rollback covers only what has not yet been committed: nothing if the second
                // commit already ran, the request work if it failed between the two commits.
                try
                {
                   Logger.println("Attempting to roll back",3);
                   conn.rollback();
                   Logger.println("Rolled back",3);
                }
                catch (SQLException sqle)
                {
                   Logger.println("Error While attempting Roll back.",3);
                   Logger.println(sqle,3);
                   // A failed rollback replaces the original error with the SQL message; the
                   // finally block still returns the connection first.
                   throw new Exception(sqle.getMessage());
                }
                finally
                {
                   // The connection is returned here on the failure path and at the line after
                   // this catch on the success path, so each path returns it exactly once.
                   returnAppsDatabaseConnection(context, conn);
                }
                // Rethrown as a plain Exception carrying only the message; the outer catch turns
                // it into an error page.
                throw new Exception(e.getMessage());
          }
          Page conf_page;

          returnAppsDatabaseConnection(context, conn);
          // Removes the train state, the details handler's cached objects and the container
          // contents, so the next visit starts again at the edit station.
          cleanUpInternal(context, page);

          //trigger reloads to the summary page when returning.
          setSessionObject(context,"oracle.apps.fnd.oam.kbf.handlers.KBFDetailsHandlerSM_KEY_BF_REFRESH", Boolean.TRUE);
          // These two session flags use the key strings of other handlers and tell the summary
          // pages to reload their data when the user returns.
          setSessionObject(context,"oracle.apps.fnd.oam.bizflow.handlers.KBFSummaryHandlerBOBJ_REFRESH_KEY", Boolean.TRUE);

          conf_page = PageUtil.generateRedirectPage(context, KBF_VIEW_MONITORED_TOP_PAGE, page.getProperties());
          // The success text is a MessageFormat pattern; with count 3, a {0} in it becomes "3" in
          // the confirmation message.
          String successMsg = BajaUtil.getResourceBundleString("BF_EDIT_MONITORED_SUCCESS", "oracle.apps.fnd.oam.bizflow.resources.KBFResourceBundle", context);

          Object[] objs = { String.valueOf(count) };
          message = (new MessageFormat(successMsg)).format(objs);

          evtResult = createConfirmationPage (context, conf_page, message, new ArrayMap());
      }
      catch(Exception e)
      {
          Logger.println(e,3);
          evtResult=createErrorPage(context, e.getMessage());
      }
      catch(Throwable npe)
      {
           // Throwables that are not Exceptions, such as Errors, are wrapped in an OAMException so
           // the logger gets both the message and the cause.
           Logger.println(new OAMException(npe.getMessage(), npe),3);
           evtResult=createErrorPage(context,npe.getMessage());
      }
      return evtResult;
   }

    /**
     * button click action handler
     *
     */
    public static EventResult doCancel(BajaContext context, Page page, PageEvent event) throws Throwable {
      // Cancel discards all wizard state through cleanUpInternal and routes back to the summary
      // page; nothing is written to the database.
      EventResult evtResult=null;
      try
      {
         Page navPage;
         //clean up.
         cleanUpInternal(context, page);

         // Read with getProperty directly, not through getDecodedPageProperty as doFinish does,
         // and forwarded as the only route parameter.
         String target = page.getProperty("target");
         ArrayMap appParams = new ArrayMap();
         appParams.put("target", target);
         //redirect.
         navPage = setNavRoute(context,page, KBF_VIEW_MONITORED_TOP_PAGE_KEY, appParams);
         evtResult = new EventResult(navPage);
      }
      catch(Exception e)
      {
          Logger.println(e,3);
          evtResult=createErrorPage(context, e.getMessage());
      }
      catch(Throwable npe)
      {
           Logger.println(new OAMException(npe.getMessage(), npe),3);
           evtResult=createErrorPage(context,npe.getMessage());
      }

      return evtResult;
    }

   /**
    * handles HGrid expand, collapse and focus events.
    */
   public static EventResult doHGridEvent(BajaContext context, Page page, PageEvent event) throws Throwable {
      // Records an HGrid expand, collapse or focus action and re-renders the same page with the
      // stored grid proxy under the "HGRID" property.
      EventResult result=null;
      try
      {
          String source=null;
          String state = null;
          String root = null;
          String node = null;

          // With no event, or an event without a name, no state changes and the page is simply
          // re-rendered with the proxy already stored.
          if(event!=null)
          {
              source=event.getParameter("source");
              state = event.getParameter("state");
              root = event.getParameter("root");
              node = event.getParameter("node");
              String action = event.getName();
              if(!JavaUtil.isNullOrEmpty(action))
              {
                   TrainNavigator nav = getTrainState(context, page);
                   // On the edit station the submitted form values are recorded first, so edits
                   // made before the grid action are not lost when the page re-renders.
                   if(nav.getCurrentStationIndex() == D_STEP_EDIT)
                   {
                        KBFDetailsHandler.maintainFormState(context, page, event);
                   }

                   // The new proxy is stored under the "source" parameter, while the result below
                   // reads the one stored for "HGRID"; the rendered grid follows this event only
                   // when source is "HGRID".
                   updateHGridProxy(context, page, action, source, state, root, node);
              }
          }

          result = new EventResult(page);
          result.setProperty("HGRID", getHGridProxy(context, page, "HGRID"));

      }
      catch(Exception e)
      {
          Logger.println(e,3);
          result=createErrorPage(context, e.getMessage());
      }
      catch(Throwable npe)
      {
          Logger.println(new OAMException(npe.getMessage(), npe),3);
          result=createErrorPage(context,npe.getMessage());
      }
      return result;
   }

   /**
    * implements train behavior.
    *
    * @return EventResult evt result..
    *
    */
    public static EventResult doBack (BajaContext context, Page page, PageEvent event) throws Throwable {
         // Back moves the train one station back and redirects to the same page name. Header and
         // button data are read from the train at render time, so the redirect alone shows the
         // previous station.
         EventResult evtResult=null;
         try
         {
            Page backPage;
            // get the train
            TrainNavigator train = getTrainState(context, page);
            ArrayMap propertyMap = new ArrayMap(page.getProperties());
            // Called after getTrainState, which creates a train at the first station if none is
            // stored for this key.
            train.moveToPreviousStation();
            backPage=PageUtil.generateRedirectPage(context, page.getName(), page.getProperties());
            evtResult = new EventResult(backPage);
         }
         catch(Exception e)
         {
              Logger.println(e,3);
              evtResult=createErrorPage(context,e.getMessage());
         }
         return evtResult;
    }
   /**
    * implements the continue event.
    *
    * @return EventResult event mapping
    *
    * @see EventResult
    */
   public static EventResult doContinue(BajaContext context, Page page, PageEvent event) throws Throwable {
      // Continue records the edit-station form state and advances the train unless the result
      // carries an error code; in either case it redirects to the same page.
      EventResult evtResult = null;
      try
      {
            TrainNavigator train = getTrainState(context,page);
            // Always runs the edit-step action, whatever station the train is on.
            EventResult results = performAction(D_STEP_EDIT,context,page,event);
            if(results==null)
            {
                Logger.println("EVENT RESULT IS NULL!!", 0);
            }

            // performAction returns a page result for the edit step; the result code is read from
            // that result's RESULT_CODE_KEY property.
            String result_err_code = (String)results.getProperty("RESULT_CODE_KEY");
            Logger.println("RESULT CODE===> "+result_err_code, 0);

            // Only RC_VAL_ERROR or RC_ERROR keep the train in place; a missing or empty code, or
            // any other value, moves it to the next station.
            if ((!JavaUtil.isNullOrEmpty(result_err_code)) &&
                    (result_err_code.equals("RC_VAL_ERROR") || result_err_code.equals("RC_ERROR")))
            {
                Logger.println("ERROR WHILE ATTEMPTING TO PERFORM ACTION - did not change train state", 0);
            }
            else
            {
                Logger.println("MOVING TO NEXT STATION", 0);
                train.moveToNextStation();
            }

            Page continuePage;
            continuePage=PageUtil.generateRedirectPage(context, page.getName(), page.getProperties());
            evtResult=new EventResult(continuePage);
      }
      catch(Exception e)
      {
            Logger.println(e,3);
            evtResult=createErrorPage(context,e.getMessage());
      }
      return evtResult;
   }

    /**
     * performs action based on station level.
     *
     * @param index int station index
     * @param context BajaContext handler context
     * @param page Page page
     * @param event PageEvent specific event.
     * @return EventResult evt result.
     */
   private static EventResult performAction(int index, BajaContext context, Page page, PageEvent event) throws Throwable {
      //get page again
      EventResult evtResult=null;

      // For the edit step the form state is saved and a result for the same page is returned; for
      // the review step, and for any other index, the result is null.
      switch(index) {
         case D_STEP_EDIT:
         {
            Logger.println("STEP: EDIT", 0);
            KBFDetailsHandler.maintainFormState(context, page, event);
            evtResult = new EventResult(page);
            break;
         }
         case D_STEP_REVIEW:
         {
            Logger.println("STEP: REVIEW", 0);
            break;
         }
      }
      return evtResult;
   }

   /**
     * returns the data object for the <code>updateTime</code> key.
     *
     * <table border="1">
     * <th>Associated meta store info.</th>
     * <tr><td><code>updateTime</code></td><td>last update time</td></tr>
     * </table>
     * @param context RenderingContext render context
     * @param name String key
     * @param accessor String accessing meta data.
     * @return DataObject do for this page.
     **/
   public static DataObject getLastUpdateTimeData(RenderingContext context, String name, String accessor) {
        // Builds a single-entry data object whose "updateTime" entry comes from getLastUpdateTime
        // for the current context.
        BajaContext cntx = BajaRenderingContext.getBajaContext(context);
        Page page = BajaRenderingContext.getPage(context);
        page =  PageUtil.getDecodedPage(cntx, page);

        ArrayMap refreshNodeMap = new ArrayMap();
        refreshNodeMap.put("updateTime", getLastUpdateTime(cntx));
        DataObject dobj = new DictionaryData(refreshNodeMap);

        return dobj;
  }

   // implements the getLayoutData method for Train nav. component.
   public static DataObject getLayoutData(RenderingContext context, String name, String accessor) {
     // Supplies the train component's station indexes, taken from the session train state for this
     // page.
     BajaContext cntx = BajaRenderingContext.getBajaContext(context);
     Page page = BajaRenderingContext.getPage(context);
     page =  PageUtil.getDecodedPage(cntx, page);

     DataObject dobj = new DictionaryData();

     TrainNavigator train = getTrainState(cntx, page);

     return train.getDOTrainNavIndexes(context, name, accessor);
   }

   /**
    * Builds the loader link data: three submit URLs when the user may submit requests, plus render
    * and disable flags for the kbf loader, catalog loader and metric rollup controls.
    */
   public static DataObject getLinkData(RenderingContext context, String name, String accessor) {
      String target;
      ArrayMap linkData;

      BajaContext cntx = BajaRenderingContext.getBajaContext(context);
      Page page = BajaRenderingContext.getPage(context);
      page = PageUtil.getDecodedPage(cntx, page);

      // get the target
      target=PageUtil.getDecodedPageProperty(cntx,page, "target");

      // cache the link data
      linkData = new ArrayMap(3);

      try
      {
          ArrayMap appParams = null;
          String appShortName = null;

          // REVISIT:  Why are we doing a getDestination() here?
          appParams = new ArrayMap();
          // The result of getDestination is not kept; only the linkData map below is returned.
          appParams.put("target", target);
          // always redirect to this page.
          PageUtil.getDestination(cntx,
                                  "oam/common/redirectPage",
                                  appParams, null);

          String linkProgValue = null;
          String linkCatProgValue = null;
          String linkMetricRefProgValue = null;
          // Defaults: both loaders rendered and all three controls enabled, until the checks below
          // change them.
          Boolean renderKbfLdr = Boolean.TRUE;
          Boolean renderCatLdr = Boolean.TRUE;
          Boolean disableKbfLdr = Boolean.FALSE;
          Boolean disableCatLdr = Boolean.FALSE;
          Boolean disableMetricRollup = Boolean.FALSE;

          // Program names passed to SubmitRequestURLProvider together with application short name
          // FND.
          String kbfLdrExec = "FNDOAMKBFLDR";
          String catLdrExec = "FNDOAMKBCRP";
          String metricRefreshExec = "FNDOAMKBFRU";
          appShortName = "FND";

          String kbfDefnLoc = "OAM_KBF_DEFN_LOC";

          // The kbf loader is hidden when the OAM_KBF_DEFN_LOC profile option has no value (null
          // or empty).
          if(!isProfileSet(cntx, page, kbfDefnLoc))
          {
              renderKbfLdr = Boolean.FALSE;
          }

          boolean isMetaRegistered = isKbCatalogRegistered(cntx,page);
          boolean isCredConfigured = isMetalinkCredConfigured(cntx,page);
          // The catalog loader is shown only when KBF categories are registered and both Metalink
          // user id and password are stored.
          if( (!isMetaRegistered) || (!isCredConfigured))
          {
              renderCatLdr = Boolean.FALSE;
          }

          // Without submit-request access no link keys are added and all three controls are
          // disabled, though the render flags still apply.
          if( canAccessSubmitRequest(cntx,page) )
          {
              linkProgValue =  SubmitRequestURLProvider.getURL(cntx, page,
                                                                  target,
                                                                  kbfLdrExec,
                                                                  appShortName);

              Logger.println ("Loader Prog Submit URL: " + linkProgValue, 0);
              linkData.put ("link_kbf_loader",                   linkProgValue);

              linkCatProgValue =  SubmitRequestURLProvider.getURL(cntx, page,
                                                                  target,
                                                                  catLdrExec,
                                                                  appShortName);

              Logger.println ("Loader Prog Submit URL: " + linkCatProgValue, 0);
              linkData.put ("link_cat_loader",                   linkCatProgValue);

              linkMetricRefProgValue = SubmitRequestURLProvider.getURL(cntx, page,
                                                                    target,
                                                                    metricRefreshExec,
                                                                    appShortName);

              Logger.println ("Loader Prog Submit URL: " + linkMetricRefProgValue, 0);
              linkData.put ("link_metric_refresh",         linkMetricRefProgValue);
          }
          else
          {
              disableKbfLdr = Boolean.TRUE;
              disableCatLdr = Boolean.TRUE;
              disableMetricRollup = Boolean.TRUE;
          }

          linkData.put ("renderKbfLdr",               renderKbfLdr);
          linkData.put ("renderCatLdr",               renderCatLdr);
          linkData.put ("disableKbfLdr",              disableKbfLdr);
          linkData.put ("disableCatLdr",              disableCatLdr);
          linkData.put ("disableMetricRollup",        disableMetricRollup);
      }
      catch (Exception e)
      {
          Logger.println(e,3);
      }
      return new DictionaryData(linkData);
   }

    /**
     * Chooses the wizard buttons from the train station. Cancel is always rendered. On the edit
     * station (index 0, below D_STEP_REVIEW) only Cancel and Continue show; on the review station
     * Cancel, Back and Finish show.
     */
    public static DataObject getButtonLayoutData (RenderingContext context, String host, String accessor)
    {
        BajaContext cntx = BajaRenderingContext.getBajaContext(context);
        Page page = BajaRenderingContext.getPage(context);
        page =  PageUtil.getDecodedPage(cntx, page);

        ArrayMap map = new ArrayMap();

        TrainNavigator train = getTrainState(cntx, page);

        Boolean renderCancel = Boolean.TRUE;
        Boolean renderFinish = Boolean.TRUE;
        Boolean renderBack = Boolean.TRUE;
        Boolean renderContinue = Boolean.TRUE;

        if(train.getCurrentStationIndex() < D_STEP_REVIEW)
        {
            renderFinish = Boolean.FALSE;
            renderBack = Boolean.FALSE;
        }
        else
        {
             renderContinue = Boolean.FALSE;
        }
        map.put("renderFinish", renderFinish);
        map.put("renderCancel", renderCancel);
        map.put("renderBack",   renderBack);
        map.put("renderContinue", renderContinue);

        return  new DictionaryData(map);
    }

   /**
    * Produces the header text for the current station, with the target name formatted into the
    * station's translated pattern.
    */
   public static DataObject getHeaderData(RenderingContext context, String name, String accessor) {
       final String API = "getHeaderData";

        if(DEBUG)Logger.systemOutPrintln("In:"+clNm+"."+API);

        BajaContext cntx = BajaRenderingContext.getBajaContext(context);
        Page page = BajaRenderingContext.getPage(context);

        //Get the Target information.
        String target = PageUtil.getDecodedPageProperty(cntx, page, "target");

        ArrayMap headerMap = new ArrayMap(1);
        // The KBF bundle is loaded for the request locale, so the header follows the user's
        // language.
        ResourceBundle bundle = ResourceBundle.getBundle("oracle.apps.fnd.oam.bizflow.resources.KBFResourceBundle", cntx.getLocaleContext().getLocale());

        TrainNavigator train = getTrainState(cntx, page);

        int stationIndex = train.getCurrentStationIndex();

        // A station index other than edit or review yields an empty pattern, and so an empty
        // header.
        String pattern = getTranslatedLabelForTrainStep(stationIndex,bundle);

        Object[] objs = { target };

        // The target fills any {0} placeholder in the pattern.
        String headerPattern = (new MessageFormat(pattern)).format(objs);

        headerMap.put("header", headerPattern );

        return new DictionaryData(headerMap);
   }



   /**
    * Returns the session train for this page and creates it lazily with two stations. The key
    * joins the container's "key" entry with TRAIN_NAVIGATOR_KEY; cleanUpInternal rebuilds the same
    * key to remove it.
    */
   protected static TrainNavigator getTrainState(BajaContext cntx, Page page)
   {
      final String API_NAME = "getTrainState";
      String methodCtx = oamLogCntx(clNm, API_NAME, cntx);

      Logger.println(methodCtx, "In", 0);

      Hashtable container = getContainer(cntx);
      String key = (String)container.get("key");

      // append trainNavKey to the end of this key.
      key = append(key, TRAIN_NAVIGATOR_KEY);

      // get the stored train state..
      TrainNavigator train = (TrainNavigator)getSessionObject(cntx, key);

      // First access, or access after cleanUpInternal removed the train, starts a new train.
      if(train==null)
      {
          train = new TrainNavigator(TRAIN_SOURCE, TRAIN_STOP_COUNT);
          setSessionObject(cntx, key, train);
      }

      Logger.println(methodCtx, "Out", 0);
      return train;
   }

   /**
    * Returns the HGrid proxy stored in the handler container under "HGRID_SOURCE_" joined with the
    * grid id, and creates and stores an empty one if none exists yet.
    */
   private static ClientStateHGridDataProxy getHGridProxy(BajaContext cntx, Page page, String gridId)
   {
      Hashtable container = getContainer(cntx);
      String HGRID_KEY = "HGRID_SOURCE_";

      HGRID_KEY = append(HGRID_KEY, gridId);
      //make call.
      ClientStateHGridDataProxy hGridStore = (ClientStateHGridDataProxy)container.get(HGRID_KEY);

      if(hGridStore==null)
      {
          hGridStore = new ClientStateHGridDataProxy();
          container.put(HGRID_KEY, hGridStore);
      }
      return hGridStore;
   }

   /**
    * Replaces the stored proxy for the grid named by targetSource with a new one built from the
    * client state. actionEvent must be non-null, since equals is called on it; doHGridEvent checks
    * this before calling.
    */
   private static ClientStateHGridDataProxy updateHGridProxy(BajaContext cntx, Page page, String actionEvent, String targetSource, String state, String root, String node)
   {
      ClientStateHGridDataProxy hGridDataStore = null;

      if (actionEvent.equals("collapseAll"))
      {
          hGridDataStore = new ClientStateHGridDataProxy(state, root, false);
      }
      else if (actionEvent.equals("expandAll"))
      {
          hGridDataStore = new ClientStateHGridDataProxy(state, root, true);
      }
      else if (actionEvent.equals("focus"))
      {
          hGridDataStore = new ClientStateHGridDataProxy(state, root);
      }
      else
      {
          // Any other action name, such as expanding or collapsing one node, builds the proxy
          // around the given node.
          hGridDataStore = new ClientStateHGridDataProxy(state, root, node);
      }

      String HGRID_KEY = "HGRID_SOURCE_";
      HGRID_KEY = append(HGRID_KEY, targetSource);
      Hashtable container = getContainer(cntx);

      container.put(HGRID_KEY, hGridDataStore);

      return hGridDataStore;
   }

   /**
    * Maps a station index to its header pattern key in the bundle; an unknown index returns an
    * empty string.
    */
   private static String getTranslatedLabelForTrainStep(int step, ResourceBundle rb)
   {
       String translatedString = "";
       switch(step)
       {
            case D_STEP_EDIT:
              translatedString = rb.getString("BF_UPDATE_MONITORED_HEADER");
              break;
            case D_STEP_REVIEW:
              translatedString = rb.getString("BF_REVIEW_AND_SUBMIT_MONITORED_HEADER");
              break;
            default:
               break;
       };

       return translatedString;
   }

  private static final String getTransStringKBFRB(BajaContext cntx, Page page,
                                                        String key) {
    // Looks up the key in the KBF resource bundle for the given context.
    return BajaUtil.getResourceBundleString(key, "oracle.apps.fnd.oam.bizflow.resources.KBFResourceBundle", cntx);
  }


  /**
   * internal cleaner.  Cleans all objects stored in session storage associated
   * with this (page)
   * by key.
   *
   */
  private static void cleanUpInternal(BajaContext cntx, Page page) throws Exception
  {
      // given the container, get the object to clean.
      Hashtable cntr = getContainer(cntx, page);

      // training wizard key
      String key = (String)cntr.get("key");

      // append the TRAIN_NAVIGATOR_KEY to key..
      key = append(key, TRAIN_NAVIGATOR_KEY);

      // remove static data
      removeSessionObject(cntx, key);

      // Also drops the cached objects held by the details handler for this page, before the
      // container itself is cleared.
      KBFDetailsHandler.removeCachedObjects(cntx, page);

      // clear our container.
      cntr.clear();
  }

    /**
     * checks whether the given profile option has a value
     */
    private static boolean isProfileSet(BajaContext cntx, Page page, String profileName) throws Exception
    {
        // The connection is returned in the finally block even if the profile query throws; a null
        // or empty value counts as not set.
        Connection conn = getAppsDatabaseConnection (cntx, page.getProperty("target"));
        String str;
        try
        {
            str = CpDbQuery.getProfileOptionValue(conn,profileName);
        }
        finally
        {
            returnAppsDatabaseConnection(cntx, conn);
        }
        return !JavaUtil.isNullOrEmpty(str);
    }

   private static boolean canAccessSubmitRequest(BajaContext cntx, Page page) throws Exception
   {
        // Cached in the session under a key that does not depend on the page; cleanUpInternal does
        // not remove it, so the function check runs once per session.
        Boolean canAccess = (Boolean)getSessionObject(cntx, KEY_CAN_ACCESS_SUBMIT_REQ);

        if(canAccess==null)
        {
              // The function name is passed as given to canAccessNonOAMFunction, and the boolean
              // result is what gets cached.
              canAccess = new Boolean(canAccessNonOAMFunction(cntx,page,"FNDCPSRSSSWA"));
              setSessionObject(cntx,KEY_CAN_ACCESS_SUBMIT_REQ,canAccess);

        }

        return canAccess.booleanValue();
   }

    /**
     * returns true if metalink credentials are configured
     * @param cntx
     * @return
     * @throws Exception
     */
    protected static boolean isMetalinkCredConfigured(BajaContext cntx, Page page) throws Exception {
        // Configured means both the Metalink user id and the password are non-empty; either one
        // missing gives false.
        MetalinkCred mCred = getMetalinkCred(cntx,page);

        return !(JavaUtil.isNullOrEmpty(mCred.getMetalinkUserID()) ||
                JavaUtil.isNullOrEmpty(mCred.getMetalinkPassword()));
    }

    /**
     * Gets a metalink credentials object (either locally cached, in backend, or new).
     * @param cntx
     * @return
     * @throws Exception
     */
    protected static MetalinkCred getMetalinkCred(BajaContext cntx, Page page) throws Exception {
        // Cached with a timeout. It is fetched from the database when absent or when the page was
        // reloaded; an existing object is reused and filled again by retrieveCred.
        MetalinkCred mCred = (MetalinkCred) getCachedObject(cntx,SM_KEY_METALINK_CRED);

        if(mCred==null || isPageReloaded(cntx)) {
            String target = page.getProperty("target");

            if(mCred==null) {
                // The first element of the apps user info for the target is the MetalinkCred
                // constructor argument.
                String[] appsDetails = getAppsUserInfo(cntx,target);
                mCred = new MetalinkCred(appsDetails[0]);
            }

            Connection conn = getAppsDatabaseConnection(cntx, target);
            try {
                mCred.retrieveCred(conn);
            } finally {
                returnAppsDatabaseConnection(cntx, conn);
            }
            // 60*1000*10 is 600000, which is ten minutes when read as milliseconds.
            setCachedObject(cntx,SM_KEY_METALINK_CRED,mCred,60*1000*10L); //TODO is this OK?
        }
        return mCred;
    }

    /**
     * Test if there are any "KBF" categories registered in the KB catalog.
     *
     * @return true if metadata available, else false
     */
    protected static boolean isKbCatalogRegistered(BajaContext cntx, Page page) throws Exception {
        // True when the KBF category list fetched or cached by getCatalogCategoryTypeList has at
        // least one entry.
        CatalogCategoryTypeList cctList = getCatalogCategoryTypeList(cntx,page);
        boolean isRegistered=false;
        if(!cctList.isEmpty()) isRegistered=true;
        return isRegistered;
    }

    /**
     * Get only those KB Categorieswhose type is KBF (string search)
     * @param cntx
     * @param page
     * @return
     * @throws Exception
     */
    protected static CatalogCategoryTypeList getCatalogCategoryTypeList(BajaContext cntx, Page page) throws Exception {
        // Cached the same way as the Metalink credentials: fetched when absent or when the page
        // was reloaded, and stored again with the same 600000 timeout.
        CatalogCategoryTypeList cctList = (CatalogCategoryTypeList)getCachedObject(cntx,SM_KEY_CATALOG_CATEGORY_TYPE);

        if(cctList==null || isPageReloaded(cntx)) {
            String target = page.getProperty("target");

            if(cctList==null) cctList=new CatalogCategoryTypeList();

            Connection conn = getAppsDatabaseConnection(cntx, target);
            try {
                ArrayList critList = new ArrayList();
                // One criterion: column category_type compared with operator "like" against the
                // VARCHAR value "KBF".
                critList.add(new Criteria(1,"category_type",Types.VARCHAR,"KBF","like"));
                cctList.retrieveForCriteria(conn,critList);
            } finally {
                returnAppsDatabaseConnection(cntx, conn);
            }
            setCachedObject(cntx,SM_KEY_CATALOG_CATEGORY_TYPE,cctList,60*1000*10L); //TODO is this OK?
        }
        return cctList;
    }

    /**
    * Handler for returning functions customization properties
    *
    * @param renderContext RenderingContext object
    * @param key Key
    * @param logicValue Accessor
    * @return Payload
    */
    public static DataObject getFunctionsCustomization(RenderingContext renderContext,
                                                       String           key,
                                                       String           logicValue)
    {
      // Delegates to the inherited getFunctionsCustomization with this handler's function key
      // list.
      return getFunctionsCustomization(renderContext, key, logicValue, sCustomFunction);
    }

    /**
     * Function key scoped under the summary page key, giving "KBF_VIEW_MONITORED_TOP.CF_UPDATE".
     */
    protected static final String CF_UPDATE = KBF_VIEW_MONITORED_TOP_PAGE_KEY+".CF_UPDATE";

    /**
     * List of function keys passed by getFunctionsCustomization; it holds the single CF_UPDATE
     * entry.
     */
    private static final String[] sCustomFunction =
      {
         CF_UPDATE
      };
}
