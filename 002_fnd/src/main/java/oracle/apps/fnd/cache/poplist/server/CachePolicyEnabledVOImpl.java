package oracle.apps.fnd.cache.poplist.server;

import oracle.apps.fnd.framework.server.OAViewObjectImpl;

/**
 * View object for the cache policy enabled poplist; it adds nothing to OAViewObjectImpl.
 */
public class CachePolicyEnabledVOImpl extends OAViewObjectImpl
{
  public static final String RCS_ID="$Header: CachePolicyEnabledVOImpl.java 120.0 2005/05/07 08:13:50 appldev noship $";

  /**
   * This is the default constructor (do not remove)
   */
  public CachePolicyEnabledVOImpl()
  {
  }

}
