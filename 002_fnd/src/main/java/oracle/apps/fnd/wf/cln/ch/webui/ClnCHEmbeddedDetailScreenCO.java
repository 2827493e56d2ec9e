/*
 * Prepares the collaboration history detail region before it renders. processRequest first hides
 * the generic attribute fields, the two reference numbers and the initiator choice. When a clnId
 * request parameter is present, it finds that collaboration in ClnCHSearchVO to learn its
 * application and standard. Those values, or the AppId, CollabStd and Colltype request parameters
 * when any of them is supplied, go to the application module's queryDisplaySetUp, and the
 * resulting ClnChDisplayCndVO rows decide which hidden fields are shown again and with what
 * labels. Finally ClnCHDetailsVO is queried with the collaboration id as its first bind value, and
 * a query failure is shown as an error dialog.
 */
package oracle.apps.fnd.wf.cln.ch.webui;

import java.io.Serializable;

import oracle.apps.fnd.common.MessageToken;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAApplicationModule;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.OAFwkConstants;
import oracle.apps.fnd.framework.OAViewObject;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageChoiceBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageStyledTextBean;
import oracle.jbo.Row;
import oracle.jbo.domain.Number;

// The main Controller for the Collaboration History Detail Screen.
// All the preprocessing tasks are performed here.

public class ClnCHEmbeddedDetailScreenCO extends OAControllerImpl
{
  public static final String RCS_ID="$Header: ClnCHEmbeddedDetailScreenCO.java 120.0 2005/10/06 19:30:13 devuser noship $";
  /**
   * Because this is a static field initializer, recordClassVersion runs once when the class is
   * loaded, registering RCS_ID under this package.
   */
  public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.wf.cln.ch.webui");


  /**
   * Layout and page setup logic for a region.
   * @param pageContext the current OA page context
   * @param webBean the web bean corresponding to the region
   */
  public void processRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processRequest(pageContext, webBean);

    String CLASS_NAME         = "oracle.apps.fnd.wf.cln.ch.webui.ClnCHEmbeddedDetailScreenCO";
    String strThisClass       = null;

    // Stays untrimmed. Blank values are rejected further down, but a value with surrounding spaces
    // would later fail the exact match against Collid.
    String strClnId           = pageContext.getParameter("clnId");
    String strWhereClause      = "";

    String strApplication_4_url = null;
    String strCollType_4_url = null;
    String strCollStd_4_url = null;

    strThisClass = CLASS_NAME;

    if (pageContext.isLoggingEnabled(OAFwkConstants.STATEMENT))
        pageContext.writeDiagnostics(strThisClass, "++++++++++++ ENTERING THE PROCESS REQUEST ", OAFwkConstants.STATEMENT);

    if (pageContext.isLoggingEnabled(OAFwkConstants.STATEMENT))
        pageContext.writeDiagnostics(strThisClass, "++++++++++++ COLLABORATION ID " + strClnId,OAFwkConstants.STATEMENT);

    // Picklist caching is turned off on the three choice beans, so their lists are not reused from
    // the cache on later requests.
    OAMessageChoiceBean statusChoiceBean = (OAMessageChoiceBean)webBean.findIndexedChildRecursive("MESSAGE_INITIATOR");
    statusChoiceBean.setPickListCacheEnabled(false);
    OAMessageChoiceBean orgChoiceBean = (OAMessageChoiceBean)webBean.findIndexedChildRecursive("ClnChOrg");
    orgChoiceBean.setPickListCacheEnabled(false);
    OAMessageChoiceBean tpChoiceBean = (OAMessageChoiceBean)webBean.findIndexedChildRecursive("ClnChTradingpartner");
    tpChoiceBean.setPickListCacheEnabled(false);


    if (pageContext.isLoggingEnabled(OAFwkConstants.STATEMENT))
        pageContext.writeDiagnostics(strThisClass, "++++++++++++ HIDE ALL THE GENERIC FIELDS IN SUMMARYREGION",OAFwkConstants.STATEMENT);

    // Hides ATTRIBUTE1 through ATTRIBUTE15 (l runs 1..15). The region must contain a bean with
    // each of these names because the lookup result is used directly.
    for(int l = 1; l < 16; ++l) {
        OAMessageStyledTextBean attrBean = (OAMessageStyledTextBean)webBean.findIndexedChildRecursive("ATTRIBUTE" + l);
        attrBean.setRendered(false);
        if (pageContext.isLoggingEnabled(OAFwkConstants.STATEMENT))
         pageContext.writeDiagnostics(strThisClass, "++++++++ HIDE ATTRIBUTE" + l,OAFwkConstants.STATEMENT);
    }

