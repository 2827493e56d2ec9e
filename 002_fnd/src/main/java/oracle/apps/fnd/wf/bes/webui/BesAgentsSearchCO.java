/*
 * Builds a search panel on each render and reacts to its submissions. The panel is a stack that
 * holds help text, then a table that pads one row with a name field and a Go button, then a
 * hide/show region for more options. The open or closed state of that region is kept in the
 * transaction value WF_BESAGENTSSEARCHMOREOPTIONSSTATE. processFormRequest writes that value on a
 * "hide" or "show" event and redirects, and processRequest reads it on the next render.
 * processRequest also stores the current URL under TO_EDIT_AGENT.
 */
package oracle.apps.fnd.wf.bes.webui;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.layout.OACellFormatBean;
import oracle.apps.fnd.framework.webui.beans.layout.OADefaultSingleColumnBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAHideShowBean;
import oracle.apps.fnd.framework.webui.beans.layout.OARowLayoutBean;
import oracle.apps.fnd.framework.webui.beans.layout.OASpacerBean;
import oracle.apps.fnd.framework.webui.beans.layout.OASpacerRowBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAStackLayoutBean;
import oracle.apps.fnd.framework.webui.beans.layout.OATableLayoutBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageTextInputBean;

/**
 *  Search panel for BES agents
 */

public class BesAgentsSearchCO extends OAControllerImpl

