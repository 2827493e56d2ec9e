// Stand-in for the outside class oracle.ldap.util.jndi.ConnectionUtil: only the members this project uses; plain bodies.
package oracle.ldap.util.jndi;

import javax.naming.ldap.InitialLdapContext;

public class ConnectionUtil {
    public ConnectionUtil() {
    }

    public static InitialLdapContext getDefaultDirCtx(String ldapHost, String ldapPort, String ldapAdminUser, String ldapAdminUserPass) {
        return null;
    }

    public static InitialLdapContext getSSLDirCtx(String ldapHost, String ldapPort, String ldapAdminUser, String ldapAdminUserPass) {
        return null;
    }
}
