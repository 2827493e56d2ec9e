/*
 * Renders the product family detail page and handles its Apply, ApplyChanges and RevertChanges
 * events. processRequest nests the navigation tree region in a side bar and reads the family
 * display and short names from request parameters. It asks the application module whether the
 * family is enabled and uses that answer to set the checkbox and the read-only state of the access
 * columns. It then queries the family's products and shows a confirmation for whichever flag the
 * previous submit left. processFormRequest calls the application module, puts a flag parameter and
 * forwards to this same page, so processRequest renders the outcome.
 */
package oracle.apps.fnd.security.resource.webui;

import java.io.Serializable;
import java.util.Hashtable;

import oracle.apps.fnd.common.AppsLog;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.common.WebAppsContext;
import oracle.apps.fnd.framework.OAApplicationModule;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.server.OADBTransactionImpl;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.OAWebBeanConstants;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAPageLayoutBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAStackLayoutBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageCheckBoxBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageChoiceBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageStyledTextBean;
import oracle.apps.fnd.framework.webui.beans.nav.OASideBarBean;
import oracle.apps.fnd.framework.webui.beans.table.OAAdvancedTableBean;
import oracle.apps.fnd.framework.webui.beans.table.OAColumnBean;
import oracle.bali.share.util.BooleanUtils;

/**
 *  Controller Class for the Product Family page
 */
public class ProdFamilyCO extends OAControllerImpl
{
    public static final String RCS_ID = "$Header: ProdFamilyCO.java 120.0.12020000.6 2019/03/06 15:39:55 devuser noship $";
    public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.security.resource.webui");

