/*
 * Registers or de-registers this web tier as a single sign-on partner application by running the
 * web home's ssoreg script, then brings the database, context file and httpd.conf into line with
 * the result. main picks a mode, and each mode's validate method must run before its action
 * method: it parses arguments through ArgsHandler, opens a DBUtil connection and sets the flag the
 * action method checks. A config file ID stored in the database for the agent marks it as
 * registered. Registration then downloads that file instead of running the script. Otherwise it
 * runs the script and uploads the new osso.conf. Both modes then set the APPS_SSO site profile,
 * toggle the mod_osso.conf include in httpd.conf and store or remove this host's TXK_SSO_HOST_
 * preference.
 */
package oracle.apps.fnd.txk.ias.sso;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.logging.Level;
import java.util.logging.Logger;

import oracle.apps.ad.context.UpdateContext;
import oracle.apps.ad.util.TimedProcess;
import oracle.apps.fnd.txk.ias.ArgsHandler;
import oracle.apps.fnd.txk.ias.DBUtil;
import oracle.apps.fnd.txk.ias.FNDPreferences;
import oracle.apps.fnd.txk.ias.SiteLevelProfile;
import oracle.apps.fnd.txk.ias.SsoOidException;
import oracle.apps.fnd.txk.ias.TXKSTDIO;
import oracle.apps.fnd.txk.util.TXKEnv;
import oracle.apps.fnd.txk.util.TXKPlatform;

/** 
 *  This class validates the arguments passed to it and then 
 *  registers applications
 *  with Oracle SSO, or 
 *  de-registers applications registered 
 *  with Oracle SSO 
 *  depending upon the methods invoked.
 */
public class Instance {
    public static final String RCS_ID = 
        "$Header: Instance.java 120.27 2007/04/13 16:41:35 devuser noship $";

    /** Represents mapping of request argument key to description */
    /* Required keys for the run of this script */
    private static Map<String, String> reqKeyDescMap = 
        new HashMap<String, String>();
    /**
     * Argument keys accepted from the command line: every value of reqKeyDescMap plus
     * -contextfile, -registersso and -deregistersso. It is filled once in the first static block
     * and handed to ArgsHandler in parseArgs.
     */
    private static final Set<String> userKeySet;

    /** Represents mapping of request argument key to context keys */
    private static Map<String, String> reqKeyCtxMap;

    /** Represents mapping of argument key to default value, use default 
     * if not present */
    private static Map<String, String> reqKeyDefMap;

    /**
     * Value of a host's TXK_SSO_HOST_ preference that marks the node as registered;
     * isThisNodeRegistered and printMultiNodeRegMessage compare against it.
     */
    public static final String REG_CODE = "R";
    public static final String UNREG_CODE = "U";
    /**
     * Prefix joined with a web node ID from DBUtil.getWebNodes, so node 3 gives TXK_SSO_HOST_3,
     * stored under the LDAP_SYNCH module.
     */
    public static final String TXK_SSO_HOST = "TXK_SSO_HOST_";
    /**
     * Prefix joined with an uploaded config file ID, so ID 1234 gives TXK_SSO_FILE_ID_1234, whose
     * stored value is the agent URL.
     */
    public static final String TXK_SSO_FILE_ID = "TXK_SSO_FILE_ID_";

    /**
     * Selects the value written to the s_mod_osso_conf_comment context variable: NULL writes the
     * empty string and YASH writes "#".
     */
    public enum MOD_SSO_CONF_COMMENT {
        NULL, YASH
    }

    /**
     * Created in parseArgs; every method that reads context values or parsed arguments depends on
     * parseArgs having run first.
     */
    private ArgsHandler ah = null;
    /**
     * Stays NULL for registration, so the include stays active; validateDeregistration sets YASH
     * so the same update writes "#".
     */
    private MOD_SSO_CONF_COMMENT mod_sso_conf_comment = MOD_SSO_CONF_COMMENT.NULL;

    private String contextFile = null;
    private DBUtil dbUtil = null;
    private FNDPreferences fndPre = null;
    private SiteLevelProfile siteLevelProfile = null;
    /**
     * Replaced by ArgsHandler's map in parseArgs and later overwritten in part by updateReqArgs
     * before it becomes the script's argument list.
     */
    private Map<String, String> reqArgsMap = new HashMap<String, String>();

    /**
     * Set only by the matching validate method; the register and deregister methods refuse to run
     * while the flag is false.
     */
    private boolean validatedForReg = false;
    private boolean validatedForDereg = false;
    /**
     * Set when validation finds this node fully registered; registerPartnerApp then only prints
     * node status.
     */
    private boolean alreadyRegistered = false;

    private String dbcFileName = null;
    private static final String NEW_LINE = 
        System.getProperty("line.separator");
    
    /* Following is the list of arguments to be passed to Oracle SSO's
     * ssoreg.bat or ssoreg.sh */
    private String[] ssoArgs = new String[16];

    private static Logger logger = null;

