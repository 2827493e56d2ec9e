package oracle.apps.fnd.framework.poolmonitor.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewRowImpl;
import oracle.jbo.server.AttributeDefImpl;

/**
 * Row holding a single ProcessID string attribute at index 0.
 */
public class JVMProcessVORowImpl extends OAViewRowImpl
{

  /**This is the default constructor (do not remove)
   */
  public JVMProcessVORowImpl()
  {
  }

  /**Gets the attribute value for ProcessID
   */
  public String getProcessID()
  {
    return (String)getAttributeInternal(PROCESSID);
  }

  /**Sets <code>value</code> as the attribute value for ProcessID
   */
  public void setProcessID(String value)
  {
    setAttributeInternal(PROCESSID, value);
  }
  /**
   * Declared after its first use, which is legal for a static constant. The value must match the
   * attribute's position in the view object definition.
   */
  protected static final int PROCESSID = 0;
  /**getAttrInvokeAccessor: generated method to access the attribute value, depending on the attribute index
   * @param index the attribute index
   * @param attrDef the attribute
   * @return the attribute value
   */
  protected Object getAttrInvokeAccessor(int index,
    AttributeDefImpl attrDef) throws Exception
  {
    // Only index 0 is handled here. Other indexes are resolved by the base class.
    switch (index)
    {
      case PROCESSID:
        return getProcessID();
      default:
        return super.getAttrInvokeAccessor(index, attrDef);
    }
  }

  /**setAttrInvokeAccessor: generated method to set the attribute value, depeneding on the attribute index
   * @param index the attribute index
   * @param value the attribute value
   * @param attrDef the attribute
   */
  protected void setAttrInvokeAccessor(int index, Object value,
    AttributeDefImpl attrDef) throws Exception
  {
    // The value is cast to String, so a value of another type throws ClassCastException.
    switch (index)
    {
      case PROCESSID:
        setProcessID((String)value);
        return;
      default:
        super.setAttrInvokeAccessor(index, value, attrDef);
        return;
    }
  }

  public static final String RCS_ID = "$Header: JVMProcessVORowImpl.java 120.1 2005/06/05 19:27:07 atgops1 noship $";

  public static final boolean RCS_ID_RECORDED =
VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.poolmonitor.server");

} // ==== END OF CLASS JVMProcessVORowImpl.java ====
