package oracle.apps.fnd.framework.laf.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewRowImpl;
import oracle.jbo.server.AttributeDefImpl;

// ---------------------------------------------------------------------
// ---    File: ComponentsDetailVORowImpl
// ---------------------------------------------------------------------
public class ComponentsDetailVORowImpl extends OAViewRowImpl 
{
  public static final String RCS_ID = 
    "$Header: ComponentsDetailVORowImpl.java 120.2 2008/03/31 14:37:39 builder ship $";

  public static final boolean RCS_ID_RECORDED = 
    VersionInfo.recordClassVersion(RCS_ID,
                                   "oracle.apps.fnd.framework.laf.server");

  /**
   * 
   * This is the default constructor (do not remove)
   */
  public ComponentsDetailVORowImpl()
  {
  }

  /**
   * 
   * Gets the attribute value for Name using the alias name Name
   */
  public String getName()
  {
    // The cast assumes the attribute at index 0 holds a String.
    return (String) getAttributeInternal(NAME);
  }

  /**
   * 
   * Sets <code>value</code> as the attribute value for Name
   */
  public void setName(String value)
  {
    setAttributeInternal(NAME, value);
  }


  /**
   * 
   * Gets the attribute value for Address using the alias name Address
   */
  public String getAddress()
  {
    return (String) getAttributeInternal(ADDRESS);
  }

  /**
   * 
   * Sets <code>value</code> as the attribute value for Address
   */
  public void setAddress(String value)
  {
    setAttributeInternal(ADDRESS, value);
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
    // Each case must use the same index as its accessor; any other index falls through to the
    // superclass.
    switch(index)
    {
      case NAME: return getName();
      case ADDRESS: return getAddress();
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
      // A value that is not a String throws ClassCastException here rather than being converted.
      case NAME: setName((String)value); return;
      case ADDRESS: setAddress((String)value); return;
      default: super.setAttrInvokeAccessor(index, value, attrDef); return;
    }
  }

  /** 
   * 
   * AttributesEnum: generated enum for identifying attributes and accessors.
   * !!!!! DO NOT MODIFY !!!!!
   */
  protected static final int NAME = 0;
  /**
   * These are the attribute indexes used by every getAttributeInternal and setAttributeInternal
   * call and by both switches above. Changing one makes those calls read or write a different
   * attribute.
   */
  protected static final int ADDRESS = 1;
}
