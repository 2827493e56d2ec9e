package oracle.apps.fnd.profiles.server;

import oracle.apps.fnd.common.AppsContext;
import oracle.apps.fnd.common.NativeProfileStore;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAAttrValException;
import oracle.apps.fnd.framework.server.OAApplicationModuleImpl;
import oracle.apps.fnd.framework.server.OADBTransactionImpl;
import oracle.apps.fnd.framework.server.OAViewRowImpl;
import oracle.apps.fnd.profiles.server.common.ProfileNameVORow;
import oracle.apps.fnd.profiles.server.common.ProfileOptionAdminAM;
import oracle.jbo.server.AttributeDefImpl;
import oracle.jbo.server.ViewObjectImpl;

/**
 * View row for the profile option admin screen. The Site, App, Resp and User value getters are
 * computed on every call from transaction values, so a value stored through their setters is never
 * returned by them.
 */
public class ProfileNameVORowImpl extends OAViewRowImpl implements ProfileNameVORow
{
 
  public static final String RCS_ID = "$Header: ProfileNameVORowImpl.java 120.0 2005/05/07 10:44:36 appldev noship $";
  /**
   * Evaluated when the class loads, so the version is recorded as soon as the class is first used.
   */
  public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.profiles.server");

  /**
   * This is the default constructor (do not remove)
   */
  public ProfileNameVORowImpl()
  {
  }

  /**
   *
   * Gets ProfileNameEO entity object.
   */
  public oracle.apps.fnd.profiles.server.ProfileNameEOImpl getProfileNameEO()
  {
    // Index 0 is the first entity usage of this view object.
    return (oracle.apps.fnd.profiles.server.ProfileNameEOImpl) getEntity(0);
  }

  /**
   *
   * Gets the attribute value for the calculated attribute ApplicationId
   */
  public oracle.jbo.domain.Number getApplicationId()
  {
    return (oracle.jbo.domain.Number)getAttributeInternal(APPLICATIONID);
  }

  /**
   *
   * Sets <code>value</code> as the attribute value for the calculated attribute ApplicationId
   */
  public void setApplicationId(oracle.jbo.domain.Number value)
  {
    setAttributeInternal(APPLICATIONID, value);
  }

  /**
   *
   * Gets the attribute value for the calculated attribute ProfileOptionId
   */
  public oracle.jbo.domain.Number getProfileOptionId()
  {
    return (oracle.jbo.domain.Number)getAttributeInternal(PROFILEOPTIONID);
  }

  /**
   * 
   * Sets <code>value</code> as the attribute value for the calculated attribute ProfileOptionId
   */
  public void setProfileOptionId(oracle.jbo.domain.Number value)
  {
    setAttributeInternal(PROFILEOPTIONID, value);
  }

  /**
   * 
   * Gets the attribute value for the calculated attribute ProfileOptionName
   */
  public String getProfileOptionName()
  {
    return (String)getAttributeInternal(PROFILEOPTIONNAME);
  }

  /**
   *
   * Sets <code>value</code> as the attribute value for the calculated attribute ProfileOptionName
   */
  public void setProfileOptionName(String value)
  {
    setAttributeInternal(PROFILEOPTIONNAME, value);
  }

  /**
   *
   * Gets the attribute value for the calculated attribute UserProfileOptionName
   */
  public String getUserProfileOptionName()
  {
    return (String)getAttributeInternal(USERPROFILEOPTIONNAME);
  }

  /**
   *
   * Sets <code>value</code> as the attribute value for the calculated attribute UserProfileOptionName
   */
  public void setUserProfileOptionName(String value)
  {
    setAttributeInternal(USERPROFILEOPTIONNAME, value);
  }

  /**
   *
   * Gets the attribute value for the calculated attribute Description
   */
  public String getDescription()
  {
    return (String)getAttributeInternal(DESCRIPTION);
  }

  /**
   *
   * Sets <code>value</code> as the attribute value for the calculated attribute Description
   */
  public void setDescription(String value)
  {
    setAttributeInternal(DESCRIPTION, value);
  }

