/*
 * Runs a ten-station wizard that builds a clone definition. Event handlers for Save, Finish,
 * Cancel and GoTo sit alongside data providers that feed the rendered page. The current station
 * lives in a TrainNavigator kept in the session under the container's "key" joined with
 * TRAIN_NAVIGATOR_KEY; getTrainState creates it on first use and cleanUpInternal removes it along
 * with the other cached wizard objects. Saving or moving forward first runs performAction, which
 * sends the current station's form to a per-station handler, and an RC_VAL_ERROR or RC_ERROR
 * result code stops the move. Save and Finish then write the activity object in one transaction,
 * clear the cached state and route to CLN_INITIATE_CLONE with a confirmation message.
 */
package oracle.apps.fnd.oam.servlet.ui.handlers.cln;

import java.sql.Connection;
import java.sql.SQLException;
import java.text.MessageFormat;
import java.util.Hashtable;

import oracle.apps.fnd.oam.bobj.cln.ClnTaskInterview;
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

/**
 * The Clone Wizard train page handler. This page is used to manage clone
 * wizard flow, to manage navigation state between the different stations etc.
 *
 */
public class ClnRegularWizHandler extends ClnBaseHandler {
    public static final String RCS_ID =
            "$Header: ClnRegularWizHandler.java 120.1 2005/12/14 00:44:15 devuser noship $";

    /**
     * Gates the System.out trace printed by getHeaderData; while it is true that trace runs on
     * every header render.
     */
    private static boolean DEBUG = true;

    /**
     * Fully qualified class name, used as the class part of log contexts and as the prefix of
     * TRAIN_NAVIGATOR_KEY.
     */
    public static final String clNm =
            "oracle.apps.fnd.oam.servlet.ui.handlers.cln.ClnRegularWizHandler";

    /* The train NavSource id */
    private static final String TRAIN_SOURCE = "clnRegularWiz";

    //====Station indexes === //
    protected static final int D_STEP_GENERAL = 0;
    /**
     * Station indexes are 0-based positions in the train, 0 through 9. performAction and
     * getTranslatedLabelForTrainStep switch on these values, while doGoTo compares the event's
     * target against the current index plus one.
     */
    protected static final int D_STEP_TYPE = 1;
    protected static final int D_STEP_DB_TIER = 2;
    protected static final int D_STEP_APPS_TIER = 3;
    protected static final int D_STEP_PORTS = 4;
    protected static final int D_STEP_ADV_CONF = 5;
    protected static final int D_STEP_PROD_SETUP = 6;
    protected static final int D_STEP_DATA_PURGE = 7;
    protected static final int D_STEP_CHECKLIST = 8;
    protected static final int D_STEP_REVIEW = 9;

    // === Pages to which this controller redirects ==== //
    private static final String CLN_EXPRESS_WIZ_PAGE =
            "oam/cln/clnExpressWiz";

    /**
     * Equals the count of the ten station indexes 0-9; getTrainState builds its navigator from a
     * local constant with the same value, so a change has to be made in both places.
     */
    private static final int TRAIN_STOP_COUNT = 10;
    private static final String TBL_ID = "tbl_id";

    /** The key for session object to cache the TrainState object */
    private static final String TRAIN_NAVIGATOR_KEY =
            ClnRegularWizHandler.clNm + "TRAIN_NAVIGATOR_KEY";

