/*
 * Runs a named diagnostic test set as a concurrent request. It reads the TESTSET_NAME,
 * REQUEST_NAME and NEED_DOWNLOADABLE_REPORT parameters, loads the set's XML into a
 * RunTestSetRequest, marks and removes tests the current user may not execute, then drops invalid
 * input sets and falls back to each test's preconfigured inputs before handing the remaining tests
 * to ExecutionManager. runProgram stores the context and completion handle in fields that the
 * helpers read, so these must be set before anything else runs. The outcome goes through
 * ReqCompletion: status 0 once execution returns, or status 2 with a message when no test remains
 * or an exception is caught.
 */
package oracle.apps.fnd.oam.diagnostics.cp;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import oracle.apps.fnd.cp.request.CpContext;
import oracle.apps.fnd.cp.request.JavaConcurrentProgram;
import oracle.apps.fnd.cp.request.LogFile;
import oracle.apps.fnd.cp.request.OutFile;
import oracle.apps.fnd.cp.request.ReqCompletion;
import oracle.apps.fnd.oam.diagnostics.bo.Test;
import oracle.apps.fnd.oam.diagnostics.bo.TestSet;
import oracle.apps.fnd.oam.diagnostics.exception.DiagnosticsException;
import oracle.apps.fnd.oam.diagnostics.exception.TestSetParserException;
import oracle.apps.fnd.oam.diagnostics.exec.ExecutionManager;
import oracle.apps.fnd.oam.diagnostics.exec.RunTestRequest;
import oracle.apps.fnd.oam.diagnostics.exec.RunTestSetRequest;
import oracle.apps.fnd.oam.diagnostics.to.InputSetInfo;
import oracle.apps.fnd.oam.diagnostics.to.TestInfo;
import oracle.apps.fnd.oam.diagnostics.to.UserInfo;
import oracle.apps.fnd.oam.sdk.util.JavaUtil;
import oracle.apps.fnd.oam.sdk.util.logger.DefaultLoggerPolicy;
import oracle.apps.fnd.oam.sdk.util.logger.Logger;
import oracle.apps.fnd.util.NameValueType;
import oracle.apps.fnd.util.ParameterList;

/**
 *  This class is responsible for exucting a test set.
 */

public class RunTestSetCP implements JavaConcurrentProgram {
  
    public static final String RCS_ID = 
    "$Header: RunTestSetCP.java 120.2 2008/11/17 12:27:31 jdoe noship $";
    
  
    /**
     * Request context for the current run; set first in runProgram and read by setEnvironment,
     * getUserInfo, getRunTestSetRequest and the permission check.
     */
    private CpContext cpc;
    private OutFile outFile;
    /**
     * Receives the final completion status and message for the request.
     */
    private ReqCompletion reqCompletion;
    /**
     *  Executes a test set.
     @param cpc CpContext parameters.
    */

