package oracle.apps.fnd.umx.regservices.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewRowImpl;
import oracle.jbo.domain.Date;
import oracle.jbo.domain.Raw;
import oracle.jbo.server.AttributeDefImpl;

/**
 * View row over the RegServicesEO entity plus further attributes. Each typed accessor reads or
 * writes one attribute by its fixed index through getAttributeInternal and setAttributeInternal.
 */
public class RegServicesEOVORowImpl extends OAViewRowImpl 
{
  /**
   * These indices must equal the attribute positions in the view definition, 0 to 27 in order. If
   * an attribute is inserted or moved there without renumbering here, each accessor reaches a
   * neighboring attribute, and its cast either fails or returns the wrong value.
   */
  protected static final int REGSERVICECODE = 0;
  protected static final int REGSERVICETYPE = 1;
  protected static final int EMAILVERIFICATIONFLAG = 2;
  protected static final int APPLICATIONID = 3;
  protected static final int STARTDATE = 4;
  protected static final int CREATEDBY = 5;
  protected static final int CREATIONDATE = 6;
  protected static final int LASTUPDATEDBY = 7;
  protected static final int LASTUPDATEDATE = 8;
  protected static final int LASTUPDATELOGIN = 9;
  protected static final int SECURITYGROUPID = 10;
  protected static final int ENDDATE = 11;
  protected static final int WFROLENAME = 12;
  protected static final int REGFUNCTIONID = 13;
  protected static final int AMEAPPLICATIONID = 14;
  protected static final int AMETRANSACTIONTYPEID = 15;
  protected static final int DISPLAYNAME = 16;
  protected static final int DESCRIPTION = 17;
  protected static final int USAGE = 18;
  protected static final int WFNOTIFICATIONEVENTGUID = 19;
  protected static final int WFBUSLOGICEVENTGUID = 20;
  protected static final int APPLICATIONNAME = 21;
  protected static final int USERFUNCTIONNAME = 22;
  protected static final int EVENTDISPLAYNAME = 23;
  protected static final int EVENTNAME = 24;
  protected static final int CUSTOMEVENTDISPLAYNAME = 25;
  protected static final int CUSTOMEVENTNAME = 26;
  protected static final int AMEDESCRIPTION = 27;

  public static final String RCS_ID = "$Header: RegServicesEOVORowImpl.java 120.0 2005/05/07 12:17:04 appldev noship $";
  /**
   * Evaluated once, when the class is loaded, so the version string is registered before any row
   * is created.
   */
  public static final boolean RCS_ID_RECORDED =
      VersionInfo.recordClassVersion(RCS_ID, "%packagename%");

  /**
   * This is the default constructor
   */
  public RegServicesEOVORowImpl() 
  {
  }

  /**
   * Gets RegServicesEO entity object.
   */
  public RegServicesEOImpl getRegServicesEO()
  {
    // Index 0 is the first entity usage of this view. The cast throws ClassCastException if that
    // usage is not backed by RegServicesEOImpl.
    return (RegServicesEOImpl)getEntity(0);
  }

  /**
   * Gets the attribute value for RegServiceCode
   */
  public String getRegServiceCode()
  {
    // The cast expects the stored value to match the declared attribute type. A null value passes
    // through the cast unchanged, so callers must handle null.
    return (String)getAttributeInternal(REGSERVICECODE);
  }

  /**
   * Sets <code>value</code> as attribute value for RegServiceCode
   */
  public void setRegServiceCode(String value)
  {
    setAttributeInternal(REGSERVICECODE, value);
  }

  /**
   * Gets the attribute value for RegServiceType
   */
  public String getRegServiceType()
  {
    return (String)getAttributeInternal(REGSERVICETYPE);
  }

  /**
   * Sets <code>value</code> as attribute value for RegServiceType
   */
  public void setRegServiceType(String value)
  {
    setAttributeInternal(REGSERVICETYPE, value);
  }

  /**
   * Gets the attribute value for EmailVerificationFlag
   */
  public String getEmailVerificationFlag()
  {
    return (String)getAttributeInternal(EMAILVERIFICATIONFLAG);
  }

