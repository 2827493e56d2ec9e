package oracle.apps.fnd.umx.accessRoles.server;

import java.sql.SQLException;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.server.OADBTransaction;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;
import oracle.apps.fnd.framework.server.OAViewRowImpl;
import oracle.jbo.RowIterator;
import oracle.jbo.RowSet;
import oracle.jbo.server.AttributeDefImpl;
import oracle.jdbc.OracleConnection;
import oracle.jdbc.OraclePreparedStatement;
import oracle.jdbc.OracleResultSet;
import oracle.sql.DATE;

public class WfRolesVORowImpl extends OAViewRowImpl 
{
  public static final int CODE = 0;
  /**
   * Each index must match the attribute's position in the view definition. getAttributeInternal
   * also hard-codes 22 for T1THIRDLEVELVO.
   */
  public static final int ORIG_SYSTEM = 1;
  public static final int GRIDDATA = 2;
  public static final int STATUS = 3;
  public static final int CATEGORYCODE = 4;
  public static final int SWITCHER = 5;
  public static final int ADDSWITCHER = 6;
  public static final int APPLICATIONNAME = 7;
  public static final int OWNERTAG = 8;
  public static final int PARTITIONID = 9;
  public static final int CATEGORYNAME = 10;
  public static final int PARENTROLENAME = 11;
  public static final int PARENTROLEDISPLAYNAME = 12;
  public static final int REMOVESWITCHER = 13;
  public static final int NODEIMAGE = 14;
  public static final int SELECTIONRENDERED = 15;
  public static final int SELECTFLAG = 16;
  public static final int STATUSSWITCHER = 17;
  public static final int CANUPDATE = 18;
  public static final int CANCREATEGRANT = 19;
  public static final int CANALTERHIERARCHY = 20;
  public static final int SECURITYWIZARD = 21;
  public static final int T1THIRDLEVELVO = 22;

