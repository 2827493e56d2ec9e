/*
 * Row class for the admin user summary that declares no attributes of its own: every typed
 * accessor and both index hooks forward to UserSummaryVORowImpl, so it acts exactly like a base
 * user summary row. What it adds are the two entity accessors, which return the entity usages at
 * positions 0 and 1 cast to PersonEOImpl and FNDUserEOImpl, and the MAXATTRCONST constant. Unlike
 * the organization row, it defines no extra index, so the superclass resolves every index it is
 * asked for.
 */
package oracle.apps.fnd.umx.userAdmin.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.jbo.domain.Date;
import oracle.jbo.domain.Number;
import oracle.jbo.server.AttributeDefImpl;
import oracle.jbo.server.ViewDefImpl;

/**
 * View Object Row Class for the admin user summary.
 */
public class AdminUserSummaryVORowImpl extends UserSummaryVORowImpl 
{
  /**
   * Attribute count of the base UserSummaryVO definition, read when the class loads; an attribute
   * added to this row would take index MAXATTRCONST + 0, that is 20 if the base had 20 attributes.
   */
  protected static final int MAXATTRCONST = ViewDefImpl.getMaxAttrConst("oracle.apps.fnd.umx.userAdmin.server.UserSummaryVO");
  /**
   * Version header registered through VersionInfo when the class loads.
   */
  public static final String RCS_ID = "$Header: AdminUserSummaryVORowImpl.java 120.0 2005/05/07 12:19:22 appldev noship $";
  public static final boolean RCS_ID_RECORDED = 
            VersionInfo.recordClassVersion(RCS_ID, "%packagename%");
            
  /**
   * This is the default constructor.
   */
  public AdminUserSummaryVORowImpl()
  {
  }

  /**
   * Entity usage at position 0; the cast fails if the view object definition lists a different
   * entity type there.
   */
  public PersonEOImpl getPersonEO()
  {
    return (PersonEOImpl)getEntity(0);
  }

  public FNDUserEOImpl getFNDUserEO()
  {
    // Entity usage at position 1, cast to FNDUserEOImpl on the same terms.
    return (FNDUserEOImpl)getEntity(1);
  }

  /**
   * Gets the attribute value for the calculated attribute PartyId.
   * @return the PartyId
   */
  public Number getPartyId()
  {
    // Every get/set pair below only forwards to UserSummaryVORowImpl, so its behaviour, including
    // how null values are handled, is the base row's.
    return super.getPartyId();
  }

  /**
   * Sets <code>value</code> as attribute value for the calculated attribute PartyId.
   * @param value value to set the PartyId
   */
  public void setPartyId(Number value)
  {
    super.setPartyId(value);
  }

  /**
   * Gets the attribute value for the calculated attribute PersonLastName.
   * @return the PersonLastName
   */
  public String getPersonLastName()
  {
    return super.getPersonLastName();
  }

  /**
   * Sets <code>value</code> as attribute value for the calculated attribute PersonLastName.
   * @param value value to set the PersonLastName
   */
  public void setPersonLastName(String value)
  {
    super.setPersonLastName(value);
  }

  /**
   * Gets the attribute value for the calculated attribute PersonFirstName.
   * @return the PersonFirstName
   */
  public String getPersonFirstName()
  {
    return super.getPersonFirstName();
  }

  /**
   * Sets <code>value</code> as attribute value for the calculated attribute PersonFirstName.
   * @param value value to set the PersonFirstName
   */
  public void setPersonFirstName(String value)
  {
    super.setPersonFirstName(value);
  }

  /**
   * Gets the attribute value for the calculated attribute PersonEmail.
   * @return the PersonEmail
   */
  public String getPersonEmail()
  {
    return super.getPersonEmail();
  }

  /**
   * Sets <code>value</code> as attribute value for the calculated attribute PersonEmail.
   * @param value value to set the PersonEmail
   */
  public void setPersonEmail(String value)
  {
    super.setPersonEmail(value);
  }

  /**
   * Gets the attribute value for the calculated attribute UserId.
   * @return the UserId
   */
  public Number getUserId()
  {
    return super.getUserId();
  }

  /**
   * Sets <code>value</code> as attribute value for the calculated attribute UserId.
   * @param value value to set the UserId
   */
  public void setUserId(Number value)
  {
    super.setUserId(value);
  }

  /**
   * Gets the attribute value for the calculated attribute UserName.
   * @return the UserName
   */
  public String getUserName()
  {
    return super.getUserName();
  }

  /**
   * Sets <code>value</code> as attribute value for the calculated attribute UserName.
   * @param value value to set the UserName
   */
  public void setUserName(String value)
  {
    super.setUserName(value);
  }

  /**
   * Gets the attribute value for the calculated attribute StartDate.
   * @return the StartDate
   */
  public Date getStartDate()
  {
    // The dates use the framework Date domain type, matching the base row's declarations.
    return super.getStartDate();
  }

  /**
   * Sets <code>value</code> as attribute value for the calculated attribute StartDate.
   * @param value value to set the StartDate
   */
  public void setStartDate(Date value)
  {
    super.setStartDate(value);
  }

  /**
   * Gets the attribute value for the calculated attribute EndDate.
   * @return the EndDate
   */
  public Date getEndDate()
  {
    return super.getEndDate();
  }

  /**
   * Sets <code>value</code> as attribute value for the calculated attribute EndDate.
   * @param value value to set the EndDate
   */
  public void setEndDate(Date value)
  {
    super.setEndDate(value);
  }

