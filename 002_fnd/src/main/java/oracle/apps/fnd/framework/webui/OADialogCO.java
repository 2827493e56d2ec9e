/*
 * Builds the body of a dialog message page from values stored on the current transaction: the
 * header gets a message type and a title, and a stack layout below it holds a table of up to two
 * messages plus an optional nested region. processRequest drives the work through setHeader and
 * addStackedRegionItems, which read keys such as "dialogMessage1" or "dialogHeaderNestedRegCode".
 * transitionPageState fills some of those keys from session entries prefixed with the transaction
 * id and clears the rest, so rendering sees them only if it runs first.
 */
package oracle.apps.fnd.framework.webui;

import javax.servlet.http.HttpSession;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.webui.beans.OAFormattedTextBean;
import oracle.apps.fnd.framework.webui.beans.OAStyledTextBean;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.layout.OACellFormatBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAHeaderBean;
import oracle.apps.fnd.framework.webui.beans.layout.OARowLayoutBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAStackLayoutBean;
import oracle.apps.fnd.framework.webui.beans.layout.OATableLayoutBean;

/*
   This class is the controller for the dialog messaging page.
   It overrides only the processRequest() method to set up the header
   and the table containing the dialog messages, optionally followed by
   a nested region.
*/
public class OADialogCO extends OAControllerImpl
{
  public static final String  RCS_ID="$Header: OADialogCO.java 120.3.12020000.2 2014/12/08 06:49:19 devuser ship $";
  /**
   * Registers RCS_ID with VersionInfo once, when the class is initialised.
   */
  public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.webui");

  private static final String INFO_ICON = "infoicon_pagetitle.gif";
  private static final String WARN_ICON = "warningicon_pagetitle.gif";
  private static final String ERROR_ICON = "erroricon_pagetitle.gif";
  private static final String CONFIRM_ICON = "confirmicon_pagetitle.gif";
  /**
   * Width shared by every cell in the message table, including the blank spacer cells.
   */
  private static final String CELL_WIDTH = "580";

  /*
    On processRequest we add the dialog message and the custom region
  */
  public void processRequest(
    OAPageContext context,
    OAWebBean bean)
  {
    // Base controller processing runs before the dialog children are added.
    super.processRequest(context, bean);

    // Set up the custom header.
    setHeader(context,bean);

    // The stack layout is appended to the header bean, so messages and region render inside the
    // header.
    addStackedRegionItems(context,bean);
  }

  private void setHeader(OAPageContext context, OAWebBean bean)
  {
    // Assumes the controlled bean is a header; any other bean type fails here with
    // ClassCastException.
    OAHeaderBean h = (OAHeaderBean)bean;

    // Set the icon / message type.
    String messageTypeStr = (String)context.getTransactionValue(
                                                "dialogMessageType");
    // Defaults to 0, so a missing or empty type string renders as an error dialog.
    byte messageType = 0;
    if((messageTypeStr != null) && (messageTypeStr.length() > 0))
    {
      // A non-numeric string throws NumberFormatException; the byte cast keeps only the low 8
      // bits, so "258" becomes 2 and shows as info.
      messageType = (byte)Integer.parseInt(messageTypeStr);
    }

    switch (messageType)
    {
    case 0:   h.setMessageType("error");
              break;
    case 1:   h.setMessageType("warning");
              break;
    case 2:   h.setMessageType("info");
              break;
    case 3:   h.setMessageType("confirmation");
              break;
    // Any other value leaves the header's message type untouched.
    default:
      break;
    }

    // The title comes from the transaction value keyed by the inherited PAGE_TITLE constant.
    h.setText(context,(String)context.getTransactionValue(PAGE_TITLE.toString()));
  }

