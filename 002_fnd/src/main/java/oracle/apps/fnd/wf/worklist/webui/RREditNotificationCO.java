/*
 * Builds the route-rule step where the user picks whether a rule covers all notifications of an
 * item type (option 1) or one notification type (option 2), and then redirects on submit.
 * processRequest stores the itemType parameter in the session and lays out the help text, the item
 * type display, a hidden internalName field and two radio buttons in the group NotifType,
 * preselecting one from the notifOption parameter. processFormRequest acts only on the "goto"
 * event. A value of 1 redirects to WF_CREATE_ROUTE_RULE, and any other value builds a
 * WF_UPDATE_ROUTE_RULE URL that carries the chosen option.
 */
package oracle.apps.fnd.wf.worklist.webui;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.OAUrl;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.form.OAFormValueBean;
import oracle.apps.fnd.framework.webui.beans.layout.OACellFormatBean;
import oracle.apps.fnd.framework.webui.beans.layout.OARowLayoutBean;
import oracle.apps.fnd.framework.webui.beans.layout.OASpacerBean;
import oracle.apps.fnd.framework.webui.beans.layout.OATableLayoutBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageLovInputBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageRadioButtonBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageStyledTextBean;

public class RREditNotificationCO extends OAControllerImpl
{
  public static final String RCS_ID="$Header: RREditNotificationCO.java 120.3 2008/11/13 10:25:23 jsmith ship $";
  /**
   * Evaluated when the class initializes, so the header string is registered with VersionInfo
   * under this package once per class load.
   */
  public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.wf.worklist.webui");


  /**
   * Layout and page setup logic for a region.
   * @param pageContext the current OA page context
   * @param webBean the web bean corresponding to the region
   */
  public void processRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processRequest(pageContext, webBean);
    // Copied straight from the request before any layout is built.
    pageContext.putSessionValue("itemType", pageContext.getParameter("itemType"));

    // Create layouts
    OATableLayoutBean mainTableBean = (OATableLayoutBean)createWebBean(pageContext, "TABLE_LAYOUT");
    webBean.addIndexedChild(mainTableBean);

    // Instruction text
    OAWebBean helpBean = createWebBean(pageContext, webBean, "NRRENHelp");
    mainTableBean.addIndexedChild(helpBean);

    OATableLayoutBean tableLayoutBean1 = (OATableLayoutBean)createWebBean(pageContext, "TABLE_LAYOUT");
    // Added to the region after mainTableBean, so this table renders below the instruction text.
    webBean.addIndexedChild(tableLayoutBean1);

    // Event Type information
    OAMessageStyledTextBean messageStyledTextBean1 = (OAMessageStyledTextBean)createWebBean(pageContext, webBean, "NRRENItem");
    try {
      messageStyledTextBean1.setText(pageContext, pageContext.getParameter("itemTypeDisplay"));
    }
    catch (Exception affe) {}
    tableLayoutBean1.addIndexedChild(messageStyledTextBean1);

    // Hidden field whose posted value processFormRequest reads as "internalName" and appends as
    // ntfType when option 2 is chosen.
    OAFormValueBean formValueBean = (OAFormValueBean)createWebBean(pageContext, webBean, "internalName");
    tableLayoutBean1.addIndexedChild(formValueBean);

    // Notification selection layout
    OARowLayoutBean rowLayoutBean1 = (OARowLayoutBean)createWebBean(pageContext, "ROW_LAYOUT");
    // The row gets three cells: a right-aligned label, a 1-pixel spacer, and the cell that holds
    // both options.
    tableLayoutBean1.addRowLayout(rowLayoutBean1);
    OACellFormatBean cellFormatBean1 = (OACellFormatBean)createWebBean(pageContext, "CELL_FORMAT");
    rowLayoutBean1.addIndexedChild(cellFormatBean1);

    cellFormatBean1.setHAlign("right");
    cellFormatBean1.setVAlign("top");
    cellFormatBean1.addIndexedChild(createWebBean(pageContext, webBean, "NRRENNotification"));

    cellFormatBean1 = (OACellFormatBean)createWebBean(pageContext, "CELL_FORMAT");
    rowLayoutBean1.addIndexedChild(cellFormatBean1);

