/*
 * Sets up web beans from page metadata and drives each bean's request lifecycle. Subclasses supply
 * createWebBean. setMetaDataProperties copies region identity, rendering, labels, user attributes
 * and an optional primary client action from metadata onto the bean. processRequest,
 * processFormData and processFormRequest each check RENDERED, run the bean's lazily loaded
 * controller with parameter validation around it, then run an after-controller hook and walk
 * indexed and named children. The current-bean and inside-controller flags are set around each
 * controller call and cleared in finally blocks, and in developer mode the whole tree is locked
 * against changes while form controllers run. The remaining methods find children, application
 * modules, LOV relations kept on the transaction and session, and portlet customizations cached in
 * a page parameter.
 */
package oracle.apps.fnd.framework.webui;

import java.util.Dictionary;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import oracle.adf.mds.MDSContext;
import oracle.adf.mds.MElement;
import oracle.adf.mds.MElementList;
import oracle.adf.mds.exception.MDSException;
import oracle.apps.fnd.common.AppsLog;
import oracle.apps.fnd.common.MessageToken;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAApplicationModule;
import oracle.apps.fnd.framework.OACommonUtils;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.OAPassivationUtils;
import oracle.apps.fnd.framework.OAViewObject;
import oracle.apps.fnd.framework.mds.OAExpressionUtils;
import oracle.apps.fnd.framework.server.OAApplicationModuleImpl;
import oracle.apps.fnd.framework.server.OADBTransactionImpl;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;
import oracle.apps.fnd.framework.webui.beans.OAKeyFlexBean;
import oracle.apps.fnd.framework.webui.beans.OAStaticStyledTextBean;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.OAWebBeanBaseTable;
import oracle.apps.fnd.framework.webui.beans.OAWebBeanCheckBox;
import oracle.apps.fnd.framework.webui.beans.OAWebBeanClientAction;
import oracle.apps.fnd.framework.webui.beans.OAWebBeanContainer;
import oracle.apps.fnd.framework.webui.beans.OAWebBeanData;
import oracle.apps.fnd.framework.webui.beans.OAWebBeanFormElement;
import oracle.apps.fnd.framework.webui.beans.OAWebBeanRadioButton;
import oracle.apps.fnd.framework.webui.beans.OAWebBeanStatic;
import oracle.apps.fnd.framework.webui.beans.OAWebBeanTable;
import oracle.apps.fnd.framework.webui.beans.form.OAFormBean;
import oracle.apps.fnd.framework.webui.beans.form.OAFormValueBean;
import oracle.apps.fnd.framework.webui.beans.form.OASubmitButtonBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAListOfValuesBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAPageLayoutBean;
import oracle.apps.fnd.framework.webui.beans.layout.OARichContainerBean;
import oracle.apps.fnd.framework.webui.beans.layout.OASubTabLayoutBean;
import oracle.apps.fnd.framework.webui.beans.nav.OASubTabBarBean;
import oracle.bali.share.util.BooleanUtils;
import oracle.bali.share.util.IntegerUtils;
import oracle.cabo.ui.AttributeKey;
import oracle.cabo.ui.BaseMutableUINode;
import oracle.cabo.ui.BaseRenderer;
import oracle.cabo.ui.MutableUINode;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.UIConstants;
import oracle.cabo.ui.UINode;
import oracle.cabo.ui.UINodeProxy;
import oracle.cabo.ui.action.FireAction;
import oracle.cabo.ui.beans.message.MessageBean;
import oracle.cabo.ui.beans.nav.LinkBean;
import oracle.cabo.ui.collection.AttributeMap;
import oracle.cabo.ui.collection.UINodeList;
import oracle.cabo.ui.data.BoundValue;
import oracle.cabo.ui.data.MessageData;
import oracle.jbo.JboException;
import oracle.jbo.Row;
import oracle.jbo.common.JBOClass;
import oracle.jbo.domain.Date;
import oracle.apps.fnd.framework.OAFwkConstants;

// ---------------------------------------------------------------------------
public abstract class OAWebBeanHelper implements OAWebBeanConstants
{
  static public final String RCS_ID =
  "$Header: OAWebBeanHelper.java 120.29.12020000.16 2020/04/23 11:39:27 builduser ship $";
  /**
   * Evaluated during class initialization, so the header string is registered with VersionInfo
   * once per class load; the boolean only holds the result of that call.
   */
  static public final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.webui");

  /**
   * Initial capacity of the Hashtable built in getUserParameters; more parameters than this only
   * make the table grow.
   */
  static final private int EXPECTED_MAX_NUM_DUPLICATE_ITEMS = 5;

  /**
   * Keys of the Hashtable returned by getPortletRegionForReferencePath, stored alongside
   * CUSTOMIZATION_CODE and CUSTOMIZATION_APPLICATION_ID.
   */
  static final private String PORTLET_REGION_CODE = "portletRegionCode";
  static final private String PORTLET_REGION_APPL_ID = "portletRegionApplId";
  /**
   * Name of the page parameter that caches the portlet lookup as four values, each followed by the
   * delimiter, e.g. R1:::10:::C1:::20:::.
   */
  static final private String PORTLET_REGION_CACHE = "portletRegionCache";
  static final private String PORTLET_REGION_CACHE_DELIMITER = ":::";

  // Parameter List for FireAction
  static private final AttributeKey PARAMETERS_ATTR =
      AttributeKey.getAttributeKey("parameters");

  // Used to store the parameters that will be passed in
  // to process a Client Action
  static private final AttributeKey PRIMARY_CLIENT_ACTION_PARAMETER_ATTR =
      AttributeKey.getAttributeKey("PrimaryClientActionParameter");

  /**
   * Slot 0 of USER_ATTRS is never filled; indexes 1 to 15 hold user:attribute1 to
   * user:attribute15, so the array is one longer than the number of keys.
   */
  static private final int USER_ATTR_COUNT = 16;
  static private final AttributeKey[] USER_ATTRS = new AttributeKey[USER_ATTR_COUNT];

  /**
   * Message text of the OAException thrown by addFormValueForShuttleMAC when the page has no
   * usable form bean.
   */
  static private final String NO_FORM_FOUND = "There are no forms on this page";

  /**
   * Builds the fifteen keys once, so setMetaDataProperties reads them by index instead of creating
   * a key for every bean.
   */
  static
  {
    for (int i = 1; i < USER_ATTR_COUNT; i++)
      USER_ATTRS[i] = AttributeKey.getAttributeKey("user:attribute" + i);
  }


  // Only subclasses may instantiate.
  protected OAWebBeanHelper()
  {
  }


  /**
   * Factory hook each concrete helper implements; nothing in this class calls it.
   */
  protected abstract OAWebBean createWebBean(OAPageContext pageContext, OAWebBeanMetaData mData,
                                             String providedRegionNodeName);


  // ---------------------------------------------------------------------------
  protected void setMetaDataProperties(
          OAPageContext pageContext, OAWebBean webBean,
          OAWebBeanMetaData webBeanMData, String providedRegionNodeName)
  {
    // These are ones used in all mData classes.
    webBean.setAttributeValue(REGION_CODE,
          webBeanMData.getRegionCode(pageContext));

    // The region application id is boxed through IntegerUtils so it is stored as an Integer, which
    // getDataAttributeNameForBean, getApplicationModule and isCustomizedPortletBean later cast
    // back.
    webBean.setAttributeValue(REGION_APPLICATION_ID,
          IntegerUtils.getInteger(webBeanMData.getRegionApplicationId(pageContext)));

    // Keeps the metadata object on the bean; getLovRelations tests this attribute to decide
    // whether the LOV manager can rebuild relations for the bean.
    webBean.setAttributeValue(META_DATA_CACHE_ATTR, webBeanMData);

    webBean.setAttributeValue(DISPLAY_SEQUENCE,
           IntegerUtils.getInteger(webBeanMData.getDisplaySequence(pageContext)));

    webBean.setAttributeValue(ATTRIBUTE_APPLICATION_ID_ATTR,
            IntegerUtils.getInteger(webBeanMData.getAttributeApplicationId(pageContext)));

    webBean.setAttributeValue(ATTRIBUTE_CODE_KEY_ATTR,
            webBeanMData.getAttributeCode(pageContext));

    // A node name passed by the caller wins over the metadata's own name; the ID set near the end
    // of this method is copied from whichever was chosen.
    webBean.setUINodeName((providedRegionNodeName != null) ? providedRegionNodeName :
            webBeanMData.getUINodeName(pageContext));

    webBean.setAttributeValue(SHORT_DESC_RAW,
         webBeanMData.getDescription(pageContext));

    // The metadata's object type is stored as the controller class name, which getController loads
    // by reflection the first time a lifecycle method needs it.
    webBean.setControllerClass(webBeanMData.getWebBeanObjectType(pageContext));

    // Only one isJRADInstance() call per webbean.
    boolean isJrad = webBeanMData.isJRADInstance();

    // JRAD values may be expressions, so RENDERED and the prompt pass through OAExpressionUtils
    // and may become bound values; other metadata gives plain values applied through setRendered
    // and setLabel.
    if (isJrad)
    {
      Object rendered = webBeanMData.getAttribute(pageContext,
          RENDERED_ATTR);
      webBean.setAttributeValue(RENDERED_ATTR,
          OAExpressionUtils.handleExpression(pageContext,
                                             webBean, rendered,
                                             RENDERED_ATTR,
                                             Boolean.class));
      // Key flex beans also keep the unevaluated rendered value under KEY_FLEX_RENDER_EXPRESSION,
      // alongside the handled value set just before.
      if (webBean instanceof OAKeyFlexBean)
      {
        webBean.setAttributeValue(KEY_FLEX_RENDER_EXPRESSION,rendered);
      }
      String prompt = webBeanMData.getLabel(pageContext);

      // Only set the Prompt if we're not an OAWebBeanFormElement
      // or there's a value.
      if (!(webBean instanceof OAWebBeanFormElement) ||
          !"".equals(prompt))
      {
        webBean.setAttributeValue(PROMPT_ATTR,
            OAExpressionUtils.handleExpression(pageContext,
                                               webBean, prompt,
                                               PROMPT_ATTR,
                                               String.class));
      }
    }
    else
    {
     // Non-JRAD metadata yields a plain displayed flag, so RENDERED is set from a fixed boolean
     // here rather than from an expression.
     webBean.setRendered(webBeanMData.isDisplayed(pageContext));

     String label = webBeanMData.getLabel(pageContext);

     /**
      *  Only set the label if we're not an OAWebBeanFormElement
      *  or there's a value.
      */
     if (!(webBean instanceof OAWebBeanFormElement) ||
              !"".equals(label))
       {
         webBean.setLabel(label);
       }
    }

    /*
     * The disableOperatorForFilter property is evaluated as an
     * expression and set on the bean when present.
     */
    Object disableOperatorForFilter = webBeanMData.getAttribute(pageContext, DISABLE_OPERATOR_FOR_FILTER_JRAD_ATTR);
    if (disableOperatorForFilter != null)
    {
        webBean.setAttributeValue(DISABLE_OPERATOR_FOR_FILTER,
                                  OAExpressionUtils.handleExpression(pageContext,
                                               webBean, disableOperatorForFilter,
                                               DISABLE_OPERATOR_FOR_FILTER,
                                               Boolean.class));
    }

    // Rich containers don't take the style class from the metadata.
    if(!(webBean instanceof OARichContainerBean))
    {
    webBean.setStyleClass(webBeanMData.getCSSClassName(pageContext));
    }
    webBean.setLabelCSSClassName(webBeanMData.getCSSLabelClassName(pageContext));
    webBean.setWrapEnabled(
                webBeanMData.isWrapEnabled(pageContext));

    // Only user:attribute1 through user:attribute15 are supported.
    for (int i = 1; i <= 15; i++)
    {
      // Indexes 1 to 15 match the filled USER_ATTRS slots; each value is copied as it is, without
      // expression handling.
      AttributeKey attrib = USER_ATTRS[i];
      Object attObj = webBeanMData.getAttribute(pageContext, attrib);

      // An attribute can't be null, so we check it here.
      if (attObj != null)
      {
        webBean.setAttributeValue(attrib, attObj);
      }
    }

    // Both flags are cast to Boolean, so the metadata must hold Boolean values or a
    // ClassCastException is thrown; a null leaves the bean's current value in place.
    Boolean isUnvalidated =
        (Boolean)webBeanMData.getAttribute(pageContext, UNVALIDATED_ATTR);
    Boolean isServerUnvalidated =
        (Boolean)webBeanMData.getAttribute(pageContext, SERVER_UNVALIDATED_ATTR);
    if (isUnvalidated != null)
    {
      webBean.setAttributeValue(UNVALIDATED_ATTR, isUnvalidated);
    }

    if (isServerUnvalidated != null)
    {
      webBean.setAttributeValue(SERVER_UNVALIDATED_ATTR, isServerUnvalidated);
    }

    // Runs after the node name was chosen, so the ID always equals the final UI node name.
    webBean.setID(webBean.getUINodeName());

    // JRAD metadata may carry a primary client action.
    if (isJrad)
    {
       // The cast holds because isJrad was true; the action list is read from the
       // PRIMARY_CLIENT_ACTION children of the metadata element.
       JRADWebBeanMetaData jrad = (JRADWebBeanMetaData)webBeanMData;

       MElementList actionList =
         jrad.getChildrenMetaData(pageContext, UIConstants.PRIMARY_CLIENT_ACTION_ATTR);

       if (actionList != null)
       {
         // Calls the four-argument overload with the list already fetched, avoiding a second
         // metadata lookup.
         addClientAction(pageContext, webBean, webBeanMData, actionList);
       }
    }

    // Set the accessKey on the bean.
   String accKey = (String)webBeanMData.getAttribute(pageContext,ACCESS_KEY_ATTR);

   // An empty access key counts as absent; a digit key stored here is later appended to the label
   // or prompt by processRequestAfterController.
   if(accKey != null && !"".equals(accKey))
   {
      webBean.setAttributeValue(ACCESS_KEY_ATTR,accKey);
   }
  }

