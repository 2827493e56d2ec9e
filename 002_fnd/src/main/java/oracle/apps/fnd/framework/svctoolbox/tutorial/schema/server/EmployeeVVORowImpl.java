package oracle.apps.fnd.framework.svctoolbox.tutorial.schema.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewRowImpl;
import oracle.jbo.domain.Number;
import oracle.jbo.server.AttributeDefImpl;

// ---------------------------------------------------------------------
// ---    Custom code may be added to this class.
// ---------------------------------------------------------------------
public class EmployeeVVORowImpl extends OAViewRowImpl 
{
  /**
   * Attribute index of EmployeeId; the accessor switches below and getAttributeInternal depend on
   * it matching the attribute's position in the view definition.
   */
  public static final int EMPLOYEEID = 0;
  public static final String RCS_ID = "$Header: EmployeeVVORowImpl.java 120.1 2009/06/24 11:52:23 devuser1 noship $";
  public static final boolean RCS_ID_RECORDED = 
        VersionInfo.recordClassVersion(RCS_ID, 
                                       "oracle.apps.fnd.framework.svctoolbox.tutorial.schema.server");
  /**This is the default constructor
   */
  public EmployeeVVORowImpl()
  {
  }

  /**Gets the attribute value for the calculated attribute EmployeeId
   */
  public Number getEmployeeId()
  {
    return (Number) getAttributeInternal(EMPLOYEEID);
  }

  /**Sets <code>value</code> as the attribute value for the calculated attribute EmployeeId
   */
  public void setEmployeeId(Number value)
  {
    setAttributeInternal(EMPLOYEEID, value);
  }

  /**getAttrInvokeAccessor: generated method. Do not modify.
   */
  protected Object getAttrInvokeAccessor(int index, 
                                         AttributeDefImpl attrDef) throws Exception
  {
    // Index-based reads go through the typed getter, so any custom code added there also applies;
    // any other index goes to the superclass.
    switch (index)
    {
    case EMPLOYEEID: 
      return getEmployeeId();
    default:
      return super.getAttrInvokeAccessor(index, attrDef);
    }
  }

  /**setAttrInvokeAccessor: generated method. Do not modify.
   */
  protected void setAttrInvokeAccessor(int index, Object value, 
                                       AttributeDefImpl attrDef) throws Exception
  {
    // Index-based writes work the same way; the cast throws ClassCastException if the value is not
    // a Number.
    switch (index)
    {
    case EMPLOYEEID: 
      setEmployeeId((Number) value);
      return;
    default:
      super.setAttrInvokeAccessor(index, value, attrDef);
      return;
    }
  }
}
