/*
 * Runs one test synchronously on the caller's thread and tracks its report in the database. The
 * constructor takes a dedicated connection from TransactionScope and records the request name with
 * an initial status. runTest then executes the test, optionally stores the reports through
 * ReportManager on that same connection, and releases the connection in its finally block whether
 * or not anything failed.
 */
package oracle.apps.fnd.oam.diagnostics.exec;

import java.sql.Connection;
import java.sql.SQLException;

import oracle.apps.fnd.oam.diagnostics.dao.DownloadableReportDAO;
import oracle.apps.fnd.oam.diagnostics.exception.ExecutionException;
import oracle.apps.fnd.oam.diagnostics.xdo.ReportManager;
import oracle.apps.fnd.oam.sdk.util.JavaUtil;
import oracle.apps.fnd.oam.sdk.util.logger.Logger;
import oracle.apps.jtf.aom.transaction.TransactionScope;

public class SingleThreadedTestExecution 
{
  public static final String RCS_ID="$Header: SingleThreadedTestExecution.java 120.1 2009/05/19 10:41:52 asmith ship $";

  private TestExecution testExecution;

  private String requestName;
     
  private boolean needDownloadableRpt;

  /**
   * Taken in the constructor and shared by the DAO calls and ReportManager; it is handed back only
   * at the end of runTest.
   */
  private Connection dedicatedConn;


  public SingleThreadedTestExecution( TestExecution testExecution,
                        String requestName, boolean needDownloadableRpt ) throws ExecutionException
  {
    if( JavaUtil.isNullOrEmpty( requestName ) )
      throw new ExecutionException("NULL_REQ_NAME", "Request name can not be null or empty");

    this.testExecution      = testExecution;
    this.requestName        = requestName;
    this.needDownloadableRpt= needDownloadableRpt;

    // Get a connection
    try 
    { dedicatedConn = TransactionScope.getConnection(); }
    catch( Exception e )
    { 
      // log level 0: expose the underlying error
      if( Logger.getPolicy().getCurrentLogLevel() == 0 )
        throw new ExecutionException( "NO_KEY",  e.getMessage() ); 
      else
        throw new ExecutionException( "DB_PRB", 
                      "Error occured: Possible reason could be database problem" ); 
    }

    // Store the information about the report in the database so that we 
    // can keep track of the status of the report
    int status = needDownloadableRpt ? 4 : 0;
    // The initial status is 4 when a downloadable report was asked for and 0 otherwise. A failed
    // insert is only logged, so construction still succeeds and the test can still run.
    DownloadableReportDAO reportDAO = new DownloadableReportDAO();
    reportDAO.setDedicatedConnection( dedicatedConn );

    try
    { reportDAO.insertReportDetails(requestName, status, needDownloadableRpt); }
    catch( SQLException e )
    { 
      Logger.println( e.getMessage(), 3 );
      if( Logger.getPolicy().getCurrentLogLevel() == 0 )
        Logger.print_stack_trace( e ); 
    }
  }

  public void runTest()
  {
    try
    {
      testExecution.execute();

      if( needDownloadableRpt )
      {
     
        try 
        { 
          ReportManager reportManager = new ReportManager( requestName, dedicatedConn );
          reportManager.storeReports(); 
        }
        catch( Exception e )
        {
          try
          {
            DownloadableReportDAO dao = new DownloadableReportDAO();
            dao.setDedicatedConnection( dedicatedConn );

            // A failure while storing reports sets status 3 and saves the exception message
            // against the request name, so the error is recorded rather than lost.
            dao.updateStatus( requestName, 3 ); 
            dao.updateError( requestName, e.getMessage() );
          }
          catch( SQLException ex )
          { Logger.println( ex.getMessage(), 3 ); } 
        }
      }
    }
    catch( Exception e )
    { 
      // Failures of the test itself are not rethrown: at log level 0 the full stack trace is
      // printed, otherwise only the message at level 3.
      if( Logger.getPolicy().getCurrentLogLevel() == 0 ) 
        Logger.print_stack_trace( e ); 
      else
        Logger.println( e.getMessage(), 3 ); 
    }
    finally
    { if( dedicatedConn != null ) TransactionScope.releaseConnection( dedicatedConn ); } 
  }

}
