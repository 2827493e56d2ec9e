/*
 * Loads the generic category rows for one class id and positions the view object on the first row.
 */
package oracle.apps.fnd.rep.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;
import oracle.jbo.domain.Number;

public class ClassGenericCategoriesVOImpl extends OAViewObjectImpl {
      public static final String RCS_ID = "$Header: ClassGenericCategoriesVOImpl.java 120.0 2005/05/07 08:37:22 builduser noship $";
      public static final boolean RCS_ID_RECORDED =
                         VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.server");
  

  public void initQuery(Number classId)
  {
    // Earlier bind values are not cleared here; only parameter 0 is replaced before the query
    // runs.
    setWhereClauseParam(0,classId);
    executeQuery();
    first();
  }

}
