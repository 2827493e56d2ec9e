/*
 * Parses the tool's arguments, connects to the LDAP directory as the admin user, finds the default
 * realm DN, and uses it to build the application DN. It then asks Profile.getInstance for the
 * profile matching the provisioning type, which create or delete acts on. The static maps set up
 * the ArgsHandler in parseArgs, which must run before getProfile reads reqArgsMap and ah. Unknown
 * or missing arguments and an unknown provisioning type end the JVM through printUsage rather than
 * throwing. create stores interfaceConnectInfo and identityRealm before getProfile runs, while
 * delete keeps whatever the object already holds.
 */
package oracle.apps.fnd.txk.ias.oid;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.logging.Logger;

import javax.naming.NamingException;
import javax.naming.directory.DirContext;
import javax.naming.ldap.InitialLdapContext;

import oracle.apps.fnd.txk.ias.ArgsHandler;
import oracle.apps.fnd.txk.ias.SsoOidException;
import oracle.apps.fnd.txk.ias.TXKSTDIO;
import oracle.apps.fnd.txk.util.TXKEnv;
import oracle.ldap.util.RootOracleContext;
import oracle.ldap.util.Util;
import oracle.ldap.util.UtilException;
import oracle.ldap.util.jndi.ConnectionUtil;

public class Provisioning
{
  public static final String RCS_ID="$Header: Provisioning.java 120.7 2006/09/15 10:09:35 devone noship $";

  /**
   * Maps each required key to itself; the static block copies its values into userKeySet, so
   * adding a key here also makes it a user key.
   */
  private static Map reqKeyDescMap = new HashMap();

  /**
   * The eight keys of reqKeyDescMap plus -contextfile, built once at class load and returned as
   * the same object by getUserKeySet.
   */
  private static Set userKeySet = null;

  /**
   * Pairs -appname with the context reference %s_dbSid%; parseArgs hands it to the ArgsHandler as
   * its context map.
   */
  private static Map reqKeyCtxMap = null;
  /**
   * Defaults are strings because getProfile parses them with Integer.valueOf: bind mode 0 selects
   * the plain connection in getLdapConnection, and provision type defaults to 1.
   */
  private static Map reqKeyDefMap = null;

  private Map reqArgsMap = new HashMap();
  private ArgsHandler ah = null;

  /**
   * Colon-separated host:port:sid:user:password for the database; getProfile fills it from context
   * values only while it is null, and later calls on the same object reuse it.
   */
  private String interfaceConnectInfo = null;
  String identityRealm = null;

  static {
    reqKeyDescMap.put("-ldaphost", "-ldaphost");
    reqKeyDescMap.put("-ldapport", "-ldapport");
    reqKeyDescMap.put("-oidadminuser", "-oidadminuser");
    reqKeyDescMap.put("-oidadminuserpass", "-oidadminuserpass");
    reqKeyDescMap.put("-ldapbindmode", "-ldapbindmode");
    reqKeyDescMap.put("-appname", "-appname");
    reqKeyDescMap.put("-appspass", "-appspass");
    reqKeyDescMap.put("-provisiontype", "-provisiontype");


    userKeySet = new HashSet();
    for (Iterator it = reqKeyDescMap.entrySet().iterator(); it.hasNext(); )
    {
      Map.Entry ety = (Map.Entry)it.next();
      userKeySet.add(ety.getValue());
    }
    // -contextfile is a user key but has no entry in reqKeyDescMap.
    userKeySet.add("-contextfile");

    reqKeyCtxMap = new HashMap();
    reqKeyCtxMap.put("-appname", "%s_dbSid%");

    reqKeyDefMap = new HashMap();
    reqKeyDefMap.put("-ldapbindmode", Integer.toString(0));
    reqKeyDefMap.put("-provisiontype",
            Integer.toString(1));

  }


  private static Logger logger = null;

