package oracle.apps.fnd.framework.webui.beans.nav;

import com.sun.java.util.collections.HashMap;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.webui.OADefaultTreeHelper;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.OAWebBeanConstants;
import oracle.apps.fnd.framework.webui.OAWebBeanHelper;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.OAWebBeanData;
import oracle.bali.share.util.BooleanUtils;
import oracle.bali.share.util.IntegerUtils;
import oracle.cabo.ui.AttributeKey;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.UINode;
import oracle.cabo.ui.data.tree.TreeDataProxy;

/**
 * Default Tree Implementation
 * Creates a default tree structure implementation for the caller.
 * The tree is in auto query mode unless that flag is turned off.
 */
public class OADefaultTreeBean extends OATreeBean
  implements OAWebBeanData, OAWebBeanConstants
{
  public static final String RCS_ID="$Header: OADefaultTreeBean.java 120.8.12020000.2 2013/08/08 08:29:56 dev02 ship $";
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID,"oracle.apps.fnd.framework.webui.beans.nav");

  //------------------------------------------------------------------------------------
  // Structors
  //------------------------------------------------------------------------------------

  /**
   * Constructor
   */
  public OADefaultTreeBean()
  {
    // super(true) selects the parent's specializing constructor instead of its public one. The
    // bean is then initialized here with this class's helper and the "DEFAULT_TREE_BEAN" type.
    super(true);
    getWebBeanInstanceHelper().initialize(this, "DEFAULT_TREE_BEAN");
  }

  /**
   * Protected constructor used by subclasses to specialize the
   * widget bean helper.
   * NOTE: Internal framework subclass use ONLY.
   */
  protected OADefaultTreeBean(
    boolean dummy)
  {
   // no-op
  }

  //------------------------------------------------------------------------------------
  // Web Beans Helper Methods
  //------------------------------------------------------------------------------------
  // Web bean helper shared with all the web beans of this class

  private static OADefaultTreeHelper mWebBeanHelper = new OADefaultTreeHelper();

  /**
   * Returns the web bean helper responsible for this
   * web bean.
   */
  public static OAWebBeanHelper getHelper()
  {
    // This method is static, so it returns the default tree helper even where a subclass overrides
    // getWebBeanInstanceHelper.
    return mWebBeanHelper;
  }
  /**
   * Returns the web bean instance helper
   * for this web bean.
   */
  protected OAWebBeanHelper getWebBeanInstanceHelper()
  {
    // The casts to OADefaultTreeHelper in clearCache, clearServerCache, clearClientCache,
    // prepareForRendering and getTreeState depend on this method returning one. An override that
    // returns another helper type makes those casts throw ClassCastException.
    return mWebBeanHelper;
  }
   /**
   * Javabean getter method to retrieve  auto expansion of the tree levels,
   * 0 if not set.
   */
  public int getAutoExpansionMaxLevels()
  {
    Integer expansionLevel = (Integer) getAttributeValue( TREE_AUTO_EXP_MAX_LEVEL_ATTR );
    // An unset value reads 0.
    return expansionLevel == null? 0 : expansionLevel.intValue();
  }
  /**
   * Javabean setter method to set the auto expansion of the tree levels.
   */
  public void setAutoExpansionMaxLevels( int levels )
  {
    // The level is stored as an Integer, which getAutoExpansionMaxLevels casts back.
    setAttributeValue( TREE_AUTO_EXP_MAX_LEVEL_ATTR, IntegerUtils.getInteger( levels ) );
  }


  /**
   * Returns true if the tree is in auto Query mode, by default this is true.
   */
  public boolean isAutoQuery()
  {
    Boolean autoQuery =  (Boolean) getAttributeValue( TREE_AUTO_QUERY_ATTR );
    // An unset value reads true, so auto query stays on until setAutoQuery(false) is called.
    return  autoQuery != null ? autoQuery.booleanValue() : true;
  }

  /**
   * Set the auto Query mode flag to true/false.
   */
  public void setAutoQuery( boolean autoQuery )
  {
    setAttributeValue( TREE_AUTO_QUERY_ATTR, BooleanUtils.getBoolean( autoQuery ) );
  }

  /**
   * Clears any cached information of the tree.
   */
public void clearCache( OAPageContext pageContext )
{
  ((OADefaultTreeHelper)getWebBeanInstanceHelper()).clearCache( pageContext, this);
}
  /**
   * Clears the server side cached information of the tree.
   */
