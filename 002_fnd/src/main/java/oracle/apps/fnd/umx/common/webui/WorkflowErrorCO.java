/*
 * Shows the workflow error details for a registration request or a user, then returns to the
 * calling function. processRequest requires "_umxCallerFunc" and at least one of "_umxRegReqId" or
 * "_umxUserId". It keeps the caller function, user id and person party id as transaction values
 * and calls a root application module method chosen by whichever identifier is present. That
 * method's results are then read from UMXWFErr* transaction values into the page's text items.
 * When OK is pressed, processFormRequest uses the values kept by processRequest to forward back to
 * the caller, so the page must have been rendered in the same transaction first.
 */
package oracle.apps.fnd.umx.common.webui;

import com.sun.java.util.collections.HashMap;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.OAFwkConstants;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.OAWebBeanConstants;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageStyledTextBean;

/**
 *  Controller class for the UMX workflow error page.
 **/
public class WorkflowErrorCO extends OAControllerImpl
{
  /**
   * Prefix for the module names written to diagnostics.
   */
  private final String gClassName = "fnd.umx.WorkflowErrorCO";
  
  public static final String RCS_ID = "$Header: WorkflowErrorCO.java 120.0 2005/05/07 12:14:34 builder noship $";
  public static final boolean RCS_ID_RECORDED = 
    VersionInfo.recordClassVersion(RCS_ID, "%packagename%");

  /**
   * Constructor.
   */
  public WorkflowErrorCO()
  {
  }

  /**
   * Used to handle GET request.
   * @param pageContext
   * @param webBean
   */
  public void processRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    // parameter to invokeMethod()
    String[] params = null;

    // The name is built only when PROCEDURE logging is enabled and stays null otherwise.
    String methodName = null;
    if (pageContext.isLoggingEnabled(OAFwkConstants.PROCEDURE))
    {
      methodName = gClassName + ".processRequest";
      pageContext.writeDiagnostics(
        methodName + ".begin",
        "Entering Method " + methodName,
        OAFwkConstants.PROCEDURE);
      pageContext.writeDiagnostics(
        methodName,
        "pageContext=" + (pageContext == null ? "null" : pageContext.toString()),
        OAFwkConstants.PROCEDURE);
      pageContext.writeDiagnostics(
        methodName,
        "webBean=" + (webBean == null ? "null" : webBean.toString()),
        OAFwkConstants.PROCEDURE);
    }

    super.processRequest(pageContext, webBean);

    String parameter = pageContext.getParameter("_umxUserId");

    String userId = null;
    // A blank or whitespace-only user id counts as absent. Only a non-blank one is kept for the OK
    // handler.
    if (parameter != null && !parameter.trim().equals(""))
    {
      userId = parameter;
      pageContext.putTransactionValue("_umxUserId", userId);
    }

    parameter = pageContext.getParameter("_umxRegReqId");

    String regReqId = null;    
    // The page fails only when both identifiers are missing. For example, _umxUserId=100 with no
    // _umxRegReqId passes, and regReqId is simply left null.
    if (userId == null && (parameter == null || parameter.trim().equals("")))
    {
      if (pageContext.isLoggingEnabled(OAFwkConstants.ERROR))
      {
        pageContext.writeDiagnostics(
          methodName,
          "Either _umxRegReqId or _umxUserId is require to render the UMX Workflow Error page.",
          OAFwkConstants.ERROR);
      }
      throw new OAException("FND", "UMX_COMMON_UNEXPECTED_ERR_MSG");
    }
    else
    {
      regReqId = parameter;
    }
    parameter = null;
    
    parameter = pageContext.getParameter("_umxCallerFunc");

    String callerFunc = null;
    
    // The caller function is mandatory because processFormRequest forwards to it on OK.
    if (parameter == null || parameter.trim().equals(""))
    {
      if (pageContext.isLoggingEnabled(OAFwkConstants.ERROR))
      {
        pageContext.writeDiagnostics(
          methodName,
          "_umxCallerFunc is missing.",
          OAFwkConstants.ERROR);
      }
      throw new OAException("FND", "UMX_COMMON_UNEXPECTED_ERR_MSG");
    }
    else
    {
      callerFunc = parameter;
      pageContext.putTransactionValue("_umxCallerFunc", callerFunc);
    }
    parameter = null;

