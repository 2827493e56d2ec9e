package oracle.apps.fnd.umx.responsibility.server;

import java.util.Vector;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;

/**
 * View object for the functions of a responsibility.
 *  <p>The VO attributes associated with this class are:
 *  <ul><li>ActionId - Id of the action granted to the responsibility.
 *      <li>ApplicationId - Application Id of the responsibility.
 *      <li>ResponsibilityId - Responsibility Id.
 *      <li>RuleType - Rule type for the action.</ul>
 * @see oracle.apps.fnd.umx.responsibility.server.FndRespFunctionsVORowImpl
 * @see oracle.apps.fnd.framework.server.OAViewObjectImpl
 */

public class FndRespFunctionsVOImpl extends OAViewObjectImpl
{
  public static final String RCS_ID="$Header: FndRespFunctionsVOImpl.java 120.0.12020000.1 2014/12/24 11:07:20 devuser noship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "%packagename%");

  
  /**
   * A null argument leaves its condition out of the filter. With both given, the clause is "
   * RESPONSIBILITY_ID = :1 AND  APPLICATION_ID = :2" and the binds are {respId, applId}. With both
   * null, the clause is empty and the query runs unfiltered.
   */
  public void initFndRespQuery(String respId, String applId)
  {
     int numWhere=0;     
     StringBuffer whereClause=new StringBuffer(100);
     int cnt=0;
     
     //Builds the whereclause based on the information provided.
     Vector whereClauseParams = new Vector(2);

     // Clears the binds from any earlier call before the clause is rebuilt.
     setWhereClauseParams(null);
     
     if (respId!= null)
     { 
        
        oracle.jbo.domain.Number respIdNum = null;
        try 
        {
           respIdNum = new oracle.jbo.domain.Number(respId);
        } 
        catch (Exception oe) 
        {
        }
        whereClause.append(" RESPONSIBILITY_ID = " + ":");
        numWhere++;
        whereClause.append(numWhere);
        // The bind value is the string exactly as passed in.
        whereClauseParams.addElement(respId);
        cnt++;
     }

     if (applId!= null)
     { 
        // " AND " is added only when a responsibility condition came first, so the clause never
        // starts with it.
        if (cnt > 0)
        {
          whereClause.append(" AND ");
         }                
         
        oracle.jbo.domain.Number applIdNum = null;
        try 
        {
           applIdNum = new oracle.jbo.domain.Number(applId);
        } 
        catch (Exception oe) 
        {
        }
        whereClause.append(" APPLICATION_ID = "+ ":");
        numWhere++;
        whereClause.append(numWhere);
        whereClauseParams.addElement(applId); 
        cnt++;
     }
     
     setWhereClause(whereClause.toString());
     // The array length equals the number of placeholders, 0 to 2. With none, the binds stay
     // cleared.
     if (numWhere > 0)
     {
       Object[] paramsArray = new Object [numWhere];    
       whereClauseParams.copyInto(paramsArray);
       setWhereClauseParams(paramsArray);
     }     
    executeQuery();
  }

}
