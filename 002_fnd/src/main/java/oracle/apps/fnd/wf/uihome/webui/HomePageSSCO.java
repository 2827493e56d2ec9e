/*
 * Records the self-service worklist region in the session on each request and provides helpers
 * that build a side column of two content containers. layoutContentContainers stacks a
 * bulleted-link container and a shortcuts container, both 266 wide, and sets the stack as the end
 * area of the page layout bean. layoutShortcutContainer fills the shortcuts container with a table
 * whose rows come from doBubbleRow, an icon plus a heading, and doDotsRow, an icon plus arbitrary
 * content. Each row has the same three cells: a 23-wide icon cell, an 8-wide spacer and a content
 * cell, so the icons line up in one column.
 */
package oracle.apps.fnd.wf.uihome.webui;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.beans.OAImageBean;
import oracle.apps.fnd.framework.webui.beans.OAStaticStyledTextBean;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.layout.OACellFormatBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAContentContainerBean;
import oracle.apps.fnd.framework.webui.beans.layout.OARowLayoutBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAStackLayoutBean;
import oracle.apps.fnd.framework.webui.beans.layout.OATableLayoutBean;
import oracle.apps.fnd.wf.utilities.webui.WFUIUtils;
import oracle.cabo.ui.beans.layout.BulletedListBean;

/**
 * Controller for the self service Workflow Home Page.
 */
public class HomePageSSCO extends OAControllerImpl
{
  // CVS revision number, auto-updated - Don't modify
  public static final String RCS_ID="$Header: HomePageSSCO.java 120.0 2005/05/07 11:47:13 appldev ship $";
  /**
   * Initializing this field registers RCS_ID with VersionInfo under the package name when the
   * class loads, and the field keeps whatever that call returns.
   */
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.wf.uihome.webui");

  public HomePageSSCO()
  {
  }

  /**
   * Layout and page setup logic for a region.
   * @param pageContext the current OA page context
   * @param webBean the web bean corresponding to the region
   */
  public void processRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processRequest(pageContext, webBean);

