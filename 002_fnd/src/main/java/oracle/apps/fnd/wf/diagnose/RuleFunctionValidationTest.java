/*
 * Validates the Business Event System functions named by enabled, licensed subscriptions and
 * events, for a diagnostics framework. runTest gets a JDBC connection from JDBCHelper and runs
 * four checks in a fixed order. The first two cover PL/SQL and Java rule functions from
 * wf_event_subscriptions, the next two PL/SQL and Java generate functions from wf_events. Each
 * check appends an HTML table to report with one row per failing function. PL/SQL names are looked
 * up in all_objects and all_arguments under the APPS owner. Java names are loaded, instantiated
 * and cast to the expected interface. All lookups share mConnection, which is set once per run.
 */
package oracle.apps.fnd.wf.diagnose;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import oracle.apps.fnd.wf.bes.GenerateInterface;
import oracle.apps.fnd.wf.bes.SubscriptionInterface;
import oracle.apps.fnd.wf.diagnose.util.JDBCHelper;
import oracle.apps.jtf.regress.qatool.QATestImpl;
import oracle.apps.jtf.regress.qatool.QATestInterface;

/**
 * This test checks the rule functions defined for subscriptions and the
 * generate functions defined for events in the Business Event System.
 * For PL/SQL functions, the test verifies that the package and function
 * exist in the database and are valid. For Java functions, the test
 * verifies that the Java class exists in the classpath.
 * 
 */
public class RuleFunctionValidationTest extends QATestImpl
{
    public static final String RCS_ID="$Header: RuleFunctionValidationTest.java 120.4 2007/04/23 10:08:17 bjones ship $";

    private StringBuffer error = new StringBuffer("@html ");
    private StringBuffer fixInfo = new StringBuffer("@html ");
    private StringBuffer report = new StringBuffer("@html ");
    
    /**
     * Set by runTest and used by every query below; it is null until runTest has obtained a
     * connection.
     */
    private Connection mConnection;
    
    /** Constructor. */
    public RuleFunctionValidationTest()
    {
        testName = "Rule Function Validation Test";
        testDesc = "This test checks the rule functions defined for subscriptions " +
                   "and the generate functions defined for events in the " +
                   "Business Event System. For PL/SQL functions, the test verifies " +
                   "that the package and function exist in the database and are " +
                   "valid. For Java functions, the test verifies that the Java " +
                   "class exists in the classpath.";
        componentName = "BES";
        mode = QATestInterface.BOTH_MODE;

        version.setClass(this);
        
        mConnection = null;
    }
    
    /**
     * Called by Diagnostics Framework to execute the test.
     * @return boolean value indicating if the test was successful or not.
     */
    public boolean runTest()
    {
        JDBCHelper helper = new JDBCHelper();

        // A null connection ends the test as failed right away. In that case report gets no
        // tables, not even the opening html tags.
        mConnection = helper.getJDBCConnection(error, fixInfo);

        if ( mConnection == null )
          return false;
        
        // These tags wrap all four tables. The closing tag is written only after both groups of
        // checks have returned.
        report.append("<html><body>");
        
        // Both results are stored before they are combined, so the generate checks still run and
        // add their tables even when the rule checks fail. A single && expression would skip them.
        boolean ruleFunctionsOK = checkRuleFunctions();
        boolean genFunctionsOK = checkGenFunctions();
        
        report.append("</body></html>");
        
        //release the connection
        helper.releaseJDBCConnection();
        helper = null;
        
        return ruleFunctionsOK && genFunctionsOK;
    }
    
    //=============================================================
    //Rule Functions
    //=============================================================

    private boolean checkRuleFunctions()
    {
        // Both checks run regardless of the first result, so the report always contains both
        // tables.
        boolean plsqlOK = checkPLSQLRuleFunctions();
        boolean javaOK = checkJavaRuleFunctions();
        return plsqlOK && javaOK;
    }

    
    /*
     * Check PLSQL Rule Functions
     */
    private boolean checkPLSQLRuleFunctions()
    {
        boolean result = true;
        
      PreparedStatement stmt = null;
      ResultSet rs = null;
     
      // Each check writes its own table: a header row, then one row per failing function, then the
      // closing tag. A table holding only the header row means every function passed.
      report.append("<table>");
      report.append(addCell("PLSQL Rule Function", "Error Information"));
      
      // distinct means a function shared by several subscriptions is checked and reported once.
      // Only rows with licensed_flag 'Y' and status 'ENABLED' are considered.
      String query =
                   " select distinct rule_function" +
                   " from wf_event_subscriptions " +
                   "  where rule_function is not null " + 
                   " and  licensed_flag='Y' AND STATUS='ENABLED' ";
                  
    
      try
      {
        stmt = mConnection.prepareStatement( query );
        rs =stmt.executeQuery();
        
        while( rs.next() )
        {
            // The name is trimmed before checkPLSQLFunctionValidity splits it into package and
            // function.
            String functionName = rs.getString(1).trim();
            boolean temp = checkPLSQLFunctionValidity(functionName);
            // The check runs before it is combined with result, so every function is still checked
            // and reported after an earlier one fails.
            result = result && temp;            
        }// while
      }
      catch (SQLException queryError) //Catching the Query error
      {
        // Also catches SQLException thrown by the per-function lookups. That ends the loop at the
        // failing row, so later functions are not checked.
        result = false;
        error.append("SQL error");
        fixInfo.append("Please verify the SQL queries for validity " +
                       "of table and column names.");
      } 
      finally 
      {
        try{
          if(stmt!=null) 
          {
            stmt.close();
          }//if
          if ( rs != null )
          {
            rs.close();
          }
        } //try
        catch (SQLException closeError) 
        {
          //do nothing
        }//catch
      }//finally
      // Written on every path, including after a SQL error, so each opened table is closed in the
      // report.
      report.append("</table><br>");
      return result;
    }

