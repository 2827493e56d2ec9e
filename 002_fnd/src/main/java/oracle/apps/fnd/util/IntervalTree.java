/*
 * insert and delete do the ordinary tree work, then refresh max along the changed path before the
 * rebalancing loops run. The rotations recompute max only for the two nodes they move, relying on
 * those nodes' children already being right. searchOverlap uses max to pick one child per level,
 * so it never backtracks.
 */
package oracle.apps.fnd.util;

import java.io.Serializable;

/**
 * An interval tree: a red-black tree of IntervalNodes ordered by the low end of their closed
 * intervals [low, high], where each node also keeps the greatest high end of its subtree (max),
 * so that a node overlapping a given interval is found in logarithmic time. Ends are compared
 * through oracle.apps.fnd.util.Comparable. A node belongs to one tree at a time; its it field
 * names that tree.
 */
public class IntervalTree implements Serializable
{
  static final boolean RED = true;
  static final boolean BLACK = false;

  /**
   * Sentinel standing for every empty child and for the root's parent. Always black.
   */
  private final IntervalNode nil;
  /**
   * Points at nil, never at null, when the tree is empty.
   */
  private IntervalNode root;
  private int size = 0;

  public IntervalTree()
  {
    // The sentinel's links point back at itself, so code reading a child or parent of nil never
    // meets null.
    nil = new IntervalNode();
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
  public void insert(IntervalNode z)
  {
    IntervalNode y = nil;
    IntervalNode x = root;
    // Walks from the root to a leaf and goes right on equal keys. Inserting [5,9] after [5,6]
    // therefore places the new node in the older node's right subtree.
    while (x != nil)
    {
      y = x;
      if (z.low.compareTo(x.low) < 0)
        x = x.left;
      else
        x = x.right;
    }
    z.parent = y;
    if (y == nil)
      root = z;
    else if (z.low.compareTo(y.low) < 0)
      y.left = z;
    else
      y.right = z;
    z.left = nil;
    z.right = nil;
    // A new node is red so black heights stay equal; the rebalancing loop then removes any red
    // node with a red parent.
    z.color = RED;
    z.it = this;
    z.max = z.high;
    size++;
    // A new leaf's max is its own high end. Its ancestors are updated before rebalancing, because
    // rotations rebuild max only from the children of the nodes they move.
    updateMaxUpwards(z.parent);
    insertFixup(z);
  }

  /**
   * Removes the node from this tree.
   * @throws IllegalArgumentException if the node is not in this tree
   */
  public void delete(IntervalNode z)
  {
    // The it check rejects null, nodes of another tree and nodes already removed, whose it field
    // was cleared.
    if (z == null || z.it != this)
      throw new IllegalArgumentException("Node is not in this tree");
    IntervalNode y = z;
    boolean yOriginalColor = y.color;
    IntervalNode x;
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
      // With two children, z is replaced by its successor y, the minimum of the right subtree,
      // which has no left child. x, y's right child, takes y's old place.
      y = minimum(z.right);
      yOriginalColor = y.color;
      x = y.right;
      if (y.parent == z)
      {
        // When x is nil, this sets the sentinel's parent, which the max update and deleteFixup
        // read below.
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
    // the maxima change from the lowest moved position up to the root
    updateMaxUpwards(x.parent);
    if (y != z)
      updateMaxUpwards(y);
    // Removing or moving a black node leaves its paths one black node short; deleteFixup restores
    // the counts starting at x.
    if (yOriginalColor == BLACK)
      deleteFixup(x);
    // The node is detached so it can be inserted again, and getSuccessor or getPredecessor on it
    // return null.
    z.parent = null;
    z.left = null;
    z.right = null;
    z.it = null;
    size--;
    // keep the sentinel clean for the next operation
    nil.parent = nil;
  }

  public IntervalNode getMinimum()
  {
    return (root == nil) ? null : minimum(root);
  }

  public IntervalNode getMaximum()
  {
    return (root == nil) ? null : maximum(root);
  }

  /**
   * Returns the node following the given one in key order, or null for the last node.
   */
  public IntervalNode getSuccessor(IntervalNode x)
  {
    if (x == null || x.it != this)
      return null;
    // Without a right subtree, the successor is the first ancestor reached from a left child, so
    // the climb stops once x is y's left child.
    if (x.right != nil)
      return minimum(x.right);
    IntervalNode y = x.parent;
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
  public IntervalNode getPredecessor(IntervalNode x)
  {
    if (x == null || x.it != this)
      return null;
    if (x.left != nil)
      return maximum(x.left);
    IntervalNode y = x.parent;
    while (y != nil && x == y.left)
    {
      x = y;
      y = y.parent;
    }
    return (y == nil) ? null : y;
  }

  /**
   * Returns a node whose interval overlaps the closed interval [low, high], or null when none
   * does.
   */
  public IntervalNode searchOverlap(Comparable low, Comparable high)
  {
    IntervalNode x = root;
    while (x != nil && !overlaps(x, low, high))
    {
      // If the left subtree's largest high end reaches low, an overlap exists there if anywhere.
      // Should none of its nodes overlap, the one whose high reaches low must start after high,
      // and every node to its right starts later still. For example, with [5,8] at the root, [1,3]
      // on the left and [10,12] on the right, the query [9,9] misses the root, sees a left max of
      // 3, moves right, misses at 10 and returns null.
      if (x.left != nil && x.left.max.compareTo(low) >= 0)
        x = x.left;
      else
        x = x.right;
    }
    return (x == nil) ? null : x;
  }

  /**
   * Returns a node whose interval contains the point, or null when none does.
   */
  public IntervalNode searchPoint(Comparable point)
  {
    return searchOverlap(point, point);
  }

  private static boolean overlaps(IntervalNode x, Comparable low, Comparable high)
  {
    // The ends are closed, so [1,3] and [3,5] overlap at 3.
    return x.low.compareTo(high) <= 0 && low.compareTo(x.high) <= 0;
  }

  private void updateMax(IntervalNode x)
  {
    if (x == nil)
      return;
    // max is the greatest of the node's high end and its real children's max; nil children are
    // skipped because the sentinel's max is never set.
    Comparable m = x.high;
    if (x.left != nil && x.left.max.compareTo(m) > 0)
      m = x.left.max;
    if (x.right != nil && x.right.max.compareTo(m) > 0)
      m = x.right.max;
    x.max = m;
  }

  private void updateMaxUpwards(IntervalNode x)
  {
    // Stops at the sentinel above the root, and also at a null parent link.
    while (x != nil && x != null)
    {
      updateMax(x);
      x = x.parent;
    }
  }

  private IntervalNode minimum(IntervalNode x)
  {
    while (x.left != nil)
      x = x.left;
    return x;
  }

  private IntervalNode maximum(IntervalNode x)
  {
    while (x.right != nil)
      x = x.right;
    return x;
  }

  /**
   * v.parent is set even when v is nil, so delete can still find the parent of the emptied
   * position.
   */
  private void transplant(IntervalNode u, IntervalNode v)
  {
    if (u.parent == nil)
      root = v;
    else if (u == u.parent.left)
      u.parent.left = v;
    else
      u.parent.right = v;
    v.parent = u.parent;
  }

  private void leftRotate(IntervalNode x)
  {
    IntervalNode y = x.right;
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
    // x is now y's child, so x's max is recomputed first and y's then uses it.
    updateMax(x);
    updateMax(y);
  }

  private void rightRotate(IntervalNode x)
  {
    IntervalNode y = x.left;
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
    updateMax(x);
    updateMax(y);
  }

  private void insertFixup(IntervalNode z)
  {
    // Loops while z and its parent are both red. The root's parent is the black sentinel, so the
    // loop never climbs past the root.
    while (z.parent.color == RED)
    {
      if (z.parent == z.parent.parent.left)
      {
        IntervalNode y = z.parent.parent.right;
        // With a red uncle, the parent and uncle turn black and the grandparent red, and the check
        // moves two levels up.
        if (y.color == RED)
        {
          z.parent.color = BLACK;
          y.color = BLACK;
          z.parent.parent.color = RED;
          z = z.parent.parent;
        }
        else
        {
          // With a black uncle and z as the inner child, one rotation makes it the outer child;
          // then recoloring and a rotation at the grandparent end the loop.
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
        IntervalNode y = z.parent.parent.left;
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
    // Recoloring may have left the root red; making it black adds one black node to every path
    // equally.
    root.color = BLACK;
  }

  private void deleteFixup(IntervalNode x)
  {
    // x carries one extra black. Each pass either moves that extra black up the tree or settles it
    // with rotations, and the loop ends when x is red or x is the root.
    while (x != root && x.color == BLACK)
    {
      if (x == x.parent.left)
      {
        IntervalNode w = x.parent.right;
        // A red sibling becomes black through a rotation at the parent, so one of the following
        // cases applies.
        if (w.color == RED)
        {
          w.color = BLACK;
          x.parent.color = RED;
          leftRotate(x.parent);
          w = x.parent.right;
        }
        // With both nephews black, the sibling turns red and the extra black moves up to the
        // parent.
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
          // With the far nephew red, a rotation at the parent and recoloring settle the extra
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
        // Mirror of the branch above, with left and right exchanged.
        IntervalNode w = x.parent.left;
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
    // A red x, or the root, takes the extra black here.
    x.color = BLACK;
  }
}
