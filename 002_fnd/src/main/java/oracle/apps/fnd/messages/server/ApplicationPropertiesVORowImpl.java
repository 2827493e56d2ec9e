package oracle.apps.fnd.messages.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewRowImpl;
import oracle.jbo.server.AttributeDefImpl;

/**
 * This row captures whether the Message Category Region in the Application
 * Properties section is to be rendered.
 */
public class ApplicationPropertiesVORowImpl extends OAViewRowImpl 
{
  public static final String RCS_ID="$Header: ApplicationPropertiesVORowImpl.java 120.0 2005/05/07 09:44:56 appldev noship $";
  public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.messages.server");


  /**
   * Attribute indexes looked up by position; they must match the attribute order defined for this
   * view object.
   */
  protected static final int ROWKEY    = 0;
  protected static final int RENDER    = 1;

  /**
   * This is the default constructor (do not remove).
   */
  public ApplicationPropertiesVORowImpl()
  {
  }

  /**
   * Gets the attribute value for the calculated attribute RowKey
   */
  public oracle.jbo.domain.Number getRowKey()
  {
    return (oracle.jbo.domain.Number)getAttributeInternal(ROWKEY);
  }

  /**
   * Sets <code>value</code> as the attribute value for the calculated attribute RowKey
   */
  public void setRowKey(oracle.jbo.domain.Number value)
  {
    setAttributeInternal(ROWKEY, value);
  }

  /**
   * A True/False value to determine whether the application properties region
   * is to be rendered.
   */
  public Boolean getRender()
  {
    // Callers in the application module compare with Boolean.TRUE.equals or Boolean.FALSE.equals,
    // so a null value is handled without unboxing.
    return (Boolean)getAttributeInternal(RENDER);
  }

  /**
   * A True/False value to determine whether the application properties region
   * is to be rendered.
   */
  public void setRender(Boolean value)
  {
    setAttributeInternal(RENDER, value);
  }

  /** 
   * getAttrInvokeAccessor: generated method. Do not modify.
   */
  protected Object getAttrInvokeAccessor(int attrIndex, 
                                         AttributeDefImpl attrDef) throws Exception
  {
    // Indexes 0 and 1 go to the typed accessors; any other index is left to the superclass.
    switch (attrIndex) { 
      case ROWKEY: 
        return getRowKey();
      case RENDER: 
        return getRender();
      default: 
        return super.getAttrInvokeAccessor(attrIndex, attrDef);
    }
  }

  /** 
   * setAttrInvokeAccessor: generated method. Do not modify.
   */
  protected void setAttrInvokeAccessor(int attrIndex, Object value, 
                                       AttributeDefImpl attrDef) throws Exception 
  {
    switch (attrIndex) { 
      case ROWKEY: 
        setRowKey((oracle.jbo.domain.Number)value);
        return;
      case RENDER: 
        setRender((Boolean)value);
        return;
      default: 
        super.setAttrInvokeAccessor(attrIndex, value, attrDef);
        return;
    }
  }
}