    // ////////////////////////////////////////////////////////////////////////
    // Event Handlers
    // ////////////////////////////////////////////////////////////////////////
    public static EventResult doSave(BajaContext context, Page page,
                                     PageEvent event) throws Throwable {
        // Validates the current station's form and persists the activity only when that succeeds.
        // performAction runs on the current station index. On RC_VAL_ERROR or RC_ERROR the handler
        // redirects back to the wizard page with no database write and no train move. Otherwise it
        // marks task 1 IN_PROGRESS, edits or creates the activity in one transaction, clears
        // cached state and routes to CLN_INITIATE_CLONE. Any exception, including one rethrown
        // after a rollback, ends as an error page through createErrorPage.
        Connection con = null;
        EventResult eventResult = null;

        try {
            Logger.println("PRINTING EVENT:", 0);
            print(event);

            // ========= Extract the form values and store in memory ===== //
            // - depending on the current station //
            getClnTaskInterviewBObj(context, page);

            // The navigator's 0-based index goes to performAction unchanged, whereas doGoTo adds
            // one before comparing it with the clicked target.
            int currStaion =
                    getTrainState(context, page).getCurrentStaionIndex();
            Logger.println("CURR STATION INDEX: " + currStaion, 0);

            // ==== CALL Validate/Update methods for each step === //
            EventResult result = performAction(currStaion, context, page, event);
            // performAction turns a null handler result into a plain page result, so result is not
            // null here and this check only logs.
            if (result == null){
                Logger.println("EVENT RESULT IS NULL!!", 0);
            }

            // == If there was a VAL ERROR or ERROR - then it is an error page == //
            // == Do not update db, DON't change state - re-display same page  == //
            String resultCode = (String)result.getProperty("RESULT_CODE_KEY");
            Logger.println("RESULT CODE===> " + resultCode, 0);

            // Only these two codes count as failure. A result built only from the page, as
            // performAction returns for ADV_CONF and REVIEW, has no code set in this class and
            // lets the save go on.
            if  (!JavaUtil.isNullOrEmpty(resultCode) &&
                 ((resultCode.equals("RC_VAL_ERROR")) || (resultCode.equals("RC_ERROR")))){
                Logger.println("ERROR WHILE ATTEMPTING TO PERFORM ACTION - did not change train state", 0);
                // The redirect reuses the page properties, so the same wizard page shows again at
                // the station still held by the session navigator, which was not moved.
                Page p = PageUtil.generateRedirectPage(context, "oam/cln/clnRegularWiz", page.getProperties());
                eventResult = new EventResult(p);
            }
            else {

                // =========================================================== //
                // == Finally - update the DB and exit or continue === //
                // =========================================================== //
                String srcContxtName = PageUtil.getDecodedPageProperty(context, page, "target");
                // The job key and clone name are read from the activity object here, before
                // cleanUpInternal runs, because that cleanup calls clearClnActivityBObj and both
                // values are needed afterwards for the route and the message.
                OAMClnActivity clnActivityBObj = getClnActivityBObj(context, page, true);
                con = getAppsDatabaseConnection(context, srcContxtName);

                // === Get values to be used later ===== //
                String clnDefKey = clnActivityBObj.getJobKey();
                String cloneName = clnActivityBObj.getCloneName();

                // === Update the cln_activity ================= //
                try{
                    // With autocommit off, the status change and the edit or create below commit
                    // or roll back as one unit.
                    con.setAutoCommit(false); //Turn Autocommit false
                    // When no user info comes back the user id stays -1 and is still passed to
                    // edit or create; otherwise the first array element is resolved through
                    // CpDbQuery.queryUserID on the same connection.
                    String[] userData = getAppsUserInfo(context, srcContxtName);
                    int userid = -1;
                    if (userData != null){
                        userid = CpDbQuery.queryUserID(con, userData[0]);
                    }

                    // Mark activity as IN_PROGRESS as user has begun working on it
                    clnActivityBObj.setClnTaskStatus(con, "1", "IN_PROGRESS");

                    // update or create ?
                    if (isEdit(context, page)){
                        // isEdit chooses between updating an existing definition and creating a
                        // new one; the same test later decides whether the new job key is added as
                        // the id property.
                        clnActivityBObj.edit(con, userid);
                    }
                    else {
                        clnActivityBObj.create(con, userid);
                    }
                    con.commit();
                    Logger.println("Update Successful!", 1);

                } catch (Exception e) {
                    // Any failure rolls back the whole transaction and is rethrown as a new
                    // Exception carrying only the message, which the outer catch turns into an
                    // error page; if the rollback itself throws, that rollback error's message is
                    // the one rethrown.
                    Logger.println("Error while updating database",
                                   3);
                    Logger.println(e, 3);
                    try {
                        Logger.println("Attempting to roll back",
                                       3);
                        con.rollback();
                        Logger.println("Rolled back", 3);
                    } catch (SQLException ex) {
                        Logger.println("Error While attempting Roll back.",
                                       3);
                        Logger.println(ex, 3);
                        throw new Exception(ex.getMessage());
                    }
                    throw new Exception(e.getMessage());
                } finally {
                    // Runs on success and failure alike, so the connection is handed back through
                    // returnAppsDatabaseConnection even when an exception is being rethrown.
                    if (con != null)
                        returnAppsDatabaseConnection(context, con);
                }

                // === clean up and Prepare to forward to another  ===== //
                cleanUpInternal(context, page);

                // === use def key to persist ID === //
                ArrayMap ctxt = new ArrayMap(page.getProperties());
                // Only for a new definition is the job key captured above put in the id property
                // of the route context; an edit keeps whatever id the page properties already
                // hold.
                if (!isEdit(context, page))
                    ctxt.put("id", clnDefKey);
                Page nextPage =
                    setNavRoute(context, page, "CLN_INITIATE_CLONE", ctxt);

                // The translated label is a MessageFormat pattern whose {0} receives the clone
                // name, e.g. a pattern "{0} saved" with clone name TEST gives "TEST saved"; as
                // MessageFormat reads single quotes as quoting, a literal apostrophe in the label
                // must be doubled.
                String msg = getTranslatedLabel(context, "CLN_CLONING_DEFINITION_CREATED");
                Object[] arr = new Object[] { cloneName };
                MessageFormat mf = new MessageFormat(msg);
                msg = mf.format(arr);
                
                ArrayMap props = new ArrayMap();
        
                // ===set the SM_KEY_REFRESH session object so that the clone jobs list page knows ===//
                // ===that it needs to refresh its data ===//
                setSessionObject(context, "oracle.apps.fnd.oam.servlet.ui.handlers.cln.ClnCloneJobsHandlerSM_KEY_REFRESH", Boolean.TRUE);
                
                setMessage(context, page, "confirmation", msg);
                eventResult = new EventResult(nextPage);
            }
        }
        catch (Exception e) {
            // Exceptions and other Throwables alike are logged and shown as an error page, so
            // nothing reaches the caller although the signature declares Throwable.
            Logger.println(e, 3);
            eventResult = createErrorPage(context, e.getMessage());
        } catch (Throwable t) {
            Logger.println(new OAMException(t.getMessage(), t), 3);
            eventResult = createErrorPage(context, t.getMessage());
        }
        return eventResult;
    }

