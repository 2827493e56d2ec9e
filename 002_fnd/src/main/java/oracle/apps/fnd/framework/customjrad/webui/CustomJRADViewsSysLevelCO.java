/*
 * Drives the first step of a three-step customization flow, in which the user picks a
 * personalization level for a region or page found through the `jradRef` parameter.
 * `processRequest` builds the screen from these parts: two instruction lines, the page name or
 * region code and application id, and a level choice list whose rows `initLevelVO` rebuilds on
 * every render. A content footer holds a return link and a navigation bar set to step 1 of 3.
 * `processFormRequest` handles the `goto` event by checking the chosen level and redirecting to
 * one of three follow-up pages, carrying the customization context as URL parameters. For
 * `ReturnToPage` it redirects back to the `_backurl` parameter.
 */
package oracle.apps.fnd.framework.customjrad.webui;

import java.io.IOException;

import oracle.adf.mds.MDSContext;
import oracle.adf.mds.MElement;
import oracle.adf.mds.MetadataDefException;
import oracle.apps.fnd.common.MessageToken;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OACommonUtils;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.OARow;
import oracle.apps.fnd.framework.OAViewObject;
import oracle.apps.fnd.framework.custom.CustomizationConstants;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;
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
import oracle.apps.fnd.framework.webui.beans.message.OAMessageChoiceBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageStyledTextBean;
import oracle.apps.fnd.framework.webui.beans.nav.OANavigationBarBean;
import oracle.apps.fnd.framework.webui.beans.nav.OATrainBean;
import oracle.apps.fnd.security.HTMLUtil;
import oracle.cabo.ui.data.DataObject;

/**
 * Keeps no instance state; both request handlers read `jradRef` and the other customization
 * parameters again from each request.
 */
public class CustomJRADViewsSysLevelCO extends OAControllerImpl implements CustomizationConstants
{
  public static final String RCS_ID = "$Header: CustomJRADViewsSysLevelCO.java 120.4 2006/05/24 13:55:40 devuser noship $";
  /**
   * Evaluated once when the class loads, registering the header string above under this package
   * name; the flag only holds the call's result.
   */
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.customjrad.webui");

  // ------------------------------------------------------------------------------------------------
  // Class CustomJRADViewsSysLevelCO variables
  private static final String LEVEL_NAME_ATTR = "LevelName";
  /**
   * Attribute names written on each row that `initLevelVO` creates; the value attribute holds a
   * level number as a string such as "30", and `processFormRequest` parses `CustLevel` as an int
   * and compares it with these same numbers.
   */
  private static final String LEVEL_VALUE_ATTR = "LevelValue";

  // ------------------------------------------------------------------------------------------------
  /**
   * Controller's processRequest exposed method to handle the GET request.
   */

  public void processRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processRequest(pageContext, webBean);

    // Tell the train that we are at page 1
    OATrainBean train = (OATrainBean)pageContext.getPageLayoutBean().getLocation();
    // The page layout's location slot may be empty, so the train is only touched when present;
    // `prepareForRendering` runs before `setSelectedIndex(0)`, which marks the first step as
    // current.
    if( train != null )
    {
      train.prepareForRendering(pageContext);
      train.setSelectedIndex(0);
    }

    // Create main stack layout
    OAStackLayoutBean mainStack = (OAStackLayoutBean)createWebBean(pageContext,
                                                                    "STACK_LAYOUT");
    // Children are added in order, so both instruction lines render above the table of page or
    // region details.
    webBean.addIndexedChild(mainStack);

    OAStaticStyledTextBean instructions = (OAStaticStyledTextBean)createWebBean(pageContext,
                                                                           "LABEL");
    instructions.setStyleClass("OraInstructionText");
    String level_text = pageContext.getMessage("FND", "FND_SYSAD_CHOOSE_LEVEL", null);
    instructions.setText(pageContext, level_text);
    mainStack.addIndexedChild(instructions);

