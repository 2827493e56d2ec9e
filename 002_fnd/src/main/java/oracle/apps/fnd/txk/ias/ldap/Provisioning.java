/*
 * Command-line driver that registers or removes an application's provisioning profile in an LDAP
 * directory. create and delete both go through getProfile. getProfile first calls parseArgs, which
 * reads the command line through an ArgsHandler into the reqArgsMap and ah fields. It then opens a
 * directory connection for the chosen bind mode, finds the default realm's DN and builds the
 * application DN under it. From these it gets a Profile for the requested provisioning type. Input
 * errors go to printUsage, which ends the JVM.
 */
package oracle.apps.fnd.txk.ias.ldap;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.logging.Logger;

import javax.naming.NamingException;
import javax.naming.directory.DirContext;
import javax.naming.ldap.InitialLdapContext;

import oracle.apps.fnd.txk.ias.ArgsHandler;
import oracle.apps.fnd.txk.ias.SsoOidException;
import oracle.apps.fnd.txk.ias.TXKSTDIO;
import oracle.apps.fnd.txk.ias.oid.BindMode;
import oracle.apps.fnd.txk.util.TXKEnv;
import oracle.ldap.util.RootOracleContext;
import oracle.ldap.util.Util;
import oracle.ldap.util.UtilException;
import oracle.ldap.util.jndi.ConnectionUtil;

public class Provisioning {
	public final static String RCS_ID =
	"$Header: Provisioning.java 120.0.12020000.2 2015/04/28 11:12:49 devuser noship $";

	// Required Args - Key Desc Map
	private static Map<String, String> reqKeyDescMap = new HashMap<String, String>();
	/**
	 * Maps the same internal keys to the older command-line names; only the admin user and
	 * password entries differ from reqKeyDescMap.
	 */
	private static Map<String, String> reqOldKeyDescMap;
	static {
		// Keys are the names getProfile reads from reqArgsMap; values are what the user types,
		// identical here.
		reqKeyDescMap.put("-ldaphost", "-ldaphost");
		reqKeyDescMap.put("-ldapport", "-ldapport");
		reqKeyDescMap.put("-ldapadminuser", "-ldapadminuser");
		reqKeyDescMap.put("-ldapadminuserpass", "-ldapadminuserpass");
		reqKeyDescMap.put("-ldapbindmode", "-ldapbindmode");
		reqKeyDescMap.put("-appname", "-appname");
		reqKeyDescMap.put("-appspass", "-appspass");
		reqKeyDescMap.put("-provisiontype", "-provisiontype");

                reqOldKeyDescMap = new HashMap<String, String>();
		reqOldKeyDescMap.put("-ldaphost", "-ldaphost");
		reqOldKeyDescMap.put("-ldapport", "-ldapport");
		// getProfile still reads "-ldapadminuser", so in the old naming only this entry and the
		// password entry change the accepted name.
		reqOldKeyDescMap.put("-ldapadminuser", "-oidadminuser");
		reqOldKeyDescMap.put("-ldapadminuserpass", "-oidadminuserpass");
		reqOldKeyDescMap.put("-ldapbindmode", "-ldapbindmode");
		reqOldKeyDescMap.put("-appname", "-appname");
		reqOldKeyDescMap.put("-appspass", "-appspass");
		reqOldKeyDescMap.put("-provisiontype", "-provisiontype");

	}
	// User Arguments Key Set
	private static Set<String> userKeySet;
	private static Set<String> userOldKeySet;


	static {
		// Accepted user keys are the map values, the command-line names, plus -contextfile, which
		// is accepted but is not among the required keys.
		userKeySet = new HashSet<String>();
		for (Map.Entry<String, String> entry: reqKeyDescMap.entrySet())
			userKeySet.add(entry.getValue());
		userKeySet.add("-contextfile");

                userOldKeySet = new HashSet<String>();
		for (Map.Entry<String, String> entry: reqOldKeyDescMap.entrySet())
			userOldKeySet.add(entry.getValue());
		userOldKeySet.add("-contextfile");
	}

	// ctx variables to key
	private static Map<String, String> reqKeyCtxMap;
	static {
		reqKeyCtxMap = new HashMap<String, String>();
		// Links -appname to the s_dbSid context variable, the same value getProfile later puts
		// into the interface connect string.
		reqKeyCtxMap.put("-appname", "%s_dbSid%");
	}

	// default values
	private static Map<String, String> reqKeyDefMap;
	static {
		reqKeyDefMap = new HashMap<String, String>();
		// Defaults are stored as strings because getProfile parses both back with Integer.valueOf:
		// bind mode 0 (non-SSL) and provisioning type 1.
		reqKeyDefMap.put("-ldapbindmode", Integer.toString(BindMode.NONSSL));
		reqKeyDefMap.put("-provisiontype", Integer.toString(1));
	}

