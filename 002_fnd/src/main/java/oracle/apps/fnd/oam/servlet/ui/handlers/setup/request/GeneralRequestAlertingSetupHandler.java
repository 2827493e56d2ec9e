/*
 * Backs a request-alerting setup page: it shows, validates and saves system metric thresholds and
 * alert flags for long running and long pending requests. A SystemMetricList is cached in the
 * session by getMetricBObj, and every other method reads or changes that same cached list. On
 * submit, doValidate first copies the form parameters onto the cached metrics with
 * maintainFormState and then checks them with validateData. Any errors are parked in the page
 * container, where getErrorData reads and clears them on the next render. doUpdate then writes
 * only the metrics of the chosen alert type to the database, and removeCachedObjects drops the
 * cached list so the next read reloads it.
 */
package oracle.apps.fnd.oam.servlet.ui.handlers.setup.request;

import java.sql.Connection;
import java.util.Hashtable;
import java.util.Locale;
import java.util.ResourceBundle;

import oracle.apps.fnd.oam.bobj.systems.SystemMetric;
import oracle.apps.fnd.oam.bobj.systems.SystemMetricList;
import oracle.apps.fnd.oam.sdk.common.OAMException;
import oracle.apps.fnd.oam.sdk.common.OAMHandler;
import oracle.apps.fnd.oam.sdk.util.JavaUtil;
import oracle.apps.fnd.oam.sdk.util.PageUtil;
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
import oracle.cabo.ui.data.MessageData;

public class GeneralRequestAlertingSetupHandler extends OAMHandler {
    /**
     * Version header string; nothing in this class reads it.
     */
    public static final String RCS_ID =
        "$Header: GeneralRequestAlertingSetupHandler.java 120.2 2005/10/11 00:42:18 devuser noship $";

    // For debugging
    public static final String clNm =
        "oracle.apps.fnd.oam.servlet.ui.handlers.setup.request.GeneralRequestAlertingSetupHandler";

    // keys for bobj and refresh
    private static final String KEY_REQ_ALERT_BOBJ = "KEY_REQ_ALERT_BOBJ";
    /**
     * Session key for a Boolean that asks getMetricBObj to reload the metrics from the database;
     * getMetricBObj removes it as soon as it reads it, so one flag causes at most one reload.
     */
    protected static final String KEY_REQ_ALERT_REFRESH =
        "KEY_REQ_ALERT_REFRESH";

    // keys for fields on the page that populate values in BOBJ
    private static final String KEY_LONG_RUNNING_REQ_COUNT = "l_r_c";
    /**
     * Form field names; getRequestsData writes values under them, and maintainFormState reads
     * event parameters under the same names, so a page field and its key must stay identical.
     */
    private static final String KEY_LONG_RUNNING_REQ_TOLERANCE = "l_r_t";
    private static final String KEY_LONG_RUNNING_REQ_OFFSET = "l_r_o";
    private static final String KEY_LONG_PENDING_REQ_COUNT = "l_p_c";
    private static final String KEY_LONG_PENDING_REQ_TOLERANCE = "l_p_t";
    private static final String KEY_SPECIFIC_LONG_RUNNING_ENABLE = "s_l_r_e";
    private static final String KEY_SPECIFIC_LONG_PENDING_ENABLE = "s_l_p_e";

    // keys for fields on the page that don't populate BOBJ
    private static final String KEY_LONG_RUNNING_REQ_ENABLE = "l_r_e";
    /**
     * Checkbox fields for the two count metrics; their value goes into the metric's alert-enabled
     * flag, not into its threshold value.
     */
    private static final String KEY_LONG_PENDING_REQ_ENABLE = "l_p_e";