  /**
   * @return messages for the dialog.
   */
  private static String[] getDialogMessages(OAPageContext context)
  {
    // Slot 0 is the first message and slot 1 the second; null means that message is absent.
    String[] messages = new String[2];
    // The "Y" flag chooses between message names resolved per product code and literal message
    // text.
    if("Y".equals(context.getTransactionValue("dialogMessageNameSupplied")))
    {
      messages[0] = null;
      messages[1] = null;
      String msgProd = (String)context.getTransactionValue("dialogMessageProdCode");
      // Without a product code both slots stay null, even when message names were supplied.
      if(msgProd != null)
      {
        String msgName1 = (String)context.getTransactionValue("dialogMessageName1");
        if(msgName1 != null)
        {
          messages[0] = context.getMessage(msgProd, msgName1, null);
        }

        String msgName2 = (String)context.getTransactionValue("dialogMessageName2");
        if(msgName2 != null)
        {
          messages[1] = context.getMessage(msgProd, msgName2, null);
        }
      }
    }
    else
    {
      // Literal text is used as is; either slot may be null.
      messages[0] = (String)context.getTransactionValue("dialogMessage1");
      messages[1] = (String)context.getTransactionValue("dialogMessage2");
    }

    return messages;
  }

/**
 * Builds stack -> table -> rows for the messages, then adds the nested region under the same
 * stack.
 */
static void addStackedRegionItems(OAPageContext context,
                                           OAWebBean bean)
  {

    // Create the stack layout
    OAStackLayoutBean stackBean = (OAStackLayoutBean)
      context.getWebBeanFactory().createWebBean(
        context,"STACK_LAYOUT");
    // Attaching the stack first means the table, when there is one, comes before the nested
    // region.
    bean.addIndexedChild(stackBean);

    // Preload messages
    String[] dialogMessages = getDialogMessages(context);

    // Both region values are read up front because they also decide whether a spacer row is added.
    String nestedRegRefName = (String)context.getTransactionValue("dialogHeaderNestedRegRefName");
    String nestedRegCode = (String)context.getTransactionValue("dialogHeaderNestedRegCode");

    // Create the messages
    if((dialogMessages[0] != null) || (dialogMessages[1] != null))
    {
      // Parent Stack -> Table
      OATableLayoutBean tableBean = (OATableLayoutBean)
        context.getWebBeanFactory().createWebBean(context, "TABLE_LAYOUT");
      // The table is created only when at least one of the two messages is present.
      stackBean.addIndexedChild(tableBean);

      // Exactly two passes, matching the two slots from getDialogMessages.
      for(int ptr = 0; ptr < 2; ptr++)
      {
        String message = dialogMessages[ptr];
        if(message != null)
        {
          // Parent Stack -> Table -> Row
          OARowLayoutBean rowBean = (OARowLayoutBean)
            context.getWebBeanFactory().createWebBean(context, "ROW_LAYOUT");
          // Each present message gets its own row and a single cell.
          tableBean.addRowLayout(rowBean);

          // Parent Stack -> Table -> Row -> Cell
          OACellFormatBean cellBean = (OACellFormatBean)
            context.getWebBeanFactory().createWebBean(context, "CELL_FORMAT");
          cellBean.setWidth(CELL_WIDTH);
          rowBean.addIndexedChild(cellBean);

          // Parent Stack -> Table -> Row -> Cell -> Text
          OAWebBean iconBean = null;

          if(message != null)
          {
            // Trimming lets surrounding whitespace pass the HTML check, e.g. " <html>Hi</html> "
            // is treated as formatted text.
            message = message.trim();
          }

          // Both the opening and closing tag must be present; "<html>Hi" alone goes to a plain
          // text bean.
          if((message != null) && message.startsWith("<html>") &&
             message.endsWith("</html>"))
          {
            OAFormattedTextBean textBean = (OAFormattedTextBean)
              context.getWebBeanFactory().createWebBean(context, "FORMATTED_TEXT_BEAN");
            ((OAFormattedTextBean)textBean).setText(message);
            iconBean = textBean;
          }
          else
          {
            OAStyledTextBean textBean = (OAStyledTextBean)
              context.getWebBeanFactory().createWebBean(context, "TEXT");
            ((OAStyledTextBean)textBean).setText(context, message);
            iconBean = textBean;
          }

          // The first message is shown in the strong style and the second in the normal
          // instruction style.
          String styleClass = "OraInstructionText";
          if(ptr==0)
          {
            styleClass = "OraInstructionTextStrong";
          }

          iconBean.setStyleClass(styleClass);
          cellBean.addIndexedChild(iconBean);
          cellBean.setHAlign("start");

          // Insert an extra row after the 1st message,
          // if there is a 2nd message.
          if((ptr == 0) && (dialogMessages[ptr+1] != null))
          {
            // Parent Stack -> Table -> Row
            OARowLayoutBean rowBean1 = (OARowLayoutBean)
              context.getWebBeanFactory().createWebBean(context, "ROW_LAYOUT");
            // The spacer row goes only between two present messages; a lone second message gets
            // none.
            tableBean.addRowLayout(rowBean1);

            // Parent Stack -> Table -> Row -> Cell
            OACellFormatBean cellBean1 = (OACellFormatBean)
              context.getWebBeanFactory().createWebBean(context, "CELL_FORMAT");
            cellBean1.setWidth(CELL_WIDTH);
            // The 20-pixel height is what produces the vertical gap.
            cellBean1.setHeight("20");

            rowBean1.addIndexedChild(cellBean1);
          }
        }
      }

      // When we have a custom region to insert, we need an extra row.
      // The purpose of this row is to add a little vertical space.
      if((nestedRegRefName != null) ||
         (nestedRegCode != null))
      {
        // Create row
        OARowLayoutBean rowBean = (OARowLayoutBean)
          context.getWebBeanFactory().createWebBean(context, "ROW_LAYOUT");
        // This spacer sits inside the table, so when there are no messages no gap is added before
        // the region.
        tableBean.addRowLayout(rowBean);
        // Create cell
        OACellFormatBean cellBean = (OACellFormatBean)
          context.getWebBeanFactory().createWebBean(context,"CELL_FORMAT");
        cellBean.setWidth(CELL_WIDTH);
        cellBean.setHeight("20");
        rowBean.addIndexedChild(cellBean);
      }

    }

    // The reference name wins; when both values are set, the region code and app id are ignored.
    if(nestedRegRefName != null)
    {
      OAWebBean taskRegion = context.getWebBeanFactory().
        createWebBean(context, nestedRegRefName, null, true);
      stackBean.addIndexedChild(taskRegion);
    }
    else if(nestedRegCode != null)
    {
      // The app id must then be present and numeric; a null or non-numeric value throws
      // NumberFormatException.
      int nestedRegAppId = Integer.parseInt((String)context.
                             getTransactionValue("dialogHeaderNestedRegAppId"));
      OAWebBean taskRegion = context.getWebBeanFactory()
                               .createWebBean(context,nestedRegCode,nestedRegAppId);
      stackBean.addIndexedChild(taskRegion);
    }
  }

