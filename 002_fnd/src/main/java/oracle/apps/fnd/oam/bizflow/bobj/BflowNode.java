package oracle.apps.fnd.oam.bizflow.bobj;

/**
 * Class represents a generic node in a business flow hierarchy. The
 * node can represent a component, or an itemtype
 */

public abstract class BflowNode
  implements BflowXMLConstants
{
   /**
    * This constant hides the RCS_ID inherited from BflowXMLConstants, so BflowNode.RCS_ID names
    * this file's header.
    */
   public static final String RCS_ID="$Header: BflowNode.java 120.0 2005/05/07 10:38:06 buildacct noship $";
  /**
   * Static ints for the different types of node
   */
  public static final int NODE_TYPE_BFLOW     = 1;
  public static final int NODE_TYPE_COMPONENT = 2;
  public static final int NODE_TYPE_ITEM_TYPE = 3;

  /**
   * Same value indexOf returns for a missing element, and toXML_DisplayOrder writes an order only
   * when it is zero or more.
   */
  public static final int NO_DISPLAY_ORDER = -1;

  /**
   * instance data definition
   */
  protected int       mNodeType = -1; // enumeration which describes the type of node
  /**
   * Both flow lists start empty and are never null, so callers can iterate them without a null
   * check.
   */
  protected BflowList mActiveParentFlows = new BflowList();
  protected BflowList mDisabledParentFlows = new BflowList();

  /**
   * Constructor
   */
  public BflowNode()
  {
  }

  /**
   * Accessor to get the node type of this node
   *
   * @return Returns the node type of this node. One of
   * NODE_TYPE_BFLOW, NODE_TYPE_COMPONENT, or NODE_TYPE_ITEM_TYPE
   */
  public int getNodeType()
  {
    // Stays -1 until a subclass assigns one of the NODE_TYPE values.
    return mNodeType;
  }

  /**
   * Returns the related parent flows in which this node is monitored.
   *
   * @return Returns a BflowList which represents the parent flows which
   * monitor this node.
   *
   * @see BflowList.
   */
  public BflowList getActiveParentFlows()
  {
    return mActiveParentFlows;
  }

  public BflowList getDisabledParentFlows()
  {
    return mDisabledParentFlows;
  }

  public abstract boolean isMonitored(Bflow pBflow);

  /**
   * Writes the data of this object into XML data format. Used
   * when writing the current business flow model for monitoring
   * back into the database
   *
   * @param pXML StringBuffer where the values will be appended to.
   * @param pBflow the business flow that this will be a part of.
   * (pBflow should be used to load the correct display names for the
   * components and item types).
   */
  protected abstract void toXML(StringBuffer pXML, Bflow pBflow);

  /**
   * Writes this node's zero-based position among pBflow's ordered children, e.g. the third child
   * gives <DISPLAY_ORDER>2</DISPLAY_ORDER>. Nothing is written when pBflow is null or this node is
   * not in that list.
   */
  protected void toXML_DisplayOrder(StringBuffer pXML, Bflow pBflow)
  {
    if (pBflow != null)
    {
      int displayOrder =
        pBflow.getOrderedChildren().getList().indexOf(this);

      if (displayOrder >= 0)
      {
        pXML.append(DISPLAY_ORDER_START)
            .append(displayOrder)
            .append(DISPLAY_ORDER_END);
      }
    }
  }
}
