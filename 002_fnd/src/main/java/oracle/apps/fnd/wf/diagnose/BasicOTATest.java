/*
 * Runs a diagnostic that reads the outbound transport settings from oafm_wls.properties and checks
 * them. It can also enqueue sample SMTP, HTTP and HTTP-ATCH messages on the ECX outbound queue and
 * then watch how they are processed. runTest drives everything: it takes the report and connection
 * from the ExecutionContext, loads the properties, and calls getOXTAParameters before the check
 * methods. It then validates Time To Live, sends messages only if no check set
 * parametercheckfailed, and polls the CheckStatusOfMessage monitors. All report output goes
 * through the log helpers, which share the report context rc, and logError is the only code that
 * sets the shared result flag to false.
 */
package oracle.apps.fnd.wf.diagnose;

import java.io.File;
import java.io.FileInputStream;
import java.sql.Connection;
import java.sql.SQLException;
import java.util.Properties;

import oracle.apps.fnd.oam.diagnostics.exception.ExecutionException;
import oracle.apps.fnd.oam.diagnostics.exception.ReportException;
import oracle.apps.fnd.oam.diagnostics.exec.ExecutionContext;
import oracle.apps.fnd.oam.diagnostics.report.Footer;
import oracle.apps.fnd.oam.diagnostics.report.Header;
import oracle.apps.fnd.oam.diagnostics.report.Message;
import oracle.apps.fnd.oam.diagnostics.report.Note;
import oracle.apps.fnd.oam.diagnostics.report.Report;
import oracle.apps.fnd.oam.diagnostics.report.ReportContext;
import oracle.apps.fnd.oam.diagnostics.report.Section;
import oracle.apps.fnd.wf.diagnose.util.CheckStatusOfMessage;
import oracle.apps.fnd.wf.diagnose.util.SampleMessage;
import oracle.apps.jtf.regress.qatool.QATestImpl;
import oracle.apps.jtf.regress.qatool.QATestInput;

/**
 * Diagnostic test for the QA tool framework; its inputs are declared in the constructor and read
 * back by label in runTest, so both places must use the same labels.
 */
public class BasicOTATest extends QATestImpl
{

    public static final  String RCS_ID = "$Header: BasicOTATest.java 120.1.12020000.9 2013/05/15 12:04:01 devuser ship $";
    private StringBuffer error = new StringBuffer("@html ");
    private StringBuffer fixInfo = new StringBuffer("@html ");

    /**
     * Set at the start of runTest; rc is used by every log helper, so the helpers only work after
     * runTest has fetched the report context.
     */
    private Report report = null;
    private ReportContext rc = null;
    private Section section = null;
    private Message message = null;

    //Parameters published in oafm_wls.properties
    private String dbConnStr = null;
    /**
     * Filled by getOXTAParameters: String fields stay null when the key is absent, and int fields
     * hold -9999 when the key is absent or blank, which checkOXTAParameters reports as not set.
     */
    private String connectionContext = null;
    private String dbUser = null;
    private String dbPasswd = null;
    private String dbfLocation = null;
    private String authenticationHandler = null;
    private String smtpServer = null;
    private String outSmtpHost = null;
    private String logDebugMsg = null;
    private String useProxy = null;
    private String proxyHost = null;
    private int proxyPort = 0;
    private int maxAttempts = 0;
    private int outThreads = 0;
    private int poolSize = 0;
    private int maxTimeOut = 0;
    private int resendDelay = 0;
    private int dequeueRate = 0;
    private int maxBufferSize = 0;

    //Parameters required to send message using OTA
    private String smtpAddress = null;
    /**
     * Filled from the test inputs in runTest; smtp, http and httpAtch are compared with YES
     * ignoring case, and ttl is parsed as whole seconds.
     */
    private String target = null;
    private String username = null;
    private String password = null;
    private String smtp = null;
    private String http = null;
    private String httpAtch = null;
    private String ttl = null;
    /**
     * maxCount is the number of 5-second polling rounds derived from ttl; currentCount counts
     * rounds already used and starts at 1.
     */
    private int maxCount = 1;
    private int currentCount = 1;
    /**
     * Returned by runTest; it starts true and becomes false at the first logError.
     */
    private boolean result = true;
    private Properties prop = null;
    private char sep = File.separatorChar;
    private Connection conn = null;
    /**
     * sysSchema comes from applSysSchema (default applsys) and prefixes the queue and queue table
     * names built in runTest.
     */
    private String sysSchema = null;
    private String ecxOutQueue = null;
    private String ecxOutTable = null;
    
