/*
 * Shows the event-message details of a workflow item and lets the user download the event data as
 * an XML file. processRequest queries EventMessageAttributesVO by item type, item key and
 * parameter name, then checks whether the first row's EventData CLOB has any length. On a
 * view-data request it hands off to setDownloadContext. Otherwise it sets the page title and shows
 * the view-data text only when data exists. processFormRequest marks the WF_QUERY_EVENT
 * transaction value "N" and redirects, so the next processRequest skips the requery once and then
 * clears the flag.
 */
package oracle.apps.fnd.wf.monitor.webui;

import java.io.IOException;
import java.io.Serializable;
import java.sql.SQLException;

import javax.servlet.http.HttpServletRequest;

import oracle.apps.fnd.common.MessageToken;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAApplicationModule;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.OARow;
import oracle.apps.fnd.framework.OAViewObject;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAPageLayoutBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageStyledTextBean;
import oracle.apps.fnd.util.FileNameUtil;
import oracle.cabo.ui.UINode;
import oracle.jbo.domain.ClobDomain;
import oracle.sql.CLOB;

/**
 * Controller to view details of an event.
 * @see EventDetailsFootCO
 */
public class EventDetailsCO extends OAControllerImpl
{
  // Version
  public static final String  RCS_ID      = "$Header: EventDetailsCO.java 120.2 2011/05/11 13:31:26 dsardar ship $";
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID,
                                   "oracle.apps.fnd.wf.monitor.webui");

  /**
   * Layout and page setup logic for a region.
   * @param pageContext the current OA page context
   * @param webBean the web bean corresponding to the region
   */
  public void processRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processRequest(pageContext, webBean);

    // Get the request parameters
    String itemType = pageContext.getParameter("itemType");
    String itemKey = pageContext.getParameter("itemKey");
    String eventName = pageContext.getParameter("parameterName");

    // A null value or any value other than "N" makes processRequest run the query.
    String qryEvent = (String)pageContext.getTransactionValue("WF_QUERY_EVENT");

    OAApplicationModule am = pageContext.getApplicationModule(webBean);
    OAViewObject messageAttributesVO = (OAViewObject)am.findViewObject("EventMessageAttributesVO");
    // After the form-request redirect the flag is "N", so the rows already in the view object are
    // used as they are instead of being queried again.
    if (!"N".equals(qryEvent))
    {
      messageAttributesVO.invokeMethod("initQuery",
                                 new Serializable[] {itemType, itemKey, eventName});
    }
    // Skip the query once and reset the flag
    else
    {
        // Clearing the flag means only the one request that follows the redirect skips the query.
        pageContext.putTransactionValue("WF_QUERY_EVENT", (String)null);
    }

    boolean hasEventData = false;
    // first() gives null for an empty row set, which leaves hasEventData false.
    OARow msgAttrRow = (OARow)messageAttributesVO.first();
    if (msgAttrRow != null)
    {
      ClobDomain clobD = (ClobDomain)msgAttrRow.getAttribute("EventData");
      CLOB event_data_clob = null;
      int colLength = 0;

      if (clobD != null)
        event_data_clob = (CLOB) clobD.getData();

      // If reading the CLOB length throws, colLength stays 0 and the event data is treated as
      // absent.
      try{if (event_data_clob != null) colLength = (int)event_data_clob.length();}catch(SQLException sqle){}

      if (colLength > 0)
      {
        hasEventData = true;
      }
    }

    // Check for the view data event
    if ("VIEW_DATA".equals(pageContext.getParameter("WfViewDataEvent")))
    {
        // The root module's definition name and the view object's full name are stored so the
        // download page can find the EventData attribute.
        String amDefName = pageContext.getRootApplicationModule().getDefFullName();
        am.getOADBTransaction();
        String vue = messageAttributesVO.getFullName();

        // Download the event data as XML
        setDownloadContext(pageContext, amDefName, vue, "EventData", "event_data.xml", "text/xml");
    }
    else
    {
        OAPageLayoutBean page = pageContext.getPageLayoutBean();
        if (MonitorUtils.isAnonymous(pageContext))
        {
          page.prepareForRendering(pageContext);
          page.setGlobalButtons((UINode)null);
        }

        // The message fills WORKFLOW_IDENTIFIER with the item key and WORKFLOW_TYPE with the item
        // type.
        MessageToken t[] = {new MessageToken("WORKFLOW_IDENTIFIER", itemKey), new MessageToken("WORKFLOW_TYPE", itemType)};
        String pageTitle = pageContext.getMessage("FND", "WF_MON_EVENT_TITLE", t);

        page.setTitle(pageTitle);
        OAMessageStyledTextBean w = (OAMessageStyledTextBean)webBean.findIndexedChildRecursive("WfEventData");
        // Hidden by default and rendered again only when the CLOB has a length above zero.
        w.setRendered(false);
        if (hasEventData)
        {
          w.setText(pageContext, pageContext.getMessage("FND", "WF_MON_VIEW_EVENT_DATA", null));
          w.setRendered(true);
        }
     }
  }

  /**
   * Form submission logic for a region.
   * @param pageContext the current OA page context
   * @param webBean the web bean corresponding to the region
   */
  public void processFormRequest(OAPageContext pageContext,
                                 OAWebBean webBean)
  {
    super.processFormRequest(pageContext, webBean);
    // Check for the view data event
    if (pageContext.getParameter("WfViewDataEvent") != null &&
      pageContext.getParameter("WfViewDataEvent").length() > 0)
    {
        // Tells the processRequest that follows the redirect not to requery the view object.
        pageContext.putTransactionValue("WF_QUERY_EVENT", "N");

        pageContext.setRedirectURL(pageContext.getCurrentUrlForRedirect(), true, "Y");
    }
  }

  // Setup the context used to download the xml. It will end up on the OADownload.jsp
  public static void setDownloadContext(OAPageContext pageContext, String amDefName, String viewUsageName, String viewAttrName, String fileName, String contentType)
  {
    // Builds the file name sent to the browser from the servlet request in the session parameters,
    // using the "Attachment" disposition.
    String friendlyName = FileNameUtil.getDownloadableFileName((HttpServletRequest)pageContext.getNamedDataObject("_SessionParameters").selectValue(null,"HttpServletRequest"), fileName, "Attachment");

    pageContext.putSessionValue("oaDownloadAmDefName" , amDefName);
    pageContext.putSessionValue("oaDownloadViewUsageName" , viewUsageName);
    pageContext.putSessionValue("oaDownloadViewAttrName" , viewAttrName);
    pageContext.putSessionValue("oaFileDownloadName" , friendlyName);
    pageContext.putSessionValue("oaFileContentType" , contentType);
    // The download character set follows the client's Java encoding.
    pageContext.putSessionValue("oaDownloadCharSet" , pageContext.getOANLSServices().getJAVAClientEncoding());

    try
    {
      // The transaction id and retainAM=Y go to OADownload.jsp so it can use this transaction's
      // application module to read the attribute.
      pageContext.sendRedirect("OADownload.jsp?transactionid=" + pageContext.getTransactionId() + "&retainAM=Y");
    }
    catch (IOException e)
    {
      // A failed redirect is rethrown as an OAException that carries only the original message.
      throw new OAException(e.getMessage());
    }
  }
}
