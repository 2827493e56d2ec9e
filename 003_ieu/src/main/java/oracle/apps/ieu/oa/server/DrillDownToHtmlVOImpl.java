package oracle.apps.ieu.oa.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;

/**
 * View object for the drill-down HTML call lookup.
 */
public class DrillDownToHtmlVOImpl extends OAViewObjectImpl {

 /**
 * Class version.
 */
  public static final String RCS_ID =
      "$Header: DrillDownToHtmlVOImpl.java 120.0.12020000.1 2013/03/22 06:23:57 jsmith noship $";

  /**
   * Indicates whether or not the class versions have been logged.
   */
  public static final boolean RCS_ID_RECORDED =
      VersionInfo.recordClassVersion(RCS_ID,
          "oracle.apps.ieu.oa.server");

   /* default constructor. */
  public DrillDownToHtmlVOImpl() {
  }

/**
 * Clears any dynamic where clause and bind values left from an earlier call. It then binds param1
 * to the first placeholder of the view object's query and runs it.
 */
public void queryDrillDownToHtmlVO(String param1){
    setWhereClause(null);
    setWhereClauseParams(null);
    setWhereClauseParam(0, param1);
    executeQuery();
  }

}
