package oracle.apps.fnd.framework.webui.beans.layout;

import com.sun.java.util.collections.HashMap;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAGraphConfig;
import oracle.apps.fnd.framework.webui.OAJetGraphHelper;
import oracle.apps.fnd.framework.webui.OAJetGraphRenderer;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.OAWebBeanConstants;
import oracle.apps.fnd.framework.webui.OAWebBeanHelper;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.OAWebBeanContainer;
import oracle.bali.share.util.BooleanUtils;
import oracle.cabo.ui.AttributeKey;
import oracle.cabo.ui.MutableUINode;
import oracle.cabo.ui.Renderer;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.UINode;
import oracle.cabo.ui.beans.BaseWebBean;
import oracle.cabo.ui.beans.MarlinBean;
import oracle.cabo.ui.data.BoundValue;

/**
 * Graph webbean.
 */
public class OAJetGraphBean extends MarlinBean implements OAWebBeanConstants,
                                                    OAWebBeanContainer,
                                                    OAGraphConfig
{
  public static final String RCS_ID="$Header: OAJetGraphBean.java 120.0.12020000.2 2019/03/19 08:43:25 builduser noship $";
  /**
   * Evaluated when the class is loaded, so the version is recorded once per class load.
   */
  public static final boolean RCS_ID_RECORDED =
      VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.webui.beans.layout");

  /**
   * Constructs an OAJetGraphBean object.
   */
  public OAJetGraphBean()
  {
    // "jetGraph" is the local name this node is created with. The helper is initialized after the
    // superclass constructor, so the node exists before the helper sees it.
    super("jetGraph");
    // Initialize the bean
    getWebBeanInstanceHelper().initialize(this,"JET_GRAPH_BEAN");

  }

  /**
   * Returns an instance of the OAWebBeanHelper
   * @return The instance of the OAWebBeanHelper for this bean
   */
  public static OAWebBeanHelper getHelper()
  {
    return mWebBeanHelper;
  }

  // Returns the OAWebBeanHelper implementation for the class.
  protected OAWebBeanHelper getWebBeanInstanceHelper()
  {
    return mWebBeanHelper;
  }

  public final String getGraphType()
  {
    return this.resolveString(getAttributeValue(GRAPH_TYPE_ATTR));
  }

  public final void setGraphType(String type)
  {
    { setAttributeValue(GRAPH_TYPE_ATTR, type);}
  }

  public final boolean isCombo()
  {
    // An unset combo flag reads as false.
    return this.resolveBoolean(getAttributeValue(COMBO_ATTR), false);
  }

  public final void setCombo(boolean combo)
  {
    { setAttributeValue(COMBO_ATTR, BooleanUtils.getBoolean(combo)); }
  }

  public final String getTitle()
  {
    return this.resolveString(getAttributeValue(TITLE_ATTR));
  }

  public final void setTitle(String title)
  {
    setAttributeValue(TITLE_ATTR, title);
  }

  public final String getSize()
  {
    return this.resolveString(getAttributeValue(SIZE_ATTR));
  }

  public final void setSize(String size)
  {
    setAttributeValue(SIZE_ATTR, size);
  }

  public final String getWidth()
  {
    return this.resolveString(getAttributeValue(WIDTH_ATTR));
  }

  public final void setWidth(String width)
  {
    setAttributeValue(WIDTH_ATTR, width);
  }

  public final String getHeight()
  {
    return this.resolveString(getAttributeValue(HEIGHT_ATTR));
  }

  public final void setHeight(String height)
  {
    setAttributeValue(HEIGHT_ATTR, height);
  }

  public final String getYAxisLabel()
  {
    return this.resolveString(getAttributeValue(Y_AXIS_LABEL_ATTR));
  }

  public final void setYAxisLabel(String yaxisLabel)
  {
    setAttributeValue(Y_AXIS_LABEL_ATTR, yaxisLabel);
  }

  public final String getXAxisLabel()
  {
    return this.resolveString(getAttributeValue(X_AXIS_LABEL_ATTR));
  }

  public final void setXAxisLabel(String xaxisLabel)
  {
    setAttributeValue(X_AXIS_LABEL_ATTR, xaxisLabel);
  }

  public final String getDisplayBubbleText()
  {
    // These flags are stored as strings, not Booleans. An unset value reads as "true".
    return this.resolveString(getAttributeValue(DISPLAY_BUBBLE_TEXT_ATTR), "true");
  }

  public final void setDisplayBubbleText(String bubbleText)
  {
    setAttributeValue(DISPLAY_BUBBLE_TEXT_ATTR, bubbleText);
  }

  public final String getDrillDownUrl()
  {
    return this.resolveString(getAttributeValue(DRILL_DOWN_URL_ATTR));
  }

  public final void setDrillDownUrl(String drillDownUrl)
  {
    setAttributeValue(DRILL_DOWN_URL_ATTR, drillDownUrl);
  }

  public final String getDisplayDataMarkers()
  {
    // An unset value reads as "false".
    return this.resolveString(getAttributeValue(DISPLAY_DATA_MARKERS_ATTR), "false");
  }

  public final void setDisplayDataMarkers(String displayDataMarkers)
  {
    setAttributeValue(DISPLAY_DATA_MARKERS_ATTR, displayDataMarkers);
  }

  public final String getSecYAxisLabel()
  {
    return this.resolveString(getAttributeValue(SEC_YAXIS_LABEL_ATTR));
  }

  public final void setSecYAxisLabel(String secYaxisLabel)
  {
    setAttributeValue(SEC_YAXIS_LABEL_ATTR, secYaxisLabel);
  }

  public final String getDualYAxis()
  {
    // An unset value reads as "false". Any other stored string is returned unchanged.
    return this.resolveString(getAttributeValue(DUAL_YAXIS_ATTR), "false");
  }

  public final void setDualYAxis(String dualYaxis)
  {
    setAttributeValue(DUAL_YAXIS_ATTR, dualYaxis);
  }

  public final String getYAxisScaleFromZero()
  {
    // An unset value reads as "true", so the axis starts at zero unless this is explicitly set.
    return this.resolveString(getAttributeValue(Y_AXIS_SCALE_FROM_ZERO_ATTR), "true");
  }

  public final void setYAxisScaleFromZero(String yaxisScaleFromZero)
  {
    setAttributeValue(Y_AXIS_SCALE_FROM_ZERO_ATTR, yaxisScaleFromZero);
  }

  public static String getGraphType(MutableUINode node)
  {
    // The static accessors read the attribute from any MutableUINode with a null rendering
    // context. This lets them work on nodes that are not OAJetGraphBean instances.
    return resolveString(node.getAttributeValue(null, GRAPH_TYPE_ATTR));
  }

  public static void setGraphType(MutableUINode node, String type)
  {{ node.setAttributeValue(GRAPH_TYPE_ATTR, type);}}

  public static boolean isCombo(MutableUINode node)
  {
    return resolveBoolean(node.getAttributeValue(null, COMBO_ATTR), false);
  }

  public static void setCombo(MutableUINode node, boolean combo)
  {{ node.setAttributeValue(COMBO_ATTR, BooleanUtils.getBoolean(combo)); }}

  public static String getTitle(MutableUINode node)
  {
    return resolveString(node.getAttributeValue(null, TITLE_ATTR));
  }

  public static void setTitle(MutableUINode node, String title)
  {{ node.setAttributeValue(TITLE_ATTR, title);}}

  public static String getSize(MutableUINode node)
  {
    return resolveString(node.getAttributeValue(null, SIZE_ATTR));
  }

  public static void setSize(MutableUINode node, String size)
  {{ node.setAttributeValue(SIZE_ATTR, size);}}

  public static String getWidth(MutableUINode node)
  {
    return resolveString(node.getAttributeValue(null, WIDTH_ATTR));
  }

  public static void setWidth(MutableUINode node, String width)
  {{ node.setAttributeValue(WIDTH_ATTR, width);}}

  public static String getHeight(MutableUINode node)
  {
    return resolveString(node.getAttributeValue(null, HEIGHT_ATTR));
  }

  public static void setHeight(MutableUINode node, String height)
  {{ node.setAttributeValue(HEIGHT_ATTR, height);}}

  public static String getYAxisLabel(MutableUINode node)
  {
    return resolveString(node.getAttributeValue(null, Y_AXIS_LABEL_ATTR));
  }

  public static void setYAxisLabel(MutableUINode node, String yaxisLabel)
  {
    {
      node.setAttributeValue(Y_AXIS_LABEL_ATTR, yaxisLabel);
    }
  }

  public static String getXAxisLabel(MutableUINode node)
  {
    return resolveString(node.getAttributeValue(null, X_AXIS_LABEL_ATTR));
  }

  public static void setXAxisLabel(MutableUINode node, String xaxisLabel)
  {
    {
      node.setAttributeValue(X_AXIS_LABEL_ATTR, xaxisLabel);
    }
  }

  public static String getDisplayBubbleText(MutableUINode node)
  {
    // Unset bubble text defaults to "true", matching the instance getter.
    return resolveString(node.getAttributeValue(null, DISPLAY_BUBBLE_TEXT_ATTR), "true");
  }

  public static void setDisplayBubbleText(MutableUINode node, String bubble)
  {
    {
      node.setAttributeValue(DISPLAY_BUBBLE_TEXT_ATTR, bubble);
    }
  }

  public static String getDrillDownUrl(MutableUINode node)
  {
    return resolveString(node.getAttributeValue(null, DRILL_DOWN_URL_ATTR));
  }

  public static void setDrillDownUrl(MutableUINode node, String drilldown)
  {
    {
      node.setAttributeValue(DRILL_DOWN_URL_ATTR, drilldown);
    }
  }

  public static String getDisplayDataMarkers(MutableUINode node)
  {
    // Unset data markers default to "false", matching the instance getter.
    return resolveString(node.getAttributeValue(null, DISPLAY_DATA_MARKERS_ATTR), "false");
  }

  public static void setDisplayDataMarkers(MutableUINode node, String markers)
  {
    {
      node.setAttributeValue(DISPLAY_DATA_MARKERS_ATTR, markers);
    }
  }

  public static String getSecYAxisLabel(MutableUINode node)
  {
    return resolveString(node.getAttributeValue(null, SEC_YAXIS_LABEL_ATTR));
  }

  public static void setSecYAxisLabel(MutableUINode node, String yaxisLabel)
  {
    {
      node.setAttributeValue(SEC_YAXIS_LABEL_ATTR, yaxisLabel);
    }
  }

  public static String getDualYAxis(MutableUINode node)
  {
    // Unset dual y-axis defaults to "false", matching the instance getter.
    return resolveString(node.getAttributeValue(null, DUAL_YAXIS_ATTR), "false");
  }

  public static void setDualYAxis(MutableUINode node, String dualYaxis)
  {
    {
      node.setAttributeValue(DUAL_YAXIS_ATTR, dualYaxis);
    }
  }

  public static String getYAxisScaleFromZero(MutableUINode node)
  {
    // Unset scale-from-zero defaults to "true", matching the instance getter.
    return resolveString(node.getAttributeValue(null, Y_AXIS_SCALE_FROM_ZERO_ATTR), "true");
  }

  public static void setYAxisScaleFromZero(MutableUINode node, String yaxisScaleFromZero)
  {
    {
      node.setAttributeValue(Y_AXIS_SCALE_FROM_ZERO_ATTR, yaxisScaleFromZero);
    }
  }


  public final void setGraphIndex(int value)
  {
    // The int is autoboxed to an Integer, which is the type getGraphIndex casts back to.
    setAttributeValue(GRAPH_INDEX_ATTR, value);
  }

  public final int getGraphIndex()
  {
    // The stored value is unboxed directly. Calling this before setGraphIndex throws
    // NullPointerException, and a value that is not an Integer throws ClassCastException.
    return ((Integer)getAttributeValue(GRAPH_INDEX_ATTR)).intValue();
  }

  public final void setGraphData(BoundValue graphData)
  {
    setAttributeValue(GRAPH_DATA_ATTR, graphData);
  }

  public final String getGraphData()
  {
    return (String)getAttributeValue(GRAPH_DATA_ATTR);
  }

  public final void setOrientation(String orientation)
  {
    setAttributeValue(ORIENTATION_ATTR, orientation);
  }

  public final String getOrientation()
  {
    return (String)getAttributeValue(ORIENTATION_ATTR);
  }

  public final void setStacked(String stacked)
  {

    // Only the exact, case-sensitive value "stacked" turns stacking on. Any other value, including
    // null or "Stacked", stores "off", so the attribute is always "on" or "off" after this call.
    if ("stacked".equals(stacked))
    {
      setAttributeValue(GRAPH_STACKED_ATTR, "on");
    }
    else
    {
      setAttributeValue(GRAPH_STACKED_ATTR, "off");
    }
 }

  public final String getStacked()
  {
    return (String)getAttributeValue(GRAPH_STACKED_ATTR);
  }

  public final void setLineType(String lineType)
  {
    setAttributeValue(GRAPH_LINE_TYPE_ATTR, lineType);
  }

  // Falls back to "auto" when no line type is set
  public final String getLineType()
  {
    String data = (String)getAttributeValue(GRAPH_LINE_TYPE_ATTR);
    // An empty string is treated like an unset value, so both give "auto".
    if ((data == null) || data.equals(""))
    {
      data = "auto";
    }
    return data;
  }

  public final void setPercentGraph(Boolean percent)
  {
    setAttributeValue(GRAPH_PERCENT_ATTR, percent);
  }

  public final Boolean isPercentGraph()
  {
    // Returns null when the percent flag was never set. Callers that unbox it must check for null
    // first.
    return (Boolean)getAttributeValue(GRAPH_PERCENT_ATTR);
  }

  /**
   * @param pageContext The page context for the request
   */
  public void prepareForRendering(OAPageContext pageContext)
  {
    // The cast cannot fail because the shared helper is created as an OAJetGraphHelper.
    OAJetGraphHelper myHelper = (OAJetGraphHelper)getWebBeanInstanceHelper();

    myHelper.prepareForRendering(pageContext, this);

  }


  public final String getAggregateFunction()
  {
    return (String)getAttributeValue(AGGREGATE_FUNCTION_ATTR);
  }

  public final void setAggregateFunction(String aggregateFunction)
  {
    setAttributeValue(AGGREGATE_FUNCTION_ATTR,aggregateFunction);
  }


  public void populatePPRMap(AttributeKey key, Object value)
  {
    // The map is created lazily, so getPPRMap returns null until the first entry is added. Putting
    // the same key again replaces the earlier value.
    if(null == mBeanMap)
      mBeanMap = new HashMap(10);
    mBeanMap.put(key, value);
  }

  public HashMap getPPRMap()
  {
    // Returns the live map, or null if populatePPRMap was never called.
    return mBeanMap;
  }


  public Object getAttributeValue(String attrName)
  {
    return super.getAttributeValue(attrName);
  }

  /**
   * Returns a specific attribute value from the attribute wrapper object.
   */
  public Object getAttributeValue(RenderingContext context,
                                  String attrName)
  {
    return super.getAttributeValue(context, attrName);
  }
  
  public void addIndexedChild(String childId)
  {
    // The helper builds the child node from the id, and the superclass then adds that node. This
    // keeps both steps in the same order as the UINode overloads.
    UINode newChild = getWebBeanInstanceHelper().addIndexedChild(this, childId);
    super.addIndexedChild(newChild);
  }
  
  /**
   * Lets the OAWebBeanHelper process the child before the MarlinBean
   * implementation adds it.
   */
  public void addIndexedChild(UINode node)
  {
    getWebBeanInstanceHelper().addIndexedChild(this, node);
    super.addIndexedChild(node);
  }
  
    /**
   * Lets the OAWebBeanHelper process the child before the MarlinBean
   * implementation adds it at the given position.
   */
  public void addIndexedChild(int position, UINode node)
  {
    getWebBeanInstanceHelper().addIndexedChild(this, position, node);
    super.addIndexedChild(position, node);
  }

  public OAWebBean findIndexedChild(OAWebBean root, String id)
  {
    // Searches from the given root, not from this bean. The receiver plays no part in the lookup.
    return root.findIndexedChildRecursive(id);
  }


  public OAWebBean findIndexedChild(String id)
  {
    // Looks only at this bean's indexed children. findIndexedChildRecursive is the method that
    // descends further.
    return getWebBeanInstanceHelper().findIndexedChild(this.getIndexedNodeList(), id);
  }

  public OAWebBean findChildRecursive(String name)
  {
    return getWebBeanInstanceHelper().findChildRecursive(this, name);
  }

  public OAWebBean findIndexedChildRecursive(String id)
  {
    return getWebBeanInstanceHelper().findIndexedChildRecursive(this.getIndexedNodeList(), id);
  }

  /**
   * Returns the name of the AM Java class for the AOL module
   * associated with this page region.
   * @return name of AM class
   */
  public final String getApplicationModuleClass()
  {
    return (String)getAttributeValue(APPLICATION_MODULE_CLASS);
  }

   /**
    * This is the setter method for name of the AM Java class for the
    * AOL module associated with this page region
    * @param className name of AM class
    */
   public final void setApplicationModuleClass(String className)
  {
    setAttributeValue(APPLICATION_MODULE_CLASS, className);
  }

  //
  // Setter and getter for attributes
  //

  public Object getAttributeValueImpl(
    RenderingContext rc, AttributeKey key,
    boolean resolve)
  {
    return getWebBeanInstanceHelper().getAttributeValueImpl(rc, this,
                                                            getAttributeMap(),
                                                            key,
                                                            resolve);
  }

  public void setAttributeValue(AttributeKey key,
                                Object value)
  {
    // A null value does not force an attribute map to be allocated. Clearing an attribute on a
    // bean that has no attributes yet therefore creates nothing.
    boolean allocate = (value != null);

    getWebBeanInstanceHelper().setAttributeValue(this,
                                                 getAttributeMap(allocate),
                                                 key, value);
  }

  /**
   * This is the getter method used to find out the Controller
   * used for this bean or part of this request.
   *
   * @return the OAController class name.
   */
  public final String getControllerClass()
  {
    return (String)getAttributeValue(CONTROLLER_CLASS);
  }
  
  /**
   * This is the setter method that used to set the Controller
   * used for this bean or part of this request.
   *
   * @param className - OAController class name
   */
  public final void setControllerClass(String className)
  {
    setAttributeValue(CONTROLLER_CLASS, className);
  }
  
  // returns the style class of this bean
  public final String getCSSClass()
  {
    return getStyleClass();
  }

  // sets the style class of this bean
  public final void setCSSClass(String cssClass)
  {
    // Delegates to the bean's style class, so getCSSClass and getStyleClass always agree.
    setStyleClass(cssClass);
  }

  /**
   * Provides access to the name of the data attribute of this bean.
   * @return the DataAttributeName for this bean
   */
  public String getDataAttributeName()
  {
    return getWebBeanInstanceHelper().getDataAttributeName(this);
  }

  /**
   * Provides access to the name of the data object contained within this
   * bean.
   * @return the DataObjectName for this bean
   */
  public String getDataObjectName()
  {
    return getWebBeanInstanceHelper().getDataObjectName(this);
  }

  /**
   * This is the getter method used to determine the style information 
   * of this bean.
   *
   * @return The style content string
   */
  public  final String getStyle()
  {
    return (String)getAttributeValue(STYLE);
  }

  /**
   * Getter method to retrieve the export-by view attribute name.
   *
   * @return String return the view attribute name
   */
  public final String getExportByViewAttrName()
  {
    return (String)getAttributeValue(EXPORTBY_VIEW_ATTR_NAME);
  }
  
  /**
   * Setter method to store the export-by view attribute name.
   *
   * @param attributeName - the name of the view attribute
   */
  public final void setExportByViewAttrName(String attributeName)
  {
    setAttributeValue(EXPORTBY_VIEW_ATTR_NAME, attributeName);
  }
  
  /**
   * This is the getter method to find the underlying ViewAttribute
   * name associated to this webbean.
   *
   * @return view attribute name
   */
  public final String getViewAttributeName()
  {
    return (String)getAttributeValue(VIEW_ATTRIBUTE_NAME);
  }
  
  /**
   * This is the setter method used to set the view attribute 
   * name that holds this webbean value
   *
   * @param attributeName - view attribute name
   */
  public final void setViewAttributeName(String attributeName)
  {
    setAttributeValue(VIEW_ATTRIBUTE_NAME, attributeName);
  }
  
  /**
   * This is the getter method to find the underlying ViewUsage
   * name associated to this Webbean
   *
   * @return view usage name
   */
  public final String getViewUsageName()
  {
    return (String)getAttributeValue(VIEW_USAGE_NAME);
  }
  
  /**
   * This is the setter method used to set the view usage 
   * name that holds this webbean value
   *
   * @param usageName - view usage name
   */
  public final void setViewUsageName(String usageName)
  {
    setAttributeValue(VIEW_USAGE_NAME, usageName);
  }
  
  /**
   * This is the getter method for the name of the webbean.
   *
   * @return UINodeName
   */
  public final String getUINodeName()
  {
      return (String)getAttributeValue(NAME);
  }
 
  /**
   * This is the setter method used to change the name of 
   * this webbean
   *
   * @param id - String
   */
  public final void setUINodeName(String id)
  {
    setAttributeValue(NAME, id);
  }
  
  // === Begin OA lifecyle methods. ===
  public void processRequest(OAPageContext pageContext)
  {
    getWebBeanInstanceHelper().processRequest(pageContext, this);
  }
  
  /**
   * Passes form data processing on to the helper.
   */
  public void processFormData(OAPageContext pageContext)
  {
    getWebBeanInstanceHelper().processFormData(pageContext, this);
  }
  
  /**
   * Passes form request processing on to the helper. On a PPR request,
   * beans whose name is not in the session's PPR path map are skipped.
   */
  public void processFormRequest(OAPageContext pageContext)
  {
    if(pageContext.isPPRRequest())
    {
      // On a partial page refresh the session's PPR path map decides which beans take part. When
      // that map is absent, every bean continues to the helper. When it is present, a bean whose
      // name is not listed skips form request processing entirely.
      String pprMap = (String)pageContext.getSessionValue("PPRPathMap");
      if(pprMap != null)
      {
        StringBuffer name = new StringBuffer();
        // The name is wrapped in colons, so a bean named "graph1" matches the entry ":graph1:" but
        // not ":graph10:". A null node name is appended as the text "null", which gives ":null:".
        name.append(":").append(getUINodeName()).append(":");
        if(pprMap.indexOf(name.toString()) < 0)
        {
          name = null;
          return;
        }
      }
    }
    getWebBeanInstanceHelper().processFormRequest(pageContext, this);
  }
  
  /**
   * Passes request finalization on to the helper.
   */
  public void finalizeRequest(OAPageContext pageContext)
  {
    
                    
    getWebBeanInstanceHelper().finalizeRequest(pageContext, this);
  }
  
  
  public final boolean isDeveloperMode()
  {
    return mDeveloperMode;
  }
  
  public final void setDeveloperMode(OAPageContext pageContext)
  {
      // Copies the page context's flag at this moment. Later changes to the page context are not
      // reflected.
      mDeveloperMode = pageContext.isDeveloperMode();
  }
  
  // === End OA lifecyle methods. ===================
  
  /**
   * This is the getter method for UserCustomizable, used by the
   * personalization and customization mechanism.
   *
   * @return true if this webbean is user customizable.
   */
  public final boolean isUserCustomizable()
  {
    Boolean userCustomizable = (Boolean)getAttributeValue(USER_CUSTOMIZABLE);
    return resolveBoolean(userCustomizable);
  }
  
  /**
   * This is the setter method for user customization,
   * used by the personalization and customization 
   * mechanism.
   *
   * @param userCustomizable - boolean
   */
  public final void setUserCustomizable(boolean userCustomizable)
  {
    // Stored as a Boolean so that the Boolean cast in isUserCustomizable succeeds.
    setAttributeValue(USER_CUSTOMIZABLE, BooleanUtils.getBoolean(userCustomizable));
  }
  
  /**
   * Returns a unique code or key used in personalization or customization
   * stored in the database
   *
   * @see #setCustomization
   */
  public final String getCustomizationCode()
  {
     return (String)getAttributeValue(CUSTOMIZATION_CODE);
  }
  
  public final String getCustomizationApplicationId()
  {
     return (String)getAttributeValue(CUSTOMIZATION_APPLICATION_ID);
  }
  
  /**
   * Sets a unique code or key used in personalization or customization
   * stored in the database, together with its application id.
   * @see #getCustomizationCode
   */
  public final void setCustomization(String customizationCode,
                                     String customizationApplicationID)
  {
    // Code and application id are always written together. Passing nulls clears both.
    setAttributeValue(CUSTOMIZATION_CODE, customizationCode);
    setAttributeValue(CUSTOMIZATION_APPLICATION_ID, customizationApplicationID);
  }
  
  /**
   * Returns the metadata XML file name where the meta data for this
   * application module is stored.
   * @return name of AM definition XML file
   */
  public final String getApplicationModuleDefinitionName()
  {
    return (String)getAttributeValue(APPLICATION_MODULE_DEFINITION_NAME);
  }

  
    /**
     * Returns the application module usage name.
     * @return String application module usage name
     */
    public final String getApplicationModuleUsageName()
    {
        return (String)getAttributeValue(APPLICATION_MODULE_USAGE_NAME);
    }


   /**
    * This is the setter method to set the name of the metadata for the
    * given AM instance.
    * @param defName String
    */
  public final void setApplicationModuleDefinitionName(String defName)
  {
    setAttributeValue(APPLICATION_MODULE_DEFINITION_NAME, defName);
  }
  
  public final void setApplicationModuleUsageName(String usageName)
  {
    setAttributeValue(APPLICATION_MODULE_USAGE_NAME, usageName);
  }
  

  public final boolean isAddIndexedChildrenEnabled()
  {
    Boolean enabled = (Boolean)getAttributeValue(ADD_INDEXED_CHILDREN_ENABLED);
    // An unset flag reads as false.
    return (enabled == null) ? false : enabled.booleanValue();
  }

  /**
   * This is the getter method to find out if this bean is marked
   * as standalone.
   * @return true if standalone is set.
   */
  public final boolean isStandalone()
  {
    Boolean standalone = (Boolean)getAttributeValue(STANDALONE);
    // An unset flag reads as false.
    return   (standalone == null) ? false : standalone.booleanValue();
  }
    
  /**
   * This is the setter used to mark this bean as
   * standalone
   * @param standalone - boolean
   */
  public final void setStandalone(boolean standalone)
  {
    // Stored as a Boolean so that the Boolean cast in isStandalone succeeds.
    setAttributeValue(STANDALONE, BooleanUtils.getBoolean(standalone));
  }
  
  /**
   * Sets the Text property.
   *
   * @param text the text
   * @see #getText
   */
  public final void setText(String text)
  {
    setAttributeValue(TEXT_ATTR, text);
  }


    /**
    * Gets the Text property.
    *
    * @return String
    */
   public final String getText()
   {
       return (String)getAttributeValue(TEXT_ATTR);
   }
   
  /**
    * Getter method to retrieve value from queryable attribute used to determine 
    * whether the column should be used to build a query.
    *
    * @return boolean indicates if column should be used for a query criteria
    */
   public boolean isQueryable()
   {
     String isQueryable = (String)getAttributeValue(QUERYABLE);
     // Only the exact string "yes" counts as queryable. An unset value or any other text reads as
     // false.
     return "yes".equals(isQueryable);
   }
   
   public void setQueryable(boolean queryable)
   {
     // Stored as the strings "yes" and "no", not as a Boolean, because isQueryable compares
     // against "yes".
     setAttributeValue(QUERYABLE, queryable ? "yes" :
       "no");
   }

  /**
     * Sets whether the column can be sorted
     *
     * @param isSortable - if true the column can be sorted otherwise not
     */
    public void setSortable(boolean isSortable)
    {
        setAttributeValue(SORTABLE,
                isSortable ? "yes" : "no");
    }

    /**
     * Retrieves whether or not the column can be sorted
     *
     * @return boolean sorting status 
     */
    public boolean isSortable()
    {
        String strSortable;
        strSortable = (String) getAttributeValue(SORTABLE);
        // An unset value reads as not sortable.
        return ("yes".equals(strSortable)); 
    }
  
    /**
       * Returns whether text in this column is wrapped by default
       *
       * @return true if the wrap setting is yes or not specified
       */
      public boolean isWrapEnabled()
      {
        String wrapEnabled = (String)getAttributeValue(WRAP_ENABLED);
        
        // An unset or blank value means wrapping is on by default. A value that is neither blank
        // nor "yes" turns wrapping off.
        if (wrapEnabled == null || wrapEnabled.trim().equals(""))
        {
          return true;
        }
        
        return "yes".equals(wrapEnabled);
      }
      
      /**
           * Sets whether text in this column should be wrapped by default
           *
           * @param wrapEnabled text wrap setting for this column
           */
        public void setWrapEnabled(boolean wrapEnabled)
        {
          this.setAttributeValue(WRAP_ENABLED,wrapEnabled?"yes":"no");
        }

  /**
  * Gets the label for this item.  Corresponds to the td prompt attribute
  * of HTML.  This label must include the colon if desired.
  * @return uix-label
  * @see #setLabel
  */
  public String getLabel()
  {
    return (String)getAttributeValue(PROMPT_ATTR);
  }

  /**
  * Sets the label for this item.  Corresponds to the td prompt attribute
  * of HTML.  This label must include the colon if desired.
  * @param text label text
  * @see #getLabel
  */
  public void setLabel(String text)
  {
    setAttributeValue(PROMPT_ATTR, text);
  }

  /**
   * This is the setter method for the cssclassname attribute.
   *
   * @param cssClassName - CSS class name
   */
  public void setLabelCSSClassName(String cssClassName)
  {
     setAttributeValue(LABEL_STYLE_CSS_CLASS,cssClassName);
  }
  
  /**
   * This is the getter method for the cssclassname attribute.
   *
   * @returns - CSS class Name
   */
  public String getLabelCSSClassName()
  {
    String cssClassName = (String)getAttributeValue(LABEL_STYLE_CSS_CLASS);
    // Only null falls back to the style class. An empty string is returned as it is.
    if (cssClassName == null)
    {
      // fall back to the bean's style class
      return getStyleClass();
    }
    else
        return cssClassName;
  }
  
  /**
   * This is the setter method to set the FunctionCode used for
   * doing the CurrencyConversion on the TabularForm
   *
   * @param TabularFunctionCode - String description of function
   */
  public void setTabularFunctionCode(String TabularFunctionCode)
  {
    {
       setAttributeValue(TABULAR_FUNCTION, TabularFunctionCode);
    }
  }
  
  /**
   * This is the getter method to get the FunctionCode that is used for
   * doing the CurrencyConversion on the TabularForm
   *
   * @return - String with Tabular function code
   */
  public String getTabularFunctionCode()
  {
      return (String)getAttributeValue(TABULAR_FUNCTION);
  }
  
  /**
   * Creates a text style label
   *
   * @param webBean the bean the label is created for
   * @param tag the tag associated with the label
   * @return the label bean
   */
  public OAWebBean createLabel(OAWebBean webBean, String tag)
  {
    return getWebBeanInstanceHelper().createLabel(webBean, tag);
  }
  
  /**
   * Creates a text style label for this bean
   *
   * @param tag the tag associated with the label
   * @return the label bean
   */
  public OAWebBean createLabel(String tag)
  {
    return getWebBeanInstanceHelper().createLabel(this, tag);
  }
  
  
  /**
   * This is the getter method to retrieve the required status of
   * the specific flow component.
   *
   * @return value of required flag
   */
  public final String getRequired()
  {
    return (String)getAttributeValue(REQUIRED_ATTR);
  }
  
  /**
   * This is the setter method used to define if a specific
   * child component should be flagged as required.
   *
   * @param value - required flag
   */
  public final void setRequired(String value)
  {
    setAttributeValue(REQUIRED_ATTR, value);
  }
  
    /**
     * @return an instance of OAJetGraphRenderer
     */
    @Override
    public Renderer getRenderer(RenderingContext rc, UINode node)
    {
      // A new renderer is created on every call and nothing is cached.
      return new OAJetGraphRenderer();
    }

  /**
   * This field is transient, so it reads false again after the bean is deserialized until
   * setDeveloperMode is called.
   */
  private transient boolean mDeveloperMode = false;
  private HashMap mBeanMap;
  /**
   * One static helper is shared by every instance. The cast in prepareForRendering depends on this
   * field always holding an OAJetGraphHelper.
   */
  private static OAJetGraphHelper mWebBeanHelper = new OAJetGraphHelper();
}
