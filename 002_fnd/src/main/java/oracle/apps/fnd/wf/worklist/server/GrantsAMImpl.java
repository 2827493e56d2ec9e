/*
 * Application module that manages worklist access grants on notifications, where one user grants
 * another access to their worklist, optionally limited to chosen item types. The ids of the
 * worklist menu, the notifications object and the proxy-access instance set are looked up once by
 * small PL/SQL blocks and cached in fields; every grant row and every grantee/granter query is
 * keyed by those three ids plus the current user name. Grant rows live in GrantsVO (create/update
 * flow) or GranteeListVO (list flow). The selected item types are stored as one comma-joined
 * string cut into 256-character pieces across attributes Parameter2 through Parameter10, and the
 * shuttle and granter methods glue those pieces back together.
 */
package oracle.apps.fnd.wf.worklist.server;

import java.io.Serializable;
import java.sql.CallableStatement;
import java.sql.SQLException;
import java.sql.Types;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.OAFwkConstants;
import oracle.apps.fnd.framework.OARow;
import oracle.apps.fnd.framework.OAViewObject;
import oracle.apps.fnd.framework.server.OAApplicationModuleImpl;
import oracle.apps.fnd.framework.server.OADBTransaction;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;
import oracle.apps.fnd.wf.utilities.webui.GrantUtil;
import oracle.jbo.Row;
import oracle.jbo.domain.Date;
import oracle.jbo.domain.Raw;

/**
 * Server-side module whose public methods are called from the worklist grant pages; the view
 * objects it works on are looked up by instance name through findViewObject.
 */
public class GrantsAMImpl extends OAApplicationModuleImpl {
    public static final String RCS_ID = "$Header: GrantsAMImpl.java 120.2.12020000.7 2017/04/26 11:58:10 devuser ship $";
    public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion("$Header: GrantsAMImpl.java 120.2.12020000.7 2017/04/26 11:58:10 devuser ship $",
                                       "oracle.apps.fnd.wf.worklist.server");
    
    /**
     * Cached results of getInternalId, kept for the life of this module instance; a null value
     * means not yet looked up (or the lookup returned null) and triggers a fresh database call.
     */
    private String menuId = null;
    private String objectId = null;
    private String instanceSetId = null;
    /**
     * Selectors passed to getInternalId to choose which PL/SQL block runs.
     */
    private static final int MENU = 1;
    private static final int OBJECT = 2;
    private static final int INSTANCE_SET = 3;

    /**
     * Each block binds a single OUT parameter at position 1; a SELECT INTO that finds no row, or
     * more than one, raises a SQLException that getInternalId turns into an OAException.
     */
    private static final String MENU_ID_SQL =
        " BEGIN " +
        "   SELECT menu_id INTO :1 FROM fnd_menus " +
        "   WHERE menu_name = 'FND_WF_WORKLIST'; " +
        " END; " ;

    private static final String OBJECT_ID_SQL =
        " BEGIN " +
        "   SELECT object_id INTO :1 FROM fnd_objects " +
        "   WHERE obj_name = 'NOTIFICATIONS'; " +
        " END; " ;

    private static final String INSTANCE_SET_ID_SQL =
        " BEGIN " +
        "   SELECT instance_set_id INTO :1 FROM fnd_object_instance_sets " +
        "   WHERE instance_set_name = 'WL_PROXY_ACCESS'; " +
        " END; " ;

    /**
     * Fixed attribute values written into every new grant row built by createGrant and
     * initializeGrants.
     */
    public static final String GRANTEE_TYPE = "USER";
    public static final String INSTANCE_TYPE = "SET";
    public static final String PROGRAM_NAME = "WORKFLOW_UI";
    /**
     * This is the default constructor (do not remove)
     */
    public GrantsAMImpl() {
    }

    /**
     * Lazy getter: the first call runs the menu lookup and later calls reuse the cached value;
     * getNotificationsObjectId and getNtfObjectInstanceSetId follow the same pattern.
     */
    public String getNotificationsMenuId() {
      if (menuId == null)
        menuId = getInternalId(MENU);
      return menuId;
    }

    public String getNotificationsObjectId() {
      if (objectId == null)
        objectId = getInternalId(OBJECT);
      return objectId;
    }

    public String getNtfObjectInstanceSetId() {
      if (instanceSetId == null)
        instanceSetId = getInternalId(INSTANCE_SET);
      return instanceSetId;      
    }

    /**
     * Runs the PL/SQL block chosen by obj and returns the single value it selects, read back as a
     * string.
     */
    private String getInternalId(int obj) {
       OADBTransaction txn = getOADBTransaction();

       String sql = null;
       switch (obj) {
           case MENU:
             sql = MENU_ID_SQL;
             break;
           case OBJECT:
             sql = OBJECT_ID_SQL;
             break;
           case INSTANCE_SET:
             sql = INSTANCE_SET_ID_SQL;
             break;
       }

       // Any selector other than MENU, OBJECT or INSTANCE_SET leaves sql null, so the method
       // returns null without touching the database.
       if (sql == null) {
         return null;
       }

       String rtn = null;
       // The statement is created before the try so that the finally block can always close it; a
       // failure while closing is rethrown wrapped in OAException.
       CallableStatement cs = txn.createCallableStatement(sql, OADBTransaction.DEFAULT);
       try {
           // The id is fetched as VARCHAR, which is why all three cached ids are Strings and can
           // be passed straight into the Serializable query arguments below.
           cs.registerOutParameter(1,Types.VARCHAR);
           cs.execute();
           rtn = cs.getString(1);
       } catch (SQLException e) {
          throw new OAException(e.getMessage());
       } finally {
           try {
               cs.close();
           }catch (Exception e) {
               throw OAException.wrapperException(e);
           }
       }
       return rtn;
    }