    public void processRequest(OAPageContext pageContext, OAWebBean webBean)
    {
        super.processRequest(pageContext, webBean);
        // Builds a 250-pixel side bar holding the shared NavigationTreeRN region, in the same way
        // as ResHomeCO.
        OASideBarBean sideBar = (OASideBarBean)createWebBean(pageContext, "SIDE_BAR_BEAN", null, "NavigationTreeSideBar");
        sideBar.setWidth("250");
        sideBar.addIndexedChild((OAStackLayoutBean)createWebBean(pageContext, "/oracle/apps/fnd/security/resource/webui/NavigationTreeRN", null, true));

        OAPageLayoutBean pageLayoutBean = pageContext.getPageLayoutBean();
        pageLayoutBean.prepareForRendering(pageContext);
        // The side bar becomes the start content of the page layout, after prepareForRendering has
        // been called on that layout.
        pageLayoutBean.setStart(sideBar);
    
        OAApplicationModule oAAppModule = pageContext.getApplicationModule(webBean);
        // The apps context is reached through the module's DB transaction. It is used here only to
        // get the log, and the casts assume these implementation types.
        WebAppsContext webAppContext = (WebAppsContext)((OADBTransactionImpl)oAAppModule.getOADBTransaction()).getAppsContext();
        
        AppsLog log = webAppContext.getAppsLog();
        
        // The log module name is the class name plus ".processRequest". Both level checks are done
        // once, so the writes below are skipped when logging is off.
        String fullPath = getClass().getName()+".processRequest";
        boolean isProcedure = log.isEnabled(fullPath, AppsLog.PROCEDURE);
        boolean isStatement = log.isEnabled(fullPath, AppsLog.STATEMENT);
        
        if(isProcedure){
            log.write(fullPath, "BEGIN: processRequest method ", AppsLog.PROCEDURE);
        }
        String famDispName = pageContext.getParameter("famDispName");
        String famShortName = pageContext.getParameter("famShortName");
        // A null result or anything other than "Y" (any case) leaves the checkbox unchecked and
        // makes enableVar "No". The read-only rules below test for "N", though, so a null result
        // leaves the access columns editable and adds no denial note.
        String enabled = (String)oAAppModule.invokeMethod("getIsEnabledPF", new Serializable[]{famShortName});

        // enableVar is used only in the confirmation text, for example "'Enabled' is set to 'No'".
        String enableVar = (enabled!=null && enabled.equalsIgnoreCase("Y")) ? "Yes" : "No";

        if(isStatement){
            log.write(fullPath, " Family Display Name , famDispName = "+ famDispName , AppsLog.STATEMENT);
        }

        if(isStatement){
            log.write(fullPath, " Family Short Name , famShortName = "+ famShortName , AppsLog.STATEMENT);
        }

        if(isStatement){
            log.write(fullPath, " Is Enabled, enabled = "+ enabled , AppsLog.STATEMENT);
        }

        OAMessageStyledTextBean messageStyledTextBean = (OAMessageStyledTextBean)webBean.findChildRecursive("FamilyDispName");
        messageStyledTextBean.setText(pageContext, famDispName);
        messageStyledTextBean = (OAMessageStyledTextBean)webBean.findChildRecursive("FamilyShortName");
        messageStyledTextBean.setText(pageContext, famShortName);

        OAMessageCheckBoxBean enabledChkBox = (OAMessageCheckBoxBean)webBean.findChildRecursive("EnabledChkBox");

       // The checkbox is set from the queried value on every render, not from what was last
       // submitted.
       if("Y".equalsIgnoreCase(enabled)){
            enabledChkBox.setChecked(true);
       } else {
            enabledChkBox.setChecked(false);
       }

       // Only a non-empty short name is added, after trimming: " FIN " becomes "FIN". With no
       // short name the map stays empty.
       Hashtable searchCriteria = new Hashtable();
       if(famShortName!=null && !"".equals(famShortName)){
            searchCriteria.put("famShortName", famShortName.trim());
       }
       // The Class array makes invokeMethod match the applicationSearch(Hashtable, Boolean)
       // signature. BooleanUtils.getBoolean(true) supplies Boolean.TRUE.
       Boolean applyViewCriteria = BooleanUtils.getBoolean(true);
       oAAppModule.invokeMethod("applicationSearch", new Serializable[]{searchCriteria, applyViewCriteria}, new Class[]{searchCriteria.getClass(),Boolean.class});     
       
    // For ATG, the application module decides read-only access from the enabled value. For other
    // families, the bean is changed here.
    if ("ATG".equalsIgnoreCase(famShortName)){
        //Access column read-only handling for Product Family Short Name ATG
        oAAppModule.invokeMethod("setAccessReadonlyAttr", new Serializable[]{enabled});
      } else {   
              // The access choice is changed only when the app table and its AppMsgChoice column
              // are both present. It becomes read-only for "N" and editable for anything else.
              OAAdvancedTableBean appTable = (OAAdvancedTableBean)webBean.findChildRecursive("AppAdvTable");
              if ( (appTable != null) && 
                    (((OAColumnBean)appTable.findChildRecursive("AppMsgChoice")) != null) ) {
                OAMessageChoiceBean accessCol=(OAMessageChoiceBean)webBean.findChildRecursive("AccessCol");
                    if (accessCol != null) {
                        if("N".equalsIgnoreCase(enabled)){
                        accessCol.setReadOnly(true);
                        }else {
                        accessCol.setReadOnly(false);
                        }
                   }
              }
    }
    // The common used resources table follows the same "N" rule for every family, ATG included.
    OAAdvancedTableBean commUsedResTable = (OAAdvancedTableBean)webBean.findChildRecursive("CommUsedResTable");
              if ( (commUsedResTable != null) && 
                    (((OAColumnBean)commUsedResTable.findChildRecursive("CommResMsgChoice")) != null) ) {
                OAMessageChoiceBean CommResAccessCol=(OAMessageChoiceBean)webBean.findChildRecursive("CommResAccessCol");
                    if (CommResAccessCol != null) {
                        if("N".equalsIgnoreCase(enabled)){
                        CommResAccessCol.setReadOnly(true);
                        }else {
                        CommResAccessCol.setReadOnly(false);
                        }
                   }
              }
       
       // processFormRequest puts this flag before forwarding here. Removing it means the message
       // appears on this render only.
       if(pageContext.getParameter("PFUpdateInvoked")!=null && pageContext.getParameter("PFUpdateInvoked").equals("Yes")){
            pageContext.removeParameter("PFUpdateInvoked");
           
           //Message "Product Family updated successfully"
            pageContext.putDialogMessage(new OAException("Product Family '"+famDispName+ 
                                                        "' has been updated successfully. 'Enabled' is set to '"+enableVar+"' ",OAException.CONFIRMATION));
           
           //Message instructing that all the Resources under the Product Family are denied access
           if("N".equalsIgnoreCase(enabled)){
            // Disabling a family therefore gives two confirmations: the update with "No", then
            // this note that access is denied.
            pageContext.putDialogMessage(new OAException("Note: Access to all the Resources under Product Family '"+famDispName+ 
                                                        "' is denied.",OAException.CONFIRMATION));
           }
       }

       // Set by the ApplyChanges event; consumed in the same way as the family flag.
       if(pageContext.getParameter("AppUpdateInvoked")!=null && pageContext.getParameter("AppUpdateInvoked").equals("Yes")){
            pageContext.removeParameter("AppUpdateInvoked");
            pageContext.putDialogMessage(new OAException("Product has been updated successfully." ,OAException.CONFIRMATION));
       }    
       
       // Set by the RevertChanges event; consumed in the same way.
       if(pageContext.getParameter("RevertInvoked")!=null && pageContext.getParameter("RevertInvoked").equals("Yes")){
            pageContext.removeParameter("RevertInvoked");
            pageContext.putDialogMessage(new OAException("Changes have been reverted." ,OAException.CONFIRMATION));
    }    
    }

