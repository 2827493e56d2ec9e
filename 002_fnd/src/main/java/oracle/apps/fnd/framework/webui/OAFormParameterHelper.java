/*
 * Creates OAFormParameterBean instances for the web bean factory. Metadata is applied when
 * present, and each bean's ID and name are set to its UI node name.
 */
package oracle.apps.fnd.framework.webui;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.form.OAFormParameterBean;

public class OAFormParameterHelper extends OAWebBeanHelper
{
//---------------------------------------------------------------------
// Constants
//---------------------------------------------------------------------

  public static final String RCS_ID =
    "$Header: OAFormParameterHelper.java 120.1 2005/06/03 03:06:46 atgops1 noship $";
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.webui");

//---------------------------------------------------------------------
// Constructors
//---------------------------------------------------------------------

  public OAFormParameterHelper()
  {
  }


//---------------------------------------------------------------------
// Public Methods (WebBeanHelper proxy methods)
//---------------------------------------------------------------------

  protected OAWebBean createWebBean(OAPageContext pageContext,
                                    OAWebBeanMetaData webBeanData, String uiNodeName)
  {
    OAFormParameterBean webBean = new OAFormParameterBean();

    if (webBeanData != null)
      setMetaDataProperties(pageContext, webBean, webBeanData, uiNodeName);
    else
      OAWebBeanHelper.createAndSetUINodeName(pageContext, webBean, uiNodeName);

    // The node name is read only after metadata or the fallback has set it, so whichever path ran,
    // the bean's ID and name are always the same string.
    String name = webBean.getUINodeName();
    // Set the webbean ID and "name" property for the form parameter.

    webBean.setID(name);
    webBean.setName (name);

    return webBean;
  }
}
