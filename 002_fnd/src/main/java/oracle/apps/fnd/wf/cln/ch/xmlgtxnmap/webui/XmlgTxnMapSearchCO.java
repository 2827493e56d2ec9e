/*
 * Drives the search page for Xmlg transaction mappings, including deletion with a confirmation
 * round trip. Each render calls the application module's rollbackTransaction and turns off
 * pick-list caching on the search poplists and on the result table's columns. It then branches on
 * the request: delete=yes with a mappingId redirects to a warning dialog whose yes link returns
 * with delConfirm=yes, and that second request deletes the row through XmlgTxnMappingVO and
 * commits. On submit, the Go action runs the VO's query with six criteria and refuses an all-blank
 * search; the create button forwards to the edit function with blank navigation parameters.
 */
package oracle.apps.fnd.wf.cln.ch.xmlgtxnmap.webui;

import com.sun.java.util.collections.HashMap;

import java.io.Serializable;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAApplicationModule;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.OAFwkConstants;
import oracle.apps.fnd.framework.OAViewObject;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.OAWebBeanConstants;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageChoiceBean;
import oracle.apps.fnd.framework.webui.beans.table.OATableBean;


public class XmlgTxnMapSearchCO extends OAControllerImpl
{
  /**
   * Version header string; RCS_ID_RECORDED registers it with VersionInfo under this package when
   * the class is initialized.
   */
  public static final String RCS_ID="$Header: XmlgTxnMapSearchCO.java 120.0 2005/10/06 20:09:30 jdoe noship $";
  public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.wf.cln.ch.xmlgtxnmap.webui");


  public void processRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processRequest(pageContext, webBean);

	// Invoked on every render and before the delete branch below, so whatever rollbackTransaction
	// undoes is gone before that branch calls commitTransaction.
	OAApplicationModule xmlgTxnMappingAM = pageContext.getApplicationModule(webBean );
	xmlgTxnMappingAM.invokeMethod("rollbackTransaction");

    final String className = "oracle.apps.fnd.wf.cln.cln.ch.xmlgtxnmap.webui.XmlgTxnMapSearchCO";
    if (pageContext.isLoggingEnabled(OAFwkConstants.PROCEDURE))
    pageContext.writeDiagnostics(className, "ENTERING " + className +".processRequest", OAFwkConstants.PROCEDURE);

    // update is read only for the diagnostic message; delete, delConfirm and mappingId choose the
    // branch below.
    String updateParam = pageContext.getParameter("update");
    String deleteParam = pageContext.getParameter("delete");
    String mappingIdParam = pageContext.getParameter("mappingId");
    String delConfirmParam = pageContext.getParameter("delConfirm");

    if (pageContext.isLoggingEnabled(OAFwkConstants.STATEMENT))
    {
      StringBuffer param = new StringBuffer();
      param.append("Parameters:");
      param.append("update:" + updateParam);
      param.append("delete:" + deleteParam);
      param.append("delConfirm:" + delConfirmParam);
      param.append("mappingId:" + mappingIdParam);
      pageContext.writeDiagnostics(className, param.toString(), OAFwkConstants.STATEMENT);
    }

    ((OAMessageChoiceBean)webBean.findChildRecursive("ClnChXmlgTxnType")).setPickListCacheEnabled(false);
    ((OAMessageChoiceBean)webBean.findChildRecursive("ClnChXmlgTxnSubtype")).setPickListCacheEnabled(false);
    ((OAMessageChoiceBean)webBean.findChildRecursive("ClnChDocumentdirectionField")).setPickListCacheEnabled(false);
    ((OAMessageChoiceBean)webBean.findChildRecursive("ClnChApplicationidField")).setPickListCacheEnabled(false);
    ((OAMessageChoiceBean)webBean.findChildRecursive("ClnChDocumenttypeField")).setPickListCacheEnabled(false);
    ((OAMessageChoiceBean)webBean.findChildRecursive("ClnChCollaborationtypeField")).setPickListCacheEnabled(false);

    // Columns of the results table are indexed children, found with findIndexedChildRecursive;
    // their IDs lack the Field suffix used by the search region's poplists of the same name.
    OATableBean mappingResultsTable =  (OATableBean)webBean.findChildRecursive("MappingResultsTable");

    ((OAMessageChoiceBean)mappingResultsTable.findIndexedChildRecursive("ClnChDocumentdirection")).setPickListCacheEnabled(false);
    ((OAMessageChoiceBean)mappingResultsTable.findIndexedChildRecursive("ClnChApplicationid")).setPickListCacheEnabled(false);
    ((OAMessageChoiceBean)mappingResultsTable.findIndexedChildRecursive("ClnChDocumenttype")).setPickListCacheEnabled(false);
    ((OAMessageChoiceBean)mappingResultsTable.findChildRecursive("ClnChCollaborationtype")).setPickListCacheEnabled(false);

