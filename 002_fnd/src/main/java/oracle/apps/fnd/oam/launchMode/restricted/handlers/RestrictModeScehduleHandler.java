/*
 * Serves a page for managing restricted-mode downtime schedules: static event handlers change,
 * delete or create schedules, and render-time providers supply table rows, links and visibility
 * flags. Status changes and deletes take two requests: a check handler builds a confirmation page
 * whose OK URL re-submits the page with confirm=YES, and the confirmed handler then does the
 * database work and commits. Schedule lists are cached per container key, one filtered for
 * scheduled entries and one for history, and getBObj loads or reloads them. Session refresh flags
 * force a reload, and container entries carry the pending delete selection between the two delete
 * requests.
 */
package oracle.apps.fnd.oam.launchMode.restricted.handlers;

import java.sql.Connection;
import java.sql.SQLException;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.List;

import oracle.apps.fnd.oam.launchMode.restricted.bobj.RestrictModeScehdule;
import oracle.apps.fnd.oam.launchMode.restricted.bobj.RestrictModeScehduleList;
import oracle.apps.fnd.oam.launchMode.restricted.bobj.RestrictedModeFileGenerator;
import oracle.apps.fnd.oam.sdk.common.OAMHandler;
import oracle.apps.fnd.oam.sdk.common.OAMMessages;
import oracle.apps.fnd.oam.sdk.util.BajaUtil;
import oracle.apps.fnd.oam.sdk.util.CpDbQuery;
import oracle.apps.fnd.oam.sdk.util.JavaUtil;
import oracle.apps.fnd.oam.sdk.util.PageUtil;
import oracle.apps.fnd.oam.sdk.util.logger.Logger;
import oracle.apps.fnd.oam.sdk.util.table.TableData;
import oracle.apps.fnd.oam.servlet.ui.handlers.FunctionMapHandler;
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
 * Holds only static members; it relies on OAMHandler helpers for function checks, connections,
 * containers, caching and message pages.
 */
public class RestrictModeScehduleHandler extends OAMHandler {
    public static final String RCS_ID =
        "$Header: RestrictModeScehduleHandler.java 120.5 2008/01/16 11:11:47 devuser noship $";
    private static final boolean DEBUG = false;
    /**
     * Fully qualified class name, passed to oamLogCntx as the class part of every log context
     * string.
     */
    public static final String clNm = "oracle.apps.fnd.oam.launchMode.restricted.handlers.RestrictModeScehduleHandler";
    /**
     * Page path used as the prefix of the two session refresh keys below, so they do not collide
     * with keys of other pages.
     */
    public static final String pgNm = "oam/launchMode/restricted/manageRestrictedMode";
    
    /**
     * When an object is stored under this session key, the next getBObj call for the scheduled
     * list reloads it from the database and then removes the key, so one refresh request causes
     * exactly one reload.
     */
    public static final String SESSION_KEY_REFRESH_SCHEDULE =
        pgNm + ".REFRESH_SCHEDULE";
    /**
     * History counterpart of the refresh key above; getBObj also consumes it once, but only when
     * it is asked for the history list.
     */
    public static final String SESSION_KEY_REFRESH_HISTORY =
        pgNm + ".REFRESH_HISTORY";

    /**
     * Bundle for the status labels produced by getStatusString; every other message in this class
     * comes from RESTR_MODE_RB.
     */
    public static final String OAM_RB =
        "oracle.apps.fnd.oam.resources.OAMResourceBundle";

    /**
     * Bundle for the confirmation, success, tip and header messages shown on this page.
     */
    public static final String RESTR_MODE_RB =
        "oracle.apps.fnd.oam.launchMode.restricted.resources.RestrictedModeResourceBundle";

    /**
     * Maps a status code to the custom function whose enablement doDisableEvent checks: T to
     * cancel, C to complete, A to abort. Any other code yields null, and a null code throws
     * NullPointerException at the first equals call.
     */
    private static String getFunctionNameForStatusChange(String newStatus) {
        String lFunctionName = null;
        if (newStatus.equals("T")) {
            //use cancel function to cancel
            lFunctionName = CF_CANCEL;
        } else if (newStatus.equals("C")) {
            lFunctionName = CF_COMPLETE;
        } else if (newStatus.equals("A")) {
            lFunctionName = CF_ABORT;
        }
        return lFunctionName;
    }

    /**
     * Picks the success message key for a completed status change. It uses the same three codes as
     * above, and for any other code the key stays null.
     */
    private static String getSuccessActMessage(String newStatusCode) {
        String lMsgKey = null;
        if (newStatusCode.equals("C"))
            lMsgKey = "SUCCESS_COMPLETE_SCHEDULE";
        else if (newStatusCode.equals("T"))
            lMsgKey = "SUCCESS_CANCEL_SCHEDULE";
        else if (newStatusCode.equals("A"))
            lMsgKey = "SUCCESS_ABORT_SCHEDULE";
        return lMsgKey;
    }

    /**
     * Applies a confirmed status change (complete, cancel or abort) to the
     * selected schedule and shows the result message page.
     * @param inBCtx
     * @param inPage
     * @param inPageEvent
     * @return
     */
    public static EventResult doChangeStatus(BajaContext inBCtx,
                                             Page inPage,
                                             PageEvent inPageEvent) throws
                                                                     Throwable {
        

        // The log label reads doChangeState even though the method is doChangeStatus, so search
        // the logs for that text.
        String lContextString =
            oamLogCntx(RestrictModeScehduleHandler.clNm, "doChangeState",
                       inBCtx);            
        Logger.println(lContextString, "In", 0);
        EventResult lEventResult = null;
        Connection lCon = null;
        String lStatusMsg = null;
        // Both rm_id and confirm are put into the OK URL built by doCheckStatusChangeActions. A
        // request without either one, such as the first click, returns null so that no result page
        // is produced here.
        String lRMId = inPageEvent.getParameter(PPN_RESTRICTED_MODE_ID);
        if (lRMId == null ||
            inPageEvent.getParameter(EPN_CONFIRM) == null) {
            return lEventResult;
        }
        String lNewStatusCode =
            inPageEvent.getParameter(EPN_NEW_STATUS);
        // The function is chosen from the requested status, so disabling one action (for example
        // abort) blocks only that status change.
        String lFunctionName = getFunctionNameForStatusChange(lNewStatusCode);
        Logger.println(lContextString,
                       "newStatusCode=" + lNewStatusCode + ".." +
                       "lFunctionName" + lFunctionName, 0);

        // A non-null result means the function is disabled for this user, and that result page is
        // returned instead of applying the change.
        lEventResult =
                OAMHandler.doDisableEvent(inBCtx, inPage, inPageEvent, lFunctionName);
        if (lEventResult != null) {
            return lEventResult;
        }
        try {
            // Only the three known codes do any work. For any other code no database call is made
            // and the method returns null.
            if ("C".equals(lNewStatusCode) ||
                "T".equals(lNewStatusCode) ||  "A".equals(lNewStatusCode)) { 
                // The target page property names the applications system whose database connection
                // is borrowed.
                String lAppsName = inPage.getProperty("target");
                lCon = getAppsDatabaseConnection(inBCtx, lAppsName);
                invokeChangeState(lRMId, lNewStatusCode, lCon, inBCtx);
                // The status change is committed before the warning-message sync runs, so it stays
                // in place even if the sync fails afterwards.
                lCon.commit();
                
                // The sync runs on the same connection after the change and is committed on its
                // own. The connection is then returned to the pool before any of the UI work
                // starts.
                RestrModeHandler.synchUpForWarningMessageAPIS(inBCtx, inPage, lCon, null);
                lCon.commit();
                returnAppsDatabaseConnection(inBCtx, lCon);
                // The start time comes from the cached scheduled list and is read before clearList
                // is called on that list, so the message still refers to the entry that was
                // selected.
                String lTimeMsg =
                    getScheduledRestrictedModeTime(inBCtx, inPage, lRMId, false);
                getBObj(inBCtx, inPage, false, false).clearList();
                // The bundle text is used as a MessageFormat pattern with the start time as
                // argument {0}. If the id is not found in the list, the time is null and
                // MessageFormat inserts the text null.
                String lMessage = MessageFormat.format(BajaUtil.getResourceBundleString(getSuccessActMessage(lNewStatusCode),
                                                          RESTR_MODE_RB,
                                                          inBCtx), lTimeMsg);
                // The current page URL with its page properties becomes the return link on the
                // info page.
                String lFullPageName =
                    BajaUtil.getRequestURLWithPageProp(inBCtx);
                ArrayList lMsgList = new ArrayList();
                lMsgList.add(lMessage);
                lEventResult =
                        createMessagePage(inBCtx,new OAMMessages("info", lMsgList, lFullPageName));

            }
        } catch (Exception e) {
            // Any failure, including one from the database, is logged at level 3 and shown as an
            // error page that carries the exception message.
            Logger.println(e, 3);
            lEventResult = createErrorPage(inBCtx, e.getMessage());
        }


        Logger.println(lContextString, "Out", 0);
        return lEventResult;
    }

