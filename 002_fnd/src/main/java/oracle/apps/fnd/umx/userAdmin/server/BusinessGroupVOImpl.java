/*
 * Binds bgid as the first query parameter and re-runs the query on every call.
 */
package oracle.apps.fnd.umx.userAdmin.server;

import oracle.apps.fnd.framework.server.OAViewObjectImpl;

public class BusinessGroupVOImpl  extends OAViewObjectImpl 
{

  public static final String RCS_ID = "$Header: BusinessGroupVOImpl.java 120.0.12020000.1 2013/06/13 09:56:59 devuser1 noship $";

  public void initQuery(String bgid)
  {
    if(!isPreparedForExecution())
    {
      setWhereClauseParams(null);
      setWhereClauseParam(0,bgid);
      executeQuery();
    }
    else
    {
      // A changed id, say 202 then 81, clears all binds before 81 is bound. bgid must not be null
      // on this branch, because equals is called on it.
      Object[] params = getWhereClauseParams();
      String current = null;

      if((params != null) && ( params.length>0))
      {
        current = params[0].toString();
      }

      // Clear the bind values when the business group changes.
      if(!bgid.equals(current))
      {                       
        setWhereClauseParams(null);
      }

      setWhereClauseParam(0,bgid);
      executeQuery();
    }
  }
}