    /**
     * Per-protocol report sections; each is created only when its message type is requested and
     * stays null otherwise.
     */
    private Section innerSection = null;
    private Section smtpSection = null;
    private Section httpSection = null;
    private Section httpaSection = null;
    private String defaultOTAURL = null;
    private Note note = null;
    
    /**
     * Set by checkOXTAParameters when a core setting is missing or invalid; while true, runTest
     * enqueues no sample messages.
     */
    private boolean parametercheckfailed = false;

   /**
    * Declares the inputs shown to the user with their defaults: HTTP and HTTP-ATCH default to YES,
    * SMTP to NO, and Time To Live to 25 seconds.
    */
   public BasicOTATest()
    {
    	testName = "Basic OTA Diagnostic Test";
    	testDesc = "This diagnostic test checks basic OTA parameters and posts sample SMTP,HTTP or HTTP-ATCH messages to outbound queue and monitors the OTA processing statuses of posted sample messages for given input time";
        componentName = "OTA";

        // Built from the EXTERNAL_URL system property; if that property is unset, string
        // concatenation makes the default begin with the text null.
        defaultOTAURL = System.getProperty("EXTERNAL_URL")+sep+"webservices"+sep+"TransportAgentServer";
        QATestInput input = new QATestInput("Target HTTP OTA URL",defaultOTAURL);
        input.setTip("Default is OTA URL for current system, Enter valid destination HTTP OTA URL. This URL will be required if HTTP or HTTP-ATCH fields are set to 'YES'");
        this.addInput(input);
        
        input = new QATestInput("Email");
        input.setTip("xyz@domain.com, Enter the valid email address to send sample SMTP message using OTA. Email will be required if SMTP field is set to 'YES'");
        this.addInput(input);
        this.addInput(new QATestInput("Username"));
        this.addInput(new QATestInput("Password",true));
        this.addInput(new QATestInput("HTTP","YES"));
        this.addInput(new QATestInput("HTTP-ATCH","YES"));
        this.addInput(new QATestInput("SMTP","NO"));
        
        input = new QATestInput("Time To Live","25");
        input.setTip("In seconds, Test will keep checking the OTA processing status of sample messages for this input time");
        this.addInput(input);
    }

