/*
 * Drives a page for personalizing the view objects of an application module whose name comes from
 * the bc4jPerz_rootAmName request parameter or from the transaction. On render it makes sure that
 * module exists as a child of the root module, labels the page with it, stores its view object
 * names in the transaction, readies DynamicVOListVO1 and WCParamsVO1, and has the root module fill
 * the list through populateDynamicListVO. On submit it forwards to DynamicVOPG to add an entry,
 * runs a delete, activate or deactivate method on the root module, deletes the stored
 * personalization document, or returns to the main personalization page. Every change sets the
 * session flag "oaModelPerz_" plus the module name to Y.
 */
package oracle.apps.fnd.framework.personalization.bc4jperz.webui;

import java.io.Serializable;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAApplicationModule;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.OAViewObject;
import oracle.apps.fnd.framework.personalization.webui.PageLayoutCO;
import oracle.apps.fnd.framework.server.OAApplicationModuleImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.nav.OALinkBean;
import oracle.apps.fnd.framework.webui.OAWebBeanConstants;

public class BC4JPerzCO extends PageLayoutCO
{
  public static final String RCS_ID="$Header: BC4JPerzCO.java 120.7 2011/06/23 07:03:14 devuser noship $";
  /**
   * Evaluated when the class is initialized, so the header string is registered with VersionInfo
   * as soon as the class loads.
   */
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
    // The back link goes to the page named by the bprl parameter, with retainAM=Y so that page
    // keeps the current application module state.
    OALinkBean returnNavigation = (OALinkBean) pageContext.getPageLayoutBean().getReturnNavigation();
    String bprl = pageContext.getParameter("bprl");
    returnNavigation.setDestination("OA.jsp?page=" + bprl + "&retainAM=Y");

    // Check BC4J AM Name
    String rootAmName = pageContext.getParameter("bc4jPerz_rootAmName");
    // The request parameter takes priority. The transaction value, written at the end of an
    // earlier render, covers requests that arrive without the parameter, such as the internal
    // redirect from DynamicVOCO.
    if(rootAmName == null)
    {
      rootAmName = (String) pageContext.getTransactionValue("bc4jPerz_rootAmName");
    }
    // if still null; throw
    if(rootAmName == null)
    {
      throw new OAException("FND", "FND_AM_NAME_NOT_FOUND");
    }

    // Make sure the specified AM is created under root Am for perz to work
    OAApplicationModuleImpl rootAm = (OAApplicationModuleImpl) pageContext.getRootApplicationModule();
    // Child modules are keyed by the full name with dots turned into underscores, so a.b.XAM
    // becomes a_b_XAM. Create uses the same key, which lets later renders find the existing
    // instance instead of adding another one.
    OAApplicationModule dynamicAm =
            (OAApplicationModule) rootAm.findApplicationModule(rootAmName.replace('.', '_'));
    if(dynamicAm == null)
    {
      dynamicAm =
         (OAApplicationModule) rootAm.createApplicationModule(rootAmName.replace('.', '_'),
                                                              rootAmName);
    }

    // Set the personalization location for the AM perz document
    OAWebBean perzLocationBean = pageContext.getPageLayoutBean().findChildRecursive("perzLocation");
    if(perzLocationBean != null)
    {
      perzLocationBean.setAttributeValue(PROMPT_ATTR,
                                         perzLocationBean.getAttributeValue(PROMPT_ATTR) +
                                         rootAm.getApplicationModulePerzPath(rootAmName));
    }

    // Keep the AM's view object names in the transaction as a comma-delimited list
    if(pageContext.getTransactionValue("oaModelPerz_voNames") == null)
    {
      // get the VO definitions
      String[] voNames = dynamicAm.getViewObjectNames();
      // The list starts with a comma and each name is followed by one. For example, {"AVO","BVO"}
      // gives ",AVO,BVO,", so each name sits between commas. An empty array gives ",". The list is
      // built only once per transaction because of the null check above.
      StringBuilder voNamesSB = new StringBuilder(",");
      for(String voName: voNames)
      {
        voNamesSB.append(voName).append(",");
      }
      pageContext.putTransactionValue("oaModelPerz_voNames", voNamesSB.toString());
    }

    // Modify message text with AM name
    OAWebBean amRNBean = webBean.findChildRecursive("amRN");
    // amRN must exist under this region. The module name is appended to its existing text after a
    // space.
    amRNBean.setAttributeValue(TEXT_ATTR,
                               amRNBean.getAttributeValue(TEXT_ATTR) + " " + rootAmName);

    // Initialize VO query stmt list
    OAViewObject dynamicVOListVO =
      (OAViewObject) pageContext.getApplicationModule(webBean).findViewObject("DynamicVOListVO1");
    // Because it is prepared for execution with a max fetch size of 0, the view object fetches no
    // database rows and holds only rows inserted in code.
    dynamicVOListVO.setPreparedForExecution(true);
    dynamicVOListVO.setMaxFetchSize(0);