    /**
     * Adds a new, not yet saved grant row to GrantsVO for the current user, filled with the three
     * cached ids, the fixed type constants and today's date in the user's time zone.
     */
    public void createGrant() {
        OAViewObject grantsVO = (OAViewObject)findViewObject("GrantsVO");
        // A max fetch size of 0 keeps the view object from fetching database rows, so the inserted
        // row is the only one it holds.
        grantsVO.setMaxFetchSize(0);
        Row rowToCreate = grantsVO.createRow();
        rowToCreate.setAttribute("MenuId", getNotificationsMenuId());
        rowToCreate.setAttribute("ObjectId", getNotificationsObjectId());
        rowToCreate.setAttribute("InstanceSetId", getNtfObjectInstanceSetId());
        rowToCreate.setAttribute("GranteeType", GRANTEE_TYPE);
        rowToCreate.setAttribute("InstanceType", INSTANCE_TYPE);
        rowToCreate.setAttribute("ProgramName", PROGRAM_NAME);
        // Parameter1 holds the granting user's name; Parameter2 to Parameter10 are left for the
        // item type list written later by UpdateGrantedItemTypes.
        rowToCreate.setAttribute("Parameter1", getOADBTransaction().getUserName());
        rowToCreate.setAttribute("StartDate", getOADBTransaction().getCurrentUserDate());

        // Diagnostics are only built when statement-level logging is on, because the string
        // concatenation calls the date getters on every write.
        if(getOADBTransaction().isLoggingEnabled(OAFwkConstants.STATEMENT)){
          getOADBTransaction().writeDiagnostics(this,
                    "DEVTRACE:createGrant(): getOADBTransaction().getCurrentUserDate()"+getOADBTransaction().getCurrentUserDate().stringValue(),OAFwkConstants.STATEMENT);
          getOADBTransaction().writeDiagnostics(this,
                    "DEVTRACE:createGrant(): getOADBTransaction().getCurrentUserDate()"+getOADBTransaction().getCurrentDBDate().stringValue(),OAFwkConstants.STATEMENT);
        }
        grantsVO.insertRow(rowToCreate);
    }

    /**
     * Initialize the GrantsVO query.
     */
    public String initializeGrants(String key) {
        OAViewObject grantsVO = (OAViewObject)findViewObject("GrantsVO");
        String grantGuid = null;
        if(key !=null && !"".equals(key)) {
            // With a key the query runs only once per view object state, so repeated calls (for
            // example on page refresh) keep pending edits to the loaded row instead of requerying.
            if(!grantsVO.isExecuted()) {
                grantsVO.invokeMethod("initGrantsQuery",
                                      new Serializable[] { getNotificationsMenuId(),
                                                           getNotificationsObjectId(),
                                                           getNtfObjectInstanceSetId(),
                                                           getOADBTransaction().getUserName(), key });
            }
            
            Row[] rows = grantsVO.getAllRowsInRange();
            // Only an exact single match counts as an existing grant; zero rows, or two or more,
            // fall through to creating a new row alongside whatever was fetched.
            if(rows.length == 1) {
                // GrantGuid is a raw value; its string form is what callers later compare against
                // in setGrantToBeUpdated, deleteGrant and getGranteeDisplayName.
                grantGuid = ((Raw)rows[0].getAttribute("GrantGuid")).toString();
            } else {
                Row rowToCreate = grantsVO.createRow();
                rowToCreate.setAttribute("MenuId", getNotificationsMenuId());
                rowToCreate.setAttribute("ObjectId", getNotificationsObjectId());
                rowToCreate.setAttribute("InstanceSetId", getNtfObjectInstanceSetId());                
                rowToCreate.setAttribute("GranteeType", GRANTEE_TYPE);
                rowToCreate.setAttribute("InstanceType", INSTANCE_TYPE);
                rowToCreate.setAttribute("ProgramName", PROGRAM_NAME);
                rowToCreate.setAttribute("Parameter1", getOADBTransaction().getUserName());
                rowToCreate.setAttribute("StartDate", getOADBTransaction().getCurrentUserDate());

                //Debugging
                  if(getOADBTransaction().isLoggingEnabled(OAFwkConstants.STATEMENT)){
                    getOADBTransaction().writeDiagnostics(this,
                                        "DEVTRACE:initializeGrant() Update case : getOADBTransaction().getCurrentUserDate()"+getOADBTransaction().getCurrentUserDate().stringValue(),OAFwkConstants.STATEMENT);
                    getOADBTransaction().writeDiagnostics(this,
                                        "DEVTRACE:initializeGrant() Update case : getOADBTransaction().getCurrentUserDate()"+getOADBTransaction().getCurrentDBDate().stringValue(),OAFwkConstants.STATEMENT);
                  }
                grantsVO.insertRow(rowToCreate);
                // Marking the new row as initialized keeps it out of the transaction until one of
                // its attributes is changed, so a page that is left untouched posts nothing.
                rowToCreate.setNewRowState(Row.STATUS_INITIALIZED);
            }
        } else {
            // Without a key the query is re-run unconditionally, with the null or empty key as its
            // last argument, before the blank row is added.
            grantsVO.invokeMethod("initGrantsQuery",
                                  new Serializable[] { getNotificationsMenuId(),
                                                       getNotificationsObjectId(),
                                                       getNtfObjectInstanceSetId(),
                                                       getOADBTransaction().getUserName(), key });
            Row rowToCreate = grantsVO.createRow();
            rowToCreate.setAttribute("MenuId", getNotificationsMenuId());
            rowToCreate.setAttribute("ObjectId", getNotificationsObjectId());
            rowToCreate.setAttribute("InstanceSetId", getNtfObjectInstanceSetId());                
            rowToCreate.setAttribute("GranteeType", GRANTEE_TYPE);
            rowToCreate.setAttribute("InstanceType", INSTANCE_TYPE);
            rowToCreate.setAttribute("ProgramName", PROGRAM_NAME);
            rowToCreate.setAttribute("Parameter1", getOADBTransaction().getUserName());
            rowToCreate.setAttribute("StartDate", getOADBTransaction().getCurrentUserDate());

            //Debugging
            if(getOADBTransaction().isLoggingEnabled(OAFwkConstants.STATEMENT)){
              getOADBTransaction().writeDiagnostics(this,
                                  "DEVTRACE:createGrant() Create case : getOADBTransaction().getCurrentUserDate()"+getOADBTransaction().getCurrentUserDate().stringValue(),OAFwkConstants.STATEMENT);
              getOADBTransaction().writeDiagnostics(this,
                                  "DEVTRACE:createGrant() Create case: getOADBTransaction().getCurrentUserDate()"+getOADBTransaction().getCurrentDBDate().stringValue(),OAFwkConstants.STATEMENT);
            }      
            
            
            
            grantsVO.insertRow(rowToCreate);
            rowToCreate.setNewRowState(Row.STATUS_INITIALIZED);
        }
        return grantGuid;
    }
    
