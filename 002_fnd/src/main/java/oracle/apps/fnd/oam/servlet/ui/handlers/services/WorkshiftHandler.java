package oracle.apps.fnd.oam.servlet.ui.handlers.services;

import java.sql.Connection;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Hashtable;
import java.util.List;
import java.util.Locale;
import java.util.ResourceBundle;

import oracle.apps.fnd.oam.bobj.util.CpUtil;
import oracle.apps.fnd.oam.bobj.util.TimeStringException;
import oracle.apps.fnd.oam.bobj.util.TimeUtil;
import oracle.apps.fnd.oam.bobj.workshift.Workshift;
import oracle.apps.fnd.oam.bobj.workshift.WorkshiftDataException;
import oracle.apps.fnd.oam.bobj.workshift.WorkshiftList;
import oracle.apps.fnd.oam.sdk.common.OAMHandler;
import oracle.apps.fnd.oam.sdk.common.OAMMessages;
import oracle.apps.fnd.oam.sdk.util.BajaUtil;
import oracle.apps.fnd.oam.sdk.util.JavaUtil;
import oracle.apps.fnd.oam.sdk.util.PageUtil;
import oracle.apps.fnd.oam.sdk.util.logger.Logger;
import oracle.apps.fnd.oam.sdk.util.table.TableData;
import oracle.apps.fnd.oam.servlet.ui.util.Misc;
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

public class WorkshiftHandler extends OAMHandler {


    public static final String RCS_ID =
            "$Header: WorkshiftHandler.java 120.1 2005/10/13 09:15:27 devuser noship $";

    private static final boolean DEBUG = false;

    public static final String clNm = "oaohs.WorkshiftHandler";
    public static final String pgNm = "oam/service/createEdit/createEditWorkShift";
    private static final String WORKSHIFT_NAME_KEY =
            "oam/service/createEdit/createEditWorkShift.SERVICE_NAME_KEY";
    private static int BLOCK_SIZE;
    private static int MAP_COUNT;

    /**
     * Table column indexes run 0 to 6. They must match the column order of the table and stay
     * consecutive, since MAP_COUNT counts them.
     */
    public static final int D_NAME = 0;
    public static final int D_FROM_WEEK_DAY = D_NAME + 1;
    public static final int D_TO_WEEK_DAY = D_NAME + 2;
    public static final int D_START_TIME = D_NAME + 3;
    public static final int D_END_TIME = D_NAME + 4;
    public static final int D_SPECIFIC_DATE = D_NAME + 5;
    public static final int D_DESC = D_NAME + 6;

    private static final int DEFAULT_SORT_COLUMN = D_NAME;
    private static final boolean DEFAULT_SORT_ORDER = true;

    public static final String ACTION = "crEdWS";

    public static final String WS_NAME = "WS_NAME";
    public static final String SP_DATE = "spDate";
    public static final String DAY_FROM = "dayFrom";
    public static final String DAY_TO = "dayTo";
    public static final String HR_FROM = "hrFrom";
    public static final String HR_TO = "hrTo";
    public static final String MINUTES_FROM = "minFrom";
    public static final String MINUTES_TO = "minTo";

    public static final String START_TIME_SHOULD_BE_LT_END_TIME =
            "START_TIME_SHOULD_BE_LT_END_TIME";

    public static final String START_VALUE_FOR_EDIT = "START_VALUE_FOR_EDIT";
    public static final String WORKSHIFT = "WORKSHIFT";
    public static final String WORKSHIFTS_FOR = "WORKSHIFTS_FOR";

    public static final String CREATE_WORKSHIFT = "CREATE_WORKSHIFT";
    public static final String EDIT_WORKSHIFT = "EDIT_WORKSHIFT";
    public static final String LOAD_EDIT = "loadEdit";
    public static final String EVENT_EDIT_WORKSHIFT = "createEditWorkShift";
    public static final String OBJ_EDIT = "OBJ_EDIT";
    public static final String OBJ_START = "OBJ_START";

    private static final String UIX_TABLE = "tbl";
    private static final String REFRESH_WS_LIST = "REFRESH_WS_LIST";

    private static final String EVENT_DELETE_WORKSHIFT = "deleteWorkShift";

    public static final String RB_SRV = "deleteWorkShift";
    private static final String DEFAULT_HR_TO = "23";
    private static final String DEFAULT_MIN_TO = "59";

    private static final String SERVICE_RESOURCE_BUNDLE =
            "oracle.apps.fnd.oam.resources.ServiceResourceBundle";
    private static final String DATE_ERROR =
            "DATE_ERROR";

    private static final String lPageKey = "OAM_SRVC_WS";
    private static final String CF_CREATE_NEW = "OAM_SRVC_CE_WS";
    private static final String CF_DELETE = "OAM_SRVC_WS.DELETE";


    private static final String[] sCustomFunction = { CF_CREATE_NEW, CF_DELETE };
    private static final boolean[] sCustomFunctionT = { false, false };


    /**
     * Checks the page properties. Shows an error page if the target is missing or an
     * edit lacks the workshift keys, loads the workshift to edit into the session,
     * or clears a workshift left behind in the session.
     *
     * @param pContext Contains data necessary to access application resources
     * @param pPage    Contains Sun UIX model and controller
     * @param pEvent   The source page event, from the submit object within the page
     * @see Page
     * @see EventResult
     */

    public static EventResult checkPageProperties(BajaContext pContext, Page pPage,
                                                  PageEvent pEvent) throws Throwable {
        final String lMthdNm = "checkPageProperites";

        final String lLogCntx = oamLogCntx(clNm, lMthdNm, pContext);
        Logger.println(lLogCntx, "In", 0);

        EventResult lPageResult = null;
        Workshift lEditObject = null;

        int lID = -1;
        int lApplicationID = -1;

        /**
         * Fetching Page Properties
         */
        try {
            String lTarget = pPage.getProperty("target");
            String lID_S = pPage.getProperty("id");
            String lApplicationID_S = pPage.getProperty("APP_ID");
            String lAction = pPage.getProperty(ACTION);

            boolean lIs_ERROR = false;
            boolean lIsModify = false;
            // The target is required in every mode. An EDIT also needs both id and APP_ID, which
            // checkPageProperties and getSelectedWorkshiftData parse as integers.
            if ((JavaUtil.isNullOrEmpty(lTarget))) {
                lIs_ERROR = true;
            } else if (JavaUtil.areEqual(lAction, "EDIT")) {
                lIsModify = true;
                if (JavaUtil.isNullOrEmpty(lID_S) || JavaUtil.isNullOrEmpty(lApplicationID_S))
                    lIs_ERROR = true;
                else {
                    // A non-numeric id or APP_ID throws here and is turned into the error page by
                    // the catch below.
                    lID = Integer.parseInt(lID_S);
                    lApplicationID = Integer.parseInt(lApplicationID_S);
                }
            }

            if (lIs_ERROR == true) {
                //If page is ERROR.
                String lErrorMsg = Misc.getResourceBundleMessage("PAGE_NA",
                                                                 "oracle.apps.fnd.oam.resources.OAMResourceBundle",
                                                                 pContext);
                Logger.println(lLogCntx, "Error:" + lErrorMsg, 1);
                lPageResult = createErrorPage(pContext, lErrorMsg);
            } else {

                // Creating, or editing a workshift whose name is already known, drops any
                // workshift left in the session. The name is kept in the container for the header
                // and the rename check. Only the first visit of an edit reads the workshift from
                // the database into the session.
                if (!lIsModify || hasOtherProperties(lID, lApplicationID, pContext, pPage)) {
                    //We clear any edit object left behind in the session
                    lEditObject =
                            removeWorkshiftFromSession(lID, lApplicationID, pContext);
                    if (lEditObject != null) {
                        //keep the name of the workshift that was edited
                        Hashtable lContainer = getContainer(pContext);
                        lContainer.put(WORKSHIFT_NAME_KEY, lEditObject.getName());
                    }
                } else if (lIsModify) {
                    Connection lConn = getAppsDatabaseConnection(pContext, lTarget);
                    try {
                        fetchPageProperties(lConn, lTarget, lID, lApplicationID,
                                            pContext);
                    } finally {
                        returnAppsDatabaseConnection(pContext, lConn);
                    }
                }

            }
        }

        catch (Exception lEx) {
            //We clear any edit object left behind in the session
            removeWorkshiftFromSession(lID, lApplicationID, pContext);

            Logger.println(lEx,
                           3);
            lPageResult = createErrorPage(pContext, lEx.getMessage());
        } finally {
            Logger.println(lLogCntx, "Out",
                           0);
            // Returning from finally discards any throwable not handled above, including an Error.
            // lPageResult is returned as it stands, null when the page can be shown normally.
            return lPageResult;
        }

    }

