/*
 * Drives the step of a routing rule editor where the rule's dates, comments and action are chosen,
 * in two phases that share no fields. processRequest decides update mode from the ruleId request
 * parameter. In that mode it loads the rule from RuleInfoVO; otherwise it takes item and
 * notification type from the request. It publishes the results as NRR* parameters and builds the
 * type labels, date fields, comments field and the Reassign, Respond and No Action regions.
 * processFormRequest handles back navigation and, on NRRERSubmit, validates the input, rejects
 * overlapping rules, saves through NtfUtil and redirects. In update mode the submit path reads
 * RuleInfoVO's first row without re-querying, so it relies on the rule row that processRequest
 * loaded.
 */
package oracle.apps.fnd.wf.worklist.webui;

import java.io.Serializable;
import java.sql.Timestamp;

import oracle.apps.fnd.common.MessageToken;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAApplicationModule;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.OAFwkConstants;
import oracle.apps.fnd.framework.OANLSServices;
import oracle.apps.fnd.framework.OARow;
import oracle.apps.fnd.framework.OAViewObject;
import oracle.apps.fnd.framework.server.OADBTransaction;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.OAUrl;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.layout.OATableLayoutBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageDateFieldBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageStyledTextBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageTextInputBean;
import oracle.apps.fnd.wf.builder.webui.Attribute;
import oracle.jbo.Row;
import oracle.jbo.domain.Date;
import oracle.sql.DATE;

// ---------------------------------------------------------------------------
// ---                 EDIT ROUTING RULE BWP CONTROLLER       ---
// ---------------------------------------------------------------------------

public class RREditResponseCO extends OAControllerImpl
{
  public static final String RCS_ID = "$Header: RREditResponseCO.java 120.10.12020000.4 2019/03/29 10:15:52 devuser ship $";
  /**
   * Registers RCS_ID with VersionInfo once, when the class is initialised.
   */
  public static final boolean RCS_ID_RECORDED =VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.wf.worklist.webui");

  /**
   * Layout and page setup logic for a region.
   * @param pageContext the current OA page context
   * @param webBean the web bean corresponding to the region
   */
  public void processRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processRequest(pageContext, webBean);

    String ruleId = pageContext.getParameter("ruleId");
    // A present ruleId means an existing rule is being edited. Its absence means a new rule whose
    // types came from the notification selection page.
    boolean updateMode = (ruleId != null);

    OAApplicationModule am = pageContext.getApplicationModule(webBean);

    OADBTransaction txn = am.getOADBTransaction();
    NtfUtil ntf = new NtfUtil(am, txn);

    OARow row = null;
    String action = null, actionArg = null;

    if (updateMode)
    {
      OAViewObject rrvo = (OAViewObject) am.findViewObject("RuleInfoVO");
      // Bind parameter 0 of RuleInfoVO is the rule id, and only the first row is read. In add mode
      // action and actionArg stay null and are published as null below.
      rrvo.setWhereClauseParam(0, ruleId);
      rrvo.executeQuery();
      row = (OARow) rrvo.first();
      action = (String) row.getAttribute("Action");
      actionArg = (String) row.getAttribute("ActionArgument");
    }

    // Store parameters in page context for Edit Response page
    String itemType = null, ntfType = null, itemTypeDisp = null, ntfTypeDisp = null;

