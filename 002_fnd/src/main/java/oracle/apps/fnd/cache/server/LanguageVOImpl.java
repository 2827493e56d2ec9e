package oracle.apps.fnd.cache.server;

import oracle.apps.fnd.framework.server.OAViewObjectImpl;

/**
 * Adds no behavior. The framework creates it through this public no-argument constructor.
 */
public class LanguageVOImpl extends OAViewObjectImpl
{

  public static final String RCS_ID = "$Header: LanguageVOImpl.java 120.0 2005/05/07 08:15:10 devbuild noship $";

  /**
   * This is the default constructor (do not remove)
   */
  public LanguageVOImpl()
  {
  }
}
