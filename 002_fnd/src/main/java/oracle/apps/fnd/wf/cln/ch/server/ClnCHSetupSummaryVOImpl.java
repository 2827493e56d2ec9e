/*
 * Serves the Collaboration History setup summary. query filters rows by up to four optional
 * columns. insertRow, deleteRow and setCurrentRow add or find rows by CompletedStatusId, compared
 * as text. getNextID draws new ids from a database sequence.
 */
package oracle.apps.fnd.wf.cln.ch.server;

import java.sql.SQLException;
import java.util.ArrayList;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;
import oracle.jbo.Row;
import oracle.jbo.domain.Number;
import oracle.jbo.server.SequenceImpl;

/**
 * ViewObjectImpl class for the Collaboration History setup summary.
 */
public class ClnCHSetupSummaryVOImpl extends OAViewObjectImpl
{

    /*
    Returns the next value of CLN_COLL_COMPLETED_STATUS_S offset by 10000.
    */
    public Number getNextID()
    {
         SequenceImpl componentId = new SequenceImpl("CLN_COLL_COMPLETED_STATUS_S", getDBTransaction());
         // Adds 10000 to the sequence value, so a sequence value of 5 yields id 10005.
         return componentId.getSequenceNumber().add(10000);                  
    } 

    public ClnCHSetupSummaryVOImpl()
    {
    }
    
    /*
    Insert a new row with the specified completedStatusId and make it current.
    */
    public void insertRow(String completedStatusId)
    {
      // A string that Number cannot parse raises SQLException, which is ignored. compStatusId then
      // stays null and the new row gets a null CompletedStatusId.
      Number compStatusId = null;        
      try {
           compStatusId = new Number(completedStatusId);
         }
         catch (SQLException e) {
         }        
      Row newRow = createRow();
      // The row is inserted and made current before its CompletedStatusId is set.
      insertRow(newRow);
      setCurrentRow(newRow);      
      newRow.setAttribute("CompletedStatusId", compStatusId);
    }
    
    /*
    Delete a row from database query collection
    */  
    public boolean deleteRow(String completedStatusId)
    {
     // Only rows in the current range are searched, and only the first match is removed. A false
     // result means no row in that range matched.
     Row[] summaryRows = getAllRowsInRange();                    
     boolean isDeleted = false;
     for(int i=0; i < summaryRows.length; i++)
     {
          
       Number compStatusId = (Number) summaryRows[i].getAttribute("CompletedStatusId");
       // The match is textual: a stored 10005 matches the string 10005 but not 010005.
       if(compStatusId.stringValue().equals(completedStatusId))
       {
         summaryRows[i].remove();         
         isDeleted = true;       
         break;
       }
     }
    return isDeleted;
    }

    /*
    Set Current Row to an expected CompletedStatus id.
    */    
    public void setCurrentRow( String compId)
    {
    // first and next move currency while scanning. When no row matches, currency is left where the
    // scan ended, not on the row that was current before.
    Row row = first();
    while(row != null)
    {
      Number compStatusId = (Number) row.getAttribute("CompletedStatusId");
      if(compStatusId.stringValue().equals(compId))
      {
       setCurrentRow(row);                       
       break;
      } 
      row = next();
    }
    
    }

    /*
    Walk through all rows, then restore the previous current row
    (or the first row if there was none).
    */
   public void walkthru()
   {
        // The current row is saved before first and next move currency, so it can be put back
        // after the loop.
        Row tmpRow = getCurrentRow();
        first();
        do
        {
            next();
        } while (hasNext());
        if(tmpRow != null)
           setCurrentRow(tmpRow);  
        else
          first();
   }  

    /**
     * Builds the same positional where clause as the Edit page query, without the completed-status
     * test. Every argument must be non-null because each is trimmed.
     */
    public void query(String applicationId, String collaborationType,
                         String documentType, String documentDirection)
    {
      String where_Clause = "";      
      // Filter values are passed as positional bind parameters
      ArrayList<Object> params = new ArrayList<Object>();
      if(applicationId.trim().length() != 0)
      {
        params.add(applicationId);
        where_Clause = where_Clause + " APPLICATION_ID = :" + params.size();            
      }
      if(collaborationType.trim().length() != 0)
      {
        if(where_Clause.trim().length() != 0)
          where_Clause = where_Clause + " and ";
          
        params.add(collaborationType);
        where_Clause = where_Clause + " COLLABORATION_TYPE = :" + params.size();            
      }
       if(documentType.trim().length() != 0)
      {
        if(where_Clause.trim().length() != 0)
          where_Clause = where_Clause + " and ";
          
        params.add(documentType);
        where_Clause = where_Clause + " DOCUMENT_TYPE = :" + params.size();            
      }
 
       if(documentDirection.trim().length() != 0)
      {
        if(where_Clause.trim().length() != 0)
          where_Clause = where_Clause + " and ";
          
        params.add(documentDirection);
        where_Clause = where_Clause + " DOCUMENT_DIRECTION = :" + params.size();            
      }

      
      // The old clause and binds are cleared before the new pair is set and the query runs.
      setWhereClause(null);
      setWhereClauseParams(null);
      setWhereClause(where_Clause);              
      setWhereClauseParams(params.toArray());
      executeQuery();

    }

  /*
   Returns a row formatted as string
  */
 public static String getPrintableRow(Row r1)
 {
   // Each attribute value is appended followed by a tab, so a row holding 3 and X gives '3\tX\t'.
   // Null attribute values appear as the text null through string concatenation.
   String s = "";
   Row r = r1;
   if(r == null)
   {
     return "NULL ROW";
   }
   
   for(int i= 0; i < r.getAttributeCount(); i++)
   {
     s = s + r.getAttribute(i) + "\t"; 
   }
   return s;
 }
  public static final String RCS_ID="$Header: ClnCHSetupSummaryVOImpl.java 120.1 2005/10/07 01:57:05 devuser noship $";
  public static final boolean RCS_ID_RECORDED =
      VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.wf.cln.ch.server");

}