    static {
        // Each required key uses itself as its description; these values are also copied into
        // userKeySet below.
        reqKeyDescMap.put("-site_name", "-site_name");
        reqKeyDescMap.put("-config_mod_osso", "-config_mod_osso");
        reqKeyDescMap.put("-config_file", "-config_file");
        reqKeyDescMap.put("-update_mode", "-update_mode");
        reqKeyDescMap.put("-success_url", "-success_url");
        reqKeyDescMap.put("-logout_url", "-logout_url");
        reqKeyDescMap.put("-cancel_url", "-cancel_url");
        reqKeyDescMap.put("-home_url", "-home_url");
        reqKeyDescMap.put("-appspass", "-appspass");
        userKeySet = new HashSet<String>();
        for (Map.Entry<String, String> entry : reqKeyDescMap.entrySet())
            userKeySet.add(entry.getValue());
        userKeySet.add("-contextfile");
        userKeySet.add("-registersso");
        userKeySet.add("-deregistersso");

    }

    static {
        reqKeyCtxMap = new HashMap<String, String>();
        reqKeyCtxMap.put("-site_name", 
                         "%s_webentryurlprotocol%://%s_webentryhost%" + 
                         ".%s_webentrydomain%:%s_active_webport%");
        // Resolves to the osso.conf path under the context's config home, named after the context
        // name.
        reqKeyCtxMap.put("-config_file", 
                         "%s_ora_config_home%/10.1.3/Apache/Apache" + 
                         "/conf/osso/%s_contextname%_osso.conf");
        reqKeyCtxMap.put("-success_url", 
                         "%s_webentryurlprotocol%://%s_webentryhost%" + 
                         ".%s_webentrydomain%:%s_active_webport%/osso_login_success");
        reqKeyCtxMap.put("-logout_url", 
                         "%s_webentryurlprotocol%://%s_webentryhost%" + 
                         ".%s_webentrydomain%:%s_active_webport%/OA_HTML/AppsLogoutSSO");
        reqKeyCtxMap.put("-cancel_url", 
                         "%s_webentryurlprotocol%://%s_webentryhost%" + 
                         ".%s_webentrydomain%:%s_active_webport%");
        reqKeyCtxMap.put("-home_url", 
                         "%s_webentryurlprotocol%://%s_webentryhost%" + 
                         ".%s_webentrydomain%:%s_active_webport%");
    }

    static {
        // Static and shared, so the DELETE written by validateDeregistration stays in effect for
        // any later Instance in the same JVM.
        reqKeyDefMap = new HashMap<String, String>();
        /* Default Map */
        reqKeyDefMap.put("-config_mod_osso", "true");
        reqKeyDefMap.put("-update_mode", "CREATE");
    }

    static {
        // The log file path comes from an optional thread environment property. The logger must be
        // ready before any instance method runs.
        String logFile = 
            TXKEnv.getThreadEnv().getOptionalProperty("oracle.apps.fnd.txk.ias.logfile");
        TXKEnv env = TXKEnv.create(logFile);
        logger = env.getLogger();
        TXKSTDIO.logEnvDetails();
    }

    /**
     * Method for printing out the correct usage of this script
     * */
    private void printUsage(String msg) {
        // Ends the process with status 1, so no caller continues after it; parseArgs relies on
        // this to stop on bad input.
        String usage = 
            "java oracle.apps.fnd.txk.ias.sso.Instance { -registersso=yes" + 
            " | -deregistersso=yes }" + " -contextfile=<real path of context file>";
        TXKSTDIO.info(msg);
        TXKSTDIO.info("Correct Usage is:\n" + usage);
        System.exit(1);
    }

    /**
     * Method for parsing arguments
     * @param args
     * @throws SsoOidException
     */
    private void parseArgs(Map<String, String> args) throws SsoOidException {
        // ArgsHandler is configured with all four static maps before parsing, so it can tell
        // unknown keys, missing required keys, context templates and defaults apart.
        ah = new ArgsHandler();
        ah.setUserKeySet(userKeySet);
        ah.setReqKeyCtxMap(reqKeyCtxMap);
        ah.setReqKeyDescMap(reqKeyDescMap);
        ah.setReqKeyDefMap(reqKeyDefMap);
        ah.parseArgs(args);
        // Any argument not in userKeySet ends the run through printUsage.
        Map unknownArgsMap = ah.getUnknownArgsMap();
        if (unknownArgsMap.size() > 0) {
            printUsage("Unknown Arguments " + unknownArgsMap);
        }
        // A required key the user neither gave nor could be filled from the context file or
        // defaults also ends the run.
        Set missedUserArgsSet = ah.getMissedUserArgsSet();
        if (missedUserArgsSet.size() > 0) {
            printUsage("Required Argument " + missedUserArgsSet + 
                       " Missed");
        }
        reqArgsMap = ah.getReqArgsMap();
        logger.info("Parsed Arguments Map:" + 
                    ArgsHandler.stringOfArgs(reqArgsMap));
        // Runs only after reqArgsMap is filled, because validateArguments reads -appspass from it.
        validateArguments();
    }