  public static final String RCS_ID = "$Header: WfRolesVORowImpl.java 120.10 2009/03/25 19:57:53 jdoe ship $";
  /**
   * Evaluated when the class loads, which registers RCS_ID with VersionInfo.
   */
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "%packagename%");
  
  /**This is the default constructor (do not remove).
   */
  public WfRolesVORowImpl()
  {
  }

  /**Gets the attribute value for Orig_system.
   */
  public String getOrig_system()
  {
    return (String)getAttributeInternal(ORIG_SYSTEM);
  }

  /**Sets <code>value</code> as the attribute value for Orig_system.
   */
  public void setOrig_system(String value)
  {
    setAttributeInternal(ORIG_SYSTEM, value);
  }

  /**getAttrInvokeAccessor: generated method to access the attribute using the appropriate getXxx() method.
   */
  protected Object getAttrInvokeAccessor(int index, AttributeDefImpl attrDef) throws Exception
  {
    switch (index)
    {
    case CODE:
      return getCode();
    case ORIG_SYSTEM:
      return getOrig_system();
    case GRIDDATA:
      return getGridData();
    case STATUS:
      return getStatus();
    case CATEGORYCODE:
      return getCategoryCode();
    case SWITCHER:
      return getSwitcher();
    case ADDSWITCHER:
      return getAddSwitcher();
    case APPLICATIONNAME:
      return getApplicationName();
    case OWNERTAG:
      return getOwnerTag();
    case PARTITIONID:
      return getPartitionID();
    case CATEGORYNAME:
      return getCategoryName();
    case PARENTROLENAME:
      return getParentRoleName();
    case PARENTROLEDISPLAYNAME:
      return getParentRoleDisplayName();
    case REMOVESWITCHER:
      return getRemoveSwitcher();
    case NODEIMAGE:
      return getNodeImage();
    case SELECTIONRENDERED:
      return getSelectionRendered();
    case SELECTFLAG:
      return getSelectFlag();
    case STATUSSWITCHER:
      return getStatusSwitcher();
    case CANUPDATE:
      return getCanUpdate();
    case CANCREATEGRANT:
      return getCanCreateGrant();
    case CANALTERHIERARCHY:
      return getCanAlterHierarchy();
    case SECURITYWIZARD:
      return getSecurityWizard();
    // Goes through getT1ThirdLevelVO, so generic attribute access also stamps the children and
    // rewinds the iterator.
    case T1THIRDLEVELVO:
      return getT1ThirdLevelVO();
    default:
      return super.getAttrInvokeAccessor(index, attrDef);
    }
  }

  /**setAttrInvokeAccessor: generated method to access the attribute using the appropriate setXxx() method.
   */
  protected void setAttrInvokeAccessor(int index, Object value, AttributeDefImpl attrDef) throws Exception
  {
    // Only the attributes listed here can be set through the generic path. Others fall through to
    // the superclass. Each cast must match the attribute's declared type, or a ClassCastException
    // is thrown.
    switch (index)
    {
    case GRIDDATA:
      setGridData((String)value);
      return;
    case CATEGORYCODE:
      setCategoryCode((String)value);
      return;
    case SWITCHER:
      setSwitcher((String)value);
      return;
    case ADDSWITCHER:
      setAddSwitcher((String)value);
      return;
    case CATEGORYNAME:
      setCategoryName((String)value);
      return;
    case PARENTROLENAME:
      setParentRoleName((String)value);
      return;
    case PARENTROLEDISPLAYNAME:
      setParentRoleDisplayName((String)value);
      return;
    case REMOVESWITCHER:
      setRemoveSwitcher((String)value);
      return;
    case NODEIMAGE:
      setNodeImage((String)value);
      return;
    case SELECTIONRENDERED:
      setSelectionRendered((Boolean)value);
      return;
    case SELECTFLAG:
      setSelectFlag((String)value);
      return;
    case STATUSSWITCHER:
      setStatusSwitcher((String)value);
      return;
    default:
      super.setAttrInvokeAccessor(index, value, attrDef);
      return;
    }
  }

  /**Gets the attribute value for CategoryCode.
   */
  public String getCategoryCode()
  {
    return (String)getAttributeInternal(CATEGORYCODE);
  }

  /**Sets <code>value</code> as the attribute value for CategoryCode.
   */
  public void setCategoryCode(String value)
  {
    setAttributeInternal(CATEGORYCODE, value);
  }


  /**Gets the attribute value for Code.
   */
  public String getCode()
  {
    return (String)getAttributeInternal(CODE);
  }

  /**Sets <code>value</code> as the attribute value for Code.
   */
  public void setCode(String value)
  {
    setAttributeInternal(CODE, value);
  }

  /**Gets the attribute value for ApplicationName.
   */
  public String getApplicationName()
  {
    return (String)getAttributeInternal(APPLICATIONNAME);
  }

  /**Sets <code>value</code> as the attribute value for ApplicationName.
   */
  public void setApplicationName(String value)
  {
    setAttributeInternal(APPLICATIONNAME, value);
  }

  /**Gets the attribute value for the calculated attribute Switcher.
   */
  public String getSwitcher()
  {
    String appName = getOrig_system();
     // UMX and FND_RESP roles go to the UMX update action. Every other origin system goes to the
     // generic role update action.
     if ("UMX".equals(appName) || appName.equals("FND_RESP"))
        return "UpdateUMXRoleAction" ;
      else
        return "UpdateRoleAction" ;
  }

  /**Sets <code>value</code> as the attribute value for the calculated attribute Switcher.
   */
  public void setSwitcher(String value)
  {
    setAttributeInternal(SWITCHER, value);
  }

  /**Gets the attribute value for GridData.
   */
  public String getGridData()
  {
    return (String)getAttributeInternal(GRIDDATA);
  }

  /**Sets <code>value</code> as the attribute value for GridData.
   */
  public void setGridData(String value)
  {
    setAttributeInternal(GRIDDATA, value);
  }

  /**Gets the attribute value for Status.
   */
  public String getStatus()
  {
    return (String)getAttributeInternal(STATUS);
  }

  /**Sets <code>value</code> as the attribute value for Status.
   */
  public void setStatus(String value)
  {
    setAttributeInternal(STATUS, value);
  }


  /**
   * 
   * Gets the associated <code>RowIterator</code> for CommonThirdLevelVO,
   * stamping the current row slot's rows with this role's name and display name.
   */
  public RowIterator getCommonThirdLevelVO()
  {
    RowIterator vo = (RowIterator)getAttributeInternal("CommonThirdLevelVO");
      HGridLookupVORowImpl row = (HGridLookupVORowImpl)vo.next();
      int rowSlot = vo.getCurrentRowSlot();
      // Same stamping loop as getT1ThirdLevelVO, but each lookup row receives this role's code and
      // GridData as its own role name and display name.
      while((null != row) &&  (0 == rowSlot))
      {
        row.setRoleName(getCode()); 
        row.setRoleDisplayName(getGridData()); 
        row = (HGridLookupVORowImpl)vo.next();
        rowSlot = vo.getCurrentRowSlot();
      }
      // Rewinds so the caller sees every stamped row from the start.
      vo.reset();
    return vo;
  }

  /**Gets the attribute value for CategoryName.
   */
  public String getCategoryName()
  {
    return (String)getAttributeInternal(CATEGORYNAME);
  }

  /**Sets <code>value</code> as the attribute value for CategoryName.
   */
  public void setCategoryName(String value)
  {
    setAttributeInternal(CATEGORYNAME, value);
  }

  /**Gets the attribute value for ParentRoleName.
   */
  public String getParentRoleName()
  {
    return (String)getAttributeInternal(PARENTROLENAME);
  }

  /**Sets <code>value</code> as the attribute value for ParentRoleName.
   */
  public void setParentRoleName(String value)
  {
    setAttributeInternal(PARENTROLENAME, value);
  }

  /**Gets the attribute value for the calculated attribute RemoveSwitcher.
   */
  public String getRemoveSwitcher()
  {
    // Only rows stamped with a parent (children in the tree) get a remove action. Top-level roles
    // return null.
    if (null != getParentRoleName())
      return "RemoveChildRolesAction";
    else
      return null;
  }

  /**Sets <code>value</code> as the attribute value for the calculated attribute RemoveSwitcher.
   */
  public void setRemoveSwitcher(String value)
  {
    setAttributeInternal(REMOVESWITCHER, value);
  }


  /**
   * 
   * Gets the associated <code>RowIterator</code> for ChildRolesVO.
   */
  public RowIterator getChildRolesVO()
  {
    return (RowIterator)getAttributeInternal("ChildRolesVO");
  }

  /**Gets the attribute value for the calculated attribute NodeImage.
   */
  public String getNodeImage()
  {
      String appName = getOrig_system();
      // Only UMX roles with a non-empty parent run the pending-relationship query. That is one
      // database round trip each time this getter is evaluated.
      if ("UMX".equals(appName))
      {
        String oldParent = getParentRoleName();  
        // This row's code is passed first, so it binds to super_name, and the parent role name
        // binds to sub_name.
        if ((null != oldParent) && (oldParent.length() > 0) && isRoleRelationshipPending(getCode(), getParentRoleName()))
          return "inprogressind_status.gif";
        else
          return "tree_permissions.gif";
      }
      else if (appName.equals("FND_RESP"))
        return "tree_responsibility.gif";
      else
        return "tree_role.gif";
  }
  
  // Shared SQL
  private static final String pendingRelationshipQuery = 
   "select propagate_date, last_update_date from wf_role_hierarchies " +
     "where sub_name = :1 and super_name = :2 and enabled_flag = 'Y'";

  /**
   * This method determines if a particular role relationship is in 
   * a pending state or not.  The relationship is pending when it has
   * not been propagated yet, or was updated after its last propagation.
   * This method peforms a simple query of the existing data. 
   * 
   * @param parentName
   * @param childName
   * @return boolean 
   */
  private boolean isRoleRelationshipPending(String parentName, String childName)
  {
    // Binds the second argument to sub_name and the first to super_name. Only the first enabled
    // matching row is looked at. With no enabled row the relationship counts as not pending.
    boolean isPending = false;
    OAViewObjectImpl vo = (OAViewObjectImpl)getViewObject();
    OADBTransaction txn = (OADBTransaction)vo.getDBTransaction();
    OracleConnection conn = (OracleConnection)txn.getJdbcConnection();
    OracleResultSet rs = null;
    OraclePreparedStatement ops = null;
    
    try
    {
      ops = (OraclePreparedStatement)conn.prepareStatement(pendingRelationshipQuery);
      ops.setString(1, childName);
      ops.setString(2, parentName);
      
      rs = (OracleResultSet)ops.executeQuery();
      if (rs.next())
      {
        DATE propagateDate = rs.getDATE(1);
        DATE lastUpdateDate = rs.getDATE(2);
        // Pending means it was never propagated (null propagate_date) or it was updated after the
        // last propagation. Example: propagated on the 3rd and updated on the 5th is pending;
        // propagated on the 5th and updated on the 3rd is not.
        if ((null == propagateDate) ||
            (propagateDate.compareTo(lastUpdateDate) < 0))
          isPending = true;
      }
    }
    catch (SQLException exc)
    {
      // Rethrows as an unchecked OAException, so attribute getters such as getNodeImage need no
      // throws clause.
      throw OAException.wrapperException(exc);
    }
    finally
    {
        // Close failures are swallowed so they cannot replace the computed result or the exception
        // already being thrown.
        if (ops != null)
        {
          try
          {
            ops.close();
          }
          catch (SQLException exc) { }
        }
        if (rs != null)
        {
          try
          {
            rs.close();
          }
          catch (SQLException exc) { }
        }
    }

    return isPending;
  }

  /**Sets <code>value</code> as the attribute value for the calculated attribute NodeImage.
   */
  public void setNodeImage(String value)
  {
    setAttributeInternal(NODEIMAGE, value);
  }

  /**Gets the attribute value for the calculated attribute SelectionRendered.
   */
  public Boolean getSelectionRendered()
  {
    // Always FALSE. A value stored through the setter is never read back by this getter.
    return Boolean.FALSE;
  }

  /**Sets <code>value</code> as the attribute value for the calculated attribute SelectionRendered.
   */
  public void setSelectionRendered(Boolean value)
  {
    setAttributeInternal(SELECTIONRENDERED, value);
  }

  /**Gets the attribute value for SelectFlag.
   */
  public String getSelectFlag()
  {
    return (String)getAttributeInternal(SELECTFLAG);
  }

  /**Sets <code>value</code> as the attribute value for SelectFlag.
   */
  public void setSelectFlag(String value)
  {
    setAttributeInternal(SELECTFLAG, value);
  }

  /**Gets the attribute value for OwnerTag.
   */
  public String getOwnerTag()
  {
    return (String)getAttributeInternal(OWNERTAG);
  }

  /**Sets <code>value</code> as the attribute value for OwnerTag.
   */
  public void setOwnerTag(String value)
  {
    setAttributeInternal(OWNERTAG, value);
  }


  /**Gets the attribute value for ParentRoleDisplayName.
   */
  public String getParentRoleDisplayName()
  {
    return (String)getAttributeInternal(PARENTROLEDISPLAYNAME);
  }

  /**Sets <code>value</code> as the attribute value for ParentRoleDisplayName.
   */
  public void setParentRoleDisplayName(String value)
  {
    setAttributeInternal(PARENTROLEDISPLAYNAME, value);
  }

  /**
   * For the T1ThirdLevelVO accessor, appends an order by GridData clause
   * to the detail view object's query once before returning the row set.
   */
  protected Object getAttributeInternal(int i)
  {
    // Index 22 is T1THIRDLEVELVO, the only attribute intercepted here. The flag on the detail view
    // object makes sure " order by GridData " is appended to its query just once, however often
    // the accessor runs. Without it, each call would add another ORDER BY to the same query.
    boolean inViewObjectGetter = (i==22?true:false);

    if (inViewObjectGetter)
    {

      RowSet rowSet = (RowSet)super.getAttributeInternal(i);

      String orderBy = " order by GridData ";
      WfRolesVOImpl wfvo = (WfRolesVOImpl)rowSet.getViewObject();
      if (!wfvo.getOrderByAddedFlag())
      {
       String existingQuery = wfvo.getQuery();
       wfvo.setQuery(existingQuery + orderBy);
       wfvo.setOrderByAddedFlag(true);
      }
      return rowSet;
    }
    else
      return super.getAttributeInternal(i);
  }



  /**
   * 
   * Gets the associated <code>RowIterator</code> for T1ThirdLevelVO,
   * stamping the current row slot's rows with this role as their parent.
   */
  public RowIterator getT1ThirdLevelVO()
  {
    // Reads through getAttributeInternal, so the one-time ORDER BY on the detail query is applied
    // before any child row is fetched.
    RowIterator vo = (RowIterator)getAttributeInternal(T1THIRDLEVELVO);
      WfRolesVORowImpl row = (WfRolesVORowImpl)vo.next();
      int rowSlot = vo.getCurrentRowSlot();
      // Walks the child rows until next() returns null or the row slot is no longer 0. Each child
      // gets this role's code as its parent name and this role's GridData as its parent display
      // name. getRemoveSwitcher and getNodeImage on the child depend on those values.
      while((null != row) &&  (0 == rowSlot))
      {
        row.setParentRoleName(getCode()); 
        row.setParentRoleDisplayName(getGridData()); 
        row = (WfRolesVORowImpl)vo.next();
        rowSlot = vo.getCurrentRowSlot();
      }
      // Rewinds so the caller starts iterating before the first child rather than past the rows
      // already stamped.
      vo.reset();
    return vo;
  }

  /**Gets the attribute value for AddSwitcher.
   */
  public String getAddSwitcher()
  {
    return (String)getAttributeInternal(ADDSWITCHER);
  }

  /**Sets <code>value</code> as the attribute value for AddSwitcher.
   */
  public void setAddSwitcher(String value)
  {
    setAttributeInternal(ADDSWITCHER, value);
  }

  /**Gets the attribute value for the calculated attribute StatusSwitcher.
   */
  public String getStatusSwitcher()
  {
      // Only an exact "ACTIVE" status maps to GRIDACTIVE. Any other value, including null, gives
      // null.
      if ("ACTIVE".equals(getStatus()))
      return "GRIDACTIVE";
      else 
        return null;
  }

  /**Sets <code>value</code> as the attribute value for the calculated attribute StatusSwitcher.
   */
  public void setStatusSwitcher(String value)
  {
    setAttributeInternal(STATUSSWITCHER, value);
  }

  /**Gets the attribute value for PartitionID.
   */
  public String getPartitionID()
  {
  return (String)getAttributeInternal(PARTITIONID);
  }

  /**Sets <code>value</code> as the attribute value for PartitionID.
   */
  public void setPartitionID(String value)
  {
    setAttributeInternal(PARTITIONID, value);
  }

  /**
   * Gets the line-level authorization for the UPDATE operation, which determines
   * if the attributes on a particular row can be updated or not.
   */
  public Boolean getCanUpdate()
  {
    return (Boolean)getAttributeInternal(CANUPDATE);
  }

  /**Sets <code>value</code> as the attribute value for CanUpdate.
   */
  public void setCanUpdate(Boolean value)
  {
    setAttributeInternal(CANUPDATE, value);
  }

  public Boolean getCanCreateGrant()
  {
      return (Boolean)getAttributeInternal(CANCREATEGRANT);
  }
	
	public void setCanCreateGrant(Boolean flag)
	{
     setAttributeInternal(CANCREATEGRANT, flag);
	}

  public Boolean getCanAlterHierarchy()
  {
      return (Boolean)getAttributeInternal(CANALTERHIERARCHY);
  }

  public void setCanAlterHierarchy(Boolean flag)
  {
     setAttributeInternal(CANALTERHIERARCHY, flag);
  }

  /**
   * 
   * Gets the attribute value for SecurityWizard.
   * 
   */
  public Boolean getSecurityWizard()
    {
        return (Boolean)getAttributeInternal(SECURITYWIZARD);
    }
    
    public void setSecurityWizard(Boolean flag)
    {
      setAttributeInternal(SECURITYWIZARD, flag);
    }
}
