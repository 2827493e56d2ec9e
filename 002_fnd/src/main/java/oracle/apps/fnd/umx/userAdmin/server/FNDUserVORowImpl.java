/*
 * Represents one row of a view over the user-account entity, giving typed access to eighteen
 * attributes addressed by the fixed indexes 0 to 17. Each typed getter casts the value read
 * through getAttributeInternal, and each setter writes through setAttributeInternal, using the
 * matching index constant. The framework's generic access by index arrives in
 * getAttrInvokeAccessor and setAttrInvokeAccessor. Those methods switch on the same constants and
 * call the typed methods, so both paths reach the same stored value. Any index outside 0 to 17 is
 * handed to OAViewRowImpl.
 */
package oracle.apps.fnd.umx.userAdmin.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewRowImpl;
import oracle.jbo.domain.Date;
import oracle.jbo.domain.Number;
import oracle.jbo.server.AttributeDefImpl;

public class FNDUserVORowImpl extends OAViewRowImpl
{
  /**
   * Attribute indexes must follow the order in which the view definition declares its attributes,
   * starting at 0 with no gaps. If an attribute is inserted in the definition, every constant
   * after it must be renumbered, or getters would read the wrong attribute.
   */
  public static final int USERID = 0;
  public static final int USERNAME = 1;
  public static final int STARTDATE = 2;
  public static final int ENDDATE = 3;
  public static final int DESCRIPTION = 4;
  public static final int PASSWORDLIFESPANACCESSES = 5;
  public static final int PASSWORDLIFESPANDAYS = 6;
  public static final int EMPLOYEEID = 7;
  public static final int EMAILADDRESS = 8;
  public static final int FAX = 9;
  public static final int CUSTOMERID = 10;
  public static final int SUPPLIERID = 11;
  /**
   * UnencryptedPassword and UnencryptedConfirmPassword are two independent attributes. Nothing in
   * this class compares them or keeps them in step.
   */
  public static final int UNENCRYPTEDPASSWORD = 12;
  public static final int UNENCRYPTEDCONFIRMPASSWORD = 13;
  /**
   * DaysValue and AccessValue hold Boolean values, unlike the Number lifespan attributes at
   * indexes 5 and 6. This class never derives either flag from those numbers.
   */
  public static final int DAYSVALUE = 14;
  public static final int ACCESSVALUE = 15;
  public static final int GENERATEPASSWORDMETHOD = 16;
  /**
   * LASTUPDATEDATE is the highest index, 17. The switches below therefore cover 0 through 17 and
   * pass any larger index to the superclass.
   */
  public static final int LASTUPDATEDATE = 17;
  /** The RCS Id */
  public static final String RCS_ID = "$Header: FNDUserVORowImpl.java 120.0.12020000.1 2014/12/18 08:07:58 devuser noship $";
  /** A flag to indicate if the RCS Id is already recorded */
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.umx.userAdmin.server");

  /**
   *
   * This is the default constructor (do not remove).
   */
  public FNDUserVORowImpl()
  {
  }

  /**
   *
   * Gets FNDUserEO entity object.
   */
  public FNDUserEOImpl getFNDUserEO()
  {
    // The entity at usage index 0 is cast to FNDUserEOImpl. The cast fails with ClassCastException
    // if that usage is backed by another entity class.
    return (FNDUserEOImpl)getEntity(0);
  }

  /**
   *
   * Gets the attribute value for the alias name UserId
   */
  public Number getUserId()
  {
    // The cast expects a Number or null. A null passes a Java cast, so an unset attribute comes
    // back as null instead of failing.
    return (Number)getAttributeInternal(USERID);
  }

  /**
   *
   * Sets <code>value</code> as attribute value for UserId
   */
  public void setUserId(Number value)
  {
    // setAttributeInternal writes without going back through setAttrInvokeAccessor, so calling it
    // from a setter never re-enters the dispatch switch below.
    setAttributeInternal(USERID, value);
  }

