/*
 * Drives a five-step wizard for the Debug WorkBench. A TrainNavigator kept in the session tracks
 * which step is showing, and the step-bar, finish and cancel events move that train forward or
 * back, or tear it down. Moving forward first submits the current step's form through the matching
 * DebugWBHandler method, and the train advances only if that submit reports no error code. The
 * get*Data methods are read while the page renders; they look up the same session train to choose
 * the header text, the step indexes and which buttons appear. The train is stored under a session
 * key built from the page container's "key" entry, so cleanUpInternal must run before the user
 * leaves the wizard.
 */
package oracle.apps.fnd.oam.servlet.ui.handlers.debugwb;

import java.text.MessageFormat;
import java.util.Hashtable;
import java.util.ResourceBundle;

import oracle.apps.fnd.oam.sdk.common.OAMException;
import oracle.apps.fnd.oam.sdk.common.OAMHandler;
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

/**
 *
 * This is the handler class for the Debug WorkBench CE Wizard.
 * The submit handling of each step is delegated to DebugWBHandler.
 */
public class DebugWBCEWizHandler extends OAMHandler
{

  public static final String RCS_ID = "$Header: DebugWBCEWizHandler.java 120.0 2005/05/07 10:09:00 builder noship $";

  private static boolean DEBUG = true;

  /**
   * Fully qualified class name, used as the log context for this class and as the prefix of
   * TRAIN_NAVIGATOR_KEY.
   */
  public static final String clNm =
    "oracle.apps.fnd.oam.servlet.ui.handlers." + "debugwb.DebugWBCEWizHandler";


  /**
   * These are used for train management
   */
  private static final String TRAIN_SOURCE = "debugWBWiz";


  // step number
  protected static final int D_STEP_COMP_TYPE = 0;

  /**
   * Step indexes are the zero-based station positions reported by the TrainNavigator.
   * performAction and getTranslatedLabelForTrainStep both switch on them, so a new step needs a
   * case in each.
   */
  protected static final int D_STEP_COMP_INST = 1;

  protected static final int D_STEP_DEBUG_OPT = 2;

  protected static final int D_STEP_RULE_INFO = 3;

  /**
   * The review step is the last station, equal to TRAIN_STOP_COUNT - 1, and it has no submit
   * action of its own.
   */
  protected static final int D_STEP_REVIEW = 4;


  private static final String DEBUG_WB_WIZ = "oam/debugwb/debugWBCEWiz";


  private static final String TBL_ID = "tbl_id";


  /**
   * The key to put and get the TRain object out of the session
   */
  private static final String TRAIN_NAVIGATOR_KEY =
    clNm + "TRAIN_NAVIGATOR_KEY";


  /**
   * the number of steps in the wizard
   */
  private static final int TRAIN_STOP_COUNT = 5;


  /**
   * key within the container to look up validation errors
   */
  protected static final String VAL_ERR_KEY = "VAL_ERR_KEY";


  /**
   * This method handles the Finish event from the Debug Wizard CE wizard page.
   * It submits the wizard data through DebugWBHandler and cleans up
   * the wizard state afterwards.
   */
  public static EventResult doFinish(BajaContext context, Page page,
                                     PageEvent event) throws Throwable
  {
    EventResult eventReturn = null;
    try
    {
      String target = PageUtil.getDecodedPageProperty(context, page, "target");

      // The whole wizard is submitted in this one call, and its EventResult is returned unchanged
      // once cleanup succeeds.
      eventReturn = DebugWBHandler.doSubmit(context, page, event);

      // Cleanup runs only after a successful submit. If doSubmit throws, the session train and
      // container are left in place and an error page is returned instead.
      cleanUpInternal(context, page);
    }
    catch (Exception e)
    {
      // Failures of either kind are logged at level 3 and turned into an error page carrying the
      // message, rather than being rethrown.
      Logger.println(e, 3);
      eventReturn = createErrorPage(context, e.getMessage());
    }
    catch (Throwable th)
    {
      Logger.println(new OAMException(th.getMessage(), th), 3);
      eventReturn = createErrorPage(context, th.getMessage());
    }
    return eventReturn;
  }


