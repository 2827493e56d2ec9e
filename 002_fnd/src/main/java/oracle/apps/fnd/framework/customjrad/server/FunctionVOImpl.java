package oracle.apps.fnd.framework.customjrad.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;

/*
 * Class to get the function name using the function id
 */
public class FunctionVOImpl extends OAViewObjectImpl
{
  public static final String RCS_ID =
   "$Header: FunctionVOImpl.java 120.1 2005/06/01 13:23:52 rcsuser noship $";
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.customjrad.server");

  /**
   * Constructor
  */

  public FunctionVOImpl()
  {
  }

  /**
   * Function returns the function name using its function id.
   */
  public String getFunctionNameUsingId(String pFunctionId)
  {
    // Default return value
    String typeName = "";

    // clear any previously set where clauses.
    setWhereClause(null); 
    // Both the clause and its parameters are cleared, so a filter from a previous lookup never
    // narrows this one.
    setWhereClauseParams(null);

    // If nothing has been passed in, then there is no where clause.
    if ((pFunctionId != null) && !"".equals(pFunctionId.trim())) 
    {
      // A null, empty or blank id skips the query and returns "".
      try 
      {

        // A non-numeric id fails here. Any failure in this block, including the query, is rethrown
        // as FND CUST_INVALID_ID.
        oracle.jbo.domain.Number functionId = 
          new oracle.jbo.domain.Number(pFunctionId);

        // Final where clause
        String  whereClause = "function_id = :1 ";

        setWhereClause(whereClause);
        setWhereClauseParam(0, functionId);

        executeQuery();

        if (hasNext()) 
        {
          // Only the first match is read. When no row matches, the result stays "".
          typeName  = (String)first().getAttribute("UserFunctionName");

        } // end, if
      } 
      catch (Exception e) 
      {
        throw new OAException("FND", "CUST_INVALID_ID");
      } // end, try
    } // end, if
    return typeName;
  }
}
