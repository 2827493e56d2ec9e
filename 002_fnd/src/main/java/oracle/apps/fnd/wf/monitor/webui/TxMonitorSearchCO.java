/*
 * Prepares the transaction monitor search form and turns a submitted search into a forward to the
 * results page. On render it joins the inbound and outbound radio buttons into one direction group
 * and drops the required icon from four status lists. It also defaults the date range to the whole
 * current database day in the user's date format. On Go it reads the form fields, rejects dates
 * after today or a start after the end, and forwards the values under the parameter names the
 * results page reads, keeping the application module.
 */
package oracle.apps.fnd.wf.monitor.webui;

import com.sun.java.util.collections.HashMap;

import java.sql.Date;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.OANLSServices;
import oracle.apps.fnd.framework.server.OADBTransaction;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.OAWebBeanConstants;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageChoiceBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageDateFieldBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageRadioButtonBean;

public class TxMonitorSearchCO extends OAControllerImpl {

  public static final String RCS_ID="$Header: TxMonitorSearchCO.java 120.0 2005/05/07 11:46:23 appldev ship $";
  public static final boolean RCS_ID_RECORDED =
      VersionInfo.recordClassVersion(RCS_ID,
        "oracle.apps.fnd.wf.monitor.webui");

  public TxMonitorSearchCO() {

  }

  @Override
  public void processRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    // let the base class create the bean and populate results
    super.processRequest(pageContext, webBean);

    OAMessageRadioButtonBean IR  = 
          (OAMessageRadioButtonBean)webBean.findChildRecursive("InboundRadioBtn");
    OAMessageRadioButtonBean OR   = (OAMessageRadioButtonBean)webBean.findChildRecursive("OutboundRadioBtn");

    // These values become the Direction parameter, and the results page compares it against
    // exactly IN and OUT.
    IR.setAttributeValue(VALUE_ATTR, "IN");
    OR.setAttributeValue(VALUE_ATTR, "OUT");

    // Giving both buttons the same node name makes them one radio group, submitted as the single
    // DirectionRadioGrp parameter that is read on Go.
    IR.setUINodeName("DirectionRadioGrp");
    OR.setUINodeName("DirectionRadioGrp");

    IR.setSelected(true);

    ((OAMessageChoiceBean)webBean.findIndexedChildRecursive("ProcessingStatusList")).setRequiredIcon("no");
    ((OAMessageChoiceBean)webBean.findIndexedChildRecursive("GenerationStatusList")).setRequiredIcon("no");
    ((OAMessageChoiceBean)webBean.findIndexedChildRecursive("DeliveryStatusList")).setRequiredIcon("no");
 ((OAMessageChoiceBean)webBean.findIndexedChildRecursive("RetryStatusList")).setRequiredIcon("no");



   OAMessageDateFieldBean startDate= (OAMessageDateFieldBean)webBean.findChildRecursive("SearchFrom");
                OADBTransaction txn = pageContext.getApplicationModule(webBean).getOADBTransaction();
                OANLSServices nls = txn.getOANLSServices();
                // Today's database date, converted by getUserDate and formatted as a date string;
                // the two fields add day start and end times, so a date string D gives D 00:00:00
                // and D 23:59:59.
                String misTimestamp = nls.dateToString(nls.getUserDate(txn.getCurrentDBDate()));
                startDate.setValue(pageContext,misTimestamp + " 00:00:00");

   OAMessageDateFieldBean toDate= (OAMessageDateFieldBean)webBean.findChildRecursive("SearchTo");
   toDate.setValue(pageContext,misTimestamp + " 23:59:59");




  }


  @Override
  public void processFormRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processFormRequest(pageContext, webBean);

    if (pageContext.getParameter("SearchGoButton") != null)
     {
    String direction =  pageContext.getParameter("DirectionRadioGrp");
    String processingStatus = pageContext.getParameter("ProcessingStatusList");
    String generationStatus = pageContext.getParameter("GenerationStatusList");
    String deliveryStatus = pageContext.getParameter("DeliveryStatusList");

    String retry = pageContext.getParameter("RetryStatusList");

    String type = pageContext.getParameter("TransactionTypeLOV");
    String subtype = pageContext.getParameter("TxSubtypeLOV");
    String locCode = pageContext.getParameter("SrcTPLocCode");
    String tpName = pageContext.getParameter("TPName");

    String docId = pageContext.getParameter("DocumentId");

    String siteName = pageContext.getParameter("SiteName");
    String partyType = pageContext.getParameter("PartyType");
                String startDate = pageContext.getParameter("SearchFrom");
                String toDate = pageContext.getParameter("SearchTo");

                OADBTransaction txn = pageContext.getApplicationModule(webBean).getOADBTransaction();
                OANLSServices nls = txn.getOANLSServices();
                String misTimestamp = nls.dateToString(nls.getUserDate(txn.getCurrentDBDate()));

                // The dates are parsed only for validation, and the raw strings are what get
                // forwarded; sysDate is parsed from the same user-format date string used for the
                // defaults.
                Date _startDate = nls.stringToDate(startDate);
                Date _toDate = nls.stringToDate(toDate);
                Date sysDate = nls.stringToDate(misTimestamp);

  // Each check throws, so a failing search stops here and no forward happens; a field that parses
  // to null skips its check.
  if ((_startDate != null) && !_startDate.equals("") && _startDate.after(sysDate))
  {
   throw new OAException("ECX", "ECX_DATE_WITHIN_RANGE");

  }

  if ((_toDate != null) && !_toDate.equals("") && _toDate.after(sysDate))
  {
   throw new OAException("ECX", "ECX_DATE_WITHIN_RANGE");

  }

  // Start and end are compared only when both parsed, and a start later than the end gets a
  // different message from the future-date checks.
  if ((_startDate != null) && !_startDate.equals("") &&
             (_toDate != null) && !_toDate.equals("") && _startDate.after(_toDate))
  {
   throw new OAException("ECX", "ECX_TXMON_INVALID_DATE_ENTRY");

  }

    // Keys must match the names TxMonitorResultsCO reads with getParameter, and several differ
    // from the form field names, so TransactionTypeLOV becomes TransactionType and SrcTPLocCode
    // becomes LocCode.
    HashMap resultMap = new HashMap();
    resultMap.put("Direction", direction);

    resultMap.put("TransactionType", type);
    resultMap.put("TxSubtype", subtype);
    resultMap.put("LocCode", locCode);
    resultMap.put("TPName", tpName);

    resultMap.put("DocumentId", docId);
    resultMap.put("SiteName", siteName);
    resultMap.put("PartyType", partyType);

    resultMap.put("ProcessingStatus", processingStatus);
    resultMap.put("GenerationStatus", generationStatus);
    resultMap.put("DeliveryStatus", deliveryStatus);

    resultMap.put("RetryStatus", retry);

    resultMap.put("From", startDate);
    resultMap.put("To", toDate);

    // The true argument retains the application module, so the results page runs its query in the
    // same application module instance.
    pageContext.setForwardURL("TXMONITORRESULTSPG",
                              OAWebBeanConstants.KEEP_MENU_CONTEXT,
                              null,
                              resultMap,
                              true,
                              "Y",
                              OAWebBeanConstants.IGNORE_MESSAGES);


   }

  }

}
