package oracle.apps.fnd.framework.laf.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewRowImpl;
import oracle.jbo.server.AttributeDefImpl;

// ---------------------------------------------------------------------
// ---    File: ComponentsVORowImpl
// ---------------------------------------------------------------------
public class ComponentsVORowImpl extends OAViewRowImpl 
{
  public static final String RCS_ID = 
    "$Header: ComponentsVORowImpl.java 120.6 2006/08/01 19:23:14 builder noship $";

  /**
   * The field exists so that the version is recorded during class initialization.
   */
  public static final boolean RCS_ID_RECORDED = 
    VersionInfo.recordClassVersion(RCS_ID,
                                   "oracle.apps.fnd.framework.laf.server");

  /**
   * 
   * This is the default constructor (do not remove)
   */
  public ComponentsVORowImpl()
  {
  }

  /**
   * 
   * Gets the attribute value for Component using the alias name Component
   */
  public String getComponent()
  {
    // Getter, setter and both switches all use COMPONENT, index 0. If that index changed, each of
    // them would read or write another attribute.
    return (String) getAttributeInternal(COMPONENT);
  }

  /**
   * 
   * Sets <code>value</code> as the attribute value for Component
   */
  public void setComponent(String value)
  {
    setAttributeInternal(COMPONENT, value);
  }


  //---------------------------------------------------------------------
  //---Method Name: getAttrInvokeAccessor
  //---Description: This method is used by EO accessors to access attributes
  //---            in type safe manner.
  //---------------------------------------------------------------------
  protected Object getAttrInvokeAccessor (
                 int index,
                 AttributeDefImpl attrDef
                 ) throws Exception
  {
    // Only index 0 is handled here; every other index goes to the superclass.
    switch(index)
    {
      case COMPONENT: return getComponent();
      default: return super.getAttrInvokeAccessor(index, attrDef);
    }
  }

  //---------------------------------------------------------------------
  //---Method Name: setAttrInvokeAccessor
  //---Description: This method is used by EO mutators to access attributes
  //---            in type safe manner.
  //---------------------------------------------------------------------
  protected void setAttrInvokeAccessor (
                 int index,
                 Object value,
                 AttributeDefImpl attrDef
                 ) throws Exception
  {
    switch(index)
    {
      // A value that is not a String throws ClassCastException rather than being converted.
      case COMPONENT: setComponent((String)value); return;
      default: super.setAttrInvokeAccessor(index, value, attrDef); return;
    }
  }

  /** 
   * 
   * AttributesEnum: generated enum for identifying attributes and accessors.
   * !!!!! DO NOT MODIFY !!!!!
   */
  protected static final int COMPONENT = 0;
}