    /**
     * Perform the finish action on the last step in the train.
     *
     * @param context
     * @param page
     * @param event
     * @return
     * @throws java.lang.Throwable
     */
    public static EventResult doFinish(BajaContext context, Page page,
                                       PageEvent event) throws Throwable {
        // Persists the definition as finished. It marks task 1 COMPLETED, resets the other tasks'
        // status details and aligns tasks 3 and 4 with the chosen components through
        // synchCopyTasks. It then edits or creates the activity and commits. Unlike doSave it runs
        // no station validation first and has no path back to the wizard; any failure becomes an
        // error page. Afterwards it clears cached state and routes to CLN_INITIATE_CLONE the same
        // way doSave does.
        EventResult eventResult = null;
        Connection con = null;

        try {
            // =========================================================== //
            // == Finally - update the DB and exit or continue === //
            // =========================================================== //
            String srcContxtName = PageUtil.getDecodedPageProperty(context, page, "target");
            OAMClnActivity clnActivityBObj = getClnActivityBObj(context, page, true);
            con = getAppsDatabaseConnection(context, srcContxtName);

            // === Get values to be used later ===== //
            String clnDefKey = clnActivityBObj.getJobKey();
            String cloneName = clnActivityBObj.getCloneName();

            // === Update the cln_activity ================= //
            try{
                con.setAutoCommit(false); //Turn Autocommit false
                String[] userData = getAppsUserInfo(context, srcContxtName);
                int userid = -1;
                if (userData != null){
                    userid = CpDbQuery.queryUserID(con, userData[0]);
                }

                // Mark the activity as COMPLETED
                clnActivityBObj.setClnTaskStatus(con, "1", "COMPLETED");

                // Reset Task Status/Status Details for Other Tasks
                clnActivityBObj.resetTaskStatusDetails();

                // sync values in th COPY/STOP task === //
                synchCopyTasks(context, page);

                // update or create ?
                if (isEdit(context, page)){
                    // synchCopyTasks runs before this call so the required flags and statuses it
                    // sets on the activity's tasks are in place when edit or create writes them;
                    // it takes and returns its own connection, separate from con.
                    clnActivityBObj.edit(con, userid);
                }
                else {
                    clnActivityBObj.create(con, userid);
                }
                con.commit();
                Logger.println("Update Successful!", 1);

            } catch (Exception e) {
                Logger.println("Error while updating database",
                               3);
                Logger.println(e, 3);
                try {
                    Logger.println("Attempting to roll back",
                                   3);
                    con.rollback();
                    Logger.println("Rolled back", 3);
                } catch (SQLException ex) {
                    Logger.println("Error While attempting Roll back.",
                                   3);
                    Logger.println(ex, 3);
                    throw new Exception(ex.getMessage());
                }
                throw new Exception(e.getMessage());
            } finally {
                if (con != null)
                    returnAppsDatabaseConnection(context, con);
            }

            // === clean up and Prepare to forward to another  ===== //
            cleanUpInternal(context, page);

            ArrayMap ctxt = new ArrayMap(page.getProperties());
            // === use def key to persist ID === //
            if (!isEdit(context, page))
                ctxt.put("id", clnDefKey);

            Page nextPage =
                setNavRoute(context, page, "CLN_INITIATE_CLONE", ctxt);

            String msg = getTranslatedLabel(context, "CLN_CLONING_DEFINITION_CREATED");
            Object[] arr = new Object[] {cloneName};
            MessageFormat mf = new MessageFormat(msg);
            msg = mf.format(arr);
                        
            ArrayMap props = new ArrayMap();

            // === set the SM_KEY_REFRESH session object so that the tasks list page knows ===//
            // === that it needs to refresh its data ===//
            setSessionObject(context, "oracle.apps.fnd.oam.servlet.ui.handlers.cln.ClnCloneJobsHandlerSM_KEY_REFRESH", Boolean.TRUE);
                        
            setMessage(context, page, "confirmation", msg);
            eventResult = new EventResult(nextPage);
        }
        catch (Exception e) {
            Logger.println(e, 3);
            eventResult = createErrorPage(context, e.getMessage());
        } catch (Throwable t) {
            Logger.println(new OAMException(t.getMessage(), t), 3);
            eventResult = createErrorPage(context, t.getMessage());
        }
        return eventResult;
    }

