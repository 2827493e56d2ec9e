package oracle.apps.fnd.promise.cache;

import oracle.apps.fnd.common.VersionInfo;

/**
 * Common interface for various independent in-memory caches of chunks.
 */
public interface Cache {  
  /**
   * RCS_ID_RECORDED exists to run VersionInfo.recordClassVersion during initialization; its value
   * is not read here.
   */
  public static final String RCS_ID = "$Header: Cache.java 120.0 2005/05/07 10:47:07 relacct noship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.promise.cache");

  /**
   * Removes all of the Chunks from the Cache; the Cache will be empty
   * thereafter.
   */
  public void clear();
}
