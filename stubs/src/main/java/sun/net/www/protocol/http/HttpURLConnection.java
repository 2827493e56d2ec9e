// Stand-in for the outside class sun.net.www.protocol.http.HttpURLConnection, compile-time only (the JDK's own is used at run time): an HTTP connection through a proxy host and port, carried by java.net.
package sun.net.www.protocol.http;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.URL;

public class HttpURLConnection extends java.net.HttpURLConnection {
    /**
     * Where http.agent is set, the JDK's class appends " Java/" and the version to it; this stub
     * uses http.agent alone.
     */
    public static String userAgent = System.getProperty("http.agent", "Java/" + System.getProperty("java.version"));

    private final String proxyHost;
    private final int proxyPort;
    private java.net.HttpURLConnection conn;

    public HttpURLConnection(URL url, String proxyHost, int proxyPort) {
        super(url);
        this.proxyHost = proxyHost;
        this.proxyPort = proxyPort;
    }

    private java.net.HttpURLConnection conn() throws IOException {
        if (conn == null) {
            Proxy proxy = proxyHost == null || proxyHost.length() == 0 ? Proxy.NO_PROXY
                : new Proxy(Proxy.Type.HTTP, new InetSocketAddress(proxyHost, proxyPort < 0 ? 80 : proxyPort));
            conn = (java.net.HttpURLConnection) url.openConnection(proxy);
            conn.setRequestMethod(method);
            conn.setDoInput(doInput);
            conn.setDoOutput(doOutput);
            conn.setUseCaches(useCaches);
            conn.setInstanceFollowRedirects(instanceFollowRedirects);
            conn.setRequestProperty("User-Agent", userAgent);
            for (java.util.Iterator i = getRequestProperties().entrySet().iterator(); i.hasNext(); ) {
                java.util.Map.Entry e = (java.util.Map.Entry) i.next();
                for (java.util.Iterator v = ((java.util.List) e.getValue()).iterator(); v.hasNext(); )
                    conn.addRequestProperty((String) e.getKey(), (String) v.next());
            }
        }
        return conn;
    }

    public void connect() throws IOException {
        conn().connect();
        connected = true;
    }

    public void disconnect() {
        if (conn != null)
            conn.disconnect();
        connected = false;
    }

    public boolean usingProxy() {
        return proxyHost != null && proxyHost.length() > 0;
    }

    public InputStream getInputStream() throws IOException {
        return conn().getInputStream();
    }

    public OutputStream getOutputStream() throws IOException {
        return conn().getOutputStream();
    }

    public InputStream getErrorStream() {
        return conn == null ? null : conn.getErrorStream();
    }

    public int getResponseCode() throws IOException {
        return conn().getResponseCode();
    }

    public String getHeaderField(String name) {
        try {
            return conn().getHeaderField(name);
        } catch (IOException e) {
            return null;
        }
    }

    public String getHeaderField(int n) {
        try {
            return conn().getHeaderField(n);
        } catch (IOException e) {
            return null;
        }
    }

    public String getHeaderFieldKey(int n) {
        try {
            return conn().getHeaderFieldKey(n);
        } catch (IOException e) {
            return null;
        }
    }
}