    /**
     * Checks whether the name of an edited workshift is already known, either from
     * the workshift in the session or from the container.
     * @return true if a workshift name is known, otherwise false.
     */
    private static boolean hasOtherProperties(int pID, int pApplicationID,
                                              BajaContext pContext, Page pPage) {
        boolean lhasOtherProperties = true;
        // A workshift in the session is checked first. The name saved in the container by
        // checkPageProperties is checked second.
        Workshift lWorkshift = getWorkshift(pID, pApplicationID, pContext);
        String lWorkShiftName = null;

        if (lWorkshift != null) {
            lWorkShiftName = lWorkshift.getName();
        }

        if (JavaUtil.isNullOrEmpty(lWorkShiftName)) {
            Hashtable lContainer = getContainer(pContext);
            lWorkShiftName =
            (String)lContainer.get(WORKSHIFT_NAME_KEY);


        }

        if (JavaUtil.isNullOrEmpty(lWorkShiftName)) {
            lhasOtherProperties = false;
        }


        return lhasOtherProperties;
    }


    /**
     * Fetches the workshift from the database and puts it into the session.
     * @param pConnection connection used to read the workshift.
     * @param pTarget   is the name of one application on the target.
     * @param pID   is the Id of the workshift on pTarget application.
     * @param pApplicationID is application id of workshift.
     */

    public static void fetchPageProperties(Connection pConnection, String pTarget,
                                           int pID, int pApplicationID,
                                           BajaContext pContext) throws Exception {
        Workshift lEditObject = null;
        lEditObject =
                WorkshiftList.retrieveObject(pConnection, pID, pApplicationID);

        if (lEditObject != null) {
            // Nothing is put in the session when the database has no such workshift.
            WorkshiftHandler.setWorkshiftInSession(lEditObject, pContext);
        }
    }


    /**
     * Sets the page properties for creating a new workshift or editing the selected
     * one and routes to the create/edit page.
     * @param  pContext Contains data necessary to access application resources
     * @param  pPage    Contains Sun UIX model and controller
     * @param  pEvent   The source page event, from the submit object within the page
     * @see    Page
     * @see    EventResult
     */

    public static EventResult loadCreateEdit(BajaContext pContext, Page pPage,
                                             PageEvent pEvent) throws Throwable {

        EventResult lPageResult = OAMHandler.doDisableEvent(pContext, pPage, pEvent,
                                      CF_CREATE_NEW);
        if (lPageResult != null)
            return lPageResult;

        final String lMthdNm = "loadCreateEdit:";
        final String lLogCntx = oamLogCntx(clNm, lMthdNm, pContext);
        Logger.println(lLogCntx, "In", 0);


        try {
            ArrayMap lProps = PageUtil.toArrayMap(pContext, pPage);
            // The old route is removed so setNavRoute can set the route of the create/edit page.
            lProps.remove ("route");

            String lEvent = pEvent.getParameter("event");
            if (lEvent.equals (LOAD_EDIT)) {
                // Loading a workshift to edit
                ArrayMap lFields = getSelectedRowKey(pContext, pEvent, UIX_TABLE);
                // id and APP_ID come from the selected table row key, built by getLinkPageProp.
                int lID = Integer.parseInt ((String)lFields.get ("id"));
                int lAPP_ID = Integer.parseInt ((String)lFields.get ("APP_ID"));
                // Throws before anything is put in the session or route, so the fixed workshift
                // never reaches the edit page.
                checkModifiable (lID, lAPP_ID, "EDITED", pContext);
                // The workshift is taken from the cached list. If the list is not cached, nothing
                // is stored, and checkPageProperties then reads it from the database.
                setWorkshiftInSession (lID, lAPP_ID, pContext);
                String lPageName = Misc.getResourceBundleMessage (EDIT_WORKSHIFT,
                                                                  SERVICE_RESOURCE_BUNDLE, pContext);
                // set the page properties
                lProps.put (ACTION, "EDIT");
                lProps.put ("pageName", lPageName);
                // checkPageProperties rejects an EDIT page without id and APP_ID, so both must be
                // passed on.
                lProps.put ("id", lFields.get("id"));
                lProps.put ("name", lFields.get("name"));
                lProps.put ("APP_ID", lFields.get("APP_ID"));
            } else {
                // Adding a brand new workshift
                lProps.put (ACTION, "CREATE");
                lProps.put ("pageName",
                            Misc.getResourceBundleMessage (CREATE_WORKSHIFT,
                                                           SERVICE_RESOURCE_BUNDLE, pContext));
            }

            // Set the navigation Route //
            Page lNewPage = setNavRoute (pContext, pPage, CF_CREATE_NEW, lProps);
            lPageResult = new EventResult (lNewPage);

            // Hack to notify Table data Handler to refresh the list
            Hashtable lContainer = getContainer(pContext);
            // getDataTable reloads the list from the database while this flag is true.
            lContainer.put (REFRESH_WS_LIST, Boolean.TRUE);
        }

        catch (Exception lE) {
            Logger.println(lE, 3);
            lPageResult = createErrorPage(pContext, lE.getMessage());
        } finally {
            Logger.println(lLogCntx, "Out", 0);
            return lPageResult;
        }
    }


     /**
      * Asks for confirmation before deleting the selected workshift.
      * @param  pContext Contains data necessary to access application resources
      * @param  pPage    Contains Sun UIX model and controller
      * @param  pEvent   The source page event, from the submit object within the page
      * @see    Page
      * @see    EventResult
      */

    public static EventResult doCheckDeleteAction(BajaContext pContext, Page pPage,
                                                  PageEvent pEvent) throws Throwable {
         EventResult lPageResult = OAMHandler.doDisableEvent (pContext, pPage,
                                       pEvent, CF_DELETE);
         if (lPageResult != null)
             return lPageResult;

         final String lMthdNm = "doCheckDeleteAction";
         final String lLogCntx = oamLogCntx(clNm, lMthdNm, pContext);
         Logger.println(lLogCntx, "In", 0);

         Connection lConn = null;
         try {

             ArrayMap lFields = getSelectedRowKey(pContext, pEvent, UIX_TABLE);
             int lID = Integer.parseInt((String)lFields.get ("id"));
             int lAPP_ID = Integer.parseInt((String)lFields.get("APP_ID"));
             checkModifiable(lID, lAPP_ID, "DELETED", pContext);

            // Kept non-null so the confirmation text shows an empty name rather than "null" if no
            // workshift is found.
            String lStrName ="";//Instead of null

            String lTarget = pPage.getProperty("target");
            //get an existing apps connection

            if (lConn == null)
                 lConn = getAppsDatabaseConnection(pContext,lTarget);

            Workshift lWorkshift = getOrCreateWorkshift(lID, lAPP_ID, lConn, pContext);
            // validateBeforeDelete may throw, which shows an error page instead of the
            // confirmation. That stops a delete the database would refuse.
            lWorkshift.validateBeforeDelete (lConn);
            returnAppsDatabaseConnection(pContext, lConn);

            // Get the workshift name before the object is deleted

            if (lWorkshift != null) {
                lStrName = lWorkshift.getName();
            }

             ArrayList lMessages = new ArrayList();

             String lPattern = Misc.getResourceBundleMessage("DELETE_OBJECT",
                                                             "oracle.apps.fnd.oam.resources.OAMResourceBundle",
                                                             pContext);
             String lService = Misc.getResourceBundleMessage(WORKSHIFT,
                                                             "oracle.apps.fnd.oam.resources.OAMResourceBundle",
                                                             pContext);
             lMessages.add(MessageFormat.format(lPattern,lService,lStrName));

            String lRoot = BajaUtil.getRequestURLWithPageProp(pContext);
             // The confirmation's yes URL carries the selected row fields plus this event.
             // deleteWorkShift reads id and APP_ID back from those event parameters.
             lFields.put("event",EVENT_DELETE_WORKSHIFT);
             String lPageURL = lRoot+PageUtil.getDestination(pContext, "", null, lFields);

             OAMMessages lBody = new OAMMessages("confirmation", lMessages, lPageURL,
                                                 lRoot, null);
             lPageResult = createMessagePage(pContext, lBody);

         } catch (Exception lEx) {
           Logger.println(lEx,
                          3);
           lPageResult = createErrorPage(pContext, lEx.getMessage());
           //safe case in case an error occurred after successful initialization
           if (lConn != null) {
               returnAppsDatabaseConnection(pContext, lConn);
           }
         }
         Logger.println(lLogCntx, "Out", 0);
         return lPageResult;
    }


    /**
     * Deletes the workshift and refreshes the cached list.
     * @param  pContext Contains data necessary to access application resources
     * @param  pPage    Contains Sun UIX model and controller
     * @param  pEvent   The source page event, from the submit object within the page
     * @see    Page
     * @see    EventResult
     */