public void clearServerCache( OAPageContext pageContext )
{
  ((OADefaultTreeHelper)getWebBeanInstanceHelper()).clearServerCache( pageContext, this);
}


  /**
   * Clears the client side cached information of the tree.
   */
public void clearClientCache( OAPageContext pageContext )
{
  ((OADefaultTreeHelper)getWebBeanInstanceHelper()).clearClientCache( pageContext, this);
}

  /**
   * Prepares the tree for rendering through the web bean helper.
   */
  public  void prepareForRendering(OAPageContext pageContext)
  {
    ((OADefaultTreeHelper)getWebBeanInstanceHelper()).prepareForRendering(pageContext, this);
  }

  //------------------------------------------------------------------------------------
  // OAWebBeanData interface support.
  //------------------------------------------------------------------------------------

  private HashMap mBeanMap;

  /**
   * Internal framework method. Useful for adding information that the
   * javabean needs to keep track in order to be PPR compatible.
   */
  public void populatePPRMap(AttributeKey attrKey, Object value)
  {
    // The map is created lazily on first use, and a repeated key replaces the earlier value.
    if (mBeanMap == null)
    {
      mBeanMap = new HashMap(10);
    }
    mBeanMap.put(attrKey, value);
  }

  /**
   * Method to add a indexedChild by name.
   * Takes a String parameter.
   */
  public void addIndexedChild(String nodeName)
  {
    super.addIndexedChild(getWebBeanInstanceHelper().addIndexedChild(this, nodeName));
  }
  /**
   * Method to add a indexedChild with or without a name.
   * Takes a UINode parameter.
   */
  public void addIndexedChild(UINode node)
  {
    // The helper runs before the superclass adds the node, the same order as the other add, remove
    // and setNamedChild methods.
    getWebBeanInstanceHelper().addIndexedChild(this, node);
    super.addIndexedChild(node);
  }

  /**
   * Method to add a indexedChild under the index
   * position.
   * Takes a integer and a UINode parameter.
   */
  public void addIndexedChild(int index, UINode node)
  {
    getWebBeanInstanceHelper().addIndexedChild(this, index, node);
    super.addIndexedChild(index, node);
  }

  /**
   * Method to create a label for the given bean.
   * Takes an OAWebBean and a String parameter.
   */
  public OAWebBean createLabel(OAWebBean beanToBeLabelledBy, String promptKey)
  {
    return getWebBeanInstanceHelper().createLabel(beanToBeLabelledBy, promptKey);
  }

  /**
   * Method to create a label for this bean.
   * Takes a String parameter.
   */
  public OAWebBean createLabel(String promptKey)
  {
    return getWebBeanInstanceHelper().createLabel(this, promptKey);
  }

  /**
   * Method to find an indexedChild of the given parent by id,
   * searching recursively.
   */
  public OAWebBean findIndexedChild(OAWebBean parentCompnt, String nodeId)
  {
    // This searches the subtree of parentCompnt, not of this bean, so parentCompnt must not be
    // null.
    return parentCompnt.findIndexedChildRecursive(nodeId);
  }
  /**
   * Method to find a indexedChild by id among the indexed children of this node.
   * Takes a String parameter.
   */
  public OAWebBean findIndexedChild(String nodeId)
  {
    // This looks only at direct indexed children; findIndexedChildRecursive searches deeper.
    return getWebBeanInstanceHelper().findIndexedChild(
                    getIndexedNodeList(), nodeId);
  }
  /**
   * The child in the subtree is found by its id.
   * NOTE:Expects id parameter to be a String.
   */
  public OAWebBean findChildRecursive(String id)
  {
    return getWebBeanInstanceHelper().findChildRecursive(
                       this,id);
  }
  /**
   * The child in the indexedChild subtree is found by its nodeId.
   */
  public OAWebBean findIndexedChildRecursive( String nodeId)
  {

    return getWebBeanInstanceHelper().findIndexedChildRecursive(
                    getIndexedNodeList(), nodeId);
  }

  /**
   * This method takes in the Attributekey objects and returns
   * an Object associated with those key.
   */
  public Object getAttributeValueImpl(RenderingContext cxt, AttributeKey param, boolean getUnMutated)
  {
    return getWebBeanInstanceHelper().getAttributeValueImpl( cxt, this, getAttributeMap(), param, getUnMutated);
  }
  /**
   * This method takes in the Attributekey objects and sets the
   * attributes in the regions AttributeMap.
   */
  public void setAttributeValue(AttributeKey param, Object value)
  {
    // The flag passed to getAttributeMap is true only for a non-null value.
    getWebBeanInstanceHelper().setAttributeValue(
                this, getAttributeMap((value != null)), param, value);
  }

  /**
   * Retrieves the value of the dataAttributeName.
   */
  public String getDataAttributeName()
  {
    return getWebBeanInstanceHelper().getDataAttributeName(this);
  }
  /**
   * Returns the name of the data object used by this javabean.
   */
  public String getDataObjectName()
  {
    return getWebBeanInstanceHelper().getDataObjectName( this);
  }
  /**
   * Method to handle the processing of the request.
   */
  public void processRequest(OAPageContext pageContext)
  {
    getWebBeanInstanceHelper().processRequest(pageContext,  this);
  }
  /**
   * Method to handle the processing of form data.
   */
  public void processFormData(OAPageContext pageContext)
  {
    getWebBeanInstanceHelper().processFormData(pageContext,  this);
  }
  /**
   * Method to handle the processing of a form submit request.
   */
  public void processFormRequest(OAPageContext pageContext)
  {
    getWebBeanInstanceHelper().processFormRequest(pageContext,  this);
  }
  /**
   * Method to handle the finalization of the request.
   */
  public void finalizeRequest(OAPageContext pageContext)
  {
    getWebBeanInstanceHelper().finalizeRequest(pageContext,  this);
  }
   /**
    * Method to remove the indexed child.
    */
   public UINode removeIndexedChild( int index)
   {
     // The helper runs while the child is still at index, before the superclass removes it and
     // returns it.
     getWebBeanInstanceHelper().removeIndexedChild( this, index);
     return super.removeIndexedChild( index);
   }

  /**
   * Method to set a named child.
   * Takes a String and a UINode parameters.
   */
  public void setNamedChild(String nodeName, UINode bean)
  {
    getWebBeanInstanceHelper().setNamedChild(this, nodeName, bean);
    super.setNamedChild(nodeName, bean);
  }

  public final boolean isUserCustomizable()
  {
    return resolveBoolean((Boolean)getAttributeValue(USER_CUSTOMIZABLE));
  }

  public final void setUserCustomizable(boolean userCustomizable)
  {
    setAttributeValue(USER_CUSTOMIZABLE, BooleanUtils.getBoolean(userCustomizable));
  }

  public final String getCustomizationCode()
  {
     return (String)getAttributeValue(CUSTOMIZATION_CODE);
  }

  public final String getCustomizationApplicationId()
  {
     return (String)getAttributeValue(CUSTOMIZATION_APPLICATION_ID);
  }

  public final void setCustomization(String customizationCode, String customizationAppId)
  {
     setAttributeValue(CUSTOMIZATION_CODE, customizationCode);
     setAttributeValue(CUSTOMIZATION_APPLICATION_ID, customizationAppId);
  }


  /**
   * Allows providing a custom Tree model instead of the default one.
   */
  public void setCustomTreeProxy(TreeDataProxy dp)
  {
    // The proxy is held by reference, and passing null removes the custom proxy.
    mCustomTreeProxy = dp;
  }

  /**
   * @return the TreeDataProxy provided by calling setCustomTreeProxy(). It returns
   * null in case TreeDataProxy has not been set.
   */
  public TreeDataProxy getCustomTreeProxy()
  {
    return mCustomTreeProxy;
  }

  /**
   * Returns the tree state information as an array of strings.
   *
   */
  public String[] getTreeState(OAPageContext pageContext)
  {
    return ( (OADefaultTreeHelper) getWebBeanInstanceHelper()).getTreeState(pageContext, this);
  }
  /*
   * Returns the id of the tree node at the given index, built from this
   * bean's name and the index, or null for index 0.
   */

  public String getTreeNodeId(int index)
  {
    // Index 0 returns null and leaves the unique-id flag untouched. Any other index, negative ones
    // included, sets the flag on every call and returns the name plus the index: name "tree1" with
    // index 3 gives "tree1:3", and an unset name gives "null:3".
    if (index != 0)
    {
      // we are setting this to be true so that we will have a unique Id.
      setAttributeValue(_GENERATE_UNIQUE_ID,Boolean.valueOf(true));
      return getUINodeName()+":"+index;
    }
    return null;
  }
  /**
   * Stays null until setCustomTreeProxy is called, and getCustomTreeProxy returns null until then.
   */
  private TreeDataProxy mCustomTreeProxy = null;
}
