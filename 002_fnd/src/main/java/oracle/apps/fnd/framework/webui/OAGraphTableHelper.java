/*
 * Builds and drives a region that shows one or more graphs, optionally with a data table, from
 * page metadata. setMetaDataProperties reads the region's children into a vector of per-graph
 * dictionaries (title, type, axis settings, displayed flag and the data columns from each graph's
 * own children), which processRequest later reads back from the bean to lay out row and cell
 * beans. The render style chooses the layout: "graph" places graphs graphsPerRow to a row, "both"
 * shows the table plus one graph picked from a poplist, and the table is added for any style other
 * than "graph". A poplist choice is posted through a submit button; processFormRequest copies it
 * into a "_selectedGraphIndex" request parameter and forwards to the same page, where
 * processRequest uses it to choose the graph.
 */
package oracle.apps.fnd.framework.webui;

import com.sun.java.util.collections.HashMap;

import java.util.Dictionary;
import java.util.Vector;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAApplicationModule;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.server.OAPlsqlViewObjectImpl;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.form.OASubmitButtonBean;
import oracle.apps.fnd.framework.webui.beans.layout.OACellFormatBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAGraphTableBean;
import oracle.apps.fnd.framework.webui.beans.layout.OARowLayoutBean;
import oracle.apps.fnd.framework.webui.beans.layout.OASpacerBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageChoiceBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageStyledTextBean;
import oracle.apps.fnd.framework.webui.beans.table.OATableBean;
import oracle.bali.share.collection.ArrayMap;
import oracle.bali.share.util.BooleanUtils;
import oracle.bali.share.util.IntegerUtils;
import oracle.cabo.ui.AttributeKey;
import oracle.cabo.ui.data.bind.NodeAttributeBoundValue;
import oracle.cabo.ui.data.bind.NotBoundValue;
import oracle.dss.thin.beans.graph.GraphBean;
import oracle.dss.util.DefaultErrorHandler;
import oracle.jbo.Row;

/**
 * User interface component for table of graphs.
 */
public class OAGraphTableHelper extends OAWebBeanDataHelper
{

  public static final String RCS_ID=
    "$Header: OAGraphTableHelper.java 120.7.12020000.6 2019/03/19 08:24:55 builder ship $";
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.webui");
  /**
   * Suffix added to the bean's UI node name to name the poplist's Go button; processFormRequest
   * treats a non-empty value under this name as the sign that the poplist was submitted.
   */
  private static String POPLIST_SUBMIT_NAME = "_poplistSubmit";
  /**
   * Suffix for the poplist's request parameter name; processFormRequest reads the chosen graph
   * index from it.
   */
  private static String GRAPH_POPLIST_NAME = "_graphPickList";


  // Attributes of the Graph
  private static final AttributeKey DRILL_DOWN_URL_ATTR   = 
    AttributeKey.getAttributeKey("drillDownUrl");
  /**
   * Each of these keys is read from a graph child's metadata and stored under an upper-case key in
   * that graph's detail dictionary in setMetaDataProperties.
   */
  private static final AttributeKey DISPLAY_BUBBLE_TEXT_ATTR   = 
    AttributeKey.getAttributeKey("displayBubbleText");
  private static final AttributeKey DISPLAY_DATA_MARKERS_ATTR   = 
    AttributeKey.getAttributeKey("displayDataMarkers");
  private static final AttributeKey STOCK_VALUE_ATTR     = 
    AttributeKey.getAttributeKey("stockValue");
  private static final AttributeKey DISPLAY_SEC_YAXIS_ATTR = 
    AttributeKey.getAttributeKey("dualYAxis");
  // Attributes to allow a graph data set to be rendered
  // on the secondary y-Axis
  private static final AttributeKey ASSIGNED_TOY2_ATTR = 
    AttributeKey.getAttributeKey("assignedToY2");
  private static final AttributeKey SEC_Y_AXIS_LABEL_ATTR = 
    AttributeKey.getAttributeKey("secYAxisLabel");
  // Attributes for enabling the combo graph feature 
  private static final AttributeKey ALLOW_COMBOGRAPH_ATTR = 
    AttributeKey.getAttributeKey("combo");
  private static final AttributeKey COMBO_GRAPHTYPE_ATTR = 
    AttributeKey.getAttributeKey("comboGraphType");
  /**
   * Number of graphs per row for the "graph" render style; copied to the bean only when the
   * metadata supplies it.
   */
  private static final AttributeKey GRAPHS_PER_ROW_ATTR      = 
    AttributeKey.getAttributeKey("graphsPerRow");
  private static final AttributeKey YAXIS_SCALE_FROM_ZERO_ATTR      = 
    AttributeKey.getAttributeKey("yAxisScaleFromZero");    