    if (updateMode)
    {
      itemTypeDisp = (String) row.getAttribute("TypeDisplay");
      // A null TypeDisplay marks a rule for every item type. Both types then become the wildcard
      // "*", and both labels show the WF_ALL message.
      if (itemTypeDisp == null)
      {
        itemType = "*"; ntfType = "*";
        itemTypeDisp = ntfTypeDisp = pageContext.getMessage("FND", "WF_ALL", null);
      }
      else
      {
        itemType = (String) row.getAttribute("MessageType");
        String ntfName = (String) row.getAttribute("Subject");
        // A null Subject means the rule covers every notification of this item type, so only the
        // notification type becomes the wildcard.
        if (ntfName == null)
        {
          ntfType = "*"; ntfTypeDisp = pageContext.getMessage("FND", "WF_ALL", null);
        }
        else
        {
          ntfType   = (String) row.getAttribute("MessageName");
          ntfTypeDisp = ntfName;
        }
      }
    }
    else
    {
      // From notification page
      itemType = pageContext.getParameter("itemType");
      ntfType  = pageContext.getParameter("ntfType");

      try
      {
        // In add mode the display names are taken as passed in the request and are not looked up.
        itemTypeDisp = pageContext.getParameter("itemTypeDisplay");
        ntfTypeDisp = pageContext.getParameter("ntfTypeDisplay");
      }
      catch (Exception e)
      {
      }
    }

    // These NRR* parameters carry the rule context to the nested regions built below, such as the
    // action regions. Action and ActionArg are null for a new rule.
    pageContext.putParameter("NRRAction", action);
    pageContext.putParameter("NRRActionArg", actionArg);
    pageContext.putParameter("NRRItemType", itemType);
    pageContext.putParameter("NRRNtfType", ntfType);
    pageContext.putParameter("NRRItemTypeDisp", itemTypeDisp);
    pageContext.putParameter("NRRNtfTypeDisp", ntfTypeDisp);

    // The read-only type labels, both date fields and the comments field go into this table, in
    // that order. The action regions are added after it as direct children of webBean.
    OATableLayoutBean tableLayout = (OATableLayoutBean) createWebBean(pageContext, "TABLE_LAYOUT");
    webBean.addIndexedChild(tableLayout);

    OAMessageStyledTextBean itemTypeFieldBean = (OAMessageStyledTextBean)
         createWebBean(pageContext, webBean, "NRRERItemType");
    itemTypeFieldBean.setText(pageContext, itemTypeDisp);
    tableLayout.addIndexedChild(itemTypeFieldBean);

    OAMessageStyledTextBean messageNameFieldBean = (OAMessageStyledTextBean)
         createWebBean(pageContext, webBean, "NRRERNotification");
    messageNameFieldBean.setText(pageContext, ntfTypeDisp);
    tableLayout.addIndexedChild(messageNameFieldBean);



    OANLSServices localeHelper = pageContext.getOANLSServices();

    // Converts the database's current time to the client's time zone. The locale date string plus
    // Time.toString() (HH:mm:ss) then gives a value such as the locale date followed by 14:05:00.
    Date now = NtfUtil.server2ClientDateTime(txn, txn.getCurrentDBDate());

    String nowStr = localeHelper.dateToString(now);
    java.sql.Time nowTime = now.timeValue();

    // The current date and time, in the same layout as the field values, fill the FORMAT token of
    // WF_DATE_FORMAT. This shows users an example of the expected input.
    String today = pageContext.getMessage("FND", "WF_DATE_FORMAT", new MessageToken[] {
      new MessageToken("FORMAT", nowStr + " " + nowTime.toString())});


    OAMessageDateFieldBean beginDateField = (OAMessageDateFieldBean)
          createWebBean(pageContext, webBean, "NRRERStartDate");

    if (updateMode)
    {
      // In update mode the stored begin date is shifted to client time before being split into a
      // locale date and an HH:mm:ss time. For a new rule the start defaults to now.
      Date beginDate = (Date) row.getAttribute("BeginDate");
	   beginDate = NtfUtil.server2ClientDateTime(txn,beginDate);
      java.sql.Time beginTime = beginDate.timeValue();
      String beginDateStr = localeHelper.dateToString(beginDate);

      // correctly interpret date and time
      beginDateField.setValue(pageContext, beginDateStr + " " + beginTime.toString());
    }
    else
    {
      beginDateField.setValue(pageContext, nowStr + " " + nowTime.toString());
    }
    tableLayout.addIndexedChild(beginDateField);


    // Show correct date and time message for format
    beginDateField.setTip(today); // Tip contains local format, value contains internal format


