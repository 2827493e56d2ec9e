package oracle.apps.fnd.framework.poolmonitor.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewRowImpl;
import oracle.jbo.server.AttributeDefImpl;

/**
 * One property row with two String attributes: Name at index 0 and Value at index 1.
 */
public class BC4JPropertiesVORowImpl extends OAViewRowImpl
{
  /**
   * These indexes must match the order of the attributes declared for this view object.
   */
  protected static final int NAME = 0;
  protected static final int VALUE = 1;
  
  /**
   * This is the default constructor (do not remove)
   */
  public BC4JPropertiesVORowImpl()
  {
  }

  /**
   * getAttrInvokeAccessor: generated method. Do not modify.
   */
  protected Object getAttrInvokeAccessor(int index,
                                         AttributeDefImpl attrDef) throws Exception
  {
    // Any index other than 0 or 1 goes to OAViewRowImpl.
    switch (index)
    {
      case NAME:
        return getName();
      case VALUE:
        return getValue();
      default:
        return super.getAttrInvokeAccessor(index, attrDef);
    }
  }


  /**
   * setAttrInvokeAccessor: generated method. Do not modify.
   */
  protected void setAttrInvokeAccessor(int index,
                                       Object value,
                                       AttributeDefImpl attrDef) throws Exception
  {
    switch (index)
    {
      case NAME:
        // Both attributes are Strings. A value of another type throws ClassCastException here.
        setName((String)value);
        return;
      case VALUE:
        setValue((String)value);
        return;
      default:
        super.setAttrInvokeAccessor(index, value, attrDef);
        return;
    }
  }

  /**
   * Gets the attribute value for the calculated attribute Name
   */
  public String getName()
  {
    return (String)getAttributeInternal(NAME);
  }

  /**
   * Sets <code>value</code> as the attribute value for the calculated attribute Name
   */
  public void setName(String value)
  {
    setAttributeInternal(NAME, value);
  }

  /**
   * Gets the attribute value for the calculated attribute Value
   */
  public String getValue()
  {
    return (String)getAttributeInternal(VALUE);
  }

  /**
   * Sets <code>value</code> as the attribute value for the calculated attribute Value
   */
  public void setValue(String value)
  {
    setAttributeInternal(VALUE, value);
  }

  /**
   * Contains the Revision String of the class
   */
  public static final String RCS_ID = "$Header: BC4JPropertiesVORowImpl.java 120.1 2005/06/05 19:13:36 builduser noship $";
    public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, 
                                                    "oracle.apps.fnd.framework.poolmonitor.server");

}
