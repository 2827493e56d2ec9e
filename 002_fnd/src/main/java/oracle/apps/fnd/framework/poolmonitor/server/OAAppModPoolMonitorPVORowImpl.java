package oracle.apps.fnd.framework.poolmonitor.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewRowImpl;
import oracle.jbo.domain.Number;
import oracle.jbo.server.AttributeDefImpl;

/**
 * Row with Rowkey and Rendered. handleGCButton in the application module sets Rendered to TRUE on
 * the first row.
 */
public class OAAppModPoolMonitorPVORowImpl extends OAViewRowImpl
{
  /**
   * These indexes must match the attribute order in the view object definition. Both accessor
   * switches and getAttributeInternal use them.
   */
  protected static final int ROWKEY = 0;
  protected static final int RENDERED = 1;

  /**This is the default constructor (do not remove)
   */
  public OAAppModPoolMonitorPVORowImpl()
  {
  }

  /**getAttrInvokeAccessor: generated method to access the attribute value, depending on the attribute index
   * @param index the attribute index
   * @param attrDef the attribute
   * @return the attribute value
   */
  protected Object getAttrInvokeAccessor(int index,
    AttributeDefImpl attrDef) throws Exception
  {
    // Index 0 returns Rowkey and index 1 returns Rendered. Other indexes are resolved by the base
    // class.
    switch (index)
    {
      case ROWKEY:
        return getRowkey();
      case RENDERED:
        return getRendered();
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
    // Rowkey is cast to Number and Rendered to Boolean, so a value of another type throws
    // ClassCastException.
    switch (index)
    {
      case ROWKEY:
        setRowkey((Number)value);
        return;
      case RENDERED:
        setRendered((Boolean)value);
        return;
      default:
        super.setAttrInvokeAccessor(index, value, attrDef);
        return;
    }
  }

  /**Gets the attribute value for Rowkey, using the alias name Rowkey
   */
  public Number getRowkey()
  {
    return (Number)getAttributeInternal(ROWKEY);
  }

  /**Sets <code>value</code> as the attribute value for Rowkey
   */
  public void setRowkey(Number value)
  {
    setAttributeInternal(ROWKEY, value);
  }

  /**Gets the attribute value for Rendered, using the alias name Rendered
   */
  public Boolean getRendered()
  {
    return (Boolean)getAttributeInternal(RENDERED);
  }

  /**Sets <code>value</code> as the attribute value for Rendered
   */
  public void setRendered(Boolean value)
  {
    setAttributeInternal(RENDERED, value);
  }

 public static final String RCS_ID = "$Header: OAAppModPoolMonitorPVORowImpl.java 120.1 2005/06/05 19:38:24 atgops1 noship $";

 public static final boolean RCS_ID_RECORDED =
VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.poolmonitor.server");

} // ==== END OF CLASS OAAppModPoolMonitorPVORowImpl.java ===
