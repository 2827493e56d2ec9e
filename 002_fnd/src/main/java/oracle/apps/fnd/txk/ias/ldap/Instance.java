/*
 * Registers an application instance with an LDAP directory of type OID or OUD, or removes that
 * registration, as a command-line tool started from main. Each run validates first. It parses the
 * arguments, opens one directory connection and checks its type, resolves the realm and
 * application DN, and builds the database helpers; only then is the flag set that register or
 * deregister checks. Registration writes containers, the application entry, group memberships,
 * access rules, subscription and provisioning, and stores settings as LDAP_SYNCH preferences.
 * De-registration deletes provisioning, the application and service entries and those preferences.
 * Both then compare three expected DNs with the directory, registration only for OID.
 */
package oracle.apps.fnd.txk.ias.ldap;

import java.io.File;
import java.sql.DriverManager;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.Vector;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.naming.NamingException;
import javax.naming.directory.DirContext;
import javax.naming.directory.SearchControls;
import javax.naming.directory.SearchResult;
import javax.naming.ldap.InitialLdapContext;

import oracle.apps.fnd.txk.ias.ArgsHandler;
import oracle.apps.fnd.txk.ias.DBUtil;
import oracle.apps.fnd.txk.ias.FNDPreferences;
import oracle.apps.fnd.txk.ias.RegUtil;
import oracle.apps.fnd.txk.ias.SiteLevelProfile;
import oracle.apps.fnd.txk.ias.SsoOidException;
import oracle.apps.fnd.txk.ias.TXKSTDIO;
import oracle.apps.fnd.txk.util.TXKEnv;
import oracle.ldap.util.ModPropertySet;
import oracle.ldap.util.RootOracleContext;
import oracle.ldap.util.Subscriber;
import oracle.ldap.util.Util;
import oracle.ldap.util.UtilException;
import oracle.ldap.util.jndi.ConnectionUtil;

public class Instance {

    // RCS ID
    public static final String RCS_ID =
        "$Header: Instance.java 120.0.12020000.9 2021/02/12 08:05:46 devuser ship $";

    // A flag which will determined whether the -oidadminuser and
    // -oidadminuserpass or -ldapadminuser and -ldapadminuserpass should be
    // passed
    private static boolean backwardCompatibility = false;

    // Variables to hold required and optional Argument
    private Map<String, String> reqArgsMap = new HashMap<String, String>();
    /**
     * Raw key/value pairs as given to validateRegistration or validateDeregistration. reqArgsMap
     * above is replaced in parseArgs by the map ArgsHandler produces from these, and that is what
     * later steps read. The raw map is still what createProvisioning and deleteProvisioning
     * filter.
     */
    private Map<String, String> userArgsMap = new HashMap<String, String>();

    /**
     * Default realm subscriber found in validateArguments; its DN also fills s_IdentityRealm in
     * the template values of createSubscription and deletePrivilege.
     */
    private Subscriber defaultSubscriber = null;
    /**
     * DN of the application entry, built in validateArguments; the existence checks, group
     * memberships, ACL writes and the required-entry list all key on it.
     */
    private String appDN = null;
    /**
     * Normalized appDN, set in register only after the entry is created and before
     * storeFNDPreferences stores it as USERNAME; stays null on any path that skips creation.
     */
    private String appNormDN = null;

    /**
     * ArgsHandler built in parseArgs; getConnectInterface later reads context-file values
     * (s_apps_user, s_db_service_name) through it, so parsing must have happened first.
     */
    private ArgsHandler ah = null;
    private String contextFile = null;

    private DBUtil dbUtil = null;
    private FNDPreferences fndPre = null;
    private SiteLevelProfile siteLevelProfile = null;
    private LDAPUtil ldapUtil = null;
    /**
     * The single directory connection opened in validateArguments; every search, add, modify and
     * delete in both registration and de-registration goes through it.
     */
    private DirContext ctx = null;

    /**
     * Set only when validateRegistration finishes without an exception; register refuses to run
     * while it is false.
     */
    public boolean validatedForReg = false;
    /**
     * Counterpart for deregister, set at the end of validateDeregistration.
     */
    private boolean validatedForDereg = false;
    /**
     * True when validation finds all three required DNs already present; register then returns at
     * once without writing anything.
     */
    private boolean alreadyRegistered = false;
    private String defaultRealmDN = null;
    /**
     * Connect string from getConnectInterface; stays null when -rdbmsdn keeps its default
     * sentinel, and is passed to Provisioning.create either way.
     */
    private String interfaceConnectInfo = null;

    /**
     * Parsed from -dbldapauthlevel in parseArgs, default "0". A non-integer value leaves it at -1,
     * which fails both the > 0 and > 1 tests, so wallet checks and the ldaps protocol are skipped
     * exactly as for 0.
     */
    private int dbLdapAuthLevel = -1;

    private String dbWalletDir = null;
    private String dbWalletPass = null;

    private String ldapHost = null;
    private String ldapPort = null;
    /**
     * Port the database uses to reach the directory, kept as a string; validateArguments replaces
     * any negative value, including the "-1" default, with -ldapport.
     */
    private String dbLdapPort = null;
    private String ldapBindDN = null;
    private String ldapBindPwd = null;

    /**
     * Directory type detected in validateArguments, null before that. Only OID and OUD pass
     * validation; OUD switches the access rules from orclaci to aci values, adds a privilege and
     * selects the OUD registration template.
     */
    private LDAPType ldapType = null;

    public static final String PROMPT_MESSAGE = "-promptmsg";
    /**
     * Required keys under the current -ldapadminuser names, each mapped to itself. Being static,
     * the -instpass removal done by validateDeregistration lasts for every later use in the same
     * JVM.
     */
    private static Map<String, String> reqKeyDescMap =
        new HashMap<String, String>();
    static {
        reqKeyDescMap.put("-ldaphost", "-ldaphost");
        reqKeyDescMap.put("-ldapport", "-ldapport");
        reqKeyDescMap.put("-dbldapport", "-dbldapport");
        reqKeyDescMap.put("-ldapadminuser", "-ldapadminuser");
        reqKeyDescMap.put("-ldapadminuserpass", "-ldapadminuserpass");
        reqKeyDescMap.put("-ldapbindmode", "-ldapbindmode");
        reqKeyDescMap.put("-appname", "-appname");
        reqKeyDescMap.put("-svcname", "-svcname");
        reqKeyDescMap.put("-instpass", "-instpass");
        reqKeyDescMap.put("-appspass", "-appspass");
        reqKeyDescMap.put("-provisiontype", "-provisiontype");
        reqKeyDescMap.put("-passpolicyoverride", "-passpolicyoverride");
        reqKeyDescMap.put("-rdbmsdn", "-rdbmsdn");
        reqKeyDescMap.put("-dbldapauthlevel", "-dbldapauthlevel");
        reqKeyDescMap.put("-dbwalletpass", "-dbwalletpass");
        reqKeyDescMap.put("-dbwalletdir", "-dbwalletdir");
        reqKeyDescMap.put(PROMPT_MESSAGE, PROMPT_MESSAGE);
    };

    /**
     * Same required keys with the older -oidadminuser and -oidadminuserpass names; parseArgs uses
     * this map when backwardCompatibility is set.
     */
    private static Map<String, String> reqOldKeyDescMap =
        new HashMap<String, String>();
    static {
        reqOldKeyDescMap.put("-ldaphost", "-ldaphost");
        reqOldKeyDescMap.put("-ldapport", "-ldapport");
        reqOldKeyDescMap.put("-dbldapport", "-dbldapport");
        reqOldKeyDescMap.put("-oidadminuser", "-oidadminuser");
        reqOldKeyDescMap.put("-oidadminuserpass", "-oidadminuserpass");
        reqOldKeyDescMap.put("-ldapbindmode", "-ldapbindmode");
        reqOldKeyDescMap.put("-appname", "-appname");
        reqOldKeyDescMap.put("-svcname", "-svcname");
        reqOldKeyDescMap.put("-instpass", "-instpass");
        reqOldKeyDescMap.put("-appspass", "-appspass");
        reqOldKeyDescMap.put("-provisiontype", "-provisiontype");
        reqOldKeyDescMap.put("-passpolicyoverride", "-passpolicyoverride");
        reqOldKeyDescMap.put("-rdbmsdn", "-rdbmsdn");
        reqOldKeyDescMap.put("-dbldapauthlevel", "-dbldapauthlevel");
        reqOldKeyDescMap.put("-dbwalletpass", "-dbwalletpass");
        reqOldKeyDescMap.put("-dbwalletdir", "-dbwalletdir");
        reqOldKeyDescMap.put(PROMPT_MESSAGE, PROMPT_MESSAGE);
    };

    /**
     * Every key a user may pass: all required-key values plus -contextfile and the two operation
     * flags. Static blocks run in text order, so the maps above are already filled here, and later
     * removals from those maps leave these sets unchanged.
     */
    private static Set<String> userKeySet = new HashSet<String>();
    private static Set<String> userOldKeySet = new HashSet<String>();
    static {
        for (Map.Entry<String, String> entry : reqKeyDescMap.entrySet()) {
            userKeySet.add(entry.getValue());
        }
        userKeySet.add("-contextfile");
        userKeySet.add("-registerldap");
        userKeySet.add("-deregisterldap");

        for (Map.Entry<String, String> entry : reqOldKeyDescMap.entrySet()) {
            userOldKeySet.add(entry.getValue());
        }
        userOldKeySet.add("-contextfile");
        userOldKeySet.add("-registeroid");
        userOldKeySet.add("-deregisteroid");
    }