    public static EventResult deleteWorkShift(BajaContext pContext, Page pPage,
                                              PageEvent pEvent) throws Throwable {
        EventResult lPageResult = OAMHandler.doDisableEvent (pContext, pPage, pEvent,
                                      CF_DELETE);
        if (lPageResult != null)
            return lPageResult;

        final String lMthdNm = "deleteWorkShift:";
        final String lLogCntx = oamLogCntx(clNm, lMthdNm, pContext);
        Logger.println(lLogCntx, "In", 0);

        try {
            // id and APP_ID arrive as event parameters from the URL built in doCheckDeleteAction,
            // not as page properties.
            ArrayMap lFields = PageUtil.toArrayMap(pContext, pEvent);
            String lTarget = PageUtil.getDecodedProperty(pContext, pPage, "target");
            int lID = Integer.parseInt ((String)lFields.get ("id"));
            int lApplicationID = Integer.parseInt(
                    (String)lFields.get("APP_ID"));
            Connection lConn = getAppsDatabaseConnection (pContext, lTarget);
            Workshift    lWorkshift = getOrCreateWorkshift (lID, lApplicationID, lConn, pContext);

            // Get the workshift name before the object is deleted
            String lWorkshiftName = "";
            if (lWorkshift != null) {
                // The name is read before the delete because the success message needs it
                // afterwards.
                lWorkshiftName = lWorkshift.getName();
                lWorkshift.deleteFromDatabase (lID, lApplicationID, lConn);
            }

            //refresh data in b.o.
            WorkshiftList lBObj = getBObj(pContext, pPage);
            // The cached list is reloaded so the table no longer shows the deleted row.
            lBObj.populateList(lConn);
            returnAppsDatabaseConnection(pContext, lConn);
            EventResult lNavResult = null;
            String lSRV = Misc.getResourceBundleMessage( WORKSHIFT,"oracle.apps.fnd.oam.resources.OAMResourceBundle",pContext);
            String lMessage = Misc.getResourceBundleMessage("SUCCESS_ACT_3PARAM",
                                                            "oracle.apps.fnd.oam.resources.OAMResourceBundle",
                                                            pContext);
            Object[] lParams = new Object[] {  Misc.getResourceBundleMessage( "DELETED","oracle.apps.fnd.oam.resources.OAMResourceBundle",pContext),  lSRV, lWorkshiftName };
            // Build and return the information page
            lPageResult = createInformationPage(pContext, pPage,
                                                MessageFormat.format(lMessage,
                    lParams),
                                                lNavResult);
        } catch (Exception lE) {
             Logger.println(lE, 3);
             // The exception message is decoded as message IDs and resolved in the CpServerMsg
             // bundle.
             ArrayList lErrorMessages = CpUtil.decodeMsgIDs(lE.getMessage());
             lErrorMessages = Misc.getResourceBundleMessages(lErrorMessages,
                                                             "oracle.apps.fnd.oam.resources.CpServerMsg",
                                                             pContext);
             OAMMessages lBody = new OAMMessages("error", lErrorMessages);
             lPageResult = createMessagePage(pContext, lBody);
         }
         finally {
            Logger.println(lLogCntx, "Out", 0);
            return lPageResult;
        }
  }


  /**
   * Builds the table data for the workshift list.
   * @param  pRC Rendering context of the page
   * @param  pPageID
   * @param  pTableNamespaceID
   * @see    DataObject
   */
    public static DataObject getDataTable(RenderingContext pRC, String pPageID,
                                          String pTableNamespaceID) {
        final String lMthdNm = "getDataTable";
        final String lLogCntx = oamLogCntx(clNm, lMthdNm, pRC);
        Logger.println(lLogCntx, "In", 0);

       Exception lError              = null;
       String                   lHeader     = null;
       final BajaContext lContext = BajaRenderingContext.getBajaContext (pRC);
       final Page lPage           = BajaRenderingContext.getPage(pRC);
       DataObject                     lIdentity   = null;

       //create a new table data object
       TableData                      lTableMap   = null;

       try {
           final Hashtable lContainer = getContainer(lContext);
           //determine if list is to be refeshed.
           boolean lRefreshObject = false;
           if (lContainer.containsKey(REFRESH_WS_LIST)) {
               lRefreshObject = ((Boolean)lContainer.get(REFRESH_WS_LIST)).booleanValue();
           }

           WorkshiftList lBObj = getBObj(lContext, lPage);

           //determine if a reload from apps database page is required
           if (isPageReloaded (lContext) || lBObj.size() == 0 || lRefreshObject) {
               // The list is reloaded when the page is reloaded, when the refresh flag is set, or
               // when the cached list is empty. An empty workshift list therefore queries the
               // database on every render.
               Connection lConn = getAppsDatabaseConnection(pRC, lBObj.getAppsName());
               lBObj.populateList(lConn);
               returnAppsDatabaseConnection(pRC, lConn);
           }

           //Display of the subset of 25 rows following the list.
           final int lSTART_INDEX = getSTART_INDEX(lContainer, UIX_TABLE);
           // Rows from this start index are shown, at most BLOCK_SIZE of them. The total size is
           // passed to TableData for the paging controls.
           final int lSTART_INDEX_DISPLAYED = lSTART_INDEX;
           List lSortedWorkshiftList =
                   lBObj.getList(lSTART_INDEX_DISPLAYED,
                                 BLOCK_SIZE);

           DataObject[] lDataMap =
                   getMappedList(lSTART_INDEX_DISPLAYED,
                                 lBObj.getAppsName(),
                                 lSortedWorkshiftList,
                                 pRC);

           lTableMap = new TableData(lDataMap,
                                     lSTART_INDEX_DISPLAYED, lBObj.size());
           lTableMap.setBlockSize (BLOCK_SIZE);
           int lSortColIndex = lBObj.getSortAttrib();
           Logger.println(lLogCntx, "lSortColIndex:" + lSortColIndex,
                          0);
           // The sort attribute of the list is mapped back to a table column so the table marks
           // the column it is sorted on.
           lIdentity =
                   getSortStates(getSortColumn(lSortColIndex),
                                 JavaUtil.sortOrder(lBObj.getSortOrder()),
                                 MAP_COUNT);
           lHeader = getTableHeader(lBObj.getAppsName(), lContext);
       } catch (Exception lEx) {
           Logger.println(lEx,
                          3);
           Logger.print_stack_trace(lEx);
           // The error is not thrown. getTableDataMap receives it together with whatever was built
           // before the failure.
           lError = lEx;
       }
        Logger.println(lLogCntx, "Out", 0);
        return getTableDataMap(lError, lHeader, lTableMap, lIdentity);
    }

    protected static WorkshiftList getBObj(final BajaContext pContext,
                                           Page pPage) throws Exception {
        final
        String lMthdNm = "getBObj";
        final String lLogCntx = oamLogCntx(clNm, lMthdNm, pContext);
        Logger.println(lLogCntx, "In", 0);

        final Hashtable lContainer = getContainer(pContext);
        // This key must be built the same way as in getWorkshiftFromList, or the two would read
        // different cached lists.
        String lBob_Key = (String)lContainer.get ("key");
        lBob_Key = append (lBob_Key, "BOB_KEY");

        WorkshiftList lBObj = (WorkshiftList)getCachedObject(pContext, lBob_Key);
        if (lBObj == null) {
            Logger.println(lLogCntx, "lBObj == null",
                                  0);
            PageUtil.decodePageProperties (pContext, pPage);
            String lTarget = pPage.getProperty ("target");
            lBObj =
                    new WorkshiftList(lTarget);
            // A new list is cached empty. getDataTable fills it because its size is 0.
            setCachedObject(pContext, lBob_Key, lBObj,
                            120000L);
        }


        //set sort
        int lSORT_COLUMN = Integer.parseInt(getSORT_COLUMN(lContainer, UIX_TABLE,
                                                           String.valueOf(DEFAULT_SORT_COLUMN)));
        boolean lSORT_ORDER =
                getSORT_ORDER(lContainer, UIX_TABLE, DEFAULT_SORT_ORDER);

        // The table's current sort column and order are applied on every call, so the cached list
        // follows what the user last chose. The column index is translated by getSortAttrib.
        lBObj.setSort(getSortAttrib(lSORT_COLUMN),
                      lSORT_ORDER);

        final int lSTART_INDEX =
                getSTART_INDEX(lContainer, UIX_TABLE);

        Logger.println(lLogCntx, "Out", 0);
        return lBObj;
    }

    private static String getTableHeader(String pTarget, BajaContext pContext){

        ResourceBundle lResourceBundle = ResourceBundle.getBundle(SERVICE_RESOURCE_BUNDLE,
                                                                  pContext.getLocaleContext().getLocale());

        String lPATTERN = lResourceBundle.getString(WORKSHIFTS_FOR);
        Object[] OBJ = {pTarget};

        return String.valueOf(MessageFormat.format(lPATTERN, OBJ));
    }

