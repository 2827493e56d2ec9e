package oracle.apps.fnd.framework.webui;
import java.util.Vector;
import oracle.adf.mds.MDSContext;
import oracle.adf.mds.MElement;
import oracle.apps.ak.query.webui.OAAKQueryPkgCO;
import oracle.apps.fnd.framework.OAApplicationModule;
import oracle.apps.fnd.framework.OACommonUtils;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.OAViewObject;
import oracle.apps.fnd.framework.custom.CustomizationConstants;
import oracle.apps.fnd.framework.webui.beans.OAStaticStyledTextBean;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.OAWebBeanTable;
import oracle.apps.fnd.framework.webui.beans.layout.OAAdvancedSearchBean;
import oracle.apps.fnd.framework.webui.beans.layout.OACellFormatBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAMessageComponentLayoutBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAPageLayoutBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAQueryBean;
import oracle.apps.fnd.framework.webui.beans.layout.OARowLayoutBean;
import oracle.apps.fnd.framework.webui.beans.layout.OASpacerBean;
import oracle.apps.fnd.framework.webui.beans.layout.OATableLayoutBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageRadioGroupBean;
import oracle.cabo.ui.UINode;

public class OAQueryHelper extends OAStackLayoutHelper implements CustomizationConstants {

  // dynamically create UserCustomizationsVO for the passed in WebBean
  // only if it has not already been created before
  private OAViewObject getUserCustomizationsVO(OAPageContext pageContext, OAQueryBean queryBean)
  {
    OAApplicationModule am = pageContext.getRootApplicationModule();
    OAWebBeanTable      table = findWebBeanTableRegion(queryBean);
    
    OAViewObject userCustomizationsVO = null;
    
    
    // table must be non-null here. Metadata may be absent, in which case the non-JRAD branch is
    // used.
    OAWebBeanMetaData metaData = (OAWebBeanMetaData)table.getAttributeValue(META_DATA_CACHE_ATTR);
  
    // JRAD Support
    if ((metaData != null) && metaData.isJRADMetaData(pageContext))
    {
      // The user-customization flag lives on the shared MDS context, so it is set, used and
      // cleared while holding the customization context's lock. Other threads using the same
      // context never see it switched on.
      synchronized(pageContext.getMDSContext().getCustomizationContext())
      {
        JRAD2AKMapper.getInstance().setUserCustFlag(pageContext.getMDSContext(), true);    
        userCustomizationsVO = JRAD2AKMapper.getInstance().getCustomizedPickListVO(pageContext, table, queryBean);
        JRAD2AKMapper.getInstance().setUserCustFlag(pageContext.getMDSContext(), false);
      }  
        
      
    }
    else
    {
      // The instance name includes the poplist name, so each query bean gets its own view object.
      // It is created once per application module and found again on later requests.
      userCustomizationsVO = (OAViewObject)
        am.findViewObject("UserCustomizationsVO" +
                          queryBean.getPersonalizationsPoplistName());
      if (userCustomizationsVO == null)
      {
        userCustomizationsVO = (OAViewObject)
          am.createViewObject("UserCustomizationsVO" +
                              queryBean.getPersonalizationsPoplistName(),
                              "oracle.apps.fnd.framework.custom.server.UserCustomizationsVO");
      }
      boolean bCustomizationCached = ((OAPageContextImpl)pageContext).isCustomizationCached(table);
    
      // The query runs only when the view object was never prepared or the table's customization
      // is not cached. Otherwise the rows from an earlier request are reused.
      if (!userCustomizationsVO.isPreparedForExecution() || !bCustomizationCached)
      {
        // set up bind variables and execute query:
        String regionCode = (String)table.getAttributeValue(REGION_CODE);
        // The table's region application id attribute must be set, because toString is called on
        // it directly.
        String regionApplId = table.getAttributeValue(REGION_APPLICATION_ID).toString();
        String userId = Integer.toString(am.getOADBTransaction().getUserId());
        // Earlier bind values are cleared first, so the four positional binds set next are the
        // only ones. Their order (region code, application id, user id, then the literal "80")
        // must match the positions in the view object's where clause.
        userCustomizationsVO.setWhereClauseParams(null);
        userCustomizationsVO.setWhereClauseParam(0, regionCode);
        userCustomizationsVO.setWhereClauseParam(1, regionApplId);
        userCustomizationsVO.setWhereClauseParam(2, userId);
        userCustomizationsVO.setWhereClauseParam(3, Integer.toString(80));
        userCustomizationsVO.executeQuery();
      }
    }
    return userCustomizationsVO;
  }

