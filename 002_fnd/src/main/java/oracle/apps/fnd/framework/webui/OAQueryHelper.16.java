package oracle.apps.fnd.framework.webui;
import oracle.adf.mds.MDSContext;
import oracle.adf.mds.MElement;
import oracle.apps.fnd.framework.OAApplicationModule;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.OARowSetUtils;
import oracle.apps.fnd.framework.OAViewObject;
import oracle.apps.fnd.framework.custom.CustomizationConstants;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.OAWebBeanTable;
import oracle.apps.fnd.framework.webui.beans.layout.OAQueryBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageChoiceBean;
import oracle.apps.fnd.framework.webui.beans.table.OATableBean;
import oracle.bali.share.collection.ArrayMap;
import oracle.cabo.ui.AttributeKey;
import oracle.cabo.ui.UINode;
import oracle.jbo.Row;

public class OAQueryHelper extends OAStackLayoutHelper
  implements CustomizationConstants
{

  public static boolean isSimplifiedSearchEnabled(OAWebBeanMetaData oaWBMD, OAPageContext pageCtx)
  {
    //First check the system property enabled value
    String sysPropValue = System.getProperty("oa.listsearchenabled");


    // The system property overrides metadata and profile, but only for the exact lowercase strings
    // "true" and "false". Any other value falls through to the checks below.
    if ("true".equals(sysPropValue))
      return true;
    if ("false".equals(sysPropValue))
      return false;

    String listSearchFromOAVer = (String) oaWBMD.getAttribute(pageCtx, "enableListSearchFromOAVersion");
    if (listSearchFromOAVer != null && !("".equals(listSearchFromOAVer)))
    {
      String serverVer = null;
      listSearchFromOAVer = listSearchFromOAVer.trim();
      String[] verNumbers = listSearchFromOAVer.split("\\.");
      // A value with fewer than three segments, such as "12.2", is rejected with an exception
      // rather than ignored.
      if (verNumbers.length < 3)
      {
        throw new OAException("Invalid Property value: Enable List Search From OA Version.", (byte) 4);
      }
      serverVer = verNumbers[2];
      // Only the third dot-separated segment is compared, as an integer, against 10. For example,
      // "12.2.11" gives 11 > 10 and turns list search off, while "12.2.9" falls through to the
      // profile check. A non-numeric third segment makes parseInt throw NumberFormatException.
      if (Integer.parseInt(serverVer) > Integer.parseInt("10"))
        return false;
    }

    // The profile is compared case-insensitively. Even then, a "none" mode vetoes list search, and
    // the list search attribute must be exactly "true".
    if ("TRUE".equalsIgnoreCase(pageCtx.getProfile("FND_ENABLE_LIST_SEARCH")))
    {

      String mode = (String) oaWBMD.getAttribute(pageCtx, AttributeKey.getAttributeKey("mode"));
      if ("none".equals(mode))
        return false;

      String ListSearchEnabled = (String) oaWBMD.getAttribute(pageCtx, LIST_SEARCH_ENABLED);
      if ("true".equals(ListSearchEnabled))
        return true;

    }

    return false;
  }


  public static boolean isSavedSearchAlertsEnabled(OAWebBeanMetaData oaWBMD,
                                                   OAPageContext pageCtx,
                                                   OAQueryBean queryBean)
  {
    boolean lstSrchEnabled = queryBean.isListSearchEnabled();
    boolean isInfotileFilterEnabled = queryBean.isInfotileViewEnabled();
    String savedSearchPre = pageCtx.getProfile("FND_ENABLE_SAVED_SEARCH_NOTIFICATIONS");
    if (!lstSrchEnabled)
    {
      boolean oaWebBeanMDMserSrch = false;

      String enableSavedSearchNoti =
                (String) oaWBMD.getAttribute(pageCtx,
                                             "enableSavedSearchNotifications");
      if ((enableSavedSearchNoti != null) &&
          ("true".equalsIgnoreCase(enableSavedSearchNoti)))
      {
        oaWebBeanMDMserSrch = true;
      }

      // The metadata setting applies only while the profile is unset or TRUE

      if (((savedSearchPre == null) || ("".equals(savedSearchPre)) || ("TRUE".equals(savedSearchPre))))
      {
        if (oaWebBeanMDMserSrch == true)
        {
          return true;
        }
        else
        {
          return false;
        }

      }
      else
      {
        // Profile is disabled, overrides the metadata setting

        return false;

      }
    }
    else
    {
      // With list search, alerts are only available in the infotile view
      if (!isInfotileFilterEnabled)
      {
        return false;
      }
      if (((savedSearchPre == null) ||
           ("".equals(savedSearchPre)) ||
           ("TRUE".equals(savedSearchPre))))
      {
        return true;
      }
      else
      {
        // Profile is disabled
       
        return false;
      }
    }
  }

  private String getSearchPanelFromQueryMetaData(OAPageContext pageContext,
                                                 OAWebBeanMetaData queryMetaData)
  {

    String searchPanel = queryMetaData.getDefaultSearchPanel(pageContext);
    if( ( searchPanel == null ) || ("".equals(searchPanel)) )
    {
      // Without a default, the preference order is customize, then search, then advanced search.
      // If none exists, an exception is thrown rather than null being returned.
      if( queryMetaData.hasCustomizePanel(pageContext))
        searchPanel = "customize";
      else if( queryMetaData.hasSearchPanel(pageContext))
        searchPanel = "search";
      else
      if( queryMetaData.hasAdvancedSearchPanel(pageContext))
        searchPanel = "advancedSearch";
      else
        searchPanel = null;
      if (searchPanel == null)
        throw new OAException("FND", "NO_SEARCH_PANEL");
    }
    return searchPanel;
  }

  private String buildUrlWithWebBean(OAPageContext pageContext, OAQueryBean queryBean)
  {
    String queryStringRCHSession = pageContext.getCurrentUrlForRedirect();
    OAQueryBean oaQB;
    UINode allBeans[] = OAWebBeanUtils.findAllRenderedBeansOfStyle(pageContext.getPageLayoutBean(), "QUERY_BEAN");
    // With no rendered query beans found, the URL is built from metadata instead. An empty array
    // returns the redirect URL unchanged.
    if (allBeans == null)
    {
      return buildUrlWithMetaData(pageContext, queryBean);
    }
    for (int i = 0; i < allBeans.length; i++)
    {
      String paramNameMDS = null;
      oaQB = (OAQueryBean) allBeans[i];

      // The first rendered query bean always uses "searchType", and only that one also gets its
      // region key as fwkQBSearchTypeSource. Other beans use their own computed parameter name.
      if (i == 0)
      {
        paramNameMDS = "searchType";
      }
      else
      {
        paramNameMDS = getfwkSTQueryParamName(pageContext, oaQB);
      }

      if (paramNameMDS == null || "".equals(paramNameMDS))
        throw new OAException("FND", "CANNOT_COMPUTE_SEARCH_PANEL");

      String searchPanelForQueryBean = getSearchPanel(pageContext, oaQB, null);
      if (searchPanelForQueryBean == null || "".equals(searchPanelForQueryBean))
        throw new OAException("FND", "CANNOT_COMPUTE_SEARCH_PANEL");
      // For example, a URL ending in "?a=b" gains "&searchType=search" for the first bean.
      queryStringRCHSession = queryStringRCHSession + '&' + paramNameMDS + '=' + searchPanelForQueryBean;

      if ("searchType".equals(paramNameMDS))
      {
        String queryRegionKey = getRegionKey(pageContext, oaQB);
        queryStringRCHSession = queryStringRCHSession + '&'  + "fwkQBSearchTypeSource" + '='  + queryRegionKey;
      }
    }
    return queryStringRCHSession;

  }

  private MElement findPageLayoutData(OAPageContext pageContext, OAWebBeanMetaData oaWBMD)
  {
    MElement pageLayoutData = oaWBMD.getJRADMElement(pageContext);
    MDSContext mdsCtx = pageContext.getMDSContext();
    // Walks up the ancestors and returns the nearest "pageLayout" element, or null when there is
    // none.
    while (pageLayoutData != null)
    {
      String jradName = pageLayoutData.getLocalName(mdsCtx);
      if (jradName.equals("pageLayout"))
        return pageLayoutData;
      pageLayoutData = pageLayoutData.getParent(mdsCtx);

    }
    return null;
  }

  /**
   * This method parses the searchParams array to determine whether the
   * search was done with < simple search | advanced search | Customize Query >.
   * It sets the WebBean with the correct context.
   * It also saves the current search panel in the transaction and session
   * so that it appears correctly on the next roundtrip.
   *
   * @param oaPageCtx            OAPageContext
   * @param queryBean            QueryBean
   * @param searchParams         String[] holding the search panel parameter name and its value.
   */
  public void saveSearchParam(OAPageContext oaPageCtx,
                              OAQueryBean queryBean,
                              String[] searchParams)
  {
    String queryRegionKey;

    // Fewer than two entries, or a null array, leave the bean and the stored state untouched.
    if (searchParams != null && searchParams.length >= 2)
    {
      String searchPanelName = searchParams[0];
      String searchPanelValue = searchParams[1];
      queryRegionKey = "fwkST" + getRegionKey(oaPageCtx, queryBean);

      // The panel is accepted under the generic "searchType" name or under this bean's own "fwkST"
      // + region key name, so parameters meant for another query bean on the page are ignored.
      if ("searchType".equals(searchPanelName) || queryRegionKey.equals(searchPanelName))
      {
        queryBean.setCurrentSearchPanel(searchPanelValue);
        // The transaction copy serves the printable page. The session copy, keyed by region,
        // restores the panel on the next round trip.
        oaPageCtx.putTransactionValue("currentSearchTypeForPrintablePage", searchPanelValue);
        oaPageCtx.putSessionValue(queryRegionKey, searchPanelValue);
      }

      String queryRegionCode = queryBean.getAttributeValue(REGION_CODE).toString();

      String customizedQueryRegionCode = oaPageCtx.getParameter("customizedQueryRegionCode");
      String customApplyandViewResults = oaPageCtx.getParameter("custApplyandViewResults");

      // With list search, if either request parameter is missing, both values are reloaded from
      // the transient session. Both are then put back as parameters so later reads in this request
      // see them.
      if (queryBean.isListSearchEnabled() &&
           ((customApplyandViewResults == null) || (customizedQueryRegionCode == null)))
      {
        customizedQueryRegionCode =
          (String) oaPageCtx.getTransientSessionValue("customizedQueryRegionCode");
        customApplyandViewResults =
          (String) oaPageCtx.getTransientSessionValue("custApplyandViewResults");

        //putting the parameter gain in case of needed
        oaPageCtx.putParameter("custApplyandViewResults", customApplyandViewResults);
        oaPageCtx.putParameter("customizedQueryRegionCode", customizedQueryRegionCode);
      }

      // Apply and View Results takes effect only when the customized region code matches this
      // bean's region code or its ID.
      if ((customApplyandViewResults != null && !"".equals(customApplyandViewResults)) &&
          (customizedQueryRegionCode != null && 
          (customizedQueryRegionCode.equals(queryRegionCode) || customizedQueryRegionCode.equals(queryBean.getID()))))
      {
        // Apply and View Results was requested for this query region: show
        // the customize panel with the chosen customization.
        queryBean.setCurrentSearchPanel("customize");
        queryBean.setAttributeValue("custApplyandViewResultsViewId", customApplyandViewResults);

        // Set both default and current customization to the same value.
        queryBean.setDefaultCustomization(customApplyandViewResults);
        queryBean.setCurrentCustomization(customApplyandViewResults);
      }
    }
  }

  private String getPortletCustomization(OAPageContext pageContext, OATableBean currentTable,
                                         String userId)
  {
    return getPortletCustomization(pageContext, (OAWebBeanTable) currentTable, userId);
  }

  private String getPortletCustomization(OAPageContext pageContext, OAWebBeanTable currentTable,
                                         String userId)
  {
    String retVal = null;

    String currentTableRegionCode = (String) currentTable.getAttributeValue(REGION_CODE);
    String currentTableAppId =
        currentTable.getAttributeValue(REGION_APPLICATION_ID).toString();


    OAApplicationModule searchAM = pageContext.getApplicationModule(currentTable);
    OAViewObject portletCustVO =
      (OAViewObject) searchAM.findViewObject("PortletCustomizationsVO");
    if (portletCustVO == null)
    {
      portletCustVO =
              (OAViewObject) searchAM.createViewObject("PortletCustomizationsVO",
                                                       "oracle.apps.fnd.framework.custom.server.PortletCustomizationsVO");
    }

    // Clearing all parameters first keeps bindings from an earlier execution out of this query.
    portletCustVO.setWhereClauseParams(null);
    portletCustVO.setWhereClauseParam(0, new oracle.jbo.domain.Number(70));
    portletCustVO.setWhereClauseParam(1, userId);
    portletCustVO.executeQuery();

    // Only the first row is examined. It must belong to the rendered table's region code and
    // application id, otherwise null is returned.
    Row pcRow = portletCustVO.first();
    if (pcRow == null || pcRow.getAttribute(0) == null)
    {
      return retVal;
    }

    // Columns are read by position: 0 code id, 1 customization name, 2 region code, 3 application
    // id.
    String codeId = pcRow.getAttribute(0).toString();
    String customizationName = pcRow.getAttribute(1).toString();
    String regionCodeValue = pcRow.getAttribute(2).toString();
    String applIdValue = pcRow.getAttribute(3).toString();

    //Make sure the current record is the one for the currently rendered table
    if (!(regionCodeValue.equals(currentTableRegionCode) && applIdValue.equals(currentTableAppId)))
    {
      return retVal;
    }

    // For example, name "MySearch" and code id "5" give "MySearch_5_70". The constant matches the
    // value bound as parameter 0.
    retVal = customizationName + "_" + codeId + "_" + 70;

    return retVal;
  }

  private void setDefaultCustomization(OAPageContext pageContext, OAQueryBean queryBean)
  {
    String customizationId = queryBean.getDefaultCustomization();
    // An existing non-empty default customization is kept and nothing is looked up.
    if (customizationId != null && !("".equals(customizationId)))
    {
      return;
    }

    OAWebBeanTable currentTable = findWebBeanTableRegion(queryBean);
    OAWebBeanMetaData oweblWBMD =
        (OAWebBeanMetaData) currentTable.getAttributeValue(META_DATA_CACHE_ATTR);

    if (oweblWBMD != null && oweblWBMD.isJRADMetaData(pageContext))
    {
      // Holding the customization context's lock from setting the user-customization flag to
      // clearing it stops other threads that lock the same context from running in between and
      // seeing the flag set.
      synchronized (pageContext.getMDSContext().getCustomizationContext())
      {
        JRAD2AKMapper.getInstance().setUserCustFlag(pageContext.getMDSContext(), true);
        customizationId =
            JRAD2AKMapper.getInstance().getDefaultCustomizationId(pageContext, currentTable);
        queryBean.setDefaultCustomization(customizationId);
        JRAD2AKMapper.getInstance().setUserCustFlag(pageContext.getMDSContext(), false);
      }
      return;
    }

    else
    {
      OAViewObject pcVO = getUserCustomizationsVO(pageContext, queryBean);

      // The reset is needed so the scan always starts at the first row. The first row flagged "Y"
      // with a non-null id becomes the default, and later matches are ignored.
      pcVO.reset();
      while (pcVO.hasNext())
      {
        Row pcRow = OARowSetUtils.nextNoValidation(pcVO);
        Object defaultInd = pcRow.getAttribute(2); //defaultIndicator
        Object custId = pcRow.getAttribute(0); //codeId

        if (defaultInd != null && "Y".equals(defaultInd))
        {
          if (custId != null)
          {
            customizationId = String.valueOf(custId);
            queryBean.setDefaultCustomization(customizationId);
            break;
          }
        }
      }
      return;
    }
  }

  protected OAMessageChoiceBean prepareCustomizationPickListOnProcessRequest(OAPageContext pageContext,
                                                                             OAQueryBean queryBean)
  {
    OAMessageChoiceBean customizationPoplist = getCustomizationsPoplist(pageContext, queryBean);
    // The marker attribute makes this preparation run once per poplist bean. Later calls return
    // the poplist unchanged.
    if ((customizationPoplist.getAttributeValue("FND_CUS_PickListPrepared")) == null)
    {
      setCustomizationPoplistProperties(pageContext, queryBean, customizationPoplist);
      String defaultCriteria = null;
      boolean iEscapeSetDefaultDisabled = false;

      if (queryBean.isListSearchEnabled())
      {
        defaultCriteria = OAQueryUtils.getCustPathForDefaultCriteria(queryBean, pageContext);
      }

      String defaultCustomization = customizationPoplist.getDefaultValue();
      String currentCustomization = queryBean.getCurrentCustomization();
      boolean iSetDefCust = false;

      // With list search and no default customization on the poplist, fall back
      // to the default criteria
      if (queryBean.isListSearchEnabled() && (defaultCustomization == null ||
                                 "".equals(defaultCustomization)) &&
                                 (currentCustomization == null || (defaultCriteria != null &&
                                                                   (currentCustomization != null &&
                                                                    currentCustomization.equals(defaultCriteria)))))
      {
        if (defaultCriteria != null)
        {
          iSetDefCust = true;
          defaultCustomization = defaultCriteria;
        }
      }

      // Temporarily enable the default customization so the default criteria can be applied
      if (queryBean.isListSearchEnabled() && iSetDefCust && queryBean.isDefaultCustomizationDisabled())
      {
        queryBean.setDefaultCustomizationDisabled(false);
        iEscapeSetDefaultDisabled = true;
      }
      setCurrentCustomization(pageContext, queryBean, defaultCustomization);
      // Reset the flag back once the current customization is set
      if (iEscapeSetDefaultDisabled)
      {
        queryBean.setDefaultCustomizationDisabled(true);
      }

      customizationPoplist.setAttributeValue("FND_CUS_PickListPrepared", Boolean.TRUE);
    }
    return customizationPoplist;
  }

  /**
   * Sets the instruction texts / panel titles on the query bean
   *
   * @param pageContext
   * @param queryBean
   * @param queryBeanMetaData
   */

  private void setInstrTextsAndPanelLabels(OAPageContext pageContext,
                                           OAQueryBean queryBean,
                                           OAWebBeanMetaData queryBeanMetaData)
  {
    boolean isJRADMD =
        ((queryBeanMetaData == null) ? false : queryBeanMetaData.isJRADMetaData(pageContext));
    // Without JRAD metadata this stays null throughout, so every label below falls back to its
    // message default.
    String resourceBundleStr = null;
    // Simple search instruction texts
    if (isJRADMD)
      resourceBundleStr =
          (String) ((JRADWebBeanMetaData) queryBeanMetaData).getAttribute(pageContext,
                                                                          SIMPLE_SEARCH_INSTR_TEXTS);
    queryBean.setSimpleSearchInstructionTexts(getDefaultSimpleSearchStaticTexts(pageContext,
                                                                                resourceBundleStr));

    if (isJRADMD)
      resourceBundleStr =
          (String) ((JRADWebBeanMetaData) queryBeanMetaData).getAttribute(pageContext,
                                                                          ADVANCED_SEARCH_INSTR_TEXTS);

    // Under list search the advanced search instruction texts are not set, though the attribute is
    // still read.
    if (!queryBean.isListSearchEnabled())
      queryBean.setAdvancedSearchInstructionTexts(getDefaultAdvancedSearchStaticTexts(pageContext,
                                                                                      resourceBundleStr));

    if (isJRADMD)
      resourceBundleStr =
          (String) ((JRADWebBeanMetaData) queryBeanMetaData).getAttribute(pageContext,
                                                                          CUSTOMIZE_INSTR_TEXTS);
    queryBean.setCustomizeInstructionTexts(getDefaultCustomizeStaticTexts(pageContext,
                                                                          resourceBundleStr));

    if (isJRADMD)
      resourceBundleStr =
          (String) ((JRADWebBeanMetaData) queryBeanMetaData).getAttribute(pageContext,
                                                                          PERSONALIZE_PANEL_TITLE);

    // The customize panel title and the view configurations button share the same default message.
    queryBean.setCustomizePanelTitle((( resourceBundleStr == null) || "".equals(resourceBundleStr) ?
                                     pageContext.getMessage("FND", "FND_SAVED_SEARCHES",
                                                            null) : resourceBundleStr));
    if (isJRADMD)
      resourceBundleStr =
          (String) ((JRADWebBeanMetaData) queryBeanMetaData).getAttribute(pageContext,
                                                                          VIEW_CONFIGURATIONS_BUTTON_NAME);

    queryBean.setViewConfigurationsPanelButtonLabel((( resourceBundleStr == null) || "".equals(resourceBundleStr) ?
                                                    pageContext.getMessage("FND",
                                                                           "FND_SAVED_SEARCHES",
                                                                           null) :
                                                    resourceBundleStr));
    if (isJRADMD)
      resourceBundleStr =
          (String) ((JRADWebBeanMetaData) queryBeanMetaData).getAttribute(pageContext,
                                                                          SIMPLE_SEARCH_PANEL_BUTTON_LABEL);


    queryBean.setSearchPanelButtonLabel((( resourceBundleStr == null) || "".equals(resourceBundleStr) ?
                                        pageContext.getMessage("ICX",
                                                               "ICX_INQ_SIMPLE_SEARCH_TEXT",
                                                               null) : resourceBundleStr));

    if (isJRADMD)
      resourceBundleStr =
          (String) ((JRADWebBeanMetaData) queryBeanMetaData).getAttribute(pageContext,
                                                                          ADV_SEARCH_PANEL_BUTTON_LABEL);

    queryBean.setAdvancedSearchPanelButtonLabel((( resourceBundleStr == null) || "".equals(resourceBundleStr) ?
                                                pageContext.getMessage("FND",
                                                                       "CUSTOM_ADVANCED_SEARCH_BUTTON",
                                                                       null) : resourceBundleStr));

    if (isJRADMD)
      resourceBundleStr =
          (String) ((JRADWebBeanMetaData) queryBeanMetaData).getAttribute(pageContext,
                                                                          SAVE_SEARCH_BUTTON_TEXT);

    queryBean.setSaveSearchButtonText((( resourceBundleStr == null) || "".equals(resourceBundleStr) ?
                                      pageContext.getMessage("FND", "CUSTOM_SAVE_SEARCH",
                                                             null) : resourceBundleStr));
  }


  private void setCustomizationOnSearchPanel(OAPageContext pageContext, OAQueryBean queryBean)
  {
    String regionKeyExpr = getRegionKey(pageContext, queryBean);
    String customizationCodeId =
      (String) pageContext.getTransactionValue(regionKeyExpr + ":customizationCodeId");

    // The key matches the one written by saveCurrentCustomizationForSearchPages, so a selection
    // saved while the customize panel was active is reapplied here.
    if (customizationCodeId != null && !("".equals(customizationCodeId)))
    {
      setCustomizationOnBeans(pageContext, queryBean, customizationCodeId);
    }
  }

  /* Saves the selected customization to the transaction while the customize
   * panel is active, so that it can be applied in the next round trip.
   */
  private void saveCurrentCustomizationForSearchPages(OAPageContext pageContext,
                                                      OAQueryBean queryBean)
  {
    // The poplist selection is saved only while the customize panel is current. An empty selection
    // leaves any earlier saved value in place.
    if ("customize".equals(queryBean.getCurrentSearchPanel()))
    {
      String customizationCodeId =
        pageContext.getParameter(queryBean.getPersonalizationsPoplistName());
      if (customizationCodeId != null && !("".equals(customizationCodeId)))
      {
        String regionKeyExpr = getRegionKey(pageContext, queryBean);
        pageContext.putTransactionValue(regionKeyExpr + ":customizationCodeId",
                                        customizationCodeId);
      }
    }
  }

  /**
   * For the auto-customization scenario, returns part of the url string which
   * would contain the query region code, its application id and the
   * application module names of the advanced search region.
   *
   * @param pageContext
   * @return
   */
  private String getAdvancedSearchRegionDetailsForUrl(OAPageContext pageContext,
                                                      OAQueryBean queryBean)
  {
    // URL details are produced only for auto-customization criteria that are not results-based.
    // Otherwise null is returned.
    if (!(queryBean.isAutoCustomizationCriteria() && !queryBean.isResultsBasedSearch()))
      return null;

    String appId = null;
    String applDefName = null;
    String applUsageName = null;

    OAWebBean advRegion = findAdvancedSearchRegion(queryBean);

    // Fall back to the first rendered region when no advanced search region is found.
    if (advRegion == null)
      {
        advRegion = findDefaultRenderedRegionRecursive(queryBean, false);
      }

    if (advRegion == null)
      return null;
    OAApplicationModule advRegionAM = pageContext.getApplicationModule(advRegion);
    if (advRegionAM == null)
      return null;

    String queryRegionCode = null;
    String jradNestedRegionCode = null;
    OAWebBeanMetaData queryBeanMetaData =
      (OAWebBeanMetaData) queryBean.getAttributeValue((META_DATA_CACHE_ATTR));
    String baseRegionCode = null;
    boolean isJRAD = (queryBeanMetaData == null ? false : queryBeanMetaData.isJRADInstance());
    if (isJRAD)
    {
      baseRegionCode = queryBeanMetaData.getJRADNestedRegionCode(pageContext);
      jradNestedRegionCode = baseRegionCode;
      // A JRAD region code containing "regionMap" is resolved to the referenced region before it
      // goes into the URL.
      if (baseRegionCode.indexOf("regionMap") != -1)
        {
          jradNestedRegionCode =
                  OACustomizationCOHelper.resolveJradRef(pageContext, baseRegionCode,
                                                         queryBeanMetaData.getJRADMElement(pageContext));

        }

    }

    queryRegionCode = (isJRAD ? jradNestedRegionCode : queryBean.getAttributeValue(REGION_CODE).toString());
    appId = queryBean.getAttributeValue(REGION_APPLICATION_ID).toString();
    applDefName = advRegionAM.getDefFullName();
    applUsageName = advRegionAM.getName();

    StringBuffer returnURLBuffer = new StringBuffer(100);

    // Without an application module definition name, no details are returned at all. The usage
    // name is optional.
    if (applDefName == null || "".equals(applDefName))
      return null;

    returnURLBuffer.append("queryRegionCode")
                   .append("=").append(queryRegionCode)
                   .append("&").append("queryRegionApplId")
                   .append("=").append(appId)
                   .append("&").append(APPLICATION_MODULE_DEFINITION_NAME)
                   .append("=").append(applDefName);

    if (applUsageName != null && !"".equals(applUsageName))
    {
      returnURLBuffer.append("&").append(APPLICATION_MODULE_USAGE_NAME)
          .append("=")
          .append(applUsageName);
    }

    return returnURLBuffer.toString();
  }

  /**
   * For the auto-customization scenario, appends details
   * about the regionCode
   * @param pageContext
   * @return
   */
  private StringBuffer appendAdditionalParams(OAPageContext pageContext, OAQueryBean queryBean,
                                              StringBuffer queryBeanUrl)
  {
    // The StringBuffer passed in is appended to in place, and the object returned by
    // appendInqParams is what callers must use.
    String regDetails = getAdvancedSearchRegionDetailsForUrl(pageContext, queryBean);
    if (regDetails != null && !"".equals(regDetails))
      queryBeanUrl.append("&").append(regDetails);

    queryBeanUrl = OACustomizationCOHelper.appendInqParams(pageContext, queryBeanUrl);
    return queryBeanUrl;
  }

  private void setQueryTableMapping(OAPageContext pageContext, OAQueryBean queryBean,
                                    OAWebBeanMetaData queryBeanMetaData)
  {
    // Mappings are stored only for auto-customization criteria backed by MDS metadata. In any
    // other case the bean's mappings stay as they were.
    if (queryBean.isAutoCustomizationCriteria() && queryBeanMetaData.isJRADMetaData(pageContext))
    { //MDS enabled. Then store the query table mapping in the query bean.
      JRADWebBeanMetaData oaWBeanJRADMD = (JRADWebBeanMetaData) queryBeanMetaData;
      queryBean.setSimpleSearchMappings(oaWBeanJRADMD.getQueryTableMapFromMetaData(pageContext,
                                                                                   SIMPLE_SEARCH_MAPPINGS));
      queryBean.setAdvancedSearchMappings(oaWBeanJRADMD.getQueryTableMapFromMetaData(pageContext,
                                                                                     ADVANCED_SEARCH_MAPPINGS));
    }
  }


  public String getQueryTableMappingItemName(OAPageContext pageContext, OAQueryBean queryBean,
                                             String itemNameExpression, boolean isSimpleBeanQuery)
  {
    if (itemNameExpression == null || "".equals(itemNameExpression))
      return null;

    String attrNameForOutputText = itemNameExpression;
    // Everything from the first "_flexSearchBean" onward is cut off, e.g. "Name_flexSearchBean1"
    // becomes "Name".
    if (itemNameExpression != null ? itemNameExpression.contains("_flexSearchBean") : false)
    {
      attrNameForOutputText =
      itemNameExpression.substring(0, itemNameExpression.indexOf("_flexSearchBean"));
    }

    if (!queryBean.isAutoCustomizationCriteria() ||
        pageContext.getMDSContext() == null)
    {
      return attrNameForOutputText;
    }

    boolean docAdSch = isSimpleBeanQuery;
    if (!docAdSch)
    { // Get the AdvancedSearchBean instance from the metadata.
      OAWebBeanMetaData queryBeanMetaData =
                        ((OAPageContextImpl) pageContext).getWebBeanMetaData(queryBean);
      OAWebBeanMetaData[] advSchBeansMD =
                        OAWebBeanHelper.findAllMetaDataOfStyle(pageContext, queryBeanMetaData, "ADVANCED_SEARCH_BEAN");
      // With no advanced search bean in the metadata, the simple search mappings are used even for
      // an advanced query.
      if (advSchBeansMD == null || advSchBeansMD.length < 1)
        docAdSch = true;
    }

    ArrayMap queryTableMapping = docAdSch ? queryBean.getSimpleSearchMappings() : queryBean.getAdvancedSearchMappings();
    if (queryTableMapping == null || queryTableMapping.isEmpty())
    {
      return attrNameForOutputText;
    }

    String retValue;
    // The lookup key is the full expression, not the name with "_flexSearchBean" stripped. The
    // stripped name is returned only by the early exits above.
    retValue = (String) queryTableMapping.get(itemNameExpression);
    // A missing entry yields null, except under list search with no advanced mappings at all,
    // where the expression itself is used.
    if (queryBean.isListSearchEnabled() && retValue == null && queryBean.getAdvancedSearchMappings() == null)
        retValue = itemNameExpression;
    return retValue;
  }

  public String getQueryTableFlexItemNameMapping(OAPageContext pageContext,
                                                 OAQueryBean queryBean, String itemNameExpression,
                                                 String attrNamePrefix, boolean isSimpleBeanQuery)
  {
    if (itemNameExpression == null || "".equals(itemNameExpression))
      return null;

    String retValue = itemNameExpression;
    if (!queryBean.isAutoCustomizationCriteria() ||
        pageContext.getMDSContext() == null )
    {
      return retValue;
    }

    boolean docAdSch = isSimpleBeanQuery;
    if (!docAdSch)
    { // Get the AdvancedSearchBean instance from the metadata.
      OAWebBeanMetaData queryBeanMetaData =
        ((OAPageContextImpl) pageContext).getWebBeanMetaData(queryBean);
      OAWebBeanMetaData[] advSchBeansMD =
        OAWebBeanHelper.findAllMetaDataOfStyle(pageContext, queryBeanMetaData,
                                               "ADVANCED_SEARCH_BEAN");
      if (advSchBeansMD == null || advSchBeansMD.length < 1)
        docAdSch = true;
    }

    ArrayMap queryTableMapping = docAdSch ? queryBean.getSimpleSearchMappings() : queryBean.getAdvancedSearchMappings();
    if (queryTableMapping == null || queryTableMapping.isEmpty())
    {
      return retValue;
    }

    // The mapped value replaces the prefix and the rest of the expression is kept. For example,
    // prefix "Attr" mapped to "DFF" turns "Attr_Seg1" into "DFF_Seg1". The expression must be at
    // least as long as the prefix, or substring throws.
    String finalAttrPrefix = (String) queryTableMapping.get(attrNamePrefix);
    if (finalAttrPrefix != null)
    {
      retValue =
        finalAttrPrefix +
        itemNameExpression.substring(attrNamePrefix.length(), itemNameExpression.length());
    }
    if (queryBean.isListSearchEnabled() && retValue == null)
      retValue = itemNameExpression;
    return retValue;
  }

  private boolean isInternalFWKQueryBeanRedirect(OAPageContext pageContext, OAQueryBean queryBean)
  {
    // Saved search redirects are recognized only when list search is enabled.
    if (queryBean.isListSearchEnabled())
      return pageContext.isSavedSearchOptionChangeRedirect(queryBean);
    else
      return false;
  }

  private boolean isFilterPanelInternalEvent(OAPageContext pageContext, OAQueryBean queryBean)
  {
    if (queryBean.isListSearchEnabled())
    {
      Object flag = ((OAPageContextImpl) pageContext).getTransientSessionValue("lsrFilterPanelInternalEvent");
      // Only a stored Boolean.TRUE counts. Any other value, or none, means the event is not
      // internal.
      return (flag != null && Boolean.TRUE.equals(flag)) ? true : false;
    }
    else
    {
      return false;
    }
  }
}