    /**
     * Removes the grant only when the view object's range holds exactly one row; with none or
     * several nothing is removed, and the change is not committed here.
     */
    public void deleteWorklistGrant() {
        OAViewObject grantsVO = (OAViewObject) findViewObject("GrantsVO");
        // A range size of -1 puts every row in the range, so getAllRowsInRange sees the full
        // result and the count test is not limited by a page size.
        grantsVO.setRangeSize(-1);
        Row[] rows = grantsVO.getAllRowsInRange();
        if (rows.length == 1) {
            rows[0].remove();
        }
    }

    /**
     * Looks for a row in the grantee list whose GranteeKey equals that of the current GrantsVO
     * row; on a match it makes that row current and returns its GrantGuid as a string, otherwise
     * it returns null.
     */
    public String grantExists() {
        String grantKey = null;
        String expectedGranteeKey = (String)((OAViewObject)findViewObject("GrantsVO")).getCurrentRow().getAttribute("GranteeKey");
        OAViewObject vo = getExecutedGranteeListVO();
        while (vo.hasNext()) {
            OARow row = (OARow)vo.next();
            String granteeKey = (String)row.getAttribute("GranteeKey");
            if (expectedGranteeKey.equals(granteeKey)) {
                grantKey = ((Raw)row.getAttribute("GrantGuid")).toString();
                vo.setCurrentRow(row);
                break;
            }
        }
        return grantKey;
    }
    
    /**
     * Runs the grantee list query for the current user; the arguments are the same three cached
     * ids plus the user name used when grants are created.
     */
    public void executeGranteeListVO() {
        OAViewObject granteeListVO =
            (OAViewObject)findViewObject("GranteeListVO");
        granteeListVO.invokeMethod("initQuery",
                                   new Serializable[] { getNotificationsMenuId(),
                                                        getNotificationsObjectId(),
                                                        getNtfObjectInstanceSetId(),
                                                        getOADBTransaction().getUserName() });
    }

    /**
     * Returns the grantee list positioned before its first row: it runs the query on first use and
     * otherwise calls reset, so the hasNext/next loops in the callers always scan from the start.
     */
    public OAViewObject getExecutedGranteeListVO() {
        OAViewObject granteeListVO =
            (OAViewObject)findViewObject("GranteeListVO");
        if(!granteeListVO.isExecuted())
            executeGranteeListVO();
        else
          granteeListVO.reset();
        return granteeListVO;
    }
    
    /**
     * Makes the grantee list row whose GrantGuid string equals grantKey the current row; with no
     * match the current row is left as reset set it.
     */
    public void setGrantToBeUpdated(String grantKey) {
        OAViewObject vo = getExecutedGranteeListVO();
        while (vo.hasNext()) {
            OARow row = (OARow)vo.next();
            String granteeKey = ((Raw)row.getAttribute("GrantGuid")).toString();
            if (grantKey.equals(granteeKey)) {
                vo.setCurrentRow(row);
                break;
            }
        }
    }

    /**
     * Removes the grantee list row whose GrantGuid string matches grantKey and commits the whole
     * transaction at once, so any other pending changes in this module are committed too; with no
     * match nothing is removed or committed.
     */
    public void deleteGrant(String grantKey) {
        OAViewObject vo = getExecutedGranteeListVO();
        String expectedGranteeKey = null;
        while (vo.hasNext()) {
            OARow row = (OARow)vo.next();
            String granteeKey = ((Raw)row.getAttribute("GrantGuid")).toString();
            if (grantKey.equals(granteeKey)) {
                row.remove();
                getTransaction().commit();
                break;
            }
        }
    }

    /**
     * Delegates to GrantUtil, built on this module's transaction, to decide whether a grant with
     * these start and end dates is currently active.
     */
    public boolean grantActive(Date start, Date end) {
        return new GrantUtil(getOADBTransaction()).
        isGrantActive(start, end);
    }

    /**
     * Returns the GranteeDisplayName of the grantee list row whose GrantGuid matches grantKey, or
     * null when no row matches.
     */
    public String getGranteeDisplayName(String grantKey) {
        String displayName = null;
        OAViewObject vo = getExecutedGranteeListVO();
        String expectedGranteeKey = null;
        while (vo.hasNext()) {
            OARow row = (OARow)vo.next();
            String granteeKey = ((Raw)row.getAttribute("GrantGuid")).toString();
            if (grantKey.equals(granteeKey)) {
                displayName =
                        (String)row.getAttribute("GranteeDisplayName");
                break;
            }
        }
        return displayName;
    }

