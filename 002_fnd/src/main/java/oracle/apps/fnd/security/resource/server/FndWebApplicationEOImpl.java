package oracle.apps.fnd.security.resource.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAEntityDefImpl;
import oracle.apps.fnd.framework.server.OAEntityImpl;
import oracle.jbo.AttributeList;
import oracle.jbo.domain.ClobDomain;
import oracle.jbo.domain.Date;
import oracle.jbo.domain.RowID;
import oracle.jbo.server.AttributeDefImpl;
import oracle.jbo.server.EntityDefImpl;

/**
 * Entity object for one web application record. Its twelve attributes are stored and read by the
 * index constants below, from 0 to 11.
 */
public class FndWebApplicationEOImpl extends OAEntityImpl {
    public static final String RCS_ID="$Header: FndWebApplicationEOImpl.java 120.0.12020000.2 2017/02/07 07:05:42 devuser noship $";
    public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.security.resource.server");
    /**
     *
     * This is the default constructor (do not remove)
     */
    public FndWebApplicationEOImpl() {
    }

    /**
     * getAttributeInternal and setAttributeInternal resolve attributes by position. These values
     * must follow the attribute order of the entity definition, or each accessor reads or writes a
     * different column.
     */
    public static final int APPLICATIONSHORTNAME = 0;
    public static final int FAMILYSHORTNAME = 1;
    public static final int ISENABLED = 2;
    public static final int TXNDATA = 3;
    public static final int LASTUPDATEDBY = 4;
    public static final int LASTUPDATELOGIN = 5;
    public static final int LASTUPDATEDATE = 6;
    public static final int CREATEDBY = 7;
    public static final int CREATIONDATE = 8;
    public static final int ZDEDITIONNAME = 9;
    public static final int ZDSYNC = 10;
    /**
     * RowID has a getter but no setter. Its index is also absent from setAttrInvokeAccessor, so a
     * write by index is handed to the superclass.
     */
    public static final int ROWID = 11;
    /**
     * Shared by every instance of this class. It is filled on the first call to
     * getDefinitionObject and then reused.
     */
    private static OAEntityDefImpl mDefinitionObject;

    /**
     * @return the definition object for this instance class.
     */
    public static synchronized EntityDefImpl getDefinitionObject() {
        // The method is synchronized, so the null check and the assignment happen under one lock.
        // Concurrent first calls therefore do a single lookup, and later callers see the stored
        // definition.
        if (mDefinitionObject == null) {
            // The name is this class's package followed by the entity name. It has to change with
            // them if either is renamed or moved.
            mDefinitionObject =
                (OAEntityDefImpl)EntityDefImpl.findDefObject("oracle.apps.fnd.security.resource.server.FndWebApplicationEO");
        }
        return mDefinitionObject;
    }

    /**
     * Add attribute defaulting logic in this method.
     * @param attributeList list of attribute names/values to initialize the row
     */
    @Override
    public void create(AttributeList attributeList) {
        // The superclass initializes the row from attributeList. Defaulting added here belongs
        // after this call so it is not overwritten.
        super.create(attributeList);
    }

    @Override
    public void remove() {
        // Only delegates. Any cleanup added here has to keep this call, or the row is never
        // removed.
        super.remove();
    }

    /**
     * Add type validation logic in this method.
     */
    @Override
    protected void validateEntity() {
        // Runs the framework's entity-level validation. Checks added here should keep this call so
        // inherited rules still run.
        super.validateEntity();
    }

    /**
     * @return Gets the value of the attribute ApplicationShortName
     */
    public String getApplicationShortName() {
        return (String)getAttributeInternal(APPLICATIONSHORTNAME);
    }

    /**
     * Sets <code>value</code> as the attribute value for the attribute ApplicationShortName.
     * @param value value to set the attribute to
     */
    public void setApplicationShortName(String value) {
        setAttributeInternal(APPLICATIONSHORTNAME, value);
    }

    /**
     * @return Gets the value of the attribute FamilyShortName
     */
    public String getFamilyShortName() {
        return (String)getAttributeInternal(FAMILYSHORTNAME);
    }

    /**
     *  
     * Sets <code>value</code> as the attribute value for the attribute FamilyShortName.
     * @param value value to set the attribute to
     */
    public void setFamilyShortName(String value) {
        setAttributeInternal(FAMILYSHORTNAME, value);
    }

    /**
     *@return Gets the value of the attribute IsEnabled
     */
    public String getIsEnabled() {
        return (String)getAttributeInternal(ISENABLED);
    }

    /**
     * Sets <code>value</code> as the attribute value for the attribute IsEnabled.
     * @param value value to set the attribute to
     */
    public void setIsEnabled(String value) {
        setAttributeInternal(ISENABLED, value);
    }

    /**
     *
     * @return Gets the value of the attribute TxnData
     */
    public ClobDomain getTxnData() {
        // TxnData is held as a ClobDomain rather than a String, so callers must not cast it to
        // String.
        return (ClobDomain)getAttributeInternal(TXNDATA);
    }

    /**
     *
     * Sets <code>value</code> as the attribute value for the attribute TxnData.
     * @param value value to set the attribute to
     */
    public void setTxnData(ClobDomain value) {
        setAttributeInternal(TXNDATA, value);
    }

    /**
     * @return Gets the value of the attribute LastUpdatedBy
     */
    public oracle.jbo.domain.Number getLastUpdatedBy() {
        return (oracle.jbo.domain.Number)getAttributeInternal(LASTUPDATEDBY);
    }

    /**
     * Sets <code>value</code> as the attribute value for the attribute LastUpdatedBy.
     * @param value value to set the attribute to
     */
    public void setLastUpdatedBy(oracle.jbo.domain.Number value) {
        setAttributeInternal(LASTUPDATEDBY, value);
    }

