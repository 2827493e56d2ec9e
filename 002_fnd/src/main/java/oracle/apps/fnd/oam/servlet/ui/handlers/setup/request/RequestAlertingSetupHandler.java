package oracle.apps.fnd.oam.servlet.ui.handlers.setup.request;

import java.sql.Connection;
import java.text.MessageFormat;
import java.util.Hashtable;
import java.util.ResourceBundle;

import oracle.apps.fnd.oam.sdk.common.OAMException;
import oracle.apps.fnd.oam.sdk.common.OAMHandler;
import oracle.apps.fnd.oam.sdk.util.BajaUtil;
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
 * This class handles the event requests made from the request alerting setup pages.
 * Related Pages:
 * oam/setup/request/setupRequestAlertingWiz,
 * oam/setup/request/setupRequestAlerting
 */

public class RequestAlertingSetupHandler extends oracle.apps.fnd.oam.sdk.common.OAMHandler
{
      public static final String RCS_ID = "$Header: RequestAlertingSetupHandler.java 120.2 2005/10/11 00:43:25 devuser noship $";
     // the debug property for the class
     private static boolean DEBUG = true;
    /**
     * Also prefixes the session keys below, keeping them apart from keys set by other handlers.
     */
    public static final String clNm = "oracle.apps.fnd.oam.servlet.ui.handlers.setup.request.RequestAlertingSetupHandler";

    /**
     * Constants
     *
     */
    private static final String TRAIN_SOURCE = "requestAlertingSetupWiz";
    /**
     * Type codes handed to the specific and general handlers to select which entity an update or
     * validation works on.
     */
    private static int SLRR_TYPE = 1; // specific program logic for a resource group  request
    private static int SLPR_TYPE = 2; // specific Program logic for a resource group progrma
    private static int GLRR_TYPE = 3; // A generic program logic for all request of a resource group
    private static int GLPR_TYPE = 4; // A generic Program logic for all request of a resource group program

    // tarin constants
    private static final int D_STEP_OPTION = 0;
    private static final int D_STEP_CONFIGURE = 1;
    private static final int D_STEP_REVIEW = 2;

    private static final String OAMD_REQALERT_SETUP_WIZ_PAGE = "oam/setup/request/setupRequestAlertingWiz";
    private static final String OAMD_REQALERT_SETUP_PAGE = "oam/setup/request/setupRequestAlerting";

    private static final String  OAMD_REQALERT_SETUP_WIZ_PAGE_KEY = "OAMD_REQALERT_SETUP_WIZ";
    private static final String  OAMD_REQALERT_SETUP_PAGE_KEY = "OAMD_REQALERT_SETUP";

    private static final String REQ_ALRT_SETUP_WIZ_PAGE = "oam/setup/request/setupRequestAlertingWiz";

  // constants for EPM customization
    protected static final String REQ_ALRT_SETUP_UPDATE = "REQ_ALRT_SETUP.UPDATE";

    /**
     * The function names offered for customization. doUpdate checks the same name before opening
     * the wizard.
     */
    private static final String[] sCustomFunction =
            { REQ_ALRT_SETUP_UPDATE };

    /**
     * Must equal the number of station constants above, since station indexes 0 to 2 are used to
     * pick steps and labels.
     */
    private static final int TRAIN_STOP_COUNT = 3;

    private static final String TBL_ID = "tbl_id";

    // session saving keys
    private static final String TRAIN_NAVIGATOR_KEY = clNm + "TRAIN_NAVIGATOR_KEY";

    // event parameter for different options in option step (e.g. select global or specific etc)
     private static final String EP_OPTION  = "option";

    // key to save options selected in D_STEP_OPTION in session
    private static final String KEY_SETUP_OPTION  = clNm + "KEY_SETUP_OPTION";