    /**
     * Builds a bare schedule object that has only its id set and calls the transition method that
     * matches the code, all on the caller's connection and without committing. A non-numeric id
     * throws NumberFormatException, and an unknown code does nothing.
     */
    static void invokeChangeState(String inRMId, String inNewStatusCode,
                                  Connection inCon,
                                  BajaContext inBCtx) throws SQLException {
        RestrictModeScehdule lRM = new RestrictModeScehdule();
        lRM.set_restr_mode_id(Integer.parseInt(inRMId));
        String lStatusMsg = null;
        if (inNewStatusCode.equals("C")) {
            lRM.completed(inCon);
        } else if (inNewStatusCode.equals("T")) {
            lRM.cancelled(inCon);
        } else if (inNewStatusCode.equals("A")) {
            lRM.aborted(inCon);
        }

    }

    /**
     * First step of cancel, complete (in restricted mode) and abort. It checks the function, then
     * shows a confirmation page whose OK URL re-submits the page with event changeStatus,
     * confirm=YES, the new status and the rm_id, which are the parameters doChangeStatus needs.
     */
    private static EventResult doCheckStatusChangeActions(String inFunctionName,
                                                               String inNewStatusCode,
                                                               BajaContext inBCtx,
                                                               Page inPage,
                                                               PageEvent inPageEvent) throws
                                                                                       Throwable {
        

        String lContextString =
            oamLogCntx(clNm, "doCheckStateChangeActions",
                       inBCtx);
        Logger.println(lContextString, "In", 0);

        EventResult lEventResult = null;
        lEventResult =
                OAMHandler.doDisableEvent(inBCtx, inPage, inPageEvent, inFunctionName);
        if (lEventResult != null)
            return lEventResult;

        try {

            // The row key of the single row selected in the scheduled table TBL carries the rm_id
            // that getMappedList encoded into each row.
            ArrayMap lRMKeyMap =
                getSelectedRowKey(inBCtx, inPageEvent, UIX_TABLE_SCHEDULE);
            String lRestrModeId = (String)lRMKeyMap.get(PPN_RESTRICTED_MODE_ID);
            String lAppsName = inPage.getProperty("target");
            String lTimeMsg =
                getScheduledRestrictedModeTime(inBCtx, inPage, lRestrModeId, false);

            ArrayList lMsgList = new ArrayList();
            String lMsgKey = null;
            // The confirmation wording follows the requested status. The start time fills {0} of
            // the chosen pattern, for example the date of the schedule being cancelled.
            if (inNewStatusCode.equals("T"))
                lMsgKey = "SHALL_CANCEL_SCHEDULES";
            else if (inNewStatusCode.equals("C"))
                lMsgKey = "SHALL_COMPLETE_SCHEDULES";
            else if (inNewStatusCode.equals("A"))
                lMsgKey = "SHALL_ABORT_SCHEDULES";
            String lMessage =
                MessageFormat.format(BajaUtil.getResourceBundleString(lMsgKey,
                                                          RESTR_MODE_RB,
                                                          inBCtx), lTimeMsg);
            lMsgList.add(lMessage);


            String lFullPageName = BajaUtil.getRequestURLWithPageProp(inBCtx);
            ArrayMap lOkParams = new ArrayMap();
            lOkParams.put(PPN_RESTRICTED_MODE_ID, lRestrModeId);
            lOkParams.put("event", "changeStatus");
            lOkParams.put(EPN_CONFIRM, "YES");
            lOkParams.put(EPN_NEW_STATUS, inNewStatusCode);
            // getDestination turns the parameter map into the query part that is appended to the
            // current page URL. Submitting that URL delivers the four parameters back to the page.
            String lDestination = PageUtil.getDestination(inBCtx, "", null, lOkParams);
            String lOkURL = lFullPageName + lDestination;
            // The confirmation page gets the OK URL and the plain page URL as its cancel target,
            // so cancelling just redisplays the page.
            lEventResult =
                    createMessagePage(inBCtx,new OAMMessages("confirmation", lMsgList, lOkURL,
                                                    lFullPageName, null));
        } catch (Exception e) {
            Logger.println(e, 3);
            lEventResult = createErrorPage(inBCtx, e.getMessage());
        }


        Logger.println(lContextString, "Out", 0);
        return lEventResult;
    }

    /**
     * Drops the pending delete selection from the container. doCheckDelete calls it before
     * collecting a new selection, and doDelete calls it after the delete succeeds.
     */
    private static void removeListForDelete(BajaContext inBCtx, Page inPage) {
        Hashtable lCont = getContainer(inBCtx);
        lCont.remove(CON_KEY_DELETABLE_TIME_MESSAGES);
        lCont.remove(CON_KEY_DELETABLE_OBJECTS);

    }
    /**
     * Second step of deleting history entries. It runs only when confirm is present and works on
     * the schedule objects and time messages that doCheckDelete stored in the container, not on
     * the current request's selection.
     */
    public static EventResult doDelete(BajaContext inBCtx,
                                       Page inPage,
                                       PageEvent inPageEvent) throws Throwable {

        String lContextString =
            oamLogCntx(clNm, "doDelete", inBCtx);
        Logger.println(lContextString, "In", 0);

        EventResult lEventResult = null;
        if (inPageEvent.getParameter(EPN_CONFIRM) == null) {
            return lEventResult;
        }
        lEventResult =
                OAMHandler.doDisableEvent(inBCtx, inPage, inPageEvent, CF_DELETE);

        if (lEventResult != null) {
            return lEventResult; // return, function is disabled.
        }
        try {

            Connection lCon = null;

            // The connection comes from the target page property, in the same way as the other
            // handlers.
            lCon = getAppsDatabaseConnection(inBCtx, inPage.getProperty("target"));


            Hashtable lCont = getContainer(inBCtx);
            // This list has the confirmation question at index 0, then the entry added as the
            // first slot by doCheckDelete, then one start time per deletable schedule.
            ArrayList lTimeMsgList =
                (ArrayList)lCont.get(CON_KEY_DELETABLE_TIME_MESSAGES);
            ArrayList lDeletableObjectsList =
                (ArrayList)lCont.get(CON_KEY_DELETABLE_OBJECTS);

            int lSize = lDeletableObjectsList.size();
            // Each stored schedule is deleted on the one connection, and a single commit follows
            // the loop, so a failure part way through leaves all the deletes uncommitted on that
            // connection.
            for (int i = 0; i < lSize; i++) {
                RestrictModeScehdule lRM =
                    (RestrictModeScehdule)lDeletableObjectsList.get(i);
                lRM.delete(lCon);

            }
            lCon.commit();
            returnAppsDatabaseConnection(inBCtx, lCon);
            // Passing true selects the history list, which is the list the deleted rows came from,
            // and clearList is called on it.
            getBObj(inBCtx, inPage, true, false).clearList();

            ArrayList lMsgList = lTimeMsgList;
            String lMessage =
                BajaUtil.getResourceBundleString("SUCCESS_DELETE_SCHEDULES",
                                          RESTR_MODE_RB,
                                          inBCtx);
            // The question at index 0 is swapped for the success message while the date lines are
            // kept. For example, [question, first slot, d1, d2] becomes [success, first slot, d1,
            // d2].
            lMsgList.remove(0);
            lMsgList.add(0, lMessage);
            String lFullPageName = BajaUtil.getRequestURLWithPageProp(inBCtx);
            lEventResult =
                    createMessagePage(inBCtx,new OAMMessages("info", lMsgList, lFullPageName));
            // The stored lists are removed only after a successful delete. On an exception they
            // stay in the container until the next doCheckDelete clears them.
            removeListForDelete(inBCtx, inPage);
        } catch (Exception e) {
            Logger.println(e, 3);
            lEventResult = createErrorPage(inBCtx, e.getMessage());
        }


        Logger.println(lContextString, "Out", 0);
        return lEventResult;
    }

