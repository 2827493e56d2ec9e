package oracle.apps.fnd.etrm.details.popup.webui;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAApplicationModule;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.beans.OARawTextBean;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;

/**
 * Controller for the popup that shows a view's query text, as returned by getViewQueryText.
 */
public class QueryTextPopupCO extends OAControllerImpl
{
  public static final String  RCS_ID = "$Header: QueryTextPopupCO.java 120.0.12020000.5 2022/01/31 16:37:28 devuser8 noship $";
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "%packagename%");


  /**
   * Layout and page setup logic for a region.
   * @param pageContext the current OA page context
   * @param webBean the web bean corresponding to the region
   */
  public void processRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processRequest(pageContext, webBean);
	OAApplicationModule am = pageContext.getApplicationModule(webBean);
    // An empty result shows "No results found". A null result would throw at isEmpty.
    String query=(String)am.invokeMethod("getViewQueryText");
   
    String scriptText;
    if(!query.isEmpty()){
        // Escaped so characters like < and & in the query text render literally in the raw text
        // bean.
        scriptText="<html><pre>Cut, paste (and edit) the following text to query this object:"+"</pre><pre>"+escapeHtml(query)+"</pre></html>";
    }else{
        scriptText="<html><p><pre>No results found.</pre></p></html>";      
    } 
	OARawTextBean richText=(OARawTextBean)webBean.findChildRecursive("PopupRawText");
	richText.setText(scriptText);
  }

  /**
   * Escapes the five HTML-special characters and leaves null as null.
   */
  private static String escapeHtml(String s) {
    if (s == null) {
      return null;
    }
    StringBuffer sb = new StringBuffer(s.length());
    for (int i = 0; i < s.length(); i++) {
      char c = s.charAt(i);
      switch (c) {
        case '&': sb.append("&amp;"); break;
        case '<': sb.append("&lt;"); break;
        case '>': sb.append("&gt;"); break;
        case '"': sb.append("&quot;"); break;
        case '\'': sb.append("&#39;"); break;
        default: sb.append(c);
      }
    }
    return sb.toString();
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
  }

}