    // The variable is reused for the second line; the first bean is already attached to
    // `mainStack`, so reassigning it does not drop it.
    instructions = (OAStaticStyledTextBean)createWebBean(pageContext, "LABEL");
    instructions.setStyleClass("OraInstructionText");
    level_text = pageContext.getMessage("FND", "FND_PER_MDS_REPOS", null);
    instructions.setText(pageContext, level_text);
    mainStack.addIndexedChild(instructions);

    OATableLayoutBean tableBean = (OATableLayoutBean)createWebBean(pageContext,
                                                                              "TABLE_LAYOUT");
    tableBean.setCellSpacing(10);
    mainStack.addIndexedChild(tableBean);

    // Get the mElement pointing at the panel/table where
    // the user entered the Customizing session
    String jradRef = pageContext.getParameter("jradRef");

    MDSContext mdsCtx = pageContext.getMDSContext();
    MElement targetNode = null;
    try
    {
      // `targetNode` is later handed to the label, document-name and style helpers, including the
      // style checks in `initLevelVO`.
      targetNode = MElement.findElement(mdsCtx, jradRef);
    }
    catch(MetadataDefException ex)
    {
      OAException.wrapperException(ex);
    }

    // Add the page name if we can build a page name from
    // the page code and the page application id,
    // otherwise try to build a custom region name from
    // the region code and region application id

    String pageCode = pageContext.getParameter("pageCode");
    String pageAppId = pageContext.getParameter("pageApplicationId");
    // The page name is shown only when both the page code and its application id arrive; otherwise
    // the region branch shows the region code and application id.
    if( (pageCode != null) && (pageAppId != null) )
    {
      OAMessageStyledTextBean pageName =
        (OAMessageStyledTextBean)createWebBean(pageContext, webBean, "PageName");
      tableBean.addIndexedChild(pageName);

      OAViewObject pageNameVO =
        (OAViewObject)pageContext.getApplicationModule(webBean).findViewObject("PageNameVO");
      if( pageNameVO == null )
        throw new OAException("FND", "PAGENAME_VO_NOT_FOUND");

      // Bind positions matter: slot 0 takes the application id and slot 1 the page code, and only
      // the first row's `Name` is used; a missing VO or an empty result throws an `OAException`,
      // the latter with both values as message tokens.
      pageNameVO.setWhereClauseParam(0, pageAppId);
      pageNameVO.setWhereClauseParam(1, pageCode);
      pageNameVO.executeQuery();
      OARow row = (OARow)pageNameVO.first();
      if( row == null )
        throw new OAException("FND", "PAGENAME_NOT_FOUND",
                              new MessageToken[] { new MessageToken("PAGECODE", pageCode),
                                          new MessageToken("PAGEAPPLID", pageAppId) });
      pageName.setText(pageContext, (String)row.getAttribute("Name"));
    }
    else
    {
      String custRegionCode = pageContext.getParameter("custRegionCode");
      String custRegionAppId = pageContext.getParameter("custRegionApplId");
      // The application id displayed comes from the element label helper, not from the
      // `custRegionApplId` parameter, which is used only for the header text lookup below.
      String regionAppId = OACustomizationCOHelper.getMElementLabel(pageContext, targetNode);

      // Add the region code to the screen
      OAMessageStyledTextBean regionCode =
        (OAMessageStyledTextBean)createWebBean(pageContext, webBean, "RegionCode");
      regionCode.setText(pageContext,
                         OACustomizationCOHelper.getMElementDocName(pageContext, targetNode));

      tableBean.addIndexedChild(regionCode);

      // The application id row is added only for a non-null, non-empty label, so the table can
      // hold just the region code.
      if( (regionAppId != null) && !"".equals(regionAppId) )
      {
        // Add the region application id to the screen
        OAMessageStyledTextBean regionAppIdBean =
          (OAMessageStyledTextBean)createWebBean(pageContext, webBean, "RegionApplId");
        regionAppIdBean.setText(pageContext, regionAppId);
        tableBean.addIndexedChild(regionAppIdBean);
      }

      // Apply the region header if one has been defined
      DataObject regionHeaderData =
        pageContext.getCustomizationHeaderTexts(custRegionCode, custRegionAppId);
      // When header texts exist for the region, a non-empty `_SYSLEVEL_HEADER_TEXT` value replaces
      // the header text; this cast requires `webBean` to be an `OAHeaderBean`.
      if( regionHeaderData != null )
      {
        String regionHeaderText =
          (String)regionHeaderData.selectValue(pageContext.getRenderingContext(),
                                               "_SYSLEVEL_HEADER_TEXT");
        if( (regionHeaderText != null) && !"".equals(regionHeaderText) )
          ((OAHeaderBean)webBean).setText(pageContext, regionHeaderText);
      }
    }

