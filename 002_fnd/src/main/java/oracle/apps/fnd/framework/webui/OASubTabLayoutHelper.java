package oracle.apps.fnd.framework.webui;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Hashtable;
import java.util.List;

import oracle.adf.mds.MDSContext;
import oracle.adf.mds.MElement;
import oracle.adf.mds.MElementList;
import oracle.apps.fnd.common.MessageToken;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAApplicationModule;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.webui.beans.OABodyBean;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.OAWebBeanTable;
import oracle.apps.fnd.framework.webui.beans.form.OAFormBean;
import oracle.apps.fnd.framework.webui.beans.form.OAFormParameterBean;
import oracle.apps.fnd.framework.webui.beans.form.OAFormValueBean;
import oracle.apps.fnd.framework.webui.beans.layout.OABorderLayoutBean;
import oracle.apps.fnd.framework.webui.beans.layout.OADefaultDoubleColumnBean;
import oracle.apps.fnd.framework.webui.beans.layout.OADefaultSingleColumnBean;
import oracle.apps.fnd.framework.webui.beans.layout.OADefaultStackLayoutBean;
import oracle.apps.fnd.framework.webui.beans.layout.OASubTabLayoutBean;
import oracle.apps.fnd.framework.webui.beans.layout.OATableLayoutBean;
import oracle.apps.fnd.framework.webui.beans.nav.OALinkBean;
import oracle.apps.fnd.framework.webui.beans.nav.OASubTabBarBean;
import oracle.apps.fnd.framework.webui.laf.LafUtils;
import oracle.bali.share.util.IntegerUtils;
import oracle.cabo.ui.AttributeKey;
import oracle.cabo.ui.UIConstants;
import oracle.cabo.ui.UINode;
import oracle.cabo.ui.action.FireAction;
import oracle.cabo.ui.beans.form.FormBean;
import oracle.cabo.ui.beans.nav.LinkBean;
import oracle.cabo.ui.collection.Parameter;
import oracle.cabo.ui.laf.base.BaseLafUtils;

/**
 *  This class is responsible for rendering SubTab that provide navigation beneath a tab.
 *
 */
public class OASubTabLayoutHelper extends OAWebBeanContainerHelper
{
  public static final String RCS_ID = "$Header: OASubTabLayoutHelper.java 120.36.12020000.28.1221000.2 2021/02/04 05:55:56 builder ship $";
  public static final boolean RCS_ID_RECORDED = 
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.webui");

    protected static final String OA_SUB_TAB_INDEX = "_OA_SUB_TAB_INDEX";
    /**
     * Selection value meaning no subtab; getSelectedIndex maps it back to DEFAULT_INDEX.
     */
    private static int INDEX_OUT_OF_BOUND = -1;
    private static int DEFAULT_INDEX = 0;

    // hidden field that holds the UI node name of current SubTab
    protected static String HIDDEN_SUBTAB_UINODENAME = "_OA_CURRENT_SUBTAB_UINODENAME";
    // hidden field to hold the current SubTab index
    private static String HIDDEN_SUBTAB_INDEX = "_OA_CURRENT_SUBTAB_INDEX";

    /**
     * MODE_ATTR value set on every new layout; it keeps it out of full page refresh mode.
     */
    private static final String DEFAULT_MODE = "subtabRedirectMode";
    /**
     * URL parameter that carries the selected index across the redirect after a subtab click.
     */
    private static final String OA_SELECTED_SUBTAB_IDX = "OA_SubTabIdx";

    // Orientation and Display Types
    private static String SUBTAB_ORIENTATION_HORIZONTAL = "horizontal";
    private static String SUBTAB_ORIENTATION_VERTICAL = "vertical";

    private static final AttributeKey OA_HIDE_SUBTAB =AttributeKey.getAttributeKey("OA_HIDE_SUBTAB");
    /**
     * Request parameter that names the target layout in personalization mode.
     */
    private static AttributeKey OA_SELECTED_SUBTAB_ID = AttributeKey.getAttributeKey("__oastl");

    private List VerticalDisplayTypes = new ArrayList(Arrays.asList( new String[] {"iconOnly", "textOnly", "iconAndTextBelow"}));
    private List HorizontalDisplayTypes = new ArrayList(Arrays.asList( new String[] {"textOnly", "iconAndTextAdjacent"}));

    public OASubTabLayoutHelper()
    {
    }

    /**
     * Creates an OASubTabLayoutBean and initializes it with
     * properties from OAWebBeanMetaData.
     *
     * @param context the context of the current request
     * @param data    The meta data for this bean.
     * @param uiNodeName the name to use in creating the ui node name of this bean.
     * @return the newly created OASubTabLayoutBean.
     */
    protected OAWebBean createWebBean(
        OAPageContext context, OAWebBeanMetaData data, String uiNodeName)
    {
        // Create the bean:
        OASubTabLayoutBean bean = new OASubTabLayoutBean();
        
        // Set the properties in the bean.  The helper is responsible
        // for cracking the meta data for the appropriate properties
        // and setting them declaratively in the bean.
        // This will include the object and user-defined attributes
        if (data != null)
        {
            setMetaDataProperties(context, bean, data, uiNodeName);
        }
        else
        {
            // The UI node name must exist before setID, because the ID is copied from it.
            // Submitted "source" values are later compared against that ID.
            OAWebBeanHelper.createAndSetUINodeName(context, bean, uiNodeName);
        }

        // Use the UI node name as the ID
        bean.setID(bean.getUINodeName());

        // Do any required initialization
        initialize(context, bean, data);
        return bean;
    }

    /**
     *  Set the properties which come from the design time into this bean.
     */
    protected void setMetaDataProperties(
        OAPageContext context, OAWebBean bean, OAWebBeanMetaData data, String uiNodeName)
    {
        super.setMetaDataProperties(context, bean, data, uiNodeName);
        OASubTabLayoutBean bean1 = (OASubTabLayoutBean)bean;

        // Check first to see if the attribution was set for a selectedIndex.
        // If so, a selectedIndex stored in session under the subtab's
        // UINodeName + rootRegionCode takes precedence over it.
        Integer attr = (Integer) data.getAttribute(context, SELECTED_INDEX_ATTR);
        // The session value overrides the design-time selectedIndex only when the metadata defines
        // one. Without that attribute, nothing is set here.
        if(attr != null){
          Integer value = getSelectedIndexInternal(context, bean1);
          if(value != null){//there is session
            bean1.setSelectedIndex(context, value);
          }        
          else{//default to selectedIndex 
            bean1.setSelectedIndex(context, attr);
          }
        }
      
        // Every layout starts in redirect mode. isInFullPageRefreshMode is true only if MODE_ATTR
        // is later changed to "subtabFormSubmissionMode".
        bean1.setAttributeValue(MODE_ATTR, DEFAULT_MODE);
    }

    /**
     *   This should called after this bean has retrieved any relevant
     *   attributes from the OAWebBeanMetaData.  Here we will set things like
     *   the orientation.
     */
    public void initialize(OAPageContext context, OAWebBean bean, OAWebBeanMetaData data)
    {
        OASubTabLayoutBean innerBean = (OASubTabLayoutBean)bean;
        String displayType = null, orientation = null;

        if (data != null) 
        {
            displayType = (String)data.getAttribute(context, DISPLAY_TYPE_ATTR);
            orientation = (String)data.getAttribute(context, ORIENTATION_ATTR);

            if(displayType != null)
            {
                innerBean.setDisplayType(displayType);
            }
            if(orientation != null){
              // The orientation match is case-insensitive. Any value other than vertical becomes
              // "default".
              if (orientation.equalsIgnoreCase(SUBTAB_ORIENTATION_VERTICAL))
                  innerBean.setOrientation("vertical");
              else
                  innerBean.setOrientation("default");
            }
        }
        else {
           // Without metadata the layout is horizontal and text-only.
           innerBean.setOrientation("default");
           innerBean.setDisplayType("textOnly");
        }
    }

