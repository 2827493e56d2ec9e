package oracle.apps.fnd.framework.customjrad.webui;

import java.io.IOException;

import oracle.adf.mds.MDSContext;
import oracle.adf.mds.MElement;
import oracle.adf.mds.MetadataDefException;
import oracle.apps.fnd.common.MessageToken;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAApplicationModule;
import oracle.apps.fnd.framework.OACommonUtils;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.OARow;
import oracle.apps.fnd.framework.OAViewObject;
import oracle.apps.fnd.framework.custom.CustomizationConstants;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OACustomizationCOHelper;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.OAUrl;
import oracle.apps.fnd.framework.webui.beans.OAStaticStyledTextBean;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.form.OASubmitButtonBean;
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

 // ---------------------------------------------------------------------
 // ---Processing logic:
 // ---------------------------------------------------------------------
 //    processRequest:
 // Builds step two of the customization process: instruction text, the
 // page or region being customized, the level choice and the fields for
 // the level value, plus a content footer holding a return button and
 // a navigation bar for the three steps.
 //
 //    processFormRequest:
 // Returns to the back URL when the return button is pressed. On a
 // navigation bar 'goto' event it goes back to step one, or resolves
 // the chosen level value and goes on to the update page.
 // ---------------------------------------------------------------------


public class CustomJRADViewsSysLevelValueCO extends OAControllerImpl implements CustomizationConstants
{
  public static final String RCS_ID="$Header: CustomJRADViewsSysLevelValueCO.java 120.1 2005/06/01 14:09:55 devuser1 noship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.customjrad.webui");

  /**
   * Layout and page setup logic for a region.
   * @param pageContext the current OA page context
   * @param webBean the web bean corresponding to the region
   */
  public void processRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processRequest(pageContext, webBean);
    // First, set up the train bean to indicate where we are in the process
    OAPageLayoutBean pageLayoutBean = pageContext.getPageLayoutBean();
    OATrainBean trainBean = (OATrainBean)pageLayoutBean.getLocation();

    // Put up the train
    if (trainBean != null)
    {
      trainBean.prepareForRendering(pageContext);

      // Current location is index 1
      trainBean.setSelectedIndex(1);
    }

    // The customization level arrives as the 'levelId' parameter.
    String lvlId = pageContext.getParameter("levelId");

    // A stack layout holds the instruction texts and the field table
    OAStackLayoutBean stackBean = (OAStackLayoutBean)createWebBean(pageContext, "STACK_LAYOUT");
    webBean.addIndexedChild(stackBean);

    // Instruction text, set below according to the level
    OAStaticStyledTextBean instructions = (OAStaticStyledTextBean)createWebBean(pageContext, "LABEL");
    instructions.setStyleClass("OraInstructionText");
    stackBean.addIndexedChild(instructions);

    // Note about the MDS repository
    OAStaticStyledTextBean mdsRepos = (OAStaticStyledTextBean)createWebBean(pageContext, "LABEL");
    mdsRepos.setStyleClass("OraInstructionText");
    mdsRepos.setText(pageContext, pageContext.getMessage("FND", "FND_PER_MDS_REPOS", null));
    stackBean.addIndexedChild(mdsRepos);

    OATableLayoutBean tableLayout = (OATableLayoutBean)createWebBean(pageContext, "TABLE_LAYOUT");
    tableLayout.setCellSpacing(10);
    stackBean.addIndexedChild(tableLayout);

    // Look up the customized element from its path (the jradRef)
    String jradRef = pageContext.getParameter("jradRef");

    MDSContext ctx = pageContext.getMDSContext();
    MElement theElem = null;
    try
    {
      theElem = MElement.findElement(ctx, jradRef);
    }
    catch (MetadataDefException e)
    {
      throw OAException.wrapperException(e);
    }

    // Check to see if we have the page code and application for
    // this page and if so use the PageNameVO to display the page name.
    // Otherwise show the document name and label of the element.
    String pageCode = pageContext.getParameter("pageCode");
    String pageApplId = pageContext.getParameter("pageApplicationId");
    if (pageCode != null && pageApplId != null)
    {
      OAMessageStyledTextBean pageName = (OAMessageStyledTextBean) createWebBean(pageContext, webBean, "PageName");
      tableLayout.addIndexedChild(pageName);
      // Find the ViewObject used for performing a lookup of this data.
      OAApplicationModule am = (OAApplicationModule)pageContext.getApplicationModule(webBean);
      OAViewObject vo = (OAViewObject)am.findViewObject("PageNameVO");
      if (vo == null)
      {
        throw new OAException("FND", "PAGENAME_VO_NOT_FOUND");
      }
      vo.setWhereClauseParam(0, pageApplId);
      vo.setWhereClauseParam(1, pageCode);
      vo.executeQuery();
      OARow row = (OARow)vo.first();
      if (row == null)
      {
        MessageToken[] msgToken = new MessageToken[2];
        msgToken[0] = new MessageToken("PAGECODE", pageCode);
        msgToken[1] = new MessageToken("PAGEAPPLID", pageApplId);
        throw new OAException("FND", "PAGENAME_NOT_FOUND", msgToken);
      }
      // Show the Name attribute of the found row.
      pageName.setText(pageContext, (String)row.getAttribute("Name"));
    }
    else
    {
      // Don't have the page code and application id for this page. Just
      // show the label of the page element.
      String label = OACustomizationCOHelper.getMElementLabel(pageContext, theElem);

      // Region code and application id, used to look up custom header text
      String custRegionCode = pageContext.getParameter("custRegionCode");
      String custRegionApplId = pageContext.getParameter("custRegionApplId");

      // show the document name and label of the element being customized
      OAMessageStyledTextBean element = (OAMessageStyledTextBean) createWebBean(pageContext, webBean, "RegionCode");
      element.setText(pageContext, OACustomizationCOHelper.getMElementDocName(pageContext, theElem));
      tableLayout.addIndexedChild(element);
      element = (OAMessageStyledTextBean) createWebBean(pageContext, webBean, "RegionApplId");
      element.setText(pageContext, label);
      tableLayout.addIndexedChild(element);

      // Query database to get header text if any
      DataObject headerText =
            pageContext.getCustomizationHeaderTexts(custRegionCode, custRegionApplId);
      if (headerText != null)
      {
        String editTitle =
             (String)headerText.selectValue(pageContext.getRenderingContext(),
             "_SYSLEVELVALUE_HEADER_TEXT");
        if (editTitle != null && !"".equals(editTitle))
        {
          OAHeaderBean header = (OAHeaderBean)webBean;
          header.setText(pageContext, editTitle);
        }
      }
    }


    // Level choice
    OAMessageChoiceBean levelOfCust = (OAMessageChoiceBean) createWebBean(pageContext, webBean, "CustLevel");
    // set the default value of the level bean
    int level = (Integer.parseInt(lvlId));
    levelOfCust.setSelectedValue(Integer.toString(level));
    tableLayout.addIndexedChild(levelOfCust);

    switch(level)
    {
      case 5:
      {
        instructions.setText(pageContext, pageContext.getMessage("FND", "FND_SYSAD_CHOOSE_FUNC", null));
        // create Function Id field
        OAWebBean name = createWebBean(pageContext, webBean, "FunctionId");
        tableLayout.addIndexedChild(name);

        // create function name
        name = createWebBean(pageContext, webBean, "FunctionName");
        tableLayout.addIndexedChild(name);

        // create user function name
        name = createWebBean(pageContext, webBean, "UserFunctionName");
        tableLayout.addIndexedChild(name);
      }
      break;

      case 10:
      {
        instructions.setText(pageContext, pageContext.getMessage("FND", "FND_SYSAD_CHOOSE_VERT", null));
        // create Verticalization Id field
        OAWebBean name = createWebBean(pageContext, webBean, "VerticalizationId");
        tableLayout.addIndexedChild(name);
        // create verticalization name
        name = createWebBean(pageContext, webBean, "VerticalizationName");
        tableLayout.addIndexedChild(name);
      }
      break;

      case 20:
      {
        instructions.setText(pageContext, pageContext.getMessage("FND", "FND_SYSAD_CHOOSE_LOCAL", null));
        // create Localization code field
        OAWebBean name = createWebBean(pageContext, webBean, "LocalizationCode");
        tableLayout.addIndexedChild(name);
        // create Localization name
        name = createWebBean(pageContext, webBean, "LocalizationName");
        tableLayout.addIndexedChild(name);
      }
      break;

      case 40:
      {
        instructions.setText(pageContext, pageContext.getMessage("FND", "FND_SYSAD_CHOOSE_ORG", null));
        // create Org Id field
        OAWebBean name = createWebBean(pageContext, webBean, "OrgId");
        tableLayout.addIndexedChild(name);
        // create organization name
        name = createWebBean(pageContext, webBean, "OrgName");
        tableLayout.addIndexedChild(name);
      }
      break;

      case 50:
      {
        instructions.setText(pageContext, pageContext.getMessage("FND", "FND_SYSAD_CHOOSE_RESP", null));
        // create Responsibility Id field
        OAWebBean name = createWebBean(pageContext, webBean, "ResponsibilityId");
        tableLayout.addIndexedChild(name);
        // create responsibility name
        name = createWebBean(pageContext, webBean, "ResponsibilityName");
        tableLayout.addIndexedChild(name);
      }
      break;

      default:
    }  // end of switch

    // Create a content footer area holding the return button and navigation bar
    OAContentFooterBean footerBean =
      (OAContentFooterBean) createWebBean(pageContext, "CONTENT_FOOTER_BEAN");
    pageLayoutBean.setContentFooter(footerBean);

    OATableLayoutBean bottomButtonsTable =
        (OATableLayoutBean)createWebBean(pageContext, "TABLE_LAYOUT");
    bottomButtonsTable.setWidth("100%");
    footerBean.addIndexedChild(bottomButtonsTable);

    OARowLayoutBean tableRow = (OARowLayoutBean)createWebBean(pageContext, "ROW_LAYOUT");
    bottomButtonsTable.addRowLayout(tableRow);

    // Nested table and cells that push the buttons and navigation bar to
    // the end of the page :
    //  <TD ALIGN=END
    //   <TABLE
    //    <TR
    //     <TD><SUBMIT></TD>
    //     <TD><spacer></TD>
    //     <TD><navigation bar></TD>

    // TD end oriented
    OACellFormatBean rightCellBean =
        (OACellFormatBean)createWebBean(pageContext, "CELL_FORMAT");
    rightCellBean.setHAlign("end");
    tableRow.addIndexedChild(rightCellBean);

    OATableLayoutBean buttonTable =
        (OATableLayoutBean)createWebBean(pageContext, "TABLE_LAYOUT");
    rightCellBean.addIndexedChild(buttonTable);

    OARowLayoutBean rightTableRow = (OARowLayoutBean)createWebBean(pageContext, "ROW_LAYOUT");
    buttonTable.addRowLayout(rightTableRow);

    // Return button cell
    OACellFormatBean buttonCell = (OACellFormatBean)createWebBean(pageContext, "CELL_FORMAT");
    rightTableRow.addIndexedChild(buttonCell);

    // Return button
    OASubmitButtonBean finishButton = (OASubmitButtonBean)createWebBean(pageContext, webBean, "ReturnToPage");
    finishButton.setUnvalidated(true);
    buttonCell.addIndexedChild(finishButton);

    // Spacer
    OACellFormatBean spacerBean = (OACellFormatBean)createWebBean(pageContext, "CELL_FORMAT");
    spacerBean.addIndexedChild(createWebBean(pageContext, "SPACER"));
    rightTableRow.addIndexedChild(spacerBean);

    // TD (with a Navigation bar)
    OACellFormatBean cellFormatBean = (OACellFormatBean)createWebBean(pageContext, "CELL_FORMAT");
    rightTableRow.addIndexedChild(cellFormatBean);

    // Navigation bar showing step 2 of 3
    OANavigationBarBean navBar =
      (OANavigationBarBean) createWebBean(pageContext, "NAVIGATION_BAR");
    navBar.setFormSubmitted(true);
    navBar.setName("SysEditNav");
    navBar.setMinValue(1);
    navBar.setMaxValue(3);
    navBar.setValue(2);
    cellFormatBean.addIndexedChild(navBar);

    // clear transient values
    pageContext.putTransactionTransientValue("customizationInfoKey", null);
    pageContext.putTransactionTransientValue("regionInfoKey", null);
    pageContext.putTransactionTransientValue("regionItemInfoKey", null);
  }


  // ------------------------------------------------------------------
  // Navigation logic:
  // Controls end user navigation, whether it is leaving the page
  // or moving between the steps of the process
  // ------------------------------------------------------------------

  /**
   * Process form submission for the current page
   * @param pageContext the current OA page context
   * @param webBean the web bean corresponding to the region
   */
  public void processFormRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processFormRequest(pageContext, webBean);

    // Save the current page layout.
    OAPageLayoutBean pageLayout = pageContext.getPageLayoutBean();
    if (pageLayout != null)
    {
      pageContext.savePageLayout(pageLayout);
    }

    String returnURL;

    // path of the customized element
    String jradRef = pageContext.getParameter("jradRef");

    // if the user selected the return button, go back to the back URL
    if (pageContext.getParameter("ReturnToPage") != null)
    {
      String currUrl = pageContext.getParameter("_backurl");
      if (currUrl != null)
      { // remove every "&retainAM=N", then append "&retainAM=Y"
        String targetText = "&retainAM=N";
        while (currUrl.indexOf(targetText) != -1)
        {
          currUrl = OACommonUtils.replace(currUrl, targetText, null);
        }
        currUrl += "&retainAM=Y&addBreadCrumb=S";
      }
      // A back URL that leads away from this server is not followed
      if (currUrl == null || !HTMLUtil.isSecureURL(currUrl))
        return;
      // OA.jsp URLs are redirected within the framework; others get the
      // inquiry parameters appended first
      if (currUrl.startsWith("OA.jsp"))
      {
        pageContext.setRedirectURL(currUrl, true, "S");
      }
      else
      {
        try
        {
          returnURL = OACustomizationCOHelper.appendInqParams(pageContext, currUrl);
          pageContext.sendRedirect(returnURL);
        }
        catch (IOException e)
        {
          throw OAException.wrapperException(e);
        }
      }
    }
    else if ("goto".equals(pageContext.getParameter("event")))
    {
      // a 'goto' event comes from the navigation bar
      String regCode = pageContext.getParameter("custRegionCode");
      String regAppId = pageContext.getParameter("custRegionApplId");
      String callURL;

      // 'value' is the step chosen in the navigation bar
      String levelChoiceVal = pageContext.getParameter("value");
      int getLevel = (Integer.parseInt(levelChoiceVal));
      // step one goes back to the first page
      if (getLevel == 1)
      {
        callURL = "OA.jsp?akRegionCode=CustomJRADSysLevelPage&akRegionApplicationId=0&jradRef=" + jradRef +
                  "&custRegionCode=" + regCode +
                  "&custRegionApplId=" + regAppId;
        String pagebackUrl = pageContext.getParameter("_backurl");
        if (pagebackUrl != null) {
          callURL += "&_backurl=" + OAUrl.encode(pageContext, pagebackUrl);
        }
      }
      else
      {
        String subType = pageContext.getParameter("levelId");
        int subTypeValue = Integer.parseInt(subType);

        String subTypeValueValue = pageContext.getParameter("CustLevelIndicator");

        OAApplicationModule oaam = (OAApplicationModule)pageContext.getApplicationModule(webBean);

        // LOV application module, used to resolve names typed in by the user
        OAApplicationModule sysEditLOVAppModule =
                (OAApplicationModule)oaam.findApplicationModule("SysEditLOVAM");

        String levelValue = null;
        String levelNameValue = null;
        switch(subTypeValue)
        {
          case 30:
            levelValue = "0";
            break;

          case 5:
            levelValue = pageContext.getParameter("FunctionName");
            levelNameValue = pageContext.getParameter("UserFunctionName");
            if (levelNameValue != null)
            {
              levelNameValue = levelNameValue.trim();
            }

            //need to set the function which equivalent to user function
            if( (levelValue == null) || "".equals(levelValue))
            {
              /**
               * A user function name was typed in instead of picked from the
               * list of values: look up its function name, which must match
               * exactly one row.
               */
              OAViewObject funcVo = (OAViewObject)sysEditLOVAppModule.findViewObject("FunctionVO");

              funcVo.setWhereClause(null);
              funcVo.setWhereClause("user_function_name = :1");
              funcVo.setWhereClauseParam(0, levelNameValue);
              funcVo.executeQuery();

              funcVo.first();

              if(funcVo.first() == null || (funcVo.hasNext() == true ))
              {
                throw new OAException("FND", "FND_USE_FUNCTION_LOV");
              }

              levelValue = funcVo.first().getAttribute("FunctionName").toString();

              if(levelValue == null)
              {
                throw new OAException("FND", "FND_USE_FUNCTION_LOV");
              }

            } // level value
          break;

          case 20:
            levelValue = pageContext.getParameter("LocalizationCode");
            levelNameValue = pageContext.getParameter("LocalizationName");
            if (levelNameValue != null)
            {
              levelNameValue = levelNameValue.trim();
            }

            //need to set the default values which equivalent to territory name
            if( (levelValue == null) || "".equals(levelValue))
            {
              /**
               * A territory name was typed in instead: look up its territory
               * code, which must match exactly one row.
               */
              OAViewObject terrVo = (OAViewObject)sysEditLOVAppModule.findViewObject("LocalizationVO");

              terrVo.setWhereClause(null);
              terrVo.setWhereClause("territory_short_name = :1");
              terrVo.setWhereClauseParam(0, levelNameValue);
              terrVo.executeQuery();

              terrVo.first();

              if(terrVo.first() == null || (terrVo.hasNext() == true ))
              {
                throw new OAException("FND", "FND_USE_LOCALIZATION_LOV");
              }

              levelValue = terrVo.first().getAttribute("TerritoryCode").toString();

              if(levelValue == null)
              {
                throw new OAException("FND", "FND_USE_LOCALIZATION_LOV");
              }

            } // level value
          break;

          case 10:
            levelValue = pageContext.getParameter("VerticalizationId");

            //need to set the Verticalization Id
            if( (levelValue == null) || "".equals(levelValue))
            {
              /**
               * No Verticalization Id was picked from the list of values.
               */
               throw new OAException("FND", "FND_USE_VERTICALIZATION_LOV");
            } // level value
          break;

          case 50:
            levelValue = pageContext.getParameter("ResponsibilityId");
            levelNameValue = pageContext.getParameter("ResponsibilityName");
            if (levelNameValue != null)
            {
              levelNameValue = levelNameValue.trim();
            }
            //need to set the default values which equivalent to resp name
            if( (levelValue == null) || "".equals(levelValue))
            {
              /**
               * A responsibility name was typed in instead: look up its
               * responsibility id, which must match exactly one row.
               */
              OAViewObject RespVO = (OAViewObject)sysEditLOVAppModule.findViewObject("ResponsibilityVO");

              RespVO.setWhereClause(null);
              RespVO.setWhereClause("responsibility_name = :1");
              RespVO.setWhereClauseParam(0, levelNameValue);
              RespVO.executeQuery();

              RespVO.first();

              if(RespVO.first() == null || (RespVO.hasNext() == true ))
              {
                throw new OAException("FND", "FND_USE_RESPONSIBILITY_LOV");
              }

              levelValue = RespVO.first().getAttribute("ResponsibilityId").toString();

              if(levelValue == null)
              {
                throw new OAException("FND", "FND_USE_RESPONSIBILITY_LOV");
              }

            } // level value
          break;

          case 40:
            levelValue = pageContext.getParameter("OrgId");
            levelNameValue = pageContext.getParameter("OrgName");
            if (levelNameValue != null)
            {
              levelNameValue = levelNameValue.trim();
            }

            //need to set the default values which equivalent to organization name
            if( (levelValue == null) || "".equals(levelValue))
            {
              /**
               * An organization name was typed in instead: look up its
               * organization id, which must match exactly one row.
               */
              OAViewObject orgVO = (OAViewObject)sysEditLOVAppModule.findViewObject("OrgVO");

              orgVO.setWhereClause(null);
              orgVO.setWhereClause("organization_name = :1");
              orgVO.setWhereClauseParam(0, levelNameValue);
              orgVO.executeQuery();

              orgVO.first();

              if(orgVO.first() == null || (orgVO.hasNext() == true ))
              {
                throw new OAException("FND", "FND_USE_ORG_LOV");
              }

              levelValue = orgVO.first().getAttribute("OrganizationId").toString();

              if(levelValue == null)
              {
                throw new OAException("FND", "FND_USE_ORG_LOV");
              }
            } // level value

          break;

          default:
            // unknown level: no level value
            break;

        }  // end of switch

        // Now that we have the level and its value, build the URL of the update page
        callURL = "OA.jsp?akRegionCode=CustomJRADViewUpdatePage&akRegionApplicationId=0&jradRef=" + jradRef +
                  "&custRegionCode=" + regCode +
                  "&custRegionApplId=" + regAppId +
                  "&levelId=" + subType +
                  "&levelValue=" + levelValue +
                  "&CustLevelIndicator=" + subTypeValueValue +
                  "&CustLevelIndicatorName=" + OAUrl.encode(pageContext,levelNameValue);
        String pagebackUrl = pageContext.getParameter("_backurl");
        if (pagebackUrl != null) {
          callURL += "&_backurl=" + OAUrl.encode(pageContext, pagebackUrl);
        }

      } //end of level if

      String flow = pageContext.getParameter("flowCode");
      String pageCode = pageContext.getParameter("pageCode");
      if (flow != null && pageCode != null)
      {
        String flowAppId = pageContext.getParameter("flowApplicationId");
        String pageApplId = pageContext.getParameter("pageApplicationId");
        String searchType = pageContext.getParameter("searchType");
        callURL += "&flowCode=" + flow +
                   "&flowApplicationId=" + flowAppId +
                   "&pageCode=" + pageCode +
                   "&pageApplicationId=" + pageApplId +
                   "&searchType=" + searchType +
                   "&isInqFT=";
          String inqFlow = pageContext.getParameter("isInqFT");
          if (inqFlow != null)
             callURL += inqFlow;
          else
             callURL += 'Y';
      }

      // Keep the showTree parameter if it was set to N
      String cShowTree = pageContext.getParameter("showTree");
      if ("N".equals (cShowTree))
      {
        callURL += "&showTree=" + cShowTree;
      }

      // Append the menu context parameter onto the URL
      callURL += OACustomizationCOHelper.getMenuContextParameter(pageContext);

      pageContext.setRedirectURL(callURL, true, "S");
    }
  }
}
