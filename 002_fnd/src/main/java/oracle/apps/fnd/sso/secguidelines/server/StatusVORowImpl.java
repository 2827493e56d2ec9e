package oracle.apps.fnd.sso.secguidelines.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewRowImpl;
import oracle.jbo.server.AttributeDefImpl;

// ---------------------------------------------------------------------
// ---    File:StatusVORowImpl.java
// ---------------------------------------------------------------------
public class StatusVORowImpl extends OAViewRowImpl 
{
  public static final String RCS_ID = "$Header: StatusVORowImpl.java 120.0.12020000.3 2020/01/25 17:08:46 jdoe noship $";
  public static final boolean RCS_ID_RECORDED = 
                                    VersionInfo.recordClassVersion(RCS_ID, 
                                    "oracle.apps.fnd.sso.secguidelines.server");
  /**
   * These indexes select the attributes in getAttributeInternal/setAttributeInternal and in the
   * accessor switch below, so each must stay unique.
   */
  public static final int LOOKUPCODE = 0;
  public static final int MEANING = 1;

  /**This is the default constructor
   */
  public StatusVORowImpl() 
  {
  }


  /**Gets MEANING using the alias
   */
  public String getMeaning() {
    // The cast assumes the attribute holds a String. A value of another type throws
    // ClassCastException, and an unset attribute returns null.
    return (String) getAttributeInternal(MEANING);
  }

  /**Sets <code>value</code> as attribute value for MEANING using the alias
   */
  public void setMeaning(String value) {
    setAttributeInternal(MEANING, value);
  }

  /**Gets LOOKUPCODE attribute 
   */
  public String getLookupcode() {
    return (String) getAttributeInternal(LOOKUPCODE);
  }

  /**Sets <code>value</code> as the attribute value for LOOKUPCODE
   */
  public void setLookupcode(String value) {
    setAttributeInternal(LOOKUPCODE, value);
  }


  /**getAttrInvokeAccessor: generated method. Do not modify
   */
  protected Object getAttrInvokeAccessor(int index,
                                         AttributeDefImpl attrDef) throws Exception 
  {
    // Only the two known indexes go to the typed getters. Any other index is passed to the
    // superclass.
    switch (index) {
    case LOOKUPCODE:
        return getLookupcode();
    case MEANING:
        return getMeaning();
    default:
      return super.getAttrInvokeAccessor(index, attrDef);
      
      
    }}

  /**setAttrInvokeAccessor: generated method. Do not modify
   */
  protected void setAttrInvokeAccessor(int index, Object value, 
                                       AttributeDefImpl attrDef) throws Exception 
  {
    // There is no case for LOOKUPCODE or MEANING, so every set by index goes to the superclass and
    // never passes through setLookupcode or setMeaning.
    switch (index) {
    default:
      super.setAttrInvokeAccessor(index, value, attrDef);
      return;
    }
  }



  /**Sample exportable method; does nothing.
   */
  @SuppressWarnings("UnusedDeclaration")
  public void sampleStatusVORowImplExportable() {
  }



  /**Sample exportable method with a parameter; does nothing.
   */
  @SuppressWarnings("UnusedDeclaration")
  public void sampleStatusVORowImplExportable2(String inpParam) {
  }
}
