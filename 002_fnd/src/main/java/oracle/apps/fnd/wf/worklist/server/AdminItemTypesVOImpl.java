/*
 * Filters and reruns the item type query either by a display-name pattern or by a comma separated
 * list of internal names. Both methods first clear the where clause and its bind values, so each
 * call replaces the earlier filter instead of adding to it.
 */
package oracle.apps.fnd.wf.worklist.server;

import java.util.StringTokenizer;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;

public class AdminItemTypesVOImpl extends OAViewObjectImpl
{

  /**This is the default constructor (do not remove)
   */
  public AdminItemTypesVOImpl()
  {
  }

  /**
   * @param name
   */
  public void initQuery(String name)
  {
    setWhereClause(null);
    setWhereClauseParams(null);
    String whereClause = "DISPLAY_NAME LIKE :1";
    setWhereClause(whereClause);
    // The name is bound as given, so any LIKE wildcards must already be in it; without one the
    // match is exact.
    setWhereClauseParam(0, name);
    executeQuery();
  }

  /**
   * Queries the item types named in a comma separated list.
   * @param iType
   */
  public void executeAdminItemTypes(String iType)
  {
    int i=0;
    // Null or empty input still runs the query, with that value bound to the single placeholder.
    if((iType==null)||(("".equals(iType))))
    {
      String whereClause = "NAME IN (:1)";
      setWhereClause(null);
      setWhereClauseParams(null);
      setWhereClause(whereClause);
      setWhereClauseParam(0,iType);
      executeQuery();
    }
    else
    {
      String whereClause = "NAME IN (";
      setWhereClause(null);
      setWhereClauseParams(null);
      // Each trimmed token gets placeholder :(i+1) at bind index i; for "A, B" the clause becomes
      // NAME IN (:1,:2) with index 0 bound to A and index 1 to B.
      StringTokenizer tok = new StringTokenizer(iType,",");
      while (tok.hasMoreTokens())
      {
          iType = tok.nextToken();
          iType=iType.trim();
          if(tok.hasMoreTokens())
            whereClause = whereClause+":"+(i+1)+",";
          else
            whereClause = whereClause+":"+(i+1)+")";

          setWhereClauseParam(i,iType);
          i=i+1;
      }

      setWhereClause(whereClause);
      executeQuery();
    }

  }

  public static final String RCS_ID="$Header: AdminItemTypesVOImpl.java 120.1 2006/06/16 15:19:40 wfdev1 noship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "%packagename%");
}