	// required args
	private Map<String, String> reqArgsMap = new HashMap<String, String>();
	// args handler
	private ArgsHandler ah = null;
	// Interface Connect Information
	private String interfaceConnectInfo = null;
	// Identity Realm
	String identityRealm = null;

	// logger
	private static Logger logger = null;
	static {
		// Built once at class load, writing to the file named by the optional logfile property.
		logger = TXKEnv.create(TXKEnv.getThreadEnv().getOptionalProperty("oracle.apps.fnd.txk.ias.logfile")).getLogger();
	}

	/**
	 * Prints the optional message and the usage text, then exits with status 1, so callers never
	 * continue after calling it.
	 */
	private void printUsage(String msg) {
		String usage =
			"java oracle.apps.fnd.txk.ias.ldap.Provisioning -ldaphost=<Infrastructure Server> " +
			"-ldapport=<LDAP Port> -ldapadminuser=<cn=orcladmin> " +
			"-ldapadminuserpass=<ORCL admin credentials> -ldapbindmode=<0 or 1> " +
			"-appname=<Application Name> -provisiontype=<1 or 2 or 3 or 4> " +
			"-contextfile=<real path of context file>" +
			"\n\nFor backward compatibility, you can use : " +
			"-ldaphost=<Infrastructure Server> " +
			"-ldapport=<LDAP Port> -oidadminuser=<cn=orcladmin> " +
			"-oidadminuserpass=<ORCL admin credentials> -ldapbindmode=<0 or 1> " +
			"-appname=<Application Name> -provisiontype=<1 or 2 or 3 or 4> " +
			"-contextfile=<real path of context file>";

		if (msg != null)
			TXKSTDIO.info(msg);
		TXKSTDIO.info("Correct Usage is:\n" + usage);
		System.exit(1);
	}

	private void parseArgs(Map<String, String> argsMap) throws SsoOidException {
		ah = new ArgsHandler();
		ah.setReqKeyCtxMap(reqKeyCtxMap);
		ah.setReqKeyDefMap(reqKeyDefMap);
		// The presence of -oidadminuser alone switches every key to the old names.
		// -ldapadminuserpass is not in userOldKeySet, so it is not accepted alongside
		// -oidadminuser.
		if (argsMap.containsKey("-oidadminuser")) {
			ah.setUserKeySet(userOldKeySet);
			ah.setReqKeyDescMap(reqOldKeyDescMap);
		} else {
		ah.setUserKeySet(userKeySet);
		ah.setReqKeyDescMap(reqKeyDescMap);
		}
		ah.parseArgs(argsMap);

		// Unknown arguments are reported before missing ones; either case exits through
		// printUsage.
		Map<String, String> unknownArgsMap = ah.getUnknownArgsMap();
		if (unknownArgsMap.size() > 0)
			printUsage("Unknown Arguments " + unknownArgsMap);

		Set<String> userArgsSet = ah.getMissedUserArgsSet();
		if (userArgsSet.size() > 0) printUsage("Required Argument " + userArgsSet + " Missed");

		// Replaces the field with the handler's result; getProfile reads every value from here,
		// including defaults for omitted keys.
		reqArgsMap = ah.getReqArgsMap();
		logger.info("Parsed Arguments Map: " + ArgsHandler.stringOfArgs(reqArgsMap));
	}


	/**
	 * Mode 0 opens a plain connection and mode 1 an SSL connection without authentication; any
	 * other value throws NamingException.
	 */
	private DirContext getLdapConnection(String ldapHost, String ldapPort,
					String ldapAdminUser, String ldapAdminUserPass, int ldapBindMode)
					throws NamingException {
		if (ldapBindMode == BindMode.NONSSL)
			return ConnectionUtil.getDefaultDirCtx(ldapHost, ldapPort, ldapAdminUser, ldapAdminUserPass);
		if (ldapBindMode == BindMode.SSL_NOAUTH)
			return ConnectionUtil.getSSLDirCtx(ldapHost, ldapPort, ldapAdminUser, ldapAdminUserPass);
		throw new NamingException("Invalid Bind Mode:" + ldapBindMode);
	}