    /**
     * Calls wf_directory.GetRoleInfo with the user name at position 1 and five VARCHAR out
     * parameters at positions 2 to 6, and returns the value of position 3; the initial empty
     * string is only returned if the call completes without setting it.
     */
    public String getUserEmailAddress(String aUserName) {
        String emailAddress="";
        OADBTransaction txn = getOADBTransaction();
        String getTaskInfoSql = "begin wf_directory.GetRoleInfo( :1, :2, :3, :4, :5, :6); end;";
        CallableStatement cs = 
            txn.createCallableStatement(getTaskInfoSql, OADBTransaction.DEFAULT);
        try {
            // count starts at 1 and is post-incremented, so the input binds to 1 and the out
            // parameters to 2 through 6 in order.
            int next = 1;
            int count = next;
            cs.setString(count++, aUserName);
            cs.registerOutParameter(count++, Types.VARCHAR);
            cs.registerOutParameter(count++, Types.VARCHAR);
            cs.registerOutParameter(count++, Types.VARCHAR);
            cs.registerOutParameter(count++, Types.VARCHAR);
            cs.registerOutParameter(count++, Types.VARCHAR);
            cs.execute();
            emailAddress = cs.getString(3);
        } catch (SQLException e) {
            OAException oae = new OAException(e.getMessage());
            throw oae;
        } finally {
            try {
                cs.close();
            } catch (Exception e) {
                throw OAException.wrapperException(e);
            }
        }
        return emailAddress;
    }

    /**
     * Runs the granters query, which is keyed by the same ids and the current user as the grantee
     * list.
     */
    public void executeGrantersListVO() {
        OAViewObject listVO =
            (OAViewObject)findViewObject("GrantersListVO");
        listVO.invokeMethod("initQuery",
                                   new Serializable[] { getNotificationsMenuId(),
                                                        getNotificationsObjectId(),
                                                        getNtfObjectInstanceSetId(),
                                                        getOADBTransaction().getUserName() });
    }

    /**
     * Reads the first granter row whose SelectFlag is Y, taking its GrantGuid, GranterKey and the
     * item type text glued from its parameters; with no selected row it throws the
     * WF_SELECT_A_USER message instead of returning.
     */
    public Object[] getGranterDetails() {
        OAViewObject granterListVO =
            (OAViewObject)findViewObject("GrantersListVO");
        // [grantGuid, granterKey, joined values of Parameter2..Parameter10]
        Object[] granterDetails = new Object[3];
        Row[] grantersRows = granterListVO.getFilteredRows("SelectFlag", "Y");
        if(grantersRows != null && grantersRows.length > 0){
            granterDetails[0] = grantersRows[0].getAttribute("GrantGuid");
            granterDetails[1] = grantersRows[0].getAttribute("GranterKey");
            granterDetails[2] = null;
            // Parameters 2 to 10 are appended without a separator because UpdateGrantedItemTypes
            // cuts one comma-joined string at fixed 256-character boundaries; empty pieces are
            // skipped and the slot stays null when all are empty.
            for(int i = 2; i <=10; i++) {
                String parameterString = "Parameter"+i;
                String val = (String)grantersRows[0].getAttribute(parameterString);
                if(val != null && !"".equals(val)) {
                    if(granterDetails[2] == null) 
                        granterDetails[2] = val;
                    else 
                        granterDetails[2] += val;
                }
            }
            return granterDetails;
        }
        throw new OAException("FND","WF_SELECT_A_USER");
    }
    
    /**
     * Loads the WF_WORKLIST_GRANTS lookup values; the overload below runs the ordered query for
     * one grantee key instead.
     */
    public void executeGrantsLookupType() {
        OAViewObject fndLookupValuesVO = (OAViewObject)findViewObject("FndLookupValuesVO");
        fndLookupValuesVO.invokeMethod("initQuery",
                                       new Serializable[] { "WF_WORKLIST_GRANTS" });
    }
    
    public void executeGrantsLookupType(String granteeKey) {
          OAViewObject fndLookupValuesVO = (OAViewObject)findViewObject("FndLookupValuesVO");
          fndLookupValuesVO.invokeMethod("initOrderedItemsQuery",
                                         new Serializable[] { granteeKey });
      }
    
    /**
     * Sets the PPR flag that shows or hides the item type selection region on the single row of
     * GrantsPVO, creating that row first if the view object holds none yet.
     */
    public void setGrantAccessType(String grantAccessLookup) {
        OAViewObject grantsPVO = (OAViewObject)findViewObject("GrantsPVO");
        // The row is created only once: executing with a max fetch size of 0 fetches nothing from
        // the database, so the inserted row with RowKey 1 becomes the only row and is current on
        // later calls.
        if (grantsPVO.getFetchedRowCount() == 0) {
            grantsPVO.setMaxFetchSize(0);
            grantsPVO.executeQuery();
            grantsPVO.insertRow(grantsPVO.createRow());
            OARow grantsPRow = (OARow)grantsPVO.first();
            grantsPRow.setAttribute("RowKey", new oracle.jbo.domain.Number(1));
        }
        OARow grantsPRow = (OARow)grantsPVO.getCurrentRow();
        // Only SELECTED_ITEM_TYPE turns the flag on; any other value, including null, turns it
        // off.
        if ("SELECTED_ITEM_TYPE".equals(grantAccessLookup))
            grantsPRow.setAttribute("GrantAccessPprRN", Boolean.TRUE);
        else 
            grantsPRow.setAttribute("GrantAccessPprRN", Boolean.FALSE);
    }
    
    /**
     * Fills the selected-items shuttle list with an empty item type string, as used when creating
     * a new grant.
     */
    public void populateRightShuttle() {
        OAViewObject adminItemTypesVO = (OAViewObject)findViewObject("AdminItemTypesVO");
        String itemTypesString = "";
        adminItemTypesVO.invokeMethod("executeAdminItemTypes", new Serializable[]{itemTypesString});
    }
    