    /**
     * Synch the required flag and status of the STOP TIER and COPY CLONE
     * tasks with the components being cloned: the task whose tier is not
     * cloned is marked not applicable, the other one is reset to not started.
     *
     * @param context
     * @param page
     */
    private static void synchCopyTasks(BajaContext context, Page page) throws Exception {
        // Adjusts tasks 3 and 4 from getCloneComponents. The first test marks task 3 as the one to
        // set not applicable when neither APPL_TOP nor TECH_STACK appears, and otherwise as the
        // one to init; the second test does the same for task 4 with DB or RDBMS_HOME and, running
        // second, overwrites what the first assigned to the same variable. Example: "DB" gives
        // correct=3 and init=4, so task 3 becomes N/NOT_APPLICABLE and task 4 Y/NOT_STARTED, while
        // "APPL_TOP,DB" leaves correct empty and both become Y/NOT_STARTED.
        OAMClnActivity clnActivityBObj = getClnActivityBObj(context, page, true);
        ClnTaskInterview clnTaskInterviewBObj =
                        getClnTaskInterviewBObj(context, page);

        String cloneComps = clnTaskInterviewBObj.getCloneComponents();

        Connection con = getAppsDatabaseConnection(context, page.getProperty("target"));

        // With null or empty components no task is changed. The tests use indexOf as a plain
        // substring match, so any component name containing these words also matches; "RDBMS_HOME"
        // for instance already contains "DB".
        if (!JavaUtil.isNullOrEmpty(cloneComps)){
            String phaseToCorrectStatus = "";
            String phaseToInitStatus = "";

            // ==== Check if we're cloning applTOP or not ===== //
            if (!((cloneComps.indexOf("APPL_TOP") >= 0) ||
                  (cloneComps.indexOf("TECH_STACK") >= 0))) {
                phaseToCorrectStatus = "3";
            }
            else{
                phaseToInitStatus = "3";
            }

            // ==== Check if we're cloning database or not ===== //
            if (!((cloneComps.indexOf("DB") >= 0) ||
                  (cloneComps.indexOf("RDBMS_HOME") >= 0))) {
                phaseToCorrectStatus = "4";
            }
            else{
                phaseToInitStatus = "4";
            }

            // correct or init ?? //
            if (!JavaUtil.isNullOrEmpty(phaseToCorrectStatus)){
                // The task picked as not applicable is no longer required, and the other task is
                // made required again and reset to NOT_STARTED.
                clnActivityBObj.getClnTask(phaseToCorrectStatus).setRequiredFlag("N");
                clnActivityBObj.setClnTaskStatus(phaseToCorrectStatus, "NOT_APPLICABLE");

                // === init the other phase ===== //
                clnActivityBObj.getClnTask(phaseToInitStatus).setRequiredFlag("Y");
                clnActivityBObj.setClnTaskStatus(phaseToInitStatus, "NOT_STARTED");
            }
            else{
                // Both tiers are being cloned, so both tasks are required and start as
                // NOT_STARTED.
                clnActivityBObj.getClnTask("3").setRequiredFlag("Y");
                clnActivityBObj.getClnTask("4").setRequiredFlag("Y");
                clnActivityBObj.setClnTaskStatus("3", "NOT_STARTED");
                clnActivityBObj.setClnTaskStatus("4", "NOT_STARTED");
            }
        }

        // == close connection == //
        returnAppsDatabaseConnection(context, con);
    }

    /**
     * Command to cancel the wizard flow.
     *
     * @param context
     * @param page
     * @param event
     * @return
     * @throws java.lang.Throwable
     */
    public static EventResult doCancel(BajaContext context, Page page,
                                       PageEvent event) throws Throwable {
        // Leaves the wizard without touching the database. cleanUpInternal drops the session
        // navigator and cached objects, then the flow routes to CLN_INITIATE_CLONE with the page
        // properties as they are.
        EventResult eventResult = null;

        try {
            cleanUpInternal(context, page);
            Page nextPage =
                setNavRoute(context, page, "CLN_INITIATE_CLONE", page.getProperties());
            eventResult = new EventResult(nextPage);
        }
        catch (Exception e) {
            Logger.println(e, 3);
            eventResult = createErrorPage(context, e.getMessage());
        } catch (Throwable t) {
            Logger.println(new OAMException(t.getMessage(), t), 3);
            eventResult = createErrorPage(context, t.getMessage());
        }
        return eventResult;
    }

