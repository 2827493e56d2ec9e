package oracle.apps.fnd.txk.ias.config;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.naming.NamingException;
import javax.naming.directory.DirContext;
import javax.naming.directory.SearchControls;

import oracle.apps.fnd.txk.ias.ArgsHandler;
import oracle.apps.fnd.txk.ias.DBUtil;
import oracle.apps.fnd.txk.ias.FNDPreferences;
import oracle.apps.fnd.txk.ias.SsoOidException;
import oracle.apps.fnd.txk.ias.TXKSTDIO;
import oracle.apps.fnd.txk.util.TXKEnv;
import oracle.ldap.util.Util;
import oracle.ldap.util.UtilException;

/**
 * This is the starting point for IAS Instance registering into OID and 10G SSO.
 */
public class Instance
{
    public static final String RCS_ID =
        "$Header: Instance.java 120.17 2010/07/27 15:48:55 builduser ship $";

    /**
     * Preamble used for FND Preference Name to store hostname, whose value indicates
     * Node Registration/Deregistration status with SSO
     */
    public static final String TXK_SSO_HOST = "TXK_SSO_HOST_";

    /**
     * Code used for FND Preference Value, which indicates Registeration failed
     */
    public static final String REG_CODE = "R";

    private static Logger logger = null;

    /** Description Holder for Registration request */
    private static Map<String, String> reqKeyDescMapReg =
        new HashMap<String, String>();

    /** Set holding User Arguments for Registration request*/
    private static Set<String> userKeySetReg;

    /** Mapping holding required attributes for Registration request */
    private static Map<String, String> reqKeyCtxMapReg;

    /** Mapping holding default values for Registration request */
    private static Map<String, String> reqKeyDefMapReg;

    /** Description Holder for De-Registration request */
    private static Map<String, String> reqKeyDescMapDereg =
        new HashMap<String, String>();

    /** Set holding User Arguments for De-Registration request*/
    private static Set<String> userKeySetDereg;

    /** Mapping holding required attributes for De-Registration request */
    private static Map<String, String> reqKeyCtxMapDereg;

    /** Required Arguments Mapping */
    private Map<String, String> reqArgsMap = new HashMap<String, String>();

    /** Flag is true if parameters are validated for Registration */
    private boolean validatedForReg = false;

    /** Flag is true if parameters are validated for De-Registeration */
    private boolean validatedForDereg = false;

    /** Flag is true if instance is already registered */
    private boolean alreadyRegistered = false;

    /** Flag is false if no instance preferences are found in DB */
    private static boolean registered = true;

    /** Name of the Instance */
    private String instanceName = null;

    /** Dicrectory Context of OID Host */
    private DirContext dirCtx = null;

    /** Hostname of Infrastructure Database Host */
    private String infraDbHost = null;

    /** Main port of OID */
    private String ldapPort = null;

    /** Hold Argument's for Infrastructure APIs */
    private String [] infraArgs = null;

    /** First parameter for infrastructure API */
    private String infraFirst = "e";

    private ArgsHandler ah = null;

    private DBUtil dbUtil = null;

    private FNDPreferences fndPre = null;

    private Map<String, String> retrievedPrefs = null;

    private String appsPassword = null;

    private String contextFile = null;

    /**
     * Flag is set to true when OID is version 11 and has no SSO database,
     * i.e. OID is configured without special infrastructure database.
     */
    private boolean oidWithoutInfraDB = false;

    static
    {
        // For Registeration
        reqKeyDescMapReg.put("-f", "-propertiesfile");
        reqKeyDescMapReg.put("-h", "-infradbhost");
        reqKeyDescMapReg.put("-p", "-ldapport");
        reqKeyDescMapReg.put("-u", "-oidadminuser");
        reqKeyDescMapReg.put("-w", "-oidadminuserpass");
        reqKeyDescMapReg.put("-o", "-oraclehome");
        reqKeyDescMapReg.put("-m", "-instancename");
        reqKeyDescMapReg.put("-infra", "-infra");
        reqKeyDescMapReg.put("-sslp", "-ldapportssl");
        reqKeyDescMapReg.put("-sslf", "-sslf");
        reqKeyDescMapReg.put("-a", "-apacheport");
        reqKeyDescMapReg.put("-i", "-i");
        reqKeyDescMapReg.put("-appspass", "-appspass");

        //Add user keys for validation check
        userKeySetReg = new HashSet<String>();
        // The user key set holds the long option names, the values of this map, which are the
        // names users type.
        for (Map.Entry<String, String> e : reqKeyDescMapReg.entrySet())
        {
          userKeySetReg.add(e.getValue());
        }

        // "-appspass" is already among the values added above, so this adds nothing new to the
        // set.
        userKeySetReg.add("-appspass");
        userKeySetReg.add("-contextfile");
        userKeySetReg.add("-registerinstance");

        // Add defaults for few parameters
        reqKeyCtxMapReg = new HashMap<String, String>();
        // Values in %name% form are handed to ArgsHandler as context-based defaults for the short
        // keys.
        reqKeyCtxMapReg.put("-f", "%s_ora_config_home%" +
                            "/10.1.3/config/j2ee_instance_jazn.properties");

        reqKeyCtxMapReg.put("-o", "%s_ora_config_home%/10.1.3");
        reqKeyCtxMapReg.put("-m", "%s_dbGlnam%.%s_dbdomain%");
        reqKeyCtxMapReg.put("-a", "%s_webport%");

        reqKeyDefMapReg = new HashMap<String, String>();
        reqKeyDefMapReg.put("-sslf", "false");
        // "null" is the four-letter string, not a Java null. constructInfraArgs replaces it with
        // NOINFRADB when OID has no infrastructure database.
        reqKeyDefMapReg.put("-infra", "null");
        reqKeyDefMapReg.put("-i", "core");

        // For De-registration
        reqKeyDescMapDereg.put("-f", "-propertiesfile");
        reqKeyDescMapDereg.put("-o", "-oraclehome");
        reqKeyDescMapDereg.put("-u", "-oidadminuser");
        reqKeyDescMapDereg.put("-w", "-oidadminuserpass");
        reqKeyDescMapDereg.put("-a", "-apacheport");
        reqKeyDescMapDereg.put("-appspass", "-appspass");

        // Add user keys for validation check
        userKeySetDereg = new HashSet<String>();
        for (Map.Entry<String, String> e : reqKeyDescMapDereg.entrySet())
        {
          userKeySetDereg.add(e.getValue());
        }

        userKeySetDereg.add("-appspass");
        userKeySetDereg.add("-contextfile");
        userKeySetDereg.add("-deregisterinstance");

        // Add defaults for few parameters
        reqKeyCtxMapDereg = new HashMap<String, String>();
        // De-registration sets no reqKeyDefMap, so -sslf, -infra and -i never get defaults there.
        reqKeyCtxMapDereg.put("-f",
               "%s_ora_config_home%/10.1.3/deconfig/deconfig_instance_registration.properties");
        reqKeyCtxMapDereg.put("-o", "%s_ora_config_home%/10.1.3");
        reqKeyCtxMapDereg.put("-a", "%s_webport%");

        // Set up logging
        logger = TXKEnv.create(
                 TXKEnv.getThreadEnv().getOptionalProperty("oracle." +
                 "apps.fnd.txk.ias.logfile")).getLogger();
        // Environment details are logged once, when the class loads, before any argument handling.
        TXKSTDIO.logEnvDetails();
    }

