package oracle.apps.fnd.rep.webui;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAStackLayoutBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageLayoutBean;
import oracle.apps.fnd.framework.webui.beans.nav.OALinkBean;
import oracle.apps.fnd.rep.server.BusinessEventsVOImpl;
import oracle.apps.fnd.rep.server.BusinessEventsVORowImpl;
import oracle.apps.fnd.rep.util.PageForwarderUtil;
import oracle.cabo.ui.action.FireAction;
import oracle.cabo.ui.collection.Parameter;

/*******************************************************************************
 * This class is responsible for creating a list of links which go to 
 * BusinessEventsDetails for the specific event.  
 *    
 * This class creates the links for all the business events
 ******************************************************************************/
public class BusinessEventsRNCO extends OAControllerImpl
{
  public static final String  RCS_ID="$Header: BusinessEventsRNCO.java 120.0 2005/05/07 08:48:46 appldev noship $";
  public static final boolean RCS_ID_RECORDED = 
      VersionInfo.recordClassVersion(RCS_ID, "%packagename%");

  public BusinessEventsRNCO()
  {
  }

  /*****************************************************************************
   * Procedure to handle layout and a client bean (or nested region)
   * @param pageContext The page context
   * @param webBean The web bean corresponding to the region
   ****************************************************************************/
  public void processRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processRequest(pageContext, webBean);
    BusinessEventsVOImpl eventsVO = 
        (BusinessEventsVOImpl)pageContext.getApplicationModule(webBean).findViewObject("BusinessEventsVO"); 
    // Until the view object has been queried there is nothing to list, so the region is left as
    // designed, neither filled nor hidden.
    if (!eventsVO.isExecuted())
    {
        return;
    }
    OAMessageLayoutBean page = 
        (OAMessageLayoutBean)webBean.findChildRecursive("BusinessEventsLayout");
    page.setVAlign("top");
    OAStackLayoutBean stack = 
        (OAStackLayoutBean)page.findChildRecursive("BusinessEventsStack");
    // Removes links from an earlier render so the events are not listed twice when the request is
    // processed again.
    stack.clearIndexedChildren();

    int i = 0;
    BusinessEventsVORowImpl CurrentRow = 
        (BusinessEventsVORowImpl)eventsVO.first();
    
    while (CurrentRow != null)
    {
      // The counter keeps each link id unique, e.g. BusinessEventLink0, BusinessEventLink1, and
      // ends up as the number of events listed.
      OALinkBean link = 
          (OALinkBean)createWebBean(pageContext, "LINK_BEAN", null, 
                                    "BusinessEventLink"+i);
      FireAction eventLinkAction = new FireAction("BusinessEventDetails",true);
     
      Parameter eventLinkParam = new Parameter();
      eventLinkParam.setKey("EventName");      
      // The parameter carries the trimmed name while the link text shows it untrimmed;
      // processFormRequest reads it back under the key EventName.
      eventLinkParam.setValue(CurrentRow.getValue().trim());
      
      Parameter[] parameters = { eventLinkParam };
      eventLinkAction.setParameters(parameters);
      link.setPrimaryClientAction(eventLinkAction);
      link.setText(CurrentRow.getValue());
      link.setCSSClass("OraLinkText");
      stack.addIndexedChild(link);
      i++;
      CurrentRow = (BusinessEventsVORowImpl)eventsVO.next();
    }
    
    // One event gets a singular prompt and several get a plural one; with none the whole region is
    // hidden rather than showing an empty list.
    if (i > 0)
    {
      if (i == 1)
        page.setPrompt("Business Event"); 
      else
        page.setPrompt("Business Events");
    }
    else
    {
        webBean.setRendered(false);
    }
  }

  /*****************************************************************************
   * Procedure to handle form submissions for form elements in 
   * a region
   * @param pageContext The page context
   * @param webBean The web bean corresponding to the region
   ****************************************************************************/
  public void processFormRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processFormRequest(pageContext, webBean);
    String event = pageContext.getParameter("event");

    if (event != null)
    {
      // Only the event fired by the links is handled; any other submit gets the superclass
      // handling alone.
      if ("BusinessEventDetails".equals(event ))
      {
        String eventName = pageContext.getParameter("EventName");
        PageForwarderUtil.forwardToBusinessEventDetailsPage(eventName, pageContext);
      }
    }
  } 
}
