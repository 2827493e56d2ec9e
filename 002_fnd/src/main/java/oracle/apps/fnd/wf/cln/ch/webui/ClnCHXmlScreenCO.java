/*
 * Sets up a page that shows one XML message's summary and details, driven entirely by request
 * parameters. processRequest first appends the unique id to the print button's destination and,
 * when that id is non-blank, puts it into the page title. It then queries the payload summary view
 * object, but only when a detail id arrives. It always queries the payload details view object,
 * filtered by the first complete key group present: message id, then internal control number, then
 * the transaction type, subtype, direction and document id group. A failed query is logged and
 * shown as an error dialog message instead of being thrown, so the page still renders;
 * processFormRequest only delegates to the superclass.
 */
package oracle.apps.fnd.wf.cln.ch.webui;

import oracle.apps.fnd.common.MessageToken;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.OAFwkConstants;
import oracle.apps.fnd.framework.OAViewObject;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.OAUrl;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAPageLayoutBean;
import oracle.cabo.ui.beans.nav.ButtonBean;

/*
 * *********************************************************
 *                 <Comments>
 *                    This class provides the OC handling methods
 *                    for the main Xml messages screen.
 *                 </Comments>
 */
public class ClnCHXmlScreenCO extends OAControllerImpl
{
  public static final String RCS_ID = "$Header: ClnCHXmlScreenCO.java 120.0 2005/10/06 19:31:00 devuser noship $";
  /**
   * RCS_ID_RECORDED is computed once at class load by registering the RCS_ID header string with
   * VersionInfo under this package name.
   */
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.wf.cln.ch.webui");

  /**
   * Constructor
   */
  public ClnCHXmlScreenCO()
  {
  }

