/*
 * Runs this view object's query for one CA_COMP_ID, or for all rows when no id is given, resetting
 * the filter each call.
 */
package oracle.apps.fnd.cache.server;

import java.util.Vector;

import oracle.apps.fnd.framework.server.OAViewObjectImpl;

public class HA_CompVOImpl extends OAViewObjectImpl
{
  public static final String RCS_ID="$Header: HA_CompVOImpl.java 120.0 2005/05/07 08:14:55 builduser noship $";

  public void initQuery(String caCompId) 
  { 
    StringBuffer queryBuff = new StringBuffer(100);
    int i=0;
    int varCount = 0;
    Vector vVector = new Vector(1);

    // Clearing the binds first keeps them in step with the new where clause.
    setWhereClauseParams(null);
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
      // The bind is numbered from varCount, so ":1" lines up with the single element of
      // bindParams.
      queryBuff.append(++varCount);
      vVector.addElement(comp_id);
      i++;  
    }

    // Set the where clause  
    setWhereClause(queryBuff.toString());   

    // Set the where clause parameters to the variable binds...
    Object[] bindParams = new Object[varCount];
    // With no id, varCount is 0 and an empty array is bound.
    vVector.copyInto(bindParams); 
    setWhereClauseParams(bindParams);

    executeQuery();

  }  
  
}
