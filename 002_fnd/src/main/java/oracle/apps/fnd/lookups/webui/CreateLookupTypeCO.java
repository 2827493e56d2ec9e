/*
 * Drives the page that creates a new lookup type, either empty or as a copy of an existing type
 * with its codes. Every render first runs initLookupCodeQuery with one fixed argument. With
 * Duplicate=Y it then reloads the source type's codes, calls duplicateLookupType and
 * duplicateLookupCode, and fills the code and name fields with "Copy of " values. With CreateLT=Y
 * it rolls back and calls createLookupType instead. Cancel rolls back and returns to the search
 * function; Apply, for a copy, points every loaded code row at the typed lookup type code, then
 * commits and confirms with the type's Meaning before forwarding to search.
 */
package oracle.apps.fnd.lookups.webui;

import java.io.Serializable;

import oracle.apps.fnd.common.MessageToken;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAApplicationModule;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.OAViewObject;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OADialogPage;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.OAWebBeanConstants;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAPageLayoutBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageChoiceBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageTextInputBean;
import oracle.apps.fnd.framework.webui.beans.nav.OALinkBean;
import oracle.apps.fnd.framework.webui.beans.table.OAAdvancedTableBean;
import oracle.apps.fnd.framework.webui.beans.table.OATableBean;
import oracle.jbo.Row;
import oracle.jbo.RowSetIterator;
import oracle.jbo.Transaction;
import oracle.jbo.ViewObject;

/**
 * Controller for Lookups > Create Lookup page
 */
