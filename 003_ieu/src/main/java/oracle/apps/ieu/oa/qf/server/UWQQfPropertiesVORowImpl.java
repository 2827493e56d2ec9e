package oracle.apps.ieu.oa.qf.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewRowImpl;
import oracle.jbo.server.AttributeDefImpl;

/**
 * View row for a parameter property, with two numeric identifiers and four String attributes at
 * indexes 0 to 5.
 */
public class UWQQfPropertiesVORowImpl extends OAViewRowImpl 
{ 
 public static final String RCS_ID = "$Header: UWQQfPropertiesVORowImpl.java 120.0.12020000.1 2016/02/05 10:24:09 devuser noship $"; 
 
 /**
  * Initialised when the class loads, so the version string is recorded once, the first time the
  * class is used.
  */
 public static final boolean RCS_ID_RECORDED =  VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.ieu.oa.qf.server"); 
 /**
  * Indexes must follow the row's attribute order, because getAttributeInternal and
  * setAttributeInternal address attributes by position.
  */
 public static final int PARAMPROPERTYID = 0;
 public static final int PROPERTYID = 1;
 public static final int PROPERTYNAME = 2;
 public static final int PROPERTYVALUE = 3;
 public static final int FORMITEMPROPERTYFLAG = 4;
 public static final int VALUETRANSLATABLEFLAG = 5;
 /**This is the default constructor (do not remove). 
 */ 
 public UWQQfPropertiesVORowImpl() { } 
 
  
 /**Gets attribute value for ParamPropertyId*/ 
 public oracle.jbo.domain.Number getParamPropertyId() { return (oracle.jbo.domain.Number)getAttributeInternal(PARAMPROPERTYID);} 
 
  
 /**Sets <code>value</code> as attribute value for ParamPropertyId*/ 
 public void setParamPropertyId(oracle.jbo.domain.Number value) { setAttributeInternal(PARAMPROPERTYID, value);} 
 
 /**Gets attribute value for PropertyId*/ 
 public oracle.jbo.domain.Number getPropertyId() { return (oracle.jbo.domain.Number)getAttributeInternal(PROPERTYID);} 
 
  
 /**Sets <code>value</code> as attribute value for PropertyId*/ 
 public void setPropertyId(oracle.jbo.domain.Number value) { setAttributeInternal(PROPERTYID, value);} 
 
 /**Gets attribute value for PropertyName*/ 
 public String getPropertyName() { return (String)getAttributeInternal(PROPERTYNAME);} 
 
  
 /**Sets <code>value</code> as attribute value for PropertyName*/ 
 public void setPropertyName(String value) { setAttributeInternal(PROPERTYNAME, value);} 
 
 /**Gets attribute value for PropertyValue*/ 
 public String getPropertyValue() { return (String)getAttributeInternal(PROPERTYVALUE);} 
 
  
 /**Sets <code>value</code> as attribute value for PropertyValue*/ 
 public void setPropertyValue(String value) { setAttributeInternal(PROPERTYVALUE, value);}
 
 /**Gets attribute value for FormItemPropertyFlag*/ 
 public String getFormItemPropertyFlag() { return (String)getAttributeInternal(FORMITEMPROPERTYFLAG);} 
 
  
 /**Sets <code>value</code> as attribute value for FormItemPropertyFlag*/ 
 public void setFormItemPropertyFlag(String value) { setAttributeInternal(FORMITEMPROPERTYFLAG, value);}
 
 /**Gets attribute value for ValueTranslatableFlag*/ 
 public String getValueTranslatableFlag() { return (String)getAttributeInternal(VALUETRANSLATABLEFLAG);} 
 
  
 /**Sets <code>value</code> as attribute value for ValueTranslatableFlag*/ 
 public void setValueTranslatableFlag(String value) { setAttributeInternal(VALUETRANSLATABLEFLAG, value);} 
 
 /**getAttrInvokeAccessor: generated method. Do not modify. */ 
 protected Object getAttrInvokeAccessor(int index, 
                                        AttributeDefImpl attrDef) 
         throws Exception 
 { 
  // Indexes 0 to 5 map to typed getters. The two identifiers come back as oracle.jbo.domain.Number
  // and the rest as String.
  switch (index) 
  { 
    case PARAMPROPERTYID:
      return getParamPropertyId(); 
    case PROPERTYID:
      return getPropertyId(); 
    case PROPERTYNAME:
      return getPropertyName(); 
    case PROPERTYVALUE:
      return getPropertyValue(); 
	// Both flags here are held as String rather than Boolean, unlike the flags in the common row.
	case FORMITEMPROPERTYFLAG:
      return getFormItemPropertyFlag(); 
	case VALUETRANSLATABLEFLAG:
      return getValueTranslatableFlag();  
    default: 
      return super.getAttrInvokeAccessor(index, attrDef); 
  } 
 }
 
 /**setAttrInvokeAccessor: generated method. Do not modify. */ 
 protected void setAttrInvokeAccessor(int index, Object value,
                                      AttributeDefImpl attrDef) throws Exception 
 { 
    // With no cases, every index goes to the superclass, so the typed setters are not used on this
    // path.
    switch (index)
     {
      
      default:
        super.setAttrInvokeAccessor(index, value, attrDef);
        return;
     }
 }
 
}
