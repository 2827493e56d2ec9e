package oracle.apps.fnd.security.resource.forwards.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAEntityDefImpl;
import oracle.apps.fnd.framework.server.OAEntityImpl;
import oracle.jbo.Key;
import oracle.jbo.domain.Date;
import oracle.jbo.domain.Number;
import oracle.jbo.server.AttributeDefImpl;
import oracle.jbo.server.EntityDefImpl;

/**
 * Entity for one resource forward. The primary key is the application short name plus forward
 * from; forward to is not part of it.
 */
public class ServerForwardsEOImpl extends OAEntityImpl
{
  /**
   * Attribute indexes. Each must equal the attribute's position in the ServerForwardsEO
   * definition, and both accessor switches rely on the same numbers.
   */
  public static final int APPLICATIONSHORTNAME = 0;
  public static final int FORWARDFROM = 1;
  public static final int FORWARDTO = 2;
  public static final int ISENABLED = 3;
  public static final int LASTUPDATEDBY = 4;
  public static final int LASTUPDATELOGIN = 5;
  public static final int LASTUPDATEDATE = 6;
  public static final int CREATEDBY = 7;
  public static final int CREATIONDATE = 8;

  /**
   * Filled lazily by getDefinitionObject and shared by all instances.
   */
  private static OAEntityDefImpl mDefinitionObject;

  /**
   * This is the default constructor.
   */
  public ServerForwardsEOImpl()
  {
  }

  /**
   * Gets the attribute value for ApplicationShortName using the alias name ApplicationShortName.
   * @return String
   */
  public String getApplicationShortName()
  {
    return (String)getAttributeInternal(APPLICATIONSHORTNAME);
  }

  /**
   * Sets <code>value</code> as attribute value for ApplicationShortName using the alias name ApplicationShortName.
   * @param value value to set the ApplicationShortName
   */
  public void setApplicationShortName(String value)
  {
    setAttributeInternal(APPLICATIONSHORTNAME, value);
  }

  /**
   * Gets the attribute value for ForwardFrom using the alias name ForwardFrom.
   * @return String
   */
  public String getForwardFrom()
  {
    return (String)getAttributeInternal(FORWARDFROM);
  }

  /**
   * Sets <code>value</code> as attribute value for ForwardFrom using the alias name ForwardFrom.
   * @param value value to set the ForwardFrom
   */
  public void setForwardFrom(String value)
  {
    setAttributeInternal(FORWARDFROM, value);
  }

  /**
   * Gets the attribute value for ForwardTo using the alias name ForwardTo.
   * @return String
   */
  public String getForwardTo()
  {
    return (String)getAttributeInternal(FORWARDTO);
  }

  /**
   * Sets <code>value</code> as attribute value for ForwardTo using the alias name ForwardTo.
   * @param value value to set the ForwardTo
   */
  public void setForwardTo(String value)
  {
    setAttributeInternal(FORWARDTO, value);
  }

  /**
   * Gets the attribute value for IsEnabled using the alias name IsEnabled.
   * @return String
   */
  public String getIsEnabled()
  {
    return (String)getAttributeInternal(ISENABLED);
  }

  /**
   * Sets <code>value</code> as attribute value for IsEnabled using the alias name IsEnabled.
   * @param value value to set the IsEnabled
   */
  public void setIsEnabled(String value)
  {
    setAttributeInternal(ISENABLED, value);
  }

  /**
   * Gets the attribute value for LastUpdatedBy using the alias name LastUpdatedBy.
   * @return Number
   */
  public Number getLastUpdatedBy()
  {
    // The cast requires the stored value to be an oracle.jbo.domain.Number.
    return (Number)getAttributeInternal(LASTUPDATEDBY);
  }

  /**
   * Sets <code>value</code> as attribute value for LastUpdatedBy using the alias name LastUpdatedBy.
   * @param value value to set the LastUpdatedBy
   */
  public void setLastUpdatedBy(Number value)
  {
    setAttributeInternal(LASTUPDATEDBY, value);
  }

  /**
   * Gets the attribute value for LastUpdateLogin using the alias name LastUpdateLogin.
   * @return Number
   */
  public Number getLastUpdateLogin()
  {
    return (Number)getAttributeInternal(LASTUPDATELOGIN);
  }

  /**
   * Sets <code>value</code> as attribute value for LastUpdateLogin using the alias name LastUpdateLogin.
   * @param value value to set the LastUpdateLogin
   */
  public void setLastUpdateLogin(Number value)
  {
    setAttributeInternal(LASTUPDATELOGIN, value);
  }

