package oracle.apps.fnd.mobile.config.setup.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewRowImpl;
import oracle.jbo.domain.Date;
import oracle.jbo.server.AttributeDefImpl;

// ---------------------------------------------------------------------
// ---    View Row Implementation File for:
// ---    oracle.apps.fnd.mobile.config.setup.server.FndMblApplicationVO
// ---------------------------------------------------------------------
public class FndMblApplicationVORowImpl extends OAViewRowImpl 
{
  /**
   * Attribute indices, in the view definition's attribute order. Both accessor switches and every
   * getter and setter depend on these numbers, so they must stay in step with the definition.
   * RCS_ID sitting between them does not affect the numbering.
   */
  public static final int APPLICATIONID = 0;
  public static final String RCS_ID="$Header: FndMblApplicationVORowImpl.java 120.0.12020000.4 2015/12/16 00:19:09 asmith noship $";
  /**
   * Evaluated once at class initialisation to register the header string with VersionInfo.
   */
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.mobile.config.setup.server");
  public static final int APPLICATIONSHORTNAME = 1;
  public static final int PARENTAPPLICATIONSHORTNAME = 2;
  public static final int APPLICATIONBUNDLEID = 3;
  public static final int DISPLAYTYPE = 4;
  public static final int APPLICATIONTYPE = 5;
  public static final int PUSHENABLED = 6;
  public static final int STATUS = 7;
  public static final int LASTUPDATEDATE = 8;
  public static final int LASTUPDATEDBY = 9;
  public static final int CREATIONDATE = 10;
  public static final int CREATEDBY = 11;
  public static final int LASTUPDATELOGIN = 12;
  public static final int APPLICATIONNAME = 13;
  public static final int DESCRIPTION = 14;
  public static final int STATUSMEANING = 15;
  public static final int DISPLAYMEANING = 16;
  public static final int PARENTAPPNAME = 17;
  /**
   * The three link statuses are Strings, while IOSCOUNT and ANDROIDCOUNT are Numbers.
   * setAttrInvokeAccessor casts to exactly these types.
   */
  public static final int IOSLINKSTATUS = 18;
  public static final int ANDROIDLINKSTATUS = 19;
  public static final int USAGELINKSTATUS = 20;
  public static final int IOSCOUNT = 21;
  public static final int ANDROIDCOUNT = 22;

  /**
   * This is the default constructor (do not remove)
   */
  public FndMblApplicationVORowImpl()
  {
  }

  /**
   * Gets FndMblApplicationEO entity object.
   */
  public FndMblApplicationEOImpl getFndMblApplicationEO()
  {
    // Entity usage 0 is the first entity usage of this view. The cast throws ClassCastException if
    // that usage is not FndMblApplicationEOImpl.
    return (FndMblApplicationEOImpl)getEntity(0);
  }

  /**
   * Gets the attribute value for APPLICATION_ID using the alias name ApplicationId.
   */
  public oracle.jbo.domain.Number getApplicationId()
  {
    // The cast accepts null and fails only for a value that is not a Number.
    return (oracle.jbo.domain.Number)getAttributeInternal(APPLICATIONID);
  }

  /**
   * Sets <code>value</code> as attribute value for APPLICATION_ID using the alias name ApplicationId.
   */
  public void setApplicationId(oracle.jbo.domain.Number value)
  {
    setAttributeInternal(APPLICATIONID, value);
  }

  /**
   * Gets the attribute value for APPLICATION_SHORT_NAME using the alias name ApplicationShortName.
   */
  public String getApplicationShortName()
  {
    return (String)getAttributeInternal(APPLICATIONSHORTNAME);
  }

  /**
   * Sets <code>value</code> as attribute value for APPLICATION_SHORT_NAME using the alias name ApplicationShortName.
   */
  public void setApplicationShortName(String value)
  {
    setAttributeInternal(APPLICATIONSHORTNAME, value);
  }

  /**
   * Gets the attribute value for PARENT_APPLICATION_SHORT_NAME using the alias name ParentApplicationShortName.
   */
  public String getParentApplicationShortName()
  {
    return (String)getAttributeInternal(PARENTAPPLICATIONSHORTNAME);
  }

  /**
   * Sets <code>value</code> as attribute value for PARENT_APPLICATION_SHORT_NAME using the alias name ParentApplicationShortName.
   */
  public void setParentApplicationShortName(String value)
  {
    setAttributeInternal(PARENTAPPLICATIONSHORTNAME, value);
  }

