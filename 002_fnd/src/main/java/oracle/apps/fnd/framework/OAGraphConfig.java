package oracle.apps.fnd.framework;

import oracle.apps.fnd.common.VersionInfo;
import oracle.cabo.ui.AttributeKey;

/** This is a configuration interface for static final fields relevant to
 * configuring OA graph containers.  These static final fields are of two 
 * distinct types:
 * 1. The first set define the default values of several aesthetic characteristics
 *    of OA graphs, and therefore have a cosmetic impact on all OA graph 
 *    containers.
 *  2. The remaining static final fields are codes that identify graph types,
 *    sizes, placements and attribute keys used to configure an OA graph.
 *    
 **/



public interface OAGraphConfig
{
  /**
   * RCS_ID is a compile-time constant, so code reading it gets the value inlined. RCS_ID_RECORDED
   * is not a constant, so its recording call runs only when this interface is itself initialized.
   */
  public static final String RCS_ID =
    "$Header: OAGraphConfig.java 120.3.12020000.3 2019/03/19 13:44:28 builduser ship $";
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework");
    
  /* Cosmetic Defaults
   * -----------------
   * The following fields define cosmetic defaults used when defining
   * graph containers - they affect all default OA graph containers. 
   */  
  public static final int LEGEND_AREA_FILL_COLOR = 0xffffff;  // white
  public static final int LEGEND_AREA_BORDER_COLOR = 0xcccccc;  // gray

  public static final int LEGEND_MARKER_BORDER_COLOR = 0x000000;  // black

  //Set plot border color to gray
  public static final int PLOT_AREA_BORDER_COLOR = 0x808080; 
  
  public static final int GRID_LINE_COLOR = 0xcccccc;  // lighter gray
  public static final int GRID_LINE_WIDTH = 1;

  public static final int GRAPH_LINE_WIDTH = 2;
      
      
  // End of Cosmetic Defaults Block.
   
    
  /*Graph type constants */  
  public static final String BAR_VERT_CLUST = "vertical clustered bar";
  public static final String BAR_VERT_STACK = "vertical stacked bar";
  public static final String BAR_VERT_PERCENT = "vertical percent bar";
  public static final String BAR_HORIZ_CLUST = "horizontal clustered bar";
  public static final String BAR_HORIZ_STACK = "horizontal stacked bar";
  public static final String BAR_HORIZ_PERCENT = "horizontal percent bar";
  public static final String LINE_VERT_ABS = "absolute line";
  public static final String LINE_VERT_STACK = "stacked line";
  public static final String LINE_VERT_PERCENT = "percent line";
  public static final String AREA_VERT_ABS = "absolute area";
  public static final String AREA_VERT_STACK = "stacked area";
  public static final String AREA_VERT_PERCENT = "percent area";
  public static final String PIE = "pie";

  /*Scatter graph type constant*/
  public static final String SCATTER = "scatter";
  
  /*"point" graph type constant*/
  public static final String POINT = "point";
  
  public static final String STOCK_HILO_CLOSE = "vertical high-low-close stock";

  /*Defaults for graph pixel sizes */
  public static final String VERY_SMALL = "very-small";
  public static final String SMALL = "small";
  public static final String MEDIUM = "medium";
  public static final String LARGE = "large";
  public static final String CUSTOM = "custom";
  /**
   * Each width/height pair goes with the size name of the same prefix. CUSTOM has no fixed pair;
   * the MIN_CUST and MAX_CUST values are the only custom-size figures here.
   */
  public static final int VERY_SMALL_WIDTH = 200;
  public static final int VERY_SMALL_HEIGHT = 125;
  public static final int SMALL_WIDTH = 295;
  public static final int SMALL_HEIGHT = 250;
  public static final int MEDIUM_WIDTH = 375;
  public static final int MEDIUM_HEIGHT = 295;
  public static final int LARGE_WIDTH = 450;
  public static final int LARGE_HEIGHT = 325;
  /**
   * For scale, LARGE is 450 x 325 = 146,250 pixels. A 600 x 500 custom graph comes to exactly
   * 300,000, the value of MAX_CUST_PIXELS_ALLOWED.
   */
  public static final int MIN_CUST_WIDTH = 10;
  public static final int MIN_CUST_HEIGHT = 10;
  public static final int MAX_CUST_PIXELS_ALLOWED = 300000;

