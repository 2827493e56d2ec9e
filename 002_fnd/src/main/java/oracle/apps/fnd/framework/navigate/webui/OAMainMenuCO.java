/*
 * Controller that builds the responsibility navigator tree on the main menu region. It first
 * honours an explicit navRespId by redirecting to that responsibility's function URL. It then
 * takes the responsibility list, either consumed from RESP_AR or loaded, and filters it through
 * getUserCustResps. An empty result shows a message. A single result redirects to that
 * responsibility unless the one-shot session flag GLOBAL_HOME is YES. The tree itself is an empty
 * HTML list plus a script call that fills it from the MAINMENUREST function URL. That markup is
 * cached in session value mainMenuTree and rebuilt when the chosen stylesheet changes.
 */
package oracle.apps.fnd.framework.navigate.webui;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAApplicationModule;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.util.provider.OAFrameworkProviderUtil;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OADialogPage;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.OARESTUtil;
import oracle.apps.fnd.framework.webui.beans.OARawTextBean;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.layout.OACellFormatBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageStyledTextBean;
import oracle.apps.fnd.functionSecurity.FunctionSecurity;
import oracle.apps.fnd.functionSecurity.Resp;
import oracle.cabo.ui.laf.base.BaseLafUtils;

/**
 * This is a Controller to implement the Rich Tree display of Responsibilities
 *
 */
