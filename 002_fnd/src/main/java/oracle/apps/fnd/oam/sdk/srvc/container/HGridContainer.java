/*
 * Holds the state of a hierarchical grid: nodes by key, the keys that can be expanded, each node's
 * expanded or collapsed state, and the selected keys. Nodes are registered with addNode. After
 * that, the bulk expand and collapse calls act only on keys that were added as expandable.
 */
package oracle.apps.fnd.oam.sdk.srvc.container;

import java.util.ArrayList;
import java.util.Hashtable;

public class HGridContainer
{
  public static final String RCS_ID = "$Header: HGridContainer.java 120.0 2005/05/07 10:30:59 appldev noship $";
  
  private static final String clNm = "oaossc.HGridContainer";
  private static final boolean DEBUG = false;

  private Hashtable      m_allNodes;
  private ArrayList      m_expandableNodeKeys;
  private ArrayList      m_selectedKeys;
  private Hashtable      m_nodesExpandState;
  

  public HGridContainer() 
  {
      m_allNodes           = new Hashtable();
      m_expandableNodeKeys = new ArrayList();
      m_selectedKeys       = new ArrayList();
      m_nodesExpandState   = new Hashtable();
  }
  

  /**
   * Putting an existing key replaces its node, but an expandable key added twice appears twice in
   * the expandable list.
   */
  public void addNode(Object key, Object node, boolean isExpandable)
  {
      m_allNodes.put(key, node);
      if(isExpandable)
        m_expandableNodeKeys.add(key);
  }

  
  public Object getNode(Object key)
  {
    return m_allNodes.get(key);
  }
  
 
  public void setNodeExpanded(Object key)
  {
    m_nodesExpandState.put(key, "expanded");
  }
  

  public void setNodeCollapsed(Object key)
  {
    m_nodesExpandState.put(key, "collapsed");
  }


    /**
     * Each expandable key is cast to String, so these bulk calls need every expandable key to be a
     * String or they throw ClassCastException.
     */
    public void setAllNodeCollapsed()
    {
      int size                = m_expandableNodeKeys.size();
      
      for(int i=0;i<size;i++) 
        setNodeCollapsed((String)m_expandableNodeKeys.get(i));
    }


    public void setAllNodeExpanded()
    {
      int size                = m_expandableNodeKeys.size();
      
      for(int i=0;i<size;i++) 
        setNodeExpanded((String)m_expandableNodeKeys.get(i));
    }


  /**
   * Keys never set by setNodeExpanded or setNodeCollapsed return defaultState, for example
   * "collapsed" if the caller passes that.
   */
  public String getExpandedState(Object key, String defaultState)
  {
    String state                = (String)m_nodesExpandState.get(key);
    
    if(state == null)
      state = defaultState;
      
    return state;
  }
  
  
  /**
   * The key argument is ignored. The caller receives the internal list itself, so changes to it
   * change this container.
   */
  public ArrayList getExpandableNodeList(Object key)
  {
    return m_expandableNodeKeys;
  }  
  
  
  /**
   * Keeps the selection free of duplicates and returns false when the key was already selected.
   */
  public boolean addToSelectedKeys(Object key)
  {
    boolean  success = false;
    
    if(!m_selectedKeys.contains(key))
    {
      m_selectedKeys.add(key);
      success = true;
    }
    
    return success;
  }
  
  
  /**
   * Returns false when the key was not selected. Matching uses equals, and only the first equal
   * entry is removed.
   */
  public boolean removeFromSelectedKeys(Object key)
  {
    boolean  success = false;
    
    if(m_selectedKeys.contains(key))
    {
      m_selectedKeys.remove(key);
      success = true;
    }
    
    return success;
  }


  public boolean hasInSelectedKeys(Object key)
  {
    return m_selectedKeys.contains(key);
  }
  
  
  public ArrayList getSelectedKeys()
  {
    return m_selectedKeys;
  }
}
