package oracle.apps.fnd.umx.userAdmin.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.jbo.domain.Date;
import oracle.jbo.server.AttributeDefImpl;
import oracle.jbo.server.ViewDefImpl;

/**
 * Row of the organization user summary view. It adds one attribute, SubjectId, after the parent's
 * attributes. Every other accessor hands off to UserSummaryVORowImpl.
 */
public class OrgUserSummaryVORowImpl extends UserSummaryVORowImpl
{

  /**
   * Read once at class load from the parent view definition. Attribute indexes for this subclass
   * start here, so the parent's own indexes stay unchanged.
   */
  protected static final int  MAXATTRCONST      = ViewDefImpl.getMaxAttrConst("oracle.apps.fnd.umx.userAdmin.server.UserSummaryVO");
  /**
   * SubjectId takes the first slot past the parent's attributes. If the parent's highest constant
   * gave 20, SubjectId is 20. A further attribute would take MAXATTRCONST + 1.
   */
  protected static final int  SUBJECTID         =  MAXATTRCONST + 0;


  public static final String RCS_ID="$Header: OrgUserSummaryVORowImpl.java 120.0 2005/05/07 12:20:43 appldev noship $";
  /**
   * Records RCS_ID with VersionInfo when the class is loaded.
   */
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "%packagename%");

