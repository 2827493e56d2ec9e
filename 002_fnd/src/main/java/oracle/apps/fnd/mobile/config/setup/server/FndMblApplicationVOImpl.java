/*
 * Filters the application view object by up to six optional search values and runs the query. Each
 * non-blank value adds one condition joined by AND and bound to a positional placeholder numbered
 * in the order the conditions are added. Each call replaces the previous where clause and bind
 * values, so earlier filters never carry into a new search.
 */
package oracle.apps.fnd.mobile.config.setup.server;

import java.util.Vector;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;

// ---------------------------------------------------------------------
// ---    View Object Implementation File for:
// ---    oracle.apps.fnd.mobile.config.setup.server.FndMblApplicationVO
// ---------------------------------------------------------------------
public class FndMblApplicationVOImpl extends OAViewObjectImpl 
{
  public static final String RCS_ID="$Header: FndMblApplicationVOImpl.java 120.0.12020000.2 2014/08/31 13:27:36 jdoe noship $";
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.mobile.config.setup.server");

  /**
   * This is the default constructor (do not remove)
   */
  public FndMblApplicationVOImpl()
  {
  }

  /**
   * Builds a where clause with bind variables from the non-empty search
   * values and executes the query.
   */
  public void executeSearchQuery(String appShortName, 
                                 String appName, 
                                 String parentAppShortName, 
                                 String statusVal, 
                                 String displayType,
                                 String bundleId)
  {
      StringBuffer whereClause = new StringBuffer(200);   
      Vector bindVars=new Vector(6);
      // plcnt numbers the placeholders and vcnt counts the conditions added so far, which decides
      // whether " AND " is needed; both rise together.
      int plcnt=0,vcnt=0;       
      // Clearing the old bind values first means a search with no filters does not keep parameters
      // from an earlier call.
      setWhereClauseParams(null);

      // Null, empty or whitespace-only values are skipped, but a kept value is bound untrimmed.
      if((appShortName != null) && (!"".equals(appShortName.trim())))
        {
         whereClause.append(" APPLICATION_SHORT_NAME = :");
         plcnt++;
         // With only appName "X" and status "A", the clause becomes " APPLICATION_NAME = :1 AND
         // STATUS = :2".
         whereClause.append(plcnt);
         bindVars.addElement(appShortName);
         vcnt++;
        }
      
       if((appName !=null) && (!"".equals(appName.trim())))
         {
         if(vcnt>0)
            whereClause.append(" AND ");           
            
         whereClause.append(" APPLICATION_NAME = :");
         plcnt++;
         whereClause.append(plcnt);
         bindVars.addElement(appName);
         vcnt++;
         }
       
       if((parentAppShortName !=null) && (!"".equals(parentAppShortName.trim())))
         {
             if(vcnt>0)
                whereClause.append(" AND ");           
               
         whereClause.append(" PARENT_APPLICATION_SHORT_NAME = :");
         plcnt++;
         whereClause.append(plcnt);
         bindVars.addElement(parentAppShortName);
         vcnt++;             
         }

      // "ANY" turns the status filter off, and the null check comes before trim so a null value is
      // skipped without an exception.
      if((!"ANY".equals(statusVal))&&(statusVal !=null) && (!"".equals(statusVal.trim())))
         {
             if(vcnt>0)
                whereClause.append(" AND ");           
             
      
             whereClause.append(" STATUS = :");
             plcnt++;
             whereClause.append(plcnt);
             bindVars.addElement(statusVal);
             vcnt++;
      
         }  
        
      if((!"ANY".equals(displayType))&&(displayType !=null) && (!"".equals(displayType.trim())))
         {  
             if(vcnt>0)
                whereClause.append(" AND ");           

             whereClause.append(" DISPLAY_TYPE = :");
             plcnt++;
             whereClause.append(plcnt);
             bindVars.addElement(displayType);
             vcnt++;

         } 

      if((bundleId != null) && (!"".equals(bundleId.trim())))
      {  
          if(vcnt>0)
             whereClause.append(" AND ");           

          whereClause.append(" APPLICATION_BUNDLE_ID LIKE :");
          plcnt++;
          whereClause.append(plcnt);
          // The trailing percent sign makes this a prefix match, so "com.acme" also finds
          // "com.acme.hr".
          bindVars.addElement(bundleId+"%");
          vcnt++;

      } 

     // When no value passed the checks, this is an empty clause and the query returns rows
     // unfiltered.
     setWhereClause(whereClause.toString());    

     if(plcnt>0)
     {
     // The array holds the values in placeholder order, so :1 gets the first added value.
     Object[] bindParams= new Object[plcnt];
     bindVars.copyInto(bindParams);
     setWhereClauseParams(bindParams);
     }

     executeQuery(); 
    
  }     
}