  private void prepareStaticHelpText(OAPageContext pageContext, 
                                     OAWebBean parent, 
                                     OAWebBean advSearchRegion,
                                     OAQueryBean queryBean)
  {
      OAWebBeanFactory factory = pageContext.getWebBeanFactory();
      //default
      OAWebBean tableParent = null;
      // check to see where the static text would need to be placed
      if ("search".equals(queryBean.getCurrentSearchPanel()))
      {
        // if the simple searchpanel is based on a messagecomponent layout,
        // we need to get the static text from the messagecomponent layout 
        // sub-region.
        UINode[] stackLayoutNodes = findAllBeansOfStyle(parent, "STACK_LAYOUT");
        
         
        OAWebBean baseRegion = findDefaultRenderedRegionRecursive(queryBean, true);
        
        // With no stack layout, help text is only placed when the default region is a message
        // component layout. Any other region returns without adding text.
        if (stackLayoutNodes == null)
        {
          baseRegion = findDefaultRenderedRegionRecursive(queryBean, true);
          if (baseRegion instanceof OAMessageComponentLayoutBean)
            tableParent = parent;
          else
            return;
        }
        else
          tableParent = (OAWebBean)stackLayoutNodes[0];
        
      }
      else if ("advancedSearch".equals(queryBean.getCurrentSearchPanel()))
        tableParent = parent;
      
      OAStaticStyledTextBean[] staticTexts = null;
      
      if (tableParent != null)
        staticTexts = findAllIndexedStaticText(tableParent);
    
      if ("search".equals(queryBean.getCurrentSearchPanel())
          && (queryBean.isResultsBasedSearch() || queryBean.isAutoCustomizationCriteria()))
      {
        // If using subtab/searchstrip based QBE,
        // replace the default instructions with those of QBE.
        staticTexts = queryBean.getSimpleSearchInstructionTexts();
      }
      else if ("advancedSearch".equals(queryBean.getCurrentSearchPanel()))
      {
        // Existing labels are detached first, so the advanced instructions replace them rather
        // than appearing twice.
        if (staticTexts != null)
          removeIndexedChildrenFromParent(pageContext, staticTexts);
        staticTexts = queryBean.getAdvancedSearchInstructionTexts();
        // When the match condition is hidden, append an informational message.
        if (queryBean.isMatchConditionHidden())
        {
          // Copies the instructions into an array one slot longer and puts the hidden-match
          // message last. For example, 2 texts become 3.
          int len = staticTexts.length;
          OAStaticStyledTextBean[] humanReadableTexts = new OAStaticStyledTextBean[len+1];
          for(int x = 0; x < staticTexts.length; x++)
            humanReadableTexts[x] = staticTexts[x];
  
          String msg = pageContext.getMessage("FND", "MATCH_CONDITION_HIDDEN_TEXT", null);
          OAStaticStyledTextBean temp = (OAStaticStyledTextBean)pageContext.getWebBeanFactory().createWebBean(pageContext, "LABEL");
          temp.setCSSClass("OraInstructionText");
          temp.setText(msg);
          humanReadableTexts[len] = temp;

          queryBean.setAdvancedSearchInstructionTexts(humanReadableTexts);
          staticTexts = humanReadableTexts;
        }          
      }
      else if ("customize".equals(queryBean.getCurrentSearchPanel()))
        staticTexts = queryBean.getCustomizeInstructionTexts();
      
      // Nothing is laid out when no texts were found or configured. An empty array from
      // findAllIndexedStaticText ends here too.
      if (staticTexts == null || staticTexts.length < 1)
        return;
      
      // now add the static texts to the UI:
      
      OATableLayoutBean tableLayout = (OATableLayoutBean)
        factory.createWebBean(pageContext, "TABLE_LAYOUT");
      StringBuffer strSupportInfo = new StringBuffer();
      for (int i=0; i<staticTexts.length; i++)
      {
        OAStaticStyledTextBean staticText = staticTexts[i];
        // first remove the staticText from its current parent:
        OAWebBean oldParent = (OAWebBean) staticText.getAttributeValue(PARENT);
        // Each text is detached from its current parent before it is added to a row, so it appears
        // only once in the tree.
        if (oldParent != null)
        {
          String nodeName = staticText.getUINodeName();
          int index = pageContext.findChildIndex(oldParent, nodeName);
          oldParent.removeIndexedChild(index);
        }
        // add the staticText to a row of our table:
        OARowLayoutBean rowLayout = (OARowLayoutBean)
          factory.createWebBean(pageContext, "ROW_LAYOUT");
        tableLayout.addIndexedChild(rowLayout);
        rowLayout.addIndexedChild(staticText);
        // Collects the texts, each followed by a space, for the radio group's short description
        // below.
        if(staticText.getText(pageContext)!=null)
           strSupportInfo.append(staticText.getText(pageContext)).append(" ");
      }
      // finish touches to the UI by modifying the advanced search panel or 
      // doing the layout from scratch, as appropriate:
      OASpacerBean hideSpacer = (OASpacerBean)factory.createWebBean(pageContext, "SPACER");
      hideSpacer.setHeight("10");
      // Without an advanced search region, the table, with a 10-pixel spacer row at its end,
      // becomes the parent's first child.
      if (advSearchRegion == null) // add table as new 1st child of the parent
      {
        OARowLayoutBean row = (OARowLayoutBean)factory.createWebBean(pageContext, "ROW_LAYOUT");
        
        row.addIndexedChild(hideSpacer);
        tableLayout.addIndexedChild(row);
        
        parent.addIndexedChild(0, tableLayout);
      } 
      else // modify advanced search panel's 1st row with table layout
      {
        // The advanced search region must start with a row layout. Otherwise PANEL_ROW_NOT_FOUND
        // is thrown before anything is changed.
        if (advSearchRegion.getIndexedChildCount() < 1 || !(advSearchRegion.getIndexedChild(0) instanceof OARowLayoutBean))
          throw new OAException("FND", "PANEL_ROW_NOT_FOUND");
        OARowLayoutBean oldRow0 = (OARowLayoutBean)advSearchRegion.getIndexedChild(0);
        OACellFormatBean cell = (OACellFormatBean)
          factory.createWebBean(pageContext, "CELL_FORMAT");
        // The new cell goes in front of the row's existing cells.
        oldRow0.addIndexedChild(0, cell);
        cell.setHAlign("start");
        cell.addIndexedChild(tableLayout);
        
        cell.addIndexedChild(hideSpacer);
        
        if("advancedSearch".equals(queryBean.getCurrentSearchPanel()))
        {
            OAAdvancedSearchBean  advSearchRegion2   = (OAAdvancedSearchBean) findAdvancedSearchRegion(queryBean);
            if(advSearchRegion2!=null)
            {
                OAMessageRadioGroupBean matchConditionRadioGroup = (OAMessageRadioGroupBean)
                  advSearchRegion2.findIndexedChildRecursive("advancedSearchRadioGroup");
                // shortdesc property of the radio button group should be also set now.
                if(matchConditionRadioGroup!= null && strSupportInfo != null)
                  matchConditionRadioGroup.setShortDesc(strSupportInfo.toString());
            }
        }
      }
  }
  
