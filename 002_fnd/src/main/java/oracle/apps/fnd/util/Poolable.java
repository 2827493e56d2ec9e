package oracle.apps.fnd.util;

import oracle.apps.fnd.common.VersionInfo;

/**
 * Defines the requirements for a Poolable class. Classes
 * that implement this interface should note that a constructor,
 * an activate method and a deactivate method are required. These 
 * methods can be empty, if necessary.
 */
public interface Poolable
{
  public static final String RCS_ID="$Header: Poolable.java 120.0 2005/05/07 11:20:10 appldev ship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.util");

  /**
   * These are the method names Pool requires. Pool matches against its own string literals, so
   * these constants must stay equal to them.
   */
  public static final String ACTIVATE = "activate";

  public static final String DEACTIVATE = "deactivate";

}
