/*
 * Builds a where clause and its positional bind values for the responsibility view object, then
 * sets both on the view object. initializeQuery reads optional search values from a hashtable and
 * adds one condition per value found. getResponsibility filters by responsibility id and
 * application id. Both methods follow the same steps: clear the old bind values, append conditions
 * joined by AND with placeholders numbered :1, :2 and so on, set the clause and the values, then
 * run the query. Each call replaces the where clause and bind values left by the previous call.
 */
package oracle.apps.fnd.umx.responsibility.server;

import java.util.Hashtable;
import java.util.Vector;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;

public class FndResponsibilityVOImpl extends OAViewObjectImpl
{
  public static final String RCS_ID = "$Header: FndResponsibilityVOImpl.java 120.0.12020000.1 2014/12/24 11:05:04 devuser2 noship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "%packagename%");
  /**
   * 
   * This is the default constructor
   */
  public FndResponsibilityVOImpl()
  {
  }
    /**
     * initializeQuery : initializes the viewobject where clause.
     */    
    public void initializeQuery(Hashtable serchTable,Boolean isExecute)
    {        
        // vcb holds the clause text and vec holds the bind values, in the same order as the
        // numbered placeholders, so the value at position n fills :n.
        StringBuffer vcb = new StringBuffer(100);
        Vector vec = new Vector(4);
        // Counts the conditions added so far and is read only to decide whether the next condition
        // needs an AND before it; bindCount supplies the placeholder numbers.
        int uniqueviewCriteriaColumn = 0; 
        int bindCount = 0;
        
        // Clears old bind values first because they are set again only when bindCount > 0, so a
        // call with no filters does not keep the previous call's values.
        setWhereClauseParams(null);
        
        int listSize = serchTable.size();
                        
        // A missing key returns null and skips that filter; each value is cast to String, so a
        // value of another type throws ClassCastException.
        String respName = (String)serchTable.get("RespName");        
        
         if (respName != null)
         {
          // The added % makes this a prefix match, and UPPER on both sides makes it ignore case;
          // for example "sys" becomes "sys%" and matches a name such as "SYSTEM ADMINISTRATOR".
          respName = respName + "%";              
          if (uniqueviewCriteriaColumn > 0)
                vcb.append(" " + "AND" + " ");

          // With only RespName set, this appends " UPPER(RESPONSIBILITY_NAME) like UPPER(:1)" and
          // puts "sys%" into vec at position 0.
          vcb.append(" UPPER(RESPONSIBILITY_NAME) like UPPER(:");
          ++bindCount;
          vcb.append(bindCount);
          vcb.append(")");
          vec.addElement(respName);
          ++uniqueviewCriteriaColumn;
         }
        
          
        String menuId = (String)serchTable.get("MenuID");        
            
        if (menuId!= null)
        {
          // If RespName was also given, the counter is 1 here, so the clause reads "... UPPER(:1)
          // AND  MENU_ID = :2" and vec holds [respName%, menuId].
          if (uniqueviewCriteriaColumn > 0)
                vcb.append(" " + "AND" + " ");
          
          oracle.jbo.domain.Number menuIdVal = null;
          try{
              menuIdVal = new oracle.jbo.domain.Number(menuId);
            }catch(Exception e){

              }
            
   
          vcb.append(" MENU_ID" + " = :");
          ++bindCount;
          vcb.append(bindCount);
          // The search string itself is bound for the equality test, not a parsed Number.
          vec.addElement(menuId);
          ++uniqueviewCriteriaColumn;
        }
        
          
         
        String applicationId = (String)serchTable.get("ApplicationID");        
            
        if (applicationId!= null)
        {
          if (uniqueviewCriteriaColumn > 0)
                vcb.append(" " + "AND" + " ");
          
          oracle.jbo.domain.Number applicationIdVal = null;
          try{
              applicationIdVal = new oracle.jbo.domain.Number(applicationId);
            }catch(Exception e){

              }
            
   
          vcb.append(" APPLICATION_ID = :");
          ++bindCount;
          vcb.append(bindCount);
          vec.addElement(applicationId);
          ++uniqueviewCriteriaColumn;
        }


       
        String webHostName = (String)serchTable.get("WebHostName");        
        
         if (webHostName != null)
         {
          // Same prefix, case-insensitive match as the name filter.
          webHostName = webHostName + "%";              
          if (uniqueviewCriteriaColumn > 0)
                vcb.append(" " + "AND" + " ");

          vcb.append(" UPPER(WEB_HOST_NAME) like UPPER(:");
          ++bindCount;
          vcb.append(bindCount);
          vcb.append(")");
          vec.addElement(webHostName);
          ++uniqueviewCriteriaColumn;
         }
         

          
        String respKey = (String)serchTable.get("RespKeyName");        
        
         if (respKey != null)
         {
          // Prefix match on the responsibility key; with RespName and RespKeyName both set and
          // nothing in between, this becomes :2.
          respKey = respKey + "%";              
          if (uniqueviewCriteriaColumn > 0)
                vcb.append(" " + "AND" + " ");

          vcb.append(" UPPER(RESPONSIBILITY_KEY) like UPPER(:");
          ++bindCount;
          vcb.append(bindCount);
          vcb.append(")");
          vec.addElement(respKey);
          ++uniqueviewCriteriaColumn;
         }
        
        String webAgentName = (String)serchTable.get("WebAgentName");        
        
         if (webAgentName != null)
         {
          webAgentName = webAgentName + "%";              
          if (uniqueviewCriteriaColumn > 0)
                vcb.append(" " + "AND" + " ");

          vcb.append(" UPPER(WEB_AGENT_NAME) like UPPER(:");
          ++bindCount;
          vcb.append(bindCount);
          vcb.append(")");
          vec.addElement(webAgentName);
          ++uniqueviewCriteriaColumn;
         }


        
        String desc = (String)serchTable.get("Desc");        
        
         if (desc != null)
         {
          // The description filter also matches the start of the text only.
          desc = desc + "%";              
          if (uniqueviewCriteriaColumn > 0)
                vcb.append(" " + "AND" + " ");

          vcb.append(" UPPER(DESCRIPTION) like UPPER(:");
          ++bindCount;
          vcb.append(bindCount);
          vcb.append(")");
          vec.addElement(desc);
          ++uniqueviewCriteriaColumn;
         }
         
        
        String dataGroupName = (String)serchTable.get("DataGroupName");        
            
        // Exact match on DATA_GROUP_ID using the DataGroupName search value.
        if (dataGroupName!= null)
        {
          if (uniqueviewCriteriaColumn > 0)
                vcb.append(" " + "AND" + " ");
          
          oracle.jbo.domain.Number dataGroupNameVal = null;
          try{
              dataGroupNameVal = new oracle.jbo.domain.Number(dataGroupName);
            }catch(Exception e){

              }
            
   
          vcb.append(" DATA_GROUP_ID" + " = :");
          ++bindCount;
          vcb.append(bindCount);
          vec.addElement(dataGroupName);
          ++uniqueviewCriteriaColumn;
        }
        

          
        String applicationDatagrpId = (String)serchTable.get("ApplicationDatagrpID");        
            
        if (applicationDatagrpId!= null)
        {
          if (uniqueviewCriteriaColumn > 0)
                vcb.append(" " + "AND" + " ");
          
          oracle.jbo.domain.Number applicationDatagrpIdVal = null;
          try{
              applicationDatagrpIdVal = new oracle.jbo.domain.Number(applicationDatagrpId);
            }catch(Exception e){

              }
            
   
          vcb.append(" DATA_GROUP_APPLICATION_ID = :");
          ++bindCount;
          vcb.append(bindCount);
          vec.addElement(applicationDatagrpId);
          ++uniqueviewCriteriaColumn;
        }


           
        String reqGroupName = (String)serchTable.get("ReqGroupName");        
            
        // Exact match on REQUEST_GROUP_ID using the ReqGroupName search value.
        if (reqGroupName!= null)
        {
          if (uniqueviewCriteriaColumn > 0)
                vcb.append(" " + "AND" + " ");
          
          oracle.jbo.domain.Number reqGroupNameVal = null;
          try{
              reqGroupNameVal = new oracle.jbo.domain.Number(reqGroupName);
            }catch(Exception e){

              }
            
   
          vcb.append(" REQUEST_GROUP_ID" + " = :");
          ++bindCount;
          vcb.append(bindCount);
          vec.addElement(reqGroupName);
          ++uniqueviewCriteriaColumn;
        }
        

          
        String applicationReqgrpId = (String)serchTable.get("ApplicationReqgrpID");        
            
        if (applicationReqgrpId!= null)
        {
          if (uniqueviewCriteriaColumn > 0)
                vcb.append(" " + "AND" + " ");
          
          oracle.jbo.domain.Number applicationReqgrpIdVal = null;
          try{
              applicationReqgrpIdVal = new oracle.jbo.domain.Number(applicationReqgrpId);
            }catch(Exception e){

              }
            
   
          vcb.append(" GROUP_APPLICATION_ID = :");
          ++bindCount;
          vcb.append(bindCount);
          vec.addElement(applicationReqgrpId);
          ++uniqueviewCriteriaColumn;
        }

          
        // With no recognised keys the clause is an empty string and no bind values are set.
        setWhereClause(vcb.toString());        
        if (bindCount > 0)        
        {
          // The array size equals vec's size because every ++bindCount is paired with one
          // addElement; copyInto keeps the order, so the values line up with :1..:n.
          Object bindParamArray[] = new Object[bindCount];
          vec.copyInto(bindParamArray);
          setWhereClauseParams(bindParamArray);
        }
        
        // A null or false isExecute only sets up the clause, and the caller must run executeQuery
        // later.
        if (isExecute != null && isExecute.booleanValue())
        {
          executeQuery();      
        }                                               
    }
    