    // store possible values of the "option" event parameter
    private static final String OPTION_GLRR = "g_l_r";
    private static final String OPTION_SLRR = "s_l_r";
    private static final String OPTION_GLPR = "g_l_p";
    private static final String OPTION_SLPR = "s_l_p";

    // keys to store boolean validation values in the session
    private static final String VAL_SLPR_ERR_KEY = "VAL_SLPR_ERR_KEY";
    private static final String VAL_SLRR_ERR_KEY = "VAL_SLRR_ERR_KEY";

    public static EventResult doFinish(BajaContext bc, Page page, PageEvent pe)throws Throwable {
        Connection conn = null;
        EventResult er = null;

        try{
            String fAppsId = PageUtil.getDecodedPageProperty(bc, page, "target");

            conn = getAppsDatabaseConnection(bc, fAppsId);
            // Auto-commit is off so that the specific and general updates for one option are
            // committed together by the single commit below. If either update throws, that commit
            // is never reached.
            conn.setAutoCommit(false);

             String setupOption =(String) getSessionObject(bc,KEY_SETUP_OPTION);

              // update the data in db. corresponding update method is called based on the setupOption;
             // the type parameter is used to identify the operation to be performed in the update method
             //the db connection is passed to the update method

             if (setupOption.equals(OPTION_SLRR)){ // speific program for a request
                 // For the specific options both handlers update with the same type code, specific
                 // first and then general. Generic options go through the general handler only.
                 SpecificRequestAlertingSetupHandler.doUpdate(bc,page,pe,conn,SLRR_TYPE);
                 GeneralRequestAlertingSetupHandler.doUpdate(bc,page,pe,conn,SLRR_TYPE);
                 // The specific options also set their own refresh flag, in addition to the shared
                 // request alert flag.
                 setSessionObject(bc,"KEY_SLRR_REFRESH",Boolean.TRUE);
                 setSessionObject(bc,"KEY_REQ_ALERT_REFRESH",Boolean.TRUE);
              }
             if (setupOption.equals(OPTION_SLPR)){ // specific progr long logic for a program
                SpecificRequestAlertingSetupHandler.doUpdate(bc,page,pe,conn,SLPR_TYPE);
                GeneralRequestAlertingSetupHandler.doUpdate(bc,page,pe,conn,SLPR_TYPE);
                setSessionObject(bc,"KEY_SLPR_REFRESH",Boolean.TRUE);
                setSessionObject(bc,"KEY_REQ_ALERT_REFRESH",Boolean.TRUE);

             }
            if (setupOption.equals(OPTION_GLRR)){ // A generic program logic for a request
                GeneralRequestAlertingSetupHandler.doUpdate(bc,page,pe,conn,GLRR_TYPE);
                setSessionObject(bc,"KEY_REQ_ALERT_REFRESH",Boolean.TRUE);
            }
            if (setupOption.equals(OPTION_GLPR)){ // A generic program logic for a program
               GeneralRequestAlertingSetupHandler.doUpdate(bc,page,pe,conn,GLPR_TYPE);
               setSessionObject(bc,"KEY_REQ_ALERT_REFRESH",Boolean.TRUE);
            }


            // commit the changes
            conn.commit();
            // The session is cleaned only after a successful commit; on failure the finally block
            // rolls back and returns the connection. The next wizard visit then starts with a fresh train.
            returnAppsDatabaseConnection(bc, conn);
            conn = null;
            cleanUpInternal(bc, page);

            String successMsg = BajaUtil.getResourceBundleString(
                    "ALRT_REQ_UPDATE_SUCCESSFUL",
                    "oracle.apps.fnd.oam.resources.OAMResourceBundle",
                    bc);
                    // The confirmation page redirects to the summary page, carrying over the
                    // current page properties such as the target.
                    er = createConfirmationPage(bc,
                    PageUtil.generateRedirectPage(bc, OAMD_REQALERT_SETUP_PAGE, page
                    .getProperties()), successMsg, new ArrayMap());



        }
        catch(Exception e){
            // Exceptions are caught before Throwable. Any other Throwable is wrapped in an
            // OAMException for logging. Either way an error page is shown instead of propagating.
            Logger.println(e, 3);
            er = createErrorPage(bc, e.getMessage());

        }
        catch(Throwable t){
            Logger.println(new OAMException(t.getMessage(), t), 3);
            er = createErrorPage(bc, t.getMessage());

        }
        finally {
            if (conn != null) {
                try {
                    conn.rollback();
                } catch (Exception ex) {
                    Logger.println(ex, 3);
                }
                returnAppsDatabaseConnection(bc, conn);
            }
        }
        return er;
    }

