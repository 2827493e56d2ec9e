/*
 * Maps one row of a view object onto 29 typed attributes, so other code can read and write the row
 * either by name or by a numeric slot index. Each getter and setter calls `getAttributeInternal`
 * or `setAttributeInternal` with the index constant for its attribute, and the value is kept in
 * the row's attribute storage in the `OAViewRowImpl` superclass. The two protected switch methods
 * are the generic path by index. They turn an index into a call to the matching typed getter or
 * setter. The constants, the typed accessors and both switches must stay in step, because they all
 * share the same index space.
 */
package oracle.apps.ieu.oa.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewRowImpl;
import oracle.jbo.domain.Date;
import oracle.jbo.domain.Number;
import oracle.jbo.domain.RowID;
import oracle.jbo.server.AttributeDefImpl;

// ---------------------------------------------------------------------
// ---    UWQRefreshVORowImpl
// ---------------------------------------------------------------------
// ---------------------------------------------------------------------
public class UWQRefreshVORowImpl extends OAViewRowImpl 
{


  /**
   * The index table starts at 0 and runs without gaps to 28. Each constant names the storage slot
   * used by `getAttributeInternal` and `setAttributeInternal`, and one case label in each switch.
   * The numbering is expected to follow the attribute order of the row's view definition, so don't
   * renumber or reorder these constants on their own.
   */
  public static final int COUNT1         = 0;
  public static final int CREATEDBY         = 1;
  /**
   * `CREATIONDATE` (2) and `LASTUPDATEDATE` (6) are the only slots typed as
   * `oracle.jbo.domain.Date`. The accessors and the setter switch cast these slots to that type,
   * not to `java.util.Date`.
   */
  public static final int CREATIONDATE         = 2;
  /**
   * `DATASOURCE` is the first String-typed slot. The other String slots are `HIDEIFEMPTY`,
   * `NODELABEL`, `NOTVALID`, `REFRESHVIEWNAME`, `REFRESHVIEWSUMCOL`, `RESCATENUMFLAG`, `VIEWNAME`
   * and `WHERECLAUSE`. All the other non-date slots except `ROWID1` hold
   * `oracle.jbo.domain.Number`.
   */
  public static final int DATASOURCE         = 3;
  public static final int HIDEIFEMPTY         = 4;
  public static final int LASTUPDATEDBY         = 5;
  public static final int LASTUPDATEDATE         = 6;
  public static final int LASTUPDATELOGIN         = 7;
  public static final int MEDIATYPEID         = 8;
  public static final int NODEDEPTH         = 9;
  public static final int NODEID         = 10;
  public static final int NODELABEL         = 11;
  public static final int NODEPID         = 12;
  public static final int NODETYPE         = 13;
  public static final int NODEWEIGHT         = 14;
  public static final int NOTVALID         = 15;
  public static final int OBJECTVERSIONNUMBER         = 16;
  public static final int REFRESHVIEWNAME         = 17;
  public static final int REFRESHVIEWSUMCOL         = 18;
  public static final int RESOURCEID         = 19;
  public static final int RESCATENUMFLAG         = 20;
  /**
   * `ROWID1` (21) is the only slot holding a `oracle.jbo.domain.RowID`, so it is the only case in
   * the setter switch that casts to `RowID`.
   */
  public static final int ROWID1         = 21;
  public static final int SECURITYGROUPID         = 22;
  public static final int SELENUMID         = 23;
  public static final int SELENUMPID         = 24;
  public static final int SELRTNODEID         = 25;
  public static final int VIEWNAME         = 26;
  public static final int WHERECLAUSE         = 27;
  /**
   * `DISPLAYORDER` is the last index. To add a new attribute, give it index 29 and add a case to
   * both switches. Without those cases, generic access by index to the new slot falls through to
   * the superclass instead of reaching the typed accessor.
   */
  public static final int DISPLAYORDER         = 28;


  /**
   * This is the default constructor (do not remove)
   */
  public UWQRefreshVORowImpl() {
  }