    // system metric names
    private static final String LONG_RUNNING_REQ_COUNT =
        "LONG_RUNNING_REQ_COUNT";
    /**
     * Metric names as stored on SystemMetric; loadKeys maps each one to its form field key.
     */
    private static final String LONG_RUNNING_REQ_TOLERANCE =
        "LONG_RUNNING_REQ_TOLERANCE";
    private static final String LONG_RUNNING_REQ_OFFSET =
        "LONG_RUNNING_REQ_OFFSET";
    private static final String LONG_PENDING_REQ_COUNT =
        "LONG_PENDING_REQ_COUNT";
    private static final String LONG_PENDING_REQ_TOLERANCE =
        "LONG_PENDING_REQ_TOLERANCE";
    private static final String SPECIFIC_LONG_RUNNING_ENABLED =
        "SPECIFIC_LONG_RUNNING_ENABLED";
    private static final String SPECIFIC_LONG_PENDING_ENABLED =
        "SPECIFIC_LONG_PENDING_ENABLED";

    // error keys and collection keys
    private static String VAL_GLRR_ERR_COLLECTION =
        "VAL_GLRR_ERR_COLLECTION";
    /**
     * Marker keys that validateData puts into the container when a check for that alert type
     * fails; the key and the value are the same string.
     */
    private static String VAL_GLPR_ERR_COLLECTION =
        "VAL_GLPR_ERR_COLLECTION";
    private static final String VAL_GLRR_ERR_KEY = "VAL_GLRR_ERR_KEY";
    /**
     * Container keys under which doValidate stores the summary message and the per-field
     * MessageData, and which getErrorData reads and then removes.
     */
    private static final String VAL_GLRR_ERR_DATA_KEY =
        "VAL_GLRR_ERR_DATA_KEY";
    private static final String VAL_GLPR_ERR_KEY = "VAL_GLPR_ERR_KEY";
    private static final String VAL_GLPR_ERR_DATA_KEY =
        "VAL_GLPR_ERR_DATA_KEY";

    // alert types
    private static int SLRR_TYPE = 1;
    /**
     * Alert type codes passed as the type argument; each method acts only on the metrics that
     * belong to that type, and a code outside 1 to 4 matches no branch.
     */
    private static int SLPR_TYPE = 2;
    private static int GLRR_TYPE = 3;
    private static int GLPR_TYPE = 4;
    
    // flags
    private static String Y = "Y";
    /**
     * Flag values; an unchecked or missing checkbox is stored as N, so only the exact string Y
     * turns an alert on.
     */
    private static String N = "N";

    // get data when Alerting page is first rendered
    public static DataObject getRequestsData(RenderingContext context, String moduleName, String uiId) {
        // Runs when the page is rendered, building a dictionary keyed by form field name so each
        // input can find its starting value.
        String methodName = "getRequestsData";
        Logger.println("In method: " + methodName, 0);

        // Kept and passed to getDataMap instead of thrown, so the page can still render whatever
        // values were read before the failure.
        Exception exception = null;
        String metricId = null;
        String thresholdValue = null;
        DictionaryData dict = new DictionaryData();
        ArrayMap map = new ArrayMap();
        // Translates metric names to field names, e.g. LONG_RUNNING_REQ_COUNT becomes l_r_c.
        loadKeys(map);

        try {

            BajaContext bc = BajaRenderingContext.getBajaContext(context);
            // Rendering supplies an encoded page, so it is decoded before it is used for the
            // cached list lookup.
            SystemMetricList fsmList =
                getMetricBObj(bc, PageUtil.getDecodedPage(bc, BajaRenderingContext.getPage(context)));
            for (int i=0; i<fsmList.size(); i++) {
                SystemMetric sM = fsmList.get(i);
                metricId = (String) map.get(sM.getName());
                thresholdValue = sM.getThresholdValue();
                // A null or empty threshold is shown as an empty string, so the field renders
                // blank.
                if (JavaUtil.isNullOrEmpty(thresholdValue)) {
                    thresholdValue = "";
                }
                dict.put(metricId, thresholdValue);
                
                // Only the two count metrics carry the general alert-enabled flag, which is shown
                // through a separate checkbox field; a missing flag is shown as N.
                if (sM.getName().equals(LONG_RUNNING_REQ_COUNT)) {
                    String alertEnabled = sM.getAlertEnabledFlag();
                    if (JavaUtil.isNullOrEmpty(alertEnabled)) {
                        alertEnabled = N;
                    }
                    dict.put(KEY_LONG_RUNNING_REQ_ENABLE, alertEnabled);
                }
                
                if (sM.getName().equals(LONG_PENDING_REQ_COUNT)) {
                    String alertEnabled = sM.getAlertEnabledFlag();
                    if (JavaUtil.isNullOrEmpty(alertEnabled)) {
                        alertEnabled = N;
                    }
                    dict.put(KEY_LONG_PENDING_REQ_ENABLE, alertEnabled);
                }
                
            }
        } catch (Exception e) {
            exception = e;
            Logger.println(e, 1);
        }

        Logger.println("Out method: " + methodName, 0);
        return getDataMap(exception, dict);
    }
    
