package oracle.apps.fnd.wf.uihome.webui;

import java.io.Serializable;

import oracle.apps.fnd.common.MessageToken;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.beans.OAImageBean;
import oracle.apps.fnd.framework.webui.beans.OAStyledTextBean;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.layout.OACellFormatBean;
import oracle.apps.fnd.framework.webui.beans.layout.OARowLayoutBean;
import oracle.apps.fnd.framework.webui.beans.layout.OASpacerBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAStackLayoutBean;
import oracle.apps.fnd.framework.webui.beans.layout.OATableLayoutBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageStyledTextBean;

/**
 * Framework controller for the workflow home welcome region.
 */

public class HomeWelcomeCO extends OAControllerImpl
{
    /**
     * Recorded with VersionInfo when the class is initialized, so the header string is registered
     * under this package.
     */
    public static final String RCS_ID="$Header: HomeWelcomeCO.java 120.0.12020000.2 2015/10/05 11:27:40 aparker ship $";
    public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.wf.uihome.webui");

  /**
   * Layout and page setup logic for a region.
   * @param pageContext the current OA page context
   * @param webBean the web bean corresponding to the region
   */
  public void processRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processRequest(pageContext, webBean);
    
    // The display name is looked up through the root application module's getRoleDisplayName
    // method, keyed by the login user name.
    String userName = (String) (pageContext.getRootApplicationModule().invokeMethod("getRoleDisplayName", new Serializable[]{pageContext.getUserName()}));

    // The USER_NAME token of WF_WELCOME_TEXT is replaced by the display name, so the greeting
    // arrives as one translated message.
    String welcomeMessage = pageContext.getMessage("FND", "WF_WELCOME_TEXT", new MessageToken[] {new MessageToken("USER_NAME", userName)});
    // The region must hold a child with id WelcomeText; if it is absent the lookup gives null and
    // setText throws NullPointerException.
    OAMessageStyledTextBean welcomeText = (OAMessageStyledTextBean)webBean.findChildRecursive("WelcomeText");
    welcomeText.setText(welcomeMessage);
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
  }

  /**
   * This is the method which displays the table containing
   * the welcome user text and the product name. It creates
   * this table upon request.
   */
  protected void addWelcomeSection(OAPageContext pageContext,
                                                  OAWebBean webBean)
  {
    // Get the user name
    String userName = (String) (pageContext.getRootApplicationModule().invokeMethod("getRoleDisplayName", new Serializable[]{pageContext.getUserName()}));

    // Get the welcome text 
    String welcomeText      = pageContext.getMessage("FND", "WF_WELCOME_TEXT", null);
    // Neither message takes tokens here; the user name is added as its own text bean after the
    // welcome text.
    String productNameWelcome   =
      pageContext.getMessage("FND", "WF_PRODUCT_NAME_WELCOME", null);

    // Create the table layout bean
    OATableLayoutBean rootLayout     =
               (OATableLayoutBean) createWebBean(pageContext, "TABLE_LAYOUT");
    // create the row layout bean
    OARowLayoutBean rowLayout      =
               (OARowLayoutBean) createWebBean(pageContext, "ROW_LAYOUT");
    // create the cell format bean
    OACellFormatBean cellFormat = (OACellFormatBean) createWebBean(pageContext, "CELL_FORMAT");

    // create the text bean to display the welcome text
    OAStyledTextBean text = (OAStyledTextBean) createWebBean(pageContext, "TEXT");

    // create the corner image
    OAImageBean logo = (OAImageBean) createWebBean(pageContext, "IMAGE");

    // create the spacer for separating welcome message and user name
    OASpacerBean hspacer = (OASpacerBean) createWebBean(pageContext, "SPACER");

    // For holding the user name and welcome text. It formats them nicely.
    OAStackLayoutBean nameLayout = (OAStackLayoutBean) createWebBean(pageContext,
                                                           "STACK_LAYOUT");

    // Add a spacer between the welcome text and user name.
    cellFormat.setColumnSpan(2);
    // The first-row cell spans two columns so it sits above both the corner image cell and the
    // product name cell of the second row.
    hspacer.setWidth(15);
    // Children render in the order added: spacer, welcome text with a trailing space, then user
    // name.
    cellFormat.addIndexedChild(hspacer);

    // add welcome text to table
    text.setText(welcomeText + " ");
    text.setStyleClass("OraInstructionText");
    cellFormat.addIndexedChild(text);
  
    // add user name to the table
    OAStyledTextBean name = (OAStyledTextBean) createWebBean(pageContext, "TEXT");
    name.setText(userName);
    name.setStyleClass("OraInstructionText");
    cellFormat.addIndexedChild(name);
    rowLayout.addIndexedChild(cellFormat);

    // add the row to table
    rootLayout.addRowLayout(rowLayout);

    // add the separator for table. This is a two row table as there is a
    // corner image that runs through both rows.
    rowLayout =  (OARowLayoutBean) createWebBean(pageContext, "ROW_LAYOUT");

    // This text bean is filled with the product name further down, after the image cell is built.
    cellFormat = (OACellFormatBean) createWebBean(pageContext, "CELL_FORMAT");
    text = (OAStyledTextBean) createWebBean(pageContext, "TEXT");
    cellFormat.setWidth("120");
    cellFormat.setHeight("30");
    // Spanning two rows lets the corner image reach down beside the one-pixel line row added last.
    cellFormat.setRowSpan(2);
    cellFormat.setVAlign("bottom");
    cellFormat.setHAlign("right");
    logo.setWidth(12);
    logo.setHeight("30");
    logo.setSource("/OA_MEDIA/beigecorner.gif");
    logo.setShortDesc("");
    cellFormat.addIndexedChild(logo);
    rowLayout.addIndexedChild(cellFormat);

    cellFormat = (OACellFormatBean) createWebBean(pageContext, "CELL_FORMAT");
    cellFormat.setVAlign("bottom");
    // add the product name
    text.setText(productNameWelcome);
    text.setStyleClass("OraInstructionText");
    cellFormat.addIndexedChild(text);

    rowLayout.addIndexedChild(cellFormat);

    rootLayout.addRowLayout(rowLayout);

    // Third row: a one-pixel image stretched to the full width of a cell taking 80% of the table,
    // forming the line next to the corner image.
    rowLayout = (OARowLayoutBean) createWebBean(pageContext, "ROW_LAYOUT");
    cellFormat = (OACellFormatBean) createWebBean(pageContext, "CELL_FORMAT");
    logo = (OAImageBean) createWebBean(pageContext, "IMAGE");
    cellFormat.setWidth("80%");
    cellFormat.setHeight("1");
    cellFormat.setVAlign("bottom");
    logo.setWidth("100%");
    logo.setHeight("1");
    logo.setSource("/OA_MEDIA/1pixelbeige.gif");
    logo.setShortDesc("");
    cellFormat.addIndexedChild(logo);
    rowLayout.addIndexedChild(cellFormat);
    rootLayout.addRowLayout(rowLayout);

    // add the table of welcome text, user name and product name to the
    // page.
    nameLayout.addIndexedChild(rootLayout);
    // Index 0 puts the welcome section ahead of any children the region already has.
    webBean.addIndexedChild(0, nameLayout);
  }
}
