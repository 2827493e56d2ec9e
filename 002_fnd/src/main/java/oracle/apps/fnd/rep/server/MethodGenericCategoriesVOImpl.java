/*
 * Runs a query filtered by a function id and an overload sequence, then moves to the first result
 * row; initQuery binds the parameters and executes the query in one call.
 */
package oracle.apps.fnd.rep.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;
import oracle.jbo.domain.Number;

public class MethodGenericCategoriesVOImpl extends OAViewObjectImpl 
{
    public static final String RCS_ID = "$Header: MethodGenericCategoriesVOImpl.java 120.0 2005/05/07 08:43:34 builduser noship $";
    public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion("$Header: MethodGenericCategoriesVOImpl.java 120.0 2005/05/07 08:43:34 builduser noship $",
            "%packagename%");

    /**Default constructor.
     */
    public MethodGenericCategoriesVOImpl()
    {
    }    
    /* Parms are passed to the view object to prime the query */
    public void  initQuery(Number pFunctionId, Number pOverloadSeq)
    {

                // The function id is bound twice, at positions 0 and 2, with the overload sequence
                // between them; each position must match the order of the bind placeholders in the
                // view object's query.
                setWhereClauseParam(0, pFunctionId);
                setWhereClauseParam(1, pOverloadSeq);
                setWhereClauseParam(2, pFunctionId);
                // executeQuery runs with these binds, and first() then moves to the first row; its
                // return value, which is null when no rows match, is discarded.
                executeQuery();
                first();
    }
}
