/*
 * Sets up a test page from request parameters: it can force a NullPointerException, show two
 * optional header regions, run the agents query with filter values from the request, and give the
 * attachment link's application module a fixed attachment string. Each "yes" check compares the
 * parameter exactly, so "YES" or a missing parameter leaves that behaviour off.
 */
package oracle.apps.fnd.wf.worklist.webui;

import java.io.Serializable;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAApplicationModule;
import oracle.apps.fnd.framework.OAViewObject;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAHeaderBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageAttachmentLinkBean;
import oracle.apps.fnd.framework.webui.beans.table.OATableBean;
import oracle.apps.fnd.wf.utilities.webui.FndAtchParser;
import oracle.apps.fnd.wf.worklist.server.WorklistAMImpl;

public class TestEmbedNtfCO extends OAControllerImpl
{
  public static final String RCS_ID="$Header: TestEmbedNtfCO.java 120.0 2005/05/07 11:58:40 appldev noship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.wf.worklist.webui");

  /**
   * Layout and page setup logic for a region.
   * @param pageContext the current OA page context
   * @param webBean the web bean corresponding to the region
   */
  public void processRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processRequest(pageContext, webBean);

    String throwException = pageContext.getParameter("throwNullPntr");

    if (("yes").equals(throwException))
    {
      // Thrown before any bean or query work, so the rest of the page setup is skipped.
      throw new NullPointerException();
    }

    OAHeaderBean subTabHeader= (OAHeaderBean) webBean.findIndexedChildRecursive("subTabHdrRN");
    OAHeaderBean hideShowHeader= (OAHeaderBean) webBean.findIndexedChildRecursive("hideShowHdrRN");

    String renderSubTab = pageContext.getParameter("renderSubTab");
    String renderHideShow = pageContext.getParameter("renderHideShow");

    if(("yes").equals(renderSubTab))
    {
      // Headers are only ever switched on here, so without the parameter they keep the rendered
      // state declared for the region.
      subTabHeader.setRendered(true);
    }

    if(("yes").equals(renderHideShow))
    {
      hideShowHeader.setRendered(true);
    }

    OATableBean table = (OATableBean)webBean.findIndexedChildRecursive("ResultsTableRN");
    table.setWidth("100%");


    OAApplicationModule am = pageContext.getApplicationModule(webBean);
    OAViewObject agentsVO = (OAViewObject)am.findViewObject("AgentsVO");
    String agentName = pageContext.getParameter("Name");
    String protocol = pageContext.getParameter("Protocol");
    String agentAddress = pageContext.getParameter("Address");
    String systemName = pageContext.getParameter("SystemName");
    String direction = pageContext.getParameter("Direction");
    String type = pageContext.getParameter("Type");
    String status = pageContext.getParameter("Status");

    // Status is passed before type, and this array order must match the parameter list of the view
    // object's initQuery method. Filters absent from the request are passed as null.
    agentsVO.invokeMethod("initQuery", new Serializable[] { agentName, protocol, agentAddress, systemName, direction,
                          status, type});


    // Set the product team VO with a fixed attachment string
    String attachmentString  = "FND:entity=PO_HEADERS&pk1name=PO_HEADER_ID&pk1value=9395";
    FndAtchParser atchParser = new FndAtchParser();
    atchParser.init(attachmentString);
    // The module is found through the attachLink bean and cast to WorklistAMImpl, so a bean with
    // no attachLink child, or one tied to another module type, fails here.
    WorklistAMImpl worklistAm = (WorklistAMImpl) pageContext.getApplicationModule((OAMessageAttachmentLinkBean)webBean.findIndexedChildRecursive("attachLink"));
    // Hands the parsed attachment string to the module, whose setProductTeamVO prepares the
    // product team view object from it.
    worklistAm.setProductTeamVO(atchParser);
  }
}