    /**
     * Returns the names of the configuration properties in
     * $ORACLE_CONFIG_HOME/config/ias.properties that are kept as FND preferences.
     */
    private static Set<String> getIasPropertiesSet()
    {
        // These eight names must match keys in ias.properties exactly. The retrieve, store and
        // remove calls check completeness by comparing against this set's size.
        Set<String> iasPropertiesSet = new HashSet<String>();
        iasPropertiesSet.add("IASname");
        iasPropertiesSet.add("IASpassword");
        iasPropertiesSet.add("InfrastructureUse");
        iasPropertiesSet.add("SSLOnly");
        iasPropertiesSet.add("OIDhost");
        iasPropertiesSet.add("OIDport");
        iasPropertiesSet.add("OIDsslport");
        iasPropertiesSet.add("InfrastructureDBCommonName");

        return iasPropertiesSet;
    }

    /**
     * Print correct usage and print the invalid argument within message.
     * If parameter is not null, prints the message then Correct usage and exit
     * @param [IN] message
     */
    private void printUsage(final String message)
    {
        if (message != null)
        {
            TXKSTDIO.info(message);
        }

        TXKSTDIO.info("Correct Usage is:\n" +
                      "java oracle.apps.fnd.txk.ias.config.Instance " +
                      "-registerinstance=Yes " +
                      "-oidadminuser=<cn=orcladmin> " +
                      "-oidadminuserpass=<orcl admin credentials> " +
                      "-infradbhost=<infra hostname> " +
                      "-ldapport=<ldap port for infra instance> " +
                      "-ldapportssl=<ssl port for ldap for infra instance> " +
                      "-contextfile=<real path of context file>\n\n" +
                      "OR\n\n" +
                      "java oracle.apps.fnd.txk.ias.config.Instance " +
                      "-deregisterinstance=yes " +
                      "-oidadminuser=<cn=orcladmin> " +
                      "-oidadminuserpass=<ORCL admin credentials> " +
                      "-contextfile=<real path of context file>");
        // This always exits with status 1. Callers never continue after printUsage, so the checks
        // that follow assume the earlier ones passed.
        System.exit(1);
    }

    /**
     * Register Parsing.
     * Do all basic parsing and validations
     * @param [IN] map
     */
    private void parseArgsReg(final Map<String, String> map) throws SsoOidException
    {
        ah = new ArgsHandler();
        ah.setUserKeySet(userKeySetReg);
        ah.setReqKeyCtxMap(reqKeyCtxMapReg);
        ah.setReqKeyDescMap(reqKeyDescMapReg);
        ah.setReqKeyDefMap(reqKeyDefMapReg);
        ah.parseArgs(map);

        Map<String, String> unknownArgsMap = ah.getUnknownArgsMap();

        // Unknown arguments are reported before missing ones, and the process exits on the first
        // kind found.
        if (unknownArgsMap.size() > 0)
        {
            printUsage("Unknown Arguments: " + unknownArgsMap);
        }

        Set<String> missedSet = ah.getMissedUserArgsSet();

        if (missedSet.size() > 0)
        {
            printUsage("Required Argument " + missedSet + " Missed");
        }

        reqArgsMap = ah.getReqArgsMap();
        // The context file and the apps password come from the raw argument map, not from
        // reqArgsMap.
        contextFile = map.get("-contextfile");
        appsPassword = map.get("-appspass");

        validateArguments();
    }

    private void validateArguments() throws SsoOidException
    {
        // The DB is checked before any LDAP work. fndPre depends on this dbUtil and is used by
        // every later step.
        dbUtil = new DBUtil(contextFile, appsPassword);
        dbUtil.isValidDB();
        fndPre = new FNDPreferences(dbUtil);
    }

