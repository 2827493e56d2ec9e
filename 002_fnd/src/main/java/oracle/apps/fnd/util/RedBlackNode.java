/*
 * Holds one serializable tree node: a comparable key with attached data, a boolean color flag and
 * parent, left and right links, which start false or null.
 */
package oracle.apps.fnd.util;

import java.io.Serializable;

import oracle.apps.fnd.common.VersionInfo;

public class RedBlackNode implements Serializable {

  public static final String RCS_ID="$Header: RedBlackNode.java 120.0 2005/05/07 11:20:11 appldev ship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.util");

  public Comparable key;
  public Object data;
  /**
   * Only code in this package can read or set the color and the three links.
   */
  boolean color = false;
  RedBlackNode parent = null;
  RedBlackNode left = null;
  RedBlackNode right = null;
  public RedBlackTree rt = null;
}
