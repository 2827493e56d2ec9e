/*
 * Row class for the category list: the first three attribute indexes match the three selected
 * columns lookup_code, meaning and description, and index 3 is a select flag that has no column in
 * that query. The framework reaches the typed getters and setters through the two index-dispatch
 * methods below.
 */
package oracle.apps.fnd.umx.accessRequest.server;

import oracle.apps.fnd.framework.server.OAViewRowImpl;
import oracle.jbo.server.AttributeDefImpl;

/**
 * View object row implementation class for on line access request.
 */
public class CategoryVORowImpl extends OAViewRowImpl {

  public static final int LOOKUPTYPE = 0;
  /**
   * Same index as LOOKUPTYPE, so getLookupCode and getLookupType read and write the same
   * attribute, the lookup_code column.
   */
  public static final int LOOKUPCODE = LOOKUPTYPE;
  public static final int MEANING = 1;
  public static final int DESCRIPTION = 2;
  /**
   * Holds "Y" when the user has picked the category; the application module resets it to "N" after
   * reading it.
   */
  public static final int SELECTFLAG = 3;

  public static final String RCS_ID= "$Header: CategoryVORowImpl.java 120.0.12020000.2 2012/07/20 10:05:41 avelu noship $";

  public CategoryVORowImpl() {
  }

  /**
   * Gets matching attribute from the ViewRow accessor
   * @return String
   */
  public String getLookupCode() {
    return (String) getAttributeInternal(LOOKUPCODE);
  }

  public void setLookupCode(String value) {
    setAttributeInternal(LOOKUPCODE, value);
  }

  public String getMeaning() {
    return (String) getAttributeInternal(MEANING);
  }

  public void setMeaning(String value) {
    setAttributeInternal(MEANING, value);
  }

  public String getDescription() {
    return (String) getAttributeInternal(DESCRIPTION);
  }

  public void setDescription(String value) {
    setAttributeInternal(DESCRIPTION, value);
  }

  /**
   * Gets matching attribute from the ViewRow accessor
   * @return String
   */
  public String getLookupType() {
    return (String) getAttributeInternal(LOOKUPTYPE);
  }

  public void setLookupType(String value) {
    setAttributeInternal(LOOKUPTYPE, value);
  }

  /**
   * Maps an attribute index to its typed getter; LOOKUPCODE needs no case of its own because it
   * equals LOOKUPTYPE, and any other index goes to the parent class.
   */
  @Override
  protected Object getAttrInvokeAccessor(int index, AttributeDefImpl attrDef) throws Exception {
    switch (index) {
      case LOOKUPTYPE:
        return getLookupType();
      case MEANING:
        return getMeaning();
      case DESCRIPTION:
        return getDescription();
      case SELECTFLAG:
        return getSelectFlag();
      default:
        return super.getAttrInvokeAccessor(index, attrDef);
    }
  }

  /**
   * Same dispatch as above for setters; the value is cast to String, so any non-String value for
   * these indexes raises a ClassCastException.
   */
  @Override
  protected void setAttrInvokeAccessor(int index, Object value, AttributeDefImpl attrDef) throws Exception {
    switch (index) {
      case LOOKUPTYPE:
        setLookupType((String) value);
        return;
      case MEANING:
        setMeaning((String) value);
        return;
      case DESCRIPTION:
        setDescription((String) value);
        return;
      case SELECTFLAG:
        setSelectFlag((String) value);
        return;
      default:
        super.setAttrInvokeAccessor(index, value, attrDef);
        return;
    }
  }



  /**
   * Gets SelectFlag attribute in the ViewRow accessor
   * @return String
   */
  public String getSelectFlag() {
    return (String) getAttributeInternal(SELECTFLAG);
  }

  public void setSelectFlag(String value) {
    setAttributeInternal(SELECTFLAG, value);
  }
}
