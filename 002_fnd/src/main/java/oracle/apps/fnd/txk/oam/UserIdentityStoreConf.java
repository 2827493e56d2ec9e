/*
 * Registers an LDAP user identity store in an OAM domain from command-line options. main parses
 * the arguments into Properties. The constructor passes them to the Configuration superclass,
 * checks that the LDAP URL accepts the OID credentials, opens the management connection and
 * resolves the domain's admin server name. execute asks AuthenticationModuleConf whether a store
 * with the requested name exists. Only when none does, it reopens the connection, builds the WLST
 * MBean name from the product release and invokes addLDAP with the collected values.
 */
package oracle.apps.fnd.txk.oam;

import java.util.Properties;
import java.util.logging.Level;

import javax.management.ObjectName;

import oracle.apps.fnd.txk.ias.SsoOidException;
import oracle.apps.fnd.txk.ias.oid.Instance;

/**
 * This class is to configure user identity store.
 *
 */
public class UserIdentityStoreConf extends Configuration {

  public final static String RCS_ID =
  "$Header: UserIdentityStoreConf.java 120.0.12020000.10 2019/09/05 13:51:23 devuser noship $";

  /**
   * These initializers run right after super(prop) returns and before the constructor body, so
   * every option is read before validateLdapConnection uses ldapUrl and the OID credentials.
   */
  private final String oidUserName = getStringValue("-oidUserName", true);
  private final String oidPassWord = getStringValue("-oidPassword", true);
  private final String ldapName = getStringValue("-ldapName", true);
  private final String ldapAttributes = getStringValue("-ldapAttribute", true);
  private final String ldapProvider = getStringValue("-ldapProvider", true);
  private final String ldapAdminUsers =
    getStringValue("-ldapAdminUsers", true);
  private final String ldapAdminGroups =
    getStringValue("-ldapAdminGroups", true);
  private final String ldapSearchBase =
    getStringValue("-ldapSearchBase", true);
  private final String ldapUrl = getStringValue("-ldapUrl", true);
  private final String ldapIsPrimary = getStringValue("-isPrimary", true);
  private final String ldapIsSystem = getStringValue("-isSystem", true);
    private final String ldapUserIdProvider =
                getStringValue("-ldapUserIdProvider", true);
    private final String ldapGroupSearchBase =
                getStringValue("-ldapGroupSearchBase", true);

  /**
   * Set once by the constructor; execute uses it as the Location key of the WLST MBean name.
   */
  private String OAMAdminServerName = null;

  /**
   * public constructor of class UserIdentityStoreConf.
   * @param prop - input properties
   * @throws Exception - exception
   */
  public UserIdentityStoreConf(Properties prop) throws Exception {
    super(prop);

    // verify OID Connection
    validateLdapConnection(ldapUrl);

    // The connection must be open before getOAMAdminServerName reads MBean attributes through it.
    // That method only logs lookup errors and returns null, so the null check here is what aborts
    // construction.
    initConnection();
    this.OAMAdminServerName = getOAMAdminServerName();
    if (this.OAMAdminServerName == null) {
      throw new Exception("Failed to retrieve OAM Admin Server Name");
    }
  }

  /**
   * start point of the class.
   * @param args - input options
   * @throws Exception - exception
   */
  public static void main(String[] args) throws Exception {
    Properties prop =
      Utilities.getInputParameters(args, "UserIdentityStoreConf");
    UserIdentityStoreConf ass = new UserIdentityStoreConf(prop);
    ass.execute();
  }

  @Override boolean execute() throws Exception {
    logger.log(Level.INFO,
               "***********Creating User Identity Store***********");
    ObjectName on =
      new ObjectName("oracle.oam", "type", "Config");

      //check if LDAP with same name exists
      AuthenticationModuleConf authenticationModuleConf =
          new AuthenticationModuleConf(this.prop);
      // A null id means no store named ldapName exists yet; any other value keeps the existing
      // store and skips addLDAP.
      String ldapId = authenticationModuleConf.getLDAPId(connection,on,this.ldapName);
      if ( ldapId == null ) {
          initConnection();

          String productRelease =
              (String)Utilities.retrieveProperty(connection, on, "ProductRelease", false);
          // A release such as "11.1.2.3.0" adds the ApplicationVersion key to the MBean name; any
          // other release, e.g. "12.2.1.4.0", is treated as 12c and adds nothing.
          boolean is1112 = productRelease.startsWith("11");
          String appVersion = "";

          if (is1112) {
              appVersion = ",ApplicationVersion=11.1.2.0.0";
              logger.log(Level.INFO, "OAM Version is 11.1.2.0.0");
          } else {
              logger.log(Level.INFO, "OAM Version is 12c");
          }

          // For admin server AdminServer on 11g this gives
          // com.oracle.oam:Location=AdminServer,name=OamWLST,type=oam.wlst,Application=oam_admin,ApplicationVersion=11.1.2.0.0.
          ObjectName wlstOamAdminName =
            new ObjectName("com.oracle.oam:Location=" +this.OAMAdminServerName+ ",name=OamWLST,type=oam.wlst,Application=oam_admin" + appVersion);
          addLDAP(wlstOamAdminName);
      }else {
          logger.log(Level.WARNING, "User Identity Store named " + this.ldapName + " already exists. The existing User Identity Store will be used for this integration.");
      }

    // Reached only when nothing above throws; an exception leaves the connector open.
    if (connector != null) {
      connector.close();
    }
    return true;
  }

