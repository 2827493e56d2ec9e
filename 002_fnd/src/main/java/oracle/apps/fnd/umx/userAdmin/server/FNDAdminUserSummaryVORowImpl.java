package oracle.apps.fnd.umx.userAdmin.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.jbo.domain.Date;
import oracle.jbo.domain.Number;
import oracle.jbo.server.AttributeDefImpl;
import oracle.jbo.server.ViewDefImpl;

/***********************************************************************************
 * View row implementation for FNDAdminUserSummaryVO
 * 
 */
public class FNDAdminUserSummaryVORowImpl extends UserSummaryVORowImpl 
{
  public static final String RCS_ID="$Header: FNDAdminUserSummaryVORowImpl.java 120.0 2005/05/07 12:20:11 buildacct noship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "%packagename%");

   /**
    * Taken from the base UserSummaryVO definition, so attribute indexes added by this row class
    * would be counted from this value.
    */
   protected static final int MAXATTRCONST = ViewDefImpl.getMaxAttrConst("oracle.apps.fnd.umx.userAdmin.server.UserSummaryVO");


  /**
   * This is the default constructor (do not remove).
   */
  public FNDAdminUserSummaryVORowImpl()
  {
  }
  
  public PersonEOImpl getPersonEO() {
    // Entity usage 0 must be PersonEO and usage 1 must be FNDUserEO. If the view definition orders
    // them differently, these casts throw ClassCastException.
    return (PersonEOImpl)getEntity(0);
  }
  
  public FNDUserEOImpl getFNDUserEO() {
    return (FNDUserEOImpl)getEntity(1);
  }

  //Attribute Accessors

  /**
   * Gets the value for the partyId attribute from the table 
   */
  public Number getPartyId()
  {
    // Number here is oracle.jbo.domain.Number, not java.lang.Number. Every accessor in this class
    // only delegates to UserSummaryVORowImpl, so their behavior is set there.
    return super.getPartyId();
  }

  /**
   * Set the value for the partyId attribute
   */
  public void setPartyId(Number value)
  {
    super.setPartyId(value);
  }

  /**
   * Gets the value for the personLastName attribute from the table 
   */
  public String getPersonLastName()
  {
    return super.getPersonLastName();
  }

  /**
   * Set the value for the personLastName attribute
   */
  public void setPersonLastName(String value)
  {
    super.setPersonLastName(value);
  }

  /**
   * Gets the value for the personFirstName attribute from the table 
   */
  public String getPersonFirstName()
  {
    return super.getPersonFirstName();
  }

  /**
   * Set the value for the personFirstName attribute
   */
  public void setPersonFirstName(String value)
  {
    super.setPersonFirstName(value);
  }

  /**
   * Gets the value for the personEmail attribute from the table 
   */
  public String getPersonEmail()
  {
    return super.getPersonEmail();
  }

  /**
   * Set the value for the personEmail attribute
   */
  public void setPersonEmail(String value)
  {
    super.setPersonEmail(value);
  }

  /**
   * Gets the value for the userId attribute from the table 
   */
  public Number getUserId()
  {
    return super.getUserId();
  }

  /**
   * Set the value for the userId attribute
   */
  public void setUserId(Number value)
  {
    super.setUserId(value);
  }

  /**
   * Gets the value for the userName attribute from the table 
   */
  public String getUserName()
  {
    return super.getUserName();
  }

  /**
   * Set the value for the userName attribute
   */
  public void setUserName(String value)
  {
    super.setUserName(value);
  }

  /**
   * Gets the value for the startDate attribute from the table 
   */
  public Date getStartDate()
  {
    // Date here is oracle.jbo.domain.Date, not java.util.Date, matching the base row class.
    return super.getStartDate();
  }

  /**
   * Set the value for the startDate attribute
   */
  public void setStartDate(Date value)
  {
    super.setStartDate(value);
  }

  /**
   * Gets the value for the endDate attribute from the table 
   */
  public Date getEndDate()
  {
    return super.getEndDate();
  }