    OASpacerBean spacerBean1 = (OASpacerBean)createWebBean(pageContext, "SPACER");
    spacerBean1.setWidth(1);
    cellFormatBean1.addIndexedChild(spacerBean1);

    // Cell holding both notification options
    OACellFormatBean optionsCellBean = (OACellFormatBean)createWebBean(pageContext, "CELL_FORMAT");
    rowLayoutBean1.addIndexedChild(optionsCellBean);

    optionsCellBean.setHAlign("start");
    optionsCellBean.setVAlign("top");
    // The variable is reused for a nested table inside the options cell. The outer table keeps its
    // row, because reassigning the variable does not detach anything.
    tableLayoutBean1 = (OATableLayoutBean)createWebBean(pageContext, "TABLE_LAYOUT");
    optionsCellBean.addIndexedChild(tableLayoutBean1);

    rowLayoutBean1 = (OARowLayoutBean)createWebBean(pageContext, "ROW_LAYOUT");
    tableLayoutBean1.addRowLayout(rowLayoutBean1);

    cellFormatBean1 = (OACellFormatBean)createWebBean(pageContext, "CELL_FORMAT");
    rowLayoutBean1.addIndexedChild(cellFormatBean1);

    // Default to 'ALL' option
    String notifOption = pageContext.getParameter("notifOption");
    // With no notifOption parameter, as on a first visit, ALL is preselected.
    if (notifOption == null)
    {
      notifOption = "1";
    }

    OAMessageRadioButtonBean messageRadioButtonBean1 = (OAMessageRadioButtonBean)
        createWebBean(pageContext, webBean, "NRRENAllButton");
    // Both buttons share the node name NotifType, so they form one group, and the chosen value
    // posts under that name for processFormRequest.
    messageRadioButtonBean1.setUINodeName("NotifType");
    messageRadioButtonBean1.setAttributeValue(VALUE_ATTR, "1");
    // 1 = Notification ALL option
    if ("1".equals(notifOption))
    {
      messageRadioButtonBean1.setSelected(true);
    }
    cellFormatBean1.addIndexedChild(messageRadioButtonBean1);

    // Notification ALL option text
    cellFormatBean1 = (OACellFormatBean)createWebBean(pageContext, "CELL_FORMAT");
    rowLayoutBean1.addIndexedChild(cellFormatBean1);

    cellFormatBean1.addIndexedChild(createWebBean(pageContext, webBean, "NRRENNotifAll"));

    // Notification Type selection layout
    OATableLayoutBean tableLayoutBean2 = (OATableLayoutBean)createWebBean(pageContext, "TABLE_LAYOUT");
    optionsCellBean.addIndexedChild(tableLayoutBean2);

    OARowLayoutBean rowLayoutBean2 = (OARowLayoutBean)createWebBean(pageContext, "ROW_LAYOUT");
    tableLayoutBean2.addRowLayout(rowLayoutBean2);

    OACellFormatBean cellFormatBean2 = (OACellFormatBean)createWebBean(pageContext, "CELL_FORMAT");
    rowLayoutBean2.addIndexedChild(cellFormatBean2);

    // Notification Type ONLY option value
    OAMessageRadioButtonBean messageRadioButtonBean2 = (OAMessageRadioButtonBean)
        createWebBean(pageContext, webBean, "NRRENNotifButton");
    messageRadioButtonBean2.setUINodeName("NotifType");
    messageRadioButtonBean2.setAttributeValue(VALUE_ATTR, "2");
    // 2 = Notification Type ONLY option
    if ("2".equals(notifOption))
    {
      messageRadioButtonBean2.setSelected(true);
    }
    cellFormatBean2.addIndexedChild(messageRadioButtonBean2);

    cellFormatBean2 = (OACellFormatBean)createWebBean(pageContext, "CELL_FORMAT");
    rowLayoutBean2.addIndexedChild(cellFormatBean2);

