/*
 * Fills the tree query's positional bind parameters with one trio of visibility values and runs
 * the query at once. Parameters 0 to 8 take the trio three times in order, so index k gets value
 * number (k mod 3) + 1. The query text therefore needs those nine binds in that order.
 */
package oracle.apps.fnd.rep.navtree.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;

public class FamilyTreeVOImpl extends OAViewObjectImpl {
  public static final String RCS_ID =
    "$Header: FamilyTreeVOImpl.java 120.0 2005/05/07 08:52:22 builder noship $";
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "%oracle.apps.fnd.rep.navtree.server%");

  /**
   * This is the default constructor (do not remove)
   */
  public FamilyTreeVOImpl() {
  }

  /**
   * Executes the query after setting the bind variables.
   */
  public void initQuery(String pLibVisibility1,
                        String pLibVisibility2,
                        String pLibVisibility3) {

  setWhereClauseParam(0, pLibVisibility1);
  setWhereClauseParam(1, pLibVisibility2);
  setWhereClauseParam(2, pLibVisibility3);

  setWhereClauseParam(3, pLibVisibility1);
  setWhereClauseParam(4, pLibVisibility2);
  setWhereClauseParam(5, pLibVisibility3);

  setWhereClauseParam(6, pLibVisibility1);
  setWhereClauseParam(7, pLibVisibility2);
  setWhereClauseParam(8, pLibVisibility3);

  executeQuery();
  }
}