  /**
   * addClientAction - method which adds clientAction to the bean.
   * @param pageContext The Page Context
   * @param webBean The webBean
   * @param webBeanMData The OAWebBeanMetaData
   */
  protected static void addClientAction(
          OAPageContext pageContext, OAWebBean webBean,
          OAWebBeanMetaData webBeanMData)
  {
    // Only JRAD metadata carries action children; for other metadata the list stays null and the
    // delegate returns at once without setting any action.
    JRADWebBeanMetaData jrad = null;
    MElementList actionList = null;
    if (webBeanMData.isJRADInstance())
    {
      jrad = (JRADWebBeanMetaData)webBeanMData;
      actionList =
             jrad.getChildrenMetaData(pageContext, UIConstants.PRIMARY_CLIENT_ACTION_ATTR);
    }
    addClientAction(pageContext, webBean, webBeanMData, actionList);
  }

  /**
   * addClientAction - method which adds clientAction to the bean
   * @param pageContext The Page Context
   * @param webBean The webBean
   * @param webBeanMData The OAWebBeanMetaData
   * @param actionList the List containing actions to be added to the bean
   */
  protected static void addClientAction(
          OAPageContext pageContext, OAWebBean webBean,
          OAWebBeanMetaData webBeanMData, MElementList actionList)
  {
    MDSContext ctx = pageContext.getMDSContext();

    // Returns before touching the JRAD element, so a null list never reaches the element lookup.
    if (actionList == null)
      return;
    // The walk starts at the parent of this bean's own element, so the bean's own ID is not part
    // of the path.
    MElement currentNode = webBeanMData.getJRADMElement(pageContext).getParent(ctx);

    // Build the PPR path from the ids of all ancestors.
    StringBuffer key = new StringBuffer();
    // Ids are appended nearest ancestor first, each followed by a colon: a bean in region r1
    // inside page p gets the path r1:p:.
    while(currentNode!=null)
    {
      currentNode.getLocalName(ctx);
      String id = (String)currentNode.getAttributeValue(ctx, ID_ATTR);
      key.append(id).append(":");
      currentNode = currentNode.getParent(ctx);
    }

    // An element without a parent leaves the buffer empty, and PPR_PATH_MAP is then not set at
    // all.
    if (key.length() > 0)
    {
      webBean.setAttributeValue(PPR_PATH_MAP, key.toString());
    }


    // The framework can ask for the client action to be removed.
    Object hasPPRNode = webBeanMData.getAttribute(pageContext, PRIMARY_CLIENT_ACTION_REMOVE);

    // The path is stored before this check, so a removed action still leaves its PPR path on the
    // bean.
    if (hasPPRNode != null && Boolean.TRUE.equals((Boolean)hasPPRNode))
    {
      /**
       *  We return without setting the clientAction as the framework
       *  had specified that it should be removed.
       */
      return;
    }
    // Only the first action element is used; any further entries in the list are ignored.
    MElement action = actionList.element(0);
    if (action == null)
    {
      // no action to add
      return;
    }

    // see if we're going to partial action or navigate to a new page.
    String actionName = (String)action.getAttributeValue(ctx, EVENT_ATTR);

    // Both flags may be null; the private overload turns a null submit into true and a null
    // unvalidated into false.
    Boolean submitForm =
        (Boolean)action.getAttributeValue(ctx, FORM_SUBMITTED_ATTR);

    Boolean unvalidated =
        (Boolean)action.getAttributeValue(ctx, UNVALIDATED_ATTR);

    /*
     * A submit button's own unvalidated attribute applies to its client action.
     */
    if (webBean instanceof OASubmitButtonBean)
    {
        // Replaces the value read from the action element, even when the button's own attribute is
        // null.
        unvalidated = (Boolean)webBean.getAttributeValue(UNVALIDATED_ATTR);
    }

    MElementList parameters =
      action.getChildren(ctx, PARAMETERS_ATTR);

    // The action element's local name decides between a partial action and a full FireAction in
    // the private overload.
    addClientAction(pageContext, webBean,
                    action.getLocalName(ctx), actionName,
                    submitForm, unvalidated, parameters);
  }

  /**
   * A firePartialAction name builds a partial-page action through OAWebBeanUtils, which receives
   * no submit flag; any other name builds a FireAction that submits by default and names this bean
   * as its source. The result goes through setAttributeValue, which also records it in the PPR
   * map.
   */
  private static void addClientAction(
          OAPageContext pageContext, OAWebBean webBean,
          String localName, String name,
          Boolean submitForm, Boolean unvalidated,
          MElementList parameters)
  {
    pageContext.getMDSContext();
    // Parameters are resolved once, before the branch, and used by whichever kind of action is
    // built.
    Hashtable params = getUserParameters(pageContext, parameters, webBean);
    FireAction action = null;

    if ("firePartialAction".equals(localName))
    {
      action = OAWebBeanUtils.getFirePartialActionForSubmit(
        webBean, null, name, params, unvalidated);
    }
    else
    {
      // create and set ClientAction
      action = new FireAction(name,
                    (submitForm == null) ? true : submitForm.booleanValue());
      action.setUnvalidated((unvalidated == null) ? false : unvalidated.booleanValue());
      action.setSource(webBean.getUINodeName());

      // The same parameters are attached twice: as OA fire-action parameters and as the converted
      // Parameter array set next.
      OAWebBeanUtils.addOAFireActionParameters(webBean,action,params);

      oracle.cabo.ui.collection.Parameter[] pr = OAWebBeanUtils.getParameters(params, webBean);
      action.setParameters(pr);
    }

    webBean.setAttributeValue(PRIMARY_CLIENT_ACTION_ATTR, action);
  }

  /**
   * Pairs with a null or empty key or value are dropped, and a repeated key keeps the later value
   * because Hashtable.put replaces the earlier one. An empty table, not null, is returned when
   * there are no parameters.
   */
  private static final Hashtable getUserParameters(
          OAPageContext pageContext, MElementList params,
          OAWebBean wb)
  {
    Hashtable ht = new Hashtable(EXPECTED_MAX_NUM_DUPLICATE_ITEMS);

    MDSContext ctx = pageContext.getMDSContext();

    if (params != null)
    {
      for (int i = 0; i < params.length(); i++)
      {
        MElement parameter = params.element(i);
        Object key = parameter.getAttributeValue(ctx, OAWebBeanConstants.KEY_ATTR);
        Object val = parameter.getAttributeValue(ctx, UIConstants.VALUE_ATTR);

        if ((key != null && val != null) &&
            !"".equals(key) && !"".equals(val))
        {
          // do we already have a value binding on page?
          // value binding has format "{@" + "attribute value" + "}".
          if (val instanceof String &&
              ((String)val).startsWith("{@") &&
              ((String)val).endsWith("}"))
          {
            // For {@Salary} the substring from index 2 to length minus 1 gives Salary, which
            // becomes a view object attribute binding on wb.
            String valName = (String)val;
            val = new OADataBoundValueViewObject(wb,
                        valName.substring(2, valName.length()-1));
          }

          // Every value, plain or bound, passes through expression handling with String as the
          // target type.
          ht.put(key,
             OAExpressionUtils.handleExpression(
              pageContext,
              wb, val,
              PRIMARY_CLIENT_ACTION_PARAMETER_ATTR,
              String.class));
        }
      }
    }

    return ht;
  }


  // ---------------------------------------------------------------------------
  static void addPartialAction(
              OAPageContext pageContext, OAWebBean webBean,
              String eventName, Boolean submit, Boolean unvalidated)
  {
      // The submit flag is forwarded, but the firePartialAction branch of the private overload
      // does not read it; no parameters are attached.
      addClientAction(pageContext, webBean, "firePartialAction", eventName,
                      submit, unvalidated, null);
  }

  /**
   * Hook for subclasses; the base version adds no children.
   */
  protected void addAkChildren(OAPageContext pageContext,
                               OAWebBean webBean,
                               OAWebBeanMetaData webBeanMData)
  {
    return;
  }


  // ---------------------------------------------------------------------------
  public void initialize(OAWebBean webBean, String style)
  {
    // Replaces the attribute map before anything else is set, so every attribute set below lands
    // in the new map; it is created empty, and values held by a previous map are not passed to it.
    if (webBean instanceof BaseMutableUINode)
    {
      ((BaseMutableUINode)webBean).setAttributeMap(
      new OAFlaggedAttributeMap(20, 10));
    }

    webBean.setAttributeValue(STYLE, style);

    // short desc (tooltip)
    if (!(webBean instanceof OAWebBeanContainer) ||
        webBean instanceof OAWebBeanTable)
    {
      webBean.setAttributeValue(SHORT_DESC_ATTR,
                                new OABoundValueShortDesc(webBean));
    }

    // bind message to data object (MessageData)
    if (webBean instanceof MessageBean)
      MessageData.bindNode(webBean, new OABoundValueMessageData(webBean));

    // bind primary client action to data object (fire action)
    if (webBean instanceof OAWebBeanClientAction)
    {
      // Gives client action beans a bound primary action from the start; setMetaDataProperties or
      // addClientAction may later set a concrete action under the same key.
      webBean.setAttributeValue(PRIMARY_CLIENT_ACTION_ATTR,
                            new OABoundValueFireAction(webBean));
    }
  }


  // ---------------------------------------------------------------------------
  protected final boolean isDefined(String value)
  {
    // True only for a non-null, non-empty string; a string of spaces counts as defined.
    return (value != null && !"".equals(value));
  }


  // ---------------------------------------------------------------------------
  static protected boolean isRenderedBound(OAPageContext pageContext,
                                          OAWebBean webBean)
  {
    // Reads the raw RENDERED entry from the attribute map without resolving bound values, so the
    // answer says whether rendering is decided by a binding, not whether the bean is shown. A bean
    // that is not a BaseMutableUINode, or has no map, is reported as unbound.
    boolean rendered = false;
    Object attr = null;

    if (webBean instanceof BaseMutableUINode)
    {
      AttributeMap map = ((BaseMutableUINode)webBean).getAttributeMap();
      if (map != null)
        attr =
          map.getAttribute((pageContext == null) ? null : pageContext.getRenderingContext(),
                           RENDERED_ATTR);
    }
    // A RootBooleanBoundValue decides itself whether it is bound.
    boolean isRootBoolean = false;
    if (attr instanceof OAWebBeanFlexHelper.RootBooleanBoundValue)
    {
      OAWebBeanFlexHelper.RootBooleanBoundValue root =
       (OAWebBeanFlexHelper.RootBooleanBoundValue) attr;
      // A null page context passes a null rendering context on to the root boolean's own check.
      isRootBoolean = root.isRenderedBound((pageContext == null? null: pageContext.getRenderingContext()));
    }

    /**
     *  A root boolean only counts as bound when no query is associated
     *  with an HGrid or a table.
     */
    rendered = ( (attr instanceof OADataBoundValueViewObject) ||
                  (attr instanceof OABoundValueRendered) ||
                  (attr instanceof OABoundValueELEvaluator) ||
                  (isRootBoolean &&
                    (webBean.getAttributeValue(OAWebBeanHGridHelper.QUERY_ASSOCIATED_HGRID_ATTR) == null) &&
                    (webBean.getAttributeValue(OAWebBeanHGridHelper.QUERY_ASSOCIATED_TABLE_ATTR) == null)
                  )
               );

    return rendered;
  }


  // ---------------------------------------------------------------------------
  public void processRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    // For rich personalization page layouts, set the proxy details first.
    if ((webBean instanceof OAPageLayoutBean) && Boolean.TRUE.equals(webBean.getAttributeValue(RICH_PERZ_ATTR)) )
    {
       ((OAPageContextImpl)pageContext).setProxyDetails((OAPageLayoutBean)webBean);
    }

