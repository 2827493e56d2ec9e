/*
 * A row class for a view object with two string attributes, StatusVal and StatusDisp, at fixed
 * indexes 0 and 1. Typed getters and setters read and write these through getAttributeInternal and
 * setAttributeInternal. Access to an attribute by index goes through the two InvokeAccessor
 * methods, which send these indexes to the typed methods and pass any other index to the
 * superclass.
 */
package oracle.apps.fnd.framework.navigate.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewRowImpl;
import oracle.jbo.server.AttributeDefImpl;

// ---------------------------------------------------------------------------
// ---    File: RespStatusVORowImpl.java
// ---------------------------------------------------------------------------
public class RespStatusVORowImpl extends OAViewRowImpl 
{

  /**
   * These indexes must follow the attribute order of the view object definition, or each accessor
   * would read the wrong attribute.
   */
  protected static final int STATUSVAL = 0;
  protected static final int STATUSDISP = 1;

  public static final String RCS_ID="$Header: RespStatusVORowImpl.java 120.3 2008/04/03 07:08:50 builduser ship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.navigate.server");


  /**
   * 
   * This is the default constructor (do not remove)
   */
  public RespStatusVORowImpl()
  {
  }


  /**
   * getAttrInvokeAccessor: generated method to access the attribute using the appropriate generated
   * attribute index value
   */
  protected Object getAttrInvokeAccessor(int index, AttributeDefImpl attrDef) throws Exception
  {
    // Index 0 returns StatusVal and 1 returns StatusDisp; any other index is passed to the
    // superclass.
    switch (index)
    {
      case STATUSVAL: 
        return getStatusVal();
      case STATUSDISP: 
        return getStatusDisp();
    }
    return super.getAttrInvokeAccessor(index, attrDef);
  }


  /**
   * setAttrInvokeAccessor: generated method to set the attribute using the appropriate generated
   * attribute index value
   */
  protected void setAttrInvokeAccessor(int index, Object value, 
    AttributeDefImpl attrDef) throws Exception
  {
    switch (index)
    {
      case STATUSVAL: 
        // The cast throws ClassCastException for a value that is not a String, before anything is
        // stored.
        setStatusVal((String)value);
        return;
      case STATUSDISP: 
        setStatusDisp((String)value);
        return;
    }
    super.setAttrInvokeAccessor(index, value, attrDef);
  }

  /**
   * Gets the attribute value for StatusVal using the alias name StatusVal
   */
  public String getStatusVal()
  {
    // Reads the stored value by its index; no default value is given here.
    return (String)getAttributeInternal(STATUSVAL);
  }

  /**
   * Sets <code>value</code> as the attribute value for StatusVal using the alias name StatusVal
   */
  public void setStatusVal(String value)
  {
    setAttributeInternal(STATUSVAL, value);
  }

  /**
   * Gets the attribute value for StatusDisp using the alias name StatusDisp
   */
  public String getStatusDisp()
  {
    return (String)getAttributeInternal(STATUSDISP);
  }

  /**
   * Sets <code>value</code> as the attribute value for StatusDisp using the alias name StatusDisp
   */
  public void setStatusDisp(String value)
  {
    setAttributeInternal(STATUSDISP, value);
  }

}
