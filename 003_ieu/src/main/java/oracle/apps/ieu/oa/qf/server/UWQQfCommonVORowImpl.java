package oracle.apps.ieu.oa.qf.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewRowImpl;
import oracle.jbo.server.AttributeDefImpl;

/**
 * View row holding the Quickfind enable flag, three per-column enable flags, three column keywords
 * and a column change flag, at indexes 0 to 7.
 */
public class UWQQfCommonVORowImpl extends OAViewRowImpl 
{ 
	
 /**
  * Index 0 is declared apart from the others. The indexes must stay contiguous from 0 to 7 and
  * follow the row's attribute order, because both switches and every typed accessor address
  * attributes by them.
  */
 public static final int QFENABLEFLAG = 0;

 public static final String RCS_ID = "$Header: UWQQfCommonVORowImpl.java 120.0.12020000.2 2016/04/04 06:46:04 devuser noship $"; 
 
 /**
  * Initialised when the class loads, so the version string is recorded once, the first time the
  * class is used.
  */
 public static final boolean RCS_ID_RECORDED =  VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.ieu.oa.qf.server"); 

 public static final int QFCOLONEENABLEFLAG = 1;
 public static final int QFCOLTWOENABLEFLAG = 2;
 public static final int QFCOLTHREEENABLEFLAG = 3;
 public static final int QFCOLONE = 4; 
 public static final int QFCOLTWO = 5; 
 public static final int QFCOLTHREE = 6; 
 /**
  * Highest index in this row. A new attribute would take 8 and need a case in both switches below.
  */
 public static final int COLUMNCHANGEFLAG = 7; 
  

 /**This is the default constructor (do not remove). 
 */ 
 public UWQQfCommonVORowImpl() { } 
  
 /**Gets attribute value for Quickfind Column 1 enable Flag*/ 
 public Boolean getQfColOneEnableFlag() { return (Boolean)getAttributeInternal(QFCOLONEENABLEFLAG);} 
  
 /**Sets <code>value</code> as attribute value for Quickfind Column 1 enable Flag*/ 
 public void setQfColOneEnableFlag(Boolean value) { setAttributeInternal(QFCOLONEENABLEFLAG, value);} 
  
 /**Gets attribute value for Quickfind Column 2 enable Flag*/ 
 public Boolean getQfColTwoEnableFlag() { return (Boolean)getAttributeInternal(QFCOLTWOENABLEFLAG);} 
  
 /**Sets <code>value</code> as attribute value for Quickfind Column 2 enable Flag*/ 
 public void setQfColTwoEnableFlag(Boolean value) { setAttributeInternal(QFCOLTWOENABLEFLAG, value);} 
  
 /**Gets attribute value for Quickfind Column 3 enable Flag*/ 
 public Boolean getQfColThreeEnableFlag() { return (Boolean)getAttributeInternal(QFCOLTHREEENABLEFLAG);} 
  
 /**Sets <code>value</code> as attribute value for Quickfind Column 3 enable Flag*/ 
 public void setQfColThreeEnableFlag(Boolean value) { setAttributeInternal(QFCOLTHREEENABLEFLAG, value);} 
 
 /**Gets attribute value for Quickfind Column 1 Keyword*/ 
 public String getQfColOne() { return (String)getAttributeInternal(QFCOLONE);} 
  
 /**Sets <code>value</code> as attribute value for Quickfind Column 1 Keyword*/ 
 public void setQfColOne(String value) { setAttributeInternal(QFCOLONE, value);} 
 
/**Gets attribute value for Quickfind Column 2 Keyword*/ 
 public String getQfColTwo() { return (String)getAttributeInternal(QFCOLTWO);} 
 
 /**Sets <code>value</code> as attribute value for Quickfind Column 2 Keyword*/ 
 public void setQfColTwo(String value) { setAttributeInternal(QFCOLTWO, value);} 
 
 /**Gets attribute value for Quickfind Column 3 Keyword*/ 
 public String getQfColThree() { return (String)getAttributeInternal(QFCOLTHREE);} 
 
 /**Sets <code>value</code> as attribute value for Quickfind Column 3 Keyword*/ 
 public void setQfColThree(String value) { setAttributeInternal(QFCOLTHREE, value);} 
 
 /**getAttrInvokeAccessor: generated method. Do not modify. */ 
 protected Object getAttrInvokeAccessor(int index, 
                                        AttributeDefImpl attrDef) 
         throws Exception 
 { 
  // Every index from 0 to 7 has a case here, so only indexes outside that range reach the
  // superclass.
  switch (index) 
  { 
    case QFENABLEFLAG:
		return getQfEnableFlag();
    case QFCOLONEENABLEFLAG: 
      return getQfColOneEnableFlag(); 
    case QFCOLTWOENABLEFLAG: 
      return getQfColTwoEnableFlag(); 
    case QFCOLTHREEENABLEFLAG: 
      return getQfColThreeEnableFlag(); 
    case QFCOLONE:
      return getQfColOne(); 
    case QFCOLTWO:
      return getQfColTwo(); 
    case QFCOLTHREE:
      return getQfColThree(); 
	// Flags are read back as Boolean. A stored value of any other type makes the getter's cast
	// throw ClassCastException.
	case COLUMNCHANGEFLAG:
      return getColumnChangeFlag(); 
    default: 
      return super.getAttrInvokeAccessor(index, attrDef); 
  } 
 } 
 /**setAttrInvokeAccessor: generated method. Do not modify. */ 
 protected void setAttrInvokeAccessor(int index, Object value,
                                      AttributeDefImpl attrDef) throws Exception 
 { 
    switch (index)
     {
	  // Flag cases cast to Boolean and keyword cases cast to String. A value of the wrong type
	  // throws ClassCastException before the setter runs, while null passes the cast and is stored
	  // as null.
	  case QFENABLEFLAG:
      setQfEnableFlag((Boolean)value);
          return;
      case QFCOLONEENABLEFLAG: 
      setQfColOneEnableFlag((Boolean)value); 
      return; 
    case QFCOLTWOENABLEFLAG: 
      setQfColTwoEnableFlag((Boolean)value); 
      return; 
    case QFCOLTHREEENABLEFLAG: 
      setQfColThreeEnableFlag((Boolean)value); 
      return; 
    case QFCOLONE:
      setQfColOne((String)value);
      return;
    case QFCOLTWO:
      setQfColTwo((String)value);
      return;
    case QFCOLTHREE:
      setQfColThree((String)value);
      return;
	case COLUMNCHANGEFLAG:
      setColumnChangeFlag((Boolean)value); 
      return; 
      default:
        super.setAttrInvokeAccessor(index, value, attrDef);
        return;
     }
 }
 /** 
 * Gets attribute value for Quickfind enable Flag*/ 
 public Boolean getQfEnableFlag() { return (Boolean)getAttributeInternal(QFENABLEFLAG);} 
 /** 
 * Sets <code>value</code> as attribute value for Quickfind enable Flag*/ 
 public void setQfEnableFlag(Boolean value) { setAttributeInternal(QFENABLEFLAG, value);} 
 
 /**
  * Gets attribute value for ColumnChangeFlag, held at index 7 as a Boolean.
  */
 public Boolean getColumnChangeFlag() { return (Boolean)getAttributeInternal(COLUMNCHANGEFLAG);} 
 /** 
 * Sets <code>value</code> as attribute value for ColumnChangeFlag*/ 
 public void setColumnChangeFlag(Boolean value) { setAttributeInternal(COLUMNCHANGEFLAG, value);} 
 
 
}
