package oracle.apps.fnd.profile.category.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;

/**
 * Entity based VO .
 */

public class ProfileCategoryQueryVOImpl extends OAViewObjectImpl 
{

  public static final String RCS_ID="$Header: ProfileCategoryQueryVOImpl.java 120.1 2005/08/16 08:13:01 stadepal noship $";
  public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.profile.category.server");
  
  /**
   * This is the default constructor (do not remove).
   */
  public ProfileCategoryQueryVOImpl()
  {
  }



  /**
   * Binds both values only when at least one of them is non-blank.
   * @param query Bind Param Value 1
   * @param bindParam Bind Param Value 2
   */
  public void initQuery(String query, String bindParam)
  {
    setWhereClauseParams(null);  // Always reset
    Object[] params = null;
    // Both values are bound only if at least one is non-blank after trimming. For example, (null,
    // "  ") binds nothing, while ("", "X") binds "" and "X".
    if( !(   ((query==null) || ("".equals(query.trim()))) && ((bindParam==null) || ("".equals(bindParam.trim()))) ))
    {
	    params = new Object[2];
	    params[0] = query;
	    params[1] = bindParam;
    }

    // bind params here...
    if (params != null && params.length > 0)
      setWhereClauseParams(params);
    // The query runs even when no bind values were set.
    executeQuery();
  }


}
