package oracle.apps.fnd.framework.svctoolbox.schema.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewRowImpl;
import oracle.jbo.domain.Number;
import oracle.jbo.server.AttributeDefImpl;

/**
 * Row of EmployeeVVO with a single attribute, EmployeeId, at index 0.
 */
public class EmployeeVVORowImpl extends OAViewRowImpl 
{
  /**
   * Attribute index of EmployeeId.
   */
  public static final int EMPLOYEEID=0;

  public static final String RCS_ID="$Header: EmployeeVVORowImpl.java 120.2 2006/07/03 12:06:42 buildacct noship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.svctoolbox.schema.server");

  /**This is the default constructor (do not remove)
   */
  public EmployeeVVORowImpl()
  {
  }

  /**
   * Gets the attribute value for EmployeeId using the alias name EmployeeId
   * @return the EmployeeId
   */
  public Number getEmployeeId() 
  {
    // Returns null when unset. The cast throws ClassCastException if the slot holds something
    // other than a Number.
    return (Number)getAttributeInternal(EMPLOYEEID);
  }

  /**
   * Sets <code>value</code> as attribute value for EmployeeId using the alias name EmployeeId
   * @param value value to set the EmployeeId
   */
  public void setEmployeeId(Number value)
  {
    // Writes through the framework rather than to a field, so the change is recorded against this
    // row.
    setAttributeInternal(EMPLOYEEID, value);
  }
  /**
   * getAttrInvokeAccessor: generated method. Do not modify.
   * @param index index of the attribute
   * @param attrDef AttributeDefImpl object
   * @return the value of the attribute
   * @throws Exception
   */
  @Override
  protected Object getAttrInvokeAccessor(int index, AttributeDefImpl attrDef) throws Exception 
  {
    // Index 0 goes to the typed getter. Every other index goes to OAViewRowImpl.
    switch (index)
    {
    case EMPLOYEEID:
                    return getEmployeeId();
    default:
      return super.getAttrInvokeAccessor(index, attrDef);
    }
  }

  /**
   * setAttrInvokeAccessor: generated method. Do not modify.
   * @param index index of the attribute
   * @param value value to be set
   * @param attrDef AttributeDefImpl object
   * @throws Exception
   */
  @Override
  protected void setAttrInvokeAccessor(int index,
                                       Object value,
                                       AttributeDefImpl attrDef) throws Exception 
  {
    // The cast to Number throws ClassCastException for any other type. Null passes the cast and is
    // stored.
    switch (index)
    {
    case EMPLOYEEID:
                    setEmployeeId((Number)value);
      break;
    default:
      // Indexes other than EMPLOYEEID are set by OAViewRowImpl.
      super.setAttrInvokeAccessor(index, value, attrDef);
      break;
    }
  }
}