    /**
     * @param context Context in which test is run
     * @return Test result
     */
    public boolean runTest(ExecutionContext context) throws ExecutionException, ReportException
    {
     
        try
        {
            report = context.getReport();
            rc = report.getReportContext();
            //Setting report header
            report.addHeader(new Header(rc, "Basic OTA-Test Report"));
            //creating section
            section = new Section(rc,"Main Saction");
            // Each early exit below follows one pattern: log an error into the main section,
            // attach that section with a footer, and return result, which logError has already set
            // to false.
            conn = context.getConnection();
            if(conn == null){
                logError("Database connection not established",section);
                report.addSection(section);
                report.addFooter(new Footer(rc, "Oracle Corporation."));               
                return result;                   
            }
            //get input parameters
            target = context.getInputValue("Target HTTP OTA URL");
            smtpAddress = context.getInputValue("Email");
            username = context.getInputValue("Username");
            password = context.getInputValue("Password");
            smtp = context.getInputValue("SMTP");
            http = context.getInputValue("HTTP");
            httpAtch = context.getInputValue("HTTP-ATCH");
            ttl = context.getInputValue("Time To Live"); 
            prop = new Properties();
            try{ //reading oafm_wls.properties
                // Any failure to open or parse the file, such as a missing file, ends the test
                // here with an error, not with an exception.
                prop.load(new FileInputStream(System.getProperty("oracle.apps.inst") +sep+"appl"+sep+"admin"+sep+"oafm_wls.properties"));  
            }catch(Exception ex){
              logError("Exception while reading the properties file, Error message is: " +ex.getMessage(),section);
              report.addSection(section);
              report.addFooter(new Footer(rc, "Oracle Corporation."));
              return result;
            }
            //checking oxta parameters
            try{
                innerSection = new Section(rc,"OXTA Parameters Report");
                // getOXTAParameters must run first because both check methods read the fields it
                // fills; a non-numeric integer setting makes Integer.parseInt throw, which the
                // catch below reports.
                this.getOXTAParameters(); 
                this.checkAuthenticationHandlerClassImpl(innerSection);
                this.checkOXTAParameters(innerSection);
                section.addSection(innerSection);
            }catch(Exception ex){
               logError("Exception while checking OXTA parameters': " +ex.getMessage(),section);
               report.addSection(section);
               report.addFooter(new Footer(rc, "Oracle Corporation."));
               return result;  
            }
                
            //To make the current count value simulate the TTL value 
            try{
                // A null or non-numeric ttl makes parseInt throw, which the catch below reports.
                // With integer division, 25 gives maxCount 5 and 12 gives 2. Any value from 1 to 5
                // leaves maxCount at 1, so the polling loop never sleeps.
                int tts = Integer.parseInt(ttl);                 
                if(tts <= 0){
                   logError("Please enter a value more than 0 in 'Time To Live' parameter",section);
                   report.addSection(section);
                   report.addFooter(new Footer(rc, "Oracle Corporation."));               
                   return result;                    
                } 
                if(tts > 5){
                  maxCount = tts / 5;
                }                
            }catch(Exception ex){
              logError("Exception while validating 'Time To Live Parameter': " +ex.getMessage(),section);
              report.addSection(section);
              report.addFooter(new Footer(rc, "Oracle Corporation."));
              return result;
            }
            // Must follow getOXTAParameters, since sysSchema is null before it; with the default
            // schema the names are applsys.ECX_OUTBOUND and applsys.ECX_OUTQUEUE.
            ecxOutQueue = sysSchema +".ECX_OUTBOUND";
            ecxOutTable = sysSchema + ".ECX_OUTQUEUE";
            
            //creating objects and sending messages
            CheckStatusOfMessage smtpMsg = null;
            CheckStatusOfMessage httpMsg = null;
            CheckStatusOfMessage httpaMsg = null;
            String msgId = null;
            // For each requested type, either a missing-address error goes into a fresh section
            // that is attached at once, or a message is enqueued and a monitor is built for it.
            // Monitored sections are attached only after polling. msgId is reused because each
            // monitor receives its value at construction.
            if(!parametercheckfailed){
	            if("YES".equalsIgnoreCase(smtp)){
		            if(isempty(smtpAddress)){
		                smtpSection = new Section(rc,"SMTP Message Section");
		            	logError("Please enter the email Address in 'Email' field to send the SMTP message",smtpSection);
		                section.addSection(smtpSection);
		            }else{ 
		            	smtpSection = new Section(rc,"SMTP Message Section");
		    	        msgId = this.sendSMTPMessage(conn);
		    	        smtpMsg = new CheckStatusOfMessage(conn,msgId,"SMTP","OUT",rc,smtpSection);
		            }
		        }
	            if("YES".equalsIgnoreCase(http)){
		            // HTTP and HTTP-ATCH messages are both addressed to the same Target HTTP OTA
		            // URL input.
		            if(isempty(target)){
		            	httpSection = new Section(rc,"HTTP Message Section");
		            	logError("Please enter the http url in 'Target HTTP OTA URL' field to send the HTTP message",httpSection);		                
		            	section.addSection(httpSection);
		            }else{
		            	httpSection = new Section(rc,"HTTP Message Section");
		            	msgId = this.sendHTTPMessage(conn);
		            	httpMsg = new CheckStatusOfMessage(conn,msgId,"HTTP","OUT",rc,httpSection);
		            }
	            }
	            if("YES".equalsIgnoreCase(httpAtch)){
	                if(isempty(target)){
	                	httpaSection = new Section(rc,"HTTP-ATCH Message Section");
	                	logError("Please enter the http url in 'Target HTTP OTA URL' field to send the HTTP-ATCH message",httpaSection);  
	                    section.addSection(httpaSection);
	                }else{
	                	httpaSection = new Section(rc,"HTTP-ATCH Message Section");
	                	msgId = this.sendHTTPATTACHMessage(conn);
	                	httpaMsg = new CheckStatusOfMessage(conn,msgId,"HTTP-ATCH","OUT",rc,httpaSection);
	                }
	            }
            }else{ //if parameter check fails
            	// Logged only when at least one type was requested; it is an info message, so
            	// result is not changed by it.
            	if("YES".equalsIgnoreCase(smtp) || "YES".equalsIgnoreCase(http) || "YES".equalsIgnoreCase(httpAtch))
                    logReport("Message not enqueued as Parameter check has got failed", section);
            }
            //monitoring threads
            while((smtpMsg!= null && smtpMsg.isAlive()) || (httpMsg !=null && httpMsg.isAlive()) || (httpaMsg !=null && httpaMsg.isAlive())){
                if(currentCount< maxCount){
                  currentCount++;
                  Thread.sleep(5000); //sleep for 5 seconds
                }else 
                  break;                
            }

            // Monitors are handled in SMTP, HTTP, HTTP-ATCH order. A monitor error is logged into
            // its own section and rethrown, so the outer catch records it again in the main
            // section, and the per-protocol sections are then not attached.
            if(smtpMsg != null){
                 smtpMsg.continueToRun=false; //stop the thread
                 String errorMsg = smtpMsg.getErrorMsg();
                 if(errorMsg != null){
                   logError("Exception occured while checking OTA status of SMTP message" +errorMsg,smtpSection); 
                   throw new Exception(errorMsg);
                 }
            }
            if(httpMsg != null){
                 httpMsg.continueToRun=false; //stop the thread
                 String errorMsg = httpMsg.getErrorMsg();
                 if(errorMsg != null){
                    logError("Exception occured while checking OTA status of HTTP message" +errorMsg,httpSection); 
                    throw new Exception(errorMsg);
                 }
            }
            if(httpaMsg != null){
                 httpaMsg.continueToRun=false; //stop the thread
                 String errorMsg = httpaMsg.getErrorMsg();
                 if(errorMsg != null){
                    logError("Exception occured while checking OTA status of HTTP-ATCH message" +errorMsg,httpaSection); 
                    throw new Exception(errorMsg);
                 }
            }
            // Runs after every monitor has been told to stop and before their sections are
            // attached to the main section.
            Thread.sleep(15000); //Let others also run for 15 seconds
            //Add sections into main section            
            if(smtpMsg != null)
            	section.addSection(smtpSection);
            if(httpMsg != null)            
            	section.addSection(httpSection); 
            if(httpaMsg != null)            
            	section.addSection(httpaSection); 
            
            //Finally add the "section" into report
            report.addSection(section);
            report.addFooter(new Footer(rc, "Oracle Corporation."));
        }
        catch(Exception ex)
        {
            // Catches enqueue failures, interrupted sleeps and rethrown monitor errors. The fix
            // hint is an attention message and leaves result alone, but the logError call here has
            // already set result to false.
            logError("Exception in runTest method. Error Message is: "+ex.getMessage() + ", Exception String is: " + ex.toString(),section);
            logFixInfo("Please fix the envrionment according to the error message",section);
            report.addSection(section);
            report.addFooter(new Footer(rc, "Oracle Corporation."));
        }
        return result;          
    }
    
