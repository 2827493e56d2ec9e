/*
 * Concurrent program that runs one diagnostic test for the submitting user. runProgram first
 * points the Logger at the request log and sets system properties. It then reads the request
 * parameters, builds a single-test RunTestSetRequest from them and checks execution permission for
 * every test in that set. Only after that check passes does it hand the set to ExecutionManager.
 * Completion is 0 once the set has been executed, and 2 when permission is missing or any step
 * throws; the log directs the user to the Diagnostics interface for the output.
 */
package oracle.apps.fnd.oam.diagnostics.cp;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import oracle.apps.fnd.cp.request.CpContext;
import oracle.apps.fnd.cp.request.JavaConcurrentProgram;
import oracle.apps.fnd.cp.request.LogFile;
import oracle.apps.fnd.cp.request.OutFile;
import oracle.apps.fnd.cp.request.ReqCompletion;
import oracle.apps.fnd.oam.diagnostics.bo.Test;
import oracle.apps.fnd.oam.diagnostics.exec.ExecutionManager;
import oracle.apps.fnd.oam.diagnostics.exec.LegacyRunTestRequest;
import oracle.apps.fnd.oam.diagnostics.exec.RunTestRequest;
import oracle.apps.fnd.oam.diagnostics.exec.RunTestSetRequest;
import oracle.apps.fnd.oam.diagnostics.to.TestInfo;
import oracle.apps.fnd.oam.diagnostics.to.UserInfo;
import oracle.apps.fnd.oam.sdk.util.JavaUtil;
import oracle.apps.fnd.oam.sdk.util.logger.DefaultLoggerPolicy;
import oracle.apps.fnd.oam.sdk.util.logger.Logger;
import oracle.apps.fnd.util.NameValueType;
import oracle.apps.fnd.util.ParameterList;

/**
 * Concurrent program that runs an OAM diagnostic test.
 *
 * <PRE>
 *
 * Parameters read from the concurrent request:
 * ----------------------------------------
 * APPSHORTNAME, GROUPNAME, TESTNAME, REQUEST_NAME, XMLP_OUTPUT_TYPE
 *
 * </PRE>
 *
 */
public class RunTestCP implements JavaConcurrentProgram
{
    public static final String RCS_ID="$Header: RunTestCP.java 120.4 2008/11/17 11:02:51 bwong ship $";
    /**
     * Set from the context at the start of runProgram; the helper methods read these fields, so
     * they are only valid after that point.
     */
    private CpContext cpc;
    private OutFile of;
    private ReqCompletion rc;

    public RunTestCP()
    {
    }

    public void runProgram(CpContext cpcParam)
    {
       cpc = cpcParam;
       of = cpc.getOutFile();
       rc = cpc.getReqCompletion(); 
       
       // Runs before the try so that logging is in place for the parameter messages; it reads cpc,
       // which must already be set.
       setEnvironment(); 
       writeToLog("Running " + getClass().getName());
       writeToLog("$Header: RunTestCP.java 120.4 2008/11/17 11:02:51 bwong ship $");
       
        try
        {

            // get the parameter list
            ParameterList pl = cpc.getParameterList();
            String appShortName = null;
            String reqName = null;
            String xmlPrintType = null;
            String group = null;
            String testName = null;


            // Read all the parameter
            while( pl.hasMoreElements() )
            {
                // Parameters are matched by name, so their order does not matter; unknown names
                // are ignored, and a missing parameter leaves its variable null.
                NameValueType item = pl.nextParameter();

                if( "APPSHORTNAME".equals( item.getName() ) )
                {
                    appShortName = item.getValue();
                    writeToLog("appShortName="+appShortName);
                    continue;
                }
                else if("GROUPNAME".equals(item.getName()))
                {
                    group = item.getValue();
                    writeToLog("group="+group);
                    continue;
                }
                else if("TESTNAME".equals(item.getName()))
                {
                    testName = item.getValue();
                    writeToLog("test name="+testName);
                    continue;
                }
                else if("REQUEST_NAME".equals(item.getName()))
                {
                    // The request id is appended to make the name unique per run, e.g.
                    // REQUEST_NAME Health in request 4711 gives Health_4711.
                    int requestId = cpc.getReqDetails().getRequestId();
                    reqName = item.getValue() + "_" + requestId;
                    writeToLog("request name="+reqName);
                    continue;
                } else if("XMLP_OUTPUT_TYPE".equals(item.getName()))
                {
                    xmlPrintType = item.getValue();
                    writeToLog("xml output type="+xmlPrintType);
                }
            }

            //Create request object from the parameters
            RunTestSetRequest testSetRequest = getTestSetRequest(reqName, xmlPrintType, appShortName, group, testName);

            //check if the current user has execution privilege on this test     
            if(userHasExecPermission(testSetRequest))
            {
                //set user's locale
                testSetRequest.setLocale(cpc.getLocale());
                
                //run the test request
                ExecutionManager.executeTestSet(testSetRequest,true);
                
                // Only reached once executeTestSet returns without throwing.
                rc.setCompletion(0,null);
                writeToLog("Please use the Diagnostics user interface to view test output");
            }else
            {
                rc.setCompletion(2, "User hasn't got the permission to execute the test");
            }

        } catch(Exception e)
        {
            rc.setCompletion(2, "Could not complete Execution of the Test. See log for more details");
            writeToLog(e.getMessage());
            Logger.print_stack_trace(e);  
        }
        
        
    }
    