    // maps the workshift sort attribute to the table column
    private static int getSortColumn(int pDBSortColumn) {
        final String clNm = "oaohs.WorkshiftHandler";
        final String lLogCntx =
                clNm + ":getSortColumn(" + pDBSortColumn + ")";
        int lTableColumn = -1;
        // This mapping must stay the inverse of getSortAttrib, e.g. attribute 4 gives D_START_TIME
        // (3), and D_START_TIME gives 4. Any other value gives -1.
        switch (pDBSortColumn) {
        case 2: // name
            lTableColumn = D_NAME;
            break;
        case 3: // description
            lTableColumn = D_DESC;
            break;
        case 6: // from weekday
            lTableColumn = D_FROM_WEEK_DAY;
            break;
        case 7: // to weekday
            lTableColumn = D_TO_WEEK_DAY;
            break;
        case 4: // start time
            lTableColumn = D_START_TIME;
            break;
        case 5: // end time
            lTableColumn = D_END_TIME;
            break;
        case 8: // specific date
            lTableColumn = D_SPECIFIC_DATE;
            break;
        } //endSwitch
        return lTableColumn;
    } //end getSortColumn

    // maps the table column to the workshift sort attribute
    private static int getSortAttrib(int lColumnIdx) {

        int lAttrib = -1;
        // Inverse of getSortColumn. A column index outside D_NAME to D_DESC gives -1.
        switch (lColumnIdx) {
        case D_NAME:
            lAttrib = 2;
            break;
        case D_FROM_WEEK_DAY:
            lAttrib = 6;
            break;
        case D_TO_WEEK_DAY:
            lAttrib = 7;
            break;
        case D_START_TIME:
            lAttrib = 4;
            break;
        case D_END_TIME:
            lAttrib = 5;
            break;
        case D_SPECIFIC_DATE:
            lAttrib = 8;
            break;
        case D_DESC:
            lAttrib = 3;
            break;
        } //end switch

        return lAttrib;
    } //end Sort Attrib


    private static DataObject[] getMappedList(int             pSTART_INDEX,
                                              String          pTarget, List pListSrvc,
                                              RenderingContext pRC) throws TimeStringException {
        final String lMthdNm = "getMappedList";
        final String lLogCntx = oamLogCntx(clNm, lMthdNm, pRC);
        Logger.println(lLogCntx, "In", 0);

        BajaContext lContext = BajaRenderingContext.getBajaContext(pRC);

        Locale lLocale = lContext.getLocaleContext().getLocale();

        final int lSize         = pListSrvc.size();
        DataObject[]      lDataMap =
            new DataObject[lSize];

        Logger.println(lLogCntx, "size:" + lSize, 0);

        for (int i = 0; i < lSize; i++) {
            Workshift lWorkshift = (Workshift)pListSrvc.get(i);

            ArrayMap lMap          = new ArrayMap(MAP_COUNT);
            lMap.put("name", lWorkshift.getName());
            String lDesc =lWorkshift.getDescription();

            //"lWorkshift.getDescription()" can be null.
            if(lDesc == null){
                lDesc = "";
            }
            lMap.put("desc", lDesc);

            // Weekdays are stored 1-based and getWeekDayName takes a 0-based index, so stored 1
            // becomes 0.
            int fromWeekIndex = lWorkshift.getFromWeekDay() - 1;
            lMap.put("startDay", getWeekDayName(fromWeekIndex, lContext));

            int toWeekIndex = lWorkshift.getToWeekDay() - 1;
            lMap.put("endDay",getWeekDayName(toWeekIndex, lContext));

            lMap.put("startTime", String.valueOf(lWorkshift.getStartTime()));
            lMap.put("endTime",  String.valueOf(lWorkshift.getEndTime()));

            int startTime = lWorkshift.getStartTime();
            int endTime = lWorkshift.getEndTime();

            String strStartTime = "";
            String strEndTime = "";

            // A negative time is shown as an empty cell.
            if(startTime > -1){
                strStartTime = TimeUtil.getStrTime(startTime);
            }

            if(endTime > -1){
                strEndTime = TimeUtil.getStrTime(endTime);
            }

            // These replace the raw numbers put above, so the row holds the formatted text or "".
            lMap.put("startTime", strStartTime);
            lMap.put("endTime",  strEndTime);
            // Convert time into string.

            // default value set to ""
            Date lSpecificDate = lWorkshift.getSpecificDate();
            String strSpecificDate ="";
            if(lSpecificDate !=null){
            strSpecificDate = DATE_FORMAT_MMMDDDYYYY.format(lWorkshift.getSpecificDate());
            }
            lMap.put("date", strSpecificDate);


            lMap.put("key",
                            toStringForRowKey(lContext, getLinkPageProp(lWorkshift)));
            // This is a 1-based row number across all pages, e.g. start index 25 and i 0 give 26.
            lMap.put("select", String.valueOf(i + pSTART_INDEX + 1));

            lDataMap[i] = new DictionaryData(lMap);
        }

        Logger.println(lLogCntx, "Out", 0);
        return lDataMap;
    }


    private static ArrayMap getLinkPageProp(Workshift pWorkshift) {
        final String lMthdNm = "getLinkPageProp";
        ArrayMap lMap = new ArrayMap();
        lMap.put ("id", String.valueOf(pWorkshift.getID()));
        lMap.put ("APP_ID",
                  String.valueOf(pWorkshift.getApplicationID()));
        return lMap;
    }

    /**
     * Extention to the one-click handler capability: Takes you back to the page from which you came
     * based on a key (redPK).
     *
     * @param  pContext Contains data necessary to access application resources
     * @param  pPage    Contains Sun UIX model and controller
     * @param  pEvent   The source page event, from the submit object within the page
     * @see    Page
     * @see    EventResult
     */

    public static EventResult goToPreviousPage(BajaContext pContext, Page pPage,
                                               PageEvent pEvent) throws Throwable {

        final String lMthdNm = "goToPreviousPage";
        final String lLogCntx = oamLogCntx(clNm, lMthdNm, pContext);
        Logger.println(lLogCntx, "In", 0);

        EventResult lPageResult = null;

        try {
            // The container is cleared first so that an edit in progress is not carried to the
            // page being returned to.
            removeContainer(pContext);
            ArrayMap lProps = PageUtil.toArrayMap(pContext, pPage);
            String lRedPK = (String)lProps.get("redPK");

            if (JavaUtil.isNullOrEmpty(lRedPK)) { // redirected from handler defined in XML
                lPageResult = OAMHandler.goToPreviousPage(pContext, pPage, pEvent);
            } else { // redirected from handler defined in Java
                // These properties belong to the create/edit page. They are removed so the route
                // named by redPK does not receive them.
                lProps.remove("route");
                lProps.remove("redPK");
                lProps.remove(ACTION);

                Page lNewPage = setNavRoute(pContext, pPage, lRedPK, lProps);
                lPageResult = new EventResult(lNewPage);
            }
        }


        catch (Exception lE) {
            Logger.println(lE, 3);
            lPageResult = createErrorPage(pContext, lE.getMessage());
        } finally {
            Logger.println(lLogCntx, "Out", 0);
            return lPageResult;
        }
    }

