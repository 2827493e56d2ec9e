/*
 * Drives the create, edit and read-only pages for a service component. Display handlers such as
 * getDefData build DictionaryData from three sources: form values kept in the KEY_DEF_DATA table,
 * lookup lists, and Boolean flags that show, hide or lock fields. doCreateEditComponent handles
 * submits. It copies the event parameters into that table, moves them onto a SvcComponentEO in
 * prepareBeforeSubmit, then inserts or updates and commits the row. A helper container carries
 * state between render and submit: the loaded EO, the first-call flag, the disable-all flag and
 * pending validation errors. The edit page must therefore be rendered before its submit is
 * handled.
 */
package oracle.apps.fnd.oam.servlet.ui.handlers.gsc;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.List;

import oracle.apps.fnd.cp.gsc.server.GenericSvcComponentEOException;
import oracle.apps.fnd.cp.gsc.server.SvcComponentEO;
import oracle.apps.fnd.oam.sdk.util.BajaUtil;
import oracle.apps.fnd.oam.sdk.util.JavaUtil;
import oracle.apps.fnd.oam.sdk.util.PageUtil;
import oracle.apps.fnd.oam.sdk.util.logger.Logger;
import oracle.apps.fnd.oam.sdk.util.lov.bobj.CpLOVUtil;
import oracle.apps.fnd.oam.sdk.util.lov.handlers.GSMSvcCompContainerLOVHandler;
import oracle.apps.fnd.oam.sdk.util.support.OAMSupportUtil;
import oracle.apps.fnd.oam.servlet.ui.handlers.gsc.lov.WfAgentLOVHandler;
import oracle.apps.fnd.oam.servlet.ui.handlers.gsc.lov.WfItemTypeLOVHandler;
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

/**
 * Every method here is static and leans on the static helpers of SvcCompBaseHandler for the helper
 * container, the KEY_DEF_DATA table, database connections, the object cache and log context.
 */
public class SvcCompCEDefHandler extends SvcCompBaseHandler {
    public static final String RCS_ID = "$Header: SvcCompCEDefHandler.java 120.3 2005/10/10 04:17:55 devuser noship $";
    private static boolean DEBUG = false;

    /**
     * Prefixes KEY_DEF_DATA, BOBJ_KEY and DISABLE_ALL_KEY so those keys belong to this class, and
     * is passed to oamLogCntx to tag log lines.
     */
    public static final String clNm = "oracle.apps.fnd.oam.servlet.ui.handlers.gsc.SvcCompCEDefHandler";

    // Name Value Table Keys
    private static final String COMP_ID = "compid";
    private static final String COMP_STATUS_IMG = "compstatusimg";
    private static final String COMP_STATUS_SHORTDESC = "compstatussd";
    private static final String COMP_STATUS_INFO = "compstatusinfo";
    private static final String COMP_DISP_NAME = "compdispname";
    private static final String COMP_STARTUP_MODE = "compstartupmode";
    private static final String COMP_STARTUP_MODE_DISP_NAME = "compstartupmodedispname";
    private static final String COMP_CONTAINER_TYPE = "compcontainertype";
    private static final String COMP_CONTAINER_TYPE_DISP_NAME = "compcontainertypedispname";
    /**
     * Each agent has a display key and an _INTERNAL key. populateNameValueTable stores the agent
     * display name under the first and the agent name under the second, while prepareBeforeSubmit
     * reads only the internal key.
     */
    private static final String INBD_AGNT = "inbdagnt";
    private static final String INBD_AGNT_INTERNAL = "inbdagntinternal";
    private static final String OUTBD_AGNT = "outbdagnt";
    private static final String OUTBD_AGNT_INTERNAL = "outbdagntinternal";
    private static final String CORR_ID = "corrid";
    /**
     * CONTAINER_KEY holds the application id and queue id joined by a colon. For example,
     * application 101 with queue 7 is stored as "101:7", and prepareBeforeSubmit splits it again
     * at the colon.
     */
    private static final String CONTAINER_NAME = "containername";
    private static final String CONTAINER_KEY = "containerkey";
    private static final String CONC_QUEUE_ID = "concqueueid";
    private static final String APP_ID = "appid";
    /**
     * Holds the idle time as text, or the empty string when the EO carries UNINITIALIZED_INT.
     */
    private static final String MAX_IDLE_TIME = "maxidletime";

    // Keys for Controlling Rendering
    private static final String RENDER_EDIT_ONLY = "renderEditOnly";
    /**
     * These keys name Boolean entries in the DictionaryData built by getDefDataInternal.
     * getDefDataRO also sets RENDER_MAX_IDLE_TIME and RENDER_STATUS_INFO, and the page reads the
     * entries to show, hide or lock fields.
     */
    private static final String DISABLE_MLR_ONLY = "disableMlrOnly";
    private static final String RENDER_MLR_ONLY = "renderMlrOnly";
    private static final String RENDER_CONTAINER_LOV = "renderContainerLOV";
    private static final String RENDER_MAX_IDLE_TIME = "renderMaxIdleTime";
    private static final String RENDER_STATUS_INFO = "renderStatusInfo";
    private static final String DISABLE_CONTAINER_FIELD = "disableContainerField";
    private static final String RENDER_CORRID_LOV = "renderCorrIdLOV";
    private static final String DISABLE_CORRID = "disableCorrId";
    private static final String DISABLE_STARTUP_MODE = "disableStartupMode";
    private static final String DISABLE_MAX_IDLE_TIME = "disableMaxIdleTime";
    private static final String DISABLE_ALL = "disableAll";
    private static final String RENDER_AGENT_LOV = "renderAgentLOV";

    /**
     * Unlike the flags above, this key carries the string "Y" or "N", not a Boolean.
     */
    private static final String IS_MAILER_TYPE = "IS_MAILER_TYPE";

    // Cache Keys
    private static final String KEY_DEF_DATA = clNm + "KEY_DEF_DATA";

    /**
     * Boolean in the helper container. A missing or TRUE value makes populateDefDataForEdit load
     * the component from the database. It is set to FALSE after a load and removed by
     * clearCachedObjects.
     */
    private static final String IS_FIRST_CALL = "IS_FIRST_CALL";

    /**
     * Holds the SvcComponentEO loaded for the edit page. doEditComponent applies the form to this
     * same instance and updates it, so any field the form does not send keeps its loaded value.
     */
    private static final String KEY_INIT_SVC_COMP_EO = "KEY_INIT_SVC_COMP_EO";

    /**
     * Suffix for the cache entry returned by getBObjRO; the entry is cached for ten minutes per
     * container key.
     */
    private static final String BOBJ_KEY = clNm + "BOBJ_KEY";

    // Modes for getDefDataInternal
    private static final String MODE_EDIT = "EDIT";
    /**
     * In RO mode populateDefDataForEdit reloads the component on every call, ignoring
     * IS_FIRST_CALL, and getDefDataInternal takes its edit branch whatever the ACTION is.
     */
    private static final String MODE_RO = "RO";

    // Validation error Keys
    private static final String VAL_ERR_KEY = "VAL_ERR_KEY";
    /**
     * Both validation keys are written by the submit handlers and removed by getErrorData on its
     * next call, so an error is displayed for one render only.
     */
    private static final String VAL_ERR_DATA_KEY = "VAL_ERR_DATA_KEY";

    // Disable all read-only key
    private static final String DISABLE_ALL_KEY = clNm + "DISABLE_ALL_KEY";

    // Key for error code
    private static final String EC_MAX_IDLE_TIME = "EC_MAX_IDLE_TIME";
    /**
     * Error codes passed to MessageData.addError. Both container checks in prepareBeforeSubmit
     * report under EC_CONTAINER with the same message.
     */
    private static final String EC_CONTAINER = "EC_CONTAINER";

    // Constants
    private static final String COMP_TYPE_MLR = "WF_MAILER";
    // Methods Dispatched From Page Event Handler

