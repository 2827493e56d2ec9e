package oracle.apps.fnd.framework.svctoolbox.tutorial.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewRowImpl;
import oracle.apps.fnd.framework.svctoolbox.tutorial.schema.server.EmployeeEOImpl;
import oracle.jbo.domain.Date;
import oracle.jbo.domain.Number;
import oracle.jbo.server.AttributeDefImpl;

// ---------------------------------------------------------------------
// ---    Custom code may be added to this class.
// ---------------------------------------------------------------------
public class EmployeeSVORowImpl extends OAViewRowImpl 
{
  /**
   * Attribute indexes 0 to 11 form one unbroken run even though the version fields sit between
   * them. Each index must match the attribute order of the view definition and the cases in both
   * accessor switches.
   */
  public static final int EMPLOYEEID = 0;
  public static final String RCS_ID = "$Header: EmployeeSVORowImpl.java 120.1 2009/06/24 11:54:29 devuser1 noship $";
  public static final boolean RCS_ID_RECORDED = 
        VersionInfo.recordClassVersion(RCS_ID, 
                                       "oracle.apps.fnd.framework.svctoolbox.tutorial.server");
  /**
   * Adding an attribute means adding a constant, a getter and setter pair, and a case in each
   * switch below.
   */
  public static final int TITLE = 1;
  public static final int FIRSTNAME = 2;
  public static final int MIDDLENAMES = 3;
  public static final int LASTNAME = 4;
  public static final int FULLNAME = 5;
  public static final int EMAILADDRESS = 6;
  public static final int MANAGERID = 7;
  public static final int POSITIONCODE = 8;
  public static final int SALARY = 9;
  public static final int STARTDATE = 10;
  /**
   * 11 is the highest index; anything above it is handled by the superclass.
   */
  public static final int ENDDATE = 11;

  /**This is the default constructor
   */
  public EmployeeSVORowImpl()
  {
  }

  /**Gets Employee entity object.
   */
  public EmployeeEOImpl getEmployeeEO()
  {
    // This is the row's first entity usage; the cast fails if that usage is not an EmployeeEOImpl.
    return (EmployeeEOImpl)getEntity(0);
  }

  /**Gets the attribute value for the calculated attribute EmployeeId
   */
  public Number getEmployeeId()
  {
    return (Number) getAttributeInternal(EMPLOYEEID);
  }

  /**Sets <code>value</code> as attribute value for the calculated attribute EmployeeId
   */
  public void setEmployeeId(Number value)
  {
    setAttributeInternal(EMPLOYEEID, value);
  }

  /**Gets the attribute value for the calculated attribute Title
   */
  public String getTitle()
  {
    return (String) getAttributeInternal(TITLE);
  }

  /**Sets <code>value</code> as attribute value for the calculated attribute Title
   */
  public void setTitle(String value)
  {
    setAttributeInternal(TITLE, value);
  }

  /**Gets the attribute value for the calculated attribute FirstName
   */
  public String getFirstName()
  {
    return (String) getAttributeInternal(FIRSTNAME);
  }

  /**Sets <code>value</code> as attribute value for the calculated attribute FirstName
   */
  public void setFirstName(String value)
  {
    setAttributeInternal(FIRSTNAME, value);
  }

  /**Gets the attribute value for the calculated attribute MiddleNames
   */
  public String getMiddleNames()
  {
    return (String) getAttributeInternal(MIDDLENAMES);
  }

  /**Sets <code>value</code> as attribute value for the calculated attribute MiddleNames
   */
  public void setMiddleNames(String value)
  {
    setAttributeInternal(MIDDLENAMES, value);
  }

  /**Gets the attribute value for the calculated attribute LastName
   */
  public String getLastName()
  {
    return (String) getAttributeInternal(LASTNAME);
  }

  /**Sets <code>value</code> as attribute value for the calculated attribute LastName
   */
  public void setLastName(String value)
  {
    setAttributeInternal(LASTNAME, value);
  }

  /**Gets the attribute value for the calculated attribute FullName
   */
  public String getFullName()
  {
    return (String) getAttributeInternal(FULLNAME);
  }

  /**Sets <code>value</code> as attribute value for the calculated attribute FullName
   */
  public void setFullName(String value)
  {
    setAttributeInternal(FULLNAME, value);
  }

  /**Gets the attribute value for the calculated attribute EmailAddress
   */
  public String getEmailAddress()
  {
    return (String) getAttributeInternal(EMAILADDRESS);
  }

  /**Sets <code>value</code> as attribute value for the calculated attribute EmailAddress
   */
  public void setEmailAddress(String value)
  {
    setAttributeInternal(EMAILADDRESS, value);
  }

