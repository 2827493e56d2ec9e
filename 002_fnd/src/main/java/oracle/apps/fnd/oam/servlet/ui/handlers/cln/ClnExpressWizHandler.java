/*
 * Handles the events and supplies the render-time data for a two-stop train wizard that defines a
 * clone job. The train position lives in a TrainNavigator kept in the session, which getTrainState
 * creates on first use; the data methods read it and doGoTo moves it. doGoTo validates the
 * quick-details stop before moving forward. doFinish writes the clone activity to the target's
 * apps database in one transaction and forwards to the initiate-clone route, while doCancel
 * forwards to the clone jobs route. Both call cleanUpInternal, which drops the train and cached
 * objects so the next run starts from the first stop.
 */
package oracle.apps.fnd.oam.servlet.ui.handlers.cln;

import java.sql.Connection;
import java.sql.SQLException;
import java.text.MessageFormat;
import java.util.Hashtable;

import oracle.apps.fnd.oam.bobj.cln.OAMClnActivity;
import oracle.apps.fnd.oam.sdk.common.OAMException;
import oracle.apps.fnd.oam.sdk.common.OAMHandler;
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

public  class ClnExpressWizHandler extends ClnBaseHandler
{
  public static final String RCS_ID = "$Header: ClnExpressWizHandler.java 120.1 2005/12/14 00:46:16 devuser noship $";
  /**
   * Gates the console trace in getHeaderData.
   */
  private static boolean DEBUG = true;
  public static final String clNm = "oracle.apps.fnd.oam.servlet.ui.handlers.cln.ClnExpressWizHandler";

  // Constants

  private static final String TRAIN_SOURCE = "clnExpressWiz";
  /**
   * Zero-based station indexes, compared with the TrainNavigator's current index in performAction,
   * getButtonLayoutData and getTranslatedLabelForTrainStep; TRAIN_STOP_COUNT is passed to the
   * TrainNavigator constructor as the number of these stops.
   */
  private static final int D_STEP_QD = 0;
  private static final int D_STEP_REVIEW = 1;
  private static final int TRAIN_STOP_COUNT = 2;


  // keys
  private static final String TBL_ID = "tbl_id";
  /**
   * Suffix only: getTrainState and cleanUpInternal prefix it with the container's "key" value, so
   * each container gets its own session train.
   */
  private static final String TRAIN_NAVIGATOR_KEY =
    clNm + "TRAIN_NAVIGATOR_KEY";


  /**
   * Persists the wizard's clone activity, then builds a forward to CLN_INITIATE_CLONE with a
   * confirmation message; any failure becomes an error page instead of a forward.
   */
  public static EventResult doFinish(BajaContext ctx, Page page,
                                     PageEvent event)
     throws Throwable
  {
                        
    EventResult eventResult = null;
    try
    {
      String targetContext = PageUtil.getDecodedPageProperty(ctx,page, "target");
      Connection con = getAppsDatabaseConnection(ctx,targetContext);
      OAMClnActivity ca = null;
      String cloneName = null;
      try
      {
      ca = ClnBaseHandler.getClnActivityBObj(ctx,page,true);
      cloneName = ca.getCloneName();
      try
      {
        // Auto-commit is turned off so the status update and create either commit together or are
        // both rolled back in the catch below.
        con.setAutoCommit(false);

        // Stays -1 when no apps user info is found for the target, and that value is passed to
        // create.
        int userId = -1;
        String[] appsUserInfo = getAppsUserInfo(ctx, targetContext);
        if (appsUserInfo != null)
        {
          // The first element of the apps user info is looked up to get the numeric user id.
          userId = CpDbQuery.queryUserID(con, appsUserInfo[0]);
        }
        ca.setClnTaskStatus(con, "1", "COMPLETED");
        ca.resetTaskStatusDetails();
        ca.create(con, userId);
        con.commit();
        Logger.println("Update Successful!",1);
      }
      catch (Exception e)
      {
        Logger.println("Error while updating database",
                       3);
        Logger.println(e,3);
        try
        {
          Logger.println("Attempting to roll back", 3);
          con.rollback();
          Logger.println("Rolled back", 3);
        }
        catch (SQLException e2)
        {
          Logger.println("Error While attempting Roll back.",
                         3);
          Logger.println(e2,3);
          // A rollback failure replaces the original error; both rethrows keep only the message,
          // which the outer catch turns into an error page.
          throw new Exception(e2.getMessage());
        }

        // Reached after a successful rollback so the caller still sees the original failure.
        throw new Exception(e.getMessage());

      }
      }
      finally
      {
        // Runs whether the commit succeeded or not, so the connection is always handed back; the
        // null check covers a connection that was never obtained.
        if (con != null)
          returnAppsDatabaseConnection(ctx,con);
      }
      // Only reached when the transaction committed, since any exception above jumps to the outer
      // catch; the local ca reference stays usable after its session copy is cleared.
      cleanUpInternal(ctx,page);

      ArrayMap fwdParams = new ArrayMap();
      fwdParams.put("target",targetContext);
      fwdParams.put("id",ca.getJobKey());
      fwdParams.put("CLONE_TYPE","SC");

     Page newPage = ClnBaseHandler.setNavRoute(ctx,page,"CLN_INITIATE_CLONE",fwdParams);



     // The label is a MessageFormat pattern whose {0} takes the clone name, e.g. a pattern "Clone
     // {0} created" with cloneName "PRD" gives "Clone PRD created".
     String confMsg = getTranslatedLabel(ctx,"CLN_CLONING_DEFINITION_CREATED");
      Object[] args = new Object[1];
      args[0] = cloneName;

      MessageFormat mf = new MessageFormat(confMsg);
      confMsg = mf.format(args);

      ClnBaseHandler.setMessage(ctx,page,"confirmation",confMsg);

      // Setting the refresh flag

      ClnBaseHandler.setSessionObject(ctx,"oracle.apps.fnd.oam.servlet.ui.handlers.cln.ClnCloneJobsHandlerSM_KEY_REFRESH",Boolean.TRUE);

      // Forwards to the route page built by setNavRoute, carrying target, job key and CLONE_TYPE
      // "SC".
      eventResult = new EventResult(newPage);
    }
    catch (Exception e)
    {
      Logger.println(e, 3);
      eventResult = createErrorPage(ctx,e.getMessage());
    }
     catch (Throwable e)
    {
      Logger.println(new OAMException(e.getMessage(),e),3);
      eventResult = createErrorPage(ctx,e.getMessage());
    }

    return eventResult;

  }