  /**
   * Gets the attribute value.
   * @return the Count1
   */
  public Number getCount1() {
        // `getAttributeInternal` returns `Object`, and the cast narrows it to `Number`. A null
        // slot comes back as null. A slot holding some other type throws `ClassCastException`
        // here, not in the caller.
        return (Number)getAttributeInternal(COUNT1);
    }


  /**
   * Sets <code>value</code> as attribute value for Count1.
   * @param value value to set the Count1
   */
  public void setCount1(Number value) {
        // Stores the value in slot 0 with no type or null check at this point, so a null value is
        // passed straight to the superclass.
        setAttributeInternal(COUNT1, value);
    }


  /**
   * Gets the attribute value.
   * @return the CreatedBy
   */
  public Number getCreatedBy() {
        // Same pattern as `getCount1`: read slot 1 and cast it to `Number`, so null is returned
        // unchanged.
        return (Number)getAttributeInternal(CREATEDBY);
    }


  /**
   * Sets <code>value</code> as attribute value for CreatedBy.
   * @param value value to set the CreatedBy
   */
  public void setCreatedBy(Number value) {
        setAttributeInternal(CREATEDBY, value);
    }


  /**
   * Gets the attribute value.
   * @return the CreationDate
   */
  public Date getCreationDate() {
        // Reads slot 2 as `oracle.jbo.domain.Date`, the domain type imported at the top, not a
        // `java.util` date.
        return (Date)getAttributeInternal(CREATIONDATE);
    }


  /**
   * Sets <code>value</code> as attribute value for CreationDate.
   * @param value value to set the CreationDate
   */
  public void setCreationDate(Date value) {
        // Writes slot 2. Only `oracle.jbo.domain.Date` values fit the cast that the setter switch
        // applies for this index.
        setAttributeInternal(CREATIONDATE, value);
    }


  /**
   * Gets the attribute value.
   * @return the DataSource
   */
  public String getDataSource() {
        // A String slot. An empty string and null are both returned as stored, without any
        // conversion.
        return (String)getAttributeInternal(DATASOURCE);
    }


  /**
   * Sets <code>value</code> as attribute value for DataSource.
   * @param value value to set the DataSource
   */
  public void setDataSource(String value) {
        setAttributeInternal(DATASOURCE, value);
    }


  /**
   * Gets the attribute value.
   * @return the HideIfEmpty
   */
  public String getHideIfEmpty() {
        return (String)getAttributeInternal(HIDEIFEMPTY);
    }


  /**
   * Sets <code>value</code> as attribute value for HideIfEmpty.
   * @param value value to set the HideIfEmpty
   */
  public void setHideIfEmpty(String value) {
        setAttributeInternal(HIDEIFEMPTY, value);
    }


  /**
   * Gets the attribute value.
   * @return the LastUpdatedBy
   */
  public Number getLastUpdatedBy() {
        return (Number)getAttributeInternal(LASTUPDATEDBY);
    }


  /**
   * Sets <code>value</code> as attribute value for LastUpdatedBy.
   * @param value value to set the LastUpdatedBy
   */
  public void setLastUpdatedBy(Number value) {
        setAttributeInternal(LASTUPDATEDBY, value);
    }


  /**
   * Gets the attribute value.
   * @return the LastUpdateDate
   */
  public Date getLastUpdateDate() {
        // Reads slot 6, the second Date-typed slot. It uses the same cast as `getCreationDate`.
        return (Date)getAttributeInternal(LASTUPDATEDATE);
    }


  /**
   * Sets <code>value</code> as attribute value for LastUpdateDate.
   * @param value value to set the LastUpdateDate
   */
  public void setLastUpdateDate(Date value) {
        setAttributeInternal(LASTUPDATEDATE, value);
    }


  /**
   * Gets the attribute value.
   * @return the LastUpdateLogin
   */
  public Number getLastUpdateLogin() {
        return (Number)getAttributeInternal(LASTUPDATELOGIN);
    }


  /**
   * Sets <code>value</code> as attribute value for LastUpdateLogin.
   * @param value value to set the LastUpdateLogin
   */
  public void setLastUpdateLogin(Number value) {
        setAttributeInternal(LASTUPDATELOGIN, value);
    }


