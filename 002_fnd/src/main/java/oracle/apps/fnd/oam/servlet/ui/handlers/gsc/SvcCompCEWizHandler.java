/*
 * Drives a four-station wizard that creates or edits a service component. A TrainNavigator in the
 * session records the current station. It is stored under the container key plus
 * TRAIN_NAVIGATOR_KEY; getTrainState creates it on first use and cleanUpInternal removes it.
 * doGoTo and doFinish first run performAction for the current station, which hands the work to
 * SvcCompCEDefHandler or SvcCompRequestHandler. They move the train only when the returned
 * RESULT_CODE_KEY is not RC_VAL_ERROR or RC_ERROR. The rendering callbacks read the same navigator
 * to build the train indexes, the Finish and Cancel visibility, and a header that names the
 * component type, the step and the target.
 */
package oracle.apps.fnd.oam.servlet.ui.handlers.gsc;

import java.sql.Connection;
import java.text.MessageFormat;
import java.util.Hashtable;
import java.util.ResourceBundle;

import oracle.apps.fnd.oam.sdk.util.CpDbQuery;
import oracle.apps.fnd.oam.sdk.util.JavaUtil;
import oracle.apps.fnd.oam.sdk.util.PageUtil;
import oracle.apps.fnd.oam.sdk.util.TrainNavigator;
import oracle.apps.fnd.oam.sdk.util.logger.Logger;
import oracle.bali.share.collection.ArrayMap;
import oracle.cabo.servlet.BajaContext;
import oracle.cabo.servlet.Page;
import oracle.cabo.servlet.event.EventResult;
import oracle.cabo.servlet.event.PageEvent;
import oracle.cabo.servlet.ui.BajaRenderingContext;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.data.DataObject;
import oracle.cabo.ui.data.DictionaryData;

//===========================================================================
//  FILENAME
//      SvcCompCEWizHandler.java
//
//  PURPOSE
//      Handles event related to the service component wizard creation
//
//===========================================================================


public class SvcCompCEWizHandler extends SvcCompBaseHandler
{
  public static final String   RCS_ID = "$Header: SvcCompCEWizHandler.java 120.0 2005/05/07 09:59:05 buildacct noship $";

  // default logging property
  private static boolean      DEBUG = true;

  public static final String clNm = "oracle.apps.fnd.oam.servlet.ui.handlers.gsc.SvcCompCEWizHandler";

  /**
   * Train source name passed to each TrainNavigator this class creates.
   */
  private static final String TRAIN_SOURCE   = "svcCompCEWiz";

  // train stations
  private static final int   D_STEP_DEF = 0,
                             D_STEP_DET = 1,
                             D_STEP_REQ = 2,
                             D_STEP_REVIEW = 3,
                             TRAIN_STOP_COUNT = 4;

  /**
   * Request parameter that names which table raised an add-rows or remove-rows event.
   */
  private static final String TBL_ID = "tbl_id";
  /**
   * Appended to the container key, so each container keeps its own navigator in the session.
   */
  private static final String TRAIN_NAVIGATOR_KEY = clNm + "TRAIN_NAVIGATOR_KEY";

  public SvcCompCEWizHandler()
  {
  }

  /**
   * Routes add-row events by table id. Only REQ_TBL is handled, by delegating to
   * SvcCompRequestHandler; any other or missing id returns null.
   */
  public static EventResult doAddRows(BajaContext bajacontext, Page page,
                                      PageEvent pageevent)
    throws Throwable
   {
    String tblIdString = pageevent.getParameter(TBL_ID);

    EventResult eventResult = null;

    if ( !JavaUtil.isNullOrEmpty(tblIdString))
    {
      if ( tblIdString.equals("REQ_TBL") )
      {
        eventResult = SvcCompRequestHandler.doAddRow(bajacontext,page, pageevent);
      }
    }
    //end of REQ_TABLE.
    return eventResult;
  }