  private OAStaticStyledTextBean[] findAllIndexedStaticText(OAWebBean root)
  {
    // Only direct children with style LABEL are collected, not deeper ones. The result is an empty
    // array, never null, when none match.
    int numKids = root.getIndexedChildCount();
    Vector v = new Vector(numKids);
    for (int i=0; i<numKids; i++)
    {
      OAWebBean  kid = (OAWebBean)root.getIndexedChild(i);
      if ("LABEL".equals(kid.getStyle()))
        v.addElement((OAStaticStyledTextBean)kid);
    }
    OAStaticStyledTextBean[] result = new OAStaticStyledTextBean[0];
    result = (OAStaticStyledTextBean[])
     OACommonUtils.toArray(result, v);
    return result;
  }
  
  private OAStaticStyledTextBean[] getDefaultSimpleSearchStaticTexts(OAPageContext pageContext, String text)
  {
    OAWebBeanFactory factory = pageContext.getWebBeanFactory();
    // default text
    OAStaticStyledTextBean  defaultText = (OAStaticStyledTextBean)
      factory.createWebBean(pageContext, "LABEL");
    defaultText.setCSSClass("OraInstructionText");
    // Null or empty text falls back to the FND_INQUIRIES_GO message.
    text = (text == null || "".equals(text))?pageContext.getMessage("FND", "FND_INQUIRIES_GO", null):text;
    defaultText.setText(text);
    
    return new OAStaticStyledTextBean[] { defaultText };
  }

