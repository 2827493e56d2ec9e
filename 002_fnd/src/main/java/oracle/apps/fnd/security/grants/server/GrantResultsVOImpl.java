package oracle.apps.fnd.security.grants.server;

import java.util.Vector;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;

// ---------------------------------------------------------------------------
// ---    File:        GrantResultsVOImpl
// ---    Description: Resultset view object implementation.
// ---------------------------------------------------------------------------
public class GrantResultsVOImpl extends OAViewObjectImpl
{
  public GrantResultsVOImpl()
  {
  }

  /**
   * Null or blank arguments add no clause, and none at all gives an unfiltered query. Binds are
   * numbered :1, :2, :3 in the order clauses are added.
   */
  public void initQuery(String grantee_type, String   grantee_key,
                        String   pa_yn, String   ptag_filter)
  {
    StringBuffer qbuf = new StringBuffer(100);
    // Assume 2 entries in the vector for the where clause
    Vector v = new Vector(2);
    int numClauses = 0;
    int nidx = 0;

    // Reset the where clause and its parameters
    setWhereClauseParams(null);
    setWhereClause(null);

    // Add the first clause
    if (grantee_type!=null && !"".equals(grantee_type.trim()))
    {
      qbuf.append(" grantee_type = upper(:");
      nidx++;
      qbuf.append(nidx);
      qbuf.append(")");
      v.addElement(grantee_type);
      numClauses++;
    }

    // Check the second clause - add it if it exists
    if (grantee_key !=null && !"".equals(grantee_key.trim()))
    {
      if (numClauses > 0)
        qbuf.append(" AND ");

      qbuf.append(" grantee_key = upper (:");
      nidx++;
      qbuf.append(nidx);
      qbuf.append(")");
      v.addElement(grantee_key);
      numClauses++;
    }

    // Check the third clause - add it if it exists
    if ("YES".equals(pa_yn))
    {
        if (numClauses > 0)
          qbuf.append(" AND ");
        qbuf.append("(");
        qbuf.append(" program_tag != :");
        nidx++;
        qbuf.append(nidx);
        v.addElement(ptag_filter);
        numClauses++;

        qbuf.append(" OR ");
        // A null program_tag never satisfies !=, so the OR keeps untagged rows.
        qbuf.append(" program_tag is null ");
        numClauses++;
        qbuf.append(")");
    }

    setWhereClause(qbuf.toString());
    // Bind values are set only when some clause added a placeholder, so the bind array length
    // always equals nidx.
    if (nidx > 0)
    {
       Object[] pb_array = new Object[nidx];
       v.copyInto(pb_array);
       setWhereClauseParams(pb_array);
    }

    // Execute the statement
    executeQuery();
  }

  /**
   * A null or blank menuKey leaves an empty where clause, and the query returns all rows.
   */
  public void initQuery(String menuKey)
  {
    StringBuffer qbuf = new StringBuffer(100);
    // Assume 1 entry in the vector for the where clause
    Vector v = new Vector(1);
    int numClauses = 0;
    int nidx = 0;

    // Reset the where clause and its parameters
    setWhereClauseParams(null);
    setWhereClause(null);

    // Add the first clause
    if (menuKey != null && !"".equals(menuKey.trim()))
    {
      qbuf.append(" menu_id = :");
      nidx++;
      qbuf.append(nidx);
      v.addElement(menuKey);
      numClauses++;
    }

    setWhereClause(qbuf.toString());
    if (nidx > 0)
    {
       Object[] pb_array = new Object[nidx];
       v.copyInto(pb_array);
       setWhereClauseParams(pb_array);
    }

    // Execute the statement
    executeQuery();
  }

  public static final String RCS_ID="$Header: GrantResultsVOImpl.java 120.0 2005/05/07 11:01:35 devacct noship $";
  public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.security.grants.server");
}