    /**
     * Checks every test in the set through SecurityManager.hasExecutionPermission with the request
     * context. The loop does not stop at the first denial, so each refused test gets its own log
     * line, and the result is false if any test is refused.
     */
    private boolean userHasExecPermission(RunTestSetRequest request)
    {
        
        boolean userHasExecPermission = true;
        
        Collection reqList = request.getRunTestRequestList();
        
        String appShortName = null;
        String groupName = null;
        String executableName = null;
        
        
        for(Iterator i = reqList.iterator();i.hasNext();)
        {
            //check permission for each test
            //if any test fails, do not allow execution and return false
            
            RunTestRequest testRequest = (RunTestRequest)i.next();
            TestInfo testInfo = testRequest.getTestInfo();
            
            appShortName = testInfo.getAppShortName();
            groupName = testInfo.getGroupName();
            executableName= testInfo.getExecutableName();
            
            if(!oracle.apps.fnd.oam.diagnostics.security.SecurityManager.hasExecutionPermission(appShortName, groupName, executableName,cpc))
            {
                userHasExecPermission = false;
                writeToLog("This user does not have authority to execute test " + executableName + " in group " + groupName + " in application " + appShortName);
            }
        }
        
        return userHasExecPermission;
        
    }
    
    //set oam diagnostics environment
    private void setEnvironment()
    {
        DefaultLoggerPolicy policy=new DefaultLoggerPolicy();
        policy.setCurrentLogLevel(0);
        Logger.setPolicy(policy);
        
      
        // send log output to the request's log file
        LogFile lf = cpc.getLogFile();
        Logger.toFile(new String[]{lf.getFileName()}, false);
        
        /* GET log directory */
        String Lpath = cpc.getAppsEnvironmentStore().getEnv("APPLRGF");
        // APPLRGF gives the log directory; when it is unset or empty, the JVM temp directory is
        // used instead, and OAM_LOG_DIR is set from whichever applies.
        if(JavaUtil.isNullOrEmpty(Lpath))
        {
            Lpath = System.getProperty("java.io.tmpdir");
        }
        
        System.setProperty("OAM_LOG_DIR", Lpath);
        
        String html_top = cpc.getAppsEnvironmentStore().getEnv("OA_HTML");
        // When OA_HTML is missing, it is derived from FND_TOP, e.g. FND_TOP /u01/fnd gives
        // /u01/fnd/html where the separator is /.
        if(JavaUtil.isNullOrEmpty(html_top))
        {
            html_top = cpc.getAppsEnvironmentStore().getEnv("FND_TOP");
            if(!JavaUtil.isNullOrEmpty(html_top))
               html_top = html_top + File.separator + "html";
        }
        
        // System properties are process-wide, so these values are visible to all code in the JVM
        // that reads OAM_LOG_DIR or OA_HTML.
        System.setProperty("OA_HTML", html_top);
        
    }
    
    
    private void writeToLog(String msg)
    {
        Logger.println(msg,0);
    }

    /**
     * Builds the UserInfo attached to the request from the context's user name, responsibility id
     * and user id.
     */
    private UserInfo getUserInfo()
    {
        String userName = cpc.getUserName();
        int userId = cpc.getUserId();
        int respId = cpc.getRespId();
        
        UserInfo userInfo = new UserInfo(userName, respId);
        userInfo.setUserId(userId);
        
        return userInfo;
        
    }
    
    /**
     * Wraps exactly one RunTestRequest in the set; the set is flagged as having a report format
     * only when XMLP_OUTPUT_TYPE was given and is not empty.
     */
    private RunTestSetRequest getTestSetRequest(String reqName, String xmlPrintType, 
            String appShortName, String group, String testName) throws Exception
    {
        UserInfo userInfo = getUserInfo();
        
        ArrayList reqList = new ArrayList();
        
        RunTestRequest runTestRequest = getTestRequest(appShortName,group,testName,xmlPrintType,userInfo);

        reqList.add(runTestRequest);
        
        boolean hasReportFormat = !JavaUtil.isNullOrEmpty(xmlPrintType);
        
        return new RunTestSetRequest(reqName, reqList,hasReportFormat);
    }
    

    /**
     * Loads the test definition by application, group and name. It then picks LegacyRunTestRequest
     * for legacy tests and RunTestRequest otherwise, and tags either one with the concurrent
     * request id as a string.
     */
    private RunTestRequest getTestRequest(String appShortName, String group, String testName,String xmlPrintType, UserInfo userInfo) throws Exception
    {

        //set request id
        String reqId = Integer.toString(this.cpc.getReqDetails().getRequestId());

        //create Test object
        Test test = new Test(appShortName,group,testName,true);

        //TestInfo object
        TestInfo testInfo = test.getTestInfo();
        
        RunTestRequest runTestRequest = null;
            if(test.isLegacyTest())
                runTestRequest = new LegacyRunTestRequest(testInfo,reqId,null,null);
            else
                runTestRequest = new RunTestRequest(testInfo,reqId);
            // Report format and user are set on both kinds of request; the format is null when
            // XMLP_OUTPUT_TYPE was not passed.
            runTestRequest.setReportFormat(xmlPrintType);
            runTestRequest.setUserInfo(userInfo);
            
            if(test.hasInputs())
            {
                // Only when the test has inputs, they are passed as a new ArrayList built from the
                // test's configured inputs.
                runTestRequest.setConfiguredInputs(new ArrayList(test.getConfiguredInputs()));
            }
            
        return runTestRequest;


    }

   

}