  /**
   * Same routing as doAddRows, for row removal: REQ_TBL goes to SvcCompRequestHandler.doRemoveRows
   * and anything else returns null.
   */
  public static EventResult doRemoveRows(BajaContext bajacontext, Page page,
                                      PageEvent pageevent)
    throws Throwable
   {
    String tblIdString = pageevent.getParameter(TBL_ID);

    EventResult eventResult = null;

    if ( !JavaUtil.isNullOrEmpty(tblIdString))
    {
      if ( tblIdString.equals("REQ_TBL") )
      {
        eventResult = SvcCompRequestHandler.doRemoveRows(bajacontext,page, pageevent);
      }
    }
    //end of REQ_TABLE.
    return eventResult;
  }

  /**
   * Abandons the wizard. Session state is cleared before navigating, so the next getTrainState
   * builds a new train. EDIT mode returns to the previous page and any other mode goes to the
   * components list; a failure becomes an error page.
   */
  public static EventResult doCancel(BajaContext bajacontext, Page page, PageEvent pageevent)
    throws Throwable
  {
    Exception       exception = null;
    EventResult eventResult = null;

    try
    {
      // will clean up internal objects
      cleanUpInternal(bajacontext, page);

      if ( page.getProperty("ACTION").equals("EDIT") )
        eventResult = goToPreviousPage(bajacontext, page, pageevent);
      else
        eventResult = goToSvcComponentsPage(bajacontext, page, pageevent);

    }
    catch (Exception e)
    {
      Logger.println(e, 3);
      eventResult = createErrorPage(bajacontext, e.getMessage());
    }
    return eventResult;
  }

  /**
   * Runs the current station's action. If it did not fail and the train is at D_STEP_REQ or
   * earlier, Finish jumps straight to the review station and re-renders the page. On the review
   * station itself, performAction cleans up and navigates away, and that result is returned
   * unchanged. On an error code the step handler's result is returned as it is.
   */
  public static EventResult doFinish(BajaContext bajacontext, Page page, PageEvent pageevent)
    throws Throwable
  {
    Exception exception = null;
    EventResult eventResult = null;

    try
    {
      TrainNavigator trainNavigator = getTrainState(bajacontext, page);

      int currIndex = trainNavigator.getCurrentStaionIndex();

      Logger.println("CURR STATION INDEX: " + currIndex, 0);

      eventResult = performAction(currIndex, bajacontext, page, pageevent);
      String resCode = (String) eventResult.getProperty("RESULT_CODE_KEY");

      Logger.println("RESULT CODE===> " + resCode, 0);
      // A missing result code counts as success; only RC_VAL_ERROR and RC_ERROR stop the move.
      if ( (JavaUtil.isNullOrEmpty(resCode) || !(resCode.equals("RC_VAL_ERROR") || resCode.equals("RC_ERROR"))) &&
          currIndex <= D_STEP_REQ )
      {
        //move only if there's no error
        Logger.println("MOVING TO SUMMARY STATION", 0);

        //move to summary station
        trainNavigator.moveToStation(D_STEP_REVIEW);

        // re-render the page at the new station
        eventResult = new EventResult(page);
      }
    }
    catch (Exception e)
    {
      Logger.println(e, 3);
      eventResult = createErrorPage(bajacontext, e.getMessage());
    }
    return eventResult;
  }

