/*
 * Runs a batch of test executions in parallel and then optionally stores their reports. The
 * constructor copies the executions into a FIFO queue, takes a dedicated connection and records
 * the request in the database. run, on this thread, starts as many WorkerThread instances as the
 * profile value gives; each pulls from the queue through the synchronized accessors until it is
 * empty. run then joins them all, and only afterwards builds reports on the same connection before
 * releasing it.
 */
package oracle.apps.fnd.oam.diagnostics.exec;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.LinkedList;

import oracle.apps.fnd.oam.diagnostics.dao.DownloadableReportDAO;
import oracle.apps.fnd.oam.diagnostics.exception.ExecutionException;
import oracle.apps.fnd.oam.diagnostics.util.ProfileManager;
import oracle.apps.fnd.oam.diagnostics.xdo.ReportManager;
import oracle.apps.fnd.oam.sdk.util.JavaUtil;
import oracle.apps.fnd.oam.sdk.util.logger.Logger;
import oracle.apps.jtf.aom.transaction.TransactionScope;

public class TestSetExecution extends Thread
{
  public static final String RCS_ID="$Header: TestSetExecution.java 120.4 2009/05/19 10:42:18 asmith ship $";

  /**
   * A plain LinkedList, so all access from worker threads goes through the synchronized methods
   * below, which lock this object.
   */
  private LinkedList testExecutionQ = new LinkedList();

  /**
   * Read once when the field is initialised; with a value of 3 and ten queued tests, three threads
   * share the ten.
   */
  private int noOfWorkers = ProfileManager.getWorkerThreadCount() ;

  private String requestName;

  private boolean needDownloadableRpt;

  private Connection conn;

  public TestSetExecution (ArrayList testExecutionList, String requestName, 
                                        boolean   needDownloadableRpt ) throws ExecutionException
  {
    if( JavaUtil.isNullOrEmpty( requestName ) )
      throw new ExecutionException("NULL_REQ_NAME", "Request name can not be null or empty");

    TestExecution testExecution = null;

    this.requestName = requestName;
    this.needDownloadableRpt = needDownloadableRpt;

    // Get a connection
    try
    { conn = TransactionScope.getConnection(); }
    catch( Exception e )
    { 
      // log level 0: expose the underlying error
      if( Logger.getPolicy().getCurrentLogLevel() == 0 )
        throw new ExecutionException( "NO_KEY",  e.getMessage() );
      else
        throw new ExecutionException( "DB_PRB",
                      "Error occured: Possible reason could be database problem" );
    }

    // List order is kept: addLast here and removeFirst in getTestExecutionFromQueue make the first
    // entry the first one picked up.
    for(int i = 0; i < testExecutionList.size(); i++)
    {
      testExecution = (TestExecution) testExecutionList.get(i);
      testExecutionQ.addLast( testExecution );
    }

    // Store the information about the report in the database so that we
    // can keep track of the status of the report
    int status = needDownloadableRpt ? 4 : 0;
    DownloadableReportDAO reportDAO = new DownloadableReportDAO();
    reportDAO.setDedicatedConnection( conn );

    try
    { reportDAO.insertReportDetails(requestName, status, needDownloadableRpt); }
    catch( SQLException e )
    { Logger.println( e.getMessage(), 3 ); }
  }

  public void run()
  {
    WorkerThread worker = null;
    ArrayList workerThreads = new ArrayList();  
     
    try 
    { 
      for( int i = 0; i < noOfWorkers; i++ ) 
      { 
        worker = new WorkerThread(this); 
        Thread workerThread = new Thread(worker);
        workerThread.start();      
        workerThreads.add( workerThread );
      }

      // Joining every worker makes the report step start only after each worker's loop has ended,
      // that is, after the queue is drained.
      for( int i = 0; i < workerThreads.size(); i++ )
        ((Thread) workerThreads.get(i)).join();

      if( needDownloadableRpt )
      {
        try 
        { 
          ReportManager reportManager = new ReportManager( requestName, conn );
          reportManager.storeReports();
        }
        catch( Exception e )
        {
          try
          {
            DownloadableReportDAO dao = new DownloadableReportDAO();
            dao.setDedicatedConnection( conn );

            // Records status 3 and the error message when report storage fails, as in
            // SingleThreadedTestExecution.
            dao.updateStatus( requestName, 3 );
            dao.updateError( requestName, e.getMessage() );
          }
          catch( SQLException ex )
            { Logger.println( ex.getMessage(), 3 ); }
        }
      }
    }
    catch(InterruptedException e) 
      { Logger.print_stack_trace(e); }
    finally
    { if( conn != null ) TransactionScope.releaseConnection( conn ); }
  }

  /**
   * Throws ExecutionException rather than returning null once the queue is empty; WorkerThread
   * relies on this exception to leave its loop.
   */
  public synchronized TestExecution getTestExecutionFromQueue() throws ExecutionException
    {
      if( !testExecutionQ.isEmpty() )
        return (TestExecution) testExecutionQ.removeFirst();
      
      throw new ExecutionException("NO_THREAD_AVAILABLE", "There are no tests available to get executed");
    }

  public synchronized boolean isTestAvailableInQueue()
   { return !testExecutionQ.isEmpty(); }
}