    /**
     * Check AuthenticationHandler value
     *
     * @throws ExecutionException
     * @throws ReportException
     */
    public void checkAuthenticationHandlerClassImpl(Section section) throws ExecutionException, ReportException
    {
        // Only a note, so a missing handler class never fails the test.
        if(this.authenticationHandler == null)
            this.logNote(" Attention : OXTAAuthenticationHandlerClass has not been set. OTA would use default Authentication Handler",section);
    }

    /**
     * Checks the settings loaded by getOXTAParameters and writes the findings into the given
     * section. A null connectionContext, or the value Applications in any case, selects the
     * JTFDBCFILE and OASMTPServer checks. Any other value requires the OXTAdb credentials and
     * OXTAOutSmtpHost. Missing core settings, a zero or negative OXTAOutMaxAttempts and bad proxy
     * settings all set parametercheckfailed.
     */
    public void checkOXTAParameters(Section section) throws ExecutionException, ReportException
    {
        if(connectionContext != null && !connectionContext.equalsIgnoreCase("Applications"))
        {

            if(this.dbConnStr == null)
            {
                this.logError(" Error :OXTAdbconnect parameter not set",section);
                parametercheckfailed = true;                
            }

            if(this.dbUser == null)
            {
                this.logError(" Error :OXTAdbuser parameter not set",section);
                parametercheckfailed = true;                
            }

            if(dbPasswd == null)
            {
                this.logError(" Error :OXTAdbpwd parameter not set",section);
                parametercheckfailed = true;                
            }

        } else
        if(this.dbfLocation == null)
        {
            this.logError(" Error : JTFDBCFILE parameter is not set. Set this parameter",section);
            parametercheckfailed = true;            
        }

        if(connectionContext != null && !connectionContext.equalsIgnoreCase("Applications"))
        {

            if(this.outSmtpHost == null)
            {
                this.logError(" Error : OXTAOutSmtpHost parameter not set ",section);
                parametercheckfailed = true;                
            } else
            {
                this.logNote(" OXTAOutSmtpHost = " + outSmtpHost,section);
            }

        } else
        if(this.smtpServer == null)
        {
            this.logError(" Error : OASMTPServer parameter not set ",section);
            parametercheckfailed = true;
        } else
        {
            this.logNote(" OASMTPServer = " + smtpServer,section);
        }
        // -9999 is the getIntProperty marker for an absent or blank key. Values 1 to 10 are
        // accepted, values above 10 give only an attention message, and 0 or below is an error.
        if(this.maxAttempts == -9999)
        {
            this.logNote(" OXTAOutMaxAttempts parameter not set",section);
        }
        else if(maxAttempts == 0)
        {
            this.logError(" Error :OXTAOutMaxAttempts parameter value is set to 0. Increase this value ",section);
            parametercheckfailed = true;            
        }
        else if(maxAttempts < 0)
        {
            this.logError(" Error :OXTAOutMaxAttempts parameter value is set to a wrong value(" + maxAttempts + ") of less than 0. Increase this value ",section);
            parametercheckfailed = true;            
        }
        else if(maxAttempts > 10)
        {
            this.logFixInfo(" OXTAOutMaxAttempts parameter value is set to a very high value(" + maxAttempts + "). Decrease this value ",section);
        } else
        {
            this.logNote(" OXTAOutMaxAttempts = " + maxAttempts,section);
        }
        if(logDebugMsg == null)
        {
            this.logNote(" OXTALogDebugMsg parameter not set",section);
        }
        else
        {
            this.logNote(" OXTALogDebugMsg = " + logDebugMsg,section);
        }
        if(useProxy == null)
        {
            this.logNote(" Proxy value not set. Proxy would not be used",section);
        }
        else if(useProxy.equalsIgnoreCase("true"))
        {
            this.logNote(" Proxy is set to true",section);
            // Local flag so host and port are echoed only when both passed their checks.
            int proxyError = 0;
            if(this.proxyHost == null)
            {
                this.logError(" Error : Proxy Host not set",section);
                parametercheckfailed = true;                
                proxyError = 1;
            }
            if(this.proxyPort == -9999)
            {
                this.logError(" Error : Proxy Port not set",section);
                parametercheckfailed = true;                
                proxyError = 1;
            } else
            if(proxyPort <= 0)
            {
                this.logError(" Error : Proxy Port wrong value set",section);
                parametercheckfailed = true;                
                proxyError = 1;
            }
            if(proxyError == 0)
            {
                this.logNote(" Proxy Host = " + proxyHost,section);
                this.logNote(" Proxy Port = " + proxyPort,section);
            }
        } else
        {
            this.logNote(" Proxy is set to false",section);
        }
        // The remaining numeric checks share one scheme: -9999 gives a note, zero or below an
        // error, and anything else a note. OXTAOutThreads and OXTAInPoolSize also give an
        // attention message above 10. These errors fail the report through logError but do not set
        // parametercheckfailed, so sample messages are still sent.
        if(this.outThreads == -9999)
        {
            this.logNote(" OXTAOutThreads is not set",section);
        }
        else if(outThreads <= 0)
        {
            this.logError(" Error :OXTAOutThreads = " + outThreads + " . Increase this value",section);
        }
        else if(outThreads > 10)
        {
            this.logFixInfo(" OXTAOutThreads = " + outThreads + " . Reduce this value",section);
        } else
        {
            this.logNote(" OXTAOutThreads = " + outThreads,section);
        }
        if(this.poolSize == -9999)
        {
            this.logNote(" OXTAInPoolSize is not set",section);
        }
        else if(poolSize <= 0)
        {
            this.logError(" Error :OXTAInPoolSize = " + poolSize + " . Increase this value",section);
        }
        else if(poolSize > 10)
        {
            this.logFixInfo(" OXTAInPoolSize = " + poolSize + " . Reduce this value",section);
        } else
        {
            this.logNote(" OXTAInPoolSize = " + poolSize,section);
        }
        if(this.maxTimeOut == -9999)
        {
            this.logNote(" OXTAOutMaxTimeout is not set",section);
        }
        else if(maxTimeOut <= 0)
        {
            this.logError(" Error :OXTAOutMaxTimeout = " + maxTimeOut + " . Increase this value",section);
        } else
        {
            this.logNote(" OXTAOutMaxTimeout = " + maxTimeOut,section);
        }
        if(resendDelay == -9999)
        {
            this.logNote(" OXTAOutResendDelay is not set",section);
        }
        else if(resendDelay <= 0)
        {
            this.logError(" Error :OXTAOutResendDelay = " + resendDelay + " . Increase this value",section);
        } else
        {
            this.logNote(" OXTAOutResendDelay = " + resendDelay,section);
        }
        if(this.dequeueRate == -9999)
        {
            this.logNote(" OXTAOutDequeueRate is not set",section);
        }
        else if(dequeueRate <= 0)
        {
            this.logError(" Error :OXTAOutDequeueRate = " + dequeueRate + " . Increase this value",section);
        } else
        {
            this.logNote(" OXTAOutDequeueRate = " + dequeueRate,section);
        }
        if(this.maxBufferSize == -9999)
        {
            this.logNote(" OXTAMaxBufferSize is not set",section);
        }
        else if(maxBufferSize <= 0)
        {
            this.logError(" Error :OXTAMaxBufferSize = " + maxBufferSize + " . Increase this value",section);
        } else
        {
            this.logNote(" OXTAMaxBufferSize = " + maxBufferSize,section);
        }
    }
    
