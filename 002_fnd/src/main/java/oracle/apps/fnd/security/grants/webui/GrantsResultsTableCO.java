/*
 * Drives the grants results table: it runs the summary search, finds the selected row, and routes
 * update, view and delete actions. processRequest reruns the search whenever TARGET_URL is on the
 * request, except on the delete dialog's Yes postback, and hides the FndGranteeKey and
 * FndGranteeType items. processFormRequest handles Go by searching and reloading the page. It then
 * scans the fetched rows of GrantsSummaryEOVO for the first one flagged "Y" and uses its GrantGuid
 * to forward to the update or view page. For delete it opens a confirm dialog whose Yes button
 * posts back here and deletes the grant through the application module. doSearch shares
 * TARGET_URL, GRANTEE_KEY and GRANTEE_TYPE with other controllers through transaction values.
 */
package oracle.apps.fnd.security.grants.webui;

import com.sun.java.util.collections.HashMap;

import java.io.Serializable;
import java.util.Hashtable;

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
import oracle.apps.fnd.framework.webui.beans.message.OAMessageStyledTextBean;
import oracle.jbo.Row;

public class GrantsResultsTableCO extends OAControllerImpl
{
    public static final String RCS_ID="$Header: GrantsResultsTableCO.java 120.0 2005/05/07 11:03:35 appldev noship $";
    public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.security.grants.webui");