    /**
     * Handed to ArgsHandler through setReqKeyCtxMap, pairing -appname and -svcname with the
     * context token string shown.
     */
    private static Map<String, String> reqKeyCtxMap = new HashMap<String, String>();
    static {
        reqKeyCtxMap.put("-appname", "%s_dbSid%");
        reqKeyCtxMap.put("-svcname", "%s_dbSid%");
    };

    /**
     * Defaults handed to ArgsHandler. Values starting with TXK_DEFAULT_ are sentinels that
     * validateWalletDetails and isValidRegistration test by prefix to tell "not given" from a user
     * value. "-1" for -dbldapport means fall back to -ldapport, "0" for -ldapbindmode selects the
     * plain connection, and "0" for -dbldapauthlevel skips wallet validation.
     */
    private static Map<String, String> reqKeyDefMap = new HashMap<String, String>();
    static {
        reqKeyDefMap.put("-ldapbindmode", Integer.toString(0));

        reqKeyDefMap.put("-provisiontype", Integer.toString(1));
        reqKeyDefMap.put("-passpolicyoverride", "No");
        reqKeyDefMap.put("-rdbmsdn", "TXK_DEFAULT_rdbmsdn");
        reqKeyDefMap.put("-dbwalletpass", "TXK_DEFAULT_dbwalletpass");
        reqKeyDefMap.put("-dbwalletdir", "TXK_DEFAULT_dbwalletdir");
        reqKeyDefMap.put("-dbldapauthlevel", "0");
        reqKeyDefMap.put("-dbldapport", "-1");
    }

    /**
     * Created once at class load from the thread environment's optional log-file property; the
     * same block also logs environment details a single time.
     */
    private static Logger logger = null;
    static {
        logger = TXKEnv.create(TXKEnv.getThreadEnv().getOptionalProperty("oracle.apps.fnd.txk.ias.logfile")).getLogger();
        TXKSTDIO.logEnvDetails();
    }

    // Prints options and Usage
    private void printUsage(String msg) {
        // The usage text covers both the -registerldap/-deregisterldap form and the older
        // -registeroid/-deregisteroid form, matching the two key sets.
        String usage = "java oracle.apps.fnd.txk.ias.ldap.Instance "
                + "{ "
                + "-registerldap"
                + "=yes | "
                + "-deregisterldap"
                + "=yes } "
                + "-ldaphost=<"
                + "Infrastructure Server"
                + "> "
                + "-ldapport=<LDAP Server Port> "
                + "-ldapadminuser=<cn=orcladmin> "
                + "-ldapadminuserpass=<ORACLE Admin credentials>"
                + "-instpass=<Instance Password>"
                + "-appspass=<Instance DB Password> "
                + "[ -appname=<Application Name> ] "
                + "[ -svcname=<svcname> ] "
                + "[ -ldapbindmode=<0 or 1> ] "
                + "-contextfile=<real path of context file>"
                + "\n"
                + "\n"
                + "For backward compatibility, you can use :  "
                + "{ "
                + "-registeroid"
                + "=yes | "
                + "-deregisteroid"
                + "=yes } "
                + "-ldaphost=<"
                + "Infrastructure Server"
                + "> "
                + "-ldapport=<LDAP Server Port> "
                + "-oidadminuser=<cn=orcladmin> "
                + "-oidadminuserpass=<ORACLE Admin credentials>"
                + "-instpass=<Instance Password>"
                + "-appspass=<Instance DB Password> "
                + "[ -appname=<Application Name> ] "
                + "[ -svcname=<svcname> ] "
                + "[ -ldapbindmode=<0 or 1> ] "
                + "-contextfile=<real path of context file>";

        if (msg != null) {
            TXKSTDIO.info(msg);
        }
        TXKSTDIO.info("Correct Usage is:\n" + usage);
        // Ends the JVM with status 1, so callers such as parseArgs never continue past a call
        // here; bad arguments stop the run without an exception.
        System.exit(1);
    }

    /*
     * Parse the arguments by taking path to context file, operation type
     * (registration or de-registration) and the password.
     */
    private void parseArgs(Map<String, String> userArgsMap)
            throws SsoOidException {
        // A new ArgsHandler per call, given the context map, the defaults and whichever key set
        // and required-key map backwardCompatibility selects; main sets that flag before
        // validation, so it is already settled when this runs.
        ah = new ArgsHandler();

        ah.setReqKeyCtxMap(reqKeyCtxMap);
        ah.setReqKeyDefMap(reqKeyDefMap);
        if (backwardCompatibility) {
            ah.setUserKeySet(userOldKeySet);
            ah.setReqKeyDescMap(reqOldKeyDescMap);
        } else {
            ah.setUserKeySet(userKeySet);
            ah.setReqKeyDescMap(reqKeyDescMap);
        }
        ah.parseArgs(userArgsMap);

        Map<String, String> unknownArgsMap = ah.getUnknownArgsMap();

        // Any key outside the chosen set, for example -oidadminuser passed together with
        // -registerldap, prints usage and exits.
        if (unknownArgsMap.size() > 0) {
            printUsage("Unknown Arguments " + unknownArgsMap);
        }
        // Check Missed Args
        Set<String> missedUserArgsSet = ah.getMissedUserArgsSet();

        // Required keys still missing after parsing end the run the same way.
        if (missedUserArgsSet.size() > 0) {
            printUsage("Required Argument " + missedUserArgsSet + " Missed");
        }

        // From here on reqArgsMap, not the raw userArgsMap, supplies every argument value.
        reqArgsMap = ah.getReqArgsMap();

        logger.info("Parsed Arguments Map:"+ArgsHandler.stringOfArgs(reqArgsMap));


        try {
            // A non-integer -dbldapauthlevel is only logged; dbLdapAuthLevel keeps its prior
            // value, -1 on a new object.
            dbLdapAuthLevel =
                    Integer.parseInt(reqArgsMap.get("-dbldapauthlevel"));
        } catch (NumberFormatException exp) {
            TXKEnv.getThreadLogger().log(Level.SEVERE,TXKEnv.getExceptionInfo(exp));
        }

    }

    /*
     * The method checks for valid application name and service name. If the
     * valid name is not supplied it prompts an error.
     */
    private boolean isValidAppName(String appName) throws SsoOidException {

        // Returns true or throws, never false. A length of 24 or more is rejected, so 23
        // characters is the longest name accepted. For the character test whitespace is stripped
        // first and any remaining non-word character fails: "Prod EBS 1" becomes "ProdEBS1" and
        // passes, while "Prod-EBS" fails on the hyphen.
        if (appName.length() >= 24) {
            throw new SsoOidException("Invalid application name. "
                    + "The length of application name should be less than " + "24 chars.AppName=" + appName);
        }

        // Removing all spaces and test the non spaces word

        if (RegUtil.find("\\W", RegUtil.replaceAll("\\s", "", appName))) {
            throw new SsoOidException(
                    "Application name contains invalid characters. "
                            + "Valid characters are [a-zA-Z_0-9] and spaces.AppName=" + appName);
        }
        logger.info("Application name contains valid characters.");

        return true;
    }

    /**
     * Same rules as isValidAppName with an 80-character limit: 79 characters pass and 80 throw.
     * Spaces are allowed because they are removed before the \W search.
     */
    private boolean isValidSvcName(String svcName) throws SsoOidException {

        if (svcName.length() >= 80) {
            throw new SsoOidException("Invalid service name. "
                    + "The length of service name should be less than " + "80 chars.SvcName=" + svcName);
        }
        // Removing all spaces and test the non spaces word
        if (RegUtil.find("\\W", RegUtil.replaceAll("\\s", "", svcName))) {
            throw new SsoOidException(
                    "Service name contains invalid characters. "
                            + "Valid characters are [a-zA-Z_0-9] and spaces." + "SvcName=" + svcName);
        }
        logger.info("Service name contains valid characters.");

        return true;
    }

    /*
     * The method checks for valid instance password. If the valid password
     * is not supplied it ends with error.
     */
    private boolean isValidInstancePass(String instancePass) throws SsoOidException {
        // When -passpolicyoverride is Yes in any letter case, any password is accepted; the
        // default is No. Otherwise it needs at least five characters and one digit: "abcd1"
        // passes, while "abcdef" (no digit) and "ab12" (four characters) throw.
        if ("Yes".equalsIgnoreCase(reqArgsMap
                        .get("-passpolicyoverride"))) {
            return true;
        }
        if (instancePass.length() < 5 || !RegUtil.find("\\d", instancePass)) { throw new SsoOidException(
                "Invalid instance password. It must contain "
                        + "at least 5 characters including one digit."); }

        logger.info("Instance password contains valid characters.");
        return true;
    }

