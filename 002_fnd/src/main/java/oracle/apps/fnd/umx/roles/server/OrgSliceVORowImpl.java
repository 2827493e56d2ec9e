package oracle.apps.fnd.umx.roles.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewRowImpl;
import oracle.apps.fnd.umx.common.server.FndGrantsEOImpl;
import oracle.jbo.domain.Date;
import oracle.jbo.domain.Raw;
import oracle.jbo.server.AttributeDefImpl;

/**
 * View row over grant data, with FndGrantsEO as its first entity usage. Every attribute is reached
 * by a fixed index, and each index must equal that attribute's position in the view definition.
 */
public class OrgSliceVORowImpl extends OAViewRowImpl 
{
  /**
   * Indexes 0 to 17 follow the attribute order of the view definition. The accessors and both
   * switch statements rely on these values, so reordering the definition means renumbering every
   * constant here.
   */
  protected static final int GRANTGUID = 0;
  protected static final int GRANTEETYPE = 1;
  protected static final int GRANTEEKEY = 2;
  protected static final int MENUID = 3;
  protected static final int STARTDATE = 4;
  protected static final int ENDDATE = 5;
  protected static final int OBJECTID = 6;
  protected static final int INSTANCETYPE = 7;
  protected static final int INSTANCESETID = 8;
  protected static final int PROGRAMNAME = 9;
  protected static final int PROGRAMTAG = 10;
  protected static final int INSTANCESETNAME = 11;
  protected static final int INSTANCESETDISPLAYNAME = 12;
  protected static final int DESCRIPTION = 13;
  protected static final int MENUNAME = 14;
  protected static final int OBJECTNAME = 15;
  protected static final int GRANTNAME = 16;
  protected static final int GRANTDESCRIPTION = 17;

  /**
   * This is the default constructor (do not remove)
   */
  public OrgSliceVORowImpl()
  {
  }

  /**
   * Gets FndGrantsEO entity object.
   */
  public FndGrantsEOImpl getFndGrantsEO()
  {
    // Entity usage 0 is cast to FndGrantsEOImpl, so the first entity usage of the view definition
    // must be FndGrantsEO or the cast fails.
    return (FndGrantsEOImpl)getEntity(0);
  }


  /**
   * Gets the attribute value for the calculated attribute GrantGuid.
   */
  public Raw getGrantGuid()
  {
    // The grant identifier is held in the binary Raw domain type. A differently typed attribute at
    // index 0 makes this cast throw ClassCastException.
    return (Raw)getAttributeInternal(GRANTGUID);
  }

  /**
   * Sets <code>value</code> as the attribute value for the calculated attribute GrantGuid.
   */
  public void setGrantGuid(Raw value)
  {
    setAttributeInternal(GRANTGUID, value);
  }

  /**
   * Gets the attribute value for the calculated attribute GranteeType.
   */
  public String getGranteeType()
  {
    return (String)getAttributeInternal(GRANTEETYPE);
  }

  /**
   * Sets <code>value</code> as the attribute value for the calculated attribute GranteeType.
   */
  public void setGranteeType(String value)
  {
    setAttributeInternal(GRANTEETYPE, value);
  }

  /**
   * Gets the attribute value for the calculated attribute GranteeKey.
   */
  public String getGranteeKey()
  {
    return (String)getAttributeInternal(GRANTEEKEY);
  }

  /**
   * Sets <code>value</code> as the attribute value for the calculated attribute GranteeKey.
   */
  public void setGranteeKey(String value)
  {
    setAttributeInternal(GRANTEEKEY, value);
  }

  /**
   * Gets the attribute value for the calculated attribute MenuId.
   */
  public oracle.jbo.domain.Number getMenuId()
  {
    return (oracle.jbo.domain.Number)getAttributeInternal(MENUID);
  }

  /**
   * Sets <code>value</code> as the attribute value for the calculated attribute MenuId.
   */
  public void setMenuId(oracle.jbo.domain.Number value)
  {
    setAttributeInternal(MENUID, value);
  }

  /**
   * Gets the attribute value for the calculated attribute StartDate.
   */
  public Date getStartDate()
  {
    return (Date)getAttributeInternal(STARTDATE);
  }

  /**
   * Sets <code>value</code> as the attribute value for the calculated attribute StartDate.
   */
  public void setStartDate(Date value)
  {
    setAttributeInternal(STARTDATE, value);
  }

  /**
   * Gets the attribute value for the calculated attribute EndDate.
   */
  public Date getEndDate()
  {
    return (Date)getAttributeInternal(ENDDATE);
  }

