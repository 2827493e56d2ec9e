/*
 * Controls an attribute search page whose results table is the AttrResult bean. When the caller
 * sets FrmCreate to Yes, the render requeries that table. Submits run a search through the root
 * application module, forward to the pages that create, duplicate or update an attribute, or
 * remove an attribute in two steps. In that removal, a RemoveAttr event raises a warning dialog
 * that posts back to this page, and the dialog's OK or No button then runs RemoveAttribute or
 * rolls back the transaction.
 */
package oracle.apps.fnd.endeca.webui;

import com.sun.java.util.collections.HashMap;

import java.io.Serializable;
import java.util.Hashtable;

import oracle.apps.fnd.common.MessageToken;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAApplicationModule;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OADialogPage;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.OAWebBeanConstants;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.table.OAAdvancedTableBean;

public class AttrManagerCO extends OAControllerImpl
{
    public static final String RCS_ID = "$Header: AttrManagerCO.java 120.0.12020000.4 2015/04/08 11:36:07 appdev noship $";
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
   
        String frmCreateAttr = pageContext.getParameter("FrmCreate");
        if("Yes".equals(frmCreateAttr))
        {
          // The table is requeried only when the caller sets FrmCreate to Yes. A plain render
          // leaves the table as it was.
          OAAdvancedTableBean qryresultTableBean = (OAAdvancedTableBean)webBean.findChildRecursive("AttrResult");
          qryresultTableBean.queryData(pageContext, false); 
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
        super.processFormRequest(pageContext, webBean);
        // The root application module is used, not the one attached to the region, so every
        // invoked method runs on the page's top-level module.
        OAApplicationModule am = pageContext.getRootApplicationModule();
        
        if (pageContext.getParameter("Search") != null)
        {
              String dataStoreId = pageContext.getParameter("DataStoreIdHidden");
              String attrGrpCode = pageContext.getParameter("AttrGrpIdHidden"); 
              String attrCode = pageContext.getParameter("AttrIdHidden"); 
            
              // The three hidden fields hold the search criteria. Their order in the array, data
              // store then group then attribute, is the order in which handleAttrSearch receives
              // them.
              Serializable[] serArray = {dataStoreId,attrGrpCode,attrCode};  
              am.invokeMethod("handleAttrSearch",serArray);
              // The table is requeried after handleAttrSearch runs, so it shows the results for
              // the new criteria.
              OAAdvancedTableBean qryresultTableBean = (OAAdvancedTableBean)webBean.findChildRecursive("AttrResult");
              qryresultTableBean.queryData(pageContext, true);
               
        }  
          
        if (pageContext.getParameter("CreateAttr") != null)
        { 
               // No parameters are passed. The true argument keeps the application module, and "N"
               // adds no breadcrumb.
               pageContext.forwardImmediately("OA.jsp?page=/oracle/apps/fnd/endeca/webui/CreateAttrPG&akRegionApplicationId=0&OAHP=FND_EID_ROOT_MENU&OASF=FND_EID_ATTRIBUTES", null, OAWebBeanConstants.KEEP_MENU_CONTEXT, null, null, true, "N");
        }  
        
        if("DupAttr".equals(pageContext.getParameter("event")))
        {          
             String dataStoreId = pageContext.getParameter("DatastoreId");
             String attrName = pageContext.getParameter("AttributeInfo");
                       
             // Duplication reuses the create page. AttrDup=Y is passed with the source attribute
             // and data store to mark the request as a duplicate for that page.
             HashMap Msetnavparms = new HashMap(4);
             Msetnavparms.put("DatastoreId",dataStoreId);
             Msetnavparms.put("AttributeInfo",attrName);
             Msetnavparms.put("AttrDup","Y");
             pageContext.forwardImmediately("OA.jsp?page=/oracle/apps/fnd/endeca/webui/CreateAttrPG&akRegionApplicationId=0&OAHP=FND_EID_ROOT_MENU&OASF=FND_EID_ATTRIBUTES",
                                 null,OAWebBeanConstants.KEEP_MENU_CONTEXT,null,Msetnavparms,
                                 true,"N"); 
        }   
        
        if("RemoveAttr".equals(pageContext.getParameter("event")))
        {   
              // Hashtable.put rejects null values, so a missing DatastoreId or AttributeInfo
              // parameter throws NullPointerException here.
              Hashtable attrInfoParam = new Hashtable();
              attrInfoParam.put("DatastoreId", pageContext.getParameter("DatastoreId"));
              attrInfoParam.put("AttributeInfo",pageContext.getParameter("AttributeInfo"));
              MessageToken[] tokens = { new MessageToken("MESSAGE_NAME", pageContext.getParameter("AttributeInfo"))} ;
              OAException confirmMessage = new OAException("FND","FND_MESSAGE_DELETE_WARNING",tokens);
              confirmMessage.setMessageType(OAException.WARNING);
              
              OADialogPage dialogPage = new OADialogPage(OAException.WARNING,confirmMessage,null," ",
                                                          " "); 
              // The dialog posts back to this same page with these two form parameters. Its
              // buttons are named _fndCommit and _fndCancel so that the branches below can tell
              // which one was pressed.
              dialogPage.setFormParameters(attrInfoParam);
              dialogPage.setOkButtonToPost(true);
              dialogPage.setNoButtonToPost(true);
              dialogPage.setPostToCallingPage(true);  
              dialogPage.setOkButtonItemName("_fndCommit");
              dialogPage.setNoButtonItemName("_fndCancel");
              
              pageContext.redirectToDialogPage(dialogPage);       
                     
        }
       
        else if (pageContext.getParameter("_fndCommit") != null)
        {
            // This branch runs on the post from the dialog's OK button, when AttributeInfo and
            // DatastoreId arrive as the form parameters set above. RemoveAttribute receives the
            // data store first and the attribute second. Any failure, including a missing
            // parameter, is rethrown as an OAException.
            try
              {
                  String attrCode = pageContext.getParameter("AttributeInfo").toString();
                  String dataStoreCode= pageContext.getParameter("DatastoreId").toString();
                  
                  Serializable[] serArray = { dataStoreCode,attrCode };          
                  am.invokeMethod("RemoveAttribute",serArray);
                  OAAdvancedTableBean qryresultTableBean = (OAAdvancedTableBean)webBean.findChildRecursive("AttrResult");
                  // The table is requeried before the confirmation message naming the attribute is
                  // queued, so the shown results reflect the removal.
                  qryresultTableBean.queryData(pageContext, false); 
                  MessageToken[] tokens = { new MessageToken("OBJECT", attrCode)};                
                  pageContext.putDialogMessage(new OAException("FND", "FND_CONFIRM_DELETE", tokens , OAException.CONFIRMATION, null));        
              
              }catch(Exception e)
              {
                  throw OAException.wrapperException(e);
              }
                        
        }
        
        else if (pageContext.getParameter("_fndCancel") != null)
        {
               try
              {
                    // The dialog's No button rolls back all pending changes in the transaction,
                    // and no attribute is removed.
                    am.getOADBTransaction().rollback();                    
                                         
              }catch(Exception e)
              {
                  throw OAException.wrapperException(e);
              }        
        } 
        
        if("UpdateAttr".equals(pageContext.getParameter("event")))
        {           
             String dataStoreId = pageContext.getParameter("DatastoreId");
             String attrName = pageContext.getParameter("AttributeInfo");
                       
             HashMap Msetnavparms = new HashMap(4);
             Msetnavparms.put("DatastoreId",dataStoreId);
             Msetnavparms.put("AttributeInfo",attrName);
             
             // Update forwards with the same two values but adds a breadcrumb ("Y"), unlike the
             // create and duplicate forwards.
             pageContext.forwardImmediately("OA.jsp?page=/oracle/apps/fnd/endeca/webui/AttrUpdatePG&akRegionApplicationId=0&OAHP=FND_EID_ROOT_MENU&OASF=FND_EID_ATTRIBUTES",
                                 null,OAWebBeanConstants.KEEP_MENU_CONTEXT,null,Msetnavparms,
                                 true,"Y"); 
        } 
       
    }
}