    /*
     * Check Java Rule Functions
     */
    private boolean checkJavaRuleFunctions()
    {
        boolean result = true;
        
      PreparedStatement stmt = null;
      ResultSet rs = null;
     
      report.append("<table>");
      report.append(addCell("Java Rule Function", "Error Information"));
      
      // Same filters as the PL/SQL rule query, applied to the Java rule function column.
      String query =
                   " select distinct java_rule_func" +
                   " from wf_event_subscriptions " +
                   " where java_rule_func is not null " + 
                   " and licensed_flag='Y' AND STATUS='ENABLED' ";

    
      try
      {
        stmt = mConnection.prepareStatement( query );
        rs =stmt.executeQuery();
        
        while( rs.next() )
        {
          // Not trimmed here. The validity check trims before loading the class, but the report
          // shows the name as stored.
          String functionName = rs.getString(1);
          boolean temp = checkJavaRuleFunctionValidity(functionName);
          result = result && temp;  
        }//while
      }
      catch (SQLException queryError) //Catching the Query error
      {
        // Only the query or row reading can raise this here. The Java validity check catches its
        // own exceptions and returns false.
        result = false;
        error.append("SQL error");
        fixInfo.append("Please verify the SQL queries for validity " +
                       "of table and column names.");
      } 
      finally 
      {
        try{
          if(stmt!=null) 
          {
            stmt.close();
          }//if
          if ( rs != null )
          {
            rs.close();
          }
        } //try
        catch (SQLException closeError) 
        {
          //do nothing
        }//catch
      }//finally
      report.append("</table><br>");
      return result;
}    
    //=============================================================
    //Generate Functions
    //=============================================================

    private boolean checkGenFunctions()
    {
        boolean plsqlOK = checkPLSQLGenFunctions();
        boolean javaOK = checkJavaGenFunctions();
        return plsqlOK && javaOK;
    }

    
    /*
     * Check PLSQL Generate Functions
     */
    private boolean checkPLSQLGenFunctions()
    {
        boolean result = true;
        
      PreparedStatement stmt = null;
      ResultSet rs = null;
     
      report.append("<table>");
      report.append(addCell("PLSQL Generate Function", "Error Information"));
      
       // Generate functions come from wf_events with the same licensed and enabled filters as the
       // subscription queries.
       String query =
                    " select distinct generate_function" +
                    " from wf_events " +
                    " where generate_function is not null " + 
                    " and licensed_flag='Y' and status='ENABLED' ";
        
    
      try
      {
        stmt = mConnection.prepareStatement( query );
        rs =stmt.executeQuery();
        
        while( rs.next() )
        {
            String functionName = rs.getString(1).trim();
            // Uses the same PL/SQL lookup as rule functions, so the same package-or-standalone
            // split applies.
            boolean temp = checkPLSQLFunctionValidity(functionName);
            result = result && temp;            
        }// while
      }
      catch (SQLException queryError) //Catching the Query error
      {
        result = false;
        error.append("SQL error");
        fixInfo.append("Please verify the SQL queries for validity " +
                       "of table and column names.");
      } 
      finally 
      {
        try{
          if(stmt!=null) 
          {
            stmt.close();
          }//if
          if ( rs != null )
          {
            rs.close();
          }
        } //try
        catch (SQLException closeError) 
        {
          //do nothing
        }//catch
      }//finally
      report.append("</table><br>");
      return result;
    }

