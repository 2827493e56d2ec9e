package oracle.apps.fnd.umx.accessRoles.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAFwkConstants;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;
import oracle.apps.fnd.framework.server.OAViewRowImpl;
import oracle.jbo.RowIterator;
import oracle.jbo.RowSet;
import oracle.jbo.server.AttributeDefImpl;

/**
 * An updateable view row. Contains onDemand SwitcherAttribute too.
 */
public class HGridLookupVORowImpl extends OAViewRowImpl 
{
  /**
   * Attribute indexes used by getAttributeInternal and setAttributeInternal. Each must match the
   * attribute's position in the view object definition, so reordering attributes there means
   * renumbering here.
   */
  protected static final int LOOKUP_TYPE    = 0;
  protected static final int LOOKUPCODE     = 1;
  protected static final int GRIDDATA       = 2;
  protected static final int SWITCHER       = 3;
  protected static final int TAG            = 4;
  protected static final int ROLENAME       = 5;
  protected static final int ROLEDISPLAYNAME = 6;
  protected static final int NODEIMAGE      = 7;
  protected static final int CODE           = 8;
  protected static final int REMOVESWITCHER = 9;
  protected static final int ADDSWITCHER    = 10;
  protected static final int STATUSSWITCHER = 11;
  protected static final int CHILDPRESENTFLAG = 12;
  protected static final int T1FIRSTLEVELVO = 13;
  protected static final int T1SECONDLEVELVO = 14;
  protected static final int T2SECONDLEVELVO = 15;
  protected static final int T1SECONDLEVELMISCVO = 16;
  private final String gClassName = "fnd.umx.HGridLookupVORowImpl";
  protected static final int T2FIRSTLEVELVO = 12;
  protected static final int T3FIRSTLEVELVO = 13;
  protected static final int T3SECONDLEVELVO = 17;
 
  /**
   * Gets the attribute value for Lookup Code using the alias name LookupCode
   */
  public String getLookupCode()
  {
    return (String)getAttributeInternal(LOOKUPCODE);
  }

  /**
   * Sets <code>value</code> as the attribute value for Lookup Code
   * using the alias name LookupCode
   */
  public void setLookupCode(String value)
  {
    setAttributeInternal(LOOKUPCODE, value);
  }

  /**
   * Gets the attribute value for Tag using the alias name Tag
   */
  public String getTag()
  {
    return (String)getAttributeInternal(TAG);
  }

  /**
   * Sets <code>value</code> as the attribute value for Tag
   * using the alias name Tag
   */
  public void setTag(String value)
  {
    setAttributeInternal(TAG, value);
  }

  /**
   * getAttrInvokeAccessor: generated method. Do not modify
   * @param index
   * @param attrDef 
   * @return
   * @throws Exception
   */
  protected Object getAttrInvokeAccessor(int index,
                                    AttributeDefImpl attrDef) throws Exception
  {
    // Routes each attribute index to its typed getter. This is how calculated attributes such as
    // Switcher, NodeImage, Code and ChildPresentFlag come from the lookup type and code rather
    // than from storage. Indexes not listed fall through to the framework.
    switch (index)
    {
      case LOOKUP_TYPE:
        return getLookup_type();
      case LOOKUPCODE:
        return getLookupCode();
      case GRIDDATA:
        return getGridData();
      case SWITCHER:
        return getSwitcher();
      case TAG:
        return getTag();
      case ROLENAME:
        return getRoleName();
      case ROLEDISPLAYNAME:
        return getRoleDisplayName();
      case NODEIMAGE:
        return getNodeImage();
      case CODE:
        return getCode();
      case REMOVESWITCHER:
        return getRemoveSwitcher();
      case ADDSWITCHER:
        return getAddSwitcher();
      case STATUSSWITCHER:
        return getStatusSwitcher();
      case CHILDPRESENTFLAG:
        return getChildPresentFlag();
      case T1FIRSTLEVELVO:
        return getT1FirstLevelVO();
      case T1SECONDLEVELVO:
        return getT1SecondLevelVO();
      case T2SECONDLEVELVO:
        return getT2SecondLevelVO();
      case T1SECONDLEVELMISCVO:
        return getT1SecondLevelMiscVO();
      default:
        return super.getAttrInvokeAccessor(index, attrDef);
    }
  }

