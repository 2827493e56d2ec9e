/*
 * Controls the review page of the look-and-feel editor. processRequest adds a hidden bypass field
 * and, once per bean tree, an iframe whose rendering and source follow the DispPreviewPage and
 * PreviewPageSrc attributes of LafPropertiesVO. It then asks the root application module to reset
 * the preview and sets the header to the create or update mode message. processFormRequest reacts
 * to the Go button by building a preview URL from the ReviewPagePath parameter, or a default page,
 * plus the session LafId, and passes it to the module's showPreviewPage. Both methods need LafId
 * to be present in the session.
 */
package oracle.apps.fnd.framework.laf.webui;

import java.io.Serializable;

import oracle.apps.fnd.common.MessageToken;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OADataBoundValueViewObject;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.OAUrl;
import oracle.apps.fnd.framework.webui.beans.OAHTMLWebBean;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.form.OAFormValueBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAHeaderBean;

public class LafReviewCO extends OAControllerImpl
{
  public static final String RCS_ID="$Header: LafReviewCO.java 120.9 2006/08/27 18:15:41 builder noship $";
  /**
   * Evaluated once when the class loads, registering the header string against the package name;
   * the flag holds whatever recordClassVersion returns.
   */
  public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.laf.webui");


  public void processRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processRequest(pageContext, webBean);

    // Hidden field so that the page counter is not incremented for this request.
    OAFormValueBean bypassPageCounterIncr = (OAFormValueBean)createWebBean(
                                                                pageContext, 
                                                                "HIDDEN", // type 
                                                                null, // view def
                                                                "oaBypassPageCounterIncr"); // id
    bypassPageCounterIncr.setValue("Y");
    // Added as an indexed child of the region itself on every request, so every submission from
    // this page carries the flag.
    webBean.addIndexedChild(bypassPageCounterIncr);

    
    String laf = (String)pageContext.getSessionValue("LafId");
    
    // Looking the frame up by ID keeps a second iframe from being added when the same bean tree is
    // processed again.
    if (webBean.findIndexedChildRecursive("lafFrame") == null){ // We haven't created the iFRAME Bean.

      OAHTMLWebBean iframe = (OAHTMLWebBean)createWebBean(pageContext, 
                                                          "HTML_WEB", // type
                                                          null, // view def.
                                                          "iframe");
      // This ID is what the lookup above searches for, so changing it would defeat that check and
      // add a new frame on every pass.
      iframe.setID("lafFrame");
      iframe.setUINodeName("lafFrame");
      iframe.setHTMLAttributeValue("name", "lafFrame");
      iframe.setHTMLAttributeValue("frameborder", "0");
      iframe.setHTMLAttributeValue("width", "100%");
      iframe.setHTMLAttributeValue("height", "100%");
      iframe.setHTMLAttributeValue("title", "lafFrame");

      // Both rendering and src are data bound, so the frame is shown or moved to a new page by
      // changing values in LafPropertiesVO rather than by editing the bean.
      iframe.setAttributeValue(RENDERED_ATTR, new OADataBoundValueViewObject(iframe, "DispPreviewPage",
                                                                             "LafPropertiesVO"));
      iframe.setHTMLAttributeValue("src", new OADataBoundValueViewObject(iframe, "PreviewPageSrc",
                                                                         "LafPropertiesVO"));

      webBean.addIndexedChild(iframe);
      
    }
    
    // Every time we come here, we reset the preview page.
    pageContext.getRootApplicationModule().invokeMethod("resetPreviewPage");
    
    // Set the header text based on the mode that we are invoked for.
    OAHeaderBean header = (OAHeaderBean)webBean.findIndexedChildRecursive("LafModeRN");
    String lafModeStr = "";

    // LafId must be in the session here; its string form replaces the LAF token in whichever mode
    // message is chosen.
    MessageToken[] tokens =
    {
       new MessageToken("LAF", pageContext.getSessionValue("LafId").toString())
    };   
    
    // The create flow takes precedence when both flags are Y; when neither flag is Y, the header
    // text is set to the empty string.
    if (pageContext.getSessionValue("CLAF_CREATE_FLOW") != null &&
        pageContext.getSessionValue("CLAF_CREATE_FLOW").equals("Y")){
      lafModeStr = pageContext.getMessage("FND", "FND_LAF_CREATE_MODE", tokens);
    }else if (pageContext.getSessionValue("CLAF_UPDATE_FLOW") != null &&
              pageContext.getSessionValue("CLAF_UPDATE_FLOW").equals("Y")){
      lafModeStr = pageContext.getMessage("FND", "FND_LAF_UPDATE_MODE", tokens);
    }

    header.setText(pageContext, lafModeStr);
  }

  /**
   * Procedure to handle form submissions for form elements in
   * a region.
   * @param pageContext the current OA page context
   * @param webBean the web bean corresponding to the region
   */
  public void processFormRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processFormRequest(pageContext, webBean);
    
    // Only the Go button triggers work here; any other submission gets only the base processing.
    if (pageContext.getParameter("Go") != null){
      // Extract the preview page parameter.
      String previewPage = pageContext.getParameter("ReviewPagePath");

      // Fall back to a default page in case preview page is not spec'd.
      if (previewPage == null || "".equals(previewPage)){
        // An absent or empty path falls back to a fixed page whose query string already carries
        // bypassPageCounterIncr=Y.
        previewPage = "OA.jsp?OAFunc=FWK_TOOLBOX_HOME&OAPB=FWK_TOOLBOX_BRAND" + 
                      "&OAHP=FWK_TOOLBOX_TUTORIAL_APP&OASF=FWK_TOOLBOX_HOME&" +
                      "bypassPageCounterIncr=Y";
      }

      // Set the fact that the page is to launched in preview mode.
      OAUrl urlBuilder = new OAUrl(previewPage + "&retainAM=Y" + "&OALAF=" +
                                   (String)pageContext.getSessionValue("LafId") +
                                   "&LAFPreview=Y");
      
      // The preview parameters are appended with a bare &, so the path must already have a query
      // string; for example, 'OA.jsp?page=X' with LafId 'dark' becomes
      // 'OA.jsp?page=X&retainAM=Y&OALAF=dark&LAFPreview=Y'. createURL then produces the form
      // passed as the single argument of showPreviewPage.
      Serializable[] parameters = { urlBuilder.createURL(pageContext.getRenderingContext()) };
      pageContext.getRootApplicationModule().invokeMethod("showPreviewPage",
                                                          parameters);
      
    }
  }

}
