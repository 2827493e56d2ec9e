package oracle.apps.fnd.umx.userAdmin.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewRowImpl;
import oracle.jbo.server.AttributeDefImpl;

/**
 * Row of the available registration services view. All four attributes are calculated values
 * reached through the index constants.
 */
public class AvailRegSrvcVORowImpl  extends OAViewRowImpl 
 {


  /**
   * The positions must follow the attribute order of the view definition. They are shared by the
   * typed accessors and the index switches.
   */
  protected static final int DISPLAYNAME = 0;
  protected static final int REGSERVICECODE = 1;
  protected static final int REGSERVICETYPE = 2;
  protected static final int FUNCTIONNAME = 3;

  /**
   * This is the default constructor (do not remove).
   */
  public AvailRegSrvcVORowImpl() 
  {
  }


  public static final String RCS_ID = "$Header: AvailRegSrvcVORowImpl.java 120.0 2005/05/07 12:19:30 devuser3 noship $"; 
public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "%packagename%");

 /**
   * 
   * Gets the attribute value for the calculated attribute DisplayName
   */
  public String getDisplayName() {
    return (String)getAttributeInternal(DISPLAYNAME);
  }

  /**
   * 
   * Sets <code>value</code> as attribute value for the calculated attribute DisplayName
   */
  public void setDisplayName(String value) {
    setAttributeInternal(DISPLAYNAME, value);
  }



  /**
   * 
   * Gets the attribute value for the calculated attribute RegServiceCode
   */
  public String getRegServiceCode() {
    return (String)getAttributeInternal(REGSERVICECODE);
  }

  /**
   * 
   * Sets <code>value</code> as attribute value for the calculated attribute RegServiceCode
   */
  public void setRegServiceCode(String value) {
    setAttributeInternal(REGSERVICECODE, value);
  }



  /**
   * 
   * Gets the attribute value for the calculated attribute RegServiceType
   */
  public String getRegServiceType() {
    return (String)getAttributeInternal(REGSERVICETYPE);
  }

  /**
   * 
   * Sets <code>value</code> as attribute value for the calculated attribute RegServiceType
   */
  public void setRegServiceType(String value) {
    setAttributeInternal(REGSERVICETYPE, value);
  }



  /**
   * 
   * Gets the attribute value for the calculated attribute FunctionName
   */
  public String getFunctionName() {
    return (String)getAttributeInternal(FUNCTIONNAME);
  }

  /**
   * 
   * Sets <code>value</code> as attribute value for the calculated attribute FunctionName
   */
  public void setFunctionName(String value) {
    setAttributeInternal(FUNCTIONNAME, value);
  }






  /**
   * getAttrInvokeAccessor: generated method. Used to get the value of attribute using the attribute index value
   */
  protected Object getAttrInvokeAccessor(int index, 
                                          AttributeDefImpl attrDef) throws Exception 
  {
    // All four attributes can be read by index.
    switch (index) {

      case DISPLAYNAME: 
        return getDisplayName();

      case REGSERVICECODE: 
        return getRegServiceCode();

      case REGSERVICETYPE: 
        return getRegServiceType();

      case FUNCTIONNAME: 
        return getFunctionName();

      default:
        return super.getAttrInvokeAccessor (index, attrDef);
    }
  }

  /**
   * setAttrInvokeAccessor: generated method. Used to set the value of attribute using the attribute index value
   */
  protected void setAttrInvokeAccessor(int index, Object value, AttributeDefImpl attrDef) throws Exception 
  {
    // FunctionName has no case here. Setting it by index is handled by the superclass rather than
    // by setFunctionName.
    switch (index) {

      case DISPLAYNAME: 
        setDisplayName((String)value);
        return;

      case REGSERVICECODE: 
        setRegServiceCode((String)value);
        return;

      case REGSERVICETYPE: 
        setRegServiceType((String)value);
        return;

      default:
        super.setAttrInvokeAccessor (index, value, attrDef);
        return;
    }
  }
}
