/*
 * Drives the page that adds one lookup code to an existing lookup type. On render it discards
 * pending changes, asks the root application module to create a new code row for the LookupType
 * and ApplicationId held as transaction values, and points the Cancel button and return link back
 * to the page named by the InvokedFrom parameter. On Apply it commits, posts a confirmation naming
 * the new code's Meaning, clears the LookupType, Meaning and ApplicationId transaction values and
 * forwards to the originating page with the parameters that page needs. Both methods branch on the
 * same three InvokedFrom values: DetailsLT, UpdateLT and CreateLT.
 */
package oracle.apps.fnd.lookups.webui;

import com.sun.java.util.collections.HashMap;

import java.io.Serializable;

import oracle.apps.fnd.common.MessageToken;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAApplicationModule;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.OAViewObject;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OADialogPage;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.OAUrl;
import oracle.apps.fnd.framework.webui.OAWebBeanConstants;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAPageLayoutBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageLayoutBean;
import oracle.apps.fnd.framework.webui.beans.nav.OABreadCrumbsBean;
import oracle.apps.fnd.framework.webui.beans.nav.OAButtonBean;
import oracle.apps.fnd.framework.webui.beans.nav.OALinkBean;
import oracle.jbo.Transaction;

/**
 * Controller for Lookups > Create Lookup Code page
 */
public class CreateLookupCodeCO extends OAControllerImpl
{
  public static final String RCS_ID="$Header: CreateLookupCodeCO.java 120.0 2005/05/07 08:32:08 appldev noship $";
  /**
   * Registers the header string with VersionInfo under this package when the class loads, keeping
   * the result in this flag.
   */
  public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.lookups.webui");


/**
 * Layout and page setup logic for a region.
 * @param pageContext the current OA page context
 * @param webBean the web bean corresponding to the region
 */
  public void processRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processRequest(pageContext, webBean);    
  
    OAMessageLayoutBean lyt;
    lyt = (OAMessageLayoutBean)webBean.findChildRecursive("DateMsgLayout");
    // The Effective From date field gets its prompt here and is marked required.
    lyt.setPrompt("Effective From");
    lyt.setRequired("yes");
    String createLCflag = pageContext.getParameter("CreateLC");
    
    // Only CreateLC=Y creates a row; any other value, including a missing parameter, takes the
    // error dialog branch.
    if ("Y".equals(createLCflag))
      {
          OAApplicationModule am = pageContext.getRootApplicationModule();
          Transaction transaction = am.getTransaction();
          // Rolling back first drops uncommitted changes left in the shared root application
          // module, so the commit on Apply saves only changes made from here on.
          transaction.rollback();          
         String lookupType = (String)pageContext.getTransactionValue("LookupType");
         String applicationId = (String)pageContext.getTransactionValue("ApplicationId");
          String methodName="createLookupCode";
          // createLookupCode matches its arguments by position: lookup type first, then
          // application id.
          Serializable[] myParams = {lookupType, applicationId};
          am.invokeMethod(methodName, myParams);       
      }      
    else
    {
        // need to forward to dialog page
      	pageContext.redirectToDialogPage(new OADialogPage(OAException.ERROR));
    }          
    //Check which page the user is navigating from.
    String navigate = pageContext.getParameter("InvokedFrom");
   
    //If the user is navigating from Lookup Type detail page 
    String UrlToNavigate = "OA.jsp?OAFunc=";
    // The Cancel URL is built per source page: DetailsLT copies the request parameters as they
    // stand, without encoding, while UpdateLT and CreateLT read transaction values. If InvokedFrom
    // matches none of the three, the URL stays "OA.jsp?OAFunc=" with no function name.
    if (("DetailsLT").equals(navigate))
    {
        UrlToNavigate = UrlToNavigate + "FA_LKP_DETAILS_LT";
        UrlToNavigate = UrlToNavigate + "&LookupType=" + pageContext.getParameter("LookupType");
        UrlToNavigate = UrlToNavigate + "&ApplicationId=" + pageContext.getParameter("ApplicationId");
        UrlToNavigate = UrlToNavigate + "&FromProductTeamPage=" + pageContext.getParameter("FromProductTeamPage");
        UrlToNavigate = UrlToNavigate + "&ReturnLink=" + pageContext.getParameter("ReturnLink");
        UrlToNavigate = UrlToNavigate + "&retainAM=Y";
    }
    //If the user is navigating from  quick update page
    else if (("UpdateLT").equals(navigate))
    {
      UrlToNavigate = UrlToNavigate + "FA_LKP_UPDATE_LT";
      // Example: a LookupType transaction value "MY TYPE" goes through OAUrl.encode before it is
      // appended, so the space cannot split the query string; ApplicationId is appended without
      // encoding.
      UrlToNavigate = UrlToNavigate + "&LookupType=" 
      + OAUrl.encode(pageContext, (String)pageContext.getTransactionValue("LookupType"));
      UrlToNavigate = UrlToNavigate + "&Meaning=" 
      + OAUrl.encode(pageContext, (String)pageContext.getTransactionValue("Meaning"));
      UrlToNavigate = UrlToNavigate + "&ApplicationId=" + (String)pageContext.getTransactionValue("ApplicationId");
      UrlToNavigate = UrlToNavigate + "&retainAM=Y";
    }
    //If the user is navigating from  Create page
    else if (("CreateLT").equals(navigate))
    {
      UrlToNavigate = UrlToNavigate + "FA_LKP_CREATE_LT";
      UrlToNavigate = UrlToNavigate + "&LookupType=" 
      + OAUrl.encode(pageContext, (String)pageContext.getTransactionValue("LookupType"));
      UrlToNavigate = UrlToNavigate + "&retainAM=Y";
    }
    