    OAMessageDateFieldBean endDateField = (OAMessageDateFieldBean)
          createWebBean(pageContext, webBean, "NRREREndDate");
    if (updateMode)
    {
      Date endDate = (Date) row.getAttribute("EndDate");
      // An open-ended rule has a null EndDate, so the end field is left empty, just as it is for a
      // new rule.
      if (endDate != null)
      {
		    endDate=NtfUtil.server2ClientDateTime(txn,endDate);
        java.sql.Time endTime = endDate.timeValue();

        // correctly interpret date and time
        String endDateStr = localeHelper.dateToString(endDate);
        endDateField.setValue(pageContext, endDateStr + " " + endTime.toString());
      }

    }

    tableLayout.addIndexedChild(endDateField);

    OAMessageTextInputBean commentsField = (OAMessageTextInputBean)
          createWebBean(pageContext, webBean, "NRRERComments");
    // In add mode the comments field keeps whatever default its definition gives.
    if (updateMode)
      commentsField.setText(pageContext, (String) row.getAttribute("RuleComment"));
    tableLayout.addIndexedChild(commentsField);

    // Add regions to switch between based on action attribute
    OAWebBean reassignRegion = createWebBean(pageContext, webBean, "ReassignRN");
    // All three action regions are added; which of them renders is decided by their own
    // definitions. The checks below map the rendered one to a code: "1" for reassign, "2" for
    // respond, "3" for no action.
    webBean.addIndexedChild(reassignRegion);
    OAWebBean responseRegion = createWebBean(pageContext, webBean, "RespondRN");
    webBean.addIndexedChild(responseRegion);
    OAWebBean noActionRegion = createWebBean(pageContext, webBean, "NoActionRN");
    webBean.addIndexedChild(noActionRegion);

    String actionType = null;
    // Respond needs both types to be concrete, and no-action needs a concrete item type. With
    // itemType "*", only a rendered ReassignRN yields a code; otherwise actionType stays null.
    if (webBean.findIndexedChildRecursive("ReassignRN").isRendered())
      actionType = "1";
    else if (webBean.findIndexedChildRecursive("RespondRN").isRendered() &&
             !("*".equals(ntfType)) && !("*".equals(itemType)))
      actionType = "2";
    else if (webBean.findIndexedChildRecursive("NoActionRN").isRendered()
             && !("*".equals(itemType)))
      actionType = "3";

    // The chosen code is published as ACTIONTYPE for the nested regions.
    pageContext.putParameter("ACTIONTYPE", actionType);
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

    // List-of-values events return early so that a lookup never triggers navigation or a save.
    if (pageContext.isLovEvent() || "lovPrepare".equals(pageContext.getParameter("event")))
    {
      return;
    }

    boolean updateMode = (pageContext.getParameter("ruleId") != null);
    OAApplicationModule am = pageContext.getApplicationModule(webBean);


    if (!updateMode)           // should only listen to these events in add mode
    {
      // Only step 2 of the "goto" event, raised by the add-mode navigation bar, is handled here. A
      // wildcard item type returns to the create-rule page; otherwise the notification page
      // reopens with the item type, its display name and notifOption.
      if ("goto".equals(pageContext.getParameter("event")))
      {
        // The value parameter must hold an integer here, or parseInt throws NumberFormatException.
        int step = Integer.parseInt(pageContext.getParameter("value"));
        if (step == 2)
          if ("*".equals(pageContext.getParameter("itemType")))
            pageContext.setRedirectURL("OA.jsp?OAFunc=WF_CREATE_ROUTE_RULE", false, "S");
          else
            pageContext.setRedirectURL("OA.jsp?OAFunc=WF_RR_NTF_PAGE&" +
                                       "itemType=" + OAUrl.encode(pageContext, pageContext.getParameter("itemType")) +
                                       "&itemTypeDisplay=" + OAUrl.encode(pageContext, pageContext.getParameter("itemTypeDisplay")) +
                                       "&notifOption=" + pageContext.getParameter("notifOption"), false, "S");
      }
    }

