/*
 * Runs a four-station train wizard for mailer configuration: parameters, tags, test and summary.
 * Navigation events submit the current station through performAction and move the TrainNavigator
 * only when the result code is neither RC_VAL_ERROR nor RC_ERROR. The navigator sits in the
 * session under the container's "key" plus TRAIN_NAVIGATOR_KEY, and getTrainState creates it on
 * demand. The summary station's action clears that state and returns to the previous page.
 */
package oracle.apps.fnd.wf.oam.handlers.mlrConf;

import java.text.MessageFormat;
import java.util.Hashtable;
import java.util.ResourceBundle;

import oracle.apps.fnd.oam.sdk.util.JavaUtil;
import oracle.apps.fnd.oam.sdk.util.PageUtil;
import oracle.apps.fnd.oam.sdk.util.TrainNavigator;
import oracle.apps.fnd.oam.sdk.util.logger.Logger;
import oracle.apps.fnd.wf.oam.handlers.WFMConfigHandler;
import oracle.apps.fnd.wf.oam.handlers.WfHandler;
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
 * Every member is static; a wizard run's state is only the session navigator and the page
 * container.
 */
public class WfMailerConfWizHandler extends WfHandler {

    
  public static final String RCS_ID = "$Header: WfMailerConfWizHandler.java 120.2 2005/10/25 03:45:12 devuser2 noship $";

    
    private static boolean DEBUG = false;
    // Logger context
    public static final String clNm ="oracle.apps.fnd.wf.oam.handlers.mlrConf.WfMailerTagHandler";

    /**
     * Source name handed to the TrainNavigator created in getTrainState.
     */
    private static final String TRAIN_SOURCE = "mlrConfWiz";

    /**
     * Station indexes in train order. doFinish uses the literal 2 for the last station before the
     * summary, and getTrainState creates the navigator with the literal 4 stops.
     */
    private static final int D_STEP_PARAMS = 0;

    private static final int D_STEP_TAGS = 1;
    
    private static final int D_STEP_TEST = 2;

    private static final int D_STEP_SUMMARY = 3;

    /**
     * Page property holding the service name placed in the header.
     */
    public static final String P_SVC_NAME = "NAME_SERVICE_INST";

    /**
     * Built from clNm, so the navigator's session key follows that string; cleanUpInternal
     * rebuilds the same key to remove it.
     */
    private static final String TRAIN_NAVIGATOR_KEY = clNm
    + "TRAIN_NAVIGATOR_KEY";


