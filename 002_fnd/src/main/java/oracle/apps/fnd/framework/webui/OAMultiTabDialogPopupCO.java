/*
 * Fills a dialog popup for multi-tab problems, showing either an expired-window warning or an
 * unexpected-error message. The choice depends on whether OAJSPApplicationRegistry.getTabId
 * returns a tab id. processRequest clears the bean and then appends, in order, a message header
 * (also copying the page title onto a parent popup), the instruction text, and a footer of two
 * floated spans, the second holding an OK button bar. It finishes by turning on
 * block-on-every-submit. setDialogTitle, addStackedRegionItems and setPageButtons each repeat the
 * same tab-id test, so the header, text and button agree only while that answer stays the same
 * during the request.
 */
package oracle.apps.fnd.framework.webui;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.webui.beans.OARawTextBean;
import oracle.apps.fnd.framework.webui.beans.OAStyledTextBean;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.form.OASubmitButtonBean;
import oracle.apps.fnd.framework.webui.beans.layout.OACellFormatBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAHeaderBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAPopupBean;
import oracle.apps.fnd.framework.webui.beans.layout.OARowLayoutBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAStackLayoutBean;
import oracle.apps.fnd.framework.webui.beans.layout.OATableLayoutBean;
import oracle.apps.fnd.framework.webui.beans.nav.OAButtonBean;
import oracle.apps.fnd.framework.webui.beans.nav.OAPageButtonBarBean;
import oracle.cabo.ui.UIConstants;
import oracle.cabo.ui.beans.nav.ButtonBean;

public class OAMultiTabDialogPopupCO extends OADialogPageCO
{

  public static final String RCS_ID =
      "$Header: OAMultiTabDialogPopupCO.java 120.0.12020000.4 2017/10/30 09:54:45 opsuser noship $";

  public static final boolean RCS_ID_RECORDED;


  public OAMultiTabDialogPopupCO()
  {
  }

