package oracle.apps.fnd.rep.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewRowImpl;
import oracle.apps.fnd.rep.schema.server.FndIrepClassesVLEOImpl;
import oracle.jbo.domain.Number;
import oracle.jbo.server.AttributeDefImpl;

/**
 * Row of ClassAccessVO. Attribute indexes 0 to 2 (ScopeType, LifecycleMode, ClassId) must match
 * the order declared for the view.
 */
public class ClassAccessVORowImpl extends OAViewRowImpl {
      public static final String RCS_ID = "$Header: ClassAccessVORowImpl.java 120.0 2005/05/07 08:37:18 builduser noship $";
      public static final boolean RCS_ID_RECORDED =
                         VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.rep.server");
  

/**
 * This is the default constructor (do not remove).
 */
public ClassAccessVORowImpl() {
}


/**
 * Gets the associated entity FndIrepClassesVLEOImpl.
 */
public FndIrepClassesVLEOImpl getFndIrepClassesVLEO() {
// Index 0 is the first entity usage of the view. The cast throws ClassCastException if that usage
// is backed by another entity class.
return  (FndIrepClassesVLEOImpl)getEntity(0);
}


/**
 * Gets the attribute value for the attribute ScopeType.
 * @return the ScopeType
 */
public String getScopeType() {
return (String)getAttributeInternal(SCOPETYPE);
}

/**
* Sets <code>value</code> as attribute value for the attribute ScopeType.
* @param value value to set the ScopeType
*/
  public void setScopeType(String value) {
      setAttributeInternal(SCOPETYPE, value);
  }



/**
 * Gets the attribute value for the attribute LifecycleMode.
 * @return the LifecycleMode
 */
public String getLifecycleMode() {
return (String)getAttributeInternal(LIFECYCLEMODE);
}

/**
* Sets <code>value</code> as attribute value for the attribute LifecycleMode.
* @param value value to set the LifecycleMode
*/
  public void setLifecycleMode(String value) {
      setAttributeInternal(LIFECYCLEMODE, value);
  }



/**
 * Gets the attribute value for the attribute ClassId.
 * @return the ClassId
 */
public Number getClassId() {
return (Number)getAttributeInternal(CLASSID);
}

/**
* Sets <code>value</code> as attribute value for the attribute ClassId.
* @param value value to set the ClassId
*/
  public void setClassId(Number value) {
      setAttributeInternal(CLASSID, value);
  }



/**
 * getAttrInvokeAccessor: generated method. Do not modify.
 */
@Override
protected Object getAttrInvokeAccessor(int index, AttributeDefImpl attrDef) throws Exception {
// Dispatches indexed reads to the typed getters. Unlisted indexes fall through to the superclass.
switch (index) {
case SCOPETYPE: return getScopeType();
case LIFECYCLEMODE: return getLifecycleMode();
case CLASSID: return getClassId();
default: return super.getAttrInvokeAccessor(index, attrDef);
}
}
/**
 * setAttrInvokeAccessor: generated method. Do not modify.
 */
@Override
protected void setAttrInvokeAccessor(int index, Object value, AttributeDefImpl attrDef) throws Exception {
// ClassId expects a Number domain value and the other two a String. Any other type throws
// ClassCastException.
switch (index) {
case SCOPETYPE: setScopeType((String) value); return;
case LIFECYCLEMODE: setLifecycleMode((String) value); return;
case CLASSID: setClassId((Number) value); return;
default: super.setAttrInvokeAccessor(index, value, attrDef); return;
}
}

protected static final int SCOPETYPE = 0;
protected static final int LIFECYCLEMODE = 1;
protected static final int CLASSID = 2;

}