    /**
     * Command to move among different steps in the wizard
     *
     * @param context
     * @param page
     * @param event
     * @return
     * @throws java.lang.Throwable
     */
    public static EventResult doGoTo(BajaContext context, Page page,
                                     PageEvent event) throws Throwable {
        // Handles train clicks and events from the product setup and data purge tables. For a
        // train event (source empty or equal to TRAIN_SOURCE) the clicked position is compared
        // with the current one. A later position validates the current station and, if that
        // passes, advances by a fixed count; any other position steps back. The navigator moves by
        // these counts, not straight to the clicked station, and every train path ends in a
        // redirect that shows whatever station the navigator now holds.
        EventResult eventResult = null;
        String targStg = "";

        try {
            Logger.println("PRINTING EVENT:", 0);
            print(event);

            // === Dispatch depending on which table it is === //
            targStg = event.getParameter("source");
            if (JavaUtil.isNullOrEmpty(targStg) ||
                targStg.equals(TRAIN_SOURCE)) {
                ClnTaskInterview clnTaskInterviewBObj =
                        getClnTaskInterviewBObj(context, page);

                TrainNavigator tnav = getTrainState(context, page);
                // A missing or non-numeric value makes parseInt throw NumberFormatException, which
                // the catch below turns into an error page.
                int value =
                        Integer.parseInt(event.getParameter("value"));
                Logger.println("TARGET STATION INDEX: " + event.getParameter("value"), 0);
                // Adding one makes the comparison 1-based, e.g. at DB_TIER (index 2) currStaion is
                // 3: a click with value 5 moves forward, while value 3, the same station, or lower
                // moves back.
                int currStaion = (tnav.getCurrentStaionIndex() + 1);
                Logger.println("CURR STATION INDEX: " + currStaion, 0);

                // --- moving forward: validate/update the current station first --- //
                if (currStaion < value) {
                    // Only the current station is validated. A failing code leaves the navigator
                    // where it is, so the redirect shows the same station again.
                    EventResult result = performAction(currStaion - 1,
                                                       context, page, event);
                    if (result == null){
                        Logger.println("EVENT RESULT IS NULL!!", 0);
                    }

                    // == If there was a VAL ERROR - then display same page  == //
                    // == do not move to next page - do not change state    == //
                    String resultCode = (String)result.getProperty("RESULT_CODE_KEY");
                    Logger.println("RESULT CODE===> " + resultCode, 0);

                    if  (!JavaUtil.isNullOrEmpty(resultCode) &&
                         ((resultCode.equals("RC_VAL_ERROR")) || (resultCode.equals("RC_ERROR")))){
                        Logger.println("ERROR WHILE ATTEMPTING TO PERFORM ACTION - did not change train state", 0);
                    }
                    else{
                        Logger.println("MOVING TO NEXT STATION", 0);

                        // ==== See if we have to adjust state ==== //
                        if ((tnav.getCurrentStationIndex() == D_STEP_GENERAL) ||
                             (tnav.getCurrentStationIndex() == D_STEP_DB_TIER)){
                            if (isCloningDbTierOnly(clnTaskInterviewBObj.getCloneComponents())){
                                if (tnav.getCurrentStationIndex() == D_STEP_DB_TIER){
                                    // === Move to next stage, skipping over the apps, ports and advanced configuration stages === //
                                    tnav.moveToNextStation();
                                    tnav.moveToNextStation();
                                    tnav.moveToNextStation();
                                    tnav.moveToNextStation();
                                }
                                else if (tnav.getCurrentStationIndex() == D_STEP_GENERAL){
                                    // === Move to next stage, skipping over the type stage === //
                                    tnav.moveToNextStation();
                                    tnav.moveToNextStation();
                                }
                            }
                            else{
                                // === Move to next stage, normal flow === //
                                tnav.moveToNextStation();
                            }
                        }
                        else if (tnav.getCurrentStationIndex() == D_STEP_PORTS){
                            // === skip over the advanced configuration stage === //
                            tnav.moveToNextStation();
                            tnav.moveToNextStation();
                        }
                        else {
                            // ==== Default, normal flow ==== //
                            tnav.moveToNextStation();
                        }


                        // This result, like the null left after a failed validation, is replaced
                        // by the redirect after the branch, so only the navigator decides the page
                        // shown.
                        eventResult = new EventResult(page);
                    }

                }
                // ====== go back ===== //
                else {
                    // Going back runs no validation on the current station. The counts mirror the
                    // forward ones. When isCloningDbTierOnly is true, PROD_SETUP 6 returns to
                    // DB_TIER 2 and DB_TIER 2 to GENERAL 0. Otherwise PROD_SETUP returns to PORTS
                    // 4 and DB_TIER to TYPE 1, and any other station steps back one.
                    Logger.println("MOVING TO PREVIOUS STATION", 0);

                    if ((tnav.getCurrentStationIndex() == D_STEP_PROD_SETUP) ||
                         (tnav.getCurrentStationIndex() == D_STEP_DB_TIER)){
                        if (isCloningDbTierOnly(clnTaskInterviewBObj.getCloneComponents())){
                            if (tnav.getCurrentStationIndex() == D_STEP_PROD_SETUP){
                                tnav.moveToPreviousStation();
                                tnav.moveToPreviousStation();
                                tnav.moveToPreviousStation();
                                tnav.moveToPreviousStation();
                            }
                            else if (tnav.getCurrentStationIndex() == D_STEP_DB_TIER){
                                tnav.moveToPreviousStation();
                                tnav.moveToPreviousStation();
                            }
                        }
                        else if (tnav.getCurrentStationIndex() == D_STEP_PROD_SETUP){
                            // === skip back over the advanced configuration stage === //
                            tnav.moveToPreviousStation();
                            tnav.moveToPreviousStation();
                        }
                        else{
                            // ==== General case ===== //
                            tnav.moveToPreviousStation();
                        }
                    }
                    else {
                        // ==== Default, normal flow ==== //
                        tnav.moveToPreviousStation();
                    }
                }
            }
            else {
                // this flows to the appropriate handler routine
                if (targStg.equals(ClnProgsHandler.getTblNameProdSetupEdit()))
                    ClnProgsHandler.maintainFormState(context, page, event,
                                                      "PS");
                if (targStg.equals(ClnProgsHandler.getTblNameDataPurgeEdit()))
                    ClnProgsHandler.maintainFormState(context, page, event,
                                                      "DP");

                // Table events return doNext's result directly and skip the wizard redirect; the
                // two source checks are independent, and a source matching neither table goes
                // straight to doNext.
                return OAMHandler.doNext(context, page, event);
            }

            // === Forward again ===== //
            Page p = PageUtil.generateRedirectPage(context, "oam/cln/clnRegularWiz", page.getProperties());
            eventResult = new EventResult(p);
        }
        catch (Exception e) {
            // Only Exception is caught here, so an Error or other Throwable leaves the method,
            // which the other event handlers do not allow.
            Logger.println(e, 3);
            eventResult = createErrorPage(context, e.getMessage());
        }
        return eventResult;
    }

