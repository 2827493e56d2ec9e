/*
 * Registers an E-Business application instance in an Oracle Internet Directory (LDAP) server, or
 * removes that registration, and keeps the matching FND preferences in the APPS database in step.
 * main picks a mode from the arguments; each mode first runs a validate method and then the
 * matching action on the same object. Validation goes through validateCommon: parseArgs fills
 * reqArgsMap, and validateArguments opens the single LDAP context, finds the default realm, builds
 * appDN and creates the database helpers. register() and deregister() then use that shared state
 * (ctx, appDN, defaultRealmDN, dbLdapPort, interfaceConnectInfo) and refuse to run unless their
 * validate flag was set.
 */
package oracle.apps.fnd.txk.ias.oid;

import java.io.File;
import java.sql.Connection;
import java.sql.DriverManager;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.Vector;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.naming.NamingEnumeration;
import javax.naming.NamingException;
import javax.naming.directory.Attributes;
import javax.naming.directory.DirContext;
import javax.naming.directory.SearchControls;
import javax.naming.directory.SearchResult;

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

/**
 * Following methods are invoked externally on this class
 * 1. public void validateRegistration(Map userArgsMap) throws SsoOidException, UtilException, NamingException
 * 2. public void register() throws UtilException, NamingException, SsoOidException
 * 3. public void validateDeregistration(Map userArgsMap) throws SsoOidException, UtilException
 * 4. public void deregister() throws NamingException, UtilException, SsoOidException
 * 5. public static Set getUserKeySet()
 */
public class Instance
{
    public static final String RCS_ID =
                "$Header: Instance.java 120.22 2011/03/16 04:31:02 jdoe ship $";

    /**
     * Required argument keys mapped to their descriptions, which here are the keys themselves.
     * parseArgs hands this map to ArgsHandler. Because the map is static, the removal of -instpass
     * made by validateDeregistration stays in effect for the rest of the process.
     */
    private static Map reqKeyDescMap = new HashMap();

    /**
     * Every key a user may pass: the description values from reqKeyDescMap plus three optional
     * flags. It is built once in the static block and returned by getUserKeySet.
     */
    private static  Set userKeySet;

    /**
     * Argument keys paired with a context-file key pattern, passed to ArgsHandler.setReqKeyCtxMap
     * in parseArgs. -appname and -svcname share the same pattern.
     */
    private static  Map reqKeyCtxMap;

    /**
     * Default values for arguments the user may omit. Values beginning with TXK_DEFAULT_ serve as
     * markers: later code tests startsWith("TXK_DEFAULT") to tell "not supplied" apart from a real
     * value. The -dbldapport default of -1 makes validateArguments fall back to -ldapport.
     */
    private static  Map reqKeyDefMap;

    /**
     * Parsed arguments, with defaults applied, that parseArgs takes from
     * ArgsHandler.getReqArgsMap. Nearly every later method reads its values from here, so those
     * methods only work after parseArgs has run.
     */
    private Map reqArgsMap = new HashMap();

    /**
     * The raw map given to validateRegistration or validateDeregistration. validateCommon reads
     * -contextfile from it, and the whole map is forwarded to Provisioning create and delete,
     * which pick out their own keys.
     */
    private Map userArgsMap = new HashMap();

    /**
     * Default realm subscriber found in validateArguments. Its DN supplies the realm suffix and
     * the s_IdentityRealm template value.
     */
    private Subscriber defaultSubscriber = null;

    /**
     * DN of the application entry, built in validateArguments as
     * orclApplicationCommonName=<appname>,cn=EBusiness,cn=Products,cn=OracleContext,<realm>. It is
     * checked, created, given ACLs and deleted under this exact string.
     */
    private String appDN = null;

    /**
     * Normalized form of appDN, read back from the orclnormdn attribute right after the entry is
     * created. storeFNDPreferences saves it as USERNAME.
     */
    private String appNormDN = null;

    private ArgsHandler ah = null;

    private String contextFile = null;

    /**
     * Database helper built in validateArguments from contextFile and the -appspass value.
     * siteLevelProfile, fndPre and ldapUtil are all constructed on top of it.
     */
    private DBUtil dbUtil = null;

    private FNDPreferences fndPre = null;

    private SiteLevelProfile siteLevelProfile = null;

    private LDAPUtil ldapUtil = null;

    /**
     * The one LDAP context opened in validateArguments with the admin credentials. Every directory
     * read and write in this class goes through it.
     */
    private DirContext ctx = null;

    /**
     * Set only when validateRegistration finishes without an exception; register() throws while it
     * is false.
     */
    private boolean validatedForReg = false;

    /**
     * Set only when validateDeregistration finishes without an exception; deregister() throws
     * while it is false.
     */
    private boolean validatedForDereg = false;

    /**
     * Set by isValidRegistration when all three required DNs already exist. register() then
     * returns at once without changing anything.
     */
    private boolean alreadyRegistered = false;

    private String defaultRealmDN = null;

    /**
     * Connect string of the form "url:user:pass" built by getConnectInterface. It is only set when
     * -rdbmsdn is given explicitly; otherwise it stays null and createProvisioning passes null.
     */
    private String interfaceConnectInfo = null;

    /**
     * Numeric form of -dbldapauthlevel, which defaults to "0". If the text does not parse, the
     * value stays -1. A level above 0 turns on wallet validation and the ldaps protocol; a level
     * above 1 also requires a wallet directory and password.
     */
    private int dbLdapAuthLevel = -1;

    /**
     * Wallet directory: the argument, a TXK_DEFAULT_ marker, or the FND_DB_WALLET_DIR site profile
     * value filled in by validateWalletDetails.
     */
    private String dbWalletDir = null;

    private String dbWalletPass = null;

    // The following variables are made instance variables so that they can be
    // used for printing during normal/error processing flow.
    private String ldapHost = null;

    private String ldapPort = null;

    /**
     * Starts as the -dbldapport text. validateArguments replaces it with ldapPort when the number
     * is negative, and storeFNDPreferences saves the result as both PORT and dbldapport.
     */
    private String dbLdapPort = null;

    private String ldapBindDN = null;

    private String ldapBindPwd = null;

    /*
    * Add entry for each argument to following map
    * string,description
    */
    // Required Arguments passed by User.
    static {

        // Each required key is its own description, so what the user types, the set of accepted
        // keys and the keys reported as missing are all the same string.
        reqKeyDescMap.put("-ldaphost", "-ldaphost");
        reqKeyDescMap.put("-ldapport", "-ldapport");
        reqKeyDescMap.put("-dbldapport", "-dbldapport");
        reqKeyDescMap.put("-oidadminuser", "-oidadminuser");
        reqKeyDescMap.put("-oidadminuserpass", "-oidadminuserpass");
        reqKeyDescMap.put("-ldapbindmode", "-ldapbindmode");
        reqKeyDescMap.put("-appname", "-appname");
        reqKeyDescMap.put("-svcname", "-svcname");
        reqKeyDescMap.put("-instpass", "-instpass");
        // Required only at the time of reg/dereg. Not stored in FND Preferences.
        reqKeyDescMap.put("-appspass", "-appspass");

        // Required and stored in FND Preferences, defaults to 1
        reqKeyDescMap.put("-provisiontype", "-provisiontype");

        // This is not stored in the FND preferences.
        reqKeyDescMap.put("-passpolicyoverride", "-passpolicyoverride");

        // These four keys, like -ldapbindmode, -provisiontype, -passpolicyoverride and
        // -dbldapport, also get entries in reqKeyDefMap below.
        reqKeyDescMap.put("-rdbmsdn", "-rdbmsdn");
        reqKeyDescMap.put("-dbldapauthlevel", "-dbldapauthlevel");
        reqKeyDescMap.put("-dbwalletpass", "-dbwalletpass");
        reqKeyDescMap.put("-dbwalletdir", "-dbwalletdir");

        userKeySet = new HashSet();

        // Copies the description values, not the map keys, into userKeySet. This only works
        // because each description equals its key.
        for (Iterator itr = reqKeyDescMap.entrySet().iterator();
             itr.hasNext(); )
        {
            userKeySet.add(((Map.Entry)itr.next()).getValue());
        }
        // Add optional user arguments
        userKeySet.add("-contextfile");
        // Accepted but not required; main reads -registeroid and -deregisteroid to choose the
        // mode.
        userKeySet.add("-registeroid");
        userKeySet.add("-deregisteroid");

        reqKeyCtxMap = new HashMap();

        // Keys of argument and ctxkey column from ias_component view.
        reqKeyCtxMap.put("-appname", "%s_dbSid%");
        reqKeyCtxMap.put("-svcname", "%s_dbSid%");

        // Defaults 
        reqKeyDefMap = new HashMap();
        // Every default is a String because all arguments arrive as text. -ldapbindmode 0 selects
        // the non-SSL path in getLdapConnection, and the numeric values are parsed later with
        // Integer.valueOf or parseInt.
        reqKeyDefMap.put("-ldapbindmode", Integer.toString(0));
        reqKeyDefMap.put("-provisiontype", Integer.toString(1));
        reqKeyDefMap.put("-passpolicyoverride", "No");
        reqKeyDefMap.put("-rdbmsdn", "TXK_DEFAULT_rdbmsdn");

        // This value is used to indicate the default value set by the program.
        reqKeyDefMap.put("-dbwalletpass", "TXK_DEFAULT_dbwalletpass");
        reqKeyDefMap.put("-dbwalletdir", "TXK_DEFAULT_dbwalletdir");
        reqKeyDefMap.put("-dbldapauthlevel", "0");
        reqKeyDefMap.put("-dbldapport", "-1");

    } // End of static block

    private static Logger logger = null;

