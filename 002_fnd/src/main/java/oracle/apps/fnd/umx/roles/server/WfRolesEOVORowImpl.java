/*
 * Gives typed access to the eleven attributes of a role view row and maps each attribute index to
 * its getter and setter. The framework's generic get and set paths reach getAttrInvokeAccessor and
 * setAttrInvokeAccessor, which switch on the index constants and pass any other index to the
 * superclass. getWfLocalRolesEO returns the WfLocalRolesEOImpl entity behind the row for callers
 * that need its own methods.
 */
package oracle.apps.fnd.umx.roles.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewRowImpl;
import oracle.jbo.domain.Date;
import oracle.jbo.server.AttributeDefImpl;

/**
 * View Object Row to get roles from WF_LOCAL_ROLES ..
 */

public class WfRolesEOVORowImpl extends OAViewRowImpl
{

 public WfLocalRolesEOImpl getWfLocalRolesEO()
 {
     // Takes the entity at the first entity usage of this row; the cast fails if that usage isn't
     // a WfLocalRolesEOImpl.
     return (WfLocalRolesEOImpl)getEntity(0);
 }

 /**
   * Attribute index constants.
   */
  protected static final int NAME = 0;
  /**
   * These indexes follow this row's own attribute order and differ from the entity's constants,
   * for example OWNERTAG is 1 here but 17 in WfLocalRolesEOImpl.
   */
  protected static final int OWNERTAG = 1;
  protected static final int STARTDATE = 2;
  protected static final int EXPIRATIONDATE = 3;
  protected static final int DISPLAYNAME = 4;
  protected static final int DESCRIPTION = 5;
  protected static final int NOTIFICATIONPREFERENCE = 6;
  protected static final int ORIGSYSTEM = 7;
  protected static final int ORIGSYSTEMID = 8;
  protected static final int TERRITORY = 9;
  /**
   * ApplicationName has no matching constant in WfLocalRolesEOImpl, so it is not one of the entity
   * attributes listed there.
   */
  protected static final int APPLICATIONNAME = 10;