    // get validation error data used by the page to perform validation on
    // "GLRR = General Long Running Requests" specific validations
    public static DataObject getGLRRErrorData(RenderingContext context,
                                       String moduleName, String uiId) {
        // Reads and clears the errors left by doValidate for the running-requests alert type.
        return getErrorData(context, moduleName, uiId, GLRR_TYPE);
    }
    
    // get validation error data used by the page to perform validation on
    // "GLPR = General Long Pending Requests" specific validations
    public static DataObject getGLPRErrorData(RenderingContext context,
                                       String moduleName, String uiId) {
        // Reads and clears the errors left by doValidate for the pending-requests alert type.
        return getErrorData(context, moduleName, uiId, GLPR_TYPE);
    }

    // get validation error data used by the page to perform validation
    public static DataObject getErrorData(RenderingContext context,
                                       String moduleName, String uiId, int type) {
        // Works with any type code, but only GLRR_TYPE and GLPR_TYPE choose real keys; other codes
        // leave both keys as empty strings.
        BajaContext bc = BajaRenderingContext.getBajaContext(context);
        Page page = BajaRenderingContext.getPage(context);

        String validationErrKey = "";
        String validationErrDataKey = "";
        
        if (type == GLRR_TYPE) {
            validationErrKey = VAL_GLRR_ERR_KEY;
            validationErrDataKey = VAL_GLRR_ERR_DATA_KEY;
        }
        else if (type == GLPR_TYPE) {
            validationErrKey = VAL_GLPR_ERR_KEY;
            validationErrDataKey = VAL_GLPR_ERR_DATA_KEY;   
        }

        // Uses the same container overload (bc, page) that doValidate writes to, so the stored
        // errors are found here.
        Hashtable container = getContainer(bc, page);          
        String valErr = (String) container.get(validationErrKey);
        DictionaryData dict = new DictionaryData();
        MessageData errData = new MessageData();
        // A stored message means the last validation failed; the node entry plus the message let
        // the page show the error region, and the stored MessageData replaces the empty one.
        if (valErr != null) {
            Logger.println("Found val err string", 0);
            errData =
                    (MessageData) container.get(validationErrDataKey);
            dict.put("node",
                     "errNode"); // arbitrary value
            dict.put(validationErrKey,
                     valErr);
        } else
            Logger.println("Did not find validation error", 0);
        // Both keys are removed whether or not an error was found, so an error is shown on one
        // render only and does not come back on later visits.
        container.remove(validationErrKey);
        container.remove(validationErrDataKey);
        // Always present, as an empty MessageData when there was no error, so the page can read
        // this key without a null check.
        dict.put(validationErrDataKey, errData);
        return dict;
    }
    