  /**
   * Gets the attribute value.
   * @return the MediaTypeId
   */
  public Number getMediaTypeId() {
        return (Number)getAttributeInternal(MEDIATYPEID);
    }


  /**
   * Sets <code>value</code> as attribute value for MediaTypeId.
   * @param value value to set the MediaTypeId
   */
  public void setMediaTypeId(Number value) {
        setAttributeInternal(MEDIATYPEID, value);
    }


  /**
   * Gets the attribute value.
   * @return the NodeDepth
   */
  public Number getNodeDepth() {
        // Reads slot 9. For example, `getAttrInvokeAccessor(9, def)` goes through the switch to
        // this method.
        return (Number)getAttributeInternal(NODEDEPTH);
    }


  /**
   * Sets <code>value</code> as attribute value for NodeDepth.
   * @param value value to set the NodeDepth
   */
  public void setNodeDepth(Number value) {
        setAttributeInternal(NODEDEPTH, value);
    }


  /**
   * Gets the attribute value.
   * @return the NodeId
   */
  public Number getNodeId() {
        // Reads slot 10 as `Number`. `NODEPID` (12) is a separate slot with its own accessors, so
        // reading one never touches the other.
        return (Number)getAttributeInternal(NODEID);
    }


  /**
   * Sets <code>value</code> as attribute value for NodeId.
   * @param value value to set the NodeId
   */
  public void setNodeId(Number value) {
        setAttributeInternal(NODEID, value);
    }


  /**
   * Gets the attribute value.
   * @return the NodeLabel
   */
  public String getNodeLabel() {
        // `NODELABEL` (11) is a String slot that sits between the Number slots 10 and 12. The type
        // of each slot has to be taken from its own accessor, not from the slots next to it.
        return (String)getAttributeInternal(NODELABEL);
    }


  /**
   * Sets <code>value</code> as attribute value for NodeLabel.
   * @param value value to set the NodeLabel
   */
  public void setNodeLabel(String value) {
        setAttributeInternal(NODELABEL, value);
    }


  /**
   * Gets the attribute value.
   * @return the NodePid
   */
  public Number getNodePid() {
        return (Number)getAttributeInternal(NODEPID);
    }


  /**
   * Sets <code>value</code> as attribute value for NodePid.
   * @param value value to set the NodePid
   */
  public void setNodePid(Number value) {
        setAttributeInternal(NODEPID, value);
    }


  /**
   * Gets the attribute value.
   * @return the NodeType
   */
  public Number getNodeType() {
        return (Number)getAttributeInternal(NODETYPE);
    }


  /**
   * Sets <code>value</code> as attribute value for NodeType.
   * @param value value to set the NodeType
   */
  public void setNodeType(Number value) {
        setAttributeInternal(NODETYPE, value);
    }


  /**
   * Gets the attribute value.
   * @return the NodeWeight
   */
  public Number getNodeWeight() {
        return (Number)getAttributeInternal(NODEWEIGHT);
    }


  /**
   * Sets <code>value</code> as attribute value for NodeWeight.
   * @param value value to set the NodeWeight
   */
  public void setNodeWeight(Number value) {
        setAttributeInternal(NODEWEIGHT, value);
    }


  /**
   * Gets the attribute value.
   * @return the NotValid
   */
  public String getNotValid() {
        // Slot 15 is read as a String, not as a boolean. Any meaning given to its contents belongs
        // to the caller.
        return (String)getAttributeInternal(NOTVALID);
    }


  /**
   * Sets <code>value</code> as attribute value for NotValid.
   * @param value value to set the NotValid
   */
  public void setNotValid(String value) {
        setAttributeInternal(NOTVALID, value);
    }


  /**
   * Gets the attribute value.
   * @return the ObjectVersionNumber
   */
  public Number getObjectVersionNumber() {
        // Reads slot 16. Like every other getter here, it only reads the stored value and computes
        // nothing.
        return (Number)getAttributeInternal(OBJECTVERSIONNUMBER);
    }


  /**
   * Sets <code>value</code> as attribute value for ObjectVersionNumber.
   * @param value value to set the ObjectVersionNumber
   */
  public void setObjectVersionNumber(Number value) {
        setAttributeInternal(OBJECTVERSIONNUMBER, value);
    }