    /**
     * @return Gets the value of the attribute LastUpdateLogin
     */
    public oracle.jbo.domain.Number getLastUpdateLogin() {
        return (oracle.jbo.domain.Number)getAttributeInternal(LASTUPDATELOGIN);
    }

    /**
     * Sets <code>value</code> as the attribute value for the attribute LastUpdateLogin.
     * @param value value to set the attribute to
     */
    public void setLastUpdateLogin(oracle.jbo.domain.Number value) {
        setAttributeInternal(LASTUPDATELOGIN, value);
    }

    /**
     * @return Gets the value of the attribute LastUpdateDate
     */
    public Date getLastUpdateDate() {
        return (Date)getAttributeInternal(LASTUPDATEDATE);
    }

    /**
     * Sets <code>value</code> as the attribute value for the attribute LastUpdateDate.
     * @param value value to set the attribute to
     */
    public void setLastUpdateDate(Date value) {
        setAttributeInternal(LASTUPDATEDATE, value);
    }

    /**
     * @return Gets the value of the attribute CreatedBy
     */
    public oracle.jbo.domain.Number getCreatedBy() {
        return (oracle.jbo.domain.Number)getAttributeInternal(CREATEDBY);
    }

    /**
     * Sets <code>value</code> as the attribute value for the attribute CreatedBy.
     * @param value value to set the attribute to
     */
    public void setCreatedBy(oracle.jbo.domain.Number value) {
        setAttributeInternal(CREATEDBY, value);
    }

    /**
     * @return Gets the value of the attribute CreationDate
     */
    public Date getCreationDate() {
        return (Date)getAttributeInternal(CREATIONDATE);
    }

    /**
     * Sets <code>value</code> as the attribute value for the attribute CreationDate.
     * @param value value to set the attribute to
     */
    public void setCreationDate(Date value) {
        setAttributeInternal(CREATIONDATE, value);
    }

    /**
     * @return Gets the value of the attribute ZdEditionName
     */
    public String getZdEditionName() {
        return (String)getAttributeInternal(ZDEDITIONNAME);
    }

    /**
     * Sets <code>value</code> as the attribute value for the attribute ZdEditionName.
     * @param value value to set the attribute to
     */
    public void setZdEditionName(String value) {
        setAttributeInternal(ZDEDITIONNAME, value);
    }

    /**
     * @return Gets the value of the attribute ZdSync
     */
    public String getZdSync() {
        return (String)getAttributeInternal(ZDSYNC);
    }

    /**
     * Sets <code>value</code> as the attribute value for the attribute ZdSync.
     * @param value value to set the attribute to
     */
    public void setZdSync(String value) {
        setAttributeInternal(ZDSYNC, value);
    }

    /**
     * @return Gets the value of the attribute RowID
     */
    public RowID getRowID() {
        return (RowID)getAttributeInternal(ROWID);
    }


    /**
     * getAttrInvokeAccessor: generated method. Do not modify.
     * @param index the index identifying the attribute
     * @param attrDef the attribute
     * @return the attribute value
     * @throws Exception
     */
    protected Object getAttrInvokeAccessor(int index, AttributeDefImpl attrDef) throws Exception {
        // Indexes 0 to 11 each map to their own getter. Any other index, including ones defined in
        // the superclass, is passed up unchanged.
        switch (index) {
        case APPLICATIONSHORTNAME:
            return getApplicationShortName();
        case FAMILYSHORTNAME:
            return getFamilyShortName();
        case ISENABLED:
            return getIsEnabled();
        case TXNDATA:
            return getTxnData();
        case LASTUPDATEDBY:
            return getLastUpdatedBy();
        case LASTUPDATELOGIN:
            return getLastUpdateLogin();
        case LASTUPDATEDATE:
            return getLastUpdateDate();
        case CREATEDBY:
            return getCreatedBy();
        case CREATIONDATE:
            return getCreationDate();
        case ZDEDITIONNAME:
            return getZdEditionName();
        case ZDSYNC:
            return getZdSync();
        case ROWID:
            return getRowID();
        default:
            return super.getAttrInvokeAccessor(index, attrDef);
        }
    }

    /**
     * setAttrInvokeAccessor: generated method. Do not modify.
     * @param index the index identifying the attribute
     * @param value the value to assign to the attribute
     * @param attrDef the attribute
     * @throws Exception
     */
    protected void setAttrInvokeAccessor(int index, Object value, AttributeDefImpl attrDef) throws Exception {
        // ROWID (11) has no case, so it falls through to the superclass. A new attribute needs a
        // constant, a case here and a case in getAttrInvokeAccessor.
        switch (index) {
        case APPLICATIONSHORTNAME:
            setApplicationShortName((String)value);
            return;
        case FAMILYSHORTNAME:
            setFamilyShortName((String)value);
            return;
        case ISENABLED:
            setIsEnabled((String)value);
            return;
        case TXNDATA:
            setTxnData((ClobDomain)value);
            return;
        case LASTUPDATEDBY:
            setLastUpdatedBy((oracle.jbo.domain.Number)value);
            return;
        case LASTUPDATELOGIN:
            setLastUpdateLogin((oracle.jbo.domain.Number)value);
            return;
        case LASTUPDATEDATE:
            setLastUpdateDate((Date)value);
            return;
        case CREATEDBY:
            setCreatedBy((oracle.jbo.domain.Number)value);
            return;
        case CREATIONDATE:
            setCreationDate((Date)value);
            return;
        case ZDEDITIONNAME:
            setZdEditionName((String)value);
            return;
        case ZDSYNC:
            setZdSync((String)value);
            return;
        default:
            super.setAttrInvokeAccessor(index, value, attrDef);
            return;
        }
    }

}
