/*
 * Builds and handles the page that lists one region's saved table view customizations and routes
 * the user to create, update, duplicate or delete them. processRequest checks custRegionCode and
 * custRegionApplId and defaults levelId to 60. It then runs initQuery on CustomTableViewsVO with
 * those values and the current user id, sets the header and page title, and assembles the help
 * text, results table, return link and create button. processFormRequest saves the layout and
 * dispatches on the pressed button to redirectWithAction, which takes the row found by
 * getSelectedRow, enforces the level rule for update and delete, and redirects with the
 * customization's identifiers. Every request rereads the region and level parameters, so each
 * outgoing URL carries them again.
 */
package oracle.apps.fnd.framework.custom.webui;

import java.io.Serializable;

import oracle.apps.fnd.common.MessageToken;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAApplicationModule;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.OARow;
import oracle.apps.fnd.framework.OAViewObject;
import oracle.apps.fnd.framework.custom.CustomizationConstants;
import oracle.apps.fnd.framework.server.OADBTransaction;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OACustomizationCOHelper;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.OAUrl;
import oracle.apps.fnd.framework.webui.beans.OAStaticStyledTextBean;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.layout.OACellFormatBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAContentFooterBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAHeaderBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAPageLayoutBean;
import oracle.apps.fnd.framework.webui.beans.layout.OARowLayoutBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAStackLayoutBean;
import oracle.apps.fnd.framework.webui.beans.layout.OATableLayoutBean;
import oracle.apps.fnd.framework.webui.beans.nav.OAButtonBean;
import oracle.apps.fnd.framework.webui.beans.table.OATableBean;
import oracle.cabo.ui.data.DataObject;

/**
 * Controller implementation for the Custom Table Views Page.
 */
public class CustomTableViewsCO extends OAControllerImpl implements CustomizationConstants{
	public static final String RCS_ID = "$Header: CustomTableViewsCO.java 120.1 2005/06/02 12:37:45 builduser noship $";
	public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.custom.webui");

  /**
   * Prefix for a per-region transient key built from the prefix, the region code and the
   * application id. For region R in application 7 the key is "CCASMDR7".
   */
  private static final String ADV_SEARCH_BEAN_METADATA = "CCASMD";
	
	/**
	 *  Constructor.
	 */
	public CustomTableViewsCO() {
	}
	
