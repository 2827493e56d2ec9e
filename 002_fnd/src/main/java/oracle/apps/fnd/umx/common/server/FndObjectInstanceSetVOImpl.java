/*
 * Queries object instance sets for one object name through two initQuery forms, each of which acts
 * only while the view object is not yet prepared for execution. The one-argument form binds the
 * name as the first parameter and keeps the current query text and where clause. The
 * three-argument form resets the where clause and then takes one of two paths. It either installs
 * a fixed query spanning two object names and binds only its second argument, or restores the
 * default query with the third argument as where clause and binds both the name and the second
 * argument. Both forms replace a null name with a placeholder and log at procedure level.
 */
package oracle.apps.fnd.umx.common.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAFwkConstants;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;

/**
 * View object over the object instance sets of an object.
 */
public class FndObjectInstanceSetVOImpl extends OAViewObjectImpl
{
  private final String gClassName = "fnd.umx.FndObjectInstanceSetVOImpl";

  /**
   * the RCS tag for this file.
   */
  public static final String RCS_ID =
    "$Header: FndObjectInstanceSetVOImpl.java 120.2 2011/05/28 14:08:38 rsmith ship $";

  /**
   * This is the companion RCS marker.
   */
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "%packagename%");

  /**
   * This is the default constructor (do not remove)
   */
  public FndObjectInstanceSetVOImpl()
  {
  }

  /**
   * 
   *  Initialize query framework for bind variable 0.
   */
  public void initQuery(String value)
  {
    String methodName = null;

    if (isLoggingEnabled(OAFwkConstants.PROCEDURE))
    {
      methodName = gClassName + ".initQuery";
    
      writeDiagnostics(methodName + ".begin", "Entering Method " + methodName, OAFwkConstants.PROCEDURE);
      writeDiagnostics(methodName, "objectName=" + (value == null ? "null" : value.toString()), OAFwkConstants.PROCEDURE);
    }

    if (!isPreparedForExecution())
    {
      // A null name is swapped for a fixed placeholder string, so the bind at index 0 is never
      // null.
      if (null == value)
      {
        value = "dummyObjectName";
      }
       // Only the binds are reset here; the query text and where clause left by an earlier
       // three-argument call stay in place.
       setWhereClauseParams(null);
       setWhereClauseParam(0, value);

       executeQuery();
    }

    if (isLoggingEnabled(OAFwkConstants.PROCEDURE))
    {
      writeDiagnostics(methodName + ".end", "Exiting Method " + methodName, OAFwkConstants.PROCEDURE);
    }
  }


  /**
   * Initialize query framework with an object name, a role name and a
   * where clause. For UMX_PERSON_OBJECT the query covers both person and
   * system account objects and only the role name is bound.
   */
  public void initQuery(String value, String singleValue, String roleName)
  {
     String methodName = null;

    if (isLoggingEnabled(OAFwkConstants.PROCEDURE))
    {
      methodName = gClassName + ".initQuery";
    
      writeDiagnostics(methodName + ".begin", "Entering Method " + methodName, OAFwkConstants.PROCEDURE);
      writeDiagnostics(methodName, "objectName=" + (value == null ? "null" : value.toString()), OAFwkConstants.PROCEDURE);
      writeDiagnostics(methodName, "roleName=" + (singleValue == null ? "null" : singleValue.toString()), OAFwkConstants.PROCEDURE);
      // The logged labels differ from the parameter names: singleValue is logged as roleName and
      // roleName as whereClause, matching how they are used below.
      writeDiagnostics(methodName, "whereClause=" + (roleName == null ? "null" : roleName.toString()), OAFwkConstants.PROCEDURE);
    }

    if (!isPreparedForExecution())
    {
      // Bind values in order: the object name at index 0 and singleValue at index 1.
      Object vRow[] = new Object[2];
      setWhereClause(null);
      setWhereClauseParams(null);

      if (null == value )
      {
         value = "dummyObjectName";
      }

      vRow[0] = value;
      vRow[1] = singleValue;

      // The name is matched ignoring case, so umx_person_object also takes this branch.
      if(value!=null && value.equalsIgnoreCase("UMX_PERSON_OBJECT"))
      {

        // Selects instance sets whose object is UMX_PERSON_OBJECT or UMX_SYS_ACCT, wraps them as
        // QRSLT, and appends roleName as the outer where text; roleName must be non-empty SQL,
        // since it directly follows the where keyword.
        setQuery(" select * from ( select fois.INSTANCE_SET_ID,fois.INSTANCE_SET_NAME, "+ 
          " fois.OBJECT_ID, fois.DISPLAY_NAME, fois.DESCRIPTION "+ 
          " from FND_OBJECT_INSTANCE_SETS_VL fois, FND_OBJECTS fo "+ 
          " where fois.OBJECT_ID = fo.OBJECT_ID and fo.obj_name IN ( "
          + "'UMX_PERSON_OBJECT' , 'UMX_SYS_ACCT' ) ) "+ 
          " QRSLT "+
          " where "+ roleName);

        // Only singleValue is bound, at index 0; the object name is not bound on this path.
        setWhereClauseParam(0, singleValue);

      }
      else
      {
          // Clearing the custom query returns to the view object's default query; roleName then
          // becomes the where clause, bound to the name and singleValue.
          setQuery(null);
          setWhereClause(roleName);
          setWhereClauseParams(vRow);
      }
      
       executeQuery();

    


    }

    if (isLoggingEnabled(OAFwkConstants.PROCEDURE))
    {
      writeDiagnostics(methodName + ".end", "Exiting Method " + methodName, OAFwkConstants.PROCEDURE);
    }
  }

}