    /**
     * Method for validating the parsed arguments
     * @throws SsoOidException
     */
    private void validateArguments() throws SsoOidException {

        // The apps password is used only for the database connection; constructSsoArgs leaves it
        // out of the script's arguments.
        String appsPass = (String)reqArgsMap.get("-appspass");
        dbUtil = new DBUtil(contextFile, appsPass);
        // The connection is checked here, before the profile and preference helpers are built on
        // it.
        dbUtil.isValidDB();

        siteLevelProfile = new SiteLevelProfile(dbUtil);
        fndPre = new FNDPreferences(dbUtil);

        // Builds the DBC file path from the context's secure directory and DBC name and publishes
        // it as the JTFDBCFILE system property.
        dbcFileName = ah.parseWithContext("%s_fnd_secure%" + "/" + 
                                          "%s_dbc_file_name%.dbc");
        System.setProperty("JTFDBCFILE", dbcFileName);

        // Remove any dangling files from the DB
        dbUtil.removeDanglingFiles();

    }

    /**
     * Method for constructing ssoArgs which is passed to ssoreg.bat 
     * or ssoreg.sh
     */
    private void constructSsoArgs() {
        // Flattens reqArgsMap into alternating key and value slots in HashMap order, skipping
        // -appspass. Nine required keys less -appspass leave eight pairs, which fill all 16 slots.
        int i = 0;
        for (Map.Entry<String, String> entry : reqArgsMap.entrySet()) {
            String key = (String)entry.getKey();
            String val = (String)entry.getValue();
            if (!key.equals("-appspass")) {
                ssoArgs[i++] = key;
                ssoArgs[i++] = val;
            }
        }
    }

    /**
     * Method for updating the value of s_mod_osso_conf_comment to comment / uncomment 
     * @param s_mod_osso_conf_comment
     * @throws SsoOidException
     */
    private void updateModOssoConfComment(MOD_SSO_CONF_COMMENT s_mod_osso_conf_comment) throws SsoOidException {
        // The empty string covers both NULL and any unmatched case.
        String conf_comment = "";

        switch (s_mod_osso_conf_comment) {
        case NULL:
            conf_comment = "";
            break;
        case YASH:
            conf_comment = "#";
            break;
        default:
            break;
        }

        String currentVal = this.ah.getContextValue("s_mod_osso_conf_comment");
        // The context file is left alone when the variable already holds the wanted value.
        if ((currentVal!=null) && currentVal.equals(conf_comment)) {
            logger.info("No need to update. s_mod_osso_conf_comment=" + conf_comment);
        } else {
            String contextFilePath = 
            (String)this.ah.getUserArgsMap()
                .get("-contextfile");
            // Construction with the -contextfile path, the variable name and the new value is the
            // entire update step here.
            UpdateContext updateContextObj = 
                new UpdateContext(contextFilePath, "s_mod_osso_conf_comment", 
                                  conf_comment);
            logger.info("Context File is update for s_mod_osso_conf_comment=" + 
                        conf_comment);
        }
    }

    /**
    * Uncomments or comments mod_osso.conf entry in httpd.conf depending on the flag passed in
    * @param uncomment
    * @throws SsoOidException
    * @throws IOException
    */
    private void updateHttpdConf(boolean uncomment) throws SsoOidException, 
                                                           IOException {

        // Builds the Apache conf directory under the context's config home, using the platform's
        // separator.
        String separator = File.separator;
        String ohConfPath = 
            this.ah.getContextValue("s_ora_config_home") + separator +
            "10.1.3" + separator + "Apache" + separator + "Apache" + 
            separator + "conf" + separator;

        // The file is rewritten into httpd.conf.tmp, and the two are then swapped by renames, with
        // the old copy kept as httpd.conf.bak.
        File inFile = new File(ohConfPath, "httpd.conf");
        File newFile = new File(ohConfPath, "httpd.conf.tmp");
        File bkupFile = new File(ohConfPath, "httpd.conf.bak");

        if (inFile.exists()) {
            BufferedReader br = new BufferedReader(new FileReader(inFile));
            FileWriter fw = new FileWriter(newFile);
            String fileString = null;

            while ((fileString = br.readLine()) != null) {
                // Only lines containing mod_osso.conf are changed. A line counts as commented only
                // when "#" is its very first character, so "  #include" is not treated as
                // commented.
                if (fileString.indexOf("mod_osso.conf") != -1) {
                    //if you need uncomment mod_osso.conf in httpd.conf
                    if (uncomment) {
                        //if line starts with # remove it i.e uncomment 
                        if (fileString.startsWith("#")) {
                            // Trimming first removes trailing spaces, and substring(1) drops the
                            // "#": "#include mod_osso.conf " becomes "include mod_osso.conf".
                            fileString = fileString.trim().substring(1);
                        }
                    } else {
                        //if you need to comment mod_osso.conf in httpd.conf
                        //if line does not start with # add it i.e comment
                        if (!fileString.startsWith("#")) {
                            fileString = "#" + fileString;
                        }
                    }
                    fw.write(fileString + NEW_LINE);
                }  
                else
                    fw.write(fileString + NEW_LINE);
            }
            // The writer is closed before the renames so the temp file is complete on disk.
            fw.close();
            br.close();
            // Backup file may already exist
            if (bkupFile.exists()) {
                // An older backup is deleted first because File.renameTo onto an existing file can
                // fail on some platforms.
                bkupFile.delete(); // delete oldest backup
            }          
          
            // If the first rename fails, the temp file is removed and httpd.conf is untouched. If
            // the second fails, the original survives only as httpd.conf.bak.
            if (inFile.renameTo(bkupFile)) 
            {
                                   
                if (newFile.renameTo(inFile)) {                    
         
                    logger.info("Delete and Rename successful");
                } else 
                {
                                                                  
                    throw new SsoOidException("http.conf not updated." + " Delete and Rename unsuccessful");
                }
            } else {
                newFile.delete();
                throw new SsoOidException("http.conf not updated." + " Rename to backup unsuccessful");
            }
                  
        } else 
            logger.info("httpd.conf does not exist");
       
    }