    static
    {
        // Static initializers run in textual order, so the logger is only ready after the block
        // above has run. That block does not log. The log file name comes from an optional
        // thread-environment property.
        String logFile =
            TXKEnv.getThreadEnv().getOptionalProperty("oracle.apps.fnd.txk.ias.logfile");
        logger = TXKEnv.create(logFile).getLogger();
        TXKSTDIO.logEnvDetails();
    }

    /**
     * The constructor does nothing; all setup happens in validateRegistration or
     * validateDeregistration.
     */
    public Instance()
    {
    }

    /**
     * Prints the usage and exits.
     *
     * @param str Used to append error
     */
    private void printUsage(String str)
    {
        // Builds the usage text, prints the optional reason before it, then ends the JVM with
        // status 1. Any caller, such as parseArgs or main, therefore never continues past this
        // call.
        String usage = (new StringBuilder()).
                append("java ").
                append(this.getClass().getName()).
                append(" { -registeroid=yes | -deregisteroid=yes }").
                append(" -ldaphost=<Infrastructure Sever>").
                toString();
        usage +=
            " -ldapport=<LDAP Server Port>" +
            " -oidadminuser=<cn=orcladmin>" +
            " -oidadminuserpass=<ORACL Admin credentials>" +
            "-instpass=<Instance Password>" +
            "-appspass=<Instance DB Password> " +
            // Optional Params
            "[ -appname=<Application Name> ] " +
            "[ -svcname=<svcname> ] " +
            "[ -ldapbindmode=<0 or 1> ]" +
            " -contextfile=<real path of context file>";

        if (str != null)
        {
            TXKSTDIO.info(str);
        }
        TXKSTDIO.info((new StringBuilder()).
                append("Correct Usage is:").
                append("\n").
                append(usage).
                toString());
        // The process ends here, so main's catch blocks never see a usage error.
        System.exit(1);
    }

    /**
     * Configures an ArgsHandler with the four static tables and parses the user map. The setters
     * must run before ah.parseArgs, because parsing checks unknown keys, missing required keys and
     * defaults against these tables.
     */
    private void parseArgs(Map args)
            throws SsoOidException
    {
        // Parse passed arguments and make sure that arguments are correct.
        ah = new ArgsHandler();
        ah.setUserKeySet(Instance.getUserKeySet());
        ah.setReqKeyCtxMap(reqKeyCtxMap);
        ah.setReqKeyDescMap(reqKeyDescMap);
        ah.setReqKeyDefMap(reqKeyDefMap);

        ah.parseArgs(args);

        // Any key not in userKeySet ends the process through printUsage.
        Map uk = ah.getUnknownArgsMap();
        if (uk.size() > 0)
        {
            printUsage((new StringBuilder()).
                    append("Unknown Arguments ").
                    append(uk).
                    toString());
        }

        // Any required key that is still missing after defaults are applied ends the process the
        // same way.
        Set rk = ah.getMissedUserArgsSet();
        if (rk.size() > 0)
        {
            printUsage((new StringBuilder()).
                    append("Required Argument ").
                    append(rk).
                    append(" Missed").
                    toString());
        }

        reqArgsMap = ah.getReqArgsMap();

        logger.info((new StringBuilder()).
                append("Parsed Arguments Map:").
                append(ArgsHandler.stringOfArgs(reqArgsMap)).
                toString());

        // convert following to numeric
        try
        {
            // If "-dbldapauthlevel" is not numeric, for example "abc", the exception is only
            // logged and dbLdapAuthLevel keeps its previous value (-1 on a fresh object). In that
            // case neither wallet validation nor ldaps is used.
            dbLdapAuthLevel = Integer.parseInt((String)reqArgsMap.get(
                    "-dbldapauthlevel"));
        }
        catch (NumberFormatException e)
        {
            // The exception is logged and processing continues.
            TXKEnv.getThreadLogger().log(Level.SEVERE,
                                         TXKEnv.getExceptionInfo(e));
        }
    } //end parseArgs()

    /**
     * This will check for illegal characters in -appname
     *
     * @param appName the App Name in String
     *
     * @return true if the app name is valid
     *
     * @throws SsoOidException
     */
    private boolean isValidAppName(String appName)
            throws SsoOidException
    {
        // Returns true or throws; it never returns false. The length is checked before whitespace
        // is removed, so 23 characters are accepted and 24 are rejected. After RegUtil strips
        // whitespace, any remaining non-word character is rejected: "My App_1" passes, while
        // "App-1" fails on the hyphen. A non-null name is expected.
        if (appName.length() >= 24)
        {
            throw new SsoOidException(
                    "Invalid application name. The length of application " +
                    "name should be less than 24 chars." + "AppName=" +
                    appName);
        }

        // Get all the space removed string
        String noSpaceAppName = RegUtil.replaceAll("\\s", "", appName);

        // Check for non word characters
        boolean patternFound = RegUtil.find("\\W", noSpaceAppName);
        if (patternFound)
        {
            throw new SsoOidException(
                    "Application name contains invalid characters. " +
                    "Valid characters are [a-zA-Z_0-9] and spaces." +
                    "AppName=" + appName);
        }
        logger.info("Application name contains valid characters.");
        return true;
    }

    /**
     * @param svcName the service name
     *
     * @return true if the service name is valid
     *
     * @throws SsoOidException
     */
    private boolean isValidSvcName(String svcName)
            throws SsoOidException
    {
        // Same rules as isValidAppName, except that the name must be shorter than 80 characters.
        // Again the method returns true or throws.
        if (svcName.length() >= 80)
        {
            throw new SsoOidException(
                    "Invalid service name. The length of service name " +
                    "should be less than 80 chars." + "SvcName=" + svcName);
        }

        // Get all the space removed string
        String noSpaceSvcName = RegUtil.replaceAll("\\s", "", svcName);

        // Check for non word characters
        boolean patternFound = RegUtil.find("\\W", noSpaceSvcName);
        if (patternFound)
        {
            throw new SsoOidException("Service name contains invalid " +
                                      "characters. " +
                                      "Valid characters are " +
                                      "[a-zA-Z_0-9] and spaces." +
                                      "SvcName=" + svcName);
        }
        logger.info("Service name contains valid characters.");
        return true;
    }


    /**
     * @param instPass the Ias Instance Password
     *
     * @return true if the password fulfills the password policy constraints
     *
     * @throws SsoOidException
     */
    private boolean isValidInstancePass(String instPass)
            throws SsoOidException
    {
        // When -passpolicyoverride equals "Yes" in any letter case, the policy is skipped; the
        // default is "No". Otherwise the password needs at least 5 characters and at least one
        // digit: "abc12" passes, while "abcdef" (no digit) and "a1" (too short) throw.
        String override = (String)reqArgsMap.get("-passpolicyoverride");
        if (("Yes").equalsIgnoreCase(override))
        {
            return true;
        }

        // Require at least 5 characters including one digit
        if (instPass.length() >= 5)
        {
            boolean patternFound = RegUtil.find("\\d", instPass);
            if (patternFound)
            {
                logger.info("Instance password contains valid characters.");
                return true;
            }
        }

        throw new SsoOidException("Invalid instance password. It must " +
                                  "contain at least 5 characters including " +
                                  "one digit.");
    }

    private void validateArguments()
            throws SsoOidException, UtilException
    {
        // Must run after parseArgs. It connects to LDAP, settles the database LDAP port, looks up
        // the realm, builds appDN and creates the database helpers, in that order. The connection
        // values are kept in fields so that later log and error messages can show them.
        ldapHost = (String)reqArgsMap.get("-ldaphost");
        ldapPort = (String)reqArgsMap.get("-ldapport");

        // Database LDAP port.
        dbLdapPort = (String)reqArgsMap.get("-dbldapport");

        ldapBindDN = (String)reqArgsMap.get("-oidadminuser");
        ldapBindPwd = (String)reqArgsMap.get("-oidadminuserpass");

        // Connect to OID Server
        int bindMode = 0;
        // Integer.valueOf throws an unchecked NumberFormatException for non-numeric text, which
        // reaches main's generic catch. Numeric values other than 0 or 1 make getLdapConnection
        // throw a NamingException, which is rewrapped below.
        Integer bm = Integer.valueOf((String)reqArgsMap.get("-ldapbindmode"));

        bindMode = bm.intValue();

        try
        {
            ctx = getLdapConnection(ldapHost, ldapPort, ldapBindDN, ldapBindPwd,
                                    bindMode);
            logger.info((new StringBuilder()).
                    append("LDAP Connection established with ").
                    append(ldapHost).
                    append(":").
                    append(ldapPort).
                    toString());

        }
        catch (NamingException e)
        {
            logger.log(Level.SEVERE, (new StringBuilder()).
                    append("Failed to get LDAP Connection ").
                    append(ldapHost).
                    append(":").
                    append(ldapPort).
                    toString());
            logger.log(Level.SEVERE, TXKEnv.getExceptionInfo(e));
            String excMsg = e.toString();
            // Keeps only the text after the first colon of e.toString(), which drops the
            // "ClassName: " prefix; for example "javax.naming.NamingException: bad bind" becomes "
            // bad bind". With no colon, indexOf gives -1 and the whole string is kept.
            throw new SsoOidException(excMsg.substring(excMsg.indexOf(":") + 1));
        }

        int dbLdapPortNumber = -1;
        try
        {
            // Non-numeric text throws here. The default "-1" parses as a number and is handled by
            // the negative check below.
            dbLdapPortNumber = Integer.parseInt(dbLdapPort);
        }
        catch (NumberFormatException e)
        {
            TXKEnv.getThreadLogger().log(Level.SEVERE,
                                         TXKEnv.getExceptionInfo(e));
            throw new SsoOidException((new StringBuilder()).
                    append("A valid -").
                    append("dbldapport").
                    append(" parameter must be passed.").
                    append("\n").
                    append("Invalid -").
                    append("dbldapport").
                    append(" parameter").
                    toString());
        }

        // A negative value means the DB LDAP Port was not passed,
        // so it defaults to the LDAP Port.
        if (dbLdapPortNumber < 0)
        {
            // For example, with -ldapport=389 and no -dbldapport, the default -1 makes dbLdapPort
            // "389". That value is later stored in the preferences and used in the database LDAP
            // URL.
            dbLdapPort = ldapPort;
        }

        // Asks the directory for its default subscriber (realm). The realm DN becomes the suffix
        // of appDN, the subscriber service container and the realm-scoped service DN.
        RootOracleContext g_rctx = new RootOracleContext(ctx);
        defaultSubscriber =
                g_rctx.getSubscriber(ctx, Util.IDTYPE_DEFAULT, null, null);
        defaultRealmDN = defaultSubscriber.getDN(ctx);
        logger.info((new StringBuilder()).
                append("Default Realm DN: ").
                append(defaultRealmDN).
                toString());

        String domain = "EBusiness";
        String appName = (String)reqArgsMap.get("-appname");
        // For example, -appname=EBSAPP in realm dc=example,dc=com gives
        // orclApplicationCommonName=EBSAPP,cn=EBusiness,cn=Products,cn=OracleContext,dc=example,dc=com.
        appDN = (new StringBuilder()).
                append("orclApplicationCommonName=").
                append(appName).
                append(",cn=").
                append(domain).
                append(",cn=Products,cn=OracleContext,").
                append(defaultRealmDN).
                toString();

        // Check for Database password
        String appsPass = (String)reqArgsMap.get("-appspass");

        // contextFile must already be set, which validateCommon does before calling parseArgs. The
        // three helpers below share this dbUtil, so they must be created after it.
        dbUtil = new DBUtil(contextFile, appsPass); // works through contextFile
        dbUtil.isValidDB();

        siteLevelProfile = new SiteLevelProfile(dbUtil);

        fndPre = new FNDPreferences(dbUtil);
        ldapUtil = new LDAPUtil(dbUtil);

    } // end public void validateArguments()

