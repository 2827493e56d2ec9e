// Stand-in for the outside class weblogic.management.remote.t3.ClientProvider (the application
// server's JMX client for service:jmx:t3://HOST:PORT/jndi/NAME addresses). The server's own wire
// protocol is not here: this provider hands on to the JDK's RMI connector at the same address,
// service:jmx:rmi:///jndi/rmi://HOST:PORT/NAME, so it reaches a JMX server that binds NAME in
// an RMI registry on HOST:PORT and ends in "Connection refused" where nothing listens. The
// naming credentials (java.naming.security.principal/credentials) become the JMX credentials.
package weblogic.management.remote.t3;

import java.io.IOException;
import java.net.MalformedURLException;
import java.util.HashMap;
import java.util.Map;

import javax.management.remote.JMXConnector;
import javax.management.remote.JMXConnectorFactory;
import javax.management.remote.JMXConnectorProvider;
import javax.management.remote.JMXServiceURL;
import javax.naming.Context;

public class ClientProvider implements JMXConnectorProvider {

    public JMXConnector newJMXConnector(JMXServiceURL url, Map env) throws IOException {
        if (!"t3".equals(url.getProtocol()))
            throw new MalformedURLException("Not a t3 address: " + url);
        String path = url.getURLPath();
        if (path.startsWith("/jndi/"))
            path = path.substring("/jndi/".length());
        else if (path.startsWith("/"))
            path = path.substring(1);
        String host = url.getHost();
        if (host.indexOf(':') >= 0)
            host = "[" + host + "]";
        JMXServiceURL rmi = new JMXServiceURL("service:jmx:rmi:///jndi/rmi://" + host + ":"
                                              + url.getPort() + "/" + path);
        Map rmiEnv = new HashMap();
        if (env != null) {
            rmiEnv.putAll(env);
            rmiEnv.remove(JMXConnectorFactory.PROTOCOL_PROVIDER_PACKAGES);
            Object user = env.get(Context.SECURITY_PRINCIPAL);
            if (user != null && !env.containsKey(JMXConnector.CREDENTIALS)) {
                Object pw = env.get(Context.SECURITY_CREDENTIALS);
                rmiEnv.put(JMXConnector.CREDENTIALS,
                           new String[] { user.toString(), pw == null ? null : pw.toString() });
            }
        }
        return JMXConnectorFactory.newJMXConnector(rmi, rmiEnv);
    }
}