  /**
   *
   * Gets the attribute value for the calculated attribute SiteValue
   */
  public String getSiteValue()
  {
    OADBTransactionImpl txn = 
      (OADBTransactionImpl)((OAApplicationModuleImpl)this.getApplicationModule()).getOADBTransaction();
    // Only the exact, case-sensitive string "on" shows the site column. Any other pSite value,
    // such as "user" in getUserValue, gives an empty string and no lookup is done.
    if (!("on".equals(txn.getValue("pSite"))))
    {     
      return "";
    }
    AppsContext ctx = txn.getAppsContext();
    NativeProfileStore nativeStore = (NativeProfileStore)ctx.getProfileStore();
    ProfileOptionAdminAM am = (ProfileOptionAdminAM)this.getApplicationModule();
    String val = am.getSiteValue(getProfileOptionName());
 
    try {
      // Any exception from the lookup is caught below, not just a bad value. On failure the getter
      // still returns a string.
      return LookupUtils.getVisibleValue(ctx, val, getProfileOptionName(), getSqlValidation());
    }
    catch (Exception e)
    {
      // The error is added to the list of this row's view object instead of being thrown, so the
      // other rows still get their values. The raw value is returned with a prefix, e.g. "Y"
      // becomes "ERROR Y".
      OAAttrValException exception = new OAAttrValException(111,
                                                     ((ViewObjectImpl)this.getViewObject()).getName(), getKey(),
                                                     "SiteValue", val, "FND", "FND_CANCEL");
      ((ProfileNameVOImpl)getViewObject()).attrList.add(exception);
      return "ERROR " + val;
    }
  }

  /**
   *
   * Sets <code>value</code> as the attribute value for the calculated attribute SiteValue
   */
  public void setSiteValue(String value)
  {
    setAttributeInternal(SITEVALUE, value);
  }

  /**
   *
   * Gets the attribute value for the calculated attribute AppValue
   */
  public String getAppValue()
  {
    OADBTransactionImpl txn = 
      (OADBTransactionImpl)((OAApplicationModuleImpl)this.getApplicationModule()).getOADBTransaction();
    // Only an empty string skips the lookup. Any other pAppId value is passed on to getApplValue.
    if ("".equals(txn.getValue("pAppId")))
    {
      return "";
    }
   
    AppsContext ctx = txn.getAppsContext();
    NativeProfileStore nativeStore = (NativeProfileStore)ctx.getProfileStore();
    ProfileOptionAdminAM am = (ProfileOptionAdminAM)this.getApplicationModule();
    // The application id comes from the transaction, not from this row, so every row is read at
    // the same application.
    String val = am.getApplValue(getProfileOptionName(),
                                 (String)txn.getValue("pAppId"));

    try {
      return LookupUtils.getVisibleValue(ctx, val, getProfileOptionName(), getSqlValidation());
    }
    catch (Exception e)
    {
      OAAttrValException exception = new OAAttrValException(111,
                                                     ((ViewObjectImpl)this.getViewObject()).getName(), getKey(),
                                                     "AppValue", val, "FND", "LookupError");
      ((ProfileNameVOImpl)getViewObject()).attrList.add(exception);
      return "ERROR " + val;
    }
  }

  /**
   *
   * Sets <code>value</code> as the attribute value for the calculated attribute AppValue
   */
  public void setAppValue(String value)
  {
    setAttributeInternal(APPVALUE, value);
  }

  /**
   *
   * Gets the attribute value for the calculated attribute RespValue
   */
  public String getRespValue()
  {
    OADBTransactionImpl txn = 
      (OADBTransactionImpl)((OAApplicationModuleImpl)this.getApplicationModule()).getOADBTransaction();
    // Only pRespId is checked. pRespAppId is passed on below without being tested for empty.
    if ("".equals(txn.getValue("pRespId")))
    {
      return "";
    }
    AppsContext ctx = txn.getAppsContext();
    NativeProfileStore nativeStore = (NativeProfileStore)ctx.getProfileStore();
    ProfileOptionAdminAM am = (ProfileOptionAdminAM)this.getApplicationModule();
    // A responsibility value is keyed by both the responsibility id and its application id, and
    // both come from the transaction.
    String val = am.getRespValue(getProfileOptionName(),
                                 (String)txn.getValue("pRespId"),
                                 (String)txn.getValue("pRespAppId"));

    try {
      return LookupUtils.getVisibleValue(ctx, val, getProfileOptionName(), getSqlValidation());
    }
    catch (Exception e)
    {
      // Same failure handling as getSiteValue. The row key and attribute name let the error be
      // tied back to this row and column.
      OAAttrValException exception = new OAAttrValException(111,
                                                     ((ViewObjectImpl)this.getViewObject()).getName(), getKey(),
                                                     "RespValue", val, "FND", "LookupError");
      ((ProfileNameVOImpl)getViewObject()).attrList.add(exception);
      return "ERROR " + val;
    }
  }

  /**
   *
   * Sets <code>value</code> as the attribute value for the calculated attribute RespValue
   */
  public void setRespValue(String value)
  {
    setAttributeInternal(RESPVALUE, value);
  }