     /**
     * handles the ok button press
     * @param bc
     * @param page
     * @param pe
     */
    public static EventResult doGoToMain(BajaContext bc, Page page, PageEvent pe)throws Throwable {
         EventResult er = null;
         // Only the LRPROG_TABLE and LPPROG_TABLE sources have any effect. Every path returns
         // null.
         String source = pe.getParameter("source");
         if(source.equals("LRPROG_TABLE")) {
            // A missing error entry means the table has no recorded validation error, so the
            // wizard advances. Otherwise nothing happens and null is returned.
            String specificVal = (String) getContainer(bc,page).get(VAL_SLRR_ERR_KEY);
            if(specificVal == null)
            {
                doNext(bc,page,pe);
            }
            return er;
         }
         else if(source.equals("LPPROG_TABLE")) {
            String generalVal = (String) getContainer(bc,page).get(VAL_SLPR_ERR_KEY);
            if(generalVal == null)
            {
                doNext(bc,page,pe);
            }
            return er;
         }
         else {
            return er;
         }
    }

   /**
     * Handles navigation when the user clicks on a step index of the train
     * @param bc
     * @param page
     * @param pe
     * @throws Throwable
     */
    public static EventResult doGoTo(BajaContext bc, Page page, PageEvent pe)throws Throwable {
        EventResult er = null;
        String source = pe.getParameter("source");
        try {
             TrainNavigator trainState = getTrainState(bc, page);
             int targetIndex = Integer.parseInt(pe.getParameter("value"));
             Logger.println("TARGET STATION INDEX: " + pe.getParameter("value"),
                               0);
             // trainStep is the current station index plus one. With the train at index 1,
             // trainStep is 2. A target value of 3 or more moves forward one station, and a value
             // of 2 or less moves back one. The train moves by at most one station per event,
             // whatever the target.
             int trainStep = trainState.getCurrentStaionIndex() + 1;
             Logger.println("CURR STATION INDEX: " + trainStep, 0);
             //  perform validation on  Details page if the next button is clicked
             if(source.equals("LRPROG_TABLE"))
             { 
                // trainStep-1 is the current station index, so validation runs only on the
                // configure station. Table events return here with the validation result, after
                // doNext, and never reach the train move or the redirect below.
                if(trainStep-1 == 1){
                er = SpecificRequestAlertingSetupHandler.doValidate(bc, page, pe, SLRR_TYPE);
               }
               String generalVal = (String) getContainer(bc,page).get(VAL_SLRR_ERR_KEY);
                doNext(bc,page,pe);
               return er;             
            }
            else if(source.equals("LPPROG_TABLE"))
             {
                if(trainStep-1 == 1){
                er = SpecificRequestAlertingSetupHandler.doValidate(bc, page, pe, SLPR_TYPE);
                }
                String specificVal = (String) getContainer(bc,page).get(VAL_SLPR_ERR_KEY);
                doNext(bc,page,pe);
               return er;
            }
             if (trainStep < targetIndex) {
                        // if the target station is ahead, perform validations/ logical operations
                       //  and then move to the next station in the train
                       EventResult evRes = performAction(trainStep-1,bc, page, pe);
                       if(evRes == null) {
                        Logger.println("EVENT RESULT IS NULL!!",
                               0);
                       }
                       String resCode = (String) evRes.getProperty("RESULT_CODE_KEY");
                       Logger.println("RESULT CODE===> " + resCode, 0);
                       // Only the RC_VAL_ERROR and RC_ERROR result codes keep the train in place.
                       // A missing or empty code counts as success. performAction never returns
                       // null, because it substitutes a plain page result.
                       if (JavaUtil.isNullOrEmpty(resCode) ||
                        !(resCode.equals("RC_VAL_ERROR") || resCode.equals("RC_ERROR"))) {

                            Logger.println("MOVING TO NEXT STATION", 0);
                            trainState.moveToNextStation();
                       } else {
                            Logger.println("ERROR WHILE ATTEMPTING TO PERFORM ACTION - did not change train state",
                                           0);
                        }
             } else {
                // otherwise move back to the previous station
                Logger.println("MOVING TO PREVIOUS STATION", 0);
                // Moving back skips validation, so leaving the configure step this way never
                // checks the entered data.
                trainState.moveToPreviousStation();
             }
            // redirect to OAMD_REQALERT_SETUP_WIZ_PAGE page to reflect
            // the change in the train state
            Page redirect = PageUtil.generateRedirectPage(bc,
                                                 OAMD_REQALERT_SETUP_WIZ_PAGE,
                                                  page.getProperties());
            er = new EventResult(redirect);
       } catch (Exception e) {
          Logger.println(e, 3);
          er = createErrorPage(bc, e.getMessage());
       }
       return er;

      }

