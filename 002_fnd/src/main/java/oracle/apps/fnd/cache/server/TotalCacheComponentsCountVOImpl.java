package oracle.apps.fnd.cache.server;

import oracle.apps.fnd.framework.server.OAViewObjectImpl;

/**
 * Adds no behavior. The framework creates it through this public no-argument constructor.
 */
public class TotalCacheComponentsCountVOImpl extends OAViewObjectImpl

{
  public static final String RCS_ID = "$Header: TotalCacheComponentsCountVOImpl.java 120.1 2007/01/18 12:23:29 devone ship $";

  /**
   * This is the default constructor (do not remove)
   */
  public TotalCacheComponentsCountVOImpl()
  {
  }
}