    private void updateReqArgs(String homeURL) {
        reqArgsMap.put("-site_name", homeURL);
        reqArgsMap.put("-home_url", homeURL);
        reqArgsMap.put("-success_url", homeURL + "/osso_login_success");
        reqArgsMap.put("-logout_url", homeURL + "/OA_HTML/AppsLogoutSSO");
        reqArgsMap.put("-cancel_url", homeURL);

        logger.info("Updated Required Arguments Map: " + 
                    ArgsHandler.stringOfArgs(reqArgsMap));
    }

    /**
     * Method to upload the configuration file of apps-framework agent from the 
     * filesystem to database when the agent is registered successfully
     * param : agent. This is the <url>:<port> of the agent for the framework app.
     * 
     * @throws SsoOidException
     *             If the configuration file cannot be uploaded successfully.
     */

    private long uploadAgentConfFileToDB(String agent) throws SsoOidException {
        // FileManager does the upload and returns the new file ID. -1 only suppresses the success
        // messages, and the ID is returned to the caller as is.
        logger.info("Uploading configuration file for agent: " + agent);
        long fileID = -1;
        String configFileName = (String)reqArgsMap.get("-config_file");
        long noFileID = -1;
        try {
            fileID = FileManager.uploadAgentConfFileToDB(configFileName, agent);
        } catch (Exception e) {
            logger.log(Level.SEVERE, TXKEnv.getExceptionInfo(e));
            // The cause is logged in full and replaced by an SsoOidException, so callers only see
            // that one type.
            throw new SsoOidException("Could not upload configuration file to Database.");
        }
        if (fileID != noFileID) {
            logger.info("Configuration File Uploaded successfully for agent: " + agent + " File ID: " + fileID);
            TXKSTDIO.info("Configuration file uploaded successfully.");
        }
        return fileID;
    }

    /**
     * Method to copy the configuration file of apps-framework agent from database to 
     * the filesystem when the agent is found to be already registered.
     * param : agent. This is the <url>:<port> of the agent for the framework app.
     * 
     * @throws SsoOidException
     *             If the configuration file cannot be copied successfully.
     */
    private void copyConfigurationFile(String agent) throws SsoOidException {
        logger.info("Copying AGENT: "+agent+" conf file to this host.");
        // -1 means the database holds no config file for this agent, and nothing is copied.
        int fileId =  dbUtil.getAgentConfFileId(agent);
        if (fileId != -1) {
            // The target path comes from the -config_file context template rather than from
            // reqArgsMap.
            String confFileName = ah.parseWithContext(this.reqKeyCtxMap.get("-config_file"));
            logger.info("Copying File Id: "+fileId+" To : "+confFileName);
            try {
                // Any failure while writing the file is logged and turned into an SsoOidException.
                FileManager.copyConfigurationFile(fileId, confFileName);
            } catch (Exception e) {
                logger.log(Level.SEVERE, TXKEnv.getExceptionInfo(e));
                throw new SsoOidException("Could not download configuration file from Database..");
            }
            logger.info("Copied File Id: "+fileId+" To : "+confFileName+" Successfully");
            TXKSTDIO.info("Configuration file downloaded successfully.");
        } else {
            logger.info("No Preference for Agent: "+ agent);
        }

    }

    /**
    * A helper method to remove default ports from agent url
    * After the apps-framework-agent is registered with SSO Server, the fnd_preferences table should
    * be updated with LDAP_SYNCH.TXK_SSO_FILE_ID_n preference. 
    * While registering with SSO Server, the default ports (80 for http and 443 for https) can be 
    * specified or omited, but when a registered agent is made visible to apps the default ports
    * such as 80 and 443 are omitted by apps.
    * So, for the agent to be found registered, the default ports such as 80 or 443 are removed 
    * from user specified port
    * @param agent
    * @return the agent url without a default port
    */
    private String removePortsFromAgent(String agent) {
        String returnValue = agent;
        try {
            String protocol=agent.substring(0,agent.indexOf("://"));      
            String port=agent.substring(agent.lastIndexOf(":")+1);
            if("http".equalsIgnoreCase(protocol) &&   "80".equals(port)){
                returnValue = agent.substring(0,agent.lastIndexOf(":"));
            }
            else if("https".equalsIgnoreCase(protocol) &&   "443".equals(port))
            {
                returnValue = agent.substring(0,agent.lastIndexOf(":"));
            }
        } catch (Exception e) {
            logger.log(Level.SEVERE, TXKEnv.getExceptionInfo(e));
        }
        logger.info("Agent:" + agent + "\nAfter removing default ports Agent:" + returnValue);

        return returnValue;
    }

