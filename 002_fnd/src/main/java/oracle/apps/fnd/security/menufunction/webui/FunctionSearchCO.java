package oracle.apps.fnd.security.menufunction.webui;

import com.sun.java.util.collections.HashMap;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.OAWebBeanConstants;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageTextInputBean;

/**
 * Controller for the function search page.
 */
public class FunctionSearchCO extends OAControllerImpl
{
  public static final String RCS_ID = "$Header: FunctionSearchCO.java 120.3 2011/11/22 11:48:32 devuser2 ship $";
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.security.menufunction.webui");

  /**
   * Layout and page setup logic for a region.
   * @param pageContext the current OA page context
   * @param webBean the web bean corresponding to the region
   */
  public void processRequest(OAPageContext pageContext, OAWebBean webBean)
  {
      super.processRequest(pageContext, webBean);
      Utils.setSearchHeader(pageContext, webBean);

      // Hidden only if the region actually contains it, which is why the null check is needed.
      OAWebBean Messages= webBean.findIndexedChildRecursive("WebHtmlCall");
      
      if(Messages != null){
          Messages.setRendered(false);
      }
      
  }

  /**
   * Procedure to handle form submissions for form elements in
   * a region.
   * @param pageContext the current OA page context
   * @param webBean the web bean corresponding to the region
   */
  public void processFormRequest(OAPageContext pageContext, OAWebBean webBean)
  {
      // Both fields are trimmed before super.processFormRequest, so later handling sees the
      // trimmed values.
      OAMessageTextInputBean codeRow = (OAMessageTextInputBean)webBean.findIndexedChildRecursive("SimpleCode");
      OAMessageTextInputBean nameRow = (OAMessageTextInputBean)webBean.findIndexedChildRecursive("SimpleName");
      String codeValue = (String)codeRow.getValue(pageContext);
      String nameValue = (String)nameRow.getValue(pageContext);
      
      String codeValueN = null;
      String nameValueN = null;
      
      // strip leading whitespace from the search criteria
      if (codeValue != null){
          // Only leading whitespace is removed. For example, "  ABC " becomes "ABC ". A null value
          // stays null.
          codeValueN = codeValue.replaceAll( "^\\s+","");
      }
      
      if (nameValue != null){
          nameValueN = nameValue.replaceAll( "^\\s+","");
      }
      
      ( ( OAMessageTextInputBean) webBean.findIndexedChildRecursive( "SimpleCode" ) ).setValue(pageContext,codeValueN);

      ( ( OAMessageTextInputBean) webBean.findIndexedChildRecursive( "SimpleName" ) ).setValue(pageContext,nameValueN);
    super.processFormRequest(pageContext, webBean);

    if (pageContext.getParameter("Create") != null) {
      HashMap h = new HashMap(2);
      // createStep "1" and INITQUERY "Y" make the create page start fresh at step one.
      h.put("createStep", "1");
      h.put("INITQUERY", "Y");
      pageContext.setForwardURL("OA.jsp?page=/oracle/apps/fnd/security/menufunction/webui/FunctionCreatePG",
                                null,
                                OAWebBeanConstants.KEEP_MENU_CONTEXT,
                                null,
                                h,
                                true, // retain AM
                                "N",
                                OAWebBeanConstants.IGNORE_MESSAGES);
    }
  }

}