	private Profile getProfile(Map<String, String> argsMap) throws NamingException,
	UtilException, SsoOidException {

	// Must run first: it sets ah and reqArgsMap, which everything below reads.
	parseArgs(argsMap);

	String ldapHost = reqArgsMap.get("-ldaphost");
	String ldapPort = reqArgsMap.get("-ldapport");
	String ldapAdminUser = reqArgsMap.get("-ldapadminuser");
	String ldapAdminUserPass = reqArgsMap.get("-ldapadminuserpass");

	String appName = reqArgsMap.get("-appname");
	// A non-numeric value such as "-ldapbindmode=ssl" throws NumberFormatException here.
	int ldapBindMode = Integer.valueOf(reqArgsMap.get("-ldapbindmode"));
	int provisioningType = Integer.valueOf(reqArgsMap.get("-provisiontype"));


	// The cast requires the connection utility to return an InitialLdapContext, which
	// RootOracleContext and Profile then use.
	InitialLdapContext ctx = (InitialLdapContext)getLdapConnection(
								ldapHost, ldapPort,
								ldapAdminUser, ldapAdminUserPass,
								ldapBindMode);

	logger.info("LDAP Connection established with " + ldapHost + ":" + ldapPort);

	RootOracleContext rootOracleCtx = new RootOracleContext(ctx);
	// Looks up the default subscriber (realm) and resolves its DN; the application entry is placed
	// beneath it.
	String defaultSubscriberDN = rootOracleCtx.getSubscriber(ctx,
									Util.IDTYPE_DEFAULT, null, null).getDN(ctx);
	logger.info("Default Realm DN: " + defaultSubscriberDN);


	// Example: appname PROD and realm DN dc=example,dc=com give
	// orclApplicationCommonName=PROD,cn=EBusiness,cn=Products,cn=OracleContext,dc=example,dc=com.
	String appDN =
		"orclApplicationCommonName=" + appName + ","
		+ "cn=EBusiness,cn=Products,cn=OracleContext,"+ defaultSubscriberDN;
	logger.info("appDN: " + appDN);


	// Only when the caller supplied none does this join DB host, port, SID, apps user and
	// -appspass with colons. An example result is h:1521:PROD:APPS:pw.
	if(interfaceConnectInfo == null)
		interfaceConnectInfo = ah.getContextValue("s_dbhost") + ":"
					+ ah.getContextValue("s_dbport") + ":"
					+ ah.getContextValue("s_dbSid") + ":"
					+ ah.getContextValue("s_apps_user") + ":"
					+ reqArgsMap.get("-appspass") ;

	// identityRealm is set only by create; delete passes whatever the field already holds, null on
	// a fresh instance.
	Profile profile = Profile.getInstance(provisioningType, appDN, ctx, interfaceConnectInfo, identityRealm);
	// A null result means the type is unsupported; printUsage exits, so a null is never returned.
	if (profile == null)
		printUsage("Invalid provisioning type " + provisioningType);
	return profile;
}

	/**
	 * Returns the shared static set itself, so changes made by a caller affect later parsing.
	 */
	public static Set<String> getUserKeySet() { return userKeySet; }

	public static Set<String> getOldUserKeySet() { return userOldKeySet; }

	/**
	 * Stores the connect info and realm before getProfile, because getProfile reads both fields. A
	 * null connect info makes getProfile build one from context values.
	 */
	public void create(Map<String, String> argsMap, String interface_connect_info, String realm)
	throws NamingException, UtilException, SsoOidException {
		TXKSTDIO.info("Beginning to register provisioning profile in the LDAP Directory.");
		this.interfaceConnectInfo = interface_connect_info;
		this.identityRealm = realm;
		// A false result becomes an SsoOidException; connection and lookup failures propagate as
		// their own exceptions.
		if (getProfile(argsMap).create())
                {
			TXKSTDIO.info("Registration of provisioning profile in the LDAP Directory completed successfully.");
                }
		else
			throw new SsoOidException("Application Provisioning profile registration is not Successful.\n"
							+ "May be provisioning does not exist."
							+ "It is recommended that you review the log files to determine the cause "
							+ "\n");
	}

	/**
	 * Checks that the profile exists before deleting it; a failed delete is only reported, never
	 * thrown.
	 */
	public void delete(Map<String, String> argsMap)
	throws NamingException, UtilException, SsoOidException {
		TXKSTDIO.info("Beginning to delete provisioning profile for this application.");
		Profile profile = getProfile(argsMap);
		if (profile.isExists()) {
			if (profile.delete())
				TXKSTDIO.info("Provisioning profile for this application has been deleted successfully.");
			else
				TXKSTDIO.info("Application Provisioning profile de-registration is not Successful.\n"
								+ "It is recommended that you review the log files to determine the cause "
								+ "\nand de-register this application.");
		} else
			TXKSTDIO.info("Provisioning profile for this application does not exist.");
	}


}