    /**
     * updateIasProperties runs first, and any SsoOidException from it ends registration, unlike in
     * ssoDeReg.
     */
    private void ssoReg() throws SsoOidException {

        oracle.apps.fnd.txk.ias.config.Instance.updateIasProperties(fndPre);
        
        TXKPlatform txkPlatform = new TXKPlatform();
        // The script lives under the context's web Oracle home. Windows runs the .bat through cmd
        // /c, and other platforms run the .sh through sh.
        String cmd = "sh " + ah.getContextValue("s_weboh_oh") + 
            "/sso/bin/ssoreg.sh";
        if (txkPlatform.isWindows()) {
            cmd = "cmd /c " + ah.getContextValue("s_weboh_oh") + 
                "\\sso\\bin\\ssoreg.bat";
        }

        // The home URL is resolved fresh from its template, not taken from reqArgsMap.
        String homeURL = ah.parseWithContext(reqKeyCtxMap.get("-home_url"));

        logger.info("Processing APPS_FRAMEWORK_AGENT: " + homeURL);

        String agent = removePortsFromAgent(homeURL);
        // A stored config file ID means the agent is registered already, for example from another
        // web node. The file is then downloaded and the script is skipped, and registerPartnerApp
        // still goes on to update the profile, httpd.conf and preference.
        int fileId = dbUtil.getAgentConfFileId(agent);
        if (fileId != -1) {
            TXKSTDIO.info("This APPS FRAME WORK AGENT already registered.");
            logger.info(agent + " APPS_FRAMEWORK_AGENT Already registered");
            // Agent already registered in DB, copy conf file
            copyConfigurationFile (agent);
            return;
        }

        // Arguments are rebuilt from the port-stripped agent so that the registration matches the
        // URL apps uses.
        updateReqArgs(agent);
        constructSsoArgs();

        // Each slot is appended, separated by spaces, in the order constructSsoArgs filled them.
        for (String ssoArg : ssoArgs)
            cmd = cmd + " " + ssoArg;
        logger.info("Commmand is : " + cmd);
        /* This is a time consuming operation, set a timeout */
        TimedProcess proc = new TimedProcess(cmd, 120000);
        String resultS = proc.getResults();
        logger.info("Return Code is  : " + proc.getReturnCode());
        // A nonzero return code fails registration and logs the script output at SEVERE.
        if (proc.getReturnCode() != 0) {
            logger.log(Level.SEVERE, resultS);
            throw new SsoOidException("SSO Partner application could not be registered successfully.");
        } else {
            logger.info(resultS);
            TXKSTDIO.info("Partner application has been registered successfully.");
            //Upload start
            long uploadedFileId =   uploadAgentConfFileToDB(agent); // agent was computed previously in this same method
            // The preference maps TXK_SSO_FILE_ID_<id> to the agent. A false result only skips the
            // log line and does not fail registration.
            if (fndPre.storeToDB("LDAP_SYNCH", 
                                 TXK_SSO_FILE_ID + uploadedFileId, agent) == true) {
                logger.info(TXK_SSO_FILE_ID + uploadedFileId + 
                            " Stored successfully to preferences");
            }
            
        }
    }

    /**
     * Failure of updateIasProperties is logged and shown but does not stop de-registration.
     */
    private void ssoDeReg() throws SsoOidException {
        try {
            oracle.apps.fnd.txk.ias.config.Instance.updateIasProperties(fndPre);
        } catch (SsoOidException e) {
            logger.log(Level.SEVERE, TXKEnv.getExceptionInfo(e));
            TXKSTDIO.info(e.getMessage());
        }

        // TODO: This series of code is repeated 2 times, should be part of another than this method
        TXKPlatform txkPlatform = new TXKPlatform();
        String cmd = "sh " + ah.getContextValue("s_weboh_oh") + 
            "/sso/bin/ssoreg.sh";
        if (txkPlatform.isWindows()) {
            cmd = "cmd /c " + ah.getContextValue("s_weboh_oh") + 
                "\\sso\\bin\\ssoreg.bat";
        }

        // Steps up to here match ssoReg: the same script choice, home URL and port stripping.
        String homeURL = ah.parseWithContext(reqKeyCtxMap.get("-home_url"));
        logger.info("Processing APPS_FRAMEWORK_AGENT: " + homeURL);

        String agent = removePortsFromAgent(homeURL);
        int fileId = dbUtil.getAgentConfFileId(agent);

        // With no stored config file ID there is nothing in the database to remove, and the script
        // is not run.
        if (fileId == -1) {
            TXKSTDIO.info("This APPS FRAME WORK AGENT already de-registered.");
            logger.info(agent + " APPS_FRAMEWORK_AGENT Already De-registered");
            return;
        }

        // -update_mode keeps DELETE from the defaults set in validateDeregistration, so the script
        // removes the registration.
        updateReqArgs(agent);

        String confFileName = reqArgsMap.get("-config_file");

        // Check whether conf file exists, 
        // if file does not exist, then copy from DB to FS
        File cf = new File(confFileName);
        // The script needs the local osso.conf, so a missing file is first downloaded from the
        // database.
        if (!cf.exists()) {
            copyConfigurationFile (agent);
        }

        constructSsoArgs();

        for (String ssoArg : ssoArgs)
            cmd = cmd + " " + ssoArg;
        logger.info("Commmand is : " + cmd);
        /* This is a time consuming operation, set a timeout */
        TimedProcess proc = new TimedProcess(cmd, 120000);
        String resultS = proc.getResults();

        logger.info("Return Code is  : " + proc.getReturnCode());
        // A failing script is only reported. The database cleanup below still runs.
        if (proc.getReturnCode() == 0) {
            logger.info(resultS);
            TXKSTDIO.info("Partner application has been de-registered successfully.");
        } else {
            logger.log(Level.SEVERE, resultS);
            TXKSTDIO.info("Could not de-register this partner application.");
        }

        //Going ahead to delete from database
        dbUtil.removeAgentConfFileFromDB(fileId);
        TXKSTDIO.info("Configuration file deleted successfully.");
        if (fndPre.removeFromDB("LDAP_SYNCH", 
                                TXK_SSO_FILE_ID + fileId) == true) {
            logger.info(TXK_SSO_FILE_ID + fileId + 
                        " Removed successfully from preferences.");
        }
    }


