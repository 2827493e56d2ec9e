/*
 * Builds and drives a default tree bean. Creation gives the bean an ID equal to its UI node name.
 * Initialization binds its nodes to an OADataBoundValueTree. Preparation first checks the
 * request's selection parameter. It then installs either a custom proxy or a
 * ClientStateTreeDataProxy, built from state, node and selection values read from the request or
 * from values saved in the transaction and session. Preparation ends by attaching a link stamp
 * whose attributes are bound to per-node data keys. Per-level getters all funnel into
 * getAttributeAtLevel, which walks the level, child and definition beans down to a depth and reads
 * one attribute chosen by an integer code. The PREPARED_FOR_RENDERING flag, set at the end of
 * prepareForRendering, keeps processRequestAfterController from preparing the bean a second time.
 */
package oracle.apps.fnd.framework.webui;

import com.sun.java.util.collections.ArrayList;
import com.sun.java.util.collections.HashMap;

import java.util.StringTokenizer;
import java.util.regex.Pattern;

import oracle.apps.fnd.common.MessageToken;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OACommonUtils;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.nav.OADefaultTreeBean;
import oracle.apps.fnd.framework.webui.beans.nav.OALinkBean;
import oracle.apps.fnd.framework.webui.beans.nav.OATreeChildBean;
import oracle.apps.fnd.framework.webui.beans.nav.OATreeDefinitionBean;
import oracle.apps.fnd.framework.webui.beans.nav.OATreeLevelBean;
import oracle.apps.fnd.framework.webui.beans.nav.OATreeRecursiveBean;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.data.ArrayDataSet;
import oracle.cabo.ui.data.DataBoundValue;
import oracle.cabo.ui.data.DataObject;
import oracle.cabo.ui.data.tree.ClientStateTreeDataProxy;
import oracle.jbo.ViewObject;
import oracle.jbo.server.ViewRowImpl;

/**
 * Holds no instance fields, only static constants; per-tree state lives on the bean and in the
 * page context's transaction transient and session values.
 */