    /**
     * Perform action depending on the current panel.
     *
     * @param currStation
     * @param context
     * @param page
     * @param event
     * @return
     */
    private static EventResult performAction(int currStation,
                                             BajaContext context,
                                             Page page, PageEvent event) throws Throwable {
        // Maps a 0-based station index to that station's update or validation handler; ADV_CONF,
        // REVIEW and any index outside 0-9 run none. GENERAL and TYPE share
        // ClnGenHandler.doUpdateClnGen, told apart by CLN_COMP or CLN_TYPE, and PROD_SETUP and
        // DATA_PURGE share ClnProgsHandler.doUpdate with PS or DP.
        EventResult result = null;
        switch (currStation) {
            case D_STEP_GENERAL:
                {
                    Logger.println("STEP: COMP", 0);
                    result = ClnGenHandler.doUpdateClnGen(context, page, event, "CLN_COMP");
                    break;
                }
            case D_STEP_TYPE:
                {
                    Logger.println("STEP: TYPE", 0);
                    result = ClnGenHandler.doUpdateClnGen(context, page, event, "CLN_TYPE");
                    break;
                }
            case D_STEP_DB_TIER:
                {
                    Logger.println("STEP: DB TIER", 0);
                    result = ClnNodesHandler.doValidateTargetDb(context, page, event);
                    break;
                }
            case D_STEP_APPS_TIER:
                {
                    Logger.println("STEP: APPS TIER", 0);
                    result = ClnNodesHandler.doValidateTargetApps(context, page, event);
                    break;
                }
            case D_STEP_PORTS:
                {
                    Logger.println("STEP: PORTS", 0);
                    result = ClnPortsHandler.doValidate(context, page, event);
                    break;
                }
            case D_STEP_ADV_CONF:
                {
                    Logger.println("STEP: ADV CONF", 0);
                    break;
                }
            case D_STEP_PROD_SETUP:
                {
                    Logger.println("STEP: PROD SETUP", 0);
                    result = ClnProgsHandler.doUpdate(context, page, event,
                                                      "PS");
                    break;
                }
            case D_STEP_DATA_PURGE:
                {
                    Logger.println("STEP: DATA PURGE", 0);
                    result = ClnProgsHandler.doUpdate(context, page, event,
                                                      "DP");
                    break;
                }
            case D_STEP_CHECKLIST:
                {
                    Logger.println("STEP: CHECKLIST", 0);
                    result = ClnChecklistHandler.doUpdate(context, page, event);
                    break;
                }
            case D_STEP_REVIEW:
                {
                    Logger.println("STEP: REVIEW", 0);
                    break;
                }
        }
        // A null result becomes a plain page result, so callers can read RESULT_CODE_KEY without a
        // null check and, finding no code, treat the step as passed.
        if (result == null){
            Logger.println("CLN_REGULAR_WIZ: PERFORM ACTION: NULL RESULT", 0);
            result = new EventResult(page);
        }
        return result;
    }

    /**
     * Store the job details form state and validate the target database
     * and apps nodes.
     *
     * @param context
     * @param page
     * @param event
     * @return
     */
    private static EventResult performActionQuickDetails(BajaContext context,
                                             Page page, PageEvent event) throws Throwable {
        // Caches the job details form, then always runs both the database and the apps node
        // validation, even when the first fails. The database result is returned if its code is
        // RC_VAL_ERROR or RC_ERROR, otherwise the apps result if that failed. When neither failed
        // a fresh page result is returned.
        EventResult result = null;
        EventResult result1 = null;

        // ==== Store into cache ==== //
        ClnJobDetailsHandler.maintainFormState(context, page, event);

        // ==== Validate DB ==== //
        result = ClnNodesHandler.doValidateTargetDb(context, page, event);


        // ==== Validate APPS NODE ==== //
        result1 = ClnNodesHandler.doValidateTargetApps(context, page, event);

        // ==== Get result codes and check ==== //
        String resultCode0 = (String)result.getProperty("RESULT_CODE_KEY");
        String resultCode1 = (String)result1.getProperty("RESULT_CODE_KEY");

        if (!JavaUtil.isNullOrEmpty(resultCode0) &&
            ((resultCode0.equals("RC_VAL_ERROR")) || (resultCode0.equals("RC_ERROR")))){
            result =  result;
        }
        else if (!JavaUtil.isNullOrEmpty(resultCode1) &&
                  ((resultCode1.equals("RC_VAL_ERROR")) || (resultCode1.equals("RC_ERROR")))){
                result =  result1;
        }
        else{
            result = new EventResult(page);
        }

        return result;
    }