    /**
     * Register Parsing.
     * Validate ports and LDAP connections, and check whether the
     * instance is already registered
     * @param [IN] map
     * @throws SsoOidException
     *
     */
    private void validateArgsReg(final Map<String, String> map) throws SsoOidException
    {
        String infraDbHostName = map.get("-infradbhost");
        String ldapPort = map.get("-ldapport");
        String ldapPortSsl = map.get("-ldapportssl");
        String oidAdminUser = map.get("-oidadminuser");
        String oidAdminUserPass = map.get("-oidadminuserpass");

        DirContext ctx = null;

        try
        {
            // The parsed value is discarded; this only rejects non-numeric ports. A missing
            // argument (null) also throws NumberFormatException and gets the same message.
            Integer.parseInt(ldapPort);
        }
        catch (NumberFormatException e)
        {
          logger.log(Level.SEVERE, TXKEnv.getExceptionInfo(e));
          throw new SsoOidException("Invalid value for -ldapport is " +
                                    ldapPort);
        }

        try
        {
            Integer.parseInt(ldapPortSsl);
        }
        catch (NumberFormatException e)
        {
          logger.log(Level.SEVERE, TXKEnv.getExceptionInfo(e));
          throw new SsoOidException("Invalid value for -ldapportssl is " +
                                    ldapPortSsl);
        }

        try
        {
            // 0 requests a non SSL connection
            ctx = oracle.apps.fnd.txk.ias.oid.Instance.getLdapConnection(
                  infraDbHostName, ldapPort, oidAdminUser,
                  oidAdminUserPass, 0);
            logger.info("NON SSL LDAP Connection established using " +
                        infraDbHostName + ":" + ldapPort);
        }
        catch (NamingException e)
        {
          logger.log(Level.SEVERE, "Failed to get NON SSL LDAP Connection using " +
                     infraDbHostName + ":" + ldapPort);

          logger.log(Level.SEVERE, TXKEnv.getExceptionInfo(e));
          String excStr = e.toString();
          // toString of a NamingException is "ClassName: message", so everything after the first
          // colon is kept. For example, "javax.naming.CommunicationException: host:389" becomes "
          // host:389". With no colon, indexOf gives -1 and the whole string is kept.
          throw new SsoOidException("Unable to open Simple(No SSL) connection" +
                                    " with Infra DB Host. " +
                                    excStr.substring(excStr.indexOf(":") + 1));
        }

        // This SSL connection only proves the SSL port answers with these credentials. Its context
        // is discarded, and all later lookups use the non-SSL ctx.
        try
        {
            // 1 requests an SSL connection
            oracle.apps.fnd.txk.ias.oid.Instance.getLdapConnection(
                  infraDbHostName, ldapPortSsl, oidAdminUser,
                  oidAdminUserPass, 1);
            logger.info("SSL LDAP Connection established using " +
                        infraDbHostName + ":" + ldapPortSsl);
        }
        catch (NamingException e)
        {
          logger.log(Level.SEVERE, "Failed to get SSL LDAP Connection using " +
                     infraDbHostName + ":" + ldapPortSsl);

          logger.log(Level.SEVERE, TXKEnv.getExceptionInfo(e));
          String excStr = e.toString();
          throw new SsoOidException("Unable to open SSL connection with Infra" +
                                    " DB Host. " +
                                    excStr.substring(excStr.indexOf(":") + 1));
        }

        // Check if OID version is 11 and SSO DB is not registered
        if (this.getOIDVersion(ctx).startsWith("11") &&
            !this.checkSSODBExists(ctx)) oidWithoutInfraDB = true;

        // The OID version test just above runs on ctx and sets oidWithoutInfraDB. It must happen
        // before register, because constructInfraArgs and storeFNDPreference read that flag.
        try
        {
            String instanceName = reqArgsMap.get("-m");

            String instDn = "orclApplicationCommonName=" + instanceName + "," +
                            "cn=IAS Instances,cn=IAS,cn=Products,cn=OracleContext";

            boolean instanceExists = Util.dnExists(ctx, instDn);

            if (instanceExists)
            {
                logger.info(instDn + " exists on the server");
                retrievedPrefs = fndPre.retrieve(getIasPropertiesSet(),
                                                 "LDAP_SYNCH",
                                                 null);

                // There are three outcomes. Preferences that match ias.properties mean
                // registration is skipped. Preferences that differ lead on to register. No
                // preferences means the OID entry is removed first.
                if (retrievedPrefs.size() != 0)
                {
                    // Preferences is either in sync or out of sync with ias.properties
                    if (isIasPropertiesMatching(retrievedPrefs))
                    {
                        TXKSTDIO.info("*** ALERT: This Oracle Home " +
                                      "Instance is already registered. Oracle Home " +
                                      "Instance Registration will be skipped.");
                        alreadyRegistered = true;
                    }
                    else
                    {
                        alreadyRegistered = false;
                    }
                }
                else
                {
                    // No preferences in DB: purge the entry from OID and continue
                    logger.info("No preferences found in Database. " +
                                instDn + " is dangling entry ");
                    // An OID entry with no matching DB preferences is deleted so that register can
                    // create it anew. This also covers a run where infrastructure registration
                    // succeeded but storing the preferences failed.
                    Util.bulkDelete(ctx, instDn, true);
                    logger.info("Dangling entry: " + instDn + " removed");

                    // Continue further
                    alreadyRegistered = false;
                }
            }
            else
            {
                logger.info("Instance: " + instDn + " will be registered");
                alreadyRegistered = false;
            }
        }
        catch (UtilException e)
        {
          logger.log(Level.SEVERE, TXKEnv.getExceptionInfo(e));
          String excStr = e.toString();
          throw new SsoOidException(excStr.substring(excStr.indexOf(":") + 1));
        }
        catch (NamingException e)
        {
          logger.log(Level.SEVERE, TXKEnv.getExceptionInfo(e));
          String excStr = e.toString();
          throw new SsoOidException(excStr.substring(excStr.indexOf(":") + 1));
        }
    }