  /**
   *Initialization.
   */
  public void processRequest (OAPageContext pageContext, OAWebBean webBean)
  {
    // The superclass handling runs before any of this page's beans or view objects are touched.
    super.processRequest(pageContext, webBean);

    // Initialize the parameter index and the WHERE clause.
    int                      ixParam = -1;
    // ixParam starts at -1 because every bind below increments it before use, so the first bound
    // value lands at index 0. tpWhereClause stays empty unless a detail id is given, and an empty
    // clause means the summary query is skipped.
    String                   tpWhereClause = "";

    // Get the parameters from the URL.
    String                   tpMsgId = pageContext.getParameter("clnXmlgMsgId");
    String                   tpInternalControlNumber = pageContext.getParameter("clnXmlgInternalControlNumber");
    String                   tpTransactionType = pageContext.getParameter("clnXmlgTransactionType");
    String                   tpTransactionSubtype = pageContext.getParameter("clnXmlgTransactionSubtype");
    String                   tpDocumentDirection = pageContext.getParameter("clnDocumentDirection");
    String                   tpDocumentId = pageContext.getParameter("clnXmlgDocumentId");
    String                   tpDetailId = pageContext.getParameter("clnDetailId");
    String                   tpEventKey = pageContext.getParameter("clnEventKey");
    // Any of these parameters may be null when the caller leaves it off the URL; each one is
    // tested before it is used in a filter.
    String                   tpUniqueId = pageContext.getParameter("clnunqid");

    ButtonBean               tpButtonBean;
    String                   tpHrefUrl;

    // Set the destination from the previous page to reuse it.
    tpButtonBean = (ButtonBean)webBean.findChildRecursive("printbutton");
    // With no print button on the page this step is skipped. Otherwise the id is URL-encoded and
    // appended as an extra parameter, so a destination "X?a=1" becomes "X?a=1&clnunqid=<encoded
    // id>".
    if (tpButtonBean != null)
    {
        // Put the URL returned from the method in a variable.
       tpHrefUrl = ButtonBean.getDestination(tpButtonBean);

       // Set the new value of the destination for the button.
       ButtonBean.setDestination(tpButtonBean, tpHrefUrl + "&clnunqid=" +  oracle.apps.fnd.framework.webui.OAUrl.encode(pageContext,tpUniqueId));
    }

    // Module name under which every diagnostic line from this method is written.
    final String tpPackageName = "oracle.apps.fnd.wf.cln.ch.webui.ClnCHXmlScreenCO";

    // Each diagnostic is guarded by its level check, so the message strings are only concatenated
    // when that level is enabled.
    if (pageContext.isLoggingEnabled(OAFwkConstants.PROCEDURE))
      pageContext.writeDiagnostics(tpPackageName, "...Entered processRequest in ClnCHXmlScreenCO...", OAFwkConstants.PROCEDURE);

    if (pageContext.isLoggingEnabled(OAFwkConstants.STATEMENT))
      pageContext.writeDiagnostics(tpPackageName, "...Collaboration XML Message ID Received..." + tpMsgId, OAFwkConstants.STATEMENT);

    if (pageContext.isLoggingEnabled(OAFwkConstants.STATEMENT))
      pageContext.writeDiagnostics(tpPackageName, "...Collaboration XML Internal Control Number Received..." + tpInternalControlNumber, OAFwkConstants.STATEMENT);

    if (pageContext.isLoggingEnabled(OAFwkConstants.STATEMENT))
      pageContext.writeDiagnostics(tpPackageName, "...Collaboration XML Transaction Type Received..." + tpTransactionType, OAFwkConstants.STATEMENT);

    if (pageContext.isLoggingEnabled(OAFwkConstants.STATEMENT))
      pageContext.writeDiagnostics(tpPackageName, "...Collaboration XML Transaction Subtype Received..." + tpTransactionSubtype, OAFwkConstants.STATEMENT);

    if (pageContext.isLoggingEnabled(OAFwkConstants.STATEMENT))
      pageContext.writeDiagnostics(tpPackageName, "...Collaboration XML Document Direction Received..." + tpDocumentDirection, OAFwkConstants.STATEMENT);

    if (pageContext.isLoggingEnabled(OAFwkConstants.STATEMENT))
      pageContext.writeDiagnostics(tpPackageName, "...Collaboration XML Document ID Received..." + tpDocumentId, OAFwkConstants.STATEMENT);

    if (pageContext.isLoggingEnabled(OAFwkConstants.STATEMENT))
      pageContext.writeDiagnostics(tpPackageName, "...Collaboration Detail ID Received..." + tpDetailId, OAFwkConstants.STATEMENT);

    // The cast requires the controller to be attached to the page layout region; any other bean
    // type throws ClassCastException here.
    OAPageLayoutBean pageLayout = (OAPageLayoutBean)webBean;
    String privTitle;
    // A null, empty or whitespace-only unique id leaves the title defined on the page unchanged.
    if ((tpUniqueId != null)  &&  (!tpUniqueId.trim().equals("")))
    {
      MessageToken[]tokens = new MessageToken[1];
      // The UNQID token is substituted into the ECX_CH_PAYLOAD_PG_TITLE message to form the title.
      tokens[0] = new MessageToken("UNQID", tpUniqueId, true);

      // Set the Page title with the Unique Id
      privTitle = pageContext.getMessage("FND", "ECX_CH_PAYLOAD_PG_TITLE", tokens);
      OAPageLayoutBean.setTitle(pageLayout, privTitle);
    }

    // Find the Payload summary VO.
    OAViewObject summaryvo = (OAViewObject)pageContext.getApplicationModule(webBean).findViewObject("ClnCHPayloadSummaryVO");

    // If parameter detail id is not null, set query in this order.
    if ((tpDetailId != null) && (!tpDetailId.equals("")))
    {
      // Set the number of parameters in the WHERE clause to zero.
      summaryvo.setWhereClauseParams(null);

      // Set the WHERE clause for the Payload Summary VO.
      summaryvo.setWhereClause(null);

      // The bind parameters and the clause were cleared just above, so nothing from an earlier
      // request is left on the view object. Placeholder :1 takes the value bound at index 0.
      tpWhereClause = tpWhereClause + " 1=1 " + "and colldtlid= :1";
      summaryvo.setWhereClauseParam(0, tpDetailId);

    }

    // If there is a valid WHERE clause, set execute the query for the Payload Summary VO.
    if((tpWhereClause != null) && (!tpWhereClause.equals("")))
    {
       // Set the WHERE clause.
    	summaryvo.setWhereClause(tpWhereClause);
        // A failure here posts the ECX_CH_ERROR dialog message and processing continues with the
        // details query.
        try
        {
          if (pageContext.isLoggingEnabled(OAFwkConstants.STATEMENT))
            pageContext.writeDiagnostics(tpPackageName, "Just before the execute query", OAFwkConstants.STATEMENT);

          summaryvo.executeQuery();

          if (pageContext.isLoggingEnabled(OAFwkConstants.STATEMENT))
            pageContext.writeDiagnostics(tpPackageName, "Just after the execute query", OAFwkConstants.STATEMENT);

        }
        catch(Exception e)
        {
          if (pageContext.isLoggingEnabled(OAFwkConstants.STATEMENT))
          pageContext.writeDiagnostics(tpPackageName, "***ERROR :" + e, OAFwkConstants.STATEMENT);
          pageContext.putDialogMessage(new OAException("FND", "ECX_CH_ERROR", null, OAException.ERROR, null));
        }
    }

    // Find the Payload details VO.
    OAViewObject detailsvo = (OAViewObject)pageContext.getApplicationModule(webBean).findViewObject("ClnCHDetailsXmlVO");

    // Set the number of parameters in the WHERE clause to zero.
    detailsvo.setWhereClauseParams(null);

    // Set the WHERE clause for the Payload Details VO.
    detailsvo.setWhereClause(null);
    // The details clause always starts as " (1=1) ", so each filter can be appended with a leading
    // "and". When no filter applies, the clause stays non-empty and the query runs without any
    // filter.
    String tpDetWhereClause = " (1=1) ";

    if (pageContext.isLoggingEnabled(OAFwkConstants.STATEMENT))
    	pageContext.writeDiagnostics(tpPackageName, "...View obtained using ClnCHDetailsXmlVO...", OAFwkConstants.STATEMENT);

    // This flag makes the three filters mutually exclusive, so the first one present wins. For
    // example, if both a message id and an internal control number arrive, only xml_msgid is
    // filtered.
    boolean queryParamSet = false;

    // If parameter XML message id is not null, set query in this order.
    if ((tpMsgId != null) && (!tpMsgId.equals("")) && (!queryParamSet) )
    {
       // hextoraw turns the hex-string message id into a raw value for comparison with xml_msgid.
       tpDetWhereClause = tpDetWhereClause + " and (xml_msgid = hextoraw(:1) )";
       queryParamSet = true;
       ixParam = ixParam +1;
       detailsvo.setWhereClauseParam(ixParam, tpMsgId);
    }

    // If parameter internal control number is not null, set query in this order.
    if ((tpInternalControlNumber != null) && (!tpInternalControlNumber.equals(""))&& (!queryParamSet))
    {
       // Only one filter is ever applied, so ixParam goes from -1 to 0 and the control number
       // binds at index 0 even though the placeholder is written as :2.
       tpDetWhereClause = tpDetWhereClause + " and (xml_internal_control_number = :2)";
       queryParamSet = true;
       ixParam = ixParam +1;
       detailsvo.setWhereClauseParam(ixParam, tpInternalControlNumber);
    }

    // All four of type, subtype, direction and document id must be non-empty for this filter to
    // apply. The event key is optional and is not tested here.
    if (((tpTransactionType != null) && (!tpTransactionType.equals(""))) && ((tpTransactionSubtype != null) && (!tpTransactionSubtype.equals(""))) && ((tpDocumentDirection != null) && (!tpDocumentDirection.equals(""))) && ((tpDocumentId != null) && (!tpDocumentId.equals("")))&& (!queryParamSet))
    {

        // :6 and :7 both receive the event key. When the key is null, ":6 is null" holds and the
        // event-key test matches every row. Taken alone, this filter binds six values at indexes 0
        // through 5.
        tpDetWhereClause = tpDetWhereClause + " and (xml_transaction_type = :3 AND xml_transaction_subtype = :4 AND xml_direction   = :5 AND"
            + "(xml_event_key is null or :6 is null or xml_event_key = :7) AND xml_document_id = :8)";

    	queryParamSet = true;
        ixParam = ixParam +1;
        detailsvo.setWhereClauseParam(ixParam, tpTransactionType);
        ixParam = ixParam +1;
        detailsvo.setWhereClauseParam(ixParam, tpTransactionSubtype);
        ixParam = ixParam +1;
        detailsvo.setWhereClauseParam(ixParam, tpDocumentDirection);
        ixParam = ixParam +1;
        detailsvo.setWhereClauseParam(ixParam, tpEventKey);
        ixParam = ixParam +1;
        detailsvo.setWhereClauseParam(ixParam, tpEventKey);
        ixParam = ixParam +1;
        detailsvo.setWhereClauseParam(ixParam, tpDocumentId);
        queryParamSet = true;

    }

    if (pageContext.isLoggingEnabled(OAFwkConstants.STATEMENT))
    	pageContext.writeDiagnostics(tpPackageName, "...where clause obtained as  ---" + tpDetWhereClause, OAFwkConstants.STATEMENT);

    // If there is a valid WHERE clause, set execute the query for the Payload Details VO.
    if((tpDetWhereClause != null) && (!tpDetWhereClause.equals("")) && (tpDetWhereClause.trim().length()!= 0))
    {
       // Set the WHERE clause.
       detailsvo.setWhereClause(tpDetWhereClause);
    }
    else
    {
       // "(1 = 2)" matches no rows, so this branch would leave the details table empty.
       detailsvo.setWhereClause(" (1 = 2) ");
    }

    // A failure posts the same ECX_CH_ERROR dialog message as the summary query, after logging the
    // exception and the exit.
    try
    {

        if (pageContext.isLoggingEnabled(OAFwkConstants.STATEMENT))
        	pageContext.writeDiagnostics(tpPackageName, "...Before execute query....", OAFwkConstants.STATEMENT);

    	detailsvo.executeQuery();

        if (pageContext.isLoggingEnabled(OAFwkConstants.STATEMENT))
        	pageContext.writeDiagnostics(tpPackageName, "...After execute query....", OAFwkConstants.STATEMENT);

    }
    catch(Exception e)
    {
        if (pageContext.isLoggingEnabled(OAFwkConstants.EXCEPTION))
        	pageContext.writeDiagnostics(tpPackageName, "*****...EXCEPTION...*****" + e, OAFwkConstants.EXCEPTION);
        if (pageContext.isLoggingEnabled(OAFwkConstants.PROCEDURE))
            pageContext.writeDiagnostics(tpPackageName, "Exiting processRequest in ClnCHXmlScreenCO with exception...", OAFwkConstants.PROCEDURE);
        pageContext.putDialogMessage(new OAException("FND", "ECX_CH_ERROR", null, OAException.ERROR, null));
    }

    if (pageContext.isLoggingEnabled(OAFwkConstants.PROCEDURE))
        pageContext.writeDiagnostics(tpPackageName, "Exiting processRequest in ClnCHXmlScreenCO with success...", OAFwkConstants.PROCEDURE);

  }

  /**
   *Form submissions handling.
   */
  public void processFormRequest(OAPageContext pageContext, OAWebBean webBean)
  {
      // No form events are handled beyond the base controller.
      super.processFormRequest(pageContext, webBean);
  }
}
