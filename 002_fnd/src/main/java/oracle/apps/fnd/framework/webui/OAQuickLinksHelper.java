/*
 * Creates and initializes OAQuickLinksBean instances. createWebBean builds a new bean and fills it
 * either from metadata or, when the metadata is null, with just a UI node name. initialize runs
 * the inherited setup first, then binds the bean's ancestor path attribute to an
 * OABoundValueQuickLinks built around that same bean, so the attribute's value comes from that
 * bound value rather than being stored as a fixed value.
 */
package oracle.apps.fnd.framework.webui;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.nav.OAQuickLinksBean;

/**
 * Class extends OAWebBeanHelper to facilitate initializing & processing
 * QuickLinks.
 */
public class OAQuickLinksHelper extends OAWebBeanHelper
{

  // ------------------------ Static & instance variables --------------------
  public static final String RCS_ID="$Header: OAQuickLinksHelper.java 120.1 2005/06/03 07:06:47 atgops1 noship $";
  public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.webui");

  // ------------------------ Constructor ------------------------------------

  public OAQuickLinksHelper()
  {
    super();
  }

  // ------------------------ Methods to process bean ------------------------

  // Creates a WebBean for a custom tag.
  protected OAWebBean createWebBean(OAPageContext    pageContext,
                                    OAWebBeanMetaData webBeanMetaData,
                                    String           uiXmlDefinitionName)
  {
    OAWebBean webBean = new OAQuickLinksBean();

    if (webBeanMetaData != null)
    {
      setMetaDataProperties(pageContext, webBean, webBeanMetaData,
                            uiXmlDefinitionName);
    }
    else
    {
      createAndSetUINodeName(pageContext, webBean, uiXmlDefinitionName);
    }

    return webBean;
  }

  // Initializes a QuickLinks Bean
  public void initialize(OAWebBean   bean,
                         String      uiXmlDefinitionName)
  {
    // The cast below assumes the bean is an OAQuickLinksBean; any other bean type throws
    // ClassCastException after the inherited initialization has already run.
    super.initialize(bean, uiXmlDefinitionName);

    OAQuickLinksBean quickLink = (OAQuickLinksBean)bean;
    OABoundValueQuickLinks boundValue =
      new OABoundValueQuickLinks(quickLink);
    quickLink.setAttributeValue(OAWebBeanConstants.ANCESTOR_PATH_ATTR,
                                boundValue);
  }
}
