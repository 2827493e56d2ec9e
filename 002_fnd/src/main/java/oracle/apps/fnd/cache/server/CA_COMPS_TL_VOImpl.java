/*
 * Filters and runs this view object's query by a single component id, binding it as a positional
 * parameter.
 */
package oracle.apps.fnd.cache.server;

import java.util.Vector;

import oracle.apps.fnd.framework.server.OAViewObjectImpl;

public class CA_COMPS_TL_VOImpl extends OAViewObjectImpl
{
  public static final String RCS_ID="$Header: CA_COMPS_TL_VOImpl.java 120.0 2005/05/07 08:13:59 appldev noship $";

  /**
   * This is the default constructor (do not remove)
   */
  public CA_COMPS_TL_VOImpl()
  {
  }
    
public void initQuery(String compId)
  {
    StringBuffer whereClauseBuf = new StringBuffer(100);
    Vector whereClauseParams = new Vector(1);
    int clauseCount = 0, bindCount = 0;
    setWhereClauseParams(null);
        
    if ((compId != null) && (! "".equals(compId.trim())))
    {
          Integer compIdInt = null;
          try
          {
             compIdInt = new Integer(compId);
          }
          catch (Exception e)
          {
          }
          // The bind name comes from the pre-incremented counter, so a compId of "42" gives the
          // clause " CA_COMP_ID = :1" with params [42]. A null or blank compId skips this block,
          // leaving an empty where clause and a zero-length params array.
          whereClauseBuf.append(" CA_COMP_ID = :");
          whereClauseBuf.append(++bindCount);
          whereClauseParams.addElement(compIdInt);
          
          clauseCount++;
    }
    setWhereClause(whereClauseBuf.toString());
    Object[] params = new Object[bindCount];
    whereClauseParams.copyInto(params);
    setWhereClauseParams(params);
    executeQuery();
  }


}
