/*
 * Drives the page for creating or updating one Xmlg transaction mapping row held in
 * XmlgTxnMappingVO. On render, processRequest reads the request parameters and turns off pick-list
 * caching on the six poplists, so they are queried fresh each time. It then either makes the row
 * named by mappingId current (update mode) or inserts a new row keyed by the VO's next ID (create
 * mode), and sets the title and help target to match. On an apply submit, processFormRequest
 * checks the chosen type, subtype and direction against XmlgTxnForeignKeyValidationVO, commits
 * through the application module, and forwards with the navigation parameters blanked.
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
import oracle.apps.fnd.framework.webui.beans.layout.OAPageLayoutBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageChoiceBean;


  /**
   * Controller for the page's top-level layout region; processRequest casts webBean to
   * OAPageLayoutBean, so it must be attached to that bean.
   */
  public class XmlgTxnMapEditCO extends OAControllerImpl
  {
    /**
     * Version header string; RCS_ID_RECORDED registers it with VersionInfo under this package when
     * the class is initialized.
     */
    public static final String RCS_ID="$Header: XmlgTxnMapEditCO.java 120.0 2005/10/06 20:09:24 jdoe noship $";
    public static final boolean RCS_ID_RECORDED =
          VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.wf.cln.ch.xmlgtxnmap.webui");

    public void processRequest(OAPageContext pageContext, OAWebBean webBean)
    {
      super.processRequest(pageContext, webBean);


      final String className = "oracle.apps.fnd.wf.cln.ch.xmlgtxnmap.webui.XmlgTxnMapEditCO";
      if (pageContext.isLoggingEnabled(OAFwkConstants.PROCEDURE))
        pageContext.writeDiagnostics(className, "ENTERING " + className +".processRequest", OAFwkConstants.PROCEDURE);

      // Only update and mappingId decide the mode below; delete and delConfirm are read here just
      // for the diagnostic message.
      String updateParam = pageContext.getParameter("update");
      String deleteParam = pageContext.getParameter("delete");
      String mappingIdParam = pageContext.getParameter("mappingId");
      String delConfirmParam = pageContext.getParameter("delConfirm");

      if (pageContext.isLoggingEnabled(OAFwkConstants.STATEMENT)) {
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
      ((OAMessageChoiceBean)webBean.findChildRecursive("ClnChDocumentdirection")).setPickListCacheEnabled(false);
      ((OAMessageChoiceBean)webBean.findChildRecursive("ClnChApplicationid")).setPickListCacheEnabled(false);
      ((OAMessageChoiceBean)webBean.findChildRecursive("ClnChDocumenttype")).setPickListCacheEnabled(false);
      ((OAMessageChoiceBean)webBean.findChildRecursive("ClnChCollaborationtype")).setPickListCacheEnabled(false);



      // XmlgTxnMappingVO's custom methods setCurrentRow, getNextID and insertRow are reached by
      // name through invokeMethod, so a misspelled or renamed method fails only at run time.
      OAApplicationModule xmlgTxnMappingAM = pageContext.getApplicationModule(webBean );
      OAViewObject         xmlgTxnMappingVO = (OAViewObject)xmlgTxnMappingAM.findViewObject("XmlgTxnMappingVO");

      OAPageLayoutBean pageLayout = (OAPageLayoutBean)webBean;

      // Update mode if either update or mappingId is non-blank after trimming; both null or
      // whitespace selects create mode. For example mappingId="17" with update empty still opens
      // row 17 for update, while the blank parameters sent by the search page's create button
      // reach the else branch.
      if (((updateParam != null) && (updateParam.trim().length() != 0)) ||
          ((mappingIdParam != null) && (mappingIdParam.trim().length() != 0)))
      {
        pageLayout.setTitle(pageContext.getMessage("FND", "ECX_UPDATE_EVENT_DEF", null));
        pageLayout.getHelpTarget();

        pageLayout.setHelpTarget("CLN_CLN_CH_XMLGTXNMAP_UPDATE");

        if (pageContext.isLoggingEnabled(OAFwkConstants.STATEMENT))
        {
          pageContext.writeDiagnostics(className, "Searching for the row", OAFwkConstants.STATEMENT);
          pageContext.writeDiagnostics(className, "with mappingId:"+ mappingIdParam , OAFwkConstants.STATEMENT);
        }

         // Passes the raw mappingId string; when only update was non-blank this argument is null
         // or blank, and the result then depends on the VO method.
         xmlgTxnMappingVO.invokeMethod("setCurrentRow", new Serializable[] {mappingIdParam});

        if (pageContext.isLoggingEnabled(OAFwkConstants.STATEMENT))
        {
          pageContext.writeDiagnostics(className, "Found the row", OAFwkConstants.STATEMENT);
        }
      }
      else
      {
        pageLayout.setTitle(pageContext.getMessage("FND", "ECX_CREATE_EVENT_DEF", null));
        pageLayout.getHelpTarget();

        pageLayout.setHelpTarget("CLN_CLN_CH_XMLGTXNMAP_CREATE");


        // getNextID returns an oracle.jbo.domain.Number whose string form becomes the new row's
        // key, so every render in create mode fetches a new ID and inserts another row.
        oracle.jbo.domain.Number nextId = (oracle.jbo.domain.Number) xmlgTxnMappingVO.invokeMethod("getNextID");

        if (pageContext.isLoggingEnabled(OAFwkConstants.STATEMENT))
        {
          pageContext.writeDiagnostics(className, "The next id Value:" + nextId , OAFwkConstants.STATEMENT);
        }

        // The inserted row stays pending in the application module until the apply button commits
        // it.
        xmlgTxnMappingVO.invokeMethod("insertRow", new Serializable[] {nextId.stringValue()});

        if (pageContext.isLoggingEnabled(OAFwkConstants.STATEMENT))
        {
          pageContext.writeDiagnostics(className, "Row inserted into the VO", OAFwkConstants.STATEMENT);
        }
      }

      if (pageContext.isLoggingEnabled(OAFwkConstants.PROCEDURE))
        pageContext.writeDiagnostics(className, "EXITING " + className +".processRequest", OAFwkConstants.PROCEDURE);
     }

    /**
     * Acts only on the ClnApply submit; any other form event does nothing after the superclass
     * call and writes no exit log.
     */
    public void processFormRequest(OAPageContext pageContext, OAWebBean webBean)

    {
      super.processFormRequest(pageContext, webBean);

      final String className = "oracle.apps.fnd.wf.cln.ch.xmlgtxnmap.webui.XmlgTxnMapEditCO";
      if (pageContext.isLoggingEnabled(OAFwkConstants.PROCEDURE))
        pageContext.writeDiagnostics(className, "ENTERING " + className +".processFormRequest", OAFwkConstants.PROCEDURE);

      if (pageContext.getParameter("ClnApply") != null)
      {
        // Poplist values arrive as request parameters named after their bean IDs; mappingId,
        // applicationId, documentType and collaborationType are only logged here.
        String mappingIdParam = pageContext.getParameter("mappingId");
        String txnType = pageContext.getParameter("ClnChXmlgTxnType");
        String txnSubtype = pageContext.getParameter("ClnChXmlgTxnSubtype");
        String documentDirection = pageContext.getParameter("ClnChDocumentdirection");
        String applicationId = pageContext.getParameter("ClnChApplicationid");
        String documentType = pageContext.getParameter("ClnChDocumenttype");
        String collaborationType = pageContext.getParameter("ClnChCollaborationtype");


        if (pageContext.isLoggingEnabled(OAFwkConstants.STATEMENT)) {
        StringBuffer userKeys = new StringBuffer();
        userKeys.append("Apply buttion is pressed with the following user choice:");
        userKeys.append("mappingId:" + mappingIdParam);
        userKeys.append("Txn Type       : " + txnType);
        userKeys.append("Txn Subtype    : " + txnSubtype);
        userKeys.append("Direction      : " + documentDirection);
        userKeys.append("Application    : " + applicationId);
        userKeys.append("Doc Type       : " + documentType);
        userKeys.append("Coll Type      : " + collaborationType);


        pageContext.writeDiagnostics(className, userKeys.toString(), OAFwkConstants.STATEMENT);
        }

        OAViewObject xmlgTxnForeignKeyValidationVO =
        (OAViewObject)pageContext.
          getApplicationModule(webBean).findViewObject("XmlgTxnForeignKeyValidationVO");

        // Only the type, subtype and direction triple is checked, passed in this order to the VO's
        // custom query method. If it returns no row, an error OAException stops the apply before
        // anything is committed or forwarded.
        xmlgTxnForeignKeyValidationVO.invokeMethod("query", new Serializable[] {txnType,
                                                                               txnSubtype,
                                                                               documentDirection});
        if (xmlgTxnForeignKeyValidationVO.getRowCount() == 0)
        {
          throw new OAException("FND", "ECX_CH_XMLGMAP_INVALID_COMBNTN", null, OAException.ERROR, null);
        }


        // Commit runs only after validation passes; if it throws, the forward below is never
        // reached and the user stays on this page.
        pageContext.getApplicationModule(webBean).invokeMethod("commitTransaction");

        if (pageContext.isLoggingEnabled(OAFwkConstants.PROCEDURE))
        pageContext.writeDiagnostics(className, "EXITING " + className +".processFormRequest", OAFwkConstants.PROCEDURE);

        // Blanking mappingId, update, delete and delConfirm means the forwarded request carries
        // none of this request's values, so checks like the search controller's delete branches
        // find nothing set.
        HashMap params = new HashMap();
        params.put("mappingId", "");
        params.put("update", "");
        params.put("delete", "");
        params.put("delConfirm", "");
        // Keeps the current menu context under CLN_USER_MENU; true retains the application module
        // and "N" adds no breadcrumb.
        pageContext.forwardImmediately("CLN_CH_XMLGTXN_MAPPING_DEF",
                                       OAWebBeanConstants.KEEP_MENU_CONTEXT,
                                       "CLN_USER_MENU", params, true, "N");

      }


    }

  }