    // Queries the responsibility by responsibility id and application id.

     public void getResponsibility(String respId, String applId)
     {
         // Uses the same clause-building steps as initializeQuery, but only for the two key
         // columns.
         StringBuffer vcb = new StringBuffer(100);
         Vector vec = new Vector(4);
         int uniqueviewCriteriaColumn = 0;
         int bindCount = 0;

         // Cleared here for the same reason, because both arguments may be null.
         setWhereClauseParams(null);

         if (respId != null)
         {
             if (uniqueviewCriteriaColumn > 0)
                 vcb.append(" " + "AND" + " ");

             oracle.jbo.domain.Number respIdVal = null;
             try
             {
                 respIdVal = new oracle.jbo.domain.Number(respId);
             }
             catch (Exception e)
             {

             }


             // When both ids are given, the result is " RESPONSIBILITY_ID = :1  AND
             // APPLICATION_ID = :2" with vec [respId, applId].
             vcb.append(" RESPONSIBILITY_ID" + " = :");
             ++bindCount;
             vcb.append(bindCount);
             vec.addElement(respId);
             ++uniqueviewCriteriaColumn;
         }

         if (applId != null)
         {
             // If respId was null, the application filter becomes the first condition and uses :1
             // with no AND.
             if (uniqueviewCriteriaColumn > 0)
                 vcb.append(" " + "AND" + " ");

             oracle.jbo.domain.Number applIdVal = null;
             try
             {
                 applIdVal = new oracle.jbo.domain.Number(applId);
             }
             catch (Exception e)
             {

             }


             vcb.append(" APPLICATION_ID = :");
             ++bindCount;
             vcb.append(bindCount);
             vec.addElement(applId);
             ++uniqueviewCriteriaColumn;
         }


         // If both arguments are null, the clause is empty and the query runs with no filter from
         // this method.
         setWhereClause(vcb.toString());
         if (bindCount > 0)
         {
             Object bindParamArray[] = new Object[bindCount];
             vec.copyInto(bindParamArray);
             setWhereClauseParams(bindParamArray);
         }
 
         // Unlike initializeQuery, this method always runs the query.
         executeQuery();
     }


}
