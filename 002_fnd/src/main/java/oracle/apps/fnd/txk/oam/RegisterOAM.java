/*
 * Registers the application with an OAM server from the command line, then sets profile options
 * and refreshes context files. main validates the flags through parseArgs, which ends the JVM
 * through printUsage on bad input, and copies them into the shared static Properties. It then
 * constructs every configuration object before executing any, so a constructor failure is logged
 * as an argument error. The execute calls run in a fixed order, and the first one that returns
 * false ends the process with status 1. Only when all succeed does execPostRegistrationSteps run,
 * reading the static fields that main filled.
 */
package oracle.apps.fnd.txk.oam;

import java.io.File;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.logging.Level;
import java.util.logging.Logger;

import oracle.apps.ad.context.AppsContext;
import oracle.apps.ad.context.UpdateContext;
import oracle.apps.ad.util.SystemCheck;
import oracle.apps.fnd.txk.ias.ArgsHandler;
import oracle.apps.fnd.txk.ias.SsoOidException;
import oracle.apps.fnd.txk.ias.TXKSTDIO;
import oracle.apps.fnd.txk.util.TXKEnv;

public class RegisterOAM
{
  public static final String RCS_ID = "$Header: RegisterOAM.java 120.0.12020000.14 2021/06/10 04:15:49 devuser2 ship $";
  /**
   * Holds every parsed argument; the same instance is passed to each configuration constructor.
   */
  private static Properties prop = new Properties();
  private static ArgsHandler ah = null;
  /**
   * Each entry maps a flag to that same flag string as its description; it is handed to
   * ArgsHandler as the required-key map.
   */
  private static Map<String, String> reqKeyDescMap;
  /**
   * Built from the map's values, which equal its keys, so it holds exactly the flags registered in
   * the static block.
   */
  private static Set<String> userKeySet;
  /**
   * These fields hold trimmed argument values, or "" when an argument is absent or blank; main
   * sets them before execPostRegistrationSteps reads them.
   */
  private static String contextFile;
  private static String appsPassword;
  private static String webgateUrl;
  private static String contextRoot;
  private static String ebsProfileLevel;
  private static String authSchemeMode;
  protected static Logger logger = null;