    try
    {
      // Both are read before the controller runs: a bound RENDERED lets the bean be processed
      // whatever its current value, and a missing RENDERED counts as shown.
      boolean rendered = isRenderedBound(pageContext, webBean);
      Object value = webBean.getAttributeValue(pageContext.getRenderingContext(), RENDERED_ATTR);

      if (rendered || value == null || Boolean.TRUE.equals(value))
      {

        // Portlet customization is applied before the controller runs, and only for beans that
        // passed the rendered check.
        setPortletCustomization(pageContext,webBean);

        OAController controller = getController(webBean);
        if (controller != null)
        {
          try
          {
            // The event codes 1, 2 and 3 passed to logUserEvent tell processRequest,
            // processFormData and processFormRequest apart in this class.
            if (pageContext.isLoggingEnabled(OAFwkConstants.EVENT))
              pageContext.logUserEvent(controller, 1);

            // XSS Security Check
            try
            {
              ((OAPageContextImpl)pageContext).setInsideXSSValidator(true);
              // Parameter checks run only for containers whose controller is an OAControllerImpl;
              // the results are saved on the page context and handed back to later containers as
              // already scanned or validated.
              if (controller instanceof OAControllerImpl  && (webBean instanceof  OAWebBeanContainer))
              {
                String parameters [] = ((OAControllerImpl)controller).validateParametersXSS(pageContext,
                    ((OAPageContextImpl)pageContext).getSelfScannedParameters());
                ((OAPageContextImpl)pageContext).saveSelfScannedParameters(parameters);
              }
            }
            finally
            {
              ((OAPageContextImpl)pageContext).setInsideXSSValidator(false);
            }
           // Validate the parameters set in the URL.
            if ((controller instanceof OAControllerImpl) && ((webBean instanceof OAWebBeanContainer)) &&
                  !((OAPageContextImpl)pageContext).isMACCheck() && !((OAPageContextImpl)pageContext).doesUrlHaveOnlyFwkParameters())
            {
              ((OAPageContextImpl)pageContext).setInsideValidateParameters(Boolean.TRUE);
              // Skipped when the MAC check handles the request or the URL carries only framework
              // parameters.
              String parameters [] = ((OAControllerImpl)controller).validateParameters(pageContext,
                  ((OAPageContextImpl)pageContext).getAlreadyValidatedParameters());
              ((OAPageContextImpl)pageContext).setInsideValidateParameters(Boolean.FALSE);
              ((OAPageContextImpl)pageContext).saveValidatedParameters(parameters);
            }

            ( (OAPageContextImpl) pageContext).setCurrWebBean(webBean);
            ( (OAPageContextImpl) pageContext).setInsideControllerProcessRequest(true);
            // The current bean and inside-controller flag are set just before this call and
            // cleared in the finally block, even when the controller throws.
            controller.processRequest(pageContext, webBean);
          }
          catch (OARedirectException re)
          {
            // Don't write this to log, just forward it on
            // up for redirection.
            throw re;
          }
          catch (OAException oae)
          {
            // An OAException of message type 4 stops processing; any other type is queued as a
            // dialog message and the rest of the tree is still processed.
            if ( oae.getMessageType() == 4)
            {
              throw oae;
            }
            pageContext.putDialogMessage(oae);
          }
          catch (Exception e)
          {
            // wrap exception if not already wrapped
            OAException newE = OAException.wrapperException(e);
            // Ensure that an stacktrace has been written to the diagnostics interface
            if (pageContext != null)
            {
              // Any other exception is wrapped, its stack trace written through the root
              // transaction's log with the user, responsibility, region and transaction id, and
              // rethrown; the outer catch of this method then receives it.
              OADBTransactionImpl tx = (OADBTransactionImpl) pageContext.getRootApplicationModule().getOADBTransaction();
              String userName = pageContext.getUserName();
              String curResp = pageContext.getResponsibilityName();
              String reg = pageContext.getRootRegionCode();
              String txId = pageContext.getTransactionId();
              OAJSPHelper.writeStackTraceToLog(userName, curResp, reg,
                  txId, true, (AppsLog) tx.getLog(), newE);
            }
            throw newE;
          }
          finally
          {
            ( (OAPageContextImpl) pageContext).setInsideControllerProcessRequest(false);
            ( (OAPageContextImpl) pageContext).setCurrWebBean(null);
          }

        } //controller != null

        // Look up rendered here, using the current values
        if (webBean instanceof BaseMutableUINode)
            rendered = isRenderedBound(pageContext, webBean);

        // Get the renderered value.  If this bean is bound,
        // then these two values will vary and
        // we'll have to check both.  Otherwise
        // we take the first one we find.

        if (!rendered)
          value = webBean.getAttributeValue(pageContext.getRenderingContext(), RENDERED_ATTR);

        // Re-checked with values the controller may have changed: if it hid the bean, no form
        // values, after-controller hook or child processing follow.
        if (rendered || value == null || Boolean.TRUE.equals(value))
        {
          // Stage unvalidated, server unvalidated and PROCESS_FORM_DATA_CALLED_KEY
          // as form values, since the controller may have changed them.
          OAPageContextImpl.addAttributeAsFormValueForAction(pageContext, webBean, UNVALIDATED_ATTR);

          OAPageContextImpl.addAttributeAsFormValueForAction(pageContext, webBean, SERVER_UNVALIDATED_ATTR);

          OAPageContextImpl.addAttributeAsFormValueForAction(pageContext, webBean, PROCESS_FORM_DATA_CALLED_KEY);

          // The hook runs before the children, so its changes to this bean, such as an access key
          // suffix, are in place when children are processed.
          processRequestAfterController(pageContext, webBean);

          processRequestChildren(pageContext, webBean);
        }
      } //if rendered and so on....
    }//try
    catch (Exception e)
    {
        // Every exception leaving the method is first written to the diagnostics log; redirect and
        // OA exceptions are rethrown unchanged and all others are wrapped in an OAException.
        writeToLog(pageContext, e);

      // OARedirectException should be thrown unchanged
      if(e instanceof OARedirectException)
      {
              throw (OARedirectException)e;
      }
      if (e instanceof OAException)
      {
        throw (OAException)e;
      }

      if ((e instanceof JboException) ||
          (e instanceof MDSException))
        throw OAException.wrapperException(e);
      throw OAException.wrapperException(e);
    }
    finally
    {
      // Proxy details set at the start for rich personalization page layouts are removed here on
      // every exit path, normal or exceptional.
      if ((webBean instanceof OAPageLayoutBean) && Boolean.TRUE.equals(webBean.getAttributeValue(RICH_PERZ_ATTR)))
      {
          ((OAPageContextImpl)pageContext).removeProxyDetails();
      }
    }
    return;
  }

  // ---------------------------------------------------------------------------

  /**
   * Writes the exception's stack traces to the diagnostics log when
   * exception logging is enabled. The stack traces are written in
   * chunks of 4000 characters.
   *
   * @param pageContext
   * @param e - Exception
   */
  private void writeToLog(OAPageContext pageContext, Exception e)
  {

    // Only log this if diag is enabled.

    try
    {
      // An Exception raised while building or writing the trace is swallowed by the catch at the
      // end, so logging does not replace the exception being reported.
      if (pageContext.isLoggingEnabled(OAFwkConstants.UNEXPECTED))
      {
        String stkTrace = null;


        // An OAException supplies its bundled message stack traces; any other exception is
        // formatted by OACommonUtils.
        if (e instanceof OAException)
        {
          stkTrace = ((OAException)e).getMessageStackTraces();
        }
        else
        {
          stkTrace = OACommonUtils.getStackTrace(e);
        }

        int len = 0;

        if (stkTrace != null)
        {
          len = stkTrace.length();
        }

        // Traces longer than step are split over several writeDiagnostics calls, each slice at
        // most 4000 characters; shorter or null traces go out in a single call.
        int step = 4000;

        if (len > step )
        {
          int cycles = stkTrace.length() / step ;

          int incr_idx = 0;
          int delimit_idx = step - 1;

          for (int i = 0; i< cycles; i++)
          {
            if (pageContext.isLoggingEnabled(OAFwkConstants.UNEXPECTED))
            {
              pageContext.writeDiagnostics(this,  stkTrace.substring(incr_idx, delimit_idx), OAFwkConstants.UNEXPECTED);
            }

            len -= step;
            incr_idx = delimit_idx  + 1;
            delimit_idx  += step;
          }

          if (len > 0)
          {
            if (pageContext.isLoggingEnabled(OAFwkConstants.UNEXPECTED))
            {
                pageContext.writeDiagnostics(this, stkTrace.substring(delimit_idx  - step , stkTrace.length()), OAFwkConstants.UNEXPECTED);
            }
          }
        }
        else
        {
          if (pageContext.isLoggingEnabled(OAFwkConstants.UNEXPECTED))
          {
            pageContext.writeDiagnostics(this, stkTrace, OAFwkConstants.UNEXPECTED);
          }
        }
      }
    }
    catch(Exception excep)
    {
      // Failures while logging are ignored.
    }
  }

  // ---------------------------------------------------------------------------
  public void processFormData(OAPageContext pageContext, OAWebBean webBean)
  {
    if (   ((webBean instanceof OAPageLayoutBean) && Boolean.TRUE.equals(webBean.getAttributeValue(RICH_PERZ_ATTR)))
        || ("__translationEditorPopupEvent".equals(pageContext.getParameter("popupEvent"))))
    {
        // Form data is not processed for rich personalization page layouts
        // nor for the translation editor popup event.
        return;
    }

    // Only RENDERED's resolved value is checked here; unlike processRequest, a bound RENDERED that
    // resolves to false skips the bean.
    Object renderedValue = webBean.getAttributeValue(pageContext.getRenderingContext(), RENDERED_ATTR);

    if (renderedValue == null || Boolean.TRUE.equals(renderedValue))
    {
      OAController controller = getController(webBean);
      try
      {
          if (controller != null)
          {
            if (pageContext.isLoggingEnabled(OAFwkConstants.EVENT))
              pageContext.logUserEvent(controller, 2);

            // XSS Security Check
            try
            {
              ((OAPageContextImpl)pageContext).setInsideXSSValidator(true);
              if (controller instanceof OAControllerImpl  && (webBean instanceof  OAWebBeanContainer))
              {
                String parameters [] = ((OAControllerImpl)controller).validateParametersXSS(pageContext,
                    ((OAPageContextImpl)pageContext).getSelfScannedParameters());
                ((OAPageContextImpl)pageContext).saveSelfScannedParameters(parameters);
              }
            }
            finally
            {
              ((OAPageContextImpl)pageContext).setInsideXSSValidator(false);
            }


            // Validate the parameters set in the form.
            try
            {
              ((OAPageContextImpl)pageContext).setInsideFormValidator(true);
              // Form parameter validation runs for every container with an OAControllerImpl, with
              // no MAC or URL condition, and its result is saved for later containers.
              if ((controller instanceof OAControllerImpl) && ((webBean instanceof OAWebBeanContainer)))
              {
                String parameters [] = ((OAControllerImpl)controller).validateFormParameters(pageContext,
                    ((OAPageContextImpl)pageContext).getAlreadyValidatedFormParameters());
                ((OAPageContextImpl)pageContext).saveValidatedFormParameters(parameters);
              }
            }
            finally
            {
              ((OAPageContextImpl)pageContext).setInsideFormValidator(false);
            }

           // In developer mode the whole tree from the root bean is marked restricted while the
           // controller runs, so setAttributeValue and the child mutators on any bean throw
           // FND_WEBBEAN_ACCESS_RESTRICTED; ACCESS_RESTRICTED itself stays settable, which lets
           // the finally block lift the mark.
           if (pageContext.isDeveloperMode())
           {
             setRestrictedWebBeanAccessRecursive(
                       pageContext, pageContext.getRootWebBean(), true);
           }

           controller.processFormData(pageContext, webBean);
           // Re-read after the controller, so a controller that hides the bean also stops its
           // after-controller hook and children.
           renderedValue = webBean.getAttributeValue(pageContext.getRenderingContext(), RENDERED_ATTR);
          } //Controller !=null
     }
     finally
     {
        // The restriction is lifted only under the same two conditions under which it was set.
        if (controller != null && pageContext.isDeveloperMode())
        {
          setRestrictedWebBeanAccessRecursive(
                    pageContext, pageContext.getRootWebBean(), false);
        }
     }
     if (renderedValue == null || Boolean.TRUE.equals(renderedValue))
     {
        processFormDataAfterController(pageContext, webBean);
        processFormDataChildren(pageContext, webBean);
     }
   }//Rendered
    return;

  }
  // ---------------------------------------------------------------------------

  /**
   * Calls processFormRequest on the bean's controller and then
   * on the bean's children.
   *
   * @param   pageContext
   * @param   webBean
   */
  public void processFormRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    // Skip beans flagged for rich personalization by name.
    if (Boolean.TRUE.equals(webBean.getAttributeValue("RICH_PERZ_ATTR")))
    {
      return;
    }

    //For rich perz page layouts, we should not even call processFormRequest()
    if ((webBean instanceof OAPageLayoutBean) && Boolean.TRUE.equals(webBean.getAttributeValue(RICH_PERZ_ATTR)) )
    {
      return;
    }

    // A null RENDERED counts as shown; any value other than TRUE skips the controller, the hook
    // and the children.
    Object renderedValue = webBean.getAttributeValue(pageContext.getRenderingContext(), RENDERED_ATTR);

    if (renderedValue == null || Boolean.TRUE.equals(renderedValue))
    {
      OAController controller = getController(webBean);
      try
      {

        if (controller != null)
        {
          if (pageContext.isLoggingEnabled(OAFwkConstants.EVENT))
            pageContext.logUserEvent(controller, 3);

          // As in processFormData, the tree is locked in developer mode while the controller runs,
          // and the finally block unlocks it.
          if (pageContext.isDeveloperMode())
          {
               setRestrictedWebBeanAccessRecursive(
                       pageContext, pageContext.getRootWebBean(), true);
          }

          // Validate the parameters set in the URL.
          if ((controller instanceof OAControllerImpl) && ((webBean instanceof OAWebBeanContainer)) &&
                !((OAPageContextImpl)pageContext).isMACCheck() && !((OAPageContextImpl)pageContext).doesUrlHaveOnlyFwkParameters())
          {
            ((OAPageContextImpl)pageContext).setInsideValidateParameters(Boolean.TRUE);
            String parameters [] = ((OAControllerImpl)controller).validateParameters(pageContext,
                ((OAPageContextImpl)pageContext).getAlreadyValidatedParameters());
            ((OAPageContextImpl)pageContext).setInsideValidateParameters(Boolean.FALSE);
            ((OAPageContextImpl)pageContext).saveValidatedParameters(parameters);
          }

          // Here the XSS scan runs after URL validation and without the inside-validator flag that
          // the other two lifecycle methods set around it.
          if (controller instanceof OAControllerImpl && webBean instanceof OAWebBeanContainer)
          {
            String parameters [] = ((OAControllerImpl)controller).validateParametersXSS(pageContext,  ((OAPageContextImpl)pageContext).getSelfScannedParameters());
            ((OAPageContextImpl)pageContext).saveSelfScannedParameters(parameters);
          }

          ((OAPageContextImpl)pageContext).setCurrWebBean(webBean);
          ((OAPageContextImpl)pageContext).setInsideControllerProcessRequest(true);
          controller.processFormRequest(pageContext, webBean);
        }
      }
      catch (OAException oae)
      {
        // When an OAException escapes and the request names a sub tab through SUBTAB_ID, that sub
        // tab's stored selected index is purged before the exception is rethrown.
        OAPageLayoutBean rootWebBean = pageContext.getPageLayoutBean();
        String soughtSubTabId = pageContext.getParameter("SUBTAB_ID");

        if ((rootWebBean != null) && (soughtSubTabId != null))
        {
          OASubTabLayoutBean sltb = (OASubTabLayoutBean) rootWebBean.findChildRecursive(soughtSubTabId);

          if (soughtSubTabId != null)
          {
            OASubTabLayoutHelper h = (OASubTabLayoutHelper)OASubTabLayoutBean.getHelper();
            h.purgeSelectedIndex(pageContext, sltb);
          }
        }


        throw oae;
            }
      finally
      {
        ((OAPageContextImpl)pageContext).setInsideControllerProcessRequest(false);
        ((OAPageContextImpl)pageContext).setCurrWebBean(null);
        if (controller != null && pageContext.isDeveloperMode())
        {
          setRestrictedWebBeanAccessRecursive(
                    pageContext, pageContext.getRootWebBean(), false);
        }
      }

      // Re-read after the controller; a value other than null or TRUE skips the hook and the
      // children.
      renderedValue = webBean.getAttributeValue(pageContext.getRenderingContext(), RENDERED_ATTR);

      if (renderedValue == null || Boolean.TRUE.equals(renderedValue))
      {
        processFormRequestAfterController(pageContext, webBean);
        processFormRequestChildren(pageContext, webBean);
      }
    }
    return;
  }
  // ---------------------------------------------------------------------------
  protected void processRequestAfterController(OAPageContext pageContext, OAWebBean webBean)
  {
    // Calls the private no-op overload first; then a digit access key is appended in parentheses,
    // so link text Save with key 5 becomes Save (5).
    processRequestAfterController(pageContext, (UINode)webBean);
    Object o = webBean.getAttributeValue(pageContext.getRenderingContext(), ACCESS_KEY_ATTR);

    if(o == null)
    {
      return;
    }

    String accKey = o.toString();

    // Only digit access keys are appended to the text.
    if(!"".equals(accKey) && "0123456789".indexOf(accKey) > -1)
    {
      String partText = null;

      // Links, radio buttons and check boxes carry their label in TEXT_ATTR; all other beans carry
      // it in PROMPT_ATTR.
      if(webBean instanceof LinkBean ||
         webBean instanceof OAWebBeanRadioButton ||
         webBean instanceof OAWebBeanCheckBox)
      {
         // Children of a SubTabBar don't get the access key appended.
         OAWebBean webBeanParent = (OAWebBean)webBean.getAttributeValue(PARENT);
         String linkText = (String)webBean.getAttributeValue(TEXT_ATTR);

         // accessKeyInPrompt returns true for null or empty text, which keeps linkText.length()
         // from being reached with a null text.
         if (!accessKeyInPrompt(accKey, linkText))
         {
           if (!(webBeanParent instanceof OASubTabBarBean))
           {
              StringBuffer buff = new StringBuffer(linkText.length() + 3);
              buff.append(linkText).append(" (").append(accKey).append(")");
              webBean.setAttributeValue(TEXT_ATTR,buff.toString());
           }
         }
      }
      else
      {
        partText = (String)webBean.getAttributeValue(PROMPT_ATTR);
        // Only append access key if it hasn't already been appended.
        if (!accessKeyInPrompt(accKey, partText))
        {
          StringBuffer buffer = new StringBuffer(partText.length() + 3);
          buffer.append(partText).append(" (").append(accKey).append(")");
          webBean.setAttributeValue(PROMPT_ATTR,buffer.toString());
        }
      }
  }
  }

  private boolean accessKeyInPrompt(String key, String text)
  {
    if ((text == null) || ("".equals(text)))
      return true;

    // check if the key is found
    return (text.indexOf(key) != -1);
  }

  /**
   * Private no-op targets of the protected hooks; subclasses can override the protected versions
   * to add after-controller work.
   */
  private void processRequestAfterController(OAPageContext pageContext, UINode webBean)
  {
  }

  // ---------------------------------------------------------------------------
  protected void processFormRequestAfterController(OAPageContext pageContext, OAWebBean webBean)
  {
    processFormRequestAfterController(pageContext, (UINode)webBean);
  }

  // ---------------------------------------------------------------------------
  private void processFormRequestAfterController(OAPageContext oapagecontext, UINode uinode)
  {
  }


  // ---------------------------------------------------------------------------
  protected void processFormDataAfterController(OAPageContext pageContext, OAWebBean webBean)
  {
    processFormDataAfterController(pageContext, (UINode)webBean);
  }

