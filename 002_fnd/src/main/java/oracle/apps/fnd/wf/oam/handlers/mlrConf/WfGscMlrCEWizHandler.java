/*
 * Drives an eight-station train wizard that creates or edits a mailer service component, turning
 * each navigation event into a submit on the current station's step handler followed by a move of
 * the train. The TrainNavigator is kept in the session under the container's "key" value plus
 * TRAIN_NAVIGATOR_KEY. getTrainState creates it on demand, and every event and rendering method
 * reaches it through that call. doGoTo and doFinish submit through performAction and move on only
 * when RESULT_CODE_KEY is neither RC_VAL_ERROR nor RC_ERROR. Cancel and the review station both
 * run cleanUpInternal before redirecting to the mailer details edit page.
 */
package oracle.apps.fnd.wf.oam.handlers.mlrConf;

import java.text.MessageFormat;
import java.util.Hashtable;
import java.util.ResourceBundle;

import oracle.apps.fnd.oam.sdk.util.JavaUtil;
import oracle.apps.fnd.oam.sdk.util.PageUtil;
import oracle.apps.fnd.oam.sdk.util.TrainNavigator;
import oracle.apps.fnd.oam.sdk.util.logger.Logger;
import oracle.apps.fnd.oam.servlet.ui.handlers.gsc.SvcCompBaseHandler;
import oracle.apps.fnd.oam.servlet.ui.handlers.gsc.SvcCompCEDefHandler;
import oracle.apps.fnd.oam.servlet.ui.handlers.gsc.SvcCompRequestHandler;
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
 * Every member is static, so the state of one wizard run lives only in the session navigator and
 * the page container, not in instances.
 */
public class WfGscMlrCEWizHandler extends SvcCompBaseHandler {

    
  public static final String RCS_ID = "$Header: WfGscMlrCEWizHandler.java 120.7 2005/10/24 20:45:59 devuser1 noship $";

    
    private static boolean DEBUG = false;
    // Logger context
    public static final String clNm ="oracle.apps.fnd.wf.oam.handlers.mlrConf.WfGscMlrCEWizHandler";

    /**
     * Source name handed to each TrainNavigator that getTrainState creates.
     */
    private static final String TRAIN_SOURCE = "mlrCEWiz";

    /**
     * Zero-based station indexes in train order; performAction and getTranslatedLabelForTrainStep
     * switch on these, but doFinish and getButtonLayoutData compare against the literals 2, 6 and
     * 7, so reordering stations means updating those too.
     */
    private static final int D_STEP_DEF = 0;
    
    private static final int D_STEP_DET = 1;

    private static final int D_STEP_MAILSRV = 2;

    private static final int D_STEP_MESSGEN = 3;

    private static final int D_STEP_REQ = 4;
    
    private static final int D_STEP_TAGS = 5;
    
    private static final int D_STEP_TEST = 6;

    private static final int D_STEP_REVIEW = 7;

    /**
     * Stop count for a new navigator, matching the eight indexes 0 through 7 above.
     */
    private static final int TRAIN_STOP_COUNT = 8;
    
    /**
     * Request parameter that names the table an add-rows or remove-rows event is aimed at.
     */
    private static final String TBL_ID = "tbl_id";

    /**
     * Suffix joined to the container key to form the navigator's session key; cleanUpInternal
     * rebuilds the same key to remove it.
     */
    private static final String TRAIN_NAVIGATOR_KEY = clNm
    + "TRAIN_NAVIGATOR_KEY";

    /**
     * Page that the wizard redirects to when it is left by cancel or from the review station.
     */
    private static final String CF_MLR_EDIT = "WF_GSC_MLR_DETAILS.EDIT";
    
    /**
     * Dispatches on the table id: "REQ_TBL" goes to the scheduled-request handler and "TBL" to the
     * tag handler; a missing, empty or unknown id returns null.
     */
    public static EventResult doAddRows(BajaContext bacon, Page page,
                                        PageEvent pe) throws Throwable {
        String tableName = pe.getParameter(TBL_ID);
        EventResult er = null;
        if (!JavaUtil.isNullOrEmpty(tableName)) {
            if (tableName.equals("REQ_TBL")) {

                er = SvcCompRequestHandler.doAddRow(bacon, page, pe);

            } else if (tableName.equals("TBL")) {

                er = WfMailerTagHandler.doAddTags(bacon, page, pe);

            }
        }
        return er;
    }
    
