/*
 * Creates a named LDAP authentication module in an Access Manager configuration and binds it to an
 * identity store that is looked up by name. execute opens the connection and polls the JMX
 * configuration MBean for the store's id. It then reads ProductRelease to choose how to write. On
 * a release beginning with "11" it appends a MapSettings entry to the LDAPModules array through
 * applyMapPropertyArray; otherwise it PUTs an XML Setting payload to the REST endpoint. Both
 * routes first look for a module with the same name and stop without changes if one exists. Both
 * write the same fixed attributes plus the protocol, store id and name.
 */
package oracle.apps.fnd.txk.oam;

import java.net.HttpURLConnection;
import java.net.URLConnection;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Properties;
import java.util.logging.Level;

import javax.management.MBeanServerConnection;
import javax.management.ObjectName;
import javax.management.openmbean.CompositeData;
import javax.management.openmbean.CompositeType;
import javax.xml.namespace.QName;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.xpath.XPath;
import javax.xml.xpath.XPathConstants;
import javax.xml.xpath.XPathFactory;
import javax.xml.xpath.XPathVariableResolver;

import oracle.security.am.admin.config.mgmt.model.MapSettings;
import oracle.security.am.admin.config.mgmt.model.StringSettings;

import org.w3c.dom.Document;

public class AuthenticationModuleConf extends Configuration {

  public static final String RCS_ID =
    "$Header: AuthenticationModuleConf.java 120.0.12020000.9 2019/09/19 13:44:43 builder noship $";
  private String ldapName;
  /**
   * This initializer runs after super(prop) returns and before the reads of -ldapName and
   * -ldapProtocol in the constructor body.
   */
  private String authenticationModuleName =
    getStringValue("-authModule", Boolean.TRUE);
  private String ldapProtocol;

  private static final String RESOURCE_XPATH = "Resource";
  private static final String RESOURCE_LDAP_PROPS_XPATH = "Resource/LDAP";

  private static final String AM_PROFILE_XPATH =
    "DeployedComponent/Server/NGAMServer/Profile";
  /**
   * Configuration path of the LDAP module list. The JMX route reads and rewrites this path, and
   * the REST payload spells out the same path with the module name appended.
   */
  private static final String AUTH_MODULE_PATH =
    AM_PROFILE_XPATH + "/" + "AuthenticationModules/LDAPModules";

  public AuthenticationModuleConf(Properties prop) throws Exception {
    super(prop);
    ldapName = getStringValue("-ldapName", Boolean.TRUE);
    ldapProtocol = getStringValue("-ldapProtocol", Boolean.TRUE);
  }

  /**
   * Parses args into properties and runs execute. The boolean result is discarded, so a failure
   * shows only in the log.
   */
  public static void main(String[] args) throws Exception {
    Properties inputParams =
      Utilities.getInputParameters(args, "AuthenticationModuleConf");
    new AuthenticationModuleConf(inputParams).execute();
  }

  /**
   * Returns true once the module was found or created. Every exception, including the wrapped
   * lookup and creation failures, is logged and turned into false rather than thrown.
   */
  @Override
  boolean execute() throws Exception {
    try {
      logger.log(Level.INFO,
                 "\n\n***********Creating Authentication Module***********");
      
	  // Called before any lookup, because the code below reads the inherited connection field and
	  // the finally block closes connector.
	  initConnection();       

      ObjectName adminObj =
        new ObjectName("oracle.oam", "type", "Config");
      String idstoreId=null;
      try {
          idstoreId = getLDAPId(connection, adminObj, ldapName);
          if (idstoreId == null) {
              // If the store is not yet visible, this polls up to 12 more times at 5-second
              // intervals, so the lookup runs at most 13 times over about 60 seconds of sleeping.
              // An exception from any attempt ends polling at once and is wrapped by the catch
              // below.
              for (int i=0; i<12; i++) {
                  Thread.sleep(5*1000);
                  idstoreId = getLDAPId(connection, adminObj, ldapName);
                  if (idstoreId !=null) {
                      break;
                  }
              }
          }
      } catch (Exception e) {     
        String message = "Failed while retrieving User Identity Store " + ldapName;
        logger.log(Level.SEVERE, message);
        throw new Exception(message, e);
      }
      // Still null after polling means no Resource/LDAP entry carries a Name equal to ldapName.
      if (idstoreId==null) {
          String message = "Unable to find User Identity Store " + ldapName;
          logger.log(Level.SEVERE, message);
          throw new Exception(message);
      } else {
          logger.log(Level.INFO, "User Identity Store Id :" + idstoreId);
      }
      // ProductRelease picks the write route. A release string starting with "11" takes the MBean
      // route, and any other value takes the REST route.
      String productRelease = (String)Utilities.retrieveProperty(connection, adminObj, "ProductRelease", Boolean.FALSE);
      logger.log(Level.INFO,"OAM Version is: "+productRelease);
      if (productRelease.startsWith("11")) {
          createAuthenticationModule(adminObj, idstoreId);
      } else {
          createAuthenticationModule_REST(idstoreId);
      }

      return true;

    } catch (Exception ce) {
      logger.log(Level.SEVERE, ce.getMessage(), ce);
      return false;
    } finally {
      // Runs whether execute succeeds or fails, so the connector is closed even when false is
      // returned.
      if (connector != null) {
        connector.close();
      }
    }
  }