    // Init the VO used for the levels
    initLevelVO(pageContext, webBean, targetNode);

    // Created after `initLevelVO` has filled `LevelVO`; its pick list cache is switched off below
    // because the level rows are rebuilt on each render and may include or leave out level 80.
    OAMessageChoiceBean levelChoiceBean =
      (OAMessageChoiceBean)createWebBean(pageContext, webBean,
                                         "CustLevel");

    // Turn off the pick list cache
    levelChoiceBean.setPickListCacheEnabled(false);

    tableBean.addIndexedChild(levelChoiceBean);

    // Create the content footer
    OAContentFooterBean contentFooter =
      (OAContentFooterBean)createWebBean(pageContext, "CONTENT_FOOTER_BEAN");
    ((OAPageLayoutBean)pageContext.getPageLayoutBean()).setContentFooter(contentFooter);

    // Create the table layout
    OATableLayoutBean tLayout =
       (OATableLayoutBean)createWebBean(pageContext, "TABLE_LAYOUT");
    // Full width lets the start-aligned return link and the end-aligned navigation bar sit at
    // opposite edges of the footer row.
    tLayout.setWidth("100%");
    contentFooter.addIndexedChild(tLayout);

    // Create the row layout
    OARowLayoutBean rLayout =
       (OARowLayoutBean)createWebBean(pageContext, "ROW_LAYOUT");
    tLayout.addRowLayout(rLayout);

    // Create the first cell format
    OACellFormatBean cell_1 =
       (OACellFormatBean)createWebBean(pageContext, "CELL_FORMAT");
    cell_1.setHAlign("start");
    rLayout.addIndexedChild(cell_1);

    // Add the OAStaticStyledTextBean here.
    OAStaticStyledTextBean textBean =
      (OAStaticStyledTextBean)createWebBean(pageContext, webBean, "Return");

    // The link target is `_backurl` plus fixed flags, e.g. "OA.jsp?x=1" becomes
    // "OA.jsp?x=1&retainAM=Y&addBreadCrumb=S"; a missing `_backurl` is appended by `StringBuffer`
    // as the text "null".
    StringBuffer onClickCode = new StringBuffer();
    onClickCode.append(pageContext.getParameter("_backurl"));
    onClickCode.append("&retainAM=Y&addBreadCrumb=S");
    textBean.setDestination(onClickCode.toString());
    cell_1.addIndexedChild(textBean);

    // Create the second cell format
    OACellFormatBean cell_2 =
       (OACellFormatBean)createWebBean(pageContext, "CELL_FORMAT");
    cell_2.setHAlign("end");
    rLayout.addIndexedChild(cell_2);

    // Add the OANavigationBarBean here.
    OANavigationBarBean contentNav =
      (OANavigationBarBean)createWebBean(pageContext, "NAVIGATION_BAR");
    // The bar submits the form, spans values 1 to 3 and is set to 1, so it shows the first of
    // three steps under the name `SysEditNav`.
    contentNav.setFormSubmitted(true);
    contentNav.setName("SysEditNav");
    contentNav.setMinValue(1);
    contentNav.setMaxValue(3);
    contentNav.setValue(1);
    cell_2.addIndexedChild(contentNav);

