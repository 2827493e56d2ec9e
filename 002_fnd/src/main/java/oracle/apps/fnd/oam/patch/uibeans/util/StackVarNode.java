package oracle.apps.fnd.oam.patch.uibeans.util;

import java.util.Hashtable;

/**
 * Implementation helper class for StackVar
 */
class StackVarNode
{
  public final static String   RCS_ID = "$Header: StackVarNode.java 120.0 2005/05/07 10:27:24 appldev noship $";

  boolean inherit = true;
  private StackVarNode root = null;
  private StackVarNode parent = null;
  private Hashtable map = null;

  public StackVarNode ()
  {
  }

  /**
   * It is the responsibility of the caller to ensure the root var is only
   * set once.
   */
  public void setRoot ()
  {
    // Only the root gets a map here; other nodes receive one from becomeChild.
    map = new Hashtable ();
    root = this;
  } // public void setRoot ()

  void setAttribute (Object key, Object value)
  {
    map.put (key, value);
  } // package void setAttribute (Object, Object)

  Object getAttribute (Object key)
  {
    // A value stored as null would count as absent and fall through to the parent, but Hashtable
    // refuses null values.
    Object value = map.get (key);
    if (value != null) return value;

    if (inherit && (parent != null)) return parent.getAttribute (key);
    return null;
  } // package Object getAttribute (Object)

  /**
   * Depart the current node, and "become" its parent.  This happens so
   * transparently that child nodes need not update their parent pointers.
   */
  void becomeParent ()
  {
    // Requires a parent, so it must not be called on the root.
    StackVarNode n = parent;

    // becomeChild moved the root pointer to the parent node. Restore it when returning to the
    // outermost scope.
    if (root == n) root = this;
    inherit = n.inherit;
    parent = n.parent;
    map = n.map;
  } // package void becomeParent ()

  void becomeChild ()
  {
    // The current scope's state moves into a new parent node, so this object stays the thread's
    // entry while becoming the new inner scope.
    StackVarNode n = new StackVarNode ();

    // -- ensure states are consistant
    if (root == this) root = n;
    n.root = root;
    n.inherit = inherit;
    n.parent = parent;
    n.map = map;

    // -- transform "this" into a child, ensuring all the states are consistant

    // this one always inherits from its parent
    inherit = true;
    // the parent of this node is the newly minted one (with same state)
    parent = n;
    // this node is now a new scope
    map = new Hashtable ();
  } // package void becomeChild ()

  boolean isRoot ()
  {
    return this == root;
  } // package boolean isRoot ()

  StackVarNode getRoot ()
  {
    return root;
  } // package StackVarNode getRoot ()

  StackVarNode getParent ()
  {
    return parent;
  } // package StackVarNode getParent ()
} // class StackVarNode