  /**
   *
   * Gets the attribute value for the calculated attribute UserValue
   */
  public String getUserValue()
  {
    OADBTransactionImpl txn = 
      (OADBTransactionImpl)((OAApplicationModuleImpl)this.getApplicationModule()).getOADBTransaction();

    // Only an empty string skips the lookup. The user id is taken from the transaction for every
    // row.
    if ("".equals(txn.getValue("pUserId")))
    {
      return "";
    }
    AppsContext ctx = txn.getAppsContext();    
    NativeProfileStore nativeStore = (NativeProfileStore)ctx.getProfileStore();
    String val;
    // At user level the value is read straight from the profile store
    if(txn.getValue("pSite").equals("user"))
    {
    	 // This path bypasses the application module. Only the option name and user id are
    	 // supplied, and the two trailing arguments are null.
    	 val = nativeStore.getSpecificProfile(getProfileOptionName(),
    			 		(String)txn.getValue("pUserId"), null, null);
    }
    else
    {    
	    // For every pSite value other than "user", the user value comes through the application
	    // module, as the other levels do.
	    ProfileOptionAdminAM am = (ProfileOptionAdminAM)this.getApplicationModule();
	    val = am.getUserValue(getProfileOptionName(),
	                                 (String)txn.getValue("pUserId"));
	}

    try {
      return LookupUtils.getVisibleValue(ctx, val, getProfileOptionName(), getSqlValidation());
    }
    catch (Exception e)
    {
      // Same failure handling as the other levels. The error is collected, and "ERROR " plus the
      // raw value is shown.
      OAAttrValException exception = new OAAttrValException(111,
                                                     ((ViewObjectImpl)this.getViewObject()).getName(), getKey(),
                                                     "UserValue", val, "FND", "LookupError");
       ((ProfileNameVOImpl)getViewObject()).attrList.add(exception);                                              
      return "ERROR " + val;
    }
  }

  /**
   *
   * Sets <code>value</code> as the attribute value for the calculated attribute UserValue
   */
  public void setUserValue(String value)
  {
    setAttributeInternal(USERVALUE, value);
  }

  /**
   *
   * Gets the attribute value for the calculated attribute AppId
   */
  public String getAppId()
  {
    OADBTransactionImpl txn = 
      (OADBTransactionImpl)((OAApplicationModuleImpl)this.getApplicationModule()).getOADBTransaction();
    // Returns the transaction value, not the row attribute, so the result is the same for every
    // row. A value set with setAppId is not read back here.
    return (String)txn.getValue("pAppId");
  }

  /**
   *
   * Sets <code>value</code> as the attribute value for the calculated attribute AppId
   */
  public void setAppId(String value)
  {
    setAttributeInternal(APPID, value);
  }

  /**
   *
   * Gets the attribute value for the calculated attribute RespId
   */
  public String getRespId()
  {
    OADBTransactionImpl txn = 
      (OADBTransactionImpl)((OAApplicationModuleImpl)this.getApplicationModule()).getOADBTransaction();
    // Read from the transaction like getAppId. The RESPID row attribute is not consulted.
    return (String)txn.getValue("pRespId");
  }

  /**
   *
   * Sets <code>value</code> as the attribute value for the calculated attribute RespId
   */
  public void setRespId(String value)
  {
    setAttributeInternal(RESPID, value);
  }

  /**
   *
   * Gets the attribute value for the calculated attribute UserId
   */
  public String getUserId()
  {
    OADBTransactionImpl txn = 
      (OADBTransactionImpl)((OAApplicationModuleImpl)this.getApplicationModule()).getOADBTransaction();
    // Read from the transaction like getAppId. The USERID row attribute is not consulted.
    return (String)txn.getValue("pUserId");
  }

  /**
   *
   * Sets <code>value</code> as the attribute value for the calculated attribute UserId
   */
  public void setUserId(String value)
  {
    setAttributeInternal(USERID, value);
  }

  /**
   *
   * Gets the attribute value for Sqlvalidation, using the alias
   */
  public String getSqlValidation()
  {
    // This value is passed to every lookup in the value getters, so a null or changed
    // SqlValidation changes how each level's value is shown.
    return (String)getAttributeInternal(SQLVALIDATION);
  }

  /**
   *
   * Sets <code>value</code> as the attribute value for Sqlvalidation
   */
  public void setSqlValidation(String value)
  {
    setAttributeInternal(SQLVALIDATION, value);
  }

  /**
   *
   * Gets the attribute value for the calculated attribute RespAppId
   */
  public String getRespAppId()
  {
    OADBTransactionImpl txn = 
      (OADBTransactionImpl)((OAApplicationModuleImpl)this.getApplicationModule()).getOADBTransaction();
    // Read from the transaction. This is the same pRespAppId that getRespValue passes to the
    // application module.
    return (String)txn.getValue("pRespAppId");
  }

  /**
   *
   * Sets <code>value</code> as the attribute value for the calculated attribute RespAppId
   */
  public void setRespAppId(String value)
  {
    setAttributeInternal(RESPAPPID, value);
  }