  /**
   *
   * Gets the attribute value for the alias name UserName
   */
  public String getUserName()
  {
    return (String)getAttributeInternal(USERNAME);
  }

  /**
   *
   * Sets <code>value</code> as attribute value for UserName
   */
  public void setUserName(String value)
  {
    setAttributeInternal(USERNAME, value);
  }

  /**
   *
   * Gets the attribute value for the alias name StartDate
   */
  public Date getStartDate()
  {
    return (Date)getAttributeInternal(STARTDATE);
  }

  /**
   *
   * Sets <code>value</code> as attribute value for StartDate
   */
  public void setStartDate(Date value)
  {
    setAttributeInternal(STARTDATE, value);
  }

  /**
   *
   * Gets the attribute value for the alias name EndDate
   */
  public Date getEndDate()
  {
    return (Date)getAttributeInternal(ENDDATE);
  }

  /**
   *
   * Sets <code>value</code> as attribute value for EndDate
   */
  public void setEndDate(Date value)
  {
    setAttributeInternal(ENDDATE, value);
  }

  /**
   *
   * Gets the attribute value for the alias name Description
   */
  public String getDescription()
  {
    return (String)getAttributeInternal(DESCRIPTION);
  }

  /**
   *
   * Sets <code>value</code> as attribute value for Description
   */
  public void setDescription(String value)
  {
    setAttributeInternal(DESCRIPTION, value);
  }

  /**
   *
   * Gets the attribute value for the alias name PasswordLifespanAccesses
   */
  public Number getPasswordLifespanAccesses()
  {
    // PasswordLifespanAccesses and PasswordLifespanDays are separate Number attributes, and this
    // class places no range or sign check on either.
    return (Number)getAttributeInternal(PASSWORDLIFESPANACCESSES);
  }

  /**
   *
   * Sets <code>value</code> as attribute value for PasswordLifespanAccesses
   */
  public void setPasswordLifespanAccesses(Number value)
  {
    setAttributeInternal(PASSWORDLIFESPANACCESSES, value);
  }

  /**
   *
   * Gets the attribute value for the alias name PasswordLifespanDays
   */
  public Number getPasswordLifespanDays()
  {
    return (Number)getAttributeInternal(PASSWORDLIFESPANDAYS);
  }

  /**
   *
   * Sets <code>value</code> as attribute value for PasswordLifespanDays
   */
  public void setPasswordLifespanDays(Number value)
  {
    setAttributeInternal(PASSWORDLIFESPANDAYS, value);
  }

  /**
   *
   * Gets the attribute value for the alias name EmployeeId
   */
  public Number getEmployeeId()
  {
    return (Number)getAttributeInternal(EMPLOYEEID);
  }

  /**
   *
   * Sets <code>value</code> as attribute value for EmployeeId
   */
  public void setEmployeeId(Number value)
  {
    setAttributeInternal(EMPLOYEEID, value);
  }

  /**
   *
   * Gets the attribute value for the alias name EmailAddress
   */
  public String getEmailAddress()
  {
    return (String)getAttributeInternal(EMAILADDRESS);
  }

  /**
   *
   * Sets <code>value</code> as attribute value for EmailAddress
   */
  public void setEmailAddress(String value)
  {
    setAttributeInternal(EMAILADDRESS, value);
  }

  /**
   *
   * Gets the attribute value for the alias name Fax
   */
  public String getFax()
  {
    return (String)getAttributeInternal(FAX);
  }

  /**
   *
   * Sets <code>value</code> as attribute value for Fax
   */
  public void setFax(String value)
  {
    setAttributeInternal(FAX, value);
  }

  /**
   *
   * Gets the attribute value for the alias name CustomerId
   */
  public Number getCustomerId()
  {
    return (Number)getAttributeInternal(CUSTOMERID);
  }