    /**
     * DeRegister Parsing
     * Do all validations with ias.properties file
     * @param [IN] map
     * @throws SsoOidException
     *
     */
    private void validateArgsDereg(final Map<String, String> map) throws SsoOidException
    {
        Properties iasProp = new Properties();
        // If ORACLE_CONFIG_HOME is unset, string concatenation makes the path begin with "null",
        // and the load fails with an IOException.
        String oraConfigHome = System.getenv("ORACLE_CONFIG_HOME");
        String iasPropPath = oraConfigHome + File.separator + "config" +
                             File.separator + "ias.properties";

        try
        {
            FileInputStream iasPropStream = new FileInputStream(iasPropPath);
            iasProp.load(iasPropStream);
        }
        catch (IOException ioe)
        {
          logger.log(Level.SEVERE, TXKEnv.getExceptionInfo(ioe));
          throw new SsoOidException("Oracle Home Instance could not be de-registered successfully.\n");
        }

         //Assign variables required from ias.properties
        this.infraDbHost = iasProp.getProperty("OIDhost");
        // During de-registration the OID host, port and instance name come from ias.properties,
        // not from the command line. The port must still parse as an integer.
        this.ldapPort = iasProp.getProperty("OIDport");
        this.instanceName = iasProp.getProperty("IASname");

        String oidAdminUser = map.get("-oidadminuser");
        String oidAdminUserPass = map.get("-oidadminuserpass");

        try
        {
            Integer.parseInt(this.ldapPort);
        }
        catch (NumberFormatException e)
        {
          logger.log(Level.SEVERE, TXKEnv.getExceptionInfo(e));
          throw new SsoOidException("Invalid value for -ldapport is " +
                                    this.ldapPort);
        }

        try
        {
            // 0 requests a non SSL connection
            dirCtx = oracle.apps.fnd.txk.ias.oid.Instance.getLdapConnection(
                  infraDbHost, ldapPort, oidAdminUser,
                  oidAdminUserPass, 0);
            logger.info("NON SSL LDAP Connection established!");
        }
        catch (NamingException e)
        {
          logger.log(Level.SEVERE, TXKEnv.getExceptionInfo(e));
          String excStr = e.toString();
          throw new SsoOidException("Unable to open Simple(No SSL) connection" +
                                    " with Infra DB Host. " +
                                    excStr.substring(excStr.indexOf(":") + 1));
        }
   }

   /**
    * Returns Boolean indicating whether Oracle Home Instance is present on infrastructure host or not
    * @return boolean
    */
   private boolean isInstanceRegistered() throws SsoOidException
   {
       try
       {
           // The DN has the same form as the one used in validateArgsReg, so an entry created by
           // registration is found here.
           String instDn = "orclApplicationCommonName=" + this.instanceName +
                           "," + "cn=IAS Instances,cn=IAS,cn=Products," +
                           "cn=OracleContext";

           boolean instanceExists = Util.dnExists(dirCtx, instDn);

           if (instanceExists)
           {
               logger.info("Instance: " + instDn + " exists");
               return true;
           }
           else
           {
               logger.info("Instance: " + instDn + " does not exists");
               TXKSTDIO.info("This Oracle Home Instance is not registered" +
                             " with " + this.infraDbHost);
               return false;
           }
        }
        catch (UtilException e)
        {
          logger.log(Level.SEVERE, TXKEnv.getExceptionInfo(e));
          String excStr = e.toString();
          throw new SsoOidException(excStr.substring(excStr.indexOf(":") + 1));
        }
   }


    /**
     * DeRegister Parsing
     * Do all basic parsing and validations
     * @param map
     * @throws SsoOidException
     */
    private void parseArgsDereg(final Map<String, String> map) throws SsoOidException
    {
        ArgsHandler argsHandler = new ArgsHandler();
        argsHandler.setUserKeySet(userKeySetDereg);
        argsHandler.setReqKeyCtxMap(reqKeyCtxMapDereg);
        argsHandler.setReqKeyDescMap(reqKeyDescMapDereg);
        argsHandler.parseArgs(map);

        Map<String, String> unknownArgsMap = argsHandler.getUnknownArgsMap();

        if (unknownArgsMap.size() > 0)
        {
            printUsage("Unknown Arguments " + unknownArgsMap);
        }

        Set<String> missedSet = argsHandler.getMissedUserArgsSet();

        if (missedSet.size() > 0)
        {
            printUsage("Required Argument " + missedSet + " Missed");
        }

        reqArgsMap = argsHandler.getReqArgsMap();
        contextFile = map.get("-contextfile");
        appsPassword = map.get("-appspass");

        validateArguments();
    }

