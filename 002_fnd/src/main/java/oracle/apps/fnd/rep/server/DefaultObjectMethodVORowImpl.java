package oracle.apps.fnd.rep.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewRowImpl;
import oracle.apps.fnd.rep.schema.server.FndFormFunctionsVLEOImpl;
import oracle.jbo.domain.Number;
import oracle.jbo.server.AttributeDefImpl;

/**
 * Row with one attribute, FunctionId at index 0, and one entity usage at index 0.
 */
public class DefaultObjectMethodVORowImpl extends OAViewRowImpl {
      public static final String RCS_ID = "$Header: DefaultObjectMethodVORowImpl.java 120.0 2005/05/07 08:37:46 builduser noship $";
      public static final boolean RCS_ID_RECORDED =
                         VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.rep.server");
  

/**
 * This is the default constructor (do not remove).
 */
public DefaultObjectMethodVORowImpl() {
}


/**
 * Gets the associated entity FndFormFunctionsVLEOImpl.
 */
public FndFormFunctionsVLEOImpl getFndFormFunctionsVLEO() {
return  (FndFormFunctionsVLEOImpl)getEntity(0);
}


/**
 * Gets the attribute value for the attribute FunctionId.
 * @return the FunctionId
 */
public Number getFunctionId() {
// Returns the framework Number domain, not java.lang.Number. A value of another type at index 0
// throws ClassCastException.
return (Number)getAttributeInternal(FUNCTIONID);
}

/**
* Sets <code>value</code> as attribute value for the attribute FunctionId.
* @param value value to set the FunctionId
*/
  public void setFunctionId(Number value) {
      setAttributeInternal(FUNCTIONID, value);
  }



/**
 * getAttrInvokeAccessor: generated method. Do not modify.
 */
@Override
protected Object getAttrInvokeAccessor(int index, AttributeDefImpl attrDef) throws Exception {
// Only FunctionId is handled. Every other index, for reads and writes alike, goes to the
// superclass.
switch (index) {
case FUNCTIONID: return getFunctionId();
default: return super.getAttrInvokeAccessor(index, attrDef);
}
}
/**
 * setAttrInvokeAccessor: generated method. Do not modify.
 */
@Override
protected void setAttrInvokeAccessor(int index, Object value, AttributeDefImpl attrDef) throws Exception {
switch (index) {
case FUNCTIONID: setFunctionId((Number) value); return;
default: super.setAttrInvokeAccessor(index, value, attrDef); return;
}
}

protected static final int FUNCTIONID = 0;
}