//--------------------------------------------------------------------------------
  private void processFormDataAfterController(OAPageContext oapagecontext, UINode uinode)
  {
  }


//--------------------------------------------------------------------------------
  protected void processRequestChildren(OAPageContext pageContext,
                                        OAWebBean webBean)
  {
    processRequestChildren(pageContext, (UINode)webBean);
  }

  /**
   * Walks indexed children, then named ones: each OAWebBean runs its own processRequest, while any
   * other node is descended into directly so beans below plain UINodes are still reached.
   */
  private void processRequestChildren(OAPageContext srcPageCtx, UINode node)
  {
     if (node == null)
       return;

    // Processing a child may change the child list, so the count is
    // re-read after each child, except in 11.5.9 compatibility mode.
    boolean needToReevaluateChildCount = true;
    if ("11.5.9".equals(((OAPageContextImpl)srcPageCtx).getCompatibilityMode()))
    {
      needToReevaluateChildCount = false;
    }

    // Indexed Child
    int indexedChildCount =  node.getIndexedChildCount(null);

    for (int i = 0; i < indexedChildCount; i++)
    {
      UINode child = node.getIndexedChild(null, i);

      if (child instanceof UINodeProxy)
      {
        // Use the real node behind the proxy
        child = (UINode)child.getAttributeValue(null,SELF);
      }

      if (child instanceof OAWebBean)
      {
        ((OAWebBean)child).processRequest(srcPageCtx);
      }
      else
      {
        processRequestChildren(srcPageCtx, child);
      }
      // If processing child 2 of 3 inserts a new child, the re-read count of 4 lets the loop reach
      // it; in 11.5.9 mode the loop stops after the original 3.
      if (needToReevaluateChildCount) indexedChildCount = node.getIndexedChildCount(null);
    }

    // Named Children
    Enumeration _childNamesEnum = node.getChildNames(null);
    // Named children are read from a fresh enumeration, with no count to re-read.
    while (_childNamesEnum != null && _childNamesEnum.hasMoreElements())
    {
      // Loop assumes children are properly named
      String _childName = (String)_childNamesEnum.nextElement();
      UINode child = node.getNamedChild(null, _childName);

      // A named bean with FLEXFIELD_SEGMENT_REFERENCE set does not run its own processRequest;
      // only its children are walked through the UINode branch.
      if (child instanceof OAWebBean && ((OAWebBean)child).getAttributeValue(FLEXFIELD_SEGMENT_REFERENCE)==null)
      {
        ((OAWebBean)child).processRequest(srcPageCtx);
      }
      else
      {
        processRequestChildren(srcPageCtx, child);
      }
    }
    return;
  }


  // ---------------------------------------------------------------------------
  protected void processFormRequestChildren(OAPageContext pageContext, OAWebBean webBean)
  {
    processFormRequestChildren(pageContext, (UINode)webBean);
  }

  // ---------------------------------------------------------------------------
  private void processFormRequestChildren(OAPageContext srcPageCtx, UINode node)
  {
    // Same walk as processRequestChildren, calling processFormRequest, except that named flexfield
    // segment references are not skipped.
    if (node == null)
      return;

    // Processing a child may change the child list, so the count is
    // re-read after each child, except in 11.5.9 compatibility mode.
    boolean needToReevaluateChildCount = true;
    if ("11.5.9".equals(((OAPageContextImpl)srcPageCtx).getCompatibilityMode()))
    {
      needToReevaluateChildCount = false;
    }

    int indexedChildCount =  node.getIndexedChildCount(null);

    for (int i = 0; i < indexedChildCount; i++)
    {
      UINode child = node.getIndexedChild(null, i);
      
      if (child instanceof UINodeProxy)
      {
        // Use the real node behind the proxy
        child = (UINode)child.getAttributeValue(null,SELF);
      }

      if (child instanceof OAWebBean)
      {
        ((OAWebBean)child).processFormRequest(srcPageCtx);
      }
      else
      {
        processFormRequestChildren(srcPageCtx, child);
      }
      if (needToReevaluateChildCount) indexedChildCount = node.getIndexedChildCount(null);
    }

    Enumeration _childNamesEnum = node.getChildNames(null);

    while (_childNamesEnum != null && _childNamesEnum.hasMoreElements())
    {
      // Loop assumes children are properly named
      String _childName = (String)_childNamesEnum.nextElement();
      UINode child = node.getNamedChild(null, _childName);

      if (child instanceof OAWebBean)
      {
        ((OAWebBean)child).processFormRequest(srcPageCtx);
      }
      else
      {
        processFormRequestChildren(srcPageCtx, child);
      }
    }
    return;
  }
  // ---------------------------------------------------------------------------
  protected void processFormDataChildren(OAPageContext pageContext, OAWebBean webBean)
  {
    processFormDataChildren(pageContext, (UINode)webBean);
  }

//--------------------------------------------------------------------------------
  protected void processFormDataChildren(OAPageContext pageContext, UINode uinode)
  {
    // Indexed children are processed before named ones; each pass makes its own null check on the
    // node.
    processFormDataIndexedChildren(pageContext, uinode);
    processFormDataNamedChildren(pageContext, uinode);
  }

//--------------------------------------------------------------------------------
  protected void processFormDataIndexedChildren(
            OAPageContext pageContext, UINode uinode)
  {
     if (uinode == null)
       return;

     // Processing a child may change the child list, so the count is
     // re-read after each child, except in 11.5.9 compatibility mode.
     boolean needToReevaluateChildCount = true;
     if ("11.5.9".equals(((OAPageContextImpl)pageContext).getCompatibilityMode()))
     {
       needToReevaluateChildCount = false;
     }

     int indexedChildCount = uinode.getIndexedChildCount(null);
     for (int i = 0; i < indexedChildCount; i++)
     {
       UINode child = uinode.getIndexedChild(null, i);

       if (child instanceof UINodeProxy)
       {
         // Use the real node behind the proxy
         child = (UINode)child.getAttributeValue(null,SELF);
       }

       if (child instanceof OAWebBean)
       {
         ((OAWebBean)child).processFormData(pageContext);
       }
       else
       {
         // Non-bean nodes recurse through processFormDataChildren, so both their indexed and named
         // children are visited.
         processFormDataChildren(pageContext, child);
       }

       if (needToReevaluateChildCount) indexedChildCount = uinode.getIndexedChildCount(null);
     }

  }

