package oracle.apps.fnd.framework.laf.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewRowImpl;
import oracle.jbo.RowIterator;
import oracle.jbo.server.AttributeDefImpl;

// ---------------------------------------------------------------------
// ---    File: ComponentsExampleVORowImpl
// ---------------------------------------------------------------------
public class ComponentsExampleVORowImpl extends OAViewRowImpl 
{
  public static final String RCS_ID = 
    "$Header: ComponentsExampleVORowImpl.java 120.4 2006/08/01 19:21:14 builder noship $";

  public static final boolean RCS_ID_RECORDED = 
    VersionInfo.recordClassVersion(RCS_ID,
                                   "oracle.apps.fnd.framework.laf.server");

  /**
   * 
   * This is the default constructor (do not remove)
   */
  public ComponentsExampleVORowImpl()
  {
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
    switch(index)
    {
      case NAME: return getName();
      case DESIGNATION: return getDesignation();
      // The detail accessor can be read by index but not written. setAttrInvokeAccessor has no
      // case for it, so a write is passed to the superclass.
      case COMPONENTSDETAILVO: return getComponentsDetailVO();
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
      // A value that is not a String throws ClassCastException.
      case NAME: setName((String)value); return;
      case DESIGNATION: setDesignation((String)value); return;
      default: super.setAttrInvokeAccessor(index, value, attrDef); return;
    }
  }

  /**
   * 
   * Gets the attribute value for Name using the alias name Name
   */
  public String getName()
  {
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
   * Gets the attribute value for Designation using the alias name Designation
   */
  public String getDesignation()
  {
    return (String) getAttributeInternal(DESIGNATION);
  }

  /**
   * 
   * Sets <code>value</code> as the attribute value for Designation
   */
  public void setDesignation(String value)
  {
    setAttributeInternal(DESIGNATION, value);
  }

  /**
   * 
   * Gets the view accessor <code>RowIterator</code> ComponentsDetailVO.
   */
  public RowIterator getComponentsDetailVO()
  {
    // initQuery casts this iterator to RowSet, so whatever the accessor returns must also be a
    // RowSet.
    return (RowIterator) getAttributeInternal(COMPONENTSDETAILVO);
  }

  /** 
   * 
   * AttributesEnum: generated enum for identifying attributes and accessors.
   * !!!!! DO NOT MODIFY !!!!!
   */
  protected static final int NAME = 0;
  protected static final int DESIGNATION = 1;
  /**
   * The accessor takes index 2, after the two plain attributes. Any change must also be made in
   * both switches and in the accessor methods.
   */
  protected static final int COMPONENTSDETAILVO = 2;
}