    /*
     * The method checks for that LDAP Host, LDAP Port, OID Username, OID
     * Password is valid by creating an Initial ldap context.
     */
    private void validateArguments() throws SsoOidException, UtilException {
        // Fills the connection fields, opens and type-checks the connection, resolves the realm,
        // builds appDN and last creates the database helpers. The helpers come last because DBUtil
        // needs the context file and -appspass, and SiteLevelProfile, FNDPreferences and LDAPUtil
        // are all built on that DBUtil.
        ldapHost = reqArgsMap.get("-ldaphost");
        ldapPort = reqArgsMap.get("-ldapport");
        dbLdapPort = reqArgsMap.get("-dbldapport");

        if (backwardCompatibility) {
            ldapBindDN = reqArgsMap.get("-oidadminuser");
            ldapBindPwd = reqArgsMap.get("-oidadminuserpass");
        } else {
            ldapBindDN = reqArgsMap.get("-ldapadminuser");
            ldapBindPwd = reqArgsMap.get("-ldapadminuserpass");
        }
        // -ldapbindmode defaults to "0"; a non-integer value raises NumberFormatException here,
        // outside the try below, so it is not turned into SsoOidException.
        int ldapBindMode =
                Integer.valueOf(reqArgsMap.get("-ldapbindmode"));

        // Any NamingException from connecting or type detection, including the Invalid Bind Mode
        // error from getLdapConnection, is caught below and rethrown as SsoOidException.
        try {

            // Create LDAP Connection
            ctx = getLdapConnection(ldapHost, ldapPort, ldapBindDN, ldapBindPwd, ldapBindMode);
            logger.info("LDAP Connection established with " + ldapHost + ":" + ldapPort);

            // Type detection queries the live connection, so it can only run after ctx is set.
            ldapType = LDAPType.getLDAPType(ctx);

            //Checking if LDAP Directory is OID or OUD 
            if(!ldapType.equals(LDAPType.OUD) && !ldapType.equals(LDAPType.OID)) {
                logger.log(Level.SEVERE,"The LDAP Directory is not supported for the requested operation");
                throw new SsoOidException("The LDAP Directory is not supported for the requested operation");
            } else if(ldapType.equals(LDAPType.OUD)) {
                // Check for the backend type class exists or not, this class will present
                // only if correct compatible jar files exists
                // Do not remove the following "try catch" block
                try {
                    Class.forName("oracle.ldap.util.BackendType");
                } catch (ClassNotFoundException exp) {
                    throw new SsoOidException("The current installed webtier version does not support OUD as LDAP Type. \n"
                                                     + " It is recommended that you review the certification matrix.");
                }
            }
        } catch (NamingException exp) {
            logger.log(Level.SEVERE, "Failed to get LDAP Connection " + ldapHost + ":"
                    + ldapPort);
            logger.log(Level.SEVERE,TXKEnv.getExceptionInfo(exp));
            String errorMsg = exp.toString();
            // Keeps only the text after the first colon of toString(), dropping the class name
            // that NamingException.toString puts first; for bind mode 2 the user sees " Invalid
            // Bind Mode:2". Without any colon indexOf gives -1 and the whole string is kept.
            throw new SsoOidException(errorMsg.substring(errorMsg.indexOf(":") + 1));
        }

        int dbLdapPortNum = -1;
        try {
            dbLdapPortNum = Integer.parseInt(dbLdapPort);
        } catch (NumberFormatException exp) {
            TXKEnv.getThreadLogger().log(Level.SEVERE,TXKEnv.getExceptionInfo(exp));
            throw new SsoOidException("A valid -dbldapport parameter must be passed.\n"
                    + "Invalid -dbldapport parameter");
        }
        // Example: -ldapport=3060 with the default -dbldapport=-1 leaves dbLdapPort as "3060",
        // while an explicit 3131 is kept unchanged.
        if (dbLdapPortNum < 0) {
            dbLdapPort = ldapPort;
        }

        // The realm found here becomes the suffix of appDN and of the realm-level container and
        // service DNs used by every later step.
        defaultSubscriber = new RootOracleContext(ctx).getSubscriber(ctx, Util.IDTYPE_DEFAULT, null, null);
        defaultRealmDN = defaultSubscriber.getDN(ctx);
        logger.info("Default Realm DN: " + defaultRealmDN);

        // Application Name DN
        String appName = reqArgsMap.get("-appname");
        // Example: -appname=EBSDB gives
        // orclApplicationCommonName=EBSDB,cn=EBusiness,cn=Products,cn=OracleContext,<realm DN>.
        appDN = "orclApplicationCommonName=" + appName + ","
                + "cn=EBusiness,cn=Products,cn=OracleContext,"
                + defaultRealmDN;

        // AppsPass is validated after creating the ctx.
        String appsPass = reqArgsMap.get("-appspass");

        // Loading Context variables from context file
        dbUtil = new DBUtil(contextFile, appsPass);
        // The three helpers below share this DBUtil, so it is built and checked before them.
        dbUtil.isValidDB();

        siteLevelProfile = new SiteLevelProfile(dbUtil);
        fndPre = new FNDPreferences(dbUtil);
        ldapUtil = new LDAPUtil(dbUtil);
    }

    /**
     * Searches directly below rdbmsDn, since SearchControls defaults to one-level scope, for
     * entries whose cn equals dbName, passed as a filter argument so JNDI escapes it, returning
     * only orclnetdescstring. With several matches the last one wins; with none the result is
     * null, which getConnectInterface turns into an error.
     */
    private String getOrclNetDescriptorFromDirectory(String dbName,
            String rdbmsDn) throws NamingException {
        String orclnetdescstring = null;
        logger.info("dbName=" + dbName + "rdbmsDn=" + rdbmsDn);
        SearchControls ctls = new SearchControls();
        ctls.setReturningAttributes(new String[] { "orclnetdescstring" });
        Enumeration<SearchResult> answer = ctx.search(rdbmsDn, "cn={0}", new String[] { dbName }, ctls);

        while (answer.hasMoreElements()) {

            SearchResult result = answer.nextElement();
            orclnetdescstring = (String) result.getAttributes().get("orclnetdescstring").get();
        }
        logger.info("OrclNetDescriptor:" + orclnetdescstring);
        return orclnetdescstring;
    }

    /**
     * Tests the descriptor by opening and at once closing a JDBC thin connection as the apps user.
     * Any exception, whether from loading the driver, connecting or closing, is logged with a hint
     * command and yields false instead of propagating.
     */
    private boolean validateJDBCPassword(String appsUser, String appsPass,
                                         String orclNetDescriptor) {
        java.sql.Connection conn = null;
        String url = "jdbc:oracle:thin:@";

        try {
            Class.forName("oracle.jdbc.OracleDriver");
            conn =
                    DriverManager.getConnection(url + orclNetDescriptor, appsUser, appsPass);
            conn.close();
            logger.info("Got connection using " + url + orclNetDescriptor);
            return true;
        } catch (Exception exp) {
            logger.log(Level.SEVERE,
                       "Failed to get connection using " + url + orclNetDescriptor);
            logger.info("try following command on your environmet with proper password \n"
                                + "java oracle.apps.fnd.txk.TXKTestJDBCConn " + appsUser + " PASSWORD "
                                + "\"" + orclNetDescriptor + "\"");
            TXKEnv.getThreadLogger().log(Level.SEVERE,TXKEnv.getExceptionInfo(exp));

        }
        return false;
    }

    /**
     * Builds the DSN string passed to Provisioning.create. The apps user and service name come
     * from the context file through ah, the descriptor comes from the directory, and the JDBC
     * check must succeed before the string is built; every failure throws SsoOidException.
     */
    private String getConnectInterface(String rdbmsDn) throws NamingException,
            SsoOidException {
        String appsUser = ah.getContextValue("s_apps_user");
        String appsPass = reqArgsMap.get("-appspass");
        String dbName = ah.getContextValue("s_db_service_name");
        logger.info("s_db_service_name:" + dbName);

        String orclNetDescriptor =
                getOrclNetDescriptorFromDirectory(dbName, rdbmsDn);
        String protocol = "ldap";
        if (orclNetDescriptor == null) {
            logger.info("DB Name=" + dbName + " -rdbmsdn=" + rdbmsDn);
            throw new SsoOidException( "Could not retrieve Oracle Net "
                            + "Descriptor 'orclnetdescstring' for this Database \n"
                            + "from the Directory. Ensure that the -rdbmsdn parameter passed is correct.");
        }

        // Above level 0 the URL switches to ldaps, after confirming that dbLdapPort is numeric.
        if (dbLdapAuthLevel > 0) {
            try {
                Integer.parseInt(dbLdapPort);
                protocol = "ldaps";
            } catch (NumberFormatException exp) {
                TXKEnv.getThreadLogger().log(Level.SEVERE,TXKEnv.getExceptionInfo(exp));
                throw new SsoOidException("A valid -dbldapport parameter must be passed.\n"
                        + "Invalid -dbldapport parameter");
            }
        }
        String dsnName = null;
        if (validateJDBCPassword(appsUser, appsPass, orclNetDescriptor)) {
            String dbLdapURL =
                    protocol + "://" + reqArgsMap.get("-ldaphost") + ":"
                    + dbLdapPort + "/" + dbName + ","
                            + rdbmsDn;
            logger.info("DB_LDAP_URL:" + dbLdapURL);
            dsnName = dbLdapURL + ":" + appsUser + ":" + appsPass;
        } else {
            logger.info("APPS USER=" + appsUser + "OrclNetDescriptor:"
                                + orclNetDescriptor);
            throw new SsoOidException("Verification of net descriptor obtained from the " 
                            + "Directory failed.\nThis will prevent synchronization and provisioning of identities.\n"
                            + "Please ensure that the APPS Database is registered correctly in the Directory\n");

        }

        return dsnName;
    }

    /*
     * The method checks for that DBMS LDAP Parameter and Wallet Details like
     * Wallet password is valid
     */
    private void validateWalletDetails() throws SsoOidException {

        // Called only when dbLdapAuthLevel > 0. At level 2 or higher a wallet directory and
        // password are required. A missing or sentinel directory falls back to the
        // FND_DB_WALLET_DIR site profile, and an empty profile or a missing password throws. At
        // every level the values then go to LDAPUtil.isValidDbmsLdap with the port as an int.
        logger.info("Validating Wallet Details...");

        this.dbWalletDir = reqArgsMap.get("-dbwalletdir");
        this.dbWalletPass =
                reqArgsMap.get("-dbwalletpass");

        if (dbLdapAuthLevel > 1) {

            // Null or a TXK_DEFAULT_ value both mean the user supplied no directory.
            if (dbWalletDir == null || dbWalletDir.startsWith("TXK_DEFAULT_")) {
                dbWalletDir =
                        siteLevelProfile.get("FND_DB_WALLET_DIR");
                logger.info("DB_WALLET_DIR:" + dbWalletDir);
                if (null == dbWalletDir || "".equals(dbWalletDir)) { throw new SsoOidException(
                    "There is no value set for FND_DB_WALLET_DIR profile in the database. "
                        + "Please apply\n"
                        + "the latest AutoConfig patch following Oracle MetaLink Note 387859.1 and run AutoConfig\n"
                        + "on all Nodes including Database Oracle Home. Please follow \n"
                        + "Oracle MetaLink Note 123718.1 to create a wallet on the Database Oracle Home."); }
            }

            if (dbWalletPass == null || dbWalletPass.startsWith("TXK_DEFAULT_")) {

                throw new SsoOidException(
                            "The database wallet password parameter (-dbwalletpass) is required for this authentication level.");

            }
        }

        // dbLdapPort parses here because validateArguments already rejected non-integer values.
        ldapUtil.isValidDbmsLdap(ldapHost, Integer.parseInt(dbLdapPort), ldapBindDN,
                ldapBindPwd, dbWalletDir, dbWalletPass, dbLdapAuthLevel);
    }

