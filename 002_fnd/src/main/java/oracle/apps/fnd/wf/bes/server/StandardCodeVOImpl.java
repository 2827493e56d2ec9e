/*
 * Filters rows by a single STANDARD_CODE value. initQuery only sets the where clause and its bind
 * and never runs executeQuery, so execution is left to whoever calls it.
 */
package oracle.apps.fnd.wf.bes.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;

/*******************************************************************
 *
 * This ViewObject queries rows based on the STANDARD_CODE passed.
 ******************************************************************/
public class StandardCodeVOImpl extends OAViewObjectImpl
{
    // RCS_ID static field
  public static final String RCS_ID="$Header: StandardCodeVOImpl.java 120.0 2005/05/07 11:35:45 devuser noship $";
  public static final boolean RCS_ID_RECORDED =
      VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.wf.bes.server");



    public StandardCodeVOImpl()
    {
    }

    /**
     * Queries with the standard code passed.
     */
    public void initQuery(String standardCode)
    {
        // A code of only spaces counts as blank. For example, " " changes nothing, and the
        // previous clause and parameter stay in force. A real code first clears old parameters,
        // then binds to :1.
        if ((standardCode != null) && (!"".equals(standardCode.trim()))) {
            setWhereClauseParams(null);
            setWhereClause("STANDARD_CODE = :1");
            setWhereClauseParam(0, standardCode);
        }
    }
}
