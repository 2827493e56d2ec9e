// Stand-in for the outside class HTTPClient.HTTPConnection: requests to one server (http or https) through java.net, with proxy, default headers, credentials, time-out and extra trusted certificates.
package HTTPClient;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.URL;
import java.net.URLEncoder;
import java.security.KeyStore;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

public class HTTPConnection {
    private static final List noProxyHosts = new ArrayList();
    /** The cookie context of connections that are given none (see CookieModule). */
    private static final Object defaultContext = new Object();

    private final String protocol;
    private final String host;
    private final int port;
    private String proxyHost;
    private int proxyPort;
    private NVPair[] defaultHeaders = new NVPair[0];
    private String basicAuth;
    private int timeout;
    private boolean allowUserInteraction;
    private Object context = defaultContext;
    private final List trustPoints = new ArrayList();

    public HTTPConnection(String host) {
        this("http", host, 80);
    }

    public HTTPConnection(String host, int port) {
        this("http", host, port);
    }

    public HTTPConnection(String protocol, String host, int port) {
        this.protocol = protocol.toLowerCase();
        this.host = host;
        this.port = port;
    }

    public HTTPConnection(URL url) throws ProtocolNotSuppException {
        this(url.getProtocol(), url.getHost(), url.getPort() >= 0 ? url.getPort() : url.getDefaultPort());
        if (!"http".equals(protocol) && !"https".equals(protocol))
            throw new ProtocolNotSuppException(protocol + " is not supported");
    }

    /** Requests to these hosts (exact names, or suffixes starting with ".") go without proxy. */
    public static void dontProxyFor(String[] hosts) {
        synchronized (noProxyHosts) {
            for (int i = 0; i < hosts.length; i++)
                noProxyHosts.add(hosts[i].toLowerCase());
        }
    }

    public static void dontProxyFor(String host) {
        dontProxyFor(new String[] { host });
    }

    public synchronized void setCurrentProxy(String host, int port) {
        proxyHost = host;
        proxyPort = port;
    }

    public void setDefaultHeaders(NVPair[] headers) {
        defaultHeaders = headers != null ? headers : new NVPair[0];
    }

    /** Time-out of connecting and reading, in milliseconds (0: none). */
    public void setTimeout(int millis) {
        timeout = millis;
    }

    public void setAllowUserInteraction(boolean b) {
        allowUserInteraction = b;
    }

    public void setContext(Object context) {
        this.context = context;
    }

    /** The cookie context of this connection. */
    public Object getContext() {
        return context;
    }

    /**
     * The realm is ignored: this header goes with every request of the connection, whereas the
     * library keeps the credentials for that realm of this host and port.
     */
    public void addBasicAuthorization(String realm, String user, String password) {
        basicAuth = "Basic " + Base64.getEncoder().encodeToString((user + ":" + password).getBytes(java.nio.charset.StandardCharsets.ISO_8859_1));
    }

    /** Digest credentials are answered through the installed prompter (see DefaultAuthHandler). */
    public void addDigestAuthorization(final String realm, final String user, final String password) {
        DefaultAuthHandler.setAuthorizationPrompter(new AuthorizationPrompter() {
            public NVPair getUsernamePassword(AuthorizationInfo info, boolean forProxy) {
                return !forProxy && host.equalsIgnoreCase(info.getHost()) ? new NVPair(user, password) : null;
            }
        });
    }

    /** Trusts the DER-encoded certificate for https, beside the default trusted ones. */
    public void addTrustPoint(byte[] der) {
        try {
            trustPoints.add(CertificateFactory.getInstance("X.509").generateCertificate(new ByteArrayInputStream(der)));
        } catch (CertificateException e) {
            throw new IllegalArgumentException("not a certificate: " + e.getMessage());
        }
    }

    private boolean bypassProxy() {
        String h = host.toLowerCase();
        synchronized (noProxyHosts) {
            for (int i = 0; i < noProxyHosts.size(); i++) {
                String n = (String) noProxyHosts.get(i);
                if (h.equals(n) || (n.startsWith(".") && h.endsWith(n)))
                    return true;
            }
        }
        return false;
    }