    //////////////////////////////////////////////////////////////////////
    //    Data Handlers
    //////////////////////////////////////////////////////////////////////
    public static DataObject getLayoutData(RenderingContext context,
                                           String key, String name) {
        // Passes the train's station index data to the renderer, read from the same session
        // navigator that the event handlers move.
        BajaContext ctx = BajaRenderingContext.getBajaContext(context);
        Page p =
                PageUtil.getDecodedPage(ctx, BajaRenderingContext.getPage(context));
        DataObject data = new DictionaryData();
        data = getTrainState(ctx, p).getDOTrainNavIndexes(context, key, name);
        return data;
    }

    public static DataObject getContextData(RenderingContext context,
                                            String key, String name) {
        // Builds the context data for the wizard page: source, target, localized clone type and
        // two render hints. The clone type is shown, with contextCols 3 instead of 2, only once
        // the train is past the TYPE station. For example at DB_TIER (2) renderClnType is TRUE and
        // span 3, while at TYPE (1) they stay FALSE and 2. Any exception is logged and passed with
        // the possibly null data to getDataMap, whose result is returned.
        final String oamLogCntx =
            oamLogCntx(ClnRegularWizHandler.clNm, "getContextData",
                       context);

        Logger.println(oamLogCntx, "In", 1);

        DictionaryData dataMap = null;
        Exception ex = null;
        DictionaryData data = null;

        BajaContext ctx = BajaRenderingContext.getBajaContext(context);
        Page p =
                PageUtil.getDecodedPage(ctx, BajaRenderingContext.getPage(context));

        try {
            getContainer(ctx);

            // ========= Get the OAMClnActivity bobj and derive data ===========//
            OAMClnActivity clnActivityBObj =
                    getClnActivityBObj(ctx, p, true);
            int currStaion =
                    getTrainState(ctx, p).getCurrentStationIndex();

            // ==== Get the type and convert into localized NLS string ==== //
            Boolean renderClnType = Boolean.FALSE;
            String span = "2"; // number of context columns

            // === if at or past Clone type, then render value of cln type === //
            if (currStaion > D_STEP_TYPE) {
                renderClnType = Boolean.TRUE;
                span = "3";
            }
            // Task 1 is cast to ClnTaskInterview; its clone type is appended to CLN_TYPE_ to form
            // the label key, and the label is looked up even when renderClnType stays FALSE.
            String clnType = ((ClnTaskInterview)clnActivityBObj.getClnTask("1")).getCloneType();
            String localizedCloneType = getTranslatedLabel(ctx, "CLN_TYPE_" + clnType);

            // Cache the map and send ===== //
            ArrayMap map = new ArrayMap(10);
            map.put("src", clnActivityBObj.getSource());
            map.put("tgt", clnActivityBObj.getTarget());
            map.put("cln_type", localizedCloneType);
            map.put("renderClnType", renderClnType);
            map.put("contextCols", span);
            data = new DictionaryData(map);
        } catch (Exception e) {
            Logger.println(e, 3);
            ex = e;
        }

        // ==== Get the dataMap - check for error messages === //
        dataMap = getDataMap(ex, data);
        Logger.println(oamLogCntx, "Out", 1);

        return dataMap;
    }

    public static DataObject getButtonLayoutData(RenderingContext context,
                                                 String key, String name) {
        // Cancel is always rendered. Finish appears only when the station index is at least REVIEW
        // (9), the last of the ten stations, so only on the review station.
        BajaContext ctx = BajaRenderingContext.getBajaContext(context);
        Page p =
                PageUtil.getDecodedPage(ctx, BajaRenderingContext.getPage(context));
        ArrayMap data = new ArrayMap();
        TrainNavigator nav = getTrainState(ctx, p);
        Boolean renderCancel = Boolean.TRUE;
        Boolean renderFinish = Boolean.TRUE;

        // === If the current stage is not REVIEW - don't diplay Finish === //
        if (nav.getCurrentStationIndex() < D_STEP_REVIEW) {
            renderFinish = Boolean.FALSE;
        }

        data.put("renderFinish", renderFinish);
        data.put("renderCancel", renderCancel);
        return new DictionaryData(data);
    }

    /**
     * Get the error title and error message keys
     *
     * @param context
     * @param key
     * @param name
     * @return
     */
    public static DataObject getErrorMsgData(RenderingContext context,
                                             String key, String name) {
        return ClnBaseHandler.getErrorMsgData(context, key, name);
    }

    public static DataObject getHeaderData(RenderingContext context,
                                           String key, String name) {
        // Formats the translated CLN_PARAM_HEADER pattern with the current station's label as {0};
        // an index outside 0-9 yields an empty label. Unlike the other data handlers it passes
        // getTrainState the page as getPage returns it, without getDecodedPage.
        if (DEBUG) {
            Logger.systemOutPrintln("In:" + ClnRegularWizHandler.class.getName() +
                                    "." + "getHeaderData");
        }

        BajaContext ctx = BajaRenderingContext.getBajaContext(context);
        Page p = BajaRenderingContext.getPage(context);

        PageUtil.getDecodedPageProperty(ctx, p, "target");

        ArrayMap map = new ArrayMap(1);

        int currStation =
            getTrainState(ctx, p).getCurrentStationIndex();
        String step =
                getTranslatedLabelForTrainStep(currStation, ctx);
        String msg = getTranslatedLabel(ctx, "CLN_PARAM_HEADER");
        Object[] arr = new Object[] { step };
        MessageFormat mf = new MessageFormat(msg);
        msg = mf.format(arr);

        // === add //header //
        map.put("header", msg);
        return new DictionaryData(map);
    }