public class OADefaultTreeHelper extends OAWebBeanDataHelper {
    public static final String RCS_ID = "$Header: OADefaultTreeHelper.java 120.10.12020000.6 2020/09/02 15:15:31 devuser ship $";
    /**
     * Registers RCS_ID under the package name with VersionInfo when the class loads; the flag
     * simply keeps whatever recordClassVersion returns.
     */
    public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID,
                                                                                 "oracle.apps.fnd.framework.webui");

    // Constants to refer to tree definition items:
    public static final int VIEWOBJECT = 0;
    /**
     * These codes, together with the private ones below, select which attribute
     * getAttributeAtLevel returns. VIEWLINK is answered by a tree child bean, and the other public
     * codes by the tree definition bean of the level.
     */
    public static final int VIEWLINK = 1;
    public static final int URL = 2;
    public static final int IMAGE = 3;
    public static final int VIEWATTR = 4;

    /**
     * The private codes share one switch with the public codes, so every value from 0 to 15 must
     * stay distinct. TREE_CHILD_PRESENT and VL_ACCESSOR_NAME are answered by the child bean, and
     * the rest by the definition bean.
     */
    private static final int DESC             = 5;
    private static final int TREE_CHILD_PRESENT = 6;

    private static final int CHILD_TYPE_TEXT  = 7;
    private static final int CHILD_BLOCK_SIZE = 8;
    private static final int VL_ACCESSOR_NAME = 9;
    private static final int TARGET_FRAME     = 10;
    private static final int WAC              = 11;
    private static final int PCA              = 12;
    private static final int SELECTED         = 13;
    private static final int ON_CLICK         = 14;
    /**
     * The getter for this code returns the attribute as a String, while getAttributeAtLevel itself
     * returns it uncast.
     */
    private static final int TREE_LEVEL_CHILD_COUNT = 15;

    // Parameters
    public static final String TREE_SELECTION = "treeSelection";

    /**
     * Prefix of the tree's named data object; getTreeDataObjectName appends the bean ID, so ID
     * "navTree" gives "treeDataListnavTree".
     */
    private static final String TREE_DATA_LIST_OBJECT = "treeDataList";

    /**
     * Accepts zero or more digits, colons, underscores and ASCII letters.
     */
    private static String selectionParRegex = "[0-9:_a-zA-Z]*";
    /**
     * Compiled once and shared. matches() must cover the whole value, so "1_0_2" passes while
     * "1-0" or "1 0" fails.
     */
    private static Pattern selParPattern = Pattern.compile(selectionParRegex);

    /**
     * With metadata, the bean's properties (including partial-render ones, via the override below)
     * come from it; without metadata, only a UI node name is created and set.
     */
    protected OAWebBean createWebBean(OAPageContext pageContext,
                                      OAWebBeanMetaData metaData,
                                      String uiNodeName) {
        OADefaultTreeBean treeBean = new OADefaultTreeBean();

        if (metaData != null) {
            setMetaDataProperties(pageContext, treeBean,
                                  metaData, uiNodeName);
        } else {
            createAndSetUINodeName(pageContext,
                                   treeBean, uiNodeName);
        }

        // The ID mirrors the UI node name; getTreeState uses it to namespace saved parameters, and
        // getTreeDataObjectName appends it to the data object name.
        treeBean.setID(treeBean.getUINodeName());

        return treeBean;
    }

    public void initialize(OAWebBean treeWebBean, String initRegionCode) {
        super.initialize(treeWebBean, initRegionCode);
        // Marks the tree as form-submitted, so its events arrive as form posts that
        // processFormRequest handles.
        treeWebBean.setAttributeValue(FORM_SUBMITTED_ATTR, Boolean.TRUE);
        // Node data is bound to the tree bean itself and is resolved when the bean is rendered,
        // not copied here.
        treeWebBean.setAttributeValue(NODES_ATTR,
                                      new OADataBoundValueTree(treeWebBean));
    }

    // The tree bean is prepared here, where an OAPageContext is available.
    public void processRequestAfterController(OAPageContext pageContext,
                                              OAWebBean bean) {
        // The superclass runs first, so any controller-side changes are already on the bean before
        // preparation.
        super.processRequestAfterController(pageContext, bean);
        Boolean isPrepared =
            (Boolean)bean.getAttributeValue(PREPARED_FOR_RENDERING);
        // A missing flag counts as not prepared; only an explicit TRUE skips preparation.
        if ((isPrepared == null) || !isPrepared)
            ((OADefaultTreeBean)bean).prepareForRendering(pageContext);

        // Defaults partial rendering to "self" only when nothing set it, so a value from metadata
        // or a controller is kept.
        if (bean.getAttributeValue(PARTIAL_RENDER_MODE_ATTR) == null) {
            bean.setAttributeValue(PARTIAL_RENDER_MODE_ATTR, "self");
        }
    }

    public void prepareForRendering(OAPageContext pageContext,
                                    OAWebBean bean) {
        // The selection value feeds the proxy's selection state, so a value with any character
        // outside the pattern aborts the request with a severe error before a proxy is built.
        if (!isValidselectionParam(pageContext))
            throw new OAException("FND", "FND_SSO_PARAMVAL_SCAN_FAILED",
                                  null, OAException.SEVERE, null);
        
        OADefaultTreeBean treeBean = (OADefaultTreeBean)bean;        
        // A custom proxy takes priority; otherwise the proxy is rebuilt from the tree state on
        // every preparation.
        if (treeBean.getCustomTreeProxy() == null)
              setProxy(pageContext, bean);
        else
        {
          // Use the custom proxy when one was supplied.
          treeBean.setProxy(treeBean.getCustomTreeProxy());
        }
 
        // The stamp is attached after the proxy and before the flag is set, so a bean marked
        // prepared always has both.
        prepareNodeStamp(pageContext, treeBean);
        bean.setAttributeValue(PREPARED_FOR_RENDERING, Boolean.TRUE);
    }

    private void prepareNodeStamp(OAPageContext pageContext,
                                  OADefaultTreeBean treeBean) {
        // One link bean, created through the factory, serves as the stamp for every node. Its
        // attributes are bound by name to keys of each node's data, so the same bean renders
        // different text, URL and actions per node.
        OALinkBean nodeStamp =
            (OALinkBean)pageContext.getWebBeanFactory().createWebBean(pageContext,
                                                                      "LINK_BEAN");
        nodeStamp.setTextBinding("text");
        nodeStamp.setAttributeValue(ON_CLICK_ATTR,
                                    new DataBoundValue("onClick"));
        nodeStamp.setAttributeValue(DESTINATION_ATTR,
                                    new DataBoundValue("destination"));
        nodeStamp.setAttributeValue(SHORT_DESC_ATTR,
                                    new DataBoundValue("description"));
        nodeStamp.setAttributeValue(TARGET_FRAME_ATTR,
                                    new DataBoundValue("targetFrame"));
        nodeStamp.setAttributeValue(WARN_ABOUT_CHANGES,
                                    new DataBoundValue("warnAboutChanges"));
        // The ID is bound under the key named by ID_ATTR itself rather than a literal key like the
        // others.
        nodeStamp.setAttributeValue(ID_ATTR, new DataBoundValue(ID_ATTR));
        nodeStamp.setAttributeValue(PRIMARY_CLIENT_ACTION_ATTR,
                                    new DataBoundValue("primaryClientAction"));

        treeBean.setNodeStamp(nodeStamp);
    }

    /**
     * Repeats the selection check and proxy setup for form events, so event handling sees this
     * request's state and node. It builds no node stamp and sets no prepared flag.
     */
    public void processFormRequest(OAPageContext pageContext, OAWebBean bean) {
        super.processFormRequest(pageContext, bean);
        if (!isValidselectionParam(pageContext)) 
          throw new OAException("FND", "FND_SSO_PARAMVAL_SCAN_FAILED",
                                null, OAException.SEVERE, null);
        
        OADefaultTreeBean treeBean = (OADefaultTreeBean)bean;
        
        if (treeBean.getCustomTreeProxy() == null)
              setProxy(pageContext, bean);
        else
        {
          // Use the custom proxy when one was supplied.
          treeBean.setProxy(treeBean.getCustomTreeProxy());
        }
    }

    /**
     * This overload and the other page-context overloads below only delegate to the
     * RenderingContext versions, which do the level walk.
     */
    public String getDestinationURL(OAPageContext pageContext, OAWebBean bean,
                                    int index) {
        return getDestinationURL(pageContext.getRenderingContext(), bean,
                                 index);
    }

    public String getDestinationURL(RenderingContext renderingContext,
                                    OAWebBean bean, int index) {
        return (String)getAttributeAtLevel(renderingContext, bean,
                                           URL, index);
    }

    public String getDescription(OAPageContext pageContext, OAWebBean bean,
                                 int index) {
        return getDescription(pageContext.getRenderingContext(), bean, index);
    }

    /**
     *
     * This method returns the warn about changes value for a node in the tree.
     * 
     */
    public Boolean getWarnAboutChanges(RenderingContext renderingContext,
                                       OAWebBean bean, int index) 
    {
      // Read from the definition bean's WARN_ABOUT_CHANGES attribute; a non-Boolean value there
      // would fail this cast.
      return (Boolean)getAttributeAtLevel(renderingContext, bean,
                                          WAC, index);
    } 
    
    /**
     *
     * This method returns the primary client action value for a node in the tree.
     * 
     */
    public Object getPrimaryClientAction(RenderingContext renderingContext,
                                         OAWebBean bean, int index)
    {
      
      // Returned uncast, so callers get whatever object the definition bean holds.
      return getAttributeAtLevel(renderingContext, bean,
                                 PCA, index);
    }
    
    public String getDescription(RenderingContext renderingContext,
                                 OAWebBean bean, int index) {
        return (String)getAttributeAtLevel(renderingContext, bean,
                                           DESC, index);
    }

    public String getTargetFrame(RenderingContext renderingContext,
                                 OAWebBean bean, int index) {
        return (String)getAttributeAtLevel(renderingContext, bean,
                                           TARGET_FRAME, index);
    }

    public String getOnClick(RenderingContext renderingContext,
                             OAWebBean bean, int index) {
        return (String)getAttributeAtLevel(renderingContext, bean, ON_CLICK, index);
    }
    public String getImage(OAPageContext pageContext, OAWebBean bean,
                           int index) {
        return getImage(pageContext.getRenderingContext(), bean, index);
    }

    public String getImage(RenderingContext renderingContext,
                           OAWebBean bean, int index) {
        return (String)getAttributeAtLevel(renderingContext, bean,
                                           IMAGE, index);
    }

    public String getViewUsageName(OAPageContext pageContext,
                                   OAWebBean bean, int index) {
        return getViewUsageName(pageContext.getRenderingContext(), bean,
                                index);
    }

    public String getViewUsageName(RenderingContext renderingContext,
                                   OAWebBean bean, int index) {
        return (String)getAttributeAtLevel(renderingContext, bean,
                                           VIEWOBJECT, index);
    }

    public String getViewAttributeName(OAPageContext pageContext,
                                       OAWebBean bean, int index) {
        return getViewAttributeName(pageContext.getRenderingContext(),
                                    bean, index);
    }

    /**
     * Returns the level's view attribute name, possibly null. In developer mode, when the level
     * names a view usage but no attribute, it also queues a dialog message. That message names the
     * view and the tree's UI node; its VIEW_ATTR token is null.
     */
    public String getViewAttributeName(RenderingContext renderingContext,
                                       OAWebBean bean, int index) {
        String vuName = getViewUsageName(renderingContext,
                                         bean, index);
        String vaName = (String)getAttributeAtLevel(renderingContext,
                                                    bean, VIEWATTR,
                                                    index);
        // The page context may be absent for a bare rendering context; the check below then skips
        // the message.
        OAPageContext pageContext =
            OARenderingContext.getOAPageContext(renderingContext);

        if (vuName != null && vaName == null && pageContext != null &&
            pageContext.isDeveloperMode()) {
            String ui_node_name = bean.getUINodeName();
            OAException oae =
                new OAException("FND", "FND_NODEDEF_VIEW_ATTR_REQUIRED",
                                new MessageToken[] { new MessageToken("VIEW_ATTR",
                                                                      vaName),
                                                     new MessageToken("VIEW_NAME",
                                                                      vuName),
                                                     new MessageToken("ITEM_NAME",
                                                                      ui_node_name)
                });
            pageContext.putDialogMessage(oae);
        }
        return vaName;
    }

    public String getViewLinkUsageName(OAPageContext pageContext,
                                       OAWebBean bean, int index) {
        return getViewLinkUsageName(pageContext.getRenderingContext(),
                                    bean, index);
    }

    public String getViewLinkUsageName(RenderingContext renderingContext,
                                       OAWebBean bean, int index) {
        return (String)getAttributeAtLevel(renderingContext, bean,
                                           VIEWLINK, index);
    }

    public String getTreeChildPresentVOAttr(RenderingContext renderingContext,
                                            OAWebBean bean, int index) {
        return (String)getAttributeAtLevel(renderingContext, bean,
                                           TREE_CHILD_PRESENT, index);
    }


    public String getTreeChildCountVOAttr(RenderingContext renderingContext,
                                          OAWebBean bean, int index) {
        return (String)getAttributeAtLevel(renderingContext, bean,
                                          TREE_LEVEL_CHILD_COUNT, index);
    }

    /**
     * Resolves an underscore-separated path such as "2_0_3": "2" indexes the session's
     * "TREE_DATAOBJECT" ArrayDataSet, then "0" and "3" pick successive children. It returns null
     * when no such session object exists. A non-numeric token throws NumberFormatException, and an
     * empty id throws NoSuchElementException on the first nextToken.
     */
    private OATreeNodeData getNodeFromNodeID(OAPageContext pageContext,
                                             String node_id) {
        StringTokenizer stringTokens = new StringTokenizer(node_id, "_");

        ArrayDataSet rootTreeTravArray =
            (ArrayDataSet)pageContext.getSessionNamedDataObject("TREE_DATAOBJECT");
        OATreeNodeData currNode = null;
        if (rootTreeTravArray != null) {
            int index = Integer.parseInt(stringTokens.nextToken());
            currNode = (OATreeNodeData)rootTreeTravArray.getItem(index);

            // now we have the node at the first level. Loop and
            // keep on getting the nodes till the final node.
            while (stringTokens.hasMoreTokens()) {
                index = Integer.parseInt(stringTokens.nextToken());
                // Each remaining token descends one level through the current node's children.
                currNode = (OATreeNodeData)currNode.getChild(index);
            }
        }

        return currNode;
    }

    public String getChildTypeText(RenderingContext renderingContext,
                                   OAWebBean bean, int index) {
        return (String)getAttributeAtLevel(renderingContext, bean,
                                           CHILD_TYPE_TEXT, index);
    }

    public String getChildBlockSize(RenderingContext renderingContext,
                                    OAWebBean bean, int index) {
        return (String)getAttributeAtLevel(renderingContext, bean,
                                           CHILD_BLOCK_SIZE, index);
    }

    public String getVLAccessorName(RenderingContext renderingContext,
                                    OAWebBean bean, int index) {
        return (String)getAttributeAtLevel(renderingContext, bean,
                                           VL_ACCESSOR_NAME, index);
    }

    public Object getSelected(RenderingContext renderingContext,
                              OAWebBean bean, int index) {
        return getAttributeAtLevel(renderingContext, bean,
                                   SELECTED, index);
    }


    /**
     *
     * getAttributeAtLevel
     *
     *   PURPOSE :
     *     The function is useful to get the attributes
     *     of any kind of bean that the OADefaultTree uses.
     *     The tree is traversed to the level required and
     *     then the value of the attribute at that level
     *     is returned.
     */
    private String getAttributeAtLevel(OAPageContext pageContext,
                                       OAWebBean bean, int the_type,
                                       int nodeLevel) {
        // The result is cast to String, so callers may pass only codes whose attribute is a String
        // or null.
        return (String)getAttributeAtLevel(pageContext.getRenderingContext(),
                                           bean, the_type, nodeLevel);
    }

    /**
     *
     * getAttributeAtLevel
     *
     *   PURPOSE :
     *          The function is useful to get the attributes of any kind
     *          of bean that the OADefaultTree uses. The tree is traversed
     *          to the level required and then the value of the attribute
     *          at that level is returned.
     *
     */
    private Object getAttributeAtLevel(RenderingContext renderingContext,
                                       OAWebBean bean, int the_type,
                                       int nodeLevel) {
        // Used only to resolve a recursive node's ancestor node or region code during descent.
        OAPageContext pageContext =
            OARenderingContext.getOAPageContext(renderingContext);

        if (bean == null)
          return null;

        // Get the root level bean.
        OATreeLevelBean levelBean = (OATreeLevelBean)bean.getIndexedChild(0);

        // Get into the level specified by iterating over the levels
        for (int i = 0; i <= nodeLevel; i++) {
            // Each pass with i below nodeLevel descends one level. Level 0 is the root level bean,
            // so nodeLevel 2 descends twice and reads from the third level.
            int j = 0;

            // If this is not the node level then keep iterating
            // to get to the node level bean.
            if (i < nodeLevel) {
                // Scans the level's children in order and stops at the first null child. Only an
                // OATreeChildBean leads deeper, and its first child is either the next level bean
                // or a recursive reference.
                while (j < levelBean.getIndexedChildCount(renderingContext) &&
                       levelBean.getIndexedChild(renderingContext,
                                                 j) != null) {
                    OAWebBean tempBean =
                        (OAWebBean)levelBean.getIndexedChild(renderingContext,
                                                             j++);
                    // Only if it is a Child Bean navigate into it.
                    if (tempBean instanceof OATreeChildBean) {
                        // The first child of a tree child bean is either a level bean or an
                        // OATreeRecursiveBean pointing back to a level defined elsewhere.
                        OAWebBean nodeBean =
                            (OAWebBean)tempBean.getIndexedChild(0);

                        // If the node bean is a link to the Recursive Bean, then go get it from
                        // the tree beans hash sitting in the root tree bean.
                        if (nodeBean instanceof OATreeRecursiveBean) {
                            // A recursive reference is replaced by the level bean registered in
                            // the hash on the root tree bean.
                            OATreeLevelBean recursiveLevelBean = null;

                            // Get the metadata from the node bean itself and
                            // the Beans Hash from the root node bean.
                            OAWebBeanMetaData nodeMetaData =
                                (OAWebBeanMetaData)nodeBean.getAttributeValue(META_DATA_CACHE_ATTR);
                            // Looked up on the root tree bean passed in, not on the current level.
                            HashMap nodeBeansHash =
                                (HashMap)bean.getAttributeValue(TREE_BEANS_HASH_ATTR);

                            // JRAD instances are keyed by their ancestor node and others by region
                            // code; a missing hash or key leaves recursiveLevelBean null.
                            if (nodeBeansHash != null) {
                                // If it is a JRAD instance, then the look up should be with the
                                // ancestor node otherwise with the region code.
                                if (nodeMetaData.isJRADInstance())
                                    recursiveLevelBean =
                                            (OATreeLevelBean)nodeBeansHash.get(nodeMetaData.getAncestorNode(pageContext));
                                else
                                    recursiveLevelBean =
                                            (OATreeLevelBean)nodeBeansHash.get(nodeMetaData.getRegionCode(pageContext));
                            }
                            // When no level bean is found, levelBean is left as it is, so the next
                            // pass scans the same level again.
                            if (recursiveLevelBean != null)
                                levelBean = recursiveLevelBean;
                        } else {
                            levelBean =
                                    (OATreeLevelBean)tempBean.getIndexedChild(0);
                        }
                        // Only the first child bean of a level is followed, so sibling branches
                        // are never reached by this walk.
                        break;
                    }
                }
                // Intermediate levels never read attributes. If no child bean was found, descent
                // stalls on the current level.
                continue;
            }


            // This is the last level, get the attributes from the definition
            // bean. This is the def bean sitting on the level bean.
            int index = 0;
            // At the target level, any non-null child may answer. A code that a bean's type does
            // not handle falls out of its switch and scanning goes on, so VIEWLINK skips past a
            // definition bean to reach a child bean listed later.
            int children_count =
                levelBean.getIndexedChildCount(renderingContext);
            while (index < children_count) {
                OAWebBean componentBean =
                    (OAWebBean)levelBean.getIndexedChild(renderingContext,
                                                         index++);
                // A null child is skipped here, unlike the descent loop above, which stops at the
                // first null.
                if (componentBean == null)
                    continue;
                if (componentBean instanceof OATreeDefinitionBean)
                    switch (the_type) {
                    case VIEWOBJECT:
                        return (String)componentBean.getAttributeValue(renderingContext,
                                                                       VIEW_USAGE_NAME);
                    case URL:
                        return (String)componentBean.getAttributeValue(renderingContext,
                                                                       DESTINATION_ATTR);
                    case IMAGE:
                        return (String)componentBean.getAttributeValue(renderingContext,
                                                                       IMAGE_SOURCE);
                    case DESC:
                        return (String)componentBean.getAttributeValue(renderingContext,
                                                                       SHORT_DESC_ATTR);
                    case VIEWATTR:
                        return (String)componentBean.getAttributeValue(renderingContext,
                                                                       VIEW_ATTRIBUTE_NAME);
                    case CHILD_TYPE_TEXT:
                        return (String)componentBean.getAttributeValue(renderingContext,
                                                                       CHILD_TYPE_TEXT_ATTR);
                    case CHILD_BLOCK_SIZE:
                        // The block size is stored as an Integer and returned as text, so 25
                        // becomes "25" and a missing value stays null.
                        Integer intValue =
                            (Integer)componentBean.getAttributeValue(renderingContext,
                                                                     CHILD_BLOCK_SIZE_ATTR);
                        return (null == intValue) ? null : intValue.toString();
                    case TARGET_FRAME:
                        return (String)componentBean.getAttributeValue(renderingContext,
                                                                       TARGET_FRAME_ATTR);
                    case WAC:
                        // WAC, PCA, SELECTED and TREE_LEVEL_CHILD_COUNT are returned uncast, which
                        // is why this method returns Object.
                        return componentBean.getAttributeValue(renderingContext,
                                                               WARN_ABOUT_CHANGES);
                    case PCA:
                        return componentBean.getAttributeValue(renderingContext,
                                                               PRIMARY_CLIENT_ACTION_ATTR);
                    case SELECTED:
                        return componentBean.getAttributeValue(renderingContext,
                                                               SELECTED_ATTR);
                    case ON_CLICK:
                        return (String) componentBean.getAttributeValue(renderingContext, ON_CLICK_ATTR);
                        
                    case TREE_LEVEL_CHILD_COUNT:
                        return(componentBean.getAttributeValue(renderingContext, TREE_LEVEL_CHILD_COUNT_ATTR));
                    }

                else if (componentBean instanceof OATreeChildBean)
                    switch (the_type) {
                    case VIEWLINK:
                        return (String)componentBean.getAttributeValue(renderingContext,
                                                                       VIEW_USAGE_NAME);
                    case TREE_CHILD_PRESENT:
                        return (String)componentBean.getAttributeValue(renderingContext,
                                                                       TREE_CHILD_PRESENT_VO_ATTR);
                    case VL_ACCESSOR_NAME:
                        return (String)componentBean.getAttributeValue(renderingContext,
                                                                       VL_ACCESSOR_NAME_ATTR);
                    }
            }

            // No match has been found, hence return null;
            if (index >= levelBean.getIndexedChildCount(renderingContext))
                return null;
        }

        // Reached when nodeLevel is negative, since the loop body then never runs.
        return null;
    }

    /**
     * Turns the state, node and selection triple from getTreeState into the bean's data proxy; any
     * of the three may be null, for example on a first visit.
     */
    private void setProxy(OAPageContext pageContext, OAWebBean treeBean) {
        OADefaultTreeBean bean = (OADefaultTreeBean)treeBean;
        String state_num = null;
        String node_num = null;
        String selection = null;
        String[] tree_state = getTreeState(pageContext, treeBean);
        state_num = tree_state[0];
        node_num = tree_state[1];
        selection = tree_state[2];
        ClientStateTreeDataProxy treeProxy =
            new ClientStateTreeDataProxy(null, state_num /*state */,
                                         node_num /* node */,
                                         selection /* selection */);

        // Get the web bean access restricted flag.
        boolean webBeanAccessRestricted =
            isWebBeanAccessRestricted(treeBean);

        // In developer mode, restricted web-bean access is lifted across the whole tree while the
        // proxy is set.
        if (pageContext.isDeveloperMode() && webBeanAccessRestricted) {
            // Lift the web bean access restriction while the proxy is set.
            setRestrictedWebBeanAccessRecursive(pageContext, treeBean,
                                                false);
        }

        bean.setProxy(treeProxy);

        // Restore the web bean access restriction.
        if (pageContext.isDeveloperMode() && webBeanAccessRestricted) {
            // Restores the restriction by passing the saved flag, which is true on this branch.
            setRestrictedWebBeanAccessRecursive(pageContext, treeBean,
                                                webBeanAccessRestricted);
        }

    }

    /**
     * Clears the server and client caches of the tree.
     *
     * Pass the pageContext and the rootBean of the tree.
     *
     */
    public void clearCache(OAPageContext pageContext, OADefaultTreeBean rootBean) {
        // Server data is cleared first, so the proxy that clearClientCache rebuilds starts from
        // emptied view objects and cleared state.
        clearServerCache(pageContext, rootBean);
        clearClientCache(pageContext, rootBean);
    }

    /**
     * clears/resets the server side data.
     * called by clearCache method.
     */
    public void clearServerCache(OAPageContext pageContext, OADefaultTreeBean rootBean) {
        // Walks every queried row of the tree; index starts at -1, so the first row seen gets
        // index 0.
        OATreeQueriedRowEnumerator enumerator =
            new OATreeQueriedRowEnumerator(pageContext, rootBean);
        int index = -1;
        ViewObject rootViewObject = null;
        ArrayList viewObjectCache = new ArrayList();
        while (enumerator.hasMoreElements()) {
            ++index;
            ViewRowImpl currentVRI =
                (ViewRowImpl)enumerator.nextElement();
            // When the first row is null it is skipped, and the next row supplies the root view
            // object through the branch below.
            if (index == 0 && currentVRI == null) {
                // No root row; skip it.
                continue;
            } else if (index == 0 || rootViewObject == null) {
                rootViewObject = currentVRI.getViewObject();
            } else {
                // Collect the distinct view objects below the root view object.
                ViewObject vo = currentVRI.getViewObject();
                // Rows of the root view object are left out and duplicates are added once, so the
                // root view object's cache is never cleared here, only those of lower levels.
                if (vo != null && vo != rootViewObject)
                    if (!viewObjectCache.contains(vo))
                        viewObjectCache.add(vo);
            }
        }

        for (int i = 0; i < viewObjectCache.size(); i++)
            ((ViewObject)viewObjectCache.get(i)).clearCache();
        // Resets the tree's named data object by storing null under its namespaced name.
        pageContext.putNamedDataObject(getTreeDataObjectName(pageContext,
                                                             rootBean), (DataObject)null);
    }

    /**
     * clears/resets the client side data (request parameters and session data)
     * called by clearCache method.
     */
    public void clearClientCache(OAPageContext pageContext, OADefaultTreeBean rootBean) {
        // Keys are namespaced by the UI node name, which equals the ID that getTreeState uses,
        // since createWebBean sets the ID from it.
        String uiNodeName = rootBean.getUINodeName();

        // Only saved transaction and session values are removed; "source" and "selection" stay
        // saved, and the current request's parameters still apply.
        clearParameter(pageContext, "event", uiNodeName);
        clearParameter(pageContext, "state", uiNodeName);
        clearParameter(pageContext, "root", uiNodeName);
        clearParameter(pageContext, "node", uiNodeName);

        // Rebuilds the proxy, so it reflects the now-missing saved state within the same request.
        setProxy(pageContext, rootBean);
    }

    private void clearParameter(OAPageContext pageContext, String name,
                                String npn) {
        // The key is the name followed by the namespace, for example "state" and "navTree" give
        // "statenavTree".
        String nspn = name + ((npn == null) ? "" : npn);

        pageContext.removeTransactionTransientValue(nspn);
        pageContext.removeSessionValue(nspn);
    }

    /**
     * A non-empty request value wins; otherwise the saved transaction transient value is used, and
     * failing that the session value.
     */
    private String getParameter(OAPageContext pageContext, String name,
                                String id) {
        String value = null;
        value = pageContext.getParameter(name);


        String nspn = name + ((id == null) ? "" : id);
        if (value == null || "".equals(value)) {
            value = (String)pageContext.getTransactionTransientValue(nspn);
            if (value == null || "".equals(value))
                value = (String)pageContext.getSessionValue(nspn);
        } else if ((value.equals(id) && "source".equals(name)) ||
                   (!"source".equals(name))) {
            pageContext.putTransactionTransientValue(nspn, value);
            pageContext.putSessionValue(nspn, value);
        }
        return value;
    }

    /**
     * Reads only saved values and ignores the request, so another tree's event cannot change this
     * tree's state.
     */
    private String getSavedParameter(OAPageContext pageContext,
                                     String name, String id) {
        String value = null;
        String nspn = name + ((id == null) ? "" : id);
        value = (String)pageContext.getTransactionTransientValue(nspn);

        // First check the transaction transient and then the session...
        if (value == null || "".equals(value))
            value = (String)pageContext.getSessionValue(nspn);

        return value;
    }

    public String getTreeDataObjectName(OAPageContext pageContext,
                                        OADefaultTreeBean bean) {
        // A null ID yields just the prefix, so trees without IDs would share one name.
        String rootID = bean.getID();
        String finalID =
            TREE_DATA_LIST_OBJECT + ((rootID == null) ? "" : rootID);
        return finalID;
    }

    /**
     * Returns {state, node, selection}, with nulls where nothing was found.
     */
    public String[] getTreeState(OAPageContext pageContext,
                                 OAWebBean treeBean) {
        OADefaultTreeBean bean = (OADefaultTreeBean)treeBean;
        String[] tree_state = new String[3];

        // we have 3 states:
        // a) no event occurred i.e first time.
        // b) event occurred and it is not our tree
        // c) event occurred and it is our tree
        String id = bean.getID();
        // Resolving "source" also saves it when it names this tree.
        String source = getParameter(pageContext, "source", id);

        String state = null, node = null;
        String selection = null;

        if (source != null) {
            // An event on this tree reads and saves fresh values; an event elsewhere reuses this
            // tree's saved values, so its expansion survives. With no source at all, state and
            // node stay null.
            if (source.equals(id)) {
                state = getParameter(pageContext, "state", id);
                node = getParameter(pageContext, "node", id);
                selection = getParameter(pageContext, "selection", id);
            } else {
                state = getSavedParameter(pageContext, "state", id);
                node = getSavedParameter(pageContext, "node", id);
                selection = getSavedParameter(pageContext, "selection", id);
            }
        }

        // if we did not find the selection in the pageContext
        // explicitly look for unnamespaced version
        if (selection == null) {
            // This fallback reads the raw request parameter, so a tree that found no namespaced
            // selection can still pick up one posted without a namespace.
            selection = pageContext.getParameter("selection");
        }

        // set them in the tree state array
        tree_state[0] = state;
        tree_state[1] = node;

        // An empty selection becomes null, so the proxy starts with no selection.
        if ("".equals(selection))
            selection = null;
        else if (selection != null) // the rightmost _ denotes the tree id separator
            
        {
            // "1_0_2_t1" loses everything from its last underscore to give "1_0_2", and the
            // replace below turns that into "1:0:2". A value with no underscore is kept whole
            // before the replace.
            int rightMostUnderscore = selection.lastIndexOf("_");
            String selectionId = selection;
            if (rightMostUnderscore != -1) {
                selectionId = selection.substring(0, rightMostUnderscore);
            }
            selection =
                    OACommonUtils.replace(selectionId, "_", ":");
        }

        tree_state[2] = selection;

        return tree_state;
    }

    protected void setMetaDataProperties(OAPageContext pageContext,
                                         OAWebBean webBean,
                                         OAWebBeanMetaData metaData,
                                         String uiNodeName) {
        super.setMetaDataProperties(pageContext, webBean, metaData,
                                    uiNodeName);
        // Applies the partial-render settings from metadata after the superclass has set the
        // common properties.
        setPartialRenderProperties(pageContext, webBean, metaData);
    }


    // Checks that the selection parameter holds only permitted characters.
    private boolean isValidselectionParam(OAPageContext pageContext) 
    {
        // The raw, non-namespaced request parameter is checked, which is the same value
        // getTreeState falls back to.
        String paramSelection = pageContext.getParameter("selection");
        // A missing or empty selection needs no check.
        if ("".equals(paramSelection) || paramSelection == null)
        {
            return true;
        }
        return selParPattern.matcher(paramSelection).matches();
    }


}