      /**
     * Method to perform operation when related to different steps of wizard
     *
     * @param i  index of the current step
     * @param bc
     * @param page
     * @param pe
     */
    private static EventResult performAction(int i,BajaContext bc, Page page,
                                         PageEvent pe)
            throws Throwable {
        EventResult evRes = null;
        switch (i) {
        case D_STEP_OPTION:
            Logger.println("STEP: Select Type", 0);
            // Both specific lists are refreshed whichever option is chosen. This happens before
            // the new option is stored.
            SpecificRequestAlertingSetupHandler.refresgConcProgObjList(bc,SLRR_TYPE);  // refresh the list of selected objs for slrr
            SpecificRequestAlertingSetupHandler.refresgConcProgObjList(bc,SLPR_TYPE);  // refresh the list of selected objs for slpr
            evRes = doValidateOption(bc, page, pe); //validate the parameter that signifies the options selected by the user
            break;
        case D_STEP_CONFIGURE:
             Logger.println("STEP: Configure", 0);
             String setupOption = (String)getSessionObject(bc,KEY_SETUP_OPTION);

             // On the configure step, validation goes to the handler matching the stored option:
             // specific for SLRR and SLPR, general for GLRR and GLPR. Only one branch can match,
             // since the option strings differ.
             if(setupOption.equals(OPTION_SLRR)){
                evRes = SpecificRequestAlertingSetupHandler.doValidate(bc, page, pe, SLRR_TYPE);
             }
             if(setupOption.equals(OPTION_SLPR)){
                evRes = SpecificRequestAlertingSetupHandler.doValidate(bc, page, pe, SLPR_TYPE);
            }
            if(setupOption.equals(OPTION_GLRR)){
                evRes = GeneralRequestAlertingSetupHandler.doValidate(bc, page, pe,GLRR_TYPE);
            }
            if(setupOption.equals(OPTION_GLPR)){
                evRes = GeneralRequestAlertingSetupHandler.doValidate(bc, page, pe,GLPR_TYPE);
            }

             break;
        // The review step has nothing to validate, so it falls through to the plain page result.
        case D_STEP_REVIEW:
            Logger.println("STEP: Review", 0);
              break;
        default:
            break;
        }
        // This keeps callers from ever receiving null. A result without an error code lets doGoTo
        // advance the train.
        if (evRes == null) {
            evRes = new EventResult(page);
        }
        return evRes;
    }

