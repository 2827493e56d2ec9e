package oracle.apps.fnd.rep.navtree.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewRowImpl;
import oracle.jbo.RowIterator;
import oracle.jbo.server.AttributeDefImpl;

/**
 * Typed row with six string attributes plus a link attribute at index 6 that returns detail rows
 * as a RowIterator.
 */
public class FamilyToProductVORowImpl extends OAViewRowImpl {
  public static final String RCS_ID =
    "$Header: FamilyToProductVORowImpl.java 120.0 2005/05/07 08:52:18 builder noship $";
  /**
   * Records this class's version with VersionInfo when the class loads.
   */
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "%packagename%");

  /**
   * This is the default constructor (do not remove)
   */
  public FamilyToProductVORowImpl() {
  }

  /**
   * Gets the attribute value for ProductName
   */
  public String getProductName() {
    return (String)getAttributeInternal(PRODUCTNAME);
  }

  /**
   * Sets <code>value</code> as the attribute value for ProductName
   */
  public void setProductName(String value) {
    setAttributeInternal(PRODUCTNAME, value);
  }

  /**
   * Gets the attribute value for ProductAbbreviation
   */
  public String getProductAbbreviation() {
    return (String)getAttributeInternal(PRODUCTABBREVIATION);
  }

  /**
   * Sets <code>value</code> as the attribute value for ProductAbbreviation
   */
  public void setProductAbbreviation(String value) {
    setAttributeInternal(PRODUCTABBREVIATION, value);
  }

  /**
   * Gets the attribute value for ProductFamilyAbbreviation
   */
  public String getProductFamilyAbbreviation() {
    return (String)getAttributeInternal(PRODUCTFAMILYABBREVIATION);
  }

  /**
   * Sets <code>value</code> as the attribute value for
   * ProductFamilyAbbreviation
   */
  public void setProductFamilyAbbreviation(String value) {
    setAttributeInternal(PRODUCTFAMILYABBREVIATION, value);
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
    // Maps an index to its typed getter. Indexes not listed go to the superclass.
    switch (index) {
        case PRODUCTNAME:
            return getProductName();
        case PRODUCTABBREVIATION:
            return getProductAbbreviation();
        case PRODUCTFAMILYABBREVIATION:
            return getProductFamilyAbbreviation();
        case SCOPE1:
            return getScope1();
        case SCOPE2:
            return getScope2();
        case SCOPE3:
            return getScope3();
        // Index 6 returns the detail rows and has no matching setter.
        case FAMILYPRODUCTTOENTITYVO:
            return getFamilyProductToEntityVO();
        default:
            return super.getAttrInvokeAccessor(index, attrDef);
        }
  }

  /**
   * Gets the associated <code>RowIterator</code> for
   * FamilyProductToEntityVO
   */
  public RowIterator getFamilyProductToEntityVO() {
    // Read-only: setAttrInvokeAccessor has no case for FAMILYPRODUCTTOENTITYVO, so writes to it go
    // to the superclass.
    return (RowIterator)getAttributeInternal(FAMILYPRODUCTTOENTITYVO);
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
        // Every string attribute has a case here. A non-String value throws ClassCastException.
        switch (index) {
        case PRODUCTNAME:
            setProductName((String)value);
            return;
        case PRODUCTABBREVIATION:
            setProductAbbreviation((String)value);
            return;
        case PRODUCTFAMILYABBREVIATION:
            setProductFamilyAbbreviation((String)value);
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
  protected static final int PRODUCTNAME = 0;
  /**
   * These positions, with PRODUCTNAME at 0, must follow the attribute order in the view object
   * definition. The link attribute comes last at 6, so adding a column before it means renumbering
   * it too.
   */
  protected static final int PRODUCTABBREVIATION = 1;
  protected static final int PRODUCTFAMILYABBREVIATION = 2;
  /**
   * Scope1 to Scope3 sit at 3 to 5 here, the same numbers as in FamilyProductToEntityVORowImpl.
   */
  protected static final int SCOPE1 = 3;
  protected static final int SCOPE2 = 4;
  protected static final int SCOPE3 = 5;
  protected static final int FAMILYPRODUCTTOENTITYVO = 6;
}
