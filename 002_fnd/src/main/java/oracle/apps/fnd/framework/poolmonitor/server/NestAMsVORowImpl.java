package oracle.apps.fnd.framework.poolmonitor.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewRowImpl;
import oracle.jbo.server.AttributeDefImpl;

/**
 * Row holding one AmName string attribute at index 0.
 */
public class NestAMsVORowImpl extends OAViewRowImpl
{
  /**
   * Must match the attribute's position in the view object definition, since every lookup goes by
   * index.
   */
  protected static final int AMNAME = 0;

  /**This is the default constructor (do not remove)
   */
  public NestAMsVORowImpl()
  {
  }

  /**Gets the attribute value for AmName, using the alias name amName
   */
  public String getAmName()
  {
    return (String)getAttributeInternal(AMNAME);
  }

  /**Sets <code>value</code> as the attribute value for AmName
   */
  public void setAmName(String value)
  {
    setAttributeInternal(AMNAME, value);
  }

  /**getAttrInvokeAccessor: generated method to access the attribute value, depending on the attribute index
   * @param index the attribute index
   * @param attrDef the attribute
   * @return the attribute value
   * @throws Exception
   */
  protected Object getAttrInvokeAccessor(int index,
    AttributeDefImpl attrDef) throws Exception
  {
    // Index 0 returns AmName. Other indexes are resolved by the base class.
    switch (index)
    {
      case AMNAME:
        return getAmName();
      default:
        return super.getAttrInvokeAccessor(index, attrDef);
    }
  }

  /**setAttrInvokeAccessor: generated method to set the attribute value, depeneding on the attribute index
   * @param index the attribute index
   * @param value the attribute value
   * @param attrDef the attribute
   * @throws Exception
   */
  protected void setAttrInvokeAccessor(int index, Object value,
    AttributeDefImpl attrDef) throws Exception
  {
    // The value is cast to String, so a value of another type throws ClassCastException.
    switch (index)
    {
      case AMNAME:
        setAmName((String)value);
        return;
      default:
        super.setAttrInvokeAccessor(index, value, attrDef);
        return;
    }
  }

  public static final String RCS_ID = "$Header: NestAMsVORowImpl.java 120.1 2005/06/05 19:31:37 atgops1 noship $";

  public static final boolean RCS_ID_RECORDED =
VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.poolmonitor.server");

} // ==== END OF CLASS NestAMsVORowImpl.java ====
