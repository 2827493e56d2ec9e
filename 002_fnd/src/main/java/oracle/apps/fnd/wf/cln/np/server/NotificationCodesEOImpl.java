package oracle.apps.fnd.wf.cln.np.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAEntityDefImpl;
import oracle.apps.fnd.framework.server.OATLEntityImpl;
import oracle.jbo.Key;
import oracle.jbo.domain.Date;
import oracle.jbo.domain.RowID;
import oracle.jbo.server.AttributeDefImpl;
import oracle.jbo.server.EntityDefImpl;

public class NotificationCodesEOImpl extends OATLEntityImpl
{
  public static final String RCS_ID = "$Header: NotificationCodesEOImpl.java 120.0 2005/10/06 20:47:44 devuser noship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion("$Header: NotificationCodesEOImpl.java 120.0 2005/10/06 20:47:44 devuser noship $",
      "oracle.apps.fnd.wf.cln.np.server");
  protected static final int NOTIFICATIONID = 0;
  protected static final int NOTIFICATIONMESSAGE = 1;
  protected static final int COLLABORATIONPOINT = 2;
  protected static final int NOTIFICATIONCODE = 3;
  protected static final int ROWID1 = 4;
  protected static final int CREATIONDATE = 5;
  protected static final int CREATEDBY = 6;
  protected static final int LASTUPDATEDATE = 7;
  protected static final int LASTUPDATEDBY = 8;
  protected static final int LASTUPDATELOGIN = 9;
  private static OAEntityDefImpl mDefinitionObject;


  /**This is the default constructor (do not remove)
   */
  public NotificationCodesEOImpl()
  {
  }

  /**Gets Entity Object Definition 
   */
  public static synchronized EntityDefImpl getDefinitionObject()
  {
    if (mDefinitionObject == null)
    {
      mDefinitionObject = (OAEntityDefImpl)EntityDefImpl.findDefObject("oracle.apps.fnd.wf.cln.np.server.NotificationCodesEO");
    }
    return mDefinitionObject;
  }

  /**Gets the attribute value for NotificationId using the alias name NotificationId
   */
  public oracle.jbo.domain.Number getNotificationId()
  {
    return (oracle.jbo.domain.Number)getAttributeInternal(NOTIFICATIONID);
  }

  /**Sets <code>value</code> as attribute value for NotificationId using the alias name NotificationId
   */
  public void setNotificationId(oracle.jbo.domain.Number value)
  {
    setAttributeInternal(NOTIFICATIONID, value);
  }

  /**Gets the attribute value for NotificationMessage using the alias name NotificationMessage
   */
  public String getNotificationMessage()
  {
    return (String)getAttributeInternal(NOTIFICATIONMESSAGE);
  }

  /**Sets <code>value</code> as attribute value for NotificationMessage using the alias name NotificationMessage
   */
  public void setNotificationMessage(String value)
  {
    setAttributeInternal(NOTIFICATIONMESSAGE, value);
  }

  /**Gets the attribute value for CollaborationPoint using the alias name CollaborationPoint
   */
  public String getCollaborationPoint()
  {
    return (String)getAttributeInternal(COLLABORATIONPOINT);
  }

  /**Sets <code>value</code> as attribute value for CollaborationPoint using the alias name CollaborationPoint
   */
  public void setCollaborationPoint(String value)
  {
    setAttributeInternal(COLLABORATIONPOINT, value);
  }

  /**Gets the attribute value for NotificationCode using the alias name NotificationCode
   */
  public String getNotificationCode()
  {
    return (String)getAttributeInternal(NOTIFICATIONCODE);
  }

  /**Sets <code>value</code> as attribute value for NotificationCode using the alias name NotificationCode
   */
  public void setNotificationCode(String value)
  {
    setAttributeInternal(NOTIFICATIONCODE, value);
  }

  /**getAttrInvokeAccessor: generated method. Do not modify.
   */
  protected Object getAttrInvokeAccessor(int index, AttributeDefImpl attrDef) throws Exception
  {
    switch (index)
    {
      case NOTIFICATIONID:
        return getNotificationId();
      case NOTIFICATIONMESSAGE:
        return getNotificationMessage();
      case COLLABORATIONPOINT:
        return getCollaborationPoint();
      case NOTIFICATIONCODE:
        return getNotificationCode();
      case ROWID1:
        return getRowId1();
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

  /**setAttrInvokeAccessor: generated method. Do not modify.
   */
  protected void setAttrInvokeAccessor(int index, Object value, AttributeDefImpl attrDef) throws Exception
  {
    switch (index)
    {
      case NOTIFICATIONID:
        setNotificationId((oracle.jbo.domain.Number)value);
        return;
      case NOTIFICATIONMESSAGE:
        setNotificationMessage((String)value);
        return;
      case COLLABORATIONPOINT:
        setCollaborationPoint((String)value);
        return;
      case NOTIFICATIONCODE:
        setNotificationCode((String)value);
        return;
      case ROWID1:
        setRowId1((RowID)value);
        return;
      case CREATIONDATE:
        setCreationDate((Date)value);
        return;
      case CREATEDBY:
        setCreatedBy((oracle.jbo.domain.Number)value);
        return;
      case LASTUPDATEDATE:
        setLastUpdateDate((Date)value);
        return;
      case LASTUPDATEDBY:
        setLastUpdatedBy((oracle.jbo.domain.Number)value);
        return;
      case LASTUPDATELOGIN:
        setLastUpdateLogin((oracle.jbo.domain.Number)value);
        return;
      default:
        super.setAttrInvokeAccessor(index, value, attrDef);
        return;
    }
  }

  /**Gets the corresponding table handler package for Entity Object
   */
  public String getTableHandlerPackageName()
  {
    return "CLN_NOTIFICATION_CODES_PKG";
  }

  /**Gets the attribute value for ROWID using the alias name RowId
   */
  public RowID getRowId1()
  {
    return (RowID)getAttributeInternal(ROWID1);
  }

  /**Sets <code>value</code> as attribute value for rowid using the alias name RowId
   */
  public void setRowId1(RowID value)
  {
    setAttributeInternal(ROWID1, value);
  }

  /**
   * Gets the attribute value for CreationDate using the alias name CreationDate.
   */
  public Date getCreationDate()
  {
    return (Date) getAttributeInternal(CREATIONDATE);
  }

  /**
   * Sets <code>value</code> as the attribute value for CreationDate using the alias name CreationDate.
   */
  public void setCreationDate(Date value)
  {
    setAttributeInternal(CREATIONDATE, value);
  }

  /**
   * Gets the attribute value for CreatedBy using the alias name CreatedBy.
   */
  public oracle.jbo.domain.Number getCreatedBy()
  {
    return (oracle.jbo.domain.Number) getAttributeInternal(CREATEDBY);
  }

  /**
   * Sets <code>value</code> as the attribute value for CreatedBy using the alias name CreatedBy.
   */
  public void setCreatedBy(oracle.jbo.domain.Number value)
  {
    setAttributeInternal(CREATEDBY, value);
  }

  /**
   * Gets the attribute value for LastUpdateDate using the alias name LastUpdateDate.
   */
  public Date getLastUpdateDate()
  {
    return (Date) getAttributeInternal(LASTUPDATEDATE);
  }

  /**
   * Sets <code>value</code> as the attribute value for LastUpdateDate using the alias name LastUpdateDate.
   */
  public void setLastUpdateDate(Date value)
  {
    setAttributeInternal(LASTUPDATEDATE, value);
  }

  /**
   * Gets the attribute value for LastUpdatedBy using the alias name LastUpdatedBy.
   */
  public oracle.jbo.domain.Number getLastUpdatedBy()
  {
    return (oracle.jbo.domain.Number) getAttributeInternal(LASTUPDATEDBY);
  }

  /**
   * Sets <code>value</code> as the attribute value for LastUpdatedBy using the alias name LastUpdatedBy.
   */
  public void setLastUpdatedBy(oracle.jbo.domain.Number value)
  {
    setAttributeInternal(LASTUPDATEDBY, value);
  }

  /**
   * Gets the attribute value for LastUpdateLogin using the alias name LastUpdateLogin.
   */
  public oracle.jbo.domain.Number getLastUpdateLogin()
  {
    return (oracle.jbo.domain.Number) getAttributeInternal(LASTUPDATELOGIN);
  }

  /**
   * Sets <code>value</code> as the attribute value for LastUpdateLogin using the alias name LastUpdateLogin.
   */
  public void setLastUpdateLogin(oracle.jbo.domain.Number value)
  {
    setAttributeInternal(LASTUPDATELOGIN, value);
  }

  /**
   * GENERATED METHOD, DO NOT EDIT.
   * Static method to construct the key for this entity object from its attributes
   *
   @param notificationId
   */
  public static Key createPrimaryKey(oracle.jbo.domain.Number notificationId)
  {
    return new Key(new Object [] {notificationId})
      ;
  }
}