  public static final String RCS_ID = "$Header: WfRolesEOVORowImpl.java 120.0 2005/05/07 12:11:00 devuser3 noship $";
  /**
   * The version string is recorded once, when the class is loaded.
   */
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "%packagename%");

  /**This is the default constructor
   */
  public WfRolesEOVORowImpl()
  {
  }

  public String getName()
  {
    return (String)getAttributeInternal(NAME);
  }

  public void setName(String value)
  {
    setAttributeInternal(NAME, value);
  }

  public Date getStartDate()
  {
    return (Date)getAttributeInternal(STARTDATE);
  }

  public void setStartDate(Date value)
  {
    // WfRolesEOVOImpl.createRow fills this with the current database date for every new row.
    setAttributeInternal(STARTDATE, value);
  }


  public Date getExpirationDate()
  {
    return (Date)getAttributeInternal(EXPIRATIONDATE);
  }

  public void setExpirationDate(Date value)
  {
    // When both dates are set, WfLocalRolesEOImpl.validateEntity rejects an expiration date
    // earlier than the start date.
    setAttributeInternal(EXPIRATIONDATE, value);
  }


  public String getDisplayName()
  {
    return (String)getAttributeInternal(DISPLAYNAME);
  }

  public void setDisplayName(String value)
  {
    setAttributeInternal(DISPLAYNAME, value);
  }


  public String getDescription()
  {
    return (String)getAttributeInternal(DESCRIPTION);
  }

  public void setDescription(String value)
  {
    setAttributeInternal(DESCRIPTION, value);
  }

  public String getNotificationPreference()
  {
    return (String)getAttributeInternal(NOTIFICATIONPREFERENCE);
  }

  public void setNotificationPreference(String value)
  {
    setAttributeInternal(NOTIFICATIONPREFERENCE, value);
  }



  public String getOrigSystem()
  {
    return (String)getAttributeInternal(ORIGSYSTEM);
  }

  public void setOrigSystem(String value)
  {
    setAttributeInternal(ORIGSYSTEM, value);
  }


  public oracle.jbo.domain.Number getOrigSystemId()
  {
    return (oracle.jbo.domain.Number)getAttributeInternal(ORIGSYSTEMID);
  }

  public void setOrigSystemId(oracle.jbo.domain.Number value)
  {
    // New rows get 0 here from createRow; a null value would be sent to the database as a typed
    // numeric null by the entity.
    setAttributeInternal(ORIGSYSTEMID, value);
  }

  public String getTerritory()
  {
    return (String)getAttributeInternal(TERRITORY);
  }

  public void setTerritory(String value)
  {
    setAttributeInternal(TERRITORY, value);
  }


   public String getApplicationName()
  {
    return (String)getAttributeInternal(APPLICATIONNAME);
  }

  public void setApplicationName(String value)
  {
    setAttributeInternal(APPLICATIONNAME, value);
  }

  /**getAttrInvokeAccessor: returns the attribute value for the given index.
   */
  protected Object getAttrInvokeAccessor(int index,
                                         AttributeDefImpl attrDef) throws
    Exception
  {
    // Each case must use the same constant as the matching accessor, or a generic read returns
    // another attribute's value.
    switch (index)
    {
    case NAME:
      return getName();
    case OWNERTAG:
      // OwnerTag is index 1 even though its accessors are declared at the end of the class.
      return getOwnerTag();
    case STARTDATE:
      return getStartDate();
    case EXPIRATIONDATE:
      return getExpirationDate();
    case DISPLAYNAME:
      return getDisplayName();
    case DESCRIPTION:
      return getDescription();
    case NOTIFICATIONPREFERENCE:
      return getNotificationPreference();
    case ORIGSYSTEM:
      return getOrigSystem();
    case ORIGSYSTEMID:
      return getOrigSystemId();
    case TERRITORY:
      return getTerritory();
    case APPLICATIONNAME:
      return getApplicationName();
    default:
      // Indexes outside 0 to 10 fall through to the superclass.
      return super.getAttrInvokeAccessor(index, attrDef);
    }
  }

  /**setAttrInvokeAccessor: sets the attribute value for the given index.
   */
  protected void setAttrInvokeAccessor(int index, Object value,
                                       AttributeDefImpl attrDef) throws
    Exception
  {
    // Each value is cast to the attribute's declared type, so a value of the wrong type fails with
    // ClassCastException before anything is stored.
    switch (index)
    {
    case NAME:
      setName((String)value);
      return;
    case OWNERTAG:
      setOwnerTag((String)value);
      return;
    case STARTDATE:
      setStartDate((Date)value);
      return;
    case EXPIRATIONDATE:
      setExpirationDate((Date)value);
      return;
    case DISPLAYNAME:
      setDisplayName((String)value);
      return;
    case DESCRIPTION:
      setDescription((String)value);
      return;
    case NOTIFICATIONPREFERENCE:
      setNotificationPreference((String)value);
      return;
    case ORIGSYSTEM:
      setOrigSystem((String)value);
      return;
    case ORIGSYSTEMID:
      setOrigSystemId((oracle.jbo.domain.Number)value);
      return;
    case TERRITORY:
      setTerritory((String)value);
      return;
    case APPLICATIONNAME:
        setApplicationName((String)value);
        return;
    default:
      // Indexes this row doesn't declare are left to the superclass to handle.
      super.setAttrInvokeAccessor(index, value, attrDef);
      return;
    }
  }

  /**Gets the attribute value for OwnerTag, using the alias name OwnerTag
   */
  public String getOwnerTag()
  {
    return (String)getAttributeInternal(OWNERTAG);
  }

  /**Sets <code>value</code> as the attribute value for OwnerTag
   */
  public void setOwnerTag(String value)
  {
    setAttributeInternal(OWNERTAG, value);
  }


}