  /**
   * Sets <code>value</code> as the attribute value for the calculated attribute EndDate.
   */
  public void setEndDate(Date value)
  {
    setAttributeInternal(ENDDATE, value);
  }

  /**
   * Gets the attribute value for the calculated attribute ObjectId.
   */
  public oracle.jbo.domain.Number getObjectId()
  {
    return (oracle.jbo.domain.Number)getAttributeInternal(OBJECTID);
  }

  /**
   * Sets <code>value</code> as the attribute value for the calculated attribute ObjectId.
   */
  public void setObjectId(oracle.jbo.domain.Number value)
  {
    setAttributeInternal(OBJECTID, value);
  }

  /**
   * Gets the attribute value for the calculated attribute InstanceType.
   */
  public String getInstanceType()
  {
    return (String)getAttributeInternal(INSTANCETYPE);
  }

  /**
   * Sets <code>value</code> as the attribute value for the calculated attribute InstanceType.
   */
  public void setInstanceType(String value)
  {
    setAttributeInternal(INSTANCETYPE, value);
  }



  /**
   * Gets the attribute value for the calculated attribute Description.
   */
  public String getDescription()
  {
    return (String)getAttributeInternal(DESCRIPTION);
  }

  /**
   * Sets <code>value</code> as the attribute value for the calculated attribute Description.
   */
  public void setDescription(String value)
  {
    setAttributeInternal(DESCRIPTION, value);
  }

  /**
   * Gets the attribute value for the calculated attribute MenuName.
   */
  public String getMenuName()
  {
    return (String)getAttributeInternal(MENUNAME);
  }

  /**
   * Sets <code>value</code> as the attribute value for the calculated attribute MenuName.
   */
  public void setMenuName(String value)
  {
    setAttributeInternal(MENUNAME, value);
  }

  /**
   * Gets the attribute value for the calculated attribute ObjectName.
   */
  public String getObjectName()
  {
    return (String)getAttributeInternal(OBJECTNAME);
  }

  /**
   * Sets <code>value</code> as the attribute value for the calculated attribute ObjectName.
   */
  public void setObjectName(String value)
  {
    setAttributeInternal(OBJECTNAME, value);
  }

  /**
   * getAttrInvokeAccessor: generated method. This method calls the getter 
   * method for the attribute with the attribute index specified.
   * For better performance, it calls the getter directly, instead if calling
   * super.getAttrInvokeAccessor(), which is relatively slower.
   * @param index the attribute number
   * @param attrDef the attribute definition
   */
  protected Object getAttrInvokeAccessor(int index, AttributeDefImpl attrDef) throws Exception
  {
    // All 18 indexes are dispatched directly to their typed getters. An attribute added without a
    // constant and a case here still resolves, but through the superclass.
    switch (index) 
    {
      case GRANTGUID:
        return getGrantGuid();
      case GRANTEETYPE:
        return getGranteeType();
      case GRANTEEKEY:
        return getGranteeKey();
      case MENUID:
        return getMenuId();
      case STARTDATE:
        return getStartDate();
      case ENDDATE:
        return getEndDate();
      case OBJECTID:
        return getObjectId();
      case INSTANCETYPE:
        return getInstanceType();
      case INSTANCESETID:
        return getInstanceSetId();
      case PROGRAMNAME:
        return getProgramName();
      case PROGRAMTAG:
        return getProgramTag();
      case INSTANCESETNAME:
        return getInstanceSetName();
      case INSTANCESETDISPLAYNAME:
        return getInstanceSetDisplayName();
      case DESCRIPTION:
        return getDescription();
      case MENUNAME:
        return getMenuName();
      case OBJECTNAME:
        return getObjectName();
      case GRANTNAME:
        return getGrantName();
      case GRANTDESCRIPTION:
        return getGrantDescription();
      default:
        // Any index outside 0 to 17 is left to the superclass to resolve.
        return super.getAttrInvokeAccessor(index, attrDef);
    }
  }