    /*
     * Check Java Generate Functions
     */
    private boolean checkJavaGenFunctions()
    {
        boolean result = true;
        
      PreparedStatement stmt = null;
      ResultSet rs = null;
     
      report.append("<table>");
      report.append(addCell("Java Generate Function", "Error Information"));
      
      String query =
                   " select distinct java_generate_func" +
                   " from wf_events " +
                   " where java_generate_func is not null " + 
                   " and licensed_flag='Y' and status='ENABLED' ";
        
    
      try
      {
        stmt = mConnection.prepareStatement( query );
        rs =stmt.executeQuery();
        
        while( rs.next() )
        {
          String functionName = rs.getString(1);
          // Each failing class adds its own row inside the validity check; only the boolean comes
          // back here.
          boolean temp = checkJavaGenFunctionValidity(functionName);
          result = result && temp;  
        }//while
      }
      catch (SQLException queryError) //Catching the Query error
      {
        result = false;
        error.append("SQL error");
        fixInfo.append("Please verify the SQL queries for validity " +
                       "of table and column names.");
      } 
      finally 
      {
        try{
          if(stmt!=null) 
          {
            stmt.close();
          }//if
          if ( rs != null )
          {
            rs.close();
          }
        } //try
        catch (SQLException closeError) 
        {
          //do nothing
        }//catch
      }//finally
      report.append("</table><br>");
      return result;
    }  

    //=============================================================
    //Validate Functions
    //=============================================================

    private boolean checkJavaRuleFunctionValidity(String functionName)
    {
      try
      {
        // Instantiate the class obtained to make sure it is implementing
        // the expected interface
        SubscriptionInterface subscriptionInterface = (SubscriptionInterface)
           (Class.forName(functionName.trim()).newInstance());
        // The instance is needed only to prove the class can be created and cast; it is dropped
        // immediately.
        subscriptionInterface = null;
      }
      catch (Exception errorException)
      {
        String message = "Java Rule Function " + functionName +
                         " is not found or does not implement interface " +
         "SubscriptionInterface ";
        report.append( addCell( functionName, message ) );
        return false;
      }

      return true;
    }


    private boolean checkJavaGenFunctionValidity(String functionName)
    {
      try
      {
        // Instantiate the class obtained to make sure it is implementing
        // the expected interface
        GenerateInterface generateInterface = (GenerateInterface)
                     (Class.forName(functionName.trim()).newInstance());
        generateInterface = null;

      }
      catch (Exception errorException)
      {
        String message = "Java Generate Function " + functionName +
                         " is not found or does not implement interface " +
                         "GenerateInterface ";
        report.append( addCell( functionName, message ) );
        return false;
      }

      return true;
    }

    private boolean checkPLSQLFunctionValidity(String functionName)
            throws SQLException
    {

    
        String packageName = null;
        String function = null;

        // Splits at the first dot: "pkg.func" gives package "PKG" and function "FUNC", and "a.b.c"
        // gives package "A" and function "B.C". Both parts are upper-cased to match dictionary
        // names. A name with no dot is treated as a standalone function.
        int index = functionName.indexOf(".");
        if ( index != -1 )
        {
            packageName = functionName.substring(0, index).trim().toUpperCase();
            function   = functionName.substring(index+1).toUpperCase();
            return checkPackageFunctionValidity(packageName, function);
        }
        else
            return checkStdAlnFunctionValidity(functionName.toUpperCase());
    }

    private boolean checkStdAlnFunctionValidity(String functionName)
       throws SQLException
    {
        // Looks up a FUNCTION object owned by APPS. A missing object and a status other than VALID
        // are reported as separate messages.
        DBObject func_obj = getDBObject(functionName, "FUNCTION");
        if ( func_obj == null )
        {
            // We are unable to find it.
            String message =
                  "Standalone Function " + functionName + " Doesnot Exist";
            report.append( addCell( functionName, message ) );
            return false;
        }

        if ( isInvalid(func_obj.object_status ) )
        {
            String message =
                "Standalone Function " + functionName + " is " + func_obj.object_status;
            report.append( addCell( functionName, message ) );
            return false;
        }

        return true;
    }

