/*
 * Filters this view object's rows to a single CA_COMP_ID and runs the query, rebuilding the where
 * clause and its binds on each initQuery call.
 */
package oracle.apps.fnd.cache.server;

import java.util.Vector;

import oracle.apps.fnd.framework.server.OAViewObjectImpl;

public class DataForLangCorresToComp_idVOImpl extends OAViewObjectImpl
{
  public static final String RCS_ID="$Header: DataForLangCorresToComp_idVOImpl.java 120.0 2005/05/07 08:14:44 builduser noship $";

  public void initQuery(String caCompId) 
  {   
    StringBuffer queryBuff = new StringBuffer(100);
    int i=0;
    int varCount = 0;
    Vector vVector = new Vector(1);

    // Old binds are cleared first so they cannot outlive the where clause that is about to be
    // replaced.
    setWhereClauseParams(null);
    // A null or blank id adds no condition and no bind, leaving the query unfiltered.
    if ((caCompId != null) && (!"".equals(caCompId.trim())))
    {
      Integer comp_id = null;
      try
      {
        comp_id = new Integer (caCompId);    
      }
      catch (Exception e)
      {
      }
      queryBuff.append(" CA_COMP_ID = :");
      // varCount numbers the bind, giving " CA_COMP_ID = :1", and also sizes bindParams.
      queryBuff.append(++varCount);
      vVector.addElement(comp_id);
      i++;  
    }

    // Set the where clause  
    setWhereClause(queryBuff.toString());   

    // Set the where clause parameters to the variable binds...
    Object[] bindParams = new Object[varCount];
    vVector.copyInto(bindParams); 
    setWhereClauseParams(bindParams);

    executeQuery();
  }  
  
}
