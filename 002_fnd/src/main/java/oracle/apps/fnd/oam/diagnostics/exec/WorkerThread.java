/*
 * Worker loop for TestSetExecution: it keeps taking the next queued test and running it, and stops
 * when the queue accessor throws because no tests remain.
 */
package oracle.apps.fnd.oam.diagnostics.exec;

import oracle.apps.fnd.oam.diagnostics.exception.ExecutionException;

public class WorkerThread implements Runnable
{
  public static final String RCS_ID="$Header: WorkerThread.java 120.2 2009/05/19 10:42:45 asmith ship $";

  private TestSetExecution testSetExecution;

  public WorkerThread(TestSetExecution testSetExecution)
  { this.testSetExecution = testSetExecution; }

  public void run()
  {
    TestExecution testExecution = null; 

    while( true )
    {
       try
       {
         // Once the queue is empty this call throws, and the catch below ends the loop.
         if( (testExecution = testSetExecution.getTestExecutionFromQueue()) != null )
           testExecution.execute();
       }
       catch( ExecutionException e )
       { break; }
     }
  }

}
