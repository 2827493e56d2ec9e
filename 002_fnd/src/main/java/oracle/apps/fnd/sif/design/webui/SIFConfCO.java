/*
 * Controller for a definition's advanced settings page. processRequest fetches the current
 * definition's name and display name from the application module. It stores the name in a hidden
 * form value so the later submission can read it back as the "definitionName" parameter, loads the
 * configuration, adds a user list of values under the recipient region, and fills in the
 * instruction text. On Apply, processFormRequest packs the request and response entries into
 * colon-separated strings and passes them to the module's insert method. On Cancel, it forwards
 * back to the definition page with the name.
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
import oracle.apps.fnd.wf.worklist.webui.NtfUtil;

public class SIFConfCO extends OAControllerImpl {
    public static final String RCS_ID = "$Header: SIFConfCO.java 120.0.12020000.6 2013/06/01 18:17:36 adeveloper noship $";
    public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "%packagename%");

    public SIFConfCO() {
    }

    /**
     * Sets up the page before it is rendered.
     * @param pageContext
     * @param webBean
     */
    public void processRequest(OAPageContext pageContext, OAWebBean webBean) {
        super.processRequest(pageContext, webBean);
        OAApplicationModule oam =
            (OAApplicationModule) pageContext.getApplicationModule(webBean);

        String definitionName =
            (String) oam.invokeMethod("getDefinitionName");

        String definitionDisplayName =
            (String) oam.invokeMethod("getDefinitionDisplayName");
    
        // Writing the name into the hidden bean is what carries it into processFormRequest, which
        // reads it back with getParameter("definitionName").
        OAFormValueBean bean =
        (OAFormValueBean) webBean.findIndexedChildRecursive("definitionName");
        bean.setValue(definitionName);
        // The class array is built from the argument objects (String and Boolean) to select the
        // initConfiguration signature, so definitionName must be non-null here or getClass throws.
        Boolean isRead = true;
        // Step 1: get configuration and initialize recipients.                                        
        String result =
            (String) oam.invokeMethod("initConfiguration",
            new Serializable[] { definitionName,
                                 isRead },
            new Class[] { definitionName.getClass()  ,
                          isRead.getClass()});
    
    
      // Step 2: show the list of users to select.
      OAWebBean userChoice =
          webBean.findChildRecursive("RecipientRole");
      // The string returned by initConfiguration goes to the user list of values builder together
      // with this page's path. A null result is passed on as null.
      userChoice.addIndexedChild(
              new NtfUtil(oam, oam.getOADBTransaction()).getUserLOV(pageContext, "UserId",
                              result == null ?
                              null : result,
                              "/oracle/apps/fnd/sif/design/webui/SIFConfPG",
                              "0"));                                                                                                      
                                                                                                                   
        OAStaticStyledTextBean confTip =
            (OAStaticStyledTextBean) webBean.findChildRecursive("ConfigurationTip");
        // The tip uses the display name, not the internal definition name, as the DEFINITION_NAME
        // token.
        String inst = pageContext.getMessage("FND", "FND_SIF_ADV_SETTING_INSTR_TEXT",
                                         new MessageToken[]{ new MessageToken("DEFINITION_NAME",
                                                                          definitionDisplayName)});

        confTip.setText(inst);                                                                                                                                                                           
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
        // Form handling uses the root application module, whose insert method receives the packed
        // values.
        OAApplicationModule oam = pageContext.getRootApplicationModule();
        if (pageContext.getParameter("Apply") != null) {
            String soapReq = null;
            String soapRes = null;
            String reqValue = pageContext.getParameter("SOAPReq");
            String resValue = pageContext.getParameter("SOAPRes");
            // Each side is built only when its main field is non-empty; otherwise null is passed
            // to insert. The format is value:application:version, so SOAPReq "REQ_X", ReqAppName
            // "FND" and ReqVersion "1" give "REQ_X:FND:1".
            if (reqValue != null && !"".equals(reqValue)) {
                soapReq = pageContext.getParameter("SOAPReq") + ":" +  
                                            pageContext.getParameter("ReqAppName") + ":" +
                                            pageContext.getParameter("ReqVersion");
            }
            if (resValue != null && !"".equals(resValue)) {
                soapRes = pageContext.getParameter("SOAPRes") + ":" +  
                                            pageContext.getParameter("RsAppNameVal") + ":" +
                                            pageContext.getParameter("RsVersionVal");
            }
            String defName = pageContext.getParameter("definitionName");
            // Arguments go in the order request string, response string, definition name. The
            // confirmation is queued only after insert returns without throwing.
            oam.invokeMethod("insert", new Serializable[] { soapReq, soapRes , defName});
            pageContext.putDialogMessage(new OAException("FND",
                                                         "FND_SIF_ADV_SETTINGS_SAVED",
                                                         null,
                                                         OAException.CONFIRMATION,
                                                         null));            
        }
        // Cancel forwards to the definition page with definition_name set, keeps the application
        // module and ignores pending messages. The Apply and Cancel checks are independent of each
        // other.
        if (pageContext.getParameter("Cancel") != null) {
            HashMap parameters = new HashMap();
            parameters.put("definition_name", pageContext.getParameter("definitionName"));
            pageContext.setForwardURL("OA.jsp?page=/oracle/apps/fnd/sif/design/webui/ServiceInvokerDefinitionPG", null, OAWebBeanConstants.KEEP_MENU_CONTEXT, null,
                          parameters, true, // Retain AM
                          "Y", OAWebBeanConstants.IGNORE_MESSAGES);                                                                                                                         
        }
    }
}
