package oracle.apps.fnd.util;

import java.io.Serializable;

import oracle.apps.fnd.common.VersionInfo;

/**
 * IntervalNode is a node of an interval tree, holding an interval
 * (low, high) and an associated data value.
 */

public class IntervalNode implements Serializable
{
  public static final String RCS_ID = "$Header: IntervalNode.java 120.0 2005/05/07 11:19:56 appldev ship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.util");

  /**
   * low and high are public. max, color and the links are package-private, so only classes in
   * oracle.apps.fnd.util can change them.
   */
  public Comparable low;
  public Comparable high;

  /**
   * Maximum of the interval high values in this node's subtree.
   */
  Comparable max;

  public Object data;

  /**
   * Node color.
   */
  boolean color = false;

  /**
   * node parent. null if the node is the root.
   */
  IntervalNode parent = null;

  /**
   * leftchild
   */
  IntervalNode left = null;

  /**
   * rightchild
   */
  IntervalNode right = null;

  /**
   * Interval tree this node belongs to
   */
  IntervalTree it = null;

}