  /**
   * setAttrInvokeAccessor: generated method. Do not modify.
   * @param index
   * @param value
   * @param attrDef
   * @throws Exception
   */
  protected void setAttrInvokeAccessor(int index, Object value,
                                   AttributeDefImpl attrDef) throws Exception
  {
    // Only these attributes have setters routed here. LookupCode, Tag, GridData, Lookup_type and
    // the rowset attributes use the framework default.
    switch (index)
    {
      case SWITCHER:
        setSwitcher((String)value);
        return;
      case ROLENAME:
        setRoleName((String)value);
        return;
      case ROLEDISPLAYNAME:
        setRoleDisplayName((String)value);
        return;
      case NODEIMAGE:
        setNodeImage((String)value);
        return;
      case CODE:
        setCode((String)value);
        return;
      case REMOVESWITCHER:
        setRemoveSwitcher((String)value);
        return;
      case ADDSWITCHER:
        setAddSwitcher((String)value);
        return;
      case STATUSSWITCHER:
        setStatusSwitcher((String)value);
        return;
      default:
        super.setAttrInvokeAccessor(index, value, attrDef);
        return;
    }
  }

  /**
   * Gets Switcher     OnDemand, ShowUnconditionally attribute  String.
   * @return the value of Switcher
   */
  public String getSwitcher()
  {
    // Returns "UpdateRoleAction" only for the GLOBAL code of UMX_OTHER_CATEGORY_LOOKUP and null
    // for every other row. The stored Switcher value is not read.
    String lookupCode = getLookupCode();
    String lookupType = getLookup_type();
    String tagName = getTag();
    // Only the GLOBAL node of the other-category lookup gets the update action.
    if("UMX_OTHER_CATEGORY_LOOKUP".equals(lookupType) && "GLOBAL".equals(lookupCode))
    {
      return new String("UpdateRoleAction");
    }
    if("UMX_CATEGORY_LOOKUP".equals(lookupType) && "OTHER".equals(tagName))
    {
      return null;
    }
    return null;
  }

  /**
    * Sets <code>value</code> as Switcher.
  */
  public void setSwitcher(String value)
  {
    setAttributeInternal(SWITCHER, value);
  }



  /**
   * Gets the attribute value for GridData using the alias name GridData
   */
  public String getGridData()
  {
    return (String)getAttributeInternal(GRIDDATA);
  }




  /**
   * Sets <code>value</code> as the attribute value for GridData
   * using the alias name GridData
   */
  public void setGridData(String value)
  {
    setAttributeInternal(GRIDDATA, value);
  }


  /**
   * Gets the attribute value for Lookuptype using the alias name Lookuptype
   */
  public String getLookup_type()
  {
    return (String)getAttributeInternal(LOOKUP_TYPE);
  }

  /**
   * Sets <code>value</code> as the attribute value for Lookuptype
   * using the alias name Lookuptype
   */
  public void setLookup_type(String value)
  {
    setAttributeInternal(LOOKUP_TYPE, value);
  }

  /**
   * Gets the attribute value for RoleName using the alias name RoleName
   */
  public String getRoleName()
  {
    return (String)getAttributeInternal(ROLENAME);
  }

  /**
   * Sets <code>value</code> as the attribute value for RoleName
   * using the alias name RoleName
   */
  public void setRoleName(String value)
  {
    setAttributeInternal(ROLENAME, value);
  }