    /**
     * Creates a new workshift or saves the edited one.
     * @param  pContext Contains data necessary to access application resources
     * @param  pPage    Contains Sun UIX model and controller
     * @param  pEvent   The source page event, from the submit object within the page
     * @see    Page
     * @see    EventResult
     */
    public static EventResult createEditWorkShift(BajaContext pContext, Page pPage,
                                                  PageEvent pEvent) throws Throwable {
        final String lMthdNm = "createEditWorkShift";
        final String lLogCntx = oamLogCntx(clNm, lMthdNm, pContext);
        Logger.println(lLogCntx, "In", 0);

        EventResult lPageResult = null;
        boolean lSuccess = false;
        Workshift lWorkshiftObject = null;


        Connection lConn = null;
        Page lDecodedPage = PageUtil.getDecodedPage (pContext, pPage);
        String lTarget = lDecodedPage.getProperty ("target");
        Hashtable lContainer = getContainer(pContext);
        // Errors from the previous submit are dropped so they do not show with this one.
        lContainer.remove("errData");

        ArrayList lMessages = null;
        String lAction = null;
        String lWorkShiftName = null;

        //getting connection
        try {
            lConn = getAppsDatabaseConnection(pContext, lTarget);

            if (lConn == null) {
                Logger.println(lLogCntx, "lConn == null", 0);
            }

        }

        catch (Exception lEx) {
            lMessages = new ArrayList(1);
            lMessages.add(lEx.getMessage());
            Logger.println(lEx, 3);
        }
        // A failed connection leaves lMessages set. In that case nothing is parsed or written, and
        // only the error page is built.
        if (lMessages == null) {
            try {
                lWorkShiftName =
                        (String)lContainer.get(WORKSHIFT_NAME_KEY);

                // A workshift left in OBJ_EDIT by the conflict path in checkAndChangeInDataBase
                // takes priority over the submitted form. The form is parsed and validated only
                // when OBJ_EDIT is empty.
                lWorkshiftObject = (Workshift)lContainer.get(OBJ_EDIT);
                if (lWorkshiftObject == null) {
                    /**
                     * Update the data using data retrieved from the edit/create page
                     */

                    lWorkshiftObject =
                            createWorkShiftObject(lConn, pContext, lDecodedPage, pEvent,
                                                  lWorkShiftName);
                }

                if (lWorkshiftObject == null) {
                    lSuccess = false;
                } else {
                    lAction = lDecodedPage.getProperty (ACTION);
                    lWorkShiftName = lWorkshiftObject.getName();

                    if (lAction.equals("EDIT")) {
                        lPageResult = checkAndChangeInDataBase(pContext, pPage, lDecodedPage, pEvent, lWorkshiftObject);
                        // upDateWorkshift returns null on success. A no-change page, a conflict
                        // page or an error page is returned as is, and lSuccess stays false.
                        if(lPageResult == null)
                        lSuccess = true;
                    } else {
                        // On create, the ID is assigned before the insert because addToDatabase
                        // writes the ID held by the object.
                        lWorkshiftObject.setWorkshiftID(lConn);
                        lWorkshiftObject.addToDatabase(lConn);
                        lSuccess = true;
                    }
                } // endElse for null check

            } // endTry
            catch (WorkshiftDataException lE) {
                Logger.println(lE, 3);
                lMessages = CpUtil.decodeMsgIDs(lE.getMessage());
                lMessages =
                        Misc.getResourceBundleMessages(lMessages, "oracle.apps.fnd.oam.resources.CpServerMsg",
                                                       pContext);
            }

            catch (Exception lE) {
                Logger.println(lE, 3);
                lMessages = new ArrayList();
                lMessages.add(lE.getMessage());
            }
        } // endIf

        if (lConn != null) {
            returnAppsDatabaseConnection(pContext, lConn);
        }

        if (lMessages != null) {
            lPageResult =
                    createMessagePage(pContext,
                                      new OAMMessages("error", lMessages));
        } 
        else if(lSuccess == true){ 
                lPageResult =
                    getConfirmationPage(pContext, pPage, lDecodedPage, lAction,
                                        lWorkShiftName);
        } 
        else {

            // Set error data if there is any
            print(pEvent);
            ArrayMap lInputData = PageUtil.toArrayMap(pContext, pEvent);
            print(lInputData);


          // This branch redisplays the form after a failed validation. Under the date schedule,
          // the typed date moves to SP_DATE and "date" becomes the radio flag "true". That is the
          // same shape getSelectedWorkshiftData builds, so getCreateWorkShiftData can show it
          // unchanged.
          if (JavaUtil.areEqual((String)lInputData.get("schedule"), "date")) {
            lInputData.put(SP_DATE, lInputData.get("date"));
            lInputData.put("date","true");
          } else {
            // if error in Day then making it as null, to keep workShiftName value
            lInputData.put(SP_DATE, null);
            lInputData.put("day","true");
          }
            // getCreateWorkShiftData prefers this inputData over reloading from the database. The
            // user therefore sees what was typed, next to the errors stored by putErrData.
            getContainer(pContext).put("inputData", lInputData);
        }


        Logger.println(lLogCntx, "Out", 0);
        return lPageResult;
    }


    private static EventResult upDateWorkshift(BajaContext pContext,
                                                   Workshift lWorkshiftUpDate,
                                                   Connection lConn) throws Throwable {
        final String lMthdNm = "upDateWorkshift";
        final String lLogCntx = oamLogCntx(clNm, lMthdNm, pContext);
        Logger.println(lLogCntx, "In", 0);

        EventResult lPageResult = null;

        ArrayList lMessages = null;
        ResourceBundle lResourceBundle =
            ResourceBundle.getBundle(SERVICE_RESOURCE_BUNDLE,
                                     pContext.getLocaleContext().getLocale());

        // The object's own current name is passed, so a rename is written with the new name.
        try {
            /**
             * update e-Business Suite Database with new information on the edited object
             */
            lWorkshiftUpDate.modifyDatabase(lWorkshiftUpDate.getName(), lConn);
        }

        catch (NullPointerException lNPE) {
            // A NullPointerException from the update is shown as the NULL_VALUE message. Other
            // exceptions are decoded as message IDs from CpServerMsg.
            Logger.println(lNPE, 3);
            lMessages = new ArrayList();
            lMessages.add("NULL_VALUE");
            lMessages =
                    Misc.getResourceBundleMessages(lMessages, "oracle.apps.fnd.oam.resources.OAMResourceBundle",
                                                   pContext);
            lPageResult =
                    createMessagePage(pContext,
                                      new OAMMessages("error", lMessages));

        }

        catch (Exception lE) {
            Logger.println(lLogCntx, "e.getMessage():"+lE.getMessage(), 0);
            Logger.println(lE, 3);
            lMessages = CpUtil.decodeMsgIDs(lE.getMessage());
            lMessages =
                    Misc.getResourceBundleMessages(lMessages, "oracle.apps.fnd.oam.resources.CpServerMsg",
                                                   pContext);
            lPageResult =
                    createMessagePage(pContext,
                                      new OAMMessages("error", lMessages));
        }
        finally {
            Logger.println(lLogCntx, "Out", 0);
            return lPageResult;
        }
    }

    /**
     * Builds the input and error data for the create/edit workshift page.
     * @param  pRC Rendering context of the page
     * @param  pPageID
     * @param  pTableNamespaceID
     * @see    Page
     */
    public static DataObject getCreateWorkShiftData(RenderingContext pRC,
                                                    String pPageID,
                                                    String pTableNamespaceID) {
        final String lMthdNm = "getCreateWorkShiftData";
        final String lLogCntx = oamLogCntx(clNm, lMthdNm, pRC);
        Logger.println(lLogCntx, "In", 0);


        final BajaContext lContext = BajaRenderingContext.getBajaContext (pRC);
        final Page lPage =
            PageUtil.getDecodedPage (lContext, BajaRenderingContext.getPage(pRC));

        ArrayMap lArrayMap = null;
        ArrayMap lInputData = null;
        try {
            final Hashtable lContainer    = getContainer(lContext);
            MessageData lErrData = (MessageData)lContainer.get("errData");

            lInputData = (ArrayMap)lContainer.get ("inputData");
            // Input saved after a failed submit wins. Otherwise an edit reads the workshift from
            // the database and a create starts blank.
            if (lInputData == null) {
                Logger.println(lLogCntx,
                               "lInputData == null",
                               0);

                String lAction = lPage.getProperty (ACTION);
                if (lAction.equals ("EDIT")) {
                    lInputData = getSelectedWorkshiftData(lContext, lPage);
                } else {
                    // A new workshift opens in date mode with the end time at 23:59.
                    lInputData = new ArrayMap();
                    lInputData.put("date", "true");
                    lInputData.put(HR_TO, DEFAULT_HR_TO);
                    lInputData.put(MINUTES_TO, DEFAULT_MIN_TO);
                }

            }
            lArrayMap = new ArrayMap(1, 1);
            print(lInputData);
            lArrayMap.put("inputData", new DictionaryData(lInputData));
            // The "errNode" switch is set only when errors exist, so the form shows its error
            // region only then.
            if (lErrData != null) {
                lArrayMap.put("errData", lErrData);
                lArrayMap.put("node", "errNode");
            }
        }

        catch (Exception lE) {
            Logger.println(lE, 3);
            Logger.print_stack_trace(lE);
        }
        Logger.println(lLogCntx, "Out", 0);

        return new DictionaryData(lArrayMap);
    }

    /**
     * Builds the header of the create/edit workshift page.
     * @param  pRC Rendering context of the page
     * @param  pPageID
     * @param  pTableNamespaceID
     * @see    Page
     */
    public static DataObject getCEPageHeader(RenderingContext pRC,
                                             String pPageID,
                                             String pTableNamespaceID) {

        final BajaContext lContext = BajaRenderingContext.getBajaContext (pRC);
        final Page lPage =
            PageUtil.getDecodedPage (lContext, BajaRenderingContext.getPage(pRC));

        Locale lLocale = lContext.getLocaleContext().getLocale();

        ResourceBundle lResourceBundle =
            ResourceBundle.getBundle(SERVICE_RESOURCE_BUNDLE, lLocale);
        String lResourceBundleMsg = null;

        ResourceBundle lResourceBundleCabo =
            ResourceBundle.getBundle("oracle.apps.fnd.oam.resources.OAMResourceBundle", lLocale);

        DictionaryData lMap = new DictionaryData();

        String lAction = lPage.getProperty (ACTION);
        String lTarget = lPage.getProperty ("target");
        String lServiceName = null;
        if (lAction.equals("CREATE")) {
            lResourceBundleMsg = lResourceBundle.getString("CE_NEW");
            lServiceName = lResourceBundleCabo.getString(WORKSHIFT);

        } else if (lAction.equals("EDIT")) {
            lResourceBundleMsg = lResourceBundleCabo.getString("EDIT");

            lResourceBundleMsg = lResourceBundleMsg + " ";
            // On edit, the header shows the name saved in the container by checkPageProperties, so
            // a renamed but unsaved workshift keeps its old name here.
            lServiceName =  (String)getContainer(lContext).get(WORKSHIFT_NAME_KEY);
        }

        // The localized text becomes part of the MessageFormat pattern. Quotes or braces in it are
        // therefore read as pattern syntax, not printed. {0} is the workshift label or name and
        // {1} the target.
        String lPATTERN = lResourceBundleMsg + "{0}" + ": " + "{1}";
        Object[] OBJ = {lServiceName , lTarget};
        String lHeader = String.valueOf(MessageFormat.format(lPATTERN, OBJ));
        lMap.put("header", lHeader);

        return lMap;
    }