	public void processRequest(OAPageContext pageContext, OAWebBean webBean) 
	{
		super.processRequest(pageContext, webBean);

    //disable the global button during select views.
    OACustomizationCOHelper.disableCustomizationGlobalButton(pageContext);
		//get the custom code and the appId of the region this user is trying to customize
    String custRegionCode = pageContext.getParameter("custRegionCode");
    // These arrive on the URL, for example from the redirect in CustSeededUserLevelCO or from this
    // page's own create button.
    String custRegionApplId = pageContext.getParameter("custRegionApplId");

    //we have to look up a region name since this is needed for the page header and also for the
    //page layout title 
    String custRegionName = OACustomizationCOHelper.nameForRegion(pageContext, custRegionCode, custRegionApplId);
  
    // A value that is only whitespace counts as missing, and the page raises
    // FND_CANNOT_CUSTOMIZE_UNKNOWN instead of rendering.
    if ((custRegionCode == null)|| (custRegionCode.trim().equals(""))||
        (custRegionApplId == null)|| (custRegionApplId.trim().equals("")))
    {
     
      throw new OAException("FND", "FND_CANNOT_CUSTOMIZE_UNKNOWN");
    }
    

    // The value is passed to the query as a string without parsing, so a non-numeric levelId is
    // accepted here. The same value later fails Integer.parseInt in redirectWithAction.
    String levelId = pageContext.getParameter("levelId");

    //make sure that we have a valid value for level, if in the case that
    //usres come into this page in the sense that they already have customized
    //this region at least once, the URL has level id passed in.
    if (levelId == null)
    {
      //set the default customization level
      levelId = Integer.toString(60);
    }

      
    // The application module and view object belong to this bean. getSelectedRow later reads the
    // same CustomTableViewsVO, so the rows it scans are the ones queried here.
    OAApplicationModule am = 
      (OAApplicationModule) pageContext.getApplicationModule(webBean);

    //retrieve the OADBTransaction which wraps the JDBC connection
    OADBTransaction txn = am.getOADBTransaction();
    // initQuery takes four strings in this order: region code, application id, level id and the
    // current user id. For example: R, 7, 60, and the user id as text.
    OAViewObject vo = (OAViewObject) am.findViewObject("CustomTableViewsVO");

    //perform a query with values from above
    vo.invokeMethod("initQuery",
      new Serializable[]{custRegionCode,custRegionApplId,levelId,Integer.toString(txn.getUserId())});

		//Update the header and page title with the user friendly name of the region
		//when the _TABLEVIEWS_HEADER_TEXT is present.
		//Just don't set the title if it's not the right data.
		DataObject custDataObject = pageContext.getCustomizationHeaderTexts(custRegionCode, custRegionApplId);
		
		DataObject customizationTextDataObj = null;

    // The title text always comes from FND_CUSTOM_TABLE_VIEWS_NAME with the region name;
    // _TABLEVIEWS_HEADER_TEXT only decides whether it is set. When header texts exist but that
    // entry is null or empty, the header and page title keep their defaults.
    if(custDataObject != null)
    {
      //extract the page title from the data object
      String regionTitle = (String) custDataObject.selectValue(pageContext.getRenderingContext(), "_TABLEVIEWS_HEADER_TEXT");
      if ((regionTitle!=null)&&!("".equals(regionTitle)))
      { 
        //set the page title with the region name
        //this page title will also be set on the layout title 
        String custPageTitle = pageContext.getMessage("FND", "FND_CUSTOM_TABLE_VIEWS_NAME",
          new MessageToken[] {new MessageToken("TOKEN1",custRegionName)});

        // The cast requires the bean this controller is attached to to be a header bean.
        OAHeaderBean header = (OAHeaderBean)webBean;
        header.setText(pageContext, custPageTitle);

        //we need to reset the title on the page layout
        OAPageLayoutBean pageLayout = pageContext.getPageLayoutBean();
        pageLayout.setPageTitle(custPageTitle);      
      }
      
    }
    else
    {      
      //else the page header is just ... customize table views for ...

      //set the page title for the non-adv search case.
      String custPageTitle = pageContext.getMessage("FND", "FND_CUSTOM_TABLE_VIEWS_NAME",
        new MessageToken[] {new MessageToken("TOKEN1",custRegionName)});

      // Same title as the branch above, but applied without checking any header text.
      OAHeaderBean header = (OAHeaderBean)webBean;
      header.setText(pageContext, custPageTitle);

      //we need to reset the title on the page layout
      OAPageLayoutBean pageLayout = pageContext.getPageLayoutBean();
      pageLayout.setPageTitle(custPageTitle);  
    }


    // The order of addIndexedChild calls fixes the render order inside the stack: the help text,
    // then the table.
    OAStackLayoutBean stack = (OAStackLayoutBean)this.createWebBean(pageContext,"STACK_LAYOUT");
    //add the stack layout to the webbean tree
    webBean.addIndexedChild(stack);

    //create the help text for this page
     MessageToken[] tokens =
          new MessageToken[] { new MessageToken("REGIONNAME", custRegionName) };
    // The same REGIONNAME tokens are reused below for the return link text.
    OAStaticStyledTextBean text = 
      (OAStaticStyledTextBean) this.createWebBean(pageContext, webBean, "CustTableViewMsg");
    text.setText(pageContext, pageContext.getMessage("FND", "FND_CUST_TABLE_VIEW_HELP", tokens));

    //add the message to the stack layout
    stack.addIndexedChild(text);
    
    //create the table of customized views
    OATableBean table = (OATableBean)this.createWebBean(pageContext, webBean, "CustTableViewTable");

    //set text when no views are available
    table.setAlternateText(pageContext.getMessage("FND", "FND_NO_CUSTOM_VIEWS", null));
    // alternateText is shown when the query returns no rows; the selection text accompanies the
    // SelectFlag column that getSelectedRow reads.
    table.setTableSelectionText(pageContext.getMessage("FND","FND_SELECT_VIEW_AND", null));

    //set the table width to the full screen width
    table.setWidth("100%");
    
    //add the table as indexed child to the stack layout:
    stack.addIndexedChild(table);

    // The footer holds a full-width table layout with one row of two start-aligned cells: the
    // return link on the left, then the create button.
    OAContentFooterBean contentFooter = (OAContentFooterBean)
      createWebBean(pageContext, "CONTENT_FOOTER_BEAN");

    //set the content footer on the page
    pageContext.getPageLayoutBean().setContentFooter(contentFooter);
    
    //create a table layout for the buttons
    OATableLayoutBean tableLayout = (OATableLayoutBean)this.createWebBean(pageContext, "TABLE_LAYOUT");
    
    //create the table layout with 100% size
    tableLayout.setWidth("100%");

    //add the table layout to the content footer
    contentFooter.addIndexedChild(tableLayout);
    
    //create a row layout
    OARowLayoutBean rowLayout = (OARowLayoutBean)this.createWebBean(pageContext, "ROW_LAYOUT");
    
    //add the row layout to the table layout
    tableLayout.addRowLayout(rowLayout);

    //create a cell for the return link
    OACellFormatBean buttonCell1 = (OACellFormatBean)this.createWebBean(pageContext,
      "CELL_FORMAT");
    buttonCell1.setHAlign("start");

    //add the cell to the row layout
    rowLayout.addIndexedChild(buttonCell1);

    //create a cell for the create button
    OACellFormatBean buttonCell2 = (OACellFormatBean)this.createWebBean(pageContext,
      "CELL_FORMAT");
    buttonCell2.setHAlign("start");
    
    //add the cell to the row layout
    rowLayout.addIndexedChild(buttonCell2);


    //create the return link
     OAStaticStyledTextBean link = 
      (OAStaticStyledTextBean) this.createWebBean(pageContext, webBean, "CustTableViewReturnLink");
      link.setText(pageContext, pageContext.getMessage("FND", "FND_CUST_TABLE_VIEW_LINK", tokens));

    //set the destination for the link to the saved regular search page
    String savedRegionParam = custRegionCode+":"+custRegionApplId;
    // The session key joins region, application id and a suffix; for region R in application 7 it
    // is "R:7returnToQueryBean". A missing session value makes the link "null&retainAM=Y".
    String saveRegionKey = savedRegionParam+("returnToQueryBean");
    
    String saveDestination = (String)pageContext.getSessionValue(saveRegionKey);

    // The return link gets the same retainAM=Y suffix as the create button's URL.
    saveDestination = saveDestination+"&retainAM=Y";
    link.setDestination(saveDestination);

    //set the link on the return link cell
    buttonCell1.addIndexedChild(link);

    //create the create view button
    OAButtonBean optionsButton = 
      (OAButtonBean)this.createWebBean(pageContext, webBean, "CustTableViewCreate");
    
    //append the parameters to the destination of the button.
    String newDestination = optionsButton.getDestination();
    // Extends the button's own destination. With base D, region R, application 7, default level
    // and no adminSeededUserParam, the result is
    // "D&custRegionCode=R&custRegionApplId=7&custAction=create&levelId=60&adminSeededUserParam=null&retainAM=Y".
    StringBuffer buf = new StringBuffer();
    buf.append(newDestination);

    buf.append("&");    
    buf.append("custRegionCode");
    buf.append("=");
    buf.append(custRegionCode);
    buf.append("&");
    buf.append("custRegionApplId");
    buf.append("=");
    buf.append(custRegionApplId);
    buf.append("&");
    buf.append("custAction");
    buf.append("=");
    buf.append("create");
    buf.append("&");
  
    buf.append("levelId");
    buf.append("=");
    buf.append(levelId);
    buf.append("&");
  
    //adminSeededUser key is used for the seeded user level to pass the additional
    //parameter in
  
    buf.append("adminSeededUserParam");
    buf.append("=");
    // The request value is passed straight through, so an absent parameter becomes the text
    // "null".
    buf.append(pageContext.getParameter("adminSeededUserParam"));      
    buf.append("&retainAM=Y");

    //set the destination for the button
    optionsButton.setDestination(buf.toString());
    
    //set this button on the layout
    buttonCell2.addIndexedChild(optionsButton);

    //always remove the bean metadata to be sure that we don't have
    //it left around from the previous search.
    pageContext.putTransactionTransientValue("customizationInfoKey",null);
    pageContext.putTransactionTransientValue("regionInfoKey",null);
    pageContext.putTransactionTransientValue("regionItemInfoKey",null);
    // Only this region's metadata entry is cleared; the key matches the one built from
    // ADV_SEARCH_BEAN_METADATA.
    pageContext.putTransactionTransientValue((ADV_SEARCH_BEAN_METADATA+custRegionCode+custRegionApplId),null);

    //add some checks to make sure that we are not in the middle of this AdvSearch stuff.
    pageContext.putTransactionTransientValue("addCriteriaCOParam",null);
    // This runs at the end of every render, so each new visit to the list starts without leftover
    // search state.
    pageContext.removeTransientSessionValue("createFromSaveSearchParam");

	}
	public void processFormRequest(OAPageContext pageContext, OAWebBean webBean) 
	{
		super.processFormRequest(pageContext, webBean);

    //0: if the layout information for this page has been modified, then
    //we have to store them.
    OAPageLayoutBean pageLayout = pageContext.getPageLayoutBean();
    // The layout is saved before the button dispatch, so it is kept even when redirectWithAction
    // throws for a missing selection or a disallowed level.
    if (pageLayout != null)
    {
      pageContext.savePageLayout(pageLayout);
    }

    //1: if the update button is pressed, then redirect to the 
    //update page

    if (pageContext.getParameter("CustTableViewUpdate")!= null)
    {
      // Buttons are tested in order, and only the first one present acts. Update and duplicate
      // share the destination page and differ only in custAction.
      redirectWithAction(pageContext,webBean,"FNDCUSTOMVIEWUPDATEPAGE",
          "update");
    }
    //2: if the duplicate button is pressed, then redirect to the update page
    //with duplicate as custom action
    else if (pageContext.getParameter("CustTableViewDuplicate") != null)
    {
      redirectWithAction(pageContext,webBean,"FNDCUSTOMVIEWUPDATEPAGE",
          "duplicate");
    }
    //3. if the delete button is pressed, then redirect to the delete page
    else if (pageContext.getParameter("CustTableViewDelete") != null)
    {
      // Delete goes to a separate page. When no known button is present, the submission ends after
      // the layout save.
      redirectWithAction(pageContext,webBean,"FNDCUSTOMVIEWSDELETEPAGE",
          "delete");
    }
    
    //otherwise return from this form submission by doing nothing.
	}