    /**
     * Construct Argumnent's for Infrastructure's API
     */
    private void constructInfraArgs()
    {
        List<String> regArgsList = new ArrayList<String>();
        // The same Infrastructure.register call serves both flows. Only this first element
        // differs: "e" by default, "de" after validateDergistration.
        regArgsList.add(this.infraFirst);

        // If OID is configured without Infra DB, change value of -infra to NOINFRADB
        if (oidWithoutInfraDB) reqArgsMap.put("-infra", "NOINFRADB");

        // If OID is not configured with Infra DB, then no need to pass -i for de/reg
        if (!oidWithoutInfraDB) reqArgsMap.remove("-i");

        // -appspass is not passed to the infrastructure API
        for (Map.Entry<String, String> entry : reqArgsMap.entrySet())
        {
            // reqArgsMap has already been changed above: -infra becomes NOINFRADB, or -i is
            // dropped. This makes the method change shared state, and it runs once per run.
            // Arguments go out as key/value pairs in HashMap iteration order, so the
            // infrastructure side must not depend on their position.
            String key = entry.getKey();
            String value = entry.getValue();

            if (!key.equals("-appspass"))
            {
                regArgsList.add(key);
                regArgsList.add(value);
            }
        }

        // The list always holds infraFirst, so its size is at least 1. toArray therefore returns
        // an array of exactly the list's size, with no trailing null slot.
        infraArgs = regArgsList.toArray(new String[1]);
   }

    /**
    * Calls infrastructure APIs
    * @return boolean
    * @throws SsoOidException
    */
   private boolean useInfrastructure() throws SsoOidException
   {
        constructInfraArgs();
        Infrastructure infra = new Infrastructure();
        return infra.register(infraArgs);
   }

    /**
     * Return User Key Set
     * @param self
     * @return Set
     */
    public static Set<String> getUserKeySet(final boolean self)
    {
        // true selects the registration key set; false selects the de-registration key set.
        if (self == true)
        {
          return userKeySetReg;
        }
        else
        {
          return userKeySetDereg;
        }
    }

    /**
     * Validation Routine, parse arguments and validate them
     *
     * @param map
     * @throws SsoOidException
     */
    public void validateRegistration(final Map<String, String> map)
    throws SsoOidException
    {
        logger.info("Passed Args: " + ArgsHandler.stringOfArgs(map));

        TXKSTDIO.info("\nBeginning input parameter validation for Oracle Home Instance" +
                      " registration.");

        parseArgsReg(map);
        validateArgsReg(map);

        validatedForReg = true;
        TXKSTDIO.info("Input parameter validation for Oracle Home Instance " +
                      "registration completed.");
    }

    /**
     * Stores the values from ias.properties as FND Preferences of the Instance.
     *
     * @throws SsoOidException
     */
    private void storeFNDPreference()
    throws SsoOidException
    {
        Map<String, String> map = new HashMap<String, String>();
        Properties iasProp = new Properties();
        String oraConfigHome = System.getenv("ORACLE_CONFIG_HOME");
        String iasPropPath = oraConfigHome + File.separator + "config" +
                             File.separator + "ias.properties";
        try
        {
            FileInputStream iasPropStream = new FileInputStream(iasPropPath);
            iasProp.load(iasPropStream);
        }
        catch (IOException ioe)
        {
          logger.log(Level.SEVERE, TXKEnv.getExceptionInfo(ioe));
          throw new SsoOidException(ioe.toString());
        }

        for (String key : getIasPropertiesSet())
        {
            String value = iasProp.getProperty(key);
            // Without an infrastructure database, the stored value is NOINFRADB whatever the file
            // says. Other keys are stored as read, null included when absent.
            if (key.equals("InfrastructureDBCommonName") && oidWithoutInfraDB)
               map.put(key, "NOINFRADB");
            else
               map.put(key, value);
        }

        Set<String> oidPrefsStored =
            fndPre.store(map, "LDAP_SYNCH", null);
        // store returns the names it actually stored. All eight must be stored, or the
        // registration counts as failed.
        if (map.size() == oidPrefsStored.size())
        {
            logger.info("Stored FND Preference : " + oidPrefsStored);
            TXKSTDIO.info("Oracle Home Instance preferences stored successfully.");
        }
        else
        {
            throw new SsoOidException("Failed to store Oracle Home Instance" +
                                       " preferences.");
        }
    }

    /**
     * Checks if properties retrieved from the DB matches with
     * the properties in ias.properties
     * @param retrievedPrefs
     * @return boolean
     * @throws SsoOidException
     */
   private static boolean isIasPropertiesMatching(
   final Map<String, String> retrievedPrefs)
   throws SsoOidException
   {
       Properties iasProp = new Properties();
       String oraConfigHome = System.getenv("ORACLE_CONFIG_HOME");
       String iasPropPath = oraConfigHome + File.separator + "config" +
                            File.separator + "ias.properties";
       FileInputStream iasPropStream = null;
       try
       {
           iasPropStream = new FileInputStream(iasPropPath);
           iasProp.load(iasPropStream);
       }
       catch (IOException ioe)
       {
         logger.log(Level.SEVERE, TXKEnv.getExceptionInfo(ioe));
         throw new SsoOidException(ioe.toString());
       }
       finally
       {
          try
          {
              if (iasPropStream != null)
                iasPropStream.close();
          }
          catch (IOException ignore)
          { }
       }

       // Only keys present in the DB are compared. A key missing from the file gives null, which
       // never equals the DB value, so the result is false.
       for (Map.Entry<String, String> propEntry : retrievedPrefs.entrySet())
       {
           String key = propEntry.getKey();
           String value = propEntry.getValue();
           String propertyValue = iasProp.getProperty(key);

           if (!value.equals(propertyValue))
           {
                // Failure case, Preferences of Instance in DB is not sync with ias.properties
                logger.info("ias.properties is not up to date for property:" +
                            key + " value in ias.properties is " + propertyValue +
                            " value in DB is " + value);
                return false;
           }
       }

       return true;
   }

