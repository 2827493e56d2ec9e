package oracle.apps.fnd.umx.w3h.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewRowImpl;
import oracle.jbo.server.AttributeDefImpl;

/**
 * View row implementation for RecurringRptRenderVO.
 */
public class RecurringRptRenderVORowImpl extends OAViewRowImpl
{
  /**
   *  RCS Identifier
   */
  public static final String RCS_ID = "$Header: RecurringRptRenderVORowImpl.java 120.2 2008/02/05 12:10:44 devuser2 noship $";

  /**
   *  Record class version
   */
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.umx.w3h.server");

  /**
   * Attribute indexes
   */
  public static final int RENDER = 0;
  /**
   * Render is attribute 0 and OfflineDisabled is attribute 1. The accessor switches below dispatch
   * on these values.
   */
  public static final int OFFLINEDISABLED = 1;

/**
   * getAttrInvokeAccessor: generated method. Do not modify.
   */

  protected Object getAttrInvokeAccessor(int index, AttributeDefImpl attrDef) throws Exception
  {
    // Maps indexes 0 and 1 to the typed getters; any other index goes to the superclass.
    switch (index)
    {
      case RENDER:
        return getRender();
      case OFFLINEDISABLED: 
        return getOfflineDisabled();
      default:
        return super.getAttrInvokeAccessor(index, attrDef);
    }
  }

/**
   * setAttrInvokeAccessor: generated method. Do not modify.
   */
  protected void setAttrInvokeAccessor(int index, Object value, AttributeDefImpl attrDef) throws Exception
  {
    // Values are cast to Boolean, so any other type throws ClassCastException.
    switch (index)
    {
      case RENDER:
        setRender((Boolean)value);
        return;
      case OFFLINEDISABLED:
        setOfflineDisabled((Boolean)value);
        return;
      default:
        super.setAttrInvokeAccessor(index, value, attrDef);
        return;
    }
  }



  /**
   * Gets Render attribute value
   */
  public Boolean getRender()
  {
    return (Boolean)getAttributeInternal(RENDER);
  }

  /**
   * Sets Render attribute value
   */
  public void setRender(Boolean value)
  {
    // HomePageAMImpl sets this when the row is created, on display changes and from
    // setRecurringRptRender.
    setAttributeInternal(RENDER, value);
  }
  
  /**
   * Gets OfflineDisabled attribute value
   */
  public Boolean getOfflineDisabled()
  {
    return (Boolean)getAttributeInternal(OFFLINEDISABLED);
  }

  /**
   * Sets OfflineDisabled attribute value
   */
  public void setOfflineDisabled(Boolean value)
  {
    setAttributeInternal(OFFLINEDISABLED, value);
  }

}
