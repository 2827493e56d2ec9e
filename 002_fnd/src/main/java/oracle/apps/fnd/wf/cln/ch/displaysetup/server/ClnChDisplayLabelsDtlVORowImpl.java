package oracle.apps.fnd.wf.cln.ch.displaysetup.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewRowImpl;
import oracle.apps.fnd.wf.cln.schema.server.ClnChDisplayLabelsDtlEOImpl;
import oracle.jbo.domain.Date;
import oracle.jbo.domain.Raw;
import oracle.jbo.domain.RowID;
import oracle.jbo.server.AttributeDefImpl;

// ---------------------------------------------------------------------
// ---    File:        ClnChDisplayLabelsDtlVORowImpl.java
// ---    Description: View Row
// ---------------------------------------------------------------------
public class ClnChDisplayLabelsDtlVORowImpl extends OAViewRowImpl {
    public static final String RCS_ID =
        "$Header: ClnChDisplayLabelsDtlVORowImpl.java 120.0 2005/10/06 19:45:36 devuser noship $";
    /**
     * Registers the header string with VersionInfo when the class loads.
     */
    public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID,
                                       "oracle.apps.fnd.wf.cln.ch.displaysetup.server");

    /**
     * This is the default constructor (do not remove)
     */
    public ClnChDisplayLabelsDtlVORowImpl() {
    }

    /**
     * Gets ClnChDisplayLabelsDtl entity object.
     */
    public ClnChDisplayLabelsDtlEOImpl getClnChDisplayLabelsDtlEO() {
        // Index 0 is the first entity usage of this view row; the cast must match that entity's
        // class.
        return (ClnChDisplayLabelsDtlEOImpl)getEntity(0);
    }

    /**
     * Gets the attribute value for ROWID1, using the alias name RowId1
     */
    public RowID getRowId1() {
        return (RowID)getAttributeInternal(ROWID1);
    }

    /**
     * Sets <code>value</code> as the attribute value for ROWID1
     */
    public void setRowId1(RowID value) {
        // RowId1 is writable through setAttrInvokeAccessor as well.
        setAttributeInternal(ROWID1, value);
    }
    
    /**
     * These are attribute indexes in the order declared for the view object. They must stay in
     * step with that order and with both switch statements below; adding an attribute means
     * renumbering the ones after it.
     */
    protected static final int ROWID1 = 0;
    protected static final int GUID = 1;
    protected static final int PARENTGUID = 2;
    protected static final int CLNCOLUMNS = 3;
    protected static final int DISPLAYLABEL = 4;
    protected static final int SEARCHENABLED = 5;
    /**
     * SEARCHCHK, EVNTSSCRCHK and RSTSTABCHK have getters and setters here but no case in
     * setAttrInvokeAccessor, so writes by index go to the superclass handler.
     */
    protected static final int SEARCHCHK = 6;
    protected static final int DISPLAYENABLEDEVENTSSCREEN = 7;
    protected static final int EVNTSSCRCHK = 8;
    protected static final int DISPLAYENABLEDRESULTSTABLE = 9;
    protected static final int RSTSTABCHK = 10;
    protected static final int CREATIONDATE = 11;
    protected static final int CREATEDBY = 12;
    protected static final int LASTUPDATEDATE = 13;
    protected static final int LASTUPDATEDBY = 14;
    protected static final int LASTUPDATELOGIN = 15;

    /**
     * Gets the attribute value for GUID using the alias name Guid
     */
    public Raw getGuid() {
        // Guid is a Raw; the view object classes compare it through stringValue against the String
        // they are given.
        return (Raw)getAttributeInternal(GUID);
    }

    /**
     * Sets <code>value</code> as the attribute value for GUID
     */
    public void setGuid(Raw value) {
        setAttributeInternal(GUID, value);
    }

    /**
     * Gets the attribute value for PARENTGUID using the alias name ParentGuid
     */
    public Raw getParentGuid() {
        // ParentGuid holds the Guid of a header row; the detail query filters on PARENT_GUID and
        // insertAddRow sets it from the parent.
        return (Raw)getAttributeInternal(PARENTGUID);
    }

    /**
     * Sets <code>value</code> as the attribute value for PARENTGUID
     */
    public void setParentGuid(Raw value) {
        setAttributeInternal(PARENTGUID, value);
    }

    /**
     * Gets the attribute value for CLNCOLUMNS using the alias name ClnColumns
     */
    public String getClnColumns() {
        return (String)getAttributeInternal(CLNCOLUMNS);
    }

    /**
     * Sets <code>value</code> as the attribute value for CLNCOLUMNS
     */
    public void setClnColumns(String value) {
        setAttributeInternal(CLNCOLUMNS, value);
    }

    /**
     * Gets the attribute value for DISPLAYLABEL using the alias name DisplayLabel
     */
    public String getDisplayLabel() {
        return (String)getAttributeInternal(DISPLAYLABEL);
    }

    /**
     * Sets <code>value</code> as the attribute value for DISPLAYLABEL
     */
    public void setDisplayLabel(String value) {
        setAttributeInternal(DISPLAYLABEL, value);
    }

    /**
     * Gets the attribute value for SEARCHENABLED using the alias name SearchEnabled
     */
    public String getSearchEnabled() {
        // The enabled flags are held as plain Strings; no value range is checked here.
        return (String)getAttributeInternal(SEARCHENABLED);
    }

    /**
     * Sets <code>value</code> as the attribute value for SEARCHENABLED
     */
    public void setSearchEnabled(String value) {
        setAttributeInternal(SEARCHENABLED, value);
    }

    /**
     * Gets the attribute value for DISPLAYENABLEDEVENTSSCREEN using the alias name DisplayEnabledEventsScreen
     */
    public String getDisplayEnabledEventsScreen() {
        return (String)getAttributeInternal(DISPLAYENABLEDEVENTSSCREEN);
    }

    /**
     * Sets <code>value</code> as the attribute value for DISPLAYENABLEDEVENTSSCREEN
     */
    public void setDisplayEnabledEventsScreen(String value) {
        setAttributeInternal(DISPLAYENABLEDEVENTSSCREEN, value);
    }

    /**
     * Gets the attribute value for DISPLAYENABLEDRESULTSTABLE using the alias name DisplayEnabledResultsTable
     */
    public String getDisplayEnabledResultsTable() {
        return (String)getAttributeInternal(DISPLAYENABLEDRESULTSTABLE);
    }

    /**
     * Sets <code>value</code> as the attribute value for DISPLAYENABLEDRESULTSTABLE
     */
    public void setDisplayEnabledResultsTable(String value) {
        setAttributeInternal(DISPLAYENABLEDRESULTSTABLE, value);
    }

    /**
     * Gets the attribute value for SEARCHCHK using the alias name Searchchk
     */
    public String getSearchchk() {
        // Searchchk, Evntsscrchk and Rststabchk sit beside the enabled flags in the index order,
        // between SearchEnabled and CreationDate.
        return (String)getAttributeInternal(SEARCHCHK);
    }

    /**
     * Sets <code>value</code> as the attribute value for SEARCHCHK
     */
    public void setSearchchk(String value) {
        setAttributeInternal(SEARCHCHK, value);
    }

    /**
     * Gets the attribute value for EVNTSSCRCHK using the alias name Evntsscrchk
     */
    public String getEvntsscrchk() {
        return (String)getAttributeInternal(EVNTSSCRCHK);
    }

    /**
     * Sets <code>value</code> as the attribute value for EVNTSSCRCHK
     */
    public void setEvntsscrchk(String value) {
        setAttributeInternal(EVNTSSCRCHK, value);
    }

    /**
     * Gets the attribute value for RSTSTABCHK using the alias name Rststabchk
     */
    public String getRststabchk() {
        return (String)getAttributeInternal(RSTSTABCHK);
    }

    /**
     * Sets <code>value</code> as the attribute value for RSTSTABCHK
     */
    public void setRststabchk(String value) {
        setAttributeInternal(RSTSTABCHK, value);
    }

    /**
     * Gets the attribute value for CREATIONDATE, using the alias name CreationDate
     */
    public Date getCreationDate() {
        // Date is oracle.jbo.domain.Date from the import, not java.util.Date.
        return (Date)getAttributeInternal(CREATIONDATE);
    }

    /**
     * Sets <code>value</code> as the attribute value for CREATIONDATE
     */
    public void setCreationDate(Date value) {
        setAttributeInternal(CREATIONDATE, value);
    }

    /**
     * Gets the attribute value for CREATEDBY, using the alias name CreatedBy
     */
    public oracle.jbo.domain.Number getCreatedBy() {
        // The Number type is written out in full because an unqualified Number would resolve to
        // java.lang.Number.
        return (oracle.jbo.domain.Number)getAttributeInternal(CREATEDBY);
    }

    /**
     * Sets <code>value</code> as the attribute value for CREATEDBY
     */
    public void setCreatedBy(oracle.jbo.domain.Number value) {
        setAttributeInternal(CREATEDBY, value);
    }

    /**
     * Gets the attribute value for LASTUPDATEDATE, using the alias name LastUpdateDate
     */
    public Date getLastUpdateDate() {
        return (Date)getAttributeInternal(LASTUPDATEDATE);
    }

    /**
     * Sets <code>value</code> as the attribute value for LASTUPDATEDATE
     */
    public void setLastUpdateDate(Date value) {
        setAttributeInternal(LASTUPDATEDATE, value);
    }

    /**
     * Gets the attribute value for LASTUPDATEDBY, using the alias name LastUpdatedBy
     */
    public oracle.jbo.domain.Number getLastUpdatedBy() {
        return (oracle.jbo.domain.Number)getAttributeInternal(LASTUPDATEDBY);
    }

    /**
     * Sets <code>value</code> as the attribute value for LASTUPDATEDBY
     */
    public void setLastUpdatedBy(oracle.jbo.domain.Number value) {
        setAttributeInternal(LASTUPDATEDBY, value);
    }

    /**
     * Gets the attribute value for LASTUPDATELOGIN, using the alias name LastUpdateLogin
     */
    public oracle.jbo.domain.Number getLastUpdateLogin() {
        return (oracle.jbo.domain.Number)getAttributeInternal(LASTUPDATELOGIN);
    }

    /**
     * Sets <code>value</code> as the attribute value for LASTUPDATELOGIN
     */
    public void setLastUpdateLogin(oracle.jbo.domain.Number value) {
        setAttributeInternal(LASTUPDATELOGIN, value);
    }

    /**
     * getAttrInvokeAccessor: generated method to access the attributes for this row.
     * @param index the index identifying the attribute
     * @param attrDef the attribute
     * @return the attribute value
     * @throws Exception
     */
    protected Object getAttrInvokeAccessor(int index,
                                     AttributeDefImpl attrDef) throws Exception {
        // Maps each index constant to its typed getter; the cases must cover the same indexes as
        // the constants.
        switch(index) {
        case ROWID1:
          return getRowId1();
        case GUID:
          return getGuid();
        case PARENTGUID:
          return getParentGuid();
        case CLNCOLUMNS:
          return getClnColumns();
        case DISPLAYLABEL:
          return getDisplayLabel();
        case SEARCHENABLED:
          return getSearchEnabled();
        case SEARCHCHK:
          return getSearchchk();
        case DISPLAYENABLEDEVENTSSCREEN:
          return getDisplayEnabledEventsScreen();
        case EVNTSSCRCHK:
          return getEvntsscrchk();
        case DISPLAYENABLEDRESULTSTABLE:
          return getDisplayEnabledResultsTable();
        case RSTSTABCHK:
          return getRststabchk();
        case CREATIONDATE:
          return getCreationDate();
        case CREATEDBY:
          return getCreatedBy();
        case LASTUPDATEDATE:
          return getLastUpdateDate();
        case LASTUPDATEDBY:
          return getLastUpdatedBy();
        case LASTUPDATELOGIN:
          return getLastUpdateLogin();
        // Any index without a case here is read by the superclass.
        default: return super.getAttrInvokeAccessor(index, attrDef);
        }
    }

    /**
    * setAttrInvokeAccessor: generated method to access the attributes for this row.
    * @param index the index identifying the attribute
    * @param value the value to assign to the attribute
    * @param attrDef the attribute
    * @throws Exception
    */
    protected void setAttrInvokeAccessor(int index, Object value,
                                   AttributeDefImpl attrDef) throws Exception {
        // Maps each index to its typed setter; the cast fails with ClassCastException if the value
        // has the wrong type.
        switch(index) {
        case ROWID1:
            setRowId1((RowID)value);
            return;
        case GUID:
            setGuid((Raw)value);
            return;
        case PARENTGUID:
            setParentGuid((Raw)value);
            return;
        case CLNCOLUMNS:
            setClnColumns((String)value);
            return;
        case DISPLAYLABEL:
            setDisplayLabel((String)value);
            return;
        case SEARCHENABLED:
            setSearchEnabled((String)value);
            return;
        case DISPLAYENABLEDEVENTSSCREEN:
            setDisplayEnabledEventsScreen((String)value);
            return;
        case DISPLAYENABLEDRESULTSTABLE:
            setDisplayEnabledResultsTable((String)value);
            return;
        case CREATIONDATE:
            setCreationDate((Date)value);
            return;
        case CREATEDBY:
            setCreatedBy((oracle.jbo.domain.Number)value);
            return;
        case LASTUPDATEDATE:
            setLastUpdateDate((Date)value);
            return;
        case LASTUPDATEDBY:
            setLastUpdatedBy((oracle.jbo.domain.Number)value);
            return;
        case LASTUPDATELOGIN:
            setLastUpdateLogin((oracle.jbo.domain.Number)value);
            return;
        default:
            // Indexes without a case, including SEARCHCHK, EVNTSSCRCHK and RSTSTABCHK, are written
            // by the superclass.
            super.setAttrInvokeAccessor(index, value, attrDef); 
            return;
        }
    }
}