    // This will return true if the displayType is a valid specified combination
    // of orientation and display type. False Otherwise.
    private boolean isValidDisplayType(String orientation, Object displayType)
    {
        // The orientation match ignores case, but display types must match case exactly.
        if (orientation.equalsIgnoreCase(SUBTAB_ORIENTATION_VERTICAL))
        {
            if(VerticalDisplayTypes.contains(displayType))
            {
                return true;
            }
            else
            {
                return false;
            }
        }
        else
        {
            if(HorizontalDisplayTypes.contains(displayType))
            {
                return true;
            }
            else
            {
                return false;
            }
        }
    }

    /**
     * Creates the subtab contents and the subtab bar from the meta data children.
     */
    protected void addAkChildren(OAPageContext context, OAWebBean bean, OAWebBeanMetaData data)
    {
        String region = data.getStyle(context);
        OAWebBeanMetaData[] childMetaDatas = data.getWebBeanChildrenMetaData(context);
        String orientation = (String) data.getAttribute(context, ORIENTATION_ATTR);
        String displayType = (String) data.getAttribute(context, DISPLAY_TYPE_ATTR);
        int numChildren = (childMetaDatas == null) ? 0 : childMetaDatas.length;
        if(childMetaDatas == null)
        {
            return;
        }
        
        
        // Ak webbeans represent the OAWebBeanFactory interface:
        OAWebBeanFactory factory = context.getWebBeanFactory();
        
        // Walk through the Ak objects declaratively added to this
        // bean and create actual webbeans for each.
        for (int i = 0; i < childMetaDatas.length; i++)
        {

            // Children that are not nested regions are skipped. Developer mode only posts a
            // message about them.
            String childId = childMetaDatas[i].getUINodeName(context);
            //Adding SubTab Nested Region to SubTab
            if(!"NESTED_REGION".equals(childMetaDatas[i].getStyle(context)))
            {
                if (context.isDeveloperMode())
                {
                    context.putDialogMessage(
                    new OAException("FND", 
                                    "OAFND_SUBTAB_CHILD_NO_REGION"));
                }
            } // Start of subtabs code
            else{
              String regionCode =  childMetaDatas[i].getUINodeName(context);
              // A displayed nested region grouped as "subTabs" becomes the link bar and not a
              // content child. Content children keep their metadata order, so each one lines up
              // with a link by index.
              if( childMetaDatas[i].getGrouping() != null &&
                  "subTabs".equals(childMetaDatas[i].getGrouping().toString()) &&
                  childMetaDatas[i].isDisplayed(context) ) // subTabs
              {
                  // Link destinations are cleared so that clicks go through the fire action added
                  // in resetDisplayChildren.
                  OASubTabBarBean subTabs= (OASubTabBarBean)context.getWebBeanFactory().createWebBean(context, bean, regionCode);
                  
                  for(int subTabsCounter = 0; subTabsCounter < subTabs.getIndexedChildCount(); subTabsCounter++)
                  {
                    OAWebBean link = (OAWebBean)subTabs.getIndexedChild(subTabsCounter);
                    if(link instanceof OALinkBean)
                    {
                        ((OALinkBean)link).setDestination(null);
                    }
                    if (SUBTAB_ORIENTATION_VERTICAL.equalsIgnoreCase(orientation) ){
                      ((OALinkBean)link).setAttributeValue(IS_SUB_TAB_LINK_ATTR, Boolean.valueOf(true));
                    }
                  }
                  ((OASubTabLayoutBean)bean).setSubTabs( subTabs );
                  
              }
              else{
                bean.addIndexedChild(factory.createWebBean(context, bean, childId));
              }
            } /* End Of subtabs code */
        }
    }

    /**
     * Marks the subtab links and checks that icons exist for icon display types.
     */
    private void setSubTabLinkAttributues(OAPageContext context, OAWebBean bean)
    {
        OASubTabLayoutBean bean_subTabs = ((OASubTabLayoutBean)bean);
        OASubTabBarBean subTabs= (OASubTabBarBean)bean_subTabs.getSubTabs();
        String orientation = bean_subTabs.getOrientation();
        String displayType = bean_subTabs.getDisplayType();
        if(subTabs != null)
        {
            subTabs.setOrientation( orientation );
            for(int subTabsCounter = 0; subTabsCounter < subTabs.getIndexedChildCount(); subTabsCounter++)
            {
                OAWebBean link = (OAWebBean)subTabs.getIndexedChild(subTabsCounter);
                ( (OALinkBean)link ).setAttributeValue(IS_SUB_TAB_LINK_ATTR, Boolean.valueOf(true));

                // Icon display types need an icon on every link. The first link without one hides
                // the layout and throws.
                if( (link.getAttributeValue( ICON_ATTR) == null) &&
                            ( "iconOnly".equalsIgnoreCase(displayType) ||
                            "iconAndTextBelow".equalsIgnoreCase(displayType)))
                {
                    bean.setRendered(false);
                    throw new OAException("FND", "FND_LINK_ICON_UNAVAILABLE",
                                new MessageToken[]{
                                    new MessageToken ("REGION_NAME", bean.getID()),
                                    new MessageToken ("ORIENTATION", orientation),
                                    new MessageToken ("DISPLAY_TYPE", displayType)
                                });

                }
                // Only the first link is the first tab stop.
                if(subTabsCounter == 0)
                {
                    ((OALinkBean)link).setAttributeValue(IS_FIRST_TAB_STOP_ATTR, Boolean.valueOf(true));
                }
                else
                {
                    ((OALinkBean)link).setAttributeValue(IS_FIRST_TAB_STOP_ATTR, Boolean.valueOf(false));
                }
             }
        }//if(subTabs != null)
    }
    
    /**
     * Initialize the subtab layout, create links for each child.
     */
    public void processRequest(OAPageContext context, OAWebBean bean)
    {
        super.processRequest(context, bean);
        
        int selectedIndex = 0;
        String orientation = (String) bean.getAttributeValue(ORIENTATION_ATTR);
        String displayType = (String) bean.getAttributeValue(DISPLAY_TYPE_ATTR);
        
        // The display type is checked only when both it and the orientation are set.
        if(displayType != null)
        {
            if( orientation != null)
            {
                if( !isValidDisplayType( orientation, displayType))
                {
                    bean.setRendered(false);
                    throw new OAException("FND", "FND_SUBTAB_INVALID_DISPLAYTYPE",
                                new MessageToken[]{
                                    new MessageToken ("ORIENTATION", orientation)
                                });
                }
            }
        }

        setSubTabLinkAttributues(context, bean);

        // In full page refresh mode every subtab's content goes into the page, so each one is
        // marked and gets its hidden primary-key fields. Otherwise only the selected content is
        // marked, and the others wait for handlePPREvent.
        if ( isInFullPageRefreshMode(bean) )
        {
            //processRequest of all the subtabs is needed.
            for (int i = 0, n = bean.getIndexedChildCount(); i < n; i++)
            {
                OAWebBean subtab = (OAWebBean) bean.getIndexedChild(i);
                setProcessRequestCalled(subtab);
                OAPageBean.addHiddenPKFields(context, subtab, 
                                             (FormBean) OAWebBeanUtils.findParentByType(bean, "HTMLFORM", FormBean.class), 
                                             null);
            }
            
            //refresh the link beans.
            resetDisplayChildren(context, bean);
            return;
        }
        selectedIndex = getSelectedIndex(context, bean);
        if( selectedIndex != INDEX_OUT_OF_BOUND && selectedIndex < bean.getIndexedChildCount())
        {
            bean = (OAWebBean) bean.getIndexedChild(selectedIndex);
            setProcessRequestCalled(bean);
        }
    }