  /**
   * Discards all wizard state and forwards to the CLN_CLONE_JOBS route, passing the current page
   * properties unchanged.
   */
  public static EventResult doCancel(BajaContext ctx, Page page,
                                     PageEvent event)
     throws Throwable
  {


    EventResult eventResult = null;

    try
    {
     cleanUpInternal(ctx,page);
     Page newPage = ClnBaseHandler.setNavRoute(ctx,page,"CLN_CLONE_JOBS",page.getProperties());
      eventResult = new EventResult(newPage);
    }
    catch (Exception e)
    {
      Logger.println(e, 3);
      eventResult = createErrorPage(ctx,e.getMessage());
    }
     catch (Throwable e)
    {
      Logger.println(new OAMException(e.getMessage(),e),3);
      eventResult = createErrorPage(ctx,e.getMessage());
    }


    return eventResult;
  }


  /**
   * Moves the train forward or back in response to a click on a train stop, then redirects back to
   * the wizard page.
   */
  public static EventResult doGoTo(BajaContext ctx, Page page,
                                   PageEvent event)
     throws Throwable
  {


    // handle based on where click event is (by station)
    // if source parameter in click event is not trainStops fwd to parent
    // else continue...
    EventResult eventResult = null;
    try
    {
      String src = event.getParameter("source");
      // A null or empty source is treated as this train's own click; only a different, non-empty
      // source is passed up.
      if(!JavaUtil.isNullOrEmpty(src) && !src.equals(TRAIN_SOURCE))
      {
        // if this train doesn't handle the click event
        // pass it up the chain to parent ...

        return OAMHandler.doNext(ctx,page,event);
      }
      TrainNavigator train = getTrainState(ctx,page);
      // A non-numeric "value" throws NumberFormatException, which the catch below turns into an
      // error page.
      int index = Integer.parseInt(event.getParameter("value"));
      Logger.println("TARGET STATION INDEX: " +
                     event.getParameter("value"), 0);
      int currIdx = train.getCurrentStaionIndex();
      // The forward branch runs only when the target exceeds this incremented index; e.g. current
      // 0 and target 2 gives 1 < 2, so performAction(0) validates quick details, while any target
      // not above it, such as 1, moves to the previous station.
      currIdx++;
      Logger.println("CURR STATION INDEX: " +  currIdx, 0);

      if(currIdx < index)
      {
        // move to next station if action succeeds
        // else don't move and show error.
        EventResult evRes = performAction(currIdx - 1,ctx,page,event);
        if(evRes == null)
        {
          Logger.println("EVENT RESULT IS NULL!!", 0);
        }
        // The train advances only when the result code is empty or is neither RC_VAL_ERROR nor
        // RC_ERROR; on an error the station is left unchanged.
        String resCode = (String)evRes.getProperty("RESULT_CODE_KEY");
        Logger.println("RESULT CODE===> " + resCode,
                       0);
        if(JavaUtil.isNullOrEmpty(resCode) ||
                (!resCode.equals("RC_VAL_ERROR") &&
                 !resCode.equals("RC_ERROR")))
        {
          Logger.println("MOVING TO NEXT STATION",
                         0);
          train.moveToNextStation();
          new EventResult(page);
        }
        else
        {
          Logger.println("ERROR WHILE ATTEMPTING TO PERFORM ACTION - did not change train state",
                         0);
        }


      }
      else
      {
        Logger.println("MOVING TO PREVIOUS STATION",
                       0);
        train.moveToPreviousStation();

      }
      // Redirects to the wizard page with the same properties whether or not the train moved, so
      // the page re-renders at the station now stored in the session.
      Page newPage = PageUtil.generateRedirectPage(ctx,
                                                   "oam/cln/clnExpressWiz",
                                                   page.getProperties());
      eventResult = new EventResult(newPage);
    }
    catch (Exception e)
    {
      Logger.println(e, 3);
      eventResult = createErrorPage(ctx,e.getMessage());
    }
    return eventResult;
  }