    // validate data, use boolean validation and container strategy
    // to pass errors
    private static boolean validateData(BajaContext bc, Page page,
                                    MessageData errData, int type) throws Exception {
        // Starts true and only ever turns false; every metric is checked, so all field errors are
        // collected in one pass rather than stopping at the first.
        boolean validationResult = true;
        Logger.println(oamLogCntx(clNm, "validateData", bc),
                "In", 0);

        
        Hashtable container = getContainer(bc);
        
        // Checks the values that maintainFormState has just placed on the cached list, so it must
        // run after that call.
        SystemMetricList smList = getMetricBObj(bc, page);

        for (int i=0; i<smList.size(); i++) {
            SystemMetric sM = smList.get(i);
            String name = sM.getName();

            // validations for running requests
            if (type == GLRR_TYPE) {
                // Count rule: must parse as an int and be greater than zero. For example, 0 gives
                // the LEZ error, while abc or 2.5 throw NumberFormatException and give the BN
                // error.
                if (name.equals(LONG_RUNNING_REQ_COUNT)) {
                    String value = sM.getThresholdValue();
                    if (JavaUtil.isNullOrEmpty(value)) {
                        // An empty value is allowed and skips the rest of the loop body for this
                        // metric; each metric has only one name, so no other check is missed.
                        continue;
                    }
                    else {
                        try {
                            int alertCount = Integer.parseInt(value);
                            if (alertCount <= 0) {
                                validationResult = false;
                                String msg =
                                    getOAMRBTranslatedLabel(bc, "ALRT_REQ_GLRR_COUNT_LEZ_VAL_ERR");
                                errData.addError(KEY_LONG_RUNNING_REQ_COUNT,
                                                   msg,null);
                                container.put(VAL_GLRR_ERR_COLLECTION,VAL_GLRR_ERR_COLLECTION);
                            }
                        } catch (NumberFormatException e) {
                            Logger.println(e, 0);
                            validationResult = false;
                            String msg =
                                getOAMRBTranslatedLabel(bc, "ALRT_REQ_GLRR_COUNT_BN_VAL_ERR");
                            errData.addError(KEY_LONG_RUNNING_REQ_COUNT,
                                               msg,null);
                            container.put(VAL_GLRR_ERR_COLLECTION,VAL_GLRR_ERR_COLLECTION);
                        }
                    }
                }  
                // Tolerance rule for running requests: must parse as a double and be zero or more;
                // -1.5 gives the LZ error.
                if (name.equals(LONG_RUNNING_REQ_TOLERANCE)) {
                    String value = sM.getThresholdValue();
                    if (JavaUtil.isNullOrEmpty(value)) {
                        continue;
                    }
                    else {
                        try {
                            double alertTolerance = Double.parseDouble(value);
                            if (alertTolerance < 0) {
                                validationResult = false;
                                String msg =
                                    getOAMRBTranslatedLabel(bc, "ALRT_REQ_GLRR_TOLERANCE_LZ_VAL_ERR");
                                errData.addError(KEY_LONG_RUNNING_REQ_TOLERANCE,
                                                   msg,null);
                                container.put(VAL_GLRR_ERR_COLLECTION,VAL_GLRR_ERR_COLLECTION);
                            }
                        } catch (NumberFormatException e) {
                            Logger.println(e, 0);
                            validationResult = false;
                            String msg =
                                getOAMRBTranslatedLabel(bc, "ALRT_REQ_GLRR_TOLERANCE_BN_VAL_ERR");
                            errData.addError(KEY_LONG_RUNNING_REQ_TOLERANCE,
                                               msg,null);
                            container.put(VAL_GLRR_ERR_COLLECTION,VAL_GLRR_ERR_COLLECTION);
                        }
                    }
                }
                // Offset rule: must parse as a double and be zero or more, the same as the running
                // tolerance.
                if (name.equals(LONG_RUNNING_REQ_OFFSET)) {
                    String value = sM.getThresholdValue();                    
                    if (JavaUtil.isNullOrEmpty(value)) {
                        continue;
                    }
                    else {
                        try {
                            double alertOffset = Double.parseDouble(value);
                            if (alertOffset < 0) {
                                validationResult = false;
                                String msg =
                                    getOAMRBTranslatedLabel(bc, "ALRT_REQ_GLRR_OFFSET_LZ_VAL_ERR");
                                errData.addError(KEY_LONG_RUNNING_REQ_OFFSET,
                                                   msg,null);
                                container.put(VAL_GLRR_ERR_COLLECTION,VAL_GLRR_ERR_COLLECTION);
                            }
                        } catch (NumberFormatException e) {
                            Logger.println(e, 0);
                            validationResult = false;
                            String msg =
                                getOAMRBTranslatedLabel(bc, "ALRT_REQ_GLRR_OFFSET_BN_VAL_ERR");
                            errData.addError(KEY_LONG_RUNNING_REQ_OFFSET,
                                           msg,null);
                            container.put(VAL_GLRR_ERR_COLLECTION,VAL_GLRR_ERR_COLLECTION);
                        }
                    }
                }  
            }

            // validations for pending requests
            if (type == GLPR_TYPE) {
                // Pending count follows the same int rule as the running count: must be greater
                // than zero.
                if (name.equals(LONG_PENDING_REQ_COUNT)) {
                    String value = sM.getThresholdValue();
                    if (JavaUtil.isNullOrEmpty(value)) {
                        continue;
                    }
                    else {
                        try {
                            int alertCount = Integer.parseInt(value);
                            if (alertCount <= 0) {
                                validationResult = false;
                                String msg =
                                    getOAMRBTranslatedLabel(bc, "ALRT_REQ_GLPR_COUNT_LEZ_VAL_ERR");
                                errData.addError(KEY_LONG_PENDING_REQ_COUNT,
                                                   msg,null);
                                container.put(VAL_GLPR_ERR_COLLECTION,VAL_GLPR_ERR_COLLECTION);
                            }
                        } catch (NumberFormatException e) {
                            Logger.println(e, 0);
                            validationResult = false;
                            String msg =
                                getOAMRBTranslatedLabel(bc, "ALRT_REQ_GLPR_COUNT_BN_VAL_ERR");
                            errData.addError(KEY_LONG_PENDING_REQ_COUNT,
                                               msg,null);
                            container.put(VAL_GLPR_ERR_COLLECTION,VAL_GLPR_ERR_COLLECTION);
                        }
                    }
                }  
                // Unlike the running tolerance, the pending tolerance must be strictly positive,
                // so 0 fails here with the LEZ error.
                if (name.equals(LONG_PENDING_REQ_TOLERANCE)) {
                    String value = sM.getThresholdValue();                
                    if (JavaUtil.isNullOrEmpty(value)) {
                        continue;
                    }
                    else {
                        try {
                            double alertTolerance = Double.parseDouble(value);
                            if (alertTolerance <= 0) {
                                validationResult = false;
                                String msg =
                                    getOAMRBTranslatedLabel(bc, "ALRT_REQ_GLPR_TOLERANCE_LEZ_VAL_ERR");
                                errData.addError(KEY_LONG_PENDING_REQ_TOLERANCE,
                                                   msg,null);
                                container.put(VAL_GLPR_ERR_COLLECTION,VAL_GLPR_ERR_COLLECTION);
                            }
                        } catch (NumberFormatException e) {
                            Logger.println(e, 0);
                            validationResult = false;
                            String msg =
                                getOAMRBTranslatedLabel(bc, "ALRT_REQ_GLPR_TOLERANCE_BN_VAL_ERR");
                            errData.addError(KEY_LONG_PENDING_REQ_TOLERANCE,
                                               msg,null);
                            container.put(VAL_GLPR_ERR_COLLECTION,VAL_GLPR_ERR_COLLECTION);
                        }
                    }
                }  
            }
        }
        
        // For SLRR_TYPE and SLPR_TYPE no branch applies, so the result stays true.
        return validationResult;
    }
    