    protected static void setProcessRequestCalled(OAWebBean bean)
    {
        bean.setAttributeValue(OAWebBeanConstants.SUB_TAB_LAYOUT_PR_CALLED, Boolean.TRUE);
    }
    
    protected static boolean isProcessRequestCalled(OAWebBean bean)
    {
        return Boolean.TRUE.equals(bean.getAttributeValue(OAWebBeanConstants.SUB_TAB_LAYOUT_PR_CALLED));
    }

    /**
     * OAWebBeanHelpers can override this as a convenience
     * for doing common, late-bound manipulation of bean state
     * during the rendering life-cycle.<p>
     * This method is called after the "processRequest()" method
     * is called on all of the beans in the tree, so it is generally
     * used to ensure that children have not changed state during
     * processRequest, which could cause rendering problems or
     * unexpected behavior.
     */
    public void processRequestAfterController(
                        OAPageContext context,
                        OAWebBean     bean)
    {

        // The following code block registers the table and graph javascript
        // needed by tables on the subtabs.
        super.processRequestAfterController(context, bean);
            
        String richInteractions = context.getProfile("FND_ENABLE_RICH_TABLE_INTERACTIONS");
        // A missing profile counts as enabled. Any other value enables the feature only if it is
        // exactly "TRUE".
        boolean richTableInteractProfileEnabled = (richInteractions == null ? true : 
                                            (richInteractions.equals("TRUE") ? true : false));

        boolean isPrintable = LafUtils.isPrintableFacet(context);                        
        boolean isSkyros = BaseLafUtils.isExtendFromLAF(context.getRenderingContext().getLookAndFeel(),
                                                        "skyros");
        if(!isPrintable && isSkyros && richTableInteractProfileEnabled)
        {
            //check if rich table js is needed
            //we need them when there is atleast one table bean on the subtab page

            // Get the onLoad of body first; events are appended to it.
            OABodyBean body = ((OABodyBean)context.getRootWebBean());
            String onLoadEvent = body.getOnLoad();
            //check if some onLoad event exists already.
            //someone might have programmatically added an event.

            boolean a11yMode = !"N".equals(context.getProfile("ICX_ACCESSIBILITY_FEATURES")) ? true : false;
            

            //check if table javascript are needed.
            UINode[] tablebeans = OAWebBeanUtils.findAllBeansOfStyle( bean, "TABLE");
            UINode[] advancedTablebeans = OAWebBeanUtils.findAllBeansOfStyle( bean, "ADVANCED_TABLE_BEAN");

            // register table util js file when any table is present
            if(tablebeans!= null || advancedTablebeans!= null)
            {
                // Each library is registered only once per page under its key.
                if (context.getJavaScriptLibrary("TableUtils") == null)
                {   
                    context.putJavaScriptLibrary("TableUtils", 
                                                 "cabo/oajsLibs/tableUtils.js");
                }
            }
            //if advanced table beans present, register rich advanced table js file with context
            if(advancedTablebeans!= null)
            {
                if (context.getJavaScriptLibrary("RichAdvancedTableUI") == null)
                {
                    context.putJavaScriptLibrary("RichAdvancedTableUI", 
                                                 "cabo/oajsLibs/richAdvancedTable.js");
                
                    //need to add the function to add sorting button click/keydown
                    //ATaddEventToPPROnload() of richAdvancedTable.js
                    if(onLoadEvent == null)
                    {
                        //add a function to register rich advanced table's PPR load event
                        onLoadEvent = "ATaddEventToPPROnLoad();";
                        body.setOnLoad ( onLoadEvent );
                    }
                    else
                    {
                        //check if the rich table has already been added.
                        //we need to add this only if it is not added.
                        if(onLoadEvent.indexOf("ATaddEventToPPROnLoad()") == -1)
                        {
                            StringBuffer onLoadEventBuffer = new StringBuffer(onLoadEvent);
                            onLoadEventBuffer.append("ATaddEventToPPROnLoad();");
                            // The local copy is updated so that the rich table step below appends
                            // to the new value and keeps this call.
                            onLoadEvent = onLoadEventBuffer.toString();
                            body.setOnLoad ( onLoadEvent );
                        }
                    }
                }
            }
            if(tablebeans!= null)          
            {
                if (context.getJavaScriptLibrary("RichTableUI") == null)
                {
                    context.putJavaScriptLibrary("RichTableUI", 
                                                 "cabo/oajsLibs/richTable.js");
                    //need to add the function to add sorting button click/keydown
                    //CTaddEventToPPROnload() of richTable.js
                    if(onLoadEvent == null)
                    {
                        //add a function to register rich table's PPR load event
                        body.setOnLoad ( "CTaddEventToPPROnLoad();" );
                    }
                    else
                    {
                        //check if the rich table has already been added.
                        //we need to add this only if it is not added.
                        if(onLoadEvent.indexOf("CTaddEventToPPROnLoad()") == -1)
                        {
                            StringBuffer onLoadEventBuffer = new StringBuffer(onLoadEvent);
                            onLoadEventBuffer.append("CTaddEventToPPROnLoad();");
                            body.setOnLoad ( onLoadEventBuffer.toString() );
                        }
                    }                    
                }
            }
        }

        //register graph javascript when needed.
        UINode[] graphTableBeans    = OAWebBeanUtils.findAllBeansOfStyle( bean, "JET_GRAPH_TABLE_BEAN");
        if(graphTableBeans != null)
        {
            String jet_graph_js_name = "graph";
            String jet_graph_js_path = "oafjet/viewmodels/graph/graph.js";            
            String jet_graph_js_on_load_event = "graphHandleOnloadEvent";

            String onLoadEvent = context.getJavaScriptLibrary(jet_graph_js_name);   

            // Get the current AM name
            OAApplicationModule currentAppModule =  context.getRootApplicationModule();

            // register js lib if needed.
            if (currentAppModule != null)
            {
                String amDefName = currentAppModule.getDefFullName();
                // The graph library is registered only if absent. The body onLoad gets the graph
                // handler once, with the application module name passed through escape().
                if(onLoadEvent == null)
                {
                    context.putJavaScriptLibrary("graph", jet_graph_js_path);
                }
                OAWebBean rootWebBean =  context.getRootWebBean();        
                
                // set onLoad body event
                if ( rootWebBean != null && rootWebBean instanceof OABodyBean)
                {
                    String currentOnLoadEvent = (String)
                                                rootWebBean.getAttributeValue(
                                                    context.getRenderingContext(), ON_LOAD_ATTR);
                    
                    // Check if no current onLoad event exist and set the onLoadEvent
                    if(currentOnLoadEvent == null)
                    {
                        ((OABodyBean)rootWebBean).setOnLoad(jet_graph_js_on_load_event+"(" +"escape('"+amDefName+"') "+");");
                    }
                    // if current onLoad event is not null, check if graphHandleOnloadEvent is there.
                    else if(!currentOnLoadEvent.contains(jet_graph_js_on_load_event))
                    {
                        // otherwise append the graph onLoad event
                        ((OABodyBean)rootWebBean).setOnLoad(currentOnLoadEvent + ";" + jet_graph_js_on_load_event+"(" +"escape('"+amDefName+"') "+");");
                    }
                 
                }
            }
        }        
     
        Boolean prepared = ((Boolean)bean.getAttributeValue(PREPARED_FOR_RENDERING));
        // Rendering is prepared once per bean, guarded by PREPARED_FOR_RENDERING.
        if(prepared == null || !prepared.booleanValue())
        {
            prepareForRendering(context, bean);
            
            if ( !isInFullPageRefreshMode(bean) )
            {
              String paramIDX = context.getParameter(OA_SELECTED_SUBTAB_IDX);
              String selectedSubTabId = context.getParameter(OA_SELECTED_SUBTAB_ID.getAttributeName());
              boolean isWsywgMode = "wysiwygMode".equals(context.getParameter("persMode"));

              // After the redirect, the index from the URL is applied. In personalization mode it
              // applies only to the layout named by "__oastl", or to every layout when that is
              // absent.
              if(paramIDX != null) {
                  OASubTabLayoutBean subTabLayout = (OASubTabLayoutBean)bean;
                  if (isWsywgMode && (selectedSubTabId == null || selectedSubTabId.equals(subTabLayout.getID()))
                      || !isWsywgMode)
                  subTabLayout.setSelectedIndex(context, Integer.parseInt(paramIDX));
              }
              
              resetDisplayChildren(context, bean);
            }
        }

        checkBeanState(context, bean);
    }

