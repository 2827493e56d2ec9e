package oracle.apps.fnd.profile.category.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewRowImpl;
import oracle.jbo.domain.Date;
import oracle.jbo.server.AttributeDefImpl;

/**
* View Row over profile categories
**/
public class ProfileCategoryEOVORowImpl extends OAViewRowImpl
{
  /**
   * Attribute indexes of this view row. They differ from the entity's indexes: NAME is 0 here but
   * 4 in ProfileCategoryEOImpl.
   */
  protected static final int NAME = 0;
  protected static final int DESCRIPTION = 1;
  protected static final int APPLICATIONID = 2;
  protected static final int DISPLAYNAME = 3;
  protected static final int LASTUPDATEDATE = 4;
  /**
   * ApplicationName has no matching attribute in ProfileCategoryEOImpl.
   */
  protected static final int APPLICATIONNAME = 5;
  
  public static final String RCS_ID = "$Header: ProfileCategoryEOVORowImpl.java 120.0 2005/05/07 08:32:57 appldev noship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.profile.category.server");

  /**This is the default constructor (do not remove)
   */
  public ProfileCategoryEOVORowImpl()
  {
  }

  /**Gets the entity object with name ProfileCategoryEO
   */
  public ProfileCategoryEOImpl getProfileCategoryEO()
  {
    // Entity usage 0 of this row. getProfileCategoryEO1 returns usage 1, and both are cast to
    // ProfileCategoryEOImpl.
    return (ProfileCategoryEOImpl)getEntity(0);
  }

  /**getAttrInvokeAccessor: generated method. Do not modify.
   */
  protected Object getAttrInvokeAccessor(int index, AttributeDefImpl attrDef)
    throws Exception
  {
    // Maps each row attribute index to its typed getter. Other indexes go to the superclass.
    switch (index)
      {
      case NAME:
        return getName();
      case DESCRIPTION:
        return getDescription();
      case APPLICATIONID:
        return getApplicationId();
      case DISPLAYNAME:
        return getDisplayName();
      case LASTUPDATEDATE:
        return getLastUpdateDate();
      case APPLICATIONNAME:
        return getApplicationName();
      default:
        return super.getAttrInvokeAccessor(index, attrDef);
      }
  }

  /**setAttrInvokeAccessor: generated method. Do not modify.
   */
  protected void setAttrInvokeAccessor(int index, Object value, AttributeDefImpl attrDef)
    throws Exception
  {
    // Maps each row attribute index to its typed setter. Other indexes go to the superclass.
    switch (index)
      {
      case NAME:
        setName((String)value);
        return;
      case DESCRIPTION:
        setDescription((String)value);
        return;
      case APPLICATIONID:
        setApplicationId((oracle.jbo.domain.Number)value);
        return;
      case DISPLAYNAME:
        setDisplayName((String)value);
        return;
      case LASTUPDATEDATE:
        setLastUpdateDate((Date)value);
        return;
      case APPLICATIONNAME:
        setApplicationName((String)value);
        return;
      default:
        super.setAttrInvokeAccessor(index, value, attrDef);
        return;
      }
  }

  /**Gets the second entity object of this row
   */
  public ProfileCategoryEOImpl getProfileCategoryEO1()
  {
    // Second entity usage of the row, also cast to ProfileCategoryEOImpl.
    return (ProfileCategoryEOImpl)getEntity(1);
  }

  /**Gets the attribute value for Name, using the alias name Name
   */
  public String getName()
  {
    return (String)getAttributeInternal(NAME);
  }

  /**Sets <code>value</code> as attribute value for Name
   */
  public void setName(String value)
  {
    // The row setters add no checks of their own; they store the value through
    // setAttributeInternal.
    setAttributeInternal(NAME, value);
  }

  /**Gets the attribute value for Description, using the alias name Description
   */
  public String getDescription()
  {
    return (String)getAttributeInternal(DESCRIPTION);
  }

  /**Sets <code>value</code> as attribute value for Description
   */
  public void setDescription(String value)
  {
    setAttributeInternal(DESCRIPTION, value);
  }

  /**Gets the attribute value for ApplicationId, using the alias name ApplicationId
   */
  public oracle.jbo.domain.Number getApplicationId()
  {
    return (oracle.jbo.domain.Number)getAttributeInternal(APPLICATIONID);
  }

  /**Sets <code>value</code> as attribute value for ApplicationId
   */
  public void setApplicationId(oracle.jbo.domain.Number value)
  {
    setAttributeInternal(APPLICATIONID, value);
  }

  /**Gets the attribute value for DisplayName, using the alias name DisplayName
   */
  public String getDisplayName()
  {
    return (String)getAttributeInternal(DISPLAYNAME);
  }

  /**Sets <code>value</code> as attribute value for DisplayName
   */
  public void setDisplayName(String value)
  {
    setAttributeInternal(DISPLAYNAME, value);
  }

  /**Gets the attribute value for ApplicationName
   */
  public String getApplicationName()
  {
    // Holds the application name shown alongside the category; no ProfileCategoryEOImpl accessor
    // provides it.
    return (String)getAttributeInternal(APPLICATIONNAME);
  }

  /**Sets <code>value</code> as attribute value for ApplicationName
   */
  public void setApplicationName(String value)
  {
    setAttributeInternal(APPLICATIONNAME, value);
  }

  /**Gets the attribute value for LastUpdateDate, using the alias name LastUpdateDate
   */
  public Date getLastUpdateDate()
  {
    return (Date)getAttributeInternal(LASTUPDATEDATE);
  }

  /**Sets <code>value</code> as attribute value for LastUpdateDate
   */
  public void setLastUpdateDate(Date value)
  {
    setAttributeInternal(LASTUPDATEDATE, value);
  }
}