{
  public static final String RCS_ID="$Header: BesAgentsSearchCO.java 120.1.12020000.2 2016/02/22 19:55:55 devuser1 ship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.wf.bes.webui");

  /**
   * Width given to the internal spacer between the name cell and the width control cell.
   */
  public static final int STANDARD_HSPACING = 5;
  /**
   * Layout and page setup logic for a region.
   * @param pageContext the current OA page context
   * @param webBean the web bean corresponding to the region
   */
  public void processRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processRequest(pageContext,webBean);

    // Create the layout bean heirarchy :
    // Stack Layout -> Table Layout -> Row Layout
    OAStackLayoutBean stackLayout = (OAStackLayoutBean)createWebBean(pageContext, 
                                                                      "STACK_LAYOUT");
    webBean.addIndexedChild(stackLayout);

    OAWebBean helpTextBean = createWebBean(pageContext, webBean, "SelectHelp_srch");

    stackLayout.addIndexedChild(helpTextBean);

    OATableLayoutBean outerTableBean = (OATableLayoutBean)createWebBean(pageContext, 
                                                                        "TABLE_LAYOUT");
    stackLayout.addIndexedChild(outerTableBean);
    // Create a spacer row to add some padding above the search region
    OASpacerRowBean spacerRow = (OASpacerRowBean)createWebBean(pageContext, "SPACER_ROW");
    // The same spacer row instance is added again after the row layout, so one bean pads both
    // above and below the search row.
    outerTableBean.addIndexedChild(spacerRow);

    OASpacerBean leadingEdgeSpacer = (OASpacerBean)createWebBean(pageContext, "SPACER");
    // Leading spacer, wider than the internal one, that indents the row.
    leadingEdgeSpacer.setWidth(40);

    // Internal padding between the name cell and the following cells
    OASpacerBean internalSpacer = (OASpacerBean)createWebBean(pageContext, "SPACER");
    internalSpacer.setWidth(STANDARD_HSPACING);

    OARowLayoutBean layoutRow = (OARowLayoutBean)createWebBean(pageContext, 
                                                               "ROW_LAYOUT");
    outerTableBean.addIndexedChild(layoutRow);
    // The cell formats in the row
    OACellFormatBean objectNameCell = (OACellFormatBean)createWebBean(pageContext, 
                                                                      "CELL_FORMAT");
    OACellFormatBean widthControlCell = (OACellFormatBean)createWebBean(pageContext, 
                                                                        "CELL_FORMAT");
    OACellFormatBean buttonCell = (OACellFormatBean)createWebBean(pageContext, 
                                                                  "CELL_FORMAT");

    // The order of insertion sets the left-to-right order: leading spacer (40), name cell,
    // internal spacer (5), width cell ("8"), button cell.
    layoutRow.addIndexedChild(leadingEdgeSpacer);
    layoutRow.addIndexedChild(objectNameCell);
    layoutRow.addIndexedChild(internalSpacer);
    layoutRow.addIndexedChild(widthControlCell);
    layoutRow.addIndexedChild(buttonCell);
    OAMessageTextInputBean nameSearchBean = (OAMessageTextInputBean)createWebBean(pageContext, 
                                                                                  webBean, 
                                                                                  "Name");
    // Limits the name search input to 240 characters.
    nameSearchBean.setMaximumLength(240);

    objectNameCell.addIndexedChild(nameSearchBean);
    // This cell holds no child, so it only adds width between the name field and the button.
    widthControlCell.setWidth("8");


    OAWebBean goButton = createWebBean(pageContext, webBean, "Go");
    buttonCell.addIndexedChild(goButton);
    buttonCell.setHAlign("start");
    // Trailing spacer row
    outerTableBean.addIndexedChild(spacerRow);
    // Create a HIDE_SHOW bean that submits the form
    OAHideShowBean moreOptionsBean = (OAHideShowBean)createWebBean(pageContext, 
                                                                   "HIDE_SHOW_BEAN", null, 
                                                                   "moreBean");
    stackLayout.addIndexedChild(moreOptionsBean);

    moreOptionsBean.setUndisclosedText(pageContext.getMessage("FND", "WF_BESEVENTSSEARCHOPTIONSHIDE", 
                                                              null));

    moreOptionsBean.setDisclosedText(pageContext.getMessage("FND", "WF_BESEVENTSSEARCHOPTIONSSHOW", 
                                                            null));
    // Toggling the region submits the form, so processFormRequest receives the "event" parameter
    // and can record the new state.
    moreOptionsBean.setFormSubmitted(true);

    // Create the region containing the advanced options
    OADefaultSingleColumnBean advancedOptions = 
      (OADefaultSingleColumnBean)createWebBean(pageContext, webBean, "MoreOptionsRegion");
    moreOptionsBean.addIndexedChild(advancedOptions);

    // Retrieve the page state ("show" when "More Options" is shown) and
    // disclose the options region accordingly
    String pageState = (String)pageContext.getTransactionValue("WF_BESAGENTSSEARCHMOREOPTIONSSTATE");
    // A null value or any value other than "show" leaves the options hidden, so the first visit
    // shows the collapsed panel. The null check comes first so equals is never called on null.
    if ( pageState != null && pageState.equals("show") )
    {
      moreOptionsBean.setDisclosed(true);
      // While the options region is open, the row's Go button is hidden. processFormRequest also
      // accepts a GoOptions parameter as a search submit.
      goButton.setRendered(false);
    }
    else
    {
      moreOptionsBean.setDisclosed(false);
      goButton.setRendered(true);
    }

    // Remember the current page URL for the agent edit page
    pageContext.putTransactionValue("TO_EDIT_AGENT", pageContext.getCurrentUrlForRedirect());

  }

  public void processFormRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processFormRequest(pageContext,webBean);
    // A "hide" or "show" event is sent when the hide/show bean is toggled.
    String event = pageContext.getParameter("event");
    if ( event != null )
    {
      if ( event.equals("hide") || event.equals("show") )
      {
        // The event text is stored as it is, so processRequest compares against the same "show"
        // string. For example, event "show" stores "show", and the next render opens the region
        // and hides Go.
        pageContext.putTransactionValue("WF_BESAGENTSSEARCHMOREOPTIONSSTATE", event);
        // Redirects to the same page so that processRequest rebuilds the panel with the stored
        // state.
        pageContext.redirectImmediately(pageContext.getCurrentUrlForRedirect(),true);
      }
    }

    // Either search button leads to a redirect back to the current URL.
    if ( pageContext.getParameter("Go") != null || pageContext.getParameter("GoOptions") != null )
    {
      pageContext.setRedirectURL(pageContext.getCurrentUrlForRedirect(),true,"Y");
    }

  }


}