    /**
     * Stores the clicked subtab index as the selected index.
     */
    public void processFormData(OAPageContext context, OAWebBean bean)
    {
        super.processFormData(context, bean);
        
        OASubTabLayoutBean subTabLayout = (OASubTabLayoutBean)bean;
        String index = context.getParameter(OA_SUB_TAB_INDEX);
        String source = context.getParameter("source");

        // The index counts only when it is non-blank and the source is this layout or one of its
        // links. Integer.parseInt throws NumberFormatException on any other text.
        if(index!= null && !"".equals((index.trim())) && (subTabLayout.getID().equals(source)||
                                                          hasLink( subTabLayout, source, context)))           
        {
            int selectedIndex = Integer.parseInt(index);
            int previousIndex = subTabLayout.getSelectedIndex(context);
            // PREVIOUS_INDEX and SUBTAB_ID are recorded only on a real change. purgeSelectedIndex
            // reads PREVIOUS_INDEX to restore the old selection.
            if(selectedIndex != previousIndex)
            {
               context.putParameter("PREVIOUS_INDEX", previousIndex);
               context.putParameter("SUBTAB_ID", subTabLayout.getID());
            }
            subTabLayout.setSelectedIndex(context, selectedIndex);
        }

        handlePPREvent(context, bean);
    }


    void purgeSelectedIndex(OAPageContext context, OASubTabLayoutBean subTabLayout)
    {
        //reset to previous index
        boolean webBeanAccessRestricted = isWebBeanAccessRestricted( subTabLayout );
        
        // In developer mode, restricted bean access is lifted for the change and restored just
        // after.
        if( context.isDeveloperMode() && webBeanAccessRestricted )
        {//Allow access to all web beans
          OAWebBean rootWebBean = context.getRootWebBean();
          setRestrictedWebBeanAccessRecursive( context, rootWebBean, false );      
        }
               
        // This relies on PREVIOUS_INDEX having been put by processFormData. Integer.valueOf throws
        // NumberFormatException when it is absent.
        Integer previousIndex = Integer.valueOf(context.getParameter("PREVIOUS_INDEX"));
        subTabLayout.setSelectedIndex(context, previousIndex);
        
        if( context.isDeveloperMode() && webBeanAccessRestricted )
        {//reset web beans with restricted access
          OAWebBean rootWebBean = context.getRootWebBean();
          setRestrictedWebBeanAccessRecursive( context, rootWebBean, true );
        }
    }

    
    /**
     * The source is accepted only if it is found somewhere under this layout. In personalization
     * mode it must also be a link whose nearest SUB_TAB_LAYOUT ancestor is this layout, so nested
     * layouts do not claim each other's clicks.
     */
    private boolean hasLink(OASubTabLayoutBean subTabLayout, String source,
                            OAPageContext context)
    {
        boolean hasLink = false;
        
        if(subTabLayout.findChildRecursive(source) != null)
        {
            if ("wysiwygMode".equals(context.getParameter("persMode")))
            {
              UINode bean = subTabLayout.findChildRecursive(source);
              //subtab might be a bean outside of the region, in that case it will not be an instance of Link
              if (bean instanceof OALinkBean)
              {
                OAWebBean parent = 
                (OAWebBean) OAWebBeanUtils.findParentByType((OAWebBean) bean, 
                                                            "SUB_TAB_LAYOUT", 
                                                            OASubTabLayoutBean.class);
                if (parent != null && parent.getID() != null &&parent.getID().equals(subTabLayout.getID()))
                  hasLink = true;
              }
            }
            else
            {
              // Outside personalization mode, the source is matched against the contents of the
              // first subTabs grouping in the MDS metadata of the region.
              JRADWebBeanMetaData md = (JRADWebBeanMetaData)subTabLayout.getAttributeValue(context.getRenderingContext(), 
                                                                                                   META_DATA_CACHE_ATTR);

                  if(md != null){

                  MElement regionMDSElement = md.getJRADMElement(context);
                  MDSContext mdsContext = context.getMDSContext();
                  if(regionMDSElement!=null){
                    //get subTabs element
                    MElementList subTabsList = regionMDSElement.getChildren(mdsContext, SUBTABS_GROUPING_ATTR);
                    if(subTabsList != null){
                      //get child of subTabList
                      MElement subTabList = subTabsList.element(0);
                      if(subTabList!= null){
                        //get  subTabMDSList
                        MElementList subTabMDSList = subTabList.getChildren(mdsContext, CONTENTS_GROUPING_ATTR);
                        if(subTabMDSList != null){
                          for(int i=0, len= subTabMDSList.length(); i< len; i++){
                            MElement subTabmdsElement = subTabMDSList.element(i);
                            if( subTabmdsElement!= null ){

                              String childId = subTabmdsElement.getLocalRef( mdsContext );
                              if(childId != null){
                                // Only the part after the last dot is compared. For example,
                                // "a.b.MyLink" becomes "MyLink".
                                int begin =childId.lastIndexOf(".");
                                if(begin != -1){
                                  childId = childId.substring( begin+1, childId.length() );
                                }
                              }
                              if(childId!= null && childId.equals(source)){
                                return true;
                              }
                            }
                          }
                        }
                      }
                    }
                  }
                }
            }   
        }
        return hasLink; 
    }
    
    /**
     * Each link's OnClick must now display the selected subtab in
     * page refresh mode and set the hidden field containing the
     * current subtab otherwise.
     */
    public void processFormRequest(OAPageContext context,
                                   OAWebBean     bean)
    {
        super.processFormRequest(context, bean);

        //if the action is caused by subTabClick in subTabRedirectionMode,
        //then populate new url in redirectURL and return
        if( !isInFullPageRefreshMode(bean) && isSubTabClicked(context, bean))
        {
            // A full (non-PPR) click on a subtab is answered with a redirect carrying the index in
            // the URL. A PPR click only rerenders.
            Boolean isPPR = ((OAPageContextImpl)context).isPPRRequest();  
            if (!Boolean.TRUE.equals(isPPR)) 
            {
              int selectedIndex = getSelectedIndex(context, bean);
              String oldUrl = context.getCurrentUrlForRedirect();
              // Old OA_SubTabIdx and "__oastl" values are stripped first, so repeated clicks do
              // not pile up duplicate parameters.
              String []paramToBeRemoved = {OA_SELECTED_SUBTAB_IDX, OA_SELECTED_SUBTAB_ID.getAttributeName()};
              StringBuffer newUrl = new StringBuffer(oldUrl.length() + 30);

              // Example: with index 2, the cleaned URL gets "&OA_SubTabIdx=2" appended.
              newUrl.append(OAUrl.removeParamFromUrlString(oldUrl, paramToBeRemoved)).append("&").append(OA_SELECTED_SUBTAB_IDX).
              append("=").append(selectedIndex);

              if ("wysiwygMode".equals(context.getParameter("persMode")))
              {
                newUrl.append("&").append(OA_SELECTED_SUBTAB_ID).append("=").append(bean.getID());
              }

              context.setRedirectURL(newUrl.toString(), true, "S", (byte)0);
            }
            else
            {
                //just reset the display children so that correct subtab is displayed
                resetDisplayChildren( context, bean );
            }
            return;
        }
        
        //not a subtab click, update the bean accordingly.
        resetDisplayChildren( context, bean );
    }

