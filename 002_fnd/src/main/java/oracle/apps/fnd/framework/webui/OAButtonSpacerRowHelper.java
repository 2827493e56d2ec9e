/*
 * Creates the spacer row that separates rows of buttons. createWebBean sets the row's cell height
 * to "6" and raises it to "10" when AgentUtils reports a touch device. It then applies metadata or
 * assigns a generated node name. initialize adds nothing beyond the inherited spacer-row setup.
 */
package oracle.apps.fnd.framework.webui;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAButtonSpacerRowBean;

/**
 * Strategy to rendering a spacing between buttons
 * OAButtonSpacerRowHelper is helper class for rendering the class
 */
public class OAButtonSpacerRowHelper extends OASpacerRowHelper
{
  public static final String RCS_ID = 
    "$Header: OAButtonSpacerRowHelper.java 120.1.12020000.3 2015/09/07 06:48:11 devuser1 ship $"; 
  public static final boolean RCS_ID_RECORDED = 
    VersionInfo.recordClassVersion(RCS_ID, 
                                   "oracle.apps.fnd.framework.webui");
  @Override
  protected OAWebBean createWebBean
              (
                OAPageContext pageContext, 
                OAWebBeanMetaData      metaData,
                String       namespace
              )
  {
    // The cell height is set before the metadata is applied, so any cell height that
    // setMetaDataProperties sets would replace these defaults.
    OAWebBean webBean = new OAButtonSpacerRowBean();

    // Setting Cell height
    ((OAButtonSpacerRowBean)webBean).setCellHeight("6");
    // Setting Cell Height as 10 for touch devices
    if(AgentUtils.isTouchDevice(pageContext)) {
        ((OAButtonSpacerRowBean)webBean).setCellHeight("10");
    }
    // Without metadata the bean gets only a generated node name and keeps the default cell height
    // chosen above.
    if (metaData != null)
    {
      setMetaDataProperties(pageContext, webBean, metaData, namespace);
    }
    else
    {
      OAWebBeanHelper.createAndSetUINodeName(pageContext, webBean, namespace);
    }

    return webBean;
  }
  
  @Override
  public void initialize(OAWebBean webBean, String namespace)
  {
    super.initialize(webBean, namespace);
  }
}