  /**
   * Gets the attribute value for APPLICATION_BUNDLE_ID using the alias name ApplicationBundleId.
   */
  public String getApplicationBundleId()
  {
    return (String)getAttributeInternal(APPLICATIONBUNDLEID);
  }

  /**
   * Sets <code>value</code> as attribute value for APPLICATION_BUNDLE_ID using the alias name ApplicationBundleId.
   */
  public void setApplicationBundleId(String value)
  {
    setAttributeInternal(APPLICATIONBUNDLEID, value);
  }

  /**
   * Gets the attribute value for DISPLAY_TYPE using the alias name DisplayType.
   */
  public String getDisplayType()
  {
    return (String)getAttributeInternal(DISPLAYTYPE);
  }

  /**
   * Sets <code>value</code> as attribute value for DISPLAY_TYPE using the alias name DisplayType.
   */
  public void setDisplayType(String value)
  {
    setAttributeInternal(DISPLAYTYPE, value);
  }

  /**
   * Gets the attribute value for APPLICATION_TYPE using the alias name ApplicationType.
   */
  public String getApplicationType()
  {
    return (String)getAttributeInternal(APPLICATIONTYPE);
  }

  /**
   * Sets <code>value</code> as attribute value for APPLICATION_TYPE using the alias name ApplicationType.
   */
  public void setApplicationType(String value)
  {
    setAttributeInternal(APPLICATIONTYPE, value);
  }

  /**
   * Gets the attribute value for PushEnabled.
   */
  public String getPushEnabled()
  {
    return (String)getAttributeInternal(PUSHENABLED);
  }

  /**
   * Sets <code>value</code> as attribute value for PushEnabled.
   */
  public void setPushEnabled(String value)
  {
    setAttributeInternal(PUSHENABLED, value);
  }

  /**
   * Gets the attribute value for STATUS using the alias name Status.
   */
  public String getStatus()
  {
    return (String)getAttributeInternal(STATUS);
  }

  /**
   * Sets <code>value</code> as attribute value for STATUS using the alias name Status.
   */
  public void setStatus(String value)
  {
    setAttributeInternal(STATUS, value);
  }

  /**
   * Gets the attribute value for LAST_UPDATE_DATE using the alias name LastUpdateDate.
   */
  public Date getLastUpdateDate()
  {
    return (Date)getAttributeInternal(LASTUPDATEDATE);
  }

  /**
   * Sets <code>value</code> as attribute value for LAST_UPDATE_DATE using the alias name LastUpdateDate.
   */
  public void setLastUpdateDate(Date value)
  {
    setAttributeInternal(LASTUPDATEDATE, value);
  }

  /**
   * Gets the attribute value for LAST_UPDATED_BY using the alias name LastUpdatedBy.
   */
  public oracle.jbo.domain.Number getLastUpdatedBy()
  {
    return (oracle.jbo.domain.Number)getAttributeInternal(LASTUPDATEDBY);
  }

  /**
   * Sets <code>value</code> as attribute value for LAST_UPDATED_BY using the alias name LastUpdatedBy.
   */
  public void setLastUpdatedBy(oracle.jbo.domain.Number value)
  {
    setAttributeInternal(LASTUPDATEDBY, value);
  }

  /**
   * Gets the attribute value for CREATION_DATE using the alias name CreationDate.
   */
  public Date getCreationDate()
  {
    return (Date)getAttributeInternal(CREATIONDATE);
  }

  /**
   * Sets <code>value</code> as attribute value for CREATION_DATE using the alias name CreationDate.
   */
  public void setCreationDate(Date value)
  {
    setAttributeInternal(CREATIONDATE, value);
  }

  /**
   * Gets the attribute value for CREATED_BY using the alias name CreatedBy.
   */
  public oracle.jbo.domain.Number getCreatedBy()
  {
    return (oracle.jbo.domain.Number)getAttributeInternal(CREATEDBY);
  }

  /**
   * Sets <code>value</code> as attribute value for CREATED_BY using the alias name CreatedBy.
   */
  public void setCreatedBy(oracle.jbo.domain.Number value)
  {
    setAttributeInternal(CREATEDBY, value);
  }

  /**
   * Gets the attribute value for LAST_UPDATE_LOGIN using the alias name LastUpdateLogin.
   */
  public oracle.jbo.domain.Number getLastUpdateLogin()
  {
    return (oracle.jbo.domain.Number)getAttributeInternal(LASTUPDATELOGIN);
  }

