/*
 * Runs a data load as a concurrent request, builds a web-service endpoint from a profile value and
 * drives a remote load job through EccServicesInvoker. runProgram reads the profiles and request
 * parameters, defaults the language list and normalises the log level. It then starts the job and
 * polls its status every five seconds until the status is neither RUNNING nor PENDING. Each
 * service call carries a value freshly produced by getGfmString, which runs a PL/SQL call on the
 * request's JDBC connection. Afterwards the per-dataset audit details are written by
 * writeDetailedStatus, and the remote job log is copied into the request output and log.
 */
package oracle.apps.fnd.ecc.dataload;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import oracle.apps.fnd.common.AppsProfileStore;
import oracle.apps.fnd.cp.request.CpContext;
import oracle.apps.fnd.cp.request.JavaConcurrentProgram;
import oracle.apps.fnd.cp.request.LogFile;
import oracle.apps.fnd.cp.request.OutFile;
import oracle.apps.fnd.cp.request.ReqCompletion;
import oracle.apps.fnd.cp.request.ReqDetails;
import oracle.apps.fnd.util.NameValueType;
import oracle.apps.fnd.util.ParameterList;
import oracle.ecc.client.Cookie;
import oracle.ecc.client.EccServicesInvoker;
import oracle.ecc.client.SystemName;
import oracle.ecc.client.model.AuditDatasetLoadDetailVO;
import oracle.ecc.client.model.AuditDatasetLoadRuleVO;
import oracle.ecc.client.model.AuditDatasetVO;
import oracle.ecc.client.model.AuditRequest;
import oracle.ecc.client.model.DataLoadResponse;
import oracle.ecc.client.model.LoadStatus;
import oracle.ecc.client.model.LoadType;
import oracle.ecc.client.model.LogLevel;
import oracle.ecc.client.util.EbsLogger;
import oracle.jdbc.OracleCallableStatement;
import oracle.jdbc.OracleConnection;

/**
 * Implements the concurrent-program entry point; all per-run values live in locals of runProgram,
 * and the only class-wide mutable state is time_slept.
 */