  /**
   * Returns the attribute value at the given index. For the second level
   * rowset attributes the detail query is ordered by GridData once.
   * @return the attribute value at the given index
   */
  protected Object getAttributeInternal(int index)
  {
    String methodName = gClassName+".getAttributeInternal";
    if (((OAViewObjectImpl)getViewObject()).isLoggingEnabled(OAFwkConstants.PROCEDURE))
    {
       ((OAViewObjectImpl)getViewObject()).writeDiagnostics(methodName+".begin", "Entering Method "+methodName,OAFwkConstants.PROCEDURE);
    }
    // Only the three second-level detail rowsets get the GridData ordering. Every other index goes
    // straight to the framework.
    if(index == T1SECONDLEVELVO || index == T2SECONDLEVELVO || index == T1SECONDLEVELMISCVO)
    {
       // The casts assume these indexes hold a RowSet whose view object is a WfRolesVOImpl. Any
       // other type throws ClassCastException.
       RowSet rowset = (RowSet)super.getAttributeInternal(index);
       String defaultOrderBy = " order by GridData ";
       WfRolesVOImpl rolesVO = (WfRolesVOImpl)rowset.getViewObject();
       // The flag is kept on the detail view object, so the clause is appended once per view
       // object, not once per row or call. Without it every access would add another ORDER BY to
       // the query text.
       if (!rolesVO.getOrderByAddedFlag())
       {
          String viewQuery = rolesVO.getQuery();
          // For example, "select ... from R" becomes "select ... from R order by GridData ". The
          // leading space keeps the clause apart from the query text, and the query must not
          // already carry its own ORDER BY.
          viewQuery = viewQuery + defaultOrderBy;
          rolesVO.setQuery(viewQuery);
          rolesVO.setOrderByAddedFlag(true);
       }   
      if (((OAViewObjectImpl)getViewObject()).isLoggingEnabled(OAFwkConstants.PROCEDURE))
      {
         ((OAViewObjectImpl)getViewObject()).writeDiagnostics(methodName+".end", "Exiting Method "+methodName,OAFwkConstants.PROCEDURE);
      } 
      return rowset;
      }
    else
    {
      if (((OAViewObjectImpl)getViewObject()).isLoggingEnabled(OAFwkConstants.PROCEDURE))
      {
         ((OAViewObjectImpl)getViewObject()).writeDiagnostics(methodName+".end", "Exiting Method "+methodName,OAFwkConstants.PROCEDURE);
      } 
      return super.getAttributeInternal(index);
    }
  }


  /**
   * Gets the attribute value for the calculated attribute T1SecondLevelVO.
   * @return the attribute value for the calculated attribute T1SecondLevelVO
   */
  public RowIterator getT1SecondLevelVO()
  {
    // Category lookups return the Misc rowset for code MISC and the T1 second-level rowset
    // otherwise. Other-category lookups reuse the T2 second-level rowset. Any other type,
    // including null, has no detail rowset. Every branch goes through getAttributeInternal, so the
    // GridData ordering applies.
    String lookupType = getLookup_type();
    String lookupCode = getLookupCode();
    if("UMX_CATEGORY_LOOKUP".equals(lookupType))
    {
      if("MISC".equals(lookupCode))
      	return getT1SecondLevelMiscVO();
      else
        return (RowIterator)getAttributeInternal(T1SECONDLEVELVO);
    }
    else if("UMX_OTHER_CATEGORY_LOOKUP".equals(lookupType))
    {
        return getT2SecondLevelVO();
    }
    else
      return null;
  }

  /**
   * Gets the attribute value for the calculated attribute T1FirstLevelVO
   * @return the attribute value for the calculated attribute T1FirstLevelVO
   */
  public RowIterator getT1FirstLevelVO()
  {
    // Only the ACCESS_ROLES and OTHER_ROLES codes expose a first-level detail rowset. Every other
    // code, including null, gets null.
    if("ACCESS_ROLES".equals(getLookupCode()) || "OTHER_ROLES".equals(getLookupCode()))
    {
        return (RowIterator)getAttributeInternal(T1FIRSTLEVELVO);
    }
    else
      return null;
  }

  /**
   * Gets the attribute value for the calculated attribute T2FirstLevelVO.
   * @return the attribute value for the calculated attribute T2FirstLevelVO
   */
  public RowIterator getT2FirstLevelVO()
  {
    return (RowIterator)getAttributeInternal(T2FIRSTLEVELVO);
  }

  /**
   * Gets the attribute value for the calculated attribute RoleDisplayName
   * @return the attribute value for the calculated attribute RoleDisplayName
   */
  public String getRoleDisplayName()
  {
    return (String)getAttributeInternal(ROLEDISPLAYNAME);
  }

  /**
   * Sets <code>value</code> as attribute value for the calculated attribute RoleDisplayName
   */
  public void setRoleDisplayName(String value)
  {
    setAttributeInternal(ROLEDISPLAYNAME, value);
  }

  /**
   * Gets the attribute value for the calculated attribute NodeImage
   * @return the attribute value for the calculated attribute NodeImage
   */
  public String getNodeImage()
  {
    // The GLOBAL code of UMX_OTHER_CATEGORY_LOOKUP gets the global site icon. Every other row,
    // including a null lookup type, gets the folder icon.
    if("UMX_OTHER_CATEGORY_LOOKUP".equals(getLookup_type()))
     {
	    if("GLOBAL".equals(getLookupCode()))
     	{
      		return "tree_globalsite.gif";
     	}
    	else
    	{
      		return "tree_folder.gif";
    	}
     }
    else
    {
		return "tree_folder.gif";
	}
  }