    /**
     * Method which creates or edits a Service Component according to the values of
     * ACTION property in the PageEvent.
     *
     * @param context
     * @param page
     * @param event
     * @return  EventResult
     *          point to destination page.
     */
    public static EventResult doCreateEditComponent(BajaContext context, Page page,
                                                    PageEvent event) throws
        Throwable {

        final String methodName = "doCreateEditComponent";
        final String logContext = oamLogCntx(clNm, methodName, context);

        Logger.println(logContext, "In", 0);
        EventResult eventResult = null;
        // Check if the Action to be performed is Create or Edit
        String action = page.getProperty("ACTION");
        // ACTION must be present, because equals is called on it directly. A value other than
        // CREATE or EDIT leaves eventResult null, and null is what the method returns.
        if ( action.equals("CREATE")) {
            // Check if the component is already created
            int id = -1;
            // getComponentID throwing is read as "no component yet", leaving id at -1.
            try {
                id = SvcCompBaseHandler.getComponentID(context, page);
            } catch ( Exception ex ) {
                // No component id yet, treat it as a new component
            }

            // Zero counts as an existing component. Only negative ids, including the -1 default,
            // lead to an insert; a CREATE page that yields an id updates that component instead.
            if ( id >= 0 ) {
                eventResult = doEditComponent(context, page, event);
            } else {
                eventResult = doCreateComponent(context, page, event);
            }
        } else if ( action.equals("EDIT")) {
            eventResult = doEditComponent(context, page, event);
        }
        Logger.println(logContext, "Out", 0);
        return eventResult;
    }

    /**
     * Builds a fresh SvcComponentEO from the submitted form, validates it, inserts and commits it,
     * and then submits the parameter values unless the event is a basic mailer config. The current
     * page is returned with RESULT_CODE_KEY set to RC_SUCCESS or RC_VAL_ERROR, or, after an
     * exception, an error page with RC_ERROR.
     */
    private static EventResult doCreateComponent(BajaContext context, Page page,
                                                 PageEvent event) throws
        Throwable {

        final String methodName = "doCreateComponent";
        final String logContext = oamLogCntx(clNm, methodName, context);

        Logger.println(logContext, "In", 0);

        PageUtil.decodePageProperties(context, page);
        EventResult eventResult = null;

        page.getProperty("type");

        try {
            /*
             Maintain the form state, every event cycle
             */
            maintainFormState(context, page, event);

            /*
             Hashtable which stores the parameters entered
             */
            Hashtable nvTable =
                getNameValueTable(context, page, KEY_DEF_DATA);

            /*
             Populate the param table with default values if its
             a basic mailer configuration
             */
            if ( SvcCompCEDefHandler.isBasicMailerConfig(event)) {
                // Runs after maintainFormState has refilled the table, so these defaults replace
                // whatever the form sent for startup mode, agents and container key.
                setBasicConfigurationParams(context, page, nvTable);
            }

            // Container to return values in
            Hashtable helperContainer =
                SvcCompCEDefHandler.getContainer(context, page);

            // MessageData object which contains errors
            MessageData messageData = new MessageData();;

            boolean validationError = false;

            // Service Component EO object
            SvcComponentEO component = createComponentEO(context, page);

            // When prepareBeforeSubmit returns false nothing is inserted. The message and the
            // MessageData are left in the helper container for getErrorData to render, and the
            // table keeps the user's input for the redisplay.
            if ( !prepareBeforeSubmit(component, messageData, nvTable, context,
                                      page)) {

                validationError = true;

                helperContainer.put(VAL_ERR_KEY,
                                    BajaUtil.getResourceBundleString("SC_VAL_ERR",
                                                                     "oracle.apps.fnd.oam.resources.SvcCompResourceBundle",
                                                                     context));
                helperContainer.put(VAL_ERR_DATA_KEY, messageData);
            } else {
                // insertComponentData commits before returning, and the component id is read from
                // the EO afterwards and stored as a string under "id".
                insertComponentData(context, page, component);
                Logger.println("SET COMPONENT ID IN CONTAINER: " +
                                    String.valueOf(component.getComponentId()), 0);
                helperContainer.put("id",
                                    String.valueOf(component.getComponentId()));
                // doSubmitParams returns true when the parameter values fail validation. The
                // result then becomes RC_VAL_ERROR even though the component row is already
                // committed.
                if ( !SvcCompCEDefHandler.isBasicMailerConfig(event)) {
                    validationError =
                            SvcCompParamsHandler.doSubmitParams(context, page,
                                                                event);
                }
                // Cached objects are cleared only on this path, so a failed validation keeps the
                // form values and the first-call state for the redisplay.
                clearCachedObjects(context, page);
            }

            // The same page is returned on every path that does not throw; only RESULT_CODE_KEY
            // tells success and validation failure apart.
            eventResult = new EventResult(page);
            eventResult.setProperty("RESULT_CODE_KEY",
                                    (validationError) ? "RC_VAL_ERROR" :
                                    "RC_SUCCESS");
        } catch (Exception e) {
            Logger.println(e, 3);
            // Only the exception message reaches createErrorPage; the full exception is logged at
            // level 3.
            eventResult = createErrorPage(context, e.getMessage());
            eventResult.setProperty("RESULT_CODE_KEY", "RC_ERROR");
        } finally {
            Logger.println(logContext, "Out", 0);
            // The return in finally ends the method normally on every path, so nothing thrown
            // inside reaches the caller despite the throws clause.
            return eventResult;
        }
    }

    /**
     * Applies the submitted form to the EO cached under KEY_INIT_SVC_COMP_EO by
     * populateDefDataForEdit and updates that row. If the cache is empty, prepareBeforeSubmit
     * fails on the null EO and the result is RC_ERROR. When the page was rendered fully disabled,
     * the component is left untouched and only the parameters are submitted.
     */
    private static EventResult doEditComponent(BajaContext context, Page page,
                                               PageEvent event) throws
        Throwable {

        final String methodName = "doEditComponent";
        final String logContext = oamLogCntx(clNm, methodName, context);

        Logger.println(logContext, "In", 0);

        PageUtil.decodePageProperties(context, page);

        EventResult eventResult = null;

        try {
            // Container to return values in
            Hashtable helperContainer =
                SvcCompCEDefHandler.getContainer(context, page);

            // MessageData object which contains errors
            MessageData messageData = new MessageData();;

            boolean validationError = false;

            // Service component EO cached when the page was first displayed
            SvcComponentEO component =
                (SvcComponentEO)helperContainer.get(KEY_INIT_SVC_COMP_EO);

            // The flag is stored by getDefDataInternal when canEdit refuses the component.
            Boolean disableAll =
                (Boolean)helperContainer.get(DISABLE_ALL_KEY);

            // Normalises the flag: only a stored Boolean.TRUE keeps disableAll true, while a
            // missing or FALSE value both give FALSE.
            if ( disableAll == null ) {
                disableAll = Boolean.FALSE;
            } else if ( disableAll.booleanValue() ) {}
            else
                disableAll = Boolean.FALSE;


            // A fully disabled page skips capturing, validating and updating the component
            // entirely, so fields it cannot edit are never written.
            if ( !disableAll.booleanValue() ) {
                /*
                 Capture the submitted form values and validate them
                 before updating the component
                 */
                maintainFormState(context, page, event);
                // Read after maintainFormState has replaced its contents with this request's
                // parameters.
                Hashtable nvTable =
                    getNameValueTable(context, page, KEY_DEF_DATA);
                if ( !prepareBeforeSubmit(component, messageData, nvTable, context,
                                          page)) {
                    validationError = true;
                    helperContainer.put(VAL_ERR_KEY,
                                        BajaUtil.getResourceBundleString("SC_VAL_ERR",
                                                                         "oracle.apps.fnd.oam.resources.SvcCompResourceBundle",
                                                                         context));
                    helperContainer.put(VAL_ERR_DATA_KEY, messageData);
                } else {
                    // updateComponentData commits on success, or rolls back and throws on an EO
                    // failure, which lands in the catch below as RC_ERROR.
                    updateComponentData(context, page, component);
                }
            }
            // A validation failure skips the parameter submit and keeps the cached EO and form
            // values, so the redisplay shows what the user entered.
            if ( !validationError ) {
                if ( !SvcCompCEDefHandler.isBasicMailerConfig(event)) {
                    validationError = SvcCompParamsHandler.doSubmitParams(context, page, event);
                }
                clearCachedObjects(context, page);
            }

            eventResult = new EventResult(page);
            eventResult.setProperty("RESULT_CODE_KEY",
                                    validationError ? "RC_VAL_ERROR" : "RC_SUCCESS");
        } catch (Exception e) {
            Logger.println(e, 3);
            eventResult = createErrorPage(context, e.getMessage());
            eventResult.setProperty("RESULT_CODE_KEY", "RC_ERROR");
        } finally {
            Logger.println(logContext, "Out", 0);
            return eventResult;
        }
    }