    /**
     * Order matters. Format checks run first, then a complete prior registration returns true
     * before the existence checks, which would otherwise throw on those same entries. A partial
     * registration, such as appDN present but a service DN missing, does not count as registered
     * and so fails in isApplicationNameRegistered.
     */
    private boolean isValidRegistration() throws SsoOidException, UtilException,
            NamingException {

        isValidAppName(reqArgsMap.get("-appname"));

        isValidSvcName(reqArgsMap.get("-svcname"));

        isValidInstancePass(reqArgsMap.get("-instpass"));

        if (isRegistered()) {
            alreadyRegistered = true;
            TXKSTDIO.info("*** ALERT: This instance is already registered with the LDAP Server. LDAP Registration will be skipped.");

            return true;
        }

        isApplicationNameRegistered();

        isServiceNameRegistered();

        // Wallet and DBMS-LDAP checks run only for auth levels above 0.
        if (dbLdapAuthLevel > 0) {
            validateWalletDetails();
        }

        String rdbmsDn = reqArgsMap.get("-rdbmsdn");
        // Only an explicit -rdbmsdn triggers the descriptor lookup and JDBC check; with the
        // sentinel default interfaceConnectInfo stays null.
        if (rdbmsDn != null && !rdbmsDn.startsWith("TXK_DEFAULT")) {
            interfaceConnectInfo = getConnectInterface(rdbmsDn);
        }

        Set<String> appNameKeys = new HashSet<String>();
        appNameKeys.add("appname");
        appNameKeys.add("svcname");

        // Reads appname and svcname from the LDAP_SYNCH preferences. A value for either means
        // earlier settings remain in the database even though the directory entries were not all
        // found, and registration stops.
        Map<String, String> retAppNameMap =
            fndPre.retrieve(appNameKeys, "LDAP_SYNCH", null);

        String oldAppName = retAppNameMap.get("appname");
        String oldSvcName = retAppNameMap.get("svcname");

        if (oldAppName != null) {
            throw new SsoOidException("Previous registration detected with application name  : "
                            + oldAppName+"\n"
                            + "It is recommended that you should de-register this application \n"
                            + "before registering this instance with a new application name.");

        }
        if (oldSvcName != null) {
            throw new SsoOidException("Previous registration detected with service name  : "
                            + oldSvcName+"\n"
                            + "It is recommended that you should de-register this application \n"
                            + "before registering this instance with a new service name.");

        }
        return true;
    }

    /*
     * The method checks for that Whether the application is already registered
     * with OID.
     */
    private boolean isRegistered() throws UtilException {
        // True only when all three required DNs exist: the required list always has three entries
        // and the found list is a subset of it, so equal sizes mean nothing is missing.
        if (getRequiredEntriesList().size() == getEntriesFoundOnLDAPServer().size())
            return true;
        return false;
    }

    /*
     * The method checks for whether the application is already registered with
     * OID. If it finds an application registered with the same name it throws.
     */
    private boolean isApplicationNameRegistered() throws UtilException,
            SsoOidException {

        // Throws when appDN exists and otherwise returns false; it never returns true, so callers
        // rely only on the exception.
        if (Util.dnExists(ctx, appDN)) {
            logger.info("Application Name: " + appDN + " already exists");
            logger.info("Please choose another Service Name and try again");
            throw new SsoOidException(
                            "Can not register an application which is already registered. \n"
                                    + "Choose a different application name or de-register this application before registering.");
        }
        logger.info("Application Name: " + appDN + " doesnot exist. Will be created");
        return false;
    }

    /*
     * The method checks for whether the service is already registered with OID.
     * If it finds a service registered with the same name it throws.
     */
    private boolean isServiceNameRegistered() throws UtilException,
            SsoOidException {

        // Checks the service name in two places: under the realm's
        // cn=EBusiness,cn=Services,cn=OracleContext and under the realm-less root
        // cn=OracleContext. If either exists it throws. These are the same two DNs that
        // getRequiredEntriesList checks and deregister deletes.
        String svcName = reqArgsMap.get("-svcname");
        String svcDN =
                "cn=" + svcName + "," + "cn=EBusiness,cn=Services,"
                        + "cn=OracleContext," + defaultRealmDN;

        if (Util.dnExists(ctx, svcDN)) {
            logger.info("Service Name: " + svcDN + " already exists");
            logger.info("Please choose another Service Name and try again");
            throw new SsoOidException(
                            "Can not register a service which is already registered. \n"
                                    + "Choose a different service name or de-register this service before registering.");
        }
        logger.info("Service Name: " + svcDN + " doesnot exist. Will be created");

        svcDN =
                "cn=" + svcName + "," + "cn=EBusiness,cn=Services,"
                        + "cn=OracleContext";

        if (Util.dnExists(ctx, svcDN)) {
            logger.info("Service Name: " + svcDN + " already exists");
            logger.info("Please choose another Service Name and try again");
            throw new SsoOidException(
                            "Can not register a service which is already registered. \n"
                                    + "Choose a different service name or de-register this service before registering.");
        }
        logger.info("Service Name: " + svcDN + " doesnot exist. Will be created");
        return false;
    }

    /**
     * Returns the static set itself rather than a copy, so changes made by a caller alter what
     * later parseArgs calls accept.
     */
    public static Set<String> getUserKeySet() {
        return userKeySet;
    }

    /**
     * Bind mode 0 uses ConnectionUtil.getDefaultDirCtx, 1 uses getSSLDirCtx, and any other number
     * throws NamingException, which validateArguments rethrows as SsoOidException.
     */
    public static InitialLdapContext getLdapConnection(String host, String port, 
                                                      String adminUser, String adminPwd,
                                                      int bindMode) throws NamingException {
        InitialLdapContext ctx = null;
        if (bindMode == 0) {
            ctx =  ConnectionUtil.getDefaultDirCtx(host, port, adminUser, adminPwd);
        } else if (bindMode == 1) {
            ctx =  ConnectionUtil.getSSLDirCtx(host, port, adminUser, adminPwd);
        } else {
            throw new NamingException("Invalid Bind Mode:" + bindMode);
        }
        return ctx;
    }
    
    /**
     * Creates the realm-level cn=EBusiness,cn=Products container that appDN sits under, only when
     * absent. The dnExists overload that requests orclguid returns null for a missing entry; a
     * non-null map means it exists, and nothing is written.
     */
    private void createAppContainer(DirContext ctx) throws UtilException {
        String appContainerDN =
                "cn=EBusiness,cn=Products,cn=OracleContext," + defaultRealmDN;

        Map<String, String> attrValMap = Util.dnExists(ctx, appContainerDN, new String[] { "orclguid" });

        if (attrValMap == null) {
            logger.info("Application Container: " + appContainerDN + " does not exist.");
            ModPropertySet modPs = new ModPropertySet();

            modPs.addProperty(0, "cn", "EBusiness");
            modPs.addProperty(0, "objectclass", "orclContainer");
            modPs.addProperty(0, "objectclass", "top");

            Util.ldapAdd(ctx, appContainerDN, modPs);
            logger.info("Application Container: " + appContainerDN + " added successfully.");

        } else {
            logger.info("Application Container: " + appContainerDN + " already exists");
        }
    }

    /**
     * Same create-if-absent pattern for cn=EBusiness,cn=Services,cn=OracleContext at the directory
     * root, the parent of the realm-less service DN.
     */
    private void createRootSvcContainer(DirContext ctx) throws UtilException {
        String rootSvcContainerDN =
                "cn=EBusiness,cn=Services,cn=OracleContext";

        if (!Util.dnExists(ctx, rootSvcContainerDN)) {
            logger.info("Root Service Container " + rootSvcContainerDN + " does not exist.");
            ModPropertySet modPs = new ModPropertySet();

            modPs.addProperty(0, "cn", "EBusiness");
            modPs.addProperty(0, "objectclass", "orclContainer");
            modPs.addProperty(0, "objectclass", "top");

            Util.ldapAdd(ctx, rootSvcContainerDN, modPs);
            logger.info("Root Service Container " + rootSvcContainerDN + " added successfully");

        } else {
            logger.info("Root Service Container " + rootSvcContainerDN + " already exists");
        }
        return;

    }

