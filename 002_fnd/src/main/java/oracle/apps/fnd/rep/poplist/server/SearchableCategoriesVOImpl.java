/*
 * View object whose query takes a lifecycle ID as its first bind parameter and is run on demand
 * through initQuery.
 */
package oracle.apps.fnd.rep.poplist.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;

public class SearchableCategoriesVOImpl extends OAViewObjectImpl {
    public static final String RCS_ID =
        "$Header: SearchableCategoriesVOImpl.java 120.0 2005/05/07 08:53:57 builduser noship $";
    public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "%packagename%");

  public SearchableCategoriesVOImpl() {
  }
  
   public void initQuery(String lifecycleIDParam) {
        // Index 0 is the first bind parameter, and it must be set before executeQuery or the query
        // runs with the old value.
        setWhereClauseParam(0, lifecycleIDParam);
        executeQuery();
    }
}