    // maintain form state, get name-value pairs from event and take them and either put them
    // directly on on SystemMetric or place string in ThresholdValue Y or N
    protected static void maintainFormState(BajaContext bc, Page page,
                                            PageEvent e, int type)
    throws Throwable {

        // Overwrites the cached metrics in place with the submitted values. Validation, a later
        // doUpdate and a redisplay after errors all see the user's input rather than the stored
        // values.
        String cl = oamLogCntx(clNm, "maintainFormState", bc);
        Logger.println(cl,"In", 0);    

        SystemMetricList smList = getMetricBObj(bc, page);
        for (int i=0; i<smList.size(); i++) {
            SystemMetric sM = smList.get(i);
            String name = sM.getName();
 
            // populate running requests values
            if (type == GLRR_TYPE) {
                if (name.equals(LONG_RUNNING_REQ_COUNT)) {
                    // Copies the parameter as given; a missing parameter sets the threshold to
                    // null, which validateData treats as empty and skips.
                    String value = e.getParameter(KEY_LONG_RUNNING_REQ_COUNT);
                    sM.setThresholdValue(value);
                    String enableChecked = e.getParameter(KEY_LONG_RUNNING_REQ_ENABLE);
                    // Checkboxes send nothing when unchecked, so anything other than Y, including
                    // null, turns the alert off.
                    if (Y.equals(enableChecked)) {
                        sM.setAlertEnabledFlag(Y);
                    } else { 
                        sM.setAlertEnabledFlag(N);
                    }
                }
                if (name.equals(LONG_RUNNING_REQ_TOLERANCE)) {
                    String value = e.getParameter(KEY_LONG_RUNNING_REQ_TOLERANCE);
                    sM.setThresholdValue(value);
                }
                if (name.equals(LONG_RUNNING_REQ_OFFSET)) {
                    String value = e.getParameter(KEY_LONG_RUNNING_REQ_OFFSET);                   
                    sM.setThresholdValue(value);
                }
            }

            // populate pending requests values
            if (type == GLPR_TYPE) {
                if (name.equals(LONG_PENDING_REQ_COUNT)) {
                    String value = e.getParameter(KEY_LONG_PENDING_REQ_COUNT);                  
                    sM.setThresholdValue(value);
                    String enableChecked = e.getParameter(KEY_LONG_PENDING_REQ_ENABLE);
                    if (Y.equals(enableChecked)) {
                        sM.setAlertEnabledFlag(Y);
                    } else { 
                        sM.setAlertEnabledFlag(N);
                    }
                }
                if (name.equals(LONG_PENDING_REQ_TOLERANCE)) {
                    String value = e.getParameter(KEY_LONG_PENDING_REQ_TOLERANCE);                  
                    sM.setThresholdValue(value);
                }
            }
            
            // populate specific running requests values
            if (type == SLRR_TYPE) {
                // The specific-request switches have no separate flag; their Y or N is stored as
                // the metric's threshold value.
                if (name.equals(SPECIFIC_LONG_RUNNING_ENABLED)) {
                    String enableChecked = e.getParameter(KEY_SPECIFIC_LONG_RUNNING_ENABLE);
                    if (Y.equals(enableChecked)) {
                        sM.setThresholdValue(Y);
                    } else {
                        sM.setThresholdValue(N);
                    }
                }
            }

            // populate specific pending requests values
            if (type == SLPR_TYPE) {
                if (name.equals(SPECIFIC_LONG_PENDING_ENABLED)) {
                    String enableChecked = e.getParameter(KEY_SPECIFIC_LONG_PENDING_ENABLE);                    
                    if (Y.equals(enableChecked)) {
                        sM.setThresholdValue(Y);
                    } else {
                        sM.setThresholdValue(N);
                    }
                }
            }
        }

        Logger.println(cl,"Out", 0);

    }