  /** helper for both update, duplicate and delete action 
  */ 
  private final void redirectWithAction(OAPageContext pageContext, OAWebBean webBean,
    String destinationRegionCode, String action)
  {
      
      //get the selected row
      OARow selectedRow = this.getSelectedRow(pageContext,webBean);

      // The level is taken from the request, not from the row, with the same default of 60 that
      // processRequest uses.
      String levelId = pageContext.getParameter("levelId");
      int currentLevelId = 0;
      if (levelId == null)
      {
        //set the default customization level
        currentLevelId = 60;
      }
      else
      {
        // A non-numeric levelId throws NumberFormatException here.
        currentLevelId = Integer.parseInt(levelId);
      }  

      //2: get the level id for this customized view from the selected row
      int customizationLevelId = Integer.parseInt((String)selectedRow.getAttribute("CustomizationLevelId"));

      //get the user id of the current user calling this code
      int userId = ((OAApplicationModule)pageContext.getApplicationModule(webBean)).getOADBTransaction().getUserId();

      String ownerWebUserId = (String) selectedRow.getAttribute("WebUserId");
      int ownerUserId = ownerWebUserId == null ? userId : Integer.parseInt(ownerWebUserId);

      //here we should check whether user has the option to edit/delete this customized view.
      if ("update".equals(action)||"delete".equals(action))
      {
        //A view customized at a lower level than the current one cannot be edited or deleted,
        //nor can a developer mode view at level 80 when that is above the current level.
        if ((customizationLevelId < currentLevelId)||(customizationLevelId > currentLevelId)&&(customizationLevelId == 80 && "Y".equals((String) selectedRow.getAttribute("DeveloperMode"))))
        {
          // Reached only for update or delete. With the current level at 60: a row at level 20 is
          // refused, and a row at level 80 with DeveloperMode Y is refused. Rows at level 60, and
          // rows at level 80 without DeveloperMode Y, pass. Duplicate skips this check entirely.
          MessageToken[] tokens = {new MessageToken("CUSTOMIZATIONNAME",
              (String) selectedRow.getAttribute("CustomizationName"))};
          throw new OAException("FND", "FND_CANNOT_EDIT_CUSTOMIZATION", tokens);
        }
      }

      // These row values are read only after the level check has passed.
      String customizationCode = (String) selectedRow.getAttribute("CustomizationCode");
      String customizationApplicationId = (String) selectedRow.getAttribute("CustomizationApplicationId");
      String customizationName = (String) selectedRow.getAttribute("CustomizationName");

      //get the region code and the appl id of the region requesting this page
      String regionCode = pageContext.getParameter("custRegionCode");
      String regionAppId = pageContext.getParameter("custRegionApplId");

      //redirect to the update/delete page with the following
      //code, appid and custom action
      
      StringBuffer buf = new StringBuffer();
      // Only custCode and custName go through OAUrl.encode, so a name with spaces or "&" survives
      // the trip. The region code, application ids and action are appended as received.
      buf.append(pageContext.getApplicationJSP());
      buf.append("?");
      buf.append("akRegionCode");
      buf.append("=");
      buf.append(destinationRegionCode);
      buf.append("&");
      buf.append("akRegionApplicationId");
      buf.append("=");
      buf.append(0);
      buf.append("&");
      buf.append("custRegionCode");
      buf.append("=");
      buf.append(regionCode);
      buf.append("&");
      buf.append("custRegionApplId");
      buf.append("=");
      buf.append(regionAppId);
      buf.append("&");
      buf.append("custAction");
      buf.append("=");
      buf.append(action);
      buf.append("&");
      buf.append("custCode");
      buf.append("=");
      buf.append(OAUrl.encode(pageContext,customizationCode));
      buf.append("&");
      buf.append("custApplId");
      buf.append("=");
      buf.append(customizationApplicationId);
      buf.append("&");
      buf.append("custName");
      buf.append("=");
      //pass in the customization name as the encoded value
      buf.append(OAUrl.encode(pageContext,customizationName));
      buf.append("&");
      //pass in the level id here
      buf.append("levelId");
      buf.append("=");
      // The resolved level is sent even when this request had none, so the target page receives an
      // explicit 60 instead of a missing value.
      buf.append(currentLevelId);

      pageContext.setRedirectURL(buf.toString(), true, "Y");
  }

