/*
 * View object whose query is run through initQuery with a single numeric bind value.
 */
package oracle.apps.fnd.schema.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;
import oracle.jbo.domain.Number;

public class MaxMenuEntrySeqNumVVOImpl extends OAViewObjectImpl
{


  public static final String RCS_ID = "$Header: MaxMenuEntrySeqNumVVOImpl.java 120.0 2005/05/07 12:43:53 builder noship $";

  public static final boolean RCS_ID_RECORDED =
      VersionInfo.recordClassVersion(RCS_ID,"oracle.apps.fnd.schema.server");



  /**
   * Clears earlier bind values, binds value to the first placeholder at index 0, then executes.
   * There is no null check, so a null value is passed to the bind as is.
   */
  public void initQuery(Number value)
     {
     setWhereClauseParams(null);
     setWhereClauseParam(0, value);
     executeQuery();

     return;
     }
}
