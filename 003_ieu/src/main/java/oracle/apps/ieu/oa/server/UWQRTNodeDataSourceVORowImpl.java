/*
 * Row class whose attribute reads and writes all fall through to OAViewRowImpl: both accessor
 * switches hold only a default branch, so no attribute index gets custom handling here.
 */
package oracle.apps.ieu.oa.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewRowImpl;
import oracle.jbo.server.AttributeDefImpl;

public class UWQRTNodeDataSourceVORowImpl extends OAViewRowImpl { 

  /**
   * 
   * This is the default constructor (do not remove)
   */
  public UWQRTNodeDataSourceVORowImpl() {
  }



  /**
   * getAttrInvokeAccessor: generated method to access the attributes for this row.
   * @param index the index identifying the attribute
   * @param attrDef the attribute
   * @return the attribute value
   * @throws Exception
   */
  protected Object getAttrInvokeAccessor(int index, 
                                         AttributeDefImpl attrDef) throws Exception {
    // Every index, valid or not, reaches the superclass; custom handling for one attribute goes in
    // a case placed before default.
    switch (index) {
    default:
      return super.getAttrInvokeAccessor(index, attrDef);
    }
  }

  /**
   * setAttrInvokeAccessor: generated method to access the attributes for this row.
   * @param index the index identifying the attribute
   * @param value the value to assign to the attribute
   * @param attrDef the attribute
   * @throws Exception
   */
  protected void setAttrInvokeAccessor(int index, Object value, 
                                    AttributeDefImpl attrDef) throws Exception {
    // Writes work the same way: the value is passed on unchanged with no checks here, and any
    // exception from the superclass reaches the caller.
    switch (index) {
    default:
      super.setAttrInvokeAccessor(index, value, attrDef);
      break;
    }
  }

  public static final String RCS_ID= "$Header: UWQRTNodeDataSourceVORowImpl.java 120.1.12020000.1 2013/01/17 15:56:19 devuser1 noship $"; 
  /**
   * Registers RCS_ID under the package name when the class loads.
   */
  public static final boolean RCS_ID_RECORDED =
  VersionInfo.recordClassVersion(RCS_ID,"oracle.apps.ieu.oa.server");

}