    public void runProgram(CpContext cpc) {
        this.cpc = cpc;
        outFile = this.cpc.getOutFile();
        reqCompletion = this.cpc.getReqCompletion();
        
        // Logging is configured before the first writeToLog so every message reaches the request's
        // log file.
        setEnvironment();
        writeToLog("Running "+this.getClass().getName());
        writeToLog(RCS_ID);    
        try {
            ParameterList paramList = cpc.getParameterList();
            String testSetName = null;
            String requestName = null;
            String needDownloadableToUser = null;
            
            // Parameters are matched by name, so their order doesn't matter; an unknown name is
            // ignored and a parameter that never appears leaves its variable null.
            while (paramList.hasMoreElements()) {
                NameValueType nameValueType = paramList.nextParameter();
                if ("TESTSET_NAME".equals(nameValueType.getName())) {
                    testSetName = nameValueType.getValue();
                    writeToLog("testSetName=" + testSetName);
                } else if ("REQUEST_NAME".equals(nameValueType.getName())) {
                    int reqId = cpc.getReqDetails().getRequestId();
                    // The request id is appended so repeated runs get distinct names, e.g. value
                    // DAILY on request 4711 becomes DAILY_4711.
                    requestName = nameValueType.getValue() + "_" + reqId;
                    writeToLog("request name=" + requestName);
                } else if ("NEED_DOWNLOADABLE_REPORT".equals(nameValueType.getName())) {
                    needDownloadableToUser = nameValueType.getValue();
                    writeToLog("Need Report =" + needDownloadableToUser);                
                }
            }
            
            RunTestSetRequest rtr = getRunTestSetRequest(requestName, testSetName);
            // Boolean.parseBoolean gives false for null or for anything but a case-insensitive
            // "true", so a missing parameter means no downloadable report.
            rtr.setNeedDownloadableReport(Boolean.parseBoolean(needDownloadableToUser)); 
            // Permissions must be stored before removeInaccessibleTests, which filters on the flag
            // set here.
            populateUserPermissionInfo(rtr);
            removeInaccessibleTests(rtr);
            
            Collection runTestRequestList = rtr.getRunTestRequestList();
            // A null or empty list here is reported as a permission failure, since
            // removeInaccessibleTests may have removed every test.
            if( (runTestRequestList != null) && (runTestRequestList.size() > 0)){
            
                // validate the test set for the current user
                new TestSet().validateTestSet(rtr, true, this.getUserInfo());

                // Drop invalid input sets; fall back to preconfigured inputs
                // when no valid input set remains
                for (Iterator iterator = runTestRequestList.iterator(); iterator.hasNext();) {
                    RunTestRequest runTestRequest = (RunTestRequest)iterator.next();
                    TestInfo testInfo = runTestRequest.getTestInfo();
                    // Set once any remaining input set is valid; tests without inputs skip this
                    // block and run unchanged.
                    boolean isValidInputSet = false;

                    if(testInfo.hasInputs()) {
                        ArrayList inputSets = runTestRequest.getRunTimeInputSets();
                        if(!JavaUtil.isNullOrEmpty(inputSets)) {
                            for (Iterator it2 = inputSets.iterator(); it2.hasNext();) {
                                InputSetInfo inputSetInfo = (InputSetInfo)it2.next();
                                if(!inputSetInfo.isValid()) {
                                    // Invalid sets are removed through the iterator so the loop
                                    // can continue without a concurrent-modification error.
                                    it2.remove();
                                }
                                else {
                                    if(!isValidInputSet)
                                        isValidInputSet = true;
                                }
                            }
                        }
                        // Reached when the test takes inputs but none were given or all were
                        // invalid; its configured inputs are loaded instead.
                        if(!isValidInputSet) {
                            
                            String testAppShortName = testInfo.getAppShortName();
                            String testGroupName = testInfo.getGroupName();
                            String testName = testInfo.getExecutableName();
                            
                            Test aTest = new Test(testAppShortName,testGroupName,testName,true);
                            
                            try {
                                // If the configured inputs can't be read, only this test is
                                // dropped from the set through the outer iterator, and the request
                                // carries on.
                                ArrayList configuredInputArrayForTest = new ArrayList(aTest.getConfiguredInputs());
                                runTestRequest.setConfiguredInputs(configuredInputArrayForTest);                        
                            } catch (DiagnosticsException dex) {
                                writeToLog("No Test Set Inputs or Preconfigured Inputs available for test " + testName + " in group "+ testGroupName + " in application " + testAppShortName);
                                iterator.remove();                        
                            }
                        }
                    }                
                } 
                        
                // Checked again because the fallback step above may have removed every test.
                if(runTestRequestList.size() >0){
                    rtr.setLocale(cpc.getLocale());
                    ExecutionManager.executeTestSet(rtr,true);              
                    reqCompletion.setCompletion(0,null);
                    writeToLog("Please use the Diagnostics user interface to view test output");
                } else {
                    reqCompletion.setCompletion(2,"None of the test in the test set has Valid Input sets.");            
                }  
            }else {
                reqCompletion.setCompletion(2,"User hasn't got the permission to execute the test set");            
            }
            
        } catch (TestSetParserException tspe) {
            // Parser errors carry a list of messages, each written to the log before the request
            // is marked with status 2.
            ArrayList msgList = tspe.getErrorMessages();
            writeToLog(tspe.getMessage());
            for (int index = 0; index <msgList.size(); index++) {
                writeToLog(msgList.get(index).toString());
            }
            reqCompletion.setCompletion(2,"Could not complete Execution of the Test. See log for more details");            
        } catch (Exception ex) {
            // Any other failure, including the invalid-name exception from getRunTestSetRequest,
            // ends with status 2 and logs the message and stack trace.
            reqCompletion.setCompletion(2,"Could not complete Execution of the Test. See log for more details");            
            Logger.println(ex.getMessage(), 0);
            Logger.print_stack_trace(ex);
        }        
    }
 