    /**
     * Update ias.properties after successful registration
     * @param prefs
     * @throws SsoOidException
     */
    private static void updateIasProperties(final Map<String, String> prefs)
    throws SsoOidException
    {
        String oraConfigHome = System.getenv("ORACLE_CONFIG_HOME");
        String iasPropPath = oraConfigHome + File.separator + "config";
        File iasProperties =  new File(iasPropPath, "ias.properties");
        File iasPropertiesTmp =  new File(iasPropPath, "ias.properties.tmp");
        File iasPropertiesBak =  new File(iasPropPath, "ias.properties.bak");
  
        if (!iasProperties.exists()) {
            String fileLoc = iasProperties.getAbsolutePath();
            throw new SsoOidException(fileLoc + " does not exist");
        }
        else {
            String newLine = System.getProperty("line.separator");
            try {
                BufferedReader srcDataIn = new BufferedReader(new FileReader(iasProperties));
                FileWriter dstDataOut = new FileWriter(iasPropertiesTmp);
                String strLine = null;
                // Rewriting line by line keeps comments, blank lines and order, which
                // Properties.store would not.
                while ((strLine = srcDataIn.readLine()) != null) {
                    // A line's key is the text before its first "=", untrimmed. So "IASname = x"
                    // has the key "IASname " and is never replaced. Lines without "=" are copied
                    // as they are. Keys in prefs that are missing from the file are not added.
                    if (strLine.indexOf("=") != -1) { 
                        String key = strLine.substring(0,strLine.indexOf("="));
                        String value = null;
                        if (prefs.containsKey(key)) {
                            value = prefs.get(key);
                            strLine = key +"="+ value;              
                        }
                        dstDataOut.write((strLine + newLine));
                    }
                    else {
                        dstDataOut.write(strLine+newLine);
                    }
                }
                dstDataOut.close();
                srcDataIn.close();
                // Rename ias.properties to ias.properties.bak
                if (iasPropertiesBak.exists()) { 
                  // The old backup is removed first, so the rename below has a free target.
                  iasPropertiesBak.delete();
                  logger.info("Existing "+ iasPropertiesBak.getAbsolutePath() + " deleted");
                }
                // The order matters: tmp is fully written and closed, then the original moves to
                // .bak, then tmp takes its name. If the second rename fails, the previous content
                // survives only in ias.properties.bak.
                if (!iasProperties.renameTo(iasPropertiesBak)) {
                  throw new SsoOidException("Unable to rename ias.properties to ias.properties.bak");
                }
                else {
                  logger.info("ias.properties moved to ias.properties.bak");
                }
                // Rename ias.properties.tmp to ias.properties
                if (!iasPropertiesTmp.renameTo( iasProperties)) {
                  throw new SsoOidException("Unable to rename ias.properties.tmp to ias.properties");
                }
                else {
                  logger.info("ias.properties generated successfully"); 
                }
            }
            catch (Exception e) {
              // This also catches the SsoOidExceptions thrown above, so callers see only the
              // generic message; details go to the log.
              logger.log(Level.SEVERE, TXKEnv.getExceptionInfo(e));
              throw new SsoOidException("Unable to update ias.properties. See log file for details");
            }
        }    
    }

    /**
     * Main Method to do OID + Infra Registeration.
     * After successful Infra registration, store the
     * Instance preferences in FND
     *
     * @throws SsoOidException
     */
    public void register() throws SsoOidException
    {
        // validateRegistration must succeed first; it sets alreadyRegistered, oidWithoutInfraDB
        // and fndPre.
        if (!this.validatedForReg)
        {
            throw new SsoOidException("Object parameters are not validated.");
        }

        // If instance is already registered return
        if (this.alreadyRegistered)
        {
            // This is a normal return, so main still completes without error.
            return;
        }

        TXKSTDIO.info("\nBEGIN ORACLE HOME INSTANCE REGISTRATION:");

        Set<String> iasPropertiesSet = getIasPropertiesSet();
        Map<String, String> preferences = fndPre.retrieve(iasPropertiesSet,
                                              "LDAP_SYNCH", null);
        logger.info("Retrieved Preferences: " + preferences);

        // No preferences means a fresh registration: the infrastructure call comes first, and
        // preferences are stored only after it succeeds. A full set of eight means the
        // infrastructure call is skipped and only ias.properties is rewritten. Any partial set is
        // an error.
        if (preferences.size() == 0)
        {
            // NEW REGISTRATION CASE
            // Register Instance with the Infrastructure
            boolean instanceRegstered = useInfrastructure();

            if (!instanceRegstered)
            {
                throw new SsoOidException("Instance could not be registered successfully.\n");
            }
            else
            {
                storeFNDPreference();
            }
        }
        else if (preferences.size() == iasPropertiesSet.size())
        {
            // All preferences are present; refresh ias.properties from them
            TXKSTDIO.info("Oracle Home is already registered. Updating ias.properties file.");
            updateIasProperties(preferences);           
        }
        else
        {
            logger.info("Expected Preferences: " + iasPropertiesSet +
                        "\nFound Preferences: " + preferences);
            throw new SsoOidException("Some of the preferences missed.");
        }

        TXKSTDIO.info("Oracle Home Instance registered successfully.\n");
    }

