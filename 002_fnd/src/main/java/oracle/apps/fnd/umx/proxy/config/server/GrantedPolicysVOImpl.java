package oracle.apps.fnd.umx.proxy.config.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;

public class GrantedPolicysVOImpl extends OAViewObjectImpl {

  /**This is the default constructor (do not remove)
   */
  public GrantedPolicysVOImpl() {
  }


  public static final String RCS_ID = "$Header: GrantedPolicysVOImpl.java 120.0.12020000.5 2014/05/15 10:02:32 devuser1 noship $";
  public static final boolean RCS_ID_RECORDED = 
        VersionInfo.recordClassVersion(RCS_ID, "%packagename%");


    /**Sets up the query where clause to return all Global proxy policies in the system.
     */
     public void initGlobalProxyUIGrantQuery()
    {
        // Runs only when the view object is not yet prepared, so a later call leaves the current
        // where clause and rows unchanged.
        if ( !isPreparedForExecution())
        {
            setWhereClause(null);
            setWhereClause("MENU_NAME LIKE :1 and GRANTEE_TYPE = :2 AND GRANTEE_KEY = :3");
            // Parameter indexes are zero-based: index 0 binds :1.
            setWhereClauseParam(0, "FND_PROXY_USER_PERMS");
            setWhereClauseParam(1, "GLOBAL");
            setWhereClauseParam(2, "GLOBAL");
            executeQuery();
        }
    }



    /**Sets up the query where clause to return all non-expired object proxy policies in the system.
     */
    public void initProxyPolicyGrantQuery()
    {
                if ( !isPreparedForExecution())
                {
                    setWhereClause(null);
		    // Rows with no END_DATE stay visible because nvl substitutes tomorrow; a row ending
		    // today is excluded, since today < today is false.
		    setWhereClause("MENU_NAME LIKE :1 and OBJ_NAME = :2 and trunc(sysdate) < nvl(trunc(END_DATE),trunc(sysdate+1))");
                    setWhereClauseParam(0, "UMX_OBJ_DESIGNATE_PROXY_PERMS");
                    setWhereClauseParam(1, "UMX_USER_OBJECT");
                    executeQuery();
                }
    }


}
