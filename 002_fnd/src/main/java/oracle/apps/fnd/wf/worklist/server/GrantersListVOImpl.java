/*
 * Runs the granters query with four positional bind values from the caller; the view object's own
 * query decides how they are used.
 */
package oracle.apps.fnd.wf.worklist.server;

import oracle.apps.fnd.framework.server.OAViewObjectImpl;

/**
 * The users who granted worklist access to a grantee.
 */
public class GrantersListVOImpl extends OAViewObjectImpl
{
  /**This is the default constructor (do not remove)
   */
  public GrantersListVOImpl() {
  }

  /**
   * Binds the notifications menu, object and instance set of the grants and
   * the grantee, and runs the query.
   */
  public void initQuery(String menuId, String objectId, String instanceSetId,
                        String granteeKey) {
    // Clears binds from an earlier run before setting indexes 0 to 3.
    setWhereClauseParams(null);
    setWhereClauseParam(0, menuId);
    setWhereClauseParam(1, objectId);
    setWhereClauseParam(2, instanceSetId);
    setWhereClauseParam(3, granteeKey);
    executeQuery();
  }
}