//--------------------------------------------------------------------------------
  protected void processFormDataNamedChildren(
                  OAPageContext pageContext, UINode node)
  {
    if (node == null)
      return;

    // Named Children
    Enumeration _childNamesEnum = node.getChildNames(null);

    // Unlike the indexed pass, named children are not re-counted, and proxies among them are not
    // unwrapped.
    while (_childNamesEnum != null && _childNamesEnum.hasMoreElements())
    {
      // Loop assumes children are properly named
      String _childName = (String)_childNamesEnum.nextElement();
      UINode child = node.getNamedChild(null, _childName);
      if (child instanceof OAWebBean)
      {
        ((OAWebBean)child).processFormData(pageContext);
      }
      else
      {
        processFormDataChildren(pageContext, child);
      }
    }
  }


  // ---------------------------------------------------------------------------
  public void finalizeRequest(OAPageContext pageContext, OAWebBean webBean)
  {
  }


  // ---------------------------------------------------------------------------
  // UINode Methods
  // ---------------------------------------------------------------------------
  public void setNamedChild( OAWebBean bean, String key, UINode child)
  {
    // In developer mode a restricted parent rejects the change with FND_WEBBEAN_ACCESS_RESTRICTED,
    // carrying the current call stack; otherwise only the PARENT link is kept here and the child
    // list itself is not changed.
    if (bean != null && bean.isDeveloperMode() &&
        isWebBeanAccessRestricted(bean))
    {
      throw new OAException("FND", "FND_WEBBEAN_ACCESS_RESTRICTED",
              new MessageToken[]{
                new MessageToken("CALL_STACK", OACommonUtils.getCallStack())
               });
    }

    // Static beans are left without a PARENT link; any other mutable child gets bean as its
    // parent, which getApplicationModule and getRootPathName later follow upward.
    if (!(child instanceof OAWebBeanStatic) && child instanceof MutableUINode)
      ((MutableUINode)child).setAttributeValue(PARENT, bean);
  }

  // ---------------------------------------------------------------------------
  public void addIndexedChild( OAWebBean bean, int index, UINode child)
  {
    if (bean != null && bean.isDeveloperMode() &&
        isWebBeanAccessRestricted(bean))
    {
      throw new OAException("FND", "FND_WEBBEAN_ACCESS_RESTRICTED",
              new MessageToken[]{
                new MessageToken("CALL_STACK", OACommonUtils.getCallStack())
               });
    }

    if (!(child instanceof OAWebBeanStatic) && child instanceof MutableUINode)
      ((MutableUINode)child).setAttributeValue(PARENT, bean);
  }

  // ---------------------------------------------------------------------------
  public void addIndexedChild( OAWebBean bean, UINode child)
  {
    if (bean != null && bean.isDeveloperMode() &&
        isWebBeanAccessRestricted(bean))
    {
      throw new OAException("FND", "FND_WEBBEAN_ACCESS_RESTRICTED",
              new MessageToken[]{
                new MessageToken("CALL_STACK", OACommonUtils.getCallStack())
               });
    }

    if (!(child instanceof OAWebBeanStatic) && child instanceof MutableUINode)
      ((MutableUINode)child).setAttributeValue(PARENT, bean);
  }

  // ---------------------------------------------------------------------------
  public UINode addIndexedChild( OAWebBean bean, String child)
  {
    if (bean != null && bean.isDeveloperMode() &&
        isWebBeanAccessRestricted(bean))
    {
      throw new OAException("FND", "FND_WEBBEAN_ACCESS_RESTRICTED",
              new MessageToken[]{
                new MessageToken("CALL_STACK", OACommonUtils.getCallStack())
               });
    }

    // Wrap the text in a static styled text bean.
    OAStaticStyledTextBean st = new OAStaticStyledTextBean();
    // The text is wrapped in a new static styled text bean whose PARENT is set directly, unlike
    // static children passed in; it is returned and not added to the child list here.
    st.setText(child);
    st.setAttributeValue(PARENT, bean);
    return st;
  }

  // ---------------------------------------------------------------------------
  public void removeIndexedChild(OAWebBean bean, int index)
  {
    if (bean != null && bean.isDeveloperMode() &&
        isWebBeanAccessRestricted(bean))
    {
      throw new OAException("FND", "FND_WEBBEAN_ACCESS_RESTRICTED",
              new MessageToken[]{
                new MessageToken("CALL_STACK", OACommonUtils.getCallStack())
               });
    }

    // Reads the child still at index, so this must run before that child is taken out of the list.
    UINode child = bean.getIndexedChild(index);

    if (!(child instanceof OAWebBeanStatic) && child instanceof MutableUINode)
      ((MutableUINode)child).setAttributeValue(PARENT, null);
  }

  // ---------------------------------------------------------------------------
  public void replaceIndexedChild( OAWebBean bean, int index, UINode child)
  {
    if (bean != null && bean.isDeveloperMode() &&
        isWebBeanAccessRestricted(bean))
    {
      throw new OAException("FND", "FND_WEBBEAN_ACCESS_RESTRICTED",
              new MessageToken[]{
                new MessageToken("CALL_STACK", OACommonUtils.getCallStack())
               });
    }

    // The old child loses its PARENT link before the new child gains it.
    UINode c2 = bean.getIndexedChild(index);
    if (!(c2 instanceof OAWebBeanStatic) && c2 instanceof MutableUINode)
      ((MutableUINode)c2).setAttributeValue(PARENT, null);

    if (!(child instanceof OAWebBeanStatic) && child instanceof MutableUINode)
      ((MutableUINode)child).setAttributeValue(PARENT, bean);
  }

  //---------------------------------------------------------------------------
  public void clearIndexedChildren(OAWebBean bean)
  {
    if (bean != null && bean.isDeveloperMode() &&
        isWebBeanAccessRestricted(bean))
    {
      throw new OAException("FND", "FND_WEBBEAN_ACCESS_RESTRICTED",
              new MessageToken[]{
                new MessageToken("CALL_STACK", OACommonUtils.getCallStack())
               });
    }

    // Only clears PARENT on each current child; this method does not empty the list.
    int indexedChildCount = bean.getIndexedChildCount();
    UINode child;

    for (int i = 0; i < indexedChildCount; i++)
    {
      child = bean.getIndexedChild(i);

      if (!(child instanceof OAWebBeanStatic) && child instanceof MutableUINode)
        ((MutableUINode)child).setAttributeValue(PARENT, null);
    }
  }

  // ---------------------------------------------------------------------------
  public OAWebBean findIndexedChild(UINodeList list,
                                    String name)
  {
    // Returns null for a null or empty list, or a null or empty name, before searching; matching
    // follows findOAWebBean.
    OAWebBean webBean = null;
    // Validate arguments.
    if (list == null ||
        list.size(null) == 0 ||
        name == null ||
        name.equals("")) return null;

    webBean = findOAWebBean(list, name);

    return webBean;
  }

  /**
   * Searches the given list first, then asks each OAWebBean in it, in order, to search its own
   * descendants, stopping at the first hit; nodes that are not OAWebBeans are not entered, and the
   * name is not checked for null or empty.
   */
  public OAWebBean findIndexedChildRecursive(UINodeList children, String name)
  {
    if (children == null || children.size(null) == 0) return null;

    OAWebBean findNode = findOAWebBean(children, name);

    int count = 0;
    while (findNode == null && count < children.size(null))
    {
      UINode child = children.getUINode(null, count);

      if (child instanceof OAWebBean)
      {
        findNode = ((OAWebBean)child).findIndexedChildRecursive(name);
      }
      count++;
    }

    return (findNode);
  }

  // Search all children, and children's children, for a bean with the given name.
  public OAWebBean findChildRecursive(OAWebBean webBean,
                                          String name)
  {
      // If the first node carrying this NAME is not an OAWebBean, null is returned and the search
      // does not continue past it.
      UINode uiNode = findChildRecursivePrivate(webBean, name);

      if (uiNode instanceof OAWebBean)
      {
        return (OAWebBean)uiNode;
      }
      return null;
  }

  // Search all children, and children's children, for a node with the given name.
  private UINode findChildRecursivePrivate(
           UINode start,
           String name)
  {
    if (start==null || (name==null) || "".equals(name))
        return null;

    UINode childBean = null;

    if (start != null)
    {
      // Indexed Children
      int indexedChildCount = start.getIndexedChildCount(null);

      // Depth-first: each indexed child is compared and its subtree searched before the next
      // child, then named children the same way, so the first match in that order wins.
      for (int i = 0; i < indexedChildCount; i++)
      {

        UINode child = start.getIndexedChild(null, i);

        // Matches on the NAME attribute, not the UI node name used by findOAWebBean.
        if (name.equals((String)child.getAttributeValue(null, NAME)))
        {
          childBean = child;
        }
        else
        {
          childBean = findChildRecursivePrivate(child, name);
        }

        if (childBean != null)
          return(childBean);
      }

      // Named Children
      Enumeration _childNamesEnum = start.getChildNames(null);

      if (_childNamesEnum != null)
      {
        while (_childNamesEnum.hasMoreElements())
        {
          // Loop assumes children are properly named
          String _childName = (String)_childNamesEnum.nextElement();

          UINode child = start.getNamedChild(null, _childName);

          if (name.equals((String)child.getAttributeValue(null, NAME)))
          {
            childBean = child;
          }
          else
          {
            childBean = findChildRecursivePrivate(child, name);
          }

          if (childBean != null)
            return (childBean);
        }
      }

      return childBean;
    }

    return null;
  }

  // Search all children, and children's children, for all beans with the given name.
  public static OAWebBean[] findAllChildRecursive(OAWebBean webBean,
                                          String name)
  {
      // Returns null rather than an empty array when nothing matches, and also for a null bean or
      // a null or empty name.
      if (webBean==null || (name==null) || "".equals(name))
          return null;

      Vector foundVector = new Vector(5);
      findAllChildRecursivePrivate(webBean, name, foundVector);
      int size = foundVector.size();
      if (size == 0)
        return null;
      OAWebBean[] founds = new OAWebBean[size];
      foundVector.copyInto(founds);
      return founds;
  }
  private static void findAllChildRecursivePrivate(
           UINode start,
           String name, Vector foundVector)
  {
    // Indexed Children
    int indexedChildCount = start.getIndexedChildCount(null);

    for (int i = 0; i < indexedChildCount; i++)
    {

      UINode child = start.getIndexedChild(null, i);

      // A matching bean is added and its subtree is still searched, so nested beans sharing the
      // name are all returned, depth-first with indexed before named children; the starting bean
      // itself is not compared.
      if (name.equals((String)child.getAttributeValue(null, NAME)) &&
          child instanceof OAWebBean)
      {
        foundVector.addElement(child);
      }

       findAllChildRecursivePrivate(child, name, foundVector);
    }

    // Named Children
    Enumeration _childNamesEnum = start.getChildNames(null);

    if (_childNamesEnum != null)
    {
      while (_childNamesEnum.hasMoreElements())
      {
        // Loop assumes children are properly named
        String _childName = (String)_childNamesEnum.nextElement();

        UINode child = start.getNamedChild(null, _childName);

        if (name.equals((String)child.getAttributeValue(null, NAME)) &&
            child instanceof OAWebBean)
         {
            foundVector.addElement(child);
         }

          findAllChildRecursivePrivate(child, name, foundVector);
      }
    }
  }


  // ---------------------------------------------------------------------------
  // Label creators
  // ---------------------------------------------------------------------------

  // Delegates to the bean's own createLabel.
  public OAWebBean createLabel(OAWebBean base, String value)
  {
    // Delegates to the bean itself, passing it as its own base.
    return base.createLabel(base, value);
  }

  /**
   * The base helper creates no label from text alone and returns null.
   */
  public OAWebBean createLabel(String value)
  {
    return null;
  }



  // ---------------------------------------------------------------------------
  // OAWebBean Lookup Helper Methods
  // ---------------------------------------------------------------------------

  // method to lookup and return OAWebBean item
  // the arguments have been validated before calling this method
  protected OAWebBean findOAWebBean(UINodeList list, String name)
  {
    OAWebBean webBean = null;
    String fixedName = null;
    boolean containsSpaces = false;

    boolean found = false;
    int count = 0;

    // Spaces become three underscores, so a requested name Line Total can match a node named
    // Line___Total, compared case-insensitively below.
    fixedName = OACommonUtils.replace(
                          name, " ", "___");

    containsSpaces = fixedName != name;

    int nameLength = name.length();

    // loop through each OAWebBean item in list
    // to find matching item
    while(!found && count < list.size(null))
    {
      UINode uiNode = list.getUINode(null, count);

      // did we find a matching item?
      if(uiNode instanceof OAWebBean)
      {
        webBean = (OAWebBean)uiNode;
        String tmpName = webBean.getUINodeName();

        if (!found && tmpName != null)
        {
          // A prefix match counts only when it is exact or followed by four underscores: for name
          // item, item and item____2 match but item2 does not.
          if (tmpName.startsWith(name))
          {
            if (tmpName.length() == nameLength)
            {
              found = true;
            }
            // names of duplicate children continue with "____"
            else if (tmpName.startsWith("____", nameLength))
            {
                found = true;
            }
          }
          else if (tmpName.equalsIgnoreCase(fixedName))
          {
                     found = true;
          }
        }

        // On a match count stays at that index and the loop ends, with webBean holding the
        // matching bean.
        if(!found) count++;
      } //end - if uiNode instanceof OAWebBean
      else
      {
        count++;
      }

    } //end- while(!found &&  ...

    // Without a match webBean may still hold the last bean examined, so found alone decides the
    // result.
    return found? webBean : null;
  }

  // ---------------------------------------------------------------------------
  // Accessor methods
  // ---------------------------------------------------------------------------
  public String getDataObjectName(OAWebBean webBean)
  {
    String dataObjectName = null;
    String viewUsageName = (String) webBean.getViewUsageName();

    // A blank or missing view usage name, or no reachable application module, gives the fixed
    // _NON_VIEW_OBJECT_DATA; otherwise the module expands the usage name into its full name.
    if ((viewUsageName != null) && !"".equals(viewUsageName.trim()))
    {
      // A null page context turns off the developer mode checks in getApplicationModule, so it
      // returns null instead of throwing when no module is found.
      OAApplicationModuleImpl amImpl =
        (OAApplicationModuleImpl)getApplicationModule(null, (UINode)webBean);
      if (amImpl != null)
      {
        dataObjectName =
          amImpl.getViewUsageFullName(viewUsageName);
      }
      else
      {
        dataObjectName = "_NON_VIEW_OBJECT_DATA";
      }
    }
    else
    {
      dataObjectName = "_NON_VIEW_OBJECT_DATA";
    }
    return dataObjectName;
  }


  public String getDataAttributeName(OAWebBean webBean)
  {
    return getDataAttributeNameForBean(webBean);
  }

  static String getDataAttributeNameForBean(OAWebBean webBean)
  {
    String attributeName =
      (String) webBean.getAttributeValue(VIEW_ATTRIBUTE_NAME);

    // An explicit VIEW_ATTRIBUTE_NAME wins; a view usage without an attribute name gives an empty
    // string; with neither, a name is built from the region, e.g. region code R1, application id
    // 601 and node name item give R1601_item.
    if (attributeName == null)
    {
      String viewUsageName = (String) webBean.getAttributeValue(VIEW_USAGE_NAME);
      if (viewUsageName == null)
      {
        String regionCode =
                (String) webBean.getAttributeValue(REGION_CODE);
        Integer regionAppId =
                (Integer) webBean.getAttributeValue(REGION_APPLICATION_ID);
        if (regionCode != null)
        {
          String uiNodeName = webBean.getUINodeName();
          StringBuffer buff = new StringBuffer(regionCode.length() +
                (regionAppId == null? 0 : regionAppId.toString().length()) + 1 +
                (uiNodeName == null ? 0 : uiNodeName.length()) );
          buff.append(regionCode).append(regionAppId).append("_").append(uiNodeName);
          attributeName = buff.toString();
        }
        else
        {
          // Without a region code the UI node name is used as it is.
          attributeName = webBean.getUINodeName();
        }
      }
      else
      {
        attributeName = "";
      }
    }
    return attributeName;
  }

  /**
   * Builds a dot-separated path of UI node names from the root down to webBean by following PARENT
   * links. The form bean nearest the root is kept and any form below it left out, e.g. page, form,
   * region, form2, item give page.form.region.item.
   */
  String getRootPathName(OAWebBean webBean)
  {
    StringBuffer pathName = new StringBuffer(255);
    boolean isFormFound = false;

    Vector myPathVector = new Vector(10);

    OAWebBean currWebBean = webBean;

    while (currWebBean != null)
    {
      myPathVector.addElement(currWebBean);
      currWebBean = (OAWebBean) currWebBean.getAttributeValue(PARENT);
    }

    // The vector holds webBean first and the root last, so it is read backwards to produce a
    // root-first path.
    int nodeCount = myPathVector.size() - 1;

    for (int i = nodeCount; i >= 0; i--)
    {
      currWebBean = (OAWebBean)myPathVector.elementAt(i);
      if (!(currWebBean instanceof OAFormBean) || (isFormFound == false))
      {
        if ((currWebBean instanceof OAFormBean) && (isFormFound == false))
        {
          isFormFound = true;
        }
        if (pathName.length() > 0)
          pathName.append(".");
        pathName.append(currWebBean.getUINodeName());
      }
    }
    return pathName.toString();
  }

  /**
   * Walks PARENT links from beanRef until a node holds APPLICATION_MODULE; a container without one
   * gets a module created by OAWebBeanContainerHelper, which ends the walk. Outside developer
   * mode, including every call with a null page context, a missing module yields null.
   */
  static OAApplicationModule getApplicationModule(
                                OAPageContext pageContext,
                                UINode beanRef)
  {
     OAApplicationModule am  = null;
     UINode currUINode = beanRef;
     UINode parent = null;

     boolean isDeveloperMode =
       (pageContext == null) ? false : pageContext.isDeveloperMode();

     String styleName = null;

     while (currUINode != null && am == null)
     {
       am = (OAApplicationModule)
       currUINode.getAttributeValue(null, APPLICATION_MODULE);

       if (am == null)
       {
         parent = (UINode) currUINode.getAttributeValue(null, PARENT);

         // In developer mode reaching a root whose STYLE is not BODY throws FND_INVALID_ROOT_BEAN
         // with beanRef's region; the check runs before the container test, so it fires even when
         // that root could create a module.
         if (isDeveloperMode)
         {
           String nodeStyle = (String) currUINode.getAttributeValue(null, STYLE);
           styleName =  (nodeStyle == null) ? "" : nodeStyle;

           if (parent == null)
           {
             if (!"BODY".equals(styleName))
             {
               String value
                  = (String) beanRef.getAttributeValue(null, REGION_CODE);

               if (value == null)
                 value = "";

               Integer appId = (Integer) beanRef.getAttributeValue(null, REGION_APPLICATION_ID);
               String appIdValue = (appId == null) ? "" : appId.toString();

               throw new OAException("FND", "FND_INVALID_ROOT_BEAN",
                   new MessageToken[]{
                       new MessageToken("REGION_CODE", value),
                       new MessageToken("REGION_APPL_ID", appIdValue),
                       new MessageToken("STYLE", styleName)
                   });
             }
           }
         }

         if (OAWebBeanContainerHelper.isContainerBean(currUINode))
         {
           am = OAWebBeanContainerHelper.createApplicationModule(
                                              pageContext, currUINode);
         }

         currUINode = parent;
       }
     } //outer while

     // In developer mode finding no module is an error, reported with beanRef's region code and
     // application id, or as FND_WEBBEAN_IS_NULL when beanRef is null.
     if (isDeveloperMode && (am == null))
     {
       if (beanRef != null)
       {
         // Report the region for which no AM could be found.
         String value = (String)beanRef.getAttributeValue(null,REGION_CODE);

         if (value == null)
             value = "";

         Integer appId = (Integer)beanRef.getAttributeValue(null,REGION_APPLICATION_ID);
         String appIdValue = (appId == null) ? "" : appId.toString();

         throw new OAException("FND", "FND_NO_AM_FOR_REGION",
                 new MessageToken[]{
                         new MessageToken("REGION_CODE",value),
                         new MessageToken("REGION_APPL_ID", appIdValue)
                 });
       }
       else //beanRef == null
       {
         throw new OAException("FND", "FND_WEBBEAN_IS_NULL");
       }
     }

     return am;

    } //end getApplicationModule()

  /**
   * getApplicationModule finds a module stored here on this bean or its nearest ancestor before
   * creating one.
   */
  protected void setApplicationModule(OAWebBean webBean, OAApplicationModule am)
  {
    webBean.setAttributeValue(APPLICATION_MODULE, am);
  }



  // ---------------------------------------------------------------------------
  public Object getAttributeValueImpl(RenderingContext context, OAWebBean webBean,
                                      AttributeMap attrMap, AttributeKey key, boolean excuteGetData)
  {
    // A BoundValue stored in the map is resolved against the given context, so callers receive the
    // resolved value; a null map gives null.
    Object value = null;

    if(attrMap != null)
    {
      value = attrMap.getAttribute(context, key);
      if (value instanceof BoundValue)
        value = ((BoundValue)value).getValue(context);
    }
    return(value);
  }
  public void setAttributeValue(
    RenderingContext pageContext, OAWebBean webBean, AttributeMap attrMap,
    AttributeKey key, Object value)
  {
    // In developer mode a restricted bean rejects every key except ACCESS_RESTRICTED, so the
    // restriction can still be lifted.
    if (webBean != null &&
        key != null &&
        webBean.isDeveloperMode())
    {
      if (isWebBeanAccessRestricted(webBean))
      {
        String keyName = key.getAttributeName();

        if (!(ACCESS_RESTRICTED.getAttributeName().equals(keyName)))
        {
          throw new OAException("FND", "FND_WEBBEAN_ACCESS_RESTRICTED",
                new MessageToken[]{
                    new MessageToken("CALL_STACK", OACommonUtils.getCallStack())
                  });
        }
      }
    }


    if (attrMap != null)
    {
      // Data bindings, table selectors and primary client actions are also recorded in the bean's
      // PPR map before being stored.
      if (value instanceof OADataBoundValue ||
          value instanceof OADataBoundValueTableSelector ||
          value instanceof OADataBoundValueTableMultiSelector ||
          key.equals(UIConstants.PRIMARY_CLIENT_ACTION_ATTR))
      {
        /**
         *  New bindings and client actions are recorded in the
         *  bean's PPR map.
         */
        webBean.populatePPRMap(key,value);
      }

      // If the current value is a mutable bound value, update it
      // instead of replacing it.
      Object attrValue = attrMap.getAttribute(pageContext, key);

      if (attrValue != null &&
          attrValue instanceof OAMutableBoundValue)
      {
        ((OAMutableBoundValue)attrValue).setValue(pageContext, value);
      }
      else
        attrMap.setAttribute(key, value);
    }
  }

  public void setAttributeValue(
    OAWebBean webBean, AttributeMap attrMap, AttributeKey key, Object value)
  {
    setAttributeValue(null, webBean, attrMap, key, value);
  }

  // ---------------------------------------------------------------------------

  // A convenient accessor to the user-provided controller associated at design-time
  protected OAController getController(OAWebBean webBean)
  {
    // The controller is cached on the bean under CONTROLLER_OBJECT, so its class is loaded and
    // instantiated only on first use; with no class name null is returned and the lifecycle
    // methods skip the controller step.
    OAController controller = (OAController)webBean.getAttributeValue(CONTROLLER_OBJECT);

    if (controller == null)
    {
      String controllerClass = webBean.getControllerClass();

      if (controllerClass != null && !"".equals(controllerClass))
      {
        try
        {
          Class controllerObject =
            JBOClass.forName(controllerClass);
          // The class's declared fields are checked before the instance is created; an exception
          // there is wrapped by the generic catch.
          OAPassivationUtils.checkDeclaredFieldsRecursive(controllerObject);
          controller = (OAController)controllerObject.newInstance();
          webBean.setAttributeValue(CONTROLLER_OBJECT, controller);
        }
        catch(ClassNotFoundException ce)
        {
          // A missing class is tolerated for the table inside a list of values.
          if (!((webBean instanceof OAWebBeanBaseTable) && (findParentByType(webBean,"LIST_OF_VALUES", OAListOfValuesBean.class) != null)))
          {
            // A missing class is reported as FND_CLASS_CREATION_ERR with the class and region,
            // except for a table inside a list of values, where null is returned and no controller
            // runs.
            MessageToken[] tokens = { new MessageToken("CLASS", controllerClass), new MessageToken("REGION", webBean.getUINodeName())};
            OAException oae = new OAException("FND", "FND_CLASS_CREATION_ERR", tokens, OAException.SEVERE, null);
            throw oae;
          }
        }
        catch(IllegalAccessException ie)
        {
          MessageToken[] tokens = { new MessageToken("CLASS", controllerClass), new MessageToken("REGION", webBean.getUINodeName())};
          OAException oae = new OAException("FND", "FND_CLASS_INSTANTIATION_ERR", tokens, OAException.SEVERE, null);
          throw oae;
        }
        catch(Exception e)
        {
          OAException oae = OAException.wrapperException(e);
          throw oae;
        }
      }
    }
    return controller;
  }

  // ---------------------------------------------------------------------------

  // A convenient method to create and set the name and nodeName of a UINode
  static String createAndSetUINodeName(OAPageContext pageContext,
                                       OAWebBean webBean, String uiNodeName)
  {
    // A null name is replaced by the next generated name from the page context; form elements also
    // take it as their form field name, so node name and submitted name agree.
    String nodeName = uiNodeName;
    if (nodeName == null)
    {
       nodeName =
       ((OAPageContextImpl)pageContext).nextUINodeName();
    }

    webBean.setUINodeName(nodeName);

    if (webBean instanceof OAWebBeanFormElement)
    {
      ((OAWebBeanFormElement) webBean).setName(nodeName);
    }

    return nodeName;
  }







  // ---------------------------------------------------------------------------
  // Convenience Methods
  // ---------------------------------------------------------------------------


  // STYLE FINDER
  //
  // Find all beans within start that have the given style.
  public static UINode[] findAllBeansOfStyle(UINode start, String style)
  {
    return OAWebBeanUtils.findAllBeansOfStyle(start, style);
  }

  // Find parent by type
  public static UINode findParentByType(UINode uiNode, String parentStyle, Class parentType)
  {
      return OAWebBeanUtils.findParentByType(uiNode, parentStyle, parentType);
  }


  // ---------------------------------------------------------------------------

  public static Vector getIndexedChildren(OAWebBean webBean)
  {
    // Returns a snapshot Vector; later changes to the bean's children do not affect it.
    UINode child = null;

    int indexedChildCount = webBean.getIndexedChildCount(null);
    Vector indexedChildren = new Vector(indexedChildCount);

    for (int i = 0; i < indexedChildCount; i++)
    {
      child = webBean.getIndexedChild(null, i);
      indexedChildren.addElement(child);
    }
   return indexedChildren;
  }

  // ---------------------------------------------------------------------------
  //This method translates the alignment keywords BOTTOM,CENTER,TOP to the
  //valign value that should be set on the HTML element
  protected String getVAlignFromAK(String vertAlignment)
  {
    // Keywords match case-insensitively: BOTTOM gives bottom, CENTER gives middle and TOP gives
    // top; any other text, such as baseline, is returned unchanged.
    if (vertAlignment == null)
       return null;
    else if ("BOTTOM".equalsIgnoreCase(vertAlignment))
    {
      return "bottom";
    }
    if ("CENTER".equalsIgnoreCase(vertAlignment))
    {
      return "middle";
    }
    if ("TOP".equalsIgnoreCase(vertAlignment))
    {
      return "top";
    }

    return vertAlignment;//return given if its valid HTML value
  }

  protected String getHAlignFromAK(String align)
  {
    // LEFT and START map to start, RIGHT and END to end, and CENTER to center; any other text
    // passes through unchanged.
    if (align == null)
       return null;
    else if ("CENTER".equalsIgnoreCase(align))
    {
      return "center";
    }
    if ("LEFT".equalsIgnoreCase(align))
    {
      return "start";
    }
    if ("RIGHT".equalsIgnoreCase(align))
    {
      return "end";
    }
    if ("START".equalsIgnoreCase(align))
    {
      return "start";
    }
    if ("END".equalsIgnoreCase(align))
    {
      return "end";
    }

    return align;//return given if its valid HTML value
  }


  /**
   * A simple convenient method to set whether this OAWebBean's
   * access is currently restricted or not.
   */
  static void setRestrictedWebBeanAccess(OAWebBean p, boolean isRestricted)
  {
    if (p == null)
      return;

    // Lifting the restriction removes the attribute rather than storing FALSE;
    // isWebBeanAccessRestricted reads the missing value as false.
    if (isRestricted)
      p.setAttributeValue(ACCESS_RESTRICTED, BooleanUtils.getBoolean(isRestricted));
    else
      p.setAttributeValue(ACCESS_RESTRICTED, null);
  }

  /**
   * A simple convenient method to return if this beanRef's
   * access is currently restricted or not.
   */
  static boolean isWebBeanAccessRestricted(OAWebBean p)
  {
    boolean isRestricted = false;

    if (p != null)
    {
      // A null bean and a missing attribute both count as unrestricted.
      Boolean boolValue = (Boolean) p.getAttributeValue(ACCESS_RESTRICTED);
      isRestricted = (boolValue == null) ? false : boolValue.booleanValue();
    }

    return isRestricted;
  }

  /**
   * Sets or drops the access restriction flag on this beanRef
   * and all of its children.
   */
  static void setRestrictedWebBeanAccessRecursive(
                  OAPageContext appHdl,
                  OAWebBean beanRef, boolean isRestricted)
  {
    // Each OAWebBean in the tree also has its developer mode refreshed from the page context;
    // children that are not OAWebBeans are not entered, so beans below them keep their previous
    // flags.
    if (beanRef == null || appHdl == null)
    {
      return;
    }

    setRestrictedWebBeanAccess(beanRef, isRestricted);
    if (appHdl != null)
      beanRef.setDeveloperMode(appHdl);

    // Indexed Child
    int indexedChildCount = beanRef.getIndexedChildCount(null);

    for (int i = 0; i < indexedChildCount; i++)
    {
      UINode child = beanRef.getIndexedChild(null, i);

      if (child instanceof OAWebBean)
      {
        setRestrictedWebBeanAccessRecursive(
                 appHdl, (OAWebBean)child, isRestricted);
      }
    }

    // Named Children
    Enumeration _childNamesEnum = beanRef.getChildNames(null);

    while (_childNamesEnum != null && _childNamesEnum.hasMoreElements())
    {
      // Loop assumes children are properly named
      String _childName = (String)_childNamesEnum.nextElement();
      if (_childName != null)
      {
        UINode child = beanRef.getNamedChild(null, _childName);

        if (child instanceof OAWebBean)
        {
          setRestrictedWebBeanAccessRecursive(
                  appHdl, (OAWebBean)child, isRestricted);
        }
      }
    }
  } //end setRestrictedWebBeanAccessRecursive()


  static  OAWebBeanMetaData[]
     findAllMetaDataOfStyle(OAPageContext pageContext,
                             OAWebBeanMetaData mData,
                             String style)
 {
        // Returns null, not an empty array, when nothing matches; otherwise the matches in the
        // order found.
        Vector foundVector = new Vector();
        findAllMetaDataOfStyle(pageContext, mData, style, foundVector);
        int size = foundVector.size();

        if (size == 0)
          return(null);

        foundVector.trimToSize();
        OAWebBeanMetaData[] founds = new OAWebBeanMetaData[0];
        founds = (OAWebBeanMetaData[])
                     OACommonUtils.toArray(founds, foundVector);

        return(founds);

 }


  private static void findAllMetaDataOfStyle(OAPageContext pageContext,
                                             OAWebBeanMetaData node,
                                             String style,Vector foundVector)
  {
    Object tmp;
    OAWebBeanMetaData newNode = null;

    // The starting node is compared, then each direct child; only NESTED_REGION children are
    // searched further, through the nested region's metadata, so deeper descendants of other
    // children are not visited.
    if (node != null &&
        style.equals(node.getStyle(pageContext)))
     {
       foundVector.addElement(node);
     }

     OAWebBeanMetaData[] childrenMedata =
        node.getWebBeanChildrenMetaData(pageContext);

     int len = (childrenMedata == null || childrenMedata.length <= 0) ?
                0 : childrenMedata.length;

     String _style = null;

     for (int i = 0; i < len; i++)
     {
       tmp = childrenMedata[i];
       if (tmp == null)
         continue;

       newNode = (OAWebBeanMetaData)tmp;


       _style = newNode.getStyle(pageContext);

       if (style.equals(_style))
           foundVector.addElement(newNode);

       if ("NESTED_REGION".equals(_style))
       {

         // JRAD metadata carries its region metadata itself; other metadata is looked up by nested
         // region code and application id through the web bean factory.
         OAWebBeanMetaData regionMData =
           newNode.isJRADMetaData(pageContext) ?
             newNode.getRegionMData() :
             ((OAWebBeanFactoryImpl)pageContext.getWebBeanFactory()).
                getWebBeanMetaData(pageContext,
                          newNode.getNestedRegionCode(pageContext),
                          newNode.getNestedRegionApplicationId(pageContext));

         findAllMetaDataOfStyle(pageContext, regionMData, style, foundVector);

         continue;
       }

     }
  }

  static OAWebBeanMetaData cloneWebBeanMetaData(OAPageContext pageCtx, OAWebBeanMetaData md)
  {
    OAWebBeanMetaData clonemd;

    // JRAD metadata is duplicated by asking for a new instance; other metadata uses clone().
    if (md.isJRADMetaData(pageCtx))
    {
      clonemd =
        ((JRADWebBeanMetaData) md).getNewInstance(pageCtx);

    }
    else
    {
      clonemd = (OAWebBeanMetaData) md.clone();
    }

    return clonemd;
  }


  // Setup IDs for portlet customization.
  // This should be called only when the portlet render mode is show.
  private void setPortletCustomization(OAPageContext pageContext,OAWebBean webBean)
  {
    // Acts only in portlet show mode, on data beans that isCustomizedPortletBean matches to the
    // portlet's region; that call already sets the customization on the bean itself.
    if (((OAPageContextImpl)pageContext).isPortletRenderModeShow() &&
        webBean instanceof OAWebBeanData && 
        this.isCustomizedPortletBean(pageContext,webBean))
    {
      OAWebBeanData dataBean = (OAWebBeanData) webBean;
      String customizationCode = dataBean.getCustomizationCode();
      String customizationApplicationId = dataBean.getCustomizationApplicationId();
      
      OAWebBeanMetaData[] children = ((OAPageContextImpl)pageContext).getWebBeanMetaData(dataBean).
                                                                      getWebBeanChildrenMetaData(pageContext);
      
      int childCount = children == null ? 0 : children.length;
      
      for (int i = 0; i < childCount; i++)
      {
          OAWebBeanMetaData child = children[i];
          // Each child metadata's node name is looked up among the bean's descendants; data beans
          // found receive the same customization code and application id.
          OAWebBean webBeanChild = 
                  dataBean.findIndexedChildRecursive(child.getUINodeName(pageContext));
          
          if (webBeanChild != null && webBeanChild instanceof OAWebBeanData)
          {            
              ((OAWebBeanData)webBeanChild).setCustomization(customizationCode,customizationApplicationId);
          }
      }
      
      if (dataBean instanceof OAWebBeanBaseTable)
      {
        OAWebBeanBaseTable tableBean = (OAWebBeanBaseTable)dataBean;
        // The current row count is read before the attribute is replaced by a customization
        // binding, then written back through setNumberOfRowsDisplayed.
        int nRows = tableBean.getNumberOfRowsDisplayed();
        tableBean.setAttributeValue(NUMBER_OF_ROWS_DISPLAYED,
                  new OADataBoundValueCustomization(tableBean, NUMBER_OF_ROWS_DISPLAYED));
        tableBean.setNumberOfRowsDisplayed(nRows);
        tableBean.setUserCustomizable(true);
        tableBean.getTableHelper().setInitialSort(pageContext,tableBean);
        tableBean.setAttributeValue(CUSTOMIZED_PORTLET,Boolean.TRUE);
      }
    }
  }

  // Sets customization id if this OAWebBean is encapsulated by a 
  // customized portlet; otherwise,  does nothing.
  private boolean isCustomizedPortletBean(OAPageContext pageContext,OAWebBean webBean)
  {
    // True only when the reference path is non-empty, the portlet lookup succeeds, all four
    // looked-up values and the bean's region code and application id are non-empty, and both
    // region values equal the portlet's; the application id is compared as text, so Integer 601
    // matches 601.
    String path = (String) pageContext.getReferencePath();
    
    if (path != null && !"".equals(path))
    {
      Hashtable ht = this.getPortletRegionForReferencePath(pageContext, path);
      if (ht != null)
      {
        String portletRegionCode = (String)ht.get(PORTLET_REGION_CODE);
        String portletRegionApplId = (String)ht.get(PORTLET_REGION_APPL_ID);
        String customizationCode = (String)ht.get(CUSTOMIZATION_CODE);
        String customizationApplicationId  = (String)ht.get(CUSTOMIZATION_APPLICATION_ID);
        
        String webBeanPortletRegionCode = (String)webBean.
                                          getAttributeValue(REGION_CODE);
        String webBeanPortletRegionApplId = webBean.
                                          getAttributeValue(REGION_APPLICATION_ID) == null
                                           ? null 
                                           : ((Integer)webBean.
                                               getAttributeValue(REGION_APPLICATION_ID)).toString();
        
        if (portletRegionCode != null &&
            !"".equals(portletRegionCode) &&
            portletRegionApplId != null &&
            !"".equals(portletRegionApplId) &&
            webBeanPortletRegionCode != null &&
            !"".equals(webBeanPortletRegionCode) &&
            webBeanPortletRegionApplId != null &&
            !"".equals(webBeanPortletRegionApplId) &&
            portletRegionCode.equals(webBeanPortletRegionCode) &&
            portletRegionApplId.equals(webBeanPortletRegionApplId) &&
            customizationCode != null &&
            !"".equals(customizationCode) &&
            customizationApplicationId != null &&
            !"".equals(customizationApplicationId))
        {
          if (webBean instanceof OAWebBeanData)
          {
            ((OAWebBeanData)webBean).setCustomization(customizationCode,customizationApplicationId);
            return true;
          }
        }
      }
      return false;
    }     
    return false;
  }

  void setCriteriaOnVO(OAPageContext pageContext, OAViewObject vo, Dictionary criteria[], boolean initOnly)
  {
    // Defaults to case-insensitive search.
    setCriteriaOnVO(pageContext, vo,criteria, initOnly, false);
  }
  
  void setCriteriaOnVO(OAPageContext pageContext, OAViewObject vo, Dictionary criteria[],  boolean initOnly,boolean caseSensitive)
  {
    if(vo == null)
    {
      return;
    }

    // If the view object is dirty, add a warning message
    if (((OAViewObjectImpl)vo).isDirty())
    {
      pageContext.putDialogMessage(new OAException("FND", "NO_EXECUTE_VO_DIRTY"));
    }

    // caseInsensitiveSearch is written as Y or N on every call, so a setting from an earlier call
    // does not carry over.
    if (!caseSensitive)
    {
      ((OAViewObjectImpl)vo).setProperty("caseInsensitiveSearch", "Y");
    }
    else
    {
      ((OAViewObjectImpl)vo).setProperty("caseInsensitiveSearch", "N");
    }
    vo.setPreparedForExecution(true);

    // initOnly chooses between initQuery(criteria, true) and initQuery(criteria).
    if(!initOnly)
    {
      vo.initQuery(criteria, true);
    }
    else
    {
      vo.initQuery(criteria);
    }
  }

  /*
   * This method returns a dictionary containing the portletRegionCode,
   * portletRegionApplId,customizationCode and customizationApplicationID.
   * the referencePath parameter is the fwdPortlet reference path.
   * The result is cached in a page context parameter.
   *
   * @param pageContext The OAPageContext.
   * @param referencePath  The fwd portlet reference path.
   *
   */
  private Hashtable getPortletRegionForReferencePath(OAPageContext pageContext,String referencePath)
  {
    OAPageContextImpl ctx = (OAPageContextImpl)pageContext;
    Hashtable ht = null;
    // A cached page parameter, when present, is used instead of a query; it must split into at
    // least four values or null is returned.
    String cacheVal = ctx.getParameter(PORTLET_REGION_CACHE);

    if (cacheVal != null && !"".equals(cacheVal))
    {
      String[] vals = OACommonUtils.split(cacheVal,PORTLET_REGION_CACHE_DELIMITER);

      if (vals == null || vals.length < 4)
      {
        return null;
      }

      ht = new Hashtable();
      ht.put(PORTLET_REGION_CODE,vals[0]);
      ht.put(PORTLET_REGION_APPL_ID,vals[1]);
      ht.put(CUSTOMIZATION_CODE,vals[2]);
      ht.put(CUSTOMIZATION_APPLICATION_ID,vals[3]);
      return ht;
    }

    OAApplicationModule am = pageContext.getRootApplicationModule();
    OAViewObject rowRef =
            (OAViewObject)am.findViewObject("PortletCustomizationsVO");


    // The view object is reused from the root module when it exists and created there otherwise.
    if(rowRef == null)
        rowRef =
            (OAViewObject)am.createViewObject("PortletCustomizationsVO",
                    "oracle.apps.fnd.framework.custom.server.PortletCustomizationsVO");

    // Old bind values are cleared before the two new ones are bound.
    rowRef.setWhereClauseParams(null);
    rowRef.setWhereClauseParam(0,  new oracle.jbo.domain.Number(70));
    rowRef.setWhereClauseParam(1, referencePath);

    rowRef.executeQuery();

    // Row attribute 0 is the customization application id, 1 the customization code, 2 the portlet
    // region code and 3 the portlet region application id; no row, or a null first attribute,
    // gives null.
    Row row = rowRef.first();

    String customizationApplId = null;
    String customizationCode = null;
    String portletRegionCode = null;
    String portletRegionApplId = null;

    if(row != null && row.getAttribute(0) != null)
    {
      customizationApplId = row.getAttribute(0).toString();

      customizationCode = row.getAttribute(1).toString();

      portletRegionCode =   row.getAttribute(2).toString();

      portletRegionApplId = (row.getAttribute(3)).toString();
    }
    else
    {
      return null;
    }

    // Any empty value also gives null and nothing is cached, so the query runs again on the next
    // call.
    if (portletRegionCode == null || "".equals(portletRegionCode) ||
        portletRegionApplId == null || "".equals(portletRegionApplId) ||
        customizationCode == null || "".equals(customizationCode) ||
        customizationApplId == null || "".equals(customizationApplId))
    {
      return null;
    }

    ht = new Hashtable(4);
    ht.put(PORTLET_REGION_CODE,portletRegionCode);
    ht.put(PORTLET_REGION_APPL_ID,portletRegionApplId);
    ht.put(CUSTOMIZATION_CODE,customizationCode);
    ht.put(CUSTOMIZATION_APPLICATION_ID,customizationApplId);

    // The cached value ends with a trailing delimiter, e.g. R1:::10:::C1:::20:::, and is read back
    // by the split at the top of this method.
    ctx.putParameter(PORTLET_REGION_CACHE,new StringBuffer(90).append(portletRegionCode).
                                                                 append(PORTLET_REGION_CACHE_DELIMITER).
                                                                 append(portletRegionApplId).
                                                                 append(PORTLET_REGION_CACHE_DELIMITER).
                                                                 append(customizationCode).
                                                                 append(PORTLET_REGION_CACHE_DELIMITER).
                                                                 append(customizationApplId).
                                                                 append(PORTLET_REGION_CACHE_DELIMITER).toString());
    return ht;
  }

  /*
   * Converts an Apps Date Object to a timestamp for use as an Lov Result Value.
   * @param rsltValue - an Object which will be the value of this Lov Result
   */
  private Object preprocessResultItemValue(Object rsltValue)
  {
    // Only oracle.jbo.domain.Date values are converted; anything else, null included, is returned
    // unchanged.
    if (rsltValue != null && rsltValue instanceof Date)
    {
      // convert Apps Date to java.sql.Timestamp
      rsltValue = ((oracle.jbo.domain.Date) rsltValue).timestampValue();
    }
    return rsltValue;
  }

  /*
   * Places the lov results on the session so they can be restored
   * when this page is returned to.
   *
   * @param prt  current OAPageContext.
   * @param prtgController the key prefix for the session value.
   * @param params  Hashtable containing the (key,value) pairs
   * needed to pull results out for return.
   * @param lovBean the lov Bean.
   *
   */
  void populateLovResultsOnSession(OAPageContext prt, String prtgController, Hashtable params, OAWebBean lovBean)
  {

    String rstsCount =
        prtgController + ':' + "lovTargetResults";


    // Contains the Lov results
    StringBuffer rsltStg_Buff = new StringBuffer();

    // Get Dictionary
    Dictionary md[] = getLovRelations(prt, lovBean);

    String lovBaseItem = null;

    for (int i = 0; i < md.length; i++)
    {
      Dictionary _md = md[i];

      String lovDirection = (String)_md.get("lovDirection");
      Object retLovRsl = null;

      if (_md != null && lovDirection.equals("RESULT"))
      {
        lovBaseItem = (String)_md.get("lovBaseItemName");
        retLovRsl = params.get(lovBaseItem);

        if (retLovRsl != null)
        {
          Object preprocessed = preprocessResultItemValue(retLovRsl);
          // The value is converted for the relation's result bean or, in an LOV window, for the
          // LOV item bean found by lovItemName; if neither exists the value is left out.
          OAWebBean targetBean = (OAWebBean)_md.get("lovResultToWebBean");
          if (targetBean != null)
          {
            // Convert the value into its UIX counterpart.
            Object converted = OADataBoundValue.convertValue(prt.getRenderingContext(), preprocessed, targetBean);
            rsltStg_Buff
                = rsltStg_Buff.append(lovBaseItem)
                  .append("\ufeff")
                  .append(converted)
                  .append("\ufffe");
          }
          else
              if ("LIST_OF_VALUES".equals(lovBean.getStyle()))
              {
                // Look the result bean up in the lovBean
                OAWebBean lovFormElementBean =
                    (OAWebBean)lovBean.findChildRecursive((String)_md.get(
                      "lovItemName"));
                if (lovFormElementBean != null)
                {
                  Object converted = OADataBoundValue.convertValue(prt.getRenderingContext(), preprocessed, lovFormElementBean);
                  rsltStg_Buff
                      = rsltStg_Buff.append(lovBaseItem)
                        .append("\ufeff")
                        .append(converted)
                        .append("\ufffe");
                }
             
              }
        } // if (retLovRsl != null )
      }

    } // for

    String dbgLov = rsltStg_Buff.toString();
    // The key joins the persist list, so the value is kept for when the page is returned to.
    prt.putSessionValue(rstsCount, dbgLov);
    ((OAPageContextImpl)prt).addSessionValueKeyToPersistList(rstsCount);
  }

  /*
   * sets the result ids on the session for processing upon page return.
   * @param prt the context
   * @param prtgController the key prefix for the session value
   * @param md The dictionaries containing the lov base item names
   */
  void populateLovResultIdsOnSessionForPPR
  (
   OAPageContext prt,
   String prtgController,
   Dictionary md[]
  )
  {
    if (md == null || md.length < 1)
      return;

    // Stores each non-null relation's base item name, followed by U+FFFE, under
    // prtgController:lovRelationsResultsIds; unlike the results string, relations of every
    // direction are included.
    String lovRsltRel =
        prtgController + ':' + "lovRelationsResultsIds";

    // Contains the Lov results ids
    StringBuffer rsltsIds_Buff = new StringBuffer();

    for (int i = 0; i < md.length; i++)
    {
      Dictionary _md = md[i];

      if (_md != null)
      {
        String lovBaseItem = (String)_md.get("lovBaseItemName");
        rsltsIds_Buff
             = rsltsIds_Buff.append(lovBaseItem)
               .append("\ufffe");

      } // if (_md != null)
    } // for

    String dbdbgStg = rsltsIds_Buff.toString();
    prt.putSessionValue(lovRsltRel, dbdbgStg);
    ((OAPageContextImpl)prt).addSessionValueKeyToPersistList(lovRsltRel);
  }

  void saveLovTableRowNumberOnSession(OAPageContext prtg, String prtgController, String rowNumStg)
  {
    // A missing or empty row number throws CANNOT_FIND_LOV_ROW instead of storing a blank value.
    if (rowNumStg == null || "".equals(rowNumStg))
    {
      throw new OAException("FND", "CANNOT_FIND_LOV_ROW");
    }

    String rowNumCache =
        prtgController + ':' + "_lovTableRow";

    prtg.putSessionValue(rowNumCache, rowNumStg);
    ((OAPageContextImpl)prtg).addSessionValueKeyToPersistList(rowNumCache);
  }

  // Clears the session values for the Lov Results.
  void clearLovResultsOnSession(OAPageContext prtg, String rsltsClsStg)
  {
    // Removes the keys written by populateLovResultsOnSession, populateLovResultIdsOnSessionForPPR
    // and saveLovTableRowNumberOnSession for the same prefix.
    String ssnKey = rsltsClsStg + ':'+ "lovTargetResults";
    String ssnKey2 =

        rsltsClsStg + ':'+ "lovRelationsResultsIds";

    String ssnKey3 = rsltsClsStg + ':' + "_lovTableRow";

    prtg.removeSessionValue(ssnKey);
    prtg.removeSessionValue(ssnKey3);
    prtg.removeSessionValue(ssnKey2);
  }

  /*
   * Returns the lov dictionary.
   * For the lov bean, the region code, region appl id and base item name
   * used to obtain the dictionary come from the request; for other
   * components they come from the component's attributes.
   *
   * @param prtg the page context
   * @param comp the web bean
   */
  public Dictionary[] getLovRelations(OAPageContext prtg, OAWebBean comp)
  {
    OAPageContext prt = (OAPageContext)prtg;
    Dictionary md[] = null;
    String regionCode = null;
    int regionAppId = 0;
    String lovBaseItem = null;
    String akRegion = null;
    int akRegionAppId = 0;

    // In the LOV window the identifiers come from request parameters, and a missing regionAppId or
    // akRegionApplicationId makes Integer.parseInt throw NumberFormatException; other beans take
    // them from attributes and the UI node name, and a missing application id attribute throws on
    // unboxing.
    if ("LIST_OF_VALUES".equals(comp.getStyle()))
    {
      regionCode = prt.getParameter("regionCode");
      regionAppId = Integer.parseInt(prt.getParameter("regionAppId"));
      lovBaseItem = prt.getParameter("lovBaseItemName");
      akRegion = prt.getParameter("region");
      akRegionAppId = Integer.parseInt(prt.getParameter("akRegionApplicationId"));
    }
    else
    {
      regionCode = (String)comp.getAttributeValue(OAWebBeanConstants.REGION_CODE);
      regionAppId = ((Integer)comp.getAttributeValue(OAWebBeanConstants.REGION_APPLICATION_ID)).intValue();
      akRegion = (String)comp.getAttributeValue(OAWebBeanConstants.LOV_REGION_CODE);
      akRegionAppId = ((Integer)comp.getAttributeValue(OAWebBeanConstants.LOV_REGION_APPLICATION_ID)).intValue();
      lovBaseItem = comp.getUINodeName();
    }

    StringBuffer keyBuff = new StringBuffer(120);
    // Region code R1, application id 601, base item item and LOV region L1 give
    // lovRelationsR1601itemL1; the LOV region application id is not part of the key.
    keyBuff.append("lovRelations").append(regionCode).append(String.valueOf(regionAppId))
           .append(lovBaseItem).append(akRegion);
    String lovKey = keyBuff.toString();

    OADBTransactionImpl tx =
      (OADBTransactionImpl)prt.getRootApplicationModule().getOADBTransaction();

    // Relations are cached on the root transaction under this key, so the base page and the LOV
    // window read the same entry.
    md = (Dictionary[])tx.getLovRelations(lovKey);
    boolean isPzClr = false;

    // Coming back from the personalization flow forces a reload.
    if ("PersonalizationParamAdmin".equals(prt.getParameter("PersonalizationParam")))
    {
      isPzClr = true;
    }

    if (md == null || isPzClr == true)
    {
      if ("LIST_OF_VALUES".equals(comp.getStyle()))
      {
        if (md == null)
        {
          // The lov relations should already have been cached by the base page.
          if (prt.isBackNavigationFired(true))
          {
            // When the LOV window finds nothing cached it redirects to an error dialog chosen by
            // whether back navigation was detected.
            prt.redirectToDialogPage(new OADialogPage(OAWebBeanConstants.NAVIGATION_ERROR));
          }
          else
          {
            prt.redirectToDialogPage(new OADialogPage(OAWebBeanConstants.FAILOVER_STATE_LOSS_ERROR));
          }
        }
      }
      else if ((OAWebBeanMetaData)comp.getAttributeValue(META_DATA_CACHE_ATTR) != null)
      {
        // Beans created from metadata get relations built by the LOV manager; other beans get an
        // empty array unless a personalization reload finds relations already cached.
        md = ((OAPageContextImpl)prtg).getLovManager().
          getLovRelations(prt, 
                          comp, 
                          regionCode,
                          regionAppId, 
                          lovBaseItem,
                          akRegion, 
                          akRegionAppId, 
                          getApplicationModule(prt, comp));
      }
      else
        if (isPzClr == false || md == null)
          md = new Dictionary[0];

      // Whatever was chosen is stored back under the same key, replacing the earlier entry.
      tx.putLovRelations(lovKey, md);
    } // end if (md == null

    // Attach the result beans to the lov result relations.
    if (!"LIST_OF_VALUES".equals(comp.getStyle()))
    {
      Dictionary _md = null;
      OAWebBean webBean = null;
      // Each RESULT relation without a result bean gets one looked up by base item name through
      // LovUtils once the root bean exists; it is stored in the shared dictionary so later calls
      // reuse it, and form value beans found this way may be cleared by script.
      for(int i=0; i < md.length; i++)
      {
        _md = md[i];
        String lovResRel = (String)_md.get("lovDirection");

        // only check for lov result item
        if(_md != null && lovResRel.equals("RESULT") &&
           (OAWebBean)_md.get("lovResultToWebBean") == null && prt.getRootWebBean() != null)
        {
          String srcItemName = (String)_md.get("lovBaseItemName");
          webBean =  LovUtils.getLovUtils().findResultToWebBean(prt, comp, srcItemName); 
          _md.put("lovResultToWebBean", webBean);
          if(webBean != null && webBean instanceof OAFormValueBean){
            ((OAFormValueBean)webBean).setScriptClearAllowed(true);
          }
        }
      }
    }

    return md;
  } // end getLovRelations(prtg, comp)


 /**
  * Sets the primary client action for submitting the page.
  *
  * @param webBean
  * @param eventName
  * @param params
  * @param formParameters
  * @param isFormSubmitted - is the form to be submitted on firing the action?
  */
 public void setFireActionForSubmit(
                    OAWebBean webBean, String eventName,
                    Hashtable params, Hashtable formParameters, boolean isFormSubmitted)
 {
   // Validation defaults to true.
   setFireActionForSubmit(webBean, eventName, params, formParameters, isFormSubmitted, true);
 }

 public void setFireActionForSubmit(
                    OAWebBean webBean, String eventName,
                    Hashtable params, Hashtable formParameters, boolean isFormSubmitted, boolean validation)
 {
   FireAction action =
          OAWebBeanUtils.getFireActionForSubmit(webBean, eventName, params, formParameters, isFormSubmitted, validation);

   // Stored through setAttributeValue, which also records the action in the PPR map.
   webBean.setAttributeValue(PRIMARY_CLIENT_ACTION_ATTR, action);
 }


 /**
   * The oasmacfv hidden field is added only if
   * the MAC security check is enabled.
   */
  protected void addFormValueForShuttleMAC(OAPageContextImpl  pageContext)
  {


    boolean found =false;
    String  checkLevel = pageContext.getMACSecurityCheckLevel();

    // A null check level or NONE, in any case, means no MAC field is needed.
    found = ((checkLevel != null) && (!checkLevel.equalsIgnoreCase("NONE")));
    if(!found)
      return;

    // Only the first HTMLFORM bean found is used and it must be an OAFormBean; no form, or a form
    // of another type, throws.
    UINode[] targets = OAWebBeanUtils.findAllBeansOfStyle(pageContext.getRootWebBean(), "HTMLFORM");
    OAFormBean formbean = null;

    if(targets == null || targets.length < 1)
    {
       throw new OAException(NO_FORM_FOUND);
    }
    else
    {
      if(targets[0] instanceof OAFormBean)
      {
        formbean = (OAFormBean)targets[0];
      }
      else
      {
        throw new OAException(NO_FORM_FOUND);
      }
    }

    // The hidden field oasmacfv is added at most once per form, so repeated calls add nothing.
    if(formbean.findChildRecursive("oasmacfv") != null)
    {
      return;
    }
    else
    {
      OAFormValueBean formValue = (OAFormValueBean)pageContext.getWebBeanFactory().createWebBean(pageContext,
                                                                          "HIDDEN", null, "oasmacfv");

      formValue.setAttributeValue(VALUE_ATTR, new MACListBoundValue(false, true));
      formbean.addIndexedChild(formValue);
    }

  }

   // Counts the indexed children that are not skipped when rendering.
   protected static int getRenderedChildCount(final RenderingContext ctx, final OAWebBean b)
   {
     // Named children are not counted, and the indexed child count is read again on each
     // iteration.
     int ix = 0;
     for (int i = 0; i < b.getIndexedChildCount(); i++){
         if (BaseRenderer.skipNode(ctx, b.getIndexedChild(i)))
             continue;
         ix++;
     }

     return ix;
   }
}
