/*
 * Exposes one row of a view object as twenty typed attributes, each with a getter and setter that
 * pass the matching index constant to getAttributeInternal or setAttributeInternal. Indexed access
 * from the framework enters through getAttrInvokeAccessor and setAttrInvokeAccessor, which switch
 * on the index to reach those typed methods and hand any other index to OAViewRowImpl. Attribute
 * values are held by the superclass; this class maps indexes to Java types and, for FunctionName,
 * changes the value to upper case on write.
 */
package oracle.apps.fnd.framework.util.pg.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewRowImpl;
import oracle.jbo.domain.RowID;
import oracle.jbo.server.AttributeDefImpl;

// View Row impl class for SelectedRegToPortletVO.
public class SelectedRegToPortletVORowImpl
        extends OAViewRowImpl {
    /**
     * Version header string handed to VersionInfo.recordClassVersion when the class is
     * initialised, together with the package name.
     */
    public static final String RCS_ID =
        "$Header: SelectedRegToPortletVORowImpl.java 120.1 2009/09/17 07:59:31 builduser1 noship $";
    /**
     * Static initialiser side effect: initialising the class runs recordClassVersion once, and
     * this field keeps the boolean it returns.
     */
    public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.util.pg.server");


    /**
       Attribute indexes
    */
    public static final int DOCUMENTID = 0;
    /**
     * Each index constant serves both as a case label in the two dispatch switches below and as
     * the slot passed to getAttributeInternal and setAttributeInternal, so changing a number
     * changes both paths at once.
     */
    public static final int DOCUMENTNAME = 1;
    public static final int REGIONNAME = 2;
    public static final int REGIONTYPE = 3;
    public static final int APPSHORTNAME = 4;
    public static final int ROWID = 5;
    public static final int CREATEDBY = 6;
    public static final int CREATIONDATE = 7;
    public static final int LASTUPDATEDBY = 8;
    public static final int LASTUPDATEDATE = 9;
    public static final int LASTUPDATELOGIN = 10;
    public static final int FUNCTIONNAME = 11;
    public static final int USRFUNCTIONNAME = 12;
    public static final int DESCRIPTION = 13;
    public static final int RESPNAME = 14;
    public static final int RESPID = 15;
    public static final int MENUNAME = 16;
    public static final int MENUID = 17;
    public static final int SELECTFLAG = 18;
    public static final int DISPLAYLOV = 19;


    /**
     * Maps a numeric attribute index to its typed getter, so indexed reads reach the same code as
     * the named accessors; for example, index 11 returns getFunctionName().
     */
    protected Object getAttrInvokeAccessor(int index,
                                           AttributeDefImpl attrDef) throws Exception {
        switch (index) {
        case DOCUMENTID:
            return getDocumentId();
        case DOCUMENTNAME:
            return getDocumentName();
        case REGIONNAME:
            return getRegionName();
        case REGIONTYPE:
            return getRegionType();
        case APPSHORTNAME:
            return getAppShortName();
        case ROWID:
            return getRowID();
        case CREATEDBY:
            return getCreatedBy();
        case CREATIONDATE:
            return getCreationDate();
        case LASTUPDATEDBY:
            return getLastUpdatedBy();
        case LASTUPDATEDATE:
            return getLastUpdateDate();
        case LASTUPDATELOGIN:
            return getLastUpdateLogin();
        case FUNCTIONNAME:
            return getFunctionName();
        case USRFUNCTIONNAME:
            return getUsrFunctionName();
        case DESCRIPTION:
            return getDescription();
        case RESPNAME:
            return getRespName();
        case RESPID:
            return getRespId();
        case MENUNAME:
            return getMenuName();
        case MENUID:
            return getMenuId();
        case SELECTFLAG:
            return getSelectFlag();
        case DISPLAYLOV:
            return getDisplayLov();
        default:
            // Indexes outside 0 to 19 are not attributes of this row, so the superclass resolves
            // them.
            return super.getAttrInvokeAccessor(index, attrDef);
        }
    }


    /**
     * Maps a numeric attribute index to its typed setter, casting the untyped value first; a value
     * of the wrong class throws ClassCastException here, while null passes through the cast
     * unchanged.
     */
    protected void setAttrInvokeAccessor(int index, Object value,
                                         AttributeDefImpl attrDef) throws Exception {
        switch (index) {
        case DOCUMENTID:
            setDocumentId((oracle.jbo.domain.Number) value);
            return;
        case DOCUMENTNAME:
            setDocumentName((String) value);
            return;
        case REGIONNAME:
            setRegionName((String) value);
            return;
        case REGIONTYPE:
            setRegionType((String) value);
            return;
        case APPSHORTNAME:
            setAppShortName((String) value);
            return;
        case CREATEDBY:
            setCreatedBy((oracle.jbo.domain.Number) value);
            return;
        case CREATIONDATE:
            setCreationDate((oracle.jbo.domain.Date) value);
            return;
        case LASTUPDATEDBY:
            setLastUpdatedBy((oracle.jbo.domain.Number) value);
            return;
        case LASTUPDATEDATE:
            setLastUpdateDate((oracle.jbo.domain.Date) value);
            return;
        case LASTUPDATELOGIN:
            setLastUpdateLogin((oracle.jbo.domain.Number) value);
            return;
        case FUNCTIONNAME:
            setFunctionName((String) value);
            return;
        case USRFUNCTIONNAME:
            setUsrFunctionName((String) value);
            return;
        case DESCRIPTION:
            setDescription((String) value);
            return;
        case RESPNAME:
            setRespName((String) value);
            return;
        case RESPID:
            setRespId((oracle.jbo.domain.Number) value);
            return;
        case MENUNAME:
            setMenuName((String) value);
            return;
        case MENUID:
            setMenuId((oracle.jbo.domain.Number) value);
            return;
        case SELECTFLAG:
            // The two flag attributes take Boolean objects, so a String such as "Y" would fail the
            // cast rather than be converted.
            setSelectFlag((Boolean) value);
            return;
        case DISPLAYLOV:
            setDisplayLov((Boolean) value);
            return;
        default:
            // ROWID has no case in this switch, so a write to index 5 reaches the superclass
            // handler rather than setRowID; unlisted indexes also end up here.
            super.setAttrInvokeAccessor(index, value, attrDef);
            return;
        }
    }

    /**
       getAttribute of entity - PortletGenMvEO
    */
    public PortletGenMvEOImpl getPortletGenMvEO() {
        // Casts entity usage 0 of this row to PortletGenMvEOImpl; if that usage holds a different
        // entity class, the cast throws ClassCastException.
        return (PortletGenMvEOImpl) super.getEntity(0);
    }

    /**
       getAttribute wrapper - DocumentId
    */
    public oracle.jbo.domain.Number getDocumentId() {
        // Every getter follows this pattern: it reads the stored Object at its index and casts it
        // to the declared type, so a stored value of another class fails with ClassCastException.
        return (oracle.jbo.domain.Number) getAttributeInternal(DOCUMENTID);
    }

    /**
       setAttribute wrapper - DocumentId
    */
    public void setDocumentId(oracle.jbo.domain.Number value) {
        // Every setter follows this pattern: the value goes straight into the row's storage at the
        // given index without any check here. FunctionName is the exception.
        setAttributeInternal(DOCUMENTID, value);
    }

    /**
       getAttribute wrapper - DocumentName
    */
    public String getDocumentName() {
        return (String) getAttributeInternal(DOCUMENTNAME);
    }

    /**
       setAttribute wrapper - DocumentName
    */
    public void setDocumentName(String value) {
        setAttributeInternal(DOCUMENTNAME, value);
    }

    /**
       getAttribute wrapper - RegionName
    */
    public String getRegionName() {
        return (String) getAttributeInternal(REGIONNAME);
    }

    /**
       setAttribute wrapper - RegionName
    */
    public void setRegionName(String value) {
        setAttributeInternal(REGIONNAME, value);
    }

    /**
       getAttribute wrapper - RegionType
    */
    public String getRegionType() {
        return (String) getAttributeInternal(REGIONTYPE);
    }

    /**
       setAttribute wrapper - RegionType
    */
    public void setRegionType(String value) {
        setAttributeInternal(REGIONTYPE, value);
    }

    /**
       getAttribute wrapper - AppShortName
    */
    public String getAppShortName() {
        return (String) getAttributeInternal(APPSHORTNAME);
    }

    /**
       setAttribute wrapper - AppShortName
    */
    public void setAppShortName(String value) {
        setAttributeInternal(APPSHORTNAME, value);
    }

    /**
       getAttribute wrapper - ROWID
    */
    public RowID getRowID() {
        // ROWID is readable by index through the dispatch above but is not writable by index
        // there; only this named setter's counterpart writes it directly.
        return (RowID) getAttributeInternal(ROWID);
    }

    /**
       setAttribute wrapper - ROWID
    */
    public void setRowID(RowID value) {
        setAttributeInternal(ROWID, value);
    }

    /**
       getAttribute wrapper - CreatedBy
    */
    public oracle.jbo.domain.Number getCreatedBy() {
        return (oracle.jbo.domain.Number) getAttributeInternal(CREATEDBY);
    }

    /**
       setAttribute wrapper - CreatedBy
    */
    public void setCreatedBy(oracle.jbo.domain.Number value) {
        setAttributeInternal(CREATEDBY, value);
    }

    /**
       getAttribute wrapper - CreationDate
    */
    public oracle.jbo.domain.Date getCreationDate() {
        return (oracle.jbo.domain.Date) getAttributeInternal(CREATIONDATE);
    }

    /**
       setAttribute wrapper - CreationDate
    */
    public void setCreationDate(oracle.jbo.domain.Date value) {
        setAttributeInternal(CREATIONDATE, value);
    }

    /**
       getAttribute wrapper - LastUpdatedBy
    */
    public oracle.jbo.domain.Number getLastUpdatedBy() {
        return (oracle.jbo.domain.Number) getAttributeInternal(LASTUPDATEDBY);
    }

    /**
       setAttribute wrapper - LastUpdatedBy
    */
    public void setLastUpdatedBy(oracle.jbo.domain.Number value) {
        setAttributeInternal(LASTUPDATEDBY, value);
    }

    /**
       getAttribute wrapper - LastUpdateDate
    */
    public oracle.jbo.domain.Date getLastUpdateDate() {
        return (oracle.jbo.domain.Date) getAttributeInternal(LASTUPDATEDATE);
    }

    /**
       setAttribute wrapper - LastUpdateDate
    */
    public void setLastUpdateDate(oracle.jbo.domain.Date value) {
        setAttributeInternal(LASTUPDATEDATE, value);
    }

    /**
       getAttribute wrapper - LastUpdateLogin
    */
    public oracle.jbo.domain.Number getLastUpdateLogin() {
        return (oracle.jbo.domain.Number) getAttributeInternal(LASTUPDATELOGIN);
    }

    /**
       setAttribute wrapper - LastUpdateLogin
    */
    public void setLastUpdateLogin(oracle.jbo.domain.Number value) {
        setAttributeInternal(LASTUPDATELOGIN, value);
    }

    /**
       getAttribute wrapper - FunctionName
    */
    public String getFunctionName() {
        return (String) getAttributeInternal(FUNCTIONNAME);
    }

    /**
       setAttribute wrapper - FunctionName, stored in upper case
    */
    public void setFunctionName(String value) {
        // Unlike the other setters, this one normalises its input. "my_func" is stored as
        // "MY_FUNC", while null stays null, because toUpperCase is not called on it. The
        // upper-casing uses the default locale. Indexed writes to FUNCTIONNAME go through this
        // method, so they are normalised too.
        setAttributeInternal(FUNCTIONNAME, value == null ? null : value.toUpperCase());
    }

    /**
       getAttribute wrapper - Description
    */
    public String getDescription() {
        // Description sits at index 13 after UsrFunctionName at 12, even though its accessors come
        // first in this class; only the constant decides the slot.
        return (String) getAttributeInternal(DESCRIPTION);
    }

    /**
       setAttribute wrapper - Description
    */
    public void setDescription(String value) {
        setAttributeInternal(DESCRIPTION, value);
    }

    /**
       getAttribute wrapper - UsrFunctionName
    */
    public String getUsrFunctionName() {
        return (String) getAttributeInternal(USRFUNCTIONNAME);
    }

    /**
       setAttribute wrapper - UsrFunctionName
    */
    public void setUsrFunctionName(String value) {
        setAttributeInternal(USRFUNCTIONNAME, value);
    }

    /**
       getAttribute wrapper - RespName
    */
    public String getRespName() {
        return (String) getAttributeInternal(RESPNAME);
    }

    /**
       setAttribute wrapper - RespName
    */
    public void setRespName(String value) {
        setAttributeInternal(RESPNAME, value);
    }

    /**
       getAttribute wrapper - RespId
    */
    public oracle.jbo.domain.Number getRespId() {
        // RespId and MenuId use oracle.jbo.domain.Number, not java.lang.Number, matching the casts
        // in setAttrInvokeAccessor.
        return (oracle.jbo.domain.Number) getAttributeInternal(RESPID);
    }

    /**
       setAttribute wrapper - RespId
    */
    public void setRespId(oracle.jbo.domain.Number value) {
        setAttributeInternal(RESPID, value);
    }

    /**
       getAttribute wrapper - MenuName
    */
    public String getMenuName() {
        return (String) getAttributeInternal(MENUNAME);
    }

    /**
       setAttribute wrapper - MenuName
    */
    public void setMenuName(String value) {
        setAttributeInternal(MENUNAME, value);
    }

    /**
       getAttribute wrapper - MenuId
    */
    public oracle.jbo.domain.Number getMenuId() {
        return (oracle.jbo.domain.Number) getAttributeInternal(MENUID);
    }

    /**
       setAttribute wrapper - MenuId
    */
    public void setMenuId(oracle.jbo.domain.Number value) {
        setAttributeInternal(MENUID, value);
    }

    /**
       getAttribute wrapper - SelectFlag
    */
    public Boolean getSelectFlag() {
        // Returns a Boolean object, not a primitive, so a caller that unboxes a null value gets a
        // NullPointerException.
        return (Boolean) getAttributeInternal(SELECTFLAG);
    }

    /**
       setAttribute wrapper - SelectFlag
    */
    public void setSelectFlag(Boolean value) {
        // Stores the Boolean as given; null is accepted and later returned by getSelectFlag.
        setAttributeInternal(SELECTFLAG, value);
    }

    /**
       getAttribute wrapper - DisplayLov
    */
    public Boolean getDisplayLov() {
        // Same contract as getSelectFlag: the stored value is cast to Boolean and may be null.
        return (Boolean) getAttributeInternal(DISPLAYLOV);
    }

    /**
       setAttribute wrapper - DisplayLov
    */
    public void setDisplayLov(Boolean value) {
        // Last of the indexed setters; setAttrInvokeAccessor reaches it through index 19.
        setAttributeInternal(DISPLAYLOV, value);
    }
}