    /**
     * @param dbName the DB Name
     * @param rdbmsDn the RDBMS DN
     *
     * @return Database Net Descriptor retrieved from the OID Directory
     *
     * @throws javax.naming.NamingException
     */
    private String getOrclNetDescriptorFromDirectory(String dbName,
                                                     String rdbmsDn)
            throws NamingException
    {
        // Searches under rdbmsDn for entries with cn equal to dbName and asks only for
        // orclnetdescstring. Passing dbName as a filter argument lets JNDI encode it into the {0}
        // placeholder. With default SearchControls the scope is one level. The result is null when
        // nothing matches.
        logger.info("dbName=" + dbName + "rdbmsDn=" + rdbmsDn);

        NamingEnumeration names = null;
        SearchResult sr = null;
        Attributes attrs = null;

        String orclnetdesc = null;

        SearchControls searchControls = new SearchControls();
        searchControls.setReturningAttributes(new String[]{
                              "orclnetdescstring"});

        String filter = "cn={0}";
        String[] filterArgs = {dbName};

        // When several entries match, the loop keeps the value from the last one returned.
        names = ctx.search(rdbmsDn, filter, filterArgs, searchControls);

        // The last matching entry wins
        while (names.hasMoreElements())
        {
            sr = (SearchResult)names.nextElement();
            attrs = sr.getAttributes();
            orclnetdesc =
                    (String)attrs.get("orclnetdescstring").get();
        } // end of while

        logger.info("OrclNetDescriptor:" + orclnetdesc);

        return orclnetdesc;
    }

    /**
     * Try and connect to DB using the given Username/Password
     *
     * @param user the user name
     * @param pass User Password
     * @param orclNetDescriptor the orclnet descriptor
     *
     * @return true if valid password and net descriptor for the user
     */

    private boolean validateJDBCPassword(String user, String pass,
                                         String orclNetDescriptor)
    {
        // Proves the credentials and descriptor by opening a thin-driver connection to
        // "jdbc:oracle:thin:@" + descriptor and closing it at once. Any exception, whether from
        // loading the driver, the network or the login, is logged and turned into false instead of
        // being thrown.
        String JDBC_DRIVER_OCI = "oracle.jdbc.OracleDriver";
        String jdbcURL = "jdbc:oracle:thin:@";


        try
        {
            Class.forName(JDBC_DRIVER_OCI);
            Connection c =
                DriverManager.getConnection(jdbcURL + orclNetDescriptor, user,
                                            pass);
            c.close();
            logger.info((new StringBuilder()).
                    append("Got connection using ").
                    append(jdbcURL).
                    append(orclNetDescriptor).
                    toString());
            return true;
        }
        catch (Exception e)
        {
            logger.log(Level.SEVERE, (new StringBuilder()).
                    append("Failed to get connection using ").
                    append(jdbcURL).
                    append(orclNetDescriptor).
                    toString());
            // The suggested command contains the literal word PASSWORD in place of the real
            // password, so the log does not hold the credential.
            logger.info((new StringBuilder()).
                    append("try following command on your environmet with ").
                    append("proper password \n").
                    append("java oracle.apps.fnd.txk.TXKTestJDBCConn ").
                    append(user).
                    append(" ").
                    append("PASSWORD").
                    append(" \"").
                    append(orclNetDescriptor).
                    append("\"").
                    toString());
            TXKEnv.getThreadLogger().log(Level.SEVERE,
                                         TXKEnv.getExceptionInfo(e));
        }
        return false;
    }

    /**
     * @param rdbmsDn rdbmsdn part of sso.
     *
     * @return Connect Interface which is needed to enable User, Initial Group
     *         and Group Hierarchy Listeners for SSO
     *
     * @throws javax.naming.NamingException
     * @throws oracle.apps.fnd.txk.ias.SsoOidException
     *
     */
    private String getConnectInterface(String rdbmsDn)
            throws NamingException, SsoOidException
    {
        // Builds the database LDAP connect string that provisioning needs. It reads the database's
        // net descriptor from the directory, proves that the apps user and password can connect
        // with it, and only then assembles "url:user:pass". A missing descriptor or a failed
        // connection throws a SsoOidException.
        String proto1 = "ldap";
        String proto2 = "ldaps";
        String proto = proto1;

        // apps user is part of context file
        String appsUser = ah.getContextValue("s_apps_user");
        String appsPass = (String)reqArgsMap.get("-appspass");

        String dbName = dbUtil.getDBName();
        String orclnetdesc = getOrclNetDescriptorFromDirectory(dbName, rdbmsDn);

        if (orclnetdesc == null)
        {
            logger.info((new StringBuilder()).
                    append("DB Name=").
                    append(dbName).
                    append(" ").
                    append("-").
                    append("rdbmsdn").
                    append("=").
                    append(rdbmsDn).
                    toString());
            throw new SsoOidException("Could not retrieve Oracle Net " +
                                      "Descriptor 'orclnetdescstring' " +
                                      "for this Database \n" +
                                      "from the Directory. Ensure that the " +
                                      "-" +
                                      "rdbmsdn" +
                                      " parameter passed is correct.");
        }

        // ldaps is chosen only when the auth level is positive and dbLdapPort parses as a number;
        // otherwise the protocol stays ldap.
        if (dbLdapAuthLevel > 0)
        {
            // Check for valid LDAPS port
            int tmpLdapsPort = -1;
            try
            {
                tmpLdapsPort = Integer.parseInt(dbLdapPort);
                proto = proto2;
            }
            catch (NumberFormatException e)
            {
                TXKEnv.getThreadLogger().log(Level.SEVERE,
                                             TXKEnv.getExceptionInfo(e));
                throw new SsoOidException((new StringBuilder()).
                        append("A valid -").
                        append("dbldapport").
                        append(" parameter must be passed.").
                        append("\n").
                        append("Invalid -").
                        append("dbldapport").
                        append(" parameter").
                        toString());
            }

        }
        // This local variable hides the field of the same name; the caller assigns the returned
        // value to the field.
        String interfaceConnectInfo = null;
        boolean jdbcPasswordOK = false;

        // check for JDBC connection
        jdbcPasswordOK = validateJDBCPassword(appsUser, appsPass, orclnetdesc);

        if (jdbcPasswordOK)
        {
            String dbLdapUrl =
                (new StringBuilder()).append(proto).append("://").
                append((String)reqArgsMap.get("-ldaphost")).
                append(":").append(dbLdapPort).append("/").append(dbName).
                append(",").append(rdbmsDn).toString();
            logger.info("DB_LDAP_URL:" + dbLdapUrl);

            // url:user:pass
            interfaceConnectInfo =
                (new StringBuilder()).append(dbLdapUrl).append(":").
                append(appsUser).append(":").
                append(appsPass).toString();
        }
        else
        {
            // Log the information. While listing log file user will find it.
            logger.info((new StringBuilder()).append("APPS USER=").
                    append(appsUser).append("OrclNetDescriptor:").
                    append(orclnetdesc).toString());

            throw new SsoOidException("Verification of net descriptor " +
                                      "obtained from the Directory failed.\n" +
                                      "This will prevent synchronization and " +
                                      "provisioning of identities.\n" +
                                      "Please ensure that the APPS Database " +
                                      "is registered correctly in the Directory\n");
        }
        return interfaceConnectInfo;
    }