    /**
     * Branches on the "event" request parameter. Each branch ends with a forward to this page with
     * the application module retained, so processRequest shows the matching confirmation.
     */
    public void processFormRequest(OAPageContext pageContext, OAWebBean webBean)
    {
        super.processFormRequest(pageContext, webBean);
        OAApplicationModule oAAppModule = pageContext.getApplicationModule(webBean);
       
        if ("Apply".equals(pageContext.getParameter("event"))){
            OAMessageCheckBoxBean chkBean = (OAMessageCheckBoxBean)webBean.findChildRecursive("EnabledChkBox");
            // The submitted checkbox value and the short name from the request are passed to
            // UpdateProduct.
            String enabledvalue = (String)chkBean.getValue(pageContext);
            String famShortName = pageContext.getParameter("famShortName");
            oAAppModule.invokeMethod("UpdateProduct", new Serializable[]{famShortName, enabledvalue});
            pageContext.putParameter("PFUpdateInvoked", "Yes");
            // Picked up by NavigationTreeCO.processFormRequest, which runs pfInitQuery and resets
            // the flag to "No".
            pageContext.putTransactionValue("executePfVO","Yes");
            pageContext.setForwardURLToCurrentPage(null,true,"Y",OAWebBeanConstants.IGNORE_MESSAGES);            
        }
        if ("ApplyChanges".equals(pageContext.getParameter("event"))){
            // After the table changes are applied, both app queries are re-run so the forwarded
            // page shows the saved rows.
            oAAppModule.invokeMethod("applyAppTableChanges");
            pageContext.putParameter("AppUpdateInvoked", "Yes");
            oAAppModule.invokeMethod("appInitVO1Query");
            oAAppModule.invokeMethod("appInitVO2Query");
            pageContext.setForwardURLToCurrentPage(null,true,"Y",OAWebBeanConstants.IGNORE_MESSAGES);            
        }
        if ("RevertChanges".equals(pageContext.getParameter("event"))){
            // The rollback discards pending changes before the page is shown again with the revert
            // message.
            oAAppModule.invokeMethod("rollback");
            pageContext.putParameter("RevertInvoked", "Yes");
                        pageContext.setForwardURLToCurrentPage(null,true,"Y",OAWebBeanConstants.IGNORE_MESSAGES);            
        }
    } 
}
