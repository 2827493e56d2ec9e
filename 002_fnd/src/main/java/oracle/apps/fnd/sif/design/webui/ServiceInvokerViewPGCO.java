package oracle.apps.fnd.sif.design.webui;

import java.io.Serializable;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAApplicationModule;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.OAWebBeanConstants;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageStyledTextBean;
import oracle.apps.fnd.security.Vault;

public class ServiceInvokerViewPGCO extends OAControllerImpl
{
  public static final String RCS_ID = "$Header: ServiceInvokerViewPGCO.java 120.0.12020000.3 2013/05/29 19:32:01 jdoe noship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "%packagename%");

  /**
   * Layout and page setup logic for a region.
   * @param pageContext the current OA page context
   * @param webBean the web bean corresponding to the region
   */
  @Override
  public void processRequest(OAPageContext pageContext, OAWebBean webBean)
  { 
    // Runs the framework's own setup before this page reads beans or calls the application module.
    super.processRequest(pageContext, webBean);
    OAApplicationModule am = pageContext.getApplicationModule(webBean);
    
    // Get the definition name from the application module, falling back to the request parameter
    String defName = (String)am.invokeMethod("getDefinitionName");
    // An empty name from the application module counts as missing, the same as null.
    if(defName == null || "".equals(defName))
      defName = pageContext.getParameter("definition_name");
    
    //Remove active transaction record when moving to View page
    pageContext.removeTransactionValue("fromViewPage");
    
    //Initialize SIF definition details
    am.invokeMethod("initSIFDefinitionDetails", new Serializable[]{defName});

    OAMessageStyledTextBean userNamebean = (OAMessageStyledTextBean)webBean.findChildRecursive("UserName");      
    OAMessageStyledTextBean passwordBean = (OAMessageStyledTextBean)webBean.findChildRecursive("Password");
    //Fetch username/password/nonOverride and update the UI
    Boolean initDefaultSWAbsent = false;
    // The parameter types are passed explicitly so the call matches a String and Boolean
    // signature. defName must be non-null here, because getClass() is called on it.
    String userName = (String)am.invokeMethod("initPolicies", new Serializable[]{defName,initDefaultSWAbsent},
                                              new Class[]{defName.getClass(), initDefaultSWAbsent.getClass()});
    if(userName != null  && !"".equals(userName))
      userNamebean.setText(userName);
    
    //Show *** if a password is present
    String vaultKey = defName+userName;
    if (vaultKey.length() > 20)
        vaultKey = vaultKey.substring(0, 20);
     
    // A stored password is never shown; only a fixed mask appears, and only when the vault holds
    // an entry for the key.
    if (Vault.get("FND", vaultKey) != null)
        passwordBean.setText("******");

    //Initialize the HTTP configuration detials
    Boolean initDefaultIfAbsent = true;
    am.invokeMethod("initConfiguration", new Serializable[]{defName, initDefaultIfAbsent} ,
                    new Class[]{defName.getClass(), initDefaultSWAbsent.getClass()});
    
    //Check if configuration is missing and show warning to the user
    if("N".equalsIgnoreCase((String)am.invokeMethod("getDefinitionStatus")))
        am.invokeMethod("checkConfiguration", new Serializable[]{defName});
  }

  /**
   * Procedure to handle form submissions for form elements in
   * a region.
   * @param pageContext the current OA page context
   * @param webBean the web bean corresponding to the region
   */
  @Override
  public void processFormRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processFormRequest(pageContext, webBean);

    // Get the definition name from application module
    OAApplicationModule am = pageContext.getApplicationModule(webBean);
    String defName = (String)am.invokeMethod("getDefinitionName");
    
    //On update button click take the user to definition page with pre-populated information
    if (pageContext.getParameter("Update") != null)
    {
          // The flag marks the definition page as reached from here, and processRequest removes it
          // on return. It must be set before forwarding.
          pageContext.putTransactionValue("fromViewPage", "yes");
          pageContext.setForwardURL("OA.jsp?page=/oracle/apps/fnd/sif/design/webui/ServiceInvokerDefinitionPG" +
                                       "&definition_name=" +  defName , null, OAWebBeanConstants.KEEP_MENU_CONTEXT, null, null, true, "Y", OAWebBeanConstants.IGNORE_MESSAGES);
    }
          
    // On cancel button click forward to search page
    if (pageContext.getParameter("Cancel") != null)
    {
          pageContext.setForwardURL("OA.jsp?page=/oracle/apps/fnd/sif/design/webui/ServiceInvokerSearchPG" +
                                       "&definition_name=" +  defName , null, OAWebBeanConstants.KEEP_MENU_CONTEXT, null, null, false, "N", OAWebBeanConstants.IGNORE_MESSAGES);
    }
  }
}