    /**
     * Returns the shared static set itself rather than a copy.
     */
    public static Set<String> getUserKeySet() {
        return userKeySet;
    }

    /**
     * Reports true only when all five checks pass: the osso.conf file exists,
     * s_mod_osso_conf_comment is not "#", httpd.conf has no commented mod_osso.conf line (a
     * missing httpd.conf passes), the APPS_SSO site profile is SSWA_SSO or SSO_SDK, and this
     * host's TXK_SSO_HOST_ preference equals REG_CODE.
     */
    private boolean isThisNodeRegistered() throws SsoOidException {

        //if mod_osso.conf is not present return false
        File confFile = new File(reqArgsMap.get("-config_file"));
        if (!confFile.exists()) {
            logger.info("configuratio file DOES NOT exists at " + confFile.getAbsolutePath());
            return false;
        }
        logger.info("configuratio file exists at " + confFile.getAbsolutePath());

        //if $s_mod_osso_conf_comment is  $# , return false.
        // Check File Location
        String s_mod_osso_conf_comment = 
            this.ah.getContextValue("s_mod_osso_conf_comment");
        logger.info("s_mod_osso_conf_comment=" + 
                    s_mod_osso_conf_comment);
        if ("#".equals(s_mod_osso_conf_comment))
            return false;

        //if mod_osso.conf is present but commented in http_conf return false
        //i.e both actPort and agent are registered but mod_osso.conf not included.
        String separator = File.separator;
        String confPath = 
            this.ah.getContextValue("s_ora_config_home") + separator + 
            "10.1.3" + separator + "Apache" + separator + "Apache" + 
            separator + "conf" + separator;

        File confFile2 = new File(confPath, "httpd.conf");

        try {
            if (confFile2.exists()) {
                BufferedReader br = 
                    new BufferedReader(new FileReader(confFile2));
                String fileString = null;
                while ((fileString = br.readLine()) != null) {

                    // One commented line is enough to return false, even if another line includes
                    // mod_osso.conf uncommented.
                    if ((fileString.indexOf("mod_osso.conf") != -1) && 
                        (fileString.startsWith("#"))) {
                        //if the line containing mod_osso.conf is commented then return false
                        logger.info("mod_osso.conf is NOT included in " + 
                                    confFile2.getAbsolutePath());
                        return false;
                    }
                }
            }
        } catch (FileNotFoundException e) {
            logger.log(Level.SEVERE, TXKEnv.getExceptionInfo(e));
            throw new SsoOidException("File does not exist " + 
                                      confFile2.getAbsolutePath());
        } catch (IOException e) {
            logger.log(Level.SEVERE, TXKEnv.getExceptionInfo(e));
            throw new SsoOidException("Not able to read " + 
                                      confFile2.getAbsolutePath());
        }
        logger.info("mod_osso.conf is included in " + 
                    confFile2.getAbsolutePath());

        //if site level apps profile is not set to SSWA_SSO OR SSO_SDK return false
        String apps_sso = siteLevelProfile.get("APPS_SSO");
        logger.info("Site Level Profile APPS_SSO=" + 
                    siteLevelProfile.get("APPS_SSO"));
        if ("SSWA_SSO".equals(apps_sso) || "SSO_SDK".equals(apps_sso)) {

            //check fnd preference TXK_SSO_<host_name> exists for the current host OR not.
            String web_host = this.ah.getContextValue("s_webhost").toUpperCase();
            Map<String, Integer> webNodesMap = this.dbUtil.getWebNodes();
            Integer nodeId = (Integer)webNodesMap.get(web_host);
            String pref = TXK_SSO_HOST + nodeId;
            String value = 
                fndPre.retrieveFromDB("LDAP_SYNCH", pref.toUpperCase());
            logger.info("This Host = " + web_host + " Preference " + 
                        TXK_SSO_HOST + nodeId + "=" + value);
            // The comparison here is case-sensitive, while printMultiNodeRegMessage ignores case.
            if (REG_CODE.equals(value)) {
                return true;
            } else
                return false;

        } else
            return false;

    }