  /**
   *
   * getAttrInvokeAccessor: generated method. Do not modify.
   */
  protected Object getAttrInvokeAccessor(int index,
                                         AttributeDefImpl attrDef) throws Exception
  {
    // Indexes without a case here fall through to the superclass.
    switch (index)
    {
      case APPLICATIONID:
        return getApplicationId();
      case PROFILEOPTIONID:
        return getProfileOptionId();
      case PROFILEOPTIONNAME:
        return getProfileOptionName();
      case USERPROFILEOPTIONNAME:
        return getUserProfileOptionName();
      case DESCRIPTION:
        return getDescription();
      case SQLVALIDATION:
        return getSqlValidation();
      case CATEGORYNAME:
        return getCategoryName();
      case CATEGORYDESCRIPTION:
        return getCategoryDescription();
      case SITEVALUE:
        return getSiteValue();
      case APPVALUE:
        return getAppValue();
      case RESPVALUE:
        return getRespValue();
      case USERVALUE:
        return getUserValue();
      case APPID:
        return getAppId();
      case RESPID:
        return getRespId();
      case USERID:
        return getUserId();
      case RESPAPPID:
        return getRespAppId();
      case SITELEVEL:
        return getSiteLevel();
      
      default:
        return super.getAttrInvokeAccessor(index, attrDef);
    }
  }

  /**
   *
   * setAttrInvokeAccessor: generated method. Do not modify.
   */
  protected void setAttrInvokeAccessor(int index,
                                       Object value,
                                       AttributeDefImpl attrDef) throws Exception
  {
    // Only these three attributes are routed through their setters. Every other index is left to
    // the superclass.
    switch (index)
    {
      case CATEGORYNAME:
        setCategoryName((String)value);
        return;
      case CATEGORYDESCRIPTION:
        setCategoryDescription((String)value);
        return;
        
      case SITELEVEL:
        setSiteLevel((String)value);
        return;
 
      default:
        super.setAttrInvokeAccessor(index, value, attrDef);
        return;
    }
  }

  /**
   * 
   * Gets the attribute value for Categoryname, using the alias
   */
  public String getCategoryName()
  {
    return (String)getAttributeInternal(CATEGORYNAME);
  }

  /**
   *
   * Sets <code>value</code> as the attribute value for Categoryname
   */
  public void setCategoryName(String value)
  {
    setAttributeInternal(CATEGORYNAME, value);
  }

  /**
   *
   * Gets the attribute value for the calculated attribute SiteLevel
   */
   public String getSiteLevel()
  {
    OADBTransactionImpl txn = 
      (OADBTransactionImpl)((OAApplicationModuleImpl)this.getApplicationModule()).getOADBTransaction();
    // Returns the raw pSite marker that getSiteValue and getUserValue test against "on" and
    // "user".
    return (String)txn.getValue("pSite");
  }

  /**
   *
   * Sets <code>value</code> as the attribute value for the calculated attribute SiteLevel
   */
  public void setSiteLevel(String value)
  {
    setAttributeInternal(SITELEVEL, value);
  }

  /**
   * 
   * Gets the attribute value for Categorydescription using the alias
   */
  public String getCategoryDescription()
  {
    return (String)getAttributeInternal(CATEGORYDESCRIPTION);
  }

  /**
   * 
   * Sets <code>value</code> as the attribute value for Categorydescription
   */
  public void setCategoryDescription(String value)
  {
    setAttributeInternal(CATEGORYDESCRIPTION, value);
  }

  //------------------------------------------------------------------------
  //
  // The following protected static final constants hold the attribute indexes
  // used in the setters and getters of this view row.
  //
  //------------------------------------------------------------------------

  protected static final int APPLICATIONID = 0;
  /**
   * These indexes are positions in the view object's attribute list. They must stay in step with
   * that definition, because getAttributeInternal and setAttributeInternal address attributes by
   * position.
   */
  protected static final int PROFILEOPTIONID = 1;
  protected static final int PROFILEOPTIONNAME = 2;
  protected static final int USERPROFILEOPTIONNAME = 3;
  protected static final int DESCRIPTION = 4;
  protected static final int SQLVALIDATION = 5;
  protected static final int CATEGORYNAME = 6;
  protected static final int CATEGORYDESCRIPTION = 7;
  /**
   * Indexes 8 through 16 are the transaction-driven attributes, whose getters do not read the
   * stored row value.
   */
  protected static final int SITEVALUE = 8;
  protected static final int APPVALUE = 9;
  protected static final int RESPVALUE = 10;
  protected static final int USERVALUE = 11;
  protected static final int APPID = 12;
  protected static final int RESPID = 13;
  protected static final int USERID = 14;
  protected static final int RESPAPPID = 15;
  protected static final int SITELEVEL = 16;
  

}
