package oracle.apps.ieu.oa.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewRowImpl;
import oracle.jbo.RowIterator;
import oracle.jbo.domain.Date;
import oracle.jbo.domain.Number;
import oracle.jbo.domain.RowID;
import oracle.jbo.server.AttributeDefImpl;

/**
 * Row class for the node view object. Every attribute is read and written by its integer index
 * through getAttributeInternal and setAttributeInternal. The two accessor switches below route
 * framework calls by that same index to the typed methods.
 */
public class UWQNodeVORowImpl extends OAViewRowImpl {
    /**
     * Each constant is an attribute's position in the row's attribute list, counting from zero.
     * The typed accessors and both switches find attributes only by these values, so they must
     * stay unique and follow that list's order. Inserting an attribute in the middle shifts every
     * later index.
     */
    public static final int COUNT1 = 0;
    public static final int CREATEDBY = 1;
    public static final int CREATIONDATE = 2;
    public static final int DATASOURCE = 3;
    public static final int HIDEIFEMPTY = 4;
    public static final int LASTUPDATEDBY = 5;
    public static final int LASTUPDATEDATE = 6;
    public static final int LASTUPDATELOGIN = 7;
    public static final int MEDIATYPEID = 8;
    public static final int NODEDEPTH = 9;
    public static final int NODEID = 10;
    public static final int NODELABEL = 11;
    public static final int NODEPID = 12;
    public static final int NODETYPE = 13;
    public static final int NODEWEIGHT = 14;
    public static final int NOTVALID = 15;
    public static final int OBJECTVERSIONNUMBER = 16;
    public static final int REFRESHVIEWNAME = 17;
    public static final int REFRESHVIEWSUMCOL = 18;
    public static final int RESOURCEID = 19;
    public static final int RESCATENUMFLAG = 20;
    public static final int ROWID1 = 21;
    public static final int SECURITYGROUPID = 22;
    public static final int SELENUMID = 23;
    public static final int SELENUMPID = 24;
    public static final int SELRTNODEID = 25;
    public static final int VIEWNAME = 26;
    public static final int WHERECLAUSE = 27;
    public static final int DISPLAYORDER = 28;
    public static final int RESOURCEIDFORVL = 29;
    /**
     * NodeIdUWQNodeVO is the last index. Unlike the others, it holds a row iterator rather than a
     * column value.
     */
    public static final int NODEIDUWQNODEVO = 30;

    /**
     *
     * This is the default constructor (do not remove)
     */
    public UWQNodeVORowImpl() {
    }

    /**Gets the attribute value for Count1, using the alias name Count1
     */
    public Number getCount1() {
        // Number here is oracle.jbo.domain.Number from the imports, not java.lang.Number. An unset
        // attribute comes back as null, because casting null never fails.
        return (Number)getAttributeInternal(COUNT1);
    }

    /**Sets <code>value</code> as the attribute value for Count1
     */
    public void setCount1(Number value) {
        // The parameter type is the only type check on this path. The value is stored under the
        // index as given.
        setAttributeInternal(COUNT1, value);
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
        // Date here is oracle.jbo.domain.Date from the imports, not java.util.Date.
        return (Date)getAttributeInternal(CREATIONDATE);
    }

    /**Sets <code>value</code> as the attribute value for CreationDate
     */
    public void setCreationDate(Date value) {
        setAttributeInternal(CREATIONDATE, value);
    }

    /**Gets the attribute value for DataSource, using the alias name DataSource
     */
    public String getDataSource() {
        return (String)getAttributeInternal(DATASOURCE);
    }

    /**Sets <code>value</code> as the attribute value for DataSource
     */
    public void setDataSource(String value) {
        setAttributeInternal(DATASOURCE, value);
    }

    /**Gets the attribute value for HideIfEmpty, using the alias name HideIfEmpty
     */
    public String getHideIfEmpty() {
        return (String)getAttributeInternal(HIDEIFEMPTY);
    }