  /**
   * Shared by every instance of this helper; each createWebBean call sets its debug mode again.
   */
  static DefaultErrorHandler mErrorHandler = new DefaultErrorHandler();


  /**
   * Creates the graph table bean at full width; with metadata, all properties come from
   * setMetaDataProperties, otherwise only a generated UI node name is set and reused as the bean
   * ID.
   */
  protected OAWebBean createWebBean(
    OAPageContext pageContext,
    OAWebBeanMetaData webBeanMetaData,
    String         whichUIDef)
  {
    OAGraphTableBean bean = new OAGraphTableBean();
    // Set the width of the Graph to 100%
    bean.setWidth("100%"); 
    if (webBeanMetaData != null)
    {
      // Process metadata & apply values of attributes from the metadata
      // to the WebBean.
      setMetaDataProperties(pageContext, bean, webBeanMetaData, whichUIDef);
    }
    else
    {
      // Without metadata there is no ID to copy, so the generated UI node name also serves as the
      // bean ID.
      OAWebBeanHelper.createAndSetUINodeName(pageContext, bean, whichUIDef);
      bean.setID(bean.getUINodeName());
    }

    mErrorHandler.setDebugMode(2);
    return bean;
  }


  /**
   * Copies region-level settings onto the bean, then walks the children: a "table" child's ID
   * becomes the table item name, and each "graph" child becomes one dictionary in the vector
   * passed to setGraphDetails, in child order, so a graph's position in that vector is the index
   * used by processRequest, the poplist keys and addGraphImageBean.
   */
  protected void setMetaDataProperties (
    OAPageContext pageContext,
    OAWebBean     whichBean,
    OAWebBeanMetaData bd,
    String            whichUIDef)
  {
    // The superclass sets the common properties first; the casts below assume whichBean is an
    // OAGraphTableBean.
    super.setMetaDataProperties(pageContext, whichBean, bd, whichUIDef);
    OAGraphTableBean bean = (OAGraphTableBean)whichBean;

    // Render style, application module and standalone flag
    bean.setRenderStyle(bd.getRenderStyle(pageContext));    
    bean.setAttributeValue(APPLICATION_MODULE_DEFINITION_NAME,
                     bd.getApplicationModuleType(pageContext));
    bean.setAttributeValue(STANDALONE, BooleanUtils.getBoolean(bd.isStandalone(pageContext)));

    Integer ngraphsPerRow = (Integer)bd.getAttribute(pageContext, 
                                               GRAPHS_PER_ROW_ATTR);
    // When the metadata has no graphsPerRow the bean keeps its own value; processRequest throws
    // for the "graph" style when that value is zero or less.
    if(ngraphsPerRow != null)
    {
      bean.setGraphsPerRow(ngraphsPerRow.intValue());
    }

    int i; // used as counter
    // Now, process child metadata and obtain values
    Vector graphDetail;
    Vector dataCols;

    graphDetail = new Vector();
    OAWebBeanMetaData[] tChildBd = null;
    tChildBd = bd.getWebBeanChildrenMetaData(pageContext);

    // Children with any other local name are ignored.
    for (i=0;i<tChildBd.length;i++)
    {
      String localname =
        (String)tChildBd[i].getAttribute(pageContext, LOCALNAME_ATTR);
      if ("table".equals(localname))
      {
        bean.setTableItemName(tChildBd[i].getID(pageContext));
      }
      else if ("graph".equals(localname))
      {
        // Holds one graph's settings under upper-case string keys; values are stored as read from
        // the graph child's metadata, without conversion.
        Dictionary graphDetails = new ArrayMap(16);
        graphDetails.put("AGRFUNCTION",tChildBd[i].getAttribute(pageContext, AGGREGATE_FUNCTION_ATTR));
        graphDetails.put("GRAPHTYPE",tChildBd[i].getAttribute(pageContext, GRAPH_TYPE_ATTR));
        graphDetails.put("GRAPHTITLE",tChildBd[i].getAttribute(pageContext, TITLE_ATTR));
        graphDetails.put("YAXISLABEL",tChildBd[i].getAttribute(pageContext, Y_AXIS_LABEL_ATTR));
        graphDetails.put("SECYAXISLABEL",tChildBd[i].getAttribute(pageContext, SEC_Y_AXIS_LABEL_ATTR));
        graphDetails.put("GRAPHSIZE",tChildBd[i].getAttribute(pageContext, SIZE_ATTR));
        graphDetails.put("CUSTGRAPHWIDTH",tChildBd[i].getAttribute(pageContext, WIDTH_ATTR));
        graphDetails.put("CUSTGRAPHHEIGHT",tChildBd[i].getAttribute(pageContext, HEIGHT_ATTR));
        graphDetails.put("DISPLAYTOOLTIP",tChildBd[i].getAttribute(pageContext, DISPLAY_BUBBLE_TEXT_ATTR));
        graphDetails.put("XAXISLABEL",tChildBd[i].getAttribute(pageContext, X_AXIS_LABEL_ATTR));
        graphDetails.put("DRILLDOWNURL",tChildBd[i].getAttribute(pageContext, DRILL_DOWN_URL_ATTR));
        graphDetails.put("DISPLAYDATAMARKERS",tChildBd[i].getAttribute(pageContext, DISPLAY_DATA_MARKERS_ATTR));
        graphDetails.put("DISPLAYSECYAXIS",tChildBd[i].getAttribute(pageContext, DISPLAY_SEC_YAXIS_ATTR));
        graphDetails.put("ALLOWCOMBOGRAPH",tChildBd[i].getAttribute(pageContext, ALLOW_COMBOGRAPH_ATTR));
        graphDetails.put("YAXISSCALEFROMZERO",tChildBd[i].getAttribute(pageContext, YAXIS_SCALE_FROM_ZERO_ATTR));
        // graph displayed conditionally;find out if current display property is true for graph subtree
        // This is used to decide whether to render the image 
        Boolean tRenderedBool = BooleanUtils.getBoolean(tChildBd[i].isDisplayed(pageContext));
        // processRequest unboxes this flag for each graph without a null check, so every entry
        // gets it here as a Boolean.
        graphDetails.put(DISPLAYED, tRenderedBool);
        // Process data portion from each of the graph detail
        OAWebBeanMetaData[] tRegChildBd = ((OAWebBeanMetaData)tChildBd[i]).getRegionMData().getWebBeanChildrenMetaData(pageContext);

        // The view usage name comes from the first data column of each graph, so with several
        // graphs the last graph's first column sets the bean's value.
        if (tRegChildBd[0] != null)
        {
          String usrStr = (String)tRegChildBd[0].getAttribute(pageContext,VIEW_USAGE_NAME);
          bean.setViewUsageName(usrStr);
        }
        // A fresh vector per graph keeps columns of different graphs apart.
        dataCols = new Vector();
        for (int j=0;j<tRegChildBd.length;j++)
        {
          Dictionary dataColDetails = new ArrayMap(7);
          dataColDetails.put("GRAPHDATASTYLE",(String)tRegChildBd[j].getAttribute(pageContext, GRAPH_AS_ATTR));
          dataColDetails.put("VIEWUSAGENAME",tRegChildBd[j].getAttribute(pageContext, VIEW_USAGE_NAME));
          dataColDetails.put("VIEWATTRIBUTENAME",tRegChildBd[j].getAttribute(pageContext, VIEW_ATTRIBUTE_NAME));
          dataColDetails.put("GRAPHDATAPROMPT",tRegChildBd[j].getAttribute(pageContext, PROMPT_ATTR));
          // Columns whose stock value is "open" are left out entirely; any other value, including
          // none, keeps the column along with its stock value, Y2 assignment and combo graph type.
          if (!"open".equals((String)tRegChildBd[j].getAttribute(pageContext, STOCK_VALUE_ATTR)))
          {
            
            dataColDetails.put("GRAPHSTOCKVALUE",tRegChildBd[j].getAttribute(pageContext, STOCK_VALUE_ATTR));
            dataColDetails.put("ASSIGNEDTOY2",tRegChildBd[j].getAttribute(pageContext, ASSIGNED_TOY2_ATTR));
            dataColDetails.put("COMBOGRAPHTYPE",tRegChildBd[j].getAttribute(pageContext, COMBO_GRAPHTYPE_ATTR));
          
            dataCols.addElement(dataColDetails);
           
          }
        }
        graphDetails.put("GRAPHDATACOLS",dataCols);
        graphDetail.addElement(graphDetails);
       
      }    
    }
    // The bean receives the whole vector once all children are processed; with no graph children
    // it is an empty vector.
    bean.setGraphDetails(graphDetail);
 }