    /**
     * Set the links and rendered flags for the child beans and subtab links
     */
    protected void resetDisplayChildren(OAPageContext context, OAWebBean bean)
    {
        OASubTabLayoutBean subTabLayout = (OASubTabLayoutBean)bean;
        OASubTabBarBean subTabs = (OASubTabBarBean)subTabLayout.getSubTabs();
        int selectedIndex = getSelectedIndex(context, bean);
                    
        if(subTabs == null)
        {
            return;
        }
        
        subTabs.setSelectedIndex(selectedIndex);

        int childCount1 = subTabLayout.getIndexedChildCount();
        int childCount2 = subTabs.getIndexedChildCount();
        
        OARenderingContext rc = context.getRenderingContext();

        // Now check if profile specifies custom layout definition is used. 
        String curEnabledVal = context.getProfile("FND_CUSTOM_OA_DEFINTION");                        
                             
        // Let's read personalization profile.         
        String persEnabledValue = context.getProfile("FND_PERSONALIZATION_REGION_LINK_ENABLED");  

        //lets figure out which subtabs get the "," and "." access keys
        int prevKeyIdx;
        int nextKeyIdx;

        // In right-to-left reading order the "," and "." keys swap sides. The starting values are
        // swapped here so that the loop below can search in mirrored directions.
        if (isRightToLeft(context))
        {
          prevKeyIdx = selectedIndex;
          nextKeyIdx = 0;
        }
        else
        {
          prevKeyIdx = 0;
          nextKeyIdx = selectedIndex;
        }

        boolean after = false;
        boolean before = false;
        
        // Only pairs of content child and link up to the smaller of the two counts are processed.
        // Extra content children are switched off by the loop at the end of this method.
        for (int i = 0; i < childCount1 && i < childCount2; i++)
        {
            OAWebBean subTabBean = (OAWebBean)subTabLayout.getIndexedChild(i);
            // The link is rendered unless the content bean or the link is marked hidden with
            // FALSE.
            boolean linkRendered = (!Boolean.FALSE.equals(subTabBean.getAttributeValue(rc, OA_HIDE_SUBTAB)) && 
                            !Boolean.FALSE.equals(subTabs.getLink(i).
                                                  getAttributeValue(rc, OA_HIDE_SUBTAB)));

            

            // When a custom page layout wraps the subtab, use the hide flag
            // of the personalization entry region instead.
            if ( ("Y".equals(curEnabledVal)) && 
                 ( ("Y".equalsIgnoreCase(persEnabledValue)) || ("MIN".equalsIgnoreCase(persEnabledValue)) ) && 
                 (subTabBean.getID() != null) && (subTabBean.getID().endsWith("_p13n")) && 
                 (subTabBean.getIndexedChildCount() > 0) && 
                 (subTabBean instanceof OABorderLayoutBean) && 
                 (((OABorderLayoutBean)subTabBean).getTop() == subTabBean.getAttributeValue("P13NEntryWebBean")) )
            {
              // For a personalized layout wrapper whose id ends in "_p13n", the hide flag is read
              // from the first child, the customization entry region. The wrapper's own flag is
              // not used. This applies only when both profiles enable it.
              OAWebBean custEntryRegion = (OAWebBean)subTabBean.getIndexedChild(0);
              
              if ((custEntryRegion instanceof OADefaultSingleColumnBean) || 
                  (custEntryRegion instanceof OADefaultDoubleColumnBean) || 
                  (custEntryRegion instanceof OADefaultStackLayoutBean) || 
                  (custEntryRegion instanceof OATableLayoutBean) || 
                  (custEntryRegion instanceof OAWebBeanTable))
              {
                linkRendered = ((!Boolean.FALSE.equals(custEntryRegion.getAttributeValue(rc, OA_HIDE_SUBTAB))) && 
                        (!Boolean.FALSE.equals(subTabs.getLink(i).getAttributeValue(rc, OA_HIDE_SUBTAB))));
              }
            }
            
            LinkBean subTabLink = subTabs.getLink(i);
            subTabLink.setRendered(linkRendered);

            if(i == selectedIndex)
            {
                //turn on the selected subTabBean; turn off its link
                subTabBean.setRendered(true);
                                
                // The selected subtab's link gets no click handler and no access key, so clicking
                // the current subtab submits nothing.
                subTabLink.setOnClick(null);

                subTabLink.setAttributeValue(ACCESS_KEY_ATTR, null);
            }
            else
            {
                subTabBean.setRendered(false);

                // Make the link submit the subtab index.
                FireAction fa = 
                    (FireAction)subTabLink.getAttributeValue(UIConstants.PRIMARY_CLIENT_ACTION_ATTR);     
                // The fire action is built only once. Later passes reuse the existing action and
                // only add the parameters it lacks.
                if(fa == null)
                {
                    Hashtable parameters = new Hashtable();
                    // "0" tells the server to skip validation when the layout is
                    // server-unvalidated; otherwise "1" is sent.
                    parameters.put("serverValidate", (subTabLayout.isServerUnvalidated() ? "0" : "1"));
                    parameters.put(OA_SUB_TAB_INDEX, String.valueOf(i));
                    parameters.put("_oldStyleSubtabClick","true");
                    parameters.put("_OAFSubTabLink","true");

                    boolean autoSubmitEnabled = subTabLayout.isUnvalidated();
                    // set the FireAction 'action source' parameter to the subTabLayout instead of subTabLink 
                    // in case subTabLink does not have an ID.
                    if(subTabLink instanceof OALinkBean)
                        ((OALinkBean)subTabLink).setFireActionForSubmit(null, parameters, null, autoSubmitEnabled, subTabLayout.isServerUnvalidated());
                    else
                        throw new OAException("FND", "NO_OA_LINK_BEAN");
                    // A link without an ID gets the layout ID as the action source. This makes the
                    // "source" check in processFormData and isSubTabClicked match the layout.
                    if (subTabLink.getID() == null)
                      ((FireAction)subTabLink.getAttributeValue(UIConstants.PRIMARY_CLIENT_ACTION_ATTR)).setSource(subTabLayout.getID());
                }
                else
                {
                    // Existing actions are scanned for the subtab index parameter, so it is added
                    // at most once per action.
                    Parameter[] parms = fa.getParameters();
                    boolean idx_flag = false;
                    for (int j = 0; 
                         (parms!= null) && (j < parms.length) && !idx_flag; 
                         j++)
                    {

                        idx_flag = OA_SUB_TAB_INDEX.equals(parms[j].getKey());
                    }
                    if (!idx_flag)
                    {
                        Parameter[] new_parms = new oracle.cabo.ui.collection.Parameter[parms.length + 2];            
                        System.arraycopy(parms, 0, new_parms, 0, parms.length);

                        Parameter p = new Parameter();
                        p.setKey(OA_SUB_TAB_INDEX);
                        p.setValue(String.valueOf(i));

                        new_parms[parms.length] = p;
                        
                        Parameter p_old = new Parameter();
                        p_old.setKey("_OAFSubTabLink");                     
                        p_old.setValue("true");
                        new_parms[parms.length+1] = p_old;

                        fa.setParameters(new_parms);
                    }
                    else
                    {
                        Parameter[] new_parms = new oracle.cabo.ui.collection.Parameter[parms.length + 1];
                        System.arraycopy(parms, 0, new_parms, 0, parms.length);
                        Parameter p_old = new Parameter();
                        p_old.setKey("_OAFSubTabLink");
                        p_old.setValue("true");
                        new_parms[parms.length] = p_old;
                        fa.setParameters(new_parms);
                    }
                    // The source is always set to the layout ID, so a click is recognised by
                    // subTabLayout.getID().equals(source).
                    fa.setSource(subTabLayout.getID());
                }
                if (isRightToLeft(context))
                {
                  // In right-to-left order, "." goes to the nearest visible subtab before the
                  // selected one, and "," to the first visible one after it.
                  if ((i < selectedIndex) && (!isSubTabHidden(bean, i)) && (i > nextKeyIdx))
                  {
                    nextKeyIdx = i;
                  }
                  else if ((i > selectedIndex) && (!isSubTabHidden(bean, i)) && (after == false))
                  {
                    prevKeyIdx = i;
                    after = true;
                  }
                }
                else
                {
                  // In left-to-right order, "." goes to the first visible subtab after the
                  // selected one, and "," to the nearest visible one before it. Example: with all
                  // 5 visible and 2 selected, "," lands on 1 and "." on 3.
                  if ((i > selectedIndex) && (!isSubTabHidden(bean, i)) && (before == false))
                  {
                    nextKeyIdx = i;
                    before = true;
                  }
                  else if ((i < selectedIndex) && (!isSubTabHidden(bean, i)) && (i > prevKeyIdx))
                  {
                    prevKeyIdx = i;
                  }

                }

            }
        }
                
        for (int i = 0; i < childCount1 && i < childCount2; i++)
        {
          LinkBean subTabLink = subTabs.getLink(i);

          // Both branches assign the keys in the same way, because the direction was already
          // handled when the indexes were chosen. The selected subtab never receives a key, so an
          // index still equal to selectedIndex gets none.
          if(isRightToLeft(context))
          {
            if ((i == nextKeyIdx) && (i != selectedIndex))
              subTabLink.setAttributeValue(ACCESS_KEY_ATTR, ".");
            else if ((i == prevKeyIdx) && (i != selectedIndex))
              subTabLink.setAttributeValue(ACCESS_KEY_ATTR, ",");
          }
          else
          {
            if ((i == nextKeyIdx) && (i != selectedIndex))
              subTabLink.setAttributeValue(ACCESS_KEY_ATTR, ".");
            else if ((i == prevKeyIdx) && (i != selectedIndex))
              subTabLink.setAttributeValue(ACCESS_KEY_ATTR, ",");
          }
        }


        
        //in case there are more subTabBeans than links, turn them off
        for (int i = Math.min(childCount1, childCount2); i < childCount1; i++)
        {
            ((OAWebBean)subTabLayout.getIndexedChild(i)).setRendered(false);
        }

        // The hidden field is refreshed after each reset so that the next request posts the index
        // displayed now.
        updateHiddenSelectedIdx(context, bean);
    }
        