  /**
   * Finds the first row whose SelectFlag is "Y". The scan uses the rows already fetched by the
   * query run in processRequest, and it throws FND_CUST_VIEWS_NO_SELECTION when no row is marked.
   */
  private final OARow getSelectedRow(OAPageContext pageContext, OAWebBean webBean)
  {    
    OAApplicationModule am = 
      (OAApplicationModule) pageContext.getApplicationModule(webBean);

    OAViewObject vo = (OAViewObject) am.findViewObject("CustomTableViewsVO");

    OARow selectedRow = null;
    
    // get the currently seeded data from the view object
    // and retrieve values for the currently selected row
    vo.reset();
    // reset moves the iterator before the first row, so each next() returns fetched rows in order;
    // rows not yet fetched are never examined.
    for (int i = 0; i < vo.getFetchedRowCount(); i++)
    {
      OARow row = (OARow) vo.next();
      if ("Y".equals((String) row.getAttribute("SelectFlag")))
      {
        selectedRow = row;
        // Stopping at the first match means that when several rows carry "Y", only the earliest
        // one is used.
        break;
      }
    }

    if (selectedRow == null)
    {
      throw new OAException("FND", "FND_CUST_VIEWS_NO_SELECTION");       
    }
    
    return selectedRow;    
  }

}
