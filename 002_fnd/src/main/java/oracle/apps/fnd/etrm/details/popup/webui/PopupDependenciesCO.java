package oracle.apps.fnd.etrm.details.popup.webui;

import java.io.Serializable;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.etrm.details.server.DBAobjReferencedByVOImpl;
import oracle.apps.fnd.etrm.details.server.DBAobjReferencesVOImpl;
import oracle.apps.fnd.framework.OAApplicationModule;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.beans.OARawTextBean;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.table.OATableBean;

/**
 * Controller for Database Dependencies popup page.
 */
public class PopupDependenciesCO extends OAControllerImpl
{
  public static final String  RCS_ID = "$Header: PopupDependenciesCO.java 120.0.12020000.5 2021/12/03 10:21:15 devuser6 noship $";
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
    String objectName = (String)pageContext.getParameter("ObjectName");
    String objectType = (String)pageContext.getParameter("Type");
    String objectOwner = (String)pageContext.getParameter("Owner");
    // initDependencies must run before addDependecies, which reads the two view objects it
    // prepares.
    am.invokeMethod("initDependencies", new Serializable[] { objectName, objectType, objectOwner });
    addDependecies(pageContext,webBean);
  }

 
  public void addDependecies(OAPageContext pageContext, OAWebBean webBean){
    String objectName = (String)pageContext.getParameter("ObjectName");
    
    // The name is escaped because OARawTextBean renders raw HTML; for example, "A<B" becomes
    // "A&lt;B". Each message is appended after the name, so the name is shown as it is.
    String script="<!DOCTYPE html><html><body></br><b>" + escapeHtml(objectName) + "</b> ";        
    String scriptEnd="</br></body></html>";
    
    OAApplicationModule am = pageContext.getApplicationModule(webBean);
    DBAobjReferencesVOImpl impl1=(DBAobjReferencesVOImpl)am.findViewObject("DBAobjReferencesVO1");
    OATableBean observationAdvTable = (OATableBean)webBean.findIndexedChildRecursive("DepObjRefTabRN");
    OARawTextBean dbobjRefText=(OARawTextBean)webBean.findIndexedChildRecursive("DepRefText");
    // With no rows, the table is hidden and only the "does not reference" sentence shows.
    if(impl1.hasNext()){
      dbobjRefText.setText(script + " is referencing the following:" + scriptEnd);
    }else{
      observationAdvTable.setRendered(false);
      dbobjRefText.setText(script + " does not reference any database object" + scriptEnd);
    }
    
   
    DBAobjReferencedByVOImpl impl2=(DBAobjReferencedByVOImpl)am.findViewObject("DBAobjReferencedByVO1");
    OATableBean observationAdvTable2 = (OATableBean)webBean.findIndexedChildRecursive("DepObjRefByTabRN");
    OARawTextBean dbobjRefByText=(OARawTextBean)webBean.findIndexedChildRecursive("DepRefByText");
    if(impl2.hasNext()){
      dbobjRefByText.setText(script + " is referenced by the following:" + scriptEnd);
    }else{
      observationAdvTable2.setRendered(false);
      dbobjRefByText.setText(script + " is not referenced by any database object" + scriptEnd);
    }
    }

  /**
   * Escapes the five HTML-special characters. null is returned as null, which concatenation prints
   * as "null".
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
