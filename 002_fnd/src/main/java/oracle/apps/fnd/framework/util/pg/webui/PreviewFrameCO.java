/*
 * Controls a page region that previews another region inside an iframe. Each request adds a hidden
 * form value, then adds the iframe only if no child with ID previewFrame exists. The iframe's
 * Rendered state and src come from attributes of PreviewPVO1. Then the root application module's
 * initQueryPreviewPVO (only when the iframe is created), resetPreviewRegion and, when prvDocPath
 * is given, showPreviewRegion are invoked by name in that order.
 */
package oracle.apps.fnd.framework.util.pg.webui;

import java.io.Serializable;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OADataBoundValueViewObject;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.OAUrl;
import oracle.apps.fnd.framework.webui.beans.OAHTMLWebBean;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.form.OAFormValueBean;

public class PreviewFrameCO extends OAControllerImpl
{
  public static final String RCS_ID="$Header: PreviewFrameCO.java 120.0 2009/07/17 09:41:21 builder noship $";
  public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.util.pg.webui");


  /**
   * Layout and page setup logic for a region.
   */
  public void processRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processRequest(pageContext, webBean);
    //Hidden field telling the framework not to increment the page counter
    OAFormValueBean hiddenBean = (OAFormValueBean) createWebBean(pageContext ,"HIDDEN", null, "oaBypassPageCounterIncr");
    hiddenBean.setValue("Y");
    webBean.addIndexedChild(hiddenBean);

    // The recursive lookup by ID keeps a second iframe from being built when processRequest runs
    // again on the same bean tree, and initQueryPreviewPVO is invoked only on that first build.
    if(webBean.findIndexedChildRecursive("previewFrame") == null)
    {
      OAHTMLWebBean iframeBean = (OAHTMLWebBean)createWebBean(pageContext, "HTML_WEB", null, "iframe");
      iframeBean.setID("previewFrame");
      iframeBean.setUINodeName("previewFrame");
      iframeBean.setHTMLAttributeValue("name", "previewFrame");
      iframeBean.setHTMLAttributeValue("frameborder", "0");
      iframeBean.setHTMLAttributeValue("width", "100%");
      iframeBean.setHTMLAttributeValue("height", "100%");
      iframeBean.setHTMLAttributeValue("title", "previewFrame");
      // Binding Rendered to PreviewPVO1 means whether the iframe appears is read from that view
      // object's Rendered attribute at render time, not fixed here.
      OADataBoundValueViewObject myBoundVO = new OADataBoundValueViewObject(iframeBean, "Rendered", "PreviewPVO1");
      iframeBean.setAttributeValue(RENDERED_ATTR, myBoundVO);

      // The src attribute is bound the same way, so the page the frame loads follows the view
      // object's RegionSrc attribute.
      OADataBoundValueViewObject srcBoundVo = new OADataBoundValueViewObject(iframeBean, "RegionSrc", "PreviewPVO1");
      iframeBean.setHTMLAttributeValue("src", srcBoundVo);
      webBean.addIndexedChild(iframeBean);

      pageContext.getRootApplicationModule().invokeMethod("initQueryPreviewPVO");
    }
    // Reset runs on every request before any show, so a request without prvDocPath leaves the
    // preview in its reset state.
    pageContext.getRootApplicationModule().invokeMethod("resetPreviewRegion");
    String regName = pageContext.getParameter("prvDocPath");
    // A null or empty prvDocPath skips the show step, so only the reset applies.
    if((null != regName) && !("".equals(regName)))
    {
      // The region name is URL-encoded before it is placed in the OA.jsp query, so characters such
      // as '&' in it cannot split the query string.
      OAUrl regUrl = new OAUrl("OA.jsp?region="+OAUrl.encode(pageContext, regName)+"&retainAM=Y");
      // The finished URL string is passed to the application module as the single Serializable
      // argument of showPreviewRegion.
      pageContext.getRootApplicationModule().invokeMethod("showPreviewRegion", new Serializable[]{regUrl.createURL(pageContext.getRenderingContext())});
    }
  }

  /**
   * Procedure to handle form submissions for form elements in
   * a region.
   */
  public void processFormRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processFormRequest(pageContext, webBean);
  }
}
