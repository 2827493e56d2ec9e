package oracle.apps.fnd.framework.laf.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewRowImpl;
import oracle.jbo.server.AttributeDefImpl;

// ---------------------------------------------------------------------
// ---    File: FacetsVORowImpl
// ---------------------------------------------------------------------
/**
 * User code for implementing the custom row methods for your view
 * object.  Methods added to this class will appear on the Java
 * client for each row.
 */
public class FacetsVORowImpl extends OAViewRowImpl {
  public static final String RCS_ID =
    "$Header: FacetsVORowImpl.java 120.1 2005/06/05 16:58:24 builder noship $";

  /**
   * Evaluated once, during class initialization, so the version is recorded before any row exists.
   */
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "%packagename%");

  /**
   * 
   * This is the default constructor (do not remove)
   */
  public FacetsVORowImpl()
  {
  }

  /**
   * 
   * Gets the attribute value for Facets
   */
  public String getFacets()
  {
    // The cast assumes the attribute at FACETS holds a String.
    return (String) getAttributeInternal(FACETS);
  }

  /**
   * 
   * Sets <code>value</code> as attribute value for Facets
   */
  public void setFacets(String value)
  {
    setAttributeInternal(FACETS, value);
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
      // FACETS, index 0, is the only attribute handled here. Any other index goes to the
      // superclass, so a new attribute needs a case in both switches.
      case FACETS: return getFacets();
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
      // A value that is not a String throws ClassCastException instead of being converted.
      case FACETS: setFacets((String)value); return;
      default: super.setAttrInvokeAccessor(index, value, attrDef); return;
    }
  }

  /** 
   * 
   * AttributesEnum: generated enum for identifying attributes and accessors.
   * !!!!! DO NOT MODIFY !!!!!
   */
  protected static final int FACETS = 0;
}
