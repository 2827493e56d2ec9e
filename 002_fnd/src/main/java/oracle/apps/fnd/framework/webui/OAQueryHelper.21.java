package oracle.apps.fnd.framework.webui;
import java.util.HashMap;
import oracle.adf.mds.MDSContext;
import oracle.adf.mds.MElement;
import oracle.adf.mds.MetadataDefException;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.custom.CustomizationConstants;
import oracle.apps.fnd.framework.server.OAApplicationModuleImpl;
import oracle.apps.fnd.framework.server.OAViewDef;
import oracle.apps.fnd.framework.server.OAViewDefImpl;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.OAWebBeanTable;
import oracle.apps.fnd.framework.webui.beans.layout.OAAdvancedSearchBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAPopupBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAQueryBean;
import oracle.jbo.AttributeDef;
import oracle.jbo.Row;
import oracle.jbo.ViewObject;
import oracle.jbo.server.ViewObjectImpl;

public class OAQueryHelper extends OAStackLayoutHelper implements CustomizationConstants
{
    /**
     * Binds a searchable DFF child bean to a per-query dynamic VO. The view usage is resolved from
     * the query bean's table first, then from its children, then from the JRAD document.
     */
    protected static void initSearchableDFFBean(
        OAPageContext         pageContext,
        OAApplicationModuleImpl   mPage,
        OAQueryBean           queryBean,
        OAAdvancedSearchBean  advancedSearchBean,
        OAWebBean             searchChildBean,
        boolean originalChildUINodeName)
    {
      // Without a query bean the fixed name "SaveSearch" stands in as the query name inside the
      // dynamic VO name.
      String queryUIName = (queryBean !=null)?queryBean.getID():"SaveSearch";
      if (searchChildBean == null)
        return;

      OAWebBeanTable table = null;
      OAWebBeanMetaData metaData = null;
      String vUsage = null;
      //The view usage may already be set in the query bean's table
      if (queryBean != null)
      {
        table = findTableRegion(queryBean);
        vUsage = table.getViewUsageName();
        if (vUsage == null)
        {
          //Get the metadata of the query bean table
          metaData =
            (OAWebBeanMetaData)table.getAttributeValue(META_DATA_CACHE_ATTR);
          if (metaData != null)
          {
            //Get the child meta data of the table
            OAWebBeanMetaData[] childrenMetaData =
              metaData.getWebBeanChildrenMetaData(pageContext);

            if (childrenMetaData != null)
            {
              //Take the first view usage found among the children
              for (int i = 0; i < childrenMetaData.length; i++)
              {
                // The first child that reports a non-null view usage wins. Later children are not
                // consulted.
                vUsage = (childrenMetaData[i].getViewUsageName(pageContext));
                if (vUsage != null)
                  break;
              }
            }
          }
        }
      }

      // The JRAD document named by the "jradRef" request parameter is consulted only when the
      // table gives no view usage.
      if (vUsage == null)
      {
        // Fall back to the view usage of the referenced JRAD document
        String jradRef = pageContext.getParameter("jradRef");
        if (jradRef != null)
        {
          MDSContext mdsContext = pageContext.getMDSContext();
          MElement jradDocument = null;
          try
          {
            jradDocument =
              MElement.findElement(mdsContext, jradRef);
          }
          catch (MetadataDefException e)
          {

          }
          // If the lookup throws or finds nothing, vUsage stays null.
          if (jradDocument != null)
          {
            OAWebBeanMetaData queryBeanMetaData =
              JRAD2AKMapper.getInstance().getJRADWebBeanMetaData(mdsContext,
                                                   jradDocument);
            vUsage =
                queryBeanMetaData.getViewUsageName(pageContext);
            if (vUsage == null)
            {
              OAWebBeanMetaData[] daug =
                queryBeanMetaData.getWebBeanChildrenMetaData(pageContext);
              for (int i = 0; i < daug.length; i++)
              {
                vUsage =
                    (daug[i].getViewUsageName(pageContext));
                if (vUsage != null)
                {
                  break;
                }
              }
            }
          }
        }
      }
      ViewObject searchItemVo = null;
      metaData =
          (OAWebBeanMetaData)searchChildBean.getAttributeValue(META_DATA_CACHE_ATTR);
      // When false, the bean is marked as a dynamic flex search bean and its VO is keyed by its
      // own node name. When true, the VO is keyed by the original node name held by the advanced
      // search bean.
      if (!originalChildUINodeName)
      {
        //Set the render mode for this bean
        searchChildBean.setAttributeValue(FLEXFIELD_DFF_POPUP_ENANBLED_ATTR, Boolean.TRUE);
        searchChildBean.setAttributeValue("FLEX_SEARCH_DYNAMIC_BEAN", Boolean.TRUE);
        searchItemVo =
            getDynamicVOForFlex(pageContext, mPage, queryUIName, searchChildBean.getUINodeName(),
                                vUsage);
      }
      else
      {
        /** The original UINodeName of the attribute is received directly from the
        *   advancedSearchBean.
        */
        String originalUINodeName =
            advancedSearchBean.getOriginalUINodeName(searchChildBean.getUINodeName());
        searchItemVo =
            getDynamicVOForFlex(pageContext, mPage, queryUIName, originalUINodeName, vUsage);
      }
      // The bean and its cached metadata are both pointed at the dynamic VO, and both have their
      // attribute name cleared, so they stay consistent.
      searchChildBean.setViewUsageName(searchItemVo.getName());
      metaData.setViewUsageName(pageContext, searchItemVo.getName());

      searchChildBean.setViewAttributeName("");
      metaData.setViewAttributeName(pageContext, "");
    }