  /***** Setting the breadcrumb navigation ************/
  OALinkBean returnToLink = (OALinkBean)createWebBean(pageContext, "LINK_BEAN");
  OABreadCrumbsBean breadcrumbs = (OABreadCrumbsBean)((OAPageLayoutBean)webBean).getBreadCrumbsLocator();
  // Picks the second-to-last breadcrumb: with 3 links r_link is 1, and with a single link -1 is
  // clamped to 0.
  int r_link = (breadcrumbs.getLinkCount() - 2);
  if(r_link < 0)
    r_link = 0;
  String linkText = breadcrumbs.getLinkText(r_link);
  String linkDestination = breadcrumbs.getLinkDestination(r_link);
  // The return link text comes from message FA_LKP_RETURN_TO_LOOKUP_TYPE with that crumb's text in
  // RETURN_TO_LINK, and the link uses the same crumb's destination.
  String getReturnToText = pageContext.getMessage("FND", "FA_LKP_RETURN_TO_LOOKUP_TYPE", new MessageToken[]{new MessageToken("RETURN_TO_LINK", linkText)});
  returnToLink.setDestination(linkDestination);
  returnToLink.setText(getReturnToText);
  ((OAPageLayoutBean)webBean).setReturnNavigation(returnToLink);
    
  OAButtonBean cancelButtonBean = (OAButtonBean)webBean.findChildRecursive("Cancel");
  // addBreadCrumb=Y is appended to whichever URL was built; in the unmatched case this gives
  // "OA.jsp?OAFunc=&addBreadCrumb=Y".
  cancelButtonBean.setDestination(UrlToNavigate + "&addBreadCrumb=Y");
   
  }  
  
/**
 * Form submission handling for a region: typically involves handling the events 
 *        generated in the region.
 * @param pageContext the current OA page context
 * @param webBean the web bean corresponding to the region
 */
  public void processFormRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processFormRequest(pageContext, webBean);

    // Only Apply is handled; any other submit leaves the transaction and the transaction values as
    // they are.
    if(pageContext.getParameter("Apply") != null)
    {
      OAApplicationModule am = pageContext.getRootApplicationModule();
      OAViewObject vo = (OAViewObject) am.findViewObject("OAFndLookupCodesVO1");
      Transaction transaction = am.getTransaction();
      // The commit comes before reading the row, so the confirmation names a saved code;
      // OAFndLookupCodesVO1 must have a current row for the Meaning read below.
      transaction.commit();
      String messageName = "FA_LKP_CREATE_LC_SUCCESS";
      String lookupCode =(String) vo.getCurrentRow().getAttribute("Meaning");
      MessageToken[] tokens = { new MessageToken("FND_LOOKUP_CODE", lookupCode)};
      OAException successMsg = new OAException("FND", messageName, tokens,OAException.CONFIRMATION,null);
      // The confirmation is queued so that it shows on the page reached by the forward below.
      pageContext.putDialogMessage(successMsg);    
      String navigate = pageContext.getParameter("InvokedFrom");

      String UrlToNavigate  = "";
      // An empty map is the default: if InvokedFrom matches none of the three values, the forward
      // goes out with function name "" and no parameters.
      HashMap style = new HashMap(0);   
      //If the user is navigating from Lookup Type detail page
      if (("DetailsLT").equals(navigate))
      {
          UrlToNavigate = "FA_LKP_DETAILS_LT";
          style = new HashMap(4);
          style.put("LookupType", pageContext.getParameter("LookupType"));
          style.put("ApplicationId", pageContext.getParameter("ApplicationId"));
          style.put("FromProductTeamPage", pageContext.getParameter("FromProductTeamPage"));
          style.put("ReturnLink", pageContext.getParameter("ReturnLink"));
      }      
      //If the user is navigating from  quick update page
      else if (("UpdateLT").equals(navigate))
      {
        UrlToNavigate = "FA_LKP_UPDATE_LT";
        style = new HashMap(3);
        // UpdateLT and CreateLT take their values from transaction values, so these puts must run
        // before the removals below clear them.
        style.put("LookupType", (String)pageContext.getTransactionValue("LookupType"));
        style.put("Meaning", (String)pageContext.getTransactionValue("Meaning"));
        style.put("ApplicationId", (String)pageContext.getTransactionValue("ApplicationId"));
      }
      else if (("CreateLT").equals(navigate))
      {
        UrlToNavigate = "FA_LKP_CREATE_LT";
        style = new HashMap(4);
        style.put("LookupType", (String)pageContext.getTransactionValue("LookupType"));
        style.put("ApplicationId", (String)pageContext.getTransactionValue("ApplicationId"));
        // TypeCreated=Y is sent only to the create-type page.
        style.put("TypeCreated", "Y");
      }
      // Clearing the shared values after the map is built keeps a later visit from reusing this
      // code's lookup type, meaning or application id.
      pageContext.removeTransactionValue("LookupType");
      pageContext.removeTransactionValue("Meaning");
      pageContext.removeTransactionValue("ApplicationId");
      // The target is a function name, not a URL; the current menu context is kept, and true
      // retains the application module.
      pageContext.forwardImmediately(  UrlToNavigate
                                     , OAWebBeanConstants.KEEP_MENU_CONTEXT
                                     , ""
                                     , style
                                     , true
                                     , "N");    
    }
  }
}