    private HttpURLConnection open(String path, NVPair[] headers) throws IOException, ModuleException {
        URL url = new URL(protocol, host, port, path.startsWith("/") ? path : "/" + path);
        Proxy proxy = proxyHost == null || bypassProxy() ? Proxy.NO_PROXY
            : new Proxy(Proxy.Type.HTTP, new InetSocketAddress(proxyHost, proxyPort));
        HttpURLConnection c = (HttpURLConnection) url.openConnection(proxy);
        c.setConnectTimeout(timeout);
        c.setReadTimeout(timeout);
        c.setAllowUserInteraction(allowUserInteraction);
        if (c instanceof HttpsURLConnection && !trustPoints.isEmpty())
            ((HttpsURLConnection) c).setSSLSocketFactory(sslContext().getSocketFactory());
        for (int i = 0; i < defaultHeaders.length; i++)
            c.setRequestProperty(defaultHeaders[i].getName(), defaultHeaders[i].getValue());
        for (int i = 0; headers != null && i < headers.length; i++)
            c.setRequestProperty(headers[i].getName(), headers[i].getValue());
        if (basicAuth != null)
            c.setRequestProperty("Authorization", basicAuth);
        String cookies = CookieModule.cookieHeader(context, host, url.getPath());
        if (cookies != null)
            c.setRequestProperty("Cookie", cookies);
        return c;
    }

    /** Trusts what the default trust manager trusts, and the trust points. */
    private SSLContext sslContext() throws ModuleException {
        try {
            TrustManagerFactory def = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            def.init((KeyStore) null);
            KeyStore ks = KeyStore.getInstance(KeyStore.getDefaultType());
            ks.load(null, null);
            for (int i = 0; i < trustPoints.size(); i++)
                ks.setCertificateEntry("trustpoint" + i, (X509Certificate) trustPoints.get(i));
            TrustManagerFactory own = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            own.init(ks);
            final X509TrustManager a = (X509TrustManager) def.getTrustManagers()[0];
            final X509TrustManager b = (X509TrustManager) own.getTrustManagers()[0];
            TrustManager both = new X509TrustManager() {
                public void checkClientTrusted(X509Certificate[] chain, String auth) throws CertificateException {
                    a.checkClientTrusted(chain, auth);
                }

                public void checkServerTrusted(X509Certificate[] chain, String auth) throws CertificateException {
                    try {
                        a.checkServerTrusted(chain, auth);
                    } catch (CertificateException e) {
                        b.checkServerTrusted(chain, auth);
                    }
                }

                public X509Certificate[] getAcceptedIssuers() {
                    X509Certificate[] x = a.getAcceptedIssuers(), y = b.getAcceptedIssuers();
                    X509Certificate[] all = new X509Certificate[x.length + y.length];
                    System.arraycopy(x, 0, all, 0, x.length);
                    System.arraycopy(y, 0, all, x.length, y.length);
                    return all;
                }
            };
            SSLContext ctx = SSLContext.getInstance("TLS");
            ctx.init(null, new TrustManager[] { both }, null);
            return ctx;
        } catch (Exception e) {
            throw new ModuleException("cannot set up trust points: " + e);
        }
    }

    private static String form(NVPair[] pairs) throws IOException {
        StringBuffer sb = new StringBuffer();
        for (int i = 0; pairs != null && i < pairs.length; i++) {
            if (i > 0)
                sb.append('&');
            sb.append(URLEncoder.encode(pairs[i].getName(), "UTF-8")).append('=')
              .append(URLEncoder.encode(pairs[i].getValue() == null ? "" : pairs[i].getValue(), "UTF-8"));
        }
        return sb.toString();
    }

    public HTTPResponse Get(String path) throws IOException, ModuleException {
        return Get(path, (NVPair[]) null, null);
    }

    public HTTPResponse Get(String path, NVPair[] query) throws IOException, ModuleException {
        return Get(path, query, null);
    }

    public HTTPResponse Get(String path, NVPair[] query, NVPair[] headers) throws IOException, ModuleException {
        String q = form(query);
        HttpURLConnection c = open(q.length() == 0 ? path : path + (path.indexOf('?') >= 0 ? "&" : "?") + q, headers);
        c.setRequestMethod("GET");
        return new HTTPResponse(c);
    }

    public HTTPResponse Post(String path, NVPair[] form) throws IOException, ModuleException {
        return Post(path, form, null);
    }

    public HTTPResponse Post(String path, NVPair[] form, NVPair[] headers) throws IOException, ModuleException {
        HttpURLConnection c = open(path, headers);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        return post(c, form(form).getBytes("ISO-8859-1"));
    }

    private HTTPResponse post(HttpURLConnection c, byte[] body) throws IOException {
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        OutputStream out = c.getOutputStream();
        try {
            out.write(body);
        } finally {
            out.close();
        }
        return new HTTPResponse(c);
    }
}
