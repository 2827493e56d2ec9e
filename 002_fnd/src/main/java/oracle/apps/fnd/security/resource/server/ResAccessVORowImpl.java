package oracle.apps.fnd.security.resource.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewRowImpl;
import oracle.jbo.server.AttributeDefImpl;

/**
 * View row with two attributes: LOOKUPCODE at index 0 and MEANING at index 1.
 */
public class ResAccessVORowImpl extends OAViewRowImpl 
{
  public static final String RCS_ID="$Header: ResAccessVORowImpl.java 120.0.12020000.2 2017/04/12 10:15:10 devuser noship $";
  public static final boolean RCS_ID_RECORDED = 
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.security.resource.server");
  
  /**This is the default constructor (do not remove)
   */
  public ResAccessVORowImpl() {
  }

  /**getAttrInvokeAccessor: generated method. Do not modify.
   */
  protected Object getAttrInvokeAccessor(int index,
                                         AttributeDefImpl attrDef) throws Exception {
    switch (index)
    {
    case LOOKUPCODE:
      return getLookupcode();
    case MEANING:
      return getMeaning();
    default:
      return super.getAttrInvokeAccessor(index, attrDef);
    }
  }

  /**setAttrInvokeAccessor: generated method. Do not modify.
   */
  protected void setAttrInvokeAccessor(int index, Object value,
                                       AttributeDefImpl attrDef) throws Exception {
    // Only the default branch exists. Index-based writes for both attributes therefore go straight
    // to the superclass, not through setLookupcode or setMeaning.
    switch (index)
    {
    default:
      super.setAttrInvokeAccessor(index, value, attrDef);
      return;
    }
  }

  /**Gets the attribute value for the calculated attribute LOOKUPCODE.
   */
  public String getLookupcode() {
    return (String) getAttributeInternal(LOOKUPCODE);
  }

  /**Sets <code>value</code> as the attribute value for the calculated attribute LOOKUPCODE.
   */
  public void setLookupcode(String value) {
    setAttributeInternal(LOOKUPCODE, value);
  }

  /**Gets the attribute value for the calculated attribute MEANING.
   */
  public String getMeaning() {
    return (String) getAttributeInternal(MEANING);
  }

  /**Sets <code>value</code> as the attribute value for the calculated attribute MEANING.
   */
  public void setMeaning(String value) {
    setAttributeInternal(MEANING, value);
  }

  /**
   * Declared after their use above. As compile-time constants they are already fixed when the
   * class is used.
   */
  public static final int LOOKUPCODE = 0;
  public static final int MEANING = 1;
}