    /**
     * Creates the subtab links and the hidden fields and marks the bean as prepared.
     */
    public void prepareForRendering(OAPageContext context, OAWebBean bean)
    {
        OASubTabLayoutBean subTabLayout = (OASubTabLayoutBean)bean;
        displaySubTab(context, bean);

        initializeHiddenParameter(context, bean);
        subTabLayout.setAttributeValue(PREPARED_FOR_RENDERING, Boolean.TRUE);
    }
    

    /**
     * Sets the subtab bar on the layout, creating the links if needed.
     */
    protected void displaySubTab(OAPageContext context, OAWebBean bean)
    {
        OASubTabLayoutBean subTabLayout = (OASubTabLayoutBean)bean;
        
        OASubTabBarBean subTabs = (OASubTabBarBean)subTabLayout.getSubTabs();
                        
        if(subTabs == null)
        {
            subTabs = createSubTabLinks(context, bean);
        }
        
        if(subTabs != null)
        {
            subTabLayout.setSubTabs(subTabs);
            subTabs.setSelectedIndex(getSelectedIndex(context, bean));
            subTabs.setOrientation ( subTabLayout.getOrientation() );
        }
        else
        {
            subTabLayout.setSubTabs(null);
            // With no links, the stored selection becomes -1, which getSelectedIndex later turns
            // into 0.
            subTabLayout.setSelectedIndex(context, INDEX_OUT_OF_BOUND);
        }
    }

    /**
     * Create the subtab links, if none exist.
     */
    protected OASubTabBarBean createSubTabLinks(OAPageContext context, OAWebBean bean)
    {
        OASubTabLayoutBean subTabLayout = (OASubTabLayoutBean)bean;
        int size = subTabLayout.getIndexedChildCount();
        if(size == 0)
        {
            return null;
        }
        
        OASubTabBarBean subTabs = 
            (OASubTabBarBean)context.getWebBeanFactory().createWebBean(context, "SUB_TAB_BAR");
        
        OALinkBean subTabLink = null;

        for(int i = 0; i < size; i++)
        {
            UINode child =  subTabLayout.getIndexedChild(i);
            
            if(child instanceof OAWebBean)
            {
                OAWebBean subTab = (OAWebBean) child;
                String text = subTab.getLabel();
                if (text != null && !"".equals(text))
                {
                    //create the linkbean
                    subTabLink = (OALinkBean)context.getWebBeanFactory().createWebBean(context, "LINK_BEAN");
                    subTabLink.setText(text);
                    //this is to avoid linkbean rendering error.
                    //Linkbean first checks "action" attribute of parent (i.e. this subtab)
                    //and it fails if action is empty.
                    subTabLink.setDestination("#");          
                    
                    //set the default value. Later, the value will be correct.
                    subTabLink.setAttributeValue(OA_HIDE_SUBTAB,Boolean.TRUE);
                    subTabs.addLink(subTabLink);
                }
                else 
                {
                     // A child without a label gets no link and is removed. size and i step back
                     // so the next child is not skipped. In developer mode the first removal
                     // throws.
                     subTabLayout.removeIndexedChild(i);
                     size--;
                     i--;
                     if (context.isDeveloperMode())
                     {
                        throw new OAException("FND", 
                                              "OAFND_SUBTAB_PROMPT_MISSING");
                     }
                }
            }                
        }
        // The bar is returned only if at least one link was created; otherwise the result is null.
        return (( subTabLink == null ) ? null : subTabs );
        
    }

    /**
     * Creates the javascript that submits the form with the given subtab index.
     */
    protected String createTargetURL(OAPageContext context, OAWebBean bean, int index)
    {
        OASubTabLayoutBean subTabLayout = (OASubTabLayoutBean)bean;
        String autoSubmitStr = 
            ((subTabLayout.isUnvalidated() )? "0" : "1");
        
        String serverValidateStr = 
            ((subTabLayout.isServerUnvalidated())? "0" : "1");

        String formSubmitName = context.getFormSubmitName();

        StringBuilder js = new StringBuilder();
        // Example with validation on for both flags and index 2:
        // javascript:submitForm('<form>',1,{'serverValidate':'1','_OA_SUB_TAB_INDEX':'2'});return
        // false.
        js.append("javascript:submitForm('");
        js.append(formSubmitName);
        js.append("',");
        js.append(autoSubmitStr);
        js.append(",{'serverValidate':'");
        js.append(serverValidateStr);
        js.append("','");
        js.append(OA_SUB_TAB_INDEX);
        js.append("':'");
        js.append(index);
        js.append("'});return false");
        return js.toString();

    }