   /**
    * This method stores the setup option selected by the user in the session
     *
     * @param bc
     * @param page
     * @param pe
     * @return always null
     * @throws Throwable
    */

    private static EventResult doValidateOption(BajaContext bc,Page page,PageEvent pe) throws Throwable{

        String setupOption = pe.getParameter(EP_OPTION);
        // A missing or empty option keeps whatever option is already in session. No error is ever
        // returned, so the option step always lets the train advance.
        if (!JavaUtil.isNullOrEmpty(setupOption)) {
            setSessionObject(bc, KEY_SETUP_OPTION, setupOption);
            Logger.println("REQALRTSETUPHANDLER: Selected Type: " + setupOption,
                          0);
        }
        return null;
    }



public static DataObject getLastUpdateTimeData(RenderingContext rcxt,
            String clientID,
            String parameters)
    {
        BajaContext bc = BajaRenderingContext.getBajaContext(rcxt);
        Page page1 = BajaRenderingContext.getPage(rcxt);
        //put any property sent from previous page into the page
        page1 = PageUtil.getDecodedPage(bc, page1);
        ArrayMap exp = new ArrayMap();
        //calcuate last updated time
        String ts =  getLastUpdateTime(bc);
        // The page reads the time under the "updateTime" key, the same key used by getMiscData.
        exp.put("updateTime", ts);

        return new DictionaryData(exp);
    }


public static DataObject getLayoutData(RenderingContext rcxt, String clientID, String layoutRef)
    {
        DataObject da;
        BajaContext bc = BajaRenderingContext.getBajaContext(rcxt);
        Page page1 = BajaRenderingContext.getPage(rcxt);
        //put any property sent from previous page into the page
        page1 = PageUtil.getDecodedPage(bc, page1);
        da = new DictionaryData();

        // The train indexes come from the navigator held in session, so the page reflects the last
        // station change.
        TrainNavigator trainState = getTrainState(bc, page1);
        return trainState.getDOTrainNavIndexes(rcxt, clientID,
                                                      layoutRef);
    }


   /**
     * Gets the data objects containing layout specific information
     *
     * @param rcxt
     * @param clientID
     * @param layoutRef
     * @return data object holding the last update time
     */
    public static DataObject getMiscData(RenderingContext rcxt, String clientID,
                                         String layoutRef) {
     final String METHOD = "getMiscData";
     if (DEBUG) {
        Logger.println("In method: " + METHOD, 0);
     }
     DataObject da = null;
     ArrayMap exp = new ArrayMap();
     try {
        BajaContext bc = BajaRenderingContext.getBajaContext(rcxt);
        Page page = BajaRenderingContext.getPage(rcxt);
        //put any property sent from previous page into the page
        page = PageUtil.getDecodedPage(bc, page);
    //calcuate last updated time
        String ts = getLastUpdateTime(bc);
        exp.put("updateTime", ts);

      } catch (Exception e) {
          Logger.println(e, 1);
          if (DEBUG) {
              Logger.print_stack_trace(e);
          }
      }
      // Built even when reading the update time fails, so the page receives an object without
      // updateTime rather than an error.
      da = new DictionaryData(exp);
      return da;
    }
    /**
     * Fired when the user click on the Cancel button on the request alerting setup wizard
     * This method removes all the session data saved and renders the request alerting setup page
     *
     * @param bc
     * @param page
     * @param pe
     * @return Event Result
     * @throws Throwable
     */