  private OAStaticStyledTextBean[] getDefaultAdvancedSearchStaticTexts(OAPageContext pageContext, String text)
  {
    OAWebBeanFactory factory = pageContext.getWebBeanFactory();
    OAStaticStyledTextBean defaultText2 = (OAStaticStyledTextBean)
      factory.createWebBean(pageContext, "LABEL");
    defaultText2.setCSSClass("OraInstructionText");
    // Null or empty text falls back to the ADVANCED_SEARCH_TIP message.
    text = (text == null || "".equals(text))?pageContext.getMessage("FND", "ADVANCED_SEARCH_TIP", null):text;
    defaultText2.setText(text);
    
    return new OAStaticStyledTextBean[] { defaultText2 };
  }

  private OAStaticStyledTextBean[] getDefaultCustomizeStaticTexts(OAPageContext pageContext, String text)
  {
    OAWebBeanFactory factory = pageContext.getWebBeanFactory();
    OAStaticStyledTextBean defaultText3 = (OAStaticStyledTextBean)
      factory.createWebBean(pageContext, "LABEL");
    defaultText3.setCSSClass("OraInstructionText");
    // Unlike the other defaults, customize text has no fallback message and is set as given.
    defaultText3.setText(text);
    
    return new OAStaticStyledTextBean[] { defaultText3 };
  }

  public static String getRegionKey(OAWebBean advSearchRegion)
  {
    // Produces the colon form "PO_TABLE:201". It is a different format from the "__" keys, so keys
    // from the two families never match each other.
    return
      new StringBuffer((String)advSearchRegion.getAttributeValue(REGION_CODE))
      .append(":")
      .append(advSearchRegion.getAttributeValue(REGION_APPLICATION_ID).toString())
      .toString();
  }

  public static String getRegionKey(OAPageContext pageContext, OAWebBean bean)
  {
    return getRegionKey(pageContext, (OAWebBeanMetaData)bean.getAttributeValue(META_DATA_CACHE_ATTR));
  }