    /**
     * contextFile must be set before parseArgs, because validateArguments builds the DBUtil from
     * it. A fully registered node sets alreadyRegistered so that registerPartnerApp only reports
     * status.
     */
    public void validateRegistration(Map<String, String> argsMap) throws SsoOidException {

        TXKSTDIO.info("\nBeginning input parameter validation for SSO registration.");

        logger.info("Passed Args=" + 
                    ArgsHandler.stringOfArgs(argsMap));

        this.contextFile = (String)argsMap.get("-contextfile");
        parseArgs(argsMap);
        if (isThisNodeRegistered()) {
            TXKSTDIO.info("*** ALERT: This partner application is already registered. " + 
                          "SSO Registration will be skipped.");
            alreadyRegistered = true;
        }
        validatedForReg = true;
        TXKSTDIO.info("Input parameter validation for SSO registration completed.");
    }

    /**
     * Reads each web node's TXK_SSO_HOST_ preference and lists it as Registered or Unregistered.
     * The table goes to the console only when there is more than one node, and otherwise only to
     * the log.
     */
    private void printMultiNodeRegMessage(boolean isRegistering) throws SsoOidException {
        Map<String, Integer> webNodesMap = this.dbUtil.getWebNodes();
        StringBuffer outputStr = new StringBuffer();

        if (isRegistering) {
            outputStr.append("\nFollowing is the status of registration on all the Web Nodes. " +
                             "You must \n" +
                         "run this registration utility to register on all nodes where it is not registered.\n");
        } else {
            outputStr.append("\nFollowing is the status of deregistration on all the Web Nodes. " +
                             "You must\n" +
                         "run this registration utility to deregister on all nodes where it is registered.\n");
        }

        outputStr.append("Node\t\tSSO Registration Status\n");
       
        for (Map.Entry<String, Integer> n: webNodesMap.entrySet()) {
            String webHost = n.getKey();
            String pref = TXK_SSO_HOST + n.getValue();
            String value = fndPre.retrieveFromDB("LDAP_SYNCH", pref.toUpperCase());

            if (REG_CODE.equalsIgnoreCase(value)) {
                outputStr.append(webHost+"\t"+"Registered\n");
            } else {            
                outputStr.append(webHost+"\t"+"Unregistered\n");
            }
        }
        if (webNodesMap.size()>1) {
            TXKSTDIO.info(outputStr.toString());
        } else {
            logger.info(outputStr.toString());
        }
    }

    /**
     * Steps run in order: the script, the APPS_SSO profile set to SSWA_SSO, the context variable,
     * httpd.conf, and then this host's preference set to R. An exception at any step leaves the
     * earlier steps in place.
     */
    public void registerPartnerApp() throws SsoOidException {

        if (!validatedForReg)
            throw new SsoOidException("Object parameters are not " + 
                                      "validated.");

        if (alreadyRegistered) {
            printMultiNodeRegMessage(true);
            return;
        }

        TXKSTDIO.info("\nBEGIN SSO REGISTRATION:");
        TXKSTDIO.info("Beginning to register partner application.");
        ssoReg();

        // A return value of 1 from the profile update counts as success. Any other value fails the
        // run after the script has already registered.
        if (siteLevelProfile.set("APPS_SSO", "SSWA_SSO") == 1) {
            logger.info("Updated APPS_SSO profile with value SSWA_SSO " + 
                        "successfully.");

            try {
                // Updating - s_mod_osso_conf_comment to empty line
                // mod_osso.conf will be included in httpd.conf
                updateModOssoConfComment(mod_sso_conf_comment);

                // Uncommenting mod_osso.conf in http.conf
                updateHttpdConf(true);
                logger.info("Updated httpd.conf to uncomment mod_osso.conf " + 
                            "successfully.");
            } catch (IOException e) {
                logger.log(Level.SEVERE, TXKEnv.getExceptionInfo(e));
                throw new SsoOidException("Could not update httpd.conf" + 
                                          " to uncomment mod_osso.conf");
            }

            // The node ID is looked up the same way as in isThisNodeRegistered, so the stored
            // preference is the one that check reads.
            String web_host = this.ah.getContextValue("s_webhost").toUpperCase();
            Map<String, Integer> webNodesMap = this.dbUtil.getWebNodes();
            Integer nodeId = (Integer)webNodesMap.get(web_host);
            String pref = TXK_SSO_HOST + nodeId;

            if (fndPre.storeToDB("LDAP_SYNCH", pref.toUpperCase(), REG_CODE) == false) {
                throw new SsoOidException("Could not update " + "TXK_SSO_<s_webhost> preference");
            } else {
                TXKSTDIO.info("Single Sign-On partner application registered successfully.\n");
                printMultiNodeRegMessage(true);
            }
        } else
            throw new SsoOidException("Could not update APPS_SSO profile" + " with value SSWA_SSO.");

    }

