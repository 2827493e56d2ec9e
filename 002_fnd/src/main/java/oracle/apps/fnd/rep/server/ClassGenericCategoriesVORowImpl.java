package oracle.apps.fnd.rep.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewRowImpl;
import oracle.jbo.server.AttributeDefImpl;

/**
 * Row of ClassGenericCategoriesVO with two String attributes: CategoryName at index 0 and
 * CategoryValue at index 1.
 */
public class ClassGenericCategoriesVORowImpl extends OAViewRowImpl {
      public static final String RCS_ID = "$Header: ClassGenericCategoriesVORowImpl.java 120.0 2005/05/07 08:37:27 builduser noship $";
      public static final boolean RCS_ID_RECORDED =
                         VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.server");
  

/**
 * This is the default constructor (do not remove).
 */
public ClassGenericCategoriesVORowImpl() {
}



/**
 * Gets the attribute value for the attribute CategoryName.
 * @return the CategoryName
 */
public String getCategoryName() {
return (String)getAttributeInternal(CATEGORYNAME);
}

/**
* Sets <code>value</code> as attribute value for the attribute CategoryName.
* @param value value to set the CategoryName
*/
  public void setCategoryName(String value) {
      setAttributeInternal(CATEGORYNAME, value);
  }



/**
 * Gets the attribute value for the attribute CategoryValue.
 * @return the CategoryValue
 */
public String getCategoryValue() {
return (String)getAttributeInternal(CATEGORYVALUE);
}

/**
* Sets <code>value</code> as attribute value for the attribute CategoryValue.
* @param value value to set the CategoryValue
*/
  public void setCategoryValue(String value) {
      setAttributeInternal(CATEGORYVALUE, value);
  }



/**
 * getAttrInvokeAccessor: generated method. Do not modify.
 */
@Override
protected Object getAttrInvokeAccessor(int index, AttributeDefImpl attrDef) throws Exception {
// Indexes 0 and 1 map to the getters above. Any other index is resolved by the superclass.
switch (index) {
case CATEGORYNAME: return getCategoryName();
case CATEGORYVALUE: return getCategoryValue();
default: return super.getAttrInvokeAccessor(index, attrDef);
}
}
/**
 * setAttrInvokeAccessor: generated method. Do not modify.
 */
@Override
protected void setAttrInvokeAccessor(int index, Object value, AttributeDefImpl attrDef) throws Exception {
// Values are cast to String. A non-String value throws ClassCastException before the attribute
// changes.
switch (index) {
case CATEGORYNAME: setCategoryName((String) value); return;
case CATEGORYVALUE: setCategoryValue((String) value); return;
default: super.setAttrInvokeAccessor(index, value, attrDef); return;
}
}

/**
 * These indexes must follow the attribute order in the view definition.
 */
protected static final int CATEGORYNAME = 0;
protected static final int CATEGORYVALUE = 1;

}
