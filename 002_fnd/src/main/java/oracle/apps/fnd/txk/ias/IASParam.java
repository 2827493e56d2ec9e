/*
 * Constants shared by the registration tools: command-line option names beginning with a dash,
 * module names for FND_USER_PREFERENCES, the internal user name used as USER_NAME there,
 * preference names for instance settings, and a timeout.
 */
package oracle.apps.fnd.txk.ias;

/**
 * IAS Paramaters.
 * IAS Params holds variable related to IAS Registration and Deregistration
 *
 */

public interface IASParam {

  public static final String RCS_ID="$Header: IASParam.java 120.6 2010/07/27 15:48:03 asmith ship $";

 // Timeout in milliseconds.
  public static final int TIMEDOUT_TIME    = 120000;
 // log file to store the log information.
  public static final String LOG_FILE = "oracle.apps.fnd.txk.ias.logfile";
 // Args for Instance registration and deregistration
  public static final String CONTEXT_FILE_KEY  = "-contextfile";
  /**
   * Option names like this one are matched against the keys produced by ArgsHandler from the
   * command line.
   */
  public static final String APPS_PASSWORD  = "-appspass";
 // LDAP Preferences Module name.
  public static final String LDAP_MODULE  = "LDAP_SYNCH";
  public static final String LDAP_ENCRYPT_KEY = "LDAP_PWD";
  public static final String REGISTER_INSTANCE  = "-registerinstance";
  public static final String DEREGISTER_INSTANCE  = "-deregisterinstance";
  public static final String PROPERTIES_FILE  = "-propertiesfile"; 
 
  public static final String INFRA_DB_HOST  =  "-infradbhost";
  public static final String LDAP_PORT  	=  "-ldapport";
  public static final String OID_ADMIN_USER = "-oidadminuser";
  public static final String OID_ADMIN_USER_PASS   = "-oidadminuserpass";
  public static final String ORACLE_HOME  	= "-oraclehome";
  public static final String INSTANCE_NAME =  "-instancename";
  public static final String INFRA =  "-infra";
  public static final String LDAP_PORT_SSL =  "-ldapportssl";
  public static final String SSLF =  "-sslf";
  public static final String APACHE_PORT =  "-apacheport";

  public static final String INSTALL_TYPE               = "-i";
 
  public static final String REGISTER_SSO  = "-registersso";
  public static final String DEREGISTER_SSO  = "-deregistersso";
  public static final String SITE_NAME  = "-site_name";

  public static final String CONFIG_MOD_SSO  = "-config_mod_osso";
  public static final String CONFIG_FILE  = "-config_file"; 
  public static final String UPDATE_MODE  = "-update_mode";
 // internal user name to check in FND_USER_PREFERENCES
  public static final String INTERNAL_USER 		      = "#INTERNAL";
  public static final String SUCCESS_URL          = "-success_url";  
  public static final String LOGOUT_URL		    = "-logout_url";
  public static final String CANCEL_URL           = "-cancel_url";
  public static final String HOME_URL            = "-home_url";
 // IAS preferences.
  public static final String IAS_NAME			  = "IASname";
  public static final String IAS_PASSWORD		  = "IASpassword";
  public static final String IAS_INFRA_USE		  = "InfrastructureUse";
  public static final String IAS_SSL_ONLY		  = "SSLOnly";
  public static final String IAS_OID_HOST		    = "OIDhost";
  public static final String IAS_OID_PORT		    = "OIDport";
  public static final String IAS_OID_SSL_PORT	  = "OIDsslport";
  public static final String IAS_INFRA_DB_COMMONNAME	  = "InfrastructureDBCommonName";
  public static final String CUSTOM_DIT_MODULE = "OID_CONF";
 // <end of interface IASParam>
}