  /**Gets the attribute value for the calculated attribute ManagerId
   */
  public Number getManagerId()
  {
    return (Number) getAttributeInternal(MANAGERID);
  }

  /**Sets <code>value</code> as attribute value for the calculated attribute ManagerId
   */
  public void setManagerId(Number value)
  {
    setAttributeInternal(MANAGERID, value);
  }

  /**Gets the attribute value for the calculated attribute PositionCode
   */
  public String getPositionCode()
  {
    return (String) getAttributeInternal(POSITIONCODE);
  }

  /**Sets <code>value</code> as attribute value for the calculated attribute PositionCode
   */
  public void setPositionCode(String value)
  {
    setAttributeInternal(POSITIONCODE, value);
  }

  /**Gets the attribute value for the calculated attribute Salary
   */
  public Number getSalary()
  {
    // Salary is a Number domain, not a Java primitive, so a missing salary comes back as null.
    return (Number) getAttributeInternal(SALARY);
  }

  /**Sets <code>value</code> as attribute value for the calculated attribute Salary
   */
  public void setSalary(Number value)
  {
    setAttributeInternal(SALARY, value);
  }

  /**Gets the attribute value for the calculated attribute StartDate
   */
  public Date getStartDate()
  {
    // Dates use oracle.jbo.domain.Date, not java.util.Date; passing another date type through the
    // index path fails the cast in setAttrInvokeAccessor.
    return (Date) getAttributeInternal(STARTDATE);
  }

  /**Sets <code>value</code> as attribute value for the calculated attribute StartDate
   */
  public void setStartDate(Date value)
  {
    setAttributeInternal(STARTDATE, value);
  }

  /**Gets the attribute value for the calculated attribute EndDate
   */
  public Date getEndDate()
  {
    return (Date) getAttributeInternal(ENDDATE);
  }

  /**Sets <code>value</code> as attribute value for the calculated attribute EndDate
   */
  public void setEndDate(Date value)
  {
    setAttributeInternal(ENDDATE, value);
  }

  /**getAttrInvokeAccessor: generated method. Do not modify.
   */
  protected Object getAttrInvokeAccessor(int index, 
                                         AttributeDefImpl attrDef) throws Exception
  {
    // Dispatches index-based reads to the typed getters, so any custom logic added there also
    // applies. The cases follow the index constants, and only their values matter.
    switch (index)
    {
    case EMPLOYEEID: 
      return getEmployeeId();
    case TITLE: 
      return getTitle();
    case FIRSTNAME: 
      return getFirstName();
    case MIDDLENAMES: 
      return getMiddleNames();
    case LASTNAME: 
      return getLastName();
    case FULLNAME: 
      return getFullName();
    case EMAILADDRESS: 
      return getEmailAddress();
    case MANAGERID: 
      return getManagerId();
    case POSITIONCODE: 
      return getPositionCode();
    case SALARY: 
      return getSalary();
    case STARTDATE: 
      return getStartDate();
    case ENDDATE: 
      return getEndDate();
    default:
      return super.getAttrInvokeAccessor(index, attrDef);
    }
  }

  /**setAttrInvokeAccessor: generated method. Do not modify.
   */
  protected void setAttrInvokeAccessor(int index, Object value, 
                                       AttributeDefImpl attrDef) throws Exception
  {
    // Dispatches index-based writes. Each cast throws ClassCastException on a value of the wrong
    // type before setAttributeInternal is reached, for example a String passed for SALARY.
    switch (index)
    {
    case EMPLOYEEID: 
      setEmployeeId((Number) value);
      return;
    case TITLE: 
      setTitle((String) value);
      return;
    case FIRSTNAME: 
      setFirstName((String) value);
      return;
    case MIDDLENAMES: 
      setMiddleNames((String) value);
      return;
    case LASTNAME: 
      setLastName((String) value);
      return;
    case FULLNAME: 
      setFullName((String) value);
      return;
    case EMAILADDRESS: 
      setEmailAddress((String) value);
      return;
    case MANAGERID: 
      setManagerId((Number) value);
      return;
    case POSITIONCODE: 
      setPositionCode((String) value);
      return;
    case SALARY: 
      setSalary((Number) value);
      return;
    case STARTDATE: 
      setStartDate((Date) value);
      return;
    case ENDDATE: 
      setEndDate((Date) value);
      return;
    // Indexes outside 0 to 11 go to the superclass.
    default:
      super.setAttrInvokeAccessor(index, value, attrDef);
      return;
    }
  }
}
