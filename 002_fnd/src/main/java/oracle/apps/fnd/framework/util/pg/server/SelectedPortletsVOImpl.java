/*
 * Rebuilds this view object's query so it matches any of the given function ids as bind values,
 * then executes it.
 */
package oracle.apps.fnd.framework.util.pg.server;

import com.sun.java.util.collections.Hashtable;

import java.util.Vector;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;

public class SelectedPortletsVOImpl extends OAViewObjectImpl {
    public static final String  RCS_ID =
        "$Header: SelectedPortletsVOImpl.java 120.0 2009/07/17 09:39:02 devuser1 noship $";
    public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID,   "oracle.apps.fnd.framework.util.pg.server");

    /**
     * Reads keys 0 through size()-1 as Integer objects, so the table must use consecutive keys
     * starting at 0; a missing key adds a null bind value. For two ids the clause becomes "
     * FUNCTION_ID = : 1 OR  FUNCTION_ID = : 2", with both Numbers bound in that order.
     */
    public void initSelectedPortlets(Hashtable funIdsHashTable)
    {
       StringBuffer whereClause = new StringBuffer(200);
       Vector whereClauseParams = new Vector(2);

       int count = 0;
       int paramIndex = 0;
       
       // Clears the earlier clause and bind values so a previous selection cannot carry over.
       setWhereClauseParams(null);
       setWhereClause(null);

       for (int i = 0; i < funIdsHashTable.size(); i++)
       {
          oracle.jbo.domain.Number number = (oracle.jbo.domain.Number)funIdsHashTable.get(new Integer(i));

          if ( count > 0 )
          {
             whereClause.append(" OR ");
          }


          whereClause.append(" FUNCTION_ID = : ");
          paramIndex++;
          whereClause.append(paramIndex);

          whereClauseParams.addElement(number);
          count++;
          
       }


       setWhereClause(whereClause.toString());

       // An empty table appends no condition and sets no bind values.
       if ( paramIndex > 0 )
       {
          Object[] args = new Object[paramIndex];
          whereClauseParams.copyInto((Object[])args);
          setWhereClauseParams(args);
       }


       executeQuery();

    }
}