    /**
     * Clears the dynamic VO of a search item back to a single empty current row.
     */
    protected static void resetDynamicVOForFlex(
      OAPageContext pageContext,
      OAApplicationModuleImpl   mPage,
      String queryUIName,
      String uiNodeName)
    {
      String voName = getDynamicFlexVOName(queryUIName,uiNodeName);
      // Nothing is reset when there is no application module, or when no dynamic VO exists yet for
      // this name.
      if(mPage == null)
        return;
      ViewObject voDynamic = mPage.findViewObject(voName);
      if (voDynamic != null)
      {
        // Steps run in this order: drop the current row, reset, requery with no rows fetched, then
        // insert a blank row and make it current. The VO ends holding one empty current row.
        voDynamic.getCurrentRow().remove();
        /**
        *  Set the max fetch size to 0 to avoid QBT from taking this object into consideration
        **/
        voDynamic.reset();
        voDynamic.setMaxFetchSize(0);
        voDynamic.executeQuery();
        Row emptyRow = voDynamic.createRow();
        voDynamic.insertRow(emptyRow);
        voDynamic.setCurrentRow(emptyRow);
      }

    }

    private static String getDynamicFlexVOName(String queryUIName,String uiNodeName)
    {
      // The name is plain concatenation with no separator, e.g. query "SaveSearch" and node
      // "attr1" give "SearchDFFDynamicVOSaveSearchattr1". The same string is used to create, reset
      // and recognise the dynamic VO, so all three callers must pass matching parts.
      return "SearchDFFDynamicVO"+ queryUIName + uiNodeName;
    }