  /**
   * Set the value for the endDate attribute
   */
  public void setEndDate(Date value)
  {
    super.setEndDate(value);
  }

  /**
   * Gets the value for the employeeId attribute from the table 
   */
  public Number getEmployeeId()
  {
    return super.getEmployeeId();
  }

  /**
   * Set the value for the employeeId attribute
   */
  public void setEmployeeId(Number value)
  {
    super.setEmployeeId(value);
  }
  
  /**
   * Gets the value for the userEmail attribute from the table
   */
  public String getUserEmail()
  {
    return super.getUserEmail();
  }

  /**
   * Set the value for the userEmail attribute
   */
  public void setUserEmail(String value)
  {
    super.setUserEmail(value);
  }

  /**
   * Gets the value for the email attribute from the table
   */
  public String getEmail()
  {
    return super.getEmail();
  }

  /**
   * Set the value for the email attribute
   */
  public void setEmail(String value)
  {
    super.setEmail(value);
  }
 
  /**
   * Gets the value for the createAccountSwitcher attribute 
   */
  public String getCreateAccountSwitcher()
  {
    // The switcher attributes are plain strings held in the base row class; none of them is read
    // or set with logic here.
    return super.getCreateAccountSwitcher();
  }

  /**
   * Set the value for the createAccountSwitcher attribute
   */
  public void setCreateAccountSwitcher(String value)
  {
    super.setCreateAccountSwitcher(value);
  }

  /**
   * Gets the value for the resetPasswordSwitcher attribute   
   */
  public String getResetPasswordSwitcher()
  {
    return super.getResetPasswordSwitcher();
  }

  /**
   * Set the value for the resetPasswordSwitcher attribute
   */
  public void setResetPasswordSwitcher(String value)
  {
    super.setResetPasswordSwitcher(value);
  }

  /**
   * Gets the value for the updateDetailSwitcher attribute 
   */
  public String getUpdateDetailSwitcher()
  {
    return super.getUpdateDetailSwitcher();
  }

  /**
   * Set the value for the updateDetailSwitcher attribute
   */
  public void setUpdateDetailSwitcher(String value)
  {
    super.setUpdateDetailSwitcher(value);
  }
  
  /**
   * Gets the value for the organizationId   attribute from the table 
   */
  public Number getOrganizationId()
  {
    return super.getOrganizationId();
  }

  /**
   * Set the value for the organizationId attribute
   */
  public void setOrganizationId(Number value)
  {
    super.setOrganizationId(value);
  }

  /**
   * Gets the value for the status  attribute from the table 
   */
  public String getStatus()
  {
    return super.getStatus();
  }

  /**
   * Set the value for the status attribute
   */
  public void setStatus(String value)
  {
    super.setStatus(value);
  }
  
  /**
   * Gets the value for the statusCodeSwitcher attribute 
   */
  public String getStatusCodeSwitcher()
  {
    return super.getStatusCodeSwitcher();
  }

  /**
   * Set the value for the statusCodeSwitcher attribute
   */
  public void setStatusCodeSwitcher(String value)
  {
    super.setStatusCodeSwitcher(value);
  }

  /**
   * Gets the value for the personPartyId   attribute from the table 
   */
  public Number getPersonPartyId()
  {
    return super.getPersonPartyId();
  }

  /**
   * Set the value for the personPartyId attribute
   */
  public void setPersonPartyId(Number value)
  {
    super.setPersonPartyId(value);
  }


  protected Object getAttrInvokeAccessor(int index,
                                         AttributeDefImpl attrDef) throws Exception
  {
    // Index-based access also goes straight to the base class, so the index mapping of
    // UserSummaryVORowImpl applies unchanged.
    return super.getAttrInvokeAccessor(index, attrDef);
  }

  protected void setAttrInvokeAccessor(int index,
                                       Object value,
                                       AttributeDefImpl attrDef) throws Exception
  {
    // Setting by index delegates in the same way, with no extra handling in this class.
    super.setAttrInvokeAccessor(index, value, attrDef);
  }
}
