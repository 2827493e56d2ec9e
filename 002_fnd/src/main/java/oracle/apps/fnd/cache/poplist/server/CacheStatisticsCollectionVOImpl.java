package oracle.apps.fnd.cache.poplist.server;

import oracle.apps.fnd.framework.server.OAViewObjectImpl;

/**
 * View object for cache statistics collection; all its behaviour comes from OAViewObjectImpl.
 */
public class CacheStatisticsCollectionVOImpl extends OAViewObjectImpl
{
  public static final String RCS_ID="$Header: CacheStatisticsCollectionVOImpl.java 120.0 2005/08/29 12:25:18 appldev noship $";

  /**
   * This is the default constructor (do not remove)
   */
  public CacheStatisticsCollectionVOImpl()
  {
  }

}
