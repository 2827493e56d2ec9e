package oracle.apps.fnd.promise.cache;

import oracle.apps.fnd.common.VersionInfo;

/** 
 * Common interface for all Caches that are not backed by anybody; in other 
 * words, they are entirely self-confined.
 */
public interface LocallyCached extends Cache {
  /**
   * LocalRandomAccessCache reports true here even though its getChunk synchronizes on the cache,
   * so reads may wait for a concurrent writer.
   */
  public static final String RCS_ID = "$Header: LocallyCached.java 120.0 2005/05/07 10:47:32 relacct noship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.promise.cache");

  /**
   * Get whether or not this is a non-blocking cache; a non-blocking cache is
   * one that guarantees that any read operation involved in utilizing it will
   * not block the awaiting client.
   */
  public boolean isGuaranteedNotToBlock();
}