    // Hides DATTRIBUTE1 through DATTRIBUTE5 (k runs 1..5). Any of these fields, and the beans
    // hidden below, come back only if the display setup later enables them.
    for(int k = 1; k < 6; ++k) {
        OAMessageStyledTextBean attrBean = (OAMessageStyledTextBean)webBean.findIndexedChildRecursive("DATTRIBUTE" + k);
        attrBean.setRendered(false);
        if (pageContext.isLoggingEnabled(OAFwkConstants.STATEMENT))
         pageContext.writeDiagnostics(strThisClass, "++++++++ HIDE DATTRIBUTE" + k,OAFwkConstants.STATEMENT);
    }

    OAMessageStyledTextBean  auxRefNumBean = (OAMessageStyledTextBean)webBean.findIndexedChildRecursive("AUXILIARY_REFERENCE_NUMBER");
    auxRefNumBean.setRendered(false);
    if (pageContext.isLoggingEnabled(OAFwkConstants.STATEMENT))
     pageContext.writeDiagnostics(strThisClass, "++++++++  HIDE AUXILIARY_REFERENCE_NUMBER",OAFwkConstants.STATEMENT);

    auxRefNumBean = (OAMessageStyledTextBean)webBean.findIndexedChildRecursive("PARTNER_DOCUMENT_NUMBER");
    auxRefNumBean.setRendered(false);
    if (pageContext.isLoggingEnabled(OAFwkConstants.STATEMENT))
     pageContext.writeDiagnostics(strThisClass, "++++++++  HIDE PARTNER_DOCUMENT_NUMBER",OAFwkConstants.STATEMENT);

    // Looks up the same MESSAGE_INITIATOR bean as statusChoiceBean. This reference is kept so the
    // display setup loop can relabel and show it.
    OAMessageChoiceBean messageInitiatorBean = (OAMessageChoiceBean)webBean.findIndexedChildRecursive("MESSAGE_INITIATOR");
    messageInitiatorBean.setRendered(false);
    if (pageContext.isLoggingEnabled(OAFwkConstants.STATEMENT))
     pageContext.writeDiagnostics(strThisClass, "++++++++  HIDE MESSAGE_INITIATOR",OAFwkConstants.STATEMENT);

