/*
 * Prepares, renders and processes a hierarchical grid (HGrid or Gantt) bean on behalf of the table
 * helper it extends. When metadata is applied, search settings are copied onto the grid and the
 * view-in-hierarchy child is parked as a named child. Before rendering, the hierarchy child is
 * turned into a node stamp, a hidden "_p" path field is added, and a data proxy is chosen from the
 * expand/focus event parameters. On submit, each posted row is found again by walking its path
 * through the tree data, checked for staleness, and its selection attribute is synchronized.
 * prepareQuery builds a flat results table for an enclosing query bean and decides which of the
 * two is rendered, while finalizeRequest and updateTreeDataState carry selected node paths across
 * a failover through the transaction.
 */
package oracle.apps.fnd.framework.webui;

import com.sun.java.util.collections.ArrayList;

import java.util.Dictionary;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.StringTokenizer;
import java.util.Vector;

import oracle.adf.mds.MDSContext;
import oracle.adf.mds.MElement;
import oracle.adf.mds.MElementList;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.OAViewObject;
import oracle.apps.fnd.framework.server.OAPlsqlViewObjectImpl;
import oracle.apps.fnd.framework.webui.beans.OAImageBean;
import oracle.apps.fnd.framework.webui.beans.OAStaticStyledTextBean;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.OAWebBeanCheckBox;
import oracle.apps.fnd.framework.webui.beans.OAWebBeanFormElement;
import oracle.apps.fnd.framework.webui.beans.OAWebBeanHGrid;
import oracle.apps.fnd.framework.webui.beans.OAWebBeanRadioButton;
import oracle.apps.fnd.framework.webui.beans.OAWebBeanTable;
import oracle.apps.fnd.framework.webui.beans.form.OAFormValueBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAFlowLayoutBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAQueryBean;
import oracle.apps.fnd.framework.webui.beans.layout.OASpacerBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageLovInputBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageStyledTextBean;
import oracle.apps.fnd.framework.webui.beans.nav.OAHGridHierarchyBean;
import oracle.apps.fnd.framework.webui.beans.nav.OALinkBean;
import oracle.apps.fnd.framework.webui.beans.table.OAColumnBean;
import oracle.apps.fnd.framework.webui.beans.table.OAGanttBean;
import oracle.apps.fnd.framework.webui.beans.table.OAHGridBean;
import oracle.apps.fnd.framework.webui.beans.table.OAMultipleSelectionBean;
import oracle.apps.fnd.framework.webui.beans.table.OASingleSelectionBean;
import oracle.apps.fnd.framework.webui.beans.table.OATableBean;
import oracle.cabo.ui.AttributeKey;
import oracle.cabo.ui.MutableUINode;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.UINode;
import oracle.cabo.ui.beans.StyledTextBean;
import oracle.cabo.ui.collection.ArrayUINodeList;
import oracle.cabo.ui.collection.UINodeList;
import oracle.cabo.ui.data.DataBoundValue;
import oracle.cabo.ui.data.DataObject;
import oracle.cabo.ui.data.ServletRequestDataSet;
import oracle.cabo.ui.data.bind.ComparisonBoundValue;
import oracle.cabo.ui.data.bind.IfBoundValue;
import oracle.cabo.ui.data.bind.NodeAttributeBoundValue;
import oracle.cabo.ui.data.bind.NotBoundValue;
import oracle.cabo.ui.data.bind.OrBoundValue;
import oracle.cabo.ui.data.bind.StringExistsBoundValue;
import oracle.cabo.ui.data.tree.ClientStateHGridDataProxy;
import oracle.cabo.ui.data.tree.DynamicHGridDataProxy;
import oracle.cabo.ui.data.tree.HGridDataProxy;
import oracle.cabo.ui.laf.base.BaseLafUtils;
import oracle.jbo.ComponentObject;
import oracle.jbo.Row;
import oracle.jbo.RowSet;
import oracle.jbo.ViewObject;
import oracle.jbo.server.ViewRowImpl;
import oracle.apps.fnd.framework.OAFwkConstants;

/**
 *FOR INTERNAL USE ONLY - OAWebBeanHGridHelper
 *Helper for HGrid bean
 *@see <b>OAWebBeanHGrid</b> Bean class
 */
public abstract class OAWebBeanHGridHelper extends OAWebBeanTableHelper
{
  // Start of RCS Block
  public static final String RCS_ID = "$Header: OAWebBeanHGridHelper.java 120.18.12020000.15 2019/06/26 03:28:50 devuser ship $";
  /**
   * The header string is registered with VersionInfo under the table package name when the class
   * is loaded.
   */
  public static final boolean RCS_ID_RECORDED =
      VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.webui.table");

  /**
   * Prefix of the named data object key built by getHGridDataObjectName; clearServerCache stores
   * null under the full key to drop the cached tree data object.
   */
  private static final String HGRID_DATA_OBJECT_NAME = "HGRID_DATA_OBJECT";


  //Attribute to hold a pointer from the search table bean back to the originating
  //OAWebBeanHGrid
  static final AttributeKey QUERY_ASSOCIATED_HGRID_ATTR =
      AttributeKey.getAttributeKey("queryAssociatedHGridBean");

  //Attribute to hold a pointer from a OAWebBeanHGrid to search table bean
  static final AttributeKey QUERY_ASSOCIATED_TABLE_ATTR =
      AttributeKey.getAttributeKey("queryAssociatedTableBean");

  /**
   * Key of a Hashtable on the grid that maps each restored node path to itself;
   * updateTreeDataState fills it during failover and finalizeRequest writes it back to the
   * transaction.
   */
  private static final AttributeKey TREE_SEL_DATA_KEY =
      AttributeKey.getAttributeKey("FND_TREE_DATA_OBJECT");

  /**
   * After the base table initialization, TREE_DATA_ATTR is bound to an OADataBoundValueHGrid for
   * this grid, so later reads of the tree data in getRows and updateTreeDataState go through that
   * bound value.
   */
  @Override
  public void initialize(OAWebBean bean, String id)
  {
    super.initialize(bean, id);
    OAWebBeanHGrid grid = (OAWebBeanHGrid)bean;
    grid.setAttributeValue(TREE_DATA_ATTR, new OADataBoundValueHGrid(grid));
  }

  /**
   * The search view usage, search controller class and view-in-hierarchy destination are copied
   * from metadata onto the grid, where prepareQuery reads them back; for MDS metadata the
   * view-in-hierarchy child is also moved out of the indexed children.
   */
  @Override
  protected void setMetaDataProperties(OAPageContext pageContext, OAWebBean bean,
                                       OAWebBeanMetaData metaData, String id)
  {
    super.setMetaDataProperties(pageContext, bean, metaData, id);
    OAWebBeanContainerHelper.setMetaDataProperties(pageContext, this, bean, metaData, id);
    OAWebBeanHGrid grid = (OAWebBeanHGrid)bean;
    // A null metadata value is stored as is, so prepareQuery may later hand null to the results
    // table's setViewUsageName and setControllerClass.
    String viewUsageName = (String)metaData.getAttribute(pageContext, SEARCH_VIEW_NAME_ATTR);
    grid.setAttributeValue(SEARCH_VIEW_NAME_ATTR, viewUsageName);

    String controllerClass =
      (String)metaData.getAttribute(pageContext, SEARCH_CONTROLLER_CLASS_ATTR);
    grid.setAttributeValue(SEARCH_CONTROLLER_CLASS_ATTR, controllerClass);

    String dest = (String)metaData.getAttribute(pageContext, VIEW_IN_HIERARCHY_DEST_ATTR);
    grid.setAttributeValue(VIEW_IN_HIERARCHY_DEST_ATTR, dest);

    if (metaData.isJRADInstance())
    {
        MElement mdsElement = metaData.getJRADMElement(pageContext);
        MDSContext mdsContext = pageContext.getMDSContext();
        MElementList viewInHierChNames = mdsElement.getChildren(mdsContext,
                                                  VIEW_IN_HIERARCHY_CHILD_ATTR);
        if (viewInHierChNames != null)
        {
          // Only the first view-in-hierarchy entry is used; any further entries in the list are
          // ignored.
          MElement viewInHierCh = viewInHierChNames.element(0);
          // The MDS local reference is mapped to the child's id, which is then located among the
          // grid's already added indexed children by findChildIndex.
          String viewInHierChName = JRAD2AKMapper.getInstance().
                      getIDFromRefname(pageContext, viewInHierCh.getLocalRef(mdsContext));


          int viewInHierIndex = pageContext.findChildIndex(grid, viewInHierChName);

          // Save the view in hierarchy child as a named child so that
          // it is not processed as one of the columns

          UINode viewInHierNode = grid.getIndexedChild(viewInHierIndex);
          grid.removeIndexedChild(viewInHierIndex);
          grid.setNamedChild("viewInHierarchy", viewInHierNode);
        }
    }
    // Partial rendering and table actions are processed after the view-in-hierarchy child has left
    // the indexed children, so they see only the column children.
    setPartialRenderProperties(pageContext, bean, metaData);
    processTableActions(pageContext, grid, metaData);
  }