    /**
     * Returns the session-cached metric list, loading it from the database when none is cached or
     * when a refresh was requested.
     */
    public static SystemMetricList getMetricBObj(BajaContext bc, Page page)
    throws Exception {

        String cl = oamLogCntx(clNm, "getMetricBObj", bc);
        Logger.println(cl, "In", 1);

        // retrieve page properties
        String key = null;
        // The target page property picks the system whose database connection and metric list are
        // used.
        String target = page.getProperty("target");
        boolean refreshRequired = false;
        
        Hashtable container = getContainer(bc);
        Boolean refreshFlag = (Boolean)getSessionObject(bc, 
                                                    KEY_REQ_ALERT_REFRESH);

        // a pending refresh request is consumed once read
        if (refreshFlag == null) {
            refreshRequired = false;
        } else {
            removeSessionObject(bc, KEY_REQ_ALERT_REFRESH);
            refreshRequired = refreshFlag.booleanValue();
        }
        
        key = (String)container.get("key");
        // The cache key is the container's key value combined with KEY_REQ_ALERT_BOBJ;
        // removeCachedObjects builds the same key to drop the entry.
        key = append(key, KEY_REQ_ALERT_BOBJ);
        SystemMetricList metricList =
            (SystemMetricList)getSessionObject(bc,key);    
        // On refresh the existing list object is reloaded rather than replaced, so it is only
        // constructed when nothing was cached.
        if ((metricList == null) || refreshRequired ) {
            // bobj is no longer cached or not even created
            if (metricList == null) {
                Logger.println("getMetricBObj: NULL BOBJ", 0);
                metricList = new SystemMetricList(target);
            }
            Connection connection =
                getAppsDatabaseConnection(bc, target);         
            // The extra condition limits the query to rows whose group_id is 0.
            metricList.retrieveMetrics(connection,
                                       " AND  fsm.group_id =" + "'" + "0" +
                                       "' ");
            setLastUpdateTime(bc);         
            returnAppsDatabaseConnection(bc, connection);         
            // Stored under the same key it was looked up with, so later calls in the session reuse
            // it.
            setSessionObject(bc, key, metricList);    
        } else
            Logger.println("getMetricBObj: Found existing BOBJ", 0);

        Logger.println(cl, "Out", 1);
        return metricList;
    }
    