    /**
     * Same dispatch as doAddRows, but to the remove handlers; any other id returns null.
     */
    public static EventResult doRemoveRows(BajaContext bacon, Page page,
                                           PageEvent pe) throws Throwable {
        String tableName = pe.getParameter(TBL_ID);
        EventResult er = null;
        if (!JavaUtil.isNullOrEmpty(tableName)) {
            if (tableName.equals("REQ_TBL")) {

                er = SvcCompRequestHandler.doRemoveRows(bacon, page, pe);

            } else if (tableName.equals("TBL")) {

                er = WfMailerTagHandler.doRemoveTags(bacon, page, pe);

            }

        }
        return er;
    }

    
    /**
     * State is discarded before the redirect, so the next getTrainState call finds no navigator
     * and creates a new one.
     */
    public static EventResult doCancel(BajaContext bacon, Page page,
                                   PageEvent pe) throws Throwable {

        EventResult result = null;
        
        // - remove all session objects
        cleanUpInternal(bacon, page);
              
        result = goToBasicMailerConfigPage(bacon, page, pe);
        
        return result;       
    }
    


    /**
     * Submits the current station and, on stations 0 through 6, jumps straight to the review
     * station when the submit reports no error. Example: on station 4 a null or RC_SUCCESS code
     * moves the train to 7, while RC_VAL_ERROR keeps the handler's own result. Any Exception is
     * logged and turned into a custom error page.
     */
    public static EventResult doFinish(BajaContext bacon, Page page,
                                   PageEvent pe) throws Throwable {

        EventResult result = null;
 
        try {
            
            TrainNavigator trainState = getTrainState(bacon, page);
            int myCurrStationIndex = trainState.getCurrentStaionIndex();
            Logger.println("CURR STATION INDEX: " + myCurrStationIndex, 
                                                          0);
            
            // process current station.
            result = performAction(myCurrStationIndex, bacon, page, pe);
            String resultCode = (String) result.getProperty("RESULT_CODE_KEY");
            Logger.println("RESULT CODE===> " +resultCode, 0);
            
            // proceed to next station iff all validations pass create/submit
            if (JavaUtil.isNullOrEmpty(resultCode) || 
                !(resultCode.equals("RC_VAL_ERROR") || resultCode.equals("RC_ERROR")))  {

                // Station 7 is left out because its action has already cleaned up and redirected,
                // and that redirect is returned as is.
                if(myCurrStationIndex <= 6) {
                    // regular flow
                    Logger.println("MOVING TO SUMMARY STATION", 0);                    
                    trainState.moveToStation(WfGscMlrCEWizHandler.D_STEP_REVIEW);
                    result = new EventResult(page);
                }
            }
            
        } catch (Exception e) {
            Logger.println(e, 3);
            result = createErrorPage(bacon, e.getMessage()); // create custom error page.
        }
        return result;
    }
    
