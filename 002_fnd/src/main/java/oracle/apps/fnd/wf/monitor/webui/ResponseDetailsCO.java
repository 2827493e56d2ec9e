package oracle.apps.fnd.wf.monitor.webui;

import java.io.Serializable;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAApplicationModule;
import oracle.apps.fnd.framework.OARow;
import oracle.apps.fnd.framework.OAViewObject;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.OAUrl;
import oracle.apps.fnd.framework.webui.beans.OAStaticStyledTextBean;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAHeaderBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAPageLayoutBean;
import oracle.apps.fnd.framework.webui.beans.layout.OATableLayoutBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageStyledTextBean;
import oracle.apps.fnd.framework.webui.beans.nav.OALinkBean;
import oracle.apps.fnd.wf.WFConstants;
import oracle.apps.fnd.wf.utilities.webui.WFUIUtils;
import oracle.cabo.ui.UINode;

/**
 * Controller for the notification response details page.
 * 
 */
public class ResponseDetailsCO extends OAControllerImpl implements WFConstants
{
  public static final String RCS_ID="$Header: ResponseDetailsCO.java 120.2 2008/01/04 09:34:20 rajarram ship $";
  public static final boolean RCS_ID_RECORDED =
                        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.wf.monitor.webui");
  
  /*
   * @param pageContext,
   * @param webBean
   */
  public void processRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processRequest(pageContext, webBean);
    
    if (MonitorUtils.isAnonymous(pageContext))
    {
      // Anonymous users get no global buttons.
      OAPageLayoutBean pageLayoutBean = pageContext.getPageLayoutBean();
      pageLayoutBean.prepareForRendering(pageContext);
      pageLayoutBean.setGlobalButtons( (UINode)null );
    }

        // Initialize NotificationDetailsVO for the requested notification
        // and show the signer details.
    OAApplicationModule am = pageContext.getApplicationModule(webBean);
    // Signer details are built only when nid is in the request. Without it, neither
    // NotificationDetailsVO nor SignerDetailsVO is queried here.
    String nid = pageContext.getParameter("nid");
    if (nid != null)
    {
      OAViewObject vo = (OAViewObject)am.findViewObject("NotificationDetailsVO");
      // initQuery receives only the notification id, with no class array.
      vo.invokeMethod("initQuery", new Serializable[] { nid } );
      setSignerResponse(pageContext, webBean);
    }

    OAHeaderBean responseDetailsBean = (OAHeaderBean)webBean.findIndexedChildRecursive("ResponseRegion");

    // The order of these adds is the visible order: text, spacing, then the attributes region.
    responseDetailsBean.addIndexedChild
      ((OAStaticStyledTextBean)createWebBean(pageContext,
                                             responseDetailsBean,
                                             "FndText"));

    // Provide a bit of separation between the static and dynamic content.
    WFUIUtils.addSpecialVerticalSpace(pageContext, responseDetailsBean, this);

    // Add the response attributes region.
    responseDetailsBean.addIndexedChild
      ((OATableLayoutBean)createWebBean(pageContext,
                                        responseDetailsBean,
                                        "AttributesRegion"));

              // Dynamically build the webBeans to display the response attributes.
    pageContext.putParameter("BUILD_ATTR_MODE", "DISPLAY");

    // Collect data from the view objects.
    String itemType = null;
    String itemKey = null;

    // Get the master view object name from the transaction because
    // it differs depending on where the page was reached from.
    String masterVoName     = (String)pageContext.getTransactionValue("WF_MASTER_VO");
    // The master view object name comes from the transaction, and its current row supplies the
    // item type and key. That row must exist before this page renders.
    OAViewObject vo       = (OAViewObject)am.findViewObject(masterVoName);
    OARow curVal            = (OARow)vo.getCurrentRow();
    itemType                = (String)curVal.getAttribute("ItemType");
    itemKey                 = (String)curVal.getAttribute("ItemKey");

    // Place the item type and key in the request parameters so that the
    // response attributes can be queried.
    pageContext.putParameter("itemType", OAUrl.encode(pageContext, itemType));
    // Both values are URL-encoded before being placed in the request, so whatever reads these
    // parameters gets encoded text.
    pageContext.putParameter("itemKey", OAUrl.encode(pageContext, itemKey));
  }

  /**
   * Procedure to handle form submissions for form elements in
   * a region.
   */
  public void processFormRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processFormRequest(pageContext, webBean);
  }

  // Upon the initialization of this page, make a decision about how to
  // display signer details.
  private void setSignerResponse(OAPageContext pageContext, OAWebBean webBean)
  {
    // Query the view object that contains details about the signer.
    Serializable[] parameters = { pageContext.getParameter("nid") };
    OAApplicationModule am  = pageContext.getApplicationModule(webBean);
    OAViewObject vo         = (OAViewObject)am.findViewObject("SignerDetailsVO");
    vo.invokeMethod("initQuery",parameters);

    // "Not required" is the default. It is kept when there is no signer row or the policy is
    // neither PSIG_ONLY nor PKCS7X509_ONLY.
    String sigDetailsMsg = new String( pageContext.getMessage( "FND", "WF_DIGSIG_NOT_REQ", null ));

    // first() returns null when the query found no signer row.
    if (vo.first() != null)
    {
      String sigPolicy = (String)vo.getCurrentRow().getAttribute("SigPolicy");
      // The policy is compared case-sensitively. A match also renders that policy's link, and the
      // other link is left as the region defines it.
      if (sigPolicy.equals("PSIG_ONLY"))
      {
        sigDetailsMsg = pageContext.getMessage( "FND", "WF_DIGSIG_PWD_REQ", null );
        OALinkBean link = (OALinkBean)webBean.findIndexedChildRecursive("PwdDigSigLink");
        link.setRendered(true);
      }
      else if (sigPolicy.equals("PKCS7X509_ONLY"))
      {
        sigDetailsMsg = pageContext.getMessage( "FND", "WF_DIGSIG_X509_REQ", null );
        OALinkBean link = (OALinkBean)webBean.findIndexedChildRecursive("X509DigSigLink");
        link.setRendered(true);
      }
    }
    OAMessageStyledTextBean styledText  =
		      (OAMessageStyledTextBean)webBean.findIndexedChildRecursive("SigDetailsText");
        // The text is set on every path, even when no policy matched.
        styledText.setText(sigDetailsMsg);
  }
}
