/*
 * Lays out the log viewer page. Each render adds a stack layout to the page bean and fills it, top
 * to bottom, with the OalogviewerSearch region, a spacer of height "5", and the OalogviewerResults
 * region. Both regions are created from items in the page's own definition.
 */
package oracle.apps.fnd.oalogviewer.webui;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.layout.OASpacerBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAStackLayoutBean;

/**
 * Controller for the log viewer page; stacks the search and results regions.
 */
public class OALogViewerCO extends OAControllerImpl
{
  public static final String RCS_ID="$Header: OALogViewerCO.java 120.1 2005/06/22 09:28:30 devuser2 noship $";
  public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.oalogviewer.webui");

  public void processRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processRequest(pageContext, webBean);


      OAStackLayoutBean stackLayout = (OAStackLayoutBean)
                                      createWebBean(pageContext, "STACK_LAYOUT");

      // The stack is attached first, and its children are then added in display order.
      webBean.addIndexedChild(stackLayout);
      OAWebBean searchRegion = createWebBean(pageContext,
                                             webBean,
                                             "OalogviewerSearch");
      stackLayout.addIndexedChild(searchRegion);

      OASpacerBean spacer = (OASpacerBean) createWebBean(pageContext, "SPACER");
      // Keeps a small gap between the search and results regions.
      spacer.setHeight("5");
      stackLayout.addIndexedChild(spacer);

      OAWebBean resultsRegion = createWebBean(pageContext,
                                              webBean,
                                              "OalogviewerResults");
      stackLayout.addIndexedChild(resultsRegion);

  }
}