  /**
   * Sets <code>value</code> as attribute value for EmailVerificationFlag
   */
  public void setEmailVerificationFlag(String value)
  {
    setAttributeInternal(EMAILVERIFICATIONFLAG, value);
  }

  /**
   * Gets the attribute value for ApplicationId
   */
  public oracle.jbo.domain.Number getApplicationId()
  {
    // The full name is spelled out because java.lang.Number is imported implicitly and would
    // otherwise be meant.
    return (oracle.jbo.domain.Number)getAttributeInternal(APPLICATIONID);
  }

  /**
   * Sets <code>value</code> as attribute value for ApplicationId
   */
  public void setApplicationId(oracle.jbo.domain.Number value)
  {
    setAttributeInternal(APPLICATIONID, value);
  }

  /**
   * Gets the attribute value for StartDate
   */
  public oracle.jbo.domain.Date getStartDate()
  {
    return (oracle.jbo.domain.Date)getAttributeInternal(STARTDATE);
  }

  /**
   * Sets <code>value</code> as attribute value for StartDate
   */
  public void setStartDate(oracle.jbo.domain.Date value)
  {
    setAttributeInternal(STARTDATE, value);
  }

  /**
   * Gets the attribute value for CreatedBy
   */
  public oracle.jbo.domain.Number getCreatedBy()
  {
    return (oracle.jbo.domain.Number)getAttributeInternal(CREATEDBY);
  }

  /**
   * Sets <code>value</code> as attribute value for CreatedBy
   */
  public void setCreatedBy(oracle.jbo.domain.Number value)
  {
    setAttributeInternal(CREATEDBY, value);
  }

  /**
   * Gets the attribute value for CreationDate
   */
  public oracle.jbo.domain.Date getCreationDate()
  {
    return (oracle.jbo.domain.Date)getAttributeInternal(CREATIONDATE);
  }

  /**
   * Sets <code>value</code> as attribute value for CreationDate
   */
  public void setCreationDate(oracle.jbo.domain.Date value)
  {
    setAttributeInternal(CREATIONDATE, value);
  }

  /**
   * Gets the attribute value for LastUpdatedBy
   */
  public oracle.jbo.domain.Number getLastUpdatedBy()
  {
    return (oracle.jbo.domain.Number)getAttributeInternal(LASTUPDATEDBY);
  }

  /**
   * Sets <code>value</code> as attribute value for LastUpdatedBy
   */
  public void setLastUpdatedBy(oracle.jbo.domain.Number value)
  {
    setAttributeInternal(LASTUPDATEDBY, value);
  }

  /**
   * Gets the attribute value for LastUpdateDate
   */
  public oracle.jbo.domain.Date getLastUpdateDate()
  {
    return (oracle.jbo.domain.Date)getAttributeInternal(LASTUPDATEDATE);
  }

  /**
   * Sets <code>value</code> as attribute value for LastUpdateDate
   */
  public void setLastUpdateDate(oracle.jbo.domain.Date value)
  {
    setAttributeInternal(LASTUPDATEDATE, value);
  }

  /**
   * Gets the attribute value for LastUpdateLogin
   */
  public oracle.jbo.domain.Number getLastUpdateLogin()
  {
    return (oracle.jbo.domain.Number)getAttributeInternal(LASTUPDATELOGIN);
  }

  /**
   * Sets <code>value</code> as attribute value for LastUpdateLogin
   */
  public void setLastUpdateLogin(oracle.jbo.domain.Number value)
  {
    setAttributeInternal(LASTUPDATELOGIN, value);
  }

  /**
   * Gets the attribute value for SecurityGroupId
   */
  public oracle.jbo.domain.Number getSecurityGroupId()
  {
    return (oracle.jbo.domain.Number)getAttributeInternal(SECURITYGROUPID);
  }

  /**
   * Sets <code>value</code> as attribute value for SecurityGroupId
   */
  public void setSecurityGroupId(oracle.jbo.domain.Number value)
  {
    setAttributeInternal(SECURITYGROUPID, value);
  }