  /**
   * Handles a train-link click; value is compared against the current index plus one. A forward
   * target first runs the current step's action, then advances exactly one station whatever the
   * target. For example, current index 0 and value 3 runs step 0 and moves to station 1. A target
   * not above the current position moves back one station without running any action.
   */
  public static EventResult doGoTo(BajaContext bajacontext, Page page, PageEvent pageevent)
    throws Throwable
  {
    Exception exception = null;
    EventResult eventResult = null;

    try
    {
      TrainNavigator trainNavigator = getTrainState(bajacontext, page);
      int selIndex = Integer.parseInt(pageevent.getParameter("value"));

      Logger.println("TARGET STATION INDEX: " + pageevent.getParameter("value"), 0);

      int currIndex = trainNavigator.getCurrentStaionIndex()+1;

      Logger.println("CURR STATION INDEX: " + currIndex, 0);

      if ( currIndex < selIndex)
      {
        // Subtracting one restores the zero-based index that performAction switches on.
        eventResult = performAction(currIndex-1, bajacontext, page, pageevent);

        if ( eventResult == null)
          Logger.println("EVENT RESULT IS NULL!!", 0);

        String resCode = (String) eventResult.getProperty("RESULT_CODE_KEY");

        Logger.println("RESULT CODE===> " + resCode, 0);
        if ( JavaUtil.isNullOrEmpty(resCode) || !(resCode.equals("RC_VAL_ERROR") || resCode.equals("RC_ERROR")) )
        {
          //move only if there's no error
          Logger.println("MOVING TO NEXT STATION", 0);

          //move to next station
          trainNavigator.moveToNextStation();

          // re-render the page at the new station
          eventResult = new EventResult(page);
        }
      }
      else
      {
        Logger.println("MOVING TO PREVIOUS STATION", 0);

        trainNavigator.moveToPreviousStation();
        eventResult = new EventResult(page);
      }
    }
    catch (Exception e)
    {
      Logger.println(e, 3);
      eventResult = createErrorPage(bajacontext, e.getMessage());
    }
    return eventResult;
  }


  /**
   * Returns to the components list, carrying only the target property from the wizard page.
   */
  private static EventResult goToSvcComponentsPage(BajaContext bajacontext, Page page, PageEvent event)
  {
    String svrName = page.getProperty("target");
    ArrayMap props = new ArrayMap(1);
    props.put("target", svrName);
    Page navPage = setNavRoute(bajacontext, page, "GSC_COMPONENTS", props);

    // return with new page
    return new EventResult( navPage);
  }


  /**
   * Does the work behind one station, keyed by zero-based index. The cases follow the D_STEP
   * constants, so they must match TRAIN_STOP_COUNT and the train's stop order. Definition and
   * details both save through doCreateEditComponent; on RC_SUCCESS the details step replaces that
   * result with the one from setStoppedIfNotConfigured. The request step submits scheduled events,
   * and review clears session state and leaves the wizard as doCancel does. Any other index
   * returns null.
   */
  public static EventResult performAction(int currIndex, BajaContext bajaContext, Page page, PageEvent pageEvent)
    throws Throwable
  {
    EventResult eventResult = null;
    // Only the review case reads the mode.
    String mode = page.getProperty("ACTION");

    switch (currIndex)
    {
      case D_STEP_DEF:
      {
        Logger.println("STEP: Defintion", 0);
        eventResult = SvcCompCEDefHandler.doCreateEditComponent(bajaContext, page, pageEvent);
        break;
      }
      case D_STEP_DET:
      {
        Logger.println("STEP: Details", 0);
        eventResult = SvcCompCEDefHandler.doCreateEditComponent(bajaContext, page, pageEvent);

        // check result, if success then check for stopped status
        String resCode = (String) eventResult.getProperty("RESULT_CODE_KEY");
        if ( !JavaUtil.isNullOrEmpty(resCode) && resCode.equals("RC_SUCCESS") )
          eventResult = setStoppedIfNotConfigured( bajaContext, page, pageEvent);
        break;
      }
      case D_STEP_REQ:
      {
        Logger.println("STEP: Schedule Events", 0);
        eventResult = SvcCompRequestHandler.doSubmitEvents(bajaContext, page, pageEvent);
        break;
      }
      case D_STEP_REVIEW:
      {
        Logger.println("STEP: Review", 0);
        // will clean up internal objects
        cleanUpInternal(bajaContext, page);

        if ( mode.equals("EDIT") )
          eventResult = goToPreviousPage(bajaContext, page, pageEvent);
        else
          eventResult = goToSvcComponentsPage(bajaContext, page, pageEvent);
        break;
      }
    }
    return eventResult;
  }