  /**
   * Moves dialog values for this transaction from the session into transaction values before the
   * dialog page is shown.
   */
  static void transitionPageState(OAPageContextImpl ctx)
  {
    HttpSession session = ctx.getSession();
    String transactionId = ctx.getTransactionId();

    // Session keys are the transaction id followed by the value name, e.g. id "42" gives
    // "42dialogMessageNameSupplied".
    String key = transactionId + "dialogMessageNameSupplied";
    Object object = session.getValue(key);
    if(object != null)
    {
      // Removing the session entry after copying means the value is used once; when it is absent,
      // the else branch clears any stale value left by an earlier dialog.
      ctx.putTransactionValue("dialogMessageNameSupplied", (String)object);
      session.removeValue(key);
    }
    else
    {
      ctx.removeTransactionValue("dialogMessageNameSupplied");
    }

    key = transactionId + "dialogMessageProdCode";
    object = session.getValue(key);
    if(object != null)
    {
      ctx.putTransactionValue("dialogMessageProdCode", (String)object);
      session.removeValue(key);
    }
    else
    {
      ctx.removeTransactionValue("dialogMessageProdCode");
    }

    key = transactionId + "dialogMessageName1";
    object = session.getValue(key);
    if(object != null)
    {
      ctx.putTransactionValue("dialogMessageName1", (String)object);
      session.removeValue(key);
      // The dialog function name parameter is cleared whether or not a first message name exists.
      ctx.removeTransactionValue(OADialogManager.DIALOG_FUNCTION_NAME_PARAM);
    }
    else
    {
      ctx.removeTransactionValue("dialogMessageName1");
      ctx.removeTransactionValue(OADialogManager.DIALOG_FUNCTION_NAME_PARAM);
    }

    key = transactionId + "dialogMessageName2";
    object = session.getValue(key);
    if(object != null)
    {
      ctx.putTransactionValue("dialogMessageName2", (String)object);
      session.removeValue(key);
    }
    else
    {
      ctx.removeTransactionValue("dialogMessageName2");
    }

    // The literal messages and nested region values go through the shared OADialogManager helper
    // instead of the inline pattern above.
    OADialogManager.transitionPageStateValue(ctx, "dialogMessage1");
    OADialogManager.transitionPageStateValue(ctx, "dialogMessage2");
    OADialogManager.transitionPageStateValue(ctx, "dialogHeaderNestedRegRefName");
    OADialogManager.transitionPageStateValue(ctx, "dialogHeaderNestedRegCode");
    OADialogManager.transitionPageStateValue(ctx, "dialogHeaderNestedRegAppId");
  }
}