    /*
     Helper method which sets default configuration
     for basic mailer service component.
     */
    private static void setBasicConfigurationParams(BajaContext context,
                                                    Page page,
                                                    Hashtable nvTable) {

        // These values overwrite the submitted startup mode and agents. For a WF_MAILER component,
        // prepareBeforeSubmit sets the same agent names again regardless.
        nvTable.put(COMP_STARTUP_MODE, "AUTOMATIC");
        nvTable.put(INBD_AGNT_INTERNAL, "WF_NOTIFICATION_IN");
        nvTable.put(OUTBD_AGNT_INTERNAL, "WF_NOTIFICATION_OUT");

        try {
            Connection db =
                    getAppsDatabaseConnection(context,
                                              PageUtil.getDecodedPageProperty(context,
                                                                              page,
                                                                              "target"));
            String appID;
            String concQueueID;

            // Only the first container row for the Workflow Mailer Service is used. Its column "0"
            // becomes the application id and column "1" the queue id, joined with a colon in the
            // same shape that prepareBeforeSubmit splits.
            List lov =
                    CpLOVUtil.getGSMSvcCompContainerLOV("Workflow Mailer Service",
                                                        db);
                // The connection is handed back as soon as the lookup returns, before any row is
                // read.
                returnAppsDatabaseConnection(context, db);
            // An empty list makes get(0) throw. That failure, like any other in this method, is
            // only logged, so CONTAINER_KEY keeps whatever the form submitted.
            ArrayMap row = (ArrayMap)lov.get(0);

            if ( row != null ) {
                appID = (String)row.get("0");
                concQueueID = (String)row.get("1");

                nvTable.put(CONTAINER_KEY,
                            appID + ":" + concQueueID);
            }
        } catch (Exception e) {
            Logger.println(e, 3);
        }
    }

    // Methods Dispatched From Display Handlers

    public static DataObject getErrorData(RenderingContext process,
                                          String methodID,
                                          String actionID) {

        // Display handler for validation errors left by doCreateComponent or doEditComponent. With
        // an error it sets node to errNode and returns the message and its MessageData. Without
        // one, node is not set and an empty MessageData is returned under VAL_ERR_DATA_KEY.
        BajaContext context = BajaRenderingContext.getBajaContext(process);
        Page page = BajaRenderingContext.getPage(process);

        // Container to return values in
        Hashtable helperContainer =
            SvcCompCEDefHandler.getContainer(context, page);

        String error = (String)helperContainer.get(VAL_ERR_KEY);

        // DictionaryData object for whole page.
        DictionaryData dictionaryData = new DictionaryData();

        MessageData messageData = new MessageData();

        if ( error != null ) {
            Logger.println("Found validation error", 1);
            messageData =
                (MessageData)helperContainer.get(VAL_ERR_DATA_KEY);
            dictionaryData.put("node", "errNode");
            dictionaryData.put(VAL_ERR_KEY, error);
        } else
            Logger.println("Did not find validation error",
                       1);
        /*
         * Clear the current keys
         */
        helperContainer.remove(VAL_ERR_KEY);
        // Both keys are removed on every call, so a later render of the same page shows no error
        // unless a new submit stored one.
        helperContainer.remove(VAL_ERR_DATA_KEY);
        dictionaryData.put(VAL_ERR_DATA_KEY, messageData);
        return dictionaryData;
    }

    /**
     *  Returns the dictionary data holding the LOV URLs for the container,
     *  item type and agent fields.
     */
    public static DataObject getDOLovURLS(RenderingContext process,
                                          String methodID,
                                          String actionID) {

        // Each LOV URL is built for the form named wrapperForm with field names taken from this
        // class's key constants. These are the same names that maintainFormState captures and
        // prepareBeforeSubmit reads back, such as CONTAINER_NAME and CONTAINER_KEY for the
        // container.
        BajaContext context = BajaRenderingContext.getBajaContext(process);
        Page oldPage = BajaRenderingContext.getPage(process);
        String siteMap =
            PageUtil.getDecodedPageProperty(context, oldPage,
                                            "target");

        ArrayMap nvTable = new ArrayMap(2);

        // Containername Lov
        nvTable.put("contLov",
                    GSMSvcCompContainerLOVHandler.getLovURLForContainer(siteMap,
                                                                        "wrapperForm",
                                                                        SvcCompCEDefHandler.CONTAINER_NAME,
                                                                        SvcCompCEDefHandler.CONTAINER_KEY,
                                                                        process,
                                                                        methodID,
                                                                        actionID));

        // Correlation ID Lov
        nvTable.put("itemTypeLov",
                    WfItemTypeLOVHandler.getLovURLForContainer(siteMap,
                                                               "wrapperForm",
                                                               SvcCompCEDefHandler.CORR_ID,
                                                               SvcCompCEDefHandler.CORR_ID,
                                                               process,
                                                               methodID,
                                                               actionID));

        // Inbound Agent LOV
        nvTable.put("inAgentLov",
                    WfAgentLOVHandler.getLovURLForContainer(siteMap, "IN",
                                                            "wrapperForm",
                                                            SvcCompCEDefHandler.INBD_AGNT,
                                                            SvcCompCEDefHandler.INBD_AGNT_INTERNAL,
                                                            process,
                                                            methodID,
                                                            actionID));

        // Outbound Agent LOV
        nvTable.put("outAgentLov",
                    WfAgentLOVHandler.getLovURLForContainer(siteMap, "OUT",
                                                            "wrapperForm",
                                                            SvcCompCEDefHandler.OUTBD_AGNT,
                                                            SvcCompCEDefHandler.OUTBD_AGNT_INTERNAL,
                                                            process,
                                                            methodID,
                                                            actionID));

        return new DictionaryData(nvTable);
    }