    private boolean checkPackageFunctionValidity(String packageName, String function)
            throws SQLException
    {
        // The order is spec existence, spec status, body existence, body status, then the member
        // name. The first failure is reported and the rest are skipped, so each function gets at
        // most one report row.
        DBObject pkg_obj = getDBObject(packageName, "PACKAGE");

        if ( pkg_obj == null )
        {
            // We are unable to find it.
            String message =
                "Package Spec " + packageName + " Doesnot Exist";
            report.append( addCell( packageName + "." + function, message ) );
            return false;
        }

        if ( isInvalid( pkg_obj.object_status ) )
        {
            String message =
                "Package Spec " + packageName + " is " + pkg_obj.object_status;
            report.append( addCell( packageName + "." + function, message ) );
            return false;
        }

        DBObject pkgb_obj = getDBObject(packageName, "PACKAGE BODY");
        if ( pkgb_obj == null )
        {
            // We are unable to find it.
            String message =
                "Package Body " + packageName + " Doesnot Exist";
            report.append( addCell( packageName + "." + function, message ) );
            return false;
        }

        if ( isInvalid( pkgb_obj.object_status ) )
        {
            String message =
                "Package Body " + packageName + " is " + pkgb_obj.object_status;
            report.append( addCell( packageName + "." + function, message ) );
            return false;
        }

        // all_arguments is matched on the package's object_id and the member name; any returned
        // row counts as the member existing in the package.
        String query = " select 1" +
                       " from all_arguments " +
                       " where object_id = :1 " +
                       " and   object_name = :2 ";

        PreparedStatement pstmt = null;
        ResultSet rs = null;
        try{
          pstmt = mConnection.prepareStatement(query);
          // Uses the object_id of the package spec found above, not the body's.
          pstmt.setString(1, pkg_obj.object_id );
          pstmt.setString(2, function );
    
          rs = pstmt.executeQuery();
    
          if ( rs.next() )
          {
            return true;
          } 
          String message =
            "FUNCTION " + packageName + "." + function + " Doesnot Exist";
          report.append( addCell( packageName + "." + function, message ) );
          return false;
        }
        finally
        {
          try
          {
            rs.close();
            pstmt.close();
          }
          catch(SQLException exception)
          {
            //do nothing
          }
        }
    }

    private RuleFunctionValidationTest.DBObject getDBObject(String object_name, String object_type)
            throws SQLException
    {
        // The owner is bound to 'APPS' below, so an object that exists only in another schema is
        // reported as missing.
        String query = " select object_id, status" +
            " from all_objects " +
            " where object_type= :1 " +
            " and object_name = :2 " +
            " and owner = :3 ";

        PreparedStatement pstmt = null;
        ResultSet rs = null;
        try
        {
            pstmt = mConnection.prepareStatement(query);

            pstmt.setString(1, object_type );
            pstmt.setString(2, object_name );
            pstmt.setString(3, "APPS" );

            rs = pstmt.executeQuery();

            // Only the first matching row is used. A null return tells the callers the object does
            // not exist.
            if ( rs.next() )
            {
                DBObject dbObject = new DBObject();
                dbObject.object_name = object_name;
                dbObject.object_type = object_type;
                dbObject.object_id = rs.getString(1);
                dbObject.object_status = rs.getString(2);

                return dbObject;
            }
            else
                return null;
        }
        finally
        {
            try
            {
              rs.close();
              pstmt.close();
            }
            catch(SQLException exception)
            {
              //do nothing
            }
        }
    }

    private boolean isInvalid(String status)
    {
        // Any status other than VALID, ignoring case, counts as invalid, and so does null. For
        // example, "INVALID" gives true and "valid" gives false.
        if ( (status == null) ||
            (status!=null && !status.equalsIgnoreCase("VALID")) )
        {
            return true;
        }

        return false;
    }

    private String addCell(String function, String message)
    {
      // Builds one two-column HTML table row ending in a newline. Callers use it both for the
      // header row and for each failure row.
      StringBuffer sbuff = new StringBuffer();
      sbuff.append("<tr><td>");
      sbuff.append(function);
      sbuff.append("</td><td>");
      sbuff.append(message);
      sbuff.append("</td></tr>\n");
      return sbuff.toString();
    }


    /**
     * Database object as found in all_objects.
     */
    private class DBObject
    {
        /**
         * Filled in by getDBObject. object_id drives the all_arguments lookup, object_status is
         * tested by isInvalid, and name and type repeat the lookup keys.
         */
        String object_id;
        String object_status;
        String object_type;
        String object_name;
    }

  /**
   * Called by Diagnostics Framework to execute the test.  The
   * request and response parameters may be used to retrieve
   * and store data for the duration of the request.
   * @param request an HttpServletRequest object to retrieve data.
   * @param response an HttpServletResponse object to store data.
   * @return boolean value indicating if the test was successful or not.
   */
  public boolean runTest(HttpServletRequest request, 
                         HttpServletResponse response)
  {
      // The request and response are not used; both entry points run the same checks.
      return runTest();
  }


  /**
   * Returns any errors raise by the test. 
   * @return a String containing the errors raised by test.
   */
  public String getError()
  {
      return error.toString();
  }

  /**
   * Returns information about how to correct the issues. 
   * @return a String containing the information on how to correct the issues.
   */
  public String getFixInfo()
  {
      return fixInfo.toString();
  }


  /**
   * Contains details about the test results. 
   * @return a String containing the details about the test results.
   */
  public String getReport()
  {
      // After a successful connection, this holds the "@html " marker, then the html and body tags
      // around the four tables.
      return report.toString();
  }

  /**
   * This test does not cause FWK to exit in case of test error. 
   * @return boolean - false 
   */
  public boolean isFatal()
  {
      return false;
  }
}
