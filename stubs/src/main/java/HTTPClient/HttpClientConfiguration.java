// Stand-in for the outside class HTTPClient.HttpClientConfiguration: tells which HTTP client is in use.
package HTTPClient;

public class HttpClientConfiguration {
    private HttpClientConfiguration() {
    }

    public static String getVersion() {
        return "java.net HttpURLConnection (Java " + System.getProperty("java.version") + ")";
    }
}
