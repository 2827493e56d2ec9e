package oracle.apps.fnd.wf.monitor.webui;

import java.io.Serializable;
import java.util.Hashtable;

import oracle.apps.fnd.common.MessageToken;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAApplicationModule;
import oracle.apps.fnd.framework.OARow;
import oracle.apps.fnd.framework.OAViewObject;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.beans.OAStaticStyledTextBean;
import oracle.apps.fnd.framework.webui.beans.OATipBean;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAHeaderBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAHideShowBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAPageLayoutBean;
import oracle.apps.fnd.framework.webui.beans.layout.OATableLayoutBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageStyledTextBean;
import oracle.apps.fnd.wf.utilities.webui.WFUIUtils;
import oracle.cabo.ui.UINode;

/**
 * Controller that displays the activity errors of a workflow item.
 */
public class ErrorSummarySSCO extends OAControllerImpl
{
  // Version
  public static final String  RCS_ID      = "$Header: ErrorSummarySSCO.java 120.0 2005/05/07 11:45:05 appldev ship $";
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID,
                                   "oracle.apps.fnd.wf.monitor.webui");

  /**
   * Layout and page setup logic for a region.
   * @param pageContext the current OA page context
   * @param webBean the web bean corresponding to the region
   */
  public void processRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processRequest(pageContext, webBean);

    // If anonymous, remove the global buttons
    if (MonitorUtils.isAnonymous(pageContext))
    {
      OAPageLayoutBean page = pageContext.getPageLayoutBean();
      page.prepareForRendering(pageContext);
      page.setGlobalButtons((UINode) null);
    }

    String processActivity = pageContext.getParameter("processActivity");

    // Get the master view object, 'SSMonitorStatusVO' by default
    String usageName =  MonitorUtils.checkMasterQuery(pageContext, webBean,
                                                      "SSMonitorStatusVO");
    OAApplicationModule  am =
      pageContext.getApplicationModule(webBean);

    OAViewObject viewObj = (OAViewObject)am.findViewObject(usageName);
    // The item identifiers come from the current row of the master view object, so a row must be
    // current when this region renders.
    OARow        row = (OARow) viewObj.getCurrentRow();

    String itemType = (String) row.getAttribute("ItemType");
    String itemKey = (String) row.getAttribute("ItemKey");
    String userKey = (String) row.getAttribute("UserKey");

    // Call method to get the activity Errors.
    OAViewObject ae = null;
    // Without both an item type and a key no error query runs and ae stays null, so only the
    // introduction is shown.
    if (itemType != null && itemKey != null)
    {
      ae = (OAViewObject)am.findViewObject("ActivityErrorsVO");
      // A processActivity parameter narrows the errors to that one activity; otherwise all errors
      // of the item are queried.
      if (processActivity != null)
      {
        ae.invokeMethod("initActivityQuery",
                        new Serializable[] {itemType, itemKey, processActivity});
      }
      else
      {
        ae.invokeMethod("initItemQuery",
                        new Serializable[] {itemType, itemKey});
      }
    }

    OAStaticStyledTextBean helpBean =
      (OAStaticStyledTextBean) createWebBean(pageContext, "LABEL", null,
      "helpBean");

    // The introduction names the workflow by its user key, not its item key.
    helpBean.setText(pageContext,
      pageContext.getMessage("FND", "WF_ERROR_INTRODUCTION",
      new MessageToken[] {new MessageToken("WORKFLOW_IDENTIFIER", userKey)}));

    helpBean.setCSSClass("OraInstructionText");
    webBean.addIndexedChild(helpBean);

    WFUIUtils.addSpecialVerticalSpace(pageContext, webBean,
                                      this);

    // Put all the strings used to build the error into a hashtable.
    Hashtable h = new Hashtable(10);

    // The labels are looked up once per request and shared by every error block built below.
    h.put("ACTIVITY_TYPE", pageContext.getMessage("FND", "WF_ACTIVITY_TYPE",
          null));
    h.put("ERROR_NAME", pageContext.getMessage("FND", "WF_ERROR_NAME",
          null));
    h.put("ERROR_MESSAGE", pageContext.getMessage("FND", "WF_ERROR_MESSAGE",
          null));
    h.put("STACK_TIP", pageContext.getMessage("FND", "WF_ERROR_STACK_TIP", null));

    h.put("SHOW_TEXT", pageContext.getMessage("FND", "WF_SHOW_ERROR_STACK",
          null));
    h.put("HIDE_TEXT", pageContext.getMessage("FND", "WF_HIDE_ERROR_STACK",
          null));
    h.put("ERROR_STACK", pageContext.getMessage("FND", "WF_ERROR_STACK", null));

    h.put("ACTIVITY_NAME", pageContext.getMessage("FND", "WF_FAILED_ACTIVITY2",
          null));

    // No errors were queried when the item type or key is missing
    while (ae != null && ae.hasNext())
    {
      // Each next() moves the view object's current row; every error row yields one block, in
      // query order.
      row = (OARow) ae.next();
      buildError(pageContext, webBean, row, itemType, itemKey, h);
    }
  }

  /**
   * Form submission logic for a region.
   * @param pageContext the current OA page context
   * @param webBean the web bean corresponding to the region
   */
  public void processFormRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processFormRequest(pageContext, webBean);

    // Check if the user has clicked on the disclose or undisclose icon.
    String rowKey = pageContext.getParameter("event");
    String source = pageContext.getParameter("source");
    // Only hide/show beans built by buildError have IDs starting with WF_HSB, so other events are
    // ignored. The event value is stored under the bean's ID, where buildError reads it back after
    // the redirect.
    if (rowKey != null && rowKey.length() > 0 && source != null &&
        source.startsWith("WF_HSB"))
    {
      pageContext.putTransactionValue(source, rowKey);
      // Redirect to the current page.
      pageContext.setRedirectURL(pageContext.getCurrentUrlForRedirect(), true,
        "Y");
    }
  }
  // Function called to build the error contents of each error
  private void buildError(OAPageContext pageContext, OAWebBean webBean,
                          OARow row, String itemType, String itemKey,
                          Hashtable h)
  {
    // ProcessActivity must be set on every error row because toString is called on it.
    oracle.jbo.domain.Number ac = (oracle.jbo.domain.Number) row.getAttribute("ProcessActivity");
    // This key is both the hide/show bean ID and the transaction key of its disclosure state, so
    // it must differ for every error. For example, item type WFERROR, key 1001 and activity 42
    // give WF_HSBWFERROR100142.
    StringBuffer sb =
      new StringBuffer("WF_HSB" + itemType + itemKey + ac.toString());

    String activityName = (String) row.getAttribute("ActivityDisplayName");

    OATableLayoutBean msgTable =
      (OATableLayoutBean) createWebBean(pageContext, "TABLE_LAYOUT");

    // With a ProcessActivity parameter the errors go straight into the region, each with a row for
    // the activity name. Otherwise each error gets its own header titled with the activity.
    if (pageContext.getParameter("ProcessActivity") != null)
    {
      // Just add the message bean table on the webbean and not the header in
      // case we are displaying only the activity errors.
      webBean.addIndexedChild(msgTable);

      // Display the name of the failed activity .
      OAMessageStyledTextBean activity =
        (OAMessageStyledTextBean) createWebBean(pageContext, "MESSAGE_TEXT");

      activity.setText(pageContext, activityName);
      activity.setLabel((String) h.get("ACTIVITY_NAME"));
      activity.setCSSClass("OraDataText");
      activity.setLabelCSSClassName("OraPromptText");
      msgTable.addIndexedChild(activity);
    }
    else
    {
      // Make a table layout and header layout for the error display
      OAHeaderBean msgHeader =
        (OAHeaderBean) createWebBean(pageContext, "HEADER");

      msgHeader.setText(pageContext,
                        pageContext.getMessage("FND", "WF_FAILED_ACTIVITY",
                                               new MessageToken[]{new MessageToken("ACTIVITY_IDENTIFIER",
          activityName)}));

      webBean.addIndexedChild(msgHeader);
      msgHeader.addIndexedChild(msgTable);
    }

    // A styled text bean is built for each field and added
    // to the message bean table.
    OAMessageStyledTextBean activityType =
      (OAMessageStyledTextBean) createWebBean(pageContext, "MESSAGE_TEXT");

    activityType.setText(pageContext,
                         (String) row.getAttribute("ActivityTypeDisplay"));
    activityType.setLabel((String) h.get("ACTIVITY_TYPE"));
    activityType.setCSSClass("OraDataText");
    activityType.setLabelCSSClassName("OraPromptText");
    msgTable.addIndexedChild(activityType);

    OAMessageStyledTextBean errorName =
      (OAMessageStyledTextBean) createWebBean(pageContext, "MESSAGE_TEXT");

    errorName.setText(pageContext, (String) row.getAttribute("ErrorName"));
    errorName.setLabel((String) h.get("ERROR_NAME"));
    errorName.setCSSClass("OraDataText");
    errorName.setLabelCSSClassName("OraPromptText");
    msgTable.addIndexedChild(errorName);

    OAMessageStyledTextBean errorMessage =
      (OAMessageStyledTextBean) createWebBean(pageContext, "MESSAGE_TEXT");

    errorMessage.setText(pageContext,
                         (String) row.getAttribute("ErrorMessage"));
    errorMessage.setLabel((String) h.get("ERROR_MESSAGE"));
    errorMessage.setCSSClass("OraDataText");
    errorMessage.setLabelCSSClassName("OraPromptText");
    errorMessage.setVAlign("top");
    msgTable.addIndexedChild(errorMessage);

    // Add a special vertical space between the text beans

    WFUIUtils.addSpecialVerticalSpace(pageContext, msgTable,
                                      this);
    OATipBean stackTipBean =
      (OATipBean) createWebBean(pageContext, "TIP_BEAN");

    stackTipBean.addIndexedChild((String) h.get("STACK_TIP"));

    WFUIUtils.addMessageBeanIndentRow(pageContext, msgTable,
                                                this, stackTipBean);

    WFUIUtils.addSpecialVerticalSpace(pageContext, msgTable,
                                      this);

    OAHideShowBean hsb =
      (OAHideShowBean) createWebBean(pageContext, "HIDE_SHOW_BEAN", null,
                                     sb.toString());

    WFUIUtils.addMessageBeanIndentRow(pageContext, msgTable,
                                                this, hsb);

    hsb.setUndisclosedText((String) h.get("SHOW_TEXT"));
    hsb.setDisclosedText((String) h.get("HIDE_TEXT"));
    // Toggling submits the form, so processFormRequest can record the new state before the page is
    // rebuilt.
    hsb.setFormSubmitted(true);
    hsb.setID(sb.toString());

    // Check for the state of the beans to be disclosed or undisclosed
    String transResult = (String) pageContext.getTransactionValue(sb.
      toString());

    //Check whether disclosed or closed
    if (transResult != null && "show".equals(transResult))
    {
      // Only the stored value "show" discloses the stack. A missing or any other value leaves it
      // hidden, so every error starts collapsed.
      hsb.setDisclosed(true);

      // Add the error stack to the message bean table
      WFUIUtils.addSpecialVerticalSpace(pageContext, msgTable,
                                        this);
      // The stack row is built only while disclosed; when the stack is hidden the ErrorStack
      // attribute is not read.
      OAMessageStyledTextBean errorStack =
        (OAMessageStyledTextBean) createWebBean(pageContext, "MESSAGE_TEXT");

      errorStack.setText(pageContext,
                         (String) row.getAttribute("ErrorStack"));
      errorStack.setLabel((String) h.get("ERROR_STACK"));
      errorStack.setCSSClass("OraDataText");
      errorStack.setLabelCSSClassName("OraPromptText");
      // Make the vertical alignment of error stack bean's label and
      // data to be top aligned
      errorStack.setVAlign("top");


      WFUIUtils.addMessageBeanIndentRow(pageContext, msgTable, this, errorStack);
    }
    else
      hsb.setDisclosed(false);

    // Add a special vertical space at the end of every error
    WFUIUtils.addSpecialVerticalSpace(pageContext, msgTable,
                                      this);
  }
}