    /**
     * Returns the default data for Service Component
     */
    public static DataObject getDefDataRO(RenderingContext process,
                                          String methodID,
                                          String actionID) {

        // Read-only display. It reloads the component through the EO from getBObjRO, fills the
        // KEY_DEF_DATA table, and returns formData plus two render flags. The resulting
        // DictionaryData is saved under this method's name.
        final String mthNm = clNm + ".getDefDataRO";

        // DictionaryData object for whole page.
        ArrayMap nvTable = new ArrayMap(6);

        // Hashtable for def data
        Hashtable defData = null;

        Exception exptn = null;

        try {
            BajaContext context =
                BajaRenderingContext.getBajaContext(process);
            Page page = BajaRenderingContext.getPage(process);
            // All page properties in this method are read from the decoded copy.
            Page aPage = PageUtil.getDecodedPage(context, page);
            String siteMap = aPage.getProperty("target");

            getContainer(context);

            /*
             The bean object or Service Component Entity Object
             */
            SvcComponentEO bObj = null;
            Connection con = null;

            Boolean renderStatusInfo = Boolean.FALSE;

            Boolean renderMaxIdleTime = Boolean.FALSE;

            /*
             Show the status Info only when no action is set on the page.
             */
            String action = aPage.getProperty("ACTION");
            // Status info is shown only when the page carries no ACTION.
            if ( JavaUtil.isNullOrEmpty(action) ) {
                action = "unknown";
                renderStatusInfo = Boolean.TRUE;
            }
            String startupMode = null;

            /*
             Get the cached service component bean and load it
             */
            bObj = getBObjRO(context, aPage);
            con = getAppsDatabaseConnection(context, siteMap);
            // The EO from getBObjRO is reused across calls, so the id is set before every retrieve
            // to load the component this page names. The finally returns the connection even when
            // retrieve fails.
            try {
                int id = getComponentID(context, aPage);
                bObj.setComponentId(id);
                bObj.retrieve(con);
            } finally {
                returnAppsDatabaseConnection(context, con);
            }

            // Max idle time is shown only for ON_DEMAND startup; for example, AUTOMATIC leaves the
            // flag FALSE.
            startupMode = bObj.getStartupMode();
            if ( !JavaUtil.isNullOrEmpty(startupMode) &&
                 "ON_DEMAND".equals(startupMode) ) {
                renderMaxIdleTime = Boolean.TRUE;
            }

            /*
             Get the hashtable which contains the name value pairs for
             the display, this hashtable will be returned to the caller
             */
            defData = getNameValueTable(context, aPage, KEY_DEF_DATA);
            // The table is emptied first because populateNameValueTable writes some keys only
            // conditionally, such as CONTAINER_KEY for GSM containers and CONTAINER_NAME for SERV
            // or GSM. Without this, values from an earlier component could remain.
            defData.clear();

            /*
             Prepare the hashtable of Name-Value pairs for display
             */
            populateNameValueTable(context, aPage, bObj);

            nvTable.put(RENDER_MAX_IDLE_TIME, renderMaxIdleTime);
            nvTable.put(RENDER_STATUS_INFO, renderStatusInfo);

        } catch (Exception e) {
            exptn = e;
            Logger.println(e, 3);
        }

        // Any exception above, including database failures, yields node errNode with the exception
        // message instead of formData.
        if ( exptn != null ) {
            nvTable.put("node", "errNode");
            nvTable.put("errMsg", exptn.getMessage());
        } else {
            nvTable.put("node", "okNode");
            nvTable.put("formData", new DictionaryData(defData));
        }

        DictionaryData dictionaryData = new DictionaryData(nvTable);

        /*
         Save the page for later use.
         */
        OAMSupportUtil.savePage(process, mthNm, dictionaryData);
        return dictionaryData;
    }

    /**
     * Method invoked by display handler to populate dictionary data for
     * default values.
     */
    public static DataObject getDefData(RenderingContext process,
                                        String methodID, String actionID) {

        // With MODE_EDIT the component is loaded only on the first render. Later renders reuse the
        // table, which after a failed submit holds the user's input.
        return getDefDataInternal(process, methodID, actionID, MODE_EDIT);
    }

