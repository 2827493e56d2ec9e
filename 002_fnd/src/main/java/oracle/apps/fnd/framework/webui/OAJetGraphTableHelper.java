/*
 * Builds and drives a graph-table region that shows a data table, a set of JET graphs, or both
 * with a poplist that picks one graph. When the bean is created from metadata,
 * setMetaDataProperties and addAkChildren create a graph bean for each nested "graphs" region and
 * record the table item name. They also collect one dictionary of settings per "graph" child into
 * the GRAPH_DETAILS vector on the bean. processRequest lays out the table, numbers the rendered
 * graphs, fills a poplist view object in "both" mode, hides all but the chosen graph, and
 * registers the graph script and onload handler. processFormRequest turns a poplist submit into a
 * redirect carrying the chosen index, which the next processRequest reads; setJetGraphDetails
 * rebuilds the graph children from GRAPH_DETAILS when the bean's dirty flag is set.
 */
package oracle.apps.fnd.framework.webui;

import com.sun.java.util.collections.HashMap;

import java.util.Dictionary;
import java.util.Vector;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAApplicationModule;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.OAGraphConfig;
import oracle.apps.fnd.framework.server.OAPlsqlViewObjectImpl;
import oracle.apps.fnd.framework.webui.beans.OABodyBean;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.form.OASubmitButtonBean;
import oracle.apps.fnd.framework.webui.beans.layout.OACellFormatBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAJetGraphBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAJetGraphTableBean;
import oracle.apps.fnd.framework.webui.beans.layout.OARowLayoutBean;
import oracle.apps.fnd.framework.webui.beans.layout.OASpacerBean;
import oracle.apps.fnd.framework.webui.beans.layout.OATableLayoutBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageChoiceBean;
import oracle.apps.fnd.framework.webui.beans.table.OATableBean;
import oracle.bali.share.collection.ArrayMap;
import oracle.bali.share.util.BooleanUtils;
import oracle.bali.share.util.IntegerUtils;
import oracle.cabo.ui.UINode;
import oracle.jbo.Row;

/**
 *  Data Helper class for OA Jet Graph Bean.
 *
 */

