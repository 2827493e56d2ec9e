package oracle.apps.fnd.oam.diagnostics.exec;

import oracle.apps.fnd.oam.diagnostics.exception.ExecutionException;

/**
 *  An Execution of a test
 *
 */
public interface TestExecution
{
  /**
   * execute declares no checked exception, so its only failure signals to callers are unchecked
   * exceptions and the getError, isFatal and isWarning accessors.
   */
  public static final String RCS_ID="$Header: TestExecution.java 120.14 2009/05/18 09:26:16 asmith ship $";

  /**
   *  Initialize the test execution object with the supporting 
   *  information needed to execute the test.
   */
  public void initialize( ExecutionContext executionContext,
              boolean needDownloadableReport, String requestName ) throws ExecutionException;


  /**
   *  Executes the test
   */
  public void execute();

  /**
   * Returns the error description if any
   */
  public String getError();

  /**
   * Returns the fix information if any
   */
  public String getFixInfo();
  
  /**
   * Returns a boolean value indicating 
   * whether the test failed fatally. 
   */
  public boolean isFatal();

  
  /**
   * Returns a boolean value indicating 
   * whether the test failed with a warning. 
   */
  public boolean isWarning();

} // End of TestExecution interface
