package oracle.apps.fnd.oam.diagnostics.exec;

import java.util.ArrayList;
import java.util.Hashtable;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import oracle.apps.fnd.oam.diagnostics.bo.Test;
import oracle.apps.fnd.oam.diagnostics.exception.DiagnosticsException;
import oracle.apps.fnd.oam.diagnostics.exception.ExecutionException;
import oracle.apps.fnd.oam.diagnostics.to.InputSetInfo;
import oracle.apps.fnd.oam.diagnostics.to.TestInfo;
import oracle.apps.fnd.oam.diagnostics.to.UserInfo;
import oracle.apps.fnd.oam.diagnostics.util.ProfileManager;
import oracle.apps.fnd.oam.diagnostics.util.ReportFormat;
import oracle.apps.fnd.oam.sdk.util.JavaUtil;

/**
 * Holds what one test run needs: the test, session id, user, report format, input sets, execute
 * permission and servlet request and response. getInstance picks the subclass that matches the
 * test type.
 */
public class RunTestRequest 
{
  public static final String RCS_ID="$Header: RunTestRequest.java 120.10 2010/03/10 10:05:17 jdoe noship $";

  private UserInfo      userInfo;
  private TestInfo      testInfo;
  private String        sessionId          = "";
  private String        reportFormat;
  private boolean       canUserExecute;
  private ArrayList     configuredInputs;
  private boolean       useConfiguredInputs;
  private boolean       useRunTimeInputs;
  private ArrayList     runTimeInputs;
  private HttpServletRequest request;
  private HttpServletResponse response;


  // Constructor
  public RunTestRequest(TestInfo testInfo, String sessionId) throws ExecutionException
  {
    // Both are checked here, so getTestInfo and getSessionId never return null and later methods
    // can dereference testInfo without a check.
    if( testInfo == null || sessionId == null )
      throw new ExecutionException("NULL_ERR", "Information provided is null");
    
    this.testInfo    = testInfo;
    this.sessionId   = sessionId;
  }

  // returns the test info associated with this request, can never be NULL 
  public TestInfo getTestInfo()
  { return testInfo; }

  // returns the session id, can never be NULL
  public String getSessionId()
  { return sessionId; }

  // Sets the information of the user who is running the test
  public void setUserInfo(UserInfo userInfo)
  {
    // A null argument is ignored, so any user info set earlier is kept rather than cleared.
    if( userInfo != null ) this.userInfo = userInfo;
  }

  // returns the information of the user who is running the test
  public UserInfo getUserInfo()
  { return userInfo; }

  /**
   *  Method returns a boolean indictaing whether the 
   *  values provided by the user or configured in the 
   *  properties should be used while running the test.
   * <p>
   *  Returns true- if user wants to use the configured values
   *          (or) use system generated values without passing 
   *          any configured and runtime inputs )
   *  Returns false- if user wants to run the test with the 
   *              inputs provided at run time or test does not 
   *              need any inputs (or) user wants to use system 
   *              generated values
   * <p>
   *@return boolean indictaing whether the values provided by the 
   *                user should be used while running the test.
   * <p>
   */
  public boolean isUsingConfiguredInputs()
  { return useConfiguredInputs; }


  /**
   *  Sets the input values that user configured to be 
   *  used while running the test
   * <p>
   *@param ArrayList of InputSetInfo objects
   * <p>
   */
  public void setConfiguredInputSets(ArrayList inputSets)
  {
    // Even a null or empty list marks configured inputs as in use, which makes isInputSetAvailable
    // pass for a test with inputs. Null is stored as an empty list.
    useConfiguredInputs = true;
    this.configuredInputs = inputSets != null ? inputSets : new ArrayList();
  }

  public ArrayList getConfiguredInputSets()
  { return configuredInputs; }


  /**
   *  Returns the input values configured by the user
   *  that are to be used while executing the test.
   * <p>
   *@return ArrayList of Hashtable objects
   * <p>
   */
  public ArrayList getConfiguredInputs() 
  {
    // Returns null, not an empty list, when no configured inputs have been set. After
    // clearConfiguredInputs it returns an empty list.
    ArrayList inputs = null;

    if( configuredInputs != null ) 
    {
      inputs = new ArrayList();
      for( int i = 0; i < configuredInputs.size(); i++ ) 
        inputs.add( ((InputSetInfo) configuredInputs.get(i)).getInputSet() );  
    }  

    return inputs;
  }  

  /**
   *  Sets the input values that user configured to be 
   *  used while running the test
   * <p>
   *@param ArrayList of Hashtable objects
   * <p>
   */
  public void setConfiguredInputs(ArrayList inputSets)
  {
    // Each element must be a Hashtable and is wrapped in a new InputSetInfo. The list passed in is
    // not kept.
    useConfiguredInputs = true;

    ArrayList sets = new ArrayList();

    if( inputSets == null ) inputSets = new ArrayList();

    InputSetInfo set = null; 
    Hashtable inputSet = null;

    for( int i = 0; i < inputSets.size(); i++ )
    {
      inputSet = (Hashtable) inputSets.get(i);

      set = new InputSetInfo();
      set.setInputSet(inputSet);

      sets.add( set );
    }

    configuredInputs = sets;
  }

  /**
   * Leaves an empty list rather than null, so getConfiguredInputs returns an empty list
   * afterwards.
   */
  public void clearConfiguredInputs()
  { 
    useConfiguredInputs = false;
    configuredInputs    = new ArrayList();  
  }


  /**
   *  Sets the input values that user entered while 
   *  running the test
   * <p>
   *@param ArrayList of InputSetInfo objects
   * <p>
   */
  public void setRunTimeInputSets(ArrayList inputSets)
  {
    useRunTimeInputs = true;
    runTimeInputs    = inputSets != null ? inputSets : new ArrayList();
  }