    /**
     *  Initialize a FORM_PARAMETER_BEAN and HIDDEN_BEAN
     */
    protected void initializeHiddenParameter(OAPageContext context, OAWebBean bean)
    {
      //prepare hidden fields.  
      OAFormParameterBean par = 
      (OAFormParameterBean)context.getWebBeanFactory().
      createWebBean(context, "FORM_PARAMETER_BEAN");
      
      par.setName(OA_SUB_TAB_INDEX);
      
      OAFormValueBean hiddenValue = 
      (OAFormValueBean)context.getWebBeanFactory().
      createWebBean(context, "HIDDEN");
      
      // updateHiddenSelectedIdx and the PPR targets find this field by this fixed name.
      hiddenValue.setUINodeName(HIDDEN_SUBTAB_UINODENAME);
      hiddenValue.setID(HIDDEN_SUBTAB_UINODENAME);
      hiddenValue.setName(HIDDEN_SUBTAB_INDEX);
      hiddenValue.setValue(context, 
                           IntegerUtils.getInteger(getSelectedIndex(context, bean)));
      
      OAFormBean form = (OAFormBean)context.findFormBean("DefaultFormName");
      // Every subtab layout shares one hidden field with a fixed ID. The pair is added to
      // "DefaultFormName" only once, and is skipped if that form is missing.
      if(form != null &&
      (form.findIndexedChild( HIDDEN_SUBTAB_UINODENAME) == null) )
      {
        form.addIndexedChild(par);
        form.addIndexedChild(hiddenValue);
      }
    }    

    /**
     * Returns the selected subtab index, skipping hidden subtabs.
     */
    public int getSelectedIndex(OAPageContext context, OAWebBean bean)
    {
        OASubTabLayoutBean subTabLayout = (OASubTabLayoutBean)bean; 
        OASubTabBarBean subTabs=  (OASubTabBarBean)subTabLayout.getSubTabs();
        Integer selectedIndex = getSelectedIndexInternal(context, bean);
        int index = ((selectedIndex != null)? selectedIndex.intValue() : INDEX_OUT_OF_BOUND);
        
        // A missing or negative stored index falls back to DEFAULT_INDEX (0).
        if (index == INDEX_OUT_OF_BOUND || index < 0 )
        {
            index = DEFAULT_INDEX;
        }
        // A hidden selection moves to the first visible subtab. If at least one child exists and
        // all are hidden, the loop leaves index at -1.
        if(isSubTabHidden(bean, index))
        {
            for(int i = 0; i < subTabLayout.getIndexedChildCount(); i++)
            {
                index = INDEX_OUT_OF_BOUND;
                if(!isSubTabHidden(bean, i))
                {
                    index = i;
                    break;
                }
            }
        }

        // The index is clamped to the last link and written back to session and bean. For example,
        // a stored 5 with 3 links becomes 2. In developer mode the clamped value is still stored
        // before the exception is thrown.
        if (subTabs != null && index > (subTabs.getIndexedChildCount() - 1) )
        {
            index = subTabs.getIndexedChildCount() - 1;
            subTabLayout.setSelectedIndex(context, index);
            if (context.isDeveloperMode())
            {
                throw new OAException("FND", 
                                      "OAFND_SUBTAB_INDEXOUTOFBOUND");
            }
        }
        
        return index;
    }
    
    public int getLastSelectedIndex(OAPageContext context, OAWebBean bean)
    {
        int index = -1;
        // -1 means no hidden index was posted. Non-numeric text throws NumberFormatException.
        if(context.getParameter(HIDDEN_SUBTAB_INDEX) != null)
        {
            index = Integer.parseInt(context.getParameter(HIDDEN_SUBTAB_INDEX));
        }
        
        return index;
    }
    
    public boolean isSubTabClicked(OAPageContext context, OAWebBean bean)
    {
        OASubTabLayoutBean subTabLayout = (OASubTabLayoutBean)bean;
        String index = context.getParameter(OA_SUB_TAB_INDEX);
        String source = context.getParameter("source");

        // This is the same test as in processFormData: a non-blank index from this layout or one
        // of its links.
        return (index != null && !"".equals((index.trim())) && 
                (subTabLayout.getID().equals(source) ||
                 hasLink(subTabLayout, source, context)));
    }

    private int correctCurrentSelectedIdx(OAPageContext context, OAWebBean bean)
    {
        // Take the current selected index from the hidden field when present.
        
        OASubTabLayoutBean subTabLayout = (OASubTabLayoutBean)bean;
        
        // A posted hidden index takes precedence over the stored one. It is stored, and the
        // children are reset, when the two differ.
        String idxStr = context.getParameter(HIDDEN_SUBTAB_INDEX);

        //The idxStr is null when current Layout serves as a standalone bean.
        //So using original logic
        if(idxStr == null || "".equals(idxStr.trim()))
        {
            return getSelectedIndex(context, bean);
        }

        int idx = Integer.parseInt(idxStr);
        int curIdx = getSelectedIndex(context, bean);

        if(idx == curIdx)
        {
            return curIdx;
        }
        else
        {
            //update the index.
            subTabLayout.setSelectedIndex(context, idx);
            resetDisplayChildren(context, bean);
            return idx;
        }
    }
    
    private void updateHiddenSelectedIdx(OAPageContext context, OAWebBean bean)
    {
        Integer selectedIndex = IntegerUtils.getInteger(getSelectedIndex(context, bean));

        // Update the value of the hidden bean with the new selected index.
        OAFormValueBean hiddenBean =
            (OAFormValueBean)context.getRootWebBean().findChildRecursive(HIDDEN_SUBTAB_UINODENAME);
        if (hiddenBean != null)
            hiddenBean.setValue(context, selectedIndex);
    }
    
    /**
     * Returns whether or not the specified subtab is in page refresh mode.
     * @return boolean indicates if the the specified SUBTAB is in page refresh mode
     */
    protected boolean isInFullPageRefreshMode(OAWebBean bean)
    {
    	// Only the value "subtabFormSubmissionMode" turns on full page refresh mode. Every other
    	// value, including the default, means redirect mode.
    	return "subtabFormSubmissionMode".equals(bean.getAttributeValue(MODE_ATTR));
    }

    public void setSelectedIndex(OAPageContext context, OAWebBean bean, Integer index)
    {
        // Both the session and the bean are written so that getSelectedIndexInternal returns the
        // same value whichever source it reads.
        context.putSessionValue(getKey(context, bean), index);
        bean.setAttributeValue(SELECTED_INDEX, index);
    }

    public void setSelectedIndex(OAPageContext context, OAWebBean bean, String subTabId)
    {
        boolean match = false;
        int index = 0;
        // The subtab is matched by the ID of its content child. With no match, nothing changes
        // except in developer mode, where an exception is thrown.
        for (index = 0; index< bean.getIndexedChildCount(); index++)
        {
          OAWebBean child = (OAWebBean) bean.getIndexedChild(index);
          if (subTabId != null && subTabId.equals(child.getID()))
          {
            match = true;
            break;
          }
        }
      if (match)
      {
        Integer idx = IntegerUtils.getInteger(index);
        context.putSessionValue(getKey(context, bean), idx);
        bean.setAttributeValue(SELECTED_INDEX, idx);
      } else if (context.isDeveloperMode())
      {
        throw new OAException("FND",
                              "OAFND_SUBTAB_INDEXOUTOFBOUND");
      }
    }
    
    private Integer getSelectedIndexInternal(OAPageContext context, OAWebBean bean)
    {
      // The session value takes precedence over the SELECTED_INDEX attribute on the bean. The bean
      // attribute is used only when the session has no entry.
      Integer val = 
        (Integer)context.getSessionValue(getKey(context, bean));
      if(val == null){
        val = (Integer)bean.getAttributeValue(SELECTED_INDEX);
      }
      return val;
    }
    
    /** 
     * Session key for the selected index of this subtab layout.
     */
    private String getKey(OAPageContext context, OAWebBean bean)
    {
        // The key combines the UI node name with the root region code. The same layout name under
        // different root regions therefore keeps separate selections. Example: "_OA_SUB_TAB_INDEX"
        // + "MySubTabs" + "MyPageRN".
        return ( OA_SUB_TAB_INDEX + bean.getUINodeName() + context.getRootRegionCode() );
    }
            