  /**
   * Decodes the page, then lets the session navigator build the train index data.
   */
  public static DataObject getLayoutData(RenderingContext rendercontext,
                                         String string,
                                         String string_0_)
  {
    BajaContext bajacontext = BajaRenderingContext.getBajaContext(rendercontext);
    Page page = BajaRenderingContext.getPage(rendercontext);
    page = PageUtil.getDecodedPage(bajacontext, page);

    TrainNavigator trainNavigator = getTrainState(bajacontext, page);
    return(trainNavigator.getDOTrainNavIndexes
      (rendercontext, string, string_0_));
  }

  /**
   * Finish is hidden on the first station and Cancel on the review station; the stations in
   * between show both. The flags are returned under renderFinish and renderCancel.
   */
  public static DataObject getButtonLayoutData(RenderingContext rendercontext,
                                               String string,
                                               String string_1_)
  {
    BajaContext bajacontext = BajaRenderingContext.getBajaContext(rendercontext);
    Page page = BajaRenderingContext.getPage(rendercontext);
    page = PageUtil.getDecodedPage(bajacontext, page);
    ArrayMap arraymap = new ArrayMap();
    TrainNavigator trainNavigator = getTrainState(bajacontext, page);
    Boolean renderCancel = Boolean.TRUE;
    Boolean renderFinish = Boolean.TRUE;
    int currIndex = trainNavigator.getCurrentStationIndex();
    if (currIndex <= D_STEP_DEF)
      renderFinish = Boolean.FALSE;

    if (currIndex == D_STEP_REVIEW)
      renderCancel = Boolean.FALSE;

    arraymap.put("renderFinish", renderFinish);
    arraymap.put("renderCancel", renderCancel);
    return new DictionaryData(arraymap);
  }

  /**
   * Uses the SC_CREATE_HEADER pattern when ACTION is CREATE and SC_EDIT_HEADER otherwise,
   * including when ACTION is missing. The pattern receives {0} the component type display name,
   * {1} the current step label and {2} the target. All page properties are read in decoded form.
   */
  public static DataObject getHeaderData(RenderingContext rendercontext,
                                         String string,
                                         String string_2_)
  {
    final String method = "getHeaderData" ;

    if (DEBUG)
      Logger.systemOutPrintln("In:" + clNm + "." + method);

    BajaContext bajacontext = BajaRenderingContext.getBajaContext(rendercontext);
    Page page = BajaRenderingContext.getPage(rendercontext);
    String targetStr = PageUtil.getDecodedPageProperty(bajacontext, page, "target");
    String mode = PageUtil.getDecodedPageProperty(bajacontext, page, "ACTION");
    String type = PageUtil.getDecodedPageProperty(bajacontext, page, "type");
    ResourceBundle resourcebundle = ResourceBundle.getBundle("oracle.apps.fnd.oam.resources.SvcCompResourceBundle",
                                        bajacontext.getLocaleContext().getLocale());
    ArrayMap table = new ArrayMap(1);
    TrainNavigator trainNavigator = getTrainState(bajacontext,page);
    int currIndex = trainNavigator.getCurrentStationIndex();
    String stepLabel = getTranslatedLabelForTrainStep(currIndex, resourcebundle);
    Exception exception = null;

    // using MessageFormats to format string
    String headPatt = null;

    if (!JavaUtil.isNullOrEmpty(mode) && mode.equals("CREATE"))
    {
      // create mode
      headPatt = resourcebundle.getString("SC_CREATE_HEADER");
    }
    else
    {
      headPatt = resourcebundle.getString("SC_EDIT_HEADER");
    }

    String compTypeDispName = null;
    // If the lookup fails, the raw type code is used instead so the header still renders; an empty
    // type gives a null display name.
    try
    {
      compTypeDispName = retrieveCompTypeDisplayName(bajacontext, page, type);
    }
    catch(Exception eX)
    {
      Logger.println(eX, 3);
      compTypeDispName = type;
    }

    Object[] headPattArgs = { compTypeDispName, stepLabel, targetStr};
    String headerString = new MessageFormat(headPatt).format(headPattArgs);

    table.put("header", headerString);
    return new DictionaryData(table);
  }