    // /////////////////////////////////////////////////////////////////////////
    // Helper Methods
    // /////////////////////////////////////////////////////////////////////////
    protected static int getCurrentStation(BajaContext context, Page p) {
        // Shortcut for the session navigator's current 0-based station index.
        return getTrainState(context, p).getCurrentStationIndex();
    }

    protected static TrainNavigator getTrainState(BajaContext context,
                                                  Page page) {
        // ========== STEP 1 : Define SOURCE, TRAIN WIDTH ======== //
        final String oamLogCntx =
            oamLogCntx(ClnRegularWizHandler.clNm, "getTrainState",
                       context);
        // The navigator is kept in the session under the container's key followed by
        // TRAIN_NAVIGATOR_KEY, so flows with different container keys keep separate positions.
        // When nothing is stored yet, as in a new session or after cleanUpInternal, a new
        // TrainNavigator is built from the local source id and stop count and stored. Those locals
        // hide the class fields of the same names and values.
        Logger.println(oamLogCntx, "In", 0);
        final String TRAIN_SOURCE = "clnRegularWiz";
        final int TRAIN_STOP_COUNT = 10;
        // ========== STEP 2 : Retrieve from Session or create a new one ======= //
        // Get the session-caching-key
        String caKey = (String)getContainer(context).get("key");
        caKey =
                append(caKey, ClnRegularWizHandler.TRAIN_NAVIGATOR_KEY);
        TrainNavigator state =
                (TrainNavigator)getSessionObject(context, caKey);
        // === Create new if necessary === //
        if (state == null) {
            state = new TrainNavigator(TRAIN_SOURCE, TRAIN_STOP_COUNT);
            setSessionObject(context, caKey, state);
        }
        Logger.println(oamLogCntx, "Out", 0);
        return state;
    }

    /**
     * Given a numeric value of a station - get its translated label.
     *
     * @param clonePage
     * @param context
     * @return
     */
    private static String getTranslatedLabelForTrainStep(int clonePage,
                                                         BajaContext context) {
        // Returns the translated label for a 0-based station index, or an empty string for any
        // index outside 0-9, which the header then shows as-is.
        String step = "";
        switch (clonePage) {
            case D_STEP_GENERAL:
                {
                    step = getTranslatedLabel(context, "CLN_GENERAL");
                    break;
                }
            case D_STEP_TYPE:
                {
                    step = getTranslatedLabel(context, "CLN_TYPE");
                    break;
                }
            case D_STEP_DB_TIER:
                {
                    step = getTranslatedLabel(context, "CLN_DATABASE_TIER");
                    break;
                }
            case D_STEP_APPS_TIER:
                {
                    step = getTranslatedLabel(context, "CLN_APPS_TIER");
                    break;
                }
            case D_STEP_PORTS:
                {
                    step = getTranslatedLabel(context, "CLN_PORTS");
                    break;
                }
            case D_STEP_ADV_CONF:
                {
                    step = getTranslatedLabel(context, "CLN_ADV_CONF");
                    break;
                }
            case D_STEP_PROD_SETUP:
                {
                    step = getTranslatedLabel(context, "CLN_PROD_SETUP");
                    break;
                }
            case D_STEP_DATA_PURGE:
                {
                    step = getTranslatedLabel(context, "CLN_DATA_PURGE");
                    break;
                }
            case D_STEP_CHECKLIST:
                {
                    step = getTranslatedLabel(context, "CLN_CHECKLIST");
                    break;
                }
            case D_STEP_REVIEW:
                {
                    step = getTranslatedLabel(context, "CLN_REVIEW");
                    break;
                }
        }
        return step;
    }

    /**
     * Remove objects that have been cached onto the session hash table for
     * this flow.
     *
     * @param context
     * @param page
     * @throws Exception
     */
    private static void cleanUpInternal(BajaContext context,
                                        Page page) throws Exception {
        // Get the session-caching-key
        Hashtable ht = getContainer(context, page);
        // The session key is built from the container's key before ht.clear() below, because
        // clearing the container removes that key. Removing the navigator makes the next
        // getTrainState call start with a new one.
        String caKey =
            append((String)ht.get("key"),
                   ClnRegularWizHandler.TRAIN_NAVIGATOR_KEY);
        removeSessionObject(context, caKey);

        // === clear cache in the node and progs handlers and the activity bobj === //
        ClnNodesHandler.clearCachedObjects(context, page);
        ClnProgsHandler.clearCachedObjects(context, page);
        ClnBaseHandler.clearClnActivityBObj(context, page);

        // === clear cached items from hashtable === //
        ht.clear();
    }
}