    // load ArrayMap with key translations BOBJ names to page field names
    // used by reporting data
    private static ArrayMap loadKeys(ArrayMap map) {
        // Maps each metric name to the form field key that getRequestsData uses as the dictionary
        // key.
        map.put(LONG_RUNNING_REQ_COUNT, KEY_LONG_RUNNING_REQ_COUNT);
        map.put(LONG_RUNNING_REQ_TOLERANCE, KEY_LONG_RUNNING_REQ_TOLERANCE);
        map.put(LONG_RUNNING_REQ_OFFSET, KEY_LONG_RUNNING_REQ_OFFSET);
        map.put(LONG_PENDING_REQ_COUNT, KEY_LONG_PENDING_REQ_COUNT);
        map.put(LONG_PENDING_REQ_TOLERANCE, KEY_LONG_PENDING_REQ_TOLERANCE);
        map.put(SPECIFIC_LONG_RUNNING_ENABLED, KEY_SPECIFIC_LONG_RUNNING_ENABLE);
        map.put(SPECIFIC_LONG_PENDING_ENABLED, KEY_SPECIFIC_LONG_PENDING_ENABLE);
        
        // These two names are not among the metric name constants; the enable checkboxes are
        // filled from the count metrics' flags instead.
        map.put("LONG_RUNNING_REQ_ENABLE", KEY_LONG_RUNNING_REQ_ENABLE);
        map.put("LONG_PENDING_REQ_ENABLE", KEY_LONG_PENDING_REQ_ENABLE);
        return map;
    }
    
