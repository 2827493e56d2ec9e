package oracle.apps.fnd.framework.svctoolbox.tutorial.schema.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;

public class PositionVVOImpl extends OAViewObjectImpl 
{
  public static final String RCS_ID = "$Header: PositionVVOImpl.java 120.1 2009/06/24 11:53:06 devuser1 noship $";
  public static final boolean RCS_ID_RECORDED = 
        VersionInfo.recordClassVersion(RCS_ID, 
                                       "oracle.apps.fnd.framework.svctoolbox.tutorial.schema.server");
  /**
   * This is the default constructor
   */
  public PositionVVOImpl()
  {
  }

  /**
   * Sets the bind variable and executes the query.  This should be used instead of a call to executeQuery.
   * @param positionCode the code for the position.
   */
  public void initQuery(String positionCode) 
  {
    // Clears bind values from a prior query before binding the position code at index 0, so each
    // call runs with only the new value.
    setWhereClauseParams(null);
    setWhereClauseParam(0, positionCode);
    // The query runs here, so callers must not call executeQuery again.
    executeQuery();
  }
}