  /**
   * Gets the attribute value.
   * @return the RefreshViewName
   */
  public String getRefreshViewName() {
        return (String)getAttributeInternal(REFRESHVIEWNAME);
    }


  /**
   * Sets <code>value</code> as attribute value for RefreshViewName.
   * @param value value to set the RefreshViewName
   */
  public void setRefreshViewName(String value) {
        setAttributeInternal(REFRESHVIEWNAME, value);
    }


  /**
   * Gets the attribute value.
   * @return the RefreshViewSumCol
   */
  public String getRefreshViewSumCol() {
        return (String)getAttributeInternal(REFRESHVIEWSUMCOL);
    }


  /**
   * Sets <code>value</code> as attribute value for RefreshViewSumCol.
   * @param value value to set the RefreshViewSumCol
   */
  public void setRefreshViewSumCol(String value) {
        setAttributeInternal(REFRESHVIEWSUMCOL, value);
    }


  /**
   * Gets the attribute value.
   * @return the ResourceId
   */
  public Number getResourceId() {
        return (Number)getAttributeInternal(RESOURCEID);
    }


  /**
   * Sets <code>value</code> as attribute value for ResourceId.
   * @param value value to set the ResourceId
   */
  public void setResourceId(Number value) {
        setAttributeInternal(RESOURCEID, value);
    }


  /**
   * Gets the attribute value.
   * @return the ResCatEnumFlag
   */
  public String getResCatEnumFlag() {
        return (String)getAttributeInternal(RESCATENUMFLAG);
    }


  /**
   * Sets <code>value</code> as attribute value for ResCatEnumFlag.
   * @param value value to set the ResCatEnumFlag
   */
  public void setResCatEnumFlag(String value) {
        setAttributeInternal(RESCATENUMFLAG, value);
    }


  /**
   * Gets the attribute value.
   * @return the Rowid1
   */
  public RowID getRowid1() {
        // Reads slot 21 as `RowID`. This is the only accessor that uses that domain type.
        return (RowID)getAttributeInternal(ROWID1);
    }


  /**
   * Sets <code>value</code> as attribute value for Rowid1.
   * @param value value to set the Rowid1
   */
  public void setRowid1(RowID value) {
        // Writes slot 21. The value passes through `setAttributeInternal` just as every other
        // typed setter does.
        setAttributeInternal(ROWID1, value);
    }


  /**
   * Gets the attribute value.
   * @return the SecurityGroupId
   */
  public Number getSecurityGroupId() {
        return (Number)getAttributeInternal(SECURITYGROUPID);
    }


  /**
   * Sets <code>value</code> as attribute value for SecurityGroupId.
   * @param value value to set the SecurityGroupId
   */
  public void setSecurityGroupId(Number value) {
        setAttributeInternal(SECURITYGROUPID, value);
    }


  /**
   * Gets the attribute value.
   * @return the SelEnumId
   */
  public Number getSelEnumId() {
        return (Number)getAttributeInternal(SELENUMID);
    }


  /**
   * Sets <code>value</code> as attribute value for SelEnumId.
   * @param value value to set the SelEnumId
   */
  public void setSelEnumId(Number value) {
        setAttributeInternal(SELENUMID, value);
    }


  /**
   * Gets the attribute value.
   * @return the SelEnumPid
   */
  public Number getSelEnumPid() {
        return (Number)getAttributeInternal(SELENUMPID);
    }


  /**
   * Sets <code>value</code> as attribute value for SelEnumPid.
   * @param value value to set the SelEnumPid
   */
  public void setSelEnumPid(Number value) {
        setAttributeInternal(SELENUMPID, value);
    }


  /**
   * Gets the attribute value.
   * @return the SelRtNodeId
   */
  public Number getSelRtNodeId() {
        return (Number)getAttributeInternal(SELRTNODEID);
    }


  /**
   * Sets <code>value</code> as attribute value for SelRtNodeId.
   * @param value value to set the SelRtNodeId
   */
  public void setSelRtNodeId(Number value) {
        setAttributeInternal(SELRTNODEID, value);
    }


