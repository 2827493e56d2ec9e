package oracle.apps.ieu.oa.qf.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewRowImpl;
import oracle.jbo.server.AttributeDefImpl;

/**
 * View row with eight parameter attributes at indexes 0 to 7. Reads go through the typed getters,
 * but writes through the generic accessor path never call the typed setters.
 */
public class UWQQfHeaderSequenceVORowImpl extends OAViewRowImpl 
{ 
 public static final String RCS_ID = "$Header: UWQQfHeaderSequenceVORowImpl.java 120.0.12020000.1 2016/02/05 10:20:57 devuser noship $"; 
 
 /**
  * Initialised when the class loads, so the version string is recorded once, the first time the
  * class is used.
  */
 public static final boolean RCS_ID_RECORDED =  VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.ieu.oa.qf.server"); 
 /**
  * Indexes must follow the row's attribute order, because the getter switch and the typed
  * accessors address attributes by position.
  */
 public static final int PARAMID = 0;
 public static final int ACTIONPARAMSETID = 1;
 public static final int PARAMNAME = 2;
 public static final int DATATYPE = 3;
 public static final int WPACTIONDEFID = 4;
 public static final int PARAMUSERLABEL = 5;
 public static final int PARAMDESCRIPTION = 6;
 public static final int PROPERTYVALUE = 7;
 /**This is the default constructor (do not remove). 
 */ 
 public UWQQfHeaderSequenceVORowImpl() { } 
 
  
 /**Gets attribute value for ParamId*/ 
 public String getParamId() { return (String)getAttributeInternal(PARAMID);} 
 
  
 /**Sets <code>value</code> as attribute value for ParamId*/ 
 public void setParamId(String value) { setAttributeInternal(PARAMID, value);} 
 
 /**Gets attribute value for ActionParamSetId*/ 
 public String getActionParamSetId() { return (String)getAttributeInternal(ACTIONPARAMSETID);} 
 
  
 /**Sets <code>value</code> as attribute value for ActionParamSetId*/ 
 public void setActionParamSetId(String value) { setAttributeInternal(ACTIONPARAMSETID, value);} 
 
 /**Gets attribute value for ParamName*/ 
 public String getParamName() { return (String)getAttributeInternal(PARAMNAME);} 
 
  
 /**Sets <code>value</code> as attribute value for ParamName*/ 
 public void setParamName(String value) { setAttributeInternal(PARAMNAME, value);} 
 
 /**Gets attribute value for DataType*/ 
 public String getDataType() { return (String)getAttributeInternal(DATATYPE);} 
 
  
 /**Sets <code>value</code> as attribute value for DataType*/ 
 public void setDataType(String value) { setAttributeInternal(DATATYPE, value);}
 
 /**
  * Gets attribute value for WpActionDefId as oracle.jbo.domain.Number, unlike the String
  * identifiers above it. A stored value of another type throws ClassCastException.
  */
 public oracle.jbo.domain.Number getWpActionDefId() { return (oracle.jbo.domain.Number)getAttributeInternal(WPACTIONDEFID);} 
 
  
 /**Sets <code>value</code> as attribute value for WpActionDefId*/ 
 public void setWpActionDefId(oracle.jbo.domain.Number value) { setAttributeInternal(WPACTIONDEFID, value);} 
 
 /**Gets attribute value for ParamUserLabel*/ 
 public String getParamUserLabel() { return (String)getAttributeInternal(PARAMUSERLABEL);} 
 
  
 /**Sets <code>value</code> as attribute value for ParamUserLabel*/ 
 public void setParamUserLabel(String value) { setAttributeInternal(PARAMUSERLABEL, value);} 
 
 /**Gets attribute value for ParamDescription*/ 
 public String getParamDescription() { return (String)getAttributeInternal(PARAMDESCRIPTION);} 
 
  
 /**Sets <code>value</code> as attribute value for ParamDescription*/ 
 public void setParamDescription(String value) { setAttributeInternal(PARAMDESCRIPTION, value);} 
 
 /**Gets attribute value for PropertyValue*/ 
 public String getPropertyValue() { return (String)getAttributeInternal(PROPERTYVALUE);} 
 
  
 /**Sets <code>value</code> as attribute value for PropertyValue*/ 
 public void setPropertyValue(String value) { setAttributeInternal(PROPERTYVALUE, value);} 
 
 
 /**getAttrInvokeAccessor: generated method. Do not modify. */ 
 protected Object getAttrInvokeAccessor(int index, 
                                        AttributeDefImpl attrDef) 
         throws Exception 
 { 
  // Each index from 0 to 7 maps to its typed getter. Anything else falls through to the
  // superclass.
  switch (index) 
  { 
    case PARAMID:
      return getParamId(); 
    case ACTIONPARAMSETID:
      return getActionParamSetId(); 
    case PARAMNAME:
      return getParamName(); 
    case DATATYPE:
      return getDataType(); 
	case WPACTIONDEFID:
      return getWpActionDefId(); 
	case PARAMUSERLABEL:
      return getParamUserLabel();
	case PARAMDESCRIPTION:
      return getParamDescription();
	case PROPERTYVALUE:
      return getPropertyValue();
    default: 
      return super.getAttrInvokeAccessor(index, attrDef); 
  } 
 }
 
 /**setAttrInvokeAccessor: generated method. Do not modify. */ 
 protected void setAttrInvokeAccessor(int index, Object value,
                                      AttributeDefImpl attrDef) throws Exception 
 { 
    // No index has a case, so every write, including indexes 0 to 7, is handed straight to the
    // superclass. The typed setters above are bypassed on this path.
    switch (index)
     {
      
      default:
        super.setAttrInvokeAccessor(index, value, attrDef);
        return;
     }
 }
 
}