    /**
      * Compares the edited workshift with the one read when the edit started.
      * If the database record is unchanged the workshift is updated, otherwise
      * a message asks whether to continue.
      * @param  pContext Contains data necessary to access application resources
      * @param  pPage    Contains Sun UIX model and controller
      * @param  pDecodedPage Contains decoded page properties
      * @param  pEvent   The source page event, from the submit object within the page
      * @param  pEditWorkshift the edited workshift
      * @see    Page
      */

    private static EventResult checkAndChangeInDataBase(BajaContext pContext, Page pPage,
                                                        Page pDecodedPage, PageEvent pEvent,
                                                        Workshift pEditWorkshift) throws Throwable
         {

         final String lMthdNm = "checkAndChangeInDataBase";
         final String lLogCntx = oamLogCntx(clNm, lMthdNm, pContext);
         Logger.println(lLogCntx, "In", 0);

         Workshift lStartObject = null;
         EventResult lPageResult = null;

         Hashtable lContainer = getContainer(pContext);
         // OBJ_START is put by getSelectedWorkshiftData when the edit form is first filled. If the
         // submitted values equal it, nothing was changed and no database work is done. The
         // returned no-change page is non-null, so the caller does not treat it as success.
         lStartObject = (Workshift) lContainer.get( OBJ_START);

         //check if object has changed after reading in the database
         //if it has not changed
         if(pEditWorkshift.equals(lStartObject)){
         Logger.println(lLogCntx, "lEditObject.equals(lStartObject) == true", 0);
           lPageResult = getNoDataChangedPage(pContext);
         }

         //if it has changed
         else{
         ResourceBundle lResourceBundle =
            ResourceBundle.getBundle("oracle.apps.fnd.oam.resources.OAMResourceBundle",
                                         pContext.getLocaleContext().getLocale());
         String lTarget = pDecodedPage.getProperty("target");
         int lID = Integer.parseInt(pDecodedPage.getProperty ("id"));

         int lApplicationID = Integer.parseInt(pDecodedPage.getProperty("APP_ID"));
         Workshift lLockObject =  new Workshift();

         Connection lConnection = getAppsDatabaseConnection(pContext, lTarget);
         try {
         // Optimistic check. lStartObject is the copy read when the edit began, and lLockObject is
         // read again from the database now. The update runs only if they are still equal.
         // Otherwise OBJ_START is replaced by the fresh copy and the edited workshift is parked in
         // OBJ_EDIT, so that answering yes re-runs createEditWorkShift against the new snapshot.
         lLockObject.initializeForModify(lID, lApplicationID,lConnection);
         Logger.println(lLogCntx, "After initialize", 0);
        //lStartObject - is object that was in a GUI
        //lLockObject - is object that in a DataBase, selected by "lID" field.
          if (lLockObject.equals(lStartObject)){
             Logger.println(lLogCntx,"lLockedObject.equals(lStartObject) == true",0);

             //update database with the selected object
             lPageResult = upDateWorkshift (pContext, pEditWorkshift, lConnection);

             lConnection.rollback();
        }
         else{//lStartObject doesn't equal lLockObject, we show a message saying that object was already changed,
            //user must decide whether to continue
             lConnection.rollback();

             //change a lStartObject
             lContainer.put( OBJ_START, lLockObject);
             //put editing object in session
             lContainer.put( OBJ_EDIT, pEditWorkshift);

         Logger.println(lLogCntx,"lLockedObject.equals(lStartObject) == false",0);

          ArrayList lMessage = new ArrayList();
          lMessage.add(lResourceBundle.getString("DATABASE_RECORD_ALREADY_CHANGED"));
          lMessage.add(lResourceBundle.getString("SHALL_CONTINUE"));

          ArrayMap lNphChange = new ArrayMap();
          lNphChange.put("event", "gotToPreviousPage");
          String lRoot = BajaUtil.getRequestURLWithPageProp(pContext);
          String lNoChange = lRoot + PageUtil.getDestination(pContext, "", null, lNphChange);
          ArrayMap lYphChange = new ArrayMap();
          // This event reaches createEditWorkShift again. There the OBJ_EDIT workshift stored
          // above is used instead of rebuilding one from the form, and it is compared with the
          // OBJ_START just replaced.
          lYphChange.put("event", "createEditWorkShift");
          String lYesChange = lRoot + PageUtil.getDestination(pContext, "", null, lYphChange);

          OAMMessages lOAMMessages = new OAMMessages("info", lMessage, lYesChange, lNoChange, null);
          lPageResult = createMessagePage(pContext, lOAMMessages);
           }
         } finally {
             returnAppsDatabaseConnection(pContext, lConnection);
         }

      }

         Logger.println(lLogCntx, "Out", 0);
         return lPageResult;
       }


    /**
     * Builds the information page shown after a successful action.
     * @param  pContext Contains data necessary to access application resources
     * @param  pPage    Contains Sun UIX model and controller
     * @param  pDecodedPage Contains decoded page properties
     * @param  pAction  the action that was done
     * @param  pWorkShiftName name of the workshift
     * @see    Page
     * @see    EventResult
     */
    private static EventResult getConfirmationPage(BajaContext pContext,
                                                   Page pPage, Page pDecodedPage,
                                                   String pAction,
                                                   String pWorkShiftName) {
        final String lMthdNm = "getConfirmationPage";
        final String lLogCntx = oamLogCntx(clNm, lMthdNm, pContext);
        Logger.println(lLogCntx, "In", 0);

        // The container is cleared before the confirmation is shown, so saved input and snapshots
        // are not reused by a later visit.
        removeContainer(pContext);
        EventResult lPageResult = null;

            ArrayMap lOthr = new ArrayMap();
            lOthr.put("event", "gotToPreviousPage");


        String lDoneMeg = null;
        String lService = Misc.getResourceBundleMessage("SUCCESS_ACT_3PARAM",
                                                         "oracle.apps.fnd.oam.resources.OAMResourceBundle",
                                                         pContext);
        // Slot 0 is the action verb, slot 1 the localized workshift label and slot 2 the name,
        // matching the three parameters of SUCCESS_ACT_3PARAM.
        Object[] lParams =
        new Object[]{ null, Misc.getResourceBundleMessage(WORKSHIFT, "oracle.apps.fnd.oam.resources.OAMResourceBundle",pContext), pWorkShiftName };
          if (pAction.equals("CREATE")) {
              lParams[0] = Misc.getResourceBundleMessage("CREATED","oracle.apps.fnd.oam.resources.OAMResourceBundle",pContext);
        } else if (pAction.equals("EDIT")) {
              lParams[0] = Misc.getResourceBundleMessage("EDITED","oracle.apps.fnd.oam.resources.OAMResourceBundle",pContext);
        } else if (pAction.equals("DELETE")) {
              lParams[0] = Misc.getResourceBundleMessage("DELETED","oracle.apps.fnd.oam.resources.OAMResourceBundle",pContext);
        } else {
              // Any action other than CREATE, EDIT or DELETE uses the DELETE text.
              lParams[0] = Misc.getResourceBundleMessage("DELETE","oracle.apps.fnd.oam.resources.OAMResourceBundle",pContext);
        }

            lDoneMeg = MessageFormat.format(lService, lParams);


        lPageResult = createInformationPage(pContext, pPage, lDoneMeg, lOthr);

        Logger.println(lLogCntx, "Out", 0);
        return lPageResult;
    }


