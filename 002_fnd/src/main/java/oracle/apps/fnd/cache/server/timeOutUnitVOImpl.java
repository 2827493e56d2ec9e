package oracle.apps.fnd.cache.server;

import oracle.apps.fnd.framework.server.OAViewObjectImpl;

/**
 * Adds no behavior. The framework creates it through this public no-argument constructor.
 */
public class timeOutUnitVOImpl extends OAViewObjectImpl
{
  public static final String RCS_ID = "$Header: timeOutUnitVOImpl.java 120.1 2005/08/29 11:08:09 devtwo noship $";

  /**
   * This is the default constructor (do not remove)
   */
  public timeOutUnitVOImpl()
  {
  }
}
