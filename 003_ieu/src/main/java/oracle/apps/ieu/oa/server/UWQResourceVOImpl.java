/*
 * Loads resource rows for one user by rebinding the view object's query to a single `user_id`
 * value and running it. Callers use `initQuery` and then read the rows.
 */
package oracle.apps.ieu.oa.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;

/*
** UWQResourceVO
*/
public class UWQResourceVOImpl extends OAViewObjectImpl {
        
  /**
   * This is the default constructor (do not remove)
   */
  public UWQResourceVOImpl() {
  }

    
  /**
   * Queries the resource rows for the given user_id.
   */
  public void initQuery(int pVAR1) {

    // Clears any earlier where clause and its parameters first, so that conditions left from an
    // earlier call are not combined with the new one.
    setWhereClause(null);
    setWhereClauseParams(null);

    // `:1` is bound through parameter slot 0. For example, `initQuery(42)` runs the query with
    // `user_id = 42`.
    setWhereClause(" user_id = :1");
    setWhereClauseParam(0,pVAR1);
    super.executeQuery();

  }
    public static final String RCS_ID = "$Header: UWQResourceVOImpl.java 120.1.12020000.1 2013/01/17 10:24:06 jdoe noship $";
    public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID,
                                                                                 "oracle.apps.ieu.oa.server");


}