  static {

    // The logger writes to the file named by the optional property oracle.apps.fnd.txk.ias.logfile
    // of the thread's environment.
    TXKEnv env = TXKEnv.create(TXKEnv.getThreadEnv().
             getOptionalProperty("oracle.apps.fnd.txk.ias.logfile"));
    logger = env.getLogger();
  }


  private void printUsage(String msg)
  {
    String usageString =
                        "java oracle.apps.fnd.txk.ias.oid.Provisioning " +
                        "-ldaphost=<Infrastructure Server> " +
                        "-ldapport=<LDAP Port> " +
                        "-oidadminuser=<cn=orcladmin> " +
                        "-oidadminuserpass=<ORCL admin credentials> " +
                        "-ldapbindmode=<0 or 1> " +
                        "-appname=<Application Name> "+
                        "-provisiontype=<1 or 2 or 3 or 4> " +
                        "-contextfile=<real path of context file>";

    if (msg != null)
      TXKSTDIO.info(msg);

    TXKSTDIO.info("Correct Usage is:\n" + usageString);
    // Never returns normally, so callers such as getProfile do not go on after a usage error.
    System.exit(1);
  }

  private void parseArgs(Map args) throws SsoOidException
  {
    ah = new ArgsHandler();

    ah.setUserKeySet(userKeySet);

    ah.setReqKeyCtxMap(reqKeyCtxMap);


    ah.setReqKeyDescMap(reqKeyDescMap);
    ah.setReqKeyDefMap(reqKeyDefMap);

    // Fills the unknown-argument map, the missed-key set and the required-argument map read below.
    ah.parseArgs(args);

    Map unknownArgsMap = ah.getUnknownArgsMap();
    // A single unknown key or a single missing required key is enough to print usage and exit with
    // status 1.
    if (unknownArgsMap.size() > 0)
      printUsage("Unknown Arguments " + unknownArgsMap);

    Set missedUserArgsSet = ah.getMissedUserArgsSet();
    if (missedUserArgsSet.size() > 0)
      printUsage("Required Argument " + missedUserArgsSet + " Missed");

    // Replaces the empty map from field initialisation; getProfile reads all its values from here.
    reqArgsMap = ah.getReqArgsMap();

    logger.info("Parsed Arguments Map: " + ArgsHandler.stringOfArgs(reqArgsMap));

  }

  private DirContext getLdapConnection(
            String ldapHost,
            String ldapPort,
            String ldapUser,
            String ldapPass,
            int ldapBindMode) throws NamingException
  {
      // Mode 0 opens the default connection and mode 1 opens an SSL connection; any other value,
      // for example 2, throws NamingException "Invalid Bind Mode:2".
      if (ldapBindMode == 0)
        return ConnectionUtil.getDefaultDirCtx(ldapHost, ldapPort,
                                                ldapUser, ldapPass);
      else
      if (ldapBindMode == 1)
        return ConnectionUtil.getSSLDirCtx(ldapHost, ldapPort,
                                                ldapUser, ldapPass);
      else
        throw new NamingException("Invalid Bind Mode:" + ldapBindMode);
  }

