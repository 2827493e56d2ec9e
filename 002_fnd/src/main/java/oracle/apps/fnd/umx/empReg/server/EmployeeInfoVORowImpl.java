package oracle.apps.fnd.umx.empReg.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAPlsqlViewRowImpl;
import oracle.jbo.domain.Number;
import oracle.jbo.server.AttributeDefImpl;

/**
 * Row of EmployeeInfoVO. Each attribute is read and written by index, so the constants below must
 * stay in step with the attribute order of the view object.
 */
public class EmployeeInfoVORowImpl extends OAPlsqlViewRowImpl
{

  /**
   * Indices run from 0 to 6, with DUMMY last. Both the getters and the accessor switches use them.
   */
  protected static final int FIRSTNAME = 0;
  protected static final int LASTNAME = 1;
  protected static final int EMAILADDRESS = 2;
  protected static final int EMPLOYEENUMBER = 3;
  protected static final int USERPARTYID = 4;
  protected static final int EMPLOYEEPARTYID = 5;
  protected static final int DUMMY = 6;


 
  public static final String RCS_ID = "$Header: EmployeeInfoVORowImpl.java 120.0 2005/05/07 12:14:28 appldev noship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "%packagename%");


  /**
   * This is the default constructor (do not remove)
   */
  public EmployeeInfoVORowImpl()
  {
  }

  /**
   * Gets the attribute value for the calculated attribute FirstName
   * @return the FirstName
   */
  public String getFirstName()
  {
    // The cast fails if the stored value is not a String.
    return (String)getAttributeInternal(FIRSTNAME);
  }

  /**
   * Sets <code>value</code> as attribute value for the calculated attribute FirstName
   * @param value value to set the FirstName
   */
  public void setFirstName(String value)
  {
    setAttributeInternal(FIRSTNAME, value);
  }

  /**
   * Gets the attribute value for the calculated attribute LastName
   * @return the LastName
   */
  public String getLastName()
  {
    return (String)getAttributeInternal(LASTNAME);
  }

  /**
   * Sets <code>value</code> as attribute value for the calculated attribute LastName
   * @param value value to set the LastName
   */
  public void setLastName(String value)
  {
    setAttributeInternal(LASTNAME, value);
  }

  /**
   * Gets the attribute value for the calculated attribute EmailAddress
   * @return the EmailAddress
   */
  public String getEmailAddress()
  {
    return (String)getAttributeInternal(EMAILADDRESS);
  }

  /**
   * Sets <code>value</code> as attribute value for the calculated attribute EmailAddress
   * @param value value to set the EmailAddress
   */
  public void setEmailAddress(String value)
  {
    setAttributeInternal(EMAILADDRESS, value);
  }

  /**
   * Gets the attribute value for the calculated attribute EmployeeNumber
   * @return the EmployeeNumber
   */
  public String getEmployeeNumber()
  {
    return (String)getAttributeInternal(EMPLOYEENUMBER);
  }

  /**
   * Sets <code>value</code> as attribute value for the calculated attribute EmployeeNumber
   * @param value value to set the EmployeeNumber
   */
  public void setEmployeeNumber(String value)
  {
    setAttributeInternal(EMPLOYEENUMBER, value);
  }

  /**
   * Gets the attribute value for the calculated attribute Dummy
   * @return the Dummy
   */
  public String getDummy()
  {
    return (String)getAttributeInternal(DUMMY);
  }

  /**
   * Sets <code>value</code> as attribute value for the calculated attribute Dummy
   * @param value value to set the Dummy
   */
  public void setDummy(String value)
  {
    setAttributeInternal(DUMMY, value);
  }

  /**
   * Gets the attribute value for the calculated attribute UserPartyId
   * @return the UserPartyId
   */
  public Number getUserPartyId()
  {
    // Number here is the oracle.jbo.domain type, not java.lang.Number.
    return (Number)getAttributeInternal(USERPARTYID);
  }

  /**
   * Sets <code>value</code> as attribute value for the calculated attribute UserPartyId
   * @param value value to set the UserPartyId
   */
  public void setUserPartyId(Number value)
  {
    setAttributeInternal(USERPARTYID, value);
  }
  /**
   * PartyId of person employee record
   */
  public Number getEmployeePartyId()
  {
    // Null when the employee has no party. createUser then refuses to suggest a name, and it calls
    // longValue() and toString() on this value otherwise.
    return (Number)getAttributeInternal(EMPLOYEEPARTYID);
  }

  /**
   * PartyId of person employee record
   */
  public void setEmployeePartyId(Number value)
  {
    setAttributeInternal(EMPLOYEEPARTYID, value);
  }


  /**
   * getAttrInvokeAccessor: generated method. Do not modify.
   */
  protected Object getAttrInvokeAccessor(int index,
                                         AttributeDefImpl attrDef) throws Exception
  {
    // Every index from 0 to 6 maps to its own getter, and any other index goes to the superclass.
    switch (index)
    {
      case FIRSTNAME:
        return getFirstName();
      case LASTNAME:
        return getLastName();
      case EMAILADDRESS:
        return getEmailAddress();
      case EMPLOYEENUMBER:
        return getEmployeeNumber();
      case USERPARTYID:
        return getUserPartyId();
      case EMPLOYEEPARTYID:
        return getEmployeePartyId();
      case DUMMY:
        return getDummy();
      default:
        return super.getAttrInvokeAccessor(index, attrDef);
    }
  }

  /**
   * setAttrInvokeAccessor: generated method. Do not modify.
   */
  protected void setAttrInvokeAccessor(int index,
                                       Object value,
                                       AttributeDefImpl attrDef) throws Exception
  {
    // The casts assume each value already has the attribute's type. A mismatched value fails with
    // ClassCastException before anything is set.
    switch (index)
    {
      case FIRSTNAME:
        setFirstName((String)value);
        return;
      case LASTNAME:
        setLastName((String)value);
        return;
      case EMAILADDRESS:
        setEmailAddress((String)value);
        return;
      case EMPLOYEENUMBER:
        setEmployeeNumber((String)value);
        return;
      case USERPARTYID:
        setUserPartyId((Number)value);
        return;
      case EMPLOYEEPARTYID:
        setEmployeePartyId((Number)value);
        return;
      case DUMMY:
        setDummy((String)value);
        return;
      default:
        super.setAttrInvokeAccessor(index, value, attrDef);
        return;
    }
  }

}