    parameter = pageContext.getParameter("_umxPersonPartyId");

    String personPartyId = null;
    // The person party id is optional and is stored only when non-blank, to be handed back to the
    // caller.
    if (parameter != null && !parameter.trim().equals(""))
    {
      personPartyId = parameter;
      pageContext.putTransactionValue("_umxPersonPartyId", personPartyId);
    }

    if (pageContext.isLoggingEnabled(OAFwkConstants.PROCEDURE))
    {
      pageContext.writeDiagnostics(
        methodName,
        "userId=" + (userId == null ? "null" : userId),
        OAFwkConstants.PROCEDURE);
      pageContext.writeDiagnostics(
        methodName,
        "personPartyId=" + (personPartyId == null ? "null" : personPartyId),
        OAFwkConstants.PROCEDURE);
      pageContext.writeDiagnostics(
        methodName,
        "callerFunc=" + (callerFunc == null ? "null" : callerFunc),
        OAFwkConstants.PROCEDURE);
      pageContext.writeDiagnostics(
        methodName,
        "regReqId=" + (regReqId == null ? "null" : regReqId),
        OAFwkConstants.PROCEDURE);
    }
    parameter = null;

    String getMethod = null;
    params = new String[1];
    // The registration request id takes precedence. With _umxUserId=5 and _umxRegReqId=9, the
    // method receives "9". A blank request id falls back to the user id, which the earlier check
    // guarantees is present.
    if (regReqId != null && !regReqId.trim().equals(""))
    {
      // Get the workflow error information for a specific registration request.
      getMethod = "getWFErrorInfoForRegId";
      params[0] = regReqId;
    }
    else
    {
      // Get the workflow error information for a specific user.
      getMethod = "getWFErrorInfoForUserId";
      params[0] = userId;
    }

    // The method is called by name on the root application module with a one-element string array.
    // The error details are then read back from transaction values rather than returned.
    pageContext.getRootApplicationModule().invokeMethod(getMethod, params);

    // Each value is read right after the invokeMethod call, before the text items are filled in.
    String itemType = (String)pageContext.getTransactionValue("UMXWFErrItemType");
    pageContext.removeTransactionValue("UMXWFErrItemType");

    String itemKey = (String)pageContext.getTransactionValue("UMXWFErrItemKey");
    pageContext.removeTransactionValue("UMXWFErrItemKey");

    String itemStatus = (String)pageContext.getTransactionValue("UMXWFErrStatus");
    pageContext.removeTransactionValue("UMXWFErrFailedAct");

    String itemResult = (String)pageContext.getTransactionValue("UMXWFErrResult");
    pageContext.removeTransactionValue("UMXWFErrResult");

    // The activity id comes back as an oracle.jbo.domain.Number, not a String.
    oracle.jbo.domain.Number activityId = (oracle.jbo.domain.Number)pageContext.getTransactionValue("UMXWFErrActId");
    pageContext.removeTransactionValue("UMXWFErrActId");

    String errorName = (String)pageContext.getTransactionValue("UMXWFErrErrName");
    pageContext.removeTransactionValue("UMXWFErrFailedAct");

    String errorMessage = (String)pageContext.getTransactionValue("UMXWFErrErrMsg");
    pageContext.removeTransactionValue("UMXWFErrFailedAct");

    String errorStack = (String)pageContext.getTransactionValue("UMXWFErrErrStack");
    pageContext.removeTransactionValue("UMXWFErrFailedAct");

    OAMessageStyledTextBean item = null;
    // The page must define styled text items named ItemType, ItemKey, ErrorName, ErrorMessage and
    // ErrorStack. Each is found by name and its text set, and a missing item leads to a
    // NullPointerException at setText.
    item = (OAMessageStyledTextBean)webBean.findChildRecursive("ItemType");
    item.setText(itemType);

