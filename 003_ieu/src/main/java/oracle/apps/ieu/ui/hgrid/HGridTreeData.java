package oracle.apps.ieu.ui.hgrid;

import java.util.Vector;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.ieu.client.Logger;

/*
** Container class for holding the header row data in a tree structure
** This is an internal class used by HGrid
*/
public class HGridTreeData {
  public final static String RCS_ID = "$Header: HGridTreeData.java 120.0 2005/06/02 15:52:29 appldev noship $";
  public final static boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.ieu.ui.hgrid");

  /**
  * CLASS - used for debug messages
  */
  private final static String CLASS="HGridTreeData: ";
  protected Integer m_nodeID;
  protected String m_nodeLabel;
  protected String m_nodeMenuLabel;
  protected Integer m_count;
  protected int m_row;
  protected Integer m_nodePID;
  protected Integer m_nodeWeight;
  protected boolean m_hideIfEmpty = false;
  protected boolean m_isCountsShowing = false;

  /**
   * Starts with room for 10 children and grows by 10.
   */
  protected java.util.Vector m_children = new Vector(10,10);
  protected boolean m_notValid = false;

  /**
  * Internal flag to indicate collapse state of the tree node
  */
  protected boolean m_collapsed = false;


  protected HGridTreeData() {
  }

  /**
  * this is not very efficient as it does lots of object creation,
  * if used in high frequency perhaps better to use individual
  * setters.
  */
  public HGridTreeData(int id,
            String lbl, int count, int pid,
            int weight, String hideifempty,
            String notvalid) {
    // The menu label starts equal to the node label. hideifempty and notvalid must not be null,
    // since they are upper-cased.
    m_nodeID = new Integer(id);
    m_nodeLabel = lbl;
    m_nodeMenuLabel = lbl;
    m_count=new Integer(count);
    m_nodePID = new Integer(pid);
    m_nodeWeight = new Integer(weight);
    setHideIfEmpty(hideifempty);
    setNotValid(notvalid);
  }

  public Integer getNodeID() {
    return m_nodeID;
  }
  public String getNodeLabel() {
    return m_nodeLabel;
  }
  public Integer getNodePID() {
    return m_nodePID;
  }
  public Integer getNodeWeight() {
    return m_nodeWeight;
  }
  public Integer getCount() {
    return m_count;
  }

  void setNodeID(String id) {
    // The string setters parse with new Integer(String), which throws NumberFormatException on
    // non-numeric text.
    m_nodeID=new Integer(id);
  }
  void setNodePID(String pid) {
    m_nodePID=new Integer(pid);
  }
  void setNodeLabel(String label) {
    m_nodeLabel=label;
  }
  void setNodeWeight(String weight) {
    m_nodeWeight=new Integer(weight);
  }
  void setCount(String count) {
    m_count=new Integer(count);
  }
  void setRow(int rownum) {
    m_row=rownum;
  }
  int getRow() {
    return m_row;
  }
  void addChild(HGridTreeData child) {
    m_children.addElement(child);
  }
  public Vector getChildren() {
    return m_children;
  }

  void setHideIfEmpty(String val) {
    // Only "Y", in either case, sets the flag; any other text clears it.
    if (val.toUpperCase().equals("Y")) m_hideIfEmpty=true;
    else m_hideIfEmpty=false;
  }

  void setNotValid(String val) {
    if (val.toUpperCase().equals("Y")) m_notValid=true;
    else m_notValid=false;
  }
  public String toString() {
    // Returns a single space when the ID, parent ID, count or weight is null.
    try{
        return m_nodeID.toString() +" "+m_nodePID.toString() +" "+m_nodeLabel+" "+m_count.toString() +" "+
            m_nodeWeight.toString()+" "+m_hideIfEmpty+" "+m_notValid;
    }
    catch(NullPointerException e){
        return new String(" ");
    }
  }
  public boolean isRootNode( ) {
    // A null or zero parent ID marks a root.
    return ( (m_nodePID == null) || (m_nodePID.intValue() == 0) );
  }

  public int hashCode ( ) {
    // Unboxes the node ID, so a node built by the no-argument constructor throws
    // NullPointerException here.
    return m_nodeID;
  }

  /**
   * Equality compares node IDs only; parent IDs are not compared. An argument that is not an
   * HGridTreeData, or one with a null node ID, yields false through the caught exception.
   */
  public boolean equals(Object other)
  {
      if( other == null )
          return false;
    try
    {
        return ( ((HGridTreeData)other).m_nodeID.equals(m_nodeID) );
    }
    catch(Exception e)
    {
        return( false );
    }
  }

  /**
   * This overload is chosen at compile time, and only when the argument's static type is Integer.
   * It is true when pid matches this node's parent ID.
   */
  public boolean equals(Integer pid){
      if( pid == null )
          return false;
    try
    {
        return pid.equals(m_nodePID);
    }
    catch(Exception e)
    {
        return( false );
    }
  }

  public boolean getCollapsedState() {
    return m_collapsed;
  }

  public void setCollapsedState(boolean state) {
    m_collapsed = state;
    Logger.writeLog(CLASS,
            "Setting collapse state to: "+state+" on node: "+ getNodeLabel());
  }

  public void setCountsShowing(boolean state) {
    m_isCountsShowing = state;
  }

  public boolean getCountsShowing() {
    return m_isCountsShowing;
  }

  public void setNodeMenuLabel(String label) {
    m_nodeMenuLabel = label;
  }
  public String getNodeMenuLabel() {
    return m_nodeMenuLabel;
  }

}