    /**
     * REST route. It skips creation when isAuthModuleExists reports a match; otherwise it PUTs a
     * single htf:map Setting holding the module's attributes. A failed PUT is logged and rethrown
     * wrapped, and execute turns that into false.
     */
    private void createAuthenticationModule_REST(String ldapIdKey) throws Exception {
        if (isAuthModuleExists()) {
            logger.log(Level.INFO,
                       "Authentication Module with name " + authenticationModuleName +
                       " is already exists.");
            return;
        }
        // The module name is appended to the base REST URL, so the PUT targets a resource named
        // after the module.
        String _urlString = serverAddress + AUTH_MODULE_REST_URL + authenticationModuleName;
        URLConnection urlConnection = getConnection(_urlString);
        String xmlPayLoad = null;
        StringBuilder strBuffer = new StringBuilder();
        // The outer Setting's Path is AUTH_MODULE_PATH plus the module name, the same path the JMX
        // route gives MapSettings. The child Settings carry the same keys and fixed values as the
        // Hashtable there.
        strBuffer.append("<Setting Name=\"");
        strBuffer.append(authenticationModuleName);
        strBuffer.append("\" Type=\"htf:map\"  Path=\"DeployedComponent/Server/NGAMServer/Profile/AuthenticationModules/LDAPModules/");
        strBuffer.append(authenticationModuleName).append("\">\n  ");
        strBuffer.append("<Setting Name=\"staticMemberDNAttribute\" Type=\"xsd:string\">uniqueMember</Setting>\n  ");
        strBuffer.append("<Setting Name=\"ldapProtocol\" Type=\"xsd:string\">").append(ldapProtocol).append("</Setting>\n   ");
        strBuffer.append("<Setting Name=\"rootDirectory\" Type=\"xsd:string\">.</Setting>\n   ");
        strBuffer.append("<Setting Name=\"dynamicGroupNameAttribute\" Type=\"xsd:string\">ou=people,ou=myrealm,dc=base_domain</Setting>\n   ");
        strBuffer.append("<Setting Name=\"dynamicGroupObjectClass\" Type=\"xsd:string\">groupofURLs</Setting>\n   ");
        strBuffer.append("<Setting Name=\"connectionPool\" Type=\"xsd:string\">100</Setting>\n   ");
        strBuffer.append("<Setting Name=\"domainName\" Type=\"xsd:string\">my-domain</Setting>\n   ");
        strBuffer.append("<Setting Name=\"groupBaseDN\" Type=\"xsd:string\">ou=groups,ou=myrealm,dc=base_domain</Setting>\n   ");
        // The store id returned by getLDAPId is what links the module to the identity store.
        strBuffer.append("<Setting Name=\"ldapid\" Type=\"xsd:string\">").append(ldapIdKey).append("</Setting>\n   ");
        strBuffer.append("<Setting Name=\"dynamicMemberURLAttribute\" Type=\"xsd:string\">memberURL</Setting>\n   ");
        strBuffer.append("<Setting Name=\"domainRealmName\" Type=\"xsd:string\">my-realm</Setting>\n   ");
        strBuffer.append("<Setting Name=\"domainCredential\" Type=\"xsd:string\">test-credential</Setting>\n   ");
        strBuffer.append("<Setting Name=\"jaasControlFlag\" Type=\"xsd:string\">SUFFICIENT</Setting>\n   ");
        strBuffer.append("<Setting Name=\"name\" Type=\"xsd:string\">").append(authenticationModuleName).append("</Setting>\n   ");
        strBuffer.append("<Setting Name=\"sslEnabled\" Type=\"xsd:string\">false</Setting>\n   ");
        strBuffer.append("<Setting Name=\"serverName\" Type=\"xsd:string\">my-server</Setting>\n");
        strBuffer.append("</Setting>");
        
        xmlPayLoad = strBuffer.toString();
        logger.log(Level.INFO, "_xmlPayLoad: " + xmlPayLoad); 
        try {
            Utilities.postPolicyDetails(urlConnection, xmlPayLoad, RequestMethod.PUT);
            logger.log(Level.INFO,
                       "Successfully created the Authentication Module: " + authenticationModuleName);
        } catch (Exception e) {
            String message =
                "Failed to create authenentication module with name " + authenticationModuleName;
            logger.log(Level.SEVERE, message);
            throw new Exception(message, e);
        }
    }

