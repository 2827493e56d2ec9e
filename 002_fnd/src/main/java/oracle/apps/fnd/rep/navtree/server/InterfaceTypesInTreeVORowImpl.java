package oracle.apps.fnd.rep.navtree.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewRowImpl;
import oracle.jbo.RowIterator;
import oracle.jbo.server.AttributeDefImpl;

/**
 * Typed row with six string attributes and a link attribute at index 7 that returns detail rows as
 * a RowIterator.
 */
public class InterfaceTypesInTreeVORowImpl extends OAViewRowImpl {
  public static final String RCS_ID =
    "$Header: InterfaceTypesInTreeVORowImpl.java 120.0 2005/05/07 08:52:41 builder noship $";
  /**
   * Records this class's version with VersionInfo when the class loads.
   */
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "%packagename%");

  /**
   * This is the default constructor (do not remove)
   */
  public InterfaceTypesInTreeVORowImpl() {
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
   * Gets the attribute value for LookupType
   */
  public String getLookupType() {
    return (String)getAttributeInternal(LOOKUPTYPE);
  }

  /**
   * Sets <code>value</code> as the attribute value for LookupType
   */
  public void setLookupType(String value) {
    setAttributeInternal(LOOKUPTYPE, value);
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

  /**getAttrInvokeAccessor: returns the value of the attribute at
   * <code>index</code>.
   * @param index the index identifying the attribute
   * @param attrDef the attribute that is being accessed
   * @return the attribute value
   * @throws Exception for any error
   */
  protected Object getAttrInvokeAccessor(int index,
                                         AttributeDefImpl attrDef) throws Exception {
    // Cases follow index order 0 to 7, not the order the getters are declared in. Unlisted indexes
    // go to the superclass.
    switch (index) {
        case LOOKUPCODE:
            return getLookupCode();
        case LOOKUPTYPE:
            return getLookupType();
        case MEANING:
            return getMeaning();
        case CLASSTYPE:
            return getClassType();
        case SCOPE1:
            return getScope1();
        case SCOPE2:
            return getScope2();
        case SCOPE3:
            return getScope3();
        case INTERFACETYPESTOFAMILYVO:
            return getInterfaceTypestoFamilyVO();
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
        // MEANING has no case, so writes to it fall through to the superclass, as do writes to
        // INTERFACETYPESTOFAMILYVO. A non-String value throws ClassCastException.
        switch (index) {
        case LOOKUPCODE:
            setLookupCode((String)value);
            return;
        case LOOKUPTYPE:
            setLookupType((String)value);
            return;
        case CLASSTYPE:
            setClassType((String)value);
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
   * Gets the associated <code>RowIterator</code> for
   * InterfaceTypestoFamilyVO
   */
  public RowIterator getInterfaceTypestoFamilyVO() {
    // Read-only link to detail rows; there is no setter for it.
    return (RowIterator)getAttributeInternal(INTERFACETYPESTOFAMILYVO);
  }

  /**
   * Gets the attribute value for ClassType
   */
  public String getClassType() {
    return (String)getAttributeInternal(CLASSTYPE);
  }

  /**
   * Sets <code>value</code> as the attribute value for ClassType
   */
  public void setClassType(String value) {
    setAttributeInternal(CLASSTYPE, value);
  }

  /**
   * Gets the attribute value for Scope1
   */
  public String getScope1() {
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
  protected static final int LOOKUPCODE = 0;
  /**
   * These positions, with LOOKUPCODE at 0, must follow the attribute order in the view object
   * definition. Here Meaning is 2, while FamilyProductToEntityVORowImpl puts Meaning at 0 and
   * LookupCode at 1.
   */
  protected static final int LOOKUPTYPE = 1;
  protected static final int MEANING = 2;
  protected static final int CLASSTYPE = 3;
  /**
   * Scope1 to Scope3 are 4 to 6 here, and each row class numbers them differently.
   */
  protected static final int SCOPE1 = 4;
  protected static final int SCOPE2 = 5;
  protected static final int SCOPE3 = 6;
  protected static final int INTERFACETYPESTOFAMILYVO = 7;
}