    /**
     * Fills the available-items shuttle list by passing the arguments straight to the item types
     * query.
     */
    public void populateLeftShuttle(String ntfPref, String subViewTitle,
                                    String capability, String lang) {
        ItemTypesVOImpl itemTypesVO = getItemTypesVO();
        itemTypesVO.initQuery(ntfPref, subViewTitle, capability, lang);
    }
    
    /**
     * Derives the access lookup code from Parameter2 of the current grantee list row: empty or
     * null means ALL_ITEM_TYPE, anything else SELECTED_ITEM_TYPE.
     */
    public String getGrantAccessType() {
        OAViewObject granteePrefVO = (OAViewObject)findViewObject("GranteeListVO"); 
        OARow granteePrefRow = (OARow)granteePrefVO.getCurrentRow();
        String grantAccessLookup = "";
        String itemTypes = (String)granteePrefRow.getAttribute("Parameter2");
        if(itemTypes == null || "".equals(itemTypes))
            grantAccessLookup = "ALL_ITEM_TYPE";
        else 
            grantAccessLookup = "SELECTED_ITEM_TYPE";
        return grantAccessLookup;
    }
    
    /**
     * Returns the grant type lookup code derived from Parameter2 of the
     * first GrantsVO row:
     * - ALL_ITEM_TYPES_SELECTED when Parameter2 is empty
     * - ALL_ITEM_TYPES_DESELECTED when Parameter2 is DUMMY_ITEM_TYPE
     * - SELECTED_ITEM_TYPE otherwise
     * */
    public String getGrantType() {
        OAViewObject vo = (OAViewObject)this.getGrantsVO();
        // A range size of -1 places all rows in the range, and first then positions on the first
        // fetched row, whose Parameter2 decides the result.
        vo.setRangeSize(-1);
        OARow row = (OARow)vo.first();
        String rtn = "";
        String itemTypes = (String)row.getAttribute("Parameter2");
        if (itemTypes == null || "".equals(itemTypes)) {
            rtn = "ALL_ITEM_TYPES_SELECTED";
        } else {
            // The comparison ignores case, so dummy_item_type also counts as all types deselected.
            if("DUMMY_ITEM_TYPE".equalsIgnoreCase(itemTypes))
                rtn = "ALL_ITEM_TYPES_DESELECTED";
            else
                rtn = "SELECTED_ITEM_TYPE";
        }
        return rtn;
    }
    
    /*
     * This is to populate the right shuttle AdminItemTypeVO for update preference case.
     **/
    public void populateUpdateRightShuttle() {
        // Works on the current grantee list row, so setGrantToBeUpdated or grantExists must have
        // positioned it first.
        OARow granteeRow =
            (OARow)((OAViewObject)findViewObject("GranteeListVO")).getCurrentRow();
        OAViewObject itemTypesVO = (OAViewObject)findViewObject("AdminItemTypesVO");
        // Nine slots match Parameter2 to Parameter10; slot 0 is preset to an empty string so an
        // empty Parameter2 is detected below.
        String itemTypes[] = new String[9];
        itemTypes[0] = "";
        // Get the item types from the grants attributes 2 -> 10
        for(int i = 0; i < 9; i++) {
            // Stops at the first null or empty parameter, so only the leading run of filled
            // attributes is used; for example Parameter2 and Parameter3 filled with Parameter4
            // empty gives two pieces even if Parameter5 holds text.
            if(granteeRow.getAttribute("Parameter"+(i+2)) == null || 
               "".equals(granteeRow.getAttribute("Parameter"+(i+2)))) {
                break;
            }
            itemTypes[i] = (String)granteeRow.getAttribute("Parameter"+(i+2));
        }
        String itemTypeList = "";
        // With no item types stored the shuttle is still populated, using an empty list.
        if(itemTypes[0]==null || itemTypes[0].equals("")) {
            itemTypesVO.invokeMethod("executeAdminItemTypes", new Serializable[]{itemTypeList});
            return;
        }
        // Create the itemTypesList
        for(int i = 0; i < 9; i++) {
            if(itemTypes[i] == null || "".equals(itemTypes[i]))
                break;
            // The pieces are concatenated with no separator, rebuilding the original comma-joined
            // list that was cut into 256-character pieces.
            itemTypeList += itemTypes[i];
        }
        
        itemTypesVO.invokeMethod("executeAdminItemTypes", new Serializable[]{itemTypeList});
    }

    /**
     * Like populateUpdateRightShuttle(), but reads the item types from the first GrantsVO row.
     */
    public void getRightShuttleItems() {
        OAViewObject grantsVO = (OAViewObject)findViewObject("GrantsVO");
        grantsVO.setRangeSize(-1);
        OARow grantsRow = (OARow)grantsVO.first();
        OAViewObject itemTypesVO = (OAViewObject)findViewObject("AdminItemTypesVO");
        String itemTypes[] = new String[9];
        itemTypes[0] = "";
        // Get the item types from the grants attributes 2 -> 10
        for(int i = 0; i < 9; i++) {
            if(grantsRow.getAttribute("Parameter"+(i+2)) == null || 
               "".equals(grantsRow.getAttribute("Parameter"+(i+2)))) {
                break;
            }
            itemTypes[i] = (String)grantsRow.getAttribute("Parameter"+(i+2));
        }
        String itemTypeList = "";
        if(itemTypes[0]==null || itemTypes[0].equals("")) {
            itemTypesVO.invokeMethod("executeAdminItemTypes", new Serializable[]{itemTypeList});
            return;
        }
        // Create the itemTypesList
        for(int i = 0; i < 9; i++) {
            if(itemTypes[i] == null || "".equals(itemTypes[i]))
                break;
            itemTypeList += itemTypes[i];
        }
        
        itemTypesVO.invokeMethod("executeAdminItemTypes", new Serializable[]{itemTypeList});
    }
    