    /**
     * Submits the current station and, from parameters, tags or test, jumps to the summary station
     * when no error code comes back. Example: on station 1 a successful tag submit moves the train
     * to 3. Any Exception is logged and becomes a custom error page.
     */
    public static EventResult doFinish(BajaContext bacon, Page page,
                                   PageEvent pe) throws Throwable {

        EventResult result = null;
        String service = PageUtil.getDecodedPageProperty(bacon, page, P_SVC_NAME);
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

                // Station 3 is left out because its action has already cleaned up and redirected,
                // and that result is returned as is.
                if(myCurrStationIndex <= 2) {
                    // regular flow
                    Logger.println("MOVING TO SUMMARY STATION", 0);                    
                    trainState.moveToStation(D_STEP_SUMMARY);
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
     * target steps back one station without submitting. Example: at station 0 the comparison value
     * is 1, so target 2 submits the parameters and moves to 1, and target 1 steps back. A
     * non-numeric value is caught and shown as an error page.
     */
    public static EventResult doGoTo(BajaContext bacon, Page page,
                                   PageEvent pe) throws Throwable {

        EventResult result = null;
        String service = PageUtil.getDecodedPageProperty(bacon, page, P_SVC_NAME);
        try {
            
            // get current station index and target station index (in command value)
            TrainNavigator trainState = getTrainState(bacon, page);
            int myTargetStationIndex = Integer.parseInt(pe.getParameter("value"));
            Logger.println("TARGET STATION INDEX: " + pe.getParameter("value"), 
                                                         0);
            
            // Plus one only for the comparison; the submit call below subtracts it again.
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
     * Only the parameters and tags stations submit data. The test station returns the same page,
     * and the summary station cleans up and goes to the previous page. An index outside 0 through
     * 3 returns null.
     */
    public static EventResult performAction      (int stationIndex, BajaContext bacon, 
                                                  Page page, PageEvent pe)
        throws  Throwable {

        EventResult result = null;
      
        switch (stationIndex) {
            case D_STEP_PARAMS:
                // params step
                Logger.println("STEP: Params", 0);
                // update the parameters
                result = WFMConfigHandler.handleUpdateParam(bacon, page, pe);
                break;
            case D_STEP_TAGS     : 
                Logger.println("STEP: Tags", 0);
                result = WfMailerTagHandler.doSubmitTags(bacon,page,pe);
                break;
            case D_STEP_TEST  :
                Logger.println("STEP: Test", 0);
                result = new EventResult(page);
                break;
            case D_STEP_SUMMARY  : // leave the wizard
                Logger.println("STEP: Summary", 0);
                // Cleanup runs first so the navigator is already removed from the session when the
                // previous page is built.
                cleanUpInternal(bacon, page);   
                result = goToPreviousPage(bacon,page,pe);
                break;
        } 
        return result;
    }
      
    
    /**
     * Decodes the page, then returns the navigator's index data for the named collection and
     * object.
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
     * Formats WF_MCW_HEADER with {0} as the current station's label, {1} as the decoded service
     * name and {2} as the decoded target.
     */
    public static DataObject getHeaderData(RenderingContext context, 
                                           String collName, String objectName
                                          ){
        String methodName = "getHeaderData";
        if (DEBUG) Logger.println("In:"+clNm+"."+methodName, 0);
        
        BajaContext bacon = BajaRenderingContext.getBajaContext(context);        
        Page page = BajaRenderingContext.getPage(context) ;
        String target = PageUtil.getDecodedPageProperty(bacon,page,"target");
         
        String service =
            PageUtil.getDecodedPageProperty(bacon, page, P_SVC_NAME);      
        
        ResourceBundle rb =
            ResourceBundle.getBundle("oracle.apps.fnd.wf.oam.resources.WfResourceBundle",bacon.getLocaleContext().getLocale());
        
        String translatedHeader = null;
        ArrayMap m = new ArrayMap(1);       
        
        TrainNavigator trainState = getTrainState(bacon, page);
        String header =
            getTranslatedLabelForTrainStep(trainState.getCurrentStationIndex(), rb); 
        String msg = rb.getString("WF_MCW_HEADER");
        Object[] mArg = {header, service, target};
        MessageFormat mf = new MessageFormat(msg);
        translatedHeader = mf.format(mArg);
        
        m.put("header",translatedHeader);        
        DataObject result = new DictionaryData(m);
        return result;
    }    
    
    /**
     * Creates and stores a four-stop navigator only when the session has none. No reset flag is
     * read here, so a stored navigator stays until cleanUpInternal removes it.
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
        if (trainState == null) {
            trainState = new TrainNavigator(TRAIN_SOURCE, 4);
            setSessionObject(bacon, trainkey , trainState);
        }
        Logger.println(__M, "Out", 0);
        return trainState;
    }
    
    /**
     * Gives the resource text for a station, or an empty string for any index outside 0 through 3.
     */
    private static String getTranslatedLabelForTrainStep(int stepIndex, ResourceBundle rb) {
        String label = "";
        switch (stepIndex) {
        case D_STEP_PARAMS: label = rb.getString("WF_MCW_PARAMETERS");
        break;
        case D_STEP_TAGS: label = rb.getString("WF_MCW_TAGS");
        break;    
        case D_STEP_SUMMARY: label = rb.getString("WF_MCW_SUMMARY");
        break;    
        case D_STEP_TEST: label = rb.getString("WF_MCW_TEST");
        break;    
        } 
        
        return label;
    }
    
    // outside session state, indexes after the first step are shifted by one
    private static int mapIndexToInternalCode(int stepIndex, boolean isSessionState) {
        int intCode = stepIndex;
        if (!isSessionState) {
            if (stepIndex > 0){
               intCode = stepIndex+1;
            }
        }
        return intCode;
    }
    
    
    private static boolean isTagInDB(BajaContext bacon, Page page) throws Exception {
        return WFMConfigHandler.isTagInDB(bacon, page);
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
        // Must come before h.clear() below, because the key is built from the container's "key"
        // entry.
        removeSessionObject(bacon, append((String)h.get("key"),TRAIN_NAVIGATOR_KEY));
        // Only the tag handler's cached data is cleared here.
        WfMailerTagHandler.clearCachedObjects(bacon,page,null);
        
        // clean up this page
        h.clear();
    }

}