    /**
     * Builds a sample message addressed to the Email input, enqueues it on ecxOutQueue and
     * commits, so the enqueue becomes visible to other database sessions. The returned correlation
     * value is what CheckStatusOfMessage tracks. runTest must set smtpSection and the queue names
     * before calling this.
     */
    public String sendSMTPMessage(Connection con) throws SQLException, ExecutionException, ReportException{
        SampleMessage msg = new SampleMessage(ecxOutQueue,ecxOutTable,rc,smtpSection);
        msg.createBasicMessage(con,"206","206","SMTP",smtpAddress,username,password);    
        String correlation = msg.enQueue(0,con);
        con.commit();    
        return correlation;
    }
    
    /**
     * Same sequence as sendSMTPMessage, but addressed to the target URL and reporting into
     * httpSection.
     */
    public String sendHTTPMessage(Connection con) throws SQLException, ExecutionException, ReportException{
        SampleMessage msg = new SampleMessage(ecxOutQueue,ecxOutTable,rc,httpSection);
        msg.createBasicMessage(con,"206","206","HTTP",target,username,password);    
        String correlation = msg.enQueue(0,con);
        con.commit();    
        return correlation;        
    }
    /**
     * Same sequence again for the HTTP-ATCH type, addressed to the target URL and reporting into
     * httpaSection.
     */
    public String sendHTTPATTACHMessage(Connection con) throws SQLException, ExecutionException, ReportException{
        SampleMessage msg = new SampleMessage(ecxOutQueue,ecxOutTable,rc,httpaSection);
        msg.createBasicMessage(con,"206","206","HTTP-ATCH",target,username,password);    
        String correlation = msg.enQueue(0,con);
        con.commit(); 
        return correlation;
    }


