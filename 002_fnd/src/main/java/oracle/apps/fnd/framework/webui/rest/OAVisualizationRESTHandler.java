/*
 * Serves JSON data to JET visualization components over REST. processRequest parses a flattened
 * requestParams string into an action, a bean ID, a root application module name and a parent bean
 * ID, then dispatches to the graph or Gantt builder. Each builder finds its bean in the page's web
 * bean tree through a page context initialized with that module, concatenates JSON into a
 * StringBuffer and passes it to context.setRestOutput. The Gantt path walks the bean's HGrid
 * hierarchy to find a view object and a view link accessor, emitting parent rows with their child
 * rows as subTasks. The graph path combines group and series JSON from OAJetGraphDataSource with
 * display properties read from the graph bean.
 */
package oracle.apps.fnd.framework.webui.rest;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAApplicationModule;
import oracle.apps.fnd.framework.OAGraphConfig;
import oracle.apps.fnd.framework.OANLSServices;
import oracle.apps.fnd.framework.OARowSetUtils;
import oracle.apps.fnd.framework.OAViewObject;
import oracle.apps.fnd.framework.webui.OAHGridHierarchyHelper;
import oracle.apps.fnd.framework.webui.OAJetGanttData;
import oracle.apps.fnd.framework.webui.OAJetGraphDataSource;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.OAWebBeanConstants;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAJetGanttBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAJetGraphBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAJetGraphTableBean;
import oracle.apps.fnd.framework.webui.beans.nav.OAHGridHierarchyBean;
import oracle.apps.fnd.framework.webui.beans.nav.OATreeChildBean;
import oracle.apps.fnd.framework.webui.beans.nav.OATreeDefinitionBean;
import oracle.apps.fnd.framework.webui.beans.nav.OATreeLevelBean;
import oracle.cabo.ui.laf.base.xhtml.XhtmlLafConstants;
import oracle.jbo.AttrValException;
import oracle.jbo.AttributeDef;
import oracle.jbo.NoDefException;
import oracle.jbo.Row;
import oracle.jbo.RowSet;
import oracle.jbo.ViewLink;
import oracle.jbo.common.Diagnostic;
import oracle.jbo.server.ViewRowImpl;

/**
 *Class to handle all Requests fromm Visualization components which want
 *data in JSON format.
 */

