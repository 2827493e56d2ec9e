/*
 * Adds only a version string and an empty constructor, so all query behavior is inherited from the
 * framework superclass.
 */
package oracle.apps.fnd.cache.server;

import oracle.apps.fnd.framework.server.OAViewObjectImpl;

public class TotalStatEnabledCacheComponentsCountVOImpl extends OAViewObjectImpl
{
  public static final String RCS_ID = "$Header: TotalStatEnabledCacheComponentsCountVOImpl.java 120.0 2005/05/07 08:15:26 devbuild noship $";

  /**
   * This is the default constructor (do not remove)
   */
  public TotalStatEnabledCacheComponentsCountVOImpl()
  {
  }
}