  public static EventResult doCancel(BajaContext context, Page page,
                                     PageEvent event) throws Throwable
  {
    Page redirectPage = null;
    EventResult eventReturn = null;
    try
    {
      // clean up Internal object like the container
      cleanUpInternal(context, page);

      // Cancel discards all wizard state first and then redirects to the DBWB_SEARCH route,
      // forwarding the current page's properties.
      redirectPage =
          setNavRoute(context, page, "DBWB_SEARCH", page.getProperties());
      eventReturn = new EventResult(redirectPage);
    }
    catch (Exception e)
    {
      Logger.println(e, 3);
      eventReturn = createErrorPage(context, e.getMessage());
    }
    catch (Throwable th)
    {
      Logger.println(new OAMException(th.getMessage(), th), 3);
      eventReturn = createErrorPage(context, th.getMessage());
    }
    return eventReturn;
  }


  /**
   * This method will be used for Debug WorkBench while navigating
   * between stations using the step bar
   */
  public static EventResult doGoTo(BajaContext context, Page page,
                                   PageEvent event) throws Throwable
  {
    EventResult eventReturn = null;
    try
    {
      // this api will be useful for debugging purposes
      Logger.println("PRINTING EVENT:", 0);
      print(event);

      // An event with no source, or with the wizard's own TRAIN_SOURCE, is a step-bar click. Any
      // other source is handed to doNext as a plain navigation.
      String source = event.getParameter("source");
      if (!JavaUtil.isNullOrEmpty(source) && !source.equals(TRAIN_SOURCE) )
      {
        // this event has come from somewhere different outside this wizard
        // so just redirect to the destination page
          return doNext(context, page, event);
      }

      TrainNavigator trainState = getTrainState(context, page);
      // The value parameter is the one-based number of the clicked station. A non-numeric value
      // throws NumberFormatException, which the catch below turns into an error page.
      int targetStationIndex =
        Integer.parseInt(event.getParameter("value"));
      Logger.println("TARGET STATION INDEX: " +
                     event.getParameter("value"), 0);

      // increment by 1, because station index is zero-based and our
      // count starts from 1. So, first station in wizard is now described
      // with step count of 1 and not 0.
      int currentStationIndex = trainState.getCurrentStaionIndex() + 1;
      Logger.println("CURR STATION INDEX: " + currentStationIndex, 
                     0);

      // The train moves only one station per click. For example, on the first station
      // currentStationIndex is 1; clicking station 3 gives 1 < 3, so performAction(0) submits the
      // component type and, on success, the train moves to station index 1. Clicking a number not
      // above the current one steps back one station without submitting anything.
      if (currentStationIndex < targetStationIndex)
      {
        // perform action first
        EventResult er = performAction(currentStationIndex-1, context, page, event);
        if (er == null)
          Logger.println("EVENT RESULT IS NULL!!", 0);

        // The submit handler reports its outcome in the RESULT_CODE_KEY property, and an empty
        // code counts as success.
        String resultCode = (String)er.getProperty("RESULT_CODE_KEY");
        Logger.println("RESULT CODE===> " + resultCode, 0);

        // change state only in success or warning case
        if (JavaUtil.isNullOrEmpty(resultCode) ||
            !(resultCode.equals("RC_VAL_ERROR") || resultCode.equals("RC_ERROR")))
        {
          // Any code other than RC_VAL_ERROR or RC_ERROR, including a missing one, advances the
          // train. On those two codes the train stays where it is, so the same step renders again.
          Logger.println("MOVING TO NEXT STATION", 0);
          trainState.moveToNextStation();
        }
        else
          Logger.println("ERROR WHILE ATTEMPTING TO PERFORM ACTION - did not change train state",
                         0);

      }
      else
      {
        Logger.println("MOVING TO PREVIOUS STATION", 0);
        trainState.moveToPreviousStation();
      }

      // The submit's own EventResult is not returned here. The same page is re-rendered and picks
      // up the new station from the session train.
      eventReturn = new EventResult(page);
    }
    catch (Exception e)
    {
      Logger.println(e, 3);
      eventReturn = createErrorPage(context, e.getMessage());
    }
    return eventReturn;
  }


