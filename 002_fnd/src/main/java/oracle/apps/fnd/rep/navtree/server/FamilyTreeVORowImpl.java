package oracle.apps.fnd.rep.navtree.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewRowImpl;
import oracle.jbo.RowIterator;
import oracle.jbo.server.AttributeDefImpl;

/**
 * Typed row with four string attributes and a link attribute at index 5 that returns detail rows
 * as a RowIterator.
 */
public class FamilyTreeVORowImpl extends OAViewRowImpl {
  public static final String RCS_ID =
    "$Header: FamilyTreeVORowImpl.java 120.0 2005/05/07 08:52:25 builder noship $";
  /**
   * Records this class's version with VersionInfo when the class loads.
   */
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "%packagename%");

  /**
   * This is the default constructor (do not remove)
   */
  public FamilyTreeVORowImpl() {
  }

  /**
   * Gets the attribute value for ProductFamilyName
   */
  public String getProductFamilyName() {
    return (String)getAttributeInternal(PRODUCTFAMILYNAME);
  }

  /**
   * Sets <code>value</code> as the attribute value for ProductFamilyName
   */
  public void setProductFamilyName(String value) {
    setAttributeInternal(PRODUCTFAMILYNAME, value);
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
    // Maps an index to its typed getter. Other indexes go to the superclass.
    switch (index) {
        case PRODUCTFAMILYNAME:
            return getProductFamilyName();
        case PRODUCTFAMILYABBREVIATION:
            return getProductFamilyAbbreviation();
        case SCOPE1:
            return getScope1();
        case SCOPE2:
            return getScope2();
        case SCOPE3:
            return getScope3();
        case FAMILYTOPRODUCTVO:
            return getFamilytoProductVO();
        default:
            return super.getAttrInvokeAccessor(index, attrDef);
        }
  }

  /**
   * Gets the associated <code>RowIterator</code> for FamilytoProductVO
   */
  public RowIterator getFamilytoProductVO() {
    // Read-only: there is no setter, and the set switch has no case for this index.
    return (RowIterator)getAttributeInternal(FAMILYTOPRODUCTVO);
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
        // PRODUCTFAMILYNAME has no case, so writes to it fall through to the superclass, as do
        // writes to FAMILYTOPRODUCTVO. A non-String value throws ClassCastException.
        switch (index) {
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
  protected static final int PRODUCTFAMILYNAME = 0;
  /**
   * These positions, with PRODUCTFAMILYNAME at 0, must follow the attribute order in the view
   * object definition. Scope1 to Scope3 are 2 to 4 here, one lower than in the other two navtree
   * rows, so the constants are not interchangeable between classes.
   */
  protected static final int PRODUCTFAMILYABBREVIATION = 1;
  protected static final int SCOPE1 = 2;
  protected static final int SCOPE2 = 3;
  protected static final int SCOPE3 = 4;
  protected static final int FAMILYTOPRODUCTVO = 5;
}
