package oracle.apps.fnd.framework.toolbox.labsolutions.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewRowImpl;
import oracle.apps.fnd.framework.svctoolbox.schema.server.EmployeeEOImpl;
import oracle.jbo.domain.Date;
import oracle.jbo.server.AttributeDefImpl;

/**
 * View row implementation for the full employee details of the debug lab,
 * based on the EmployeeEO entity and a second EmployeeEO usage for the manager.
 **/
public class DebugLabEmpFullVORowImpl extends OAViewRowImpl
{
  /**
   * Evaluated once when the class loads; the call registers RCS_ID with VersionInfo as a side
   * effect, and the flag holds its result.
   */
  public static final String RCS_ID="$Header: DebugLabEmpFullVORowImpl.java 120.1 2005/06/06 09:38:48 rcsuser noship $";
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "%packagename%");

  // Attribute indexes

  protected static final int EMPLOYEEID = 0;
  /**
   * Each index is the previous one plus one, giving EmployeeId 0 through PositionDisplay 13, with
   * ManagerId at 9. They must follow the attribute order of the view definition, and inserting one
   * here shifts every later index.
   */
  protected static final int FIRSTNAME = EMPLOYEEID + 1;
  protected static final int LASTNAME = FIRSTNAME + 1;
  protected static final int EMPLOYEENAME = LASTNAME + 1;
  protected static final int SALARY = EMPLOYEENAME + 1;
  protected static final int STARTDATE = SALARY + 1;
  protected static final int ENDDATE = STARTDATE + 1;
  protected static final int EMPLOYEEEMAIL = ENDDATE + 1;
  protected static final int POSITIONCODE = EMPLOYEEEMAIL + 1;
  protected static final int MANAGERID = POSITIONCODE + 1;
  protected static final int EMPLOYEEID1 = MANAGERID + 1;
  protected static final int MANAGERNAME = EMPLOYEEID1 + 1;
  protected static final int MANAGEREMAIL = MANAGERNAME + 1;
  protected static final int POSITIONDISPLAY = MANAGEREMAIL + 1;






   /**
   *
   * This is the default constructor
   */
  public DebugLabEmpFullVORowImpl() {
  }
/**Gets EmployeeEO entity object.
   */
  public EmployeeEOImpl getEmployeeEO() {
    // Entity usage 0 is the primary EmployeeEO. The cast throws ClassCastException if that usage
    // is backed by another class.
    return (EmployeeEOImpl)getEntity(0);
  }