  /**
   * The steps run in a fixed order: the hierarchy child is removed and turned into the node stamp
   * first (throwing if it is missing), then the view usage is set, the hidden path field and PK
   * fields are added, selection and header state is cleared and rebuilt, the proxy is chosen from
   * the event parameters, and failover selection state is restored; PREPARED_FOR_RENDERING is set
   * only after all of these succeed.
   */
  public void prepareForRendering(OAPageContext pageContext, OAWebBean bean)
  {
    OAWebBeanHGrid grid = (OAWebBeanHGrid)bean;


    prepareHierarchyColumn(pageContext, grid);

    // initialize the view usage name
    initViewUsageName(pageContext, grid);
    // The hidden "_p" field posts back each row's tree path, which getRows reads on submit to find
    // the row again.
    addHiddenPathColumn(pageContext, grid);
    OAPageBean.createAndAddHiddenPKFields(pageContext, grid, grid);

    // Existing selection and header settings are cleared before being prepared again, so the
    // prepare calls start from an empty state each time this method runs.
    clearTableSelection(grid);
    clearColumnHeadersAndFormats(grid);
    prepareTableSelection(pageContext, grid);
    prepareColumnHeadersAndFormats(pageContext, grid);
    prepareColumnFooters(pageContext, grid);

    // The proxy is chosen before updateTreeDataState, which may walk paths in the tree data during
    // a failover.
    setProxy(pageContext, grid);
    updateTreeDataState(pageContext, grid);
    grid.setAttributeValue(PREPARED_FOR_RENDERING, Boolean.TRUE);
  }

  /**
   * Joins every path in the grid's selection table into one string, each followed by ';', and
   * stores it in the transaction under "_fnd_hgrid_tree_data" plus the grid ID. For example paths
   * "0_1" and "0_3" become "0_1;0_3;" (in Hashtable enumeration order). Nothing is written when no
   * table is set; in this class the table is set only in the failover branch of
   * updateTreeDataState.
   */
  @Override
  public void finalizeRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    Hashtable treeSelectData = (Hashtable)webBean.getAttributeValue(TREE_SEL_DATA_KEY);

    if (treeSelectData == null)
      return;

    String delim = ";";
    StringBuffer selectionparam = new StringBuffer(20);
    // The key must match the one rebuilt in updateTreeDataState, which reads the value back after
    // a failover.
    String selectionKey = "_fnd_hgrid_tree_data" + webBean.getID();

    if(treeSelectData == null) return;
    Enumeration selected = treeSelectData.elements();

