package oracle.apps.fnd.wf.worklist.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAEntityDefImpl;
import oracle.apps.fnd.framework.server.OAEntityImpl;
import oracle.jbo.AttributeList;
import oracle.jbo.Key;
import oracle.jbo.domain.Date;
import oracle.jbo.domain.Number;
import oracle.jbo.server.AttributeDefImpl;
import oracle.jbo.server.EntityDefImpl;

/**
 * Entity object for RolesEO. Attributes are read and written by the index constants below. The
 * five who-column setters have empty bodies, so any value passed to them, including one from the
 * superclass, is dropped.
 */
public class RolesEOImpl extends OAEntityImpl
{
 /**
  * These indexes are attribute positions in the RolesEO definition. The typed accessors and both
  * switch methods depend on them, so renumbering one means changing the definition, its accessor
  * and both switches together.
  */
 protected static final int NAME = 0;
  protected static final int DISPLAYNAME = 1;
  protected static final int DESCRIPTION = 2;
  protected static final int NOTIFICATIONPREFERENCE = 3;
  protected static final int LANGUAGE = 4;
  protected static final int TERRITORY = 5;
  protected static final int EMAILADDRESS = 6;
  protected static final int FAX = 7;
  protected static final int ORIGSYSTEM = 8;
  protected static final int ORIGSYSTEMID = 9;
  protected static final int STATUS = 10;
  protected static final int EXPIRATIONDATE = 11;

    public static final String RCS_ID="$Header: RolesEOImpl.java 120.0 2005/05/07 11:54:48 appldev ship $";
    /**
     * Because this initializes a static final field, the version is recorded once, when the class
     * is initialized.
     */
    public static final boolean RCS_ID_RECORDED =
            VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.wf.worklist.server");

  /**This is the default constructor (do not remove)
   */
  public RolesEOImpl()
  {
  }


  /**Gets OAEntityDefImpl object with name RolesEO
   */
  public static synchronized EntityDefImpl getDefinitionObject()
  {
    // The lookup is lazy and synchronized, so concurrent first callers share one stored result. A
    // null result is not cached, and the next call looks it up again.
    if (mDefinitionObject == null)
    {
      // The cast throws ClassCastException if the definition found is not an OAEntityDefImpl.
      mDefinitionObject = (OAEntityDefImpl)EntityDefImpl.findDefObject("oracle.apps.fnd.wf.worklist.server.RolesEO");
    }
    return mDefinitionObject;
  }

  /**Creates the entity with the given attribute values.
   * @param attributeList
   */
  public void create(AttributeList attributeList)
  {
    // This only delegates. Any defaulting added here should go after super.create, once the row
    // exists with its given values.
    super.create(attributeList);
  }
  /**Removes the entity.
   */
  public void remove()
  {
    super.remove();
  }


  /**Gets the attribute value for Name using the alias name Name
   */
  public String getName()
  {
    return (String)getAttributeInternal(NAME);
  }

  /**Sets <code>value</code> as the attribute value for Name
   */
  public void setName(String value)
  {
    // Name is the whole primary key, so changing it changes which row this entity identifies.
    setAttributeInternal(NAME, value);
  }

  /**Gets the attribute value for DisplayName using the alias name DisplayName
   */
  public String getDisplayName()
  {
    return (String)getAttributeInternal(DISPLAYNAME);
  }

  /**Sets <code>value</code> as the attribute value for DisplayName
   */
  public void setDisplayName(String value)
  {
    setAttributeInternal(DISPLAYNAME, value);
  }

  /**Gets the attribute value for Description using the alias name Description
   */
  public String getDescription()
  {
    return (String)getAttributeInternal(DESCRIPTION);
  }

  /**Sets <code>value</code> as the attribute value for Description
   */
  public void setDescription(String value)
  {
    setAttributeInternal(DESCRIPTION, value);
  }

  /**Gets the attribute value for NotificationPreference using the alias name NotificationPreference
   */
  public String getNotificationPreference()
  {
    return (String)getAttributeInternal(NOTIFICATIONPREFERENCE);
  }

  /**Sets <code>value</code> as the attribute value for NotificationPreference
   */
  public void setNotificationPreference(String value)
  {
    setAttributeInternal(NOTIFICATIONPREFERENCE, value);
  }

  /**Gets the attribute value for Language using the alias name Language
   */
  public String getLanguage()
  {
    return (String)getAttributeInternal(LANGUAGE);
  }

  /**Sets <code>value</code> as the attribute value for Language
   */
  public void setLanguage(String value)
  {
    setAttributeInternal(LANGUAGE, value);
  }

  /**Gets the attribute value for Territory using the alias name Territory
   */
  public String getTerritory()
  {
    return (String)getAttributeInternal(TERRITORY);
  }

  /**Sets <code>value</code> as the attribute value for Territory
   */
  public void setTerritory(String value)
  {
    setAttributeInternal(TERRITORY, value);
  }

  /**Gets the attribute value for EmailAddress using the alias name EmailAddress
   */
  public String getEmailAddress()
  {
    return (String)getAttributeInternal(EMAILADDRESS);
  }

  /**Sets <code>value</code> as the attribute value for EmailAddress
   */
  public void setEmailAddress(String value)
  {
    setAttributeInternal(EMAILADDRESS, value);
  }