    /**
     * The target index from the "value" parameter is compared with the current index plus one. A
     * larger target submits the current station and advances one station on success, and any other
     * target steps back one station. Example: at station 3 the comparison value is 4, so target 5
     * submits station 3 and moves to 4, while target 4 or lower moves back to 2. A non-numeric
     * value throws NumberFormatException, which the catch turns into an error page.
     */
    public static EventResult doGoTo(BajaContext bacon, Page page,
                                   PageEvent pe) throws Throwable {

        EventResult result = null;
 
        try {
            
            // get current station index and target station index (in command value)
            TrainNavigator trainState = getTrainState(bacon, page);
            int myTargetStationIndex = Integer.parseInt(pe.getParameter("value"));
            Logger.println("TARGET STATION INDEX: " + pe.getParameter("value"), 
                                                         0);
            
            // Shifted by one only for the comparison below; the submit call subtracts it again to
            // get the real station.
            int myCurrStationIndex = trainState.getCurrentStaionIndex()+1;
            Logger.println("CURR STATION INDEX: " + myCurrStationIndex, 
                                                          0);
            
            // if targetIndex > currStationindex+1 it means move to next station.
            
            if (myCurrStationIndex < myTargetStationIndex) {
                // process current station.
                result = performAction(myCurrStationIndex-1, bacon, page, pe);
                String resultCode = (String) result.getProperty("RESULT_CODE_KEY");
                Logger.println("RESULT CODE===> " +resultCode, 0);
                
                // proceed to next station iff all validations pass create/submit
                if (JavaUtil.isNullOrEmpty(resultCode) || 
                    !(resultCode.equals("RC_VAL_ERROR") || resultCode.equals("RC_ERROR"))) {
                   
                    Logger.println("MOVING TO NEXT STATION", 0);                    
                    trainState.moveToNextStation();
                    result = new EventResult(page);
                }
                
                
            } else {
                // move back one station
                Logger.println("MOVING TO PREVIOUS STATION", 0);                    
                // Going back never calls performAction, so input on the current station is not
                // submitted.
                trainState.moveToPreviousStation();
                result = new EventResult(page);
                
            }
            
        } catch (Exception e) {
            Logger.println(e, 3);
            result = createErrorPage(bacon, e.getMessage()); // create custom error page.
        }
        return result;
    }       

    
    /**
     * Returns doDisableEvent's result whenever it is non-null. Otherwise it forwards type, id and
     * target, plus createScenario only when present, to redirectToEdit for the details edit page.
     */
    private static EventResult goToBasicMailerConfigPage(BajaContext bacon, 
        Page page, PageEvent pe) throws Throwable {
        String targetPage = CF_MLR_EDIT;
        // stop here if the event is disabled for the target
        EventResult result = doDisableEvent(bacon,page,pe,targetPage);
        if(result != null) { 
            return result;
        }
        
        String type = page.getProperty("type");
        String id = page.getProperty("id");
        String target = PageUtil.getDecodedPageProperty(bacon,page,"target");
        String action = PageUtil.getDecodedPageProperty(bacon,page,"ACTION");        
        String createScenario = PageUtil.getDecodedPageProperty
                                             (bacon,page,"createScenario");
        
        ArrayMap params  = new ArrayMap(3);
        params.put("type",type);
        params.put("id",id);
        params.put("target",target);
        if (createScenario != null) {
            params.put("createScenario", createScenario);
        }
        
        result = redirectToEdit(bacon,page,pe,type,params,targetPage);
        return result;
    }
    

    /**
     * Submits one station and returns its EventResult. Definition and details share the component
     * create/edit handler, email server and message generation share the parameter submit, the
     * test station submits nothing, and review leaves the wizard. An index outside 0 through 7
     * returns null.
     */
    public static EventResult performAction      (int stationIndex, BajaContext bacon, 
                                                  Page page, PageEvent pe)
        throws  Throwable {

        EventResult result = null;
      
        String actionType = page.getProperty("ACTION");
      
        switch (stationIndex) {
            case D_STEP_DEF:
                // definition step
                Logger.println("STEP: Defintion", 0);
                result = SvcCompCEDefHandler.doCreateEditComponent(bacon, page, pe);
                break;
            case D_STEP_MESSGEN:
                Logger.println("STEP: Message Generation", 0);
                result = WfGscMlrParamsHandler.doSubmitParameters(bacon, page, pe);
                
                // on success, set the service stopped if not configured
                String resultCode = (String) result.getProperty("RESULT_CODE_KEY");
                // Only on RC_SUCCESS is the result replaced by setStoppedIfNotConfigured's, so the
                // code the callers then check comes from that call; the notification subscription
                // is enabled after it.
                if (!JavaUtil.isNullOrEmpty(resultCode) && 
                        resultCode.equals("RC_SUCCESS")) {
                    
                    // Set stopped if not configured
                    result = setStoppedIfNotConfigured(bacon, page, pe);
                    // enable notification subscription
                    enableNtfSubscription(bacon, page);
               
                }
                break;
            case D_STEP_MAILSRV: 
                Logger.println("STEP: eMail Server ", 0);
                result = WfGscMlrParamsHandler.doSubmitParameters(bacon, page, pe);
                break;
            case D_STEP_DET: 
                // details step
                Logger.println("STEP: Details", 0);
                result = SvcCompCEDefHandler.doCreateEditComponent(bacon, page, pe);
                break;
            case D_STEP_REQ   : 
                Logger.println("STEP: Schedule Events", 0);
                result = SvcCompRequestHandler.doSubmitEvents(bacon,page,pe);
                
              break;
            case D_STEP_TAGS:
                Logger.println("STEP: Tags", 0);
                result = WfMailerTagHandler.doSubmitTags(bacon,page,pe);
                break;
            case D_STEP_TEST  :
                Logger.println("STEP: Test", 0);
                result = new EventResult(page);
                break;

            case D_STEP_REVIEW  : // leave the wizard
                Logger.println("STEP: Review", 0);
                // Cleanup runs before the redirect so the navigator and cached step data are
                // already removed when the wizard is left.
                cleanUpInternal(bacon, page);   
                result = goToBasicMailerConfigPage(bacon, page, pe);
                break;
        } 
        return result;
    }
      
    
    /**
     * Decodes the page before reading the navigator, then returns the navigator's index data for
     * the named collection and object.
     */
    public static DataObject getLayoutData(RenderingContext context, 
                                           String collName, String objectName
                                          ) {
        
        BajaContext bacon = BajaRenderingContext.getBajaContext(context);
        Page page = BajaRenderingContext.getPage(context) ;
        page = PageUtil.getDecodedPage(bacon,page);
        
        DataObject result =  new DictionaryData();
        TrainNavigator trainState = getTrainState(bacon, page);
        result = trainState.getDOTrainNavIndexes(context, collName, objectName);
        
        return result;
    }
    