    /**
     * First step of deleting history entries. It collects the schedules selected in the history
     * table TBL_HIST, stores them in the container for doDelete, and shows either a confirmation
     * page or a nothing-selected info page.
     */
    public static EventResult doCheckDelete(BajaContext inBCtx,
                                            Page inPage,
                                            PageEvent inPageEvent) throws
                                                                    Throwable {

        String lContextString =
            oamLogCntx(clNm, "doCheckDelete", inBCtx);
        Logger.println(lContextString, "In", 0);

        EventResult lEventResult = null;
        // Clears any earlier selection before the function check, so a stale selection can never
        // be confirmed later.
        removeListForDelete(inBCtx, inPage);
        lEventResult =
                OAMHandler.doDisableEvent(inBCtx, inPage, inPageEvent, CF_DELETE);

        if (lEventResult != null) {
            return lEventResult; // return, function is disabled.
        }
        try {
            // getSelectedRowKeys returns a map from each selected row to that row's own property
            // map, and each property map holds the rm_id.
            ArrayMap lDeleteRowKeysMap =
                getSelectedRowKeys(inBCtx, inPageEvent, UIX_TABLE_HISTORY);
            Enumeration lRowKeysEnum = lDeleteRowKeysMap.keys();              
            ArrayList lDeletableObjs = new ArrayList();
            ArrayList lDeletableTimeList = new ArrayList();
            // This first entry is added before any dates. When the header message is later
            // inserted at index 0, this entry ends up at index 1, ahead of the dates.
            lDeletableTimeList.add("");
            RestrictModeScehdule lRM = null;
            while (lRowKeysEnum.hasMoreElements()) {
               Object lRowKeyObject = lRowKeysEnum.nextElement();
                    ArrayMap lRowKeyProp = (ArrayMap)lDeleteRowKeysMap.get(lRowKeyObject);
                    String lRestrModeId =
                        (String)lRowKeyProp.get(PPN_RESTRICTED_MODE_ID);
            // Looks the id up in the cached history list. Ids that are not in that list give null
            // and are skipped, so they are never offered for deletion.
            lRM = getScheduledRestrictedMode(inBCtx, inPage, lRestrModeId,true);

            if (lRM != null) {
                String lStartTimeDate =
                    convertServerToUserTimezoneString(inBCtx,
                                                      lRM.get_start_date());
                lDeletableTimeList.add(lStartTimeDate);
                
                lDeletableObjs.add(lRM);
            }
            }
            ArrayList lMsgList = null;
            OAMMessages lOAMMessages = null;
            String lFullPageName = BajaUtil.getRequestURLWithPageProp(inBCtx);
            String lOkURL = null;
            String lCancelURL = null;
            String lMsgKey = null;
            // If no selected row matched a cached schedule, only an info page is shown and nothing
            // is stored. Because of the clearing call above, a later confirm then finds no stored
            // lists.
            if (lDeletableObjs.size() <= 0) {
                lMsgKey = "NOTHING_SELECTED";
                String lMessage =
                    BajaUtil.getResourceBundleString(lMsgKey, RESTR_MODE_RB, inBCtx);
                lDeletableTimeList.add(0, lMessage);
                lMsgList = lDeletableTimeList;
                lOAMMessages =
                        new OAMMessages("info", lMsgList, lFullPageName,
                                        null, null);
            } else {
                inPage.getProperty("target");
                String lMessage =
                    BajaUtil.getResourceBundleString("SHALL_DELETE_SCHEDULES",
                                                     RESTR_MODE_RB,
                                                     inBCtx);
                lDeletableTimeList.add(0, lMessage);
                lMsgList = lDeletableTimeList;
                // The same list object is both shown on the confirmation page and stored. doDelete
                // later edits it in place to build its success page.
                Hashtable lCont = getContainer(inBCtx);
                lCont.put(CON_KEY_DELETABLE_TIME_MESSAGES, lDeletableTimeList);
                lCont.put(CON_KEY_DELETABLE_OBJECTS, lDeletableObjs);
                ArrayMap lOkParams = new ArrayMap();
                // The OK URL re-submits the page with event delete and confirm=YES, which are the
                // parameters doDelete checks.
                lOkParams.put("event", "delete");
                lOkParams.put(EPN_CONFIRM, "YES");
                String lDestination = PageUtil.getDestination(inBCtx, "", null, lOkParams);
                lOkURL = lFullPageName + lDestination;
                lCancelURL = lFullPageName;
                lOAMMessages =
                        new OAMMessages("confirmation", lMsgList, lOkURL,
                                        lCancelURL, null);
            }
            lEventResult = createMessagePage(inBCtx,lOAMMessages);
        } catch (Exception e) {
            Logger.println(e, 3);
            lEventResult = createErrorPage(inBCtx, e.getMessage());
        }


        Logger.println(lContextString, "Out", 0);
        return lEventResult;
    }

    /**
     * Re-creates the downtime HTML file for the oldest pending schedule.
     * @param inBCtx
     * @param inPage
     * @param inPageEvent
     * @return 
     */
    public static EventResult doReCreateDowntimeHTML(BajaContext inBCtx,
                                                     Page inPage,
                                                     PageEvent inPageEvent) throws
                                                                             Throwable {
        // Here the function check comes before the In log line, so a disabled request writes no
        // log entries.
        EventResult lEventResult =
                OAMHandler.doDisableEvent(inBCtx, inPage, inPageEvent, CF_RECREATE_HTML);
        if (lEventResult != null) {
            return lEventResult;
        }
        
        String lContextString =
            oamLogCntx(clNm, "doReCreateDowntimeHTML", inBCtx);
        Logger.println(lContextString, "In", 0);
            
        try {

            RestrictModeScehduleList lRMList =
                getBObj(inBCtx, inPage, false, false);
            // getList(0, 1) takes the first entry of the scheduled list; getOldestPendingSchedule
            // uses the same call.
            List lFilteredList = lRMList.getList(0, 1);
            // With no scheduled entry, no file is generated and the method returns null.
            if (!JavaUtil.isNullOrEmpty(lFilteredList)) {
                RestrictModeScehdule lRM =
                    (RestrictModeScehdule)lFilteredList.get(0);
                String lAppsName = lRMList.getAppsName();
                Connection lCon = getAppsDatabaseConnection(inBCtx, lAppsName);
                // The schedule is read again from the database by its id on the borrowed
                // connection, so the file generator gets a freshly read object rather than the
                // cached entry.
                RestrictModeScehdule lPopulatedRM =
                    RestrictModeScehduleList.retrieveObject(lCon, lRM.get_restr_mode_id());

                //Generate HTML file
                String lMsg =
                    RestrModeHandler.generateDownTimeHTMLFile(inBCtx, inPage, lPopulatedRM,
                                                              lCon);
                returnAppsDatabaseConnection(inBCtx, lCon);
                
                //Success message
                ArrayList lMsgList = new ArrayList(1);
                // The success page shows the string returned by the file generator as its only
                // message.
                lMsgList.add(lMsg);
                String lFullPageName = PageUtil.generatePageURL( true, inBCtx, inPage, null, null);
                lEventResult = createMessagePage(inBCtx,new OAMMessages("info",lMsgList,lFullPageName));
            }

        } catch (Exception e) {
            Logger.println(e, 3);
            lEventResult = createErrorPage(inBCtx, e.getMessage());
        }


        Logger.println(lContextString, "Out", 0);
        return lEventResult;
    }

    /**
     * Cancel always goes through the confirmation step, using status code T.
     */
    public static EventResult doCancel(BajaContext inBCtx, Page inPage,
                                       PageEvent inPageEvent) throws
                                                              Throwable {
        return doCheckStatusChangeActions(CF_CANCEL,
                                          "T", inBCtx, inPage, inPageEvent);
    }

    /**
     * In restricted mode, complete asks for confirmation right away. Otherwise it opens the
     * complete page for the selected schedule, passing that row's key map as the page properties.
     */
    public static EventResult doComplete(BajaContext inBCtx, Page inPage,
                                         PageEvent inPageEvent) throws
                                                                Throwable {
        if (isInRestrictedMode(inBCtx, inPage)) {// in restricted mode, ask for confirmation directly.
            return doCheckStatusChangeActions(CF_COMPLETE,
                                              "C", inBCtx, inPage, inPageEvent);
        } else {
            // otherwise open the complete page for the selected schedule.
            return doLoadPage(PAGE_SCHEDULE_COMPLETE,
                              CF_COMPLETE,
                              getSelectedRowKey(inBCtx, inPageEvent, UIX_TABLE_SCHEDULE),
                              inBCtx, inPage, inPageEvent);

        }
    }

