package oracle.apps.fnd.framework.provider.customize.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewRowImpl;
import oracle.jbo.server.AttributeDefImpl;

/**
 * Row class for OAPortletFunctionVO, giving typed access to its six attributes by index.
 */
public class OAPortletFunctionVORowImpl extends OAViewRowImpl
{
  public static final String RCS_ID=
"$Header: OAPortletFunctionVORowImpl.java 120.2 2008/03/31 16:11:08 atgops1 ship $";
  /**
   * Runs when the class loads and records this file's version string with VersionInfo.
   */
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.provider.customize.server");
  
  /**
   * Attribute indices of the OAPortletFunctionVO row.
   */
  protected final static int FUNCTIONID = 0;
  /**
   * The indices must follow the attribute order of the view definition. They must also stay in
   * step with the cases in both switches.
   */
  protected final static int WEBHTMLCALL = 1;
  protected final static int REGIONAPPLICATIONID = 2;
  protected final static int REGIONCODE = 3;
  protected final static int PARAMETERS = 4;
  protected final static int JRADREFPATH = 5;

  /**
   * This is the default constructor (do not remove).
   */
  public OAPortletFunctionVORowImpl()
  {
  }

  /**
   * Gets the attribute value for FunctionId.
   * @return the FunctionId
   */
  public String getFunctionId()
  {
    // FunctionId is held as a String here, unlike the numeric RegionApplicationId.
    return (String)getAttributeInternal(FUNCTIONID);
  }

  /**
   * Sets <code>value</code> as attribute value for FunctionId.
   * @param value value to set the FunctionId
   */
  public void setFunctionId(String value)
  {
    setAttributeInternal(FUNCTIONID, value);
  }

  /**
   * Gets the attribute value for WebHtmlCall, using the alias name WebHtmlCall.
   * @return the WebHtmlCall
   */
  public String getWebHtmlCall()
  {
    return (String)getAttributeInternal(WEBHTMLCALL);
  }

  /**
   * Sets <code>value</code> as the attribute value for WebHtmlCall.
   * @param value value to sets the attribute to.
   */
  public void setWebHtmlCall(String value)
  {
    setAttributeInternal(WEBHTMLCALL, value);
  }

  /**
   * Gets the attribute value for RegionApplicationId, using the alias name RegionApplicationId.
   * @return the RegionApplicationId
   */
  public oracle.jbo.domain.Number getRegionApplicationId()
  {
    return (oracle.jbo.domain.Number)getAttributeInternal(REGIONAPPLICATIONID);
  }

  /**
   * Sets <code>value</code> as the attribute value for RegionApplicationId.
   * @param value value to sets the attribute to.
   */
  public void setRegionApplicationId(oracle.jbo.domain.Number value)
  {
    setAttributeInternal(REGIONAPPLICATIONID, value);
  }

  /**
   * Gets the attribute value for RegionCode, using the alias name RegionCode.
   * @return the RegionCode
   */
  public String getRegionCode()
  {
    return (String)getAttributeInternal(REGIONCODE);
  }

  /**
   * Sets <code>value</code> as the attribute value for RegionCode.
   * @param value value to sets the attribute to.
   */
  public void setRegionCode(String value)
  {
    setAttributeInternal(REGIONCODE, value);
  }

  /**
   * Gets the attribute value for Parameters, using the alias name Parameters.
   * @return the Parameters
   */
  public String getParameters()
  {
    return (String)getAttributeInternal(PARAMETERS);
  }

  /**
   * Sets <code>value</code> as the attribute value for Parameters.
   * @param value value to sets the attribute to.
   */
  public void setParameters(String value)
  {
    setAttributeInternal(PARAMETERS, value);
  }

  /**
   * Gets the attribute value for JradRefPath, using the alias name JradRefPath.
   * @return the JradRefPath
   */
  public String getJradRefPath()
  {
    return (String)getAttributeInternal(JRADREFPATH);
  }

  /**
   * Sets <code>value</code> as the attribute value for JradRefPath.
   * @param value value to sets the attribute to.
   */
  public void setJradRefPath(String value)
  {
    setAttributeInternal(JRADREFPATH, value);
  }

  /**
   * @param index the index identifying the attribute
   * @param attrDef the attribute
   * @return the attribute value
   * @throws Exception
   */
  protected Object getAttrInvokeAccessor(int index, AttributeDefImpl attrDef) throws Exception
  {
    // Each index from 0 to 5 is returned through its typed getter. Any other index is handled by
    // the superclass.
    switch (index)
      {
      case FUNCTIONID: return getFunctionId();
      case WEBHTMLCALL: return getWebHtmlCall();
      case REGIONAPPLICATIONID: return getRegionApplicationId();
      case REGIONCODE: return getRegionCode();
      case PARAMETERS: return getParameters();
      case JRADREFPATH: return getJradRefPath();
      default: return super.getAttrInvokeAccessor(index, attrDef);
      }
  }

  /**
   * @param index the index identifying the attribute
   * @param value the value to assign to the attribute
   * @param attrDef the attribute
   * @throws Exception
   */
  protected void setAttrInvokeAccessor(int index, Object value, AttributeDefImpl attrDef) throws Exception
  {
    // Only JradRefPath is routed to its typed setter. Setting the other attributes by index goes
    // to the superclass and skips their setters, so logic added to those setters would not run on
    // that path.
    switch (index)
      {
      case JRADREFPATH:
        setJradRefPath((String)value);
        return;
      default:
        super.setAttrInvokeAccessor(index, value, attrDef);
      }
  }
}
