/*
 * Backs a mail preference page: it loads the mail configuration level lookup, the EMAIL_MODE
 * criteria row and the ITEM_TYPE preference rows with their linked message preference rows, all
 * under module EMAIL_CONFIG for the entity held in userName. setUserName must run before the init
 * methods, because every query and new row uses that name. A transient single-row view object
 * holds a flag for whether the item type table renders, derived from the chosen email mode. Item
 * type rows can be added, expanded one at a time or deleted with their message rows, and
 * verifyVOData fills keys on selected message rows and commits the whole transaction, including
 * those pending changes.
 */
package oracle.apps.fnd.wf.worklist.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAApplicationModuleImpl;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;
import oracle.apps.fnd.wf.utilities.server.FndLookupsVOImpl;
import oracle.jbo.Row;
import oracle.jbo.RowSet;
import oracle.jbo.server.ViewLinkImpl;

public class MailPreferenceAMImpl extends OAApplicationModuleImpl {
    public static final String RCS_ID =
        "$Header: MailPreferenceAMImpl.java 120.0.12020000.6 2019/06/27 09:22:59 jdoe noship $";
    public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "%packagename%");

    public static final String ENTITY_NAME = "EntityName";
    public static final String MODULE_NAME = "ModuleName";
    public static final String PREFERENCE_NAME = "PreferenceName";
    public static final String PREFERENCE_VALUE = "PreferenceValue";

    public static final String SHOW_DETAIL = "ShowDetail";
    /**
     * Entity value that marks the site-wide default rather than a single user;
     * initMailConfLevelLkp checks userName against it.
     */
    public static final String DEFAULT_ENTITY = "-WF_DEFAULT-";
    public static final String DEFAULT_MODULE = "EMAIL_CONFIG";

    public static final String EMAIL_MODE = "EMAIL_MODE";
    public static final String ITEM_TYPE = "ITEM_TYPE";
    public static final String NOT_CONFIGURED = "NOT_CONFIGURED";
    public static final String ENABLE_ALL = "ENABLE_ALL";


    public static final String FND_WF_NTF_MAIL_PREF =
        "FND_WF_NTF_MAIL_PREF";

    public static final String RENDER_TABLE = "RenderItemTypeTable";

    /**
     * Stays null until setUserName is called; a null here would go into the queries and new rows.
     */
    private String userName;

    public MailPreferenceAMImpl() {
    }

    public static void main(String[] args) {
        launchTester("oracle.apps.fnd.wf.worklist.server","MailPreferenceAMLocal");
    }

    public void setUserName(String userName )
    {
     this.userName = userName;
    }

    public void initMailConfLevelLkp() {
        FndLookupsVOImpl mVO = this.getFndLookupsVO_MailConfLevel();
        // For the default entity the NOT_CONFIGURED code is left out. The where clause and
        // parameters are cleared first so that earlier binds do not remain, then parameter 0 gets
        // the lookup type and parameter 1 (":2") gets the excluded code.
        if( DEFAULT_ENTITY.equals(userName) ) {
         mVO.setWhereClause(null);
         mVO.setWhereClauseParams(null);
         mVO.setWhereClause("LOOKUP_CODE != :2");
         mVO.setWhereClauseParam(0,FND_WF_NTF_MAIL_PREF);
         mVO.setWhereClauseParam(1,NOT_CONFIGURED);
         mVO.executeQuery();
        }
        else
        {
         mVO.initQuery(FND_WF_NTF_MAIL_PREF);
        }
    }

    public void initWfMailCriteriaPrefVO() {
        WfMailCriteriaPrefVOImpl vo= this.getWfMailCriteriaPrefVO();
        Row [] rows = vo.getAllRowsInRange();
        // A max fetch size of -1 removes the fetch limit so the query below can return every
        // matching row.
        vo.setMaxFetchSize(-1);
        if(rows.length < 1) {
            vo.initQuery(userName, DEFAULT_MODULE, EMAIL_MODE);
        }
        // Create a default criteria for user/default entity if none exists
        if(vo.getAllRowsInRange().length < 1) {
            // A max fetch size of 0 stops any further fetch from the database, so the view object
            // holds only the new row. PreferenceValue is left unset for the page to fill.
            vo.setMaxFetchSize(0);
            Row row = vo.createRow();
            row.setAttribute(ENTITY_NAME, userName);
            row.setAttribute(MODULE_NAME, DEFAULT_MODULE);
            row.setAttribute(PREFERENCE_NAME, EMAIL_MODE);
            vo.insertRow(row);
        }
    }

    public void initWfItemTypesTablePVO() {
        OAViewObjectImpl vo = this.getWfItemTypesTablePVO1();
        // Runs only when the view object is empty, so repeated calls still leave one row whose
        // flag starts as false.
        if(vo.getRowCount() == 0) {
            Row row = vo.createRow();
            row.setAttribute(RENDER_TABLE, Boolean.valueOf(false) );
            vo.insertRow(row);
        }
    }

    /**
     * Reads the current row inserted by initWfItemTypesTablePVO. For example, "ENABLE_ALL" gives
     * false and any other mode, null included, gives true.
     */
    public void setWfItemTypesTablePVOValues(String emailMode) {
        Row pviewRow =
            (this.getWfItemTypesTablePVO1()).getCurrentRow();
        if( NOT_CONFIGURED.equals(emailMode)  ||
            ENABLE_ALL.equals(emailMode) )
            pviewRow.setAttribute(RENDER_TABLE,
                                  Boolean.valueOf(false));
        else
            pviewRow.setAttribute(RENDER_TABLE,
                                  Boolean.valueOf(true));
    }

    public void initWfItemTypesPrefVO() {
        WfItemTypesPrefVOImpl vo;
        vo = this.getWfItemTypesPrefVO1();
        vo.initQuery(userName, DEFAULT_MODULE, ITEM_TYPE);
        // A range size of -1 puts all fetched rows in the range, so range indexes match row
        // positions.
        vo.setRangeSize(-1);
    }

    /**
     * Clears SHOW_DETAIL on every row and then sets it on the row at omitRow, so at most one
     * detail table shows. omitRow must be a valid index in the full range.
     */
    public void hideOtherMessagesTable(int omitRow) {
        WfItemTypesPrefVOImpl vo = this.getWfItemTypesPrefVO1();
        vo.setRangeSize(-1);
        Row [] rows = vo.getAllRowsInRange();
        // Hide all tables.
        for(Row row : rows) {
            row.setAttribute(SHOW_DETAIL, Boolean.FALSE);
        }
        Row  row = vo.getRowAtRangeIndex(omitRow);
        // Show the table that has focus.
        row.setAttribute(SHOW_DETAIL, Boolean.TRUE);
    }

    public void addRows()
    {
        WfItemTypesPrefVOImpl vo = this.getWfItemTypesPrefVO1();
        Row row = vo.createRow();
        row.setAttribute(ENTITY_NAME, userName);
        row.setAttribute(MODULE_NAME, DEFAULT_MODULE);
        row.setAttribute(PREFERENCE_NAME, ITEM_TYPE);
        row.setAttribute(SHOW_DETAIL, Boolean.FALSE);
        // An initialized row joins the transaction only after an attribute is changed later, so an
        // untouched added row is not posted.
        row.setNewRowState(Row.STATUS_INITIALIZED);
        vo.insertRow(row);
    }

    /**
     * The message preference rows under the view link accessor are removed before the item type
     * row itself. Nothing is committed here.
     */
    public void deleteItemType(String selectedPk)
    {
        Row itemTypeRow = findRowByRef(selectedPk);
        RowSet msgPrefRowSet =
            (RowSet)itemTypeRow.getAttribute("WfMessagesPrefVO");

        msgPrefRowSet.setRangeSize(-1);
        Row [] rows = msgPrefRowSet.getAllRowsInRange();
        for(Row msgPrefRow: rows) {
            msgPrefRow.remove();
        }
        itemTypeRow.remove();
    }

    /**
     * Marks every item type row and its message rows for removal, without committing.
     */
    public void clearVOData()
    {
        WfItemTypesPrefVOImpl wfItemTypesPrefVO1 = this.getWfItemTypesPrefVO1();
        wfItemTypesPrefVO1.setRangeSize(-1);
        Row[] rows = wfItemTypesPrefVO1.getAllRowsInRange();
        for(Row row : rows) {
            RowSet wfMessagesPrefVO =
                (RowSet)row.getAttribute("WfMessagesPrefVO");
            wfMessagesPrefVO.setRangeSize(-1);
            Row [] msgPrefrows = wfMessagesPrefVO
            .getAllRowsInRange();
            for(Row msgPrefRow: msgPrefrows) {
                msgPrefRow.remove();
            }
            row.remove();
        }
     }

    public void verifyVOData()
    {
        WfItemTypesPrefVOImpl wfItemTypesPrefVO1 = this.getWfItemTypesPrefVO1();
        wfItemTypesPrefVO1.setRangeSize(-1);
        Row[] rows = wfItemTypesPrefVO1.getAllRowsInRange();
        for(Row row : rows) {
            RowSet wfMessagesPrefVO =
                (RowSet)row.getAttribute("WfMessagesPrefVO");
            wfMessagesPrefVO.setRangeSize(-1);
            Row [] msgPrefrows = wfMessagesPrefVO
            .getAllRowsInRange();
            for(Row msgPrefRow: msgPrefrows) {
            	// Any value other than "N", null included, counts as selected. The row takes its
            	// entity and module from the parent item type row, and its Type and Name become
            	// PreferenceName and PreferenceValue. For example, Type T and Name M under entity
            	// U give U, EMAIL_CONFIG, T, M.
            	if(!"N".equals(msgPrefRow.getAttribute("Selected")))
            	{
                msgPrefRow.setAttribute(
                "EntityName",row.getAttribute("EntityName"));
                msgPrefRow.setAttribute(
                "ModuleName",row.getAttribute("ModuleName"));
                msgPrefRow.setAttribute("PreferenceName",
                                        msgPrefRow.getAttribute("Type"));
                msgPrefRow.setAttribute(
                "PreferenceValue", msgPrefRow.getAttribute("Name"));
            	}
            }
       }
       // Commits every pending change in the transaction, including rows removed or added earlier.
       getOADBTransaction().commit();
    }
    /**returns the FndLookupsVO_MailConfLevel  CollectionViewObject.
    */
    public FndLookupsVOImpl getFndLookupsVO_MailConfLevel() {
        return (FndLookupsVOImpl) findViewObject("FndLookupsVO_MailConfLevel");
    }


    /**container's getter.
     */
    public OAViewObjectImpl getWfItemTypesTablePVO1() {
        return (OAViewObjectImpl) findViewObject("WfItemTypesTablePVO1");
    }

    /**Container's getter for WfMailCriteriaPrefVO.
     */
    public WfMailCriteriaPrefVOImpl getWfMailCriteriaPrefVO() {
        return (WfMailCriteriaPrefVOImpl) findViewObject("WfMailCriteriaPrefVO");
    }

    /**Container's getter for WfItemTypesPrefVO1.
     */
    public WfItemTypesPrefVOImpl getWfItemTypesPrefVO1() {
        return (WfItemTypesPrefVOImpl) findViewObject("WfItemTypesPrefVO1");
    }

    public OAViewObjectImpl getWfMessagesPrefVO1() {
        return (OAViewObjectImpl) findViewObject("WfMessagesPrefVO1");
    }


    public OAViewObjectImpl getWfMessagesPrefVO2() {
        return (OAViewObjectImpl) findViewObject("WfMessagesPrefVO2");
    }


    public ViewLinkImpl getWfItemMessagesPrefVL1() {
        return (ViewLinkImpl) findViewLink("WfItemMessagesPrefVL1");
    }
  }
