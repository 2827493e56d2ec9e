package oracle.apps.fnd.wf.utilities.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;

public class FndLookupsVOImpl extends OAViewObjectImpl
{
  public static final String RCS_ID="$Header: FndLookupsVOImpl.java 120.1 2009/09/23 11:09:01 bmorgan ship $";
  public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.wf.utilities.server");
  /**
   * This is the default constructor (do not remove)
   */
  public FndLookupsVOImpl()
  {
  }

 /**
  * Intialize the FndLookups query specifying the lookup type.
  **/
   public void initQuery(String lookupType)
  {
    // Clearing the clause and bindings first keeps filters from an earlier initQuery call on this
    // view object out of the new query.
    setWhereClause(null);
    setWhereClauseParams(null);
    // Bind the lookup type at index 0.  Parameter indices start at 0.
    setWhereClauseParam(0, lookupType);
    executeQuery();
  }

 /**
  * Intialize the FndLookups query specifying the lookup type and lookup code.
  **/
  public void initQuery(String lookupType, String lookupCode)
  {
    setWhereClause(null);
    setWhereClauseParams(null);
      // Create a parameterized WHERE clause
    setWhereClause("LOOKUP_CODE = :2");
    // Index 1 binds the :2 placeholder of the clause set above; index 0 still carries the lookup
    // type.
    setWhereClauseParam(0, lookupType);
    setWhereClauseParam(1, lookupCode);

    executeQuery();
  }

  public void initQuery(String lookupType, String lookupCode, String enabledFlag)
  {
    setWhereClause(null);
    setWhereClauseParams(null);
    // j starts at 1 because index 0 holds the lookup type, and it advances only when a lookup code
    // is bound. With type and flag only, the params are [type, flag]. Null or empty arguments add
    // no filter.
    int j = 1;

    setWhereClauseParam(0, lookupType);

    if ( (lookupCode != null) && !lookupCode.equalsIgnoreCase("") )
    {
      addWhereClause("LOOKUP_CODE = :2");
      setWhereClauseParam(j++, lookupCode);
    }

    if ( (enabledFlag != null) && !enabledFlag.equalsIgnoreCase("") )
    {
      addWhereClause("ENABLED_FLAG = :3");
      setWhereClauseParam(j, enabledFlag);
    }

    executeQuery();
  }
}