    // Saving happens only when the request carries the NRRERSubmit button parameter.
    if ((pageContext.getParameter("NRRERSubmit")) != null)
    {
      OAApplicationModule am1 = pageContext.getApplicationModule(webBean);

      OADBTransaction txn = am1.getOADBTransaction();
      String action, actionArg, ntfType, itemType;

      if (updateMode)
      {
        // RuleInfoVO is not re-queried here; its first row is the one processRequest positioned
        // for this rule.
        OARow row = (OARow) (((OAViewObject) am.findViewObject("RuleInfoVO")).first());

        // This repeats processRequest's wildcard rules, so both phases treat the same rule row
        // identically.
        String itemTypeDisp = (String) row.getAttribute("TypeDisplay");
        if (itemTypeDisp == null)
        {
          itemType = "*"; ntfType="*";
        }
        else
        {
          itemType = (String) row.getAttribute("MessageType");
          String ntfName = (String) row.getAttribute("Subject");
          if (ntfName == null)
            ntfType = "*";
          else
            ntfType  = (String) row.getAttribute("MessageName");
        }

      }
      else
      {
        // From notification page
        itemType = pageContext.getParameter("itemType");
        ntfType  = pageContext.getParameter("ntfType");
      }

      // Use empty strings for wildcards
      if ("*".equals(itemType)) itemType = "";
      // Stored rules keep wildcard types as null, which the loops below turn into "". Mapping "*"
      // to "" lets the same equalsIgnoreCase test match wildcard against wildcard. It is also the
      // form passed to createRoutingRule.
      if ("*".equals(ntfType))  ntfType  = "";

      // Parse dates
      OAMessageDateFieldBean beginDateField = (OAMessageDateFieldBean) webBean.findIndexedChildRecursive("NRRERStartDate");
      OAMessageDateFieldBean endDateField = (OAMessageDateFieldBean) webBean.findIndexedChildRecursive("NRREREndDate");

      String beginDateStr = null;
      String endDateStr = null;

      // The date strings are read only when the date fields exist in this bean tree; otherwise
      // they stay null.
      if (beginDateField != null)
         beginDateStr=pageContext.getParameter("NRRERStartDate");

      if (endDateField != null)
         endDateStr=pageContext.getParameter("NRREREndDate");

      OANLSServices localeHelper = am.getOADBTransaction().getOANLSServices();

      Timestamp beginDate = localeHelper.stringToDateTime( beginDateStr );
      // A blank end date means the rule is open ended and skips this check. The check uses a
      // strict before(), so an end equal to the begin is accepted.
      if (endDateStr != null && !("".equals(endDateStr.trim())) && localeHelper.stringToDateTime ( endDateStr ).before(beginDate))
        throw new OAException ( "FND", "WF_INVALID_ENDDATE");

      String actionType = pageContext.getParameter("ActionType");
      // A request without an ActionType parameter is treated as reassign.
      if (actionType == null) actionType = "1";

      // Set up action and action argument
      action = "";
      // The reassign target is read whatever the action type. Any non-blank value also triggers
      // the target-user overlap check further down.
      actionArg = pageContext.getParameter("NRRERReassignToUser");

      String comments = pageContext.getParameter("NRRERComments");

      OADBTransaction transaction = am.getOADBTransaction();
      NtfUtil nu = new NtfUtil(am, transaction);

      if ("1".equals(actionType)) //Reassign
      {
        // Reassigning needs a target user; a blank or missing one aborts with
        // WF_MISSING_REASSIGN_TO.
        if (actionArg == null || actionArg.trim().equals(""))
        {
          throw new OAException("FND", "WF_MISSING_REASSIGN_TO");
        }

        String reassignType = pageContext.getParameter("NRRERReassignType");

        // Reassign type "1" means FORWARD and "2" means TRANSFER. Anything else falls back to the
        // FND_NTF_REASSIGN_MODE profile, where DELEGATE also becomes FORWARD. A profile value
        // other than DELEGATE or TRANSFER leaves action as "".
        if ("1".equals(reassignType))
        {
          action = "FORWARD";
        }
        else if ("2".equals(reassignType))
        {
          action = "TRANSFER";
        }
        else
        {
          String reassingMode = null;

          // Get default mode
          reassingMode = pageContext.getProfile("FND_NTF_REASSIGN_MODE").trim().toUpperCase();

          // Overwrite for administration
          String actAsUser = (String) pageContext.getSessionValue("routeRuleOwner");
          // When an administrator edits rules on behalf of routeRuleOwner, that owner's profile
          // value replaces the current user's.
          if (actAsUser != null )
          {
            reassingMode = nu.getProfileValue(pageContext, "FND_NTF_REASSIGN_MODE", actAsUser);
          }

          if ("DELEGATE".equals(reassingMode))
            action = "FORWARD"; // Setting up as forward action
          else if ("TRANSFER".equals(reassingMode))
            action = "TRANSFER";
        }
      }
      else if ("2".equals(actionType)) //Respond
        action = "RESPOND";
      else  if ("3".equals(actionType))
        action = "NOOP";

      // Stays 0 until the rule is created or updated below.
      int ruleId = 0;

      DATE beginDateADateNEW = null, endDateADateNEW = null;

      DATE endDateNEW = null, beginDateNEW = null;

      try
      {
        // Blank date strings leave these DATE values null. compare() then treats a null as an open
        // bound.
        if (endDateStr != null && !("".equals(endDateStr.trim())))
          endDateADateNEW = new DATE(localeHelper.stringToDateTime ( endDateStr ));

        if (beginDateStr != null && !("".equals(beginDateStr.trim())))
          beginDateADateNEW = new DATE(localeHelper.stringToDateTime ( beginDateStr ));
      }
      catch (Exception e)
      {
      }

      OAViewObject rrvo0; //Locating RoutingRules VO
      rrvo0 = (OAViewObject) am1.findViewObject("RoutingRulesVO");

      // RoutingRulesVO lists the acting owner's rules. It is queried only if no earlier request
      // executed it, using routeRuleOwner or, failing that, the signed-in user.
      if (rrvo0.isExecuted() == false)
      {
        String actAsUser = (String) pageContext.getSessionValue("routeRuleOwner");
        if (actAsUser == null)
        {
          actAsUser = txn.getUserName();
        }
        Serializable[] parameters = { actAsUser };
        rrvo0.invokeMethod("initQuery", parameters);
      }

      // reset() moves before the first row, so each next() call in the loop visits every row
      // exactly once.
      rrvo0.reset();
      for (int i = 0; i < rrvo0.getRowCount(); i++)
      {
        OARow row = (OARow) rrvo0.next();
        oracle.jbo.domain.Number ruleid_NEW = (oracle.jbo.domain.Number) row.getAttribute("RuleId");
        String itemType_NEW = (String) row.getAttribute("MessageType");
        String ntfType_NEW = (String) row.getAttribute("MessageName");
        beginDateNEW = (DATE) row.getAttribute("BeginDate");
        endDateNEW = (DATE) row.getAttribute("EndDate");

        if (updateMode)
        {
          // In update mode the rule being edited is skipped so it never clashes with itself.
          if (Integer.parseInt(pageContext.getParameter("ruleId")) == ruleid_NEW.intValue())
          {
            continue;
          }
        }

        // Null types in stored rules are wildcards; mapping them to "" matches the form of the
        // submitted types.
        if( itemType_NEW == null )
        {
          itemType_NEW = "";
        }
        if( ntfType_NEW == null )
        {
          ntfType_NEW = "";
        }

        // A clash needs the same item and notification type, ignoring case, plus overlapping
        // periods: existing begin <= new end and new begin <= existing end. For example, existing
        // day 1 to day 10 against new day 5 with no end gives compare(1, null) = -1 and compare(5,
        // 10) < 0, so it is rejected.
        if(  itemType_NEW.equalsIgnoreCase( itemType ) &&
             ntfType_NEW.equalsIgnoreCase( ntfType)&&
             ((compare(beginDateNEW, endDateADateNEW) <= 0) &&
              (compare(beginDateADateNEW, endDateNEW) <= 0)))
        {
          // Wildcard types appear as "All" in the error message, and missing dates appear as empty
          // text.
          String itemTypeName = itemType_NEW.equalsIgnoreCase( "" )? "All" : itemType_NEW;
          String notificationType = ntfType_NEW.equalsIgnoreCase("")? "All" : ntfType_NEW;
          String startDate = beginDateNEW == null? "" : beginDateNEW.toString();
          String endDate = endDateNEW == null? "" : endDateNEW.toString();

          MessageToken[] tokens = { new MessageToken("ITEM_TYPE", itemTypeName),
                                    new MessageToken("NOTIFICATION", notificationType),
                                    new MessageToken("START_DATE", startDate),
                                    new MessageToken("END_DATE", endDate) };

          throw new OAException(pageContext.getMessage("FND", "WF_DUPLICATE_RR_EXISTS", tokens));
        }
      }

      OAViewObject rrvo1; //Locating RoutingRules VO for TO USER
      // The target user's rules are checked only when a reassign target was entered.
      if (actionArg != null && !(actionArg.trim().equals("")))
      {
        rrvo1 = (OAViewObject) am1.findViewObject("RoutingRulesVO1");

        Serializable[] parameters = { actionArg };

        // A range size of -1 makes getAllRowsInRange return every row of the query, not just one
        // page.
        rrvo1.setRangeSize(-1);
        rrvo1.invokeMethod("initQuery", parameters);

        Row[] allRows = rrvo1.getAllRowsInRange();

        for (Row row : allRows)
        {
          String actArg  = (String) row.getAttribute("ActionArgument");
          String actAsUser = (String) pageContext.getSessionValue("routeRuleOwner");
          if (actAsUser == null)
            actAsUser = txn.getUserName();
          // Only the target's rules whose ActionArgument is the acting owner count, matched
          // case-insensitively. These are rules that send notifications back to the acting owner.
          if (actAsUser.equalsIgnoreCase(actArg))
          {
            oracle.jbo.domain.Number ruleid_NEW = (oracle.jbo.domain.Number) row.getAttribute("RuleId");
            String itemType_NEW = (String) row.getAttribute("MessageType");
            String ntfType_NEW = (String) row.getAttribute("MessageName");
            beginDateNEW = (DATE) row.getAttribute("BeginDate");
            endDateNEW = (DATE) row.getAttribute("EndDate");
            // Null types become "" here too, so the item-type test below compares like with like.
            // The notification type is not part of that test.
            if( itemType_NEW == null )
            {
              itemType_NEW = "";
            }
            if( ntfType_NEW == null )
            {
              ntfType_NEW = "";
            }

            // Throw exception only for a matching or any item type with overlapping time durations.
            if ( itemType_NEW.equalsIgnoreCase( itemType ) || itemType_NEW == "" && itemType.length() > 0 || itemType_NEW.length() > 0 && itemType == "")
                if((compare(beginDateNEW, endDateADateNEW) <= 0) &&
                  (compare(beginDateADateNEW, endDateNEW) <= 0))
                {
                  // The message names the target user along with the clashing rule's types and
                  // dates.
                  String itemTypeName = itemType_NEW.equalsIgnoreCase( "" )? "All" : itemType_NEW;
                  String notificationType = ntfType_NEW.equalsIgnoreCase("")?  "All" : ntfType_NEW;
                  String startDate = beginDateNEW == null? "" : beginDateNEW.toString();
                  String endDate = endDateNEW == null? "" : endDateNEW.toString();

                  MessageToken[] tokens = { new MessageToken("USER", actionArg),
                                            new MessageToken("ITEM_TYPE", itemTypeName),
                                            new MessageToken("NOTIFICATION", notificationType),
                                            new MessageToken("START_DATE", startDate),
                                            new MessageToken("END_DATE", endDate) };

                  throw new OAException(pageContext.getMessage("FND", "WF_DUPLICATE_TOUSER_RR_EXISTS", tokens));
                }

          }
        }
      }

      // Either create new or update existing
      if (updateMode)
      {
        // Update
        ruleId = Integer.parseInt(pageContext.getParameter("ruleId"));

        // Update passes the raw date strings as typed and no item or notification type. Create
        // receives both types, with "" for wildcards, and returns the new rule id used below.
        nu.updateRoutingRule(ruleId, beginDateStr, endDateStr,
                             action, actionArg, comments);
      }
      else
      {
        // Create
        ruleId = nu.createRoutingRule(beginDateStr, endDateStr,
                                      action, actionArg, comments,
                                      itemType, ntfType,(String) pageContext.getSessionValue("routeRuleOwner"));
      }

      OAViewObject rrvo = null;
      if ("2".equals(actionType))  //Responding to rules
      {
         // In update mode RuleRespAttrVO is re-queried with the rule's item and notification type
         // as bind parameters 0 and 1. In add mode it is used with whatever rows it already holds.
         if (updateMode)
         {
            rrvo = (OAViewObject) am.findViewObject("RuleRespAttrVO");
            rrvo.setWhereClauseParam(0, itemType);
            rrvo.setWhereClauseParam(1, ntfType);
            rrvo.executeQuery();
         }
         else
            rrvo = (OAViewObject) am.findViewObject("RuleRespAttrVO");

        rrvo.reset();
        // Row i's value comes from the request parameter RuleResponse + i. The rows must therefore
        // be in the order in which the response fields were rendered.
        for (int i = 0; i < rrvo.getRowCount(); i++)
        {
          OARow row = (OARow) rrvo.next();

          String name = (String) row.getAttribute("Name");
          String type = (String) row.getAttribute("Type");
          String format = (String) row.getAttribute("Format");
          String value = "";

	      // A DATE value is converted from the entered text according to its Format and whether
	      // that format includes a time. At STATEMENT level it is logged both before and after
	      // conversion.
	      if ("DATE".equalsIgnoreCase(type))
          {
	        value = pageContext.getParameter("RuleResponse" + i);
            boolean timePresent = nu.isTimePresentInFormat( format );
            if(pageContext.isLoggingEnabled(OAFwkConstants.STATEMENT))
	             pageContext.writeDiagnostics(this,"[original DATE value: " + value + "]",OAFwkConstants.STATEMENT);
	        value = Attribute.getDateValueFromParam( type,  format,  timePresent,  pageContext, value );
            if(pageContext.isLoggingEnabled(OAFwkConstants.STATEMENT))
	             pageContext.writeDiagnostics(this,"[Server TZ converted DATE value: " + value + "]",OAFwkConstants.STATEMENT);
          }
	      else
           value = pageContext.getParameter("RuleResponse" + i);

          // Each attribute is stored against the rule id from the create or update step above.
          nu.setRuleAttribute(ruleId, name, type, format, value);
        }
      }
      else if (updateMode)          // remove all values if changing response type from response to reassign
      {
        // When an existing rule is saved with a non-respond action, its stored response attributes
        // are cleared.
        nu.updateRoutingRuleAttr(ruleId);
      }

      // Exiting the rule editing without issues, redirect to routing rules page
      NtfUtil.redirectToRoutingRules(pageContext);

    }
  }

  /**
   * Returns -1 when either date is null, so callers testing <= 0 treat a missing bound as
   * overlapping. Otherwise it returns the sign of DATE.compareTo.
   */
  private int compare(DATE expiration, DATE endDate)
  {
    if (expiration == null)
     return -1;
    if (endDate == null)
     return -1;
    return expiration.compareTo(endDate);
  }

}