  /**
   * setAttrInvokeAccessor: generated method. This method calls the setter 
   * method for the attribute with the attribute index specified.
   * @param index the attribute number
   * @param value the value to assign to the attribute 
   */
  protected void setAttrInvokeAccessor(int index, Object value, AttributeDefImpl attrDef) throws Exception
  {
    // Each case casts the value to the attribute's declared type. A value of another type throws
    // ClassCastException before anything is stored.
    switch (index) 
    {
      case GRANTGUID:
        setGrantGuid((Raw)value);
        return;
      case GRANTEETYPE:
        setGranteeType((String)value);
        return;
      case GRANTEEKEY:
        setGranteeKey((String)value);
        return;
      case MENUID:
        setMenuId((oracle.jbo.domain.Number)value);
        return;
      case STARTDATE:
        setStartDate((Date)value);
        return;
      case ENDDATE:
        setEndDate((Date)value);
        return;
      case OBJECTID:
        setObjectId((oracle.jbo.domain.Number)value);
        return;
      case INSTANCETYPE:
        setInstanceType((String)value);
        return;
      case INSTANCESETID:
        setInstanceSetId((oracle.jbo.domain.Number)value);
        return;
      case PROGRAMNAME:
        setProgramName((String)value);
        return;
      case PROGRAMTAG:
        setProgramTag((String)value);
        return;
      case INSTANCESETNAME:
        setInstanceSetName((String)value);
        return;
      case INSTANCESETDISPLAYNAME:
        setInstanceSetDisplayName((String)value);
        return;
      case DESCRIPTION:
        setDescription((String)value);
        return;
      case MENUNAME:
        setMenuName((String)value);
        return;
      case OBJECTNAME:
        setObjectName((String)value);
        return;  
      case GRANTNAME:
        setGrantName((String)value);
        return;
      case GRANTDESCRIPTION:
        setGrantDescription((String)value);
        return;
     // Indexes outside 0 to 17 are passed to the superclass unchanged.
     default:
        super.setAttrInvokeAccessor(index, value, attrDef);
        return;
    }
  }

  /**
   * Gets the attribute value for the calculated attribute InstanceSetId.
   */
  public oracle.jbo.domain.Number getInstanceSetId()
  {
    return (oracle.jbo.domain.Number)getAttributeInternal(INSTANCESETID);
  }

  /**
   * Sets <code>value</code> as the attribute value for the calculated attribute InstanceSetId.
   */
  public void setInstanceSetId(oracle.jbo.domain.Number value)
  {
    setAttributeInternal(INSTANCESETID, value);
  }

  /**
   * Gets the attribute value for the calculated attribute InstanceSetDisplayName.
   */
  public String getInstanceSetDisplayName()
  {
    return (String)getAttributeInternal(INSTANCESETDISPLAYNAME);
  }

  /**
   * Sets <code>value</code> as the attribute value for the calculated attribute InstanceSetDisplayName.
   */
  public void setInstanceSetDisplayName(String value)
  {
    setAttributeInternal(INSTANCESETDISPLAYNAME, value);
  }

  /**
   * Gets the attribute value for the calculated attribute ProgramName.
   */
  public String getProgramName()
  {
    return (String)getAttributeInternal(PROGRAMNAME);
  }

  /**
   * Sets <code>value</code> as the attribute value for the calculated attribute ProgramName.
   */
  public void setProgramName(String value)
  {
    setAttributeInternal(PROGRAMNAME, value);
  }

  /**
   * Gets the attribute value for the calculated attribute ProgramTag.
   */
  public String getProgramTag()
  {
    return (String)getAttributeInternal(PROGRAMTAG);
  }

  /**
   * Sets <code>value</code> as the attribute value for the calculated attribute ProgramTag.
   */
  public void setProgramTag(String value)
  {
    setAttributeInternal(PROGRAMTAG, value);
  }

  /**
   * Gets the attribute value for the calculated attribute InstanceSetName.
   */
  public String getInstanceSetName()
  {
    return (String)getAttributeInternal(INSTANCESETNAME);
  }

  /**
   * Sets <code>value</code> as the attribute value for the calculated attribute InstanceSetName.
   */
  public void setInstanceSetName(String value)
  {
    setAttributeInternal(INSTANCESETNAME, value);
  }

  /**
   * Gets the attribute value for the calculated attribute GrantName.
   */
  public String getGrantName()
  {
    return (String)getAttributeInternal(GRANTNAME);
  }

  /**
   * Sets <code>value</code> as the attribute value for the calculated attribute GrantName.
   */
  public void setGrantName(String value)
  {
    setAttributeInternal(GRANTNAME, value);
  }

  /**
   * Gets the attribute value for the calculated attribute GrantDescription.
   */
  public String getGrantDescription()
  {
    return (String)getAttributeInternal(GRANTDESCRIPTION);
  }

  /**
   * Sets <code>value</code> as the attribute value for the calculated attribute GrantDescription.
   */
  public void setGrantDescription(String value)
  {
    setAttributeInternal(GRANTDESCRIPTION, value);
  }

  public static final String RCS_ID="$Header: OrgSliceVORowImpl.java 120.0 2005/05/07 12:09:48 appldev noship $";
  /**
   * Evaluated once when the class is initialized, so the header is recorded with VersionInfo once
   * per class load.
   */
  public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "%packagename%");


}