    // Notification Types; focusing the field selects the second option
    OAMessageLovInputBean messageLovInputBean2 = (OAMessageLovInputBean)
        createWebBean(pageContext, webBean, "NRRENTypes");
    // NotifType[1] is the second button in document order, which is the value-2 button, because
    // the ALL button is added first. The script also assumes this page's form is forms[0].
    messageLovInputBean2.setOnFocus("document.forms[0].NotifType[1].checked=true;");
    cellFormatBean2.addIndexedChild(messageLovInputBean2);
    if ("2".equals(notifOption))
    {
      // The LOV text is prefilled only for option 2. For example, notifOption=2 with
      // ntfTypeDisplay=Foo shows "Foo".
      messageLovInputBean2.setText(pageContext, pageContext.getParameter("ntfTypeDisplay"));
    }
  }


  /**
   * Procedure to handle form submissions for form elements in
   * a region.
   * @param pageContext the current OA page context
   * @param webBean the web bean corresponding to the region
   */
  public void  processFormRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processFormRequest(pageContext, webBean);

    String event = pageContext.getParameter("event");

    // Create page to go to, depending on which navigation option was selected.
    if ("goto".equals(event))
    {
      // A value of 1 is the creation step. Every other value, such as 3 from a navigation bar
      // whose range is 1 to 3, takes the update branch.
      int value = Integer.parseInt(pageContext.getParameter("value"));
      // Back to the rule creation step
      if (value == 1)
      {
        // Encoded so that characters reserved in query strings survive in the itemType parameter.
        String encodedItemType = OAUrl.encode(pageContext, pageContext.getParameter("itemType"));

        StringBuffer buf = new StringBuffer(128);

        buf.append("OA.jsp");
        buf.append("?OAFunc=WF_CREATE_ROUTE_RULE");
        buf.append("&itemType=");
        buf.append(encodedItemType);

        String destination = buf.toString();
        boolean retain = false;      // No need to retain the selection
        event = "S";                 // Simple navigation
        pageContext.setRedirectURL(destination, retain, event);
      }
      // On to the rule update step
      else {
        StringBuffer buf = new StringBuffer(128);
        try
        {
          buf.append("OA.jsp");
          buf.append("?OAFunc=WF_UPDATE_ROUTE_RULE");
          buf.append("&itemType=");
          buf.append(OAUrl.encode(pageContext, pageContext.getParameter("itemType")));
          buf.append("&itemTypeDisplay=");
          buf.append(OAUrl.encode(pageContext, pageContext.getParameter("itemTypeDisplay")));
          // The URL is left ending in "&ntfType=" so each option branch appends its own value, for
          // example "...&ntfType=*&ntfTypeDisplay=<encoded WF_ALL text>&notifOption=1" for ALL.
          buf.append("&ntfType=");

        }
        catch (Exception e) {}
        // A missing NotifType counts as ALL, matching the default in processRequest. A value other
        // than 1 or 2 matches neither branch, so no redirect is set.
        String tp = pageContext.getParameter("NotifType");
        if (tp == null)
        {
          tp = "1";
        }
        // This is the LOV's display text; only the option-2 branch uses it.
        String reqType = pageContext.getParameter("NRRENTypes");
        // Handling for ALL option
        if ("1".equals(tp))
        {
          // For ALL, ntfType becomes "*" and the display text is the translated FND message
          // WF_ALL, encoded for the URL.
          String ntInternalName = OAUrl.encode(pageContext, pageContext.getMessage("FND", "WF_ALL", null));
          buf.append("*&ntfTypeDisplay=").append(ntInternalName);
          buf.append("&notifOption=").append(tp);

          String destination = buf.toString();
          boolean retain = false;
          event = "S";
          pageContext.setRedirectURL(destination, retain, event);
        }
        else if ("2".equals(tp))
        {
          // Handling for notification ONLY
          String ntInternalName = OAUrl.encode(pageContext, pageContext.getParameter("internalName"));
          // A blank internal name raises WF_RR_MISSING_NOTIFICATION, and the exception stops the
          // method before any redirect is set.
          if ((ntInternalName == null) || ("".equals(ntInternalName.trim())))
          {
            throw new OAException("FND", "WF_RR_MISSING_NOTIFICATION");
          }

          reqType = OAUrl.encode(pageContext, reqType);
          // For example, internalName ABC with display text Abc gives
          // "...&ntfType=ABC&ntfTypeDisplay=Abc&notifOption=2".
          buf.append(ntInternalName).append("&ntfTypeDisplay=").append(reqType);
          buf.append("&notifOption=").append(tp);

          String destination = buf.toString();
          boolean retain = false;
          event = "S";
          pageContext.setRedirectURL(destination, retain, event);
        }
      }
    }
  }
}