  /**
   * Only the quick-details stop has an action; the review stop and any other index return null.
   */
  private static EventResult performAction(int stationIndex,
                                           BajaContext ctx, Page page,
                                           PageEvent event)
     throws Throwable
  {
    EventResult eventResult = null;

    switch (stationIndex)
    {
      case D_STEP_QD:
        Logger.println("STEP: Quick Details", 0);
        eventResult = performActionQuickDetails(ctx,page,event);
        break;
      case D_STEP_REVIEW:
        Logger.println("STEP: Review", 0);
        break;
      default:
        break;
    }

    return eventResult;
  }

  /**
   * Runs all three validations before checking any, then returns the first failing result in the
   * order job details, target database, target apps.
   */
  private static EventResult performActionQuickDetails(BajaContext ctx,
                                                       Page page,
                                                       PageEvent event)
     throws Throwable
  {

    EventResult jobDetailsRes = ClnJobDetailsHandler.doValidate(ctx,page,event);

    EventResult targetDbRes = ClnNodesHandler.doValidateTargetDb(ctx,page,event);
    EventResult targetAppsRes = ClnNodesHandler.doValidateTargetApps(ctx,page,event);


      String targetDbStatus = (String)targetDbRes.getProperty("RESULT_CODE_KEY");
      String targetAppsStatus = (String)targetAppsRes.getProperty("RESULT_CODE_KEY");
      String jobDetailsStatus = (String)jobDetailsRes.getProperty("RESULT_CODE_KEY");

      EventResult eventResult = null;

      if(!JavaUtil.isNullOrEmpty(jobDetailsStatus) &&
         ((jobDetailsStatus.equals("RC_VAL_ERROR")) ||
          (jobDetailsStatus.equals("RC_ERROR"))))
      {
        eventResult = jobDetailsRes;
      }
      else if(!JavaUtil.isNullOrEmpty(targetDbStatus) &&
              ((targetDbStatus.equals("RC_VAL_ERROR")) ||
               (targetDbStatus.equals("RC_ERROR"))))
      {
        eventResult = targetDbRes;
      }
      else if(!JavaUtil.isNullOrEmpty(targetAppsStatus) &&
              ((targetAppsStatus.equals("RC_VAL_ERROR")) ||
               (targetAppsStatus.equals("RC_ERROR"))))
      {
        eventResult = targetAppsRes;
      }
      else
      {
        // No result code is set here, so doGoTo treats this as success and advances the train.
        eventResult = new EventResult(page);
      }


    return eventResult;

  }

  /**
   * Supplies the train's navigation index data for rendering, read from the session train for this
   * container.
   */
  public static DataObject getLayoutData(RenderingContext context,
                                         String contextId, String key)
  {
    BajaContext ctx = BajaRenderingContext.getBajaContext(context);
    Page page = BajaRenderingContext.getPage(context);
    page = PageUtil.getDecodedPage(ctx,page);
    DataObject dobj = new DictionaryData();
    TrainNavigator train = getTrainState(ctx,page);
    dobj = train.getDOTrainNavIndexes(context,contextId,key);
    return dobj;

  }


