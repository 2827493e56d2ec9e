package oracle.apps.fnd.flex.segment.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewRowImpl;
import oracle.apps.fnd.schema.security.grants.server.GrantEOImpl;
import oracle.jbo.domain.Date;
import oracle.jbo.domain.Raw;
import oracle.jbo.server.AttributeDefImpl;

/**
 * This row impl for FndFlexROSegSecSearchVO.
 */
public class FndFlexROSegSecSearchVORowImpl
  extends OAViewRowImpl
{
  public static final String RCS_ID = "$Header: FndFlexROSegSecSearchVORowImpl.java 120.0.12020000.4 2019/06/19 08:50:31 devuser noship $";
  /**
   * Runs once, when the class is initialized, and records this class's version header.
   */
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "%packagename%");

  // *************************************************************
  //
  // Declarations
  //
  // *************************************************************

  public static final int GRANTGUID = 0;
  /**
   * These indexes belong to this view only. GRANTEEKEY is 6 here but 4 in
   * FndFlexROSegSecGrantVORowImpl, so constants from one row class must never be used with the
   * other.
   */
  public static final int NAME = 1;
  public static final int GRANTEETYPE = 2;
  public static final int STARTDATE = 3;
  public static final int GRANTEENAME = 4;
  public static final int INSTANCESET = 5;
  public static final int GRANTEEKEY = 6;
  public static final int PERMISSIONSET = 7;
  /**
   * INSTANCESETNAME (8) is the calculated attribute and comes last. InstanceSet (5) is a separate
   * attribute with its own accessor.
   */
  public static final int INSTANCESETNAME = 8;

  public FndFlexROSegSecSearchVORowImpl()
  {
  }

  /**
   * Gets Grant entity object.
   * @return the Grant
   */
  public GrantEOImpl getGrantEO()
  {
    // Index 0 is the only entity usage read here. The cast throws ClassCastException if that usage
    // is not a GrantEOImpl.
    return (GrantEOImpl)getEntity(0);
  }

  /**
   * Gets the attribute value for GRANT_GUID using the alias name GrantGuid.
   * @return the GRANT_GUID
   */
  public Raw getGrantGuid()
  {
    return (Raw)getAttributeInternal(GRANTGUID);
  }

  /**
   * Sets <code>value</code> as attribute value for GRANT_GUID using the alias name GrantGuid.
   * @param value value to set the GRANT_GUID
   */
  public void setGrantGuid(Raw value)
  {
    setAttributeInternal(GRANTGUID, value);
  }

  /**
   * Gets the attribute value for NAME using the alias name Name.
   * @return the NAME
   */
  public String getName()
  {
    return (String)getAttributeInternal(NAME);
  }

  /**
   * Sets <code>value</code> as attribute value for NAME using the alias name Name.
   * @param value value to set the NAME
   */
  public void setName(String value)
  {
    setAttributeInternal(NAME, value);
  }

  /**
   * Gets the attribute value for GRANTEE_TYPE using the alias name GranteeType.
   * @return the GRANTEE_TYPE
   */
  public String getGranteeType()
  {
    return (String)getAttributeInternal(GRANTEETYPE);
  }

  /**
   * Sets <code>value</code> as attribute value for GRANTEE_TYPE using the alias name GranteeType.
   * @param value value to set the GRANTEE_TYPE
   */
  public void setGranteeType(String value)
  {
    setAttributeInternal(GRANTEETYPE, value);
  }

  /**
   * Gets the attribute value for START_DATE using the alias name StartDate.
   * @return the START_DATE
   */
  public oracle.jbo.domain.Date getStartDate()
  {
    // Fully qualified, but it is the same oracle.jbo.domain.Date type as the imported Date.
    return (oracle.jbo.domain.Date)getAttributeInternal(STARTDATE);
  }

  /**
   * Sets <code>value</code> as attribute value for START_DATE using the alias name StartDate.
   * @param value value to set the START_DATE
   */
  public void setStartDate(oracle.jbo.domain.Date value)
  {
    setAttributeInternal(STARTDATE, value);
  }

  /**
   * Gets the attribute value for GRANTEE_NAME using the alias name GranteeName.
   * @return the GRANTEE_NAME
   */
  public String getGranteeName()
  {
    return (String)getAttributeInternal(GRANTEENAME);
  }

  /**
   * Sets <code>value</code> as attribute value for GRANTEE_NAME using the alias name GranteeName.
   * @param value value to set the GRANTEE_NAME
   */
  public void setGranteeName(String value)
  {
    setAttributeInternal(GRANTEENAME, value);
  }

  /**
   * Gets the attribute value using the alias name InstanceSet.
   * @return the InstanceSet
   */
  public String getInstanceSet()
  {
    // GranteeName, InstanceSet and PermissionSet are attributes of this view alone. The Grant view
    // row has no constants for them.
    return (String)getAttributeInternal(INSTANCESET);
  }

  /**
   * Sets <code>value</code> as attribute value using the alias name InstanceSet.
   * @param value value to set the InstanceSet
   */
  public void setInstanceSet(String value)
  {
    setAttributeInternal(INSTANCESET, value);
  }

  /**
   * Gets the attribute value for GRANTEE_KEY using the alias name GranteeKey.
   * @return the GRANTEE_KEY
   */
  public String getGranteeKey()
  {
    return (String)getAttributeInternal(GRANTEEKEY);
  }

  /**
   * Sets <code>value</code> as attribute value for GRANTEE_KEY using the alias name GranteeKey.
   * @param value value to set the GRANTEE_KEY
   */
  public void setGranteeKey(String value)
  {
    setAttributeInternal(GRANTEEKEY, value);
  }

  /**
   * Gets the attribute value using the alias name PermissionSet.
   * @return the PermissionSet
   */
  public String getPermissionSet()
  {
    return (String)getAttributeInternal(PERMISSIONSET);
  }

  /**
   * Sets <code>value</code> as attribute value using the alias name PermissionSet.
   * @param value value to set the PermissionSet
   */
  public void setPermissionSet(String value)
  {
    setAttributeInternal(PERMISSIONSET, value);
  }
  /**
   * Gets the attribute value for the calculated attribute InstanceSetName
   * @return the InstanceSetName
   */
  public String getInstanceSetName()
  {
    return (String)getAttributeInternal(INSTANCESETNAME);
  }

  /**
   * Sets <code>value</code> as attribute value for the calculated attribute InstanceSetName.
   * @param value value to set the InstanceSetName
   */
  public void setInstanceSetName(String value)
  {
    setAttributeInternal(INSTANCESETNAME, value);
  }
  /**
   * getAttrInvokeAccessor: returns the attribute value for the given index.
   * @param index the index identifying the attribute
   * @param attrDef the attribute
   * @return the attribute value
   * @throws Exception
   */
  protected Object getAttrInvokeAccessor(int index, 
                                         AttributeDefImpl attrDef) throws Exception
  {
    // Each case must use the same constant as the getter it calls. Indexes above 8 go to
    // OAViewRowImpl.
    switch (index)
    {
    case GRANTGUID:
      return getGrantGuid();
    case NAME:
      return getName();
    case GRANTEETYPE:
      return getGranteeType();
    case STARTDATE:
      return getStartDate();
    case GRANTEENAME:
      return getGranteeName();
    case INSTANCESET:
      return getInstanceSet();
    case GRANTEEKEY:
      return getGranteeKey();
    case PERMISSIONSET:
      return getPermissionSet();
    case INSTANCESETNAME:
      return getInstanceSetName();
    default:
      return super.getAttrInvokeAccessor(index, attrDef);
      }
  }

  /** 
   * setAttrInvokeAccessor: assigns the attribute value for the given index.
   * @param index the index identifying the attribute
   * @param value the value to assign to the attribute 
   * @param attrDef the attribute
   * @throws Exception
   */
  protected void setAttrInvokeAccessor(int index, 
                                       Object value, 
                                       AttributeDefImpl attrDef) throws Exception
  {
      // Each cast throws ClassCastException for a value of the wrong type. A null value passes
      // every cast and is stored as null.
      switch (index)
      {
      case GRANTGUID:
        setGrantGuid((Raw)value);
        return;
      case NAME:
        setName((String)value);
        return;
      case GRANTEETYPE:
        setGranteeType((String)value);
        return;
      case STARTDATE:
        setStartDate((oracle.jbo.domain.Date)value);
        return;
      case GRANTEENAME:
        setGranteeName((String)value);
        return;
      case INSTANCESET:
        setInstanceSet((String)value);
        return;
      case GRANTEEKEY:
        setGranteeKey((String)value);
        return;
      case PERMISSIONSET:
        setPermissionSet((String)value);
        return;
      case INSTANCESETNAME:
        setInstanceSetName((String)value);
        return;
      // Indexes with no case here are passed to OAViewRowImpl unchanged.
      default:
        super.setAttrInvokeAccessor(index, value, attrDef);
        return;
      }
  }
}
