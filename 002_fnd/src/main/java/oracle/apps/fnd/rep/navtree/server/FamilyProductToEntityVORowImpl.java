package oracle.apps.fnd.rep.navtree.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewRowImpl;
import oracle.jbo.server.AttributeDefImpl;

/**
 * Typed row with six string attributes, read and written by position through the index constants
 * at the end.
 */
public class FamilyProductToEntityVORowImpl extends OAViewRowImpl {
  public static final String RCS_ID =
    "$Header: FamilyProductToEntityVORowImpl.java 120.0 2005/05/07 08:52:13 builder noship $";
  /**
   * Records this class's version with VersionInfo when the class loads.
   */
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "%packagename%");

  /**
   * This is the default constructor (do not remove)
   */
  public FamilyProductToEntityVORowImpl() {
  }

  /**
   * Gets the attribute value for Meaning
   */
  public String getMeaning() {
    return (String)getAttributeInternal(MEANING);
  }

  /**
   * Sets <code>value</code> as the attribute value for Meaning
   */
  public void setMeaning(String value) {
    setAttributeInternal(MEANING, value);
  }

  /**
   * Gets the attribute value for LookupCode
   */
  public String getLookupCode() {
    return (String)getAttributeInternal(LOOKUPCODE);
  }

  /**
   * Sets <code>value</code> as the attribute value for LookupCode
   */
  public void setLookupCode(String value) {
    setAttributeInternal(LOOKUPCODE, value);
  }

  /**
   * Gets the attribute value for ProductCode
   */
  public String getProductCode() {
    return (String)getAttributeInternal(PRODUCTCODE);
  }

  /**
   * Sets <code>value</code> as the attribute value for ProductCode
   */
  public void setProductCode(String value) {
    setAttributeInternal(PRODUCTCODE, value);
  }

  /**getAttrInvokeAccessor: returns the value of the attribute at
   * <code>index</code>.
   * @param index the index identifying the attribute
   * @param attrDef the attribute that is being accessed
   * @return the attribute value
   * @throws Exception for any error
   */
  protected Object getAttrInvokeAccessor(int index,
                                         AttributeDefImpl attrDef) throws Exception {
    // Maps an index to its typed getter. Any index not listed goes to the superclass.
    switch (index) {
        case MEANING:
            return getMeaning();
        case LOOKUPCODE:
            return getLookupCode();
        case PRODUCTCODE:
            return getProductCode();
        case SCOPE1:
            return getScope1();
        case SCOPE2:
            return getScope2();
        case SCOPE3:
            return getScope3();
        default:
            return super.getAttrInvokeAccessor(index, attrDef);
        }
  }

  /**setAttrInvokeAccessor: assigns <code>value</code> to the attribute at
   * <code>index</code>.
   * @param index the index identifying the attribute
   * @param value the value to assign to the attribute
   * @param attrDef the attribute that is being accessed
   * @throws Exception for any error
   */
  protected void setAttrInvokeAccessor(int index, Object value,
                                       AttributeDefImpl attrDef) throws Exception {
        // MEANING and LOOKUPCODE have no case here, so writes to them are handled by the
        // superclass. A non-String value throws ClassCastException.
        switch (index) {
        case PRODUCTCODE:
            setProductCode((String)value);
            return;
        case SCOPE1:
            setScope1((String)value);
            return;
        case SCOPE2:
            setScope2((String)value);
            return;
        case SCOPE3:
            setScope3((String)value);
            return;
        default:
            super.setAttrInvokeAccessor(index, value, attrDef);
            return;
        }
    }

  /**
   * Gets the attribute value for Scope1
   */
  public String getScope1() {
    // Scope1 to Scope3 hold positions 3 to 5, after the meaning, lookup and product columns.
    return (String)getAttributeInternal(SCOPE1);
  }

  /**
   * Sets <code>value</code> as the attribute value for Scope1
   */
  public void setScope1(String value) {
    setAttributeInternal(SCOPE1, value);
  }

  /**
   * Gets the attribute value for Scope2
   */
  public String getScope2() {
    return (String)getAttributeInternal(SCOPE2);
  }

  /**
   * Sets <code>value</code> as the attribute value for Scope2
   */
  public void setScope2(String value) {
    setAttributeInternal(SCOPE2, value);
  }

  /**
   * Gets the attribute value for Scope3
   */
  public String getScope3() {
    return (String)getAttributeInternal(SCOPE3);
  }

  /**
   * Sets <code>value</code> as the attribute value for Scope3
   */
  public void setScope3(String value) {
    setAttributeInternal(SCOPE3, value);
  }

  // Attribute indexes
  protected static final int MEANING = 0;
  /**
   * These positions, with MEANING at 0, must follow the attribute order in the view object
   * definition. getAttributeInternal and both switches use them, so renumbering one without the
   * other reads the wrong column.
   */
  protected static final int LOOKUPCODE = 1;
  protected static final int PRODUCTCODE = 2;
  protected static final int SCOPE1 = 3;
  protected static final int SCOPE2 = 4;
  protected static final int SCOPE3 = 5;
}
