package oracle.apps.fnd.wf.worklist.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;

/*
 * View Object for worklist Notifications
 */
public class OpenWorklistVOImpl extends OAViewObjectImpl
{
  public static final String RCS_ID="$Header: OpenWorklistVOImpl.java 120.1 2006/06/16 13:46:56 mbrown ship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.wf.worklist.server");

  public OpenWorklistVOImpl()
  {
  }


 /** 
   * For multilingual support, we accept the user's current language
   * and preferred language as parameters, bind them and execute the query.
   * @param userName - user name
   * @param language - current language
   * @param forLanguage - preferred language
   */
  public void initQuery(String userName, String language, String forLanguage) 
  {
    // Clearing the where clause and its parameters first keeps values from an earlier call from
    // staying bound. The query binds the same three values twice, at positions 0-2 and again at
    // 3-5.
    setWhereClause(null);
    setWhereClauseParams(null);
    setWhereClauseParam(0, userName);
    setWhereClauseParam(1, language);
    setWhereClauseParam(2, forLanguage);
    setWhereClauseParam(3, userName);
    setWhereClauseParam(4, language);
    setWhereClauseParam(5, forLanguage);
    executeQuery();
  }




  public void initQuery(String userName, String language, String forLanguage,
		String proxyWhereClause) 
  {
    setWhereClause(null);
    setWhereClauseParams(null);
    setWhereClauseParam(0, userName);
    setWhereClauseParam(1, language);
    setWhereClauseParam(2, forLanguage);
    setWhereClauseParam(3, userName);
    setWhereClauseParam(4, language);
    setWhereClauseParam(5, forLanguage);
    // The proxy clause is added only when it is non-empty. Its binds start at position 6, the
    // first one after the six fixed parameters.
    if(proxyWhereClause!=null && !"".equals(proxyWhereClause))
    {
     WorklistAMImpl am = (WorklistAMImpl)getApplicationModule();
     am.setProxyWhereClause(this, proxyWhereClause, 6, false, "WORKLIST");
    }
    executeQuery();
  }

}