  /**
   * Only delegates to the superclass; the cast throws ClassCastException when bean is not an
   * OAGraphTableBean.
   */
  public void initialize(
    OAWebBean     bean,
    String        uiXmlDefName)
  {
    super.initialize(bean, uiXmlDefName);
    OAGraphTableBean tableBean = (OAGraphTableBean)bean;   
  }


  /**
   * Builds the bean's child layout for this request: an optional table row, then the superclass's
   * processing, then graph rows by render style, and finally turns partial rendering off on an
   * enclosing hide/show bean.
   */
  public void processRequest(
    OAPageContext pageContext,
    OAWebBean     bean)
  {
    OAGraphTableBean gBean = (OAGraphTableBean)bean;

    String tableItemName = gBean.getTableItemName();
    String tRenderStyle = gBean.getRenderStyle();
    // A missing render style is handled as "graph", which shows graphs only and no table.
    if (tRenderStyle == null)
    {
      tRenderStyle = "graph";
    }
    // The table gets its own start-aligned row only when a table child was declared, the style is
    // not "graph" and the region itself is rendered; it is built from the table item name recorded
    // in setMetaDataProperties.
    if ((tableItemName != null) && (!"graph".equals(tRenderStyle)))
    {

      // If renderstyle is not 'graph', the table is added as child...
      if (gBean.isRendered())
      {
        // Let's create row layout for tables
 
        OARowLayoutBean rbTable = (OARowLayoutBean)(pageContext.getWebBeanFactory().
                                                 createWebBean(pageContext, "ROW_LAYOUT"));

        //  Add To Region
 
        gBean.addRowLayout(rbTable);
       
        OACellFormatBean cellTable = (OACellFormatBean) ((OAWebBeanFactoryImpl)(pageContext.getWebBeanFactory())).
                                                        createWebBean(pageContext, "CELL_FORMAT");

        cellTable.setHAlign("start");
        rbTable.addIndexedChild(cellTable);

        OATableBean rdoTable = (OATableBean) pageContext.getWebBeanFactory().createWebBean(pageContext, (OAWebBean)gBean, tableItemName);
        cellTable.addIndexedChild(rdoTable);
   
      }
    }
    //                    
    // Render the table bean if it is a child of graph bean.
    //     
    super.processRequest(pageContext, bean);           

    //
    // Construct & attach the graph if renderstyle is graph or both.
    //
    String gBeanId = gBean.getUINodeName();
    // Graph details were stored by setMetaDataProperties; each index here matches a graph child in
    // metadata order.
    Vector gDetail = gBean.getGraphDetails();
    if ("both".equals(tRenderStyle))
    {
      // If there are multiple displayed graphs, let's create a poplist on the fly
      String gra = null;
      OAApplicationModule tAm; 
      OAPlsqlViewObjectImpl  tVo1;

      // Counts graphs whose DISPLAYED flag is true; the poplist is built only when this count
      // exceeds one. For flags true, false, true the count is 2, so the poplist is built.
      int lRenderedCount = 0;
      for (int i=0;i<gDetail.size();i++)
      {
         Boolean tBool = (Boolean)((Dictionary)gDetail.elementAt(i)).get(DISPLAYED);
         if (tBool.booleanValue())
         {
           lRenderedCount ++;
         }
      }

      // Count is more than 1, render picklist
      if (lRenderedCount > 1)
      {
        addSpacer(pageContext, gBean);
    // Construct selection picklist 
        gra = pageContext.getParameter(new StringBuffer(gBeanId).append("_selectedGraphIndex").toString());
  
        // The poplist rows live in a view object on the application module named after this bean,
        // so each graph table bean gets its own list; it is created on first use and found again
        // on later requests.
        tAm = getApplicationModule(pageContext, bean);
        String tVoName = "GraphPoplistVO"+gBean.getUINodeName();
        tVo1 = (OAPlsqlViewObjectImpl)tAm.findViewObject(tVoName);
        if(tVo1 == null){
          tVo1 = (OAPlsqlViewObjectImpl)tAm.createViewObject(tVoName, "oracle.apps.fnd.server.GraphTablePoplistVO");
        }
        
        // Populate the poplist rows only once
        if(!tVo1.isPreparedForExecution())
          {
            // A max fetch size of zero keeps the view object from fetching rows by query, so it
            // holds only the rows inserted below.
            tVo1.setMaxFetchSize(0);
	    Vector  tGraphDetails = gBean.getGraphDetails();
	    Dictionary gdDetl = null;
	    String tLabel = null;
	    Row tRow = null;
	    Boolean dispFlag = null;
	    // GraphKey is the graph's index in the full details vector, not its position among
	    // displayed graphs; with flags true, false, true the rows get keys "0" and "2".
	    for (int i=0;i<tGraphDetails.size();i++)
	    {
	      gdDetl = (Dictionary)tGraphDetails.elementAt(i);
	      tLabel = (String)gdDetl.get("GRAPHTITLE");
	      dispFlag = (Boolean)gdDetl.get(DISPLAYED);
	      if (dispFlag.booleanValue())
	      {
		tRow = tVo1.createRow();
		tRow.setAttribute("GraphName", tLabel);
		tRow.setAttribute("GraphKey", Integer.toString(i));
		tVo1.insertRow(tRow);
	      }
	    }
          }

          // Set the selection value.
           OAMessageChoiceBean tPoplist = (OAMessageChoiceBean)pageContext.getWebBeanFactory().
                                                                createWebBean(pageContext, "MESSAGE_POPLIST");
      
          tPoplist.setListViewObject(pageContext, tVo1);
          tPoplist.setListDisplayAttribute("GraphName");
          tPoplist.setListValueAttribute("GraphKey");
          tPoplist.setPickListCacheEnabled(false);
          tPoplist.setPrompt(pageContext.getMessage("FND", "FND_GRAPH_POPLIST_PROMPT", null));

          // With no selection posted yet the poplist shows key "0"; otherwise it shows the posted
          // index, so the choice survives the forward done in processFormRequest.
          if (( gra == null)||("".equals(gra)))
          {
            tPoplist.setSelectionValue(pageContext, "0");
          }
          else
          {
            tPoplist.setSelectionValue(pageContext, gra);
          }
          // These names must match the suffixes processFormRequest reads.
          tPoplist.setName(gBeanId + GRAPH_POPLIST_NAME);
          // Okay, now let's construct submit button
          OASubmitButtonBean tSubmit = (OASubmitButtonBean)pageContext.getWebBeanFactory().
                                         createWebBean(pageContext, "BUTTON_SUBMIT");
          tSubmit.setName(gBeanId + POPLIST_SUBMIT_NAME);
          tSubmit.setText(pageContext.getMessage("FND", "CUSTOM_GO_BUTTON", null));
          tPoplist.setEnd(tSubmit);

          // Add RowLayoutBean for poplist
          OARowLayoutBean rbTable = 
                (OARowLayoutBean)(pageContext.getWebBeanFactory().
                                  createWebBean(pageContext, "ROW_LAYOUT"));

          //  Add To Region 
          gBean.addRowLayout(rbTable);

          OACellFormatBean cellTable = 
                (OACellFormatBean) (pageContext.getWebBeanFactory()).
                                    createWebBean(pageContext, "CELL_FORMAT");

          cellTable.setHAlign("start");
          rbTable.addCellFormat(cellTable);
          cellTable.addIndexedChild(tPoplist);
          addSpacer(pageContext, gBean);
        }

        // Defaults to the first displayed graph; if none is displayed the loop leaves startIndex
        // equal to the vector size and no graph is added.
        int startIndex = 0;
      
        // Look for the first displayed graph
        for (startIndex=0;startIndex<gDetail.size();startIndex++)
        {
          Boolean tBoolean = (Boolean)((Dictionary)gDetail.elementAt(startIndex)).get(DISPLAYED);
          if (tBoolean.booleanValue())
          {
            break;
          }
        }
      

        // Use the graph selected in the poplist
        if ((gra != null) && (!"".equals(gra)))
        {
          // A posted selection replaces the default, even when fewer than two graphs are displayed
          // and no poplist was built on this request.
          startIndex = Integer.parseInt(gra); 
        }
      // Render the selected graph only if it exists and is displayed
      if ((startIndex < gDetail.size()) 
          && (((Boolean)((Dictionary)gDetail.elementAt(startIndex)).get(DISPLAYED)).booleanValue()))
      {
          // Passes one column, so only the chosen graph is laid out, in its own row.
          addGraphImageBean(pageContext, gBean, startIndex, 1, gDetail.size());
      }
       
    }
    else if ("graph".equals(tRenderStyle))
    {
      // graphsPerRow of zero or less would make the division below impossible, so it is rejected
      // with an exception.
      int loop = gBean.getGraphsPerRow();
      if(loop <= 0)
      {
         // graphsPerRow should be set to a value greater than 0
         throw new OAException("FND", "FND_GRPH_ZERO_GRAPH_ROW");
      }
      // The row count is the ceiling of graphs over graphsPerRow: 5 graphs at 2 per row give 5/2 =
      // 2 plus 1 for the remainder, so 3 rows, the last holding only index 4.
      int nGraphRow = gDetail.size()/loop;

      if(gDetail.size() % loop > 0)
         nGraphRow += 1;
      for (int i=0;i<nGraphRow;i++)
      {
        boolean rowDisplayed = false;
        // A row is added when any graph in its slice is displayed; hidden graphs in a shown row
        // still get cells, whose rendered value is bound per graph in addGraphImageBean.
        for (int j=i*loop;(j<(i+1)*loop) && (j<gDetail.size());j++)
        {
          rowDisplayed |= ((Boolean)((Dictionary)gDetail.elementAt(j)).get(DISPLAYED)).booleanValue();
        }
        if(rowDisplayed)
        {
          addGraphImageBean(pageContext, gBean, i*loop, loop, gDetail.size());
        }
      }
    }

// Set partial Render Mode to none for the HideShowBean.

    OAWebBean hideShowBean = 
        (OAWebBean)(OAWebBeanUtils.findParentByType(bean, "DEFAULT_HIDE_SHOW", null));
    // Looks for an enclosing hide/show bean by three type names in turn and stops at the first
    // found; only that one has its partial render mode set to "none".
    if(hideShowBean == null)
    {
        hideShowBean = 
        (OAWebBean)(OAWebBeanUtils.findParentByType(bean, "HIDE_SHOW_BEAN", null));
    }   
    if(hideShowBean == null){
        hideShowBean = 
        (OAWebBean)(OAWebBeanUtils.findParentByType(bean, "HIDE_SHOW_HEADER", null));
    }
     if (hideShowBean != null)
        hideShowBean.setAttributeValue(PARTIAL_RENDER_MODE_ATTR, "none");
}
                           
