package oracle.apps.fnd.umx.w3h.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewRowImpl;
import oracle.jbo.server.AttributeDefImpl;

/**
 * View row implementation for LovRenderVO.
 */
public class LovRenderVORowImpl extends OAViewRowImpl
{
  /**
   *  RCS Identifier
   */
  public static final String RCS_ID = "$Header: LovRenderVORowImpl.java 120.1 2008/01/13 09:18:03 devuser2 noship $";

  /**
   *  Record class version
   */
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.umx.w3h.server");

  /**
   * Attribute indexes
   */
  public static final int LOV1 = 0;
  /**
   * Index order is relied on: setCurrentLov turns LOV number n into index n-1, and the init loop
   * clears indexes 0 to 3.
   */
  public static final int LOV2 = 1;
  public static final int LOV3 = 2;
  public static final int LOV4 = 3;

  /**
   * This is the default constructor (do not remove)
   */
  public LovRenderVORowImpl()
  {
  }


  /**
   * Gets LOV1 attribute value
   */
  public Boolean getLOV1()
  {
    return (Boolean)getAttributeInternal(LOV1);
  }

  /**
   * Sets LOV1 attribute value
   */
  public void setLOV1(Boolean value)
  {
    setAttributeInternal(LOV1, value);
  }

  /**
   * Gets LOV2 attribute value
   */
  public Boolean getLOV2()
  {
    return (Boolean)getAttributeInternal(LOV2);
  }

  /**
   * Sets LOV2 attribute value
   */
  public void setLOV2(Boolean value)
  {
    setAttributeInternal(LOV2, value);
  }

  /**
   * Gets LOV3 attribute value
   */
  public Boolean getLOV3()
  {
    return (Boolean)getAttributeInternal(LOV3);
  }

  /**
   * Sets LOV3 attribute value
   */
  public void setLOV3(Boolean value)
  {
    setAttributeInternal(LOV3, value);
  }

  /**
   * Gets LOV4 attribute value
   */
  public Boolean getLOV4()
  {
    return (Boolean)getAttributeInternal(LOV4);
  }

  /**
   * Sets LOV4 attribute value
   */
  public void setLOV4(Boolean value)
  {
    setAttributeInternal(LOV4, value);
  }

  /**
   * getAttrInvokeAccessor: generated method. Do not modify.
   */

  protected Object getAttrInvokeAccessor(int index, AttributeDefImpl attrDef) throws Exception
  {
    // Maps an attribute index to its typed getter. Indexes outside 0 to 3 go to the superclass.
    switch (index)
    {
      case LOV1:
        return getLOV1();
      case LOV2:
        return getLOV2();
      case LOV3:
        return getLOV3();
      case LOV4:
        return getLOV4();
      default:
        return super.getAttrInvokeAccessor(index, attrDef);
    }
 }

  /**
   * setAttrInvokeAccessor: generated method. Do not modify.
   */
  protected void setAttrInvokeAccessor(int index, Object value, AttributeDefImpl attrDef) throws Exception
  {
    // Each value is cast to Boolean, so a value of any other type throws ClassCastException.
    switch (index)
    {
      case LOV1:
        setLOV1((Boolean)value);
        return;
      case LOV2:
        setLOV2((Boolean)value);
        return;
      case LOV3:
        setLOV3((Boolean)value);
        return;
      case LOV4:
        setLOV4((Boolean)value);
        return;
      default:
        super.setAttrInvokeAccessor(index, value, attrDef);
        return;
    }
  }
}
