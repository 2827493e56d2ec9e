package oracle.apps.fnd.framework.personalization.webui;

import com.sun.java.util.collections.ArrayList;
import com.sun.java.util.collections.HashMap;
import com.sun.java.util.collections.Iterator;

import java.sql.Connection;

import oracle.adf.mds.exception.MDSException;
import oracle.apps.fnd.common.MessageToken;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.P13NWebUIHelper;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.jrad.tools.xml.OATransfer;
import oracle.apps.fnd.framework.OAFwkConstants;
import oracle.apps.fnd.framework.webui.OAWebBeanConstants;

/**
 * Deletes the documents named by the keys of the session map PERZ_DOC_HASH. It then forwards back
 * to DocManagerPG with a dialog message listing deleted, not deleted and failed documents.
 */
public class DeletePerzDocCO extends OAControllerImpl
{
  /**
   * Layer API : Called at the page context
   */
  public void processRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processRequest(pageContext, webBean);
  }

  /**
   * Layer API : Called at form submit
   */
  public void processFormRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processFormRequest(pageContext, webBean);
    HashMap selectedItems = (HashMap)pageContext.getSessionValueDirect("PERZ_DOC_HASH");

    ArrayList deletedDocs = new ArrayList();
    ArrayList errorDocs = new ArrayList();
    ArrayList nonDeletedDocs = new ArrayList();
    OATransfer transfer = new OATransfer();
    Connection conn = getConnection(pageContext);
    // Only the keys are used. HashMap order decides the order of the lists shown in the message.
    Iterator iter = selectedItems.keySet().iterator();
        
    // Deleting the selected non-seeded customization documents; the
    // ones that are not deleted and the failing ones are collected separately.
    while (iter.hasNext())
    {
      String custDoc = (String)iter.next();
      try
      {    
        // Checked for each document. The OAException is not caught by the MDSException handler, so
        // it ends the whole request and no summary message is built.
        boolean isBackNavigationEnabledAndFired = pageContext.isBackNavigationFired(false);
        if(isBackNavigationEnabledAndFired)
          { throw new OAException("FND","FND_STATE_LOSS_ERROR"); }
        
        // Names arrive dot separated and are passed as paths, e.g. "a.b.MyPG" becomes "a/b/MyPG".
        // A false result means not deleted and is listed under the seeded heading.
        if(transfer.deleteNonSeededCustDocument(custDoc.replace('.','/'), conn))
        {
          deletedDocs.add(custDoc);
        }
        else
        {
          nonDeletedDocs.add(custDoc);  
        }
      }
      catch(MDSException mdse)
      {
        if(pageContext.isLoggingEnabled(OAFwkConstants.ERROR)) 
          pageContext.writeDiagnostics(DeletePerzDocCO.class, mdse.toString(), OAFwkConstants.ERROR);
            
        // An MDS failure affects only this document; the loop goes on with the rest.
        errorDocs.add(custDoc);
      }
    }

    // Generating information message.
    StringBuffer message = new StringBuffer();
    // The html wrapper lets the <b> and <br> tags render in the dialog message.
    message.append("<html>");
    String displayName = null;
    int delSize = deletedDocs.size();
    int noDelSize = nonDeletedDocs.size();
    int errSize = errorDocs.size();
    
    if(delSize>0) // deletion successful for documents
    {
      message.append("<b>"+pageContext.getMessage("FND", "PERZ_CONFIRM_DOC_DEL", null)+"</b><br>");
      displayName = Integer.toString(delSize);
      MessageToken[] tokensAry = { new MessageToken("DELETED",displayName,false) };
      message.append(pageContext.getMessage("FND", "PERZ_CONFIRM_DELETE",tokensAry));
      for(int i = 0; i < delSize; i++) //printing list of deleted documents
      {
        message.append("<br>"+(String)deletedDocs.get(i));
      }
    }
    
    if(noDelSize>0)// for seeded docs
    {
      message.append("<br><b>"+pageContext.getMessage("FND", "PERZ_CONFIRM_DELETE_SEEDED",null)+"</b><br>");
      for(int i = 0; i < noDelSize; i++) //printing list of documents not deleted
        message.append((String)nonDeletedDocs.get(i)+"<br>");
    }
    
    if(errSize > 0) // for errors
    {
      message.append("<br><b>"+pageContext.getMessage("FND", "PERZ_CONFIRM_DELETE_ERR", null)+"</b><br>");
      for(int i = 0; i < errSize; i++)//printing list of failed documents
        message.append((String)errorDocs.get(i)+"<br>");
    }
    
    message.append("</html>");
    OAException dlgMsg = new OAException(message.toString(), OAException.INFORMATION);
    String url = "OA.jsp?page=/oracle/apps/fnd/framework/personalization/webui/DocManagerPG";
    
    // deciding page to show when execution flow comes back from 
    // Personalized dialog page.    
    if("y".equals((String)pageContext.getTransactionTransientValue("SHOW_HGRID")))
      url=url+"&bgr=y";
    else
      url=url+"&searchGo=y";

    // The message is queued before forwarding so it appears on the target page.
    pageContext.putDialogMessage(dlgMsg);
    pageContext.forwardImmediately(url, null, OAWebBeanConstants.KEEP_MENU_CONTEXT, null, null, true, "N");
    
  } //end of method
      
  /**
   * This method returns the connection. Any exception is rethrown
   * as an OAException.
   *
   *@param pc - Page Context
   */
  private Connection getConnection(OAPageContext pc)
  {
    Connection jdbc_con = null;
    try
    {
      // Any failure is rethrown as an ERROR OAException carrying the original message.
      jdbc_con = P13NWebUIHelper.getWebAppsContext(pc).getJDBCConnection();
      return jdbc_con;
    }
    catch (Exception e)
    {
      // throw exception in case of errors
      throw new OAException(e.getMessage(),OAException.ERROR);
    }
  }
    
  public static final String RCS_ID="$Header: DeletePerzDocCO.java 120.14 2007/10/25 04:53:01 atgops1 ship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.personalization.webui");

}