  /**
   * Gets the attribute value for LastUpdateDate using the alias name LastUpdateDate.
   * @return Date
   */
  public Date getLastUpdateDate()
  {
    // The cast requires an oracle.jbo.domain.Date, not a java.util.Date.
    return (Date)getAttributeInternal(LASTUPDATEDATE);
  }

  /**
   * Sets <code>value</code> as attribute value for LastUpdateDate using the alias name LastUpdateDate.
   * @param value value to set the LastUpdateDate
   */
  public void setLastUpdateDate(Date value)
  {
    setAttributeInternal(LASTUPDATEDATE, value);
  }

  /**
   * Gets the attribute value for CreatedBy using the alias name CreatedBy.
   * @return Number
   */
  public Number getCreatedBy()
  {
    return (Number)getAttributeInternal(CREATEDBY);
  }

  /**
   * Sets <code>value</code> as attribute value for CreatedBy using the alias name CreatedBy.
   * @param value value to set the CreatedBy
   */
  public void setCreatedBy(Number value)
  {
    setAttributeInternal(CREATEDBY, value);
  }

  /**
   * Gets the attribute value for CreationDate using the alias name CreationDate.
   * @return Date
   */
  public Date getCreationDate()
  {
    return (Date)getAttributeInternal(CREATIONDATE);
  }

  /**
   * Sets <code>value</code> as attribute value for CreationDate using the alias name CreationDate.
   * @param value value to set the CreationDate
   */
  public void setCreationDate(Date value)
  {
    setAttributeInternal(CREATIONDATE, value);
  }

  /**
   * getAttrInvokeAccessor: dispatches attribute reads by index to the typed getters.
   */
  protected Object getAttrInvokeAccessor(int index, AttributeDefImpl attrDef) throws Exception
  {
    // Called by the framework to read an attribute by index; indexes outside 0 to 8 go to the
    // superclass.
    switch (index)
    {
    case APPLICATIONSHORTNAME:
      return getApplicationShortName();
    case FORWARDFROM:
      return getForwardFrom();
    case FORWARDTO:
      return getForwardTo();
    case ISENABLED:
      return getIsEnabled();
    case LASTUPDATEDBY:
      return getLastUpdatedBy();
    case LASTUPDATELOGIN:
      return getLastUpdateLogin();
    case LASTUPDATEDATE:
      return getLastUpdateDate();
    case CREATEDBY:
      return getCreatedBy();
    case CREATIONDATE:
      return getCreationDate();
    default:
      return super.getAttrInvokeAccessor(index, attrDef);
    }
  }

  /**
   * setAttrInvokeAccessor: dispatches attribute writes by index to the typed setters.
   */
  protected void setAttrInvokeAccessor(int index, Object value, AttributeDefImpl attrDef) throws Exception
  {
    // Write counterpart. Each value is cast to the attribute's type, so a value of the wrong type
    // throws ClassCastException before anything is set.
    switch (index)
    {
    case APPLICATIONSHORTNAME:
      setApplicationShortName((String)value);
      return;
    case FORWARDFROM:
      setForwardFrom((String)value);
      return;
    case FORWARDTO:
      setForwardTo((String)value);
      return;
    case ISENABLED:
      setIsEnabled((String)value);
      return;
    case LASTUPDATEDBY:
      setLastUpdatedBy((Number)value);
      return;
    case LASTUPDATELOGIN:
      setLastUpdateLogin((Number)value);
      return;
    case LASTUPDATEDATE:
      setLastUpdateDate((Date)value);
      return;
    case CREATEDBY:
      setCreatedBy((Number)value);
      return;
    case CREATIONDATE:
      setCreationDate((Date)value);
      return;
    default:
      super.setAttrInvokeAccessor(index, value, attrDef);
      return;
    }
  }

  /**
   * @return the definition object for this instance class.
   */
  public static synchronized EntityDefImpl getDefinitionObject()
  {
    // Synchronized so that concurrent first calls look up the definition only once.
    if (mDefinitionObject == null)
    {
        // This is the full name of the entity definition and must change along with it.
        mDefinitionObject = (OAEntityDefImpl)EntityDefImpl.findDefObject("oracle.apps.fnd.security.resource.forwards.server.ServerForwardsEO");
    }
    return mDefinitionObject;
  }

  /**
   * Creates a Key object based on given key constituents
   */
  public static Key createPrimaryKey(String applicationShortName, String forwardFrom)
  {
    // Key order is the application short name, then forward from; it must match the order of the
    // key attributes in the definition.
    return new Key(new Object[] {applicationShortName, forwardFrom});
  }

    public static final String  RCS_ID = "$Header: ServerForwardsEOImpl.java 120.0.12020000.1 2020/01/24 14:09:21 devuser noship $";
    public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, ServerForwardsEOImpl.class.getPackage().getName());

}