    private static boolean isDynamicSearchFlexItem(OAWebBean saveSearchHideShow,
                                   OAWebBean dffSearchBean)
    {
      boolean dffBean = false;
      if(dffSearchBean == null)
       return dffBean;
      String dynamicDFFVOName =(String)dffSearchBean.getAttributeValue(VIEW_USAGE_NAME);
      String voName = getDynamicFlexVOName(saveSearchHideShow.getUINodeName(),
                          dffSearchBean.getUINodeName());
      // True only when the bean's view usage equals the generated name, i.e. the bean was bound by
      // initSearchableDFFBean under this query's node name.
      if(voName.equals(dynamicDFFVOName))
        dffBean = true;
      return dffBean;
    }
    /**
     * This method gets the dynamic VO to be used with the calling search item.
     *
     * On the first request a dynamic view object is created with the same
     * attributes as the original VO and an empty row is inserted in it.
     * Later requests reuse the existing dynamic view object.
     */
    private static ViewObject getDynamicVOForFlex(
      OAPageContext pageContext,
      OAApplicationModuleImpl   mPage,
      String queryUIName,
      String uiNodeName,
      String vUsage)
    {
      if(mPage == null)
        return null;
      ViewObject voOriginal = mPage.findViewObject(vUsage);
      String voName = getDynamicFlexVOName(queryUIName,uiNodeName);
      //Record the dynamic VO name for items that are already tracked
      HashMap linkedVOMap =
        (HashMap)pageContext.getTransactionTransientValue("flexItemExists");
      // Only node names already present in the map get their VO name recorded. No new keys are
      // added here.
      if((linkedVOMap != null)&&(linkedVOMap.containsKey(uiNodeName)))
      {
        linkedVOMap.put(uiNodeName,voName);
        pageContext.putTransactionTransientValue("flexItemExists",linkedVOMap);
      }
      //Set when the current row of the dynamic VO is to be removed and re-created
      boolean skipDynamicVOInitialization = false;
      HashMap dffItemsups =
        (HashMap)pageContext.getTransactionTransientValue("KFFSearchItems");
      // The flag is set only for node names listed under "KFFSearchItems", and only while the
      // session value "FLEX_DYN_VO_INIT_SKIP" is not TRUE.
      if ((dffItemsups != null)&&(dffItemsups.containsKey(uiNodeName)))
      {
        if (Boolean.TRUE.equals(pageContext.getTransientSessionValue("FLEX_DYN_VO_INIT_SKIP")))
        {
        }
        else
          //Re initialize this VO
          skipDynamicVOInitialization = true;
      }
      ViewObject voExisting = mPage.findViewObject(voName);
      if (voExisting == null)
      {
        // create a view def which will have same attrs as the original VO
        OAViewDef voDef = mPage.getOADBTransaction().createViewDef();
        ((OAViewDefImpl)voDef).setFullName(voName);
        voDef.setViewObjectClass("oracle.apps.fnd.framework.server.OAViewObjectImpl");
        voDef.setViewRowClass("oracle.apps.fnd.framework.server.OAViewRowImpl");

        int attrCount = voOriginal.getAttributeCount();
        // Every attribute of the original VO is copied as a transient with the same name and Java
        // type, in the same order. Attribute indexes therefore match between the two VOs.
        for (int i = 0; i < attrCount; i++) {
          AttributeDef attrdef = voOriginal.getAttributeDef(i);
          voDef.addTransientAttrDef(attrdef.getName(),
                                    attrdef.getJavaType().getName(), null,
                                    false, (byte) 2);
        }

        //Create dynamic view object and insert an empty row in it
        ViewObject voDynamic= mPage.createViewObject(voName, voDef);
        /**
         * Overriding key attributes to make the generated key SQL Clause
         * work with array binds irrespective of the actual binds in the new view def
         **/
        ((ViewObjectImpl)voDynamic).setKeyAttributeDefs(new int[]{0});

        /**
         *  Set passivation to false for this VO
         * */
        ((ViewObjectImpl)voDynamic).setPassivationEnabled(false);
        /**
       *  Set the max fetch size to 0 to avoid QBT from taking this object into consideration
       * */
        voDynamic.setMaxFetchSize(0);
        // With the max fetch size at 0 the query fetches no rows, so the inserted empty row is the
        // only row. first() makes it current.
        voDynamic.executeQuery();
        Row emptyRow = voDynamic.createRow();
        voDynamic.insertRow(emptyRow);
        voDynamic.first();

        return voDynamic;
      }
      else
      {
        ViewObject voDynamic = voExisting;
        // When the flag is set, the current row is dropped so the block below creates a fresh
        // empty row. Otherwise an existing row, and any values in it, is kept.
        if (skipDynamicVOInitialization &&(voDynamic.getCurrentRow() != null))
        {
          voDynamic.removeCurrentRow();

        }
        /** If there is a current row then no need
         *  to insert an empty row.
         * */
        if (voDynamic.getCurrentRow() == null)
        {
          /**
            * Set the max fetch size to 0 to avoid QBT from taking this object into consideration
            * */
          voDynamic.setMaxFetchSize(0);
          voDynamic.executeQuery();
          Row emptyRow = voDynamic.createRow();
          voDynamic.insertRow(emptyRow);
          voDynamic.setCurrentRow(voDynamic.first());
        }
        return voDynamic;
      }
    }
    private void handleManageSavedSearchPopupOpen(
        OAPageContext pageContext,
        OAWebBean     webBean
    )
    {
        String savedSearchQueryUIName = webBean.getUINodeName();
        String event=
            pageContext.getParameter(savedSearchQueryUIName+":choiceMenu");

        String manageSearchLabel=
            pageContext.getMessage("FND",
                               "FND_QUERY_MANAGE_SEARCH_TXT",
                               null);
        // The menu value is compared with this label text, so the fallback must equal what the
        // choice menu posts when the message is missing.
        if (manageSearchLabel == null || manageSearchLabel.contains("Message not found"))
            manageSearchLabel="Manage Saved Searches";
        if (manageSearchLabel.equals(event))
        {
            OAPopupBean popupBean = (OAPopupBean)
                webBean.findIndexedChildRecursive("manageSavedSearchPopup_"+savedSearchQueryUIName);
            if (popupBean != null)
            {
              //Flag an internal redirect before opening the popup
              pageContext.putSessionValueDirect("LSR_INTERNAL_REDIRECT",Boolean.TRUE);
              pageContext.openPopup(popupBean);
            }
        }
    }