    /**
     * This method makes the dictionary data for the service component.
     *
     * @param process
     * @param methodID
     * @param actionID
     * @param mode  The mode in which it is being called, MODE_EDIT or
     *  MODE_RO identifies if the value fetched have to be such that
     *  the same can be used for display in an edit form or a read only form.
     */
    public static DataObject getDefDataInternal(RenderingContext process,
                                                String methodID,
                                                String actionID,
                                                String mode) {

        // DictionaryData object for whole page.
        ArrayMap nvTable = new ArrayMap(6);

        // Hashtable for def data
        Hashtable defData = null;

        // DictionaryData for lookup lists.
        ArrayMap lookupData = new ArrayMap(2);

        // Exception object
        Exception exptn = null;

        // Holds the component type: the cached EO's type on the edit branch, or the page's "type"
        // property on create.
        String componentFound = null;
        String startupMode = null;
        String containerType = null;

        try {
            BajaContext context = BajaRenderingContext.getBajaContext(process);
            Page page = PageUtil.getDecodedPage(context,
                                                BajaRenderingContext.getPage(process));

            // Container
            Hashtable container = getContainer(context);

            String action = page.getProperty("ACTION");

            int id = -1;

            // The starting flags describe a create page for a non-mailer component, with
            // everything enabled and the LOVs shown. The steps below switch individual flags, and
            // several, such as renderMlrOnly, disableContainerField and renderAgentLOV, are
            // recomputed near the end regardless of these values.
            Boolean renderEditOnly = Boolean.FALSE;

            Boolean renderMlrOnly = Boolean.TRUE;

            Boolean renderContainerLOV = Boolean.TRUE;

            Boolean renderMaxIdleTime = Boolean.FALSE;

            Boolean renderStatusInfo = Boolean.FALSE;

            Boolean disableMlrOnly = Boolean.FALSE;

            Boolean disableContainerField = Boolean.TRUE;

            Boolean disableCorrId = Boolean.FALSE;

            Boolean renderCorrIdLOV = Boolean.FALSE;

            Boolean renderAgentLOV = Boolean.TRUE;

            Boolean disableStartupMode = Boolean.FALSE;

            Boolean disableMaxIdleTime = Boolean.FALSE;

            Boolean disableAll = Boolean.FALSE;

            boolean canEditFlag = true;

            // Set to "Y" only for WF_MAILER components and drives disableMlrOnly, renderAgentLOV
            // and IS_MAILER_TYPE.
            String isMailerType = "N";

            /*
             Show the status Info only when no action is set on the page.
             */

            if ( JavaUtil.isNullOrEmpty(action) ) {
                action = "unknown";
                renderStatusInfo = Boolean.TRUE;
            }

            /*
             If not a valid customization level for the component and not a
             create operation then disable the fields
             */
            if ( action.equals("EDIT") && (!canEdit(context, page)) ) {
                // canEdit is consulted only for EDIT. A refusal disables every field and is also
                // stored under DISABLE_ALL_KEY for doEditComponent to read on submit.
                canEditFlag = false;
                disableAll = Boolean.TRUE;
                container.put(DISABLE_ALL_KEY, Boolean.TRUE);
            }

            // RO mode takes this branch whatever the action, so a read-only page always shows the
            // stored component.
            if ( action.equals("EDIT") || (MODE_RO.equals(mode)) ) {
                populateDefDataForEdit(process, methodID, actionID, mode);
                SvcComponentEO bean =
                    (SvcComponentEO)container.get(KEY_INIT_SVC_COMP_EO);
                componentFound = bean.getComponentType();
                renderEditOnly = Boolean.TRUE;
            } else // It is a create operation
            {
                /*
                 The component type comes from the page properties
                 */
                componentFound = page.getProperty("type");
            // A CREATE page that already yields a component id shows that component's stored data
            // instead of defaults, matching doCreateEditComponent, which edits it rather than
            // inserting.
            id = -1;
            try {
                id = SvcCompBaseHandler.getComponentID(context, page);
            } catch (Exception ex) {
                    // No component id yet, display defaults for a new component
            }

            // If the id is valid and not negative we can do an edit
            if ( id >= 0 ) {
                populateDefDataForEdit(process, methodID, actionID, mode);
            } else {
                // populateDataForDisplay sets only the container type display name; every other
                // entry in the table keeps its current value.
                populateDataForDisplay(context, page);
                }
            }

            // On a create without an id this is null unless an EO is still cached from an earlier
            // load, which is why the uses below check for null.
            SvcComponentEO bean =
                (SvcComponentEO)container.get(KEY_INIT_SVC_COMP_EO);
            /*
             * Customization level can disable fields only when a component is
             * being edited
             */
            if ( canEditFlag ) {
                // With no cached EO, USER level is assumed, which disables nothing; only LIMIT
                // level sets disableAll here. On EDIT a CORE component never reaches this point,
                // because canEdit returned false for it.
                String compCustLevel =
                            SvcComponentEO.CUSTOMIZATION_LEVEL_USER;
                if ( bean != null ) {
                    compCustLevel = bean.getCustomizationLevel();
                }
                if ( !(JavaUtil.isNullOrEmpty(compCustLevel)) &&
                     (compCustLevel.equals(SvcComponentEO.CUSTOMIZATION_LEVEL_LIMIT)) ) {
                    disableAll = Boolean.TRUE;
                }
            } else {
                // disableAll is already TRUE on this path; the startup mode and idle time flags
                // are set as well because the page reads them as separate keys.
                disableStartupMode = Boolean.TRUE;
                disableMaxIdleTime = Boolean.TRUE;
            }

            /*
             If a component is mailer, certain operations need to be disabled
             */
            if ( COMP_TYPE_MLR.equals(componentFound) ) {
                // For a mailer on CREATE, the correlation id stays editable with its LOV and the
                // fixed notification agents are filled in. On EDIT that holds only at
                // customization level CUST_LEVEL_U; any other level locks the correlation id.
                isMailerType = "Y";

                if ( action.equals("CREATE") ) {
                    disableCorrId = Boolean.FALSE;
                    renderCorrIdLOV = Boolean.TRUE;

                    populateMailerOnlyDataForDisplay(context, page);
                }
                else if ( action.equals("EDIT") ) {
                    String cLevel = bean.getCustomizationLevel();
                    if ( !(JavaUtil.isNullOrEmpty(cLevel)) &&
                         (cLevel.equals(CUST_LEVEL_U)) ) {
                        disableCorrId = Boolean.FALSE;
                        renderCorrIdLOV = Boolean.TRUE;
                    } else {
                        disableCorrId = Boolean.TRUE;
                        renderCorrIdLOV = Boolean.FALSE;
                    }
                   }
            }

            /*
             To enable/disable a LOV
             */
            if ( bean != null ) {
                // A SERV container is entered by name (prepareBeforeSubmit reads CONTAINER_NAME
                // for it), so its LOV is hidden. Any other type, such as GSM, keeps the LOV.
                containerType = bean.getContainerType();

                Logger.println("CONTAINER_TYPE_SERVLET value: SERV", 0);
                Logger.println("Actual value: " + containerType, 0);

                if ( !JavaUtil.isNullOrEmpty(containerType)
                    && "SERV".equals(containerType)) {

                    renderContainerLOV = Boolean.FALSE;
                }

                startupMode = bean.getStartupMode();

                if ( !JavaUtil.isNullOrEmpty(startupMode) &&
                     "ON_DEMAND".equals(startupMode) ) {
                    renderMaxIdleTime = Boolean.TRUE;
                }
            }

            // Read after the populate calls above, so formData carries the values they just wrote.
            defData =
                    getNameValueTable(context, page, KEY_DEF_DATA);

            /*
             Populate the LOOKUP List(LOVS)
             */
            lookupData.put("WF_SVC_COMP_STARTUP_MODE",
                    SvcCompUtilHandler.prepareLookupTypeList(context, page,
                                                                "WF_SVC_COMP_STARTUP_MODE"));
            // Both lookup lists are built on every render and returned under lookupData, keyed by
            // their lookup type names.
            lookupData.put("WF_SVC_CONTAINER_TYPE",
                    SvcCompUtilHandler.prepareLookupTypeList(context, page,
                                                                "WF_SVC_CONTAINER_TYPE"));

            nvTable.put(RENDER_EDIT_ONLY, renderEditOnly);


            // disableMlrOnly is TRUE for a mailer or when everything is disabled, and
            // renderMlrOnly is always its negation. For example, a non-mailer at LIMIT level gives
            // TRUE and FALSE.
            disableMlrOnly =
                    new Boolean(isMailerType.equals("Y") || disableAll.booleanValue());
            nvTable.put(DISABLE_MLR_ONLY, disableMlrOnly);

            renderMlrOnly =
                    new Boolean(!(disableMlrOnly.booleanValue()));
            nvTable.put(RENDER_MLR_ONLY, renderMlrOnly);

            // The text field is locked exactly when the LOV is shown. A GSM container gives TRUE
            // for both, so the name is filled only from the LOV, while SERV gives FALSE for both
            // and leaves a free text field.
            disableContainerField = renderContainerLOV;

            // disableAll overrides the container rule: the LOV is hidden and the field is locked.
            if ( disableAll.booleanValue() ) {
                renderContainerLOV = Boolean.FALSE;
                disableContainerField = Boolean.TRUE;
            }
            nvTable.put(RENDER_CONTAINER_LOV, renderContainerLOV);
            nvTable.put(DISABLE_CONTAINER_FIELD, disableContainerField);
            nvTable.put(RENDER_MAX_IDLE_TIME, renderMaxIdleTime);
            nvTable.put(RENDER_STATUS_INFO, renderStatusInfo);

            if ( disableAll.booleanValue() ) {
                renderCorrIdLOV = Boolean.FALSE;
            }

            // The correlation id stays editable only if the mailer rules left it enabled and the
            // page is not fully disabled.
            disableCorrId = new Boolean( disableCorrId.booleanValue() || disableAll.booleanValue());

            nvTable.put(RENDER_CORRID_LOV, renderCorrIdLOV);

            nvTable.put(DISABLE_CORRID, disableCorrId);



            // Agent LOVs appear only for non-mailer components on a page that is not fully
            // disabled, since mailer agents are fixed to the notification agents.
            renderAgentLOV = new Boolean( !isMailerType.equals("Y") && !disableAll.booleanValue() );

            nvTable.put(RENDER_AGENT_LOV, renderAgentLOV);

            nvTable.put(DISABLE_STARTUP_MODE, disableStartupMode);
            nvTable.put(DISABLE_MAX_IDLE_TIME, disableMaxIdleTime);
            nvTable.put(DISABLE_ALL, disableAll);
            nvTable.put(IS_MAILER_TYPE, isMailerType);

        } catch (Exception e) {
            exptn = e;
            Logger.println(e, 3);
        }

        // On error, formData and lookupData are left out entirely; any flags already added to
        // nvTable remain.
        if ( exptn != null ) {
            nvTable.put("node", "errNode");
            nvTable.put("errMsg", exptn.getMessage());
        } else {
            nvTable.put("node", "okNode");
            nvTable.put("formData", new DictionaryData(defData));
            nvTable.put("lookupData", new DictionaryData(lookupData));
        }

        return new DictionaryData(nvTable);
    }

    /**
     * Checks whether the component may be edited: core components cannot,
     * others must pass the UPDATE operation validation.
     */
    private static final boolean canEdit(BajaContext context, Page page) throws Exception {
        // Loads its own copy of the component on a separate connection, rather than using the
        // cached EO, so the check reflects the stored row.
        String siteMap =
            PageUtil.getDecodedPageProperty(context, page,
                                            "target");
        int id = getComponentID(context, page);
        Connection con =
            getAppsDatabaseConnection(context, siteMap);
        boolean editable = true;
        try {
            SvcComponentEO bObjForEdit = new SvcComponentEO();
            bObjForEdit.setComponentId(id);
            bObjForEdit.retrieve(con);
            String custLevel = bObjForEdit.getCustomizationLevel();
            // A null or empty customization level counts as editable; only CORE is refused
            // outright.
            if ( JavaUtil.isNullOrEmpty(custLevel) ) {} else if ( custLevel.equals(SvcComponentEO.CUSTOMIZATION_LEVEL_CORE) )
                editable = false;
            // validateOperation is asked only when the level allows editing. A
            // GenericSvcComponentEOException from it or from retrieve marks the component not
            // editable, while other exceptions propagate to getDefDataInternal, which renders
            // errNode.
            if ( editable )
            SvcComponentEO.validateOperation(con, id, "UPDATE");
        } catch (GenericSvcComponentEOException e) {
            Logger.println("Error Occurred While attempting to validate if UPDATE can be performed", 3);
            Logger.println(e, 3);
            editable = false;
        }
        returnAppsDatabaseConnection(context, con);
        return editable;
    }

    // Helper Methods