  public static String getRegionKey(OAPageContext pageContext, OAWebBeanMetaData metaData)
  {
    String docRef = null;
    if ((metaData != null) && metaData.isJRADMetaData(pageContext))
      docRef = ((JRADWebBeanMetaData)metaData).getJRADMElement(pageContext).getDocumentReference(pageContext.getMDSContext());
    else
    {
      // Build the document reference from the root region code and application id.
      String rootRegionCode = pageContext.getRootRegionCode();
      String rootRegionAppId = pageContext.getRootRegionApplicationId();
      
      if(rootRegionCode != null && rootRegionAppId != null)
      {       
        // Builds the document reference from the root region, e.g. code "PO_SEARCH" and app id
        // "201" give "PO_SEARCH__201". The extra 2 in the capacity is for the separator.
        docRef = new StringBuffer(rootRegionCode.length()+rootRegionAppId.length()+2)
                  .append(rootRegionCode)
                  .append("__")
                  .append(rootRegionAppId).toString();  
      }
    }
    
    // Without a root region the key still gets built, starting with "__".
    if (docRef == null)
      docRef = "";
    
    // metaData is dereferenced here on every path, so callers must pass non-null metadata.
    String currentRegionCode = metaData.getRegionCode(pageContext);
    String currentRegionAppId = Integer.toString(metaData.getRegionApplicationId(pageContext));
    // The 4 covers the two "__" separators. For example, "PO_SEARCH__201" plus region "PO_TABLE"
    // in app 201 gives "PO_SEARCH__201__PO_TABLE__201".
    StringBuffer keyBuffer = new StringBuffer(docRef.length() + currentRegionCode.length() + currentRegionAppId.length()+ 4);
             
    keyBuffer.append(docRef)
             .append("__")
             .append(currentRegionCode)
             .append("__")
             .append(currentRegionAppId);
           
    return keyBuffer.toString();
    
  
  }


  public static String getRegionKey(OAWebBean bean, String regionCode)
  {
    return
      new StringBuffer(regionCode)
      .append(":")
      .append(bean.getAttributeValue(REGION_APPLICATION_ID).toString())
      .toString();
  }

  protected OAViewObject getViewObject(OAPageContext pageContext, OAWebBeanTable table)
  {
    OAViewObject vo = table.getTableHelper().getViewObject(pageContext, table);
    // Falls back first to the view usage name stored on the table, then to the table's application
    // module, then to the root application module.
    if(vo == null)
    {
      // Fall back to the view usage name stored on the table.
      String tableVUN = (String) table.getAttributeValue(OAAKQueryPkgCO.DYNAMIC_VIEW_USAGE_NAME);

      if (tableVUN != null && !"".equals(tableVUN))
      {
        table.setViewUsageName(tableVUN);
        OAApplicationModule am = pageContext.getApplicationModule(table);
        // fall back to the root application module
        if(am == null)
          am = pageContext.getRootApplicationModule();
  
        if(am != null)
        {
          vo = (OAViewObject)(am.findViewObject(tableVUN));
        }
      }
      // Set the view usage name on the children.
      table.getTableHelper().setChildrenViewUsageNames(table, tableVUN);
    }

    if (vo == null)
    {
      // A table with no resolvable view object always ends in CANNOT_FIND_VIEWOBJECT rather than
      // returning null.
      throw new OAException("FND", "CANNOT_FIND_VIEWOBJECT");
    }

    return vo;
  }

  public static String purgeRedirectUrl(String redirectUrl)
  {
    // Replacement is case-sensitive, so the capitalised values get their own pairs. Each value is
    // removed in both its '?' form and its '&' form.
    return OACommonUtils.replace(OACommonUtils
      .replace(OACommonUtils.replace(OACommonUtils.replace(OACommonUtils.replace(OACommonUtils.replace(OACommonUtils.replace(OACommonUtils.replace(
         OACommonUtils.replace(OACommonUtils.replace(OACommonUtils.replace(OACommonUtils.replace(
           OACommonUtils.replace(OACommonUtils.replace(OACommonUtils.replace(OACommonUtils.replace(redirectUrl,
             "?searchType=search", ""),        "&searchType=search", ""),
             "?searchType=advancedSearch", ""),"&searchType=advancedSearch", ""),
             "?searchType=customize", ""),     "&searchType=customize", ""),
             "?searchType=customize", ""),     "&searchType=customize", ""),
             "?searchType=simple", ""),        "&searchType=simple", ""),
             "?searchType=Simple", ""),        "&searchType=Simple", ""),
             "?searchType=advanced", ""),        "&searchType=advanced", ""),
             "?searchType=Advanced", ""),        "&searchType=Advanced", "");
  }