    /**
     * Abort always goes through the confirmation step, using status code A.
     */
    public static EventResult doAbort(BajaContext inBCtx, Page inPage,
                                      PageEvent inPageEvent) throws Throwable {
        return doCheckStatusChangeActions(CF_ABORT,
                                          "A", inBCtx, inPage, inPageEvent);

    }


    /**
     * Calls clearList on the cached scheduled list before opening the create/edit page, and passes
     * no row properties, so the page has no rm_id to edit.
     */
    public static EventResult doCreate(BajaContext inBCtx, Page inPage,
                                       PageEvent inPageEvent) throws
                                                              Throwable {

        RestrictModeScehduleList lRMList =
            getBObj(inBCtx, inPage, false, false);
        lRMList.clearList();
        return doLoadPage(PAGE_SCHEDULE_CE, CF_SCHLD, null, inBCtx, inPage,
                          inPageEvent);
    }

    /**
     * Edit reuses the create/edit page. It passes the selected row's key map, which holds the
     * rm_id, together with a page title property.
     */
    public static EventResult doEdit(BajaContext inBCtx, Page inPage,
                                     PageEvent inPageEvent) throws
                                                            Throwable {

        ArrayMap lRowKeysMap =
            getSelectedRowKey(inBCtx, inPageEvent, UIX_TABLE_SCHEDULE);
        lRowKeysMap.put("page", "Edit Scheduled Downtime");
        return doLoadPage(PAGE_SCHEDULE_CE,
                          CF_SCHLD,
                          lRowKeysMap, inBCtx,
                          inPage, inPageEvent);
    }

    /**
     * Shared navigation step: it checks the function, adds the decoded target property to the
     * given map, and routes to the named page. The caller's map is changed in place, and null
     * means start from an empty map.
     */
    private static EventResult doLoadPage(String inPageName,
                                               String inFunctionName,
                                               ArrayMap inParamValue,
                                               BajaContext inBCtx, Page inPage,
                                               PageEvent inPageEvent) throws
                                                                      Throwable {

        EventResult lEventResult = null;
        
        lEventResult = OAMHandler.doDisableEvent(inBCtx, inPage, inPageEvent, inFunctionName);
        if (lEventResult != null) {
            return lEventResult; // return, function is disabled.
        }
        
        String lContextString =
            oamLogCntx(clNm, "doLoadPage" + ":" +
                         inPageName, inBCtx);
        Logger.println(lContextString, "In", 0);

        //---create rowKeysMap---//
        ArrayMap lRowKeysMap = null;
        try {
             lRowKeysMap = inParamValue;
            if (lRowKeysMap == null) {
                lRowKeysMap =
                        new ArrayMap();
            }
            // The target value is decoded before it is passed on, so the next page receives the
            // plain system name.
            lRowKeysMap.put("target", PageUtil.getDecodedProperty(inBCtx,inPage,"target"));
            Page lPage = setNavRoute(inBCtx, inPage, inPageName, inFunctionName,lRowKeysMap);
            lEventResult = new EventResult(lPage);
        }catch (Exception e){
            Logger.println(e, 3);
            // On an error the error page is returned from inside the catch block, while the
            // finally block still writes the Out log line on both paths.
            return createErrorPage(inBCtx, e.getMessage());
        }
        finally {            
            Logger.println(lContextString, "Out", 0);
        }
        return lEventResult;
    }

    /**
     * Number of rows shown per table page; getDataTable slices the list and sets the TableData
     * block size with it.
     */
    private static int BLOCK_SIZE = 25;

    /**
     * Keys of the row dictionaries built by getMappedList. The two duration keys at the end of
     * this group are filled only in restricted mode and are not part of D_COLUMNS.
     */
    public static final String D_START_DATE = "start_date";
    public static final String D_EXPECTED_END_DATE = "expected_end_date";
    public static final String D_CONTACT_INFO = "contact_info";
    public static final String D_STATUS = "status";
    public static final String D_DOWNTIME_NAME = "name";
    public static final String D_WARNING_START_DATE = "warning_start_date";
    public static final String D_ACTUAL_END_DATE = "actual_end_date";
    public static final String D_DOWNTIME_DURATION = "downtime_duration";
    public static final String D_DOWNTIME_DEVIATION = "downtime_deviation";
    public static final String D_EXPECTED_DURATION = "expected_downtime_duration";
    public static final String D_DOWNTIME_TIME_LEFT = "downtime_time_left";


    /**
     * Columns given to getSortStates to build the sort markers; the array length also sizes each
     * row map.
     */
    private static String[] D_COLUMNS =
    {
        D_START_DATE, D_EXPECTED_END_DATE, D_CONTACT_INFO, D_STATUS,
        D_DOWNTIME_NAME, D_WARNING_START_DATE, D_ACTUAL_END_DATE,
        D_DOWNTIME_DURATION, D_DOWNTIME_DEVIATION
    };
    private static final String DEFAULT_SORT_COLUMN = D_START_DATE;
    private static final boolean DEFAULT_SORT_ORDER = false;
    /**
     * UIX table names: TBL is the scheduled list and TBL_HIST is the history list. They are used
     * to read row selections, start indexes and sort state from the container.
     */
    private static final String UIX_TABLE_SCHEDULE = "TBL";
    private static final String UIX_TABLE_HISTORY = "TBL_HIST";

    /**
     * Container keys under which doCheckDelete stores the time message list and the schedule
     * objects for doDelete to use.
     */
    private static String CON_KEY_DELETABLE_TIME_MESSAGES =
        "CON_KEY_DELETABLE_TIME_MESSAGES";
    private static String CON_KEY_DELETABLE_OBJECTS =
        "CON_KEY_DELETABLE_OBJECTS";

    //pages
    public static final String PAGE_SCHEDULE_DETAILS =
        "RSTMD_SCHD_DETAILS";
    /**
     * Page names passed to setNavRoute and getNavLinkURL for navigation from this page.
     */
    public static final String PAGE_SCHEDULE_CE = "RSTMD_SCHD_CREATE_EDIT";
    public static final String PAGE_SCHEDULE_COMPLETE =
        "RSTMD_SCHD_CMPLT";
    public static final String PAGE_SERVICES =
        "MONITOR_SYSTEM";
    public static final String PAGE_DB_SESSION =
        "DB_SESSION";
    public static final String PAGE_FORMS_SESSION =
        "FORMS_SESSION";

    /**
     * Names of the page and event parameters used in row keys and in the confirmation URLs.
     */
    public static final String PPN_RESTRICTED_MODE_ID = "rm_id";
    public static final String PPN_INDEX = "index";
    public static final String EPN_CONFIRM = "confirm";
    public static final String EPN_NEW_STATUS = "newStatus";
    /**
     * Container key that getFunctionsCustomization checks for an existing customization object
     * before computing one.
     */
    private static final String CUSTOM_FUNCTIONS_KEY =
        "CUSTOM_FUNCTION_KEY";
    /**
     * Prefix of the custom function names below, so each name reads RSTMD_SCHD_MNG.<action>.
     */
    private static final String lPageKey = "RSTMD_SCHD_MNG";

    private static final String CF_VIEW_SCHLD = lPageKey + ".VIEW_SCHLD";
    private static final String CF_VIEW_SRVC = lPageKey + ".VIEW_SRVC";
    private static final String CF_VIEW_DBS = lPageKey + ".VIEW_DBS";
    private static final String CF_VIEW_FS = lPageKey + ".VIEW_FS";
    private static final String CF_SCHLD = lPageKey + ".SCHLD";
    private static final String CF_COMPLETE = lPageKey + ".COMPLETE";
    private static final String CF_CANCEL = lPageKey + ".CANCEL";
    private static final String CF_DELETE = lPageKey + ".DELETE";
    private static final String CF_VIEW_HTML = lPageKey + ".VIEW_HTML";
    private static final String CF_RECREATE_HTML = lPageKey + ".RCRT_HTML";
    /**
     * The activity link is controlled by a function name of its own that has no page prefix.
     */
    private static final String CF_VIEW_ACTIVITY =
        "APP_SYSTEM";
    private static final String CF_ABORT = lPageKey + ".ABORT";
    /**
     * These four names are used only as keys in the getRenderedItems flags and are not part of the
     * customization list below.
     */
    private static final String CF_SCHLD_NEW = lPageKey + ".SCHLD_NEW";
    private static final String CF_TIME_LEFT = lPageKey + ".TIME_LEFT";
    private static final String CF_EXP_DURATION = lPageKey + ".EXP_DURATION";
    private static final String CF_WARN_DATE = lPageKey + ".WARN_DATE";
    private static final String CF_CONTACT_INFO =
        lPageKey + ".CONTACT_INFO";
    /**
     * The custom functions whose disabled state OAMHandler.getFunctionsCustomization reports. A
     * name missing from this list gives no flag, which the Boolean.FALSE checks treat as disabled.
     */
    private static final String[] sCustomFunction =
    {
        CF_VIEW_SCHLD, CF_VIEW_SRVC, CF_VIEW_DBS, CF_VIEW_FS, CF_SCHLD,
        CF_COMPLETE, CF_CANCEL, CF_ABORT, CF_DELETE, CF_VIEW_HTML,
        CF_RECREATE_HTML, CF_VIEW_ACTIVITY
    };