    /**
     * Certain validations needs to be done for wallet details.
     *
     */
    private void validateWalletDetails()
            throws SsoOidException
    {
        // Only called when dbLdapAuthLevel is above 0. At level 2 or higher, a wallet directory
        // that was not supplied is taken from the FND_DB_WALLET_DIR site profile, and a real
        // wallet password is required. At level 1 both values go on unchanged, possibly still as
        // TXK_DEFAULT_ markers.
        logger.info("Validating Wallet Details...");

        // At this level, it is either the user supplied value or the default
        // value.
        dbWalletDir = (String)reqArgsMap.get("-dbwalletdir");
        dbWalletPass = (String)reqArgsMap.get("-dbwalletpass");

        if (dbLdapAuthLevel > 1)
        {
            // If the wallet directory was not supplied, procure it from the
            // site level profile.
            if ((null == dbWalletDir) || dbWalletDir.startsWith("TXK_DEFAULT_"))
            {
                // get from profile
                dbWalletDir = siteLevelProfile.get("FND_DB_WALLET_DIR");
                logger.info("DB_WALLET_DIR" + ":" + dbWalletDir);

                if ((null == dbWalletDir) || ("").equals(dbWalletDir))
                {
                    throw new SsoOidException("There is no value set for " +
                                              "FND_DB_WALLET_DIR" +
                                              " profile in the database. " +
                                              "Please apply\nthe latest " +
                                              "AutoConfig patch following " +
                                              "Oracle MetaLink Note 387859.1 " +
                                              "and run AutoConfig\non all " +
                                              "Nodes including Database " +
                                              "Oracle Home. Please follow " +
                                              "\nOracle MetaLink Note " +
                                              "123718.1 to create a wallet " +
                                              "on the Database Oracle Home.");
                }
            } // end of if ((null == dbWalletDir) 

            // The wallet password must be supplied by the user.
            if ((dbWalletPass == null) ||
                (dbWalletPass.startsWith("TXK_DEFAULT_")))
            {
                throw new SsoOidException("The database wallet password " +
                                          "parameter (-" +
                                          "dbwalletpass" +
                                          ") is required for this " +
                                          "authentication level.");
            }
        }

        // The final check for every positive level, done by LDAPUtil with the database LDAP port
        // as a number and the chosen wallet values.
        ldapUtil.isValidDbmsLdap(ldapHost,
                                 Integer.parseInt(dbLdapPort),
                                 ldapBindDN,
                                 ldapBindPwd,
                                 dbWalletDir,
                                 dbWalletPass,
                                 dbLdapAuthLevel);

    } // end of private void validateWalletDetails()

    /**
     * Validate all the parameters and checks done.
     *
     * @return status of validation
     *
     * @throws SsoOidException
     * @throws UtilException
     */
    private boolean isValidRegistration()
            throws SsoOidException, UtilException, NamingException
    {
        // Checks run in a fixed order: the name and password rules (each throws), then the
        // full-registration shortcut, then conflicts in the directory, wallet details, the
        // optional connect interface and finally conflicts in the stored preferences. The method
        // returns true or throws.
        isValidAppName((String)reqArgsMap.get("-appname"));
        isValidSvcName((String)reqArgsMap.get("-svcname"));
        isValidInstancePass((String)reqArgsMap.get("-instpass"));

        // True only when all three required DNs exist. If just some exist, for example only appDN,
        // this is false and isApplicationNameRegistered then throws.
        if (isRegistered())
        {
            // Use this flag to allow other dependent functions to exit
            // cleanly and not to act on it.
            alreadyRegistered = true;
            // The method returns before the wallet and -rdbmsdn checks, but validateRegistration
            // still marks the object as validated, so register() quietly does nothing.
            TXKSTDIO.info("*** ALERT: This instance is already " +
                          "registered with OID Server. " +
                          "OID Registration will be skipped.");
            return true;
        }

        isApplicationNameRegistered();
        isServiceNameRegistered();

        if (dbLdapAuthLevel > 0)
        {
            validateWalletDetails();
        }

        String rdbmsDn = (String)reqArgsMap.get("-rdbmsdn");
        // The default "TXK_DEFAULT_rdbmsdn" starts with TXK_DEFAULT, so without an explicit
        // -rdbmsdn the connect interface is skipped and interfaceConnectInfo stays null.
        if ((rdbmsDn != null) &&
            (!rdbmsDn.startsWith(("TXK" + "_" + "DEFAULT"))))
        {
            interfaceConnectInfo = getConnectInterface(rdbmsDn);
        }

        // Check the FND preferences for a previous registration.
        Set preArgs = new HashSet();
        preArgs.add("appname");
        preArgs.add("svcname");

        // Reads the appname and svcname preferences stored under LDAP_SYNCH by an earlier
        // register(). A non-null value means a registration is still recorded in the database,
        // even if the directory entries are gone, so registration is refused.
        Map preMap = fndPre.retrieve(preArgs, "LDAP_SYNCH", null);

        String prevAppName = (String)preMap.get("appname");
        String prevSvcName = (String)preMap.get("svcname");

        if (prevAppName != null)
        {
            throw new SsoOidException(
                    "Previous registration detected with application name" +
                    "  : " + prevAppName + "\n" +
                    "It is recommended that you should de-register " +
                    "this application \n" +
                    "before registering this instance " +
                    "with a new application name.");
        }
        if (prevSvcName != null)
        {
            throw new SsoOidException(
                    "Previous registration detected with service name" +
                    "  : " + prevSvcName + "\n" +
                    "It is recommended that you should de-register " +
                    "this application \n" +
                    "before registering this instance with a " +
                    "new service name.");
        }

        return true;
    }

    /**
     * Verify if the OID components required for IAS Registration exist on
     * OID Server or not.
     * 
     * @return true, if registration entries exist
     * 
     * @throws UtilException when some problem occurs during search
     */
    private boolean isRegistered()
            throws UtilException
    {
        // getRequiredEntriesList always returns three DNs, and the found list keeps only those
        // that exist. The sizes are therefore equal only when all three exist.
        boolean status = true;

        // Verify if all entries that are required for registration exist on OID server.
        List requiredEntries = getRequiredEntriesList();
        List registeredEntries = getEntriesFoundOnOIDServer();

        if (registeredEntries.size() != requiredEntries.size())
        {
            // not all required entries exist on OID Server
            status = false;
        }

        return status;
    }
    /**
     * Verify if the APP DN exists on Directory.
     *
     * @throws UtilException when some problem occurs during search
     *  @throws  SsoOidException when the app dn already exists
     * @return false if the app dn does not exist
     */
    private boolean isApplicationNameRegistered()
            throws UtilException, SsoOidException
    {
        // Returns false or throws; it cannot return true because the branch that finds appDN
        // throws. The return value is ignored by its caller.
        boolean status = false;
        boolean exists = false;

        if (Util.dnExists(ctx, appDN))
        {
            exists = true;
            // Log the information
            logger.info("Application Name: " +
                        appDN +
                        " already exists");
            logger.info("Please choose another Service Name and try again");
            throw new SsoOidException("Can not register an application " +
                                      "which is already registered. \n" +
                                      "Choose a different application name " +
                                      "or de-register this application " +
                                      "before registering.");
        }
        else
        {
            exists = false;
            logger.info("Application Name: " +
                        appDN +
                        " doesnot exist. Will be created");

        }
        status = exists;

        return status;
    }

    /**
     * Verify if the SVC DN exists on Directory.
     *
     * @throws UtilException when some problem occurs during search
     *  @throws  SsoOidException when the service dn already exists
     *
     * @return false if the service dn does not exist
     */
    private boolean isServiceNameRegistered()
            throws UtilException, SsoOidException
    {
        // Checks the service name both under the realm and in the root OracleContext. If either
        // exists, the method throws; otherwise it returns false.
        boolean status = false;
        boolean exists = false;
        String svcName = (String)reqArgsMap.get("-svcname");

        // Service DN in the realm
        String svcDn =
            (new StringBuilder()).append("cn=").append(svcName).
            append(",cn=").
            append("EBusiness").
            append(",cn=Services,cn=OracleContext,").append(defaultRealmDN).
            toString();

        if (Util.dnExists(ctx, svcDn))
        {
            exists = true;
            // Log the information
            logger.info("Service Name: " +
                        svcDn +
                        " already exists");
            logger.info("Please choose another Service Name and try again");
            throw new SsoOidException("Can not register a service " +
                                      "which is already registered. \n" +
                                      "Choose a different service name or " +
                                      "de-register this service before " +
                                      "registering.");
        }
        else
        {
            exists = false;
            logger.info("Service Name: " +
                        svcDn +
                        " doesnot exist. Will be created");
        }

        // Check for root service
        String svcDnNoRealm =
            (new StringBuilder()).append("cn=").append(svcName).
            append(",cn=").
            append("EBusiness").
            append(",cn=Services,cn=OracleContext").toString();
        if (Util.dnExists(ctx, svcDnNoRealm))
        {
            exists = true;
            // Log the information
            logger.info("Service Name: " +
                        svcDnNoRealm +
                        " already exists");
            logger.info("Please choose another Service Name and try again");
            throw new SsoOidException("Can not register a service " +
                                      "which is already registered. \n" +
                                      "Choose a different service name or " +
                                      "de-register this service before " +
                                      "registering.");
        }
        else
        {
            exists = false;
            logger.info("Service Name: " +
                        svcDnNoRealm +
                        " doesnot exist. Will be created");
        }

        status = exists;

        return status;
    }

    /**
     * This is going to be used in external programs to retrieve list of
     * arguments that are to be passed.
     *
     * @return declared set of user key set
     */
    public static Set<String> getUserKeySet()
    {
        // Returns the static set itself rather than a copy, so a caller that changes it changes
        // what parseArgs accepts.
        return userKeySet;
    }