    public static ArrayMap getSelectedWorkshiftData(BajaContext pContext,
                                                     Page pPage) throws
        Exception {

        final String lMthdNm = "getSelectedWorkshiftData";
        final String lLogCntx = oamLogCntx(clNm, lMthdNm, pContext);
        Logger.println(lLogCntx, "In", 0);

        ArrayMap lSelectedData = new ArrayMap();
        String lTarget = pPage.getProperty("target");
        int lID = Integer.parseInt(pPage.getProperty("id"));

        int lApplicationID = Integer.parseInt(pPage.getProperty("APP_ID"));

        Workshift lWorkShift =  new Workshift();

        Connection lConn = getAppsDatabaseConnection(pContext, lTarget);

        lWorkShift.initialize(lID, lApplicationID, lConn);

        returnAppsDatabaseConnection(pContext, lConn);

          Hashtable lContainer = getContainer(pContext);
          // This copy is the OBJ_START snapshot that checkAndChangeInDataBase compares against
          // when the edit is saved.
          lContainer.put( OBJ_START, lWorkShift);

          lSelectedData.put(WS_NAME, lWorkShift.getName());


          if(lWorkShift.getDescription() != null){
              lSelectedData.put("desc", lWorkShift.getDescription());
          }

          Date lSpecificDate = lWorkShift.getSpecificDate();

        // A workshift has either a specific date or a weekday range. The "day"/"date" and
        // "schedule" entries select which part of the form is shown.
        if (lSpecificDate == null) {
            Logger.println(lLogCntx, "Date is null", 0);
            lSelectedData.put("day", "true");
            lSelectedData.put("schedule", "day");
            // Days are turned back to the 0-based indexes used by the form's day lists, e.g.
            // stored 1 becomes "0".
            lSelectedData.put(DAY_FROM,
                              String.valueOf(lWorkShift.getFromWeekDay() - 1));
            lSelectedData.put(DAY_TO, String.valueOf(lWorkShift.getToWeekDay() - 1));
        } else {
            Logger.println(lLogCntx, "Date exist", 0);
            lSelectedData.put("date", "true");
            lSelectedData.put(SP_DATE, format(lSpecificDate, pPage, pContext));
        }

        int lTimeFrom = lWorkShift.getStartTime();
        int lTimeTo = lWorkShift.getEndTime();
        // Negative stored times are shown as 00:00. The hhmm split below turns 1730 into hour "17"
        // and minute "30", and 905 into "09" and "05".
        if(lTimeFrom < 0 )
        lTimeFrom = 0;
        if(lTimeTo < 0 )
        lTimeTo = 0;

        // times are stored as hhmm
        String lStrTimeFrom = JavaUtil.prefix(String.valueOf(lTimeFrom / 100), '0', 2);
        String lStrTimeTo = JavaUtil.prefix(String.valueOf(lTimeTo / 100), '0', 2);
        String lStrMinFrom = JavaUtil.prefix(String.valueOf(lTimeFrom % 100), '0', 2);
        String lStrMinTo = JavaUtil.prefix(String.valueOf(lTimeTo % 100), '0', 2);


        lSelectedData.put(HR_FROM, lStrTimeFrom);
        lSelectedData.put(MINUTES_FROM, lStrMinFrom);
        lSelectedData.put(HR_TO, lStrTimeTo);
        lSelectedData.put(MINUTES_TO, lStrMinTo);


        Logger.println(lLogCntx, "Out", 0);
        return lSelectedData;
    }


    /**
     *
     * @param pConn Connection used to validate the workshift name.
     * @param pContext BajaContext
     * @param pPage Decoded page
     * @param pEvent PageEvent
     * @param pWorkShiftName Name of the workshift before editing
     * @return the workshift built from the event parameters, or null if validation failed
     * @throws Throwable
     */
    public static Workshift createWorkShiftObject(Connection pConn,
                                                  BajaContext pContext,
                                                  Page pPage,
                                                  PageEvent pEvent,
                                                  String pWorkShiftName) throws
        Throwable {

        final String lMthdNm = "createWorkShiftObject";
        final String lLogCntx = oamLogCntx(clNm, lMthdNm, pContext);
        Logger.println(lLogCntx, "In", 0);

        Workshift lWorkshift = null;
        print (pEvent);
        String lNameWS = pEvent.getParameter(WS_NAME);
        String lDescription = pEvent.getParameter("desc");
        if(JavaUtil.isNullOrEmpty(lDescription)){
            lDescription = null; //because we put in workshift object lDescription and it can be null
        }
        String lSchedule = pEvent.getParameter("schedule");
        String lHourFrom = pEvent.getParameter(HR_FROM);
        String lMinuteFrom = pEvent.getParameter(MINUTES_FROM);
        String lHourTo = pEvent.getParameter(HR_TO);
        String lMinuteTo = pEvent.getParameter(MINUTES_TO);
        Date lSpecificDate = null;

        // Hour and minute fields are joined as "hh:mm", e.g. "17" and "30" give "17:30". The two
        // results are compared as integers in isValidWorkShiftTime.
        int iHourFrom = TimeUtil.getIntTime(lHourFrom + ":" + lMinuteFrom);
        int iHourTo = TimeUtil.getIntTime(lHourTo + ":" + lMinuteTo);

        int iDayFrom = 0;
        int iDayTo = 0;
        boolean lIs_ERROR = true;
        // lIs_ERROR starts true and is set false by any failed check. The workshift is built only
        // while it is still true, so on any failure this method returns null and the messages sit
        // in errData.
        if (lSchedule.equals("day")) {
            String lDayFrom = pEvent.getParameter(DAY_FROM);
            // The form's day lists are 0-based and the workshift stores days 1-based. So form
            // value 0 is stored as 1, the reverse of the -1 in getSelectedWorkshiftData and
            // getMappedList.
            iDayFrom = Integer.parseInt(lDayFrom) + 1;
            String lDayTo = pEvent.getParameter(DAY_TO);
            iDayTo = Integer.parseInt(lDayTo) + 1;


            // Times are checked only when the shift starts and ends on the same weekday. A range
            // over several days, such as day 1 at 22:00 to day 3 at 06:00, may have an end time
            // below the start time.
            if(iDayFrom == iDayTo){

                if (!isValidWorkShiftTime(iHourFrom, iHourTo, pContext)) {
                    lIs_ERROR = false;
                }
            }
        } else {
            String strDate = pEvent.getParameter("date");
            if(JavaUtil.isNullOrEmpty(strDate)){
                OAMHandler.putErrData(pContext, "date", Misc.getResourceBundleMessage(DATE_ERROR, SERVICE_RESOURCE_BUNDLE, pContext));
            }
            else{
                lSpecificDate = OAMHandler.getDateFromStr(pContext, pPage, strDate);
            }

            // A blank date leaves lSpecificDate null, as does a date getDateFromStr cannot parse.
            // Either case fails the schedule.
            if (lSpecificDate == null) {
                lIs_ERROR = false;
            }

            // Under a specific date the time range is always checked, since the shift covers a
            // single day.
            if(!isValidWorkShiftTime(iHourFrom, iHourTo, pContext)){
                lIs_ERROR = false;
            }

        }

        String strApplicationID = pPage.getProperty ("APP_ID");
        int iApplicationID = 0;
        if(strApplicationID != null)
        iApplicationID = Integer.parseInt(strApplicationID);

        // The name is validated against the database only when it differs from the name before
        // editing. An unchanged name on edit is therefore not reported as already existing. On
        // create, pWorkShiftName is normally null, so the name is always checked.
        if(!(lNameWS.equals(pWorkShiftName))){
            if(!isValidWorkShiftName(pConn, iApplicationID , lNameWS , pContext))//Name already exist
            lIs_ERROR = false;
        }


        String lStrID = pPage.getProperty ("id");
        int iID = 0;
        if(lStrID != null)
        iID = Integer.parseInt(lStrID);


        // A missing APP_ID or id page property leaves 0 here, the value used for a new workshift.
        if (lIs_ERROR) {

            lWorkshift =
                    new Workshift(iApplicationID, iID, lNameWS,
                                  lDescription, iHourFrom, iHourTo, iDayFrom,
                                  iDayTo, lSpecificDate);
        }

        Logger.println(lLogCntx, "Out", 0);
        return lWorkshift;
    }

    /**
     * Validates a workshift name.
     * @param  pConn Connection, we need to this connection for checking an existence of a WS name.
     * @param  pApplicationID property ApplicationID.
     * @param  strName contains name of workshift
     * @param  pContext Contains data necessary to access application resources
     * @return true if workshift name is valid otherwise false
     */