    private static final boolean[] sCustomFunctionT =
    {
        false, false, false, false, false, false, false, false, false, false,
        false, false
    };

    /**
     * Builds the link to the generated downtime HTML file inside the HTML directory. If anything
     * fails, the error is logged and null is returned instead of a data object.
     */
    public static DataObject getDownTimeHTMLLink(RenderingContext inRndrCx,
                                                 String inClNm,
                                                 String inPgNm) {
        
        DictionaryData lDataObject = null; 
        
        try {
            
           String lURL = PageUtil.getURLForHTML_FileInOA_HTMLDir( BajaRenderingContext.getBajaContext(inRndrCx) , RestrictedModeFileGenerator.getDownTimeHTMLWithRelativePath());
                
           lDataObject   = new DictionaryData();
           lDataObject.put("VIEW_HTML_URL", lURL);
            
        } catch (Exception e) {
            Logger.println(e, 3);
        }
        return lDataObject;
    }

    /**
     * The scheduled table reads the cached list filtered for scheduled entries.
     */
    public static DataObject getDataTableSched(RenderingContext inRndrCx,
                                               String inClNm, String inPgNm) {
        return getDataTable(inRndrCx, inClNm, inPgNm, false);
    }

    /**
     * The history table reads the cached list filtered for complete or completed entries.
     */
    public static DataObject getDataTableHistory(RenderingContext inRndrCx,
                                                 String inClNm, String inPgNm) {
        return getDataTable(inRndrCx, inClNm, inPgNm, true);
    }
    
    /**
     * Get related Links tip on tab manage.
     * 
     * @param inRndrCx RenderingContext.
     * @param inClNm Class Name.
     * @param inPgNm Page Name.
     */
    public static DataObject getRelatedLinks(RenderingContext inRndrCx, String inClNm, String inPgNm) {


        Page lPageObj = null;
        BajaContext lBajaContext;
        String lAppsName = null;
        // Each flag is read under the disable key of its function. A value of Boolean.FALSE means
        // enabled.
        DataObject lDisableFunction =
            getFunctionsCustomization(inRndrCx, inClNm, inPgNm);
        Boolean lSvcDisable =
            (Boolean)lDisableFunction.selectValue(inRndrCx, makeFunctionDisableKey(CF_VIEW_ACTIVITY));
        Boolean lDbDisable =
            (Boolean)lDisableFunction.selectValue(inRndrCx, makeFunctionDisableKey(CF_VIEW_DBS));
        Boolean lFsDisable =
            (Boolean)lDisableFunction.selectValue(inRndrCx, makeFunctionDisableKey(CF_VIEW_FS));
        Boolean lFunctionDisable =
            (Boolean)lDisableFunction.selectValue(inRndrCx, makeFunctionDisableKey(CF_VIEW_SRVC));
        lPageObj = BajaRenderingContext.getPage(inRndrCx);
        lBajaContext = BajaRenderingContext.getBajaContext(inRndrCx);
        lAppsName = lPageObj.getProperty("target");
        ArrayMap lPageProp = new ArrayMap(1);
        lPageProp.put("target", lAppsName);

        //only add links whose functions are enabled
        ArrayMap lRelatedLinkMap = new ArrayMap(3);
        Boolean lFalse = Boolean.FALSE;
        // The check is Boolean.FALSE.equals, so a missing (null) flag counts as disabled and the
        // link is left out.
        if (lFalse.equals(lSvcDisable)) {
            lRelatedLinkMap.put("ActivityLink",
                            FunctionMapHandler.getAppSystemSubtabURL(lBajaContext,
                                                       lPageObj,
                                                       "subtab1", lAppsName));
        }


        if (lFalse.equals(lDbDisable)) {
            lRelatedLinkMap.put("DBURL",
                            FunctionMapHandler.getDBSessionsURL(lBajaContext,
                                                  lPageObj, lAppsName));
        }
        if (lFalse.equals(lFsDisable)) {
            // Forms sessions and services links are built through getNavLinkURL with only the
            // target property, while the activity and database links come from FunctionMapHandler.
            lRelatedLinkMap.put("FrmSURL",
                            getNavLinkURL(lBajaContext, lPageObj,
                                          PAGE_FORMS_SESSION,
                                          CF_VIEW_FS,
                                          lPageProp));
        }
        if (lFalse.equals(lFunctionDisable)) {
            lRelatedLinkMap.put("MonitorCompLink",
                            getNavLinkURL(lBajaContext, lPageObj,
                                          PAGE_SERVICES, CF_VIEW_SRVC,
                                          lPageProp));
        }

        // The returned dictionary holds only the keys of enabled links, so the page can test for a
        // key to decide whether to show a link.
        return new DictionaryData(lRelatedLinkMap);
    }
    
    /**
     * Get Start/Stop Apache Message.
     * Messages differ depending if system is in restricted mode or not.
     * 
     * @param inRndrCx RenderingContext.
     * @param inClNm Class Name.
     * @param inPgNm Page Name.
     */
    public static DataObject getTipStartStopApache(RenderingContext inRndrCx, String inClNm, String inPgNm) {

        Page lPage = BajaRenderingContext.getPage(inRndrCx);
        BajaContext lBCtx = BajaRenderingContext.getBajaContext(inRndrCx);
        String lAppsName = lPage.getProperty("target");
        String lTipMsg = null;
        
        // The tip text depends only on the session login mode, the same check that
        // isInRestrictedMode does everywhere else.
        if(isInRestrictedMode(lBCtx, lPage))
        {
            lTipMsg = "TIP_APACHE_RESTRICTED_MODE";
        }
        else
        {
            lTipMsg = "TIP_APACHE_NORMAL_MODE";
        }
        ArrayMap aMap = new ArrayMap(1);
        aMap.put("APACHE_STOP_START", 
                 BajaUtil.getResourceBundleString(lTipMsg,
                                   RESTR_MODE_RB,
                                   lBCtx));
        return new DictionaryData(aMap);
    }
    
