package oracle.apps.fnd.cache.server;

import java.util.Vector;

import oracle.apps.fnd.framework.server.OAViewObjectImpl;

public class HostAppsIDsVOImpl extends OAViewObjectImpl
{
  public static final String RCS_ID = "$Header: HostAppsIDsVOImpl.java 120.0 2005/05/07 08:15:03 devbuild noship $";

  /**
   * This is the default constructor (do not remove)
   */
  public HostAppsIDsVOImpl()
  {
  }
  /**
   * Re-runs the query, filtered to one application id when applid has text. A null or blank applid
   * runs it unfiltered.
   */
  public void initQuery(String applid)
  {
    StringBuffer sWhereClause = new StringBuffer(100);
    int bindParamCount=0;
    int numArgs = 0;
    Vector params = new Vector(1);
    // Old binds are cleared before the where clause changes. This keeps the new clause from
    // pairing with stale values.
    setWhereClauseParams(null);
    // A blank id leaves the where clause empty, so all rows are queried.
    if ((applid != null) && (!"".equals(applid.trim())))
    {
        numArgs=1;
        Integer tmp = null;
        try
        {
            tmp = new Integer(applid);
        }
        catch (Exception e)
        {
        }
        sWhereClause.append(" APPLICATION_ID = :");
        // Increment bind param count.

        bindParamCount++;
        // Append the placemarker for bind param.
        sWhereClause.append(bindParamCount);
        params.addElement(tmp);
    }

    // Set Where Clause.
    setWhereClause(sWhereClause.toString());

    // Copy the bind contents from vector to bind object array.
    Object[] bindParams = new Object[bindParamCount];

    // With no filter the array is empty, which matches a clause with no binds.
    params.copyInto(bindParams);

    // Set the where clause params.
    setWhereClauseParams(bindParams);

    // Execute the VO query.
    executeQuery();

  }
}
