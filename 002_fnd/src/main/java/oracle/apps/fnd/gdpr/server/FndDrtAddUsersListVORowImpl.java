package oracle.apps.fnd.gdpr.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewRowImpl;
import oracle.jbo.server.AttributeDefImpl;

public class FndDrtAddUsersListVORowImpl extends OAViewRowImpl
{
  public static final String  RCS_ID="$Header: FndDrtAddUsersListVORowImpl.java 120.0.12020000.4 2018/04/22 04:55:53 devuser noship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "%packagename%");

  /**
   * These indexes must match the attribute order in the view object definition. The accessor
   * switches below depend on them.
   */
  public static final int USERID = 0;

  public static final int USERNAME = 1;

  public static final int STARTDATE = 2;

  public static final int ENDDATE = 3;

  public static final int EMAILADDRESS = 4;

  public static final int DESCRIPTION = 5;

  public static final int SELECTFLAG = 6;

  public static final int EMPLOYEEID = 7;

  public static final int PERSONPARTYID = 8;

    /**
   * 
   * This is the default constructor (do not remove)
   */
  public FndDrtAddUsersListVORowImpl()
  {
  }

  /**
   * 
   * Gets the attribute value for UserId, using the alias name UserId
   */
  public oracle.jbo.domain.Number getUserId()
  {
    return (oracle.jbo.domain.Number)getAttributeInternal(USERID);
  }

  /**
   * 
   * Sets <code>value</code> as attribute value for UserId using the alias name UserId
   */
  public void setUserId(oracle.jbo.domain.Number value)
  {
    setAttributeInternal(USERID, value);
  }

  /**
   * 
   * Gets the attribute value for UserName, using the alias name UserName
   */
  public String getUserName()
  {
    return (String)getAttributeInternal(USERNAME);
  }

  /**
   * 
   * Sets <code>value</code> as attribute value for UserName using the alias name UserName
   */
  public void setUserName(String value)
  {
    setAttributeInternal(USERNAME, value);
  }

  /**
   * 
   * Gets the attribute value for Startdate, using the alias name Startdate
   */
  public String getStartdate()
  {
    // The attribute value must be a String, or this cast throws ClassCastException.
    return (String)getAttributeInternal(STARTDATE);
  }

  /**
   * 
   * Sets <code>value</code> as attribute value for Startdate using the alias name Startdate
   */
  public void setStartdate(String value)
  {
    setAttributeInternal(STARTDATE, value);
  }

  /**
   * 
   * Gets the attribute value for Enddate, using the alias name Enddate
   */
  public String getEnddate()
  {
    return (String)getAttributeInternal(ENDDATE);
  }

  /**
   * 
   * Sets <code>value</code> as attribute value for Enddate using the alias name Enddate
   */
  public void setEnddate(String value)
  {
    setAttributeInternal(ENDDATE, value);
  }

  /**
   * 
   * Gets the attribute value for EmailAddress, using the alias name EmailAddress
   */
  public String getEmailAddress()
  {
    return (String)getAttributeInternal(EMAILADDRESS);
  }

  /**
   * 
   * Sets <code>value</code> as attribute value for EmailAddress using the alias name EmailAddress
   */
  public void setEmailAddress(String value)
  {
    setAttributeInternal(EMAILADDRESS, value);
  }

  /**
   * 
   * Gets the attribute value for Description, using the alias name Description
   */
  public String getDescription()
  {
    return (String)getAttributeInternal(DESCRIPTION);
  }

  /**
   * 
   * Sets <code>value</code> as attribute value for Description using the alias name Description
   */
  public void setDescription(String value)
  {
    setAttributeInternal(DESCRIPTION, value);
  }

  /**
   * 
   * getAttrInvokeAccessor: returns the attribute value for the given index.
   */
  protected Object getAttrInvokeAccessor(int index,
                                         AttributeDefImpl attrDef) throws Exception
  {
    // Maps an attribute index to its typed getter. Unknown indexes go to the framework.
    switch (index)
      {
      case USERID:
        return getUserId();
      case USERNAME:
        return getUserName();
      case STARTDATE:
        return getStartdate();
      case ENDDATE:
        return getEnddate();
      case EMAILADDRESS:
        return getEmailAddress();
      case DESCRIPTION:
        return getDescription();
      case SELECTFLAG:
        return getSelectFlag();
      case EMPLOYEEID:
        return getEmployeeId();
      case PERSONPARTYID:
        return getPersonPartyId();
      default:
        return super.getAttrInvokeAccessor(index, attrDef);
      }
  }

  /**
   * 
   * setAttrInvokeAccessor: sets the attribute value for the given index.
   */
  protected void setAttrInvokeAccessor(int index,
                                       Object value,
                                       AttributeDefImpl attrDef) throws Exception
  {
    // Only SelectFlag, EmployeeId and PersonPartyId are set through this switch. Every other
    // index, including UserId, UserName, the dates, EmailAddress and Description, is passed to the
    // framework's own handling.
    switch (index)
      {
      case SELECTFLAG:
        // The value is cast to the attribute's type. A value of any other type throws
        // ClassCastException.
        setSelectFlag((String)value);
        return;
      case EMPLOYEEID:
        setEmployeeId((oracle.jbo.domain.Number)value);
        return;
      case PERSONPARTYID:
        setPersonPartyId((oracle.jbo.domain.Number)value);
        return;
      default:
        super.setAttrInvokeAccessor(index, value, attrDef);
        return;
      }
  }

  /**
   * 
   * Sample implementation for exportable method.
   */
  public void sampleFndDrtAddUsersListVORowImplExportable()
  {
  }

  /**
   * 
   * Sample implementation for exportable method with parameters.
   */
  public void sampleFndDrtAddUsersListVORowImplExportable2(String testString)
  {
  }
  /**
   * 
   * Gets the attribute value for SelectFlag, using the alias name SelectFlag
   */
  public String getSelectFlag()
  {
    // The controller treats only "Y" as a selected row.
    return (String)getAttributeInternal(SELECTFLAG);
  }

  /**
   * 
   * Sets <code>value</code> as attribute value for SelectFlag using the alias name SelectFlag
   */
  public void setSelectFlag(String value)
  {
    setAttributeInternal(SELECTFLAG, value);
  }
  /**
   * 
   * Gets the attribute value for EmployeeId, using the alias name EmployeeId
   */
  public oracle.jbo.domain.Number getEmployeeId()
  {
    return (oracle.jbo.domain.Number)getAttributeInternal(EMPLOYEEID);
  }

  /**
   * 
   * Sets <code>value</code> as attribute value for EmployeeId using the alias name EmployeeId
   */
  public void setEmployeeId(oracle.jbo.domain.Number value)
  {
    setAttributeInternal(EMPLOYEEID, value);
  }

  /**
   * 
   * Gets the attribute value for PersonPartyId, using the alias name PersonPartyId
   */
  public oracle.jbo.domain.Number getPersonPartyId()
  {
    return (oracle.jbo.domain.Number)getAttributeInternal(PERSONPARTYID);
  }

  /**
   * 
   * Sets <code>value</code> as attribute value for PersonPartyId using the alias name PersonPartyId
   */
  public void setPersonPartyId(oracle.jbo.domain.Number value)
  {
    setAttributeInternal(PERSONPARTYID, value);
  }



}
