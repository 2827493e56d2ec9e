/*
 * Controller for the first registration page, which edits an application's basic details. On first
 * render in a transaction it either loads the application named by the applicationID parameter and
 * switches to update mode, or creates a new one; later renders reuse that state. It then loads the
 * option lists and locks identity fields in update mode. On nav bar navigation it validates only
 * new applications.
 */
package oracle.apps.fnd.mobile.register.webui;

import java.io.Serializable;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAApplicationModule;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageTextInputBean;

public class MblApplicationPGCO extends OAControllerImpl {
    public static final String RCS_ID =
        "$Header: MblApplicationPGCO.java 120.0.12020000.3 2014/08/25 09:34:18 devuser1 noship $";
    public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "%packagename%");
    /**This is the default constructor
     */
    public MblApplicationPGCO() {
    }


    public void processRequest(OAPageContext pageContext, OAWebBean webBean) {

        super.processRequest(pageContext, webBean);

        OAApplicationModule am = pageContext.getApplicationModule(webBean);

        // A stored transaction value means the application was already set up in this transaction,
        // so it is not reloaded.
        String applnId = (String)pageContext.getTransactionValue("applicationID");
        
        if (applnId == null){
          String strApplnId = pageContext.getParameter("applicationID");

            // An empty parameter counts as absent and starts a new application.
            if (strApplnId != null && !"".equals(strApplnId)){
              am.invokeMethod("initApplication", new Serializable[] {strApplnId});
                // Recorded here so later renders and form posts see update mode.
                pageContext.putTransactionValue("applicationID", strApplnId);
                pageContext.putTransactionValue("isUpdateMode", "yes");
            } else{
              am.invokeMethod("createApplication");
            }
        }
        
        //initialize the view objects for the page.
        am.invokeMethod("initStatusTypes");
        am.invokeMethod("initDisplayTypes");
        am.invokeMethod("initApplicationTypes");
        am.invokeMethod("initPushEnabledOptions");
        
        if ("yes".equalsIgnoreCase((String)pageContext.getTransactionValue("isUpdateMode"))){
          OAMessageTextInputBean shortNameBean = 
            (OAMessageTextInputBean)webBean.findChildRecursive("ApplnShortName");
          OAMessageTextInputBean nameBean = 
            (OAMessageTextInputBean)webBean.findChildRecursive("ApplnName");
          OAMessageTextInputBean bundleIDBean = 
            (OAMessageTextInputBean)webBean.findChildRecursive("BundleID");
          
          
          // Short name, name and bundle ID cannot change once an application exists; the data-text
          // style shows them as plain values.
          shortNameBean.setReadOnly(true);
          nameBean.setReadOnly(true);
          bundleIDBean.setReadOnly(true);
          
          shortNameBean.setCSSClass("OraDataText");
          nameBean.setCSSClass("OraDataText");
          bundleIDBean.setCSSClass("OraDataText");
        }
    }

    public void processFormRequest(OAPageContext pageContext, OAWebBean webBean) {

        super.processFormRequest(pageContext, webBean);
        OAApplicationModule am = pageContext.getApplicationModule(webBean);
        String event = pageContext.getParameter(EVENT_PARAM);

        if ("goto".equals(event) && 
      "MblApplNavBar".equals(pageContext.getParameter("source"))){
          String isUpdateMode = 
            (String)pageContext.getTransactionValue("isUpdateMode");
          // Existing applications skip validateApplication; only a new one is validated before the
          // page is left.
          if (!"yes".equalsIgnoreCase(isUpdateMode)){
            am.invokeMethod("validateApplication");    
          }        
        }
    }
}
