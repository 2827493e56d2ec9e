package oracle.apps.fnd.promise.cache;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.util.ClosableEnumeration;

/**
 * Common interface for all Caches that wish to provide access to their internal
 * Chunks in sequential access fashion.
 */
public interface CacheEnumerationFactory {  
  /**
   * LocalRandomAccessCache keeps each enumeration registered on its current position until it is
   * closed or exhausted, so abandoned enumerations should be closed.
   */
  public static final String RCS_ID = "$Header: CacheEnumerationFactory.java 120.0 2005/05/07 10:47:08 relacct noship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.promise.cache");
  
  /**
   * Get an Enumeration of Chunk objects in this Cache.
   */
  public ClosableEnumeration chunks();
}
