/*
 * Supplies a list of values of concurrent requests for one responsibility, filtered by a search
 * text and limited to 50 rows. getValues requires "Responsibility ID" in the parameter table and
 * matches the search text against request id or program name. Each row holds the three columns
 * named in HEADERS, and getValueColumnIndex picks the request id as the value of a chosen row.
 */
package oracle.apps.fnd.diagnose;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Hashtable;
import java.util.Vector;

import oracle.apps.jtf.base.resources.FrameworkException;
import oracle.apps.jtf.regress.qatool.QALovInterface;
import oracle.apps.jtf.regress.qatool.base.LovBase;

public class FNDRequestIDLov extends LovBase implements QALovInterface
{
  public static final String RCS_ID = "$Header: FNDRequestIDLov.java 120.0 2007/07/13 22:04:31 devuser noship $";

  /**
   * Column headings, in the same order as the three strings in each row returned by getValues.
   */
  private static final String HEADERS[] = 
  { 
    "Request ID", 
    "Concurrent Program Name", 
    "Requested Start Date"};
  
  /**
   * Returned when nothing matches, so callers get a zero-length array rather than null.
   */
  private static final String NO_VALUES[][] = {};

  // maximum number of records to display
  private static final int DISPLAY_RECORDS = 50;

  /**
   * Binds :1 to the responsibility and both :2 and :3 to one search pattern. Newest requested
   * start dates come first, so the 50-row limit keeps the most recent requests.
   */
  private static final String REQUEST_SQL 
    = "SELECT r.request_id, " + 
      "       c.user_concurrent_program_name, " + 
      "       TO_CHAR(r.requested_start_date,'DD-MON-RRRR') " + 
      "FROM   fnd_concurrent_requests r, " + 
      "       fnd_concurrent_programs_vl c " + 
      "WHERE  r.program_application_id = c.application_id " + 
      "  AND  r.concurrent_program_id = c.concurrent_program_id " + 
      "  AND  r.responsibility_id = :1 " + 
      "  AND  ((to_char(r.request_id) like :2) " + 
      "       OR (to_char(c.user_concurrent_program_name) like :3)) " + 
      "ORDER BY r.requested_start_date desc" ;

  public static final String REQUEST_ID = "Request Id";                   

  public FNDRequestIDLov()
  {
  } // Constructor 


  public String[] getHeaders()
  {
    return HEADERS;
  }

  
  public String getDescription()
  {
    return "Please choose a concurrent request from the list";
  }

  
  public String[][] getValues(Hashtable parameterValues, String searchValue) throws Exception
  {
    PreparedStatement requestStmt= null;
    ResultSet requestResultSet   = null;
  
    int i = 0;

    Vector lovValues = new Vector();

    try
    {            
      String currentRequestId = (String) parameterValues.get(REQUEST_ID);
  
      String responsibilityId = (String)parameterValues.get("Responsibility ID");
      
      // A missing or blank responsibility fails before any connection is used, and the exception
      // reaches the caller.
      if ((responsibilityId == null) || (responsibilityId.trim().equals("")))
      {
        throw new FrameworkException("Responsibility ID must be specified");
      }
      
      if (currentRequestId == null)
      {
        currentRequestId = "";                                             
      }

      requestStmt = getConnection(parameterValues).prepareStatement(REQUEST_SQL);                                

      // search on request id or program name; an empty search matches everything
      String searchText="";
      // For example, "123" becomes "%123%", which matches request 41234 or any program name
      // containing 123. A null or blank search becomes "%" and matches every row.
      if (searchValue!=null && !searchValue.trim().equals("")) {
        searchText = "%" + searchValue + "%" ;
      }
      else {
        searchText = "%" ;
      }

      requestStmt.setString(1, responsibilityId) ;
      requestStmt.setString(2,searchText) ;
      requestStmt.setString(3,searchText) ;
      
      requestResultSet = requestStmt.executeQuery();  

      // The counter stops copying after 50 rows, and the remaining rows are left unread.
      while (requestResultSet.next() && i < DISPLAY_RECORDS)
      {
        String value[] = new String[3];
        value[0] = requestResultSet.getString(1);
        value[1] = requestResultSet.getString(2);
        value[2] = requestResultSet.getString(3);   
        
        lovValues.addElement(value);
        i++;
      }
    } //try
    finally
    {
      // Closing in finally releases the cursor and statement even when the query throws. Close
      // errors are swallowed so they do not replace the original exception.
      if (requestResultSet != null)
      {
        try
        {
          requestResultSet.close();
        }
        catch (SQLException ignored) 
        {
        }
      }

      if (requestStmt != null)
      {
        try
        {
          requestStmt.close();
        }
        catch (SQLException ignored) 
        {
        }
      }

    } //finally

    // Reached only when no exception was thrown above.
    cleanup();

    if (lovValues.size() == 0)
    {
      return NO_VALUES; 
    }
    else
    {     
      // Builds one String[] per fetched row, each of three columns.
      return (String[][]) lovValues.toArray(new String[lovValues.size()][]);
    }
  } //getValues

  public int getValueColumnIndex()
  {
    // Column 0, the request id, is the value taken from a chosen row.
    return 0;                              
  } //getValueColumnIndex

}