  /**
   * Removes the query parameters that represent the search/advanced search/view customization state.
   */
  private String purgeRedirectUrl(OAPageContext pageContext, OAQueryBean queryBean, String redirectUrl, boolean bUseFwkParams)
  {
    String pURL = null;
    
    if (bUseFwkParams)
    {
      // The per-bean parameter name, e.g. "fwkSTPO_SEARCH__201__PO_TABLE__201". Only the three
      // panel values are removed for it.
      String rgKey = "fwkST" + getRegionKey(pageContext, queryBean);
      
      pURL =  OACommonUtils.replace(OACommonUtils.replace(OACommonUtils.replace(OACommonUtils.replace(OACommonUtils.replace(OACommonUtils.replace(redirectUrl,
                                            new StringBuilder().append('?').append(rgKey).append("=").append("search").toString(), ""),
                                            new StringBuilder().append('&').append(rgKey).append("=").append("search").toString(), ""),
                                            new StringBuilder().append('?').append(rgKey).append("=").append("advancedSearch").toString(), ""),
                                            new StringBuilder().append('&').append(rgKey).append("=").append("advancedSearch").toString(), ""),
                                            new StringBuilder().append('?').append(rgKey).append("=").append("customize").toString(), ""),
                                            new StringBuilder().append('&').append(rgKey).append("=").append("customize").toString(), "");
    }
    else
    {
      pURL = purgeRedirectUrl(redirectUrl);
    }
    
    return pURL;
    
  }

  private void saveReturnToQueryUrl(OAPageContext pageContext, OAWebBeanTable queryBeanTable)
  {
    // save Current Url for redirect
    String returnToQueryBeanKey = getRegionKey(queryBeanTable) + "returnToQueryBean";
    // The session key is the colon region key plus "returnToQueryBean", e.g.
    // "PO_TABLE:201returnToQueryBean". It is added to the persist list so it is kept for later
    // requests.
    pageContext.putSessionValue(returnToQueryBeanKey,
                                   pageContext.getCurrentUrlForRedirect());
    pageContext.addSessionValueKeyToPersistList(returnToQueryBeanKey);
  }
  
  
  private void storeReturnToQueryUrl(OAPageContext pageContext, OAWebBeanTable queryBeanTable, String regionKey)
  {
    // Same as the above, but the key is built from the given region code instead of the table's
    // own.
    String returnToQueryBeanKey = getRegionKey(queryBeanTable, regionKey) + "returnToQueryBean";
    pageContext.putSessionValue(returnToQueryBeanKey,
                                   pageContext.getCurrentUrlForRedirect());
                                   
    pageContext.addSessionValueKeyToPersistList(returnToQueryBeanKey);
                                   
  }
  
  private void removeIndexedChildrenFromParent(OAPageContext pageContext, OAWebBean[] children)
  {
    for (int i = 0; i < children.length; i++)
    {
      OAWebBean webbean = (OAWebBean) children[i];
      OAWebBean oldParent = (OAWebBean)webbean.getAttributeValue(PARENT);
      if (oldParent != null)
      {
        String nodeName = webbean.getUINodeName();
        int index = pageContext.findChildIndex(oldParent, nodeName);
        oldParent.removeIndexedChild(index);
      }
    }
  }