  public ArrayList getRunTimeInputSets()
  { return runTimeInputs; }


  /**
   *  Returns the input values that are provided by the 
   *  user at run time.
   * <p>
   *@return ArrayList of Hashtable objects
   * <p>
   */
  public ArrayList getRunTimeInputs() 
  {
    // Returns null when runtime inputs were never set, and an empty list after clearRunTimeInputs.
    ArrayList inputs = null;

    if( runTimeInputs != null )
    {
      inputs = new ArrayList();
      for( int i = 0; i < runTimeInputs.size(); i++ )
        inputs.add( ((InputSetInfo) runTimeInputs.get(i)).getInputSet() );
    }

    return inputs;
  }

  /**
   *  Sets the input values that user entered while 
   *  running the test
   * <p>
   *@param ArrayList of Hashtable objects
   * <p>
   */
  public void setRunTimeInputs(ArrayList inputSets)
  {
    // Each element must be a Hashtable. The flag is set even for a null or empty list.
    useRunTimeInputs = true;

    ArrayList sets = new ArrayList();

    if( inputSets == null ) inputSets = new ArrayList();

    InputSetInfo set = null;
    Hashtable inputSet = null;

    for( int i = 0; i < inputSets.size(); i++ )
    {
      inputSet = (Hashtable) inputSets.get(i);

      set = new InputSetInfo();
      set.setInputSet(inputSet);

      sets.add( set );
    }

    runTimeInputs = sets;
  }

  public void clearRunTimeInputs()
  { 
    useRunTimeInputs = false;
    runTimeInputs    = new ArrayList();
  }

  public boolean isUsingRunTimeInputs()
  { return useRunTimeInputs; }


  public String getReportFormat()
  { return reportFormat; }

  /**
   * Legacy tests always get HTML, whatever is passed in. Otherwise a null or empty format falls
   * back to the profile default.
   */
  public void setReportFormat(String format) throws ExecutionException
  { reportFormat = ( testInfo.isLegacyTest() ) ? ReportFormat.HTML : ( JavaUtil.isNullOrEmpty(format) ? ProfileManager.getDefaultReportFormat() : format ); }


  /**
   *  Returns a boolean indictaing whether the 
   *  information needed to run the test is valid. 
   *  If checkAvailabilty is set to true, then the 
   *  availablity of required inputs will be checked.
   */
  public boolean isValid(boolean checkAvailability)
  {
    // With checkAvailability, a test with inputs must also have either configured or runtime
    // inputs selected.
    return ( checkAvailability ? ( isInputSetsValid() && isInputSetAvailable() ) : isInputSetsValid() );
  }

  public boolean isInputSetsValid()
  {
    boolean isValid = true;

    // Only runtime input sets are checked; configured sets are not validated here. The flag is
    // only set by setters that also assign runTimeInputs, so the list is non-null inside this
    // block.
    if( testInfo.hasInputs() && useRunTimeInputs )
    {
      for( int i = 0; i < runTimeInputs.size(); i++ )
      {
        if( !((InputSetInfo) runTimeInputs.get(i)).isValid() )
        {
          isValid = false;
          break;
        }
      }     
    }

    return isValid;
  }

  public boolean isInputSetAvailable()
  {
    boolean isAvailable = true;

    // A test without inputs counts as available whatever the flags say.
    if( testInfo.hasInputs() )
      isAvailable = ( useConfiguredInputs || useRunTimeInputs );

    return isAvailable;
  }  


  public void setCanUserExecute(boolean canUserExecute)
  { this.canUserExecute = canUserExecute; }

  public boolean canUserExecute()
  { return canUserExecute; }

  public void setRequest( HttpServletRequest request ) throws DiagnosticsException
  {
    if( request == null )
      throw new DiagnosticsException("NULL_REQ_ERROR", "HttpServletRequest added can not be null" );
    
    this.request = request; 
  }
  
  public HttpServletRequest getRequest()
  { return request; }

  public void setResponse( HttpServletResponse response ) throws DiagnosticsException
  {
    if( response == null )
      throw new DiagnosticsException("NULL_RES_ERROR", "HttpServletResponse added can not be null" );
      
    this.response = response;
  }
  
  public HttpServletResponse getResponse()
  { return response; }

  /**
   *  Factory method to create the appropriate RunTestRequest
   *  implementation based on the test type
   */
  public static RunTestRequest getInstance(Test test, HttpServletRequest request,
                                           HttpServletResponse response, UserInfo userInfo)
                                              throws DiagnosticsException
  {
    // The single-threaded check comes first, so a single-threaded legacy test gets a
    // SingleThreadRunRequest. The subclasses take request and response in their constructors; only
    // the plain branch sets them here, through setters that throw on null.
    RunTestRequest runTestRequest = null;
    TestInfo testInfo = test.getTestInfo();
    String  sessionId = request.getSession().getId();

    if( testInfo.isSingleThreaded() )
      runTestRequest = new SingleThreadRunRequest(testInfo, sessionId, request, response);
    else
    {
      if( testInfo.isLegacyTest() )
        runTestRequest = new LegacyRunTestRequest(testInfo, sessionId, request, response);
      else
      {
        runTestRequest = new RunTestRequest(testInfo, sessionId);
  
        runTestRequest.setRequest( request );
        runTestRequest.setResponse( response );
      }
    }
    // Applied to every variant; a null userInfo leaves the field unset.
    runTestRequest.setUserInfo( userInfo );      
    return runTestRequest;
  }

}