  /*These are legal placement options for a graph legend. */
  public static final String TOP = "top";
  public static final String RIGHT = "right";
  public static final String BOTTOM = "bottom";
  public static final String LEFT = "left";

  /*The OA graph framework will use these colors as a default palette. */

  public static final String[] COLOR_PALETTE = {"336699", "99CCFF", "999933", "666699",
                                                "CC9933", "006666", "3399FF", "993300",
                                                "CCCC99", "666666", "FFCC66", "6699CC",
                                                "663366", "9999CC", "CCCCCC", "669999",
                                                "CCCC66", "CC6600", "9999FF", "0066CC",
                                                "99CCCC", "999999", "FFCC00", "009999", "99CC33",
                                                "FF9900", "999966", "66CCCC", "339966", "CCCC33"};

  /*These field will be used to determine a particular graph element in XML */
  public static final String GROUP_LABELS = "groupLabels";
  /**
   * These are matched as XML element names, so case matters.
   */
  public static final String SERIES_LABELS = "seriesLabels";
  public static final String DATA = "data";
  
  /*XML character entities and the character codes they stand for.  */
  public static final String LT_STR = "&#60;";
  /**
   * These are numeric character references, so they need no named-entity declarations in the XML
   * that carries them.
   */
  public static final String GT_STR = "&#62;";
  public static final String AMP_STR = "&#38;";
  public static final String APOS_STR = "&#39;";
  public static final String QUOT_STR = "&#34;";
  /**
   * Each of these is the decimal code of the character whose reference string is above. For
   * example, '<' is 60, and LT_STR is "&#60;". A changed pair must keep both values in step.
   */
  public static final int LT = (int)'<';
  public static final int GT = (int)'>';
  public static final int AMP = (int)'&';
  public static final int APOS = (int)'\'';
  public static final int QUOT = (int)'"';
  
  /*These constants are used in summarizing data */
  public static final String SUM = "sum";
  /**
   * AVERAGE's value is "avg", not "average". The other summary codes are their constant names in
   * lower case.
   */
  public static final String AVERAGE = "avg";
  public static final String MIN = "min";
  public static final String MAX = "max";
  public static final String NONE = "none";

  /* An attribute key defining the number of graphs per row. */
  
  public static final String GRAPHS_PER_ROW = "graphsPerRow";
  /**
   * The key is built from GRAPHS_PER_ROW, so the property name and the key name cannot drift
   * apart.
   */
  public static final AttributeKey GRAPHS_PER_ROW_ATTR =
    AttributeKey.getAttributeKey(GRAPHS_PER_ROW);
  
