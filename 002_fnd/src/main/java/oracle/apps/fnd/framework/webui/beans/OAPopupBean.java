/*
 * Stores a popup's type, region, parameters, width and height as string attributes on a flow
 * layout bean, through paired final setters and getters over setAttributeValue and
 * getAttributeValue. Every instance shares one static popup helper, which is returned both to the
 * instance and from the static accessor.
 */
package oracle.apps.fnd.framework.webui.beans;

import com.sun.java.util.collections.HashMap;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.webui.OAPopupHelper;
import oracle.apps.fnd.framework.webui.OAWebBeanHelper;
import oracle.apps.fnd.framework.webui.beans.layout.OAFlowLayoutBean;

/**
 * Popup bean: a flow layout that carries the popup type, region,
 * parameters, width and height attributes.
 */

public class OAPopupBean extends OAFlowLayoutBean
{
  public static final String  RCS_ID = "$Header: OAPopupBean.java 120.1 2009/04/22 08:02:46 sette noship $";
  /**
   * Records the version string with VersionInfo when the class loads.
   */
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, 
    "oracle.apps.fnd.framework.webui.beans");
    
  //---------------------------------------------------------------------
  //--------C-O-N-S-T-R-U-C-T-O-R-S--A-N-D--H-E-L-P-E-R--M-E-T-H-O-D-S-----
  //---------------------------------------------------------------------

  private static OAPopupHelper mWebBeanHelper = new OAPopupHelper();

  /**
   * Returns the WebBean that was used in the instantiation
   */
  protected OAWebBeanHelper getWebBeanInstanceHelper()
  {
     // Returns the same static helper for every instance, so no helper is created per bean.
     return(OAWebBeanHelper)mWebBeanHelper;
  }

  static public OAWebBeanHelper getHelper()
  {
     return (OAWebBeanHelper)mWebBeanHelper;
  }
  
  /**
   * transient instance variable to cache if page is in developer mode or not.
   */
  private transient boolean mDeveloperMode = false;

  private HashMap mBeanMap;

  /**
   * The setters and getters are final, so subclasses reach these keys only through the attribute
   * store or by calling these methods.
   */
  final public void setPopupType(String type)
  {
    setAttributeValue(POPUP_TYPE, type);
  }
    
  final public String getPopupType()
  {
    return(String)getAttributeValue(POPUP_TYPE);
  }

  final public void setPopupRegion(String region)
  {
    setAttributeValue(POPUP_REGION, region);
  }
    
  final public String getPopupRegion()
  {
    return(String)getAttributeValue(POPUP_REGION);
  }

  
  /**
   * Although the argument is named type, it is stored under the popup parameters key.
   */
  final public void setPopupParameters(String type)
  {
    setAttributeValue(POPUP_PARAMETERS, type);
  }
    
  final public String getPopupParameters()
  {
    return(String)getAttributeValue(POPUP_PARAMETERS);
  }
 
  /**
   * Width and height are kept as strings under the general width and height attribute keys, not
   * under popup-specific ones.
   */
  final public void setPopupWidth(String width)
  {
    setAttributeValue(WIDTH_ATTR, width);
  }
    
  final public String getPopupWidth()
  {
    return(String)getAttributeValue(WIDTH_ATTR);
  }

  final public void setPopupHeight(String height)
  {
    setAttributeValue(HEIGHT_ATTR, height);
  }
    
  final public String getPopupHeight()
  {
    return(String)getAttributeValue(HEIGHT_ATTR);
  }
}