    public static EventResult doCancel(BajaContext bc, Page page, PageEvent pe)
            throws Throwable {
        EventResult er = null;

        try {
            // perform cleanup before proceeding
            cleanUpInternal(bc, page);
             // Redirects to the summary page only after the wizard's session objects are removed.
             Page redirect = PageUtil.generateRedirectPage(bc,
                                                   OAMD_REQALERT_SETUP_PAGE,
                                                   page.getProperties());
            er = new EventResult(redirect);


        } catch (Exception e) {
            Logger.println(e, 3);
            er = createErrorPage(bc, e.getMessage());
          } catch (Throwable t) {
               Logger.println(new OAMException(t.getMessage(), t), 3);
             er = createErrorPage(bc, t.getMessage());
        }
        return er;
    }
    /**
     * Fired when the user click on the Refresh button on the alerting Page
     * This method removes all the session data saved and renders the request alerting setup page
     *
     * @param bc
     * @param page
     * @param pe
     * @return Event Result
     * @throws Throwable
     */
    public static EventResult doRefresh(BajaContext bc, Page page, PageEvent pe)
            throws Throwable {
        EventResult er = null;

        try {
            // perform cleanup before proceeding
            cleanUpInternal(bc, page);
            // Refresh discards the same session state as Cancel before redisplaying the summary
            // page.
            Page redirect = PageUtil.generateRedirectPage(bc,
                                                  OAMD_REQALERT_SETUP_PAGE,
                                                  page.getProperties());
            er = new EventResult(redirect);

        } catch (Exception e) {
           Logger.println(e, 3);
           er = createErrorPage(bc, e.getMessage());
          } catch (Throwable t) {
                Logger.println(new OAMException(t.getMessage(), t), 3);
             er = createErrorPage(bc, t.getMessage());
        }
        return er;
    }

    public static DataObject getButtonLayoutData(RenderingContext rcxt,
                                                 String clientID,
                                                 String layoutRef) {
        BajaContext bc = BajaRenderingContext.getBajaContext(rcxt);
        Page page1 = BajaRenderingContext.getPage(rcxt);
        // put any property sent from previous page into the page
        page1 = PageUtil.getDecodedPage(bc, page1);
        ArrayMap exp = new ArrayMap();
        TrainNavigator trainState = getTrainState(bc,page1);
        Boolean flag = Boolean.TRUE;
        Boolean renderFinish = Boolean.TRUE;

        // Finish is rendered only at station index 2, the review step and last of the
        // TRAIN_STOP_COUNT stations. Cancel is always rendered.
        if(trainState.getCurrentStationIndex() < 2){
           renderFinish = Boolean.FALSE;
        }
         exp.put("renderFinish",renderFinish);
         exp.put("renderCancel",flag);
        return new DictionaryData(exp);
    }

