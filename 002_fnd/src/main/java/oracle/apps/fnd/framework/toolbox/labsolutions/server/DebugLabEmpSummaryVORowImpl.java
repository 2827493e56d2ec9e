package oracle.apps.fnd.framework.toolbox.labsolutions.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewRowImpl;
import oracle.apps.fnd.framework.svctoolbox.schema.server.EmployeeEOImpl;
import oracle.jbo.server.AttributeDefImpl;

/**
 * View row implementation for the employee summary of the debug lab,
 * based on the EmployeeEO entity.
 **/
public class DebugLabEmpSummaryVORowImpl extends OAViewRowImpl
{
  public static final String RCS_ID="$Header: DebugLabEmpSummaryVORowImpl.java 120.1 2005/06/06 09:43:19 rcsuser noship $";
  /**
   * Evaluated at class load; registers RCS_ID with VersionInfo as a side effect.
   */
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "%packagename%");

  // Attribute indexes

  protected static final int EMPLOYEEID = 0;
  /**
   * Indexes run 0, 1, 2 and must follow the attribute order of the view definition; adding one in
   * between shifts PositionDisplay.
   */
  protected static final int EMPLOYEENAME = EMPLOYEEID + 1;
  protected static final int POSITIONDISPLAY = EMPLOYEENAME + 1;


   /**
   *
   * This is the default constructor
   */
  public DebugLabEmpSummaryVORowImpl() {
  }
/**Gets EmployeeEO entity object.
   */
  public EmployeeEOImpl getEmployeeEO() {
    // This is the only entity usage, hence index 0. The cast assumes it is backed by
    // EmployeeEOImpl.
    return (EmployeeEOImpl)getEntity(0);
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
    setAttributeInternal( EMPLOYEEID, value );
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
		// Sends the three known indexes to their typed getters; any other index goes to
		// OAViewRowImpl.
		switch(index)
		{
		case EMPLOYEEID:
			return getEmployeeId();
		case EMPLOYEENAME:
			return getEmployeeName();
		case POSITIONDISPLAY:
			return getPositionDisplay();
		default:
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
		switch(index)
		{
		// The cast runs before the setter, so a value of the wrong type throws ClassCastException
		// and is never stored.
		case EMPLOYEEID:
			setEmployeeId((oracle.jbo.domain.Number)value);
			return;
		case EMPLOYEENAME:
			setEmployeeName((String)value);
			return;
		case POSITIONDISPLAY:
			setPositionDisplay((String)value);
			return;
		default:
			super.setAttrInvokeAccessor(index, value, attrDef);
			return;
		}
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
}
