/*
 * Drives a page that lists event subscriptions, filtered either by a system or by an event whose
 * GUID arrives as a request parameter. processRequest first hides admin-only regions for non-admin
 * users. It then queries CreateSubscriptionVO through whichever filter applies and retitles the
 * header with the resolved name. It also points the return link back to the matching search page
 * and hides the name column that would repeat on every row. processFormRequest reacts to the
 * create button by redirecting to the edit-subscription page, carrying the event GUID when present
 * and the system GUID otherwise.
 */
package oracle.apps.fnd.wf.bes.webui;

import java.io.Serializable;

import oracle.apps.fnd.common.MessageToken;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAApplicationModule;
import oracle.apps.fnd.framework.OAViewObject;
import oracle.apps.fnd.framework.server.OADBTransaction;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAHeaderBean;
import oracle.apps.fnd.framework.webui.beans.layout.OATableLayoutBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageStyledTextBean;
import oracle.apps.fnd.framework.webui.beans.table.OATableBean;
import oracle.apps.fnd.wf.bes.util.PlsqlUtils;
import oracle.apps.fnd.wf.bes.util.StringUtils;

public class BesViewSubscriptionCO extends OAControllerImpl
{
  /**
   * Registered with VersionInfo under this package when the class initializes, through
   * RCS_ID_RECORDED.
   */
  public static final String  RCS_ID="$Header: BesViewSubscriptionCO.java 120.1 2006/07/07 11:07:46 devuser1 ship $";
  public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.wf.bes.webui");


  /**
   * Layout and page setup logic for a region.
   * @param pageContext the current OA page context
   * @param webBean the web bean corresponding to the region
   */
  public void processRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processRequest(pageContext, webBean);
    
    // The role check runs before any layout work, so for non-admins the button region is already
    // hidden when its width is set just below.
    initPageOnRole(pageContext, webBean);

    /* Set the table width to 100% */
    OATableBean bean = (OATableBean)webBean.findIndexedChildRecursive("WfViewTable");
    bean.setWidth("100%");

    OATableLayoutBean btnbean = (OATableLayoutBean)webBean.findIndexedChildRecursive("WfButtonAlignRegion");
    btnbean.setWidth("100%");

    
    // The subscription view object belongs to the region's application module, and both query
    // branches below run their filter method on it.
    OAViewObject vo = (OAViewObject)pageContext.getApplicationModule(webBean).findViewObject("CreateSubscriptionVO");
    OAViewObject eventsVO = (OAViewObject)pageContext.getApplicationModule(webBean).findViewObject("EventsVO");

    /* Find the request parameters used by this page */
    String sysguid  = pageContext.getParameter("SystemGUID");
    String evtguid =  pageContext.getParameter("EventGUID");
    String toAdvAgt = pageContext.getParameter("TO");
    
    OAApplicationModule am = pageContext.getApplicationModule(webBean);

    /* Get the OADBTransaction instance */
    OADBTransaction dbtrans = am.getOADBTransaction();

    /* Find label we need to change */
    OAMessageStyledTextBean returnLabel = (OAMessageStyledTextBean)webBean.findIndexedChildRecursive("WfMonReturnLabel");

    // A TO value of "E" discards the system GUID, so control falls through to the event branch
    // when EventGUID is given. With neither GUID, nothing is queried and the header keeps its
    // default text.
    if ("E".equals(toAdvAgt))
    {
      // Since the advanced agent_icon has been clicked we should not
      // display the filters for this system.
      sysguid = null;
    }

