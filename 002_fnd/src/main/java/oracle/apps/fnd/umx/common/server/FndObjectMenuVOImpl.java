/*
 * Runs the object-menu query with the object name bound as the first where-clause parameter, but
 * only while the view object is not yet prepared for execution.
 */
package oracle.apps.fnd.umx.common.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;

/**
 * View object over the menus of an object, queried by object name.
 */
public class FndObjectMenuVOImpl extends OAViewObjectImpl 
{
  /**
   * the RCS tag for this file.
   */
  public static final String RCS_ID =
    "$Header: FndObjectMenuVOImpl.java 120.0 2005/05/07 12:15:10 appldev noship $";

  /**
   * This is the companion RCS marker.
   */
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "%packagename%");

  /**
   * This is the default constructor (do not remove)
   */
  public FndObjectMenuVOImpl()
  {
  }

  /**
   * 
   *  Initialize query framework.
   */
  public void initQuery(String value)
  {
    // A null name is replaced before the preparation check, so the bind at index 0 is never null.
    if (null == value)
    {
      value = "dummyObjectName";
    }
    if (!isPreparedForExecution())
    {
       // Earlier binds are cleared first, so only the name is bound; the existing where clause and
       // query text are kept.
       setWhereClauseParams(null);
       setWhereClauseParam(0, value);
       executeQuery();
    }
  }
}