/**This is the default constructor (do not remove)
 */
  public OrgUserSummaryVORowImpl()
  {
  }

  /**
   * Gets PersonEO entity object.
   */
  public PersonEOImpl getPersonEO()
  {
    // Entity usage 0 is PersonEO. The index must match the order of entity usages in the view
    // definition.
    return (PersonEOImpl)getEntity(0);
  }

  /**
   * Gets FNDUserEO entity object.
   */
  public FNDUserEOImpl getFNDUserEO()
  {
    // Entity usage 1 is FNDUserEO, the second usage in the view definition.
    return (FNDUserEOImpl)getEntity(1);
  }


  /**
   * Gets the attribute value for the calculated attribute PartyId
   */
  public oracle.jbo.domain.Number getPartyId()
  {
    // From here each accessor forwards to the parent unchanged. The values live under the parent's
    // attribute indexes, so behaviour matches UserSummaryVORowImpl.
    return super.getPartyId();
  }

  /**
   * Sets <code>value</code> as the attribute value for the calculated attribute PartyId
   */
  public void setPartyId(oracle.jbo.domain.Number value)
  {
    super.setPartyId(value);
  }

  /**
   * Gets the attribute value for the calculated attribute PersonLastName
   */
  public String getPersonLastName()
  {
    return super.getPersonLastName();
  }

  /**
   * Sets <code>value</code> as the attribute value for the calculated attribute PersonLastName
   */
  public void setPersonLastName(String value)
  {
    super.setPersonLastName(value);
  }

  /**
   * Gets the attribute value for the calculated attribute PersonFirstName
   */
  public String getPersonFirstName()
  {
    return super.getPersonFirstName();
  }

  /**
   * Sets <code>value</code> as the attribute value for the calculated attribute PersonFirstName
   */
  public void setPersonFirstName(String value)
  {
    super.setPersonFirstName(value);
  }

  /**
   * Gets the attribute value for the calculated attribute PersonEmail
   */
  public String getPersonEmail()
  {
    return super.getPersonEmail();
    
  }

  /**
   * Sets <code>value</code> as the attribute value for the calculated attribute PersonEmail
   */
  public void setPersonEmail(String value)
  {
    super.setPersonEmail(value);
    
  }

  /**
   * Gets the attribute value for the calculated attribute UserId
   */
  public oracle.jbo.domain.Number getUserId()
  {
    return super.getUserId();
  }

  /**
   * Sets <code>value</code> as the attribute value for the calculated attribute UserId
   */
  public void setUserId(oracle.jbo.domain.Number value)
  {
    super.setUserId(value);
  }

  /**
   * Gets the attribute value for the calculated attribute UserName
   */
  public String getUserName()
  {
    return super.getUserName();
  }

  /**
   * Sets <code>value</code> as the attribute value for the calculated attribute UserName
   */
  public void setUserName(String value)
  {
    super.setUserName(value);
  }

  /**
   * Gets the attribute value for the calculated attribute StartDate
   */
  public Date getStartDate()
  {
    return super.getStartDate();
            
  }

  /**
   * Sets <code>value</code> as the attribute value for the calculated attribute StartDate
   */
  public void setStartDate(Date value)
  {
    super.setStartDate(value);
  }

  /**
   * Gets the attribute value for the calculated attribute EndDate
   */
  public Date getEndDate()
  {
    return super.getEndDate();
  }

  /**
   * Sets <code>value</code> as the attribute value for the calculated attribute EndDate
   */
  public void setEndDate(Date value)
  {
    super.setEndDate(value);
  }

  /**
   * Gets the attribute value for the calculated attribute EmployeeId
   */
  public oracle.jbo.domain.Number getEmployeeId()
  {
    return super.getEmployeeId();       
  }

  /**
   * Sets <code>value</code> as the attribute value for the calculated attribute EmployeeId
   */
  public void setEmployeeId(oracle.jbo.domain.Number value)
  {
    super.setEmployeeId(value);       
  }

  /**
   * Gets the attribute value for the calculated attribute UserEmail
   */
  public String getUserEmail()
  {
    return super.getUserEmail();
  }

  /**
   * Sets <code>value</code> as the attribute value for the calculated attribute UserEmail
   */
  public void setUserEmail(String value)
  {
    super.setUserEmail(value);
  }

  /**
   * Gets the attribute value for the calculated attribute Email
   */
  public String getEmail()
  {
    return super.getEmail();
  }

  /**
   * Sets <code>value</code> as the attribute value for the calculated attribute Email
   */
  public void setEmail(String value)
  {
    super.setEmail(value);
  }

  /**
   * Gets the attribute value for the calculated attribute create account switcher for
   * lov
   */
  public String getCreateAccountSwitcher()
  {
    return super.getCreateAccountSwitcher();
  }

  /**
   * Sets <code>value</code> as the attribute value for the calculated attribute CreateAccountSwitcher
   */
  public void setCreateAccountSwitcher(String value)
  {
    super.setCreateAccountSwitcher(value);
  }

  /**
   * Gets the attribute value for the calculated attribute reset password switcher for
   * lov
   */
  public String getResetPasswordSwitcher()
  {
    return super.getResetPasswordSwitcher();
  }

  /**
   * Sets <code>value</code> as the attribute value for the calculated attribute ResetPasswordSwitcher
   */
  public void setResetPasswordSwitcher(String value)
  {
    super.setResetPasswordSwitcher(value);
  }

  /**
   * Gets the attribute value for the calculated attribute update user detail switcher for
   * lov
   */
  public String getUpdateDetailSwitcher()
  {
    return super.getUpdateDetailSwitcher();
  }

  /**
   * Sets <code>value</code> as the attribute value for the calculated attribute UpdateDetailSwitcher
   */
  public void setUpdateDetailSwitcher(String value)
  {
    super.setUpdateDetailSwitcher(value);
  }

  /**
   * Gets the attribute value for the calculated attribute OrganizationId
   */
  public oracle.jbo.domain.Number getOrganizationId()
  {
    return super.getOrganizationId();
  }

  /**
   * Sets <code>value</code> as the attribute value for the calculated attribute OrganizationId
   */
  public void setOrganizationId(oracle.jbo.domain.Number value)
  {
    super.setOrganizationId(value);
  }

  /**
   * Gets the attribute value for the calculated attribute status code for bc4j
   */
  public String getStatus()
  {
    return super.getStatus();
  }

  /**
   * Sets <code>value</code> as the attribute value for the calculated attribute Status
   */
  public void setStatus(String value)
  {
    super.setStatus(value);
  }

  /**
   * Gets the attribute value for the calculated attribute switcher for bc4j
   */
  public String getStatusCodeSwitcher()
  {
    return super.getStatusCodeSwitcher();
  }

  /**
   * Sets <code>value</code> as the attribute value for the calculated attribute StatusCodeSwitcher
   */
  public void setStatusCodeSwitcher(String value)
  {
    super.setStatusCodeSwitcher(value);
  }


  /**
   * getAttrInvokeAccessor: generated method. Do not modify.
   */
  protected Object getAttrInvokeAccessor(int index, AttributeDefImpl attrDef) throws Exception
  {
    // SUBJECTID follows the parent's attributes, so it is not a compile-time constant
    if (index == SUBJECTID)
    {
      return getSubjectId();
    }
    // All other indexes, including every parent attribute, go to the parent.
    return super.getAttrInvokeAccessor(index, attrDef);
  }

  /**
   * setAttrInvokeAccessor: generated method. Do not modify.
   */
  protected void setAttrInvokeAccessor(int index, Object value, AttributeDefImpl attrDef) throws Exception
  {
    // A value for SubjectId must be an oracle.jbo.domain.Number. Any other type fails the cast
    // with ClassCastException.
    if (index == SUBJECTID)
    {
      setSubjectId((oracle.jbo.domain.Number)value);
      // Returns here so the parent is not asked to handle an index it does not define.
      return;
    }
    super.setAttrInvokeAccessor(index, value, attrDef);
  }


  /**
   * Gets the attribute value for the calculated attribute PersonPartyId
   */
  public oracle.jbo.domain.Number getPersonPartyId()
  {
    return super.getPersonPartyId();
  }

  /**
   * Sets <code>value</code> as the attribute value for the calculated attribute PersonPartyId
   */
  public void setPersonPartyId(oracle.jbo.domain.Number value)
  {
    super.setPersonPartyId(value);
  }

  /**
   * Gets the attribute value for SubjectId, using the alias SubjectId
   */
  public oracle.jbo.domain.Number getSubjectId()
  {
    // Reads the SUBJECTID slot directly. The cast fails if anything other than a Number is stored
    // there.
    return (oracle.jbo.domain.Number)getAttributeInternal(SUBJECTID);
  }

  /**
   * Sets <code>value</code> as attribute value for SubjectId
   */
  public void setSubjectId(oracle.jbo.domain.Number value)
  {
    setAttributeInternal(SUBJECTID, value);
  }
}