  private Profile getProfile(Map args)
            throws NamingException, UtilException, SsoOidException
  {


    /*--Parse Arguments--*/
    parseArgs(args);


    /*--Connect to OID--*/
    String ldapHost = (String)reqArgsMap.get("-ldaphost");
    String ldapPort = (String)reqArgsMap.get("-ldapport");
    String ldapUser = (String)reqArgsMap.get("-oidadminuser");
    String ldapPass = (String)reqArgsMap.get("-oidadminuserpass");
    String appName =
          (String)reqArgsMap.get("-appname");
    // Integer.valueOf throws an uncaught NumberFormatException for a non-numeric value such as
    // -ldapbindmode=ssl.
    int ldapBindMode = Integer.valueOf((String)reqArgsMap.get("-ldapbindmode")).
                              intValue();
    int provisionType =  Integer.valueOf((String)reqArgsMap.get("-provisiontype")).
                              intValue();

    InitialLdapContext ctx = (InitialLdapContext)this.getLdapConnection(ldapHost,
            ldapPort, ldapUser, ldapPass, ldapBindMode);



    logger.info("LDAP Connection established with " +  ldapHost + ":" + ldapPort);

    /*--Get Default Realm DN--*/
    RootOracleContext roc = new RootOracleContext(ctx);

    // Looks up the default identity realm (subscriber) through RootOracleContext on the same
    // connection; its DN becomes the suffix of appDN.
    String defaultRealmDN = roc.getSubscriber(ctx, Util.IDTYPE_DEFAULT, null, null).getDN(ctx);

    logger.info("Default Realm DN: " + defaultRealmDN);



    /*--Form the appDN--*/
    String appDN = "orclApplicationCommonName=" + appName +
             ",cn=EBusiness,cn=Products,cn=OracleContext," + defaultRealmDN;
    // With appname VIS and realm dc=example,dc=com the DN is
    // orclApplicationCommonName=VIS,cn=EBusiness,cn=Products,cn=OracleContext,dc=example,dc=com.
    logger.info("appDN: " + appDN);


    // Built from context-file values s_dbhost, s_dbport, s_dbSid and s_apps_user plus the
    // -appspass argument, only when create supplied null or delete runs on a fresh object.
    if (this.interfaceConnectInfo == null)
      interfaceConnectInfo = ah.getContextValue("s_dbhost") + ":" +
                      ah.getContextValue("s_dbport") + ":" +
                      ah.getContextValue("s_dbSid") + ":" +
                      ah.getContextValue("s_apps_user")+ ":" +
                      (String)reqArgsMap.get("-appspass");

    Profile profile = Profile.getInstance(provisionType,
              appDN, ctx,
              this.interfaceConnectInfo, this.identityRealm);
    // A null profile means the type was not recognised; printUsage exits the process, so null is
    // never returned.
    if (profile == null)
      printUsage("Invalid provisioning type " + provisionType);
    return profile;

  }

  /**
   * Hands callers the shared static set itself, so changes made through it affect later parseArgs
   * calls.
   */
  public static Set<String> getUserKeySet()
  {
    return userKeySet;
  }


  /**
   * The connect info and realm passed here take precedence over the values built from the context
   * file.
   */
  public void create(Map<String, String> args, String interfaceConnectInfo, String identityRealm)
            throws NamingException, UtilException, SsoOidException
  {

    TXKSTDIO.info("Beginning to register provisioning profile in Oracle Internet Directory.");

    this.interfaceConnectInfo = interfaceConnectInfo;
    this.identityRealm = identityRealm;

    // A false result from Profile.create is turned into SsoOidException, whereas delete only
    // reports failure on the console.
    if (getProfile(args).create())
    {
      TXKSTDIO.info("Registration of provisioning profile in Oracle Internet Directory completed successfully.");
    }
    else
    {
      throw new SsoOidException("Application Provisioning profile registration is not Successful.\n" +
                                "May be provisioning does not exist." +
                                "It is recommended that you review the log files to determine the cause \n");

    }

  }

  public void delete(Map<String, String> args) throws NamingException, UtilException, SsoOidException
  {

    TXKSTDIO.info("Beginning to delete provisioning profile for this application.");

    // Deletion is tried only after isExists confirms the profile, and a missing profile is
    // reported as information, not as an error.
    Profile profile = getProfile(args);
    if (profile.isExists())
    {
      if (profile.delete())
      {
        TXKSTDIO.info("Provisioning profile for this application has been deleted successfully.");
      }
      else
      {
        TXKSTDIO.info("Application Provisioning profile de-registration is not Successful.\n" +
                               "It is recommended that you review the log files to determine the cause \n" +
                               "and de-register this application.");
      }
    }
    else
    {
       TXKSTDIO.info("Provisioning profile for this application does not exist.");
    }

  }


}