    /**
     * Get ScheduledList or HistoryList table data.
     * 
     * @param inRndrCx RenderingContext.
     * @param inClNm Class Name.
     * @param inPgNm Page Name.
     * @param inIsHist whether it is history list or not.
     */
    private static DataObject getDataTable(RenderingContext inRndrCx,
                                           String inClNm, String inPgNm,
                                               boolean inIsHist) {

        // Supplies one table, scheduled or history: it loads the list, works out the sort markers,
        // slices one block of rows and wraps them in TableData with a header. All failures are
        // passed on as lDataError instead of being thrown.
        String lContextString =
            oamLogCntx(clNm, "getDataTable", inRndrCx);
        Logger.println(lContextString, "In", 0);
        Exception lDataError = null;
        String lTableName = null, lMessagePage = null;
        BajaContext lBCtx = BajaRenderingContext.getBajaContext(inRndrCx);
        Page lPage = BajaRenderingContext.getPage(inRndrCx);
        DataObject[] lDataObjects = null;
        DataObject lSortedList = null;
        TableData lTableData = null;
        String lTableInfo = null;
        try {
            Hashtable lCont = getContainer(lBCtx);
            boolean lResetContP = false;
            boolean lForceReLoadP = true;
            String lSortColumn;
            boolean lSortOrder;

            RestrictModeScehduleList lRMList =
                getBObj(lBCtx, lPage, inIsHist, true);
            // lForceReLoadP is fixed at true, so this block runs on every call and the list is
            // read again from the database each time the table renders.
            if (isPageReloaded(lBCtx) || lRMList.size() == 0 ||
                lForceReLoadP) {
                lResetContP = true;
                // The list borrows a connection for retrieveList and hands it back through
                // returnConnection. The connection is returned to the pool only when the list
                // actually gives one back.
                lRMList.setConnection(getAppsDatabaseConnection(inRndrCx,
                                                                lRMList.getAppsName()));
                
                lRMList.retrieveList();                
                Connection lCon = lRMList.returnConnection();
                if (lCon != null)
                    returnAppsDatabaseConnection(inRndrCx, lCon);
            }
            DataObject lFunctionCustomization =
                getFunctionsCustomization(inRndrCx, inClNm, inPgNm);
             // One customization flag, view schedule details, decides for every row whether the
             // details link is active.
             Boolean lDisabled = (Boolean)lFunctionCustomization.selectValue(inRndrCx,
                                                                          makeFunctionDisableKey(CF_VIEW_SCHLD));
             
             if(inIsHist) 
                lTableName = UIX_TABLE_HISTORY;
             else
                lTableName = UIX_TABLE_SCHEDULE;
            
           // The list's numeric sort attribute is turned back into a column key so getSortStates
           // can mark that column. An unknown attribute gives a null column name.
           int lSortAttrib = lRMList.getSortAttrib();
           String lColName =  getSortColumn(lSortAttrib);
           String lOrderName = JavaUtil.sortOrder(lRMList.getSortOrder());  
           lSortedList = getSortStates(lColName,
                                 lOrderName, D_COLUMNS);
           boolean lAscendingOrder = ("ascending".equals(lOrderName)); 
           // The start index is kept per table in the container. For example, with start index 25
           // the slice holds rows 26 to 50, and TableData receives the full list size for paging.
           int lStartIndex = getSTART_INDEX(lCont, lTableName);
           
           List lList = lRMList.getList(lStartIndex, BLOCK_SIZE);
            lDataObjects =
                    getMappedList(lStartIndex, lRMList.getAppsName(), lList, lBCtx, lPage, lDisabled); 
            lTableData =
                    new TableData(lDataObjects, lStartIndex, lRMList.size());
            lTableData.setBlockSize(BLOCK_SIZE);  
            lTableInfo = getTableHeader(lRMList.getAppsName(), lBCtx);  
        } catch (Exception e) {
            Logger.println(e, 3);
            Logger.print_stack_trace(e);
            lDataError = e;

        }
        Logger.println(lContextString, "Out", 0);
        return getTableDataMap(lDataError, lTableInfo, lTableData, lSortedList);
    }
    
    /**
     * Returns the customization object stored in the container under CUSTOM_FUNCTION_KEY if one is
     * there. Otherwise it computes one from sCustomFunction for this class and page.
     */
    public static DataObject getFunctionsCustomization(RenderingContext inRndrCx,
                                                           String inClNm,
                                                           String inPgNm) {
          DataObject lFunctionCustomization =
                (DataObject)getContainer(BajaRenderingContext.getBajaContext(inRndrCx)).get(CUSTOM_FUNCTIONS_KEY);
          if(null == lFunctionCustomization)
              lFunctionCustomization=
                  OAMHandler.getFunctionsCustomization(inRndrCx, inClNm, inPgNm, sCustomFunction);
          return lFunctionCustomization;
      }
    
    /**
     * Get the rendered flags of the page items.
     *
     * @param inRndrCx RenderingContext.
     * @param inClNm The class name.
     * @param inPgNm The page name.
     */
    public static DataObject getRenderedItems(RenderingContext inRndrCx,
                                              String inClNm, String inPgNm) {

        // Works out which controls to render as string flags keyed by function name. Restricted
        // mode shows complete and hides cancel, new schedule and the HTML actions. Normal mode
        // hides new schedule once a pending schedule exists. Abort, time left and expected
        // duration are the opposite of the cancel flag, while delete, warning date and contact
        // info follow it.
        BajaContext lBCtx = BajaRenderingContext.getBajaContext(inRndrCx);
          Page lPage = BajaRenderingContext.getPage(inRndrCx);
          boolean lIsRestrictedMode = isInRestrictedMode(lBCtx, lPage);     
          
          boolean lSchldNew = true;
          boolean lCancel = true;
          boolean lViewHTML = true;
          boolean lComplete = false;
          boolean lSchd = false;
          try{
              
              // If there is no pending schedule, lRM is null, and the restricted-mode branch then
              // throws a NullPointerException. The catch below logs it and the flags keep the
              // values they had reached.
              RestrictModeScehdule lRM = getOldestPendingSchedule(lBCtx, lPage);
              if (lIsRestrictedMode) {// in restricted mode, rules below.
                  lCancel = false;
                  lComplete = true;
                  lSchldNew = false;
                  lViewHTML = false;
                    // In restricted mode, edit is shown only while the oldest pending schedule has
                    // no actual end date.
                    if(lRM.get_actual_end_date() ==null)
                      lSchd= true;
              } else { //in normal mode, rules below.
                    if(doesExistPendingSchedule(lBCtx, lPage)){
                       lSchldNew = false;
                       lSchd = true;
                      
                        // The database sysdate is used instead of the app server clock, so the
                        // comparison with start dates stored in the database uses one time source.
                        Connection lCon =
                            getAppsDatabaseConnection(  lBCtx, 
                                                        PageUtil.getDecodedPageProperty(lBCtx, lPage, "target"));
                        Date lSysdate = CpDbQuery.getSysdate(lCon);
                        returnAppsDatabaseConnection(lBCtx, lCon);
                        
                        // Complete is shown once the schedule has started and has not ended. For
                        // example, with a start at 10:00, sysdate at 11:00 and no actual end,
                        // complete is shown; with sysdate at 09:00 it is not.
                        if(lRM.get_actual_end_date() ==null && !lSysdate.before(lRM.get_start_date()))
                            lComplete = true;                 
                    }
              }          
              
              // The HTML actions stay visible only when no new schedule can be created, which in
              // normal mode means a pending schedule exists.
              if(lSchldNew)
                lViewHTML= false;
          }catch (Exception e) {
             Logger.println(e, 3);
          }                   
          DictionaryData lRnderItems= new DictionaryData();
          lRnderItems.put(CF_SCHLD_NEW, String.valueOf(lSchldNew));     
          lRnderItems.put(CF_VIEW_HTML, String.valueOf(lViewHTML));
          lRnderItems.put(CF_RECREATE_HTML, String.valueOf(lViewHTML));
          
          lRnderItems.put(CF_CANCEL, String.valueOf(lCancel));  
          // Abort is the opposite of cancel: it is shown only in restricted mode, where cancel is
          // hidden.
          lRnderItems.put(CF_ABORT, String.valueOf(!lCancel));
          lRnderItems.put(CF_COMPLETE, String.valueOf(lComplete)); 
          lRnderItems.put(CF_SCHLD, String.valueOf(lSchd)); 
          lRnderItems.put(CF_DELETE, String.valueOf(lCancel)); 
          
          lRnderItems.put(CF_TIME_LEFT, String.valueOf(!lCancel)); 
          lRnderItems.put(CF_EXP_DURATION, String.valueOf(!lCancel)); 
          lRnderItems.put(CF_WARN_DATE, String.valueOf(lCancel)); 
          lRnderItems.put(CF_CONTACT_INFO, String.valueOf(lCancel)); 

          return lRnderItems;

    }