public class OAVisualizationRESTHandler extends OABaseRESTHandler
       implements OARESTHandler, XhtmlLafConstants,OAGraphConfig,OAWebBeanConstants {
  public static final String RCS_ID = "$Header: OAVisualizationRESTHandler.java 120.0.12020000.13 2020/03/09 08:00:01 buildusr noship $";
  /**
   * Registers this class's version string with VersionInfo when the class is loaded.
   */
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.webui.rest");

  protected OAApplicationModule _rootAM=null;

  /**
   * Values compared with the request's action pair in processRequest; any other action produces no
   * output.
   */
  private static final String GET_GRAPH_DATA_ACTION = "getGraphData";
  private static final String GET_GANTT_DATA_ACTION = "getGanttData";

  /**
   * Per-instance counter appended to Gantt task ids; it rises once per fetchDataFromRow call and
   * is never reset here, so ids keep growing across requests served by the same instance.
   */
  private int taskCount = 0;

  /**
   * Controller Method
   * @param context
   */
  @Override
  public void processRequest(OARESTContext context) {
    // Declared outside the try so the catch block can build a translated message; it stays null if
    // parsing fails before the page context is initialized.
    OAPageContext pageContext = null;
    try
    {
       context.getParameter("requestParams");
       // The value is treated as a flat JSON-like object: for
       // {"action":"getGanttData","beanID":"g1"}, substring(2) drops the leading brace and quote,
       // the last character is cut and quotes removed, leaving action:getGanttData,beanID:g1.
       String params = (String)context.getParameter("requestParams");
       //Trim filter value and request type
       params = params.substring(2);
       //remove the } and "
       String plainRequestParams = params.substring(0, params.length()-1).replaceAll("\"", "");
       // Splits on commas and trims surrounding whitespace, so values themselves cannot contain
       // commas.
       List lst = Arrays.asList(plainRequestParams.split("\\s*,\\s*"));
       Iterator iter = lst.iterator();
       String action = "";
       String beanId = "";
       String rootAMName = "";
       String parentBeanId = "";
       while(iter.hasNext()){
        String nextValue = (String) iter.next();
        // Only the first two parts are used, so a value containing a colon is cut at it; a pair
        // with no colon throws ArrayIndexOutOfBoundsException, which the catch below turns into an
        // error response. Unknown keys are ignored and a repeated key keeps its last value.
        String nvp[]=nextValue.split(":");
        if("action".equals(nvp[0])) {
        action=nvp[1];
        } else if("beanID".equals(nvp[0])) {
          beanId= nvp[1];
        } else if("rootAM".equals(nvp[0])) {
          rootAMName= nvp[1];
        } else if("parentBeanID".equals(nvp[0])) {
          parentBeanId= nvp[1];
        }
       }
       // Initialized before dispatch so a failure inside either builder can still be reported with
       // a translated message.
       pageContext = context.initializePageContext(getApplicationModule(rootAMName,null,context));
       if(GET_GRAPH_DATA_ACTION.equals(action)){
         handleGraphDataRequest(context,rootAMName,beanId,parentBeanId);
       } else if(GET_GANTT_DATA_ACTION.equals(action)){
         handleGanttDataRequest(context,rootAMName,beanId);
       }
    }
    catch (Exception ex)
    {
      // With diagnostics on, the stack trace is printed and the raw exception message is returned;
      // otherwise the client only gets FND_UNEXPECTED_ERROR, translated when a page context
      // exists.
      if(Diagnostic.isOn())
      {
        Diagnostic.print("Exception in the Graph Rest handler: ");
        Diagnostic.printStackTrace(ex);
        throw new OARESTException("Exception in the Graph Rest handler: " +ex.getMessage(),ex);
      }
      if(pageContext == null)
        throw new OARESTException("FND","FND_UNEXPECTED_ERROR");
      throw  new OARESTException(pageContext.getMessage("FND","FND_UNEXPECTED_ERROR",null));
     }
  }

  /**
   * Builds {"Properties":{...},"data":[...]} for a Gantt bean; beanId is looked up recursively
   * from the page's root web bean.
   */
  private void handleGanttDataRequest(OARESTContext context,
                                        String rootAMName, String beanId) {
    OAApplicationModule am = getApplicationModule(rootAMName, null, context);
    OAPageContext pageContext = context.initializePageContext(am);

    OAJetGanttBean ganttViewBean=(OAJetGanttBean)pageContext.getRootWebBean().findChildRecursive(beanId);

    // Create a String Buffer into which the JSON data is placed
    StringBuffer jsonResArray  = new StringBuffer("{");
    // Only children styled HGRID_HIERARCHY contribute; vo, accessor and the id column names are
    // declared outside the loop, so values found at one level carry into later ones.
    int treeLevels = ganttViewBean.getIndexedChildCount();
    String tableObject = null;
    String accessor=null;
    String idColumnName = null;
    String childIdColumnName=null;
    OAViewObject vo=null;
    for (int level = 0; level < treeLevels; level++) {

      OAWebBean treeLevelChild = (OAWebBean)ganttViewBean.getIndexedChild(level);
      if ("HGRID_HIERARCHY".equals(treeLevelChild.getStyle())) {
        OAHGridHierarchyHelper helper = (OAHGridHierarchyHelper) OAHGridHierarchyBean.getHelper();
        // The helper resolves the hierarchy's view usage name, which is then looked up on the
        // application module; an empty name leaves vo unchanged.
        String viewUsageName = helper.getViewUsageName(pageContext, treeLevelChild, 0);
        if(viewUsageName!=null &&  !"".equals(viewUsageName)){
         vo = (OAViewObject)am.findViewObject(viewUsageName);
        }


        if (vo != null) {
          if (!vo.isPreparedForExecution() || vo.first() == null) {
          }

          // The hierarchy's first indexed child is taken as its tree level. A definition child
          // supplies the parent id column via viewAttr; a child bean supplies the view usage name
          // and accessor, and its own nested definition supplies childIdColumnName. When several
          // match, the last one wins.
          OATreeLevelBean parentTreeLevel = ((OATreeLevelBean)(treeLevelChild.getIndexedChild(0)));
          for (int j = 0; j < parentTreeLevel.getIndexedChildCount(); j++) {
            OAWebBean treeChild = (OAWebBean)parentTreeLevel.getIndexedChild(j);
            if (treeChild instanceof OATreeDefinitionBean) { //Tree levels
              treeChild.getAttributeValue(pageContext.getRenderingContext(),
                                                                VIEW_USAGE_NAME);
              idColumnName = (String)treeChild.getAttributeValue(pageContext.getRenderingContext(),
                                                                "viewAttr");
            } else if(treeChild instanceof OATreeChildBean){ //Nested Tasks
              tableObject = (String)treeChild.getAttributeValue(pageContext.getRenderingContext(),
                                                                VIEW_USAGE_NAME);
              String viewLinkAccessor = (String)treeChild.getAttributeValue(pageContext.getRenderingContext(),
                                                                                      TREE_CHILD_PRESENT_VO_ATTR);
              accessor  = (String)treeChild.getAttributeValue(pageContext.getRenderingContext(),
                                                                VL_ACCESSOR_NAME_ATTR);

               OATreeLevelBean childParentTreeLevel = ((OATreeLevelBean)(treeChild.getIndexedChild(0)));
                  for (int j1 = 0; j1 < childParentTreeLevel.getIndexedChildCount(); j1++) {
                    OAWebBean treeChild1 = (OAWebBean)childParentTreeLevel.getIndexedChild(j1);
                    if (treeChild1 instanceof OATreeDefinitionBean) { //Tree levels
                  childIdColumnName = (String)treeChild1.getAttributeValue(pageContext.getRenderingContext(),
                                                                "viewAttr");
                    }
                  }
               }

          }
        }
        ViewLink viewLink = null;

        // Derive the accessor from the view link when none is configured
        if(accessor==null || "".equals(accessor.trim())){
          // The child bean's view usage name is used as a view link name, and the accessor name
          // comes from the link's source view object.
          if (tableObject != null && !"".equals(tableObject)) {
            viewLink = pageContext.getApplicationModule(treeLevelChild).findViewLink(tableObject);
          }
          if(viewLink !=null){
            AttributeDef viewLinkAccessor = viewLink.getSource().findViewLinkAccessor(viewLink);
            if(viewLinkAccessor!=null){
              accessor = viewLinkAccessor.getName();
            }
          }
        }

        // The first row supplies the axis dates for Properties; reset below rewinds so the task
        // loop starts before that row again.
        RowSet rowSet = vo;
        Row row2 = rowSet.first();
        //Create the Properties structure
        String properties = createGanttPropertyJSON(ganttViewBean,row2).toString();
        jsonResArray.append(properties+",");
        jsonResArray.append("\"data\": [");
        RowSet rs = null;
        rowSet.reset();

        ViewRowImpl viewRowImpl;
        // Task rows are written only when an accessor was configured or derived.
        if(accessor !=null){
        while (rowSet.hasNext()) {
          viewRowImpl = (ViewRowImpl)rowSet.next();
          // fetchDataFromRow returns an object without its closing brace. The parent gets
          // ,"subTasks": [ and is closed by ]}, below, while each child is closed with },, so a
          // parent with two children reads {parent fields,"subTasks": [{child1},{child2}]},.
          StringBuffer jsonRowArray2 = fetchDataFromRow(ganttViewBean, viewRowImpl,idColumnName);
          jsonResArray.append(jsonRowArray2+",");
          jsonResArray.append("\"subTasks\": [");
          StringBuffer jsonNestedResArray = null;
          OAViewObject vi = (OAViewObject)viewRowImpl.getViewObject();

          try
          {
            // The accessor is registered on the row's view object once before being read as an
            // attribute; a missing definition or attribute error leaves this task with an empty
            // subTasks array.
            if(!oracle.apps.fnd.framework.OARowSetUtils.isViewLinkAccessorRegistered(vi,
                                                     accessor))
            {
            oracle.apps.fnd.framework.OARowSetUtils.registerViewLinkAccessor(vi,
                                                     accessor);
            }
                 rs = (RowSet)viewRowImpl.getAttribute(accessor);
          }
          catch (NoDefException e){
              rs = null;
          } catch (AttrValException e){
            rs = null;
          }

         if(rs!=null){
          while (rs.hasNext()) {
            jsonNestedResArray = fetchDataFromRow(ganttViewBean, rs.next(),childIdColumnName);
            jsonResArray.append(jsonNestedResArray+"},");
          }

          // Removes the comma after the last child; with no children the last character is [ and
          // is left alone.
          if(",".equals(String.valueOf(jsonResArray.charAt(jsonResArray.length()-1)))){
            jsonResArray=jsonResArray.deleteCharAt(jsonResArray.length()-1);
          }
         }
         jsonResArray.append("]},");
        }
      }
      }
    }
      // Drops the trailing comma after the last task, then closes the data array and the outer
      // object.
      jsonResArray = jsonResArray.deleteCharAt(jsonResArray.length()-1);
      jsonResArray.append("]}");
      context.setRestOutput(jsonResArray);

  }

  /**
   * Returns a "Properties":{...} fragment without outer braces so the caller can embed it. Only
   * the axis start and end dates come from the row; a null date becomes the text null through
   * String.valueOf. The id is "r" plus the bean ID, and labelPosition is fixed to end.
   */
  private StringBuffer createGanttPropertyJSON(OAJetGanttBean jetGanttBean, Row row1){
    StringBuffer jsonObject = new StringBuffer();
    jsonObject.append("\"Properties\":");
    jsonObject.append("{");
    String viewUsage = jetGanttBean.getViewUsageName();
    String viewAttr = jetGanttBean.getViewAttributeName();

    String majorScale =  jetGanttBean.getMajorScale();
    String minorScale =  jetGanttBean.getMinorScale();
    String barStartDateAttr = jetGanttBean.getBarStartDateViewAttributeName();
    String barFinishDateAttr =  jetGanttBean.getBarFinishDateViewAttributeName();
    String barTypeAttr = jetGanttBean.getBarTypeViewAttributeName();
    String startDateAttr = jetGanttBean.getStartDateViewAttributeName();
    String finishDateAttr = jetGanttBean.getEndDateViewAttributeName();


    Object startDate = row1.getAttribute(startDateAttr);
    Object endDate = row1.getAttribute(finishDateAttr);
    Object barStartDate = row1.getAttribute(barStartDateAttr);
    Object barFinishDate = row1.getAttribute(barFinishDateAttr);
    Object barType = row1.getAttribute(barTypeAttr);

    //todo: Add support for lablel postion-- for now the defualt is end
    jsonObject.append("\"id\": \""+"r"+jetGanttBean.getID()+"\","); //id, instead of vo attr
    jsonObject.append("\"majorScale\": \""+majorScale+"\",");
    jsonObject.append("\"minorScale\": \""+minorScale+"\",");
    jsonObject.append("\"axisStartDateValue\": \""+escapeJsonString(String.valueOf(startDate))+"\",");
    jsonObject.append("\"axisEndDateValue\": \""+escapeJsonString(String.valueOf(endDate))+"\",");
    jsonObject.append("\"minorScale\": \""+minorScale+"\",");
    jsonObject.append("\"labelPosition\": \""+"end"+"\"");
    jsonObject.append("}");

    return jsonObject;
  }
  /**
   * Builds one task as an unclosed JSON object; taskAttr names the row attribute written as the
   * label, while dates, bar type and right text come from OAJetGanttData.
   */
  private StringBuffer fetchDataFromRow(OAJetGanttBean gantBean,Row row, String taskAttr) {
    StringBuffer jsonRowArray = new StringBuffer("{"); //break it into seperate rows

    OAJetGanttData jetGanttData = new OAJetGanttData(gantBean,row);

    //To Do: Add support for the BarString attr

    Object label =  row.getAttribute(taskAttr);
    String barType =jetGanttData.getBarType();
     //todo : evaluate if right text is name and left text is label
    String labelStr = jetGanttData.getLeftText();
    labelStr = (labelStr==null?"":labelStr);
    String nameStr = jetGanttData.getRightText();
    nameStr = (nameStr==null?"":nameStr);

    // A task without a finish date gets its start date as end, giving it zero duration.
    Date startDate =(Date) jetGanttData.getStartDate();
    Date endDate = (Date)jetGanttData.getFinishDate();
    if(endDate==null){
      endDate = startDate;
    }


    Date completed = (Date)jetGanttData.getCompletedThrough();

    // A progress of -1 means neither a usable completed-through date nor a percent complete was
    // available.
    int percentComplete = -1;
    // Progress is measured from the completed-through date against the task span; with no such
    // date, or a zero span, the percent-complete value is used, and -1 remains when that is null
    // too.
    if(completed==null || endDate.getTime()==startDate.getTime()){
      Integer pComplete = jetGanttData.getPercentComplete();
      if(pComplete!=null){
        percentComplete = pComplete;
      }
    } else {
      long endDateMs = endDate.getTime();
      long completedDate = completed.getTime();
      long startTime = startDate.getTime();
      // Example: a 10-day task completed through day 4 gives 4*100/10 = 40. Long division
      // truncates before Math.round, so 1 of 3 days gives 33; dates outside the span give values
      // below 0 or above 100, since nothing clamps them.
      long percentCompleteLong = (completedDate-startTime)*100;
      long totalDurationLong = endDateMs - startTime;
      percentCompleteLong = Math.round(percentCompleteLong/totalDurationLong);
      percentComplete = (int)percentCompleteLong;
    }

    // Uses taskCount so every task, parent or child, gets a distinct id within this instance, such
    // as rG1Task0, rG1Task1.
    jsonRowArray.append("\"id\": \"r"+gantBean.getID()+"Task"+taskCount+"\",");
    jsonRowArray.append("\"label\": \""+escapeJsonString(String.valueOf(label))+"\",");
    jsonRowArray.append("\"name\": \""+escapeJsonString(nameStr)+"\",");
    jsonRowArray.append("\"progress\": "+percentComplete+",");
    // Dates are written with Date.toString and without escaping.
    jsonRowArray.append("\"start\": \""+startDate+"\",");
    jsonRowArray.append("\"end\": \""+endDate+"\",");
    jsonRowArray.append("\"type\": \""+escapeJsonString(String.valueOf(barType))+"\",");
    jsonRowArray.append("\"labelPosition\": \""+"end"+"\"");
    taskCount++;
    return jsonRowArray;
  }

  private static String escapeJsonString(String value) {
    StringBuffer sb = new StringBuffer(value.length());
    for (int i = 0; i < value.length(); i++) {
      char c = value.charAt(i);
      switch (c) {
        case '"': sb.append("\\\""); break;
        case '\\': sb.append("\\\\"); break;
        case '\n': sb.append("\\n"); break;
        case '\r': sb.append("\\r"); break;
        case '\t': sb.append("\\t"); break;
        default:
          if (c < 0x20 || c == '<' || c == '>' || c == '&' || c == '\'' ||
              c == '\u2028' || c == '\u2029') {
            sb.append(String.format("\\u%04x", (int)c));
          } else {
            sb.append(c);
          }
      }
    }
    return sb.toString();
  }



  /**
   * Method to handle data calls
   */
  private void handleGraphDataRequest(OARESTContext context,
                                        String rootAMName,
                                        String beanId,String tableBeanId) {
    // tableBeanId is the request's parentBeanID; the graph bean is searched only inside that table
    // bean.
    OAPageContext pageContext = context.initializePageContext(getApplicationModule(rootAMName,null,context));
    OAJetGraphTableBean tableBean=(OAJetGraphTableBean)pageContext.getRootWebBean().findChildRecursive(tableBeanId);
    OAJetGraphBean graphBean=(OAJetGraphBean)tableBean.findChildRecursive(beanId);
    int graphIndex = graphBean.getGraphIndex();
    String drillDown = "off";
    String drillUrl = graphBean.getDrillDownUrl();
    String showTooltip = graphBean.getDisplayBubbleText();
    // Drilling is switched on only when tooltips are shown and a non-empty drill URL is
    // configured.
    if ("true".equals(showTooltip) && drillUrl!=null &&
       !"".equals(drillUrl)) {
       drillDown = "on";
    }

    //size of the graph
    int outHeight;
    int outWidth;
    // Named sizes map to fixed pixel heights and widths, and unknown sizes fall back to 250 by
    // 295. A custom size needs both height and width, and non-numeric text makes parseInt throw,
    // which processRequest reports as an error.
    String reqSize = graphBean.getSize();
    if("very-small".equals(reqSize)) {
      outHeight = 125;
      outWidth = 200;
     } else if("small".equals(reqSize)) {
       outHeight = 250;
       outWidth = 295;
     } else if("medium".equals(reqSize)) {
       outHeight = 295;
       outWidth = 375;
     } else if("large".equals(reqSize)) {
       outHeight = 325;
       outWidth = 450;
     } else if("custom".equals(reqSize)) {
       if(graphBean.getHeight() != null && graphBean.getWidth() !=null) {
            outHeight = Integer.parseInt(graphBean.getHeight());
            outWidth = Integer.parseInt(graphBean.getWidth());
       } else {
         outHeight = 250;
         outWidth = 295;
       }
     } else {
       outHeight = 250;
       outWidth = 295;
     }

     OANLSServices oaN = pageContext.getOANLSServices();
     // The user's number separators are passed through so the client can format values.
     Character decimalNumSep = oaN.getUserDecimalSeparator();
     Character numSep = oaN.getUserGroupingSeparator();

    OAJetGraphDataSource ds = new OAJetGraphDataSource(graphIndex,tableBean,graphBean);
    // The returned list holds the group JSON at index 0 and the series JSON at index 1; both are
    // appended verbatim.
    ArrayList al = ds.preProcessGraphData(pageContext);
    StringBuffer jsonObject = new StringBuffer("{");
    StringBuffer jsonGroup = (StringBuffer)al.get(0);
    StringBuffer jsonSeries = (StringBuffer)al.get(1);
    String xAxisLabel = graphBean.getXAxisLabel();
    String yAxisLabel = graphBean.getYAxisLabel();
    String yAxisLabelSec = graphBean.getSecYAxisLabel();
    String title = graphBean.getTitle();

    // The output keys follow the message names: horToolTip carries FND_GRAPH_HORIZONTAL,
    // verToolTip FND_GRAPH_VERTICAL, stackedToolTip FND_GRAPH_STACKED and unstackedToolTip
    // FND_GRAPH_UNSTACKED; a null message is written as the text null.
    String stackedTooltip = pageContext.getMessage("FND","FND_GRAPH_HORIZONTAL", null);
    String verticalTooltip = pageContext.getMessage("FND","FND_GRAPH_VERTICAL", null);
    //FND_GRAPH_STACKED
    String horizontalTooltip = pageContext.getMessage("FND","FND_GRAPH_STACKED", null);
    //FND_GRAPH_UNSTACKED
    String unstackedTooltip = pageContext.getMessage("FND","FND_GRAPH_UNSTACKED", null);

    xAxisLabel = (xAxisLabel==null?"":xAxisLabel);
    yAxisLabel = (yAxisLabel==null?"":yAxisLabel);
    yAxisLabelSec = (yAxisLabelSec==null?"":yAxisLabelSec);
    title = (title==null?"":title);
    String stack = graphBean.getStacked();


    jsonObject.append("\"Series\":");
    jsonObject.append(jsonSeries);
    jsonObject.append(",");
    jsonObject.append("\"Group\":");
    jsonObject.append(jsonGroup);
    jsonObject.append(",");
    jsonObject.append("\"Properties\":");
    jsonObject.append("{");
    jsonObject.append("\"id\": \""+graphBean.getID() +"\","); //id, instead of vo attr
    jsonObject.append("\"title\": \""+escapeJsonString(title) +"\""); //title, instead of vo attr
    // A percent graph forces stacking, caps the axis at 1 because values are fractions, and later
    // also forces yAxisScaleFromZero.
    if(graphBean.isPercentGraph()) {
      stack = "on";
      jsonObject.append(",");
      jsonObject.append("\"yAxisMax\": 1"); //percentage graph
    }
    jsonObject.append(",");
    jsonObject.append("\"type\": \""+graphBean.getGraphType() +"\"");
    jsonObject.append(",");
    jsonObject.append("\"orientation\": \""+graphBean.getOrientation() +"\"");
    jsonObject.append(",");
    jsonObject.append("\"stack\": \""+stack +"\"");
    jsonObject.append(",");
    jsonObject.append("\"drillingValue\": \""+drillDown +"\"");
    jsonObject.append(",");
    jsonObject.append("\"xAxisLabel\": \""+escapeJsonString(xAxisLabel) +"\"");
    jsonObject.append(",");
    jsonObject.append("\"yAxisLabel\": \""+escapeJsonString(yAxisLabel) +"\"");
    jsonObject.append(",");
    jsonObject.append("\"y2AxisLabel\": \""+escapeJsonString(yAxisLabelSec) +"\"");
    jsonObject.append(",");
    jsonObject.append("\"lineType\": \""+graphBean.getLineType() +"\"");
    jsonObject.append(",");
    jsonObject.append("\"isPercent\": \""+graphBean.isPercentGraph() +"\"");
    jsonObject.append(",");
    jsonObject.append("\"decimalSeparator\": \""+decimalNumSep +"\"");
    jsonObject.append(",");
    jsonObject.append("\"groupSeparator\": \""+numSep +"\"");
    jsonObject.append(",");
    // Height and width are written as quoted strings, not JSON numbers.
    jsonObject.append("\"height\": \""+outHeight +"\"");
    jsonObject.append(",");
    jsonObject.append("\"width\": \""+outWidth +"\"");
    jsonObject.append(",");
    jsonObject.append("\"horToolTip\": \""+escapeJsonString(String.valueOf(stackedTooltip)) +"\"");
    jsonObject.append(",");
    jsonObject.append("\"verToolTip\": \""+escapeJsonString(String.valueOf(verticalTooltip)) +"\"");
    jsonObject.append(",");
    jsonObject.append("\"stackedToolTip\": \""+escapeJsonString(String.valueOf(horizontalTooltip)) +"\"");
    jsonObject.append(",");
    jsonObject.append("\"unstackedToolTip\": \""+escapeJsonString(String.valueOf(unstackedTooltip)) +"\"");
    //check for percent graph and YAxisScaleFromZero
    if("true".equals(graphBean.getYAxisScaleFromZero()) || graphBean.isPercentGraph()) {
       jsonObject.append(",");
       jsonObject.append("\"yAxisScaleFromZero\": 0");
     }
    //seriesToolTipDisplay, groupToolTipDisplay, valueToolTipDisplay
    if(!"true".equals(showTooltip)) {
      jsonObject.append(",");
      jsonObject.append("\"seriesToolTipDisplay\": \"off\"");
      jsonObject.append(",");
      jsonObject.append("\"groupToolTipDisplay\": \"off\"");
      jsonObject.append(",");
      jsonObject.append("\"valueToolTipDisplay\": \"off\"");
      }
      if("true".equals(graphBean.getDisplayDataMarkers())){
        jsonObject.append(",");
        jsonObject.append("\"markerDisplayed\": \"on\"");
      }
    jsonObject.append("}");
    jsonObject.append("}");
    context.setRestOutput(jsonObject);
  }
}
