/*
 * Keeps RedBlackNodes in key order, with one shared black sentinel standing in for every leaf so
 * the balancing code can read colors and parents without null checks. insert places a node as in a
 * plain search tree and then repairs colors in insertFixup. delete unlinks a node through
 * transplant and, when a black node left its place, rebalances in deleteFixup; both fixups use the
 * rotations. The rt mark set on insert is checked by delete and by the successor and predecessor
 * walks.
 */
package oracle.apps.fnd.util;

import java.io.Serializable;

/**
 * A red-black tree of RedBlackNodes ordered by their keys (compared through
 * oracle.apps.fnd.util.Comparable). Several nodes may hold equal keys; they are told apart by
 * their data. A node belongs to one tree at a time; its rt field names that tree.
 */
public class RedBlackTree implements Serializable
{
  static final boolean RED = true;
  static final boolean BLACK = false;

  /**
   * Sentinel standing for every empty child and for the root's parent. Always black.
   */
  private final RedBlackNode nil;
  private RedBlackNode root;
  private int size = 0;

  public RedBlackTree()
  {
    nil = new RedBlackNode();
    nil.color = BLACK;
    nil.left = nil;
    nil.right = nil;
    nil.parent = nil;
    root = nil;
  }

  public boolean isEmpty()
  {
    return root == nil;
  }

  public int size()
  {
    return size;
  }

  /**
   * Inserts the node. A node whose key equals existing keys goes after them.
   */
  public void insert(RedBlackNode z)
  {
    RedBlackNode y = nil;
    RedBlackNode x = root;
    // Ties go right, so a node whose key equals an existing key lands after it in key order, and
    // searchAsLowerBound later finds the earliest of them.
    while (x != nil)
    {
      y = x;
      if (z.key.compareTo(x.key) < 0)
        x = x.left;
      else
        x = x.right;
    }
    z.parent = y;
    if (y == nil)
      root = z;
    else if (z.key.compareTo(y.key) < 0)
      y.left = z;
    else
      y.right = z;
    z.left = nil;
    z.right = nil;
    // A new node starts red so no path's black count changes; only a red parent can break the
    // rules, and insertFixup repairs that.
    z.color = RED;
    z.rt = this;
    size++;
    insertFixup(z);
  }

  /**
   * Removes the node from this tree.
   * @throws IllegalArgumentException if the node is not in this tree
   */
  public void delete(RedBlackNode z)
  {
    if (z == null || z.rt != this)
      throw new IllegalArgumentException("Node is not in this tree");
    RedBlackNode y = z;
    // Records the color of the node that actually leaves its position: z itself when it has at
    // most one child, otherwise its successor y.
    boolean yOriginalColor = y.color;
    RedBlackNode x;
    if (z.left == nil)
    {
      x = z.right;
      transplant(z, z.right);
    }
    else if (z.right == nil)
    {
      x = z.left;
      transplant(z, z.left);
    }
    else
    {
      // With two children, z is replaced by the smallest node of its right subtree. That node has
      // no left child, so it can be unlinked like a one-child node.
      y = minimum(z.right);
      yOriginalColor = y.color;
      x = y.right;
      if (y.parent == z)
      {
        // x may be the sentinel here. Its parent is set so deleteFixup can climb from it, which is
        // why the sentinel's parent is reset at the end.
        x.parent = y;
      }
      else
      {
        transplant(y, y.right);
        y.right = z.right;
        y.right.parent = y;
      }
      transplant(z, y);
      y.left = z.left;
      y.left.parent = y;
      y.color = z.color;
    }
    // Removing or moving a red node changes no path's black count, so only a black one needs the
    // fixup.
    if (yOriginalColor == BLACK)
      deleteFixup(x);
    // Clearing the links and rt detaches z, so deleting the same node again throws and
    // getSuccessor on it returns null.
    z.parent = null;
    z.left = null;
    z.right = null;
    z.rt = null;
    size--;
    // keep the sentinel clean for the next operation
    nil.parent = nil;
  }

  public RedBlackNode getMinimum()
  {
    return (root == nil) ? null : minimum(root);
  }

  public RedBlackNode getMaximum()
  {
    return (root == nil) ? null : maximum(root);
  }

  /**
   * Returns the node following the given one in key order, or null for the last node.
   */
  public RedBlackNode getSuccessor(RedBlackNode x)
  {
    if (x == null || x.rt != this)
      return null;
    if (x.right != nil)
      return minimum(x.right);
    RedBlackNode y = x.parent;
    // Climbs while x is a right child. The first ancestor reached from a left child is the next
    // node, and reaching the sentinel means x was the last.
    while (y != nil && x == y.right)
    {
      x = y;
      y = y.parent;
    }
    return (y == nil) ? null : y;
  }

  /**
   * Returns the node preceding the given one in key order, or null for the first node.
   */
  public RedBlackNode getPredecessor(RedBlackNode x)
  {
    if (x == null || x.rt != this)
      return null;
    if (x.left != nil)
      return maximum(x.left);
    RedBlackNode y = x.parent;
    while (y != nil && x == y.left)
    {
      x = y;
      y = y.parent;
    }
    return (y == nil) ? null : y;
  }

  /**
   * Returns the first node (in key order) whose key is greater than or equal to the goal, or
   * null when every key is smaller.
   */
  public RedBlackNode searchAsLowerBound(Comparable goal)
  {
    RedBlackNode x = root;
    RedBlackNode best = null;
    while (x != nil)
    {
      // Going left whenever the key is >= goal keeps the leftmost such node. With keys 3, 5, 5, 8,
      // a goal of 5 returns the first 5 and a goal of 9 returns null.
      if (x.key.compareTo(goal) >= 0)
      {
        best = x;
        x = x.left;
      }
      else
      {
        x = x.right;
      }
    }
    return best;
  }

