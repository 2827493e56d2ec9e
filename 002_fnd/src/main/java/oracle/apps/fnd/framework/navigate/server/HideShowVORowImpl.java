package oracle.apps.fnd.framework.navigate.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewRowImpl;
import oracle.jbo.server.AttributeDefImpl;

/**
 * Standalone HideShowVORowImpl where no linkage to the EntitiesICXCustomMenuEntries EO is needed.
 */
public class HideShowVORowImpl extends OAViewRowImpl
{

  /**
   * These indices must match the attribute order in the view definition. The accessors and both
   * switches depend on them.
   */
  protected static final int HIDESHOWVAL = 0;
  protected static final int HIDESHOWDISP = 1;

  /**
   * Default constructor.
   *
   */
  public HideShowVORowImpl()
  {
    super();
  }


  /**
   * Gets attribute value for the attribute HideShowVal
   * @return the HideShowVal
   */
  public String getHideShowVal()
  {
    return (String)getAttributeInternal(HIDESHOWVAL);
  }

  /**
   * Sets <code>value</code> as attribute value for the attribute HideShowVal
   * @param value value to set the HideShowVal
   */
  public void setHideShowVal(String value)
  {
    setAttributeInternal(HIDESHOWVAL, value);
  }

  /**
   * Gets attribute value for the attribute HideShowDisp
   * @return the HideShowDisp
   */
  public String getHideShowDisp()
  {
    return (String)getAttributeInternal(HIDESHOWDISP);
  }

  /**
   * Sets <code>value</code> as attribute value for the attribute HideShowDisp
   * @param value value to set the HideShowDisp
   */
  public void setHideShowDisp(String value)
  {
    setAttributeInternal(HIDESHOWDISP, value);
  }


  /**
   * getAttrInvokeAccessor: generated method. Do not modify.
   * @param index
   * @param attrDef
   * @return
   * @throws Exception
   */
  protected Object getAttrInvokeAccessor(int index, AttributeDefImpl attrDef) throws Exception
  {
    // Only indices 0 and 1 are handled here. Any other index goes to the superclass.
    switch (index)
    {
    case HIDESHOWVAL:
      return getHideShowVal();
    case HIDESHOWDISP:
      return getHideShowDisp();
    default:
      return super.getAttrInvokeAccessor(index, attrDef);
    }
  }

  /**
   * setAttrInvokeAccessor: generated method. Do not modify.
   * @param index
   * @param value
   * @param attrDef
   * @throws Exception
   */
  protected void setAttrInvokeAccessor(int index, Object value, AttributeDefImpl attrDef) throws Exception
  {
    switch (index)
    {
    // A value that is not a String fails the cast with ClassCastException. Null is stored as is.
    case HIDESHOWVAL:
      setHideShowVal((String)value);
      return;
    case HIDESHOWDISP:
      setHideShowDisp((String)value);
      return;
    default:
      super.setAttrInvokeAccessor(index, value, attrDef);
      return;
    }
  }

  public static final String RCS_ID = "$Header: HideShowVORowImpl.java 120.3 2008/03/31 19:31:28 builduser ship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.navigate.server");
}
