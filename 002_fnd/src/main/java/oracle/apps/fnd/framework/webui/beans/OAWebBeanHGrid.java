package oracle.apps.fnd.framework.webui.beans;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.cabo.ui.AttributeKey;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.UINode;
import oracle.cabo.ui.data.tree.HGridDataProxy;

/**
 * This is an internal class used by the
 * Jdeveloper Framework Web Bean Model HGrid element.
 * Do not instantiate or use this class directly.
 *
 */
public interface OAWebBeanHGrid extends oracle.apps.fnd.framework.webui.beans.OAWebBeanTable
{
  /**
   * An RCS id
   */
  public static final String RCS_ID = "$Header: OAWebBeanHGrid.java 120.5 2005/06/26 05:32:57 builduser noship $";

  /**
   * RCS flag indicating that this version is recorded
   */
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.webui.beans");

  /**
   * @return if the expansion all nodes flag is enabled/disabled
   */
   public boolean isExpandAllEnabled();

  /**
   * Sets if the expand all node should be enabled
   * @param bEnabled
   */
   public void setExpandAllEnabled(boolean bEnabled);
  /**
   * Gets the root node text
   * @return the Text on Root Node
  */
   public String getRootNodeText();
   
/**
   * Sets the root node text to the value provided in str
   * @param str 
  */
   public void setRootNodeText(String str);
   
/**
   * @return the max no of levels to be expanded
   * for the tree automatically.
  */
   public int getAutoExpansionMaxLevels();
  
/**
   * Sets the max level. 
   * @param nLevel
  */
   public void setAutoExpansionMaxLevels(int nLevel);

  
/**
  * Gets whether breadcrumb should be rendered or not
  * @return boolean value
  */
	public boolean isBreadCrumbsEnabled();
  
/**
  * Sets whether breadcrumb should be rendered or not
  * @param bEnabled whether breadcrumb should be rendered
  */
	public void setBreadCrumbsEnabled(boolean bEnabled);
	
	
	/** 
	* Clears the cached data of this element.
	*/
	public void clearCache(OAPageContext pageContext);

	/** 
	* Clears the server side cache of this element.
	*/
	public void clearServerCache(OAPageContext pageContext);
	
	/** 
	* This method forces the client to forget the currently fetched results and fetch them again
	*/
	public void clearClientCache(OAPageContext pageContext);
	

  /**
   * Returns the value of the given attribute.
   * @param context current rendering context
   * @param key property being fetched
   * @param bFirstFetch is this property being fetched for the first time
   * @return the attribute value
   */
   public Object getAttributeValueImpl(RenderingContext context, AttributeKey key, boolean bFirstFetch);

  /**
   * @see oracle.cabo.ui.UINode#removeIndexedChild(int)
   */
   public UINode removeIndexedChild(int index);

  /**
   * @see oracle.cabo.ui.UINode#clearIndexedChildren()
   */
   public void clearIndexedChildren();

  /**
   * @see oracle.cabo.ui.UINode#setNamedChild(String, UINode)
   */
   public void setNamedChild(String name, UINode newChild);

   /**
    * Sets the node stamp of the tree.
    */
   public void setNodeStamp(UINode stamp);

   /**
     * @param pageContext The current page context.
     * @return Name of this web bean element.
     */
    public String getName(OAPageContext pageContext);

    /**
     * @return whether automatic query should occur for hgrid
     */
    public boolean isAutoQuery();

    /**
     * @param fAutoQuery flag indicating whether automatic query should occur for hgrid
     */
    public void setAutoQuery(boolean fAutoQuery);

    /**
     * Returns the path to auto-focus at initialization time
     * @return the initialFocusPath
     */
    public int[] getInitialFocusPath();

    /**
     * Sets a node path to focus at initialization time
     * @param initialFocusPath the initialFocusPath to set
     */
    public void setInitialFocusPath(int[] initialFocusPath);

    /**
     * Whether the hgrid nodes are fetched on demand.
     * @return flag indicating whether or not to perform a fetch on demand.
     */
    public boolean isFetchOnDemand();
    /**
     * Sets whether the hgrid nodes are fetched on demand. isFetchOnDemand returns the value set
     * here.
     */
    public void setFetchOnDemand(boolean fetchOnDemand);

    /**
     * Flag indicating whether the node ids are built from the primary key values.
     * @return setting to determine whether or not to aggregate pk values for the node ids
     */
    public boolean isUsePkValuesNodeId();
    /**
     * Sets whether node ids are built from the primary key values. isUsePkValuesNodeId returns the
     * value set here.
     */
    public void setUsePkValuesNodeId(boolean usePK);
    
    
    /**
     * Returns the proxy being used to service data to this HGrid.
     * @return The proxy being used to service data to this HGrid.
     */
    public HGridDataProxy getProxy();
    
    /**
     * Sets the HGrid's proxy.
     * @param proxy New Proxy
     */
    public void setProxy(HGridDataProxy proxy);
    
    /**
     * @return Returns the text of this element.
     */
    public String getText();
    
    /**
     * 
     * @param text the text of this element.
     */
    public void setText(String text);


}
