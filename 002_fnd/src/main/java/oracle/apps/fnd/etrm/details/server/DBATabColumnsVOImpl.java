package oracle.apps.fnd.etrm.details.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;

/*
******************************************************************************
*
*  Package Hierarchy: 
*  oracle.apps.fnd.etrm.details.server
*
*  Class Hierarchy:
*  DBATabColumnsVOImpl extends oracle.apps.fnd.framework.server.OAViewObjectImpl
*
*  Purpose of CLass:
*  implementaion class for DBATabColumnsVO
*  
*  Description of Class:
*  This class stores Columns details for table
*
*  ============================================================================
* */
public class DBATabColumnsVOImpl extends OAViewObjectImpl 
{
    public static final String RCS_ID = "$Header: DBATabColumnsVOImpl.java 120.0.12020000.8 2022/01/27 11:53:21 rbrown noship $";
    public static final boolean RCS_ID_RECORDED =  VersionInfo.recordClassVersion(RCS_ID, "%packagename%");

  /**This is the default constructor
   */
  public DBATabColumnsVOImpl()
  {
  }

  /**Returns the bind variable value for appId.
   * @return bind variable value for appId
   */
  public Integer getappId()
  {
    return (Integer)getNamedWhereClauseParam("appId");
  }

  /**Sets <code>value</code> for the bind variable appId.
   * @param value value to bind as appId
   */
  public void setappId(Integer value)
  {
    setNamedWhereClauseParam("appId", value);
  }

  /**Returns the bind variable value for tabId.
   * @return bind variable value for tabId
   */
  public Integer gettabId()
  {
    return (Integer)getNamedWhereClauseParam("tabId");
  }

  /**Sets <code>value</code> for the bind variable tabId.
   * @param value value to bind as tabId
   */
  public void settabId(Integer value)
  {
    setNamedWhereClauseParam("tabId", value);
  }

  /**Returns the bind variable value for objName.
   * @return bind variable value for objName
   */
  public String getobjName()
  {
    // The cast assumes the objName bind variable holds a String; any other type throws
    // ClassCastException.
    return (String)getNamedWhereClauseParam("objName");
  }

  /**Sets <code>value</code> for the bind variable objName.
   * @param value value to bind as objName
   */
  public void setobjName(String value)
  {
    setNamedWhereClauseParam("objName", value);
  }

  /**Returns the bind variable value for objOwner.
   * @return bind variable value for objOwner
   */
  public String getobjOwner()
  {
    return (String)getNamedWhereClauseParam("objOwner");
  }

  /**Sets <code>value</code> for the bind variable objOwner.
   * @param value value to bind as objOwner
   */
  public void setobjOwner(String value)
  {
    setNamedWhereClauseParam("objOwner", value);
  }

  /**
   * Initializes the columns view object without application and table ids
   * @param tabName input table name
   * @param tabOwner input table owner
   */
  public void initTabColumns(String tabName, String tabOwner)
  {
	  // Binds appId and tabId to null instead of keeping values from an earlier call.
	  initTabColumns(tabName, tabOwner,null, null);
  }

  /**
   * Initializes the columns view object and runs the query
   * @param tabName input table name
   * @param tabOwner input table owner
   * @param appId input application id
   * @param tabId input table id
   */
  public void initTabColumns(String tabName, String tabOwner, Integer appId, Integer tabId)
  {
	  // All four binds must be set before executeQuery, which runs with whatever values are bound
	  // at that moment.
	  setobjName(tabName);
	  setobjOwner(tabOwner);
	  setappId(appId);
	  settabId(tabId);
	  executeQuery();
  }
  
  /**
   * Builds a SELECT statement listing all fetched columns of the table
   * @return the statement, or an empty string when there are no columns
   */
  public String getQueryText() {
	  StringBuffer query = new StringBuffer();
      String sqlStmt = "";
      // Resetting first makes the loop start at the first row whatever the current position is.
      reset();
      while(hasNext()){
    	  // The cast assumes rows of DBATabColumnsVORowImpl, whose getColumnName returns the raw
    	  // name without the line-break formatting of the other row classes.
    	  DBATabColumnsVORowImpl currentRowImpl =(DBATabColumnsVORowImpl) next();
    	  // Every name is followed by a newline, a comma and padding, so the list always ends with
    	  // one dangling separator.
    	  query.append(currentRowImpl.getColumnName() + "\n,      ");
      }
	  // Reset again so callers find the iterator at the start rather than past the last row.
	  reset();
      if(query.length() > 0){
    	  // trim drops the padding after the last comma, leaving that comma as the final character
    	  // for substring to remove. For columns A and B, "A\n,      B\n,      " becomes "SELECT
    	  // A\n,      B\n", and the remaining newline puts FROM on its own line.
    	  sqlStmt = query.toString().trim();
    	  sqlStmt = "SELECT "+ sqlStmt.substring(0, sqlStmt.length() - 1);
    	  // Owner and table name come from the bound objOwner and objName values, not from the
    	  // fetched rows.
    	  sqlStmt += "FROM " + getobjOwner() +"."+ getobjName();
      }
	  return sqlStmt;
  }
}
