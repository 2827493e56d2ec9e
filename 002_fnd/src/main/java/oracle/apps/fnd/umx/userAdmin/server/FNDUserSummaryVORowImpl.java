/*
 * Exposes a summary row that joins a person entity with a user-account entity, keeping every typed
 * attribute accessor of its parent row class but routing each one straight back to that parent.
 * Entity usage 0 is cast to PersonEOImpl and usage 1 to FNDUserEOImpl, so the view definition must
 * list the entities in that order. The typed getters and setters and the index-based framework
 * hooks all forward unchanged. Attribute indexes, storage and any checking therefore stay with
 * UserSummaryVORowImpl. This subclass changes only the declared entity types it hands out and the
 * constant it computes from the parent view definition.
 */
package oracle.apps.fnd.umx.userAdmin.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.jbo.domain.Date;
import oracle.jbo.domain.Number;
import oracle.jbo.server.AttributeDefImpl;
import oracle.jbo.server.ViewDefImpl;

public class FNDUserSummaryVORowImpl extends UserSummaryVORowImpl
{
    /** The RCS Id */
    public static final String RCS_ID = "$Header: FNDUserSummaryVORowImpl.java 120.0 2005/05/07 12:20:23 builduser noship $";
    /** A flag to indicate if the RCS Id is already recorded */
    public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "%packagename%");
    /**
     * Computed once at class load from the UserSummaryVO definition: getMaxAttrConst gives the
     * number of attributes that definition declares, which is the first free index for any
     * attribute a subclass adds. No attribute is added in this class, so every index still
     * resolves in the superclass.
     */
    protected static final int MAXATTRCONST = ViewDefImpl.getMaxAttrConst("oracle.apps.fnd.umx.userAdmin.server.UserSummaryVO");

  /**
   *
   * Gets PersonEO entity object.
   */
  public PersonEOImpl getPersonEO()
  {
    // Index 0 is the first entity usage of the view definition. If a definition puts a different
    // entity there, this cast fails with ClassCastException when the method is called, not when
    // the class loads.
    return (PersonEOImpl)getEntity(0);
  }

  /**
   *
   * Gets FNDUserEO entity object.
   */
  public FNDUserEOImpl getFNDUserEO()
  {
    // Index 1 must be the user-account entity usage, the counterpart of the person usage at index
    // 0. The cast fails with ClassCastException if another entity type sits at that position.
    return (FNDUserEOImpl)getEntity(1);
  }

  /**
   *
   * Gets the attribute value for the alias name PartyId
   */
  public Number getPartyId()
  {
    // Overrides that only call super keep each accessor declared on this class with the same type,
    // and callers get exactly what UserSummaryVORowImpl returns. The same pattern repeats for
    // every accessor pair below, so changing the behavior of one attribute means editing only its
    // override here.
    return super.getPartyId();
  }

  /**
   *
   * Sets <code>value</code> as attribute value for PartyId
   */
  public void setPartyId(Number value)
  {
    // Setters pass the value on untouched, with no null or range check at this level; whatever
    // checking exists lives in the superclass.
    super.setPartyId(value);
  }

  /**
   *
   * Gets the attribute value for the alias name PersonLastName
   */
  public String getPersonLastName()
  {
    return super.getPersonLastName();
  }

  /**
   *
   * Sets <code>value</code> as attribute value for PersonLastName
   */
  public void setPersonLastName(String value)
  {
    super.setPersonLastName(value);
  }

  /**
   *
   * Gets the attribute value for the alias name PersonFirstName
   */
  public String getPersonFirstName()
  {
    return super.getPersonFirstName();
  }

  /**
   *
   * Sets <code>value</code> as attribute value for PersonFirstName
   */
  public void setPersonFirstName(String value)
  {
    super.setPersonFirstName(value);
  }

  /**
   *
   * Gets the attribute value for the alias name PersonEmail
   */
  public String getPersonEmail()
  {
    // PersonEmail, UserEmail and Email are three separate attributes with their own accessor
    // pairs. Setting one of them here leaves the others as they were.
    return super.getPersonEmail();
  }

  /**
   *
   * Sets <code>value</code> as attribute value for PersonEmail
   */
  public void setPersonEmail(String value)
  {
    super.setPersonEmail(value);
  }

  /**
   *
   * Gets the attribute value for the alias name UserId
   */
  public Number getUserId()
  {
    return super.getUserId();
  }

  /**
   *
   * Sets <code>value</code> as attribute value for UserId
   */
  public void setUserId(Number value)
  {
    super.setUserId(value);
  }

  /**
   *
   * Gets the attribute value for the alias name UserName
   */
  public String getUserName()
  {
    return super.getUserName();
  }

  /**
   *
   * Sets <code>value</code> as attribute value for UserName
   */
  public void setUserName(String value)
  {
    super.setUserName(value);
  }

  /**
   *
   * Gets the attribute value for the alias name StartDate
   */
  public Date getStartDate()
  {
    return super.getStartDate();
  }

  /**
   *
   * Sets <code>value</code> as attribute value for StartDate
   */
  public void setStartDate(Date value)
  {
    super.setStartDate(value);
  }

  /**
   *
   * Gets the attribute value for the alias name EndDate
   */
  public Date getEndDate()
  {
    return super.getEndDate();
  }

  /**
   *
   * Sets <code>value</code> as attribute value for EndDate
   */
  public void setEndDate(Date value)
  {
    super.setEndDate(value);
  }

  /**
   *
   * Gets the attribute value for the alias name EmployeeId
   */
  public Number getEmployeeId()
  {
    return super.getEmployeeId();
  }

  /**
   *
   * Sets <code>value</code> as attribute value for EmployeeId
   */
  public void setEmployeeId(Number value)
  {
    super.setEmployeeId(value);
  }

  /**
   *
   * Gets the attribute value for the alias name UserEmail
   */
  public String getUserEmail()
  {
    return super.getUserEmail();
  }

  /**
   *
   * Sets <code>value</code> as attribute value for UserEmail
   */
  public void setUserEmail(String value)
  {
    super.setUserEmail(value);
  }

  /**
   *
   * Gets the attribute value for the alias name Email
   */
  public String getEmail()
  {
    return super.getEmail();
  }

  /**
   *
   * Sets <code>value</code> as attribute value for Email
   */
  public void setEmail(String value)
  {
    super.setEmail(value);
  }

  /**
   *
   * Gets the attribute value for the alias name CreateAccountSwitcher
   */
  public String getCreateAccountSwitcher()
  {
    // The three Switcher attributes are plain String values at this level; this class attaches no
    // meaning to their contents and never sets them itself.
    return super.getCreateAccountSwitcher();
  }

  /**
   *
   * Sets <code>value</code> as attribute value for CreateAccountSwitcher
   */
  public void setCreateAccountSwitcher(String value)
  {
    super.setCreateAccountSwitcher(value);
  }

  /**
   *
   * Gets the attribute value for the alias name ResetPasswordSwitcher
   */
  public String getResetPasswordSwitcher()
  {
    return super.getResetPasswordSwitcher();
  }

  /**
   *
   * Sets <code>value</code> as attribute value for ResetPasswordSwitcher
   */
  public void setResetPasswordSwitcher(String value)
  {
    super.setResetPasswordSwitcher(value);
  }

  /**
   *
   * Gets the attribute value for the alias name UpdateDetailSwitcher
   */
  public String getUpdateDetailSwitcher()
  {
    return super.getUpdateDetailSwitcher();
  }

  /**
   *
   * Sets <code>value</code> as attribute value for UpdateDetailSwitcher
   */
  public void setUpdateDetailSwitcher(String value)
  {
    super.setUpdateDetailSwitcher(value);
  }

  /**
   *
   * Gets the attribute value for the alias name OrganizationId
   */
  public Number getOrganizationId()
  {
    return super.getOrganizationId();
  }

  /**
   *
   * Sets <code>value</code> as attribute value for OrganizationId
   */
  public void setOrganizationId(Number value)
  {
    super.setOrganizationId(value);
  }

  /**
   *
   * Gets the attribute value for the alias name Status
   */
  public String getStatus()
  {
    // Status and StatusCodeSwitcher are independent String attributes; nothing here derives one
    // from the other.
    return super.getStatus();
  }

  /**
   *
   * Sets <code>value</code> as attribute value for Status
   */
  public void setStatus(String value)
  {
    super.setStatus(value);
  }

  /**
   *
   * Gets the attribute value for the alias name StatusCodeSwitcher
   */
  public String getStatusCodeSwitcher()
  {
    return super.getStatusCodeSwitcher();
  }

  /**
   *
   * Sets <code>value</code> as attribute value for StatusCodeSwitcher
   */
  public void setStatusCodeSwitcher(String value)
  {
    super.setStatusCodeSwitcher(value);
  }

  /**
   *
   * Gets the attribute value for the alias name PersonPartyId
   */
  public Number getPersonPartyId()
  {
    // PersonPartyId is a distinct attribute from PartyId. Both are kept as separate Number values,
    // and neither is computed from the other in this class.
    return super.getPersonPartyId();
  }

  /**
   *
   * Sets <code>value</code> as attribute value for PersonPartyId
   */
  public void setPersonPartyId(Number value)
  {
    super.setPersonPartyId(value);
  }

  /**
   *
   * getAttrInvokeAccessor: delegates to the superclass.
   */
  protected Object getAttrInvokeAccessor(int index, AttributeDefImpl attrDef) throws Exception
  {
      // Generic reads by attribute index go entirely to the superclass, so the mapping from index
      // to value is the parent's.
      return super.getAttrInvokeAccessor(index, attrDef);
  }

  /**
   *
   * setAttrInvokeAccessor: delegates to the superclass.
   */
  protected void setAttrInvokeAccessor(int index, Object value, AttributeDefImpl attrDef) throws Exception
  {
      // Generic writes by index likewise stay entirely with the superclass, since this subclass
      // declares no indexes of its own to handle.
      super.setAttrInvokeAccessor(index, value, attrDef);
  }
}