    /**
     * Allows to get LDAP Connection
     *
     * @param host the host
     * @param port the port
     * @param bindDN the DN to be bind with
     * @param bindPwd the binding credentials
     * @param bindMode 0 for non-SSL, 1 for SSL
     *
     * @return the DirContext
     *
     * @throws NamingException
     */
    public static DirContext getLdapConnection(String host, String port,
                                               String bindDN, String bindPwd,
                                               int bindMode)
            throws NamingException
    {
        // Mode 0 opens a plain connection and mode 1 an SSL one. Any other value throws a
        // NamingException that names the mode.
        if (bindMode == 0)
        {
            return ConnectionUtil.getDefaultDirCtx(host, port, bindDN, bindPwd);
        }
        if (bindMode == 1)
        {
            return ConnectionUtil.getSSLDirCtx(host, port, bindDN, bindPwd);
        }

        throw new NamingException("Invalid Bind Mode:" + bindMode);
    }

    /**
     * Creates the EBusiness product container under the realm, the parent of appDN, only when
     * Util.dnExists with an orclguid lookup returns null. register() calls it before adding the
     * application entry below it, and calling it again leaves an existing container alone.
     */
    private void createAppContainer(DirContext gCtx)
            throws UtilException
    {

        String domain = "EBusiness";
        String appContainerDn =
            (new StringBuilder()).append("cn=").append(domain).
            append(",cn=Products,cn=OracleContext,").
            append(defaultRealmDN).toString();

        String attrs[] = new String[1];
        attrs[0] = "orclguid";

        if (Util.dnExists(gCtx, appContainerDn, attrs) == null)
        {
            logger.info("Application Container: " +
                        appContainerDn +
                        " does not exist.");
            ModPropertySet props = new ModPropertySet();

            props.addProperty(0, "cn", domain);
            props.addProperty(0, "objectclass",
                    "orclContainer");
            props.addProperty(0, "objectclass",
                    "top");

            Util.ldapAdd(gCtx, appContainerDn, props);

            logger.info("Application Container: " +
                        appContainerDn +
                        " added successfully.");
        }
        else
        {
            logger.info("Application Container: " +
                        appContainerDn +
                        " already exists");
        }
    }

    /**
     * Same pattern for the EBusiness services container directly under
     * cn=Services,cn=OracleContext, with no realm suffix. This is the parent of the root service
     * DN that getRequiredEntriesList expects.
     */
    private void createRootSvcContainer(DirContext gCtx)
            throws UtilException
    {
        String domain = "EBusiness";
        String svcContainerDn =
            (new StringBuilder()).append("cn=").append(domain).
            append(",cn=Services,cn=OracleContext").toString();

        if (!Util.dnExists(gCtx, svcContainerDn))
        {
            logger.info("Root Service Container " +
                        svcContainerDn +
                        " does not exist.");
            ModPropertySet props =
                new ModPropertySet();

            props.addProperty(0,
                              "cn",
                              domain);
            props.addProperty(0,
                              "objectclass",
                              "orclContainer");
            props.addProperty(0,
                              "objectclass",
                              "top");

            Util.ldapAdd(gCtx, svcContainerDn, props);

            logger.info("Root Service Container " +
                        svcContainerDn +
                        " added successfully");
        }
        else
        {
            logger.info("Root Service Container " +
                        svcContainerDn +
                        " already exists");
        }
    }

    /**
     * Same pattern for the EBusiness services container under the realm. It parents the
     * realm-scoped service DN.
     */
    private void createSubscriberSvcContainer(DirContext gCtx)
            throws UtilException
    {
        String domain = "EBusiness";
        String svcContainerDn =
            (new StringBuilder()).append("cn=").append(domain).
            append(",cn=Services,cn=OracleContext,").
            append(defaultRealmDN).toString();

        if (!Util.dnExists(gCtx, svcContainerDn))
        {
            logger.info("Service Container " +
                        svcContainerDn +
                        " does not exist.");
            ModPropertySet props =
                new ModPropertySet();

            props.addProperty(0,
                              "cn",
                              domain);
            props.addProperty(0,
                              "objectclass",
                              "orclContainer");
            props.addProperty(0,
                              "objectclass",
                              "top");

            Util.ldapAdd(gCtx, svcContainerDn, props);

            logger.info("Service Container " +
                        svcContainerDn +
                        " added successfully");
        }
        else
        {
            logger.info("Service Container " +
                        svcContainerDn +
                        " already    exists");
        }
    }

    private void createSubscription(DirContext gCtx)
            throws UtilException
    {
        // Code to add subscriptions to the application

        int numParms = 5;
        // The Vector holds name/value pairs in turn: even slots are template variable names and
        // odd slots their values. Five pairs fill ten slots, which matches the initial capacity.
        Vector parms = new Vector(numParms * 2);

        String domainValue = "EBusiness";
        String appType = domainValue;
        String appName = (String)reqArgsMap.get("-appname");
        String svcType = domainValue;
        String svcName = (String)reqArgsMap.get("-svcname");


        int n = 0;

        // Set parms for Application Name 
        parms.add(n++, "s_AppName");
        parms.add(n++, appName);

        // Set parms for Application Type
        parms.add(n++, "s_AppType");
        parms.add(n++, appType);

        // Set parms for Service Type
        parms.add(n++, "s_SvcType");
        parms.add(n++, svcType);

        // Set parms for Service Name
        parms.add(n++, "s_SvcName");
        parms.add(n++, svcName);

        // Set parms for Identity ( Group ) Realm.
        parms.add(n++, "s_IdentityRealm");
        // The realm DN is read again from the subscriber through the context passed in.
        String gRealm = defaultSubscriber.getDN(gCtx);
        parms.add(n++, gRealm);

        // Generating templateName
        String templateName =
            (new StringBuilder()).append(System.getenv("FND_TOP")).
            append(File.separator).append("admin").append(File.separator).
            append("template").append(File.separator).
            append("AppsOIDRegistration.tmp").toString();

        Util.ldapModify(gCtx, templateName, parms, false);
        logger.info("Subscriptions Created Successfully");

    }

    /**
     * Delete App Privileges.
     *
     * @param gCtx
     * @throws UtilException
     */

    private void deletePrivilege(DirContext gCtx)
            throws UtilException
    {

        // Uses the same name/value layout as createSubscription but only three pairs (application
        // name, type and realm) with the de-registration template. The capacity of 10 is only an
        // initial size.
        int n = 5;
        Vector parms = new Vector(n * 2);

        int i = 0;
        String appType = "EBusiness";
        String appName = (String)reqArgsMap.get("-appname");
        // Set parms for Application Name 
        parms.add(i++, "s_AppName");
        parms.add(i++, appName);

        // Set parms for Application Type
        parms.add(i++, "s_AppType");
        parms.add(i++, appType);

        // Set parms for Identity ( Group ) Realm.
        parms.add(i++, "s_IdentityRealm");
        String gRealm = defaultSubscriber.getDN(gCtx);
        parms.add(i++, gRealm);

        // Generating templateName
        String templateName =
            (new StringBuilder()).append(System.getenv("FND_TOP")).
            append(File.separator).append("admin").append(File.separator).
            append("template").append(File.separator).
            append("AppsOIDDeRegistration.tmp").toString();

        Util.ldapModify(gCtx, templateName, parms, false);
        logger.info("Privilege Deleted Successfully");

    }
    /**
     * 
     * This does the common jobs to be done for registration
     * and de-registration.
     */
    private void validateCommon()
            throws SsoOidException, UtilException
    {
        // contextFile must be read before validateArguments builds DBUtil from it, and parseArgs
        // must run before validateArguments, which reads reqArgsMap.
        logger.info("Passed Args=" + ArgsHandler.stringOfArgs(userArgsMap));

        contextFile = (String)userArgsMap.get("-contextfile");

        //parse input parameters
        parseArgs(userArgsMap);

        //validate arguments
        validateArguments();
    }

    /**
     * Validates the passed arguments and stores the validated values, which
     * are used later by register().
     *
     * @param args
     */

    public void validateRegistration(Map<String, String> args)
            throws SsoOidException, UtilException, NamingException
    {
        // Stores the map, runs the shared parsing and connection setup, then the registration
        // checks. validatedForReg is only set when none of them throws, including the
        // already-registered path.
        userArgsMap = args;
        TXKSTDIO.info("\nBeginning input parameter validation for" +
                      " OID registration.");
        validateCommon();

        isValidRegistration();

        // validation of input parameters completed
        TXKSTDIO.info("Input parameters validation for OID registration " +
                      "completed.");
        validatedForReg = true;
    } // end of call to function public void validateRegistration(Map args)