      public static DataObject getConfigureLayoutData(RenderingContext rcxt,
                                                 String clientID,
                                                 String layoutRef) {
        BajaContext bc = BajaRenderingContext.getBajaContext(rcxt);
        Page page1 = BajaRenderingContext.getPage(rcxt);
        // put any property sent from previous page into the page
        page1 = PageUtil.getDecodedPage(bc, page1);
        ArrayMap exp = new ArrayMap();

         String setupOption =(String) getSessionObject(bc,KEY_SETUP_OPTION);
         Logger.println("REQALRTSETUPHANDLER: Type from Session: " + setupOption,
                       0);
         // The generic request option is shown as preselected until the user submits a choice. It
         // is only put in the rendered data and is not stored in session here.
         if(JavaUtil.isNullOrEmpty(setupOption)) setupOption = OPTION_GLRR;  // set the default option


         exp.put(EP_OPTION,setupOption);

        return new DictionaryData(exp);
    }
/**
     * returns the data object specific to the header Label
     *
     * @param rcxt
     * @param clientID
     * @param layoutRef
     * @return
     */
    public static DataObject getHeaderData(RenderingContext rcxt,
                                           String clientID,
                                           String layoutRef) {
        final String METHOD = "getHeaderData";

        BajaContext bc = BajaRenderingContext.getBajaContext(rcxt);
        Page page = BajaRenderingContext.getPage(rcxt);
        String target = PageUtil.getDecodedPageProperty(bc,
                                                        page,
                                                        "target");
         ResourceBundle rb =
            ResourceBundle.getBundle("oracle.apps.fnd.oam.resources.OAMResourceBundle",
                                    bc.getLocaleContext().getLocale());
        ArrayMap exp = new ArrayMap(1);
        // The current station index selects the step label. An index outside 0 to 2 gives an empty
        // label.
        int stepNo = getTrainState(bc, page).getCurrentStationIndex();
        String stepLabel = getTranslatedLabelForTrainStep(stepNo,rb);
        String headerText = rb.getString("ALRT_REQ_WIZ_HEADER");
        // The order must match the placeholders of ALRT_REQ_WIZ_HEADER: {0} is the step label and
        // {1} is the target.
        Object[] arguments = { stepLabel, target };
         MessageFormat formatter = new MessageFormat(headerText);
         String target1 = formatter.format(arguments);
        exp.put("header", target1 );
        return new DictionaryData(exp);
    }
    /**
     * returns the data object specific to the summary header Label
     *
     * @param rcxt
     * @param clientID
     * @param layoutRef
     * @return
     */
    public static DataObject getSumHeaderData(RenderingContext rcxt,
                                           String clientID,
                                           String layoutRef) {
        final String METHOD = "getSumHeaderData";
        BajaContext bc = BajaRenderingContext.getBajaContext(rcxt);

        Page page = BajaRenderingContext.getPage(rcxt);
        String target = PageUtil.getDecodedPageProperty(bc,
                                                        page,
                                                        "target");
         ResourceBundle rb =
            ResourceBundle.getBundle("oracle.apps.fnd.oam.resources.OAMResourceBundle",
                                    bc.getLocaleContext().getLocale());
        ArrayMap exp = new ArrayMap(1);
        String headerText = rb.getString("ALRT_REQ_SUM_HEADER");
        // ALRT_REQ_SUM_HEADER receives the target as {0}.
        Object[] arguments = { target };
        MessageFormat formatter = new MessageFormat(headerText);
        String target1 = formatter.format(arguments);
        exp.put("header", target1 );
        return new DictionaryData(exp);
    }

    /**
     *
     * Sort events are routed to the specific request alerting setup handler
     *
     * @param bc
     * @param page
     * @param pe
     * @return
     * @throws Throwable
     */

    public static EventResult doSort(BajaContext bc, Page page, PageEvent pe)
            throws Throwable {
        EventResult er = null;
        // Sorting is handled entirely by the specific handler.
        return SpecificRequestAlertingSetupHandler.doSort(bc, page, pe);
    }

    public static EventResult doRemoveRows(BajaContext bc, Page page, PageEvent pe) throws Throwable
     {
         EventResult er = null;
         String setupOption = (String)getSessionObject(bc,KEY_SETUP_OPTION);
         if(setupOption.equals(OPTION_SLRR)){
            // Form state of both handlers is kept before rows are removed. For the generic options
            // no rows are removed and null is returned.
            GeneralRequestAlertingSetupHandler.maintainFormState(bc,page,pe,SLRR_TYPE);
            SpecificRequestAlertingSetupHandler.maintainFormState(bc,page,pe,SLRR_TYPE);
            er = SpecificRequestAlertingSetupHandler.doSLRRRemoveRows(bc,page,pe) ;
        }
        if(setupOption.equals(OPTION_SLPR)){
             GeneralRequestAlertingSetupHandler.maintainFormState(bc,page,pe,SLPR_TYPE);
            SpecificRequestAlertingSetupHandler.maintainFormState(bc,page,pe,SLPR_TYPE);
            er = SpecificRequestAlertingSetupHandler.doSLPRRemoveRows(bc,page,pe);
        }

        return er;
     }

