package oracle.apps.fnd.util;

import oracle.apps.fnd.common.VersionInfo;

/**********************************************************************
 * Define an interface similar to Java 2's Comparable: compareTo()
 * returns a number to define before/after/ or equal.
 */
public interface Comparable {

  public static final String RCS_ID = "$Header: Comparable.java 120.0 2005/05/07 11:19:45 dev3 ship $";
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.util");

  /**
   * Inside oracle.apps.fnd.util the plain name Comparable means this interface, not
   * java.lang.Comparable, unless that one is imported by name.
   */
  public abstract int compareTo(Object o);
}