  /**
   * Returns the node whose key equals the given key and whose data equals the given data, or
   * null when there is none.
   */
  public RedBlackNode search(Comparable key, Object data)
  {
    RedBlackNode x = searchAsLowerBound(key);
    // Equal keys sit next to each other in key order, so the walk stops at the first larger key.
    // With three nodes of key 5 holding a, b and c, a search for (5, c) checks a and b before it
    // returns c.
    while (x != null && x.key.compareTo(key) == 0)
    {
      if (data == null ? x.data == null : data.equals(x.data))
        return x;
      x = getSuccessor(x);
    }
    return null;
  }

  private RedBlackNode minimum(RedBlackNode x)
  {
    while (x.left != nil)
      x = x.left;
    return x;
  }

  private RedBlackNode maximum(RedBlackNode x)
  {
    while (x.right != nil)
      x = x.right;
    return x;
  }

  private void transplant(RedBlackNode u, RedBlackNode v)
  {
    if (u.parent == nil)
      root = v;
    else if (u == u.parent.left)
      u.parent.left = v;
    else
      u.parent.right = v;
    v.parent = u.parent;
  }

  private void leftRotate(RedBlackNode x)
  {
    RedBlackNode y = x.right;
    x.right = y.left;
    if (y.left != nil)
      y.left.parent = x;
    y.parent = x.parent;
    if (x.parent == nil)
      root = y;
    else if (x == x.parent.left)
      x.parent.left = y;
    else
      x.parent.right = y;
    y.left = x;
    x.parent = y;
  }

  private void rightRotate(RedBlackNode x)
  {
    RedBlackNode y = x.left;
    x.left = y.right;
    if (y.right != nil)
      y.right.parent = x;
    y.parent = x.parent;
    if (x.parent == nil)
      root = y;
    else if (x == x.parent.right)
      x.parent.right = y;
    else
      x.parent.left = y;
    y.right = x;
    x.parent = y;
  }

  private void insertFixup(RedBlackNode z)
  {
    while (z.parent.color == RED)
    {
      if (z.parent == z.parent.parent.left)
      {
        RedBlackNode y = z.parent.parent.right;
        // With a red uncle, making the parent and uncle black and the grandparent red fixes this
        // level, and the possible clash moves two levels up.
        if (y.color == RED)
        {
          z.parent.color = BLACK;
          y.color = BLACK;
          z.parent.parent.color = RED;
          z = z.parent.parent;
        }
        else
        {
          // With a black uncle, an inner child is first rotated to the outside, and then one
          // rotation at the grandparent ends the loop.
          if (z == z.parent.right)
          {
            z = z.parent;
            leftRotate(z);
          }
          z.parent.color = BLACK;
          z.parent.parent.color = RED;
          rightRotate(z.parent.parent);
        }
      }
      else
      {
        RedBlackNode y = z.parent.parent.left;
        if (y.color == RED)
        {
          z.parent.color = BLACK;
          y.color = BLACK;
          z.parent.parent.color = RED;
          z = z.parent.parent;
        }
        else
        {
          if (z == z.parent.left)
          {
            z = z.parent;
            rightRotate(z);
          }
          z.parent.color = BLACK;
          z.parent.parent.color = RED;
          leftRotate(z.parent.parent);
        }
      }
    }
    root.color = BLACK;
  }

  private void deleteFixup(RedBlackNode x)
  {
    // x carries one extra black. The loop pushes it upward or absorbs it with rotations, and stops
    // at the root or at a red node, which the last line blackens.
    while (x != root && x.color == BLACK)
    {
      if (x == x.parent.left)
      {
        RedBlackNode w = x.parent.right;
        if (w.color == RED)
        {
          w.color = BLACK;
          x.parent.color = RED;
          leftRotate(x.parent);
          w = x.parent.right;
        }
        // When both nephews are black, coloring the sibling red removes one black from both sides
        // and moves the extra black up to the parent.
        if (w.left.color == BLACK && w.right.color == BLACK)
        {
          w.color = RED;
          x = x.parent;
        }
        else
        {
          if (w.right.color == BLACK)
          {
            w.left.color = BLACK;
            w.color = RED;
            rightRotate(w);
            w = x.parent.right;
          }
          // When the far nephew is red, this rotation at the parent gives x's side the missing
          // black, and setting x to root ends the loop.
          w.color = x.parent.color;
          x.parent.color = BLACK;
          w.right.color = BLACK;
          leftRotate(x.parent);
          x = root;
        }
      }
      else
      {
        RedBlackNode w = x.parent.left;
        if (w.color == RED)
        {
          w.color = BLACK;
          x.parent.color = RED;
          rightRotate(x.parent);
          w = x.parent.left;
        }
        if (w.right.color == BLACK && w.left.color == BLACK)
        {
          w.color = RED;
          x = x.parent;
        }
        else
        {
          if (w.left.color == BLACK)
          {
            w.right.color = BLACK;
            w.color = RED;
            leftRotate(w);
            w = x.parent.left;
          }
          w.color = x.parent.color;
          x.parent.color = BLACK;
          w.left.color = BLACK;
          rightRotate(x.parent);
          x = root;
        }
      }
    }
    x.color = BLACK;
  }
}