    /**
     * Returns the cached scheduled or history list, creating it if needed and loading it from the
     * database when it is invalid or a reload is forced or requested. The list stays cached under
     * a per-container key, and the history list's sort is reset from the container on every call.
     */
    protected static RestrictModeScehduleList getBObj(BajaContext inBCtx,
                                                        Page inPage,
                                                        boolean inIsHist, boolean forceRefresh) throws
                                                                                                Exception {

        String lContextString =
            oamLogCntx(clNm, "getBObj", inBCtx);
        Logger.println(lContextString, "In", 0);
      
        RestrictModeScehduleList lRMList = null;
        String lListKey = null;
        boolean lReload = forceRefresh;

        // A refresh flag in the session forces a reload and is removed right away, so later calls
        // use the cached list again.
        if (inIsHist) {
            lListKey = "BOB_KEY.history";
            // if user has clicked on "Refresh" button, reload base object.
            if (getSessionObject(inBCtx,
                                 SESSION_KEY_REFRESH_HISTORY) != null) {
                lReload = true;
                removeSessionObject(inBCtx,
                                    SESSION_KEY_REFRESH_HISTORY);
            }
        } else {
            lListKey = "BOB_KEY.scheduled";
            // if user has clicked on "Refresh" button, load base object.
            if (getSessionObject(inBCtx,
                                 SESSION_KEY_REFRESH_SCHEDULE) != null) {
                lReload = true;
                removeSessionObject(inBCtx,
                                    SESSION_KEY_REFRESH_SCHEDULE);
            }
        }
        Hashtable lCont = getContainer(inBCtx);
        // The container's own key is prefixed to the list key, so each container keeps separate
        // scheduled and history lists.
        lListKey = append((String)lCont.get("key"), lListKey);
        lRMList =
                (RestrictModeScehduleList)getCachedObject(inBCtx, lListKey);
        if (lRMList == null) {
            Logger.println(lContextString, "lBObj == null",
                           0);
            PageUtil.decodePageProperties(inBCtx,inPage);
            String lAppsName = inPage.getProperty("target");            
            lRMList = new RestrictModeScehduleList(lAppsName);
            // The filter is set only when the list is created, so a cached list keeps its filter
            // for as long as it is cached.
            if (inIsHist)
                lRMList.setFilterForCompleteOrCompleted();
            else
                lRMList.setFilterForScheduled();

            // The new list is cached with a lifetime value of 120000 under the combined key. Until
            // it expires, later calls reuse this same object.
            setCachedObject(inBCtx, lListKey, lRMList,
                            120000L);
        }

        // Only the history list takes its sort from the TBL_HIST container state, which defaults
        // to start_date with order flag true. The scheduled list keeps whatever sort it already
        // has.
        if(inIsHist){
           String lSortColumn=getSORT_COLUMN(lCont, UIX_TABLE_HISTORY, D_START_DATE);
           boolean lSortOrder = getSORT_ORDER(lCont, UIX_TABLE_HISTORY, true);
          Logger.println(lContextString, "lSortColumn:" + lSortColumn, 0);
          Logger.println(lContextString, "lSortOrder:" + lSortOrder, 0);
          lRMList.setSort(getSortAttrib(lSortColumn), lSortOrder);
        }

        // A reload happens when the list reports itself invalid, which a new list presumably does
        // before its first load, when forceRefresh is true, or when a refresh flag was consumed
        // above.
        if (!lRMList.isValidList() || lReload) { 
            lRMList.setConnection(getAppsDatabaseConnection(inBCtx, lRMList.getAppsName()));
            lRMList.retrieveList();                
            Connection lCon = lRMList.returnConnection();
            if(lCon != null)
                returnAppsDatabaseConnection(inBCtx, lCon);
        } 

        Logger.println(lContextString, "Out", 0);
        return lRMList;

    }
    
    /**
      * Get the start time of the given schedule, used for the confirmation page.
      * @param inBCtx 
      * @param inPage 
      * @return time String
      */
     public static String getScheduledRestrictedModeTime(BajaContext inBCtx,
                                                         Page inPage, String inRmId,
                                                         boolean inIsHist) throws
                                                                               Exception {
         // Looks the schedule up by id in the cached list and returns its start date converted to
         // the user's time zone. An empty list or an unknown id gives null.
         String lTime = null;
         RestrictModeScehduleList lRMList =
                     getBObj(inBCtx, inPage, inIsHist, false);
         
         RestrictModeScehdule lSelectedRM = null;
         if(lRMList != null && lRMList.size() > 0){
            lSelectedRM = (RestrictModeScehdule)lRMList.get(inRmId);
         }
        if (lSelectedRM != null)                   
            lTime = convertServerToUserTimezoneString(inBCtx, lSelectedRM.get_start_date());
         return lTime;
     }
     
     /**
      * Same lookup as above, but it returns the cached schedule object itself. doCheckDelete
      * stores these cached objects for deletion.
      */
     public static RestrictModeScehdule getScheduledRestrictedMode(BajaContext inBCtx,
                                                         Page inPage, String inRmId,
                                                         boolean inIsHist) throws
                                                                            Exception {
      RestrictModeScehduleList lRMList =
                  getBObj(inBCtx, inPage, inIsHist, false);
       RestrictModeScehdule lSelectedRM = null;
       if(lRMList != null && lRMList.size() > 0){
             lSelectedRM = (RestrictModeScehdule)lRMList.get(inRmId);
       }
     
      return lSelectedRM;
  }

    /**
     * The apps system name fills {0} of the header pattern. For example, a pattern reading Manage
     * {0} with name PROD gives Manage PROD.
     */
    private static String getTableHeader(String inAppsName,
                                         BajaContext inBCtx) {
        String lMsgKey;
        lMsgKey = "MANAGE_RESTRICTED_MODE_HEADER";

        String[] lAppsNameArr = { inAppsName };

        return MessageFormat.format(BajaUtil.getResourceBundleString(lMsgKey,
                                                      RESTR_MODE_RB,
                                                      inBCtx), lAppsNameArr);
    }
  
    /**
     * Turns a numeric sort attribute into a column key and must stay the exact inverse of
     * getSortAttrib. For example, 3 gives start_date and 19 gives name; unknown values give null.
     */
    private static String getSortColumn(int inSort){
        String lCol = null;
        switch ( inSort ){
    
        case 19 : lCol = D_DOWNTIME_NAME; break;
        case 1: lCol = D_STATUS; break;
        case 2: lCol = D_WARNING_START_DATE; break;
        case 3: lCol = D_START_DATE; break;
        case 4: lCol = D_EXPECTED_END_DATE; break;
        case 5: lCol = D_ACTUAL_END_DATE; break;
        case 6: lCol = D_CONTACT_INFO; break;
        case 17: lCol = D_DOWNTIME_DEVIATION; break;
        case 18: lCol = D_DOWNTIME_DURATION; break;
        }
        return lCol;        
    }
    
    /**
     * Inverse of getSortColumn: start_date gives 3 and the deviation column gives 17. An empty or
     * unknown column gives -1.
     */
    private static int getSortAttrib(String inSortColumn){
        int lSortAttrib = -1 ;
        if(!JavaUtil.isNullOrEmpty(inSortColumn)){
            if(JavaUtil.areEqual(inSortColumn, D_STATUS))
                lSortAttrib = 1 ;
            else if(JavaUtil.areEqual(inSortColumn,D_DOWNTIME_NAME))
                lSortAttrib = 19 ;
            else if(JavaUtil.areEqual(inSortColumn,D_WARNING_START_DATE))
                lSortAttrib = 2 ;
            else if(JavaUtil.areEqual(inSortColumn,D_START_DATE))
                lSortAttrib = 3 ;
            else if(JavaUtil.areEqual(inSortColumn,D_EXPECTED_END_DATE))
                lSortAttrib = 4 ;
            else if(JavaUtil.areEqual(inSortColumn,D_CONTACT_INFO))
                lSortAttrib = 6 ;
            else if(JavaUtil.areEqual(inSortColumn,D_ACTUAL_END_DATE))
                lSortAttrib = 5 ;
            else if(JavaUtil.areEqual(inSortColumn,D_DOWNTIME_DURATION))
                lSortAttrib = 18 ;
            else if(JavaUtil.areEqual(inSortColumn,D_DOWNTIME_DEVIATION))
                lSortAttrib = 17 ;
        }
        return lSortAttrib;        
    }
    