    // HomePageAdminCO writes WF_ADMIN_NOTIF_PAGE under the same key, so the session holds the
    // region of whichever home page was rendered last. HomeNotificationsCO uses this same region
    // code for its full-list link on the self-service page.
    pageContext.putSessionValue("WFWorklistPageRegionId", "WF_SS_HOME_PAGE");
    // Stored as the string "0", the same application id that the OA.jsp URLs built in this class
    // pass as akRegionApplicationId.
    pageContext.putSessionValue("WFWorklistPageApplId", "0");
  }

  /**
   * Procedure to handle form submissions for form elements in
   * a region.
   * @param pageContext the current OA page context
   * @param webBean the web bean corresponding to the region
   */
  public void processFormRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    // Only delegates to the superclass; this region handles no form events itself.
    super.processFormRequest(pageContext, webBean);
  }

  //This procedure builds the page structure.

  protected void layoutContentContainers(OAPageContext pageContext,
                                                    OAWebBean webBean)
  {
    // Localized strings
    String newText =
      pageContext.getMessage("FND",
                             "WF_NEW_TO_WORKFLOW",
                             null);
    // Each text is read from the FND message dictionary with null tokens, so it is used exactly as
    // stored.
    String tourText =
      pageContext.getMessage("FND",
                             "WF_HOME_GUIDED_TOUR",
                             null);

    String faqText =
      pageContext.getMessage("FND",
                             "WF_HOME_FAQ",
                             null);

    String gettingText =
      pageContext.getMessage("FND",
                             "WF_HOME_GETTING_STARTED",
                             null);
    String sampleText =
      pageContext.getMessage("FND",
                             "WF_HOME_SAMPLE_WORKFLOWS",
                             null);

    // Layout
    OAStackLayoutBean page = (OAStackLayoutBean)
      createWebBean(pageContext, "STACK_LAYOUT", null, "contentLayout");

    // The "light" background and the 266 width match the shortcuts container below, so the two
    // containers line up as one column.
    OAContentContainerBean newCont = (OAContentContainerBean)
      createWebBean(pageContext, "CONTENT_CONTAINER", null, "newContent");
    newCont.setBackground("light");
    newCont.setIcon("/OA_MEDIA/quicktutorial_cctitle.gif");
    newCont.setText(newText);
    newCont.setWidth("266");

    BulletedListBean sub = new BulletedListBean();
    sub.setRows(10);

    // Each call appends one link label to the list, so the bullets appear in call order: tour,
    // FAQ, getting started, sample workflows.
    doBulletRow(pageContext, sub, tourText, "TBD");
    doBulletRow(pageContext, sub, faqText, "TBD");
    doBulletRow(pageContext, sub, gettingText, "TBD");
    doBulletRow(pageContext, sub, sampleText, "TBD");

    // The bullet list is the only child added to the first container.
    newCont.addIndexedChild(sub);

    String sctMsgText =
            pageContext.getMessage("FND",
                                   "WF_SHORTCUTS",
                                   null);

    OAContentContainerBean catCont = (OAContentContainerBean)
    createWebBean(pageContext, "CONTENT_CONTAINER", null, "shortcutsContent");
    catCont.setBackground("light");
    catCont.setText(sctMsgText);
    catCont.setWidth("266");

    // Builds the step table straight into catCont, so the container is complete before it joins
    // the stack.
    layoutShortcutContainer(pageContext, catCont);

    // The stack order is first container, vertical spacer, then shortcuts container.
    page.addIndexedChild(newCont);
    // add blank vertical space between the two regions
    WFUIUtils.addSpecialVerticalSpace(pageContext, page, this);
    page.addIndexedChild(catCont);

    // Places the finished column in the end area of the page layout. This assumes
    // getPageLayoutBean returns a bean; a null there would throw.
    pageContext.getPageLayoutBean().setEnd(page);
  }

  /**
   * Builds seven rows in this order: Define heading (not linked), dots row with wizard link,
   * description and reusable link; Run heading linked to the catalog, dots row with its
   * description; Monitor heading linked to the monitor page, dots row with its description; and a
   * final history heading with no dots row after it.
   */
  protected void layoutShortcutContainer(OAPageContext pageContext,
                                                    OAWebBean webBean)
  {
    // Localized text
    String standardText =
      pageContext.getMessage("FND",
                             "WF_HOME_RUN_SS",
                             null);

    String wizardText =
      pageContext.getMessage("FND",
                             "WF_HOME_WIZARD_SS",
                             null);

    String defRuseText =
      pageContext.getMessage("FND",
                             "WF_HOME_DEFINE_REUSABLE_SS",
                             null);

    String defineText =
      pageContext.getMessage("FND",
                             "WF_HOME_DEFINE_SS",
                             null);

    String monitorText =
      pageContext.getMessage("FND",
                             "WF_HOME_MONITOR_SS",
                             null);

    String historyText =
      pageContext.getMessage("FND",
                             "WF_HOME_NOTIFICATIONS_SS",
                             null);

    String defineDesText =
      pageContext.getMessage("FND",
                             "WF_HOME_DEFINE_HELP_SS",
                             null);

    String runDesText =
      pageContext.getMessage("FND",
                             "WF_HOME_RUN_HELP_SS",
                             null);

    String monitorDesText =
      pageContext.getMessage("FND",
                             "WF_HOME_STATUS_HELP_SS",
                             null);

    // Layout
    OATableLayoutBean table = (OATableLayoutBean)
      createWebBean(pageContext, "TABLE_LAYOUT");
    // The table is attached first, and each helper then appends its row to it, so the rows render
    // in the order the helpers are called.
    webBean.addIndexedChild(table);


    // Define row
    doBubbleRow(pageContext, table, defineText, null);

    // Special content cell - renders wizard link, desc and reusable definition link
    OAStackLayoutBean defCell = (OAStackLayoutBean)
      createWebBean(pageContext, "STACK_LAYOUT");

    // The wizard link goes in the dots row under the Define heading. That heading itself was given
    // a null destination, so it renders as plain text.
    String wwDest =
      "OA.jsp?akRegionCode=WF_WIZARDS_PAGE&akRegionApplicationId=0";

    OAStaticStyledTextBean wizardBean = (OAStaticStyledTextBean)
      createWebBean(pageContext, "LABEL" );
    wizardBean.setText(pageContext, wizardText);
    // OraLinkText styles the label as a link, and setDestination makes it navigate to the wizards
    // page.
    wizardBean.setCSSClass("OraLinkText");
    wizardBean.setDestination(wwDest);
    defCell.addIndexedChild(wizardBean);

    OAStaticStyledTextBean defaDesBean = (OAStaticStyledTextBean)
      createWebBean(pageContext, "LABEL" );
    defaDesBean.setText(pageContext, defineDesText);
    // This description gets no destination, so it renders as instruction text rather than a link.
    defaDesBean.setCSSClass("OraInstructionText");
    defCell.addIndexedChild(defaDesBean);

    // reusable definition
    String reDest = "TBD";
    OAStaticStyledTextBean reusBean = (OAStaticStyledTextBean)
      createWebBean(pageContext, "LABEL" );
    reusBean.setText(pageContext, defRuseText);
    reusBean.setCSSClass("OraLinkText");
    reusBean.setDestination(reDest);

    defCell.addIndexedChild(reusBean);
    // Wraps the three stacked labels in a dots row placed directly under the Define heading.
    doDotsRow(pageContext, table, defCell);

    // Run row
    doBubbleRow(pageContext, table, standardText, "OA.jsp?akRegionCode=WF_CATALOG_PAGE&akRegionApplicationId=0");
    // Holds only the description for the Run step, shown in the dots row under its heading.
    OAStackLayoutBean stdCell = (OAStackLayoutBean)
      createWebBean(pageContext, "STACK_LAYOUT");

    OAStaticStyledTextBean runDesBean = (OAStaticStyledTextBean)
      createWebBean(pageContext, "LABEL" );
    runDesBean.setText(pageContext, runDesText);
    runDesBean.setCSSClass("OraInstructionText");
    stdCell.addIndexedChild(runDesBean);

    doDotsRow(pageContext, table, stdCell);

    // Monitor row
    doBubbleRow(pageContext, table, monitorText, "OA.jsp?akRegionCode=WF_SS_MONITOR_MAIN_PAGE&akRegionApplicationId=0");
    // Same pattern for the Monitor step: one instruction label inside a dots row.
    OAStackLayoutBean monitorCell = (OAStackLayoutBean)
      createWebBean(pageContext, "STACK_LAYOUT");
    OAStaticStyledTextBean monitorDesBean = (OAStaticStyledTextBean)
      createWebBean(pageContext, "LABEL" );
    monitorDesBean.setText(pageContext, monitorDesText);
    monitorDesBean.setCSSClass("OraInstructionText");
    monitorCell.addIndexedChild(monitorDesBean);
    doDotsRow(pageContext, table, monitorCell);


    // Completed Process row
    String tempDest = "OA.jsp?akRegionCode=WF_TEMP_NOTIFICATIONS_PAGE&akRegionApplicationId=0";
    // The table ends with this heading; no dots row follows it.
    doBubbleRow(pageContext, table, historyText, tempDest );
  }


  /**
   * Adds one link-styled label to the bulleted list. The destination is passed on as given, with
   * no null check as in doBubbleRow.
   */
  private void doBulletRow(OAPageContext pageContext,
                           BulletedListBean page,
                           String text,
                           String destination)
  {
    OAStaticStyledTextBean label = (OAStaticStyledTextBean)
      createWebBean(pageContext, "LABEL" );
    label.setText(text);
    label.setCSSClass("OraLinkText");
    label.setDestination(destination);
    page.addIndexedChild(label);
  }

  /**
   * Appends a three-cell row: the dots image, a spacer and the supplied content bean in the right
   * cell.
   */
  private void doDotsRow(OAPageContext pageContext,
                         OAWebBean parent,
                         OAWebBean content)
  {
    // row layout
    OARowLayoutBean row = (OARowLayoutBean)
      createWebBean(pageContext, "ROW_LAYOUT");
    parent.addIndexedChild(row);

    // cells
    OACellFormatBean dotCell = (OACellFormatBean)
      createWebBean(pageContext, "CELL_FORMAT");
    OACellFormatBean spcCell = (OACellFormatBean)
      createWebBean(pageContext, "CELL_FORMAT");
    OACellFormatBean rightCell = (OACellFormatBean)
      createWebBean(pageContext, "CELL_FORMAT");

    row.addIndexedChild(dotCell);
    row.addIndexedChild(spcCell);
    row.addIndexedChild(rightCell);

    // dot cell layout
    dotCell.setHAlign("center");
    // Unlike the bubble cell, the dots cell is also centred vertically, so the image sits in the
    // middle of the taller content beside it.
    dotCell.setVAlign("center");

    // The same 23 width as the bubble cell keeps the dots and bubble images in one column.
    dotCell.setWidth("23");

    // dots image
    OAImageBean img = (OAImageBean)
      createWebBean(pageContext, "IMAGE");
    img.setSource("/OA_MEDIA/cc_dotsprocess.gif");
    dotCell.addIndexedChild(img);

    // spacer cell
    spcCell.setWidth("8");

    // content
    rightCell.addIndexedChild(content);
  }

  /**
   * Appends a heading row: the bubble image, a spacer and a label in the OraLightHeaderSubSub
   * style.
   */
  private void doBubbleRow(OAPageContext pageContext,
                           OAWebBean parent,
                           String text,
                           String destination)
  {
    // row layout
    OARowLayoutBean row = (OARowLayoutBean)
      createWebBean(pageContext, "ROW_LAYOUT");
    parent.addIndexedChild(row);

    // cells
    OACellFormatBean bubCell = (OACellFormatBean)
      createWebBean(pageContext, "CELL_FORMAT");
    OACellFormatBean spcCell = (OACellFormatBean)
      createWebBean(pageContext, "CELL_FORMAT");
    OACellFormatBean rightCell = (OACellFormatBean)
      createWebBean(pageContext, "CELL_FORMAT");

    row.addIndexedChild(bubCell);
    row.addIndexedChild(spcCell);
    row.addIndexedChild(rightCell);

    // bubble cell layout
    bubCell.setHAlign("center");

    bubCell.setWidth("23");

    // bubble image
    OAImageBean img = (OAImageBean)
      createWebBean(pageContext, "IMAGE");
    img.setSource("/OA_MEDIA/cc_bubbleprocess.gif");
    bubCell.addIndexedChild(img);

    // spacer cell
    spcCell.setWidth("8");

    // content
    OAStaticStyledTextBean cont = (OAStaticStyledTextBean)
      createWebBean(pageContext, "LABEL" );
    cont.setText(pageContext, text);
    cont.setCSSClass("OraLightHeaderSubSub");
    // With a null destination neither the image nor the heading is linked. Otherwise both get the
    // same URL, so clicking the icon or the text goes to the same page.
    if (destination != null)
    {
      cont.setDestination(destination);
      img.setDestination(destination);
    }
    rightCell.addIndexedChild(cont);
  }
}