  /**
   * Sets <code>value</code> as attribute value for the calculated attribute NodeImage
   */
  public void setNodeImage(String value)
  {
    setAttributeInternal(NODEIMAGE, value);
  }

  /**
   * Gets the attribute value for the calculated attribute Code
   * @return the attribute value for the calculated attribute Code
   */
  public String getCode()
  {
    // For the GLOBAL node Code is the lookup code itself, "GLOBAL". Every other row returns the
    // stored Code attribute.
    if("UMX_OTHER_CATEGORY_LOOKUP".equals(getLookup_type()) &&
       "GLOBAL".equals(getLookupCode()))
    {
       return getLookupCode();
    }
    else
    {
		return (String)getAttributeInternal(CODE);
	}
  }

  /**
   * Sets <code>value</code> as attribute value for the calculated attribute Code
   */
  public void setCode(String value)
  {
    setAttributeInternal(CODE, value);
  }

  /**
   * Gets the attribute value for the calculated attribute RemoveSwitcher 
   * (Currently NOT Switched on)
   * @return the attribute value for the calculated attribute RemoveSwitcher
   */
  public String getRemoveSwitcher()
  {
    // The stored value is not read; this getter always returns null, whatever setRemoveSwitcher
    // was given.
    return null;
  }

  /**
   * Sets <code>value</code> as attribute value for the calculated attribute RemoveSwitcher
   */
  public void setRemoveSwitcher(String value)
  {
    setAttributeInternal(REMOVESWITCHER, value);
  }

  /**
   * Gets the attribute value for the calculated attribute AddSwitcher 
   * @return the attribute value for the calculated attribute AddSwitcher
   */
  public String getAddSwitcher()
  {
    return (String)getAttributeInternal(ADDSWITCHER);
  }

  /**
   * Sets <code>value</code> as attribute value for the calculated attribute AddSwitcher
   */
  public void setAddSwitcher(String value)
  {
    setAttributeInternal(ADDSWITCHER, value);
  }

  /**
   * Gets the attribute value for the calculated attribute StatusSwitcher 
   * @return the attribute value for the calculated attribute StatusSwitcher
   */
  public String getStatusSwitcher()
  {
    return (String)getAttributeInternal(STATUSSWITCHER);
  }

  /**
   * Sets <code>value</code> as attribute value for the calculated attribute StatusSwitcher
   */
  public void setStatusSwitcher(String value)
  {
    setAttributeInternal(STATUSSWITCHER, value);
  }

  /**
   * Gets the attribute value for the calculated attribute T2SecondLevelVO
   * @return the attribute value for the calculated attribute T2SecondLevelVO
   */
  public RowIterator getT2SecondLevelVO()
  {
   return (RowIterator)getAttributeInternal(T2SECONDLEVELVO);
  }
  /**
   * Gets the attribute value for the calculated attribute T1SecondLevelMiscVO.
   * @return the attribute value for the calculated attribute T1SecondLevelMiscVO
   */
  public RowIterator getT1SecondLevelMiscVO()
  {
    return (RowIterator)getAttributeInternal(T1SECONDLEVELMISCVO);
  }
  
  /**
   * Gets the attribute value for the calculated attribute ChildPresentFlag
   * @return the attribute value for the calculated attribute ChildPresentFlag
   */
  public String getChildPresentFlag()
  {
    // Only the GLOBAL code of UMX_OTHER_CATEGORY_LOOKUP reports "N". Every other row, including a
    // null lookup type, reports "Y".
    String lookupType = getLookup_type();
    String lookupCode = getLookupCode();
    if("UMX_CATEGORY_LOOKUP".equals(lookupType))
    {
       return "Y";
    }
    else if("UMX_OTHER_CATEGORY_LOOKUP".equals(lookupType) && "GLOBAL".equals(lookupCode))
    {
       return "N";
    }
    else
    {
       return "Y";
    }
  }

  /**
   * Sets <code>value</code> as attribute value for the calculated attribute ChildPresentFlag
   */
  public void setChildPresentFlag(String value)
  {
    setAttributeInternal(CHILDPRESENTFLAG, value);
  }

  /**This is the static version info of this class.
   */
  public static final String RCS_ID="$Header: HGridLookupVORowImpl.java 120.0 2005/05/07 12:23:13 buildacct noship $";

  /**Records the version info of this class when it is loaded.
   */
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "%packagename%");
}