    private static void populateDefDataForEdit(RenderingContext process,
                                               String methodID,
                                               String actionID,
                                               String mode) throws
        Exception {

        final String methodName = "populateDefDataForEdit";
        final String logContext =
            oamLogCntx(clNm, methodName, process);

        Logger.println(logContext, "In", 1);

        BajaContext context = BajaRenderingContext.getBajaContext(process);
        Page page = BajaRenderingContext.getPage(process);

        Hashtable helperContainer =
            SvcCompCEDefHandler.getContainer(context, page);

        /*
         Get the boolean value primitive from the container
         If there is no value mapped to the key, null is returned
         */

        Boolean firstCall = (Boolean)helperContainer.get(IS_FIRST_CALL);

        // Loads when no flag is stored, when the flag is still TRUE, or in RO mode. In EDIT mode
        // later renders skip the load, so the table keeps the values maintainFormState captured
        // from a failed submit.
        if ( ( firstCall == null ) || (firstCall.booleanValue()) ||
             (MODE_RO.equals(mode)) ) {
            try {
                String siteMap =
                    BajaRenderingContext.getPage(process).getProperty("target");

                int id = getComponentID(context, page);

                int userID = SvcCompBaseHandler.getAppsUserID(context, siteMap);

                // Populate the bean corresponding to the requested name
                SvcComponentEO bean = new SvcComponentEO();
                bean.setComponentId(id);
                // The current user is recorded on the loaded EO, so a later update through
                // doEditComponent carries it as the last updater.
                bean.setLastUpdatedBy(userID);

                // Database connection
                Connection db =
                    getAppsDatabaseConnection(process, siteMap);

                try {
                    bean.retrieve(db);

                    // Populate the hashtable for display
                    populateNameValueTable(context, page, bean);
                } finally {
                    returnAppsDatabaseConnection(process, db);
                }

                // Update the container values
                helperContainer.put(IS_FIRST_CALL, Boolean.FALSE);
                // This is the instance that doEditComponent later modifies and passes to
                // updateComponentData.
                helperContainer.put(KEY_INIT_SVC_COMP_EO, bean);

            } catch (Exception e) {
                Logger.println(e, 3);
                // Rethrown with only the message, which getDefDataInternal then shows as errMsg.
                throw new Exception(e.getMessage());
            }
        }
        Logger.println(logContext, "Out", 0);
    }

    /**
     * Method to populate the hashtable for display
     */
    private static void populateNameValueTable(BajaContext context,
                                               Page page, SvcComponentEO bean) throws Exception {

        final String methodName = "populateNameValueTable";
        final String logContext =
            oamLogCntx(clNm, methodName, context);

        Logger.println(logContext, "In", 0);

        // Every entry is written as a string and null values become empty strings, so the form
        // never shows "null".
        Hashtable nvTable = getNameValueTable(context, page, KEY_DEF_DATA);
        nvTable.put(COMP_ID, String.valueOf(bean.getComponentId()));
        nvTable.put(COMP_STATUS_SHORTDESC,
                    replaceNullWithEmpty(bean.getComponentStatusDisplayName()));
        nvTable.put(COMP_STATUS_IMG,
                    getStatusImage(context,
                                   SvcCompUtilHandler.mapCompStatus(bean.getComponentStatus()),
                                   false));
        nvTable.put(COMP_STATUS_INFO,
                    replaceNullWithEmpty(bean.getComponentStatusInfo()));
        nvTable.put(COMP_DISP_NAME,
                    replaceNullWithEmpty(bean.getComponentName()));
        nvTable.put(COMP_STARTUP_MODE,
                    replaceNullWithEmpty(bean.getStartupMode()));
        nvTable.put(COMP_STARTUP_MODE_DISP_NAME,
                    replaceNullWithEmpty(bean.getStartupModeDisplayName()));
        nvTable.put(COMP_CONTAINER_TYPE,
                    replaceNullWithEmpty(bean.getContainerType()));
        nvTable.put(COMP_CONTAINER_TYPE_DISP_NAME,
                    replaceNullWithEmpty(bean.getContainerTypeDisplayName()));
        nvTable.put(INBD_AGNT,
                    replaceNullWithEmpty(bean.getInboundAgentDisplayName()));
        nvTable.put(INBD_AGNT_INTERNAL,
                    replaceNullWithEmpty(bean.getInboundAgentName()));
        nvTable.put(OUTBD_AGNT,
                    replaceNullWithEmpty(bean.getOutboundAgentDisplayName()));
        nvTable.put(OUTBD_AGNT_INTERNAL,
                    replaceNullWithEmpty(bean.getOutboundAgentName()));
        nvTable.put(CORR_ID,
                    replaceNullWithEmpty(bean.getCorrelationId()));

        // Get the container name
        String containerType = bean.getContainerType();

        // Only SERV and GSM containers get a container name here; for any other type,
        // CONTAINER_NAME keeps whatever the table already held.
        if ( "SERV".equals(containerType) ) {
            nvTable.put(CONTAINER_NAME,
                        replaceNullWithEmpty(bean.getStandaloneContainerName()));
        }

            /*
         If the Container is of GSM type
         */
        else if ( "GSM".equals(containerType) ) {
            nvTable.put(CONTAINER_NAME,
                        replaceNullWithEmpty(bean.getConcurrentQueueDisplayName()));

            int concQueueId = bean.getConcurrentQueueId();
            int appId = bean.getApplicationId();

            /*
             Go and see if the Queue Id and application Id both are set
             */
            String concQueueIdStr = String.valueOf(concQueueId);
            String appIdStr = String.valueOf(appId);

            // UNINITIALIZED_INT marks an unset id, and both ids must be set before a key is
            // written. For example, application 101 with queue 7 gives "101:7"; if either id is
            // unset, CONTAINER_KEY is not written.
            if ( (concQueueId != UNINITIALIZED_INT) &&
                 (appId != UNINITIALIZED_INT) &&
                 !(JavaUtil.isNullOrEmpty(concQueueIdStr)) &&
                 !(JavaUtil.isNullOrEmpty(appIdStr)) ) {
                String containerKey =
                    appIdStr + ":" + concQueueIdStr;

                nvTable.put(CONTAINER_KEY, containerKey);
            }
        }

        /*
         Max idle time tracking for the component
         */
        int maxIdleTime = bean.getMaxIdleTime();

        String maxIdleTimeStr = String.valueOf(maxIdleTime);

        // An unset idle time appears as an empty field rather than the marker value;
        // prepareBeforeSubmit maps an empty field back to UNINITIALIZED_INT.
        if ( maxIdleTime == UNINITIALIZED_INT )
            maxIdleTimeStr = "";


        nvTable.put(MAX_IDLE_TIME, maxIdleTimeStr);

        Logger.println(logContext, "Out", 0);
    }

    /**
     * Replaces the whole KEY_DEF_DATA table with every request parameter of the event, each under
     * its own name. Form field names must therefore equal the key constants that
     * prepareBeforeSubmit reads, and keys the form does not send are gone afterwards.
     */
    private static Hashtable maintainFormState(BajaContext context,
                                               Page page,
                                               PageEvent event) throws
        Throwable {

        final String methodName = "maintainFormState";
        final String logContext =
            oamLogCntx(clNm, methodName, context);

        Logger.println(logContext, "In", 0);
        // Hashtable to store the name value pairs entered by user
        Hashtable nvTable =
            getNameValueTable(context, page, KEY_DEF_DATA);

        // Clear the current set of name value pairs in the hash
        nvTable.clear();

        // Enumerate over the params in the event object
        // and store the params in the hashtable

        Enumeration paramNames = event.getParameterNames();
        String paramName;
        String paramValue;
        while ( paramNames.hasMoreElements() ) {
            paramName = (String)paramNames.nextElement();

            paramValue = event.getParameter(paramName);

            // Null and empty values are both stored as "", which also keeps Hashtable from
            // rejecting a null value.
            if ( JavaUtil.isNullOrEmpty(paramValue) ) {
                paramValue = "";
            }

            nvTable.put(paramName, paramValue);
            Logger.println(paramName + "\t" + paramValue,
                           0);
        }

        Logger.println(logContext, "Out", 0);
        return nvTable;
    }


    /**
     * Called after a successful create or edit. With IS_FIRST_CALL removed, the next
     * populateDefDataForEdit loads the component from the database again.
     */
    public static void clearCachedObjects(BajaContext context, Page page) {

        Hashtable helperContainer =
            SvcCompCEDefHandler.getContainer(context, page);
        helperContainer.remove(KEY_INIT_SVC_COMP_EO);
        helperContainer.remove(IS_FIRST_CALL);
        removeNameValueTable(context, page, KEY_DEF_DATA);

    }

