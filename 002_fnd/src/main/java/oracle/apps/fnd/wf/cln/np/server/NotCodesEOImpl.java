package oracle.apps.fnd.wf.cln.np.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAEntityDefImpl;
import oracle.apps.fnd.framework.server.OAEntityImpl;
import oracle.jbo.Key;
import oracle.jbo.domain.Date;
import oracle.jbo.domain.Number;
import oracle.jbo.server.AttributeDefImpl;
import oracle.jbo.server.EntityDefImpl;

/**
 * Entity for notification codes, keyed by NotificationId alone.
 */
public class NotCodesEOImpl extends OAEntityImpl
{

  /**
   * These indexes must follow the attribute order of the entity definition, because both dispatch
   * switches below and every accessor rely on them.
   */
  protected final static int NOTIFICATIONID = 0;
  protected final static int COLLABORATIONPOINT = 1;
  protected final static int NOTIFICATIONCODE = 2;
  protected final static int NOTIFICATIONMESSAGE = 3;
  protected final static int CREATIONDATE = 4;
  protected final static int CREATEDBY = 5;
  protected final static int LASTUPDATEDATE = 6;
  protected final static int LASTUPDATEDBY = 7;
  protected final static int LASTUPDATELOGIN = 8;

  public static final String RCS_ID="$Header: NotCodesEOImpl.java 120.0 2005/10/06 20:45:09 devuser noship $";
  public static final boolean RCS_ID_RECORDED = 
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.wf.cln.np.server");

  /**
   * This is the default constructor.
   */
  public NotCodesEOImpl()
  {
  }

  /**
   * getDefinitionObject - Method for accessing the Entity object definition at runtime.
   */
  public static synchronized EntityDefImpl getDefinitionObject()
  {
    // Because the method is synchronized, concurrent first calls look the definition up only once,
    // and later calls return the cached value.
    if (mDefinitionObject == null)
    {
      // The cast requires the registered definition to be an OAEntityDefImpl.
      mDefinitionObject = (OAEntityDefImpl)
        EntityDefImpl.findDefObject("oracle.apps.fnd.wf.cln.np.server.NotCodesEO");
    }

    return mDefinitionObject;
  }

  /**
   * createPrimaryKey: composes a primary key from the passed in key values. May be called from other programs.
   */
  public static Key createPrimaryKey(Number pNotificationId
  )
  {
    // The key has a single element, so lookups must pass the notification id only. A null id gives
    // a key holding null.
    return new Key(new Object [] {
    pNotificationId
        }
    );
  }

  /**
   * Gets the attribute value for NotificationId, using the alias name NotificationId
   * (primary key)
   */
  public Number getNotificationId()
  {
    return (Number)getAttributeInternal(NOTIFICATIONID);
  }

  /**
   * Sets <code>value</code> as the attribute value for NotificationId
   * (primary key)
   */
  public void setNotificationId(Number value)
  {
    // As the primary key, changing this value changes the identity of the row.
    setAttributeInternal(NOTIFICATIONID, value);
  }

  /**
   * Gets the attribute value for CollaborationPoint, using the alias name CollaborationPoint
   */
  public String getCollaborationPoint()
  {
    return (String)getAttributeInternal(COLLABORATIONPOINT);
  }

  /**
   * Sets <code>value</code> as the attribute value for CollaborationPoint
   */
  public void setCollaborationPoint(String value)
  {
    setAttributeInternal(COLLABORATIONPOINT, value);
  }

  /**
   * Gets the attribute value for NotificationCode, using the alias name NotificationCode
   */
  public String getNotificationCode()
  {
    return (String)getAttributeInternal(NOTIFICATIONCODE);
  }

  /**
   * Sets <code>value</code> as the attribute value for NotificationCode
   */
  public void setNotificationCode(String value)
  {
    setAttributeInternal(NOTIFICATIONCODE, value);
  }

  /**
   * Gets the attribute value for NotificationMessage, using the alias name NotificationMessage
   */
  public String getNotificationMessage()
  {
    return (String)getAttributeInternal(NOTIFICATIONMESSAGE);
  }

  /**
   * Sets <code>value</code> as the attribute value for NotificationMessage
   */
  public void setNotificationMessage(String value)
  {
    setAttributeInternal(NOTIFICATIONMESSAGE, value);
  }

  /**
   * Gets the attribute value for CreationDate, using the alias name CreationDate
   */
  public Date getCreationDate()
  {
    return (Date)getAttributeInternal(CREATIONDATE);
  }

  /**
   * Sets <code>value</code> as the attribute value for CreationDate
   */
  public void setCreationDate(Date value)
  {
    setAttributeInternal(CREATIONDATE, value);
  }

