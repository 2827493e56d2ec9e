package oracle.apps.fnd.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewRowImpl;
import oracle.jbo.server.AttributeDefImpl;

/**
 * View row with a single String attribute, PaperSize.
 */
public class FndAutoVuePaperVORowImpl extends OAViewRowImpl {
  public static final String  RCS_ID 
    = "$Header: FndAutoVuePaperVORowImpl.java 120.0 2010/08/20 05:39:41 jsmith noship $";
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "%packagename%");

  /**
   * This is the default constructor.
   */
  public FndAutoVuePaperVORowImpl() {
  }

  /**
   * PaperSize must stay at index 0, the first attribute of the view, because both switches
   * dispatch on this constant.
   */
  public static final int PAPERSIZE = 0;

  /**Gets attribute value for Attribute - PaperSize
   */
  public String getPaperSize() {
    return (String)getAttributeInternal(PAPERSIZE);
  }

  /**Sets <code>value</code> as attribute value for Attribute - PaperSize
   */
  public void setPaperSize(String value) {
    setAttributeInternal(PAPERSIZE, value);
  }
  
  /**
   * getAttrInvokeAccessor: reads an attribute by index through its typed getter.
   */
  protected Object getAttrInvokeAccessor(int index,
                                         AttributeDefImpl attrDef) throws Exception {
    switch (index) {
    case PAPERSIZE:
      // Other indices fall through to the superclass.
      return getPaperSize();
    default:
      return super.getAttrInvokeAccessor(index, attrDef);
    }
  }

  /**
   * setAttrInvokeAccessor: writes an attribute by index through its typed setter.
   */
  protected void setAttrInvokeAccessor(int index, Object value,
                                          AttributeDefImpl attrDef) throws Exception {
    switch (index) {
    case PAPERSIZE:
      setPaperSize((String)value);
      return;
    default:
      super.setAttrInvokeAccessor(index, value, attrDef);
      return;
    }
  }  
  
  
}