    /**
     * Write order matters. Containers come first, then the application entry and its group
     * memberships, then the normalized DN read-back, which storeFNDPreferences needs. ACLs,
     * subscription, preferences and provisioning follow, with the ACCOUNTS ACLs last. A failure at
     * any step throws and leaves the earlier steps in place.
     */
    public void register()
            throws UtilException, NamingException, SsoOidException
    {
        // Check if parameters are validated first
        if (!validatedForReg)
        {
            throw new SsoOidException("Object parameters are not validated.");
        }

        // If already registered, no need of further actions
        if (alreadyRegistered) return;

        TXKSTDIO.info("\nBEGIN OID REGISTRATION:");

        TXKSTDIO.
                info("Beginning to register Application and Service containers if necessary.");

        // Creating Application Container
        createAppContainer(ctx);

        // Creating Service Containers, global and for the realm.
        createRootSvcContainer(ctx);

        createSubscriberSvcContainer(ctx);

        TXKSTDIO.
                info("Application and Service containers were created successfully if necessary.");

        // Register application in Oracle Internet Directory
        TXKSTDIO.
                info("Beginning to register application in Oracle Internet Directory.");

        String appName = (String)reqArgsMap.get("-appname");
        String instPass = (String)reqArgsMap.get("-instpass");

        logger.info("Search for App Entity: " +
                    appName +
                    " with the following DN: " +
                    appDN);

        // appDN is checked again because the directory may have changed since validation. If it
        // exists now, registration stops before any entry is written beneath it.
        if (!Util.dnExists(ctx, appDN))
        {
            logger.info("Application " + appName + " is not registered");

            // Create a New OID Entry
            CreateAppInstance(ctx, appDN, appName, instPass);

            // Add appDN as uniquememeber to groups.
            CreateGroupSeeding(ctx, appDN);

            TXKSTDIO.
                    info("Registration of application in Oracle Internet Directory completed successfully.");

            try
            {
                // Reads the orclnormdn attribute of the new entry: the first property set, then
                // its first value. Any failure, including an empty result, is wrapped in a
                // SsoOidException, so preferences are never stored without a USERNAME.
                appNormDN = (String)(Util.ldapSearch(ctx, appDN,
                                                     "objectclass=*",
                                                     0,
                                                     new String[]{
                                                             "orclnormdn"}).getPropertySet(
                        0).getProperty("orclnormdn").getValue(
                        0));
                logger.info("Normalized appDN is: " + appNormDN);
            }
            catch (Exception e)
            {
                logger.log(Level.SEVERE, TXKEnv.getExceptionInfo(e));
                throw new SsoOidException(e.toString());
            }

            // Adding ACLs
            addACLs(ctx);

            // Create Subscription 
            createSubscription(ctx);

            storeFNDPreferences();

            // Provisioning Activities.
            createProvisioning(userArgsMap);

            addACLAccounts(ctx);

            // Make sure the entries are present on the OID Server.
            List entriesFoundOnOIDServer = getEntriesFoundOnOIDServer();
            List requiredEntriesList = getRequiredEntriesList();

            // Only reports here, it does not throw. getRequiredEntriesList returns a fresh list,
            // so removeAll changes only this local copy; for example, if only the root service DN
            // is missing, the message lists just that DN.
            if (entriesFoundOnOIDServer.size() != requiredEntriesList.size())
            {
                requiredEntriesList.removeAll(entriesFoundOnOIDServer);
                StringBuffer msg = new StringBuffer();
                msg.append("OID Registration is not successful.");
                msg.append("\nFollowing entries not found. Please De-register and register again.");

                for (String entry : (List<String>)requiredEntriesList)
                {
                    msg.append("\n");
                    msg.append(entry);
                }
                msg.append("\n");
                TXKSTDIO.info(msg.toString());
            }
            else
            {
                logger.info("All entries found on OID Server.");
                TXKSTDIO.
                        info("Application is now registered successfully with provisioning in Oracle Internet Directory.\n");
            }

        }
        else
        {

            logger.info("Application " + appName + " already exists");
            logger.info("Please choose another Application Name and try again");
            throw new SsoOidException("Can not register an application " +
                                      "which is already registered. \n" +
                                      "Choose a different application name " +
                                      "or de-register this application " +
                                      "before registering.");
        }
    }

    
    /**
     * The ctx and appDN parameters hide the fields with the same names. The entry gets the common
     * name, the orclApplicationEntity object class and the instance password as userpassword. A
     * UtilException from the add is logged and rethrown as SsoOidException.
     */
    private void CreateAppInstance(DirContext ctx, String appDN, String appName,
                                   String instPass)
            throws SsoOidException
    {
        // Create a new OID Entry
        logger.info("Making new Entry. appDN is : " + appDN);

        ModPropertySet props = new ModPropertySet();

        props.addProperty(0, "orclapplicationcommonname",
                          appName);
        props.addProperty(0, "objectclass",
                          "orclApplicationEntity");
        props.addProperty(5, "userpassword",
                          instPass);

        try
        {
            Util.ldapAdd(ctx, appDN, props);
        }
        catch (UtilException e)
        {
            logger.log(Level.SEVERE, TXKEnv.getExceptionInfo(e));
            throw new SsoOidException(e.toString());
        }

        logger.info("Created New OID Entry: " + appDN);
    }

    /**
     * Adds appDN as uniquemember to the existing groups.
     *
     * @param ctx
     */
    private void CreateGroupSeeding(DirContext ctx, String appDN)
            throws SsoOidException
    {
        // Adds appDN as a uniquemember to each of seven fixed groups under the root
        // cn=Groups,cn=OracleContext. A group that does not exist is skipped silently. The first
        // failure throws and leaves the earlier memberships in place.
        logger.info("Adding appDN as uniquememeber to Groups");

        String[] groups = {"OracleDASCreateUser",
            "OracleDASDeleteUser",
            "OracleDASEditUser",
            "OracleDASCreateGroup",
            "OracleDASDeleteGroup",
            "OracleDASEditGroup",
            "Trusted Applications"
        };

        for (int i = 0; i < groups.length; i++)
        {
            String group =
                (new StringBuilder()).append("cn=").append(groups[i]).
                append(",cn=Groups,cn=OracleContext").toString();
            try
            {
                if (Util.dnExists(ctx, group))
                {
                    Util.addUniquemember(ctx, group, appDN);
                }
            }
            catch (UtilException e)
            {
                logger.log(Level.SEVERE, TXKEnv.getExceptionInfo(e));
                throw new SsoOidException(e.toString());
            }
        }

        logger.info("Added appDN " +
                    appDN +
                    " as uniquememeber to Groups Successfully");
    }


    /**
     * Any changes done to the following preferences must be tested to make sure
     * that every process upstream and downstream adjusts to the new changes.
     * Register, De-register, Authenticate, Provisioning etc use these pref.
     *
     */
    private void storeFNDPreferences()
            throws SsoOidException
    {
        // Stores twelve plain values under LDAP_SYNCH, then three password values under LDAP_SYNCH
        // with LDAP_PWD. Each store must return a key set as large as the map it was given, or the
        // method throws. removedFNDPreferences deletes exactly these fifteen names, so any key
        // added here must be added there too.
        Map postMap = new HashMap();

        postMap.put("HOST", (String)reqArgsMap.get("-ldaphost"));
        // DB LDAP Port Number
        postMap.put("PORT", dbLdapPort);

        // Application user DN
        postMap.put("USERNAME", appNormDN);

        postMap.put("appname", (String)reqArgsMap.get("-appname"));

        postMap.put("svcname", (String)reqArgsMap.get("-svcname"));

        postMap.put("distname", (String)reqArgsMap.get("-oidadminuser"));

        postMap.put("dbldapauthlevel",
                    (String)reqArgsMap.get("-dbldapauthlevel"));

        postMap.put("dbldapport", dbLdapPort);

        // At auth level 1 or below this is still the TXK_DEFAULT_dbwalletdir marker, and it is
        // stored as given.
        postMap.put("dbwalletdir", dbWalletDir);

        postMap.put("infradbhost_OID",
                    (String)reqArgsMap.get("-ldaphost"));

        postMap.put("ldapport", (String)reqArgsMap.get("-ldapport"));

        // Set provisioning type
        postMap.put("provisiontype",
                    (String)reqArgsMap.get("-provisiontype"));

        Set set = fndPre.store(postMap, "LDAP_SYNCH", null);

        if (postMap.size() == set.size())
        {
            logger.info("Stored FND Preference : " + set);
        }
        else
        {
            throw new SsoOidException("Could not store FND preferences in" +
                                      " APPS database.");
        }

        // Currently, instpass and epwd are same, so we store both.
        Map fndCached = new HashMap();
        // EPWD and instpass both receive the -instpass value, so the same secret is stored under
        // two names.
        fndCached.put("EPWD", (String)reqArgsMap.get("-instpass"));
        fndCached.put("instpass", (String)reqArgsMap.get("-instpass"));

        fndCached.put("dbwalletpass",
                      (String)reqArgsMap.get("-dbwalletpass"));


        Set fndCachedSet = fndPre.store(fndCached, "LDAP_SYNCH",
                                        "LDAP_PWD");

        if (fndCached.size() == fndCachedSet.size())
        {
            logger.info("Stored Encrypted FND Preference : " + fndCachedSet);
        }
        else
        {
            throw new SsoOidException("Could not store FND preferences in" +
                                      " APPS database.");
        }
    }
    /**
     * @param userArgsMap passed by the user. In the passed map the required
     * variables should be intact.
     *
     * @throws oracle.apps.fnd.txk.ias.SsoOidException if provisioning
     * could not be created.
     */
    private void createProvisioning(Map userArgsMap)
            throws SsoOidException, NamingException, UtilException
    {
        // Passes Provisioning only the user arguments it declares in its own key set, plus the
        // connect string (null without -rdbmsdn) and the realm DN from validation.
        Provisioning tw = new Provisioning();
        tw.create(ArgsHandler.getReqArgs(userArgsMap,
                                         Provisioning.getUserKeySet()),
                  interfaceConnectInfo, defaultRealmDN);
    }

    /**
     * Validates the passed arguments for de-registration.
     *
     * @param userArgsMap passed by the user. In the passed map the required
     * variables should be intact.
     */
    public void validateDeregistration(Map<String, String> userArgsMap)
            throws SsoOidException, UtilException
    {
        // Removes -instpass from the static required map before parsing, so a de-registration
        // without it is not ended by printUsage. The isValidRegistration checks, including wallet
        // and -rdbmsdn, are not run here.
        TXKSTDIO.info("\nBeginning input parameter validation for" +
                      " OID de-registration.");
        this.userArgsMap = userArgsMap;
        // instpass is not required for de-registration.
        reqKeyDescMap.remove("-instpass");
        validateCommon();
        TXKSTDIO.info("Input parameters validation for OID de-registration " +
                      "completed.");
        validatedForDereg = true;
    } // end of call to function public void validateDeregistration(Map args)

