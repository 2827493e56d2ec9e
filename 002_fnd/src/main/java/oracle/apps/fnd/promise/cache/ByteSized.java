package oracle.apps.fnd.promise.cache;

import oracle.apps.fnd.common.VersionInfo;

/**
 * Common interface for identifying byte-size of objects.
 * It is important to note that to get an accurate size measurement of
 * any object, all of its referenced objects must implement this interface
 * as well (recursively to every level).
 */
public interface ByteSized {
  public static final String RCS_ID = "$Header: ByteSized.java 120.0 2005/05/07 10:47:06 relacct ship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.promise.cache");
  
  /**
   * Estimated sizes in bytes for memory accounting; every type narrower than an int is counted as
   * 4.
   */
  public static final int INT = 4;
  public static final int BYTE = 4;
  public static final int CHAR = 4;
  public static final int SHORT = 4;
  public static final int BOOLEAN = 4;
  public static final int FLOAT = 4;
  public static final int LONG = 8;
  public static final int DOUBLE = 8;
  public static final int REFERENCE = 8;  
  
  /**
   * Estimated size in bytes, including referenced objects only as far as the implementation counts
   * them.
   */
  public int bytes();
}