  public void processRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    // Children are cleared first so that processing the bean again does not add a second header,
    // message and footer.
    resetDialog(webBean);
    // customize Dialog Title
    setDialogTitle((OAPageContextImpl) pageContext, webBean);
    setContentFooter(pageContext, webBean);
    setBlockOnEverySubmit(pageContext);
  }

  private void setDialogTitle(OAPageContextImpl pageContext, OAWebBean webBean)
  {
    Object parent = webBean.getAttributeValue(PARENT);
    // Only a popup parent gets its title, which is copied from the page layout bean's title.
    if (parent != null && parent instanceof OAPopupBean)
    {
      parent = (OAPopupBean)parent;
      ((OAPopupBean)parent).setTitle(pageContext.getPageLayoutBean().getTitle());
    }

    boolean isSuccess = (OAJSPApplicationRegistry.getTabId(pageContext) != null);
    String text = null;
    String type = null;
    // No tab id means an error header; a tab id means a warning header, matching the
    // expired-window text and client-side OK button chosen elsewhere.
    if (!isSuccess)
    {
      text = pageContext.getMessage("FND", "FND_MESSAGE_TYPE_ERROR", null);
      type = "error";
    }
    else
    {
      text = pageContext.getMessage("FND", "FND_MESSAGE_TYPE_WARNING", null);
      type = "warning";
    }

    OAHeaderBean header =
      (OAHeaderBean)pageContext.getWebBeanFactory().createWebBean(pageContext, "HEADER", null,
                                                                  null);
    webBean.addIndexedChild(header);
    // If the message lookup returns null, a fixed literal heading is used instead.
    if (text != null)
      header.setText(pageContext, text);
    else
      header.setText("Dialog Message Region");
    header.setStandalone(true);
    // The header cannot be customized by administrators, but children may be added to it; the
    // instruction region is attached as its child next.
    header.setAttributeValue(OAWebBeanConstants.ADMIN_CUSTOMIZABLE, Boolean.valueOf(false));
    header.setAttributeValue(OAWebBeanConstants.ADD_INDEXED_CHILDREN_ENABLED, Boolean.valueOf(true));
    header.setMessageType(type);

    addStackedRegionItems(pageContext, webBean);
  }

  /**
   * Builds stack layout, then table, row and cell, and puts a TEXT bean with the chosen
   * instruction message in the cell, styled as strong instruction text and aligned to the start
   * edge.
   */
  static void addStackedRegionItems(OAPageContext pageContext, OAWebBean webBean)
  {
    OAStackLayoutBean stackedRegionBean =
      (OAStackLayoutBean)pageContext.getWebBeanFactory().createWebBean(pageContext, "STACK_LAYOUT");
    webBean.addIndexedChild(stackedRegionBean);

    String text = "";
    boolean isSuccess = (OAJSPApplicationRegistry.getTabId(pageContext) != null);

    if (isSuccess)
    {
      text = pageContext.getMessage("FND", "FWK_MULTITAB_WINDOW_EXPIRED", null);
    }
    else
    {
      text = pageContext.getMessage("FND", "FWK_MULTITAB_UNEXPECTED_ERROR", null);
    }

    // Add layout components.
    OATableLayoutBean tableLayoutBean =
      (OATableLayoutBean)pageContext.getWebBeanFactory().createWebBean(pageContext, "TABLE_LAYOUT");
    stackedRegionBean.addIndexedChild(tableLayoutBean);

    OARowLayoutBean rowLayoutBean =
      (OARowLayoutBean)pageContext.getWebBeanFactory().createWebBean(pageContext, "ROW_LAYOUT");
    tableLayoutBean.addRowLayout(rowLayoutBean);

    OACellFormatBean instructionCellBean =
      (OACellFormatBean)pageContext.getWebBeanFactory().createWebBean(pageContext, "CELL_FORMAT");
    instructionCellBean.setWidth("580");
    rowLayoutBean.addIndexedChild(instructionCellBean);

    OAWebBean messageTextBean =
      (OAWebBean)pageContext.getWebBeanFactory().createWebBean(pageContext, "TEXT");
    ((OAStyledTextBean)messageTextBean).setText(pageContext, text);
    messageTextBean.setID("multiTabPopupMessageHdr");
    messageTextBean.setStyleClass("OraInstructionTextStrong");
    instructionCellBean.addIndexedChild(messageTextBean);
    instructionCellBean.setHAlign("start");
  }


  /**
   * Lays out the footer as two floating spans: the first is empty and the second holds the OK
   * button bar.
   */
  private void setContentFooter(OAPageContext pageContext, OAWebBean webBean)
  {

    OARawTextBean dataFirst = new OARawTextBean();
    OARawTextBean buttonsData = new OARawTextBean();
    boolean RTLmode = false;

    // reading direction 2 is right-to-left
    if (pageContext.getRenderingContext().getLocaleContext().getReadingDirection() == 2)
      RTLmode = true;

    // In a right-to-left locale the sides swap, so the first span floats right and the buttons
    // float left; left-to-right gives left, then right.
    dataFirst.setText("<span style=\"float:" + (RTLmode ? "right" : "left") + "\" >");
    buttonsData.setText("<span style=\"float:" + (RTLmode ? "left" : "right") + "\" >");

    OARawTextBean closeSpan = new OARawTextBean();
    closeSpan.setText("</span>");
    
    // The button bar is placed inside buttonsData before that bean is added to the footer.
    setPageButtons(pageContext, buttonsData);

    // add the left content span to footer
    webBean.addIndexedChild(dataFirst);
    webBean.addIndexedChild(closeSpan);
    // add the buttons span to footer

    webBean.addIndexedChild(buttonsData);
    // The same closeSpan bean is added after each opener to end that span.
    webBean.addIndexedChild(closeSpan);
  }

  /**
   * Create page buttons on the buttonForm.
   *
   * @param pageContext
   *                 a reference to the OAPageContext.
   * @param popupFooterData
   *                 The OAWebBean type container where each of the buttons will
   *                 be added. <br>
   */
  private void setPageButtons(OAPageContext pageContext, OAWebBean popupFooterData)
  {
    String okText;
    OAButtonBean multiTabDoneButton = null;
    OASubmitButtonBean submitButton = null;
    ButtonBean okButton = null;

    boolean isSuccess = (OAJSPApplicationRegistry.getTabId(pageContext) != null);

    OAWebBeanFactory beanFactory = pageContext.getWebBeanFactory();
    // Create the page button bar bean
    OAPageButtonBarBean bar =
      (OAPageButtonBarBean)beanFactory.createWebBean(pageContext, "PAGE_BUTTON_BAR_BEAN", null,
                                                     "pageButtons");

    /*==========================================================
    / Right Justified Button - OK
    / ========================================================*/
    String buttonID = "FndAccept";

    // With a tab id, OK is a plain button whose click runs handleExpiryConfirm() with no change
    // warning or server validation. Without one, it is a submit button that skips both client and
    // server validation.
    if (isSuccess)
    {
      okButton = (ButtonBean)beanFactory.createWebBean(pageContext, "BUTTON", null, buttonID);
      multiTabDoneButton = (OAButtonBean)okButton;
      multiTabDoneButton.setWarnAboutChanges(false);
      multiTabDoneButton.setServerUnvalidated(true);
      multiTabDoneButton.setAttributeValue(UIConstants.ON_CLICK_ATTR, "return handleExpiryConfirm();");
    }
    else
    {

      okButton = (ButtonBean)beanFactory.createWebBean(pageContext, "BUTTON_SUBMIT", null, buttonID);
      submitButton = (OASubmitButtonBean)(Object)okButton;
      submitButton.setUnvalidated(true);
      submitButton.setServerUnvalidated(true);
    }

    // Either button targets "_top", so the response replaces the whole browser window rather than
    // only the popup's frame.
    okButton.setAttributeValue(TARGET_FRAME_ATTR, "_top");

    okText = pageContext.getMessage("FND", "FND_DIALOG_OK", null);
    okButton.setText(okText);
    // The same localized OK text serves as both the visible label and the prompt.
    okButton.setAttributeValue(PROMPT_ATTR, okText);

    bar.addIndexedChild(okButton);

    if (bar != null)
      popupFooterData.addIndexedChild(bar);
    return;
  }

  /**
   * Empty all its indexed children.
   *
   * @param webBean
   *                 The webBean for which all children need to be removed, if
   *                 any.
   */
  protected void resetDialog(OAWebBean webBean)
  {
    webBean.clearIndexedChildren();
  }
  static
  {
    // The RCS_ID header is recorded with VersionInfo once, when the class loads.
    RCS_ID_RECORDED =
      VersionInfo.recordClassVersion(OAMultiTabDialogPopupCO.RCS_ID, "oracle.apps.fnd.framework.webui");
  }

}
