package oracle.apps.fnd.framework.alerts.webui;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.cp.request.CpContext;
import oracle.apps.fnd.cp.request.LogFile;
import oracle.apps.fnd.cp.request.ReqCompletion;

/**
 * Entry point for the Java Concurrent Program Processing.
 */
public class OASavedSearchAlertConcurrentProgram implements OAJavaConcurrentProgram
{
  public static final String RCS_ID = "$Header: OASavedSearchAlertConcurrentProgram.java 120.0.12020000.3 2020/04/10 07:03:21 bldacct noship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.alerts.webui");
 
  public OASavedSearchAlertConcurrentProgram()
  {
  }

 /**
  * The log file and the diagnostics profile are set before the first log call, otherwise the early
  * messages are dropped. The error code is reset so that a value left from an earlier run is not
  * reported.
  */
 public void runProgram(CpContext ctx)
  {
    //Obtain the current Request Completion object 
    ReqCompletion reqCompletion = ctx.getReqCompletion();
    
    //Read the current request ID
    ctx.getReqDetails().getRequestId();
    
    //Obtain the current Log file object (This is for appending the messages to the request log file)
    LogFile logFile = ctx.getLogFile();
    
    //Read the profile store of the Application context
    ctx.getAppsCacheContext().getAppsContext().getProfileStore();
    
    //set the current log file to be used for log method from Framework 
    _currentLogFile = logFile;
    
    //the error code which is retrieved to indicate the failure in request
    _errorCode = null;
    
    //get the diagnostic profile to turn on the logs
    _diagnosticProfileValue = ctx.getProfileStore().getProfile("FND_DIAGNOSTICS");
    
    //log the OA_HTML environment value using log method
    log(" OA_HTML Value :: "+ctx.getEnvStore().getEnv("OA_HTML"),1);

    //Construct the processor and route the request for processing 
    OASavedSearchAlertConcurrentProgramProcessor cpProcessor = new OASavedSearchAlertConcurrentProgramProcessor();
    if(cpProcessor.processConcurrentRequest(ctx, this))
    {
      //if request completes normally with the processor, log the message and set the request completion object
      log("Request Completed Normally!",1);
      // Status 0 marks normal completion.
      reqCompletion.setCompletion(0, "OAFramework Saved Search Concurrent Program executed successfully!");
    }
    else
    {
      //if request fails during processing, set the failure code and the error code on the request completion object.
      log("Request Processing Failed!",1);
      log("_error Code = "+this._errorCode, 1);
      // Status 2 is used on failure, with the error code as the message. The code stays null
      // unless setErrorCode was called during processing.
      reqCompletion.setCompletion(2, this._errorCode);
    }
  }
 
 /**
  * Generic Logging mechanism using the log file available on the Concurrent Program context
  * @param message
  * @param logLevel
  */
  public void log(String message, int logLevel)
  {
    // Messages are written only after runProgram has stored the log file and only when
    // FND_DIAGNOSTICS is "Y". Otherwise they are discarded silently.
    if(_currentLogFile != null && ("Y".equals(_diagnosticProfileValue)))
    {
      _currentLogFile.writeln(message, logLevel);
    }
  }
  private LogFile _currentLogFile = null;
  private String _errorCode = null;
  private String _diagnosticProfileValue = null;
  /**
   * On failure, runProgram uses the value set here as the completion message.
   */
  public void setErrorCode(String errorCode)
  {
    this._errorCode = errorCode;
  }
}
