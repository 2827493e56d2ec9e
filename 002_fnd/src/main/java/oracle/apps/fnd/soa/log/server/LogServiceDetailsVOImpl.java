package oracle.apps.fnd.soa.log.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;

public class LogServiceDetailsVOImpl extends OAViewObjectImpl
{
  public static final String RCS_ID= "$Header: LogServiceDetailsVOImpl.java 120.0 2010/04/09 15:04:19 devuser1 noship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "%packagename%");

  /**This is the default constructor.
   */
  public LogServiceDetailsVOImpl()
  {
  }

  /**Binds the given value to the first where clause parameter and executes the view object query
   */
  public void initQuery(String serviceType)
  {
      // A max fetch size of -1 lifts the fetch limit, so every row matching the service type is
      // loaded.
      int maxfetch = -1;
      setMaxFetchSize(maxfetch);
      // Index 0 is the first bind parameter of the query; it must be set before executeQuery runs.
      setWhereClauseParam(0,serviceType);
      executeQuery();
  }
}
