/*
 * Holds one employee record as a data object whose nine attributes, from the id through salary,
 * are stored by integer position after the positions the base class already uses. The static block
 * builds a name table that copies the inherited names and appends the nine employee names, and the
 * constructor installs it on each instance. The typed getters and setters read and write through
 * getSVCProperty and setSVCProperty at their slot index. The two InvokeAccessor methods map a
 * position back onto those typed accessors and send any other position straight to the base
 * property calls.
 */
package oracle.apps.fnd.framework.svctoolbox.tutorial;

import oracle.apps.fnd.common.VersionInfo;
import oracle.jbo.domain.Number;
import oracle.svc.DataObjectImpl;

public class Employee extends DataObjectImpl
{
  public static final String RCS_ID =
    "$Header: Employee.java 120.1 2009/06/24 11:50:44 jdoe noship $";
  public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID,
            "oracle.apps.fnd.framework.svctoolbox.tutorial");
    public static final String QUALIFIED_NAME = 
        "/oracle/apps/fnd/framework/svctoolbox/tutorial/Employee";

  private static final long serialVersionUID = 1L;
  
  /**
   * The base count has to be read before the two arrays below are sized. Static fields initialize
   * in textual order, so this declaration must stay above them.
   */
  private static final int BASE_ATTRIBUTE_POSITION = 
    DataObjectImpl.ATTRIBUTE_NAMES.length;

  /**
   * Leaves room for nine slots past the inherited ones. For example, if the base class defines 5
   * names, the array has 14 entries, EmployeeId sits at index 5 and Salary at index 13.
   */
  static private final String[] ATTRIBUTE_NAMES =
    new String[BASE_ATTRIBUTE_POSITION + 9];
    
  /**
   * Sized the same as ATTRIBUTE_NAMES, so both tables share the same indexes.
   */
  static private final String[] ATTRIBUTE_INNER_CLASS =
    new String[BASE_ATTRIBUTE_POSITION + 9];

  /**
   * Each index is an offset from the base count. Adding an attribute means a new offset, a larger
   * size in both array declarations above, a name entry in the static block and a branch in both
   * accessor dispatchers.
   */
  private static final int SVC_ATTR_EMPLOYEE_ID = BASE_ATTRIBUTE_POSITION + 0;
  private static final int SVC_ATTR_TITLE = BASE_ATTRIBUTE_POSITION + 1;
  private static final int SVC_ATTR_FIRST_NAME = BASE_ATTRIBUTE_POSITION + 2;
  private static final int SVC_ATTR_MIDDLE_NAMES = BASE_ATTRIBUTE_POSITION + 3;
  private static final int SVC_ATTR_LAST_NAME = BASE_ATTRIBUTE_POSITION + 4;
  private static final int SVC_ATTR_EMAIL_ADDRESS = 
    BASE_ATTRIBUTE_POSITION + 5;
  private static final int SVC_ATTR_MANAGER_ID = BASE_ATTRIBUTE_POSITION + 6;
  private static final int SVC_ATTR_POSITION_CODE = 
    BASE_ATTRIBUTE_POSITION + 7;
  private static final int SVC_ATTR_SALARY = BASE_ATTRIBUTE_POSITION + 8;

  static
  {
    
    // Copying the inherited names first keeps every base attribute at its own index, so base
    // positions still resolve through this class's table.
    System.arraycopy(DataObjectImpl.ATTRIBUTE_NAMES, 0, ATTRIBUTE_NAMES, 0,
                       BASE_ATTRIBUTE_POSITION);
    ATTRIBUTE_NAMES[SVC_ATTR_EMPLOYEE_ID] = "EmployeeId";
    ATTRIBUTE_NAMES[SVC_ATTR_TITLE] = "Title";
    ATTRIBUTE_NAMES[SVC_ATTR_FIRST_NAME] = "FirstName";
    ATTRIBUTE_NAMES[SVC_ATTR_MIDDLE_NAMES] = "MiddleNames";
    ATTRIBUTE_NAMES[SVC_ATTR_LAST_NAME] = "LastName";
    ATTRIBUTE_NAMES[SVC_ATTR_EMAIL_ADDRESS] = "EmailAddress";
    ATTRIBUTE_NAMES[SVC_ATTR_MANAGER_ID] = "ManagerId";
    ATTRIBUTE_NAMES[SVC_ATTR_POSITION_CODE] = "PositionCode";
    ATTRIBUTE_NAMES[SVC_ATTR_SALARY] = "Salary";

  }

  public Employee()
  {
    super();
    // Replaces the inherited tables once super() has returned, so this instance resolves names and
    // positions through the extended arrays.
    mAttributeNames = ATTRIBUTE_NAMES;
    mAttributeInnerClasses = ATTRIBUTE_INNER_CLASS;

  }

  /**
   * Each typed getter casts the stored value, so a value of another type stored in this slot
   * throws ClassCastException here.
   */
  public Number getEmployeeId()
  {
    return (Number)getSVCProperty(SVC_ATTR_EMPLOYEE_ID);
  }

  public void setEmployeeId(Number value)
  {
    setSVCProperty(SVC_ATTR_EMPLOYEE_ID, value);
  }
  public String getTitle()
  {
    return (String)getSVCProperty(SVC_ATTR_TITLE);
  }

  public void setTitle(String value)
  {
    setSVCProperty(SVC_ATTR_TITLE, value);
  }
  public String getFirstName()
  {
    return (String)getSVCProperty(SVC_ATTR_FIRST_NAME);
  }

  public void setFirstName(String value)
  {
    setSVCProperty(SVC_ATTR_FIRST_NAME, value);
  }
  public String getMiddleNames()
  {
    return (String)getSVCProperty(SVC_ATTR_MIDDLE_NAMES);
  }

  public void setMiddleNames(String value)
  {
    setSVCProperty(SVC_ATTR_MIDDLE_NAMES, value);
  }
  public String getLastName()
  {
    return (String)getSVCProperty(SVC_ATTR_LAST_NAME);
  }

  public void setLastName(String value)
  {
    setSVCProperty(SVC_ATTR_LAST_NAME, value);
  }
  public String getEmailAddress()
  {
    return (String)getSVCProperty(SVC_ATTR_EMAIL_ADDRESS);
  }

  public void setEmailAddress(String value)
  {
    setSVCProperty(SVC_ATTR_EMAIL_ADDRESS, value);
  }
  public Number getManagerId()
  {
    return (Number)getSVCProperty(SVC_ATTR_MANAGER_ID);
  }

  public void setManagerId(Number value)
  {
    setSVCProperty(SVC_ATTR_MANAGER_ID, value);
  }
  public String getPositionCode()
  {
    return (String)getSVCProperty(SVC_ATTR_POSITION_CODE);
  }

  public void setPositionCode(String value)
  {
    setSVCProperty(SVC_ATTR_POSITION_CODE, value);
  }
  public Number getSalary()
  {
    return (Number)getSVCProperty(SVC_ATTR_SALARY);
  }

  public void setSalary(Number value)
  {
    setSVCProperty(SVC_ATTR_SALARY, value);
  }
  

  /**
   * Routes a positional write for the nine employee slots through the typed setter, so an
   * overriding setter in a subclass is also reached. The cast throws ClassCastException for a
   * value of the wrong type, while null passes through. Any other index, such as a base attribute,
   * goes straight to setSVCProperty.
   */
  public void setPropertyInvokeAccessor(int index, Object value)
  {
    if (index == SVC_ATTR_EMPLOYEE_ID)
    {
      setEmployeeId((Number)value);
    }
    else
    if (index == SVC_ATTR_TITLE)
    {
      setTitle((String)value);
    }
    else
    if (index == SVC_ATTR_FIRST_NAME)
    {
      setFirstName((String)value);
    }
    else
    if (index == SVC_ATTR_MIDDLE_NAMES)
    {
      setMiddleNames((String)value);
    }
    else
    if (index == SVC_ATTR_LAST_NAME)
    {
      setLastName((String)value);
    }
    else
    if (index == SVC_ATTR_EMAIL_ADDRESS)
    {
      setEmailAddress((String)value);
    }
    else
    if (index == SVC_ATTR_MANAGER_ID)
    {
      setManagerId((Number)value);
    }
    else
    if (index == SVC_ATTR_POSITION_CODE)
    {
      setPositionCode((String)value);
    }
    else
    if (index == SVC_ATTR_SALARY)
    {
      setSalary((Number)value);
    }
    else
    {
      setSVCProperty(index, value);
    }
  }

  /**
   * Mirrors the write dispatch for reads. The nine employee slots return through their typed
   * getters, and any other index falls back to getSVCProperty.
   */
  public Object getPropertyInvokeAccessor(int index)
  {
    if (index == SVC_ATTR_EMPLOYEE_ID)
    {
      return getEmployeeId();
    }
    else
    if (index == SVC_ATTR_TITLE)
    {
      return getTitle();
    }
    else
    if (index == SVC_ATTR_FIRST_NAME)
    {
      return getFirstName();
    }
    else
    if (index == SVC_ATTR_MIDDLE_NAMES)
    {
      return getMiddleNames();
    }
    else
    if (index == SVC_ATTR_LAST_NAME)
    {
      return getLastName();
    }
    else
    if (index == SVC_ATTR_EMAIL_ADDRESS)
    {
      return getEmailAddress();
    }
    else
    if (index == SVC_ATTR_MANAGER_ID)
    {
      return getManagerId();
    }
    else
    if (index == SVC_ATTR_POSITION_CODE)
    {
      return getPositionCode();
    }
    else
    if (index == SVC_ATTR_SALARY)
    {
      return getSalary();
    }
    else
    {
      return getSVCProperty(index);
    }
  }

}