    /**Sets <code>value</code> as the attribute value for HideIfEmpty
     */
    public void setHideIfEmpty(String value) {
        setAttributeInternal(HIDEIFEMPTY, value);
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

    /**Gets the attribute value for MediaTypeId, using the alias name MediaTypeId
     */
    public Number getMediaTypeId() {
        return (Number)getAttributeInternal(MEDIATYPEID);
    }

    /**Sets <code>value</code> as the attribute value for MediaTypeId
     */
    public void setMediaTypeId(Number value) {
        setAttributeInternal(MEDIATYPEID, value);
    }

    /**Gets the attribute value for NodeDepth, using the alias name NodeDepth
     */
    public Number getNodeDepth() {
        return (Number)getAttributeInternal(NODEDEPTH);
    }

    /**Sets <code>value</code> as the attribute value for NodeDepth
     */
    public void setNodeDepth(Number value) {
        setAttributeInternal(NODEDEPTH, value);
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

    /**Gets the attribute value for NodeLabel, using the alias name NodeLabel
     */
    public String getNodeLabel() {
        return (String)getAttributeInternal(NODELABEL);
    }

    /**Sets <code>value</code> as the attribute value for NodeLabel
     */
    public void setNodeLabel(String value) {
        setAttributeInternal(NODELABEL, value);
    }

    /**Gets the attribute value for NodePid, using the alias name NodePid
     */
    public Number getNodePid() {
        return (Number)getAttributeInternal(NODEPID);
    }

    /**Sets <code>value</code> as the attribute value for NodePid
     */
    public void setNodePid(Number value) {
        setAttributeInternal(NODEPID, value);
    }

    /**Gets the attribute value for NodeType, using the alias name NodeType
     */
    public Number getNodeType() {
        return (Number)getAttributeInternal(NODETYPE);
    }

    /**Sets <code>value</code> as the attribute value for NodeType
     */
    public void setNodeType(Number value) {
        setAttributeInternal(NODETYPE, value);
    }

    /**Gets the attribute value for NodeWeight, using the alias name NodeWeight
     */
    public Number getNodeWeight() {
        return (Number)getAttributeInternal(NODEWEIGHT);
    }

    /**Sets <code>value</code> as the attribute value for NodeWeight
     */
    public void setNodeWeight(Number value) {
        setAttributeInternal(NODEWEIGHT, value);
    }

    /**Gets the attribute value for NotValid, using the alias name NotValid
     */
    public String getNotValid() {
        return (String)getAttributeInternal(NOTVALID);
    }

    /**Sets <code>value</code> as the attribute value for NotValid
     */
    public void setNotValid(String value) {
        setAttributeInternal(NOTVALID, value);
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

    /**Gets the attribute value for RefreshViewName, using the alias name RefreshViewName
     */
    public String getRefreshViewName() {
        return (String)getAttributeInternal(REFRESHVIEWNAME);
    }

    /**Sets <code>value</code> as the attribute value for RefreshViewName
     */
    public void setRefreshViewName(String value) {
        setAttributeInternal(REFRESHVIEWNAME, value);
    }

    /**Gets the attribute value for RefreshViewSumCol, using the alias name RefreshViewSumCol
     */
    public String getRefreshViewSumCol() {
        return (String)getAttributeInternal(REFRESHVIEWSUMCOL);
    }

    /**Sets <code>value</code> as the attribute value for RefreshViewSumCol
     */
    public void setRefreshViewSumCol(String value) {
        setAttributeInternal(REFRESHVIEWSUMCOL, value);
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

    /**Gets the attribute value for ResCatEnumFlag, using the alias name ResCatEnumFlag
     */
    public String getResCatEnumFlag() {
        return (String)getAttributeInternal(RESCATENUMFLAG);
    }

    /**Sets <code>value</code> as the attribute value for ResCatEnumFlag
     */
    public void setResCatEnumFlag(String value) {
        setAttributeInternal(RESCATENUMFLAG, value);
    }

    /**Gets the attribute value for Rowid1, using the alias name Rowid1
     */
    public RowID getRowid1() {
        // Rowid1 holds an oracle.jbo.domain.RowID, not a number or a string.
        return (RowID)getAttributeInternal(ROWID1);
    }

    /**Sets <code>value</code> as the attribute value for Rowid1
     */
    public void setRowid1(RowID value) {
        setAttributeInternal(ROWID1, value);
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

    /**Gets the attribute value for SelEnumId, using the alias name SelEnumId
     */
    public Number getSelEnumId() {
        return (Number)getAttributeInternal(SELENUMID);
    }

    /**Sets <code>value</code> as the attribute value for SelEnumId
     */
    public void setSelEnumId(Number value) {
        setAttributeInternal(SELENUMID, value);
    }

    /**Gets the attribute value for SelEnumPid, using the alias name SelEnumPid
     */
    public Number getSelEnumPid() {
        return (Number)getAttributeInternal(SELENUMPID);
    }

    /**Sets <code>value</code> as the attribute value for SelEnumPid
     */
    public void setSelEnumPid(Number value) {
        setAttributeInternal(SELENUMPID, value);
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

    /**Gets the attribute value for ViewName, using the alias name ViewName
     */
    public String getViewName() {
        return (String)getAttributeInternal(VIEWNAME);
    }

    /**Sets <code>value</code> as the attribute value for ViewName
     */
    public void setViewName(String value) {
        setAttributeInternal(VIEWNAME, value);
    }

    /**Gets the attribute value for WhereClause, using the alias name WhereClause
     */
    public String getWhereClause() {
        return (String)getAttributeInternal(WHERECLAUSE);
    }

    /**Sets <code>value</code> as the attribute value for WhereClause
     */
    public void setWhereClause(String value) {
        setAttributeInternal(WHERECLAUSE, value);
    }

    /**Gets the attribute value for DisplayOrder, using the alias name DisplayOrder
     */
    public Number getDisplayOrder() {
        return (Number)getAttributeInternal(DISPLAYORDER);
    }

    /**Sets <code>value</code> as the attribute value for DisplayOrder
     */
    public void setDisplayOrder(Number value) {
        setAttributeInternal(DISPLAYORDER, value);
    }

    /**Gets the attribute value for ResourceIdForVL, using the alias name ResourceIdForVL
     */
    public Number getResourceIdForVL() {
        return (Number)getAttributeInternal(RESOURCEIDFORVL);
    }

    /**Sets <code>value</code> as the attribute value for ResourceIdForVL
     */
    public void setResourceIdForVL(Number value) {
        setAttributeInternal(RESOURCEIDFORVL, value);
    }

    /**Gets the default view object for attribute NodeIdUWQNodeVO
     */
    public RowIterator getNodeIdUWQNodeVO() {
        // Returns an iterator over related rows, not a scalar value. There is no matching setter,
        // so this attribute is read-only through this class.
        return (RowIterator)getAttributeInternal(NODEIDUWQNODEVO);
    }

    /**getAttrInvokeAccessor: generated method. Do not modify.
     */
    @Override
    protected Object getAttrInvokeAccessor(int index, AttributeDefImpl attrDef) throws Exception {
        // A read by index goes to the typed getter with the same constant. Any index not listed
        // falls through to the superclass, which handles attributes this class does not declare.
        switch (index) {
            case COUNT1:
                return getCount1();
            case CREATEDBY:
                return getCreatedBy();
            case CREATIONDATE:
                return getCreationDate();
            case DATASOURCE:
                return getDataSource();
            case HIDEIFEMPTY:
                return getHideIfEmpty();
            case LASTUPDATEDBY:
                return getLastUpdatedBy();
            case LASTUPDATEDATE:
                return getLastUpdateDate();
            case LASTUPDATELOGIN:
                return getLastUpdateLogin();
            case MEDIATYPEID:
                return getMediaTypeId();
            case NODEDEPTH:
                return getNodeDepth();
            case NODEID:
                return getNodeId();
            case NODELABEL:
                return getNodeLabel();
            case NODEPID:
                return getNodePid();
            case NODETYPE:
                return getNodeType();
            case NODEWEIGHT:
                return getNodeWeight();
            case NOTVALID:
                return getNotValid();
            case OBJECTVERSIONNUMBER:
                return getObjectVersionNumber();
            case REFRESHVIEWNAME:
                return getRefreshViewName();
            case REFRESHVIEWSUMCOL:
                return getRefreshViewSumCol();
            case RESOURCEID:
                return getResourceId();
            case RESCATENUMFLAG:
                return getResCatEnumFlag();
            case ROWID1:
                return getRowid1();
            case SECURITYGROUPID:
                return getSecurityGroupId();
            case SELENUMID:
                return getSelEnumId();
            case SELENUMPID:
                return getSelEnumPid();
            case SELRTNODEID:
                return getSelRtNodeId();
            case VIEWNAME:
                return getViewName();
            case WHERECLAUSE:
                return getWhereClause();
            case DISPLAYORDER:
                return getDisplayOrder();
            case RESOURCEIDFORVL:
                return getResourceIdForVL();
            case NODEIDUWQNODEVO:
                return getNodeIdUWQNodeVO();
            default:
                return super.getAttrInvokeAccessor(index, attrDef);
        }
    }

    /**setAttrInvokeAccessor: generated method. Do not modify.
     */
    @Override
    protected void setAttrInvokeAccessor(int index, Object value,
                                         AttributeDefImpl attrDef) throws Exception {
        // Each branch casts the incoming Object to the attribute's declared type before it calls
        // the typed setter. A value of another type throws ClassCastException here. Null passes
        // every cast and is stored as null.
        switch (index) {
            case COUNT1:
                setCount1((Number)value);
                return;
            case CREATEDBY:
                setCreatedBy((Number)value);
                return;
            case CREATIONDATE:
                setCreationDate((Date)value);
                return;
            case DATASOURCE:
                setDataSource((String)value);
                return;
            case HIDEIFEMPTY:
                setHideIfEmpty((String)value);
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
            case MEDIATYPEID:
                setMediaTypeId((Number)value);
                return;
            case NODEDEPTH:
                setNodeDepth((Number)value);
                return;
            case NODEID:
                setNodeId((Number)value);
                return;
            case NODELABEL:
                setNodeLabel((String)value);
                return;
            case NODEPID:
                setNodePid((Number)value);
                return;
            case NODETYPE:
                setNodeType((Number)value);
                return;
            case NODEWEIGHT:
                setNodeWeight((Number)value);
                return;
            case NOTVALID:
                setNotValid((String)value);
                return;
            case OBJECTVERSIONNUMBER:
                setObjectVersionNumber((Number)value);
                return;
            case REFRESHVIEWNAME:
                setRefreshViewName((String)value);
                return;
            case REFRESHVIEWSUMCOL:
                setRefreshViewSumCol((String)value);
                return;
            case RESOURCEID:
                setResourceId((Number)value);
                return;
            case RESCATENUMFLAG:
                setResCatEnumFlag((String)value);
                return;
            case ROWID1:
                setRowid1((RowID)value);
                return;
            case SECURITYGROUPID:
                setSecurityGroupId((Number)value);
                return;
            case SELENUMID:
                setSelEnumId((Number)value);
                return;
            case SELENUMPID:
                setSelEnumPid((Number)value);
                return;
            case SELRTNODEID:
                setSelRtNodeId((Number)value);
                return;
            case VIEWNAME:
                setViewName((String)value);
                return;
            case WHERECLAUSE:
                setWhereClause((String)value);
                return;
            case DISPLAYORDER:
                setDisplayOrder((Number)value);
                return;
            // An index with no case here is passed to the superclass unchanged, together with its
            // value and definition.
            default:
                super.setAttrInvokeAccessor(index, value, attrDef);
        }
    }

    /**
     * Header string recorded for this class under its package name.
     */
    public static final String RCS_ID =
    "$Header: UWQNodeVORowImpl.java 120.1.12020000.1 2013/01/17 10:12:37 devuser1 noship $";
    /**
     * This is evaluated once, when the class is initialized, so loading the class records RCS_ID
     * as a side effect. The boolean itself is never read in this class.
     */
    public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID,
                                   "oracle.apps.ieu.oa.server");
}
