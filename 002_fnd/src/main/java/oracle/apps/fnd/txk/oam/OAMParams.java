/*
 * Defines the hyphen-prefixed command-line flags that RegisterOAM uses as keys in its parsed
 * argument map and in the sets of required and known arguments it hands to ArgsHandler. The string
 * values, not the constant names, are what a user types and what Properties lookups match, so
 * changing a value changes the accepted syntax. RegisterOAM reads several of these flags through
 * literal strings such as "-contextFile" instead of the constants, so those literals must stay
 * equal to the values here.
 */
package oracle.apps.fnd.txk.oam;

public interface OAMParams {

	final String RCS_ID = "$Header: OAMParams.java 120.0.12020000.11 2018/03/05 13:43:52 devuser1 noship $";

	/**
	 * Interface fields are implicitly public, static and final. The register flag is one of
	 * RegisterOAM's key-map entries; the deregister flag is not.
	 */
	public final static String REGISTER_OAM = "-registeroam";
	public final static String DEREGISTER_OAM = "-deregisteroam";	
	/**
	 * All twelve LDAP flags from here down to the protocol flag are entries of RegisterOAM's key
	 * map, and their values reach the configuration objects through its shared Properties.
	 */
	public final static String OID_LDAP_URL = "-ldapUrl";
	public final static String OID_LDAP_NAME = "-ldapName";
	public final static String OID_LDAP_ATTR = "-ldapAttribute";
	public final static String OID_LDAP_PROVIDER = "-ldapProvider";
	public final static String OID_LDAP_IS_PRIMARY = "-isPrimary";
	public final static String OID_LDAP_IS_SYSTEM = "-isSystem";
	public final static String OID_LDAP_USER_ID_PROVIDER = "-ldapUserIdProvider";
	public final static String OID_LDAP_SEARCH_BASE = "-ldapSearchBase";
	public final static String OID_LDAP_GROUP_SEARCH_BASE = "-ldapGroupSearchBase";
	public final static String OID_LDAP_ADMIN_USERS = "-ldapAdminUsers";
	public final static String OID_LDAP_ADMIN_GROUPS = "-ldapAdminGroups";
	public final static String OID_LDAP_PROTOCOL = "-ldapProtocol";
	/**
	 * Every OAM and credential flag from here to the OID password is also a key-map entry.
	 */
	public final static String OAM_HOST = "-oamHost";
	public final static String OAM_APP_DOMAIN = "-oamApplicationDomain";
	public final static String OAM_IDLE_TIMEOUT = "-idleTimeout";
	public final static String OAM_AUTH_SCHEME = "-authScheme";
	public final static String OAM_AUTH_SCHEM_DESC = "-authDesc";
	public final static String OAM_AUTH_LEVEL = "-authLevel";
	public final static String OAM_AUTH_CHAL_METHOD = "-authChalMethod";
	public final static String OAM_AUTH_CHAL_REDIRECT_URL = "-authChalRedirectUrl";
	public final static String OAM_AUTH_CHAL_URL = "-authChalUrl";
	public final static String OAM_AUTH_CONTEXT_TYPE = "-authCtxType";
	public final static String OAM_AUTH_CONTEXT_VALUE = "-authCtxValue";
	public final static String OAM_AUTH_MODULE = "-authModule";
	public final static String OAM_USERNAME = "-oamUserName";
	public final static String OAM_PASSWORD = "-oamPassword";
	public final static String OID_USERNAME = "-oidUserName";
	public final static String OID_PASSWORD = "-oidPassword";
	/**
	 * RegisterOAM appends this value, followed by a slash, to the webgate URL.
	 */
	public final static String CONTEXT_ROOT = "-contextRoot";	
	public final static String RESPONSE_HEADER1 = "-respHeader1";
	public final static String RESPONSE_HEADER2 = "-respHeader2";
	public final static String RESPONSE_HEADER3 = "-respHeader3";	
	public final static String HOST_IDENTIFIER = "-oamHostIdentifier";
	public final static String WEBGATE_URL = "-webGateUrl";

	/**
	 * All six REST URL flags are key-map entries.
	 */
	public final static String APP_DOMAIN_REST_URL = "-appDomainRESTUrl";
	public final static String HOST_IDENTIFIER_REST_URL = "-hostIdentifierRESTUrl";
	public final static String AUTH_SCHEME_REST_URL = "-authSchemeRESTUrl";
	public final static String AUTHN_POLICY_REST_URL = "-authnPolicyRESTUrl";
	public final static String AUTHZ_POLICY_REST_URL = "-authzPolicyRESTUrl";
	public final static String RESOURCE_REST_URL = "-resourceRESTUrl";

	/**
	 * The context file and apps password are key-map entries and feed the profile and context
	 * updates; the temporary directory flag is not in the map.
	 */
	public final static String CONTEXT_FILE = "-contextFile";
	public final static String APPS_PASSWORD = "-appsPassword";
	public final static String TEMP_DIRECTORY = "-tempDir";
	public final static String APPS_URL = "-appsUrl";
	public final static String ALLOW_CC_OPERATIONS = "-allowCCOperations";

	public final static String LOGOUT_URL = "-logoutUrl";
	public final static String LOGOUT_REDIRECT_URL = "-logoutRedirectUrl";
	public final static String PROTECTED_RESOURCE = "-protectedResource";
	public final static String RESPONSE_TYPE = "-responseType";
	/**
	 * RegisterOAM acts on "site" or "server" for this flag, compared without regard to case; the
	 * EBS host flag below is not in the key map.
	 */
	public final static String EBS_PROFILE_LEVEL = "-ebsProfileLevel";
	public final static String EBS_HOST = "-ebsHost";

	/**
	 * Compared case-insensitively with the reference mode; the usage text lists create_reference,
	 * reference and create_update.
	 */
	public final static String AUTH_SCHEME_MODE = "-authSchemeMode";

	/**
	 * Only the request cache type flag is in RegisterOAM's key map; the white-list,
	 * persistent-cookie and language-cookie flags are not.
	 */
	public final static String OAM_SERVER_REQ_CACHE_TYPE = "-serverRequestCacheType";
	public final static String OAM_WHITE_LIST_VALIDATION = "-enableWhiteListValidation";
	public final static String OAM_WHITE_LIST_KEY = "-whiteListKey";
	public final static String OAM_WHITE_LIST_VALUE = "-whiteListValue";
	public final static String OAM_PERSISTENT_COOKIE = "-persistentCookie";
	public final static String OAM_PERSISTENT_COOKIE_LIFE_TIME = "-persistentCookieLifetime";
	public final static String OAM_LANG_PREF_COOKIE_DOMAIN = "-langPrefCookieDomain";

	/**
	 * None of these locale flags are in RegisterOAM's key map.
	 */
	public final static String OAM_LANG_PREF_ORDER = "-languagePreferenceOrder";
	public final static String oAM_APPLICATION_SUPPORTED_LOCALES ="-applicationSupportedLocales";
	public final static String OAM_DEFAULT_LOCALE = "-defaultLocale";
	public final static String OAM_SERVER_OVERRIDE_LOCALE = "-serverOverrideLocale";

	/**
	 * Neither of these two flags is in RegisterOAM's key map.
	 */
	public final static String REMOVE_OAM_REFERENCES = "-removeoamreferences";
	public final static String DELETE_PROFILE_VALUES = "-deleteProfileValues";
}