    /**
     * Creates the realm's cn=Services container and then cn=EBusiness beneath it, each only if
     * missing; the parent goes first because an LDAP entry can only be added below an existing
     * one.
     */
    private void createSubscriberSvcContainer(DirContext ctx) throws UtilException {
        String svcsContainerDN =
                "cn=Services,cn=OracleContext," + defaultRealmDN;

        if (!Util.dnExists(ctx, svcsContainerDN)) {
            logger.info("Service Container " + svcsContainerDN + " does not exist.");
            ModPropertySet modPs = new ModPropertySet();

            modPs.addProperty(0, "cn", "Services");
            modPs.addProperty(0, "objectclass", "orclContainer");
            modPs.addProperty(0, "objectclass", "top");

            Util.ldapAdd(ctx, svcsContainerDN, modPs);
            logger.info("Service Container " + svcsContainerDN + " added successfully");

        } else {
            logger.info("Service Container " + svcsContainerDN + " already    exists");
        }

        String ebusinessSvcContainerDN =
                "cn=EBusiness,cn=Services,cn=OracleContext," + defaultRealmDN;

        if (!Util.dnExists(ctx, ebusinessSvcContainerDN)) {
            logger.info("Service Container " + ebusinessSvcContainerDN + " does not exist.");
            ModPropertySet modPs = new ModPropertySet();

            modPs.addProperty(0, "cn", "EBusiness");
            modPs.addProperty(0, "objectclass", "orclContainer");
            modPs.addProperty(0, "objectclass", "top");

            Util.ldapAdd(ctx, ebusinessSvcContainerDN, modPs);
            logger.info("Service Container " + ebusinessSvcContainerDN + " added successfully");

        } else {
            logger.info("Service Container " + ebusinessSvcContainerDN + " already    exists");
        }
        return;
    }
    
    /**
     * Builds ten values as five name/value pairs for the template: s_AppName, s_AppType,
     * s_SvcType, s_SvcName and s_IdentityRealm. Util.ldapModify applies the chosen template file
     * with these values. The choice reads ldapType, so this must run after validateArguments.
     */
    private void createSubscription(DirContext ctx) throws UtilException {
        Vector<String> vTmp = null;
        vTmp = new Vector<String>(10);
        vTmp.add(0, "s_AppName");               // Application instance name
        vTmp.add(1, reqArgsMap.get("-appname"));
        vTmp.add(2, "s_AppType");               // Application type
        vTmp.add(3, "EBusiness");
        vTmp.add(4, "s_SvcType");               // Service type
        vTmp.add(5, "EBusiness");
        vTmp.add(6, "s_SvcName");               // Service name
        vTmp.add(7, reqArgsMap.get("-svcname"));
        vTmp.add(8, "s_IdentityRealm");         // Identity Realm
        vTmp.add(9, defaultSubscriber.getDN(ctx));

        String templateLocation = null;
        // OUD selects AppsOUDRegistration.tmp and every other type AppsOIDRegistration.tmp under
        // $FND_TOP/admin/template; if FND_TOP is unset, getenv returns null and the path begins
        // with the text "null".
        if(getLDAPType().equals(LDAPType.OUD))
            templateLocation = System.getenv("FND_TOP") + File.separator + 
                "admin" + File.separator + "template" + File.separator + "AppsOUDRegistration.tmp";

        else
            templateLocation = System.getenv("FND_TOP") + File.separator + 
                "admin" + File.separator + "template" + File.separator + "AppsOIDRegistration.tmp";


        Util.ldapModify(ctx, templateLocation, vTmp, false);
        logger.info("Subscriptions Created Successfully");
    }

    /**
     * De-registration counterpart with three pairs (s_AppName, s_AppType, s_IdentityRealm) and one
     * template for both directory types; deregister logs a failure here and continues.
     */
    private void deletePrivilege(DirContext ctx) throws UtilException {
        Vector<String> vTmp = null;
        vTmp = new Vector<String>(10);
        vTmp.add(0, "s_AppName");               // Application instance
                                                // name
        vTmp.add(1, reqArgsMap.get("-appname"));
        vTmp.add(2, "s_AppType");               // Application type
        vTmp.add(3, "EBusiness");
        vTmp.add(4, "s_IdentityRealm");         // Identity Realm
        vTmp.add(5, defaultSubscriber.getDN(ctx));

        Util.ldapModify(ctx, 
                        System.getenv("FND_TOP") + 
                        File.separator + "admin" + File.separator + "template" + File.separator + "AppsLDAPDeRegistration.tmp", 
                        vTmp, false);

        logger.info("Privilege Deleted Successfully");
    }

    /**
     * Shared first half of both validations. -contextfile comes from the raw map because
     * validateArguments needs it for DBUtil, and parseArgs must fill reqArgsMap before
     * validateArguments reads it. The caller sets the userArgsMap field beforehand.
     */
    private void validateCommon() throws SsoOidException, UtilException {
        logger.info("Passed Args=" + ArgsHandler.stringOfArgs(userArgsMap));
        contextFile = userArgsMap.get("-contextfile");
        parseArgs(userArgsMap);
        validateArguments();
    }

    /**
     * The field is assigned first because validateCommon reads this.userArgsMap. Any exception
     * leaves validatedForReg false, so register will refuse.
     */
    public void validateRegistration(Map<String, String> userArgsMap) throws SsoOidException,
            UtilException, NamingException {
        this.userArgsMap = userArgsMap;
        TXKSTDIO.info("\nBeginning input parameter validation for LDAP Directory registration.");
        validateCommon();
        isValidRegistration();

        TXKSTDIO.info("Input parameters validation for LDAP Directory registration completed.");
        validatedForReg = true;
    }

    /**
     * Null until validateArguments has run; the ACL, privilege and template methods compare it
     * with equals, so they must follow validation.
     */
    public LDAPType getLDAPType() {
        return ldapType;
    }

    /**
     * Refuses unvalidated objects and does nothing for an instance found fully registered. Steps
     * follow dependencies: containers before the application entry, the entry before memberships
     * and ACLs, the normalized DN before storing preferences, provisioning before the ACCOUNTS
     * ACLs. A failure throws and leaves earlier writes in place.
     */
    public void register() throws UtilException, NamingException, SsoOidException {
        if (!validatedForReg) {
            throw new SsoOidException("Object parameters are not validated.");
        }

        if (alreadyRegistered) {
            return;
        }

        TXKSTDIO.info("\nBEGIN LDAP DIRECTORY REGISTRATION:");
        TXKSTDIO.info("Beginning to register Application and Service containers if necessary.");

        /*
         * Creating Application Container, service roots and subscriber
         * service container
         */
        createAppContainer(ctx);

        createRootSvcContainer(ctx);

        createSubscriberSvcContainer(ctx);

        TXKSTDIO.info("Application and Service containers were created successfully if "
                      + "necessary.");
        TXKSTDIO.info("Beginning to register application in the LDAP Directory.");

        String appName = reqArgsMap.get("-appname");
        String instPass = reqArgsMap.get("-instpass");

        logger.info("Search for App Entity: " + appName + " with the following DN: " + appDN);
        // Re-checks appDN on the live connection; validation required it to be absent, so the else
        // branch is reached only if it appeared after validation.
        if (!Util.dnExists(this.ctx, appDN)) {
            logger.info("Application " + appName + " is not registered");

            CreateAppInstance(ctx, appDN, appName, instPass);

            CreateGroupSeeding(ctx, appDN);
            TXKSTDIO.info("Registration of application in LDAP Directory completed successfully.");

            try {
                // Any normalizeDN failure becomes SsoOidException; appNormDN must be set here
                // because storeFNDPreferences stores it as USERNAME.
                appNormDN = Util.normalizeDN(appDN);
                logger.info("Normalized appDN is: " + appNormDN);
            } catch (Exception e) {
                logger.log(Level.SEVERE,TXKEnv.getExceptionInfo(e));
                throw new SsoOidException(e.toString());
            }
            
            addACLs(ctx);

            addPrivileges(ctx);

            createSubscription(ctx);

            storeFNDPreferences();

            createProvisioning(userArgsMap);

            addACLAccounts(ctx);

            // The post-check runs only for OID. Missing required DNs are printed, not thrown, and
            // the integration is still enabled below.
            if(getLDAPType().equals(LDAPType.OID)) {
                List<String> entriesFoundOnLDAPServer = getEntriesFoundOnLDAPServer();
                List<String> requiredEntryList = getRequiredEntriesList();
    
                if(entriesFoundOnLDAPServer.size() != requiredEntryList.size()) {
                    // remove found entries from required entry list.
                    requiredEntryList.removeAll(entriesFoundOnLDAPServer);
                    StringBuffer regFailedMsg = new StringBuffer();
                    regFailedMsg.append("LDAP Directory Registration is not successful.");
                    regFailedMsg.append("\nFollowing entries not found. Please De-register and register again.");
                    for(String missingEntry:requiredEntryList) {
                        regFailedMsg.append("\n");
                        regFailedMsg.append(missingEntry);
                    }
                    regFailedMsg.append("\n");
                    TXKSTDIO.info(regFailedMsg.toString());
                } else {
                    // All registration entries are found on LDAP Server. Complete
                    // registration successful.
                    logger.info("All entries found on LDAP Directory Server.");
                    TXKSTDIO.info("Application is now registered successfully " + 
                                  "with provisioning in the LDAP Directory.\n");
                }
            }
            
            // Reached for both directory types once every step above has returned without an
            // exception.
            fndPre.enableLDAPIntegration();
            fndPre.setFndOidPlugIn();
        } else {
            logger.info("Application " + appName + " already exists");
            logger.info("Please choose another Application Name and try again");
            throw new SsoOidException(
                            "Can not register an application which is already registered. \n"
                                    + "Choose a different application name or de-register this application before registering.");

        }
    }

    /**
     * Adds the application entry with its common name, object class and the instance password as
     * userpassword; a UtilException from the add becomes SsoOidException.
     */
    private void CreateAppInstance(DirContext ctx, String appDN, String AppName, String InstPwd) throws SsoOidException {
        logger.info("Making new Entry. appDN is : " + appDN);
        ModPropertySet modPs = new ModPropertySet();
        modPs.addProperty(0, "orclapplicationcommonname", AppName);
        modPs.addProperty(0, "objectclass", "orclApplicationEntity");
        modPs.addProperty(5, "userpassword", InstPwd);
        try {
            Util.ldapAdd(ctx, appDN, modPs);
        } catch (UtilException exp) {
            logger.log(Level.SEVERE,TXKEnv.getExceptionInfo(exp));
            throw new SsoOidException(exp.toString());
        }
        logger.info("Created New LDAP Entry: " + appDN);
    }

