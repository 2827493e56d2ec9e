/*
 * Builds and configures JET graph beans and handles their drill-down postbacks. createWebBean
 * creates an OAJetGraphBean, fills it from metadata through setMetaDataProperties or only names it
 * when there is no metadata, and then sets its ID to the UI node name. setMetaDataProperties turns
 * the metadata graph type string into a graph type, an orientation, a stacked flag and a percent
 * flag. It then copies each other graph attribute only when the metadata supplies it. On a form
 * request whose source is this bean's ID and whose event is drillDownEvent, processFormRequest
 * forwards to the bean's drill-down URL with the clicked group, series and data value.
 */
package oracle.apps.fnd.framework.webui;

import com.sun.java.util.collections.HashMap;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAGraphConfig;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAJetGraphBean;

/**
 *
 * This is helper class for OAJetGraphBean
 */
public class OAJetGraphHelper extends OAWebBeanDataHelper
        implements OAGraphConfig
{

  public OAJetGraphHelper()
  {
    super();
  }

  @Override
  public void initialize(OAWebBean bean, String key)
  {
    super.initialize(bean, key);
    OAJetGraphBean graphBean = (OAJetGraphBean)bean;    
  }

  public void prepareForRendering(OAPageContext pageContext, OAWebBean bean)
  {
    OAJetGraphBean graphBean = (OAJetGraphBean)bean;
  }

  /**
   * Does nothing on a normal request and, unlike processFormRequest, does not call the superclass.
   */
  @Override
  public void processRequest(OAPageContext pageContext, OAWebBean bean)
  {
    
  }

  @Override
  public void processFormRequest(OAPageContext pageContext, OAWebBean bean)
  {
    // The superclass handling runs on every form request, before and independent of the drill-down
    // check below.
    super.processFormRequest(pageContext, bean);

    String jetGraphBeanID = ((OAJetGraphBean)bean).getID();
    String event = pageContext.getParameter("event");
    String source = pageContext.getParameter("source");
    
    // Only a request whose source equals this bean's ID and whose event is exactly drillDownEvent
    // is handled, so a drill-down posted for another graph on the same page is ignored by this
    // bean.
    if (null != source && jetGraphBeanID.equals(source) && 
                  "drillDownEvent".equals(event))
    {
      // The three values are read as posted and passed on unchanged, so any of them is null when
      // the request does not carry it.
      String sGroup = pageContext.getParameter("group");
      String sSeries = pageContext.getParameter("series");
      String sSeriesData = pageContext.getParameter("seriesData");
      String drillDownUrl = ((OAJetGraphBean)bean).getDrillDownUrl();         
      // The posted names group, series and seriesData are renamed to OAGgroup, OAGseries and
      // OAGdata in the parameters sent to the drill-down target.
      HashMap parameterMap = new HashMap();
      parameterMap.put("OAGgroup", sGroup);
      parameterMap.put("OAGseries", sSeries);
      parameterMap.put("OAGdata", sSeriesData);

      // Forwards to the drill-down URL, keeping the menu context and adding the renamed values as
      // parameters; the remaining arguments are fixed values.
      pageContext.setForwardURL(drillDownUrl, null, OAWebBeanConstants.KEEP_MENU_CONTEXT, null, parameterMap, true, "S", (byte) 0);
    }    
  }

  @Override
  protected OAWebBean createWebBean(OAPageContext pageContext,
                                    OAWebBeanMetaData metaData, String key)
  {
    // A fresh bean is created on each call; with metadata its properties come from
    // setMetaDataProperties, without it only a UI node name is generated from the key.
    OAJetGraphBean bean = new OAJetGraphBean();

    if (metaData != null)
    {
      setMetaDataProperties(pageContext, bean, metaData, key);
    }
    else
    {
      OAWebBeanHelper.createAndSetUINodeName(pageContext, bean, key);
    }

    // Both branches above give the bean a UI node name, and that name becomes the ID. The renderer
    // writes it as the div id, and processFormRequest compares it with the posted source.
    bean.setID(bean.getUINodeName());

    return bean;
  }

  @Override
  protected void setMetaDataProperties(OAPageContext pageContext,
                                       OAWebBean bean,
                                       OAWebBeanMetaData metaData, String key)
  {
    // The superclass properties are always applied; the graph-specific attributes below are set
    // only for JRAD metadata, and for other metadata the method ends after this call.
    super.setMetaDataProperties(pageContext, bean, metaData, key);
    if (metaData != null && metaData.isJRADMetaData(pageContext))
    {
      String label = metaData.getLabel(pageContext);
      // These are the defaults for the three flags. All three are written for JRAD metadata even
      // when the type is null, so such a graph is vertical, not stacked and not percent.
      String isHorizontal = "vertical";
      String isStacked = "off";
      Boolean isPercent = Boolean.FALSE;

      if (label != null)
      {
        bean.setAttributeValue(TEXT_ATTR, label);
      }

      Object type = metaData.getAttribute(pageContext, GRAPH_TYPE_ATTR);

      // The type is matched exactly and case-sensitively, and a value not listed leaves
      // GRAPH_TYPE_ATTR unset; for example "Pie" sets no type, while "pie" sets pie.
      if (type != null)
      {
        // Map the metadata graph type onto the JET graph type.
        if ("absolute area".equals(type) ||
            "percent area".equals(type) ||
            "stacked area".equals(type))
          bean.setAttributeValue(GRAPH_TYPE_ATTR,
                                 "area");
        else if ("absolute line".equals(type) ||
                 "percent line".equals(type) ||
                 "stacked line".equals(type))
          bean.setAttributeValue(GRAPH_TYPE_ATTR,
                                 "line");
        else if ("horizontal clustered bar".equals(type) ||
                 "horizontal percent bar".equals(type) ||
                 "horizontal stacked bar".equals(type) ||
                 "vertical clustered bar".equals(type) ||
                 "vertical percent bar".equals(type) ||
                 "vertical stacked bar".equals(type))
          bean.setAttributeValue(GRAPH_TYPE_ATTR,
                                 "bar");
        else if ("pie".equals(type))
          bean.setAttributeValue(GRAPH_TYPE_ATTR,
                                 "pie");
        else if ("scatter".equals(type))
          bean.setAttributeValue(GRAPH_TYPE_ATTR,
                                 "scatter");
        else if ("point".equals(type))
        {
          // a point graph is a line graph drawn without the connecting line
          bean.setAttributeValue(GRAPH_TYPE_ATTR,
                                 "line" );
          bean.setAttributeValue(GRAPH_LINE_TYPE_ATTR,
                                 "none");            
        }
       else if ("vertical high-low-close stock".equals(type))
          bean.setAttributeValue(GRAPH_TYPE_ATTR,
                                 "stock");
               
      }

      // The substring tests here and below ignore case and are independent of each other. For
      // example, "horizontal percent bar" gives type bar, orientation horizontal, stacked off and
      // percent true.
      if (type != null && type.toString().toLowerCase().contains("horizontal"))
        isHorizontal = "horizontal";

      bean.setAttributeValue(ORIENTATION_ATTR,
                             isHorizontal);

      // "stacked area" sets stacked on while orientation stays vertical; a type containing both
      // words, such as "horizontal stacked bar", sets both.
      if (type != null && type.toString().toLowerCase().contains("stacked"))
        isStacked = "on";

      bean.setAttributeValue(GRAPH_STACKED_ATTR, isStacked);

      if (type != null && type.toString().toLowerCase().contains("percent"))
        isPercent = Boolean.TRUE; // if type value does not contain 'percent' then it will set to default value which is 'false'.
      bean.setAttributeValue(GRAPH_PERCENT_ATTR,
                             isPercent);

      // From here on, each attribute is copied only when the metadata returns a non-null value, so
      // an absent attribute is left as it is on the bean rather than cleared.
      Object title = metaData.getAttribute(pageContext, TITLE_ATTR);

      if (title != null)
        bean.setAttributeValue(TITLE_ATTR, title);

      Object xAxisLabel = metaData.getAttribute(pageContext, X_AXIS_LABEL_ATTR);

      if (xAxisLabel != null)
        bean.setAttributeValue(X_AXIS_LABEL_ATTR, xAxisLabel);

      Object yAxisLabel = metaData.getAttribute(pageContext, Y_AXIS_LABEL_ATTR);

      if (yAxisLabel != null)
        bean.setAttributeValue(Y_AXIS_LABEL_ATTR, yAxisLabel);

      Object combo = metaData.getAttribute(pageContext, COMBO_ATTR);

      if (combo != null)
        bean.setAttributeValue(COMBO_ATTR, combo);

      Object displayBubbleText =
        metaData.getAttribute(pageContext, DISPLAY_BUBBLE_TEXT_ATTR);

      if (displayBubbleText != null)
        bean.setAttributeValue(DISPLAY_BUBBLE_TEXT_ATTR, displayBubbleText);

      Object drillDownUrl =
        metaData.getAttribute(pageContext, DRILL_DOWN_URL_ATTR);

      if (drillDownUrl != null)
        bean.setAttributeValue(DRILL_DOWN_URL_ATTR, drillDownUrl);

      Object displayDataMarkers =
        metaData.getAttribute(pageContext, DISPLAY_DATA_MARKERS_ATTR);

      if (displayDataMarkers != null)
        bean.setAttributeValue(DISPLAY_DATA_MARKERS_ATTR, displayDataMarkers);

      Object secYAxisLabel =
        metaData.getAttribute(pageContext, SEC_YAXIS_LABEL_ATTR);

      if (secYAxisLabel != null)
        bean.setAttributeValue(SEC_YAXIS_LABEL_ATTR, secYAxisLabel);

      Object dualYAxis = metaData.getAttribute(pageContext, DUAL_YAXIS_ATTR);

      if (dualYAxis != null)
        bean.setAttributeValue(DUAL_YAXIS_ATTR, dualYAxis);

      Object yAxisScaleFromZero =
        metaData.getAttribute(pageContext, Y_AXIS_SCALE_FROM_ZERO_ATTR);

      if (yAxisScaleFromZero != null)
        bean.setAttributeValue(Y_AXIS_SCALE_FROM_ZERO_ATTR,
                               yAxisScaleFromZero);

      Object aggregateFunction = metaData.getAttribute(pageContext, AGGREGATE_FUNCTION_ATTR);

      if (aggregateFunction != null) {
        bean.setAttributeValue(AGGREGATE_FUNCTION_ATTR, aggregateFunction);
      }
      
      // Size, height and width follow the same rule: each is copied on its own, so any of them may
      // be set without the others.
      Object sizeAttr = metaData.getAttribute(pageContext, SIZE_ATTR);
      if (sizeAttr!=null)
          bean.setAttributeValue(SIZE_ATTR, sizeAttr);
      
      Object heightAttr = metaData.getAttribute(pageContext, HEIGHT_ATTR);
      if (heightAttr!=null)
          bean.setAttributeValue(HEIGHT_ATTR, heightAttr);
      
      Object widthAttr = metaData.getAttribute(pageContext, WIDTH_ATTR);
      if (widthAttr!=null)
          bean.setAttributeValue(WIDTH_ATTR, widthAttr);     
      
    }

    return ;
  }

  /**
   * The version string is registered with VersionInfo when the class loads, through the
   * initializer of RCS_ID_RECORDED.
   */
  public static final String RCS_ID =
    "$Header: OAJetGraphHelper.java 120.0.12020000.2 2019/03/19 08:49:50 atgops1 noship $";
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.webui");
}
