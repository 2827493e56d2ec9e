package oracle.apps.fnd.security.menufunction.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewRowImpl;
import oracle.jbo.domain.Date;
import oracle.jbo.server.AttributeDefImpl;

/**
 * Row of the functions view. Each index constant below is the position of an attribute in the view
 * definition. getAttributeInternal and setAttributeInternal find values by that position alone.
 */
public class FunctionsVORowImpl extends OAViewRowImpl 
{

  /**
   * The indexes 0 to 6 must keep the view's attribute order. Renumbering one makes every accessor
   * using it read or write a different column.
   */
  protected static final int CODE = 0;
  protected static final int FUNCTIONID = 1;
  protected static final int WEBHTMLCALL = 2;
  protected static final int TYPE = 3;
  protected static final int NAME = 4;
  protected static final int LASTUPDATEDATE = 5;
  protected static final int DESCRIPTION = 6;



  /**
   * Kept with no arguments and no body so the framework can create rows by reflection.
   */
  public FunctionsVORowImpl() {
  }

  /**
   * Gets the attribute value for the number attribute FunctionId 
   */
  public oracle.jbo.domain.Number getFunctionId() {
    return (oracle.jbo.domain.Number)getAttributeInternal(FUNCTIONID);
  }

  /**
   * Sets <code>value</code> as attribute value for the number attribute FunctionId
   */
  public void setFunctionId(oracle.jbo.domain.Number value) {
    setAttributeInternal(FUNCTIONID, value);
  }

  /**
   * Gets the attribute value for the string attribute WebHtmlCall 
   */
  public String getWebHtmlCall() {
    return (String)getAttributeInternal(WEBHTMLCALL);
  }

  /**
   * Sets <code>value</code> as attribute value for the string attribute WebHtmlCall
   */
  public void setWebHtmlCall(String value) {
    setAttributeInternal(WEBHTMLCALL, value);
  }

  /**
   * Gets the attribute value for the string attribute Type 
   */
  public String getType() {
    return (String)getAttributeInternal(TYPE);
  }

  /**
   * Sets <code>value</code> as attribute value for the string attribute Type
   */
  public void setType(String value) {
    setAttributeInternal(TYPE, value);
  }

  /**
   * Gets the attribute value for the date attribute LastUpdateDate 
   */
  public oracle.jbo.domain.Date getLastUpdateDate() {
    return (oracle.jbo.domain.Date)getAttributeInternal(LASTUPDATEDATE);
  }

  /**
   * Sets <code>value</code> as attribute value for the date attribute LastUpdateDate
   */
  public void setLastUpdateDate(oracle.jbo.domain.Date value) {
    setAttributeInternal(LASTUPDATEDATE, value);
  }

  /**
   * Gets the attribute value for the string attribute Description 
   */
  public String getDescription() {
    return (String)getAttributeInternal(DESCRIPTION);
  }

  /**
   * Sets <code>value</code> as attribute value for the string attribute Description
   */
  public void setDescription(String value) {
    setAttributeInternal(DESCRIPTION, value);
  }





  /**
   * getAttrInvokeAccessor: generated method. Used to get the value of attribute indexed by index.
   * 
   * @param index index of the desired attribute
   * @param attrDef 
   */
  protected Object getAttrInvokeAccessor(int index,
                                         AttributeDefImpl attrDef) throws Exception {
    // Used for access by attribute index. Indexes above DESCRIPTION fall through to the
    // superclass.
    switch (index) {
    case CODE:
      return getCode();
    case FUNCTIONID:
      return getFunctionId();
    case WEBHTMLCALL:
      return getWebHtmlCall();
    case TYPE:
      return getType();
    case NAME:
      return getName();
    case LASTUPDATEDATE:
      return getLastUpdateDate();
    case DESCRIPTION:
      return getDescription();
    default:
      return super.getAttrInvokeAccessor(index, attrDef);
    }
  }

  /**
   * setAttrInvokeAccessor: generated method. Used to set the value of attribute indexed by index.
   * 
   * @param index index of the desired attribute
   * @param value value to be set to the desired attribute
   * @param attrDef 
   */
  protected void setAttrInvokeAccessor(int index, Object value,
                                       AttributeDefImpl attrDef) throws Exception {
    // Each value is cast to that attribute's type. A value of another type throws
    // ClassCastException here before anything is stored.
    switch (index) {
    case CODE:
      setCode((String)value);
      return;
    case FUNCTIONID:
      setFunctionId((oracle.jbo.domain.Number)value);
      return;
    case WEBHTMLCALL:
      setWebHtmlCall((String)value);
      return;
    case TYPE:
      setType((String)value);
      return;
    case NAME:
      setName((String)value);
      return;
    case LASTUPDATEDATE:
      setLastUpdateDate((oracle.jbo.domain.Date)value);
      return;
    case DESCRIPTION:
      setDescription((String)value);
      return;
    default:
      super.setAttrInvokeAccessor(index, value, attrDef);
      return;
    }
  }







  /**
   * Gets the attribute value for the string attribute Code 
   */
  public String getCode() {
    return (String)getAttributeInternal(CODE);
  }

  /**
   * Sets <code>value</code> as attribute value for the string attribute Code
   */
  public void setCode(String value) {
    setAttributeInternal(CODE, value);
  }





  /**
   * Gets the attribute value for the string attribute Name 
   */
  public String getName() {
    return (String)getAttributeInternal(NAME);
  }

  /**
   * Sets <code>value</code> as attribute value for the string attribute Name
   */
  public void setName(String value) {
    setAttributeInternal(NAME, value);
  }

  public static final String RCS_ID="$Header: FunctionsVORowImpl.java 120.0 2005/05/07 10:56:59 appldev noship $";
  /**
   * Evaluated when the class loads, so the version is recorded once per class loader. The flag
   * only holds the call's result.
   */
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion( RCS_ID,
                                                       "oracle.apps.fnd.security.menufunction.server" );

}