    /**
     * Validation Routine, parse arguments and validate them
     *
     * @param map
     * @throws SsoOidException
     */
    public void validateDergistration(final Map<String, String> map)
    throws SsoOidException
    {
        // infraFirst is switched before any parsing, so the later useInfrastructure call sends
        // "de".
        logger.info("Passed Arguments= " + ArgsHandler.stringOfArgs(map));
        // Switch to "de"
        infraFirst = "de";

        TXKSTDIO.info("\nBeginning input parameter validation for Oracle Home Instance" +
                      " de-registration.");

        parseArgsDereg(map);
        // ias.properties is refreshed from the DB before validateArgsDereg, because the OID host,
        // port and instance name are read from that file. If the refresh throws, validateArgsDereg
        // does not run, and validatedForDereg is set only when the instance is not registered.
        try
        {
            // Update the ias.properties with values in DB
            updateIasProperties(fndPre);

            // Move validations to ias.properties
            validateArgsDereg(map);

            validatedForDereg = true;
        }
        catch (SsoOidException ssoE)
        {
            // The error is reported, not thrown; validation is marked done only when not registered
            logger.log(Level.SEVERE, TXKEnv.getExceptionInfo(ssoE));
            TXKSTDIO.info(ssoE.getMessage());
            validatedForDereg = !registered;
        }
        TXKSTDIO.info("Input parameter validation for Oracle Home Instance" +
                      " de-registration completed.");
    }

    /**
     * This method removes the FND preferences
     */
    public static void removeFNDPreferences(FNDPreferences fnd) throws SsoOidException
    {
         Set<String> iasPropertiesSet = getIasPropertiesSet();
         // Every one of the eight names must be removed. Otherwise this throws, even though some
         // preferences may already be gone.
         Set<String> removedPrefs = fnd.remove(iasPropertiesSet, "LDAP_SYNCH");
         // Check if we have removed all preferences
         if (removedPrefs.size() == iasPropertiesSet.size())
         {
            logger.info("Removed FND Preference : " + removedPrefs);
            TXKSTDIO.info("Oracle Home Instance preferences removed " +
                            "successfully");
         }
         else
         {
            throw new SsoOidException("Failed to remove Oracle Home " +
                                      "Instance preferences");
         }
    }

    /**
     * Returns a boolean : true if SSO is deregistered else false
     */
    private boolean isSsoDeregistered()
    throws SsoOidException
    {
        // Get all webhosts and find the Registartion/Deregistration status of
        // Each webhost
        Map<String, Integer> webNodes = dbUtil.getWebNodes();

        // Check for SSO de-Registration status for each web node
        String ssoFalseStatusNodes = null;
        for (Map.Entry<String, Integer> webNode : webNodes.entrySet())
        {
            // The preference name is built from the node's id and upper-cased. For example,
            // node id 3 gives "TXK_SSO_HOST_3".
            String related_target = TXK_SSO_HOST + webNode.getValue();

            String regStatus = fndPre.retrieveFromDB("LDAP_SYNCH",
                                                     related_target.toUpperCase());

            // REG_CODE is matched ignoring case. A null or missing status does not block.
            if (REG_CODE.equalsIgnoreCase(regStatus))
            {
              // The node list is built with a leading space. For example, keys a and b give " a,
              // b".
              ssoFalseStatusNodes = (ssoFalseStatusNodes == null) ?
                " " : ssoFalseStatusNodes + ", ";
              ssoFalseStatusNodes += webNode.getKey();
            }
        }

        // Some/all of the nodes SSO fail registration, we cant proceed un-registration
        if (ssoFalseStatusNodes != null)
        {
            TXKSTDIO.info("Oracle Home Instance can't be de-registered " +
                          "because SSO not yet de-registered on:" + ssoFalseStatusNodes +
                          "\n");
            return false;
        }
        return true;
    }

    private boolean isOIDDeregistared()
    throws SsoOidException
    {
        Set<String> oidPrefNames = new HashSet<String>();
        oidPrefNames.add("infradbhost_OID");
        oidPrefNames.add("ldapport");
        oidPrefNames.add("distname");
        oidPrefNames.add("appname");
        oidPrefNames.add("svcname");

        // Check for Presence of OID preference
        Map<String, String> oidPrefs=fndPre.retrieve(oidPrefNames,
                                                     "LDAP_SYNCH",
                                                     null);
        // OID counts as still registered only when all five preferences are present. A partial set
        // lets de-registration go on.
        if (oidPrefs.size() == oidPrefNames.size())
        {
            TXKSTDIO.info("Oracle Home Instance can't be de-registered " +
                          "because OID not yet de-registered.\n");
            return false;
        }

        return true;
    }

    /**
     * Main Method to do OID + Infra De-Registeration.
     * After successful Infra de-registration, remove
     * the Instance preferences from FND
     *
     * @throws SsoOidException
     */
    public void deregister() throws SsoOidException
    {
        // The same rule holds as for register: validateDergistration must run first. That method
        // sets this flag on failure only when the instance is not registered.
        if (!this.validatedForDereg)
        {
            throw new SsoOidException("Object parameters are not validated.");
        }

        // Nothing to do when no instance preferences were found in DB
        if (!registered) return;

        TXKSTDIO.info("\nBEGIN ORACLE HOME INSTANCE DE-REGISTRATION:");

        // The OID check runs only if the SSO check passes. Each check prints its own reason when
        // it blocks.
        if (isSsoDeregistered() && isOIDDeregistared())
        {
            // Check if we are registered with Infrastructure
            boolean isInfraRegistered = isInstanceRegistered();

            // If the OID entry is already gone, the infrastructure call is skipped, but the FND
            // preferences are still removed.
            if (isInfraRegistered)
            {
                // De-Register Instance with the Infrastructure
                boolean instanceDeregstered = useInfrastructure();

                if (!instanceDeregstered)
                {
                    throw new SsoOidException("Oracle Home Instance could not be de" +
                                               "-registered successfully.\n");
                }
                else
                {
                    TXKSTDIO.info("Oracle Home Instance de-registered " +
                                   "successfully from Infrastructure Host.");
                }
            }
            removeFNDPreferences(fndPre);
            TXKSTDIO.info("ORACLE HOME INSTANCE DE-REGISTRATION COMPLETED.\n");
        }
    }