  /**
   * Adds a spacer row, then one top-aligned row holding graphs from startIndex, at most nCol of
   * them and never at or past nTotal; for startIndex 4, nCol 2 and nTotal 5 only graph 4 is added.
   * Each graph cell is followed by a spacer cell, so a full row of two graphs has four cells.
   */
  private void addGraphImageBean(OAPageContext pageContext, 
                                 OAGraphTableBean bean, int startIndex, int nCol, int nTotal)
  {
    int i = startIndex;

    addSpacer(pageContext, bean);

    OARowLayoutBean rbTable = (OARowLayoutBean) ((OAWebBeanFactoryImpl) (pageContext.getWebBeanFactory())).
                                                 createWebBean(pageContext, "ROW_LAYOUT");

    //  Add To Region 
    bean.addRowLayout(rbTable);

    // Cells are aligned to the top
    while (((i - startIndex) < nCol) && (i < nTotal)) 
    {
      OACellFormatBean cellTable = (OACellFormatBean) ((OAWebBeanFactoryImpl) (pageContext.getWebBeanFactory())).
                                                       createWebBean(pageContext, "CELL_FORMAT");
  
      cellTable.setVAlign("top");
      rbTable.addIndexedChild(cellTable);            

      // render image
      GraphBean graph = new GraphBean();
      // The graph's short description is the title of graph i.
      graph.setAttributeValue(SHORT_DESC_ATTR, bean.getGraphTitle(i));

      // Graph data and the rendered flag are bound values tied to index i of this bean, not fixed
      // values.
      graph.setGraph(new OADataBoundValueGraph(bean, i, graph));
      graph.setAttributeValue(RENDERED_ATTR, new OADataBoundValueGraphRendered(bean, i));
      
      // create Message text bean NoDataText
      OAMessageStyledTextBean bean1 = (OAMessageStyledTextBean) ((OAWebBeanFactoryImpl) 
                                                                   (pageContext.getWebBeanFactory())).
                                                                    createWebBean(pageContext, "MESSAGE_TEXT");

      bean1.setMessage(pageContext.getMessage("FND", "FND_GRPH_GDS_NO_DATA_FOUND", null));

      // NoDataText set render to opposite of the render property for the given Graph
                            
      bean1.setAttributeValue(RENDERED_ATTR,
                              new NotBoundValue(new NodeAttributeBoundValue(graph, RENDERED_ATTR)));

      bean1.setText("");

      cellTable.addIndexedChild(graph);
      cellTable.addIndexedChild(bean1);

      // Add a spacer cell after each graph
                          
      i++;
      // i was already advanced, so the loop test after this spacer cell sees the next graph index.
      OACellFormatBean cellTableS = 
                    (OACellFormatBean) ((OAWebBeanFactoryImpl) (pageContext.getWebBeanFactory())).
                                        createWebBean(pageContext, "CELL_FORMAT");
  
      cellTableS.setVAlign("top");

      OASpacerBean rhs
        = (OASpacerBean)pageContext.getWebBeanFactory().createWebBean(pageContext,
                                                                  "SPACER");
      rhs.setHeight(10);
      cellTableS.addIndexedChild(rhs);
      rbTable.addIndexedChild(cellTableS);            
    }
  }