  /**
   * This is a private method to perform action for the current train
   * station.
   * @param ci - the index for the current train station
   */
  private static EventResult  performAction(int ci, BajaContext context,
                                            Page page, PageEvent event) 
                                            throws Throwable
  {
    EventResult er = null;
    // ci is the zero-based index of the station being left. The review step and any unknown index
    // submit nothing.
    switch (ci)
    {
    case D_STEP_COMP_TYPE:
      Logger.println("STEP: COMP TYPE", 0);
      er = DebugWBHandler.doSubmitComponentTypeInfo(context, page, event);
      break;
    case D_STEP_COMP_INST:
      Logger.println("STEP: COMP INST", 0);
      er = DebugWBHandler.doSubmitComponentInstanceInfo(context, page, event);
      break;
    case D_STEP_DEBUG_OPT:
      Logger.println("STEP: DEBUG OPT", 0);
      er = DebugWBHandler.doSubmitDebugOptionInfo(context, page, event);
      break;
    case D_STEP_RULE_INFO:
      Logger.println("STEP: RULE INFO", 0);
      er = DebugWBHandler.doSubmitRuleInfo(context, page, event);
      break;
    case D_STEP_REVIEW:
      Logger.println("STEP: REVIEW", 0);
      // nothing to do here
      break;
    default:
      // nothing to do here
      break;
    }
    
    // Steps without a submit, and handlers that return null, both yield a plain re-render of the
    // page, so doGoTo can always read RESULT_CODE_KEY from the result.
    if (er == null)
    {
      Logger.println("DBWB_WIZ: PERFORM ACTION: NULL RESULT", 0);
      er = new EventResult(page);
    }
    
    return er;
  }


  /**
   * This method returns the train navigation indexes for the current
   * state of the wizard.
   */
  public static DataObject getLayoutData(RenderingContext context,
                                         String dataName, String dataType)
  {
    BajaContext bctx = BajaRenderingContext.getBajaContext(context);
    Page page = BajaRenderingContext.getPage(context);

    page = PageUtil.getDecodedPage(bctx, page);

    DictionaryData dDataDict = new DictionaryData();
    TrainNavigator trainNav = getTrainState(bctx, page);
    // The step-bar indexes come from the session train, which getTrainState creates on the first
    // render if it does not exist yet.
    DataObject data = trainNav.getDOTrainNavIndexes(context, dataName,
                                                        dataType);

    return data;
  }


  /**
   * This method renders the buttons for the Debug WorkBench wizard.
   * It basically renders the "Finish" and "Cancel" buttons on the last
   * step, and only the "Cancel" button on the other steps.
   */
  public static DataObject getButtonLayoutData(RenderingContext context,
                                              String dataName, String dataType)
  {
    BajaContext bctx = BajaRenderingContext.getBajaContext(context);
    Page page = BajaRenderingContext.getPage(context);

    page = PageUtil.getDecodedPage(bctx, page);

    ArrayMap dataMap = new ArrayMap();

    final Boolean DRAW_CANCEL = Boolean.TRUE;

    Boolean drawFinish = Boolean.FALSE;
    Boolean drawCancel = Boolean.FALSE;

    TrainNavigator trainState = getTrainState(bctx, page);

    drawCancel = DRAW_CANCEL;
    // Finish appears only from the last station on, because TRAIN_STOP_COUNT - 1 is 4, the
    // D_STEP_REVIEW index. Cancel is drawn on every step.
    if (trainState.getCurrentStationIndex() >= TRAIN_STOP_COUNT-1)
    {
      // this means we are currently showing the last step
      drawFinish = DRAW_CANCEL;
    }

    dataMap.put("renderFinish", drawFinish);
    dataMap.put("renderCancel", drawCancel);

    return new DictionaryData(dataMap);
  }


  public static DataObject getErrorMsgData(RenderingContext context,
                                           String dataName, String dataType)
  {
    BajaContext bctx = BajaRenderingContext.getBajaContext(context);
    Page page = BajaRenderingContext.getPage(context);

    DictionaryData dObj = null;
    String errMsg = null;

    Hashtable container = getContainer(bctx, page);
    // get the error message from the hashtable
    errMsg = (String)container.get(VAL_ERR_KEY);

    // now construct the dictionary data object and remove the error message
    // from the container
    dObj = new DictionaryData();
    if (errMsg != null)
    {
      Logger.println("DEBUG WB WIZ HANDLER: Found val err string",
                     0);

      dObj.put("node", "errNode");
      dObj.put(VAL_ERR_KEY, errMsg);
    }
    else
    {
      Logger.println("Did not find validation error", 0);
    }

    // The message is removed whether or not it was found, so a validation error shows on one
    // render only.
    container.remove(VAL_ERR_KEY);

    return dObj;
  }