public class CreateLookupTypeCO extends OAControllerImpl
{
  public static final String RCS_ID="$Header: CreateLookupTypeCO.java 120.0.12020000.2 2012/07/18 14:57:17 jsmith ship $";
  /**
   * Registers the header string with VersionInfo under this package when the class loads.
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
    // When back navigation is reported, a confirmation dialog page is shown in place of this page.
    if(pageContext.isBackNavigationFired(true))
      pageContext.redirectToDialogPage(new OADialogPage(OAException.CONFIRMATION));
      
    OAAdvancedTableBean atb = 
        (OAAdvancedTableBean) webBean.findIndexedChildRecursive("LookupCodesAdvTableRN");
      
    OATableBean tb = (OATableBean) webBean.findIndexedChildRecursive("LookupCodesTableRN");    
    // Only the advanced codes table is rendered. Both regions must be found, since neither lookup
    // is checked for null.
    atb.setRendered(true);
    tb.setRendered(false);

    OAMessageChoiceBean mod
       = (OAMessageChoiceBean)webBean.findChildRecursive("Access");
    // The Access choice offers no blank entry.
    mod.setAllowBlankValue(false);

    //////////////////////////////////////////////////////////////////////////
    String luht = pageContext.getParameter("LookupType");
    String appl = pageContext.getParameter("Meaning");
    // appl keeps only the ViewApplicationId value, which feeds both initLookupCodeQuery and
    // duplicateLookupType.
    appl = pageContext.getParameter("ViewApplicationId");
    
    OAApplicationModule am = pageContext.getRootApplicationModule();          
    String methodName="initLookupCodeQuery";

    Serializable[] myParams = {luht, appl};
    // myParams2 carries one fixed string rather than the page's type and application id.
    Serializable[] myParams2 = {"khaliLookupType"};
    
    // always initialize to ZERO rows
    am.invokeMethod(methodName, myParams2);    
    
    //////////////////////////////////////////////////////////////////////////

    String duplicateflag = pageContext.getParameter("Duplicate");

    if ("Y".equals(duplicateflag))
      {            
        // For a copy, the code query runs again with the source type and appl, so the source
        // type's codes are loaded into OAFndLookupCodesVO1 before duplication.
        am.invokeMethod(methodName, myParams);    
         ((OAPageLayoutBean)webBean).setTitle("Duplicate Lookup Type :" + luht); 

          String lookupTypeCode = pageContext.getParameter("LookupType");
          String secuGroupId = pageContext.getParameter("SecurityGroupId");
        String methodName2="duplicateLookupType";
        Serializable[] myParams2a = {lookupTypeCode, appl, secuGroupId};
        // duplicateLookupType receives the source code, appl and SecurityGroupId in that order.
        // The current row of OAFndLookupTypesVO1 then supplies the Meaning copied below, which
        // must be non-null because toString() is called on it.
        am.invokeMethod(methodName2, myParams2a);          
          ViewObject vo = am.findViewObject("OAFndLookupTypesVO1");
          String m0 = vo.getCurrentRow().getAttribute("Meaning").toString();
        
        OAMessageTextInputBean lookuptypeCodeBean =(OAMessageTextInputBean) webBean.findIndexedChildRecursive("LookupTypeCode");
          // lookup type codes are limited to 30 characters
          lookupTypeCode = "Copy of " + lookupTypeCode.toUpperCase();
          // Example: "Copy of " is 8 characters, so a 25-character source code gives 33 characters
          // and is cut to the first 30. Only the source part is upper-cased.
          if (lookupTypeCode.length() > 30)
            lookupTypeCode = lookupTypeCode.substring(0, 30);
        // Only the field shows this value; on Apply, the submitted LookupTypeCode value is what
        // the code rows receive.
        lookuptypeCodeBean.setText(pageContext, lookupTypeCode);
        OAMessageTextInputBean lookupName = (OAMessageTextInputBean) webBean.findIndexedChildRecursive("LookupName");
        lookupName.setText(pageContext, "Copy of " + m0);



          String methodName3="duplicateLookupCode";
          Serializable[] myParams3 = {luht, lookupTypeCode};
          // duplicateLookupCode gets the source type and the prefixed, truncated code. The title
          // set just after replaces the earlier one that included luht.
          am.invokeMethod(methodName3, myParams3);       

        ((OAPageLayoutBean)webBean).setTitle("Duplicate Lookup Type"); 
      }
    else if ("Y".equals(pageContext.getParameter("CreateLT")))
    {
    Transaction transaction = am.getTransaction();
    // Pending changes in the shared root module are discarded before createLookupType, which takes
    // no arguments, adds a fresh row.
    transaction.rollback();          
      
      String methodName2="createLookupType";
      am.invokeMethod(methodName2, null);       
    }
    else
    {
        // need to forward to dialog page
      	pageContext.redirectToDialogPage(new OADialogPage(OAException.ERROR));
    }
 
 
    
      OALinkBean returnToLink = (OALinkBean)createWebBean(pageContext, "LINK_BEAN");
      // The return link always leads to the search function with retainAM=Y, whichever branch ran
      // above.
      String s8 = "OA.jsp?OAFunc=FA_LKP_SEARCH_LT&retainAM=Y";
      String getReturnToText = pageContext.getMessage("FND", "FA_LKP_RETURN_TO_LOOKUPS", null);
      returnToLink.setDestination(s8);
      returnToLink.setText(getReturnToText);
      ((OAPageLayoutBean)webBean).setReturnNavigation(returnToLink);
  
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
  
  
   OAApplicationModule am = pageContext.getRootApplicationModule();
 // Cancel and Apply are tested in two separate if statements, not as else-if.
 if(pageContext.getParameter("Cancel") != null)
    {
      Transaction transaction = am.getTransaction();
      // The rollback drops the new type and any copied codes before the page is left.
      transaction.rollback();          
      
      // return to the search page
   	  pageContext.forwardImmediately("FA_LKP_SEARCH_LT"
                                     , OAWebBeanConstants.KEEP_MENU_CONTEXT
                                     , ""              
                                     , null              
                                     , true                                   
                                     , "RS");   
    }
    if(pageContext.getParameter("Apply") != null)
    {
      String duplicateflag = pageContext.getParameter("Duplicate");
      // Duplicate is read from the submitted request and is removed from the parameters once the
      // copy is committed.
      if ("Y".equals(duplicateflag))
      {
      String lookuptype = pageContext.getParameter("LookupType");
        String lookupTypeCode = pageContext.getParameter("LookupTypeCode");
        
        OAViewObject vo = (OAViewObject) am.findViewObject("OAFndLookupTypesVO");

        // point every lookup code row at the new lookup type code
       OAViewObject vo2 = (OAViewObject) am.findViewObject("OAFndLookupCodesVO1");
        // A separate iterator walks all loaded code rows without moving the view object's current
        // row, and is closed after the loop. Example: if three codes were copied, all three get
        // the value typed in LookupTypeCode as their LookupType.
        RowSetIterator ovrit = vo2.createRowSetIterator(null);
        while (ovrit.hasNext())
        {
          Row r = ovrit.next();
          r.setAttribute("LookupType",lookupTypeCode);
        }
        ovrit.closeRowSetIterator();
        
        Transaction transaction = am.getTransaction();
          // One commit saves the new type and the updated codes together.
          transaction.commit();
        
        pageContext.removeParameter("Duplicate");
      }
      else
      {
      Transaction transaction = am.getTransaction();
      
      transaction.commit();
      } 
     // construct a confirmation message and return to the search page.
      OAViewObject vo = (OAViewObject) am.findViewObject("OAFndLookupTypesVO1");
      // After the commit, the current row of OAFndLookupTypesVO1 is read. LookupType and
      // ApplicationId must be non-null, because toString() is called on them.
      String lookuptype = vo.getCurrentRow().getAttribute("LookupType").toString();
      String lookupType =(String) vo.getCurrentRow().getAttribute("Meaning");
      String ApplicationId = vo.getCurrentRow().getAttribute("ApplicationId").toString();
      
      
      String messageName = "FA_LKP_CREATE_LT";
      // The FND_LOOKUP token takes that row's Meaning for message FA_LKP_CREATE_LT.
      MessageToken[] tokens = { new MessageToken("FND_LOOKUP", (String)vo.getCurrentRow().getAttribute("Meaning"))};
      
      OAException dialogMessage = new OAException("FND", messageName, tokens,OAException.CONFIRMATION,null);
      // The queued confirmation appears on the search page reached by the forward.
      pageContext.putDialogMessage(dialogMessage);
      
      pageContext.forwardImmediately("FA_LKP_SEARCH_LT"
                                     , OAWebBeanConstants.KEEP_MENU_CONTEXT
                                     , ""
                                     , null
                                     , true
                                     , "RS");      
    }
  }

}
