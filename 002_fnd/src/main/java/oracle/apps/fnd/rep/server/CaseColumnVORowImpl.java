package oracle.apps.fnd.rep.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewRowImpl;
import oracle.jbo.server.AttributeDefImpl;

/**
 * Row of CaseColumnVO with a single String attribute, Description, at index 0. CaseColumnVOImpl
 * reads only the first row's Description.
 */
public class CaseColumnVORowImpl extends OAViewRowImpl {
      public static final String RCS_ID = "$Header: CaseColumnVORowImpl.java 120.0 2005/05/07 08:36:15 builduser noship $";
      /**
       * Initialized when the class loads, which records the header string.
       */
      public static final boolean RCS_ID_RECORDED =
                         VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.rep.server");
  

/**
 * This is the default constructor (do not remove).
 */
public CaseColumnVORowImpl() {
}


/**
 * Gets the attribute value for the attribute Description.
 * @return the Description
 */
public String getDescription() {
return (String)getAttributeInternal(DESCRIPTION);
}

/**
* Sets <code>value</code> as attribute value for the attribute Description.
* @param value value to set the Description
*/
  public void setDescription(String value) {
      setAttributeInternal(DESCRIPTION, value);
  }



/**
 * getAttrInvokeAccessor: generated method. Do not modify.
 */
@Override
protected Object getAttrInvokeAccessor(int index, AttributeDefImpl attrDef) throws Exception {
// Only index 0 is handled here. Any other index goes to the superclass, as every other index does
// in the setter below.
switch (index) {
case DESCRIPTION: return getDescription();
default: return super.getAttrInvokeAccessor(index, attrDef);
}
}
/**
 * setAttrInvokeAccessor: generated method. Do not modify.
 */
@Override
protected void setAttrInvokeAccessor(int index, Object value, AttributeDefImpl attrDef) throws Exception {
switch (index) {
case DESCRIPTION: setDescription((String) value); return;
default: super.setAttrInvokeAccessor(index, value, attrDef); return;
}
}

protected static final int DESCRIPTION = 0;

}