  /**
   * Gets the attribute value for EndDate
   */
  public oracle.jbo.domain.Date getEndDate()
  {
    return (oracle.jbo.domain.Date)getAttributeInternal(ENDDATE);
  }

  /**
   * Sets <code>value</code> as attribute value for EndDate
   */
  public void setEndDate(oracle.jbo.domain.Date value)
  {
    setAttributeInternal(ENDDATE, value);
  }

  /**
   * Gets the attribute value for WfRoleName
   */
  public String getWfRoleName()
  {
    return (String)getAttributeInternal(WFROLENAME);
  }

  /**
   * Sets <code>value</code> as attribute value for WfRoleName
   */
  public void setWfRoleName(String value)
  {
    setAttributeInternal(WFROLENAME, value);
  }

  /**
   * Gets the attribute value for RegFunctionId
   */
  public oracle.jbo.domain.Number getRegFunctionId()
  {
    return (oracle.jbo.domain.Number)getAttributeInternal(REGFUNCTIONID);
  }

  /**
   * Sets <code>value</code> as attribute value for RegFunctionId
   */
  public void setRegFunctionId(oracle.jbo.domain.Number value)
  {
    setAttributeInternal(REGFUNCTIONID, value);
  }

  /**
   * Gets the attribute value for AmeApplicationId
   */
  public oracle.jbo.domain.Number getAmeApplicationId()
  {
    return (oracle.jbo.domain.Number)getAttributeInternal(AMEAPPLICATIONID);
  }

  /**
   * Sets <code>value</code> as attribute value for AmeApplicationId
   */
  public void setAmeApplicationId(oracle.jbo.domain.Number value)
  {
    setAttributeInternal(AMEAPPLICATIONID, value);
  }

  /**
   * Gets the attribute value for AmeTransactionTypeId
   */
  public String getAmeTransactionTypeId()
  {
    // Unlike the other Id attributes, this one is typed String. setAttrInvokeAccessor casts its
    // value to String, so a Number passed for it fails with ClassCastException.
    return (String)getAttributeInternal(AMETRANSACTIONTYPEID);
  }

  /**
   * Sets <code>value</code> as attribute value for AmeTransactionTypeId
   */
  public void setAmeTransactionTypeId(String value)
  {
    setAttributeInternal(AMETRANSACTIONTYPEID, value);
  }

  /**
   * Gets the attribute value for DisplayName
   */
  public String getDisplayName()
  {
    return (String)getAttributeInternal(DISPLAYNAME);
  }

