/*
 * Builds and runs the filtered query behind a report of the functions available to a user.
 * W3H_User_Functions_initQuery resets the where clause and binds, binds the user name twice plus a
 * grant marker, appends optional name and type filters as literal SQL, and executes. It does all
 * of this only when the view object is not already prepared for execution. The remaining accessors
 * read and write named bind variables of the view definition by name.
 */
package oracle.apps.fnd.umx.w3h.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.umx.w3h.common.fwk.W3HReportCommonViewObjectImpl;
import oracle.jbo.domain.Char;

public class W3H_User_FunctionsVOImpl extends W3HReportCommonViewObjectImpl
{
  public static final String RCS_ID="$Header: W3H_User_FunctionsVOImpl.java 120.3.12020000.2 2018/08/27 08:46:53 asmith ship $";
  public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.umx.w3h.server");


  /**This is the default constructor (do not remove)
   */
  public W3H_User_FunctionsVOImpl()
  {
  }


  public void W3H_User_Functions_initQuery(String userName,String FndObjName,String globalGrantFlag,String RequestHierarchyParamValue1,String Type,String DataHierarchyQry)
{
   
   // If the view object is already prepared, the whole call does nothing, and the previous where
   // clause, binds and rows stay in place.
   if(!isPreparedForExecution())
  {
      clearCache(); 
      setWhereClause(null);  // Clear Existing Where Clause      
      setWhereClause(null); //clear the existing where clause
      boolean filterNamesDone = false;
      boolean filterTypesDone = false;
      setWhereClauseParams(null);
     // Positions 0 and 1 both take the user name, and this order must match the bind placeholders
     // in the view query.
     setWhereClauseParam(0,userName);
     setWhereClauseParam(1,userName);
      // A flag made only of spaces counts as absent. For example, "  " trims to "", so position 2
      // is bound to "-2" instead of "GLOBAL".
      if( globalGrantFlag!=null && !globalGrantFlag.trim().equals(""))
      {
       setWhereClauseParam(2,"GLOBAL");
      }
      else
      {
        setWhereClauseParam(2,"-2");
      }
      // DataHierarchyQry is spliced in as the column expression and compared with LIKE, so any
      // wildcards in FndObjName pass through to the match. For example, a name of AB'C becomes the
      // literal 'AB''C'.
      if( FndObjName!=null && !FndObjName.trim().equalsIgnoreCase(""))
      {
         // quotes are doubled so the value stays inside the SQL literal
         addWhereClause( DataHierarchyQry + " like " + "'" +FndObjName.replace("'", "''")+ "'");
         filterNamesDone = true;
      }
      
      if( Type!=null && !Type.trim().equalsIgnoreCase(""))
      {
        // filterNamesDone decides whether the type condition text starts with "and ", so the name
        // filter must be handled before this check.
        if( filterNamesDone == true)
        {
          addWhereClause( "and " + "Type = '" + Type.replace("'", "''") + "'");
        }
        else
        {
          addWhereClause( " Type = '" + Type.replace("'", "''") + "'");
          filterTypesDone = true;
        }
      }
      // Execution happens only inside the not-prepared branch, after every filter has been
      // appended.
      executeQuery();
  }
}

  /**Gets userName variable value. 
   Uses userName to derive the value. 
   */
  public Char getuserName()
  {
    // Returns the named bind cast to Char, so this throws ClassCastException if the bind holds
    // another type.
    return (Char)getNamedWhereClauseParam("userName");
  }

  /**Sets <code>value</code> for bind variable userName.
   */
  public void setuserName(Char value)
  {
    setNamedWhereClauseParam("userName",value);
  }

  /**Gets FnFilterGlobalGrant variable value. 
   Uses FnFilterGlobalGrant to derive the value. 
   */
  public Char getFnFilterGlobalGrant()
  {
    return (Char)getNamedWhereClauseParam("FnFilterGlobalGrant");
  }

  /**Sets <code>value</code> for bind variable FnFilterGlobalGrant.
   */
  public void setFnFilterGlobalGrant(Char value)
  {
    setNamedWhereClauseParam("FnFilterGlobalGrant",value);
  }

  /**Gets FnFilterNameValue1 variable value. 
   Uses FnFilterNameValue1 to derive the value. 
   */
  public Char getFnFilterNameValue1()
  {
    return (Char)getNamedWhereClauseParam("FnFilterNameValue1");
  }

  /**Sets <code>value</code> for bind variable FnFilterNameValue1.
   */
  public void setFnFilterNameValue1(Char value)
  {
    setNamedWhereClauseParam("FnFilterNameValue1",value);
  }

  /**Gets FnFilterNameValue2 variable value. 
   Uses FnFilterNameValue2 to derive the value. 
   */
  public Char getFnFilterNameValue2()
  {
    return (Char)getNamedWhereClauseParam("FnFilterNameValue2");
  }

  /**Sets <code>value</code> for bind variable FnFilterNameValue2.
   */
  public void setFnFilterNameValue2(Char value)
  {
    setNamedWhereClauseParam("FnFilterNameValue2",value);
  }

  /**Gets FnFilterFnType variable value. 
   Uses FnFilterFnType to derive the value. 
   */
  public Char getFnFilterFnType()
  {
    return (Char)getNamedWhereClauseParam("FnFilterFnType");
  }

  /**Sets <code>value</code> for bind variable FnFilterFnType.
   */
  public void setFnFilterFnType(Char value)
  {
    setNamedWhereClauseParam("FnFilterFnType",value);
  }


public void sampleW3H_User_FunctionsVOImplExportable()
{
}

public void sampleW3H_User_FunctionsVOImplExportable2(String a) 
{
}
}
