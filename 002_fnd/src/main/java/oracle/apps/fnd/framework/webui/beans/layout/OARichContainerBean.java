/*
 * Implements a flow layout container for rich content, with its function name, content type,
 * content name, parameters, title, auto-resize flag and component-based function security flag
 * kept as attributes. It registers itself under "RICH_CONTAINER_BEAN" with a static
 * OARichContainerHelper shared by the instances.
 */
package oracle.apps.fnd.framework.webui.beans.layout;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.webui.OARichContainerHelper;
import oracle.apps.fnd.framework.webui.OAWebBeanHelper;

/**
 * Container for rich content, described by its function name,
 * content type, content name and parameters.
 **/

public class OARichContainerBean extends OAFlowLayoutBean
{

  public static final String RCS_ID =
    "$Header: OARichContainerBean.java 120.0.12020000.4 2014/08/27 15:30:39 devuser ship $";
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.webui.beans");

  /**
   * Static, so one helper object serves every rich container instance; getHelper and
   * getWebBeanInstanceHelper both return it.
   */
  private static OARichContainerHelper mWebBeanHelper = new OARichContainerHelper();


  public OARichContainerBean()
  {
    getWebBeanInstanceHelper().initialize(this, "RICH_CONTAINER_BEAN");
  }

  public static OAWebBeanHelper getHelper()
  {
    return mWebBeanHelper;
  }

  protected OAWebBeanHelper getWebBeanInstanceHelper()
  {
    return mWebBeanHelper;
  }

  public String getFunctionName()
  {
    return (String) getAttributeValue(INVOKE_FUNCTION_NAME_ATTR);
  }

  public void setFunctionName( String key)
  {
    setAttributeValue(INVOKE_FUNCTION_NAME_ATTR, key);
  }
  
  public String getContentType()
  {
    return (String) getAttributeValue(RICH_CONTENT_TYPE);
  }
  
  public boolean getAutoResize()
  {
    // Only a stored Boolean.TRUE counts, so an unset value or setAutoResize(null) reads as false.
    return Boolean.TRUE.equals(getAttributeValue(RICH_CONTENT_AUTO_RESIZE));
  }

  public void setContentType( String type)
  {
    setAttributeValue(RICH_CONTENT_TYPE, type);
  }

  public void setAutoResize( Boolean autoResize)
  {
    // Stores the Boolean object as given, null included.
    setAttributeValue(RICH_CONTENT_AUTO_RESIZE, autoResize);
  }

  public String getParameters()
  {
    return (String) getAttributeValue(RICH_CONTENT_PARAMETERS);
  }

  public void setParameters( String params)
  {
    setAttributeValue(RICH_CONTENT_PARAMETERS, params);
  }
  
  public final String getTitle()
  {
    return (String) getAttributeValue(TITLE_ATTR);
  }



  public final void setTitle(String title)
  {
    setAttributeValue(TITLE_ATTR, title);
  }



  public String getContentName()
  {
    return (String) getAttributeValue(RICH_CONTENT_NAME);
  }

  public void setContentName( String contentName)
  {
    setAttributeValue(RICH_CONTENT_NAME, contentName);
  }

  public void setComponentBasedFunctionSecurity( Boolean enabled)
  {
      // Stores the Boolean object as given, null included.
      setAttributeValue(COMPONENT_BASED_FUNCTION_SECURITY, enabled);		
  }

  public Boolean isComponentBasedFunctionSecurity()
  {  
      // Returns the stored object without a default, so an unset flag comes back as null and
      // unboxing it throws NullPointerException.
      return (Boolean) getAttributeValue(COMPONENT_BASED_FUNCTION_SECURITY);		
  }

}
