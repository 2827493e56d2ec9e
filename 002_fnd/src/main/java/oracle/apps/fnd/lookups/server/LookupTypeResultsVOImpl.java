package oracle.apps.fnd.lookups.server;

import java.util.Vector;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;

/**
 * The ViewObject which displays the List of all Lookup Types used
 * as a Search Result Criteria.
 */
public class LookupTypeResultsVOImpl extends OAViewObjectImpl
{


  public static final String RCS_ID = "$Header: LookupTypeResultsVOImpl.java 120.0 2005/05/07 08:31:47 appldev noship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.lookups.server");


  /**
   * Initialise the Query Criteria.
   */
  public void initQuery(String lookupType)
  {
    // A null or blank lookup type adds no filter and binds no parameters. Otherwise the clause
    // becomes " LOOKUP_TYPE = :1" and the untrimmed value is bound.
    StringBuffer queryBuffer = new StringBuffer(100);
    Vector whereClauseParams = new Vector(1);
    int paramCount = 0;
    int intClauseIndex = 0;

    // initiate query for parameterized where clause
    setWhereClauseParams(null);

    // alpha values
    if (lookupType != null && !"".equals(lookupType.trim()))
    {
      queryBuffer.append(" LOOKUP_TYPE = :");
      intClauseIndex++;
      queryBuffer.append(intClauseIndex);
      whereClauseParams.addElement(lookupType);
      paramCount++;
    }

    //end of parameterized where clause
    setWhereClause(queryBuffer.toString());
    // Parameters are cleared again after the clause is set, so an unfiltered query runs without
    // leftover parameters.
    setWhereClauseParams(null);
    if (intClauseIndex > 0)
    {
      Object[] apiParams = new Object[intClauseIndex];
      whereClauseParams.copyInto(apiParams);
      setWhereClauseParams(apiParams);
    }
    executeQuery();
  }

}
