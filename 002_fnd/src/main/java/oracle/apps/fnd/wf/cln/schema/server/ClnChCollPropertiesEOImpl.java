/*
 * Entity object for one collaboration property row holding application, property, collaboration
 * type, message type, destination URL and the standard who columns. Each typed getter and setter
 * reads or writes an attribute slot through getAttributeInternal or setAttributeInternal, using
 * the index constants. The two generated accessor dispatchers send the framework's index-based
 * reads and writes back through those typed methods. The entity definition is looked up by its
 * full name once and then cached in a static field. createPrimaryKey builds a lookup key from the
 * application id alone.
 */
package oracle.apps.fnd.wf.cln.schema.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAEntityDefImpl;
import oracle.apps.fnd.framework.server.OAEntityImpl;
import oracle.jbo.Key;
import oracle.jbo.domain.Date;
import oracle.jbo.server.AttributeDefImpl;
import oracle.jbo.server.EntityDefImpl;

public class ClnChCollPropertiesEOImpl extends OAEntityImpl
{
  /**
   * Shared by every instance; it stays null until getDefinitionObject first runs.
   */
  private static OAEntityDefImpl mDefinitionObject;
  public static final String RCS_ID="$Header: ClnChCollPropertiesEOImpl.java 120.0 2005/10/06 21:20:59 devuser noship $";
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.wf.cln.schema.server");

  /**
   * These indexes must follow the attribute order in the entity definition. A mismatch makes each
   * getter cast the wrong slot, for example reading a Date where a Number is expected at
   * CREATIONDATE 5.
   */
  protected static final int APPLICATIONID = 0;
  protected static final int PROPERTYID = 1;
  protected static final int COLLABORATIONTYPE = 2;
  protected static final int MESSAGETYPE = 3;
  protected static final int CREATEDBY = 4;
  protected static final int CREATIONDATE = 5;
  protected static final int LASTUPDATEDBY = 6;
  protected static final int LASTUPDATELOGIN = 7;
  protected static final int LASTUPDATEDATE = 8;
  protected static final int DESTINATIONURL = 9;

  /**
   * Synchronized so that concurrent first calls perform the lookup only once; later calls return
   * the cached object.
   */
  public static synchronized EntityDefImpl getDefinitionObject()
  {
    if(mDefinitionObject == null)
    {
      // The cast requires the definition found under this name to be an OAEntityDefImpl, or a
      // ClassCastException is thrown.
      mDefinitionObject = (OAEntityDefImpl) EntityDefImpl.findDefObject("oracle.apps.fnd.wf.cln.schema.server.ClnChCollPropertiesEO");
    }
    return mDefinitionObject;
  }

  /**This is the default constructor (do not remove)
   */
  public ClnChCollPropertiesEOImpl()
  {
  }

  /**Gets the attribute value for ApplicationId, using the alias name ApplicationId
   */
  public oracle.jbo.domain.Number getApplicationId()
  {
    // Returns null when the attribute has no value; the cast accepts null.
    return (oracle.jbo.domain.Number)getAttributeInternal(APPLICATIONID);
  }

  /**Sets <code>value</code> as the attribute value for ApplicationId
   */
  public void setApplicationId(oracle.jbo.domain.Number value)
  {
    setAttributeInternal(APPLICATIONID, value);
  }

  /**Gets the attribute value for PropertyId, using the alias name PropertyId
   */
  public oracle.jbo.domain.Number getPropertyId()
  {
    return (oracle.jbo.domain.Number)getAttributeInternal(PROPERTYID);
  }

  /**Sets <code>value</code> as the attribute value for PropertyId
   */
  public void setPropertyId(oracle.jbo.domain.Number value)
  {
    setAttributeInternal(PROPERTYID, value);
  }

  /**Gets the attribute value for CollaborationType, using the alias name CollaborationType
   */
  public String getCollaborationType()
  {
    return (String)getAttributeInternal(COLLABORATIONTYPE);
  }

  /**Sets <code>value</code> as the attribute value for CollaborationType
   */
  public void setCollaborationType(String value)
  {
    setAttributeInternal(COLLABORATIONTYPE, value);
  }

  /**Gets the attribute value for MessageType, using the alias name MessageType
   */
  public String getMessageType()
  {
    return (String)getAttributeInternal(MESSAGETYPE);
  }

  /**Sets <code>value</code> as the attribute value for MessageType
   */
  public void setMessageType(String value)
  {
    setAttributeInternal(MESSAGETYPE, value);
  }

  /**Gets the attribute value for CreatedBy, using the alias name CreatedBy
   */
  public oracle.jbo.domain.Number getCreatedBy()
  {
    return (oracle.jbo.domain.Number)getAttributeInternal(CREATEDBY);
  }

  /**Sets <code>value</code> as the attribute value for CreatedBy
   */
  @Override
  public void setCreatedBy(oracle.jbo.domain.Number value)
  {
    // Overrides the who-column setter inherited from OAEntityImpl so the value goes to slot
    // CREATEDBY 4 of this entity.
    setAttributeInternal(CREATEDBY, value);
  }

  /**Gets the attribute value for CreationDate, using the alias name CreationDate
   */
  public Date getCreationDate()
  {
    return (Date)getAttributeInternal(CREATIONDATE);
  }