    // Initialize WC Params VO
    OAViewObject wcParamsVO =
      (OAViewObject) pageContext.getApplicationModule(webBean).findViewObject("WCParamsVO1");
    wcParamsVO.setPreparedForExecution(true);
    wcParamsVO.setMaxFetchSize(0);

    // Put the AM name in session for re-use
    // DO NOT put on internal re-direct
    if(!"Y".equals(pageContext.getParameter("internalRedirect")))
    {
      // This is skipped on an internal redirect (internalRedirect=Y), which DynamicVOCO sends. In
      // that case the name was already read back from the transaction.
      pageContext.putSessionValue("bc4jPerz_rootAmName", rootAmName);
      pageContext.putTransactionValue("bc4jPerz_rootAmName", rootAmName);
    }

    // Populate the VO using invokeMethod so that attributes are determined at run-time
    rootAm.invokeMethod("populateDynamicListVO", new Serializable[]{rootAmName});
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
    
    OAViewObject dynamicVOListVO =
      (OAViewObject) pageContext.getRootApplicationModule().findViewObject("DynamicVOListVO1");
      
    OAApplicationModuleImpl rootAm =
      (OAApplicationModuleImpl) pageContext.getRootApplicationModule();
      
    // The name is read from the transaction value written by processRequest. It keys the session
    // flag set by every action below.
    String rootAmName = (String) pageContext.getTransactionValue("bc4jPerz_rootAmName");
    
    if (pageContext.getParameter("addVOInline") != null)
    {
      // The forward keeps the application module ("Y"), so DynamicVOPG inserts its new row into
      // the same DynamicVOListVO1 that this page filled.
      pageContext.setForwardURL("OA.jsp?page=/oracle/apps/fnd/framework/personalization/bc4jperz/webui/DynamicVOPG&createMode=Y",
                                null,
                                OAWebBeanConstants.KEEP_MENU_CONTEXT,
                                null, null, true,
                                "Y",
                                OAWebBeanConstants.IGNORE_MESSAGES);
    }
    else
    {
      if (pageContext.getParameter("delete") != null)
      {
        // Each action runs a root-module method that returns a message name. A name ending in
        // _ERROR is raised as an error, and any other name as an information message. Because
        // every branch throws, the returnToPerz check below is not reached for these buttons.
        String msg = (String) pageContext.getRootApplicationModule().invokeMethod("deleteRows");
        
        // The session flag is set before the message is thrown, so it is recorded even when the
        // action reports an error.
        pageContext.putSessionValue("oaModelPerz_" + rootAmName, "Y");
        if (msg != null && !msg.endsWith("_ERROR"))
          throw new OAException(pageContext.getMessage("FND", msg, null), OAException.INFORMATION);
        else
          throw new OAException("FND", msg);
      }
      else if (pageContext.getParameter("activate") != null)
      {
        String msg = (String) pageContext.getRootApplicationModule().invokeMethod("activateRows");
        
        pageContext.putSessionValue("oaModelPerz_" + rootAmName, "Y");
        if (msg != null && !msg.endsWith("_ERROR"))
          throw new OAException(pageContext.getMessage("FND", msg, null), OAException.INFORMATION);
        else
          throw new OAException("FND", msg);
      }
      else if (pageContext.getParameter("deActivate") != null)
      {
        String msg = (String) pageContext.getRootApplicationModule().invokeMethod("deActivateRows");
        
        pageContext.putSessionValue("oaModelPerz_" + rootAmName, "Y");
        if (msg != null && !msg.endsWith("_ERROR"))
          throw new OAException(pageContext.getMessage("FND", msg, null), OAException.INFORMATION);
        else
          throw new OAException("FND", msg);
      }
      else if (pageContext.getParameter("deletePerz") != null)
      {
        String docName = rootAmName;
        // This deletes the personalization document keyed by the module name. Clearing the cache
        // drops the listed rows, and the returned text is shown as-is rather than looked up as a
        // message name.
        String msg = rootAm.deletePerzXML(rootAm.getOADBTransaction(), docName);
        pageContext.putSessionValue("oaModelPerz_" + rootAmName, "Y");
        dynamicVOListVO.clearCache();
        throw new OAException(msg, OAException.INFORMATION);
      }
    }
    
    if ("returnToPerz".equals(pageContext.getParameter("event")))
    {
      // The root module is released and the forward uses retain flag "N", so the main
      // personalization page starts without this page's model state.
      pageContext.releaseRootApplicationModule();
      pageContext.setForwardURL("OA.jsp?page=/oracle/apps/fnd/framework/personalization/webui/MainPG",
                                null,
                                OAWebBeanConstants.KEEP_MENU_CONTEXT,
                                null, null, true,
                                "N",
                                OAWebBeanConstants.IGNORE_MESSAGES);
    }    
  }
}
