/*
 * Runs the user-objects report query. W3H_User_Objects_initQuery replaces the where clause, binds
 * the user name at position 0, adds an optional LIKE filter on database_object_name, then clears
 * the cache and executes. Unlike the functions and responsibilities view objects, it does not
 * check isPreparedForExecution, so every call rebuilds and re-runs the query.
 */
package oracle.apps.fnd.umx.w3h.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.umx.w3h.common.fwk.W3HReportCommonViewObjectImpl;
import oracle.jbo.domain.Char;

public class W3H_User_ObjectsVOImpl extends W3HReportCommonViewObjectImpl
{
  public static final String RCS_ID="$Header: W3H_User_ObjectsVOImpl.java 120.3.12020000.2 2018/08/27 08:49:10 asmith ship $";
  public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.umx.w3h.server");


  /**This is the default constructor (do not remove)
   */
  public W3H_User_ObjectsVOImpl()
  {
  }




  public void W3H_User_Objects_initQuery(String userName,String Objname)
{
  
      
     setWhereClause(null);  // Clear Existing Where Clause 
  
      setWhereClauseParams(null);
      setWhereClauseParam(0,userName);
      // A null or all-space Objname adds no filter, so only the user-name bind restricts the rows.
      // Wildcards such as % in a supplied name pass through into the LIKE.
      if( Objname!=null && !Objname.trim().equalsIgnoreCase(""))
      {
        // quotes are doubled so the value stays inside the SQL literal
        addWhereClause("database_object_name  LIKE '" +Objname.replace("'", "''")+"'");
      }
    // The cache is cleared after the clause is built and before executeQuery, so rows fetched
    // under the old filter are not reused.
    clearCache();
      executeQuery();
  }



  /**Gets userName variable value. 
   Uses userName to derive the value. 
   */
  public Char getuserName()
  {
    return (Char)getNamedWhereClauseParam("userName");
  }

  /**Sets <code>value</code> for bind variable userName.
   */
  public void setuserName(Char value)
  {
    setNamedWhereClauseParam("userName",value);
  }

  /**Gets ObjectName variable value. 
   Uses ObjectName to derive the value. 
   */
  public Char getObjectName()
  {
    return (Char)getNamedWhereClauseParam("ObjectName");
  }

  /**Sets <code>value</code> for bind variable ObjectName.
   */
  public void setObjectName(Char value)
  {
    setNamedWhereClauseParam("ObjectName",value);
  }



public void sampleW3H_User_ObjectsVOImplExportable()
{
}

public void sampleW3H_User_ObjectsVOImplExportable2(String a) 
{
}
}
