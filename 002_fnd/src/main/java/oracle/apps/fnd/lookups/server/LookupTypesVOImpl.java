package oracle.apps.fnd.lookups.server;

import java.util.Vector;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;

/**
 * The view object for the result region of the lookup types
 * page which queries all Lookup Types used in the Search
 * result criteria.
 * 
 */
public class LookupTypesVOImpl extends OAViewObjectImpl
{


  public static final String RCS_ID = "$Header: LookupTypesVOImpl.java 120.0.12020000.2 2012/07/18 19:51:54 devuser ship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.lookups.server");

  /**
   * This is the default constructor (do not remove).
   */
  public LookupTypesVOImpl()
  {
  }

  /**
   * Initialise the Query Criteria.
   */
  public void initQuery(String lookupType)
  {
    // A null or blank lookup type adds no filter. Otherwise the clause is " LOOKUP_TYPE = :1" and
    // the untrimmed value is bound.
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
    // Parameters were cleared at the top, so with no filter the query runs without parameters.
    if (intClauseIndex > 0)
    {
      Object[] apiParams = new Object[intClauseIndex];
      whereClauseParams.copyInto(apiParams);
      setWhereClauseParams(apiParams);
    }
    executeQuery();
  }

  /**
   * Initialise the Query Criteria.
   */
  public void initQuery(String lookupType, String viewAppId )
  {
    // Placeholders are numbered in the order values are added. With both values given, the clause
    // is " LOOKUP_TYPE = :1 AND VIEW_APPLICATION_ID = :2" and the parameters are {lookupType,
    // viewAppId}.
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
    if (viewAppId != null && !"".equals(viewAppId.trim()))
    {
      queryBuffer.append(intClauseIndex > 0 ? " AND VIEW_APPLICATION_ID = :" : " VIEW_APPLICATION_ID = :");
      intClauseIndex++;
      queryBuffer.append(intClauseIndex);
      whereClauseParams.addElement(viewAppId);
      paramCount++;
    }

    //end of parameterized where clause
    setWhereClause(queryBuffer.toString());
    if (intClauseIndex > 0)
    {
      // The array length equals the number of placeholders. copyInto fills it by position, so the
      // values keep the placeholder order.
      Object[] apiParams = new Object[intClauseIndex];
      whereClauseParams.copyInto(apiParams);
      setWhereClauseParams(apiParams);
    }
    executeQuery();
  }  
}