    // The system filter takes precedence: if both GUIDs arrive and TO is not "E", only this branch
    // runs.
    if (sysguid != null)
    {
      vo.invokeMethod("queryBySystem", new Serializable [] {sysguid});
      // The application module gets the system GUID with a null event GUID; the event branch
      // passes the mirror pair.
      am.invokeMethod("setGuidParams", new Serializable [] {sysguid, null});
      
      String sysname = PlsqlUtils.getSystemNameFromGuid(dbtrans, sysguid);
      // An unresolvable GUID still yields a header, using the generic unknown-system message in
      // place of the name.
      if (sysname == null)
      {
        sysname = pageContext.getMessage("FND", "WF_BES_UNKNOWN_SYSTEMNAME", null);
      }
      MessageToken[] tokens = {new MessageToken("SYSTEM_NAME", sysname)};
      ((OAHeaderBean)webBean).setText(pageContext, pageContext.getMessage("FND", "WF_BESVIEW_SUBSCRIPTION_INSYS", tokens));

      /* Change the return to system text link */
      returnLabel.setText(pageContext, pageContext.getMessage("FND", "WF_BESVIEWSUBSCRRETURNTEXT2", null));
      // The system branch asks the search page to keep the application module and add a
      // breadcrumb, whereas the event branch links to the plain event search URL.
      returnLabel.setDestination(StringUtils.getSystemSearchURL() + "&retainAM=Y&addBreadCrumb=Y");
      /* Hide the systemname attributes on the page */
      (webBean.findIndexedChildRecursive("WfSystemName")).setRendered(false);
    }
    else if (evtguid != null)
    {
      // Filters the subscription rows to this event, and the event name column is hidden below
      // since every row would repeat it.
      vo.invokeMethod("queryByEvent", new Serializable [] {evtguid});
      am.invokeMethod("setGuidParams", new Serializable [] {null, evtguid});

      String evtname = PlsqlUtils.getEventNameFromGuid(dbtrans, evtguid);
      if (evtname == null)
      {
        evtname = pageContext.getMessage("FND", "WF_BES_UNKNOWN_EVENTNAME", null);
      }
      MessageToken[] tokens = {new MessageToken("EVENTNAME", evtname)};
      ((OAHeaderBean)webBean).setText(pageContext, pageContext.getMessage("FND", "WF_BESVIEWEVENTAGTSTOPHDR", tokens));

      /* change the return to event filters */
      returnLabel.setText(pageContext, pageContext.getMessage("FND", "WF_BESVIEWSUBSCRRETURNTEXT", null));
      returnLabel.setDestination(StringUtils.getEventSearchURL());
      /* Hide the event name attributes on the page */
      (webBean.findIndexedChildRecursive("WfEventName")).setRendered(false);
    }
  }

  public void processFormRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processFormRequest(pageContext, webBean);
    String evtguid =  pageContext.getParameter("EventGUID");
    String sysguid =  pageContext.getParameter("SystemGUID");
    // The create button counts as pressed whenever its request parameter is present, whatever its
    // value.
    boolean create = pageContext.getParameter("WfCreateSubscription") != null;
    // The URL is built on every form request but is only followed when create is set.
    String createSUbscriptionUrl = getEditSubscriptionUrl(evtguid, sysguid);
    if (create)
    {
      pageContext.setRedirectURL(createSUbscriptionUrl , true, "Y");
    }
  }

  private String getUpdateSubscriptionUrl()
  {
    // Builds a link whose Guid and SystemGUID values are the literal placeholders {@Guid} and
    // {@SystemGuid}, left unresolved here.
    StringBuffer sb = new StringBuffer(50);
    sb.append(StringUtils.getEditSubscriptionURL())
      .append("Guid={@Guid}")
      .append("&SystemGUID={@SystemGuid}");
    return sb.toString();
  }

  private String getEditSubscriptionUrl(String eventGuid, String systemGuid)
  {
     // An event GUID selects Mode=I, for example base + "Mode=I&EventGUID=ABC". Otherwise the URL
     // uses Mode=V with the system GUID.
     if (eventGuid != null)
     {
        StringBuffer sb = new StringBuffer(50);
        sb.append(StringUtils.getEditSubscriptionURL())
          .append("Mode=I")
          .append("&EventGUID=")
          .append(eventGuid);
        return sb.toString();
     }
     else
     {
        StringBuffer sb = new StringBuffer(50);
        sb.append(StringUtils.getEditSubscriptionURL())
          .append("Mode=V")
          .append("&SystemGUID=")
          .append(systemGuid);
        return sb.toString();
    
     } 
  }

 
  /**
   * Hide the action buttons and the update switcher unless the user has the workflow admin role
   */
  private void initPageOnRole(OAPageContext pageContext, OAWebBean webBean)
  {
    // The user name is what isWorkflowAdminRole checks against the workflow admin role, using the
    // module's database transaction.
    String role = pageContext.getUserName();
    OAApplicationModule am = pageContext.getApplicationModule(webBean);
    OADBTransaction dbtxn=am.getOADBTransaction();

    // For non-admins both the button region and the update switcher stop rendering; admins see the
    // page unchanged.
    if (!PlsqlUtils.isWorkflowAdminRole(role, dbtxn))
    {
        // Hide the action buttons
        OAWebBean aRegion = webBean.findIndexedChildRecursive("WfButtonAlignRegion");
        OAWebBean uRegion = webBean.findIndexedChildRecursive("WfUpdateSwitcher");
        aRegion.setRendered(false);
        uRegion.setRendered(false);        
    }
    
    return;
  }
  
}
