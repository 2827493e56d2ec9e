/*
 * Names the command-line switches and the stored preference keys for OID registration settings.
 * Constants that start with a hyphen are option names as typed on the command line; the PREF_
 * constants are keys without a hyphen. The interface holds only constants, so a class can
 * implement it and use them unqualified.
 */
package oracle.apps.fnd.txk.ias.oid;

/**
 * Constants file contains string parameters passed using command line argument
 * e.g -ldaphost
 */
public interface OIDParams
{
    public static final String RCS_ID = "$Header: OIDParams.java 120.4 2006/08/10 11:37:14 jdoe noship $";
    /**
     * Options are matched as exact strings, so the leading hyphen is part of each name.
     */
    public static final String LDAP_HOST = "-ldaphost";

    public static final String LDAP_PORT = "-ldapport";

    public static final String DB_LDAP_PORT = "-dbldapport";

    /**
     * The switch is named for the OID admin user but supplies the LDAP bind DN.
     */
    public static final String LDAP_BIND_DN = "-oidadminuser";

    public static final String LDAP_BIND_PWD = "-oidadminuserpass";

    public static final String APP_NAME = "-appname";

    public static final String LDAP_BIND_MODE = "-ldapbindmode";

    public static final String PROVISION_TYPE = "-provisiontype";

    public static final String CONTEXT_FILE_KEY = "-contextfile";

    public static final String REGISTER_OID = "-registeroid";

    public static final String DEREGISTER_OID = "-deregisteroid";

    public static final String SVC_NAME = "-svcname";

    public static final String INST_PASS = "-instpass";

    public static final String OID_PASS_POLICY_OVERRIDE =
        "-passpolicyoverride";

    public static final String ORACLE_HOME = "-oraclehome";

    public static final String RDBMS_DN = "-rdbmsdn";

    public static final String INTERFACE_CONNECT_INFO =
        "-interfaceConnectInfo";

    //ssl-mode and wallet locations.
    public static final String DB_LDAP_AUTH_LEVEL = "-dbldapauthlevel";

    public static final String DB_WALLET_PASS = "-dbwalletpass";

    public static final String DB_WALLET_DIR = "-dbwalletdir";

    /**
     * The preference keys mix cases: HOST, PORT, USERNAME and EPWD are upper case while the rest
     * are lower case, so a lookup must use the exact case shown.
     */
    public static final String PREF_HOST = "HOST";

    public static final String PREF_PORT = "PORT";

    public static final String PREF_USERNAME = "USERNAME";

    public static final String PREF_INSTPASS = "instpass";

    public static final String PREF_APPNAME = "appname";

    public static final String PREF_SVCNAME = "svcname";

    public static final String PREF_DIST_NAME = "distname";

    public static final String PREF_DB_LDAP_PORT = "dbldapport";

    public static final String PREF_EPWD = "EPWD";

    public static final String PREF_DB_LDAP_AUTH_LEVEL = "dbldapauthlevel";

    public static final String PREF_DB_WALLET_DIR = "dbwalletdir";

    public static final String PREF_DB_WALLET_PASS = "dbwalletpass";

    /**
     * This key is not the LDAP_HOST switch minus its hyphen, unlike most other keys here.
     */
    public static final String PREF_LDAP_HOST = "infradbhost_OID";

    public static final String PREF_LDAP_PORT = "ldapport";

    public static final String PREF_PROV_TYPE = "provisiontype";
}
