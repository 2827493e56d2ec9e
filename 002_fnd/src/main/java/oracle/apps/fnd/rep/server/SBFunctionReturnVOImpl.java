/*
 * Runs the function-return view object's query for one function id. initQuery binds that id as the
 * only where-clause parameter and then executes the query.
 */
package oracle.apps.fnd.rep.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;

/***************************************************************************
 * This class covers the functionality of the base framework class.
 * ***************************************************************************
 */
public class SBFunctionReturnVOImpl extends OAViewObjectImpl 
{
    public static final String RCS_ID="$Header: SBFunctionReturnVOImpl.java 120.0 2005/05/07 08:45:33 appldev noship $";
    public static final boolean RCS_ID_RECORDED =
      VersionInfo.recordClassVersion("$Header: SBFunctionReturnVOImpl.java 120.0 2005/05/07 08:45:33 appldev noship $",
                                      "oracle.apps.fnd.rep.server");
    
    public void initQuery(oracle.jbo.domain.Number fnId)
    {
        // Clearing first drops any bindings left from an earlier call, so each query starts with
        // only the one parameter set below.
        setWhereClauseParams(null); // Always clear existing where clause params
        // Index 0 is the first bind variable in the view's where clause, which receives the
        // function id.
        setWhereClauseParam(0, fnId);
        // The query runs at once, so the rows for the new id are ready when initQuery returns.
        executeQuery();
    }
  
}
