package oracle.apps.fnd.cache.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;

/*****************************************************************************
 * This is the implementation class for the oracle.apps.fnd.cache.server.CacheComponentSummaryVO view object. 
 *
 ******************************************************************************/

public class CacheComponentSummaryVOImpl extends OAViewObjectImpl
{
  public static final String RCS_ID="$Header: CacheComponentSummaryVOImpl.java 120.0 2005/05/07 08:14:14 srcadmin noship $";
  /**
   * recordClassVersion runs once, when the class is initialized; the boolean only keeps its result
   * so the call happens through a static field.
   */
  public static final boolean RCS_ID_RECORDED = 
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.cache.server");

  /**
   * 
   * This is the default constructor (do not remove).
   */
  public CacheComponentSummaryVOImpl()
  {
  }
}