    private static boolean isValidWorkShiftName(Connection pConn,
                                           int pApplicationID , String strName, BajaContext pContext) {
        final String lMthdNm = "isValidWorkShiftName";
        final String lLogCntx = oamLogCntx(clNm, lMthdNm, pContext);
        Logger.println(lLogCntx, "In", 0);


        boolean lIs_Name_Valid = true;
        Locale lLocale = pContext.getLocaleContext().getLocale();
        String lError = null;

        int iApplicationID = pApplicationID;
        String lNameWS = strName;
        try {
            // A name that is null, empty or only whitespace is rejected without touching the
            // database.
            if ((lNameWS == null) || (lNameWS.trim().length() < 1)) {
                lIs_Name_Valid = false;
                lError = Misc.getResourceBundleMessage( "NULL_VALUE", "oracle.apps.fnd.oam.resources.OAMResourceBundle", pContext);
                Logger.println("error", "wrong Name: " + lError , 3);
            } else {
                Workshift.validateWorkshiftName (lNameWS, iApplicationID, pConn);
            }
        } catch (Exception lEx) {
            lIs_Name_Valid = false;
            Logger.println(lEx, 3);
            if (lEx.getMessage() != null) {
                // The exception message carries message IDs, which are decoded and looked up in
                // the CpServerMsg bundle. Each text is appended after two spaces, so the result
                // starts with two spaces.
                ArrayList lAL =
                    CpUtil.decodeMsgIDs(lEx.getMessage());
                lAL = Misc.getResourceBundleMessages(lAL, "oracle.apps.fnd.oam.resources.CpServerMsg" , pContext);
                int iSize = lAL.size();
                lError = "";
                for (int j = 0; j < iSize; j++)
                    lError = (lError + "  " + (String)lAL.get(j));

            } else {
                // An exception with no message falls back to the generic INVALID_VALUE text.
                lError = Misc.getResourceBundleMessage("INVALID_VALUE", "oracle.apps.fnd.oam.resources.OAMResourceBundle", pContext);
            }
        }

        // lError is set on every failing path above, so every rejected name leaves an error on the
        // WS_NAME field.
        if(lError != null){//If Error, then putting errData in Hash table
            OAMHandler.putErrData(pContext, WS_NAME, lError);
        }

        Logger.println(lLogCntx, "Out", 0);
        return lIs_Name_Valid;
    }

    private static boolean isValidWorkShiftTime(int iStartTime, int iEndTime, BajaContext pContext) {
        final String lMthdNm = "isValidWorkShiftTime";
        final String lLogCntx = oamLogCntx(clNm, lMthdNm, pContext);
        Logger.println(lLogCntx, "In", 0);

        boolean lIs_Time_Valid = true;
        // Start must be strictly earlier than end, so equal times fail too. The message is
        // attached to the HR_FROM field.
        if(iStartTime >= iEndTime){
            OAMHandler.putErrData(pContext, HR_FROM,
             Misc.getResourceBundleMessage( START_TIME_SHOULD_BE_LT_END_TIME,
             "oracle.apps.fnd.oam.resources.OAMResourceBundle", pContext));
            lIs_Time_Valid = false;
        }

        Locale lLocale = pContext.getLocaleContext().getLocale();
        Logger.println(lLogCntx, "Validating Time", 0);
        String lError = null;




        //If Error, then putting errData in Hash table
        //lError is always null here
        Logger.println(lLogCntx, "Validating Time", 0);

        if(lError != null){
            OAMHandler.putErrData(pContext, WS_NAME, lError);
        }

        Logger.println(lLogCntx, "Out", 0);
        return lIs_Time_Valid;
    }


    /**
     *
     * @param pApplicationID_S application id as text, can be null
     * @return the parsed application id, or 0 if it is null or invalid
     */

    private static int getApplicationId (String pApplicationID_S) {

        // Never throws. Null or text that is not a number gives 0, e.g. "abc" gives 0.
        int lApplicationID = 0;
        try{
            if (pApplicationID_S != null) {

                lApplicationID = Integer.parseInt(pApplicationID_S);

            }
        }
        catch(Exception lEx){
            Logger.println(lEx, 3);
        }
        finally{
            return lApplicationID;
        }
    }

    /**
     * @param pContext Contains data necessary to access application resources
     * @param pID key 1
     * @param pAppID key 2
     * @param pAction can be DELETED or EDITED
     * @throws Exception
     */
    private static void checkModifiable(int pID, int pAppID, String pAction,
                                        BajaContext pContext) throws Exception {
        // A workshift with id 0 and application id 0 can be neither edited nor deleted. The
        // message pattern's {0} takes the localized action word, EDITED or DELETED.
        if(pID == 0 && pAppID == 0){
            String lPATTERN = Misc.getResourceBundleMessage("NO_EDIT_DEL_ST_WS_MSG",
                                                            SERVICE_RESOURCE_BUNDLE, pContext);
            String lActionMsg = Misc.getResourceBundleMessage(pAction,
                                                              "oracle.apps.fnd.oam.resources.OAMResourceBundle", pContext);
            String lError = String.valueOf(MessageFormat.format(lPATTERN, lActionMsg));
            throw new WorkshiftDataException(lError);
        }
    }


  /*
   *
   * @param  pRC Rendering context of the page
   * @param  pPageID
   * @param  pTableNamespaceID
   */
  public static DataObject getFunctionsCustomization (RenderingContext pRC,
          String pPageID,
          String pTableNamespaceID) {
      return getFunctionsCustomization(pRC, pPageID, pTableNamespaceID,
              sCustomFunction);
  }


    /**
     * setting workshift to session with identity generated from pId and pApplicationID
     * @param pID - workshift id
     * @param pApplicationID
     * @param pContext
     * @return workshift
     */
    private static Workshift setWorkshiftInSession (int pID, int pApplicationID, BajaContext pContext)
    {
        Workshift workshift = getWorkshiftFromList (pID, pApplicationID, pContext);
        if (workshift != null)
        {
            setSessionObject (pContext, getWorkshiftSessionKey (pID, pApplicationID), workshift);
        }
        return workshift;
    }

    /**
     * setting workshift in session with identity generated from pId and pApplicationID
     * @param pWorkshift - the workshift
     * @param pContext
     */
    public static void setWorkshiftInSession (Workshift pWorkshift, BajaContext pContext)
    {
        Workshift workshift = pWorkshift;
        if (workshift != null)
        {
            setSessionObject (pContext, getWorkshiftSessionKey (pWorkshift.getID(), pWorkshift.getApplicationID()),workshift);
        }
    }


    private static Workshift getWorkshiftFromList (int pID, int pApplicationID, BajaContext pContext)
    {
        Workshift workshift = null;
        Hashtable container = getContainer (pContext);
        String bob_key = (String)container.get ("key");
        bob_key = append (bob_key, "BOB_KEY");
        WorkshiftList workshiftList = (WorkshiftList)getCachedObject (pContext, bob_key);
        if (workshiftList != null)
        {
            workshift = workshiftList.get (pID, pApplicationID);
        }
        return workshift;
    }

    /**
     * workshift getter
     * @param pID
     * @param pApplicationID
     * @param pContext
     * @return
     */
    public static Workshift getWorkshift (int pID, int pApplicationID, BajaContext pContext)
    {
        String workshiftSessionKey = getWorkshiftSessionKey (pID, pApplicationID);
        return (Workshift)WorkshiftHandler.getSessionObject (pContext, workshiftSessionKey);
    }

    /**
     * helper method retrieving the workshift from the cached list, or from the database if it is not there
     * @param pID
     * @param pApplicationID
     * @param pConnection
     * @param pContext
     * @return
     * @throws Exception
     */
    public static Workshift getOrCreateWorkshift (int pID, int pApplicationID, Connection pConnection, BajaContext pContext) throws Exception
    {
        // The cached list is tried first and the database second. The result can still be null if
        // neither holds the workshift.
        Workshift workshift = getWorkshiftFromList (pID, pApplicationID, pContext);
        if (workshift ==null)
        {
            workshift = WorkshiftList.retrieveObject (pConnection, pID, pApplicationID);
        }
        return workshift;
    }

    /**
     * Removing workshift from session with identity generated from pID and pApplicationID
     * @param pID - workshift id
     * @param pApplicationID - workshift application id
     * @param pContext
    */
    public static Workshift removeWorkshiftFromSession (int pID, int pApplicationID , BajaContext pContext)
    {
        String workshiftSessionKey = getWorkshiftSessionKey (pID, pApplicationID);
        // The stored workshift is read before removal so it can be returned, and it may be null.
        Workshift workshift = (Workshift)WorkshiftHandler.getSessionObject (pContext, workshiftSessionKey);
        WorkshiftHandler.removeSessionObject (pContext, workshiftSessionKey);
        return workshift;
    }

    public static String getWorkshiftSessionKey (int pID, int pApplicationID)
    {
        // There is one session entry per id and application id pair. Both setWorkshiftInSession
        // methods and removeWorkshiftFromSession rely on this key.
        return pgNm + ".Workshift." + Workshift.createKey (pID, pApplicationID);
    }

    static {
    	// BLOCK_SIZE is the number of rows per table page. MAP_COUNT is the number of D_ columns
    	// and is used both as the row map capacity and as the number of sort states.
    	BLOCK_SIZE = 25;
        //NAME, FROM, TO, START AND END TIME, SPECIFIC DATE AND DESCRIPTION
        MAP_COUNT = 7;
    }
}