  // Method to render cosmetic spacer
  private void addSpacer(OAPageContext pageContext, OAGraphTableBean bean)
  {
    // Adds a full row holding one cell with a spacer of height 10, used to separate the table,
    // poplist and graph rows.
    OARowLayoutBean rbTable = (OARowLayoutBean)(pageContext.getWebBeanFactory().
                                              createWebBean(pageContext, "ROW_LAYOUT"));

    //  Add To Region
    
    bean.addRowLayout(rbTable);
    OACellFormatBean cellTable = (OACellFormatBean) (pageContext.getWebBeanFactory()).
                                    createWebBean(pageContext, "CELL_FORMAT");

    rbTable.addIndexedChild(cellTable);
    
    OASpacerBean rhs = (OASpacerBean)pageContext.getWebBeanFactory().createWebBean(pageContext, "SPACER");
    rhs.setHeight(10);
    cellTable.addIndexedChild(rhs);
  }
  /**
   * Runs on form submission and acts only when this bean's Go button was posted, detected by a
   * non-empty parameter under the node name plus the submit suffix.
   */
  public void processFormRequest(OAPageContext pageContext, OAWebBean bean)
  {
    // Let's retrieve the picklist value
    super.processFormRequest(pageContext, bean);
    String gBeanId = bean.getUINodeName();
    String tStr = pageContext.getParameter(gBeanId + POPLIST_SUBMIT_NAME);
    if ((tStr == null) || ("".equals(tStr)))
    {
      // nothing to do...
      return;
    }

    // retrieve the selected value & forward it to the current page
    String tString = pageContext.getParameter(gBeanId + GRAPH_POPLIST_NAME);    
    // The chosen index travels to the next request as the node name plus "_selectedGraphIndex",
    // the parameter processRequest reads, and the request is forwarded to the current page with
    // it.
    HashMap newParams = new HashMap();
    
    newParams.put(gBeanId+"_selectedGraphIndex", tString);
    pageContext.setForwardURLToCurrentPage(newParams, true, 
                                           "S", 
                                           OAWebBeanConstants.IGNORE_MESSAGES);

  }
  /**
   * These accessors store and read values as attributes on the passed bean, not on this helper.
   */
  public final String getTableItemName(OAGraphTableBean graphBean)
  {
    return (String) graphBean.getAttributeValue(TABLE_ITEM_NAME);
  }
  public final void setTableItemName(OAGraphTableBean graphBean, String tableItemName)
  {
    graphBean.setAttributeValue(TABLE_ITEM_NAME, tableItemName);
  }