  /**
   * Sets <code>value</code> as attribute value for LAST_UPDATE_LOGIN using the alias name LastUpdateLogin.
   */
  public void setLastUpdateLogin(oracle.jbo.domain.Number value)
  {
    setAttributeInternal(LASTUPDATELOGIN, value);
  }

  /**
   * Gets the attribute value for ApplicationName
   */
  public String getApplicationName()
  {
    return (String)getAttributeInternal(APPLICATIONNAME);
  }

  /**
   * Sets <code>value</code> as attribute value for ApplicationName
   */
  public void setApplicationName(String value)
  {
    setAttributeInternal(APPLICATIONNAME, value);
  }

  /**
   * Gets the attribute value for Description
   */
  public String getDescription()
  {
    return (String)getAttributeInternal(DESCRIPTION);
  }

  /**
   * Sets <code>value</code> as attribute value for Description
   */
  public void setDescription(String value)
  {
    setAttributeInternal(DESCRIPTION, value);
  }

  /**
   * Gets the attribute value for StatusMeaning
   */
  public String getStatusMeaning()
  {
    return (String)getAttributeInternal(STATUSMEANING);
  }

  /**
   * Sets <code>value</code> as attribute value for StatusMeaning
   */
  public void setStatusMeaning(String value)
  {
    setAttributeInternal(STATUSMEANING, value);
  }

  /**
   * Gets the attribute value for DisplayMeaning
   */
  public String getDisplayMeaning()
  {
    return (String)getAttributeInternal(DISPLAYMEANING);
  }

  /**
   * Sets <code>value</code> as attribute value for DisplayMeaning
   */
  public void setDisplayMeaning(String value)
  {
    setAttributeInternal(DISPLAYMEANING, value);
  }

  /**
   * Gets the attribute value for ParentAppName
   */
  public String getParentAppName()
  {
    return (String)getAttributeInternal(PARENTAPPNAME);
  }

  /**
   * Sets <code>value</code> as attribute value for ParentAppName
   */
  public void setParentAppName(String value)
  {
    setAttributeInternal(PARENTAPPNAME, value);
  }

  /**
   * getAttrInvokeAccessor: generated method. Do not modify.
   */
  @Override
  protected Object getAttrInvokeAccessor(int index, 
                                         AttributeDefImpl attrDef) throws Exception
  {
    // Each index from 0 to 22 maps to its own getter. Only the constant in each case matters, not
    // the order of the cases.
    switch (index)
    {
    case APPLICATIONID: 
      return getApplicationId();
    case APPLICATIONSHORTNAME: 
      return getApplicationShortName();
    case PARENTAPPLICATIONSHORTNAME: 
      return getParentApplicationShortName();
    case APPLICATIONBUNDLEID: 
      return getApplicationBundleId();
    case DISPLAYTYPE: 
      return getDisplayType();
    case APPLICATIONTYPE: 
      return getApplicationType();
    case PUSHENABLED: 
      return getPushEnabled();
    case STATUS: 
      return getStatus();
    case LASTUPDATEDATE: 
      return getLastUpdateDate();
    case LASTUPDATEDBY: 
      return getLastUpdatedBy();
    case CREATIONDATE: 
      return getCreationDate();
    case CREATEDBY: 
      return getCreatedBy();
    case LASTUPDATELOGIN: 
      return getLastUpdateLogin();
    case APPLICATIONNAME: 
      return getApplicationName();
    case DESCRIPTION: 
      return getDescription();
    case STATUSMEANING: 
      return getStatusMeaning();
    case DISPLAYMEANING: 
      return getDisplayMeaning();
    case PARENTAPPNAME: 
      return getParentAppName();
    case IOSLINKSTATUS: 
      return getIosLinkStatus();
    case ANDROIDLINKSTATUS: 
      return getAndroidLinkStatus();
    case USAGELINKSTATUS: 
      return getUsageLinkStatus();
    case IOSCOUNT: 
      return getIosCount();
    case ANDROIDCOUNT: 
      return getAndroidCount();
    default: 
      // Indices outside 0 to 22 go to the superclass.
      return super.getAttrInvokeAccessor(index, attrDef);
    }
  }