  public static DataObject getHeaderData(RenderingContext context,
                                         String dataName, String dataType)
  {
    String thisMethod = "getHeaderData";
    BajaContext bctx = BajaRenderingContext.getBajaContext(context);


    Page page = BajaRenderingContext.getPage(context);
    String target = PageUtil.getDecodedPageProperty(bctx, page, "target");


    ArrayMap amap = new ArrayMap(1);

    // get the current step index
    TrainNavigator trainState = getTrainState(bctx, page);
    int currentStep = trainState.getCurrentStationIndex() ;

    // The step label comes from the zero-based current station. An index outside 0 to 4 leaves the
    // label empty.
    String stepName = getTranslatedLabelForTrainStep(currentStep, bctx);

    String data = "DBWB_CE_HEADER";
    String str = getTranslatedLabel(bctx, data);

    // format the header with the step name and the target
    MessageFormat mf = new MessageFormat(str);

    Object[] objArray = {stepName, target};


    // The translated DBWB_CE_HEADER pattern is filled with the step name as argument {0} and the
    // page's decoded target as {1}.
    String contentArray = mf.format(objArray);

    amap.put("header", contentArray);


    return new DictionaryData(amap);

  }


  /**
   * This method is for getting the train object from the session
   */
  protected static TrainNavigator getTrainState(BajaContext bctx, Page page)
  {
    String thisMethod = "getTrainState";
    Logger.println(oamLogCntx(clNm, thisMethod, bctx), "In", 0);

    // The container's key ties the session entry to this container, and appending
    // TRAIN_NAVIGATOR_KEY keeps it apart from other objects stored under the same key.
    String key = (String)getContainer(bctx).get("key");

    key = append(key, TRAIN_NAVIGATOR_KEY);
    TrainNavigator trainState = (TrainNavigator)getSessionObject(bctx, key);
    // The train is created at the first station on the first call and stored back in the session.
    // Every later call then shares and changes this one instance until cleanUpInternal removes it.
    if (trainState == null)
    {
      trainState = new TrainNavigator(TRAIN_SOURCE, TRAIN_STOP_COUNT);
      setSessionObject(bctx, key, trainState);
    }
    Logger.println(oamLogCntx(clNm, thisMethod, bctx), "Out", 0);
    return trainState;
  }


  private static String getTranslatedLabelForTrainStep(int step, BajaContext bctx)
  {
    String stepName = "";
    switch (step)
    {
    case D_STEP_COMP_TYPE:
      stepName = getTranslatedLabel(bctx, "COMP_TYPE");
      break;
    case D_STEP_COMP_INST:
      stepName   = getTranslatedLabel(bctx, "COMP_INST");
      break;
    case D_STEP_DEBUG_OPT:
      stepName  = getTranslatedLabel(bctx, "DEBUG_OPT");
      break;
    case D_STEP_RULE_INFO:
      stepName  = getTranslatedLabel(bctx, "RULE_INFO");
      break;
    case D_STEP_REVIEW:
      stepName = getTranslatedLabel(bctx, "REVIEW");
      break;
    }

    return stepName;
  }


  protected static String getTranslatedLabel(BajaContext bctx, String key)
  {
    final String RESOURCE_NAME =
      "oracle.apps.fnd.oam.resources.DebugWBResourceBundle";
    ResourceBundle resBunObj = null;
    // The bundle is looked up on each call using the request locale. ResourceBundle.getString
    // throws MissingResourceException for an unknown key.
    resBunObj =
        ResourceBundle.getBundle(RESOURCE_NAME, bctx.getLocaleContext().getLocale());
    return resBunObj.getString(key);
  }


  /**
   * This method's responsibility is to clean up anything that is left over
   * from the wizard.
   */
  private static void cleanUpInternal(BajaContext bctx,
                                      Page page) throws Exception
  {
    // get the container for this page
    Hashtable container = getContainer(bctx, page);

    // retrieve the container stuff and remove them
    DebugWBHandler.clearCachedObjects(bctx, page);
    DebugWBHandler.clearShowHideList(bctx, page);

    // get the clear cached objects stuff from the RuleExec handler too
    RuleExecSearchHandler.clearCachedObjects(bctx, page);

    // remove the train object from the session
    String key = (String)container.get("key");
    // The key must be read before container.clear() below, because clearing first would lose it
    // and leave the train in the session.
    key = append(key, TRAIN_NAVIGATOR_KEY);

    removeSessionObject(bctx, key);

    // remove the stuff from the container too
    container.clear();
  }
}
