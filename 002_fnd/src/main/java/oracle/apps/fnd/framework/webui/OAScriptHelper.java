/*
 * Creates script beans and binds their source attribute so it is resolved at render time as a
 * data-bound URL under RAW_SOURCE_KEY. createWebBean follows the common helper pattern: apply
 * metadata when given, otherwise only set a UI node name. initialize runs the inherited
 * initialization first and then installs the binding.
 */
package oracle.apps.fnd.framework.webui;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.webui.beans.OAScriptBean;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;

public class OAScriptHelper extends OAWebBeanHelper 
{

  public static final String RCS_ID=
    "$Header: OAScriptHelper.java 120.1 2005/06/03 07:26:56 atgops1 noship $";
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.webui");
    

  /**
   * Create a web bean instance
   */
  protected OAWebBean createWebBean(OAPageContext pageContext, 
                                    OAWebBeanMetaData metaData,
                                    String type)
  {
    OAScriptBean scriptBean = new OAScriptBean();

    // Without metadata the third argument is used only to derive the node name.
    if(metaData != null)
    {
      setMetaDataProperties(pageContext, scriptBean, metaData, type);
    }
    else
    {
      OAWebBeanHelper.createAndSetUINodeName(pageContext, scriptBean, type);
    }

    return scriptBean;
  }

  /**
   * initialze the OAScriptBean. Overriding so that we can initialize the 
   * source attribute correctly.
   */
  public void initialize(OAWebBean webBean, String viewUsageName)
  {
    // Inherited initialization must run first so the source binding set below is applied after it.
    super.initialize(webBean, viewUsageName);

    // The cast requires that only OAScriptBean instances are passed in. The source attribute is
    // then set to an OADataBoundValueURL keyed by RAW_SOURCE_KEY, so its value is computed when
    // rendered rather than fixed now.
    OAScriptBean scriptBean = (OAScriptBean)webBean;

    new OADataBoundValueURL(scriptBean);

    // bind the source attribute to the raw source URL
    scriptBean.setAttributeValue(oracle.apps.fnd.framework.webui.
                                 OAWebBeanConstants.SOURCE_ATTR,
                                 new OADataBoundValueURL(scriptBean,
                                                         RAW_SOURCE_KEY));
  }

}