    private List<String> getRequiredEntriesList()
    {
        // Builds a new list each call with three DNs: the application entry, the service under the
        // realm, and the service directly under cn=OracleContext. The same DN strings are built
        // again in isServiceNameRegistered and deregister, so they must stay in step.
        List<String> list = new ArrayList<String>();

        // Application DN
        list.add(appDN);

        // Service DN in EBusiness SubScriber space
        String svcName = (String)reqArgsMap.get("-svcname");
        String svcDn =
            (new StringBuilder()).append("cn=").append(svcName).
            append(",cn=EBusiness,cn=Services,cn=OracleContext,").
            append(defaultRealmDN).
            toString();
        list.add(svcDn);

        // Service DN in EBusiness Global Space
        String svcDnNoRealm =
            (new StringBuilder()).append("cn=").append(svcName).
            append(",cn=EBusiness,cn=Services,cn=OracleContext").
            toString();
        list.add(svcDnNoRealm);

        logger.info("Required Entry List:" + list);
        return list;
    }

    /**
     * Return list of DNs found on OID Server from the required DN ie
     * that are used to store registration entries.
     * 
     * @return List of DNs retrieved from OID Server
     * 
     * @throws UtilException when error occurs while searching OID
     */
    private List<String> getEntriesFoundOnOIDServer()
            throws UtilException
    {
        // Keeps the required DNs that exist on the server, in the same order. It is used both as
        // the before-check and as the after-check for register and deregister.
        List<String> found = new ArrayList<String>();
        for (String dn : getRequiredEntriesList())
        {
            if (Util.dnExists(ctx, dn))
            {
                found.add(dn);
            }
        }
        logger.info("Entries found on OID Server: " + found);
        return found;
    }
    
    /**
     * @throws javax.naming.NamingException passed exception from called
     * methods.
     * @throws oracle.ldap.util.UtilException passed exception from called
     * methods.
     */
    public void deregister()
            throws NamingException, UtilException, SsoOidException
    {
        // Check if parameters are validated first
        if (!validatedForDereg)
        {
            throw new SsoOidException("Object parameters are not validated.");
        }

        TXKSTDIO.info("\nBEGIN OID DE-REGISTRATION:");

        // Remove all Provisioning related information before 
        // de-registering application from Oracle Internet Directory.
        deleteProvisioning(userArgsMap);

        TXKSTDIO.
                info("Beginning to de-register this application from Oracle Internet Directory.");
        String appName = (String)reqArgsMap.get("-appname");
        String svcName = (String)reqArgsMap.get("-svcname");

        if (Util.dnExists(ctx, appDN))
        {

            // Remove the uniquememeber from the groups and then 
            // delete the application entry from OID.
            logger.info("Application " + appName + " exists. Removing..");

            // DeleteGroupSeedingAndAppDN returns true or throws, so the "NOT Deleted" branch is
            // only reached if that changes.
            if (DeleteGroupSeedingAndAppDN(ctx, appDN))
            {

                logger.info("App DN: " + appDN + " Deleted");

                TXKSTDIO.
                        info("This application has been de-registered successfully from Oracle Internet Directory.");
            }
            else
            {
                logger.info(appDN + " NOT Deleted");
            }
        }
        else
        {
            logger.info("This application is not registered with " +
                        "Oracle Internet Directory.\n" +
                        "Application Name: " + appDN);

            TXKSTDIO.
                    info("This application is not registered with Oracle Internet Directory.");
        }

        String svcRDn = null;
        try
        {
            // Service
            svcRDn =
                    (new StringBuilder()).append("cn=").append(svcName).append(
                            ",cn=").append("EBusiness").append(
                            ",cn=Services,cn=OracleContext,").append(defaultRealmDN).toString();
            // A NamingException here is logged as a missing DN and processing continues, so a
            // service DN that is already gone does not stop de-registration.
            Util.bulkDelete(ctx, svcRDn, true);
            logger.info("Service DN: " + svcRDn + " deleted.");
        }
        catch (NamingException e)
        {
            logger.info("Service DN: " + svcRDn + " does not exist.");
            logger.log(Level.SEVERE, TXKEnv.getExceptionInfo(e));
        }
        try
        {
            // Service. No Realm form
            svcRDn =
                    (new StringBuilder()).append("cn=").append(svcName).append(
                            ",cn=").append("EBusiness").append(
                            ",cn=Services,cn=OracleContext").toString();
            Util.bulkDelete(ctx, svcRDn, true);
            logger.info("Service DN: " + svcRDn + " deleted.");

        }
        catch (NamingException e)
        {
            logger.info("Service DN: " + svcRDn + " does not exist.");
            logger.log(Level.SEVERE, TXKEnv.getExceptionInfo(e));
        }

        try
        {
            deletePrivilege(ctx);
        }
        catch (UtilException e)
        {
            logger.log(Level.SEVERE, "While deleting Privilege\n" +
                                     TXKEnv.getExceptionInfo(e));
        }


        // Remove FND preferences
        removedFNDPreferences(fndPre);
        // Remove Old 11i FND preferences
        remove11iFNDPreferences(fndPre);


        // After a complete clean-up none of the three required DNs should remain; any that do are
        // listed but do not cause an exception.
        List entriesFoundOnOIDServer = getEntriesFoundOnOIDServer();

        if (entriesFoundOnOIDServer.size() > 0)
        {
            StringBuffer msg = new StringBuffer();
            msg.append("OID De-registration is not successful.");
            msg.append("\nRemove following entries manually or De-register OID again.");

            for (String entry : (List<String>)entriesFoundOnOIDServer)
            {
                msg.append("\n");
                msg.append(entry);
            }
            msg.append("\n");
            TXKSTDIO.info(msg.toString());
        }
        else
        {
            logger.info("No Entries found on OID Server.");
        }
        TXKSTDIO.info("OID DE-REGISTRATION COMPLETED.\n");

    }

    /**
     * Removes appDN as uniquemember from the groups and deletes appDN.
     *
     * @param ctx
     */
    private boolean DeleteGroupSeedingAndAppDN(DirContext ctx, String appDN)
            throws UtilException, SsoOidException
    {

        // Finds every group under cn=groups,cn=oraclecontext whose uniquemember equals appDN and
        // removes that membership, then deletes appDN. A failure in either step throws a
        // SsoOidException. status is only set to false just before such a throw, so the method
        // returns true whenever it returns.
        logger.info("Removing appDN as uniquememeber from Groups");

        String gSearchBase = "cn=groups,cn=oraclecontext";
        String gSearchFilter = "uniquemember=" + appDN;
        String[] attrs = { "dn" };

        String[] dn =
            Util.ldapSearch(ctx, gSearchBase, gSearchFilter, 1,
                            attrs).getDns();

        try
        {
            Util.removeUniquemember(ctx, dn, appDN);
        }
        catch (UtilException e)
        {
            logger.log(Level.SEVERE, TXKEnv.getExceptionInfo(e));
            throw new SsoOidException(e.toString());
        }
        logger.info("Removed appDN as uniquememeber from Groups Sucessfully");

        boolean status = true;

        try
        {
            Util.bulkDelete(ctx, appDN, true);
        }
        catch (NamingException e)
        {
            status = false;
            logger.info("App DN: " + appDN + " does not exist.");
            logger.log(Level.SEVERE, TXKEnv.getExceptionInfo(e));
            throw new SsoOidException(e.toString());
        }
        return status;
    }

    /**
     * @param userArgsMap passed by the user. In the passed map the required
     * variables should be intact.
     *
     * @throws oracle.apps.fnd.txk.ias.SsoOidException if provisioning
     * could not be deleted.
     */
    private void deleteProvisioning(Map userArgsMap)
            throws SsoOidException, NamingException, UtilException
    {
        Provisioning tw = new Provisioning();
        tw.delete(ArgsHandler.getReqArgs(userArgsMap,
                                         Provisioning.getUserKeySet()
                                        )
                 );
        return;
    }

    // Remove fnd preferences here.
    public static void removedFNDPreferences(FNDPreferences fndPre)
            throws SsoOidException
    {
        // Deletes the fifteen LDAP_SYNCH preference names that storeFNDPreferences writes,
        // counting both the plain and the password entries. It succeeds only when the returned set
        // has as many entries as were requested. It is public and static, so it only needs an
        // FNDPreferences object, not a validated instance.
        TXKSTDIO.info("Removing OID References Started.");
        Set pre = new HashSet();

        pre.add("HOST");
        pre.add("PORT");
        pre.add("USERNAME");
        pre.add("instpass");
        pre.add("appname");
        pre.add("svcname");
        pre.add("dbwalletdir");

        pre.add("dbwalletpass");
        pre.add("dbldapauthlevel");

        pre.add("distname");

        pre.add("dbldapport");

        pre.add("EPWD");

        // Extended preferences
        pre.add("infradbhost_OID");
        pre.add("ldapport");
        pre.add("provisiontype");

        Set set = fndPre.remove(pre, "LDAP_SYNCH");

        if (pre.size() == set.size())
        {
            logger.info("Removed FND Preference : " + set);
            TXKSTDIO.info("Removing OID References Completed Successfully.");
        }
        else
        {
            throw new SsoOidException("Could not remove FND preferences " +
                                      "from APPS database.");
        }
    }


    // Remove Old 11i fnd preferences here.
    public static void remove11iFNDPreferences(FNDPreferences fndPre)
            throws SsoOidException
    {
        // Clears nine older preference names under LDAP_SYNCH, using the same rule that the
        // returned set must be as large as the requested one.
        Set pre = new HashSet();

        pre.add("WALLET_PWD");
        pre.add("apptype");
        pre.add("infraconnstr");
        pre.add("infradbhost_SSO");
        pre.add("infradbport");
        pre.add("infradbsid");
        pre.add("ldapauthlevel");
        pre.add("svctype");
        pre.add("walletdir");

        logger.info("If exists removing 11i preference " + pre);

        Set set = fndPre.remove(pre, "LDAP_SYNCH");

        if (pre.size() == set.size())
        {
            logger.info("Removed 11i FND Preference : " + set);
        }
        else
        {
            throw new SsoOidException("Could not remove FND preferences " +
                                      "from APPS database.");
        }
    }