  /**
   * - add a user identity store for OAM.
   * @param on - wlst object name
   * @throws Exception - exception
   */
  void addLDAP(ObjectName on) throws Exception {
    String methodName = "addLDAP";
    // The operation is matched by name and signature, so types and args must both hold nineteen
    // entries in the same order.
    String[] types =
    { "java.lang.String", "java.lang.String", "java.lang.String",
      "java.lang.String",
      "java.lang.String", 
    "java.lang.String",
      "java.lang.String", "java.lang.String",
      "java.lang.String",  
    "java.lang.String",
      "java.lang.String", "java.lang.String",
      "java.lang.String",  
    "java.lang.String",
      "java.lang.String", "java.lang.String",
      "java.lang.String",  "java.lang.String",
      
    "java.lang.String" };

    // Empty strings fill positions 4, 7, 10, 11, 12 and 19, which this tool leaves unset.
    String[] args =
    { this.ldapName, this.oidUserName, this.oidPassWord, "",
      this.ldapAttributes,
      this.ldapProvider, "",
      this.ldapAdminUsers, this.ldapAdminGroups, "",
      "", "",
      this.ldapSearchBase, this.ldapUrl, this.ldapIsPrimary,
      this.ldapIsSystem,
      this.ldapUserIdProvider, this.ldapGroupSearchBase, ""};

    Object o = connection.invoke(on, methodName, args, types);
    logger.log(Level.INFO, "Status : " + o.toString());
  }

  /**
   * Validates the ldap url (ldap://host:port or ldaps://host:port) and
   * opens a connection to it with the OID credentials.
   * @param ldapUrl - ldap url to validate
   */
  private void validateLdapConnection(String ldapUrl) throws Exception,
      SsoOidException {
    String protocol = "ldap://";
    int ssl = 0;
    String connType = "NON SSL LDAP";
    String errorMsgPrefix =
        "Unable to open Simple(No SSL) connection with Infra DB Host. ";
    if (ldapUrl.startsWith("ldaps://")) {
      protocol = "ldaps://";
      ssl = 1;
      connType = "SSL LDAP";
      errorMsgPrefix = "Unable to open SSL connection with Infra DB Host. ";
    } else if (!ldapUrl.startsWith("ldap://")) {
      throw new Exception("-ldapUrl is not a valid ldap url");
    }
    // no port given after the host
    if (ldapUrl.lastIndexOf(":") < protocol.length()) {
      throw new Exception("-ldapUrl is not a valid ldap url");
    }
    String OidHost =
      ldapUrl.substring(ldapUrl.indexOf(protocol) + protocol.length(),
                        ldapUrl.lastIndexOf(":"));
    String PortNo = ldapUrl.substring(ldapUrl.lastIndexOf(":") + 1);
    try {
      // The parse only checks that the port is numeric, e.g. "abc" is rejected; the port is still
      // passed on as a string.
      Integer.parseInt(PortNo);
    } catch (NumberFormatException nfe) {
      throw new Exception("-ldapUrl contains invalid port number " + PortNo);
    }
    try {
      Instance.getLdapConnection(OidHost,PortNo, this.oidUserName,
                                 this.oidPassWord,ssl);
      logger.info(connType + " Connection established using " + OidHost +
                  ":" + PortNo);
    } catch (Exception ex) {
      logger.log(Level.SEVERE,
                 "Failed to get " + connType + " Connection using " +
                 OidHost + ":" + PortNo +
                 "; Please verify the host, port, username and password " +
                 "of OID and try again.");
      // Drops the text up to the first colon of ex.toString(), e.g. "java.net.ConnectException:
      // Connection refused" becomes " Connection refused".
      String msg = ex.toString();
      throw new SsoOidException(errorMsgPrefix +
                                msg.substring(msg.indexOf(":") + 1));
    }

  }

  /**
   * Follows DomainRuntimeService to the DomainConfiguration MBean, reads the domain name, then
   * reads AdminServerName from that domain's Domain MBean. On any failure it logs the error and
   * returns null.
   */
  public static String getOAMAdminServerName() {
    String name = null;
    try {
      ObjectName confObj =
        new ObjectName("com.bea:Name=DomainRuntimeService,Type=weblogic.management.mbeanservers.domainruntime.DomainRuntimeServiceMBean");
      ObjectName domainObj =
        (ObjectName)connection.getAttribute(confObj, "DomainConfiguration");
      String domain = (String)connection.getAttribute(domainObj, "Name");
      logger.log(Level.INFO, "OAM Domain Name " + domain);
      ObjectName domainConfig =
        new ObjectName("com.bea:Name=" + domain + ",Type=Domain");
      name = (String)connection.getAttribute(domainConfig, "AdminServerName");
      logger.log(Level.INFO, "OAM Admin Server Name " + name);
    } catch (Exception ex) {
      logger.log(Level.SEVERE, ex.getMessage(), ex);
    }
    return name;
  }
}