  /**
   * Runs once when the class loads, before main: it creates the logger from an optional log-file
   * property, logs environment details, then builds the key map and key set.
   */
  static
  {
    logger = TXKEnv.create(TXKEnv.getThreadEnv().getOptionalProperty("oracle.apps.fnd.txk.ias.logfile")).getLogger();

    TXKSTDIO.logEnvDetails();


    reqKeyDescMap = new HashMap();
    reqKeyDescMap.put(OAMParams.OID_LDAP_URL, OAMParams.OID_LDAP_URL);
    reqKeyDescMap.put(OAMParams.OID_LDAP_NAME, OAMParams.OID_LDAP_NAME);
    reqKeyDescMap.put(OAMParams.OID_LDAP_ATTR, OAMParams.OID_LDAP_ATTR);
    reqKeyDescMap.put(OAMParams.OID_LDAP_PROVIDER, OAMParams.OID_LDAP_PROVIDER);
    reqKeyDescMap.put(OAMParams.OID_LDAP_IS_PRIMARY, OAMParams.OID_LDAP_IS_PRIMARY);
    reqKeyDescMap.put(OAMParams.OID_LDAP_IS_SYSTEM, OAMParams.OID_LDAP_IS_SYSTEM);
    reqKeyDescMap.put(OAMParams.OID_LDAP_USER_ID_PROVIDER, OAMParams.OID_LDAP_USER_ID_PROVIDER);
    reqKeyDescMap.put(OAMParams.OID_LDAP_SEARCH_BASE, OAMParams.OID_LDAP_SEARCH_BASE);
    reqKeyDescMap.put(OAMParams.OID_LDAP_GROUP_SEARCH_BASE, OAMParams.OID_LDAP_GROUP_SEARCH_BASE);
    reqKeyDescMap.put(OAMParams.OID_LDAP_ADMIN_USERS, OAMParams.OID_LDAP_ADMIN_USERS);
    reqKeyDescMap.put(OAMParams.OID_LDAP_ADMIN_GROUPS, OAMParams.OID_LDAP_ADMIN_GROUPS);
    reqKeyDescMap.put(OAMParams.OID_LDAP_PROTOCOL, OAMParams.OID_LDAP_PROTOCOL);
    reqKeyDescMap.put(OAMParams.OAM_HOST, OAMParams.OAM_HOST);
    reqKeyDescMap.put(OAMParams.OAM_APP_DOMAIN, OAMParams.OAM_APP_DOMAIN);
    reqKeyDescMap.put(OAMParams.OAM_IDLE_TIMEOUT, OAMParams.OAM_IDLE_TIMEOUT);
    reqKeyDescMap.put(OAMParams.OAM_AUTH_SCHEME, OAMParams.OAM_AUTH_SCHEME);
    reqKeyDescMap.put(OAMParams.OAM_AUTH_SCHEM_DESC, OAMParams.OAM_AUTH_SCHEM_DESC);
    reqKeyDescMap.put(OAMParams.OAM_AUTH_LEVEL, OAMParams.OAM_AUTH_LEVEL);
    reqKeyDescMap.put(OAMParams.OAM_AUTH_CHAL_METHOD, OAMParams.OAM_AUTH_CHAL_METHOD);
    reqKeyDescMap.put(OAMParams.OAM_AUTH_CHAL_REDIRECT_URL, OAMParams.OAM_AUTH_CHAL_REDIRECT_URL);
    reqKeyDescMap.put(OAMParams.OAM_AUTH_CHAL_URL, OAMParams.OAM_AUTH_CHAL_URL);
    reqKeyDescMap.put(OAMParams.OAM_AUTH_CONTEXT_TYPE, OAMParams.OAM_AUTH_CONTEXT_TYPE);
    reqKeyDescMap.put(OAMParams.OAM_AUTH_CONTEXT_VALUE, OAMParams.OAM_AUTH_CONTEXT_VALUE);
    reqKeyDescMap.put(OAMParams.OAM_AUTH_MODULE, OAMParams.OAM_AUTH_MODULE);
    reqKeyDescMap.put(OAMParams.OAM_USERNAME, OAMParams.OAM_USERNAME);
    reqKeyDescMap.put(OAMParams.OAM_PASSWORD, OAMParams.OAM_PASSWORD);
    reqKeyDescMap.put(OAMParams.OID_USERNAME, OAMParams.OID_USERNAME);
    reqKeyDescMap.put(OAMParams.OID_PASSWORD, OAMParams.OID_PASSWORD);
    reqKeyDescMap.put(OAMParams.RESPONSE_HEADER1, OAMParams.RESPONSE_HEADER1);
    reqKeyDescMap.put(OAMParams.RESPONSE_HEADER2, OAMParams.RESPONSE_HEADER2);
    reqKeyDescMap.put(OAMParams.RESPONSE_HEADER3, OAMParams.RESPONSE_HEADER3);
    reqKeyDescMap.put(OAMParams.HOST_IDENTIFIER, OAMParams.HOST_IDENTIFIER);
    reqKeyDescMap.put(OAMParams.WEBGATE_URL, OAMParams.WEBGATE_URL);
    reqKeyDescMap.put(OAMParams.CONTEXT_ROOT, OAMParams.CONTEXT_ROOT);
    reqKeyDescMap.put(OAMParams.REGISTER_OAM, OAMParams.REGISTER_OAM);

    reqKeyDescMap.put(OAMParams.APP_DOMAIN_REST_URL, OAMParams.APP_DOMAIN_REST_URL);
    reqKeyDescMap.put(OAMParams.HOST_IDENTIFIER_REST_URL, OAMParams.HOST_IDENTIFIER_REST_URL);
    reqKeyDescMap.put(OAMParams.AUTH_SCHEME_REST_URL, OAMParams.AUTH_SCHEME_REST_URL);
    reqKeyDescMap.put(OAMParams.AUTHN_POLICY_REST_URL, OAMParams.AUTHN_POLICY_REST_URL);
    reqKeyDescMap.put(OAMParams.AUTHZ_POLICY_REST_URL, OAMParams.AUTHZ_POLICY_REST_URL);
    reqKeyDescMap.put(OAMParams.RESOURCE_REST_URL, OAMParams.RESOURCE_REST_URL);

    reqKeyDescMap.put(OAMParams.CONTEXT_FILE, OAMParams.CONTEXT_FILE);
    reqKeyDescMap.put(OAMParams.APPS_PASSWORD, OAMParams.APPS_PASSWORD);
    reqKeyDescMap.put(OAMParams.APPS_URL, OAMParams.APPS_URL);
    reqKeyDescMap.put(OAMParams.ALLOW_CC_OPERATIONS, OAMParams.ALLOW_CC_OPERATIONS);

    reqKeyDescMap.put(OAMParams.LOGOUT_URL, OAMParams.LOGOUT_URL);
    reqKeyDescMap.put(OAMParams.LOGOUT_REDIRECT_URL, OAMParams.LOGOUT_REDIRECT_URL);
    reqKeyDescMap.put(OAMParams.PROTECTED_RESOURCE, OAMParams.PROTECTED_RESOURCE);
    reqKeyDescMap.put(OAMParams.RESPONSE_TYPE, OAMParams.RESPONSE_TYPE);
    reqKeyDescMap.put(OAMParams.EBS_PROFILE_LEVEL, OAMParams.EBS_PROFILE_LEVEL);
    reqKeyDescMap.put(OAMParams.AUTH_SCHEME_MODE, OAMParams.AUTH_SCHEME_MODE);
    reqKeyDescMap.put(OAMParams.OAM_SERVER_REQ_CACHE_TYPE, OAMParams.OAM_SERVER_REQ_CACHE_TYPE);
    
    userKeySet = new HashSet();
    for (Map.Entry<String, String> entry : reqKeyDescMap.entrySet())
      userKeySet.add(entry.getValue());
  }
  
