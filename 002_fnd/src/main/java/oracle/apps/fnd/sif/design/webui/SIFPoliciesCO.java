/*
 * Controller for a definition's policy page, which holds a user name and a password.
 * processRequest loads the stored user name through initPolicies. It derives a key of at most 20
 * characters from the definition name plus the user name and checks the vault under that key to
 * pick the password tip. It also runs a configuration check when the definition status is N and
 * sets the instruction text. On Apply, processFormRequest checks that the two password entries
 * match, writes the password to the vault under the same key, and saves the user name, module and
 * key through insertProperties. Cancel returns to the definition page.
 */
package oracle.apps.fnd.sif.design.webui;

import com.sun.java.util.collections.HashMap;

import java.io.Serializable;

import oracle.apps.fnd.common.MessageToken;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAApplicationModule;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.OAWebBeanConstants;
import oracle.apps.fnd.framework.webui.beans.OAStaticStyledTextBean;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.form.OAFormValueBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageTextInputBean;
import oracle.apps.fnd.security.Vault;

public class SIFPoliciesCO extends OAControllerImpl {
    public static final String RCS_ID = "$Header: SIFPoliciesCO.java 120.0.12020000.7 2013/06/01 18:17:31 adeveloper noship $";
    public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "%packagename%");

    public SIFPoliciesCO() {
    }

    /**
     * Sets up the page before it is rendered.
     * @param pageContext
     * @param webBean
     */
    public void processRequest(OAPageContext pageContext, OAWebBean webBean) {
        super.processRequest(pageContext, webBean);
        OAApplicationModule oam =
            (OAApplicationModule) pageContext.getRootApplicationModule();

        OAMessageTextInputBean userName =
            (OAMessageTextInputBean) webBean.findChildRecursive("UserName");

        OAStaticStyledTextBean passwordTip =
            (OAStaticStyledTextBean) webBean.findChildRecursive("PasswordTip");


        String definitionName =
            (String) oam.invokeMethod("getDefinitionName");

        String definitionDisplayName =
            (String) oam.invokeMethod("getDefinitionDisplayName");
    
        // The hidden value carries the definition name into processFormRequest, which reads it as
        // the "definitionName" parameter.
        OAFormValueBean bean =
        (OAFormValueBean) webBean.findIndexedChildRecursive("definitionName");
        bean.setValue(definitionName);
        // The class array comes from the argument objects, so definitionName must be non-null here
        // or getClass throws.
        Boolean isRead = true;
        // Step 1: get policy user name.                                        
        String result =
            (String) oam.invokeMethod("initPolicies",
            new Serializable[] { definitionName,
                                 isRead },
            new Class[] { definitionName.getClass()  ,
                          isRead.getClass()});
        // A null or empty result skips the user name and vault lookup, leaving the field and the
        // tip as rendered.
        if (result != null && !"".equals(result)) {
             userName.setText(result);
             // Example: "ORDER_SYNC_SERVICE" (18 characters) plus "SYSADMIN" is 26 characters and
             // is cut to "ORDER_SYNC_SERVICESY". Keys of 20 characters or fewer are kept whole.
             String key = definitionName + result;
             if (key.length() > 20) {
                 key = key.substring (0, 20);
             }
             // Only whether an entry exists matters here. The tip names the module and key, not
             // the stored value.
             String password = Vault.get("FND", key);
             if (password != null) {
                 passwordTip.setText(pageContext.getMessage("FND", "FND_SIF_PASSWORD_SET", 
                                                   new MessageToken[]{ new MessageToken("MODULE", "FND"),
                                                                       new MessageToken("KEY",key)}));   
             }
             else {
                passwordTip.setText(pageContext.getMessage("FND", "FND_SIF_PASSWORD_NOTSET", null)); 
             }
        }                                                                                                                           

        Serializable[] parameters = {definitionName};                                                                                                                                                                       
  
        // If definition status is N, check the configuration.
    
    String status = (String) oam.invokeMethod("getDefinitionStatus");                                                                                    
    // The comparison ignores case, so "n" also triggers checkConfiguration with the definition
    // name.
    if ("N".equalsIgnoreCase(status)) {
         oam.invokeMethod("checkConfiguration", parameters);       
    }
    
    OAStaticStyledTextBean poiTip =
               (OAStaticStyledTextBean) webBean.findChildRecursive("PoliciesTip");
           // As on the settings page, the tip shows the display name, not the internal name.
           String inst = pageContext.getMessage("FND", "FND_SIF_POLICY_INSTR_TEXT",
                                                new MessageToken[]{ new MessageToken("DEFINITION_NAME",
                                                                                 definitionDisplayName)});

           poiTip.setText(inst);                                                                                                                                                                           
    }
    /**
     * Procedure to handle form submissions for form elements in
     * this page.
     * @param pageContext
     * @param webBean
     */
    public void processFormRequest(OAPageContext pageContext,
                                   OAWebBean webBean) {
        super.processFormRequest(pageContext, webBean);
        OAApplicationModule oam = pageContext.getRootApplicationModule();
        if (pageContext.getParameter("Apply") != null) {
            String userName = pageContext.getParameter("UserName");
            String password = pageContext.getParameter("Password");
            String confirmPassword = pageContext.getParameter("ConfirmPassword");
            String definitionName = pageContext.getParameter("definitionName");
            
            // Password and Confirm password need to match           
            if (password != null) {
                // A mismatch throws before anything is written, so neither the vault nor the table
                // changes. When password is null, the comparison is skipped.
                if (!password.equals(confirmPassword)) {
                    throw new OAException("FND", "FND_SIF_PASSWORD_NOTEQ");
                }
            }
            
            // The key is derived the same way as in processRequest, so the vault entry written
            // here is the one the tip lookup finds on the next render.
            String key = definitionName + userName;
            if (key.length() > 20) {
                key = key.substring (0, 20);
            }
            
            // Password is stored to the VAULT; user name and vault key are stored to table.
            Vault.put ("FND", key, password);
           
            // The order is user name, module, vault key. The array is passed as one argument, with
            // its String[] class used to select the insertProperties signature.
            String[] values = { userName, "FND", key};
            oam.invokeMethod ("insertProperties", new Serializable[] { values }, 
                              new Class[]{ values.getClass()});
                              
            // The confirmation is queued only after both the vault write and insertProperties
            // return without throwing.
            pageContext.putDialogMessage(new OAException("FND",
                                                          "FND_SIF_POLICIES_SAVED",
                                                          null,
                                                          OAException.CONFIRMATION,
                                                          null));                                                                                    
        }
        
       // Cancel forwards to the definition page with definition_name set, keeps the application
       // module and ignores pending messages.
       if (pageContext.getParameter("Cancel") != null) {
           String definitionName = pageContext.getParameter("definitionName");
           HashMap parameters = new HashMap();
           parameters.put("definition_name", definitionName);            
           pageContext.setForwardURL("OA.jsp?page=/oracle/apps/fnd/sif/design/webui/ServiceInvokerDefinitionPG", null, OAWebBeanConstants.KEEP_MENU_CONTEXT, null,
                         parameters, true, "Y", OAWebBeanConstants.IGNORE_MESSAGES);                                                                                                                         
       }
    }
}