    /*
     * Joins the selected item types with commas and spreads the result in chunks of
     * 256 characters over the grants attributes Parameter2 .. Parameter10.
     * 
     * @param selectedItem contains the complete itemTypeList for the user. 
     *        Depending on the size of this list, the itemTypeList could be split across multiple grants attributes.
     * @param grantMode CREATE_GRANT uses the current GrantsVO row,
     *        any other value the current GranteeListVO row.
     * @return Boolean value of true or false, depending on whether we were able to accomodate all the 
     *         item types in the grants attributes or not. 
     * */
    public Boolean UpdateGrantedItemTypes(String[] selectedItem, String grantMode) {
        // With an empty array the merged list stays empty, nothing is written and all filled
        // parameters from Parameter2 on are cleared below.
        int count = selectedItem.length;
        String mergeItemTypesList = "";
        OARow granteeRow = null;
        // Each grant attribute receives at most 256 characters of the merged list.
        int lengthOfItemTypesList = 256;
        // If create mode, get the GrantsVO, else get GranteeListVO
        if(grantMode.equals("CREATE_GRANT")) {
            granteeRow = (OARow)((OAViewObject)findViewObject("GrantsVO")).getCurrentRow();
        } else {
            granteeRow = (OARow)((OAViewObject)findViewObject("GranteeListVO")).getCurrentRow();
        }
        for (int i = 0; i < count; i++) {
            // Entries are trimmed and joined with commas; an entry that trims to an empty string
            // while the list is still empty leaves no leading comma.
            if ("".equals(mergeItemTypesList))
                mergeItemTypesList = selectedItem[i].trim();
            else {
                mergeItemTypesList += "," + selectedItem[i].trim();
            }
        }
        int noOfAttributePopulated = 2;
        int lenItemTypesList = mergeItemTypesList.length();
        // Worked example for a 600-character list: Parameter2 gets characters 0 to 255, Parameter3
        // characters 256 to 511, and the remaining 88 characters go to Parameter4, leaving the
        // counter at 5.
        while(lenItemTypesList > 0) {
            // Up to 2304 characters fit in Parameter2 to Parameter10; with 2305 characters the
            // nine full pieces are written and false is returned as the single leftover character
            // reaches slot 11, so earlier attributes stay changed.
            if(noOfAttributePopulated > 10) {
                //error
                return false;
            }
            else if(lenItemTypesList < (lengthOfItemTypesList + 1)) {
                granteeRow.setAttribute("Parameter"+noOfAttributePopulated, mergeItemTypesList);
                lenItemTypesList = 0;
                noOfAttributePopulated++;
                continue;
            }
            String tempItemTypesList = mergeItemTypesList.substring(0,lengthOfItemTypesList);
            mergeItemTypesList = mergeItemTypesList.substring(lengthOfItemTypesList);
            // All the item types should get accomodated in a grants attribute
            granteeRow.setAttribute("Parameter"+noOfAttributePopulated,tempItemTypesList);
            noOfAttributePopulated++;
            lenItemTypesList -= lengthOfItemTypesList;
        }
        // Clears attributes beyond the last one written, stopping at the first one already empty;
        // this relies on filled attributes being contiguous, as this method always writes them.
        for(int i = noOfAttributePopulated; i < 11; i++) {
            // Nullify all the rest. Reset it. Incase there was a row set previously.
            String tempAttrValue = (String)granteeRow.getAttribute("Parameter"+i);
            if(tempAttrValue ==null || "".equals(tempAttrValue)) {
                break;
            }
            else {
                granteeRow.setAttribute("Parameter"+i,null);
            }
        }
        
        return true;
    }

        /**
         * Clears Parameter2 onward on the chosen row until the first empty one, which is how the
         * grant is reset to cover all item types.
         */
        public void UpdateGrantedItemTypes(String grantMode) {
            OARow granteeRow = null;
            // If create mode, get the GrantsVO, else get GranteeListVO
            if(grantMode.equals("CREATE_GRANT")) {
                granteeRow = (OARow)((OAViewObject)findViewObject("GrantsVO")).getCurrentRow();
            } else {
                granteeRow = (OARow)((OAViewObject)findViewObject("GranteeListVO")).getCurrentRow();
            }
            for(int i = 2; i < 11; i++) {
                // Nullify all the rest. Reset it. Incase there was a row set previously.
                String tempAttrValue = (String)granteeRow.getAttribute("Parameter"+i);
                if(tempAttrValue ==null || "".equals(tempAttrValue)) {
                    break;
                }
                else {
                    granteeRow.setAttribute("Parameter"+i,null);
                }
            }
        }