    /**
     * Copies each setting from prop into its field, so prop must already be loaded; a non-numeric
     * integer value makes this throw NumberFormatException.
     */
    public void getOXTAParameters() throws Exception 
    {      
        dbConnStr = getStringProperty("OXTAdbconnect");
        dbUser = getStringProperty("OXTAdbuser");
        dbPasswd = getStringProperty("OXTAdbpwd");
        dbfLocation = getStringProperty("JTFDBCFILE");
        connectionContext = getStringProperty("OXTAConnectionContext");
        authenticationHandler = getStringProperty("OXTAAuthenticationHandlerClass");
        smtpServer = getStringProperty("OASMTPServer");
        outSmtpHost = getStringProperty("OXTAOutSmtpHost");
        maxAttempts = getIntProperty("OXTAOutMaxAttempts");
        logDebugMsg = getStringProperty("OXTALogDebugMsg");
        useProxy = getStringProperty("OXTAOutUseProxy");
        proxyHost = getStringProperty("OXTAOutProxyHost");
        proxyPort = getIntProperty("OXTAOutProxyPort");
        outThreads = getIntProperty("OXTAOutThreads");
        poolSize = getIntProperty("OXTAInPoolSize");
        maxTimeOut = getIntProperty("OXTAOutMaxTimeout");
        resendDelay = getIntProperty("OXTAOutResendDelay");
        dequeueRate = getIntProperty("OXTAOutDequeueRate");
        maxBufferSize = getIntProperty("OXTAMaxBufferSize");    
        // Falls back to applsys when applSysSchema is absent, so the queue names are always built
        // from a schema.
        sysSchema = prop.getProperty("applSysSchema","applsys");
    }