  /**
   * Gets the attribute value for the calculated attribute EmployeeId.
   * @return the EmployeeId
   */
  public Number getEmployeeId()
  {
    return super.getEmployeeId();
  }

  /**
   * Sets <code>value</code> as attribute value for the calculated attribute EmployeeId.
   * @param value value to set the EmployeeId
   */
  public void setEmployeeId(Number value)
  {
    super.setEmployeeId(value);
  }

  /**
   * Gets the attribute value for the calculated attribute UserEmail.
   * @return the UserEmail
   */
  public String getUserEmail()
  {
    return super.getUserEmail();
  }

  /**
   * Sets <code>value</code> as attribute value for the calculated attribute UserEmail.
   * @param value value to set the UserEmail
   */
  public void setUserEmail(String value)
  {
    super.setUserEmail(value);
  }

  /**
   * Gets the attribute value for the calculated attribute Email.
   * @return the Email
   */
  public String getEmail()
  {
    return super.getEmail();
  }

  /**
   * Sets <code>value</code> as attribute value for the calculated attribute Email.
   * @param value value to set the Email
   */
  public void setEmail(String value)
  {
    super.setEmail(value);
  }

  /**
   * Gets the attribute value for the calculated attribute CreateAccountSwitcher.
   * @return the CreateAccountSwitcher
   */
  public String getCreateAccountSwitcher()
  {
    // The switcher attributes are plain String values held by the base row.
    return super.getCreateAccountSwitcher();
  }

  /**
   * Sets <code>value</code> as attribute value for the calculated attribute CreateAccountSwitcher.
   * @param value value to set the CreateAccountSwitcher
   */
  public void setCreateAccountSwitcher(String value)
  {
    super.setCreateAccountSwitcher(value);
  }

  /**
   * Gets the attribute value for the calculated attribute ResetPasswordSwitcher.
   * @return the ResetPasswordSwitcher
   */
  public String getResetPasswordSwitcher()
  {
    return super.getResetPasswordSwitcher();
  }

  /**
   * Sets <code>value</code> as attribute value for the calculated attribute ResetPasswordSwitcher.
   * @param value value to set the ResetPasswordSwitcher
   */
  public void setResetPasswordSwitcher(String value)
  {
    super.setResetPasswordSwitcher(value);
  }

  /**
   * Gets the attribute value for the calculated attribute UpdateDetailSwitcher.
   * @return the UpdateDetailSwitcher
   */
  public String getUpdateDetailSwitcher()
  {
    return super.getUpdateDetailSwitcher();
  }

  /**
   * Sets <code>value</code> as attribute value for the calculated attribute UpdateDetailSwitcher.
   * @param value value to set the UpdateDetailSwitcher
   */
  public void setUpdateDetailSwitcher(String value)
  {
    super.setUpdateDetailSwitcher(value);
  }

  /**
   * Gets the attribute value for the calculated attribute OrganizationId.
   * @return the OrganizationId
   */
  public Number getOrganizationId()
  {
    // OrganizationId is inherited here as well; this row adds nothing organization-specific on top
    // of it.
    return super.getOrganizationId();
  }

  /**
   * Sets <code>value</code> as attribute value for the calculated attribute OrganizationId.
   * @param value value to set the OrganizationId
   */
  public void setOrganizationId(Number value)
  {
    super.setOrganizationId(value);
  }

  /**
   * Gets the attribute value for the calculated attribute Status.
   * @return the Status
   */
  public String getStatus()
  {
    return super.getStatus();
  }

  /**
   * Sets <code>value</code> as attribute value for the calculated attribute Status.
   * @param value value to set the Status
   */
  public void setStatus(String value)
  {
    super.setStatus(value);
  }

  /**
   * Gets the attribute value for the calculated attribute StatusCodeSwitcher.
   * @return the StatusCodeSwitcher
   */
  public String getStatusCodeSwitcher()
  {
    return super.getStatusCodeSwitcher();
  }

  /**
   * Sets <code>value</code> as attribute value for the calculated attribute StatusCodeSwitcher.
   * @param value value to set the StatusCodeSwitcher
   */
  public void setStatusCodeSwitcher(String value)
  {
    super.setStatusCodeSwitcher(value);
  }

  /**
   * getAttrInvokeAccessor: delegates to the superclass.
   * @param index the index identifying the attribute
   * @param attrDef the attribute
   */
  protected Object getAttrInvokeAccessor(int index, AttributeDefImpl attrDef) 
                              throws Exception
  {
    // Passing every index on keeps access by index identical to the base row. An attribute added
    // here would need its own index check before this call, the way the organization row handles
    // SubjectId.
    return super.getAttrInvokeAccessor(index, attrDef);
  }

  /**
   * setAttrInvokeAccessor: delegates to the superclass.
   * @param index the index identifying the attribute
   * @param value the value to assign to the attribute
   * @param attrDef the attribute
   */
  protected void setAttrInvokeAccessor(int index, Object value, AttributeDefImpl attrDef)
                              throws Exception
  {
    // The setter hook likewise hands every index and value to the superclass without checking
    // their types.
    super.setAttrInvokeAccessor(index, value, attrDef);
  }

  /**
   * Gets the attribute value for the calculated attribute PersonPartyId.
   * @return the PersonPartyId
   */
  public Number getPersonPartyId()
  {
    // PersonPartyId is the last inherited attribute exposed here, forwarded like the rest.
    return super.getPersonPartyId();
  }

  /**
   * Sets <code>value</code> as attribute value for the calculated attribute PersonPartyId.
   * @param value value to set the PersonPartyId
   */
  public void setPersonPartyId(Number value)
  {
    super.setPersonPartyId(value);
  }
}