    /**
     * Update-page variant that always writes to the current GrantsVO row: it sets grantee, start
     * and end dates and InstancePk1Value, then stores the item types with the same 256-character
     * split and returns false when they need more than nine attributes.
     */
    public Boolean UpdateGrantedItemTypes(String[] selectedItem,String granteeKey,String startDate,String endDate,String menuID){
    	    int count = selectedItem.length;
    	    String mergeItemTypesList = "";
    	    GrantsVORowImpl grantsRow = (GrantsVORowImpl)((OAViewObject)findViewObject("GrantsVO")).getCurrentRow();
    	    
    	    oracle.jbo.domain.Date sDate = null;

    	    oracle.jbo.domain.Date eDate = null;

    	    oracle.apps.fnd.framework.server.OAApplicationModuleImpl oaam = null;

    	    oracle.apps.fnd.common.AppsContext appContext = null;

    	    // The cast requires the transaction to be an OADBTransactionImpl, whose apps context
    	    // supplies the date formatter used below.
    	    oracle.apps.fnd.framework.server.OADBTransactionImpl txnImpl = (oracle.apps.fnd.framework.server.OADBTransactionImpl)getOADBTransaction();
    	    oracle.apps.fnd.i18n.text.AppsDateFormatter adf = new oracle.apps.fnd.i18n.text.AppsDateFormatter(txnImpl.getAppsContext());

    	    oracle.apps.fnd.framework.OANLSServices oanls = new oracle.apps.fnd.framework.OANLSServices(txnImpl);

    	    /*we need to handle the scenario where even bothe the start and the end date can be null.
    	    This is the case for NotificationPreferencesPG and personalizations.
    	    A special case check is added when start date is null. In such a scenario we are just setting it to 
    	    current date.*/


    	    if(startDate!=null && !"".equals(startDate)){  
    	            // Handles the date in string in the user date format.  
        	      java.sql.Date parsedDate = oanls.stringToDate(startDate,oanls.getUserJavaDateFormat(),oanls.getUserCalendar());
        	      String u_Date = oanls.dateToString(parsedDate, oanls.getUserJavaDateFormat(), 0);
        	      sDate =  new oracle.jbo.domain.Date(new java.sql.Date(adf.parse(u_Date).getTime()));
          
        	      if(getOADBTransaction().isLoggingEnabled(OAFwkConstants.STATEMENT)){
        	            getOADBTransaction().writeDiagnostics(this,
        	                              "DEVTRACE:Boolean UpdateGrantedItemTypes() : String startDate "+startDate,OAFwkConstants.STATEMENT);
    
        	             getOADBTransaction().writeDiagnostics(this,
                                      "DEVTRACE:Boolean UpdateGrantedItemTypes() : sDate.stringValue() "+sDate.stringValue(),OAFwkConstants.STATEMENT);                          
        	       }
    	    }
    	    else{     
    	      // With no start date the grant starts at the current date in the user's time zone.
    	      sDate =  getOADBTransaction().getCurrentUserDate();

    	      if(getOADBTransaction().isLoggingEnabled(OAFwkConstants.STATEMENT)){
    	          getOADBTransaction().writeDiagnostics(this,
                    "startDate passed is null. May be there is a personalization done on the page",OAFwkConstants.STATEMENT);
    	           getOADBTransaction().writeDiagnostics(this,
                  "Set the startDate to current date - sDate.stringValue() "+sDate.stringValue(),OAFwkConstants.STATEMENT);
    	      }
    	    }


    	    // A null or empty end date leaves eDate null, so the row's end date is cleared.
    	    if(endDate!=null && !"".equals(endDate)){
        	      java.sql.Date parsedDate = oanls.stringToDate(endDate,oanls.getUserJavaDateFormat(),oanls.getUserCalendar());
        	      String u_Date = oanls.dateToString(parsedDate, oanls.getUserJavaDateFormat(), 0);
        	      eDate = new oracle.jbo.domain.Date(new java.sql.Date(adf.parse(u_Date).getTime())); 
    	    }      
    	      
    	    // The key, dates and menu id are set before the item types, so they are applied even
    	    // when the method later returns false.
    	    grantsRow.setGranteeKey(granteeKey);
    	    grantsRow.setStartDate(sDate);
    	    grantsRow.setEndDate(eDate);
    	    grantsRow.setInstancePk1Value(menuID);
    	
    	    for(int i = 0; i < count; i++){
    	        if("".equals(mergeItemTypesList))
    	            mergeItemTypesList = selectedItem[i].trim();
    	        else
    	            mergeItemTypesList += ("," + selectedItem[i].trim());
    	    }
    	    int noOfAttributePopulated = 2;
    	    int lenItemTypesList = mergeItemTypesList.length();
    	    while(lenItemTypesList > 0){
    	        if(noOfAttributePopulated > 10) {//error
    	          return false;
    	        }
    	        else if(lenItemTypesList < 257) {
    	            grantsRow.setAttribute("Parameter" + noOfAttributePopulated,
    	                                   mergeItemTypesList);
    	            lenItemTypesList = 0;
    	            noOfAttributePopulated++;
    	            continue;
    	        }
    	        String tempItemTypesList =
    	            mergeItemTypesList.substring(0, 256);
    	        mergeItemTypesList = mergeItemTypesList.substring(256);
    	        grantsRow.setAttribute("Parameter" + noOfAttributePopulated,
    	                               tempItemTypesList);
    	        noOfAttributePopulated++;
    	        lenItemTypesList -= 256;
    	    }
    	  // Same contiguous clearing as in the other overloads, starting after the last attribute
    	  // written.
    	  for(int i = noOfAttributePopulated; i < 11; i++){
    	      String tempAttrValue = (String)grantsRow.getAttribute("Parameter" + i);
    	      if(tempAttrValue == null || "".equals(tempAttrValue)){
    	          break;
    	      }
    	      else
    	          grantsRow.setAttribute("Parameter" + i,
    	                                 null);
    	  }
    	  return true;
    	}

    
    /**
     * Same grantee, date and menu update as the five-argument overload, but instead of storing
     * item types it clears Parameter2 onward until the first empty attribute.
     */
    public void UpdateGrantedItemTypes(String granteeKey,String startDate,String endDate,String menuID){
          GrantsVORowImpl grantsRow = (GrantsVORowImpl)((OAViewObject)findViewObject("GrantsVO")).getCurrentRow();
          oracle.jbo.domain.Date sDate = null;
          oracle.jbo.domain.Date eDate = null;

          oracle.apps.fnd.framework.server.OAApplicationModuleImpl oaam = null;

          oracle.apps.fnd.common.AppsContext appContext = null;
          
          oracle.apps.fnd.framework.server.OADBTransactionImpl txnImpl = (oracle.apps.fnd.framework.server.OADBTransactionImpl)getOADBTransaction();
          oracle.apps.fnd.i18n.text.AppsDateFormatter adf = new oracle.apps.fnd.i18n.text.AppsDateFormatter(txnImpl.getAppsContext());
          
          oracle.apps.fnd.framework.OANLSServices oanls = new oracle.apps.fnd.framework.OANLSServices(txnImpl);

          /*we need to handle the scenario where even bothe the start and the end date can be null.
          This is the case for NotificationPreferencesPG and personalizations.
          A special case check is added when start date is null. In such a scenario we are just setting it to 
          current date.*/
          
          
          if(startDate!=null && !"".equals(startDate)){  
                  // Handles the date in string in the user date format.  
      	      java.sql.Date parsedDate = oanls.stringToDate(startDate,oanls.getUserJavaDateFormat(),oanls.getUserCalendar());
      	      String u_Date = oanls.dateToString(parsedDate, oanls.getUserJavaDateFormat(), 0);
      	      sDate =  new oracle.jbo.domain.Date(new java.sql.Date(adf.parse(u_Date).getTime()));
          
      	      if(getOADBTransaction().isLoggingEnabled(OAFwkConstants.STATEMENT)){
      	            getOADBTransaction().writeDiagnostics(this,
      	                              "DEVTRACE:void UpdateGrantedItemTypes() : String startDate "+startDate,OAFwkConstants.STATEMENT);
                    getOADBTransaction().writeDiagnostics(this,
      	                              "DEVTRACE:void UpdateGrantedItemTypes() : oanls.getUserCalendar() "+oanls.getUserCalendar(),OAFwkConstants.STATEMENT);
                    // parsedDate is checked for null here only to choose the diagnostic message;
                    // the conversion above has already used it.
                    if(parsedDate == null){
                        getOADBTransaction().writeDiagnostics(this,
      	                              "DEVTRACE:void UpdateGrantedItemTypes() : parsedDate is null. ",OAFwkConstants.STATEMENT);                       
                    }
                    else{
                    getOADBTransaction().writeDiagnostics(this,
                                        "DEVTRACE:void UpdateGrantedItemTypes() : parsedDate is  "+parsedDate.getClass(),OAFwkConstants.STATEMENT);
                    }
                    getOADBTransaction().writeDiagnostics(this,
                                        "DEVTRACE:void UpdateGrantedItemTypes() : oanls.dateToString(oanls.stringToDate(u_Date,oanls.getUserJavaDateFormat(),adf.CALENDAR_GREGORIAN) "+u_Date,OAFwkConstants.STATEMENT);
               
      	            getOADBTransaction().writeDiagnostics(this,
                                        "DEVTRACE:void UpdateGrantedItemTypes() : sDate.stringValue() "+sDate.stringValue(),OAFwkConstants.STATEMENT);


      
      	       }
          }
          else{     

              // Falls back to the current user date when no start date is supplied, as in the
              // five-argument overload.
              sDate =  getOADBTransaction().getCurrentUserDate();

      	      if(getOADBTransaction().isLoggingEnabled(OAFwkConstants.STATEMENT)){
      	          getOADBTransaction().writeDiagnostics(this,
                        "startDate passed is null. May be there is a personalization done on the page",OAFwkConstants.STATEMENT);
      	           getOADBTransaction().writeDiagnostics(this,
                      "Set the startDate to current date - sDate.stringValue() "+sDate.stringValue(),OAFwkConstants.STATEMENT);
      	      }
          }


          if(endDate!=null && !"".equals(endDate)){
      	      java.sql.Date parsedDate = oanls.stringToDate(endDate,oanls.getUserJavaDateFormat(),oanls.getUserCalendar());
      	      String u_Date = oanls.dateToString(parsedDate, oanls.getUserJavaDateFormat(), 0);
      	      eDate = new oracle.jbo.domain.Date(new java.sql.Date(adf.parse(u_Date).getTime())); 
          }      
      	      
          grantsRow.setGranteeKey(granteeKey);
          grantsRow.setStartDate(sDate);
          grantsRow.setEndDate(eDate);
          grantsRow.setInstancePk1Value(menuID);
          // Clearing starts at Parameter2, leaving the grant with no item types stored.
          for(int i = 2; i < 11; i++){
              // Nullify all the rest. Reset it. Incase there was a row set previously.
              String tempAttrValue = (String)grantsRow.getAttribute("Parameter"+i);
              if(tempAttrValue ==null || "".equals(tempAttrValue)) {
                  break;
              }
              else
                  grantsRow.setAttribute("Parameter"+i,null);
          }
      }