public class EccDataLoadCP implements JavaConcurrentProgram
        {

    public static final String RCS_ID="$Header: EccDataLoadCP.java 120.0.12020000.20 2020/07/30 04:45:50 devuser noship $" ;
    /**
     * Profile name whose value is the base URL of the services; runProgram appends "ecc" to it to
     * form the endpoint passed to every invoker call.
     */
    private static final String APPS_FRAMEWORK_AGENT = "APPS_FRAMEWORK_AGENT";

    /**
     * Profile name whose value is passed unchanged to invokeDataService; an empty value is only
     * logged.
     */
    private static final String ECC_DATASETS_SERIAL_LANG = "ECC_DATASETS_SERIAL_LANGS";

    /**
     * Polling interval in milliseconds between job-status calls.
     */
    private static final int THREAD_SLEEP_TIME = 5000;
    /**
     * Running total of milliseconds spent sleeping in the poll loop, divided by 1000 for the
     * status-change log lines; being static, it belongs to the class, not to one run.
     */
    private static long time_slept = 0;

    /**
     * Separator for the language list, used both in the split pattern and when appending the base
     * language.
     */
    private static final String COMMA = ",";
    public EccDataLoadCP()
    {			
    }

    /**
     * Reads settings, starts the remote load, waits for it and maps its final status onto the
     * request completion: NORMAL only when the status text is "SUCCESS", otherwise ERROR. Any
     * exception from parameter handling, enum lookups, database calls or service calls is caught
     * by the outer handler, which sets ERROR with the exception text.
     */
    @Override
    public void runProgram(CpContext context)
    {
        String nodePath="";
        String datasetsForSerialLangsProfile = null;


        OutFile out = context.getOutFile();
        LogFile log = context.getLogFile();
        ReqCompletion reqCompl = context.getReqCompletion();


        try
        {
            // Without this profile there is no endpoint, so an empty or missing value is raised as
            // an exception and turned into an ERROR completion by the catch below.
            nodePath = getProfileValue(context, APPS_FRAMEWORK_AGENT);
            log.writeln(" " + APPS_FRAMEWORK_AGENT+ ": " + nodePath, LogFile.STATEMENT);
            if(nodePath == null || nodePath.equals("")) {
                throw new Exception("Profile option " + APPS_FRAMEWORK_AGENT + " is not defined");
            }

            datasetsForSerialLangsProfile = getProfileValue(context, ECC_DATASETS_SERIAL_LANG) ;

            // Null and empty are treated alike here; either way the value is still passed on to
            // the data service later.
            if (datasetsForSerialLangsProfile == null || datasetsForSerialLangsProfile.equals("")) {
                log.writeln(" datasetsForSerialLangsProfile is empty", LogFile.STATEMENT);
            } else {
                log.writeln(" datasetsForSerialLangsProfile: " + datasetsForSerialLangsProfile, LogFile.STATEMENT);
            }
        }
        catch (Exception e) {
            reqCompl.setCompletion(ReqCompletion.ERROR, "Request Failed : Profile APPS_FRAMEWORK_AGENT is not defined");
            log.writeln(" data load concurrent program failed , Profile APPS_FRAMEWORK_AGENT is not defined", LogFile.STATEMENT);
        }

        ParameterList params = context.getParameterList();
        NameValueType nvt ;

        // Defaults used when a parameter is absent; loadType, systemId and lang start empty, not
        // null, so the string calls later do not fail for a missing parameter.
        String systemId ="";
        String appShortName ="";
        String loadType="";
        String dataSetKey="";
        String lang="";
        String traceFlag="false";
        // Stays null unless pForceCreate is supplied, in which case it decides isSerial.
        String forceCreate=null;
        // This default is not a LogLevel constant name; unless the parameter replaces it,
        // LogLevel.valueOf below throws and the run ends in the outer catch.
        String logLevel = "Exception";
        String lastRunDateIdentifier = null;
        // TRUE unless pForceCreate is given; Boolean.parseBoolean then gives true only for "true"
        // in any case, so "Y" yields false.
        Boolean isSerial=Boolean.TRUE;
        // Fifteen slots for Parameter1 to Parameter15; slots never supplied stay null and are
        // passed to the service as nulls.
        String[] customParamsArr = new String[15];

        // Names are matched exactly and case-sensitively; unknown names are logged and ignored,
        // and a repeated name keeps its last value.
        while(params.hasMoreElements())
        {
            nvt  = params.nextParameter();
            log.writeln("Parameter [name:" + nvt.getName() + ", value:" + nvt.getValue() + "]", LogFile.STATEMENT);

            if(nvt.getName().equals("pSystemId"))
            {
                systemId = nvt.getValue();
                continue;
            }
            if(nvt.getName().equals("pAppShortName"))
            {
                appShortName = nvt.getValue();
                continue;
            }


            if(nvt.getName().equals("pLoadType"))
            {
                loadType = nvt.getValue();
                continue;
            }

            if(nvt.getName().equals("pDataSetKey"))
            {
                dataSetKey = nvt.getValue();
                continue;
            }

            if(nvt.getName().equals("pLang"))
            {
                lang = nvt.getValue();
                continue;
            }

            if(nvt.getName().equals("pTraceFlag"))
            {
                traceFlag = nvt.getValue();
                continue;
            }

            if(nvt.getName().equals("pLogLevel"))
            {
                logLevel = nvt.getValue();
                continue;
            }
            // ParameterN fills slot N-1, so Parameter1 goes to index 0 and Parameter15 to index
            // 14.
            if(nvt.getName().equals("Parameter1"))
            {
                customParamsArr[0] = nvt.getValue();
                continue;
            }

            if(nvt.getName().equals("Parameter2"))
            {
                customParamsArr[1] = nvt.getValue();
                continue;
            }

            if(nvt.getName().equals("Parameter3"))
            {
                customParamsArr[2] = nvt.getValue();
                continue;
            }

            if(nvt.getName().equals("Parameter4"))
            {
                customParamsArr[3] = nvt.getValue();
                continue;
            }

            if(nvt.getName().equals("Parameter5"))
            {
                customParamsArr[4] = nvt.getValue();
                continue;
            }

            if(nvt.getName().equals("Parameter6"))
            {
                customParamsArr[5] = nvt.getValue();
                continue;
            }

            if(nvt.getName().equals("Parameter7"))
            {
                customParamsArr[6] = nvt.getValue();
                continue;
            }

            if(nvt.getName().equals("Parameter8"))
            {
                customParamsArr[7] = nvt.getValue();
                continue;
            }

            if(nvt.getName().equals("Parameter9"))
            {
                customParamsArr[8] = nvt.getValue();
                continue;
            }

            if(nvt.getName().equals("Parameter10"))
            {
                customParamsArr[9] = nvt.getValue();
                continue;
            }
            if(nvt.getName().equals("Parameter11"))
            {
                customParamsArr[10] = nvt.getValue();
                continue;
            }

            if(nvt.getName().equals("Parameter12"))
            {
                customParamsArr[11] = nvt.getValue();
                continue;
            }

            if(nvt.getName().equals("Parameter13"))
            {
                customParamsArr[12] = nvt.getValue();
                continue;
            }

            if(nvt.getName().equals("Parameter14"))
            {
                customParamsArr[13] = nvt.getValue();
                continue;
            }

            if(nvt.getName().equals("Parameter15"))
            {
                customParamsArr[14] = nvt.getValue();
                continue;
            }

            if(nvt.getName().equals("pLastRunDateIdentifier"))
            {
                lastRunDateIdentifier = nvt.getValue();
                continue;
            }

            if(nvt.getName().equals("pForceCreate"))
            {
                forceCreate = nvt.getValue();
                continue;
            }
        }
        // A parameter that arrives as null or empty falls back to ERROR, which is a valid LogLevel
        // name.
        if (logLevel == null || logLevel.equals(""))
            logLevel = LogLevel.ERROR.toString();

        // Empty or missing pForceCreate leaves isSerial TRUE.
        if (forceCreate != null && !forceCreate.equals(""))
            isSerial = Boolean.parseBoolean(forceCreate);

        ReqDetails reqDetails = context.getReqDetails();
        // The numeric request id is sent as text in the reqId header of every service call.
        String reqId = new Integer(reqDetails.getRequestId()).toString();
        log.writeln(" Concurrent request ID is "+reqId,LogFile.STATEMENT);

        log.writeln(" PARAMETERS LIST : ", LogFile.STATEMENT);
        log.writeln ("     SystemId -> " + systemId, LogFile.STATEMENT);
        log.writeln ("     Application Short Name -> " + appShortName, LogFile.STATEMENT);
        log.writeln ("     Load Type -> " + loadType, LogFile.STATEMENT);
        log.writeln ("     DataSet Key -> " + dataSetKey, LogFile.STATEMENT);
        log.writeln ("     Language -> " + lang, LogFile.STATEMENT);
        log.writeln ("     Trace Flag -> " + traceFlag, LogFile.STATEMENT);
        log.writeln ("     Force Create Flag -> " + forceCreate, LogFile.STATEMENT);
        log.writeln ("     Last Run Date Identifier -> " + lastRunDateIdentifier, LogFile.STATEMENT);
        log.writeln ("     Log Level -> " + logLevel, LogFile.STATEMENT);

        BufferedReader br = null;
        try
        {
            // WARNING is accepted as input but mapped to the WARN constant name so
            // LogLevel.valueOf can resolve it.
            if(logLevel != null && !"".equals(logLevel) && logLevel.equals("WARNING"))
                logLevel = LogLevel.WARN.toString();

            //Setting default language here only when loadType is full or metadata

            if(loadType.equalsIgnoreCase(LoadType.FULL_LOAD.getLoadType()) || loadType.equalsIgnoreCase(LoadType.METADATA_LOAD.getLoadType())){

                // Base language is queried only for full and metadata loads; an incremental load
                // passes lang through as given, possibly empty.
                String baseLang = getBaseLanguage(context);
                if(lang == null || "".equals(lang))
                {
                    lang = baseLang;
                    if(null != lang){
                        log.writeln("INFO: Language parameter is not specified. Hence defaulting to base language " + lang, LogFile.STATEMENT);
                    }
                }
                else{
                    // All spaces are removed and codes upper-cased before splitting, so "us, fr"
                    // becomes "US,FR" and splits into US and FR.
                    lang = lang.replace(" ","").toUpperCase();
                    boolean baseLangFound = false;
                    String langs[] = lang.split("\\s*" + COMMA + "\\s*");
                    for(String thislang : langs){
                        if(thislang.equalsIgnoreCase(baseLang)){
                            baseLangFound = true;
                            break;
                        }
                    }
                    // Ensures the base language is always in the list; with base US, input "FR"
                    // becomes "FR,US", while "FR,US" is left as is.
                    if(baseLangFound == false)
                    {
                        StringBuffer newLang = new StringBuffer(lang);
                        newLang.append(COMMA);
                        newLang.append(baseLang);
                        lang = newLang.toString();
                    }

                }
            }

            // A loadType matching none of the three names keeps FULL_LOAD without a log line.
            LoadType loadTypeEnum = LoadType.FULL_LOAD; // default is full load
            // Enum valueOf throws IllegalArgumentException when systemId is not an exact constant
            // name, including the empty default, so the run fails in the outer catch.
            SystemName systemNameEnum = SystemName.valueOf(systemId);

            if( loadType.equalsIgnoreCase(LoadType.FULL_LOAD.getLoadType())){
                log.writeln(" Running Full Load", LogFile.STATEMENT);
                loadTypeEnum = LoadType.FULL_LOAD;
            }
            else if( loadType.equalsIgnoreCase(LoadType.INCREMENTAL_LOAD.getLoadType())){
                log.writeln(" Running Incremental Load", LogFile.STATEMENT);
                loadTypeEnum = LoadType.INCREMENTAL_LOAD;
            }
            else if(loadType.equalsIgnoreCase(LoadType.METADATA_LOAD.getLoadType())){
                loadTypeEnum = LoadType.METADATA_LOAD;
                log.writeln(" Running Metadata Load", LogFile.STATEMENT);



            }
            if(nodePath.endsWith("/")){
                nodePath = nodePath.concat("ecc");
            }
            else{
                nodePath = nodePath.concat("/ecc");
            }
            // Arrays.asList gives a fixed-size list view of the array; the loop below trims only
            // the copy it logs, so the list passed on keeps untrimmed values and nulls.
            List<String> customParams = Arrays.asList(customParamsArr);
            for (String  param : customParams) {
                param = (param == null) ? "" : param.trim();
                if (param.length() > 0) {
                    log.writeln(" Custom Parameter:"+param, LogFile.STATEMENT);
                }
            }

            // prepare cookies values

            Cookie c = new Cookie(null, null);
            // A single cookie with null name and value is passed to every service call.
            Cookie [] cks = new Cookie[1];
            cks[0] = c;

            // The header map is reused for all calls; each later put on gfmString replaces the
            // previous value rather than adding to it.
            Map<String, List<String>> httpHeaders = new HashMap<String, List<String>>();

            //get gfm string and add it to the httpheaders
            String gfmStr = getGfmString(context);

            // Fetched just before the first call; a new value is fetched before every later call
            // instead of reusing this one.
            httpHeaders.put("gfmString", Arrays.asList(new String[]{gfmStr}));
            httpHeaders.put("reqId", Arrays.asList(new String[]{reqId}));

            // Only "true", ignoring case, enables tracing; any other value including null gives
            // false.
            Boolean traceFlagBool = ("true".equalsIgnoreCase(traceFlag) ) ? true : false ;

            // LogLevel.valueOf is repeated for each service call below with the same string, so it
            // resolves to the same constant every time.
            EbsLogger ebsLogger = new EbsLogger(context.getAppsLog(), "oracle.apps.fnd.ecc.dataload.EccDataLoadCP", LogLevel.valueOf(logLevel));
            // Starts the remote load and returns at once with a job id; completion is found by
            // polling afterwards.
            DataLoadResponse response = EccServicesInvoker.invokeDataService(systemNameEnum , appShortName, dataSetKey, loadTypeEnum,
                    nodePath, customParams, cks, httpHeaders, traceFlagBool, lang, LogLevel.valueOf(logLevel), lastRunDateIdentifier, datasetsForSerialLangsProfile, isSerial, ebsLogger);


            // Stays -1 when the response is null, which routes the run to the error branch below.
            long jobId = -1;

            if (null != response)
            {
                jobId = response.getJobId() ;
                log.writeln(" JobId -> " + jobId, LogFile.STATEMENT);
            }


            // Only a positive job id counts as a started job; zero or negative is treated like a
            // failed start.
            if (jobId > 0 ){
                LoadStatus status = null;

                gfmStr = getGfmString(context);
                httpHeaders.put("gfmString", Arrays.asList(new String[]{gfmStr}));

                // The first status is read without sleeping, so a job already finished skips the
                // loop entirely.
                LoadStatus currentStatus = EccServicesInvoker.getJobStatus(jobId, nodePath, httpHeaders, cks, LogLevel.valueOf(logLevel));
                log.writeln(" status-> " + currentStatus.toString(), LogFile.STATEMENT);
                status = currentStatus;
                // Loops until the status leaves RUNNING and PENDING; there is no upper bound on
                // the number of polls.
                while (currentStatus == LoadStatus.RUNNING || currentStatus == LoadStatus.PENDING ) {

                    // Sleep, then refresh the header value, then ask for status; Thread.sleep's
                    // InterruptedException falls into the outer catch.
                    Thread.sleep(THREAD_SLEEP_TIME);
                    gfmStr = getGfmString(context);
                    httpHeaders.put("gfmString", Arrays.asList(new String[]{gfmStr}));
                    currentStatus = EccServicesInvoker.getJobStatus(jobId, nodePath, httpHeaders, cks, LogLevel.valueOf(logLevel));
                    // After three polls this holds 15000, logged as 15 secs when the status
                    // changes.
                    time_slept += THREAD_SLEEP_TIME;

                    // An unchanged status prints a dot on the same line; a change ends the dot
                    // line and logs the new status with the elapsed seconds.
                    if ( status!= null && status.equals(currentStatus) ) {
                        log.write(". ", LogFile.STATEMENT);
                    } else {
                        log.writeln("done", LogFile.STATEMENT);
                        log.writeln(" status ("+time_slept/1000+" secs) ---> "+ currentStatus.toString(), LogFile.STATEMENT);

                    }

                    status = currentStatus;

                }
                // Success is decided by the status text, so any terminal status other than SUCCESS
                // marks the request as ERROR.
                if ( "SUCCESS".equals(currentStatus.toString()) ) {
                    reqCompl.setCompletion(ReqCompletion.NORMAL, "Request completed successfully");
                    log.writeln(" data load concurrent program completed successfully", LogFile.STATEMENT);
                }
                else {
                    reqCompl.setCompletion(ReqCompletion.ERROR, "Request Failed");
                    log.writeln("", LogFile.STATEMENT);
                    log.writeln(" data load concurrent program failed", LogFile.STATEMENT);
                }

                // get job status details
                gfmStr = getGfmString(context);
                httpHeaders.put("gfmString", Arrays.asList(new String[]{gfmStr}));
                log.writeln("", LogFile.STATEMENT);

                // Audit details are fetched whether the job succeeded or failed.
                AuditRequest response2 = EccServicesInvoker.getJobStatusDetailsService(nodePath, httpHeaders, systemNameEnum, cks, LogLevel.valueOf(logLevel), (long)jobId);


                // An audit request id of zero or less means no audit data, so neither details nor
                // the job log are written.
                if ( response2.getAuditRequestId() > 0) {

                    log.writeln(" JOB Details: <-- START ---> ", LogFile.STATEMENT);

                    writeDetailedStatus(log, response2);

                    log.writeln(" JOB Details: <-- END ---> ", LogFile.STATEMENT);

                    log.writeln(" Please check the output Log of Concurrent program for error details", LogFile.STATEMENT);

                    // Unlike the other calls, the log-file call takes the header value directly as
                    // a string, fetched fresh here.
                    byte[] jobLogFile = EccServicesInvoker.getJobLogFile(jobId, nodePath, getGfmString(context), cks, LogLevel.valueOf(logLevel));

                    // The reader wraps the bytes in memory; it is kept in br so the finally block
                    // can close it.
                    br = new BufferedReader(new InputStreamReader(new ByteArrayInputStream(jobLogFile)));
                    String line;
                    log.writeln(" Error Details: <-- START ---> ", LogFile.STATEMENT);
                    // Each job-log line goes both to the output file and to the log at ERROR
                    // level.
                    while ((line = br.readLine()) != null) {
                        out.writeln(line);
                        log.writeln(line, LogFile.ERROR);
                    }

                    log.writeln(" Error Details: <-- END ---> ", LogFile.STATEMENT);

                }
            }
            else {
                // error response
                reqCompl.setCompletion(ReqCompletion.ERROR, "Request Failed");
                // Reached when the service returned no response or a job id of zero or less.
                log.writeln(" data load concurrent program failed", LogFile.STATEMENT);
            }

        }
        catch (Exception e)
        {
            log.writeln("", LogFile.STATEMENT);
            log.writeln("Error while call to runProgram" +e.getMessage(), LogFile.STATEMENT);
            log.writeln("error detail" +e.toString(), LogFile.STATEMENT);

            // The completion text is the exception's class and message, which also covers the
            // SystemName and LogLevel lookup failures.
            reqCompl.setCompletion(ReqCompletion.ERROR, e.toString());
        }
        finally
        {
            // br is non-null only if the job log was read; a failure while closing is logged and
            // not rethrown.
            if( null != br)
                try
                {
                    br.close();
                }
                catch (Exception e)
                {
                    log.writeln(" Excepting while closing server response ", LogFile.ERROR);
                }
        }


    }


    /**
     * Writes a three-level indented report: each audited dataset, its load rules, and each rule's
     * load details. Indentation grows by four spaces per level through the shared tabs string,
     * which is reset to one tab at each dataset. A null request writes nothing, and an empty list
     * at any level writes only the lines above it.
     */
    public static void writeDetailedStatus(LogFile log,  AuditRequest response2) {
        String tab = "    ";
        String tabs = "";
        long total_job_time_millis = 0;
        String total_job_time = "";
        if(null != response2){
            // Iterating assumes getAuditDatasets returns a list; the null check covers only the
            // request itself.
            List<AuditDatasetVO> auditDatasets = response2.getAuditDatasets();
            for ( AuditDatasetVO auditDatasetVO : auditDatasets ) {
                tabs = tab;
                total_job_time = "";
                log.writeln(" Details of auditDataset#: " + auditDatasetVO.getAuditDatasetId(), LogFile.STATEMENT);
                log.writeln(tabs + " dataset: " + auditDatasetVO.getDataset(), LogFile.STATEMENT);
                log.writeln(tabs + " startTime: " + auditDatasetVO.getStartTime(), LogFile.STATEMENT);
                log.writeln(tabs + " endTime: " + auditDatasetVO.getEndTime(), LogFile.STATEMENT);
                log.writeln(tabs + " status: " + auditDatasetVO.getStatus(), LogFile.STATEMENT);
                total_job_time_millis = 0;
                // Elapsed time is written only when both timestamps are present; otherwise the
                // line shows an empty value.
                if (auditDatasetVO.getEndTime() != null && !auditDatasetVO.getEndTime().equals("") && auditDatasetVO.getStartTime() != null && !auditDatasetVO.getStartTime().equals(""))
                {
                    total_job_time_millis = auditDatasetVO.getEndTime().getTime() - auditDatasetVO.getStartTime().getTime();
                    total_job_time = String.format("%s:%s:%s", Long.toString (TimeUnit.MILLISECONDS.toHours (total_job_time_millis)), TimeUnit.MILLISECONDS.toMinutes (total_job_time_millis), TimeUnit.MILLISECONDS.toSeconds (total_job_time_millis));
                }
                log.writeln(tabs + " total elapsed time: " + total_job_time, LogFile.STATEMENT);

                List<AuditDatasetLoadRuleVO> auditLoadRules = auditDatasetVO.getAuditLoadRules();
                // Rules are indented two tabs; tabs is not reset per rule, so each rule adds
                // another tab for the details that follow.
                tabs +=  tab ;

                // Table load logs section.
                for ( AuditDatasetLoadRuleVO auditDatasetLoadRuleVO : auditLoadRules ) {
                    log.writeln(tabs + " auditLoadRuleId:"  + auditDatasetLoadRuleVO.getAuditLoadRuleId(), LogFile.STATEMENT);
                    // The linked load rule can be null, in which case only the audit rule id is
                    // written.
                    if(null != auditDatasetLoadRuleVO.getDatasetLoadRule()){
                    	 log.writeln(tabs + " DatasetLoadRuleId:"  + auditDatasetLoadRuleVO.getDatasetLoadRule().getLoadRuleId(), LogFile.STATEMENT);
                         log.writeln(tabs + " Load Type:"  + auditDatasetLoadRuleVO.getDatasetLoadRule().getLoadType(), LogFile.STATEMENT);
                         log.writeln(tabs + " sequence:"  + auditDatasetLoadRuleVO.getDatasetLoadRule().getSequence(), LogFile.STATEMENT);
                    }
                    List<AuditDatasetLoadDetailVO> auditLoadDetails = auditDatasetLoadRuleVO.getAuditLoadDetails();
                    // This increment runs once per rule, so details of the second rule in a
                    // dataset are indented one tab deeper than those of the first.
                    tabs += tab;

                    for ( AuditDatasetLoadDetailVO auditDatasetLoadDetailVO : auditLoadDetails ) {
                        log.writeln(tabs + " auditLoadDetailId:" + auditDatasetLoadDetailVO.getAuditLoadDetailId(), LogFile.STATEMENT);
                        log.writeln(tabs + " operation:" + auditDatasetLoadDetailVO.getOperation(), LogFile.STATEMENT);
                        // Newlines are removed so each SQL text stays on one log line; a null
                        // query is written as empty.
                        log.writeln(tabs + " sqlQuery:" +  (null != auditDatasetLoadDetailVO.getSqlQuery() ? auditDatasetLoadDetailVO.getSqlQuery().replace("\n", "") : ""), LogFile.STATEMENT);
                        log.writeln(tabs + " startTime: " + auditDatasetLoadDetailVO.getStartTime(), LogFile.STATEMENT);
                        log.writeln(tabs + " endTime: " + auditDatasetLoadDetailVO.getEndTime(), LogFile.STATEMENT);
                        log.writeln(tabs + " status: " + auditDatasetLoadDetailVO.getStatus(), LogFile.STATEMENT);
                        long total_sql_time_secs = 0;
                        long total_sql_time_hours = 0;
                        long total_sql_time_mins = 0;
                        String total_sql_time = "";
                        if (auditDatasetLoadDetailVO.getTotalSqlTime() != null && !auditDatasetLoadDetailVO.getTotalSqlTime().equals(""))
                        {
                            // Total SQL time is in seconds and split into hours, minutes and
                            // seconds: 3725 gives 1 hour, 62 seconds left over, so 1 minute and 5
                            // seconds, written as 1:1:5.
                            total_sql_time_hours = (auditDatasetLoadDetailVO.getTotalSqlTime())/3600;
                            total_sql_time_mins = (auditDatasetLoadDetailVO.getTotalSqlTime() % 3600)/60;
                            total_sql_time_secs = (auditDatasetLoadDetailVO.getTotalSqlTime() % 3600) % 60;
                            total_sql_time = total_sql_time_hours+":"+total_sql_time_mins+":"+total_sql_time_secs;

                        }
                        log.writeln(tabs + " sql time: " + total_sql_time, LogFile.STATEMENT);

                        total_job_time_millis = 0;
                        total_job_time = "";
                        // Same elapsed-time rule as for datasets, using the detail's own start and
                        // end times.
                        if (auditDatasetLoadDetailVO.getEndTime() != null && !auditDatasetLoadDetailVO.getEndTime().equals("") && auditDatasetLoadDetailVO.getStartTime() != null && !auditDatasetLoadDetailVO.getStartTime().equals(""))
                        {
                            total_job_time_millis = auditDatasetLoadDetailVO.getEndTime().getTime() - auditDatasetLoadDetailVO.getStartTime().getTime();
                            total_job_time = String.format("%s:%s:%s", Long.toString (TimeUnit.MILLISECONDS.toHours (total_job_time_millis)), TimeUnit.MILLISECONDS.toMinutes (total_job_time_millis), TimeUnit.MILLISECONDS.toSeconds (total_job_time_millis));
                        }
                        log.writeln(tabs + " total elapsed time: " + total_job_time, LogFile.STATEMENT);

                        log.writeln(tabs + " statusMessage: " + auditDatasetLoadDetailVO.getStatusMessage(), LogFile.STATEMENT);

                        // Writes a blank separator between load details.
                        log.writeln("\n", LogFile.STATEMENT);    // formatting

                    }
                }
            }
        }
    }


    public static <T> T parseJsonResponse(String aResonseBody, Class<T> aClass) {
        T ret = null;
        return ret;
    }

    /**
     * This method returns the value associated with the passed profile name.
     */
    private String getProfileValue(CpContext context, String prof)
    {
        // The cast requires the context's profile store to be an AppsProfileStore; the result is
        // the raw profile value and may be null.
        AppsProfileStore profileStore = (AppsProfileStore)context.getProfileStore();
        return profileStore.getProfile(prof);
    }

    /**
     * This method returns the GFM String to pass the ticket in header of webservice request.
     */
    public static String getGfmString(CpContext context) throws SQLException
    {
        // Opens the request's JDBC connection, runs fnd_gfm.one_time_use_store with "ECC" and 60
        // and returns its output string. The connection is released in the finally block before
        // the statement is closed, whether the call succeeds or throws.
        OracleConnection conn = (OracleConnection) context.getJDBCConnection();
        OracleCallableStatement stmt = null;
        try
        {
            // The PL/SQL function result binds to :1 and its two arguments to :2 and :3.
            String sql = "begin :1 := fnd_gfm.one_time_use_store(:2,:3);end;";
            stmt = (OracleCallableStatement)conn.prepareCall(sql);
            stmt.setString(2, "ECC");
            stmt.setInt(3, 60);
            // The out value is limited to 30 characters.
            stmt.registerOutParameter(1, Types.VARCHAR,0, 30);
            // The SQLException from a failed call propagates to runProgram, where it ends the run
            // with ERROR.
            stmt.executeUpdate();
            return stmt.getString(1);
        }
        finally
        {
            context.releaseJDBCConnection();
            if (null != stmt){
                try{
                    stmt.close();
                }
                catch (Exception e)
                {
                    context.getLogFile().writeln(" Excepting while closing statement ", LogFile.ERROR);
                }
            }
        }
    }

    /**
     * Get the base language from FND_LANGUAGES table.
     */
    public static String getBaseLanguage(CpContext context) throws SQLException
    {
        // Returns LANGUAGE_CODE of the FND_LANGUAGES row whose INSTALLED_FLAG is 'B', or null when
        // there is none. If several rows match, only the first row fetched is used.
        OracleConnection conn = (OracleConnection) context.getJDBCConnection();
        PreparedStatement stmt = null;
        ResultSet rs = null;
        String base_lang = null;
        try
        {
            // No ORDER BY is given, so with several matching rows the one returned depends on the
            // database.
            stmt = conn.prepareStatement("select LANGUAGE_CODE as BASE_LANG from FND_LANGUAGES where INSTALLED_FLAG = 'B'");
            rs = stmt.executeQuery();
            if (rs.next())
            {
                base_lang = rs.getString("BASE_LANG");
            }
        }
        finally
        {
            context.releaseJDBCConnection();
            if (null != rs){
                rs.close();
            }
            if (null != stmt){
                try{
                    stmt.close();
                }
                catch (Exception e)
                {
                    context.getLogFile().writeln(" Excepting while closing statement ", LogFile.ERROR);
                }
            }
        }
        // Null here makes runProgram pass a null language when no language parameter was given.
        return base_lang;
    }

}
