package oracle.apps.fnd.rep.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewRowImpl;
import oracle.apps.fnd.rep.schema.server.FndFormFunctionsVLEOImpl;
import oracle.apps.fnd.rep.schema.server.FndLookupsEOImpl;
import oracle.jbo.domain.Number;
import oracle.jbo.server.AttributeDefImpl;

/**
 * Row of DefaultClassMethodVO with two entity usages: FndFormFunctionsVLEOImpl at index 0 and
 * FndLookupsEOImpl at index 1. No constructor is declared, so the implicit public one is used.
 */
public class DefaultClassMethodVORowImpl extends OAViewRowImpl {
      public static final String RCS_ID = "$Header: DefaultClassMethodVORowImpl.java 120.0.12020000.2 2018/03/29 10:32:33 devuser ship $";
      public static final boolean RCS_ID_RECORDED =
                         VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.rep.server");
  
    /**
     * Attribute indexes 0 to 6 must match the declared attribute order. Unlike the other row
     * classes here, they are public.
     */
    public static final int FUNCTIONID = 0;
    public static final int IREPDIRECTION = 1;
    public static final int DISPLAYDIRECTION = 2;
    public static final int LOOKUPTYPE = 3;
    public static final int LOOKUPCODE = 4;
    public static final int IREPMETHODNAME = 5;
    public static final int FUNCTIONNAME = 6;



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
// Each index from 0 to 6 maps to its typed getter. Anything else goes to the superclass, so a new
// attribute needs a case here and in the setter switch.
switch (index) {
case FUNCTIONID: return getFunctionId();
case IREPDIRECTION: return getIrepDirection();
case DISPLAYDIRECTION: return getDisplayDirection();
case LOOKUPTYPE: return getLookupType();
case LOOKUPCODE: return getLookupCode();
case IREPMETHODNAME: return getIrepMethodName();
case FUNCTIONNAME: return getFunctionName();
default: return super.getAttrInvokeAccessor(index, attrDef);
}
}
/**
 * setAttrInvokeAccessor: generated method. Do not modify.
 */
@Override
protected void setAttrInvokeAccessor(int index, Object value, AttributeDefImpl attrDef) throws Exception {
// FunctionId is cast to the Number domain and the rest to String. A mismatched type throws
// ClassCastException and nothing is stored.
switch (index) {
case FUNCTIONID: setFunctionId((Number) value); return;
case IREPDIRECTION: setIrepDirection((String) value); return;
case DISPLAYDIRECTION: setDisplayDirection((String) value); return;
case LOOKUPTYPE: setLookupType((String) value); return;
case LOOKUPCODE: setLookupCode((String) value); return;
case IREPMETHODNAME: setIrepMethodName((String) value); return;
case FUNCTIONNAME: setFunctionName((String) value); return;
default: super.setAttrInvokeAccessor(index, value, attrDef); return;
}
}

/**
 * Gets the associated entity FndLookupsEOImpl.
 */
public FndLookupsEOImpl getFndLookupsEO() {
// Entity usage 1. The cast throws ClassCastException if that usage is backed by another entity
// class.
return  (FndLookupsEOImpl)getEntity(1);
}


/**
 * Gets the attribute value for the attribute DisplayDirection.
 * @return the DisplayDirection
 */
public String getDisplayDirection() {
return (String)getAttributeInternal(DISPLAYDIRECTION);
}

/**
* Sets <code>value</code> as attribute value for the attribute DisplayDirection.
* @param value value to set the DisplayDirection
*/
  public void setDisplayDirection(String value) {
      setAttributeInternal(DISPLAYDIRECTION, value);
  }



/**
 * Gets the attribute value for the attribute IrepDirection.
 * @return the IrepDirection
 */
public String getIrepDirection() {
// IrepDirection sits at index 1 and DisplayDirection at 2, although their accessors appear in the
// opposite order.
return (String)getAttributeInternal(IREPDIRECTION);
}

/**
* Sets <code>value</code> as attribute value for the attribute IrepDirection.
* @param value value to set the IrepDirection
*/
  public void setIrepDirection(String value) {
      setAttributeInternal(IREPDIRECTION, value);
  }



/**
 * Gets the attribute value for the attribute LookupType.
 * @return the LookupType
 */
public String getLookupType() {
return (String)getAttributeInternal(LOOKUPTYPE);
}

/**
* Sets <code>value</code> as attribute value for the attribute LookupType.
* @param value value to set the LookupType
*/
  public void setLookupType(String value) {
      setAttributeInternal(LOOKUPTYPE, value);
  }



/**
 * Gets the attribute value for the attribute LookupCode.
 * @return the LookupCode
 */
public String getLookupCode() {
return (String)getAttributeInternal(LOOKUPCODE);
}

/**
* Sets <code>value</code> as attribute value for the attribute LookupCode.
* @param value value to set the LookupCode
*/
  public void setLookupCode(String value) {
      setAttributeInternal(LOOKUPCODE, value);
  }



/**
 * Gets the attribute value for the attribute IrepMethodName.
 * @return the IrepMethodName
 */
public String getIrepMethodName() {
return (String)getAttributeInternal(IREPMETHODNAME);
}

/**
* Sets <code>value</code> as attribute value for the attribute IrepMethodName.
* @param value value to set the IrepMethodName
*/
  public void setIrepMethodName(String value) {
      setAttributeInternal(IREPMETHODNAME, value);
  }



/**
 * Gets the attribute value for the attribute FunctionName.
 * @return the FunctionName
 */
public String getFunctionName() {
return (String)getAttributeInternal(FUNCTIONNAME);
}

/**
* Sets <code>value</code> as attribute value for the attribute FunctionName.
* @param value value to set the FunctionName
*/
  public void setFunctionName(String value) {
      setAttributeInternal(FUNCTIONNAME, value);
  }



}
