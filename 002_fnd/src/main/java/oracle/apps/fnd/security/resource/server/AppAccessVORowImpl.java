package oracle.apps.fnd.security.resource.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewRowImpl;
import oracle.jbo.server.AttributeDefImpl;

/**
 * Row class for a view object with two String attributes. Both are read and written by position,
 * so LOOKUPCODE and MEANING must match the attribute order in the view definition.
 */
public class AppAccessVORowImpl extends OAViewRowImpl 
{

  public static final String RCS_ID="$Header: AppAccessVORowImpl.java 120.0.12020000.2 2017/04/12 10:11:09 devuser noship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.security.resource.server");

  public static final int LOOKUPCODE = 0;
  public static final int MEANING = 1;

  /**This is the default constructor (do not remove)
   */
  public AppAccessVORowImpl() {
  }

  /**
   * 
   * Gets lookup_code attribute value.
   * @return the lookup_code
   */
  public String getLookupcode() {
    return (String)getAttributeInternal(LOOKUPCODE);
  }

  /**
   * 
   * Sets <code>value</code> as attribute value for lookup_code.
   * @param value value to set the lookup_code
   */
  public void setLookupcode(String value) {
    setAttributeInternal(LOOKUPCODE, value);
  }

  /**
   * 
   * Gets meaning attribute value.
   * @return the meaning
   */
  public String getMeaning() {
    return (String)getAttributeInternal(MEANING);
  }

  /**
   * 
   * Sets <code>value</code> as attribute value for meaning.
   * @param value value to set the meaning
   */
  public void setMeaning(String value) {
    setAttributeInternal(MEANING, value);
  }

  /**getAttrInvokeAccessor: generated method. Do not modify.
   * @param index index of the attribute
   * @param attrDef attribute definition object
   * @return attribute accessor value
   * @exception Exception thrown by the jbo infrastructure
   */
  protected Object getAttrInvokeAccessor(int index,
                                         AttributeDefImpl attrDef) throws Exception {
    // Index 0 and index 1 go to the typed getters. Any other index is resolved by the superclass.
    switch (index) {
    case LOOKUPCODE:
      return getLookupcode();
    case MEANING:
      return getMeaning();
    default:
      return super.getAttrInvokeAccessor(index, attrDef);
    }
  }

  /**setAttrInvokerAccessor: generated method. Do not modify.
   * @param index index of the attribute
   * @param value value of the attribute
   * @param attrDef attribute definition object
   * @exception Exception thrown by the jbo infrastructure
   */
  protected void setAttrInvokeAccessor(int index, Object value,
                                       AttributeDefImpl attrDef) throws Exception {
    // No attribute has a case here, so every write by index goes to the superclass. setLookupcode
    // and setMeaning are never reached through this path.
    switch (index) {
    default:
      super.setAttrInvokeAccessor(index, value, attrDef);
    }
  }
}
