/*
 * Drives the data store search page: processFormRequest forwards Create and row updates to
 * DataStoreSetupPG, turns a delete into a Yes/No warning dialog that posts back here, and then
 * removes and commits or rolls back depending on the button returned. processRequest shows a
 * confirmation when the request has showMessage="true", as DataStoreSetupCO's Apply sends. The
 * transient value deleteConf links the two methods: the delete branch sets it to "true", and
 * processRequest reads it and resets it to "false".
 */
package oracle.apps.fnd.endeca.webui;

import com.sun.java.util.collections.HashMap;

import java.io.Serializable;
import java.util.Hashtable;

import oracle.apps.fnd.common.MessageToken;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAApplicationModule;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.server.OADBTransaction;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OADialogPage;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.OAWebBeanConstants;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;

public class DataStoreSearchCO extends OAControllerImpl
{
  public static final String  RCS_ID = "$Header: DataStoreSearchCO.java 120.0.12020000.5 2014/08/18 11:30:33 devuser1 noship $";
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
    
    OAApplicationModule am = pageContext.getApplicationModule(webBean);
    
    String isConfirmDelete = pageContext.getParameter("showMessage");
    
    // Skipped while deleteConf is "true", even if showMessage is "true"; the message name comes
    // from the confirmMessage parameter (for example FND_CONFIRM_UPDATE), with OBJECT set to the
    // dataStoreName parameter.
    if (isConfirmDelete != null && "true".equals(isConfirmDelete) && ("true".equals((String)pageContext.getTransactionTransientValue("deleteConf")) == false)) {
      MessageToken[] tokens  = new MessageToken[1];
      String objectName = (String)pageContext.getParameter("dataStoreName");
      tokens[0] = new MessageToken("OBJECT", objectName);
      OAException confirmMessage  = new OAException("FND", (String)pageContext.getParameter("confirmMessage"), tokens, OAException.CONFIRMATION, null);
      pageContext.putDialogMessage(confirmMessage);
    }
    // Resetting on every render means a "true" left by the delete branch suppresses at most one
    // confirmation.
    pageContext.putTransactionTransientValue("deleteConf", "false");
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
    
    String dsId;
    
    // A null DataStoreId makes DataStoreSetupCO.processRequest treat the page as a create and set
    // IsCreate; the false argument means the application module is not retained across the
    // forward.
    if (pageContext.getParameter("Create") != null) {
      HashMap params = new HashMap();
      params.put("DataStoreId", null);
      pageContext.setForwardURL("OA.jsp?page=/oracle/apps/fnd/endeca/webui/DataStoreSetupPG&akRegionApplicationId=0&OAHP=FND_EID_ROOT_MENU&OASF=FND_EID_DATA_DOMAIN", 
                                null, 
                                OAWebBeanConstants.KEEP_MENU_CONTEXT, 
                                null, 
                                params, 
                                false, 
                                "RS", 
                                OAWebBeanConstants.IGNORE_MESSAGES);

      return;
    }

    
    // Passing the row's DataStoreId opens that data store on the setup page with its id field
    // read-only.
    if ("update".equals(pageContext.getParameter("event"))) {
      HashMap params = new HashMap();
      params.put("DataStoreId", (String)pageContext.getParameter("DataStoreId"));      
      pageContext.setForwardURL("OA.jsp?page=/oracle/apps/fnd/endeca/webui/DataStoreSetupPG&akRegionApplicationId=0&OAHP=FND_EID_ROOT_MENU&OASF=FND_EID_DATA_DOMAIN", 
                                null, 
                                OAWebBeanConstants.KEEP_MENU_CONTEXT, 
                                null, 
                                params, 
                                false, 
                                "RS", 
                                OAWebBeanConstants.IGNORE_MESSAGES);
      
      return;
    }
        
  else if ("delete".equals(pageContext.getParameter("event"))) {
    // The dialog posts these back with Yes or No, so the _fndCommit branch can read DataStoreId
    // and DataStoreName again; showMessage is "false" so the post-back carries no confirmation
    // request.
    Hashtable params = new Hashtable();
    params.put("DataStoreId", (String)pageContext.getParameter("DataStoreId"));
    params.put("DataStoreName", (String)pageContext.getParameter("DataStoreName"));
    params.put("showMessage", "false");
    // Makes processRequest skip the create/update confirmation until it resets this flag.
    pageContext.putTransactionTransientValue("deleteConf", "true");
    OAException m = null;
    MessageToken[] tokens  = new MessageToken[1];
    // For example, deleting "Sales" shows FND_MESSAGE_DELETE_WARNING with MESSAGE_NAME=Sales.
    tokens[0] = new MessageToken("MESSAGE_NAME", (String) pageContext.getParameter("DataStoreName"));
      m = new OAException("FND", "FND_MESSAGE_DELETE_WARNING", tokens);
    m.setMessageType(OAException.WARNING);
    OADialogPage dialogPage = new OADialogPage(OAException.WARNING, m, null, " ", " ");
    dialogPage.setFormParameters(params);
    // Both buttons post to the calling page, so the choice returns to processFormRequest, where
    // the item names _fndCommit and _fndCancel select the branches below.
    dialogPage.setOkButtonToPost(true);
    dialogPage.setNoButtonToPost(true);
    dialogPage.setPostToCallingPage(true);
    dialogPage.setOkButtonItemName("_fndCommit");
    dialogPage.setNoButtonItemName("_fndCancel");
    pageContext.redirectToDialogPage(dialogPage);
    return;
  }

    
    else if (pageContext.getParameter("_fndCommit") != null) {
      try {
        String args[] = new String[2];      
        // A missing DataStoreName or DataStoreId throws a NullPointerException here, which the
        // catch wraps into an OAException.
        args[0]=(String)pageContext.getParameter("DataStoreName").toString();
        dsId = (String)pageContext.getParameter("DataStoreId").toString();
        OAApplicationModule am = pageContext.getApplicationModule(webBean);
        Serializable parameters[] = new Serializable[]{dsId, args[0]}; 
        // removeDataStore takes the id first and the name second; the commit that follows makes
        // its changes permanent.
        am.invokeMethod("removeDataStore", parameters);
        OADBTransaction oadb = am.getOADBTransaction();
        oadb.commit();
        MessageToken[] tokens  = new MessageToken[1];
        tokens[0] = new MessageToken("OBJECT", args[0]);
        OAException confirmMessage  = new OAException("FND", "FND_CONFIRM_DELETE", tokens, OAException.CONFIRMATION, null);
        // Earlier dialog messages are cleared so the FND_CONFIRM_DELETE confirmation for this name
        // is the one shown.
        pageContext.removeDialogMessages();
        pageContext.putDialogMessage(confirmMessage);      
      } catch (Exception e) {
          throw OAException.wrapperException(e);
      }
     
    }
    
    else if (pageContext.getParameter("_fndCancel") != null) {
      try {
        OAApplicationModule am = pageContext.getApplicationModule(webBean);
        OADBTransaction oadb = am.getOADBTransaction();        
        // No rolls the transaction back; removeDataStore never ran, since only the Yes button
        // reaches it.
        oadb.rollback();
      } catch (Exception e) {
          throw OAException.wrapperException(e);
      }
    }
  }
}