  /**Gets the attribute value for Fax using the alias name Fax
   */
  public String getFax()
  {
    return (String)getAttributeInternal(FAX);
  }

  /**Sets <code>value</code> as the attribute value for Fax
   */
  public void setFax(String value)
  {
    setAttributeInternal(FAX, value);
  }

  /**Gets the attribute value for OrigSystem using the alias name OrigSystem
   */
  public String getOrigSystem()
  {
    return (String)getAttributeInternal(ORIGSYSTEM);
  }

  /**Sets <code>value</code> as the attribute value for OrigSystem
   */
  public void setOrigSystem(String value)
  {
    setAttributeInternal(ORIGSYSTEM, value);
  }

  /**Gets the attribute value for OrigSystemId using the alias name OrigSystemId
   */
  public Number getOrigSystemId()
  {
    // OrigSystemId is the only Number attribute here, and its setter and the switch both use
    // oracle.jbo.domain.Number rather than java.lang.Number.
    return (Number)getAttributeInternal(ORIGSYSTEMID);
  }

  /**Sets <code>value</code> as the attribute value for OrigSystemId
   */
  public void setOrigSystemId(Number value)
  {
    setAttributeInternal(ORIGSYSTEMID, value);
  }

  /**Gets the attribute value for Status using the alias name Status
   */
  public String getStatus()
  {
    return (String)getAttributeInternal(STATUS);
  }

  /**Sets <code>value</code> as the attribute value for Status
   */
  public void setStatus(String value)
  {
    setAttributeInternal(STATUS, value);
  }

  /**Gets the attribute value for ExpirationDate using the alias name ExpirationDate
   */
  public Date getExpirationDate()
  {
    return (Date)getAttributeInternal(EXPIRATIONDATE);
  }

  /**Sets <code>value</code> as the attribute value for ExpirationDate
   */
  public void setExpirationDate(Date value)
  {
    setAttributeInternal(EXPIRATIONDATE, value);
  }


  /**Ignores <code>value</code>; CreationDate is not set on this entity.
   */
  public void setCreationDate(Date value)
  { //do nothing
  }

  /**Ignores <code>value</code>; CreatedBy is not set on this entity.
   */
  public void setCreatedBy(Number value)
  { //do nothing
  }

  /**Ignores <code>value</code>; LastUpdateDate is not set on this entity.
   */
  public void setLastUpdateDate(Date value)
  { //do nothing
  }

  /**Ignores <code>value</code>; LastUpdatedBy is not set on this entity.
   */
  public void setLastUpdatedBy(Number value)
  { //do nothing
  }

  /**Ignores <code>value</code>; LastUpdateLogin is not set on this entity.
   */
  public void setLastUpdateLogin(Number value)
  { //do nothing
  }

  /**getAttrInvokeAccessor: generated method. Do not modify.
   */
  protected Object getAttrInvokeAccessor(int index, AttributeDefImpl attrDef) throws Exception
  {
   // Maps an attribute index to its typed getter. Indexes not listed fall through to the
   // superclass, so attributes outside 0 to 11 still resolve there.
   switch (index)
    {
    case NAME:
      return getName();
    case DISPLAYNAME:
      return getDisplayName();
    case DESCRIPTION:
      return getDescription();
    case NOTIFICATIONPREFERENCE:
      return getNotificationPreference();
    case LANGUAGE:
      return getLanguage();
    case TERRITORY:
      return getTerritory();
    case EMAILADDRESS:
      return getEmailAddress();
    case FAX:
      return getFax();
    case ORIGSYSTEM:
      return getOrigSystem();
    case ORIGSYSTEMID:
      return getOrigSystemId();
    case STATUS:
      return getStatus();
    case EXPIRATIONDATE:
      return getExpirationDate();
    default:
      return super.getAttrInvokeAccessor(index, attrDef);
    }
  }

  /**setAttrInvoke: generated method. Do not modify.
   */
  protected void setAttrInvokeAccessor(int index, Object value, AttributeDefImpl attrDef) throws Exception
  {
     // The casts throw ClassCastException when value does not match the attribute type. For
     // example, ORIGSYSTEMID needs a Number and EXPIRATIONDATE needs a Date.
     switch (index)
    {
    case NAME:
      setName((String)value);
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
    case LANGUAGE:
      setLanguage((String)value);
      return;
    case TERRITORY:
      setTerritory((String)value);
      return;
    case EMAILADDRESS:
      setEmailAddress((String)value);
      return;
    case FAX:
      setFax((String)value);
      return;
    case ORIGSYSTEM:
      setOrigSystem((String)value);
      return;
    case ORIGSYSTEMID:
      setOrigSystemId((Number)value);
      return;
    case STATUS:
      setStatus((String)value);
      return;
    case EXPIRATIONDATE:
      setExpirationDate((Date)value);
      return;
    default:
      super.setAttrInvokeAccessor(index, value, attrDef);
      return;
    }
  }

  /**createPrimaryKey: primary key constructor
   */
  public static Key createPrimaryKey(String name)
  {
   // The key holds Name alone, so one Name identifies one role row. A null name gives a key that
   // matches no saved row.
   return new Key(new Object[]{name});
  }

  
  /**This is the variable which stores the EO Definition object.
   */
  private static OAEntityDefImpl mDefinitionObject;
}