    /**
     * Saves the cached metrics of one alert type to the database; it reads values that
     * maintainFormState placed on the cached list, so that must have run earlier in the same
     * session.
     */
    protected static void doUpdate(BajaContext bc, Page page,
                                   PageEvent e, Connection connection, int type)
    throws Exception {
        // The first element of the returned user info is passed to each update as the user name.
        String[] usernm =
            getAppsUserInfo(bc,
                            PageUtil.getDecodedPageProperty(bc, page, "target"));

        // Get the Metric object
        SystemMetricList metricList = getMetricBObj(bc, page);
        // Each type writes only its own metrics by name, so saving one section leaves the other
        // sections' stored values unchanged; a type outside 1 to 4 writes nothing.
        if (type == GLRR_TYPE) {
            metricList.updateSMbyName(connection, usernm[0],
                                      LONG_RUNNING_REQ_COUNT);
            metricList.updateSMbyName(connection, usernm[0],
                                      LONG_RUNNING_REQ_TOLERANCE);
            metricList.updateSMbyName(connection, usernm[0],
                                      LONG_RUNNING_REQ_OFFSET);
        } else if (type == GLPR_TYPE) {
            metricList.updateSMbyName(connection, usernm[0],
                                      LONG_PENDING_REQ_COUNT);
            metricList.updateSMbyName(connection, usernm[0],
                                      LONG_PENDING_REQ_TOLERANCE);
        } else if (type == SLRR_TYPE) {
            metricList.updateSMbyName(connection, usernm[0],
                                      SPECIFIC_LONG_RUNNING_ENABLED);
        } else if (type == SLPR_TYPE) {
            metricList.updateSMbyName(connection, usernm[0],
                                      SPECIFIC_LONG_PENDING_ENABLED);
        }

    }

    private static String getOAMRBTranslatedLabel(BajaContext bc,
                                                  String labelId) {

        // Looks up the label in the request locale; ResourceBundle.getString throws
        // MissingResourceException if the id is absent, and validateData, which has no catch for
        // it, passes that to doValidate, which turns it into an error page.
        return ResourceBundle.getBundle("oracle.apps.fnd.oam.resources.OAMResourceBundle",
                                        bc.getLocaleContext().getLocale()).getString(labelId);
    }
    
    // Validation handler
    public static EventResult doValidate(BajaContext bc, Page page,
                                         PageEvent e, int type) throws Throwable {

        // Result codes: RC_VAL_ERROR when input fails validation, RC_SUCCESS otherwise, and
        // RC_ERROR with an error page when anything is thrown.
        EventResult result = null;
        Locale locale = bc.getLocaleContext().getLocale();
        ResourceBundle resourceBundle = null;
        resourceBundle =
                java.util.ResourceBundle.getBundle("oracle.apps.fnd.oam.resources.OAMResourceBundle",
                                                   locale);
        try {
            // Must come before validateData, because validation reads the values this call copies
            // onto the cached metrics.
            maintainFormState(bc, page, e, type);
            int valErr = 0;
            Hashtable c = getContainer(bc, page);
            MessageData errData = new MessageData();
            // validate all user input
            if (!validateData(bc, page, errData, type)) {
                valErr = 1;
                String msg =
                    resourceBundle.getString("REQ_ALRT_VAL_ERR");
                if (type == GLRR_TYPE) {
                        c.put(VAL_GLRR_ERR_KEY,
                              msg);
                    c.put(VAL_GLRR_ERR_DATA_KEY,
                              errData);
                }
                if (type == GLPR_TYPE) {
                        c.put(VAL_GLPR_ERR_KEY,
                              msg);
                    c.put(VAL_GLPR_ERR_DATA_KEY,
                              errData);
                }
            }
            // The same page is returned in both cases; the caller tells the outcomes apart by
            // RESULT_CODE_KEY.
            result = new EventResult(page);
            result.setProperty("RESULT_CODE_KEY",
                               valErr != 0 ? "RC_VAL_ERROR" :
                               "RC_SUCCESS");
        } catch (Exception ex) {
            Logger.println(ex, 3);
            result = createErrorPage(bc, ex.getMessage());
            result.setProperty("RESULT_CODE_KEY", "RC_ERROR");

            return result;
        } catch (Throwable ex) {
            Logger.println(new OAMException(ex.getMessage(), ex), 3);
            result = createErrorPage(bc, ex.getMessage());
            result.setProperty("RESULT_CODE_KEY", "RC_ERROR");

            return result;
        }
        return result;
    }
    
    protected static void removeCachedObjects(BajaContext bc, Page page) {
        // Builds the same session key as getMetricBObj, so the next call to it creates a new list
        // and loads it from the database.
        Hashtable container = getContainer(bc);
        String key = (String)container.get("key");
        key = append(key, KEY_REQ_ALERT_BOBJ);
        removeSessionObject(bc, key);
    }

}