/**Gets EmployeeEO1 entity object.
   */
  public EmployeeEOImpl getEmployeeEO1() {
    // Usage 1 is the second EmployeeEO, which the class comment ties to the manager.
    return (EmployeeEOImpl)getEntity(1);
  }


  /**Gets the attribute value for the attribute EmployeeId
   */
  public oracle.jbo.domain.Number getEmployeeId() {
    // Reads the slot directly, because getAttribute would route back through getAttrInvokeAccessor
    // to this getter and recurse.
    return (oracle.jbo.domain.Number)getAttributeInternal( EMPLOYEEID );
  }

  /**Sets <code>value</code> as attribute value for attribute EmployeeId
   */
  public void setEmployeeId(oracle.jbo.domain.Number value) {
    // Writes the slot directly for the same reason, since setAttribute would re-enter
    // setAttrInvokeAccessor.
    setAttributeInternal( EMPLOYEEID, value );
  }

  /**Gets the attribute value for the attribute FirstName
   */
  public String getFirstName() {
    return (String)getAttributeInternal( FIRSTNAME );
  }

  /**Sets <code>value</code> as attribute value for attribute FirstName
   */
  public void setFirstName(String value) {
    setAttributeInternal( FIRSTNAME, value );
  }

  /**Gets the attribute value for the attribute LastName
   */
  public String getLastName() {
    return (String)getAttributeInternal( LASTNAME );
  }

  /**Sets <code>value</code> as attribute value for attribute LastName
   */
  public void setLastName(String value) {
    setAttributeInternal( LASTNAME, value );
  }

  /**Gets the attribute value for the attribute EmployeeName
   */
  public String getEmployeeName() {
    return (String)getAttributeInternal( EMPLOYEENAME );
  }

  /**Sets <code>value</code> as attribute value for attribute EmployeeName
   */
  public void setEmployeeName(String value) {
    setAttributeInternal( EMPLOYEENAME, value );
  }

  /**Gets the attribute value for the attribute Salary
   */
  public oracle.jbo.domain.Number getSalary() {
    return (oracle.jbo.domain.Number)getAttributeInternal( SALARY );
  }

  /**Sets <code>value</code> as attribute value for attribute Salary
   */
  public void setSalary(oracle.jbo.domain.Number value) {
    setAttributeInternal( SALARY, value );
  }

  /**Gets the attribute value for the attribute StartDate
   */
  public Date getStartDate() {
    return (Date)getAttributeInternal( STARTDATE );
  }

  /**Sets <code>value</code> as attribute value for attribute StartDate
   */
  public void setStartDate(Date value) {
    setAttributeInternal( STARTDATE, value );
  }

  /**Gets the attribute value for the attribute EndDate
   */
  public Date getEndDate() {
    return (Date)getAttributeInternal( ENDDATE );
  }

  /**Sets <code>value</code> as attribute value for attribute EndDate
   */
  public void setEndDate(Date value) {
    setAttributeInternal( ENDDATE, value );
  }

  /**Gets the attribute value for the attribute EmployeeEmail
   */
  public String getEmployeeEmail() {
    return (String)getAttributeInternal( EMPLOYEEEMAIL );
  }

  /**Sets <code>value</code> as attribute value for attribute EmployeeEmail
   */
  public void setEmployeeEmail(String value) {
    setAttributeInternal( EMPLOYEEEMAIL, value );
  }

  /**Gets the attribute value for the attribute PositionCode
   */
  public String getPositionCode() {
    return (String)getAttributeInternal( POSITIONCODE );
  }

  /**Sets <code>value</code> as attribute value for attribute PositionCode
   */
  public void setPositionCode(String value) {
    setAttributeInternal( POSITIONCODE, value );
  }

  /**Gets the attribute value for the attribute ManagerId
   */
  public oracle.jbo.domain.Number getManagerId() {
    return (oracle.jbo.domain.Number)getAttributeInternal( MANAGERID );
  }

  /**Sets <code>value</code> as attribute value for attribute ManagerId
   */
  public void setManagerId(oracle.jbo.domain.Number value) {
    setAttributeInternal( MANAGERID, value );
  }

  /**Gets the attribute value for the attribute EmployeeId1
   */
  public oracle.jbo.domain.Number getEmployeeId1() {
    // EmployeeId1 is its own slot at index 10, and nothing in this class keeps it in step with
    // EmployeeId at index 0.
    return (oracle.jbo.domain.Number)getAttributeInternal( EMPLOYEEID1 );
  }

  /**Sets <code>value</code> as attribute value for attribute EmployeeId1
   */
  public void setEmployeeId1(oracle.jbo.domain.Number value) {
    setAttributeInternal( EMPLOYEEID1, value );
  }

  /**Gets the attribute value for the attribute ManagerName
   */
  public String getManagerName() {
    return (String)getAttributeInternal( MANAGERNAME );
  }

  /**Sets <code>value</code> as attribute value for attribute ManagerName
   */
  public void setManagerName(String value) {
    setAttributeInternal( MANAGERNAME, value );
  }

  /**Gets the attribute value for the attribute ManagerEmail
   */
  public String getManagerEmail() {
    return (String)getAttributeInternal( MANAGEREMAIL );
  }

  /**Sets <code>value</code> as attribute value for attribute ManagerEmail
   */
  public void setManagerEmail(String value) {
    setAttributeInternal( MANAGEREMAIL, value );
  }

  /**Gets the attribute value for the attribute PositionDisplay
   */
  public String getPositionDisplay() {
    return (String)getAttributeInternal( POSITIONDISPLAY );
  }

  /**Sets <code>value</code> as attribute value for attribute PositionDisplay
   */
  public void setPositionDisplay(String value) {
    setAttributeInternal( POSITIONDISPLAY, value );
  }





	/**
	 * getAttrInvokeAccessor: used to get the value of attribute indicated by index.
	 * @param index: index of the attribute in an array of attributes
	 * @param attrDef: reference to the attribute definition
	 * @return the value of the attribute
	 */
	@Override
	protected Object getAttrInvokeAccessor(int index, AttributeDefImpl attrDef)
	 throws Exception
	{
		// Maps an index to its typed getter. A new attribute needs both a constant above and a
		// case here, or it falls to the superclass path.
		switch(index)
		{
		case EMPLOYEEID:
			return getEmployeeId();
		case FIRSTNAME:
			return getFirstName();
		case LASTNAME:
			return getLastName();
		case EMPLOYEENAME:
			return getEmployeeName();
		case SALARY:
			return getSalary();
		case STARTDATE:
			return getStartDate();
		case ENDDATE:
			return getEndDate();
		case EMPLOYEEEMAIL:
			return getEmployeeEmail();
		case POSITIONCODE:
			return getPositionCode();
		case MANAGERID:
			return getManagerId();
		case EMPLOYEEID1:
			return getEmployeeId1();
		case MANAGERNAME:
			return getManagerName();
		case MANAGEREMAIL:
			return getManagerEmail();
		case POSITIONDISPLAY:
			return getPositionDisplay();
		default:
			// Indexes outside 0 to 13 are handled by OAViewRowImpl.
			return super.getAttrInvokeAccessor(index, attrDef);
		}
	}

	/**
	 * setAttrInvokeAccessor: used to set the value of attribute indicated by index.
	 * @param index: index of the attribute in an array of attributes
	 * @param value: value to set the attribute to
	 * @param attrDef: reference to the attribute definition
	 */
	@Override
	protected void setAttrInvokeAccessor(int index, Object value, AttributeDefImpl attrDef)
	 throws Exception
	{
		// Each cast runs before its setter, so a value of the wrong type throws ClassCastException
		// and nothing is stored. Null passes every cast.
		switch(index)
		{
		case EMPLOYEEID:
			setEmployeeId((oracle.jbo.domain.Number)value);
			// Every case returns, so control never falls into the next setter.
			return;
		case FIRSTNAME:
			setFirstName((String)value);
			return;
		case LASTNAME:
			setLastName((String)value);
			return;
		case EMPLOYEENAME:
			setEmployeeName((String)value);
			return;
		case SALARY:
			setSalary((oracle.jbo.domain.Number)value);
			return;
		case STARTDATE:
			setStartDate((Date)value);
			return;
		case ENDDATE:
			setEndDate((Date)value);
			return;
		case EMPLOYEEEMAIL:
			setEmployeeEmail((String)value);
			return;
		case POSITIONCODE:
			setPositionCode((String)value);
			return;
		case MANAGERID:
			setManagerId((oracle.jbo.domain.Number)value);
			return;
		case EMPLOYEEID1:
			setEmployeeId1((oracle.jbo.domain.Number)value);
			return;
		case MANAGERNAME:
			setManagerName((String)value);
			return;
		case MANAGEREMAIL:
			setManagerEmail((String)value);
			return;
		case POSITIONDISPLAY:
			setPositionDisplay((String)value);
			return;
		default:
			super.setAttrInvokeAccessor(index, value, attrDef);
			return;
		}
	}
}