  /**
   * Layout and page setup logic for a region.
   * @param pageContext the current OA page context
   * @param webBean the web bean corresponding to the region
   */
  public void processRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processRequest(pageContext, webBean);
      // DeleteYesButton is the name given to the dialog's OK button below, so its presence means
      // this render follows a delete confirmation and no search is rerun.
      if (pageContext.getParameter("DeleteYesButton") == null)
      {
          String targeturl = pageContext.getParameter("TARGET_URL");      
          if (targeturl != null)
          {
              // doSearch also stores TARGET_URL in the transaction, where later create and update
              // forwards pick it up.
              doSearch(pageContext,webBean);
              
              OAMessageStyledTextBean granteeKey =  (OAMessageStyledTextBean)webBean.findIndexedChildRecursive("FndGranteeKey");
              // Each item is hidden only if found, so regions without these items render without
              // error.
              if (granteeKey != null)
                granteeKey.setRendered(false);
              
              OAMessageStyledTextBean granteeType =  (OAMessageStyledTextBean)webBean.findIndexedChildRecursive("FndGranteeType");
              if (granteeType != null)
                granteeType.setRendered(false);
          }  
      
      }
      

  }

  /**
   * Post processing and change handling for form request.
   */
  public void processFormRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processFormRequest(pageContext, webBean);
      // The same application module and view object serve the row scan and the delete call below.
      OAApplicationModule am = pageContext.getApplicationModule(webBean);
      OAViewObject vo = (OAViewObject)am.findViewObject("GrantsSummaryEOVO");
      
      if (pageContext.getParameter("FndGoButton") != null)
      {
          // After a search the code falls through to the selection scan, so a Go press with a row
          // already flagged can reach the action checks in the same request.
          doSearch(pageContext,webBean);
          pageContext.putTransactionValue("GRANT_SEARCHED","Y");
          pageContext.setForwardURLToCurrentPage(null, true, "N", OAWebBeanConstants.IGNORE_MESSAGES);          
      }
      
      String grantGuid = null;
      int objectId = -1;
      String instanceType = null;
      // selectedFlag lives outside the loop, so a row whose SelectFlag is null keeps the last
      // non-null flag; because the loop stops at the first "Y", that carried value is never "Y".
      String selectedFlag = null;
      // reset puts the iterator before the first row so the first next() returns row 0.
      vo.reset();
      Row row;
      
      // Only rows already fetched are examined; e.g. with flags N, null, Y the third row's
      // GrantGuid is taken and the loop breaks.
      for (int i = 0; i < vo.getFetchedRowCount(); i++)
      {
          row = vo.next();  
          if (row.getAttribute("SelectFlag") != null)
            selectedFlag = row.getAttribute("SelectFlag").toString();
          if(selectedFlag != null)
          {
              if("Y".equals(selectedFlag))
              {
                  grantGuid = (row.getAttribute("GrantGuid")).toString();  
                  // ObjectId must convert to integer text, or parseInt throws
                  // NumberFormatException.
                  objectId = Integer.parseInt((row.getAttribute("ObjectId")).toString());
                  instanceType = (row.getAttribute("InstanceType")).toString();
                  break;
              }
          }
      }
      // Without a selected row the handler stops here, so the update, view, delete and Yes
      // branches all need a selection; the Yes branch deletes the grantGuid from this scan, not
      // the grantID form parameter set on the dialog.
      if (grantGuid == null || grantGuid.trim().equals(""))
        return;
      // Resets again so the view object is not left positioned on the selected row.
      vo.reset();

      // grantID and TARGET_URL become request parameters on the target page; GrantsObjectCO reads
      // grantID to query GrantsVO.
      HashMap queryMap = new HashMap();
      queryMap.put("grantID",grantGuid);
      queryMap.put("TARGET_URL",(String)pageContext.getTransactionValue("TARGET_URL"));
      
      // The button checks are separate ifs, not else-if, so each pressed button is tested in turn.
      if (pageContext.getParameter("Fndupdatecontrol") != null)
      {
          pageContext.setForwardURL("FND_GRANT_UPDATE", 
                                    OAWebBeanConstants.KEEP_MENU_CONTEXT, 
                                    null, queryMap, false, 
                                    "N", 
                                    OAWebBeanConstants.IGNORE_MESSAGES); 
      }
      if (pageContext.getParameter("Fndviewcontrol") != null)
      {
          pageContext.setForwardURL("FND_GRANT_VIEW", 
                                    OAWebBeanConstants.KEEP_MENU_CONTEXT, 
                                    null, queryMap, false, 
                                    "N", 
                                    OAWebBeanConstants.IGNORE_MESSAGES); 
      }
      if (pageContext.getParameter("Fnddeletecontrol") != null)
      {
          MessageToken [] msg = new MessageToken[1];
          // The token named grantID is substituted into the warning text with the selected GUID.
          msg[0] = new MessageToken("grantID", grantGuid); 
          OAException confirmMsg = new OAException("FND","FND_GRANTS_GNT_DELETE_WARN",msg);
          OADialogPage dialogPage = new OADialogPage(OAException.WARNING,confirmMsg,null,"","");
          String yesString = pageContext.getMessage("FND", "FND_GRANTS_GNT_YES", null);
          String noString = pageContext.getMessage("FND", "FND_GRANTS_GNT_NO", null);
          
          // Naming the OK button DeleteYesButton is what lets the checks in processRequest and
          // below recognize the confirmation postback.
          dialogPage.setOkButtonItemName("DeleteYesButton");
          dialogPage.setOkButtonToPost(true);
          dialogPage.setNoButtonToPost(true);
          // Both buttons post back to this page, carrying grantID as a form parameter.
          dialogPage.setPostToCallingPage(true);
          dialogPage.setOkButtonLabel(yesString);
          dialogPage.setNoButtonLabel(noString);
          Hashtable nvpairs = new Hashtable(1);
          nvpairs.put("grantID", grantGuid);
          dialogPage.setFormParameters(nvpairs);
          pageContext.redirectToDialogPage(dialogPage);
      }
      if (pageContext.getParameter("DeleteYesButton") != null)
      {
          Serializable params[] = new Serializable[] {grantGuid};
          // deleteGrant is invoked by name with the GUID as its single argument, and a
          // confirmation message with the same token is queued for display.
          am.invokeMethod("deleteGrant", params);
          MessageToken [] msg = new MessageToken[1];            
          msg[0] = new MessageToken("grantID", grantGuid);            
          OAException confirmMsg = new OAException("FND","FND_GRANTS_GNT_DELETE_CONFIRM",msg, OAException.CONFIRMATION, null);            
          pageContext.putDialogMessage(confirmMsg);
              
      }
      
      return;
      
  }
        
   /**
    * Runs initQuery on GrantsSummaryEOVO with seven positional filters: object name, grantee key,
    * function set, data set type, organization name, organization id and responsibility name; that
    * order must match initQuery. When neither Go nor TARGET_URL is present, every filter stays "".
    * Otherwise each comes from the request and is null if absent. A GRANTEE_KEY parameter wins
    * over the GranteeKey field and is saved in the transaction, e.g. GRANTEE_KEY=K gives
    * searchGranteeKey K whatever the field holds.
    */
   private void doSearch(OAPageContext pageContext, OAWebBean webBean)
   {
          String searchObjectName = ""; 
          String searchGranteeKey = ""; 
          String functionSet = ""; 
          String organizationName = ""; 
          String organizationId = ""; 
          String responsibilityName = ""; 
          String grantDataSetType = "";
          String targeturl = pageContext.getParameter("TARGET_URL");
          
          if (targeturl != null)
            pageContext.putTransactionValue("TARGET_URL",targeturl);
          
          if (pageContext.getParameter("FndGoButton") != null || targeturl != null)
          {
              searchObjectName = pageContext.getParameter("ObjectName");
              functionSet = pageContext.getParameter("FunctionSet");
              organizationName = pageContext.getParameter("OrganizationName");
              organizationId = pageContext.getParameter("OrganizationId");
              responsibilityName = pageContext.getParameter("ResponsibilityName");
              grantDataSetType = pageContext.getParameter("FndGrantDataSetType");
              searchGranteeKey =  pageContext.getParameter("GRANTEE_KEY");
              if ( searchGranteeKey != null)
                pageContext.putTransactionValue("GRANTEE_KEY",searchGranteeKey);
              else 
                searchGranteeKey = pageContext.getParameter("GranteeKey");
              // GRANTEE_TYPE is stored even when null, overwriting any earlier value for the
              // transaction.
              pageContext.putTransactionValue("GRANTEE_TYPE",pageContext.getParameter("GRANTEE_TYPE"));
          }
          Serializable params[] = 
              new Serializable[] { searchObjectName,searchGranteeKey,functionSet,
                                   grantDataSetType,organizationName,organizationId,
                                   responsibilityName };
          OAApplicationModule am = pageContext.getApplicationModule(webBean);
          OAViewObject vo = (OAViewObject)am.findViewObject("GrantsSummaryEOVO");
          vo.invokeMethod("initQuery",params);   
   }  

}
