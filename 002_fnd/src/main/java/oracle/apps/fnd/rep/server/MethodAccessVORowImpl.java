/*
 * Backs one row of a view built from two entity objects, at entity positions 0 and 1, and exposes
 * four attributes: two numbers and two strings. Each attribute is reached by a fixed index. The
 * typed getters and setters read and write through getAttributeInternal and setAttributeInternal.
 * getAttrInvokeAccessor and setAttrInvokeAccessor route generic index-based access to those typed
 * methods.
 */
package oracle.apps.fnd.rep.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewRowImpl;
import oracle.apps.fnd.rep.schema.server.FndFormFunctionsVLEOImpl;
import oracle.apps.fnd.rep.schema.server.FndIrepFunctionFlavorsEOImpl;
import oracle.jbo.domain.Number;
import oracle.jbo.server.AttributeDefImpl;

public class MethodAccessVORowImpl extends OAViewRowImpl 
{

  /**
   * These indexes are shared by the typed accessors and both switch statements, so each attribute
   * must keep the same constant everywhere it is used.
   */
  protected static final int FUNCTIONID = 0;
  protected static final int OVERLOADSEQ = 1;
  protected static final int IREPLIFECYCLE = 2;
  protected static final int IREPSCOPE = 3;
  public static final String RCS_ID="$Header: MethodAccessVORowImpl.java 120.0 2005/05/07 08:43:18 appldev noship $";
  /**
   * Runs once when the class is initialized and records the header string under the package name.
   */
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.rep.server");


  /**
   * This is the default constructor (do not remove).
   */
  public MethodAccessVORowImpl()
  {
  }
  public FndFormFunctionsVLEOImpl getFndFormFunctionsVLEO(){
    // Returns the entity at usage position 0, cast to FndFormFunctionsVLEOImpl; a different entity
    // type there would throw ClassCastException.
    return (FndFormFunctionsVLEOImpl) getEntity(0);
  }
  //Generated method. Do not modify.
  protected Object getAttrInvokeAccessor(int index,
                                         AttributeDefImpl attrDef)
                                         throws Exception
  {
    // Indexes 0 to 3 go to the typed getters, and any other index falls through to the superclass.
    switch (index) {
    case FUNCTIONID:
      return getFunctionId();
    case OVERLOADSEQ:
      return getOverloadSeq();
    case IREPLIFECYCLE:
      return getIrepLifecycle();
    case IREPSCOPE:
      return getIrepScope();
    default:
      return super.getAttrInvokeAccessor(index, attrDef);
    }
  }


  //Generated method. Do not modify.
  protected void setAttrInvokeAccessor(int index,
                                       Object value,
                                       AttributeDefImpl attrDef)
                                       throws Exception
  {
    switch (index) {
    case FUNCTIONID:
      // The cast throws ClassCastException when the value has the wrong type, while null passes
      // through to the setter.
      setFunctionId((oracle.jbo.domain.Number)value);
      return;
    case OVERLOADSEQ:
      setOverloadSeq((oracle.jbo.domain.Number)value);
      return;
    case IREPLIFECYCLE:
      setIrepLifecycle((String)value);
      return;
    case IREPSCOPE:
      setIrepScope((String)value);
      return;
    default:
      super.setAttrInvokeAccessor(index, value, attrDef);
      return;
    }
  }

  public FndIrepFunctionFlavorsEOImpl getFndIrepFunctionFlavorsEO(){
    // Same as getFndFormFunctionsVLEO, but for the entity at usage position 1.
    return (FndIrepFunctionFlavorsEOImpl) getEntity(1);
  }
  
//Generated method. Do not modify.
public Number getFunctionId() {
    return (Number)getAttributeInternal(FUNCTIONID);
}

//Generated method. Do not modify.
public void setFunctionId(Number value) {
    setAttributeInternal(FUNCTIONID, value);
}

//Generated method. Do not modify.
public Number getOverloadSeq() {
    return (Number)getAttributeInternal(OVERLOADSEQ);
}

//Generated method. Do not modify.
public void setOverloadSeq(Number value) {
    setAttributeInternal(OVERLOADSEQ, value);
}

//Generated method. Do not modify.
public String getIrepLifecycle() {
    return (String)getAttributeInternal(IREPLIFECYCLE);
}

//Generated method. Do not modify.
public void setIrepLifecycle(String value) {
    setAttributeInternal(IREPLIFECYCLE, value);
}

//Generated method. Do not modify.
public String getIrepScope() {
    return (String)getAttributeInternal(IREPSCOPE);
}

//Generated method. Do not modify.
public void setIrepScope(String value) {
    setAttributeInternal(IREPSCOPE, value);
}
}