  // Graph caching variables:
  // Specifies the directory used to store cached graphs.
  public static final String GRAPH_CACHING_DIR = "APPLRFG";
  /*Constants used in the declarative graph container */
  public static final oracle.cabo.ui.AttributeKey DRILL_DOWN_URL_ATTR = 
    AttributeKey.getAttributeKey("drillDownUrl");
  /**
   * This uses the key name "dualYAxis", the same name as DUAL_YAXIS_ATTR. Renaming one without the
   * other makes them address different attributes.
   */
  public static final oracle.cabo.ui.AttributeKey DISPLAY_BUBBLE_TEXT_ATTR = 
    AttributeKey.getAttributeKey("displayBubbleText");
  public static final oracle.cabo.ui.AttributeKey DISPLAY_DATA_MARKERS_ATTR = 
    AttributeKey.getAttributeKey("displayDataMarkers");
  public static final oracle.cabo.ui.AttributeKey STOCK_VALUE_ATTR = 
    AttributeKey.getAttributeKey("stockValue");
  public static final oracle.cabo.ui.AttributeKey DISPLAY_SEC_YAXIS_ATTR = 
    AttributeKey.getAttributeKey("dualYAxis");
  public static final oracle.cabo.ui.AttributeKey ASSIGNED_TOY2_ATTR = 
    AttributeKey.getAttributeKey("assignedToY2");
  public static final oracle.cabo.ui.AttributeKey SEC_Y_AXIS_LABEL_ATTR = 
    AttributeKey.getAttributeKey("secYAxisLabel");
  /**
   * This uses the key name "combo", the same name as COMBO_ATTR. Both must change together.
   */
  public static final oracle.cabo.ui.AttributeKey ALLOW_COMBOGRAPH_ATTR = 
    AttributeKey.getAttributeKey("combo");
  public static final oracle.cabo.ui.AttributeKey COMBO_GRAPHTYPE_ATTR = 
    AttributeKey.getAttributeKey("comboGraphType");
  public static final oracle.cabo.ui.AttributeKey YAXIS_SCALE_FROM_ZERO_ATTR = 
    AttributeKey.getAttributeKey("yAxisScaleFromZero");
  /**
   * This uses the key name "secYAxisLabel", the same name as SEC_Y_AXIS_LABEL_ATTR.
   */
  public static final oracle.cabo.ui.AttributeKey SEC_YAXIS_LABEL_ATTR =
    AttributeKey.getAttributeKey("secYAxisLabel");
  public static final oracle.cabo.ui.AttributeKey DUAL_YAXIS_ATTR = 
    AttributeKey.getAttributeKey("dualYAxis");
  /**
   * This uses the key name "yAxisScaleFromZero", the same name as YAXIS_SCALE_FROM_ZERO_ATTR.
   */
  public static final oracle.cabo.ui.AttributeKey Y_AXIS_SCALE_FROM_ZERO_ATTR = 
    AttributeKey.getAttributeKey("yAxisScaleFromZero");

  /* The line type can be configured for certain graphs.  This constant is
     used to define a property name (GRAPH_LINE_TYPE) and AttributeKey object
     (GRAPH_LINE_TYPE_ATTR) to control the type of line that should be drawn. */
  public static final String GRAPH_LINE_TYPE = "lineType";
  public static final oracle.cabo.ui.AttributeKey GRAPH_LINE_TYPE_ATTR = 
    AttributeKey.getAttributeKey(GRAPH_LINE_TYPE);

  /* An attribute key for percent rendering of a graph. */
  public static final String GRAPH_PERCENT = "percent";
  public static final oracle.cabo.ui.AttributeKey GRAPH_PERCENT_ATTR =
    AttributeKey.getAttributeKey(GRAPH_PERCENT);
      
  /* An attribute key defining the suggested combination graph rendering. */
  public static final oracle.cabo.ui.AttributeKey COMBO_ATTR =
    AttributeKey.getAttributeKey("combo");
  
  
  /* An attribute key for graph data. */
  public static final oracle.cabo.ui.AttributeKey GRAPH_DATA_ATTR =
    AttributeKey.getAttributeKey("graphData");

  /* Values driving stacked vs. unstacked rendering */
  public static final String GRAPH_STACKED = "stacked";
  /**
   * GRAPH_STACKED is also the name of GRAPH_STACKED_ATTR below, so changing this value renames
   * that key as well.
   */
  public static final String GRAPH_UNSTACKED = "unstacked";  // Only applies to stackable graph type

  /* An attribute key to determine whether rendering should be stacked or not */
  public static final oracle.cabo.ui.AttributeKey GRAPH_STACKED_ATTR =
    AttributeKey.getAttributeKey( GRAPH_STACKED );


  public static final String GRAPH_NAME = "graph";
}
