package oracle.apps.ieu.oa.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewRowImpl;
import oracle.jbo.domain.Date;
import oracle.jbo.domain.Number;
import oracle.jbo.server.AttributeDefImpl;

/**
 * Row class for the bind value view object. As in the node row, each attribute is read and written
 * by its integer index, and the accessor switches dispatch on the same constants.
 */
public class UWQRTNodeBindValuesVORowImpl extends OAViewRowImpl {
    /**
     * Each constant is an attribute's position in this row's attribute list, counting from zero.
     * These constants are separate from those in UWQNodeVORowImpl even where the names match. For
     * example, NODEID is 10 in both classes, but CREATEDBY is 2 here and 1 there. The values must
     * stay unique and follow this row's list order.
     */
    public static final int RTNODEBINDVARID = 0;
    public static final int OBJECTVERSIONNUMBER = 1;
    public static final int CREATEDBY = 2;
    public static final int CREATIONDATE = 3;
    public static final int LASTUPDATEDBY = 4;
    public static final int LASTUPDATEDATE = 5;
    public static final int LASTUPDATELOGIN = 6;
    public static final int SECURITYGROUPID = 7;
    public static final int SELRTNODEID = 8;
    public static final int RESOURCEID = 9;
    public static final int NODEID = 10;
    public static final int BINDVARNAME = 11;
    public static final int BINDVARVALUE = 12;
    public static final int BINDVARDATATYPE = 13;
    public static final int NOTVALIDFLAG = 14;



    /**
     *
     * This is the default constructor (do not remove)
     */
    public UWQRTNodeBindValuesVORowImpl() {
    }

    /**Gets the attribute value for RtnodeBindVarId, using the alias name RtnodeBindVarId
     */
    public Number getRtnodeBindVarId() {
        // Number is oracle.jbo.domain.Number from the imports, not java.lang.Number. An unset
        // attribute is returned as null.
        return (Number)getAttributeInternal(RTNODEBINDVARID);
    }

    /**Sets <code>value</code> as the attribute value for RtnodeBindVarId
     */
    public void setRtnodeBindVarId(Number value) {
        setAttributeInternal(RTNODEBINDVARID, value);
    }

    /**Gets the attribute value for ObjectVersionNumber, using the alias name ObjectVersionNumber
     */
    public Number getObjectVersionNumber() {
        return (Number)getAttributeInternal(OBJECTVERSIONNUMBER);
    }

    /**Sets <code>value</code> as the attribute value for ObjectVersionNumber
     */
    public void setObjectVersionNumber(Number value) {
        setAttributeInternal(OBJECTVERSIONNUMBER, value);
    }

    /**Gets the attribute value for CreatedBy, using the alias name CreatedBy
     */
    public Number getCreatedBy() {
        return (Number)getAttributeInternal(CREATEDBY);
    }

    /**Sets <code>value</code> as the attribute value for CreatedBy
     */
    public void setCreatedBy(Number value) {
        setAttributeInternal(CREATEDBY, value);
    }

    /**Gets the attribute value for CreationDate, using the alias name CreationDate
     */
    public Date getCreationDate() {
        // Date is oracle.jbo.domain.Date from the imports, not java.util.Date.
        return (Date)getAttributeInternal(CREATIONDATE);
    }

    /**Sets <code>value</code> as the attribute value for CreationDate
     */
    public void setCreationDate(Date value) {
        setAttributeInternal(CREATIONDATE, value);
    }

    /**Gets the attribute value for LastUpdatedBy, using the alias name LastUpdatedBy
     */
    public Number getLastUpdatedBy() {
        return (Number)getAttributeInternal(LASTUPDATEDBY);
    }

    /**Sets <code>value</code> as the attribute value for LastUpdatedBy
     */
    public void setLastUpdatedBy(Number value) {
        setAttributeInternal(LASTUPDATEDBY, value);
    }

    /**Gets the attribute value for LastUpdateDate, using the alias name LastUpdateDate
     */
    public Date getLastUpdateDate() {
        return (Date)getAttributeInternal(LASTUPDATEDATE);
    }

    /**Sets <code>value</code> as the attribute value for LastUpdateDate
     */
    public void setLastUpdateDate(Date value) {
        setAttributeInternal(LASTUPDATEDATE, value);
    }

    /**Gets the attribute value for LastUpdateLogin, using the alias name LastUpdateLogin
     */
    public Number getLastUpdateLogin() {
        return (Number)getAttributeInternal(LASTUPDATELOGIN);
    }

    /**Sets <code>value</code> as the attribute value for LastUpdateLogin
     */
    public void setLastUpdateLogin(Number value) {
        setAttributeInternal(LASTUPDATELOGIN, value);
    }

    /**Gets the attribute value for SecurityGroupId, using the alias name SecurityGroupId
     */
    public Number getSecurityGroupId() {
        return (Number)getAttributeInternal(SECURITYGROUPID);
    }

    /**Sets <code>value</code> as the attribute value for SecurityGroupId
     */
    public void setSecurityGroupId(Number value) {
        setAttributeInternal(SECURITYGROUPID, value);
    }

    /**Gets the attribute value for SelRtNodeId, using the alias name SelRtNodeId
     */
    public Number getSelRtNodeId() {
        return (Number)getAttributeInternal(SELRTNODEID);
    }

    /**Sets <code>value</code> as the attribute value for SelRtNodeId
     */
    public void setSelRtNodeId(Number value) {
        setAttributeInternal(SELRTNODEID, value);
    }

    /**Gets the attribute value for ResourceId, using the alias name ResourceId
     */
    public Number getResourceId() {
        return (Number)getAttributeInternal(RESOURCEID);
    }

