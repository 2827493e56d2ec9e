package oracle.apps.fnd.wf.monitor.webui;

import com.sun.java.util.collections.HashMap;

import java.io.Serializable;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAApplicationModule;
import oracle.apps.fnd.framework.OAViewObject;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.OAWebBeanConstants;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.form.OASubmitButtonBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAPageLayoutBean;
import oracle.apps.fnd.framework.webui.beans.nav.OAPageButtonBarBean;
import oracle.apps.fnd.wf.monitor.server.TxMonitorAMImpl;

/**
 * Controller for the outbound details page. It adds a View XML button only when a message payload
 * can be read.
 */
public class TxMonitorOutDetailsCO extends OAControllerImpl {

  public static final String RCS_ID="$Header: TxMonitorOutDetailsCO.java 120.1 2005/07/19 05:50:13 prnayak ship $";
  public static final boolean RCS_ID_RECORDED =
      VersionInfo.recordClassVersion(RCS_ID,
        "oracle.apps.fnd.wf.monitor.webui");

  public static final String LOG_PROFILE_NAME = "ECX_UTL_LOG_DIR";
  public static final String OUTBOUND = "OUT";

   public TxMonitorOutDetailsCO() {
  }

  @Override
  public void processRequest(OAPageContext pageContext, OAWebBean webBean)
  { 
     
      // let the base class create the bean and populate results
      super.processRequest(pageContext, webBean);
     
      String triggerId = pageContext.getParameter("triggerId");
      String msgId = pageContext.getParameter("msgId");

      OAViewObject vo = 
           (OAViewObject)pageContext.getApplicationModule(webBean).findViewObject("TxMonitorOutDetailsExpVO");
      // This array is reused: first it carries triggerId for the details query, then it is
      // overwritten with msgId for the XML query.
      Serializable[] key = {triggerId};
      vo.invokeMethod("initQuery", key);

      Serializable[] param = {OUTBOUND};
      OAApplicationModule am = pageContext.getApplicationModule(webBean);
      am.invokeMethod("changeStatusFromNum",param);

      am.invokeMethod("changePartyType",param);


      // The button is rendered only when msgId is non-empty, the XML query has executed and
      // payloadToString returns non-null. Any other outcome leaves it hidden.
      boolean btnRender = true;
      // determine if we have to render the XML viewer button
      if (msgId == null || msgId.equals(""))
          btnRender = false;
      else
      {
         // trigger the query again to set the clob locator to a
         // new one. The earlier one expires after the first fetch
         OAViewObject voXml = 
           (OAViewObject)pageContext.getApplicationModule(webBean).findViewObject("ViewXMLExpVO");
         // Overwriting the array is possible only because the details query has already consumed
         // triggerId.
         key[0] = msgId;
         voXml.invokeMethod("initQuery",key);

         if (voXml.isExecuted())
         {
            // The view object uses the clob locator
            // only on the first fetch. So lock stat, it
            // will hold the value of the XML document.
            TxMonitorAMImpl assm = (TxMonitorAMImpl)pageContext.getApplicationModule(webBean);
            String stat = assm.payloadToString();
            if (stat == null)
              btnRender = false;
          }
          else
            btnRender = false;
      }

      // create and add the ViewXML std button if needed;
      if (btnRender)
      {

        // The button bar is built fresh on each request. The button's node name "ViewXMLButton"
        // must match the parameter checked in processFormRequest.
        OAPageButtonBarBean pageButtonBar =
        (OAPageButtonBarBean)createWebBean(pageContext,
                                           "PAGE_BUTTON_BAR_BEAN");

        OASubmitButtonBean button = (OASubmitButtonBean)createWebBean(pageContext,
                                                                 "BUTTON_SUBMIT");
        button.setUINodeName("ViewXMLButton");
        button.setValue("ViewXMLButton");
        button.setText("View XML");
        pageButtonBar.addIndexedChild(button);

        OAPageLayoutBean pageLayoutBean =
         pageContext.getPageLayoutBean();
        pageLayoutBean.prepareForRendering(pageContext);
        pageLayoutBean.setPageButtons(pageButtonBar);

      }
  }

  @Override
  public void processFormRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processFormRequest(pageContext, webBean);

    // This name must match the setUINodeName value given to the button in processRequest.
    if (pageContext.getParameter("ViewXMLButton") != null)
    {
       String msgId = pageContext.getParameter("msgId");
       HashMap params = new HashMap();
       params.put("msgId", msgId);
       // forward the URL to display the XML and return
       // to the same page
       pageContext.setForwardURL("TXMONITORXMLPG",
                                  OAWebBeanConstants.KEEP_MENU_CONTEXT,
                                  null,
                                  params,
                                  true, // Retain AM
                                  "Y",
                                  OAWebBeanConstants.IGNORE_MESSAGES);

    }
  }

}