    private String getStringProperty(String property) throws Exception
    {
           return prop.getProperty(property);
    }

    /**
     * Returns -9999 for an absent or blank key, otherwise the parsed number: a blank value gives
     * -9999, "5" gives 5, and "5 " throws because parseInt does not trim.
     */
    private int getIntProperty(String strProperty) throws Exception
    {
          int intValue = -9999;  //defualt value        
          String property = prop.getProperty(strProperty);
          if(isempty(property))
              return intValue;
          intValue = Integer.parseInt(property);
          return intValue;
    }

    /**
     * @return Error message
     */
    public String getError()
    {
        // Returns the error buffer as text, including its leading @html marker.
        return error.toString();
    }

    /**
     * @return Information about how to fix the test failure
     */
    public String getFixInfo()
    {
        // Returns the fix-information buffer as text, including its leading @html marker.
        return fixInfo.toString();
    }
    
    /**
     * @return Fatal Status Flag
     * 
     */
    public boolean isFatal()
    {
        // A failure of this test is never reported as fatal.
        return false;
    }
       /**
     * @return Warning Status Flag
     * 
     */
    @Override
    public boolean isWarning()
    {
        // Leaves the warning status to the QATestImpl base class.
        return super.isWarning();
    }

  /**
    * Logs given text to report 
     * @param text text to be logged to the report
     */
    public void logReport(String text,Section section) throws ExecutionException, ReportException
    {
    	  // Adds an info message, which leaves result unchanged; the message field is overwritten
    	  // on every call, so it holds only the latest message.
    	  message = new Message(rc,text,"info");
          section.addMessage(message);
    }    
    
    /**
     * Logs given error text to report and sets test result flag to false
     * @param text text to be logged to the report
     */
    public void logError(String text,Section section) throws ExecutionException, ReportException
    {   
    	  // This is the only place result turns false, so any error logged anywhere fails the
    	  // whole test.
    	  message = new Message(rc,text,"error");
          section.addMessage(message);
          result=false;
    }
    
    /**
     * Logs given text as a note to report 
     * @param text text to be logged to the report
     */
    public void logNote(String text,Section section) throws ExecutionException, ReportException
    {
    	// Adds a plain note; notes never change result.
    	note = new Note(rc,text);
        section.addNote(note);
    }
    
    /**
    * Logs given fix information text to report as an attention message
     * @param text text to be logged to the report
     */
    public void logFixInfo(String text,Section section) throws ExecutionException, ReportException
    {
    	// Adds an attention message, used for advisory values such as counts above 10; it does not
    	// change result.
    	message = new Message(rc,text,"attention");
        section.addMessage(message);   
    }    
    
    /**
     * True for null or for a string that trim reduces to nothing; for example, a string of only
     * spaces is empty, but " a " is not.
     */
    public boolean isempty(String str){
       if(str == null) 
         return true;
       if(str != null && str.trim().length() == 0)
            return true;    
       return false;
    }

}
