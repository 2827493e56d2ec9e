package oracle.apps.fnd.etrm.details.popup.webui;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAApplicationModule;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.beans.OARawTextBean;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;

/**
 * Controller for Query Popup page.
 */
public class QueryPopupCO extends OAControllerImpl
{
  public static final String  RCS_ID = "$Header: QueryPopupCO.java 120.0.12020000.3 2022/01/27 12:29:19 devuser7 noship $";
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
    setQueryTextInPopup(pageContext,webBean);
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
  
  public void setQueryTextInPopup(OAPageContext pageContext, OAWebBean webBean){
    OAApplicationModule am = pageContext.getApplicationModule(webBean);
    // An empty string shows "No results found". A null result would throw at isEmpty.
    String query=(String)am.invokeMethod("getSelectQuery");
   
    
    OARawTextBean richText=(OARawTextBean)webBean.findIndexedChildRecursive("Query");
    String scriptText;
    if(!query.isEmpty()){
        // Escaped so that SQL such as "a < b" appears literally inside the pre block.
        scriptText="<html><pre>Cut, paste (and edit) the following text to query this object:"+"</pre><pre>"+escapeHtml(query)+"</pre></html>";
    }else{
        scriptText="<html><p><pre>No results found.</pre></p></html>";      
    }    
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
}