  /**
   * Decides button visibility and the step's instruction text from the current station index.
   */
  public static DataObject getButtonLayoutData(RenderingContext context,
                                               String contextId, String key)
  {
    BajaContext ctx = BajaRenderingContext.getBajaContext(context);
    Page page = BajaRenderingContext.getPage(context);
    page = PageUtil.getDecodedPage(ctx,page);
    DataObject dobj = null;
    ArrayMap map = new ArrayMap();
    TrainNavigator train = getTrainState(ctx,page);
    Boolean renderCancel = Boolean.TRUE;
    Boolean renderFinish = Boolean.TRUE;
    int index = train.getCurrentStationIndex();
    // Finish is hidden on the quick-details stop (index 0) and shown from the review stop onward;
    // Cancel is always shown.
    if(index < 1)  // QD = 0 and review = 1
    {
      renderFinish = Boolean.FALSE;
    }
    // The label key uses the one-based step, e.g. index 0 gives
    // CLN_SIMPLE_CLONE_STEP_1_INSTR_TEXT.
    String instrText = ClnBaseHandler.getTranslatedLabel(ctx,  "CLN_SIMPLE_CLONE_STEP_" +
                         String.valueOf(index + 1) + "_INSTR_TEXT");
    map.put("renderFinish",renderFinish);
    map.put("renderCancel",renderCancel);
    map.put("instrText",instrText);

    dobj = new DictionaryData(map);
    return dobj;
  }



  /** Returns a DataObject that represents the data model for onscreen
   *  error messages.
   *
   *  @param  context The current rendering context
   *  @param  contextId Name of context where messages should be rendered
   *  @param  key Data key
   *  @return The DataObject model for error messages
   */
  public static DataObject getErrorMsgData(RenderingContext context,
                                           String contextId, String key)
  {
          return ClnBaseHandler.getErrorMsgData(context,contextId,key);
  }


  /**
   * Builds the page header by formatting the CLN_EXPRESS_CLONING_HEADER_SIMPLE label with the
   * current station's translated name as {0}.
   */
  public static DataObject getHeaderData(RenderingContext context,
                                         String contextId, String key)
  {
          String methodName = "getHeaderData";
                if(DEBUG)
                  Logger.systemOutPrintln("In:" + clNm + "." + methodName);

                 BajaContext bjContext = BajaRenderingContext.getBajaContext(context);
      Page page = BajaRenderingContext.getPage(context);
      String targetContext = PageUtil.getDecodedPageProperty(bjContext,page, "target");

              ArrayMap result = new ArrayMap(1);

              TrainNavigator tr = getTrainState(bjContext,page);
              int stepCount = tr.getCurrentStationIndex();
              String trainStationName = getTranslatedLabelForTrainStep(stepCount,bjContext);
              String label = getTranslatedLabel(bjContext,"CLN_EXPRESS_CLONING_HEADER_SIMPLE");
              String headerMsg = MessageFormat.format(label,new Object[]{trainStationName});
            result.put("header",headerMsg);


              return new DictionaryData(result);
      }


  /**
   * Returns this container's train from the session, creating one and storing it there on first
   * use, so every later call in the session shares the same position.
   */
  protected static TrainNavigator getTrainState(BajaContext ctx,
                                                Page page)
  {
    final String methodName = "getTrainState";
    final String logMsg = oamLogCntx(clNm,methodName,ctx);
    Logger.println(logMsg, "In", 0);

    Hashtable container = getContainer(ctx);
    String conKey = (String)container.get("key");
    String key = append(conKey,TRAIN_NAVIGATOR_KEY);

    TrainNavigator retVal = (TrainNavigator)getSessionObject(ctx,key);

    if(retVal == null)
    {

      retVal = new TrainNavigator(TRAIN_SOURCE, TRAIN_STOP_COUNT);

      setSessionObject(ctx,key,retVal);

    }

    Logger.println(logMsg, "Out", 0);
    return retVal;
  }

  /**
   * Maps a station index to its translated name; any index other than the two known stops yields
   * an empty string.
   */
  private static String getTranslatedLabelForTrainStep(int stepCount,
                                                       BajaContext ctx)
  {
    String label = "";
    switch (stepCount)
    {

      case D_STEP_QD:
        label = getTranslatedLabel(ctx,"CLN_QUICK_DETAILS");
        break;
      case D_STEP_REVIEW:
        label = getTranslatedLabel(ctx,"CLN_REVIEW_AND_FINISH");
        break;
      default:
        break;

    }

    return label;

  }


   /**
    * Removes the session train so the next wizard entry starts at the first stop, clears cached
    * node objects and the clone activity, then empties the container.
    */
   private static void cleanUpInternal(BajaContext ctx,Page page) throws Exception
      {
        Hashtable t = getContainer(ctx,page);
        String conKey = (String)t.get("key");
        String key = append(conKey,TRAIN_NAVIGATOR_KEY);
        removeSessionObject(ctx,key);
        ClnNodesHandler.clearCachedObjects(ctx,page);
        clearClnActivityBObj(ctx,page);
        // The container is cleared last because its "key" value is needed above to build the
        // train's session key.
        t.clear();
      }




}