public class OAMainMenuCO extends OAControllerImpl
{
    public void processRequest(OAPageContext pageContext, OAWebBean webBean) 
    {
        super.processRequest(pageContext, webBean);
        
        FunctionSecurity fs = OAFrameworkProviderUtil.getFunctionSecurity(pageContext);
  
        OAApplicationModule am = pageContext.getApplicationModule(webBean);
        // The reference path is passed to getUserCustResps along with the list below.
        String refPath = pageContext.getParameter("_referencepath");

        pageContext.putParameter("_referencepath", refPath);
        pageContext.putJavaScriptLibrary("mainMenuTree", // tree library name
                                         "cabo/oajsLibs/mainMenuTree.js"); // path to the script library
        
        // The id -1 stands for no selected responsibility, as the check further down relies on.
        long currentRespId = OANavigateUtil.getSelectedRespId(pageContext);
        long currentRespAppId = OANavigateUtil.getSelectedRespAppId(pageContext);
        long currentSecGrpId = OANavigateUtil.getSelectedSecGrpId(pageContext);

        String respIdStr = pageContext.getParameter("navRespId");
        // A non-empty navRespId leads to a redirect to the selected responsibility's function URL.
        // When no URL resolves, the menu is built as usual.
        if (respIdStr != null && !"".equals(respIdStr))
        {
            {
                String funcURL = OANavigateUtil.getSelectedRespFuncUrl(fs, currentRespId, currentRespAppId, currentSecGrpId, pageContext);
                if (funcURL != null)
                {
                    pageContext.runFunctionURLRedirect(funcURL);
                }
            }              
        }
        
        // A cached array from RESP_AR is used once and then removed from the request; without one,
        // the list is loaded through function security.
        Resp[] resps = (Resp[])pageContext.getParameterObject("RESP_AR");
        if (resps == null)
        {
            resps = OANavigateUtil.getSSWAResponsibilities(fs); // populate the resp array
        }
        else
        {
            pageContext.removeParameter("RESP_AR");
        }

        Resp[] finalResps = OANavigateUtil.getUserCustResps(am, fs, refPath, resps);
        // When filtering leaves nothing, the page shows FND_APPSNAV_NO_AVAIL_RESPS instead of a
        // tree and stops there.
        if (finalResps.length == 0)
        {
            OAMessageStyledTextBean noRespMsg = 
                (OAMessageStyledTextBean) createWebBean(pageContext, "MESSAGE_TEXT");
            noRespMsg.setMessage(pageContext.getMessage("FND", "FND_APPSNAV_NO_AVAIL_RESPS", null));
            webBean.addIndexedChild(noRespMsg);
            return;
        }
        
        if (currentRespId != -1)
        {
            Long respIdLong = new Long(currentRespId);
            // The selected id is checked against the unfiltered list resps, not finalResps. A miss
            // shows an insufficient-privileges error dialog.
            Resp resp = OANavigateUtil.getValidResp(Long.toString(currentRespId), resps);
            if ( resp == null ) 
            {
                OAException oaexception =
                    new OAException("FND", "FND_INSUFF_PRIVILEGES");
                
                OADialogPage dp = new OADialogPage(OAException.ERROR, oaexception, null, null, null);
                dp.setReusePageLayout(false);
                dp.setReuseMenu(false);
                pageContext.redirectToDialogPage(dp);
                
            }
        }
         
        // The single-responsibility redirect is skipped when GLOBAL_HOME is YES. That flag is
        // removed right after this block, so it affects one request only.
        if (!"YES".equals(pageContext.getSessionValueRaw("GLOBAL_HOME")))
        {
            if (finalResps.length == 1)
            {
                pageContext.removeSessionValue("IN_OAHOMEPAGE");
                // Security group id 0 is passed when the only responsibility has no security
                // group.
                long sgId = 0;
                if (finalResps[0].getSecurityGroup() != null)
                {
                    sgId = finalResps[0].getSecurityGroup().getSecurityGroupID();
                }
                // if there is only 1 responsibility, forward to the responsibility page
                String funcURL = OANavigateUtil.getSelectedRespFuncUrl(fs, finalResps[0].getRespID(), finalResps[0].getRespApplID(),
                                                        sgId, pageContext);
                
                if (funcURL != null)
                {

                    pageContext.runFunctionURLRedirect(funcURL);
                }
            }
        }                                                                 
        
        pageContext.removeSessionValueRaw("GLOBAL_HOME");

        OARawTextBean treeMenu = new OARawTextBean();
        treeMenu.setID("mainMenuTree");
        treeMenu.setUINodeName("mainMenuTree");
        // String.valueOf turns a missing session value into the text "null", which the cache check
        // below also treats as no tree.
        String tree = String.valueOf(pageContext.getSessionValueDirect("mainMenuTree"));
        String mainMenuCss="";
       
	// Skin and reading direction select one of three stylesheets. A skyros-based look with RTL
	// gives mainMenuTree_rtl_skyros.css, skyros with LTR gives mainMenuTree_skyros.css, and any
	// other look gives mainMenuTree.css.
	boolean isSkyrosSkin   =  BaseLafUtils.isExtendFromLAF(pageContext.getRenderingContext().getLookAndFeel(),
        "skyros");
        // reading direction 2 is right-to-left
        boolean isRTL = (pageContext.getRenderingContext().getLocaleContext().getReadingDirection() == 2);

	  if (isSkyrosSkin){
	  if(isRTL){
	  mainMenuCss="mainMenuTree_rtl_skyros.css";
	  }else{
	   mainMenuCss="mainMenuTree_skyros.css";
	  }
	  }else{
	  mainMenuCss="mainMenuTree.css";
	  }
        
        // The cached markup is reused only if it contains the currently chosen stylesheet name.
        // For example, switching a skyros session to RTL selects the _rtl_ file, which is absent
        // from the cached markup, so the tree is rebuilt.
        if (tree == null || "null".equalsIgnoreCase(tree) || tree.indexOf(mainMenuCss) == -1)
        {
            // URL of the REST function from which the script loads the tree content.
            String mainMenuTreeUrl = OARESTUtil.prepareRFUrl(pageContext, mainMenuRestFunc);
            StringBuffer listResponsibilities = new StringBuffer();

            String respListStart = null;
            String respListStop = "</td></tr></table>";
            // Skyros variants also define the script variables Mplus and Mminus with collapse and
            // expand image paths, using the mirrored _rtl_ images for right-to-left. The other
            // look uses inline table styling instead.
            if (isSkyrosSkin){
		if(isRTL){
	            respListStart = "<table id=\"respList\"  class=\"respList\">" + "<tr><td>"+             "<script type=\"text/javascript\">\n" +
                "       var Mplus=\"/OA_HTML/cabo/images/skyros/disclosecollapsed_16_rtl_ena.png\"; \n" +
                "       var Mminus=\"/OA_HTML/cabo/images/skyros/discloseexpanded_16_rtl_ena.png\"; \n" + "</script>";
		}else{
                 respListStart = "<table id=\"respList\"  class=\"respList\">" + "<tr><td>"+             "<script type=\"text/javascript\">\n" +
                "   var Mplus=\"/OA_HTML/cabo/images/skyros/disclosecollapsed_16_ena.png\"; \n" +
                "   var Mminus=\"/OA_HTML/cabo/images/skyros/discloseexpanded_16_ena.png\"; \n" + "</script>";
	  }				
	  }else{
	  
                     respListStart = "<table id=\"respList\" " + 
                "style=\"background-color:#eaeff5; margin-top:0px;\" cellpadding=\"0\" cellspacing=\"0\" border=\"0\" width=\"100%\">" +
                "<tr><td>";
           }
            listResponsibilities.append(respListStart);
            // The list starts empty; McreateTree fills treemenu1 in the browser from the escaped
            // REST URL.
            listResponsibilities.append("<ul id=\"treemenu1\" class=\"treeview\">"); 
            listResponsibilities.append("</ul>");
            listResponsibilities.append(respListStop);

            // the stylesheet link is followed by the script that builds the tree
            listResponsibilities.append("\n<link rel=\"stylesheet\" type=\"text/css\" href=\"cabo/styles/"+mainMenuCss+"\" />");
            listResponsibilities.append("<script type=\"text/javascript\">McreateTree(\"treemenu1\", escape('"+ 
                                                                          mainMenuTreeUrl+"'), true)</script>");
    
    
            tree = listResponsibilities.toString();
            if (tree != null)
            {
                // Caches the markup in the session so later requests with the same stylesheet skip
                // rebuilding it.
                pageContext.putSessionValueDirect("mainMenuTree", tree);
            }
            treeMenu.setText(tree);
        }
        else
        {
            // reuse the tree cached in the session
            treeMenu.setText(tree);
        }
                
        // add it to the page

        OACellFormatBean contentCell = 
            (OACellFormatBean)webBean.findIndexedChildRecursive("mainMenuCell");
        // The region is expected to contain the mainMenuCell cell, which receives the tree.
        contentCell.addIndexedChild(treeMenu);


        // The root application module is kept only when the fwkPersonalizationPage parameter is
        // exactly TRUE.
        if (!"TRUE".equals(pageContext.getParameter("fwkPersonalizationPage")))
        {
            // We need to release the root application module
            pageContext.releaseRootApplicationModule();
        }
    }

    public void processFormRequest(OAPageContext pageContext, OAWebBean webBean) 
    {
        super.processFormRequest(pageContext, webBean);
    
      
      
    }

    public final static String RCS_ID = "$Header: OAMainMenuCO.java 120.7.12020000.7 2015/04/13 06:52:09 jdoe ship $";
    public final static boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.navigate.webui");
 

    // Class Variables
    public static final String mainMenuRestFunc = "MAINMENUREST";

}
