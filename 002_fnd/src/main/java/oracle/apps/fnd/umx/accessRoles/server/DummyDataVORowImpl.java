package oracle.apps.fnd.umx.accessRoles.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OADBTransaction;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;
import oracle.apps.fnd.framework.server.OAViewRowImpl;
import oracle.jbo.RowIterator;
import oracle.jbo.RowSet;
import oracle.jbo.server.AttributeDefImpl;

/**
 * Row with String attributes Meaning, LookupType and four switcher attributes, plus two row-set
 * attributes, TopLookupVO and VIHFirstLevelVO.
 */
public class DummyDataVORowImpl extends OAViewRowImpl
{
  /**
   * Indices 0 to 7 must match the attribute order in the view object definition. Both accessor
   * switches and the getAttributeInternal override depend on them.
   */
  protected static final int MEANING = 0;
  protected static final int LOOKUPTYPE = 1;
  protected static final int REMOVESWITCHER=2;
  protected static final int SWITCHER = 3;
  protected static final int ADDSWITCHER =4;
  protected static final int STATUSSWITCHER=5;
  protected static final int TOPLOOKUPVO=6;
  protected static final int VIHFIRSTLEVELVO=7;
  public static final String RCS_ID="$Header: DummyDataVORowImpl.java 120.2 2006/06/08 20:09:04 pseo noship $";
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "%packagename%");
  /**
   * This is the default constructor (do not remove).
   */
  public DummyDataVORowImpl()
  {
  }

  /**
   *
   * Gets attribute value for Meaning using the alias name Meaning
   * @return the Meaning
   */
  public String getMeaning()
  {
    return (String)getAttributeInternal(MEANING);
  }

  /**
   *
   * Sets <code>value</code> as attribute value for Meaning using the alias name Meaning
   * @param value value to set the Meaning
   */
  public void setMeaning(String value)
  {
    setAttributeInternal(MEANING, value);
  }

  /**
   *
   * getAttrInvokeAccessor: generated method. Do not modify.
   * @param index of the attribute
   * @param attrDef
   */
  protected Object getAttrInvokeAccessor(int index, AttributeDefImpl attrDef)
    throws Exception
  {
    switch (index)
    {
    case MEANING:
      return getMeaning();
        case LOOKUPTYPE:
            return getLookupType();
    case REMOVESWITCHER: return getRemoveSwitcher();
    case SWITCHER:
      return getSwitcher();
    case ADDSWITCHER:
      return getAddSwitcher();
    case STATUSSWITCHER:
        return getStatusSwitcher();      
    case TOPLOOKUPVO:
      return getTopLookupVO();
    case VIHFIRSTLEVELVO:
      return getVIHFirstLevelVO();   
        
    default:
      return super.getAttrInvokeAccessor(index, attrDef);
    }
  }

  /**
   *
   * setAttrInvokeAccessor: generated method. Do not modify.
   * @param index of the attribute
   */
  protected void setAttrInvokeAccessor(int index, Object value, AttributeDefImpl attrDef)
    throws Exception
  {
    // Only the four switchers are dispatched here. Meaning, LookupType and the two row-set
    // attributes go to the superclass.
    switch (index)
    {
    case REMOVESWITCHER: setRemoveSwitcher((String)value); return;
    case SWITCHER:
      setSwitcher((String)value);
      return;
    case ADDSWITCHER:
      setAddSwitcher((String)value);
      return;
    case STATUSSWITCHER:
        setStatusSwitcher((String)value);
        return;          
    default: super.setAttrInvokeAccessor( index, value, attrDef);
    }
  }

   /**
   * Container's getter for TopLookupVO
   */
  public RowIterator getTopLookupVO()
  {
    return (RowIterator)getAttributeInternal(TOPLOOKUPVO);
  }

  /**
   * Container's getter for VIHFirstLevelVO
   */
  public RowIterator getVIHFirstLevelVO()
  {
    return (RowIterator)getAttributeInternal(VIHFIRSTLEVELVO);
  }

  /**
   * For VIHFirstLevelVO, binds the role name held in the transaction
   * (EXTERNAL_ADMIN by default) before returning the view object.
   * @param index of the attribute
   */
    protected Object getAttributeInternal(int index)
    {
        // Every read of VIHFIRSTLEVELVO passes through this override, including getVIHFirstLevelVO
        // and generic attribute access. Each read resets the query's where clause and binds. All
        // other indices behave as in the superclass.
        if ( index == VIHFIRSTLEVELVO)
      {
          
            RowSet rs = (RowSet)super.getAttributeInternal(index);
             OAViewObjectImpl vo = (OAViewObjectImpl)rs.getViewObject();
             // This replaces any where clause already on the view object. Bind indices are
             // zero-based, so parameter 0 binds :1.
             vo.setWhereClause(" code = :1 ");
             OADBTransaction txn =(OADBTransaction) vo.getDBTransaction();
             // The role name comes from the transaction's _VIHRoleName transient value.
             // EXTERNAL_ADMIN is used when it has not been set.
             String roleName = (String)txn.getTransientValue("_VIHRoleName");
             if ( null == roleName )
                roleName="EXTERNAL_ADMIN";
             vo.setWhereClauseParam(0,roleName);   
             vo.setWhereClauseParam(1,"UMX_SEARCH_ROLE_UI");   
             // The view object itself is returned, not the row set rs. rs is only used to reach
             // the view object.
             return (RowSet)vo;
      }
        else
             return super.getAttributeInternal(index);

    }

  /**
   *
   * Gets attribute value for RemoveSwitcher using the alias name RemoveSwitcher
   * @return the RemoveSwitcher
   */
  public String getRemoveSwitcher()
  {
    return (String)getAttributeInternal(REMOVESWITCHER);
  }

  /**
   *
   * Sets <code>value</code> as attribute value for RemoveSwitcher using the alias name RemoveSwitcher
   * @param value value to set the RemoveSwitcher
   */
  public void setRemoveSwitcher(String value)
  {
    setAttributeInternal(REMOVESWITCHER, value);
  }

  /**
   *
   * Gets attribute value for Switcher using the alias name Switcher
   * @return the Switcher
   */
  public String getSwitcher()
  {
    return (String)getAttributeInternal(SWITCHER);
  }

  /**
   *
   * Sets <code>value</code> as attribute value for Switcher using the alias name Switcher
   * @param value value to set the Switcher
   */
  public void setSwitcher(String value)
  {
    setAttributeInternal(SWITCHER, value);
  }

  /**
   *
   * Gets attribute value for AddSwitcher using the alias name AddSwitcher
   * @return the AddSwitcher
   */
  public String getAddSwitcher()
  {
    return (String)getAttributeInternal(ADDSWITCHER);
  }

  /**
   *
   * Sets <code>value</code> as attribute value for AddSwitcher using the alias name AddSwitcher
   * @param value value to set the AddSwitcher
   */
  public void setAddSwitcher(String value)
  {
    setAttributeInternal(ADDSWITCHER, value);
  }

  /**
   *
   * Gets attribute value for StatusSwitcher using the alias name StatusSwitcher
   * @return the StatusSwitcher
   */
  public String getStatusSwitcher()
  {
    return (String)getAttributeInternal(STATUSSWITCHER);
  }

  /**
   *
   * Sets <code>value</code> as attribute value for StatusSwitcher using the alias name StatusSwitcher
   * @param value value to set the StatusSwitcher
   */
  public void setStatusSwitcher(String value)
  {
    setAttributeInternal(STATUSSWITCHER, value);
  }

  /**
   *
   * Gets attribute value for LookupType using the alias name LookupType
   * @return the LookupType
   */
  public String getLookupType()
  {
    return (String)getAttributeInternal(LOOKUPTYPE);
  }

  /**
   *
   * Sets <code>value</code> as attribute value for LookupType using the alias name LookupType
   * @param value value to set the LookupType
   */
  public void setLookupType(String value)
  {
    setAttributeInternal(LOOKUPTYPE, value);
  }
}
