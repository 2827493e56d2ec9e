package oracle.apps.fnd.oam.diagnostics.exec;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Locale;

import oracle.apps.fnd.oam.diagnostics.exception.DiagnosticsException;
import oracle.apps.fnd.oam.diagnostics.exception.ExecutionException;
import oracle.apps.fnd.oam.diagnostics.to.TestInfo;
import oracle.apps.fnd.oam.sdk.util.JavaUtil;

/**
 *  Class has all the values that are needed for the execution 
 *  of a set of tests
 *
 */
public class RunTestSetRequest 
{
  public static final String RCS_ID="$Header: RunTestSetRequest.java 120.7 2008/11/17 11:21:58 asmith ship $";

  // Name of the request
  private String   requestName;

  // List of run test requests
  private Hashtable runTestRequests;

  // needDownloadableReport
  private boolean  needDownloadableReport;

  // Flag indicating whether the test set is already validated
  private boolean  validated;
  
  //Locale
  private Locale   locale;

  /**
   * The name and list must be non-empty. Any single-threaded test rejects the whole list before
   * the map is built.
   */
  public RunTestSetRequest(String requestName, 
                           ArrayList runTestRequestList, boolean needDownloadableReport ) 
                             throws ExecutionException, DiagnosticsException
  {
    if( JavaUtil.isNullOrEmpty( requestName ) 
        || JavaUtil.isNullOrEmpty( runTestRequestList ) )
      throw new ExecutionException("NULL_REQ_RUNTEST_ERR",
              "Request name and/or run test request list can not be null or empty");

    this.requestName = requestName;

    // validate the runtest request list
    validateRunTestRequestList( runTestRequestList );

    // Hashtable where key is Application>Group>ExeName and runtestRequest as the value
    runTestRequests = getRunTestRequestMap( runTestRequestList );

    this.needDownloadableReport = needDownloadableReport;

    // The locale stays US until setLocale is called.
    locale = Locale.US;
  }

  /**
   * Method to validate the list of runtestrequests. 
   * If the runtest request list contains a request
   * has a single threaded test, an exception will
   * be raised.
   *
   */
  private void validateRunTestRequestList(ArrayList runTestRequestList) throws DiagnosticsException
  {
    TestInfo testInfo = null; RunTestRequest runTestRequest = null;
    // Every single-threaded executable name is collected, so one exception lists all offending
    // tests rather than only the first.
    boolean isSingleThreadedPresent = false; ArrayList errorParams = new ArrayList();

    for( int i = 0; i < runTestRequestList.size(); i++ )
    {
      runTestRequest = (RunTestRequest) runTestRequestList.get(i);

      testInfo = runTestRequest.getTestInfo();

      if( testInfo.isSingleThreaded() )
      {
        isSingleThreadedPresent = true;

        errorParams.add( testInfo.getExecutableName() );
      }
    }
    if( isSingleThreadedPresent )
      throw new DiagnosticsException( "NO_SPRT_FOR_BATCH",
                                      "Adding to Testset and/or batch is not supported fo the following test(s):",
                                      errorParams );
  }

  private Hashtable getRunTestRequestMap( ArrayList runTestRequestList )
  {
    Hashtable runTestRequestMap = new Hashtable(); 
    String key = null; RunTestRequest runTestRequest = null; TestInfo testInfo = null;

    for( int i = 0; i < runTestRequestList.size(); i++ )
    {
      runTestRequest = (RunTestRequest) runTestRequestList.get(i);

      testInfo = runTestRequest.getTestInfo();

      // The parts are joined without a separator. A later request with the same key replaces an
      // earlier one, so duplicates run once.
      key = testInfo.getAppShortName() + testInfo.getGroupName() + testInfo.getExecutableName();

      runTestRequestMap.put( key, runTestRequest );
    }

    return runTestRequestMap;
  }

  public String getRequestName()
  { return requestName; }

  /**
   * This is a live view of the map values, so it does not keep the order of the list the requests
   * came from.
   */
  public Collection getRunTestRequestList()
  { return runTestRequests.values(); }

  /**
   * Validated like the constructor list, then the whole map is replaced.
   */
  public void setRunTestRequestList(ArrayList runTestRequestList) throws DiagnosticsException
  { 
    // validate the runtest request list
    validateRunTestRequestList( runTestRequestList );

    runTestRequests = getRunTestRequestMap( runTestRequestList );
  }

  public Hashtable getRunTestRequestMap()
  { return runTestRequests; }

  public boolean needDownloadableReport()
  { return needDownloadableReport; }

  public void setRequestName(String requestName)
  { this.requestName = requestName; }

  public void setNeedDownloadableReport(boolean needDownloadableReport)
  { this.needDownloadableReport = needDownloadableReport; }


  /**
   *  Returns a boolean indictaing whether all the 
   *  information needed to run the test set is valid. 
   *  If checkAvailabilty is set to true, then the 
   *  availablity of required inputs will be checked.
   */
  public boolean isValid(boolean checkAvailability)
  {
    Collection runTestRequestList = getRunTestRequestList(); 
    boolean isValid = true; RunTestRequest runTestRequest = null;

    if( runTestRequestList != null )
    {
      Iterator iter = runTestRequestList.iterator();

      while( iter.hasNext() )
      {
        runTestRequest = (RunTestRequest) iter.next(); 

        // Requests the user cannot execute are skipped and never make the set invalid. The loop
        // stops at the first invalid request.
        if( runTestRequest.canUserExecute() && !runTestRequest.isValid(checkAvailability) )
        {
          isValid = false; break;
        }
      }
    }

    return isValid;
  }


  public void setValidated(boolean validated)
  { this.validated = validated; }

  public boolean isValidated()
  { return validated; }

  public void setLocale(Locale locale)
  { this.locale = locale; }

  public Locale getLocale()
  { return locale; }

} // End of RunTestSetRequest class
