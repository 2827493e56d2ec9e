/*
 * Base of the registration steps. The constructor normalizes -oamHost into serverAddress and
 * refreshes the shared REST paths, subclasses implement execute, and getConnection and
 * initConnection open the HTTP and JMX links the steps use. Options are read through
 * getStringValue, which treats a blank value like a missing one. The REST path fields, the logger
 * and the JMX connection are static, so every step in the run shares them: a step built later sees
 * paths set by earlier ones, and one JMX connection serves all steps.
 */
package oracle.apps.fnd.txk.oam;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;
import java.util.logging.Logger;

import javax.management.MBeanServerConnection;
import javax.management.remote.JMXConnector;
import javax.management.remote.JMXConnectorFactory;
import javax.management.remote.JMXServiceURL;
import javax.naming.Context;

/**
 * One step of registering the applications with the access manager. A step
 * reads its options (the command line switches, such as -oamHost) from the
 * properties given, talks to the access manager's REST interface at
 * serverAddress with the -oamUserName/-oamPassword credentials and, where
 * needed, to its configuration MBeans over JMX at the same host and port
 * (-oamHost: the admin server).
 *
 * The REST resource paths are settings: the -resourceRESTUrl,
 * -authnPolicyRESTUrl, -authzPolicyRESTUrl, -authSchemeRESTUrl,
 * -authModuleRESTUrl and -webgateAgentPath options of the first step made.
 */
public abstract class Configuration
{
    public static final String RCS_ID = "$Header: Configuration.java noship $";

    /** HTTP methods of the REST calls. */
    public static enum RequestMethod
    {
        GET, POST, PUT, DELETE
    }

    protected static Logger logger = Utilities.logger;
    /**
     * Static, opened at most once by initConnection, and null until then.
     */
    protected static MBeanServerConnection connection;
    protected static JMXConnector connector;

    /**
     * Each path is replaced only when a step's options name it. A step built without them keeps
     * the value an earlier step set, or null if none did.
     */
    protected static String RESOURCE_REST_URL;
    protected static String AUTHN_POLICY_REST_URL;
    protected static String AUTHZ_POLICY_REST_URL;
    protected static String AUTH_SCHEME_REST_URL;
    protected static String AUTH_MODULE_REST_URL;
    protected static String OAM_WEBGATE_AGENT_PATH;

    protected Properties prop;
    protected String serverAddress;

    public Configuration(Properties prop)
    {
        this.prop = prop;
        String host = getStringValue("-oamHost");
        if (host != null && host.indexOf("://") < 0)
            host = "http://" + host;
        this.serverAddress = host;
        RESOURCE_REST_URL = setting("-resourceRESTUrl", RESOURCE_REST_URL);
        AUTHN_POLICY_REST_URL = setting("-authnPolicyRESTUrl", AUTHN_POLICY_REST_URL);
        AUTHZ_POLICY_REST_URL = setting("-authzPolicyRESTUrl", AUTHZ_POLICY_REST_URL);
        AUTH_SCHEME_REST_URL = setting("-authSchemeRESTUrl", AUTH_SCHEME_REST_URL);
        AUTH_MODULE_REST_URL = setting("-authModuleRESTUrl", AUTH_MODULE_REST_URL);
        OAM_WEBGATE_AGENT_PATH = setting("-webgateAgentPath", OAM_WEBGATE_AGENT_PATH);
    }

    private String setting(String key, String current)
    {
        String v = getStringValue(key);
        return v != null ? v : current;
    }

    /**
     * Runs the step.
     *
     * @return true when it succeeded
     */
    abstract boolean execute() throws Exception;

    /**
     * The trimmed value of an option, or null when it is missing or blank. The
     * key is looked up as given (-oamHost, as RegisterOAM and
     * GlobalConfiguration store their switches) and without its leading "-"
     * (as Utilities.getInputParameters and its properties file store them).
     */
    public String getStringValue(String key)
    {
        // Example: with -oamHost absent and oamHost set to " h ", the key -oamHost yields h. A
        // null prop yields null for every key.
        String v = prop == null ? null : prop.getProperty(key);
        if ((v == null || v.trim().length() == 0) && prop != null && key.startsWith("-"))
            v = prop.getProperty(key.substring(1));
        if (v == null || v.trim().length() == 0)
            return null;
        return v.trim();
    }

    /**
     * The trimmed value of an option.
     *
     * @throws IllegalArgumentException when mandatory and the option is
     *         missing or blank
     */
    public String getStringValue(String key, Boolean mandatory)
    {
        String v = getStringValue(key);
        // A null mandatory flag counts as false.
        if (v == null && mandatory != null && mandatory.booleanValue())
            throw new IllegalArgumentException("Missing value for the argument " + key);
        return v;
    }

    /**
     * An HTTP connection to a REST resource of the access manager, with the
     * administrator's basic credentials, ready for a request with an XML body.
     */
    public URLConnection getConnection(String url) throws IOException
    {
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        String user = getStringValue("-oamUserName");
        String password = getStringValue("-oamPassword");
        if (user != null)
        {
            // A missing password gives user: with an empty secret. With no user name, no
            // Authorization header is sent at all.
            String token = user + ":" + (password == null ? "" : password);
            conn.setRequestProperty("Authorization",
                "Basic " + Base64.getEncoder().encodeToString(token.getBytes("UTF-8")));
        }
        conn.setRequestProperty("Content-Type", "application/xml");
        conn.setDoInput(true);
        // Output is enabled by default for the body of POST and PUT; the callers that send GET
        // turn it off again.
        conn.setDoOutput(true);
        conn.setUseCaches(false);
        return conn;
    }

    /**
     * Opens the JMX connection to the access manager's configuration MBeans
     * (once; later calls reuse it): the domain runtime MBean server of the
     * admin server at the host and port of -oamHost, with the
     * -oamUserName/-oamPassword credentials.
     */
    public void initConnection() throws IOException
    {
        // connection is static, so once one step has connected, later calls reuse that connection
        // whatever their own -oamHost.
        if (connection != null)
            return;
        // Called only for its check: a missing -oamHost throws IllegalArgumentException here
        // instead of failing when the null serverAddress is parsed.
        getStringValue("-oamHost", Boolean.TRUE);
        URL oam = new URL(serverAddress);
        int port = oam.getPort() < 0 ? oam.getDefaultPort() : oam.getPort();
        String url = "service:jmx:t3://" + oam.getHost() + ":" + port
                     + "/jndi/weblogic.management.mbeanservers.domainruntime";
        Map env = new HashMap();
        // Tells JMXConnectorFactory which package holds the provider for the t3 protocol.
        env.put(JMXConnectorFactory.PROTOCOL_PROVIDER_PACKAGES, "weblogic.management.remote");
        String user = getStringValue("-oamUserName");
        if (user != null)
        {
            env.put(Context.SECURITY_PRINCIPAL, user);
            String password = getStringValue("-oamPassword");
            if (password != null)
                env.put(Context.SECURITY_CREDENTIALS, password);
        }
        // connection is assigned last, so if connect or getMBeanServerConnection fails it stays
        // null and the next call tries again.
        connector = JMXConnectorFactory.connect(new JMXServiceURL(url), env);
        connection = connector.getMBeanServerConnection();
    }
}