  /**
   * Returns the wizard's navigator from the session. When none is stored, it creates one with
   * TRAIN_STOP_COUNT stations and stores it, so later calls get the same instance until
   * cleanUpInternal removes it.
   */
  protected static TrainNavigator getTrainState(BajaContext bajacontext, Page page)
  {
    String string = oamLogCntx(clNm, "getTrainState", bajacontext);
    Logger.println(string,"In",0);
    Hashtable hashtable = getContainer(bajacontext);
    String cont_key = (String)hashtable.get("key");
    cont_key = append(cont_key, TRAIN_NAVIGATOR_KEY);

    TrainNavigator trainNavigator = (TrainNavigator)
      getSessionObject(bajacontext, cont_key);
    if (trainNavigator == null)
    {
      trainNavigator = new TrainNavigator(TRAIN_SOURCE, TRAIN_STOP_COUNT);
      setSessionObject(bajacontext, cont_key, trainNavigator);
    }
    Logger.println(string,"Out",0);
    return trainNavigator;
  }


  /**
   * Maps a station index to its localized label; an index outside 0 to 3 gives an empty string.
   */
  private static String getTranslatedLabelForTrainStep(int index, ResourceBundle resbundle)
  {
    String stepLabel = "";

    switch (index)
    {
      case D_STEP_DEF:  {
        stepLabel = resbundle.getString("SC_DEFINE");
        break;
      }
      case D_STEP_DET:  {
        stepLabel = resbundle.getString("SC_DETAILS");
        break;
      }
      case D_STEP_REQ:  {
        stepLabel = resbundle.getString("SC_SCHED_EVENTS");
        break;
      }
      case D_STEP_REVIEW:  {
        stepLabel = resbundle.getString("SC_REVIEW");
        break;
      }
    }

    return stepLabel;
  }

   /**
    * Looks up a component type's display name in the target's apps database; an empty type skips
    * the query and returns null.
    */
   private static String retrieveCompTypeDisplayName(BajaContext bajacontext,
                                   Page page,
                                   String compType) throws Exception
  {
    String fromVal = null;
    if ( !JavaUtil.isNullOrEmpty(compType))
    {
      // The connection is returned whether or not the query completes.
      Connection connect = getAppsDatabaseConnection(bajacontext, PageUtil.getDecodedPageProperty(bajacontext,page, "target"));
      try
      {
        fromVal = CpDbQuery.querySvcCompTypeDispName(connect, compType);
      }
      finally
      {
        returnAppsDatabaseConnection(bajacontext, connect);
      }
    }

    return fromVal;
  }

  /**
   * Cleans up the internal objects kept in session
   */
  private static void cleanUpInternal(BajaContext bajacontext, Page page) throws Exception
  {
    // The key is read here because table.clear() further down empties the container table that
    // holds it.
    Hashtable table = getContainer(bajacontext, page);
    String cont_key = (String)table.get("key");
    cont_key = append(cont_key, TRAIN_NAVIGATOR_KEY);
    // Once the navigator is gone, the next getTrainState starts a new train at its initial
    // station.
    removeSessionObject(bajacontext, cont_key);

    //
    // CALL CLEANUP ON CHILD OR SCOPED SESSION OBJECTS WHICH WERE
    // STORED DURING THE WIZARD
    //
    SvcCompCEDefHandler.clearCachedObjects(bajacontext, page);
    SvcCompRequestHandler.clearCachedObjects(bajacontext, page, null);

    table.clear();

    // force a refresh on the svc comps composite objects
    // since we updated, the list will contain stale values
    SvcCompRequestHandler.forceRefresh(bajacontext, page);
  }
}