  /**
   * Holds no state; all state is static.
   */
  public RegisterOAM()
  {
  }

  public static void main(String[] args) throws Exception {
    Map argsMap = ArgsHandler.getArgsMap(args);
    // Runs before prop is filled, so an invalid command line exits with nothing copied.
    parseArgs(argsMap);

    // Copies all parsed arguments, including ones that none of the configurations read.
    prop.putAll(argsMap);

    Configuration userIdentityStoreConf = null;
    Configuration authModuleConf = null;
    Configuration authSchemeConf = null;
    Configuration authPolicyConf = null;
    Configuration authzPolicyConf = null;
    Configuration commonConf = null;
    Configuration advancedConf = null;

    try {
      String authSchemeModeValue = prop.getProperty("-authSchemeMode");
      // Null or blank becomes "", which does not match reference mode. For example,
      // "-authSchemeMode Reference" trims to "Reference", matches, and skips the two objects
      // below.
      authSchemeMode = (authSchemeModeValue != null) && (authSchemeModeValue.trim().length() != 0) ? authSchemeModeValue.trim() : "";


		// In reference mode these two references stay null; the identical check before their
		// execute calls must change together with this one.
		if(!(AuthenticationSchemeConf.AuthSchemeMode.REFERENCE.getMode().equalsIgnoreCase(authSchemeMode)))
		{
            userIdentityStoreConf = new UserIdentityStoreConf(prop);
            authModuleConf = new AuthenticationModuleConf(prop);
		}
		// These five are constructed in every mode; an exception from any constructor reaches the
		// catch below and exits with status 1.
		authSchemeConf = new AuthenticationSchemeConf(prop);
		authPolicyConf = new AuthenticationPolicyConf(prop);
		authzPolicyConf = new AuthorizationPolicyConf(prop);
		commonConf = new CommonConf(prop);
		advancedConf = new AdvancedConfiguration(prop);
      String contextFileValue = prop.getProperty("-contextFile");
      contextFile = (contextFileValue != null) && (contextFileValue.trim().length() != 0) ? contextFileValue.trim() : "";
      String appsPasswordValue = prop.getProperty("-appsPassword");
      appsPassword = (appsPasswordValue != null) && (appsPasswordValue.trim().length() != 0) ? appsPasswordValue.trim() : "";
      String webgateUrlValue = prop.getProperty("-webGateUrl");
      webgateUrl = (webgateUrlValue != null) && (webgateUrlValue.trim().length() != 0) ? webgateUrlValue.trim() : "";
      String contextRootValue = prop.getProperty("-contextRoot");
      contextRoot = (contextRootValue != null) && (contextRootValue.trim().length() != 0) ? contextRootValue.trim() : "";
      String ebsProfileLevelValue = prop.getProperty("-ebsProfileLevel");
      ebsProfileLevel = (ebsProfileLevelValue != null) && (ebsProfileLevelValue.trim().length() != 0) ? ebsProfileLevelValue.trim() : "";
      webgateUrl = webgateUrl + "/" + contextRoot + "/";
    } catch (Exception e) {
      logger.log(Level.SEVERE, "Failed while validating the given arguments", e);
      System.exit(1);
    }


	// Same guard as above, so execute is never called on the null references left by reference
	// mode.
	if(!(AuthenticationSchemeConf.AuthSchemeMode.REFERENCE.getMode().equalsIgnoreCase(authSchemeMode)))
	{
		if (!(userIdentityStoreConf.execute()))
		{
		exit();
		}
		if (!(authModuleConf.execute())) {
		exit();
		}
	}
    // Execution order is scheme, authentication policy, authorization policy, advanced, then
    // common; common is constructed before advanced but runs after it.
    if (!(authSchemeConf.execute()))
	{
    exit();
    }
    if (!(authPolicyConf.execute()))
	{
    exit();
    }
    if (!(authzPolicyConf.execute()))
	{
    exit();
    }
    if (!(advancedConf.execute()))
	{
    exit();
    }

    if (!(commonConf.execute())) {
      exit();
    }

    // A false return and a thrown exception end the same way, with exit status 1.
    try {
      if (!execPostRegistrationSteps(contextFile, appsPassword, webgateUrl)) {
        logger.severe("Failed while setting profile values");
        System.exit(1);
      }
    } catch (Exception e) {
      logger.log(Level.SEVERE, "Failed while setting profile values", e);
      System.exit(1);
    }
  }