    itemType = null;
    item = null;

    item = (OAMessageStyledTextBean)webBean.findChildRecursive("ItemKey");
    item.setText(itemKey);

    itemKey = null;
    item = null;

    item = (OAMessageStyledTextBean)webBean.findChildRecursive("ErrorName");
    item.setText(errorName);

    errorName = null;
    item = null;

    item = (OAMessageStyledTextBean)webBean.findChildRecursive("ErrorMessage");
    item.setText(errorMessage);

    errorMessage = null;
    item = null;

    item = (OAMessageStyledTextBean)webBean.findChildRecursive("ErrorStack");
    item.setText(errorStack);

    errorStack = null;
    item = null;

    if (pageContext.isLoggingEnabled(OAFwkConstants.PROCEDURE))
    {
      pageContext.writeDiagnostics(
        methodName + ".end",
        "Exiting Method " + methodName,
        OAFwkConstants.PROCEDURE);
    }

    return;
  }

  /**
   * Used to handle POST request.
   * @param pageContext
   * @param webBean
   */
  public void processFormRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    String methodName = null;
    if (pageContext.isLoggingEnabled(OAFwkConstants.PROCEDURE))
    {
      methodName = gClassName + ".processFormRequest";
      pageContext.writeDiagnostics(
        methodName + ".begin",
        "Entering Method " + methodName,
        OAFwkConstants.PROCEDURE);
      pageContext.writeDiagnostics(
        methodName,
        "pageContext=" + (pageContext == null ? "null" : pageContext.toString()),
        OAFwkConstants.PROCEDURE);
      pageContext.writeDiagnostics(
        methodName,
        "webBean=" + (webBean == null ? "null" : webBean.toString()),
        OAFwkConstants.PROCEDURE);
    }

    super.processFormRequest(pageContext, webBean);

    // When the "OK" parameter is not null,
    // the user clicked the OK button on the page.
    if (pageContext.getParameter("OK") != null)
    {
      if (pageContext.isLoggingEnabled(OAFwkConstants.PROCEDURE))
      {
        pageContext.writeDiagnostics(
          methodName,
          "OK is pressed.",
          OAFwkConstants.PROCEDURE);
      }
      // The user id and person party id are passed back to the caller as forward parameters.
      // Either may be null when the original request did not carry it.
      HashMap additionalParams = new HashMap();
      additionalParams.put(
        "_umxUserId",
        pageContext.getTransactionValue("_umxUserId"));
      // Each value kept by processRequest is removed as soon as it is read, so a later visit to
      // this page starts without stale values.
      pageContext.removeTransactionValue("_umxUserId");

      additionalParams.put(
        "_umxPersonPartyId",
        pageContext.getTransactionValue("_umxPersonPartyId"));
      pageContext.removeTransactionValue("_umxPersonPartyId");

      // The stored caller function is the forward target.
      String parameter = (String)pageContext.getTransactionValue("_umxCallerFunc");
      pageContext.removeTransactionValue("_umxCallerFunc");

      if (pageContext.isLoggingEnabled(OAFwkConstants.PROCEDURE))
      {
        pageContext.writeDiagnostics(
          methodName + ".end",
          "Exiting Method " + methodName,
          OAFwkConstants.PROCEDURE);
      }
      // The forward keeps the current menu context and passes IGNORE_MESSAGES as the messaging
      // level.
      pageContext.setForwardURL(
        parameter,
        OAWebBeanConstants.KEEP_MENU_CONTEXT,
        (String)null,
        additionalParams,
        false,
        "RS",
        OAWebBeanConstants.IGNORE_MESSAGES);
    }

    if (pageContext.isLoggingEnabled(OAFwkConstants.PROCEDURE))
    {
      pageContext.writeDiagnostics(
        methodName + ".end",
        "Exiting Method " + methodName,
        OAFwkConstants.PROCEDURE);
    }

    return;
  }
}