    /**
     * The DELETE default and the YASH marker must be set before parseArgs so that the parsed
     * arguments and the later context update use them. Unlike registration, this step does not
     * check whether the node is registered.
     */
    public void validateDeregistration(Map<String, String> argsMap) throws SsoOidException {
        
        TXKSTDIO.info("\nBeginning input parameter validation for SSO de-registration.");

        logger.info("Passed Args=" + 
                    ArgsHandler.stringOfArgs(argsMap));
        
        this.contextFile = (String)argsMap.get("-contextfile");
        reqKeyDefMap.put("-update_mode", "DELETE");
        
        this.mod_sso_conf_comment = MOD_SSO_CONF_COMMENT.YASH;
        
        parseArgs(argsMap);
        
        validatedForDereg = true;

        TXKSTDIO.info("Input parameters validation for SSO de-registration completed.");
    }
    
    /**
     * Only the script and database cleanup depend on isThisNodeRegistered. Deleting osso.conf,
     * resetting the profile, editing httpd.conf and removing the host preference happen either
     * way.
     */
    public void deregisterPartnerApp() throws SsoOidException {

        if(!validatedForDereg)
            throw new SsoOidException("Object parameters are not validated.");
            
        TXKSTDIO.info("\nBEGIN SSO DE-REGISTRATION:");
        if(!isThisNodeRegistered()) {
            TXKSTDIO.info("Partner application not registered with SSO Server.");
        } else {
            TXKSTDIO.info("Partner application registered with SSO Server and will be de-registered.");
            ssoDeReg();
        }
        
        // The local osso.conf is deleted only after ssoDeReg, which may still need it for the
        // script.
        String confFileName = (String)reqArgsMap.get("-config_file");

        File cf = new File(confFileName);

        try {
            if(cf.exists()) {
                if(cf.delete()) {
                    logger.info(cf+" deleted.");
                } else {
                    logger.log(Level.SEVERE, "File "+cf+" could not be deleted.");
                    throw new SsoOidException("Could not de-register this partner application.");
                }
            } else {
                logger.info(cf+" does not exist.");                
            }

        } catch(SecurityException e) {
            // A SecurityException from checking or deleting the file is reported as a failed
            // de-registration.
            logger.log(Level.SEVERE, TXKEnv.getExceptionInfo(e));
            throw new SsoOidException("Could not de-register this partner application.");
        }

        // SSWA is written back as the site APPS_SSO profile. As with registration, only a return
        // of 1 counts as success.
        if (siteLevelProfile.set("APPS_SSO", "SSWA") == 1) {
            logger.info("Updated APPS_SSO profile with value SSWA successfully.");

            try {
                //Updating - s_mod_osso_conf_comment to #
                //mod_osso.conf will be commented in httpd.conf
                updateModOssoConfComment(this.mod_sso_conf_comment);

                //commenting mod_osso.conf in http.conf
                updateHttpdConf(false);
                logger.info("Updated httpd.conf to comment mod_osso.conf " +
                                "successfully.");
            } catch(IOException e) {
                logger.log(Level.SEVERE, TXKEnv.getExceptionInfo(e));
                throw new SsoOidException("Could not update httpd.conf" +
                                              " to comment mod_osso.conf");
            }

            String web_host = this.ah.getContextValue("s_webhost").toUpperCase();
            Map<String, Integer> webNodesMap = this.dbUtil.getWebNodes();
            Integer nodeId = (Integer)webNodesMap.get(web_host);
            String pref = TXK_SSO_HOST + nodeId;

            // Unlike the file ID preference in ssoDeReg, failing to remove the host preference
            // fails the run.
            if (fndPre.removeFromDB("LDAP_SYNCH", pref.toUpperCase()) == false) {
                throw new SsoOidException("Could not update " +
                                              "TXK_SSO_<s_webhost> preference");
            } else {
                TXKSTDIO.info("SSO DE-REGISTRATION COMPLETED.\n");
                printMultiNodeRegMessage(false);
            }

        } else
            throw new SsoOidException("Could not update APPS_SSO profile" +
                                          " with value SSWA.");
    }

    /**
     * If both flags are yes, -registersso wins. Exceptions are reported through TXKSTDIO and main
     * returns normally; only printUsage sets a nonzero exit status.
     */
    public static void main(String[] args) {
        Map<String, String> argsMap = ArgsHandler.getArgsMap(args);
        Instance sso = new Instance();
        try {
            if ("yes".equalsIgnoreCase(argsMap.get("-registersso"))) {
                sso.validateRegistration(argsMap); 
                sso.registerPartnerApp();
            } else if ("yes".equalsIgnoreCase(argsMap.get("-deregistersso"))) {
                sso.validateDeregistration(argsMap);   
                sso.deregisterPartnerApp();
            } else {
                sso.printUsage("Incorrect Usage");
            }
        } catch (SsoOidException e) {
            TXKSTDIO.exception(e);
        } catch (Exception e) {
            TXKSTDIO.exception(e);
        } catch (Throwable t) {
            TXKSTDIO.throwable(t);
        }
    }

}