  /**Sets <code>value</code> as the attribute value for CreationDate
   */
  @Override
  public void setCreationDate(Date value)
  {
    setAttributeInternal(CREATIONDATE, value);
  }

  /**Gets the attribute value for LastUpdatedBy, using the alias name LastUpdatedBy
   */
  public oracle.jbo.domain.Number getLastUpdatedBy()
  {
    return (oracle.jbo.domain.Number)getAttributeInternal(LASTUPDATEDBY);
  }

  /**Sets <code>value</code> as the attribute value for LastUpdatedBy
   */
  @Override
  public void setLastUpdatedBy(oracle.jbo.domain.Number value)
  {
    setAttributeInternal(LASTUPDATEDBY, value);
  }

  /**Gets the attribute value for LastUpdateLogin, using the alias name LastUpdateLogin
   */
  public oracle.jbo.domain.Number getLastUpdateLogin()
  {
    return (oracle.jbo.domain.Number)getAttributeInternal(LASTUPDATELOGIN);
  }

  /**Sets <code>value</code> as the attribute value for LastUpdateLogin
   */
  @Override
  public void setLastUpdateLogin(oracle.jbo.domain.Number value)
  {
    setAttributeInternal(LASTUPDATELOGIN, value);
  }

  /**Gets the attribute value for LastUpdateDate, using the alias name LastUpdateDate
   */
  public Date getLastUpdateDate()
  {
    return (Date)getAttributeInternal(LASTUPDATEDATE);
  }

  /**Sets <code>value</code> as the attribute value for LastUpdateDate
   */
  @Override
  public void setLastUpdateDate(Date value)
  {
    setAttributeInternal(LASTUPDATEDATE, value);
  }

  /**Gets the attribute value for DestinationUrl, using the alias name DestinationUrl
   */
  public String getDestinationUrl()
  {
    return (String)getAttributeInternal(DESTINATIONURL);
  }

  /**Sets <code>value</code> as the attribute value for DestinationUrl
   */
  public void setDestinationUrl(String value)
  {
    setAttributeInternal(DESTINATIONURL, value);
  }

  /**getAttrInvokeAccessor: generated method. Do not modify.
   */
  @Override
  protected Object getAttrInvokeAccessor(int index, AttributeDefImpl attrDef) throws Exception
  {
    // The framework's index-based reads reach the typed getters through this switch, so a new
    // attribute needs a new case here as well as a constant.
    switch (index)
    {
    case APPLICATIONID:
                return getApplicationId();
    case PROPERTYID:
                return getPropertyId();
    case COLLABORATIONTYPE:
                return getCollaborationType();
    case MESSAGETYPE:
                return getMessageType();
    case CREATEDBY:
                return getCreatedBy();
    case CREATIONDATE:
                return getCreationDate();
    case LASTUPDATEDBY:
                return getLastUpdatedBy();
    case LASTUPDATELOGIN:
                return getLastUpdateLogin();
    case LASTUPDATEDATE:
                return getLastUpdateDate();
    case DESTINATIONURL:
                return getDestinationUrl();
      default:
        // Indexes outside 0 to 9 go to the superclass, which decides how to handle them.
        return super.getAttrInvokeAccessor(index, attrDef);
    }
  }

  /**setAttrInvoke: generated method. Do not modify.
   */
  @Override
  protected void setAttrInvokeAccessor(int index, Object value, AttributeDefImpl attrDef) throws Exception
  {
    // Each case casts the incoming Object to the attribute's type before calling the typed setter.
    // A value of the wrong type, such as a String for APPLICATIONID, fails with a
    // ClassCastException.
    switch (index)
    {
    case APPLICATIONID:
                setApplicationId((oracle.jbo.domain.Number)value);
                return;
    case PROPERTYID:
                setPropertyId((oracle.jbo.domain.Number)value);
                return;
    case COLLABORATIONTYPE:
                setCollaborationType((String)value);
                return;
    case MESSAGETYPE:
                setMessageType((String)value);
                return;
    case CREATEDBY:
                setCreatedBy((oracle.jbo.domain.Number)value);
                return;
    case CREATIONDATE:
                setCreationDate((Date)value);
                return;
    case LASTUPDATEDBY:
                setLastUpdatedBy((oracle.jbo.domain.Number)value);
                return;
    case LASTUPDATELOGIN:
                setLastUpdateLogin((oracle.jbo.domain.Number)value);
                return;
    case LASTUPDATEDATE:
                setLastUpdateDate((Date)value);
                return;
    case DESTINATIONURL:
                setDestinationUrl((String)value);
                return;
      default:
        // Indexes without a case here are passed to the superclass setter.
        super.setAttrInvokeAccessor(index, value, attrDef);
        return;
    }
  }

  /**
   * @param applicationId key attribute
   * @return the key constructed from the passed value.
   */
  public static Key createPrimaryKey(oracle.jbo.domain.Number applicationId)
  {
    // The key holds exactly one element, so a Number 5 gives a one-value key containing 5, and a
    // null argument gives a one-value key containing null.
    return new Key(new Object[] {applicationId});
  }

}