    /**
     * Copies the table onto the EO and collects validation errors in messageData, returning false
     * if any check failed. Only keys present in the table are applied, so a missing field keeps
     * the EO's value. Setters run before a failure stay applied, which matters on edit because the
     * EO is the cached instance.
     */
    private static boolean prepareBeforeSubmit(SvcComponentEO bean,
                                               MessageData messageData,
                                               Hashtable nvTable,
                                               BajaContext context,
                                               Page page) throws Throwable {

        boolean valid = true;
        // Read from the EO, not the form: on create it comes from the page's "type" property
        // through createComponentEO, and on edit from the loaded row.
        String componentType = bean.getComponentType();
        /******************************************************************
         Start of attributes to be modified by default
         *****************************************************************/
        // Set the component name
        if ( nvTable.containsKey(COMP_DISP_NAME) ) {
            String componentName =
                (String)nvTable.get(COMP_DISP_NAME);
            bean.setComponentName(componentName.trim());
        }

        // Startup Mode
        if ( nvTable.containsKey(COMP_STARTUP_MODE) ) {
            bean.setStartupMode((String)nvTable.get(COMP_STARTUP_MODE));
        }

        // Set the container type based on installation
        bean.setContainerType(getContainerTypeBasedOnWFInstall(context, page));

        // Set the inbound agent and outbound agent
        // For mailer, the agent details are fixed
        if ( COMP_TYPE_MLR.equals(componentType) ) {
            // Mailer agents are fixed and ignore anything the form sent for them.
            Logger.println("INBD AGENT: WF_NOTIFICATION_IN", 0);
            bean.setInboundAgentName("WF_NOTIFICATION_IN");
            Logger.println("INBD AGENT AFTER: " + bean.getInboundAgentName(),
                           0);
        } else if ( nvTable.containsKey(INBD_AGNT_INTERNAL) ) {
            bean.setInboundAgentName((String)nvTable.get(INBD_AGNT_INTERNAL));
        }

        if ( COMP_TYPE_MLR.equals(componentType) ) {
            bean.setOutboundAgentName("WF_NOTIFICATION_OUT");
        } else if ( nvTable.containsKey(OUTBD_AGNT_INTERNAL) ) {
            bean.setOutboundAgentName((String)nvTable.get(OUTBD_AGNT_INTERNAL));
        }

        // Set the Correlation ID
        if ( nvTable.containsKey(CORR_ID) ) {
            bean.setCorrelationId((String)nvTable.get(CORR_ID));
        }

        // Container Details
        if ( nvTable.containsKey(CONTAINER_NAME) ) {

            String containerName =
                (String)nvTable.get(CONTAINER_NAME);;
            // This is the type just set from the install, not the one loaded with the component,
            // so an edit saves the component with the install's container type.
            String containerType = bean.getContainerType();

            if ( !(JavaUtil.isNullOrEmpty(containerType)) &&
                 "SERV".equals(containerType) ) {

                // For SERV an empty name fails validation. Otherwise the name is not copied to the
                // EO, since GSM containers are identified by the ids in CONTAINER_KEY.
                if ( !JavaUtil.isNullOrEmpty(containerName) ) {
                    bean.setStandaloneContainerName(containerName);
                } else {
                    // Error Condition
                    valid = false;
                    messageData.addError(EC_CONTAINER,
                                         BajaUtil.getResourceBundleString("SC_NULL_CONTAINER",
                                                                          "oracle.apps.fnd.oam.resources.SvcCompResourceBundle",
                                                                          context),
                                         null);
                }
            }
        }

        // This check runs for any container type whenever the form submits CONTAINER_KEY, so an
        // empty key fails validation even for SERV.
        if ( nvTable.containsKey(CONTAINER_KEY) ) {
            String containerKey =
                (String)nvTable.get(CONTAINER_KEY);;
            Logger.println("CONTAINER_KEY: " + containerKey,
                           0);

            if ( !JavaUtil.isNullOrEmpty(containerKey) ) {
                // Splits at the first colon, so "101:7" gives application id 101 and queue id 7. A
                // key without a colon or with non-numeric parts throws from substring or parseInt;
                // that is not caught here, so the submit ends as RC_ERROR rather than a validation
                // message.
                int index = containerKey.indexOf(":");

                String appID = containerKey.substring(0, index);

                String concQueueID = containerKey.substring(index + 1);

                bean.setApplicationId(Integer.parseInt(appID));

                bean.setConcurrentQueueId(Integer.parseInt(concQueueID));
            } else {
                /*
                 No container selected: reset the container ids and
                 report the error
                 */
                bean.setApplicationId(SvcComponentEO.UNINITIALIZED_INT);
                // Both ids are reset to the unset marker before the error is recorded, so the EO
                // does not keep an earlier container.
                bean.setConcurrentQueueId(SvcComponentEO.UNINITIALIZED_INT);

                // Error Condition
                valid = false;
                messageData.addError(EC_CONTAINER,
                                     BajaUtil.getResourceBundleString("SC_NULL_CONTAINER",
                                                                      "oracle.apps.fnd.oam.resources.SvcCompResourceBundle",
                                                                      context),
                                     null);
            }
        }

        // Max idle time tracking for the component
        String maxIdleTime = "";

        String startupMode = bean.getStartupMode();

        // The idle time field is only submitted when the page rendered it, which
        // getDefDataInternal does for ON_DEMAND startup.
        if ( nvTable.containsKey(MAX_IDLE_TIME) ) {
            Logger.println("FOUND MAX IDLE TIME", 0);
            maxIdleTime = (String)nvTable.get(MAX_IDLE_TIME);

            // An empty field stores the unset marker, the reverse of populateNameValueTable
            // showing that marker as "".
            if ( JavaUtil.isNullOrEmpty(maxIdleTime) ) {
                bean.setMaxIdleTime(SvcComponentEO.UNINITIALIZED_INT);
            } else {
                /*
                 Check if the maxIdleTime is of proper numeric format
                 */
                int idleTime = -1;

                try {
                    // Any integer, including zero or a negative value, is accepted. A non-numeric
                    // entry such as "5m" leaves the EO's previous idle time in place and records
                    // EC_MAX_IDLE_TIME.
                    bean.setMaxIdleTime(idleTime =
                        Integer.parseInt(maxIdleTime));
                } catch (NumberFormatException e) {
                    // Error Condition
                    valid = false;
                    Logger.println(e, 3);
                    messageData.addError(EC_MAX_IDLE_TIME,
                                         BajaUtil.getResourceBundleString("SC_INVALID_MAX_IDLE_TIME",
                                                                          "oracle.apps.fnd.oam.resources.SvcCompResourceBundle",
                                                                          context),
                                         null);
                }
            }
        } else
            // Max idle time
        {
            Logger.println("NOT FOUND MAX IDLE TIME", 0);
            // Max idle time not submitted: clear it unless the
            // component starts on demand.
            if ( !(JavaUtil.isNullOrEmpty(startupMode)) &&
                 !("ON_DEMAND".equals(startupMode)) ) {
                Logger.println("SET MAX IDLE TIME TO UNITIALIZED",
                               0);
                // An empty startup mode, or ON_DEMAND, skips this reset and keeps the EO's current
                // idle time.
                bean.setMaxIdleTime(UNINITIALIZED_INT);
            }
        }

        return valid;
    }