    /**Sets <code>value</code> as the attribute value for ResourceId
     */
    public void setResourceId(Number value) {
        setAttributeInternal(RESOURCEID, value);
    }

    /**Gets the attribute value for NodeId, using the alias name NodeId
     */
    public Number getNodeId() {
        return (Number)getAttributeInternal(NODEID);
    }

    /**Sets <code>value</code> as the attribute value for NodeId
     */
    public void setNodeId(Number value) {
        setAttributeInternal(NODEID, value);
    }

    /**Gets the attribute value for BindVarName, using the alias name BindVarName
     */
    public String getBindVarName() {
        return (String)getAttributeInternal(BINDVARNAME);
    }

    /**Sets <code>value</code> as the attribute value for BindVarName
     */
    public void setBindVarName(String value) {
        setAttributeInternal(BINDVARNAME, value);
    }

    /**Gets the attribute value for BindVarValue, using the alias name BindVarValue
     */
    public String getBindVarValue() {
        // BindVarValue is always held as a String, whatever BindVarDatatype says. This class
        // performs no conversion between the two.
        return (String)getAttributeInternal(BINDVARVALUE);
    }

    /**Sets <code>value</code> as the attribute value for BindVarValue
     */
    public void setBindVarValue(String value) {
        setAttributeInternal(BINDVARVALUE, value);
    }

    /**Gets the attribute value for BindVarDatatype, using the alias name BindVarDatatype
     */
    public String getBindVarDatatype() {
        // The data type is stored as plain text, and this class does not check its value.
        return (String)getAttributeInternal(BINDVARDATATYPE);
    }

    /**Sets <code>value</code> as the attribute value for BindVarDatatype
     */
    public void setBindVarDatatype(String value) {
        setAttributeInternal(BINDVARDATATYPE, value);
    }

    /**Gets the attribute value for NotValidFlag, using the alias name NotValidFlag
     */
    public String getNotValidFlag() {
        // This row class does not check NotValidFlag. Null, 'Y' and any other string are stored as
        // given.
        return (String)getAttributeInternal(NOTVALIDFLAG);
    }

    /**Sets <code>value</code> as the attribute value for NotValidFlag
     */
    public void setNotValidFlag(String value) {
        setAttributeInternal(NOTVALIDFLAG, value);
    }

    /**getAttrInvokeAccessor: generated method. Do not modify.
     */
    @Override
    protected Object getAttrInvokeAccessor(int index, AttributeDefImpl attrDef) throws Exception {
        // A read by index goes to the typed getter with the same constant. An index outside 0 to
        // 14 falls through to the superclass.
        switch (index) {
            case RTNODEBINDVARID:
                return getRtnodeBindVarId();
            case OBJECTVERSIONNUMBER:
                return getObjectVersionNumber();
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
            case SECURITYGROUPID:
                return getSecurityGroupId();
            case SELRTNODEID:
                return getSelRtNodeId();
            case RESOURCEID:
                return getResourceId();
            case NODEID:
                return getNodeId();
            case BINDVARNAME:
                return getBindVarName();
            case BINDVARVALUE:
                return getBindVarValue();
            case BINDVARDATATYPE:
                return getBindVarDatatype();
            case NOTVALIDFLAG:
                return getNotValidFlag();
            default:
                return super.getAttrInvokeAccessor(index, attrDef);
        }
    }

    /**setAttrInvokeAccessor: generated method. Do not modify.
     */
    @Override
    protected void setAttrInvokeAccessor(int index, Object value,
                                         AttributeDefImpl attrDef) throws Exception {
        // Each branch casts the incoming Object to the attribute's declared type. A value of
        // another type throws ClassCastException before anything is stored. Null passes the cast
        // and is stored as null.
        switch (index) {
            case RTNODEBINDVARID:
                setRtnodeBindVarId((Number)value);
                return;
            case OBJECTVERSIONNUMBER:
                setObjectVersionNumber((Number)value);
                return;
            case CREATEDBY:
                setCreatedBy((Number)value);
                return;
            case CREATIONDATE:
                setCreationDate((Date)value);
                return;
            case LASTUPDATEDBY:
                setLastUpdatedBy((Number)value);
                return;
            case LASTUPDATEDATE:
                setLastUpdateDate((Date)value);
                return;
            case LASTUPDATELOGIN:
                setLastUpdateLogin((Number)value);
                return;
            case SECURITYGROUPID:
                setSecurityGroupId((Number)value);
                return;
            case SELRTNODEID:
                setSelRtNodeId((Number)value);
                return;
            case RESOURCEID:
                setResourceId((Number)value);
                return;
            case NODEID:
                setNodeId((Number)value);
                return;
            case BINDVARNAME:
                setBindVarName((String)value);
                return;
            case BINDVARVALUE:
                setBindVarValue((String)value);
                return;
            case BINDVARDATATYPE:
                setBindVarDatatype((String)value);
                return;
            case NOTVALIDFLAG:
                setNotValidFlag((String)value);
                return;
            // An index with no case here is passed to the superclass unchanged.
            default:
                super.setAttrInvokeAccessor(index, value, attrDef);
        }
    }

    /**
     * Header string recorded for this class under its package name.
     */
    public static final String RCS_ID =
    "$Header: UWQRTNodeBindValuesVORowImpl.java 120.1.12020000.1 2013/01/17 10:17:32 devuser1 noship $";
    /**
     * This is evaluated once, when the class is initialized, so RCS_ID is recorded as a side
     * effect of loading the class. The boolean is not read here.
     */
    public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID,
                                   "oracle.apps.ieu.oa.server");
}