    while (selected.hasMoreElements())
    {
      selectionparam.append(selected.nextElement()).append(delim);
    }
    pageContext.putTransactionValue(selectionKey, selectionparam.toString());
  }

  /**
   * Registers the grid as a request-finalize listener on every call so finalizeRequest runs at the
   * end of the request. Only when a failover event has fired does it load the saved path string
   * from the transaction, put each path in a fresh selection table and walk it with getDataObject
   * so the nodes along it are loaded again.
   */
  private void updateTreeDataState(OAPageContext pageContext, OAWebBeanHGrid grid)
  {
     ((OAPageContextImpl)pageContext).addRequestFinalizeEventListener(grid);

    if (pageContext.isFailoverEventFired())
    {
        OARenderingContext rc = pageContext.getRenderingContext();

        //
        // During a failover, we obtain the saved tree nodes from the
        // transaction and we restore the information for the nodes which
        // were selected.
        //
        OAHGridData hgridData = null;
        OAGanttData ganttData = null;

        if (grid instanceof OAHGridBean)
          hgridData = (OAHGridData)grid.getAttributeValue(rc, TREE_DATA_ATTR);
        else if (grid instanceof OAGanttBean)
        {
          ganttData = (OAGanttData)grid.getAttributeValue(rc, TREE_DATA_ATTR);

          // Initialize the gantt root level if it is not initialized yet
          if (ganttData.getLevel() == -1 && !ganttData.mRootInitialized)
            ganttData.initializeRootLevel(rc);
        }

        //
        // Get the stored tree nodes from the transaction ..
        //
        String selectionKey = "_fnd_hgrid_tree_data" + grid.getID();
        // The table is attached to the grid before the transaction value is read, so even when
        // nothing was saved finalizeRequest later finds an empty table and stores an empty string.
        Hashtable treeSelectData = new Hashtable();
        grid.setAttributeValue(TREE_SEL_DATA_KEY, treeSelectData);

        String selectionparam = (String)pageContext.getTransactionValue(selectionKey);

        if (selectionparam == null)
          return;

        // StringTokenizer skips empty tokens, so the trailing ';' written by finalizeRequest
        // yields no empty path.
        StringTokenizer selectionList = new StringTokenizer(selectionparam, ";");
        while (selectionList.hasMoreElements())
        {
          String path = (String)selectionList.nextElement();
          // Key and value are the same path, so a path listed twice leaves one entry and is
          // written back once.
          treeSelectData.put(path, path);

          if (grid instanceof OAHGridBean)
            getDataObject(rc, hgridData, path);
          else if (grid instanceof OAGanttBean)
            getDataObject(rc, ganttData, path);
        }
    }
  }

  /**
   * Do the following things:
   *  <LI> find the query bean that contains the given hgrid bean; return if there is none
   *  <LI> build a search results table from a copy of the hgrid metadata; throws an
   *       exception if the hierarchy child is missing
   *  <LI> add the results table to the parent of the hgrid bean
   *  <LI> set the QUERY_ASSOCIATED_TABLE_ATTR attribute of the hgrid bean to the results table; set
   *         the QUERY_ASSOCIATED_HGRID_ATTR attribute of the results table to the hgrid bean
   *  <LI> decide whether the results table or the hgrid bean is rendered
   */
  static void prepareQuery(OAPageContext pageContext, OAWebBeanHGrid grid)
  {
    // The grid takes part in a search only when it sits inside a QUERY_BEAN; otherwise nothing is
    // created and its rendered flag is left alone.
    OAQueryBean queryBean = (OAQueryBean)OAWebBeanUtils.findParentByType(grid,
                                                                "QUERY_BEAN",
                                                                OAQueryBean.class);

    if (queryBean == null)
    {
      return;
    }

    OATableBean hgridQueryResultsBean = null;
    // Without cached metadata no results table can be built, and the render decision below is
    // skipped as well.
    OAWebBeanMetaData hGridMetaData = (OAWebBeanMetaData)grid.getAttributeValue(META_DATA_CACHE_ATTR);

    if (hGridMetaData != null)
    {
      // Create a table bean to show the search results.
      // This is skipped if BYPASS_PART_OF_PREPAREQUERY is set on the query bean.
      String childChName = null;
      // The check compares against the Boolean.TRUE instance itself; when the flag is set the
      // table-building block is skipped and the table stored on the grid by an earlier call is
      // reused below.
      if (Boolean.TRUE != queryBean.getAttributeValue("BYPASS_PART_OF_PREPAREQUERY"))
      {
        OAWebBeanMetaData searchTableMetaData;
        if (hGridMetaData.isJRADInstance())
        {
            // Clone the metadata from JRADServerMD to a JRADWebBean MD, since we need to
            // perform modifications on the metadata
            searchTableMetaData = ((JRADWebBeanMetaData)hGridMetaData).getNewInstance(pageContext);
            MElement mdsElement = hGridMetaData.getJRADMElement(pageContext);
            MDSContext mdsContext = pageContext.getMDSContext();
            MElementList viewInHierChNames = mdsElement.getChildren(mdsContext,
                                                                        VIEW_IN_HIERARCHY_CHILD_ATTR);
            if (viewInHierChNames != null)
            {
                MElement viewInHierCh = viewInHierChNames.element(0);
                childChName = JRAD2AKMapper.getInstance().
                                getIDFromRefname(pageContext, viewInHierCh.getLocalRef(mdsContext));

            }
        }
        else
        {
            // Non-MDS metadata is cloned instead, and the child list is replaced on that clone.
            searchTableMetaData = (OAWebBeanMetaData)hGridMetaData.clone();
        }
        OAWebBeanMetaData chNodes[] = searchTableMetaData.getWebBeanChildrenMetaData(pageContext);
        if (chNodes != null)
        {
          boolean treeStyleTbl = false;
          OAWebBeanMetaData viewInHierarchyMeta = null;
          int numOrigNodes = chNodes.length;
          Vector searchTableChildrenVector = new Vector(numOrigNodes - 1);
          // Builds the results table's children from the grid's: hierarchy-style children are
          // dropped, the view-in-hierarchy child is pulled out and appended last, and the rest
          // keep their order. For example [Hier, Name, ViewInHier, Status] becomes [Name, Status,
          // ViewInHier].
          for (int i = 0; (i < chNodes.length); i++)
          {
            OAWebBeanMetaData chMetaData = chNodes[i];
            boolean treeStyleCh=
            "HGRID_HIERARCHY".equals(chMetaData.getStyle(pageContext));
            if ((chMetaData != null) && !treeStyleCh) {
              if(childChName==null || !(childChName.equals(chMetaData.getUINodeName(pageContext))))
                searchTableChildrenVector.addElement(chMetaData);
            }
            if (treeStyleCh)
            {
              treeStyleTbl = true;
            }
            if ((childChName!=null)&& childChName.equals(chMetaData.getUINodeName(pageContext)))
             viewInHierarchyMeta = chMetaData;
          }
          if (viewInHierarchyMeta != null)
            searchTableChildrenVector.addElement(viewInHierarchyMeta);
          // Make sure that a tree node style child is present.
          if (!treeStyleTbl)
            throw new OAException("FND", "FND_HIERARCHY_MISSING");
          int size = searchTableChildrenVector.size();

          OAWebBeanMetaData newChNodes[] = new OAWebBeanMetaData[size];
          for (int i=0; (i<size); i++)
          {
            OAWebBeanMetaData childMD = (OAWebBeanMetaData)searchTableChildrenVector.elementAt(i);
            newChNodes[i] = childMD;
          }
          searchTableMetaData.setWebBeanChildrenMetaData(pageContext, newChNodes);
        }

        OARenderingContext rc = pageContext.getRenderingContext();
        OAWebBeanFactoryImpl fact = (OAWebBeanFactoryImpl)pageContext.getWebBeanFactory();
        // The results table is created from the trimmed metadata with the grid's name and then
        // given the search view usage and controller stored on the grid in setMetaDataProperties.
        hgridQueryResultsBean =
                   (OATableBean)fact.createWebBeanUsingHelper( pageContext,
                                                      "TABLE",
                                                      searchTableMetaData,
                                                      grid.getName(pageContext));
        String usageName = (String)grid.getAttributeValue(rc, SEARCH_VIEW_NAME_ATTR);
        hgridQueryResultsBean.setViewUsageName(usageName);
        String cntrlCls = (String)grid.getAttributeValue(rc, SEARCH_CONTROLLER_CLASS_ATTR);
        hgridQueryResultsBean.setControllerClass(cntrlCls);

        //
        // Upon the seach result table, we need to add on a destination
        // bean.  All results of the search will contain this icon.
        //

        String desc = pageContext.getMessage("FND", "FND_VIEW_IN_HIER_DESC", null);
        // When the metadata names a view-in-hierarchy child, the matching column in the results
        // table is prompted and marked as a special column; if it is not found there, the child
        // stored on the grid as "viewInHierarchy" is reused. Without such a child a hierarchy
        // image linked to the grid's view-in-hierarchy destination is added instead.
        if(childChName!=null)
        {
          MutableUINode destImage = (MutableUINode)hgridQueryResultsBean.
                         getIndexedChild(pageContext.findChildIndex(hgridQueryResultsBean, childChName));
          if(destImage!=null) {
            destImage.setAttributeValue(OAWebBeanConstants.PROMPT_ATTR, desc);
            destImage.setAttributeValue(OAWebBeanConstants.IS_SPECIAL_COLUMN_ATTR, "Y");
          }
          else {
            destImage = (MutableUINode)grid.getNamedChild("viewInHierarchy");
            destImage.setAttributeValue(OAWebBeanConstants.PROMPT_ATTR, desc);
            hgridQueryResultsBean.addIndexedChild(destImage);
          }
        }
        else{
          OAImageBean destImage;
          destImage = (OAImageBean)fact.createWebBean(pageContext, "IMAGE");
          String imageURI =  pageContext.getAppsMediaDirectory() + "hierarchy_enabled.gif";
          destImage.setSource(imageURI) ;
          destImage.setAttributeValue(PROMPT_ATTR, desc);
          destImage.setShortDesc(desc);
          String dest = (String)grid.getAttributeValue(rc, VIEW_IN_HIERARCHY_DEST_ATTR);
          destImage.setDestination(dest);
          hgridQueryResultsBean.addIndexedChild(destImage);
        }
        // The grid and the results table point at each other, which lets the bypass branch below
        // recover the table from the grid on a later call.
        hgridQueryResultsBean.setAttributeValue(QUERY_ASSOCIATED_HGRID_ATTR, grid);
        grid.setAttributeValue(QUERY_ASSOCIATED_TABLE_ATTR, hgridQueryResultsBean);

      // Add the results table as a child of the hgrid's parent.
      MutableUINode parentOfHGridBean = (MutableUINode)grid.getAttributeValue(PARENT);
      // The results table is added next to the grid under the grid's parent, so only the rendered
      // flags decide which of the two is shown.
      parentOfHGridBean.addIndexedChild(hgridQueryResultsBean);
      }

      if (Boolean.TRUE == queryBean.getAttributeValue("BYPASS_PART_OF_PREPAREQUERY"))
      {
        // reuse the results table created earlier
        hgridQueryResultsBean = (OATableBean)grid.getAttributeValue(QUERY_ASSOCIATED_TABLE_ATTR);
      }

      // The search and advanced search panels show results in the flat table; other panels start
      // with the grid unless the checks below say otherwise.
      String curSearchPanel = queryBean.getCurrentSearchPanel();
      boolean isCriteriaBasedRenderMode =
                                ("search".equals(curSearchPanel)||
                                 "advancedSearch".equals(curSearchPanel))
                                ? true
                                : false;
      boolean isCustRenderMode = false;

      //
      // We take a closer look at the customize panel to see whether or not it is even
      // there ..
      //
      if (hGridMetaData.isJRADMetaData(pageContext))
      {
          // A customize panel that has no saved views, and no list search enabled, falls back to
          // the flat results table whenever a simple or advanced search panel exists.
          boolean viewsPresent = OAQueryHelper.isViewsPresent(pageContext, queryBean, grid);
          if (queryBean.isListSearchEnabled())
            viewsPresent = true;

          if ("customize".equals(curSearchPanel) && (viewsPresent == false) &&
              (queryBean.hasSearchPanel() || queryBean.hasAdvancedSearchPanel()))
          {
            isCriteriaBasedRenderMode = true;
          }
      }

      // The personalization view is taken from the first non-blank of: the custApplyandViewResults
      // parameter, the query bean's poplist parameter when the request's queryRegionKey matches
      // this region, the current customization and the default customization.
      if (!isCriteriaBasedRenderMode && "customize".equals(curSearchPanel))
      {
          //
          // Apply the selected personalization view to the hgrid and the results table
          //
          String poplistValue = pageContext.getParameter("custApplyandViewResults");
          String regionKey    = pageContext.getParameter("queryRegionKey");
          String idRegion = OAQueryHelper.getRegionKey(pageContext, queryBean);

          // If the request is for this query region, read the value from its
          // personalizations poplist
          if (((idRegion != null) && (idRegion.equals(regionKey))) && (poplistValue == null || "".equals(poplistValue.trim())))
          {
            poplistValue = pageContext.getParameter(queryBean.getPersonalizationsPoplistName());
          }

          if (poplistValue == null || "".equals(poplistValue.trim()))
          {
            poplistValue = queryBean.getCurrentCustomization() ;
          }
          if (poplistValue == null || "".equals(poplistValue.trim()))
          {
            poplistValue = queryBean.getDefaultCustomization();
          }
          if (poplistValue != null && !"".equals(poplistValue.trim()))
          {
            //
            // We need to propagate this across table and query
            //
            queryBean.setCurrentCustomization(poplistValue);
            String jradViewSource = null;

            // A view value containing '|' is split at the first '|': for "A|B" the source becomes
            // "A" and the view id "B"; without '|' the source stays null and the whole value is
            // the view id.
            if (poplistValue.indexOf("|") != -1)
            {
              int source = poplistValue.indexOf("|");
              jradViewSource = poplistValue.substring(0, source);
              poplistValue = poplistValue.substring(source + 1);
            }
            // The same view id and source are set on both the grid and the results table so that
            // both show the chosen view.
            grid.setAttributeValue(JRAD_CUSTOMIZATION_VIEWID, poplistValue);
            grid.setAttributeValue("jradViewSource", jradViewSource);
            hgridQueryResultsBean.setAttributeValue(JRAD_CUSTOMIZATION_VIEWID, poplistValue);
            hgridQueryResultsBean.setAttributeValue("jradViewSource", jradViewSource);

            // The customize panel switches to the results table only when the query bean yields at
            // least one criteria dictionary or list search is enabled.
            Dictionary[] searchDictionary = queryBean.getCriteria(pageContext);
            queryBean.setAttributeValue("QB_pC", Boolean.TRUE);
            if ((searchDictionary != null && searchDictionary.length > 0) || queryBean.isListSearchEnabled())
              isCustRenderMode = true;
          }
          else
          {
            // No view could be resolved, which is flagged on the query bean and leaves the
            // customize render mode off.
            queryBean.setAttributeValue("VIEW_NOT_SET", Boolean.TRUE);
          }
      }

      hgridQueryResultsBean.setSummary((String)grid.getAttributeValue(SUMMARY_ATTR));

      if (queryBean.isListSearchEnabled())
      {
        isCustRenderMode = true;
      }
      // Exactly one of the two beans is rendered: the results table when a criteria-based or
      // customize results mode applies, the grid otherwise, and queryResultsBean on the query bean
      // points at whichever is shown.
      boolean isRepModeInited = (isCriteriaBasedRenderMode ||
                                 isCustRenderMode);

      if (isRepModeInited)
      {
        hgridQueryResultsBean.setRendered(true);
        grid.setRendered(false);
        queryBean.setAttributeValue("queryResultsBean", hgridQueryResultsBean);
      }
      else
      {
        hgridQueryResultsBean.setRendered(false);
        grid.setRendered(true);
        queryBean.setAttributeValue("queryResultsBean", grid);
      }
    }
  }

  /**
   * Processes posted values row by row: each posted row is found through its path, checked for
   * stale data, made current while the children process their values, then has its LOVs and the
   * row itself validated. Row validation errors are collected and raised together at the end, and
   * the posted selection is copied into the selection attribute of the rows.
   */
  @Override
  public void processFormDataChildren(OAPageContext pageContext, OAWebBean webBean)
  {
    OAWebBeanHGrid grid = (OAWebBeanHGrid)webBean;

    // A grid explicitly marked as not rendered posted no fields, so there is nothing to read.
    if (Boolean.FALSE.equals(grid.getAttributeValue((pageContext.getRenderingContext()),
                                                    RENDERED_ATTR)))
      return;

    String viewUsageName = grid.getViewUsageName();

    // Without a view usage there is nothing to process
    if (viewUsageName == null)
      return;

    OAViewObject vo = (OAViewObject)pageContext.getApplicationModule(grid).findViewObject(viewUsageName);

    if (vo == null)
    {
      return;
    }
    //
    // If the table not appear to have any active form elements for this vo,
    // then we stop the processFormDataChildren iteration
    //
    if (!formElementFoundInTable(grid, vo))
    {
      return;
    }

    String id = grid.getID();
    // Rows come from the posted "_p" paths in posted order; an entry is null when its path was
    // missing or no longer resolves.
    Row[] rows = getRows(pageContext, grid);

    ArrayList exceptions = new ArrayList();

  
    // Primary key attribute names and their UI node names are used only to build the stale data
    // cause message.
    String[] pkNames = getPkViewAttrNames(vo);
    // pk node names, used to build the stale data error cause
    String[] cNames = getPkUiNodeNames(grid.getDataObjectName(),pkNames);

    boolean valid;
    for (int rowNo = 0; rowNo < rows.length; rowNo++)
    {

      Row row = null;
      // The row might no longer be there; such rows are skipped
      try
      {
        row = rows[rowNo];
      }
      catch (ArrayIndexOutOfBoundsException a_ex)
      {
      }

      if (row != null)
      {
        // Make the current row and row index available while the
        // children are processed
        String rowKeyParam = "currentHGridRow";
        // The row and its index are published before the children are processed so that the form
        // elements read and write values for this row.
        pageContext.putParameter(rowKeyParam, row);
        pageContext.setTableRowIndex(id, rowNo);

        valid = true;
        String errMsg = null;
        try
        {
          // checkAttributes decides whether the posted row still matches the server data; the
          // cause text is built only in developer or diagnostic mode or with statement logging,
          // and errMsg stays null otherwise.
          valid = checkAttributes(pageContext, grid, vo, pkNames,cNames, row) ;
        }
        finally
        {
          if (!valid &&( pageContext.isDeveloperMode()                    ||
                         pageContext.isDiagnosticMode()                   ||
                         pageContext.isLoggingEnabled(OAFwkConstants.STATEMENT)))
          {
            errMsg = getStaleDataErrorCause(pageContext, vo, pkNames);
          }
        }

        /*==========================================================
         *              HANDLE STALE DATA SCENARIO
         *============================================================*/

        if (!valid)
        {

          pageContext.removeParameter(rowKeyParam);
          if (pageContext.isLoggingEnabled(OAFwkConstants.STATEMENT))
          {
            pageContext.writeDiagnostics(this, "The requested page contains stale data. " +
                                         "Cause: " + errMsg, OAFwkConstants.STATEMENT);
          }


          // A stale row sends the user to the stale data error page.
          OADialogManager.redirectToStaleDataErrorPage(pageContext,
                                                       errMsg);
        }

        processFormDataIndexedChildren(pageContext, webBean);
        processFormDataNamedChildren(pageContext, webBean);
        // Clear out the the field sensitive info after processing
        pageContext.removeParameter(rowKeyParam);


        // Validate the LOV inputs of this row on submit.
        if (!((OAPageContextImpl)pageContext).isServerUnvalidated())
        {
          // LOV validation runs for each posted row over all rendered LOV_TEXT beans in the grid,
          // and only when the request is not server-unvalidated.
          UINode[] lovBeans = OAWebBeanUtils.findAllRenderedBeansOfStyle(
              grid, "LOV_TEXT");

        if (lovBeans != null)
        {
          for (int i = 0; i < lovBeans.length; i++)
          {
            OAMessageLovInputBean lovInputBean = (OAMessageLovInputBean)lovBeans[i];
            // Unvalidated LOVs are skipped
            if (!lovInputBean.isUnvalidated())
            {
              OAMessageLovInputHelper lovHelper =
                    (OAMessageLovInputHelper) OAMessageLovInputBean.getHelper();

              lovHelper.validateOnSubmit(pageContext, lovInputBean, grid, row);
            }
          }
        }
        } // endif for server unvalidation check

        // Ask the row to validate itself here.
        try
        {
          // Exceptions from row.validate are collected instead of thrown so every posted row is
          // still processed; anything that is not an OAException is wrapped first.
          boolean serverUnvalidated = ((OAPageContextImpl)pageContext).isServerUnvalidated();
          if ((row != null) && !serverUnvalidated)
          {
            row.validate();
          }
        }
        catch (Exception ex)
        {
          OAException oaEx = null;

          if (ex instanceof OAException)
          {
            oaEx = (OAException)ex;
          }
          else
          {
            oaEx = OAException.wrapperException(ex);
          }

          exceptions.add(oaEx);
        }

      }
    }
    //
    // Retrieve the table selection mode from the table bean and if there is one,
    // bind the checkbox or radio button to the
    // specified view usage's specfied vo attribute.
    //
    String selectionType = (String)grid.getAttributeValue(TABLE_SELECTION_TYPE);

    // Copies the posted selection into the view attribute bound to the selection column. Single
    // selection yields one index, or none when getTableSingleSelect returns -1; multiple selection
    // yields the checked indices. A row holding the true value but not checked gets the false
    // value unless its disabled attribute is TRUE or "Y", and an unchecked row (null or false
    // value) that was checked gets the true value. With true "Y", false "N" and index 2 checked,
    // row 2 "N" becomes "Y" and row 0 "Y" becomes "N".
    if (selectionType != null && !"none".equals(selectionType))
    {
      OAWebBeanFormElement columnBean =
      (OAWebBeanFormElement)grid.getAttributeValue(TABLE_SELECTION_COLUMN_BEAN);
      String table = columnBean.getViewAttributeName();

      String trueVal = null;
      String falseVal = null;
      int[] selRow = null;
      if ("single".equals(selectionType))
      {

        int i = pageContext.getTableSingleSelect(id);
        // With nothing selected trueVal stays null, so the transfer loop below changes no row.
        if (i == -1)
          selRow  = new int[0];
        else
        {
          selRow  = new int[1];
          selRow [0] = i;
          OAWebBeanRadioButton sB = (OAWebBeanRadioButton)columnBean;
          trueVal = sB.getTrueValue();
          falseVal = sB.getFalseValue();

        }

      }
      else if ("multiple".equals(selectionType))
      {
        ServletRequestDataSet dataSet = pageContext.getTableServletRequestDataSet(id);
        selRow = OAMultipleSelectionBean.getSelectedIndices(dataSet);
        OAWebBeanCheckBox cB = (OAWebBeanCheckBox)columnBean;
        trueVal = cB.getTrueValue();
        falseVal = cB.getFalseValue();

      }

      // See if we have a disabled rows concept
      String disabledSelBind = grid.getSelectionDisabledBindingAttr();
      boolean checkDisableRows = (disabledSelBind != null);
      for (int rowNo = 0; rowNo < rows.length; rowNo++)
      {

        boolean isChecked = false;
        // Selected indices are matched by a linear scan, so each posted row costs one pass over
        // selRow.
        for (int i = 0; i < selRow .length; i++)
          if (rowNo == selRow [i]) {
            isChecked = true;
            break;
          }
        Row row = rows[rowNo];
        if (row != null)
        {
          String attr = (String)row.getAttribute(table);
          if (trueVal != null && !trueVal.equals(""))
          {
            if (trueVal.equals(attr) && !isChecked)
            {
              // See if we need to bypass this tranfer because this particular
              // row was disabled
              boolean disableRow = false;
              if (checkDisableRows)
              {
                Object disObj = row.getAttribute((String)disabledSelBind);
                if (Boolean.TRUE.equals(disObj)  ||
                    "Y".equals(disObj))
                  disableRow = true;
              }
              if (!disableRow)
                row.setAttribute(table, falseVal);
            }
            else if ((attr == null || falseVal.equals(attr)) && isChecked)
            {
              row.setAttribute(table, trueVal);
            }
          }
        }
      }
      // single select table handling

      if ("single".equals(selectionType))
      {

        //Find out what the new selectedRow is
        Row[] selecedRows = getRows(pageContext, grid);
        Row activeRow = null;
        if (selecedRows != null)
        {
          for (int rowNo = 0; rowNo < selecedRows.length; rowNo++)
          {
            Row row = selecedRows[rowNo];
            if (row != null)
            {
              Object attr = row.getAttribute(table);

              if (attr != null && attr.equals(trueVal))
              {
                activeRow = row;
                break;
              }
            }

          }
        }

        if (activeRow != null)
        {
          // Deselect the first other queried row that is still selected
          OAHGridQueriedRowEnumerator allRows = new OAHGridQueriedRowEnumerator(pageContext, grid);
          while (allRows.hasMoreElements())
          {
          Row row = (Row)allRows.nextElement();
          if (row == null)
            continue;
          if (row.getAttribute(table) != null)
          {
            if (trueVal.equals((String)row.getAttribute(table)))
            {
              if (activeRow != row)
              {
                row.setAttribute(table, falseVal);
                break;
              }
            }
          }
        }
        }

      }

    }
    // All validation errors collected from the rows are raised together as one bundled exception
    // after the selection has been transferred.
    if (exceptions.size() > 0)
    {
      OAException.raiseBundledOAException(exceptions);
    }

  }

  /**
   * After the base form processing, the proxy is built again from the posted event unless the grid
   * is explicitly not rendered, so the expand, focus or paging action takes effect in this
   * request.
   */
  @Override
  public void processFormRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processFormRequest(pageContext, webBean);
    OAWebBeanHGrid grid = (OAWebBeanHGrid)webBean;

    if (!Boolean.FALSE.equals(grid.getAttributeValue(pageContext.getRenderingContext(), RENDERED_ATTR)))
      setProxy(pageContext, webBean);
  }

  // Overriding this so that the table does not store the initial sort information
  @Override
  protected void setInitialSort(OAPageContext pageContext, OAWebBeanTable table)
  {
  }

  /**
   * Builds the column header stamp on top of the base table headers. For look-and-feels derived
   * from skyros it is a LABEL whose value and hide/show flag come from
   * OABoundValueSortableHeaderValue with selectors 0 and 1; otherwise it is a MESSAGE_TEXT. Either
   * way text, required flag and message type are bound to the headerText, isRequired and isInfo
   * data keys.
   */
  private void prepareColumnHeadersAndFormats(OAPageContext pageContext, OAWebBeanHGrid grid)
  {
    super.prepareColumnHeadersAndFormats(pageContext, (OAWebBeanTable)grid);
    // Stamp out an HGrid specific hdr text icon
    //
    StyledTextBean headerNodeStamp = null;

    if (BaseLafUtils.isExtendFromLAF(pageContext.getRenderingContext().getLookAndFeel(),
                                          "skyros"))
    {
      headerNodeStamp =
            (OAStaticStyledTextBean)pageContext.getWebBeanFactory().createWebBean(
                                                pageContext, "LABEL");
      headerNodeStamp.setAttributeValue(VALUE_ATTR, new OABoundValueSortableHeaderValue(grid, 0));
      headerNodeStamp.setAttributeValue(HIDESHOW_ENABLED, new OABoundValueSortableHeaderValue(grid, 1));
      ((OAWebBean)headerNodeStamp).setUINodeName(null);

    }
    else
      headerNodeStamp =
         (OAMessageStyledTextBean)pageContext.getWebBeanFactory().createWebBean(
                                                pageContext, "MESSAGE_TEXT");

    // These bindings apply to whichever stamp was created above, so both variants read the same
    // header data keys.
    headerNodeStamp.setTextBinding("headerText");
    headerNodeStamp.setAttributeValue(REQUIRED_ATTR,new DataBoundValue("isRequired"));
    headerNodeStamp.setAttributeValue(MESSAGE_TYPE_ATTR,new DataBoundValue("isInfo"));

    headerNodeStamp.setStyleClass("OraTableColumnHeader");

    grid.setColumnHeaderStamp(headerNodeStamp);
  }

  /**
   * Builds the grid's data proxy from the event, state, root and node values. Request parameters
   * are read only when the source parameter equals this grid's ID; otherwise the values saved by
   * an earlier request are used. Expand passes the node, focus only the root, expandAll and
   * collapseAll pass true and false, previous and next pass the node with true and false; any
   * other event starts from the initial focus path or the default.
   */
  private void setProxy(OAPageContext pageContext, OAWebBean webBean)
  {
    OAWebBeanHGrid grid = (OAWebBeanHGrid)webBean;
    ClientStateHGridDataProxy hgridDataProxy1 = null;
    DynamicHGridDataProxy hgridDataProxy2 = null;
    HGridDataProxy hgridDataProxy = null;
    String gridID = grid.getID();
    String uiNodeName = grid.getUINodeName();

    String event = null;
    String state = null;
    String root = null;
    String node = null;

    String source = pageContext.getParameter("source");
    // The request parameters are read only when this grid is the event source
    boolean isParameterNamesStripped = true;

    // For another grid's event the parameters belong to that grid, so this grid keeps its own
    // saved state.
    if ((source != null) && source.equals(gridID))
      isParameterNamesStripped = false;

    if (isParameterNamesStripped)
    {
      // Use the values saved in the transaction or the session
      event = getSavedParameter(pageContext, "event", uiNodeName);
      state = getSavedParameter(pageContext, "state", uiNodeName);
      root = getSavedParameter(pageContext, "root", uiNodeName);
      node = getSavedParameter(pageContext, "node", uiNodeName);

    }
    else
    {
      event = getParameter(pageContext, "event", uiNodeName);
      state = getParameter(pageContext, "state", uiNodeName);
      root = getParameter(pageContext, "root", uiNodeName);
      node = getParameter(pageContext, "node", uiNodeName);
    }

    // Fetch-on-demand grids get a DynamicHGridDataProxy and others a ClientStateHGridDataProxy,
    // with the same arguments in each event branch.
    boolean fetchOnDemand = grid.isFetchOnDemand();
    if ("expand".equals(event))
    {
      if (fetchOnDemand)
        hgridDataProxy2 = new DynamicHGridDataProxy(state, root, node);
      else
        hgridDataProxy1 = new ClientStateHGridDataProxy(state, root, node);
    }
    else if ("focus".equals(event))
    {
      if (fetchOnDemand)
        hgridDataProxy2 = new DynamicHGridDataProxy(state, root);
      else
        hgridDataProxy1 = new ClientStateHGridDataProxy(state, root);
    }
    else if ("expandAll".equals(event))
    {
      if (fetchOnDemand)
        hgridDataProxy2 = new DynamicHGridDataProxy(state, root, true);
      else
        hgridDataProxy1 = new ClientStateHGridDataProxy(state, root, true);
    }
    else if ("collapseAll".equals(event))
    {
      if (fetchOnDemand)
        hgridDataProxy2 = new DynamicHGridDataProxy(state, root, false);
      else
        hgridDataProxy1 = new ClientStateHGridDataProxy(state, root, false);
    }
    else if ("previous".equals(event))
    {
      if (fetchOnDemand)
        hgridDataProxy2 = new DynamicHGridDataProxy(state, root, node, true);
      else
        hgridDataProxy1 = new ClientStateHGridDataProxy(state, root, node, true);
    }
    else if ("next".equals(event))
    {
      if (fetchOnDemand)
        hgridDataProxy2 = new DynamicHGridDataProxy(state, root, node, false);
      else
        hgridDataProxy1 = new ClientStateHGridDataProxy(state, root, node, false);
    }
    else
    {
      // The initial focus path must be a String[] for fetch-on-demand grids and an int[]
      // otherwise, matching the proxy constructor that receives it.
      if (grid.getAttributeValue(OAWebBeanConstants.INITIAL_FOCUS_PATH_ATTR) != null)
      {
        if(fetchOnDemand)
        {
          hgridDataProxy2 = new DynamicHGridDataProxy((String[])grid.getAttributeValue(OAWebBeanConstants.INITIAL_FOCUS_PATH_ATTR));
        }
        else
        {
          hgridDataProxy1 = new ClientStateHGridDataProxy((int[])grid.getAttributeValue(OAWebBeanConstants.INITIAL_FOCUS_PATH_ATTR));
        }
      }
      else
      {
        if (fetchOnDemand)
          hgridDataProxy2 = new DynamicHGridDataProxy();
        else
          hgridDataProxy1 = new ClientStateHGridDataProxy();
      }
    }

    // Each branch fills only the variable that matches fetchOnDemand, so this picks the proxy
    // built above.
    hgridDataProxy = fetchOnDemand ? (HGridDataProxy) hgridDataProxy2 :
                                                       (HGridDataProxy)hgridDataProxy1;

    if (hgridDataProxy != null)
    {

      if (fetchOnDemand)
        ((DynamicHGridDataProxy)hgridDataProxy).setBreadCrumbsEnabled(grid.isBreadCrumbsEnabled());
      else
        ((ClientStateHGridDataProxy)hgridDataProxy).setBreadCrumbsEnabled(grid.isBreadCrumbsEnabled());

      // In developer mode the restricted bean access is turned off while
      // the proxy is set, and restored afterwards
      boolean beanAccessRestricted = isWebBeanAccessRestricted(webBean);
      if (pageContext.isDeveloperMode() && beanAccessRestricted)
        setRestrictedWebBeanAccessRecursive(pageContext, webBean, false);

      grid.setProxy(hgridDataProxy);

      if (pageContext.isDeveloperMode() && beanAccessRestricted)
        setRestrictedWebBeanAccessRecursive(pageContext, webBean, beanAccessRestricted);
    }
  }

  /**
   * Returns the request value for key and saves it under key plus the UI node name in both
   * transaction-transient and session storage; a blank value falls back to the transient store,
   * then the session. The events hideShowCol and reset count as blank, so they keep the saved
   * event. For key "event" and node name "tree1" the storage key is "eventtree1".
   */
  private String getParameter(OAPageContext pageContext, String key, String uiNodeName)
  {
    String value = pageContext.getParameter(key);
    if (key.equals("event") && ("hideShowCol".equals(value) || "reset".equals(value)))
      value = null;
    String itemKey = key + (uiNodeName == null ? "" : uiNodeName);
    if ((value != null) && !"".equals(value))
    {
      pageContext.putTransactionTransientValue(itemKey, value);
      pageContext.putSessionValue(itemKey, value);
    }
    else
    {
      value = (String)pageContext.getTransactionTransientValue(itemKey);
      if ((value == null) || "".equals(value))
        value = (String)pageContext.getSessionValue(itemKey);
    }

    return value;
  }

  /**
   * Removes the value from both stores that getParameter and getSavedParameter read, so the next
   * lookup returns null unless the request supplies it again.
   */
  private void clearParameter(OAPageContext pageContext, String key, String uiNodeName)
  {
    String itemKey = key + (uiNodeName == null ? "" : uiNodeName);
    pageContext.removeTransactionTransientValue(itemKey);
    pageContext.removeSessionValue(itemKey);
  }

  /**
   * Reads the saved value only, never the request, using the same key scheme and fallback order as
   * getParameter.
   */
  private String getSavedParameter(OAPageContext pageContext, String key, String uiNodeName)
  {
    String itemKey = key + (uiNodeName == null ? "" : uiNodeName);
    String value = (String)pageContext.getTransactionTransientValue(itemKey);
    if ((value == null) || "".equals(value))
      value = (String)pageContext.getSessionValue(itemKey);
    return value;
  }


  /**
   * Takes the first HGRID_HIERARCHY child out of the indexed children, stores it under
   * HGRID_HIERARCHY_BEAN_ATTR and builds the node stamp column from it. Each cell holds an icon, a
   * three-pixel spacer and either a link or a plain label. The column header text and the link and
   * label style class are bound to attributes of the hierarchy bean, and the rest to per-node data
   * keys.
   */
  private void prepareHierarchyColumn(OAPageContext pageContext, OAWebBeanHGrid grid)
  {
    int numChildren = grid.getIndexedChildCount();

    OAWebBean child = null;
    int index;

    for (index = 0; index < numChildren; ++index)
    {
      child = (OAWebBean)grid.getIndexedChild(index);

      if ((child != null) && "HGRID_HIERARCHY".
                                         equals(child.getStyle()))
      {
        break;
      }
    }

    // The loop runs to the end only when no child has the hierarchy style, including a grid with
    // no children.
    if (index == numChildren)
      throw new OAException("FND", "FND_HIERARCHY_MISSING");

    OAHGridHierarchyBean hierNodeBean = (OAHGridHierarchyBean)child;
    // The hierarchy node isn't normalized, as it needs special attention
    // relative to its peers.

    grid.removeIndexedChild(index);
    grid.setAttributeValue(HGRID_HIERARCHY_BEAN_ATTR, hierNodeBean);
    // The hierarchy bean is given the grid as PARENT since it is no longer one of the grid's
    // indexed children.
    hierNodeBean.setAttributeValue(PARENT, grid);

    OAWebBeanFactory factory = pageContext.getWebBeanFactory();

    // The column stamp to use for all the branch column cells.
    OAColumnBean nodeStamp =
      (OAColumnBean)factory.createWebBean(pageContext, "COLUMN_BEAN");

    // <columnHeader>
    OAStaticStyledTextBean nodeStampColumnHeader =
         (OAStaticStyledTextBean)factory.createWebBean(pageContext, "LABEL");
    NodeAttributeBoundValue hierName = new NodeAttributeBoundValue(hierNodeBean,
                                                            TEXT_ATTR);
    nodeStampColumnHeader.setAttributeValue(TEXT_ATTR, hierName);
    nodeStamp.setColumnHeader(nodeStampColumnHeader);
    // </columnHeader>

    // <tableRowFlowLayout>
    OAFlowLayoutBean nameBeans = (OAFlowLayoutBean)factory.createWebBean(pageContext,
                                                                "FORM");
    nodeStamp.addIndexedChild(nameBeans);

    // <image>
    OAImageBean sourceIcon = (OAImageBean)factory.createWebBean(pageContext,
                                                        "IMAGE");
    sourceIcon.setSourceBinding("icon");
    sourceIcon.setAttributeValue(SHORT_DESC_ATTR, new DataBoundValue("description"));

    nameBeans.addIndexedChild(sourceIcon);
    // </image>
    // <spacer>
    OASpacerBean iconSpacer = (OASpacerBean)factory.createWebBean(pageContext,
                                                        "SPACER");

    iconSpacer.setWidth(3);
    nameBeans.addIndexedChild(iconSpacer);
    // </spacer>

    DataBoundValue linkDestination = new DataBoundValue("destination");
    DataBoundValue clientAction = new DataBoundValue("primaryClientAction");
    DataBoundValue linkDescription = new DataBoundValue("description");
    // Render destination link if destination is not null
    // OR there is a primary client action specified
    StringExistsBoundValue checkDestination =  new StringExistsBoundValue (linkDestination);
    StringExistsBoundValue checkClientAction =  new StringExistsBoundValue (clientAction);
    OrBoundValue checkLink = new OrBoundValue(checkDestination, checkClientAction);

    // <link>
    OALinkBean nameLink = (OALinkBean)factory.createWebBean(pageContext,
                                                    "LINK_BEAN");
    nameLink.setTextBinding("text");
    nameLink.setAttributeValue(DESTINATION_ATTR, linkDestination);
    nameLink.setAttributeValue(SHORT_DESC_ATTR, linkDescription);
    nameLink.setAttributeValue(WARN_ABOUT_CHANGES, new DataBoundValue("warnAboutChanges"));
    nameLink.setAttributeValue(OAWebBeanConstants.PRIMARY_CLIENT_ACTION_ATTR, clientAction);
    NodeAttributeBoundValue styleClass =
        new NodeAttributeBoundValue(hierNodeBean, STYLE_CLASS_ATTR);
    nameLink.setAttributeValue(STYLE_CLASS_ATTR, styleClass);
    nameLink.setAttributeValue(RENDERED_ATTR, checkLink);
    nameBeans.addIndexedChild(nameLink);
    // </link>

    // <label>
    OAStaticStyledTextBean nameLabel = (OAStaticStyledTextBean)factory.createWebBean(pageContext,
                                                                    "LABEL");

    // The label's short description is either the hierarchy bean's text or the node description,
    // depending on how the description compares with the FND_HGRID_ROLLOVER message.
    ComparisonBoundValue hasDescription =
        new ComparisonBoundValue(1,
                                 linkDescription,
                                 pageContext.getMessage("FND",
                                                        "FND_HGRID_ROLLOVER",
                                                        null));

    nameLabel.setTextBinding("text");
    nameLabel.setAttributeValue(SHORT_DESC_ATTR,
                                new IfBoundValue(hasDescription, hierName,
                                                 linkDescription));

    nameLabel.setAttributeValue(OAWebBeanConstants.STYLE_CLASS_ATTR,
                                new NodeAttributeBoundValue(hierNodeBean, STYLE_CLASS_ATTR));
    // Render the label when the link is not rendered.
    nameLabel.setAttributeValue(RENDERED_ATTR, new NotBoundValue(checkLink));
    nameBeans.addIndexedChild(nameLabel);
    // </label>

    grid.setNodeStamp(nodeStamp);
  }

  /**
   * Returns one entry per posted row: the row index is set, the "_p" path parameter is read and
   * walked through the tree data to a node whose row is taken. An entry is null when the path is
   * absent or does not resolve, and an empty array is returned when no data set was posted or it
   * has no rows. Any grid that is not an OAHGridBean is walked with the Gantt variant.
   */
  protected Row[] getRows(OAPageContext pageContext, OAWebBeanHGrid grid)
  {
    String id = grid.getID();
    ServletRequestDataSet dataSet = pageContext.getTableServletRequestDataSet(id);

    if (dataSet == null)
      return new Row[0];

    OAPageContextImpl pg = ((OAPageContextImpl)pageContext);
    RenderingContext rc = pg.getRenderingContext();
    OAHGridData hgridData = null;
    OAGanttData ganttData = null;

    if (grid instanceof OAHGridBean)
      hgridData = (OAHGridData)grid.getAttributeValue(rc, TREE_DATA_ATTR);
    else if (grid instanceof OAGanttBean)
      ganttData = (OAGanttData)grid.getAttributeValue(rc, TREE_DATA_ATTR);

    // Find the total number of rows in the table.
    int totalRowCount = dataSet.getLength();

    if (totalRowCount <= 0)
      return new Row[0];

    Row[] rows = new Row[totalRowCount];

    for (int r = 0; r < totalRowCount; r++)
    {
      // getTableParameter reads the value for the current table row index, so the index must be
      // set before each read.
      pageContext.setTableRowIndex(id, r);
      String pathStr = pageContext.getTableParameter("_p",id);

      if (grid instanceof OAHGridBean)
      {
        OAHGridData rowData = null;
        if (pathStr != null)
          rowData = getDataObject(rc, hgridData , pathStr);

        rows[r]  = rowData == null ? null : rowData.getRow();


      }
      else
      {
        OAGanttData rowData = null;
        if (pathStr != null)
          rowData = getDataObject(rc, ganttData, pathStr);

        rows[r]  = rowData == null ? null : rowData.getRow();


      }
    }

    return rows;
  }

  // This is internal method to add the hidden path column
  private void addHiddenPathColumn(OAPageContext pageContext, OAWebBeanHGrid grid)
  {

    // create a invisible hidden field to store and post back the path information
    OAFormValueBean pathFormValue = (OAFormValueBean)pageContext.getWebBeanFactory().createWebBean(pageContext, "HIDDEN");
    // The node name "_p" must match the parameter name read back in getRows.
    pathFormValue.setValueBinding("pathColumnBinding");
    pathFormValue.setUINodeName("_p");
    grid.addIndexedChild(pathFormValue);
  }


  /**
   * Walks a path such as "0_2_1" split on '_': the root is initialized first if needed, the
   * leading token is skipped unless the root is a dummy, and each later token is a child index.
   * With a real root, "0_2_1" returns child 1 of child 2. Null is returned once any child is
   * missing, a non-numeric token throws NumberFormatException, and a path with no tokens returns
   * the input object.
   */
  private OAHGridData getDataObject(RenderingContext context, OAHGridData iDataObject, String pathString)
  {
    OAHGridData rc = iDataObject;
    if (rc != null)
    {
      StringTokenizer pathTokenizer = new StringTokenizer(pathString, "_");

      if (pathTokenizer.hasMoreTokens())
      {
        // Initialize the level if those are not initialized

        if (rc.getLevel() == -1 && !rc.mRootInitialized)
        {
          rc.initializeRootLevel(context);
        }
        else if (rc.getLevel() != -1 && rc.getRowSet() == null)
          rc.initializeRowSet(context);

        //removing the root index from path
        if (!rc.isDummyRoot())
          pathTokenizer.nextToken();

        while (rc != null && pathTokenizer.hasMoreTokens())
        {
          String connRowIndex = pathTokenizer.nextToken();

          if (connRowIndex == null || "".equals(connRowIndex))
            break;

          rc = (OAHGridData)rc.getChild(context, Integer.parseInt(connRowIndex));
        }
      }
    }

    return rc;
  }

  /**
   * Same walk as the HGrid variant but without initializing the root; updateTreeDataState
   * initializes the Gantt root before calling this, while getRows does not.
   */
  private OAGanttData getDataObject(RenderingContext context, OAGanttData iDataObject, String pathString)
  {
    OAGanttData rc = iDataObject;
    if (rc != null)
    {
      StringTokenizer pathTokenizer = new StringTokenizer(pathString, "_");

      if (pathTokenizer.hasMoreTokens())
      {
        //removing the root index from path
        if (!rc.isDummyRoot())
          pathTokenizer.nextToken();
        while (rc != null && pathTokenizer.hasMoreTokens())
        {
          String connRowIndex = pathTokenizer.nextToken();
          if (connRowIndex == null || "".equals(connRowIndex))
            break;
          rc = (OAGanttData)rc.getChild(context, Integer.parseInt(connRowIndex));
        }
      }
    }
    return rc;
  }



  /**
   * Convenience API for creating Branch IndexedNodeList
   *@param webBean Web Bean
   *@return instance of UINodelist
   *
   */
  public UINodeList createIndexedNodeList(OAWebBeanHGrid webBean)
  {
    // The returned list hands out children in the table's display column order while storing them
    // in insertion order.
    return new SortableHGridUINodeList(webBean);
  }

  /**
   * Server state is cleared first, then the saved client parameters, and the proxy is rebuilt from
   * what remains.
   */
  public void clearCache(OAPageContext pageContext, OAWebBeanHGrid grid)
  {
    clearServerCache(pageContext, grid);
    clearClientCache(pageContext, grid);
  }

  /**
   * Collects each distinct view object behind the queried rows, plus the view objects of the
   * detail row sets of PL/SQL view objects, and clears their caches. In legacy compatibility mode
   * the grid's root view object is skipped. Finally the named tree data object is reset to null.
   */
  public void clearServerCache(OAPageContext pageContext, OAWebBeanHGrid grid)
  {
    OAHGridQueriedRowEnumerator allRows = new OAHGridQueriedRowEnumerator(pageContext, grid);
    ArrayList passedVOList = new ArrayList();
    while (allRows.hasMoreElements())
    {
      ViewRowImpl vr = (ViewRowImpl)allRows.nextElement();
      if (vr == null)
        continue;

      ViewObject vo = vr.getViewObject();
      if (vo == null)
        continue;

      // contains uses equals on the view objects, so each view object is cleared once however many
      // rows use it.
      if (!passedVOList.contains(vo))
      {
        passedVOList.add(vo);
      }

      if (vo instanceof OAPlsqlViewObjectImpl)
      {
        OAPlsqlViewObjectImpl plsqlViewObject = (OAPlsqlViewObjectImpl)vo;
        ArrayList detailRowSetNames = plsqlViewObject.getDetailRowSetNames();

        if (detailRowSetNames != null)
        {
          int size = detailRowSetNames.size();

          for (int i = 0; i < size; i++)
          {
            String rowSetName = (String)detailRowSetNames.get(i);

            if (rowSetName != null)
            {
              RowSet detailRs = plsqlViewObject.findRowSet(rowSetName);

              if (detailRs != null)
              {
                ViewObject detailVo = detailRs.getViewObject();

                if (detailVo != null)
                {
                  if (!passedVOList.contains(detailVo))
                  {
                    passedVOList.add(detailVo);
                  }
                }

                // Each detail row set is closed after its view object has been recorded, whether
                // or not that view object was new.
                detailRs.closeRowSet();
              }
            }
          }
        }
      }
    }

    ViewObject rootViewObjectResetCache = null;
    String idViewUsageName = (String)grid.getAttributeValue(VIEW_USAGE_NAME);

    if (idViewUsageName != null)
    {
      rootViewObjectResetCache =
          (ViewObject)(pageContext.getApplicationModule(grid)).findViewObject(idViewUsageName);
    }

    String version = ((OAPageContextImpl)pageContext).getCompatibilityMode();
    boolean legacyCompatibility = false;

    // Legacy compatibility is on only for this one exact compatibility mode string; any other mode
    // clears the root view object too.
    if ("11.5.9".equals(version))
    {
      legacyCompatibility = true;
    }

    for (int i = 0; i < passedVOList.size(); i++)
    {
      ViewObject vo = (ViewObject)passedVOList.get(i);

      //if legacy compatibility set to true then don't reset the cache of the root vo
      if (!legacyCompatibility || vo != rootViewObjectResetCache)
      {
        vo.clearCache();
      }
    }

    // The key must be built the same way as when the data object was stored, which needs the
    // hierarchy bean set by prepareHierarchyColumn.
    String dataObjectCacheKey = getHGridDataObjectName(pageContext, grid);
    pageContext.putNamedDataObject(dataObjectCacheKey, (DataObject)null);
  }

  /**
   * After the saved event, state, root and node are removed, setProxy falls back to the initial
   * focus path or the default proxy unless this request names the grid as its source.
   */
  public void clearClientCache(OAPageContext pageContext, OAWebBeanHGrid grid)
  {
    String uiNodeName = grid.getUINodeName();
    clearParameter(pageContext, "event", uiNodeName);
    clearParameter(pageContext, "state", uiNodeName);
    clearParameter(pageContext, "root", uiNodeName);
    clearParameter(pageContext, "node", uiNodeName);
    setProxy(pageContext, grid);
  }

  // Builds the DataObject name of the form:  HGRID_DATA_OBJECT_<AMName>_<VOUsageName>_<id>
  String getHGridDataObjectName(OAPageContext pageContext, OAWebBeanHGrid grid)
  {
    // The hierarchy bean comes from HGRID_HIERARCHY_BEAN_ATTR, so prepareHierarchyColumn must have
    // run first; its level-0 view usage name is part of the key.
    OAHGridHierarchyBean hier = (OAHGridHierarchyBean)grid.
                                getAttributeValue(HGRID_HIERARCHY_BEAN_ATTR);

    String VUN = ((OAHGridHierarchyHelper)OAHGridHierarchyBean.getHelper()).
                 getViewUsageName(pageContext, hier, 0);

    ComponentObject am =
            (ComponentObject)pageContext.getApplicationModule(grid);
    String amName = am.getName();

    String id = grid.getID();

    StringBuffer buffer = new StringBuffer(64);
    buffer.append(HGRID_DATA_OBJECT_NAME);
    buffer.append('_');
    buffer.append(amName);
    buffer.append('_');
    buffer.append(VUN);
    buffer.append('_');
    // For application module "MyAM", view usage "DeptVO1" and grid id "tree" the key is
    // "HGRID_DATA_OBJECT_MyAM_DeptVO1_tree".
    buffer.append(id);



    return buffer.toString();
  }

  @Override
  protected void prepareTableSelection(OAPageContext pageContext,
                                       OAWebBeanTable table)
  {

    super.prepareTableSelection(pageContext, table);

  }

  /**
   * After the base request processing, a single-selection bean on the grid has its ID set to null;
   * other selection types are left as they are.
   */
  @Override
  public void processRequest(OAPageContext pageContext, OAWebBean grid)
  {
    super.processRequest(pageContext, grid);
    UINode selection =  ((OAWebBeanTable)grid).getTableSelection();
    if(selection instanceof OASingleSelectionBean)
    {
      ((OASingleSelectionBean)selection).setID(null);
    }

  }



  // UINodeList for the indexed children of the hgrid that returns
  // the children in the table's column order
  public class SortableHGridUINodeList implements UINodeList
  {
    /**
     * The grid whose column order getUINode follows; mStorage holds the children in insertion
     * order.
     */
    OAWebBeanHGrid mHGridBean ;
    UINodeList mStorage;

    public SortableHGridUINodeList(OAWebBeanHGrid hGridBean)
    {
        mHGridBean = hGridBean;

        mStorage = new ArrayUINodeList();

    }

    public int size(RenderingContext context)
    {
        return mStorage.size(context);
    }

    /**
     * With a rendering context the index is mapped through the table's ordered index for the grid,
     * so callers see display order; without a context the storage index is used directly.
     */
    public UINode getUINode(RenderingContext context, int index)
    {
        if ( context != null )
       {
        int orderedIndex =
          OAWebBeanTableHelper.getOrderedIndex(context,
                                              mHGridBean,
                                              index);

        return mStorage.getUINode(context,orderedIndex);
      }
      return mStorage.getUINode(context,index);
    }

    /**
     * Writes, inserts and removals use raw storage indices, not the display order that getUINode
     * applies.
     */
    public UINode setUINode(int index, UINode uiNode)
    {

      return mStorage.setUINode(index,uiNode);
    }
    public void addUINode(int index, UINode uiNode)
    {

      mStorage.addUINode(index,uiNode);
    }
    public void addUINode(UINode uiNode)
    {
      mStorage.addUINode(uiNode);
    }

    public UINode removeUINode(int index)
    {
        return mStorage.removeUINode(index);
    }

    public void clearUINodes()
    {
        mStorage.clearUINodes();
    }

    /**
     * The clone gets a copy of the storage made by its own clone and keeps the same grid
     * reference.
     */
    public Object clone()
    {
      Object cloneInstance = mStorage.clone();
      SortableHGridUINodeList sortableBranchNodeList = new SortableHGridUINodeList(mHGridBean);
      sortableBranchNodeList.mStorage =(UINodeList) cloneInstance;
      return sortableBranchNodeList;
    }

  }

  /*
   * Marks the prepare stage before and after the AK children are added.
   */
  @Override
  protected void addAkChildren(OAPageContext pageContext,
                             OAWebBean webBean,
                             OAWebBeanMetaData metaData)
   {
       // PREPARE_STAGE is 1 while the metadata children are added and 2 afterwards, which lets the
       // addIndexedChild overrides tell later additions apart.
       webBean.setAttributeValue(PREPARE_STAGE,
                                   Integer.valueOf(1));
       super.addAkChildren(pageContext,
                       webBean,
                       metaData);
       webBean.setAttributeValue(PREPARE_STAGE,
                                   Integer.valueOf(2));
   }


  /**
   * Once the metadata children are in (stage 2), adding any child other than an OAFormValueBean
   * marks the grid with PROG_COL_TABLE; hidden value fields such as the "_p" path field do not
   * mark it.
   */
  @Override
  public void addIndexedChild(OAWebBean bean, int position, UINode child)
  {
    Integer stage      = (Integer)bean.getAttributeValue(PREPARE_STAGE);
    if ((stage!=null) &&
        (stage.intValue() == 2)  &&
        (!(child instanceof OAFormValueBean)
    ) )
    {
        bean.setAttributeValue(PROG_COL_TABLE,
                               Boolean.valueOf(true)
                               );
    }
    super.addIndexedChild(bean,position,child);
  }

  /**
   * Same stage check as the positioned variant, for children appended at the end.
   */
  @Override
  public void addIndexedChild(OAWebBean bean, UINode child)
  {
    Integer stage      = (Integer)bean.getAttributeValue(PREPARE_STAGE);
    if ((stage!=null) &&
        (stage.intValue() == 2)  &&
        (!(child instanceof OAFormValueBean)
    ) )
    {
        bean.setAttributeValue(PROG_COL_TABLE,
                               Boolean.valueOf(true)
                               );
    }
    super.addIndexedChild(bean,child);
  }


  /**
   * Adding by type always marks the grid at stage 2, since no child instance is available to
   * exclude form value beans.
   */
  @Override
  public UINode addIndexedChild(OAWebBean bean, String type)
  {
    Integer stage      = (Integer)bean.getAttributeValue(PREPARE_STAGE);
    if ((stage!=null) &&
        (stage.intValue() == 2)  
    )
    {
        bean.setAttributeValue(PROG_COL_TABLE,
                               Boolean.valueOf(true)
                               );
    }
    return super.addIndexedChild(bean,type);
  }

    /**
     * No footers are prepared for the grid, so the call in prepareForRendering leaves the columns
     * without footers.
     */
    protected void prepareColumnFooters(OAPageContext pageContext, OAWebBeanHGrid table)
    {
    }
    

}
