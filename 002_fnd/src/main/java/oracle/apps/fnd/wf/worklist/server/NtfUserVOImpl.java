/*
 * Narrows the user query by adding a prefix LIKE filter to its WHERE clause, then runs the query.
 * Each getUser overload counts the bind parameters already set and numbers its new placeholders
 * after them, so earlier binds keep their positions.
 */
package oracle.apps.fnd.wf.worklist.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;

/**
 * View object implementation for NtfUserVO
 */
public class NtfUserVOImpl extends OAViewObjectImpl 
{
  public static final String RCS_ID = "$Header: NtfUserVOImpl.java 120.0.12020000.5 2018/04/17 06:38:49 asmith noship $";
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "%packagename%");

  /**
   * Used only when no bind parameters exist yet, which makes :1 and :2 the right positions.
   */
  public String SEARCH_CLAUSE = " AND (USER_NAME like :1 OR EMAIL_ADDRESS like :2) ";

  public NtfUserVOImpl() 
  {
  }

  public void getUser(String searchString)
  {  
    // Example: with two existing params, the clause uses :3 and :4, and the zero-based
    // setWhereClauseParam fills indexes 2 and 3.
    int nBindParams = getWhereClauseParams().length;  
    if(nBindParams > 0)
      addWhereClause(" AND (USER_NAME like :" + 
                    (nBindParams+1) + " OR EMAIL_ADDRESS like :" + 
                    (nBindParams+2) + ")");
    else
      addWhereClause(SEARCH_CLAUSE);
    setWhereClauseParam(nBindParams, searchString+"%");
    setWhereClauseParam(nBindParams+1, searchString+"%");
    executeQuery();

  }

  public void getUser(String fieldName, String fieldValue)
  {
    int nBindParams = getWhereClauseParams().length;
        
    if ("NAME".equalsIgnoreCase(fieldName))
    {
        addWhereClause(" AND upper(DISPLAY_NAME) like :" + 
                    (nBindParams+1));
    }
    else if ("USERNAME".equalsIgnoreCase(fieldName))
    {
        addWhereClause(" AND upper(USER_NAME) like :" + 
                    (nBindParams+1));
    }
    else if ("EMAIL".equalsIgnoreCase(fieldName))
    {
        addWhereClause(" AND upper(EMAIL_ADDRESS) like :" + 
                    (nBindParams+1));
    }
    // The value is uppercased to match the upper() column in the chosen clause.
    setWhereClauseParam(nBindParams, fieldValue.toUpperCase() +"%");
    executeQuery();
  }
}