  /**
   * Gets the attribute value for CreatedBy, using the alias name CreatedBy
   */
  public Number getCreatedBy()
  {
    return (Number)getAttributeInternal(CREATEDBY);
  }

  /**
   * Sets <code>value</code> as the attribute value for CreatedBy
   */
  public void setCreatedBy(Number value)
  {
    setAttributeInternal(CREATEDBY, value);
  }

  /**
   * Gets the attribute value for LastUpdateDate, using the alias name LastUpdateDate
   */
  public Date getLastUpdateDate()
  {
    return (Date)getAttributeInternal(LASTUPDATEDATE);
  }

  /**
   * Sets <code>value</code> as the attribute value for LastUpdateDate
   */
  public void setLastUpdateDate(Date value)
  {
    setAttributeInternal(LASTUPDATEDATE, value);
  }

  /**
   * Gets the attribute value for LastUpdatedBy, using the alias name LastUpdatedBy
   */
  public Number getLastUpdatedBy()
  {
    return (Number)getAttributeInternal(LASTUPDATEDBY);
  }

  /**
   * Sets <code>value</code> as the attribute value for LastUpdatedBy
   */
  public void setLastUpdatedBy(Number value)
  {
    setAttributeInternal(LASTUPDATEDBY, value);
  }

  /**
   * Gets the attribute value for LastUpdateLogin, using the alias name LastUpdateLogin
   */
  public Number getLastUpdateLogin()
  {
    return (Number)getAttributeInternal(LASTUPDATELOGIN);
  }

  /**
   * Sets <code>value</code> as the attribute value for LastUpdateLogin
   */
  public void setLastUpdateLogin(Number value)
  {
    setAttributeInternal(LASTUPDATELOGIN, value);
  }

  /**
   * getAttrInvokeAccessor: dispatches attribute reads to the typed getters.
   */
  protected Object getAttrInvokeAccessor(int index, AttributeDefImpl attrDef) throws Exception
  {
    // Indexes other than 0 to 8, including NOTACTHDREO, fall through to the superclass.
    switch (index)
    {
      case NOTIFICATIONID:
        return getNotificationId();
      case COLLABORATIONPOINT:
        return getCollaborationPoint();
      case NOTIFICATIONCODE:
        return getNotificationCode();
      case NOTIFICATIONMESSAGE:
        return getNotificationMessage();
      case CREATIONDATE:
        return getCreationDate();
      case CREATEDBY:
        return getCreatedBy();
      case LASTUPDATEDATE:
        return getLastUpdateDate();
      case LASTUPDATEDBY:
        return getLastUpdatedBy();
      case LASTUPDATELOGIN:
        return getLastUpdateLogin();
      default:
        return super.getAttrInvokeAccessor(index, attrDef);
    }
  }

  /**
   * setAttrInvokeAccessor: dispatches attribute writes to the typed setters.
   */
  protected void setAttrInvokeAccessor(int index, Object value, AttributeDefImpl attrDef) throws Exception
  {
    // Each cast throws ClassCastException when the value has the wrong type, for example a String
    // passed for NotificationId.
    switch (index)
    {
      case NOTIFICATIONID:
        setNotificationId((Number)value);
        return;
      case COLLABORATIONPOINT:
        setCollaborationPoint((String)value);
        return;
      case NOTIFICATIONCODE:
        setNotificationCode((String)value);
        return;
      case NOTIFICATIONMESSAGE:
        setNotificationMessage((String)value);
        return;
      case CREATIONDATE:
        setCreationDate((Date)value);
        return;
      case CREATEDBY:
        setCreatedBy((Number)value);
        return;
      case LASTUPDATEDATE:
        setLastUpdateDate((Date)value);
        return;
      case LASTUPDATEDBY:
        setLastUpdatedBy((Number)value);
        return;
      case LASTUPDATELOGIN:
        setLastUpdateLogin((Number)value);
        return;
      default:
        super.setAttrInvokeAccessor(index, value, attrDef);
        return;
    }
  }

  /**
   * Shared by all instances and filled lazily by getDefinitionObject.
   */
  private static OAEntityDefImpl mDefinitionObject;

  /**
   * Index 9 follows the nine column attributes 0 to 8. It is the association to the header entity
   * and is not handled by the dispatch switches.
   */
  protected static final int NOTACTHDREO = 9;


  public NotActHdrEOImpl getNotActHdrEO()
  {
    // Returns the associated header entity through the accessor at index 9.
    return (NotActHdrEOImpl)getAttributeInternal(NOTACTHDREO);
  }


  public void setNotActHdrEO(NotActHdrEOImpl value)
  {
    // The value must be a NotActHdrEOImpl, or null.
    setAttributeInternal(NOTACTHDREO, value);
  }


}