    /**
     * Returns the EO cached under the helper container's "key" plus BOBJ_KEY, creating and caching
     * a new one on a miss. getDefDataRO sets its id and retrieves it on every call, so the cache
     * saves object creation, not the database read.
     */
    private static SvcComponentEO getBObjRO(BajaContext context, Page page) throws
        Exception {
        final String methodName = "getBObj";
        final String logContext =
            oamLogCntx(clNm, methodName, context);

        Logger.println(logContext, "In", 1);

        Hashtable container = SvcCompCEDefHandler.getContainer(context);
        page.getProperty("target");

        // Get the cached objects
        String bobjKey =
            append((String)container.get("key"),
                             SvcCompCEDefHandler.BOBJ_KEY);

        // A miss, including after the 600000 ms (ten minute) lifetime has passed, creates and
        // stores a new EO.
        SvcComponentEO bObj =
            (SvcComponentEO)getCachedObject(context, bobjKey);

        if ( bObj == null ) {
            // create a new one
            bObj = new SvcComponentEO();

            // Cache it for ten minutes
            setCachedObject(context, bobjKey, bObj, 600000L);
        }
        Logger.println(logContext, "Out", 1);
        return bObj;
    }


    /**
     * Builds an EO carrying only the type from the page, USER customization level and the audit
     * user ids; prepareBeforeSubmit then applies the form values before insertComponentData writes
     * it.
     */
    private static final SvcComponentEO createComponentEO(BajaContext context,
                                                          Page page) throws
        Exception {
        // Site map
        String siteMap =
            page.getProperty("target");
        String componentType = page.getProperty("type");

        // create a new Service Component Bean Default to user customizable
        SvcComponentEO newBean = new SvcComponentEO();

        // Set the component type
        newBean.setComponentType(componentType);

        // Customization level should be set as USER for new components

        newBean.setCustomizationLevel(SvcComponentEO.CUSTOMIZATION_LEVEL_USER);

        // User and login have to be set for both insert and update
        int userID =
            SvcCompBaseHandler.getAppsUserID(context, siteMap);

        newBean.setCreatedBy(userID);
        newBean.setLastUpdatedBy(userID);
        newBean.setLastUpdateLogin(0);

        return newBean;
    }


    /**
     * Inserts and commits on one connection, which the outer finally returns on every path. An EO
     * failure is rolled back and rethrown as a plain Exception with its message; a failing
     * rollback or commit is rethrown the same way.
     */
    private static final void insertComponentData(BajaContext context,
                                                  Page page,
                                                  SvcComponentEO bean) throws
        Exception {
        // Site map
        String siteMap =
            PageUtil.getDecodedPageProperty(context, page,
                                            "target");

        // Database connection
        Connection db =
            getAppsDatabaseConnection(context, siteMap);
        try {
        GenericSvcComponentEOException exception = null;
        try {
            bean.insert(db);
            Logger.println("NEW COMPONENT ID: " +
                                String.valueOf(bean.getComponentId()), 0);
        } catch (GenericSvcComponentEOException e) {
            Logger.println(e, 3);
            exception = e;
            try {
                db.rollback();
            } catch (SQLException e1) {
                Logger.println("Error While attempting Roll back.",
                               3);
                Logger.println(e1, 3);
                throw new Exception(e1.getMessage());
            }
        }
        // The insert error is rethrown only after the rollback attempt, so the connection is not
        // returned with the failed insert still pending.
        if ( exception != null ) {
            throw new Exception(exception.getMessage());
        }

        try {
            db.commit();
        } catch (SQLException e) {
            Logger.println("Error While attempting Commit.", 3);
            Logger.println(e, 3);
            throw new Exception(e.getMessage());
        }

        } finally {
            returnAppsDatabaseConnection(context, db);
        }
    }

    /**
     * Follows the same rollback and commit sequence as insertComponentData but calls update. The
     * EO must already hold the component id, which the cached instance got from
     * populateDefDataForEdit.
     */
    private static final void updateComponentData(BajaContext context,
                                                  Page page,
                                                  SvcComponentEO bean) throws
        Exception {
        // Site map
        String siteMap =
            PageUtil.getDecodedPageProperty(context, page,
                                            "target");

        // Database connection
        Connection db =
            getAppsDatabaseConnection(context, siteMap);
        try {
        GenericSvcComponentEOException exception = null;
        try {
            bean.update(db);
        } catch (GenericSvcComponentEOException e) {
            Logger.println(e, 3);
            exception = e;
            try {
                db.rollback();
            } catch (SQLException e1) {
                Logger.println("Error While attempting Roll back.",
                               3);
                Logger.println(e1, 3);
                throw new Exception(e1.getMessage());
            }
        }
        if ( exception != null ) {
            throw new Exception(exception.getMessage());
        }

        try {
            db.commit();
        } catch (SQLException e) {
            Logger.println("Error While attempting Commit.", 3);
            Logger.println(e, 3);
            throw new Exception(e.getMessage());
        }

        } finally {
            returnAppsDatabaseConnection(context, db);
        }
    }

    /**
     * Returns the GSM container type when Workflow is embedded,
     * the servlet container type otherwise.
     */
    private static final String getContainerTypeBasedOnWFInstall(BajaContext process,
                                                                 Page page) {

        String containerType = null;
        // The result depends only on whether Workflow is embedded, so prepareBeforeSubmit and
        // populateDataForDisplay always agree on the type for the same install.
        boolean isEmbedded = SvcCompBaseHandler.isWFEmbedded(process);

        if ( isEmbedded ) {
            containerType = "GSM";
        } else {
            containerType = "SERV";
        }

        return containerType;
    }

    /**
     * Fills in the fixed agent values of a Workflow Mailer for display.
     */
    private static void populateMailerOnlyDataForDisplay(BajaContext context,
                                                         Page page) throws Exception {

        // Overwrites any agent values already in the table with the fixed notification agents, for
        // both the display and internal keys.
        Hashtable nvTable = getNameValueTable(context, page, KEY_DEF_DATA);
        // For Workflow Mailer the agent display names match the internal names
        nvTable.put(INBD_AGNT, "WF_NOTIFICATION_IN");
        nvTable.put(OUTBD_AGNT, "WF_NOTIFICATION_OUT");
        nvTable.put(INBD_AGNT_INTERNAL, "WF_NOTIFICATION_IN");
        nvTable.put(OUTBD_AGNT_INTERNAL, "WF_NOTIFICATION_OUT");

        // Runs last so the container type display name is added after the agents.
        populateDataForDisplay(context, page);
    }

    /**
     * Sets the display name of the container type for a new component.
     */
    private static void populateDataForDisplay(BajaContext context,
                                               Page page) throws Exception {

        Hashtable nvTable = getNameValueTable(context, page, KEY_DEF_DATA);

        Connection db =
            getAppsDatabaseConnection(context,
                                      PageUtil.getDecodedPageProperty(context,
                                                                      page,
                                                                      "target"));

        // Set the default values
        String values[][] =
            CpLOVUtil.getWfLookupLOV(getContainerTypeBasedOnWFInstall(context,
                                                                      page),
                                     db, "WF_SVC_CONTAINER_TYPE");

        // The lookup is filtered by the install's container type; only the first row's second
        // column is used, and no rows leave the display name unchanged.
        if ( (values != null) && (values.length > 0) ) {
            nvTable.put(COMP_CONTAINER_TYPE_DISP_NAME, values[0][1]);
        }

        returnAppsDatabaseConnection(context, db);
    }


    /**
     * Simple helper, replaces null with empty string
     */
    private static final String replaceNullWithEmpty(String str) {
        if ( str == null ) {
            str = "";
        }
        return str;
    }

    public static DataObject getParamDataRO(RenderingContext process,
                                          String methodID,
                                          String actionID) {

        // Read-only parameter data is built by SvcCompParamsHandler and saved under this method's
        // name, matching how getDefDataRO saves its page data.
        final String mthNm = clNm + ".getParamDataRO";
        DictionaryData dictData =
            (DictionaryData)SvcCompParamsHandler.getSvcParamDataRO(process, methodID,
                                            actionID);
        /*
         Save the dictData for later use.
         */
        OAMSupportUtil.savePage(process, mthNm, dictData);
        return dictData;

    }

    public static DataObject getParamData(RenderingContext process,
                                          String methodID,
                                          String actionID) {

        // The edit-mode counterpart of getParamDataRO, returning the parameter data without saving
        // it.
        return SvcCompParamsHandler.getSvcParamData(process, methodID, actionID);
    }
}