    /**
     * Adds appDN as uniquemember to seven groups under the root cn=Groups,cn=OracleContext, then
     * to odisgroup. A group that does not exist is skipped silently. An error on an existing group
     * stops the loop and throws, leaving earlier memberships in place.
     */
    private void CreateGroupSeeding(DirContext ctx, String appDN) throws SsoOidException {

        logger.info("Adding appDN as uniquememeber to Groups");
        String[] grouplist =
            { "OracleDASCreateUser", "OracleDASDeleteUser", "OracleDASEditUser", "OracleDASCreateGroup",
              "OracleDASDeleteGroup", "OracleDASEditGroup", "Trusted Applications" };
        String groupDN = "";
        for (int i = 0; i < grouplist.length; i++) {
            groupDN = "cn=" + grouplist[i] + ",cn=Groups,cn=OracleContext";
            try {
                if (Util.dnExists(ctx, groupDN)) {
                    Util.addUniquemember(ctx, groupDN, appDN);
                }
            } catch (UtilException exp) {
                logger.log(Level.SEVERE,TXKEnv.getExceptionInfo(exp));
                throw new SsoOidException(exp.toString());
            }
        }
        // Separate Entry as its in different sub-container than the rest of 
        // the groups
        String odisgroupsDN =
                "cn=odisgroup,cn=DIPadmins,cn=Directory Integration Platform,cn=Products, cn=OracleContext";

        try {
            if (Util.dnExists(ctx, odisgroupsDN)) {
                Util.addUniquemember(ctx, odisgroupsDN, appDN);
            }
        } catch (UtilException exp) {
            logger.log(Level.SEVERE,TXKEnv.getExceptionInfo(exp));
            throw new SsoOidException(exp.toString());
        }
        logger.info("Added appDN " + appDN + " as uniquememeber to Groups Successfully");
    }

    /**
     * Writes twelve plain LDAP_SYNCH settings, then three password settings with the extra
     * LDAP_PWD argument. Each store call's returned set must match its map in size, 12 and then 3,
     * or it throws. PORT and dbldapport both hold dbLdapPort after its fallback, and EPWD and
     * instpass both hold -instpass.
     */
    private void storeFNDPreferences() throws SsoOidException {
        Map<String, String> fndPreferencesMap = new HashMap<String, String>();
        fndPreferencesMap.put("HOST", reqArgsMap.get("-ldaphost"));
        fndPreferencesMap.put("PORT", dbLdapPort);
        fndPreferencesMap.put("USERNAME", appNormDN);
        fndPreferencesMap.put("appname", reqArgsMap.get("-appname"));
        fndPreferencesMap.put("svcname", reqArgsMap.get("-svcname"));
        fndPreferencesMap.put("distname", ldapBindDN);
        fndPreferencesMap.put("dbldapauthlevel",
                              reqArgsMap.get("-dbldapauthlevel"));
        fndPreferencesMap.put("dbldapport", dbLdapPort);
        fndPreferencesMap.put("dbwalletdir", dbWalletDir);
        fndPreferencesMap.put("infradbhost_OID", reqArgsMap.get("-ldaphost"));
        fndPreferencesMap.put("ldapport", reqArgsMap.get("-ldapport"));
        fndPreferencesMap.put("provisiontype",
                              reqArgsMap.get("-provisiontype"));
        Set<String> desiredSet = fndPre.store(fndPreferencesMap, "LDAP_SYNCH", null);
        if (fndPreferencesMap.size() == desiredSet.size()) {
            logger.info("Stored FND Preference : " + desiredSet);

            Map<String, String> fndPreferencesPwdMap =
                new HashMap<String, String>();
            fndPreferencesPwdMap.put("EPWD", reqArgsMap.get("-instpass"));
            fndPreferencesPwdMap.put("instpass",
                                     reqArgsMap.get("-instpass"));
            fndPreferencesPwdMap.put("dbwalletpass",
                                     reqArgsMap.get("-dbwalletpass"));

            Set<String> storedPwdSet = fndPre.store(fndPreferencesPwdMap, "LDAP_SYNCH", "LDAP_PWD");
            if (fndPreferencesPwdMap.size() == storedPwdSet.size()) {
                logger.info("Stored Encrypted FND Preference : "
                                    + storedPwdSet);

            } else {
                throw new SsoOidException("Could not store FND preferences " + "in APPS database.");
            }

        } else {
            throw new SsoOidException("Could not store FND preferences in APPS database.");
        }
    }

    /**
     * Picks Provisioning's older key set when the raw arguments contain -oidadminuser, not from
     * backwardCompatibility, filters the raw map to those keys, and creates provisioning with
     * interfaceConnectInfo (null without -rdbmsdn) and the realm DN.
     */
    private void createProvisioning(Map<String, String> userArgsMap)
            throws SsoOidException, NamingException, UtilException {
        Map<String, String> reqArgs = null;
        Set<String> userKeySet = null;
        Provisioning provisioning = new Provisioning();
        if (userArgsMap.containsKey("-oidadminuser")) {
            userKeySet = Provisioning.getOldUserKeySet();
        } else {
            userKeySet = Provisioning.getUserKeySet();
        }
        reqArgs = ArgsHandler.getReqArgs(userArgsMap, userKeySet);
        provisioning.create(reqArgs, interfaceConnectInfo, defaultRealmDN);
    }

    /**
     * -instpass is dropped from both static required maps before parsing, so de-registration runs
     * without it. The removal also holds for any later Instance in the same JVM; userKeySet was
     * built at class load and still lists the key.
     */
    public void validateDeregistration(Map<String, String> userArgsMap)
            throws SsoOidException, UtilException {
        TXKSTDIO.info("\nBeginning input parameter validation for LDAP Directory de-registration.");
        this.userArgsMap = userArgsMap;
        reqKeyDescMap.remove("-instpass");
        reqOldKeyDescMap.remove("-instpass");
        validateCommon();
        TXKSTDIO.info("Input parameters validation for LDAP Directory de-registration completed.");
        validatedForDereg = true;
    }

    /**
     * Create a list of required DNs which are created.
     * @return list of the required DNs
     */
    private List<String> getRequiredEntriesList() {
          // Always three DNs, freshly built on each call so callers may modify the list. For
          // -svcname=EBSDB the second is
          // cn=EBSDB,cn=EBusiness,cn=Services,cn=OracleContext,<realm>, and the third is the same
          // without the realm suffix.
          List<String> entryList = new ArrayList<String>();
          // appDN is initialized in validateArguments()
          entryList.add(appDN);
          String svcName = reqArgsMap.get("-svcname");
          String svcDN = 
              "cn=" + svcName + ",cn=EBusiness,cn=Services,cn=OracleContext," + defaultRealmDN;

          entryList.add(svcDN);
          
          svcDN = "cn=" + svcName + ",cn=EBusiness,cn=Services,cn=OracleContext";
          entryList.add(svcDN);
          
          logger.info("Required Entry List:" + entryList);
          return entryList;
    }
    
    /**
     * Returns the required DNs that exist, in list order; isRegistered compares sizes, register
     * removes these from the full list to find missing ones, and deregister treats any result as
     * leftovers.
     */
    private List<String> getEntriesFoundOnLDAPServer() throws UtilException {
        List<String> entriesOnLDAPServer = new ArrayList<String>();
        List<String> entryList = getRequiredEntriesList();
        for(String entry:entryList) {
            if(Util.dnExists(ctx, entry)) {
                entriesOnLDAPServer.add(entry);
            }
        }
        logger.info("Entries found on LDAP Server: " + entriesOnLDAPServer);
        return entriesOnLDAPServer;
    }
    