    /**
     * Finish is hidden on stations 0 through 2 and Cancel on review station 7, and every other
     * station shows both. Example: station 3 gives renderFinish and renderCancel both TRUE.
     */
    public static DataObject getButtonLayoutData(RenderingContext context, 
                                                 String collName, String objectName
                                          ) { 
        BajaContext bacon = BajaRenderingContext.getBajaContext(context);
        Page page = BajaRenderingContext.getPage(context) ;
        page = PageUtil.getDecodedPage(bacon,page);
        
        DataObject result =  null;
              
        ArrayMap m = new ArrayMap();
        
        TrainNavigator trainState = getTrainState(bacon, page);    
        Boolean renderCancel = Boolean.TRUE;
        Boolean renderFinish = Boolean.TRUE;

        int stationIndx = trainState.getCurrentStationIndex();
        
        if (stationIndx <=2) {
            renderFinish = Boolean.FALSE;  
        }
        
        if (stationIndx ==7) { //summary station Index value
            renderCancel = Boolean.FALSE;
        }
        
        m.put("renderFinish",renderFinish);
        m.put("renderCancel",renderCancel);
        result = new DictionaryData(m);
        return result;
    }
    
    /**
     * The header comes from the CREATE pattern only when ACTION is exactly "CREATE"; a missing or
     * other action uses the edit pattern. {0} is the current station's label and {1} the decoded
     * target property.
     */
    public static DataObject getHeaderData(RenderingContext context, 
                                           String collName, String objectName
                                          ){
        Logger.println("In:"+clNm+"."+"getHeaderData", 0);
        
        BajaContext bacon = BajaRenderingContext.getBajaContext(context);        
        Page page = BajaRenderingContext.getPage(context) ;
        String service = PageUtil.getDecodedPageProperty(bacon,page,"target");
         
        String action = PageUtil.getDecodedPageProperty(bacon, page, "ACTION");
        
        ResourceBundle rb =
            ResourceBundle.getBundle("oracle.apps.fnd.wf.oam.resources.WfResourceBundle",bacon.getLocaleContext().getLocale());
        
        String translatedHeader = null;
        ArrayMap m = new ArrayMap(1);       
        
        TrainNavigator trainState = getTrainState(bacon, page);
        int myCurrStationIndex = trainState.getCurrentStationIndex();
        
        String header = getTranslatedLabelForTrainStep(myCurrStationIndex, rb);
        String msg = null;
        
        if (!JavaUtil.isNullOrEmpty(action) && action.equals("CREATE")) {
            msg = rb.getString("WF_GSC_CREATED_HEADER");
            
        } else {
            msg = rb.getString("WF_GSC_EDIT_HEADER");
        }

        
        
        Object[] mArg = {header, service};
        MessageFormat mf = new MessageFormat(msg);
        translatedHeader = mf.format(mArg);
        
        m.put("header",translatedHeader);        
        DataObject result = new DictionaryData(m);
        return result;
    }    
    