  /**
   * setAttrInvokeAccessor: generated method. Do not modify.
   */
  @Override
  protected void setAttrInvokeAccessor(int index, Object value,
                                       AttributeDefImpl attrDef) throws Exception
  {
    // Each case casts value to the attribute's declared type before dispatch. Ids, who-column
    // users and the two counts are Number, the two dates are Date, and the rest are String. A
    // value of any other type throws ClassCastException here.
    switch (index)
    {
    case APPLICATIONID: 
      setApplicationId((oracle.jbo.domain.Number)value);
      return;
    case APPLICATIONSHORTNAME: 
      setApplicationShortName((String)value);
      return;
    case PARENTAPPLICATIONSHORTNAME: 
      setParentApplicationShortName((String)value);
      return;
    case APPLICATIONBUNDLEID: 
      setApplicationBundleId((String)value);
      return;
    case DISPLAYTYPE: 
      setDisplayType((String)value);
      return;
    case APPLICATIONTYPE: 
      setApplicationType((String)value);
      return;
    case PUSHENABLED: 
      setPushEnabled((String)value);
      return;
    case STATUS: 
      setStatus((String)value);
      return;
    case LASTUPDATEDATE: 
      setLastUpdateDate((Date)value);
      return;
    case LASTUPDATEDBY: 
      setLastUpdatedBy((oracle.jbo.domain.Number)value);
      return;
    case CREATIONDATE: 
      setCreationDate((Date)value);
      return;
    case CREATEDBY: 
      setCreatedBy((oracle.jbo.domain.Number)value);
      return;
    case LASTUPDATELOGIN: 
      setLastUpdateLogin((oracle.jbo.domain.Number)value);
      return;
    case APPLICATIONNAME: 
      setApplicationName((String)value);
      return;
    case DESCRIPTION: 
      setDescription((String)value);
      return;
    case STATUSMEANING: 
      setStatusMeaning((String)value);
      return;
    case DISPLAYMEANING: 
      setDisplayMeaning((String)value);
      return;
    case PARENTAPPNAME: 
      setParentAppName((String)value);
      return;
    case IOSLINKSTATUS: 
      setIosLinkStatus((String)value);
      return;
    case ANDROIDLINKSTATUS: 
      setAndroidLinkStatus((String)value);
      return;
    case USAGELINKSTATUS: 
      setUsageLinkStatus((String)value);
      return;
    case IOSCOUNT: 
      setIosCount((oracle.jbo.domain.Number)value);
      return;
    case ANDROIDCOUNT: 
      setAndroidCount((oracle.jbo.domain.Number)value);
      return;
    // Any index with no case here, such as one beyond 22, is left to the superclass.
    default: 
      super.setAttrInvokeAccessor(index, value, attrDef);
      return;
    }
  }

  /**
   * Gets the attribute value for IosLinkStatus
   */
  public String getIosLinkStatus()
  {
    return (String)getAttributeInternal(IOSLINKSTATUS);
  }

  /**
   * Sets <code>value</code> as attribute value for IosLinkStatus
   */
  public void setIosLinkStatus(String value)
  {
    setAttributeInternal(IOSLINKSTATUS, value);
  }

  /**
   * Gets the attribute value for AndroidLinkStatus
   */
  public String getAndroidLinkStatus()
  {
    return (String)getAttributeInternal(ANDROIDLINKSTATUS);
  }

  /**
   * Sets <code>value</code> as attribute value for AndroidLinkStatus
   */
  public void setAndroidLinkStatus(String value)
  {
    setAttributeInternal(ANDROIDLINKSTATUS, value);
  }

  /**
   * Gets the attribute value for UsageLinkStatus
   */
  public String getUsageLinkStatus()
  {
    return (String)getAttributeInternal(USAGELINKSTATUS);
  }

  /**
   * Sets <code>value</code> as attribute value for UsageLinkStatus
   */
  public void setUsageLinkStatus(String value)
  {
    setAttributeInternal(USAGELINKSTATUS, value);
  }

  /**
   * Gets the attribute value for IosCount
   */
  public oracle.jbo.domain.Number getIosCount()
  {
    // The count is an oracle.jbo.domain.Number object that may be null, so read it as an object
    // rather than unboxing it to a primitive.
    return (oracle.jbo.domain.Number)getAttributeInternal(IOSCOUNT);
  }

  /**
   * Sets <code>value</code> as attribute value for IosCount
   */
  public void setIosCount(oracle.jbo.domain.Number value)
  {
    setAttributeInternal(IOSCOUNT, value);
  }

  /**
   * Gets the attribute value for AndroidCount
   */
  public oracle.jbo.domain.Number getAndroidCount()
  {
    return (oracle.jbo.domain.Number)getAttributeInternal(ANDROIDCOUNT);
  }

  /**
   * Sets <code>value</code> as attribute value for AndroidCount
   */
  public void setAndroidCount(oracle.jbo.domain.Number value)
  {
    setAttributeInternal(ANDROIDCOUNT, value);
  }

}