  private void redirectWithSearchType(OAPageContext pageContext, OAQueryBean queryBean)
  {
    /*
     * Redirects to a URL that carries the search type when the request has no
     * search state for this query bean, or when its "searchType" state came from
     * another query bean.
     */
    

    String [] searchParam = getSearchParamFromRequest(pageContext, queryBean, null);
    boolean bDoRedirect = false;
    
    if ( searchParam != null &&
         searchParam.length >= 1)
    {
      // A search param array with exactly one entry is rejected. Name and value are always read as
      // a pair.
      if (searchParam.length < 2)
        throw new OAException("FND", "SEED_MESSAGE");
      
      String param0 = searchParam[0];
      // There is a query bean state; check which query bean it belongs to.
      if ( param0 != null &&
           "searchType".equals(param0))
      {
        String fwkQBSearchTypeSource = pageContext.getParameter("fwkQBSearchTypeSource");
        // The plain "searchType" state belongs to another query bean when the source key differs,
        // so this bean needs its own state. A missing source key is taken as belonging to this
        // bean.
        if (fwkQBSearchTypeSource != null && !fwkQBSearchTypeSource.equals(getRegionKey(pageContext, queryBean)))
          bDoRedirect = true;
      }
    }
    else
    {
      // No search state in the request at all, so a redirect is needed to put one there.
      bDoRedirect = true;
    }
    
    if (bDoRedirect)
    {
      String param = getSearchParamNameForRequest(pageContext, queryBean);
      if (param == null || "".equals(param))
        throw new OAException("FND", "CANNOT_COMPUTE_SEARCH_PANEL");
        
      String mySearchPanel = getSearchPanel(pageContext, queryBean, null);
      if (mySearchPanel == null || "".equals(mySearchPanel))
        throw new OAException("FND", "CANNOT_COMPUTE_SEARCH_PANEL");

      String [] searchParamBackup = {param, mySearchPanel};  

      // Stores the computed name/panel pair before redirecting, so it is kept when the redirected
      // request arrives.
      saveSearchParam(pageContext, queryBean, searchParamBackup);

      OAWebBeanMetaData metaCache = null;
      OAPageLayoutBean pageLayout = null;
      MDSContext mdsContext = pageContext.getMDSContext();
      MElement pgData = null;
      
      metaCache = (OAWebBeanMetaData)queryBean.getAttributeValue(META_DATA_CACHE_ATTR);
      pageLayout = (OAPageLayoutBean)OAWebBeanUtils.findParentByType(queryBean, "PAGE_LAYOUT", null);

      if (metaCache != null)
        pgData = findPageLayoutData(pageContext, metaCache);
      
      String redirectUrl = null;
      
      // URL building is tried in this order: the live bean tree under a page layout, then the
      // page's metadata, then the manual build below.
      if (pageLayout != null)
        redirectUrl = buildUrlWithWebBean(pageContext, queryBean);
      else if (pgData != null)
        redirectUrl = buildUrlWithMetaData(pageContext, queryBean);
      else
      {
        // Use the plain "searchType" parameter unless the page holds a query bean
        // that is not explicitly rendered=false or whose rendered property is bound.
        OAPageLayoutBean rgn = pageContext.getPageLayoutBean();

        // url without any query parameter for the desired search panel
        String baseUrl = pageContext.getCurrentUrlForRedirect();

        String queryParamName =  null;
        boolean bUseSearchType = true; 
        
        if (rgn != null)
        {
          UINode[] queryBeansInCurrentRequest = OAQueryUtils.findAllBeansOfType(rgn, OAQueryBean.class);

          if ( queryBeansInCurrentRequest != null)
          {
            int len = queryBeansInCurrentRequest.length;
            UINode current = null;
            
            for (int i = 0; i < len; i ++)
            {
              current = queryBeansInCurrentRequest[i];
              
                                
              if (current instanceof OAWebBean)
              {
                OAWebBean q = (OAWebBean)queryBeansInCurrentRequest[i];
                
                // An unset rendered attribute (null) counts as rendered. Any query bean that is
                // not explicitly false, or whose rendered value is bound, switches to the per-bean
                // fwkST parameter name.
                if (!Boolean.FALSE.equals(q.getAttributeValue(pageContext.getRenderingContext(), RENDERED_ATTR))
                    || isRenderedBound(pageContext, q)
                   )
                {
                  bUseSearchType = false;
                  break;
                }
              }
            }
            
          }
        }

        if (bUseSearchType)
          queryParamName = "searchType";
        else
          queryParamName = getfwkSTQueryParamName(pageContext, queryBean);
          
        String mySearchPanel2 = getSearchPanel(pageContext, queryBean, null);
            
        // Appends with '&', so the current redirect URL is expected to carry a query string
        // already. An example result is "...&searchType=advancedSearch".
        redirectUrl  = baseUrl + '&' + queryParamName + '=' + mySearchPanel2;
            
        // Only the shared "searchType" parameter is tagged with its owner. This is what the source
        // check above compares against on the next request.
        if ("searchType".equals(queryParamName))
        {
          String fwkQBSearchTypeSource = getRegionKey(pageContext, queryBean);
          redirectUrl = new StringBuilder().append(redirectUrl).append('&').append("fwkQBSearchTypeSource").append('=').append(fwkQBSearchTypeSource).toString();
        }
      }
        
      // Redirect only for non form submissions; a menu request resets the breadcrumb.
      if (!pageContext.isFormSubmission())
      {
        String breadcrumb;
        String menu = pageContext.getParameter("menu");
        
        // A menu request sends breadcrumb "N". Other requests keep the current breadcrumb value.
        if ("Y".equals(menu))
          breadcrumb = "N";
        else
          breadcrumb = pageContext.getBreadCrumbValue();
        pageContext.redirectImmediately(redirectUrl, ((OAPageContextImpl)pageContext).getRetainAMValue(), breadcrumb);
      }
    }// redirect if..
      
    // This runs on every path, including after the redirect branch. The value saved last is
    // therefore the request's own array, which may be null.
    saveSearchParam(pageContext, queryBean, searchParam);
    
  }