  /**
   * Takes three values as parameters but reads ebsProfileLevel from the static field. It returns
   * false at the first failed profile update, and throws if the template copy fails.
   */
  private static boolean execPostRegistrationSteps(String contextFile, String appsPassword, String webgateUrl) throws Exception { boolean status = true;
    // Any value other than "site" or "server", including "", skips APPS_SSO and APPS_AUTH_AGENT
    // and goes straight to the hint cookie.
    if ((ebsProfileLevel != null) && ("site".equalsIgnoreCase(ebsProfileLevel))) {
      logger.info("Updating profile option APPS_SSO at SITE level");
      // APPS_SSO is set first; if it fails, APPS_AUTH_AGENT is not attempted.
      status = Utilities.setFNDProfile(contextFile, appsPassword, "APPS_SSO", "SSWA_SSO");
      if (!status) {
        logger.severe("ERROR: Error in updating profile option APPS_SSO ");
        return status;
      }

      logger.info("Updating profile option APPS_AUTH_AGENT at SITE level");
      status = Utilities.setFNDProfile(contextFile, appsPassword, "APPS_AUTH_AGENT", webgateUrl);
      if (!status) {
        logger.severe("ERROR: Error in updating profile option APPS_AUTH_AGENT ");
        return status;
      }
    }
    else if ((ebsProfileLevel != null) && ("server".equalsIgnoreCase(ebsProfileLevel))) {
      logger.info("Updating profile option APPS_SSO at SERVER level");
      // Same two updates as the site branch, through the server-level helper.
      status = Utilities.setFNDProfileAtServerLevel(contextFile, appsPassword, "APPS_SSO", "SSWA_SSO");
      if (!status) {
        logger.severe("ERROR: Error in updating profile option APPS_SSO ");
        return status;
      }

      logger.info("Updating profile option APPS_AUTH_AGENT at SERVER level");
      status = Utilities.setFNDProfileAtServerLevel(contextFile, appsPassword, "APPS_AUTH_AGENT", webgateUrl);
      if (!status) {
        logger.severe("ERROR: Error in updating profile option APPS_AUTH_AGENT ");
        return status;
      }
    }
    logger.info("Updating profile option APPS_SSO_HINT_COOKIE_NAME");
    // Runs for every profile level and always uses the site-level helper, setting the cookie name
    // to an empty string.
    status = Utilities.setFNDProfile(contextFile, appsPassword, "APPS_SSO_HINT_COOKIE_NAME", "");
    if (!status) {
      logger.severe("ERROR: Error in profile option APPS_SSO_HINT_COOKIE_NAME ");
      return status;
    }

    AppsContext context = new AppsContext(contextFile);
    String appsVersion = context.getReplVal("s_apps_version");
    logger.info("APPs Version : "+appsVersion);
    // Compared part by part as numbers. Versions before 12.2.2 return here, skipping the
    // context update and the template copy.
    String[] ver = (appsVersion + ".0.0").split("\\.");
    // The ".0.0" suffix guarantees three parts. For example, "12.2" splits into 12, 2, 0, 0,
    // giving 120200 < 120202, so the method returns, while "12.2.10" gives 120210 and continues. A
    // non-numeric part throws NumberFormatException, which main catches.
    if( Integer.parseInt(ver[0]) * 10000 + Integer.parseInt(ver[1]) * 100 + Integer.parseInt(ver[2]) < 120202 ){
      return status;
    }
    // Clear s_enable_webgate in the context file
    UpdateContext ctx = new UpdateContext(contextFile, "s_enable_webgate", "");
    // The template comes from the s_adtop admin/template directory and goes to clone/context/apps
    // under s_com, with paths joined by the platform's File.separator.
    String adtop = context.getReplVal("s_adtop");
    String sourceFile = adtop + File.separator + "admin" + File.separator + "template" + File.separator + "adxmlctx.tmp";
    String com = context.getReplVal("s_com");
    String destDir = com + File.separator + "clone" + File.separator + "context" + File.separator + "apps";
    String destForSty = destDir + File.separator + "adxmlctx.tmp";

    logger.info("Source File : " + sourceFile);
    logger.info("Desitnation File :" + destForSty);
    logger.info("Copying adxmlctx.tmp file from "+ sourceFile + " to " +destDir);

    // Creates any missing parent directories so the copy has a target.
    File destDirFile = new File(destDir);
    if (!destDirFile.exists()) {
        logger.info("Creating destination directory " + destDir);
        destDirFile.mkdirs();
    }
    // A false result is turned into an exception rather than a false return; main reports both the
    // same way.
    status  = SystemCheck.suCopyFile(sourceFile, destForSty);
    logger.info("Copy Status :: "+ status);
    if (!status) {
      String errorMessage = "Failed while copying adxmlctx.tmp file from "+ sourceFile + " to " +destDir;
      logger.severe(errorMessage);
      throw new Exception(errorMessage);
    }

    return status;
  }