    /**
     * Updates the ias.properties file by fetching data from the FND Tables.
     *
     * @param fnd
     * @throws SsoOidException
     */
    public static void updateIasProperties(FNDPreferences fnd) throws SsoOidException
    {
       logger.info("updating ias.properties file by retrieving data from DB");
       Set<String> iasPropertiesSet = getIasPropertiesSet();

       Map<String, String> preferences = fnd.retrieve(
                                         iasPropertiesSet,
                                         "LDAP_SYNCH", null);
       logger.info("Retrieved Preferences: " + preferences);

       // Clearing the static registered flag makes deregister return without doing anything. The
       // exception thrown next is caught and printed by validateDergistration.
       if (preferences.size() == 0)
       {
            // OID Registeration is not done, hence instance is not regisetred against OID
            registered = false;
            logger.info("No Preferences found in DB. This Oracle Home Instance" +
                        " is not registered.");
            throw new SsoOidException("This Oracle Home Instance is not registered");
       }
       else if (preferences.size() == iasPropertiesSet.size())
       {
           // We need to verify the DB has all sync value for ias.properties
           if (!isIasPropertiesMatching(preferences))
           {
              // This is only reached when all eight preferences exist and at least one differs
              // from the file.
              updateIasProperties(preferences);
            }
            else
           {
                logger.info("ias.properties is latest. No need to update.");
           }
       }
       else
       {
    	   logger.info("Expected Preferences: " + iasPropertiesSet +
                       "\nFound Preferences: " + preferences);
    	    	throw new SsoOidException("This Oracle Home Instance Registration " +
                                         "is invalid.");
       }
    }

    /**
     * Get the OID Version
     *
     * @param ctx
     * @return OID
     */
    private String getOIDVersion(final DirContext ctx) throws SsoOidException
    {
      String version = null;

      String [] attr = { "orcldirectoryversion" };

      try
      {
          // The empty base DN with OBJECT_SCOPE reads only the directory's root entry. Only the
          // first value of orcldirectoryversion in the first result set is used. Any failure in
          // this chain becomes an SsoOidException below.
          version = (String) Util.ldapSearch(ctx, "", "objectclass=*",
                                             SearchControls.OBJECT_SCOPE, attr)
                                 .getPropertySet(0)
                                 .getProperty("orcldirectoryversion")
                                 .getValue(0);

          // This exception is caught by the catch block of this method and rethrown with its
          // toString text.
          if (version == null)
          {
              throw new SsoOidException("Could not retrieve OID Version");
          }

          int index = version.indexOf("OID");
          // The version text after the first "OID" is kept and trimmed. For example, "Oracle
          // Internet Directory OID 11.1.1.2.0" gives "11.1.1.2.0", which the caller tests with
          // startsWith("11"). If "OID" is absent, indexOf returns -1 and the substring starts at
          // index 2.
          return (version.substring(index + 3).trim());

      }
      catch (Exception e)
      {
          logger.info("Could not retrieve OID Version");
          throw new SsoOidException(e.toString());
      }
   }

    /**
     * Check if SSO DB Exists
     *
     * @param ctx
     * @return boolean
     * @throws SsoOidException
     */
    private boolean checkSSODBExists(final DirContext ctx) throws SsoOidException
    {
      boolean dbExists = false;
      String [] ssoDbArray = null;

      try
      {
          ssoDbArray = Util.getSSODBInfo(ctx);

          // The SSO database counts as present only when the array has at least two entries, entry
          // 1 is non-null and entry 0 equals "0". Every other shape, including null, reports
          // false.
          if (ssoDbArray == null || ssoDbArray.length < 2 ||
              ssoDbArray[1] == null || !"0".equals(ssoDbArray[0]))
          {
              logger.info("SSO DB doesnot exist");
          }
          else dbExists = true;

          return dbExists;
      }
      catch (Exception e)
      {
          logger.info("Could not retrieve SSO DB Details");
          throw new SsoOidException("Could not retrieve SSO DB Details");
      }
    }

    /**
    * Register or De-Register the Node along with Infrastructure.
    *
    */
    public static void main(final String [] args)
    {
        Map<String, String> map = ArgsHandler.getArgsMap(args);
        Instance instance = new Instance();

        try
        {
            // Registration is tested first, so when both flags are "yes", only registration runs.
            // The value is compared ignoring case.
            if ("yes".equalsIgnoreCase(map.get("-registerinstance")))
            {
                instance.validateRegistration(map);
                instance.register();
            }
            else if ("yes".equalsIgnoreCase(map.get("-deregisterinstance")))
            {
                instance.validateDergistration(map);
                instance.deregister();
            }
            else
            {
                instance.printUsage("Invalid Arguments Passed");
            }
        }
        catch (SsoOidException ssoE)
        {
            // All failures end here and are only reported through TXKSTDIO. Only printUsage calls
            // System.exit.
            TXKSTDIO.exception(ssoE);
        }
        catch (Exception e)
        {
            TXKSTDIO.exception(e);
        }
        catch (Throwable t)
        {
            TXKSTDIO.throwable(t);
        }
    }
}