    /**
     * Turns one block of schedules into row dictionaries for the table. The dates are converted to
     * the user's time zone, and each row also gets its selection number, its encoded row key and
     * its details link. A null block returns null rather than an empty array.
     */
    private static DataObject[] getMappedList(int lIndex, 
                                         String inAppsName, List inList,
                                         BajaContext inBCtx, 
                                         Page inPage, Boolean inDis) throws
                                                                       Exception {
        String lContextString =
            oamLogCntx(clNm, "getMappedList", inBCtx);
        Logger.println(lContextString, "In", 0);
        if (inList == null) {
            Logger.println(lContextString, "Out NULL LIST ",
                           0);
            return null;
        }

        int lSize = inList.size();
        DataObject[] lDataObjects = new DataObject[lSize];
        String lStatusMsg = null;
        Date lStartDate, lEndDate, lWarningDate, lActualEndDate;
        String lContactInfo, lDowntimeName;
       
        Logger.println(lContextString, "size:" + lSize,
                       0);
        for (int i = 0; i < lSize; i++) {
            RestrictModeScehdule lRM =
                (RestrictModeScehdule)inList.get(i);

            ArrayMap lMap = new ArrayMap(D_COLUMNS.length);

            // The status code is shown through getStatusString, so the table displays a label from
            // the OAM bundle rather than the raw code.
            lStatusMsg =
                    getStatusString(inBCtx, lRM.get_status());

            lMap.put(D_STATUS, lStatusMsg);
            lWarningDate = lRM.get_warning_start_date();
            lMap.put(D_WARNING_START_DATE,
                     convertServerToUserTimezoneString(inBCtx, lWarningDate));
            lStartDate = lRM.get_start_date();
            lMap.put(D_START_DATE,
                     convertServerToUserTimezoneString(inBCtx, lStartDate));
            lEndDate = lRM.get_expected_end_date();
            lMap.put(D_EXPECTED_END_DATE,
                     convertServerToUserTimezoneString(inBCtx, lEndDate));
            lDowntimeName = lRM.get_downtime_name();
            lMap.put(D_DOWNTIME_NAME, lDowntimeName);
            // In restricted mode, every row borrows a connection just to read the database
            // sysdate. Expected duration is end minus start, and time left is end minus sysdate;
            // with a start of 10:00, an end of 14:00 and sysdate 11:30, these are four hours and
            // two and a half hours.
            if(isInRestrictedMode(inBCtx,inPage)){
                Connection lCon =
                            getAppsDatabaseConnection(  inBCtx, 
                                                        PageUtil.getDecodedPageProperty(inBCtx, inPage, "target"));
                Date lSysdate = CpDbQuery.getSysdate(lCon);
                returnAppsDatabaseConnection(inBCtx, lCon);
               if(lEndDate != null && lStartDate != null){
                  String lExpDuration, lDowntimeTimeLeft;
                   lExpDuration =
                       JavaUtil.getDateDiffAsHH_MM_SS(lEndDate, lStartDate);
                   lDowntimeTimeLeft =
                       JavaUtil.getDateDiffAsHH_MM_SS(lEndDate, lSysdate);
                   lMap.put(D_EXPECTED_DURATION, lExpDuration);
                   lMap.put(D_DOWNTIME_TIME_LEFT, lDowntimeTimeLeft);
               }                   
            }
            // An empty or null contact is stored as an empty string, so the cell is always set.
            lContactInfo = lRM.get_contact_info();
            if(JavaUtil.isNullOrEmpty(lContactInfo)){
                lContactInfo = "";
            }
            lMap.put(D_CONTACT_INFO, lContactInfo);
            // For an ended schedule, deviation compares the actual end with the expected end and
            // duration compares the actual end with the start. Both use time-zone-converted dates.
            if ((lActualEndDate = lRM.get_actual_end_date()) !=
                null) {

                String lDowntimeDeviationAsString = null;
                String lDowntimeDurationAsString = null;

                lDowntimeDeviationAsString =
                        JavaUtil.getDateDiffAsHH_MM_SS(convertServerToUserTimezone(inBCtx, lRM.get_actual_end_date()),
                                                       convertServerToUserTimezone(inBCtx, lRM.get_expected_end_date()));
                lDowntimeDurationAsString =
                        JavaUtil.getDateDiffAsHH_MM_SS(convertServerToUserTimezone(inBCtx, lRM.get_actual_end_date()),
                                                       convertServerToUserTimezone(inBCtx, lRM.get_start_date()));

                lMap.put(D_DOWNTIME_DEVIATION,
                         lDowntimeDeviationAsString);
                lMap.put(D_DOWNTIME_DURATION,
                         lDowntimeDurationAsString);
                // lContactInfo is reused here to hold the formatted actual end date. The contact
                // cell was already filled above, so its value is not affected.
                lContactInfo =
                        convertServerToUserTimezoneString(inBCtx, lActualEndDate);
            }
            // The actual end cell is blank when there is no actual end or when the formatted date
            // came out empty. Otherwise it holds the string set just above.
            lMap.put(D_ACTUAL_END_DATE,
                     (lActualEndDate == null || JavaUtil.isNullOrEmpty(lContactInfo))?"":lContactInfo);
            
            // The selection number is one-based across pages: with start index 25, the first row
            // of the block gets 26.
            lMap.put("select", String.valueOf(lIndex + i + 1));
            ArrayMap lInParamValue = getLinkPageProp(inBCtx,inPage,lRM,inAppsName);
            // The row key encodes the rm_id and target map, and getSelectedRowKey and
            // getSelectedRowKeys later read the rm_id back from it.
            lMap.put("key", toStringForRowKey(inBCtx, lInParamValue ));
            String lDetailsIconImage = null ;
            // The details link and enabled icon are set only when the flag is exactly
            // Boolean.FALSE; a null flag gives the disabled icon and no URL.
            if(Boolean.FALSE.equals(inDis)){
                lMap.put("details_url",
                         getNavLinkURL(inBCtx,
                                       inPage,
                                       PAGE_SCHEDULE_DETAILS, CF_VIEW_SCHLD,
                                       lInParamValue));
                lDetailsIconImage = "detailsicon_enabled.gif";
            }
            else{
                lDetailsIconImage = "detailsicon_disabled.gif";
            }
            lMap.put("detailsImg", BajaUtil.getPathForMedia(inBCtx, lDetailsIconImage));
            lMap.put(makeFunctionDisableKey(CF_VIEW_SCHLD), inDis);

            lDataObjects[i] = new DictionaryData(lMap);
        }
        
        Logger.println(lContextString, "Out", 0);
        return lDataObjects;
    }
    
    /**
     * Builds the page properties that identify one schedule: its id as a string and the apps
     * system name. They are used both in row keys and in details links.
     */
    public static ArrayMap getLinkPageProp(BajaContext inBCtx, Page inPage,  RestrictModeScehdule inRM, String inAppsName)
    {
        ArrayMap lInParamValue  = new ArrayMap();
        lInParamValue.put(PPN_RESTRICTED_MODE_ID, String.valueOf(inRM.get_restr_mode_id())); //Page property: rm_id
        lInParamValue.put("target", inAppsName);//Page property: target
        return lInParamValue;
        
    }
    /**
     * Restricted mode is decided only by the session login mode value rm; the page argument plays
     * no part in it.
     */
    public static boolean isInRestrictedMode(BajaContext inBCtx, Page inPage) {
        boolean lIsInRestrictedMode = false;
        if ("rm".equals((String)OAMHandler.getSessionObject(inBCtx, "loginmode")))
            lIsInRestrictedMode = true;
        return lIsInRestrictedMode;
    }
    
    /**
     * A pending schedule exists when the cached scheduled list has at least one entry in its first
     * slot.
     */
    private static boolean doesExistPendingSchedule(BajaContext inBCtx, Page inPage) throws
                                                                             Exception {
       
        boolean lExistPendingSchedP = false;
        RestrictModeScehduleList lRMList =
                    getBObj(inBCtx, inPage, false, false);
            List lFilteredList = lRMList.getList(0, 1);
            if(!JavaUtil.isNullOrEmpty(lFilteredList) )
                    lExistPendingSchedP = true;                
            
        return lExistPendingSchedP;
    }
    
    /**
     * Returns the first entry of the cached scheduled list, or null when the list is empty. The
     * javadoc and callers treat that entry as the oldest pending schedule.
     */
    private static RestrictModeScehdule getOldestPendingSchedule(BajaContext inBCtx, Page inPage) throws
                                                                                    Exception {
      RestrictModeScehdule lRM = null;
      RestrictModeScehduleList lRMList =
                    getBObj(inBCtx, inPage, false, false);
            List lFilteredList = lRMList.getList(0, 1);
            if(!JavaUtil.isNullOrEmpty(lFilteredList) )
               lRM = (RestrictModeScehdule)lFilteredList.get(0);
            
      return lRM;
                                                   
    }       
    /**
     * Maps the codes T, C, S and A to status labels in the OAM bundle. For any other code the key
     * stays null and is passed to the bundle lookup unchanged.
     */
    public static String getStatusString(BajaContext inBCtx, String inStatusCode) throws
                                                                                      Exception {
        String lStatusMsg = null;
        String lMsgKey = null;
        String lOAMRB = OAM_RB;
        if (JavaUtil.areEqual("T", inStatusCode)) {
            lMsgKey = "CANCELLED";
        } else if (JavaUtil.areEqual("C", inStatusCode)) {
            lMsgKey = "COMPLETED1";
        } else if (JavaUtil.areEqual("S", inStatusCode)) {
            lMsgKey = "SCHEDULED";
        } else if (JavaUtil.areEqual("A", inStatusCode)) {
            lMsgKey = "ABORTED";
        }
        lStatusMsg = BajaUtil.getResourceBundleString(lMsgKey, lOAMRB, inBCtx);                        
        return lStatusMsg;
    }
      
    /**
     * Sets the scheduled refresh flag, so the next getBObj call for the scheduled list reloads it
     * once from the database.
     */
    public static void setRefreshScheduledList(BajaContext inBCtx,
                                               Page inPage) throws
                                                             Exception {

        setSessionObject(inBCtx,
                          SESSION_KEY_REFRESH_SCHEDULE,
                          Boolean.TRUE);
    }

}