    /**
     * Deletes provisioning first, then memberships and the application entry, both service DNs,
     * the privilege template, then the stored preferences. Failures in the service and privilege
     * steps are only logged so later steps still run, while a count mismatch in the preference
     * removals throws. Leftover DNs are listed, not thrown.
     */
    public void deregister() throws NamingException, UtilException,
            SsoOidException {
        if (!validatedForDereg) {
            throw new SsoOidException("Object parameters are not validated.");
        }
        TXKSTDIO.info("\nBEGIN LDAP DIRECTORY DE-REGISTRATION:");

        deleteProvisioning(userArgsMap);
        TXKSTDIO.info("Beginning to de-register this application from the LDAP Directory.");

        String appName = reqArgsMap.get("-appname");
        String svcName = reqArgsMap.get("-svcname");

        // A missing application entry is only reported; the service and preference steps below
        // still run.
        if (Util.dnExists(ctx, appDN)) {
            logger.info("Application " + appName + " exists. Removing..");
            if (DeleteGroupSeedingAndAppDN(ctx, appDN)) {
                logger.info("App DN: " + appDN + " Deleted");
                TXKSTDIO.info("This application has been de-registered successfully from the LDAP Directory.");
            } else {
                logger.info(appDN + " NOT Deleted");
            }
        } else {
            logger.info("This application is not registered with the LDAP Directory.\n"
                    + "Application Name: " + appDN);
            TXKSTDIO.info("This application is not registered with the LDAP Directory.");
        }

        String svcDN = null;
       // Deleting /cn=svcName,cn=EBusiness,cn=Services,cn=OracleContext,REALM

        try {

            svcDN =
                    "cn=" + svcName + "," + "cn=EBusiness,cn=Services,"
                            + "cn=OracleContext," + defaultRealmDN;
            // A NamingException here is logged as a missing DN and de-registration continues.
            Util.bulkDelete(ctx, svcDN, true);
            logger.info("Service DN: " + svcDN + " deleted.");
        } catch (NamingException exp) {
            logger.info("Service DN: " + svcDN + " does not exist.");
            logger.log(Level.SEVERE,TXKEnv.getExceptionInfo(exp));
        }

        // Deleting /cn=svcName,cn=EBusiness,cn=Services,cn=OracleContext
        try {

            svcDN =
                    "cn=" + svcName + "," + "cn=EBusiness,cn=Services,"
                            + "cn=OracleContext";
            Util.bulkDelete(ctx, svcDN, true);
            logger.info("Service DN: " + svcDN + " deleted.");
        } catch (NamingException exp) {
            logger.info("Service DN: " + svcDN + " does not exist.");
            logger.log(Level.SEVERE,TXKEnv.getExceptionInfo(exp));
        }

        try {
            deletePrivilege(ctx);
        }catch (UtilException exp){
            logger.log(Level.SEVERE,"While deleting Privilege\n"+TXKEnv.getExceptionInfo(exp));
        }
        

        // Either removal throws on a count mismatch, which stops deregister before the leftover
        // check and the integration disable.
        removedFNDPreferences(fndPre);

        remove11iFNDPreferences(fndPre);

        /*
         * After deleting all the required entries, are there any entries existing on the ldap server? 
         * If yes, then print that list and it is failed deregister. 
         */
        
        List<String> entriesFoundOnLDAPServer = getEntriesFoundOnLDAPServer();
        // Any required DN that survived the deletions is printed for manual removal; the run still
        // goes on.
        if(entriesFoundOnLDAPServer.size() > 0) {
            StringBuffer deRegFailedMsg = new StringBuffer();
            deRegFailedMsg.append("LDAP Directory De-registration is not successful.");
            deRegFailedMsg.append("\nRemove following entries manually or De-register LDAP Directory again.");
            for(String thisEntry:entriesFoundOnLDAPServer) {
                deRegFailedMsg.append("\n");
                deRegFailedMsg.append(thisEntry);
            }
            deRegFailedMsg.append("\n");
            TXKSTDIO.info(deRegFailedMsg.toString());
        } else {
            logger.info("No Entries found on LDAP Server.");
        }
        
        // Runs after the leftover check whether or not entries remain.
        fndPre.disableLDAPIntegration();
  
        fndPre.deleteLDAPIntegration();     
        // Remove all properties with key prefix = "OID_CONF.*"
        fndPre.removePreferencesLike("OID_CONF", "%");

        TXKSTDIO.info("LDAP DIRECTORY DE-REGISTRATION COMPLETED.\n");
        
    }

    /**
     * Finds groups below cn=groups,cn=oraclecontext whose uniquemember equals appDN, removes appDN
     * from them and from odisgroup, then deletes the application entry with bulkDelete.
     * Memberships go first so no group is left naming a deleted entry. Returns true or throws
     * SsoOidException.
     */
    private boolean DeleteGroupSeedingAndAppDN(DirContext ctx, String appDN)
            throws UtilException, SsoOidException {
        logger.info("Removing appDN as uniquememeber from Groups");

        String baseDN = "cn=groups,cn=oraclecontext";
        String filter = "uniquemember=" + appDN;
        String[] groupDN =
                Util.ldapSearch(ctx, baseDN, filter, 1, new String[] { "dn" }).getDns();
        try {
            Util.removeUniquemember(ctx, groupDN, appDN);
            String odisgroupsDN =
                    "cn=odisgroup,cn=DIPadmins,cn=Directory Integration Platform,cn=Products, cn=OracleContext";
            Util.removeUniquemember(ctx, odisgroupsDN, appDN);
        } catch (UtilException exp) {
            logger.log(Level.SEVERE,TXKEnv.getExceptionInfo(exp));
            throw new SsoOidException(exp.toString());
        }
        logger.info("Removed appDN as uniquememeber from Groups Sucessfully");
        try {
            Util.bulkDelete(ctx, appDN, true);
        } catch (NamingException exp) {
            logger.info("App DN: " + appDN + " does not exist.");
            logger.log(Level.SEVERE,TXKEnv.getExceptionInfo(exp));
            throw new SsoOidException(exp.toString());
        }
        return true;
    }

    /**
     * Picks the key set the same way as createProvisioning, from -oidadminuser in the raw
     * arguments, and runs before any directory entry is removed.
     */
    private void deleteProvisioning(Map<String, String> userArgsMap)
            throws SsoOidException, NamingException, UtilException {
        Map<String, String> reqArgs = null;
        Set<String> userKeySet = null;
        Provisioning provisioning = new Provisioning();
        if (userArgsMap.containsKey("-oidadminuser")) {
            userKeySet = Provisioning.getOldUserKeySet();
        } else {
            userKeySet = Provisioning.getUserKeySet();
        }

        reqArgs = ArgsHandler.getReqArgs(userArgsMap, userKeySet);
        provisioning.delete(reqArgs);
    }

    /**
     * Removes the fifteen LDAP_SYNCH names that storeFNDPreferences writes, twelve plain and three
     * password ones; the returned set must also hold fifteen, or it throws. Static, taking the
     * FNDPreferences to use as a parameter.
     */
    public static void removedFNDPreferences(FNDPreferences fndPre)
            throws SsoOidException {
        TXKSTDIO.info("Removing LDAP Directory References Started.");
        Set<String> prefNameSet = new HashSet<String>();
        prefNameSet.add("HOST");
        prefNameSet.add("PORT");
        prefNameSet.add("USERNAME");
        prefNameSet.add("instpass");
        prefNameSet.add("appname");
        prefNameSet.add("svcname");
        prefNameSet.add("dbwalletdir");
        prefNameSet.add("dbwalletpass");
        prefNameSet.add("dbldapauthlevel");
        prefNameSet.add("distname");
        prefNameSet.add("dbldapport");
        prefNameSet.add("EPWD");
        prefNameSet.add("infradbhost_OID");
        prefNameSet.add("ldapport");
        prefNameSet.add("provisiontype");

        Set<String> desiredSet = fndPre.remove(prefNameSet, "LDAP_SYNCH");
        if (prefNameSet.size() == desiredSet.size()) {
            logger.info("Removed FND Preferences : " + desiredSet);
            TXKSTDIO.info("Removing LDAP Directory References Completed Successfully.");
        } else {
            throw new SsoOidException("Could not remove FND preferences from APPS database.");
        }
    }

    /**
     * Removes nine further LDAP_SYNCH names that this class never writes; the same size check
     * applies, so all nine must come back in the returned set.
     */
    public static void remove11iFNDPreferences(FNDPreferences fndPre)
            throws SsoOidException {
        Set<String> prefNameSet = new HashSet<String>();
        prefNameSet.add("WALLET_PWD");
        prefNameSet.add("apptype");
        prefNameSet.add("infraconnstr");
        prefNameSet.add("infradbhost_SSO");
        prefNameSet.add("infradbport");
        prefNameSet.add("infradbsid");
        prefNameSet.add("ldapauthlevel");
        prefNameSet.add("svctype");
        prefNameSet.add("walletdir");

        logger.info("If exists removing 11i preference " + prefNameSet);
        Set<String> desiredSet = fndPre.remove(prefNameSet, "LDAP_SYNCH");
        if (prefNameSet.size() == desiredSet.size()) {
            logger.info("Removed 11i FND Preference : " + desiredSet);
        } else {
            throw new SsoOidException("Could not remove FND preferences from APPS database.");
        }
    }

    /**
     * For OUD, two aci values give odisgroup read, search and proxy on the entry and read and
     * search on orclGuid. For OID, three orclaci values plus the trusted-applications group
     * attribute. Any exception becomes SsoOidException; the realm-level rules in
     * addACLOracleContext are added only after success.
     */
    private void addACLs(DirContext ctx) throws SsoOidException {
        ModPropertySet oidModAttrs = new ModPropertySet();
        String groupName =
                "cn=odisgroup,cn=DIPAdmins,cn=Directory Integration Platform,cn=Products,cn=OracleContext";
        try {
            if(getLDAPType().equals(LDAPType.OUD)) {
                oidModAttrs.addProperty(5, "aci", 
                                         "(target=\"ldap:///" + appDN + 
                                         "\") " + 
                                         "(version 3.0; acl \"Access to Application by Admin groups\"; allow (read, search, proxy) " + 
                                         "groupdn=\"ldap:///" + 
                                         groupName + 
                                         "\";" + 
                                         ")");
           oidModAttrs.addProperty(5, "aci", 
                             "(targetattr=\"orclGuid\") " +
                             "(version 3.0; acl \"Access to orclGuid attribute of the Application\"; allow (read, search) " + 
                             "groupdn=\"ldap:///" + 
                             groupName + 
                             "\";" + 
                             ")");
            } else {
                oidModAttrs.addProperty(5, "orclaci",
                                        "access to entry by group=\"" + groupName + "\" (browse,proxy)");
                oidModAttrs.addProperty(5, "orclaci",
                                        
                        "access to entry by group=\"" + "cn=odisgroup,cn=odi,cn=oracle internet directory"
                                        + "\" (add,browse,delete,proxy)");
                oidModAttrs.addProperty(5, "orclaci",
                                        "access to attr=(orclGuid) by group=\"" + groupName
                                        + "\" (search)");
                oidModAttrs.addProperty(5,
                                        "orcltrustedapplicationgroup",
                                        "cn=Trusted Applications,cn=Groups,cn=OracleContext");
            }


            // All values go in one modify request, which LDAP applies atomically, so either every
            // rule lands or none does.
            Util.ldapModify(ctx, appDN, oidModAttrs);
            TXKEnv.getThreadLogger().info("Access Lists Modified");
        } catch (Exception exp) {
            logger.log(Level.SEVERE,TXKEnv.getExceptionInfo(exp));
            throw new SsoOidException(exp.toString());
        }

        addACLOracleContext(ctx);
    }

