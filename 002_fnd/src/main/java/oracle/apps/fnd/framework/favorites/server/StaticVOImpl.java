package oracle.apps.fnd.framework.favorites.server;

import oracle.apps.fnd.framework.server.OAViewObjectImpl;

/**
 * View object implementation for StaticVO.
 *
 */
public class StaticVOImpl extends OAViewObjectImpl 
{
  /** $Header$ for tracking the source files of these classes */
  public static final String RCS_ID = 
  "$Header: StaticVOImpl.java 120.0.12020000.2 2018/05/14 10:18:55 devuser1 noship $";
  
}