  /**
   * Lists the existing modules with a GET and reports whether one has a name setting equal to
   * authenticationModuleName. Any failure, from connecting through parsing, prints the stack trace
   * and yields false, so the caller then goes on to create the module.
   */
  private boolean isAuthModuleExists() {
      
      try {
          String _urlString = serverAddress + AUTH_MODULE_REST_URL;
          URLConnection myConnection = getConnection(_urlString);  
          ((HttpURLConnection)myConnection).setRequestMethod(RequestMethod.GET.toString());
          DocumentBuilderFactory docFactory = DocumentBuilderFactory.newInstance();
          // Do not resolve external entities in the server response
          docFactory.setFeature("http://xml.org/sax/features/external-general-entities", false);
          docFactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
          docFactory.setExpandEntityReferences(false);
          Document doc = docFactory.newDocumentBuilder().parse(myConnection.getInputStream());
          
          // Selects the text of each module's name setting under the LDAPModules setting, keeping
          // only text equal to $moduleName. Evaluated as a string, it gives the first match, or an
          // empty string when nothing matches.
          String xPathQuery = "/Configuration/Setting[@Name[.='LDAPModules']]/Setting/Setting[@Name[.='name']]/text()[.=$moduleName]";
          logger.log(Level.INFO, "Authenticaiton Module XPath Expression : " + xPathQuery);
          XPath xPath = XPathFactory.newInstance().newXPath();
          // The module name is bound as a variable rather than spliced into the expression
          xPath.setXPathVariableResolver(new XPathVariableResolver() {
              // Every variable resolves to the module name; the query refers only to $moduleName.
              public Object resolveVariable(QName variableName) {
                  return authenticationModuleName;
              }
          });
          String name = (String)xPath.evaluate(xPathQuery, doc, XPathConstants.STRING);
          logger.log(Level.INFO, "Fetched Authentication Module Name: "+name);
          // Empty or different text means no such module is present.
          if(!name.equals(authenticationModuleName))
             return false;
      } catch (Exception e) {
          e.printStackTrace();
          return false;
      }
      return true;
  }
    
  /**
   * JMX route. It reads the current LDAPModules array and returns early if a module with the same
   * name is already in it. Otherwise it builds a MapSettings entry and writes back the whole array
   * with the new entry appended. Any failure is logged and rethrown wrapped.
   */
  private void createAuthenticationModule(ObjectName adminObj,
                                          String ldapIdKey) throws Exception {
    try {
      CompositeData[] authModuleCds =
        (CompositeData[])Utilities.retrieveProperty(connection, adminObj, AUTH_MODULE_PATH,
                                                    Boolean.TRUE);

      if (getAuthModule(authModuleCds, authenticationModuleName) != null) {
        logger.log(Level.INFO,
                   "Authentication Module with name " + authenticationModuleName +
                   " is already exists.");
        return;
      }

      // Fixed attribute values plus the protocol, store id and name from input; the REST route
      // writes the same set.
      Hashtable authModuleTable = new Hashtable();
      authModuleTable.put("connectionPool", "100");
      authModuleTable.put("domainCredential", "test-credential");
      authModuleTable.put("domainName", "my-domain");
      authModuleTable.put("domainRealmName", "my-realm");
      authModuleTable.put("dynamicGroupNameAttribute",
                          "ou=people,ou=myrealm,dc=base_domain");
      authModuleTable.put("dynamicGroupObjectClass", "groupofURLs");
      authModuleTable.put("dynamicMemberURLAttribute", "memberURL");
      authModuleTable.put("groupBaseDN", "ou=groups,ou=myrealm,dc=base_domain");
      authModuleTable.put("jaasControlFlag", "SUFFICIENT");
      authModuleTable.put("ldapProtocol", ldapProtocol);
      authModuleTable.put("ldapid", ldapIdKey);
      authModuleTable.put("name", authenticationModuleName); // not same as other properties, look lower case.
      authModuleTable.put("rootDirectory", ".");
      authModuleTable.put("serverName", "my-server");
      authModuleTable.put("sslEnabled", "false");
      authModuleTable.put("staticMemberDNAttribute", "uniqueMember");

      MapSettings authModule =
        new MapSettings(AUTH_MODULE_PATH + "/" + authenticationModuleName);
      // Hashtable enumeration order is unspecified, so the settings are added in no fixed order.
      for (Enumeration e = authModuleTable.keys(); e.hasMoreElements(); ) {
        String key = (String)e.nextElement();
        String value = (String)authModuleTable.get(key);
        authModule.setSettings(new StringSettings(key, value));
      }
      CompositeData authModuleCd =
        authModule.toCompositeData(MapSettings.toCompositeType());

      // The array is rebuilt one slot longer. With 2 existing modules the new array has length 3:
      // entries 0 and 1 are copied and the new module goes at index 2. The full array is sent, so
      // the existing modules are written back alongside the new one.
      CompositeData[] newAuthModuleCds =
        new CompositeData[authModuleCds.length + 1];
      for (int i = 0; i < authModuleCds.length; i++) {
        newAuthModuleCds[i] = authModuleCds[i];
      }
      newAuthModuleCds[newAuthModuleCds.length - 1] = authModuleCd;

      Object[] args = new Object[] { AUTH_MODULE_PATH, newAuthModuleCds };
      String[] signature =
      { String.class.getName(), CompositeData[].class.getName() };
      // The operation is invoked by name, so the signature array must list the parameter types in
      // the same order as args.
      connection.invoke(adminObj, "applyMapPropertyArray", args, signature);

    } catch (Exception e) {
      String message =
        "Failed to create authenentication module with name " + authenticationModuleName;
      logger.log(Level.SEVERE, message);
      throw new Exception(message, e);
    }
  }