    /**
     * Sample main for debugging Business Components code using the tester.
     */
    public static void main(String[] args) {
        // Names the configuration package and module configuration the tester is launched with.
        String configs="oracle.apps.fnd.wf.worklist.server";
        String amName="GrantsAMLocal";
        launchTester(configs, amName);
    }

    /**
     * Typed accessors over findViewObject; each cast fails with a ClassCastException if the named
     * instance has a different class.
     */
    public OAViewObjectImpl getGrantsVO() {
        return (OAViewObjectImpl)findViewObject("GrantsVO");
    }

    public GranteeListVOImpl getGranteeListVO() {
        return (GranteeListVOImpl)findViewObject("GranteeListVO");
    }

    public GrantersListVOImpl getGrantersListVO() {
        return (GrantersListVOImpl)findViewObject("GrantersListVO");
    }

    public OAViewObjectImpl getPartitionsVO() {
        return (OAViewObjectImpl)findViewObject("PartitionsVO");
    }
    
    public OAViewObjectImpl getNtfUserVO() {
        return (OAViewObjectImpl)findViewObject("NtfUserVO");
    }

    public ItemTypesVOImpl getItemTypesVO() {
        return (ItemTypesVOImpl)findViewObject("ItemTypesVO");
    }
    
    public AdminItemTypesVOImpl getAdminItemTypesVO() {
        return (AdminItemTypesVOImpl)findViewObject("AdminItemTypesVO");
    }
    
    public FndLookupValuesVOImpl getFndLookupValuesVO() {
        return (FndLookupValuesVOImpl)findViewObject("FndLookupValuesVO");
    }
}