public class OAJetGraphTableHelper extends OAWebBeanDataHelper
                               implements OAGraphConfig
{
  public static final String RCS_ID = "$Header: OAJetGraphTableHelper.java 120.0.12020000.10 2020/04/30 15:01:54 jdoe noship $";
  /**
   * Registers the header string with VersionInfo when the class is loaded; the boolean result is
   * kept in RCS_ID_RECORDED.
   */
  public static final boolean RCS_ID_RECORDED =
          VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.webui");

  /**
   * Suffix appended to the bean's UI node name to name the Go button beside the graph poplist;
   * processFormRequest reads the request parameter with the same composed name to detect that the
   * button was pressed.
   */
  private static String POPLIST_SUBMIT_NAME = "_poplistSubmit";
  /**
   * Suffix appended to the bean's UI node name to name the graph poplist; processFormRequest reads
   * the chosen GraphKey from the parameter with this composed name.
   */
  private static String GRAPH_POPLIST_NAME = "_graphPickList";

  /**
   * Creates the Jet graph table bean and applies its metadata properties.
   */
  @Override
  protected OAWebBean createWebBean(
    OAPageContext pageContext,
    OAWebBeanMetaData metaData,
    String bindingContext)
  {
    OAJetGraphTableBean tempGraphTable = new OAJetGraphTableBean();    
    tempGraphTable.setWidth("100%");
    
    // Without metadata the bean still gets a generated UI node name, and its ID is set to that
    // same name so the two match.
    if(metaData != null)
    {
      setMetaDataProperties(pageContext, tempGraphTable, metaData, bindingContext);
    }
    else
    {
      OAWebBeanHelper.createAndSetUINodeName(pageContext, tempGraphTable, bindingContext);
      tempGraphTable.setID(tempGraphTable.getUINodeName());
    }
    // The dirty flag is cleared last, so processRequestAfterController does not rebuild graph
    // children unless the flag is set after creation; the graph beans added by addAkChildren
    // during setMetaDataProperties stay in place.
    tempGraphTable.isGraphDetailsDirty=false;
    
    return tempGraphTable;
  }

  /**
   * Marks the bean as prepared for rendering.
   *
   * @param pContext
   * @param pWebBean
   */
  public void prepareForRendering(
    OAPageContext pContext,
    OAWebBean     pWebBean)
  {
    OAJetGraphTableBean bean = (OAJetGraphTableBean) pWebBean;
    // Only the PREPARED_FOR_RENDERING flag is set here; the layout and graph selection are built
    // in processRequest.
    bean.setAttributeValue(PREPARED_FOR_RENDERING, Boolean.TRUE);
  }

  /**
   * Applies the superclass metadata, then copies render style, application module type, standalone
   * flag and the optional graphs-per-row onto the bean. It then creates the graph children and
   * walks the metadata children to build GRAPH_DETAILS. Entries in GRAPH_DETAILS follow the order
   * of the "graph" children, and that position is later used as the graph key in the poplist and
   * as the graph index in setJetGraphDetails.
   */
  @Override
  protected void setMetaDataProperties(
    OAPageContext     pageContext,
    OAWebBean         pWebBean,
    OAWebBeanMetaData metaData,
    String            bindingContext)
  {

    //
    // Set all the super attributes
    //
    super.setMetaDataProperties(pageContext, pWebBean, metaData, bindingContext);

    OAJetGraphTableBean tempGraphTable =
                (OAJetGraphTableBean) pWebBean;

    tempGraphTable.setRenderStyle(
                      metaData.getRenderStyle(pageContext));

    tempGraphTable.setAttributeValue(APPLICATION_MODULE_DEFINITION_NAME,
        metaData.getApplicationModuleType(pageContext));
    tempGraphTable.setAttributeValue(STANDALONE,
                             BooleanUtils.getBoolean(metaData.isStandalone(pageContext)));


    // Graphs-per-row is set only when the metadata carries it; otherwise the bean keeps the value
    // getGraphsPerRow already returns, which processRequest rejects in graph mode if it is zero or
    // less.
    Integer tempInt =
       (Integer)metaData.getAttribute(pageContext, GRAPHS_PER_ROW_ATTR);
    if (tempInt != null)
    {
      tempGraphTable.setGraphsPerRow(tempInt.intValue());
    }

    // addAkChildren runs before the loop below; it creates the graph beans themselves, while the
    // loop only gathers their settings into dictionaries.
    addAkChildren(pageContext, pWebBean, metaData);

    // Now, we need to look through the children and collect
    // the table and graph details.
    final String TABLE_LONG = "table";
    final String GRAPH_LONG = "graph";
    
    Vector graphDetails = new Vector();

    OAWebBeanMetaData[] allgraphsMetaData = metaData.getWebBeanChildrenMetaData(pageContext);

    for (int childrenCount = 0; childrenCount < allgraphsMetaData.length; ++childrenCount)
    {
      String localName = (String)allgraphsMetaData[childrenCount].getAttribute(pageContext, OAWebBeanConstants.LOCALNAME_ATTR);

      // addAkChildren sets the table item name only for a nested-region table child; this branch
      // sets it for a "table" child of any style.
      if (TABLE_LONG.equals(localName))
      {
        // The table item name is the id of the table child.
        final String tableName = allgraphsMetaData[childrenCount].getID(pageContext);
        tempGraphTable.setTableItemName(tableName);
      }
      else if (GRAPH_LONG.equals(localName))
      {
        // One dictionary per graph child, keyed by the string names that setJetGraphDetails reads
        // back; values are copied from the metadata as they are and may be null, which
        // setJetGraphDetails treats as not set.
        Dictionary graphInfo = new ArrayMap(16);
        graphInfo.put("AGRFUNCTION", allgraphsMetaData[childrenCount].getAttribute(pageContext, AGGREGATE_FUNCTION_ATTR));
        graphInfo.put("GRAPHTYPE", allgraphsMetaData[childrenCount].getAttribute(pageContext, GRAPH_TYPE_ATTR));
        graphInfo.put("GRAPHTITLE", allgraphsMetaData[childrenCount].getAttribute(pageContext, TITLE_ATTR));
        graphInfo.put("YAXISLABEL", allgraphsMetaData[childrenCount].getAttribute(pageContext, Y_AXIS_LABEL_ATTR));
        graphInfo.put("SECYAXISLABEL", allgraphsMetaData[childrenCount].getAttribute(pageContext, SEC_Y_AXIS_LABEL_ATTR));        
        graphInfo.put("GRAPHSIZE", allgraphsMetaData[childrenCount].getAttribute(pageContext, SIZE_ATTR));
        graphInfo.put("CUSTGRAPHWIDTH", allgraphsMetaData[childrenCount].getAttribute(pageContext, WIDTH_ATTR));
        graphInfo.put("CUSTGRAPHHEIGHT", allgraphsMetaData[childrenCount].getAttribute(pageContext, HEIGHT_ATTR));
        graphInfo.put("DISPLAYTOOLTIP", allgraphsMetaData[childrenCount].getAttribute(pageContext, DISPLAY_BUBBLE_TEXT_ATTR));
        graphInfo.put("XAXISLABEL", allgraphsMetaData[childrenCount].getAttribute(pageContext, X_AXIS_LABEL_ATTR));
        graphInfo.put("DRILLDOWNURL", allgraphsMetaData[childrenCount].getAttribute(pageContext, DRILL_DOWN_URL_ATTR));
        graphInfo.put("DISPLAYDATAMARKERS", allgraphsMetaData[childrenCount].getAttribute(pageContext, DISPLAY_DATA_MARKERS_ATTR));
        graphInfo.put("DISPLAYSECYAXIS", allgraphsMetaData[childrenCount].getAttribute(pageContext, DISPLAY_SEC_YAXIS_ATTR));        
        graphInfo.put("ALLOWCOMBOGRAPH", allgraphsMetaData[childrenCount].getAttribute(pageContext, ALLOW_COMBOGRAPH_ATTR));
        graphInfo.put("YAXISSCALEFROMZERO", allgraphsMetaData[childrenCount].getAttribute(pageContext, OAGraphConfig.YAXIS_SCALE_FROM_ZERO_ATTR));
        // The metadata ID, not the UI node name, is kept as GRAPHID; setJetGraphDetails uses it as
        // both node name and ID and generates one when it is null or empty.
        graphInfo.put("GRAPHID", allgraphsMetaData[childrenCount].getID(pageContext));
        graphInfo.put(DISPLAYED, BooleanUtils.getBoolean(allgraphsMetaData[childrenCount].isDisplayed(pageContext)));
        

        // To process the data columns, look at the region
        // under the graph.
        OAWebBeanMetaData[] columnsMetaData =
          allgraphsMetaData[childrenCount].getRegionMData().getWebBeanChildrenMetaData(pageContext);

        // The view usage name of the first data column is copied to the bean; since this runs for
        // every graph child, the value from the last graph child processed is the one left on the
        // bean.
        if (columnsMetaData[0] != null)
        {
          tempGraphTable.setViewUsageName(
                    (String)columnsMetaData[0].getAttribute(pageContext, 
                                                            VIEW_USAGE_NAME));
        }

        // Each data column becomes a seven-entry dictionary describing how one view attribute is
        // plotted: data style, view usage, view attribute, prompt, stock value, Y2 assignment and
        // combo graph type.
        Vector dataColumns = new Vector();
        for (int j = 0; j < columnsMetaData.length; ++j)
        {
          Dictionary dataColumn = new ArrayMap(7);
          dataColumn.put("GRAPHDATASTYLE",
                           (String)columnsMetaData[j].getAttribute(pageContext, GRAPH_AS_ATTR));
          dataColumn.put("VIEWUSAGENAME",
                           columnsMetaData[j].getAttribute(pageContext, VIEW_USAGE_NAME));
          dataColumn.put("VIEWATTRIBUTENAME",
                           columnsMetaData[j].getAttribute(pageContext, VIEW_ATTRIBUTE_NAME));
          dataColumn.put("GRAPHDATAPROMPT",
                           columnsMetaData[j].getAttribute(pageContext, PROMPT_ATTR));
          dataColumn.put("GRAPHSTOCKVALUE",
                           columnsMetaData[j].getAttribute(pageContext, STOCK_VALUE_ATTR));
          dataColumn.put("ASSIGNEDTOY2", 
                           columnsMetaData[j].getAttribute(pageContext, ASSIGNED_TOY2_ATTR));
          dataColumn.put("COMBOGRAPHTYPE", 
                           columnsMetaData[j].getAttribute(pageContext, COMBO_GRAPHTYPE_ATTR));
          dataColumns.addElement(dataColumn);
        }

        // Keep track of the column information for all of the graph.
        graphInfo.put("GRAPHDATACOLS", dataColumns);

        // So, now we've pulled all the properties for this graph,
        // add it to our list of graphs.
        graphDetails.addElement(graphInfo);
      }
    } // end for - looking through children

    // Store the collected graph details on the bean.
    tempGraphTable.setAttributeValue(GRAPH_DETAILS, graphDetails);

  }

  /**
   * Creates child beans only for NESTED_REGION children. Those grouped as "graphs" become graph
   * beans built by the factory from their UI node name and appended as indexed children. A nested
   * child with local name "table" only sets the table item name, and children of any other style
   * produce no bean.
   */
  @Override
  protected void addAkChildren(
                OAPageContext pageContext,
                  OAWebBean pWebBean,
                  OAWebBeanMetaData psMetaData)
  {
    //
    // Create a web bean for each nested graph region and record
    // the table item name of the table child.
    //
    OAWebBeanMetaData[] allChildrenMetadata = 
                        psMetaData.getWebBeanChildrenMetaData(pageContext);
    
    int allChildrenCount = 
           (allChildrenMetadata == null) ? 0 : allChildrenMetadata.length;
    
    // A null children array means there is nothing to add, so the method returns before fetching
    // the factory.
    if(allChildrenMetadata == null)
    {
      return;
    }
      
    OAWebBean bean = null;
    
    OAWebBeanFactory factory = pageContext.getWebBeanFactory();
    
    for(int i = 0; i < allChildrenCount; i++)
    {
      final String localName = (String)allChildrenMetadata[i].getAttribute(pageContext,LOCALNAME_ATTR);
      final String uiNodeName = allChildrenMetadata[i].getUINodeName(pageContext);
      if( !"NESTED_REGION".equals(allChildrenMetadata[i].getStyle(pageContext)) )
      {
        // No point creating a JetGraphBean since we cannot query it later to get its
        // child metadata. So report it in developer mode.
        if(pageContext.isDeveloperMode()){
          // The message is posted only in developer mode; in other modes such children are skipped
          // without notice.
          pageContext.putDialogMessage(new OAException("FND","OAFND_NO_CHILD"));
        }
      }
      else
      {
        // The grouping check comes first, so a nested region in the "graphs" grouping becomes a
        // graph bean even when its local name is "table".
        if(allChildrenMetadata[i].getGrouping() != null && 
          "graphs".equals(allChildrenMetadata[i].getGrouping().toString()) )
        {
          // Use uiNodeName to create each JetGraphBean
          bean = factory.createWebBean(pageContext, pWebBean, uiNodeName);
          pWebBean.addIndexedChild(bean);
        }
        else if ("table".equals(localName))
        {
          final String tableName = allChildrenMetadata[i].getID(pageContext);
          // Getting id (name in Predef) and not UI node name since the 
          // tableItemName has to be the Predef name to lookup in Predef
          ((OAJetGraphTableBean)pWebBean).setTableItemName(tableName);
        }
      }
    } // end for loop
  }
  
  /**
   * @param pWebBean - the web bean to initialize
   * @param bindingContext - the binding context
   */
  public void initialize(
    OAWebBean pWebBean,
    String bindingContext)
  {
    // Delegates to the superclass; no graph-specific state is set up here.
    super.initialize(pWebBean, bindingContext);
    OAJetGraphTableBean webBean = (OAJetGraphTableBean)pWebBean;
    
  }

  /**
   * Builds the layout with the optional table and graph selector,
   * selects the graph to render and loads the graph JavaScript.
   * @param pageContext - current page to operate on
   * @param pValidWebBean - the current web bean
   */
  @Override
  public void processRequest(
    OAPageContext pageContext,
    OAWebBean pValidWebBean)
  {
    // Every OAException raised in the body, including the one for a non-positive graphs-per-row,
    // is caught below and only printed. In that case loadGraphJS and super.processRequest do not
    // run for this request.
    try
    {
    
    OAJetGraphTableBean webBean = (OAJetGraphTableBean)pValidWebBean;
    String tableItemName = webBean.getTableItemName();


    String renderStyle = webBean.getRenderStyle();
    // A missing render style is treated as "graph", which leaves the table out even when a table
    // item name exists.
    if (renderStyle == null)
    {
      renderStyle = "graph";
    }
     
    OAWebBeanFactory factory = pageContext.getWebBeanFactory();
   
    // Make a table layout the outermost child so that the table
    // content aligns to the start in both left-to-right and
    // right-to-left layouts.
    OATableLayoutBean tableLayout =
      (OATableLayoutBean)factory.createWebBean(pageContext,
                                      "TABLE_LAYOUT");
    tableLayout.setWidth("100%");
    // Inserting at index 0 puts the layout ahead of the graph beans already added as children, so
    // the table and poplist rows come before the graphs.
    pValidWebBean.addIndexedChild(0, tableLayout);


    // The table is added for any render style other than "graph", for example "table" or "both".
    // It is added only when a table item name was recorded and the graph table itself is rendered.
    if ((tableItemName != null) && !"graph".equals(renderStyle))
    {

      if (webBean.isRendered())
      {
        // Add the tableBean now.
        OARowLayoutBean row = (OARowLayoutBean)
                          factory.createWebBean( pageContext,
                                                 "ROW_LAYOUT");
        tableLayout.addRowLayout(row);
      
        OACellFormatBean cellFormatBean = (OACellFormatBean)
                                    ((OAWebBeanFactoryImpl)factory).createWebBean(  
                                                                        pageContext,
                                                                        "CELL_FORMAT"); 
        cellFormatBean.setHAlign("start");
        row.addIndexedChild(cellFormatBean);

        // The table bean is created by looking up the table item name, the metadata ID recorded
        // earlier, under this graph table bean.
        OATableBean tableBean = (OATableBean)
                factory.createWebBean(  pageContext,
                                        webBean,
                                        tableItemName);
        
        cellFormatBean.addIndexedChild(tableBean);

      }
    }

    String gTableName = webBean.getUINodeName();
    int graphCount = 0;

    Vector graphDetails = 
      (Vector)pValidWebBean.getAttributeValue(GRAPH_DETAILS);

    // Number the rendered graph children.
    for (int childCount = 0; childCount < webBean.getIndexedChildCount();
         childCount ++)
    {
      // Only rendered children with local name "jetGraph" are numbered, so graphCount ends as the
      // number of visible graphs and the table layout at index 0 is skipped. Example: with three
      // graphs where the second is hidden, indexes 0 and 1 go to the first and third.
      UINode uiChild  = webBean.getIndexedChild(childCount);
      if (uiChild instanceof OAWebBean && ((OAWebBean)uiChild).isRendered()
           && "jetGraph".equals(uiChild.getLocalName())) 
      {
        OAJetGraphBean graphBean = (OAJetGraphBean)uiChild;
        graphBean.setGraphIndex(graphCount);
        graphCount++;
      }
    }

    // In "both" mode one graph is shown at a time; the poplist is built only when more than one
    // graph is rendered, but the selection below still runs with one graph.
    if ("both".equals(renderStyle))
    {
      // When more than one graph is rendered, show a poplist
      // to choose the graph to display.
      String graphSelection = null;

      if (graphCount > 1)
      {
        // addSpacer adds its row through the graph table bean's addRowLayout, not through
        // tableLayout.
        addSpacer(pageContext,webBean);

        // The selected index arrives as a request parameter named after this bean;
        // processFormRequest sets it when the Go button redirects back to the page.
        graphSelection =
          pageContext.getParameter(new StringBuffer(gTableName).
                                append("_selectedGraphIndex").toString()); 
        
    	// The view object name is suffixed with the bean's node name. findViewObject reuses an
    	// existing instance, and a new one is created from GraphTablePoplistVO only when none is
    	// found.
    	String poplistVOName = "GraphPoplistVO" + webBean.getUINodeName();
    	OAApplicationModule appModule = getApplicationModule(pageContext, pValidWebBean);
    	 // Each graph table gets its own poplist VO, suffixed with its
    	 // node name, to avoid VO instance name clashes.
    	 OAPlsqlViewObjectImpl _graphPoplistVO = 
    	               (OAPlsqlViewObjectImpl)appModule.findViewObject(poplistVOName);

    	 if(_graphPoplistVO == null)
    	 {
    		 _graphPoplistVO = 
    	               (OAPlsqlViewObjectImpl)appModule.createViewObject(poplistVOName,
    			   "oracle.apps.fnd.server.GraphTablePoplistVO");
    	 }
               
    	 // Rows are inserted only while the view object reports it is not prepared for execution.
    	 // A max fetch size of 0 stops it from fetching rows from the database, so the list holds
    	 // only the rows inserted here.
    	 if(!_graphPoplistVO.isPreparedForExecution())
    	 {
    		 // Step1
    		 _graphPoplistVO.setMaxFetchSize(0);

    		 // Step2 - Create a row for each displayed graph
    		 Vector graphs = (Vector)pValidWebBean.getAttributeValue(GRAPH_DETAILS);

    		 Row newValue = null;

    		 for (int i = 0; i < graphs.size(); i++)
    		 {
    			 Dictionary thisGraph = (Dictionary)graphs.elementAt(i);
    			 String thisTitle = (String)thisGraph.get("GRAPHTITLE");
    			 // Only displayed graphs get a row, but GraphKey is the position in GRAPH_DETAILS,
    			 // not a running count: with graphs 0 and 2 displayed the keys are "0" and "2",
    			 // matching graphNumber used below.
    			 if (((Boolean)thisGraph.get(DISPLAYED)).booleanValue())
    			 {
    				 newValue = _graphPoplistVO.createRow();
    				 
    			     newValue.setAttribute("GraphName", thisTitle);
    			     newValue.setAttribute("GraphKey", Integer.toString(i));
    			     _graphPoplistVO.insertRow(newValue);
    			 }
    		 }
    	 }
       
        OAMessageChoiceBean poplist
            = (OAMessageChoiceBean)factory.createWebBean(
                      pageContext, 
                      "MESSAGE_POPLIST");
        poplist.setListViewObject(pageContext, _graphPoplistVO);
        poplist.setListDisplayAttribute("GraphName");
        poplist.setListValueAttribute("GraphKey");
        poplist.setPickListCacheEnabled(false);
       
        poplist.setPrompt(pageContext.getMessage("FND", "FND_GRAPH_POPLIST_PROMPT",null));
        // With no selection in the request the poplist shows key "0", which is a listed key only
        // when the first GRAPH_DETAILS entry is displayed.
        if ((graphSelection != null) && !"".equals(graphSelection))
        {
          poplist.setSelectionValue(pageContext, graphSelection);
        }
        else
        {
          poplist.setSelectionValue(pageContext, "0");
        }
        poplist.setName(gTableName + GRAPH_POPLIST_NAME);
        
        OASubmitButtonBean submit
            = (OASubmitButtonBean)factory.
                            createWebBean(pageContext,
                            "BUTTON_SUBMIT");
            submit.setName(gTableName+POPLIST_SUBMIT_NAME);
            submit.setText(pageContext.getMessage("FND","CUSTOM_GO_BUTTON",null));
            // The Go button is attached as the poplist's end content so it renders beside the
            // list; its composed name is what processFormRequest checks to detect the submit.
            poplist.setEnd(submit);

            OARowLayoutBean row = (OARowLayoutBean)factory.createWebBean(pageContext, "ROW_LAYOUT");
            // The poplist row is added to the table layout created above, after the table row when
            // one was added.
            tableLayout.addRowLayout(row);
            
            OACellFormatBean popListCellFormatBean = (OACellFormatBean)factory.createWebBean(pageContext, "CELL_FORMAT");
            popListCellFormatBean.setHAlign("start");
            
            row.addCellFormat(popListCellFormatBean);
            
            popListCellFormatBean.addIndexedChild(poplist);
            
            
            // Add a spacer between the poplist and the graph
            addSpacer(pageContext,webBean);
            }
      

      // Starts at size(), meaning "none". If no entry has DISPLAYED true and nothing was
      // chosen, the check below skips the toggling.
      int graphNumber = graphDetails.size();

      // The default is the first entry whose DISPLAYED flag is true; a non-empty request selection
      // then overrides it.
      for (int i = 0; i < graphDetails.size(); i++)
      {
        Dictionary thisGraph = (Dictionary)graphDetails.elementAt(i);
        boolean graphDisplayed =
          ((Boolean)thisGraph.get(DISPLAYED)).booleanValue();

        if (graphDisplayed)
        {
          graphNumber = i;
          break;
        }
      }

      if ((graphSelection != null) &&
          !"".equals(graphSelection))
      {
        // The selection must parse as an integer; a value posted from the poplist is a GraphKey
        // string such as "2".
        graphNumber = Integer.parseInt(graphSelection);
      }

      // A graphNumber equal to size() or larger leaves the rendered state of every graph
      // unchanged.
      if (graphNumber < graphDetails.size())
      {
        int graphCount2 = 0;
        for (int i = 0; i < webBean.getIndexedChildCount();
         i ++)
        {
          UINode uiChild  = webBean.getIndexedChild(i);
          // graphCount2 counts every jetGraph child, rendered or not, so it lines up with the
          // GraphKey positions, and among rendered graphs only the one at position graphNumber
          // stays rendered. Example: three rendered graphs and selection "1" hide the first and
          // third. If the child at that position is already hidden, every rendered graph ends up
          // hidden.
          if ("jetGraph".equals(uiChild.getLocalName()))
          {
            if (uiChild instanceof OAWebBean && ((OAWebBean)uiChild).isRendered())
            {
              if (graphCount2 == graphNumber)
              {
                ((OAWebBean)uiChild).setRendered(Boolean.TRUE);
              }
              else
              {
                ((OAWebBean)uiChild).setRendered(Boolean.FALSE);
              }
            }
            graphCount2++;
          }
        }
      }
    } else if ("graph".equals(renderStyle))
    {
      // Graph mode shows all graphs at once; graphsPerRow must be positive because it is used as a
      // divisor below.
      int graphsPerRow = webBean.getGraphsPerRow();

      if (graphsPerRow <= 0)
      {
    	
    	  throw new OAException("FND", "FND_GRPH_ZERO_GRAPH_ROW");
      }

      // The row count is a ceiling division: 5 graphs at 2 per row gives 5/2 = 2, plus 1 for the
      // remainder of 1, so 3 rows.
      int numGraphRows = graphDetails.size() / graphsPerRow;

      if ((graphDetails.size() % graphsPerRow) > 0)
      {
        numGraphRows++;
      }
    }
    // The script and onload handler are registered before the superclass request processing runs
    // for this bean.
    loadGraphJS(pageContext);
    super.processRequest(pageContext, pValidWebBean);
    }
	    catch(OAException e)
	    {
		  	e.printStackTrace();
	    }
  }
  
  /**
   * This method is used to load Javascript obtained from framework.
   * @param pageContext - current page to operate on   
   */
  protected void loadGraphJS(
    OAPageContext pageContext)
  {
    // load the helper java script methods if not already loaded
    final String JS_FILE = "oafjet/viewmodels/graph/graph.js";
    final String JS_ID = "graph";

    // The library is registered under ID "graph" only when no library with that ID is present, so
    // several graph tables on one page add it once.
    String jslib = pageContext.getJavaScriptLibrary(JS_ID);
    // The full definition name of the root application module becomes the escaped argument passed
    // to the onload handler.
    String rootAMDefFullName = pageContext.getRootApplicationModule().getDefFullName();

    if (jslib == null)
    {
      pageContext.putJavaScriptLibrary(JS_ID, JS_FILE);
    }

    // See if there is an onload method
    OAWebBean rootBodyBean =  pageContext.getRootWebBean();
    // The onload call is added only when the root bean is a body bean; with any other root no
    // handler is set.
    if (rootBodyBean instanceof OABodyBean)
    {

      String onLoadStatements = (String)((OABodyBean)rootBodyBean).getAttributeValue(pageContext.getRenderingContext(),OABodyBean.ON_LOAD_ATTR);

      // Existing onload statements are kept and the graph call is appended after a semicolon. An
      // onload that already contains graphHandleOnloadEvent is left alone, so a page with several
      // graph tables calls it once.
      if (onLoadStatements == null)
      {
        ((OABodyBean)rootBodyBean).
                     setOnLoad("graphHandleOnloadEvent(escape('" + rootAMDefFullName + "') );");
      }
      else if (!onLoadStatements.contains("graphHandleOnloadEvent")) 
      {
    	  ((OABodyBean)rootBodyBean).
          setOnLoad(onLoadStatements + ";" + "graphHandleOnloadEvent(escape('" + rootAMDefFullName + "') );");
      }
    }
  }
  
  
  /**
   * After the superclass step, a set dirty flag makes setJetGraphDetails rebuild the graph
   * children from the current GRAPH_DETAILS vector, replacing every existing jetGraph child.
   */
  @Override
  protected void processRequestAfterController(OAPageContext pageContext, OAWebBean bean)
  {
    super.processRequestAfterController(pageContext, bean);
    if (((OAJetGraphTableBean)bean).isGraphDetailsDirty) 
    { 
      Vector graphDetails = (Vector)bean.getAttributeValue(GRAPH_DETAILS);
      setJetGraphDetails(graphDetails, bean);
    }
  }

/**
 * Adds a row holding one cell with a spacer of height 10, through the graph table bean's
 * addRowLayout; processRequest calls it before and after the poplist row.
 */
private void addSpacer(OAPageContext pageContext,OAJetGraphTableBean webBean)
{
  OAWebBeanFactory factory = pageContext.getWebBeanFactory();
  final String SPACER = "SPACER";
  OARowLayoutBean row = (OARowLayoutBean)factory.createWebBean(pageContext, "ROW_LAYOUT");
  webBean.addRowLayout(row);
   
  OACellFormatBean cellFormat = (OACellFormatBean)factory.createWebBean(pageContext, "CELL_FORMAT");
  
  row.addIndexedChild(cellFormat);
  OASpacerBean spacer = (OASpacerBean)factory.createWebBean(pageContext, SPACER);
  spacer.setHeight(10);
  cellFormat.addIndexedChild(spacer);
 
}

  /**
   * Handles only a request that carries this bean's Go button parameter. The poplist value is
   * read, and the page is forwarded to itself with gTableName + "_selectedGraphIndex" set to that
   * value, which processRequest reads in "both" mode to pick the graph.
   */
  @Override
  public void processFormRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processFormRequest(pageContext, webBean);

    // This must be the same node name processRequest used to name the button and poplist, or the
    // parameters are not found.
    String gTableName = webBean.getUINodeName();

    String tableTag = pageContext.getParameter(gTableName +POPLIST_SUBMIT_NAME );

    
    if(tableTag != null && !"".equals(tableTag)){    	
       String searchItemName =  gTableName + GRAPH_POPLIST_NAME;
          String value = pageContext.getParameter(searchItemName);
          // Pass the selected graph index as a parameter while retaining the original parameter values
          HashMap parameters = new HashMap();
          String key = gTableName+"_selectedGraphIndex";
          parameters.put(key, value);
          pageContext.setForwardURLToCurrentPage(parameters, true, "S", OAWebBeanConstants.IGNORE_MESSAGES);
    }  	
  }
 
 
  /**
   * Gets the Table Item name used for running a query.  The table item name
   * may not necessarily match the bean ID used for the table -- optional.
   *
   * @param webBean - the web bean to inspect
   * @return String - table item name to query
   */
   public final String getTableItemName(OAJetGraphTableBean webBean)
   {
       // Reads the TABLE_ITEM_NAME attribute; the result is null when neither metadata nor a
       // caller set it.
       return (String)webBean.getAttributeValue(TABLE_ITEM_NAME);
   }

  /**
   * Sets the Table Item name used for running a query.  A table
   * item might be something like TableItem or MultiRowBean.
   *
   * @param webBean - the web bean to inspect
   */
   public final void setTableItemName(OAJetGraphTableBean webBean,
                                       String tableItemName)
   {
     webBean.setAttributeValue(TABLE_ITEM_NAME, tableItemName);
   }


  /**
   * Returns the number of rows displayed in a table.
   *
   * @param webBean - the web bean to inspect
   * @return number of rows displayed
   */
   public final int getNumberOfRowsDisplayed(OAJetGraphTableBean webBean)
   {
     Integer numCols = (Integer)
                       webBean.getAttributeValue(NUMBER_OF_ROWS_DISPLAYED);
     // A missing attribute reads as 0 rows.
     return (numCols == null)?0:numCols.intValue();
   }

  /**
   * Sets the number of rows displayed in table.
   *
   * @param webBean - the web bean to inspect
   * @param numRows - the number of rows displayed
   */
   public final void setNumberOfRowsDisplayed(OAJetGraphTableBean webBean,
          int numRows )
   {
       webBean.setAttributeValue(NUMBER_OF_ROWS_DISPLAYED,
                                    IntegerUtils.getInteger(numRows));
   }
  
  /**
   * Returns the displayed flag of the first child whose local name matches. When no child matches,
   * including for an empty array, the child counts as rendered and the result is true.
   */
  private boolean isChildRendered(OAPageContext pageContext,
                                  String localName,
                                  OAWebBeanMetaData[] childrenMetaData)
  {
      for (int i = 0; i < childrenMetaData.length; i++)
      {

          if (localName.equals(childrenMetaData[i].getAttribute(pageContext,
                                                            LOCALNAME_ATTR)))
          {
              return childrenMetaData[i].isDisplayed(pageContext);
          }
      }
      return true;
  }
  /**
   * Replaces the graph children with one OAJetGraphBean per GRAPH_DETAILS entry, in vector order,
   * each with its graph index set to its position. Each property is copied only when its
   * dictionary value is non-null, so a missing value leaves the new bean's own default.
   */
  public void setJetGraphDetails(Vector graphDetails, OAWebBean bean)
  {
    //Remove all the Graph Beans before adding Graph Beans based on the graphDetails.
    //else all the existing Graph Beans will also appear
    for (int i = bean.getIndexedChildCount() -1; i >= 0; i--)
    {
        // Walking backwards keeps the indexes of the unvisited children valid as matches are
        // removed.
        if ("jetGraph".equals(bean.getIndexedChild(i).getLocalName()))
        {
            bean.removeIndexedChild(i);
        }
    }
    
    for (int i = 0; i < graphDetails.size(); i++)
    {
        String orientation = "vertical";
        String isStacked = "off";
        Boolean isPercent = Boolean.FALSE;
        
        Dictionary thisGraph = (Dictionary)graphDetails.elementAt(i);
        
        String aggregateFunction = (String)thisGraph.get("AGRFUNCTION");
        String graphType = (String)thisGraph.get("GRAPHTYPE");
        String title = (String)thisGraph.get("GRAPHTITLE");
        String yAxisLabel = (String)thisGraph.get("YAXISLABEL");
        String secYAxisLabel = (String)thisGraph.get("SECYAXISLABEL");
        String size = (String)thisGraph.get("GRAPHSIZE");
        String width = (String)thisGraph.get("CUSTGRAPHWIDTH");
        String height = (String)thisGraph.get("CUSTGRAPHHEIGHT");
        Boolean displayBubbleText = (Boolean)thisGraph.get("DISPLAYTOOLTIP");
        String xAxisLabel = (String)thisGraph.get("XAXISLABEL");
        String drillDownUrl = (String)thisGraph.get("DRILLDOWNURL");
        Boolean displayDataMarkers = (Boolean)thisGraph.get("DISPLAYDATAMARKERS");
        Boolean displaySecYAxis = (Boolean)thisGraph.get("DISPLAYSECYAXIS");
        Boolean allowComboGraph = (Boolean)thisGraph.get("ALLOWCOMBOGRAPH");
        Boolean yAxisScaleFromZero = (Boolean)thisGraph.get("YAXISSCALEFROMZERO");
        Boolean isDisplayed = (Boolean)thisGraph.get(OAWebBeanConstants.DISPLAYED);
        String graphId = (String)thisGraph.get("GRAPHID");
        
        
        // Now for each attribute of interest
        // create values for the graphBean.
        
        OAJetGraphBean graphBean = new OAJetGraphBean();

        // Generate a unique id when none is given.
        if (graphId == null || "".equals(graphId))
        {
            // Example: for a graph table named GT, the entry at position 2 with no GRAPHID gets
            // "GT_graph2", unique among its siblings.
            graphId =   bean.getUINodeName() + "_graph" + i;
        }
        graphBean.setUINodeName(graphId);
        graphBean.setID(graphId);
        // Tell the bean what its master graph index is
        graphBean.setGraphIndex(i);

        // Graph type strings map to area, line, bar, pie, scatter or stock. "point" becomes a line
        // with line type "none", and any other unknown type falls back to bar.
        if (graphType != null)
        {
           if (   "absolute area".equals(graphType)
               || "percent area".equals(graphType)
               || "stacked area".equals(graphType))
            {
               graphBean.setGraphType("area");
           }
           else if (    "absolute line".equals(graphType)
                     || "percent line".equals(graphType)
                     || "stacked line".equals(graphType))
           {
               graphBean.setGraphType("line");
           }
           else if (   "horizontal clustered bar".equals(graphType)
                    || "horizontal percent bar".equals(graphType)
                    || "horizontal stacked bar".equals(graphType)
                    || "vertical clustered bar".equals(graphType)
                    || "vertical percent bar".equals(graphType)
                    || "vertical stacked bar".equals(graphType))
           {
               graphBean.setGraphType("bar");
           }
           else if ("pie".equals(graphType))
           {
               graphBean.setGraphType("pie");
           }
           else if ("scatter".equals(graphType))
           {
               graphBean.setGraphType("scatter");
           }
           else if ("point".equals(graphType))
           {
               graphBean.setGraphType("line");
               graphBean.setLineType("none");
           }
           else if ("vertical high-low-close stock".equals(graphType))
           {
               graphBean.setGraphType("stock");
           }
           else
           {
            // Assume bar if we can't tell
             graphBean.setGraphType("bar");
           }
          
           // Orientation, stacking and percent come from words in the lower-cased type, apart from
           // the base type: "horizontal percent bar" gives bar, horizontal, stacking "off" and
           // percent TRUE. These three attributes are set only when a type is given.
           if (graphType.toString().toLowerCase().contains("horizontal")){
           	 orientation = "horizontal";
           } 
           graphBean.setAttributeValue(ORIENTATION_ATTR, orientation);
           
           if (graphType.toString().toLowerCase().contains("stacked")) { 
           	isStacked = "on"; 
           }
           graphBean.setAttributeValue(GRAPH_STACKED_ATTR, isStacked);
           
           if (graphType.toString().toLowerCase().contains("percent")) 
           { 
           	isPercent = Boolean.TRUE; 
           }
           graphBean.setAttributeValue(GRAPH_PERCENT_ATTR, isPercent);
      }

        if (title != null)
        {
            graphBean.setTitle(title);
        }

        if (yAxisLabel != null)
        {
            graphBean.setYAxisLabel(yAxisLabel);
        }
        
        
        if(secYAxisLabel != null)
        {
        	graphBean.setSecYAxisLabel(secYAxisLabel);
        }
        
        if(size != null)
        {
        	graphBean.setSize(size);
        }

        if(width != null)
        {
        	graphBean.setWidth(width);
        }
        if(height != null)
        {
        	graphBean.setHeight(height);
        }
        // Several Boolean settings are passed in their string form "true" or "false", while
        // allowComboGraph is passed as a primitive boolean.
        if(displayBubbleText != null)
        {
        	graphBean.setDisplayBubbleText(displayBubbleText.toString());
        }
        if(xAxisLabel != null)
        {
        	graphBean.setXAxisLabel(xAxisLabel);
        }
        
        if(drillDownUrl != null)
        {
        	graphBean.setDrillDownUrl(drillDownUrl);
        }
        if(displayDataMarkers != null)
        {
        	graphBean.setDisplayDataMarkers(displayDataMarkers.toString());
        }
        if(displaySecYAxis != null)
        {
        	graphBean.setDualYAxis(displaySecYAxis.toString());
        }
        if(allowComboGraph != null)
        {
        	graphBean.setCombo(allowComboGraph.booleanValue());
        }
        if(yAxisScaleFromZero != null)
        {
        	graphBean.setYAxisScaleFromZero(yAxisScaleFromZero.toString());
        }
        if(aggregateFunction != null){
        	graphBean.setAggregateFunction(aggregateFunction);
        }
        // The DISPLAYED flag becomes the graph's rendered state, which processRequest checks when
        // numbering and choosing graphs.
        if(isDisplayed != null)
        {
        	graphBean.setRendered(isDisplayed);
        }
        // Each graph is appended at the end, so rebuilt graphs follow any non-graph children
        // already on the bean.
        bean.addIndexedChild(graphBean);
    }
}  

}