  /**
   * Sets <code>value</code> as attribute value for DisplayName
   */
  public void setDisplayName(String value)
  {
    setAttributeInternal(DISPLAYNAME, value);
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
   * Gets the attribute value for Usage
   */
  public String getUsage()
  {
    return (String)getAttributeInternal(USAGE);
  }

  /**
   * Sets <code>value</code> as attribute value for Usage
   */
  public void setUsage(String value)
  {
    setAttributeInternal(USAGE, value);
  }

  /**
   * Gets the attribute value for WfNotificationEventGuid
   */
  public Raw getWfNotificationEventGuid()
  {
    // Both event GUID attributes, indices 19 and 20, are held as Raw, and the dispatch methods
    // cast their values to Raw.
    return (Raw)getAttributeInternal(WFNOTIFICATIONEVENTGUID);
  }

  /**
   * Sets <code>value</code> as attribute value for WfNotificationEventGuid
   */
  public void setWfNotificationEventGuid(Raw value)
  {
    setAttributeInternal(WFNOTIFICATIONEVENTGUID, value);
  }

  /**
   * getAttrInvokeAccessor: dispatches attribute reads by index to the typed getters.
   */
  protected Object getAttrInvokeAccessor(int index, AttributeDefImpl attrDef) throws Exception
  {
    // Generic reads by index go through the typed getters, so an override of a getter also governs
    // reads made by index. Indices outside 0 to 27 go to the superclass.
    switch (index)
    {
      case REGSERVICECODE:
        return getRegServiceCode();
      case REGSERVICETYPE:
        return getRegServiceType();
      case EMAILVERIFICATIONFLAG:
        return getEmailVerificationFlag();
      case APPLICATIONID:
        return getApplicationId();
      case STARTDATE:
        return getStartDate();
      case CREATEDBY:
        return getCreatedBy();
      case CREATIONDATE:
        return getCreationDate();
      case LASTUPDATEDBY:
        return getLastUpdatedBy();
      case LASTUPDATEDATE:
        return getLastUpdateDate();
      case LASTUPDATELOGIN:
        return getLastUpdateLogin();
      case SECURITYGROUPID:
        return getSecurityGroupId();
      case ENDDATE:
        return getEndDate();
      case WFROLENAME:
        return getWfRoleName();
      case REGFUNCTIONID:
        return getRegFunctionId();
      case AMEAPPLICATIONID:
        return getAmeApplicationId();
      case AMETRANSACTIONTYPEID:
        return getAmeTransactionTypeId();
      case DISPLAYNAME:
        return getDisplayName();
      case DESCRIPTION:
        return getDescription();
      case USAGE:
        return getUsage();
      case WFNOTIFICATIONEVENTGUID:
        return getWfNotificationEventGuid();
      case WFBUSLOGICEVENTGUID:
        return getWfBusLogicEventGuid();
      case APPLICATIONNAME:
        return getApplicationName();
      case USERFUNCTIONNAME:
        return getUserFunctionName();
      case EVENTDISPLAYNAME:
        return getEventDisplayName();
      case EVENTNAME:
        return getEventName();
      case CUSTOMEVENTDISPLAYNAME:
        return getCustomEventDisplayName();
      case CUSTOMEVENTNAME:
        return getCustomEventName();
      case AMEDESCRIPTION:
        return getAmeDescription();
      // An attribute added to the definition without a case here is still read by the superclass,
      // which bypasses any typed getter.
      default:
        return super.getAttrInvokeAccessor(index, attrDef);
    }
  }

  /**
   * setAttrInvokeAccessor: dispatches attribute writes by index to the typed setters.
   */
  protected void setAttrInvokeAccessor(int index, Object value, AttributeDefImpl attrDef) throws Exception
  {
    // Each case casts the value to the declared type before calling the setter. A value of another
    // type throws ClassCastException, while null reaches the setter unchanged.
    switch (index)
    {
      case REGSERVICECODE:
        setRegServiceCode((String)value);
        // Each case returns, so no case falls through into the next setter.
        return;
      case REGSERVICETYPE:
        setRegServiceType((String)value);
        return;
      case EMAILVERIFICATIONFLAG:
        setEmailVerificationFlag((String)value);
        return;
      case APPLICATIONID:
        setApplicationId((oracle.jbo.domain.Number)value);
        return;
      case STARTDATE:
        setStartDate((oracle.jbo.domain.Date)value);
        return;
      case CREATEDBY:
        setCreatedBy((oracle.jbo.domain.Number)value);
        return;
      case CREATIONDATE:
        setCreationDate((oracle.jbo.domain.Date)value);
        return;
      case LASTUPDATEDBY:
        setLastUpdatedBy((oracle.jbo.domain.Number)value);
        return;
      case LASTUPDATEDATE:
        setLastUpdateDate((oracle.jbo.domain.Date)value);
        return;
      case LASTUPDATELOGIN:
        setLastUpdateLogin((oracle.jbo.domain.Number)value);
        return;
      case SECURITYGROUPID:
        setSecurityGroupId((oracle.jbo.domain.Number)value);
        return;
      case ENDDATE:
        setEndDate((oracle.jbo.domain.Date)value);
        return;
      case WFROLENAME:
        setWfRoleName((String)value);
        return;
      case REGFUNCTIONID:
        setRegFunctionId((oracle.jbo.domain.Number)value);
        return;
      case AMEAPPLICATIONID:
        setAmeApplicationId((oracle.jbo.domain.Number)value);
        return;
      case AMETRANSACTIONTYPEID:
        setAmeTransactionTypeId((String)value);
        return;
      case DISPLAYNAME:
        setDisplayName((String)value);
        return;
      case DESCRIPTION:
        setDescription((String)value);
        return;
      case USAGE:
        setUsage((String)value);
        return;
      case WFNOTIFICATIONEVENTGUID:
        setWfNotificationEventGuid((Raw)value);
        return;
      case WFBUSLOGICEVENTGUID:
        setWfBusLogicEventGuid((Raw)value);
        return;
      case APPLICATIONNAME:
        setApplicationName((String)value);
        return;
      case USERFUNCTIONNAME:
        setUserFunctionName((String)value);
        return;
      case EVENTDISPLAYNAME:
        setEventDisplayName((String)value);
        return;
      case EVENTNAME:
        setEventName((String)value);
        return;
      case CUSTOMEVENTDISPLAYNAME:
        setCustomEventDisplayName((String)value);
        return;
      case CUSTOMEVENTNAME:
        setCustomEventName((String)value);
        return;
      case AMEDESCRIPTION:
        setAmeDescription((String)value);
        return;
      // Indices with no case here are written by the superclass, which bypasses the typed setters.
      default:
        super.setAttrInvokeAccessor(index, value, attrDef);
        return;
    }
  }

  /**
   * Gets the attribute value for ApplicationName
   */
  public String getApplicationName()
  {
    // Position in the file does not matter. Only the constant APPLICATIONNAME ties this accessor
    // to its attribute.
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
   * Gets the attribute value for EventDisplayName
   */
  public String getEventDisplayName()
  {
    return (String)getAttributeInternal(EVENTDISPLAYNAME);
  }

  /**
   * Sets <code>value</code> as attribute value for EventDisplayName
   */
  public void setEventDisplayName(String value)
  {
    setAttributeInternal(EVENTDISPLAYNAME, value);
  }

  /**
   * Gets the attribute value for AmeDescription
   */
  public String getAmeDescription()
  {
    return (String)getAttributeInternal(AMEDESCRIPTION);
  }

  /**
   * Sets <code>value</code> as attribute value for AmeDescription
   */
  public void setAmeDescription(String value)
  {
    setAttributeInternal(AMEDESCRIPTION, value);
  }

  /**
   * Gets the attribute value for EventName
   */
  public String getEventName()
  {
    return (String)getAttributeInternal(EVENTNAME);
  }

  /**
   * Sets <code>value</code> as attribute value for EventName
   */
  public void setEventName(String value)
  {
    setAttributeInternal(EVENTNAME, value);
  }

  /**
   * Gets the attribute value for UserFunctionName
   */
  public String getUserFunctionName()
  {
    return (String)getAttributeInternal(USERFUNCTIONNAME);
  }

  /**
   * Sets <code>value</code> as attribute value for UserFunctionName
   */
  public void setUserFunctionName(String value)
  {
    setAttributeInternal(USERFUNCTIONNAME, value);
  }

  /**
   * Gets the attribute value for CustomEventDisplayName
   */
  public String getCustomEventDisplayName()
  {
    return (String)getAttributeInternal(CUSTOMEVENTDISPLAYNAME);
  }

  /**
   * Sets <code>value</code> as attribute value for CustomEventDisplayName
   */
  public void setCustomEventDisplayName(String value)
  {
    setAttributeInternal(CUSTOMEVENTDISPLAYNAME, value);
  }

  /**
   * Gets the attribute value for CustomEventName
   */
  public String getCustomEventName()
  {
    return (String)getAttributeInternal(CUSTOMEVENTNAME);
  }

  /**
   * Sets <code>value</code> as attribute value for CustomEventName
   */
  public void setCustomEventName(String value)
  {
    setAttributeInternal(CUSTOMEVENTNAME, value);
  }

  /**
   * Gets the attribute value for WfBusLogicEventGuid
   */
  public Raw getWfBusLogicEventGuid()
  {
    return (Raw)getAttributeInternal(WFBUSLOGICEVENTGUID);
  }

  /**
   * Sets <code>value</code> as attribute value for WfBusLogicEventGuid
   */
  public void setWfBusLogicEventGuid(Raw value)
  {
    setAttributeInternal(WFBUSLOGICEVENTGUID, value);
  }

}