    /**
     * A new navigator is created and stored when the session has none or when the shared reset
     * flag is TRUE. The flag is removed as soon as it is read, so one flag forces at most one
     * reset.
     */
    protected static TrainNavigator getTrainState(BajaContext bacon, 
                                                  Page page){
        String __M = oamLogCntx(clNm,"getTrainState", bacon);
        Logger.println(__M, "In", 0);
        Hashtable h = getContainer(bacon);
        String trainkey = (String) h.get("key");
        trainkey = append(trainkey,TRAIN_NAVIGATOR_KEY);
        TrainNavigator trainState = 
            (TrainNavigator) getSessionObject(bacon, trainkey);
        Boolean reset = 
            (Boolean) getSessionObject(bacon, "oracle.apps.fnd.oam.servlet.ui.handlers.gsc.SvcCompBaseHandlerRESET_TRAIN_COUNT");
        if (reset != null) {
            removeSessionObject(bacon, "oracle.apps.fnd.oam.servlet.ui.handlers.gsc.SvcCompBaseHandlerRESET_TRAIN_COUNT");
        } else {
            reset = Boolean.FALSE;
        }
        //  assumes 8 step.. (starts at zero)
        if (trainState == null || reset.booleanValue()) {
            trainState = new TrainNavigator(TRAIN_SOURCE, TRAIN_STOP_COUNT);
            setSessionObject(bacon, trainkey , trainState);
        }
        
        Logger.println(__M, "Out", 0);
        return trainState;
    }
    
    /**
     * Gives the resource text for a station, or an empty string for any index outside 0 through 7.
     */
    private static String getTranslatedLabelForTrainStep(int stepIndex, ResourceBundle rb) {
        String label = "";
        switch (stepIndex) {
        case D_STEP_DEF: label = rb.getString("WF_GSC_DEFINE");
        break;
        case D_STEP_DET: label = rb.getString("WF_GSC_DETAILS");
        break;
        case D_STEP_REQ: label = rb.getString("WF_GSC_SCHED_EVENTS");
        break;
        case D_STEP_MAILSRV: label = rb.getString("WF_GSC_EMAIL_SERVERS");
        break;
        case D_STEP_MESSGEN: label = rb.getString("WF_GSC_MESS_GEN");
        break;
        case D_STEP_TAGS: label = rb.getString("WF_MCW_TAGS");
        break;    
        case D_STEP_REVIEW: label = rb.getString("WF_GSC_REVIEW");
        break;    
        case D_STEP_TEST: label = rb.getString("WF_MCW_TEST");
        break;    
        } 
        
        return label;
    }
    
    /**
     *
     * @param bacon   BajaContext
     * @param page    Page
     *
     */
    private static void cleanUpInternal(BajaContext bacon, Page page) throws Exception {
        // remove all session objects
        Hashtable h = getContainer(bacon, page);
        // Must come before h.clear() below, because the session key is built from the container's
        // "key" entry.
        removeSessionObject(bacon, append((String)h.get("key"),TRAIN_NAVIGATOR_KEY));
        // Clears the cached data of each step handler the wizard submits to.
        SvcCompCEDefHandler.clearCachedObjects(bacon,page);
        
        WfGscMlrParamsHandler.clearCachedObjects(bacon,page,null);
        SvcCompRequestHandler.clearCachedObjects(bacon,page,null);
        
        WfMailerTagHandler.clearCachedObjects(bacon,page,null);
        
        // clean up this page
        h.clear();
        
        
        
        WfGscMlrParamsHandler.forceRefresh(bacon,page); 
        SvcCompRequestHandler.forceRefresh(bacon,page);
        WfMailerTagHandler.forceRefresh(bacon,page);
    }
    
    

}