  /**
   * Gets the attribute value.
   * @return the ViewName
   */
  public String getViewName() {
        return (String)getAttributeInternal(VIEWNAME);
    }


  /**
   * Sets <code>value</code> as attribute value for ViewName.
   * @param value value to set the ViewName
   */
  public void setViewName(String value) {
        setAttributeInternal(VIEWNAME, value);
    }


  /**
   * Gets the attribute value.
   * @return the WhereClause
   */
  public String getWhereClause() {
        // Reads the String held in slot 27. This is the row attribute only; it is separate from
        // any where-clause methods on view objects.
        return (String)getAttributeInternal(WHERECLAUSE);
    }


  /**
   * Sets <code>value</code> as attribute value for WhereClause.
   * @param value value to set the WhereClause
   */
  public void setWhereClause(String value) {
        // Stores the String in slot 27 without parsing or checking it.
        setAttributeInternal(WHERECLAUSE, value);
    }

    /**
     * Gets the Display Order attribute value.
     * @return oracle.jbo.domain.Number
     */
    public oracle.jbo.domain.Number getDisplayOrder()
    {
        // The fully qualified `oracle.jbo.domain.Number` is the same class as the imported
        // `Number`. The result can therefore be used anywhere the other Number getters' results
        // are used, and the setter switch's plain `(Number)` cast matches it.
        return ((oracle.jbo.domain.Number)getAttributeInternal(DISPLAYORDER));
    }
    /**
     * Sets the Display Order attribute value.
     * @param value
     */
    public void setDisplayOrder(oracle.jbo.domain.Number value)
    {
        // Writes slot 28, the highest index defined in this class.
        setAttributeInternal(DISPLAYORDER, value);
    }

  /**
   * getAttrInvokeAccessor: generated method to access the attributes
   *                       for this view row.
   * @param index the attribute number
   * @param attrDef the attribute
   * @return the attribute value
   * @throws Exception
   */
  protected Object getAttrInvokeAccessor(int index, AttributeDefImpl attrDef)
    throws Exception {
        // Dispatches on the slot index to the typed getter. For example, index 13 returns
        // `getNodeType()`. Because it goes through the getter rather than reading storage
        // directly, overriding a getter also changes what generic reads by index return.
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
        // Only indexes outside 0..28 reach this branch. They are handed to the superclass
        // unchanged, together with the attribute definition.
        default:
            return super.getAttrInvokeAccessor(index, attrDef);
        }
    }

  /**
   * setAttrInvokeAccessor: generated method to set the attribute value
   *                        for this view row.
   * @param index the attribute number
   * @param value the value to assign to the attribute
   * @param attrDef the attribute
   * @throws Exception
   */
  protected void setAttrInvokeAccessor(int index, Object value,
                                       AttributeDefImpl attrDef)
    throws Exception {
        // Mirrors the getter switch. The `Object` value is cast to the slot's type before the
        // typed setter runs, so a value of the wrong type throws `ClassCastException` before
        // anything is stored.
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
            // The extra parentheses make no difference. This is the same String cast the other
            // String cases use.
            setNotValid(((String)value));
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
            // This is the only `RowID` cast in the switch. Passing a `Number` or a String for
            // index 21 fails here.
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
            // The plain `Number` cast resolves to the imported `oracle.jbo.domain.Number`, the
            // same type that `setDisplayOrder` declares.
            setDisplayOrder((Number)value);
        return;
        default:
            // Indexes without a case are passed to the superclass setter. The `return` after it
            // only mirrors the style of the other cases.
            super.setAttrInvokeAccessor(index, value, attrDef);
            return;
        }
    }
    /**
     * A source header string kept as a public constant. It is read only by the registration on the
     * next line.
     */
    public static final String RCS_ID = "$Header: UWQRefreshVORowImpl.java 120.1.12020000.1 2013/01/17 10:22:45 jdoe noship $";
    /**
     * Runs once during static class initialization. It passes the header string and the package
     * name to `VersionInfo.recordClassVersion` and keeps the boolean it returns.
     */
    public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID,
                                                                                 "oracle.apps.ieu.oa.server");


}