  // -------------------- Begin meta data related items ---------------------------------

  private String buildUrlWithMetaData(OAPageContext pageContext, OAQueryBean queryBean)
  {
    MDSContext mdsContext = pageContext.getMDSContext();
    OAWebBeanMetaData metaCache = (OAWebBeanMetaData)queryBean.getAttributeValue(META_DATA_CACHE_ATTR);
    MElement pgData = findPageLayoutData(pageContext, metaCache);
    OAWebBeanMetaData[] descendants =
    OAWebBeanHelper.findAllMetaDataOfStyle(pageContext, JRAD2AKMapper.getInstance().getJRADWebBeanMetaData(mdsContext, pgData), "QUERY_BEAN");
   
    String baseUrl = pageContext.getCurrentUrlForRedirect();
    String redirectUrl = baseUrl;
    if (descendants != null)
    {
      int len = descendants.length;
      OAWebBeanMetaData currentMetaCache = null;
      String queryParamName =  null;
      String mySearchPanel3 = null;

      
      for (int i = 0; i < len; i ++)
      {
        currentMetaCache = (OAWebBeanMetaData)descendants[i];

        // Every query bean on the page gets a parameter. The bean being processed uses
        // "searchType" and the others use their fwkST names, so all panels survive the redirect.
        if (getRegionKey(pageContext, currentMetaCache).equals(getRegionKey(pageContext, metaCache)))
          queryParamName = "searchType";
        else
          queryParamName = getfwkSTQueryParamName(pageContext, currentMetaCache);
          

        mySearchPanel3 = getSearchPanel(pageContext, null, currentMetaCache);

        redirectUrl  = redirectUrl + '&' + queryParamName + '=' + mySearchPanel3;
        
        if ("searchType".equals(queryParamName))
        {
            // In this branch the current entry has the same region key as queryBean, so the source
            // key names this bean.
            String fwkQBSearchTypeSource = getRegionKey(pageContext, queryBean);
            redirectUrl = new StringBuilder().append(redirectUrl).append('&').append("fwkQBSearchTypeSource").append('=').append(fwkQBSearchTypeSource).toString();
        }
        
      }
    }
    
    return redirectUrl;
  }
}