    /**
     * AddACL Information to the appDN
     * @param ctx
     */
    private void addACLs(DirContext ctx)
            throws SsoOidException
    {
        // Adds three orclaci values and the trusted-application group reference to appDN in one
        // modify, so they succeed or fail together. The realm-level ACLs are then added through
        // addACLOracleContext. A failure is rethrown as SsoOidException.
        ModPropertySet props = new ModPropertySet();
        String comRef = null;
        comRef =
                "access to entry by group=" + "\"cn=odisgroup,cn=DIPAdmins,cn=Directory Integration Platform,cn=Products,cn=OracleContext\" (browse,proxy)";
        props.addProperty(5, "orclaci", comRef);

        comRef =
                "access to entry by group=" + "\"cn=odisgroup,cn=odi,cn=oracle internet directory\" (add,browse,delete,proxy)";
        props.addProperty(5, "orclaci", comRef);

        comRef =
                "access to attr=(orclGuid) by group=" + "\"cn=odisgroup,cn=DIPAdmins,cn=Directory Integration Platform,cn=Products,cn=OracleContext\" (search)";
        props.addProperty(5, "orclaci", comRef);

        comRef =
                "cn=Trusted Applications" + ",cn=Groups,cn=OracleContext";
        props.addProperty(5, "orcltrustedapplicationgroup",
                          comRef);


        try
        {
            Util.ldapModify(ctx, appDN, props);
            TXKEnv.getThreadLogger().info("Access Lists Modified");
        }
        catch (UtilException e)
        {
            logger.log(Level.SEVERE, TXKEnv.getExceptionInfo(e));
            throw new SsoOidException(e.toString());
        }

        addACLOracleContext(ctx);
    }

    /**
     * Runs two separate modifies on cn=Products,cn=OracleContext,<realm>, each adding one orclaci:
     * one for read and search on the listed application-entity attributes, one for browsing
     * application entities. Keeping them apart means an already-present first ACI does not stop
     * the second from being added.
     */
    private void addACLOracleContext(DirContext ctx)
            throws SsoOidException
    {
        {
            ModPropertySet props = new ModPropertySet();


            String jaznAdminGroup =
                "cn=JAZNAdminGroup,cn=Groups,cn=JAZNContext,cn=Products,cn=OracleContext";

            String accountsDn =
                (new StringBuilder()).append("cn=Products,cn=OracleContext,").
                append(defaultRealmDN).toString();

            // jazn groups will be able to read non password attributes.

            String comRef1 =
                "access to attr=(authpassword,objectclass,orcltrustedapplicationgroup)" +
                " filter=(objectclass=orclapplicationentity)" +
                " by group=\"" + jaznAdminGroup +
                "\" (search,read,nowrite)";
            props.addProperty(5, "orclaci", comRef1);

            try
            {
                Util.ldapModify(ctx, accountsDn, props);
                TXKEnv.getThreadLogger().info("Access Lists for authpassword" +
                                              " at " + accountsDn +
                                              "  Modified");
            }
            catch (UtilException e)
            {
                // LDAP result code 20 (attribute or value exists) means this ACI is already on the
                // entry, for example from an earlier registration. It is logged and skipped so
                // that a re-registration does not fail here, while any other code aborts.
                if (e.getLDAPErrorCode() == 20)
                {
                    TXKEnv.getThreadLogger().info("Access Lists modification" +
                                                  " for authpassword at " +
                                                  accountsDn +
                                                  " ignored." +
                                                  " It might exist already. ");
                }
                else
                {
                    logger.log(Level.SEVERE, TXKEnv.getExceptionInfo(e));
                    throw new SsoOidException(e.toString());
                }
            }
        }

        {
            // This will add ACLs to the application entity section

            ModPropertySet props = new ModPropertySet();

            String jaznAdminGroup =
                "cn=JAZNAdminGroup,cn=Groups,cn=JAZNContext,cn=Products,cn=OracleContext";

            String accountsDn =
                (new StringBuilder()).append("cn=Products,cn=OracleContext,").
                append(defaultRealmDN).toString();

            // jazn groups will be able to browse application entity without
            // updating.

            String comRef1 =
                "access to entry filter=(objectclass=orclapplicationentity)" +
                " by group=\"" + jaznAdminGroup +
                "\" (browse, noadd, nodelete, noproxy)";
            props.addProperty(5, "orclaci", comRef1);

            try
            {
                Util.ldapModify(ctx, accountsDn, props);
                TXKEnv.getThreadLogger().info("Access Lists for application" +
                                              " entity at " + accountsDn +
                                              "  Modified");
            }
            catch (UtilException e)
            {
                if (e.getLDAPErrorCode() == 20)
                {
                    TXKEnv.getThreadLogger().info("Access Lists modification" +
                                                  " for application enitty" +
                                                  " at " + accountsDn +
                                                  " ignored." +
                                                  " It might exist already. ");
                }
                else
                {
                    logger.log(Level.SEVERE, TXKEnv.getExceptionInfo(e));
                    throw new SsoOidException(e.toString());
                }
            }

        }
    }


    /**
     * Adds two ACIs, for browsing the entry and for reading and searching all attributes, to the
     * cn=ACCOUNTS entry in the application's subscription data beneath appDN. Each modify runs on
     * its own and treats result code 20 as already present, like addACLOracleContext.
     */
    private void addACLAccounts(DirContext ctx)
            throws SsoOidException
    {

        {
            String comRef = null;

            ModPropertySet props = new ModPropertySet();
            String accountsDn =
                (new StringBuilder()).append(
                        "cn=ACCOUNTS,cn=subscription_data,cn=subscriptions,").
                append("orclApplicationCommonName=").
                append((String)reqArgsMap.get("-appname")).
                append(",cn=").append("EBusiness").
                append(",cn=Products,cn=OracleContext,").
                append(defaultRealmDN).toString();


            comRef =
                    "access to entry by group=" +
                    "\"cn=Common Group Attributes,cn=Groups,cn=OracleContext\"" +
                    " (browse)";
            props.addProperty(5, "orclaci", comRef);

            try
            {
                Util.ldapModify(ctx, accountsDn, props);
                TXKEnv.getThreadLogger().info("Access Lists for ACCOUNTS" +
                                              " (browse) at " + accountsDn +
                                              "  Modified");
            }
            catch (UtilException e)
            {
                if (e.getLDAPErrorCode() == 20)
                {
                    TXKEnv.getThreadLogger().info("Access Lists modification" +
                                                  " for ACCOUNTS (browse)" +
                                                  " at " + accountsDn +
                                                  " ignored." +
                                                  " It might exist already. ");
                }
                else
                {
                    logger.log(Level.SEVERE, TXKEnv.getExceptionInfo(e));
                    throw new SsoOidException(e.toString());
                }
            }
        }

        // Read attribute also associated with.
        {
            String comRef = null;

            ModPropertySet props = new ModPropertySet();
            String accountsDn =
                (new StringBuilder()).append(
                        "cn=ACCOUNTS,cn=subscription_data,cn=subscriptions,").
                append("orclApplicationCommonName=").
                append((String)reqArgsMap.get("-appname")).
                append(",cn=").append("EBusiness").
                append(",cn=Products,cn=OracleContext,").
                append(defaultRealmDN).toString();


            comRef =
                    "access to attr=(*) by group=" +
                    "\"cn=Common Group Attributes,cn=Groups,cn=OracleContext\"" +
                    " (read,search)";
            props.addProperty(5, "orclaci", comRef);

            try
            {
                Util.ldapModify(ctx, accountsDn, props);
                TXKEnv.getThreadLogger().info("Access Lists for ACCOUNTS" +
                                              " (read,search) at " + accountsDn +
                                              "  Modified");
            }
            catch (UtilException e)
            {
                if (e.getLDAPErrorCode() == 20)
                {
                    TXKEnv.getThreadLogger().info("Access Lists modification" +
                                                  " for ACCOUNTS (read,search)" +
                                                  " at " + accountsDn +
                                                  " ignored." +
                                                  " It might exist already. ");
                }
                else
                {
                    logger.log(Level.SEVERE, TXKEnv.getExceptionInfo(e));
                    throw new SsoOidException(e.toString());
                }
            }
        }
    }


    public static void main(String[] args)
    {
        Map argsMap = null;

        // ArgsHandler turns the command-line words into a key/value map, and that same map is used
        // both to choose the mode and as the user arguments.
        argsMap = ArgsHandler.getArgsMap(args);
        Instance instReg = new Instance();

        String option = "";
        try
        {
            // Registration is tested first and the comparison ignores case, so if both
            // -registeroid=yes and -deregisteroid=yes are given, only registration runs.
            option = (String)argsMap.get("-registeroid");
            // yes or no

            if (("yes").equalsIgnoreCase(option))
            {
                instReg.validateRegistration(argsMap);
                instReg.register();
            }
            else if (("yes").equalsIgnoreCase((String)argsMap.get(
                    "-deregisteroid")))
            {
                instReg.validateDeregistration(argsMap);
                instReg.deregister();
            }
            else
            {
                // Without either flag set to yes, printUsage prints the usage text and ends the
                // process.
                instReg.printUsage("Incorrect Usage");
            }
        }
        catch (SsoOidException e)
        {
            // Each failure type is handed to TXKSTDIO for reporting. The final Throwable catch
            // also covers errors that are not exceptions.
            TXKSTDIO.exception(e);
        }
        catch (UtilException e)
        {
            TXKSTDIO.exception(e);
        }
        catch (NamingException e)
        {
            TXKSTDIO.exception(e);
        }
        catch (Exception e)
        {
            TXKSTDIO.exception(e);
        }
        catch (Throwable e)
        {
            TXKSTDIO.throwable(e);
        }
    } // END OF public static void main(String[] args)
} // END OF public class Instance