    // First request of a delete: it needs a non-blank mappingId and delete exactly "yes"
    // (case-sensitive, so "Yes" falls through). It changes no data and only sends the user to the
    // confirmation dialog.
    if ((mappingIdParam != null) && (mappingIdParam.trim().length() != 0) && (deleteParam != null) && ("yes".equals(deleteParam)))
    {
      if (pageContext.isLoggingEnabled(OAFwkConstants.STATEMENT))
      {
        pageContext.writeDiagnostics(className, "Redirecting to the delete confirmation page", OAFwkConstants.STATEMENT);
      }
      // Warning message ECX_CH_XMLGMAP_DEL_CONF from FND is the dialog's text; its yes and no
      // buttons point at the two URLs built next.
      OAException delconfirmmessage = new OAException("FND", "ECX_CH_XMLGMAP_DEL_CONF");

      // The yes URL reopens region CLN_CH_XMLGTXNMAP_DEF with the same mappingId, blank update and
      // delete, and delConfirm=yes, which is what the next branch requires when this controller
      // renders it. Blank delete matters: delete=yes would match this branch again and show the
      // dialog again. retainAM=Y keeps the application module across the redirect.
      String yesUrl = "OA.jsp?akRegionCode=CLN_CH_XMLGTXNMAP_DEF&akRegionApplicationId=0";
      yesUrl += "&mappingId=" + mappingIdParam;
      yesUrl += "&update=" ;
      yesUrl += "&delete=";
      yesUrl += "&delConfirm=yes";
      yesUrl += "&retainAM=Y";

      // The no URL blanks every parameter, so when this controller renders it the final branch
      // runs and nothing changes.
      String noUrl = "OA.jsp?akRegionCode=CLN_CH_XMLGTXNMAP_DEF&akRegionApplicationId=0";
      noUrl += "&mappingId=";
      noUrl += "&update=" ;
      noUrl += "&delete=";
      noUrl += "&delConfirm=";
      noUrl += "&retainAM=Y";

      if (pageContext.isLoggingEnabled(OAFwkConstants.PROCEDURE))
      pageContext.writeDiagnostics(className, "EXITING " + className +".processFormRequest", OAFwkConstants.PROCEDURE);

      // Both URLs get the /OA_HTML/ prefix to form absolute paths; the null argument leaves out an
      // instruction message.
      pageContext.redirectToDialogPage(OAException.WARNING, delconfirmmessage,
          null, "/OA_HTML/" + yesUrl, "/OA_HTML/" + noUrl);

    }
    else if ((mappingIdParam != null) && (mappingIdParam.trim().length() != 0) && (delConfirmParam != null) && ("yes".equals(delConfirmParam)))
    {
      // Second request of a delete, reached with a non-blank mappingId and delConfirm exactly
      // "yes", as set by the dialog's yes URL.
      OAViewObject xmlgTxnMappingVO = (OAViewObject)pageContext.
                                         getApplicationModule(webBean ).findViewObject("XmlgTxnMappingVO");
      if (pageContext.isLoggingEnabled(OAFwkConstants.STATEMENT))
      {
        pageContext.writeDiagnostics(className, "Searching for the xmlg mapping row ", OAFwkConstants.STATEMENT);
        pageContext.writeDiagnostics(className, "with mappingId:"+ mappingIdParam , OAFwkConstants.STATEMENT);
      }


      // The VO's custom deleteRow returns a Boolean; true or false only chooses which diagnostic
      // line is written.
      if (((Boolean) xmlgTxnMappingVO.invokeMethod("deleteRow", new Serializable[] {mappingIdParam})).booleanValue())
      {
        if (pageContext.isLoggingEnabled(OAFwkConstants.STATEMENT))
        pageContext.writeDiagnostics(className, "Deleted the mapping row successfuly", OAFwkConstants.STATEMENT);
      }
      else
      {
        if (pageContext.isLoggingEnabled(OAFwkConstants.STATEMENT))
        pageContext.writeDiagnostics(className, "Failed to delete the mapping row", OAFwkConstants.STATEMENT);
      }
      // Commit runs whether or not deleteRow returned true.
      pageContext.getApplicationModule(webBean).invokeMethod("commitTransaction");

      if (pageContext.isLoggingEnabled(OAFwkConstants.PROCEDURE))
      pageContext.writeDiagnostics(className, "EXITING " + className +".processRequest", OAFwkConstants.PROCEDURE);


    }
    else
    {
      // Plain render, including the return from a cancelled dialog, does nothing beyond logging.
      if (pageContext.isLoggingEnabled(OAFwkConstants.PROCEDURE))
      pageContext.writeDiagnostics(className, "EXITING " + className +".processRequest", OAFwkConstants.PROCEDURE);
    }
   }

  /**
   * Holds two independent checks, a Go search and a create button; they are not exclusive, so a
   * request matching both runs the query and then forwards.
   */
  public void processFormRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processFormRequest(pageContext, webBean);

    final String className = "oracle.apps.fnd.wf.cln.cln.ch.xmlgtxnmap.webui.XmlgTxnMapSearchCO";
    if (pageContext.isLoggingEnabled(OAFwkConstants.PROCEDURE))
      pageContext.writeDiagnostics(className, "ENTERING " + className +".processFormRequest", OAFwkConstants.PROCEDURE);

    String event =        pageContext.getParameter("event");
    String source =       pageContext.getParameter("source");

    if (pageContext.isLoggingEnabled(OAFwkConstants.PROCEDURE))
      pageContext.writeDiagnostics(className, "Event Name " + event +" Source "+source, OAFwkConstants.PROCEDURE);

    // The search is recognised by the fired action's event and source pair, not by a button
    // parameter: both event=search and source=Clngo are needed.
    if (("search".equals(event)) && ("Clngo".equals(source)))
    {


      String txnType = pageContext.getParameter("ClnChXmlgTxnType" );
      String txnSubtype = pageContext.getParameter("ClnChXmlgTxnSubtype");
      String documentDirection = pageContext.getParameter("ClnChDocumentdirectionField");
      String applicationId = pageContext.getParameter("ClnChApplicationidField");
      String documentType = pageContext.getParameter("ClnChDocumenttypeField");
      String collaborationType = pageContext.getParameter("ClnChCollaborationtypeField");



      // At least one criterion must be non-blank; when all six are null or whitespace the user
      // gets warning ECX_NO_BLIND_QUERIES and the method returns early, skipping the create check
      // and the exit log.
      if(((txnType == null)|| (txnType.trim().length()==0))  &&
         ((txnSubtype == null || txnSubtype.trim().length()==0)) &&
         ((documentDirection == null) || (documentDirection.trim().length()==0)) &&
         ((applicationId == null) || (applicationId.trim().length()==0)) &&
         ((documentType == null) || (documentType.trim().length()==0)) &&
         ((collaborationType == null) || (collaborationType.trim().length()==0)))
        {
          pageContext.putDialogMessage(new OAException("FND", "ECX_NO_BLIND_QUERIES",null, OAException.WARNING, null));
          return;
        }



      if (pageContext.isLoggingEnabled(OAFwkConstants.STATEMENT)) {
        StringBuffer userKeys = new StringBuffer();
        userKeys.append("Go buttion is pressed with the following user choice:");
        userKeys.append("Txn Type       : " + txnType);
        userKeys.append("Txn Subtype    : " + txnSubtype);
        userKeys.append("Direction      : " + documentDirection);
        userKeys.append("Application    : " + applicationId);
        userKeys.append("Doc Type       : " + documentType);
        userKeys.append("Coll Type      : " + collaborationType);
        pageContext.writeDiagnostics(className, userKeys.toString(), OAFwkConstants.STATEMENT);
      }


      // Array order is the argument order of the VO's custom query method; blank criteria are
      // passed unchanged, as null or the submitted empty string.
      Serializable[] parameters = {txnType,
                                   txnSubtype,
                                   documentDirection,
                                   applicationId,
                                   documentType,
                                   collaborationType };

      OAViewObject xmlgTxnMappingVO =
      (OAViewObject)pageContext.
        getApplicationModule(webBean).findViewObject("XmlgTxnMappingVO");
       xmlgTxnMappingVO.invokeMethod("query", parameters);

    }
    // Create button: forwards to the edit function with mappingId and update blank, which the edit
    // controller's render treats as create mode.
    if (pageContext.getParameter("ClnChXmlgtxnCreateDefinition") != null)
    {
      if (pageContext.isLoggingEnabled(OAFwkConstants.STATEMENT))
      pageContext.writeDiagnostics(className, "CREATE NEW XMLG TXN MAPPING DEFINITON", OAFwkConstants.STATEMENT);

      if (pageContext.isLoggingEnabled(OAFwkConstants.PROCEDURE))
      pageContext.writeDiagnostics(className, "EXITING " + className +".processFormRequest", OAFwkConstants.PROCEDURE);

      // delete and delConfirm are blanked too, so the forwarded request carries none of this
      // request's navigation values; true retains the application module and "N" adds no
      // breadcrumb.
      HashMap params = new HashMap();
      params.put("mappingId", "");
      params.put("update", "" );
      params.put("delete", "");
      params.put("delConfirm", "");
      pageContext.forwardImmediately("CLN_CH_XMLGTXN_MAPPING_EDIT",
                                     OAWebBeanConstants.KEEP_MENU_CONTEXT,
                                     "CLN_USER_MENU", params, true, "N");

    }
      // Reached after a search or with no recognised action; a blank search returned earlier and
      // never logs this.
      if (pageContext.isLoggingEnabled(OAFwkConstants.PROCEDURE))
      pageContext.writeDiagnostics(className, "EXITING " + className +".processFormRequest", OAFwkConstants.PROCEDURE);
  }


}