    // Clean up any stale transaction objects
    pageContext.putTransactionTransientValue("customizationInfoKey", null);
    // Together with `customizationInfoKey` above, these transaction transient keys are set to null
    // on each render so objects stored by an earlier customization in the same transaction are not
    // picked up again.
    pageContext.putTransactionTransientValue("regionInfoKey", null);
    pageContext.putTransactionTransientValue("regionItemInfoKey", null);
 }

  public void processFormRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processFormRequest(pageContext, webBean);

    // The page layout is saved before any event is handled, whichever branch below runs.
    OAPageLayoutBean pageLayout = pageContext.getPageLayoutBean();
    if( pageLayout != null )
      pageContext.savePageLayout(pageLayout);

    if( "goto".equals(pageContext.getParameter("event")))
    {
      String jradRef = pageContext.getParameter("jradRef");

      MDSContext mdsCtx = pageContext.getMDSContext();
      MElement targetNode = null;
      try
      {
        targetNode = MElement.findElement(mdsCtx, jradRef);
      }
      catch(MetadataDefException ex)
      {
        OAException.wrapperException(ex);
      }

      String custRegionCode = pageContext.getParameter("custRegionCode");
      String custRegionAppId = pageContext.getParameter("custRegionApplId");

      String custLevel = pageContext.getParameter("CustLevel");
      // A missing or all-blank level throws `CHOOSE_PERZ_LEVEL`; a non-numeric value would make
      // the `Integer.parseInt` calls below throw `NumberFormatException`.
      if( (custLevel == null) || "".equals(custLevel.trim()) )
      {
        throw new OAException("FND", "CHOOSE_PERZ_LEVEL");
      }

      // The internal indicator is derived from the numeric level and travels as
      // `CustLevelIndicator`.
      String intLevelInd = OACustomizationCOHelper.getJRADPersLevelName(custLevel);

      StringBuffer url = new StringBuffer("OA.jsp");

      // Level 30 is site, level 80 is the seeded user table view level
      if( (Integer.parseInt(custLevel) == 30) || (Integer.parseInt(custLevel) == 80) )
      {
	      // Routing by level: 80 goes to the table views page, 30 goes straight to the view update
	      // page with a fixed `levelValue` of 0, and every other level (5, 20, 40 or 50 from
	      // `initLevelVO`) goes to the level value page.
	      if( Integer.parseInt(custLevel) == 80 )
	      {
  	      url.append("?akRegionCode=");
	        url.append("CustomJRADTableViewsPage");
        	url.append("&akRegionApplicationId=0");

	        // Remember the page to return to from the table views page
	        pageContext.putSessionValue(jradRef + ":" + custRegionAppId + "returnToQueryBean",
        	                            pageContext.getParameter("_backurl"));
	      }
	      else
	      {
  	      url.append("?akRegionCode=");
        	url.append("CustomJRADViewUpdatePage");
        	url.append("&akRegionApplicationId=0");
        	url.append('&').append("levelValue").append('=').append("0");
	      }
      }
      else
      {
        url.append("?akRegionCode=");
        url.append("CustomJRADSysLevelValuePage");
        url.append("&akRegionApplicationId=0");
      }

      // These values are appended without encoding, unlike `_backurl` below, which is encoded
      // because it is itself a URL with its own "?" and "&"; level 40, for example, yields
      // "OA.jsp?akRegionCode=CustomJRADSysLevelValuePage&akRegionApplicationId=0&levelId=40&…".
      url.append('&').append("levelId").append('=').append(custLevel);
      url.append('&').append("CustLevelIndicator").append('=').append(intLevelInd);
      url.append('&').append("jradRef").append('=').append(jradRef);
      url.append('&').append("custRegionCode").append('=').append(custRegionCode);
      url.append('&').append("custRegionApplId").append('=').append(custRegionAppId);

      String backurl = pageContext.getParameter("_backurl");
      if( backurl != null )
      {
        url.append('&').append("_backurl").append('=').append(OAUrl.encode(pageContext, backurl));
      }

      String flowCode = pageContext.getParameter("flowCode");
      String pageCode = pageContext.getParameter("pageCode");
      // Flow context is forwarded only when both `flowCode` and `pageCode` are present; `isInqFT`
      // is then copied as received or defaults to "Y" when absent.
      if( (flowCode != null) && (pageCode != null) )
      {
        String flowAppId = pageContext.getParameter("flowApplicationId");
        String pageAppId = pageContext.getParameter("pageApplicationId");
        String searchType = pageContext.getParameter("searchType");

        url.append('&').append("flowCode").append('=').append(flowCode);
        url.append('&').append("flowApplicationId").append('=').append(flowAppId);
        url.append('&').append("pageCode").append('=').append(pageCode);
        url.append('&').append("pageApplicationId").append('=').append(pageAppId);
        url.append('&').append("searchType").append('=').append(searchType);

        url.append('&').append("isInqFT").append('=');

        String inqFT = pageContext.getParameter("isInqFT");
        if( inqFT != null )
          url.append(inqFT);
        else
          url.append('Y');
      }

      String showTree = pageContext.getParameter("showTree");
      // `showTree` is forwarded only when it is "N"; any other value is dropped.
      if( "N".equals(showTree) )
      {
        url.append('&').append("showTree").append('=').append(showTree);
      }
      // The menu context parameters returned by the helper are appended last, after all other
      // query parameters.
      url.append(OACustomizationCOHelper.getMenuContextParameter(pageContext));

      pageContext.setRedirectURL(url.toString(), true, "S");
    }
    else if( pageContext.getParameter("ReturnToPage") != null )
    {
      // Reset menu maintenance data
      pageContext.resetMenuSelectionCarryOn();

      // Retrieve the URL to go back to from the request
      String returnUrl = pageContext.getParameter("_backurl");
      // For example "OA.jsp?x=1&retainAM=N" becomes "OA.jsp?x=1&retainAM=Y&addBreadCrumb=S"; the
      // loop repeats until no occurrence remains.
      if( returnUrl != null )
      {
        // Strip every retainAM=N so that app modules are retained on return
 	      while( returnUrl.indexOf("&retainAM=N")!=-1 )
        {
 	        returnUrl = OACommonUtils.replace(returnUrl, "&retainAM=N", null);
 	      }
        returnUrl += "&retainAM=Y&addBreadCrumb=S";
      }
      // A return URL that leads away from this server is not followed
      if( returnUrl == null || !HTMLUtil.isSecureURL(returnUrl) )
        return;
      // URLs starting with "OA.jsp" use the framework redirect; any other URL gets the helper's
      // extra parameters appended and goes through `sendRedirect`, whose `IOException` is wrapped
      // and thrown.
      if( returnUrl.startsWith("OA.jsp"))
        pageContext.setRedirectURL(returnUrl, true, "S");
      else
      {
        try
        {
          pageContext.sendRedirect(OACustomizationCOHelper.appendInqParams(pageContext, returnUrl));
        }
        catch( IOException ex )
        {
          throw OAException.wrapperException(ex);
        }
      }
    }
  }

  /**
   * Rebuilds `LevelVO` by hand each time: it removes rows left from earlier requests, then inserts
   * levels 5, 20, 30, 40 and 50 in that order with message-text names, plus level 80 for some
   * element styles.
   */
  private void initLevelVO(OAPageContext pageContext, OAWebBean webBean, MElement targetNode)
  {
    OAViewObject levelVO = (OAViewObject)pageContext.getApplicationModule(webBean).findViewObject("LevelVO");

    // Remove any rows left from a previous request
    levelVO.setMaxFetchSize(0);
    if( levelVO.getFetchedRowCount() > 0 )
    {
      levelVO.reset();
      while( levelVO.hasNext() )
      {
        levelVO.next();
        levelVO.removeCurrentRow();
      }
    }

    // `rowIndex` increases after each insert, so `insertRowAt` keeps the levels in the order they
    // are built here rather than creation order.
    int rowIndex = 0;
    OARow row = (OARow)levelVO.createRow();
    String level_text = pageContext.getMessage("FND", "FND_CUSTOM_FUNCTION", null);
    row.setAttribute(LEVEL_NAME_ATTR, level_text);
    row.setAttribute(LEVEL_VALUE_ATTR, Integer.toString(5));
    ((OAViewObjectImpl)levelVO).getDefaultRowSet().insertRowAt(rowIndex++,row);

    row = (OARow)levelVO.createRow();
    level_text =  pageContext.getMessage("FND", "FND_CUSTOM_LOCALIZATION", null);
    row.setAttribute(LEVEL_NAME_ATTR, level_text);
    row.setAttribute(LEVEL_VALUE_ATTR,  Integer.toString(20));
    ((OAViewObjectImpl)levelVO).getDefaultRowSet().insertRowAt(rowIndex++,row);

    row = (OARow)levelVO.createRow();
    level_text =  pageContext.getMessage("FND", "FND_CUSTOM_SITE", null);
    row.setAttribute(LEVEL_NAME_ATTR, level_text);
    row.setAttribute(LEVEL_VALUE_ATTR,  Integer.toString(30));
    ((OAViewObjectImpl)levelVO).getDefaultRowSet().insertRowAt(rowIndex++, row);

    row = (OARow)levelVO.createRow();
    level_text =  pageContext.getMessage("FND", "FND_CUSTOM_ORG", null);
    row.setAttribute(LEVEL_NAME_ATTR, level_text);
    row.setAttribute(LEVEL_VALUE_ATTR,  Integer.toString(40));
    ((OAViewObjectImpl)levelVO).getDefaultRowSet().insertRowAt(rowIndex++,row);

    row = (OARow)levelVO.createRow();
    level_text =  pageContext.getMessage("FND", "FND_CUSTOM_RESPONSIBILITY", null);
    row.setAttribute(LEVEL_NAME_ATTR, level_text);
    row.setAttribute(LEVEL_VALUE_ATTR,  Integer.toString(50));
    ((OAViewObjectImpl)levelVO).getDefaultRowSet().insertRowAt(rowIndex++,row);

    // Because `&&` binds tighter than `||`, `ADVANCED_TABLE_BEAN` adds level 80 even when
    // `isFromGlobalButton` is "Y", while `TABLE`, `HGRID` and `GANTT` add it only when that flag
    // is not "Y"; the style helper may be called up to four times with the same arguments.
    if( !"Y".equals(pageContext.getParameter("isFromGlobalButton")) &&
        ( "TABLE".equals(OACustomizationCOHelper.styleForMElement(pageContext,targetNode)) || 
          "HGRID".equals(OACustomizationCOHelper.styleForMElement(pageContext,targetNode)) ||
          "GANTT".equals(OACustomizationCOHelper.styleForMElement(pageContext,targetNode)) ) ||
        ("ADVANCED_TABLE_BEAN".equals(OACustomizationCOHelper.styleForMElement(pageContext,targetNode))) )
    {
      // Add the seeded user level for table style elements
      row = (OARow)levelVO.createRow();
      level_text =  pageContext.getMessage("FND", "FND_CUSTOM_SEEDED_USER", null);
      row.setAttribute(LEVEL_NAME_ATTR, level_text);
      row.setAttribute(LEVEL_VALUE_ATTR,  Integer.toString(80));
      ((OAViewObjectImpl)levelVO).getDefaultRowSet().insertRowAt(rowIndex++,row);
    }
    // Explicitly mark the VO as prepared for execution
    levelVO.setPreparedForExecution(true);
  }
}
