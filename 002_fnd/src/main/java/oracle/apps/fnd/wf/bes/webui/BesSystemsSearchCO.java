/*
 * Builds the systems search region in code and keeps its "more options" panel open or closed
 * across requests. processRequest first adds the help text. Next comes a table layout whose one
 * row holds a width-40 spacer, a plain Name text field, a width-5 spacer, an empty cell of width 8
 * and the Go button, and last a hide/show bean wrapping MoreOptionsRegion. processFormRequest
 * stores a "hide" or "show" event in the transaction under WF_BESSYSTEMSSEARCHMOREOPTIONSSTATE and
 * redirects immediately to the current URL, so the next processRequest rebuilds the panel in that
 * state. BesSystemsHeaderCO reads a parameter named Name and reacts to Go or GoOptions.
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
 * This is the main Controller Class for the Business Event Systems
 * Search page. It extends OAControllerImpl.
 */
public class BesSystemsSearchCO extends OAControllerImpl {

  public static final String RCS_ID = "$Header: BesSystemsSearchCO.java 120.0.12020000.2 2016/02/22 21:37:28 mlopez ship $";

  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.wf.bes.webui");

  // This is used to determine the amount of horizontal spacing between elements.
  public static final int STANDARD_HSPACING = 5;

  /**
   *  Controller's processRequest method.
   */
  public void processRequest(OAPageContext pageContext, OAWebBean webBean) {
    // Always call the superclass form to initialize request information.
    // The BC4J context needs to be initialized early in the request.
    super.processRequest(pageContext, webBean);

    OAWebBean reg1;
    OAWebBean item;

    // Create Stack Layout for the region
    item = (OAStackLayoutBean)createWebBean(pageContext, "STACK_LAYOUT");
    // Every later part goes into this stack layout and renders in the order it is added: help
    // text, search table, then the more-options panel.
    webBean.addIndexedChild(item);

    // First item is the help text of the search region.
        reg1 = createWebBean(pageContext, webBean,"SelectHelp_srch"); 

        ((OAStackLayoutBean)item).addIndexedChild(reg1);

    // reg1 is a table layout that will contain the search and go button.
    reg1 = (OATableLayoutBean)createWebBean(pageContext, "TABLE_LAYOUT");
    item.addIndexedChild(reg1);

    // The first row is just to put out some vertical space
    OASpacerRowBean spaceRow = (OASpacerRowBean)createWebBean(pageContext, "SPACER_ROW");
    // The same spacer row instance is added again after row1, putting equal space above and below
    // the search row.
    reg1.addIndexedChild(spaceRow);

    // Spacers used to align the search field and the go button
    OASpacerBean spacer = (OASpacerBean)createWebBean(pageContext, "SPACER");
    spacer.setWidth(40);
    OASpacerBean spacer2 = (OASpacerBean)createWebBean(pageContext, "SPACER");
    // spacer2 uses STANDARD_HSPACING (5) between the field and cell2, while the leading spacer of
    // 40 indents the row.
    spacer2.setWidth(STANDARD_HSPACING);

    // Create the row that contains the search field and the go button.
    OARowLayoutBean row1 = (OARowLayoutBean)createWebBean(pageContext, "ROW_LAYOUT");
    reg1.addIndexedChild(row1);

    // Construct the cells of the row
    OACellFormatBean cell1 = (OACellFormatBean)createWebBean(pageContext, "CELL_FORMAT");
    OACellFormatBean cell2 = (OACellFormatBean)createWebBean(pageContext, "CELL_FORMAT");
    OACellFormatBean cell5 = (OACellFormatBean)createWebBean(pageContext, "CELL_FORMAT");

    // Populate row1 with a leading spacer
    row1.addIndexedChild(spacer);
    // Populate row1 with the cells and the spacer between them.
    row1.addIndexedChild(cell1);
    row1.addIndexedChild(spacer2);
    row1.addIndexedChild(cell2);
    // The order of the children sets the columns: spacer, Name field, spacer2, cell2, then cell5
    // holding Go.
    row1.addIndexedChild(cell5);

    // * * * Populate row1 * * *

    // Create the Name input field.
            OAMessageTextInputBean nameBean =
          (OAMessageTextInputBean)createWebBean(pageContext, webBean,"Name");

    // Input in the field is capped at 240 characters; BesSystemsHeaderCO reads a parameter named
    // Name as the first initQuery argument.
    nameBean.setMaximumLength(240);
    // Add the input field to the first cell
    cell1.addIndexedChild(nameBean);

    // Set the width of cell2 to leave room before the Go button.
    cell2.setWidth("8");

    // Create the Go button
    OAWebBean button;
    
     // The button comes from the region definition by the item name "Go" and is kept in a variable
     // so it can be hidden below when the panel is open.
     button = createWebBean( pageContext, webBean,"Go"); 

    // Add the button to cell5
    cell5.addIndexedChild(button);
    // 'start' aligns the button to the leading edge of its cell.
    cell5.setHAlign("start");

    // Put the spacer row in again for aesthetics.
    reg1.addIndexedChild(spaceRow);
    ///////////////////////////////////////////////////////////////////////
    // Create the More Options section of the page
    ///////////////////////////////////////////////////////////////////////

    // More options hide/show bean
    OAHideShowBean moreOptions =
                    (OAHideShowBean)createWebBean(pageContext, "HIDE_SHOW_BEAN",
                                                              null,
                                                              "moreBean");
    // The hide/show panel is the stack's third child, below the search row.
    item.addIndexedChild(moreOptions);
    // Set hide and show text.
    moreOptions.setUndisclosedText(pageContext.getMessage("FND",
                                                          "WF_BESEVENTSSEARCHOPTIONSHIDE",
                                                          null));
    moreOptions.setDisclosedText(pageContext.getMessage("FND",
                                                        "WF_BESEVENTSSEARCHOPTIONSSHOW",
                                                        null));
    // Submit the form when the region is shown or hidden.
    moreOptions.setFormSubmitted(true);

    // Add the MoreOptionsRegion to the hide/show bean
    moreOptions.addIndexedChild((OADefaultSingleColumnBean)
                                createWebBean(pageContext, webBean, "MoreOptionsRegion"));


    // Get stored show more pressed message.
    String showMoreFlag = null;
    
    // The stored state is null on the first visit, which leads to the collapsed panel.
    showMoreFlag = (String)pageContext.getTransactionValue("WF_BESSYSTEMSSEARCHMOREOPTIONSSTATE");
    // Only the exact string "show" opens the panel and hides the simple Go button; "hide", null or
    // any other value collapses it and shows Go.
    if ((showMoreFlag != null) && (showMoreFlag.equals("show"))){
      moreOptions.setDisclosed(true);
      button.setRendered(false);
    }
    else{
      moreOptions.setDisclosed(false);
      button.setRendered(true);
    }
  } // End processRequest

  /**
   *  Controller's processFormRequest method.
   */
  public void processFormRequest(OAPageContext pageContext, OAWebBean webBean) {
    // Always call the superclass' processFormRequest()
    super.processFormRequest(pageContext, webBean);

    // Get and process any events that have occurred
    String             event = pageContext.getParameter("event");

    // This next section handles the hide/show of the more options region.
    if ((event != null) && (event.equals("hide") || event.equals("show"))) {
      // Store the state of the more option region in the transaction.
      pageContext.putTransactionValue("WF_BESSYSTEMSSEARCHMOREOPTIONSSTATE", event);
      // immediately redirect to the current page.
      pageContext.redirectImmediately(pageContext.getCurrentUrlForRedirect(), true );
    }
  } // End processFormRequest
}