  /**
   *
   * Sets <code>value</code> as attribute value for CustomerId
   */
  public void setCustomerId(Number value)
  {
    setAttributeInternal(CUSTOMERID, value);
  }

  /**
   *
   * Gets the attribute value for the alias name SupplierId
   */
  public Number getSupplierId()
  {
    return (Number)getAttributeInternal(SUPPLIERID);
  }

  /**
   *
   * Sets <code>value</code> as attribute value for SupplierId
   */
  public void setSupplierId(Number value)
  {
    setAttributeInternal(SUPPLIERID, value);
  }

  /**
   *
   * Gets the attribute value for the alias name UnencryptedPassword
   */
  public String getUnencryptedPassword()
  {
    return (String)getAttributeInternal(UNENCRYPTEDPASSWORD);
  }

  /**
   *
   * Sets <code>value</code> as attribute value for UnencryptedPassword
   */
  public void setUnencryptedPassword(String value)
  {
    setAttributeInternal(UNENCRYPTEDPASSWORD, value);
  }

  /**
   *
   * Gets the attribute value for the alias name UnencryptedConfirmPassword
   */
  public String getUnencryptedConfirmPassword()
  {
    return (String)getAttributeInternal(UNENCRYPTEDCONFIRMPASSWORD);
  }

  /**
   *
   * Sets <code>value</code> as attribute value for UnencryptedConfirmPassword
   */
  public void setUnencryptedConfirmPassword(String value)
  {
    setAttributeInternal(UNENCRYPTEDCONFIRMPASSWORD, value);
  }

  /**
   *
   * Gets the attribute value for the alias name DaysValue
   */
  public Boolean getDaysValue()
  {
    // The cast requires a Boolean object. A stored String or Number would make this getter throw
    // ClassCastException.
    return (Boolean)getAttributeInternal(DAYSVALUE);
  }

  /**
   *
   * Sets <code>value</code> as attribute value for DaysValue
   */
  public void setDaysValue(Boolean value)
  {
    setAttributeInternal(DAYSVALUE, value);
  }

  /**
   *
   * Gets the attribute value for the alias name AccessValue
   */
  public Boolean getAccessValue()
  {
    return (Boolean) getAttributeInternal(ACCESSVALUE);
  }

  /**
   *
   * Sets <code>value</code> as attribute value for AccessValue
   */
  public void setAccessValue(Boolean value)
  {
    setAttributeInternal(ACCESSVALUE, value);
  }

  /**
   *
   * getAttrInvokeAccessor: dispatches attribute reads by index to the typed getters.
   */
  protected Object getAttrInvokeAccessor(int index, AttributeDefImpl attrDef) throws
    Exception
  {
    // Every index constant declared above has its own case, so a generic read of any of the
    // eighteen attributes runs the matching typed getter. For example, index 14 reaches
    // getDaysValue and returns its Boolean.
    switch (index)
      {
      case USERID:
        return getUserId();
      case USERNAME:
        return getUserName();
      case STARTDATE:
        return getStartDate();
      case ENDDATE:
        return getEndDate();
      case DESCRIPTION:
        return getDescription();
      case PASSWORDLIFESPANACCESSES:
        return getPasswordLifespanAccesses();
      case PASSWORDLIFESPANDAYS:
        return getPasswordLifespanDays();
      case EMPLOYEEID:
        return getEmployeeId();
      case EMAILADDRESS:
        return getEmailAddress();
      case FAX:
        return getFax();
      case CUSTOMERID:
        return getCustomerId();
      case SUPPLIERID:
        return getSupplierId();
      case UNENCRYPTEDPASSWORD:
        return getUnencryptedPassword();
      case UNENCRYPTEDCONFIRMPASSWORD:
        return getUnencryptedConfirmPassword();
      case DAYSVALUE:
        return getDaysValue();
      case ACCESSVALUE:
          return getAccessValue();
      case GENERATEPASSWORDMETHOD:
          // Indexes 16 and 17 reach accessors declared further down the class. Only the case label
          // matters, not where the method sits in the source.
          return getGeneratePasswordMethod();
      case LASTUPDATEDATE:
          return getLastUpdateDate();
      default:
        // Indexes outside 0 to 17 are not attributes this class declares, so the superclass
        // decides the result.
        return super.getAttrInvokeAccessor(index, attrDef);
      }
  }

