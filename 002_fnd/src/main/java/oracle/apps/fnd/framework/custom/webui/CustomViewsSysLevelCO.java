/*
 * Builds and handles a page where the user picks the personalization level for a page or region,
 * then sends the browser to the editing page for that level. processRequest shows instruction text
 * and identifies the target: the page name from PageNameVO when both page parameters are present,
 * otherwise the region code, application id and name. It then fills LevelVO through initLevelVO to
 * back the CustLevel choice, and adds a footer with a return link and a three-step navigation bar.
 * processFormRequest relies on the same request parameters (custRegionCode, custRegionApplId,
 * _backurl and others) arriving again. On the goto event it assembles a redirect URL for the
 * chosen level; on ReturnToPage it redirects to the back URL with the application module retained.
 */
package oracle.apps.fnd.framework.custom.webui;

import java.io.IOException;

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
 * Controller for choosing the personalization level.
 */
public class CustomViewsSysLevelCO extends OAControllerImpl
  implements CustomizationConstants
{
  public static final String RCS_ID = "$Header: CustomViewsSysLevelCO.java 120.4 2006/05/24 13:17:56 devuser noship $";
  /**
   * Evaluated once when the class initializes, so the header string is recorded for this package
   * as soon as the class loads.
   */
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.custom.webui");

  /**
   * Attribute names on the rows of LevelVO: the displayed label and the level number stored as a
   * string.
   */
  private static final String LEVEL_NAME_ATTR     = "LevelName";
  private static final String LEVEL_VALUE_ATTR    = "LevelValue";
  /**
   * Name of the URL parameter that carries the display text of the chosen level to the next page.
   */
  private static final String CUST_LEVEL_INDICATOR = "LevelIndicator";

  public CustomViewsSysLevelCO()
  {
  }

  /**
   * Implementation here builds up the page when requested: the instructions, the page or
   * region information, the level choice and the footer navigation.
   */
  public void processRequest(OAPageContext pageContext, OAWebBean webBean)
  {


    super.processRequest(pageContext, webBean);

    OACustomizationCOHelper.disableCustomizationGlobalButton(pageContext);
    // Set train component.
    OATrainBean navTrainBean =
      (OATrainBean)pageContext.getPageLayoutBean().getLocation();

    // The page layout location may be unset, so the train is touched only when present; it is
    // prepared before index 0, the first step, is marked current.
    if (navTrainBean != null)
    {
      navTrainBean.prepareForRendering(pageContext);
      navTrainBean.setSelectedIndex(0);
    }

    // Add a stack layout to the page.
    OAStackLayoutBean stackLayout =
      (OAStackLayoutBean)createWebBean(pageContext, "STACK_LAYOUT");

    // The stack places the two instruction labels above the table layout, and the whole stack is
    // added under this controller's bean.
    webBean.addIndexedChild(stackLayout);

    // Add the prompt for the page.
    OAStaticStyledTextBean chooseLabel =
      (OAStaticStyledTextBean)createWebBean(pageContext, "LABEL");

    chooseLabel.setStyleClass("OraInstructionText");
    chooseLabel.setText(pageContext,
                        pageContext.getMessage("FND", "FND_SYSAD_CHOOSE_LEVEL", null));

    stackLayout.addIndexedChild(chooseLabel);

    // Add the persistance label.
    OAStaticStyledTextBean reposLabel =
      (OAStaticStyledTextBean)createWebBean(pageContext, "LABEL");

    reposLabel.setStyleClass("OraInstructionText");
    reposLabel.setText(pageContext,
                       pageContext.getMessage("FND", "FND_PER_AK_REPOS", null));

    stackLayout.addIndexedChild(reposLabel);

    // Add table layout.
    OATableLayoutBean tableLayout =
      (OATableLayoutBean)createWebBean(pageContext, "TABLE_LAYOUT");

    // Ten pixels of spacing between the cells of the table that holds the target description and
    // the level choice.
    tableLayout.setCellSpacing(10);
    stackLayout.addIndexedChild(tableLayout);

    // Obtain parameter values.
    String        pageCode   = pageContext.getParameter("pageCode");
    String        pageApplId = pageContext.getParameter("pageApplicationId");
    String        regionCode = pageContext.getParameter("custRegionCode");
    String        regionApplId =
      pageContext.getParameter("custRegionApplId");

    // Obtain the page name, region code, region name.
    if ((pageCode != null) && (pageApplId != null))
    {
      // Add the page name.
      OAMessageStyledTextBean pageNameText =
        (OAMessageStyledTextBean)createWebBean(pageContext, webBean, "PageName");

      tableLayout.addIndexedChild(pageNameText);

      // Find the page name from the viewObject.
      OAViewObject pageNameVo =
        (OAViewObject)pageContext.getApplicationModule(webBean).findViewObject("PageNameVO");

      // A missing view object raises a message exception here instead of failing later on a null
      // reference.
      if (pageNameVo == null)
        throw new OAException("FND", "PAGENAME_VO_NOT_FOUND");

      // Bind index 0 takes the application id and index 1 the page code, and this order must match
      // the view object's where clause.
      pageNameVo.setWhereClauseParam(0, pageApplId);
      pageNameVo.setWhereClauseParam(1, pageCode);
      pageNameVo.executeQuery();

      OARow pageRow = (OARow)pageNameVo.first();

      // No matching row means the page code and application id pair is unknown, and both values
      // are passed as tokens into the error message.
      if (pageRow == null)
      {
        throw new OAException(
                     "FND",
                     "PAGENAME_NOT_FOUND",
                     new MessageToken[] { new MessageToken("PAGECODE", pageCode),
                                          new MessageToken("PAGEAPPLID", pageApplId) });
      }

      pageNameText.setText(pageContext, (String)pageRow.getAttribute("Name"));
    }
    else // Display region code, region appl id and region name.
    {
      // Display the region code.
      OAMessageStyledTextBean regionCodeText =
        (OAMessageStyledTextBean)createWebBean(pageContext, webBean, "RegionCode");

      regionCodeText.setText(pageContext, regionCode);
      tableLayout.addIndexedChild(regionCodeText);

      // Display the region Appl Id.
      OAMessageStyledTextBean regionApplIdText =
        (OAMessageStyledTextBean)createWebBean(pageContext, webBean, "RegionApplId");

      regionApplIdText.setText(pageContext, regionApplId);
      tableLayout.addIndexedChild(regionApplIdText);

      // Display the region name.
      OAMessageStyledTextBean regionNameText =
        (OAMessageStyledTextBean)createWebBean(pageContext, webBean, "RegionName");

      // The region name is resolved from the code and application id through the customization
      // helper, not read from the request.
      regionNameText.setText(pageContext,
                             OACustomizationCOHelper.nameForRegion(pageContext, regionCode,
                                                                   regionApplId));

      tableLayout.addIndexedChild(regionNameText);

      // A non-empty _SYSLEVEL_HEADER_TEXT value for this region replaces the header text; the cast
      // relies on this controller's bean being a header bean.
      DataObject customizationHeaderTexts =
        pageContext.getCustomizationHeaderTexts(regionCode, regionApplId);

      if (customizationHeaderTexts != null)
      {
        String headerClause = (String)customizationHeaderTexts.selectValue(
                                        pageContext.getRenderingContext(),
                                        "_SYSLEVEL_HEADER_TEXT");
        if ((headerClause != null) && !("".equals(headerClause)))
        {
          OAHeaderBean header = (OAHeaderBean)webBean;
          header.setText(pageContext, headerClause);
        }
      }
    }

    // Initialize viewObject level information.
    initLevelVO(pageContext, webBean, regionCode, regionApplId);

    // Add a choice bean for the level selection.
    OAWebBean levelChoice =
      createWebBean(pageContext, webBean, "CustLevel");

    // The CustLevel choice lists the rows that initLevelVO has just inserted into LevelVO;
    // processFormRequest later finds this bean by the same name to read its selection text.
    tableLayout.addIndexedChild(levelChoice);

    // Add the footer button bar.
    OAContentFooterBean contentFooter =
      (OAContentFooterBean)createWebBean(pageContext, "CONTENT_FOOTER_BEAN");

    // The footer is attached to the page layout bean rather than to this controller's bean, so it
    // appears at the bottom of the page.
    pageContext.getPageLayoutBean().setContentFooter(contentFooter);
    // Lay out the footer components.
    OATableLayoutBean buttonTableLayout =
      (OATableLayoutBean)createWebBean(pageContext, "TABLE_LAYOUT");

    // Full width lets the start-aligned and end-aligned cells sit at opposite edges of the footer.
    buttonTableLayout.setWidth("100%");
    contentFooter.addIndexedChild(buttonTableLayout);

    // Add row layout.
    OARowLayoutBean buttonBarLayout =
      (OARowLayoutBean)createWebBean(pageContext, "ROW_LAYOUT");

    buttonTableLayout.addRowLayout(buttonBarLayout);

    // Add cell format layout.
    OACellFormatBean startLayoutBean =
      (OACellFormatBean)createWebBean(pageContext, "CELL_FORMAT");

    startLayoutBean.setHAlign("start");
    buttonBarLayout.addIndexedChild(startLayoutBean);

    // Add the return to page link.
    OAStaticStyledTextBean returnToPage =
      (OAStaticStyledTextBean)createWebBean(pageContext, webBean, "Return");

    // The link submits the default form with a form event named ReturnToPage instead of navigating
    // directly.
    returnToPage.setDestination("javascript:submitForm('DefaultFormName',"
                                + "0,{_FORMEVENT:'ReturnToPage'})");
    startLayoutBean.addIndexedChild(returnToPage);


    // Add the end cell layout.
    OACellFormatBean endLayoutBean =
      (OACellFormatBean)createWebBean(pageContext, "CELL_FORMAT");

    endLayoutBean.setHAlign("end");
    buttonBarLayout.addIndexedChild(endLayoutBean);

    // Add the navigation bar.
    OANavigationBarBean sysEditNav =
      (OANavigationBarBean)createWebBean(pageContext,
                                         "NAVIGATION_BAR");

    // The bar submits the form and shows step 1 of the range 1 to 3; processFormRequest acts when
    // the event parameter equals goto.
    sysEditNav.setFormSubmitted(true);
    sysEditNav.setName("SysEditNav");
    sysEditNav.setMinValue(1);
    sysEditNav.setMaxValue(3);
    sysEditNav.setValue(1);
    endLayoutBean.addIndexedChild(sysEditNav);

    // Clear out any transient values stored in the transaction.
    pageContext.putTransactionTransientValue("customizationInfoKey", null);
    pageContext.putTransactionTransientValue("regionInfoKey", null);
    pageContext.putTransactionTransientValue("regionItemInfoKey", null);
  }

  /**
   * Implementation here redirects to the page for the chosen level, or back to the
   * original page when return is pressed.
   */
  public void processFormRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processFormRequest(pageContext, webBean);
    // Save the page layout.
   OAPageLayoutBean pageLayout = pageContext.getPageLayoutBean();
    if (pageLayout != null)
    {
      // The page layout bean is saved in the page context before any event is handled.
      pageContext.savePageLayout(pageLayout);
    }

    // Check out the navigation button which is initiating this event.
    String formEvent = pageContext.getParameter("event");

    if ("goto".equals(formEvent))
    {
      String regionCode =pageContext.getParameter("custRegionCode"); 
      String regionAppId =pageContext.getParameter("custRegionApplId");      
      String customLevelStr = pageContext.getParameter("CustLevel");

      // A missing or blank level stops the request with a message; a non-numeric value would fail
      // later in Integer.parseInt.
      if ((customLevelStr == null) || ("".equals(customLevelStr.trim())))
      {
        throw new OAException("FND", "CHOOSE_PERZ_LEVEL");
      }
      
      OAMessageChoiceBean choiceBean=(OAMessageChoiceBean) webBean.findIndexedChildRecursive("CustLevel");
      
       // The displayed label of the selected option, for example the localized site label, is sent
       // on as LevelIndicator.
       String custLevelIndi = choiceBean.getSelectionText(pageContext);
      
       StringBuffer urlBuf = new StringBuffer(pageContext.getApplicationJSP());
       // Routing by level: 80 goes to FNDCUSTOMTABLEVIEWSPAGE with adminSeededUserParam=Y, 30 goes
       // to FNDCUSTOMVIEWUPDATEPAGE with levelValue=0, and any other value such as 5, 20, 40 or 50
       // goes to FNDCUSTOMSYSEDITPAGE.
       if (Integer.parseInt(customLevelStr) == 30 ||   Integer.parseInt(customLevelStr) == 80)
      {
        
        if (Integer.parseInt(customLevelStr) == 80)
        {                                                            
          urlBuf.append("?akRegionCode=");
          urlBuf.append("FNDCUSTOMTABLEVIEWSPAGE");
          urlBuf.append("&akRegionApplicationId=0");
          urlBuf.append('&');
          urlBuf.append("adminSeededUserParam");
          urlBuf.append('=');
          urlBuf.append("Y");
          // The session key joins the region code, a colon, the application id and
          // returnToQueryBean, so region R with id 0 gives "R:0returnToQueryBean"; it holds the
          // unencoded back URL.
          pageContext.putSessionValue(regionCode + ":" + regionAppId + "returnToQueryBean",
            pageContext.getParameter("_backurl"));
          
        }
        else
        {
          urlBuf.append("?akRegionCode=");
          urlBuf.append("FNDCUSTOMVIEWUPDATEPAGE");                                                               
          urlBuf.append("&akRegionApplicationId=0");
          urlBuf.append('&');
          urlBuf.append("levelValue");
          urlBuf.append('=');
          urlBuf.append("0");
      }
      }

     else
      {
        urlBuf.append("?akRegionCode=");
        urlBuf.append("FNDCUSTOMSYSEDITPAGE");
        urlBuf.append("&akRegionApplicationId=0");
      }
      
      
      // Each branch above has already started the query string with ?akRegionCode, so every common
      // parameter from here on starts with '&'. For level 40 the URL continues
      // &levelId=40&LevelIndicator=<label>&custRegionCode=...&custRegionApplId=...
      urlBuf.append('&');
      urlBuf.append("levelId");
      urlBuf.append('=');
      urlBuf.append(customLevelStr);
      
      urlBuf.append('&');
      urlBuf.append(CUST_LEVEL_INDICATOR);
      urlBuf.append('=');
      urlBuf.append(custLevelIndi);
      
      urlBuf.append('&');
      urlBuf.append("custRegionCode");
      urlBuf.append('=');
      urlBuf.append(regionCode);
      
      urlBuf.append('&');
      urlBuf.append("custRegionApplId");
      urlBuf.append('=');
      urlBuf.append(regionAppId);
      

      String nextPageURL = pageContext.getParameter("_backurl");
      if (nextPageURL != null)
      {
        urlBuf.append('&');
        urlBuf.append("_backurl");
        urlBuf.append('=');
        // The back URL is itself a URL with its own query string, so it is encoded before being
        // nested as one parameter value.
        urlBuf.append(OAUrl.encode(pageContext, nextPageURL));
      }
      
      // Flow/Page is specified in case of inquire from the flow/page.
      String flowCode = pageContext.getParameter("flowCode");
      String pageCode = pageContext.getParameter("pageCode");

      // Flow and page parameters are forwarded only when both flowCode and pageCode are present;
      // isInqFT is copied when given and defaults to Y otherwise.
      if ((flowCode != null) && (pageCode != null))
      {
        String flowApplId = pageContext.getParameter("flowApplicationId");
        String pageApplId = pageContext.getParameter("pageApplicationId");
        String sourceParam = pageContext.getParameter("searchType");
        
        urlBuf.append('&').append("flowCode").append('=').append(flowCode);
        urlBuf.append('&').append("flowApplicationId").append('=').append(flowApplId);
        urlBuf.append('&').append("pageCode").append('=').append(pageCode);
        urlBuf.append('&').append("pageApplicationId").append('=').append(pageApplId);
        urlBuf.append('&').append("searchType").append('=').append(sourceParam);
        urlBuf.append('&').append("isInqFT").append('=');

       String isInqFT= pageContext.getParameter("isInqFT");
        if(isInqFT!=null)
         urlBuf.append(isInqFT);
        else
          urlBuf.append('Y');
      }

      String showTree = pageContext.getParameter("showTree");
      // showTree is forwarded only when it is N, so any other value is dropped.
      if ("N".equals(showTree))
      {
        urlBuf.append('&').append("showTree").append('=').append(showTree);
      }

      // Add menu parameters.
      urlBuf.append(OACustomizationCOHelper.getMenuContextParameter(pageContext));

      // Redirect to the target page url.
      pageContext.setRedirectURL(urlBuf.toString(), true, "N");
    }
    else if (pageContext.getParameter("ReturnToPage") != null) // return pressed.
    {
      // Remove the selected menu context from the session.
      pageContext.resetMenuSelectionCarryOn();
      
      // Take user back to original page.
      String backURL = pageContext.getParameter("_backurl");

      // Replace any &retainAM=N with &retainAM=Y.
      if (backURL != null)
      {
        // The loop repeats until no "&retainAM=N" remains, and then a single "&retainAM=Y" is
        // appended at the end.
        while (backURL.indexOf("&retainAM=N") != -1)
        {                    
          backURL = OACommonUtils.replace(backURL, "&retainAM=N", null);
        }
        backURL = backURL + "&retainAM=Y";        
      }
      
      // A back URL that leads away from this server is not followed.
      if (backURL == null || !HTMLUtil.isSecureURL(backURL))
      {
        // Without a back URL, or with one that fails the HTMLUtil check, the method ends without
        // setting any redirect.
        return;
      }

      // URLs of this application go through the page context; others are sent directly.
      if (backURL.startsWith(pageContext.getApplicationJSP()))
      {
        // URLs under this application's JSP are redirected through the page context; anything else
        // is sent by a direct response redirect, and an IOException from that is wrapped in an
        // OAException.
        pageContext.setRedirectURL(backURL);
      }
      else 
      {
        try
        {
          pageContext.sendRedirect(backURL);
        }
        catch (IOException ioe)
        {
          throw OAException.wrapperException(ioe);
        }
      }
    }
  }

  /**
   * Initialize the choice bean view object for the level selection.
   */
  private void initLevelVO(OAPageContext pageContext, OAWebBean webBean,String regionCode, String regionAppId)
  {
    OAViewObject levelView =
      (OAViewObject)pageContext.getApplicationModule(webBean).findViewObject("LevelVO");

    // A maximum fetch size of zero means no rows come from the database, so the view object holds
    // only the rows inserted below.
    levelView.setMaxFetchSize(0);

    // Rows left from an earlier request are removed first, so the choice list is not duplicated on
    // re-render; reset moves the cursor before the first row so the loop visits every row.
    if (levelView.getFetchedRowCount() > 0)
    {
      levelView.reset();

      while (levelView.hasNext())
      {
        levelView.next();
        levelView.removeCurrentRow();
      }
    }

    // Insert the level choices.
    int i = 0;


    //Function Level
    OARow functionRow = (OARow)levelView.createRow();

    functionRow.setAttribute(LEVEL_NAME_ATTR,
                           pageContext.getMessage("FND", "FND_CUSTOM_FUNCTION", null));

    // Level values are stored as strings because the choice submits them as text, and
    // processFormRequest parses them back with Integer.parseInt.
    functionRow.setAttribute(LEVEL_VALUE_ATTR, Integer.toString(5));
    ((OAViewObjectImpl)levelView).getDefaultRowSet().insertRowAt(i++, functionRow);


    // Insert a localization level choice.
    OARow localizationRow = (OARow)levelView.createRow();

    localizationRow.setAttribute(LEVEL_NAME_ATTR,
                           pageContext.getMessage("FND", "FND_CUSTOM_LOCALIZATION", null));

    localizationRow.setAttribute(LEVEL_VALUE_ATTR, Integer.toString(20));
    ((OAViewObjectImpl)levelView).getDefaultRowSet().insertRowAt(i++, localizationRow);

    // Insert a site level choice.
    OARow siteRow = (OARow)levelView.createRow();

    siteRow.setAttribute(LEVEL_NAME_ATTR,
                         pageContext.getMessage("FND", "FND_CUSTOM_SITE", null));

    siteRow.setAttribute(LEVEL_VALUE_ATTR,
                         Integer.toString(30));
    ((OAViewObjectImpl)levelView).getDefaultRowSet().insertRowAt(i++, siteRow);


    // Insert an org level choice.
    OARow orgRow = (OARow)levelView.createRow();

    orgRow.setAttribute(LEVEL_NAME_ATTR,
                        pageContext.getMessage("FND", "FND_CUSTOM_ORG", null));

    orgRow.setAttribute(LEVEL_VALUE_ATTR, Integer.toString(40));
    ((OAViewObjectImpl)levelView).getDefaultRowSet().insertRowAt(i++, orgRow);

    // Insert a responsibility level choice.
    OARow respRow = (OARow)levelView.createRow();

    respRow.setAttribute(LEVEL_NAME_ATTR,
                         pageContext.getMessage("FND", "FND_CUSTOM_RESPONSIBILITY", null));

    respRow.setAttribute(LEVEL_VALUE_ATTR,
                         Integer.toString(50));
    ((OAViewObjectImpl)levelView).getDefaultRowSet().insertRowAt(i++, respRow);

    // Table and HGrid regions also offer the seeded user level, unless opened from the global button.
    String regionStyle=null;
    // The region style is looked up only when both the code and the application id are non-empty;
    // otherwise regionStyle stays null and the seeded user row is skipped.
    if ( (regionCode != null) &&(!"".equals(regionCode)) && 
         (regionAppId != null) &&(!"".equals(regionAppId)))
      
    {
      regionStyle = OACustomizationCOHelper.styleForRegion(pageContext,
                                             regionCode, regionAppId);
    }
      
    // Level 80 is offered only for TABLE or HGRID regions, and only when isFromGlobalButton is not
    // Y.
    if (!"Y".equals(pageContext.getParameter("isFromGlobalButton")) &&
        ("TABLE".equals(regionStyle) || "HGRID".equals(regionStyle)))
    {
      OARow seedUserRow = (OARow)levelView.createRow();

      seedUserRow.setAttribute(LEVEL_NAME_ATTR,
                               pageContext.getMessage("FND",
                                                      "FND_CUSTOM_SEEDED_USER", null));

      seedUserRow.setAttribute(LEVEL_VALUE_ATTR,
                               Integer.toString(80));
      ((OAViewObjectImpl)levelView).getDefaultRowSet().insertRowAt(i++, seedUserRow);
    }
    // The view object is marked as prepared so that the inserted rows are used as they are when
    // the choice bean renders.
    levelView.setPreparedForExecution(true);
  }
}