    /*
     *  Method to hide/unhide particular subTab 
     */
    public void hideSubTab(OAWebBean bean, int pos, boolean hide)
    {
        // Hiding is stored inverted: hiding a subtab writes Boolean.FALSE into OA_HIDE_SUBTAB, and
        // showing it writes TRUE. Every reader treats only FALSE as hidden, so a missing value
        // (null) means shown.
        Boolean val = hide ? Boolean.FALSE : Boolean.TRUE;

        OAWebBean child = (OAWebBean)bean.getIndexedChild(pos);
        child.setAttributeValue(OA_HIDE_SUBTAB, val);
    }

    public boolean isSubTabHidden(OAWebBean bean, int pos)
    {
        boolean hide = true;   
        int count1 = bean.getIndexedChildCount();

        // Positions outside the children, and a layout with no children, always count as hidden.
        // getSelectedIndex relies on this when it scans for the first visible subtab.
        if(pos < 0 || pos >= count1 || count1 < 1)
        {
            return hide;           
        }           

        OASubTabLayoutBean subTabLayout = (OASubTabLayoutBean)bean;
        OASubTabBarBean subTabs =  (OASubTabBarBean)subTabLayout.getSubTabs();
        // A position that has content but no matching link is also reported as hidden. For
        // example, with 4 content children and 3 links, position 3 is hidden.
        if( pos >= subTabLayout.getIndexedChildCount() ||
            (subTabs != null && pos >= subTabs.getIndexedChildCount() ) )
        {
            return hide;           
        }

        OAWebBean child = (OAWebBean)subTabLayout.getIndexedChild(pos);
        Object contentHideValue = child.getAttributeValue(OA_HIDE_SUBTAB);
        Object linkHideValue = Boolean.TRUE;          
        if(subTabs != null)
        {
            linkHideValue = subTabs.getLink(pos).
            getAttributeValue(OA_HIDE_SUBTAB);
        }
        
        // A subtab is hidden when either its content bean or its link carries FALSE. TRUE or null
        // on both means visible. When there is no subtab bar, linkHideValue stays TRUE, so only the content
        // bean decides.
        hide = (Boolean.FALSE.equals(contentHideValue)||
                Boolean.FALSE.equals(linkHideValue));
        return hide;
    }
    
    private void checkBeanState(OAPageContext context, OAWebBean bean)
    {
        if(context.isDeveloperMode())
        {
            OASubTabLayoutBean subTabLayout = (OASubTabLayoutBean)bean;
            OASubTabBarBean subTabs = (OASubTabBarBean)subTabLayout.getSubTabs();
            if(subTabs == null)
            {
                throw new OAException("FND", 
                                      "OAFND_SUBTAB_CHILD_MISMATCH");
            }

            int childCount1 = subTabLayout.getIndexedChildCount();
            int childCount2 = subTabs.getIndexedChildCount();
            // In developer mode the number of content children and links must be equal and at
            // least 1.
            if(childCount1 < 1 ||
               childCount2 < 1 ||
               childCount2 != childCount1 )
            {
                throw new OAException("FND", 
                                      "OAFND_SUBTAB_CHILD_MISMATCH");
            }
        }
    }
    
    private boolean isRightToLeft(OAPageContext pageContext)
    {
        // 2 is the right-to-left reading direction
        return (pageContext.getRenderingContext().getLocaleContext().getReadingDirection() == 2);
    }

    // This method handles PPR requests for subtab clicks
    
    private void handlePPREvent(OAPageContext context, OAWebBean bean)
    {
        boolean isPPRRequest = context.isPPRRequest();
       
        if(isPPRRequest && isSubTabClicked(context, bean))
        {
            OAWebBean subTabContent = (OAWebBean)
                        bean.getIndexedChild(getSelectedIndex(context,bean));
            
            OABodyBean body = ((OABodyBean)context.getRootWebBean());
            String pageOnloadEvent = body.getOnLoad();
            
            // The content of a subtab is run through processRequest lazily, on its first PPR
            // click. Subtabs already marked by processRequest, or every subtab in full page
            // refresh mode, skip this.
            if(!isInFullPageRefreshMode(bean) && !isProcessRequestCalled(subTabContent))
            {
                // The content must be rendered while its processRequest runs. It is switched off
                // again afterwards, and resetDisplayChildren decides the final state.
                subTabContent.setRendered(true);

                // Mark that processRequest is in progress
                context.putParameter("inProcessRequest", "Y");

                // set onLoad to null before performing processRequest and
                // render the body again with new onload
                body.setOnLoad(null);

                //Do processRequest for selected subtab-
                subTabContent.processRequest(context); 

                // keep the onLoad set by processRequest in a hidden field of the subtab
                String subTabLoadEvent = body.getOnLoad();
                // The body onLoad was cleared before processRequest, so any value now comes only
                // from this subtab. It is kept in the hidden FWK_SUBTAB_PPR bean inside the
                // content so that a later full-page request can add it back.
                if(subTabLoadEvent!= null)
                {
                   OAFormValueBean subTabLoadBean = new OAFormValueBean();
                   subTabLoadBean.setID("FWK_SUBTAB_PPR");
                   subTabLoadBean.setUINodeName("FWK_SUBTAB_PPR");
                   subTabLoadBean.setValue(subTabLoadEvent);
                   subTabContent.addIndexedChild(subTabLoadBean);
                }
                OAPageBean.addHiddenPKFields(context, subTabContent, (FormBean)OAWebBeanUtils.findParentByType(bean, "HTMLFORM", FormBean.class), null);

                context.removeParameter("inProcessRequest");
  
                // Restoring old pagelevel onLoad properties
                body.setOnLoad(pageOnloadEvent);

                // Add clientapi in case of PPR processRequest
                PPRHelper.addMappingsForBean(context, subTabContent, null, null);
                PPRHelper.addListeners(context);    
                
 
                // The mark stops a second PPR click on the same subtab from repeating
                // processRequest.
                setProcessRequestCalled(subTabContent);
                subTabContent.setRendered(false);
                OAPageBean.removeAndAddMACFields((OAPageContextImpl)context);
            }            
        }
        else if (!isPPRRequest)
        {
            // On a full-page request, the saved subtab onLoad is appended to the page onLoad.
            int selectedIndex = getSelectedIndex(context, bean);
            if( selectedIndex != INDEX_OUT_OF_BOUND && selectedIndex < bean.getIndexedChildCount())
            {
                OAWebBean subTabContent = (OAWebBean) bean.getIndexedChild(selectedIndex);
                OAFormValueBean pprBean = (OAFormValueBean)subTabContent.findIndexedChildRecursive("FWK_SUBTAB_PPR");

                OAWebBean body = context.getRootWebBean();

                if(pprBean != null && body instanceof OABodyBean)
                {
                  String onLoad = ((OABodyBean)body ).getOnLoad();
                  String prhOnload = pprBean.getValue();

                  if(onLoad == null || (onLoad != null && onLoad.indexOf(prhOnload) <= 0))
                  {
                    if(onLoad == null)
                    {
                      ((OABodyBean)body ).setOnLoad(prhOnload);      
                    }
                    else
                    {
                      ((OABodyBean)body ).setOnLoad(onLoad +prhOnload);      
                    }
                  }
                }
            }           

        }
        
        // Only a click on a subtab link refreshes the whole layout through PPR. Any other request
        // refreshes just the hidden index field.
        String autoSubmit = context.getParameter("_OAFSubTabLink");
            
        // Refresh the whole layout only when a subtab link was clicked
               
        if (autoSubmit != null && "true".equals(autoSubmit) )
        {
            PPRHelper.addPartialTargetsToList(context
                                           ,new String[] {bean.getID(),HIDDEN_SUBTAB_UINODENAME});    
        } 
        else
        {
            PPRHelper.addPartialTargetsToList(context, new String[] 
                                              {HIDDEN_SUBTAB_UINODENAME});   
        }            
    }
}
