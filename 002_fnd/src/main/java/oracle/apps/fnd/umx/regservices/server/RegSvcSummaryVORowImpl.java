/*
 * Holds one row of a registration-service summary query and exposes its twenty-one columns as
 * typed properties. Every getter and setter goes through getAttributeInternal or
 * setAttributeInternal with a fixed integer index, so the index constants at the end of the class
 * tie each property to a slot in the row. The framework's generic, index-based access arrives
 * through getAttrInvokeAccessor and setAttrInvokeAccessor. Both switch on the same constants and
 * call the typed methods, so named and indexed access always read and write the same slot. Indexes
 * these switches do not list fall through to OAViewRowImpl.
 */
package oracle.apps.fnd.umx.regservices.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewRowImpl;
import oracle.jbo.domain.Date;
import oracle.jbo.domain.Raw;
import oracle.jbo.server.AttributeDefImpl;

// ---------------------------------------------------------------------
// ---    Description: View Row Implementation
// ---------------------------------------------------------------------
public class RegSvcSummaryVORowImpl extends OAViewRowImpl 
{

  /**
   * Version header string; within this class it is only read by the initializer below, and its
   * contents are never parsed here.
   */
  public static final String RCS_ID="$Header: RegSvcSummaryVORowImpl.java 120.0 2005/05/07 12:17:35 appldev noship $";
  /**
   * Evaluated once during class initialization, so the header is handed to VersionInfo as soon as
   * the class loads; nothing in this class reads the stored boolean.
   */
  public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "%packagename%");

  /**
   * 
   * This is the default constructor (do not remove)
   */
  public RegSvcSummaryVORowImpl()
  {
  }

  /**
   * 
   * Gets the attribute value for RegServiceCode, using the alias name RegServiceCode.
   */
  public String getRegServiceCode()
  {
    // Reads slot REGSERVICECODE and narrows the Object the framework returns; a slot that was
    // never filled gives null rather than an exception.
    return (String)getAttributeInternal(REGSERVICECODE);
  }

  /**
   * 
   * Sets <code>value</code> as the attribute value for RegServiceCode.
   */
  public void setRegServiceCode(String value)
  {
    // Writes through setAttributeInternal, so the framework rather than this class records the
    // change; a null argument is stored as null.
    setAttributeInternal(REGSERVICECODE, value);
  }

  /**
   * 
   * Gets the attribute value for RegServiceType, using the alias name RegServiceType.
   */
  public String getRegServiceType()
  {
    // Index 1; like every getter here, the result is whatever the query or a setter last put in
    // the slot, with no trimming or defaulting.
    return (String)getAttributeInternal(REGSERVICETYPE);
  }

  /**
   * 
   * Sets <code>value</code> as the attribute value for RegServiceType.
   */
  public void setRegServiceType(String value)
  {
    setAttributeInternal(REGSERVICETYPE, value);
  }

  /**
   * 
   * Gets the attribute value for RegServiceTypeMeaning, using the alias name RegServiceTypeMeaning.
   */
  public String getRegServiceTypeMeaning()
  {
    // Index 2 is a separate slot from REGSERVICETYPE at index 1, so setting one never updates the
    // other.
    return (String)getAttributeInternal(REGSERVICETYPEMEANING);
  }

  /**
   * 
   * Sets <code>value</code> as the attribute value for RegServiceTypeMeaning.
   */
  public void setRegServiceTypeMeaning(String value)
  {
    setAttributeInternal(REGSERVICETYPEMEANING, value);
  }

  /**
   * 
   * Gets the attribute value for EmailVerificationFlag, using the alias name EmailVerificationFlag.
   */
  public String getEmailVerificationFlag()
  {
    // Index 3 is typed String, so the flag is returned exactly as stored; this class applies no
    // check to its content.
    return (String)getAttributeInternal(EMAILVERIFICATIONFLAG);
  }

  /**
   * 
   * Sets <code>value</code> as the attribute value for EmailVerificationFlag.
   */
  public void setEmailVerificationFlag(String value)
  {
    setAttributeInternal(EMAILVERIFICATIONFLAG, value);
  }

  /**
   * 
   * Gets the attribute value for Meaning, using the alias name Meaning.
   */
  public String getMeaning()
  {
    // Index 4, a slot distinct from REGSERVICETYPEMEANING at index 2 despite the similar name.
    return (String)getAttributeInternal(MEANING);
  }

  /**
   * 
   * Sets <code>value</code> as the attribute value for Meaning.
   */
  public void setMeaning(String value)
  {
    setAttributeInternal(MEANING, value);
  }

  /**
   * 
   * Gets the attribute value for ApplicationId, using the alias name ApplicationId.
   */
  public oracle.jbo.domain.Number getApplicationId()
  {
    // Numeric columns use oracle.jbo.domain.Number rather than a Java primitive, so a missing
    // value comes back as null instead of zero.
    return (oracle.jbo.domain.Number)getAttributeInternal(APPLICATIONID);
  }

  /**
   * 
   * Sets <code>value</code> as the attribute value for ApplicationId.
   */
  public void setApplicationId(oracle.jbo.domain.Number value)
  {
    // Expects the framework Number type; setAttrInvokeAccessor casts to the same type before
    // calling here, so both entry points store identical types.
    setAttributeInternal(APPLICATIONID, value);
  }

  /**
   * 
   * Gets the attribute value for StartDate, using the alias name StartDate.
   */
  public Date getStartDate()
  {
    // Dates use the imported oracle.jbo.domain.Date, not java.util.Date; this reads index 6.
    return (Date)getAttributeInternal(STARTDATE);
  }

  /**
   * 
   * Sets <code>value</code> as the attribute value for StartDate.
   */
  public void setStartDate(Date value)
  {
    setAttributeInternal(STARTDATE, value);
  }

  /**
   * 
   * Gets the attribute value for EndDate, using the alias name EndDate.
   */
  public Date getEndDate()
  {
    // Index 7; the class never compares it with StartDate, so an end date before the start date is
    // stored and returned as given.
    return (Date)getAttributeInternal(ENDDATE);
  }

  /**
   * 
   * Sets <code>value</code> as the attribute value for EndDate.
   */
  public void setEndDate(Date value)
  {
    setAttributeInternal(ENDDATE, value);
  }

  /**
   * 
   * Gets the attribute value for WfRoleName, using the alias name WfRoleName.
   */
  public String getWfRoleName()
  {
    // Index 8, returned as stored with no lookup or translation.
    return (String)getAttributeInternal(WFROLENAME);
  }

  /**
   * 
   * Sets <code>value</code> as the attribute value for WfRoleName.
   */
  public void setWfRoleName(String value)
  {
    setAttributeInternal(WFROLENAME, value);
  }

  /**
   * 
   * Gets the attribute value for UserFunctionName, using the alias name UserFunctionName.
   */
  public String getUserFunctionName()
  {
    return (String)getAttributeInternal(USERFUNCTIONNAME);
  }

  /**
   * 
   * Sets <code>value</code> as the attribute value for UserFunctionName.
   */
  public void setUserFunctionName(String value)
  {
    setAttributeInternal(USERFUNCTIONNAME, value);
  }

  /**
   * 
   * Gets the attribute value for AmeApplicationId, using the alias name AmeApplicationId.
   */
  public oracle.jbo.domain.Number getAmeApplicationId()
  {
    // Index 10 is typed as Number like ApplicationId at index 5, but it is held in its own slot.
    return (oracle.jbo.domain.Number)getAttributeInternal(AMEAPPLICATIONID);
  }

  /**
   * 
   * Sets <code>value</code> as the attribute value for AmeApplicationId.
   */
  public void setAmeApplicationId(oracle.jbo.domain.Number value)
  {
    setAttributeInternal(AMEAPPLICATIONID, value);
  }

  /**
   * 
   * Gets the attribute value for AmeTransactionTypeId, using the alias name AmeTransactionTypeId.
   */
  public String getAmeTransactionTypeId()
  {
    // Index 11 is typed String even though its name ends in Id, so callers get text, not a Number.
    return (String)getAttributeInternal(AMETRANSACTIONTYPEID);
  }

  /**
   * 
   * Sets <code>value</code> as the attribute value for AmeTransactionTypeId.
   */
  public void setAmeTransactionTypeId(String value)
  {
    setAttributeInternal(AMETRANSACTIONTYPEID, value);
  }

  /**
   * 
   * Gets the attribute value for DisplayName, using the alias name DisplayName.
   */
  public String getDisplayName()
  {
    return (String)getAttributeInternal(DISPLAYNAME);
  }

  /**
   * 
   * Sets <code>value</code> as the attribute value for DisplayName.
   */
  public void setDisplayName(String value)
  {
    setAttributeInternal(DISPLAYNAME, value);
  }

  /**
   * 
   * Gets the attribute value for Description, using the alias name Description.
   */
  public String getDescription()
  {
    return (String)getAttributeInternal(DESCRIPTION);
  }

  /**
   * 
   * Sets <code>value</code> as the attribute value for Description.
   */
  public void setDescription(String value)
  {
    setAttributeInternal(DESCRIPTION, value);
  }

  /**
   * 
   * Gets the attribute value for Usage, using the alias name Usage.
   */
  public String getUsage()
  {
    return (String)getAttributeInternal(USAGE);
  }

  /**
   * 
   * Sets <code>value</code> as the attribute value for Usage.
   */
  public void setUsage(String value)
  {
    setAttributeInternal(USAGE, value);
  }

  /**
   * 
   * Gets the attribute value for WfNotificationEventGuid, using the alias name WfNotificationEventGuid.
   */
  public Raw getWfNotificationEventGuid()
  {
    // Index 15 holds a Raw, the framework's binary type, so the value is bytes rather than text.
    return (Raw)getAttributeInternal(WFNOTIFICATIONEVENTGUID);
  }

  /**
   * 
   * Sets <code>value</code> as the attribute value for WfNotificationEventGuid.
   */
  public void setWfNotificationEventGuid(Raw value)
  {
    // Callers must pass a Raw; setAttrInvokeAccessor casts to Raw, so a String arriving by index
    // throws ClassCastException before this is reached.
    setAttributeInternal(WFNOTIFICATIONEVENTGUID, value);
  }

  /**
   * 
   * Gets the attribute value for EventDisplayName, using the alias name EventDisplayName.
   */
  public String getEventDisplayName()
  {
    return (String)getAttributeInternal(EVENTDISPLAYNAME);
  }

  /**
   * 
   * Sets <code>value</code> as the attribute value for EventDisplayName.
   */
  public void setEventDisplayName(String value)
  {
    setAttributeInternal(EVENTDISPLAYNAME, value);
  }

  /**
   * 
   * Gets the attribute value for Name, using the alias name Name.
   */
  public String getName()
  {
    return (String)getAttributeInternal(NAME);
  }

  /**
   * 
   * Sets <code>value</code> as the attribute value for Name.
   */
  public void setName(String value)
  {
    setAttributeInternal(NAME, value);
  }

  /**
   * 
   * Gets the attribute value for AmeDescription, using the alias name AmeDescription.
   */
  public String getAmeDescription()
  {
    return (String)getAttributeInternal(AMEDESCRIPTION);
  }

  /**
   * 
   * Sets <code>value</code> as the attribute value for AmeDescription.
   */
  public void setAmeDescription(String value)
  {
    setAttributeInternal(AMEDESCRIPTION, value);
  }

  /**
   * 
   * Gets the attribute value for SelectedRegService, using the alias name SelectedRegService.
   */
  public String getSelectedRegService()
  {
    // Index 19; LaunchRegServiceCO and RegLinkGenCO look up a bean with this same name,
    // SelectedRegService, and select its first entry on each render.
    return (String)getAttributeInternal(SELECTEDREGSERVICE);
  }

  /**
   * 
   * Sets <code>value</code> as the attribute value for SelectedRegService.
   */
  public void setSelectedRegService(String value)
  {
    setAttributeInternal(SELECTEDREGSERVICE, value);
  }

  /**
   * 
   * Gets the attribute value for RoleDisplayName, using the alias name RoleDisplayName.
   */
  public String getRoleDisplayName()
  {
    // Index 20 is the highest index defined here; any higher index is handled by the superclass.
    return (String)getAttributeInternal(ROLEDISPLAYNAME);
  }

  /**
   * 
   * Sets <code>value</code> as the attribute value for RoleDisplayName.
   */
  public void setRoleDisplayName(String value)
  {
    setAttributeInternal(ROLEDISPLAYNAME, value);
  }

  /**
   * 
   * @param index index of the desired attribute
   * @return the attribute value
   * @Create accessor for attribute at index i
   */
  protected Object getAttrInvokeAccessor(int index, 
                                         AttributeDefImpl attrDef)  throws Exception
  {
    // Maps an index to its typed getter, so a generic read by position returns the same value as a
    // direct call; for example, index 5 returns getApplicationId(). attrDef is used only when
    // delegating.
    switch (index)
    {
    case REGSERVICECODE:
      return getRegServiceCode();
    case REGSERVICETYPE:
      return getRegServiceType();
    case REGSERVICETYPEMEANING:
      return getRegServiceTypeMeaning();
    case EMAILVERIFICATIONFLAG:
      return getEmailVerificationFlag();
    case MEANING:
      return getMeaning();
    case APPLICATIONID:
      return getApplicationId();
    case STARTDATE:
      return getStartDate();
    case ENDDATE:
      return getEndDate();
    case WFROLENAME:
      return getWfRoleName();
    case USERFUNCTIONNAME:
      return getUserFunctionName();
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
    case EVENTDISPLAYNAME:
      return getEventDisplayName();
    case NAME:
      return getName();
    case AMEDESCRIPTION:
      return getAmeDescription();
    case SELECTEDREGSERVICE:
      return getSelectedRegService();
    case ROLEDISPLAYNAME:
      return getRoleDisplayName();
    // Indexes outside 0 to 20, such as 21, are passed unchanged with attrDef to OAViewRowImpl.
    default:
      return super.getAttrInvokeAccessor(index, attrDef);
    }
  }

  /**
   * 
   * @param index index of the desired attribute
   * @param value value to set the attribute to
   * @Create accessor for attribute at index i
   */
  protected void setAttrInvokeAccessor(int index, Object value, 
                                       AttributeDefImpl attrDef)   throws Exception
  {
    // Mirrors getAttrInvokeAccessor: each case casts the Object to the attribute's declared type,
    // calls the typed setter, then returns so control never falls into the next case.
    switch (index)
    {
    case REGSERVICECODE:
      // A null value casts without error and stores null; a non-null value of the wrong type
      // throws ClassCastException before anything is written.
      setRegServiceCode((String)value);
      return;
    case REGSERVICETYPE:
      setRegServiceType((String)value);
      return;
    case REGSERVICETYPEMEANING:
      setRegServiceTypeMeaning((String)value);
      return;
    case EMAILVERIFICATIONFLAG:
      setEmailVerificationFlag((String)value);
      return;
    case MEANING:
      setMeaning((String)value);
      return;
    case APPLICATIONID:
      // The cast uses the framework Number type, matching what getApplicationId returns.
      setApplicationId((oracle.jbo.domain.Number)value);
      return;
    case STARTDATE:
      setStartDate((Date)value);
      return;
    case ENDDATE:
      setEndDate((Date)value);
      return;
    case WFROLENAME:
      setWfRoleName((String)value);
      return;
    case USERFUNCTIONNAME:
      setUserFunctionName((String)value);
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
      // Cast to Raw, the only binary-typed slot in this row.
      setWfNotificationEventGuid((Raw)value);
      return;
    case EVENTDISPLAYNAME:
      setEventDisplayName((String)value);
      return;
    case NAME:
      setName((String)value);
      return;
    case AMEDESCRIPTION:
      setAmeDescription((String)value);
      return;
    case SELECTEDREGSERVICE:
      setSelectedRegService((String)value);
      return;
    case ROLEDISPLAYNAME:
      setRoleDisplayName((String)value);
      return;
    default:
      // Unknown indexes go to the superclass, covering the same range outside 0 to 20 as the
      // getter switch.
      super.setAttrInvokeAccessor(index, value, attrDef);
      return;
    }
  }


  //Accessor's for View Attributes
  protected static final int  REGSERVICECODE = 0;
  /**
   * Indexes run without gaps from 0 to 20. Each must match the attribute's position in the row,
   * because every accessor and both switches key on these values alone.
   */
  protected static final int  REGSERVICETYPE = 1;
  protected static final int  REGSERVICETYPEMEANING = 2;
  protected static final int  EMAILVERIFICATIONFLAG = 3;
  protected static final int  MEANING = 4;
  protected static final int  APPLICATIONID = 5;
  protected static final int  STARTDATE = 6;
  protected static final int  ENDDATE = 7;
  protected static final int  WFROLENAME = 8;
  protected static final int  USERFUNCTIONNAME = 9;
  protected static final int  AMEAPPLICATIONID = 10;
  protected static final int  AMETRANSACTIONTYPEID = 11;
  protected static final int  DISPLAYNAME = 12;
  protected static final int  DESCRIPTION = 13;
  protected static final int  USAGE = 14;
  protected static final int  WFNOTIFICATIONEVENTGUID = 15;
  protected static final int  EVENTDISPLAYNAME = 16;
  protected static final int  NAME = 17;
  protected static final int  AMEDESCRIPTION = 18;
  protected static final int  SELECTEDREGSERVICE = 19;
  /**
   * This is the last index. A new attribute needs a new constant, a typed getter and setter, and a
   * case in both switches; otherwise indexed access to it falls through to the superclass.
   */
  protected static final int  ROLEDISPLAYNAME = 20;
}
