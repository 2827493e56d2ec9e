package oracle.apps.fnd.framework.poolmonitor.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewRowImpl;
import oracle.jbo.server.AttributeDefImpl;

/**
 * Row of PropertiesVOImpl holding one system property name and its value. Both attributes are
 * calculated and set only in code.
 */
public class PropertiesVORowImpl extends OAViewRowImpl
{
  /**
   * Attribute indexes used by the internal get and set calls and by both accessor switches. They
   * must stay unique.
   */
  protected static final int PROPERTY = 0;
  protected static final int VALUE = 1;

  /**
   * This is the default constructor (do not remove)
   */
  public PropertiesVORowImpl()
  {
  }

  /**
   * Gets the attribute value for the calculated attribute Property
   */
  public String getProperty()
  {
    return (String)getAttributeInternal(PROPERTY);
  }

  /**
   * Sets <code>value</code> as attribute value for the calculated attribute Property
   */
  public void setProperty(String value)
  {
    setAttributeInternal(PROPERTY, value);
  }

  /**
   * Gets the attribute value for the calculated attribute Value
   */
  public String getValue()
  {
    return (String)getAttributeInternal(VALUE);
  }

  /**
   * Sets <code>value</code> as attribute value for the calculated attribute Value
   */
  public void setValue(String value)
  {
    setAttributeInternal(VALUE, value);
  }

  /**
   * getAttrInvokeAccessor: generated method. Do not modify.
   */
  protected Object getAttrInvokeAccessor(int index,
                                   AttributeDefImpl attrDef) throws Exception
  {
    // Maps an index to its typed getter. Any other index goes to the superclass.
    switch (index)
    {
      case PROPERTY:
        return getProperty();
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
    // Casts the value to String. A value of another type raises ClassCastException.
    switch (index)
    {
      case PROPERTY:
        setProperty((String)value);
        return;
      case VALUE:
        setValue((String)value);
        return;
      default:
        super.setAttrInvokeAccessor(index, value, attrDef);
        return;
    }
  }
  public static final String RCS_ID = 
    "$Header: PropertiesVORowImpl.java 120.1 2005/06/05 19:47:26 buildusr noship $";
  public static final boolean RCS_ID_RECORDED= 
    VersionInfo.recordClassVersion(RCS_ID, 
				     "oracle.apps.fnd.framework.poolmonitor.server");

}
