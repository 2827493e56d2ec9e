package oracle.apps.ieu.oa.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewRowImpl;

// ---------------------------------------------------------------------
// ---    File:UWQWorkSourceVORowImpl
// ---------------------------------------------------------------------
public class UWQWorkSourceVORowImpl extends OAViewRowImpl 
{
    public static final String RCS_ID="$Header: UWQWorkSourceVORowImpl.java 120.1.12020000.1 2013/01/17 10:41:54 jdoe noship $";
    /**
     * Runs once at class load, so the header is recorded before the first row is created.
     */
    public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.ieu.oa.server");

  /**
   * 
   * This is the default constructor (do not remove)
   */
  public UWQWorkSourceVORowImpl()
  {
  }

  /**
   * 
   * Gets the attribute value for WsId using the alias name WsId
   */
  public oracle.jbo.domain.Number getWsId()
  {
    // The cast passes null through and throws ClassCastException if the stored value is not a jbo
    // Number.
    return (oracle.jbo.domain.Number)getAttributeInternal(WSID);
  }

  /**
   * 
   * Sets <code>value</code> as attribute value for WsId using the alias name WsId
   */
  public void setWsId(oracle.jbo.domain.Number value)
  {
    setAttributeInternal(WSID, value);
  }

  /**
   * 
   * Gets the attribute value for WsName using the alias name WsName
   */
  public String getWsName()
  {
    // The cast passes null through and throws ClassCastException if the stored value is not a
    // String.
    return (String)getAttributeInternal(WSNAME);
  }

  /**
   * 
   * Sets <code>value</code> as attribute value for WsName using the alias name WsName
   */
  public void setWsName(String value)
  {
    setAttributeInternal(WSNAME, value);
  }

  /**
   * 
   * Gets the attribute value for WsEnableProfileOption using the alias name WsEnableProfileOption
   */
  public String getWsEnableProfileOption()
  {
    return (String)getAttributeInternal(WSENABLEPROFILEOPTION);
  }

  /**
   * 
   * Sets <code>value</code> as attribute value for WsEnableProfileOption using the alias name WsEnableProfileOption
   */
  public void setWsEnableProfileOption(String value)
  {
    setAttributeInternal(WSENABLEPROFILEOPTION, value);
  }

  /**
   * 
   * Gets the attribute value for DistributeFrom using the alias name DistributeFrom
   */
  public String getDistributeFrom()
  {
    return (String)getAttributeInternal(DISTRIBUTEFROM);
  }

  /**
   * 
   * Sets <code>value</code> as attribute value for DistributeFrom using the alias name DistributeFrom
   */
  public void setDistributeFrom(String value)
  {
    setAttributeInternal(DISTRIBUTEFROM, value);
  }

  /**
   * 
   * Gets the attribute value for DistributeTo using the alias name DistributeTo
   */
  public String getDistributeTo()
  {
    return (String)getAttributeInternal(DISTRIBUTETO);
  }

  /**
   * 
   * Sets <code>value</code> as attribute value for DistributeTo using the alias name DistributeTo
   */
  public void setDistributeTo(String value)
  {
    setAttributeInternal(DISTRIBUTETO, value);
  }

  /**
   * 
   * Gets the attribute value for ActiveFlag using the alias name ActiveFlag
   */
  public String getActiveFlag()
  {
    return (String)getAttributeInternal(ACTIVEFLAG);
  }

  /**
   * 
   * Sets <code>value</code> as attribute value for ActiveFlag using the alias name ActiveFlag
   */
  public void setActiveFlag(String value)
  {
    setAttributeInternal(ACTIVEFLAG, value);
  }

    /**
     * Gets the attribute value for the calculated attribute Language.
     * @return the Language
     */
    public String getLanguage() {
        return (String)getAttributeInternal(LANGUAGE);
    }

    /**
     * Sets <code>value</code> as the attribute value for the calculated attribute Language.
     * @param value value to set the Language
     */
    public void setLanguage(String value) {
        setAttributeInternal(LANGUAGE, value);
    }

  /**
   * 
   * getAttrInvokeAccessor: generic method to retrieve the attribute value,
   * called by method getAttribute(int index) in the base class
   * AttributesBean
   * @param index attribute index
   * @param attrDef AttributeDefImpl
   * @return Object: value of the attribute
   */
  protected Object getAttrInvokeAccessor(int index, 
                                         oracle.jbo.server.AttributeDefImpl attrDef) throws Exception
  {
    // Covers indexes 0 to 6, with Language last at 6. Any other index goes to the superclass
    // unchanged.
    switch (index)
    {
    case WSID:
      return getWsId();
    case WSNAME:
      return getWsName();
    case WSENABLEPROFILEOPTION:
      return getWsEnableProfileOption();
    case DISTRIBUTEFROM:
      return getDistributeFrom();
    case DISTRIBUTETO:
      return getDistributeTo();
    case ACTIVEFLAG:
      return getActiveFlag();
    case LANGUAGE:
      return getLanguage();
    default:
      return super.getAttrInvokeAccessor(index, attrDef);
    }
  }

  /**
   * 
   * setAttrInvokeAccessor: generic method to set the attribute value,
   * called by method setAttribute(int index) in the base class
   * AttributesBean
   * @param index attribute index
   * @param value value to set
   * @param attrDef AttributeDefImpl
   */
  protected void setAttrInvokeAccessor(int index, Object value, 
                                       oracle.jbo.server.AttributeDefImpl attrDef) throws Exception
  {
    // Only WsId is cast to jbo Number, and the other six attributes are cast to String. A
    // mismatched type throws ClassCastException before the setter runs, and null is stored as
    // null.
    switch (index)
    {
    case WSID:
      setWsId((oracle.jbo.domain.Number)value);
      return;
    case WSNAME:
      setWsName((String)value);
      return;
    case WSENABLEPROFILEOPTION:
      setWsEnableProfileOption((String)value);
      return;
    case DISTRIBUTEFROM:
      setDistributeFrom((String)value);
      return;
    case DISTRIBUTETO:
      setDistributeTo((String)value);
      return;
    case ACTIVEFLAG:
      setActiveFlag((String)value);
      return;
    case LANGUAGE:
      setLanguage((String)value);
      return;
    default:
      // Unlisted indexes are handed to the superclass. Every case above returns, so none falls
      // through.
      super.setAttrInvokeAccessor(index, value, attrDef);
      return;
    }
  }

    /**
     * These are the slot positions used by the accessors, numbered 0 to 6 with no gaps. They must
     * stay in step with the view object's attribute order. Adding an attribute means a new index
     * of 7 and a case in both switches.
     */
    public static final int WSID = 0;
    public static final int WSNAME = 1;
    public static final int WSENABLEPROFILEOPTION = 2;
    public static final int DISTRIBUTEFROM = 3;
    public static final int DISTRIBUTETO = 4;
    public static final int ACTIVEFLAG = 5;
    public static final int LANGUAGE = 6;
}
