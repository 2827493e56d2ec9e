package oracle.apps.fnd.rep.navtree.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;

/**
 * Only its version header is recorded when the class loads.
 */
public class TreeStandardsVOImpl extends OAViewObjectImpl
{

public TreeStandardsVOImpl()
{
}

  /** Binds the scoping values to the VO query and marks it prepared for execution.
  * Each scope value is bound twice, at positions 0-2 and again at 3-5.
  * @param scope1 - first scope value
  * @param scope2 - second scope value
  * @param scope3 - third scope value
  */

  public void initQuery(String scope1, String scope2, String scope3)
  {
    // Bind positions are zero-based and fixed. The query text must have exactly six of them in
    // this order: scope 1 to 3, then scope 1 to 3 again.
    setWhereClauseParam(0,scope1);
    setWhereClauseParam(1,scope2);
    setWhereClauseParam(2,scope3);
    setWhereClauseParam(3,scope1);
    setWhereClauseParam(4,scope2);
    setWhereClauseParam(5,scope3);

    // Set only after all six values are bound.
    setPreparedForExecution(true); 
  }

  public static final String RCS_ID = "$Header: TreeStandardsVOImpl.java 120.0 2005/05/07 08:53:13 builduser noship $";
  public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "%oracle.apps.fnd.rep.navtree.server%");

}