  /**
   * Scans the Resource/LDAP entries for the first one whose StringSettings include Name equal to
   * ldapName. It returns the last path segment of that entry's key, or null if none matches.
   * execute calls it repeatedly while polling, passing the connection in.
   */
  public String getLDAPId(MBeanServerConnection conn, ObjectName adminObj, String ldapName)
                          throws Exception {
    CompositeData[] ldapCds =
      (CompositeData[])Utilities.retrieveProperty(conn, adminObj, RESOURCE_LDAP_PROPS_XPATH,
                                                  Boolean.TRUE);
    Boolean found = false;
    CompositeData ldapCd = null;

    for (int i = 0; i < ldapCds.length; i++) {
      CompositeData cd = ldapCds[i];

      // Only keys of the form Resource/LDAP/<id> are considered
      if (((String)cd.get("key")).split("/").length > 3)
        continue;
      // Each entry's value is a composite keyed by settings type name, and only the StringSettings
      // array is searched.
      CompositeData cdValue = (CompositeData)cd.get("value");
      CompositeType cdTypes = cdValue.getCompositeType();
      for (String key : cdTypes.keySet()) {
        if (key.equals("oracle.security.am.admin.config.mgmt.model.StringSettings")) {
          CompositeData[] ssCds = (CompositeData[])cdValue.get(key);
          if (ssCds.length > 0) {
            for (int j = 0; j < ssCds.length; j++) {
              StringSettings s = StringSettings.from(ssCds[j]);
              if (s.getKey().equals("Name") && s.getValue().equals(ldapName)) {
                found = true;
                break;
              }
            }
          }
        }
        // If I've found it, then get out.
        if (found) {
          break;
        }
      }
      if (found) {
        ldapCd = cd;
        break;
      }
    }
    String idstoreId = null;
    if (ldapCd != null) {
      String fullKey = (String)ldapCd.get("key");
      // The id is the text after the last slash: the key "Resource/LDAP/abc" yields "abc".
      idstoreId = fullKey.substring(fullKey.lastIndexOf("/") + 1);
    }
    return idstoreId;
  }

  /**
   * Same scan as getLDAPId, but it matches the lowercase name setting used by modules and returns
   * the whole entry. It returns null when the array is null or no entry matches.
   */
  private CompositeData getAuthModule(CompositeData[] authModuleCds,
                                      String authModuleName) {
    if (authModuleCds == null) {
      return (null);
    }
    Boolean found = false;
    CompositeData authModuleCd = null;

    for (int i = 0; i < authModuleCds.length; i++) {
      CompositeData cd = authModuleCds[i];
      CompositeData cdValue = (CompositeData)cd.get("value");
      CompositeType cdTypes = cdValue.getCompositeType();
      for (String key : cdTypes.keySet()) {
        if (key.equals("oracle.security.am.admin.config.mgmt.model.StringSettings")) {
          CompositeData[] ssCds = (CompositeData[])cdValue.get(key);
          if (ssCds.length > 0) {
            for (int j = 0; j < ssCds.length; j++) {
              StringSettings s = StringSettings.from(ssCds[j]);
              if (s.getKey().equals("name") &&
                  s.getValue().equals(authModuleName)) {
                found = true;
                break;
              }
            }
          }
        }
        // If I've found it, then get out.
        if (found) {
          break;
        }
      }
      if (found) {
        authModuleCd = cd;
        break;
      }
    }

    return authModuleCd;
  }

}
