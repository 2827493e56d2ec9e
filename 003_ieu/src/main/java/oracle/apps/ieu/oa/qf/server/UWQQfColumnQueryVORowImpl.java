/*
 * Holds one view-object row with two string attributes, a description and a where clause, kept in
 * the framework's attribute storage by index. The typed getters and setters read and write through
 * those indexes. The two dispatch methods map an index to them, so generic attribute access also
 * goes through the typed methods.
 */
package oracle.apps.ieu.oa.qf.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewRowImpl;
import oracle.jbo.server.AttributeDefImpl;

public class UWQQfColumnQueryVORowImpl extends OAViewRowImpl 
{ 

 public static final String RCS_ID = "$Header: UWQQfColumnQueryVORowImpl.java 120.0.12020000.1 2016/02/05 10:41:09 devuser noship $"; 
 
 /**
  * Runs once at class initialization, since the call is not a compile-time constant.
  */
 public static final boolean RCS_ID_RECORDED =  VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.ieu.oa.qf.server"); 
 /**
  * These indexes feed both the internal storage calls and the switch cases below, so each must
  * stay distinct.
  */
 public static final int DESCRIPTION = 0;
 public static final int WHERECLAUSE = 1; 
 /** 
 *This is the default constructor (do not remove). 
 */ 
 public UWQQfColumnQueryVORowImpl() { } 
 
 public String getDescription() { return (String)getAttributeInternal(DESCRIPTION);} 
 
 public void setDescription(String value) { setAttributeInternal(DESCRIPTION, value);} 
  
 public String getWhereClause() { return (String)getAttributeInternal(WHERECLAUSE);} 
 
 public void setWhereClause(String value) { setAttributeInternal(WHERECLAUSE, value);} 
 
 /**getAttrInvokeAccessor: generated method. Do not modify. */ 
 protected Object getAttrInvokeAccessor(int index, 
                                        AttributeDefImpl attrDef) 
         throws Exception 
 { 
  switch (index) 
  { 
    case DESCRIPTION:
      return getDescription(); 
    case WHERECLAUSE:
      return getWhereClause(); 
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
      case DESCRIPTION:
      // A value that is not a String makes this cast throw ClassCastException.
      setDescription((String)value);
          return;
      case WHERECLAUSE:
      setWhereClause((String)value);
          return;
      default:
        // Any index other than 0 or 1, such as 2, goes to the parent class.
        super.setAttrInvokeAccessor(index, value, attrDef);
        return;
     }
 }
}