    // With no collaboration id, nothing is queried. The page keeps all generic fields hidden and
    // the method ends with the success log.
    if (strClnId!=null && strClnId.trim().length()!=0)
    {

       if (pageContext.isLoggingEnabled(OAFwkConstants.STATEMENT))
         pageContext.writeDiagnostics(strThisClass, "++++++++  GETTG THE VO HANDLE- ClnCHSearchVO",OAFwkConstants.STATEMENT);

        OAViewObject vo = (OAViewObject)pageContext.getApplicationModule(webBean)
                          .findViewObject("ClnCHSearchVO");

        // Clears any filter and bind values left on the search view object, so the scan below is
        // not restricted by an earlier search.
        vo.setWhereClauseParams(null);
        vo.setWhereClause(null);

        Row clnRow = vo.first();
        if (pageContext.isLoggingEnabled(OAFwkConstants.STATEMENT))
        pageContext.writeDiagnostics(strThisClass, "...View obtained using ClnCHSearchVO...", OAFwkConstants.STATEMENT);

        // Walks the rows in order. first() and next() make each row current, which is why
        // getCurrentRow() reads the same row as clnRow. If no row matches, the three url values
        // stay null.
        while (clnRow != null) {
              Number evt       = (Number)vo.getCurrentRow().getAttribute("Collid");
              String ent_name  = evt.stringValue();

              // look for the row whose collaboration id matches the requested one
              if (ent_name.equals(strClnId)) {
                String strDocNum      = (String)vo.getCurrentRow().getAttribute("Docno");
                strApplication_4_url  = (String)vo.getCurrentRow().getAttribute("Appid");
                strCollType_4_url     = (String)vo.getCurrentRow().getAttribute("Colltype");
                strCollStd_4_url      = (String)vo.getCurrentRow().getAttribute("CollaborationStandard");

                MessageToken[] msgTokens = new MessageToken[1];
                msgTokens[0] = new MessageToken("DOCNUM", strDocNum, true);
                pageContext.getMessage("FND", "ECX_CH_EVENT_PG_TITLE", msgTokens);

                // Stops at the first match, so the matching row stays current in the search view
                // object.
                break;
              }
              clnRow = vo.next();
        }


        if (pageContext.isLoggingEnabled(OAFwkConstants.STATEMENT))
        {
            pageContext.writeDiagnostics(strThisClass, "...strApplication_4_url..." + strApplication_4_url,OAFwkConstants.STATEMENT);
            pageContext.writeDiagnostics(strThisClass, "...strCollType_4_url......" + strCollType_4_url,OAFwkConstants.STATEMENT);
            pageContext.writeDiagnostics(strThisClass, "...strCollStd_4_url......." + strCollStd_4_url,OAFwkConstants.STATEMENT);
        }


        OAViewObject displayCndVO = (OAViewObject)pageContext.getApplicationModule(webBean).findViewObject("ClnChDisplayCndVO");

        // The display setup is queried on every request so that it follows the current
        // collaboration's application and standard.
          if (pageContext.isLoggingEnabled(OAFwkConstants.STATEMENT))
            pageContext.writeDiagnostics(strThisClass, "++++++++++++++++++ EXTERNAL APPLICATION CALLING +++++++++++++++++ ",OAFwkConstants.STATEMENT);

            String strAppIdFromExtApp = pageContext.getParameter("AppId");
            String strCollStdFromExtApp = pageContext.getParameter("CollabStd");
            String strCollTypeFromExtApp = pageContext.getParameter("Colltype");

            // Defaults are applied only when all three request parameters are blank. If just AppId
            // is supplied, the standard and type stay null and are not taken from the
            // collaboration row.
            if ( (strAppIdFromExtApp==null || "".equals(strAppIdFromExtApp.trim())) &&
                (strCollStdFromExtApp==null || "".equals(strCollStdFromExtApp.trim())) &&
                (strCollTypeFromExtApp==null || "".equals(strCollTypeFromExtApp.trim())) )
            {
              if (pageContext.isLoggingEnabled(OAFwkConstants.STATEMENT))
              {
                pageContext.writeDiagnostics(strThisClass, "No parameter values obtained from the External Product Team",OAFwkConstants.STATEMENT);
                pageContext.writeDiagnostics(strThisClass, "Defaulting the parameters to the one obtained from the CH module for collaboration ID as " + strClnId,OAFwkConstants.STATEMENT);
              }

              strAppIdFromExtApp = strApplication_4_url;
              strCollStdFromExtApp = strCollStd_4_url;
              // In the defaulted case the collaboration type is passed as null, so
              // strCollType_4_url is used only for logging.
              strCollTypeFromExtApp = null;
            }

          if (pageContext.isLoggingEnabled(OAFwkConstants.STATEMENT))
          {
                pageContext.writeDiagnostics(strThisClass, "++++++++++++++++++ APPLICATION ID   " + strAppIdFromExtApp,OAFwkConstants.STATEMENT);
                pageContext.writeDiagnostics(strThisClass, "++++++++++++++++++ COLLAB STD       " + strCollStdFromExtApp,OAFwkConstants.STATEMENT);
                pageContext.writeDiagnostics(strThisClass, "++++++++++++++++++ COLLAB TYPE      " + strCollTypeFromExtApp,OAFwkConstants.STATEMENT);
          }

          OAApplicationModule am = pageContext.getApplicationModule(webBean);
          // Passed by position as application id, collaboration standard and collaboration type,
          // the order queryDisplaySetUp receives them in.
          Serializable[] inputParams = {strAppIdFromExtApp, strCollStdFromExtApp, strCollTypeFromExtApp};

          if (pageContext.isLoggingEnabled(OAFwkConstants.STATEMENT))
            pageContext.writeDiagnostics(strThisClass, "++++++++++++++++++ CALL TO DISPLAY SETUP QUERY",OAFwkConstants.STATEMENT);
          am.invokeMethod("queryDisplaySetUp", inputParams);
          displayCndVO.getRowCount();

        // Keeps only the setup rows whose DisplayEnabledEventsScreen is "Y". Each one names a
        // region field in ClnColumns and gives its label in DisplayLabel.
        Row[] viewOnlyRows = displayCndVO.getFilteredRows("DisplayEnabledEventsScreen", new String("Y"));

        if (pageContext.isLoggingEnabled(OAFwkConstants.STATEMENT))
            pageContext.writeDiagnostics(strThisClass, "++++++++  ChDisplayCndVO FILTERED ROWS EVNT " + viewOnlyRows.length,OAFwkConstants.STATEMENT);

        for (int i=0; i < viewOnlyRows.length; i++)
        {
           String attrName = ((String)viewOnlyRows[i].getAttribute("ClnColumns"));
           String attrValue = ((String)viewOnlyRows[i].getAttribute("DisplayLabel"));
           if (pageContext.isLoggingEnabled(OAFwkConstants.STATEMENT))
           {
            pageContext.writeDiagnostics(strThisClass, "++++++++  ATTRIBUTE NAME  :"+ attrName,OAFwkConstants.STATEMENT);
            pageContext.writeDiagnostics(strThisClass, "++++++++  ATTRIBUTE VALUE :"+ attrValue,OAFwkConstants.STATEMENT);
           }

          // Styled text fields are matched by the ATTRIBUTE or DATTRIBUTE prefix or by the three
          // exact names. For example, a row with ClnColumns "ATTRIBUTE3" relabels ATTRIBUTE3 and
          // renders it again. Names that match none of these branches are ignored.
          if (attrName.startsWith("ATTRIBUTE") || attrName.startsWith("DATTRIBUTE") || attrName.equals("DOCUMENT_NUMBER")||
            attrName.equals("AUXILIARY_REFERENCE_NUMBER") || attrName.equals("PARTNER_DOCUMENT_NUMBER")) {

              OAMessageStyledTextBean attrBean = (OAMessageStyledTextBean)webBean.findIndexedChildRecursive(attrName);
              attrBean.setLabel(attrValue);
              attrBean.setRendered(true);
              if (pageContext.isLoggingEnabled(OAFwkConstants.STATEMENT))
                pageContext.writeDiagnostics(strThisClass, "++++++++  ATTRIBUTE ENABLED  :"+ attrName,OAFwkConstants.STATEMENT);
          } else if (attrName.equals("MESSAGE_INITIATOR")) {
              messageInitiatorBean.setLabel(attrValue);
              messageInitiatorBean.setRendered(true);
          }

        }

        // The following code is to prepare the  where clause.

        OAViewObject detailsVO = (OAViewObject)pageContext.getApplicationModule(webBean).findViewObject("ClnCHDetailsVO");

        // Removes filters from any earlier request so that only the collaboration-id bind below
        // applies.
        detailsVO.setWhereClauseParams(null);
        detailsVO.setWhereClause(null);

        if (pageContext.isLoggingEnabled(OAFwkConstants.STATEMENT))
        pageContext.writeDiagnostics(strThisClass, "...View obtained using ClnCHDetailsVO...", OAFwkConstants.STATEMENT);

        // Always true here because the enclosing block already requires a non-blank clnId. The id
        // becomes bind value 0 of the details query.
        if (strClnId != null && !strClnId.equals(""))
        {
            detailsVO.setWhereClauseParam(0, strClnId);
        }
        if (strWhereClause != null && !strWhereClause.equals(""))
            detailsVO.setWhereClause(strWhereClause);
        if (pageContext.isLoggingEnabled(OAFwkConstants.STATEMENT))
            pageContext.writeDiagnostics(strThisClass, "...where clause obtained as  ---" + strWhereClause, OAFwkConstants.STATEMENT);

        try
        {
          if (pageContext.isLoggingEnabled(OAFwkConstants.STATEMENT))
            pageContext.writeDiagnostics(strThisClass, "...Before execute query....", OAFwkConstants.STATEMENT);
          // Runs the details query with the bind set above. It happens after the labels are
          // applied, so a failure still leaves the configured fields visible but unpopulated.
          detailsVO.executeQuery();
          if (pageContext.isLoggingEnabled(OAFwkConstants.STATEMENT))
            pageContext.writeDiagnostics(strThisClass, "...After execute query....", OAFwkConstants.STATEMENT);

        }
        catch(Exception e)
        {
            if (pageContext.isLoggingEnabled(OAFwkConstants.EXCEPTION))
                pageContext.writeDiagnostics(strThisClass, "*****...EXCEPTION....****" + e, OAFwkConstants.EXCEPTION);
            if (pageContext.isLoggingEnabled(OAFwkConstants.PROCEDURE))
              pageContext.writeDiagnostics(strThisClass,"Exiting processRequest in ClnCHEvtDtlsScreenCO with exception...",OAFwkConstants.PROCEDURE);
            OAException ex = new OAException ("FND", "ECX_CH_ERROR", null, OAException.ERROR, null);
            pageContext.putDialogMessage(ex);
            ex = null;
            return;
        }
    }

    if (pageContext.isLoggingEnabled(OAFwkConstants.PROCEDURE))
      pageContext.writeDiagnostics(strThisClass,"Exiting processRequest in ClnCHEvtDtlsScreenCO with success...",OAFwkConstants.PROCEDURE);

    pageContext = null;
    webBean = null;

  }

  /**
   * Form submission handling for a region.
   * @param pageContext the current OA page context
   * @param webBean the web bean corresponding to the region
   */
  public void processFormRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    // No form events are handled here; submission handling is left entirely to the base
    // controller.
    super.processFormRequest(pageContext, webBean);

  }

}