  /**
   * Returns 0 when the attribute was never set.
   */
  public final int getNumberOfRowsDisplayed(OAGraphTableBean graphBean)
  {
    Integer numberOfRowsDisplayed = 
      (Integer) graphBean.getAttributeValue(NUMBER_OF_ROWS_DISPLAYED);
    return (numberOfRowsDisplayed == null) ? 0 : numberOfRowsDisplayed.intValue();
  }
  public final void setNumberOfRowsDisplayed(OAGraphTableBean graphBean, int numberOfRows)
  {
    graphBean.setAttributeValue(NUMBER_OF_ROWS_DISPLAYED,
                                     IntegerUtils.getInteger(numberOfRows));
  }


  /*
   * If one doesn't find a explicit property in the metadata, then consider the default.
   * @param pageContext
   * @param localname
   * @param child 
   * @return whether the node has to be rendered or not.
   */
  private boolean isChildRendered(OAPageContext pageContext, String localname, 
                                  OAWebBeanMetaData[] child)
  {
    // Returns the displayed flag of the first child whose local name matches, and true when no
    // child matches or the array is empty.
    for(int i=0; i<child.length; i++)
    {
      if(localname.equals(child[i].getAttribute(pageContext, LOCALNAME_ATTR)))
        return child[i].isDisplayed(pageContext);
    }
    return true;
  }
}