  /**
   *
   * setAttrInvokeAccessor: dispatches attribute writes by index to the typed setters.
   */
  protected void setAttrInvokeAccessor(int index, Object value,
                                       AttributeDefImpl attrDef) throws Exception
  {
    // Each case casts the incoming Object to the attribute's declared type before calling the
    // setter. A value of the wrong type fails here with ClassCastException, while null passes
    // every cast and is stored as null.
    switch (index)
      {
      case USERID:
        setUserId((Number)value);
        // Each case returns right after its setter, so control never falls through into the next
        // case's cast and setter.
        return;
      case USERNAME:
        setUserName((String)value);
        return;
      case STARTDATE:
        setStartDate((Date)value);
        return;
      case ENDDATE:
        setEndDate((Date)value);
        return;
      case DESCRIPTION:
        setDescription((String)value);
        return;
      case PASSWORDLIFESPANACCESSES:
          setPasswordLifespanAccesses((Number)value);
          return;
      case PASSWORDLIFESPANDAYS:
          setPasswordLifespanDays((Number)value);
          return;
      case EMPLOYEEID:
        setEmployeeId((Number)value);
        return;
      case EMAILADDRESS:
        setEmailAddress((String)value);
        return;
      case FAX:
        setFax((String)value);
        return;
      case CUSTOMERID:
        setCustomerId((Number)value);
        return;
      case SUPPLIERID:
        setSupplierId((Number)value);
        return;
      case UNENCRYPTEDPASSWORD:
        setUnencryptedPassword((String)value);
        return;
      case UNENCRYPTEDCONFIRMPASSWORD:
        setUnencryptedConfirmPassword((String)value);
        return;
      case DAYSVALUE:
        setDaysValue((Boolean)value);
        return;
      case ACCESSVALUE:
          setAccessValue((Boolean)value);
          return;
      case GENERATEPASSWORDMETHOD:
          setGeneratePasswordMethod((String)value);
          return;
      case LASTUPDATEDATE:
          // The expected type is oracle.jbo.domain.Date, as imported above, so passing a
          // java.util.Date fails this cast.
          setLastUpdateDate((Date)value);
          return;
      default:
        // Indexes outside 0 to 17 are written by the superclass.
        super.setAttrInvokeAccessor(index,value,attrDef);
        return;
      }
  }

  /**
   *
   * Gets the attribute value for the alias name GeneratePasswordMethod
   */
  public String getGeneratePasswordMethod() {
      // This getter reads through the same index used in both dispatch switches, so generic and
      // typed reads of this attribute always agree.
      return (String)getAttributeInternal(GENERATEPASSWORDMETHOD);
  }

  /**
   *
   * Sets <code>value</code> as attribute value for GeneratePasswordMethod
   */
  public void setGeneratePasswordMethod(String value) {
      setAttributeInternal(GENERATEPASSWORDMETHOD, value);
  }
  
  /**
   *
   * Gets the attribute value for the alias name LastUpdateDate
   */
  public Date getLastUpdateDate() {
      // Within this class, LastUpdateDate is written only through the setter below or the generic
      // dispatch; nothing here stamps it automatically.
      return (Date)getAttributeInternal(LASTUPDATEDATE);
  }

  /**
   *
   * Sets <code>value</code> as attribute value for LastUpdateDate
   */
  public void setLastUpdateDate(Date value) {
      setAttributeInternal(LASTUPDATEDATE, value);
  }
}