    /**
     * Asks the security manager, with the request context, whether the user may execute each test,
     * and stores the answer on that test's request; any exception propagates to runProgram.
     */
    private void populateUserPermissionInfo(RunTestSetRequest rtsReq) throws Exception {
        for (Iterator iterator = rtsReq.getRunTestRequestList().iterator(); iterator.hasNext();) {
            RunTestRequest rtReq = (RunTestRequest)iterator.next();
            TestInfo testInfo = rtReq.getTestInfo();
            boolean hasExecutionPermission = oracle.apps.fnd.oam.diagnostics.security.SecurityManager.hasExecutionPermission(testInfo.getAppShortName(), testInfo.getGroupName(), testInfo.getExecutableName(), cpc);
            rtReq.setCanUserExecute(hasExecutionPermission);
        }
    }
    
    
    /**
     * Removes, through the collection's iterator, every test whose permission flag is false,
     * logging each one by executable, group and application name.
     */
    private void removeInaccessibleTests(RunTestSetRequest rtsReq) {
        Collection coll = rtsReq.getRunTestRequestList();
        String testName = null;
        String groupName = null;
        String appShortName = null;

        for (Iterator iterator = coll.iterator(); iterator.hasNext();) {
            RunTestRequest request = (RunTestRequest)iterator.next();
            if(!request.canUserExecute()) {
                TestInfo ti = request.getTestInfo();
                testName = ti.getExecutableName();
                groupName = ti.getGroupName();
                appShortName = ti.getAppShortName();
                writeToLog("This user does not have authority to execute test " + testName + " in group "+ groupName + " in application " + appShortName);
                iterator.remove();
            }
        }
    }
    
    
    /**
     * Sends Logger output at level 0 to the request's log file, then sets OAM_LOG_DIR from APPLRGF
     * (else the JVM temp directory) and OA_HTML from OA_HTML, else FND_TOP plus the html
     * subdirectory, e.g. /u01/fnd becomes /u01/fnd/html on Unix.
     */
    private void setEnvironment() {
        DefaultLoggerPolicy policy = new DefaultLoggerPolicy();
        policy.setCurrentLogLevel(0);
        Logger.setPolicy(policy);
        LogFile logFile = cpc.getLogFile();
        Logger.toFile(new String[] { logFile.getFileName() }, false);
         
        String logDir = cpc.getAppsEnvironmentStore().getEnv("APPLRGF");
        if(JavaUtil.isNullOrEmpty(logDir)) {
            logDir = System.getProperty("java.io.tmpdir");
        }
        System.setProperty("OAM_LOG_DIR",logDir);
         
        String oahtml = cpc.getAppsEnvironmentStore().getEnv("OA_HTML");
         
        if(JavaUtil.isNullOrEmpty(oahtml)) {
            oahtml = cpc.getAppsEnvironmentStore().getEnv("FND_TOP");
            if(!JavaUtil.isNullOrEmpty(oahtml)) {
                oahtml += File.separator+"html";
            }
        }
        System.setProperty("OA_HTML",oahtml);        
    }

  
    /**
     * Every message uses level 0, the level set on the policy in setEnvironment.
     */
    private void writeToLog(String message) {
        Logger.println(message,0);
    }
    
    /**
     * Builds the user identity from the context's user name, responsibility id and user id; used
     * for both validation and request building.
     */
    private UserInfo getUserInfo() {
         String userName = cpc.getUserName();
         int fndUserId = cpc.getUserId();
         int respId = cpc.getRespId();
         UserInfo userInfo = new UserInfo(userName,respId);
         userInfo.setUserId(fndUserId);
         return userInfo;
    }

    /**
     * mapperFile holds the test set name passed from the TESTSET_NAME parameter.
     */
    private RunTestSetRequest getRunTestSetRequest(String requestName, String mapperFile) throws Exception {
        UserInfo info = getUserInfo();

        // Remote machine and user role are always null; no HTTP request or response is passed.
        String requestId = Integer.toString(cpc.getReqDetails().getRequestId());
        TestSet testSetMapper = new TestSet();
        // a name that is still unique means no such test set exists
        if(testSetMapper.isTestSetNameUnique(mapperFile))
            throw new DiagnosticsException("INVALID_TEST_SET_NAME","Test Set Name provided is invalid");
        // The stored XML for the named set is parsed into a request tagged with the concurrent
        // request id.
        String xmlMapper = testSetMapper.getXML(mapperFile);
        return testSetMapper.getRunTestSetRequest(xmlMapper,requestName,info,requestId,null,null);
    }
}
