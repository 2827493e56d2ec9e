// Stand-in for the outside class oracle.ldap.util.jndi.ConnectionUtil: opens LDAP connections through JNDI's LDAP provider.
package oracle.ldap.util.jndi;

import java.util.Hashtable;
import javax.naming.Context;
import javax.naming.NamingException;
import javax.naming.ldap.InitialLdapContext;

public class ConnectionUtil {
    private ConnectionUtil() {
    }

    private static InitialLdapContext open(String url, String user, String password, boolean ssl) throws NamingException {
        Hashtable env = new Hashtable();
        env.put(Context.INITIAL_CONTEXT_FACTORY, "com.sun.jndi.ldap.LdapCtxFactory");
        env.put(Context.PROVIDER_URL, url);
        env.put(Context.SECURITY_AUTHENTICATION, "simple");
        if (user != null)
            env.put(Context.SECURITY_PRINCIPAL, user);
        if (password != null)
            env.put(Context.SECURITY_CREDENTIALS, password);
        if (ssl)
            env.put(Context.SECURITY_PROTOCOL, "ssl");
        return new InitialLdapContext(env, null);
    }

    public static InitialLdapContext getDefaultDirCtx(String host, String port, String user, String password) throws NamingException {
        return open("ldap://" + host + ":" + port, user, password, false);
    }

    public static InitialLdapContext getSSLDirCtx(String host, String port, String user, String password) throws NamingException {
        return open("ldaps://" + host + ":" + port, user, password, true);
    }
}
