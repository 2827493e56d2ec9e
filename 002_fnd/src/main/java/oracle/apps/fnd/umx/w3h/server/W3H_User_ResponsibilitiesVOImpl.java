/*
 * Builds and runs the filtered query for a user's responsibilities report.
 * W3H_User_Responsibilities_initQuery first fetches the translated text of FND message
 * W3H_ALL_ASSIGNMENTTYPE. Only when the view object is not already prepared does it reset the
 * where clause, bind the user name at position 0, and append optional display-name,
 * assignment-status, role-type and assignment-type conditions. It then clears the cache and
 * executes. A filter whose value equals that message text, ignoring case, adds no condition.
 */
package oracle.apps.fnd.umx.w3h.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAApplicationModuleImpl;
import oracle.apps.fnd.umx.w3h.common.fwk.W3HReportCommonViewObjectImpl;
import oracle.jbo.domain.Char;

public class W3H_User_ResponsibilitiesVOImpl extends W3HReportCommonViewObjectImpl
{
  public static final String RCS_ID="$Header: W3H_User_ResponsibilitiesVOImpl.java 120.7.12020000.2 2018/08/27 08:53:07 asmith ship $";
  public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.umx.w3h.server");


  /**This is the default constructor (do not remove)
   */
  public W3H_User_ResponsibilitiesVOImpl()
  {
  }





  public void W3H_User_Responsibilities_initQuery(String userName,String DisplayName,String AssignmentStatus,String RequestHierarchyParamValue1,String AssignmentType,String DataHierarchyQry)
{
  
  

  String strAllParamTypeFlexLookupName = "W3H_ALL_ASSIGNMENTTYPE";
  OAApplicationModuleImpl am = (OAApplicationModuleImpl)(this.getApplicationModule());
  // The message text is looked up on every call, even when the prepared check below then skips the
  // rebuild.
  String AssignmentTypeLookUp = am.getOADBTransaction().getMessage("FND", strAllParamTypeFlexLookupName, null);
  
   if(!isPreparedForExecution())
  {
      // Despite its name, filterNamesDone records whether any condition has been appended yet, and
      // each later filter uses it to decide whether to add an " and " prefix. For example,
      // DisplayName A% with AssignmentStatus X gives "Display_Name like 'A%'" followed by " and
      // Assignment_status = 'X'".
      boolean filterNamesDone = false;
      setWhereClause(null);  // Clear Existing Where Clause
      setWhereClauseParams(null);
      // This replaces the cleared binds with a one-element array, so position 0 holds the user
      // name.
      setWhereClauseParams(new Object[]{userName});
      // quotes in filter values are doubled so they stay inside the SQL literals
      if( DisplayName!=null && !DisplayName.trim().equalsIgnoreCase(""))
      {
        addWhereClause( "  Display_Name like " + "'" +DisplayName.replace("'", "''")+"'");
        filterNamesDone = true;
      }
      if( AssignmentStatus!=null && !AssignmentStatus.trim().equalsIgnoreCase(""))
      {
        // AssignmentStatus is compared without trimming. A value with surrounding spaces therefore
        // does not match the message text and is added as a condition.
        if(!AssignmentStatus.equalsIgnoreCase(AssignmentTypeLookUp))
        {
          if( filterNamesDone == true)
          {
            addWhereClause(  " and Assignment_status = '" + AssignmentStatus.replace("'", "''") + "'");
          }
        else
          {
            addWhereClause(" Assignment_status = '" + AssignmentStatus.replace("'", "''") + "'");
        filterNamesDone = true;
          }
        }
    }
     
    // RequestHierarchyParamValue1 filters Role_type. Unlike the status and assignment-type values,
    // it is trimmed before being compared with the message text.
    if( RequestHierarchyParamValue1!=null && !RequestHierarchyParamValue1.trim().equalsIgnoreCase(""))
      {
          if( !RequestHierarchyParamValue1.trim().equalsIgnoreCase(AssignmentTypeLookUp))
          {
          if( filterNamesDone == true)
          {
              addWhereClause( " and Role_type = '" + RequestHierarchyParamValue1.replace("'", "''") + "'");
          } else
          {
        addWhereClause( "  Role_type = " + "'" +RequestHierarchyParamValue1.replace("'", "''")+"'");
        filterNamesDone = true;
      } 
      }
     }
      
      if( AssignmentType!=null && !AssignmentType.trim().equalsIgnoreCase(""))
      {
      
          // The comparison ignores case but not surrounding spaces, as it does for
          // AssignmentStatus.
          if(!AssignmentType.equalsIgnoreCase(AssignmentTypeLookUp))
          {
        if( filterNamesDone == true)
          {
          addWhereClause( " and Assignment_type = '" + AssignmentType.replace("'", "''") + "'");
              }
        else
        {
          addWhereClause( " Assignment_type = '" + AssignmentType.replace("'", "''") + "'");
          filterNamesDone = true;
        }
      }
      }
      // Clearing the cache after the clause is built stops executeQuery from reusing rows fetched
      // under an earlier filter.
      clearCache();
      executeQuery();
  }
}

  /**Gets userName variable value. 
   Uses userName to derive the value. 
   */
  public Char getuserName()
  {
    // Named bind getters cast to Char and throw ClassCastException if the bind holds another type.
    return (Char)getNamedWhereClauseParam("userName");
  }

  /**Sets <code>value</code> for bind variable userName.
   */
  public void setuserName(Char value)
  {
    setNamedWhereClauseParam("userName",value);
  }

  /**Gets rolName variable value. 
   Uses rolName to derive the value. 
   */
  public Char getrolName()
  {
    return (Char)getNamedWhereClauseParam("rolName");
  }

  /**Sets <code>value</code> for bind variable rolName.
   */
  public void setrolName(Char value)
  {
    setNamedWhereClauseParam("rolName",value);
  }

  /**Gets ShowAssignments variable value. 
   Uses ShowAssignments to derive the value. 
   */
  public Char getShowAssignments()
  {
    return (Char)getNamedWhereClauseParam("ShowAssignments");
  }

  /**Sets <code>value</code> for bind variable ShowAssignments.
   */
  public void setShowAssignments(Char value)
  {
    setNamedWhereClauseParam("ShowAssignments",value);
  }

  /**Gets AssignmentStat variable value. 
   Uses AssignmentStat to derive the value. 
   */
  public Char getAssignmentStat()
  {
    return (Char)getNamedWhereClauseParam("AssignmentStat");
  }

  /**Sets <code>value</code> for bind variable AssignmentStat.
   */
  public void setAssignmentStat(Char value)
  {
    setNamedWhereClauseParam("AssignmentStat",value);
  }

  /**Gets rolType variable value. 
   Uses rolType to derive the value. 
   */
  public Char getrolType()
  {
    return (Char)getNamedWhereClauseParam("rolType");
  }

  /**Sets <code>value</code> for bind variable rolType.
   */
  public void setrolType(Char value)
  {
    setNamedWhereClauseParam("rolType",value);
  }


public void sampleW3H_User_ResponsibilitiesVOImplExportable()
{
}

public void sampleW3H_User_ResponsibilitiesVOImplExportable2(String a) 
{
}
}