    /**
     * This particular method checks if visualizations are enabled for a QueryBean.
     * The checks are:
     * 1. Check if list search is enabled for the bean.
     * 2. Check if profile 'FND_ENABLE_TABLE_DATA_VISUALIZATIONS' is unset, empty or TRUE.
     * 3. Check if the 'enableDataVisualizations' attribute of the metadata is true.
     *
     * @param bean - The Controller bean
     * @return boolean value stating whether visualizations for a query bean is enabled or not.
     */
    private boolean isQueryBeanVisualizationsEnabled(OAWebBeanMetaData queryBeanMetadata,
                                                   OAPageContext pageContext,
                                                   OAQueryBean bean) {
        //Only listSearchEnabled is checked here, not the enabled property.
        if (!bean.isListSearchEnabled())
            return false;
        //Now check if profile is enabled for query bean visualizations or not.
        String profileValue = pageContext.getProfile("FND_ENABLE_TABLE_DATA_VISUALIZATIONS");

        // Only a null, empty or exactly "TRUE" profile value lets the check continue. Any other
        // value, including "true", disables visualizations.
        if (profileValue != null && !"".equals(profileValue) &&
            !"TRUE".equals(profileValue))
           return false;
        String enableAttrValue =
                (String)queryBeanMetadata.getAttribute(pageContext, "enableDataVisualizations");
        // Unlike the profile, the metadata attribute is matched case-insensitively.
        if ("true".equalsIgnoreCase(enableAttrValue))
          return true;
        //visualizations are not enabled.
        return false;
    }

    /**
     * This method prepares the visualization templates of the query bean from
     * the children of its visualizations grouping.
     *
     * @param pageContext - The page context.
     * @param bean - The controller bean.
     */
    private void prepareQueryBeanVisualizations(OAPageContext pageContext,
                                                OAQueryBean bean,
                                                OAWebBeanMetaData queryBeanMetadata) {
        JRADWebBeanMetaData[] visualizationsMetaData =
            ((JRADWebBeanMetaData)queryBeanMetadata).getChildrenOfGroupingName(pageContext,
                                                                              VISUALIZATIONS);
        //A controller's visualizations child bean can have multiple visualization
        //children each corresponding to each of the visualization templates.
        if (visualizationsMetaData != null && visualizationsMetaData.length > 0) {
            // One template per visualization child, at the same index.
            OAGraphVisualizationTemplateBean[] templates =
                new OAGraphVisualizationTemplateBean[visualizationsMetaData.length];
            for (int i = 0; i < visualizationsMetaData.length; i++) {

                JRADWebBeanMetaData data = visualizationsMetaData[i];
                String yAxisLabel =
                    (String)data.getAttribute(pageContext, "yAxisLabel");
                // The first missing or empty mandatory attribute throws, and no templates are set
                // on the bean.
                if (yAxisLabel == null || "".equals(yAxisLabel))
                    throw new OAException("Y Axis Label for graph visualization is mandatory.");
                String xAxisLabel =
                    (String)data.getAttribute(pageContext, "xAxisLabel");
                if (xAxisLabel == null || "".equals(xAxisLabel))
                    throw new OAException("X Axis Label for graph visualization is mandatory.");
                String metricSQLAggregateFunction =
                    (String)data.getAttribute(pageContext, "metricFunction");
                if (metricSQLAggregateFunction == null || "".equals(metricSQLAggregateFunction))
                    throw new OAException("Metric Function for graph visualization is mandatory.");

                String visualizationDisplayName =
                    (String)data.getAttribute(pageContext, "visualizationdisplayName");
                if (visualizationDisplayName == null || "".equals(visualizationDisplayName))
                    throw new OAException("Visualization Display Name for graph visualization is mandatory.");

                String componentIdentifier = data.getID(pageContext);
                String seriesDimensionAttr =
                    (String)data.getAttribute(pageContext, "seriesDimensionAttr");
                if (seriesDimensionAttr == null || "".equals(seriesDimensionAttr))
                    throw new OAException("series Dimension Attribute " + " for graph " +
                                          "visualization is mandatory.");

                OAGraphVisualizationTemplateBean templateBean =
                    new OAGraphVisualizationTemplateBean();
                templateBean.setComponentIdentifier(componentIdentifier);
                templateBean.setComponentDisplayName(visualizationDisplayName);
                templateBean.setMetricSQLAggregateFunction(metricSQLAggregateFunction);
                templateBean.setXAxisLabel(xAxisLabel);
                templateBean.setYAxisLabel(yAxisLabel);
                templateBean.setSeriesDimension(seriesDimensionAttr);
                                //Optional attribute
                String metricAttribute =
                    (String)data.getAttribute(pageContext, "metricAttribute");
                // Optional attributes are applied whenever they are non-null, so an empty string
                // is still set.
                if (metricAttribute != null)
                    templateBean.setMetricAttribute(metricAttribute);
                //Optional attribute
                String groupDimensionAttribute =
                    (String)data.getAttribute(pageContext, "groupDimensionAttr");
                if (groupDimensionAttribute != null)
                    templateBean.setGroupDimension(groupDimensionAttribute);
                templates[i] = templateBean;
            }
            bean.setVisualizationTemplates(templates);
        } //visualization template beans exist.
    }

}