    /**
     * Method to retrieve the TrainNavigator object stored in session, creating it if absent
     * @param bc
     * @param page
     * @return TrainNavigator object
     */
    protected static TrainNavigator getTrainState(BajaContext bc, Page page) {
        String METHOD = "getTrainState";
        String logCntx = oamLogCntx(clNm,METHOD,bc);
        Logger.println(logCntx, "In", 0);
        // The navigator's session key is the container's "key" entry plus TRAIN_NAVIGATOR_KEY, so
        // each container keeps its own train state.
        Hashtable hash = getContainer(bc);
        String contKey = (String)hash.get("key");
        contKey = append(contKey,TRAIN_NAVIGATOR_KEY);
        TrainNavigator trainState = (TrainNavigator)getSessionObject(bc,contKey);
        // Created on first use with TRAIN_STOP_COUNT stations and stored, so later requests in the
        // session share the same current station.
        if (trainState == null) {
          trainState = new TrainNavigator(TRAIN_SOURCE,TRAIN_STOP_COUNT);
          setSessionObject(bc, contKey, trainState);
        }
        Logger.println(logCntx, "Out", 0);
        return trainState;
     }

     /**
     * returns the translated label for each step on the train
     *
     * @param stepNo
     *          station number on the train
     * @param rb
     *          resource bundle holding the labels
     * @return Label String
     */
    private static String getTranslatedLabelForTrainStep(
            int             stepNo,ResourceBundle rb)
    {
        String label="";
        switch (stepNo) {
            case D_STEP_OPTION:
               label = rb.getString("REQ_ALRT_SELECT_TYPE");
                break;
            case D_STEP_CONFIGURE:
               label = rb.getString("REQ_ALRT_CONFIGURE");
                 break;
            case D_STEP_REVIEW:
                label = rb.getString("REQ_ALRT_REVIEW");
                break;
        }
        return label;
    }

     /**
     * cleans up all the objects in session
     *
     * @param bc
     * @param page
     * @throws Exception
     */
    private static void cleanUpInternal(BajaContext   bc, Page page)
            throws Exception
    {
        Hashtable hash = getContainer(bc, page);
        // remove the train navigator
        removeSessionObject(bc, append((String)hash.get("key"),TRAIN_NAVIGATOR_KEY));
        // remove all other session objects
        SpecificRequestAlertingSetupHandler.removeCachedObjects(bc, page);
        GeneralRequestAlertingSetupHandler.removeCachedObjects(bc, page);
        // Cleared last: the train navigator's session key above is built from this container's
        // "key" entry, so clearing the container first would lose the key needed to remove the
        // navigator.
        hash.clear();

        return;
    }

    public static DataObject getFunctionsCustomization(
            RenderingContext rc, String clientID, String parameters)
    {
        return OAMHandler.getFunctionsCustomization(rc, clientID, parameters, sCustomFunction);
    }

    /**
     * Cleans up the session and opens the request alerting setup wizard,
     * unless the update function is disabled
     *
     * @param bc
     * @param page
     * @param pe
     * @return
     * @throws Throwable
     */
    public static EventResult  doUpdate(BajaContext bc, Page page, PageEvent pe) throws Throwable {

        // A non-null result means the update function is disabled. It is returned before any
        // session cleanup, so the current wizard state stays intact.
        EventResult res = doDisableEvent(bc, page, pe, REQ_ALRT_SETUP_UPDATE);
        if (res!=null)
            return res;

        EventResult er;

        try {
           // perform cleanup before proceeding
           cleanUpInternal(bc, page);
           // Cleanup above removes the train navigator, so the wizard reopens at its first
           // station.
           Page redirect = PageUtil.generateRedirectPage(bc,
                                                 OAMD_REQALERT_SETUP_WIZ_PAGE,
                                                 page.getProperties());
           er = new EventResult(redirect);


        } catch (Exception e) {
            Logger.println(e, 3);
            er = createErrorPage(bc, e.getMessage());
         } catch (Throwable t) {
                Logger.println(new OAMException(t.getMessage(), t), 3);
            er = createErrorPage(bc, t.getMessage());
         }
        return er;
      }

}