  /**
   * Shared by every failing execute step; the message does not say which configuration failed.
   */
  private static void exit() {
    logger.log(Level.SEVERE, "Failed while updating the configurations in OAM console");
    System.exit(1);
  }

  /**
   * Never returns: it prints the optional extra text and the usage, then exits with status 1.
   */
  private static void printUsage(String extraInfo)
  {
    // Lists only some of the flags in the key map; the REST URL, context-file, apps-password and
    // profile-level flags are accepted but not shown here.
    String usage = "java oracle.apps.fnd.txk.oam.RegisterOAM " + 
      "-ldapUrl <ldapUrl> " +
      "-ldapName <ldapName> " +
      "-ldapAttribute <ldapAttribute> " +
      "-ldapProvider <ldapProvider> " +
      "-isPrimary <isPrimary> " +
      "-isSystem <isSystem> " +
      "-ldapUserIdProvider <ldapUserIdProvider> " +
      "-ldapSearchBase <ldapSearchBase> " +
      "-ldapGroupSearchBase <ldapGroupSearchBase> " +
      "-ldapAdminUsers <ldapAdminUsers> " +
      "-ldapAdminGroups <ldapAdminGroups> " +
      "-oamHost <oamHost> " +
      "-oamApplicationDomain <oamApplicationDomain> " +
      "-idleTimeout <idleTimeout> " +
      "-authScheme <authScheme> " +
      "-authDesc <authDesc> " +
      "-authLevel <authLevel> " +
      "-authChalMethod <authChalMethod> " +
      "-authChalRedirectUrl <authChalRedirectUrl> " +
      "-authChalUrl <authChalUrl> " +
      "-authCtxType <authCtxType> " +
      "-authCtxValue <authCtxValue> " +
      "-authModule <authModule> " +
      "-oamUserName <oamUserName> " +
      "-oamPassword <oamPassword> " +
      "-oidUserName <oidUserName> " +
      "-oidPassword <oidPassword> " +
      "-contextRoot <contextRoot> " +
      "-respHeader1 <respHeader1> " +
      "-respHeader2 <respHeader2> " + 
      "-respHeader3 <respHeader3> " +
      "-oamHostIdentifier <oamHostIdentifier> " +
      "-webGateUrl <webGateUrl> " +
      "-authSchemeMode<create_reference|reference|create_update>";

     // With null, only the usage text is printed.
     if (extraInfo != null) TXKSTDIO.info(extraInfo);

    TXKSTDIO.info("Correct Usage is:\n" + usage);
    System.exit(1);
  }

  private static void parseArgs(Map<String, String> argsMap)
    throws SsoOidException
  {
    // A fresh handler is given both key collections before parsing, so each parse starts from
    // these static sets.
    ah = new ArgsHandler();
    ah.setUserKeySet(userKeySet);
    ah.setReqKeyDescMap(reqKeyDescMap);
    // A SsoOidException thrown here is outside main's try blocks and propagates out of main.
    ah.parseArgs(argsMap);

    Map unknownArgsMap = ah.getUnknownArgsMap();
    // Unknown arguments are checked first; since printUsage exits, a command line with both
    // unknown and missing flags reports only the unknown ones.
    if (unknownArgsMap.size() > 0) {
      printUsage("Unknown Arguments " + unknownArgsMap);
    }
    Set missedUserArgsSet = ah.getMissedUserArgsSet();
    if (missedUserArgsSet.size() > 0)
      printUsage("Required Argument " + missedUserArgsSet + " Missed");
  }
}