    /**
     * Only OUD gets a change, the password-reset value of ds-privilege-name on the application
     * entry; for OID nothing is written.
     */
    private void addPrivileges(DirContext ctx) throws SsoOidException {
        ModPropertySet oudModAttrs = new ModPropertySet();
        try {
            if(getLDAPType().equals(LDAPType.OUD)) {
                oudModAttrs.addProperty(5, "ds-privilege-name", "password-reset");
                Util.ldapModify(ctx, appDN, oudModAttrs);
                TXKEnv.getThreadLogger().info("Access Lists Modified");
            }
        } catch (Exception exp) {
            logger.log(Level.SEVERE,TXKEnv.getExceptionInfo(exp));
            throw new SsoOidException(exp.toString());
        }
    }   

    /**
     * Adds two rules on cn=Products,cn=OracleContext,<realm> for JAZNAdminGroup, one on the
     * attributes of application entities and one on the entries. Each goes in its own modify so
     * that error 20 on the first, which is tolerated, does not block the second; any other code
     * throws.
     */
    private void addACLOracleContext(DirContext ctx) throws SsoOidException {
        ModPropertySet oidModAttrs;
        oidModAttrs = new ModPropertySet();
        String jazDN = "cn=Products,cn=OracleContext," + defaultRealmDN;
        if(getLDAPType().equals(LDAPType.OUD)) {
            oidModAttrs.addProperty(5, "aci", 
                                    "(targetattr=\"authpassword || objectclass\") " +
                                    "(targetfilter=\"(objectclass=orclapplicationentity)\") " + 
                                    "(version 3.0; acl \"Access to sub OracleContext Products Attributes by jaz admin group\"; allow (search,read) " + 
                                    "groupdn=\"ldap:///" + "cn=JAZNAdminGroup,cn=Groups,cn=JAZNContext,cn=Products,cn=OracleContext" + 
                                    "\";" + 
                                    ")");
        } else {
            oidModAttrs.addProperty(5, "orclaci", 
                                    "access to attr=(authpassword,objectclass,orcltrustedapplicationgroup) filter=(objectclass=orclapplicationentity) " +
                                    "by group=\"" + "cn=JAZNAdminGroup,cn=Groups,cn=JAZNContext,cn=Products,cn=OracleContext" + 
                                    "\" (search,read,nowrite)");
        }

        try {
            Util.ldapModify(ctx, jazDN, oidModAttrs);
            TXKEnv.getThreadLogger().info("Access Lists for authpassword at " + jazDN + 
                                         "  Modified");
        } catch (UtilException excib) {
            // 20: the value exists already
            if (excib.getLDAPErrorCode() != 20) {
                logger.log(Level.SEVERE,TXKEnv.getExceptionInfo(excib));
                throw new SsoOidException(excib.toString());
            } else {
                TXKEnv.getThreadLogger().info("Access Lists modification for authpassword at " + jazDN + 
                                              " ignored. It might exist already. ");
            }
        }

        // A fresh ModPropertySet so the second request carries only the entry rule.
        oidModAttrs = new ModPropertySet();
        if(getLDAPType().equals(LDAPType.OUD)) {
            oidModAttrs.addProperty(5, "aci", 
                                     "(targetfilter=\"(objectclass=orclapplicationentity)\")" + 
                                     "(version 3.0; acl \"Access to Sub OracleContext Products Entry\"; allow (read, search) " + 
                                     "groupdn=\"ldap:///" + 
                                     "cn=JAZNAdminGroup,cn=Groups,cn=JAZNContext,cn=Products,cn=OracleContext" + 
                                     "\";" + 
                                     ")");
        } else {
            oidModAttrs.addProperty(5, "orclaci", 
                                    "access to entry filter=(objectclass=orclapplicationentity) " +
                                    "by group=\"cn=JAZNAdminGroup,cn=Groups,cn=JAZNContext,cn=Products,cn=OracleContext" + 
                                    "\" (browse, noadd, nodelete, noproxy)");
        }

       
        try {
            Util.ldapModify(ctx, jazDN, oidModAttrs);
            TXKEnv.getThreadLogger().info("Access Lists for application entity at " + jazDN + 
                                         "  Modified");
        } catch (UtilException excinst) {
            if (excinst.getLDAPErrorCode() != 20) {
                logger.log(Level.SEVERE,TXKEnv.getExceptionInfo(excinst));
                throw new SsoOidException(excinst.toString());
            } else {
                TXKEnv.getThreadLogger().info("Access Lists modification for application enitty at " + jazDN + 
                                              " ignored. It might exist already. ");
            }
        }

    }

    /**
     * Gives cn=Common Group Attributes browse or search on the ACCOUNTS entry under the
     * application's subscription data, then read and search on its attributes. Each change is a
     * separate modify with error 20 tolerated, as in addACLOracleContext. The DN reuses -appname
     * and the realm, the same parts as appDN.
     */
    private void addACLAccounts(DirContext ctx) throws SsoOidException {
        String dipAccountsDN =
            "cn=ACCOUNTS,cn=subscription_data,cn=subscriptions,orclApplicationCommonName=" + reqArgsMap.get("-appname") + 
            ",cn=EBusiness,cn=Products,cn=OracleContext," + defaultRealmDN;
        String cmnGroupDN = "cn=Common Group Attributes,cn=Groups,cn=OracleContext";

        ModPropertySet oidModAttrs = null;
        oidModAttrs = new ModPropertySet();
        if(getLDAPType().equals(LDAPType.OUD)) {
            oidModAttrs.addProperty(5, "aci", 
                                    "(version 3.0; acl \"Access to subscription account Entry of the application\"; allow (search) " + 
                                    "groupdn=\"ldap:///" + 
                                    cmnGroupDN + 
                                    "\";" + 
                                    ")");
        } else {
            oidModAttrs.addProperty(5, "orclaci", 
                                    "access to entry by group=\"" + cmnGroupDN + "\" " + 
                                    "(browse)");
        }
        try {
            Util.ldapModify(ctx, dipAccountsDN, oidModAttrs);
            TXKEnv.getThreadLogger().info("Access Lists for ACCOUNTS (browse) at " + 
                                         dipAccountsDN + "  Modified");
        } catch (UtilException excib) {
            if (excib.getLDAPErrorCode() != 20) {
                logger.log(Level.SEVERE,TXKEnv.getExceptionInfo(excib));
                throw new SsoOidException(excib.toString());
            } else {
                TXKEnv.getThreadLogger().info("Access Lists modification for ACCOUNTS (browse) at " + 
                                              dipAccountsDN + " ignored. It might exist already. ");
            }
        }

        oidModAttrs = new ModPropertySet();
        if(getLDAPType().equals(LDAPType.OUD)) {
            oidModAttrs.addProperty(5, "aci", 
                                    "(targetattr=*) " + 
                                    "(version 3.0; acl \"Access to account attributes by the common group attribute\"; allow (read, search) " + 
                                    "groupdn=\"ldap:///" + 
                                    cmnGroupDN + 
                                    "\";" + 
                                    ")");
        } else {
            oidModAttrs.addProperty(5, "orclaci", 
                                    "access to attr=(*) by group=\"" + cmnGroupDN + "\" " + 
                                    "(read,search)");
        }

        try {
            Util.ldapModify(ctx, dipAccountsDN, oidModAttrs);
            TXKEnv.getThreadLogger().info("Access Lists for ACCOUNTS (read,search) at " + 
                                         dipAccountsDN + "  Modified");
        } catch (UtilException excinst) {
            if (excinst.getLDAPErrorCode() != 20) {
                logger.log(Level.SEVERE,TXKEnv.getExceptionInfo(excinst));
                throw new SsoOidException(excinst.toString());
            } else {
                TXKEnv.getThreadLogger().info("Access Lists modification for ACCOUNTS (read,search) at " + 
                                              dipAccountsDN + 
                                              " ignored. It might exist already. ");
            }
        }

    }
    // Main Method
    public static void main(String[] argv) {
        // The first flag equal to yes, checked in the order -registerldap, -registeroid,
        // -deregisterldap, -deregisteroid, decides the run. The older flags also set
        // backwardCompatibility before validation so the older key names are parsed. With no flag
        // printUsage exits with status 1. Exceptions are reported through TXKSTDIO and not
        // rethrown, so main returns normally.
        Map<String, String> userArgsMap = ArgsHandler.getArgsMap(argv);
        Instance instance = new Instance();
        try {
            if ("yes".equalsIgnoreCase(userArgsMap
                            .get("-registerldap"))) {
                instance.validateRegistration(userArgsMap);
                instance.register();
            } else if ("yes".equalsIgnoreCase(userArgsMap
                            .get("-registeroid"))) {
                backwardCompatibility = true;
                instance.validateRegistration(userArgsMap);
                instance.register();
            } else if ("yes".equalsIgnoreCase(userArgsMap
                            .get("-deregisterldap"))) {
                instance.validateDeregistration(userArgsMap);
                instance.deregister();
            } else if ("yes".equalsIgnoreCase(userArgsMap
                            .get("-deregisteroid"))) {
                backwardCompatibility = true;
                instance.validateDeregistration(userArgsMap);
                instance.deregister();
            } else {
                instance.printUsage("Incorrect Usage");
            }

        } catch (SsoOidException exp) {
            TXKSTDIO.exception(exp);
        } catch (UtilException exp) {
            TXKSTDIO.exception(exp);
        } catch (NamingException exp) {
            TXKSTDIO.exception(exp);
        } catch (Exception exp) {
            TXKSTDIO.exception(exp);
        } catch (Throwable th) {
            TXKSTDIO.throwable(th);
        }
    }

}
