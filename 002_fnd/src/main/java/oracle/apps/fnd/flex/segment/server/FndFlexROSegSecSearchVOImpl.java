package oracle.apps.fnd.flex.segment.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;

/**
 * View Object that defines a query for Grants.
 */
public class FndFlexROSegSecSearchVOImpl
  extends OAViewObjectImpl
{
  public static final String RCS_ID = "$Header: FndFlexROSegSecSearchVOImpl.java 120.0.12020000.4 2019/06/19 08:49:50 devuser noship $";
  /**
   * Runs once, when the class is initialized, and records this class's version header.
   */
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "%packagename%");

  /**
   * default constructor
   */
  public FndFlexROSegSecSearchVOImpl()
  {
  }

  /**
   * Initialize the query to select only the Grant that matches the grant key
   * provided.
   * @param grant_key grant key
   */
  public void initQuery(String grant_key)
  {
    //intialize the view to include only the Grant
    //which matches the key supplied.
    setgrantKey(grant_key);
    // Only the grantKey bind variable changes here. Any where clause set by an earlier two- or
    // three-argument call stays in force for this query.
    executeQuery();
  }

  /**
   * Initialize the query to select only the Grant that matches the name pattern and grant key
   * provided.
   * @param key grant key
   * @param whereClause name pattern
   */
  public void initQuery(String key, String whereClause)
  {
    //intialize the view to include only the Grant
    //which matches the key supplied.
    setgrantKey(key);
    // A null or empty pattern leaves varName null. Passing null to setWhereClause removes a filter
    // set by an earlier call, so the query then returns every grant for the key.
    String varName = null;
    if ((whereClause != null) && (!(whereClause.equals("")))){
      // Single quotes are doubled so the pattern stays inside the SQL literal. For example,
      // O'Neil% becomes Name like 'O''Neil%'. LIKE wildcards still apply, so % and _ in the
      // pattern match any text.
      varName = "Name like '" + whereClause.replace("'", "''") + "'";
    }
    setWhereClause(varName);
    executeQuery();
  }

  /**
   * Initialize the query to select only the Grant that matches the name pattern,
   * instance set name and grant key provided.
   * @param key grant key
   * @param whereClause name pattern
   * @param isetName instance set name pattern
   */
  public void initQuery(String key, String whereClause, String isetName)
  {
    //intialize the view to include only the Grant
    //which matches the key supplied.
    setgrantKey(key);
    String varName = null;
    if ((whereClause != null) && (!(whereClause.equals("")))){
      // This name match ignores case because both sides are upper-cased. The instance set name
      // match below does not.
      varName = "UPPER(Name) like UPPER('" + whereClause.replace("'", "''") + "')";
    }
    // filter the query with instance set name
    if ((isetName != null) && (!(isetName.equals("")))){
      // When both patterns are given, the two conditions are joined with AND. For example, A% and
      // B% give UPPER(Name) like UPPER('A%') AND instance_set_name like 'B%'.
      varName = (varName == null)
                 ? "instance_set_name like '" + isetName.replace("'", "''") + "'"
                 : varName + " AND instance_set_name like '" + isetName.replace("'", "''") + "'";
    }
    // The bind variable and the where clause are both set before executeQuery, so the query runs
    // with both.
    setWhereClause(varName);
    executeQuery();
  }
  
  
  /**
   *
   * Gets the value for the named bind variable grantKey.
   * Returns The value for grantKey or null if not previously set.
   */
  public String getgrantKey()
  {
    return (String)getNamedWhereClauseParam("grantKey");
  }

  /**
   *
   * Sets the value for named bind variable grantKey.
   * @param value The value to set
   */
  public void setgrantKey(String value)
  {
    // The name must match the bind variable declared in the view's query. A value set here has no
    // effect on rows until executeQuery runs again.
    setNamedWhereClauseParam("grantKey", value);
  }

}
